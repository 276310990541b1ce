package com.dalrario.search.utils;

/**
 * A lexicon that can also hand back all of its geographic units.
 */
public interface IGeoLexicon extends ILexicon {
	/**
	 * A lexicon holding a collection of geographical units.
	 */
	GeoLexiconUnit[] getUnits();
}
