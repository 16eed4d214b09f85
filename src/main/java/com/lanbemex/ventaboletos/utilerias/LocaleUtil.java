/*
 * Returns the current ZK locale when its language is Portuguese or Spanish, and pt-BR for any
 * other language.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.util.Locale;

import org.zkoss.util.Locales;

public class LocaleUtil {

    private static Locale LOCALE_PT_BR = new Locale("pt", "br");
    private static Locale LOCALE_ES_MX = new Locale("es", "mx");

    private static Locale[] LOCALES = new Locale[] { LOCALE_PT_BR, LOCALE_ES_MX };

    public static Locale getLocale() {
        Locale localeCurrent = Locales.getCurrent();

        for (Locale locale : LOCALES) {
            if (localeCurrent.getLanguage().equals(locale.getLanguage())) {
                // Returns the current locale itself, so its country is kept, e.g. es-AR stays
                // es-AR.
                return localeCurrent;
            }
        }

        return LOCALE_PT_BR;
    }

}
