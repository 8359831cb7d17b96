/*
 * Checks the bundled database from two sides. The start screen must copy the asset file into the
 * app's database path and record its version, and ChemikServiceImpl must read element facts in the
 * current language and page through text search. A start screen is opened before each test and the
 * service is obtained with it as context. info() turns the callback-based lookup into a return
 * value by waiting for the callback, while ids() calls findHelpers directly.
 */
package com.bk.advance.chemik.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.activity.LoadingActivity;
import com.bk.advance.chemik.activity.MainActivity;
import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ElementInfo;
import com.bk.advance.chemik.util.LanguageUtil;
import com.bk.advance.chemik.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The bundled database as the start screen copies it and the service reads it. */
@RunWith(RobolectricTestRunner.class)
public class ChemikServiceImplTest {

    private LoadingActivity start;
    private ChemikService service;

    @Before
    public void startApp() {
        start = TestApp.start();
        service = ChemikServiceImpl.getInstance(start);
    }

    @Test
    public void theStartScreenCopiesTheWholeDatabaseAndRecordsItsVersion() throws Exception {
        try (InputStream asset = start.getAssets().open("chemik_new.db")) {
            byte[] copy = Files.readAllBytes(start.getDatabasePath("chemik_new.db").toPath());
            // A byte-for-byte comparison, so a partial or altered copy fails.
            assertArrayEquals(asset.readAllBytes(), copy);
        }
        assertEquals(24, PreferencesHelper.getDatabaseVersion(start));
    }

    @Test
    public void elementInfoComesInPolishOrElseInEnglish() {
        // Nothing chosen yet: the English device locale gives language 2.
        ElementInfo oxygen = info(8);
        assertEquals("oxygen 8 15.999 u 8 3.44", oxygen.getName() + " " + oxygen.getAtomic_no() + " "
                + oxygen.getMass() + " " + oxygen.getProtonsCount() + " " + oxygen.getElectronegativity());
        assertEquals("iron Ferrum", info(26).getName() + " " + info(26).getLatinName());
        // An unknown id still reaches onSuccess with an object whose name is null; without that,
        // info() would keep waiting.
        assertNull(info(500).getName());

        LanguageUtil.setCurrentLanguage(start, new Intent(start, MainActivity.class), LanguageUtil.POLISH);
        // Polish changes both the names and the decimal separator of the mass to a comma.
        assertEquals("tlen żelazo 55,845 u", info(8).getName() + " " + info(26).getName() + " " + info(26).getMass());
        // Element facts exist in Polish and English only; every other language reads English.
        LanguageUtil.setCurrentLanguage(start, new Intent(start, MainActivity.class), LanguageUtil.GERMAN);
        assertEquals("oxygen", info(8).getName());
    }

    @Test
    public void textSearchFindsFormulasAndNamesTenAPage() {
        assertTrue(ids("H2O", 0).contains(361));
        // Names are searched as well as formulas, and "water" matches exactly one component.
        assertEquals("[361]", ids("water", 0).toString());
        List<Integer> first = ids("ide", 0);
        List<Integer> second = ids("ide", 10);
        assertEquals(10, first.size());
        // The second page starts after the first page's last id, so offset 10 continues the order
        // without overlap.
        assertTrue(first + " " + second, !second.isEmpty() && first.get(9) < second.get(0));
    }

    private ElementInfo info(int elementId) {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals.
        ElementInfo[] found = new ElementInfo[1];
        service.findElementInfo(elementId, new ChemikService.AsyncCallback<ElementInfo>() {
            @Override
            public void onSuccess(ElementInfo result) {
                found[0] = result;
            }

            @Override
            public void onFailure(Throwable caught) {
                throw new AssertionError(caught);
            }
        });
        // Blocks until the callback has stored a result.
        TestApp.waitFor(() -> found[0] != null);
        return found[0];
    }

    private List<Integer> ids(String text, int offset) {
        List<Integer> ids = new ArrayList<>();
        for (Component component : service.findHelpers(text, offset)) {
            ids.add(component.getComponentId());
        }
        return ids;
    }
}
