package com.dalrario.search.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A point of the extents as Castor binds it: a latitude and a longitude. Center, SouthWest and
 * NorthEast are this point under their own element names.
 */
public abstract class LatitudeLongitude implements Serializable {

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
