/*
 * PacotePasajerosVenta is a serializable bean that combines a pacotetarifaId with qtdePassageiros,
 * a tarifa amount, desctipotarifa, a semAssento flag and an assento string. It is identified only
 * by pacotetarifaId.
 */
package com.lanbemex.ventaboletos.transporte.pacote;

import java.io.Serializable;
import java.math.BigDecimal;

public class PacotePasajerosVenta implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Long pacotetarifaId;
	/**
	 * Nothing here ties qtdePassageiros to tarifa, so any total such as quantity times tarifa is
	 * left to callers, and either value may be null.
	 */
	private Integer qtdePassageiros;
	private BigDecimal tarifa;
	private String desctipotarifa;
	private Boolean semAssento;
	private String assento;
	public Long getPacotetarifaId() {
		return pacotetarifaId;
	}
	public void setPacotetarifaId(Long pacotetarifaId) {
		this.pacotetarifaId = pacotetarifaId;
	}
	public Integer getQtdePassageiros() {
		return qtdePassageiros;
	}
	public void setQtdePassageiros(Integer qtdePassageiros) {
		this.qtdePassageiros = qtdePassageiros;
	}
	public BigDecimal getTarifa() {
		return tarifa;
	}
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	public String getDesctipotarifa() {
		return desctipotarifa;
	}
	public void setDesctipotarifa(String desctipotarifa) {
		this.desctipotarifa = desctipotarifa;
	}
	public Boolean getSemAssento() {
		return semAssento;
	}
	public void setSemAssento(Boolean semAssento) {
		this.semAssento = semAssento;
	}
	public String getAssento() {
		return assento;
	}
	public void setAssento(String assento) {
		this.assento = assento;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pacotetarifaId == null) ? 0 : pacotetarifaId.hashCode());
		return result;
	}
	/**
	 * Only pacotetarifaId is compared, so two instances with the same id but different assento or
	 * qtdePassageiros are equal, and a HashSet keeps only the first one added.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PacotePasajerosVenta other = (PacotePasajerosVenta) obj;
		if (pacotetarifaId == null) {
			if (other.pacotetarifaId != null)
				return false;
		} else if (!pacotetarifaId.equals(other.pacotetarifaId))
			return false;
		return true;
	}

	
}
