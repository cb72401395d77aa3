/*
 * Shows a list of strings as titles in a swipe-menu RecyclerView and reports row clicks as
 * positions to a listener type declared by TestActivity. Unlike the other adapters here, each
 * holder handles its own click and reads its position from getAdapterPosition. The adapter only
 * hands the listener to the holder at bind time.
 */
package com.sysato.energycc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysato.energycc.R;
import com.sysato.energycc.ui.TestActivity;

import java.util.List;

public class TestAdapter extends com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter {

    private List<String> items;

    public TestAdapter(List<String> items) {
        this.items = items;
    }

    private TestActivity.OnItemClickListener testListener;

    public void setTestListener(TestActivity.OnItemClickListener testListener) {
        this.testListener = testListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test, parent, false);
    }

    public TestViewHolder createViewHolder(View v, int viewType) {
        return new TestViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View v, int viewType) {
        return createViewHolder(v, viewType);
    }

    public void bindItem(TestViewHolder holder, int position){
        holder.setData(items.get(position));
        // The listener is copied into the holder on each bind. A listener set later reaches a row
        // only once that row is bound again.
        holder.setTestListener(testListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TestViewHolder) holder, position);
    }

    static class TestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TestActivity.OnItemClickListener testListener;

        TextView titleView;

        public TestViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        public void setTestListener(TestActivity.OnItemClickListener testListener) {
            this.testListener = testListener;
        }

        public void setData(String title){
            titleView.setText(title);
        }

        @Override
        public void onClick(View v) {
            if(testListener != null){
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder's
                // position is not known, such as while the data is changing, and that value is
                // passed on as it is.
                testListener.onItemClick(getAdapterPosition());
            }
        }

    }


}
