/*
 * Reads legacy .doc files with Apache POI's HWPF classes. Both public methods load the whole
 * document through read and build its text with getContent, and both print the summary author to
 * standard output.
 */
package com.dalrario.search.msword;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Paragraph;
import org.apache.poi.hwpf.usermodel.Range;

public class MSWord97Reader
{
	public static String getDocumentContent(File file) throws Exception {
		HWPFDocument wordDocument = read(file);
		String docContent = getContent(wordDocument);
		if ( wordDocument.getSummaryInformation() != null )
			System.out.println(wordDocument.getSummaryInformation().getAuthor());
		return docContent;
	}

	/**
	 * The document is read whole, so the file is closed before it is returned.
	 */
	private static HWPFDocument read(File file) throws Exception {
		FileInputStream is = new FileInputStream(file);
		try {
			return new HWPFDocument(is);
		} finally {
			is.close();
		}
	}
	/**
	 * Joins the text of the paragraphs in order, skipping any paragraph that is empty or holds
	 * only whitespace. A document with no text gives an empty string, never null.
	 */
	private static String getContent(HWPFDocument wordDocument) {
		StringBuffer docBuffer  = new StringBuffer();
		Range range = wordDocument.getRange();
		int lenParagraph = range.numParagraphs();
		for (int x=0; x<lenParagraph; x++) {
			Paragraph paragraph = range.getParagraph(x);
			String text = paragraph.text();
			if ( text.trim().length() != 0 ) {
				docBuffer.append( text );
			}
		}
		return docBuffer.toString();
	}
	
	/**
	 * The map always gets "contents", because getContent never returns null. "author" is added
	 * only when summary information exists and names an author.
	 */
	public static HashMap getDocumentDetails(File file) throws Exception {
		HashMap documentDetails = new HashMap();
		String author = null;
		String content = null;
		HWPFDocument wordDocument = read(file);
		content = getContent(wordDocument);
		if ( wordDocument.getSummaryInformation() != null )
			System.out.println(wordDocument.getSummaryInformation().getAuthor());
		if (content != null)
			documentDetails.put("contents", content);
		if ( wordDocument.getSummaryInformation() != null )
				author = wordDocument.getSummaryInformation().getAuthor();
		if (author != null) 
			documentDetails.put("author", author);
		return documentDetails;
	}

}
