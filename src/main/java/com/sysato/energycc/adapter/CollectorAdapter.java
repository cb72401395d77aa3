/*
 * Swipe-menu list adapter that shows each collector record's serial number and reports row taps to
 * a registered listener along with the row position. The swipe library calls onCreateContentView
 * for the row layout and onCompatCreateViewHolder to build a holder around the view it passes in.
 * Binding stores the position in the row's tag, and the shared onClick reads it back from there.
 */
package com.sysato.energycc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysato.energycc.R;
import com.sysato.energycc.entity.LoggerRequestVO;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

/**
 * 采集器列表
 */
public class CollectorAdapter extends SwipeMenuAdapter implements View.OnClickListener {

    /**
     * Held by reference. The caller must notify the adapter after changing this list.
     */
    private List<LoggerRequestVO> items;
    private Context mContext;
    public CollectorAdapter(Context context, List<LoggerRequestVO> list) {
        this.mContext = context;
        this.items = list;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row gets layout params that
        // suit the parent.
        return LayoutInflater.from(mContext).inflate(R.layout.item_list_collector, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View basicItemView, int viewType) {
        return createViewHolder(basicItemView, viewType);
    }

    public CollectorViewHolder createViewHolder(View itemView, int viewType) {
        return new CollectorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CollectorViewHolder) holder, position);
    }

    public void bindViewHolder(CollectorViewHolder viewHolder, int position) {
        LoggerRequestVO model = items.get(position);
        viewHolder.snText.setText(String.valueOf(model.getSn()));
        // The tag is reset on every bind, so a recycled row reports its current position. For
        // example, a row rebound from position 7 to position 2 then reports 2.
        viewHolder.itemView.setTag(position);
        // The adapter itself handles clicks for every row it binds.
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is registered are ignored.
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener listener;

    //创建ViewHolder类
    class CollectorViewHolder extends RecyclerView.ViewHolder {
        private TextView snText;

        CollectorViewHolder(View itemView) {
            super(itemView);
            snText = itemView.findViewById(R.id.item_collector_number);
        }
    }

    // 按条目点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
