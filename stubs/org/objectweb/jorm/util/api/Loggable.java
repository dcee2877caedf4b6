// Stand-in for JORM's Loggable, written for this project: an object that is given its logger.
package org.objectweb.jorm.util.api;

import org.objectweb.util.monolog.api.Logger;
import org.objectweb.util.monolog.api.LoggerFactory;

public interface Loggable {
    void setLogger(Logger logger);

    void setLoggerFactory(LoggerFactory loggerFactory);

    Logger getLogger();

    LoggerFactory getLoggerFactory();
}
