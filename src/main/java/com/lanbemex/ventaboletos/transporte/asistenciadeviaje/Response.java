package com.lanbemex.ventaboletos.transporte.asistenciadeviaje;

/**
 * Common base of the travel assistance service answers; each answer adds its own data list.
 */
public class Response {

	/**
	 * The base class declares no fields, so this constructor sets no state.
	 */
	public Response() {
	}
}
