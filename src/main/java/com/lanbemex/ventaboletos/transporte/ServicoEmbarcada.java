/*
 * Holds one service entry: its id, numSerie20, service text, departure time, and origin and
 * destination, each as an id plus a description, all readable and writable through getters and
 * setters. Every field is a wrapper or String, so any of them can be null.
 */
package com.lanbemex.ventaboletos.transporte;

public class ServicoEmbarcada {

	private Long embarcadaservicoId;
	private String numSerie20;
	private String servico;
	/**
	 * horaSaida is kept as text, so its format is decided by whoever sets it.
	 */
	private String horaSaida;
	private Integer origemId;
	private String origemDesc;
	private Integer destinoId;
	private String destinoDesc;
	
	

	public ServicoEmbarcada() {}
	
	/**
	 * Fills every field; each origin and destination id and description is taken as given, with no
	 * check that the two belong together.
	 */
	public ServicoEmbarcada(Long embarcadaservicoId, String numSerie20,
			String servico, String horaSaida, Integer origemId,
			String origemDesc, Integer destinoId, String destinoDesc) {
		super();
		this.embarcadaservicoId = embarcadaservicoId;
		this.numSerie20 = numSerie20;
		this.servico = servico;
		this.horaSaida = horaSaida;
		this.origemId = origemId;
		this.origemDesc = origemDesc;
		this.destinoId = destinoId;
		this.destinoDesc = destinoDesc;
	}
	
	/**
	 * Sets only id, numSerie20 and servico; horaSaida and both origin and destination pairs stay
	 * null until their setters are called.
	 */
	public ServicoEmbarcada(Long embarcadaservicoId, String numSerie20,
			String servico) {
		super();
		this.embarcadaservicoId = embarcadaservicoId;
		this.numSerie20 = numSerie20;
		this.servico = servico;
	}

	public String getNumSerie20() {
		return numSerie20;
	}

	public void setNumSerie20(String numSerie20) {
		this.numSerie20 = numSerie20;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public Long getEmbarcadaservicoId() {
		return embarcadaservicoId;
	}

	public void setEmbarcadaservicoId(Long embarcadaservicoId) {
		this.embarcadaservicoId = embarcadaservicoId;
	}

	public String getHoraSaida() {
		return horaSaida;
	}

	public void setHoraSaida(String horaSaida) {
		this.horaSaida = horaSaida;
	}

	public Integer getOrigemId() {
		return origemId;
	}

	public void setOrigemId(Integer origemId) {
		this.origemId = origemId;
	}

	public String getOrigemDesc() {
		return origemDesc;
	}

	public void setOrigemDesc(String origemDesc) {
		this.origemDesc = origemDesc;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public String getDestinoDesc() {
		return destinoDesc;
	}

	public void setDestinoDesc(String destinoDesc) {
		this.destinoDesc = destinoDesc;
	}
}
