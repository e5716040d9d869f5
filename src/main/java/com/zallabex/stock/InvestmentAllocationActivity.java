/*
 * Shows an account's investment allocation from values passed in the launching intent: turnover, a
 * win-rate array, the names with the most gain and most loss, and per-sector rates. onCreate
 * injects investmentLayout, reads the extras, fills the text views and the sector grid, and then
 * hides the title bar's right button. FooterHolder shows cash, position percent and one row per
 * market board, and it is bound again when an OnAccountSelectedEvent supplies a new account and
 * detail.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.adapter.InvestmentAllocationAdapter;
import com.zallabex.stock.event.OnAccountSelectedEvent;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.widget.RoundProgressBar;
import com.zallabex.stock.widget.TitleBarPlain;
import com.squareup.otto.Subscribe;

import java.util.List;

public class InvestmentAllocationActivity extends BaseActivity {
    @InjectView(R.id.investment_allocation_layout)
    View investmentLayout;

    private TextView winRateAverageText;
    private TextView winRateYouText;
    private TextView turnoverAverageText;
    private TextView turnoverYouText;
    private GridView gridView;
    private AccountDetail.Turnover turnover;
    /**
     * Index 0 is shown as the average and index 1 as the user's own rate, so at least two elements
     * are needed.
     */
    private float[] winRates;
    private List<AccountDetail.SectorRate> sectorRates;
    private String mostGainName;
    private String mostLossName;
    private FooterHolder footerHolder;
    /**
     * account and detail are set only by onAccountSelected.
     */
    private Account account;
    private AccountDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setContentView(R.layout.investment_allocation);
        // Must follow setContentView, because it looks up investment_allocation_layout.
        ButterKnife.inject(this);


        // Reads the extras into fields; must run before startRepeatTask, which displays them.
        getApp();
        startRepeatTask();

        unregisterInvalidTokenReceiver();

    }

    private void getApp() {
        turnover = (AccountDetail.Turnover) getIntent().getExtras().getSerializable("turnover");
        winRates = getIntent().getExtras().getFloatArray("winRate");
        mostLossName = getIntent().getExtras().getString("downname");
        mostGainName = getIntent().getExtras().getString("upname");
        sectorRates = getIntent().getExtras().getParcelableArrayList("sectorRateList");
    }

    private void unregisterInvalidTokenReceiver() {
        // Casts the custom view that setupActionBar(TitleBarStyle.Plain) installed.
        TitleBarPlain actionBarView = (TitleBarPlain) getActionBar().getCustomView();
        ImageView detailView = (ImageView) actionBarView.findViewById(R.id.right);
        detailView.setVisibility(View.GONE);
    }

    private void startRepeatTask() {
        footerHolder = new FooterHolder(investmentLayout);
        footerHolder.bindAccount(account, detail);
        gridView = (GridView) findViewById(R.id.investment_allocation_gridview);

        TextView mostGain = (TextView) findViewById(R.id.tv_most_gain);
        TextView most_loss = (TextView) findViewById(R.id.tv_most_loss);
        TextView make_most = (TextView) findViewById(R.id.make_most);
        TextView loss_most = (TextView) findViewById(R.id.loss_most);
        mostGain.setText(mostGainName);
        most_loss.setText(mostLossName);
        // If either name is null, only the two name views are set; labels, rates and the grid keep
        // their layout defaults.
        boolean mostLossOk = mostLossName != null;
        boolean mostGainOk = mostGainName != null;
        if (mostLossOk && mostGainOk) {
            // For example, a most-loss value of "+3.2%" means even the worst result was a gain, so
            // the label says the least was earned; a most-gain value of "-1.5%" means even the
            // best result was a loss.
            if (mostLossName.startsWith("+")) {//“最少赚了“
                loss_most.setText("赚的最少");
            } else {
                loss_most.setText("亏的最多");
            }
            if (mostGainName.startsWith("-")) {//“最少亏了“
                make_most.setText("亏的最少");
            } else {
                make_most.setText("赚的最多");
            }

            winRateAverageText = (TextView) findViewById(R.id.win_rate_average);
            winRateYouText = (TextView) findViewById(R.id.win_rate_you);

            float win = winRates[0];
            float you = winRates[1];

            winRateAverageText.setText("平均 " + NumberUtils.formatStockPricePercentage(win));
            winRateYouText.setText(NumberUtils.formatStockPricePercentage(you));
            turnoverAverageText = (TextView) findViewById(R.id.turnover_rate_average);
            turnoverYouText = (TextView) findViewById(R.id.turnover_rate_you);
            turnoverAverageText.setText("平均 " + NumberUtils.formatPercentage(turnover.averageRate));
            turnoverYouText.setText(NumberUtils.formatPercentage(turnover.turnoverRate));
            // An empty sector list leaves the grid with no adapter.
            if (sectorRates.size() != 0) {
                InvestmentAllocationAdapter investmentAllocationAdapter = new InvestmentAllocationAdapter(this, sectorRates);
                gridView.setAdapter(investmentAllocationAdapter);
            }
        }
    }

    @Override
    public void onLeftClick(View leftButton) {
        super.onLeftClick(leftButton);
        // The left title-bar button closes the screen the same way the back key does.
        onBackPressed();
    }

    @Subscribe
    public void onAccountSelected(OnAccountSelectedEvent event) {
        account = event.getAccount();
        detail = event.getDetail();
        // If the event arrives before the footer exists, only account and detail are stored.
        if (footerHolder != null) {
            footerHolder.bindAccount(account, detail);
        }
    }


    // 底部容器
    class FooterHolder {
        @InjectView(R.id.position_percent_chart)
        RoundProgressBar positionPercentChart;
        @InjectView(R.id.cash)
        TextView tvCash;
        @InjectView(R.id.tv_position_percent)
        TextView tvPositionPercent;
        @InjectView(R.id.market_part_container)
        LinearLayout marketBoardContainer;

        /**
         * Injects the four fields from root and starts the chart at 0.
         */
        FooterHolder(View root) {
            ButterKnife.inject(this, root);
            positionPercentChart.setProgress(0);
        }

        /**
         * Every value shown comes from detail. positionPercent is cut to an int for the chart, so
         * 37.8 becomes 37.
         */
        void bindAccount(Account account, AccountDetail detail) {
            tvCash.setText(NumberUtils.formatCash(detail.totalCash.totalCash));
            tvPositionPercent.setText(NumberUtils.formatPositionPercent(detail.positionPercent));
            positionPercentChart.setProgress((int) detail.positionPercent);
            // Existing board rows are removed first, so binding again does not duplicate them.
            marketBoardContainer.removeAllViews();
            // 条形图
            if (detail.marketBoards != null && detail.marketBoards.length > 0) {
                for (AccountDetail.MarketBoard board : detail.marketBoards) {
                    // Inflated against the container with attachToRoot false, so the container's
                    // layout params apply and addView attaches the row once.
                    View boardItem = getLayoutInflater().inflate(R.layout.market_board_item, marketBoardContainer, false);
                    FooterBoardHolder boardHolder = new FooterBoardHolder(boardItem);
                    boardHolder.bindBoard(board);
                    marketBoardContainer.addView(boardItem);
                }
            }
        }

    }

    /**
     * Holds one market board row and fills its name, amount and percent.
     */
    class FooterBoardHolder {
        @InjectView(R.id.tv_board_name)
        TextView tvName;
        @InjectView(R.id.tv_board_amount)
        TextView tvAmount;
        @InjectView(R.id.tv_board_percent)
        TextView tvPercent;

        FooterBoardHolder(View root) {
            ButterKnife.inject(this, root);
        }

        void bindBoard(AccountDetail.MarketBoard board) {
            tvName.setText(board.name);
            tvAmount.setText(NumberUtils.formatStockPrice(board.amount));
            tvPercent.setText(NumberUtils.formatPositionPercent(Float.valueOf(board.percent)));
        }
    }

    @Override
    protected String getScreenName() {
        return "投资分布";
    }
}
