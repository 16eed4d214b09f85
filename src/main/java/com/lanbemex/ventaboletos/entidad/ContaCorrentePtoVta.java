/*
 * Maps one row of CONTA_CORRENTE_PTOVTA as a JPA entity with field access. Each row ties a sales
 * point, company, shift, user and operation type to an operation description, two dates and a set
 * of monetary totals. Identity rests only on the sequence-generated id, since equals and hashCode
 * read nothing else. An instance's hash therefore changes once the provider assigns the id at
 * persist time. Every association is lazy, which is why toString guards each dereference of a
 * related entity.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * With allocationSize = 1, each new id draws exactly one value from CONTA_CORRENTE_PTOVTA_SEQ,
 * with no block of values cached in memory.
 */
@Entity
@Table(name = "CONTA_CORRENTE_PTOVTA")
@SequenceGenerator(name = "CONTA_CORRENTE_PTOVTA_SEQ", sequenceName = "CONTA_CORRENTE_PTOVTA_SEQ", allocationSize = 1)
public class ContaCorrentePtoVta implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until persist, when the provider fills it from the sequence declared on the
	 * class; it is the sole input to equals and hashCode.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONTA_CORRENTE_PTOVTA_SEQ")
	@Column(name = "CONTACORRENTEPTOVTA_ID")
	private Long contaCorrentePtoVtaId;

	/**
	 * All five many-to-one references are lazy, so the related row is fetched on first access,
	 * which needs an open persistence context. Each foreign key sits in the column named by its
	 * JoinColumn.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PUNTOVENTA_ID")
	private PuntoVenta puntoVenta;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * TemporalType.DATE persists only the calendar date, so any time of day set here is lost after
	 * a round trip through the database.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "FECHOROPERACION")
	private Date fecHorOperacion;

	@Column(name = "DESCOPERACION")
	private String descOperacion;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TURNO_ID")
	private Turno turno;

	/**
	 * Date-only as well, like fecHorOperacion.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "FECCORTE")
	private Date fecCorte;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USUARIO_ID")
	private Usuario usuario;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TIPOOPERACIONCC_ID")
	private TipoOperacionCC tipoOperacionCC;

	/**
	 * Amounts are BigDecimal so sums keep exact decimal values. They are nullable wrappers and
	 * nothing in this class defaults them to zero, so code that adds them must handle null.
	 */
	@Column(name = "IMPORTE")
	private BigDecimal importe;

	@Column(name = "IMPORTETARIFA")
	private BigDecimal importeTotalTarifa;

	@Column(name = "IMPORTEPEDAGIO")
	private BigDecimal importeTotalPedagio;

	@Column(name = "IMPORTETAXAEMBARQUE")
	private BigDecimal importeTotalTasaAbordaje;

	@Column(name = "IMPORTESEGURO")
	private BigDecimal importeTotalSeguro;

	@Column(name = "IMPORTEINGRESO")
	private BigDecimal importeTotalIngreso;

	@Column(name = "IMPORTEEGRESO")
	private BigDecimal importeTotalEgreso;

	@Column(name = "IMPORTEDEVOLUCION")
	private BigDecimal importeTotalDevolucion;

	@Column(name = "IMPORTETROCA")
	private BigDecimal importeTotalTransferencia;

	@Column(name = "IMPORTETOTALEFECTIVO")
	private BigDecimal importeTotalEfectivo;
	
	/**
	 * A Boolean wrapper, so a NULL column maps to null rather than false.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	private Date fecmodif;

	@Column(name = "USUARIOMODIF_ID")
	private Integer usuarioModifId;
	
	@Column(name = "TOTALVENTA_SEGOPCIONAL")
	private BigDecimal totalVentaSegOpcional;
	
	@Column(name = "TOTALCANC_SEGOPCIONAL")
	private BigDecimal totalCancSegOpcional;
	
	/**
	 * Held as a raw id rather than a mapped association, so the related row is never loaded
	 * through this entity.
	 */
	@Column(name = "FECHAMENTOCNTCORRENTE_ID")
	private Long fechamentocntcorrenteId;
	
	@Column(name = "IND_COMISSAO")
	private Boolean indComissao;
	
	/**
	 * Debit and credit totals are independent columns; nothing in this class derives one from the
	 * other or from importe.
	 */
	@Column(name = "IMPORTETOTALDEBITO")
	private BigDecimal importetotalDebito;
	
	@Column(name = "IMPORTETOTALCREDITO")
	private BigDecimal importetotalCredito;

	/**
	 * The persistence provider needs this constructor to instantiate the entity before it fills
	 * the fields.
	 */
	public ContaCorrentePtoVta() {
	}

	/**
	 * Sets only the key and leaves every other field null. Such an instance works for equals and
	 * hashCode, but toString hits a null puntoVenta and falls back to the default form.
	 */
	public ContaCorrentePtoVta(Long contaCorrentePtoVtaId) {
		this();
		this.contaCorrentePtoVtaId = contaCorrentePtoVtaId;
	}

	public Long getContaCorrentePtoVtaId() {
		return contaCorrentePtoVtaId;
	}

	public void setContaCorrentePtoVtaId(Long contaCorrentePtoVtaId) {
		this.contaCorrentePtoVtaId = contaCorrentePtoVtaId;
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Date getFecHorOperacion() {
		return fecHorOperacion;
	}

	public void setFecHorOperacion(Date fecHorOperacion) {
		this.fecHorOperacion = fecHorOperacion;
	}

	public String getDescOperacion() {
		return descOperacion;
	}

	public void setDescOperacion(String descOperacion) {
		this.descOperacion = descOperacion;
	}

	public Turno getTurno() {
		return turno;
	}

	public void setTurno(Turno turno) {
		this.turno = turno;
	}

	public Date getFecCorte() {
		return fecCorte;
	}

	public void setFecCorte(Date fecCorte) {
		this.fecCorte = fecCorte;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public TipoOperacionCC getTipoOperacionCC() {
		return tipoOperacionCC;
	}

	public void setTipoOperacionCC(TipoOperacionCC tipoOperacionCC) {
		this.tipoOperacionCC = tipoOperacionCC;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioModifId() {
		return usuarioModifId;
	}

	public void setUsuarioModifId(Integer usuarioModifId) {
		this.usuarioModifId = usuarioModifId;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public BigDecimal getImporteTotalTarifa() {
		return importeTotalTarifa;
	}

	public void setImporteTotalTarifa(BigDecimal importeTotalTarifa) {
		this.importeTotalTarifa = importeTotalTarifa;
	}

	public BigDecimal getImporteTotalPedagio() {
		return importeTotalPedagio;
	}

	public void setImporteTotalPedagio(BigDecimal importeTotalPedagio) {
		this.importeTotalPedagio = importeTotalPedagio;
	}

	public BigDecimal getImporteTotalTasaAbordaje() {
		return importeTotalTasaAbordaje;
	}

	public void setImporteTotalTasaAbordaje(BigDecimal importeTotalTasaAbordaje) {
		this.importeTotalTasaAbordaje = importeTotalTasaAbordaje;
	}

	public BigDecimal getImporteTotalSeguro() {
		return importeTotalSeguro;
	}

	public void setImporteTotalSeguro(BigDecimal importeTotalSeguro) {
		this.importeTotalSeguro = importeTotalSeguro;
	}

	public BigDecimal getImporteTotalIngreso() {
		return importeTotalIngreso;
	}

	public void setImporteTotalIngreso(BigDecimal importeTotalIngreso) {
		this.importeTotalIngreso = importeTotalIngreso;
	}

	public BigDecimal getImporteTotalEgreso() {
		return importeTotalEgreso;
	}

	public void setImporteTotalEgreso(BigDecimal importeTotalEgreso) {
		this.importeTotalEgreso = importeTotalEgreso;
	}

	public BigDecimal getImporteTotalDevolucion() {
		return importeTotalDevolucion;
	}

	public void setImporteTotalDevolucion(BigDecimal importeTotalDevolucion) {
		this.importeTotalDevolucion = importeTotalDevolucion;
	}

	public BigDecimal getImporteTotalTransferencia() {
		return importeTotalTransferencia;
	}

	public void setImporteTotalTransferencia(BigDecimal importeTotalTransferencia) {
		this.importeTotalTransferencia = importeTotalTransferencia;
	}

	@Override
	public int hashCode() {
		// Example: a null id gives 31 * 1 + 0 = 31, and id 5 gives 31 + Long.hashCode(5) = 36.
		// This matches equals, which also compares only the id.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((contaCorrentePtoVtaId == null) ? 0 : contaCorrentePtoVtaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContaCorrentePtoVta other = (ContaCorrentePtoVta) obj;
		if (contaCorrentePtoVtaId == null) {
			if (other.contaCorrentePtoVtaId != null)
				return false;
		} else if (!contaCorrentePtoVtaId.equals(other.contaCorrentePtoVtaId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Each related entity is dereferenced to print its id. If any of them is null, or reading
		// its id throws, the Throwable is caught and Object's form is returned instead: the class
		// name, then '@', then the hex of the id-based hashCode.
		try {
			return "ContaCorrentePtoVta [contaCorrentePtoVtaId=" + contaCorrentePtoVtaId + ", puntoVenta="
					+ puntoVenta.getPuntoventaId() + ", empresa=" + empresa.getEmpresaId() + ", fecHorOperacion="
					+ fecHorOperacion + ", descOperacion=" + descOperacion + ", turno=" + turno.getTurnoId()
					+ ", fecCorte=" + fecCorte + ", usuario=" + usuario.getUsuarioId() + ", tipoOperacionCC="
					+ tipoOperacionCC.getTipoOperacionCCId() + ", importe=" + importe + ", importeTotalTarifa="
					+ importeTotalTarifa + ", importeTotalPedagio=" + importeTotalPedagio + ", importeTotalTasaAbordaje="
					+ importeTotalTasaAbordaje + ", importeTotalSeguro=" + importeTotalSeguro + ", importeTotalIngreso="
					+ importeTotalIngreso + ", importeTotalEgreso=" + importeTotalEgreso + ", importeTotalDevolucion="
					+ importeTotalDevolucion + ", importeTotalTransferencia=" + importeTotalTransferencia
					+ ", activo=" + activo + ", fecmodif=" + fecmodif + ", usuarioModifId=" + usuarioModifId + "]";
		} catch (Throwable e) {
			return super.toString();
		}
	}

	public BigDecimal getTotalVentaSegOpcional() {
		return totalVentaSegOpcional;
	}

	public void setTotalVentaSegOpcional(BigDecimal totalVentaSegOpcional) {
		this.totalVentaSegOpcional = totalVentaSegOpcional;
	}

	public BigDecimal getTotalCancSegOpcional() {
		return totalCancSegOpcional;
	}

	public void setTotalCancSegOpcional(BigDecimal totalCancSegOpcional) {
		this.totalCancSegOpcional = totalCancSegOpcional;
	}

	public BigDecimal getImporteTotalEfectivo() {
		return importeTotalEfectivo;
	}

	public void setImporteTotalEfectivo(BigDecimal importeTotalEfectivo) {
		this.importeTotalEfectivo = importeTotalEfectivo;
	}

	public Long getFechamentocntcorrenteId() {
		return fechamentocntcorrenteId;
	}

	public void setFechamentocntcorrenteId(Long fechamentocntcorrenteId) {
		this.fechamentocntcorrenteId = fechamentocntcorrenteId;
	}

	public Boolean getIndComissao() {
		return indComissao;
	}

	public void setIndComissao(Boolean indComissao) {
		this.indComissao = indComissao;
	}

	public BigDecimal getImportetotalDebito() {
		return importetotalDebito;
	}

	public void setImportetotalDebito(BigDecimal importetotalDebito) {
		this.importetotalDebito = importetotalDebito;
	}

	public BigDecimal getImportetotalCredito() {
		return importetotalCredito;
	}

	public void setImportetotalCredito(BigDecimal importetotalCredito) {
		this.importetotalCredito = importetotalCredito;
	}

}
