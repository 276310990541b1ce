package com.dalrario.search;

import com.enterprisehorizons.util.Logger;
import com.dalrario.search.html.extd.WebOnlineContent;
import com.dalrario.stas.config.GenericConfigurationManager;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.util.Version;

/**	
 * <pre> is base class , perform generic operations for indexing objects</pre> */
public class FileIndexControllerBase  {

	/**
	 * Static and shared with the search side. It stays null until the first RAM_INDEXING run and
	 * is never reset, and searches consult it only when it is non-null.
	 */
	public static RAMDirectory ramDirectory = null; //in-memory index of online web content
	
	/**	
	 * 	<pre>
	 * 	performs indexing on specified Source Directory, one sub directory per file type.
	 * 	returns false only if an unexpected error occurs.
	 * </pre>
	 * @param writer
	 * @param appendGeocodeIndex
	 * @param rootSrcDirectory
	 * @param indexDirectory
	 * @param fileTypes
	 * @return boolean
	 */
    protected static boolean doDirectoryIndexing(IndexWriter writer,boolean appendGeocodeIndex , String rootSrcDirectory, String indexDirectory , String... fileTypes) {
    	
    	boolean isFileTypeIndexed = false;
    	// Starts true and turns false only in the catch; indexFor returning false does not change
    	// it.
    	boolean isDirectoryIndexed = true;//optimist
    	
    	try {
            	// The loop sits inside the try, so an exception for one type skips every type
            	// after it.
            	for (String fileType : fileTypes) {
            		// Always passes true as create, whatever the caller's writer was opened with.
            		isFileTypeIndexed = indexFor(fileType,writer,true,rootSrcDirectory,indexDirectory,appendGeocodeIndex);
            		if(isFileTypeIndexed) {
            			if(Logger.isDebugEnabled(FileIndexController.class)) {
            				Logger.debug("Successfull indexed for "+fileType ,FileIndexController.class );
            			}
            		}else {
            			Logger.error("Failed to do proper indexing for "+fileType ,FileIndexController.class );
            		}
            	}
    	} catch (Exception exp) {
    		isDirectoryIndexed = false;
    		Logger.error("UnExpected error occured during indexing: "+exp,FileIndexController.class );
    	}
		return isDirectoryIndexed;
    }
    
    /**	
	 * 	<pre>
	 * 	performs indexing of online web content. Uses WebOnlineContent, either into the
	 * 	passed writer or into the in-memory index, depending on configuration.
	 * </pre>
	 * @param appendGeocodeIndex
	 * @param indexWriter
	 * @return boolean
	 */
    protected static boolean doOnlineWebIndexing(boolean appendGeocodeIndex , IndexWriter indexWriter) {
    	String onlineIndexType = null;
    	boolean isRAMIndexed = false;
    	try {
			onlineIndexType = GenericConfigurationManager.getInstance().getProperty(
					"search",
					"typeIndexOnlineWebCrawl");
			// A missing setting falls back to in-memory indexing.
			if(onlineIndexType == null) {
				onlineIndexType = "RAM_INDEXING";
			}
			boolean isIndexed = false;
			// Matched ignoring case; any other value runs neither branch, leaves isIndexed false
			// and only logs an error.
			if(onlineIndexType.equalsIgnoreCase("DIRECTORY_INDEXING")) {
				WebOnlineContent webOnlineContent = new WebOnlineContent();
				isIndexed = webOnlineContent.startWebIndex(appendGeocodeIndex,indexWriter);
			}else if(onlineIndexType.equalsIgnoreCase("RAM_INDEXING")) {
				// Created once and then reused across runs for the life of the class.
				if(ramDirectory == null ) {
					ramDirectory = new RAMDirectory();
				}
				// create=true empties the in-memory index on each run, so it holds only the latest
				// crawl.
				IndexWriter ramWriter = new IndexWriter(ramDirectory, new StandardAnalyzer(Version.LUCENE_CURRENT), true, new IndexWriter.MaxFieldLength(1000000));
				try {
					WebOnlineContent webOnlineContent = new WebOnlineContent();
					isIndexed = webOnlineContent.startWebIndex(appendGeocodeIndex, ramWriter);
					ramWriter.optimize();
				} finally {
					// Closing commits the in-memory index; content added before this is not visible to
					// searches. It also releases the lock when the crawl or optimize throws, so the next
					// run can open a writer.
					ramWriter.close();
				}
			}
			isRAMIndexed = isIndexed;
			if(isIndexed) {
            	if(Logger.isDebugEnabled(FileIndexController.class)) {
        			Logger.debug("Successfully indexed online web content" ,FileIndexController.class );
        		}
			}else {
				Logger.error("Failed to index online Contnet" ,FileIndexController.class );
	    	}
		} catch (Exception exp) {
			Logger.error("UnExpected error occured during indexing: "+exp,FileIndexController.class );
		}
    	return isRAMIndexed;
    }
    
    /**Do Indexing here*/
    private static boolean indexFor(String fileType ,IndexWriter writer , boolean create , String rootSrcDirectory, String indexDirectory , boolean appendGeocodeIndex) {
    	    	
    	String sourceDir = null;
        // A type outside these five names leaves sourceDir null when it is passed to performIndex.
        if (fileType.equalsIgnoreCase("excel")) { //do XLS indexing
        	if (rootSrcDirectory == null){
        		// With no root given, each type falls back to a fixed default root plus its type
        		// sub directory.
        		sourceDir  = "C:/Tomcat/Demo/webapps/indexedDocsSource"
				+ LuceneUtils.DIR_SEPERATOR
        		+"excel";
                
        	}else {
         	   sourceDir  = rootSrcDirectory
				+ LuceneUtils.DIR_SEPERATOR
				+"excel";
        	}
        } else if (fileType.equalsIgnoreCase("html") || fileType.equalsIgnoreCase("HTM")) {
        	if (rootSrcDirectory == null){
                sourceDir  = "C:/Tomcat/Demo/webapps/indexedDocsSource"
                			+ LuceneUtils.DIR_SEPERATOR
                			+"html";
        	}else {
        		sourceDir  = rootSrcDirectory
    			+ LuceneUtils.DIR_SEPERATOR
    			+"html";
        	}
        } else if (fileType.equalsIgnoreCase("msword")) {
        	if (rootSrcDirectory == null){
                sourceDir = "C:/Tomcat/Demo/webapps/indexedDocsSource"
                		+ LuceneUtils.DIR_SEPERATOR
                		+"msword";
        	}else {
        		sourceDir  = rootSrcDirectory
        					+ LuceneUtils.DIR_SEPERATOR
        					+"msword";
        	}
        } else if (fileType.equalsIgnoreCase("pdf")) {
        	if (rootSrcDirectory == null){
        		sourceDir = "C:/Tomcat/Demo/webapps/indexedDocsSource"
        		+ LuceneUtils.DIR_SEPERATOR
        		+"pdf";
        	}else {
        		sourceDir  = rootSrcDirectory
        					+ LuceneUtils.DIR_SEPERATOR
        					+"pdf";
        	}
        } else if (fileType.equalsIgnoreCase("ppt")) {
        	if (rootSrcDirectory == null){
                sourceDir = "C:/Tomcat/Demo/webapps/indexedDocsSource"
                			+ LuceneUtils.DIR_SEPERATOR
                			+"ppt";
        	}else {
        		sourceDir  = rootSrcDirectory
        					+ LuceneUtils.DIR_SEPERATOR
        					+"ppt";
        	}
        } 
        
        return performIndex(sourceDir,writer,create,appendGeocodeIndex,indexDirectory);
    }
    
	/**
	 * <pre>
	 * Indexing is done by GeoCodeAnalyser
	 * </pre>
	 * @param sourceDir
	 * 		The Source Directory location containing files.
	 * @param writer
	 * 		index writer to add documents to
	 * @param create
	 * 		if true, create a new index: else just update an alerady existing index
	 * @param appendGeocodeIndex
	 * @param indexDirectory 
	 * @return boolean
	 */
    private static boolean performIndex(String sourceDir,IndexWriter writer ,boolean create,boolean appendGeocodeIndex , String indexDirectory) {
    	// A new analyser is created for every file type, so nothing carries over between types.
    	GeoCodeAnalyser geoAnalyser = new GeoCodeAnalyser();
    	return geoAnalyser.doIndexing(writer,sourceDir, indexDirectory, create,appendGeocodeIndex);
    }

}
