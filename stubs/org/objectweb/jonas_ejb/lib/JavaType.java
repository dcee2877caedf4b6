// Stand-in for the application server's JavaType, written for this project: a primary key value as
// the object the persistence layer exports.
package org.objectweb.jonas_ejb.lib;

public class JavaType {
    public static Object toObject(Integer value) {
        return value;
    }
}
