package com.zz.sdk;

/**
 * The keys of the register and login pages; its name names the env chain a login reports to.
 */
public interface RegisterPage {
}
