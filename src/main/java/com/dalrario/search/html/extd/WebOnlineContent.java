/*
 * Indexes a configured list of web pages into a Lucene IndexWriter. startWebIndex reads the crawl
 * time limit and the child-link limit from configuration, then loads the semicolon-separated
 * WEBLINKS entry from a classpath properties file. It starts one WebDownload per link on its own
 * thread, waits up to the time limit, and then adds every document each download holds to the
 * writer, first passing it through LuceneExtendedGeoIndex when asked.
 */
package com.dalrario.search.html.extd;

import com.enterprisehorizons.util.Logger;
import com.dalrario.common.SupportedFileConstants;
import com.dalrario.search.LuceneExtendedGeoIndex;
import com.dalrario.search.utils.CompositeLexicon;
import com.dalrario.stas.config.GenericConfigurationManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexWriter;

public class WebOnlineContent {

    public boolean startWebIndex(boolean appendGeocodeIndex, IndexWriter indexWriter) {

        // Stays true when there is nothing to crawl, and only an exception during the crawl sets
        // it to false.
        boolean isIndexed = true;

        // -1 marks a setting as missing or not a number, so a configured value of -1 also falls
        // back to the default.
        int onlineWebCrawlAllowedTime = -1;
        int onlineWebMaxChildsCrawl = -1;
        try {

            // A null or non-numeric value throws here and is ignored, which leaves -1.
            onlineWebCrawlAllowedTime = Integer.parseInt(GenericConfigurationManager.getInstance().getProperty("search", "onlineWebCrawlTotalAllowedTime"));

        } catch (Exception e) {
        }

        try {
            onlineWebMaxChildsCrawl = Integer.parseInt(GenericConfigurationManager.getInstance().getProperty("search", "onlineWebMaxChildCrawl"));
        } catch (Exception e) {
        }

        if (onlineWebCrawlAllowedTime == -1) {
            onlineWebCrawlAllowedTime = SupportedFileConstants.DEFAULT_ONLINE_WEB_CRAWL_TOTAL_ALLOWED_TIME;
        }

        if (onlineWebMaxChildsCrawl == -1) {
            onlineWebMaxChildsCrawl = SupportedFileConstants.DEFAULT_ONLINE_WEB_CRAWL_MAX_CHILDS_ALLOWED;
        }

        // If the links file is missing or unreadable, this gives null and the method returns true
        // without crawling.
        Properties properties = loadProperties();
        if (properties != null) {

            String webLinks = properties.getProperty("WEBLINKS");
            if (webLinks != null && webLinks.trim().length() > 0) {
                try {

                    StringTokenizer tokens = new StringTokenizer(webLinks, ";");
                    String webLink = null;

                    // Counted before any token is consumed. It sizes the pool and bounds the
                    // result loop. A value made only of separators gives 0, which
                    // newFixedThreadPool rejects with an IllegalArgumentException, so isIndexed
                    // becomes false.
                    int totalTokens = tokens.countTokens();

                    ExecutorService threadExecutor = Executors.newFixedThreadPool(totalTokens);

                    WebDownload fileDownload = null;
                    Vector vecLinks = new Vector();
                    while (tokens.hasMoreTokens()) {
                        webLink = tokens.nextToken();
                        System.out.println(webLink);
                        // Each link is crawled with child parsing on, following at most
                        // onlineWebMaxChildsCrawl of its links.
                        fileDownload = new WebDownload(webLink, true, onlineWebMaxChildsCrawl);
                        vecLinks.add(fileDownload);
                        threadExecutor.submit(fileDownload);
                    }

                    // shutdown accepts no new tasks but lets the ones already submitted run.
                    threadExecutor.shutdown();

                    // awaitTermination returns when the limit in seconds runs out, even if
                    // downloads are still running. The loop below then reads whatever each
                    // download has gathered by that time.
                    threadExecutor.awaitTermination(onlineWebCrawlAllowedTime, TimeUnit.SECONDS);

                    for (int i = 0; i < totalTokens; i++) {
                        if (vecLinks.size() > 0) {
                            Vector webLinkDocuments = ((WebDownload) vecLinks.get(i)).getWebLinkDocuments();
                            if (webLinkDocuments != null) {
                                int totalDocuments = webLinkDocuments.size();
                                Document luceneDocument = null;

                                for (int j = 0; j < totalDocuments; j++) {
                                    luceneDocument = (Document) webLinkDocuments.elementAt(j);
                                    System.out.println(luceneDocument.get("path"));

                                    //To add the location search index
                                    if (appendGeocodeIndex) {
                                        // Only when appendGeocodeIndex is set, the document goes
                                        // through doLocationBaseIndex before it is written.
                                        LuceneExtendedGeoIndex geoIndex = new LuceneExtendedGeoIndex();
                                        geoIndex.doLocationBaseIndex(luceneDocument);
                                    }

                                    indexWriter.addDocument(luceneDocument);


                                }
                            }
                        }
                    }

                    // Prints the last link read from the list.
                    System.out.println(webLink);
                } catch (Exception exp) {
                    isIndexed = false;

                    Logger.error("Error while downloading weblink: " + exp.getMessage(), WebOnlineContent.class);

                    System.out.println(exp);
                }
            }
        }
        return isIndexed;
    }

    /**
     * Reads the links file from the classpath, named by search.onlineWebCrawlFilePath or else by a
     * default name. Returns null when the resource is absent or cannot be read, and closes the
     * stream even when loading fails.
     */
    private static Properties loadProperties() {
        Properties properties = new Properties();
        String onlineWebCrawlFilePath = null;
        onlineWebCrawlFilePath = GenericConfigurationManager.getInstance().getProperty("search", "onlineWebCrawlFilePath");

        if (onlineWebCrawlFilePath == null) {
            onlineWebCrawlFilePath = "OnlineWebCrawlLinks.properties";
        }

        try {
            InputStream inputStream = CompositeLexicon.class.getClassLoader().getResourceAsStream(onlineWebCrawlFilePath);
            if (inputStream == null) {
                Logger.info("Unable to load lexicons repository [lexicons]", CompositeLexicon.class);
                return null;
            }
            try {
                properties.load(inputStream);
            } finally {
                inputStream.close();
            }

        } catch (IOException e) {
            Logger.info("Unable to load lexicons repository [lexicons]", CompositeLexicon.class);
            return null;
        }

        return properties;
    }

    /**
     * Runs the crawl with geocoding off and no writer.
     */
    public static void main(String[] st) {
        WebOnlineContent crawl = new WebOnlineContent();

        crawl.startWebIndex(false, null);
    }
}
