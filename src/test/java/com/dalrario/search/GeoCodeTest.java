/*
 * Exercises geocoding, geo lexicons and a raw REST post against one PlacemakerServer that the
 * class starts after writing the geo data. Several tests rewrite the settings with one changed key
 * and restore the defaults in a finally block. GenericConfigurationManager rereads its properties
 * resource on every call, so a leftover change would reach later tests at once. The cases are: one
 * place lookup, including a broken-off answer and an unknown name; loading lexicons and searching
 * compound words; a missing lexicons file; tagging with no stop words file; an unknown locator;
 * and posting a document and keeping the answer.
 */
package com.dalrario.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrario.NLP.EN.NorthAmericanCities;
import com.dalrario.search.utils.CompositeLexicon;
import com.dalrario.search.utils.GeoLexiconBase;
import com.dalrario.search.utils.GeoLexiconUnit;
import com.dalrario.search.yql.SearchWebservice;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Vector;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import placemaker.PlacemakerServer;

/**
 * Geocoding a place name, loading the geo lexicons, tagging a document with no stop words file and
 * posting to a REST service, all against the Placemaker stand-in.
 */
public class GeoCodeTest {

    private static PlacemakerServer placemaker;

    @BeforeClass
    public static void startPlacemaker() throws Exception {
        TestSupport.writeGeoData();
        placemaker = TestSupport.startPlacemaker();
    }

    @AfterClass
    public static void stopPlacemaker() {
        placemaker.stop();
    }

    @Test
    public void geocodesAPlaceName() throws Exception {
        // Coordinates are compared as BigDecimal values built from strings, and BigDecimal.equals
        // takes scale into account, so 17.216800 would not equal 17.2168.
        GeoLexiconUnit hyderabad = GeoCodeSearchManagerFactory.createInstance().retrieveLexicon("Hyderabad");
        assertEquals("Hyderabad", hyderabad.getPlaceName());
        assertEquals(3, hyderabad.getPlaceType());
        assertEquals(new BigDecimal("17.385044"), hyderabad.getCentriodLatitude());
        assertEquals(new BigDecimal("78.486671"), hyderabad.getCentriodLongitude());
        assertEquals(new BigDecimal("17.216800"), hyderabad.getSouthWestLatitude());
        assertEquals(new BigDecimal("78.238700"), hyderabad.getSouthWestLongitude());
        assertEquals(new BigDecimal("17.607800"), hyderabad.getNorthEastLatitude());
        assertEquals(new BigDecimal("78.658500"), hyderabad.getNorthEastLongitude());
        assertEquals(Long.valueOf(2295414), hyderabad.getYahooWoeId());
        // The expected parent name keeps its leading space.
        assertEquals(" Andhra Pradesh, IN", hyderabad.getParentName());

        // an answer broken off part way gives nothing, not the place that the lookup before found
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<?xml version=\"1.0\"?>\n<contentlocation>\n".getBytes(StandardCharsets.UTF_8));
            exchange.getResponseBody().flush();
            throw new IOException("broken off");
        });
        broken.start();
        try {
            // Points the service URL at the broken server. The finally block stops the server and
            // restores the normal settings even when the assertion fails.
            TestSupport.writeResource("search.properties", "geoYahooUrl=http://localhost:" + broken.getAddress().getPort() + "/v1/document\n");
            assertNull(GeoCodeSearchManagerFactory.createInstance().retrieveLexicon("Chennai"));
        } finally {
            broken.stop(0);
            TestSupport.writeSettings(placemaker);
        }

        // Once the settings are restored, a name the service does not know gives null rather than
        // a unit.
        assertNull(GeoCodeSearchManagerFactory.createInstance().retrieveLexicon("Atlantis"));
    }

    @Test
    public void loadsTheGeoLexicons() {
        // The handlers map is keyed by the lexicon class's fully qualified name.
        GeoLexiconBase cities = CompositeLexicon.getInstance().getHandlers().get(NorthAmericanCities.class.getName());
        assertEquals(new BigDecimal("12.971599"), cities.getPlace("BANGALORE").getCentriodLatitude());
        assertEquals(Long.valueOf(2295414), cities.getPlace("HYDERABAD").getYahooWoeId());
        // a line that the service does not know is left out
        assertFalse(cities.doesExist("ATLANTIS"));

        // The text is split on single spaces, and NEW YORK, spread over two tokens, comes back as
        // one place. A text with no known place gives null, not an empty vector.
        Vector found = cities.searchForCompoundWords("flights to NEW YORK tonight".split(" "), 3);
        assertEquals(1, found.size());
        assertEquals(Long.valueOf(2459115), ((GeoLexiconUnit) found.get(0)).getYahooWoeId());
        assertNull(cities.searchForCompoundWords("flights to Toronto".split(" "), 3));
    }

    @Test
    public void noLexiconsFileLeavesNoHandlers() throws Exception {
        // Loads a separate copy of CompositeLexicon through a loader that hides
        // lexicons.properties, so its singleton starts without the file. Reflection is needed
        // because that copy is a different class from the imported one.
        Class<?> lexicons = TestSupport.loadWithoutResource(CompositeLexicon.class.getName(), "lexicons.properties");
        assertNull(lexicons.getMethod("getHandlers").invoke(lexicons.getMethod("getInstance").invoke(null)));
    }

    @Test
    public void tagsPlacesWithoutAStopWordsFile() throws Exception {
        // nothing else in this class loads the stop words, which load once a process
        TestSupport.writeSettings(placemaker, "geoStopWordsFilePath=C:/Magma/data/none.lexicon");
        try {
            Document document = new Document();
            document.add(new Field("contents", "Fly from Hyderabad at dawn", Field.Store.YES, Field.Index.ANALYZED));
            new LuceneExtendedGeoIndex().doLocationBaseIndex(document);
            // Only the prefix is checked: the tag starts with the place name, then "=", then the
            // centroid latitude, and "#" separates the values.
            assertTrue(document.get("geoCodeLocations").startsWith("Hyderabad=c_lat=17.385044#"));
        } finally {
            TestSupport.writeSettings(placemaker);
        }
    }

    @Test
    public void noLocatorLeavesTheLexiconEmpty() throws Exception {
        TestSupport.writeSettings(placemaker, "geoCodeLocator=noSuchLocator");
        try {
            // With an unknown locator the factory gives null. A lexicon loaded under that setting
            // is expected to keep none of its lines, not even HYDERABAD.
            assertNull(GeoCodeSearchManagerFactory.createInstance());
            GeoLexiconBase cities = new NorthAmericanCities();
            cities.load("C:/Magma/data/cities.lexicon");
            assertFalse(cities.doesExist("HYDERABAD"));
        } finally {
            TestSupport.writeSettings(placemaker);
        }
    }

    @Test
    public void postsToARestServiceAndKeepsTheAnswer() throws Exception {
        Properties properties = new Properties();
        properties.put("documentContent", "Chennai");
        properties.put("documentType", "text/plain");
        properties.put("appid", "test");
        // The post is expected to save the raw answer to this fixed file. Deleting the file first
        // makes sure the bytes read below come from this run.
        File kept = new File("c:\\check.xml");
        kept.delete();
        SearchWebservice.getMappingPlacemarks("http://localhost:" + placemaker.getPort() + "/v1/document", properties);
        String answer = new String(Files.readAllBytes(kept.toPath()), "UTF-8");
        assertTrue(answer, answer.contains("<woeId>2295424</woeId>"));
        // The saved answer must begin with the XML declaration, with nothing in front of it.
        assertTrue(answer.startsWith("<?xml"));
    }
}
