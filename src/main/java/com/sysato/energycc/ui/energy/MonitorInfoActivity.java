/*
 * Shows one device's details and its latest variable readings, with a button that opens
 * DeviceConfigActivity for the same device. initData takes the device from the intent extra device
 * and attaches the readings adapter. It then loads the variable name table from an asset before
 * starting the detail and readings requests, because the readings are labelled from that table.
 * The detail reply fills the header text views. The readings reply turns each named variable into
 * a row and formats DBTime into the time view.
 */
package com.sysato.energycc.ui.energy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.adapter.RealDataAdapter;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.AppPrefs;
import com.sysato.energycc.entity.DeviceEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorInfoActivity extends BaseActivity {

  @BindView(R.id.monitor_info_recycler) RecyclerView mRecycler;
  @BindView(R.id.monitor_info_tv_collector) TextView mTvCollecotr;
  @BindView(R.id.monitor_info_tv_addr) TextView mTvDeviceAddr;
  @BindView(R.id.monitor_info_tv_sn) TextView mTvDeviceSn;
  @BindView(R.id.monitor_info_tv_size) TextView mTvSize;
  @BindView(R.id.monitor_info_tv_vendor) TextView mTvVendor;
  @BindView(R.id.monitor_info_tv_time) TextView mTvTime;

  @BindView(R.id.tv_top_config) TextView mTvConfig;

  private DeviceEntity device;

  /**
   * Rows shared with the adapter; each is a map whose key entry holds the display name and whose
   * value entry holds the reading.
   */
  private List<Map<String, String>> dataList;
  private RealDataAdapter infoAdapter;

  /**
   * The parsed asset: a list of objects, each mapping a device type code as text to a map from
   * variable code to display name. variableNames is the single map chosen for this device.
   */
  private List<Map<String, Map<String, String>>> variableGroups;
  private Map<String, String> variableNames;

  @Override
  public int getLayoutId() {
    return R.layout.activity_monitor_info;
  }

  @Override
  public void initViews() {
    showTopTitle(getString(R.string.kMonitorInfo));
    // Makes the config button visible; its click reaches clickConfig through the view binding.
    mTvConfig.setVisibility(View.VISIBLE);
  }

  @Override
  public void initData() {
    device = (DeviceEntity) getIntent().getSerializableExtra("device");

    dataList = new ArrayList<>();
    infoAdapter = new RealDataAdapter(this, dataList);
    infoAdapter.setOnItemClickListener(new RealDataAdapter.ItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {

      }
    });
    mRecycler.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    mRecycler.setAdapter(infoAdapter);

    // Must run before loadDeviceValues, because the readings callback looks up names in
    // variableNames.
    loadVariableNames();
    loadDeviceInfo();
    loadDeviceValues();
  }

  @OnClick(R.id.tv_top_config)
  public void clickConfig() {
    Bundle bundle = new Bundle();
    bundle.putSerializable("device", device);
    openActivityWithExtras(DeviceConfigActivity.class, bundle);
  }

  // 获取基本信息
  private void loadDeviceInfo() {
    RequestManager.getInstance().getDeviceDetail(device.getDev_id(), new RequestCallback() {
      @Override
      public void onSuccess(String data) {
        Gson gson = new Gson();
        DeviceEntity entity = gson.fromJson(data, DeviceEntity.class);
        // A null parse leaves the header unchanged, and a failed request is ignored as well.
        if (entity != null) {
          mTvCollecotr.setText(entity.getName());
          mTvDeviceAddr.setText(entity.getComm_addr());
          mTvDeviceSn.setText(entity.getDev_sn());
          mTvSize.setText(entity.getSize());
          mTvVendor.setText(entity.getManufactor());
        }
      }

      @Override
      public void onFailure(String code, String msg) {

      }
    });
  }

  // 加载设备实时信息
  private void loadDeviceValues() {
    showProgress("loading");
    RequestManager.getInstance().getDeviceRealData(device.getDev_id(), new RequestCallback() {
      @Override
      public void onSuccess(String data) {
        try {
          JSONObject object = new JSONObject(data);
          Gson gson = new Gson();
          List<Map<String, String>> values = gson.fromJson(object.getString("v_list"),
              new TypeToken<List<Map<String, String>>>() {}.getType());
          if (values != null && values.size() > 0) {
            // Only the first record of v_list is used. A field becomes a row only if variableNames
            // has the same code, and fields with no name are dropped.
            for (Map.Entry<String, String> entry:values.get(0).entrySet()) {
              Map<String, String> dic = new HashMap<>();
              for (Map.Entry<String, String> nameEntry:variableNames.entrySet()) {
                // A matching code adds one row and stops the inner search, so each field yields at
                // most one row.
                if (nameEntry.getKey().equals(entry.getKey())) {
                  dic.put("key", nameEntry.getValue());
                  dic.put("value", entry.getValue());
                  dataList.add(dic);
                  break;
                } else if ("DBTime".equals(entry.getKey())) {
                  DateFormatSymbols symbols = new DateFormatSymbols(Locale.ENGLISH);
                  symbols.setAmPmStrings(new String[]{"AM", "PM"});
                  // The pattern expects English month abbreviations with AM or PM; for example,
                  // 01:30:00 PM in the input becomes 13:30:00 in the 24-hour output format below.
                  SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d,yyyy hh:mm:ss a", symbols);
                  try {
                    Date date = dateFormat.parse(entry.getValue());
                    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    mTvTime.setText(timeFormat.format(date));
                    break;
                  } catch (ParseException e) {
                    e.printStackTrace();
                    break;
                  }
                }
              }
            }
          }
          // The adapter is notified once after all rows are added, and progress is hidden even
          // when the JSON could not be read.
          infoAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
          e.printStackTrace();
        }
        hideProgress();
      }

      @Override
      public void onFailure(String code, String msg) {
        hideProgress();
      }
    });
  }

  private void loadVariableNames() {
    try {
      InputStreamReader inputReader;
      // Any language other than en uses the zh asset.
      if ("en".equals(AppPrefs.getLanguage())) {
        inputReader = new InputStreamReader(getResources().getAssets().open("device_variable_en.json"));
      }  else {
        inputReader = new InputStreamReader(getResources().getAssets().open("device_variable_zh.json"));
      }

      BufferedReader bufReader = new BufferedReader(inputReader);
      String line = "";
      String result = "";
      while((line = bufReader.readLine()) != null) result += line;
      bufReader.close();
      if (!TextUtils.isEmpty(result)) {
        Gson gson = new Gson();
        variableGroups = gson.fromJson(result, new TypeToken<List<Map<String, Map<String, String>>>>(){}
        .getType());
        if (variableGroups != null && variableGroups.size() > 0) {
          for (Map<String, Map<String, String>> dic:variableGroups) {
            // A device type of 3 looks up the key "3". The first group containing that key wins;
            // if no group has it, variableNames stays unset.
            Map<String, String> type = dic.get(String.valueOf(device.getDev_type()));
            if (type != null) {
              variableNames = type;
              break;
            }
          }
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
