/*
 * Enumerations whose constants carry the string sent in reports, read through val(); for example,
 * ACCOUNT_TYPE.A360.val() is "360" and RESULT.SUCCESS.val() is "succeed".
 */
package com.jalmetix.sdk;

/**
 * 枚举值。
 */
public interface ENUMVALE {

    String val();

    /**
     * EventCharge.setPay_res uses this to fill the payment result.
     */
    public static enum RESULT implements ENUMVALE {
        SUCCESS("succeed"),
        FAILED("fail");
        private String value;

        RESULT(final String value) {
            this.value = value;
        }

        @Override
        public String val() {
            return value;
        }
    }

    /**
     * EventAccountLogin.setAccount_type uses this to fill the login type.
     */
    public static enum ACCOUNT_TYPE implements ENUMVALE {
        ANONYMOUS("anonymous"),
        CMGE("cmge"),
        QQ("qq"),
        WEIXIN("weixin"),
        A360("360"),
        BAIDU("baidu"),
        A91("91"),
        OTHER("other");

        private String value;

        ACCOUNT_TYPE(final String value) {
            this.value = value;
        }

        @Override
        public String val() {
            return value;
        }
    }
}
