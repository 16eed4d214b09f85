/*
 * Carries one schedule entry: its horarioId, the line and company ids, the origem and destino ids,
 * and the hora, sentido and numdiv strings. Equality and hashing use horarioId alone, and toString
 * prints the seven fields the full constructor sets.
 */
package com.lanbemex.ventaboletos.transporte;

public class DadosEmbarcadaHorario {
	
	private Integer	horarioId;
	private Integer linhaId;
	private Integer empresaId;
	private Integer	origem;
	private Integer destino;
	private String hora;
	private String sentido;
	/**
	 * The constructor does not set numdiv, so it stays null until setNumdiv is called.
	 */
	private String numdiv;
	
	public DadosEmbarcadaHorario() {
	}
	
	/**
	 * Stores hora and sentido as the strings given and does not check their format.
	 */
	public DadosEmbarcadaHorario(Integer horarioId, Integer linhaId, Integer empresaId, Integer origem, Integer destino, String hora,
			String sentido) {
		super();
		this.horarioId = horarioId;
		this.linhaId = linhaId;
		this.empresaId = empresaId;
		this.origem = origem;
		this.destino = destino;
		this.hora = hora;
		this.sentido = sentido;
	}

	public Integer getHorarioId() {
		return horarioId;
	}

	public void setHorarioId(Integer horarioId) {
		this.horarioId = horarioId;
	}

	public Integer getLinhaId() {
		return linhaId;
	}

	public void setLinhaId(Integer linhaId) {
		this.linhaId = linhaId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getOrigem() {
		return origem;
	}

	public void setOrigem(Integer origem) {
		this.origem = origem;
	}

	public Integer getDestino() {
		return destino;
	}

	public void setDestino(Integer destino) {
		this.destino = destino;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public String getSentido() {
		return sentido;
	}

	public void setSentido(String sentido) {
		this.sentido = sentido;
	}

	public String getNumdiv() {
		return numdiv;
	}
	
	public void setNumdiv(String numdiv) {
		this.numdiv = numdiv;
	}
	
	/**
	 * The hash is 31 when horarioId is null and 31 + horarioId otherwise, e.g. 10 gives 41, which
	 * agrees with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((horarioId == null) ? 0 : horarioId.hashCode());
		return result;
	}

	/**
	 * Entries with the same horarioId are equal even when origem, destino, hora or sentido differ,
	 * so a HashSet keeps only the first such entry added.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DadosEmbarcadaHorario other = (DadosEmbarcadaHorario) obj;
		if (horarioId == null) {
			if (other.horarioId != null)
				return false;
		} else if (!horarioId.equals(other.horarioId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "DadosEmbarcadaHorario [horarioId=" + horarioId + ", linhaId=" + linhaId + ", empresaId=" + empresaId + ", origem=" + origem
				+ ", destino=" + destino + ", hora=" + hora + ", sentido=" + sentido + "]";
	}

}
