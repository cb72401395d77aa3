/*
 * Abstract list screen that loads data page by page into a SwipeMenuRecyclerView. After
 * BaseActivity.onCreate has run initViews and initData, setupViews must assign mRecyclerView,
 * mSwipeLayout and items. The adapter, layout manager, ListCallback and optional swipe menu are
 * then set up. Pull-down resets page to 1 and load-more increments it; both call loadData, which
 * should send a request that reports to listCallback. The callback extracts the data with
 * decodeResponse, parses it with Gson using getListType, and replaces the list on page 1 or
 * appends to it otherwise.
 */
package com.sysato.energycc.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.chart.SwipeMenuHelper;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.widget.MySwipeRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler列表基类
 */

public abstract class RecyclerActivity<T> extends BaseActivity{

    public SwipeMenuRecyclerView mRecyclerView;
    //RecyclerView的数据源
    protected List<T> items;
    //mAdapter(子类自己写，传递)
    public RecyclerView.Adapter mAdapter;
    //下拉刷新控件
    public MySwipeRefreshLayout mSwipeLayout;

    /**
     * One-based page number shared by the refresh handler and ListCallback; the callback reads it
     * when the response arrives to decide between replacing and appending.
     */
    protected int page = 1;
    protected int pageSize = 20;
    /**
     * Read only after setupViews has run, so a subclass can still change this flag and
     * swipeMenuEnabled there.
     */
    protected boolean autoRefresh = true;
    protected boolean swipeMenuEnabled = false;
    /**
     * 列表请求回调：通过decodeResponse取出data，再解析成List<T> 类型的数据
     */
    protected RecyclerActivity<T>.ListCallback listCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // listCallback is still null while initViews and initData run inside this call, so
        // requests that use it must come later, from loadData.
        super.onCreate(savedInstanceState);
        //布局
        setupViews();
        //adapter
        if(mAdapter == null) {
            // An adapter the subclass set beforehand is kept.
            mAdapter = createAdapter();//子类自己实现(每个页面显示自己的style。adapter继承有区别)
        }
        //cofigure recyclerview
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mRecyclerView.setAdapter(mAdapter);
        //初始化listcallback(请求结束后返回数据data，json解析data后存储到listcallback对象，然后执行再mAdatper设置单挑数据显示)
        listCallback = new ListCallback();
        //SwipeMenuHelper 注册
        if (swipeMenuEnabled) {
            SwipeMenuHelper.setupSwipeMenu(this, mRecyclerView);
        }

        //设置刷新监听事件
        mSwipeLayout.setPtrHandler(new PtrDefaultHandler2() {
            /**
             * 加载更多的业务逻辑
             */
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {//涉及到分页
                //page++，在loaddata 会用到
                page ++;
                //服务器请求
                RecyclerActivity.this.loadData();
            }

            // Pull-down restarts at page 1 so the next success replaces the list; load-more above
            // first moves the page on, e.g. from 2 to 3, so the callback appends.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //page = 1
                page = 1;
                //请求数据
                RecyclerActivity.this.loadData();
            }
        });

        //自动调用接口，实现下拉刷新动画效果
        if(autoRefresh) {
            // Posting delays autoRefresh until the current message is done and the layout is in
            // place.
            mSwipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    //连续刷新的loading动画
                    mSwipeLayout.autoRefresh();
                }
            });
        }
    }

    /**
     * 初始化列表控件
     */
    public abstract void setupViews();

    /**
     * 封装好的加载数据
     */
    public abstract void loadData();
    /**
     * 创建适配器
     */
    public abstract RecyclerView.Adapter createAdapter();

    /**
     * 获取列表类型的标签信息
     */
    public abstract TypeToken<List<T>> getListType();

    /**
     * 从请求成功的结果中取出data json 数据
     */
    public abstract String decodeResponse(String result)throws Exception;

    /**
     * 第一页：用解析出的list<T>数据替换数据源
     */
    private  void replaceItems(List<T> result){
        // items must be a list set by the subclass; an empty first page shows the empty state
        // instead of the content.
        items.clear();
        items.addAll(result);
        //mAdapter刷新数据显示列表界面
        mAdapter.notifyDataSetChanged();
        if(items.size() > 0){
            showContent();
        }else {
            //显示空页面
            showEmpty();
        }
    }
    private  void appendItems(List<T> result){
        // An empty later page leaves the list and adapter untouched and only shows a toast.
        if (result.size() != 0){
            items.addAll(result);
            //mAdapter刷新数据显示列表界面
            mAdapter.notifyDataSetChanged();
        }else{
            CommonUtil.showToast(getString(R.string.kToastNoMoreData));
        }
    }

    /**
     * Removes the row of this item where it is now, if it is still listed; rows loaded or removed
     * since it was picked do not shift the removal onto another one.
     */
    protected void removeItem(T item) {
        // indexOf matches with equals, so among equal items the first one is removed.
        int index = items.indexOf(item);
        if (index < 0) {
            return;
        }
        items.remove(index);
        mAdapter.notifyItemRemoved(index);
    }

    //页面刷新
    @Override
    protected void onRetry() {
        super.onRetry();
        // The state set by super.onRetry is replaced at once by the loading state, and then the
        // current page is requested again.
        showLoading();
        loadData();
    }

    /**
     * 列表请求回调
     */
    public class ListCallback implements RequestCallback{
        protected ListCallback() {
        }

        @Override
        public void onSuccess(String responseBody) {
            try {
                //解析json数据
                Gson gson = new Gson();
                //解析data json数据
                List<T> dataItems = gson.fromJson(RecyclerActivity.this.decodeResponse(responseBody), getListType().getType());
                // Gson returns null for null or empty input, which is treated as an empty page.
                if (dataItems == null) {
                    dataItems = new ArrayList<T>();
                }
                //1.第一页：替换数据
                if (1 == page) {
                    replaceItems(dataItems);
                } else {
                    //2.之后的页：追加数据
                    appendItems(dataItems);
                }
            }catch(Exception e){
                // On a parse error the list stays as it was and the error view is shown.
                e.printStackTrace();
                showError();
            }finally {
                // The refresh indicator is stopped on both the success path and the parse-error
                // path.
                mSwipeLayout.refreshComplete();
            }

            //hide progress
            hideProgress();
        }

        @Override
        public void onFailure(String resultCode, String msg) {
            //请求失败，显示错误页面
            mSwipeLayout.refreshComplete();
            // A failed later page is asked for again by the next load-more.
            if (page > 1) {
                // For example, a load-more that moved page to 3 and then failed sets it back to 2;
                // a failed first page stays at 1.
                page--;
            }
            showError();
            hideProgress();
        }
    }
}
