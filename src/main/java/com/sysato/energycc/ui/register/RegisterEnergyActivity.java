/*
 * Second registration step, hosting AddEnergyFragment for the plant data. It shares state through
 * RegisterUserActivity's static requests: it starts from the static plantRequest, stamps it with
 * the user name, and writes the fragment's collected values back before leaving by Previous or
 * Next. Next validates the form before opening CollectorListActivity, Previous saves without
 * validating, and Cancel finishes without saving.
 */
package com.sysato.energycc.ui.register;

import photo.picker.core.ActivityLifecycleCleaner;

import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.entity.PlantRequestVO;

/**
 *
 * Activity that adds an energy.
 *
 */
public class RegisterEnergyActivity extends BaseActivity {

    private AddEnergyFragment energyFragment;

    private PlantRequestVO plantRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_energy;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kRegisterEnergyTitle));
    }

    @Override
    public void initData() {
        if (RegisterUserActivity.userRequest != null && RegisterUserActivity.plantRequest != null) {
            plantRequest = RegisterUserActivity.plantRequest;
            // plantRequest refers to the same object as the static field, so the user name is set
            // on the shared request too. If either static is null, plantRequest stays null and the
            // fragment is created with null.
            plantRequest.setUser_name(RegisterUserActivity.userRequest.getUser_name());
        }
        // A form restored with the activity's saved state is kept, not added a second time.
        energyFragment = (AddEnergyFragment) getSupportFragmentManager().findFragmentById(R.id.register_energy_content);
        if (null != energyFragment) {
            return;
        }
        energyFragment = AddEnergyFragment.newInstance(plantRequest);


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.register_energy_content, energyFragment);
        ft.commitAllowingStateLoss();
    }

    @OnClick(R.id.register_energy_btn_previous_step)
    public void clickPreviousStep() {

        // Saving before finishing keeps the entered values in the static request, where a later
        // RegisterEnergyActivity reads them again.
        saveFormData();
        finish();
    }

    @OnClick(R.id.register_energy_btn_next_step)
    public void clickNextStep() {

        if (null == energyFragment || !energyFragment.hasMissingInput()) {
            saveFormData();
            openActivityWithExtras(CollectorListActivity.class, null);
        }
    }

    private void saveFormData() {

        if (energyFragment != null) {
            plantRequest = energyFragment.collectPlantRequest();
            RegisterUserActivity.plantRequest = plantRequest;

        }
    }

    @OnClick(R.id.register_energy_btn_cancel)
    public void clickCancel() {

        finish();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first; the activity closes only when the fragment is
        // absent or returns false.
        if (energyFragment == null || !energyFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityLifecycleCleaner.clearConfiguration(this);
        super.onDestroy();
    }
}
