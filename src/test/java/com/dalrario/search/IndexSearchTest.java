/*
 * Builds a geo-tagged index of the sample sources once for the class and runs searches on it, with
 * and without a bounding box. The setup writes geo data and sources, deletes the web links file,
 * starts PlacemakerServer and expects peformOnlyLocalGeoIndexing to return 1. Other tests build
 * their own indexes at separate paths to check status codes and updating through a writer the
 * caller opens, or change one setting and restore it in finally. Summary markup is checked
 * directly through SearchFileUtils.populateFilteredSummary.
 */
package com.dalrario.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrario.common.SearchFileUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import placemaker.PlacemakerServer;

/**
 * Indexing a document folder with geo tags, then searching it, as TextSearch does: the sources
 * and indexes lie at the code's default paths under the working directory.
 */
public class IndexSearchTest {

    /**
     * Package-visible so that ExampleRunTest writes its sources to the same folder.
     */
    static final String SOURCE = "C:/Tomcat/Demo/webapps/indexedDocsSource";

    /**
     * Geo index built in setup; the open-file check after the unboxed search is made on this
     * folder.
     */
    private static final String GEO_INDEX = "C:/Magma/config/indexedGeoDocsTarget";

    private static PlacemakerServer placemaker;

    @BeforeClass
    public static void indexTheSamples() throws Exception {
        TestSupport.writeGeoData();
        TestSupport.deleteResource("OnlineWebCrawlLinks.properties");
        placemaker = TestSupport.startPlacemaker();
        TestSupport.writeSources(SOURCE);
        assertEquals(1, FileIndexController.peformOnlyLocalGeoIndexing(SOURCE, GEO_INDEX));
    }

    @AfterClass
    public static void stopPlacemaker() {
        placemaker.stop();
    }

    /**
     * Arguments come as north-east latitude and longitude, then south-west latitude and longitude.
     * Building each BigDecimal from a string keeps the decimals exact.
     */
    private static GeoBoundBox box(String northEastLatitude, String northEastLongitude, String southWestLatitude, String southWestLongitude) {
        GeoBoundBox box = new GeoBoundBox();
        box.setNorthEastLatitude(new BigDecimal(northEastLatitude));
        box.setNorthEastLongitude(new BigDecimal(northEastLongitude));
        box.setSouthWestLatitude(new BigDecimal(southWestLatitude));
        box.setSouthWestLongitude(new BigDecimal(southWestLongitude));
        return box;
    }

    /**
     * Gathers the place names into a sorted set, so the comparisons below ignore order and
     * duplicates.
     */
    private static TreeSet<String> names(Vector units) {
        TreeSet<String> names = new TreeSet<String>();
        for (Object unit : units) {
            names.add(((com.dalrario.search.utils.GeoLexiconUnit) unit).getPlaceName());
        }
        return names;
    }

    @Test
    public void indexingReportsItsStatus() throws Exception {
        String index = "C:/Magma/config/statusIndex";
        // The explicit String[] cast makes the varargs parameter itself null, not an array holding
        // one null.
        assertEquals(-1, FileIndexController.indexFileTypes(false, false, SOURCE, index, (String[]) null));
        // web indexing with no links file indexes nothing and succeeds
        assertEquals(5, FileIndexController.peformNonGeoLocalAndWebIndexing(SOURCE, index));
        // an index type that is neither RAM nor DIRECTORY fails the web part
        TestSupport.writeSettings(placemaker, "typeIndexOnlineWebCrawl=NO_SUCH_INDEXING");
        try {
            assertEquals(7, FileIndexController.indexFileTypes(false, true, SOURCE, index, "html"));
        } finally {
            TestSupport.writeSettings(placemaker);
        }
        // an index directory that cannot be made
        assertEquals(-1, FileIndexController.indexFileTypes(false, false, SOURCE, SOURCE + "/html/flights.txt/index", "html"));
    }

    @Test
    public void updatesAnIndexThroughTheCallersOpenWriter() throws Exception {
        String source = "C:/Tomcat/Demo/webapps/updatedSource";
        String index = "C:/Magma/config/updatedIndex";
        TestSupport.write(new File(source + "/html/a.txt"), "alpha lanterns");
        TestSupport.write(new File(source + "/html/b.txt"), "beta lanterns");
        // Indexes a.txt and b.txt. Afterwards a.txt is deleted and c.txt is added before the
        // update.
        assertEquals(1, FileIndexController.indexFileTypes(false, false, source, index, "html"));
        new File(source + "/html/a.txt").delete();
        TestSupport.write(new File(source + "/html/c.txt"), "gamma lanterns");

        // Opening with create set to false keeps the existing index, so doIndexing updates it
        // rather than rebuilding it. The caller owns the writer and closes it.
        IndexWriter writer = new IndexWriter(FSDirectory.open(new File(index)), new StandardAnalyzer(Version.LUCENE_CURRENT),
                false, new IndexWriter.MaxFieldLength(1000000));
        assertTrue(new GeoCodeAnalyser().doIndexing(writer, source + "/html", index, false, false));
        writer.close();
        TestSupport.writeSettings(placemaker, "rootDocsIndexedDir=" + index);
        try {
            // The search reads this index through rootDocsIndexedDir. b and c must be found, and
            // the deleted a must not.
            assertEquals(new TreeSet<String>(List.of(source + "/html/b.txt", source + "/html/c.txt")),
                    new TreeSet<String>(TestSupport.urls(FileSearchController.search("lanterns", false))));
        } finally {
            TestSupport.writeSettings(placemaker);
        }
    }

    @Test
    public void tagsADocumentWithTheKnownPlacesItNames() {
        Document document = new Document();
        // Atlantis is named but unknown, so only Hyderabad and New York are tagged; the comma
        // straight after Hyderabad must not stop it being matched.
        document.add(new Field("contents", "Fly from Hyderabad, at dawn to New York and Atlantis", Field.Store.YES, Field.Index.ANALYZED));
        new LuceneExtendedGeoIndex().doLocationBaseIndex(document);
        // Each place is written as name=c_lat#c_long#ne_lat#ne_long#sw_lat#sw_long with a ';'
        // after each entry, in the order the text names them.
        assertEquals("Hyderabad=c_lat=17.385044#c_long=78.486671#ne_lat=17.607800#ne_long=78.658500#sw_lat=17.216800#sw_long=78.238700;"
                + "New York=c_lat=40.712775#c_long=-74.005973#ne_lat=40.917600#ne_long=-73.700400#sw_lat=40.477400#sw_long=-74.259100;",
                document.get("geoCodeLocations"));

        Document placeless = new Document();
        placeless.add(new Field("contents", "Nothing to see", Field.Store.YES, Field.Index.ANALYZED));
        new LuceneExtendedGeoIndex().doLocationBaseIndex(placeless);
        // A text that names no known place gets no geoCodeLocations field at all, not an empty
        // one.
        assertNull(placeless.get("geoCodeLocations"));
    }

    @Test
    public void searchKeepsThePlacesInsideTheBox() {
        // The box covers latitudes 11.30 to 18.05 and longitudes 77.00 to 78.75. Hyderabad
        // (17.385044, 78.486671) falls inside, and Bangalore and Hyderabad are the only places
        // expected back.
        SearchResultsList results = FileSearchController.search("Airport", box("18.05", "78.75", "11.30", "77.00"));
        List<String> urls = TestSupport.urls(results);
        // the html folder is indexed twice ("html" and "HTM"); each document comes back once
        assertEquals(new TreeSet<String>(urls).size(), urls.size());
        assertTrue(urls.contains("http://localhost:8080/indexedDocsSource/html/hyderabad.html"));
        // The box filters places, not documents, so all five hits still come back.
        assertEquals(5, urls.size());
        assertEquals(new TreeSet<String>(List.of("Bangalore", "Hyderabad")), names(results.getGeoBoundaryLexicons()));
        for (Object output : results.getSearchOutputs()) {
            SearchFileOutput file = (SearchFileOutput) output;
            if (file.getUrl().endsWith("shuttle.pdf")) {
                assertEquals(new TreeSet<String>(List.of("Hyderabad")), names(file.getGeoLexiconUnits()));
            } else if (file.getUrl().endsWith("flights.txt")) {
                assertTrue(file.getGeoCodeLocations().contains("Chennai="));
                assertNull(file.getGeoLexiconUnits());
            } else if (file.getUrl().endsWith("hyderabad.html")) {
                // The highlight content is upper-cased, while the summary keeps the text's own
                // case and wraps the term in <b>.
                assertTrue(file.getHighlightContent().contains("AIRPORT OF HYDERABAD"));
                assertTrue(file.getFilteredSummary().contains("<b>Airport</b>"));
            }
        }

        // the corners may come in either order; an edge is inside
        assertEquals(names(results.getGeoBoundaryLexicons()),
                names(FileSearchController.search("Airport", box("11.30", "77.00", "18.05", "78.75")).getGeoBoundaryLexicons()));
        // The north edge sits exactly on Hyderabad's centroid latitude 17.385044, and Hyderabad is
        // still kept, so edges count as inside.
        assertEquals(new TreeSet<String>(List.of("Hyderabad")),
                names(FileSearchController.search("Airport", box("17.385044", "79", "17", "78")).getGeoBoundaryLexicons()));
        // A box near 0,0 holds no known place, which gives an empty list rather than null.
        assertTrue(FileSearchController.search("Airport", box("1", "1", "0", "0")).getGeoBoundaryLexicons().isEmpty());
    }

    @Test
    public void searchWithoutABoxKeepsEveryPlace() throws Exception {
        SearchResultsList results = FileSearchController.search("Airport");
        assertEquals(5, results.getSearchOutputs().size());
        // the search closes the index it opened
        assertEquals(0, TestSupport.openFiles(new File(GEO_INDEX)));
        // Without a box, every tagged place of every hit is kept, including Chennai, New York and
        // Toronto.
        assertEquals(new TreeSet<String>(List.of("Bangalore", "Chennai", "Hyderabad", "New York", "Toronto")),
                names(results.getGeoBoundaryLexicons()));
    }

    @Test
    public void summarizesMidLengthContents() {
        SearchFileOutput file = (SearchFileOutput) FileSearchController.search("ferry", true).getSearchOutputs().get(0);
        // The highlighted term is followed by two spaces, and the line breaks with <br> at the
        // first space after the 80th character.
        assertEquals("The harbour <b>ferry</b>  to the old fort leaves from pier four every morning and<br>returns late each evening ",
                file.getFilteredSummary());
    }

    @Test
    public void summariesEscapeTheTextAndEndLinesAtSpaces() {
        // only the highlight is markup
        assertEquals("Tom &amp; <b>jerry</b>  &lt;i&gt;", SearchFileUtils.populateFilteredSummary("jerry", "Tom & Jerry <i>"));
        // no space after the 80th character: the text is kept whole
        String word = "x".repeat(200);
        // word.substring(6) is 194 x's, so together with "ferry " the expected text covers 200 of
        // the 206 input characters.
        assertEquals("<b>ferry</b>  " + word.substring(6), SearchFileUtils.populateFilteredSummary("ferry", "ferry " + word));
        // the first space after the 80th character lies past the 160th
        assertEquals("<b>ferry</b>  " + word.substring(30) + "<br>",
                SearchFileUtils.populateFilteredSummary("ferry", "ferry " + word.substring(30) + " tail " + word));
        // a highlight across the 160th character is left out whole
        String words = "w".repeat(20) + " " + "v".repeat(60) + " abc " + "u".repeat(60) + " the ferry " + "t".repeat(60);
        // words.substring(0, 81) is the 20 w's, a space and the 60 v's. The space at index 81, the
        // first one past the 80th character, becomes <br>.
        assertEquals(words.substring(0, 81) + "<br>abc " + "u".repeat(60) + " the", SearchFileUtils.populateFilteredSummary("ferry", words));
    }

    @Test
    public void searchErrorsGiveNoResults() throws Exception {
        // A query that fails to parse, a term with no hits and a null query each give null rather
        // than an empty list.
        assertNull(FileSearchController.search("Airport AND (", true));
        assertNull(FileSearchController.search("Zanzibar", true));
        assertNull(FileSearchController.search(null));
        TestSupport.writeSettings(placemaker, "rootDocsIndexedDir=C:/Magma/config/noSuchIndex");
        try {
            // An index folder that does not exist also gives null.
            assertNull(FileSearchController.search("Airport", false));
        } finally {
            TestSupport.writeSettings(placemaker);
        }
    }

    @Test
    public void autocompletesFromTheHits() {
        // Autocompletion hits carry a completion, the term upper-cased together with the word
        // after it, and no URL.
        SearchResultsList results = FileSearchController.searchForAutoCompletion("Airport");
        TreeSet<String> completions = new TreeSet<String>();
        for (Object output : results.getSearchOutputs()) {
            completions.add(((SearchFileOutput) output).getAutoCompleteString());
            assertNull(((SearchFileOutput) output).getUrl());
        }
        assertTrue(completions.toString(), completions.contains("AIRPORT OF"));
        assertTrue(completions.contains("AIRPORT SHUTTLE"));
    }
}
