/*
 * Shows how many atoms of each element a compound contains for a chosen number of molecules, as a
 * four-column table. setupTable fills column 1 with per-molecule counts and column 4 with scaled
 * counts for each element. It puts one cell in column 2 for the molecule count and one in column 3
 * for the total atoms. setupTable must run before the first onValueChange, which rewrites those
 * cells and the column-4 texts whenever the 1–20 picker changes. The column-4 views sit in
 * atomsCount in traversal order, and onValueChange matches them by index by repeating that
 * traversal.
 */
package com.bk.advance.chemik.fragment.compound;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentComposite;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.fragment.TrackableFragment;
import com.bk.advance.chemik.util.NameHelper;
import com.bk.advance.chemik.widget.FormulaWebView;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class AtomicStructureFragment extends TrackableFragment implements NumberPicker.OnValueChangeListener {

    private View view;
    private NumberPicker numberPicker;
    private TextView numberOfMolecules;
    private FormulaWebView compoundFormula;

    private ComponentComposite compound;

    private NameHelper nameHelper;


    private LinearLayout column1;
    private LinearLayout column2;
    private LinearLayout column3;
    private LinearLayout column4;
    /**
     * Atoms in one molecule, summed by setupTable and multiplied by the picker value for column 3.
     */
    private int totalMoleculeAtomsCount;

    private TextView tableNumberOfMolecules;
    private TextView tableAtomsSum;
    /**
     * Molecule count used while building the table before the first picker update; always 1.
     */
    private final int moleculesCount = 1;
    /**
     * Column-4 text views, one per element listing, kept in the order setupTable visits them.
     */
    private final List<TextView> atomsCount = new ArrayList<TextView>();


    public static Fragment newInstance(ComponentComposite compound) {
        Fragment fragment = new AtomicStructureFragment();

        Bundle args = new Bundle();
        args.putSerializable("name", compound);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            compound = (ComponentComposite) getArguments().getSerializable("name");
        }

        view = inflater.inflate(R.layout.compound_atomic_structure, null);

        nameHelper = new NameHelper(getActivity());

        numberPicker = (NumberPicker) view.findViewById(R.id.compound_atomic_scructure_compound_number_picker);
        numberOfMolecules = (TextView) view.findViewById(R.id.compound_atomic_scructure_number_of_molecules);
        compoundFormula = (FormulaWebView) view.findViewById(R.id.compound_atomic_scructure_compound_formula);

        column1 = (LinearLayout) view.findViewById(R.id.compound_atomic_structure_column_1);
        column2 = (LinearLayout) view.findViewById(R.id.compound_atomic_structure_column_2);
        column3 = (LinearLayout) view.findViewById(R.id.compound_atomic_structure_column_3);
        column4 = (LinearLayout) view.findViewById(R.id.compound_atomic_structure_column_4);

        compoundFormula.drawComponent(false, compound, true);
        compoundFormula.setTextSize(35);

        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(20);
        numberPicker.setFocusable(true);
        numberPicker.setFocusableInTouchMode(true);
        numberPicker.setOnValueChangedListener(this);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        // Must precede onValueChange, which dereferences the cells and the list created here.
        setupTable();

        onValueChange(numberPicker, 1, 1);

        return view;
    }

    private void setupTable() {
        // Reset so a repeated setup does not build on earlier totals or list entries.
        totalMoleculeAtomsCount = 0;
        atomsCount.clear();

        for (Component compoundElement : compound.getComponents()) {
            for (ComponentElement element : compoundElement.getComponentElements()) {
                // Count of this element within this component; e.g. 2 adds 2 to the total and
                // shows "<name> - 2" in column 1.
                final int atomCount = compoundElement.getElementCound(element.getId());

                totalMoleculeAtomsCount += atomCount;

                column1.addView(createCell(createTextView(nameHelper.getElementName(element.getId()) + " - " + String.valueOf(atomCount))));
                // add cell in 4th column

                TextView totalAtomsText = createTextView(
                        nameHelper.getElementName(element.getId()) + " - " + String.valueOf(atomCount * moleculesCount)
                );
                atomsCount.add(totalAtomsText);

                column4.addView(createCell(totalAtomsText));
            }

        }
        tableNumberOfMolecules = createTextView(String.valueOf(moleculesCount));
        View col2v1 = createCell(tableNumberOfMolecules);
        // Stretches the lone molecule-count cell to its column's full height instead of wrapping
        // its text; the atom-sum cell below gets the same treatment.
        col2v1.getLayoutParams().height = MATCH_PARENT;
        column2.addView(col2v1);

        tableAtomsSum = createTextView(String.valueOf(totalMoleculeAtomsCount * moleculesCount));
        View col3v1 = createCell(tableAtomsSum);
        col3v1.getLayoutParams().height = MATCH_PARENT;

        column3.addView(col3v1);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Blanks the count label; the molecule count is shown in column 2 of the table instead.
        numberOfMolecules.setText("");

        tableNumberOfMolecules.setText(String.valueOf(newVal));
        // Example: 3 atoms per molecule with the picker at 4 shows 12.
        tableAtomsSum.setText(String.valueOf(totalMoleculeAtomsCount * newVal));
        int index = 0;
        for (Component compoundElement : compound.getComponents()) {
            for (ComponentElement element : compoundElement.getComponentElements()) {
                // index follows the same nested traversal as setupTable, so each view gets the
                // element it was created for; the traversal must yield the same elements in the
                // same order both times.
                TextView textView = atomsCount.get(index);
                textView.setText(
                        nameHelper.getElementName(element.getId()) + " - " + String.valueOf(compoundElement.getElementCound(element.getId()) * newVal)
                );
                index++;
            }
        }
    }


    /**
     * Wraps a text view in a full-width, centered, vertical cell with the black border drawable
     * and 3-pixel padding; setupTable later edits these LinearLayout params for columns 2 and 3.
     */
    private View createCell(TextView atomsCount) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        layout.setPadding(3, 3, 3, 3);
        layout.setBackgroundResource(R.drawable.black_border);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(atomsCount);

        return layout;
    }

    @SuppressWarnings("ResourceAsColor")
    private TextView createTextView(String text) {
        TextView atomsCount = new TextView(getActivity());
        atomsCount.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        atomsCount.setText(text);
        atomsCount.setGravity(Gravity.CENTER);
        atomsCount.setTextColor(getResources().getColor(android.R.color.black));
        atomsCount.setTextSize(12);
        return atomsCount;
    }
}
