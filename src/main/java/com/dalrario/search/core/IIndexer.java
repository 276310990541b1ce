package com.dalrario.search.core;

import java.util.Properties;

/**
 * <p><code>IIndexer</code> is a wrapper for Lucence Indexer based on <code>org.apache.lucene.store.Directory</code>.</p>
 * We can add support for different Indexers like FSDirectory and Database indexers here.
 *
 */
public interface IIndexer {

    /**
     * Gets the name of an Indexer. This will be used to do a lookup to get the correct
     * Indexer; The lookup logic need to be added
     * @return Name of the Indexer
     */
    String getName();

    /**
     * Sets the name of an Indexer. This will be used to do a lookup to get the correct
     * Indexer; The lookup logic needs to be added
     * @param name Name of the Indexer
     */
    void setName(String name);

    /**
     * Gets the Indexer type
     * @return Indexer type
     */
    EIndexerType getType();

    /**
     * Sets the Indexer type
     * @param type Indexer type
     */
    void setType(EIndexerType type);

    /**
     * Gets the properties of this Indexer
     * @return Properties
     */
    Properties getProperties();

    /**
     * Sets the properties of this Indexer
     * @param properties Properties
     */
    void setProperties(Properties properties);

    /**
     * Sets the indexable fields for this indexer
     * @param indexableFields Indexable fields
     */
    void setIndexableFields(IndexFieldDef[] indexableFields);

    /**
     * Gets all the indexable fields for this indexer
     * @return Indexable fields
     */
    IndexFieldDef[] getIndexableFields();

    /**
     * Gets the Analyzer type for this Indexer
     * @return Analyzer type
     */
    EAnalyzerType getAnalyzerType();

    /**
     * Sets the Analyzer type for this Indexer
     * @param analyzerType Analyzer type
     */
    void setAnalyzerType(EAnalyzerType analyzerType);

    /**
     * Initialize the indexer.
     *
     */
    void initialize();

    /**
     * Clean up resources
     *
     */
    void destroy();
}
