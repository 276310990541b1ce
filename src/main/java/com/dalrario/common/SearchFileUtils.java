package com.dalrario.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.lucene.demo.html.Entities;

/**
 * 
 * SearchFileUtils contains the File functionality required much for the
 * Search Engine.
 * 
 */
public class SearchFileUtils {
	
	/**
	 * 
	 * copyFilePathToOutputStream copies the specified file path to the
	 * Output Stream provided.
	 * 
	 * @param sourceFilePath
	 * @param destinationOutputStream
	 * @return returns the Integer value of the copied stream.
	 * @throws IOException
	 */
	public static final int copyFilePathToOutputStream(File sourceFilePath,
			OutputStream destinationOutputStream) throws IOException {

		FileInputStream sourceInputStream = null;

		int num = 0;
		if (!sourceFilePath.exists()) {
			throw new IOException("File was not found: " + sourceFilePath);
		}

		if (!sourceFilePath.canRead()) {
			throw new IOException("File read error: " + sourceFilePath);
		}

		if (sourceFilePath.isFile()) {

			try {
				byte[] buffer = new byte[1024];
				sourceInputStream = new FileInputStream(sourceFilePath);

				while (true) {
					int readCount = sourceInputStream.read(buffer);
					if (readCount == -1) {
						break;
					}
					destinationOutputStream.write(buffer, 0, readCount);
					num += readCount;
				}
			} finally {
				if (sourceInputStream != null) {
					try {
						sourceInputStream.close();
					} catch (IOException e) {
						//Ignore
					}
				}
			}
		}
		return num;
	}
	
	/**
	 * 
	 * populateHighlightContent updates the contents field with Highlighting
	 * done for the searched keyword.
	 * 
	 * @param searchString
	 * @param contents
	 * @return the Updated contents
	 */
	public static String populateHighlightContent(final String searchString, String contents) {
		String highlightContent = null;
		if(searchString != null && contents != null) {
			String queryString = searchString.toUpperCase();
			String contentsCopy = contents.toUpperCase();
			int queryStringIndex = contentsCopy.indexOf(queryString);
			int spaceStartFinalIndex = 0;
			int spaceEndIndex = 0; 
			int spaceEndFinalIndex = 0; 
			int spaceStartIndex = 0;
			if(queryStringIndex > -1) {	
				if(queryStringIndex > 50) 
					spaceStartIndex = queryStringIndex - 50;			
				else if(queryStringIndex > 20)
					spaceStartIndex = queryStringIndex - 20;		
				else if(queryStringIndex > 10)
					spaceStartIndex = queryStringIndex - 10;			
				else
					spaceStartIndex = queryStringIndex;
				
				spaceStartFinalIndex = contentsCopy.indexOf(" ", spaceStartIndex);
				if(spaceStartFinalIndex > queryStringIndex)
					spaceStartFinalIndex = queryStringIndex;

				int contentLength = contentsCopy.length();
				if(contentLength > (queryStringIndex + 50)) 
					spaceEndIndex = queryStringIndex + 50;			
				else if(contentLength > (queryStringIndex + 20))
					spaceEndIndex = queryStringIndex + 20;		
				else if(contentLength > (queryStringIndex + 10))
					spaceEndIndex = queryStringIndex + 10;
				else 
					spaceEndIndex = queryStringIndex;
					
				spaceEndFinalIndex =  contentsCopy.indexOf(" ", spaceEndIndex);	
				if(spaceEndFinalIndex == -1 || spaceEndFinalIndex == 0) {
					spaceEndFinalIndex = contentLength;
				}

				if(spaceStartFinalIndex == -1)
					spaceStartFinalIndex = 0;
				
				highlightContent = contentsCopy.substring(spaceStartFinalIndex, spaceEndFinalIndex);
			}
		}
		return highlightContent;
	}
	
	/**
	 * highlightSearchSentence enables the highlighting of the Search String. The text and the
	 * search string are HTML-escaped, so only the highlight tags are markup.
	 * @param sourceContent
	 * @param searchString
	 * @return			SourceContent after highlighting of search string.
	 */
	private static String highlightSearchSentence(final String sourceContent, final String searchString) {
		String highlightedFilteredSummary = "";
		if(sourceContent != null) {
			int startIndex = 0;
			int endIndex = 0; 

			endIndex = ignoreCaseIndexOf(sourceContent, searchString, startIndex);

			StringBuffer highlightedFilteredSummarybuffer = new StringBuffer();
			
			// an empty search string would match at the same index forever
			while (endIndex > -1 && searchString.length() > 0) {
				highlightedFilteredSummarybuffer.append(highlightedFilteredSummary);
				highlightedFilteredSummarybuffer.append(Entities.encode(sourceContent.substring(startIndex, endIndex)) + "<b>");
				highlightedFilteredSummarybuffer.append(Entities.encode(searchString) + "</b> ");	             
				startIndex = endIndex + searchString.length();	             
				endIndex = ignoreCaseIndexOf(sourceContent, searchString, startIndex);
			}          
			highlightedFilteredSummary = highlightedFilteredSummarybuffer.toString() + 
											Entities.encode(sourceContent.substring(startIndex,sourceContent.length()));
			return highlightedFilteredSummary;
		} 
		return null;
	}
	

	/**
	 * ignoreCaseIndexOf handle ignore case using the toLowercase methods.
	 * 
	 * @param mainString
	 * @param str
	 * @param startIndex
	 * @return	the index of the match, or -1
	 */
	public static int ignoreCaseIndexOf(String mainString, String str, int startIndex) {
		String lowerMainString = mainString.toLowerCase();
		String lowerStr = str.toLowerCase();
		return lowerMainString.indexOf(lowerStr, startIndex);
	} 
	
	/**
	 * 
	 * populateFilteredSummary calls the highlightSearchSentence() private method
	 * and builds a summary which fits the size of a Search Document.
	 * 
	 * @param searchString
	 * @param contents
	 * @return contents that matches the search Criteria
	 */
	public static String populateFilteredSummary(final String searchString, String contents) {
		String filteredSummary = null;
		if(contents != null) {
			String tempSummary = null;
			// The lines end at spaces, which no tag or entity of the highlighted text holds. A text
			// with no space after its 80th character is kept whole, on one line.
			int lineEnd = -1;
			if(contents.length() > 200) {
				tempSummary = contents.substring(0, 200);
				tempSummary = highlightSearchSentence(tempSummary, searchString);
				lineEnd = tempSummary.indexOf(" ", 80);
				if(lineEnd == -1) {
					filteredSummary = tempSummary;
				} else {
					filteredSummary = tempSummary.substring(0, lineEnd);
					filteredSummary = filteredSummary + "<br>" + tempSummary.substring(lineEnd + 1, Math.max(lineEnd + 1, tempSummary.lastIndexOf(" ", 160)));
				}
			} else if(contents.length() > 100) {
				tempSummary = contents.substring(0, 100);
				tempSummary = highlightSearchSentence(tempSummary, searchString);
				lineEnd = tempSummary.indexOf(" ", 80);
				if(lineEnd == -1) {
					filteredSummary = tempSummary;
				} else {
					filteredSummary = tempSummary.substring(0, lineEnd);
					filteredSummary = filteredSummary + "<br>" + tempSummary.substring(lineEnd + 1);
				}
			} else {
				tempSummary = contents;
				tempSummary = highlightSearchSentence(tempSummary, searchString);
				filteredSummary = tempSummary;
			}
		}
		return filteredSummary;
		
	}
	
	public static String populateAutoCompleteString(final String searchString, String contents) {
		String autoCompleteString = null;
		if(searchString != null && contents != null) {
			String queryString = searchString.toUpperCase();
			String contentsCopy = contents.toUpperCase();
			int queryStringIndex = contentsCopy.indexOf(queryString);
			int spaceEndFinalIndex = 0; 
			int spaceStartIndex = 0;
			if(queryStringIndex > -1) {	

				int contentLength = contentsCopy.length();
				if(contentLength > (queryStringIndex + searchString.length() + 1))
					spaceEndFinalIndex =  contentsCopy.indexOf(" ", queryStringIndex + searchString.length() + 1);
				else
					spaceEndFinalIndex =  contentsCopy.indexOf(" ", queryStringIndex+ searchString.length());
					
				if(spaceEndFinalIndex == -1 || spaceEndFinalIndex == 0) {
					spaceEndFinalIndex = contentLength;
				}
	
				
				autoCompleteString = contentsCopy.substring(queryStringIndex, spaceEndFinalIndex);
			}
		}
		return autoCompleteString;
	}
}
