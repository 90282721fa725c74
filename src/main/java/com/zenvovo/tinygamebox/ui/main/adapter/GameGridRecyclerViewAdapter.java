/*
 * Shows one page of games as grid cells. addAllData appends configs and triggers a full rebind.
 * onCreateViewHolder inflates the cell layout that ResourceUtil picks, and onBindViewHolder fills
 * the name, tag badge and icon from the config at that position. Each ViewHolder keeps the click
 * listener that was set when the holder was created and forwards throttled taps along with the
 * tapped config. setOnItemClickListener must therefore run before the RecyclerView creates its
 * first holders, or those holders ignore taps.
 */
package com.zenvovo.tinygamebox.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvovo.tinygamebox.R;
import com.zenvovo.tinygamebox.api.bean.GBGameConfig;
import com.zenvovo.tinygamebox.utils.GBLog;
import com.zenvovo.tinygamebox.utils.ResourceUtil;
import com.jakewharton.rxbinding3.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GameGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the configs in display order; binding and click handling both index into it by adapter
     * position.
     */
    private List<GBGameConfig> dataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mClickListener;

    public GameGridRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces, so calling it twice without clearData shows each config twice;
     * notifyDataSetChanged makes the RecyclerView rebind every visible cell.
     */
    public void addAllData(List<GBGameConfig> gameConfigs) {
        dataList.addAll(gameConfigs);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the RecyclerView; views refresh only when a later
     * addAllData calls notifyDataSetChanged.
     */
    public void clearData() {
        dataList.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout id comes from ResourceUtil using the adapter's context, and that layout must
        // contain tv_name, iv_tag and iv_icon because ViewHolder looks them up.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getMainItemResId(mContext), parent, false);
        // Hands over the listener as it is right now; a holder built while mClickListener is null
        // keeps null and ignores taps.
        return new ViewHolder(view, mClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(dataList.get(position).getGameName());

            // The tag value picks the badge: 0 hides it (INVISIBLE keeps its space, so names stay
            // aligned), 1 shows main_sign1, 2 shows main_sign3 and 3 shows main_sign2. Any other
            // value leaves the recycled view's previous visibility and drawable in place.
            if(dataList.get(position).getGameTag() == 0){
                viewHolder.ivTag.setVisibility(View.INVISIBLE);
            }else if(dataList.get(position).getGameTag() == 1){
                viewHolder.ivTag.setVisibility(View.VISIBLE);
                viewHolder.ivTag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.main_sign1));
            }else if(dataList.get(position).getGameTag() == 2){
                viewHolder.ivTag.setVisibility(View.VISIBLE);
                viewHolder.ivTag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.main_sign3));
            }else if(dataList.get(position).getGameTag() == 3){
                viewHolder.ivTag.setVisibility(View.VISIBLE);
                viewHolder.ivTag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.main_sign2));
            }

            GBLog.e(dataList.get(position).getIconPath());

            // Glide loads the icon path asynchronously into the circular image view, tied to
            // mContext.
            Glide.with(mContext).load(dataList.get(position).getIconPath()).into(viewHolder.ivIcon);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Non-static so the click handler can read the owning adapter's dataList at tap time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView ivIcon;
        private TextView tvName;
        private ImageView ivTag;
        private OnItemClickListener mListener;

        public ViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            this.mListener = listener;
            tvName = itemView.findViewById(R.id.tv_name);
            ivTag = itemView.findViewById(R.id.iv_tag);
            ivIcon = itemView.findViewById(R.id.iv_icon);


            // throttleFirst passes the first click and drops any others for two seconds. Taps at
            // 0s, 0.5s and 1.9s give one callback, and a tap at 2.1s gives another. The position
            // is read with getAdapterPosition when the tap arrives, so the config matches the
            // holder's current binding.
            RxView.clicks(itemView)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(unit -> {
                        if(mListener != null){
                            mListener.onItemClick(itemView, getAdapterPosition(),
                                    dataList.get(getAdapterPosition()));
                        }
                    });
        }
    }

    /**
     * Receives the tapped cell view, its adapter position and the config at that position in the
     * grid's list.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, GBGameConfig entity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }
}
