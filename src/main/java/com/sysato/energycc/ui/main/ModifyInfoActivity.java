/*
 * Edits one field of the user profile, chosen by the "flag" extra: name, mobile, email or agency.
 * initViews reads the flag and the serialized UserInfoEntity from the intent, then sets the title,
 * label, hint and input rules for that field. clickConfirm checks the input, writes it into the
 * entity and sends it through RequestManager.modifyUser. On success it stores the entity in
 * UserInfoStore and closes the screen. The flag and the entity are also saved and restored with
 * the instance state.
 */
package com.sysato.energycc.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.utils.ViewUtils;
import com.sysato.energycc.utils.utilcode.RegexUtils;

public class ModifyInfoActivity extends BaseActivity {

    @BindView(R.id.modify_tv_label) TextView mTvLabel;
    @BindView(R.id.modify_et_value) EditText mEtValue;

    /**
     * initViews replaces this value with the intent's flag, which is null when the extra is
     * absent.
     */
    private String fieldType = "name";
    private UserInfoEntity userInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_info;
    }

    @Override
    public void initViews() {

        Intent intent = getIntent();
        fieldType = intent.getStringExtra("flag");
        // userInfo is dereferenced in every branch below, so the caller must pass a "userInfo"
        // extra.
        userInfo = (UserInfoEntity) intent.getSerializableExtra("userInfo");

        if ("name".equals(fieldType)) {
            showTopTitle(getString(R.string.kRegisterName));
            ViewUtils.setTextOrEmpty(mEtValue, userInfo.getUser_name());
            mTvLabel.setText(getString(R.string.kRegisterName));
            mEtValue.setHint(getString(R.string.kRegisterNamePlacehoder));
            mEtValue.setContentDescription(getString(R.string.kRegisterName));
        } else if ("mobile".equals(fieldType)) {
            showTopTitle(getString(R.string.kRegisterPhone));
            ViewUtils.setTextOrEmpty(mEtValue, userInfo.getUser_tel());
            mTvLabel.setText(getString(R.string.kRegisterPhone));
            mEtValue.setHint(getString(R.string.kRegisterPhonePlacehoder));
            mEtValue.setContentDescription(getString(R.string.kRegisterPhone));
            // Mobile input is limited to digits and at most 11 characters. The number is still
            // checked with RegexUtils.isMobile on confirm.
            mEtValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEtValue.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
        } else if ("email".equals(fieldType)) {
            showTopTitle(getString(R.string.kRegisterEmail));
            ViewUtils.setTextOrEmpty(mEtValue, userInfo.getUser_email());
            mTvLabel.setText(getString(R.string.kRegisterEmail));
            mEtValue.setHint(getString(R.string.kRegisterEmailPlacehoder));
            mEtValue.setContentDescription(getString(R.string.kRegisterEmail));
            mEtValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if ("agency".equals(fieldType)) {
            showTopTitle(getString(R.string.kYourAgencyName));
            ViewUtils.setTextOrEmpty(mEtValue, userInfo.getAgency_id());
            mTvLabel.setText(getString(R.string.kYourAgencyName));
            mEtValue.setHint(getString(R.string.kAgencyNumPlacehoder));
            mEtValue.setContentDescription(getString(R.string.kYourAgencyName));

        } else {
            showTopTitle(getString(R.string.kRegisterName));
            ViewUtils.setTextOrEmpty(mEtValue, userInfo.getUser_name());
            mTvLabel.setText(getString(R.string.kRegisterName));
            mEtValue.setHint(getString(R.string.kRegisterNamePlacehoder));
            mEtValue.setContentDescription(getString(R.string.kRegisterName));
        }
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.modify_btn_confirm)
    public void clickConfirm() {
        // Stops when hasEmptyField returns true. In that case nothing is changed and nothing is
        // sent.
        if (ViewUtils.hasEmptyField(mEtValue)) {
            return;
        }

        // The new value is written into userInfo before the request. After a failure, the
        // in-memory entity therefore holds the edit while UserInfoStore still has the old data.
        if ("name".equals(fieldType)) {
            userInfo.setUser_name(mEtValue.getText().toString());
        } else if ("mobile".equals(fieldType)) {
            // An invalid mobile number returns with no message, whereas the email branch below
            // shows a toast.
            if (!RegexUtils.isMobile(mEtValue.getText().toString())) return;
            userInfo.setUser_tel(mEtValue.getText().toString());
        } else if ("email".equals(fieldType)) {
            if (!RegexUtils.isEmail(mEtValue.getText().toString())) {
                CommonUtil.showToast(getString(R.string.sToastEmailError)); return;
            }

            userInfo.setUser_email(mEtValue.getText().toString());
        } else if ("agency".equals(fieldType)) {
            userInfo.setAgency_id(mEtValue.getText().toString());
        }

        // 修改用户信息接口

        showProgress(getString(R.string.kLoadingModify));

        // On success the toast, the save and finish run in that order. On failure only the
        // progress dialog is hidden, and the screen stays open for another try.
        RequestManager.getInstance().modifyUser(userInfo, new RequestCallback() {
            @Override
            public void onSuccess(String msg) {
                CommonUtil.showToast(getString(R.string.kToastModifySuccess));
                UserInfoStore.saveUserInfo(userInfo);
                hideProgress();
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                hideProgress();
            }
        });

    }

    /**
     * Saves the flag and the entity, including any value clickConfirm has already written, so a
     * recreated activity edits the same field.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("flag",fieldType);
        outState.putSerializable("userInfo", userInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Replaces what initViews read from the intent with the saved values.
        fieldType =  savedInstanceState.getString("flag");
        userInfo =  (UserInfoEntity) savedInstanceState.getSerializable("userInfo");
    }
}
