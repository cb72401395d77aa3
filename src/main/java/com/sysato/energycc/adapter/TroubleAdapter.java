/*
 * Lists fault records, showing a type text, time, energy text, device name and description for
 * each. The type and energy texts come from two values set on the adapter, not from the records,
 * so every row shows the same ones. createItemView makes the row views and registers the adapter
 * as their click handler. bindItem stores each row's position in the tag that onClick forwards to
 * the listener.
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
import com.sysato.energycc.entity.TroubleEntity;

import java.util.List;

/**
 * description：故障列表适配器
 */
public class TroubleAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<TroubleEntity> items;
    /**
     * Shared by all rows. Until their setters are called they are null, and the rows show no text
     * for them.
     */
    private String energyText,typeText;

    public TroubleAdapter(Context context, List<TroubleEntity> items) {

        this.mContext = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemView(parent, viewType);
    }


    public TroubleViewHolder createItemView(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_trouble, parent, false);
        // Attached once per inflated view. The position comes from the tag set on each bind.
        view.setOnClickListener(this);
        return new TroubleViewHolder(view);

    }

    public void bindItem(TroubleViewHolder holder, int position){

        TroubleEntity item = items.get(position);

        // The same value serves every row and is read at bind time, so a row shows whatever was
        // set when it was last bound.
        holder.typeView.setText(typeText);
        holder.timeView.setText(item.getTime_t());
        holder.energyView.setText(energyText);
        holder.deviceView.setText(item.getDev_name());
        holder.descView.setText(item.getF_desc());

        // Reset on every bind so a recycled view does not report its previous row's position.
        holder.itemView.setTag(position);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((TroubleViewHolder) holder, position);

    }



    @Override
    public int getItemCount() {
        return items.size();
    }


    class TroubleViewHolder extends RecyclerView.ViewHolder {

        private ImageView statusIcon;
        private TextView typeView,
                timeView,
                energyView,
                deviceView,
                descView;

        TroubleViewHolder(View itemView) {
            super(itemView);

            statusIcon = itemView.findViewById(R.id.item_trouble_iv_status);
            typeView = itemView.findViewById(R.id.item_trouble_tv_type);
            timeView = itemView.findViewById(R.id.item_trouble_tv_time);
            energyView = itemView.findViewById(R.id.item_trouble_tv_energy);
            deviceView = itemView.findViewById(R.id.item_trouble_tv_device);
            descView = itemView.findViewById(R.id.item_trouble_tv_desc);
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
     * Does not refresh the list. Rows already on screen change only after the adapter is notified.
     */
    public void setEnergyText(String energyText) {
        this.energyText = energyText;
    }


    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }


    /**
     * Replaces any earlier listener.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }



}
