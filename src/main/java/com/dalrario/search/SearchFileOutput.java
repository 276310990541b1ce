package com.dalrario.search;

import com.dalrario.search.utils.GeoLexiconUnit;

import java.util.Vector;

/**
 * @description   This class is used to store file content of the indexed file.
 */
public class SearchFileOutput{
    private String title;
    private String url;
    private String summary;
    private String author;
    private String filteredSummary;
    private String contents;
    private String highlightContent;
    // URL that contains the map location of the geo code found inside this document.
    private String mapURL; 
    private String autoCompleteString;
    private String geoCodeLocations;
    
    // Collection which contains Geo Place Names of this document
    // GeoLexiconUnit
    private Vector  geoLexiconUnits;
    
    /**
     * @return Returns the author.
     */
    public String getAuthor() {
        return author;
    }
    /**
     * @param author The author to set.
     */
    public void setAuthor(String author) {
        this.author = author;
    }
    /**
     * @return Returns the title.
     */
    public String getTitle() {
        return title;
    }
    /**
     * @param title The title to set.
     */
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * @return Returns the url.
     */
    public String getUrl() {
        return url;
    }
    /**
     * @param url The url to set.
     */
    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * @return Returns the summary.
     */
    public String getSummary() {
        return summary;
    }
    /**
     * @param summary The summary to set.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }
    
    /**
     * @return Returns the contents.
     */
    public String getContents() {
        return contents;
    }
    /**
     * @param contents The contents to set.
     */
    public void setContents(String contents) {
        this.contents = contents;
    }
    /**
     * @return Returns the highlightContent.
     */
    public String getHighlightContent() {
        return highlightContent;
    }

    /**
     * @return Returns the AutoCompleteString.
     */
    public String getAutoCompleteString() {
        return autoCompleteString;
    }
    /**
     * @param autoCompleteString string that will be used for completing 
     * the search entry
     */
    public void setAutoCompleteString(String autoCompleteString) {
        this.autoCompleteString = autoCompleteString;
    }

    

    public void setHighlightContent(String highlightContent) {
        this.highlightContent = highlightContent;
    }

    /**
     * @return Returns the mapURL.
     */
    public String getMapURL() {
        return mapURL;
    }
    /**
     * @param mapURL The mapURL to set.
     */
    public void setMapURL(String mapURL) {
        this.mapURL = mapURL;
    }
    
    
    public String getGeoCodeLocations() {
        return geoCodeLocations;
    }
    
    public void setGeoCodeLocations(String geoCodeLocations) {
        this.geoCodeLocations = geoCodeLocations;
    }
    /**
     * @return Returns the filteredSummary.
     */
    public String getFilteredSummary() {
        return filteredSummary;
    }
    /**
     * @param filteredSummary The filteredSummary to set.
     */
    public void setFilteredSummary(String filteredSummary) {
        this.filteredSummary = filteredSummary;
    }

    /**
     * @return Returns the geoLexiconUnits.
     */
    public Vector getGeoLexiconUnits() {
        // Returns the live vector, not a copy, so changes made by callers are seen here.
        return geoLexiconUnits;
    }
    
    /**
     * @param geoLexiconUnits The geoLexiconUnits to set.
     */
    public void setGeoLexiconUnits(Vector geoLexiconUnits) {
        this.geoLexiconUnits = geoLexiconUnits;
    }
    
    
    /**
     * Creates the vector on first add, so callers need not initialize it.
     */
    public void addGeoLexiconUnit(GeoLexiconUnit geoLexiconUnit) {
        if(geoLexiconUnits == null) {
            geoLexiconUnits = new Vector();
        }
        
        geoLexiconUnits.add(geoLexiconUnit);
    }
    
    /**
     * Two outputs are equal when this url is non-null and equals the other's url; all other fields
     * are ignored. This lets Vector.contains find an output with the same url. Any other type
     * falls back to identity.
     */
    public boolean equals(Object obj) {
        if(obj instanceof SearchFileOutput) {
            if(url != null && url.equals(((SearchFileOutput)obj).getUrl())) {
                return true;
            } else {
                return false;
            }
            
        } else {
            return super.equals(obj);
        }
    }
    
}
