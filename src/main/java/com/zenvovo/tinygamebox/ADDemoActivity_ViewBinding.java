/*
 * Wires ADDemoActivity to its layout. The constructor finds each required view under the source
 * root, casts it, and stores it in the activity's fields. It gives the five buttons a debouncing
 * listener that forwards every click to onViewClicked, and keeps its own references to those
 * buttons so their listeners can be removed later. unbind first drops the target link, then nulls
 * every bound activity field, then detaches each listener. Calling it a second time throws,
 * because target is already null.
 */
package com.zenvovo.tinygamebox;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ADDemoActivity_ViewBinding implements Unbinder {
  private ADDemoActivity target;

  /**
   * These five fields hold the clickable buttons only so that unbind can detach their listeners.
   */
  private View view7f0900b9;

  private View view7f09007a;

  private View view7f090139;

  private View view7f0900e2;

  private View view7f090164;

  public ADDemoActivity_ViewBinding(ADDemoActivity target) {
    // The window's decor view is used as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ADDemoActivity_ViewBinding(final ADDemoActivity target, View source) {
    this.target = target;

    // This throws if the id is missing or the view has another type; the quoted text names the
    // field in that error.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", ConstraintLayout.class);
    target.layouExporessAd = Utils.findRequiredViewAsType(source, R.id.layout_exporess_ad, "field 'layouExporessAd'", FrameLayout.class);
    target.layoutBannerAd = Utils.findRequiredViewAsType(source, R.id.layout_banner_ad, "field 'layoutBannerAd'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.express, "field 'express' and method 'onViewClicked'");
    target.express = Utils.castView(view, R.id.express, "field 'express'", Button.class);
    view7f0900b9 = view;
    // A DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onViewClicked'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", Button.class);
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reward id is stored in the field named button.
    view = Utils.findRequiredView(source, R.id.reward, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.reward, "field 'button'", Button.class);
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interaction, "field 'interaction' and method 'onViewClicked'");
    target.interaction = Utils.castView(view, R.id.interaction, "field 'interaction'", Button.class);
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.splash, "field 'splash' and method 'onViewClicked'");
    target.splash = Utils.castView(view, R.id.splash, "field 'splash'", Button.class);
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSplash = Utils.findRequiredViewAsType(source, R.id.layout_splash, "field 'layoutSplash'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ADDemoActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind is caught by this check rather
    // than failing partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.layouExporessAd = null;
    target.layoutBannerAd = null;
    target.express = null;
    target.banner = null;
    target.button = null;
    target.interaction = null;
    target.splash = null;
    target.layoutSplash = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity.
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
  }
}
