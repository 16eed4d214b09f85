package com.lanbemex.ventaboletos.layouts;

import com.lanbemex.ventaboletos.enuns.BancoLayout;

/**
 * Factory para criação de arquivos CNAB request/response
 * 
 */
public class CNABFactory {

	/**
	 * Método estático para criação das classes especializadas em arquivos CNAB
	 * de envio
	 * 
	 * @param bancoLayout
	 *            identificador do layout da classe
	 * @return objeto do arquivo de envio
	 */
	public static RemessaInterface createRemessa(BancoLayout bancoLayout) {
		// Returns null for any layout not listed, including return layouts, so callers must check
		// the result. A null bancoLayout throws NullPointerException at the switch.
		switch (bancoLayout) {
		case BRADESCO_400_Envio:
			return new BradescoFlatFile();
		case SANTANDER_400_Envio:
			return new SantanderFlatFile();
		case CAIXA_400_Envio:
			return new CaixaFlatFile();
		case MERCANTIL_400_Envio:
			return new MercantilFlatFile();
		case ITAU_400_Envio:
			return new ItauFlatFile();
		case BB_240_Envio:
			return new BancoBrasilFlatFile();
		case SICOOB_240_Envio:
			return new SicoobFlatFile();
		default:
			return null;
		}
	}

	/**
	 * Only BRADESCO_400_Retorno yields an object; ITAU_400_Retorno and every other value return
	 * null.
	 */
	public static RetornoInteface createRetorno(BancoLayout bancoLayout) {
		switch (bancoLayout) {
		case BRADESCO_400_Retorno:
			return new BradescoProcessaRetorno();
		case ITAU_400_Retorno:
			return null;
		default:
			return null;
		}
	}
}
