/*
 * Shows the full description page for one element. The page covers its names, its place in the
 * table, its mass and physical traits, long text sections, discovery details and a panel that
 * repeats the symbol, atomic number and Latin name. newInstance puts the ElementInfo in the
 * arguments. onCreateView inflates body, restores element, logs the element's name and then calls
 * setupElement. setupElement needs both fields already set.
 */
package com.bk.advance.chemik.fragment.element;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.ElementInfo;

public class ElementInfoFragment extends Fragment {

	private View body;

	private ElementInfo element;
	
	private TextView symbol;
	private TextView name;
	private TextView latinName; 
	private TextView grop;
	private TextView period;
	private TextView atomicNo;
	private TextView mass;
	private TextView state;
	private TextView color;
	private TextView smell;
	private TextView description;
	private TextView chemicalProperties;
	private TextView usage; 
	private TextView receive; 
	private TextView discoveredBy;
	private TextView discoveryYear;
	private TextView discoveryPlace;
	private TextView nameOrigin;
	
	private TextView panelSymbol;
	private TextView panelAtomic;
	private TextView panelLatinName;
	
	
	/**
	 * This is the log tag for the debug line that onCreateView writes.
	 */
	private final String TAG = "ELEMENT_INFO";
	
	public static Fragment newInstance(ElementInfo element) {
		Fragment f = new ElementInfoFragment();
		Bundle args = new Bundle();
		args.putSerializable("element", element);
		f.setArguments(args);
		return f;
	}

	private ActionBar actionBar;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		body = inflater.inflate(R.layout.element_info, null);
		
		// The element comes from the "element" argument that newInstance writes, and it must be
		// restored before the log line and setupElement use it.
		element = (ElementInfo) getArguments().getSerializable("element");
		
		Log.d(TAG, "Info about: " + element.getName());
		
		// This call must stay after the inflate and the argument read, because setupElement
		// dereferences both body and element.
		setupElement();
		
		return body;
	}

	/**
	 * Binds 21 text views from body: eighteen detail fields and three panel fields. It then copies
	 * the matching ElementInfo values into them. All lookups happen before any text is set.
	 */
	private void setupElement() {
		
		symbol = (TextView) body.findViewById(R.id.element_info_symbol);
		name = (TextView) body.findViewById(R.id.element_info_element_name);
		latinName = (TextView) body.findViewById(R.id.element_info_element_latin_name);
		grop = (TextView) body.findViewById(R.id.element_info_element_group);
		period = (TextView) body.findViewById(R.id.element_info_element_period);
		atomicNo = (TextView) body.findViewById(R.id.element_info_element_atomic_no);
		mass = (TextView) body.findViewById(R.id.element_info_element_mass);
		state = (TextView) body.findViewById(R.id.element_info_element_state);
		color = (TextView) body.findViewById(R.id.element_info_element_color);
		smell = (TextView) body.findViewById(R.id.element_info_element_smell);
		description = (TextView) body.findViewById(R.id.element_info_description);
		chemicalProperties = (TextView) body.findViewById(R.id.element_info_chemical_props);
		usage = (TextView) body.findViewById(R.id.element_info_usage);
		receive = (TextView) body.findViewById(R.id.element_info_receive);
		discoveredBy = (TextView) body.findViewById(R.id.element_info_discovered_by);
		discoveryYear = (TextView) body.findViewById(R.id.element_info_discovery_year);
		discoveryPlace = (TextView) body.findViewById(R.id.element_info_discovery_place);
		nameOrigin = (TextView) body.findViewById(R.id.element_info_name_origin);
		
		// These panel views repeat the symbol, atomic number and Latin name that the detail fields
		// also show, so the same getters are read twice further down.
		panelSymbol = (TextView) body.findViewById(R.id.element_info_panel_symbol);
		panelAtomic =  (TextView) body.findViewById(R.id.element_info_panel_atomic);
		panelLatinName =  (TextView) body.findViewById(R.id.element_info_panel_latin_name);
		
		symbol.setText(element.getSymbol());
		name.setText(element.getName());
		latinName.setText(element.getLatinName());
		grop.setText(element.getGroup_name());
		period.setText(element.getPeriod());
		atomicNo.setText(element.getAtomic_no());
		mass.setText(element.getMass());
		state.setText(element.getState());
		color.setText(element.getColor());
		smell.setText(element.getSmell());
		// The description, chemical properties, use and receive texts hold HTML markup. They pass
		// through Html.fromHtml so that their tags show as styled text rather than literal markup.
		// The other fields are set as they are.
		description.setText((Html.fromHtml(element.getDescription())));
		chemicalProperties.setText((Html.fromHtml(element.getChemicalProperties())));
		usage.setText(Html.fromHtml(element.getUse()));
		receive.setText(Html.fromHtml(element.getRecive()));
		discoveredBy.setText(element.getDiscoveredBy());
		discoveryYear.setText(element.getYear());
		discoveryPlace.setText(element.getDiscoveryPlace());
		// Backslashes are removed before the HTML is parsed. For example, a stored sequence of a
		// backslash followed by a quote becomes a plain quote.
		nameOrigin.setText(Html.fromHtml(element.getNameOrigin().replace("\\", "")));
		
		panelSymbol.setText(element.getSymbol());
		panelAtomic.setText(element.getAtomic_no());
		panelLatinName.setText(element.getLatinName());
		
	}
	
	
	
	
	
}
