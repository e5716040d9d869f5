/*
 * Routes the adapter's menu hooks back to its list view. Building a menu goes to the list view's
 * menu creator. A menu item click goes to the list view's item click listener, and afterwards any
 * open menu is smoothly closed unless that listener returned true.
 */
package unnamed;

import android.content.Context;
import android.widget.ListAdapter;

import com.zallabex.stock.swipemenulistview.SwipeMenu;
import com.zallabex.stock.swipemenulistview.SwipeMenuAdapter;
import com.zallabex.stock.swipemenulistview.SwipeMenuListView;
import com.zallabex.stock.swipemenulistview.SwipeMenuView;

/**
 * {@link SwipeMenuAdapter} implementation which delegates
 * the menu creation back into a {@link SwipeMenuListView}.
 */
public class SwipeMenuListAdapter extends SwipeMenuAdapter {

    public SwipeMenuListAdapter(SwipeMenuListView listView, Context context, ListAdapter adapter) {
        super(context, adapter);
        this.listView = listView;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        // With no menu creator set, nothing is added to the menu passed in.
        if (null != SwipeMenuListView.getMenuCreator(listView)) {
            SwipeMenuListView.getMenuCreator(listView).create(menu);
        }
    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        // With no item click listener, close stays false, so any open menu is closed after the
        // click.
        boolean close = false;
        if (null != SwipeMenuListView.getOnMenuItemClickListener(listView)) {
            close  = SwipeMenuListView.getOnMenuItemClickListener(listView).onMenuItemClick(view.getPosition(), menu, index);
        }
        // A listener result of true keeps the menu open; false, or no listener, closes it if one
        // is open.
        if (null != SwipeMenuListView.getOpenMenuLayout(listView) && !close) {
            SwipeMenuListView.getOpenMenuLayout(listView).smoothCloseMenu();
        }
    }

    private final SwipeMenuListView listView;
}
