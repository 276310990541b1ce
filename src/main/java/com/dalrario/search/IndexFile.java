package com.dalrario.search;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.document.Document;

/**
 * @description   This interface defines a method to get document
 */
public interface IndexFile {
    /**
     * Method for getting document from a file
     * @param file File object whose content has to used
     * @return lucene document object which has data from the file
     */
    public Document getDocument(File file) throws IOException, InterruptedException;
}
