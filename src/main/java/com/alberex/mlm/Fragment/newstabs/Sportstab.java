/*
 * News tab whose category() returns "sports".
 */
package com.alberex.mlm.Fragment.newstabs;

public class Sportstab extends NewsTab {
    String category() { return "sports"; }
}
