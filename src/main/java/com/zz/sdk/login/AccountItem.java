/*
 * Holds an account name and password; toString returns the name, which the filter matches against.
 */
package com.zz.sdk.login;

final public class AccountItem {

    String account;
    String password;

    @Override
    public String toString() {
        return account;
    }

}
