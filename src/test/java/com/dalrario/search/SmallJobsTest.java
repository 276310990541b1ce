/*
 * Three separate checks of small utilities: finding known places in a sentence from a lexicon
 * file, copying a file into a stream with its byte count, and generating model sources from an XML
 * schema. The first and last tests write to fixed paths outside the temporary folder, and the last
 * one removes what it wrote.
 */
package com.dalrario.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalrario.common.SearchFileUtils;
import com.dalrario.search.utils.SpatialExtractor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SmallJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void findsTheKnownCitiesInAText() throws Exception {
        // The lexicon is written before getInstance is called. The expected array keeps the order
        // in which the places occur in the sentence and the sentence's own spelling, so
        // "hyderabad" comes back in lower case even though the lexicon has "Hyderabad".
        TestSupport.write(new File("c:\\temp\\data\\cities.txt"), "Hyderabad\nParis\nNew York\n");
        assertArrayEquals(new String[] {"Paris", "hyderabad", "New York"},
                SpatialExtractor.getInstance().getPlaces("Flights from Paris to hyderabad and New York tonight"));
    }

    @Test
    public void copiesAFileToAStream() throws Exception {
        File file = TestSupport.write(new File(folder.getRoot(), "data.txt"), "twelve bytes");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The returned count is the number of bytes copied: "twelve bytes" is 12 ASCII characters,
        // so it is 12 bytes in UTF-8.
        assertEquals(12, SearchFileUtils.copyFilePathToOutputStream(file, out));
        assertEquals("twelve bytes", out.toString("UTF-8"));
        try {
            // A missing file must raise an IOException whose message names that file.
            SearchFileUtils.copyFilePathToOutputStream(new File(folder.getRoot(), "missing.txt"), out);
            fail();
        } catch (IOException exp) {
            assertTrue(exp.getMessage().contains("missing.txt"));
        }
    }

    @Test
    public void generatesTheModelSourcesFromTheSchema() throws Exception {
        File schema = TestSupport.write(new File("C:\\Documents and Settings\\Administrator\\My Documents\\Google Talk Received Files\\YahooPlacemaker1.xsd"),
                "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"http://wherein.yahooapis.com/v1/schema\">"
                        + "<xs:element name=\"extents\"><xs:complexType><xs:sequence>"
                        + "<xs:element name=\"center\" type=\"xs:string\"/></xs:sequence></xs:complexType></xs:element></xs:schema>");
        // The generated sources are expected under a relative com directory, in the package
        // com.dalrario.search.model, with descriptors in a subpackage.
        File generated = new File("com");
        try {
            TextSearch.generateModels();
            String source = new String(Files.readAllBytes(new File(generated, "dalrario/search/model/Extents.java").toPath()), "UTF-8");
            assertTrue(source.contains("package com.dalrario.search.model;"));
            assertTrue(source.contains("getCenter()"));
            assertTrue(new File(generated, "dalrario/search/model/descriptors/ExtentsDescriptor.java").isFile());
        } finally {
            try (Stream<Path> files = Files.walk(generated.toPath())) {
                // Reverse order lists each directory's contents before the directory itself, so
                // every directory is empty by the time it is deleted.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
            schema.delete();
        }
    }
}
