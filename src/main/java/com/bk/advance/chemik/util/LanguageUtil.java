/*
 * Stores the user's chosen app language as an integer code in shared preferences and turns it, or
 * the device locale when no code is stored, into a Locale. setCurrentLanguage writes the code,
 * puts the matching Locale into the app's resource configuration and then starts the given intent.
 * getCurrentLocale reads the code back through getSelectedLanguage. getLanguages builds the list
 * of six supported languages, with display names resolved from string resources in whatever locale
 * is active at that moment.
 */
package com.bk.advance.chemik.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.bk.advance.chemik.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageUtil implements Serializable {

    private static final long serialVersionUID = -1613676349002259445L;


    /** Predefined languages prefixes */
    public static final int POLISH = 1;
    public static final int ENGLISH = 2;
    public static final int RUSSIAN = 3;
    public static final int GERMAN = 4;
    public static final int SPANISH = 5;
    public static final int CZECH = 6;
    /**
     * The same string serves as both the preferences file name and the key of the stored code, so
     * the reader and writer below must keep using it for both.
     */
    private static final String LANGUAGE = "test";

    /**
     * Replaced with a fresh list on every getLanguages call; nothing else in this class reads it.
     */
    private static List<Language> languages;

    public static final Locale POLISH_LOCALE = new Locale("pl");
    public static final Locale RUSSIAN_LOCALE = new Locale("ru", "RU");
    public static final Locale SPANISH_LOCALE = new Locale("es");
    public static final Locale CZECH_LOCALE = new Locale("cs");


    /**
     * Returns the language chosen by the user, or the one matching the
     * device locale when nothing has been chosen yet (English by default).
     */
    public static int getCurrentLocale(Context context) {
        // Any stored value of zero or more is returned unchanged, even one outside 1 to 6; only
        // the -1 default falls through to the device locale.
        int currentLocale = getSelectedLanguage(context);
        // For example, a device set to German with nothing stored yields GERMAN, and a device set
        // to French yields ENGLISH.
        if (currentLocale < 0) {
            Configuration conf = context.getResources().getConfiguration();
            // ISO 3 language codes ignore the country, so any Russian variant matches
            // RUSSIAN_LOCALE.
            String lang = conf.locale.getISO3Language();
            if (POLISH_LOCALE.getISO3Language().equals(lang)) {
                currentLocale = POLISH;
            } else if (RUSSIAN_LOCALE.getISO3Language().equals(lang)) {
                currentLocale = RUSSIAN;
            } else if (Locale.GERMAN.getISO3Language().equals(lang)){
                currentLocale = GERMAN;
            } else if(SPANISH_LOCALE.getISO3Language().equals(lang)) {
                currentLocale = SPANISH;
            } else if(CZECH_LOCALE.getISO3Language().equals(lang)) {
                currentLocale = CZECH;
            } else {
                currentLocale = ENGLISH;
            }
        }
        return currentLocale;
    }

    /** Helper method which return recently used language in the app */
    public static int getSelectedLanguage(Context context) {
        // Returns -1 when no language has ever been stored.
        return context.getSharedPreferences(LANGUAGE, Context.MODE_PRIVATE).getInt(LANGUAGE, -1);
    }


    /** Static method responsible for setting current language (locale) for apllication */
    public static boolean setCurrentLanguage(Context activity, Intent intentToRun, int localeCode) {
        // commit writes synchronously and reports success; that result is what this method
        // returns, whether or not the activity starts.
        boolean ret = activity.getSharedPreferences(LANGUAGE, Context.MODE_PRIVATE).edit()
                .putInt(LANGUAGE, localeCode).commit();

        // The Configuration returned here is changed in place and then applied; any code other
        // than the five listed below, including ENGLISH itself, ends up as English.
        Configuration conf = activity.getResources().getConfiguration();
        if (localeCode == POLISH) {
            conf.locale = POLISH_LOCALE;
        } else if (localeCode == RUSSIAN) {
            conf.locale = RUSSIAN_LOCALE;
        } else if (localeCode == GERMAN){
            conf.locale = Locale.GERMAN;
        } else if (localeCode == SPANISH){
            conf.locale = SPANISH_LOCALE;
        } else if (localeCode == CZECH){
            conf.locale = CZECH_LOCALE;
        } else {
            conf.locale = Locale.ENGLISH;
        }
        // The locale change has to be applied before the activity starts, so that it loads its
        // strings under the new locale.
        activity.getResources().updateConfiguration(conf, activity.getResources().getDisplayMetrics());

        intentToRun.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // CLEAR_TOP finishes the activities above the target if it is already in the task.
        // NEW_TASK is needed when the passed Context is not an Activity.
        intentToRun.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intentToRun);
        return ret;
    }

    /**
     * The order here (Polish, English, Russian, German, Spanish, Czech) is the order callers
     * receive; each Language gets a code, a display name and a Locale.
     */
    public static List<Language> getLanguages(Context context) {
        languages = new ArrayList<Language>();
        languages.add(new Language(POLISH, context.getResources().getString(R.string.polish),
                new Locale("pl")));
        languages.add(new Language(ENGLISH, context.getResources().getString(R.string.english),
                Locale.ENGLISH));
        languages.add(new Language(RUSSIAN, context.getResources().getString(R.string.russian),
                new Locale("ru", "RU")));
        languages.add(new Language(GERMAN, context.getResources().getString(R.string.german),
                Locale.GERMAN));
        languages.add(new Language(SPANISH, context.getResources().getString(R.string.spanish),
                LanguageUtil.SPANISH_LOCALE));
        languages.add(new Language(CZECH, context.getResources().getString(R.string.czech),
                new Locale("cs")));
        return languages;
    }

}
