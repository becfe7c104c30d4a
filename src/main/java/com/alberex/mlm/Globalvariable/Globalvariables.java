/*
 * Extends AppGlobals with two device identifiers held in memory. Both start as empty strings until
 * they are set.
 */
package com.alberex.mlm.Globalvariable;

import com.alberex.mlm.Adds.AppGlobals;

public class Globalvariables extends AppGlobals {

    private String imeiNo = "";
    private String deviceid = "";

    public String getImeiNo() {
        return imeiNo;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
