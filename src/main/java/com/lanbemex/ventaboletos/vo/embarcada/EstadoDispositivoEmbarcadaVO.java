/*
 * Holds per-state data for a device: a state id and description, a serie string, a BPe number kept
 * as text, and a company id; all fields start null.
 */
package com.lanbemex.ventaboletos.vo.embarcada;

public class EstadoDispositivoEmbarcadaVO {

	private Long idUf;
	private String descUf;
	private String serie;
	/**
	 * Stored as text; this class does no numeric parsing or range check on it.
	 */
	private String numBpe;
	private Long empresaId;

	public Long getIdUf() {
		return idUf;
	}

	public void setIdUf(Long idUf) {
		this.idUf = idUf;
	}

	public String getDescUf() {
		return descUf;
	}

	public void setDescUf(String descUf) {
		this.descUf = descUf;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getNumBpe() {
		return numBpe;
	}

	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}

	public Long getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Long empresaId) {
		this.empresaId = empresaId;
	}
	
}
