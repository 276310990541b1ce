/*
 * Bean at the root of the bound answer, holding one Document. The static unmarshal builds it from
 * a reader's XML through Castor, using the element mapping that ContentlocationDescriptor gives.
 */
package com.dalrario.search.model;

import java.io.Serializable;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Castor bean for the root of the service's answer.
 */
public class Contentlocation implements Serializable {

    private Document _document;

    public Document getDocument() {
        return _document;
    }

    public void setDocument(Document document) {
        this._document = document;
    }

    /**
     * Castor's MarshalException and ValidationException for malformed or invalid XML reach the
     * caller unchanged, since nothing is caught here.
     */
    public static Contentlocation unmarshal(java.io.Reader reader)
            throws MarshalException, ValidationException {
        return (Contentlocation) Unmarshaller.unmarshal(
                com.dalrario.search.model.Contentlocation.class, reader);
    }

}
