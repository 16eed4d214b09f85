package com.lanbemex.ventaboletos.vo.embarcada;

import com.lanbemex.ventaboletos.entidad.CtrlSerieEmbarcada;

/**
 * A BPe series handed to an embarked-sale device, with the next number to use in it. A reused
 * series carries its control row (or only that row's id, when read by the listing query); a newly
 * allocated one has neither.
 */
public class SerieEmbarcada {

	/**
	 * Setting ctrlSerieEmbarcadaId does not update ctrlSerieEmbarcada, nor the reverse. A check
	 * for a reused series must look at both.
	 */
	private Long ctrlSerieEmbarcadaId;
	private CtrlSerieEmbarcada ctrlSerieEmbarcada;
	private String serie;
	/**
	 * Held as text, so leading zeros survive and comparisons are textual: "10" sorts before "9".
	 */
	private String numero;

	public Long getCtrlSerieEmbarcadaId() {
		return ctrlSerieEmbarcadaId;
	}

	public void setCtrlSerieEmbarcadaId(Long ctrlSerieEmbarcadaId) {
		this.ctrlSerieEmbarcadaId = ctrlSerieEmbarcadaId;
	}

	public CtrlSerieEmbarcada getCtrlSerieEmbarcada() {
		return ctrlSerieEmbarcada;
	}

	public void setCtrlSerieEmbarcada(CtrlSerieEmbarcada ctrlSerieEmbarcada) {
		this.ctrlSerieEmbarcada = ctrlSerieEmbarcada;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

}
