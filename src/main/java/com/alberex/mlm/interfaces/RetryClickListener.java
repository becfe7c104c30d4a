/*
 * Callback fired when a retry control is clicked.
 */
package com.alberex.mlm.interfaces;

public interface RetryClickListener {
    void onRetryClick();
}
