/*
 * Holds the fields for one ticket as plain values: strings, an Integer id and a list of
 * CampoDataLogic entries. Nothing is computed, formatted or checked; the constructor and setters
 * store exactly what they receive, and the getters return it. The date arrives already as text, so
 * any formatting happens before the object is built.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.tiempoaire;

import java.util.List;

public class DatosTicketDataLogic {
	
	private String serieBoleto;
	private String folioBoleto;
	private String serieBoletoInterno;
	private String folioBoletoInterno;
	private String fechaTransaccion;
	/**
	 * Integer here, whereas DatosTicketTiempoAire keeps puntoVentaId as a String, so moving a
	 * value between the two needs a conversion.
	 */
	private Integer puntoVentaId;
	private String empresa;
	private String rfc;
	private String tipoPago;
	private String cajero;
	private String numeroAutorizacion;	
	private String leyenda1;
	private String leyenda2;
	/**
	 * The constructor and setter keep the caller's list itself rather than a copy, so items later
	 * added or removed through either reference show through getCamposDataLogic; the list may also
	 * be null.
	 */
	private List<CampoDataLogic> camposDataLogic;
		
	/**
	 * Leaves every field null, including the list, until the setters are called, so code that
	 * iterates getCamposDataLogic must handle null.
	 */
	public DatosTicketDataLogic() {}

	/**
	 * Twelve of the fourteen parameters are Strings, so two swapped arguments still compile and
	 * land in the wrong fields; the order follows the field declarations, with puntoVentaId the
	 * only Integer and the list last.
	 */
	public DatosTicketDataLogic(String serieBoleto, String folioBoleto, String serieBoletoInterno,
			String folioBoletoInterno, String fechaTransaccion, Integer puntoVentaId, String empresa, String rfc,
			String tipoPago, String cajero, String numeroAutorizacion, String leyenda1, String leyenda2,
			List<CampoDataLogic> camposDataLogic) {
		super();
		this.serieBoleto = serieBoleto;
		this.folioBoleto = folioBoleto;
		this.serieBoletoInterno = serieBoletoInterno;
		this.folioBoletoInterno = folioBoletoInterno;
		this.fechaTransaccion = fechaTransaccion;
		this.puntoVentaId = puntoVentaId;
		this.empresa = empresa;
		this.rfc = rfc;
		this.tipoPago = tipoPago;
		this.cajero = cajero;
		this.numeroAutorizacion = numeroAutorizacion;
		this.leyenda1 = leyenda1;
		this.leyenda2 = leyenda2;
		this.camposDataLogic = camposDataLogic;
	}

	public String getSerieBoleto() {
		return serieBoleto;
	}

	public void setSerieBoleto(String serieBoleto) {
		this.serieBoleto = serieBoleto;
	}

	public String getFolioBoleto() {
		return folioBoleto;
	}

	public void setFolioBoleto(String folioBoleto) {
		this.folioBoleto = folioBoleto;
	}

	public String getSerieBoletoInterno() {
		return serieBoletoInterno;
	}

	public void setSerieBoletoInterno(String serieBoletoInterno) {
		this.serieBoletoInterno = serieBoletoInterno;
	}

	public String getFolioBoletoInterno() {
		return folioBoletoInterno;
	}

	public void setFolioBoletoInterno(String folioBoletoInterno) {
		this.folioBoletoInterno = folioBoletoInterno;
	}

	public String getFechaTransaccion() {
		return fechaTransaccion;
	}

	public void setFechaTransaccion(String fechaTransaccion) {
		this.fechaTransaccion = fechaTransaccion;
	}

	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public String getTipoPago() {
		return tipoPago;
	}

	public void setTipoPago(String tipoPago) {
		this.tipoPago = tipoPago;
	}

	public String getNumeroAutorizacion() {
		return numeroAutorizacion;
	}

	public void setNumeroAutorizacion(String numeroAutorizacion) {
		this.numeroAutorizacion = numeroAutorizacion;
	}

	public String getLeyenda1() {
		return leyenda1;
	}

	public void setLeyenda1(String leyenda1) {
		this.leyenda1 = leyenda1;
	}

	public String getLeyenda2() {
		return leyenda2;
	}

	public void setLeyenda2(String leyenda2) {
		this.leyenda2 = leyenda2;
	}
	
	public List<CampoDataLogic> getCamposDataLogic() {
		return camposDataLogic;
	}
	
	public void setCamposDataLogic(List<CampoDataLogic> camposDataLogic) {
		this.camposDataLogic = camposDataLogic;
	}

	public String getCajero() {
		return cajero;
	}

	public void setCajero(String cajero) {
		this.cajero = cajero;
	}
}
