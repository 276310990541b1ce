package com.dalrario.search.model;

/**
 * Castor bean for the north-east corner of the extents.
 */
public class NorthEast extends LatitudeLongitude {
}
