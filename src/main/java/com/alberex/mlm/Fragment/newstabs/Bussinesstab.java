/*
 * News tab whose category() returns "business".
 */
package com.alberex.mlm.Fragment.newstabs;

public class Bussinesstab extends NewsTab {
    String category() { return "business"; }
}
