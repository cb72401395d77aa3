/*
 * Fragment with seven bound text fields for the user's account and contact details. It inflates
 * the same layout as RegisterUserActivity and neither reads nor fills any of the fields itself.
 */
package com.sysato.energycc.ui.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseFragment;

public class RegisterUserFragment extends BaseFragment {

    /**
     * Filled by RegisterUserFragment_ViewBinding from the inflated view and set back to null when
     * it unbinds.
     */
    @BindView(R.id.register_user_et_userName)
    EditText mEtUserName;
    @BindView(R.id.register_user_et_name)
    EditText mEtName;
    @BindView(R.id.register_user_et_mobile)
    EditText mEtMobile;
    @BindView(R.id.register_user_et_password)
    EditText mEtPassword;
    @BindView(R.id.register_user_et_confirmPsw)
    EditText mEtConfirmPsw;
    @BindView(R.id.register_user_et_email)
    EditText mEtEmail;
    @BindView(R.id.register_user_et_agencyNum)
    EditText mEtAgencyNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the view;
        // getLayoutId below names the same layout.
        return inflater.inflate(R.layout.activity_register_user, container, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_user;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

}
