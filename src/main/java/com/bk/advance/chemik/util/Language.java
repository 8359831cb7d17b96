package com.bk.advance.chemik.util;

import java.util.Locale;

/**
 * A language the user can choose: its id in the database, its display name and its locale.
 */
public class Language {

    private final int id;
    private final String name;
    private final Locale locale;

    public Language(int id, String name, Locale locale) {
        this.id = id;
        this.name = name;
        this.locale = locale;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
