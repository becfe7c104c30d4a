/*
 * Callback passing a clicked object, its id and a type string.
 */
package com.alberex.mlm.interfaces;

public interface OnItemClickListener {
    void onItemClick(Object obj, int objId, String type);
}
