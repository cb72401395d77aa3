/*
 * Adds or edits a data collector. The form is an AddCollectorFragment, seeded from an optional
 * LoggerRequestVO passed as the "collector" intent extra. When the form has no missing input, save
 * shows a confirmation dialog. Confirming calls modifyLogger if the passed collector has a serial
 * number, and addLogger otherwise. Either success sets RESULT_OK and finishes, so the activity
 * that started this one can react.
 */
package com.sysato.energycc.ui.main;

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
import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.entity.LoggerRequestVO;
import com.sysato.energycc.ui.register.AddCollectorFragment;
import com.sysato.energycc.utils.CommonUtil;

public class CollectorInfoActivity extends BaseActivity {

  private AddCollectorFragment collectorFragment;
  private LoggerRequestVO collectorInfo;

  @BindView(R.id.iv_top_save) ImageView mTopSave;

  @Override
  public int getLayoutId() {
    return R.layout.activity_collector_info;
  }

  @Override
  public void initViews() {
    showTopTitle(getString(R.string.kTitleCollectorInfo));
    mTopSave.setVisibility(View.VISIBLE);
  }

  @Override
  public void initData() {
    // Null when the screen is opened to add a new collector.
    collectorInfo = (LoggerRequestVO) getIntent().getSerializableExtra("collector");
    // A form restored with the activity's saved state is kept, not added a second time.
    collectorFragment = (AddCollectorFragment) getSupportFragmentManager().findFragmentById(R.id.collector_info_content);
    // After recreation the restored fragment is kept, so a second form is not added on top of it.
    if (null != collectorFragment) {
      return;
    }
    collectorFragment = AddCollectorFragment.newInstance(collectorInfo, "");
    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
    tx.add(R.id.collector_info_content, collectorFragment);
    tx.commitAllowingStateLoss();
  }

  @OnClick(R.id.iv_top_save)
  public void clickSave() {
    // If the fragment reports missing input, no dialog is shown and nothing is sent.
    if (!collectorFragment.hasMissingInput()) {
      new MaterialDialog.Builder(this)
              .title(R.string.kPromot)
              .content(R.string.kIsSave)
              .positiveText(getString(R.string.kConfirm))
              .negativeText(getString(R.string.kCancel))
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  // Example: a collector passed in with a non-empty serial number is modified; a
                  // null collector, or one with an empty serial, is added as new.
                  if (collectorFragment == null) {
                    return;
                  } else if (collectorInfo != null && !TextUtils.isEmpty(collectorInfo.getSn())) {
                    // 编辑采集器
                    modifyCollector(collectorFragment.buildLoggerRequest());
                  } else {
                    // 新增采集器流程
                    addCollector(collectorFragment.buildLoggerRequest());
                  }
                }
              })
              .show();
    }
  }

  private void modifyCollector(LoggerRequestVO requestVO) {
    showProgress(getString(R.string.kLoadingModify));
    RequestManager.getInstance().modifyLogger(requestVO, new RequestCallback() {
      @Override
      public void onSuccess(String response) {
        CommonUtil.showToast(getString(R.string.kToastModifySuccess));
        hideProgress();
        // RESULT_OK tells the caller that the collector changed, so it can reload.
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onFailure(String error, String msg) {
        // A failure only hides progress, and the form stays open for another try.
        hideProgress();
      }
    });
  }

  private void addCollector(LoggerRequestVO requestVO) {
    showProgress(getString(R.string.kLoadingAdd));
    RequestManager.getInstance().addLogger(requestVO, new RequestCallback() {
      @Override
      public void onSuccess(String response) {
        CommonUtil.showToast(getString(R.string.kToastAddSuccess));
        hideProgress();
        // 结束当前 Activity
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onFailure(String error, String msg) {
        // As with modify, a failure leaves the screen open and sets no result.
        hideProgress();
      }
    });
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

}
