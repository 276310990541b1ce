/*
 * Empty interface with no methods, so implementers need supply nothing.
 */
package com.dalrario.search.utils;

public interface ILexiconConflictResolvers
{

}
