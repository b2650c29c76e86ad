/*
 * Stand-in for Google Play services (com.google.android.gms), which is part of a device and not
 * served to this build: only the result code the app compares with.
 */
package com.google.android.gms.common;

/**
 * Result codes of Google Play services.
 */
public final class ConnectionResult {

	/** Google Play services are available. */
	public static final int SUCCESS = 0;
}
