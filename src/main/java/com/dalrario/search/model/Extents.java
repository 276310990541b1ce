package com.dalrario.search.model;

import java.io.Serializable;

/**
 * Castor bean for the box that holds the places of a document: its centre and two corners.
 */
public class Extents implements Serializable {

    private Center _center;

    private SouthWest _southWest;

    private NorthEast _northEast;

    public Center getCenter() {
        return _center;
    }

    public NorthEast getNorthEast() {
        return _northEast;
    }

    public SouthWest getSouthWest() {
        return _southWest;
    }

    public void setCenter(Center center) {
        this._center = center;
    }

    public void setNorthEast(NorthEast northEast) {
        this._northEast = northEast;
    }

    public void setSouthWest(SouthWest southWest) {
        this._southWest = southWest;
    }

}
