package com.dalrario.search.utils;

import com.enterprisehorizons.magma.models.util.Coordinate;

/**
 * File structure and interpretation standards.
 */
public interface ILexiconFileParser
{
    /**
     * Gets the fields of the file.
     * 
     * @return The fields value
     */
    String[] getFields();

    /**
     * Gets the key values field name to decide on the key in the unit.
     */
    String getLexiconKey();

    /**
     * GeoLexiconBase does not implement this, so each concrete lexicon subclass must.
     */
    Coordinate getCoordinate();

    /**
     * Parses the supplied stream.
     */
    Object parse(String stream);
}
