/*
 * Lists plants in a swipe-menu RecyclerView, showing each plant's name, size and update time.
 * onCreateContentView supplies the content layout, and onCompatCreateViewHolder wraps the view it
 * is given in an EnergyViewHolder. bindItem fills the texts and records the row position in the
 * view tag. A click on a row passes that tag to the listener set through setOnItemClickListener.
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
import com.sysato.energycc.entity.PlantEntity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class EnergyAdapter extends SwipeMenuAdapter implements View.OnClickListener {

    private Context mContext;
    private List<PlantEntity> items;

    public EnergyAdapter(Context context, List<PlantEntity> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Returns only the row content. The holder is made separately, from the view the base
        // class passes to onCompatCreateViewHolder.
        return LayoutInflater.from(mContext).inflate(R.layout.item_list_energy, parent, false);
    }

    /**
     * The viewType argument is not used; every row gets the same holder type.
     */
    public EnergyViewHolder createViewHolder(View v, int viewType) {
        return new EnergyViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View v, int viewType) {
        return createViewHolder(v, viewType);
    }

    public void bindItem(EnergyViewHolder holder, int position){

        PlantEntity item = items.get(position);
        holder.nameView.setText(item.getName());
        // The size becomes plain text through String.valueOf, with no unit or rounding added.
        holder.capacityView.setText(String.valueOf(item.getSize()));
        holder.dateView.setText(item.getUpdate_time());

        // The tag and the click listener are both reset on each bind, so a recycled row reports
        // its current position, not its old one.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((EnergyViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class EnergyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;

        private TextView nameView,
                capacityView,
                dateView;

        EnergyViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.item_energy_iv_icon);
            nameView = itemView.findViewById(R.id.item_energy_tv_name);
            capacityView = itemView.findViewById(R.id.item_energy_tv_capacity);
            dateView = itemView.findViewById(R.id.item_energy_tv_date);

        }

    }

    @Override
    public void onClick(View v) {
        if (null != itemClickListener) {

            // Unboxes the Integer set in bindItem. The listener that leads here is attached in
            // that same method, just after the tag.
            itemClickListener.onItemClick(v, (Integer) v.getTag());

        }

    }

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {

        /**
         * item click
         *
         * @param v clicked item view
         * @param position        itemView position
         */
        void onItemClick(View v, int position);

    }

    /**
     * Replaces any earlier listener; with null set, row clicks are ignored.
     */
    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;

    }
}
