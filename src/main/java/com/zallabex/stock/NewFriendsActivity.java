/*
 * Shows a new-friends list of five bare Object entries in the new_friends_item layout, whose row
 * binding sets nothing, plus back navigation and a search button.
 */
package com.zallabex.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zallabex.stock.baseadapter.AutoAdapter;
import com.zallabex.stock.baseadapter.ViewHolderUtils;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsActivity extends BaseActivity {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar(TitleBarStyle.Plain);
		setContentView(R.layout.new_friends_activity);
		setupViews();
	}

	private void setupViews() {
		listView = (ListView) findViewById(R.id.list);
		setupAdapter();
	}

	private void setupAdapter() {
		List data = new ArrayList();
		// Five entries give five rows that all keep the layout's contents unchanged.
		for (int i = 0; i < 5; i++) {
			data.add(new Object());
		}
		listView.setAdapter(new NewFriendsAdapter(this, data,
				R.layout.new_friends_item));
	}

	@Override
	public void onLeftClick(View view) {
		super.onLeftClick(view);
		// Runs the base title-bar handling first, then closes the screen as a back press.
		onBackPressed();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			// Only the search view is handled; other clicks do nothing.
			startActivity(new Intent(this, SearchActivity.class));
			break;

		}
	}

	class NewFriendsAdapter extends AutoAdapter {

		public NewFriendsAdapter(Context context, List<?> dataList,
				int layoutId) {
			super(context, dataList, layoutId);
		}

		@Override
		public void getViewBase(int position, View convertView, ViewHolderUtils.ViewHolder viewHolder) {

		}

	}
}
