/*
 * Exposes an object's value for a field, by definition or name.
 */
package com.dalrario.search.core;

public interface IIndexable {

    Object getIndexFieldValue(IndexFieldDef indexFieldDef);

    Object getIndexFieldValue(String fieldName);
}
