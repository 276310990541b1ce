/*
 * Runs a Lucene query, parsed against the contents field with a StandardAnalyzer, and turns the
 * top hits into SearchFileOutput records inside a SearchResultsList. performSearch reads an
 * on-disk index whose path returnIndexedDirectory picks from configuration.
 * performSearchOnOnlineContent reads the in-memory index held by FileIndexController and adds its
 * hits to a list it is handed, such as the one performSearch returned. Outside auto-completion
 * mode, each hit's geoCodeLocations field is parsed into place units, kept only when inside the
 * optional bounding box, and those places also collect, once per name, in a boundary lexicon
 * vector shared by all hits of the list. Failures are logged and leave the list null or unchanged.
 */
package com.dalrario.search;

import com.enterprisehorizons.util.Logger;
import com.dalrario.common.SearchFileUtils;
import com.dalrario.common.SupportedFileConstants;
import com.dalrario.search.utils.GeoLexiconUnit;
import com.dalrario.stas.config.GenericConfigurationManager;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.FSDirectory;

/**
 * Holds only static helpers; being protected, they are reachable from this package and from
 * subclasses.
 */
public class FileSearchControllerBase {

	/**
	 * Opens a read-only reader on indexedDir, takes at most PAGE_MAX top documents for the query
	 * and builds one output per stored document. With autoCompletion set, only the auto-complete
	 * string is filled, so no title, URL, summary, geo data or duplicate check is applied. Returns
	 * null when the index cannot be opened, the query cannot be parsed or there are no hits.
	 */
	protected static SearchResultsList performSearch(String queryString,
			String indexedDir, GeoBoundBox geoBoundBox,
			boolean autoCompletion) {
		IndexSearcher searcher = null;
		Vector<SearchFileOutput> searchResults = null;
		SearchResultsList searchResultsList = null;
		IndexReader reader = null;
		Query query = null;
		TopDocs hits = null;
        // Collects the distinct in-box places over every hit; extractGeoCodeLocations adds to it
        // in place, and it ends up on the returned list.
        Vector geoBoundaryLexicons = new Vector();
        
		// Caps the size of scoreDocs, so totalHits can exceed the number of documents turned into
		// outputs.
		int maxPage = SupportedFileConstants.PAGE_MAX;

		try {
			reader = IndexReader.open(FSDirectory.open(new File(indexedDir)),
					true);
			searcher = new IndexSearcher(reader);
		} catch (IOException ioExp) {
			System.out.println("ioException: " + ioExp);
			Logger.error("IO Exception occured while peforming a Search on: "
					+ queryString + " , with Exception: " + ioExp,
					FileSearchController.class);
		} catch (Exception exp) {
			Logger.error("Error occured while peforming a Search on: "
					+ queryString + " , with Exception: " + exp,
					FileSearchController.class);
		}
		// A null searcher here means the open above failed and was logged; nothing is searched and
		// null is returned.
		if (searcher != null) {
			// standardAnalyzer as the document is tokenized
			Analyzer analyzer = new StandardAnalyzer(
					org.apache.lucene.util.Version.LUCENE_CURRENT);
			try {
				// Query terms without a field prefix search contents; syntax errors surface as
				// ParseException and are logged below.
				QueryParser qp = new QueryParser(
						org.apache.lucene.util.Version.LUCENE_CURRENT,
						"contents", analyzer);
				query = qp.parse(queryString);
				hits = searcher.search(query, maxPage);

				// With zero hits the list is never created, so the method returns null after the
				// finally block closes the reader.
				if (hits.totalHits != 0) {
					System.out.println("Hits for \"" + queryString
							+ "\" were found in quotes by: " + hits.totalHits);
					searchResultsList = new SearchResultsList();
					searchResults = new Vector<SearchFileOutput>();
					SearchFileOutput fileOutput = null;

					// Iterates scoreDocs rather than totalHits, so the loop never reads past the
					// documents actually returned.
					for (int i = 0; i < hits.scoreDocs.length; i++) {
						Document document = searcher.doc(hits.scoreDocs[i].doc);
				        
						if (document != null) {
							try {
								fileOutput = new SearchFileOutput();
								// May be null for documents that did not store contents; outside
								// auto-completion the summary stands in for it.
								String contents = document.get("contents");
								if (!autoCompletion) {
									String doctitle = document.get("title");
									String documentURL = document.get("path");
									String summary = document.get("summary");
									String geoCodeLocations = document.get("geoCodeLocations");
									String author = document.get("author");
									
									if (contents == null) {
										contents = summary;
									}

									// Paths containing indexedDocsSource are cut to start at that
									// marker and prefixed with the fixed local server address, so
									// C:/docs/indexedDocsSource/a.pdf becomes that address plus
									// indexedDocsSource/a.pdf. Other paths, null included, are
									// kept as stored.
									if (documentURL != null
											&& documentURL
													.contains("indexedDocsSource")) {
										documentURL = documentURL
												.substring(
														documentURL
																.indexOf("indexedDocsSource"),
														documentURL.length());
										documentURL = "http://localhost:8080/"
												+ documentURL;
									}
									fileOutput.setSummary(summary);
									fileOutput.setTitle(doctitle);
									fileOutput.setUrl(documentURL);
									
									// If the search results already contain the same document, then do not add duplicate the document
									if (searchResults.contains(fileOutput)) {
										// The check runs after summary, title and URL are set but
										// before author, highlights and geo units, so a skipped
										// duplicate adds nothing to the boundary lexicons and
										// costs no highlighting work.
										continue;
									}
									
									fileOutput.setAuthor(author);
									fileOutput
											.setHighlightContent(SearchFileUtils
													.populateHighlightContent(
															queryString,
															contents));
									fileOutput
											.setFilteredSummary(SearchFileUtils
													.populateFilteredSummary(
															queryString,
															contents));
									fileOutput.setGeoCodeLocations(geoCodeLocations);
									// The shared vector is passed in and filled in place, so each
									// place name enters it once across all hits; the returned
									// vector holds only this hit's in-box places, or null if none.
									fileOutput.setGeoLexiconUnits(extractGeoCodeLocations(geoCodeLocations, geoBoundBox, geoBoundaryLexicons));
								}
								fileOutput
										.setAutoCompleteString(SearchFileUtils
												.populateAutoCompleteString(
														queryString, contents));
								
								searchResults.add(fileOutput);
							} catch (Exception exp) {
								System.out.println("Exception: " + exp);
								Logger
										.error(
												"Exception occured while storing the search result"
														+ "on: " + queryString
														+ " , with Exception: "
														+ exp,
												FileSearchController.class);
							}
						}
					}
					// Returning here still runs the finally block below, which closes the reader
					// after every stored field has been read.
					searchResultsList.setSearchOutputs(searchResults);
					searchResultsList.setGeoBoundaryLexicons(geoBoundaryLexicons);
					return searchResultsList;
				}

			} catch (ParseException parseException) {
				System.out.println("parseException: " + parseException);
				Logger
						.error("Parse Exception occured while peforming a Search on: "
								+ queryString
								+ " , with Exception: "
								+ parseException, FileSearchController.class);
			} catch (IOException ioExp) {
				// Covers I/O during the search itself or while loading stored documents.
				System.out.println("ioException: " + ioExp);
				Logger
						.error("Parse Exception occured while peforming a Search on: "
								+ queryString
								+ " , with Exception: "
								+ ioExp, FileSearchController.class);
			} catch (Exception exp) {
				System.out.println("Exception: " + exp);
				Logger
						.error("Parse Exception occured while peforming a Search on: "
								+ queryString
								+ " , with Exception: "
								+ exp, FileSearchController.class);
			} finally {
				// The hits are read into the results by now; closing the reader closes the searcher's
				// view of the index too.
				try {
					reader.close();
				} catch (IOException ioExp) {
					//Ignore
				}
			}
		}
		// Null unless the hit branch above returned.
		return searchResultsList;
	}

	/**
	 * Runs the same query against the in-memory index and appends the hits to the given list. No
	 * title, author or duplicate check is applied here. With hits and no list from the directory
	 * search, a new list is returned. On failure or zero hits it is returned unchanged.
	 */
	protected static SearchResultsList performSearchOnOnlineContent(
			String queryString, SearchResultsList searchResultsList,
			GeoBoundBox geoBoundBox, boolean autoCompletion) {
		IndexSearcher searcher = null;
		Query query = null;
		TopDocs hits = null;
		int maxPage = SupportedFileConstants.PAGE_MAX;

		try {
			// A failure here leaves searcher null, and the given list is returned exactly as it
			// came in.
			searcher = new IndexSearcher(FileIndexController.ramDirectory);
		} catch (IOException ioExp) {
			System.out.println("ioException: " + ioExp);
			Logger.error("IO Exception occured while peforming a Search on: "
					+ queryString + " , with Exception: " + ioExp,
					FileSearchController.class);
		} catch (Exception exp) {
			Logger.error("Error occured while peforming a Search on: "
					+ queryString + " , with Exception: " + exp,
					FileSearchController.class);
		}
		if (searcher != null) {

			// standardAnalyzer as the document is tokenized
			Analyzer analyzer = new StandardAnalyzer(
					org.apache.lucene.util.Version.LUCENE_CURRENT);

			try {
				QueryParser qp = new QueryParser(
						org.apache.lucene.util.Version.LUCENE_CURRENT,
						"contents", analyzer);
				query = qp.parse(queryString);
				hits = searcher.search(query, maxPage);

				if (hits.totalHits != 0) {
					// A fresh list gets an empty lexicon vector so places found below are kept;
					// otherwise the vector already on the list, possibly filled by the directory
					// search, is reused.
					if (searchResultsList == null) {
						searchResultsList = new SearchResultsList();
						searchResultsList.setGeoBoundaryLexicons(new Vector());
					}
					Vector searchResults = searchResultsList
							.getSearchOutputs();
					// A list without outputs gets a new vector, which is stored back on the list
					// after the loop.
					if (searchResults == null) {
						searchResults = new Vector();
					}
					System.out.println("Hits for \"" + queryString
							+ "\" were found in quotes by: " + hits.totalHits);
					SearchFileOutput fileOutput = null;
					// Passing the list's own vector means places already collected by the
					// directory search are not added again, matched by name ignoring case.
					Vector geoBoundaryLexicons = searchResultsList.getGeoBoundaryLexicons();
					for (int i = 0; i < hits.scoreDocs.length; i++) {
						Document document = searcher.doc(hits.scoreDocs[i].doc);
						if (document != null) {
							try {
								fileOutput = new SearchFileOutput();
								String contents = document.get("contents");
								if (!autoCompletion) {
									// The stored path is used as the URL unchanged; no rewrite to
									// the local server address happens here.
									String documentURL = document.get("path");
									String summary = document.get("summary");
									String geoCodeLocations = document
											.get("geoCodeLocations");
									if (contents == null) {
										contents = summary;
									}

									fileOutput.setSummary(summary);
									fileOutput.setUrl(documentURL);
									fileOutput
											.setHighlightContent(SearchFileUtils
													.populateHighlightContent(
															queryString,
															contents));
									fileOutput
											.setFilteredSummary(SearchFileUtils
													.populateFilteredSummary(
															queryString,
															contents));
									fileOutput
											.setGeoCodeLocations(geoCodeLocations);
									fileOutput.setGeoLexiconUnits(extractGeoCodeLocations(geoCodeLocations, geoBoundBox, geoBoundaryLexicons));
								}
								fileOutput
										.setAutoCompleteString(SearchFileUtils
												.populateAutoCompleteString(
														queryString, contents));
								// No duplicate check is made, so a document found in both indexes
								// is added twice.
								searchResults.add(fileOutput);
							} catch (Exception exp) {
								System.out.println("Exception: " + exp);
								Logger
										.error(
												"Exception occured while storing the search result"
														+ "on: " + queryString
														+ " , with Exception: "
														+ exp,
												FileSearchController.class);
							}
						}
					}
					searchResultsList.setGeoBoundaryLexicons(geoBoundaryLexicons);
					searchResultsList.setSearchOutputs(searchResults);
					return searchResultsList;
				}

			} catch (ParseException parseException) {
				System.out.println("parseException: " + parseException);
				Logger
						.error("Parse Exception occured while peforming a Search on: "
								+ queryString
								+ " , with Exception: "
								+ parseException, FileSearchController.class);
			} catch (IOException ioExp) {
				System.out.println("ioException: " + ioExp);
				Logger
						.error("Parse Exception occured while peforming a Search on: "
								+ queryString
								+ " , with Exception: "
								+ ioExp, FileSearchController.class);
			} catch (Exception exp) {
				System.out.println("Exception: " + exp);
				Logger
						.error("Parse Exception occured while peforming a Search on: "
								+ queryString
								+ " , with Exception: "
								+ exp, FileSearchController.class);
			} finally {
				// The searcher opened its own reader on the in-memory index, and closing it closes that.
				try {
					searcher.close();
				} catch (IOException ioExp) {
					//Ignore
				}
			}
		}
		return searchResultsList;
	}

	/**
	 * Reads the index path from the search section of the configuration, with separate keys for
	 * the plain and the geo index; a missing key falls back to a fixed default path.
	 */
	protected static String returnIndexedDirectory(boolean doGeoSearching) {
		String indexedDir = null;
		if (doGeoSearching == false) {
			indexedDir = GenericConfigurationManager.getInstance().getProperty(
					"search", "rootDocsIndexedDir");
			if (indexedDir == null) {
				indexedDir = "C:/Magma/config/indexedDocsTarget";
			}
		} else {
			indexedDir = GenericConfigurationManager.getInstance().getProperty(
					"search", "rootDocsGeoIndexedDir");
			if (indexedDir == null) {
				indexedDir = "C:/Magma/config/indexedGeoDocsTarget";
			}
		}
		return indexedDir;

	}
	
    /**
     * Parses entries separated by ';', each a name and parts joined by '=', the parts separated by
     * '#', where c_lat= and c_long= give the centroid. For example Paris=c_lat=48.85#c_long=2.35
     * splits at the first '=' into the name Paris and two parts, giving 48.85 and 2.35. Returns
     * the units that pass the box check, or null when the input is null or none pass. An entry
     * with no '=' or a non-numeric coordinate throws, and the caller's per-hit catch then drops
     * that hit.
     */
    private static Vector extractGeoCodeLocations(String geoCodeLocations,
    		GeoBoundBox geoBoundBox, Vector geoBoundaryLexicons) {

        Vector geoLocationUnits = null;
        if (geoCodeLocations != null) {

            StringTokenizer cityTokens = new StringTokenizer(
                    geoCodeLocations, ";");
            StringTokenizer cityGeoTokens = null;
            String cityName = null;
            String cityLimits = null;
            String position = null;
            BigDecimal c_latPosition = null;
            BigDecimal c_longPosition = null;

            while (cityTokens.hasMoreTokens()) {
                cityLimits = cityTokens.nextToken();
                if (cityLimits != null) {
                	cityName = cityLimits.substring(0, cityLimits.indexOf("="));
                	cityLimits = cityLimits.substring(cityLimits.indexOf("=") + 1, cityLimits.length());
                    cityGeoTokens = new StringTokenizer(cityLimits, "#");
                    // Each entry starts with no coordinates, and one that lacks c_lat or c_long is
                    // left out.
                    c_latPosition = null;
                    c_longPosition = null;
                    while (cityGeoTokens.hasMoreTokens()) {
                        position = cityGeoTokens.nextToken();
                        // Other parts are ignored; a repeated c_lat or c_long keeps the last
                        // value.
                        if (position.startsWith("c_lat=")) {
                            c_latPosition = new BigDecimal(position
                                    .substring(position.indexOf("=") + 1,
                                            position.length()));
                        } else if (position.startsWith("c_long=")) {
                            c_longPosition = new BigDecimal(position
                                    .substring(position.indexOf("=") + 1,
                                    		position.length()));
                        }
                    }
                    
                    // Validate if the place is between the boundary of the bounding box
                    if (c_latPosition != null && c_longPosition != null
                    		&& validateIfWithInBoundary(c_latPosition, c_longPosition, geoBoundBox)) {
                        GeoLexiconUnit geoLexiconUnit = new GeoLexiconUnit();
                        geoLexiconUnit.setPlaceName(cityName);
                        geoLexiconUnit.setCentriodLatitude(c_latPosition);
                        geoLexiconUnit.setCentriodLongitude(c_longPosition);
                        // Created lazily, so a document with no in-box place yields null rather
                        // than an empty vector.
                        if (geoLocationUnits == null) {
                            geoLocationUnits = new Vector();
                        }
                        geoLocationUnits.add(geoLexiconUnit);
                        // The same unit object goes into both the per-document vector and the
                        // shared one.
                        if (!isPlaceExist(cityName, geoBoundaryLexicons)) {
                            if (geoBoundaryLexicons == null) {
                            	geoBoundaryLexicons = new Vector();
                            }
                            geoBoundaryLexicons.add(geoLexiconUnit);
                        }
                    }
                }
            }
            return geoLocationUnits;
        }
        return geoLocationUnits;
    }
    
    /**
     * Both edges are inclusive, and each axis accepts its two bounds in either order. Equal bounds
     * on an axis never match, so a zero-width box matches nothing. For example NE lat 10 and SW
     * lat 20 still accept lat 15. A box whose NE longitude is below its SW longitude is treated as
     * the span between the two values. With no box every place is inside; a box needs its four
     * corners, and both positions must be non-null.
     */
    private static boolean validateIfWithInBoundary(BigDecimal c_latPosition,
    		BigDecimal c_longPosition, GeoBoundBox geoBoundBox) {
        boolean isLatInBoundary = false;
        boolean isLongInBoundary = false;
        boolean isWithInBoundary = false;
        
        if (geoBoundBox == null) {
        	return true;
        }
        
        // Bounds are compared as doubles, so scale differences such as 10 versus 10.00 do not
        // matter.
        if (geoBoundBox.getNorthEastLatitude().doubleValue() > geoBoundBox.getSouthWestLatitude().doubleValue()) {
        	if (geoBoundBox.getNorthEastLatitude().doubleValue() >= c_latPosition.doubleValue() && 
    				c_latPosition.doubleValue() >= geoBoundBox.getSouthWestLatitude().doubleValue()) {
        		isLatInBoundary = true;
        	}
        } else if (geoBoundBox.getNorthEastLatitude().doubleValue() < geoBoundBox.getSouthWestLatitude().doubleValue()) {
        	if ((geoBoundBox.getSouthWestLatitude().doubleValue() >= c_latPosition.doubleValue() && 
        			c_latPosition.doubleValue() >= geoBoundBox.getNorthEastLatitude().doubleValue())) {
        		isLatInBoundary = true;
        	}
        }
        
        // For example NE longitude -170 and SW longitude 170 take the second branch, which accepts
        // 0 but rejects 175.
        if (geoBoundBox.getNorthEastLongitude().doubleValue() > geoBoundBox.getSouthWestLongitude().doubleValue()) {
        	if (geoBoundBox.getNorthEastLongitude().doubleValue() >= c_longPosition.doubleValue() &&
				c_longPosition.doubleValue() >= geoBoundBox.getSouthWestLongitude().doubleValue()) {
        		isLongInBoundary = true;
        	}
        } else if (geoBoundBox.getNorthEastLongitude().doubleValue() < geoBoundBox.getSouthWestLongitude().doubleValue()) {
        	if ((geoBoundBox.getSouthWestLongitude().doubleValue() >= c_longPosition.doubleValue() &&
            		c_longPosition.doubleValue() >= geoBoundBox.getNorthEastLongitude().doubleValue())) {
        		isLongInBoundary = true;
        	}
        }
        
        if (isLatInBoundary && isLongInBoundary) {
        	isWithInBoundary = true;
        }
        return isWithInBoundary;
    }
    
	/**
	 * Matches each stored name, trimmed, against placeName ignoring case; placeName itself is not
	 * trimmed, so a stored Paris does not match " Paris". A null name or vector gives false.
	 */
	private static boolean isPlaceExist(String placeName, Vector geoLocations) {
		boolean isPlaceExist = false;
		GeoLexiconUnit geoUnit = null;
		String geoPlaceName = null;
		if (placeName == null || geoLocations == null) {
			return isPlaceExist;
		}
		Enumeration enumLocations = geoLocations.elements();
		while (enumLocations.hasMoreElements()) {
			geoUnit = (GeoLexiconUnit)enumLocations.nextElement();
			if (geoUnit.getPlaceName().trim().equalsIgnoreCase(placeName)) {
				isPlaceExist = true;
				break;
			}
		}
		return isPlaceExist;
	}
}
