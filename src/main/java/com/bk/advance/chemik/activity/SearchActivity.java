/*
 * Lists the components the presenter finds for the typed text, a page at a time, and returns the
 * tapped one to the caller. Each edit goes to the presenter, which answers through setCompounds
 * with a fresh list. Reaching the end of the list calls onLoadMore, whose rows arrive through
 * addCompounds. The compounds list is shared by the adapter, the click handler and both callbacks.
 * requestedOffset keeps it to one request per list length.
 */
package com.bk.advance.chemik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.presenters.SearchPresenter;
import com.bk.advance.chemik.presenters.SearchPresenterImpl;
import com.bk.advance.chemik.presenters.SearchView;
import com.bk.advance.chemik.widget.FormulaWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds elements and compounds by formula or name, a page at a time, and hands the tapped one back
 * to the screen that asked for it.
 */
public class SearchActivity extends AppCompatActivity implements SearchView {

    /**
     * Request code the caller receives in onActivityResult when the screen was opened through
     * startForPickingCompound.
     */
    public static final int PICK_COMPOUND = 100;
    public static final String SELECTED_COMPONENT = "selectedComponent";

    /**
     * Rows in the order the presenter delivered them; a list position is used directly as an index
     * into it.
     */
    private final List<Component> compounds = new ArrayList<>();
    private SearchPresenter presenter;
    private ResultsAdapter adapter;
    /**
     * List length at which the last onLoadMore was sent; zero after every fresh result set.
     */
    private int requestedOffset;

    public static void startForPickingCompound(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SearchActivity.class), PICK_COMPOUND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Created before any listener is attached, because the scroll, text and destroy handlers
        // all call it.
        presenter = new SearchPresenterImpl(this, this);
        adapter = new ResultsAdapter();
        ListView list = (ListView) findViewById(R.id.search_activity_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The result carries the component itself under SELECTED_COMPONENT; getItemId returns
            // the position unchanged, so position and index agree.
            setResult(RESULT_OK, new Intent().putExtra(SELECTED_COMPONENT, compounds.get(position)));
            finish();
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
                // The end of the list asks once for the page that starts after it.
                if (totalCount > 0 && firstVisible + visibleCount >= totalCount && totalCount > requestedOffset) {
                    // Worked case: with 20 rows shown, the first scroll event at the bottom sets
                    // this to 20 and asks for offset 20. Later events at the same length fail the
                    // totalCount > requestedOffset test, so that page is requested only once.
                    requestedOffset = totalCount;
                    presenter.onLoadMore(totalCount);
                }
            }
        });
        ((EditText) findViewById(R.id.search_activity_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is passed on, deletions down to empty text included; what to search
                // is left to the presenter.
                presenter.onTextChanged(s.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first, while the activity is still whole.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setCompounds(List<Component> found) {
        // A new result replaces the old rows. Resetting the offset lets paging start again from
        // the new list's end.
        compounds.clear();
        requestedOffset = 0;
        addCompounds(found);
    }

    @Override
    public void addCompounds(List<Component> found) {
        compounds.addAll(found);
        // The redraw also gives the scroll listener a new total, which may trigger the next page
        // request.
        adapter.notifyDataSetChanged();
    }

    private class ResultsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return compounds.size();
        }

        @Override
        public Component getItem(int position) {
            return compounds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            // Only a new row is inflated; a recycled one keeps its views and just gets new
            // content.
            if (row == null) {
                row = LayoutInflater.from(SearchActivity.this).inflate(R.layout.more_helpers_window_element, parent, false);
            }
            Component component = getItem(position);
            ((FormulaWebView) row.findViewById(R.id.more_helpers_window_element_formula)).drawComponent(false, component, false);
            ((TextView) row.findViewById(R.id.more_helpers_window_element_name)).setText(component.getName());
            return row;
        }
    }
}
