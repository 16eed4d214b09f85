/*
 * Gives callers a new Axis-backed receivables service on each createService call, so batches are
 * never shared.
 */
package com.lanbemex.ws.totvs.titulosreceber;

import com.lanbemex.ws.totvs.titulosreceber.axis.TitulosReceberServiceAxisImpl;

public class TitulosReceberServiceFactory {

	public static TitulosReceberService createService() {
		return new TitulosReceberServiceAxisImpl();
	}

}
