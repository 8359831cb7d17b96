/*
 * Fills an item holder's formula and name fields with the views that carry the matching ids under
 * source, and clears both fields on unbind. findRequiredView fails with the given field
 * description when an id is absent, and castView converts each view to the field's type.
 */
package com.bk.advance.chemik.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.bk.advance.chemik.R;

public class MoreHelpersDialog$ListViewAdapter$ItemViewHolder$$ViewBinder<T extends MoreHelpersDialog.ListViewAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.more_helpers_window_element_formula, "field 'formula'");
        target.formula = finder.castView(view, R.id.more_helpers_window_element_formula, "field 'formula'");
        view = finder.findRequiredView(source, R.id.more_helpers_window_element_name, "field 'name'");
        target.name = finder.castView(view, R.id.more_helpers_window_element_name, "field 'name'");
    }

    @Override public void unbind(T target) {
        target.formula = null;
        target.name = null;
    }
}
