package com.zz.sdk.login;

/**
 * An enum of view ids.
 */
interface IdProvider {
	int getId();
}
