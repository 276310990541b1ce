package com.dalrario.search.model;

import java.io.Serializable;

/**
 * Castor bean for the smallest place that holds all the places of a document.
 */
public class GeographicScope implements Serializable {

    private Long _woeId;

    private String _name;

    public String getName() {
        return _name;
    }

    public Long getWoeId() {
        return _woeId;
    }

    public void setName(String name) {
        this._name = name;
    }

    public void setWoeId(Long woeId) {
        this._woeId = woeId;
    }

}
