/*
 * Describes to Castor how a SouthWest object maps to a southWest element with a latitude child
 * followed by a longitude child, both decimals. Each child is bound to a BigDecimal field of
 * SouthWest by a handler that casts the target and calls the matching getter or setter. Each child
 * is also checked by its own DecimalValidator. The closing getters give the Java class, element
 * name and namespace for the marshaller.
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
import org.exolab.castor.xml.validators.DecimalValidator;

/**
 * Element name for SouthWest objects; ExtentsDescriptor registers a southWest child of the same
 * name.
 */
public class SouthWestDescriptor extends XMLClassDescriptorImpl {
    
    private String nsPrefix;
    private String nsURI = "http://wherein.yahooapis.com/v1/schema";
    private String xmlName = "southWest";
    private XMLFieldDescriptor identity;
    
    public SouthWestDescriptor() {
        // The sequence compositor ties element order to registration order here: latitude, then
        // longitude.
        setCompositorAsSequence();
        XMLFieldDescriptorImpl  desc           = null;
        XMLFieldHandler         handler        = null;
        FieldValidator          fieldValidator = null;
        
        // The latitude text is parsed into a BigDecimal and held in the SouthWest field _latitude.
        desc = new XMLFieldDescriptorImpl(
            java.math.BigDecimal.class, 
            "_latitude", 
            "latitude", 
            NodeType.Element);
        handler = (new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                SouthWest target = (SouthWest) object;
                return target.getLatitude();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SouthWest target = (SouthWest) object;
                    target.setLatitude( (java.math.BigDecimal) value);
                } catch (Exception ex) {
                    // Any exception from the cast or the setter becomes IllegalStateException with
                    // only the original's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // A zero BigDecimal is the new instance supplied for this field.
                return new java.math.BigDecimal(0);
            }
        } );
        desc.setHandler(handler);
        // Marked immutable, matching the fact that a BigDecimal cannot change after it is built.
        desc.setImmutable(true);
        desc.setNameSpaceURI("http://wherein.yahooapis.com/v1/schema");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _latitude
        fieldValidator = new FieldValidator();
        { //-- local scope
            // This DecimalValidator has no bounds or digit limits set here.
            DecimalValidator typeValidator = new DecimalValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _longitude
        desc = new XMLFieldDescriptorImpl(
            java.math.BigDecimal.class, 
            "_longitude", 
            "longitude", 
            NodeType.Element);
        // The longitude handler mirrors latitude but calls getLongitude and setLongitude.
        handler = (new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                SouthWest target = (SouthWest) object;
                return target.getLongitude();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SouthWest target = (SouthWest) object;
                    target.setLongitude( (java.math.BigDecimal) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // Zero BigDecimal again as the fresh instance.
                return new java.math.BigDecimal(0);
            }
        } );
        desc.setHandler(handler);
        desc.setImmutable(true);
        desc.setNameSpaceURI("http://wherein.yahooapis.com/v1/schema");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _longitude
        fieldValidator = new FieldValidator();
        { //-- local scope
            // A separate decimal validator for longitude, also with no bounds set.
            DecimalValidator typeValidator = new DecimalValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    }
    
    public AccessMode getAccessMode() {
        return null;
    }
    
    public ClassDescriptor getExtends() {
        // Returns null: SouthWest inherits no fields from a parent descriptor.
        return null;
    }
    
    public FieldDescriptor getIdentity() {
        return identity;
    }
    
    public Class getJavaClass() {
        // SouthWest must offer the getters and setters the handlers call.
        return com.dalrario.search.model.SouthWest.class;
    }
    
    public String getNameSpacePrefix() {
        return nsPrefix;
    }
    
    public String getNameSpaceURI() {
        return nsURI;
    }
    
    public TypeValidator getValidator() {
        // Acting as its own type validator, the descriptor validates a SouthWest through the two
        // field validators above.
        return this;
    }
    
    public String getXMLName() {
        return xmlName;
    }
    
}
