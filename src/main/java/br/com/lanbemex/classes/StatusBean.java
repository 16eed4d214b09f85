/*
 * Adds a UF and a tipoEnvio string to the BPeBase settings.
 */
package br.com.lanbemex.classes;

import br.inf.portalfiscal.bpe.TUf;

public class StatusBean extends BPeBase	{

	/**
	 * Defaults to STATUS; the setter can replace it with any string, null included.
	 */
	private String tipoEnvio = "STATUS";
	
	private TUf uf;

	public TUf getUf() {
		return uf;
	}

	public void setUf(TUf uf) {
		this.uf = uf;
	}

	public String getTipoEnvio() {
		return tipoEnvio;
	}

	public void setTipoEnvio(String tipoEnvio) {
		this.tipoEnvio = tipoEnvio;
	}
}
