/*
 * Turns a Word file into a Lucene document for the search index. getDocument picks a reader by the
 * ending of the file name, takes the "contents" and "author" entries from the map that reader
 * returns, and builds fixed fields around them. A parse failure is printed, not thrown, and the
 * caller gets null.
 */
package com.dalrario.search.msword;

import com.dalrario.search.IndexFile;
import com.dalrario.search.LuceneUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.lucene.document.DateTools;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

public class IndexMSWord implements IndexFile
{

    public Document getDocument(File file) throws IOException
    {
        Document luceneDocument = null;
        String wordContent = null;
        String author = null;
        HashMap documentDetails = null;
        try
        {
            // The test is on the upper-cased name and looks for no dot, so "Report.docx" goes to
            // the 2007 reader and "notes.Doc" to the 97 reader. Any other ending leaves the map
            // null.
            if (file.getName().toUpperCase().endsWith("DOCX"))
                documentDetails = MSWord2007Reader.getDocumentDetails(file);
            else
                if (file.getName().toUpperCase().endsWith("DOC"))
                    documentDetails = MSWord97Reader.getDocumentDetails(file);
            if (documentDetails != null)
            {
                wordContent = (String) documentDetails.get("contents");
                author = (String) documentDetails.get("author");
            }
        }
        catch (Exception exp)
        {
            System.out.println("Exception while parsing MSWord: " + file.getName() + " :: " + exp);
        }
        // Null here means an unsupported ending, a failed parse or a map without text, and the
        // method then returns null.
        if (wordContent != null)
        {
            luceneDocument = new Document();
            luceneDocument.add(new Field("path", file.getPath().replace(LuceneUtils.DIR_SEPERATOR, '/'), Field.Store.YES, Field.Index.NOT_ANALYZED));
            // Minute resolution gives a sortable string running from year down to minute, so edits
            // made within the same minute, e.g. 10:42:05 and 10:42:59, store the same value.
            luceneDocument.add(new Field("modified", DateTools.timeToString(file.lastModified(), DateTools.Resolution.MINUTE), Field.Store.YES, Field.Index.NOT_ANALYZED ));

            // uid is indexed for exact lookup but not stored, so it cannot be read back from
            // search hits.
            luceneDocument.add(new Field("uid", LuceneUtils.getUid(file), Field.Store.NO, Field.Index.NOT_ANALYZED ));

            luceneDocument.add(new Field("contents", wordContent, Field.Store.YES, Field.Index.ANALYZED ));
            luceneDocument.add(new Field("summary", "", Field.Store.YES, Field.Index.NO ));
            // author is stored for display only: with Index.NO it cannot be searched.
            if (author != null)
                luceneDocument.add(new Field("author", author, Field.Store.YES, Field.Index.NO ));
            luceneDocument.add(new Field("title", "", Field.Store.YES, Field.Index.ANALYZED ));
        }
        return luceneDocument;
    }

    public static void main(String args[])
    {
        IndexMSWord msWord = new IndexMSWord();
        try
        {
            System.out.println(msWord.getDocument(new File("C:\\Documents and Settings\\Administrator\\Desktop\\STI\\SUFI_Exp_Format.docx")));
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

}
