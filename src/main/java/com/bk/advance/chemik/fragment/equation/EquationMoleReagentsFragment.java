package com.bk.advance.chemik.fragment.equation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.Equation;

public class EquationMoleReagentsFragment extends Fragment {

	private View view;
	
	@SuppressWarnings("unused")
	private Equation equation;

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

		return view;
	}

}
