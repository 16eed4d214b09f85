/*
 * Groups ticket strings under a key made of pricing id, special fare group id, corrida and
 * feccorrida, with two flags beside them. equals and hashCode use only those four key fields, so
 * the ticket list and the flags can change while an instance sits in a hash set or map.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.ArrayList;
import java.util.List;

/*
 * Clase para agrupar las compras por precio y corrida.
 */
public class GrupoPricingTarifa {
	
	private int pricingId;
	private int precioEspecialTarifaGrupoId;
	private List<String> boletos;
	private int corrida;
	private String feccorrida;
	private boolean grupo;
	private boolean maxGrupoLimit;
	
	/**
	 * Leaves boletos null, unlike the other constructor, so a list must be set before tickets are
	 * added.
	 */
	public GrupoPricingTarifa() {
		
	}
	
	/**
	 * Starts with an empty, changeable ticket list and both flags false.
	 */
	public GrupoPricingTarifa(int pricingId,
			int precioEspecialTarifaGrupoId,
			int corrida,
			String feccorrida) {
		this.boletos = new ArrayList<String>();
		this.pricingId = pricingId;
		this.precioEspecialTarifaGrupoId = precioEspecialTarifaGrupoId;
		this.corrida = corrida;
		this.feccorrida = feccorrida;
		this.grupo = false;
		this.maxGrupoLimit = false;
	}
	
	public int getPricingId() {
		return pricingId;
	}
	public void setPricingId(int pricingId) {
		this.pricingId = pricingId;
	}
	public int getPrecioEspecialTarifaGrupoId() {
		return precioEspecialTarifaGrupoId;
	}
	public void setPrecioEspecialTarifaGrupoId(int precioEspecialTarifaGrupoId) {
		this.precioEspecialTarifaGrupoId = precioEspecialTarifaGrupoId;
	}
	/**
	 * Returns the held list itself, so adding to it changes this group.
	 */
	public List<String> getBoletos() {
		return boletos;
	}
	public void setBoletos(List<String> boletos) {
		this.boletos = boletos;
	}
	public int getCorrida() {
		return corrida;
	}
	public void setCorrida(int corrida) {
		this.corrida = corrida;
	}
	public String getFeccorrida() {
		return feccorrida;
	}
	public void setFeccorrida(String feccorrida) {
		this.feccorrida = feccorrida;
	}
	public boolean isGrupo() {
		return grupo;
	}
	public void setGrupo(boolean grupo) {
		this.grupo = grupo;
	}
	public boolean isMaxGrupoLimit() {
		return maxGrupoLimit;
	}
	public void setMaxGrupoLimit(boolean maxGrupoLimit) {
		this.maxGrupoLimit = maxGrupoLimit;
	}

	/**
	 * Combines corrida, feccorrida (null as 0), precioEspecialTarifaGrupoId and pricingId with the
	 * usual 31 multiplier; changing any of these while the instance is a hash key loses it to
	 * lookups.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + corrida;
		result = prime * result
				+ ((feccorrida == null) ? 0 : feccorrida.hashCode());
		result = prime * result + precioEspecialTarifaGrupoId;
		result = prime * result + pricingId;
		return result;
	}

	/**
	 * Two groups are equal only when all four key fields match, with two null feccorrida values
	 * counting as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GrupoPricingTarifa other = (GrupoPricingTarifa) obj;
		if (corrida != other.corrida)
			return false;
		if (feccorrida == null) {
			if (other.feccorrida != null)
				return false;
		} else if (!feccorrida.equals(other.feccorrida))
			return false;
		if (precioEspecialTarifaGrupoId != other.precioEspecialTarifaGrupoId)
			return false;
		if (pricingId != other.pricingId)
			return false;
		return true;
	}
	
	

}
