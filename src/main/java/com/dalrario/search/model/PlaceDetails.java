package com.dalrario.search.model;

import java.io.Serializable;

/**
 * Castor bean for one place found in a document, with how it matched and how sure the service
 * is of it.
 */
public class PlaceDetails implements Serializable {

    private Place _place;

    private Long _matchType;

    private Long _weight;

    private Long _confidence;

    public Long getConfidence() {
        return _confidence;
    }

    public Long getMatchType() {
        return _matchType;
    }

    public Place getPlace() {
        return _place;
    }

    public Long getWeight() {
        return _weight;
    }

    public void setConfidence(Long confidence) {
        this._confidence = confidence;
    }

    public void setMatchType(Long matchType) {
        this._matchType = matchType;
    }

    public void setPlace(Place place) {
        this._place = place;
    }

    public void setWeight(Long weight) {
        this._weight = weight;
    }

}
