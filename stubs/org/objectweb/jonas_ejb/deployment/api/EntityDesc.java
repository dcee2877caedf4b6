// Stand-in for the application server's entity bean descriptor, written for this project: what the
// container needs to deploy one entity bean.
package org.objectweb.jonas_ejb.deployment.api;

public class EntityDesc {
    private final String ejbName;
    private final Class beanClass;
    private final Class localHomeClass;
    private final Class homeClass;
    private final Class mappingClass;

    /**
     * @param beanClass the generated bean class
     * @param localHomeClass the generated local home class, or null
     * @param homeClass the generated remote home class, or null
     * @param mappingClass the generated class mapping, which is the bean's factory
     */
    public EntityDesc(String ejbName, Class beanClass, Class localHomeClass, Class homeClass, Class mappingClass) {
        this.ejbName = ejbName;
        this.beanClass = beanClass;
        this.localHomeClass = localHomeClass;
        this.homeClass = homeClass;
        this.mappingClass = mappingClass;
    }

    public String getEjbName() {
        return ejbName;
    }

    public Class getBeanClass() {
        return beanClass;
    }

    public Class getLocalHomeClass() {
        return localHomeClass;
    }

    public Class getHomeClass() {
        return homeClass;
    }

    public Class getMappingClass() {
        return mappingClass;
    }
}
