/*
 * Matches saved accounts against a typed prefix on the filter's background thread, then prompts
 * the adapter to refresh. publishResults uses only the match count to choose between
 * notifyDataSetChanged and notifyDataSetInvalidated, and leaves the adapter's items as they are.
 */
package com.zz.sdk.login;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class AccountFilter extends Filter {

    final AccountAdapter adapter;

    AccountFilter(AccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults results = new FilterResults();

        // With no selection, results keep count 0, so publishResults invalidates the adapter.
        if (adapter.selectedPosition >= 0) {
            if (constraint == null || constraint.length() == 0) {
                List list = null;
                synchronized (adapter.filterLock) {
                    // Copies the list under the adapter's lock so the returned list is a snapshot.
                    list = new ArrayList<AccountItem>(adapter.items);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Both sides are lowercased, which makes the match case-insensitive.
                String prefixString = constraint.toString().toLowerCase();
                List<AccountItem> matchs = new ArrayList<AccountItem>();
                // match on the whole account or on any space-separated word of it
                for (AccountItem item : (List<AccountItem>) adapter.items) {
                    String s = item.toString();
                    s = s.toLowerCase();
                    // For example, "ann" matches "Anna" on the whole string and "big ann" on its
                    // second word, but not "joanne".
                    if (s.startsWith(prefixString)) {
                        matchs.add(item);
                    } else {
                        String words[] = s.split(" ");
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                matchs.add(item);
                                // Stops after the first matching word so an item is added only
                                // once.
                                break;
                            }
                        }
                    }
                }

                results.values = matchs;
                results.count = matchs.size();
            }
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

}
