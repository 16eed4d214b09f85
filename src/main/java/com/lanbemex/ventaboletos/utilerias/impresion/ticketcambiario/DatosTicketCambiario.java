/*
 * Carries the values printed on one exchange ticket: a date, text fields and six BigDecimal
 * amounts, all passed in through the constructor except two fields that only setters fill. The
 * constructor normalizes every amount to two decimal places with ceiling rounding, while the
 * matching setters store amounts unchanged. The date is kept as a Date and only turned into text
 * when its getter is called, using the formatter held by the instance.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.ticketcambiario;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DatosTicketCambiario {
	
	private Date fechaOperacion;
	private String nombreEmpresa;
	private String rfc;
	private BigDecimal importeDolar;
	private BigDecimal importePeso;
	private BigDecimal tipoCambio;
	private BigDecimal importeVenta;
	private BigDecimal importeEfectivo;
	private BigDecimal importeCambio;
	private String empCambiario;
	private String direccion;
	private String dscMoneda;
	private String moneda;
	private String origen;
	private String folio;
	private String folioPreimpreso;
	private String seriePreimpreso;
	/**
	 * The pattern gives day/month/four-digit year, then hours and minutes on a 24-hour clock.
	 * SimpleDateFormat keeps mutable state, so one instance of this class should not be formatted
	 * from several threads at once.
	 */
	private SimpleDateFormat sdfSysdate = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	
	/**
	 * Every BigDecimal argument must be non-null, because setScale is called on each one and a
	 * null throws NullPointerException before the object exists.
	 */
	public DatosTicketCambiario(Date fechaOperacion, String nombreEmpresa, String rfc,
			BigDecimal importeDolar, BigDecimal importePeso, BigDecimal tipoCambio, BigDecimal importeVenta,
			BigDecimal importeEfectivo, BigDecimal importeCambio, String empCambiario, String direccion, String dscMoneda, String moneda, String origen, String folio) {
		super();
		this.fechaOperacion = fechaOperacion;
		this.nombreEmpresa = nombreEmpresa;
		this.rfc = rfc;
		// ROUND_CEILING rounds toward positive infinity: 12.341 becomes 12.35, -12.349 becomes
		// -12.34, and 12.5 becomes 12.50 with its value unchanged.
		this.importeDolar = importeDolar.setScale(2, BigDecimal.ROUND_CEILING);
		this.importePeso = importePeso.setScale(2, BigDecimal.ROUND_CEILING);
		this.tipoCambio = tipoCambio.setScale(2, BigDecimal.ROUND_CEILING);
		this.importeVenta = importeVenta.setScale(2, BigDecimal.ROUND_CEILING);
		this.importeEfectivo = importeEfectivo.setScale(2, BigDecimal.ROUND_CEILING);
		this.importeCambio = importeCambio.setScale(2, BigDecimal.ROUND_CEILING);
		this.empCambiario = empCambiario;
		this.direccion = direccion;
		this.dscMoneda = dscMoneda;
		this.moneda = moneda;
		this.origen = origen;
		this.folio = folio;
	}

	/**
	 * Formats on every call, so a later setFechaOperacion shows up here; a null date makes format
	 * throw NullPointerException.
	 */
	public String getFechaOperacion() {
		return sdfSysdate.format(fechaOperacion);
	}

	public void setFechaOperacion(Date fechaOperacion) {
		this.fechaOperacion = fechaOperacion;
	}

	public String getNombreEmpresa() {
		return nombreEmpresa;
	}

	public void setNombreEmpresa(String nombreEmpresa) {
		this.nombreEmpresa = nombreEmpresa;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public BigDecimal getImporteDolar() {
		return importeDolar;
	}

	/**
	 * Unlike the constructor, this and the other amount setters apply no setScale, so a value set
	 * here keeps whatever scale the caller gave it.
	 */
	public void setImporteDolar(BigDecimal importeDolar) {
		this.importeDolar = importeDolar;
	}

	public BigDecimal getImportePeso() {
		return importePeso;
	}

	public void setImportePeso(BigDecimal importePeso) {
		this.importePeso = importePeso;
	}

	public BigDecimal getTipoCambio() {
		return tipoCambio;
	}

	public void setTipoCambio(BigDecimal tipoCambio) {
		this.tipoCambio = tipoCambio;
	}

	public BigDecimal getImporteVenta() {
		return importeVenta;
	}

	public void setImporteVenta(BigDecimal importeVenta) {
		this.importeVenta = importeVenta;
	}

	public BigDecimal getImporteEfectivo() {
		return importeEfectivo;
	}

	public void setImporteEfectivo(BigDecimal importeEfectivo) {
		this.importeEfectivo = importeEfectivo;
	}

	public BigDecimal getImporteCambio() {
		return importeCambio;
	}

	public void setImporteCambio(BigDecimal importeCambio) {
		this.importeCambio = importeCambio;
	}

	public String getEmpCambiario() {
		return empCambiario;
	}

	public void setEmpCambiario(String empCambiario) {
		this.empCambiario = empCambiario;
	}
	
	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getDscMoneda() {
		return dscMoneda;
	}

	public void setDscMoneda(String dscMoneda) {
		this.dscMoneda = dscMoneda;
	}

	public String getMoneda() {
		return moneda;
	}

	public void setMoneda(String moneda) {
		this.moneda = moneda;
	}
	
	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public String getFolio() {
		return folio;
	}

	public void setFolio(String folio) {
		this.folio = folio;
	}

	/**
	 * Null until setFolioPreimpreso is called, since the constructor never assigns it; the same
	 * holds for seriePreimpreso.
	 */
	public String getFolioPreimpreso() {
		return folioPreimpreso;
	}

	public void setFolioPreimpreso(String folioPreimpreso) {
		this.folioPreimpreso = folioPreimpreso;
	}

	public String getSeriePreimpreso() {
		return seriePreimpreso;
	}

	public void setSeriePreimpreso(String seriePreimpreso) {
		this.seriePreimpreso = seriePreimpreso;
	}
}
