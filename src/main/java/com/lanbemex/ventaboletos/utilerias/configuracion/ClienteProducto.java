/*
 * Lists three client products as plain constants carrying no extra data.
 */
package com.lanbemex.ventaboletos.utilerias.configuracion;

public enum ClienteProducto {

	LANBEMEX,
	TRANSPAIS,
	AGENCIA_CENTRAL
	
}
