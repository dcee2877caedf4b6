/*
 * Runs each entity bean through its local home, against a container that Example.deploy builds
 * over an in-memory HSQLDB database. A static counter gives most tests their own database name, so
 * no rows carry over between them. One test reuses a fixed name on purpose to deploy twice over
 * the same data. The last test drives JE2_CustomerMapping directly, in the order map,
 * configureRefFields, init, to check the case of a missing adapter.
 */
package com.bratedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratedex.address.AddressHomeLocal;
import com.bratedex.address.AddressLocal;
import com.bratedex.cabin.CabinHomeLocal;
import com.bratedex.cabin.CabinLocal;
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

import java.util.Arrays;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.ObjectNotFoundException;

import jorm.rdb.JE2_CustomerMapping;

import org.junit.jupiter.api.Test;
import org.objectweb.jonas_ejb.container.JContainer;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.mapper.rdb.adapter.api.RdbAdapter;
import org.objectweb.jorm.mapper.rdb.lib.RdbMapper;

/** Create, find, update and remove of each bean, through Example.deploy and the local homes. */
class EntityLifecycleTest {
    /**
     * Shared by deploy and the last test; each use increments it, giving names lifecycle0,
     * lifecycle1 and so on.
     */
    private static int databases;

    static JContainer deploy() throws Exception {
        return Example.deploy("jdbc:hsqldb:mem:lifecycle" + databases++);
    }

    @Test
    void shipIsCreatedUpdatedFoundAndRemoved() throws Exception {
        ShipHomeLocal home = (ShipHomeLocal) deploy().getLocalHome("ShipEJB");
        // Creates with key 7, then calls two setters whose new values the find below must return.
        ShipLocal ship = home.create(7, "Nautilus", 1500.0);
        ship.setName("Nautilus II");
        ship.setTonnage(1800.0);

        ShipLocal found = home.findByPrimaryKey(7);
        assertEquals("Nautilus II", found.getName());
        assertEquals(1800.0, found.getTonnage());
        // Key 7 still exists, so a second create must fail with DuplicateKeyException even with
        // different field values.
        assertThrows(DuplicateKeyException.class, () -> home.create(7, "Other", 1.0));
        found.remove();
        // Once removed, the key is gone, so the finder reports ObjectNotFoundException.
        assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(7));
    }

    @Test
    void cabinKeepsItsFields() throws Exception {
        CabinHomeLocal home = (CabinHomeLocal) deploy().getLocalHome("CabinEJB");
        CabinLocal cabin = home.create(3);
        cabin.setName("Master Suite");
        cabin.setDeckLevel(2);
        cabin.setBedCount(4);

        CabinLocal found = home.findByPrimaryKey(3);
        assertEquals("Master Suite", found.getName());
        assertEquals(2, found.getDeckLevel());
        assertEquals(4, found.getBedCount());
        // Removes by key through the home; a second remove of the same key must raise EJBException
        // rather than a finder error.
        home.remove(3);
        assertThrows(EJBException.class, () -> home.remove(3));
        assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(3));
    }

    @Test
    void customerIsCreatedFoundUpdatedAndItsKeyCannotBeTakenAgain() throws Exception {
        CustomerHomeLocal home = (CustomerHomeLocal) deploy().getLocalHome("CustomerEJB");
        CustomerLocal created = home.create(1);
        created.setFirstName("Ada");
        created.setLastName("Lovelace");
        created.setHasGoodCredit(true);

        CustomerLocal found = home.findByPrimaryKey(1);
        assertEquals("Ada", found.getFirstName());
        assertEquals("Lovelace", found.getLastName());
        assertTrue(found.getHasGoodCredit());
        assertThrows(DuplicateKeyException.class, () -> home.create(1));
        // Comparing getClass demands a plain CreateException for a null key, not
        // DuplicateKeyException or any other subclass.
        assertEquals(CreateException.class, assertThrows(CreateException.class, () -> home.create(null)).getClass());
        found.remove();
        assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(1));
        // The reference returned by create still points at the removed bean, so any call on it
        // throws NoSuchObjectLocalException.
        assertThrows(NoSuchObjectLocalException.class, created::getFirstName);
    }

    @Test
    void creditCardKeepsEachValueInItsField() throws Exception {
        CreditCardHomeLocal home = (CreditCardHomeLocal) deploy().getLocalHome("CreditCardEJB");
        // Any fixed instant works; the test only needs an equal Date back from the find.
        Date expiry = new Date(1893456000000L);
        CreditCardLocal card = home.create(expiry, "Visa", "A. Lovelace", "4111");

        // The card's key is made by the container, so it is read back from the created bean.
        CreditCardLocal found = home.findByPrimaryKey(card.getPrimaryKey());
        assertEquals(expiry, found.getExpirationDate());
        assertEquals("Visa", found.getCreditOrganization());
        assertEquals("A. Lovelace", found.getNameOnCard());
        assertEquals("4111", found.getNumber());
        found.remove();
        assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(card.getPrimaryKey()));
    }

    @Test
    void addressKeepsEachValueInItsField() throws Exception {
        AddressHomeLocal home = (AddressHomeLocal) deploy().getLocalHome("AddressEJB");
        // The getters are checked on the created bean itself, before the update and the find.
        AddressLocal address = home.createAddress("1 Main St", "MN", "55401", "Minneapolis");
        assertEquals("1 Main St", address.getStreet());
        assertEquals("MN", address.getState());
        assertEquals("55401", address.getZip());
        assertEquals("Minneapolis", address.getCity());
        address.setCity("St Paul");

        Object key = address.getPrimaryKey();
        assertEquals("St Paul", home.findByPrimaryKey(key).getCity());
        home.remove(key);
        assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(key));
    }

    @Test
    void phoneKeepsNumberAndType() throws Exception {
        PhoneHomeLocal home = (PhoneHomeLocal) deploy().getLocalHome("PhoneEJB");
        PhoneLocal phone = home.create("555-0100", (byte) 2);

        PhoneLocal found = home.findByPrimaryKey(phone.getPrimaryKey());
        assertEquals("555-0100", found.getNumber());
        // The byte type must come back as the same byte value, 2.
        assertEquals((byte) 2, found.getType());
        found.remove();
        assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(phone.getPrimaryKey()));
    }

    @Test
    void cruiseIsOnItsShip() throws Exception {
        JContainer container = deploy();
        ShipLocal ship = ((ShipHomeLocal) container.getLocalHome("ShipEJB")).create(1, "Calypso", 900.0);
        CruiseHomeLocal home = (CruiseHomeLocal) container.getLocalHome("CruiseEJB");
        CruiseLocal cruise = home.create("Alaska", ship);

        CruiseLocal found = home.findByPrimaryKey(cruise.getPrimaryKey());
        assertEquals("Alaska", found.getName());
        // assertSame requires the container to return the very ShipLocal instance that was passed
        // to create, not just an equal one.
        assertSame(ship, found.getShip());
        found.remove();
        assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(cruise.getPrimaryKey()));
    }

    @Test
    void reservationHoldsItsCruiseAndCustomers() throws Exception {
        JContainer container = deploy();
        // A cruise may be created with no ship.
        CruiseLocal cruise = ((CruiseHomeLocal) container.getLocalHome("CruiseEJB")).create("Baltic", null);
        CustomerHomeLocal customers = (CustomerHomeLocal) container.getLocalHome("CustomerEJB");
        CustomerLocal ada = customers.create(1);
        CustomerLocal alan = customers.create(2);
        ReservationHomeLocal home = (ReservationHomeLocal) container.getLocalHome("ReservationEJB");
        // Two customers are given at creation; the find below must return both, in any order.
        ReservationLocal reservation = home.create(cruise, Arrays.asList(ada, alan));
        Date date = new Date(1800000000000L);
        reservation.setAmountPaid(1234.5);
        reservation.setDate(date);

        ReservationLocal found = home.findByPrimaryKey(reservation.getPrimaryKey());
        assertSame(cruise, found.getCruise());
        assertEquals(2, found.getCustomers().size());
        assertTrue(found.getCustomers().containsAll(Arrays.asList(ada, alan)));
        assertEquals(1234.5, found.getAmountPaid());
        assertEquals(date, found.getDate());
        found.remove();
        assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(reservation.getPrimaryKey()));
    }

    @Test
    void valuesComeBackFromTheDatabaseOnASecondDeploy() throws Exception {
        // Unlike the other tests, this name is fixed, so the second deploy reads the database the
        // first one wrote.
        String url = "jdbc:hsqldb:mem:redeploy";
        JContainer first = Example.deploy(url);
        ShipLocal ship = ((ShipHomeLocal) first.getLocalHome("ShipEJB")).create(5, "Titan", 2000.0);
        ship.setTonnage(2100.0);
        CruiseLocal cruise = ((CruiseHomeLocal) first.getLocalHome("CruiseEJB")).create("Nile", ship);
        Object cruiseKey = cruise.getPrimaryKey();

        JContainer second = Example.deploy(url);
        ShipLocal again = ((ShipHomeLocal) second.getLocalHome("ShipEJB")).findByPrimaryKey(5);
        assertEquals("Titan", again.getName());
        // 2100.0, the value set after create, must have reached the database in place of the
        // 2000.0 given to create.
        assertEquals(2100.0, again.getTonnage());
        CruiseLocal cruiseAgain = ((CruiseHomeLocal) second.getLocalHome("CruiseEJB")).findByPrimaryKey(cruiseKey);
        assertEquals("Nile", cruiseAgain.getName());
        // The found cruise's ship must be the same object the second container returns for ship 5.
        assertSame(again, cruiseAgain.getShip());
        Object next = ((CruiseHomeLocal) second.getLocalHome("CruiseEJB")).create("Rhine", null).getPrimaryKey();
        // Worked case: if the first container gave Nile key k and the second gives Rhine key n,
        // the first container's next key must exceed n, so it may not reuse keys the second
        // container has taken since.
        assertTrue(((Integer) ((CruiseHomeLocal) first.getLocalHome("CruiseEJB")).create("Danube", null).getPrimaryKey()) > (Integer) next);
    }

    @Test
    void customerMappingInitFailsOnAMapperWithoutAdapter() throws Exception {
        // An anonymous RdbMapper whose getRdbAdapter always returns null.
        RdbMapper mapper = new RdbMapper("jdbc:hsqldb:mem:lifecycle" + databases++) {
            public RdbAdapter getRdbAdapter() {
                return null;
            }
        };
        JE2_CustomerMapping mapping = new JE2_CustomerMapping();
        mapper.map(mapping);
        mapping.configureRefFields(mapper);
        // init must fail with PException, as JE2_ShipMapping's init does when its adapter is null.
        assertThrows(PException.class, () -> mapping.init(mapper, null));
    }
}
