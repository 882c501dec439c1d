/*
 * Holds a single compile-time debug switch, set to false.
 */
package com.jalmetix.sdk;

public final class DebugFlags {
	public static final boolean DEBUG = false;
}
