/*
 * Checks every finder and select against one data set, which populate writes into a new in-memory
 * HSQLDB database before each test. Results are compared as sets of primary keys through keys, so
 * order and duplicates don't matter. The exceptions are finders that return a single bean, where
 * the test checks its key or the exact exception type.
 */
package com.bratedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.bratedex.address.AddressHomeLocal;
import com.bratedex.address.AddressLocal;
import com.bratedex.cabin.CabinHomeLocal;
import com.bratedex.cruise.CruiseHomeLocal;
import com.bratedex.cruise.CruiseLocal;
import com.bratedex.customer.CreditCardHomeLocal;
import com.bratedex.customer.CustomerHomeLocal;
import com.bratedex.customer.CustomerLocal;
import com.bratedex.phone.PhoneHomeLocal;
import com.bratedex.reservation.ReservationHomeLocal;
import com.bratedex.reservation.ReservationLocal;
import com.bratedex.ship.ShipHomeLocal;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.objectweb.jonas_ejb.container.JContainer;

/**
 * The finders and selects on one set of entities: customers 1 Ada Lovelace (Minneapolis MN, good
 * credit, on the Baltic), 2 Alan Turing (Austin TX, good credit, on the Baltic), 3 Grace Hopper
 * (Miami FL), 5 and 6 Sam Doe, 90 John Smith (Minneapolis MN, on the Nile), 91 Jane Smith (Duluth
 * MN); cabins 1 and 2 on deck 1 (booked on the Baltic), 3 on deck 2 (booked on the Nile); ships 1
 * and 2 of 1000 tons, 3 of 2000, 4 of 3000; cruises Baltic, Nile and a second Nile.
 */
class FinderTest {
    /**
     * Incremented in each populate, so each test gets its own database, named finders0, finders1
     * and so on.
     */
    private static int databases;
    private JContainer container;
    private CustomerHomeLocal customers;
    private AddressHomeLocal addresses;
    private CabinHomeLocal cabins;
    private CruiseHomeLocal cruises;
    private ShipHomeLocal ships;
    private AddressLocal minneapolis;
    private CruiseLocal baltic;

    @BeforeEach
    void populate() throws Exception {
        container = Example.deploy("jdbc:hsqldb:mem:finders" + databases++);
        customers = (CustomerHomeLocal) container.getLocalHome("CustomerEJB");
        addresses = (AddressHomeLocal) container.getLocalHome("AddressEJB");
        cabins = (CabinHomeLocal) container.getLocalHome("CabinEJB");
        cruises = (CruiseHomeLocal) container.getLocalHome("CruiseEJB");
        ships = (ShipHomeLocal) container.getLocalHome("ShipEJB");
        ReservationHomeLocal reservations = (ReservationHomeLocal) container.getLocalHome("ReservationEJB");

        // Ada's address is kept as minneapolis for the address selects.
        CustomerLocal ada = customer(1, "Ada", "Lovelace", true, "Minneapolis", "MN", "55401");
        minneapolis = ada.getHomeAddress();
        CustomerLocal alan = customer(2, "Alan", "Turing", true, "Austin", "TX", "73301");
        customer(3, "Grace", "Hopper", false, "Miami", "FL", "33101");
        // Customers 5 and 6 share a name and have no address; this gives the two-match finder case
        // and keeps them out of every city and state result.
        customer(5, "Sam", "Doe", false, null, null, null);
        customer(6, "Sam", "Doe", false, null, null, null);
        CustomerLocal john = customer(90, "John", "Smith", false, "Minneapolis", "MN", "55402");
        customer(91, "Jane", "Smith", false, "Duluth", "MN", "55401");
        for (int id = 1; id <= 3; id++)
            cabins.create(id).setDeckLevel(id < 3 ? 1 : 2);
        ships.create(1, "Calypso", 1000.0);
        ships.create(2, "Nautilus", 1000.0);
        ships.create(3, "Titan", 2000.0);
        ships.create(4, "Leviathan", 3000.0);
        baltic = cruises.create("Baltic", null);
        CruiseLocal nile = cruises.create("Nile", null);
        // A second cruise named Nile, kept only so that the name matches twice.
        cruises.create("Nile", null);
        ReservationLocal first = reservations.create(baltic, Arrays.asList(ada, alan));
        first.getCabins().add(cabins.findByPrimaryKey(1));
        first.getCabins().add(cabins.findByPrimaryKey(2));
        // John's reservation is on the first Nile, with cabin 3; customers 3, 5, 6 and 91 get no
        // reservation.
        reservations.create(nile, Arrays.asList(john)).getCabins().add(cabins.findByPrimaryKey(3));
    }

    private CustomerLocal customer(int id, String first, String last, boolean goodCredit, String city,
                                   String state, String zip) throws Exception {
        CustomerLocal c = customers.create(id);
        c.setFirstName(first);
        c.setLastName(last);
        c.setHasGoodCredit(goodCredit);
        if (city != null)
            c.setHomeAddress(addresses.createAddress(id + " Main St", state, zip, city));
        return c;
    }

    /**
     * Reduces beans to their primary keys so that results compare as sets.
     */
    private static Set keys(Collection entities) {
        Set keys = new HashSet();
        for (Object e : entities)
            keys.add(((EJBLocalObject) e).getPrimaryKey());
        return keys;
    }

    private static Set set(Object... values) {
        return new HashSet(Arrays.asList(values));
    }

    @Test
    void everyFindAllReturnsAllOfItsBean() throws Exception {
        ((PhoneHomeLocal) container.getLocalHome("PhoneEJB")).create("555-0100", (byte) 1);
        ((PhoneHomeLocal) container.getLocalHome("PhoneEJB")).create("555-0101", (byte) 1);
        ((CreditCardHomeLocal) container.getLocalHome("CreditCardEJB")).create(new Date(0), "Visa", "Ada", "4111");
        ((CreditCardHomeLocal) container.getLocalHome("CreditCardEJB")).create(new Date(0), "Visa", "Alan", "4222");
        assertEquals(set(1, 2, 3, 5, 6, 90, 91), keys(customers.findAllCustomers()));
        // Five addresses, one for each customer with a city: 1, 2, 3, 90 and 91.
        assertEquals(5, addresses.findAllAddress().size());
        assertEquals(set(1, 2, 3), keys(cabins.findAllCabins()));
        assertEquals(set(1, 2, 3, 4), keys(ships.findAllShips()));
        assertEquals(3, cruises.findAllCruises().size());
        assertEquals(2, ((ReservationHomeLocal) container.getLocalHome("ReservationEJB")).findAllReservations().size());
        assertEquals(2, ((PhoneHomeLocal) container.getLocalHome("PhoneEJB")).findAllPhones().size());
        assertEquals(2, ((CreditCardHomeLocal) container.getLocalHome("CreditCardEJB")).findAllCreditCards().size());
    }

    @Test
    void customersByCityAndState() throws Exception {
        // Both values must match: 91 is in MN but in Duluth, and 2 and 3 live in other states.
        assertEquals(set(1, 90), keys(customers.findByCity("Minneapolis", "MN")));
    }

    @Test
    void customersByState() throws Exception {
        assertEquals(set(1, 90, 91), keys(customers.findByState("MN")));
    }

    @Test
    void customerByExactNameIsOneOrFails() throws Exception {
        assertEquals(1, customers.findByExactName("Ada", "Lovelace").getPrimaryKey());
        assertThrows(ObjectNotFoundException.class, () -> customers.findByExactName("Ada", "Turing"));
        // Two Sam Doe rows make the single-result finder fail with a plain FinderException, not
        // ObjectNotFoundException.
        FinderException two = assertThrows(FinderException.class, () -> customers.findByExactName("Sam", "Doe"));
        assertEquals(FinderException.class, two.getClass());
    }

    @Test
    void customersByNamePatterns() throws Exception {
        // LIKE-style patterns: J% matches John and Jane, and the _ in Sm_th stands for the single
        // i of Smith.
        assertEquals(set(90, 91), keys(customers.findByName("J%", "Sm_th")));
    }

    @Test
    void customersByNameAndState() throws Exception {
        assertEquals(set(90, 91), keys(customers.findByNameAndState("J%", "Smith", "MN")));
    }

    @Test
    void customersWithGoodCredit() throws Exception {
        assertEquals(set(1, 2), keys(customers.findByGoodCredit()));
    }

    @Test
    void customersInHotStates() throws Exception {
        // Only 2 in TX and 3 in FL qualify; the MN customers and the addressless 5 and 6 are left
        // out.
        assertEquals(set(2, 3), keys(customers.findInHotStates()));
    }

    @Test
    void customersOnACruise() throws Exception {
        assertEquals(set(1, 2), keys(customers.findOnCruise(baltic)));
    }

    @Test
    void smith90() throws Exception {
        assertEquals(90, customers.findSmith90().getPrimaryKey());
    }

    @Test
    void customersWithNoReservations() throws Exception {
        // Everyone except 1 and 2 on the Baltic and 90 on the Nile: that leaves 3, 5, 6 and 91.
        assertEquals(set(3, 5, 6, 91), keys(customers.findWithNoReservations()));
    }

    @Test
    void cruiseByNameIsOneOrFails() throws Exception {
        assertEquals(baltic, cruises.findByName("Baltic"));
        assertThrows(ObjectNotFoundException.class, () -> cruises.findByName("Amazon"));
        // Two cruises are named Nile, so the single-result finder fails with a plain
        // FinderException.
        FinderException two = assertThrows(FinderException.class, () -> cruises.findByName("Nile"));
        assertEquals(FinderException.class, two.getClass());
    }

    @Test
    void shipsByTonnageAndBetweenTonnages() throws Exception {
        assertEquals(set(1, 2), keys(ships.findByTonnage(1000.0)));
        // Both bounds are inclusive: tonnages 1000 and 2000 match, giving ships 1, 2 and 3, while
        // ship 4 at 3000 is left out.
        assertEquals(set(1, 2, 3), keys(ships.findByTonnage(1000.0, 2000.0)));
    }

    @Test
    void cabinsOnADeck() throws Exception {
        assertEquals(set(1, 2), keys(cabins.findAllOnDeckLevel(1)));
    }

    @Test
    void addressSelects() throws Exception {
        assertEquals(keys(addresses.findAllAddress()), keys(addresses.selectAll()));
        // minneapolis is Ada's address, so the select gives customer 1.
        assertEquals(1, addresses.selectCustomer(minneapolis).getPrimaryKey());
        // The MN zips are 55401 for Ada, 55402 for John and 55401 for Jane; the duplicate
        // collapses, so the select must equal the set of 55401 and 55402.
        assertEquals(set("55401", "55402"), addresses.selectZipCodes("MN"));
    }

    @Test
    void cabinsBookedByACustomer() throws Exception {
        // Customer 1's only reservation is the Baltic one, which holds cabins 1 and 2.
        assertEquals(set(1, 2), keys(cabins.selectAllForCustomer(customers.findByPrimaryKey(1))));
    }
}
