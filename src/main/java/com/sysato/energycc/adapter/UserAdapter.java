/*
 * Lists users in a swipe-menu RecyclerView with their name and a role text chosen from the user
 * type. onCreateContentView supplies the row content and onCompatCreateViewHolder wraps it in a
 * holder. bindItem fills the texts, stores the position in the view tag and attaches the adapter
 * as the click handler. onClick forwards that position to the listener set through
 * setOnItemClickListener.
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
import com.sysato.energycc.entity.AgencyUserEntity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class UserAdapter extends SwipeMenuAdapter implements View.OnClickListener{

    private Context mContext;
    /**
     * Kept by reference; changes to the list show only after the adapter is notified.
     */
    private List<AgencyUserEntity> items;

    public UserAdapter(Context context, List<AgencyUserEntity> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_list_user, parent, false);
    }

    public UserViewHolder createViewHolder(View v, int viewType) {
        return new UserViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View v, int viewType) {
        return createViewHolder(v, viewType);
    }

    public void bindItem(UserViewHolder holder, int position){

        AgencyUserEntity item = items.get(position);
        holder.nameView.setText(item.getUser_name());

        // Only user types 0 and 1 have a role text. For any other value the role text is cleared.
        if(item.getUser_type() == 0){
            holder.roleView.setText(R.string.kAppUser);
        }else if(1 == item.getUser_type()){
            holder.roleView.setText(R.string.kTypeAgency);
        }else{
            // Clearing is needed because a recycled row would otherwise keep the role of its
            // previous user.
            holder.roleView.setText("");
        }

        // The tag and the listener are set on every bind, so a reused row reports its own
        // position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((UserViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class UserViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;

        private TextView nameView,
                roleView;

        UserViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.item_power_ic_pic);
            roleView = itemView.findViewById(R.id.item_user_tv_role);
            nameView = itemView.findViewById(R.id.item_user_tv_name);

        }

    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {

            // Unboxes the Integer set in bindItem. The listener that leads here is attached in
            // that same method, after the tag.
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
     * Holds a single listener; null turns click reporting off.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }
}
