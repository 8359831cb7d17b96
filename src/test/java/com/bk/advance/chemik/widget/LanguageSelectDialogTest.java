/*
 * With German device qualifiers, checks that a fresh install takes German as its language. The
 * language dialog opened from the settings menu must then preselect index 3, the German entry.
 */
package com.bk.advance.chemik.widget;

import static org.junit.Assert.assertEquals;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bk.advance.chemik.R;
import com.bk.advance.chemik.activity.MainScreen;
import com.bk.advance.chemik.util.LanguageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectDialogTest {

    @Test
    @Config(qualifiers = "de-land")
    public void aNewInstallTakesTheDeviceLanguageWhichTheDialogPreselects() {
        MainScreen main = MainScreen.start();
        assertEquals(LanguageUtil.GERMAN, LanguageUtil.getSelectedLanguage(main.activity));
        main.menu(R.id.settings, main.activity.getString(R.string.settings_menu_language));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 3 is also checked against the German string, so a reordered list fails here.
        assertEquals(3, dialog.getSelectedIndex());
        assertEquals(main.activity.getString(R.string.german), dialog.getItems().get(3).toString());
    }
}
