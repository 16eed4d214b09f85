/*
 * Holds one courtesy direction record: its id, service class, discount type id, marcaId, a folio
 * range given by start and end numbers, and validity dates as text. It is filled by the full
 * constructor or by setters after the empty one, and performs no checks.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemCortesiaDireccion {
	private int cortesiadireccionId;
	private byte claseservicioId;
	/**
	 * Same BigDecimal type as the beneficiary's tipocortesiadescuentoId; equals also compares
	 * scale, so 5 and 5.0 differ unless compared with compareTo.
	 */
	private BigDecimal tipocortesiadescuentoId;
	private short marcaId;
	/**
	 * Both folio bounds are boxed Long and stay null after the empty constructor; unboxing a null
	 * one into a long throws NullPointerException.
	 */
	private Long numfolioinicio;
	private Long numfoliofin;
	private String feciniciovigencia;
	private String fecfinvigencia;

	public ItemCortesiaDireccion(){}
	
	/**
	 * claseservicioId and marcaId take byte and short, so int arguments need explicit casts, and
	 * values outside those ranges wrap.
	 */
	public ItemCortesiaDireccion(int cortesiadireccionId,byte claseservicioId,
		BigDecimal tipocortesiadescuentoId,short marcaId,Long numfolioinicio,Long numfoliofin,
		String feciniciovigencia,String fecfinvigencia){
		this.cortesiadireccionId=cortesiadireccionId;
		this.claseservicioId=claseservicioId;
		this.tipocortesiadescuentoId=tipocortesiadescuentoId;
		this.marcaId=marcaId;
		this.numfolioinicio=numfolioinicio;
		this.numfoliofin=numfoliofin;
		this.feciniciovigencia=feciniciovigencia;
		this.fecfinvigencia=fecfinvigencia;
	}

	public int getCortesiadireccionId() {
		return cortesiadireccionId;
	}

	public void setCortesiadireccionId(int cortesiadireccionId) {
		this.cortesiadireccionId = cortesiadireccionId;
	}

	public byte getClaseservicioId() {
		return claseservicioId;
	}

	public void setClaseservicioId(byte claseservicioId) {
		this.claseservicioId = claseservicioId;
	}

	public BigDecimal getTipocortesiadescuentoId() {
		return tipocortesiadescuentoId;
	}

	public void setTipocortesiadescuentoId(
			BigDecimal tipocortesiadescuentoId) {
		this.tipocortesiadescuentoId = tipocortesiadescuentoId;
	}

	public short getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(short marcaId) {
		this.marcaId = marcaId;
	}

	public Long getNumfolioinicio() {
		return numfolioinicio;
	}

	public void setNumfolioinicio(Long numfolioinicio) {
		this.numfolioinicio = numfolioinicio;
	}

	public Long getNumfoliofin() {
		return numfoliofin;
	}

	public void setNumfoliofin(Long numfoliofin) {
		this.numfoliofin = numfoliofin;
	}

	public String getFeciniciovigencia() {
		return feciniciovigencia;
	}

	public void setFeciniciovigencia(String feciniciovigencia) {
		this.feciniciovigencia = feciniciovigencia;
	}

	public String getFecfinvigencia() {
		return fecfinvigencia;
	}

	public void setFecfinvigencia(String fecfinvigencia) {
		this.fecfinvigencia = fecfinvigencia;
	}
	
	
	
	
}
