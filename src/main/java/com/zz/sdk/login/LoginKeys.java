/*
 * Builds each key by adding LOGIN_PREFIX, so every key begins with "global.user.login.". The
 * interface also inherits the members of RegisterPage.
 */
package com.zz.sdk.login;

public interface LoginKeys extends com.zz.sdk.RegisterPage {

    String LOGIN_PREFIX = "global.user.login.";
    
    String NAME_DESC_KEY = LOGIN_PREFIX + "name_desc";

    String PWD_DESC_KEY = LOGIN_PREFIX +"pwd_desc";

    String ANTI_ADDICTION_RESULT_KEY = LOGIN_PREFIX + "ant-addiction_result";

}
