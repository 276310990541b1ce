/*
 * Wraps an ordered, growable list of Reference objects in a Vector. It offers append, insert,
 * indexed get and set, removal and bulk replace, and it copies the list out to an array. The list
 * is created once in the constructor and only cleared or refilled afterwards, never replaced.
 * Marshalling, unmarshalling and validation go through Castor's static helpers, as in Reference.
 */
package com.dalrario.search.model;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class ReferenceList implements Serializable {
    private java.util.Vector<Reference> _referenceList;

    public ReferenceList() {
        super();
        // The only assignment of the backing list, so it is never null for a constructed object.
        _referenceList = new Vector<Reference>();
    }

    public void addReference(Reference vReference)
            throws IndexOutOfBoundsException {
        // Appends at the end; Vector accepts null, so a null reference is stored as given.
        _referenceList.addElement(vReference);
    }

    public void addReference(int index, Reference vReference)
            throws IndexOutOfBoundsException {
        // Inserts at the given position and shifts later entries up by one. An index equal to the
        // count appends, and an index above it makes Vector throw ArrayIndexOutOfBoundsException.
        _referenceList.insertElementAt(vReference, index);
    }

    public Enumeration enumerateReference() {
        // The enumeration walks the backing Vector itself rather than a copy.
        return _referenceList.elements();
    }

    public Reference getReference(int index) throws IndexOutOfBoundsException {
        if ((index < 0) || (index > _referenceList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (Reference) _referenceList.elementAt(index);
    }

    public Reference[] getReference() {
        // Copies into a new array. Changing the array does not change the list, but the Reference
        // objects themselves are shared. An empty list yields a zero-length array.
        int size = _referenceList.size();
        Reference[] mArray = new Reference[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Reference) _referenceList.elementAt(index);
        }
        return mArray;
    }

    public int getReferenceCount() {
        return _referenceList.size();
    }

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
        Marshaller.marshal(this, out);
    }

    public void marshal(ContentHandler handler) throws java.io.IOException,
            MarshalException, ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void removeAllReference() {
        _referenceList.removeAllElements();
    }

    public Reference removeReference(int index) {
        // Reads the entry before removing it so it can be returned. A bad index throws from
        // elementAt before the list is touched.
        Object obj = _referenceList.elementAt(index);
        _referenceList.removeElementAt(index);
        return (Reference) obj;
    }

    public void setReference(int index, Reference vReference)
            throws IndexOutOfBoundsException {
        if ((index < 0) || (index > _referenceList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _referenceList.setElementAt(vReference, index);
    }

    public void setReference(Reference[] referenceArray) {
        // Clears the list first. If the array is null, the length check then throws
        // NullPointerException and leaves the list empty.
        _referenceList.removeAllElements();
        for (int i = 0; i < referenceArray.length; i++) {
            _referenceList.addElement(referenceArray[i]);
        }
    }

    public static ReferenceList unmarshal(java.io.Reader reader)
            throws MarshalException, ValidationException {
        return (ReferenceList) Unmarshaller.unmarshal(
                com.dalrario.search.model.ReferenceList.class, reader);
    }

    public void validate() throws ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}
