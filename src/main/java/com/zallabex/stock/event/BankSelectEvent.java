/*
 * Carries one bank choice, either a saved card or a bank; whichever constructor is used, the other
 * field stays null.
 */
package com.zallabex.stock.event;

import com.zallabex.stock.network.model.Bank;
import com.zallabex.stock.network.model.UsedBank;

public class BankSelectEvent {

    public UsedBank usedBank;
    public Bank bank;

    public BankSelectEvent(UsedBank usedBank) {
        this.usedBank = usedBank;
    }

    public BankSelectEvent(Bank bank) {
        this.bank = bank;
    }
}
