/*
 * Default IndexStyle values: index 7 formats as "> 07 <", item height is 30 and item padding 8;
 * subclasses may override any.
 */
package com.zz.sdk.login;

public abstract class BaseIndexFormatter implements IndexStyle {

    protected BaseIndexFormatter() {
    }

    @Override
    public String formatIndex(int index) {
        return String.format("> %02d <", index);
    }

    @Override
    public int getItemHeight() {
        return 30;
    }

    @Override
    public int getItemPadding() {
        return 8;
    }
}
