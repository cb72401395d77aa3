/*
 * Backs a list of plain strings and highlights one selected row with a gray background. getView
 * reuses row views through a holder stored in the view tag. setSelectedPosition moves the
 * highlight and redraws the list.
 */
package com.sysato.energycc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysato.energycc.R;

public class MonitorTypeAdapter extends BaseAdapter {

    private Context mContext;
    private String[] items;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;


    public MonitorTypeAdapter(Context context, String[] items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MonitorTypeViewHolder viewHolder;

        if (convertView == null) {

            viewHolder = new MonitorTypeViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_monitor_type, null);

            viewHolder.valueView = convertView.findViewById(R.id.item_monitor_type_value);

            // Keeping the holder in the tag lets a recycled view skip the findViewById lookup.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MonitorTypeViewHolder) convertView.getTag();
        }

        viewHolder.valueView.setText(items[position]);

        if(position == selectedPosition){

            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.defaultGrayColor));

        }else {

            // The background must be reset here because a reused view may still carry another
            // row's highlight.
            convertView.setBackgroundColor(Color.TRANSPARENT);

        }
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row so the old highlight is cleared. A position outside the array
        // highlights nothing.
        notifyDataSetChanged();
    }



    class MonitorTypeViewHolder{

        private TextView valueView;

    }


}
