package com.dalrario.search.model;

/**
 * Castor bean for the centre of the extents.
 */
public class Center extends LatitudeLongitude {
}
