/*
 * Holds one row of values as a plain bean: each private field has a getter that returns it as
 * stored and a setter that replaces it, with no checks, defaults or derived values.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import java.math.BigDecimal;
import java.util.Date;

public class ItemInformeVentaExtra {
	
	/**
	 * Every field uses a wrapper type, so each reads as null until its setter is called; unboxing
	 * a null Integer or Long in calling code throws NullPointerException.
	 */
	private Long numfoliocierredia;
	private Integer empresaId;
	private String nombempresa;
	private String nombpuntoventa;
	/**
	 * The Date passed to setFeccierre is kept by reference, and getFeccierre returns that same
	 * object, so changing it through either side changes the stored value.
	 */
	private Date feccierre;
	private Integer statusAdmivo;
	private Integer statusEnvioCFD;
	/**
	 * importeVenta keeps whatever BigDecimal scale it was given; nothing here rounds it.
	 */
	private BigDecimal importeVenta;
	private Integer puntoVentaId;
	
	public Long getNumfoliocierredia() {
		return numfoliocierredia;
	}
	public void setNumfoliocierredia(Long numfoliocierredia) {
		this.numfoliocierredia = numfoliocierredia;
	}
	public String getNombempresa() {
		return nombempresa;
	}
	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}
	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}
	public Date getFeccierre() {
		return feccierre;
	}
	public void setFeccierre(Date feccierre) {
		this.feccierre = feccierre;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public Integer getStatusAdmivo() {
		return statusAdmivo;
	}
	public void setStatusAdmivo(Integer statusAdmivo) {
		this.statusAdmivo = statusAdmivo;
	}
	public Integer getStatusEnvioCFD() {
		return statusEnvioCFD;
	}
	public void setStatusEnvioCFD(Integer statusEnvioCFD) {
		this.statusEnvioCFD = statusEnvioCFD;
	}
	public BigDecimal getImporteVenta() {
		return importeVenta;
	}
	public void setImporteVenta(BigDecimal importeVenta) {
		this.importeVenta = importeVenta;
	}
	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}
	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}
}
