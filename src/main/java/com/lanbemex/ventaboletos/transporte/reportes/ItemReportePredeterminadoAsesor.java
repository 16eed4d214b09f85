/*
 * A serializable data holder for one row of an advisor report. It carries the user, the company
 * description, the cut number and the shift, with totals kept at three levels: per advisor, per
 * advisor shift, and per advisor shift for each company. Each row also holds lists of ticket,
 * detailed ticket, service and ticket consumption rows, plus a cash and document breakdown at the
 * advisor and shift levels. Nothing here adds one level into another, so every total is whatever
 * its setter last stored. Logic exists only in the two list checks and in the cancellation
 * getters, which turn the stored amounts negative.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers fill instances through setters and read them back through getters. No constructor is
 * declared, so the implicit no-argument one runs the field initialisers, and every amount and
 * counter starts at zero while identity fields start null.
 */
public class ItemReportePredeterminadoAsesor implements Serializable {
	/**
	 * The UID is pinned at 1, so Java serialization accepts older serialized forms after fields
	 * are added. New fields then read as their type default, which is null rather than the zero
	 * set by the initialisers here.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The identity fields have no initialiser and are stored by setters without checks, so they
	 * stay null until set. For example, a report built without calling setTurnoId shows no shift.
	 */
	private Long usuarioId;
	private String nombreUsuario;
	private String descripcionEmpresa;
	private String numCorte;
	/**
	 * The shift id is a boxed Integer, so it can be null, unlike the counters below, which start
	 * at zero.
	 */
	private Integer turnoId;
	private String descripcionTurno;
	
	//TOTAL ASESOR
	private BigDecimal importeTotalVentaAsesor = new BigDecimal(0);
	/**
	 * The amounts are built with new BigDecimal(0), which has scale 0. An untouched total
	 * therefore prints as 0, not 0.00. It also equals a 0.00 result only under compareTo, not
	 * under equals.
	 */
	private BigDecimal importeTotalCancelacionAsesor = new BigDecimal(0);
	private BigDecimal importeTotalVentaNetaAsesor = new BigDecimal(0);
	/**
	 * The counters are boxed Integers starting at 0, but setters accept null. Code that unboxes a
	 * counter after a null was stored throws NullPointerException.
	 */
	private Integer importeCantidadVendidosAsesor = new Integer(0);
	private Integer importeCantidadCanceladosAsesor = new Integer(0);
	private Integer importeCantidadReexpedicionAsesor = new Integer(0);
	private Integer importeCantidadReimpresionAsesor = new Integer(0);
	
	//TOTAL ASESOR POR TURNO
	private BigDecimal importeTotalVentaAsesorTurno = new BigDecimal(0);
	/**
	 * The shift-level totals mirror the seven advisor-level fields one for one. Both sets are
	 * filled separately through their own setters, and nothing keeps them consistent.
	 */
	private BigDecimal importeTotalCancelacionAsesorTurno = new BigDecimal(0);
	private BigDecimal importeTotalVentaNetaAsesorTurno = new BigDecimal(0);
	private Integer importeCantidadVendidosAsesorTurno = new Integer(0);
	private Integer importeCantidadCanceladosAsesorTurno = new Integer(0);
	private Integer importeCantidadReexpedicionAsesorTurno = new Integer(0);
	private Integer importeCantidadReimpresionAsesorTurno = new Integer(0);	

	//TOTAL ASESOR X TURNOS POR CADA EMPRESA
	private BigDecimal importeTotalVentaAsesorTurnoEmpresa = new BigDecimal(0);
	/**
	 * The per-company level has only these seven totals. It has no other-charges, cash, document,
	 * deposit or change fields, unlike the advisor and shift levels.
	 */
	private BigDecimal importeTotalCancelacionAsesorTurnoEmpresa = new BigDecimal(0);
	private BigDecimal importeTotalVentaNetaAsesorTurnoEmpresa = new BigDecimal(0);
	private Integer importeCantidadVendidosAsesorTurnoEmpresa = new Integer(0);
	private Integer importeCantidadCanceladosAsesorTurnoEmpresa = new Integer(0);
	private Integer importeCantidadReexpedicionAsesorTurnoEmpresa = new Integer(0);
	private Integer importeCantidadReimpresionAsesorTurnoEmpresa = new Integer(0);	
	
    /**
     * The lists start as empty ArrayLists, so the two getHay checks work on a fresh object. Their
     * setters replace the list reference outright instead of copying into it.
     */
    private List<ItemSubReporteBoletos> listaBoletos = new ArrayList<ItemSubReporteBoletos>();
    private List<ItemSubReporteBoletosDetallado> listaBoletosDetallado = new ArrayList<ItemSubReporteBoletosDetallado>();
    private List<ItemSubReporteServicios> listaServicios = new ArrayList<ItemSubReporteServicios>();    
    
    /**
     * Ticket consumption is kept at two levels that share one element type, the advisor level and
     * the shift level. Which list a row lands in depends only on which setter or getter the caller
     * uses.
     */
    private List<ItemSubReporteConsumoBoletos> listaConsumoBoletosAsesor = new ArrayList<ItemSubReporteConsumoBoletos>();
    private List<ItemSubReporteConsumoBoletos> listaConsumoBoletosAsesorTurno = new ArrayList<ItemSubReporteConsumoBoletos>();
    
	/**
	 * The other-charges amount and count form a pair. The count field keeps its own spelling,
	 * which its getter and setter names repeat, so renaming it means changing all three.
	 */
	private BigDecimal importeTotalVentaCargoOtrosAsesor = new BigDecimal(0);
	private Integer cantidadeTotalVentaCargoOtrosAsesor = new Integer(0);
	
	private BigDecimal importeTotalVentaCargoOtrosAsesorTurno = new BigDecimal(0);
	private Integer cantidadeTotalVentaCargoOtrosAsesorTurno = new Integer(0);
	
	/**
	 * This block is the advisor-level breakdown by payment form. The four cancellation fields hold
	 * raw values, and their getters adjust the sign when read. Deposits, change and amount to
	 * deposit are stored values and are never derived from the others.
	 */
	private BigDecimal importeVentaEfectivoAsesor = new BigDecimal(0);
	private BigDecimal importeVentaDocumentoAsesor = new BigDecimal(0);
	private BigDecimal importeCancelacionEfectivoAsesor = new BigDecimal(0);
	private BigDecimal importeCancelacionDocumentoAsesor = new BigDecimal(0);
	private BigDecimal importeVentaServiciosEfectivoAsesor = new BigDecimal(0);
	private BigDecimal importeVentaServiciosDocumentoAsesor = new BigDecimal(0);
	private BigDecimal importeCancelacionServiciosEfectivoAsesor = new BigDecimal(0);
	private BigDecimal importeCancelacionServiciosDocumentoAsesor = new BigDecimal(0);
	private BigDecimal importeMorallaAsesor = new BigDecimal(0);
	private BigDecimal importeDepositosAsesor = new BigDecimal(0);
	private BigDecimal importeTotalDepositarAsesor = new BigDecimal(0);
	private BigDecimal importeTotalDocumentosAsesor = new BigDecimal(0);
	
	/**
	 * These are the shift-level copies of the payment breakdown, with the same raw storage and the
	 * same sign handling in their cancellation getters.
	 */
	private BigDecimal importeVentaEfectivoAsesorTurno = new BigDecimal(0);
	private BigDecimal importeVentaDocumentoAsesorTurno = new BigDecimal(0);
	private BigDecimal importeCancelacionEfectivoAsesorTurno = new BigDecimal(0);
	private BigDecimal importeCancelacionDocumentoAsesorTurno = new BigDecimal(0);
	private BigDecimal importeVentaServiciosEfectivoAsesorTurno = new BigDecimal(0);
	private BigDecimal importeVentaServiciosDocumentoAsesorTurno = new BigDecimal(0);
	private BigDecimal importeCancelacionServiciosEfectivoAsesorTurno = new BigDecimal(0);
	private BigDecimal importeCancelacionServiciosDocumentoAsesorTurno = new BigDecimal(0);
	private BigDecimal importeMorallaAsesorTurno = new BigDecimal(0);
	private BigDecimal importeDepositosAsesorTurno = new BigDecimal(0);
	private BigDecimal importeTotalDepositarAsesorTurno = new BigDecimal(0);
	private BigDecimal importeTotalDocumentosAsesorTurno = new BigDecimal(0);
	
	/**
	 * The cut number is a String, so any leading zeros or letters in it are kept as given.
	 */
	public String getNumCorte() {
		return numCorte;
	}

	public void setNumCorte(String numCorte) {
		this.numCorte = numCorte;
	}

	/**
	 * This is true only when both the ticket list and the service list are non-empty. With 3
	 * tickets and 0 services it returns false. It reads listaBoletos, not the detailed list, and
	 * throws NullPointerException if either list was set to null.
	 */
	public Boolean getHayBoletosYServicios() {
		return !this.listaBoletos.isEmpty() && !this.listaServicios.isEmpty();
	}
	
	/**
	 * This is the detailed-ticket version of the check above and pairs the service list with
	 * listaBoletosDetallado. A row can make this true while getHayBoletosYServicios is false, for
	 * example with detailed rows but an empty summary list.
	 */
	public Boolean getHayBoletosDetalladoYServicios() {
		return !this.listaBoletosDetallado.isEmpty() && !this.listaServicios.isEmpty();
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

	/**
	 * The getter returns the stored list itself, so a caller that adds rows to it changes this
	 * item directly.
	 */
	public List<ItemSubReporteBoletos> getListaBoletos() {
		return listaBoletos;
	}

	/**
	 * A null argument is stored as is. It then breaks getHayBoletosYServicios, which calls isEmpty
	 * on the list.
	 */
	public void setListaBoletos(List<ItemSubReporteBoletos> listaBoletos) {
		this.listaBoletos = listaBoletos;
	}

	public List<ItemSubReporteServicios> getListaServicios() {
		return listaServicios;
	}

	/**
	 * Replacing the service list affects both getHay checks, since each one tests listaServicios.
	 */
	public void setListaServicios(List<ItemSubReporteServicios> listaServicios) {
		this.listaServicios = listaServicios;
	}

	/**
	 * Shift and per-company totals are separate fields. Reading one never falls back to the other
	 * when a value is missing.
	 */
	public BigDecimal getImporteTotalVentaAsesorTurno() {
		return importeTotalVentaAsesorTurno;
	}
	
	public BigDecimal getImporteTotalVentaAsesorTurnoEmpresa() {
		return importeTotalVentaAsesorTurnoEmpresa;
	}

	public void setImporteTotalVentaAsesorTurno(BigDecimal importeTotalVentaAsesorTurno) {
		this.importeTotalVentaAsesorTurno = importeTotalVentaAsesorTurno;
	}
	
	public void setImporteTotalVentaAsesorTurnoEmpresa(BigDecimal importeTotalVentaAsesorTurnoEmpresa) {
		this.importeTotalVentaAsesorTurnoEmpresa = importeTotalVentaAsesorTurnoEmpresa;
	}

	public BigDecimal getImporteTotalCancelacionAsesorTurno() {
		return importeTotalCancelacionAsesorTurno;
	}

	public BigDecimal getImporteTotalCancelacionAsesorTurnoEmpresa() {
		return importeTotalCancelacionAsesorTurnoEmpresa;
	}
	
	public void setImporteTotalCancelacionAsesorTurno(BigDecimal importeTotalCancelacionAsesorTurno) {
		this.importeTotalCancelacionAsesorTurno = importeTotalCancelacionAsesorTurno;
	}
	
	public void setImporteTotalCancelacionAsesorTurnoEmpresa(BigDecimal importeTotalCancelacionAsesorTurnoEmpresa) {
		this.importeTotalCancelacionAsesorTurnoEmpresa = importeTotalCancelacionAsesorTurnoEmpresa;
	}

	public BigDecimal getImporteTotalVentaAsesor() {
		return importeTotalVentaAsesor;
	}

	/**
	 * The advisor sales total is stored as given. The net total does not follow it automatically,
	 * so callers must set it on their own.
	 */
	public void setImporteTotalVentaAsesor(BigDecimal importeTotalVentaAsesor) {
		this.importeTotalVentaAsesor = importeTotalVentaAsesor;
	}

	public BigDecimal getImporteTotalCancelacionAsesor() {
		return importeTotalCancelacionAsesor;
	}

	public void setImporteTotalCancelacionAsesor(BigDecimal importeTotalCancelacionAsesor) {
		this.importeTotalCancelacionAsesor = importeTotalCancelacionAsesor;
	}

	public BigDecimal getImporteTotalVentaNetaAsesorTurno() {
		return importeTotalVentaNetaAsesorTurno;
	}
	
	public BigDecimal getImporteTotalVentaNetaAsesorTurnoEmpresa() {
		return importeTotalVentaNetaAsesorTurnoEmpresa;
	}
	
	public void setImporteTotalVentaNetaAsesorTurno(BigDecimal importeTotalVentaNetaAsesorTurno) {
		this.importeTotalVentaNetaAsesorTurno = importeTotalVentaNetaAsesorTurno;
	}
	
	public void setImporteTotalVentaNetaAsesorTurnoEmpresa(BigDecimal importeTotalVentaNetaAsesorTurnoEmpresa) {
		this.importeTotalVentaNetaAsesorTurnoEmpresa = importeTotalVentaNetaAsesorTurnoEmpresa;
	}

	public BigDecimal getImporteTotalVentaNetaAsesor() {
		return importeTotalVentaNetaAsesor;
	}

	/**
	 * The net sale is a stored value rather than sales minus cancellations worked out here.
	 * Setting 500 sales and 100 cancellations leaves the net at whatever was set last, or at 0.
	 */
	public void setImporteTotalVentaNetaAsesor(BigDecimal importeTotalVentaNetaAsesor) {
		this.importeTotalVentaNetaAsesor = importeTotalVentaNetaAsesor;
	}

	public Integer getImporteCantidadVendidosAsesorTurno() {
		return importeCantidadVendidosAsesorTurno;
	}

	/**
	 * The counters take boxed values, and any Integer is accepted, including negative values or
	 * null.
	 */
	public void setImporteCantidadVendidosAsesorTurno(Integer importeCantidadVendidosAsesorTurno) {
		this.importeCantidadVendidosAsesorTurno = importeCantidadVendidosAsesorTurno;
	}

	public Integer getImporteCantidadCanceladosAsesorTurno() {
		return importeCantidadCanceladosAsesorTurno;
	}

	public void setImporteCantidadCanceladosAsesorTurno(Integer importeCantidadCanceladosAsesorTurno) {
		this.importeCantidadCanceladosAsesorTurno = importeCantidadCanceladosAsesorTurno;
	}

	public Integer getImporteCantidadReexpedicionAsesorTurno() {
		return importeCantidadReexpedicionAsesorTurno;
	}

	public void setImporteCantidadReexpedicionAsesorTurno(Integer importeCantidadReexpedicionAsesorTurno) {
		this.importeCantidadReexpedicionAsesorTurno = importeCantidadReexpedicionAsesorTurno;
	}

	public Integer getImporteCantidadReimpresionAsesorTurno() {
		return importeCantidadReimpresionAsesorTurno;
	}

	public void setImporteCantidadReimpresionAsesorTurno(Integer importeCantidadReimpresionAsesorTurno) {
		this.importeCantidadReimpresionAsesorTurno = importeCantidadReimpresionAsesorTurno;
	}

	public Integer getImporteCantidadVendidosAsesor() {
		return importeCantidadVendidosAsesor;
	}

	public void setImporteCantidadVendidosAsesor(Integer importeCantidadVendidosAsesor) {
		this.importeCantidadVendidosAsesor = importeCantidadVendidosAsesor;
	}

	public Integer getImporteCantidadCanceladosAsesor() {
		return importeCantidadCanceladosAsesor;
	}

	public void setImporteCantidadCanceladosAsesor(Integer importeCantidadCanceladosAsesor) {
		this.importeCantidadCanceladosAsesor = importeCantidadCanceladosAsesor;
	}

	public Integer getImporteCantidadReexpedicionAsesor() {
		return importeCantidadReexpedicionAsesor;
	}

	public void setImporteCantidadReexpedicionAsesor(Integer importeCantidadReexpedicionAsesor) {
		this.importeCantidadReexpedicionAsesor = importeCantidadReexpedicionAsesor;
	}

	public Integer getImporteCantidadReimpresionAsesor() {
		return importeCantidadReimpresionAsesor;
	}

	public void setImporteCantidadReimpresionAsesor(Integer importeCantidadReimpresionAsesor) {
		this.importeCantidadReimpresionAsesor = importeCantidadReimpresionAsesor;
	}

	public List<ItemSubReporteBoletosDetallado> getListaBoletosDetallado() {
		return listaBoletosDetallado;
	}

	/**
	 * The same rule holds here: a null list stored here breaks getHayBoletosDetalladoYServicios.
	 */
	public void setListaBoletosDetallado(List<ItemSubReporteBoletosDetallado> listaBoletosDetallado) {
		this.listaBoletosDetallado = listaBoletosDetallado;
	}

	public String getDescripcionTurno() {
		return descripcionTurno;
	}

	public void setDescripcionTurno(String descripcionTurno) {
		this.descripcionTurno = descripcionTurno;
	}

	public Integer getImporteCantidadVendidosAsesorTurnoEmpresa() {
		return importeCantidadVendidosAsesorTurnoEmpresa;
	}

	/**
	 * Per-company counters are set separately from the shift counters. For example, setting
	 * vendidos to 4 here leaves importeCantidadVendidosAsesorTurno unchanged.
	 */
	public void setImporteCantidadVendidosAsesorTurnoEmpresa(Integer importeCantidadVendidosAsesorTurnoEmpresa) {
		this.importeCantidadVendidosAsesorTurnoEmpresa = importeCantidadVendidosAsesorTurnoEmpresa;
	}

	public Integer getImporteCantidadCanceladosAsesorTurnoEmpresa() {
		return importeCantidadCanceladosAsesorTurnoEmpresa;
	}

	public void setImporteCantidadCanceladosAsesorTurnoEmpresa(Integer importeCantidadCanceladosAsesorTurnoEmpresa) {
		this.importeCantidadCanceladosAsesorTurnoEmpresa = importeCantidadCanceladosAsesorTurnoEmpresa;
	}

	public Integer getImporteCantidadReexpedicionAsesorTurnoEmpresa() {
		return importeCantidadReexpedicionAsesorTurnoEmpresa;
	}

	public void setImporteCantidadReexpedicionAsesorTurnoEmpresa(Integer importeCantidadReexpedicionAsesorTurnoEmpresa) {
		this.importeCantidadReexpedicionAsesorTurnoEmpresa = importeCantidadReexpedicionAsesorTurnoEmpresa;
	}

	public Integer getImporteCantidadReimpresionAsesorTurnoEmpresa() {
		return importeCantidadReimpresionAsesorTurnoEmpresa;
	}

	public void setImporteCantidadReimpresionAsesorTurnoEmpresa(Integer importeCantidadReimpresionAsesorTurnoEmpresa) {
		this.importeCantidadReimpresionAsesorTurnoEmpresa = importeCantidadReimpresionAsesorTurnoEmpresa;
	}

	/**
	 * The getter returns the live consumption list, so adding rows through it is seen by anyone
	 * holding the same reference.
	 */
	public List<ItemSubReporteConsumoBoletos> getListaConsumoBoletosAsesor() {
		return listaConsumoBoletosAsesor;
	}

	public void setListaConsumoBoletosAsesor(List<ItemSubReporteConsumoBoletos> listaConsumoBoletosAsesor) {
		this.listaConsumoBoletosAsesor = listaConsumoBoletosAsesor;
	}

	public List<ItemSubReporteConsumoBoletos> getListaConsumoBoletosAsesorTurno() {
		return listaConsumoBoletosAsesorTurno;
	}

	public void setListaConsumoBoletosAsesorTurno(List<ItemSubReporteConsumoBoletos> listaConsumoBoletosAsesorTurno) {
		this.listaConsumoBoletosAsesorTurno = listaConsumoBoletosAsesorTurno;
	}

	/**
	 * The other-charges amount comes back exactly as stored, with no null-to-zero step, unlike the
	 * cancellation getters.
	 */
	public BigDecimal getImporteTotalVentaCargoOtrosAsesor() {
		return importeTotalVentaCargoOtrosAsesor;
	}

	public void setImporteTotalVentaCargoOtrosAsesor(BigDecimal importeTotalVentaCargoOtrosAsesor) {
		this.importeTotalVentaCargoOtrosAsesor = importeTotalVentaCargoOtrosAsesor;
	}

	public Integer getCantidadeTotalVentaCargoOtrosAsesor() {
		return cantidadeTotalVentaCargoOtrosAsesor;
	}

	public void setCantidadeTotalVentaCargoOtrosAsesor(Integer cantidadeTotalVentaCargoOtrosAsesor) {
		this.cantidadeTotalVentaCargoOtrosAsesor = cantidadeTotalVentaCargoOtrosAsesor;
	}

	public BigDecimal getImporteTotalVentaCargoOtrosAsesorTurno() {
		return importeTotalVentaCargoOtrosAsesorTurno;
	}

	public void setImporteTotalVentaCargoOtrosAsesorTurno(BigDecimal importeTotalVentaCargoOtrosAsesorTurno) {
		this.importeTotalVentaCargoOtrosAsesorTurno = importeTotalVentaCargoOtrosAsesorTurno;
	}

	public Integer getCantidadeTotalVentaCargoOtrosAsesorTurno() {
		return cantidadeTotalVentaCargoOtrosAsesorTurno;
	}

	public void setCantidadeTotalVentaCargoOtrosAsesorTurno(Integer cantidadeTotalVentaCargoOtrosAsesorTurno) {
		this.cantidadeTotalVentaCargoOtrosAsesorTurno = cantidadeTotalVentaCargoOtrosAsesorTurno;
	}

	public Integer getTurnoId() {
		return turnoId;
	}

	/**
	 * The shift id is stored without checks and is not tied to descripcionTurno, so the two can
	 * disagree if set from different sources.
	 */
	public void setTurnoId(Integer turnoId) {
		this.turnoId = turnoId;
	}

	public BigDecimal getImporteVentaEfectivoAsesor() {
		return importeVentaEfectivoAsesor;
	}

	/**
	 * Cash sales are read back raw. Only the cancellation amounts in this breakdown have their
	 * sign changed on read.
	 */
	public void setImporteVentaEfectivoAsesor(BigDecimal importeVentaEfectivoAsesor) {
		this.importeVentaEfectivoAsesor = importeVentaEfectivoAsesor;
	}

	public BigDecimal getImporteVentaDocumentoAsesor() {
		return importeVentaDocumentoAsesor;
	}

	public void setImporteVentaDocumentoAsesor(BigDecimal importeVentaDocumentoAsesor) {
		this.importeVentaDocumentoAsesor = importeVentaDocumentoAsesor;
	}

	public BigDecimal getImporteCancelacionEfectivoAsesor() {
		// Cancellation amounts are always returned as zero or negative. Null reads as 0. A
		// positive value is negated exactly, so a stored 150.00 comes back as -150.00. A value
		// already zero or negative is returned as the same instance.
		return importeCancelacionEfectivoAsesor == null? new BigDecimal(0) : importeCancelacionEfectivoAsesor.doubleValue() > 0 ? importeCancelacionEfectivoAsesor.negate() : importeCancelacionEfectivoAsesor;
	}

	/**
	 * The setter keeps whatever sign it receives. Passing 150 stores 150, yet the getter returns
	 * -150, so any code that reads the field directly sees a different value from getter readers.
	 */
	public void setImporteCancelacionEfectivoAsesor(BigDecimal importeCancelacionEfectivoAsesor) {
		this.importeCancelacionEfectivoAsesor = importeCancelacionEfectivoAsesor;
	}

	public BigDecimal getImporteCancelacionDocumentoAsesor() {
		// Same sign rule as the cash cancellation: null gives 0, and a positive value such as 80
		// becomes -80. Zero or negative values are returned unchanged.
		return importeCancelacionDocumentoAsesor == null? new BigDecimal(0) : importeCancelacionDocumentoAsesor.doubleValue() > 0 ? importeCancelacionDocumentoAsesor.negate() : importeCancelacionDocumentoAsesor;
	}

	public void setImporteCancelacionDocumentoAsesor(BigDecimal importeCancelacionDocumentoAsesor) {
		this.importeCancelacionDocumentoAsesor = importeCancelacionDocumentoAsesor;
	}

	public BigDecimal getImporteVentaServiciosEfectivoAsesor() {
		return importeVentaServiciosEfectivoAsesor;
	}

	public void setImporteVentaServiciosEfectivoAsesor(BigDecimal importeVentaServiciosEfectivoAsesor) {
		this.importeVentaServiciosEfectivoAsesor = importeVentaServiciosEfectivoAsesor;
	}

	public BigDecimal getImporteVentaServiciosDocumentoAsesor() {
		return importeVentaServiciosDocumentoAsesor;
	}

	public void setImporteVentaServiciosDocumentoAsesor(BigDecimal importeVentaServiciosDocumentoAsesor) {
		this.importeVentaServiciosDocumentoAsesor = importeVentaServiciosDocumentoAsesor;
	}

	public BigDecimal getImporteCancelacionServiciosEfectivoAsesor() {
		// Service cash cancellations follow the same rule: null gives 0, a positive value is
		// negated, and zero or negative is returned as stored.
		return importeCancelacionServiciosEfectivoAsesor == null? new BigDecimal(0) : importeCancelacionServiciosEfectivoAsesor.doubleValue() > 0 ? importeCancelacionServiciosEfectivoAsesor.negate() : importeCancelacionServiciosEfectivoAsesor;
	}

	public void setImporteCancelacionServiciosEfectivoAsesor(BigDecimal importeCancelacionServiciosEfectivoAsesor) {
		this.importeCancelacionServiciosEfectivoAsesor = importeCancelacionServiciosEfectivoAsesor;
	}

	public BigDecimal getImporteCancelacionServiciosDocumentoAsesor() {
		// Service document cancellations follow the same rule. A stored 25.50 comes back as
		// -25.50.
		return importeCancelacionServiciosDocumentoAsesor == null? new BigDecimal(0) : importeCancelacionServiciosDocumentoAsesor.doubleValue() > 0 ? importeCancelacionServiciosDocumentoAsesor.negate() : importeCancelacionServiciosDocumentoAsesor;
	}

	public void setImporteCancelacionServiciosDocumentoAsesor(BigDecimal importeCancelacionServiciosDocumentoAsesor) {
		this.importeCancelacionServiciosDocumentoAsesor = importeCancelacionServiciosDocumentoAsesor;
	}

	/**
	 * The change amount is a plain stored value. Unlike the cancellation getters, a null here is
	 * returned as null.
	 */
	public BigDecimal getImporteMorallaAsesor() {
		return importeMorallaAsesor;
	}

	public void setImporteMorallaAsesor(BigDecimal importeMorallaAsesor) {
		this.importeMorallaAsesor = importeMorallaAsesor;
	}

	public BigDecimal getImporteDepositosAsesor() {
		return importeDepositosAsesor;
	}

	public void setImporteDepositosAsesor(BigDecimal importeDepositosAsesor) {
		this.importeDepositosAsesor = importeDepositosAsesor;
	}

	/**
	 * The amount to deposit is set by the caller and is never derived from the sales, cancellation
	 * or deposit fields in this class.
	 */
	public BigDecimal getImporteTotalDepositarAsesor() {
		return importeTotalDepositarAsesor;
	}

	public void setImporteTotalDepositarAsesor(BigDecimal importeTotalDepositarAsesor) {
		this.importeTotalDepositarAsesor = importeTotalDepositarAsesor;
	}

	public BigDecimal getImporteVentaEfectivoAsesorTurno() {
		return importeVentaEfectivoAsesorTurno;
	}

	public void setImporteVentaEfectivoAsesorTurno(BigDecimal importeVentaEfectivoAsesorTurno) {
		this.importeVentaEfectivoAsesorTurno = importeVentaEfectivoAsesorTurno;
	}

	public BigDecimal getImporteVentaDocumentoAsesorTurno() {
		return importeVentaDocumentoAsesorTurno;
	}

	public void setImporteVentaDocumentoAsesorTurno(BigDecimal importeVentaDocumentoAsesorTurno) {
		this.importeVentaDocumentoAsesorTurno = importeVentaDocumentoAsesorTurno;
	}

	public BigDecimal getImporteCancelacionEfectivoAsesorTurno() {
		// This shift-level cash cancellation uses the advisor-level sign rule. Null yields a fresh
		// zero, 200 yields -200, and -200 is returned as stored.
		return importeCancelacionEfectivoAsesorTurno == null? new BigDecimal(0) : importeCancelacionEfectivoAsesorTurno.doubleValue() > 0 ? importeCancelacionEfectivoAsesorTurno.negate() : importeCancelacionEfectivoAsesorTurno;
	}

	public void setImporteCancelacionEfectivoAsesorTurno(BigDecimal importeCancelacionEfectivoAsesorTurno) {
		this.importeCancelacionEfectivoAsesorTurno = importeCancelacionEfectivoAsesorTurno;
	}

	public BigDecimal getImporteCancelacionDocumentoAsesorTurno() {
		// This is the shift-level document cancellation. A stored 40 reads as -40, and a null
		// reads as 0 with scale 0.
		return importeCancelacionDocumentoAsesorTurno == null? new BigDecimal(0) : importeCancelacionDocumentoAsesorTurno.doubleValue() > 0 ? importeCancelacionDocumentoAsesorTurno.negate() : importeCancelacionDocumentoAsesorTurno;
	}

	public void setImporteCancelacionDocumentoAsesorTurno(BigDecimal importeCancelacionDocumentoAsesorTurno) {
		this.importeCancelacionDocumentoAsesorTurno = importeCancelacionDocumentoAsesorTurno;
	}

	public BigDecimal getImporteVentaServiciosEfectivoAsesorTurno() {
		return importeVentaServiciosEfectivoAsesorTurno;
	}

	public void setImporteVentaServiciosEfectivoAsesorTurno(BigDecimal importeVentaServiciosEfectivoAsesorTurno) {
		this.importeVentaServiciosEfectivoAsesorTurno = importeVentaServiciosEfectivoAsesorTurno;
	}

	public BigDecimal getImporteVentaServiciosDocumentoAsesorTurno() {
		return importeVentaServiciosDocumentoAsesorTurno;
	}

	public void setImporteVentaServiciosDocumentoAsesorTurno(BigDecimal importeVentaServiciosDocumentoAsesorTurno) {
		this.importeVentaServiciosDocumentoAsesorTurno = importeVentaServiciosDocumentoAsesorTurno;
	}

	public BigDecimal getImporteCancelacionServiciosEfectivoAsesorTurno() {
		// This is the shift-level service cash cancellation with the same handling. Each call with
		// a null field builds a new zero, so callers comparing instances by reference get no
		// match.
		return importeCancelacionServiciosEfectivoAsesorTurno == null? new BigDecimal(0) : importeCancelacionServiciosEfectivoAsesorTurno.doubleValue() > 0 ? importeCancelacionServiciosEfectivoAsesorTurno.negate() :importeCancelacionServiciosEfectivoAsesorTurno;
	}

	public void setImporteCancelacionServiciosEfectivoAsesorTurno(BigDecimal importeCancelacionServiciosEfectivoAsesorTurno) {
		this.importeCancelacionServiciosEfectivoAsesorTurno = importeCancelacionServiciosEfectivoAsesorTurno;
	}

	public BigDecimal getImporteCancelacionServiciosDocumentoAsesorTurno() {
		// This is the shift-level service document cancellation. A stored 12.75 reads as -12.75,
		// with its scale of two kept by negate.
		return importeCancelacionServiciosDocumentoAsesorTurno == null? new BigDecimal(0) : importeCancelacionServiciosDocumentoAsesorTurno.doubleValue() > 0 ? importeCancelacionServiciosDocumentoAsesorTurno.negate() : importeCancelacionServiciosDocumentoAsesorTurno;
	}

	public void setImporteCancelacionServiciosDocumentoAsesorTurno(BigDecimal importeCancelacionServiciosDocumentoAsesorTurno) {
		this.importeCancelacionServiciosDocumentoAsesorTurno = importeCancelacionServiciosDocumentoAsesorTurno;
	}

	public BigDecimal getImporteMorallaAsesorTurno() {
		return importeMorallaAsesorTurno;
	}

	public void setImporteMorallaAsesorTurno(BigDecimal importeMorallaAsesorTurno) {
		this.importeMorallaAsesorTurno = importeMorallaAsesorTurno;
	}

	public BigDecimal getImporteDepositosAsesorTurno() {
		return importeDepositosAsesorTurno;
	}

	public void setImporteDepositosAsesorTurno(BigDecimal importeDepositosAsesorTurno) {
		this.importeDepositosAsesorTurno = importeDepositosAsesorTurno;
	}

	public BigDecimal getImporteTotalDepositarAsesorTurno() {
		return importeTotalDepositarAsesorTurno;
	}

	public void setImporteTotalDepositarAsesorTurno(BigDecimal importeTotalDepositarAsesorTurno) {
		this.importeTotalDepositarAsesorTurno = importeTotalDepositarAsesorTurno;
	}

	/**
	 * The documents total is stored rather than summed from the sale and cancellation document
	 * fields, so it stays 0 until set even when those fields hold values.
	 */
	public BigDecimal getImporteTotalDocumentosAsesor() {
		return importeTotalDocumentosAsesor;
	}

	public void setImporteTotalDocumentosAsesor(BigDecimal importeTotalDocumentosAsesor) {
		this.importeTotalDocumentosAsesor = importeTotalDocumentosAsesor;
	}

	/**
	 * The shift-level documents total follows the same rule. It is independent of the shift
	 * document fields and defaults to zero.
	 */
	public BigDecimal getImporteTotalDocumentosAsesorTurno() {
		return importeTotalDocumentosAsesorTurno;
	}

	public void setImporteTotalDocumentosAsesorTurno(BigDecimal importeTotalDocumentosAsesorTurno) {
		this.importeTotalDocumentosAsesorTurno = importeTotalDocumentosAsesorTurno;
	}
}
