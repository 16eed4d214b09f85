/*
 * Four ordering choices as a plain enum with no attached values.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public enum IndOrdenacion {
	
	BOLETO,
	NUM_OPERACION,
	FECHA_CREACION,
	FECHA_PAGAMENTO;
}
