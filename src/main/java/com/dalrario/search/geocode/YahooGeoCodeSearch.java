/*
 * Resolves a free-text location through the Yahoo placemaker service. retrieveLexicon posts the
 * text as form fields, getMappingPlacemarks reads the whole reply and writes it to a fixed local
 * file, and read unmarshals that file into a Contentlocation and copies the place type, extents,
 * scope and reference name into a GeoLexiconUnit. The file is the only channel between fetching
 * and parsing, so the two steps must run in that order, and every lookup writes to and reads from
 * the same path.
 */
package com.dalrario.search.geocode;

import com.enterprisehorizons.magma.services.WebserviceRESTHandler;
import com.enterprisehorizons.util.Logger;
import com.dalrario.common.GeoLocationConstants;
import com.dalrario.search.GeoCodeSearchLocator;
import com.dalrario.search.model.Center;
import com.dalrario.search.model.Contentlocation;
import com.dalrario.search.model.Document;
import com.dalrario.search.model.Extents;
import com.dalrario.search.model.NorthEast;
import com.dalrario.search.model.Place;
import com.dalrario.search.model.PlaceDetails;
import com.dalrario.search.model.SouthWest;
import com.dalrario.search.utils.GeoLexiconUnit;
import com.dalrario.stas.config.GenericConfigurationManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.util.Properties;

public class YahooGeoCodeSearch implements GeoCodeSearchLocator {

    /**
     * Form field name under which the application id is sent.
     */
    public static final String GEO_YAHOO_APP_ID = "appid";
    /**
     * Sends the location text to the Yahoo placemaker document service, stores
     * the XML response in a local file and builds a GeoLexiconUnit from it.
     */
    public GeoLexiconUnit retrieveLexicon(String searchLocation) {


        // These properties become the POST form fields: the text to scan, its content type and the
        // app id.
        Properties properties = new Properties();
        properties.put("documentContent", searchLocation);
        properties.put("documentType", "text/plain");
        properties.put(GEO_YAHOO_APP_ID, "YOUR_YAHOO_APP_ID");
        // A configured search.geoYahooUrl overrides the built-in endpoint.
        String placemakerURL = GenericConfigurationManager.getInstance().getProperty("search", "geoYahooUrl");
        if (placemakerURL == null) {
            placemakerURL = "http://wherein.yahooapis.com/v1/document";
        }
        String content = getMappingPlacemarks(placemakerURL, properties);

        // The returned string only signals that a reply was fetched and saved, because read parses
        // the file and not this text. An empty answer, from a failure or a null stream, skips
        // parsing and yields null.
        if (content != null && content.trim().length() > 0) {
            return read("c:\\geoFile.xml");
        }

        return null;
    }

    /**
     * Posts the properties to the endpoint and returns the reply as one string. readLine drops
     * line breaks, so lines are joined with nothing between them. When the handler returns no
     * stream, the result is empty and no file is written.
     */
    private static String getMappingPlacemarks(String endPointReference, Properties properties) {

        InputStream inputStream = null;
        StringBuffer sb = new StringBuffer();
        try {

            inputStream = WebserviceRESTHandler.sendRequestByPost(endPointReference, properties);
            if (inputStream != null) {

                DataInputStream dis = new DataInputStream(inputStream);
                String line = null;
                try {
                    while ((line = dis.readLine()) != null) {
                        sb.append(line);
                    }
                } finally {
                    dis.close();
                }

                // The same text is saved to the fixed path that retrieveLexicon later hands to
                // read, replacing any earlier reply.
                DataOutputStream dos = new DataOutputStream(new FileOutputStream("c:\\geoFile.xml"));
                try {
                    dos.writeBytes(sb.toString());
                } finally {
                    dos.close();
                }
            }
        } catch (Exception exp) {
            // Failures are logged and give an empty answer, so the caller does not parse a file
            // that was written only in part or by an earlier lookup.
            Logger.error("Failed to retrieve geo location details from : " + endPointReference, YahooGeoCodeSearch.class);
            sb.setLength(0);
        }

        return sb.toString();
    }

    /**
     * Pulls the required information from the Contentlocation object and
     * places in into a GeoLexiconUnit
     *
     * @param filePath
     * @return
     */
    private static GeoLexiconUnit read(String filePath) {

        // Stays null unless some place detail beats the confidence threshold, and that null is
        // what the caller returns.
        GeoLexiconUnit geoUnit = null;
        boolean isConfident = false;
        try {

            FileReader fr = new FileReader(filePath);

            // Unmarshall the XML to a Contentlocation.
            Contentlocation contentlocation = null;
            try {
                contentlocation = Contentlocation.unmarshal(fr);
            } finally {
                fr.close();
            }

            Document document = contentlocation.getDocument();
            if (document != null) {
                PlaceDetails[] placeDetails = document.getPlaceDetails();
                if (placeDetails != null && placeDetails.length > 0) {
                    PlaceDetails placeDetail = null;
                    for (int i = 0; i < placeDetails.length; i++) {
                        placeDetail = placeDetails[i];
                        Place place = placeDetail.getPlace();

                        //Get the values we want
                        if (placeDetail.getConfidence() > GeoLocationConstants.GEO_YAHOO_REQUIRED_CONFIDENT) {
                            // isConfident is never reset, so once one detail passes, every later
                            // detail sets the place type, whether or not it passes itself.
                            isConfident = true;
                            // Each passing detail starts a fresh unit and drops what earlier ones
                            // set. For example, a passing Town followed by a failing State ends as
                            // GEO_STATE, and a third passing detail would replace the unit again.
                            geoUnit = new GeoLexiconUnit();
                        }
                        if (isConfident) {
                            // Types other than the five listed leave the place type unchanged.
                            if (place.getType().equalsIgnoreCase("Country")) {
                                geoUnit.setPlaceType(GeoLocationConstants.GEO_COUNTRY);
                            } else if (place.getType().equalsIgnoreCase("State")) {
                                geoUnit.setPlaceType(GeoLocationConstants.GEO_STATE);
                            } else if (place.getType().equalsIgnoreCase("Town")) {
                                geoUnit.setPlaceType(GeoLocationConstants.GEO_TOWN);
                            } else if (place.getType().equalsIgnoreCase("Suburb")) {
                                geoUnit.setPlaceType(GeoLocationConstants.GEO_SUBURB);
                            } else if (place.getType().equalsIgnoreCase("County")) {
                                geoUnit.setPlaceType(GeoLocationConstants.GEO_COUNTY);
                            }

                        }

                    }
                }
                // Extents, scope, parent name and place name come from the document as a whole,
                // not from any one place detail.
                if (isConfident) {
                    Extents extents = document.getExtents();
                    if (extents != null) {
                        Center center = extents.getCenter();
                        geoUnit.setCentriodLatitude(center.getLatitude());
                        geoUnit.setCentriodLongitude(center.getLongitude());

                        NorthEast northEast = extents.getNorthEast();
                        geoUnit.setNorthEastLatitude(northEast.getLatitude());
                        geoUnit.setNorthEastLongitude(northEast.getLongitude());

                        SouthWest southWest = extents.getSouthWest();
                        geoUnit.setSouthWestLatitude(southWest.getLatitude());
                        geoUnit.setSouthWestLongitude(southWest.getLongitude());
                    }

                    geoUnit.setYahooWoeId(document.getGeographicScope().getWoeId());

                    String parentName = document.getGeographicScope().getName();
                    // Text up to and including the first comma is cut, so "Paris, Ile-de-France,
                    // FR" becomes " Ile-de-France, FR" with its leading space. A name with no
                    // comma, or one with a comma at index 0, is kept whole.
                    if (parentName.indexOf(",") > 0) {
                        parentName = parentName.substring(parentName.indexOf(",") + 1, parentName.length());
                    }
                    geoUnit.setParentName(parentName);

                    //Get the reference name as the place name
                    geoUnit.setPlaceName(document.getReferenceList().getReference(0).getText());

                }
            }

        } catch (Exception exp) {
            // Any failure here, such as a missing file or an absent part of the reply, is logged.
            // The unit built so far, possibly only partly filled, is still returned.
            Logger.error("Failed while constructing geounit from : " + filePath, YahooGeoCodeSearch.class);
        }
        return geoUnit;
    }
}
