/*
 * First registration step and owner of the shared form state: the static userRequest and
 * plantRequest that the later step activities read and replace. On a fresh start it creates both
 * requests empty along with an empty AddUserFragment, or reopens the fragment with an existing
 * userRequest. Next validates the form and stores the built user request before opening
 * RegisterEnergyActivity. onDestroy clears both statics, and the saved instance state carries them
 * across recreation.
 */
package com.sysato.energycc.ui.register;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.LocationDataLoader;
import com.sysato.energycc.entity.PlantRequestVO;
import com.sysato.energycc.entity.UserRequestVO;

public class RegisterUserActivity extends BaseActivity {

    // Form data shared by the registration steps
    public static UserRequestVO userRequest;
    /**
     * RegisterCollectorActivity finishes at once when userRequest is null, so these stay usable
     * only while this activity is alive.
     */
    public static PlantRequestVO plantRequest;
    private AddUserFragment userFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_user;
    }

    @Override
    public void initViews() {

        showTopTitle(getString(R.string.kRegisterUserInfoTitle));
    }

    @Override
    public void initData() {
        // A form restored with the activity's saved state is kept, not added a second time.
        userFragment = (AddUserFragment) getSupportFragmentManager().findFragmentById(R.id.register_user_content);
        if (null != userFragment) {
            return;
        }
        if (userRequest != null) {
            userFragment = AddUserFragment.newInstance(userRequest);
        } else {
            userFragment = AddUserFragment.newInstance(null);
            userRequest = new UserRequestVO();
            plantRequest = new PlantRequestVO();
        }


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.register_user_content, userFragment);
        ft.commitAllowingStateLoss();
    }

    @OnClick(R.id.register_user_btn_next)
    void onRegisterUserBtnNextClick() {

        if (null == userFragment || !userFragment.hasInvalidInput()) {
            // Replaces the shared request, so RegisterEnergyActivity reads the user name entered
            // here.
            userRequest = userFragment.buildUserRequest();
            openActivityWithExtras(RegisterEnergyActivity.class, null);
        }
    }

    @OnClick(R.id.register_user_btn_cancel)
    void onRegisterUserBtnCancelClick() {

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing here ends the registration data for the later steps that read these fields.
        userRequest = null;
        plantRequest = null;
        LocationDataLoader.getInstance();
        LocationDataLoader.clearStates();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onRestoreInstanceState, which puts the requests
        // back into the statics after recreation.
        outState.putSerializable("userInfo", userRequest);
        outState.putSerializable("energyInfo", plantRequest);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        userRequest = (UserRequestVO) savedInstanceState.getSerializable("userInfo");
        plantRequest = (PlantRequestVO) savedInstanceState.getSerializable("energyInfo");
    }
}
