package com.alberex.mlm.Responce;

/**
 * A member of a deeper level: the same fields as NetworkResponce.
 */
public class NetworknextlevelResponce extends NetworkResponce {
}
