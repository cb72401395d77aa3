/*
 * Shows the collectors of the plant being registered and finishes registration. The list lives in
 * the static RegisterUserActivity.plantRequest, which this screen reads on start and edits through
 * RegisterCollectorActivity (request 1205 to add, 1206 to edit the tapped row) and through a swipe
 * delete. The list is written back after each OK result. Completing flattens every collector's
 * devices, requires at least one collector and one device, serializes the plant into the static
 * user request and submits it. Success opens the login screen with the back stack cleared.
 */
package com.sysato.energycc.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sysato.energycc.R;
import com.sysato.energycc.adapter.CollectorAdapter;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.SwipeMenuHelper;
import com.sysato.energycc.entity.DeviceRequestVO;
import com.sysato.energycc.entity.LoggerRequestVO;
import com.sysato.energycc.ui.login.LoginActivity;
import com.sysato.energycc.utils.CommonUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CollectorListActivity extends BaseActivity {

  @BindView(R.id.iv_top_add)
  ImageView mTopAdd;

  @BindView(R.id.collector_recyclerView)
  SwipeMenuRecyclerView mRecyclerView;

  private CollectorAdapter adapter;

  private List<LoggerRequestVO> loggerList;

  private List<DeviceRequestVO> deviceList;

  /**
   * The row tapped for editing. The 1206 result replaces the collector at this index, so it must
   * still point at that row when the result arrives.
   */
  private int selectedPosition;

  @Override
  public int getLayoutId() {
    return R.layout.activity_collector_list;
  }

  @Override
  public void initViews() {
    showTopTitle(getString(R.string.sRegistarCollectorListTitle));
    mTopAdd.setVisibility(View.VISIBLE);
  }

  @Override
  public void initData() {
    loggerList = new ArrayList<>();
    deviceList = new ArrayList<>();
    // The adapter is given loggerList itself, so each change to the list here is followed by a
    // notify call.
    adapter = new CollectorAdapter(this, loggerList);
    adapter.setOnItemClickListener(new CollectorAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, final int position) {
        selectedPosition = position;
        Bundle args = new Bundle();
        args.putSerializable("collector", loggerList.get(selectedPosition));
        // The tapped collector is passed under the key collector, and the edited one comes back
        // under the same key in onActivityResult.
        openActivityForResult(RegisterCollectorActivity.class, 1206, args);
      }
    });
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    mRecyclerView.setAdapter(adapter);
    SwipeMenuHelper.setupSwipeMenu(this, mRecyclerView);
    mRecyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
      @Override
      public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition,
          int direction) {
        // Menu item 0 deletes the row, and later rows shift down by one index. The static plant
        // request gets the list again on complete or after the next OK result.
        if (menuPosition == 0) {
          loggerList.remove(adapterPosition);
          adapter.notifyItemRemoved(adapterPosition);
        }
      }
    });
    // Existing collectors are loaded only when both static requests and the plant's collector list
    // are set; otherwise the screen starts empty.
    if (RegisterUserActivity.userRequest != null && RegisterUserActivity.plantRequest != null &&
        RegisterUserActivity.plantRequest.getLogger_list() != null) {
      loggerList.addAll(RegisterUserActivity.plantRequest.getLogger_list());
      adapter.notifyDataSetChanged();
    }
  }

  @OnClick(R.id.iv_top_add)
  public void clickTopAdd() {
    openActivityForResult(RegisterCollectorActivity.class, 1205, null);
  }

  @OnClick(R.id.register_collector_btn_previous_step)
  public void onRegisterCollectorBtnPreviousStepClick() {
    finish();
  }

  @OnClick(R.id.register_collector_btn_compelete)
  public void onRegisterCollectorBtnCompeleteClick() {
    // Rebuild the device list from the current collectors on every attempt
    deviceList.clear();
    // Collectors without a device list are skipped. For example, collectors with 3 and 0 devices
    // give a device list of 3 and registration goes ahead, while two collectors with no devices
    // show the add-device toast.
    for (LoggerRequestVO logger : loggerList) {
      if (logger.getDevice_list() != null) {
        deviceList.addAll(logger.getDevice_list());
      }
    }
    if (loggerList != null && loggerList.size() == 0) {
      CommonUtil.showToast(getString(R.string.kToastAddColletor));
    } else if (deviceList != null && deviceList.size() == 0) {
      CommonUtil.showToast(getString(R.string.kToastAddDevice));
    } else {
      RegisterUserActivity.plantRequest.setLogger_list(loggerList);
      RegisterUserActivity.plantRequest.setDevice_list(deviceList);
      // The plant, now carrying both lists, is embedded as a JSON string in the user request, so
      // both lists must be set before this line.
      RegisterUserActivity.userRequest.setPlant_info(new Gson().toJson(RegisterUserActivity.plantRequest));
      showProgress(getString(R.string.kLoadingRegister));
      // The progress dialog stays up until one of the callbacks runs. On failure it is only
      // hidden, and no message is shown from here.
      RequestManager.getInstance().registerUser(RegisterUserActivity.userRequest, new RequestCallback() {
        @Override
        public void onSuccess(String msg) {
          CommonUtil.showToast(getString(R.string.kToastRegisterSuccess));
          openActivityClearTop(LoginActivity.class);
          hideProgress();
        }

        @Override
        public void onFailure(String errorCode, String msg) {
          hideProgress();
        }
      });
    }
  }

  @OnClick(R.id.register_collector_btn_cancel)
  public void onRegisterCollectorBtnCancelClick() {
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than OK leave the list untouched.
    if (RESULT_OK == resultCode) {
      if (1205 == requestCode && data != null) {
        LoggerRequestVO loggerRequest = (LoggerRequestVO) data.getSerializableExtra("collector");
        if (loggerRequest != null) {
          loggerList.add(loggerRequest);
          adapter.notifyDataSetChanged();
        }
      } else if (1206 == requestCode && data != null) {
        LoggerRequestVO loggerRequest = (LoggerRequestVO) data.getSerializableExtra("collector");
        // Replaces the row chosen in the item click, using the selectedPosition stored there.
        loggerList.set(selectedPosition, loggerRequest);
        adapter.notifyDataSetChanged();
      }
      // Writes the list back after any OK result so the static plant request matches what the
      // screen shows.
      RegisterUserActivity.plantRequest.setLogger_list(loggerList);
    }
  }
}
