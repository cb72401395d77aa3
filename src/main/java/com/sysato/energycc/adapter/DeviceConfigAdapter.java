/*
 * RecyclerView adapter for device configuration entries. Each row shows an entry's name, its value
 * in an editable field and a radio icon. One row at a time is marked as selected through
 * selectedIndex. setIndex changes the selection and redraws every row, so the old radio turns off
 * and the new one turns on. Each bind stores the row position in its tag, and onClick passes that
 * position to the listener.
 */
package com.sysato.energycc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysato.energycc.R;
import com.sysato.energycc.entity.ConfigTempEntity;

import java.util.List;

public class DeviceConfigAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<ConfigTempEntity.SetObjListBean> items;
    private Context mContext;
    /**
     * A value of -1 means no row is selected. Any value outside the list's range also leaves every
     * radio off.
     */
    private int selectedIndex = -1;

    public DeviceConfigAdapter(Context context, List<ConfigTempEntity.SetObjListBean> list) {
        this.mContext = context;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public DeviceConfigViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_device_config, parent, false);
        view.setOnClickListener(this);
        return new DeviceConfigViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DeviceConfigViewHolder) holder, position);
    }

    public void bindViewHolder(DeviceConfigViewHolder viewHolder, int position) {
        ConfigTempEntity.SetObjListBean model = items.get(position);
        viewHolder.labelText.setText(model.getObj_name());
        // The field is refilled from the model on every bind. This adapter does not copy text
        // typed into it back to the entry, so a recycled row shows the model value again.
        viewHolder.valueEdit.setText(String.valueOf(model.getValue()));
        // The icon is set in both branches so that a recycled row never keeps a stale checked
        // state.
        if (selectedIndex == position) {
            viewHolder.radioIcon.setImageResource(android.R.drawable.radiobutton_on_background);
        } else {
            viewHolder.radioIcon.setImageResource(android.R.drawable.radiobutton_off_background);
        }

        // Refreshed on each bind so the click reports the current position.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is unboxed to int. If no listener is set, the tap is ignored.
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Stores the new selection and rebinds every row. For example, calling setIndex(2) while row 0
     * is selected redraws row 0 off and row 2 on. It does not call the click listener.
     */
    public void setIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener listener;

    //创建ViewHolder类
    class DeviceConfigViewHolder extends RecyclerView.ViewHolder {
        private ImageView radioIcon;
        private TextView labelText;
        private EditText valueEdit;

        DeviceConfigViewHolder(View itemView) {
            super(itemView);
            radioIcon = itemView.findViewById(R.id.item_device_config_radio);
            labelText = itemView.findViewById(R.id.item_device_config_tv_label);
            valueEdit = itemView.findViewById(R.id.item_device_config_et_value);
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
