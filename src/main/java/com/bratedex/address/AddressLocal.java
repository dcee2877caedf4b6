/*
 * Local client view of an address: four string properties, street, state, zip and city, each read
 * and replaced through its own getter and setter.
 */
package com.bratedex.address;

import javax.ejb.EJBLocalObject;

/**
 * The local interface of the Address entity bean.
 */
public interface AddressLocal extends EJBLocalObject {

    public String getStreet();
    public void setStreet(String street);

    public String getState();
    public void setState(String state);

    public String getZip();
    public void setZip(String zip);

    public String getCity();
    public void setCity(String city);
}
