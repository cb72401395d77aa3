/*
 * Holds the user-details step of registration. newInstance packs a UserRequestVO into the
 * arguments, onCreate unpacks it, and initData copies its values into the seven text fields.
 * hasInvalidInput reports whether the fields pass validation, and buildUserRequest copies the
 * edited text back. The same UserRequestVO instance is kept and updated, so fields this screen
 * does not show survive the round trip.
 */
package com.sysato.energycc.ui.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseFragment;
import com.sysato.energycc.entity.UserRequestVO;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.utils.ViewUtils;
import com.sysato.energycc.utils.utilcode.RegexUtils;

public class AddUserFragment extends BaseFragment {

  public static AddUserFragment newInstance(UserRequestVO userVO) {
    AddUserFragment fragment = new AddUserFragment();
    Bundle args = new Bundle();
    // Serialized under arg_user_info, the key onCreate reads back. A null userVO leaves
    // userRequest null until initData or buildUserRequest creates one.
    args.putSerializable("arg_user_info", userVO);
    fragment.setArguments(args);
    return fragment;
  }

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

  private UserRequestVO userRequest;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      userRequest = (UserRequestVO) getArguments().getSerializable("arg_user_info");
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_add_user;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData() {
    if (userRequest != null) {
      ViewUtils.setTextOrEmpty(mEtUserName, userRequest.getLogin_name());
      ViewUtils.setTextOrEmpty(mEtName, userRequest.getUser_name());
      ViewUtils.setTextOrEmpty(mEtMobile, userRequest.getUser_tel());
      ViewUtils.setTextOrEmpty(mEtPassword, userRequest.getUser_password());
      // The confirm field is filled with the stored password, so a returning user passes the match
      // check without retyping.
      ViewUtils.setTextOrEmpty(mEtConfirmPsw, userRequest.getUser_password());
      ViewUtils.setTextOrEmpty(mEtEmail, userRequest.getUser_email());
      ViewUtils.setTextOrEmpty(mEtAgencyNum, userRequest.getAgency_id());
      // Locks the login name once one is filled in, so a name brought back from an earlier pass
      // cannot be changed. An empty name stays editable.
      if (!TextUtils.isEmpty(mEtUserName.getText().toString())) {
        mEtUserName.setEnabled(false);
      } else {
        mEtUserName.setEnabled(true);
      }
    } else {
      userRequest = new UserRequestVO();
    }
  }

  /**
   * Returns true when a required field is empty or an input is invalid.
   */
  public boolean hasInvalidInput() {
    if (ViewUtils.hasEmptyField(mEtUserName, mEtName, mEtMobile,
        mEtPassword, mEtConfirmPsw, mEtAgencyNum)) {
      return true;
    } else if (!RegexUtils.isMobile(mEtMobile.getText().toString())) {
      CommonUtil.showToast(getString(R.string.sToastMobileError));
      return true;
    } else if (mEtPassword.getText().toString().length() < 6) {
      CommonUtil.showToast(getString(R.string.sToastPassword));
      return true;
    } else if (!mEtPassword.getText().toString().equals(mEtConfirmPsw.getText().toString())) {
      CommonUtil.showToast(getString(R.string.sToastPasswordConfirm));
      return true;
    } else if (!mEtEmail.getText().toString().isEmpty()
        && !RegexUtils.isEmail(mEtEmail.getText().toString())) {
      CommonUtil.showToast(getString(R.string.sToastEmailError));
      return true;
    }
    return false;
  }

  /**
   * Overwrites the shown fields on the kept request and returns that same object. user_type is
   * always set to 0 and the confirm field is not stored. Nothing is validated here.
   */
  public UserRequestVO buildUserRequest() {
    if (userRequest == null) {
      userRequest = new UserRequestVO();
    }
    userRequest.setLogin_name(mEtUserName.getText().toString());
    userRequest.setUser_name(mEtName.getText().toString());
    userRequest.setUser_tel(mEtMobile.getText().toString());
    userRequest.setUser_password(mEtPassword.getText().toString());
    userRequest.setUser_email(mEtEmail.getText().toString());
    userRequest.setUser_type("0");
    userRequest.setAgency_id(mEtAgencyNum.getText().toString());
    return userRequest;
  }

}
