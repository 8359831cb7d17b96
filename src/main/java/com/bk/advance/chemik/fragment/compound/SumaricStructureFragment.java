/*
 * Shows a compound's name and its drawn formula. newInstance stores the compound under "name".
 * onCreateView reads it back, sets the name text and hands the compound to
 * FormulaWebView.drawComponent, after setting its text size to 40.
 */
package com.bk.advance.chemik.fragment.compound;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.fragment.TrackableFragment;
import com.bk.advance.chemik.widget.FormulaWebView;

public class SumaricStructureFragment extends TrackableFragment {

	private ComponentComposite compound;

	private View view;
	private TextView compoundName;
	private FormulaWebView compoundFormula;

	public static Fragment newInstance(ComponentComposite compound) {
		Fragment fragment = new SumaricStructureFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("name", compound);

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without arguments compound stays null, and compound.getName() below would throw, so the
		// fragment must be created with newInstance.
		if (getArguments() != null) {
			compound = (ComponentComposite) getArguments().getSerializable(
					"name");
		}

		view = inflater.inflate(R.layout.compound_sumaric_structure, null);
		compoundName = (TextView) view
				.findViewById(R.id.compound_sumaric_structure_name);
		compoundFormula = (FormulaWebView) view
				.findViewById(R.id.compound_sumaric_structure_formula);
		// The text size is set before drawComponent is called.
		compoundFormula.setTextSize(40.0f);

		compoundName.setText(compound.getName());
		compoundFormula.drawComponent(false, compound,true);

		return view;
	}
}
