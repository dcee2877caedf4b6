/*
 * Checks the container-managed relationships between customers, addresses, credit cards, phones,
 * ships, cabins, cruises and reservations, driving each one through the local homes and entities.
 * Before each test, a container is deployed on an in-memory HSQLDB database that belongs to that
 * test alone. A test changes a relationship from one side and checks the other side on the live
 * objects. It then calls redeploy, which swaps every home field for one from a new container on
 * the same URL, and checks again through finders. Finder results after a redeploy come from the
 * stored rows, so they show what was written.
 */
package com.bratedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratedex.address.AddressHomeLocal;
import com.bratedex.address.AddressLocal;
import com.bratedex.cabin.CabinHomeLocal;
import com.bratedex.cabin.CabinLocal;
import com.bratedex.cabin.JOnASCabinEJBCoherenceHelper;
import com.bratedex.cruise.CruiseHomeLocal;
import com.bratedex.cruise.CruiseLocal;
import com.bratedex.customer.CreditCardHomeLocal;
import com.bratedex.customer.CreditCardLocal;
import com.bratedex.customer.CustomerHomeLocal;
import com.bratedex.customer.CustomerLocal;
import com.bratedex.phone.PhoneHomeLocal;
import com.bratedex.phone.PhoneLocal;
import com.bratedex.reservation.ReservationHomeLocal;
import com.bratedex.reservation.ReservationLocal;
import com.bratedex.ship.ShipHomeLocal;
import com.bratedex.ship.ShipLocal;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.EJBException;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.ObjectNotFoundException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.objectweb.jonas_ejb.container.JContainer;

/**
 * The container-managed relationships, from either side, as stored in the database: each test
 * checks them again on a second deploy of the same database.
 */
class RelationshipTest {
    /**
     * Counts the databases made so far; its value goes into the URL. It is static because JUnit
     * makes a new test instance for each test method, which would reset an instance field.
     */
    private static int databases;
    /**
     * Kept so that redeploy and the direct JDBC connection in the failed-remove test reach the
     * same database as the first deploy.
     */
    private String url;
    /**
     * These home fields are replaced on every redeploy. Read them again after a redeploy rather
     * than keeping them in locals.
     */
    private CustomerHomeLocal customers;
    private AddressHomeLocal addresses;
    private CreditCardHomeLocal cards;
    private PhoneHomeLocal phones;
    private ShipHomeLocal ships;
    private CabinHomeLocal cabins;
    private CruiseHomeLocal cruises;
    private ReservationHomeLocal reservations;

    @BeforeEach
    void deploy() throws Exception {
        // The post-increment gives the first test relationships0 and the next relationships1, so
        // no test sees another's rows.
        url = "jdbc:hsqldb:mem:relationships" + databases++;
        redeploy();
    }

    /** Deploys again on the same database: what the homes find then comes from the tables. */
    private void redeploy() throws Exception {
        // Each call builds a new container. Entities found through the homes below are then read
        // from the tables, not taken from the previous container's instances.
        JContainer c = Example.deploy(url);
        customers = (CustomerHomeLocal) c.getLocalHome("CustomerEJB");
        addresses = (AddressHomeLocal) c.getLocalHome("AddressEJB");
        cards = (CreditCardHomeLocal) c.getLocalHome("CreditCardEJB");
        phones = (PhoneHomeLocal) c.getLocalHome("PhoneEJB");
        ships = (ShipHomeLocal) c.getLocalHome("ShipEJB");
        cabins = (CabinHomeLocal) c.getLocalHome("CabinEJB");
        cruises = (CruiseHomeLocal) c.getLocalHome("CruiseEJB");
        reservations = (ReservationHomeLocal) c.getLocalHome("ReservationEJB");
    }

    /**
     * Reduces a relationship collection to its primary keys, so a comparison ignores order and
     * which deploy made the local objects. An element that is not an EJBLocalObject fails the cast
     * with ClassCastException.
     */
    private static Set keys(java.util.Collection entities) {
        Set keys = new HashSet();
        for (Object e : entities)
            keys.add(((javax.ejb.EJBLocalObject) e).getPrimaryKey());
        return keys;
    }

    @Test
    void homeAddressMovesBetweenCustomersAndIsUnlinked() throws Exception {
        CustomerLocal ada = customers.create(1);
        CustomerLocal alan = customers.create(2);
        AddressLocal address = addresses.createAddress("1 Main St", "MN", "55401", "Minneapolis");
        Object key = address.getPrimaryKey();
        ada.setHomeAddress(address);
        assertSame(address, ada.getHomeAddress());

        // Giving the address to a second customer takes it from the first, as the next assertion
        // shows, even though only alan was called.
        alan.setHomeAddress(address);
        assertNull(ada.getHomeAddress());
        redeploy();
        assertNull(customers.findByPrimaryKey(1).getHomeAddress());
        assertEquals(key, customers.findByPrimaryKey(2).getHomeAddress().getPrimaryKey());

        customers.findByPrimaryKey(2).setHomeAddress(null);
        redeploy();
        assertNull(customers.findByPrimaryKey(2).getHomeAddress());
        assertEquals("Minneapolis", addresses.findByPrimaryKey(key).getCity());
    }

    @Test
    void creditCardAndCustomerPointAtEachOther() throws Exception {
        CustomerLocal ada = customers.create(1);
        CustomerLocal alan = customers.create(2);
        // new Date(0) is the epoch. Any fixed date serves these tests.
        CreditCardLocal card = cards.create(new Date(0), "Visa", "A. Lovelace", "4111");
        Object key = card.getPrimaryKey();
        ada.setCreditCard(card);
        assertSame(ada, card.getCustomer());

        // The change is made from the card's side, yet both customers' views follow it: alan gains
        // the card and ada loses it.
        card.setCustomer(alan);
        assertSame(card, alan.getCreditCard());
        assertNull(ada.getCreditCard());
        redeploy();
        assertEquals(key, customers.findByPrimaryKey(2).getCreditCard().getPrimaryKey());
        // The customer's key equals the boxed Integer 2, so customer keys are the Integers passed
        // to create.
        assertEquals(2, cards.findByPrimaryKey(key).getCustomer().getPrimaryKey());
        assertNull(customers.findByPrimaryKey(1).getCreditCard());
    }

    @Test
    void phonesAreAddedAndReplacedAndWrongValuesAreRefused() throws Exception {
        CustomerLocal ada = customers.create(1);
        PhoneLocal home = phones.create("555-0100", (byte) 1);
        PhoneLocal work = phones.create("555-0199", (byte) 2);
        // Adding to the collection that the getter returns is enough to store the link; no setter
        // is called.
        ada.getPhoneNumbers().add(home);
        redeploy();
        assertEquals(keys(Collections.singleton(home)), keys(customers.findByPrimaryKey(1).getPhoneNumbers()));

        // Both the customer and the work phone are fetched through the new deploy's homes before
        // setPhoneNumbers, which replaces the whole set. After the next redeploy, the home phone
        // is gone and only the work phone remains.
        ada = customers.findByPrimaryKey(1);
        ada.setPhoneNumbers(Collections.singleton(phones.findByPrimaryKey(work.getPrimaryKey())));
        redeploy();
        assertEquals(keys(Collections.singleton(work)), keys(customers.findByPrimaryKey(1).getPhoneNumbers()));

        CustomerLocal again = customers.findByPrimaryKey(1);
        // A null collection is refused with IllegalArgumentException. Adding a cabin to the phone
        // set is refused the same way, and the size check after it shows that the failed add left
        // the set unchanged.
        assertThrows(IllegalArgumentException.class, () -> again.setPhoneNumbers(null));
        CabinLocal cabin = cabins.create(9);
        assertThrows(IllegalArgumentException.class, () -> again.getPhoneNumbers().add(cabin));
        assertEquals(1, again.getPhoneNumbers().size());
    }

    @Test
    void reservationCustomersAreSeenFromTheCustomers() throws Exception {
        CustomerLocal ada = customers.create(1);
        CustomerLocal alan = customers.create(2);
        CustomerLocal grace = customers.create(3);
        ReservationLocal reservation = reservations.create(null, Arrays.asList(ada, alan));
        Object key = reservation.getPrimaryKey();
        assertEquals(keys(Collections.singleton(reservation)), keys(ada.getReservations()));

        // The add and the remove go through the reservation's collection. After the redeploy the
        // set is {2, 3}, ada has no reservations, and grace has this one.
        reservation.getCustomers().add(grace);
        reservation.getCustomers().remove(ada);
        redeploy();
        assertEquals(new HashSet(Arrays.asList(2, 3)), keys(reservations.findByPrimaryKey(key).getCustomers()));
        assertTrue(customers.findByPrimaryKey(1).getReservations().isEmpty());
        assertEquals(Collections.singleton(key), keys(customers.findByPrimaryKey(3).getReservations()));
    }

    @Test
    void reservationCabinsAreAddedAndRemoved() throws Exception {
        CabinLocal a = cabins.create(1);
        CabinLocal b = cabins.create(2);
        // Empty list: no customers. Adding a and b and then removing a leaves only cabin key 2
        // stored.
        ReservationLocal reservation = reservations.create(null, Collections.emptyList());
        Object key = reservation.getPrimaryKey();
        reservation.getCabins().add(a);
        reservation.getCabins().add(b);
        reservation.getCabins().remove(a);
        redeploy();
        assertEquals(Collections.singleton(2), keys(reservations.findByPrimaryKey(key).getCabins()));
    }

    @Test
    void reservationMovesToTheCruiseWhoseSetItJoins() throws Exception {
        CruiseLocal baltic = cruises.create("Baltic", null);
        CruiseLocal nile = cruises.create("Nile", null);
        ReservationLocal reservation = reservations.create(baltic, Collections.emptyList());
        Object key = reservation.getPrimaryKey();
        assertEquals(Collections.singleton(key), keys(baltic.getReservations()));

        // Joining nile's set moves the reservation: its cruise becomes nile, and after the
        // redeploy baltic's set is empty.
        nile.getReservations().add(reservation);
        assertSame(nile, reservation.getCruise());
        redeploy();
        assertTrue(cruises.findByPrimaryKey(baltic.getPrimaryKey()).getReservations().isEmpty());
        assertEquals(Collections.singleton(key), keys(cruises.findByPrimaryKey(nile.getPrimaryKey()).getReservations()));
        assertEquals(nile.getPrimaryKey(), reservations.findByPrimaryKey(key).getCruise().getPrimaryKey());
    }

    @Test
    void cabinsAndCruisesChangeShips() throws Exception {
        ShipLocal calypso = ships.create(1, "Calypso", 900.0);
        ShipLocal titan = ships.create(2, "Titan", 2000.0);
        CabinLocal cabin = cabins.create(1);
        CruiseLocal cruise = cruises.create("Nile", null);
        cabin.setShip(calypso);
        cruise.setShip(calypso);
        cabin.setShip(titan);
        cruise.setShip(titan);
        // Calypso is removed only after both the cabin and the cruise have moved to titan, so the
        // removal must leave their link to titan in place.
        calypso.remove();
        redeploy();
        assertEquals(2, cabins.findByPrimaryKey(1).getShip().getPrimaryKey());
        assertEquals(2, cruises.findByPrimaryKey(cruise.getPrimaryKey()).getShip().getPrimaryKey());

        // Setting the ship to null clears the link, and the redeploy confirms that no ship was
        // stored.
        cabins.findByPrimaryKey(1).setShip(null);
        cruises.findByPrimaryKey(cruise.getPrimaryKey()).setShip(null);
        redeploy();
        assertNull(cabins.findByPrimaryKey(1).getShip());
        assertNull(cruises.findByPrimaryKey(cruise.getPrimaryKey()).getShip());
    }

    @Test
    void aRemovedEntityIsRefusedAsARelationshipValue() throws Exception {
        ShipLocal ship = ships.create(1, "Calypso", 900.0);
        CruiseLocal cruise = cruises.create("Nile", null);
        CustomerLocal ada = customers.create(1);
        CreditCardLocal card = cards.create(new Date(0), "Visa", "A. Lovelace", "4111");
        ship.remove();
        ada.remove();

        // Setting a removed ship or customer as a single-valued relationship throws
        // IllegalArgumentException and leaves the old null value. Adding a removed customer to a
        // collection throws NoSuchObjectLocalException instead, and the collection stays empty.
        assertThrows(IllegalArgumentException.class, () -> cruise.setShip(ship));
        assertThrows(IllegalArgumentException.class, () -> card.setCustomer(ada));
        assertNull(cruise.getShip());
        assertNull(card.getCustomer());
        ReservationLocal reservation = reservations.create(null, Collections.emptyList());
        assertThrows(NoSuchObjectLocalException.class, () -> reservation.getCustomers().add(ada));
        assertTrue(reservation.getCustomers().isEmpty());
        reservation.remove();
    }

    @Test
    void removingACustomerRemovesItsDependentsAndKeepsItsReservations() throws Exception {
        CustomerLocal ada = customers.create(1);
        PhoneLocal phone = phones.create("555-0100", (byte) 1);
        CreditCardLocal card = cards.create(new Date(0), "Visa", "A. Lovelace", "4111");
        AddressLocal address = addresses.createAddress("1 Main St", "MN", "55401", "Minneapolis");
        ada.getPhoneNumbers().add(phone);
        ada.setCreditCard(card);
        ada.setHomeAddress(address);
        ReservationLocal reservation = reservations.create(null, Collections.singleton(ada));

        // One remove deletes the customer's phone, card and address, all checked through finders
        // after the redeploy. The reservation survives with no customers.
        ada.remove();
        redeploy();
        assertThrows(ObjectNotFoundException.class, () -> phones.findByPrimaryKey(phone.getPrimaryKey()));
        assertThrows(ObjectNotFoundException.class, () -> cards.findByPrimaryKey(card.getPrimaryKey()));
        assertThrows(ObjectNotFoundException.class, () -> addresses.findByPrimaryKey(address.getPrimaryKey()));
        assertTrue(reservations.findByPrimaryKey(reservation.getPrimaryKey()).getCustomers().isEmpty());
    }

    @Test
    void aCustomerWhoseRemoveFailedIsRemovedOnTheNextTry() throws Exception {
        CustomerLocal ada = customers.create(1);
        ada.setCreditCard(cards.create(new Date(0), "Visa", "A. Lovelace", "4111"));
        // A second JDBC connection to the same in-memory database. Making the card table read only
        // makes the customer's remove fail with EJBException, since that remove also deletes the
        // card.
        try (Connection c = DriverManager.getConnection(url, "SA", ""); Statement s = c.createStatement()) {
            s.execute("SET TABLE JE2_CREDITCARD_ READ ONLY");
            assertThrows(EJBException.class, ada::remove);
            s.execute("SET TABLE JE2_CREDITCARD_ READ WRITE");
        }
        // The same local object, used again after the failed remove, must succeed once the table
        // is writable again.
        ada.remove();
        redeploy();
        assertThrows(ObjectNotFoundException.class, () -> customers.findByPrimaryKey(1));
    }

    @Test
    void removingAShipOrACruiseLeavesTheOtherSideWithout() throws Exception {
        ShipLocal ship = ships.create(1, "Calypso", 900.0);
        CabinLocal cabin = cabins.create(1);
        cabin.setShip(ship);
        // Here the ship is given at create time, not through setShip. Removing the ship clears the
        // cabin's ship, and removing the cruise clears the reservation's cruise.
        CruiseLocal cruise = cruises.create("Nile", ship);
        Object cruiseKey = cruise.getPrimaryKey();
        ReservationLocal reservation = reservations.create(cruise, Collections.emptyList());

        ship.remove();
        cruise.remove();
        redeploy();
        assertNull(cabins.findByPrimaryKey(1).getShip());
        assertThrows(ObjectNotFoundException.class, () -> cruises.findByPrimaryKey(cruiseKey));
        assertNull(reservations.findByPrimaryKey(reservation.getPrimaryKey()).getCruise());
    }

    @Test
    void removingAReservationDropsItFromItsCustomersCabinsAndCruise() throws Exception {
        CustomerLocal ada = customers.create(1);
        CabinLocal cabin = cabins.create(1);
        CruiseLocal cruise = cruises.create("Nile", null);
        ReservationLocal reservation = reservations.create(cruise, Collections.singleton(ada));
        reservation.getCabins().add(cabin);

        reservation.remove();
        redeploy();
        assertTrue(customers.findByPrimaryKey(1).getReservations().isEmpty());
        assertTrue(cruises.findByPrimaryKey(cruise.getPrimaryKey()).getReservations().isEmpty());
        // The cabin's side of the cabin–reservation link is read through
        // JOnASCabinEJBCoherenceHelper, cast from the found local object, and must be empty after
        // the reservation's removal.
        assertTrue(((JOnASCabinEJBCoherenceHelper) cabins.findByPrimaryKey(1)).jonasGetJonasCMRCabin_Reservation().isEmpty());
    }
}
