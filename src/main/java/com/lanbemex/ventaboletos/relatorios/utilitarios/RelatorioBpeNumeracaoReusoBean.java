package com.lanbemex.ventaboletos.relatorios.utilitarios;

/**
 * One BP-e number of the numbering-reuse report: its state, series and number, and the last\nnumber authorised in that state.
 */
public class RelatorioBpeNumeracaoReusoBean {

	private String estado;
	private String serieBPE;
	/**
	 * Compare numeroBPE with finalAutorizado by value. == on two Integers compares references, and
	 * outside the cached range -128 to 127 it fails: 1000 == 1000 is false.
	 */
	private Integer numeroBPE;
	private Integer finalAutorizado;

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getSerieBPE() {
		return serieBPE;
	}

	public void setSerieBPE(String serieBPE) {
		this.serieBPE = serieBPE;
	}

	public Integer getNumeroBPE() {
		return numeroBPE;
	}

	public void setNumeroBPE(Integer numeroBPE) {
		this.numeroBPE = numeroBPE;
	}

	public Integer getFinalAutorizado() {
		return finalAutorizado;
	}

	public void setFinalAutorizado(Integer finalAutorizado) {
		this.finalAutorizado = finalAutorizado;
	}
}
