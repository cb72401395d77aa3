/*
 * Lists users page by page and works in three modes chosen by the "flag" extra. In "bind" mode it
 * lists users with filter type "0" for the plant id passed in. In "select" mode it shows a clear
 * action. In both of these modes, tapping a user returns that user to the caller under "userInfo".
 * With any other flag, or none, users can be added, opened for editing, or deleted by swiping.
 * Requests go through RequestManager with the current keyword, filter and paging. decodeResponse
 * returns the response's u_list member, and getListType gives the list type for it.
 */
package com.sysato.energycc.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.adapter.UserAdapter;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.RecyclerActivity;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.AgencyUserEntity;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.utils.CommonUtil;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserManagerActivity extends RecyclerActivity<AgencyUserEntity> {

  @BindView(R.id.iv_top_add)
  ImageView mIvAdd;
  @BindView(R.id.tv_top_clear)
  TextView mTvClear;
  @BindView(R.id.layout_search_et_search)
  EditText mEtSearch;

  /**
   * These empty strings are sent as they are when no filter, plant or keyword applies.
   */
  private String filterType = "";
  private String plantId = "";
  private String searchKeyword = "";
  private UserInfoEntity userInfo;
  private String flag;

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_manager;
  }

  @Override
  public void initViews() {
    showTopTitle(getString(R.string.kTitleUserManager));
    initStateViews();
    mIvAdd.setVisibility(View.VISIBLE);
  }

  @Override
  public void initData() {
    userInfo = UserInfoStore.getUserInfo();
    // The flag is read here and used later by setupViews and by the item click handler.
    flag = getIntent().getStringExtra("flag");
  }

  @Override
  public void setupViews() {
    // These fills the base class's swipe layout and recycler fields, which the code below and
    // deleteUser rely on.
    mSwipeLayout = findViewById(R.id.swipe_layout);
    mRecyclerView = findViewById(R.id.user_manager_recycler);

    if ("bind".equals(flag)) {
      filterType = "0";
      plantId = getIntent().getStringExtra("plantId");
      mIvAdd.setVisibility(View.GONE);
    } else if ("select".equals(flag)) {
      mIvAdd.setVisibility(View.GONE);
      mTvClear.setVisibility(View.VISIBLE);
    } else {
      mIvAdd.setVisibility(View.VISIBLE);
      // Only this mode turns on swipe menus, so users cannot be deleted from the bind and select
      // lists.
      swipeMenuEnabled = true;
      mRecyclerView.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
          // Only menu item 0 deletes. Other items are ignored.
          if (menuPosition == 0) {
            deleteUser(adapterPosition);
          }
        }
      });
    }
  }

  @Override
  public void loadData() {
    RequestManager.getInstance().listUsers(plantId,
        userInfo != null ? String.valueOf(userInfo.getUser_id()) : "", searchKeyword, filterType, page, pageSize, listCallback);
  }

  @Override
  public String decodeResponse(String response) throws Exception {
    JSONObject jsonObject = new JSONObject(response);
    // getString throws JSONException if u_list is absent, and this method's throws clause passes
    // that exception on.
    return jsonObject.getString("u_list");
  }

  @Override
  public RecyclerView.Adapter createAdapter() {
    // The adapter shares this list, so changes to items, such as the removal in deleteUser, show
    // once the adapter is notified.
    items = new ArrayList<>();
    UserAdapter adapter = new UserAdapter(this, items);
    adapter.setOnItemClickListener(new UserAdapter.ItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        if ("select".equals(flag) || "bind".equals(flag)) {
          Intent intent = new Intent();
          intent.putExtra("userInfo", items.get(position));
          setResult(Activity.RESULT_OK, intent);
          finish();
        } else {
          Bundle bundle = new Bundle();
          bundle.putSerializable("userInfo", items.get(position));
          // Request code 1003 marks editing an existing user; clickTopAdd uses 1002 for a new one.
          openActivityForResult(AddUserActivity.class, 1003, bundle);
        }
      }
    });
    return adapter;
  }

  @Override
  public TypeToken getListType() {
    return new TypeToken<List<AgencyUserEntity>>() {
    };
  }

  @OnClick(R.id.iv_top_add)
  public void clickTopAdd() {
    openActivityForResult(AddUserActivity.class, 1002, null);
  }

  @OnClick(R.id.tv_top_clear)
  public void clickClear() {
    Intent intent = new Intent();
    // An empty entity is returned instead of null, so the caller always finds a "userInfo" extra.
    intent.putExtra("userInfo", new AgencyUserEntity());
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @OnClick(R.id.layout_search_tv_search)
  public void clickSearch() {
    searchKeyword = mEtSearch.getText().toString();
    // The keyword is stored before the refresh so that the refreshed request includes it.
    mSwipeLayout.autoRefresh();
  }

  /**
   * position is fixed when the swipe happens, and the same index is removed from items when the
   * delete succeeds.
   */
  private void deleteUser(final int position) {
    RequestManager.getInstance().deleteUser(String.valueOf(items.get(position).getUser_id()), new RequestCallback() {
      @Override
      public void onSuccess(String response) {
        CommonUtil.showToast(getString(R.string.kToastDeleteSuccess));
        items.remove(position);
        mAdapter.notifyItemRemoved(position);
      }

      @Override
      public void onFailure(String code, String msg) {

      }
    });
  }
}
