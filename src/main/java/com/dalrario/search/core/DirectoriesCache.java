/*
 * Keeps Lucene Directory instances by name in a HashMap stored in CacheController under a fixed
 * key, registered once by the static initializer. addDirectory builds a Directory through
 * DirectoryFactory only when the name is absent, and every method fetches the map from the cache
 * again on each call. The no-argument getDirectory and removeDirectory act on a reserved default
 * name, which initializeDefaultDirectory fills with an in-memory directory, so it must run first
 * or the default lookup finds no entry.
 */
package com.dalrario.search.core;

import com.enterprisehorizons.util.Logger;
import com.enterprisehorizons.util.StringUtils;
import com.dalrario.cache.CacheController;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.store.Directory;

/**
 * This cache class is used to add and remove the Directories that are used for indexing.
 * Content will be accessed using the directory name
 */
public class DirectoriesCache {

    private static final String DEFAULT_INDEXER_DIRECTORY = "$default_indexer_directory$";

    private static final String INDEXER_MAP = "/pojo/indexerMap";

    static {
        CacheController.getInstance().storeObject(INDEXER_MAP, new HashMap<String, Directory>());
    }

    public static void addDirectory(String directoryName, EIndexerType indexerType, Object additionalParameters) {
        if (!getIndexerCache().containsKey(directoryName)) {
            // If the factory throws its EHRuntimeException, put never runs and the name stays
            // unregistered.
            getIndexerCache().put(directoryName, DirectoryFactory.createIndexer(indexerType,additionalParameters));
        } else {
            // A duplicate name keeps the existing directory, and the new type and parameters are
            // ignored.
            Logger.warn("The directory [" + directoryName + "] already exists", DirectoriesCache.class);
        }
    }

    /**
     * This will initialize the default directory name for indexing the content and add to the cache.
     */
    public static void initializeDefaultDirectory() {
        addDirectory(DEFAULT_INDEXER_DIRECTORY,EIndexerType.INMEMORY,null);
    }


    public static boolean existsDirectory(String directoryName) {
        return getIndexerCache().containsKey(directoryName);
    }

    public static Directory getDirectory() {
            return getIndexerCache().get(DEFAULT_INDEXER_DIRECTORY);
    }

    public static Directory getDirectory(String directoryName) {
        return getIndexerCache().get(directoryName);
    }

    public static void removeDirectory() {
        removeDirectory(DEFAULT_INDEXER_DIRECTORY);
    }

    public static void removeDirectory(String directoryName) {
        if (!StringUtils.isNull(directoryName)) {
            getIndexerCache().remove(directoryName);
        }
    }

    private static Map<String, Directory> getIndexerCache() {
        return (Map<String, Directory>)CacheController.getInstance().findObject(INDEXER_MAP);
    }
}
