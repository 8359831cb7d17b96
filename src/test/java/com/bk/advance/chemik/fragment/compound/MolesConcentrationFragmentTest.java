/*
 * Opens the molar concentration tab for H2SO4: it taps H, O and S, picks the helper and chooses
 * the menu item. The page is then driven through TabScreens.calculate. Each call chooses which of
 * moles, volume and concentration is unknown, fills the other fields and presses the button. It
 * returns the last formula line or, when none shows, the latest toast, so results and error
 * messages are compared the same way.
 */
package com.bk.advance.chemik.fragment.compound;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.activity.CompoundTabActivity;
import com.bk.advance.chemik.activity.TabScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The molar concentration tab of H2SO4: each unknown, the units, the messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {TabScreens.RealTabHost.class, TabScreens.RealTabSpec.class, TabScreens.BitmapSurfaceView.class})
public class MolesConcentrationFragmentTest {

    // Shared by all calls within a test, so field text and spinner choices carry over from one
    // call to the next.
    private View page;

    @Before
    public void open() {
        CompoundTabActivity tabs = TabScreens.menu(TabScreens.sulfuricAcid(),
                R.id.compound_moles_concentration, CompoundTabActivity.class);
        page = TabScreens.page(tabs).getView();
    }

    /** Picks the unknown, fills moles, volume and concentration (null: left empty), calculates. */
    private String count(int mode, String moles, String volume, String concentration) {
        // The field ids follow the argument order, and a null argument skips its field, leaving
        // whatever text it already had.
        return TabScreens.calculate(page, mode, new int[]{R.id.compound_moles_count, R.id.compound_moles_volume, R.id.compound_moles_concentration},
                new String[]{moles, volume, concentration}, R.id.compound_moles_count_button, R.id.compound_moles_formula_container);
    }

    // Selects by position only; the asserts show that position 3 means ml on the volume spinner
    // and mol/ml on the concentration spinner.
    private void unit(int spinner, int position) {
        ((Spinner) page.findViewById(spinner)).setSelection(position);
    }

    @Test
    public void eachUnknownInTheChosenUnits() {
        // Stays in effect for both following calls, so the volume is read in ml in the first and
        // printed in ml in the second.
        unit(R.id.compound_moles_volume_unit, 3);
        // 2 mol/dm3 in 500 ml.
        assertEquals("n = 1.000mol", count(R.id.compound_moles_count_mode, null, "500", "2"));
        // 1 mol at 3 mol/dm3 fills 0.33 dm3, 330 ml.
        assertEquals("V = 330ml", count(R.id.compound_moles_volume_mode, "1", null, "3"));
        // Set after the volume case, so only the third call prints mol/ml.
        unit(R.id.compound_moles_concentration_unit, 3);
        // 1 mol in 250 ml is 4 mol/dm3, 0.004 mol/ml.
        assertEquals("Cm = 0.004mol/ml", count(R.id.compound_mol_conentration_mode, "1", "250", null));
    }

    @Test
    public void missingOrZeroValuesAreReported() {
        assertEquals("Enter the volume", count(R.id.compound_moles_count_mode, null, "", "2"));
        // A lone "." counts as a missing concentration, not as zero.
        assertEquals("Enter the concentration", count(R.id.compound_moles_count_mode, null, "500", "."));
        assertEquals("Enter the concentration", count(R.id.compound_moles_volume_mode, "1", null, ""));
        // Here the volume is moles divided by concentration, so a zero concentration is reported
        // instead of computed.
        assertEquals("The concentration cannot be zero", count(R.id.compound_moles_volume_mode, "1", null, "0"));
        assertEquals("Enter the number of moles", count(R.id.compound_mol_conentration_mode, "", "250", null));
        // Likewise, the concentration is moles divided by volume, so a zero volume is reported.
        assertEquals("The volume cannot be zero", count(R.id.compound_mol_conentration_mode, "1", "0", null));
    }
}
