/*
 * Holds one sequenced detail of a schedule as three nullable Integer ids, with value equality over
 * all three and a readable toString.
 */
package com.lanbemex.ventaboletos.transporte;

public class DadosEmbarcadaDetalheHorario {
	
	private Integer sequencia;
	private Integer horarioId;
	private Integer localidadeId;
	
	public DadosEmbarcadaDetalheHorario() {
	}
	
	/**
	 * Takes the three ids in field order; nulls are accepted, and equals and hashCode handle them.
	 */
	public DadosEmbarcadaDetalheHorario(Integer sequencia, Integer horarioId, Integer localidadeId) {
		super();
		this.sequencia = sequencia;
		this.horarioId = horarioId;
		this.localidadeId = localidadeId;
	}

	public Integer getSequencia() {
		return sequencia;
	}

	public void setSequencia(Integer sequencia) {
		this.sequencia = sequencia;
	}

	public Integer getHorarioId() {
		return horarioId;
	}

	public void setHorarioId(Integer horarioId) {
		this.horarioId = horarioId;
	}

	public Integer getLocalidadeId() {
		return localidadeId;
	}

	public void setLocalidadeId(Integer localidadeId) {
		this.localidadeId = localidadeId;
	}

	/**
	 * Folds horarioId, localidadeId and sequencia in that order, with null counted as 0: ids 5, 7
	 * and sequence 1 give ((31+5)*31+7)*31+1 = 34814, and all nulls give 29791.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((horarioId == null) ? 0 : horarioId.hashCode());
		result = prime * result + ((localidadeId == null) ? 0 : localidadeId.hashCode());
		result = prime * result + ((sequencia == null) ? 0 : sequencia.hashCode());
		return result;
	}

	/**
	 * Two details are equal only when all three fields match, with null equal only to null, so the
	 * same horarioId and localidadeId at another sequencia is a separate key.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DadosEmbarcadaDetalheHorario other = (DadosEmbarcadaDetalheHorario) obj;
		if (horarioId == null) {
			if (other.horarioId != null)
				return false;
		} else if (!horarioId.equals(other.horarioId))
			return false;
		if (localidadeId == null) {
			if (other.localidadeId != null)
				return false;
		} else if (!localidadeId.equals(other.localidadeId))
			return false;
		if (sequencia == null) {
			if (other.sequencia != null)
				return false;
		} else if (!sequencia.equals(other.sequencia))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "DadosEmbarcadaDetalheHorario [sequencia=" + sequencia + ", horarioId=" + horarioId + ", localidadeId=" + localidadeId
				+ "]";
	}

}
