/*
 * Shows a single-choice language picker built with MaterialDialogs and applies the user's pick. An
 * inner presenter loads the language list once and supplies the display names and the preselected
 * index to the builder. When the user taps a language, the presenter maps the chosen position back
 * to its Language, reports the change to the tracker and hands the id to LanguageUtil. The outer
 * Dialog only forwards show and dismiss to the built MaterialDialog.
 */
package com.bk.advance.chemik.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bk.advance.chemik.R;
import com.bk.advance.chemik.activity.MainActivity;
import com.bk.advance.chemik.app.helpers.TrackerHelper;
import com.bk.advance.chemik.util.Language;
import com.bk.advance.chemik.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectDialog extends Dialog {

    private final MaterialDialog dialog;

    /**
     * Field initializers run right after super(context), so the presenter and its language list
     * exist before the builder below asks for names and the current index.
     */
    private LanguageSelectPresenter presenter = new LanguageSelectPresenter();


    public LanguageSelectDialog(final Context context) {
        super(context);
        dialog = new MaterialDialog.Builder(getContext())
                .title(R.string.select_language)
                .items(presenter.getLanguages())
                .backgroundColor(getContext().getResources().getColor(R.color.white))
                .titleColor(getResources().getColor(R.color.formula_dark_color))
                .itemsColorRes(R.color.formula_dark_color)
                .negativeColor(getContext().getResources().getColor(R.color.dark_blue))
                .itemsCallbackSingleChoice(presenter.getCurrentIndex(), (materialDialog, view, which, text) -> {
                    presenter.onLanguageSelected(which, context);
                    return true;
                })
                .negativeText(getResources().getString(R.string.cancel))
                .build();
    }

    @Override
    public void show() {
        // Only the built MaterialDialog is shown; this Dialog's own window is never displayed by
        // this class.
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }


    private Resources getResources() {
        return getContext().getResources();
    }

    private class LanguageSelectPresenter {

        private final List<Language> languagesData = LanguageUtil.getLanguages(getContext());
        /**
         * Parallel to languagesData: index i holds the name of language i, so a position picked in
         * the dialog maps straight back to its Language.
         */
        private final CharSequence[] languageNames;

        LanguageSelectPresenter() {
            final List<CharSequence> names = new ArrayList<>();
            for (Language language : languagesData) {
                names.add(language.getName());
            }
            languageNames = names.toArray(new CharSequence[names.size()]);
        }

        public CharSequence[] getLanguages() {
            return languageNames;
        }

        public void onLanguageSelected(int which, Context context) {
            Language item = languagesData.get(which);
            trackLanguageChanged(item, context);
            LanguageUtil.setCurrentLanguage(context, new Intent(getContext(), MainActivity.class), languagesData.get(which).getId());
        }

        private void trackLanguageChanged(Language item, Context context) {
            TrackerHelper.trackUtil("Language changed", String.valueOf(item.getId()));
        }

        public int getCurrentIndex() {
            // Turns the stored locale value into a zero-based list position, e.g. a stored 1
            // preselects index 0; this matches the list only when the values count from 1 in list
            // order.
            return LanguageUtil.getCurrentLocale(getContext()) - 1;
        }
    }
}
