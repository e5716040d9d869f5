/*
 * Lets the user pick a friend or a stock and returns it to the caller as a mention string.
 * onCreate reads the type code and user id from the intent and, only when a user id is present,
 * attaches a SearchAdapter that first loads the user's friend or followed-stock list. Typing
 * switches the adapter to a keyword search, and clearing the text puts back the rows saved before
 * the search began. onLoading maps each loading code (0, 1, 101, 102) to one HttpManager request.
 * A tap on a row ends the activity with RESULT_OK and an "objectName" extra built from the row's
 * item.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.zallabex.stock.adapter.PagerLoadingAdapter;
import com.zallabex.stock.domain.SearchStockItemHolder;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LoadingWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentListErrorListener;
import unnamed.CommentListUsersListener;
import unnamed.CommentListStocksListener;
import unnamed.CommentListStockSearchListener;
import unnamed.CommentListUserSearchListener;

public class CommentListSelectorActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String INTENT_KEY_TYPE = "key.type";
    public static final int INTENT_TYPE_FRIEND = 101;
    public static final int INTENT_TYPE_STOCK = 102;
    public static final String INTENT_KEY_USER_ID = "key.user_id";
    /**
     * Search codes; together with the list codes 101 and 102 they make up the four loading types
     * that SearchAdapter.onLoading switches on.
     */
    public static final int LOADING_SEARCH_USER = 0;
    public static final int LOADING_SEARCH_STOCK = 1;
    /**
     * Replaced in onCreate by the intent value, which is 0 when the extra is missing. The hint,
     * title, row layout and result checks compare it with 101 only, so any other value takes the
     * stock branch there.
     */
    private int type = 101;
    private String userId;
    private CommentListSelectorActivity.SearchAdapter adapter;
    private EditText searchText;
    private View clearButton;
    private TextView listTitle;
    /**
     * Rows of the friend or stock list, copied only while the adapter is in a list type (101 or
     * 102), so the search results of later keystrokes never overwrite them.
     */
    private List<Object> savedItems = new ArrayList();
    /**
     * Shown by SearchAdapter.onLoading through getListLoadingWindow when the first page is
     * requested.
     */
    private LoadingWindow listLoadingWindow;

    public CommentListSelectorActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupActionBar(TitleBarStyle.Hidden);
        this.setContentView(R.layout.activity_comment_list_selector);
        this.type = this.getIntent().getIntExtra("key.type", 0);
        this.userId = this.getIntent().getStringExtra("key.user_id");
        this.findViewById(R.id.btn_back).setOnClickListener(this);
        this.findViewById(R.id.btn_cancel).setOnClickListener(this);
        this.listTitle = (TextView)this.findViewById(R.id.list_title);
        this.clearButton = this.findViewById(R.id.btn_clear);
        this.clearButton.setOnClickListener(this);
        this.searchText = (EditText)this.findViewById(R.id.tv_search_text);
        this.searchText.addTextChangedListener(this);
        this.listLoadingWindow = new LoadingWindow(this);
        this.searchText.setHint( this.type == 101 ? R.string.search_section_user: R.string.search_section_stock);
        this.listTitle.setText( this.type == 101 ? R.string.comments_my_friends: R.string.comments_my_stocks);
        // With no user id no adapter exists, the list stays empty and afterTextChanged only
        // toggles the clear button.
        if(this.userId != null) {
            ListView listView = (ListView)this.findViewById(R.id.list);
            this.adapter = new CommentListSelectorActivity.SearchAdapter(this.getLayoutInflater());
            listView.setAdapter(this.adapter);
            listView.setOnItemClickListener(this);
            // The activity's type code doubles as the list loading type, so 101 requests friends
            // and 102 followed stocks.
            this.adapter.startLoading(true, this.type);
        }

    }

    protected String getScreenName() {
        return "\u8bc4\u8bba@\u4eba$\u80a1\u7968";
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Example with type 101: typing "a" while the friend list shows copies those rows and starts a
     * user search (code 0); typing "ab" finds type 0, so the copy is kept; deleting all text maps
     * 0 back to 101 and shows the copied friends.
     */
    public void afterTextChanged(Editable s) {
        if(this.adapter == null) {
            this.clearButton.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            return;
        }
        int loadingType = this.adapter.getLoadingType();
        if(s.length() > 0) {
            // Keep the friend/stock list so it can be shown again once the search text is cleared
            if(loadingType == 101 || loadingType == 102) {
                this.savedItems.clear();
                this.savedItems.addAll(this.adapter.getData());
            }

            this.adapter.setKeyword(s.toString());
            // A search always uses the code for the activity type: 0 (users) for 101, 1 (stocks)
            // otherwise.
            this.adapter.startLoading(false, this.type == 101 ? 0:1);
            this.listTitle.setText("\u641c\u7d22 \u201c" + s.toString() + "\u201d");
        } else {
            this.adapter.clearData();
            // Only a user search (0) goes back to the friend list; every other current type,
            // including 101 itself, becomes 102.
            this.adapter.setLoadingType(loadingType == 0 ? 101 : 102);
            // Shows the rows copied before the search started, not a fresh load.
            this.adapter.displayData(this.savedItems.toArray());
            this.listTitle.setText( this.type == 101 ? R.string.comments_my_friends: R.string.comments_my_stocks);
        }

        this.clearButton.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_back:
            case R.id.btn_cancel:
                this.onBackPressed();
                break;
            case R.id.btn_clear:
                // Clearing the Editable fires afterTextChanged with empty text, which restores the
                // saved list and hides this button.
                this.searchText.getText().clear();
        }

    }

    /**
     * The item is cast by the activity type, not by the adapter's loading type; for 101 both the
     * friend list and the user search are read as User, otherwise as Stock.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getAdapter().getItem(position);
        if(this.type == 101) {
            // A user named "bob" gives "@bob " with a trailing space; a stock with cnName "X" and
            // symbol "S" gives "$X(S)$".
            Intent resultIntent = (new Intent()).putExtra("objectName", String.format("@%s ", ((User)obj).username));
            this.setResult(RESULT_OK, resultIntent);
        } else {
            Stock stock = (Stock) obj;
            Intent resultIntent = (new Intent()).putExtra("objectName", String.format("$%s(%s)$", stock.cnName, stock.symbol));
            this.setResult(RESULT_OK, resultIntent);
        }

        this.finish();
    }

    /**
     * Static accessor that lets the inner SearchAdapter reach the private loading window.
     */
    public static LoadingWindow getListLoadingWindow(CommentListSelectorActivity activity) {
        return activity.listLoadingWindow;
    }

    /**
     * Row holder for friends; the fields are filled by the generated ViewInjector when the
     * constructor calls ButterKnife.inject.
     */
    class FriendViewHolder {
        @InjectView(R.id.avatar)
        SimpleDraweeView avatar;
        @InjectViews({R.id.name, R.id.headline})
        TextView[] tvs;

        public FriendViewHolder(View parent) {
            ButterKnife.inject(this, parent);
        }

        public void bind(User user) {
            this.avatar.setImageURI(Uri.parse(user.avatar));
            this.tvs[0].setText(user.username);
            this.tvs[1].setText(user.headline);
        }
    }

    /**
     * Paged adapter holding User or Stock rows; keyword must be set before a search code is
     * loaded, since onLoading passes it to the search requests.
     */
    public class SearchAdapter extends PagerLoadingAdapter<Object> {
        /**
         * Exposes the enclosing activity to code that holds only the adapter.
         */
        public final CommentListSelectorActivity activity = CommentListSelectorActivity.this;
        private String keyword;

        public SearchAdapter(LayoutInflater layoutInflater) {
            super(layoutInflater);
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * The row layout and holder depend on the activity type, which stays fixed after onCreate,
         * so a recycled convertView always carries the holder type this method expects.
         */
        public View getItemView(int index, View convertView, ViewGroup parent) {
            if(convertView == null) {
                if(CommentListSelectorActivity.this.type == 101) {
                    convertView = CommentListSelectorActivity.this.getLayoutInflater().inflate(R.layout.comment_list_selector_friends_item, parent, false);
                    convertView.setTag(new CommentListSelectorActivity.FriendViewHolder(convertView));
                } else {
                    convertView = CommentListSelectorActivity.this.getLayoutInflater().inflate(R.layout.search_item_stock, parent, false);
                    convertView.setTag(new SearchStockItemHolder(convertView));
                }
            }

            if(CommentListSelectorActivity.this.type == 101) {
                CommentListSelectorActivity.FriendViewHolder holder = (CommentListSelectorActivity.FriendViewHolder)convertView.getTag();
                holder.bind((User)this.getItem(index));
            } else {
                SearchStockItemHolder holder = (SearchStockItemHolder)convertView.getTag();
                holder.update((Stock)this.getItem(index));
                // Hidden because a row here only selects a stock and offers no follow action.
                holder.btnFollow.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**
         * Returns true once a request for the given loading code is sent and false for any other
         * code, with no request made.
         */
        protected boolean onLoading(int page, int limit, Object loading, int loadingType, boolean isTheFirst) {
            if(isTheFirst) {
                CommentListSelectorActivity.getListLoadingWindow(CommentListSelectorActivity.this).show();
            }

            // One error listener serves every branch; the success listener is chosen per request
            // type.
            CommentListErrorListener errorListener = new CommentListErrorListener(this);
            switch(loadingType) {
                case 0:
                    HttpManager.getInstance().searchUsers(page, limit, null, false, this.keyword, new CommentListUserSearchListener(this), errorListener);
                    return true;
                case 1:
                    HttpManager.getInstance().searchStock(page, limit, this.keyword, null, new CommentListStockSearchListener(this), errorListener);
                    return true;
                case 101:
                    HttpManager.getInstance().getFriends(CommentListSelectorActivity.this.userId, page, limit, new CommentListUsersListener(this), errorListener);
                    return true;
                case 102:
                    // Unlike getFriends, this call takes limit before page.
                    HttpManager.getInstance().getUserFollowingStock(CommentListSelectorActivity.this.userId, limit, page, new CommentListStocksListener(this), errorListener);
                    return true;
                default:
                    return false;
            }
        }
    }
}
