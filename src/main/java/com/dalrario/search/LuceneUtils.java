package com.dalrario.search;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.apache.lucene.document.DateTools;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

public class LuceneUtils {       
    /**
     * Only the first character of file.separator is used.
     */
    public static final char DIR_SEPERATOR = System.getProperty("file.separator").charAt(0);        
    
    /**
     * Method to generate uid with url and date with second resolution
     * @param f File Object
     * @return String that has file name with last modified time stamp
     */
    public static String getUid(File f) {
        // Both path separators and the separator before the timestamp become NUL characters. For
        // example, "docs/a.txt" becomes "docs\0a.txt\0" followed by a 14-digit yyyyMMddHHmmss
        // time. Editing the file changes its uid.
        return f.getPath().replace(DIR_SEPERATOR, '\0') +
               "\0" + DateTools.timeToString(f.lastModified(), DateTools.Resolution.SECOND);
    }       
        
    /**
     * Method to generate uid with uri and current date with millisecond resolution
     * @param uri String that contains location of the file and the resource
     * @return String that has the uri with current time stamp
     */
    public static String getUid(String uri) {
        // Uses the current time to the millisecond, so two calls for the same uri normally give
        // different uids.
        return uri +
               "\0" + DateTools.timeToString((new Date()).getTime(), DateTools.Resolution.MILLISECOND);
    }
    
    /**
     * Converts uid back to url path
     * @param uid unique id that was generated
     * @return URI Path that has file name
     */
    public static String convertUid2url(String uid) {
      // NULs become '/' and the last segment, the timestamp, is dropped. The uid must contain a
      // NUL or '/', or substring is given -1 and throws.
      String url = uid.replace('\0', '/');
      return url.substring(0, url.lastIndexOf('/'));
    }       
    
    /**
     * This creates a Lucene document with indexed fields for path, modified, uid,
     * contents, summary and title.
     * @param file file whose content is indexed
     * @param fileContent content of the file
     * @return Lucene document object with values set for lucene fields
     * @throws IOException
     */
    public static Document createDocument(File file, String fileContent) throws IOException {
        Document luceneDocument;
    
        luceneDocument = null;
        if(fileContent != null) {
            luceneDocument = new Document();
            // Keyword, indexed, not tokenized, stored.
            luceneDocument.add(new Field("path", 
                                         file.getPath().replace(DIR_SEPERATOR, '/'), 
                                         Field.Store.YES, 
                                         Field.Index.NOT_ANALYZED));

            // Keyword, indexed, not tokenized, stored.
            luceneDocument.add(new Field("modified", DateTools.timeToString(file.lastModified(), DateTools.Resolution.MINUTE) , 
                                         Field.Store.YES, 
                                         Field.Index.NOT_ANALYZED));

            // Keyword, indexed, not tokenized, not stored.
            luceneDocument.add(new Field("uid", getUid(file), Field.Store.NO, 
                                            Field.Index.NOT_ANALYZED));

            // Indexed, tokenized, stored.
            luceneDocument.add(new Field("contents", fileContent, Field.Store.YES, 
                                            Field.Index.ANALYZED));
            
            // Un-indexed, not tokenized, stored.
            luceneDocument.add(new Field("summary", "", Field.Store.YES, Field.Index.NO));
            
            // Indexed, tokenized, stored.
            luceneDocument.add(new Field("title", "", Field.Store.YES, 
                                            Field.Index.ANALYZED));
        }
            
        return luceneDocument;
    }   
    
    /**
     * This creates a Lucene document with indexed fields for uri, uid, contents,
     * summary and title.
     * @param uri location of the resource
     * @param fileContent content of the file
     * @return Lucene document object with values set for lucene fields
     * @throws IOException
     */
    public static Document createDocument(String uri, String fileContent) throws IOException {
        Document luceneDocument;
    
        luceneDocument = null;
        if(uri != null && uri.trim().length() > 0 && fileContent != null && fileContent.trim().length() > 0) {
            luceneDocument = new Document();
            // Keyword, indexed, not tokenized, stored.
            luceneDocument.add(new Field("path", uri, Field.Store.YES, 
                                            Field.Index.NOT_ANALYZED));
           
            // Keyword, indexed, not tokenized, not stored.
            luceneDocument.add(new Field("uid", getUid(uri), Field.Store.NO, 
                                            Field.Index.NOT_ANALYZED));

            // Indexed, tokenized, stored.
            luceneDocument.add(new Field("contents", fileContent, Field.Store.YES, 
                                            Field.Index.ANALYZED));
            
            // Un-indexed, not tokenized, stored.
            luceneDocument.add(new Field("summary", "", Field.Store.YES, Field.Index.NO));
            
            // Indexed, tokenized, stored.
            luceneDocument.add(new Field("title", "", Field.Store.YES, 
                                            Field.Index.ANALYZED));
        }            
            
        return luceneDocument;
    }   
}
