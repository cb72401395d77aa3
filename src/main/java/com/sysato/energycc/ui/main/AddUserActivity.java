/*
 * Creates a user, or edits one when the intent carries an AgencyUserEntity under "userInfo". In
 * edit mode that entity's fields are copied into a UserRequestVO that prefills the AddUserFragment
 * form. Save checks the form, then calls addUser under the logged-in user's id or, in edit mode,
 * modifyUser. Success closes the screen. editingUser is kept in saved state so the mode holds
 * after recreation.
 */
package com.sysato.energycc.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.AgencyUserEntity;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.entity.UserRequestVO;
import com.sysato.energycc.ui.register.AddUserFragment;
import com.sysato.energycc.utils.CommonUtil;

public class AddUserActivity extends BaseActivity {

  @BindView(R.id.iv_top_save) ImageView mIvSave;

  private AddUserFragment userFragment;
  private UserInfoEntity currentUser;
  private AgencyUserEntity editingUser;

  @Override
  public int getLayoutId() {
    return R.layout.activity_add_user;
  }

  @Override
  public void initViews() {
    showTopTitle(getString(R.string.kTitleUserInfo));
    mIvSave.setVisibility(View.VISIBLE);
  }

  @Override
  public void initData() {
    // The logged-in user, whose id is sent with addUser.
    currentUser = UserInfoStore.getUserInfo();
    editingUser = (AgencyUserEntity) getIntent().getSerializableExtra("userInfo");
    // recreated: the form restored with the activity is the one kept
    userFragment = (AddUserFragment) getSupportFragmentManager().findFragmentById(R.id.add_user_fl_content);
    // editingUser is already read above, so an early return after recreation still knows whether
    // this is an edit.
    if (userFragment != null) return;
    UserRequestVO requestVO = null;
    if (editingUser != null) {
      requestVO = new UserRequestVO();
      // The entity's numeric id is turned into the string the request type holds.
      requestVO.setUser_id(String.valueOf(editingUser.getUser_id()));
      requestVO.setLogin_name(editingUser.getLogin_name());
      requestVO.setUser_tel(editingUser.getUser_tel());
      requestVO.setUser_name(editingUser.getUser_name());
      requestVO.setUser_email(editingUser.getUser_email());
      requestVO.setAgency_id(editingUser.getAgency_id());
    }
    userFragment = AddUserFragment.newInstance(requestVO);
    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
    tx.add(R.id.add_user_fl_content, userFragment);
    tx.commitAllowingStateLoss();
  }

  @OnClick(R.id.iv_top_save)
  public void clickSave() {
    // If the fragment reports invalid input, nothing is sent.
    if (userFragment != null && userFragment.hasInvalidInput()) return;
    // The mode depends only on whether an entity to edit was passed in: null means add, anything
    // else means modify.
    if (editingUser == null) {
      showProgress(getString(R.string.kLoadingAddUser));
      RequestManager.getInstance().addUser(String.valueOf(currentUser.getUser_id()), userFragment.buildUserRequest(), new RequestCallback() {
        @Override
        public void onSuccess(String response) {
          CommonUtil.showToast(getString(R.string.sToastAddUserSuccess));
          hideProgress();
          finish();
        }

        @Override
        public void onFailure(String error, String msg) {
          hideProgress();
        }
      });
    } else {
      showProgress(getString(R.string.kLoadingModifyUser));
      UserRequestVO requestVO = userFragment.buildUserRequest();
      // modifyUser takes a UserInfoEntity, so each form field is copied over one by one, including
      // the password and user type entered.
      UserInfoEntity entity = new UserInfoEntity();
      entity.setUser_id(requestVO.getUser_id());
      entity.setUser_name(requestVO.getUser_name());
      entity.setLogin_name(requestVO.getLogin_name());
      entity.setUser_email(requestVO.getUser_email());
      entity.setUser_password(requestVO.getUser_password());
      entity.setUser_tel(requestVO.getUser_tel());
      entity.setAgency_id(requestVO.getAgency_id());
      entity.setUser_type(requestVO.getUser_type());
      RequestManager.getInstance().modifyUser(entity, new RequestCallback() {
        @Override
        public void onSuccess(String response) {
          CommonUtil.showToast(getString(R.string.sToastModifyUserSuccess));
          hideProgress();
          finish();
        }

        @Override
        public void onFailure(String error, String msg) {
          hideProgress();
        }
      });
    }

  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores the edited user so that a recreated screen stays in edit mode.
    outState.putSerializable("userInfo", editingUser);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    editingUser = (AgencyUserEntity) savedInstanceState.getSerializable("userInfo");
  }
}
