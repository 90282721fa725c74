/*
 * Shows a leaderboard in a RecyclerView. Callers replace or extend the RankRespons list through
 * setAllData or addAllData, and each call redraws the whole list. onCreateViewHolder inflates a
 * row layout chosen by ResourceUtil, and onBindViewHolder fills in the rank, the score, and the
 * name and avatar decoded from the item's show JSON. When show is missing or fails to decode, a
 * default avatar and a fixed label are used instead.
 */
package com.zenvovo.tinygamebox.ui.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvovo.tinygamebox.R;
import com.zenvovo.tinygamebox.ui.rank.bean.RankRespons;
import com.zenvovo.tinygamebox.utils.ResourceUtil;
import com.zenvovo.tinygamebox.utils.json.JsonObjectCoder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows before data arrives; after setAllData the adapter
     * holds the caller's own list object, so later appends and outside edits act on that same
     * list.
     */
    private List<RankRespons> dataList = new ArrayList<>();
    private Context mContext;

    public RankRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * The data list must not be null; addAll throws on null.
     */
    public void addAllData(List<RankRespons> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Passing null here makes getItemCount throw on the next layout pass.
     */
    public void setAllData(List<RankRespons> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is chosen at runtime; attachToRoot is false because the RecyclerView
        // attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getRankItemResource(mContext), parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        RankRespons rankItem = dataList.get(position);
        // Rank comes from position, not from the item, so the list order decides the ranks; the
        // first row shows an image instead of a number, and INVISIBLE keeps the hidden view's
        // space so rows stay aligned.
        if (position == 0) {
            viewHolder.ivNo1.setVisibility(View.VISIBLE);
            viewHolder.tvRank.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivNo1.setVisibility(View.INVISIBLE);
            viewHolder.tvRank.setVisibility(View.VISIBLE);
            // Evaluated left to right as int addition before string conversion: position 4 gives 4
            // + 1 = 5, shown as "5".
            viewHolder.tvRank.setText(position + 1 + "");
        }
        viewHolder.tvScore.setText(rankItem.getDataValue() + "");
        // A null or empty show string skips decoding; decode is given a null default, so a failed
        // decode also lands in the fallback branch.
        if (rankItem.getShow() != null && !rankItem.getShow().isEmpty()) {
            Map show = JsonObjectCoder.decode(rankItem.getShow(), null);
            if (show != null) {
                // The casts assume the decoded values are strings.
                viewHolder.tvName.setText((String) show.get("nickName"));
                // The default avatar is shown as the placeholder while the URL loads.
                Glide.with(mContext).load((String) show.get("avatarUrl")).placeholder(mContext.getResources().getDrawable(R.mipmap.rank_default_avatar)).into(viewHolder.ivAvatar);
            } else {
                // Every branch sets both name and avatar, because a recycled holder would
                // otherwise keep the previous row's values.
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.rank_default_avatar)).into(viewHolder.ivAvatar);
                viewHolder.tvName.setText("未授权用户");
            }
        } else {
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.rank_default_avatar)).into(viewHolder.ivAvatar);
            viewHolder.tvName.setText("未授权用户");
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_no1)
        ImageView ivNo1;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_rank)
        TextView tvRank;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row view; this must run before onBindViewHolder
            // touches them.
            ButterKnife.bind(this, itemView);
        }
    }

}
