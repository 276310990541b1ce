package com.dalrario.search.core;

import java.io.Serializable;

/**
 * <p><code>IndexFieldDef</code> is the class which represents an index field. The name of the field and the
 * index type used for this field and a flag indicating whether the value needs to be stored.</p>
 */
public class IndexFieldDef implements Serializable {

    /**
     * Fixed serial version; changing it stops instances written under the old value from
     * deserialising.
     */
    private static final long serialVersionUID = -3152682809107159186L;

    private String name;

    private boolean isStore;

    /**
     * Stays null until setIndexType is called, because no default index type is assigned here.
     */
    private EINDEX_TYPE indexType;

    /**
     * Gets the index field's name
     * @return name of the field
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the index field's name
     * @param name Name of the field
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Checks whether the field represented by this instance needs to be stored
     * @return true if needs to be stored otherwise false
     */
    public boolean isStore() {
        return isStore;
    }

    /**
     * Sets whether this index field needs to be stored
     * @param isStore true if the field needs to be stored
     */
    public void setStore(boolean isStore) {
        this.isStore = isStore;
    }

    /**
     * Gets the index type for this field
     * @return Index type
     */
    public EINDEX_TYPE getIndexType() {
        return indexType;
    }

    /**
     * Sets the index type for this field
     * @param indexType Index type
     */
    public void setIndexType(EINDEX_TYPE indexType) {
        this.indexType = indexType;
    }

    /**
     * Constant names match Lucene's Field.Index options, the same ones IndexExcel passes for its
     * own fields.
     */
    public enum EINDEX_TYPE {
        ANALYZED,
        ANALYZED_NO_NORMS,
        NO,
        NOT_ANALYZED,
        NOT_ANALYZED_NO_NORMS
    }

}
