/*
 * Looks up the view with id periodic_container in the given source, casts it to ViewGroup and
 * stores it in the target activity's periodicContainer field; unbind sets that field back to null,
 * so the target stops holding the view.
 */
package com.bk.advance.chemik.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bk.advance.chemik.R;

public class MainActivity$$ViewBinder<T extends com.bk.advance.chemik.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.periodic_container, "field 'periodicContainer'");
        target.periodicContainer = (ViewGroup) finder.castView(view, R.id.periodic_container, "field 'periodicContainer'");
    }

    @Override public void unbind(T target) {
        target.periodicContainer = null;
    }
}
