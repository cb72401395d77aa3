/*
 * Hosts five tabs, each showing one fragment in main_content. selectTab is the single path for
 * switching: tab clicks and initViews call it with positions 0 to 4. It unchecks all tab
 * indicators and hides every fragment created so far. It then checks the chosen tab and either
 * creates and adds that tab's fragment on first use, or shows the existing one and runs its
 * onXShown hook. The Back key goes through exit, which needs two presses within two seconds to
 * close the activity.
 */
package com.sysato.energycc.ui.main;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.UpdateChecker;
import com.sysato.energycc.ui.home.index.IndexFragment;
import com.sysato.energycc.ui.home.map.MapFragment;
import com.sysato.energycc.ui.home.mine.MineFragment;
import com.sysato.energycc.ui.home.power.PowerFragment;
import com.sysato.energycc.ui.home.run.RunFragment;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.widget.TabIndicatorView;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tab_index) TabIndicatorView mTabIndex;
    @BindView(R.id.main_tab_power) TabIndicatorView mTabPower;
    @BindView(R.id.main_tab_map) TabIndicatorView mTabMap;
    @BindView(R.id.main_tab_run) TabIndicatorView mTabRun;
    @BindView(R.id.main_tab_mine) TabIndicatorView mTabMine;

    /**
     * Each fragment field stays null until its tab is first selected. hideAllFragments and
     * onMineShown rely on null meaning the fragment has not been added yet.
     */
    private IndexFragment indexFragment;
    private PowerFragment powerFragment;
    private MapFragment mapFragment;
    private RunFragment runFragment;
    private MineFragment mineFragment;


    /**
     * Time in milliseconds of the last Back press that showed the exit toast. The starting value
     * of 0 makes the first press always show it.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // Selecting tab 0 here creates IndexFragment, so the Index tab is the one that appears
        // first.
        selectTab(0);
    }

    @Override
    public void initData() {
        // 配置MainActivity全局默认透明底
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        UpdateChecker.checkUpdate(this, false);
    }


    /**
     * Positions outside 0 to 4 match no case. The transaction then only hides fragments, and every
     * tab is left unchecked.
     */
    public void selectTab(int position) {
        mTabIndex.setTabChecked(false);
        mTabPower.setTabChecked(false);
        mTabMap.setTabChecked(false);
        mTabRun.setTabChecked(false);
        mTabMine.setTabChecked(false);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Hiding everything first means only one fragment is visible after the commit, whatever
        // was shown before.
        hideAllFragments(fragmentTransaction);

        switch (position) {
            case 0:
                mTabIndex.setTabChecked(true);
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    fragmentTransaction.add(R.id.main_content, indexFragment);
                } else {
                    fragmentTransaction.show(indexFragment);
                    // The hook runs only on a repeat selection; a newly added fragment gets no
                    // hook call.
                    onIndexShown();
                }
                break;
            case 1:
                mTabPower.setTabChecked(true);
                if (powerFragment == null) {
                    powerFragment = new PowerFragment();
                    fragmentTransaction.add(R.id.main_content, powerFragment);
                } else {
                    fragmentTransaction.show(powerFragment);
                    onPowerShown();
                }
                break;
            case 2:
                mTabMap.setTabChecked(true);
                if (mapFragment == null) {
                    mapFragment = new MapFragment();
                    fragmentTransaction.add(R.id.main_content, mapFragment);
                } else {
                    fragmentTransaction.show(mapFragment);
                    onMapShown();
                }
                break;
            case 3:
                mTabRun.setTabChecked(true);
                if (runFragment == null) {
                    runFragment = new RunFragment();
                    fragmentTransaction.add(R.id.main_content, runFragment);
                } else {
                    fragmentTransaction.show(runFragment);
                    onRunShown();
                }
                break;
            case 4:
                mTabMine.setTabChecked(true);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.main_content, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                    onMineShown();
                }
                break;

        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void onIndexShown() {

    }

    private void onPowerShown() {
    }

    private void onMapShown() {
    }

    private void onRunShown() {
    }

    /**
     * Only this hook does any work. It asks MineFragment to refresh its cache size each time the
     * tab is shown again.
     */
    private void onMineShown() {
        if (mineFragment != null) {
            mineFragment.refreshCacheSize();
        }
    }


    @OnClick(R.id.main_tab_index)
    public void clickTabIndex() {
        selectTab(0);
    }

    @OnClick(R.id.main_tab_power)
    public void clickTabPower() {
        selectTab(1);
    }

    @OnClick(R.id.main_tab_map)
    public void clickTabMap() {
        selectTab(2);
    }

    @OnClick(R.id.main_tab_run)
    public void clickTabRun() {
        selectTab(3);
    }

    @OnClick(R.id.main_tab_mine)
    public void clickTabMine() {
        selectTab(4);
    }


    /**
     * Adds hide operations to the caller's transaction; nothing is hidden until that transaction
     * commits.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (indexFragment != null) {
            fragmentTransaction.hide(indexFragment);
        }

        if (powerFragment != null) {
            fragmentTransaction.hide(powerFragment);
        }

        if (mapFragment != null) {
            fragmentTransaction.hide(mapFragment);
        }

        if (runFragment != null) {
            fragmentTransaction.hide(runFragment);
        }

        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    // Skips the default state saving
    @Override
    protected void onSaveInstanceState(Bundle outState) {}

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back's key-down event is consumed here. Every other event, including Back's key-up,
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: a press at t=10000 shows the toast and records 10000. Another press at 11500 is
        // 1500 ms later, which is not over 2000, so the activity finishes. A press at 12500
        // instead would show the toast again and restart the window.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            CommonUtil.showToast(getString(R.string.kSureExit));
            lastBackPressTime = System.currentTimeMillis(); } else {
            finish(); }
    }

}
