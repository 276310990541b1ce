/*
 * Describes to Castor how a PlaceDetails object maps to a placeDetails element. The element holds,
 * in sequence, a nested place element and three numeric children: matchType, weight and
 * confidence. Each child gets a handler that casts the target to PlaceDetails and goes through its
 * getter or setter. The place child is built as an empty Place for the unmarshaller to fill. The
 * three numeric children are stored as Long values. Every child is single-valued and lives in the
 * same namespace as the class.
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

public class PlaceDetailsDescriptor extends XMLClassDescriptorImpl {
    
    private String nsPrefix;
    private String nsURI = "http://wherein.yahooapis.com/v1/schema";
    /**
     * Local element name matched and written for PlaceDetails objects.
     */
    private String xmlName = "placeDetails";
    /**
     * Not assigned anywhere in this class, so getIdentity returns null.
     */
    private XMLFieldDescriptor identity;

    public PlaceDetailsDescriptor() {
        // Child order is fixed by the addFieldDescriptor calls: place, matchType, weight,
        // confidence. Moving a block changes the order expected on input and written on output.
        setCompositorAsSequence();
        XMLFieldDescriptorImpl  desc           = null;
        XMLFieldHandler         handler        = null;
        FieldValidator          fieldValidator = null;
        
        //-- _place
        desc = new XMLFieldDescriptorImpl(
            com.dalrario.search.model.Place.class, 
            "_place", 
            "place", 
            NodeType.Element);
        // The handler for _place reads and writes a Place object through PlaceDetails.getPlace and
        // setPlace.
        handler = (new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                PlaceDetails target = (PlaceDetails) object;
                return target.getPlace();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PlaceDetails target = (PlaceDetails) object;
                    target.setPlace( (com.dalrario.search.model.Place) value);
                } catch (Exception ex) {
                    // Wraps any failure, for example a value that is not a Place, as
                    // IllegalStateException with only the original's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // Gives the unmarshaller an empty Place whose own children are filled in
                // afterwards; the parent argument is ignored.
                return new com.dalrario.search.model.Place();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://wherein.yahooapis.com/v1/schema");
        // A single place element per placeDetails.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _place
        fieldValidator = new FieldValidator();
        // No type validator is attached, so only FieldValidator's own checks apply to place.
        desc.setValidator(fieldValidator);
        //-- _matchType
        desc = new XMLFieldDescriptorImpl(
            java.lang.Long.class, 
            "_matchType", 
            "matchType", 
            NodeType.Element);
        // matchType holds a Long, so its element text must parse as a whole number.
        handler = (new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                PlaceDetails target = (PlaceDetails) object;
                return target.getMatchType();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PlaceDetails target = (PlaceDetails) object;
                    // The cast requires a Long. Any other type gives a ClassCastException, which
                    // the catch block below turns into IllegalStateException.
                    target.setMatchType( (java.lang.Long) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // Zero Long returned as the fresh instance for this field.
                return new Long(0);
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://wherein.yahooapis.com/v1/schema");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _matchType
        fieldValidator = new FieldValidator();
        // No numeric range validator is attached to matchType.
        desc.setValidator(fieldValidator);
        //-- _weight
        desc = new XMLFieldDescriptorImpl(
            java.lang.Long.class, 
            "_weight", 
            "weight", 
            NodeType.Element);
        // weight follows the same Long-valued pattern as matchType and comes third in the
        // sequence.
        handler = (new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                PlaceDetails target = (PlaceDetails) object;
                return target.getWeight();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PlaceDetails target = (PlaceDetails) object;
                    // Same cast and wrapping as the other setters; a non-Long value ends as
                    // IllegalStateException.
                    target.setWeight( (java.lang.Long) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return new Long(0);
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://wherein.yahooapis.com/v1/schema");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _weight
        fieldValidator = new FieldValidator();
        // weight also gets a FieldValidator with no type validator.
        desc.setValidator(fieldValidator);
        //-- _confidence
        desc = new XMLFieldDescriptorImpl(
            java.lang.Long.class, 
            "_confidence", 
            "confidence", 
            NodeType.Element);
        // confidence is the last element of the sequence and follows the same Long pattern.
        handler = (new XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                PlaceDetails target = (PlaceDetails) object;
                return target.getConfidence();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PlaceDetails target = (PlaceDetails) object;
                    target.setConfidence( (java.lang.Long) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // Zero Long as the new instance, as for matchType and weight.
                return new Long(0);
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://wherein.yahooapis.com/v1/schema");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _confidence
        fieldValidator = new FieldValidator();
        // No range is enforced on confidence either.
        desc.setValidator(fieldValidator);
    }
    
    public AccessMode getAccessMode() {
        return null;
    }
    
    public ClassDescriptor getExtends() {
        // No parent class descriptor, so all four fields come from this constructor.
        return null;
    }
    
    public FieldDescriptor getIdentity() {
        return identity;
    }
    
    public Class getJavaClass() {
        // PlaceDetails must provide every getter and setter these handlers call.
        return com.dalrario.search.model.PlaceDetails.class;
    }
    
    public String getNameSpacePrefix() {
        return nsPrefix;
    }
    
    public String getNameSpaceURI() {
        return nsURI;
    }
    
    public TypeValidator getValidator() {
        // The descriptor serves as its own type validator, so validating a PlaceDetails checks the
        // four field validators above.
        return this;
    }
    
    public String getXMLName() {
        return xmlName;
    }
    
}
