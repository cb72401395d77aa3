/*
 * Shows a device's history records in a pull-to-refresh list once the user has picked a collector,
 * a device, a variable type and a date. The collector and device come back from other activities
 * through onActivityResult, and each of these choices clears the selections that depend on it. The
 * device's type picks a variable table from a JSON asset read in initData, and that table fills
 * the type dialog. Picking a type or a date triggers autoRefresh once the other is also set.
 * loadData then requests history for the device, type key and date, and decodeResponse extracts
 * the "t_list" value for the list.
 */
package com.sysato.energycc.ui.energy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.adapter.DataListAdapter;
import com.sysato.energycc.base.RecyclerFragment;
import com.sysato.energycc.chart.AppPrefs;
import com.sysato.energycc.entity.DeviceRequestVO;
import com.sysato.energycc.entity.LoggerRequestVO;
import com.sysato.energycc.entity.PlantEntity;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.ui.main.CollectorManagerActivity;
import com.sysato.energycc.ui.main.SelectDeviceActivity;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.utils.DialogUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Each list item is a raw record map, parsed through getListType and shown by DataListAdapter.
 */
public class HistoryFragment extends RecyclerFragment<Map<String, Object>> {

    @BindView(R.id.frg_history_tv_collector)
    TextView mTvCollecotr;
    @BindView(R.id.frg_history_tv_device)
    TextView mTvDevice;
    @BindView(R.id.frg_history_tv_type)
    TextView mTvType;
    @BindView(R.id.frg_history_tv_date)
    TextView mTvDate;

    /**
     * Read from the "energy" argument, so the fragment has to be created through newInstance for
     * clickCollector to have a plant id.
     */
    private PlantEntity plant;
    private LoggerRequestVO collector;
    private DeviceRequestVO device;

    /**
     * Holds the key of the chosen variable, not its display text, and is sent in the request. An
     * empty string means nothing has been chosen yet.
     */
    private String typeKey = "";
    private String date = "";

    /**
     * Each entry maps a device type, as a string, to a table of variable key to display name.
     * Stays null if the asset is empty or cannot be read.
     */
    private List<Map<String, Map<String, String>>> deviceVariables;
    /**
     * The variable table for the chosen device. It is null until a device whose type appears in
     * deviceVariables has been picked.
     */
    private Map<String, String> deviceTypes;

    public static HistoryFragment newInstance(PlantEntity plant) {
        HistoryFragment f = new HistoryFragment();

        Bundle args = new Bundle();
        args.putSerializable("energy", plant);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            plant = (PlantEntity) getArguments().getSerializable("energy");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        loadDeviceVariables();
    }

    @OnClick(R.id.frg_history_tv_collector)
    public void clickCollector() {
        Bundle bundle = new Bundle();
        // Request code 1002 is matched in onActivityResult to handle the chosen collector.
        bundle.putString("plantId", plant.getPlant_id());
        openActivityForResult(CollectorManagerActivity.class, 1002, bundle);
    }

    @OnClick(R.id.frg_history_tv_device)
    public void clickDevice() {
        Bundle bundle = new Bundle();
        // Passes the current collector, which is still null if no collector has been picked yet.
        bundle.putSerializable("collector", collector);
        openActivityForResult(SelectDeviceActivity.class, 1003, bundle);
    }

    @OnClick(R.id.frg_history_tv_type)
    public void clickType() {
        showDeviceTypeDialog();
    }

    @OnClick(R.id.frg_history_tv_date)
    public void clickDate() {
        showDatePicker();
    }

    @Override
    public void initListViews(View v) {
        mSwipeLayout = v.findViewById(R.id.swipe_layout);
        mRecyclerView = v.findViewById(R.id.frg_history_recycler);

        mSwipeLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        // Nothing loads until device, type and date are chosen.
        autoRefresh = false;
    }

    @Override
    public void loadData() {
        // History can only be queried once device, variable type and date are all chosen
        if (device == null || TextUtils.isEmpty(typeKey) || TextUtils.isEmpty(date)) {
            return;
        }

        String deviceId = String.valueOf(device.getDev_id());
        // dev_id is sent as a string, and the inherited listCallback receives the response.
        RequestManager.getInstance().getDeviceHisData(deviceId, typeKey, date, listCallback);
    }

    @Override
    public String decodeResponse(String response) throws Exception {
        // getString throws if "t_list" is missing, so a reply without it is passed on as an
        // exception rather than as an empty list.
        JSONObject json = new JSONObject(response);
        return json.getString("t_list");
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // items is assigned here so that the adapter and the base class share the same list.
        items = new ArrayList<>();

        DataListAdapter adapter = new DataListAdapter(getActivity(), items);
        adapter.setOnItemClickListener(new DataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });

        return adapter;
    }

    @Override
    public TypeToken getListType() {
        // Gson turns JSON numbers inside an Object-valued map into Double, so record values arrive
        // as String, Double or Boolean.
        return new TypeToken<List<Map<String, Object>>>() {
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so the previous selections stay in place.
        if (resultCode == Activity.RESULT_OK) {
            if (1002 == requestCode) {
                // A new collector invalidates every later selection
                collector = (LoggerRequestVO) data.getSerializableExtra("collector");
                mTvCollecotr.setText(collector.getName());

                // The old device belonged to the previous collector, so it is cleared along with
                // its type and date.
                device = null;
                mTvDevice.setText("");

                typeKey = "";
                date = "";
                mTvType.setText("");
                mTvDate.setText("");

                // With no table, the type dialog shows the select-device toast instead of a stale
                // list.
                deviceTypes = null;
            } else if (1003 == requestCode) {
                device = (DeviceRequestVO) data.getSerializableExtra("device");
                mTvDevice.setText(device.getDev_name());

                // Look up the selectable variables for this device type
                deviceTypes = null;
                for (Map<String, Map<String, String>> variable : deviceVariables) {
                    // Variable tables are keyed by dev_type as a string, and the first list entry
                    // holding that key wins. If none holds it, deviceTypes stays null.
                    Map<String, String> types = variable.get(String.valueOf(device.getDev_type()));
                    if (types != null) {
                        deviceTypes = types;
                        break;
                    }
                }

                // Type and date are reset even if the same device is picked again.
                typeKey = "";
                date = "";
                mTvType.setText("");
                mTvDate.setText("");
            }
        }
    }

    private void showDeviceTypeDialog() {
        if (deviceTypes == null) {
            CommonUtil.showToast(getString(R.string.kToastSelectDevice));
            return;
        }

        // Options are listed in the iteration order of deviceTypes.values().
        new MaterialDialog.Builder(getActivity()).title(R.string.kSelectDeviceType).items(deviceTypes.values()).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                mTvType.setText(text);

                // Reverse lookup from the selected display text to its key. If two keys share the
                // same text, the first one in iteration order is taken.
                Set<String> keys = deviceTypes.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = deviceTypes.get(key);
                    if (text.equals(value)) {
                        // Picking the type that is already selected does not refresh the list.
                        if (!key.equals(typeKey)) {
                            typeKey = key;
                            // Refresh only when a date is also set; loadData checks all three
                            // selections again anyway.
                            if (!TextUtils.isEmpty(date)) {
                                mSwipeLayout.autoRefresh();
                            }
                        }
                        break;
                    }
                }
            }
        }).show();
    }

    private void showDatePicker() {
        DialogUtils.showDatePicker(getActivity(), new DialogUtils.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day, String date) {
                // The formatted date string from DialogUtils is stored and later sent to the
                // request unchanged.
                HistoryFragment.this.date = date;
                mTvDate.setText(HistoryFragment.this.date);

                // Unlike the type dialog, this refreshes on every pick, even when the same date is
                // chosen again.
                if (!TextUtils.isEmpty(typeKey)) {
                    mSwipeLayout.autoRefresh();
                }
            }
        });
    }

    private void loadDeviceVariables() {
        try {
            InputStreamReader inputStreamReader;
            // The language "en" selects the English variable names, and any other setting selects
            // the Chinese file.
            if ("en".equals(AppPrefs.getLanguage())) {
                inputStreamReader = new InputStreamReader(getResources().getAssets().open("device_variable_en.json"));
            } else {
                inputStreamReader = new InputStreamReader(getResources().getAssets().open("device_variable_zh.json"));
            }

            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            String line = "";
            String json = "";
            // Lines are joined without separators, so the line breaks in the file are dropped.
            while ((line = bufReader.readLine()) != null)
                json += line;
            bufReader.close();

            // An empty file leaves deviceVariables null, and every device pick then leaves
            // deviceTypes null.
            if (!TextUtils.isEmpty(json)) {
                deviceVariables = new Gson().fromJson(
                        json,
                        new TypeToken<List<Map<String, Map<String, String>>>>() {
                        }.getType()
                );
            }
        } catch (IOException e) {
            // On a read failure, deviceVariables keeps its earlier value, which is null on first
            // load.
            e.printStackTrace();
        }
    }
}
