/*
 * Holds the data for one advisor's cash-cut report. It carries the user and company identity,
 * per-company and all-company totals and counts of sales and cancellations, four sub-report lists,
 * and cash/document and deposit amounts. Almost everything is a plain getter/setter pair, so
 * callers fill the object and a report reader consumes it. The only logic is in two flags that
 * test list emptiness and four cancellation getters that present amounts as zero or negative.
 * Amounts, counts and lists start at zero or empty, so an untouched item reads as 0 and empty
 * rather than null, unless a setter later stores null.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable only marks the class; serializing a populated item also needs the element classes
 * of the four lists to be Serializable, which nothing here enforces.
 */
public class ItemReporteCorteAsesor implements Serializable{

    /**
     * Kept fixed at 1; changing it makes streams written with the old value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The four identity fields, unlike the amounts below, have no initializer and stay null until
     * their setters run.
     */
    private Long usuarioId;
    private String nombreUsuario;
    private String descripcionEmpresa;
    private String numCorte;

    /* RESUMEN CORTE POR EMPRESA */
    private BigDecimal importeTotalVentaAsesorEmpresa = new BigDecimal(0);
    private BigDecimal importeTotalCancelacionAsesorEmpresa = new BigDecimal(0);
    /**
     * The net amount is stored, not computed from the two fields above; setting sale or
     * cancellation alone leaves it unchanged, so the caller must keep all three consistent.
     */
    private BigDecimal importeTotalVentaNetaAsesorEmpresa = new BigDecimal(0);
    /**
     * Despite the "importe" prefix, these hold counts as Integer, starting at 0.
     */
    private Integer importeCantidadVendidosAsesorEmpresa = new Integer(0);
    private Integer importeCantidadCanceladosAsesorEmpresa = new Integer(0);
    private Integer importeCantidadReexpedicionAsesorEmpresa = new Integer(0);
    private Integer importeCantidadReimpresionAsesorEmpresa = new Integer(0);
    /* RESUMEN ASESOR (todas las empresas) */
    private BigDecimal importeTotalVentaAsesor = new BigDecimal(0);
    private BigDecimal importeTotalCancelacionAsesor = new BigDecimal(0);
    /**
     * The all-company totals are set independently; nothing in this class sums the per-company
     * fields into them.
     */
    private BigDecimal importeTotalVentaNetaAsesor = new BigDecimal(0);
    private Integer importeCantidadVendidosAsesor = new Integer(0);
    private Integer importeCantidadCanceladosAsesor = new Integer(0);
    private Integer importeCantidadReexpedicionAsesor = new Integer(0);
    private Integer importeCantidadReimpresionAsesor = new Integer(0);

    /**
     * Ticket lines for the summary view; together with listaServicios this list decides
     * getHayBoletosYServicios.
     */
    private List<ItemSubReporteBoletos> listaBoletos = new ArrayList<ItemSubReporteBoletos>();
    /* LISTA BOLETOS DETALLADO */
    private List<ItemSubReporteBoletosDetallado> listaBoletosDetallado = new ArrayList<ItemSubReporteBoletosDetallado>();

    /* LISTA CONSUMO DE BOLETOS */
    private List<ItemSubReporteConsumoBoletos> listaConsumoBoletos = new ArrayList<ItemSubReporteConsumoBoletos>();

    /**
     * Both flag getters require this list to be non-empty, so an item with no services always
     * reports false for both.
     */
    private List<ItemSubReporteServicios> listaServicios = new ArrayList<ItemSubReporteServicios>();

    /* RESUMEN DE CARGO OTROS */
    private BigDecimal importeTotalVentaCargoOtros = new BigDecimal(0);
    /**
     * Count that goes with importeTotalVentaCargoOtros; like the other pairs, the two are set
     * separately and never cross-checked.
     */
    private Integer cantidadeTotalVentaCargoOtros = new Integer(0);
    /* RESUMEN VENTA CANCELACION EFECTIVO, DOCUMENTOS; POR SERVICIOS */
    private BigDecimal importeVentaEfectivo = new BigDecimal(0);
    private BigDecimal importeVentaDocumento = new BigDecimal(0);
    private BigDecimal importeCancelacionEfectivo = new BigDecimal(0);
    private BigDecimal importeCancelacionDocumento = new BigDecimal(0);
    private BigDecimal importeVentaServiciosEfectivo = new BigDecimal(0);
    private BigDecimal importeVentaServiciosDocumento = new BigDecimal(0);
    private BigDecimal importeCancelacionServiciosEfectivo = new BigDecimal(0);
    private BigDecimal importeCancelacionServiciosDocumento = new BigDecimal(0);

    /**
     * The deposit figures are plain stored values; importeTotalDepositar is not derived here from
     * cash sales, cancellations or deposits.
     */
    private BigDecimal importeMoralla = new BigDecimal(0);
    private BigDecimal importeDepositos = new BigDecimal(0);
    private BigDecimal importeTotalDepositar = new BigDecimal(0);
    private BigDecimal importeTotalDocumentos = new BigDecimal(0);

    /**
     * Unlike the cancellation getters, this returns null if null was set, with no zero fallback.
     */
    public BigDecimal getImporteTotalDocumentos() {
        return importeTotalDocumentos;
    }

    public void setImporteTotalDocumentos(BigDecimal importeTotalDocumentos) {
        this.importeTotalDocumentos = importeTotalDocumentos;
    }

    /**
     * Returns true only when both lists hold at least one element; for example 3 tickets and 0
     * services gives false. A null list stored through a setter makes this throw
     * NullPointerException.
     */
    public Boolean getHayBoletosYServicios(){
        return !listaBoletos.isEmpty() && !listaServicios.isEmpty();
    }

    /**
     * Same test as getHayBoletosYServicios but on the detailed list; it ignores listaBoletos
     * entirely.
     */
    public Boolean getHayBoletosDetalladoYServicios(){
        return !listaBoletosDetallado.isEmpty() && !listaServicios.isEmpty();
    }

    public Long getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(Long usuarioId) {
        this.usuarioId = usuarioId;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public String getDescripcionEmpresa() {
        return descripcionEmpresa;
    }

    public void setDescripcionEmpresa(String descripcionEmpresa) {
        this.descripcionEmpresa = descripcionEmpresa;
    }

    public String getNumCorte() {
        return numCorte;
    }

    public void setNumCorte(String numCorte) {
        this.numCorte = numCorte;
    }

    /**
     * Returns the field's own list, so items a caller adds through it become part of this report.
     */
    public List<ItemSubReporteBoletos> getListaBoletos() {
        return listaBoletos;
    }

    /**
     * Stores the reference as passed, replacing the initial empty list; passing null breaks
     * getHayBoletosYServicios.
     */
    public void setListaBoletos(List<ItemSubReporteBoletos> listaBoletos) {
        this.listaBoletos = listaBoletos;
    }

    public List<ItemSubReporteConsumoBoletos> getListaConsumoBoletos() {
        return listaConsumoBoletos;
    }

    public void setListaConsumoBoletos(
            List<ItemSubReporteConsumoBoletos> listaConsumoBoletos) {
        this.listaConsumoBoletos = listaConsumoBoletos;
    }

    public List<ItemSubReporteServicios> getListaServicios() {
        return listaServicios;
    }

    /**
     * Replacing the services list changes the result of both flag getters.
     */
    public void setListaServicios(List<ItemSubReporteServicios> listaServicios) {
        this.listaServicios = listaServicios;
    }

    public BigDecimal getImporteTotalVentaAsesorEmpresa() {
        return importeTotalVentaAsesorEmpresa;
    }

    public void setImporteTotalVentaAsesorEmpresa(
            BigDecimal importeTotalVentaAsesorEmpresa) {
        this.importeTotalVentaAsesorEmpresa = importeTotalVentaAsesorEmpresa;
    }

    public BigDecimal getImporteTotalCancelacionAsesorEmpresa() {
        return importeTotalCancelacionAsesorEmpresa;
    }

    public void setImporteTotalCancelacionAsesorEmpresa(
            BigDecimal importeTotalCancelacionAsesorEmpresa) {
        this.importeTotalCancelacionAsesorEmpresa = importeTotalCancelacionAsesorEmpresa;
    }

    public BigDecimal getImporteTotalVentaAsesor() {
        return importeTotalVentaAsesor;
    }

    public void setImporteTotalVentaAsesor(BigDecimal importeTotalVentaAsesor) {
        this.importeTotalVentaAsesor = importeTotalVentaAsesor;
    }

    public BigDecimal getImporteTotalCancelacionAsesor() {
        return importeTotalCancelacionAsesor;
    }

    public void setImporteTotalCancelacionAsesor(
            BigDecimal importeTotalCancelacionAsesor) {
        this.importeTotalCancelacionAsesor = importeTotalCancelacionAsesor;
    }

    public BigDecimal getImporteTotalVentaNetaAsesorEmpresa() {
        return importeTotalVentaNetaAsesorEmpresa;
    }

    public void setImporteTotalVentaNetaAsesorEmpresa(
            BigDecimal importeTotalVentaNetaAsesorEmpresa) {
        this.importeTotalVentaNetaAsesorEmpresa = importeTotalVentaNetaAsesorEmpresa;
    }

    public BigDecimal getImporteTotalVentaNetaAsesor() {
        return importeTotalVentaNetaAsesor;
    }

    public void setImporteTotalVentaNetaAsesor(
            BigDecimal importeTotalVentaNetaAsesor) {
        this.importeTotalVentaNetaAsesor = importeTotalVentaNetaAsesor;
    }

    public Integer getImporteCantidadVendidosAsesorEmpresa() {
        return importeCantidadVendidosAsesorEmpresa;
    }

    public void setImporteCantidadVendidosAsesorEmpresa(
            Integer importeCantidadVendidosAsesorEmpresa) {
        this.importeCantidadVendidosAsesorEmpresa = importeCantidadVendidosAsesorEmpresa;
    }

    public Integer getImporteCantidadCanceladosAsesorEmpresa() {
        return importeCantidadCanceladosAsesorEmpresa;
    }

    public void setImporteCantidadCanceladosAsesorEmpresa(
            Integer importeCantidadCanceladosAsesorEmpresa) {
        this.importeCantidadCanceladosAsesorEmpresa = importeCantidadCanceladosAsesorEmpresa;
    }

    public Integer getImporteCantidadReexpedicionAsesorEmpresa() {
        return importeCantidadReexpedicionAsesorEmpresa;
    }

    public void setImporteCantidadReexpedicionAsesorEmpresa(
            Integer importeCantidadReexpedicionAsesorEmpresa) {
        this.importeCantidadReexpedicionAsesorEmpresa = importeCantidadReexpedicionAsesorEmpresa;
    }

    public Integer getImporteCantidadReimpresionAsesorEmpresa() {
        return importeCantidadReimpresionAsesorEmpresa;
    }

    public void setImporteCantidadReimpresionAsesorEmpresa(
            Integer importeCantidadReimpresionAsesorEmpresa) {
        this.importeCantidadReimpresionAsesorEmpresa = importeCantidadReimpresionAsesorEmpresa;
    }

    public Integer getImporteCantidadVendidosAsesor() {
        return importeCantidadVendidosAsesor;
    }

    public void setImporteCantidadVendidosAsesor(
            Integer importeCantidadVendidosAsesor) {
        this.importeCantidadVendidosAsesor = importeCantidadVendidosAsesor;
    }

    public Integer getImporteCantidadCanceladosAsesor() {
        return importeCantidadCanceladosAsesor;
    }

    public void setImporteCantidadCanceladosAsesor(
            Integer importeCantidadCanceladosAsesor) {
        this.importeCantidadCanceladosAsesor = importeCantidadCanceladosAsesor;
    }

    public Integer getImporteCantidadReexpedicionAsesor() {
        return importeCantidadReexpedicionAsesor;
    }

    public void setImporteCantidadReexpedicionAsesor(
            Integer importeCantidadReexpedicionAsesor) {
        this.importeCantidadReexpedicionAsesor = importeCantidadReexpedicionAsesor;
    }

    public Integer getImporteCantidadReimpresionAsesor() {
        return importeCantidadReimpresionAsesor;
    }

    public void setImporteCantidadReimpresionAsesor(
            Integer importeCantidadReimpresionAsesor) {
        this.importeCantidadReimpresionAsesor = importeCantidadReimpresionAsesor;
    }

    public BigDecimal getImporteTotalVentaCargoOtros() {
        return importeTotalVentaCargoOtros;
    }

    public void setImporteTotalVentaCargoOtros(
            BigDecimal importeTotalVentaCargoOtros) {
        this.importeTotalVentaCargoOtros = importeTotalVentaCargoOtros;
    }

    public Integer getCantidadeTotalVentaCargoOtros() {
        return cantidadeTotalVentaCargoOtros;
    }

    public void setCantidadeTotalVentaCargoOtros(
            Integer cantidadeTotalVentaCargoOtros) {
        this.cantidadeTotalVentaCargoOtros = cantidadeTotalVentaCargoOtros;
    }

    /**
     * The detailed list is separate from listaBoletos; filling one does not fill the other.
     */
    public List<ItemSubReporteBoletosDetallado> getListaBoletosDetallado() {
        return listaBoletosDetallado;
    }

    public void setListaBoletosDetallado(
            List<ItemSubReporteBoletosDetallado> listaBoletosDetallado) {
        this.listaBoletosDetallado = listaBoletosDetallado;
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
    	// Null reads as a new zero, a positive value is negated, and zero or negative values pass
    	// through unchanged, so the report always shows a cancellation as non-positive. For
    	// example, 150.50 reads back as -150.50, -20 stays -20, and 0 stays 0. The comparison goes
    	// through doubleValue, and the stored field is never modified.
    	return importeCancelacionEfectivo == null ? new BigDecimal(0) : (importeCancelacionEfectivo.doubleValue() > 0 ? importeCancelacionEfectivo.negate() : importeCancelacionEfectivo);
    }

    public void setImporteCancelacionEfectivo(BigDecimal importeCancelacionEfectivo) {
        // The raw value is kept, so storing 80 or -80 both read back as -80 through the getter.
        this.importeCancelacionEfectivo = importeCancelacionEfectivo;
    }

    public BigDecimal getImporteCancelacionDocumento() {
    	// Same null-to-zero and sign rule as getImporteCancelacionEfectivo, applied to document
    	// cancellations.
    	return importeCancelacionDocumento == null ? new BigDecimal(0) : (importeCancelacionDocumento.doubleValue() > 0 ? importeCancelacionDocumento.negate() : importeCancelacionDocumento);
    }

    public void setImporteCancelacionDocumento(
            BigDecimal importeCancelacionDocumento) {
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
    	// Service cash cancellations follow the same rule: null gives zero, and a positive value
    	// such as 45 is returned as -45.
    	return importeCancelacionServiciosEfectivo == null ? new BigDecimal(0) : (importeCancelacionServiciosEfectivo.doubleValue() > 0 ? importeCancelacionServiciosEfectivo.negate() : importeCancelacionServiciosEfectivo);
    }

    public void setImporteCancelacionServiciosEfectivo(BigDecimal importeCancelacionServiciosEfectivo) {
        this.importeCancelacionServiciosEfectivo = importeCancelacionServiciosEfectivo;
    }

    public BigDecimal getImporteCancelacionServiciosDocumento() {
    	// Service document cancellations use the same normalization, so all four cancellation
    	// getters return values that are zero or below.
    	return importeCancelacionServiciosDocumento == null ? new BigDecimal(0) : (importeCancelacionServiciosDocumento.doubleValue() > 0 ? importeCancelacionServiciosDocumento.negate() : importeCancelacionServiciosDocumento);
    }

    /**
     * Like the other cancellation setters, this stores the value unchanged; the sign flip happens
     * only on read.
     */
    public void setImporteCancelacionServiciosDocumento(BigDecimal importeCancelacionServiciosDocumento) {
        this.importeCancelacionServiciosDocumento = importeCancelacionServiciosDocumento;
    }

    /**
     * The getters and setters for moralla, deposits and total to deposit pass values straight
     * through with no null fallback or sign change.
     */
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
     * Returns whatever the caller stored; consistency with the cash and deposit amounts above is
     * up to whoever fills this item.
     */
    public BigDecimal getImporteTotalDepositar() {
        return importeTotalDepositar;
    }

    public void setImporteTotalDepositar(BigDecimal importeTotalDepositar) {
        this.importeTotalDepositar = importeTotalDepositar;
    }

}
