/*
 * RecyclerView adapter that shows a list of maps. Each row shows the map's "time" and "value"
 * entries as text. The click handler is attached once when a row view is created. Each bind stores
 * the row's position in its tag, and onClick forwards that position to the registered listener.
 */
package com.sysato.energycc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysato.energycc.R;

import java.util.List;
import java.util.Map;

public class DataListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Each map is read only through its "time" and "value" keys.
     */
    private List<Map<String, Object>> items;
    private Context mContext;

    public DataListAdapter(Context context, List<Map<String, Object>> list) {
        this.mContext = context;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public DataViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_data, parent, false);
        // Attached once per created view, not on each bind, because the handler stays the same
        // while only the tag changes.
        view.setOnClickListener(this);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DataViewHolder) holder, position);
    }

    public void bindViewHolder(DataViewHolder viewHolder, int position) {
        Map<String, Object> model = items.get(position);
        // String.valueOf shows a missing key as "null". For example, a map without "time" displays
        // the text "null".
        viewHolder.timeText.setText(String.valueOf(model.get("time")));
        viewHolder.valueText.setText(String.valueOf(model.get("value")));
        // Updated on every bind so that a recycled view reports the position it currently shows.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Does nothing until a listener is set.
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    private OnItemClickListener listener;

    //创建ViewHolder类
    class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView valueText;

        DataViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.item_list_tv_date);
            valueText = itemView.findViewById(R.id.item_list_tv_value);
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
