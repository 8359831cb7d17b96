/*
 * Shows a compound's formula with each element's oxidation number written above its symbol,
 * followed by a list pairing each element symbol with the Roman numeral of its absolute valence.
 * onCreateView reads the compound from the arguments and lets the nested OxidationFormulaBuilder
 * fill the formula container with one view per formula part. It then adds one text view per
 * element to the valence container. The builder turns small HTML fragments into styled text
 * through Html.fromHtml, using subscript and nested small tags, and stacks each valence over its
 * symbol in a vertical layout.
 */
package com.bk.advance.chemik.fragment.compound;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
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
import com.bk.advance.chemik.fragment.TrackableFragment;
import com.bk.advance.chemik.util.RomanNumeral;
import com.bk.advance.chemik.util.Util;

public class OxidationFragment extends TrackableFragment {

    private ComponentComposite compound;

    private View view;
    private LinearLayout elementsValenceContainer;
    private LinearLayout formulaContainer;

    /**
     * Stores the compound as a Serializable under the key "name", the same key onCreateView reads
     * back.
     */
    public static Fragment newInstance(ComponentComposite compound) {
        Fragment fragment = new OxidationFragment();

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

        view = inflater.inflate(R.layout.compound_oxidation, null);
        formulaContainer = (LinearLayout) view.findViewById(R.id.compound_oxidation_formula);
        // Built with the activity as context, because every view it creates needs one.
        OxidationFormulaBuilder formulaBuilder = new OxidationFormulaBuilder(getActivity());
        formulaBuilder.build(formulaContainer, compound);

        elementsValenceContainer = (LinearLayout) view.findViewById(R.id.compound_oxidation_element_valence_container);

        for(ComponentElement element : compound.getElementsList()) {
            // Only the magnitude is shown as a numeral, so a valence of -2 prints II; the sign
            // appears in the formula above the symbol.
            String elementValence = String.format("%s - %s ", element.getSymbol(), RomanNumeral.convertToRoman(Math.abs(element.getValence())));
            elementsValenceContainer.addView(createBigTextView(elementValence));
        }

        return view;
    }

    private TextView createBigTextView(final String text) {
        final TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 18 dp margin is converted to pixels so the spacing scales with screen density.
        textViewParams.leftMargin = (int) Util.dpToPixels(18, getActivity());
        textView.setLayoutParams(textViewParams);
        textView.setTextSize(18f);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(android.R.color.black));
        textView.setText(text);

        return textView;
    }

    public static class OxidationFormulaBuilder {

        protected float textSize = 33f;
        private Context context;

        public OxidationFormulaBuilder(Context context) {
            this.context = context;
        }

        /**
         * Appends views to the container in formula order: for each component, an optional
         * coefficient, an opening bracket, one stacked column per element, and a closing bracket
         * carrying the group index.
         */
        public void build(LinearLayout container, Component compound) {


            for (Component compoundElement : compound.getComponents()) {
                // The coefficient is written only when it is greater than 1, as with the 2 in
                // 2H2O.
                if (compoundElement.getQuantity() > 1) {
                    container.addView(createFormulaElement(String.valueOf(compoundElement.getQuantity())));
                }

                // Brackets appear only for a group whose index exceeds 1 and that holds more than
                // one element, as in (OH)2.
                if(compoundElement.getIndex() > 1 && compoundElement.getCompoundLenght() > 1) {
                    container.addView(createFormulaElement("("));
                }

                for (ComponentElement element : compoundElement.getComponentElements()) {
                    // A vertical column places the valence text directly above the symbol, both
                    // aligned to the bottom center.
                    ViewGroup elementContainer = createFormulaContainer();

                    StringBuilder builder = createUpperValenceText(element);

                    elementContainer.addView(createFormulaElement(builder.toString()));
                    elementContainer.addView(createFormulaElement(drawElement(element)));
                    container.addView(elementContainer);
                }

                if (compoundElement.getIndex() > 1 && compoundElement.getCompoundLenght() > 1) {
                    // The closing bracket carries the group index as a shrunken subscript,
                    // matching the opening bracket added above.
                    container.addView(createFormulaElement(")" + "<sub><small><small>" + compoundElement.getIndex() + "</small></small></sub>"));
                }
            }

        }

        /**
         * Builds the oxidation number inside four nested small tags, each shrinking the text
         * further; positive values get an explicit plus, negatives keep their own minus, and zero
         * shows as 0.
         */
        protected StringBuilder createUpperValenceText(ComponentElement element) {
            StringBuilder builder = new StringBuilder();
            builder.append("<small><small><small><small>");
            builder.append(element.getValence() > 0 ? "+" : "");
            builder.append(element.getValence());
            builder.append("</small></small></small></small>");
            return builder;
        }

        protected String drawElement(ComponentElement element) {
            StringBuilder builder = new StringBuilder();
            builder.append(element.getSymbol());
            // An index of 1 is left implicit, as in chemical notation, so only larger indices get
            // a subscript.
            if (element.getIndex() > 1) {
                builder.append("<sub><small><small>");
                builder.append(element.getIndex());
                builder.append("</small></small></sub>");
            }

            return builder.toString();
        }

        /**
         * Every formula part shares textSize, black text and bottom-center gravity, so parts of
         * differing height line up along their bottom edges; textSize is protected, so a subclass
         * can resize all of them.
         */
        protected TextView createFormulaElement(String text) {
            final TextView textView = new TextView(context);
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textViewParams);
            textView.setTextSize(textSize);
            textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(context.getResources().getColor(android.R.color.black));
            // Html.fromHtml turns the sub and small tags into styled spans, while plain text such
            // as a coefficient passes through unchanged.
            textView.setText(Html.fromHtml(text));

            return textView;
        }

        protected ViewGroup createFormulaContainer() {
            LinearLayout background = new LinearLayout(context);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            background.setLayoutParams(linearParams);
            background.setOrientation(LinearLayout.VERTICAL);
            background.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            return background;
        }
    }

}
