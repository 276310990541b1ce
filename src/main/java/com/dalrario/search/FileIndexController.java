/*
 * Rebuilds a Lucene index for a set of document types and can also add crawled web content. The
 * four public entry points differ only in the geocode and web flags; each passes the same six type
 * names to indexFileTypes. indexFileTypes opens one writer on the index directory and has the base
 * class index one source subdirectory per type into it. It then optionally runs the web step,
 * optimizes and closes the writer, prints the timings, and turns the two outcomes into a status
 * code.
 */
package com.dalrario.search;

import com.enterprisehorizons.util.Logger;
import com.dalrario.common.SupportedFileConstants;

import java.io.File;
import java.util.Date;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

public class FileIndexController extends FileIndexControllerBase {

	/** Indexes all local file types with geocodes and also indexes online web content. */
	public static int peformGeoAndOnlineIndexing(String rootSrcDirectory , String indexDirectory) {
		return indexFileTypes(true,true,rootSrcDirectory,indexDirectory,
								"msword","html","HTM","excel","ppt","pdf");
	}

	/** Indexes all local file types with geocodes, without online web content. */
	public static int peformOnlyLocalGeoIndexing(String rootSrcDirectory , String indexDirectory) {
		return indexFileTypes(true,false,rootSrcDirectory,indexDirectory,
								"msword","html","HTM","excel","ppt","pdf");
	}

	/** Indexes all local file types without geocodes and also indexes online web content. */
	public static int peformNonGeoLocalAndWebIndexing(String rootSrcDirectory , String indexDirectory) {
		return indexFileTypes(false,true,rootSrcDirectory,indexDirectory,
								"msword","html","HTM","excel","ppt","pdf");
	}

	/** Indexes all local file types without geocodes, without online web content. */
	public static int peformNonGeoOnlyLocalIndexing(String rootSrcDirectory , String indexDirectory) {
		return indexFileTypes(false,false,rootSrcDirectory,indexDirectory,
								"msword","html","HTM","excel","ppt","pdf");
	}

	/**
	 * 	<pre>
	 * 	performs indexing on specified Source Directory for passed fileTypes.
	 * if fileTypes is null, then does not index anything.
	 * </pre>
	 * @param appendGeocodeIndex
	 * @param performOnlineWebIndexing
	 * @param rootSrcDirectory
	 * @param indexDirectory
	 * @param fileTypes
	 * @return index status: -1 nothing indexed, 1 directory only, 5 directory and web,
	 * 		7 directory but web failed, 8 web only, 6 both failed
	 */
    public static int indexFileTypes(boolean appendGeocodeIndex ,boolean performOnlineWebIndexing , String rootSrcDirectory, String indexDirectory , String... fileTypes) {
    	
    	IndexWriter writer = null;
    	Date startIndexingTime = null;
    	Date endDirIndexWebTime = new Date();
    	Date endIndexingTime = new Date();
    	boolean isOnlineWebCrawlIndexed = false;
    	boolean isDirectoryIndexed = false; 
    	// Passed as the writer's create flag, so any index already in indexDirectory is replaced
    	// rather than appended to on every run.
    	boolean forceIndexing = true;
    	int docIndexStatus = -1;
    	
    	// Only a null array skips indexing. A call with no type names passes an empty array, so
    	// the writer is still opened and an existing index is replaced by an empty one.
    	if(fileTypes != null) {
        	try {
        		// MaxFieldLength caps each field at its first 1,000,000 terms; later terms in a
        		// long document are not indexed.
        		writer = new IndexWriter(FSDirectory.open(new File(indexDirectory)), new StandardAnalyzer(Version.LUCENE_CURRENT), forceIndexing,new IndexWriter.MaxFieldLength(1000000));
        		startIndexingTime = new Date();
        		// The base class reports false here only when an exception escapes its loop; a
        		// single type failing is just logged.
        		isDirectoryIndexed = doDirectoryIndexing(writer,appendGeocodeIndex,rootSrcDirectory,indexDirectory,fileTypes);
        		if(isDirectoryIndexed) {
        			if(Logger.isDebugEnabled(FileIndexController.class)) {
        				Logger.debug("Directory indexing is successfull: " ,FileIndexController.class );
        			}
        		}else {
	    			Logger.error("Directory indexing was not succuesfull: " ,FileIndexController.class );
        		}
    			endDirIndexWebTime = new Date();
    			if(performOnlineWebIndexing) {
    				// Runs even when directory indexing failed. Depending on configuration, web
    				// content goes into this same writer or into a separate in-memory index.
    				isOnlineWebCrawlIndexed = doOnlineWebIndexing(appendGeocodeIndex ,writer);
        			if(isOnlineWebCrawlIndexed) {
            			if(Logger.isDebugEnabled(FileIndexController.class)) {
            				Logger.debug("OnlineWebCrawl indexing is successfull: " ,FileIndexController.class );
            			}
            		}else {
    	    			Logger.error("OnlineWebCrawl indexing was not succuesfull: " ,FileIndexController.class );
            		}
    			}
    			endIndexingTime = new Date();
        		// The writer must be closed for the added documents to be committed. Any exception
        		// before this point goes to the catch block, which returns -1.
        		writer.optimize();
        		writer.close();
    			
    			System.out.println("");
    			System.out.println("Completed Indexing..");
    			System.out.println("");
    			// Whole seconds by integer division, e.g. 2,900 ms prints as 2.
    			System.out.println("Time taken for Directory Indexing: "+
    								((endDirIndexWebTime.getTime() - startIndexingTime.getTime()) / 1000)+" Seconds");
    			System.out.println("Time taken for Online Web Indexing: "+
    								((endIndexingTime.getTime() - endDirIndexWebTime.getTime()) / 1000)+" Seconds");
    			System.out.println("Total Time taken for complete Indexing: "+
    								((endIndexingTime.getTime() - startIndexingTime.getTime()) / 1000)+" Seconds");
    			System.out.println("");

        		if(Logger.isDebugEnabled(FileIndexController.class)) {
        			Logger.debug("Time taken for Directory Indexing: "+
        							((endDirIndexWebTime.getTime() - startIndexingTime.getTime()) / 1000)+" Seconds" ,FileIndexController.class );
        			Logger.debug("Time taken for Online Web Indexing: "+
    								((endIndexingTime.getTime() - endDirIndexWebTime.getTime()) / 1000)+" Seconds",FileIndexController.class );
        			Logger.debug("Total Time taken for complete Indexing: "+
							((endIndexingTime.getTime() - startIndexingTime.getTime()) / 1000)+" Seconds",FileIndexController.class );
        			
        		}
        		// If the directory step failed and no web indexing was requested, none of the
        		// branches match and the result stays -1, the same as for null fileTypes or an
        		// exception.
        		if(isDirectoryIndexed && performOnlineWebIndexing) {
        			if(isOnlineWebCrawlIndexed) {
        				docIndexStatus = SupportedFileConstants.INDEX_STATUS_DOCUMENT_ONLINE_WEB_SUCCESS;	
        			}else {
        				docIndexStatus = SupportedFileConstants.INDEX_STATUS_DOCUMENT_SUCCESS_ONLINE_WEB_FAILED;		
        			}
        		}else if(isDirectoryIndexed) {
        			docIndexStatus = SupportedFileConstants.INDEX_STATUS_DOCUMENTS_SUCCESS;
        		}else if((!isDirectoryIndexed) && performOnlineWebIndexing) {
        			if(isOnlineWebCrawlIndexed) {
        				docIndexStatus = SupportedFileConstants.INDEX_STATUS_DOCUMENT_FAILED_ONLINE_WEB_SUCCESS;
        			}else {
        				docIndexStatus = SupportedFileConstants.INDEX_STATUS_DOCUMENT_ONLINE_WEB_FAILED;
        			}
        		}
        	} catch (Exception exp) {
        		Logger.error("UnExpected error occured during indexing: "+exp,FileIndexController.class );
        	}
        }
		return docIndexStatus;
    }
}
