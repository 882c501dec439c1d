/*
 * Backs a dropdown of saved accounts, where each row shows an account name and a delete icon. The
 * constructor turns AccountData into AccountItem entries, and encoded accounts are listed only
 * when allowEmpty is true. putAccount adds or updates entries, and getPasswordOf looks them up.
 * The items list is shared with AccountFilter, which copies it under filterLock and checks
 * selectedPosition first. It is also shared with DeleteClickListener, which removes rows from it
 * and from AccountStore.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zz.common.util.EncodingHelper;
import com.zz.sdk.data.AccountData;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DialogDrawables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccountAdapter extends BaseAdapter implements Filterable {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    private AccountFilter filter;
    /**
     * Index of the last entry the constructor added, so it is items.size() - 1 after construction
     * and -1 when nothing was listed.
     */
    private int lastIndex = -1;
    /**
     * Taken by AccountFilter while it copies items on its filtering thread.
     */
    final Object filterLock = new Object();
    /**
     * -1 means nothing selected, and AccountFilter returns no results while it is below 0.
     */
    int selectedPosition = -1;
    /**
     * 0 when the first listed account was an encoded one and 1 otherwise. For example, [encoded,
     * plain] with allowEmpty true gives 0, the same accounts with allowEmpty false give 1 because
     * the encoded one is skipped, and an empty array also gives 1.
     */
    private int defaultSelection = -1;
    /**
     * Gates two things: whether encoded accounts are listed at all, and whether
     * setSelectedPosition accepts position 0.
     */
    private final boolean allowEmpty;
    List items;
    Context context;

    /**
     * accounts must be non-null, since the enhanced for loop throws NullPointerException on a null
     * array.
     */
    public AccountAdapter(Context context, AccountData[] accounts,
            boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
        items = new ArrayList();
        for (AccountData data : accounts) {
            AccountItem item;
            // encoded accounts are only listed when allowed, in decoded form
            if (EncodingHelper.isDouquAccount(data.account)) {
                if (allowEmpty) {
                    item = new AccountItem();
                    item.account = EncodingHelper.convertDouquAccount(data.account);
                    item.password = data.password;
                    // Kept in step with each add so it always points at the newest constructor
                    // entry.
                    lastIndex = (lastIndex + 1);
                    items.add(item);
                    if (defaultSelection == -1) {
                        defaultSelection = 0;
                    }
                }
            } else {
                item = new AccountItem();
                item.account = data.account;
                item.password = data.password;
                lastIndex = (lastIndex + 1);
                items.add(item);
                if (defaultSelection == -1) {
                    defaultSelection = 1;
                }
            }
        }
        this.context = context;
        if (defaultSelection == -1) {
            defaultSelection = 1;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the password of the first entry whose name matches exactly, case-sensitively. It
     * returns null for a null or empty name and when nothing matches.
     */
    public String getPasswordOf(String accout) {
        if (accout == null || accout.length() <= 0) {
            return null;
        }
        Iterator iterator = items.iterator();
        AccountItem item;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            item = (AccountItem) iterator.next();
        } while (!item.account.equals(accout));
        return item.password;
    }

    /**
     * Encoded names are decoded first so they compare against the form the constructor stored. The
     * match is case-insensitive, so putting "Bob" over an existing "bob" rewrites that entry's
     * name and password instead of appending. No change notification is sent here.
     */
    public void putAccount(String accout, String password) {
        if (EncodingHelper.isDouquAccount(accout)) {
            accout = EncodingHelper.convertDouquAccount(accout);
        }
        Iterator iterator = items.iterator();
        AccountItem item;
        do {
            if (!iterator.hasNext()) {
                // Set to null once the list is exhausted so the check below appends a new entry.
                item = null;
                break;
            }
            item = (AccountItem) iterator.next();
        } while (!item.account.equalsIgnoreCase(accout));
        if (item == null) {
            item = new AccountItem();
            items.add(item);
        }
        item.account = accout;
        item.password = password;
    }

    /**
     * Rejects a position equal to the current one, and rejects 0 unless allowEmpty is true. For
     * example, with allowEmpty false, setSelectedPosition(0) returns false and keeps the old
     * selection. An accepted change invalidates the data set.
     */
    public boolean setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition
                && (selectedPosition != 0 || allowEmpty)) {
            this.selectedPosition = selectedPosition;
            notifyDataSetInvalidated();
            return true;
        }
        return false;
    }

    public int getDefaultSelection() {
        return defaultSelection;
    }

    /**
     * getItem uses List.get, so an out-of-range position throws instead of returning null, and the
     * instanceof check only guards null entries.
     */
    public String getAccountAt(int position) {
        Object item = getItem(position);
        if ((item instanceof AccountItem)) {
            return ((AccountItem) item).account;
        }
        return null;
    }

    public String getPasswordAt(int position) {
        Object item = getItem(position);
        if ((item instanceof AccountItem)) {
            return ((AccountItem) item).password;
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new AccountFilter(this);
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(context);
        Object item = getItem(position);
        if ((item instanceof AccountItem)) {
            textView.setText(((AccountItem) item).account);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(Color.BLACK);
        }

        LayoutParams params = new LayoutParams(0,
                DensityUtils.dpToPx(context, 30),
                9.0f);
        root.addView(textView, params);
        params = new LayoutParams(0,
                DensityUtils.dpToPx(context, 20), 1.0f);
        params.rightMargin = DensityUtils.dpToPx(context, 7);

        ImageView delete = new ImageView(context);
        delete.setClickable(true);
        delete.setBackgroundDrawable(DialogDrawables.LOGIN_DELETE
                .getDrawable(context));
        // The listener captures this position, so it removes whatever entry sits there when
        // clicked.
        delete.setOnClickListener(new DeleteClickListener(this, position));
        root.addView(delete, params);
        return root;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
