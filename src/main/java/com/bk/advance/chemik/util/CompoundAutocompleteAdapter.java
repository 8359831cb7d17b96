/*
 * Cursor adapter for search suggestions: each row reads an id from the cursor's second column,
 * loads the matching element or composite from HelpersService, and shows its name and drawn
 * formula. Tapping a row hands that component to the listener, clears focus from the SearchView,
 * and records the choice through TrackerHelper. The service is created once per adapter, from the
 * activity passed to the constructor.
 */
package com.bk.advance.chemik.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.helpers.TrackerHelper;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.db.DataAccessException;
import com.bk.advance.chemik.db.HelpersService;
import com.bk.advance.chemik.widget.FormulaWebView;

import java.io.IOException;

/**
 * Adapter for automatic completion of chemik's component.
 *
 * <ul>
 *     <li>Inflates a view and fills it with fetched components.</li>
 *     <li>On item selection informs the listener and clears the focus of the search input.</li>
 * </ul>
 */
public class CompoundAutocompleteAdapter extends CursorAdapter {
    /**
     * Used by bindView for a lookup on every row that gets bound.
     */
    private final HelpersService service;
    private final CompoundSuggestedListener listener;
    private final SearchView input;
    private final Activity activity;

    public interface CompoundSuggestedListener {
        void onSuggestionSelected(Component component);
    }

    public CompoundAutocompleteAdapter(Activity context, Cursor c, boolean autoRequery,
                                       CompoundSuggestedListener listener, SearchView input) {
        super(context, c, autoRequery);
        this.service = new HelpersService(context);
        this.listener = listener;
        this.input = input;
        this.activity = context;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // With a closed cursor nothing is bound, so a recycled row keeps its earlier text and
        // click listener.
        if (!cursor.isClosed()) {
            TextView name = (TextView) view.findViewById(R.id.compound_suggestions_element_name);
            FormulaWebView formula = (FormulaWebView) view.findViewById(R.id.compound_suggestions_element_formula);
            Component component;
            try {
                int id = cursor.getInt(1);
                // ids below 119 are elements, the rest are composites
                if (id < 119) {
                    // With this boundary, id 118 is looked up as an element and 119 as a
                    // composite.
                    component = service.findElementById(id);
                } else
                    component = service.getCompositeById(id);

                name.setText(component.getName());
                formula.drawComponent(false, component, false);
                // Each bind replaces the click listener, so a recycled row always reports the
                // component it currently shows.
                view.setOnClickListener((v) -> {
                    listener.onSuggestionSelected(component);
                    input.clearFocus();
                    TrackerHelper.trackCore("Helper selected from text-search", String.valueOf(component.getId()));
                });
            } catch (IOException e) {
                e.printStackTrace();
            } catch (DataAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so adapter item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.compound_suggestions, parent, false);
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // Only delegates; the previous cursor is returned to the caller and is not closed here.
        return super.swapCursor(newCursor);
    }
}
