/*
 * Builds bank "nosso numero" strings and their check digits for several banks. Each calcular
 * method zero-pads the number on the left to the bank's field width and appends the digit from the
 * matching dac method. StringUtils.right keeps the last n characters, so a longer value loses its
 * leading digits. The dac methods pad their inputs the same way, multiply each digit by a weight,
 * sum the products and reduce the sum modulo 11 or 10. validaNossoNumero checks a finished
 * string's length against the chosen layout, and all members are static with only constant fields.
 */
package com.lanbemex.ventaboletos.utils;

import com.lanbemex.ventaboletos.enuns.BancoLayout;

import java.math.BigInteger;

import org.apache.commons.lang.StringUtils;

public class NossoNumeroUtils {
	/**
	 * These runs of zeros are prepended before cutting a value to a fixed width, which gives left
	 * zero padding.
	 */
	private final static String ZERO_7 = "0000000";
	private final static String ZERO_8 = "00000000";
	private final static String ZERO_9 = "000000000";
	private final static String ZERO_10 = "0000000000";
	private static final String ZERO_11 = "00000000000";

	public static String calcularNossonumeroBradesco(Integer numCarteira, BigInteger nossoNumero){
		return StringUtils.right(ZERO_11 + nossoNumero, 11) + dacBradesco(numCarteira, nossoNumero);
	}

	public static String calcularNossoNumeroItau(Integer codAgencia, Integer numConta, Integer numCarteira, BigInteger nossoNumero){
		return StringUtils.right(ZERO_8 + nossoNumero, 8) + dacItau(codAgencia, numConta, numCarteira, nossoNumero);
	}

	public static String calcularNossoNumeroSantander(BigInteger nossoNumero){
		return StringUtils.right(ZERO_7 + nossoNumero, 7) + dacSantander(nossoNumero.toString());
	}

	public static String calcularNossoNumeroSicoob(Integer numCooperativa,Integer codCliente, BigInteger nossoNumero) {
		return StringUtils.right("0000000"+nossoNumero, 7)+dacSicoob(numCooperativa, codCliente,  nossoNumero.toString());
	}

	public static String calcularNossoNumeroMercantil(Integer agencia, BigInteger nossoNumero){
		return StringUtils.right("0000000000" + nossoNumero, 10) + dacMercantil(agencia, nossoNumero);
	}

	public static String calcularNossoNumeroSafra(BigInteger nossoNumero){
		return StringUtils.right(ZERO_9 + nossoNumero, 9) + dacSafra(nossoNumero);
	}

	public static String calcularNossoNumeroBancoBrasil(Long convenioBanco, Integer numCarteira, BigInteger nossoNumero){
		int controllConvenioNossoNumero = 0;
		int controllNossoNumero = 0;
		boolean dvControll = Boolean.TRUE;
		// Convenio size picks the field split. Below 10000 it is 4 convenio digits plus 7 number
		// digits, and below 1000000 it is 6 plus 5, each followed by a check digit. Larger
		// convenios take 7 plus 10 digits, 17 characters with no check digit.
		if(convenioBanco < 10000L){
			controllConvenioNossoNumero = 4;
			controllNossoNumero = 7;
		}
		else if(convenioBanco < 1000000L){
			controllConvenioNossoNumero = 6;
			controllNossoNumero = 5;
		}
		else{
			controllConvenioNossoNumero = 7;
			controllNossoNumero = 10;
			dvControll = Boolean.FALSE;
		}

		// Convenio 1234 with number 56 gives the base "12340000056" plus one check digit, 12
		// characters, which the 20-character cut leaves whole.
		String nC = StringUtils.right("0000000" + convenioBanco, controllConvenioNossoNumero);
		String nN = StringUtils.right(ZERO_10 + nossoNumero, controllNossoNumero);
		String base = nC + nN;
		return dvControll ? StringUtils.left(base + dacBB(base, numCarteira), 20) : base;
	}

	public static String dacBradesco(Integer numCarteira, BigInteger nossoNumero){

		// The weights 2,7,6,5,4,3,2,7,... run over 13 digits: a 2-digit carteira followed by an
		// 11-digit number.
		int[] multiplicadores = new int[] {2, 7, 6, 5, 4, 3, 2, 7, 6, 5, 4, 3, 2};
		int[] multiplicandos = new int[13];
		int dac = 0;

		String carteira = StringUtils.right("00" + numCarteira, 2);
		String nNumero = StringUtils.right(ZERO_11 + nossoNumero, 11);
		String base = carteira + nNumero;

		for(int i =0; i<multiplicandos.length; i++){
			String d = base.charAt(i) + "";
			multiplicandos[i] = Integer.valueOf(d) * multiplicadores[i];
		}

		for(Integer valor: multiplicandos){
			dac += valor;
		}

		// Carteira 9 and number 1 give the base "0900000000001", so the sum is 9*7 + 1*2 = 65. Its
		// remainder is 10, and 11 - 10 gives "1". A remainder of 0 yields 11, returned as "0"; a
		// remainder of 1 yields 10, returned as "P".
		dac = 11 - (dac % 11);

		return dac == 11? "0": dac==10? "P" : (dac + "");
	}

	public static String dacSicoob(Integer numCooperativa, Integer codCliente, String nossoNumero) {
        // The base is 21 digits: 4 cooperativa, 10 cliente and 7 number digits, weighted by the
        // repeating cycle 3,1,9,7.
        int[] multiplicadores = new int[] {3, 1, 9, 7, 3, 1, 9, 7, 3, 1, 9, 7, 3, 1, 9, 7, 3, 1, 9, 7, 3};
        int[] multiplicandos = new int[21];
        int dac = 0;

        String cooperativa = StringUtils.right("0000"+numCooperativa, 4);
        String cliente = StringUtils.right("0000000000"+codCliente, 10);
        String nNumero = StringUtils.right("0000000"+nossoNumero, 7);
        String base = cooperativa+cliente+nNumero;

        for(int i=0; i<multiplicandos.length; i++){
        	String d = base.charAt(i)+"";
            multiplicandos[i] = Integer.valueOf(d) * multiplicadores[i];
        }

        for(Integer valor: multiplicandos){
            dac+=valor;
        }

        // Remainders 0 and 1 would give 11 and 10, which are not single digits, so both map to
        // "0".
        if((dac % 11 == 0) || (dac % 11 == 1)){
        	return "0";
        }else {
            return (11-(dac % 11))+"";
        }
	}

	public static String dacMercantil(Integer agencia, BigInteger nossoNumero){

		// The base is 14 digits: 4 agencia digits, then the last 10 digits of the zero-padded
		// number, weighted 7 down to 2 and then 9 down to 2.
		int[] multiplicadores = new int[] {7, 6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
		int soma = 0;

		String agenciaformatada = StringUtils.right("0000" + agencia, 4);
		String nNumero = StringUtils.right(ZERO_11 + nossoNumero, 10);
		String base = agenciaformatada + nNumero;

        for(int i=0; i<base.length(); i++){
        	String d = base.charAt(i)+"";
            soma += Integer.valueOf(d) * multiplicadores[i];
        }
		int mod = soma % 11;
		if(mod != 0 && mod != 1){
			return String.valueOf(11-mod);
		}
		else{
			return "0";
		}
	}

	public static String dacSafra(BigInteger nossoNumero){

		// The 9-digit base is weighted 2,1 alternately from the left.
		int[] multiplicadores = new int[] {2, 1, 2, 1, 2, 1, 2, 1, 2};
		// Only the first nine entries are set; the others stay zero and add nothing to the sum.
		int[] multiplicandos = new int[20];
		int dac = 0;

		String base = StringUtils.right(ZERO_9 + nossoNumero, 9);

		for(int i=0; i<9; i++){
			String d = base.charAt(i) + "";
			multiplicandos[i] = Integer.valueOf(d) * multiplicadores[i];
		}

		for(Integer valor: multiplicandos){
			if(valor < 10){
				dac += valor;
			}
			else{
				// A product of 10 or more adds its two digits, so 7*2 = 14 adds 1 + 4 = 5.
				dac += 1 + (valor - 10);
			}
		}

		// A sum of 30 gives 10 - 0 = 10, returned as "0"; a sum of 27 gives 3.
		dac = 10 - (dac % 10);

		return dac == 10? "0": (dac + "");
	}

	public static String dacItau(Integer codAgencia, Integer numConta, Integer numCarteira, BigInteger nossoNumero){

		// The base is 20 digits: 4 agencia, 5 conta, 3 carteira and 8 number digits, weighted 1,2
		// alternately from the left and reduced to a digit as in dacSafra.
		int[] multiplicadores = new int[] {1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2};
		int[] multiplicandos = new int[20];
		int dac = 0;

		String agencia = StringUtils.right("0000" + codAgencia, 4);
		String conta = StringUtils.right("00000" + numConta, 5);
		String carteira = StringUtils.right("000" + numCarteira, 3);
		String nNumero = StringUtils.right(ZERO_8 + nossoNumero, 8);
		String base = agencia + conta + carteira + nNumero;

		for(int i=0; i<multiplicandos.length; i++){
			String d = base.charAt(i) + "";
			multiplicandos[i] = Integer.valueOf(d) * multiplicadores[i];
		}

		for(Integer valor: multiplicandos){
			if(valor < 10){
				dac += valor;
			}
			else{
				dac += 1 + (valor - 10);
			}
		}

		dac = 10 - (dac % 10);

		return dac == 10? "0": (dac + "");
	}

	public static String dacBB(String nossoNumero,Integer numCarteira){
		
		int multiplicador = 9;
		int soma = 0;
		// Weights run 9,8,...,2 starting from the rightmost digit. After 2 the weight wraps
		// back to 9.
		for(int i= nossoNumero.length()-1; i>=0; i--){

			int current = Integer.parseInt(nossoNumero.charAt(i) + "");

			current = current * multiplicador;

			soma += current;

			multiplicador--;
			if(multiplicador == 1){
				multiplicador = 9;
			}
		}

		// Unlike the other modulo 11 methods, the remainder itself is the digit, with 10 written
		// as "X". For example, "12" gives 2*9 + 1*8 = 26, and 26 % 11 = 4, so the result is "4".
		int mod = soma % 11;

		if(mod == 10){
			return "X";
		}
		else{
			return mod + "";
		}
	}

	public static String dacSantander(String nossoNumero){

		// A ordem dos multiplicadores comeca na letra mais a direita e depois percorre da direita
		// para a esquerda enquanto que o mais usual eh o contrario
		int multiplicador = 2;
		int soma = 0;
		// The weight starts at 2 on the rightmost digit and rises by one for each digit moving
		// left, so seven digits use weights 2 to 8.
		for(int i = nossoNumero.length() - 1; i >= 0; i--){

			int current = Integer.parseInt(nossoNumero.charAt(i) + "");

			current = current * multiplicador;

			soma += current;

			multiplicador++;
			if(multiplicador == 2){
				multiplicador = 9;
			}
		}

		// A remainder of 10 gives "1", and 0 or 1 gives "0"; any other remainder gives 11 minus
		// it. For example, "12" gives 2*2 + 1*3 = 7, and 11 - 7 = 4.
		int mod = soma % 11;

		if(mod == 10){
			return "1";
		}
		else if(mod == 0 || mod == 1){
			return "0";
		}
		else{
			return String.valueOf(11-mod);
		}
	}

	public static String dvDocumentoItau(Integer numeroDoc){
		// The document number is padded to 10 digits and then gets the same 1,2 weighting and
		// digit-sum reduction as dacItau.
		int[] multiplicadores = new int[] {1, 2, 1, 2, 1, 2, 1, 2, 1, 2};
		int[] multiplicandos = new int[10];
		int dac = 0;

		String doc = StringUtils.right(ZERO_10 + numeroDoc, 10);

		for(int i=0; i<multiplicandos.length; i++){
			String d = doc.charAt(i) + "";
			multiplicandos[i] = Integer.valueOf(d) * multiplicadores[i];
		}

		for(Integer valor: multiplicandos){
			if(valor < 10){
				dac += valor;
			}
			else{
				dac += 1 + (valor - 10);
			}
		}

		dac = 10 - (dac % 10);

		return dac == 10? "0": (dac + "");

	}


	public static boolean validaNossoNumero(String nossoNumero, BancoLayout bancoLayout){

		// Returns true only when the layout is one of those listed and the length matches it;
		// Caixa also needs a leading "3". Any other layout, null included, returns false. The
		// length is read only after a layout matches, so nossoNumero is used only in that case.
		if(BancoLayout.BRADESCO_400_Envio.equals(bancoLayout) && nossoNumero.length() == 13){
			return Boolean.TRUE;
		}
		else if(BancoLayout.ITAU_400_Envio.equals(bancoLayout) && nossoNumero.length() == 10){
			return Boolean.TRUE;
		}
		else if(BancoLayout.MERCANTIL_400_Envio.equals(bancoLayout) && nossoNumero.length() == 12){
			return Boolean.TRUE;
		}
		else if(BancoLayout.SANTANDER_400_Envio.equals(bancoLayout) && nossoNumero.length() == 9){
			return Boolean.TRUE;
		}
		else if(BancoLayout.SAFRA_400_Envio.equals(bancoLayout) && nossoNumero.length() == 10){
			return Boolean.TRUE;
		}
		else if(BancoLayout.BB_240_Envio.equals(bancoLayout) && (nossoNumero.length() == 13 || nossoNumero.length() == 17)){
			return Boolean.TRUE;
		}
		else if(BancoLayout.SICOOB_240_Envio.equals(bancoLayout) && nossoNumero.length() == 9) {
			return Boolean.TRUE;
		}
		else if(BancoLayout.CAIXA_400_Envio.equals(bancoLayout) && nossoNumero.length() == 10 && nossoNumero.startsWith("3")) {
			return Boolean.TRUE;
		}

		return Boolean.FALSE;

	}

	public static void main(String [] args){

		// Prints one Safra result and one Itau check digit to standard output.
		System.out.println(calcularNossoNumeroSafra(new BigInteger("422979999")));

		System.out.println(dacItau(5435, 34787, 109, new BigInteger("81059")));

	}
}
