package com.dalrario.search.model;

import java.io.Serializable;

/**
 * Castor bean for one place that the service recognised; only its type (Town, State, ...) is read.
 */
public class Place implements Serializable {

    private String _type;

    public String getType() {
        return _type;
    }

    public void setType(String type) {
        this._type = type;
    }

}
