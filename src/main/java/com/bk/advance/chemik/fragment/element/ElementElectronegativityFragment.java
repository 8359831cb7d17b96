/*
 * Shows one element's symbol beside its electronegativity. It uses the same pattern as the other
 * element tabs: newInstance puts the ElementInfo in the arguments, and onCreateView reads it back,
 * inflates the layout and fills two text views.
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

public class ElementElectronegativityFragment extends Fragment {

	
	private View body;
	
	private TextView elementSymbol;
	private TextView elementValue;
	
	private ElementInfo element;

	
	public static Fragment newInstance(ElementInfo element) {
		Fragment f = new ElementElectronegativityFragment();
		Bundle args = new Bundle();
		args.putSerializable("element", element);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.element_electronegativity, null);
		
		// The "element" key must match the key that newInstance writes.
		element = (ElementInfo) getArguments().getSerializable("element");
		
		elementSymbol = (TextView) body.findViewById(R.id.element_electronegativity_symbol);
		elementValue = (TextView) body.findViewById(R.id.elemement_electronegativity_value);
		
		elementSymbol.setText(element.getSymbol());
		// The electronegativity is turned into a String with String.valueOf before it is set, so
		// the view shows the number itself as text.
		elementValue.setText(String.valueOf(element.getElectronegativity()));
		
		
		return body;
	}
	
	
}
