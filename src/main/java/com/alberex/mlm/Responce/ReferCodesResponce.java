/*
 * A name paired with its refer code, both strings, with getters only.
 */
package com.alberex.mlm.Responce;

public class ReferCodesResponce {

    private String name;
    private String referCode;

    public String getName() {
        return name;
    }

    public String getReferCode() {
        return referCode;
    }
}
