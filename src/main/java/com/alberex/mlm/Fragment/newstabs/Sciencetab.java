/*
 * News tab whose category() returns "science".
 */
package com.alberex.mlm.Fragment.newstabs;

public class Sciencetab extends NewsTab {
    String category() { return "science"; }
}
