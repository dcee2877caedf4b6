// Stand-in for the application server's request context, written for this project: one call on a
// home or on an entity. There are no transactions here, so currTx stays null.
package org.objectweb.jonas_ejb.container;

import javax.transaction.Transaction;

public class RequestCtx {
    public Transaction currTx;
    public boolean bmcalled;
    public Throwable sysExc;
}
