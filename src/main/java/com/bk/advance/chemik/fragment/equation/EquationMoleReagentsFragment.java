package com.bk.advance.chemik.fragment.equation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.FormulaDrawer;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.Equation;
import com.bk.advance.chemik.widget.FormulaWebView;

/**
 * The stoichiometry tab: under the equation, one row per component in equation order with its
 * coefficient as moles and the mass of that many moles.
 */
public class EquationMoleReagentsFragment extends Fragment {

	private View view;
	
	private Equation equation;

	private LinearLayout reagentsList;

	/**
	 * Stores the equation under "t". onCreateView reads the same key.
	 */
	public static Fragment newInstance(Equation equation) {
		Fragment f = new EquationMoleReagentsFragment();
		Bundle args = new Bundle();
		args.putSerializable("t", equation);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// getArguments is null only when the fragment was created without setArguments.
		if (getArguments() != null) {
			equation = (Equation) getArguments().getSerializable("t");
		}

		// Inflated without a parent, so the container does not apply the root's layout params.
		view = inflater.inflate(R.layout.equation_mole_reagents, null);
		FormulaWebView formulaBar = (FormulaWebView) view.findViewById(R.id.equation_mole_reagents_formula);
		reagentsList = (LinearLayout) view.findViewById(R.id.equation_mole_reagents_list);

		formulaBar.setTextSize(28F);
		FormulaDrawer.draw(this.equation.getEquation(), formulaBar, false, true);
		for (Object o : this.equation.getEquation()) {
			if (o instanceof Component) {
				addReagent((Component) o);
			}
		}

		return view;
	}

	/**
	 * The balancing coefficient is the quantity, and getMolecularMass already multiplies by it:
	 * 2H2O gives "H2O: 2 mol, 36.03 g".
	 */
	private void addReagent(Component c) {
		TextView reagent = new TextView(getActivity());
		reagent.setTextSize(20f);
		reagent.setTextColor(getResources().getColor(android.R.color.black));
		reagent.setText(getString(R.string.tabs_moles_of_reagent, c.printSimplified(), c.getQuantity(), c.getMolecularMass()));

		reagentsList.addView(reagent);
	}

}
