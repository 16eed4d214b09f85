/*
 * Flattens a pricing entity row of day, seat and occupancy bounds into a serializable value
 * object. The copy constructor copies each scalar value from the entity and replaces the linked
 * fare class with just its id and description. The no-arg constructor plus setters let a caller
 * fill the object field by field instead.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import java.io.Serializable;
import java.math.BigDecimal;

public class PricingOcupaAntecipa implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Min and max bounds for days, seats and occupancy are copied unchanged; nothing here checks
	 * that a min is at most its max or that either is non-null.
	 */
	private Integer cantdiasmin;
	private Integer cantdiasmax;
	private Integer cantasientosmin;
	private Integer cantasientosmax;
	private BigDecimal porcentaje;
	private BigDecimal ocupacioninicial;
	private BigDecimal ocupacionfinal;
	private BigDecimal importe;
	/**
	 * Id and description of the linked fare class are kept as plain values, so the object holds no
	 * reference to the fare class entity.
	 */
	private Integer classeId;
	private String descclasse;

	public PricingOcupaAntecipa() {
		super();
	}

	/**
	 * Requires a non-null entity; a null argument fails on the first getter call.
	 */
	public PricingOcupaAntecipa(
			com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa pricingOcupaAntecipa) {
		this();
		this.cantdiasmin = pricingOcupaAntecipa.getCantdiasmin();
		this.cantdiasmax = pricingOcupaAntecipa.getCantdiasmax();
		this.cantasientosmin = pricingOcupaAntecipa.getCantasientosmin();
		this.cantasientosmax = pricingOcupaAntecipa.getCantasientosmax();
		this.porcentaje = pricingOcupaAntecipa.getPorcentaje();
		this.ocupacioninicial = pricingOcupaAntecipa.getOcupacioninicial();
		this.ocupacionfinal = pricingOcupaAntecipa.getOcupacionfinal();
		this.importe = pricingOcupaAntecipa.getImporte();
		// Both class fields test the relationship separately; when the entity has no fare class,
		// both stay null instead of throwing, so callers must accept a null classeId and
		// descclasse.
		this.classeId = pricingOcupaAntecipa.getPricingClasseTarifaria() != null ? pricingOcupaAntecipa
				.getPricingClasseTarifaria().getPricingClasseTarifariaId()
				: null;
		this.descclasse = pricingOcupaAntecipa.getPricingClasseTarifaria() != null ? pricingOcupaAntecipa
				.getPricingClasseTarifaria().getDescClasseTarifaria() : null;
	}

	public Integer getCantdiasmin() {
		return cantdiasmin;
	}

	public void setCantdiasmin(Integer cantdiasmin) {
		this.cantdiasmin = cantdiasmin;
	}

	public Integer getCantdiasmax() {
		return cantdiasmax;
	}

	public void setCantdiasmax(Integer cantdiasmax) {
		this.cantdiasmax = cantdiasmax;
	}

	public Integer getCantasientosmin() {
		return cantasientosmin;
	}

	public void setCantasientosmin(Integer cantasientosmin) {
		this.cantasientosmin = cantasientosmin;
	}

	public Integer getCantasientosmax() {
		return cantasientosmax;
	}

	public void setCantasientosmax(Integer cantasientosmax) {
		this.cantasientosmax = cantasientosmax;
	}

	public BigDecimal getPorcentaje() {
		return porcentaje;
	}

	public void setPorcentaje(BigDecimal porcentaje) {
		this.porcentaje = porcentaje;
	}

	public BigDecimal getOcupacioninicial() {
		return ocupacioninicial;
	}

	public void setOcupacioninicial(BigDecimal ocupacioninicial) {
		this.ocupacioninicial = ocupacioninicial;
	}

	public BigDecimal getOcupacionfinal() {
		return ocupacionfinal;
	}

	public void setOcupacionfinal(BigDecimal ocupacionfinal) {
		this.ocupacionfinal = ocupacionfinal;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public Integer getClasseId() {
		return classeId;
	}

	public void setClasseId(Integer classeId) {
		this.classeId = classeId;
	}

	public String getDescclasse() {
		return descclasse;
	}

	public void setDescclasse(String descclasse) {
		this.descclasse = descclasse;
	}

}
