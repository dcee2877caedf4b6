/*
 * Works with a customer through its remote view. It creates the customer through the remote home,
 * serializes its handle to bytes, and reads the handle back. The restored handle must yield a
 * remote object with the same key and names, and it must throw RemoteException once the customer
 * is removed.
 */
package com.bratedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.bratedex.customer.CustomerHomeRemote;
import com.bratedex.customer.CustomerRemote;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;

import javax.ejb.Handle;

import org.junit.jupiter.api.Test;

/** A Customer's remote object and its serializable handle. */
class RemoteViewTest {

    @Test
    void handleReadBackFindsTheCustomerUntilItIsRemoved() throws Exception {
        // getHome returns the remote home, not the local one. This test uses its own in-memory
        // database, named remote.
        CustomerHomeRemote home = (CustomerHomeRemote) Example.deploy("jdbc:hsqldb:mem:remote").getHome("CustomerEJB");
        CustomerRemote customer = home.create(1);
        customer.setFirstName("Ada");
        customer.setLastName("Lovelace");

        // Writing the handle out and reading it back with Java serialization shows that the copy
        // alone can reach the entity, without the original remote object.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(customer.getHandle());
        }
        Handle handle;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            handle = (Handle) in.readObject();
        }
        CustomerRemote again = (CustomerRemote) handle.getEJBObject();
        assertEquals(1, again.getPrimaryKey());
        assertEquals("Ada", again.getFirstName());
        assertEquals("Lovelace", again.getLastName());

        customer.remove();
        // The handle read back earlier now fails, so it resolves the entity on each call rather
        // than keeping a live reference.
        assertThrows(RemoteException.class, handle::getEJBObject);
    }
}
