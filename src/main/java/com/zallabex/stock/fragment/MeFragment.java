/*
 * Shows the signed-in user's profile page, or a logged-out prompt, and routes taps on its rows to
 * other screens. onCreate registers broadcast receivers, loads the "settings" preferences and,
 * when logged in, takes the cached user from AppContext and requests a fresh profile. onCreateView
 * sets up the title bar, and onViewCreated builds ProfileViewHolder and renders either that user
 * or the logged-out state. onUserProfileChange stores a new user and re-renders, and the static
 * accessors expose the private user, holder and preferences to other classes. Badge counts for new
 * friends, new fans and notices are kept in the shared preferences so they outlive a single
 * render, and onDestroy unregisters what onCreate registered.
 */
package com.zallabex.stock.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.DisplaySettingActivity;
import com.zallabex.stock.FavoritesActivity;
import com.zallabex.stock.FriendsActivity;
import com.zallabex.stock.LoginActivity;
import com.zallabex.stock.MessageCenterActivity;
import com.zallabex.stock.MyBasketActivity;
import com.zallabex.stock.NewFriendsActivity;
import com.zallabex.stock.NotificationActivity;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.RegisterActivity;
import com.zallabex.stock.SettingsActivity;
import com.zallabex.stock.WebActivity;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.CommonItemView;
import com.zallabex.stock.widget.LoadingWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.MeFragmentErrorListener;
import unnamed.MeFragmentSilentErrorListener;
import unnamed.MeCountClearListener;
import unnamed.MeProfileChangeReceiver;
import unnamed.MeUserReceiver;
import unnamed.MeUserResponseListener;
import unnamed.BrokerAccountsResponseListener;
import unnamed.BrokerAccountsErrorListener;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by the generated injector in onCreateView; these fields cannot be private because
     * that injector assigns them directly.
     */
    @InjectView(R.id.left)
    View leftView;
    @InjectView(R.id.right)
    View rightView;
    @InjectView(R.id.middle)
    TextView title;

    /**
     * Created in onViewCreated, so it is null until the view exists; onUserProfileChange
     * dereferences it through bind.
     */
    private ProfileViewHolder viewHolder;
    /**
     * The user currently shown, null when logged out; set from AppContext in onCreate and replaced
     * by onUserProfileChange or setUser.
     */
    private User user;
    // Registered for the invalid-token, the logout and the login broadcasts
    private BroadcastReceiver logoutReceiver = new MeUserReceiver(this);
    /**
     * Registered in onCreate for the profile-changed broadcast and unregistered in onDestroy.
     */
    private BroadcastReceiver profileChangedReceiver = new MeProfileChangeReceiver(this);

    /**
     * The "settings" preferences, which also hold the badge keys new_friend_count, new_fans_count
     * and notification_count that render reads and writes.
     */
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same receiver instance is registered under three filters; Android keeps each
        // registration, and the single unregisterReceiver call in onDestroy removes all of them.
        getActivity().registerReceiver(logoutReceiver, new IntentFilter(
                "com.zallabex.stock.broadcast.invaldtoken"));
        getActivity().registerReceiver(logoutReceiver,
                new IntentFilter("com.zallabex.stock.broadcast.logout"));
        getActivity().registerReceiver(logoutReceiver,
                new IntentFilter("com.zallabex.stock.broadcast.login"));
        getActivity().registerReceiver(profileChangedReceiver, new IntentFilter(
            "com.zallabex.stock.broadcast.userprofilechanged"));
        // render reads this field through getPreferences, so it must be set here, before
        // onViewCreated renders anything.
        if (preferences == null) {
            preferences = getActivity().getSharedPreferences("settings",
                    Context.MODE_PRIVATE);
        }
        // Shows the cached user at once and asks the server for a current profile; both the
        // response and the error listener are given this fragment.
        if (AppContext.INSTANCE.isLogin()) {
            this.user = AppContext.INSTANCE.getUser();
            HttpManager.getInstance().getUserProfile(user.id, new MeUserResponseListener(this),
                    new MeFragmentErrorListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // buildTopBar builds the root from the page layout and a title bar layout;
        // ButterKnife.inject must follow it so the left, right and middle views exist when the
        // injector looks them up.
        View rootView = buildTopBar(inflater, R.layout.fragment_me,
                R.layout.title_bar_style1);
        ButterKnife.inject(this, rootView);

        // Both side buttons of the title bar are hidden; only the title text is used on this page.
        leftView.setVisibility(View.GONE);
        rightView.setVisibility(View.GONE);
        title.setText(getString(R.string.me));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The holder wires the click listeners as it is built, so from here on every row reaches
        // onClick.
        viewHolder = new ProfileViewHolder(view);
        // Logged in: render the user taken in onCreate. Logged out: onUserProfileChange(null) also
        // clears the user field and shows the not-logged-in panel.
        if (AppContext.INSTANCE.isLogin()) {
            ProfileViewHolder.bind(viewHolder, user);
        } else {
            onUserProfileChange(null);
        }
    }

    /**
     * Caches the profile page's views by ID and renders a User into them; as an inner class it
     * reaches the fragment's preferences and uses the fragment as the click listener.
     */
    public class ProfileViewHolder {

        public SimpleDraweeView avatar;

        public View relationIndicator;

        public TextView nicknameText;
        public TextView genderProvinceText;
        public TextView introText;

        public TextView mutualAttentionText;
        public TextView attentionText;
        public TextView fansText;
        public CommonItemView newFriendItem;
        public TextView newFansCountText;
        public TextView newFriendCountText;
        public View notLoggedInView;
        public View loggedInView;
        public ScrollView scrollView;
        public CommonItemView noticeItem;

        public View contestView;

        /**
         * Static entry used by the fragment; it only delegates to render on the given holder.
         */
        public static void bind(ProfileViewHolder viewHolder, User user) {
            viewHolder.render(user);
        }

        /**
         * Looks up each view once; the contest row and the new-friend row start hidden, and the
         * tappable rows, including the login and register buttons of the logged-out panel, report
         * to the enclosing fragment's onClick.
         */
        ProfileViewHolder(View rootView) {
            avatar = (SimpleDraweeView) rootView.findViewById(R.id.me_icon);
            nicknameText = (TextView) rootView.findViewById(R.id.me_nickname);
            genderProvinceText = (TextView) rootView.findViewById(R.id.me_gender_province);
            introText = (TextView) rootView.findViewById(R.id.me_intro);
            mutualAttentionText = (TextView) rootView.findViewById(R.id.me_mutual_attention_tv);
            attentionText = (TextView) rootView.findViewById(R.id.me_attention_tv);
            fansText = (TextView) rootView.findViewById(R.id.me_fans_tv);
            newFriendItem = (CommonItemView) rootView.findViewById(R.id.me_new_frenid);
            newFansCountText = (TextView) rootView.findViewById(R.id.new_fans_count);
            newFriendCountText = (TextView) rootView.findViewById(R.id.new_friend_count);
            notLoggedInView = rootView.findViewById(R.id.not_login_view);
            loggedInView = rootView.findViewById(R.id.me_message);
            scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
            noticeItem = (CommonItemView) rootView.findViewById(R.id.me_notice);
            relationIndicator = rootView.findViewById(R.id.user_relation_indicator);
            contestView = rootView.findViewById(R.id.me_my_contest);

            contestView.setOnClickListener(MeFragment.this);
            contestView.setVisibility(View.GONE);
            newFriendItem.setVisibility(View.GONE);

            newFriendItem.setOnClickListener(MeFragment.this);
            noticeItem.setOnClickListener(MeFragment.this);
            rootView.findViewById(R.id.me_message).setOnClickListener(MeFragment.this);
            rootView.findViewById(R.id.me_fans).setOnClickListener(MeFragment.this);
            rootView.findViewById(R.id.me_attention).setOnClickListener(MeFragment.this);
            rootView.findViewById(R.id.me_mutual_attention).setOnClickListener(
                    MeFragment.this);
            rootView.findViewById(R.id.me_trading_account).setOnClickListener(MeFragment.this);
            rootView.findViewById(R.id.me_my_combination).setOnClickListener(MeFragment.this);
            rootView.findViewById(R.id.me_display_setting).setOnClickListener(MeFragment.this);
            rootView.findViewById(R.id.me_settings).setOnClickListener(MeFragment.this);
            rootView.findViewById(R.id.login).setOnClickListener(MeFragment.this);
            rootView.findViewById(R.id.register).setOnClickListener(MeFragment.this);
            rootView.findViewById(R.id.me_collect).setOnClickListener(MeFragment.this);
            rootView.findViewById(R.id.me_message_center).setOnClickListener(MeFragment.this);

        }

        /**
         * A non-null user shows the logged-in panel and fills it; null resets the counts to "0",
         * hides the badges, clears the avatar and scrolls back to the top.
         */
        private void render(User user) {
            if (user != null) {
                loggedInView.setVisibility(View.VISIBLE);
                notLoggedInView.setVisibility(View.GONE);
                nicknameText.setText(user.username);
                // Gender and city are joined with a space only when both are non-empty: "Male" and
                // "Paris" give "Male Paris", an empty gender gives "Paris", an empty city gives
                // just the gender, and an empty result hides the line.
                String text = user.genderString() + (TextUtils.isEmpty(user.city) ? ""
                        : ((TextUtils.isEmpty(user.genderString()) ? "" : " ")
                        + user.city));
                if (TextUtils.isEmpty(text)) {
                    genderProvinceText.setVisibility(View.GONE);
                } else {
                    genderProvinceText.setText(text);
                    genderProvinceText.setVisibility(View.VISIBLE);
                }

                // Only a null headline hides the intro line.
                if (user.headline != null) {
                    introText.setVisibility(View.VISIBLE);
                    introText.setText(user.headline);
                } else {
                    introText.setVisibility(View.GONE);
                }
                attentionText.setText(String.valueOf(user.followingsCount));
                fansText.setText(String.valueOf(user.followersCount));
                mutualAttentionText.setText(String.valueOf(user.friendsCount));
                newFriendItem.setNewTip(user.newFriendsCount);
                avatar.setImageURI(Uri.parse(user.avatar));

                // A positive server count overwrites the stored one, but zero does not clear it,
                // so the badge stays: server 3 stores and shows "3", and a later server 0 still
                // shows "3"; a visible badge is only hidden in the null branch.
                if (user.newFriendsCount > 0) {
                    getPreferences(MeFragment.this).edit().putInt("new_friend_count", user.newFriendsCount).apply();
                }

                if (getPreferences(MeFragment.this).getInt("new_friend_count", 0) > 0) {
                    newFriendCountText.setText(String.valueOf(getPreferences(MeFragment.this).getInt("new_friend_count", 0)));
                    newFriendCountText.setVisibility(View.VISIBLE);
                }

                if (user.newFollowersCount > 0) {
                    getPreferences(MeFragment.this).edit().putInt("new_fans_count", user.newFollowersCount).apply();
                }

                if (getPreferences(MeFragment.this).getInt("new_fans_count", 0) > 0) {
                    newFansCountText.setText(String.valueOf(getPreferences(MeFragment.this).getInt("new_fans_count", 0)));
                    newFansCountText.setVisibility(View.VISIBLE);
                }

                // notification_count is the total already seen, and the tip shows only the
                // surplus: server 7 with stored 4 shows 3, while a server value of 4 or less
                // leaves the tip as it was.
                int notices = getPreferences(MeFragment.this).getInt("notification_count", 0);
                if ((user.notificationCount - notices) > 0) {
                    noticeItem.setNewTip(user.notificationCount - notices);
                }
            } else {
                loggedInView.setVisibility(View.GONE);
                notLoggedInView.setVisibility(View.VISIBLE);
                avatar.setImageURI(null);
                fansText.setText("0");
                attentionText.setText("0");
                mutualAttentionText.setText("0");
                newFriendItem.hideNewTip();
                newFansCountText.setVisibility(View.GONE);
                newFriendCountText.setVisibility(View.GONE);
                noticeItem.hideNewTip();
                scrollView.scrollTo(0, 0);
                relationIndicator.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Undoes the registrations made in onCreate; both receivers must still be registered here,
     * because unregisterReceiver throws for a receiver that is not registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(logoutReceiver);
        getActivity().unregisterReceiver(profileChangedReceiver);
    }

    /**
     * Stores the new user, possibly null, and re-renders; viewHolder must already exist, so this
     * may only be called after onViewCreated.
     */
    public void onUserProfileChange(User user) {
        this.user = user;
        ProfileViewHolder.bind(viewHolder, user);
    }

    /**
     * The login, register, contest, display-setting and settings rows open their screens directly;
     * every other row first checks the login and returns without action when
     * isLoginAndNavigateToLoginActivity returns false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.login:
            startActivity(new Intent(getActivity(), LoginActivity.class));
            break;
        case R.id.register:
            startActivity(new Intent(getActivity(), RegisterActivity.class));
            break;
        case R.id.me_message:
            if (!AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(getActivity())) {
                return;
            }

            Intent intent = new Intent(getActivity(), PersonalHomepageActivity.class);
            // Passes the whole User; key.isDetail is added, as false, only when the user has a
            // contest.
            intent.putExtra("key.user", user);
            if (user.contest != null) {
                intent.putExtra("key.isDetail", false);
            }
            startActivity(intent);

            break;
        case R.id.me_mutual_attention:

            if (!AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(getActivity())) {
                return;
            }

            // When the new-friend count is visible, a checked-at request is sent, and the tapped
            // view and the count view's ID go to its success listener.
            if (viewHolder.newFriendCountText.isShown()) {
                markTipChecked(v, R.id.new_friend_count);
            }

            // key.flag selects the list: 0 here for mutual follows, 1 for followings and 2 for
            // followers, each for the current user's id.
            startActivity(new Intent(getActivity(), FriendsActivity.class).putExtra(
                    "key.flag", 0)
                    .putExtra("key.user_id", user.id));

            break;
        case R.id.me_attention:

            if (!AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(getActivity())) {
                return;
            }

            startActivity(new Intent(getActivity(), FriendsActivity.class).putExtra(
                    "key.flag", 1)
                    .putExtra("key.user_id", user.id));

            break;
        case R.id.me_fans:
            if (!AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(getActivity())) {
                return;
            }

            if (viewHolder.newFansCountText.isShown()) {
                markTipChecked(v, R.id.new_fans_count);
            }

            startActivity(new Intent(getActivity(), FriendsActivity.class).putExtra(
                    "key.flag", 2)
                    .putExtra("key.user_id", user.id));

            break;
        case R.id.me_message_center:
            if (!AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(getActivity())) {
                return;
            }
            startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            break;
        case R.id.me_notice:
            if (!AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(getActivity())) {
                return;
            }

            // Stores the current total as the new baseline, so render's surplus becomes 0 until
            // more notices arrive; the tip is hidden directly rather than by re-rendering.
            startActivity(new Intent(getActivity(), NotificationActivity.class));

            if (viewHolder.noticeItem.isNewTipShown()) {
                preferences.edit().putInt("notification_count", user.notificationCount).apply();
                viewHolder.noticeItem.hideNewTip();
            }
            break;
        case R.id.me_new_frenid:

            if (!AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(getActivity())) {
                return;
            }

            startActivity(new Intent(getActivity(), NewFriendsActivity.class));

            break;
        case R.id.me_my_contest:
            // The contest page is a web page built from the H5 base URL and opened in WebActivity.
            startActivity(new Intent(getActivity(), WebActivity.class).putExtra(
                    "key.url", HttpManager.URL.H5_BASE + "/events/shipan/"));
            break;
        case R.id.me_collect:
            if (!AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(getActivity())) {
                return;
            }

            startActivity(new Intent(activity, FavoritesActivity.class));

            break;
        case R.id.me_my_combination:

            if (!AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(getActivity())) {
                return;
            }
            startActivity(new Intent(getActivity(), MyBasketActivity.class));

            break;
        case R.id.me_trading_account:

            if (!AppContext.INSTANCE.isLoginAndNavigateToLoginActivity(getActivity())) {
                return;
            }
            // A loading window is shown before the accounts request, and the same window is handed
            // to both the response and the error listener.
            final LoadingWindow tiplayout = new LoadingWindow(getActivity());
            tiplayout.show();
            HttpManager.getInstance().accounts(new BrokerAccountsResponseListener(this, tiplayout), new BrokerAccountsErrorListener(
                    this, tiplayout));

            break;
        case R.id.me_display_setting:
            startActivity(new Intent(getActivity(), DisplaySettingActivity.class));
            break;
        case R.id.me_settings:
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            break;
        }
    }

    /**
     * Sends a checked-at request; success goes to a listener given the tapped view and the count
     * view's ID, and errors to a listener given only the fragment.
     */
    private void markTipChecked(View tipView, int id) {
        HttpManager.getInstance().checkedAt(new MeCountClearListener(this, tipView, id), new MeFragmentSilentErrorListener(this));
    }

    /**
     * These static accessors give code that holds a MeFragment access to its private user, view
     * holder and preferences.
     */
    public static User getUser (MeFragment meFragment) {
        return meFragment.user;
    }

    /**
     * Stores the user without re-rendering, unlike onUserProfileChange, and returns the value just
     * stored.
     */
    public static User setUser (MeFragment meFragment, User user) {

        meFragment.user = user;
        return meFragment.user;
    }

    public static ProfileViewHolder getViewHolder (MeFragment meFragment) {
        return meFragment.viewHolder;
    }

    public static SharedPreferences getPreferences (MeFragment meFragment) {
        return meFragment.preferences;
    }


    /**
     * Fixed screen name for this page, supplied to BaseFragment.
     */
    @Override
    protected String getScreenName() {
        return "我的";
    }
}
