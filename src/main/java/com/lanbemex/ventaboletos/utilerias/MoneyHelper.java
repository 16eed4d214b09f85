/*
 * Money arithmetic on BigDecimal where each operand is first rounded to two decimals with
 * HALF_EVEN, or to a caller-given scale, and the result is rounded again. Comparisons also use
 * rounded values, so 1.004 and 1.00 compare equal. somar treats null operands as zero, while
 * subtraction, division, multiplication and the comparisons fail on null with
 * NullPointerException. Text parsing and formatting use the JVM default locale.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/*
 * DESCRICAO: Util tratar sempre com 2 decimais nos amounts. Se feito calculos com mais decimais, arredondar para 2 a cada operacao
 */
public class MoneyHelper {

    private static Logger log = Logger.getLogger(MoneyHelper.class);

    // Num decimais para arredondamento: 2 decimals for most currencies
    private static int DECIMALS = 2;
    // Tipo de arredondamento: BigDecimal.ROUND_HALF_EVEN
    private static int ROUNDING_MODE = BigDecimal.ROUND_HALF_EVEN; // 6

    public static BigDecimal HUNDRED = new BigDecimal("100");

    private static int MATH_CONTEXT = 2;

    public static BigDecimal instanciar(String aValor) {
        // Parses through float, so only about seven significant digits survive: "12345678.91"
        // becomes 12345679.00; a null or non-numeric text throws.
        return arredondar(BigDecimal.valueOf(Float.valueOf(aValor).floatValue()));
    }

    public static BigDecimal instanciar(BigDecimal aValor) {
        return arredondar(aValor);
    }

    /** Soma variaveis */
    public static BigDecimal somar(BigDecimal... aAmount) {
        BigDecimal total = BigDecimal.ZERO;

        for (BigDecimal value : aAmount) {
            // Each value is rounded before adding, so 0.005 plus 0.005 gives 0.00, not 0.01, as
            // HALF_EVEN sends 0.005 to 0.00; no arguments give 0.00.
            BigDecimal fAmountOne = value == null ? BigDecimal.ZERO : arredondar(value);
            total = total.add(fAmountOne);
        }

        return total.setScale(DECIMALS, ROUNDING_MODE);
    }

    /** Soma variaveis */
    public static BigDecimal somar(int customScale, BigDecimal... aAmount) {
        BigDecimal total = BigDecimal.ZERO;

        for (BigDecimal value : aAmount) {
            // Same as above at the caller's scale; the null check is needed because the
            // two-argument arredondar does not accept null.
            BigDecimal fAmountOne = value == null ? BigDecimal.ZERO : arredondar(value, customScale);
            total = total.add(fAmountOne);
        }

        return total.setScale(customScale, ROUNDING_MODE);
    }

    /** Soma duas variaveis */
    public static BigDecimal somar(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        // A null operand counts as zero, e.g. somar(null, 1.5) gives 1.50.
        BigDecimal fAmountOne = aAmountOne == null ? BigDecimal.ZERO : arredondar(aAmountOne);
        BigDecimal fAmountTwo = aAmountTwo == null ? BigDecimal.ZERO : arredondar(aAmountTwo);
        return fAmountOne.add(fAmountTwo).setScale(DECIMALS, ROUNDING_MODE);
    }

    /** Soma duas variaveis */
    public static BigDecimal somar(BigDecimal aAmountOne, BigDecimal aAmountTwo, int customScale) {
        BigDecimal fAmountOne = aAmountOne == null ? BigDecimal.ZERO : arredondar(aAmountOne, customScale);
        BigDecimal fAmountTwo = aAmountTwo == null ? BigDecimal.ZERO : arredondar(aAmountTwo, customScale);
        return fAmountOne.add(fAmountTwo).setScale(customScale, ROUNDING_MODE);
    }

    /**
     * Subtrai num decimais parametrizado
     */
    public static BigDecimal subtrair(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        // A null operand stays null after arredondar and subtract then throws
        // NullPointerException.
        BigDecimal fAmountOne = arredondar(aAmountOne);
        BigDecimal fAmountTwo = arredondar(aAmountTwo);
        return fAmountOne.subtract(fAmountTwo).setScale(DECIMALS, ROUNDING_MODE);
    }

    /**
     * Subtrai num decimais parametrizado
     */
    public static BigDecimal subtrair(BigDecimal aAmountOne, BigDecimal aAmountTwo, int customScale) {
        // A null operand throws here, since the scaled arredondar calls setScale directly.
        BigDecimal fAmountOne = arredondar(aAmountOne, customScale);
        BigDecimal fAmountTwo = arredondar(aAmountTwo, customScale);
        return fAmountOne.subtract(fAmountTwo).setScale(customScale, ROUNDING_MODE);
    }

    /**
     * Divide num decimais parametrizado
     */
    public static BigDecimal dividir(BigDecimal aAmount, BigDecimal aDivisor) {
        BigDecimal fAmount = arredondar(aAmount);
        BigDecimal fDivisor = arredondar(aDivisor);
        // A divisor that rounds to zero, such as 0.004, throws ArithmeticException; 10 divided by
        // 3 gives 3.33.
        return fAmount.divide(fDivisor, DECIMALS, ROUNDING_MODE);
    }

    /**
     * Divide num decimais parametrizado
     */
    public static BigDecimal dividir(BigDecimal aAmount, BigDecimal aDivisor, int customScale) {
        BigDecimal fAmount = arredondar(aAmount, customScale);
        BigDecimal fDivisor = arredondar(aDivisor, customScale);
        return fAmount.divide(fDivisor, customScale, ROUNDING_MODE);
    }

    /**
     * Multiplica num decimais parametrizado
     */
    public static BigDecimal multiplicar(BigDecimal aAmount, BigDecimal aMultiplicand) {
        BigDecimal fAmount = arredondar(aAmount);
        BigDecimal fMultiplicand = arredondar(aMultiplicand);
        // Operands are rounded first, so 2.345 times 2 gives 2.34 times 2.00, that is 4.68, not
        // 4.69.
        return fAmount.multiply(fMultiplicand).setScale(DECIMALS, ROUNDING_MODE);
    }

    /**
     * Multiplica num com decimais parametrizado
     */
    public static BigDecimal multiplicar(BigDecimal aAmount, BigDecimal aMultiplicand, int customScale) {
        BigDecimal fAmount = arredondar(aAmount, customScale);
        BigDecimal fMultiplicand = arredondar(aMultiplicand, customScale);
        return fAmount.multiply(fMultiplicand).setScale(customScale, ROUNDING_MODE);
    }

    /**
     * Arredonda um BigDecimal, usando num decimais parametrizado
     */
    public static BigDecimal arredondar(BigDecimal aNumber) {
        // Null passes through as null, which the callers above then dereference.
        if (aNumber != null) {
            return aNumber.setScale(DECIMALS, ROUNDING_MODE);
        } else
            return null;
    }

    /**
     * Arredonda um BigDecimal, usando num decimais parametrizado
     */
    public static BigDecimal arredondar(BigDecimal aNumber, int decimals, int rounding_mode) {
        if (aNumber != null) {
            return aNumber.setScale(decimals, rounding_mode);
        } else
            return null;
    }

    /**
     * Receiver a Float. Retorna BigDecimal arredondado
     */
    public static BigDecimal arredondar(Float aNumber) {
        // Same float-to-BigDecimal path as instanciar(String), with its loss of precision.
        return BigDecimal.valueOf(aNumber.floatValue()).setScale(DECIMALS, ROUNDING_MODE);
    }

    /**
     * BigDecimal aAmountOne > aAmountTwo
     */
    public static boolean isMaior(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        BigDecimal fAmountOne = arredondar(aAmountOne);
        BigDecimal fAmountTwo = arredondar(aAmountTwo);
        // Compares rounded values, so values that differ only past the second decimal are neither
        // greater nor smaller than each other.
        return (fAmountOne.compareTo(fAmountTwo) > 0);
    }

    /**
     * BigDecimal aAmountOne >= aAmountTwo
     */
    public static boolean isMaiorIgual(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        BigDecimal fAmountOne = arredondar(aAmountOne);
        BigDecimal fAmountTwo = arredondar(aAmountTwo);
        return (fAmountOne.compareTo(fAmountTwo) >= 0);
    }

    /**
     * BigDecimal aAmountOne < aAmountTwo
     */
    public static boolean isMenor(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        BigDecimal fAmountOne = arredondar(aAmountOne);
        BigDecimal fAmountTwo = arredondar(aAmountTwo);
        return (fAmountOne.compareTo(fAmountTwo) < 0);
    }

    /**
     * BigDecimal aAmountOne <= aAmountTwo
     */
    public static boolean isMenorIgual(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        BigDecimal fAmountOne = arredondar(aAmountOne);
        BigDecimal fAmountTwo = arredondar(aAmountTwo);
        return (fAmountOne.compareTo(fAmountTwo) <= 0);
    }

    /**
     * BigDecimal aAmountOne == aAmountTwo
     */
    public static boolean isIgual(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        BigDecimal fAmountOne = arredondar(aAmountOne);
        BigDecimal fAmountTwo = arredondar(aAmountTwo);
        return (fAmountOne.compareTo(fAmountTwo) == 0);
    }

    /**
     * Diferenca entre dois BigDecimals
     */
    public static BigDecimal getDiferenca(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        // Unrounded, with no null check; the result is the second argument minus the first.
        return aAmountTwo.subtract(aAmountOne);
    }

    /**
     * Percentual entre dois BigDecimals
     */
    public static BigDecimal getPercentual(BigDecimal aAmountOne, BigDecimal aAmountTwo) {
        // fractional change = (newValue-oldValue)/oldValue
        BigDecimal diferenca = getDiferenca(aAmountOne, aAmountTwo);
        // Stays zero when the values are equal or the first is zero, which avoids dividing by
        // zero; 80 to 100 gives 25.00, and 100 to 80 gives -20 made 20.00 by abs, so the sign is
        // lost.
        BigDecimal fractionalChange = BigDecimal.ZERO;

        if ((diferenca != null) && (diferenca.compareTo(BigDecimal.ZERO) != 0)) {
            if (aAmountOne.compareTo(BigDecimal.ZERO) != 0) {
                // Divides at DECIMAL128 precision so the percentage keeps its digits until the
                // final rounding to two decimals.
                fractionalChange = diferenca.divide(aAmountOne, MathContext.DECIMAL128);
            }
        }

        // percent = fractionalChange * 100
        return arredondar(fractionalChange.multiply(HUNDRED)).abs();
    }

    /**
     * Valor descontando x percentual
     */
    public static BigDecimal getValorDescontadoPercentual(BigDecimal valor, BigDecimal percdesconto) {
        // The discount is the product rounded to two decimals, divided by 100: 50.00 at 10 gives
        // 5.00, leaving 45.00.
        BigDecimal valorDescontado = multiplicar(valor, percdesconto).divide(HUNDRED);
        return arredondar(subtrair(valor, valorDescontado));
    }

    /**
     * Obter percentual de um valor
     */
    public static BigDecimal getPercentualValor(BigDecimal valorTotal, BigDecimal valorPercentual) {
        if (valorTotal != null && valorPercentual != null) {
            // Divides by 100 twice with rounding at each step, so small products vanish: 10 and 5
            // give 50.00, then 0.50, then 0.005 rounded HALF_EVEN to 0.00.
            return dividir(dividir(multiplicar(valorTotal, valorPercentual), HUNDRED), HUNDRED);
        }

        // Either argument null gives zero at scale 0, not 0.00.
        return BigDecimal.ZERO;
    }

    public static BigDecimal getValor(String valor) {
        try {
            if (StringUtils.isNotBlank(valor)) {

                // The text must match the default locale's currency pattern, symbol included; a
                // mismatch raises ParseException, which is logged and turned into null.
                NumberFormat nf = DecimalFormat.getCurrencyInstance(Locale.getDefault());
                nf.setMinimumFractionDigits(DECIMALS);
                nf.setMaximumFractionDigits(DECIMALS);

                // Goes through float, so large amounts lose cents as in instanciar(String).
                return arredondar(Float.valueOf(nf.parse(valor).floatValue()));
            } else {
                return null;
            }
        } catch (ParseException e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    public static String getValor(BigDecimal valor) {
        // Uses the default locale's general number format, with its grouping and fraction-digit
        // limits, not the currency format used for parsing.
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        return nf.format(valor);
    }

    /**
     * Arredonda um BigDecimal, usando num decimais parametrizado
     */
    public static BigDecimal arredondar(BigDecimal aNumber, int customScale) {
        // No null check, unlike the one-argument form; null throws NullPointerException.
        return aNumber.setScale(customScale, ROUNDING_MODE);
    }

    public static BigDecimal trataCampoNull(BigDecimal campo) {
        if (campo == null) {
            return BigDecimal.ZERO;
        }
        return campo;
    }
}
