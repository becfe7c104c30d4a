/*
 * News tab whose category() returns "technology".
 */
package com.alberex.mlm.Fragment.newstabs;

public class Technologytab extends NewsTab {
    String category() { return "technology"; }
}
