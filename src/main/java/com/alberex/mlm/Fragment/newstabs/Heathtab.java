/*
 * News tab whose category() returns "health".
 */
package com.alberex.mlm.Fragment.newstabs;

public class Heathtab extends NewsTab {
    String category() { return "health"; }
}
