/*
 * Carries a TConsSitBPe alongside the shared BPeBase settings, with plain accessors.
 */
package br.com.lanbemex.classes;

import br.inf.portalfiscal.bpe.TConsSitBPe;

public class ConsultaBean extends BPeBase { 
	
	private TConsSitBPe tConsSitBPe;

	public TConsSitBPe gettConsSitBPe() {
		return tConsSitBPe;
	}

	public void settConsSitBPe(TConsSitBPe tConsSitBPe) {
		this.tConsSitBPe = tConsSitBPe;
	}
	
	 
	
}
