/*
 * Drives the compound screen the way a user does. TabScreens opens sulfuric acid on the main
 * screen and picks a menu item that starts CompoundTabActivity on the matching page. Each test
 * then reads that page's views, often after changing inputs through pick, setText or clicks, and
 * saves a picture. The bond-type test builds three two-element compounds on the main screen
 * instead. The Config shadows stand in for tab host, tab spec and surface view, so pages and
 * drawings render under Robolectric.
 */
package com.bk.advance.chemik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.activity.app.structure.CompoundStructurePanel;
import com.bk.advance.chemik.app.MenuState;
import com.bk.advance.chemik.fragment.compound.AtomicMassFragment;
import com.bk.advance.chemik.fragment.compound.AtomicStructureFragment;
import com.bk.advance.chemik.fragment.compound.CompoundBondTypeFragment;
import com.bk.advance.chemik.fragment.compound.CompoundStructureFragment;
import com.bk.advance.chemik.fragment.compound.CompoundTypeFragment;
import com.bk.advance.chemik.fragment.compound.MolesConcentrationFragment;
import com.bk.advance.chemik.fragment.compound.NumericRatioFragment;
import com.bk.advance.chemik.fragment.compound.OxidationFragment;
import com.bk.advance.chemik.fragment.compound.PercentageConcentrationFragment;
import com.bk.advance.chemik.fragment.compound.SumaricStructureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

/** The compound tabs for H2SO4 (and the bond type of three two-element compounds), opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {TabScreens.RealTabHost.class, TabScreens.RealTabSpec.class, TabScreens.BitmapSurfaceView.class})
public class CompoundTabActivityTest {

    // Shared start for most tests: checks that the title and page class match the menu item, saves
    // a picture, and returns the page's root view.
    private static View open(int menuItem, Class<? extends Fragment> page, String picture) throws Exception {
        CompoundTabActivity tabs = TabScreens.menu(TabScreens.sulfuricAcid(), menuItem, CompoundTabActivity.class);
        assertEquals("Sulfuric acid", tabs.getSupportActionBar().getTitle());
        assertEquals(page, TabScreens.page(tabs).getClass());
        TabScreens.save(tabs, picture);
        return TabScreens.page(tabs).getView();
    }

    /** Turns the molecule picker as a swipe does: the value changes and the listener hears of it. */
    static void pick(View page, int id, int value) throws Exception {
        // NumberPicker.setValue passes false here and leaves the change listener silent, hence the
        // reflective call with true.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(page.findViewById(id), value, true);
    }

    /** Pages to the first tab and back, as swipes do: the pager builds the page's view anew. */
    private static View reopen(View page) {
        CompoundTabActivity tabs = (CompoundTabActivity) page.getContext();
        // Remembers the shown page so paging to 0 and back returns to it.
        int shown = ((ViewPager) tabs.findViewById(R.id.compound_tabs_viewpager)).getCurrentItem();
        TabScreens.show(tabs, 0);
        TabScreens.show(tabs, shown);
        return TabScreens.page(tabs).getView();
    }

    @Test
    public void atomicMassFollowsTheMoleculePicker() throws Exception {
        View page = open(R.id.compound_menu_atomic_mass, AtomicMassFragment.class, "compound_atomic_mass");
        // 98.072u is one molecule of H2SO4. Picking 2 doubles it to 196.144u and labels the count
        // 2M.
        assertEquals("98.072u", TabScreens.text(page, R.id.compound_atomic_mass_result));
        pick(page, R.id.compound_atomic_mass_compound_number_picker, 2);
        assertEquals("196.144u", TabScreens.text(page, R.id.compound_atomic_mass_result));
        assertEquals("2M", TabScreens.text(page, R.id.compound_atomic_mass_number_of_molecules));
    }

    @Test
    @Config(qualifiers = "+w640dp-h360dp-xhdpi")
    public void structuralFormulaIsDrawn() throws Exception {
        View page = open(R.id.compound_menu_structural_info, CompoundStructureFragment.class, "compound_structure");
        // The panel is found depth first under the page; its drawing is read from the shadowed
        // surface.
        Bitmap drawing = TabScreens.surface((CompoundStructurePanel) TestApp.find(page, v -> v instanceof CompoundStructurePanel));
        TabScreens.save(drawing, "compound_structure_drawing");
        // Atoms stand at 2, 4, 6 and 8 tenths of the width (H; O; S; O), bonds cross the tenths between.
        for (int tenth = 2; tenth <= 8; tenth++) {
            int ink = 0;
            // Scans a 20-pixel wide band starting at each tenth of the width. It counts pixels
            // that are not transparent and have red below 128, that is dark ink. Each of tenths 2
            // to 8 must hold more than five such pixels.
            for (int x = drawing.getWidth() * tenth / 10; x < drawing.getWidth() * tenth / 10 + 20; x++) {
                for (int y = 0; y < drawing.getHeight(); y++) {
                    ink += Color.alpha(drawing.getPixel(x, y)) > 0 && Color.red(drawing.getPixel(x, y)) < 128 ? 1 : 0;
                }
            }
            assertTrue("tenth " + tenth, ink > 5);
        }
    }

    @Test
    public void summaryFormulaWithName() throws Exception {
        View page = open(R.id.compound_menu_sumaric, SumaricStructureFragment.class, "compound_summary");
        assertEquals("Sulfuric acid", TabScreens.text(page, R.id.compound_sumaric_structure_name));
        // The formula view is a WebView, so the HTML it last loaded is searched for the table
        // cells of each symbol and count.
        String html = shadowOf((WebView) page.findViewById(R.id.compound_sumaric_structure_formula)).getLastLoadDataWithBaseURL().data;
        for (String part : new String[] {"<td>H</td>", "<td>2</td>", "<td>S</td>", "<td>O</td>", "<td>4</td>"}) {
            assertTrue(part, html.contains(part));
        }
    }

    @Test
    public void oxidationNumbersWithRomanNumerals() throws Exception {
        View page = open(R.id.compound_menu_oxidation, OxidationFragment.class, "compound_oxidation");
        // Oxidation states sit above each symbol with its count. The valences repeat them in Roman
        // numerals: +6 for S gives VI, -2 for O gives II.
        assertEquals(Arrays.asList("+1", "H2", "+6", "S", "-2", "O4"), TabScreens.texts(page.findViewById(R.id.compound_oxidation_formula)));
        assertEquals(Arrays.asList("H - I ", "S - VI ", "O - II "), TabScreens.texts(page.findViewById(R.id.compound_oxidation_element_valence_container)));
    }

    @Test
    public void numericRatio() throws Exception {
        View page = open(R.id.compound_numeric_ratio, NumericRatioFragment.class, "compound_numeric_ratio");
        // Atomic ratio 2:1:4. Masses 2, 32 and 64 divided by 2 give 1:16:32. Out of 98 they give
        // about 2.0, 32.7 and 65.3 per cent, shown rounded as 2, 33 and 65.
        assertEquals("2H : 1S : 4O", TabScreens.text(page, R.id.compound_numeric_atomic_ratio).trim());
        assertEquals("1 H : 16 S : 32 O", TabScreens.text(page, R.id.compound_numeric_ratio_mass_ratio).trim());
        assertEquals("2% - H : 33% - S : 65% - O", TabScreens.text(page, R.id.compound_numeric_ratio_percentage_ratio).trim());
        // After the pager rebuilds the view, the percentages must still be there.
        assertEquals("2% - H : 33% - S : 65% - O", TabScreens.text(reopen(page), R.id.compound_numeric_ratio_percentage_ratio).trim());
    }

    @Test
    public void atomicStructureTableFollowsTheMoleculePicker() throws Exception {
        View page = open(R.id.compound_menu_atomic_structure, AtomicStructureFragment.class, "compound_atomic_structure");
        // Column 1 lists the atoms per element; column 3 shows their total, 2+1+4=7.
        assertEquals(Arrays.asList("Hydrogen - 2", "Sulfur - 1", "Oxygen - 4"), TabScreens.texts(page.findViewById(R.id.compound_atomic_structure_column_1)));
        assertEquals(Arrays.asList("7"), TabScreens.texts(page.findViewById(R.id.compound_atomic_structure_column_3)));
        page = reopen(page);
        // The page is reopened first, so the pick goes to the picker of the rebuilt view. Three
        // molecules give 3 in column 2, 7×3=21 atoms, and tripled counts per element.
        pick(page, R.id.compound_atomic_scructure_compound_number_picker, 3);
        assertEquals(Arrays.asList("3"), TabScreens.texts(page.findViewById(R.id.compound_atomic_structure_column_2)));
        assertEquals(Arrays.asList("21"), TabScreens.texts(page.findViewById(R.id.compound_atomic_structure_column_3)));
        assertEquals(Arrays.asList("Hydrogen - 6", "Sulfur - 3", "Oxygen - 12"), TabScreens.texts(page.findViewById(R.id.compound_atomic_structure_column_4)));
    }

    @Test
    public void compoundType() throws Exception {
        View page = open(R.id.compound_menu_type, CompoundTypeFragment.class, "compound_type");
        assertEquals("oxoacid", TabScreens.text(page, R.id.compound_type_name));
    }

    @Test
    public void percentageConcentrationAndItsMessages() throws Exception {
        View page = open(R.id.compound_menu_percentage_concentration, PercentageConcentrationFragment.class, "compound_percentage");
        ((TextView) page.findViewById(R.id.compound_percentage_solution_mass)).setText("50");
        page.findViewById(R.id.compound_percentage_count_button).performClick();
        assertEquals("Enter the mass of the substance", ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.compound_percentage_substance_mass)).setText("5");
        page.findViewById(R.id.compound_percentage_count_button).performClick();
        // 5 of 50 gives 5/50×100 = 10%, shown as the last line of the formula container.
        assertEquals("Cp = 10%", last(page, R.id.compound_percentage_formula_container));
        ((TextView) page.findViewById(R.id.compound_percentage_solution_mass)).setText("0");
        page.findViewById(R.id.compound_percentage_count_button).performClick();
        // A zero solution mass gets its own message instead of a division by zero.
        assertEquals("The mass of the solution cannot be zero", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void molesConcentration() throws Exception {
        // Opened without open(), so neither title nor picture is checked before the inputs are
        // filled in.
        CompoundTabActivity tabs = TabScreens.menu(TabScreens.sulfuricAcid(), R.id.compound_moles_concentration, CompoundTabActivity.class);
        View page = TabScreens.page(tabs).getView();
        assertEquals(MolesConcentrationFragment.class, TabScreens.page(tabs).getClass());
        ((TextView) page.findViewById(R.id.compound_moles_count)).setText("1");
        ((TextView) page.findViewById(R.id.compound_moles_volume)).setText("250");
        ((android.widget.Spinner) page.findViewById(R.id.compound_moles_volume_unit)).setSelection(3);
        page.findViewById(R.id.compound_moles_count_button).performClick();
        // 1 mol in 250 of unit index 3 gives 4 mol/dm3, so that unit is read as a quarter of a dm3
        // here. The expected text depends on the spinner order.
        assertEquals("Cm = 4mol/dm3", last(page, R.id.compound_moles_formula_container));
        TabScreens.save(tabs, "compound_moles");
    }

    @Test
    public void bondTypeFromTheElectronegativityDifference() throws Exception {
        MainActivity main = TabScreens.main();
        for (String[] compound : new String[][] {{"Na", "Cl", "Ionic bond"}, {"H", "O", "Polar covalent bond"}, {"C", "H", "Non-polar covalent bond"}}) {
            // Each pair starts from an empty formula bar, so the earlier compound cannot leak into
            // the next one.
            TabScreens.bar(main).onClear();
            TabScreens.tap(main, compound[0], compound[1]);
            if (compound[0].equals("H")) {
                // Only the H and O pair goes through picking H2O; Na-Cl and C-H need no extra
                // step.
                TabScreens.pick(main, "H2O");
            }
            // The bond-type menu item is used only once the bar holds a compound; until then the
            // menu offers something else.
            TestApp.waitFor(() -> TabScreens.bar(main).getMenuState() == MenuState.COMPOUND);
            CompoundTabActivity tabs = TabScreens.menu(main, R.id.compound_bond_type, CompoundTabActivity.class);
            assertEquals(CompoundBondTypeFragment.class, TabScreens.page(tabs).getClass());
            assertEquals(compound[2], TabScreens.text(TabScreens.page(tabs).getView(), R.id.compound_bond_type_result));
            TabScreens.save(tabs, "compound_bond_" + compound[0] + compound[1]);
        }
    }

    private static String last(View page, int container) {
        // The result is the last text in the container, after the formula lines that lead up to
        // it.
        return TabScreens.texts(page.findViewById(container)).get(TabScreens.texts(page.findViewById(container)).size() - 1);
    }
}
