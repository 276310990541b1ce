package com.dalrario.search;

/**	
 * <pre> controls the search operation and performs with or without Geo Search, on the
 * 	indexed directory and on the in-memory online content index.</pre>
 */
public class FileSearchController extends FileSearchControllerBase {

	/**	
	 * 	<pre>
	 * 	searches for string with Geo Search.
	 * </pre>
	 * @param queryString 
	 * 			general search term for Search
	 * @return {@link SearchResultsList}, or null if queryString is null
	 */
	public static SearchResultsList search(String queryString) {
		// A null query returns null instead of an empty result list.
		if(queryString == null)
			return null;
		return	search(queryString,true);
	}
	
	/**	
	 * 	<pre>
	 * 	searches for string in the indexed directory, then in the online content index if present.
	 * </pre>
	 * @param queryString 
	 * 			general search term for Search
	 * @param doGeoSearching
	 * 			selects the geo indexed directory
	 * @return {@link SearchResultsList}, or null if queryString is null
	 */
	public static SearchResultsList search(String queryString , boolean doGeoSearching) {
		if(queryString == null)
			return null;
		SearchResultsList searchResultsList = null;
		// A null directory skips the disk search, and only the online index can then contribute.
		String indexedDir = returnIndexedDirectory(doGeoSearching);
		if(indexedDir != null) {
			// No bounding box is passed here, so results are not restricted by area; the false
			// flag marks this as a full search, not autocompletion.
			searchResultsList = performSearch(queryString,indexedDir,null,false);
		}
		// Non-null only after a RAM_INDEXING run in this process. The directory results are handed
		// in, and the returned list replaces them.
		if(FileIndexController.ramDirectory != null) {
			searchResultsList = performSearchOnOnlineContent(queryString,searchResultsList,null,false);
		}
		return searchResultsList;
	}
	
	/**	
	 * 	<pre>
	 * 	searches for string and restricts results to a bounding box. If geoBoundingBox
	 * 	is null, then Geo Based Search is not done.
	 * </pre>
	 * @param queryString 
	 * 			general search term for Search
	 * @param geoBoundingBox
	 * 			Bounding Box to do in Geo Search.
	 * @return {@link SearchResultsList}, or null if queryString is null
	 */
	public static SearchResultsList search(String queryString , GeoBoundBox geoBoundingBox) {
		if(queryString == null)
			return null;
		String indexedDir = null;
		SearchResultsList searchResultsList = null;
		// Passing a bounding box selects the geo index; with null, the non-geo index is searched
		// and no area restriction applies.
		if(geoBoundingBox != null) {
			indexedDir = returnIndexedDirectory(true);
		}else {
			indexedDir = returnIndexedDirectory(false);
		}
		if(indexedDir != null) {
			searchResultsList = performSearch(queryString,indexedDir,geoBoundingBox,false);
		}
		if(FileIndexController.ramDirectory != null) {
			searchResultsList = performSearchOnOnlineContent(queryString,searchResultsList,geoBoundingBox,false);
		}
		return searchResultsList;
	}
	
	/**	
	 * 	<pre>
	 * 	searches for auto completion with Geo Search.
	 * </pre>
	 * @param queryString 
	 * 			identifies general search term.
	 * @return {@link SearchResultsList}, or null if queryString is null
	 */
	public static SearchResultsList searchForAutoCompletion(String queryString) {
		if(queryString == null)
			return null;
		return	searchForAutoCompletion(queryString,true);
	}
	
	/**	
	 * 	<pre>
	 * 	searches for auto completion in the indexed directory, then in the online content index if present.
	 * </pre>
	 * @param queryString 
	 * 			identifies general search term.
	 * @param isGeoSearching
	 * 			selects the geo indexed directory
	 * @return {@link SearchResultsList}, or null if queryString is null
	 */
	public static SearchResultsList searchForAutoCompletion(String queryString , boolean isGeoSearching) {
		if(queryString == null)
			return null;
		SearchResultsList searchResultsList = null;
		String indexedDir = returnIndexedDirectory(isGeoSearching);
		if(indexedDir != null) {
			// The true flag selects the autocompletion form of the search, with the same
			// directory-then-online order as search.
			searchResultsList = performSearch(queryString,indexedDir,null,true);
		}
		if(FileIndexController.ramDirectory != null) {
			searchResultsList = performSearchOnOnlineContent(queryString,searchResultsList,null,true);
		}
		return searchResultsList;
	}
}
