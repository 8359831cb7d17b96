/*
 * Shows an equation as two parallel rows: formulas on top and names below. Each item of the
 * equation is handled in order. A component adds its rendered formula to the top row and its name
 * to the bottom row. An operator adds its symbol to both rows. Each row therefore gets one view
 * per handled item, in the same order.
 */
package com.bk.advance.chemik.fragment.equation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.Equation;
import com.bk.advance.chemik.app.model.OperationElement;

public class EquationNamesFragment extends Fragment {

	private View view;
	
	private Equation equation;
	
	private LinearLayout formulaBar;
	private LinearLayout namesBar;

	public static Fragment newInstance(Equation equation) {
		Fragment f = new EquationNamesFragment();
		Bundle args = new Bundle();
		args.putSerializable("t", equation);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Reads the equation that newInstance stored under the key "t".
		if (getArguments() != null) {
			equation = (Equation) getArguments().getSerializable("t");
		}

		view = inflater.inflate(R.layout.equation_names, null);
		 formulaBar = (LinearLayout) view.findViewById(R.id.equation_names_formula_bar);
		 namesBar = (LinearLayout) view.findViewById(R.id.equation_names_formula_names);
		
		drawFormulaElements();
		
		return view;
	}
	
	private void drawFormulaElements() {
		
		// Items that are neither a Component nor an OperationElement are skipped and add no views
		// to either row.
		for (Object o : this.equation.getEquation()) {
			if (o instanceof Component) {
				Component c = (Component) o;
				addCompoundElement(c);

			} else if (o instanceof OperationElement) {
				OperationElement oe = (OperationElement) o;
				addOperationElement(oe);
			}
		}
	}
	
	private void addCompoundElement(Component c) {
		TextView element = new TextView(getActivity());
		StringBuilder sb = new StringBuilder();
		c.draw(sb, false);
		element.setTextSize(20f);
		element.setTextColor(getResources().getColor(android.R.color.black));
		element.setText(Html.fromHtml(sb.toString()));

		formulaBar.addView(element);
		
		TextView name = new TextView(getActivity()); 
		name.setTextSize(16f);
		name.setTextColor(getResources().getColor(android.R.color.black));
		// The 10px side padding here matches the padding on the operator copy in the names row, so
		// that row keeps even spacing.
		name.setText(getCompoundName(c));
		name.setPadding(10, 0, 10, 0);
		
		namesBar.addView(name);
	}

	/**
	 * When a component has exactly one sub-component, that sub-component's name is shown. In every
	 * other case, including zero sub-components or two or more, the component's own name is used.
	 */
	private CharSequence getCompoundName(Component c) {
		if (c.getComponents().size() == 1) {
			return c.getComponents().get(0).getName();
		}
		
		return c.getName();
	}
	
	private void addOperationElement(OperationElement oe) {
		TextView element = new TextView(getActivity());

		element.setTextSize(20f);
		element.setTextColor(getResources().getColor(android.R.color.black));
		element.setText(Html.fromHtml(oe.getOperation().getSymbol()));

		formulaBar.addView(element);
		
		// A second TextView is needed because a view can only have one parent. This copy puts the
		// same symbol into the names row, so that row keeps one entry per equation item.
		TextView operatorCopy = new TextView(getActivity()); 
		operatorCopy.setTextSize(20f);
		operatorCopy.setTextColor(getResources().getColor(android.R.color.black));
		operatorCopy.setText(Html.fromHtml(oe.getOperation().getSymbol()));
		operatorCopy.setVisibility(View.VISIBLE);
		operatorCopy.setPadding(10, 0, 10, 0);
		
		namesBar.addView(operatorCopy);
		
	}

}
