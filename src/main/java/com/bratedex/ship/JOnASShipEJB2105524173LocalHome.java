/*
 * Implements the local home of the Ship entity bean on the JOnAS EJB container: create, find by
 * primary key, three query finders and remove, plus conversion between the bean's Integer keys and
 * JORM PNames. Every home method follows one pattern: build an EJBInvocation, call preInvoke, take
 * a JEntityContext from the factory held in bf, run checkSecurity on that context's bean instance,
 * call the bean's ejb method, then bind the context to a JEntitySwitch for the current
 * transaction. In finally, a context that was never bound goes back to the factory, and postInvoke
 * closes the request. Failures are recorded in ctx.sysExc and surface as EJBException. decode and
 * encode are the key translation used by the finders and remove, and getPObject resolves a PName
 * to the local object of its switch.
 */
package com.bratedex.ship;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.AccessLocalException;
import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import org.objectweb.jonas_ejb.container.JEntityContext;
import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntityLocal;
import org.objectweb.jonas_ejb.container.JEntityLocalHome;
import org.objectweb.jonas_ejb.container.JEntitySwitch;
import org.objectweb.jonas_ejb.container.RequestCtx;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.Coder;
import org.objectweb.jonas_ejb.container.jorm.PObject;
import org.objectweb.jonas_ejb.container.jorm.PObjectHome;
import org.objectweb.jonas_ejb.deployment.api.EntityDesc;
import org.objectweb.jonas_ejb.lib.EJBInvocation;
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.naming.api.PName;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * LOCAL Home interface of the Entity Bean: Ship
 * JONAS_VERSION is the source code version of this home of the Entity Bean.
 * This is the same source code version as the version of JONAS which computes
 * this home code (rmic code).
 */

public class JOnASShipEJB2105524173LocalHome
    extends JEntityLocalHome
    implements Coder, PObjectHome, ShipHomeLocal
{

    /**
     * JONAS_VERSION is the source code version of home of the Entity Bean.
     * This is the same source code version as the version of JONAS which
     * computes this home code (rmic code)
     */
    public static final String JONAS_VERSION = "4.3.1";

    /**
     * Constructor.
     */

    public JOnASShipEJB2105524173LocalHome(EntityDesc ed, JEntityFactory bf) {
        // The factory passed here is read back through the inherited bf field and cast to
        // JEntityFactory or PClassMapping by each method below.
        super(ed, bf);
    }

    //--------------------------------------------------------------
    // Home interface methods
    //--------------------------------------------------------------

    /**
     * LOCAL home interface create code.
     */
    public ShipLocal create(Integer key, String name, double tonnage) throws CreateException {
        // Creates a Ship: _ejbCreate yields the PName key, the factory registers it, ejbPostCreate
        // runs, and the context is bound to a fresh switch whose local object is returned.
        TraceEjb.interp.log(BasicLevel.DEBUG, "");

        // ------------------  Container basic Code --------------------------
        EJBInvocation ejbInv = new EJBInvocation();
        ejbInv.methodPermissionSignature = "";
        // tonnage is boxed to Double because arguments is an Object array.
        ejbInv.arguments = new Object[] { key, name, new Double(tonnage) };
        // The RequestCtx carries currTx, which all binding calls below use, and it must reach
        // postInvoke in finally whatever happens.
        RequestCtx ctx = preInvoke(2);

        // ------------------ Enterprise Bean new(), setEJBContext(), ejbCreate -----

        PName realKey              = null;
        JEntityFactory bfact       = (JEntityFactory)bf;
        JOnASShipEJB2105524173Bean bean;
        JEntitySwitch es           = null;
        JEntityContext jctx        = null;
        boolean wasPreInsert       = false;
        // wasBound decides the finally step: once a switch has taken the context, handing it back
        // to the factory as well would give it two owners.
        boolean wasBound           = false;

        try {
            // ------------------  Container create Code --------------------------
            // Create JEntityContext and JOnASShipEJB2105524173Bean() with a NULL key
            es = bfact.getJEntitySwitch();
            // A new switch is taken and tied to the context before the bean instance is read, so
            // the bean created below belongs to that new identity.
            jctx = bfact.getJContext(es);
            jctx.setEntitySwitch(es);
            bean = (JOnASShipEJB2105524173Bean) jctx.getInstance();
            ejbInv.bean = bean;
            // A denial raises AccessLocalException, which is rethrown as EJBException without
            // being recorded in ctx.sysExc.
            checkSecurity(ejbInv);

            // ------------------ Enterprise Bean EjbCreate -----

            realKey = bean._ejbCreate(key, name, tonnage); 

            jctx.setState(2);
            // rebindEJB reports whether it registered realKey, and only that case is undone if
            // ejbPostCreate fails.
            wasPreInsert = bfact.rebindEJB(ctx.currTx, jctx, realKey);
            ctx.bmcalled = true;
            try {
                bean.ejbPostCreate(key, name, tonnage);
            } catch (EJBException ex) {
                // If ejbPostCreate fails, unbind the key and rethrow
                if (wasPreInsert) {
                    // Unregisters the key so a failed create does not leave the key pointing at
                    // this switch.
                    bfact.removeEJB(realKey);
                }
                throw ex;
            }
            // From here the switch owns jctx, so the finally block must not release it.
            es.bindICtx(ctx.currTx, jctx);
            wasBound = true;
            jctx.setNewInstance();

        } catch (AccessLocalException ex) {
            throw new EJBException(
                "Security Exception thrown by an enterprise Bean", ex);

        } catch (EJBException ex) {
            // Bean EJBExceptions, including the one rethrown after a failed ejbPostCreate, are
            // recorded and passed on unchanged.
            ctx.sysExc = ex;
            throw ex;

        } catch (RuntimeException ex) {
            ctx.sysExc = ex;
            throw new EJBException(
                "RuntimeException thrown by an enterprise Bean", ex);

        } catch (Error ex) {
            ctx.sysExc = ex;
            throw new EJBException("Error thrown by an enterprise Bean" + ex);

        } catch (RemoteException ex) {
            ctx.sysExc = ex;
            throw new EJBException("Remote Exception raised:", ex);

        } finally {
            // Releases the context when creation failed before binding, for example in
            // checkSecurity or _ejbCreate; jctx is still null if getJContext itself failed.
            if (!wasBound && (jctx !=null)) {
                bfact.releaseJContext(jctx);
            }

            postInvoke(ctx);
        }


        // ------------------ Return local --------------------------
        return (ShipLocal) es.getLocal();
    }


       

    /**
     * LOCAL home interface findByPrimaryKey code.
     */

    public ShipLocal findByPrimaryKey(Object pk) throws FinderException {
        // Finds a Ship by key: reuses the switch the factory already holds for the decoded PName,
        // otherwise calls the bean's ejbFindByPrimaryKey and passes its result with the prepared
        // switch to bindEJB.
        TraceEjb.interp.log(BasicLevel.DEBUG, "");

        // ------------------  Container basic Code --------------------------
        EJBInvocation ejbInv = new EJBInvocation();
        ejbInv.methodPermissionSignature = "";
        ejbInv.arguments = new Object[] { pk };
        RequestCtx ctx = preInvoke(2);

        // ------------------ Enterprise Bean findByPrimaryKey -----
        JEntityFactory bfact = (JEntityFactory)bf;
        PName pkName         = null;
        JEntitySwitch es     = null;
        JEntityContext jctx  = null;
        boolean wasBound     = false;

        try {

            // ------------------ Container findByPrimaryKey code --------------------------
            jctx = bfact.getJContext(null);
            // The context is taken with no switch, so its bean serves only as security target and
            // finder until a switch is attached.
            JOnASShipEJB2105524173Bean beanFinder = (JOnASShipEJB2105524173Bean) jctx.getInstance();
             ejbInv.bean = beanFinder;
            checkSecurity(ejbInv);

            // A new switch is prepared for the case where the key is not known yet; it is dropped
            // when existEJB returns one.
            es = bfact.getJEntitySwitch();
            jctx.setEntitySwitch(es);
            // State 4 covers the decoding of the key and the finder call. The state is set back to
            // 2 before the instance is bound to an entity.
            jctx.setState(4);
            ctx.bmcalled = true;

            // decode casts pk to Integer, so a key of another type fails with ClassCastException
            // and is reported through the RuntimeException branch; a null key decodes to the
            // binder's null name.
            pkName = decode(pk); 

            // A non-null result means an entity with this name is already present, and the bean
            // finder is skipped.
            JEntitySwitch es2 = bfact.existEJB(pkName);
            if (es2 != null) {
                es = es2;
                jctx.setEntitySwitch(es);
            } else {

                Object pkTMP = beanFinder.ejbFindByPrimaryKey((Integer)pk);
                bfact.bindEJB(pkTMP, es);
            }

            jctx.setState(2);
            // tryBindICtx reports whether the context was bound; if not, the finally block returns
            // it to the factory.
            wasBound = es.tryBindICtx(ctx.currTx, jctx);

        } catch (EJBException ex) {
            ctx.sysExc = ex;
            throw ex;

        } catch (RuntimeException ex) {
            ctx.sysExc = ex;
            throw new EJBException(
                "RuntimeException thrown by an enterprise Bean", ex);

        } catch (Error ex) {
            ctx.sysExc = ex;
            throw new EJBException("Error thrown by an enterprise Bean" + ex);

        } catch (RemoteException ex) {
            ctx.sysExc = ex;
            throw new EJBException("Remote Exception raised:", ex);

        } catch (PException ex) {
            ctx.sysExc = ex;
            // In this method only decode can raise PException.
            throw new EJBException("decoding PK failed", ex);

        } finally {
            if (!wasBound && (jctx !=null)) {
                bfact.releaseJContext(jctx);
            }
            postInvoke(ctx);
        }

        // ------------------ Return local --------------------------
        return (ShipLocal) es.getLocal();
    }

    

    
     

    /**
     * LOCAL home interface find code.
     */
    public Collection findAllShips()
            throws javax.ejb.FinderException {

        // Runs ejbFindAllShips and maps each returned PName to the local object of its switch,
        // keeping the finder's order.
        TraceEjb.interp.log(BasicLevel.DEBUG, "");

        // ------------------  Container basic Code --------------------------
        Vector retval              = new Vector();
        boolean wasBound           = false;
        EJBInvocation ejbInv       = new EJBInvocation();
        ejbInv.methodPermissionSignature = "";
        ejbInv.arguments = new Object[] { };
        RequestCtx ctx = preInvoke(2);

        // ------------------ Enterprise Bean findAll -----
        JEntityFactory bfact = (JEntityFactory)bf;
        JEntitySwitch es     = null;
        JEntityContext jctx  = null;

        try {

            // ------------------  Container findAll Code --------------------------
            // Prevent problems by first updating modified objects to set. 
            bfact.syncForFind(ctx.currTx);

            // The sync above runs first so the finder sees changes already made in this
            // transaction.
            jctx = bfact.getJContext(null);
            JOnASShipEJB2105524173Bean beanFinder = (JOnASShipEJB2105524173Bean) jctx.getInstance();
            ejbInv.bean = beanFinder;
            checkSecurity(ejbInv);

            jctx.setState(4);
            ctx.bmcalled = true;

            // Elements are cast to PName below, so the finder must return names; any other element
            // type raises ClassCastException, reported as EJBException.
            Collection coll = beanFinder.ejbFindAllShips();

            jctx.setState(2);
            Iterator it = coll.iterator();
            PName key = null;
            Object pkTMP = null;

            while(it.hasNext()) {
                pkTMP = it.next();
                key = (PName)pkTMP;
                // Example: finder results [n1, null, n2] give [local of n1, null, local of n2].
                if (key == null || key.isNull()) {
                    // A null key yields a null entry
                    retval.addElement(null);

                } else {
                    // getEJB gives the switch registered for this name.
                    es = bfact.getEJB(pkTMP);
                    // Only the first switch that accepts the finder context keeps it; later
                    // entities contribute just their local objects, and if none accepts it (or the
                    // result is empty or all null) the context is released in finally.
                    if (!wasBound) {
                        wasBound = es.tryBindICtx(ctx.currTx, jctx);
                    }
                    retval.addElement(es.getLocal());
                }
            }

        } catch (AccessLocalException ex) {
            throw new EJBException(
                    "Security Exception thrown by an enterprise Bean", ex);

        } catch (EJBException ex) {
            ctx.sysExc = ex;
            throw ex;

        } catch (RuntimeException ex) {
            ctx.sysExc = ex;
            throw new EJBException(
                "RuntimeException thrown by an enterprise Bean", ex);

        } catch (Error ex) {
            ctx.sysExc = ex;
            throw new EJBException("Error thrown by an enterprise Bean" + ex);

        } catch (RemoteException ex) {
            ctx.sysExc = ex;
            throw new EJBException("Remote Exception raised:", ex);

        } finally {
            if (!wasBound && (jctx !=null)) {
                bfact.releaseJContext(jctx);
            }
            postInvoke(ctx);
        }

        // The Vector may hold null entries and is empty when nothing matched.
        return retval;
    }


    

    
     

    /**
     * LOCAL home interface find code.
     */
    public Collection findByTonnage(Double tonnage)
            throws javax.ejb.FinderException {

        // Same flow as findAllShips, with tonnage passed to ejbFindByTonnage as given, null
        // included.
        TraceEjb.interp.log(BasicLevel.DEBUG, "");

        // ------------------  Container basic Code --------------------------
        Vector retval              = new Vector();
        boolean wasBound           = false;
        EJBInvocation ejbInv       = new EJBInvocation();
        ejbInv.methodPermissionSignature = "";
        ejbInv.arguments = new Object[] { tonnage };
        RequestCtx ctx = preInvoke(2);

        // ------------------ Enterprise Bean find -----
        JEntityFactory bfact = (JEntityFactory)bf;
        JEntitySwitch es     = null;
        JEntityContext jctx  = null;

        try {

            // ------------------  Container find Code --------------------------
            // Prevent problems by first updating modified objects to set. 
            bfact.syncForFind(ctx.currTx);

            jctx = bfact.getJContext(null);
            JOnASShipEJB2105524173Bean beanFinder = (JOnASShipEJB2105524173Bean) jctx.getInstance();
            ejbInv.bean = beanFinder;
            checkSecurity(ejbInv);

            jctx.setState(4);
            ctx.bmcalled = true;

            // The argument is passed unchanged, so what a null tonnage matches is decided by the
            // bean's finder.
            Collection coll = beanFinder.ejbFindByTonnage(tonnage);

            jctx.setState(2);
            Iterator it = coll.iterator();
            PName key = null;
            Object pkTMP = null;

            while(it.hasNext()) {
                pkTMP = it.next();
                key = (PName)pkTMP;
                if (key == null || key.isNull()) {
                    // A null key yields a null entry
                    retval.addElement(null);

                } else {
                    es = bfact.getEJB(pkTMP);
                    if (!wasBound) {
                        // As in findAllShips, the context is bound to at most the first accepting
                        // entity.
                        wasBound = es.tryBindICtx(ctx.currTx, jctx);
                    }
                    retval.addElement(es.getLocal());
                }
            }

        } catch (AccessLocalException ex) {
            throw new EJBException(
                    "Security Exception thrown by an enterprise Bean", ex);

        } catch (EJBException ex) {
            ctx.sysExc = ex;
            throw ex;

        } catch (RuntimeException ex) {
            ctx.sysExc = ex;
            throw new EJBException(
                "RuntimeException thrown by an enterprise Bean", ex);

        } catch (Error ex) {
            ctx.sysExc = ex;
            throw new EJBException("Error thrown by an enterprise Bean" + ex);

        } catch (RemoteException ex) {
            ctx.sysExc = ex;
            throw new EJBException("Remote Exception raised:", ex);

        } finally {
            if (!wasBound && (jctx !=null)) {
                bfact.releaseJContext(jctx);
            }
            postInvoke(ctx);
        }

        // Returns local objects in finder order, with null entries for null names.
        return retval;
    }


    

    
     

    /**
     * LOCAL home interface find code.
     */
    public Collection findByTonnage(Double minTonnage,Double maxTonnage)
            throws javax.ejb.FinderException {

        // Same flow as findAllShips, with both bounds passed unchanged to the two-argument
        // ejbFindByTonnage.
        TraceEjb.interp.log(BasicLevel.DEBUG, "");

        // ------------------  Container basic Code --------------------------
        Vector retval              = new Vector();
        boolean wasBound           = false;
        EJBInvocation ejbInv       = new EJBInvocation();
        ejbInv.methodPermissionSignature = "";
        ejbInv.arguments = new Object[] { minTonnage,maxTonnage };
        RequestCtx ctx = preInvoke(2);

        // ------------------ Enterprise Bean find -----
        JEntityFactory bfact = (JEntityFactory)bf;
        JEntitySwitch es     = null;
        JEntityContext jctx  = null;

        try {

            // ------------------  Container find Code --------------------------
            // Prevent problems by first updating modified objects to set. 
            bfact.syncForFind(ctx.currTx);

            jctx = bfact.getJContext(null);
            JOnASShipEJB2105524173Bean beanFinder = (JOnASShipEJB2105524173Bean) jctx.getInstance();
            ejbInv.bean = beanFinder;
            checkSecurity(ejbInv);

            jctx.setState(4);
            ctx.bmcalled = true;

            // The bounds are not checked here; min greater than max simply reaches the bean's
            // finder as given.
            Collection coll = beanFinder.ejbFindByTonnage(minTonnage,maxTonnage);

            jctx.setState(2);
            Iterator it = coll.iterator();
            PName key = null;
            Object pkTMP = null;

            while(it.hasNext()) {
                pkTMP = it.next();
                key = (PName)pkTMP;
                if (key == null || key.isNull()) {
                    // A null key yields a null entry
                    retval.addElement(null);

                } else {
                    es = bfact.getEJB(pkTMP);
                    if (!wasBound) {
                        // The context is bound to at most one entity of the result; otherwise the
                        // finally block releases it.
                        wasBound = es.tryBindICtx(ctx.currTx, jctx);
                    }
                    retval.addElement(es.getLocal());
                }
            }

        } catch (AccessLocalException ex) {
            throw new EJBException(
                    "Security Exception thrown by an enterprise Bean", ex);

        } catch (EJBException ex) {
            ctx.sysExc = ex;
            throw ex;

        } catch (RuntimeException ex) {
            ctx.sysExc = ex;
            throw new EJBException(
                "RuntimeException thrown by an enterprise Bean", ex);

        } catch (Error ex) {
            ctx.sysExc = ex;
            throw new EJBException("Error thrown by an enterprise Bean" + ex);

        } catch (RemoteException ex) {
            ctx.sysExc = ex;
            throw new EJBException("Remote Exception raised:", ex);

        } finally {
            if (!wasBound && (jctx !=null)) {
                bfact.releaseJContext(jctx);
            }
            postInvoke(ctx);
        }

        return retval;
    }




    //--------------------------------------------------------------
    // RemoteHome and LocalHome interfaces  methods
    //--------------------------------------------------------------

    /**
     * Java code of the remove method.
     */

    public void remove(Object pk) throws javax.ejb.RemoveException, javax.ejb.EJBException{
        // Removes a Ship by key: decodes it, gets its switch, runs the bean's ejbFindByPrimaryKey
        // on that name, takes the context bound to the switch for this transaction and marks it
        // removed.
        TraceEjb.interp.log(BasicLevel.DEBUG, "");

        // ------------------  Container basic Code --------------------------
        EJBInvocation ejbInv = new EJBInvocation();
        ejbInv.methodPermissionSignature = "";
        ejbInv.arguments = new Object[] { pk };
        RequestCtx ctx = preInvoke(2);

        // ------------------ Enterprise Bean ejbRemove -----
        JOnASShipEJB2105524173Bean bean = null;
        JEntityFactory bfact         = (JEntityFactory)bf;

        JEntitySwitch es             = null;
        boolean wasBound             = false;
        JEntityContext jctx          = null;
        JEntityContext jctxTMP       = null;

        try {

            // ------------------  Container remove Code --------------------------    
            bfact.dummyFinderException(true); 
            // This temporary context serves security and the finder check; the removal is marked
            // on the context obtained from the switch.
            jctxTMP = bfact.getJContext(null);
            bean = (JOnASShipEJB2105524173Bean) jctxTMP.getInstance();
            ejbInv.bean = bean;
            checkSecurity(ejbInv);

            // A null pk passes the cast and decodes to the binder's null name; a key of another
            // type raises ClassCastException, reported as EJBException.
            PName pkTMP = decode((Integer)pk);

            es = bfact.getEJB(pkTMP);
            jctxTMP.setEntitySwitch(es);
            // A FinderException raised here is rethrown as EJBException carrying only its text, so
            // callers of remove see EJBException.
            bean.ejbFindByPrimaryKey((PName)pkTMP);
            // After getICtx returns, wasBound is true and the finally block no longer releases
            // jctxTMP.
            jctx = es.getICtx(ctx.currTx, jctxTMP);
            wasBound = true;

            ctx.bmcalled = true;
            // Removal is recorded on the context returned by getICtx, not on jctxTMP.
            jctx.setRemoved();

        } catch (EJBException ex) {
            ctx.sysExc = ex;
            throw ex;

        } catch (RuntimeException ex) {
            ctx.sysExc = ex;
            throw new EJBException(
                "RuntimeException thrown by an enterprise Bean", ex);

        } catch (Error ex) {
            ctx.sysExc = ex;
            throw new EJBException("Error thrown by an enterprise Bean" + ex);

        } catch (RemoteException ex) {
            ctx.sysExc = ex;
            throw new EJBException("Remote Exception raised:", ex);

        } catch (PException ex) {
            ctx.sysExc = ex;
            throw new EJBException("JORM PException thrown", ex);

        } catch (javax.ejb.FinderException ex) {
            ctx.sysExc = ex;
            throw new EJBException(ex.toString());

        } finally {
            // Reached with wasBound false only if a step failed before getICtx returned.
            if (!wasBound && (jctxTMP !=null)) {
                bfact.releaseJContext(jctxTMP);
            }
            postInvoke(ctx);
        }
    }


     /**
     * Java code to create an instance of the local component.
     */

    public JEntityLocal createLocalObject() {
        // Each call yields a new local object sharing this home's factory.
        return new JOnASShipEJB2105524173Local((JEntityFactory)bf);
    }

    /**
     * Java code to decode a JONAS PK to a PName.
     * @param key Bean PK of the entity
     * @return PName on the object
     */
    public PName decode(Object key) throws PException, UnsupportedOperationException {
        // A null key maps to the binder's null name, which encode turns back into null, so null
        // round-trips.
        if (key == null) {
            return ((PClassMapping)bf).getPBinder().getNull();
        }

        // The key must be an Integer; its int value is handed to decodeOint, and other types raise
        // ClassCastException.
        return ((PClassMapping)bf).getPBinder().decodeOint(((Integer)key).intValue());
    }

    /**
     * Java code to encode a PName to the JONAS Bean PK.
     * @param pkey JEMS/JORM PK of the entity
     * @return Bean PK of the entity
     */
    public Object encode(PName pkey) throws PException, UnsupportedOperationException {
        // Inverse of decode: a null reference or a null name gives a null bean key, any other name
        // goes through encodeOint.
        if (pkey == null || pkey.isNull()) {
            return null;
        } else {
            return ((PClassMapping)bf).getPBinder().encodeOint(pkey);
        }
    }

    /**
     * Java code to get the PObject of the object named as the parameter.
     * @param pk PName of the object
     * @return PObject of the entity
     */

        public PObject getPObject(PName pk) {
            // The switch's local object is cast to PObject, so that local class must implement
            // PObject.
            JEntitySwitch jes = ((JEntityFactory)bf).getEJB(pk);
            return (PObject) jes.getLocal();
        }

}
