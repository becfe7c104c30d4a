/*
 * A point total and a game count, kept as strings and exposed only through getters.
 */
package com.alberex.mlm.Responce;

public class GameSpinGetSartdataResponce {

    private String totalPoint;
    private String gameCount;

    public String getTotalPoint() {
        return totalPoint;
    }

    public String getGameCount() {
        return gameCount;
    }
}
