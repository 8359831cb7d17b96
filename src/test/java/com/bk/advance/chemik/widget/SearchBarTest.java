/*
 * Drives the formula bar of the main screen through the MainScreen helper: tapping table cells,
 * picking helper entries and operations, then reading the formula text and the compound menu
 * titles. One test checks that after a lone metal and +, other metals are refused until the
 * reaction arrow. The other compares the compound menu of carbon dioxide with that of the CO32-
 * ion picked from the More list.
 */
package com.bk.advance.chemik.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.activity.MainScreen;
import com.bk.advance.chemik.widget.periodic.SingleLineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchBarTest {

    @Test
    public void aLoneMetalWithPlusLocksTheMetalsUntilTheArrow() {
        MainScreen main = MainScreen.start();
        main.tap("Zn");
        main.helper("Zinc");
        main.operation("+");
        main.tap("Fe");
        assertEquals("Zn +", main.formula());
        main.tap("O");
        assertEquals("Zn + O2", main.formula());
        // After button(0), a tapped Fe still gives Zn +, so O2 is gone and the metal lock holds.
        main.button(0).performClick();
        main.tap("Fe");
        assertEquals("Zn +", main.formula());
        main.tap("O");
        main.operation("\u279d");
        main.tap("Fe");
        assertEquals("Zn + O2 \u279d Fe", main.formula());
    }

    @Test
    public void compoundMenuLeavesOutWhatAnIonLacksAndNeverOffersDissociation() {
        MainScreen main = MainScreen.start();
        main.tap("C");
        main.tap("O");
        main.helper("Carbon dioxide");
        List<String> compound = main.menuTitles(R.id.formula_menu);
        assertTrue(compound.contains(main.activity.getString(R.string.compound_menu_structure)));
        assertFalse(compound.contains(main.activity.getString(R.string.compound_menu_disotiation)));

        ((android.view.View) main.shown(R.id.helpers_view, SingleLineView.class, "More").getParent()).performClick();
        RecyclerView list = (RecyclerView) TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof RecyclerView);
        TestApp.waitFor(() -> list.getChildCount() > 0);
        // scrollToPosition takes effect only on the next layout, so the list is measured and laid
        // out at its current size before row 2's holder is looked up.
        list.scrollToPosition(2);
        list.measure(exactly(list.getWidth()), exactly(list.getHeight()));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("CO32-", main.formula());
        List<String> ion = main.menuTitles(R.id.formula_menu);
        // The ion menu has four fewer titles, and each of the four below is missing.
        assertEquals(compound.size() - 4, ion.size());
        for (int item : new int[] {R.string.compound_menu_structure, R.string.compound_menu_bond_type,
                R.string.compound_menu_type, R.string.compound_menu_oxidation}) {
            assertFalse(ion.contains(main.activity.getString(item)));
        }
    }

    /**
     * An EXACTLY spec keeps the list at its present size when it is measured.
     */
    private static int exactly(int size) {
        return android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY);
    }
}
