package com.dalrario.search.model;

/**
 * Maps GeographicScope to the "geographicScope" element; its woeId and name are read.
 */
public class GeographicScopeDescriptor extends ModelDescriptor<GeographicScope> {

    public GeographicScopeDescriptor() {
        super(GeographicScope.class, "geographicScope");
        addElement("woeId", Long.class, false, GeographicScope::getWoeId, GeographicScope::setWoeId);
        addElement("name", String.class, false, GeographicScope::getName, GeographicScope::setName);
    }
}
