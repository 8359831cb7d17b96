/*
 * Shows how an ionic compound splits into ions. onCreateView reads the compound from the arguments
 * and picks one of three layouts: id 361 goes to setupWaterFragment, compounds that the service
 * reports as dissociating get the interactive layout, and all others only show their formula. In
 * the interactive layout a number picker sets the compound's coefficient. onValueChange then
 * redraws the compound and rebuilds the kation and anion rows with DisotiationFormulaBuilder.
 * setupTableData fills a fixed table of the bare ions with their charges. Both methods temporarily
 * overwrite the shared ion components' index and quantity and then restore them, so the model
 * objects end in their starting state.
 */
package com.bk.advance.chemik.fragment.compound;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.db.ChemikService;
import com.bk.advance.chemik.db.ChemikServiceImpl;
import com.bk.advance.chemik.fragment.TrackableFragment;
import com.bk.advance.chemik.widget.FormulaWebView;

import java.io.IOException;

import net.simonvt.numberpicker.NumberPicker;

public class DisotiationFragment extends TrackableFragment implements NumberPicker.OnValueChangeListener {

    private static final String DISOTIATION_TAG = "Diso";
    private ComponentComposite compound;

    private NumberPicker numberPicker;

    private FormulaWebView compoundForumla;

    /**
     * anion is component 1 and kation is component 0 of the compound, both set by
     * setupDisotiationData; onValueChange and setupTableData change their index and quantity and
     * then put them back.
     */
    private Component anion;
    private Component kation;

    private View view;

    private LinearLayout formulaAnion;
    private LinearLayout formulaKation;

    private LinearLayout tableAnionStructure;
    private TextView tableAnionValence;

    private LinearLayout tableKationStructure;
    private TextView tableKationValence;

    /**
     * Original subscripts of the two ions, saved before any temporary change so they can be
     * restored; for example, if the compound's second part has index 2, anionIndex is 2.
     */
    private int kationIndex;
    private int anionIndex;

    /**
     * Stores the compound under the "name" key that onCreateView reads back.
     */
    public static Fragment newInstance(ComponentComposite compound) {
        Fragment fragment = new DisotiationFragment();
        Bundle parameters = new Bundle();
        parameters.putSerializable("name", compound);
        fragment.setArguments(parameters);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            compound = (ComponentComposite) getArguments().getSerializable("name");
        }
        ChemikService service = ChemikServiceImpl.getInstance(getActivity());
        // Component id 361 skips the service query and goes straight to setupWaterFragment; every
        // other id is checked with isDisotiating.
        if (compound.getComponentId() == 361) {
            setupWaterFragment(inflater);
        } else {
            try {
                checkDisotiation(inflater, service);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    private void checkDisotiation(LayoutInflater inflater, ChemikService service) throws IOException {
        // Only the dissociating branch inflates its layout here; the other branch inflates its own
        // layout inside setupFragmentForNotDisotiatingCompound.
        if (service.isDisotiating(compound.getComponentId())) {
            view = inflater.inflate(R.layout.compound_disotiation, null);
            setupFragmentDisotiatingCompound();
        } else {
            setupFragmentForNotDisotiatingCompound(inflater);
        }
    }

    private void setupWaterFragment(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.compound_no_disotiation, null);
        FormulaWebView formula = (FormulaWebView) view.findViewById(R.id.compound_no_disotiation_formula);
        formula.drawComponent(false, compound, true);
        TextView reply = ((TextView) view.findViewById(R.id.compound_no_disotiation));
        reply.setText(getResources().getString(R.string.compound_disotiation_autodisotiation));
    }

    private void setupFragmentForNotDisotiatingCompound(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.compound_no_disotiation, null);
        FormulaWebView formula = (FormulaWebView) view.findViewById(R.id.compound_no_disotiation_formula);
        formula.drawComponent(false, compound, false);
    }

    private void setupFragmentDisotiatingCompound() {
        numberPicker = (NumberPicker) view.findViewById(R.id.compound_disotiation_number_picker);
        compoundForumla = (FormulaWebView) view.findViewById(R.id.compound_disotiation_formula);

        formulaAnion = (LinearLayout) view.findViewById(R.id.compound_disotiation_formula_anion);
        formulaKation = (LinearLayout) view.findViewById(R.id.compound_disotiation_formula_kation);

        tableAnionStructure = (LinearLayout) view.findViewById(R.id.compound_disotiation_anion_formula);
        tableAnionValence = (TextView) view.findViewById(R.id.compound_disotiation_anion_valence);

        tableKationStructure = (LinearLayout) view.findViewById(R.id.compound_disotiation_kation_formula);
        tableKationValence = (TextView) view.findViewById(R.id.compound_disotiation_kation_valence);

        // Coefficients run from 1 to 9; FOCUS_BLOCK_DESCENDANTS keeps the picker's inner children
        // from taking focus.
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(9);
        numberPicker.setFocusable(true);
        numberPicker.setFocusableInTouchMode(true);
        numberPicker.setOnValueChangedListener(this);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Must run before onValueChange and setupTableData, because both read anion, kation and
        // their saved indexes.
        setupDisotiationData();

        compoundForumla.setTextSize(30);
        // Draws the starting state for coefficient 1, the picker's minimum, so the formula appears
        // before the user moves the picker.
        onValueChange(numberPicker, 1, 1);
        setupTableData();
    }

    private void setupDisotiationData() {
        // A compound with other than two parts is only logged; part 0 is still taken as kation and
        // part 1 as anion.
        if (compound.getComponents().size() != 2) {
            Log.e(DISOTIATION_TAG, "compound elements lenght != 2!!");
        }

        anion = compound.getComponents().get(1);
        anionIndex = anion.getIndex();
        kation = compound.getComponents().get(0);
        kationIndex = kation.getIndex();
    }

    /**
     * Magnitude of the charge, with 1 left implicit: valence -1 gives "" and 3 gives "3".
     */
    private static String getValence(Component ion) {
        int valence = Math.abs(ion.getValence());
        return valence == 1 ? "" : String.valueOf(valence);
    }

    private static StringBuilder getCompoundValence(Component ion) {
        StringBuilder builder = new StringBuilder();

        // Zero valence falls into the else branch and gives "-"; valence 2 builds "2+" and valence
        // -1 builds "-".
        if (ion.getValence() > 0) {
            builder.append(getValence(ion));
            builder.append("+");
        } else {
            builder.append(getValence(ion));
            builder.append("-");
        }

        return builder;
    }

    private void setupTableData() {
        // Indexes are forced to 1 so the table shows each ion without its subscript from the
        // compound; they are restored at the end.
        anion.setIndex(1);
        kation.setIndex(1);
        DisotiationFormulaBuilder builder = new DisotiationFormulaBuilder(getActivity(), 14);
        builder.setSmallTextSize(8);
        builder.build(tableAnionStructure, anion);
        builder.build(tableKationStructure, kation);
        tableAnionValence.setText(getCompoundValence(anion));
        tableKationValence.setText(getCompoundValence(kation));
        anion.setIndex(anionIndex);
        kation.setIndex(kationIndex);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        // The compound keeps newVal as its quantity for compoundForumla. Example: kation index 1,
        // anion index 2, newVal 3 gives kation quantity 3 and anion quantity 6, and with both
        // indexes set to 1 the builder prints those numbers as coefficients in front of the bare
        // ions.
        compound.setQuantity(newVal);
        StringBuilder mainFormula = new StringBuilder();
        compound.draw(mainFormula, false);

        anion.setQuantity(anionIndex * newVal);
        kation.setQuantity(kationIndex * newVal);
        anion.setIndex(1);
        kation.setIndex(1);
        StringBuilder anionFormula = new StringBuilder();
        anion.draw(anionFormula, false);
        StringBuilder kationFormula = new StringBuilder();
        kation.draw(kationFormula, false);

        compoundForumla.drawComponent(compound);

        // The rows are rebuilt from scratch on every change; without removeAllViews, each picker
        // move would append another copy.
        formulaAnion.removeAllViews();
        formulaKation.removeAllViews();

        DisotiationFormulaBuilder builder = new DisotiationFormulaBuilder(getActivity(), 28);
        builder.setSmallTextSize(15);
        builder.build(formulaKation, kation);
        builder.build(formulaAnion, anion);

        // Resets quantity to 1 and restores the saved indexes, so the next change and
        // setupTableData start from the original ions.
        anion.setQuantity(1);
        kation.setQuantity(1);
        anion.setIndex(anionIndex);
        kation.setIndex(kationIndex);
    }

    /**
     * Lays out one ion as a row of views: an optional coefficient, each element, parentheses with
     * a subscript around a multi-element group whose index is above 1, and finally the charge
     * label.
     */
    public static class DisotiationFormulaBuilder extends OxidationFragment.OxidationFormulaBuilder {

        private float smallTextSize;

        public DisotiationFormulaBuilder(Context activity) {
            super(activity);
            smallTextSize = 15;
        }

        /**
         * Sets only textSize; smallTextSize keeps the float default 0 until setSmallTextSize is
         * called, as both callers in this fragment do.
         */
        public DisotiationFormulaBuilder(Context activity, int textSize) {
            super(activity);
            this.textSize = textSize;
        }

        @Override
        public void build(LinearLayout container, Component compound) {
            container.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // A quantity of 1 adds no coefficient view.
            if (compound.getQuantity() > 1) {
                container.addView(createFormulaElement(String.valueOf(compound.getQuantity())));
            }

            for (Component compoundElement : compound.getComponents()) {

                // Example: a group with index 2 and compound length 2 renders "(", then its
                // elements, then ")" with subscript 2; a one-element group with index 2 gets no
                // parentheses.
                if (compoundElement.getIndex() > 1 && compoundElement.getCompoundLenght() > 1) {
                    container.addView(createFormulaElement("("));
                }

                for (ComponentElement element : compoundElement.getComponentElements()) {
                    ViewGroup elementContainer = createFormulaContainer();
                    elementContainer.addView(createFormulaElement(drawElement(element)));
                    container.addView(elementContainer);
                }

                if (compoundElement.getIndex() > 1 && compoundElement.getCompoundLenght() > 1) {
                    container.addView(createFormulaElement(")<sub><small><small><small>" + compoundElement.getIndex() + "</small></small></small></sub>"));
                }

            }
            LinearLayout elementContainer = (LinearLayout) createFormulaContainer();
            elementContainer.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // The charge comes from the outer component's valence, not from its parts, and is
            // drawn at smallTextSize at the top of its container.
            TextView compoundValence = createFormulaElement(getCompoundValence(compound).toString());
            compoundValence.setTextSize(smallTextSize);
            compoundValence.setGravity(Gravity.TOP);
            elementContainer.addView(compoundValence);
            container.addView(elementContainer);
        }

        public void setSmallTextSize(float smallTextSize) {
            this.smallTextSize = smallTextSize;
        }
    }


}
