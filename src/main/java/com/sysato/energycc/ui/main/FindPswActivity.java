/*
 * Asks the server to look up an account by user name. When the reply parses into a
 * FindUserInfoEntity, it opens ForgetPswActivity with that entity under "findUserInfo". A progress
 * indicator covers the request and is hidden in both the success and failure callbacks.
 */
package com.sysato.energycc.ui.main;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.entity.FindUserInfoEntity;
import com.sysato.energycc.utils.ViewUtils;

public class FindPswActivity extends BaseActivity {

    @BindView(R.id.find_psw_et_userName)
    EditText mEtUserName;

    private FindUserInfoEntity findUserInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_psw;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleFindPsw));
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.find_psw_btn_confirm)
    public void clickConfirm() {
        // Nothing is sent while the name field is empty, as judged by ViewUtils.hasEmptyField.
        if (!ViewUtils.hasEmptyField(mEtUserName)) {
            showProgress(getString(R.string.kLoadingConfirmUser));
            RequestManager.getInstance().findPassword(mEtUserName.getText().toString(), new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    Gson gson = new Gson();
                    findUserInfo = gson.fromJson(response, FindUserInfoEntity.class);
                    // Gson returns null for an empty response, and then no screen opens.
                    // hideProgress still runs below on every success path.
                    if (findUserInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("findUserInfo", findUserInfo);
                        openActivityWithExtras(ForgetPswActivity.class, bundle);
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
}
