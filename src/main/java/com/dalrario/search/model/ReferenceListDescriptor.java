package com.dalrario.search.model;

/**
 * Maps ReferenceList to the "referenceList" element, a list of "reference" elements.
 */
public class ReferenceListDescriptor extends ModelDescriptor<ReferenceList> {

    public ReferenceListDescriptor() {
        super(ReferenceList.class, "referenceList");
        addElement("reference", Reference.class, true, ReferenceList::getReference, ReferenceList::addReference);
    }
}
