package jorm;

import org.objectweb.jorm.api.PAccessor;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.naming.api.PName;

/**
 * Accessor of the JORM class jorm.JE2_Reservation: the fields JORM reads and
 * writes on a reservation bean, the automatic key included. The customers and
 * cabins collections and the cruise reference are exchanged as PNames.
 */
public interface JE2_ReservationAccessor extends PAccessor {

    /**
     * amountPaid is a binary double, so sums of cents are not exact: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    double paGetAmountPaid();
    void paSetAmountPaid(double amountPaid);

    Integer paGetJONASAUTOPKFIELD();
    void paSetJONASAUTOPKFIELD(Integer jonasAutoPk);

    java.util.Date paGetDate();
    void paSetDate(java.util.Date date);

    /**
     * Customers and cabins are collections, yet each passes as one PName, like the single cruise
     * reference.
     */
    PName paGetCustomers(Object conn) throws PExceptionIO;
    void paSetCustomers(PName customers, Object conn) throws PExceptionIO;

    PName paGetCabins(Object conn) throws PExceptionIO;
    void paSetCabins(PName cabins, Object conn) throws PExceptionIO;

    PName paGetCruise(Object conn) throws PExceptionIO;
    void paSetCruise(PName cruise, Object conn) throws PExceptionIO;
}
