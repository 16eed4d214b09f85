/*
 * Builds and parses OCD locators made of the operation number, three letters derived from its last
 * three characters, and the OCD id. Each of those characters is shifted by 25 in its char code and
 * taken from last to first, and the whole string is lowercased: "1234" with id 56 gives '4' to
 * 'M', '3' to 'L', '2' to 'K', so "1234mlk56". The parsing methods split such a string with REGEX
 * into the leading digits, three letters and trailing digits.
 */
package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.ventaboletos.entidad.OCD;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OcdUtil {

    private static final String REGEX = "([0-9]+)([A-Za-z]{3})([0-9]+)";

    public static String generaLocalizadorOCD(OCD ocd) {
        return generaLocalizadorOCD(ocd.getNumoperacion(), ocd.getOcdId());
    }

    public static String generaLocalizadorOCD(String numoperacion, Long ocdId) {
        // An operation number shorter than three characters throws StringIndexOutOfBoundsException
        // here.
        char letraPosicao1 = (char) (numoperacion.charAt(numoperacion.length() - 1) + 25);
        char letraPosicao2 = (char) (numoperacion.charAt(numoperacion.length() - 2) + 25);
        char letraPosicao3 = (char) (numoperacion.charAt(numoperacion.length() - 3) + 25);
        String localizador = String.format("%s%s%s%s%d", numoperacion, letraPosicao1, letraPosicao2, letraPosicao3, ocdId)
                .toLowerCase();
        return localizador;
    }

    public static boolean validarLocalizadorOcd(String localizador) {
        Pattern localizadorPattern = Pattern.compile(REGEX);

        Matcher localizadorMatcher = localizadorPattern.matcher(localizador);

        return localizadorMatcher.matches();
    }

    public static Long getOcdIdByLocalizadorOcd(String localizador) {
        Pattern localizadorPattern = Pattern.compile(REGEX);

        Matcher localizadorMatcher = localizadorPattern.matcher(localizador);

        // The match result is ignored; input not matching REGEX makes group throw
        // IllegalStateException, so validarLocalizadorOcd is expected to pass first.
        localizadorMatcher.matches();

        return Long.valueOf(localizadorMatcher.group(3));
    }

    public static String getNumOcdByLocalizadorOcd(String localizador) {
        Pattern localizadorPattern = Pattern.compile(REGEX);

        Matcher localizadorMatcher = localizadorPattern.matcher(localizador);

        localizadorMatcher.matches();

        // Group 1 is the leading digits, which is the operation number, e.g. "1234" from
        // "1234mlk56".
        return localizadorMatcher.group(1);
    }
}
