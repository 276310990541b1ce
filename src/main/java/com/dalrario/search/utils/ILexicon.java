package com.dalrario.search.utils;

import java.io.IOException;

/**
 * Interface of the Geolexicon.
 */
public interface ILexicon
{
    /**
     * Takes no argument. It is distinct from GeoLexiconBase.load(String).
     */
    void load() throws IOException;

    /**
     * @param unitKey
     *            the unit identifier key.
     */
    boolean isUnit(String unitKey);
}
