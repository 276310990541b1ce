package com.dalrario.search.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * Castor bean for the service's answer about one document: the places found, their extents, the
 * geographic scope and where each place is referred to.
 */
public class Document implements Serializable {

    private Vector<PlaceDetails> _placeDetailsList = new Vector<PlaceDetails>();

    private Extents _extents;

    private GeographicScope _geographicScope;

    private ReferenceList _referenceList;

    public void addPlaceDetails(PlaceDetails placeDetails) {
        _placeDetailsList.addElement(placeDetails);
    }

    public Extents getExtents() {
        return _extents;
    }

    public GeographicScope getGeographicScope() {
        return _geographicScope;
    }

    /**
     * A copy of the places in document order; empty when none was found.
     */
    public PlaceDetails[] getPlaceDetails() {
        return _placeDetailsList.toArray(new PlaceDetails[_placeDetailsList.size()]);
    }

    public ReferenceList getReferenceList() {
        return _referenceList;
    }

    public void setExtents(Extents extents) {
        this._extents = extents;
    }

    public void setGeographicScope(GeographicScope geographicScope) {
        this._geographicScope = geographicScope;
    }

    public void setReferenceList(ReferenceList referenceList) {
        this._referenceList = referenceList;
    }

}
