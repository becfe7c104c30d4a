/* Stand-in for the Google Mobile Ads SDK, which is not served: no ad is ever served. Called members only. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
