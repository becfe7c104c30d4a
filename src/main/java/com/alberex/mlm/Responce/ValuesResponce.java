/*
 * A single string value, readable only through its getter.
 */
package com.alberex.mlm.Responce;

public class ValuesResponce {

    private String value;

    public String getValue() {
        return value;
    }
}
