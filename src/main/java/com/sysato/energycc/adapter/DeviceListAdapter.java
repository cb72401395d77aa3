/*
 * Swipe-menu list adapter for devices. Each row shows a type icon and the device name. The swipe
 * library asks onCreateContentView for the row layout and onCompatCreateViewHolder for the holder.
 * bindViewHolder picks the icon from the device type, fills the name and stores the position in
 * the row's tag. onClick reads that tag and hands the position to the registered listener.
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
import com.sysato.energycc.entity.DeviceRequestVO;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class DeviceListAdapter extends SwipeMenuAdapter  implements View.OnClickListener {

    /**
     * Kept by reference. Callers must notify the adapter after changing the list.
     */
    private List<DeviceRequestVO> items;
    private Context mContext;
    public DeviceListAdapter(Context context, List<DeviceRequestVO> list) {
        this.mContext = context;
        this.items = list;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row gets matching layout
        // params.
        return LayoutInflater.from(mContext).inflate(R.layout.item_list_device, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View basicItemView, int viewType) {
        return createViewHolder(basicItemView, viewType);
    }

    public DeviceViewHolder createViewHolder(View itemView, int viewType) {
        return new DeviceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DeviceViewHolder) holder, position);
    }

    public void bindViewHolder(DeviceViewHolder viewHolder, int position) {
        DeviceRequestVO model = items.get(position);
        // Only type 5 gets its own icon, and every other type shares icon_device_0. For example,
        // dev_type 3 shows icon_device_0.
        if (5 == model.getDev_type()) {
            viewHolder.iconImage.setImageResource(R.mipmap.icon_device_5);
        }else {
            viewHolder.iconImage.setImageResource(R.mipmap.icon_device_0);
        }
        viewHolder.nameText.setText(model.getDev_name());
        // Rewritten on every bind so a recycled row reports its current position.
        viewHolder.itemView.setTag(position);
        // Every row uses this adapter as its click handler.
        viewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is registered. The tag must be the Integer stored
        // while binding.
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener listener;

    //创建ViewHolder类
    class DeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconImage;
        private TextView nameText;

        DeviceViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.item_device_icon);
            nameText = itemView.findViewById(R.id.item_device_name);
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
