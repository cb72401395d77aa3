/*
 * Screen for choosing one of the signed-in user's plants. loadData asks RequestManager.listPlants
 * for one page, passing the user's id with pageIndex and pageSize and empty strings for the
 * remaining filters. decodeResponse takes the p_list field from the reply's JSON.
 */
package com.sysato.energycc.ui.main;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.RecyclerActivity;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.PlantEntity;

import org.json.JSONObject;

public class SelectEnergyListActivity extends RecyclerActivity<PlantEntity> {

    /**
     * Page index and size passed to listPlants: the first request asks for index 0 with 20 rows.
     */
    private int pageIndex = 0;
    private int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_energy_list;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleSelectEnergy));
        initStateViews();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupViews() {
        this.mSwipeLayout = this.findViewById(R.id.swipe_layout);
        this.mRecyclerView = this.findViewById(R.id.select_energy_list_recyclerView);
    }

    @Override
    public void loadData() {
        // The user id comes fresh from UserInfoStore on each load and is sent as a string.
        RequestManager.getInstance().listPlants(String.valueOf(UserInfoStore.getUserInfo().getUser_id()),
                pageIndex, pageSize, "", "", "", "", "",
                "", "", new RequestCallback() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
    }

    @Override
    public String decodeResponse(String data) throws Exception {
        JSONObject jsonObject = new JSONObject(data);
        // Takes a JSON object and returns the text of its p_list key; a missing key throws
        // JSONException.
        return jsonObject.getString("p_list");
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return null;
    }

    @Override
    public TypeToken getListType() {
        return null;
    }
}
