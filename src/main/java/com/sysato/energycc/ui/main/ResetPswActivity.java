/*
 * Resets a forgotten password through a one-time code sent either by SMS or by e-mail, chosen by
 * the findType extra. In SMS mode clickGetCode asks the SMS SDK for a code, and the SDK reports
 * back through smsCallback, which posts message 1 to handler to start the 60-second resend lock.
 * Confirming submits the code to the SDK, and its success message 2 makes resetPassword send the
 * new password. In e-mail mode the server mails the code, and confirming goes straight to
 * resetPassword with the typed code for the server to check. A successful reset opens
 * LoginActivity.
 */
package com.sysato.energycc.ui.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.entity.FindUserInfoEntity;
import com.sysato.energycc.ui.login.LoginActivity;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.utils.ViewUtils;
import com.sysato.energycc.utils.utilcode.RegexUtils;

public class ResetPswActivity extends BaseActivity {

    @BindView(R.id.find_psw_by_mobile_et_mobile)
    EditText mEtMobile;
    @BindView(R.id.find_psw_by_mobile_et_code)
    EditText mEtCode;
    @BindView(R.id.find_psw_by_mobile_tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.find_psw_by_mobile_et_newPsw)
    EditText mEtNewPsw;
    @BindView(R.id.find_psw_by_mobile_et_confirmPsw)
    EditText mEtConfirmPsw;

    private FindUserInfoEntity findUserInfo;
    /**
     * Country dial code sent with both SMS SDK calls, the request for a code and its submission.
     */
    private String countryCode = "86";
    /**
     * The number the SMS code was requested for. Submission uses this value, not the field's
     * current text, so editing the field after requesting a code does not change which number is
     * verified. It stays empty until clickGetCode accepts a number.
     */
    private String mobile = "";
    /**
     * Mode switch between SMS and e-mail; it also decides whether resetPassword sends a code.
     */
    private int findType = ForgetPswActivity.findTypeMobile;

    /**
     * Resend lock of 60 s with one tick per second. onTick shows whole seconds left: for example,
     * 42500 ms left shows "42s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // When the minute ends, restores the label, re-enables taps and switches back to the
            // active colour.
            mTvGetCode.setText(R.string.kClickGetCode);
            mTvGetCode.setEnabled(true);
            mTvGetCode.setTextColor(getResources().getColor(R.color.defaultBlueColor));
            countDownTimer.cancel();
        }
    };

    /**
     * Created without a looper argument, so handleMessage runs on the thread that built the
     * activity; the SDK callback posts here instead of touching the views itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {   //获取验证码成功
                mTvGetCode.setEnabled(false);
                mTvGetCode.setTextColor(getResources().getColor(R.color.defaultGrayColor));
                countDownTimer.start();
            } else if (msg.what == 2) {//提交验证码成功
                resetPassword();
            }
        }
    };

    /**
     * Registered in initData and removed in onDestroy. On a failed result the SDK's data is read
     * as a Throwable, and its message is shown as a toast.
     */
    private EventHandler smsCallback = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // Completed events are routed by type: a submitted code posts message 2, a sent code
            // posts message 1, country-list results are ignored, and any other event is printed as
            // an error with the progress closed.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    handler.sendEmptyMessage(2);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    handler.sendEmptyMessage(1);
                } else if (event != SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                    ((Throwable) data).printStackTrace();
                    hideProgress();
                }
            } else {
                CommonUtil.showToast(((Throwable) data).getMessage());
                hideProgress();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_psw_by_mobile;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleFindPsw));
    }

    @Override
    public void initData() {
        // Falls back to SMS mode when the extra is missing.
        findType = getIntent().getIntExtra("findType", ForgetPswActivity.findTypeMobile);
        findUserInfo = (FindUserInfoEntity) getIntent().getSerializableExtra("findUserInfo");
        if (ForgetPswActivity.findTypeMobile == findType) {
            // The same field holds either the phone number or the e-mail address; its hint,
            // accessibility description and prefilled value follow the mode.
            mEtMobile.setHint(getString(R.string.sFindPswVerificationCodePla));
            mEtMobile.setContentDescription(getString(R.string.sFindPswVerificationCode));
            mEtMobile.setText(findUserInfo.getUser_tel());
        } else {
            mEtMobile.setHint(getString(R.string.kRegisterEmailPlacehoder));
            mEtMobile.setContentDescription(getString(R.string.kRegisterEmail));
            mEtMobile.setText(findUserInfo.getUser_email());
        }
        SMSSDK.registerEventHandler(smsCallback);
    }

    @OnClick(R.id.find_psw_by_mobile_tv_getCode)
    public void clickGetCode() {
        if (ForgetPswActivity.findTypeMobile == findType) {
            // Checked before calling the SDK, so a malformed number gets a toast and no request is
            // sent.
            if (!RegexUtils.isMobile(mEtMobile.getText().toString())) {
                CommonUtil.showToast(getString(R.string.sToastMobileError));
                return;
            }
            mobile = mEtMobile.getText().toString();
            // The result arrives asynchronously in smsCallback, so the countdown starts only once
            // the SDK reports that the code was sent.
            SMSSDK.getVerificationCode(countryCode, mobile);
        } else {
            if (!RegexUtils.isEmail(mEtMobile.getText().toString())) {
                CommonUtil.showToast(getString(R.string.sToastEmailError));
                return;
            }
            requestEmailCode();
        }
    }

    /**
     * Asks the server to mail a code to the address in the field. On success it starts the same
     * 60-second lock as the SMS path.
     */
    private void requestEmailCode() {
        showProgress(getString(R.string.kLoadingGetVerCode));
        RequestManager.getInstance().sendMail(mEtMobile.getText().toString(), new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                CommonUtil.showToast(getString(R.string.kToastEmailCodeSuccess));
                mTvGetCode.setEnabled(false);
                mTvGetCode.setTextColor(getResources().getColor(R.color.defaultGrayColor));
                countDownTimer.start();
                hideProgress();
            }

            @Override
            public void onFailure(String code, String message) {
                hideProgress();
            }
        });
    }

    @OnClick(R.id.find_psw_by_mobile_btn_confirm)
    public void cliclConfirmPsw() {
        if (ViewUtils.hasEmptyField(mEtCode, mEtNewPsw, mEtConfirmPsw)) {
            return;
        }

        if (!mEtNewPsw.getText().toString().equals(mEtConfirmPsw.getText().toString())) {
            CommonUtil.showToast(getString(R.string.sToastPasswordConfirm));
            return;
        }

        if (findType == ForgetPswActivity.findTypeMobile) {
            showProgress(getString(R.string.kLoadingModifyPsw));
            // This call does not reset the password yet. The SDK's answer comes back through
            // smsCallback, and only message 2 calls resetPassword; a rejected code reaches the
            // failure branch, which closes the progress.
            SMSSDK.submitVerificationCode(countryCode, mobile, mEtCode.getText().toString());
        } else {//邮箱验证码由服务器校验
            showProgress(getString(R.string.kLoadingModifyPsw));
            resetPassword();
        }
    }

    private void resetPassword() {
        // In SMS mode the SDK has already verified the code, so none is sent; in e-mail mode the
        // typed code goes with the request. The old-password argument is null here, unlike the
        // change made in ModifyPswActivity.
        String code = findType == ForgetPswActivity.findTypeMobile ? null : mEtCode.getText().toString();
        RequestManager.getInstance().modifyPassword(findUserInfo.getUser_id(), mEtNewPsw.getText().toString(), null, code, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                CommonUtil.showToast(getString(R.string.kToastModifyPswSuccess));
                openActivityClearTop(LoginActivity.class);
                hideProgress();
            }

            @Override
            public void onFailure(String code, String message) {
                hideProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the SDK from calling back into this destroyed activity.
        SMSSDK.unregisterEventHandler(smsCallback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the mode, the looked-up user and the requested number, so a recreated activity
        // keeps the same reset target and submits the code for the same number.
        outState.putInt("findType", findType);
        outState.putSerializable("findUserInfo", findUserInfo);
        outState.putString("mobile", mobile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        findType = savedInstanceState.getInt("findType", ForgetPswActivity.findTypeMobile);
        findUserInfo = (FindUserInfoEntity) savedInstanceState.getSerializable("findUserInfo");
        mobile = savedInstanceState.getString("mobile", "");
    }
}
