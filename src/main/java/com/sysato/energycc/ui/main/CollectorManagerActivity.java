/*
 * Lists the current user's collectors page by page, filtered by a search keyword and an optional
 * plant id, and lets rows be added, opened or swiped away. loadData, decodeResponse, getListType
 * and createAdapter fill RecyclerActivity hooks: the list request to send, the JSON key holding
 * the array, the element type to parse it into, and the adapter over the shared items list.
 * Without a plant id a tapped row opens CollectorInfoActivity for editing; with one, the row is
 * handed back to the caller as the selection. A search, or an add or edit that returns RESULT_OK,
 * restarts the refresh so the list is fetched again.
 */
package com.sysato.energycc.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.adapter.CollectorManagerAdapter;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.RecyclerActivity;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.LoggerRequestVO;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.utils.CommonUtil;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CollectorManagerActivity extends RecyclerActivity<LoggerRequestVO> {
    @BindView(R.id.iv_top_add)
    ImageView mIvAdd;

    @BindView(R.id.layout_search_et_search)
    EditText mEtSearch;

    /**
     * Starts as "" but initData replaces it with the "plantId" extra, which is null when absent;
     * TextUtils.isEmpty treats null and "" the same in the row click.
     */
    private String plantId = "";
    /**
     * Kept between requests, so every later page or refresh uses the last searched text until the
     * next search click.
     */
    private String searchKeyword = "";
    private UserInfoEntity userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collector_manager;
    }

    @Override
    public void initViews() {
        showTopTitle(getString(R.string.kTitleCollectorManager));
        mIvAdd.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        plantId = getIntent().getStringExtra("plantId");
        userInfo = UserInfoStore.getUserInfo();
    }

    @OnClick(R.id.iv_top_add)
    public void clickTopAdd() {
        // 4022 marks an add; onActivityResult refreshes the list when it comes back with
        // RESULT_OK.
        openActivityForResult(CollectorInfoActivity.class, 4022, null);
    }

    @OnClick(R.id.layout_search_tv_search)
    public void clickSearch() {
        // The keyword is read only here, so typing without pressing search does not change the
        // filter.
        searchKeyword = mEtSearch.getText().toString();
        mSwipeLayout.startRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same refresh; a cancelled child returns another result
        // code and leaves the list untouched.
        if (Activity.RESULT_OK == resultCode) {
            if (4021 == requestCode) {
                mSwipeLayout.startRefresh();
            } else if (4022 == requestCode) {
                mSwipeLayout.startRefresh();
            }
        }
    }

    @Override
    public void setupViews() {
        mSwipeLayout = findViewById(R.id.swipe_layout);
        mRecyclerView = findViewById(R.id.collector_manager_recycler);
        swipeMenuEnabled = true;
        mRecyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                // the first swipe menu item deletes the collector
                if (menuPosition == 0) {
                    deleteCollector(adapterPosition);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Sends the current keyword and plant id with the inherited page and pageSize, and passes
        // the inherited listCallback to handle the reply.
        RequestManager.getInstance().listLoggers(String.valueOf(userInfo.getUser_id()), plantId, searchKeyword, page, pageSize, listCallback);
    }

    @Override
    public String decodeResponse(String result) throws Exception {
        // getString throws a JSONException when "logger_list" is missing, and the throws clause
        // passes it on to the caller.
        JSONObject jsonObject = new JSONObject(result);
        return jsonObject.getString("logger_list");
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter gets this same list object, so items changed here are the rows it shows.
        items = new ArrayList<>();
        CollectorManagerAdapter collectorAdapter = new CollectorManagerAdapter(this, items);
        collectorAdapter.setOnItemClickListener(new CollectorManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // without a plant the collector is edited, otherwise it is returned as the selection
                if (TextUtils.isEmpty(plantId)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("collector", items.get(position));
                    // 4021 marks an edit; onActivityResult refreshes the list when it returns
                    // RESULT_OK.
                    openActivityForResult(CollectorInfoActivity.class, 4021, bundle);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("collector", items.get(position));
                    // RESULT_OK with the collector under "collector" is what the caller receives
                    // before this screen closes.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        return collectorAdapter;
    }

    @Override
    public TypeToken getListType() {
        // The anonymous subclass keeps List<LoggerRequestVO> available at runtime so Gson can
        // build typed elements.
        return new TypeToken<List<LoggerRequestVO>>() {};
    }

    /**
     * position is the adapter position at swipe time. The row is removed locally only after the
     * server confirms the delete, at the position the collector has by then, if still listed.
     */
    private void deleteCollector(final int position) {
        final LoggerRequestVO collector = items.get(position);
        // The collector's serial number identifies it to the server.
        RequestManager.getInstance().deleteLogger(collector.getSn(), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                CommonUtil.showToast(getString(R.string.kToastDeleteSuccess));
                removeItem(collector);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {

            }
        });
    }
}
