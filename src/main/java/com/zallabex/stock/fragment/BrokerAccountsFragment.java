/*
 * Shows the user's bound broker accounts in a pull-to-refresh list, split into a China-broker
 * group and an other-broker group, and routes taps to the screens that add, bind, show or re-bind
 * an account. Accounts come either from a Parcelable array in the fragment arguments or from a
 * HttpManager.accounts request, whose response and error listener objects are built with this
 * fragment, as are the adapter and broadcast receiver. populateList turns the accounts into a flat
 * list of heading and account rows, shows the empty-state header when there are none, and ends the
 * refresh animation. startRepeatTask wires the views and must run before populateList.
 * stopRepeatTask issues the network reload used on startup, on pull-to-refresh and after returning
 * activities.
 */
package com.zallabex.stock.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallabex.stock.AddBrokerActivity;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.BaseActivity;
import com.zallabex.stock.BindMobileActivity;
import com.zallabex.stock.BrokerAccountDetailActivity;
import com.zallabex.stock.BrokerAccountPendingActivity;
import com.zallabex.stock.BrokerCiticActivity;
import com.zallabex.stock.BrokerUnicornActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.WebActivity;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.Broker;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.PullToRefreshHeader;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AccountsErrorListener;
import unnamed.AccountsResponseListener;
import unnamed.BrokerAccountsAdapter;
import unnamed.BrokerAccountsReceiver;

/**
 * The fragment is its own footer-click, row-click and pull-to-refresh handler, so all three kinds
 * of input arrive at the methods below.
 */
public class BrokerAccountsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PtrHandler {

    /**
     * When true, an empty account list does not open the add flow on its own, cancelling that flow
     * does not finish the activity, and the left action-bar icon is cleared.
     */
    public boolean isFromOverview;
    /**
     * Argument key holding a Parcelable array whose elements must all be Account objects.
     */
    public static final String ARRGUMENTS_ACCOUNTS = "ARRGUMENTS_ACCOUNTS";

    private ListView listView;
    private PtrFrameLayout refreshLayout;
    private View rootView;
    private View headerContainer;
    private View footerView;
    /**
     * Guards stopRepeatTask so a second load is not sent while one is marked in flight; only
     * setRequesting clears it.
     */
    private boolean requesting;
    private List<Account> accounts = new ArrayList<>();
    /**
     * Rows the list shows: type 0 is a group heading with a title, and type 1 is an account row.
     * populateList rebuilds it from scratch.
     */
    private ArrayList<ListItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private BroadcastReceiver receiver = new BrokerAccountsReceiver(this);
    private BaseAdapter adapter = new BrokerAccountsAdapter(this);

    // Accessors for the adapter, the receiver and the request listeners
    public static List getAccounts(BrokerAccountsFragment fragment) {
        return fragment.accounts;
    }

    public static void populateAccounts(BrokerAccountsFragment fragment, List list) {
        fragment.populateList(list);
    }

    /**
     * Stores the flag and returns the same value it was given.
     */
    public static boolean setRequesting(BrokerAccountsFragment fragment, boolean requesting) {
        fragment.requesting = requesting;
        return requesting;
    }

    public static PtrFrameLayout getRefreshLayout(BrokerAccountsFragment fragment) {
        return fragment.refreshLayout;
    }

    public static ArrayList getItems(BrokerAccountsFragment fragment) {
        return fragment.items;
    }

    public static LayoutInflater getInflater(BrokerAccountsFragment fragment) {
        return fragment.inflater;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupActionBar(BaseActivity.TitleBarStyle.Plain);
        setRightIcon(0);
        setTitle("绑定券商");
        // Must be assigned before startRepeatTask, which inflates the footer with this inflater.
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_broker_accounts, container, false);

        // Sets refreshLayout, headerContainer and footerView and attaches the adapter;
        // populateList below dereferences all of them, so this call has to come first.
        startRepeatTask();

        Bundle arguments = getArguments();
        if (arguments != null) {
            Parcelable[] array = arguments.getParcelableArray(ARRGUMENTS_ACCOUNTS);
            if (array != null) {
                // Each element is cast to Account, so an element of any other type throws
                // ClassCastException here.
                Account[] accounts = new Account[array.length];
                for (int i = 0; i < array.length; i++) {
                    accounts[i] = (Account) array[i];
                }
                this.accounts.clear();
                this.accounts.addAll(Arrays.asList(accounts));

                // Accounts passed in the arguments are shown directly and no network load is made
                // for them.
                populateList(this.accounts);

                // This accounts is the local array, not the field. With an empty array, outside
                // the overview and while logged in, the add flow opens at once: AddBrokerActivity
                // when the user has a non-empty mobile number, otherwise BindMobileActivity, both
                // under request code 1.
                if (!isFromOverview && accounts.length == 0 && AppContext.INSTANCE.isLogin()) {
                    User user = AppContext.INSTANCE.getUser();
                    if (user != null && user.mobile != null && user.mobile.length() > 0) {
                        startActivityForResult(new Intent(getActivity(), AddBrokerActivity.class), 1);
                    } else {
                        startActivityForResult(new Intent(getActivity(), BindMobileActivity.class), 1);
                    }
                }
            } else {
                // Arguments without the accounts array fall back to loading the list from the
                // server.
                stopRepeatTask();
            }
        } else {
            stopRepeatTask();
        }

        if (isFromOverview) {
            setLeftIcon(0);
            setTitle("绑定券商");
        }

        // The receiver listens for the "setActionBar" action; it stays registered until onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("setActionBar");
        getActivity().registerReceiver(receiver, intentFilter);

        return rootView;
    }

    private void startRepeatTask() {
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptr);
        refreshLayout.setPtrHandler(this);
        PullToRefreshHeader header = (PullToRefreshHeader) refreshLayout.findViewById(R.id.header);
        refreshLayout.addPtrUIHandler(header);

        listView = (ListView) rootView.findViewById(R.id.list);
        headerContainer = rootView.findViewById(R.id.header_container);
        // Passing listView as parent with attachToRoot false gives the footer list layout params
        // without adding it twice.
        footerView = inflater.inflate(R.layout.broker_accounts_footer, listView, false);
        footerView.findViewById(R.id.btn_add).setOnClickListener(this);
        // The gap stays hidden until populateList knows whether any rows exist.
        footerView.findViewById(R.id.gap).setVisibility(View.GONE);

        // The footer is added before setAdapter, which older Android versions require for
        // addFooterView.
        listView.addFooterView(footerView);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
    }

    private void stopRepeatTask() {
        // While a request is marked in flight the call does nothing, so a pull during a load does
        // not send a second request.
        if (!requesting) {
            requesting = true;

            // The right-side progress indicator is switched on before the request is sent.
            setProgressBarRight(true);

            HttpManager.getInstance().accounts(new AccountsResponseListener(this), new AccountsErrorListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // When not logged in, the add button does nothing. Otherwise it opens the same add
                // or bind-mobile choice as the empty-list case in onCreateView.
                if (AppContext.INSTANCE.isLogin()) {
                    User user = AppContext.INSTANCE.getUser();
                    if (user != null && user.mobile != null && user.mobile.length() > 0) {
                        startActivityForResult(new Intent(getActivity(), AddBrokerActivity.class), 1);
                    } else {
                        startActivityForResult(new Intent(getActivity(), BindMobileActivity.class), 1);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Request code 1 comes from the add, bind-mobile, web and broker bind screens;
                // RESULT_OK or a result of 100 reloads the list.
                if (resultCode == Activity.RESULT_OK || resultCode == 100) {
                    stopRepeatTask();
                } else if (!isFromOverview && accounts.size() == 0) {
                    getActivity().finish();
                }
                break;
            case 2:
                // Request code 2 comes from the account detail screen, and only a result of 100
                // reloads.
                if (resultCode == 100) {
                    stopRepeatTask();
                }
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling starts only when the list is scrolled to its top, using the library's default
        // check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull reuses the same guarded load, so a pull while requesting is set starts no
        // request.
        stopRepeatTask();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListItem item = (ListItem) adapter.getItem(position);
        // Heading rows (type 0) ignore taps.
        if (item.type == 1) {
            switch (item.account.status) {
                // Status 0 or 2 opens the pending screen with the broker name, account number and
                // logo; no result is expected.
                case 0:
                case 2:
                    Intent intent = new Intent(getActivity(), BrokerAccountPendingActivity.class);
                    intent.putExtra("key.broker.name", item.account.broker.chineseName);
                    intent.putExtra("key.account.no", item.account.brokerNo);
                    intent.putExtra("key.logo", item.account.broker.logo);
                    startActivity(intent);
                    break;
                // Status 1 opens the detail screen under request code 2, adding the account id so
                // that screen can address the account.
                case 1:
                    Intent intent2 = new Intent(getActivity(), BrokerAccountDetailActivity.class);
                    intent2.putExtra("key.broker.name", item.account.broker.chineseName);
                    intent2.putExtra("key.account.id", item.account.id);
                    intent2.putExtra("key.account.no", item.account.brokerNo);
                    intent2.putExtra("key.logo", item.account.broker.logo);
                    startActivityForResult(intent2, 2);
                    break;
                // Status 3 or 9 restarts binding, through the broker's bind URL if it has one,
                // otherwise through a native screen chosen by broker name.
                case 3:
                case 9:
                    Broker broker = item.account.broker;
                    if (broker.bindUrl != null && broker.bindUrl.length() > 0) {
                        Intent intent1 = new Intent(getActivity(), WebActivity.class);
                        String url = broker.bindUrl;
                        if(item.account.brokerNo != null && item.account.brokerNo.length() > 0){
                            try {
                                Uri uri = Uri.parse(broker.bindUrl);
                                // Appends broker_no to any existing query; for example a bindUrl
                                // of "/bind?a=1" with brokerNo "123" becomes
                                // "/bind?a=1&broker_no=123".
                                url = uri.buildUpon().appendQueryParameter("broker_no",item.account.brokerNo).build().toString();
                            } catch (Exception e){
                            }
                        }
                        intent1.putExtra("key.url", url);
                        startActivityForResult(intent1, 1);
                    } else {
                        // Only "unicorn", "ib" and "citics" have a native bind screen; any other
                        // name opens nothing.
                        switch (item.account.broker.name) {
                            case "unicorn":
                            case "ib":
                                Intent intent1 = new Intent(getActivity(), BrokerUnicornActivity.class);
                                intent1.putExtra("key.id", item.account.broker.id);
                                intent1.putExtra("key.logo", item.account.broker.logo);
                                intent1.putExtra("key.name", item.account.broker.chineseName);
                                startActivityForResult(intent1, 1);
                                break;
                            case "citics":
                                Intent intent3 = new Intent(getActivity(), BrokerCiticActivity.class);
                                intent3.putExtra("key.id", item.account.broker.id);
                                intent3.putExtra("key.logo", item.account.broker.logo);
                                startActivityForResult(intent3, 1);
                                break;
                        }
                    }

                    break;
            }
        }

    }

    private void populateList(List<Account> list) {

        // The list is rebuilt from scratch on every call, so earlier rows never remain.
        items.clear();

        ArrayList<Account> chinaAccounts = new ArrayList<>();
        ArrayList<Account> otherAccounts = new ArrayList<>();
        for (Account account : list) {
            // Accounts keep their input order within each group, and the China group is always
            // placed first.
            boolean isChinaBroker = account.broker.isChinaBrokerAccount();
            if (isChinaBroker) {
                chinaAccounts.add(account);
            } else {
                otherAccounts.add(account);
            }
        }

        if (chinaAccounts.size() > 0) {
            ListItem item = new ListItem();
            item.type = 0;
            item.title = AppContext.INSTANCE.getApplication().getString(R.string.china_brokers);
            items.add(item);
            for (Account account : chinaAccounts) {
                item = new ListItem();
                item.type = 1;
                item.account = account;
                items.add(item);
            }
            // The group just added at least one account, so the last item is that group's final
            // account row; the adapter can read isLastInGroup.
            items.get(items.size() - 1).isLastInGroup = true;
        }

        if (otherAccounts.size() > 0) {
            ListItem item = new ListItem();
            item.type = 0;
            item.title = AppContext.INSTANCE.getApplication().getString(R.string.other_borkers);
            items.add(item);
            for (Account account : otherAccounts) {
                item = new ListItem();
                item.type = 1;
                item.account = account;
                items.add(item);
            }
            items.get(items.size() - 1).isLastInGroup = true;
        }

        // Example: accounts A (China), B (other), C (China) give five rows: China heading, A, C
        // (last in group), other heading, B (last in group). With no rows, the empty-state header
        // shows and the footer gap hides; otherwise the reverse.
        headerContainer.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
        footerView.findViewById(R.id.gap).setVisibility(items.size() == 0 ? View.GONE : View.VISIBLE);


        adapter.notifyDataSetChanged();
        // Ends the pull-to-refresh animation even when the list was filled from arguments and no
        // pull took place.
        refreshLayout.refreshComplete();
    }

    @Override
    protected String getScreenName() {
        return "已绑定券商账户";
    }

    public class AccountViewHolder {
        SimpleDraweeView logo;
        TextView brokerName;
        TextView accountNo;
        ImageView infoIcon;
        TextView infoText;
        ImageView nextIcon;
        public View divider;

        public AccountViewHolder(View view) {
            logo = (SimpleDraweeView) view.findViewById(R.id.iv_logo);
            brokerName = (TextView) view.findViewById(R.id.tv_broker_name);
            accountNo = (TextView) view.findViewById(R.id.tv_account);
            infoIcon = (ImageView) view.findViewById(R.id.iv_info_icon);
            infoText = (TextView) view.findViewById(R.id.tv_info);
            nextIcon = (ImageView) view.findViewById(R.id.iv_next);
            divider = view.findViewById(R.id.divider);
        }

        /**
         * Fills the row from the account and styles it by status: 0 or 2 show blue status text
         * with no icon, 1 hides both, 3 or 9 show a warning icon with red text. Any other status
         * leaves the visibility and colour set earlier.
         */
        public void bind(Account account) {
            brokerName.setText(account.broker.chineseName);
            accountNo.setText(account.brokerNo);
            infoText.setText(account.statusName);
            logo.setImageURI(Uri.parse(account.broker.smallLogo));
            switch (account.status) {
                case 0:
                case 2:
                    infoIcon.setVisibility(View.INVISIBLE);
                    infoText.setVisibility(View.VISIBLE);
                    infoText.setTextColor(getResources().getColor(R.color.color_blue_2));
                    break;
                case 1:
                    infoIcon.setVisibility(View.INVISIBLE);
                    infoText.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                case 9:
                    infoIcon.setVisibility(View.VISIBLE);
                    infoIcon.setImageResource(R.drawable.warn);
                    infoText.setVisibility(View.VISIBLE);
                    infoText.setTextColor(getResources().getColor(R.color.color_red));
                    break;
            }
        }
    }

    /**
     * One row of the list; which fields are used depends on type, as populateList sets only title
     * for headings and only account for account rows.
     */
    public class ListItem {
        public int type;
        public String title;
        public String subtitle;
        public Account account;
        public boolean isLastInGroup;

        ListItem() {}
    }

    public class MarketViewHolder {
        public TextView market;
        public TextView hint;

        /**
         * Looks up the market and hint text views once so a reused row does not search for them
         * again.
         */
        public MarketViewHolder(View view) {
            market = (TextView) view.findViewById(R.id.tv_market);
            hint = (TextView) view.findViewById(R.id.tv_hint);
        }
    }

    @Override
    public BaseActivity.RadioGroupStyleType getRadioGroupStyleType() {
        return BaseActivity.RadioGroupStyleType.ProfitLossSim;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreateView before the base class tears down.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }
}
