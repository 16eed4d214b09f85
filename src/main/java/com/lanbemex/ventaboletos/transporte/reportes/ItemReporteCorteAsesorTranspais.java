/*
 * Carries one user's cash-register cut report as a serializable bag of values. It holds
 * identifying strings, seven lists of sub-report rows, eleven integer counters and four BigDecimal
 * amounts. Construction fills every list with an empty ArrayList and every number with zero, so
 * the object is usable at once. Seven add methods fold a count into their counter, reading null on
 * either side as zero. The other counters, including totalOtrasImpresiones, and every amount,
 * including totalDolaresRecibidos, are only replaced through setters. The class performs no
 * cross-checks between fields, so keeping the totals in line with the lists is left to whoever
 * populates it.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ItemReporteCorteAsesorTranspais implements Serializable {

	/**
	 * Deserialization checks this fixed value, so editing it breaks reading instances written
	 * before the edit.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long usuarioId;
	private String nombreUsuario;
	private String numCorte;
	private String numCaja;
	private String cveUsuario;
	/**
	 * The current date and time arrive as preformatted strings; this class neither parses nor
	 * formats them.
	 */
	private String fechaActual;
	private String horaActual;
	/**
	 * Sub-report row lists. Getters hand back the stored list itself, so appending through a
	 * getter changes this report directly.
	 */
	private List<ItemSubReporteBoletosTranspais> listaBoletos;
	private List<ItemSubReporteFormaPagoTranspais> listaFormasPago;
	private List<ItemSubReporteResumoTranspais> listaResumo;
	private List<ItemSubReporteConsumoBoletos> listaConsumo;
	private List<ItemSubReporteVoucherTranspais> listaVoucher;
	private List<ItemSubReporteRecoleccionTranspais> listaRecoleccion;
	/**
	 * Discounted-ticket rows exist only in this report type and start empty like the other lists.
	 */
	private List<ItemSubReporteBoletoDescuento> listaBoletoDescuento;
	/**
	 * All counters are zeroed in the constructor. Seven of them also have an add method; the
	 * others change only by assignment.
	 */
	private Integer totalBoletosVendidos;
	private Integer totalBoletosAutobus;
	private Integer totalBoletosCancelados;
	private Integer totalVoucherTaquilla;
	private Integer totalVoucherInternet;
	private Integer totalVoucherCentroTelefonico;
	private Integer totalBoletosImpresos;
	private Integer totalBoletosPorUtilizar;
	private Integer totalBoletosReimp;
	private Integer totalBoletosRecolec;
	/**
	 * Set-only counter with no add method, initialised to zero.
	 */
	private Integer totalOtrasImpresiones;
	/**
	 * Stored amounts with no arithmetic in this class. totalDolaresRecibidos is one more amount,
	 * kept separately from the others.
	 */
	private BigDecimal remanente;
	private BigDecimal faltante;
	private BigDecimal sobrante;
	private BigDecimal totalDolaresRecibidos;
	
	public ItemReporteCorteAsesorTranspais() {
		super();
		
		// Empty lists rather than null let a caller write getListaBoletos().add(row) immediately
		// after construction.
		this.listaBoletos = new ArrayList<ItemSubReporteBoletosTranspais>();
		this.listaFormasPago = new ArrayList<ItemSubReporteFormaPagoTranspais>();
		this.listaResumo = new ArrayList<ItemSubReporteResumoTranspais>();
		this.listaConsumo = new ArrayList<ItemSubReporteConsumoBoletos>();
		this.listaVoucher = new ArrayList<ItemSubReporteVoucherTranspais>();
		this.listaRecoleccion = new ArrayList<ItemSubReporteRecoleccionTranspais>();
		this.listaBoletoDescuento = new ArrayList<ItemSubReporteBoletoDescuento>();
		// A zero start means the first add returns its argument unchanged in value; for example,
		// adding 7 gives 7.
		this.totalBoletosVendidos = new Integer(0);
		this.totalBoletosAutobus = new Integer(0);
		this.totalBoletosCancelados = new Integer(0);
		this.totalVoucherTaquilla = new Integer(0);
		this.totalVoucherInternet = new Integer(0);
		this.totalVoucherCentroTelefonico = new Integer(0);
		this.totalBoletosImpresos = new Integer(0);
		this.totalBoletosPorUtilizar = new Integer(0);
		this.totalBoletosReimp = new Integer(0);
		this.totalBoletosRecolec= new Integer(0);
		this.totalOtrasImpresiones = new Integer(0);
		// These zeros have scale 0, and BigDecimal.equals compares scale. As a result, zero equals
		// new BigDecimal("0.00") is false while compareTo returns 0.
		this.remanente = new BigDecimal(0);
		this.faltante = new BigDecimal(0);
		this.sobrante = new BigDecimal(0);
		this.totalDolaresRecibidos = new BigDecimal(0);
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

	public String getNumCorte() {
		return numCorte;
	}

	public void setNumCorte(String numCorte) {
		this.numCorte = numCorte;
	}

	public String getNumCaja() {
		return numCaja;
	}

	public void setNumCaja(String numCaja) {
		this.numCaja = numCaja;
	}

	public List<ItemSubReporteBoletosTranspais> getListaBoletos() {
		return listaBoletos;
	}

	/**
	 * Stores the caller's list object, not a copy, so later edits to it appear in the report. A
	 * null here makes the getter return null.
	 */
	public void setListaBoletos(List<ItemSubReporteBoletosTranspais> listaBoletos) {
		this.listaBoletos = listaBoletos;
	}

	public List<ItemSubReporteFormaPagoTranspais> getListaFormasPago() {
		return listaFormasPago;
	}

	public void setListaFormasPago(List<ItemSubReporteFormaPagoTranspais> listaFormasPago) {
		this.listaFormasPago = listaFormasPago;
	}

	public List<ItemSubReporteResumoTranspais> getListaResumo() {
		return listaResumo;
	}

	public void setListaResumo(List<ItemSubReporteResumoTranspais> listaResumo) {
		this.listaResumo = listaResumo;
	}

	public Integer getTotalBoletosVendidos() {
		return totalBoletosVendidos;
	}

	public void setTotalBoletosVendidos(Integer totalBoletosVendidos) {
		this.totalBoletosVendidos = totalBoletosVendidos;
	}

	public Integer getTotalBoletosCancelados() {
		return totalBoletosCancelados;
	}

	public void setTotalBoletosCancelados(Integer totalBoletosCancelados) {
		this.totalBoletosCancelados = totalBoletosCancelados;
	}

	public Integer getTotalVoucherTaquilla() {
		return totalVoucherTaquilla;
	}

	public void setTotalVoucherTaquilla(Integer totalVoucherTaquilla) {
		this.totalVoucherTaquilla = totalVoucherTaquilla;
	}

	public Integer getTotalVoucherInternet() {
		return totalVoucherInternet;
	}

	public void setTotalVoucherInternet(Integer totalVoucherInternet) {
		this.totalVoucherInternet = totalVoucherInternet;
	}

	public Integer getTotalVoucherCentroTelefonico() {
		return totalVoucherCentroTelefonico;
	}

	public void setTotalVoucherCentroTelefonico(Integer totalVoucherCentroTelefonico) {
		this.totalVoucherCentroTelefonico = totalVoucherCentroTelefonico;
	}

	public Integer getTotalBoletosImpresos() {
		return totalBoletosImpresos;
	}

	public void setTotalBoletosImpresos(Integer totalBoletosImpresos) {
		this.totalBoletosImpresos = totalBoletosImpresos;
	}

	public Integer getTotalBoletosPorUtilizar() {
		return totalBoletosPorUtilizar;
	}

	public void setTotalBoletosPorUtilizar(Integer totalBoletosPorUtilizar) {
		this.totalBoletosPorUtilizar = totalBoletosPorUtilizar;
	}
	
	/**
	 * Sums with int arithmetic, so overflow past Integer.MAX_VALUE wraps to a negative total. For
	 * example, with a total of 10, adding 2 gives 12 and adding null keeps 10. After
	 * setTotalBoletosVendidos(null), adding 2 gives 2.
	 */
	public void addTotalBoletosVendidos(Integer aCantidad) {
		int cantidad1 = (aCantidad == null ? 0 : aCantidad.intValue());
		int cantidad2 = (totalBoletosVendidos == null ? 0 : totalBoletosVendidos.intValue());		
		
		totalBoletosVendidos = new Integer(cantidad1 + cantidad2);
	}
	
	/**
	 * Follows the same null-as-zero summing as addTotalBoletosVendidos, on the cancelled total.
	 */
	public void addTotalBoletosCancelados(Integer aCantidad) {
		int cantidad1 = (aCantidad == null ? 0 : aCantidad.intValue());
		int cantidad2 = (totalBoletosCancelados == null ? 0 : totalBoletosCancelados.intValue());
		
		totalBoletosCancelados = new Integer(cantidad1+cantidad2);
	}
	
	/**
	 * Each voucher channel counter is accumulated independently through its own add method.
	 */
	public void addTotalVoucherTaquilla(Integer aCantidad) {
		int cantidad1 = (aCantidad == null ? 0 : aCantidad.intValue());
		int cantidad2 = (totalVoucherTaquilla == null ? 0 : totalVoucherTaquilla.intValue());
		
		totalVoucherTaquilla = new Integer(cantidad1+cantidad2);
	}
	
	public void addTotalVoucherInternet(Integer aCantidad) {
		int cantidad1 = (aCantidad == null ? 0 : aCantidad.intValue());
		int cantidad2 = (totalVoucherInternet == null ? 0 : totalVoucherInternet.intValue());
		
		totalVoucherInternet = new Integer(cantidad1+cantidad2);
	}
	
	public void addTotalVoucherCentroTelefonico(Integer aCantidad) {
		int cantidad1 = (aCantidad == null ? 0 : aCantidad.intValue());
		int cantidad2 = (totalVoucherCentroTelefonico == null ? 0 : totalVoucherCentroTelefonico.intValue());
		
		totalVoucherCentroTelefonico = new Integer(cantidad1+cantidad2);
	}
	
	/**
	 * The result is always a non-null Integer, even when the field had been set to null
	 * beforehand.
	 */
	public void addTotalBoletosImpresos(Integer aCantidad) {
		int cantidad1 = (aCantidad == null ? 0 : aCantidad.intValue());
		int cantidad2 = (totalBoletosImpresos == null ? 0 : totalBoletosImpresos.intValue());
		
		totalBoletosImpresos = new Integer(cantidad1+cantidad2);
	}
	
	/**
	 * The method name drops the final r, but the field updated is totalBoletosPorUtilizar.
	 */
	public void addTotalBoletosPorUtiliza(Integer aCantidad) {
		int cantidad1 = (aCantidad == null ? 0 : aCantidad.intValue());
		int cantidad2 = (totalBoletosPorUtilizar == null ? 0 : totalBoletosPorUtilizar.intValue());
		
		totalBoletosPorUtilizar = new Integer(cantidad1+cantidad2);
	}

	public BigDecimal getFaltante() {
		return faltante;
	}

	public void setFaltante(BigDecimal faltante) {
		this.faltante = faltante;
	}

	public BigDecimal getSobrante() {
		return sobrante;
	}

	public void setSobrante(BigDecimal sobrante) {
		this.sobrante = sobrante;
	}

	public List<ItemSubReporteConsumoBoletos> getListaConsumo() {
		return listaConsumo;
	}

	public void setListaConsumo(List<ItemSubReporteConsumoBoletos> listaConsumo) {
		this.listaConsumo = listaConsumo;
	}

	public BigDecimal getRemanente() {
		return remanente;
	}

	public void setRemanente(BigDecimal remanente) {
		this.remanente = remanente;
	}

	/**
	 * Reprinted and collected ticket totals have no add method; callers assign the finished count.
	 */
	public Integer getTotalBoletosReimp() {
		return totalBoletosReimp;
	}

	public void setTotalBoletosReimp(Integer totalBoletosReimp) {
		this.totalBoletosReimp = totalBoletosReimp;
	}

	public Integer getTotalBoletosRecolec() {
		return totalBoletosRecolec;
	}

	public void setTotalBoletosRecolec(Integer totalBoletosRecolec) {
		this.totalBoletosRecolec = totalBoletosRecolec;
	}

	public String getCveUsuario() {
		return cveUsuario;
	}

	public void setCveUsuario(String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}

	public String getFechaActual() {
		return fechaActual;
	}

	public void setFechaActual(String fechaActual) {
		this.fechaActual = fechaActual;
	}

	public String getHoraActual() {
		return horaActual;
	}

	public void setHoraActual(String horaActual) {
		this.horaActual = horaActual;
	}

	public List<ItemSubReporteVoucherTranspais> getListaVoucher() {
		return listaVoucher;
	}

	public void setListaVoucher(List<ItemSubReporteVoucherTranspais> listaVoucher) {
		this.listaVoucher = listaVoucher;
	}

	public List<ItemSubReporteRecoleccionTranspais> getListaRecoleccion() {
		return listaRecoleccion;
	}

	public void setListaRecoleccion(List<ItemSubReporteRecoleccionTranspais> listaRecoleccion) {
		this.listaRecoleccion = listaRecoleccion;
	}

	/**
	 * The bus-ticket total is likewise set-only, and null passed in is returned as null.
	 */
	public Integer getTotalBoletosAutobus() {
		return totalBoletosAutobus;
	}

	public void setTotalBoletosAutobus(Integer totalBoletosAutobus) {
		this.totalBoletosAutobus = totalBoletosAutobus;
	}

	public List<ItemSubReporteBoletoDescuento> getListaBoletoDescuento() {
		return listaBoletoDescuento;
	}

	/**
	 * Replaces the discount row list by reference. A null argument leaves getListaBoletoDescuento
	 * returning null.
	 */
	public void setListaBoletoDescuento(List<ItemSubReporteBoletoDescuento> listaBoletoDescuento) {
		this.listaBoletoDescuento = listaBoletoDescuento;
	}

	public BigDecimal getTotalDolaresRecibidos() {
		return totalDolaresRecibidos;
	}

	/**
	 * Replaces the stored amount directly with no scaling or rounding, so the reported value keeps
	 * whatever scale the caller supplied.
	 */
	public void setTotalDolaresRecibidos(BigDecimal totalDolaresRecibidos) {
		this.totalDolaresRecibidos = totalDolaresRecibidos;
	}

	public Integer getTotalOtrasImpresiones() {
		return totalOtrasImpresiones;
	}

	public void setTotalOtrasImpresiones(Integer totalOtrasImpresiones) {
		this.totalOtrasImpresiones = totalOtrasImpresiones;
	}
}
