/*
 * Shows the brokers a user can bind, fetched from the server, in one list split into a China group
 * and an other group, and opens the binding screen that matches the tapped broker. onCreate sets
 * up the list and starts the request. The response and error listeners get this activity and the
 * loading window, and reach its fields through the static accessors. refreshItems turns brokers
 * into the flat items list that the adapter renders. When a binding screen returns success, this
 * screen reports RESULT_OK, posts a BrokerAccountChangedEvent and closes.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallabex.stock.event.BrokerAccountChangedEvent;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Broker;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import unnamed.AddBrokerAdapter;
import unnamed.BrokerListErrorListener;
import unnamed.BrokerListResponseListener;

public class AddBrokerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;

    /**
     * Guards requestBrokers so that repeated calls send only one request; setRequested can change
     * it from outside, which lets a later call request again.
     */
    private boolean requested;

    /**
     * Raw brokers from the server; items is the display list built from them, and refreshItems
     * must rebuild it after brokers changes.
     */
    private ArrayList<Broker> brokers = new ArrayList<>();
    private ArrayList<ListItem> items = new ArrayList<>();

    private BaseAdapter adapter = new AddBrokerAdapter(this);

    // accessors for the adapter and the request listeners
    public static ArrayList getBrokers(AddBrokerActivity activity) {
        return activity.brokers;
    }

    /**
     * Returns the value it stored, so a caller can assign and test it in one expression.
     */
    public static boolean setRequested(AddBrokerActivity activity, boolean requested) {
        activity.requested = requested;
        return requested;
    }

    /**
     * Gives callers outside the class a way to rebuild items and notify the adapter, since
     * refreshItems is private.
     */
    public static void updateItems(AddBrokerActivity activity) {
        activity.refreshItems();
    }

    public static ArrayList getItems(AddBrokerActivity activity) {
        return activity.items;
    }

    public static ListView getListView(AddBrokerActivity activity) {
        return activity.listView;
    }

    /**
     * The layout must be set before setupListView looks up R.id.list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.activity_add_broker);

        setupListView();
        requestBrokers();
    }

    private void setupListView() {
        listView = (ListView) findViewById(R.id.list);

        // A one-pixel, full-width divider drawn under the last row; passing false for isSelectable
        // keeps it from being clicked, so onItemClick only sees positions of items.
        View footer = new View(this);
        footer.setBackgroundColor(getResources().getColor(R.color.divider_section));
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                1));
        listView.addFooterView(footer, null, false);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void requestBrokers() {
        // Only the first call sends a request; the loading window goes to both listeners along
        // with this activity.
        if (!requested) {
            requested = true;
            LoadingWindow loadingWindow = new LoadingWindow(this);
            loadingWindow.show();

            HttpManager.getInstance().brokers(
                    new BrokerListResponseListener(this, loadingWindow),
                    new BrokerListErrorListener(this, loadingWindow));
        }
    }

    /**
     * Builds items as: a China header, then the China broker rows or a single hint row when there
     * are none, then the other header and its rows, but only if that group is non-empty. Example:
     * brokers A (China) and B, C (other) give header, A, header, B, C, with isGroupEnd on A and C;
     * with no China brokers and only B, it gives header, hint, header, B.
     */
    private void refreshItems(){
        items.clear();

        ArrayList<Broker> chinaBrokers = new ArrayList<>();
        ArrayList<Broker> otherBrokers = new ArrayList<>();

        // separate brokers to two groups.
        for (Broker b : brokers) {
            if (b.isChinaBrokerAccount()) {
                chinaBrokers.add(b);
            } else {
                otherBrokers.add(b);
            }
        }

        if (chinaBrokers.size() > 0) {
            ListItem ai = new ListItem();
            ai.type = 0;
            ai.title = getString(R.string.china_brokers);
            items.add(ai);

            for (Broker b : chinaBrokers) {
                ListItem item = new ListItem();
                item.type = 1;
                item.broker = b;
                items.add(item);
            }

            // Marks the last broker of the group; the hint row of an empty group never gets this
            // flag.
            items.get(items.size() - 1).isGroupEnd = true;
        } else {
            ListItem ai = new ListItem();
            ai.type = 0;
            ai.title = getString(R.string.china_brokers);
            items.add(ai);

            ListItem hintItem = new ListItem();
            hintItem.type = 2;
            items.add(hintItem);
        }

        // Unlike the China group, an empty other group adds neither a header nor a hint.
        if (otherBrokers.size() > 0) {
            ListItem ai = new ListItem();
            ai.type = 0;
            ai.title = getString(R.string.other_borkers);
            items.add(ai);

            for (Broker b : otherBrokers) {
                ListItem item = new ListItem();
                item.type = 1;
                item.broker = b;
                items.add(item);
            }

            items.get(items.size() - 1).isGroupEnd = true;
        }

        // Must run after items is rebuilt, or the list keeps drawing the old rows.
        adapter.notifyDataSetChanged();
    }

    public class SectionHolder {
        public TextView marketView;
        public TextView hintView;

        public SectionHolder(View view) {
            marketView = (TextView) view.findViewById(R.id.tv_market);
            hintView = (TextView) view.findViewById(R.id.tv_hint);
        }
    }

    public class BrokerHolder {
        TextView nameView;
        TextView hintView;
        SimpleDraweeView logoView;

        public View divider;

        public BrokerHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_broker_name);
            hintView = (TextView) view.findViewById(R.id.tv_broker_hint);
            logoView = (SimpleDraweeView) view.findViewById(R.id.iv_logo);

            divider = view.findViewById(R.id.divider);
        }

        /**
         * broker.name must be non-null, because a switch on a null String throws
         * NullPointerException. Only ib and unicorn show a hint; the default branch clears and
         * hides it, so a row view reused after showing one of them loses its hint.
         */
        public void bind(Broker broker) {
            nameView.setText(broker.chineseName);
            logoView.setImageURI(Uri.parse(broker.smallLogo));

            switch (broker.name) {
                case "ib":
                    hintView.setText(getString(R.string.broker_hint_ib));
                    hintView.setVisibility(View.VISIBLE);
                    break;

                case "unicorn":
                    hintView.setText(getString(R.string.broker_hint_unicorn));
                    hintView.setVisibility(View.VISIBLE);
                    break;

                default:
                    hintView.setText(null);
                    hintView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * title is set only on type 0 and broker only on type 1; type 2 carries no data.
     */
    public class ListItem {
        // 0: section header, 1: broker, 2: empty section hint
        public int type;
        public boolean isGroupEnd;
        public Broker broker;
        public String title;
        public String subtitle;

        ListItem() {}
    }

    /**
     * Only type 1 rows act. A non-empty bindUrl takes priority over the name and opens in
     * WebActivity. Otherwise ib and unicorn share BrokerUnicornActivity, which also gets the
     * display name, citics opens BrokerCiticActivity, and any other name only shows a toast. Every
     * screen starts with request code 1, which onActivityResult checks.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListItem item = (ListItem) adapter.getItem(position);
        if (item.type == 1) {
            Broker broker = item.broker;
            if (broker.bindUrl != null && broker.bindUrl.length() > 0) {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("key.url", broker.bindUrl);
                startActivityForResult(intent, 1);
            } else {
                // handle each type of Broker Behavior internally.
                switch (broker.name) {
                    case "unicorn":
                    case "ib":
                        Intent intent = new Intent(this, BrokerUnicornActivity.class);
                        intent.putExtra("key.id", broker.id);
                        intent.putExtra("key.logo", broker.logo);
                        intent.putExtra("key.name", broker.chineseName);
                        startActivityForResult(intent, 1);
                        break;

                    case "citics":
                        intent = new Intent(this, BrokerCiticActivity.class);
                        intent.putExtra("key.id", broker.id);
                        intent.putExtra("key.logo", broker.logo);
                        startActivityForResult(intent, 1);
                        break;

                    default:
                        ToastUtils.showLong(this, "暂不支持[" + broker.chineseName + "]，敬请期待");
                        break;
                }
            }
        }
    }

    /**
     * Either RESULT_OK or result code 100 from a binding screen counts as success. The bus event
     * is posted before finish so subscribers learn of the new account; any other code leaves this
     * screen open for another choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK ||
                        resultCode == 100) {
                    setResult(RESULT_OK);
                    BusProvider.getInstance()
                            .post(new BrokerAccountChangedEvent());
                    finish();
                }
                break;
        }
    }

    @Override
    protected String getScreenName() {
        return "绑定券商";
    }
}
