/*
 * Binds a LoadingActivity's views to its fields and click handlers once its layout is inflated.
 * bind looks up each id through the finder, assigns progress, proSuffix, actionPanel and
 * contributeView, and attaches debouncing click listeners that call onContribute, playGame and
 * balanceReactions. unbind nulls only the four fields and leaves the listeners on the views.
 */
package com.bk.advance.chemik.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bk.advance.chemik.R;

public class LoadingActivity$$ViewBinder<T extends LoadingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the field or method each view serves, and they appear in the
   * error the finder raises when a required id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.pro_suffix, "field 'proSuffix'");
    target.proSuffix = view;
    view = finder.findRequiredView(source, R.id.action_panel, "field 'actionPanel'");
    target.actionPanel = view;
    view = finder.findRequiredView(source, R.id.contribute, "field 'contributeView' and method 'onContribute'");
    target.contributeView = view;
    // A debouncing listener ignores repeat clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContribute();
      }
    });
    view = finder.findRequiredView(source, R.id.play_game, "method 'playGame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playGame();
      }
    });
    view = finder.findRequiredView(source, R.id.balance_reactions, "method 'balanceReactions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceReactions();
      }
    });
  }

  @Override public void unbind(T target) {
    target.progress = null;
    target.proSuffix = null;
    target.actionPanel = null;
    target.contributeView = null;
  }
}
