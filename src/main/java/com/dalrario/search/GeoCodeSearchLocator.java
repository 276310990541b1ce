/*
 * Defines one lookup: a place name in, a GeoLexiconUnit out.
 */
package com.dalrario.search;

import com.dalrario.search.utils.GeoLexiconUnit;

public interface GeoCodeSearchLocator {
    public GeoLexiconUnit retrieveLexicon(String geoPlaceName);
}
