/* Stand-in for Fabric's kit type (crash reporting is not served): records nothing. */
package io.fabric.sdk.android;

public abstract class Kit {
}
