/*
 * Drives one indexing pass and one search as a console check, printing each hit's URL, geo
 * location string and place names. main runs doIndexing and then doSearch; doSearch hands its
 * result to printResults, which walks both result vectors through printGeoLocations. Two more
 * static helpers stand apart: one cuts a value out of a semicolon-separated mapping string, the
 * other generates model classes from a schema.
 */
package com.dalrario.search;

import com.dalrario.common.SearchFileUtils;
import com.dalrario.search.utils.GeoLexiconUnit;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.builder.SourceGenerator;

public class TextSearch {
    
    public static void main(String[] args) {
        doIndexing();
        doSearch();
    }
    
    public static void doIndexing() {
        FileIndexController.peformGeoAndOnlineIndexing("C:/Tomcat/Demo/webapps/indexedDocsSource", "C:/Magma/config/indexedGeoDocsTarget");
        System.out.println("************* Finished Indexing.............");
    }
    
    public static void doSearch() {
        // BigDecimal built from strings keeps these decimals exact; the box spans latitude 11.30
        // to 18.05 and longitude 77.00 to 78.75.
        GeoBoundBox geoBoundBox = new GeoBoundBox();                                        
                                        
        geoBoundBox.setNorthEastLatitude(new BigDecimal("18.05"));
        geoBoundBox.setNorthEastLongitude(new BigDecimal("78.75"));
        
        geoBoundBox.setSouthWestLatitude(new BigDecimal("11.30"));
        geoBoundBox.setSouthWestLongitude(new BigDecimal("77.00"));
        
        // The returned list may be null; printResults checks for that before reading it.
        SearchResultsList searchResultsList = FileSearchController.search("Airport", geoBoundBox);                
                
        printResults(searchResultsList);
        
        System.out.println("");
        System.out.println("");
        System.out.println("****** END PRINTING *******");
    }
    
    /**
     * Either vector in the list may be null and is then skipped; hits are printed before the
     * boundary lexicons.
     */
    public static void printResults(SearchResultsList searchResultsList) {
        Enumeration    enumElements;
        //Quick Testing
        if(searchResultsList != null) {
            if(searchResultsList.getSearchOutputs() != null) {
                enumElements = searchResultsList.getSearchOutputs().elements();        
                SearchFileOutput fileOut = null;
                System.out.println("");
                System.out.println("");
                System.out.println("***** START PRINTING ...........");
                
                while(enumElements.hasMoreElements()) {
                    // Every element must be a SearchFileOutput, or the cast throws
                    // ClassCastException.
                    fileOut = (SearchFileOutput) enumElements.nextElement();
                    
                    System.out.println("");
                    // The units vector is printed through Vector's toString, so this shows each
                    // unit's own toString, or null when none were added.
                    System.out.println("URL=" + fileOut.getUrl() + " :: AllGeoCodeLocations: " + fileOut.getGeoCodeLocations() +
                                       " :: GeoCodePositions: " + fileOut.getGeoLexiconUnits()) ;
                    
                    printGeoLocations(fileOut.getGeoLexiconUnits());                    
                }
            } // end of if(searchResultsList.getSearchOutputs() != null)
            
            if(searchResultsList.getGeoBoundaryLexicons() != null) {
                System.out.println("");
                System.out.println("");
                System.out.println("Printin...Complete.");
                
                printGeoLocations(searchResultsList.getGeoBoundaryLexicons());            
            }
        }
    }
    
    /**
     * Prints one line per unit with its place name only; a null vector prints nothing, and each
     * element must be a GeoLexiconUnit.
     */
    private static void printGeoLocations(Vector vecGeoLocations) {
        GeoLexiconUnit geoUnit = null;
        if(vecGeoLocations != null) {
            Enumeration    enumLocations = vecGeoLocations.elements();
            
            while(enumLocations.hasMoreElements()) {
                geoUnit = (GeoLexiconUnit) enumLocations.nextElement();
                System.out.println("    Geo Place:  "+ geoUnit.getPlaceName());
            }
        }
    }
    
    private static String filterForLocation(String sourceString, String filterString) {
        String mapString = null;
        
        if(sourceString != null && sourceString.trim().length() > 0 && filterString != null && filterString.trim().length() > 0) {
            int startIndex = SearchFileUtils.ignoreCaseIndexOf(sourceString, filterString, -1);
            if(startIndex > -1) {
                // The value starts one character past the match, skipping the '=' separator, and
                // ends at the next ';'; for source "Pune=c_lat=18;" and filter "Pune" matched at 0
                // this gives substring(5, 13), which is "c_lat=18". A match with no later ';'
                // makes substring throw.
                mapString = sourceString.substring(startIndex + filterString.length() + 1, sourceString.indexOf(";", startIndex));
            }
        }
        return mapString;
    }
    
    public static void generateModels() {
        try {
            SourceGenerator srcGen =  new SourceGenerator();
            // Castor's SourceGenerator writes Java classes for the fixed schema file into the
            // com.dalrario.search.model package.
            srcGen.generateSource(
                                  "C:\\Documents and Settings\\Administrator\\My Documents\\Google Talk Received Files\\YahooPlacemaker1.xsd",
                                  "com.dalrario.search.model"
                                  );
            System.out.println("Completed..");
        } catch(Exception exp) {
            System.out.println(exp);
        }
    }
}
