/*
 * Holds the figures for one user's cash-register cut report, organized as identifying strings, six
 * lists of sub-report rows, ten integer counters and three BigDecimal amounts. The constructor
 * starts every list empty and every counter and amount at zero. Until a setter stores null,
 * callers can read any getter and append to any list without null checks. Seven add methods
 * accumulate into their matching counters, treating a null argument or a null current value as
 * zero. The remaining counters and all amounts change only through their setters. No method here
 * derives one field from another, so the caller that fills the object must keep the totals
 * consistent with the lists.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ItemReporteCorteAsesorOmnisur implements Serializable {

	/**
	 * Java serialization compares this value when reading a stream, so changing it makes
	 * previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long usuarioId;
	private String nombreUsuario;
	private String numCorte;
	private String numCaja;
	private String cveUsuario;
	/**
	 * Date and time are kept as strings exactly as supplied, so nothing here parses, validates or
	 * formats them.
	 */
	private String fechaActual;
	private String horaActual;
	/**
	 * Each list holds one sub-report's rows. The getters return the list object itself, so rows
	 * added through a getter land in this report.
	 */
	private List<ItemSubReporteBoletosOmnisur> listaBoletos;
	private List<ItemSubReporteFormaPagoOmnisur> listaFormasPago;
	private List<ItemSubReporteResumoOmnisur> listaResumo;
	private List<ItemSubReporteConsumoBoletos> listaConsumo;
	private List<ItemSubReporteVoucherOmnisur> listaVoucher;
	private List<ItemSubReporteRecoleccionOmnisur> listaRecoleccion;
	/**
	 * Counters start at zero in the constructor. Only some of them have an add method; the rest
	 * are overwritten by their setters.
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
	 * These amounts are stored as given. No method here computes remanente, faltante or sobrante
	 * from the counters or lists.
	 */
	private BigDecimal remanente;
	private BigDecimal faltante;
	private BigDecimal sobrante;
	
	public ItemReporteCorteAsesorOmnisur() {
		super();
		
		// Creating the lists here, rather than leaving them null, lets callers call add on a
		// getter result straight after construction.
		this.listaBoletos = new ArrayList<ItemSubReporteBoletosOmnisur>();
		this.listaFormasPago = new ArrayList<ItemSubReporteFormaPagoOmnisur>();
		this.listaResumo = new ArrayList<ItemSubReporteResumoOmnisur>();
		this.listaConsumo = new ArrayList<ItemSubReporteConsumoBoletos>();
		this.listaVoucher = new ArrayList<ItemSubReporteVoucherOmnisur>();
		this.listaRecoleccion = new ArrayList<ItemSubReporteRecoleccionOmnisur>();
		// Starting at zero lets the first add call return the plain argument, for example adding 3
		// gives 3.
		this.totalBoletosVendidos = new Integer(0);
		this.totalBoletosAutobus = new Integer(0);
		this.totalBoletosCancelados = new Integer(0);
		this.totalVoucherTaquilla = new Integer(0);
		this.totalVoucherInternet = new Integer(0);
		this.totalVoucherCentroTelefonico = new Integer(0);
		this.totalBoletosImpresos = new Integer(0);
		this.totalBoletosPorUtilizar = new Integer(0);
		this.totalBoletosReimp = new Integer(0);
		this.totalBoletosRecolec = new Integer(0);
		// The zero has scale 0, so equals against a value such as new BigDecimal("0.00") is false.
		// Use compareTo to test these amounts for zero.
		this.remanente = new BigDecimal(0);
		this.faltante = new BigDecimal(0);
		this.sobrante = new BigDecimal(0);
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

	public List<ItemSubReporteBoletosOmnisur> getListaBoletos() {
		return listaBoletos;
	}

	/**
	 * The given list replaces the current one, and later changes to it show in this report.
	 * Passing null makes getListaBoletos return null.
	 */
	public void setListaBoletos(List<ItemSubReporteBoletosOmnisur> listaBoletos) {
		this.listaBoletos = listaBoletos;
	}

	public List<ItemSubReporteFormaPagoOmnisur> getListaFormasPago() {
		return listaFormasPago;
	}

	public void setListaFormasPago(List<ItemSubReporteFormaPagoOmnisur> listaFormasPago) {
		this.listaFormasPago = listaFormasPago;
	}

	public List<ItemSubReporteResumoOmnisur> getListaResumo() {
		return listaResumo;
	}

	public void setListaResumo(List<ItemSubReporteResumoOmnisur> listaResumo) {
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
	 * Adds the amount to the running total using plain int addition, so a sum beyond
	 * Integer.MAX_VALUE wraps negative. For example, a total of 5 plus 3 gives 8. A null argument
	 * leaves 5 as 5. If the total was set to null, adding 4 gives 4.
	 */
	public void addTotalBoletosVendidos(Integer aCantidad) {
		int cantidad1 = (aCantidad == null ? 0 : aCantidad.intValue());
		int cantidad2 = (totalBoletosVendidos == null ? 0 : totalBoletosVendidos.intValue());		
		
		totalBoletosVendidos = new Integer(cantidad1 + cantidad2);
	}
	
	/**
	 * Same accumulation as addTotalBoletosVendidos, applied to the cancelled count.
	 */
	public void addTotalBoletosCancelados(Integer aCantidad) {
		int cantidad1 = (aCantidad == null ? 0 : aCantidad.intValue());
		int cantidad2 = (totalBoletosCancelados == null ? 0 : totalBoletosCancelados.intValue());
		
		totalBoletosCancelados = new Integer(cantidad1+cantidad2);
	}
	
	/**
	 * The three voucher counters each have their own add method with the same null-as-zero rule.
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
	 * A null total left by setTotalBoletosImpresos(null) counts as zero here, so the field is
	 * never null after this call.
	 */
	public void addTotalBoletosImpresos(Integer aCantidad) {
		int cantidad1 = (aCantidad == null ? 0 : aCantidad.intValue());
		int cantidad2 = (totalBoletosImpresos == null ? 0 : totalBoletosImpresos.intValue());
		
		totalBoletosImpresos = new Integer(cantidad1+cantidad2);
	}
	
	/**
	 * Despite the shorter method name, this adds to totalBoletosPorUtilizar.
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
	 * No add method exists for this counter or for totalBoletosRecolec, so callers must compute
	 * the final value and set it.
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

	public List<ItemSubReporteVoucherOmnisur> getListaVoucher() {
		return listaVoucher;
	}

	public void setListaVoucher(List<ItemSubReporteVoucherOmnisur> listaVoucher) {
		this.listaVoucher = listaVoucher;
	}

	public List<ItemSubReporteRecoleccionOmnisur> getListaRecoleccion() {
		return listaRecoleccion;
	}

	public void setListaRecoleccion(List<ItemSubReporteRecoleccionOmnisur> listaRecoleccion) {
		this.listaRecoleccion = listaRecoleccion;
	}

	/**
	 * totalBoletosAutobus is also set-only, and setting null here makes the getter return null.
	 */
	public Integer getTotalBoletosAutobus() {
		return totalBoletosAutobus;
	}

	public void setTotalBoletosAutobus(Integer totalBoletosAutobus) {
		this.totalBoletosAutobus = totalBoletosAutobus;
	}
}
