/*
 * Holds one row of a run-search table: ids for the run, the origin and destination terminals, the
 * brand and the service class, plus date and time as strings and a Boolean flag. The constructor
 * sets every value and the setters change them later. toString shows only corrida_id.
 */
package com.lanbemex.ventaboletos.utilerias;

public class paraJTableConsultaCorridas {

	
	private Long corrida_id;
	/**
	 * Date and hour are kept as text exactly as given; no format is checked.
	 */
	private String fecCorrida;
	private String horaCorrida;
	private Long terminalOrigen_id;
	private Long terminalDestino_id;
	private Integer marca_id;
	private Long claseServicio_id;
	private Boolean tarjetaEmitida;
	
	
	/**
	 * The argument order differs from the field order: the five ids come first, then fecCorrida
	 * and horaCorrida, then tarjetaEmitida. Nothing is validated, and nulls are stored as given.
	 */
	public paraJTableConsultaCorridas(Long corrida_id, Long terminalOrigen_id, Long terminalDestino_id,
			Integer marca_id,
			Long claseServicio_id, String fecCorrida, String horaCorrida, Boolean tarjetaEmitida){
		
		this.corrida_id = corrida_id;
		
		this.terminalOrigen_id = terminalOrigen_id;
		this.terminalDestino_id = terminalDestino_id;
		this.marca_id = marca_id;
		this.claseServicio_id = claseServicio_id;
		this.fecCorrida = fecCorrida;
		this.horaCorrida = horaCorrida;
		
		this.tarjetaEmitida = tarjetaEmitida;
	}
	
	
	@Override
	public String toString() {
		// Throws NullPointerException when corrida_id is null.
		return corrida_id.toString();
	}


	public Long getClaseServicio_id() {
		return claseServicio_id;
	}


	public void setClaseServicio_id(Long claseServicio_id) {
		this.claseServicio_id = claseServicio_id;
	}


	public Long getCorrida_id() {
		return corrida_id;
	}


	public void setCorrida_id(Long corrida_id) {
		this.corrida_id = corrida_id;
	}


	public Integer getMarca_id() {
		return marca_id;
	}


	public void setMarca_id(Integer marca_id) {
		this.marca_id = marca_id;
	}


	public Long getTerminalDestino_id() {
		return terminalDestino_id;
	}


	public void setTerminalDestino_id(Long terminalDestino_id) {
		this.terminalDestino_id = terminalDestino_id;
	}


	public Long getTerminalOrigen_id() {
		return terminalOrigen_id;
	}


	public void setTerminalOrigen_id(Long terminalOrigen_id) {
		this.terminalOrigen_id = terminalOrigen_id;
	}


	public String getFecCorrida() {
		return fecCorrida;
	}


	public void setFecCorrida(String fecCorrida) {
		this.fecCorrida = fecCorrida;
	}


	public String getHoraCorrida() {
		return horaCorrida;
	}


	public void setHoraCorrida(String horaCorrida) {
		this.horaCorrida = horaCorrida;
	}


	public Boolean getTarjetaEmitida() {
		return tarjetaEmitida;
	}


	public void setTarjetaEmitida(Boolean tarjetaEmitida) {
		this.tarjetaEmitida = tarjetaEmitida;
	}

}
