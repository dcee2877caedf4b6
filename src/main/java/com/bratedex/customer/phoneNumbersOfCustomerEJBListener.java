package com.bratedex.customer;

import com.bratedex.phone.JOnASPhoneEJBCoherenceHelper;

import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.GenClassElement;
import org.objectweb.jonas_ejb.container.jorm.GenClassListener;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Java listener on the field phoneNumbers of the Entity Bean: CustomerBean
 * to notify this Bean of any insert, get, set and delete operations.
 */
class phoneNumbersOfCustomerEJBListener implements GenClassListener
{

    /**
     * The Bean associated with the CMR field phoneNumbers of the Entity Bean: CustomerBean
     */
    private JOnASCustomerEJB_936877869Bean bean;

    /**
     * Create a listener.
     * @param b Bean Object for which the CMR phoneNumbers must be updated
     */
    protected phoneNumbersOfCustomerEJBListener(JOnASCustomerEJB_936877869Bean b) {
        bean = b;
    }

    /**
     * Check if the new value is a correct CMR element.
     * @param gce Value of the inserted field.
     * @throws IllegalArgumentException the value is not a CMR element.
     */
    public void isLegalElement(GenClassElement gce) throws IllegalArgumentException {
        try {
            // The cast only checks the element's type. A value that is not a phone helper is
            // rejected with IllegalArgumentException before it is added.
            JOnASPhoneEJBCoherenceHelper i = (JOnASPhoneEJBCoherenceHelper) gce.value;
        } catch (java.lang.ClassCastException ex) {
            // Only the cast's message is kept; the ClassCastException itself is not attached as
            // the cause.
            throw new java.lang.IllegalArgumentException(ex.getMessage());
        }
    }


    /**
     * Notification of adding a value in the CMR field phoneNumbers.
     * @param gce Value of the inserted field.
     */
    public void gcAdd(GenClassElement gce)
    {

        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value=" + gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname=" + gce.pname);

        //Remove the previous relation (one-many)
        JOnASCustomerEJBCoherenceHelper h = ((JOnASPhoneEJBCoherenceHelper)gce.value).jonasGetJonasCMRCustomer_Phones();
        // Null means the phone is not yet tied to any customer, so there is nothing to detach.
        if (h != null ) {
            TraceEjb.coherence.log(BasicLevel.DEBUG, "remove the old relation with the element (" + h + ")");
            // Detaching first keeps a phone in at most one customer's phoneNumbers. Setting the
            // new back-reference without it would leave the phone listed under the old customer
            // too.
            h.jonasRemovePhoneNumbers((JOnASPhoneEJBCoherenceHelper)gce.value);
        }

        // The cast requires this customer's local object to implement the customer coherence
        // helper.
        TraceEjb.coherence.log(BasicLevel.DEBUG, "Assign the opposite cmr field(set this)");
        ((JOnASPhoneEJBCoherenceHelper)gce.value).jonasSetJonasCMRCustomer_Phones((JOnASCustomerEJBCoherenceHelper)bean.ejbContext.get2EJBLocalObject());

        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

    }

    /**
     * Notification of removing a value in the CMR field phoneNumbers.
     * @param gce Value of the removed field.
     * @param s true if and only if all elements must be remove in the collection
     */
    public void gcRemove(GenClassElement gce, boolean s)
    {

        // The flag s is not read: every removal clears the phone's back-reference to null, leaving
        // the phone with no customer.
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value=" + gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname=" + gce.pname);

        ((JOnASPhoneEJBCoherenceHelper)gce.value).jonasSetJonasCMRCustomer_Phones(null);

        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

    }
}
