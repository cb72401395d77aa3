/*
 * Lets the user send one parameter setting to the device passed in through the intent. Templates
 * are read from a language-specific JSON asset. Picking a template in a dialog refills the list
 * the adapter shows, and tapping a row makes that row the selection. In custom mode, a setting is
 * built instead from the code, address and value fields. Save sends whichever setting is chosen
 * through RequestManager and shows a progress dialog until the request answers.
 */
package com.sysato.energycc.ui.energy;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.sysato.energycc.R;
import com.sysato.energycc.adapter.DeviceConfigAdapter;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.chart.AppPrefs;
import com.sysato.energycc.entity.ConfigTempEntity;
import com.sysato.energycc.entity.DeviceEntity;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.utils.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DeviceConfigActivity extends BaseActivity {

    private DeviceEntity mDevice;
    private List<ConfigTempEntity.SetObjListBean> mConfigList;
    private DeviceConfigAdapter mConfigAdapter;
    /**
     * Decides what save sends: in custom mode a setting built from the fields, otherwise the row
     * in mSelectedConfig.
     */
    private boolean mCustomMode = false;
    private List<ConfigTempEntity> mTemplates;
    /**
     * Kept parallel to mTemplates, so index i holds the name of template i and the dialog's which
     * indexes both.
     */
    private String[] mTemplateNames;
    private ConfigTempEntity.SetObjListBean mSelectedConfig;

    @BindView(R.id.device_config_tv_template)
    TextView mTvTemplate;
    @BindView(R.id.device_config_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.device_config_iv_custom)
    ImageView mIvCustom;
    @BindView(R.id.device_config_et_code)
    EditText mEtCode;
    @BindView(R.id.device_config_et_addr)
    EditText mEtAddr;
    @BindView(R.id.device_config_sb)
    SwitchButton mSwitchBtton;
    @BindView(R.id.device_config_et_set)
    EditText mEtSet;
    @BindView(R.id.device_config_et_value)
    EditText mEtValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_config;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleDeviceConfig));
    }

    @Override
    public void initData() {
        // If reading fails, mTemplates stays null and clickTemplate does nothing.
        loadTemplates();
        // The device read from the "device" extra is passed unchanged to setDeviceParams on save.
        mDevice = (DeviceEntity) getIntent().getSerializableExtra("device");
        // The list starts empty; rows appear only after a template is chosen in clickTemplate.
        mConfigList = new ArrayList<>();
        mConfigAdapter = new DeviceConfigAdapter(this, mConfigList);
        mConfigAdapter.setOnItemClickListener(new DeviceConfigAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a row leaves custom mode and turns the custom radio image off, so save
                // sends this row.
                mConfigAdapter.setIndex(position);
                mSelectedConfig = mConfigList.get(position);
                mCustomMode = false;
                mIvCustom.setImageResource(android.R.drawable.radiobutton_off_background);
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mConfigAdapter);
    }

    @OnClick(R.id.device_config_tv_template)
    public void clickTemplate() {
        // Null when loadTemplates could not read or parse the asset; the dialog is then not shown.
        if (mTemplates != null) {
            new MaterialDialog.Builder(this)
                    .title(R.string.kSelectDeviceType)
                    .items(mTemplateNames)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            mTvTemplate.setText(text);
                            mConfigList.clear();
                            // Refilled in place, because mConfigList is the same object handed to
                            // the adapter in initData. A row picked from the previous template is
                            // no longer selected, so save asks for a row of this one.
                            mConfigList.addAll(mTemplates.get(which).getSet_obj_list());
                            mSelectedConfig = null;
                            mConfigAdapter.setIndex(-1);
                        }
                    })
                    .show();
        }
    }

    @OnClick(R.id.device_config_iv_custom)
    public void cliclCustom() {
        // 自定义模式
        mConfigAdapter.setIndex(-1);
        // The row highlight is cleared; mSelectedConfig keeps its old row but is replaced on save
        // while this flag is set.
        mCustomMode = true;
        mIvCustom.setImageResource(android.R.drawable.radiobutton_on_background);
    }

    @OnClick(R.id.device_config_btn_save)
    public void clickSave() {
        if (mCustomMode) {
            // Save stops here without a request when ViewUtils reports an empty field among the
            // code, address and value fields.
            if (ViewUtils.hasEmptyField(mEtCode, mEtAddr, mEtValue)) {
                return;
            }
            // A new bean is built on every custom save, so no template row is changed.
            mSelectedConfig = new ConfigTempEntity.SetObjListBean();
            // parseInt and parseLong throw NumberFormatException on non-numeric or out-of-range
            // text, for example an address above 9223372036854775807; save then stops with a toast.
            try {
                mSelectedConfig.setFunc_type(Integer.parseInt(mEtCode.getText().toString()));
                mSelectedConfig.setObj_ddr(Long.parseLong(mEtAddr.getText().toString()));
            } catch (NumberFormatException e) {
                CommonUtil.showToast(getString(R.string.sToastNotComplete));
                return;
            }
            // Custom settings always use length 2 and an empty name; only code, address and value
            // come from the user.
            mSelectedConfig.setObj_len(2);
            mSelectedConfig.setObj_name("");
            mSelectedConfig.setValue(mEtValue.getText().toString());
        }
        // Null when no row has been tapped since start or since the last template change.
        if (mSelectedConfig == null) {
            CommonUtil.showToast(getString(R.string.kToastSelectConfigParam));
        } else {
            showProgress(getString(R.string.kLoadingSetting));
            // hideProgress is called on both success and failure, so the progress dialog closes
            // either way; failure shows no message.
            RequestManager.getInstance().setDeviceParams(mDevice, mSelectedConfig, new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    CommonUtil.showToast(getString(R.string.kToastSetSuccess));
                    hideProgress();
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    hideProgress();
                }
            });
        }
    }

    @OnClick(R.id.device_config_btn_cancel)
    public void clickCancel() {
        finish();
    }

    private void loadTemplates() {
        try {
            InputStreamReader inputReader;
            // Writing the literal first means a null language does not throw; "en" picks the
            // English asset and any other value picks the default one.
            if ("en".equals(AppPrefs.getLanguage())) {
                inputReader = new InputStreamReader(getResources().getAssets().open("inv_ctrl_temp_en.json"));
            } else {
                inputReader = new InputStreamReader(getResources().getAssets().open("inv_ctrl_temp.json"));
            }
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String temp = "";
            while ((line = bufReader.readLine()) != null) temp += line;
            bufReader.close();
            if (!TextUtils.isEmpty(temp)) {
                // The TypeToken subclass carries the generic List<ConfigTempEntity> type to Gson,
                // which a plain class literal cannot express.
                mTemplates = new Gson().fromJson(temp,
                        new TypeToken<List<ConfigTempEntity>>() {
                        }.getType());
                if (mTemplates != null) {
                    mTemplateNames = new String[mTemplates.size()];
                    for (int i = 0; i < mTemplates.size(); i++) {
                        mTemplateNames[i] = mTemplates.get(i).getTemp_name();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
