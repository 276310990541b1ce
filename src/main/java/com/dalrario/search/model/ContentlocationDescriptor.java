package com.dalrario.search.model;

/**
 * Maps Contentlocation to the root "contentlocation" element, which holds one "document".
 */
public class ContentlocationDescriptor extends ModelDescriptor<Contentlocation> {

    public ContentlocationDescriptor() {
        super(Contentlocation.class, "contentlocation");
        addElement("document", Document.class, false, Contentlocation::getDocument, Contentlocation::setDocument);
    }
}
