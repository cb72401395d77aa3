/*
 * Swipe-menu list adapter for managing collectors. Each row shows a record's serial number and its
 * name as the alias. The swipe library asks onCreateContentView for the row layout and
 * onCompatCreateViewHolder for the holder. bindViewHolder fills the texts and stores the position
 * in the row's tag. The shared onClick reads that tag and forwards the position to the listener,
 * if one has been set.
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
 * 采集器管理列表
 */
public class CollectorManagerAdapter extends SwipeMenuAdapter  implements View.OnClickListener {

    /**
     * Kept by reference. The caller must notify the adapter after adding or removing records.
     */
    private List<LoggerRequestVO> items;
    private Context mContext;

    public CollectorManagerAdapter(Context context, List<LoggerRequestVO> list) {
        this.mContext = context;
        this.items = list;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row takes layout params that
        // suit the parent.
        return LayoutInflater.from(mContext).inflate(R.layout.item_list_collector_manager, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View basicItemView, int viewType) {
        return createViewHolder(basicItemView, viewType);
    }

    public CollectorManagerViewHolder createViewHolder(View itemView, int viewType) {
        return new CollectorManagerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CollectorManagerViewHolder) holder, position);
    }

    public void bindViewHolder(CollectorManagerViewHolder viewHolder, int position) {
        LoggerRequestVO model = items.get(position);
        // String.valueOf turns the serial number into text. A null Object value would show as
        // "null".
        viewHolder.snText.setText(String.valueOf(model.getSn()));
        viewHolder.aliasText.setText(model.getName());
        // Rewritten on each bind so that a recycled row reports its new position, not the old one.
        viewHolder.itemView.setTag(position);
        // Every row shares this adapter as its click handler, and the tag tells the rows apart.
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is unboxed to int, so it must be the Integer set during binding.
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Stays null until setOnItemClickListener is called. Clicks made before then do nothing.
     */
    private OnItemClickListener listener;

    //创建ViewHolder类
    class CollectorManagerViewHolder extends RecyclerView.ViewHolder {
        private TextView aliasText;
        private TextView snText;

        CollectorManagerViewHolder(View itemView) {
            super(itemView);
            snText = itemView.findViewById(R.id.item_collector_manager_tv_sn);
            aliasText = itemView.findViewById(R.id.item_collector_manager_tv_alisa);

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
