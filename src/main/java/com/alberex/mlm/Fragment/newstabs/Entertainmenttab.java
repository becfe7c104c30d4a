/*
 * News tab whose category() returns "entertainment".
 */
package com.alberex.mlm.Fragment.newstabs;

public class Entertainmenttab extends NewsTab {
    String category() { return "entertainment"; }
}
