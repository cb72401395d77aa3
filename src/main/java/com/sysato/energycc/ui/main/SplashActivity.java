/*
 * Shows the splash layout for three seconds. It then opens GuideActivity when AppPrefs reports a
 * version change, otherwise LoginActivity, and finishes itself.
 */
package com.sysato.energycc.ui.main;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.AppPrefs;
import com.sysato.energycc.ui.login.LoginActivity;

public class SplashActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // The wait runs on a new thread, so the UI thread stays free during the 3000 ms sleep;
        // jumpToLogin then runs on that new thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short; the jump still happens.
                    e.printStackTrace();
                }
                jumpToLogin();
            }
        }.start();
    }

    private void jumpToLogin() {
        if (AppPrefs.isVersionChanged()){
            openActivity(GuideActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish();
    }
}
