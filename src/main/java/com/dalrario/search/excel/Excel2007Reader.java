package com.dalrario.search.excel;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import org.apache.poi.xssf.extractor.XSSFExcelExtractor;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Reads .xlsx files through POI's XSSF model.
 */
public class Excel2007Reader
{
	/**
	 * The same keys as Excel97Reader: "contents" always, "author" only when the core properties
	 * name a creator. Parse failures propagate to the caller.
	 */
	public static HashMap getDocumentDetails(File file) throws Exception {
		HashMap documentDetails = new HashMap();
		String author = null;
		FileInputStream is = new FileInputStream(file);
		XSSFWorkbook workbook;
		try {
			workbook = new XSSFWorkbook(is);
		} finally {
			is.close();
		}
		XSSFExcelExtractor extractor = new XSSFExcelExtractor(workbook);
		documentDetails.put("contents", extractor.getText());
		if (extractor.getCoreProperties() != null)
			author = extractor.getCoreProperties().getCreator();
		if (author != null)
			documentDetails.put("author", author);
		return documentDetails;
	}

}
