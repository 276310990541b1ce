/*
 * Checks the static DirectoriesCache registry: its default in-memory directory, named directories
 * built by indexer type, and the errors for types it cannot build. Because the cache is static,
 * entries left by one test stay visible to the other.
 */
package com.dalrario.search.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.enterprisehorizons.exception.EHRuntimeException;
import com.enterprisehorizons.exception.NotSupportedException;

import org.apache.lucene.store.NIOFSDirectory;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectoriesCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void namedDirectoriesOfEachType() throws Exception {
        DirectoriesCache.initializeDefaultDirectory();
        assertTrue(DirectoriesCache.getDirectory() instanceof RAMDirectory);

        // A FILE entry takes a java.io.File as its location and is opened as an NIOFSDirectory.
        DirectoriesCache.addDirectory("files", EIndexerType.FILE, folder.getRoot());
        assertTrue(DirectoriesCache.getDirectory("files") instanceof NIOFSDirectory);
        // a name that is there keeps its directory
        Object files = DirectoriesCache.getDirectory("files");
        // Adding under a name that is already present is ignored, even when the type differs.
        DirectoriesCache.addDirectory("files", EIndexerType.INMEMORY, null);
        assertSame(files, DirectoriesCache.getDirectory("files"));

        DirectoriesCache.removeDirectory("files");
        assertTrue(!DirectoriesCache.existsDirectory("files"));
        DirectoriesCache.removeDirectory();
        assertNull(DirectoriesCache.getDirectory());
    }

    @Test
    public void unsupportedOrIllFormedTypesFail() {
        try {
            // Both failures arrive as an EHRuntimeException with the real reason as its cause, and
            // a failed add must leave no entry behind.
            DirectoriesCache.addDirectory("database", EIndexerType.DATABASE, null);
            fail();
        } catch (EHRuntimeException exp) {
            assertTrue(exp.getCause() instanceof NotSupportedException);
        }
        try {
            DirectoriesCache.addDirectory("files", EIndexerType.FILE, "not a java.io.File");
            fail();
        } catch (EHRuntimeException exp) {
            assertTrue(exp.getCause() instanceof IllegalArgumentException);
        }
        assertTrue(!DirectoriesCache.existsDirectory("database"));
    }
}
