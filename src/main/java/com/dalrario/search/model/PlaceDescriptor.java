package com.dalrario.search.model;

/**
 * Maps Place to the "place" element; of its children only type is read.
 */
public class PlaceDescriptor extends ModelDescriptor<Place> {

    public PlaceDescriptor() {
        super(Place.class, "place");
        addElement("type", String.class, false, Place::getType, Place::setType);
    }
}
