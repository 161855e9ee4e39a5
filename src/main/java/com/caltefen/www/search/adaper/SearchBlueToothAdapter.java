/*
 * Feeds a list of Bluetooth devices into a RecyclerView, one row per device showing its name and
 * MAC address, and reports row taps by position to a listener. The list reference passed in is
 * kept, not copied, so changes made to that list by the caller show up after the next redraw.
 * notifyDataSetChangeds swaps in a new list and redraws every row.
 */
package com.caltefen.www.search.adaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltefen.www.R;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 蓝牙列表的adapter
 */

public class SearchBlueToothAdapter extends RecyclerView.Adapter<SearchBlueToothAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<SearchBlueToothBean> mDeviceList;

    public SearchBlueToothAdapter(Context context, List<SearchBlueToothBean> deviceList) {
        this.mContext = context;
        this.mDeviceList = deviceList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be set before any row is tapped, since each row's click calls it directly.
     */
    private SearchBlueToothAdapter.OnItemClickLitener mOnItemClickListener;

    public void setOnItemClickListener(SearchBlueToothAdapter.OnItemClickLitener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_search_blue_tooth, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Row views are looked up once here and kept on the holder, so binding does not search the
        // view tree again.
        viewHolder.rl_search_item_blue_tooth = view.findViewById(R.id.rl_search_item_blue_tooth);
        viewHolder.tv_item_search_blue_tooth_name = view.findViewById(R.id.tv_item_search_blue_tooth_name);
        viewHolder.tv_item_search_blue_tooth_mac_address = view.findViewById(R.id.tv_item_search_blue_tooth_mac_address);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //设置数据
        holder.rl_search_item_blue_tooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                mOnItemClickListener.onItemClick(position);
            }
        });
        holder.tv_item_search_blue_tooth_mac_address.setText(mDeviceList.get(position).getBlueToothMac());
        // Appends the 1-based row number to the name: a device named "Dev" in the first row,
        // position 0, shows "Dev1".
        holder.tv_item_search_blue_tooth_name.setText(mDeviceList.get(position).getBlueToothName()+(position+1));
    }

    @Override
    public int getItemCount() {
        return mDeviceList == null ? 0 : mDeviceList.size();
    }

    /**
     * 变更数据
     *
     * @param deviceList 新的蓝牙设备集合
     */
    public void notifyDataSetChangeds(ArrayList<SearchBlueToothBean> deviceList) {
        this.mDeviceList = deviceList;
        // Redraws all rows, because the caller gives no finer change information.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_search_blue_tooth_name;
        TextView tv_item_search_blue_tooth_mac_address;
        RelativeLayout rl_search_item_blue_tooth;

        public ViewHolder(View view) {
            super(view);
        }

    }

}
