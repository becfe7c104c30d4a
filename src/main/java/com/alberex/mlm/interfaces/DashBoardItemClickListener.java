/*
 * Callback receiving the id of a clicked dashboard item.
 */
package com.alberex.mlm.interfaces;

public interface DashBoardItemClickListener {
    void onItemClicked(int id);
}
