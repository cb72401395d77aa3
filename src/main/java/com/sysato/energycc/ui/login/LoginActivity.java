/*
 * Runs the login screen. initData fills in the user name from UserInfoStore and, when the
 * remember-password or auto-login preference is set, the stored password. With auto-login set it
 * calls clickLogin straight away, unless the intent's "type" extra is 1. clickLogin sends the name
 * and an MD5 hex password through RequestManager.login. On success it stores the parsed user info
 * and both checkbox choices, opens MainActivity and finishes. The savedPassword field is shared by
 * every step and always holds the hashed form of the password, so a stored value can be sent again
 * without hashing it twice.
 */
package com.sysato.energycc.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.AppPrefs;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.ui.main.FindPswActivity;
import com.sysato.energycc.ui.main.MainActivity;
import com.sysato.energycc.ui.register.RegisterUserActivity;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.utils.ViewUtils;

public class LoginActivity extends BaseActivity {

  @BindView(R.id.login_et_userName) EditText mEtUserName;
  @BindView(R.id.login_et_password) EditText mEtPassword;
  @BindView(R.id.login_iv_rememberPsw) ImageView mIvRememberPsw;
  @BindView(R.id.login_iv_autoLogin) ImageView mIvAutoLogin;

  private boolean rememberPsw;
  private boolean autoLogin;
  /**
   * Hashed password that will be sent, either loaded from UserInfoStore or computed in clickLogin;
   * an empty value means nothing is prefilled.
   */
  private String savedPassword = "";
  /**
   * Value of the intent's "type" extra. A value of 1 fills the fields but skips the automatic
   * login. It is written to and read from saved instance state.
   */
  private int loginType = 0;

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public void initViews() {
    mEtPassword.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A prefilled field shows the stored hash, not what the user typed. Clearing the field and
        // savedPassword together makes the next password entered count as plain text, so
        // clickLogin hashes it.
        if (!TextUtils.isEmpty(savedPassword)) {
          mEtPassword.setText("");
          savedPassword = "";
        }
      }
    });
  }

  @Override
  public void initData() {
    loginType = getIntent().getIntExtra("type", 0);
    mEtUserName.setText(UserInfoStore.getUserName());
    if (AppPrefs.isRememberPassword()) {
      savedPassword = UserInfoStore.getPassword();
      mEtPassword.setText(savedPassword);
      rememberPsw = true;
      mIvRememberPsw.setImageResource(R.mipmap.ic_check_ok);
    }
    // Auto-login implies remember-password, so both checkboxes are set here. This repeats the
    // block above, with the same values.
    if (AppPrefs.isAutoLogin()) {
      savedPassword = UserInfoStore.getPassword();
      mEtPassword.setText(savedPassword);
      rememberPsw = true;
      mIvRememberPsw.setImageResource(R.mipmap.ic_check_ok);
      autoLogin = true;
      mIvAutoLogin.setImageResource(R.mipmap.ic_check_ok);
      // For example, type 1 leaves the stored credentials on screen and waits for a tap; any other
      // value, including the default 0, logs in immediately.
      if (1 != loginType) {
        clickLogin();
      }
    }
  }

  @OnClick(R.id.login_btn_login)
  public void clickLogin() {
    if (ViewUtils.hasEmptyField(mEtUserName, mEtPassword)) return;
    // If the field still equals savedPassword, the user kept the stored hash, so it is sent
    // unchanged. Any edit makes the text differ, and it is hashed with md5Hex before sending.
    if (TextUtils.isEmpty(savedPassword) || !savedPassword.equals(mEtPassword.getText().toString())) {
      savedPassword = CommonUtil.md5Hex(mEtPassword.getText().toString());
    }
    showProgress(getString(R.string.kLoadingLogin));
    // Captured in a local so the callback uses the exact value sent, even if savedPassword changes
    // later.
    String password = savedPassword;
    RequestManager.getInstance()
            .login(mEtUserName.getText().toString(), password, new RequestCallback() {
              @Override
              public void onSuccess(String response) {
                CommonUtil.showToast(getString(R.string.kToadtLoginSuccess));
                UserInfoEntity userInfo = new Gson().fromJson(response, UserInfoEntity.class);
                // When parsing yields null, the name and password are not set, but saveUserInfo
                // still receives the null.
                if (userInfo != null) {
                  userInfo.setLogin_name(mEtUserName.getText().toString());
                  userInfo.setUser_password(password);
                }
                UserInfoStore.saveUserInfo(userInfo);
                // 进入主页面
                openActivityWithFade(MainActivity.class);
                // With remember-password off, the user name is still saved but the stored password
                // is blanked.
                if (rememberPsw) {
                  AppPrefs.setRememberPassword(true);
                  UserInfoStore.saveUserName(mEtUserName.getText().toString());
                  UserInfoStore.savePassword(savedPassword);
                } else {
                  AppPrefs.setRememberPassword(false);
                  UserInfoStore.saveUserName(mEtUserName.getText().toString());
                  UserInfoStore.savePassword("");
                }
                // This runs after the remember block, so auto-login wins. With remember off and
                // auto-login on, the remember flag is set false and then true, and the hash is
                // saved again.
                if (autoLogin) {
                  AppPrefs.setAutoLogin(true);
                  AppPrefs.setRememberPassword(true);
                  UserInfoStore.saveUserName(mEtUserName.getText().toString());
                  UserInfoStore.savePassword(savedPassword);
                } else {
                  AppPrefs.setAutoLogin(false);
                }
                // Finishing after starting MainActivity takes the login screen off the back stack.
                finish();
                hideProgress();
              }

              @Override
              public void onFailure(String error, String msg) {
                // A failure only clears the progress indicator; the fields and the savedPassword
                // hash are left as they are for a retry.
                hideProgress();
              }
            });
  }

  @OnClick(R.id.login_ll_rememberPsw)
  public void clickRememberPsw() {
    // The choice changes only the field and its icon. It is written to AppPrefs only after a
    // successful login.
    rememberPsw = !rememberPsw;
    if (rememberPsw) {
      mIvRememberPsw.setImageResource(R.mipmap.ic_check_ok);
    } else {
      mIvRememberPsw.setImageResource(R.mipmap.ic_check_no);
    }
  }

  @OnClick(R.id.login_ll_autoLogin)
  public void clickAutoLogin() {
    autoLogin = !autoLogin;
    if (autoLogin) {
      mIvAutoLogin.setImageResource(R.mipmap.ic_check_ok);
    } else {
      mIvAutoLogin.setImageResource(R.mipmap.ic_check_no);
    }
  }

  @OnClick(R.id.login_tv_register)
  public void clickRegister() {
    openActivityWithExtras(RegisterUserActivity.class, null);
  }

  @OnClick(R.id.login_tv_forgerPsw)
  public void clickForgerPsw() {
    openActivity(FindPswActivity.class);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("type", loginType);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    loginType = savedInstanceState.getInt("type", 0);
  }

}
