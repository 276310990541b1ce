/*
 * Holds one reference as three Long values, one more Long used as a marker, and three Strings:
 * text, type and an XPath. Each is exposed through a plain getter and setter with no checks. The
 * class converts itself to and from XML through Castor's static Marshaller and Unmarshaller, and
 * validates itself with a Castor Validator.
 */
package com.dalrario.search.model;

import java.io.Serializable;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class Reference implements Serializable {

    private Long _woeIds;

    private Long _start;

    private Long _end;

    private Long _isPlaintextMarker;

    private String _text;

    private String _type;

    private String _xpath;

    public Long getEnd() {
        return _end;
    }

    public Long getIsPlaintextMarker() {
        return _isPlaintextMarker;
    }

    public Long getStart() {
        return _start;
    }

    public String getText() {
        return _text;
    }

    public String getType() {
        return _type;
    }

    public Long getWoeIds() {
        return _woeIds;
    }

    public String getXpath() {
        return _xpath;
    }

    /**
     * Turns a ValidationException into false. Other runtime exceptions from validate still
     * propagate.
     */
    public boolean isValid() {
        try {
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out) throws MarshalException,
            ValidationException {
        // Writes this object as XML to the writer. The ValidationException in the signature means
        // marshalling can fail when the object does not pass validation.
        Marshaller.marshal(this, out);
    }

    public void marshal(ContentHandler handler) throws java.io.IOException,
            MarshalException, ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void setEnd(Long end) {
        this._end = end;
    }

    public void setIsPlaintextMarker(Long isPlaintextMarker) {
        this._isPlaintextMarker = isPlaintextMarker;
    }

    public void setStart(Long start) {
        this._start = start;
    }

    public void setText(String text) {
        this._text = text;
    }

    public void setType(String type) {
        this._type = type;
    }

    public void setWoeIds(Long woeIds) {
        this._woeIds = woeIds;
    }

    public void setXpath(String xpath) {
        this._xpath = xpath;
    }

    public static Reference unmarshal(java.io.Reader reader)
            throws MarshalException, ValidationException {
        // Builds a new Reference from the XML in the reader; the cast relies on the unmarshaller
        // returning an instance of the requested class.
        return (Reference) Unmarshaller.unmarshal(
                com.dalrario.search.model.Reference.class, reader);
    }

    public void validate() throws ValidationException {
        // A fresh Validator is created on each call, so no state is kept between validations.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
