/*
 * Describes to Castor how an Extents object maps to an extents element in the schema namespace, so
 * the XML marshaller and unmarshaller can read and write it. The constructor registers three
 * single-valued child elements in a fixed order: center, southWest and northEast. Each child gets
 * a handler that reads and writes through the matching Extents getter and setter, and builds a
 * fresh empty child object when one is unmarshalled. The getters at the end report class-level
 * facts: the Java class, the element name and the namespace.
 */
package com.dalrario.search.model;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class ExtentsDescriptor extends XMLClassDescriptorImpl {
    
    /**
     * Never assigned, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    /**
     * Each field descriptor below repeats this URI as its own literal, so changing the namespace
     * means editing all four places.
     */
    private String nsURI = "http://wherein.yahooapis.com/v1/schema";
    private String xmlName = "extents";
    /**
     * Never assigned in this class, so getIdentity returns null.
     */
    private XMLFieldDescriptor identity;
    
    public ExtentsDescriptor() {
        // With a sequence compositor, child elements are expected and written in the order their
        // descriptors are added below: center, then southWest, then northEast. Moving one of the
        // blocks changes that order.
        setCompositorAsSequence();
        XMLFieldDescriptorImpl  desc           = null;
        XMLFieldHandler         handler        = null;
        FieldValidator          fieldValidator = null;
        
        // Maps the Extents field _center to a center element whose content is a Center object.
        desc = new XMLFieldDescriptorImpl(
            com.dalrario.search.model.Center.class, 
            "_center", 
            "center", 
            NodeType.Element);
        // Both accessors cast the target to Extents, so this handler works only on Extents
        // instances.
        handler = (new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Extents target = (Extents) object;
                return target.getCenter();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Extents target = (Extents) object;
                    target.setCenter( (com.dalrario.search.model.Center) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // Gives the unmarshaller an empty Center to fill from the element's children; the
                // parent argument is not used.
                return new com.dalrario.search.model.Center();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://wherein.yahooapis.com/v1/schema");
        // At most one center per extents, stored in a plain field rather than a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _center
        fieldValidator = new FieldValidator();
        // No type validator is attached, so only the checks FieldValidator makes on its own apply
        // to this field.
        desc.setValidator(fieldValidator);
        //-- _southWest
        desc = new XMLFieldDescriptorImpl(
            com.dalrario.search.model.SouthWest.class, 
            "_southWest", 
            "southWest", 
            NodeType.Element);
        // Same pattern for southWest, added second so it follows center in the sequence.
        handler = (new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Extents target = (Extents) object;
                return target.getSouthWest();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Extents target = (Extents) object;
                    target.setSouthWest( (com.dalrario.search.model.SouthWest) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // A new empty SouthWest, later filled with latitude and longitude as laid out by
                // SouthWestDescriptor.
                return new com.dalrario.search.model.SouthWest();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://wherein.yahooapis.com/v1/schema");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _southWest
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _northEast
        desc = new XMLFieldDescriptorImpl(
            com.dalrario.search.model.NorthEast.class, 
            "_northEast", 
            "northEast", 
            NodeType.Element);
        // Same pattern for northEast, the last element of the sequence.
        handler = (new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                Extents target = (Extents) object;
                return target.getNorthEast();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Extents target = (Extents) object;
                    target.setNorthEast( (com.dalrario.search.model.NorthEast) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return new com.dalrario.search.model.NorthEast();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://wherein.yahooapis.com/v1/schema");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _northEast
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
    }
    
    public AccessMode getAccessMode() {
        // No access mode is declared for Extents.
        return null;
    }
    
    public ClassDescriptor getExtends() {
        // Returns null, so no parent class descriptor is declared and no fields are inherited.
        return null;
    }
    
    public FieldDescriptor getIdentity() {
        return identity;
    }
    
    public Class getJavaClass() {
        return com.dalrario.search.model.Extents.class;
    }
    
    public String getNameSpacePrefix() {
        return nsPrefix;
    }
    
    public String getNameSpaceURI() {
        return nsURI;
    }
    
    public TypeValidator getValidator() {
        // The descriptor itself acts as the type validator. Validating an Extents therefore runs
        // the field validators registered in the constructor.
        return this;
    }
    
    public String getXMLName() {
        return xmlName;
    }
    
}
