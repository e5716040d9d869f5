/*
 * Event carrying a selected Account, its AccountDetail and a reload flag, all set once in the
 * constructor. Subclasses can reach the protected fields directly; other code reads them through
 * the getters. Any of the references may be null, since the constructor stores what it is given.
 */
package com.zallabex.stock.event;

import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;

public class OnAccountSelectedEvent {

    protected Account account;
    protected AccountDetail detail;
    protected boolean reload;

    public OnAccountSelectedEvent(Account account, AccountDetail detail, boolean reload) {
        this.account = account;
        this.detail = detail;
        this.reload = reload;
    }

    public Account getAccount() {
        return account;
    }

    public AccountDetail getDetail() {
        return detail;
    }

    public boolean isReload() {
        return reload;
    }
}
