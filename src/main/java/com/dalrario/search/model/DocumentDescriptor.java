package com.dalrario.search.model;

/**
 * Maps Document to the "document" element: any number of placeDetails, then extents,
 * geographicScope and referenceList. No order is imposed among them.
 */
public class DocumentDescriptor extends ModelDescriptor<Document> {

    public DocumentDescriptor() {
        super(Document.class, "document");
        addElement("placeDetails", PlaceDetails.class, true, Document::getPlaceDetails, Document::addPlaceDetails);
        addElement("extents", Extents.class, false, Document::getExtents, Document::setExtents);
        addElement("geographicScope", GeographicScope.class, false, Document::getGeographicScope, Document::setGeographicScope);
        addElement("referenceList", ReferenceList.class, false, Document::getReferenceList, Document::setReferenceList);
    }
}
