/*
 * Shows the compound_receiving layout inflated without a parent. It reads the compound passed
 * through newInstance under the key "name", and onCreateView does not use it further.
 */
package com.bk.advance.chemik.fragment.compound;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.fragment.TrackableFragment;

public class ReceivingFragment extends TrackableFragment {

	private ComponentComposite compound;
	private View view;

	/**
	 * Only this factory puts the compound argument under "name", which onCreateView reads back.
	 */
	public static Fragment newInstance(ComponentComposite compound) {
		Fragment fragment = new ReceivingFragment();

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

		view = inflater.inflate(R.layout.compound_receiving, null);

		return view;
	}
}
