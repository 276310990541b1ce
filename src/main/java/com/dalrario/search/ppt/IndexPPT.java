/*
 * Turns a PowerPoint .ppt file into a Lucene document using Apache POI's PowerPointExtractor.
 * getDocument reads the slide text and the summary author, then adds the same path, modified, uid,
 * contents and title fields that the Word indexer builds.
 */
package com.dalrario.search.ppt;

import com.dalrario.search.IndexFile;
import com.dalrario.search.LuceneUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.lucene.document.DateTools;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.poi.hslf.extractor.PowerPointExtractor;

public class IndexPPT implements IndexFile
{

    /**
     * Unlike the Word and PDF indexers, this never returns null: if the extractor yields no text,
     * the empty Document is returned. Errors while opening or parsing the file are not caught and
     * reach the caller.
     */
    public Document getDocument(File file) throws IOException, InterruptedException
    {
        Document luceneDocument = new Document();
        String author = null;
        FileInputStream is = new FileInputStream(file);
        PowerPointExtractor ppExtractor = new PowerPointExtractor(is);
        String pptContent = ppExtractor.getText();
        if (pptContent != null)
        {
            if (ppExtractor.getSummaryInformation() != null)
                author = ppExtractor.getSummaryInformation().getAuthor();
            luceneDocument.add(new Field("path", file.getPath().replace(LuceneUtils.DIR_SEPERATOR, '/'), Field.Store.YES, Field.Index.NOT_ANALYZED));
            luceneDocument.add(new Field("modified", DateTools.timeToString(file.lastModified(), DateTools.Resolution.MINUTE), Field.Store.YES, Field.Index.NOT_ANALYZED));

            luceneDocument.add(new Field("uid", LuceneUtils.getUid(file), Field.Store.NO, Field.Index.NOT_ANALYZED));

            if (author != null)
                luceneDocument.add(new Field("author", author, Field.Store.YES, Field.Index.NOT_ANALYZED));

            luceneDocument.add(new Field("contents", pptContent, Field.Store.YES, Field.Index.ANALYZED));

            luceneDocument.add(new Field("title", "", Field.Store.YES, Field.Index.ANALYZED));

        }
        return luceneDocument;
    }

    public static void main(String args[])
    {
        IndexPPT indexPPT = new IndexPPT();
        try
        {
            indexPPT.getDocument(new File("C:\\Documents and Settings\\Administrator\\Desktop\\STI\\Finance.ppt"));
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

}
