/*
 * The four HTTP methods a REST request can be sent with, as plain constants.
 */
package com.lanbemex.ventaboletos.enums;

public enum TipoEnvioRest {

	GET,
	POST,
	PUT,
	DELETE,
}
