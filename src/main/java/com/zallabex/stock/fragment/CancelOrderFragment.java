/*
 * Shows the selected account's orders in a list and lets the user cancel those whose status allows
 * it. When the page becomes visible or an account is chosen, startRepeatTask shows a loading
 * window and requests the orders over HTTP. rebuildOrderList replaces the shared orders list,
 * sorts it and inserts one blank Order where the cancellable orders end. Each row is bound by
 * ListItemManager, whose cancel button records selectedPosition and opens ConfirmDialog with that
 * row's order; confirming hands the order to confirmListener. The public static accessors give the
 * listener and adapter classes created here access to this private state.
 */
package com.zallabex.stock.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.zallabex.stock.R;
import com.zallabex.stock.event.OnAccountSelectedEvent;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.Order;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.CancelOrdersResponseListener;
import unnamed.CancelOrdersErrorListener;
import unnamed.OrderStatusComparator;
import unnamed.EmptyViewObserver;
import unnamed.CancelOrderAdapter;
import unnamed.CancelOrderConfirmListener;

public class CancelOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = null;

    private String param1;
    private String param2;

    @Override
    protected String getScreenName() {
        return "交易订单列表";
    }

    @Override
    protected boolean shouldTrackScreenOnResume() {
        return false;
    }

    private LoadingWindow loadingWindow;

    /**
     * Null until an OnAccountSelectedEvent arrives, and while it is null no request is made.
     */
    private Account account;
    /**
     * Shared with outside classes through getOrders. rebuildOrderList clears and refills this same
     * list instead of replacing it, so every holder keeps seeing the current contents.
     */
    private List<Order> orders = new ArrayList<>();
    /**
     * Index of the inserted blank Order, or -1 when the list is empty or every order is
     * cancellable.
     */
    private int placeholderIndex = -1;
    /**
     * Position of the row whose cancel button was last pressed, set by
     * ListItemManager.onCancelClick just before the dialog opens.
     */
    private int selectedPosition;

    /**
     * Registered in onAttach and unregistered in onDetach, so it observes the adapter only while
     * the fragment is attached.
     */
    private DataSetObserver dataSetObserver = new EmptyViewObserver(this);
    private BaseAdapter adapter = new CancelOrderAdapter(this);
    /**
     * This one listener is reused for every dialog, including a dialog restored by the fragment
     * manager in onViewCreated.
     */
    private ConfirmDialog.OnConfirmListener confirmListener = new CancelOrderConfirmListener(this);

    // Static accessors used by the adapter and listener classes outside this package
    public static LoadingWindow getLoadingWindow(CancelOrderFragment fragment) {
        return fragment.loadingWindow;
    }

    public static LoadingWindow setLoadingWindow(CancelOrderFragment fragment, LoadingWindow loadingWindow) {
        fragment.loadingWindow = loadingWindow;
        return loadingWindow;
    }

    public static Account getAccount(CancelOrderFragment fragment) {
        return fragment.account;
    }

    public static List getOrders(CancelOrderFragment fragment) {
        return fragment.orders;
    }

    public static int getPlaceholderIndex(CancelOrderFragment fragment) {
        return fragment.placeholderIndex;
    }

    public static int getSelectedPosition(CancelOrderFragment fragment) {
        return fragment.selectedPosition;
    }

    public static BaseAdapter getAdapter(CancelOrderFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Exposes isCancellable so outside classes apply the same three-status test as the rows and
     * the placeholder logic.
     */
    public static boolean canCancel(CancelOrderFragment fragment, Order.Status status) {
        return fragment.isCancellable(status);
    }

    /**
     * Lets outside classes replace the list; a null array leaves everything unchanged.
     */
    public static void updateOrderList(CancelOrderFragment fragment, Order[] orders) {
        fragment.rebuildOrderList(orders);
    }

    public CancelOrderFragment() {

    }

    /**
     * Stores both strings in the argument bundle so they survive recreation of the fragment;
     * onCreate reads them back.
     */
    public static CancelOrderFragment newInstance(String param1, String param2) {
        CancelOrderFragment fragment = new CancelOrderFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancel_order, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // After recreation the fragment manager restores a showing dialog by its tag, but not its
        // listener field, so the shared confirmListener is attached again here. This tag must
        // match the one used in showCancelDialog.
        ConfirmDialog restoredDialog = (ConfirmDialog) getFragmentManager().findFragmentByTag("cancelDialog");
        if (restoredDialog != null) {
            cancelDialog = restoredDialog;
            cancelDialog.setConfirmListener(confirmListener);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        adapter.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        adapter.unregisterDataSetObserver(dataSetObserver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The orders are fetched again each time the page becomes visible; hiding the page does
        // nothing.
        if (isVisibleToUser) {
            startRepeatTask();
        }
    }

    private void startRepeatTask() {
        // Without an account there is nothing to request, so the adapter is only told to refresh
        // with its current list.
        if (account == null) {
            adapter.notifyDataSetChanged();
        } else {
            // The loading window is created on the first request and reused after that.
            if (loadingWindow == null)
                loadingWindow = new LoadingWindow(getActivity());
            loadingWindow.show();
            HttpManager.getInstance().getOrders(account.id, null, null, null,
                    new CancelOrdersResponseListener(this), new CancelOrdersErrorListener(this));
        }
    }

    // Sorts the orders and inserts an empty placeholder before the first non-cancellable one
    private void rebuildOrderList(Order[] array) {
        // A null array leaves the list, placeholderIndex and the adapter untouched. An empty array
        // clears the list and leaves placeholderIndex at -1.
        if (array != null) {
            orders.clear();
            placeholderIndex = -1;
            orders.addAll(Arrays.asList(array));
            Collections.sort(orders, new OrderStatusComparator(this));
            // Only the first boundary gets a blank Order, and the loop stops right after inserting
            // because the insert shifts later indexes. Example: sorted statuses Confirmed,
            // Unconfirmed, then one outside the three cancellable statuses give no insert at 0 or
            // 1. At i = 2 a blank Order goes in at index 2 and placeholderIndex becomes 2. If
            // index 0 is already non-cancellable, the blank goes in at 0.
            for (int i = 0; i < orders.size(); i++) {
                if (i == 0) {
                    if (!isCancellable(orders.get(i).status)) {
                        orders.add(i, new Order());
                        placeholderIndex = i;
                        break;
                    }
                } else if (!isCancellable(orders.get(i).status) && isCancellable(orders.get(i - 1).status)) {
                    orders.add(i, new Order());
                    placeholderIndex = i;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * One dialog instance is kept and reused. Each call replaces its arguments with the chosen
     * order under the key the dialog reads in onCreate, then shows it under the tag that
     * onViewCreated looks up.
     */
    private void showCancelDialog(Order order) {
        if (cancelDialog == null) {
            cancelDialog = new ConfirmDialog();
            cancelDialog.setConfirmListener(confirmListener);
        }
        Bundle args = new Bundle(1);
        args.putSerializable("orderDetail", order);
        cancelDialog.setArguments(args);
        cancelDialog.show(getFragmentManager(), "cancelDialog");
    }

    private ConfirmDialog cancelDialog;

    /**
     * Otto event handler that stores the new account and refetches its orders at once, whether or
     * not the page is visible.
     */
    @Subscribe
    public void onAccountSelected(OnAccountSelectedEvent event) {
        account = event.getAccount();
        startRepeatTask();
    }

    /**
     * Static, so the fragment manager can recreate it without an outer instance. It learns the
     * order only from its arguments and reports confirmation only through OnConfirmListener.
     */
    public static class ConfirmDialog extends DialogFragment {
        @InjectViews({R.id.grid_01, R.id.grid_11, R.id.grid_21, R.id.grid_31, R.id.grid_41})
        TextView[] tvs;

        private OnConfirmListener confirmListener;
        private Order order;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Relies on the arguments holding the order under orderDetail, as showCancelDialog
            // sets them.
            order = (Order) getArguments().getSerializable("orderDetail");
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // Window features must be requested before the dialog's content is set, so this is
            // done on the freshly built dialog. Touches outside the dialog no longer close it,
            // which leaves the two buttons as the only way out.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.cancel_order_dialog, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ButterKnife.inject(this, view);
            // Fills the five fields in tvs order from the first order detail only, so orderDetails
            // must hold at least one entry.
            tvs[0].setText(order.type.toString());
            // A positive averageCost wins, then a positive limitPrice, then the market-price text.
            // For example, averageCost 0 and limitPrice 10.5 shows 10.5 as formatted by
            // formatStockPrice.
            if (order.orderDetails[0].averageCost > 0) {
                tvs[1].setText(NumberUtils.formatStockPrice(order.orderDetails[0].averageCost));
            } else if (order.orderDetails[0].limitPrice > 0) {
                tvs[1].setText(NumberUtils.formatStockPrice(order.orderDetails[0].limitPrice));
            } else {
                tvs[1].setText(R.string.cancel_order_market_price);
            }
            // The int cast truncates toward zero, so 12.9 estimated shares shows as 12.
            tvs[2].setText(String.valueOf((int) order.orderDetails[0].estShares));
            tvs[3].setText(order.orderDetails[0].symbol);
            tvs[4].setText(order.orderDetails[0].stockName);
        }

        @OnClick(R.id.btn_cancel)
        public void onCancelBtnClick() {
            dismiss();
        }

        @OnClick(R.id.btn_ok)
        public void onOkBtnClick() {
            // The listener may be null if none was set; the dialog dismisses either way.
            if (confirmListener != null) {
                confirmListener.onConfirm(order);
            }
            dismiss();
        }

        void setConfirmListener(OnConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
        }

        public interface OnConfirmListener {
            void onConfirm(Order order);
        }
    }

    /**
     * Inner rather than static, so each row holder can read orders, set selectedPosition and open
     * the owning fragment's dialog.
     */
    public class ListItemManager {
        @InjectViews({R.id.grid_00, R.id.grid_01, R.id.grid_02, R.id.grid_10, R.id.grid_11, R.id.grid_12})
        TextView[] tvs;
        @InjectView(R.id.divider)
        View divider;

        @InjectView(R.id.btn_cancel)
        Button btnCancel;

        /**
         * Kept from the last bind call so that a cancel click acts on the order and position this
         * view currently shows.
         */
        private Order order;
        private int position;

        public ListItemManager(View convertView) {
            ButterKnife.inject(this, convertView);
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.btn_cancel)
        public void onCancelClick(View view) {
            selectedPosition = position;
            showCancelDialog(order);
        }

        public void bind(Order order, int position) {
            this.order = order;
            this.position = position;
            // The divider is first made visible again because an earlier bind of this view may
            // have hidden it.
            divider.setVisibility(View.VISIBLE);
            int textColor;
            if (order.type == Order.Type.Buy) {
                textColor = Color.parseColor("#ff4546");
            } else {
                textColor = Color.parseColor("#2fb959");
            }
            for (TextView tv : tvs) {
                tv.setTextColor(textColor);
            }
            // && binds tighter than ||, so the divider hides when the next item's id is null or
            // when this is the last row. With 5 items, position 4 always hides it.
            if (position < orders.size() - 1 && orders.get(position + 1).id == null
                    || (position == orders.size() - 1)) {
                divider.setVisibility(View.GONE);
            }
            tvs[0].setText(order.orderDetails[0].stockName);
            // tvs[1] is recoloured only for Buy and Sell, with the same colours the loop above
            // already chose.
            if (order.type == Order.Type.Buy) {
                tvs[1].setTextColor(Color.parseColor("#ff4546"));
            } else if (order.type == Order.Type.Sell) {
                tvs[1].setTextColor(Color.parseColor("#2fb959"));
            }
            tvs[1].setText(order.type.toString());

            if (order.orderDetails[0].averageCost > 0) {
                tvs[2].setText(NumberUtils.formatStockPrice(order.orderDetails[0].averageCost));
            } else if (order.orderDetails[0].limitPrice > 0) {
                tvs[2].setText(NumberUtils.formatStockPrice(order.orderDetails[0].limitPrice));
            } else {
                tvs[2].setText(R.string.cancel_order_market_price);
            }

            // Formats updatedAt with android.text.format.DateFormat as month.day followed by
            // hour:minute:second.
            tvs[3].setText(DateFormat.format("MM.dd kk:mm:ss", order.updatedAt));
            tvs[4].setText(order.status.toString());
            tvs[5].setText(String.valueOf((int) order.orderDetails[0].estShares));
            // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the
            // same whether or not the order can be cancelled.
            if (isCancellable(order.status)) {
                btnCancel.setVisibility(View.VISIBLE);
            } else {
                btnCancel.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only Unconfirmed, PartialCompleted and Confirmed count as cancellable. rebuildOrderList, row
     * binding and canCancel all use this test.
     */
    private boolean isCancellable(Order.Status status) {
        return status == Order.Status.Unconfirmed
                || status == Order.Status.PartialCompleted
                || status == Order.Status.Confirmed;
    }
}
