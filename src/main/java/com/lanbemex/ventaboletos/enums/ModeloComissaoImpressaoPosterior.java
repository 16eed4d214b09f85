/*
 * Two plain constants, PADRAO and COMPARTILHADA, with no fields or methods.
 */
package com.lanbemex.ventaboletos.enums;

public enum ModeloComissaoImpressaoPosterior {

	PADRAO,
	COMPARTILHADA,
	
}
