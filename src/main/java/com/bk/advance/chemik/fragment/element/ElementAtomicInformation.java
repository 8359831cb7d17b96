/*
 * Shows the atomic makeup of one element: its symbol, its name, and its proton, electron, valence
 * electron and shell counts. newInstance stores the ElementInfo in the arguments, and onCreateView
 * reads it back, inflates the layout, binds six text views and fills them.
 */
package com.bk.advance.chemik.fragment.element;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.ElementInfo;

public class ElementAtomicInformation extends Fragment {
	
	private TextView elementSymbol;
	private TextView elementName;
	private TextView elementProtons;
	private TextView elementElectrons;
	private TextView elementValenceElectrons;
	private TextView elementShells;	
	
	private View body;
	
	private ElementInfo element;

	
	/**
	 * Create the fragment through this factory, because onCreateView reads the element from the
	 * arguments without first checking that they exist.
	 */
	public static Fragment newInstance(ElementInfo element) {
		Fragment f = new ElementAtomicInformation();
		Bundle args = new Bundle();
		args.putSerializable("element", element);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, and the fragment manager attaches the returned
		// view.
		body = inflater.inflate(R.layout.element_atomic_information, null);	
		
		// The key must match the "element" key that newInstance writes.
		element = (ElementInfo) getArguments().getSerializable("element");
		
		elementSymbol = (TextView) body.findViewById(R.id.atom_info_element_symbol);
		elementName = (TextView) body.findViewById(R.id.atom_info_element_name);
		elementProtons= (TextView) body.findViewById(R.id.atom_info_element_protons);
		elementElectrons = (TextView) body.findViewById(R.id.atom_info_element_electrons);
		elementValenceElectrons = (TextView) body.findViewById(R.id.atom_info_element_valence_electrons);
		elementShells = (TextView) body.findViewById(R.id.atom_info_element_valence_shels);
		
		// Every TextView is looked up before any text is set, and each lookup needs body to be
		// inflated first.
		elementSymbol.setText(element.getSymbol());
		elementName.setText(element.getName());
		
		elementProtons.setText(element.getProtonsCount());
		elementElectrons.setText(element.getElectronsCount());
		elementValenceElectrons.setText(element.getValenceElectronsCount());
		elementShells.setText(element.getShellsCount());
		
		
		
		return body;
	}

}
