package com.dalrario.search.model;

/**
 * Castor bean for the south-west corner of the extents.
 */
public class SouthWest extends LatitudeLongitude {
}
