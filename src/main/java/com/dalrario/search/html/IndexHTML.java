package com.dalrario.search.html;

import com.dalrario.search.IndexFile;
import com.dalrario.search.LuceneUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.lucene.document.DateTools;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.demo.html.HTMLParser;

/*
 * Added Html Parsing technique.
 * 
 */
public class IndexHTML implements IndexFile {

    /**
     * Makes a document for an HTML file.
     * <p>
     * The document has the fields <code>path</code>, <code>modified</code>,
     * <code>uid</code>, <code>contents</code>, <code>summary</code>,
     * <code>title</code> and, if the file has an author meta tag,
     * <code>author</code>.
     */
    public Document getDocument(File f) throws IOException, InterruptedException {
        String author = null;
        // make a new, empty document
        Document luceneDocument = new Document();

        // Add the path of the file as a field named "path". Use a Field that is
        // indexed (i.e. searchable), but don't tokenize the field into words.
        luceneDocument.add(new Field("path", f.getPath().replace(LuceneUtils.DIR_SEPERATOR, '/'),
                Field.Store.YES, Field.Index.NOT_ANALYZED));

        // Add the last modified date of the file a field named "modified". Use
        // a Field that is indexed (i.e. searchable), but don't tokenize the
        // field into words.
        luceneDocument.add(new Field("modified",
                DateTools.timeToString(f.lastModified(), DateTools.Resolution.MINUTE), Field.Store.YES,
                Field.Index.NOT_ANALYZED));

        // Add a non-stored id of the file "uid"
        luceneDocument.add(new Field("uid", LuceneUtils.getUid(f), Field.Store.NO, Field.Index.NOT_ANALYZED));

        // Add the text of the file to a field named "contents", tokenized,
        // indexed and stored.
        FileInputStream fis = new FileInputStream(f);
        HTMLParser parser = null;
        StringBuffer htmlContent = new StringBuffer();
        // The file is closed once its text is read, also when reading fails.
        try {
            parser = new HTMLParser(fis);
            // Meta tags may be null. The author then stays null and no author field is added.
            if (parser.getMetaTags() != null) {
                author = parser.getMetaTags().getProperty("author");
            }
            System.out.println(author);

            BufferedReader reader = new BufferedReader(parser.getReader());

            String strLine = null;
            // Lines are kept apart by a space, so the last word of one line stays apart from the first of the next.
            while ((strLine = reader.readLine()) != null) {
                htmlContent.append(strLine).append(" ");
            }
        } finally {
            fis.close();
        }


        // Stored as well as analyzed, so the text can be returned with search hits.
        luceneDocument.add(new Field("contents", htmlContent.toString(), Field.Store.YES, Field.Index.ANALYZED));
        //get summary text if specified
        luceneDocument.add(new Field("summary", parser.getSummary(), Field.Store.YES, Field.Index.NO));
        // get the title of the document
        luceneDocument.add(new Field("title", parser.getTitle(), Field.Store.YES, Field.Index.ANALYZED));

        // Author is stored but not indexed: it can be displayed but not searched on.
        if (author != null) {
            luceneDocument.add(new Field("author", author, Field.Store.YES, Field.Index.NO));
        }
        // return the finished document
        return luceneDocument;
    }

    /**
     * Runs getDocument on one fixed local file. Any exception is printed.
     */
    public static void main(String st[]) {
        IndexHTML indexHTML = new IndexHTML();

        try {
            indexHTML.getDocument(new File("C:\\Documents and Settings\\Administrator\\Desktop\\STI\\index.html"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
