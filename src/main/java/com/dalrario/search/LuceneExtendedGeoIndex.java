package com.dalrario.search;

import com.enterprisehorizons.util.FileUtils;
import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.common.SearchConstants;
import com.dalrario.search.utils.CompositeLexicon;
import com.dalrario.search.utils.GeoLexiconBase;
import com.dalrario.search.utils.GeoLexiconUnit;
import com.dalrario.stas.config.GenericConfigurationManager;

import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * @description   This class is for creating lucene search index for creating
 *                a lucene document and also enhancing the geocode capabilities
 *                by indexing the locations in the document.
 */
public class LuceneExtendedGeoIndex {        
    /**
     * Shared by all instances and filled once, on the first use that finds the file, by
     * loadStopWords. Entries are upper-cased, so lookups must upper-case too.
     */
    private static Vector stopGeoCodes = null;
    
    /**
     * This method indexes any geo-based locations of the document and 
     * adds this index as an extra field to the lucene document.
     * @param luceneDocument Lucene Document that contains the content for generating index
     */
    public void doLocationBaseIndex(Document luceneDocument) {
        String  geoCodeLocations = "";
        
        if(luceneDocument != null) {    
            // Stop words are loaded lazily, once per class rather than once per document.
            if(stopGeoCodes == null) {
                loadStopWords();
            }
        
            String docContent = luceneDocument.get("contents");
            HashMap geoMappings = null;
                   
            if(docContent != null) {                
                
                String[] docSplitByEachLine; // contains content split by each line

                String eachLine = null;
                
                // Shared across all lines of one document, so a phrase is looked up at most once
                // per document.
                Vector geoLocations = new Vector();
                
                String compoundSearch = null;
                
                int maxSearchCompoundWords = -1;
                
                try {
                    // A missing or non-numeric property leaves -1, which the loop below turns into
                    // the default of 3.
                    compoundSearch = GenericConfigurationManager.getInstance().getProperty("search", "maxCompoundSearchType").trim();
                    maxSearchCompoundWords = Integer.parseInt(compoundSearch);
                } catch(Exception exp) {
                    //Ignore
                }
                                    
                // Get the content split by each line
                docSplitByEachLine = StringUtils.split(docContent, "\r");
                
                if(docSplitByEachLine != null) {
                    // Now get each line and decide whether that line contains
                    // any geo-coded-able locations else skip it.
                    for(int i = 0; i < docSplitByEachLine.length; i++) {
                        eachLine = docSplitByEachLine[i];
                                           
                        if(eachLine != null) {
                            // Any value below 1 becomes 3. Only 1, 2 and 3 have distinct effects
                            // in appendLineGeoMappings.
                            if(maxSearchCompoundWords < 1) {
                                maxSearchCompoundWords = SearchConstants.COMPOUND_DEFAULT_SEARCH_TYPE;
                            }
                            
                            // geoMappings is threaded through every line so all hits accumulate in
                            // a single string.
                            geoMappings = appendLineGeoMappings(eachLine, geoLocations, maxSearchCompoundWords, geoMappings);                            
                        } // end of if(eachLine != null)                    
                    }
                    
                } // end of if(docSplitByEachLine != null)
                
                if(geoMappings != null && geoMappings.size() > 0) {
                    // The value is a series of "place=c_lat=..#..;" entries, each ending in ';'.
                    String geoLocationMap = (String) geoMappings.get("constGeoLocationMapping");
                    if(geoLocationMap != null && geoLocationMap.trim().length() > 0) {                        
                        System.out.println("======>> " + luceneDocument.get("path") + "   GeoCodePositions: " + geoLocationMap);                                                                    
                        luceneDocument.add(new Field("geoCodeLocations", geoLocationMap, Field.Store.YES,  Field.Index.ANALYZED));
                    }                    
                }                                
            } // end of if(docContent != null)
        }
    }

    /**
     * This method is for extracting the geolocational words in the given line
     * and determines whether such a location exists in the spatial lexicons or
     * not. If exists then its geo position mapping is appended to the
     * geo mappings.
     * @param eachLine String containing text body
     * @param geoLocations vector any previous geo locations that has been added
     * @param compoundSearchType Compound type using which the searching has to be done
     * @param geoMappings mappings object to which geo positions are appended
     * @return HashMap Object that contains geo locations
     */
    private static HashMap appendLineGeoMappings(String eachLine, Vector geoLocations,                                             
                                           int compoundSearchType, HashMap geoMappings) {
                        
        String[] docSplitByEachWord = StringUtils.split(eachLine, " ");
                        
        // If the split yields nothing, the whole line is treated as a single word.
        if(docSplitByEachWord == null) {
            docSplitByEachWord = new String[1];
            docSplitByEachWord[0] = eachLine;
        }
                        
        // With no handlers, the mappings are returned unchanged.
        Hashtable hashHandlers = CompositeLexicon.getInstance().getHandlers();
        
        if(hashHandlers != null) {
        
            Enumeration enumKeys = hashHandlers.keys();
        
            String key = null;
        
            GeoLexiconBase lexiconBase = null;
            
            String place = null;
            
            // A phrase is recorded in geoLocations after its first attempt. So it is tried only
            // against the first handler that reaches it, in the Hashtable's unspecified key order.
            while(enumKeys.hasMoreElements()) {
                key = (String) enumKeys.nextElement();
                
                if(key != null && key.trim().length() > 0) {
                                
                    lexiconBase =  (GeoLexiconBase) hashHandlers.get(key);
                
                    if(lexiconBase != null) {
                    // Look up single words and, depending on the compound type,
                    // two and three word phrases
                        for(int i = 0; i < docSplitByEachWord.length; i++) {
                            place = docSplitByEachWord[i];
                            
                            geoMappings = searchAndAppend(place, geoMappings, geoLocations, lexiconBase);
                                                                                      
                            
                            if(compoundSearchType != SearchConstants.COMPOUND_SINGLE_WORDS && i > 0) {
                                place = docSplitByEachWord[i - 1] + ' ' + docSplitByEachWord[i];                                
                                
                                geoMappings = searchAndAppend(place, geoMappings, geoLocations, lexiconBase);                                
                            }                            
                            
                            if(compoundSearchType == SearchConstants.COMPOUND_THREE_WORDS && i > 1) {
                                place = docSplitByEachWord[i - 2] + ' ' + docSplitByEachWord[i - 1] + ' ' + docSplitByEachWord[i];                            
                                
                                geoMappings = searchAndAppend(place, geoMappings, geoLocations, lexiconBase);                                
                            }
                            
                        }                    
                    }
                }            
            }
                        
            return geoMappings;
        } // end of if(hashHandlers != null)
        
        return geoMappings;
    }
    
    /**
     * Appends "mapping;" to the accumulated string when the place resolves. The place is recorded
     * as tried even when it does not resolve, so later occurrences are skipped. Stop-listed places
     * are neither looked up nor recorded. The map is created only on the first hit, so it stays
     * null while nothing resolves.
     */
    private static HashMap searchAndAppend(String place, HashMap geoMappings, Vector geoLocations, GeoLexiconBase lexiconBase) {
        String prevGeoPositionURI = null;
        
        String geoPositionURI = null;
        
        // Filtering comes before the duplicate check, so "Paris," and "Paris" count as the same
        // place.
        place = filterForAnySpecialChars(place);
        
        // For repeated search of same place name inside one document. With no stop words file the
        // list stays null and no word is a stop word.
        if((stopGeoCodes != null && stopGeoCodes.contains(place.toUpperCase())) || (geoLocations.contains(place.toUpperCase()))) {
            // Loop next
            return geoMappings;
        }
        
        geoPositionURI = getGeoPositionMapping(place, lexiconBase);
        
        if(geoPositionURI != null) {        
            if(geoMappings != null) {
                prevGeoPositionURI = (String) geoMappings.get("constGeoLocationMapping");                
            }
            
            if(prevGeoPositionURI == null) {
                prevGeoPositionURI = "";
            }
            // For example, "" plus "Paris=c_lat=1#..." gives "Paris=c_lat=1#...;". The next hit is
            // appended after that ';'.
            prevGeoPositionURI = prevGeoPositionURI + geoPositionURI + ";";
                
            if(geoMappings == null) {
                geoMappings = new HashMap();                                            
            }
                            
            geoMappings.put("constGeoLocationMapping", prevGeoPositionURI);
        }
        
        geoLocations.add(place.toUpperCase());                
        
        return geoMappings; 
    }

    /**
     * Builds "place=/search/GoogleEarth.jsp?lat=..&long=.." from the centroid. Returns null when
     * the place is not in the lexicon or the lookup throws.
     */
    private static String getGeoMapURL(String placeName, GeoLexiconBase lexiconBase) {
        String mapURL = null;
        
        //Get google point for place name         
            
        GeoLexiconUnit geoLexiconUnit = null;
                        
        // Lexicon keys are looked up upper-cased; the original casing is kept only in the output.
        if(lexiconBase.doesExist(placeName.toUpperCase())) {
            try {                            
                geoLexiconUnit = lexiconBase.getPlace(placeName.toUpperCase());
            } catch(Exception exp) {
                //Ignore as we are not printing errors here
            }
        }               
        
        if(geoLexiconUnit != null) {                            
            // Place was found in the lexicon, now create
            // a URL that can be used by the Google Maps
            mapURL = placeName + "=/" + "search" + "/" + "GoogleEarth.jsp" + "?" +
                            "lat=" + geoLexiconUnit.getCentriodLatitude() +
                            "&long=" + geoLexiconUnit.getCentriodLongitude();                                                 
        } 
                
        return mapURL;
    }
    
    /**
     * Builds "place=c_lat=a#c_long=b#ne_lat=c#ne_long=d#sw_lat=e#sw_long=f" from the centroid and
     * the two box corners. For example, centroid 1,2, north-east 3,4 and south-west 5,6 give
     * "Paris=c_lat=1#c_long=2#ne_lat=3#ne_long=4#sw_lat=5#sw_long=6". Returns null when the place
     * is absent or the lookup throws, so the place is silently skipped.
     */
    private static String getGeoPositionMapping(String placeName, GeoLexiconBase lexiconBase) {
        String mapURL = null;
        
        //Get google point for place name
        
            
        GeoLexiconUnit geoLexiconUnit = null;
                        
        if(lexiconBase.doesExist(placeName.toUpperCase())) {
            try {                            
                geoLexiconUnit = lexiconBase.getPlace(placeName.toUpperCase());
            } catch(Exception exp) {
                //Ignore as we are not printing errors here
            }
        }
        
        if(geoLexiconUnit != null) {                            
            mapURL = placeName + "=" +
                            "c_lat=" + geoLexiconUnit.getCentriodLatitude() + "#" +                                
                            "c_long=" + geoLexiconUnit.getCentriodLongitude() + "#" +
                            "ne_lat=" + geoLexiconUnit.getNorthEastLatitude() + "#" +                                
                            "ne_long=" + geoLexiconUnit.getNorthEastLongitude() + "#" +
                            "sw_lat=" + geoLexiconUnit.getSouthWestLatitude() + "#" +                                
                            "sw_long=" + geoLexiconUnit.getSouthWestLongitude();
        } 
        
        return mapURL;
    }
    
    /**
     * Drops each listed character and keeps everything else, including '.', '-', '/', quotes and
     * digits. Removing '=' and '#' keeps them out of the place-name part of the mapping, where
     * they act as separators. Empty input returns "".
     */
    private static String filterForAnySpecialChars(String sourceString) {
        StringBuilder builder;
        char aChar;
        StringCharacterIterator iterator; // iterator over content
        
        builder = new StringBuilder();
                
        //Set iterator to first position for this String
        iterator = new StringCharacterIterator(sourceString);
        
        aChar = iterator.current();
        
        // For an empty string, current() is already DONE, so the loop body never runs.
        while(aChar != CharacterIterator.DONE){
          if((aChar == '<') || (aChar == '>') || (aChar == '\\') || (aChar == '(')
              || (aChar == ')') || (aChar == ',') || (aChar == '{') || (aChar == '}')
              || (aChar == '!') || (aChar == '|') || (aChar == '@') || (aChar == '#')
              || (aChar == '$') || (aChar == '%') || (aChar == '^') || (aChar == '&')
              || (aChar == '*') || (aChar == '=')) {
            // Ignore if any of these special characters are found in the input string
          }
          else {
            //the char is not a special one
            //add it to the result
            builder.append(aChar);
          }
          //go after next character
          aChar = iterator.next();
        }  
        
        return builder.toString();
    }
    
    /**
     * Loads stopwords from the configured geo stop words file
     */
    private static void loadStopWords() {
        String content = null; // entire file content
        String[] stopTags = null; // terms stored in lexicon store
        String geoStopWordsFile = null;
                
        geoStopWordsFile = GenericConfigurationManager.getInstance().getProperty("search", "geoStopWordsFilePath");
        
        if(geoStopWordsFile == null) {
            geoStopWordsFile = "C:/Magma/data/stopwords.lexicon";
        }
        
        try {
            // Reading entire content of a lexicon store
            content = FileUtils.getContent(geoStopWordsFile, false);            
        } catch(IOException exp) {
            Logger.error("Unable to load stop words from lexicon repository [" + geoStopWordsFile + "]", GeoCodeAnalyser.class);
            return;
        }
        
        if(content == null) {
            Logger.error("No entries found in lexicons repository [C:/Magma/data/stopwords.lexicon]", GeoCodeAnalyser.class);
            return;
        }
                          
        // Splitting content by new line
        stopTags = StringUtils.split(content, '\n');
        
        if(stopTags == null) {
            Logger.error("No entries found in lexicons repository [C:/Magma/data/stopwords.lexicon]", GeoCodeAnalyser.class);
            return;
        }
        
        // Guards against replacing the list, so a second call would append to it.
        if(stopGeoCodes == null) {
            stopGeoCodes = new Vector(); 
        }
        
        // If adding throws partway through, entries already added are kept and the rest are
        // skipped.
        try {
            String stopName = null;
            for(int i = 0; i < stopTags.length; i++) {
                stopName = stopTags[i];
                stopGeoCodes.add(stopName.toUpperCase());
            }
        } catch(Exception exp) {
            Logger.error("Error occured during loading of geocode stopwords: "+ exp, GeoCodeAnalyser.class);
        }
        
        stopTags = null;
    }    
}
