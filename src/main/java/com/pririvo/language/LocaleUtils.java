/*
 * Maps numeric language ids to Locales and back, and applies the chosen locale to resources. The
 * id is stored in the "LOCALE_FILE" preferences under "LOCALE_KEY", where 0 means nothing saved.
 * setAppLanguage writes it and wrapContext reads it back. When DeviceUtils.isInstalledAfterRelease
 * is false, ids 26 to 29 resolve to English, and system languages mr, te, pa and th force an
 * override, so such installs show English.
 */
package com.pririvo.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.pririvo.app.utils.DeviceUtils;

import java.util.Locale;

public class LocaleUtils {

	/**
	 * Returns c unchanged unless needsLocaleOverride says otherwise. From API 24 on it updates c's
	 * resources and also returns a new configuration context with a one-entry LocaleList; below 24
	 * only the resource update applies. Example: saved id 8 gives Locale.JAPAN.
	 */
	public static Context wrapContext(Context c) {
		
		if( !needsLocaleOverride(c) ){
			return c;
		}
		
		Resources resources = c.getResources();
		Locale locale = getSavedLocale(c);
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();

		configuration.setLocale(locale);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			configuration.setLocales(new LocaleList(locale));
			resources.updateConfiguration(configuration, displayMetrics);
			c = c.createConfigurationContext(configuration);

		} else {
			resources.updateConfiguration(configuration, displayMetrics);
		}

		return c;
	}

	/**
	 * Applies the locale to the context's resources at once, then saves the id for later
	 * wrapContext and getLanguageId calls. An unknown id applies English but is still saved as
	 * given.
	 */
	public static void setAppLanguage(Context context, int languageId) {
		Locale mLocale = getLocaleById(context, languageId);
		Configuration config = context.getResources().getConfiguration();
		config.setLocale(mLocale);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		context.getResources().updateConfiguration(config, dm);
		saveLanguageId(context, languageId);
	}

	/**
	 * A positive saved id wins. Otherwise the id comes from the system's first locale; for
	 * example, system language ko gives 9.
	 */
	public static int getLanguageId(Context context) {
		int savedLanguageId = getSavedLanguageId(context);
		if (savedLanguageId > 0) {
			return savedLanguageId;
		}
		return getLanguageIdFromLocale(getSystemLocale(context), context);
	}

	public static Locale getSystemLocale(Context context) {
		// Below API 24 this reads the single locale field; from 24 on it reads the first entry of
		// the locale list.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			return context.getResources().getConfiguration().locale;
		} else {
			return context.getResources().getConfiguration().getLocales().get(0);
		}
	}

	/**
	 * Unknown ids, including 0 and 1, give English. The first switch runs only when
	 * isInstalledAfterRelease is false. Example: id 27 gives English on such an install, and te_IN
	 * otherwise.
	 */
	public static Locale getLocaleById(Context context, int languageId) {
		if (!DeviceUtils.isInstalledAfterRelease(context)) {
			switch (languageId) {
				case 26:
				case 27:
				case 28:
				case 29:
					return Locale.ENGLISH;
				default: break;
			}
		}
		switch (languageId) {
			case 2:
				return new Locale("ar");
			case 14:
				return new Locale("bn", "BD");
			case 3:
				return Locale.GERMAN;
			case 4:
				return new Locale("es");
			case 5:
				return Locale.FRANCE;
			case 15:
				return new Locale("hi", "IN");
			case 6:
				return new Locale("in");
			case 7:
				return Locale.ITALY;
			case 8:
				return Locale.JAPAN;
			case 9:
				return Locale.KOREA;
			case 13:
				return new Locale("ms");
			case 26:
				return new Locale("mr", "IN");
			case 27:
				return new Locale("te", "IN");
			case 28:
				return new Locale("pa", "IN");
			case 29:
				return new Locale("th");
			case 17:
				return new Locale("nl", "NL");
			case 10:
				return new Locale("pt");
			case 16:
				return new Locale("ro", "RO");
			case 11:
				return new Locale("ru");
			case 18:
				return new Locale("ta", "IN");
			case 19:
				return new Locale("tl", "PH");
			case 20:
				return new Locale("tr", "TR");
			case 21:
				return new Locale("uk", "UA");
			case 22:
				return new Locale("vi");
			case 25:
				return new Locale("ur");
			case 23:
				return Locale.SIMPLIFIED_CHINESE;
			case 24:
				return Locale.TRADITIONAL_CHINESE;
			default:
				return Locale.ENGLISH;
		}
	}

	public static Resources getEnglishResources(Context context) {
		// The configuration is copied before English is set, so the context's own resources keep
		// their locale.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(Locale.ENGLISH);
		return context.createConfigurationContext(configuration).getResources();
	}

	/**
	 * Reverse of getLocaleById, keyed on the language code; the country is checked only for bn and
	 * zh. Examples: zh_CN gives 23, zh_TW gives 24, bn_IN falls through to 15. Unknown codes give
	 * 1, as does th when isInstalledAfterRelease is false.
	 */
	public static int getLanguageIdFromLocale(Locale locale, Context context) {
		String languageCode = locale.getLanguage();
		if (!DeviceUtils.isInstalledAfterRelease(context)) {
			switch (languageCode) {
				case "mr" : return 26;
				case "te" : return 27;
				case "pa" : return 28;
				case "th" : return 1;
				default : break;
			}
		}
		switch (languageCode) {
			case "ar":
				return 2;
			case "bn":
				if (locale.getCountry().equals("BD")) {
					return 14;
				}
				// other Bengali regions fall back to Hindi
			case "hi":
				return 15;
			case "de":
				return 3;
			case "en":
				return 1;
			case "es":
				return 4;
			case "fr":
				return 5;
			case "in":
				return 6;
			case "it":
				return 7;
			case "ja":
				return 8;
			case "ko":
				return 9;
			case "ms":
				return 13;
			case "mr":
				return 26;
			case "te":
				return 27;
			case "pa":
				return 28;
			case "th":
				return 29;
			case "nl":
				return 17;
			case "pt":
				return 10;
			case "ro":
				return 16;
			case "ru":
				return 11;
			case "ta":
				return 18;
			case "tl":
				return 19;
			case "tr":
				return 20;
			case "uk":
				return 21;
			case "vi":
				return 22;
			case "zh":
				// Any zh country other than CN, including an empty one, maps to traditional
				// Chinese.
				if (locale.getCountry().equals("CN")) {
					return 23;
				} else {
					return 24;
				}
			case "ur":
				return 25;
			default:
				return 1;
		}
	}

	public static Locale getSavedLocale(Context context) {
		// Mode 0 is Context.MODE_PRIVATE. A missing key reads as 0, which getLocaleById turns into
		// English.
		SharedPreferences languageSharedPref = context.getSharedPreferences(
				"LOCALE_FILE", 0);
		int languageId = languageSharedPref.getInt("LOCALE_KEY", 0);
		return getLocaleById(context, languageId);
	}
	public static int getSavedLanguageId(Context context) {
		SharedPreferences languageSharedPref = context.getSharedPreferences(
				"LOCALE_FILE", 0);
		return languageSharedPref.getInt("LOCALE_KEY", 0);
	}

	/**
	 * True when a positive id is saved. It is also true when isInstalledAfterRelease is false and
	 * the system language is mr, te, pa or th; with nothing saved, getSavedLocale then yields
	 * English.
	 */
	public static boolean needsLocaleOverride(Context context) {
		int savedLanguageId = getSavedLanguageId(context);
		if (!DeviceUtils.isInstalledAfterRelease(context)) {
			String languageCode = getSystemLocale(context).getLanguage();
            switch (languageCode) {
                case "mr":
                case "te":
                case "pa":
                case "th":
                    return true;
                default:
                    break;
            }
		}
		return savedLanguageId > 0;
	}

	public static void saveLanguageId(Context context, int languageId) {
		SharedPreferences languageSharedPref = context.getSharedPreferences(
				"LOCALE_FILE", 0);
		SharedPreferences.Editor editor = languageSharedPref.edit();
		editor.putInt("LOCALE_KEY", languageId);
		// apply writes to disk in the background, but the next getInt from these preferences
		// already sees the new value.
		editor.apply();
	}
}
