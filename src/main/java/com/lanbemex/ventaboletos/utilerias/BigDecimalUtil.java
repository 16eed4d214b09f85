/*
 * Converts between locale-formatted number strings and BigDecimal; null or blank input gives null.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class BigDecimalUtil {

    public static BigDecimal getStringToBigDecimal(String value, Locale locale) throws ParseException {

        if (value != null && StringUtils.isNotBlank(value)) {
            NumberFormat nf = NumberFormat.getInstance(locale);

            // Parses with the locale's separators, so 1.234,5 under a German locale becomes
            // 1234.5; NumberFormat.parse ignores any text after the number.
            return new BigDecimal(nf.parse(value).toString());
        }

        return null;
    }

    public static String getBigDecimalToStringDouble2CasasDecimaisFormatado(BigDecimal value, Locale locale) {

        if (value != null) {
            NumberFormat nf = NumberFormat.getInstance(locale);
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            nf.setRoundingMode(RoundingMode.HALF_UP);

            // Rounds half up to exactly two decimals by way of a double, so 1234.5 under Locale.US
            // gives 1,234.50.
            return nf.format(value.doubleValue());
        }

        return null;
    }

    public static BigDecimal getStringToBigDecimal(String value, int qtdeCasasDecimais, Locale locale) throws ParseException {
        if (value != null && StringUtils.isNotBlank(value)) {
            DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(locale);
            df.setMinimumFractionDigits(qtdeCasasDecimais);
            df.setMaximumFractionDigits(qtdeCasasDecimais);
            // Treats the input as digits with an implied decimal point: 12345 with two places
            // under Locale.US becomes 123.45 before parsing; input shorter than the number of
            // places throws StringIndexOutOfBoundsException.
            value = value.substring(0, value.length() - qtdeCasasDecimais).concat(df.getDecimalFormatSymbols().getDecimalSeparator() + "")
                    .concat(value.substring(value.length() - qtdeCasasDecimais, value.length()));

            return new BigDecimal(df.parse(value).toString());
        }

        return null;
    }
}
