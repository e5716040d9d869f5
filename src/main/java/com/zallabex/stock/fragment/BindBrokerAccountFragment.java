/*
 * Screen that lets the user bind a broker account or open a new one on a web page. The bind button
 * routes the user by login and phone state: to login, to phone binding, or to adding a broker. The
 * phone-binding and broker-adding flows and the web flow are started for a result. When any of
 * them returns OK, the HomeActivity host switches to its bind-account screen. Login is started
 * without a result, so finishing it does not switch screens here.
 */
package com.zallabex.stock.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallabex.stock.AddBrokerActivity;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.BaseActivity;
import com.zallabex.stock.BindMobileActivity;
import com.zallabex.stock.HomeActivity;
import com.zallabex.stock.LoginActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.WebActivity;
import com.zallabex.stock.network.model.User;

public class BindBrokerAccountFragment extends BaseFragment implements View.OnClickListener{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bind_broker_account, container, false);

        view.findViewById(R.id.btn_bind).setOnClickListener(this);
        view.findViewById(R.id.btn_open).setOnClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Runs in onAttach, before onCreate, so the helpers reach the host through getActivity
        // rather than the cached field.
        setupActionBar(BaseActivity.TitleBarStyle.Plain);
        setTitle("绑定券商");
        setLeftIcon(0);
        setRightIcon(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind:
                if (AppContext.INSTANCE.isLogin()) {
                    User user = AppContext.INSTANCE.getUser();
                    // A bound mobile number is required first: a null or empty number sends the
                    // user to phone binding, both under request code 1.
                    if (user != null && user.mobile != null && user.mobile.length() > 0) {
                        startActivityForResult(new Intent(getActivity(), AddBrokerActivity.class), 1);
                    } else {
                        startActivityForResult(new Intent(getActivity(), BindMobileActivity.class), 1);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("no_navigate", true));
                }
                break;

            case R.id.btn_open:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("key.url", "http://www.stockapp.example");
                // Request code 2 marks the web flow, though onActivityResult handles it the same
                // as code 1.
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // The host must be a HomeActivity or this cast fails; a cancelled flow leaves the
                // screen as it is.
                if (resultCode == Activity.RESULT_OK) {
                    ((HomeActivity)getActivity()).switchToBindAccountFragment();
                }
                break;

            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    ((HomeActivity)getActivity()).switchToBindAccountFragment();
                }
                break;
        }
    }

    @Override
    public String getScreenName() {
        // Fixed label for the Tracker only; Umeng still logs the class name.
        return "绑定券商列表";
    }

}
