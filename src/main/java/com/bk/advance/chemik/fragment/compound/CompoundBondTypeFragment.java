/*
 * Classifies the bond in a compound by the electronegativity difference of its elements and shows
 * the worked subtraction. onCreateView picks the screen from the size of the compound's element
 * list. Two elements get the full calculation and three get a fixed layout. Any other size shows a
 * toast and a plain text view. For two elements, doubleElementCompoundInfo binds the views, then
 * calculateBondType sets the fields and the result text, and only then does printCalculations
 * format the difference from those fields.
 */
package com.bk.advance.chemik.fragment.compound;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.fragment.TrackableFragment;
import com.bk.advance.chemik.widget.FormulaWebView;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import static java.lang.Math.abs;

public class CompoundBondTypeFragment extends TrackableFragment {

    private View view;

    private ComponentComposite compound;

    private TextView bondType;
    private TextView calculations;

    /**
     * Codes stored in calculatedBondType, one for each result string chosen in calculateBondType.
     */
    private static final int BOND_TYPE_JOINIC = 1;
    private static final int BOND_TYPE_POLARISED = 2;
    private static final int BOND_TYPE_NONPOLARISED = 3;

    private int calculatedBondType;
    /**
     * Absolute electronegativity difference, set by calculateBondType and printed rounded.
     */
    private double delta;
    /**
     * Electronegativities of the two elements; printCalculations may swap them so the larger comes
     * first.
     */
    private double secondElectroNegativity;
    private double firstElectroNegativity;


    public static Fragment newInstance(ComponentComposite compound) {
        Fragment fragment = new CompoundBondTypeFragment();

        Bundle args = new Bundle();
        args.putSerializable("name", compound);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            compound = (ComponentComposite) getArguments().getSerializable("name");
        }

        View view;

        // Only these two sizes have layouts; any other element count falls through to the text
        // fallback.
        if (compound.getElementsList().size() == 2) {
            view = doubleElementCompoundInfo(inflater);
        } else if (compound.getElementsList().size() == 3) {
            view = threeElementCompoundInfo(inflater);
        } else {
            Toast.makeText(getActivity(), "Unsupported compound lenght with lenght: " + compound.getElementsList().size(), Toast.LENGTH_SHORT).show();
            TextView textView = new TextView(getActivity());
            view = textView;
            textView.setText("Not supported yet");
        }

        return view;
    }

    private View threeElementCompoundInfo(LayoutInflater inflater) {
        return inflater.inflate(R.layout.compound_bond_type_3, null);
    }

    private View doubleElementCompoundInfo(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.compound_bond_type, null);

        FormulaWebView formula = (FormulaWebView) view.findViewById(R.id.compound_bond_type_formula);
        bondType = (TextView) view.findViewById(R.id.compound_bond_type_result);
        calculations = (TextView) view.findViewById(R.id.compound_bond_type_calculation);

        formula.drawComponent(false, compound, true);
        formula.setTextSize(30);

        // Order matters: calculateBondType fills delta and both electronegativities, which
        // printCalculations reads.
        calculateBondType();
        printCalculations();

        return view;
    }


    private void printCalculations() {
        StringBuilder builder = new StringBuilder();
        builder.append("&Delta;E = ");

        // The larger electronegativity is written first so the shown difference is positive; on a
        // tie the else branch runs and lists element 1 first.
        if (firstElectroNegativity > secondElectroNegativity) {
            appendSymbol(builder, compound.getElementsList().get(0));

            builder.append(" - ");

            appendSymbol(builder, compound.getElementsList().get(1));
        } else {
            appendSymbol(builder, compound.getElementsList().get(1));

            builder.append(" - ");

            appendSymbol(builder, compound.getElementsList().get(0));
            // Swapping the values keeps the printed numbers in the same order as the printed
            // symbols; delta is absolute and unaffected.
            double temp = firstElectroNegativity;

            firstElectroNegativity = secondElectroNegativity;
            secondElectroNegativity = temp;
        }

        builder.append(" = ")
                .append(firstElectroNegativity)
                .append(" -")
                .append(secondElectroNegativity);

        // new BigDecimal(delta) takes the exact binary value and rounds it to two significant
        // digits, not two decimals: 1.25 shows as 1.3 and 2.23 as 2.2.
        builder.append(" = ").append("<b>").append(new BigDecimal(delta).round(new MathContext(2, RoundingMode.HALF_UP))).append("</b>");

        calculations.setText(Html.fromHtml(builder.toString()));
    }

    private void appendSymbol(StringBuilder builder, ComponentElement element) {
        builder.append("E<sub><small><small>")
                .append(element.getSymbol())
                .append("</small></small></sub>");
    }

    private void calculateBondType() {
        // Electronegativities come from getComponentElements, while printCalculations takes the
        // symbols from getElementsList at the same indices 0 and 1.
        firstElectroNegativity = compound.getComponentElements().get(0).getElectronegativity();
        secondElectroNegativity = compound.getComponentElements().get(1).getElectronegativity();

        delta = abs(firstElectroNegativity - secondElectroNegativity);

        // Above 1.7 selects the compound_bond_type_jon text, 0.4 to 1.7 inclusive the polarised
        // text, and below 0.4 the nonpolarised text. Example: 3.16 and 0.93 give delta 2.23, which
        // is above 1.7.
        if (delta > 1.7) {
            bondType.setText(getResources().getString(R.string.compound_bond_type_jon));
            calculatedBondType = BOND_TYPE_JOINIC;
        } else if (delta <= 1.7 && delta >= 0.4) {
            bondType.setText(getResources().getString(R.string.compound_bond_type_covalent_polarised));
            calculatedBondType = BOND_TYPE_POLARISED;
        } else {
            bondType.setText(getResources().getString(R.string.compound_bond_type_covalent_nopolarised));
            calculatedBondType = BOND_TYPE_NONPOLARISED;
        }
    }
}
