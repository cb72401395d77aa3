/*
 * Shows devices in a RecyclerView, one row per DeviceEntity with its name, serial number, model
 * and a status line. createItemView inflates each row and makes the adapter its click handler.
 * bindItem fills the row and stores its position as the view tag. onClick reads that tag back and
 * passes it to the listener set through setOnItemClickListener, so a click reports the position
 * from the row's latest bind.
 */
package com.sysato.energycc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysato.energycc.R;
import com.sysato.energycc.entity.DeviceEntity;

import java.util.List;

/**
 * description：设备列表适配器
 */
public class DeviceAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    /**
     * The list is held by reference. After changing it, the caller must notify the adapter for the
     * rows to update.
     */
    private List<DeviceEntity> items;

    public DeviceAdapter(Context context, List<DeviceEntity> items) {

        this.mContext = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemView(parent, viewType);
    }


    public DeviceViewHolder createItemView(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_device_list, parent, false);
        // The listener is attached once per inflated view, not on each bind, so recycled rows keep
        // it. The position comes from the tag instead.
        view.setOnClickListener(this);
        return new DeviceViewHolder(view);

    }

    public void bindItem(DeviceViewHolder holder, int position){

        DeviceEntity item = items.get(position);

        holder.aliasView.setText(item.getDev_name());
        holder.snView.setText(item.getDev_sn());
        holder.modelView.setText(item.getModel());

        // The line starts with the monitor-status label and gets a state name appended for status
        // codes "0" through "4". Any other code, or null, leaves just the label. Example: status
        // "2" gives the label followed by the fault text.
        StringBuilder sb = new StringBuilder(mContext.getString(R.string.kMonitorStatus));

        if("0".equals(item.getStatus())){
            sb.append(mContext.getString(R.string.kStatusStanby));

        }else if("1".equals(item.getStatus())){
            sb.append(mContext.getString(R.string.kStatusRunning));

        }else if("2".equals(item.getStatus())){
            sb.append(mContext.getString(R.string.kStatusFault));

        }else if("3".equals(item.getStatus())){
            sb.append(mContext.getString(R.string.kStatusCommunicationFailed));

        }else if("4".equals(item.getStatus())){
            sb.append(mContext.getString(R.string.kStatusOffline));
        }

        holder.statusView.setText(sb.toString());


        // The position is stored as an Integer so onClick can unbox it. It must be set on every
        // bind, or a recycled view would keep the position of its previous row.
        holder.itemView.setTag(position);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((DeviceViewHolder) holder, position);

    }



    @Override
    public int getItemCount() {
        return items.size();
    }


    class DeviceViewHolder extends RecyclerView.ViewHolder {

        private ImageView statusIcon;
        private TextView aliasView,
                snView,
                modelView,
                statusView;

        DeviceViewHolder(View itemView) {
            super(itemView);

            statusIcon = itemView.findViewById(R.id.item_list_device_list_iv_status);
            aliasView = itemView.findViewById(R.id.item_list_device_list_tv_alisa);
            snView = itemView.findViewById(R.id.item_list_device_list_tv_sn);
            modelView = itemView.findViewById(R.id.item_list_device_list_tv_model);
            statusView = itemView.findViewById(R.id.item_list_device_list_tv_status);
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
     * Only one listener is kept: a later call replaces it, and null turns click reporting off.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }



}
