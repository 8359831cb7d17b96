/*
 * Shows three ratios for the compound passed in through the fragment arguments: the atom count of
 * each element, a reduced whole-number mass ratio, and each element's share of the total mass in
 * percent. onCreateView reads the compound, draws its formula, then calls setAtomicRatio,
 * setMassRatio and setPercentageRatio in that order. The order matters because setMassRatio fills
 * the shared elementMass array and the compoundMass total that the later steps read. Each ratio
 * walks components and their elements in the same nested order and appends value-and-symbol pieces
 * joined by a separator.
 */
package com.bk.advance.chemik.fragment.compound;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import java.math.MathContext;
import java.math.RoundingMode;

public class NumericRatioFragment extends TrackableFragment {

    private View view;
    private ComponentComposite compound;

    private FormulaWebView formula;

    private TextView atomicRatio;
    private TextView massRatio;
    private TextView percentageRatio;

    /**
     * Sum of exact element masses times atom counts; setMassRatio resets and refills it, and
     * setPercentageRatio uses it as the divisor.
     */
    private double compoundMass = 0;
    /**
     * Rounded mass times count for each element, in component-then-element walk order, reduced in
     * place by shortenMass.
     */
    private int[] elementMass;

    private static final String SEPARATOR = " : ";
    private static final String DASH = " - ";

    /**
     * The compound travels as a Serializable under the key "name", and onCreateView needs it, so
     * create the fragment here rather than with the bare constructor.
     */
    public static Fragment newInstance(ComponentComposite compound) {
        Fragment fragment = new NumericRatioFragment();

        Bundle data = new Bundle();
        data.putSerializable("name", compound);

        fragment.setArguments(data);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            compound = (ComponentComposite) getArguments().getSerializable("name");
        }

        view = inflater.inflate(R.layout.compound_numerical_ratio, null);

        formula = (FormulaWebView) view.findViewById(R.id.compound_numeric_ratio_formula);
        formula.setTextSize(35);
        formula.drawComponent(false, compound, true);

        // One slot per element position; setMassRatio indexes it with a counter running over all
        // elements of all components, so this length must match that total.
        elementMass = new int[compound.getCompoundLenght()];

        atomicRatio = (TextView) view.findViewById(R.id.compound_numeric_atomic_ratio);
        massRatio = (TextView) view.findViewById(R.id.compound_numeric_ratio_mass_ratio);
        percentageRatio = (TextView) view.findViewById(R.id.compound_numeric_ratio_percentage_ratio);

        // setPercentageRatio divides by compoundMass, which only setMassRatio computes, so these
        // calls must stay in this order.
        setAtomicRatio();
        setMassRatio();
        setPercentageRatio();

        return view;
    }

    private void setAtomicRatio() {
        StringBuilder builder = new StringBuilder();

        for (Component compoundElement : compound.getComponents()) {
            for (ComponentElement element : compoundElement.getComponentElements()) {
                // The count of this element within its component goes before the symbol, so water
                // gives pieces such as 2H and 1O.
                builder.append(compoundElement.getElementCound(element.getId()));
                builder.append(element.getSymbol());
                builder.append(SEPARATOR);
            }
        }
        // Deletes from where the last separator starts up to the character before the end of the
        // text.
        builder.delete(builder.length() - SEPARATOR.length(), builder.length() - 1);

        atomicRatio.setText(builder);

    }



    private void setMassRatio() {
        StringBuilder builder = new StringBuilder();
        compoundMass = 0;

        int i = 0;
        for (Component compoundElement : compound.getComponents()) {
            for (ComponentElement element : compoundElement.getComponentElements()) {
                // The exact mass is rounded half-up to a whole number before scaling by the count;
                // for water, H 1.008 becomes 1, times 2 atoms gives 2, and O 15.999 becomes 16.
                elementMass[i] = BigDecimal.valueOf(element.getMass()).setScale(0, RoundingMode.HALF_UP).intValue();
                elementMass[i] *=compoundElement.getElementCound(element.getId());
                // The total sums the exact masses, which setPercentageRatio divides by.
                compoundMass += element.getMass() * compoundElement.getElementCound(element.getId());
                i++;
            }
        }

        // Reduces the integers to lowest terms, so the ratio reads 1 : 8 instead of 2 : 16.
        shortenMass();

        i = 0;
        for (Component compoundElement : compound.getComponents()) {
            for (ComponentElement element : compoundElement.getComponentElements()) {
                builder.append(elementMass[i]);
                builder.append(" ");
                builder.append(element.getSymbol());
                builder.append(SEPARATOR);
                i++;
            }
        }
        builder.delete(builder.length() - SEPARATOR.length(), builder.length() - 1);

        massRatio.setText(builder);
    }

    /**
     * Divides every entry by each listed divisor for as long as all entries stay divisible. For
     * each divisor, the inner scan stops at the first entry with a remainder; only when no entry
     * has one does shortAllElementsByPrime run and the scan repeat. For example, [2, 16] divides
     * by 2 into [1, 8], then 1 % 2 is nonzero, so 2 is done and no later divisor changes it.
     */
    private void shortenMass() {
        int[] divider = {2, 3, 5, 7, 11, 13, 17, 19, 23, 27, 29, 31};

        for(int div : divider) {
            boolean allCouldBeShorten = true;
            boolean finnished = false;

            while (!finnished) {

                for(int element : elementMass) {
                    allCouldBeShorten = element % div == 0;

                    if(!allCouldBeShorten) {
                        finnished = true;
                        break;
                    }
                }

                if(!allCouldBeShorten) {
                    break;
                }
                shortAllElementsByPrime(div);
            }
        }
    }

    /**
     * The integer division is exact because shortenMass calls this only after checking that every
     * entry is divisible.
     */
    private void shortAllElementsByPrime(int div) {
        for(int i = 0; i< elementMass.length; i++) {
            elementMass[i] = elementMass[i] / div;
        }
    }

    private void setPercentageRatio() {
        StringBuilder builder = new StringBuilder();

        for (Component compoundElement : compound.getComponents()) {
            for (ComponentElement element : compoundElement.getComponentElements()) {
                BigDecimal currentElementMass = BigDecimal.valueOf(element.getMass())
                        .multiply(BigDecimal.valueOf(compoundElement.getElementCound(element.getId())));

                // Divides to two significant digits, so the share is rounded here once; 2.016 /
                // 18.015 gives 0.11 and 15.999 / 18.015 gives 0.89.
                BigDecimal percentage = currentElementMass.divide(BigDecimal.valueOf(compoundMass), new MathContext(2, RoundingMode.HALF_UP));

                // Multiplying by 100 at scale 0 yields whole percentages, such as 11 and 89 for
                // water.
                percentage = percentage.multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP);

                builder.append(percentage);
                builder.append("%");
                builder.append(DASH);
                builder.append(element.getSymbol());
                builder.append(SEPARATOR);
            }
        }
        builder.delete(builder.length() - SEPARATOR.length(), builder.length() - 1);

        percentageRatio.setText(builder);
    }

}
