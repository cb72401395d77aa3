/*
 * Lists plants in a swipe-menu RecyclerView with a picture, name, daily and total energy, update
 * time and a round progress bar. bindItem loads the picture with Glide. It scales energy values
 * into a larger unit once they pass a threshold, and sets the bar from current power measured
 * against plant size. The row position is kept in the view tag, and a click on the row hands it to
 * the listener set through setOnItemClickListener.
 */
package com.sysato.energycc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sysato.energycc.R;
import com.sysato.energycc.entity.PlantEntity;
import com.sysato.energycc.widget.RoundProgressBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class PowerAdapter extends SwipeMenuAdapter implements View.OnClickListener {

    private Context mContext;
    private List<PlantEntity> items;

    public PowerAdapter(Context context, List<PlantEntity> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_list_power, parent, false);
    }

    public PowerViewHolder createViewHolder(View v, int viewType) {
        return new PowerViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View v, int viewType) {
        return createViewHolder(v, viewType);
    }

    public void bindItem(PowerViewHolder holder, int position){

        PlantEntity item = items.get(position);
        // The placeholder image shows while the picture loads.
        Glide.with(mContext).load(item.getImg()).placeholder(R.mipmap.bg_login).into(holder.iconView);
        holder.nameView.setText(item.getName());

        // The pattern always prints two decimals and drops a leading zero. It is only applied to
        // values above 1 here, so 2345.6 / 1000 prints as "2.35".
        DecimalFormat df=new DecimalFormat("#.00");

        double dayEnergy = item.getDay_energy();
        String dayText;
        // Only values strictly above 1000 switch to MWh. Exactly 1000 stays as "1000.0kWh",
        // because String.valueOf on a double keeps the ".0".
        if (dayEnergy > 1000) {
            dayText = df.format((dayEnergy / 1000))+"MWh";
        } else {
            dayText = String.valueOf(dayEnergy)+"kWh";
        }
        holder.dayView.setText(dayText);

        double totalEnergy = item.getTotal_energy();
        String totalText;
        // There are three ranges: above 1,000,000 in GWh, above 1000 in MWh, and otherwise the raw
        // value in kWh. Example: 1234567 becomes "1.23GWh" and 5400 becomes "5.40MWh".
        if (totalEnergy > 1000000) {
            totalText = df.format((totalEnergy / 1000000))+"GWh";
        }else if(totalEnergy > 1000){
            totalText = df.format((totalEnergy / 1000))+"MWh";
        }else {
            totalText = String.valueOf(totalEnergy)+"kWh";
        }
        holder.totalView.setText(totalText);


        // An empty or null update time shows a fixed string instead.
        if(TextUtils.isEmpty(item.getUpdate_time())){

            holder.dateView.setText(R.string.kEnergyNoUpdateTime);
        }else {

            holder.dateView.setText(item.getUpdate_time());
        }


        holder.progressBar.setMax(100);
        double curPower = item.getCur_power();
        // Current power is scaled by 0.001, divided by size and turned into a percentage. Example:
        // power 5000 and size 10 give 5 / 10 * 100 = 50. The int cast truncates, so 49.9 shows as
        // 49. A size of 0 gives Infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
        double performance = curPower * 0.001;
        double size = item.getSize();
        double per = performance / size * 100;

        holder.progressBar.setProgress((int) per);


        // The tag and the listener are reset on every bind, so a recycled row reports its current
        // position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PowerViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class PowerViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;

        private TextView nameView,dayView,totalView,dateView;

        private RoundProgressBar progressBar;

        PowerViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.item_power_tv_name);
            iconView = itemView.findViewById(R.id.item_power_iv_icon);
            dayView = itemView.findViewById(R.id.item_power_tv_day);
            totalView = itemView.findViewById(R.id.item_power_tv_all);
            dateView = itemView.findViewById(R.id.item_power_tv_date);
            progressBar = itemView.findViewById(R.id.item_power_iv_progress);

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
         * @param v clicked item view
         * @param position        itemView position
         */
        void onItemClick(View v, int position);

    }

    /**
     * Replaces any earlier listener; null turns click reporting off.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }
}
