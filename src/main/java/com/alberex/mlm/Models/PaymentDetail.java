/*
 * An empty class whose Serializable marker lets it travel as an intent extra.
 */
package com.alberex.mlm.Models;

import java.io.Serializable;

public class PaymentDetail implements Serializable {
}
