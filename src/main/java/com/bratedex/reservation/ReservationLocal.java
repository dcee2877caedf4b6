package com.bratedex.reservation;

import com.bratedex.cruise.CruiseLocal;

import java.util.Date;
import java.util.Set;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the Reservation bean: its CMP fields, its customers and
 * cabins, and its cruise.
 */
public interface ReservationLocal extends EJBLocalObject {

    public double getAmountPaid();
    public void setAmountPaid(double amountPaid);

    public Date getDate();
    public void setDate(Date date);

    /**
     * Raw Set types: the compiler checks nothing about the elements, so a wrong element type shows
     * up only at run time.
     */
    public Set getCustomers();
    public void setCustomers(Set customers);

    public Set getCabins();
    public void setCabins(Set cabins);

    public CruiseLocal getCruise();
    public void setCruise(CruiseLocal cruise);
}
