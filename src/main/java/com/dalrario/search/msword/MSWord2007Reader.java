package com.dalrario.search.msword;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/**
 * Reads .docx files through POI's XWPF model.
 */
public class MSWord2007Reader
{
	public static String getDocumentContent(File file) throws Exception {
		String documentContent = null;
		XWPFDocument document = new XWPFDocument(new FileInputStream(file));
		XWPFWordExtractor ex =  new XWPFWordExtractor(document);
		documentContent = ex.getText();
		return documentContent;
	}
	/**
	 * The map always holds "contents". It holds "author" only when the core properties name a
	 * creator. Parse failures propagate to the caller.
	 */
	public static HashMap getDocumentDetails(File file) throws Exception {
		String documentContent = null;
		HashMap documentDetails = new HashMap();
		String author = null;
		XWPFDocument document = new XWPFDocument(new FileInputStream(file));
		
		XWPFWordExtractor ex =  new XWPFWordExtractor(document);
		documentContent = ex.getText();
		documentDetails.put("contents", documentContent);
		// Core properties may be absent.
		if ( ex.getCoreProperties() != null)
		    author = ex.getCoreProperties().getCreator();
		if (author != null) 
			documentDetails.put("author", author);
		System.out.println();
		return documentDetails;
	}

}
