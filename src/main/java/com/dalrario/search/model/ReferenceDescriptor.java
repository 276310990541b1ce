package com.dalrario.search.model;

/**
 * Maps Reference to the "reference" element: where in the text a place is named, and by what
 * words.
 */
public class ReferenceDescriptor extends ModelDescriptor<Reference> {

    public ReferenceDescriptor() {
        super(Reference.class, "reference");
        addElement("woeIds", Long.class, false, Reference::getWoeIds, Reference::setWoeIds);
        addElement("start", Long.class, false, Reference::getStart, Reference::setStart);
        addElement("end", Long.class, false, Reference::getEnd, Reference::setEnd);
        addElement("isPlaintextMarker", Long.class, false, Reference::getIsPlaintextMarker, Reference::setIsPlaintextMarker);
        addElement("text", String.class, false, Reference::getText, Reference::setText);
        addElement("type", String.class, false, Reference::getType, Reference::setType);
        addElement("xpath", String.class, false, Reference::getXpath, Reference::setXpath);
    }
}
