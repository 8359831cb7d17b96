/*
 * Shows a compound's mass for a chosen number of molecules. The compound arrives serialized in the
 * fragment arguments. onCreateView binds the views, draws the formula and wires a 1–20 number
 * picker to onValueChange. It then calls onValueChange once with 1, so the screen is filled before
 * any user input. Each picker change recomputes the total with calculateMass and rebuilds an HTML
 * worked solution with printCalculations; both walk every element of every component of the
 * compound.
 */
package com.bk.advance.chemik.fragment.compound;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.fragment.TrackableFragment;
import com.bk.advance.chemik.widget.FormulaWebView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import net.simonvt.numberpicker.NumberPicker;

public class AtomicMassFragment extends TrackableFragment implements NumberPicker.OnValueChangeListener {

    private static final String MASS_SYMBOL = "M";

    private static final String EQUATION_SYMBOL = " = ";

    private View view;
    private NumberPicker numberPicker;
    private TextView numberOfMolecules;
    private TextView resultInU;
    private FormulaWebView compoundFormula;

    private ComponentComposite compound;

    private TextView calculations;

    /**
     * Stores the compound under the "name" key, the same key onCreateView reads it back from.
     */
    public static Fragment newInstance(ComponentComposite compound) {
        Fragment fragment = new AtomicMassFragment();

        Bundle args = new Bundle();
        args.putSerializable("name", compound);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without arguments compound stays null; the drawing and calculations below need the
        // arguments set by newInstance.
        if (getArguments() != null) {
            compound = (ComponentComposite) getArguments().getSerializable("name");
        }

        view = inflater.inflate(R.layout.compound_atomic_mass, null);

        numberPicker = (NumberPicker) view.findViewById(R.id.compound_atomic_mass_compound_number_picker);
        numberOfMolecules = (TextView) view.findViewById(R.id.compound_atomic_mass_number_of_molecules);
        resultInU = (TextView) view.findViewById(R.id.compound_atomic_mass_result);
        compoundFormula = (FormulaWebView) view.findViewById(R.id.compound_atomic_mass_compound_formula);
        calculations = (TextView) view.findViewById(R.id.compound_atomic_mass_calculation);

        compoundFormula.drawComponent(false, compound);
        compoundFormula.getSettings().setDefaultFontSize(40);

        // The picker offers 1 to 20 molecules, and 1 is also the value rendered first.
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(20);
        numberPicker.setFocusable(true);
        numberPicker.setFocusableInTouchMode(true);
        numberPicker.setOnValueChangedListener(this);
        // Blocking descendant focus keeps the picker's inner edit field from taking focus.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Renders the initial state for one molecule; onValueChange uses only the new value, so
        // the old value passed here does not matter.
        onValueChange(numberPicker, 1, 1);

        return view;
    }

    /**
     * Sums moleculesCount × the component's count for the element × atomic mass over every element
     * of every component. BigDecimal keeps the sums of decimal masses exact. Example: counts 2 and
     * 1 with masses 1.008 and 15.999 and 3 molecules give 3·2·1.008 + 3·1·15.999 = 6.048 + 47.997
     * = 54.045. An element listed in several components is added once per listing.
     */
    private BigDecimal calculateMass(int moleculesCount) {
        BigDecimal mass = BigDecimal.ZERO;

        for (Component compoundElement : compound.getComponents()) {
            for (ComponentElement element : compoundElement.getComponentElements()) {
                mass = mass.add(
                        BigDecimal.valueOf(moleculesCount).multiply(BigDecimal.valueOf(compoundElement.getElementCound(element.getId())))
                                .multiply(BigDecimal.valueOf(element.getMass())));
            }

        }
        return mass;
    }

    /**
     * Builds two HTML lines. The first holds the formula and symbolic terms (M of each element
     * times its count). The second holds the same expression with each atomic mass substituted.
     * Both are multiplied by moleculesCount, and compound.draw is given the builder so the formula
     * lands inside the subscript.
     */
    @SuppressWarnings("ConstantConditions")
    private String printCalculations(int moleculesCount) {

        // Terms are later printed in HashMap iteration order, not formula order. An element listed
        // in several components gets the sum of their counts, as in calculateMass.
        Map<ComponentElement, Integer> elementCount = new HashMap<ComponentElement, Integer>();

        for (Component compoundElement : compound.getComponents()) {
            for (ComponentElement element : compoundElement.getComponentElements()) {
                Integer counted = elementCount.get(element);
                elementCount.put(element, compoundElement.getElementCound(element.getId()) + (counted == null ? 0 : counted));
            }

        }

        StringBuilder builder = new StringBuilder();


        builder.append(MASS_SYMBOL).append(" <small><sub>");
        compound.draw(builder, false);
        builder.append(" </sub></small>").append(EQUATION_SYMBOL);
        builder.append(moleculesCount);
        builder.append(" * ( ");

        for (ComponentElement element : elementCount.keySet()) {
            builder.append(MASS_SYMBOL).append(" <small><sub>").
                    append(element.getSymbol()).append("</sub></small> * ").append(elementCount.get(element)).append(
                    " +"
            );
        }
        // Drops the '+' left after the last term; with an empty map it removes the last character
        // appended before the loop instead.
        builder.deleteCharAt(builder.length() - 1);
        builder.append(")");

        // The line break separates the symbolic line from the numeric one.
        builder.append("<br>");

        builder.append(MASS_SYMBOL).append(" <small><sub>");
        compound.draw(builder, false);
        builder.append(" </sub></small>").append(EQUATION_SYMBOL);
        builder.append(moleculesCount);
        builder.append(" * (");

        for (ComponentElement element : elementCount.keySet()) {
            builder.append(" ").append(element.getMass())
                    .append(" * ").append(elementCount.get(element))
                    .append(" +");
        }
        // Same trailing-'+' removal as in the first line, before the bracket is closed.
        builder.deleteCharAt(builder.length() - 1);
        builder.append(" ) ");

        return builder.toString();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Shows the count as e.g. "3M", the mass with a "u" suffix, and the worked solution
        // rendered from HTML.
        numberOfMolecules.setText(String.format("%dM", newVal));
        resultInU.setText(calculateMass(newVal).toString() + "u");
        calculations.setText(Html.fromHtml(printCalculations(newVal)));
    }
}
