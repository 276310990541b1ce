package com.dalrario.search.model;

import java.math.BigDecimal;

/**
 * Maps Center to the "center" element, with latitude and longitude children that are both
 * decimals.
 */
public class CenterDescriptor extends ModelDescriptor<Center> {

    public CenterDescriptor() {
        super(Center.class, "center");
        setCompositorAsSequence();
        addElement("latitude", BigDecimal.class, false, Center::getLatitude, Center::setLatitude);
        addElement("longitude", BigDecimal.class, false, Center::getLongitude, Center::setLongitude);
    }
}
