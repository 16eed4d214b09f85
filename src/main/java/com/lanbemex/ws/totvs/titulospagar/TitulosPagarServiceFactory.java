/*
 * Supplies the payables service, returning a new Axis-backed implementation on each call so no
 * state is shared between callers.
 */
package com.lanbemex.ws.totvs.titulospagar;

import com.lanbemex.ws.totvs.titulospagar.axis.TitulosPagarServiceAxisImpl;

public class TitulosPagarServiceFactory {

	public static TitulosPagarService createService(){
		return new TitulosPagarServiceAxisImpl();
	}
	
}
