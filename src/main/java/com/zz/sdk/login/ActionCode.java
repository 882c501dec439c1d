package com.zz.sdk.login;

/**
 * An enum of action codes.
 */
interface ActionCode {
	int getCode();
}
