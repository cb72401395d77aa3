/*
 * Fragment counterpart of the base activity. onCreateView inflates getLayoutId with the host
 * activity's layout inflater, binds views to that root, runs initViews and then initData, and
 * keeps the root in mContentView. Later view lookups search inside mContentView, so they only work
 * after onCreateView. The same multi-state switching and single progress HUD helpers are provided.
 */
package com.sysato.energycc.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.sysato.energycc.R;
import com.sysato.energycc.utils.LogUtils;
import com.sysato.energycc.widget.MultiStateView;

/**
 * fragment基类
 */

public abstract class BaseFragment extends Fragment{
    //title
    protected TextView titleView;
    //image
    protected ImageView backButton;
    //loading
    protected MultiStateView stateView;
    protected Button retryButton; //多状态页面的重试按钮
    //loadding框
    protected KProgressHUD progressHud;
    //content root view
    protected View mContentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getActivity() must be non-null here; attachToRoot is false because the fragment
        // framework adds the returned view to the container.
        mContentView = this.getActivity().getLayoutInflater().inflate(this.getLayoutId(), container, false);
        // Binding happens before the hooks so initViews can use the bound fields.
        ButterKnife.bind(this, mContentView);
        initViews();
        initData();
        return mContentView;
    }

    /**
     * 布局文件Id
     */
    public abstract int getLayoutId();

    /**
     * 初始化和显示Ui界面
     */
    public abstract void  initViews();

    /**
     * 处理业务逻辑
     */
    public abstract void  initData();


    @Override
    public void onDestroy() {
        // A HUD that is still showing is dismissed before the fragment is destroyed.
        hideProgress();
        super.onDestroy();
    }


    //设置topbar
    public void setTopBar(String title, boolean backFlag){
        // Views are looked up in mContentView, which must contain iv_top_back and tv_top_title.
        backButton = mContentView.findViewById(R.id.iv_top_back);
        if(backFlag){
            //显示
            backButton.setVisibility(View.VISIBLE);
            //点击事件
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }else{
            //设置不可见
            backButton.setVisibility(View.GONE);
        }
        //title
        titleView = mContentView.findViewById(R.id.tv_top_title);
        titleView.setText(title);
    }


    /*公共*/

    public void openActivity(Class<? extends BaseActivity> activity) {
        openActivityWithExtras(activity, null);
    }

    public void openActivityWithExtras(Class<? extends BaseActivity> activity, Bundle extras) {
        // The host activity is the intent's context, so the fragment must be attached.
        Intent intent = new Intent(getActivity(), activity);
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
    }

    public void openActivityForResult(Class<? extends BaseActivity> activity, int requestCode, Bundle extras) {
        Intent intent = new Intent(getActivity(), activity);
        if (extras != null)
            intent.putExtras(extras);
        // Calling startActivityForResult on the fragment delivers the result to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /*页面内容显示切换*/

    public void initStateViews() {
        // Call after onCreateView, usually from initViews; until then stateView is null and the
        // show methods below do nothing.
        stateView = mContentView.findViewById(R.id.multiStateView);
        retryButton = mContentView.findViewById(R.id.error_btn_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    /**
     * Each show method passes one fixed state code to the MultiStateView.
     */
    protected void showLoading() {
        if (stateView != null) {
            stateView.setViewState(3);
        }
    }

    protected void showContent() {
        if (stateView != null) {
            stateView.setViewState(0);
        }
    }

    protected void showEmpty() {
        if (stateView != null) {
            stateView.setViewState(2);
        }
    }

    protected void showError() {
        if (stateView != null) {
            stateView.setViewState(1);
        }
    }

    /**
     * The base version only goes back to the same state code as showContent; list subclasses
     * override it to reload.
     */
    protected void onRetry() {
        LogUtils.debug("BaseFragment", "点击重试");
        if (stateView != null) {
            stateView.setViewState(0);
        }
    }
    /*处理加载提示框 */

    public void showProgress(String message){
        // A showing HUD is reused with the new label; otherwise a new cancellable spinner labelled
        // with message replaces the reference.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.setLabel(message);
        } else {
            progressHud = KProgressHUD.create(this.getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(message)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }
    }

    public void hideProgress(){
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

}
