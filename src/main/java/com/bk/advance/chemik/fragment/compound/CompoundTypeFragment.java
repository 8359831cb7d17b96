/*
 * Shows a compound's formula together with the subtype text looked up for its id through
 * ChemikService. The lookup runs synchronously inside onCreateView.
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
import com.bk.advance.chemik.db.ChemikService;
import com.bk.advance.chemik.db.ChemikServiceImpl;
import com.bk.advance.chemik.fragment.TrackableFragment;
import com.bk.advance.chemik.widget.FormulaWebView;

import java.io.IOException;

public class CompoundTypeFragment extends TrackableFragment {


    private View view;
    private ComponentComposite compound;


    public static Fragment newInstance(ComponentComposite compound) {
        Fragment fragment = new CompoundTypeFragment();

        Bundle args = new Bundle();
        args.putSerializable("name", compound);
        fragment.setArguments(args);

        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without arguments compound stays null, and the drawing and compound.getId() below need
        // it.
        if (getArguments() != null) {
            compound = (ComponentComposite) getArguments().getSerializable("name");
        }

        view = inflater.inflate(R.layout.compound_type, null);


        FormulaWebView compoundFormula = (FormulaWebView) view.findViewById(R.id.compound_type_formula);
        TextView compoundType = (TextView) view.findViewById(R.id.compound_type_name);

        compoundFormula.setTextSize(45);

        compoundFormula.drawComponent(false, compound, true);

        // The service is obtained through getInstance with the activity as its context.
        ChemikService dao = ChemikServiceImpl.getInstance(getActivity());

        // If the lookup throws IOException, the stack trace is printed and compoundType keeps the
        // text the layout gave it, so the screen still opens.
        try {
            compoundType.setText(dao.getCompoundSubtype(compound.getId()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return view;
    }
}
