/*
 * Shows alarm entries as a list of tappable rows, each with a phone name, highlighted when its
 * selected flag is 1. The adapter keeps the caller's list rather than a copy, so changes to its
 * items appear after a notify. notifyDataSetChangeds swaps in a whole new list. Row taps are
 * reported by position to the single listener set through setOnItemClickListener.
 */
package com.caltefen.www.setting.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltefen.www.R;
import com.caltefen.www.setting.fragment.alarmSetting.mode.dao.AlarmBean;

import java.util.ArrayList;

public class WarningSettingAdapter extends RecyclerView.Adapter<WarningSettingAdapter.ViewHolder> {
    /**
     * The caller's list itself, not a copy; notifyDataSetChangeds replaces it.
     */
    private ArrayList<AlarmBean> data;

    private Context mContext;

    private LayoutInflater mInflater;

    public interface OnItemClickLitener
    {
        void onItemClick(int position);
    }

    private OnItemClickLitener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickLitener listener) {
        mOnItemClickListener = listener;
    }

    public WarningSettingAdapter(Context context, ArrayList<AlarmBean> data)
    {
        this.mContext = context;
        this.data = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are built.
        return data == null ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent still
        // supplies the layout parameters.
        View itemView = mInflater.inflate(R.layout.item_setting_models, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.rl_item_models = itemView.findViewById(R.id.rl_item_models);
        holder.tv_item_phone_models = itemView.findViewById(R.id.tv_item_phone_models);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_item_phone_models.setText(data.get(position).getPhone_name());
        // A selected row (flag 1) gets an orange frame and orange text. Any other value gets a
        // blue frame and gray text, which also resets a recycled row that was orange.
        if(data.get(position).getIs_selected()==1){
            holder.tv_item_phone_models.setBackgroundResource(R.drawable.orange_frame);
            holder.tv_item_phone_models.setTextColor(ContextCompat.getColor(mContext, R.color.colorOrangeFF7E56));
        }else {
            holder.tv_item_phone_models.setBackgroundResource(R.drawable.blue_frame);
            holder.tv_item_phone_models.setTextColor(ContextCompat.getColor(mContext, R.color.colorgray999999));
        }
        holder.rl_item_models.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a listener to have been set through setOnItemClickListener before the
                // first tap.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_item_models;
        TextView tv_item_phone_models;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public void notifyDataSetChangeds(ArrayList<AlarmBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
