/*
 * Stand-in for the outside BGM export library's exception (package com.lanbemex.integracaoreceitadespesa,
 * served by no registry): the export of the receipts and expenses could not be done.
 */
package com.lanbemex.integracaoreceitadespesa;

public class IntegracaoReceitaDespesaException extends Exception {

	private static final long serialVersionUID = 1L;

	public IntegracaoReceitaDespesaException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
