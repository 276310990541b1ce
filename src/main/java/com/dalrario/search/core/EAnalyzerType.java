package com.dalrario.search.core;

/**
 * Enum representing the type of Analyzer.
 * Add support for different Analyzers here.
 */
public enum EAnalyzerType {
    /**
     * A new constant without its own AnalyzerFactory branch gets StandardAnalyzer.
     */
    STANDARD
}
