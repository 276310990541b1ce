/*
 * Collects constants for indexing: status codes for document and online web indexing runs, index
 * type names, initialization parameter names with default directory and file values, file type
 * names and extensions, field names of indexed documents, and online crawl settings with their
 * defaults. The directory and stop-words parameter names each have a DEFAULT_ constant holding an
 * absolute path.
 */
package com.dalrario.common;

/**
 * 
 * SupportedFileConstants interface provides fields for the
 * initialization parameters and declares run time characteristics.
 */

public interface SupportedFileConstants {
	/**
	 * Constants for the Indexing Status
	 */
	public static final int INDEX_STATUS_FAILED = 0;

	/**
	 * Codes 1 and 2 cover document indexing alone, 3 and 4 online web indexing alone, and 5 to 8
	 * the four success and failure combinations of both; 0 is the general failure.
	 */
	public static final int INDEX_STATUS_DOCUMENTS_SUCCESS = 1;

	public static final int INDEX_STATUS_DOCUMENTS_FAILED = 2;

	public static final int INDEX_STATUS_ONLINE_WEB_SUCCESS = 3;

	public static final int INDEX_STATUS_ONLINE_WEB_FAILED = 4;

	public static final int INDEX_STATUS_DOCUMENT_ONLINE_WEB_SUCCESS = 5;

	public static final int INDEX_STATUS_DOCUMENT_ONLINE_WEB_FAILED = 6;

	public static final int INDEX_STATUS_DOCUMENT_SUCCESS_ONLINE_WEB_FAILED = 7;

	public static final int INDEX_STATUS_DOCUMENT_FAILED_ONLINE_WEB_SUCCESS = 8;

	/**
	 * These two are index type values, not parameter names; DEFAULT_ONLINE_WEB_INDEX_TYPE reuses
	 * the RAM value and TYPE_INDEXED_DOC_SOURCE_DIR holds the same string as the directory value.
	 */
	public static final String INDEX_TYPE_DIRECTORY = "DIRECTORY_INDEXING";

	public static final String INDEX_TYPE_RAM = "RAM_INDEXING";

	/**
	 * Geo code Stop Words File Path parameter. This name, if present, will be
	 * accessed as an initialization parameter for the servlet context. The
	 * value of this parameter will be the absolute path of the Geo code Stop
	 * File parameter.
	 */
	public static final String GEO_STOPWORDS_FILE_PATH = "geoStopWordsFilePath";

	/**
	 * IndexedDocs
	 */
	public static final String ROOT_DOCS_SOURCE_DIR = "rootDocsSourceDir";
     
	public static final String ROOT_DOCS_INDEXED_TARGET_DIR = "rootDocsIndexedDir";

	public static final String ROOT_DOCS_GEO_INDEXED_TARGET_DIR = "rootDocsGeoIndexedDir";

	public static final String DEFAULT_ROOT_DOCS_SOURCE_DIR = "C:/Tomcat/Demo/webapps/indexedDocsSource";

	public static final String DEFAULT_ROOT_DOCS_INDEXED_TARGET_DIR = "C:/Magma/config/indexedDocsTarget";

	public static final String DEFAULT_ROOT_DOCS_GEO_INDEXED_TARGET_DIR = "C:/Magma/config/indexedGeoDocsTarget";

	public static final String DEFAULT_GEO_STOPWORDS_FILE = "C:/Magma/data/stopwords.lexicon";

	/**
	 * File Types
	 */
	public static final String TEXT_EXT = "TXT";

	/**
	 * Lower-case values such as excel, html, msword, pdf and ppt are type names, while upper-case
	 * values are file extensions.
	 */
	public static final String TEXT_NEW = "new";

	public static final String EXCEL = "excel";

	public static final String EXCEL_97_EXT = "XLS";

	public static final String EXCEL_2007_LATEST = "XLSX";

	public static final String HTML = "html";

	/**
	 * HTML_EXT alone carries a leading dot, so a comparison against it must include the dot.
	 */
	public static final String HTML_EXT = ".HTML";

	public static final String HTM_EXT = "HTM";

	public static final String MSWORD = "msword";

	public static final String MSWORD_97_EXT = "DOC";

	public static final String MSWORD_2007_EXT = "DOCX";

	public static final String PDF = "pdf";

	public static final String PDF_EXT = "PDF";
	
	public static final String PPT = "ppt";

	public static final String PPT_EXT = "PPT";

	public static final String ALL_FILES = "all_files";

	/**
	 * Web Table File Elements
	 */
	public static final String FILE_FIELD_PATH = "path";

	public static final String FILE_FIELD_URL = "url";

	public static final String FILE_FIELD_MODIFIED = "modified";

	public static final String FILE_FIELD_UID = "uid";

	/**
	 * FILE_FIELD_CONTENTS equals SearchConstants.CONTENT, so both name one field;
	 * FILE_FIELD_AUTHOR is lower case while SearchConstants.AUTHOR is capitalized, so those two
	 * differ.
	 */
	public static final String FILE_FIELD_CONTENTS = "contents";

	public static final String FILE_FIELD_AUTHOR = "author";

	public static final String FILE_FIELD_SUMMARY = "summary";

	public static final String FILE_FIELD_TITLE = "title";

	public static final String FILE_FIELD_GEO_CODE_LOCATIONS = "geoCodeLocations";

	public static final String FILE_FIELD_GEO_CODE_POSITIONS = "geoCodePositions";

	public static final String FILE_TYPE_NOT_SUPPORTED = "File Type Not supported for Indexing";

	public static final String TEMP_HOST_URL = "http://localhost:8080/";
	
    public static final  String INDEXED_DOC_SOURCE_DIR = "indexedDocsSource";
	
	public static final  String TYPE_INDEXED_DOC_SOURCE_DIR = "DIRECTORY_INDEXING";
	
	
	/**
	 * 
	 * OnlineWeb Crawl.
	 */
	public static final String ONLINE_WEB_CRAWL_FILE_PATH = "onlineWebCrawlFilePath";

	/**
	 * The default crawl file is a bare file name, not an absolute path like the directory
	 * defaults.
	 */
	public static final String DEFAULT_ONLINE_WEB_CRAWL_FILE_PATH = "OnlineWebCrawlLinks.properties";

	public static final String ONLINE_WEB_CRAWL_LINKS = "WEBLINKS";

	public static final String PERFROM_ONLINE_WEB_CRAWL_INDEXING = "performOnlineWebCrawl";

	public static final String INDEX_TYPE_ONLINE_WEB_CRAWL = "typeIndexOnlineWebCrawl";

	/**
	 * Stored as a string, so it must be parsed before it can act as a flag.
	 */
	public static final String DEFAULT_PERFROM_ONLINE_WEB_INDEXING = "false";

	public static final String DEFAULT_ONLINE_WEB_INDEX_TYPE = INDEX_TYPE_RAM;   

	public static final int START_INDEX = 0;

	public static final int PAGE_MAX = 100;

	public static final String WEB_CONTEXT = "search";

	public static final String GOOGLE_MAP_PAGE = "GoogleEarth.jsp";

	/**
	 * Each crawl-limit parameter name differs from its constant name, for example
	 * ONLINE_WEB_CRAWL_MAX_CHILDS_ALLOWED holds onlineWebMaxChildCrawl; their int defaults follow.
	 */
	public static final String ONLINE_WEB_CRAWL_TOTAL_ALLOWED_TIME = "onlineWebCrawlTotalAllowedTime";
	
	public static final String ONLINE_WEB_CRAWL_MAX_CHILDS_ALLOWED = "onlineWebMaxChildCrawl";

	public static final int DEFAULT_ONLINE_WEB_CRAWL_TOTAL_ALLOWED_TIME = 400;
	
	public static final int DEFAULT_ONLINE_WEB_CRAWL_MAX_CHILDS_ALLOWED = 10;
	


}
