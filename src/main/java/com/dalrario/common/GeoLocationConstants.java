/*
 * Holds shared constants for geographic location handling: numeric levels with matching display
 * names for country, state, town, suburb and county, a geo file path and remote service settings,
 * query-parameter prefixes for map and bounding-box coordinates, and key names for a geocode
 * locator, document content, document type and location mapping.
 */
package com.dalrario.common;

/**
 * GeoLocationConstants Interface declares all the Constants for the Geo Location
 * Project.
 */
public interface GeoLocationConstants
{
	public static final int GEO_YAHOO_REQUIRED_CONFIDENT = 6;

	/**
	 * The level codes 1 to 5 pair by name with the *_CONST labels below; county is 5 although it
	 * is listed after suburb.
	 */
	public static final int GEO_COUNTRY = 1;

	public static final int GEO_STATE = 2;

	public static final int GEO_TOWN = 3;

	public static final int GEO_SUBURB = 4;

	public static final int GEO_COUNTY = 5;

	public static final String GEO_COUNTRY_CONST = "Country";

	public static final String GEO_STATE_CONST = "State";

	public static final String GEO_TOWN_CONST = "Town";

	public static final String GEO_SUBURB_CONST = "Suburb";

	public static final String GEO_COUNTY_CONST = "County";

	public static final String GEO_FILE_PATH = "c:\\geoFile.xml";

	public static final String GEO_YAHOO_APP_KEY = 
		"YOUR_YAHOO_APP_KEY";

	public static final String GEO_YAHOO_URL = "http://wherein.yahooapis.com/v1/document";

	/**
	 * The longitude prefix begins with an ampersand, so appending it right after the latitude
	 * value gives a second query parameter, as in lat=40.7&long=-74.0.
	 */
	public static final String GOOGLE_MAP_PAGE_LATITUDE = "lat=";

	public static final String GOOGLE_MAP_PAGE_LONGITUDE = "&long=";

	public static final String GEO_CENTER_LATITUDE = "c_lat=";

	public static final String GEO_CENTER_LONGITUDE = "c_long=";

	/**
	 * The southwest and northeast pairs name the two opposite corners of a bounding box.
	 */
	public static final String GEO_SOUTHWEST_LATITUDE = "sw_lat=";

	public static final String GEO_SOUTHWEST_LONGITUDE = "sw_long=";

	public static final String GEO_NORTHEAST_LATITUDE = "ne_lat=";

	public static final String GEO_NORTHEAST_LONGITUDE = "ne_long=";

	public static final String GEO_CODE_LOCATOR = "geoCodeLocator";

	public static final String DOCUMENT_CONTENT = "documentContent";

	public static final String DOCUMENT_TYPE = "documentType";

	public static final String CONST_GEO_LOCATION_MAPPING = "constGeoLocationMapping";

}
