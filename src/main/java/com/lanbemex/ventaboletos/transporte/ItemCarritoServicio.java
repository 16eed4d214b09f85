/*
 * Holds one service line of a cart as a plain mutable bean: each field is written by its setter
 * and read back by its getter, with no constructor arguments, validation or derived values, so
 * every field starts as null.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemCarritoServicio {

	private Integer servicioId;
	private String cveServicio;
	private String descServicio;
	/**
	 * importe and cargoExtra are kept as separate BigDecimal values and the class never sums them;
	 * a caller that adds them must handle either one being null, since BigDecimal.add throws
	 * NullPointerException on a null argument.
	 */
	private BigDecimal importe;
	private BigDecimal cargoExtra;
	/**
	 * Kept as a String, so leading zeros and formatting characters are preserved exactly as given.
	 */
	private String numTelefono;
	private Integer empresaId;
	private String descEmpresa;
	private String claveTelefonicaId;
	
	public Integer getServicioId() {
		return servicioId;
	}
	public void setServicioId(Integer servicioId) {
		this.servicioId = servicioId;
	}
	public String getCveServicio() {
		return cveServicio;
	}
	public void setCveServicio(String cveServicio) {
		this.cveServicio = cveServicio;
	}
	public String getDescServicio() {
		return descServicio;
	}
	public void setDescServicio(String descServicio) {
		this.descServicio = descServicio;
	}
	public BigDecimal getImporte() {
		return importe;
	}
	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}
	public BigDecimal getCargoExtra() {
		return cargoExtra;
	}
	public void setCargoExtra(BigDecimal cargoExtra) {
		this.cargoExtra = cargoExtra;
	}
	public String getNumTelefono() {
		return numTelefono;
	}
	public void setNumTelefono(String numTelefono) {
		this.numTelefono = numTelefono;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public String getDescEmpresa() {
		return descEmpresa;
	}
	public void setDescEmpresa(String descEmpresa) {
		this.descEmpresa = descEmpresa;
	}
	public String getClaveTelefonicaId() {
		return claveTelefonicaId;
	}
	public void setClaveTelefonicaId(String claveTelefonicaId) {
		this.claveTelefonicaId = claveTelefonicaId;
	}
	
}
