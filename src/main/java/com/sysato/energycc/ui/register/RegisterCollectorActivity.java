package com.sysato.energycc.ui.register;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.entity.LoggerRequestVO;

/**
 *
 * Activity that adds a collector.
 *
 */
public class RegisterCollectorActivity extends BaseActivity {

    private AddCollectorFragment collectorFragment;

    private LoggerRequestVO collector;

    @BindView(R.id.iv_top_save)
    public ImageView mIvSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_collector;
    }

    @Override
    public void initViews() {

        showTopTitle(getString(R.string.sRegisterCollectorTitle));
        mIvSave.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        // The registration steps share static form data in RegisterUserActivity. Without the user
        // request, which is created there and cleared when that activity is destroyed, this screen
        // closes at once.
        if (RegisterUserActivity.userRequest == null) {
            finish();
            return;
        }
        collector = (LoggerRequestVO) getIntent().getSerializableExtra("collector");
        // A form restored with the activity's saved state is kept, not added a second time.
        collectorFragment = (AddCollectorFragment) getSupportFragmentManager().findFragmentById(R.id.register_collector_content);
        if (null != collectorFragment) {
            return;
        }
        collectorFragment = AddCollectorFragment.newInstance(collector, RegisterUserActivity.plantRequest.getName());

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.register_collector_content, collectorFragment);
        // commitAllowingStateLoss lets the add go through even after state was saved; one committed
        // that late is lost if the activity is then recreated, one committed here is kept.
        ft.commitAllowingStateLoss();
    }

    @OnClick(R.id.iv_top_save)
    public void clickSave() {
        if (null == collectorFragment || !collectorFragment.hasMissingInput()) {
            Intent intent = new Intent();
            if (collectorFragment != null) {
                collector = collectorFragment.buildLoggerRequest();
            }
            // The caller reads the result under the "collector" key. With no fragment, the
            // collector received in the intent is passed back as it came.
            intent.putExtra("collector", collector);
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
