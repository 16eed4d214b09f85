package com.lanbemex.ventaboletos.enums.comissao;

/**
 * Group of tickets loaded for the commission conference: sold, manual, cancelled and returned
 * tickets, and the same for tickets sold in a gap (GAP_*).
 */
public enum BoletoStatusComissao {

	/**
	 * These constants carry no data and are told apart only by identity.
	 */
	BOLETOS_VENDIDOS,
	BOLETO_MANUAL,
	BOLETO_CANCELADO,
	BOLETO_DEVOLVIDO,
	BOLETO_DEVOLVIDO_OCD,
	BOLETO_DEVOLVIDO_TROCADO,
	/**
	 * Gap tickets have only sold, cancelled and returned groups, with no manual or OCD variant.
	 */
	GAP_VENDIDOS,
	GAP_CANCELADO,
	GAP_DEVOLVIDO;
}
