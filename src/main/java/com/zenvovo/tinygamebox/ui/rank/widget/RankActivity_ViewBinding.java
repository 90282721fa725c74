/*
 * Binds RankActivity's views with ButterKnife. The constructor looks up each id in the source
 * view, casts it to the field's type, and stores it on the activity. It also wires the four game
 * tabs and the close button to onViewClicked through debouncing listeners. unbind reverses this,
 * clearing every field and listener, and may run only once. The one-argument constructor uses the
 * window's decor view as the source, so the content view must already be set.
 */
package com.zenvovo.tinygamebox.ui.rank.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvovo.tinygamebox.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RankActivity target;

  /**
   * Each of these five fields keeps a clickable view so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View view7f0900ee;

  private View view7f0900ef;

  private View view7f0900f0;

  private View view7f0900f1;

  private View view7f0900ed;

  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The string
    // names the field in that error.
    target.ivRankBg = Utils.findRequiredViewAsType(source, R.id.iv_rank_bg, "field 'ivRankBg'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    // Clickable views are first found untyped, so one reference can be cast into the field, kept
    // for unbind and given a listener. The description string also names the click method.
    view = Utils.findRequiredView(source, R.id.iv_game1, "field 'ivGame1' and method 'onViewClicked'");
    target.ivGame1 = Utils.castView(view, R.id.iv_game1, "field 'ivGame1'", CircleImageView.class);
    view7f0900ee = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so rapid taps on a
    // tab reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game2, "field 'ivGame2' and method 'onViewClicked'");
    target.ivGame2 = Utils.castView(view, R.id.iv_game2, "field 'ivGame2'", CircleImageView.class);
    view7f0900ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game3, "field 'ivGame3' and method 'onViewClicked'");
    target.ivGame3 = Utils.castView(view, R.id.iv_game3, "field 'ivGame3'", CircleImageView.class);
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game4, "field 'ivGame4' and method 'onViewClicked'");
    target.ivGame4 = Utils.castView(view, R.id.iv_game4, "field 'ivGame4'", CircleImageView.class);
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGame1 = Utils.findRequiredViewAsType(source, R.id.tv_game1, "field 'tvGame1'", TextView.class);
    target.tvGame2 = Utils.findRequiredViewAsType(source, R.id.tv_game2, "field 'tvGame2'", TextView.class);
    target.tvGame3 = Utils.findRequiredViewAsType(source, R.id.tv_game3, "field 'tvGame3'", TextView.class);
    target.tvGame4 = Utils.findRequiredViewAsType(source, R.id.tv_game4, "field 'tvGame4'", TextView.class);
    target.ivTop1 = Utils.findRequiredViewAsType(source, R.id.iv_top1, "field 'ivTop1'", ImageView.class);
    target.ivTop2 = Utils.findRequiredViewAsType(source, R.id.iv_top2, "field 'ivTop2'", ImageView.class);
    target.ivTop3 = Utils.findRequiredViewAsType(source, R.id.iv_top3, "field 'ivTop3'", ImageView.class);
    target.ivTop4 = Utils.findRequiredViewAsType(source, R.id.iv_top4, "field 'ivTop4'", ImageView.class);
    // The close button shares onViewClicked with the tabs; the activity tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNo1 = Utils.findRequiredViewAsType(source, R.id.iv_no1, "field 'ivNo1'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second call hits the null check and throws instead of
    // clearing again.
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRankBg = null;
    target.tvGameName = null;
    target.rvRank = null;
    target.ivGame1 = null;
    target.ivGame2 = null;
    target.ivGame3 = null;
    target.ivGame4 = null;
    target.tvGame1 = null;
    target.tvGame2 = null;
    target.tvGame3 = null;
    target.tvGame4 = null;
    target.ivTop1 = null;
    target.ivTop2 = null;
    target.ivTop3 = null;
    target.ivTop4 = null;
    target.ivClose = null;
    target.ivNo1 = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvRank = null;

    // Listeners are removed through the kept references, since the activity fields were nulled
    // above, so the views no longer hold listeners that call the activity.
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
  }
}
