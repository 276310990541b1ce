/*
 * Base for place lexicons. load reads a file with one place name per line, asks the locator from
 * GeoCodeSearchManagerFactory for a GeoLexiconUnit for each, and keeps the hits in places, keyed
 * by the upper-cased name. doesExist and getPlace look names up in that table, and
 * searchForCompoundWords runs them over adjacent pairs and triples of tokens. Subclasses supply
 * resolveContention and the rest of IGeoLexiconFileParser.
 */
package com.dalrario.search.utils;

import com.enterprisehorizons.util.ArrayUtils;
import com.enterprisehorizons.util.FileUtils;
import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.enterprisehorizons.utils.StringFunctions;
import com.dalrario.common.SearchConstants;
import com.dalrario.search.GeoCodeSearchLocator;
import com.dalrario.search.GeoCodeSearchManagerFactory;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public abstract class GeoLexiconBase implements IGeoLexiconFileParser
{

    /**
     * Maps an upper-cased place name to its unit. It is null until load runs, so lookups before
     * that find nothing.
     */
    private Hashtable<String, GeoLexiconUnit> places = null;

    /**
     * Holds the second word of each two-word place name loaded, in its original case; null until
     * the first such name.
     */
    private Vector<String> compoundWords = null;

    /**
     * The key must match exactly, including case, so callers pass upper-cased text: "DELHI"
     * matches but "Delhi" does not.
     */
    public boolean doesExist(String placeName)
    {

        if (places == null || placeName == null)
            return false;
        return places.containsKey(placeName);
    }

    public GeoLexiconUnit getPlace(String placeName)
    {

        if (places == null || placeName == null)
            return null;
        return places.get(placeName);
    }

    /**
     * Calling load again adds to the same table, and a name seen twice keeps the later unit. Names
     * the locator cannot resolve are left out.
     */
    public void load(String filename)
    {
        String content = null;
        try
        {
            content = FileUtils.getContent(filename, false);
        }
        catch (IOException e)
        {

            System.out.println("Exception while loading property file: " + filename);
            Logger.error("Unable to load lexicons repository [" + filename + "]", GeoLexiconBase.class);
            return;
        }
        if (content == null)
        {
            Logger.error("No entries found in lexicons repository [" + filename + "]", GeoLexiconBase.class);
            return;
        }

        String[] placeTags = StringUtils.split(content, '\n');
        if (placeTags == null)
        {
            Logger.error("No entries found in lexicons repository [" + filename + "]", GeoLexiconBase.class);
            return;
        }

        if (places == null)
            places = new Hashtable<String, GeoLexiconUnit>();

        GeoCodeSearchLocator geoCodeSearch = GeoCodeSearchManagerFactory.createInstance();
        if (geoCodeSearch != null)
        {
            // One exception from the locator ends the loop: names already stored stay, and the
            // rest of the file is skipped.
            try
            {
                String placeName = null;
                for (int i = 0; i < placeTags.length; i++)
                {
                    placeName = placeTags[i].trim();
                    GeoLexiconUnit geoUnit = geoCodeSearch.retrieveLexicon(placeName);
                    if (geoUnit != null)
                    {
                        places.put(placeName.toUpperCase(), geoUnit);
                        // Only names containing a space feed compoundWords. For example "New
                        // Delhi" adds "Delhi", while a three-word name adds nothing because
                        // getCompoundWords needs exactly two parts.
                        if (StringUtils.contains(placeName.toUpperCase(), " "))
                        {
                            if (compoundWords == null)
                                compoundWords = new Vector<String>();
                            String compounds[] = getCompoundWords(placeName);
                            if (compounds != null)
                                compoundWords.add(compounds[0]);
                        }
                    }
                }
            }
            catch (Exception exp)
            {
                System.out.println(exp);
            }
        }
        placeTags = null;
        System.out.println("compound words: " + compoundWords);
        System.out.println("places: " + places);
    }

    /**
     * Returns a one-element array with the second word. It returns null when the text is blank or
     * does not split into exactly two parts.
     */
    private String[] getCompoundWords(String compound)
    {
        if (StringUtils.isNull(compound))
            return null;
        String compounds[] = StringUtils.split(compound, ' ');
        if (compounds == null)
            return null;
        if (compounds.length != 2)
            return null;
        // find the interesting part.
        return new String[] { compounds[1] };
    }

    private boolean isCompound(String compound)
    {
        return compoundWords.contains(StringUtils.condense(compound));
    }

    public abstract String resolveContention(String placeName);

    public GeoLexiconUnit[] parse(String[] tokens)
    {
        GeoLexiconUnit geoLexiconUnits[] = new GeoLexiconUnit[0];
        GeoLexiconUnit geoLexiconUnit = parse2Unit(tokens);
        // Add to the units.
        geoLexiconUnits = (GeoLexiconUnit[]) ArrayUtils.add(geoLexiconUnits, geoLexiconUnit);
        return geoLexiconUnits;
    }

    public GeoLexiconUnit parse2Unit(String stream)
    {
        if (stream == null)
            return null;
        return parse2Unit(StringFunctions.splitAt(stream, ' '));
    }

    /**
     * Checks each pair of adjacent tokens against the lexicon.
     * 
     * @param tokens
     * @return always null
     */
    public GeoLexiconUnit parse2Unit(String tokens[])
    {
        if (tokens == null)
            return null;
        // Atleast two elements present.
        for (int i = 1; i < tokens.length; i++)
        {
            // No check. Test everything.
            String place = tokens[i - 1] + ' ' + tokens[i];
            // Check if the lexicon has this.
            doesExist(place);
        }

        return null;
    }

    /**
     * @param tokens
     * @param compoundSearchType
     *            whether for two word or three words.
     * @return places array of places.
     */
    public Vector searchForCompoundWords(String[] tokens, int compoundSearchType)
    {

        // Returns null, not an empty Vector, when tokens is null or no phrase matches. Each pair
        // of neighbouring tokens is tried; with COMPOUND_THREE_WORDS each triple ending at the
        // current token is tried too. For ["NEW","YORK","CITY"], i=1 tests "NEW YORK", and i=2
        // tests "YORK CITY" and then "NEW YORK CITY". Every match is appended, so overlapping
        // phrases can both appear.
        if (tokens == null)
            return null;

        Vector geoLexiconUnits = null;
        GeoLexiconUnit geoLexiconUnit = null;
        // Atleast two elements present.
        String place = null;
        for (int i = 1; i < tokens.length; i++)
        {
            // No check. Test everything.
            place = tokens[i - 1] + ' ' + tokens[i];
            if (doesExist(place))
            {
                if (geoLexiconUnits == null)
                    geoLexiconUnits = new Vector();

                try
                {
                    geoLexiconUnit = getPlace(place);
                }
                catch (Exception exp)
                {
                }

                if (geoLexiconUnit != null)
                    geoLexiconUnits.add(geoLexiconUnit);

            }

            // 3 - search for three word places as well.
            if (compoundSearchType != SearchConstants.COMPOUND_THREE_WORDS)
                continue;

            // Now if it is three words, check if array's are long enough.
            if (i <= 1)
                continue;

            place = tokens[i - 2] + ' ' + tokens[i - 1] + ' ' + tokens[i];

            if (doesExist(place))
            {
                if (geoLexiconUnits == null)
                    geoLexiconUnits = new Vector();

                try
                {
                    geoLexiconUnit = getPlace(place);
                }
                catch (Exception exp)
                {
                }

                if (geoLexiconUnit != null)
                    geoLexiconUnits.add(geoLexiconUnit);
            }

        }
        return geoLexiconUnits;
    }

}
