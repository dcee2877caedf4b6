// Stand-in for JORM's PClassMappingCtrl, written for this project: the configuration side of a
// class mapping.
package org.objectweb.jorm.api;

import org.objectweb.jorm.naming.api.PNameCoder;

public interface PClassMappingCtrl {
    void setPNameCoder(PNameCoder pnc) throws PException;

    void setPNameCoder(String fieldName, PNameCoder pnc) throws PException;

    void setClassPNameCoder(PNameCoder pnc) throws PException;

    void setGenClassMapping(PClassMapping pcm);

    void setGenClassMapping(String fieldName, PClassMapping pcm);

    void setProjectName(String projectName);
}
