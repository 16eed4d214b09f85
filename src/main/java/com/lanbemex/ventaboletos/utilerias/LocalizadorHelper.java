/*
 * Converts numeric locators to alphabetic codes and back. The Alfa methods parse the number, write
 * it as uppercase hex and replace each decimal digit with one of its two letters picked at random,
 * leaving A to F as they are; the output therefore holds only letters. The Real methods reverse
 * this: hex characters pass through, mapped letters turn back into their digit, and the hex string
 * is parsed and left-padded to ten decimal digits. getLocalizadorAlfa drops a two-character prefix
 * that getLocalizadorReal puts back as "01", while the Embarcada pair works on the bare number.
 * The random choice means one number can yield different codes, all decoding to the same value.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class LocalizadorHelper {

    private static Logger log = Logger.getLogger(LocalizadorHelper.class);

    /**
     * Twenty distinct letters, none of them A to F, so every letter decodes to exactly one digit.
     */
    private Map<String, String> mapa = new HashMap<String, String>(0);

    public LocalizadorHelper() {
        mapa.put("1", "GO");
        mapa.put("2", "JM");
        mapa.put("3", "LQ");
        mapa.put("4", "HU");
        mapa.put("5", "NS");
        mapa.put("6", "RV");
        mapa.put("7", "XP");
        mapa.put("8", "IY");
        mapa.put("9", "KZ");
        mapa.put("0", "WT");
    }

    public String getLocalizadorAlfa(String localizador) {
        // Drops the first two characters, e.g. "010000000026" becomes 26, hex "1A", then "GA" or
        // "OA"; values above Integer.MAX_VALUE throw NumberFormatException, which is not caught
        // here.
        String valor = localizador.substring(2, localizador.length());
        String alfa = Long.toHexString(Integer.valueOf(valor));
        alfa = alfa.toUpperCase();
        String novo = "";
        Random gerador = new Random();

        for (int idx = 0; idx < alfa.length(); idx++) {
            String digito = alfa.substring(idx, idx + 1);
            if (mapa.containsKey(digito)) {
                String mascara = mapa.get(digito);
                // r is 0 or 1, picking the first or second letter of the pair.
                int r = gerador.nextInt(2);
                novo += mascara.substring(r, r + 1);
            } else {
                novo += digito;
            }
        }

        return novo;
    }

    public String getLocalizadorReal(String localizador) {
        if (StringUtils.isBlank(localizador)) {
            return localizador;
        }

        try {
            String novo = "";

            for (int idx = 0; idx < localizador.length(); idx++) {
                String digito = localizador.substring(idx, idx + 1);
                digito = digito.toUpperCase();
                // Upper-casing first lets lower-case codes decode too; plain digits are accepted
                // as hex digits.
                if ("ABCDEF1234567890".contains(digito)) {
                    novo += digito;
                } else {
                    // A character matching no pair adds nothing, so unknown characters are
                    // dropped.
                    for (Map.Entry<String, String> entry : mapa.entrySet()) {
                        String chave = entry.getKey();
                        String valor = entry.getValue();

                        if (valor.contains(digito)) {
                            novo += chave;
                            break;
                        }
                    }
                }
            }

            // E.g. "GA" becomes "1A", which is 26, giving "01" plus "0000000026".
            return "01" + String.format("%010d", Long.parseLong(novo, 16));
        } catch (Exception e) {
            log.error("Localizador invalido: " + localizador, e);

            // Any unparseable input yields this fixed value instead of an exception.
            return "010000000000";
        }
    }

    public String getLocalizadorRealEmbarcada(String localizador) {
        if (StringUtils.isBlank(localizador)) {
            return localizador;
        }

        try {
            String novo = "";

            for (int idx = 0; idx < localizador.length(); idx++) {
                String digito = localizador.substring(idx, idx + 1);
                digito = digito.toUpperCase();
                if ("ABCDEF1234567890".contains(digito)) {
                    novo += digito;
                } else {
                    for (Map.Entry<String, String> entry : mapa.entrySet()) {
                        String chave = entry.getKey();
                        String valor = entry.getValue();

                        if (valor.contains(digito)) {
                            novo += chave;
                            break;
                        }
                    }
                }
            }

            return String.format("%010d", Long.parseLong(novo, 16));
        } catch (Exception e) {
            log.error("Localizador invalido: " + localizador, e);

            return "010000000000";
        }
    }

    public String getLocalizadorAlfaEmbarcada(String localizador) {
        // Since encoded output is always letters, an already encoded code is returned unchanged
        // instead of parsed.
        if (StringUtils.isBlank(localizador) || StringUtils.isAlpha(localizador)) {
            return localizador;
        }

        // Keeps the whole input, with no prefix dropped as in getLocalizadorAlfa.
        String valor = localizador.substring(0, localizador.length());
        String alfa = Long.toHexString(Integer.valueOf(valor));
        alfa = alfa.toUpperCase();
        String novo = "";
        Random gerador = new Random();

        for (int idx = 0; idx < alfa.length(); idx++) {
            String digito = alfa.substring(idx, idx + 1);
            if (mapa.containsKey(digito)) {
                String mascara = mapa.get(digito);
                int r = gerador.nextInt(2);
                novo += mascara.substring(r, r + 1);
            } else {
                novo += digito;
            }
        }

        return novo;
    }

}
