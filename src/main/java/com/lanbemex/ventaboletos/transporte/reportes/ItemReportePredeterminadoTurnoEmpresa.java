/*
 * Holds the figures of one report entry, identified by a company description and a shift
 * description. A caller fills it through setters, and a report reads it through getters. No method
 * computes one field from another. Net amounts, totals to deposit and document totals are whatever
 * the caller stores, so they match sales and cancellations only if the caller keeps them in step.
 * Each amount starts at a zero BigDecimal, each count at zero and each list empty, so a fresh
 * entry reads as zero everywhere. The class is Serializable, so for an entry to serialize, the
 * elements placed in its lists must be serializable too.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ItemReportePredeterminadoTurnoEmpresa implements Serializable {
	/**
	 * Fixed at 1 so serialized entries keep matching this class; changing it makes entries
	 * serialized earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both descriptions start null with no default, so a report that reads them before the setters
	 * run gets null.
	 */
	private String descripcionEmpresa;
	private String descripcionTurno;
	
	/**
	 * Amounts for the company within the shift are three independent fields, so setting sale and
	 * cancellation does not update the net one: with 500 sold and 50 cancelled, the net still
	 * reads 0 until setImporteTotalVentaNetaTurnoEmpresa(450) is called.
	 */
	private BigDecimal importeTotalVentaTurnoEmpresa = new BigDecimal(0);
	private BigDecimal importeTotalCancelacionTurnoEmpresa = new BigDecimal(0);
	private BigDecimal importeTotalVentaNetaTurnoEmpresa = new BigDecimal(0);
	
	/**
	 * These hold counts despite the importe prefix. They are boxed Integer, so a setter can store
	 * null, and the getters return that null as is, unlike ItemSubReporteBoletos, whose getters
	 * turn null into 0.
	 */
	private Integer importeCantidadVendidosTurnoEmpresa = new Integer(0);
	private Integer importeCantidadCanceladosTurnoEmpresa = new Integer(0);
	private Integer importeCantidadReexpedicionTurnoEmpresa = new Integer(0);
	private Integer importeCantidadReimpresionTurnoEmpresa = new Integer(0);

	/**
	 * A second, separate set of shift amounts and counts sits beside the company ones; nothing
	 * here adds or copies values between the two sets.
	 */
	private BigDecimal importeTotalVentaTurno = new BigDecimal(0);
	private BigDecimal importeTotalCancelacionTurno = new BigDecimal(0);
	private BigDecimal importeTotalVentaNetaTurno = new BigDecimal(0);
	
	private Integer importeCantidadVendidosTurno = new Integer(0);
	private Integer importeCantidadCanceladosTurno = new Integer(0);
	private Integer importeCantidadReexpedicionTurno = new Integer(0);
	private Integer importeCantidadReimpresionTurno = new Integer(0);
	
	/**
	 * Created empty so callers can append to a new entry through the getters without a null check.
	 */
	private List<ItemSubReporteBoletos> listaBoletos = new ArrayList<ItemSubReporteBoletos>();
	private List<ItemSubReporteConsumoBoletos> listaConsumoBoletos = new ArrayList<ItemSubReporteConsumoBoletos>();
	private List<ItemSubReporteServicios> listaServicios = new ArrayList<ItemSubReporteServicios>();

	/**
	 * Payment-split amounts, each independent of the others and of the totals above; for example,
	 * importeTotalDepositar is never derived here from the cash or deposit amounts.
	 */
	private BigDecimal importeVentaEfectivo = new BigDecimal(0);
	private BigDecimal importeVentaDocumento = new BigDecimal(0);
	private BigDecimal importeCancelacionEfectivo = new BigDecimal(0);
	private BigDecimal importeCancelacionDocumento = new BigDecimal(0);
	private BigDecimal importeVentaServiciosEfectivo = new BigDecimal(0);
	private BigDecimal importeVentaServiciosDocumento = new BigDecimal(0);
	private BigDecimal importeCancelacionServiciosEfectivo = new BigDecimal(0);
	private BigDecimal importeCancelacionServiciosDocumento = new BigDecimal(0);
	private BigDecimal importeMoralla = new BigDecimal(0);
	private BigDecimal importeDepositos = new BigDecimal(0);
	private BigDecimal importeTotalDepositar = new BigDecimal(0);
	private BigDecimal importeTotalDocumentos = new BigDecimal(0);

	/**
	 * This amount and count pair is kept apart from the other totals. The count's bean property is
	 * cantidadeTotalVentaCargoOtros, so anything reading it by property name must use that exact
	 * spelling.
	 */
	private BigDecimal importeTotalVentaCargoOtros = new BigDecimal(0);
	private Integer cantidadeTotalVentaCargoOtros = new Integer(0);

	/**
	 * Exposed through its getter name as a read-only property, hayBoletosYServicios, with no
	 * backing field. It is true only when both the ticket list and the service list hold at least
	 * one item, so one empty list gives false, and the consumption list plays no part. If either
	 * list was replaced with null through its setter, this throws NullPointerException.
	 */
	public Boolean getHayBoletosYServicios(){
		return (!listaBoletos.isEmpty() && !listaServicios.isEmpty());
	}

	public String getDescripcionEmpresa() {
		return descripcionEmpresa;
	}
	public void setDescripcionEmpresa(String descripcionEmpresa) {
		this.descripcionEmpresa = descripcionEmpresa;
	}
	/**
	 * Returns the live list, not a copy, so adding to the result changes this entry and also
	 * changes what getHayBoletosYServicios reports.
	 */
	public List<ItemSubReporteBoletos> getListaBoletos() {
		return listaBoletos;
	}
	/**
	 * Stores the given reference as is: later changes to the caller's list show here, and passing
	 * null replaces the empty default with null.
	 */
	public void setListaBoletos(List<ItemSubReporteBoletos> listaBoletos) {
		this.listaBoletos = listaBoletos;
	}
	public List<ItemSubReporteConsumoBoletos> getListaConsumoBoletos() {
		return listaConsumoBoletos;
	}
	public void setListaConsumoBoletos(List<ItemSubReporteConsumoBoletos> listaConsumoBoletos) {
		this.listaConsumoBoletos = listaConsumoBoletos;
	}
	public List<ItemSubReporteServicios> getListaServicios() {
		return listaServicios;
	}
	public void setListaServicios(List<ItemSubReporteServicios> listaServicios) {
		this.listaServicios = listaServicios;
	}
	public BigDecimal getImporteTotalVentaTurno() {
		return importeTotalVentaTurno;
	}
	public void setImporteTotalVentaTurno(BigDecimal importeTotalVentaTurno) {
		this.importeTotalVentaTurno = importeTotalVentaTurno;
	}
	public BigDecimal getImporteTotalCancelacionTurno() {
		return importeTotalCancelacionTurno;
	}
	public void setImporteTotalCancelacionTurno(
			BigDecimal importeTotalCancelacionTurno) {
		this.importeTotalCancelacionTurno = importeTotalCancelacionTurno;
	}
	/**
	 * Like the company net amount, this holds only what was set; nothing here subtracts
	 * importeTotalCancelacionTurno from importeTotalVentaTurno.
	 */
	public BigDecimal getImporteTotalVentaNetaTurno() {
		return importeTotalVentaNetaTurno;
	}
	public void setImporteTotalVentaNetaTurno(BigDecimal importeTotalVentaNetaTurno) {
		this.importeTotalVentaNetaTurno = importeTotalVentaNetaTurno;
	}
	public Integer getImporteCantidadVendidosTurno() {
		return importeCantidadVendidosTurno;
	}
	public void setImporteCantidadVendidosTurno(Integer importeCantidadVendidosTurno) {
		this.importeCantidadVendidosTurno = importeCantidadVendidosTurno;
	}
	public Integer getImporteCantidadCanceladosTurno() {
		return importeCantidadCanceladosTurno;
	}
	public void setImporteCantidadCanceladosTurno(
			Integer importeCantidadCanceladosTurno) {
		this.importeCantidadCanceladosTurno = importeCantidadCanceladosTurno;
	}
	public Integer getImporteCantidadReexpedicionTurno() {
		return importeCantidadReexpedicionTurno;
	}
	public void setImporteCantidadReexpedicionTurno(
			Integer importeCantidadReexpedicionTurno) {
		this.importeCantidadReexpedicionTurno = importeCantidadReexpedicionTurno;
	}

	public Integer getImporteCantidadReimpresionTurno() {
		return importeCantidadReimpresionTurno;
	}
	public void setImporteCantidadReimpresionTurno(Integer importeCantidadReimpresionTurno) {
		this.importeCantidadReimpresionTurno = importeCantidadReimpresionTurno;
	}
	public BigDecimal getImporteVentaEfectivo() {
		return importeVentaEfectivo;
	}
	public void setImporteVentaEfectivo(BigDecimal importeVentaEfectivo) {
		this.importeVentaEfectivo = importeVentaEfectivo;
	}
	public BigDecimal getImporteVentaDocumento() {
		return importeVentaDocumento;
	}
	public void setImporteVentaDocumento(BigDecimal importeVentaDocumento) {
		this.importeVentaDocumento = importeVentaDocumento;
	}
	public BigDecimal getImporteCancelacionEfectivo() {
		return importeCancelacionEfectivo;
	}
	public void setImporteCancelacionEfectivo(BigDecimal importeCancelacionEfectivo) {
		this.importeCancelacionEfectivo = importeCancelacionEfectivo;
	}
	public BigDecimal getImporteCancelacionDocumento() {
		return importeCancelacionDocumento;
	}
	public void setImporteCancelacionDocumento(BigDecimal importeCancelacionDocumento) {
		this.importeCancelacionDocumento = importeCancelacionDocumento;
	}
	public BigDecimal getImporteVentaServiciosEfectivo() {
		return importeVentaServiciosEfectivo;
	}
	public void setImporteVentaServiciosEfectivo(
			BigDecimal importeVentaServiciosEfectivo) {
		this.importeVentaServiciosEfectivo = importeVentaServiciosEfectivo;
	}
	public BigDecimal getImporteVentaServiciosDocumento() {
		return importeVentaServiciosDocumento;
	}
	public void setImporteVentaServiciosDocumento(
			BigDecimal importeVentaServiciosDocumento) {
		this.importeVentaServiciosDocumento = importeVentaServiciosDocumento;
	}
	public BigDecimal getImporteCancelacionServiciosEfectivo() {
		return importeCancelacionServiciosEfectivo;
	}
	public void setImporteCancelacionServiciosEfectivo(
			BigDecimal importeCancelacionServiciosEfectivo) {
		this.importeCancelacionServiciosEfectivo = importeCancelacionServiciosEfectivo;
	}
	public BigDecimal getImporteCancelacionServiciosDocumento() {
		return importeCancelacionServiciosDocumento;
	}
	public void setImporteCancelacionServiciosDocumento(
			BigDecimal importeCancelacionServiciosDocumento) {
		this.importeCancelacionServiciosDocumento = importeCancelacionServiciosDocumento;
	}
	public BigDecimal getImporteMoralla() {
		return importeMoralla;
	}
	public void setImporteMoralla(BigDecimal importeMoralla) {
		this.importeMoralla = importeMoralla;
	}
	public BigDecimal getImporteDepositos() {
		return importeDepositos;
	}
	public void setImporteDepositos(BigDecimal importeDepositos) {
		this.importeDepositos = importeDepositos;
	}
	/**
	 * Stored as given and independent of importeDepositos and importeMoralla; no sum of them is
	 * computed here.
	 */
	public BigDecimal getImporteTotalDepositar() {
		return importeTotalDepositar;
	}
	public void setImporteTotalDepositar(BigDecimal importeTotalDepositar) {
		this.importeTotalDepositar = importeTotalDepositar;
	}
	public BigDecimal getImporteTotalDocumentos() {
		return importeTotalDocumentos;
	}
	public void setImporteTotalDocumentos(BigDecimal importeTotalDocumentos) {
		this.importeTotalDocumentos = importeTotalDocumentos;
	}
	public String getDescripcionTurno() {
		return descripcionTurno;
	}
	public void setDescripcionTurno(String descripcionTurno) {
		this.descripcionTurno = descripcionTurno;
	}
	public BigDecimal getImporteTotalVentaTurnoEmpresa() {
		return importeTotalVentaTurnoEmpresa;
	}
	public void setImporteTotalVentaTurnoEmpresa(BigDecimal importeTotalVentaTurnoEmpresa) {
		this.importeTotalVentaTurnoEmpresa = importeTotalVentaTurnoEmpresa;
	}
	public BigDecimal getImporteTotalCancelacionTurnoEmpresa() {
		return importeTotalCancelacionTurnoEmpresa;
	}
	public void setImporteTotalCancelacionTurnoEmpresa(
			BigDecimal importeTotalCancelacionTurnoEmpresa) {
		this.importeTotalCancelacionTurnoEmpresa = importeTotalCancelacionTurnoEmpresa;
	}
	public BigDecimal getImporteTotalVentaNetaTurnoEmpresa() {
		return importeTotalVentaNetaTurnoEmpresa;
	}
	public void setImporteTotalVentaNetaTurnoEmpresa(
			BigDecimal importeTotalVentaNetaTurnoEmpresa) {
		this.importeTotalVentaNetaTurnoEmpresa = importeTotalVentaNetaTurnoEmpresa;
	}
	/**
	 * Returns the stored Integer unchanged, including null if null was set, so a caller unboxing
	 * it into an int must check first.
	 */
	public Integer getImporteCantidadVendidosTurnoEmpresa() {
		return importeCantidadVendidosTurnoEmpresa;
	}
	public void setImporteCantidadVendidosTurnoEmpresa(
			Integer importeCantidadVendidosTurnoEmpresa) {
		this.importeCantidadVendidosTurnoEmpresa = importeCantidadVendidosTurnoEmpresa;
	}
	public Integer getImporteCantidadCanceladosTurnoEmpresa() {
		return importeCantidadCanceladosTurnoEmpresa;
	}
	public void setImporteCantidadCanceladosTurnoEmpresa(
			Integer importeCantidadCanceladosTurnoEmpresa) {
		this.importeCantidadCanceladosTurnoEmpresa = importeCantidadCanceladosTurnoEmpresa;
	}
	public Integer getImporteCantidadReexpedicionTurnoEmpresa() {
		return importeCantidadReexpedicionTurnoEmpresa;
	}
	public void setImporteCantidadReexpedicionTurnoEmpresa(
			Integer importeCantidadReexpedicionTurnoEmpresa) {
		this.importeCantidadReexpedicionTurnoEmpresa = importeCantidadReexpedicionTurnoEmpresa;
	}
	public Integer getImporteCantidadReimpresionTurnoEmpresa() {
		return importeCantidadReimpresionTurnoEmpresa;
	}
	public void setImporteCantidadReimpresionTurnoEmpresa(Integer importeCantidadReimpresionTurnoEmpresa) {
		this.importeCantidadReimpresionTurnoEmpresa = importeCantidadReimpresionTurnoEmpresa;
	}
	/**
	 * Starts at zero and is separate from importeTotalVentaTurnoEmpresa and
	 * importeTotalVentaTurno, so it counts in neither unless the caller adds it.
	 */
	public BigDecimal getImporteTotalVentaCargoOtros() {
		return importeTotalVentaCargoOtros;
	}
	public void setImporteTotalVentaCargoOtros(BigDecimal importeTotalVentaCargoOtros) {
		this.importeTotalVentaCargoOtros = importeTotalVentaCargoOtros;
	}
	public Integer getCantidadeTotalVentaCargoOtros() {
		return cantidadeTotalVentaCargoOtros;
	}
	public void setCantidadeTotalVentaCargoOtros(Integer cantidadeTotalVentaCargoOtros) {
		this.cantidadeTotalVentaCargoOtros = cantidadeTotalVentaCargoOtros;
	}
	
}
