/*
 * Adds a UF to the shared BPeBase settings.
 */
package br.com.lanbemex.classes;

import br.inf.portalfiscal.bpe.TUf;

public class ConsultaSEFAZBean extends BPeBase {

	private TUf uf;

	public TUf getUf() {
		return uf;
	}

	public void setUf(TUf uf) {
		this.uf = uf;
	}
 
	@Override
	public String toString() {
		// Shows the inherited ambiente under the label tpAmb, next to uf and chBPe.
		return "ConsultaSEFAZBean [uf=" + uf + ", tpAmb=" + this.getAmbiente() + ", chBPe=" + this.getChBPe() + "]";
	}
	
	
	
	
}
