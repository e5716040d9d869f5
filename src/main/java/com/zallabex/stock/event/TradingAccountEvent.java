/*
 * Pairs an Account with its AccountDetail. Both are set once in the constructor and read through
 * the getters.
 */
package com.zallabex.stock.event;

import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;

public class TradingAccountEvent {

    protected Account account;
    protected AccountDetail detail;

    public TradingAccountEvent(Account account, AccountDetail detail) {
        this.account = account;
        this.detail = detail;
    }

    public Account getAccount() {
        return account;
    }

    public AccountDetail getDetail() {
        return detail;
    }
}
