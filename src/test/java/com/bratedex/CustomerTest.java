package com.bratedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.bratedex.customer.CustomerHomeLocal;
import com.bratedex.customer.CustomerLocal;

import javax.ejb.DuplicateKeyException;

import org.junit.jupiter.api.Test;

class CustomerTest {

    @Test
    void createdCustomerIsFoundWithItsNamesAndItsKeyCannotBeTakenAgain() throws Exception {
        CustomerHomeLocal home = (CustomerHomeLocal) Example.deploy("jdbc:hsqldb:mem:customer").getLocalHome("CustomerEJB");
        CustomerLocal created = home.create(1);
        created.setFirstName("Ada");
        created.setLastName("Lovelace");

        CustomerLocal found = home.findByPrimaryKey(1);
        assertEquals("Ada", found.getFirstName());
        assertEquals("Lovelace", found.getLastName());
        assertThrows(DuplicateKeyException.class, () -> home.create(1));
    }
}
