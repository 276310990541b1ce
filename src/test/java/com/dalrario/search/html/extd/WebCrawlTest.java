/*
 * Runs a small HTTP site on the loopback address and crawls it, both through the indexing and
 * search controllers and directly through WebDownload. The site has an index page that links to
 * three child pages, and each child links back to it. A counter records every path fetched. Before
 * each indexing run, settings files in the test classpath choose the in-memory or disk index, the
 * crawl limit and the start links. A placemaker server, started once for the whole class, serves
 * the geo endpoint that the settings point to.
 */
package com.dalrario.search.html.extd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrario.search.FileIndexController;
import com.dalrario.search.FileSearchController;
import com.dalrario.search.TestSupport;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.FSDirectory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import placemaker.PlacemakerServer;

/**
 * Crawling pages served on this machine into the in-memory or the disk index.
 */
public class WebCrawlTest {

    private static final String SOURCE = "C:/Tomcat/Demo/webapps/crawlSource";

    private static final String INDEX = "C:/Magma/config/crawlIndex";

    private static HttpServer pages;

    private static PlacemakerServer placemaker;

    /**
     * Fetch count per request path. It is concurrent because the server thread writes it while the
     * tests read it.
     */
    private static final Map<String, Integer> fetched = new ConcurrentHashMap<String, Integer>();

    private static String root;

    @BeforeClass
    public static void servePages() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back to build the root
        // URL.
        pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pages.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            fetched.merge(path, 1, Integer::sum);
            String body = path.equals("/index.html")
                    ? "<html><body><p>Monsoon kite festival</p><a href=\"a.html\">A</a> <a href=\"b.html\">B</a> <a href=\"c.html\">C</a></body></html>"
                    : "<html><body><p>Child page " + path.charAt(1) + " about lanterns</p><a href=\"index.html\">Home</a></body></html>";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        pages.start();
        root = "http://localhost:" + pages.getAddress().getPort() + "/index.html";
        TestSupport.write(new File(SOURCE + "/html/kites.txt"), "Notes on kite flying");
        placemaker = TestSupport.startPlacemaker();
    }

    @AfterClass
    public static void stopPages() {
        pages.stop(0);
        placemaker.stop();
    }

    /**
     * Overwrites both settings files so each test chooses its own index type. WEBLINKS holds the
     * start links, separated by semicolons, as the disk-index test shows.
     */
    private static void crawlSettings(String indexType, String links) throws Exception {
        TestSupport.writeSettings(placemaker, "typeIndexOnlineWebCrawl=" + indexType, "onlineWebMaxChildCrawl=10",
                "rootDocsIndexedDir=" + INDEX);
        TestSupport.writeResource("OnlineWebCrawlLinks.properties", "WEBLINKS=" + links + "\n");
    }

    @Test
    public void crawledPagesAreSearchedWithTheFiles() throws Exception {
        crawlSettings("RAM_INDEXING", root);
        assertEquals(5, FileIndexController.peformNonGeoLocalAndWebIndexing(SOURCE, INDEX));

        // only a page answers: the disk index has no hit
        assertEquals(new TreeSet<String>(List.of(root)), new TreeSet<String>(TestSupport.urls(FileSearchController.search("monsoon", false))));
        // a file and a page answer
        assertEquals(new TreeSet<String>(List.of(SOURCE + "/html/kites.txt", root)), new TreeSet<String>(TestSupport.urls(FileSearchController.search("kite", false))));
        // Three hits: pages a, b and c mention lanterns, and the index page does not.
        assertEquals(3, FileSearchController.search("lanterns", false).getSearchOutputs().size());
    }

    @Test
    public void childLinksAreFollowedUpToTheSetting() {
        // The counter is shared by all tests, so it is cleared before this test counts fetches.
        fetched.clear();
        // With a limit of 2, the crawl keeps the root and its first two links in link order, and
        // c.html is never requested.
        WebDownload download = new WebDownload(root, true, 2);
        assertTrue(download.parse());
        List<String> paths = new ArrayList<String>();
        for (Object document : download.getWebLinkDocuments()) {
            paths.add(((Document) document).get("path").replaceAll(".*/", ""));
        }
        assertEquals(List.of("index.html", "a.html", "b.html"), paths);
        assertEquals(null, fetched.get("/c.html"));

        download = new WebDownload(root, true, 10);
        download.parse();
        // With a limit of 10, all four pages come back once each; the back links to index.html add
        // no second copy.
        assertEquals(4, download.getWebLinkDocuments().size());
    }

    @Test
    public void directoryIndexingPutsThePagesInTheDiskIndex() throws Exception {
        // an unreachable link gives no page and fails nothing
        crawlSettings("DIRECTORY_INDEXING", "http://localhost:" + unusedPort() + "/gone.html;" + root);
        assertEquals(5, FileIndexController.peformNonGeoLocalAndWebIndexing(SOURCE, INDEX));
        IndexSearcher searcher = new IndexSearcher(IndexReader.open(FSDirectory.open(new File(INDEX)), true));
        // The contents field is matched with the lower-case word, and the path field with the
        // whole root URL.
        assertEquals(1, searcher.search(new TermQuery(new Term("contents", "monsoon")), 10).totalHits);
        assertEquals(1, searcher.search(new TermQuery(new Term("path", root)), 10).totalHits);
        // the file, once for "html" and once for "HTM", and the four pages
        assertEquals(6, searcher.maxDoc());
        searcher.close();
    }

    /**
     * Binds to a free port and releases it at once, so the link built on it points at a port
     * nothing listens on.
     */
    private static int unusedPort() throws Exception {
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }
}
