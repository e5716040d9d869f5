/*
 * Fills a FriendViewHolder's view fields from a row: inject finds and casts the required avatar
 * view and gathers the name and headline text views into tvs, and reset sets both fields back to
 * null.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class CommentListSelectorActivity$FriendViewHolder$$ViewInjector<T extends CommentListSelectorActivity.FriendViewHolder> implements ButterKnife.Injector<T> {
    public CommentListSelectorActivity$FriendViewHolder$$ViewInjector() {
    }

    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.avatar, "field \'avatar\'");
        target.avatar = (SimpleDraweeView) finder.castView(view, R.id.avatar, "field \'avatar\'");
        // The array order fixes the indexes that FriendViewHolder.bind relies on: the username
        // goes to tvs[0] and the headline to tvs[1].
        target.tvs = ButterKnife.Finder.arrayOf(new TextView[]{(TextView) finder.findRequiredView(source, R.id.name, "field \'tvs\'"), (TextView) finder.findRequiredView(source, R.id.headline, "field \'tvs\'")});
    }

    public void reset(T target) {
        target.avatar = null;
        target.tvs = null;
    }
}
