/*
 * Shows a fixed web address in a WebView with JavaScript enabled, keeps link clicks inside that
 * same view, and shows load errors as toasts. onCreate sets the layout and action bar, binds the
 * view, installs the client and then loads the page. The up button closes the activity.
 */
package com.bk.advance.chemik.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bk.advance.chemik.R;

public class WebViewActivity extends AppCompatActivity {

    @Bind(R.id.webview)
    protected WebView webview;

    private static final String TAG = "WebviewActivity";
    private static final String CHEMIK_WEBAPP = "http://webapp.example";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        // getSupportActionBar is used without a null check, so the theme must provide an action
        // bar. Elevation 0 removes the bar's shadow.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setElevation(0);

        // Binding has to follow setContentView. Until then webview is null and the settings calls
        // below would fail.
        ButterKnife.bind(this);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");
                // Loading the url in this view and returning true keeps navigation here instead of
                // passing it to another app.
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
            }

            // Before 23 only this overload is called; from 23 on the one below reports the error.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The version check ensures that devices which also call the newer overload show
                // only one toast per error.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Toast.makeText(WebViewActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                }
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                CharSequence description;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    description = error.getDescription();
                } else {
                    description = error.toString();
                }
                // The description is prefixed with "Oh no! " and shown briefly.
                Toast.makeText(WebViewActivity.this, "Oh no! " + description.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        webview.loadUrl(CHEMIK_WEBAPP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate finishes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
