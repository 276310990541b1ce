package com.dalrario.search;

import com.enterprisehorizons.util.Logger;
import com.dalrario.search.excel.IndexExcel;
import com.dalrario.search.html.IndexHTML;
import com.dalrario.search.msword.IndexMSWord;
import com.dalrario.search.pdf.IndexPDF;
import com.dalrario.search.ppt.IndexPPT;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermEnum;
import org.apache.lucene.store.FSDirectory;

/**
 * Walks a source directory and writes one Lucene document per supported file. It can reconcile
 * against an existing index by merging sorted uid terms, and it can add geocode fields before each
 * write.
 */
public class GeoCodeAnalyser {
	private boolean deleting = false; // true during deletion pass
	private IndexReader reader; // existing index
	private IndexWriter writer; // new index being built
	private TermEnum uidIter; // document id iterator
	private static Vector stopGeoCodes = null;

	/**
	 * @return the reader
	 */
	public IndexReader getReader() {
		return reader;
	}

	/**
	 * @param reader the reader to set
	 */
	public void setReader(IndexReader reader) {
		this.reader = reader;
	}

	/**
	 * @return the writer
	 */
	public IndexWriter getWriter() {
		return writer;
	}

	/**
	 * @param writer the writer to set
	 */
	public void setWriter(IndexWriter writer) {
		this.writer = writer;
	}

	/**
	 * Indexes the documents of all supported formats found under the source
	 * directory. When not creating a new index, stale documents are deleted
	 * first. If requested, geocode location fields are added to each
	 * document before it is written.
	 *
	 * @param sourceDirectory
	 * @param targetDirectory
	 * @param create
	 * @return true if indexing was performed
	 */
	public boolean doIndexing(IndexWriter writer, String sourceDirectory,
			String targetDirectory, boolean create, boolean appendGeocodeSearch) {
		boolean isIndexed = false;
		try {
			File targetIndexDir = null;
			File sourceRootDir = null;
			if (sourceDirectory != null && targetDirectory != null) {
				targetIndexDir = new File(targetDirectory);
				sourceRootDir = new File(sourceDirectory);

				// Incremental mode makes two passes. The first only deletes index entries with no
				// matching current file. The second adds files that have no matching uid. Both
				// passes write through the writer, which holds the index's write lock.
				this.writer = writer;
				if (!create) { // delete stale docs
					deleting = true;
					indexDocs(sourceRootDir, targetIndexDir, create,
							appendGeocodeSearch);
				}
				indexDocs(sourceRootDir, targetIndexDir, create,
						appendGeocodeSearch);
				isIndexed = true;
			}
		} catch (Exception exp) {
			Logger.error("Error occured while indexing all file types: " + exp,
					GeoCodeAnalyser.class);
			System.out.println(exp);
		}
		return isIndexed;
	}

	private void indexDocs(File srcDir, File indexDir, boolean create,
			boolean appendGeocodeSearch) throws Exception {
		if (!create) { // delete stale docs
			// Opened read-only (true): the writer holds the write lock, so deletions go through it.
			reader = IndexReader.open(FSDirectory.open(indexDir), true); // open existing index
			uidIter = reader.terms(new Term("uid", "")); // init uid iterator
			// Both are closed also when the walk or a delete throws.
			try {
				indexDocs(srcDir, appendGeocodeSearch);

				// Any uid terms left after the walk have no matching file and are deleted. deleting
				// is cleared so the next pass adds.
				if (deleting) { // delete rest of stale docs
					// Reference comparison works because Lucene Term field names are interned.
					while (uidIter.term() != null
							&& uidIter.term().field() == "uid") {
						System.out.println("deleting "
								+ uidIter.term().text());
						writer.deleteDocuments(uidIter.term());
						uidIter.next();
					}
					deleting = false;
				}
			} finally {
				uidIter.close(); // close uid iterator
				reader.close(); // close existing index
			}
		} else
			// don't have exisiting

			indexDocs(srcDir, appendGeocodeSearch);
	}

	/**
	 * Recurses through directories. Files are picked by a case-insensitive suffix match, and apart
	 * from ".HTML" the suffixes are matched without the dot.
	 */
	private void indexDocs(File file, boolean appendGeocodeSearch)
			throws Exception {
		if (file.isDirectory()) { // if a directory
			String[] files = file.list(); // list its files
			// A directory that cannot be read lists null; it is skipped and the walk goes on.
			if (files == null) {
				Logger.error("Unable to list directory " + file, GeoCodeAnalyser.class);
				return;
			}
			// Sorting keeps the walk in the same order as the uid terms, which the merge needs.
			Arrays.sort(files); // sort the files
			for (int i = 0; i < files.length; i++)
				// recursively index them
				indexDocs(new File(file, files[i]), appendGeocodeSearch);

		}
		// only supported file formats are indexed
		else if (file.getPath().toUpperCase().endsWith(".HTML")
				|| file.getPath().toUpperCase().endsWith("HTM")
				|| file.getPath().toUpperCase().endsWith("TXT")
				|| file.getPath().toUpperCase().endsWith("PDF")
				|| file.getPath().toUpperCase().endsWith("PPT")
				|| file.getPath().toUpperCase().endsWith("XLS")
				|| file.getPath().toUpperCase().endsWith("XLSX")
				|| file.getPath().toUpperCase().endsWith("DOC")
				|| file.getPath().toUpperCase().endsWith("DOCX")) {
			// add docs (unless live doc is newer)
			if (uidIter != null) {
				// Advances past uid terms that sort before this file's uid, deleting them during
				// the deletion pass. An equal term means the indexed copy is kept and the file is
				// not re-added.
				String uid = LuceneUtils.getUid(file); // construct uid for doc
				while (uidIter.term() != null
						&& uidIter.term().field() == "uid"
						&& uidIter.term().text().compareTo(uid) < 0) {
					if (deleting) { // delete stale docs
						System.out.println("deleting "
								+ LuceneUtils.convertUid2url(uidIter
										.term().text()));
						writer.deleteDocuments(uidIter.term());
					}
					uidIter.next();
				}
				if (uidIter.term() != null && uidIter.term().field() == "uid"
						&& uidIter.term().text().compareTo(uid) == 0) {
					uidIter.next();
				} else if (!deleting) { // add new doc
					try {
						addDocument(file, appendGeocodeSearch);
					} catch (IOException e) {
						System.out.println(e.getMessage());
						Logger.error("Error while parsing file"
								+ e.getMessage(), GeoCodeAnalyser.class);
					}
				}
			} else {
				// With no uid iterator, as when creating a new index, every supported file is
				// added.
				try {
					addDocument(file, appendGeocodeSearch);
				} catch (IOException e) {
					System.out.println(e.getMessage());
					Logger.error("Error while parsing file"
							+ e.getMessage(), GeoCodeAnalyser.class);
				}
			}
		}
	}

	private void addDocument(File file) throws IOException, InterruptedException {
		addDocument(file, false);
	}

	/**
	 * Picks a parser from the upper-cased file name suffix, then writes through writer, which must
	 * already be set. A file that fails to parse is logged and skipped.
	 */
	private void addDocument(File file, boolean appendGeoCodeSearch)
			throws IOException, InterruptedException {

		String path = file.getName().toUpperCase();
		IndexFile indexFile = null;
		Document luceneDocument = null;

		if (path.endsWith(".HTML")
				|| path.endsWith("HTM")
				|| path.endsWith("TXT")) {
			System.out.println("Indexing Text/html/htm document: " + file);
			indexFile = new IndexHTML();

		} else if (path.endsWith("PDF")) {
			indexFile = new IndexPDF();
			System.out.println("Indexing PDF document: " + file);

		} else if (path.endsWith("DOC")
				|| path.endsWith("DOCX")) {
			indexFile = new IndexMSWord();

		} else if (path.endsWith("XLS")
				|| path.endsWith("XLSX")) {
			indexFile = new IndexExcel();

		} else if (path.endsWith("PPT")) {
			indexFile = new IndexPPT();
		} else {
			System.out.println("Skipping for file " + file
					+ "File Type Not supported for Indexing");
		}

		if (indexFile != null) {
			System.out.println("Indexing document: " + file);
			try {
				// A parse failure leaves luceneDocument null, so nothing is written for this file.
				luceneDocument = indexFile.getDocument(file);
			} catch (Exception exp) {
				System.out.println(exp.getMessage());
				Logger.error("Error while parsing file"
						+ exp.getMessage(), GeoCodeAnalyser.class);
			}

			if (luceneDocument != null) {
				if (appendGeoCodeSearch) {
					LuceneExtendedGeoIndex geoIndex = new LuceneExtendedGeoIndex();
					geoIndex.doLocationBaseIndex(luceneDocument);
				}
				writer.addDocument(luceneDocument);

			}
		}
	}
}
