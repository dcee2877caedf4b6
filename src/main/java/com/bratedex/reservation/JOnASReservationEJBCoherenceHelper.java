package com.bratedex.reservation;

import com.bratedex.cabin.JOnASCabinEJBCoherenceHelper;
import com.bratedex.cruise.JOnASCruiseEJBCoherenceHelper;
import com.bratedex.customer.JOnASCustomerEJBCoherenceHelper;

/**
 * RelationsCoherenceHelper.
 * Helper interface.
 * Defines the methods for managing the relations.
 *
 */
public interface JOnASReservationEJBCoherenceHelper {


      // CMR FIELD customers


      java.util.Set jonasGetCustomers();

      /**
       * Replaces the whole customers relation with the given set, unlike the add and remove
       * methods below, which change one element.
       */
      void jonasSetCustomers(java.util.Set value);

      void jonasAddCustomers(JOnASCustomerEJBCoherenceHelper value);

      void jonasRemoveCustomers(JOnASCustomerEJBCoherenceHelper value);


      // CMR FIELD cabins


      java.util.Set jonasGetCabins();

      void jonasSetCabins(java.util.Set value);

      /**
       * Adds a single cabin to the cabins relation; the parameter is the cabin's coherence helper,
       * not its local interface.
       */
      void jonasAddCabins(JOnASCabinEJBCoherenceHelper value);

      void jonasRemoveCabins(JOnASCabinEJBCoherenceHelper value);


      // CMR FIELD cruise


      JOnASCruiseEJBCoherenceHelper jonasGetCruise();

      /**
       * The cruise relation is single-valued, so it has a setter but no add or remove.
       */
      void jonasSetCruise(JOnASCruiseEJBCoherenceHelper value);


}
