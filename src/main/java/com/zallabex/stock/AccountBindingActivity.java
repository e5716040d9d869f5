package com.zallabex.stock;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.CommonItemView;
import com.zallabex.stock.widget.LoadingWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import unnamed.ConfirmBindingListener;
import unnamed.QqBindingResponseListener;
import unnamed.QqBindingErrorListener;
import unnamed.QqAuthListener;
import unnamed.QqUnbindListener;
import unnamed.WechatBindingResponseListener;
import unnamed.WechatBindingErrorListener;
import unnamed.WechatAuthListener;
import unnamed.WechatUnbindListener;
import unnamed.WeiboBindingResponseListener;
import unnamed.WeiboBindingErrorListener;
import unnamed.WeiboAuthListener;
import unnamed.WeiboUnbindListener;

public class AccountBindingActivity extends BaseActivity {

    /**
     * Tells the phone-binding result apart from the request codes the SSO handlers use in
     * onActivityResult.
     */
    public static int REQUEST_BIND_PHONE = 101;

    @InjectView(R.id.mail)
    CommonItemView mMail;
    @InjectView(R.id.phone)
    CommonItemView mPhone;
    @InjectView(R.id.weibo)
    public CommonItemView mWeibo;
    @InjectView(R.id.wechat)
    public CommonItemView mWechat;
    @InjectView(R.id.qq)
    public CommonItemView mQQ;

    private UMSocialService mSocialService = UMServiceFactory.getUMSocialService("com.umeng.login");
    private User mUser;

    /**
     * Blocks a second Weibo or QQ request while one is in flight. Listeners clear it through
     * setBinding.
     */
    private boolean mBinding;
    private ConfirmDialog mConfirmDialog;

    // Accessors used by the listener classes
    public static User getUser(AccountBindingActivity activity) {
        return activity.mUser;
    }

    public static boolean canUnbind(AccountBindingActivity activity, int viewId) {
        return activity.canUnbind(viewId);
    }

    /**
     * Returns the value it was given, so a caller can assign and test in one expression.
     */
    public static boolean setBinding(AccountBindingActivity activity, boolean binding) {
        activity.mBinding = binding;
        return binding;
    }

    public static UMSocialService getSocialService(AccountBindingActivity activity) {
        return activity.mSocialService;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        getWindow().setBackgroundDrawableResource(R.color.color_f2);
        setContentView(R.layout.activity_account_binding);

        ButterKnife.inject(this);
        setupContent();
    }

    private void setupContent() {
        // Assumes a logged-in user whose providers map is non-null. A provider entry is shown
        // as-is when present.
        mUser = AppContext.INSTANCE.getUser();

        mConfirmDialog = new ConfirmDialog();
        mConfirmDialog.setBtnClick(mConfirmListener);

        // 手机号码
        mPhone.setContent(mUser.mobile == null ?
                getString(R.string.account_binding_not_bind) :
                mUser.mobile);

        // 电子邮箱
        mMail.setContent(mUser.email == null ?
                getString(R.string.account_binding_mail_tip) :
                mUser.email);

        // 微博
        mWeibo.setContent(mUser.providers.get(ApiParams.LoginProvider.Weibo.getValue()) == null ?
                getString(R.string.account_binding_not_bind) :
                mUser.providers.get(ApiParams.LoginProvider.Weibo.getValue()));

        // 微信
        mWechat.setContent(mUser.providers.get(ApiParams.LoginProvider.Wechat.getValue()) == null ?
                getString(R.string.account_binding_not_bind) :
                mUser.providers.get(ApiParams.LoginProvider.Wechat.getValue()));

        // QQ
        mQQ.setContent(mUser.providers.get(ApiParams.LoginProvider.QQ.getValue()) == null ?
                getString(R.string.account_binding_not_bind) :
                mUser.providers.get(ApiParams.LoginProvider.QQ.getValue()));
    }

    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.phone:
                Intent intent;
                // An existing number or password leads to the modify-number screen. Otherwise the
                // user first registers through Register3rdPartyActivity. Both screens run in
                // bind-only mode.
                if (mUser.mobile != null || mUser.isPasswordExist) {
                    intent = new Intent(this, BindMobileActivity.class);
                    intent.putExtra("key.only_bind", true);
                    intent.putExtra("key.title", getString(R.string.account_binding_modify_phone));
                } else {
                    intent = new Intent(this, Register3rdPartyActivity.class);
                    intent.putExtra("key.only_bind", true);
                }
                startActivityForResult(intent, REQUEST_BIND_PHONE);
                break;
            case R.id.mail:
                // The address cannot be changed here. With an address a hint is shown; without one
                // the tap does nothing.
                if (mUser.email != null) {
                    ToastUtils.showShort(this, R.string.account_binding_mail_modify_tip);
                }
                break;
            case R.id.weibo:
                // An unbound provider starts binding at once. A bound one asks for confirmation
                // first, and the dialog passes this view id to mConfirmListener.
                if (mUser.providers.get(ApiParams.LoginProvider.Weibo.getValue()) == null) {
                    bindWeibo(true);
                } else {
                    mConfirmDialog.show(viewId, getFragmentManager());
                }
                break;
            case R.id.wechat:
                if (mUser.providers.get(ApiParams.LoginProvider.Wechat.getValue()) == null) {
                    bindWechat(true);
                } else {
                    mConfirmDialog.show(viewId, getFragmentManager());
                }
                break;
            case R.id.qq:
                if (mUser.providers.get(ApiParams.LoginProvider.QQ.getValue()) == null) {
                    bindQQ(true);
                } else {
                    mConfirmDialog.show(viewId, getFragmentManager());
                }
                break;
        }
    }

    /**
     * Field initializers run in the constructor, so this is set before setupContent hands it to
     * the dialog.
     */
    private ConfirmDialog.OnConfirmListener mConfirmListener = new ConfirmBindingListener(this);

    /**
     * Unbinding is allowed only if another login stays: mobile, email or one of the other two
     * providers. For example, with only Weibo bound and no mobile or email, the tip is shown and
     * false is returned. Unknown ids also return false.
     */
    private boolean canUnbind(int viewId) {
        boolean toast = true;
        switch (viewId) {
            case R.id.weibo:
                toast = mUser.mobile == null && mUser.email == null &&
                        mUser.providers.get(ApiParams.LoginProvider.Wechat.getValue()) == null &&
                        mUser.providers.get(ApiParams.LoginProvider.QQ.getValue()) == null;
                break;
            case R.id.wechat:
                toast = mUser.mobile == null && mUser.email == null &&
                        mUser.providers.get(ApiParams.LoginProvider.QQ.getValue()) == null &&
                        mUser.providers.get(ApiParams.LoginProvider.Weibo.getValue()) == null;
                break;
            case R.id.qq:
                toast = mUser.mobile == null && mUser.email == null &&
                        mUser.providers.get(ApiParams.LoginProvider.Wechat.getValue()) == null &&
                        mUser.providers.get(ApiParams.LoginProvider.Weibo.getValue()) == null;

                break;
        }

        if (toast) {
            ToastUtils.showLong(this, R.string.account_binding_not_unbind_tip);
        }

        return !toast;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Re-reads mUser.mobile whatever the result code.
        if (requestCode == REQUEST_BIND_PHONE) {
            mPhone.setContent(mUser.mobile == null ?
                    getString(R.string.account_binding_not_bind) :
                    mUser.mobile);
        } else {
            // Other codes go to the SSO handler registered for them. If none is registered, the
            // result is ignored.
            UMSsoHandler ssoHandler = mSocialService.getConfig().getSsoHandler(
                    requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
            }
        }
    }

    public void bindWechat(boolean bind) {
        if (!mBinding) {
            UMWXHandler wxHandler = new UMWXHandler(this,
                    "YOUR_WECHAT_APP_ID",
                    "YOUR_WECHAT_APP_SECRET");
            // check client
            if (!wxHandler.isClientInstalled()) {
                ToastUtils.showLong(this, "微信未安装，请先安装微信客户端");
            } else {
                // The handler must be registered with the SDK before the auth or delete call that
                // uses it.
                wxHandler.addToSocialSDK();
                LoadingWindow mLoadingWindow = new LoadingWindow(this);
                WechatBindingResponseListener mBindingListener = new WechatBindingResponseListener(this, mLoadingWindow);
                WechatBindingErrorListener mErrorListener = new WechatBindingErrorListener(this, mLoadingWindow);

                if (bind) {
                    mSocialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN,
                            new WechatAuthListener(this, mLoadingWindow, mBindingListener, mErrorListener));
                } else {
                    mSocialService.deleteOauth(this, SHARE_MEDIA.WEIXIN,
                            new WechatUnbindListener(this, mBindingListener, mErrorListener));
                }

            }
        }
    }


    public void bindWeibo(boolean bind) {
        if (!mBinding) {
            // Set before any other work, so repeated taps return early.
            mBinding = true;
            LoadingWindow mLoadingWindow = new LoadingWindow(this);
            mLoadingWindow.show();

            // Registering the Sina handler lets onActivityResult route its SSO reply.
            mSocialService.getConfig().setSsoHandler(new SinaSsoHandler());

            WeiboBindingResponseListener mBindingListener = new WeiboBindingResponseListener(
                    this, mLoadingWindow);

            WeiboBindingErrorListener mErrorListener = new WeiboBindingErrorListener(
                    this, mLoadingWindow);

            if (bind) {
                mSocialService.doOauthVerify(this, SHARE_MEDIA.SINA,
                        new WeiboAuthListener(this, mBindingListener, mErrorListener,
                                mLoadingWindow));
            } else {
                mSocialService.deleteOauth(this, SHARE_MEDIA.SINA,
                        new WeiboUnbindListener(this, mBindingListener, mErrorListener,
                                mLoadingWindow));
            }
        }
    }

    public void bindQQ(boolean bind) {
        if (!mBinding) {
            mBinding = true;
            LoadingWindow mLoadingWindow = new LoadingWindow(this);
            mLoadingWindow.show();

            UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
                    "YOUR_QQ_APP_ID",
                    "YOUR_QQ_APP_KEY");
            // The QQ handler must be registered before the auth or delete call.
            qqSsoHandler.addToSocialSDK();

            QqBindingResponseListener mBindingListener = new QqBindingResponseListener(
                    this, mLoadingWindow);

            QqBindingErrorListener mErrorListener = new QqBindingErrorListener(
                    this, mLoadingWindow);

            if (bind) {
                mSocialService.doOauthVerify(this, SHARE_MEDIA.QQ,
                        new QqAuthListener(this, mBindingListener,
                                mErrorListener,
                                mLoadingWindow));
            } else {
                mSocialService.deleteOauth(this, SHARE_MEDIA.QQ,
                        new QqUnbindListener(this, mBindingListener,
                                mErrorListener, mLoadingWindow));
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "绑定其他账户";
    }

    public static class ConfirmDialog extends DialogFragment {
        private OnConfirmListener mListener;
        private int mViewId;

        public static interface OnConfirmListener {
            public void onConfirm(int viewId);
        }

        public void setBtnClick(OnConfirmListener l) {
            mListener = l;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Hides the dialog's title area. The layout supplies the whole content.
            setStyle(STYLE_NO_TITLE, getTheme());
            if (savedInstanceState != null) {
                mViewId = savedInstanceState.getInt("key.view_id", mViewId);
            }
            if (mListener == null) {
                mListener = ((AccountBindingActivity) getActivity()).mConfirmListener;
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("key.view_id", mViewId);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.account_binding_confirm_dialog, container, false);

            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            ButterKnife.inject(this, view);

            tvContent.setText(buildConfirmText(mViewId));
        }

        @InjectView(R.id.content)
        TextView tvContent;

        @OnClick({R.id.btn_cancel, R.id.btn_ok})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    mListener.onConfirm(mViewId);
                    break;
            }
            dismiss();
        }

        private String buildConfirmText(int viewId) {
            // An unknown id leaves the source empty in the message.
            String source = "";
            switch (viewId) {
                case R.id.weibo:
                    source = getString(R.string.account_binding_weibo);
                    break;

                case R.id.wechat:
                    source = getString(R.string.account_binding_wechat);
                    break;

                case R.id.qq:
                    source = getString(R.string.account_binding_qq);
                    break;
            }

            return getString(R.string.account_binding_confirm_dialog_content, source);
        }

        public void show(int viewId, FragmentManager fm) {
            // Must be set before show, because onViewCreated builds the text from it.
            mViewId = viewId;
            this.show(fm, "confirm");
        }
    }
}
