/*
 * Holds one beneficiary of a courtesy: its own long id, the int cortesiaId shared in name and type
 * with ItemCortesia, three name parts, a type indicator, two usage dates as text and a BigDecimal
 * discount type id. It is a plain holder with an empty constructor and a full one, and no field is
 * checked or converted.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemCortesiaBeneficiario {
	private long cortesiabeneficiarioId;
	private int cortesiaId;
	private String nombbenef;
	private String nombpaterno;
	private String nombmaterno;
	private String indtipobenef;
	/**
	 * Stored as given, with no date parsing; fecutilizacionregreso follows the same rule.
	 */
	private String fecutilizacionida;
	private String fecutilizacionregreso;
	/**
	 * Being BigDecimal, equal ids with different scales differ under equals: 5 and 5.0 give 0 from
	 * compareTo, but equals returns false.
	 */
	private BigDecimal tipocortesiadescuentoId;
	
	public ItemCortesiaBeneficiario(){}
	
	/**
	 * Three adjacent String parameters for the name parts and two more for the dates are assigned
	 * by position, so swapped arguments compile without error.
	 */
	public ItemCortesiaBeneficiario(long cortesiabeneficiarioId,int cortesiaId,
		String nombbenef,String nombpaterno,String nombmaterno, String indtipobenef,
		String fecutilizacionida, String fecutilizacionregreso, 
		BigDecimal tipocortesiadescuentoId){
		this.cortesiabeneficiarioId=cortesiabeneficiarioId;
		this.cortesiaId=cortesiaId;
		this.nombbenef=nombbenef;
		this.nombpaterno=nombpaterno;
		this.nombmaterno=nombmaterno;
		this.indtipobenef=indtipobenef;
		this.fecutilizacionida=fecutilizacionida;
		this.fecutilizacionregreso=fecutilizacionregreso;
		this.tipocortesiadescuentoId=tipocortesiadescuentoId;
	}

	public long getCortesiabeneficiarioId() {
		return cortesiabeneficiarioId;
	}

	public void setCortesiabeneficiarioId(long cortesiabeneficiarioId) {
		this.cortesiabeneficiarioId = cortesiabeneficiarioId;
	}

	public int getCortesiaId() {
		return cortesiaId;
	}

	public void setCortesiaId(int cortesiaId) {
		this.cortesiaId = cortesiaId;
	}

	public String getNombbenef() {
		return nombbenef;
	}

	public void setNombbenef(String nombbenef) {
		this.nombbenef = nombbenef;
	}

	public String getNombpaterno() {
		return nombpaterno;
	}

	public void setNombpaterno(String nombpaterno) {
		this.nombpaterno = nombpaterno;
	}

	public String getNombmaterno() {
		return nombmaterno;
	}

	public void setNombmaterno(String nombmaterno) {
		this.nombmaterno = nombmaterno;
	}

	public String getIndtipobenef() {
		return indtipobenef;
	}

	public void setIndtipobenef(String indtipobenef) {
		this.indtipobenef = indtipobenef;
	}

	public String getFecutilizacionida() {
		return fecutilizacionida;
	}

	public void setFecutilizacionida(String fecutilizacionida) {
		this.fecutilizacionida = fecutilizacionida;
	}

	public String getFecutilizacionregreso() {
		return fecutilizacionregreso;
	}

	public void setFecutilizacionregreso(String fecutilizacionregreso) {
		this.fecutilizacionregreso = fecutilizacionregreso;
	}

	public BigDecimal getTipocortesiadescuentoId() {
		return tipocortesiadescuentoId;
	}

	public void setTipocortesiadescuentoId(
			BigDecimal tipocortesiadescuentoId) {
		this.tipocortesiadescuentoId = tipocortesiadescuentoId;
	}
	
}
