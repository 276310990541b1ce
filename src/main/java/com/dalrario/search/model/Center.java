package com.dalrario.search.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Castor bean for the centre of the extents: a latitude and a longitude.
 */
public class Center implements Serializable {

    private BigDecimal _latitude;

    private BigDecimal _longitude;

    public BigDecimal getLatitude() {
        return _latitude;
    }

    public BigDecimal getLongitude() {
        return _longitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this._latitude = latitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this._longitude = longitude;
    }

}
