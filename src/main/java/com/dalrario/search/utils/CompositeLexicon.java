/*
 * Holds one shared set of place lexicons, loaded once from the classpath resource
 * lexicons.properties. getInstance creates the single object on first use, and its constructor
 * runs load. load reads the "lexicons" list and resolves each listed name to a "file;class"
 * definition. loadLexicon then creates that GeoLexiconBase subclass, lets it read its file and
 * stores it in handlers under the class name. Problems are logged and the entry skipped, so one
 * bad entry does not stop the rest.
 */
package com.dalrario.search.utils;

import com.enterprisehorizons.util.ArrayUtils;
import com.enterprisehorizons.util.FileUtils;
import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class CompositeLexicon
{
    /**
     * The shared instance; null until the first getInstance call.
     */
    private static CompositeLexicon lexiconLoader = null;

    /**
     * Maps a handler class name to its loaded lexicon. It stays null when no definition passes the
     * checks in load, so getHandlers can return null.
     */
    private Hashtable<String, GeoLexiconBase> handlers = null;
    
    private Hashtable<String, GeoLexiconUnit[]> contentions = null;

    private CompositeLexicon()
    {
        load();
    }

    public Hashtable<String, GeoLexiconBase> getHandlers()
    {
        return handlers;
    }

    /**
     * The first call does all loading, including reading every lexicon file. Later calls return
     * the same object and never reload.
     */
    public static CompositeLexicon getInstance()
    {
        if (lexiconLoader == null)
            lexiconLoader = new CompositeLexicon();
        return lexiconLoader;
    }

    private static void loadPropertyValue(String value, Hashtable<String, String> table) throws IOException
    {
        String valuePairs[] = StringUtils.split(value, ';');

        // Just a check for two divisions.
        if (ArrayUtils.getLength(valuePairs) != 2)
            return;
        // Just a safety check for the following statement's Null Pointer safety
        if (valuePairs[0] == null)
            return;

        ILexiconFileParser loaderInstance = null;
        // Safely get the Handler unit.
        try
        {
            loaderInstance = (ILexiconFileParser) Class.forName(valuePairs[0]).newInstance();
        }
        catch (Exception e)
        {
            Logger.error(e.getLocalizedMessage(), CompositeLexicon.class);
            return;
        }

        // Some other safety check.
        if (valuePairs[1] == null)
            return;

        // Try loading the file.
        String content = null;
        content = FileUtils.getContent(valuePairs[1], true);
        // Verify if the logic in the Handler unit asks for a specific
        // format in its content.
        String keyTags[] = loaderInstance.getFields();
        if (keyTags == null)
            return;

        if (content != null)
            StringUtils.splitAt(content, '\n');
    }

    /**
     * constructs[0] is the file name and constructs[1] the class name, which needs a no-argument
     * constructor. Because the key is the class name, two entries naming the same class keep only
     * the last one loaded. Any failure, including a class that is not a GeoLexiconBase, is logged
     * and the entry is skipped.
     */
    private void loadLexicon(String[] constructs)
    {

        String filename = constructs[0];
        String className = constructs[1];
        try
        {
            GeoLexiconBase base = (GeoLexiconBase) Class.forName(className).newInstance();
            base.load(filename);
            handlers.put(className, base);
        }
        catch (Exception e)
        {
            System.out.println("Exception while loading property file: " + filename);
            Logger.info("Error loading File [" + filename + "]", CompositeLexicon.class);
        }

    }

    private void load()
    {

        Properties properties = new Properties();
        try
        {
            String lexiconEntries = "lexicons.properties";
            InputStream inputStream = CompositeLexicon.class.getClassLoader().getResourceAsStream(lexiconEntries);
            // A missing resource is reported like an unreadable one.
            if (inputStream == null)
                throw new FileNotFoundException(lexiconEntries);
            try
            {
                properties.load(inputStream);
            }
            finally
            {
                inputStream.close();
            }
        }
        catch (IOException e)
        {
            Logger.info("Unable to load lexicons repository [lexicons]", CompositeLexicon.class);
            return;
        }
        // Example: lexicons=world;india with world=world.txt;a.b.WorldLexicon loads world.txt
        // through WorldLexicon, while india, having no definition, is only logged.
        String valueString = properties.getProperty("lexicons");
        String[] values = StringUtils.split(valueString, ';');
        if (ArrayUtils.getLength(values) == 0)
            return;

        // If we are here, there is something to get.
        for (int i = 0; i < values.length; i++)
        {
            // Just a check.
            if (StringUtils.isNull(values[i]))
                continue;

            // Try and get the value for this entry.
            Hashtable<String, GeoLexiconBase> table = new Hashtable<String, GeoLexiconBase>();
            String valuePair = null;
            // The listed name is condensed before lookup, so the property key must match its
            // condensed form.
            valuePair = properties.getProperty(StringUtils.condense(values[i]));
            if (valuePair == null)
            {
                Logger.info("No definition found for [" + values[i] + "]", CompositeLexicon.class);
                continue;
            }

            // 0 - file name or uri; 1 - handler class name.
            String constructs[] = StringUtils.split(valuePair, ';');

            // Could there be a error with the definition?
            if (ArrayUtils.getLength(constructs) < 2)
            {
                Logger.info("Syntax Error in [" + valuePair + "]", CompositeLexicon.class);
                continue;
            }
            // These components are enough to load the corresponding lexicon.
            if (getHandlers() == null)
                handlers = new Hashtable<String, GeoLexiconBase>();

            loadLexicon(constructs);

        }
    }

    public static void main(String args[])
    {

        getInstance();
        Hashtable hashHandlers = getInstance().getHandlers();
        if (hashHandlers != null)
        {
            Enumeration enumKeys = hashHandlers.keys();
            String key = null;
            GeoLexiconBase lexiconBase = null;
            GeoLexiconUnit geoUnit = null;
            while (enumKeys.hasMoreElements())
            {
                key = (String) enumKeys.nextElement();
                if (key == null || key.trim().length() <= 0)
                    continue;
                lexiconBase = (GeoLexiconBase) hashHandlers.get(key);
                if (lexiconBase != null)
                {
                    // GeoLexiconBase.load stores keys upper-cased, so the lookup uses upper case.
                    // Each lexicon prints its unit, or null if it lacks the name.
                    geoUnit = lexiconBase.getPlace("HYDERABAD");
                    System.out.println("Latitude: " + geoUnit);
                }
            }
        }

    }
}
