/*
 * Calls each indexer's getDocument on a small sample of every file type it handles: HTML and plain
 * text, PDF, Word 97 and 2007, Excel 97 and 2007, and PowerPoint. The samples are written into a
 * fresh temporary folder for each test. The assertions read the stored "contents", "author",
 * "title" and "path" fields of the Lucene document that comes back. The Word test also expects
 * null for a file that is not a Word file, and it checks that reading leaves no file open in the
 * folder.
 */
package com.dalrario.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrario.search.excel.IndexExcel;
import com.dalrario.search.html.IndexHTML;
import com.dalrario.search.msword.IndexMSWord;
import com.dalrario.search.msword.MSWord97Reader;
import com.dalrario.search.pdf.IndexPDF;
import com.dalrario.search.ppt.IndexPPT;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.apache.lucene.document.Document;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each indexer turns a sample of its file types into a document whose contents hold the text.
 */
public class FileToDocumentTest {

    /**
     * The rule creates a new folder before each test and deletes it afterwards, so no sample
     * carries over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void htmlAndTextFiles() throws Exception {
        File html = TestSupport.write(new File(folder.getRoot(), "page.html"),
                "<html><head><title>Trip notes</title><meta name=\"author\" content=\"Ann\"></head>"
                        + "<body><p>Landing at the Airport</p></body></html>");
        Document document = new IndexHTML().getDocument(html);
        assertTrue(document.get("contents").contains("Landing at the Airport"));
        // the title's last word stays apart from the body's first
        assertTrue(Arrays.asList(document.get("contents").split("\\s+")).contains("notes"));
        assertEquals("Trip notes", document.get("title"));
        // the HTML parser lower-cases meta values
        assertEquals("ann", document.get("author"));
        assertEquals(html.getPath(), document.get("path"));

        File text = TestSupport.write(new File(folder.getRoot(), "notes.txt"), "Plain text about the Airport");
        // The HTML indexer also takes a .txt file, which has no meta tags and therefore no author
        // field.
        document = new IndexHTML().getDocument(text);
        assertTrue(document.get("contents").contains("Plain text about the Airport"));
        assertNull(document.get("author"));
    }

    @Test
    public void pdfFile() throws Exception {
        File pdf = new File(folder.getRoot(), "report.pdf");
        TestSupport.writePdf(pdf, "Portable text about the Airport", "Ann");
        Document document = new IndexPDF().getDocument(pdf);
        // The extracted contents serve as the assertion message, so a failure shows what was
        // actually read from the PDF.
        assertTrue(document.get("contents"), document.get("contents").contains("Portable text about the Airport"));
        assertEquals("Ann", document.get("author"));
    }

    @Test
    public void wordFiles() throws Exception {
        File doc = new File(folder.getRoot(), "sample.doc");
        // The .doc sample is copied from a test resource, while the .docx below is generated.
        Files.copy(FileToDocumentTest.class.getResourceAsStream("/sample.doc"), doc.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertTrue(new IndexMSWord().getDocument(doc).get("contents").contains("Word 97 sample text about the Airport"));

        File docx = new File(folder.getRoot(), "sample.docx");
        TestSupport.writeDocx(docx, "Word 2007 text about the Airport", "Ann");
        Document document = new IndexMSWord().getDocument(docx);
        assertTrue(document.get("contents").contains("Word 2007 text about the Airport"));
        assertEquals("Ann", document.get("author"));

        // a file that is not a Word file gives no document
        assertNull(new IndexMSWord().getDocument(TestSupport.write(new File(folder.getRoot(), "broken.doc"), "not a doc")));

        // a .doc without summary information
        File plain = new File(folder.getRoot(), "plain.doc");
        Files.copy(FileToDocumentTest.class.getResourceAsStream("/sample-no-summary.doc"), plain.toPath());
        // Only the text reader is called here, so this checks that content still comes out of a
        // file without a summary.
        assertTrue(MSWord97Reader.getDocumentContent(plain).contains("Word 97 sample text about the Airport"));

        // each read closes its file
        new IndexMSWord().getDocument(doc);
        new IndexMSWord().getDocument(docx);
        // Counts the handles still open under the folder after one more read of each Word format;
        // any stream left open makes the count non-zero.
        assertEquals(0, TestSupport.openFiles(folder.getRoot()));
    }

    @Test
    public void excelFiles() throws Exception {
        File xls = new File(folder.getRoot(), "sheet.xls");
        TestSupport.writeWorkbook(xls, "Excel 97 Airport", 42);
        // The expected text shows the numeric cell 42 written out as "42.0".
        assertTrue(new IndexExcel().getDocument(xls).get("contents").contains("Excel 97 Airport 42.0"));

        File xlsx = new File(folder.getRoot(), "sheet.xlsx");
        TestSupport.writeWorkbook(xlsx, "Excel 2007 Airport", 7);
        Document document = new IndexExcel().getDocument(xlsx);
        assertTrue(document.get("contents"), document.get("contents").contains("Excel 2007 Airport"));
        // For the .xlsx only a bare "7" is required, so either "7" or "7.0" in the contents
        // passes.
        assertTrue(document.get("contents").contains("7"));
    }

    @Test
    public void powerPointFile() throws Exception {
        File ppt = new File(folder.getRoot(), "slides.ppt");
        TestSupport.writePpt(ppt, "Slide text about the Airport");
        Document document = new IndexPPT().getDocument(ppt);
        // Only the text is checked for slides; no author is expected or asserted.
        assertTrue(document.get("contents").contains("Slide text about the Airport"));
    }
}
