/*
 * Chooses which place-name locator to build from the search section's geoCodeLocator setting,
 * defaulting to the Yahoo one when that setting is absent.
 */
package com.dalrario.search;

import com.dalrario.search.geocode.GoogleGeoCodeSearch;
import com.dalrario.search.geocode.YahooGeoCodeSearch;
import com.dalrario.stas.config.GenericConfigurationManager;

public class GeoCodeSearchManagerFactory {
    private static String YAHOO_GEO_CODE_LOCATOR = "yahooGeoCodeSearch";    
    private static String GOOGLE_GEO_CODE_LOCATOR = "googleGeoCodeSearch";
    private static String GEO_CODE_DEFAULT_LOCATOR = YAHOO_GEO_CODE_LOCATOR;

    public static GeoCodeSearchLocator createInstance() {
        String geoCodeLocator = null;
        
        geoCodeLocator = GenericConfigurationManager.getInstance().getProperty("search", "geoCodeLocator");
                
        // Only a missing setting falls back; an empty or padded value goes on to the checks below
        // and matches neither name.
        if(geoCodeLocator == null) {
            geoCodeLocator = GEO_CODE_DEFAULT_LOCATOR;
        }
        
        if(geoCodeLocator.equals(YAHOO_GEO_CODE_LOCATOR)) {
            // Yahoo GeoCodeLocator
            return new YahooGeoCodeSearch();
        } else if(geoCodeLocator.equals(GOOGLE_GEO_CODE_LOCATOR)) {
            // Google GeoCodeLocator
            return new GoogleGeoCodeSearch();
        }
        // Any unrecognised value gives null, so callers must check the result.
        return null;
    }
}
