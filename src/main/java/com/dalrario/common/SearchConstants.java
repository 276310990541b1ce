/*
 * Gathers string tokens, configuration and field names, and compound-word search limits used
 * across the search code.
 */
package com.dalrario.common;

public class SearchConstants {
	public static final String DASH = "-";
	public static final String EQUALS_TO = "=";
	public static final String HASH ="#";
	public static final String OPENING_BRACKET = "(";
	public static final String CLOSING_BRACKET = ")";
	public static final String LOGGING_REFERENCE = "SearchEngineLog";
	public static final String LEXICONS_ENTRIES = "lexicons.properties";
	public static final String LEXICONS = "lexicons";
	public static final String KEYWORD = "keyword";
    public static final String AUTHOR = "Author";
    public static final String CONTENT = "contents";
    public static final String FILENAME = "filename";
    
    /**
     * Each compound level's value equals its word count, so 2 means two words.
     */
    public static final int COMPOUND_SINGLE_WORDS = 1;
    public static final int COMPOUND_TWO_WORDS = 2;
    public static final int COMPOUND_THREE_WORDS = 3;
    
    public static final String COMPOUND_SEARCH_TYPE = "maxCompoundSearchType";
    
    /**
     * The default is defined through COMPOUND_THREE_WORDS, so changing that constant also changes
     * the default.
     */
    public static final int COMPOUND_DEFAULT_SEARCH_TYPE = COMPOUND_THREE_WORDS;


}
