/*
 * Plain holder for a single tpEmis integer, which is null until set.
 */
package br.com.lanbemex.status;

public class ResultadoConsultaContingenciaBPe {
	
	private Integer tpEmis;

	public Integer getTpEmis() {
		return tpEmis;
	}

	public void setTpEmis(Integer tpEmis) {
		this.tpEmis = tpEmis;
	}

}
