/*
 * Reads .docx files with Apache POI's XWPF classes. Both public methods load the document through
 * read, which closes the stream once the document is built, then take the body text from an
 * XWPFWordExtractor.
 */
package com.dalrario.search.msword;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class MSWord2007Reader
{
	public static String getDocumentContent(File file) throws Exception {
		String documentContent = null;
		XWPFDocument document = read(file);
		XWPFWordExtractor extractor =  new XWPFWordExtractor(document);
		documentContent = extractor.getText();
		return documentContent;
	}

	/**
	 * The document is read whole, so the file is closed before it is returned.
	 */
	private static XWPFDocument read(File file) throws Exception {
		FileInputStream is = new FileInputStream(file);
		try {
			return new XWPFDocument(is);
		} finally {
			is.close();
		}
	}
	/**
	 * The returned map always holds the extracted text under "contents". It has an "author" entry
	 * only when the core properties name a creator. IndexMSWord reads exactly these two keys.
	 */
	public static HashMap getDocumentDetails(File file) throws Exception {
		String documentContent = null;
		HashMap documentDetails = new HashMap();
		String author = null;
		XWPFDocument document = read(file);
		
		XWPFWordExtractor extractor =  new XWPFWordExtractor(document);
		documentContent = extractor.getText();
		documentDetails.put("contents", documentContent);
		if ( extractor.getCoreProperties() != null)
		    author = extractor.getCoreProperties().getCreator();
		if (author != null) 
			documentDetails.put("author", author);
		System.out.println();
		return documentDetails;
	}

}
