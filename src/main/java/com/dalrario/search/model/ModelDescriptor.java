package com.dalrario.search.model;

import java.util.function.BiConsumer;
import java.util.function.Function;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor XML descriptor for a model class whose element and children are in the service's
 * namespace. Castor leaves a namespaced child null when its class has no descriptor, so each model
 * class that the answer passes through has one. Subclasses add one element a field, in schema
 * order.
 */
abstract class ModelDescriptor<T> extends XMLClassDescriptorImpl {

    static final String NAMESPACE = "http://wherein.yahooapis.com/v1/schema";

    ModelDescriptor(Class<T> javaClass, String xmlName) {
        setJavaClass(javaClass);
        setXMLName(xmlName);
        setNameSpaceURI(NAMESPACE);
    }

    /**
     * Binds the child element xmlName to a field. A multivalued field gets setter called once for
     * each element. Values of String, Long and BigDecimal are built by Castor from the element
     * text; any other type is created empty through its no-argument constructor and then filled.
     */
    <V> void addElement(String xmlName, final Class<V> type, boolean multivalued,
            final Function<T, Object> getter, final BiConsumer<T, V> setter) {
        XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(type, "_" + xmlName, xmlName, NodeType.Element);
        final boolean simple = type == String.class || type == Long.class || type == java.math.BigDecimal.class;
        desc.setHandler(new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                return getter.apply((T) object);
            }
            public void setValue(Object object, Object value)
                throws IllegalStateException, IllegalArgumentException {
                setter.accept((T) object, type.cast(value));
            }
            public Object newInstance(Object parent) {
                if (simple) {
                    return null;
                }
                try {
                    return type.getDeclaredConstructor().newInstance();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
        });
        desc.setImmutable(simple);
        desc.setNameSpaceURI(NAMESPACE);
        desc.setMultivalued(multivalued);
        desc.setValidator(new FieldValidator());
        addFieldDescriptor(desc);
    }
}
