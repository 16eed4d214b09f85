/*
 * Stand-in for org.brazilutils.text.RealToWords of the BrazilUtils library, which no registry
 * serves. Only the members the project calls are here.
 */
package org.brazilutils.text;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes an amount of Brazilian reais in words, in Portuguese: 1234.56 gives "mil duzentos e
 * trinta e quatro reais e cinquenta e seis centavos".
 */
public class RealToWords {

	private static final String[] UNIDADES = { "zero", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito",
			"nove", "dez", "onze", "doze", "treze", "quatorze", "quinze", "dezesseis", "dezessete", "dezoito",
			"dezenove" };
	private static final String[] DEZENAS = { "", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta",
			"oitenta", "noventa" };
	private static final String[] CENTENAS = { "", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos",
			"seiscentos", "setecentos", "oitocentos", "novecentos" };
	/** Names of the groups of three digits, singular and plural, from the thousands up. */
	private static final String[][] GRUPOS = { { "mil", "mil" }, { "milhão", "milhões" }, { "bilhão", "bilhões" },
			{ "trilhão", "trilhões" } };

	/**
	 * The amount rounded to cents, in words; a negative amount is written as its absolute value.
	 */
	public String toWords(BigDecimal valor) {
		BigDecimal arredondado = valor.abs().setScale(2, RoundingMode.HALF_UP);
		long reais = arredondado.longValue();
		int centavos = arredondado.remainder(BigDecimal.ONE).movePointRight(2).intValue();

		StringBuilder texto = new StringBuilder();
		if (reais > 0) {
			texto.append(inteiroPorExtenso(reais));
			// "um milhão de reais", but "um milhão e cem reais".
			if (reais >= 1000000 && reais % 1000000 == 0) {
				texto.append(" de");
			}
			texto.append(reais == 1 ? " real" : " reais");
		}
		if (centavos > 0) {
			if (texto.length() > 0) {
				texto.append(" e ");
			}
			texto.append(inteiroPorExtenso(centavos)).append(centavos == 1 ? " centavo" : " centavos");
		}
		if (texto.length() == 0) {
			texto.append("zero reais");
		}
		return texto.toString();
	}

	private String inteiroPorExtenso(long numero) {
		List<Integer> grupos = new ArrayList<Integer>();
		long resto = numero;
		while (resto > 0) {
			grupos.add((int) (resto % 1000));
			resto /= 1000;
		}

		StringBuilder texto = new StringBuilder();
		for (int i = grupos.size() - 1; i >= 0; i--) {
			int grupo = grupos.get(i);
			if (grupo == 0) {
				continue;
			}
			if (texto.length() > 0) {
				// "e" joins the last group when it is below one hundred or a round hundred:
				// "mil e vinte", "mil e quinhentos", but "mil duzentos e trinta".
				boolean ultimo = true;
				for (int j = i - 1; j >= 0; j--) {
					if (grupos.get(j) != 0) {
						ultimo = false;
					}
				}
				texto.append(ultimo && (grupo < 100 || grupo % 100 == 0) ? " e " : " ");
			}
			if (i == 1 && grupo == 1) {
				texto.append("mil");
			} else {
				texto.append(centenaPorExtenso(grupo));
				if (i > 0) {
					texto.append(' ').append(GRUPOS[i - 1][grupo == 1 ? 0 : 1]);
				}
			}
		}
		return texto.toString();
	}

	private String centenaPorExtenso(int numero) {
		if (numero == 100) {
			return "cem";
		}
		List<String> partes = new ArrayList<String>();
		if (numero >= 100) {
			partes.add(CENTENAS[numero / 100]);
		}
		int dezena = numero % 100;
		if (dezena >= 20) {
			partes.add(DEZENAS[dezena / 10]);
			if (dezena % 10 > 0) {
				partes.add(UNIDADES[dezena % 10]);
			}
		} else if (dezena > 0) {
			partes.add(UNIDADES[dezena]);
		}
		StringBuilder texto = new StringBuilder();
		for (String parte : partes) {
			if (texto.length() > 0) {
				texto.append(" e ");
			}
			texto.append(parte);
		}
		return texto.toString();
	}

}
