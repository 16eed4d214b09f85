package com.lanbemex.ws.totvs.titulospagar;

/**
 * Sends payable titles to the ERP: addTitulo queues one title built from the text columns of
 * TITULO_INTEGRACION and enviar sends every queued title in one call.
 */
public interface TitulosPagarService {

	public void enviar() throws Exception;

	/**
	 * The thread fills these from campo1 to campo33 in this order, so reordering the parameters
	 * shifts every value into the wrong field.
	 */
	public void addTitulo(String acresc, String ccd, String clvldb, String cnpj, String cofins, String contad, String csll, String debito, 
			String decresc, String emissao, String empresa, String obs, String inss, String irrf, String iss, String itemd, String juros, 
			String moeda, String multa, String natureza, String parcela, String pis, String porcjur, String tipo, String txmoeda, String valjur, 
			String valor, String vencori, String vencrea, String vencto, 
			String indintegracion, String numdoc, String prefixo) throws Exception;

}
