package com.dalrario.search.core;

/**
 * <p><code>EIndexerType</code> is an enumeration indicating the type of lucene Indexer in terms
 * of selecting the correct lucene <code>org.apache.lucene.store.Directory</code> class.</p>
 *
 */
public enum EIndexerType {
    /**
     * Index files to in-memory store - RAMDirectory
     */
    INMEMORY,

    /**
     * Index files to physical file system location on disk
     */
    FILE,
    /**
     * Index files to a database as a BLOB.
     * Support for this type can be added by adding an extra clause to the factory for Directory creation,
     * DirectoryFactory#createIndexer.
     */
    DATABASE

}
