/*
 * Runs two entry points that work on fixed paths, SpanNewProcess and TextSearch.main, against
 * fixtures the class sets up once. The setup writes geo data and the shared sample sources,
 * deletes the web-crawl links file and starts one PlacemakerServer. Both tests use that server,
 * and it is stopped after the last test. The TextSearch test captures everything printed to
 * standard output and checks the hit URLs and the places listed between two printed markers.
 */
package com.dalrario.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import placemaker.PlacemakerServer;

/**
 * The two runs with fixed paths: SpanNewProcess and the example, TextSearch.main.
 */
public class ExampleRunTest {

    private static PlacemakerServer placemaker;

    @BeforeClass
    public static void writeTheSources() throws Exception {
        TestSupport.writeGeoData();
        TestSupport.writeSources(IndexSearchTest.SOURCE);
        // With the links file gone, any web part of the indexing finds no links, so only the local
        // sources are indexed.
        TestSupport.deleteResource("OnlineWebCrawlLinks.properties");
        placemaker = TestSupport.startPlacemaker();
    }

    @AfterClass
    public static void stopPlacemaker() {
        placemaker.stop();
    }

    @Test
    public void spanNewProcessIndexesWithoutPlaces() throws Exception {
        SpanNewProcess process = new SpanNewProcess();
        process.start();
        // join waits up to 60 seconds and returns without failing if the thread is still running.
        process.join(60000);
        SearchResultsList results = FileSearchController.search("Airport", false);
        assertEquals(5, results.getSearchOutputs().size());
        // The process indexes without geo tags, so the first hit carries no geoCodeLocations.
        assertNull(((SearchFileOutput) results.getSearchOutputs().get(0)).getGeoCodeLocations());
    }

    @Test
    public void textSearchPrintsTheHitsWithThePlacesInsideTheBox() {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so every println reaches the buffer before the buffer is read.
        System.setOut(new PrintStream(printed, true));
        try {
            TextSearch.main(new String[0]);
        } finally {
            // Standard output is restored in finally, so a main that throws does not leave later
            // output going into the buffer.
            System.setOut(console);
        }
        String output = printed.toString();
        console.print(output);
        assertTrue(output.contains("URL=http://localhost:8080/indexedDocsSource/html/hyderabad.html"));
        assertTrue(output.contains("URL=http://localhost:8080/indexedDocsSource/msword/guide.docx"));
        // Only the text between these two markers is searched for places. If either marker is
        // missing, indexOf gives -1 and substring throws, which fails the test.
        String places = output.substring(output.indexOf("Printin...Complete."), output.indexOf("****** END PRINTING"));
        assertTrue(places.contains("Geo Place:  Hyderabad"));
        assertTrue(places.contains("Geo Place:  Bangalore"));
        // These two places lie outside the box that TextSearch searches, so neither may appear in
        // the printed places.
        assertFalse(places.contains("Chennai"));
        assertFalse(places.contains("Toronto"));
    }
}
