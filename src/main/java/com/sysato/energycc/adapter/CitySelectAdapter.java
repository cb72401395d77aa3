/*
 * Backs a list of regions. Each row shows the region's name, and the first row of each
 * initial-letter group also shows that letter as a header. A section is identified by the
 * character code of an entry's first letter, not by an index into getSections. getView compares
 * getSectionForPosition with getPositionForSection to decide whether a row starts a group, so each
 * letter's entries need to sit together in the list.
 */
package com.sysato.energycc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sysato.energycc.R;
import com.sysato.energycc.entity.CountryRegionEntity;

import java.util.List;

// 城市选择adapter
public class CitySelectAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Kept by reference. getCount, getView and the section lookups all read this same list.
     */
    private List<CountryRegionEntity> list = null;
    private Context mContext;


    public CitySelectAdapter(Context mContext, List<CountryRegionEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public int getCount() {
        return this.list.size();
    }


    @Override
    public Object getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        final CountryRegionEntity mContent = list.get(position);
        if (convertView == null) {
            holder = new CityViewHolder();
            // Inflated without a parent, so root layout params from the item layout are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_select_city, null);
            holder.nameText = convertView.findViewById(R.id.item_select_city_name);
            convertView.setTag(holder);
            holder.letterText = convertView.findViewById(R.id.item_select_city_letter);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        //根据position获取分类的首字母的Char ascii值在数据集合中的位置
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // An entry whose first letter is "*" gets no header, even when it is the first row of
            // its group.
            if ("*".equals(mContent.getFirstLetter())) {
                holder.letterText.setVisibility(View.GONE);
            } else {
                holder.letterText.setVisibility(View.VISIBLE);
                holder.letterText.setText(mContent.getFirstLetter());
            }
        } else {
            // A recycled row may still show a header from an earlier position, so the header is
            // hidden explicitly here.
            holder.letterText.setVisibility(View.GONE);
        }
        holder.nameText.setText(this.list.get(position).getName());
        return convertView;
    }


    /**
     * Caches both text views in the row's tag so recycled rows skip findViewById.
     */
    static final class CityViewHolder {
        TextView nameText;
        TextView letterText;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the code of the first character with no case change. For example, "B" gives 66.
        // An empty first-letter string throws.
        return list.get(position).getFirstLetter().charAt(0);
    }


    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first index whose uppercased first character has a code
        // equal to section, or -1 if none matches. For example, section 66 matches the first entry
        // that starts with "B" or "b".
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getFirstLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied, so sections exist only as the char codes used above.
        return null;
    }
}
