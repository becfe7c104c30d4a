/*
 * An empty class: it declares no fields or methods.
 */
package com.alberex.mlm.Models;

public class UserGameInfo {
}
