// Stand-in for the application server's factory of beans mapped on a relational database, written
// for this project: the base of the generated class mappings.
package org.objectweb.jonas_ejb.container.jorm;

public abstract class RdbFactory extends MedorFactory {
}
