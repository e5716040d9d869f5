/*
 * Runs real-name certification and opens the investment account. updateView reads the user from
 * AppContext: a certified user sees the name and ID read-only, others can edit them, and the next
 * button is wired according to onlyCertify. certifyRealName and openInvestmentAccount each send
 * one request, share the submitting flag and the loading window, and write the resulting flags
 * back into AppContext's user. When the account already exists, a SwitchTabEvent for tab 1 is
 * posted on BusProvider; when it has just been opened, the event is for tab 0.
 */
package com.zallabex.stock.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.HomeActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.SwitchTabEvent;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.InputItem;
import com.zallabex.stock.widget.LoadingWindow;

public class CertifyFragment extends BaseFragment {

    @InjectView(R.id.input_item_name)
    public InputItem nameItem;
    @InjectView(R.id.input_item_personal_card)
    public InputItem personalCardItem;
    @InjectView(R.id.next)
    public Button btn_next;
    @InjectView(R.id.knowed_zallabex_agreement)
    CheckBox cbKnowed;
    @InjectView(R.id.user_agreement)
    TextView tv_protocol;

    /**
     * Created in updateView only when a user exists; until then the show and dismiss helpers do
     * nothing.
     */
    private LoadingWindow loadingWindow;
    /**
     * Set through setOnlyCertify before the view is built; updateView reads it to choose how the
     * button is wired.
     */
    private boolean onlyCertify;
    private View rootView;
    /**
     * Shared by certification and account opening, so only one of the two requests runs at a time.
     */
    private boolean submitting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setOnlyCertify(boolean onlyCertify) {
        this.onlyCertify = onlyCertify;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated and injected once and then reused; a reused root is first detached
        // from its old parent.
        if (rootView == null) {
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_certify, null);
            ButterKnife.inject(this, rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // Runs on every view creation, so the form follows the user's current certification state.
        updateView();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears both inputs and closes any open loading window when the fragment detaches.
        nameItem.setContent("");
        personalCardItem.setContent("");
        dismissLoadingWindow();
    }

    private void updateView() {
        final User user = AppContext.INSTANCE.getUser();
        // Without a logged-in user nothing is wired, and the button gets no click listener.
        if (user != null) {
            loadingWindow = new LoadingWindow(getActivity());
            // A certified user sees the stored real name and ID number read-only, in color_3, with
            // the titles hidden.
            if (user.isCertificationExist) {
                nameItem.setTitleVisible(View.GONE);
                nameItem.setContentEdiable(false);
                nameItem.setContentColor(getResources().getColor(R.color.color_3));
                nameItem.setContent(user.real_name);
                personalCardItem.setTitleVisible(View.GONE);
                personalCardItem.setContentEdiable(false);
                personalCardItem.setContentColor(getResources().getColor(R.color.color_3));
                personalCardItem.setContent(user.personalIdNumber);
            } else {
                nameItem.setTitleVisible(View.VISIBLE);
                nameItem.setContentEdiable(true);
                personalCardItem.setTitleVisible(View.VISIBLE);
                personalCardItem.setContentEdiable(true);
            }
            // Unchecking the agreement disables btn_next as well as greying it, and checking it
            // re-enables it. setChecked runs before the listener is installed, so on the first
            // build the listener is not triggered.
            cbKnowed.setChecked(true);
            cbKnowed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        cbKnowed.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_default));
                        btn_next.setBackgroundResource(R.drawable.btn_bg_green);
                        btn_next.setEnabled(true);
                    } else {
                        cbKnowed.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_press));
                        btn_next.setBackgroundResource(R.drawable.buy_btn_forbid_bg);
                        btn_next.setEnabled(false);
                    }
                }
            });


            tv_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity.showUserAgreement(getActivity());
                }
            });

            // In certify-only mode, a certified user gets no button; for anyone else the button
            // certifies and then opens the account.
            if (onlyCertify) {
                if (user.isCertificationExist) {
                    btn_next.setVisibility(View.GONE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                    btn_next.setText(getActivity().getResources().getString(R.string.cancel_order_dialog_ok));
                    btn_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View clickedView) {
                            certifyRealName(new Response.Listener<Object>() {
                                @Override
                                public void onResponse(Object o) {
                                    dismissLoadingWindow();
                                    // submitting must be cleared before openInvestmentAccount
                                    // runs, because its guard skips the request while submitting
                                    // is true.
                                    submitting = false;
                                    setCertificationExist(true);
                                    openInvestmentAccount();
                                }
                            });

                        }
                    });
                }
            } else {
                btn_next.setVisibility(View.VISIBLE);
                btn_next.setText(getActivity().getResources().getString(R.string.next));
                btn_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        // user is the object captured when updateView ran, and its flags are read
                        // at tap time. Certified with an account goes to tab 1, certified without
                        // one opens the account, and uncertified certifies first.
                        if (user.isCertificationExist) {
                            if (user.isP2pAccountExist) {
                                BusProvider.getInstance().post(new SwitchTabEvent(getActivity().getClass(), false, 1));
                            } else {
                                openInvestmentAccount();
                            }
                        } else {
                            certifyRealName(new Response.Listener<Object>() {
                                @Override
                                public void onResponse(Object o) {
                                    dismissLoadingWindow();
                                    submitting = false;
                                    setCertificationExist(true);
                                    openInvestmentAccount();
                                }
                            });
                        }
                    }
                });
            }

        }
    }

    /**
     * Writes the flag into the current AppContext user and stores it back with setUser; it has no
     * effect when no user is logged in.
     */
    private void setCertificationExist(boolean certificationExist) {
        User user = AppContext.INSTANCE.getUser();
        if (user != null) {
            user.isCertificationExist = certificationExist;
            AppContext.INSTANCE.setUser(user);
        }
    }

    private void setP2pAccountExist(boolean p2pAccountExist) {
        User user = AppContext.INSTANCE.getUser();
        if (user != null) {
            user.isP2pAccountExist = p2pAccountExist;
            AppContext.INSTANCE.setUser(user);
        }
    }

    private void openInvestmentAccount() {
        User user = AppContext.INSTANCE.getUser();
        // Does nothing when there is no user or another request is still running.
        if (user != null && !submitting) {
            if (!user.isP2pAccountExist) {
                submitting = true;
                showLoadingWindow();
                HttpManager.getInstance().investmentOpen(
                        new Response.Listener<Object>() {
                            @Override
                            public void onResponse(Object response) {
                                dismissLoadingWindow();
                                setP2pAccountExist(true);
                                if (getActivity() != null) {
                                    // Tab 0 is posted only while the fragment is attached, since
                                    // getActivity supplies the event's class.
                                    BusProvider.getInstance().post(new SwitchTabEvent(getActivity().getClass(), false, 0));
                                }
                                submitting = false;
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (error.networkResponse != null) {
                                    Log.i("PLL", new String(error.networkResponse.data));
                                }
                                ToastUtils.show(getActivity(), "网络开小差了", 3000);
                                dismissLoadingWindow();
                                submitting = false;
                            }
                        });
            } else {
                // The account already exists, so the user is sent straight to tab 1.
                BusProvider.getInstance().post(new SwitchTabEvent(getActivity().getClass(), false, 1));
            }
        }
    }

    private void certifyRealName(final Response.Listener<Object> listener) {
        if (AppContext.INSTANCE.getUser() != null) {
            // An already certified user only gets a toast, and the listener is never called.
            if (AppContext.INSTANCE.getUser().isCertificationExist) {
                ToastUtils.show(getActivity(), "已经认证过了", 3000);
            } else {
                if (submitting) {
                    return;
                } else {
                    submitting = true;
                }
                showLoadingWindow();
                // The ID number is upper-cased before sending, so "abc123x" becomes "ABC123X".
                // Only the error path here dismisses the loading window and clears submitting, so
                // the caller's success listener must do both.
                HttpManager.getInstance().realNameCertification(nameItem.getContent(), personalCardItem.getContent().toUpperCase(), listener, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadingWindow();
                        submitting = false;
                        if (error.networkResponse != null) {
                            Log.i("PLL", new String(error.networkResponse.data));
                        }
                        ToastUtils.show(getActivity(), "网络开小差了", 3000);
                    }
                });
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The isShowing checks make repeated show or dismiss calls harmless.
     */
    private void showLoadingWindow() {
        if (loadingWindow != null && !loadingWindow.isShowing()) {
            loadingWindow.show();
        }
    }

    private void dismissLoadingWindow() {
        if (loadingWindow != null && loadingWindow.isShowing()) {
            loadingWindow.dismiss();
        }
    }
}
