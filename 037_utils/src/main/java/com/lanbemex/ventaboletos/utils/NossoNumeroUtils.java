package com.lanbemex.ventaboletos.utils;

import com.lanbemex.ventaboletos.enuns.BancoLayout;

import java.math.BigInteger;

import org.apache.commons.lang.StringUtils;

public class NossoNumeroUtils {

	/**
	 * Método utilizado para calcular o Nosso Numero para o banco Bradesco
	 * 
	 * @param numCarteira  Numero da carteira
	 * @param nossoNumero valor do nosso numero
	 * @return só numeros do nossonumero + dv
	 */
	public static String calcularNossonumeroBradesco(Integer numCarteira, BigInteger nossoNumero) {
		// right() keeps only the last 11 digits, so larger values lose their leading digits. The
		// DV is computed from the same padded 11 digits.
		return StringUtils.right("00000000000" + nossoNumero, 11) + dacBradesco(numCarteira, nossoNumero);
	}

	/**
	 * Método utilizado para calcular o Nosso Numero para o banco Itaú
	 * 
	 * @param codAgencia  codigo da agencia
	 * @param numConta    codigo da conta
	 * @param numCarteira Numero da carteira
	 * @param nossoNumero nosso numero
	 * @return só numeros do nossonumero + dv
	 */
	public static String calcularNossoNumeroItau(Integer codAgencia, Integer numConta, Integer numCarteira,
			BigInteger nossoNumero) {
		return StringUtils.right("00000000" + nossoNumero, 8)
				+ dacItau(codAgencia, numConta, numCarteira, nossoNumero).toString();
	}

	/**
	 * Método utilizado para calcular o Nosso Numero para o banco Banco do Brasil
	 * <p>
	 * Para convênios de 7 dígitos o dígito verificador não é incluído.
	 * 
	 * @param convenioBanco codigo do convenio
	 * @param numCarteira   Numero da carteira
	 * @param nossoNumero   nosso numero
	 * @return só numeros do nossonumero + dv
	 */
	public static String calcularNossoNumeroBancoBrasil(Long convenioBanco, Integer numCarteira,
			BigInteger nossoNumero) {

		int controllConvenioNossoNumero = 0;
		int controllNossoNumero = 0;
		boolean dvControll = Boolean.TRUE;

		// Convenio size decides the split. Up to 4 digits uses 4+7, up to 6 digits uses 6+5, and
		// anything larger uses 7+10. A convenio longer than the chosen width loses its high-order
		// digits in right().
		if (convenioBanco < 10000) {
			controllConvenioNossoNumero = 4;
			controllNossoNumero = 7;
		} else if (convenioBanco < 1000000) {
			controllConvenioNossoNumero = 6;
			controllNossoNumero = 5;
		} else {
			controllConvenioNossoNumero = 7;
			controllNossoNumero = 10;
			dvControll = Boolean.FALSE;
		}

		String nC = StringUtils.right("0000000" + convenioBanco, controllConvenioNossoNumero);
		String nN = StringUtils.right("0000000000" + nossoNumero, controllNossoNumero);
		String base = (nC + nN);

		// Only the 4- and 6-digit convenio layouts get a check digit: 11 base digits plus the DV
		// give 12 characters. The 7-digit layout returns 17 digits unchanged. The left(…, 20) cut
		// never trims either result.
		return dvControll ? StringUtils.left((base + dacBB(base, numCarteira)), 20) : base;
	}

	/**
	 * Calcula o Digito verificador para o Bradesco
	 * 
	 * @param numCarteira codigo da carteira
	 * @param nossoNumero valor do nosso numero
	 * @return digito verificador
	 */
	public static String dacBradesco(Integer numCarteira, BigInteger nossoNumero) {
		// Weights apply to the 13 digits of carteira (2) followed by nosso numero (11), position
		// by position.
		int[] multiplicadores = new int[] { 2, 7, 6, 5, 4, 3, 2, 7, 6, 5, 4, 3, 2 };
		int[] multiplicandos = new int[13];

		String carteira = StringUtils.right("00" + numCarteira, 2);
		String nNumero = StringUtils.right("00000000000" + nossoNumero, 11);
		String base = (carteira + nNumero);

		for (int i = 0; i < multiplicandos.length; i++) {
			String d = base.charAt(i) + "";
			multiplicandos[i] = (Integer.valueOf(d) * multiplicadores[i]);
		}

		int dac = 0;
		for (Integer v : multiplicandos) {
			dac += v;
		}

		// With remainder 0 the result is 11, which maps to "0". With remainder 1 the result is 10,
		// which maps to "P". Any other remainder gives 11 - remainder.
		dac = (11 - (dac % 11));

		return (dac == 11) ? "0" : ((dac == 10) ? "P" : (dac + ""));
	}

	/**
	 * Calcula o Digito verificador para o Itaú
	 * 
	 * @param codAgencia  codigo da agencia
	 * @param numConta    codigo da conta
	 * @param numCarteira codigo da carteira
	 * @param nossoNumero valor do nosso numero
	 * @return digito verificador
	 */
	public static String dacItau(Integer codAgencia, Integer numConta, Integer numCarteira, BigInteger nossoNumero) {
		// The 20 digits are agencia (4), conta (5), carteira (3) and nosso numero (8), weighted
		// alternately 1 and 2 from the left.
		int[] multiplicadores = new int[] { 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2 };
		int[] multiplicandos = new int[20];

		String agencia = StringUtils.right("0000" + codAgencia, 4);
		String conta = StringUtils.right("00000" + numConta, 5);
		String carteira = StringUtils.right("000" + numCarteira, 3);
		String nNumero = StringUtils.right("00000000" + nossoNumero, 8);
		String base = (agencia + conta + carteira + nNumero);

		for (int i = 0; i < multiplicandos.length; i++) {
			String d = base.charAt(i) + "";
			multiplicandos[i] = (Integer.valueOf(d) * multiplicadores[i]);
		}

		int dac = 0;
		for (Integer v : multiplicandos) {
			// A product of 10 or more (at most 18) is replaced by the sum of its two digits, for
			// example 14 becomes 1 + 4 = 5.
			if (v < 10)
				dac = dac + v;
			else
				dac = dac + (1 + (v - 10));
		}

		// The outer % 10 turns a sum that is a multiple of 10 into 0 instead of 10.
		dac = (10 - (dac % 10)) % 10;

		return dac + "";
	}

	/**
	 * Calcula o Digito verificador para o Banco do Brasil
	 * 
	 * @param nossoNumero nosso numero
	 * @param numCarteira carteira
	 * @return digito verificador
	 */
	public static String dacBB(String nossoNumero, Integer numCarteira) {

		int multiplicador = 9;
		int soma = 0;

		// Weights run from the rightmost digit, going 9, 8, …, 2 and then wrapping back to 9.
		for (int i = nossoNumero.length() - 1; i >= 0; i--) {
			int current = Integer.parseInt(nossoNumero.charAt(i) + "");
			current = current * multiplicador;
			soma = soma + current;
			multiplicador--;
			if (multiplicador == 1)
				multiplicador = 9;
		}

		// The remainder itself is the digit, and a remainder of 10 becomes "X".
		int mod = soma % 11;
		if (mod == 10) {
			return "X";
		} else {
			return mod + "";
		}

	}

	/**
	 * Calcula o Digito verificador para o documento
	 * 
	 * @param numeroDoc numero do documento
	 * @return digito verificador
	 */
	public static String dvDocumentoItau(Integer numeroDoc) {
		int[] multiplicadores = new int[] { 1, 2, 1, 2, 1, 2, 1, 2, 1, 2 };
		int[] multiplicandos = new int[10];

		// For example, 123 becomes "0000000123". Its digits 1, 2 and 3 get weights 2, 1 and 2,
		// which sum to 10, so the DV is 0.
		String doc = StringUtils.right("0000000000" + numeroDoc, 10);
		String base = doc;

		for (int i = 0; i < multiplicandos.length; i++) {
			String d = base.charAt(i) + "";
			multiplicandos[i] = (Integer.valueOf(d) * multiplicadores[i]);
		}

		int dac = 0;
		for (Integer v : multiplicandos) {
			if (v < 10)
				dac = dac + v;
			else
				dac = dac + (1 + (v - 10));
		}

		dac = (10 - (dac % 10)) % 10;

		return dac + "";
	}

	/**
	 * Only the string length is checked per layout, and any other layout is rejected. A null
	 * nossoNumero throws for the three listed layouts.
	 */
	public static boolean validaNossoNumero(String nossoNumero, BancoLayout bancoLayout) {
		if (BancoLayout.BRADESCO_400_Envio.equals(bancoLayout) && nossoNumero.length() == 13) {
			return Boolean.TRUE;
		}

		if (BancoLayout.ITAU_400_Envio.equals(bancoLayout) && nossoNumero.length() == 10) {
			return Boolean.TRUE;
		}

		if (BancoLayout.BB_240_Envio.equals(bancoLayout) && (nossoNumero.length() == 13 || nossoNumero.length() == 17)) {
			return Boolean.TRUE;
		}

		return Boolean.FALSE;
	}

	public static void main(String[] args) {

		System.out.println(NossoNumeroUtils.calcularNossonumeroBradesco(9, new BigInteger("102031")));
		System.out.println(NossoNumeroUtils.calcularNossonumeroBradesco(9, new BigInteger("102032")));
		System.out.println(NossoNumeroUtils.calcularNossonumeroBradesco(9, new BigInteger("102033")));
		System.out.println(NossoNumeroUtils.calcularNossonumeroBradesco(9, new BigInteger("102034")));
		System.out.println(NossoNumeroUtils.calcularNossonumeroBradesco(9, new BigInteger("102035")));
		System.out.println(NossoNumeroUtils.calcularNossonumeroBradesco(9, new BigInteger("102036")));

	}

}
