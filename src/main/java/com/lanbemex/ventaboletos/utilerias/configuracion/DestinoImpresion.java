/*
 * Print destination: printer or screen.
 */
package com.lanbemex.ventaboletos.utilerias.configuracion;

public enum DestinoImpresion {
	IMPRESORA, PANTALLA
}
