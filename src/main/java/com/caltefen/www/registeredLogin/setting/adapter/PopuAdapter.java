/*
 * Shows a list of SettingInfoBean entries as rows built from item_popu, each row showing the
 * bean's store name, and reports the position of a tapped row to a registered click listener. The
 * caller passes the list in the constructor. It must register the listener with
 * setOnItemClickListener before any row is tapped, because every row click calls that listener.
 */
package com.caltefen.www.registeredLogin.setting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltefen.www.R;
import com.caltefen.www.registeredLogin.setting.mode.dao.SettingInfoBean;

import java.util.ArrayList;

public class PopuAdapter extends RecyclerView.Adapter<PopuAdapter.ViewHolder> {
    private Context mContext ;
   private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickListener ;
    /**
     * The list is held by reference, so later changes to the caller's list appear once the
     * RecyclerView is told to refresh. A null list counts as empty.
     */
    private ArrayList<SettingInfoBean> data;
    public PopuAdapter(Context context , ArrayList<SettingInfoBean> data) {
        this.mContext = context ;
        this.data = data;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickLitener listener) {
        mOnItemClickListener = listener ;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_popu, parent, false);
        ViewHolder holder = new ViewHolder(view) ;
        // The child views are looked up once when the holder is created and then reused on every
        // bind of that holder.
        holder.ll_popu = view.findViewById(R.id.ll_popu);
        holder.tv_item_popu_content = view.findViewById(R.id.tv_item_popu_content);
        return holder;
    }

    @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.ll_popu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        // Only store_name is displayed. SettingInfo copies floor and desk names into that field,
        // so beans from its floorList and deskList calls also show a label here.
        holder.tv_item_popu_content.setText(data.get(position).getStore_name());

    }

    @Override
    public int getItemCount() {
        if (data == null) {
          return 0;
        }
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_popu_content;
        RelativeLayout ll_popu;

        public ViewHolder(View view) {
            super(view);

        }
    }

    public interface OnItemClickLitener{
        void  onItemClick(int position);
    }
}
