/*
 * Shows one page at a time of another user's friends, followings or followers, chosen by the
 * intent flag, and lets the viewer follow or unfollow each row. loadPage sends an HttpManager
 * request of 20 items for the current mode, with listener objects defined outside this class. The
 * static accessors give those objects the list, adapter, paging state, addUsers and finishLoading.
 * In friends mode, addUsers starts a phone-book match for each added page. Tapping a row opens the
 * user's homepage, and the relationship sent back updates that same row.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.MatchPhoneBookWithServerTask;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PhoneBookMatchCallback;
import unnamed.FriendsLoadListener;
import unnamed.FriendsErrorListener;
import unnamed.FriendsAdapter;
import unnamed.FollowErrorListener;
import unnamed.FollowSuccessListener;
import unnamed.UnfollowSuccessListener;

/**
 * Each instance serves one mode, fixed in initViews from KEY_FLAG, and one user from KEY_USER_ID.
 */
public class FriendsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String KEY_USER_ID = "key.user_id";
    public static final String KEY_FLAG = "key.flag";
    public static final int FLAG_FRIENDS = 0;
    public static final int FLAG_FOLLOWINGS = 1;
    public static final int FLAG_FOLLOWERS = 2;
    /**
     * Indexed directly by flag, so its order must match FLAG_FRIENDS, FLAG_FOLLOWINGS and
     * FLAG_FOLLOWERS (0, 1, 2).
     */
    private static final int [] titleResIds = new int[] {
            R.string.mutual_attention, R.string.attention, R.string.fans
    };

    private String userId;
    private TextView emptyView;
    private List<User> users = new ArrayList<>();
    /**
     * One-based page number. Only accessNextPage advances it.
     */
    private int page = 1;
    /**
     * Set in addUsers: true only when the newest page came back full.
     */
    private boolean hasMorePages = false;
    /**
     * True from the start of loadPage until finishLoading runs.
     */
    private boolean loading = false;
    private LoadingWindow loadingWindow;
    private boolean showPosition;
    /**
     * Every match task started by addUsers, kept so onDestroy can reach each one.
     */
    private List<MatchPhoneBookWithServerTask> matchTasks = new ArrayList<>();
    private MatchPhoneBookWithServerTask.Callback matchCallback = new PhoneBookMatchCallback(this);
    public static final String KEY_RELATIONSHIP = "key.relationship";
    public static final int REQUEST_RELATIONSHIP_CHANGE = 101;
    /**
     * The row whose homepage is open, waiting for the relationship result in onActivityResult.
     */
    private User pendingUser;
    private int flag;
    private BaseAdapter adapter = new FriendsAdapter(this);

    // Accessors used by the listener and adapter classes outside this class
    public static List accessUsers(FriendsActivity activity) {
        return activity.users;
    }

    public static void accessLoadPage(FriendsActivity activity, int page, boolean showLoading) {
        activity.loadPage(page, showLoading);
    }

    public static void accessAddUsers(FriendsActivity activity, User[] data) {
        activity.addUsers(data);
    }

    public static BaseAdapter accessAdapter(FriendsActivity activity) {
        return activity.adapter;
    }

    public static void accessFinishLoading(FriendsActivity activity) {
        activity.finishLoading();
    }

    public static boolean accessHasMorePages(FriendsActivity activity) {
        return activity.hasMorePages;
    }

    public static boolean accessLoading(FriendsActivity activity) {
        return activity.loading;
    }

    /**
     * Pre-increment stores and returns the new value, so page 1 becomes 2 and the caller can pass
     * the result straight to loadPage.
     */
    public static int accessNextPage(FriendsActivity activity) {
        return ++activity.page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.friends_activity);
        initViews();
        // The first page is requested with the blocking loading window shown.
        loadPage(page, true);
    }

    private void initViews() {

        loadingWindow = new LoadingWindow(this);
        userId = getIntent().getStringExtra(KEY_USER_ID);

        flag = getIntent().getIntExtra(KEY_FLAG, FLAG_FRIENDS);
        // A flag outside 0..2 throws ArrayIndexOutOfBoundsException here, before any request is
        // made.
        setTitle(titleResIds[flag]);
        // The friends list starts with positions shown and the other two modes with follow
        // buttons, so the right text offers the opposite state.
        showPosition = flag == FLAG_FRIENDS;
        setRightText(getString(showPosition ? R.string.hide_position : R.string.show_position));
        ListView listView = (ListView) findViewById(R.id.list);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        emptyView = (TextView) findViewById(R.id.text_empty);
    }

    @Override
    public void onRightAccomplish(View v) {

        showPosition = !showPosition;
        setRightText(getString(showPosition ? R.string.hide_position : R.string.show_position));
        // Rebinding every visible row makes bind read the new showPosition.
        adapter.notifyDataSetChanged();
    }

    private void loadPage(int p, boolean showLoading) {

        // Without a user id no request is sent, loading stays false and the empty text is never
        // set.
        if (userId == null) return;
        loading = true;
        if (showLoading) {
            loadingWindow.show();
        }
        FriendsLoadListener successListener = new FriendsLoadListener(this);

        FriendsErrorListener errorListener = new FriendsErrorListener(this);
        switch (flag) {
            case FLAG_FRIENDS:
                HttpManager.getInstance().getFriends(
                        userId, p, 20, successListener, errorListener);
                break;
            case FLAG_FOLLOWINGS:
                HttpManager.getInstance().getFollowings(
                        userId, p, 20, successListener, errorListener);
                break;
            case FLAG_FOLLOWERS:
                HttpManager.getInstance().getFollowers(
                        userId, p, 20, successListener, errorListener);
                break;
        }
    }

    private void addUsers(User[] data) {
        if (data != null && data.length > 0) {
            // For example, 20 items gives true and 13 gives false. A null or empty page also ends
            // paging in the else branch.
            hasMorePages = data.length == 20;
            Collections.addAll(users, data);
            if (flag == FLAG_FRIENDS) {
                // A new phone-book match runs after every page added to the friends list, so
                // contacts from later pages are matched too. Every task is kept for onDestroy.
                MatchPhoneBookWithServerTask matchTask = new MatchPhoneBookWithServerTask(FriendsActivity.this, matchCallback);
                // The task is executed before it is stored, and onDestroy only detaches callbacks
                // and does not cancel the task.
                matchTask.execute(new Void[0]);
                matchTasks.add(matchTask);
            }
        } else {
            hasMorePages = false;
        }
        adapter.notifyDataSetChanged();
        // The empty text is only shown when the whole list is still empty after this page, and
        // nothing here hides it again.
        if (adapter.getCount() == 0) {
            switch (flag) {
                case FLAG_FRIENDS:
                    emptyView.setText(R.string.no_friend);
                    break;
                case FLAG_FOLLOWINGS:
                    emptyView.setText(R.string.no_following);
                    break;
                case FLAG_FOLLOWERS:
                    emptyView.setText(R.string.no_fans);
                    break;
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void finishLoading() {
        loading = false;
        // The check lets background page loads, which never showed the window, finish without a
        // dismiss call.
        if (loadingWindow.isShowing()) {
            loadingWindow.dismiss();
        }
    }

    @Override
    public void onLeftClick(View v) {

        super.onLeftClick(v);
        onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item comes from the adapter, so the tapped position follows the adapter's own item
        // order.
        User user = (User) parent.getAdapter().getItem(position);
        // This is the same object held in users, so changing its relationship later changes the
        // list row as well.
        pendingUser = user;
        Intent intent = new Intent(this, PersonalHomepageActivity.class);
        intent.putExtra("key.user", user);
        if (user.contest != null) {
            intent.putExtra("key.isDetail", false);
        }
        startActivityForResult(intent, REQUEST_RELATIONSHIP_CHANGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty result leaves pendingUser set, and the next item click replaces it.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_RELATIONSHIP_CHANGE && pendingUser != null) {
            // A result without the extra stores -1 as the relationship.
            int newRelationship = data.getIntExtra(KEY_RELATIONSHIP, -1);
            pendingUser.relationship = newRelationship;
            adapter.notifyDataSetChanged();
            pendingUser = null;
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // removeCallback is called on each match task started in addUsers, including tasks that
        // have already finished.
        for (MatchPhoneBookWithServerTask task : matchTasks) {
            task.removeCallback();
        }
    }

    /**
     * An inner class, so bind and toggleFollow read showPosition, flag and the string resources of
     * the enclosing activity.
     */
    public class UserViewHolder implements View.OnClickListener{

        public final FriendsActivity activity = FriendsActivity.this;

        public SimpleDraweeView avatar;
        public TextView nameView;
        public TextView areaView;
        public ProgressBar progressBar;
        public TextView positionPercent;
        public View positionView;
        public View notAllowedView;
        public FrameLayout relationBtn;
        public TextView addressListName;
        protected View followStateContainer;
        protected TextView followState;

        public UserViewHolder(View view) {

            avatar = (SimpleDraweeView) view.findViewById(R.id.photo);

            nameView = (TextView) view.findViewById(R.id.name);

            areaView = (TextView) view.findViewById(R.id.area);

            progressBar = (ProgressBar) view.findViewById(R.id.progress);

            positionPercent = (TextView) view.findViewById(R.id.position_percent);

            positionView = view.findViewById(R.id.position);

            notAllowedView = view.findViewById(R.id.not_allowed);

            relationBtn = (FrameLayout) view.findViewById(R.id.relation_btn);
            // One holder listens for clicks on its own button. bind stores the row's User in the
            // button tag, and toggleFollow reads it from there.
            relationBtn.setOnClickListener(this);

            addressListName = (TextView) view.findViewById(R.id.address_list_name);

            addressListName.setVisibility(View.VISIBLE);

            followStateContainer = view.findViewById(R.id.follow_state_container);
            followState = (TextView) view.findViewById(R.id.follow_state);

            // This row layout has a holdings view that is always hidden on this screen.
            view.findViewById(R.id.stock_detail_holded).setVisibility(View.GONE);
        }

        public void bind(User user) {

            avatar.setImageURI(user.avatar == null ? null : Uri.parse(user.avatar));

            nameView.setText(user.username);

            areaView.setText(user.city);

            relationBtn.setTag(user);

            // Holders are reused across rows, so every optional view is reset to GONE before the
            // branches show only what this user needs.
            relationBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            positionView.setVisibility(View.GONE);
            notAllowedView.setVisibility(View.GONE);
            if (showPosition) {
                // INVISIBLE keeps the button's space, so rows line up whether positions or buttons
                // are shown.
                relationBtn.setVisibility(View.INVISIBLE);
                if (user.positionScale != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    positionView.setVisibility(View.VISIBLE);
                    notAllowedView.setVisibility(View.GONE);
                    // intValue drops any fraction, so 37.8 draws as 37 on the bar while the text
                    // shows the formatted full value.
                    progressBar.setProgress(user.positionScale.intValue());
                    positionPercent.setText(NumberUtils.formatExchangeRate(user.positionScale));
                } else {
                    progressBar.setVisibility(View.GONE);
                    positionView.setVisibility(View.GONE);
                    notAllowedView.setVisibility(View.VISIBLE);
                }
            } else {
                // The viewer's own row keeps its button slot but cannot be followed.
                if (user.relationship == User.RELATIONSHIP_SELF) {
                    relationBtn.setVisibility(View.INVISIBLE);
                } else {
                    relationBtn.setVisibility(View.VISIBLE);
                    setFollowState(user.relationship);
                }
            }
            // Only friends mode shows the contact name when one is present. Otherwise, and in the
            // other two modes, the stock and basket counts are shown.
            switch (flag) {
                case FLAG_FRIENDS:
                    if (user.localName != null) {
                        addressListName.setText(getString(R.string.interact_follow_contacts, user.localName));
                    } else {
                        addressListName
                                .setText(getString(R.string.my_stock_num, user.followingStocksCount, user.userBasketCount));
                    }
                    break;
                case FLAG_FOLLOWINGS:
                case FLAG_FOLLOWERS:
                    addressListName
                            .setText(getString(R.string.my_stock_num, user.followingStocksCount, user.userBasketCount));
                    break;
            }
        }

        public void setFollowState(int relationship) {

            // FOLLOWING and MUTUAL both draw the filled followed style. Any other value, including
            // -1, draws the follow style.
            boolean isFollowed = relationship == User.RELATIONSHIP_FOLLOWING
                    || relationship == User.RELATIONSHIP_MUTUAL;
            if (isFollowed) {
                followState.setText("已关注");
                followState.setTextColor(Color.WHITE);
                followState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_followed_w, 0, 0, 0);
                followStateContainer.setBackgroundResource(R.drawable.bg_round_n_blue_blue);
            } else {
                followState.setText("关注");
                followState.setTextColor(Color.parseColor("#3b98fd"));
                followState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_follow, 0, 0, 0);
                followStateContainer.setBackgroundResource(R.drawable.bg_round_n_transparent_blue);
            }
        }

        @Override
        public void onClick(View v) {

            toggleFollow(v);
        }

        private void toggleFollow(final View v) {

            final User user = (User) v.getTag();
            int relationship = user.relationship;
            FollowErrorListener errorListener = new FollowErrorListener(UserViewHolder.this, v);
            // The button stays disabled while the request runs. The view is passed to both
            // listeners.
            v.setEnabled(false);
            // Any relationship other than FOLLOWED or STRANGER, such as FOLLOWING or MUTUAL, sends
            // an unfollow. Those two send a follow.
            if (relationship != User.RELATIONSHIP_FOLLOWED
                    && relationship != User.RELATIONSHIP_STRANGER){
                HttpManager.getInstance().unfollowUser(user.id, new UnfollowSuccessListener(UserViewHolder.this, v, user), errorListener);
            } else {
                HttpManager.getInstance().followUser(user.id,  new FollowSuccessListener(UserViewHolder.this, v, user), errorListener);
            }
        }
    }

    @Override
    protected String getScreenName() {
        // The fixed screen name this activity reports through getScreenName.
        return "关注粉丝列表";
    }
}
