package com.lanbemex.ws.totvs.titulosreceber;

/**
 * Sends receivable titles to the ERP: addTitulo queues one title built from the text columns of
 * TITULO_INTEGRACION and enviar sends every queued title in one call.
 */
public interface TitulosReceberService {

	public void enviar() throws Exception;

	/**
	 * Every argument is text. Numbers and dates are converted by the implementation, which throws
	 * on text it cannot parse.
	 */
	public void addTitulo(String cnpj, String doctef, String emissao, String empresa, String juros, 
			String multa, String nsutef, String parcela, String tipo, String valor, 
			String vencori, String vencrea, String vencto, String xagencia, String xcarro, 
			String xdtabrt, String xidfolio, String xidnum, String xlinest, String xqtdrel, 
			String xturno, String nossonum, String naturez, String bandeira) throws Exception;

}
