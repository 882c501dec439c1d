/*
 * Gives each login-form widget a view id that continues past the BaseViewId range, and maps an id
 * back to its constant.
 */
package com.zz.sdk.login;

enum LoginViewId
        implements IdProvider {
    ET_ACCOUNT, ET_PASSWORD, RADIO_GROUP, RB_ADULT, RB_NONAGE, BT_COMMIT, BT_CANCEL, _MAX_;

    public final int getId() {
        // Ids continue after the BaseViewId range: ET_ACCOUNT gets baseId, ET_PASSWORD gets baseId
        // + 1.
        return baseId + ordinal();
    }

    public static final LoginViewId fromId(int id) {
        int offset = id - baseId;
        // Example: baseId + 2 gives RADIO_GROUP, while baseId + 7 equals _MAX_'s ordinal, fails
        // the bound and returns _MAX_; ids below baseId also return _MAX_.
        if (offset >= 0 && offset < _MAX_.ordinal())
            return values()[offset];
        else
            return _MAX_;
    }

    protected static int baseId;

    static {
        baseId = BaseViewId._MAX_.getId();
    }



}
