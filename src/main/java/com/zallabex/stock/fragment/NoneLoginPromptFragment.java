/*
 * Shows a prompt for users who are not logged in, with buttons that open the login and register
 * screens. onCreateView sets a plain title bar with the trading title, inflates the prompt layout
 * and wires the two buttons to onClick. A tap on the bottom bar container picks its target by
 * promptType: the login screen, or the add-broker screen started for a result. When that result
 * comes back as RESULT_OK, onActivityResult asks the host HomeActivity to switch to the
 * account-binding fragment.
 */
package com.zallabex.stock.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallabex.stock.AddBrokerActivity;
import com.zallabex.stock.BaseActivity;
import com.zallabex.stock.HomeActivity;
import com.zallabex.stock.LoginActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.RegisterActivity;

public class NoneLoginPromptFragment extends BaseFragment implements View.OnClickListener {

  public static final String ARRGUMENTS_TITLE = "ARRGUMENTS_TITLE";
  public static final String INTENT_KEY_TYPE = "type";
  public static final String TYPE_ACCOUNT = "account";
  public static final String TYPE_LOGIN = "login";

  private View rootView;
  private LayoutInflater inflater;

  enum PromptType {
    Login, Account
  }

  /**
   * Defaults to Login; it decides what a tap on the bottom bar container opens.
   */
  private PromptType promptType = PromptType.Login;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    setupActionBar(BaseActivity.TitleBarStyle.Plain);

    setLeftIcon(0);
    setRightIcon(0);
    setTitle(getString(R.string.trading));

    this.inflater = inflater;
    // Inflated without attaching to container, since the returned view is attached by the fragment
    // framework.
    rootView = inflater.inflate(R.layout.fragment_none_login, container,
        false);
    initView();
    return rootView;
  }

  /**
   * 初始化界面组件
   */
  public void initView() {
    rootView.findViewById(R.id.login_btn).setOnClickListener(this);
    rootView.findViewById(R.id.register_btn).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.login_btn:
      startActivity(new Intent(getActivity(), LoginActivity.class));
      break;
    case R.id.register_btn:
      startActivity(new Intent(getActivity(), RegisterActivity.class));
      break;
    case R.id.bottom_bar_container:
      switch (promptType) {
      case Login:
        startActivity(new Intent(getActivity(), LoginActivity.class));
        break;
      case Account:
        // RESULT_FIRST_USER serves as the request code here, so onActivityResult matches on the
        // same constant.
        startActivityForResult(
            new Intent(getActivity(), AddBrokerActivity.class),
            Activity.RESULT_FIRST_USER);
        break;
      }
      break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
    case Activity.RESULT_FIRST_USER:
      // Requires the host activity to be a HomeActivity; the cast throws otherwise.
      if (resultCode == Activity.RESULT_OK) {
        ((HomeActivity) getActivity()).switchToBindAccountFragment();
      }
      break;
    }
  }

  @Override
  protected String getScreenName() {
    return "交易－未登录";
  }

}
