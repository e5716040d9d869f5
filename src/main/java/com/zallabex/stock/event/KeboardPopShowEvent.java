/*
 * Event carrying one flag, set at construction and read through getPopIsShow.
 */
package com.zallabex.stock.event;

public class KeboardPopShowEvent {

    private boolean popIsShow;
    //键盘的开关是否显示
    public KeboardPopShowEvent(boolean popIsShow){
        this.popIsShow = popIsShow;
    }

    public boolean getPopIsShow(){
        return this.popIsShow;
    }
}
