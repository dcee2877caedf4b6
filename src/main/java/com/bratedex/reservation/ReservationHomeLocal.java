package com.bratedex.reservation;

import com.bratedex.cruise.CruiseLocal;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the Reservation bean. The key is automatic, hence
 * findByPrimaryKey(Object).
 */
public interface ReservationHomeLocal extends EJBLocalHome {

    /**
     * customers may be null, in which case no customer is linked; cruise is set as given.
     */
    public ReservationLocal create(CruiseLocal cruise, Collection customers) throws CreateException;

    public ReservationLocal findByPrimaryKey(Object key) throws FinderException;

    public Collection findAllReservations() throws FinderException;
}
