/*
 * Keeps a reference to one customer entity as a home handle plus an Integer primary key, and turns
 * it back into a live EJBObject on demand. The constructor captures the key from the remote
 * object. getEJBObject narrows the stored home to CustomerHomeRemote, loading that interface class
 * once into a static cache, then calls findByPrimaryKey with the saved key.
 */
package com.bratedex.customer;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.rmi.PortableRemoteObject;

import org.objectweb.jonas_ejb.container.JEntityHandle;

/** Handle. Serializable reference to a specific EJB Object. */
@SuppressWarnings("serial")
public class JOnASCustomerEJB_936877869Handle extends JEntityHandle
{
   static Class customerHomeRemoteClass;

   public JOnASCustomerEJB_936877869Handle(JOnASCustomerEJB_936877869Remote obj) {
      super(obj);
     try {
       // If reading the key fails, the handle keeps a null key, and getEJBObject later passes null
       // to findByPrimaryKey.
       pk = (java.lang.Integer) obj.getPrimaryKey();
     } catch (Exception e) {
       pk = null;
     }
   }

   public EJBObject getEJBObject() throws RemoteException {
         try {
             CustomerHomeRemote ejbhome = null;
             try {
               // The assignment inside the conditional stores the loaded class on first use, so
               // later calls skip Class.forName.
               ejbhome = (CustomerHomeRemote)
               PortableRemoteObject.narrow(homehandle.getEJBHome(),
                      customerHomeRemoteClass == null ?
                      customerHomeRemoteClass =
                      classForName("com.bratedex.customer.CustomerHomeRemote"):
                      customerHomeRemoteClass) ;

               return ejbhome.findByPrimaryKey((java.lang.Integer)pk);
             }
             catch (Exception ex) {
               // Any failure here, including a finder miss, is wrapped in a RemoteException whose
               // message names this method.
               throw new RemoteException("JOnASCustomerEJB_936877869Handle.getEJBObject(): " + ex, ex);
             }
         } catch (RemoteException ex) {
             org.objectweb.carol.rmi.exception.RmiUtility.rethrowRmiException(ex);
             throw ex;
         }
     }


   static Class classForName(String c) {
     try {
       return Class.forName(c);
     }
     catch (ClassNotFoundException e) {
       // A missing class is rethrown as an unchecked error so the lazy lookup in getEJBObject can
       // call it inside an expression.
       throw new NoClassDefFoundError( e.getMessage() );
     }
  } 
}
