/*
 * Adds a plant. The form is an AddEnergyFragment in energy_info_content. The top save icon asks
 * the fragment for a PlantRequestVO and posts it with addPlant under the logged-in user's id. On
 * success a toast is shown and the screen closes. A back press is offered to the fragment first.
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
import com.sysato.energycc.entity.PlantRequestVO;
import com.sysato.energycc.ui.register.AddEnergyFragment;
import com.sysato.energycc.utils.CommonUtil;

public class AddEnergyActivity extends BaseActivity {
  @BindView(R.id.iv_top_save) ImageView mTopSave;

  private PlantRequestVO plantInfo;
  private AddEnergyFragment energyFragment;

  @Override
  public int getLayoutId() {
    return R.layout.activity_add_energy;
  }

  @Override
  public void initViews() {
    showTopTitle(getString(R.string.kTitleAddEnergy));
    mTopSave.setVisibility(View.VISIBLE);
  }

  @Override
  public void initData() {
    // A form restored with the activity's saved state is kept, not added a second time.
    energyFragment = (AddEnergyFragment) getSupportFragmentManager().findFragmentById(R.id.energy_info_content);
    if (energyFragment == null) {
      energyFragment = AddEnergyFragment.newInstance(plantInfo);
      FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
      tx.add(R.id.energy_info_content, energyFragment);
      // commitAllowingStateLoss lets the add go ahead even if the state was already saved; the
      // cost is that this transaction may not be restored.
      tx.commitAllowingStateLoss();
    }
  }

  @OnClick(R.id.iv_top_save)
  public void clickSave() {
    // Saving does nothing until the form fragment exists.
    if (energyFragment != null) {
      PlantRequestVO requestVO = energyFragment.collectPlantRequest();
      saveEnergy(requestVO);
    }
  }

  private void saveEnergy(PlantRequestVO requestVO) {
    showProgress(getString(R.string.sToast_add_energy));
    // The user id comes from the info stored at login, so this depends on UserInfoStore holding a
    // user.
    RequestManager.getInstance().addPlant(String.valueOf(UserInfoStore.getUserInfo().getUser_id()), requestVO, new RequestCallback() {
      @Override
      public void onSuccess(String response) {
        CommonUtil.showToast(getString(R.string.kToastAddEnergySuccess));
        hideProgress();
        finish();
      }

      @Override
      public void onFailure(String error, String msg) {
        // A failure only hides progress, and the screen stays open so the user can save again.
        hideProgress();
      }
    });
  }


  @Override
  public void onBackPressed() {
    // If the fragment handles the back press itself and returns true, the activity does not close.
    if (energyFragment != null && energyFragment.onBackPressed()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }
}
