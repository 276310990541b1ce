package com.dalrario.search;

import java.util.Vector;

/**
 * TextSearch reads searchOutputs as SearchFileOutput and geoBoundaryLexicons as GeoLexiconUnit
 * elements. Both stay null until set, so readers check for null.
 */
public class SearchResultsList {
    private Vector searchOutputs = null;
    private Vector geoBoundaryLexicons = null;
    
    /**
     * @return Returns the searchOutputs.
     */
    public Vector getSearchOutputs() {
        return searchOutputs;
    }
    
    /**
     * @param searchOutputs The searchOutputs to set.
     */
    public void setSearchOutputs(Vector searchOutputs) {
        this.searchOutputs = searchOutputs;
    }
    
    /**
     * @return Returns the geoBoundaryLexicons.
     */
    public Vector getGeoBoundaryLexicons() {
        return geoBoundaryLexicons;
    }
    /**
     * @param geoBoundaryLexicons The geoBoundaryLexicons to set.
     */
    public void setGeoBoundaryLexicons(Vector geoBoundaryLexicons) {
        this.geoBoundaryLexicons = geoBoundaryLexicons;
    }
    
}
