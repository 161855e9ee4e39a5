/*
 * Shows scanned Bluetooth devices in a RecyclerView, one inflated row per list entry with its MAC
 * address and a numbered name. A holder's child views are looked up once when it is created and
 * then rebound by position. A long press on a row reports its position to the listener given to
 * setOnItemClickListener. notifyDataSetChangeds replaces the list reference and redraws every row.
 */
package com.caltefen.www.home.fragment.homeFragment.adaper;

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
 * Description:首页，搜索到的藍牙设备消息
 */

public class SearchBlueToothAdapter extends RecyclerView.Adapter<SearchBlueToothAdapter.ViewHolder> {

    private Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<SearchBlueToothBean> mDeviceList;
    private LayoutInflater mInflater;

    public SearchBlueToothAdapter(Context mContext, List<SearchBlueToothBean> mDeviceList) {
        this.mContext = mContext;
        this.mDeviceList = mDeviceList;
        mInflater = LayoutInflater.from(mContext);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_search_item_blue_tooth;//根布局
        TextView tv_item_search_blue_tooth_name;//藍牙名
        TextView tv_item_search_blue_tooth_mac_address;//藍牙mac地址
        TextView tv_item_search_blue_tooth_on_connection;//是否連接

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //define interface
    public interface OnItemClickLitener {
        void onItemClick(int position);

    }

    /**
     * Called on every long press without a null check, so it should be set before rows are shown.
     */
    private OnItemClickLitener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickLitener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies its layout params.
        View view = mInflater.inflate(R.layout.item_search_blue_tooth, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Finding the children once here lets onBindViewHolder reuse them for every position this
        // holder is later bound to.
        holder.rl_search_item_blue_tooth = view.findViewById(R.id.rl_search_item_blue_tooth);
        holder.tv_item_search_blue_tooth_name = view.findViewById(R.id.tv_item_search_blue_tooth_name);
        holder.tv_item_search_blue_tooth_mac_address = view.findViewById(R.id.tv_item_search_blue_tooth_mac_address);
        holder.tv_item_search_blue_tooth_on_connection = view.findViewById(R.id.tv_item_search_blue_tooth_on_connection);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //设置长按事件
        holder.rl_search_item_blue_tooth.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses the position captured when the row was bound; returning false reports the
                // long press as not consumed.
                mOnItemClickListener.onItemClick(position);
                return false;
            }
        });
        holder.tv_item_search_blue_tooth_mac_address.setText(mDeviceList.get(position).getBlueToothMac());
        // The 1-based position is appended to the name, so a name of Alarm shows as Alarm1 at
        // position 0 and Alarm2 at position 1.
        holder.tv_item_search_blue_tooth_name.setText(mDeviceList.get(position).getBlueToothName()+(position+1));
    }

    @Override
    public int getItemCount() {
        return (mDeviceList == null) ? 0 : mDeviceList.size();
    }

    public void notifyDataSetChangeds(ArrayList<SearchBlueToothBean> deviceList) {
        // The given list is assigned, not copied, so later changes to it appear on the next
        // redraw.
        mDeviceList = deviceList;
        notifyDataSetChanged();
    }

}
