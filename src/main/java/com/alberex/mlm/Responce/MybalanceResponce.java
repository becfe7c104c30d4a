/*
 * One balance value as a string, exposed only through a getter.
 */
package com.alberex.mlm.Responce;

public class MybalanceResponce {

    private String balance;

    public String getBalance() {
        return balance;
    }
}
