/*
 * Shows a card for one element: its symbol, name, atomic number and mass on a background color
 * given by the caller. init inflates the selected_element layout, looks up the card's views and
 * makes the close button hide the widget. setElement fills the card and points the more button at
 * an element-detail activity.
 */
package com.bk.advance.chemik.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.activity.ElementTabActivity;
import com.bk.advance.chemik.app.ElementUI;

public class SelectedElement extends LinearLayout {

    /**
     * Kept so the more button can start the detail activity.
     */
    private Context context;

    private CardView selectedElementLayout;

    private TextView selectedElementSymbol;

    private TextView selectedElementName;

    private TextView selectedElementMass;

    private TextView selectedElementAtomic;

    private View closeButton;

    private View selectedElementMoreButton;

    public SelectedElement(Context context) {
        super(context);
        init(context);
    }

    public SelectedElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View table = inflater.inflate(R.layout.selected_element, this, true);
        selectedElementLayout = (CardView) table.findViewById(R.id.seleted_element_card);
        selectedElementSymbol = (TextView) selectedElementLayout.findViewById(R.id.element_selected_ui_element_symbol);
        selectedElementName = (TextView) selectedElementLayout.findViewById(R.id.element_selected_ui_element_name);
        selectedElementMass = (TextView) selectedElementLayout.findViewById(R.id.element_selected_ui_element_mass);
        selectedElementAtomic = (TextView) selectedElementLayout.findViewById(R.id.element_selected_ui_element_atomic);
        closeButton = selectedElementLayout.findViewById(R.id.close_info_button);
        // inflate with attachToRoot returns this layout, so closing hides the whole widget, and
        // nothing in this class makes it visible again.
        closeButton.setOnClickListener(v -> table.setVisibility(GONE));
        selectedElementMoreButton = selectedElementLayout.findViewById(R.id.moreInfoButton);

    }

    /**
     * A later setElement that passes its check replaces any listener set here with its own.
     */
    public void setMoreButtonOnClick(OnClickListener onClickListener) {
        selectedElementMoreButton.setOnClickListener(onClickListener);
    }

    public void setElement(ElementUI element, int colorRes) {
        // Null elements and ids of -2 or lower are ignored, which leaves the card's earlier
        // content and listener; id -1 still passes and is shown as the atomic number.
        if(element != null && element.getId() > -2) {
            selectedElementSymbol.setText(element.getSymbol());
            selectedElementName.setText(element.getName());
            // The label from the string resource is joined to the value with no separator, so any
            // spacing has to come from the resource.
            selectedElementAtomic.setText(getResources().getString(R.string.search_activity_atomic_number) +
                    String.valueOf(element.getId()));
            selectedElementMass.setText(getResources().getString(R.string.search_activity_atomic_mass) +
                    String.valueOf(element.getMass()));
            selectedElementLayout.setCardBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
            selectedElementMoreButton.setOnClickListener(view -> {
                // The intent carries the element under "element" and 0 under "info", and the
                // activity is started from the stored context.
                Intent infoIntent = new Intent(context, ElementTabActivity.class);
                infoIntent.putExtra("element", element);
                infoIntent.putExtra("info", 0);
                context.startActivity(infoIntent);
            });
        }
    }
}
