/*
 * A full-screen popup that lists accounts for the user to pick one. The constructor inflates the
 * layout, routes clicks on the layout and on each row to this window's onClick, and binds an
 * adapter that reads the same accounts list that setAccouts refills. A click always closes the
 * popup first. Any click except on the view with id common_selection_bg then hands that view's tag
 * to the item listener.
 */
package com.zallabex.stock.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallabex.stock.R;
import com.zallabex.stock.network.model.Account;

import java.util.ArrayList;
import java.util.List;

public class CommonSelectionPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface ItemSelectedListener{
        public void onSelectItem(Object object);
    }

    /**
     * This adapter is an inner class, so it reads the window's accounts list and activity
     * directly.
     */
    public class CommonSelectionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.common_selection_item, null);
                // The click listener is set only when a row is created, but the tag is replaced on
                // every bind, so a reused row reports its current account.
                view.setOnClickListener(CommonSelectionPopupWindow.this);
            }
            Account account = (Account) getItem(position);
            view.setTag(account);
            TextView brokerNameView = (TextView) view.findViewById(R.id.broker_name);
            TextView brokerNoView = (TextView) view.findViewById(R.id.account_name);
            brokerNameView.setText(account.broker.chineseName);
            // Only the last five characters of the broker number are shown after "**": "123456789"
            // becomes "**56789", while a shorter one such as "1234" is shown whole as "**1234".
            brokerNoView.setText("**" + (account.brokerNo.length() >= 5 ? account.brokerNo.substring(account.brokerNo.length() - 5) : account.brokerNo));
            return view;
        }
    }

    private Activity activity;
    private ListView listView;

    private List<Account> accounts;
    private BaseAdapter adapter;

    private ItemSelectedListener itemSelectedListener;


    public void setAccouts(List<Account> accounts) {
        // Copies into the existing list rather than replacing it, because the adapter reads this
        // same object.
        this.accounts.clear();
        this.accounts.addAll(accounts);
    }

    public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public CommonSelectionPopupWindow(Activity activity) {

        this.activity = activity;
        this.accounts = new ArrayList<Account>();

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.common_selection_popupwindow,
                null);

        // Clicks on the layout itself come to onClick as well.
        layout.setOnClickListener(this);
        setContentView(layout);
        listView = (ListView) layout.findViewById(R.id.csPopupWindowListView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        adapter = new CommonSelectionAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the listener call, so the listener runs with the popup already
        // closed.
        dismiss();

        if (v.getId() != R.id.common_selection_bg) {
            if (this.itemSelectedListener != null) {
                itemSelectedListener.onSelectItem(v.getTag());
            }
        }
    }
}
