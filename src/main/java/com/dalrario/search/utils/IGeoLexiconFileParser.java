package com.dalrario.search.utils;

/**
 * A parser that yields geographic units from one stream or from several. GeoLexiconBase supplies
 * the array form.
 */
public interface IGeoLexiconFileParser extends ILexiconFileParser
{
    GeoLexiconUnit[] parse(String stream);

    GeoLexiconUnit[] parse(String streams[]);

    /**
     * Gets the longitudeField attribute of the IGeoLexiconFileParser object
     * 
     * @return The longitudeField value
     */
    String getLongitudeField();

    /**
     * Gets the latitudeField attribute of the IGeoLexiconFileParser object
     * 
     * @return The latitudeField value
     */
    String getLatitudeField();
}
