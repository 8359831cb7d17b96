/*
 * Shows an equation in ionic form. The top bar draws the whole equation. Below it, each equation
 * item in turn adds views to the ions row. An operator adds its symbol. A component of length one,
 * or one that the database does not mark as dissociating, is shown as it is. A dissociating
 * compound is split into its first two sub-components, with their quantities multiplied out. The
 * split rewrites quantity and index on the equation held by this fragment.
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
import com.bk.advance.chemik.app.FormulaDrawer;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.Equation;
import com.bk.advance.chemik.app.model.Operation;
import com.bk.advance.chemik.app.model.OperationElement;
import com.bk.advance.chemik.db.ChemikService;
import com.bk.advance.chemik.db.ChemikServiceImpl;
import com.bk.advance.chemik.fragment.compound.DisotiationFragment;
import com.bk.advance.chemik.util.Copier;
import com.bk.advance.chemik.widget.FormulaWebView;

import java.io.IOException;

public class EquationJonicFragment extends Fragment {

	private View view;
	
	private Equation equation;
	private ChemikService dao;
	
	private FormulaWebView formulaBar;
	private LinearLayout jonesBar;

	public static Fragment newInstance(Equation equation) {
		Fragment f = new EquationJonicFragment();
		Bundle args = new Bundle();
		try {
			// The equation is stored as a copy made by Copier, because disotiateCompound later
			// changes the quantity and index of its sub-components. If copying throws, the
			// exception is only printed and the arguments hold no "t" entry.
			args.putSerializable("t", Copier.cloneThroughSerialize(equation));
		} catch (Exception e) {
			e.printStackTrace();
		}
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (getArguments() != null) {
			equation = (Equation) getArguments().getSerializable("t");
		}

		view = inflater.inflate(R.layout.equation_jonic, null);
		formulaBar = (FormulaWebView) view.findViewById(R.id.equation_jonic_formula_bar);
		jonesBar = (LinearLayout) view.findViewById(R.id.equation_jonic_jones);
		
		// The formula bar is drawn before setupDisotiationData changes quantities and indexes, so
		// it shows the equation as it was passed in.
		drawFormulaElements();
		// The database check can throw IOException. In that case the trace is printed and the ions
		// row keeps only the views added before the failure.
		try {
			setupDisotiationData();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return view;
	}

	private void drawFormulaElements() {
		formulaBar.setTextSize(28F);
		FormulaDrawer.draw(this.equation.getEquation(), formulaBar, false, true);
	}

	/**
	 * Renders one component's HTML from Component.draw into a 20sp black TextView and appends it
	 * to the given group.
	 */
	private void addCompoundElement(ViewGroup view, Component c) {
		TextView tv = new TextView(getActivity());

		StringBuilder sb = new StringBuilder();
		c.draw(sb, false);
		tv.setTextSize(20f);
		tv.setTextColor(getResources().getColor(android.R.color.black));
		tv.setText(Html.fromHtml(sb.toString()));

		view.addView(tv);
	}

	private void addOperationElement(ViewGroup view, OperationElement oe) {
		TextView tv = new TextView(getActivity());

		tv.setTextSize(20f);
		tv.setTextColor(getResources().getColor(android.R.color.black));
		tv.setText(Html.fromHtml(oe.getOperation().getSymbol()));

		view.addView(tv);
	}
	
	private void setupDisotiationData() throws IOException {
		dao = ChemikServiceImpl.getInstance(getActivity());
		
		// Every item that is not a Component is cast to OperationElement, so any other item type
		// would throw ClassCastException.
		for (Object o : this.equation.getEquation()) {
			if (o instanceof Component) {
				Component c = (Component) o;
				disotiateElement(c);

			} else {
				addOperationElement(jonesBar, (OperationElement)o);
			}
		}
		
	}

	private void disotiateElement(Component c) throws IOException {
		// A component of length one is shown unchanged, and the database is not queried for it.
		if (c.getCompoundLenght() == 1) {
			addCompoundElement(jonesBar, c);
			return;
		}
		
		// Only compounds that the database reports as dissociating are split; all others are shown
		// whole.
		if (dao.isDisotiating(c.getId())) {
				disotiateCompound(c);
		} else {
			addCompoundElement(jonesBar, c);
		}
	}
	
	/**
	 * Takes sub-component 0 as the cation and sub-component 1 as the anion, so the compound needs
	 * at least two sub-components. For example, 2 Al2(SO4)3 gives the cation a quantity of 2·2=4
	 * and the anion a quantity of 2·3=6. Both indexes are then reset to 1, and the row reads 4 Al
	 * + 6 SO4.
	 */
	private void disotiateCompound(Component c) {
		Component kation = c.getComponents().get(0);
		Component anion = c.getComponents().get(1);
		
		anion.setQuantity(anion.getIndex()*c.getQuantity());
		kation.setQuantity(kation.getIndex()*c.getQuantity());
		
		anion.setIndex(1);
		kation.setIndex(1);
		
		// One builder, with size 20 and small text at 12, draws both ions into the ions row, with
		// an ADD operator placed between them.
		DisotiationFragment.DisotiationFormulaBuilder fb = new DisotiationFragment.DisotiationFormulaBuilder(getActivity(), 20);
		fb.setSmallTextSize(12f);
		fb.build(jonesBar, kation);
		addOperationElement(jonesBar, new OperationElement(Operation.ADD));
		fb.build(jonesBar, anion);
		
	}
}
