package com.jalmetix.net.body;

/**
 * A package-private interface with no members, so implementing it adds nothing.
 */
interface BodyMarker {
	// no members
}
