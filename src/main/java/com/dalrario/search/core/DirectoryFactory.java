package com.dalrario.search.core;

import com.enterprisehorizons.exception.EHRuntimeException;
import com.enterprisehorizons.exception.NotSupportedException;

import java.io.File;

import org.apache.lucene.store.Directory;
import org.apache.lucene.store.NIOFSDirectory;
import org.apache.lucene.store.RAMDirectory;

/**
 * <p>Factory class to create class of Indexer.</p>
 *
 */
public class DirectoryFactory {

    /**
     * <p>Creates an instance of the Indexer class based on the indexer type passed in
     * <code>indexerType</code></p>
     *
     * @param indexerType Indexer type
     * @param additionalParameters Location of the index for the file indexer, a <code>java.io.File</code>
     * @return Instance of an Indexer
     * @throws EHRuntimeException When the indexer cannot be created, including the unsupported database indexer.
     */
    public static Directory createIndexer (EIndexerType indexerType, Object additionalParameters) {
        try {
            if (null != indexerType) {
                if (indexerType.equals(EIndexerType.INMEMORY)) {
                    return new RAMDirectory();
                } else if (indexerType.equals(EIndexerType.FILE)) {
                    // A FILE indexer needs the index location as a java.io.File; anything else,
                    // including null, is rejected.
                    if (additionalParameters instanceof File) {
                        //TODO check the permissions on this location to verify whether we can write to it
                        return new NIOFSDirectory((File)additionalParameters);
                    } else {
                        throw new IllegalArgumentException("additionalParameters has to be of type java.io.File");
                    }
                } else if (indexerType.equals(EIndexerType.DATABASE)) {
                    throw new NotSupportedException();
                }
            }

            // A null type falls back to an in-memory directory.
            return new RAMDirectory();
        } catch(Throwable t) {
            // Every failure, including the argument and unsupported-type errors above, is rethrown
            // wrapped in EHRuntimeException naming the requested type.
            throw new EHRuntimeException("Unable to create the indexer of type =[" + indexerType + "]", t);
        }
    }

}
