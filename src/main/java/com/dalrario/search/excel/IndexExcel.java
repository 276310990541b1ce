package com.dalrario.search.excel;

import com.enterprisehorizons.util.Logger;
import com.dalrario.search.GeoCodeAnalyser;
import com.dalrario.search.IndexFile;
import com.dalrario.search.LuceneUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.lucene.document.DateTools;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

public class IndexExcel implements IndexFile{
    @Override
    public Document getDocument(File file) throws IOException, InterruptedException
    {
        Document luceneDocument = null;
        String excelContent=null;
        HashMap documentDetails=null;
        String author=null;
        try{
            // Extension check ignores case. Any other extension leaves documentDetails null, and
            // the method then returns null.
            if(file.getName().toUpperCase().endsWith("XLSX"))
                documentDetails=Excel2007Reader.getDocumentDetails(file);
            else if(file.getName().toUpperCase().endsWith("XLS"))
                documentDetails=Excel97Reader.getDocumentDetails(file);
            if(documentDetails!=null)
            {
                excelContent=(String)documentDetails.get("contents");
                author=(String)documentDetails.get("author");
            }
        }
        catch(Exception exp)
        {
            // Parse failures are logged and swallowed, so a broken workbook yields a null Document
            // rather than an exception.
            Logger.error("Error occured while parsing Excel: "+file.getName()+" : "+exp,GeoCodeAnalyser.class);
            System.out.println("Error occured while parsing Excel: "+file.getName()+" : "+exp);
        }

        // No document is built without contents, so a workbook with no rows produces no Document.
        if(excelContent!=null)
        {
            luceneDocument = new Document();

            /* Add the path of the file as a field named "path".  Use a
       field that is indexed (i.e. searchable), but don't tokenize
       the field into separate words.
* */
            Field pathField = new Field("path", file.getPath().replace(LuceneUtils.DIR_SEPERATOR,'/'), Field.Store.YES, Field.Index.NOT_ANALYZED);
            luceneDocument.add(pathField);

            /* Add the last modified date of the file a field named "modified".
       Use a field that is indexed (i.e. searchable), but don't tokenize
       the field into separate words.
     */
            Field modifiedField = new Field("modified", DateTools.timeToString(file.lastModified(), DateTools.Resolution.MINUTE), Field.Store.YES, Field.Index.NOT_ANALYZED);
            // Minute resolution gives a sortable yyyyMMddHHmm string, so modifications within the
            // same minute compare equal.
            luceneDocument.add(modifiedField);

            /* Add the uid of the file to a field named "uid".  Use a field that is
          indexed (i.e. searchable), but don't tokenize the field into
          separate words.
        */
            Field uidField = new Field("uid", LuceneUtils.getUid(file), Field.Store.NO, Field.Index.NOT_ANALYZED);
            // The uid is indexed but not stored, so queries can match it but search results cannot
            // read it back.
            luceneDocument.add(uidField);

            /* Add the contents of the Excel to a field named "contents", so that
        the text is tokenized, indexed and stored.
      */
            System.out.println(excelContent);
            luceneDocument.add(new Field("contents",excelContent,Field.Store.YES,Field.Index.ANALYZED));
            if(author!=null)
                luceneDocument.add(new Field("author",author,Field.Store.YES,Field.Index.NO));
            // An empty, stored title is always added, so every Excel document carries a title
            // field.
            luceneDocument.add(new Field("title","",Field.Store.YES,Field.Index.ANALYZED));
        }
        // return the document
        return luceneDocument;

    }
    public static void main(String[] args) {
        IndexExcel excel=new IndexExcel();
        try{
            System.out.println(excel.getDocument(new File("C:\\Documents and Settings\\Administrator\\Desktop\\Reports\\sample_workbook.xlsx")));
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
    }
}
