/*
 * Lets the user pick which of three quantities (substance mass, solution mass or percentage
 * concentration) to compute, checks the two entered values, and draws the formula and result as
 * views built at runtime. CustomRadioGroup reports the chosen index to onCalculationModeChanged,
 * which stores it in calculationMode, disables the matching input field and clears the form.
 * Pressing the count button runs validateInputData, then printFormula. Masses are converted to
 * grams with unitTransformationMap, computed with BigDecimal, rounded to two significant digits
 * and converted back to the unit chosen for the result.
 */
package com.bk.advance.chemik.fragment.compound;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class PercentageConcentrationFragment extends TrackableFragment implements CalculationModeListener,
		OnClickListener {

	/**
	 * These values are at once the calculationMode values, the indices into massTextFields and the
	 * positions of the three mode radio buttons, so all three orders must stay the same.
	 */
	private static final int SUBSTANCE_MASS = 0;
	private static final int SOLUTION_MASS = 1;
	private static final int PERCENTAGE_CONCENTRATION = 2;

	// factors converting each mass unit to grams
	private static Map<String, BigDecimal> unitTransformationMap;

	static {
		// Keys are looked up with the text of the selected spinner item, so they must equal the
		// unit labels exactly. A label that is not here gives a null factor, and the multiply or
		// divide that uses it then throws.
		unitTransformationMap = new HashMap<String, BigDecimal>();

		unitTransformationMap.put("g", BigDecimal.ONE);
		unitTransformationMap.put("mg", BigDecimal.valueOf(0.001));
		unitTransformationMap.put("kg", BigDecimal.valueOf(1000));

	}

	private ComponentComposite compound;

	private View view;

	private LinearLayout formulaContainer;
	private TextView substanceMassText;
	private TextView solutionsMassText;
	private TextView concenrateText;

	/**
	 * Index 0, 1 and 2 hold the substance mass, solution mass and concentration fields, matching
	 * the mode constants.
	 */
	private TextView[] massTextFields;

	private Spinner substanceUnits;
	private Spinner solutionUnits;

	private CustomRadioGroup radioGroup;

	/**
	 * Starts at PERCENTAGE_CONCENTRATION (2), because the CustomRadioGroup constructor selects the
	 * last button and reports its index straight away.
	 */
	private int calculationMode;

	private View calculateButton;
	private View clearButton;

	/**
	 * The compound is stored under the key "name", and onCreateView reads it back with the same
	 * key.
	 */
	public static Fragment newInstance(ComponentComposite compound) {
		Fragment fragment = new PercentageConcentrationFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("name", compound);

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getArguments() != null) {
			compound = (ComponentComposite) getArguments().getSerializable(
					"name");
		}

		view = inflater.inflate(R.layout.compound_percentage_concentration,
				null);

		formulaContainer = (LinearLayout) view
				.findViewById(R.id.compound_percentage_formula_container);

		substanceMassText = (TextView) view
				.findViewById(R.id.compound_percentage_substance_mass);
		solutionsMassText = (TextView) view
				.findViewById(R.id.compound_percentage_solution_mass);
		concenrateText = (TextView) view
				.findViewById(R.id.compound_percentage_concentration);

		massTextFields = new TextView[] { substanceMassText, solutionsMassText,
				concenrateText };

		RadioButton substanceMassButton = (RadioButton) view
				.findViewById(R.id.compound_percentage_substance_mass_mode);
		RadioButton solutionMassButton = (RadioButton) view
				.findViewById(R.id.compound_percentage_solution_mass_mode);
		RadioButton concentrationButton = (RadioButton) view
				.findViewById(R.id.compound_percentage_substance_conentration_mode);

		substanceUnits = (Spinner) view
				.findViewById(R.id.compound_percentage_substance_mass_unit);
		solutionUnits = (Spinner) view
				.findViewById(R.id.compound_percentage_solution_mass_unit);

		// This must run after formulaContainer and massTextFields are assigned, because the
		// constructor calls onCalculationModeChanged(2) at once, which indexes massTextFields and
		// clears formulaContainer.
		radioGroup = new CustomRadioGroup(new RadioButton[] {
				substanceMassButton, solutionMassButton, concentrationButton },
				this);

		clearButton = view.findViewById(R.id.compound_percentage_clear_button);
		clearButton.setOnClickListener(this);
		calculateButton = view
				.findViewById(R.id.compound_percentage_count_button);
		calculateButton.setOnClickListener(this);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onCalculationModeChanged(int newMode) {
		calculationMode = newMode;

		for (TextView textView : massTextFields) {
			textView.setEnabled(true);
		}

		// The field of the quantity being computed is disabled because it takes no input; its
		// value is shown only in the result row of formulaContainer.
		massTextFields[newMode].setEnabled(false);

		// Clearing also happens when the already selected mode button is clicked again, since that
		// click reports the mode a second time.
		clear();
	}

	private void clear() {
		for (TextView textView : massTextFields) {
			textView.setText("");
		}

		formulaContainer.removeAllViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Validation must pass before printFormula parses the fields. Any Throwable is caught, so
		// a parse failure inside printFormula is still shown as a toast. For example, in substance
		// mode the validation only checks that the fields are not empty.
		case R.id.compound_percentage_count_button:
			try {
				if (validateInputData()) {
					printFormula();
					calculate();
				}
			} catch (Throwable e) {
				showAlertMessage(e.getMessage());
			}

			break;
		case R.id.compound_percentage_clear_button:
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
	 * Returns true or throws a ValidationException with a localized message; it never returns
	 * false.
	 */
	private boolean validateInputData() throws ValidationException {
		BigDecimal check;
		switch (calculationMode) {
		// In this mode only emptiness is checked, and the texts are parsed later in printFormula.
		case SUBSTANCE_MASS:
			if (concenrateText.getText().length() == 0)
				throw new ValidationException(
						getResources()
								.getString(
										R.string.compound_percentage_validation_no_concentrate_mass));

			if (solutionsMassText.getText().length() == 0)
				throw new ValidationException(
						getResources()
								.getString(
										R.string.compound_percentage_validation_solution_mass_zero));

			break;
		case SOLUTION_MASS:
			// Text that is not a number fails parsing and is reported with the no-concentrate
			// message.
			try {
				// Empty text also fails here, because new BigDecimal("") throws, so an empty
				// concentration is reported with the no-concentrate message before the later
				// emptiness check is reached.
				check = new BigDecimal(concenrateText.getText().toString());
			} catch (NumberFormatException ex) {
				throw new ValidationException(
						getResources()
								.getString(
										R.string.compound_percentage_validation_no_concentrate_mass));
			}

			// Concentration is the divisor in the solution-mass formula. signum treats "0", "0.0"
			// and "0.00" alike, so each of them is rejected before the division.
			if (check.signum() == 0)
				throw new ValidationException(
						getResources()
								.getString(
										R.string.compound_percentage_validation_concentrate_mass_zero));

			if (substanceMassText.getText().length() == 0)
				throw new ValidationException(
						getResources()
								.getString(
										R.string.compound_percentage_validation_no_substance_mass));

			if (concenrateText.getText().length() == 0)
				throw new ValidationException(
						getResources()
								.getString(
										R.string.compound_percentage_validation_no_concentrate_mass));

			break;
		case PERCENTAGE_CONCENTRATION:
			if (solutionsMassText.getText().length() == 0)
				throw new ValidationException(
						getResources()
								.getString(
										R.string.compound_percentage_validation_solution_mass_zero));

			if (substanceMassText.getText().length() == 0)
				throw new ValidationException(
						getResources()
								.getString(
										R.string.compound_percentage_validation_no_substance_mass));

			try {
				check = new BigDecimal(solutionsMassText.getText().toString());
			} catch (NumberFormatException ex) {
				throw new ValidationException(
						getResources()
								.getString(
										R.string.compound_percentage_validation_no_solution_mass));
			}

			// Solution mass is the divisor in the concentration formula, so a zero value is
			// rejected here.
			if (check.signum() == 0)
				throw new ValidationException(
						getResources()
								.getString(
										R.string.compound_percentage_validation_solution_mass_zero));

			break;

		default:
			break;
		}

		return true;
	}

	private void calculate() {

	}

	/**
	 * Each branch adds three rows: the symbolic formula, the same formula with the numbers (masses
	 * in grams), and the result in the chosen unit.
	 */
	private void printFormula() {
		formulaContainer.removeAllViews();

		switch (calculationMode) {
		case SUBSTANCE_MASS: {
			BigDecimal concentrateMass = new BigDecimal(concenrateText.getText()
					.toString());
			BigDecimal solutionMass = new BigDecimal(solutionsMassText
					.getText().toString());
			String solutionMassUnit = solutionUnits.getSelectedItem()
					.toString();
			// Converts to grams, so 2 kg becomes 2 × 1000 = 2000.
			solutionMass = solutionMass.multiply(unitTransformationMap
					.get(solutionMassUnit));

			String substanceMassUnit = substanceUnits.getSelectedItem()
					.toString();

			formulaContainer.addView(buildFormula("m<sub>s</sub>",
					"m<sub>r</sub>", "Cp", "100%"));
			formulaContainer.addView(buildFormula("m<sub>s</sub>",
					solutionMass.toString(), concentrateMass.toString(), "100%"));

			BigDecimal substanceMass = solutionMass.multiply(concentrateMass);
			// ms = mr × Cp / 100. With 2000 g and 5 %, 10000 / 100 rounds to two significant
			// digits, 1.0E+2. Dividing by the g factor of 1 keeps 100.
			substanceMass = substanceMass.divide(BigDecimal.valueOf(100),
					new MathContext(2, RoundingMode.HALF_UP));
			substanceMass = substanceMass.divide(
					unitTransformationMap.get(substanceUnits.getSelectedItem()),
					new MathContext(2, RoundingMode.HALF_UP));

			// toPlainString prints 1.0E+2 as "100" instead of in exponent notation.
			formulaContainer.addView(createResult("m<sub>s</sub>",
					substanceMass.toPlainString(), substanceMassUnit));

		}
			break;

		case SOLUTION_MASS: {

			BigDecimal substanceMass = new BigDecimal(substanceMassText.getText()
					.toString());
			BigDecimal concentrateMass = new BigDecimal(concenrateText.getText()
					.toString());
			String substanceUnit = substanceUnits.getSelectedItem().toString();
			substanceMass = substanceMass.multiply(unitTransformationMap
					.get(substanceUnit));

			String solutionProperUnit = solutionUnits.getSelectedItem()
					.toString();

			formulaContainer.addView(buildFormula("m<sub>r</sub>",
					"m<sub>s</sub>", "100%", "Cp"));
			formulaContainer.addView(buildFormula("m<sub>r</sub>",
					substanceMass.toString(), "100%", concentrateMass.toString()));

			// mr = ms × 100 / Cp. With 5 g at 20 %, 500 / 20 gives 25 g. If kg is chosen for the
			// result, 25 / 1000 becomes 0.025. Both divisions round to two significant digits.
			BigDecimal solutionMass = substanceMass.multiply(BigDecimal.valueOf(100));
			solutionMass = solutionMass.divide(concentrateMass,
					new MathContext(2, RoundingMode.HALF_UP));
			solutionMass = solutionMass.divide(
					unitTransformationMap.get(solutionUnits.getSelectedItem().toString()),
					new MathContext(2, RoundingMode.HALF_UP));

			formulaContainer.addView(createResult("m<sub>r</sub>",
					solutionMass.toPlainString(), solutionProperUnit));

		}
			break;
			
		case PERCENTAGE_CONCENTRATION :{
			BigDecimal substanceMass = new BigDecimal(substanceMassText.getText().toString() );
			BigDecimal solutionMass = new BigDecimal(solutionsMassText.getText().toString());
		
			String substanceUnit = substanceUnits.getSelectedItem().toString();
			String solutionUnit = solutionUnits.getSelectedItem().toString();
			
			// Both masses go to grams so that the units cancel. For example, 500 mg × 0.001 gives
			// 0.500 g.
			substanceMass = substanceMass.multiply(unitTransformationMap.get(substanceUnit));
			solutionMass = solutionMass.multiply(unitTransformationMap.get(solutionUnit));
			
			formulaContainer.addView(buildFormula("Cp", "m<sub>s</sub>", "100%", "m<sub>r</sub>"));
			formulaContainer.addView(buildFormula("Cp", substanceMass.toString(), "100%", solutionMass.toString()));
			BigDecimal concentrateMass = substanceMass.multiply(BigDecimal.valueOf(100));
			// Cp = ms × 100 / mr. For example, 0.500 g × 100 / 2 g gives 25, shown as "25%". The
			// result is rounded to two significant digits, so 33.333 becomes 33.
			concentrateMass = concentrateMass.divide(solutionMass, new MathContext(2, RoundingMode.HALF_UP));
			
			formulaContainer.addView(createResult("Cp", concentrateMass.toPlainString(), "%"));
			
		}
		}
	}

	/**
	 * Keeps exactly one of the given buttons checked by unchecking the previous one on each click,
	 * and reports the new button's position in the list as the calculation mode.
	 */
	class CustomRadioGroup implements OnClickListener {
		private List<RadioButton> radioButtons;
		private CalculationModeListener listener;

		private RadioButton lastSelectedButton;

		public CustomRadioGroup(RadioButton[] radios,
				CalculationModeListener listener) {

			radioButtons = Arrays.asList(radios);
			this.listener = listener;

			for (RadioButton radioButton : radios) {
				radioButton.setOnClickListener(this);
			}

			// The last button starts checked, and the listener is told its index before the
			// constructor returns.
			lastSelectedButton = radios[radios.length - 1];
			lastSelectedButton.setChecked(true);

			if (listener != null) {
				listener.onCalculationModeChanged(radios.length - 1);
			}

		}

		@Override
		public void onClick(View view) {
			for (RadioButton radioButton : radioButtons) {
				// Buttons are matched by view id, so the click handler needs distinct ids for the
				// three buttons.
				if (radioButton.getId() == view.getId()) {
					proceedStateChange(radioButton);
				}
			}
		}

		/**
		 * The old button is unchecked before the new one is checked. The listener is notified even
		 * when both are the same button.
		 */
		private void proceedStateChange(RadioButton newSelectedButton) {
			if (lastSelectedButton != null) {
				lastSelectedButton.setChecked(false);
			}

			lastSelectedButton = newSelectedButton;
			lastSelectedButton.setChecked(true);

			if (listener != null)
				listener.onCalculationModeChanged(getSelectedIndex());
		}

		public int getSelectedIndex() {
			return radioButtons.indexOf(lastSelectedButton);
		}
	}

	/**
	 * Builds a single bordered row reading "calculated = topLeft" with topRight appended straight
	 * after it, with no space, for example "Cp = 25%". A null topRight is left out.
	 */
	private View createResult(String calculated, String topLeft,
			String topRight) {
		LinearLayout container = new LinearLayout(getActivity());
		container.setOrientation(LinearLayout.HORIZONTAL);// container items
															// along the X axis
		container.setGravity(Gravity.CENTER);
		container.setBackgroundResource(R.drawable.helper_background);

		android.widget.LinearLayout.LayoutParams containerLayout = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(containerLayout);
		container.setPadding(10, 10, 10, 20);

		TextView resultText = new TextView(getActivity());
		resultText.setTextSize(18.0f);
		resultText.setTextColor(getResources().getColor(android.R.color.black));
		StringBuilder builder = new StringBuilder();
		builder.append(calculated).append(" = ").append(topLeft);
		if (topRight != null)
			builder.append(topRight);
		// Html.fromHtml turns the <sub> tags in the symbols into subscripts.
		resultText.setText(Html.fromHtml(builder.toString()));

		container.addView(resultText);

		return container;
	}

	/**
	 * Draws "calculated = topLeft * topRight / bottom" as a fraction: a label on the left, then a
	 * vertical pair of rows separated by borders.
	 */
	private View buildFormula(String calculated, String topLeft,
			String topRight, String bottom) {
		LinearLayout container = new LinearLayout(getActivity());
		container.setOrientation(LinearLayout.HORIZONTAL);// container items
															// along the X axis
		container.setGravity(Gravity.CENTER);

		android.widget.LinearLayout.LayoutParams containerLayout = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		containerLayout.setMargins(0, 3, 0, 0);
		container.setLayoutParams(containerLayout);

		TextView calculatedText = new TextView(getActivity());
		calculatedText.setText(Html.fromHtml(calculated + " = "));
		calculatedText.setTextSize(12.0f);
		container.addView(calculatedText);

		// This vertical layout stacks the numerator row above the denominator row.
		LinearLayout fractalLayout = new LinearLayout(
				getActivity());
		fractalLayout.setOrientation(LinearLayout.VERTICAL);
		fractalLayout.setGravity(Gravity.CENTER);
		container.addView(fractalLayout);

		LinearLayout topRow = new LinearLayout(getActivity());
		topRow.setOrientation(LinearLayout.HORIZONTAL);// topRow items along the
														// X axis
		topRow.setGravity(Gravity.CENTER);

		// The bottom border of the numerator and the top border of the denominator together form
		// the fraction bar.
		topRow.setBackgroundResource(R.drawable.border_bottom);
		TextView txtLeft = new TextView(getActivity());
		txtLeft.setText(Html.fromHtml(topLeft + " * "));
		txtLeft.setTextSize(12.0f);
		topRow.addView(txtLeft);

		TextView txtRight = new TextView(getActivity());
		txtRight.setText(Html.fromHtml(topRight));
		txtRight.setTextSize(12.0f);
		topRow.addView(txtRight);

		fractalLayout.addView(topRow);

		LinearLayout bottomRow = new LinearLayout(getActivity());
		bottomRow.setOrientation(LinearLayout.HORIZONTAL);// bottomRow items
															// along the X axis
		bottomRow.setGravity(Gravity.CENTER);

		bottomRow.setBackgroundResource(R.drawable.border_top);

		TextView textBottomRow = new TextView(getActivity());
		textBottomRow.setText(Html.fromHtml(bottom));
		textBottomRow.setTextSize(12.0f);
		bottomRow.addView(textBottomRow);

		fractalLayout.addView(bottomRow);

		return container;
	}

}
