/*
 * Indexes PDF files through PDFBox's LucenePDFDocument. getDocument lets PDFBox build the
 * document, drains its reader-backed contents into one string, and adds a lowercase "author" field
 * copied from the "Author" value. A null file returns null at once.
 */
package com.dalrario.search.pdf;

import com.dalrario.search.IndexFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.pdfbox.searchengine.lucene.LucenePDFDocument;

public class IndexPDF implements IndexFile
{

    /**
     * IOException and InterruptedException are declared, but everything after the null check is
     * caught, so callers see null on any failure.
     */
    public Document getDocument(File file) throws IOException, InterruptedException
    {
        Document pdf = null;
        String author = null;
        if (file == null)
            return null;
        try
        {
            pdf = LucenePDFDocument.getDocument(file);
            System.out.println(pdf.get("Author"));
            // The "Author" value from PDFBox is copied to the "author" key the Word and PowerPoint
            // indexers also use. Here it is stored but not searchable.
            author = pdf.get("Author");
            Field fieldContent = pdf.getField("contents");
            BufferedReader reader = new BufferedReader(fieldContent.readerValue());
            String strLine = null;
            StringBuffer pdfContent = new StringBuffer();
            // Each line is followed by one space, so "first\nsecond" becomes "first second ".
            while ((strLine = reader.readLine()) != null)
            {
                pdfContent.append(strLine);
                pdfContent.append(" ");
            }

            // The drained reader-backed "contents" field is replaced by a stored one, which
            // Document.get can read back.
            pdf.removeField("contents");
            pdf.add(new Field("contents", pdfContent.toString(), Field.Store.YES, Field.Index.ANALYZED));
            if (author != null)
                pdf.add(new Field("author", author, Field.Store.YES, Field.Index.NO));
            return pdf;
        }
        catch (Exception exp)
        {
            // A failure gives null, never a document whose contents were only partly read.
            System.out.println("Exception in PDF Indexing " + exp);
            pdf = null;
        }
        return pdf;
    }

    public static void main(String args[])
    {
        IndexPDF indexPDF = new IndexPDF();
        try
        {
            indexPDF.getDocument(new File("C:\\Documents and Settings\\Administrator\\Desktop\\STI\\Jane Sample.pdf"));
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

}
