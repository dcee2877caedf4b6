// Stand-in for the application server's TraceEjb, written for this project: the container's loggers,
// taken from monolog.
package org.objectweb.jonas_ejb.container;

import org.objectweb.util.monolog.Monolog;
import org.objectweb.util.monolog.api.Logger;
import org.objectweb.util.monolog.api.LoggerFactory;

public class TraceEjb {
    private static final LoggerFactory FACTORY = Monolog.initialize();
    public static final Logger interp = FACTORY.getLogger("org.objectweb.jonas_ejb.interp");
    public static final Logger coherence = FACTORY.getLogger("org.objectweb.jonas_ejb.coherence");
    public static final Logger logger = FACTORY.getLogger("org.objectweb.jonas_ejb.container");
}
