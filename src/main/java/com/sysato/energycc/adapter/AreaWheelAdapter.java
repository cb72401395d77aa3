/*
 * Text adapter for a wheel widget. For an item that implements IAreaEntity it shows the item's
 * name, and for any other item it shows toString.
 */
package com.sysato.energycc.adapter;

import android.content.Context;

import com.sysato.energycc.entity.IAreaEntity;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 滚轮文本适配器
 * @param <T>
 */
public class AreaWheelAdapter<T> extends AbstractWheelTextAdapter {
    /**
     * Kept by reference, so later changes made by the caller are seen by the next getItemText and
     * getItemsCount calls.
     */
    private List<T> items;

    public AreaWheelAdapter(Context context, List<T> items){
        super(context);
        this.items = items;
    }
    @Override
    public CharSequence getItemText(int index) {
        // The index must lie within the list. A null element reaches toString and throws
        // NullPointerException.
        T item = items.get(index);
        if (item instanceof IAreaEntity) {
            return ((IAreaEntity) item).getName();
        }
        return item.toString();
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
