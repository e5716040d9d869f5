/*
 * Callback that CannotNullTextWatcher invokes on each edit of any watched field, filled or not.
 */
package com.zallabex.stock.widget.listener;

public interface CannotNulllistener {
    void allNotNull();
}
