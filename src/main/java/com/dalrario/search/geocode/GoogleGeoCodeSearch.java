/*
 * Implements the geocode lookup contract by returning null for any location, so callers of this
 * locator never receive a lexicon unit.
 */
package com.dalrario.search.geocode;

import com.dalrario.search.GeoCodeSearchLocator;
import com.dalrario.search.utils.GeoLexiconUnit;

public class GoogleGeoCodeSearch implements GeoCodeSearchLocator {

    /* (non-Javadoc)
     * @see com.dalrario.search.GeoCodeSearchLocator#retrieveLexicon(java.lang.String)
     */
    public GeoLexiconUnit retrieveLexicon(String searchLocation) {
        return null;
    }

}
