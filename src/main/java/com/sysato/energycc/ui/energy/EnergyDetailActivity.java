/*
 * Shows one plant in four tabs: home, monitor, history and trouble. Each tab is a fragment added
 * to one container the first time it is selected and hidden or shown after that. The plant comes
 * from the "energyInfo" extra and is saved and restored under the same key. Plant detail is
 * requested only when the home fragment is first created, and the parsed result is handed to it.
 * The top more icon opens EnergyInfoActivity with the plant id.
 */
package com.sysato.energycc.ui.energy;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.entity.PlantEntity;
import com.sysato.energycc.entity.PlantRequestVO;
import com.sysato.energycc.ui.main.EnergyInfoActivity;
import com.sysato.energycc.widget.TabIndicatorView;

public class EnergyDetailActivity extends BaseActivity {

    @BindView(R.id.iv_top_more)
    ImageView mIvMore;
    @BindView(R.id.energy_detail_tab_home)
    TabIndicatorView mTabHome;
    @BindView(R.id.energy_detail_tab_monitor)
    TabIndicatorView mTabMonitor;
    @BindView(R.id.energy_detail_tab_history)
    TabIndicatorView mTabHistory;
    @BindView(R.id.energy_detail_tab_trouble)
    TabIndicatorView mTabTrouble;

    private HomeFragment mHomeFragment;
    private MonitorFragment mMonitorFragment;
    private HistoryFragment mHistoryFragment;
    /**
     * Each fragment stays null until its tab is first selected; selectTab and hideFragments treat
     * null as not yet added.
     */
    private TroubleFragment mTroubleFragment;

    private PlantEntity mPlant;
    private PlantRequestVO mPlantRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_energy_detail;
    }

    @Override
    public void initViews() {
        // mPlant must be set before selectTab runs, because the fragments are built from it.
        mPlant = (PlantEntity) getIntent().getSerializableExtra("energyInfo");
        showTopTitle(mPlant.getName());
        mIvMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        selectTab(0);
    }

    public void selectTab(int tabIndex) {
        // All four indicators are unchecked, then only the chosen one is checked. An index outside
        // 0 to 3 leaves none checked and every added fragment hidden.
        mTabHome.setTabChecked(false);
        mTabMonitor.setTabChecked(false);
        mTabHistory.setTabChecked(false);
        mTabTrouble.setTabChecked(false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every added fragment is hidden first, then only the chosen one is added or shown, all in
        // the same transaction.
        hideFragments(ft);
        switch (tabIndex) {
            case 0: {
                mTabHome.setTabChecked(true);
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment.newInstance(mPlant);
                    ft.add(R.id.energy_detail_content, mHomeFragment);
                    // The detail request is made only when the home fragment is first created;
                    // later visits show the same fragment with the data it already has.
                    loadPlantData();
                } else {
                    ft.show(mHomeFragment);
                }
                onHomeTabShown();
                break;
            }
            case 1: {
                mTabMonitor.setTabChecked(true);
                if (mMonitorFragment == null) {
                    mMonitorFragment = MonitorFragment.newInstance(mPlant);
                    ft.add(R.id.energy_detail_content, mMonitorFragment);
                } else {
                    ft.show(mMonitorFragment);
                }
                onMonitorTabShown();
                break;
            }
            case 2: {
                mTabHistory.setTabChecked(true);
                if (mHistoryFragment == null) {
                    mHistoryFragment = HistoryFragment.newInstance(mPlant);
                    ft.add(R.id.energy_detail_content, mHistoryFragment);
                } else {
                    ft.show(mHistoryFragment);
                }
                onHistoryTabShown();
                break;
            }
            case 3: {
                mTabTrouble.setTabChecked(true);
                if (mTroubleFragment == null) {
                    mTroubleFragment = new TroubleFragment();
                    ft.add(R.id.energy_detail_content, mTroubleFragment);
                } else {
                    ft.show(mTroubleFragment);
                }
                onTroubleTabShown();
                break;
            }
        }
        // commitAllowingStateLoss lets the commit run even after the state has been saved, at the
        // cost of losing this change if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    private void onHomeTabShown() {

    }

    private void onMonitorTabShown() {

    }

    private void onHistoryTabShown() {

    }

    private void onTroubleTabShown() {

    }

    @OnClick(R.id.energy_detail_tab_home)
    public void clickTabHome() {
        selectTab(0);
    }

    @OnClick(R.id.energy_detail_tab_monitor)
    public void clickTabMonitor() {
        selectTab(1);
    }

    @OnClick(R.id.energy_detail_tab_history)
    public void clickTabHistory() {
        selectTab(2);
    }

    @OnClick(R.id.energy_detail_tab_trouble)
    public void clickTabTrouble() {
        selectTab(3);
    }

    @OnClick(R.id.iv_top_more)
    public void clickEnergyInfo() {
        Bundle bundle = new Bundle();
        // The plant id is sent as a string under "plantId".
        bundle.putString("plantId", String.valueOf(mPlant.getPlant_id()));
        openActivityWithExtras(EnergyInfoActivity.class, bundle);
    }

    public void loadPlantData() {
        showProgress(getString(R.string.kLoadingLoadEnergy));
        RequestManager.getInstance().getPlantDetail(mPlant.getPlant_id(), new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // The response is parsed straight into PlantRequestVO with Gson.
                mPlantRequest = new Gson().fromJson(response, PlantRequestVO.class);
                if (mHomeFragment != null) {
                    // mHomeFragment is set before this request is made, since loadPlantData is
                    // called right after it is created in selectTab.
                    mHomeFragment.setPlantRequest(mPlantRequest);
                    hideProgress();
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                hideProgress();
            }
        });
    }

    private void hideFragments(FragmentTransaction transaction) {
        // hide is called only for fragments already added, so hiding a tab that was never opened
        // cannot fail.
        if (mHomeFragment != null) transaction.hide(mHomeFragment);
        if (mMonitorFragment != null) transaction.hide(mMonitorFragment);
        if (mHistoryFragment != null) transaction.hide(mHistoryFragment);
        if (mTroubleFragment != null) transaction.hide(mTroubleFragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the plant is stored, under the same key as the intent extra, so the restore below
        // reads it back the same way.
        outState.putSerializable("energyInfo", mPlant);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPlant = (PlantEntity) savedInstanceState.getSerializable("energyInfo");
    }

}
