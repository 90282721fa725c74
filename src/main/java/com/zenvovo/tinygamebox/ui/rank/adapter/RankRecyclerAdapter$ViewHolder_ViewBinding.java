/*
 * Binds a rank row's five views, found by id under the row's root view, into a
 * RankRecyclerAdapter.ViewHolder and clears them again. Every id must be present with a matching
 * widget type or the constructor throws; unbind may run only once.
 */
package com.zenvovo.tinygamebox.ui.rank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvovo.tinygamebox.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RankRecyclerAdapter.ViewHolder target;

    public RankRecyclerAdapter$ViewHolder_ViewBinding(RankRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivNo1 = Utils.findRequiredViewAsType(source, R.id.iv_no1, "field 'ivNo1'", ImageView.class);
        // The checked cast needs the avatar element in the row layout to be a CircleImageView.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    }

    @Override
    public void unbind() {
        RankRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNo1 = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvScore = null;
        target.tvRank = null;
    }
}
