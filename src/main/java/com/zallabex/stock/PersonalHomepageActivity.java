/*
 * Shows one user's profile as a header above a pinned-section list that fills in stages: their
 * baskets, what they follow, then a paged timeline. onCreate injects views, reads the User from
 * the intent, and either binds it or fetches the profile. Each time the adapter draws its trailing
 * loading row, it requests the next stage, guarded by per-stage loading and loaded flags.
 * Responses go to listener objects built with this activity, and appendItems splices each returned
 * array into the shared items list as a section. A relationship that has changed since entry is
 * returned on back and applied to the signed-in user's counts on destroy.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.Comment;
import com.zallabex.stock.network.model.FollowingAll;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.TimeLine;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.ViewUtils;
import com.zallabex.stock.widget.CommonItemView;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.WriteCommentWindow;
import com.zallabex.stock.utils.ImageCacheLoader;
import com.zallabex.stock.widget.text.MarkInputFilter;
import com.zallabex.stock.widget.text.SpannableStringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hb.views.PinnedSectionListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BasketDetailClickListener;
import unnamed.BasketSpanClickListener;
import unnamed.PersonalHomepageUnfollowSuccessListener;
import unnamed.FollowToggleErrorListener;
import unnamed.PersonalHomepageBasketErrorListener;
import unnamed.PersonalHomepageBasketLoadListener;
import unnamed.PersonalHomepageErrorListener;
import unnamed.PersonalHomepageFollowingErrorListener;
import unnamed.PersonalHomepageFollowingLoadListener;
import unnamed.PersonalHomepageRefreshListener;
import unnamed.PersonalHomepageScrollListener;
import unnamed.PersonalHomepageTimelineLoadListener;
import unnamed.PersonalHomepageTouchBlocker;
import unnamed.PersonalHomepageUserErrorListener;
import unnamed.PersonalHomepageUserLoadListener;
import unnamed.PersonalHomepageSpanTouchListener;
import unnamed.StockSearchClickListener;
import unnamed.TimeLineSpannableClickListener;
import unnamed.TitleBarLayoutChangeListener;
import unnamed.PersonalHomepageFollowSuccessListener;
import unnamed.WriteCommentClickListener;

/**
 * Acts as click listener both for the header buttons (onClick) and for list rows (onItemClick);
 * both read the same user field.
 */
public class PersonalHomepageActivity extends BaseActivity
    implements View.OnClickListener, AdapterView.OnItemClickListener {

  /**
   * Holder for the profile header and the title-bar controls. It is built in getApp after the
   * header is inflated, and onResume rebinds it when the page shows the signed-in user.
   */
  private ProfileHeaderHolder profileHolder;

  /**
   * Filled by ButterKnife.inject in onCreate, so it is null until then; getApp must run after that
   * call.
   */
  @InjectView(R.id.personnal_list) public PinnedSectionListView mList;
  /**
   * Reads items and the flags below directly on every getCount and getView, so state changes
   * appear only after notifyDataSetChanged.
   */
  private HomepageAdapter adapter;
  /**
   * The profile being shown. It must be non-null from onCreate on, because getApp, the loaders,
   * onBackPressed and onDestroy all dereference it. setUser can replace it, and so can onResume on
   * one's own page.
   */
  private User user;

  /**
   * Sent as the basket page size. The header row and onItemClick use the same number 3 to decide
   * whether a link to the full list exists.
   */
  private final int basketPageSize = 3;
  /**
   * Follow page size; the literal 5 in isEnabled, SectionHeaderHolder and onItemClick must stay
   * equal to it.
   */
  private final int followPageSize = 5;

  /**
   * Flat row model read by the adapter, in display order: SectionHeaderItem, BlankDividerItem,
   * FollowHeaderItem, EmptyItem or FeedItem2 entries. Index 0 is the first row below the list
   * header.
   */
  private List<Object> items = new ArrayList<Object>();
  /**
   * While true, the adapter adds one loading row after items, and drawing that row requests more
   * data. appendItems sets it false when a timeline page comes back empty.
   */
  private boolean hasMore = true;

  /**
   * Set when a request is sent and cleared through the static setters. They stop the loading row,
   * which can be bound many times before a response arrives, from sending the same request twice.
   */
  private boolean basketsLoading = false;
  private boolean timelineLoading = false;
  private boolean followsLoading = false;

  /**
   * Pick which stage the loading row requests next. They also tell appendItems whether a basket or
   * follow array is a first insert or a replacement of the existing section.
   */
  private boolean basketsLoaded = false;
  /**
   * Set when the profile request starts rather than when it ends, so onStart does not send a
   * second request while the first is pending.
   */
  private boolean profileLoaded = false;
  private boolean fromDetail = false;
  private boolean timelinesLoaded = false;
  private boolean followsLoaded = false;

  /**
   * KEY_USER carries a serializable User. KEY_IS_DETAIL, default true, says that User can be bound
   * at once without first fetching the profile.
   */
  public static final String KEY_USER = "key.user";
  public static final String KEY_IS_DETAIL = "key.isDetail";

  /**
   * Values for SectionHeaderItem.type and FeedItem2.type; getItemViewType maps them to row
   * layouts, and onItemClick maps them to destinations.
   */
  public static final int HIS_BASKET = 0;
  public static final int HIS_FOLLOW = 1;
  public static final int HIS_TIMELINE = 2;
  /**
   * Relationship when the page opened; -1 until it is set from the intent user in getApp or
   * through setRelationshipOnEntry. onBackPressed and onDestroy compare user.relationship against
   * it.
   */
  private int relationshipOnEntry = -1;

  private LoadingWindow pageLoadingWindow;

  /**
   * Second argument of appendItems, choosing which section the array is merged into.
   */
  public static final int RESPONSE_TYPE_BASKET        = 10001;
  public static final int RESPONSE_TYPE_TIMELINE      = 10004;
  public static final int RESPONSE_TYPE_FOLLOWED_ALL  = 10005;

  /**
   * Index range of the basket or follow section inside items, plus the array last shown there, so
   * a later response for the same section can be compared and swapped in place.
   */
  private SectionRange basketSection = new SectionRange();
  private SectionRange followSection = new SectionRange();

  private View titleBar;
  /**
   * Set through setCommentWindow; onActivityResult hands it a picked name only when it is present.
   */
  private WriteCommentWindow commentWindow;

  // Accessors used by the listener classes.
  public static LoadingWindow getPageLoadingWindow(PersonalHomepageActivity activity) {
    return activity.pageLoadingWindow;
  }

  public static HomepageAdapter getAdapter(PersonalHomepageActivity activity) {
    return activity.adapter;
  }

  public static ProfileHeaderHolder getProfileHolder(PersonalHomepageActivity activity) {
    return activity.profileHolder;
  }

  public static View getTitleBar(PersonalHomepageActivity activity) {
    return activity.titleBar;
  }

  public static User getUser(PersonalHomepageActivity activity) {
    return activity.user;
  }

  public static void setUser(PersonalHomepageActivity activity, User user) {
    activity.user = user;
  }

  public static void setRelationshipOnEntry(PersonalHomepageActivity activity, int relationship) {
    activity.relationshipOnEntry = relationship;
  }

  public static WriteCommentWindow getCommentWindow(PersonalHomepageActivity activity) {
    return activity.commentWindow;
  }

  public static void setCommentWindow(PersonalHomepageActivity activity, WriteCommentWindow commentWindow) {
    activity.commentWindow = commentWindow;
  }

  public static boolean isHasMore(PersonalHomepageActivity activity) {
    return activity.hasMore;
  }

  public static void setHasMore(PersonalHomepageActivity activity, boolean hasMore) {
    activity.hasMore = hasMore;
  }

  public static boolean isBasketsLoading(PersonalHomepageActivity activity) {
    return activity.basketsLoading;
  }

  public static void setBasketsLoading(PersonalHomepageActivity activity, boolean loading) {
    activity.basketsLoading = loading;
  }

  public static void setBasketsLoaded(PersonalHomepageActivity activity, boolean loaded) {
    activity.basketsLoaded = loaded;
  }

  public static boolean isFollowsLoading(PersonalHomepageActivity activity) {
    return activity.followsLoading;
  }

  public static void setFollowsLoading(PersonalHomepageActivity activity, boolean loading) {
    activity.followsLoading = loading;
  }

  public static void setFollowsLoaded(PersonalHomepageActivity activity, boolean loaded) {
    activity.followsLoaded = loaded;
  }

  public static void setTimelineLoading(PersonalHomepageActivity activity, boolean loading) {
    activity.timelineLoading = loading;
  }

  public static void setTimelinesLoaded(PersonalHomepageActivity activity, boolean loaded) {
    activity.timelinesLoaded = loaded;
  }

  public static void setProfileLoaded(PersonalHomepageActivity activity, boolean loaded) {
    activity.profileLoaded = loaded;
  }

  public static void setFromDetail(PersonalHomepageActivity activity, boolean fromDetail) {
    activity.fromDetail = fromDetail;
  }

  /**
   * Static forwarders let code outside the class reach the private merge, load and color methods
   * on a given instance.
   */
  public static void appendItems(PersonalHomepageActivity activity, Object[] objs, int type) {
    activity.appendItems(objs, type);
  }

  public static void loadFollows(PersonalHomepageActivity activity, int page, boolean forceLoading) {
    activity.loadFollows(page, forceLoading);
  }

  public static void loadBaskets(PersonalHomepageActivity activity, int page, boolean isRefresh) {
    activity.loadBaskets(page, isRefresh);
  }

  public static int colorForPercent(PersonalHomepageActivity activity, float percent) {
    return activity.colorForPercent(percent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.personal_homepage);
    // Injection must precede getApp, which configures mList.
    ButterKnife.inject(this);
    // getApp dereferences user, so the launching intent must carry a User under KEY_USER.
    user = (User) getIntent().getSerializableExtra(KEY_USER);
    getApp();
  }

  @SuppressWarnings("deprecation")
  private void getApp() {
    // Created first because loadProfile may show it a few steps later.
    pageLoadingWindow = new LoadingWindow(this);

    mList.setShadowVisible(false);
    // Inflated with mList as parent only for its layout params. addHeaderView then places it at
    // list position 0 and makes it unselectable, which is why onItemClick subtracts one.
    View header = getLayoutInflater().inflate(R.layout.homepage_list_header, mList, false);
    mList.addHeaderView(header, null, false);
    // Must come after setContentView, because the holder's field initializer and constructor look
    // up title-bar views on the activity.
    profileHolder = new ProfileHeaderHolder(header);
    mList.setAdapter(adapter = new HomepageAdapter());
    mList.setOnItemClickListener(this);

    // With the default true, the intent's User is bound as is and its relationship recorded, and
    // onStart later fetches a fresh profile without the loading window. With false, the profile is
    // fetched now with the window shown, and profileLoaded makes onStart skip its fetch.
    boolean toBeUpdate = getIntent().getBooleanExtra(KEY_IS_DETAIL, true);
    if (toBeUpdate) {
      relationshipOnEntry = user.relationship;

      profileHolder.bindUser(user);
      fromDetail = true;
    } else {
      loadProfile(true, null);
    }

    titleBar = findViewById(R.id.title_bar);
    titleBar.setOnTouchListener(new PersonalHomepageTouchBlocker(this));
    titleBar.addOnLayoutChangeListener(new TitleBarLayoutChangeListener(this));
    mList.setOnScrollListener(new PersonalHomepageScrollListener(this));
  }

  /**
   * Marks the profile as requested before calling getUserProfile. The callback, which may be null,
   * goes to the success listener together with the activity.
   */
  private void loadProfile(boolean forceLoading, final LoadCallback callback) {
    if (forceLoading) pageLoadingWindow.show();

    profileLoaded = true;
    HttpManager.getInstance().getUserProfile(
        user.id,
        new PersonalHomepageUserLoadListener(this, callback),
        new PersonalHomepageUserErrorListener(this));
  }

  /**
   * Requests one page of followed baskets and stocks. getUserFollowingAll takes the page size
   * before the page number, the reverse of getUserBaskets.
   */
  private void loadFollows(final int page, boolean forceLoading) {
    followsLoading = true;
    if (forceLoading) pageLoadingWindow.show();
    HttpManager.getInstance().getUserFollowingAll(
        user.id,
        followPageSize,
        page,
        new PersonalHomepageFollowingLoadListener(this),
        new PersonalHomepageFollowingErrorListener(this));
  }

  /**
   * isRefresh only decides whether the loading window is shown; the merge in appendItems is the
   * same either way.
   */
  private void loadBaskets(final int page, final boolean isRefresh) {
    basketsLoading = true;
    if (isRefresh) pageLoadingWindow.show();
    HttpManager.getInstance().getUserBaskets(
        user.id,
        page,
        basketPageSize,
        new PersonalHomepageBasketLoadListener(this),
        new PersonalHomepageBasketErrorListener(this));
  }

  /**
   * Timeline pages are keyed by the id of the last timeline row already shown, or null for the
   * first page, rather than by a page number.
   */
  private void loadTimeline(String lastId, boolean forceLoading) {
    timelineLoading = true;
    if (forceLoading) pageLoadingWindow.show();
    HttpManager.getInstance().getUserTimeLine(
        user.id,
        lastId,
        new PersonalHomepageTimelineLoadListener(this),
        new PersonalHomepageErrorListener(this));
  }

  /**
   * Chooses between two string resources. It returns the self form when the shown user and the
   * signed-in user have equal ids, and the other form otherwise, including when either user is
   * null.
   */
  private String selectOwnerText(int selfId, int otherId) {

    User mine = AppContext.INSTANCE.getUser();
    if (user != null && mine != null && user.id.equals(mine.id)) {
      return getResources().getString(selfId);
    } else {
      return getResources().getString(otherId);
    }
  }

  @SuppressWarnings("unchecked")
  private void appendItems(Object[] objs, int type) {

    if (null == objs) {
      return;
    }

    switch (type) {
      case RESPONSE_TYPE_BASKET: {
        // Replacement path: an array equal element by element to the one last shown changes
        // nothing. Otherwise the old section is removed and the new one is inserted at the same
        // start index.
        if (basketsLoaded) {
          if (!basketSection.matches(objs)) {
            // Removing at start end-start times works because each removal shifts the next row of
            // the section into that index.
            for (int i = basketSection.start; i < basketSection.end; i++) {
              items.remove(basketSection.start);
            }

            if (objs.length > 0) {
              // The range covers a divider, a header and one row per basket, hence the +2; three
              // baskets starting at 5 give [5, 10).
              basketSection.set(basketSection.start, basketSection.start + objs.length + 2, objs);
              items.add(basketSection.start, new BlankDividerItem());
              // The header count is user.userBasketCount, the user's total, not the length of this
              // page.
              items.add(basketSection.start + 1, new SectionHeaderItem(HIS_BASKET, String.format(selectOwnerText(R.string.my_group,R.string.his_group), user.userBasketCount)));
              for (int i = 0; i < objs.length; i++) {
                items.add(basketSection.start + 2 + i, new FeedItem2(HIS_BASKET, objs[i]));
              }
            } else {
              // An empty array keeps an empty range at the same start, so a later non-empty
              // response is inserted there.
              basketSection.set(basketSection.start, basketSection.start, objs);
            }
          }
        } else {
          if (objs.length > 0) {
            // First insert: the section is appended after whatever items already holds, so its
            // range starts at the current size.
            basketSection.set(items.size(), items.size() + objs.length + 2, objs);
            items.add(new BlankDividerItem());
            items.add(new SectionHeaderItem(HIS_BASKET, String.format(selectOwnerText(R.string.my_group, R.string.his_group), user.userBasketCount)));
            for (Object obj : objs) {
              items.add(new FeedItem2(HIS_BASKET, obj));
            }
          } else {
            basketSection.set(items.size(), items.size(), objs);
          }
        }
        adapter.notifyDataSetChanged();
      }
      break;

      case RESPONSE_TYPE_FOLLOWED_ALL: {
        // The header shows the total of followed baskets and stocks, for example 4 baskets and 7
        // stocks give 11, whatever the page holds.
        int baskets = user.followingBasketsCount;
        int stocks = user.followingStocksCount;
        int count = baskets + stocks;

        if (followsLoaded) {
          if (!followSection.matches(objs)) {
            for (int i = followSection.start; i < followSection.end; i++) {
              items.remove(followSection.start);
            }

            if (objs.length > 0) {
              // Follow sections have three fixed rows (divider, header and the column-header row),
              // so five entries starting at 5 span [5, 13).
              followSection.set(followSection.start, followSection.start + objs.length + 3, objs);

              items.add(followSection.start, new BlankDividerItem());
              items.add(followSection.start + 1, new SectionHeaderItem(HIS_FOLLOW, String.format(selectOwnerText(R.string.my_follow, R.string.his_follow), count)));
              items.add(followSection.start + 2, new FollowHeaderItem());
              for (int i = 0; i < objs.length; i++) {
                items.add(followSection.start + 3 + i, new FeedItem2(HIS_FOLLOW, objs[i]));
              }
            } else {
              followSection.set(followSection.start, followSection.start, objs);
            }
          }
        } else {
          if (objs.length > 0) {
            followSection.set(items.size(), items.size() + objs.length + 3, objs);

            items.add(new BlankDividerItem());
            items.add(new SectionHeaderItem(HIS_FOLLOW, String.format(selectOwnerText(R.string.my_follow, R.string.his_follow), count)));
            items.add(new FollowHeaderItem());
            for (Object obj : objs) {
              items.add(new FeedItem2(HIS_FOLLOW, obj));
            }
          } else {
            followSection.set(items.size(), items.size(), objs);
          }
        }
        adapter.notifyDataSetChanged();
      }
      break;

      case RESPONSE_TYPE_TIMELINE:
        // Only while timelinesLoaded is false are the divider and header added, plus an empty row
        // of size300px height when that page has no entries. Later pages only append rows.
        if (!timelinesLoaded) {
          items.add(new BlankDividerItem());
          items.add(new SectionHeaderItem(HIS_TIMELINE, selectOwnerText(R.string.my_timeline, R.string.his_timeline)));
          if (objs.length == 0) {
            items.add(new EmptyItem(getResources().getString(R.string.no_follow_stock), getResources().getDimension(R.dimen.size300px)));
          }
        }

        for (Object obj : objs) {
          items.add(new FeedItem2(HIS_TIMELINE, obj));
        }

        // An empty page ends paging. A 'no more' row is added unless the last row is already an
        // EmptyItem, so an empty first page shows a single empty row, and hasMore=false removes
        // the loading row.
        if (objs.length == 0) {
          // No more data to fetch.
          if (items.size() > 0 && !(items.get(items.size() - 1) instanceof EmptyItem)) {
            items.add(new EmptyItem(getResources().getString(R.string.nomore_follow_stock), getResources().getDimension(R.dimen.size_120)));
          }
          hasMore = false;
        }

        adapter.notifyDataSetChanged();
        break;
    }
  }

  /**
   * Runs after onCreate, and sends an unforced profile refresh only when getApp has not already
   * requested the profile.
   */
  @Override protected void onStart() {
    super.onStart();
    if (!profileLoaded) {
      loadProfile(false, new PersonalHomepageRefreshListener(this));
    }
  }

  @Override public void onClick(View v) {
    Intent intent;
    // Routes header controls by view id. FriendsActivity gets flag 1 for the followings list and
    // flag 2 for the fans list, each with the shown user's id.
    switch (v.getId()) {
      case R.id.personal_homepage_return_ib:
        // 返回
        onBackPressed();
        break;

      case R.id.personal_homepag_attention:
        // 关注
        intent = new Intent(this, FriendsActivity.class);
        intent.putExtra("key.flag", 1);
        intent.putExtra("key.user_id", user.id);
        startActivity(intent);
        break;

      case R.id.personal_homepag_fans:
        // 粉丝
        intent = new Intent(this, FriendsActivity.class);
        intent.putExtra("key.flag", 2);
        intent.putExtra("key.user_id", user.id);
        startActivity(intent);
        break;

      case R.id.personal_homepag_attention_button:
        // 加关注
        toggleFollow((CheckedTextView) v);
        break;

      case R.id.personal_info_edit:
        // 编辑用户信息
        intent = new Intent(this, UserInfoActivity.class);
        startActivity(intent);
        break;
    }
  }

  /**
   * Does nothing unless AppContext reports a login. The button is made unclickable before the
   * request, and its checked state picks the call: checked means currently following, so it
   * unfollows. Both outcomes go to listeners that receive the button.
   */
  private void toggleFollow(final CheckedTextView view) {
    if (AppContext.INSTANCE.isLogin(this, true)) {
      final FollowToggleErrorListener errorListener = new FollowToggleErrorListener(this, view);
      view.setClickable(false);
      if (view.isChecked()) {
        HttpManager.getInstance().unfollowUser(
            user.id, new PersonalHomepageUnfollowSuccessListener(this, view), errorListener);
      } else {
        HttpManager.getInstance().followUser(
            user.id, new PersonalHomepageFollowSuccessListener(this, view), errorListener);
      }
    }
  }

  @Override public void onBackPressed() {
    // Only a changed relationship is returned, as RESULT_OK with the launching intent plus
    // key.relationship.
    if (relationshipOnEntry != user.relationship) {
      // 关注状态发生变化时返回新的关系
      setResult(RESULT_OK, getIntent().putExtra("key.relationship", user.relationship));
    }
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Adjusts the signed-in user's cached counts from the final relationship alone. Ending MUTUAL
    // adds one following and one friend; FOLLOWING adds a following; FOLLOWED removes both;
    // STRANGER removes a following. For example, a stranger followed here ends as FOLLOWING, so
    // followingsCount goes up by one. The profile-changed broadcast follows.
    if (relationshipOnEntry != user.relationship) {
      User me = AppContext.INSTANCE.getUser();
      switch (user.relationship) {
        case User.RELATIONSHIP_MUTUAL:
          me.followingsCount ++;
          me.friendsCount ++;
          break;
        case User.RELATIONSHIP_FOLLOWING:
          me.followingsCount ++;
          break;
        case User.RELATIONSHIP_FOLLOWED:
          me.followingsCount --;
          me.friendsCount --;
          break;
        case User.RELATIONSHIP_STRANGER:
          me.followingsCount --;
          break;
        default:
          break;
      }
      AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.userprofilechanged");
    }
  }

  @Override public void onResume() {
    super.onResume();
    // 更新当前页面的数据
    User me = AppContext.INSTANCE.getUser();
    // On one's own page, the app's signed-in User replaces the field so that edits made in
    // UserInfoActivity show. Only the avatar and names are rebound.
    if (user.id != null && me != null && user.id.equals(me.id) && profileHolder != null) {
      user = me;
      profileHolder.bindBasicInfo(user);
    }
    // Page analytics start here and end in onPause under the same simple class name.
    MobclickAgent.onPageStart(PersonalHomepageActivity.this.getClass().getSimpleName());
    MobclickAgent.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    MobclickAgent.onPause(this);
  }

  /**
   * Row model for a section title. Its type is HIS_BASKET, HIS_FOLLOW or HIS_TIMELINE, and it
   * drives both the go icon and the header's click handling.
   */
  static class SectionHeaderItem {
    public int type;
    public String title;

    public SectionHeaderItem(int type, String title) {
      this.type = type;
      this.title = title;
    }
  }

  /**
   * Marker row carrying no data; getItemViewType tells it apart by class alone.
   */
  static class BlankDividerItem {
    private BlankDividerItem() {}
  }

  /**
   * Marks the column-header row at the top of the follow section.
   */
  static class FollowHeaderItem {
    private FollowHeaderItem() {}
  }

  /**
   * Message row. height is in pixels, read from a dimension resource and applied as the row's
   * height.
   */
  static class EmptyItem {
    public String text;
    public float height;

    public EmptyItem(String text, float height) {
      this.text = text;
      this.height = height;
    }
  }

  /**
   * One data row: type picks the layout in getItemViewType, while onItemClick routes by the class
   * of data (Stock, Basket, FollowingAll or TimeLine).
   */
  public static class FeedItem2 {
    public int type;
    public Object data;

    public FeedItem2(int type, Object data) {
      this.type = type;
      this.data = data;
    }
  }

  /**
   * Half-open [start, end) range of indexes into the activity's items, -1 before the first set,
   * plus the array last inserted there.
   */
  class SectionRange {
    int start = -1;

    int end = -1;

    Object[] items;

    private SectionRange() {}

    public void set(int start, int end, Object[] items) {
      this.start = start;
      this.end = end;
      this.items = items;
    }

    /**
     * True only when lengths are equal and the elements are pairwise equal in the same order, so
     * the result depends on the model classes' equals.
     */
    public boolean matches(final Object[] newItems) {
      if (newItems.length == items.length) {
        for (int i = 0; i < items.length; i++) {
          if (!items[i].equals(newItems[i])) {
            return false;
          }
        }
        return true;
      }
      return false;
    }
  }

  /**
   * Adapter over items with eight row types; the trailing loading row also serves as the trigger
   * for the next request.
   */
  public class HomepageAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    final int typeStock = 0, typeHeader = 1, typeEmpty = 2, typeLoading = 3,
        typeDivider = 4, typeBasket = 5, typeTimeline = 6, typeFollowHeader = 7;

    /**
     * Adds one loading row while hasMore is true, so 10 items report 11. Once paging ends, an
     * empty list still reports one row, which getItemViewType treats as a loading row.
     */
    @Override public int getCount() {
      if (!hasMore) {
        int count = items.size();
        return count > 0 ? count : 1;
      } else {
        return items.size() + 1;
      }
    }

    /**
     * Returns null for the loading row and for any index outside items.
     */
    @Override public Object getItem(int i) {
      return i >= 0 && i < items.size() ? items.get(i) : null;
    }

    @Override public long getItemId(int i) {
      return i;
    }

    /**
     * Inflates a layout and tags it with a holder only when no view is recycled. Because
     * getViewTypeCount separates the types, a recycled view always carries the holder that the
     * casts below expect.
     */
    @Override public View getView(int i, View convertView, ViewGroup viewGroup) {
      View view = convertView;
      int type = getItemViewType(i);
      if (view == null) {
        switch (type) {
          case typeStock:
            view = getLayoutInflater().inflate(R.layout.list_item_personal_stock, viewGroup, false);
            view.setTag(new FollowItemManager(view));
            break;
          case typeHeader:
            view = getLayoutInflater().inflate(R.layout.list_item_personal_header, viewGroup, false);
            view.setBackgroundColor(Color.WHITE);
            view.setTag(new SectionHeaderHolder(view));
            break;
          case typeEmpty:
            view = getLayoutInflater().inflate(R.layout.personal_homepage_empty_view, viewGroup, false);
            view.setTag(new EmptyViewHolder(view));
            break;
          case typeLoading:
            view = getLayoutInflater().inflate(R.layout.list_loading, viewGroup, false);
            break;
          case typeDivider:
            view = getLayoutInflater().inflate(R.layout.list_item_personal_blankdivider, viewGroup, false);
            break;
          case typeBasket:
            view = getLayoutInflater().inflate(R.layout.list_item_personal_basket, viewGroup, false);
            view.setTag(new BasketItemManager(view));
            break;
          case typeTimeline:
            view = getLayoutInflater().inflate(R.layout.list_item_personal_timeline, viewGroup, false);
            view.setTag(new TimeLineItemManager(view));
            break;
          case typeFollowHeader:
            view = getLayoutInflater().inflate(R.layout.list_item_personal_header_follow, viewGroup, false);
            break;
        }
      }
      switch (type) {
        case typeStock:
          ((FollowItemManager)view.getTag()).bind((FeedItem2)items.get(i));
          break;
        case typeEmpty:
          ((EmptyViewHolder)view.getTag()).bind((EmptyItem) this.getItem(i));
          break;
        case typeHeader:
          ((SectionHeaderHolder) view.getTag()).bind((SectionHeaderItem) items.get(i));
          break;
        case typeBasket:
          ((BasketItemManager)view.getTag()).bind((FeedItem2) items.get(i));
          break;
        case typeTimeline:
          ((TimeLineItemManager)view.getTag()).bind((FeedItem2) this.getItem(i));
          break;
        case typeLoading:
          // Drawing the loading row starts the next stage: first the basket page, then the first
          // follow page, then timeline pages. Each stage is skipped while its request is pending.
          if (!basketsLoaded) {
            if (!basketsLoading) {
              loadBaskets(1, false);
            }
          } else if (!followsLoaded) {
            if (!followsLoading) {
              loadFollows(1, false);
            }
          } else {
            // The cursor is the TimeLine in the last row when there is one; otherwise null
            // requests the first timeline page.
            TimeLine pageBasis = null;
            if (items.size() > 0
                && ((FeedItem2) items.get(items.size() - 1)).data instanceof TimeLine) {
              pageBasis = (TimeLine) ((FeedItem2) items.get(items.size() - 1)).data;
            }
            if (!timelineLoading && hasMore) {
              loadTimeline(pageBasis != null ? pageBasis.id : null, false);
            }
          }
          break;
        default:
          break;
      }
      return view;
    }

    @Override public int getViewTypeCount() {
      // Types run from 0 to 7, so the count is eight.
      return typeFollowHeader + 1;
    }

    /**
     * The literals equal the typeX fields named beside them. Any position at or past items.size()
     * is the loading row, and a FeedItem2 of unknown type falls back to the divider type.
     */
    @Override public int getItemViewType(int position) {
      if (items.size() == 0 || position >= items.size()) {
        return 3; // typeLoading
      }
      if (items.get(position) instanceof SectionHeaderItem) {
        return 1; // typeHeader
      }
      if (items.get(position) instanceof BlankDividerItem) {
        return 4; // typeDivider
      }
      if (items.get(position) instanceof FollowHeaderItem) {
        return 7;
      }
      if (items.get(position) instanceof EmptyItem) {
        return 2; // typeEmpty
      }
      if (items.get(position) instanceof FeedItem2) {
        switch (((FeedItem2) items.get(position)).type) {
          case HIS_BASKET:
            return 5;  // typeBasket
          case HIS_FOLLOW:
            return 0;  // typeStock
          case HIS_TIMELINE:
            return 6;
        }
      }
      return 4; // typeDivider
    }

    /**
     * Loading, divider, column-header and empty rows cannot be clicked. A basket header is
     * clickable only when the total exceeds one page of 3 (for example 4 baskets), and a follow
     * header only when baskets plus stocks exceed 5. Timeline headers never are.
     */
    @Override public boolean isEnabled(int position) {
      switch (getItemViewType(position)) {
        case typeLoading:
        case typeDivider:
        case typeFollowHeader:
        case typeEmpty:
          return false;
        case typeHeader:
          SectionHeaderItem header = (SectionHeaderItem) items.get(position);
          if (header.type == HIS_BASKET) {
            return user.userBasketCount > 3;
          } else if (header.type == HIS_FOLLOW) {
            return user.followingBasketsCount + user.followingStocksCount > 5;
          } else if (header.type == HIS_TIMELINE) {
            return false;
          }
          return false;
      }
      return true;
    }

    /**
     * Pins adapter position 1. Every section opens with a divider followed by its header, so when
     * the first section starts at index 0, this position holds that header.
     */
    @Override public boolean isItemViewTypePinned(int position) {
      return position == 1;
    }
  }

  /**
   * The empty-row layout's root must itself be a TextView.
   */
  class EmptyViewHolder {

    public TextView textView;

    EmptyViewHolder(View v) {
      textView = (TextView)v;
    }

    public void bind(EmptyItem item) {
      // The stored pixel height is truncated to an int and set as the AbsListView row height,
      // replacing any height from inflation.
      AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) item.height);
      textView.setLayoutParams(params);
      textView.setText(item.text);
    }
  }

  class SectionHeaderHolder {
    public ImageView goIcon;
    public TextView  titleText;
    public View itemView;

    SectionHeaderHolder(View v) {
      goIcon    = (ImageView) v.findViewById(R.id.list_go);
      titleText = (TextView)  v.findViewById(R.id.title);
      itemView  = v;
    }

    public void bind(SectionHeaderItem header) {
      // The timeline header hides the go icon but keeps its space. Basket and follow headers show
      // it only above page sizes of 3 and 5, and otherwise remove it from layout.
      if (header.type == HIS_TIMELINE) {
        goIcon.setVisibility(View.INVISIBLE);
      } else {
        if (header.type == HIS_BASKET) {
          if (user.userBasketCount > 3) {
            goIcon.setVisibility(View.VISIBLE);
          } else {
            goIcon.setVisibility(View.GONE);
          }
        }
        if (header.type == HIS_FOLLOW) {
          if (user.followingBasketsCount + user.followingStocksCount > 5) {
            goIcon.setVisibility(View.VISIBLE);
          } else {
            goIcon.setVisibility(View.GONE);
          }
        }
      }
      titleText.setText(header.title);
    }
  }

  /**
   * Holder for a basket row; its fields are filled through ButterKnife.inject by the matching
   * ViewInjector.
   */
  class BasketItemManager {
    @InjectView(R.id.basket_name)       TextView tvName;
    @InjectView(R.id.entitySymbol)      TextView tvSymbol;
    @InjectView(R.id.change_percent)    TextView tvChangePercent;

    public BasketItemManager(View itemView) {
      ButterKnife.inject(this, itemView);
    }

    /**
     * Binds a Basket. The adjustment line is hidden when lastAdjustmentTime is null, and otherwise
     * shows the time ago plus a suffix. returnFromStart is unboxed, so it must be non-null. Its
     * sign picks the color: positive is green under GreenUpRedDown and red otherwise, negative is
     * the reverse, and zero is neutral.
     */
    public void bind(FeedItem2 item) {
      Basket basket = (Basket) item.data;
      tvName.setText(basket.title);
      if (basket.lastAdjustmentTime == null) {
        tvSymbol.setVisibility(View.GONE);
      } else {
        tvSymbol.setVisibility(View.VISIBLE);
        tvSymbol.setText(formatTimeAgo(basket.lastAdjustmentTime) + "调仓");
      }
      tvChangePercent.setText(NumberUtils.formatStockPricePercentage(basket.returnFromStart.floatValue()));

      if (basket.returnFromStart > 0) {
        tvChangePercent.setTextColor(getResources().getColor(AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType.GreenUpRedDown
                ? R.color.color_green : R.color.color_red));
      }
      else if (basket.returnFromStart < 0) {
        tvChangePercent.setTextColor(getResources().getColor(AppContext.INSTANCE.getUpDownColorType() != AppContext.UpDownType.GreenUpRedDown
                ? R.color.color_green : R.color.color_red));
      }
      else {
        tvChangePercent.setTextColor(getResources().getColor(R.color.color_3));
      }
    }
  }

  /**
   * Holder for a row in the follow section, whose data may be a stock or a basket.
   */
  class FollowItemManager {

    @InjectView(R.id.uprange_to_now)  TextView tvUpRangeToNow;
    @InjectView(R.id.focused_price)   TextView tvFocusedPrice;
    @InjectView(R.id.stock_code)      TextView tvStockCode;
    @InjectView(R.id.stock_type)      TextView tvStockType;
    @InjectView(R.id.stock_name)      TextView tvStockName;
    @InjectView(R.id.basket_type)     TextView tvBasketType;

    public FollowItemManager(View itemView) {
      ButterKnife.inject(this, itemView);
    }

    /**
     * Binds a FollowingAll. A stock shows its code and a US or HK badge; a basket shows the basket
     * label and hides the code; any other market hides the badge. A null price or change gives
     * empty text, and the change color follows the same up/down setting as basket rows.
     */
    public void bind(FeedItem2 item) {
      FollowingAll data = (FollowingAll) item.data;
      if (data.stock != null) {
        Stock stock = data.stock;
        tvStockName.setText(stock.cnName);
        tvStockType.setVisibility(View.VISIBLE);
        tvStockCode.setVisibility(View.VISIBLE);
        tvStockCode.setText(stock.symbol);
        switch (stock.marketType()) {
          case US:
            tvStockType.setText("US");
            tvStockType.setBackgroundResource(R.color.button_blue);
            break;
          case HK:
            tvStockType.setText("HK");
            tvStockType.setBackgroundResource(R.color.color_yellow);
            break;
          default:
            tvStockType.setText(null);
            tvStockType.setVisibility(View.GONE);
            break;
        }
        tvBasketType.setVisibility(View.GONE);
      } else if (data.basket != null) {
        Basket basket = data.basket;
        tvStockType.setVisibility(View.VISIBLE);
        tvStockName.setText(basket.title);
        switch (basket.marketType()) {
          case US:
            tvStockType.setText("US");
            tvStockType.setBackgroundResource(R.color.button_blue);
            break;
          case HK:
            tvStockType.setText("HK");
            tvStockType.setBackgroundResource(R.color.color_yellow);
            break;
          default:
            tvStockType.setText(null);
            tvStockType.setVisibility(View.GONE);
            break;
        }
        tvBasketType.setVisibility(View.VISIBLE);
        tvStockCode.setVisibility(View.GONE);
      }
      if (data.price != null) {
        tvFocusedPrice.setText(NumberUtils.formatCash(data.price.floatValue()));
      } else {
        tvFocusedPrice.setText("");
      }

      if (data.change != null) {
        tvUpRangeToNow.setText(NumberUtils.formatStockPricePercentage(data.change.floatValue()));

        if (data.change > 0) {
          tvUpRangeToNow.setTextColor(getResources().getColor(AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType.GreenUpRedDown
                  ? R.color.color_green : R.color.color_red));
        }
        else if (data.change < 0) {
          tvUpRangeToNow.setTextColor(getResources().getColor(AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType.GreenUpRedDown
                  ? R.color.color_red : R.color.color_green));
        }
        else {
          tvUpRangeToNow.setTextColor(getResources().getColor(R.color.color_3));
        }

      } else {
        tvUpRangeToNow.setText("");
      }
    }
  }

  /**
   * Holder for a timeline row. Its span and touch listeners are built with this holder, and the
   * public activity field gives anyone holding it the outer instance.
   */
  public class TimeLineItemManager {
    public final PersonalHomepageActivity activity = PersonalHomepageActivity.this;

    @InjectView(R.id.comment_title)         TextView tvTitle;
    @InjectView(R.id.comment_content_parent)  LinearLayout llccParent;
    @InjectView(R.id.comment)               TextView tvComment;
    @InjectView(R.id.com_name)              TextView tvComName;
    @InjectView(R.id.com_time)              TextView tvComTime;
    @InjectView(R.id.add_comment)           ImageView ivAddCom;

    @InjectView(R.id.follow_content_parent)   RelativeLayout llfcParent;
    @InjectView(R.id.follow_content)          TextView tvFollowContent;
    @InjectView(R.id.follow_time)             TextView tvFollowTime;

    public TimeLine timeline;

    /**
     * One listener of each kind per row holder, reused for every row this holder binds.
     */
    private SpannableStringUtils.SpannableClickListener atListener = new TimeLineSpannableClickListener(this);
    private SpannableStringUtils.SpannableClickListener dollarListener = new StockSearchClickListener(this);
    private SpannableStringUtils.SpannableClickListener stockListener = new BasketSpanClickListener(this);
    protected View.OnTouchListener touchListener = new PersonalHomepageSpanTouchListener(this);
    // emoji相关
    private ImageCacheLoader emojiLoader;
    /**
     * The text view that received the mark filters and the touch listener in the last bind; null
     * after a comment_like row.
     */
    public TextView activeText;

    /**
     * Configures the emoji loader with the faces root path and .png suffix; replaceEmoji looks
     * names up through it.
     */
    public TimeLineItemManager(View itemView) {
      ButterKnife.inject(this, itemView);
      emojiLoader = ImageCacheLoader.getInstance(PersonalHomepageActivity.this);
      emojiLoader.setRootPath("/faces");
      emojiLoader.setSuffix(".png");
    }

    /**
     * Picks a layout by feed_type. friend, stock_follow, basket_follow and basket_create fill the
     * follow block through fillFollowContent with their delimiters. Comment feeds and comment_like
     * fill the comment block, and basket_adjust builds its title from items. A feed_type not
     * listed changes none of the row's views.
     */
    public void bind(FeedItem2 item) {
      timeline = (TimeLine) item.data;

      switch (timeline.feed_type) {
        case "friend":
          fillFollowContent(timeline, "@", " ");
          break;
        case "stock_follow":
          fillFollowContent(timeline, "$", "$ ");
          break;
        case "basket_follow":
        case "basket_create":
          fillFollowContent(timeline, "\"", "\" ");
          break;
        case "article_comment":
        case "stock_comment":
        case "basket_comment":
        case "topic_comment":
        case "news_comment":
        case "contest_comment":
          activeText = tvTitle;
          // Filters are set before setText because TextView runs its input filters on text passed
          // to setText. content is used when present, and title otherwise.
          activeText.setFilters(buildFilters(activeText.getLineHeight()));
          activeText.setOnTouchListener(touchListener);
          tvTitle.setCompoundDrawables(null, null, null, null);
          if (timeline.content != null) {
            tvTitle.setText(timeline.content);
          } else {
            tvTitle.setText(timeline.title);
          }
          llccParent.setVisibility(View.VISIBLE);
          llfcParent.setVisibility(View.GONE);
          ivAddCom.setVisibility(View.VISIBLE);
          ivAddCom.setOnClickListener(new WriteCommentClickListener(this));

          tvComment.setVisibility(View.VISIBLE);

          // items[0] supplies the commenter name, and items[1], when present, the comment text,
          // with mobile_message preferred over message. With only one item the comment line is
          // hidden.
          if (timeline.items.length > 0) {
            if (timeline.items.length > 1) {
              String content = timeline.items[1].mobile_message == null ? timeline.items[1].message : timeline.items[1].mobile_message;
              tvComment.setText(replaceEmoji(content, tvComment.getLineHeight()));
            } else {
              tvComment.setVisibility(View.GONE);
            }

            tvComName.setText(timeline.items[0].name);
            tvComTime.setText(formatTimeAgo(timeline.created_at));
          }
          break;
        case "comment_like":
          activeText = null;
          // setCompoundDrawables uses the drawable's own bounds, so they are first set to 32 by 32
          // pixels.
          Drawable d = getResources().getDrawable(R.drawable.good_r);
          if (d != null) {
            d.setBounds(0, 0, 32, 32);
          }
          tvTitle.setCompoundDrawables(d, null, null, null);
          CharSequence commentLike = " " + getResources().getString(R.string.zan_comment);
          tvTitle.setText(commentLike);

          llccParent.setVisibility(View.VISIBLE);
          llfcParent.setVisibility(View.GONE);
          ivAddCom.setVisibility(View.GONE);

          tvComment.setVisibility(View.VISIBLE);

          if (timeline.items.length > 0) {
            if (timeline.items.length > 1) {
              String content = timeline.items[1].mobile_message == null ? timeline.items[1].message : timeline.items[1].mobile_message;
              tvComment.setText(replaceEmoji(content, tvComment.getLineHeight()));
            } else {
              tvComment.setVisibility(View.GONE);
            }

            tvComName.setText(timeline.items[0].name);
            tvComTime.setText(formatTimeAgo(timeline.created_at));
          }
          break;
        case "basket_adjust":
          activeText = tvTitle;
          tvTitle.setCompoundDrawables(null, null, null, null);
          activeText.setFilters(buildFilters(activeText.getLineHeight()));
          activeText.setOnTouchListener(touchListener);
          llccParent.setVisibility(View.VISIBLE);
          llfcParent.setVisibility(View.GONE);
          ivAddCom.setVisibility(View.GONE);
          tvComment.setVisibility(View.GONE);
          // Each basketadjustlog item overwrites the title, so the last one wins; action A, stock
          // S, from 10 to 20 gives 'A $S$ 10% → 20%'. A basket item supplies the name and time.
          if (timeline.items != null) {
            for (int i = 0; i < timeline.items.length; i ++) {
              if ("basketadjustlog".equals(timeline.items[i].type)) {
                StringBuilder sb = new StringBuilder();
                sb.append(timeline.items[i].action_name).append(" ").append(
                    "$").append(timeline.items[i].stock_name).append(
                    "$ ").append(timeline.items[i].from).append("% → ").append(timeline.items[i].to).append("%");
                tvTitle.setText(sb);
              } else if ("basket".equals(timeline.items[i].type)) {
                tvComment.setText(null);
                tvComName.setText(timeline.items[i].name);
                tvComTime.setText(formatTimeAgo(timeline.created_at));
              }
            }
          }
          break;
      }
    }

    private void fillFollowContent(TimeLine timeline, String left, String right) {
      if (left.equals("@") || left.equals("$")) {
        activeText = tvFollowContent;
        activeText.setFilters(buildFilters(activeText.getLineHeight()));
        activeText.setOnTouchListener(touchListener);
        StringBuilder followContent = new StringBuilder();
        if (timeline.items.length > 0) {
          for (int i = 0; i < timeline.items.length - 1; i++) {
            followContent.append(left).append(timeline.items[i].name).append(right).append(',');
          }
          followContent.append(left).append(timeline.items[timeline.items.length - 1].name).append(right);
        }
        tvFollowContent.setText(followContent.toString());
      } else {
        activeText = tvFollowContent;
        activeText.setFilters(new InputFilter[]{});
        CharSequence stockName;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        activeText.setOnTouchListener(touchListener);
        if (timeline.items.length > 0) {
          for (int i = 0; i < timeline.items.length - 1; i++) {
            stockName = SpannableStringUtils.createStringSpannable(PersonalHomepageActivity.this, '"' + timeline.items[i].name + "\" ", stockListener);
            ssb.append(stockName);
            ssb.append(',');
          }
          stockName = SpannableStringUtils.createStringSpannable(PersonalHomepageActivity.this, '"' + timeline.items[timeline.items.length - 1].name + "\" ", stockListener);
          ssb.append(stockName);
        }
        ssb.append(' ');
        tvFollowContent.setText(ssb);
      }
      tvTitle.setCompoundDrawables(null, null, null, null);
      // basket_create shows a fixed resource title; the other follow feeds use timeline.title.
      if (timeline.feed_type.equals("basket_create")) {
        tvTitle.setText(getResources().getString(R.string.create_basket));
      } else {
        tvTitle.setText(timeline.title);
      }
      llccParent.setVisibility(View.GONE);
      llfcParent.setVisibility(View.VISIBLE);
      tvFollowTime.setText(formatTimeAgo(timeline.created_at));
    }

    /**
     * Builds a new filter on each call, sized to the target's line height, with the @ and $
     * listeners attached.
     */
    private MarkInputFilter[] buildFilters(int lineHeight) {
      MarkInputFilter atFilter = new MarkInputFilter(PersonalHomepageActivity.this, lineHeight);
      atFilter.setAtSpanClickListener(atListener);
      atFilter.setDollarSpanClickListener(dollarListener);
      return new MarkInputFilter[]{atFilter};
    }

    // 把emoji表情的名称转成图片
    private CharSequence replaceEmoji(CharSequence string, int lineHeight) {
      // Scans for runs opened by '[' and closed by ']' or by the end of the text. A run whose
      // inner name the emoji loader returns a value for becomes one image span over the bracketed
      // text; otherwise the run is copied as is. For example 'hi[smile]!' gives 'hi', then a span
      // for 'smile' if it is known, then '!', then the trailing space added at the end.
      String temp = "";
      int tempIndex = 0;
      boolean isSpan = false;
      SpannableStringBuilder result = new SpannableStringBuilder();
      for (int i = 0; i < string.length(); i ++) {
        char c = string.charAt(i);
        if (c == '[') {
          temp = String.valueOf(c);
          isSpan = true;
          tempIndex = i;
        }
        if (!temp.isEmpty() && c == ']' || i == string.length() - 1) {
          if (isSpan) {
            // A run still open at the last character takes its name up to and including that
            // character, one past i.
            int stop = !temp.isEmpty() &&  c == ']' ? i : i + 1;
            if (emojiLoader.get(string.subSequence(tempIndex + 1, stop).toString()) != null) {
              result.append(SpannableStringUtils
                      .createImageSpannable(emojiLoader.get(string.subSequence(tempIndex + 1, stop)
                              .toString()), string.subSequence(tempIndex, i + 1).toString(), lineHeight));
            } else {
              result.append(string.subSequence(tempIndex, i + 1).toString());
            }
            isSpan = false;
          } else {
            result.append(c);
          }
          temp = "";
        } else {
          if (isSpan) {
            if (i - tempIndex > 50) {
              // Past fifty characters the run is no name: it is copied once, and the rest of the
              // text is copied as plain characters.
              result.append(string.subSequence(tempIndex, i + 1));
              isSpan = false;
            }
          } else {
            result.append(c);
          }
        }
      }
      result.append(' ');
      return result;
    }
  }

  // Theme color with alpha proportional to the fraction, capped at fully opaque.
  private int colorForPercent(float percent) {
    // 0.5 gives alpha 127 (255 × 0.5 truncated), and 2.0 is capped to 255.
    int c = (int) (255 * Math.min(percent, 1f));
    return Color.argb(c, 0x43, 0x5c, 0xc8);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results for request code 101 carry an objectName extra, which is passed on to the comment
    // window if one is open.
    if (resultCode == RESULT_OK && requestCode == 101) {
      if (data != null && commentWindow != null) {
        final String objectName = data.getStringExtra("objectName");
        commentWindow.setPickContent(objectName);
      }
    }
  }

  /**
   * Picks the largest whole unit by integer division: 90 minutes gives 1 hour, 25 hours gives 1
   * day, and more than 365 days gives a fixed long-ago text. Under a minute, or a time in the
   * future, gives the just-now text.
   */
  private String formatTimeAgo(Date createdAt) {
    Date now = new Date();
    long createdTime = createdAt.getTime();
    long nowTime = now.getTime();
    long timeAgo;
    if ((timeAgo = (nowTime - createdTime) / (1000 * 60 * 60 * 24)) >= 1) {
      if (timeAgo > 365) return "很久以前";
      return timeAgo + "天前";
    } else if ((timeAgo = (nowTime - createdTime) / (1000 * 60 * 60)) >= 1) {
      return timeAgo + "小时前";
    } else if ((timeAgo = (nowTime - createdTime) / (1000 * 60)) >= 1) {
      return timeAgo + "分钟前";
    } else {
      return "刚刚";
    }
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int pos, long position) {
    // The profile header takes list position 0, so subtracting one gives the items index. The
    // header and the loading row fall outside the bounds check and are ignored.
    pos--;
    if (items == null || pos < 0 || pos >= items.size()) return;
    final Object object = items.get(pos);
    if (object instanceof FeedItem2) {
      if (((FeedItem2)object).data instanceof Stock) {
        final Stock stock = (Stock) ((FeedItem2) object).data;
        StockDetailsActivity.startStockDetailActivity(this,
            stock.isIndex, stock.marketType(), stock.id, stock.cnName, stock.symbol);
      } else if (((FeedItem2)object).data instanceof Basket) {
        final Basket basket = (Basket) ((FeedItem2) object).data;
        final Intent intent = new Intent(this, BasketDetailActivity.class);
        intent.putExtra("key.id", basket.id);
        intent.putExtra("key.type", basket.contest);
        startActivity(intent);
      } else if (((FeedItem2)object).data instanceof FollowingAll) {
        final FollowingAll subscribe = (FollowingAll) ((FeedItem2) object).data;
        if (subscribe.basket != null) {
          final Basket basket = subscribe.basket;
          final Intent intent = new Intent(this, BasketDetailActivity.class);
          intent.putExtra("key.id", basket.id);
          intent.putExtra("key.type", basket.contest);
          startActivity(intent);
        } else if (subscribe.stock != null) {
          final Stock stock = subscribe.stock;
          StockDetailsActivity.startStockDetailActivity(this, stock.isIndex,
              stock.marketType(), stock.id, stock.cnName, stock.symbol);
        }
      } else if (((FeedItem2)object).data instanceof TimeLine) {
        // A timeline row opens the list behind its event: type 1001 for the user's baskets, type
        // 1002 for followed items, the followings list for friend events, and the comment page by
        // source_id for comment feeds.
        final TimeLine subscribe = (TimeLine) ((FeedItem2) object).data;
        Intent intent;
        switch (subscribe.feed_type) {
          case "basket_create":
            intent = new Intent(this, HisBasketAndFollowedActivity.class);
            intent.putExtra("type", 1001);
            intent.putExtra("user", user);
            startActivity(intent);
            break;
          case "basket_follow":
          case "stock_follow":
            intent = new Intent(this, HisBasketAndFollowedActivity.class);
            intent.putExtra("type", 1002);
            intent.putExtra("user", user);
            startActivity(intent);
            break;
          case "friend":
            intent = new Intent(this, FriendsActivity.class);
            intent.putExtra("key.flag", 1);
            intent.putExtra("key.user_id", user.id);
            startActivity(intent);
            break;
          case "article_comment":
          case "basket_comment":
          case "stock_comment":
          case "topic_comment":
          case "news_comment":
          case "contest_comment":
            intent = new Intent(this, BaseCommentActivity.class);
            intent.putExtra("key.id", subscribe.source_id);
            intent.putExtra("key.is_detail", true);
            intent.putExtra("key.title", subscribe.title);
            startActivity(intent);
            break;
          case "comment_like":
            intent = new Intent(this, BaseCommentActivity.class);
            // With fewer than two items, items[0] gives the target id and its type maps to a
            // Comment.CommentType name; a type not listed sends no key.type. Otherwise items[1]'s
            // id opens the comment in detail mode.
            if (subscribe.items.length < 2) {
              intent.putExtra("key.id", subscribe.items[0].id);
              switch (subscribe.items[0].type) {
                case "contest":
                  intent.putExtra("key.type", Comment.CommentType.Contest.toString());
                  break;
                case "article":
                  intent.putExtra("key.type", Comment.CommentType.Article.toString());
                  break;
                case "stock":
                  intent.putExtra("key.type", Comment.CommentType.BaseStock.toString());
                  break;
                case "topic":
                  intent.putExtra("key.type", Comment.CommentType.Topic.toString());
                  break;
                case "basket":
                  intent.putExtra("key.type", Comment.CommentType.Basket.toString());
                  break;
                case "news":
                  intent.putExtra("key.type", Comment.CommentType.SpiderNews.toString());
                  break;
              }
            } else {
              intent.putExtra("key.id", subscribe.items[1].id);
              intent.putExtra("key.is_detail", true);
            }
            intent.putExtra("key.title", subscribe.title);
            startActivity(intent);
            break;
          case "basket_adjust":
            intent = new Intent(this, BasketAdjustLogDetailActivity.class);
            // items[0].id is sent as the basket id for the adjustment log.
            intent.putExtra("key.basket_id", subscribe.items[0].id);
            startActivity(intent);
            break;
        }
      }
    } else if (object instanceof SectionHeaderItem) {
      Intent intent;
      SectionHeaderItem header = (SectionHeaderItem) object;
      // A header opens the full list only when there is more than one page, matching isEnabled.
      if (header.type == HIS_BASKET) {
        if (user.userBasketCount > 3) {
          intent = new Intent(this, HisBasketAndFollowedActivity.class);
          intent.putExtra("type", 1001);
          intent.putExtra("user", user);
          startActivity(intent);
        }
      } else if (header.type == HIS_FOLLOW) {
        if (user.followingBasketsCount + user.followingStocksCount > 5) {
          intent = new Intent(this, HisBasketAndFollowedActivity.class);
          intent.putExtra("type", 1002);
          intent.putExtra("user", user);
          startActivity(intent);
        }
      }
    }
  }

  /**
   * Passed to loadProfile and on to the user-load listener; it is null when the caller needs no
   * follow-up.
   */
  static public interface LoadCallback {
    void onLoaded();
  }

  /**
   * Mixes views from the list header (avatar, nickname, counts) with views found on the activity
   * (follow, edit and return buttons, title name, contest block). The bgImage initializer runs
   * before the constructor body, so setContentView must already have run.
   */
  public class ProfileHeaderHolder {
    public final PersonalHomepageActivity activity = PersonalHomepageActivity.this;
    public SimpleDraweeView bgImage = (SimpleDraweeView) findViewById(R.id.iv_bg);
    public View             returnButton;
    public SimpleDraweeView avatar;
    public TextView         nickname;
    public TextView         fansText;
    public TextView         followingText;
    public CheckedTextView  followButton;
    public FrameLayout      followButtonParent;
    public ImageView        editButton;

    public View             contestView;
    public TextView         titleName;

    // 详细信息
    public CommonItemView   contestItem;
    public TextView         rankChangeText;
    public View             header;

    ProfileHeaderHolder(View header) {
      this.header = header;
      // The background comes from a drawable resource through a res: URI, which SimpleDraweeView
      // loads like any other URI.
      bgImage.setImageURI(new Uri.Builder()
          .scheme("res")
          .path(String.valueOf(R.drawable.home_page_bg))
          .build());

      returnButton       = findViewById(R.id.personal_homepage_return_ib);
      avatar             = (SimpleDraweeView) header.findViewById(R.id.personal_homepage_icon);
      nickname           = (TextView) header.findViewById(R.id.personal_homepag_nickname);
      fansText           = (TextView) header.findViewById(R.id.personal_homepag_fans);
      followingText      = (TextView) header.findViewById(R.id.personal_homepag_attention);
      followButton       = (CheckedTextView) findViewById(R.id.personal_homepag_attention_button);
      followButtonParent = (FrameLayout) findViewById(R.id.personal_homepag_attention_button_par);
      editButton         = (ImageView) findViewById(R.id.personal_info_edit);
      User me = AppContext.INSTANCE.getUser();
      // On one's own page the edit button is shown and the follow button hidden; for anyone else
      // it is the reverse.
      if (user.id != null && me != null && user.id.equals(me.id)) {
        editButton.setVisibility(View.VISIBLE);
        followButtonParent.setVisibility(View.GONE);
      } else {
        editButton.setVisibility(View.GONE);
        followButtonParent.setVisibility(View.VISIBLE);
      }
      contestView        = findViewById(R.id.contest_view);
      titleName          = (TextView) findViewById(R.id.title_name);

      contestItem        = (CommonItemView) findViewById(R.id.contest);
      rankChangeText     = (TextView) findViewById(R.id.rank_change);

      // All five controls share the activity's onClick, which switches on view id.
      followButton.setOnClickListener(PersonalHomepageActivity.this);
      editButton.setOnClickListener(PersonalHomepageActivity.this);
      returnButton.setOnClickListener(PersonalHomepageActivity.this);
      fansText.setOnClickListener(PersonalHomepageActivity.this);
      followingText.setOnClickListener(PersonalHomepageActivity.this);
    }

    /**
     * Binds a full User; a null user is ignored, and a null avatar or username leaves the current
     * value. The checked state set here is what toggleFollow reads: FOLLOWED and STRANGER mean not
     * following, so the button is unchecked with the follow text, and other non-self relationships
     * are checked with the cancel text.
     */
    public void bindUser(User user) {
      if (user != null) {
        if (user.avatar != null) {
          avatar.setImageURI(Uri.parse(user.avatar));
        }

        if (user.username != null) {
          nickname.setText(user.username);
          titleName.setText(user.username);
        }

        fansText.setText(getResources().getString(R.string.fans_num, user.followersCount + " "));
        followingText.setText(getResources().getString(R.string.attention_num, user.followingsCount + " "));
        switch (user.relationship) {
          case User.RELATIONSHIP_SELF:
            followButton.setVisibility(View.INVISIBLE);
            break;
          case User.RELATIONSHIP_FOLLOWED:
          case User.RELATIONSHIP_STRANGER:
            followButton.setText(getResources().getString(R.string.attention));
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_follow_w, 0, 0, 0);
            followButton.setChecked(false);
            break;
          default:
            followButton.setText(R.string.cancel_followed);
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_followed_w, 0, 0, 0);
            followButton.setChecked(true);
            break;
        }

        if (user.contest != null) {
          contestView.setVisibility(View.VISIBLE);
          contestItem.setTitle(getString(R.string.contest, user.username));
          contestItem.setOnClickListener(new BasketDetailClickListener(this, user));
          // The rank shows '--' when nowRank is 0. A positive rankChange shows its value with the
          // red arrow, a negative one its absolute value with the green arrow (-3 shows 3), and
          // zero shows '--'.
          ViewUtils.setTextAndColorForView(contestView, R.id.total_rank, user.contest.nowRank == 0 ? "--" : String.valueOf(user.contest.nowRank), colorForValue(Float.valueOf(user.contest.rankChange)));
          rankChangeText.setTextColor(colorForValue(Float.valueOf(user.contest.rankChange)));
          if (user.contest.rankChange == 0) {
            rankChangeText.setText("--");
          } else if (user.contest.rankChange > 0) {
            rankChangeText.setText(String.valueOf(user.contest.rankChange));
            rankChangeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_arrow, 0, 0, 0);
          } else {
            rankChangeText.setText(String.valueOf(Math.abs(user.contest.rankChange)));
            rankChangeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_arrow, 0, 0, 0);
          }
          ViewUtils.setTextAndColorForView(contestView, R.id.total_profit, NumberUtils.formatPercentage(user.contest.totalProfit), colorForValue(user.contest.totalProfit));
          // A victory rate of exactly 0 is shown as '--' rather than as a percentage.
          ViewUtils.setTextAndColorForView(contestView, R.id.average_win_rate, user.contest.victory == 0f ? "--" : NumberUtils.formatPositionPercent(user.contest.victory), colorForValue(user.contest.victory));
        }
      }
    }

    /**
     * Refreshes only the avatar and names, leaving counts, follow state and contest as they are.
     */
    public void bindBasicInfo(User user) {
      // As in bindUser, a user without an avatar keeps the current picture.
      if (user.avatar != null) {
        avatar.setImageURI(Uri.parse(user.avatar));
      }
      nickname.setText(user.username);
      titleName.setText(user.username);
    }

    /**
     * Null or zero maps to the neutral color; anything else goes to ColorUtils' stock up/down
     * color.
     */
    private int colorForValue(Float value) {
      if (value == null || value == 0)
        return getResources().getColor(R.color.color_3);
      else
        return ColorUtils.colorForStockPricePercent(value);
    }
  }

  @Override
  protected String getScreenName() {
    // Fixed name for this screen, overriding BaseActivity's hook.
    return "用户Profile";
  }
}
