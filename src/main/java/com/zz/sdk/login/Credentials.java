/*
 * Holds a username and password as package-visible mutable fields.
 */
package com.zz.sdk.login;

public class Credentials {
	String username;
	String password;
}
