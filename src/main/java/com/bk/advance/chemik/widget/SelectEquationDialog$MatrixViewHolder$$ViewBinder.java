/*
 * Binds the view holder's formula field to the required formula view in a product row and clears
 * that field on unbind.
 */
package com.bk.advance.chemik.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.bk.advance.chemik.R;

public class SelectEquationDialog$MatrixViewHolder$$ViewBinder<T extends com.bk.advance.chemik.widget.SelectEquationDialog.MatrixViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more_products_window_element_formula, "field 'formula'");
    target.formula = finder.castView(view, R.id.more_products_window_element_formula, "field 'formula'");
  }

  @Override
  public void unbind(T target) {
    // Drops the holder's reference to the row view.
    target.formula = null;
  }
}
