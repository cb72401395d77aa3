/*
 * Lists key/value readings. Each row is a map whose "key" and "value" entries fill two text views.
 * createItemView creates the row views and makes the adapter their click handler. bindItem writes
 * the texts and the row position tag, which onClick passes to the listener.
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

/**
 * description：实时数据列表适配器
 */
public class RealDataAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    /**
     * Each map is read only through its "key" and "value" entries; other entries are ignored.
     */
    private List<Map<String, String>> items;

    public RealDataAdapter(Context context, List<Map<String, String>> items) {

        this.mContext = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemView(parent, viewType);
    }


    public RealDataAdapter.RealDataViewHolder createItemView(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_device_realdata, parent, false);
        // Attached once when the view is made. The position comes from the tag that is updated on
        // each bind.
        view.setOnClickListener(this);
        return new RealDataAdapter.RealDataViewHolder(view);

    }

    public void bindItem(RealDataViewHolder holder, int position){

        Map<String, String> item = items.get(position);
        // String.valueOf turns a missing entry into the text "null", and the label ends with a
        // full-width colon. Example: {key=Voltage, value=230} shows "Voltage：" and "230".
        holder.keyView.setText(String.format("%s：", String.valueOf(item.get("key"))));
        holder.valueView.setText(String.valueOf(item.get("value")));

        // Must be set on every bind, or a recycled view would keep its previous row's position.
        holder.itemView.setTag(position);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((RealDataViewHolder) holder, position);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class RealDataViewHolder extends RecyclerView.ViewHolder {

        private TextView keyView, valueView;

        RealDataViewHolder(View itemView) {
            super(itemView);

            keyView = itemView.findViewById(R.id.item_list_monitor_info_tv_label);
            valueView = itemView.findViewById(R.id.item_list_monitor_info_tv_value);
        }

    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {

            itemClickListener.onItemClick(v, (Integer) v.getTag());

        }

    }

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {

        /**
         * item click
         *
         * @param itemView clicked item view
         * @param position        itemView position
         */
        void onItemClick(View itemView, int position);

    }

    /**
     * Only one listener is kept; a new call replaces it.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }



}
