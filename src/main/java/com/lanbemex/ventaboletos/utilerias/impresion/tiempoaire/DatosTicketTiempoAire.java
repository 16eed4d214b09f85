/*
 * Holds the fields for one ticket as plain values, nearly all Strings, with an Integer for
 * transaccion. Two constructors fill different subsets: the twelve-argument one leaves
 * serieBoleto, folioBoleto, serieBoletoInterno, folioBoletoInterno, fechaTransaccion,
 * puntoVentaId, rfc, tipoPago and leyendaFija null, while the twenty-one-argument one sets every
 * field. Each field has a setter, so a caller can start from any constructor, including the empty
 * one, and fill the rest afterwards. No value is computed, formatted or checked here.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.tiempoaire;

public class DatosTicketTiempoAire {
	
	private String serieBoleto;
	private String folioBoleto;
	private String serieBoletoInterno;
	private String folioBoletoInterno;
	private String fechaTransaccion;
	/**
	 * Kept as a String, unlike the Integer puntoVentaId in DatosTicketDataLogic.
	 */
	private String puntoVentaId;
	private String rfc;
	private String tipoPago;
	private String empresa;
	private String cajero;
	private Integer transaccion;
	private String numeroAutorizacion;
	/**
	 * monto and montoSinPesos are independent Strings; nothing here derives one from the other or
	 * keeps them consistent.
	 */
	private String monto;
	private String montoSinPesos;
	private String telefono;
	private String fecha;
	private String leyenda1;
	private String leyenda2;
	private String folio;
	private String proveedor;
	private String leyendaFija;
	
	/**
	 * Leaves every field null so the object can be filled through setters.
	 */
	public DatosTicketTiempoAire() {}
	
	/**
	 * Parameter order differs from the full constructor: empresa and cajero come after fecha here
	 * but before transaccion there, so arguments cannot be carried over in the same order, and
	 * since nearly all are Strings a misordered call still compiles.
	 */
	public DatosTicketTiempoAire(Integer transaccion, String numeroAutorizacion, String monto, String montoSinPesos,
			String telefono, String fecha, String empresa, String cajero, String leyenda1, String leyenda2,
			String folio, String proveedor) {
		super();
		this.transaccion = transaccion;
		this.numeroAutorizacion = numeroAutorizacion;
		this.monto = monto;
		this.montoSinPesos = montoSinPesos;
		this.telefono = telefono;
		this.fecha = fecha;
		this.empresa = empresa;
		this.cajero = cajero;
		this.leyenda1 = leyenda1;
		this.leyenda2 = leyenda2;
		this.folio = folio;
		this.proveedor = proveedor;		
	}	
	
	/**
	 * Twenty of the twenty-one parameters are Strings, with transaccion the only Integer, so the
	 * compiler catches a misplaced transaccion but not two swapped String arguments.
	 */
	public DatosTicketTiempoAire(String serieBoleto, String folioBoleto, String serieBoletoInterno,
			String folioBoletoInterno, String fechaTransaccion, String puntoVentaId, String rfc, String tipoPago,
			String empresa, String cajero, Integer transaccion, String numeroAutorizacion, String monto,
			String montoSinPesos, String telefono, String fecha, String leyenda1, String leyenda2,
			String folio, String proveedor, String leyendaFija) {
		super();
		this.serieBoleto = serieBoleto;
		this.folioBoleto = folioBoleto;
		this.serieBoletoInterno = serieBoletoInterno;
		this.folioBoletoInterno = folioBoletoInterno;
		this.fechaTransaccion = fechaTransaccion;
		this.puntoVentaId = puntoVentaId;
		this.rfc = rfc;
		this.tipoPago = tipoPago;
		this.empresa = empresa;
		this.cajero = cajero;
		this.transaccion = transaccion;
		this.numeroAutorizacion = numeroAutorizacion;
		this.monto = monto;
		this.montoSinPesos = montoSinPesos;
		this.telefono = telefono;
		this.fecha = fecha;
		this.leyenda1 = leyenda1;
		this.leyenda2 = leyenda2;
		this.folio = folio;
		this.proveedor = proveedor;
		this.leyendaFija = leyendaFija;
	}

	/**
	 * May return null; the Integer is returned as is, so unboxing it to int at the caller throws
	 * NullPointerException in that case.
	 */
	public Integer getTransaccion() {
		return transaccion;
	}

	public void setTransaccion(Integer transaccion) {
		this.transaccion = transaccion;
	}

	public String getNumeroAutorizacion() {
		return numeroAutorizacion;
	}

	public void setNumeroAutorizacion(String numeroAutorizacion) {
		this.numeroAutorizacion = numeroAutorizacion;
	}

	public String getMonto() {
		return monto;
	}

	public void setMonto(String monto) {
		this.monto = monto;
	}

	public String getMontoSinPesos() {
		return montoSinPesos;
	}

	public void setMontoSinPesos(String montoSinPesos) {
		this.montoSinPesos = montoSinPesos;
	}	

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getCajero() {
		return cajero;
	}

	public void setCajero(String cajero) {
		this.cajero = cajero;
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

	public String getFolio() {
		return folio;
	}

	public void setFolio(String folio) {
		this.folio = folio;
	}

	public String getProveedor() {
		return proveedor;
	}

	public void setProveedor(String proveedor) {
		this.proveedor = proveedor;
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

	public String getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(String puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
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

	public String getLeyendaFija() {
		return leyendaFija;
	}

	public void setLeyendaFija(String leyendaFija) {
		this.leyendaFija = leyendaFija;
	}	
	
}
