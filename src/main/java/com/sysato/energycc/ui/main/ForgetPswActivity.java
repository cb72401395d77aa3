/*
 * Shows two recovery choices for an account found earlier. Both open ResetPswActivity with the
 * same FindUserInfoEntity and a findType telling which channel was picked. The entity arrives in
 * the intent and is also saved in instance state so it survives recreation.
 */
package com.sysato.energycc.ui.main;

import android.os.Bundle;

import butterknife.OnClick;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.entity.FindUserInfoEntity;

public class ForgetPswActivity extends BaseActivity {

    private FindUserInfoEntity findUserInfo;

    /**
     * Values sent as "findType": 100 for the mobile choice, 101 for email.
     */
    public static int findTypeMobile = 100;

    public static int findTypeEmail = 101;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleFindPsw));
    }

    @Override
    public void initData() {
        findUserInfo = (FindUserInfoEntity) getIntent().getSerializableExtra("findUserInfo");
    }

    @OnClick(R.id.forget_psw_ll_mobile)
    public void cliclMobile() {
        Bundle bundle = new Bundle();
        bundle.putInt("findType", findTypeMobile);
        bundle.putSerializable("findUserInfo", findUserInfo);
        openActivityWithExtras(ResetPswActivity.class, bundle);
    }

    @OnClick(R.id.forget_psw_ll_email)
    public void clickEmail() {
        Bundle bundle = new Bundle();
        bundle.putInt("findType", findTypeEmail);
        bundle.putSerializable("findUserInfo", findUserInfo);
        openActivityWithExtras(ResetPswActivity.class, bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under "userInfo", the key onRestoreInstanceState reads, which differs from the
        // intent extra name "findUserInfo".
        outState.putSerializable("userInfo", findUserInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);

        // Android calls this after onStart, and only when recreating from saved state. On
        // recreation the saved entity therefore replaces whatever initData read from the intent.
        findUserInfo = (FindUserInfoEntity) state.getSerializable("userInfo");

    }

}
