/*
 * Login screen model for one account. Views bind to the account label, the two password fields and
 * the visibility of the extra password field, and they call checkLogin or login. Both calls send a
 * request through the shared HttpManager, passing success and error listener objects built around
 * this model, and results reach the view through the two result listener fields. An account must
 * be set first, because both calls do nothing while it is null.
 */
package com.zallabex.stock.viewmodel;

import android.view.View;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;

import org.robobinding.annotation.DependsOnStateOf;
import org.robobinding.annotation.PresentationModel;

import unnamed.CheckLoginErrorListener;
import unnamed.CheckLoginSuccessListener;
import unnamed.LoginErrorListener;
import unnamed.AccountLoginSuccessListener;

@PresentationModel
public class AccountLoginPresentationModel extends BasePresentationModel {
    public interface AccountLoginResultListener {
        public void onLoginFailed(String message);
        public void onLoginSuccess();
    }
    public interface AccountCheckLoginResultListener {
        public void onCheckResult(boolean isLogined);
    }
    private Account account;
    /**
     * Starts empty rather than null so that login's isEmpty check works before any value is bound;
     * extraPassword likewise starts empty and is sent that way if never set.
     */
    private String password = "";
    private String extraPassword = "";
    private AccountLoginResultListener accountLoginResultListener;
    private AccountCheckLoginResultListener accountCheckLoginResultListener;

    // Read by the request listener classes outside this package
    public static AccountLoginResultListener peekAccountLoginResultListener(AccountLoginPresentationModel model) {
        return model.accountLoginResultListener;
    }

    public static AccountCheckLoginResultListener peekAccountCheckLoginResultListener(AccountLoginPresentationModel model) {
        return model.accountCheckLoginResultListener;
    }

    public void setAccount(Account account) {
        this.account = account;
        // Firing "account" also refreshes accountDisplayName and extraPasswordVisibility, which
        // depend on it.
        firePropertyChange("account");
    }

    public Account getAccount() {
        return account;
    }

    @DependsOnStateOf("account")
    public String getAccountDisplayName() {
        // Joins broker.chineseName and brokerNo with one space; it reads account, so an account
        // must be set.
        return account.broker.chineseName + " " + account.brokerNo;
    }

    @DependsOnStateOf("account")
    public int getExtraPasswordVisibility() {
        // A passwordType of 1 hides the extra password field with View.GONE; any other value, such
        // as 0 or 2, shows it.
        return account.passwordType == 1 ? View.GONE : View.VISIBLE;
    }

    public void setPassword(String password) {
        this.password = password;
        firePropertyChange("password");
    }

    public String getPassword() {
        return password;
    }

    public void setExtraPassword(String extraPassword) {
        this.extraPassword = extraPassword;
        firePropertyChange("extraPassword");
    }

    public String getExtraPassword() {
        return extraPassword;
    }

    public void setAccountLoginResultListener(AccountLoginResultListener accountLoginResultListener) {
        this.accountLoginResultListener = accountLoginResultListener;
        firePropertyChange("accountLoginResultListener");
    }

    public AccountLoginResultListener getAccountLoginResultListener() {
        return accountLoginResultListener;
    }

    public void setAccountCheckLoginResultListener(AccountCheckLoginResultListener accountCheckLoginResultListener) {
        this.accountCheckLoginResultListener = accountCheckLoginResultListener;
        firePropertyChange("accountCheckLoginResultListener");
    }

    public AccountCheckLoginResultListener getAccountCheckLoginResultListener() {
        return accountCheckLoginResultListener;
    }

    /**
     * Silent when no account is set: no request is sent and no listener is told.
     */
    public void checkLogin() {
        if (account != null) {
            HttpManager.getInstance().accountCheckLogin(
                account.id,
                new CheckLoginSuccessListener(this),
                new CheckLoginErrorListener(this)
            );
        }
    }

    public void login() {
        if (account != null) {
            // An empty password is rejected locally: the result listener, if there is one, gets a
            // fixed failure message and no request is made.
            if (password.isEmpty()) {
                if (accountLoginResultListener != null) {
                    accountLoginResultListener.onLoginFailed("密码不能为空");
                }
            } else {
                // Sends the account id with both passwords; extraPassword goes along even when it
                // is empty.
                HttpManager.getInstance().accountLogin(
                    account.id,
                    password,
                    extraPassword,
                    new AccountLoginSuccessListener(this),
                    new LoginErrorListener(this)
                );
            }
        }
    }
}
