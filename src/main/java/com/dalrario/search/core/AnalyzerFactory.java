package com.dalrario.search.core;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.util.Version;

/**
 * <p>Factory class to create class of Analyzer<code>org.apache.lucene.analysis.Analyzer</code></p>
 *
 */
public class AnalyzerFactory {

    /**
     * Creates an instance of the Analyzer class based on the Analyzer type passed in
     * <code>analzerType</code>
     *
     * @param analyzerType Analyzer type
     * @return Instance of Lucene Analyzer
     */
    public static Analyzer createAnalyzer (EAnalyzerType analyzerType) {
        // A null type, or any type without its own branch, falls through to the StandardAnalyzer
        // default below, so this never returns null.
        if (analyzerType != null) {
            if (analyzerType.equals(EAnalyzerType.STANDARD))
                return new StandardAnalyzer(Version.LUCENE_CURRENT);
        }
        return new StandardAnalyzer(Version.LUCENE_CURRENT);
    }

}
