/*
 * Solves the relation n = Cm · V for whichever of the three quantities is selected. A
 * CustomRadioGroup of three buttons sets calculationMode, disables the text field of the unknown
 * and clears all input. The calculate button then validates the two given fields, and printFormula
 * renders the symbolic formula, the substituted values and the result into formulaContainer. Input
 * volumes and concentrations are scaled to dm3 and mol/dm3 through the static unit maps before
 * use, and results are scaled back to the unit picked in the spinner. Field order in
 * massTextFields, button order in the radio group and the mode constants must all line up, because
 * the mode index selects the field.
 */
package com.bk.advance.chemik.fragment.compound;

import static android.widget.LinearLayout.HORIZONTAL;
import static android.widget.LinearLayout.VERTICAL;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.exception.ValidationException;
import com.bk.advance.chemik.fragment.TrackableFragment;
import com.bk.advance.chemik.interfaces.CalculationModeListener;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MolesConcentrationFragment extends TrackableFragment implements CalculationModeListener, View.OnClickListener {

    /**
     * Index of the quantity being computed, one of the three constants below; it starts at
     * MOL_CONCENTRATION because CustomRadioGroup selects its last button when constructed.
     */
    private int calculationMode;

    private ComponentComposite compound;

    private View view;

    private LinearLayout formulaContainer;

    private TextView molesCountText;
    private TextView volumeText;
    private TextView concenrateText;
    /**
     * Indexed by calculationMode, so positions 0, 1 and 2 must stay moles count, volume and
     * concentration.
     */
    private TextView[] massTextFields;

    private Spinner volumeUnits;
    private Spinner concentrationUnits;

    private View clearButton;
    private View calculateButton;

    private CustomRadioGroup radioGroup;

    private static final int MOLES_COUNT = 0;
    private static final int VOLUME = 1;
    private static final int MOL_CONCENTRATION = 2;

    /**
     * Factors that turn a volume in the keyed unit into dm3; for example, 250 ml becomes 250 ×
     * 0.001 = 0.250 dm3. Keys must equal the spinner's item text, because lookups use the selected
     * item.
     */
    private static Map<String, BigDecimal> volumeUnitTransformationMap = new HashMap<String, BigDecimal>();

    /**
     * Factors that turn a concentration in the keyed unit into mol/dm3; for example, 2 mol/ml
     * becomes 2 × 1000 = 2000 mol/dm3, and 500 mol/m3 becomes 0.5 mol/dm3.
     */
    private static Map<String, BigDecimal> concentrationUnitTransformationMap;

    static {
        volumeUnitTransformationMap.put("dm3", BigDecimal.ONE);
        volumeUnitTransformationMap.put("l", BigDecimal.ONE);
        volumeUnitTransformationMap.put("cm3", BigDecimal.valueOf(0.001));
        volumeUnitTransformationMap.put("ml", BigDecimal.valueOf(0.001));
        volumeUnitTransformationMap.put("m3", BigDecimal.valueOf(1000));
        concentrationUnitTransformationMap = new HashMap<String, BigDecimal>();
        concentrationUnitTransformationMap.put("mol/dm3", BigDecimal.ONE);
        concentrationUnitTransformationMap.put("mol/l", BigDecimal.ONE);
        concentrationUnitTransformationMap.put("mol/cm3", BigDecimal.valueOf(1000));
        concentrationUnitTransformationMap.put("mol/ml", BigDecimal.valueOf(1000));
        concentrationUnitTransformationMap.put("mol/m3", BigDecimal.valueOf(0.001));
    }

    /**
     * Stores the compound under the "name" key that onCreateView reads back.
     */
    public static Fragment newInstance(ComponentComposite compound) {
        Fragment fragment = new MolesConcentrationFragment();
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

        view = inflater.inflate(R.layout.compound_mol_concentration, null);
        formulaContainer = (LinearLayout) view.findViewById(R.id.compound_moles_formula_container);
        molesCountText = (TextView) view.findViewById(R.id.compound_moles_count);
        volumeText = (TextView) view.findViewById(R.id.compound_moles_volume);
        concenrateText = (TextView) view.findViewById(R.id.compound_moles_concentration);
        massTextFields = new TextView[]{molesCountText, volumeText, concenrateText};
        RadioButton molesCountButton = ((RadioButton) view.findViewById(R.id.compound_moles_count_mode));
        RadioButton volumeButton = ((RadioButton) view.findViewById(R.id.compound_moles_volume_mode));
        RadioButton concentrationButton = ((RadioButton) view.findViewById(R.id.compound_mol_conentration_mode));
        volumeUnits = (Spinner) view.findViewById(R.id.compound_moles_volume_unit);
        concentrationUnits = (Spinner) view.findViewById(R.id.compound_moles_concentration_unit);
        // massTextFields and formulaContainer must be assigned before this line, because the
        // constructor fires onCalculationModeChanged, which calls clear().
        radioGroup = new CustomRadioGroup(new RadioButton[]{molesCountButton, volumeButton, concentrationButton}, this);
        clearButton = view.findViewById(R.id.compound_moles_clear_button);
        clearButton.setOnClickListener(this);
        calculateButton = view.findViewById(R.id.compound_moles_count_button);
        calculateButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCalculationModeChanged(int newMode) {
        // newMode is the button's position in the group and indexes massTextFields directly; the
        // disabled field is the unknown, and switching mode wipes the inputs and any formula on
        // screen.
        this.calculationMode = newMode;
        for (TextView view : massTextFields) {
            view.setEnabled(true);
        }
        massTextFields[newMode].setEnabled(false);
        clear();

    }

    private void clear() {
        for (TextView view : massTextFields) {
            view.setText("");
        }
        formulaContainer.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        // The formula is drawn only after validation passes; a ValidationException's message is
        // shown as a short toast and nothing is drawn.
        switch (v.getId()) {
            case R.id.compound_moles_count_button:
                try {
                    if (validateInputData()) {
                        printFormula();
                        calculate();
                    }
                } catch (ValidationException ex) {
                    showAlertMessage(ex.getMessage());
                }
                break;
            case R.id.compound_moles_clear_button:
                clear();
                break;
            default:
                break;
        }
    }

    private void showAlertMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inputs used as divisors are parsed and rejected when they equal zero. Other inputs are only
     * checked for being numbers.
     */
    private boolean validateInputData() throws ValidationException {
        // Either throws with a localized message or returns true.
        switch (calculationMode) {
            // Computing n needs concentration and volume; both are only checked for being numbers,
            // because they are multiplied.
            case MOLES_COUNT:
                if (!isNumber(concenrateText)) {
                    throw new ValidationException(getResources().getString(R.string.compound_moles_validation_no_concentrate_moles));
                }
                if (!isNumber(volumeText)) {
                    throw new ValidationException(getResources().getString(R.string.compound_moles_validation_no_volume_count));
                }
                break;
            case VOLUME:
                // The concentration is parsed first and must be non-zero, because printFormula
                // divides by it; empty text fails to parse and is reported as a missing
                // concentration.
                BigDecimal value = BigDecimal.ZERO;
                try {
                    value = new BigDecimal(concenrateText.getText().toString());
                } catch (NumberFormatException nfe) {
                    throw new ValidationException(getResources().getString(R.string.compound_moles_validation_no_concentrate_moles));
                }
                if (value.signum() == 0) {
                    throw new ValidationException(getResources().getString(R.string.compound_moles_validation_concentrate_zero));
                }
                if (!isNumber(molesCountText)) {
                    throw new ValidationException(getResources().getString(R.string.compound_moles_validation_no_moles_count));
                }
                if (concenrateText.getText().length() == 0) {
                    throw new ValidationException(getResources().getString(R.string.compound_moles_validation_no_concentrate_moles));
                }
                break;
            case MOL_CONCENTRATION:
                if (!isNumber(molesCountText)) {
                    throw new ValidationException(getResources().getString(R.string.compound_moles_validation_no_moles_count));
                }
                // Empty volume text is rejected before parsing, and a parsed zero is rejected
                // because printFormula divides n by the volume.
                if (volumeText.getText().length() == 0) {
                    throw new ValidationException(getResources().getString(R.string.compound_moles_validation_no_volume_count));
                }
                BigDecimal volumeValue = BigDecimal.ZERO;
                try {
                    volumeValue = new BigDecimal(volumeText.getText().toString());
                } catch (NumberFormatException nfe) {
                    throw new ValidationException(getResources().getString(R.string.compound_moles_validation_no_volume_count));
                }
                if (volumeValue.signum() == 0) {
                    throw new ValidationException(getResources().getString(R.string.compound_moles_validation_volume_zero));
                }
                break;
            default:
                break;
        }
        return true;

    }

    /**
     * Empty or non-numeric text makes the BigDecimal constructor throw NumberFormatException, so
     * it counts as not a number; text such as "1e3" or "-2" passes.
     */
    private static boolean isNumber(TextView field) {
        try {
            new BigDecimal(field.getText().toString());
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    private void calculate() {
    }

    private void printFormula() {
        // The previous output is removed first, so each calculation shows only its own three rows.
        formulaContainer.removeAllViews();
        switch (calculationMode) {
            case MOLES_COUNT:
                // Example: Cm 0.5 mol/dm3 and V 250 ml give V = 0.250 and n = 0.250 × 0.5 =
                // 0.1250, which toPlainString prints in full with the unit from resources; this
                // branch does no rounding.
                BigDecimal concentration = new BigDecimal(concenrateText.getText().toString());
                BigDecimal volume = new BigDecimal(volumeText.getText().toString());
                volume = volume.multiply(volumeUnitTransformationMap.get(volumeUnits.getSelectedItem().toString()));
                concentration = concentration.multiply(concentrationUnitTransformationMap.get(concentrationUnits.getSelectedItem()));
                String resultUnit = getResources().getString(R.string.compound_moles_count_unit);
                // Rows in order: the symbolic product, the product with converted values, then the
                // result.
                formulaContainer.addView(buildHorizontalFormula("n", "Cm", "V"));
                formulaContainer.addView(buildHorizontalFormula("n", concentration.toString(), volume.toString()));
                BigDecimal result = volume.multiply(concentration);
                formulaContainer.addView(createResult("n", result.toPlainString(), resultUnit));

                break;
            case VOLUME:
                BigDecimal molesCount = new BigDecimal(molesCountText.getText().toString());
                concentration = new BigDecimal(concenrateText.getText().toString());
                concentration = concentration.multiply(concentrationUnitTransformationMap.get(concentrationUnits.getSelectedItem().toString()));
                resultUnit = volumeUnits.getSelectedItem().toString();
                formulaContainer.addView(buildFormula("V", "n", "Cm"));
                formulaContainer.addView(buildFormula("V", molesCount.toString(), concentration.toString()));
                // Each division keeps two significant digits, rounding half up, and dividing by
                // the volume factor expresses V in the selected unit. Example: n 1, Cm 3 mol/dm3,
                // unit ml gives 1 / 3 = 0.33, then 0.33 / 0.001 = 3.3E+2, which toPlainString
                // prints as 330.
                result = molesCount.divide(concentration, new MathContext(2, RoundingMode.HALF_UP));
                result = result.divide(volumeUnitTransformationMap.get(volumeUnits.getSelectedItem().toString()), new MathContext(2, RoundingMode.HALF_UP));
                formulaContainer.addView(createResult("V", result.toPlainString(), resultUnit));
                break;
            case MOL_CONCENTRATION:
                molesCount = new BigDecimal(molesCountText.getText().toString());
                volume = new BigDecimal(volumeText.getText().toString());
                volume = volume.multiply(volumeUnitTransformationMap.get(volumeUnits.getSelectedItem().toString()));
                formulaContainer.addView(buildFormula("Cm", "n", "V"));
                formulaContainer.addView(buildFormula("Cm", molesCount.toString(), volume.toString()));
                // Example: n 0.5 and V 250 ml, converted to 0.250 dm3, give 0.5 / 0.250 = 2
                // mol/dm3; with mol/ml selected, 2 / 1000 = 0.002 is shown in that unit.
                result = molesCount.divide(volume, new MathContext(2, RoundingMode.HALF_UP));
                result = result.divide(concentrationUnitTransformationMap.get(concentrationUnits.getSelectedItem()), new MathContext(2, RoundingMode.HALF_UP));
                formulaContainer.addView(createResult("Cm", result.toPlainString(), concentrationUnits.getSelectedItem().toString()));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the highlighted row "variable = result" with the unit appended directly and no
     * separator; a null unit is left off, and the text goes through Html.fromHtml, so unit strings
     * may carry markup.
     */
    private View createResult(String variable, String result, String unit) {
        LinearLayout container = new LinearLayout(getActivity());
        container.setOrientation(HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        container.setBackgroundResource(R.drawable.helper_background);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        container.setPadding(10, 10, 10, 20);

        TextView resultText = new TextView(getActivity());
        resultText.setTextSize(18);
        resultText.setTextColor(getResources().getColor(android.R.color.black));
        StringBuilder builder = new StringBuilder();
        builder.append(variable);
        builder.append(" = ");
        builder.append(result);
        if (unit != null) {
            builder.append(unit);
        }
        resultText.setText(Html.fromHtml(builder.toString()));
        container.addView(resultText);
        return container;
    }

    /**
     * Lays out "calculated = topLeft over bottom" as a fraction, where the numerator's bottom
     * border and the denominator's top border form the fraction bar; used by the two division
     * modes.
     */
    private View buildFormula(String calculated, String topLeft, String bottom) {
        LinearLayout container = new LinearLayout(getActivity());
        container.setOrientation(HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 3, 0, 0);
        container.setLayoutParams(params);

        TextView calculatedText = new TextView(getActivity());
        calculatedText.setText(Html.fromHtml(calculated + " = "));
        calculatedText.setTextSize(12);
        container.addView(calculatedText);

        LinearLayout fraction = new LinearLayout(getActivity());
        fraction.setOrientation(VERTICAL);
        fraction.setGravity(Gravity.CENTER);
        container.addView(fraction);

        LinearLayout upper = new LinearLayout(getActivity());
        upper.setOrientation(HORIZONTAL);
        upper.setGravity(Gravity.CENTER);
        upper.setBackgroundResource(R.drawable.border_bottom);
        TextView topLeftText = new TextView(getActivity());
        topLeftText.setText(Html.fromHtml(topLeft));
        topLeftText.setTextSize(12);
        upper.addView(topLeftText);
        fraction.addView(upper);

        LinearLayout bottomLayout = new LinearLayout(getActivity());
        bottomLayout.setOrientation(HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER);
        bottomLayout.setBackgroundResource(R.drawable.border_top);
        TextView bottomText = new TextView(getActivity());
        bottomText.setText(Html.fromHtml(bottom));
        bottomText.setTextSize(12);
        bottomLayout.addView(bottomText);
        fraction.addView(bottomLayout);

        return container;
    }

    /**
     * Lays out "calculated = topLeft* topRight" on one line for the product n = Cm · V.
     */
    private View buildHorizontalFormula(String calculated, String topLeft, String topRight) {
        LinearLayout container = new LinearLayout(getActivity());
        container.setOrientation(HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 3, 0, 0);
        container.setLayoutParams(params);

        TextView calculatedText = new TextView(getActivity());
        calculatedText.setText(Html.fromHtml(calculated + " = "));
        calculatedText.setTextSize(12);
        container.addView(calculatedText);

        LinearLayout left = new LinearLayout(getActivity());
        left.setOrientation(HORIZONTAL);
        left.setGravity(Gravity.CENTER);

        TextView topLeftText = new TextView(getActivity());
        topLeftText.setText(Html.fromHtml(topLeft + "* "));
        topLeftText.setTextSize(12);
        left.addView(topLeftText);
        container.addView(left);

        LinearLayout right = new LinearLayout(getActivity());
        right.setOrientation(HORIZONTAL);
        right.setGravity(Gravity.CENTER);
        TextView topRightText = new TextView(getActivity());
        topRightText.setText(Html.fromHtml(topRight));
        topRightText.setTextSize(12);
        right.addView(topRightText);
        container.addView(right);
        return container;
    }

    /**
     * Keeps the three RadioButtons mutually exclusive by hand and reports the selected button's
     * position to the listener.
     */
    class CustomRadioGroup implements View.OnClickListener {

        private List<RadioButton> radioButtons;
        private RadioButton lastSelectedButton;
        private CalculationModeListener listener;

        public CustomRadioGroup(RadioButton[] buttons, CalculationModeListener listener) {
            this.radioButtons = Arrays.asList(buttons);
            this.listener = listener;
            for (RadioButton button : buttons) {
                button.setOnClickListener(this);
            }
            // The last button starts checked and the listener is told at once, so the owner's mode
            // is already set when construction ends.
            lastSelectedButton = buttons[buttons.length - 1];
            lastSelectedButton.setChecked(true);
            if (listener != null) {
                this.listener.onCalculationModeChanged(buttons.length - 1);
            }
        }

        /**
         * Matches the clicked view by id against the buttons; a click with an id not in the list
         * changes nothing.
         */
        public void onClick(View v) {
            for (RadioButton button : radioButtons) {
                if (button.getId() == v.getId()) {
                    proceedStateChange(button);
                }
            }
        }

        private void proceedStateChange(RadioButton sender) {
            // Unchecks the previous button before checking the new one, so only one stays checked;
            // clicking the current button again still fires the listener, which clears the inputs.
            if (lastSelectedButton != null) {
                lastSelectedButton.setChecked(false);
            }
            lastSelectedButton = sender;
            lastSelectedButton.setChecked(true);
            if (listener != null) {
                listener.onCalculationModeChanged(getSelectedIndex());
            }
        }

        /**
         * Position in the list given to the constructor, which the owner uses as its mode
         * constant.
         */
        public int getSelectedIndex() {
            return radioButtons.indexOf(lastSelectedButton);
        }
    }
}
