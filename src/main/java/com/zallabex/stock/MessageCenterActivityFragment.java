/*
 * Shows a paged list of "news" notifications and lets the user open, fold or reply to each one.
 * onViewCreated builds a NotificationAdapter and starts loading. The adapter's onLoading asks
 * HttpManager for a page keyed by the last item's id, handing a loading window and listener
 * objects to the request. showNotifications passes each page on and attaches the empty view. Each
 * row is an ItemManager rebound per notification, and every rendered id goes into readIds. If any
 * row was shown, onDestroy asks the server to mark all news notifications read.
 */
package com.zallabex.stock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.InjectView;

import com.zallabex.stock.adapter.PagerLoadingAdapter;
import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.fragment.BaseFragment;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Comment;
import com.zallabex.stock.network.model.Notification;
import com.zallabex.stock.utils.TextUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.WriteCommentWindow;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import unnamed.FoldingButtonUpdater;
import unnamed.MessageReadErrorListener;
import unnamed.MessageReadListener;
import unnamed.NotificationsErrorListener;
import unnamed.NotificationsLoadListener;

public class MessageCenterActivityFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Found after setAdapter, and attached to the list only when the first page arrives in
	 * showNotifications, so no empty view shows before then.
	 */
	private View emptyView;

	/**
	 * Holder for one recycled comment_item row; notification is replaced on every
	 * bindNotification, so the click handlers act on the item the row currently shows.
	 */
	public class ItemManager extends CommentItemManager {
		@InjectView(R.id.btn_comment)
		View btnComment;

		private Notification notification;

		public ItemManager(View view) {
			super(view, MessageCenterActivityFragment.this.getActivity(), null, null, null);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The avatar opens the homepage of the user who triggered the notification, not a
			// detail view.
			case R.id.basket_comment_avatar:
				Intent intent = new Intent(getContext(),
						PersonalHomepageActivity.class);
				intent.putExtra("key.user", notification.triggeredUser);
				intent.putExtra("key.isDetail", false);
				getContext().startActivity(intent);
				break;
			case R.id.btn_comment:
				// Replies go to the notification's mentionableId through the fragment's shared
				// comment window.
				showCommentWindow(notification);
				break;
			default:
				break;
			}
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.btn_read_all:
				// The fold state is kept on the notification itself, so a recycled row restores it
				// through foldingBtn.setChecked in bindNotification.
				notification.isFolding = isChecked;
				if (isChecked) {
					buttonView.setText(R.string.comments_unfolding);
					// Checked means expanded with no line cap; unchecked collapses the text back
					// to 5 lines.
					content.setMaxLines(Integer.MAX_VALUE);
				} else {
					buttonView.setText(R.string.comments_folding_all);
					content.setMaxLines(5);
				}
				break;

			default:
				break;
			}

		}

		public void bindNotification(Notification newsItem) {
			this.notification = newsItem;
			praiseCount.setVisibility(View.GONE);
			deleteBtn.setVisibility(View.GONE);
			avatar.setImageURI(Uri.parse(newsItem.triggeredUser.avatar));
			username.setText(newsItem.triggeredUser.username);
			// createdAt is treated as seconds and scaled by 1000 to the milliseconds Date expects.
			createAt.setText(TextUtils.getHumanFriendlyDate(new Date(
					newsItem.createdAt * 1000)));

			foldingBtn.setChecked(notification.isFolding);

			String originableType = newsItem.originableType;
			// A "Like" shows a fixed hint with an icon and hides the reply button; any other type
			// shows originableInfo with extra line spacing and allows replies.
			if (originableType.equals("Like")) {
				content.setLineSpacing(0, 1);
				content.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.good_r, 0, 0, 0);
				content.setText(R.string.like_hint);
				btnComment.setVisibility(View.GONE);
			} else {
				content.setLineSpacing(3, 1);
				content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				content.setText(newsItem.originableInfo);
				btnComment.setVisibility(View.VISIBLE);
			}

			if (content.getVisibility() == View.VISIBLE) {
				// Posted to the view's message queue, so the fold button update runs after this
				// binding pass rather than inside it.
				content.post(new FoldingButtonUpdater(this));
			} else {
				foldingBtn.setVisibility(View.GONE);
			}

			// mentionableInfo is the quoted original text; the block is hidden when it is null or
			// empty so a recycled row loses the previous item's quote.
			if (!android.text.TextUtils.isEmpty(newsItem.mentionableInfo)) {
				originalContent.setText(newsItem.mentionableInfo);
				originalContent.setVisibility(View.VISIBLE);
			} else {
				originalContent.setVisibility(View.GONE);
			}
		}

	}

	public class NotificationAdapter extends PagerLoadingAdapter {

		@Override
		protected boolean onLoading(int page, int pageSize, Object lastItem,
				int pageIndex, boolean isRefresh) {
			// The base adapter passes the last loaded item, which becomes the cursor for the next
			// page; this always returns true.
			return loadNotifications(page, pageSize, (Notification) lastItem,
					pageIndex, isRefresh);
		}

		@Override
		public void endLoading(Object[] result) {
			showNotifications((Notification[]) result);
		}

		public NotificationAdapter(LayoutInflater layoutInflater,
				boolean progressBarOnly) {
			super(layoutInflater, progressBarOnly);
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			Notification notification = (Notification) getItem(position);
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.comment_item, parent, false);
				convertView.setTag(new ItemManager(convertView));
			}

			ItemManager itemManager = (ItemManager) convertView.getTag();
			itemManager.bindNotification(notification);
			// Every row that gets rendered counts as read; the set drops repeats when a row is
			// shown again.
			readIds.add(notification.id);
			return convertView;
		}

		/**
		 * pageStartNo and pageNo are not used: paging is by cursor, and a null lastItem sends a
		 * null id to fetch the first page.
		 */
		protected boolean loadNotifications(int pageStartNo, int pageSize,
				Notification lastItem, int pageNo, boolean showLoading) {

			// A new window per request; both listeners receive it so either outcome can close it.
			LoadingWindow loadingWindow = new LoadingWindow(getActivity());
			if (showLoading) {
				loadingWindow.show();
			}

			HttpManager.getInstance().getSystemNotification("news",
					lastItem == null ? null : lastItem.id, pageSize,
					new NotificationsLoadListener(this, loadingWindow),
					new NotificationsErrorListener(this, loadingWindow));
			return true;
		}

		public void showNotifications(Notification[] newsItems) {
			// Hands the page to PagerLoadingAdapter's own endLoading before checking the empty
			// view.
			super.endLoading(newsItems);
			if (listView.getEmptyView() == null) {
				listView.setEmptyView(emptyView);
			}

		}

	}

	private NotificationAdapter adapter;

	private ListView listView;
	private WriteCommentWindow writeCommentWindow;

	private Set<String> readIds = new HashSet<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message_center,
				container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (ListView) view.findViewById(R.id.list);
		adapter = new NotificationAdapter(getActivity().getLayoutInflater(),
				false);
		// setAdapter takes whatever startLoading returns, and loading starts before the item click
		// listener and the empty view are set.
		listView.setAdapter(adapter.startLoading(true, 0));
		listView.setOnItemClickListener(this);
		emptyView = view.findViewById(R.id.empty);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only emptiness is checked; the ids themselves are not sent, and the call marks every
		// "news" notification read.
		if (readIds.size() != 0) {
			HttpManager.getInstance().readNotificationAll("news",
					new MessageReadListener(this),
					new MessageReadErrorListener(this));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Notification notification = (Notification) adapter.getItem(position);
		Intent intent = new Intent(getActivity(), BaseCommentActivity.class);
		intent.putExtra("key.is_detail", true);
		// The detail screen is opened for originableId, the item the notification is about.
		intent.putExtra("key.id", notification.originableId);
		startActivity(intent);

	}

	private void showCommentWindow(Notification notification) {
		// Created on first reply and reused afterwards, so content set through onActivityResult
		// reaches the same window.
		if (writeCommentWindow == null) {
			writeCommentWindow = new WriteCommentWindow(this);
		}

		writeCommentWindow.show(getView(), notification.mentionableId,
				Comment.CommentType.Comment.toString());

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 101 with a non-null result carries an "objectName" extra that is placed
		// into the comment window.
		if (resultCode == Activity.RESULT_OK && requestCode == 101
				&& data != null) {
			writeCommentWindow.setPickContent(data.getStringExtra("objectName"));
		}
	}

	@Override
	protected String getScreenName() {
		return "消息";
	}
}
