/*
 * Holds a display name and the numeric language id that LocaleUtils maps to a Locale.
 */
package com.pririvo.language;

public class LanguageItem {
    private String name;
    private int languageId;

    public int getLanguageId() {
        return languageId;
    }

    public String getName() {
        return name;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
