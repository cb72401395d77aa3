/*
 * Lets a signed-in user change their password. clickConfirm checks the fields in order: none may
 * be empty, the old password's MD5 hex must match the hash in the cached user info, the new
 * password must have at least 6 characters, and the confirmation must be equal. Only then does it
 * send the change request. On success the new password's hash replaces the cached one in
 * UserInfoStore, and it also replaces the remembered password when that preference is on.
 */
package com.sysato.energycc.ui.main;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.AppPrefs;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.utils.ViewUtils;

public class ModifyPswActivity extends BaseActivity {

    @BindView(R.id.modify_psw_et_old_psw)
    EditText mEtOldPsw;
    @BindView(R.id.modify_psw_et_new_psw)
    EditText mEtNewPsw;
    @BindView(R.id.modify_psw_et_confirm_psw)
    EditText mEtConfirmPsw;

    /**
     * Snapshot of the stored user info, taken in initData. clickConfirm compares the old password
     * against its hash, and onSuccess writes the new hash back into it before saving.
     */
    private UserInfoEntity userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_psw;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleModifyPsw));
    }

    @Override
    public void initData() {
        userInfo = UserInfoStore.getUserInfo();
    }

    @OnClick(R.id.modify_psw_btn_confirm)
    public void clickConfirm() {
        if (ViewUtils.hasEmptyField(mEtOldPsw, mEtNewPsw, mEtConfirmPsw)) {
            return;
        }
        String oldPassword = CommonUtil.md5Hex(mEtOldPsw.getText().toString());
        // Only hashes are compared, never plain text, so the typed old password must produce
        // exactly the stored MD5 hex string.
        if (!oldPassword.equals(userInfo.getUser_password())) {
            CommonUtil.showToast(getString(R.string.sToastOldPasswordIncorrect));
            return;
        }

        // Counts characters, so "12345" is rejected and "123456" passes.
        if (mEtNewPsw.getText().toString().length() < 6) {
            CommonUtil.showToast(getString(R.string.sToastPassword));
            return;
        }

        if (!mEtNewPsw.getText().toString().equals(mEtConfirmPsw.getText().toString())) {
            CommonUtil.showToast(getString(R.string.sToastPasswordConfirm));
            return;
        }

        // Both callbacks below close this progress dialog, so every path that reaches the request
        // ends with it hidden.
        showProgress(getString(R.string.kLoadingModifyPsw));
        // the server checks the old password too, hashed as the login sends it
        RequestManager.getInstance().modifyPassword(String.valueOf(UserInfoStore.getUserInfo().getUser_id()),
                mEtNewPsw.getText().toString(), oldPassword, null, new RequestCallback() {
                    @Override
                    public void onSuccess(String data) {
                        CommonUtil.showToast(getString(R.string.kToastModifyPswSuccess));
                        // Hashed the same way as the old password above, so the next change
                        // compares against a value in the same form.
                        String newPassword = CommonUtil.md5Hex(mEtNewPsw.getText().toString());
                        userInfo.setUser_password(newPassword);
                        UserInfoStore.saveUserInfo(userInfo);
                        if (AppPrefs.isRememberPassword()) {
                            UserInfoStore.savePassword(newPassword);
                        }
                        hideProgress();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        hideProgress();
                    }
                });
    }
}
