/*
 * Binds a WebViewActivity's webview field to the R.id.webview view, cast to WebView, and clears
 * the field on unbind. bind fails when that view is missing.
 */
package com.bk.advance.chemik.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bk.advance.chemik.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
