/*
 * Wires the four SearchBar view fields to views found by id in the inflated layout, and clears
 * them again on unbind. Each lookup goes through findRequiredView, so a missing id fails the bind
 * instead of leaving a null field. The two fields typed as plain View are assigned without a cast.
 */
package com.bk.advance.chemik.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bk.advance.chemik.R;

public class SearchBar$$ViewBinder<T extends com.bk.advance.chemik.widget.SearchBar> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_bar_element_search_edit_text, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.search_bar_element_search_edit_text, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.formula_menu, "field 'formulaMenu'");
    target.formulaMenu = view;
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchIcon = view;
    view = finder.findRequiredView(source, R.id.search_bar_hint, "field 'formulaHint'");
    target.formulaHint = finder.<TextView>castView(view, R.id.search_bar_hint, "field 'formulaHint'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the target's references to the views once it is unbound.
    target.searchEditText = null;
    target.formulaMenu = null;
    target.searchIcon = null;
    target.formulaHint = null;
  }
}
