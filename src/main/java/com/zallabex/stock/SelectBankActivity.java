/*
 * Shows a list of banks, either to pick one or, when opened with the onlyUsedBanks extra, just to
 * view the user's used bank cards. On create it shows a loading window and requests the used-bank
 * list through HttpManager. The listener objects handed to that request receive this activity, and
 * the static accessors give them its items, adapter, loading window and helpers. Rows live in one
 * flat items list of section titles (kind 0) and bank rows (kind 1), each row holding either a
 * Bank or a UsedBank. Tapping a bank row in selection mode posts a BankSelectEvent on the bus and
 * closes the screen.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallabex.stock.event.BankSelectEvent;
import com.zallabex.stock.event.BrokerAccountChangedEvent;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Bank;
import com.zallabex.stock.network.model.UsedBank;
import com.zallabex.stock.widget.LoadingWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import unnamed.BankListAdapter;
import unnamed.BankListErrorListener;
import unnamed.BankListListener;
import unnamed.UsedBankListErrorListener;
import unnamed.UsedBankListListener;

public class SelectBankActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Intent extra key; when true the title becomes bank_card and row clicks are ignored.
     */
    public static final String ONLY_USED_BANKS = "onlyUsedBanks";

    /**
     * Filled and read by other classes through getBanks; nothing in this class reads it.
     */
    private ArrayList<Bank> banks = new ArrayList<>();
    /**
     * Rows backing the adapter, in the order addItems appended them: section titles followed by
     * their bank rows.
     */
    private ArrayList<ListItem> items = new ArrayList<>();
    private ListView listView;
    private boolean onlyUsedBanks = false;
    /**
     * Guards loadUsedBanks so the used-bank request is sent at most once per activity instance.
     */
    private boolean requested;

    private LoadingWindow loadingWindow;

    /**
     * Built with this activity at field init; initViews attaches it to the list.
     */
    private BaseAdapter adapter = new BankListAdapter(this);

    // Accessors used by the listener and adapter classes.
    public static ArrayList<ListItem> getItems(SelectBankActivity activity) {
        return activity.items;
    }

    public static BaseAdapter getAdapter(SelectBankActivity activity) {
        return activity.adapter;
    }

    public static ArrayList<Bank> getBanks(SelectBankActivity activity) {
        return activity.banks;
    }

    public static boolean isOnlyUsedBanks(SelectBankActivity activity) {
        return activity.onlyUsedBanks;
    }

    public static LoadingWindow getLoadingWindow(SelectBankActivity activity) {
        return activity.loadingWindow;
    }

    public static void showEmptyState(SelectBankActivity activity) {
        activity.showEmptyState();
    }

    public static void addItems(SelectBankActivity activity, int titleResId, Object[] objs) {
        activity.addItems(titleResId, objs);
    }

    public static void loadAllBanks(SelectBankActivity activity) {
        activity.loadAllBanks();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(BaseActivity.TitleBarStyle.Plain);

        setRightIcon(0);

        // A missing extra defaults to false, which means selection mode.
        onlyUsedBanks = getIntent().getBooleanExtra(ONLY_USED_BANKS, false);
        if (onlyUsedBanks) {
            setTitle(R.string.bank_card);
        } else {
            setTitle(R.string.select_bank);
        }

        setContentView(R.layout.activity_select_bank);

        initViews();

        // Runs after initViews, so the list and adapter are already set up when the request
        // starts.
        loadUsedBanks();
    }

    private void initViews() {

        listView = (ListView) findViewById(R.id.list);
        // divider line below the last item
        View footer = new View(this);
        footer.setBackgroundColor(getResources().getColor(R.color.divider_section));
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        // The footer is a full-width line one pixel high below the last row; passing false makes
        // it unselectable, so taps on it never reach onItemClick.
        listView.addFooterView(footer, null, false);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void loadUsedBanks() {
        if (!requested) {
            requested = true;
            // loadingWindow is only assigned here, so getLoadingWindow returns null until the
            // request starts.
            loadingWindow = new LoadingWindow(this);
            loadingWindow.show();
            // Both listeners keep this activity and use the static accessors to update it when the
            // response or error arrives.
            HttpManager.getInstance().usedBankList(new UsedBankListListener(this), new UsedBankListErrorListener(this));
        }
    }

    private void showEmptyState() {
        findViewById(R.id.list).setVisibility(View.GONE);
        findViewById(R.id.text_empty).setVisibility(View.VISIBLE);
    }

    /**
     * A titleResId of -1 means no section header. For example, a title id with two banks appends
     * three items: one title row and two kind-1 rows. An object that is neither Bank nor UsedBank
     * still becomes a kind-1 row with both fields null, which bind leaves blank. The adapter is
     * not notified here, so the caller has to refresh it.
     */
    private void addItems(int titleResId, Object[] objs) {
        if (titleResId != -1) {
            ListItem title = new ListItem();
            title.kind = 0;
            title.title = getResources().getString(titleResId);
            items.add(title);
        }

        for (int i = 0; i < objs.length; i++) {
            ListItem item = new ListItem();
            item.kind = 1;
            if (objs[i] instanceof Bank) {
                item.bank = (Bank) objs[i];
            } else if (objs[i] instanceof  UsedBank) {
                item.usedBank = (UsedBank) objs[i];
            }
            items.add(item);
        }
    }

    private void loadAllBanks() {
        // Requests the full bank list; the outcome is handled by BankListListener or
        // BankListErrorListener, which hold this activity.
        HttpManager.getInstance().bankList(new BankListListener(this), new BankListErrorListener(this));
    }

    /**
     * One list row: kind 0 uses title, kind 1 uses exactly one of bank or usedBank.
     */
    public class ListItem {
        public int kind; // 0 : title, 1 : bank item
        public String title;
        public boolean selected;
        UsedBank usedBank;
        Bank bank;

        ListItem() {}
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!onlyUsedBanks) {
            // No header views are added, so the click position maps straight to an adapter item.
            ListItem item = (ListItem) adapter.getItem(position);

            if (item.kind == 1) {
                // A row with no bank came from a UsedBank, so that object is what the event
                // carries.
                if (item.bank == null) {
                    BusProvider.getInstance().post(new BankSelectEvent(item.usedBank));
                } else {
                    BusProvider.getInstance().post(new BankSelectEvent(item.bank));
                }
                // Closes after posting, so the caller gets the choice only through the bus event.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. RESULT_OK and 100 both count as success: this activity
        // reports RESULT_OK to its own caller, announces the broker account change and closes.
        // Other results leave the screen open.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK || resultCode == 100) {
                    setResult(RESULT_OK);
                    BusProvider.getInstance().post(new BrokerAccountChangedEvent());
                    finish();
                }
                break;
        }
    }

    public class TitleViewHolder {
        public TextView titleView;

        public TitleViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.title);
        }
    }

    public class BankViewHolder {
        TextView nameView;
        TextView hintView;
        SimpleDraweeView logoView;
        public View divider;

        public BankViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.bank_name);
            hintView = (TextView) view.findViewById(R.id.bank_hint);
            logoView = (SimpleDraweeView) view.findViewById(R.id.bank_logo);
            divider = view.findViewById(R.id.divider);
        }

        /**
         * A usedBank takes precedence over bank. Its name is the bank name plus the
         * used_bank_account text filled with the card's last four characters, e.g. card
         * "6222001234" gives "1234". card_number needs at least four characters, or substring
         * throws.
         */
        public void bind(ListItem item) {
            if(null != item.usedBank) {
                UsedBank ub = item.usedBank;
                Bank bank = ub.bank;
                String number = ub.card_number;
                String name = bank.name + getResources().getString(R.string.used_bank_account, number.substring(number.length() - 4));
                nameView.setText(name);
                logoView.setImageURI(Uri.parse(bank.logo_url));
                hintView.setText(bank.mobile_deposit_limit_description);
            } else if (null != item.bank) {
                Bank bank = item.bank;
                nameView.setText(bank.name);
                logoView.setImageURI(Uri.parse(bank.logo_url));
                hintView.setText(bank.mobile_deposit_limit_description);
            }
        }
    }
}
