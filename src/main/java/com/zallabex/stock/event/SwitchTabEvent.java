/*
 * Describes a tab switch: the activity class, the tab index, whether to finish, and whether to
 * show a top notice. The shorter constructors default both flags to false.
 */
package com.zallabex.stock.event;

public class SwitchTabEvent {

    public Class aClass;
    public boolean finish;
    public int tabIndex;
    public boolean showTopNotice = false;

    public SwitchTabEvent(Class aClass, int tabIndex) {
        this(aClass, false, tabIndex);
    }

    public SwitchTabEvent(Class aClass, boolean finish, int tabIndex) {
        this(aClass, finish, tabIndex, false);
    }

    public SwitchTabEvent(Class aClass, boolean finish, int tabIndex, boolean showTopNotice) {
        this.finish = finish;
        this.aClass = aClass;
        this.tabIndex = tabIndex;
        this.showTopNotice = showTopNotice;
    }
}
