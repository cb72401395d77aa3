/*
 * Shows a plant form in AddEnergyFragment and saves it either as a change to the plant named by
 * "plantId" or as a new plant. The form starts from the "energy" extra, from a plant fetched with
 * getPlantDetail when only a plant id is given, or empty when there is neither. Saving needs the
 * form's inputs to be complete and a confirmation in a dialog; then the request collected from the
 * form goes to modifyPlant or addPlant. On success the screen closes with RESULT_OK, and the back
 * key goes to the form first.
 */
package com.sysato.energycc.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.PlantRequestVO;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.ui.register.AddEnergyFragment;
import com.sysato.energycc.utils.CommonUtil;

public class EnergyInfoActivity extends BaseActivity {
    @BindView(R.id.iv_top_save)
    ImageView mTopSave;

    /**
     * Seeds the form; loadPlant replaces it with the plant parsed from the server reply.
     */
    private PlantRequestVO plantRequest;
    /**
     * Whether this is empty decides between update and add, even when an "energy" extra was
     * passed.
     */
    private String plantId;
    private UserInfoEntity userInfo;
    private AddEnergyFragment addEnergyFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_energy_info;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleEnergyInfo));
        mTopSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        plantRequest = (PlantRequestVO)getIntent().getSerializableExtra("energy");
        plantId = getIntent().getStringExtra("plantId");
        userInfo = UserInfoStore.getUserInfo();
        // A form restored with the activity's saved state is kept, not loaded and added again.
        addEnergyFragment = (AddEnergyFragment) getSupportFragmentManager().findFragmentById(R.id.energy_info_content);
        if (null != addEnergyFragment) {
            return;
        }
        // without a passed plant, load it by id if one is given
        if (null == plantRequest) {
            if (!TextUtils.isEmpty(plantId)) {
                loadPlant();
            } else {
                showFragment();
            }
        } else {
            showFragment();
        }
    }

    @OnClick(R.id.iv_top_save)
    public void clickSave() {
        // addEnergyFragment stays null until showFragment runs or initData finds a restored form.
        // After loadPlant, that only happens on success, so saving does nothing while loading or
        // after a failed load.
        if (null != addEnergyFragment && !addEnergyFragment.hasMissingInput()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.kPromot)
                    .content(R.string.kIsSave)
                    .positiveText(getString(R.string.kConfirm))
                    .negativeText(getString(R.string.kCancel))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (null != addEnergyFragment) {
                                // Only plantId decides this: an "energy" extra without a "plantId"
                                // extra still ends in addPlant.
                                if (!TextUtils.isEmpty(plantId)) {
                                    updatePlant(addEnergyFragment.collectPlantRequest());
                                } else {
                                    addPlant(addEnergyFragment.collectPlantRequest());
                                }
                            }
                        }
                    })
                    .show();
        }
    }

    private void updatePlant(PlantRequestVO plantRequestVO) {
        showProgress(getString(R.string.kLoadingModify));
        RequestManager.getInstance().modifyPlant(plantRequestVO, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                CommonUtil.showToast(getString(R.string.kToastModifySuccess));
                hideProgress();

                Intent intent = new Intent();
                // The intent carries no data; the caller only learns the result code.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                hideProgress();
            }
        });
    }

    private void addPlant(PlantRequestVO plantRequestVO) {
        showProgress(getString(R.string.kLoadingAdd));
        // The user id is taken from the collected request and sent as a string alongside it.
        RequestManager.getInstance().addPlant(String.valueOf(plantRequestVO.getUser_id()), plantRequestVO, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                CommonUtil.showToast(getString(R.string.kToastAddSuccess));
                hideProgress();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                hideProgress();
            }
        });
    }

    private void showFragment() {
        // plantRequest is null when neither extra was given, which yields an empty form.
        addEnergyFragment = AddEnergyFragment.newInstance(plantRequest);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.energy_info_content, addEnergyFragment);
        // This also runs from loadPlant's asynchronous reply, which may come after state is saved,
        // where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    public void loadPlant() {
        showProgress(getString(R.string.kLoadingLoadEnergy));
        RequestManager.getInstance().getPlantDetail(plantId, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The whole reply is parsed as one plant.
                plantRequest = gson.fromJson(result, PlantRequestVO.class);
                showFragment();
                hideProgress();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // The form is never created on failure, so save does nothing and back closes the
                // screen directly.
                hideProgress();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (null != addEnergyFragment) {
            // The activity closes only when the form's onBackPressed returns false.
            if (!addEnergyFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved: on recreation plantRequest and plantId are read from the intent
        // again and the restored form is reused.
        super.onSaveInstanceState(outState);
    }
}
