/*
 * Maps one row of PTOVTA_SEGURO. The row holds a set of required Boolean flags, one-to-one links
 * to an Empresa and a PuntoVenta, and the last-change timestamp and user id. Identity rests only
 * on ptoVtaSeguroId, and equals and hashCode ignore every other field. For auditing, clonar must
 * run before getCloneObject, which otherwise returns null. The snapshot is kept in a transient
 * field, so it is never written to the table.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;

/**
 * The class is audited through Auditavel typed to itself, so getCloneObject hands back a snapshot
 * of this same type.
 */
@AuditarClasse(nome = "PtoVtaSeguro", tela = "auditarClasse.PtoVtaSeguro")
@Entity
@SequenceGenerator(name = "PTOVTA_SEGURO_SEQ", sequenceName = "PTOVTA_SEGURO_SEQ", allocationSize = 1)
@Table(name = "PTOVTA_SEGURO")
public class PtoVtaSeguro implements Serializable, Auditavel<PtoVtaSeguro> {
	
	private static final long	serialVersionUID	= 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PTOVTA_SEGURO_SEQ")
	@Column(name = "PTOVTASEGURO_ID")
	private Integer				ptoVtaSeguroId;
	
	@OneToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa				empresa;
	
	/**
	 * This and the other flag columns are marked non-optional to the provider, so callers should
	 * set every such flag before saving.
	 */
	@Basic(optional = false)
	@Column(name = "INDVENDSEGOPCIONAL")
	private Boolean				indVendeSegOpcional;
	
	@Basic(optional = false)
	@Column(name = "INDVENDSEGTABELA")
	private Boolean				indVendeSegTabela;
	
	@Basic(optional = false)
	@Column(name = "INDESTANSEGOPCIONAL")
	private Boolean				indEstanSegOpcional;
	
	@Basic(optional = false)
	@Column(name = "INDESTANSEGTABELA")
	private Boolean				indEstanSegTabela;
	
	@Basic(optional = false)
	@Column(name = "ACTIVO")
	private Boolean				activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date				fecmodif;
	
	/**
	 * The mapping keeps this as a nullable Integer, but getUsuarioId turns a null into 0.
	 */
	@Column(name = "USUARIO_ID")
	private Integer				usuarioId;
	
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@OneToOne
	private PuntoVenta			puntoventaId;
	
	@Basic(optional = false)
	@Column(name = "INDESTANTASAEMBARQUE")
	private Boolean				indEstanTasaEmbarque;
	
	@Basic(optional = false)
	@Column(name = "INDPERMISOTASAEMBARQUE")
	private Boolean				indPermisoTasaEmbarque;
	
	@Basic(optional = false)
	@Column(name = "INDPERMISOTASAEMBARQUEVTAMAN")
	private Boolean				indPermisoTasaEmbarqueVtaManual;
	
	@Basic(optional = false)
	@Column(name = "INDPERMISOTASAEMBARQVTAAGEN")
	private Boolean				indPermisoTasaEmbarqVtaAgen;
	
	@Basic(optional = false)
	@Column(name = "INDVENDESEGUROOPCEMBARCADA")
	private Boolean				indVendeSeguroOpcEmbarcada;
	
	@Basic(optional = false)
	@Column(name = "INDVENDESEGUROTABELAEMBARCADA")
	private Boolean				indVendeSeguroTabelaEmbarcada;
	
	@Basic(optional = false)
	@Column(name = "INDTAXAEMBARQUEEMBARCADA")
	private Boolean				indTaxaEmbarqueEmbarcada;
	
	@Basic(optional = false)
	@Column(name = "INDVENDASISTVIAJE")
	private Boolean				indVendeAsistenciaDeViaje;
	
	@Basic(optional = false)
	@Column(name = "INDESTANASISTVIAJE")
	private Boolean				indEstanAsistenciaDeViaje;
	
	@Transient
	@NaoAuditar
	private PtoVtaSeguro		ptoVtaSeguroClone;
	
	public PtoVtaSeguro() {}
	
	public PtoVtaSeguro(Integer ptoVtaSeguroId) {
		this.ptoVtaSeguroId = ptoVtaSeguroId;
	}
	
	public Integer getPtoVtaSeguroId() {
		return ptoVtaSeguroId;
	}
	
	public void setPtoVtaSeguroId(Integer ptoVtaSeguroId) {
		this.ptoVtaSeguroId = ptoVtaSeguroId;
	}
	
	public Empresa getEmpresa() {
		return empresa;
	}
	
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
	public Boolean getIndVendeSegOpcional() {
		return indVendeSegOpcional;
	}
	
	public void setIndVendeSegOpcional(Boolean indVendeSegOpcional) {
		this.indVendeSegOpcional = indVendeSegOpcional;
	}
	
	public Boolean getIndVendeSegTabela() {
		return indVendeSegTabela;
	}
	
	public void setIndVendeSegTabela(Boolean indVendeSegTabela) {
		this.indVendeSegTabela = indVendeSegTabela;
	}
	
	public Boolean getIndEstanSegOpcional() {
		return indEstanSegOpcional;
	}
	
	public void setIndEstanSegOpcional(Boolean indEstanSegOpcional) {
		this.indEstanSegOpcional = indEstanSegOpcional;
	}
	
	public Boolean getIndEstanSegTabela() {
		return indEstanSegTabela;
	}
	
	public void setIndEstanSegTabela(Boolean indEstanSegTabela) {
		this.indEstanSegTabela = indEstanSegTabela;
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
	
	/**
	 * Unboxes with a null guard, so a row with no USUARIO_ID reads as 0 instead of throwing a
	 * NullPointerException.
	 */
	public int getUsuarioId() {
		return usuarioId != null ? usuarioId : 0;
	}
	
	/**
	 * This setter takes a primitive, so it can never store null; a null can only come from loading
	 * a row.
	 */
	public void setUsuarioId(int usuarioId) {
		this.usuarioId = usuarioId;
	}
	
	public PuntoVenta getPuntoventaId() {
		return puntoventaId;
	}
	
	public void setPuntoventaId(PuntoVenta puntoventaId) {
		this.puntoventaId = puntoventaId;
	}
	
	@Override
	public int hashCode() {
		int hash = 0;
		// The hash is only the id's hash, which matches equals. Id 7 gives 7 and a null id gives
		// 0, so all unsaved instances share one bucket.
		hash += (ptoVtaSeguroId != null ? ptoVtaSeguroId.hashCode() : 0);
		return hash;
	}
	
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PtoVtaSeguro)) {
			return false;
		}
		PtoVtaSeguro other = (PtoVtaSeguro) object;
		// Returns false when exactly one id is null, or when both are set and differ. Ids 3 and 3,
		// or null and null, fall through to true.
		if ((this.ptoVtaSeguroId == null && other.ptoVtaSeguroId != null) || (this.ptoVtaSeguroId != null && !this.ptoVtaSeguroId.equals(other.ptoVtaSeguroId))) {
			return false;
		}
		return true;
	}
	
	@Override
	public String toString() {
		// Prints only the id, for example com.lanbemex.ventaboletos.entidad.PtoVtaSeguro[
		// ptoVtaSeguroId=7 ]. No association is touched, so nothing is loaded.
		return "com.lanbemex.ventaboletos.entidad.PtoVtaSeguro[ ptoVtaSeguroId=" + ptoVtaSeguroId + " ]";
	}
	
	public Boolean getIndEstanTasaEmbarque() {
		return indEstanTasaEmbarque;
	}
	
	public void setIndEstanTasaEmbarque(Boolean indEstanTasaEmbarque) {
		this.indEstanTasaEmbarque = indEstanTasaEmbarque;
	}
	
	public Boolean getIndPermisoTasaEmbarque() {
		return indPermisoTasaEmbarque;
	}
	
	public void setIndPermisoTasaEmbarque(Boolean indPermisoTasaEmbarque) {
		this.indPermisoTasaEmbarque = indPermisoTasaEmbarque;
	}
	
	public Boolean getIndPermisoTasaEmbarqueVtaManual() {
		return indPermisoTasaEmbarqueVtaManual;
	}
	
	public void setIndPermisoTasaEmbarqueVtaManual(Boolean indPermisoTasaEmbarqueVtaManual) {
		this.indPermisoTasaEmbarqueVtaManual = indPermisoTasaEmbarqueVtaManual;
	}
	
	/**
	 * This accessor pair is named with VtaAgencia, but the mapping is on the field, so the column
	 * stays INDPERMISOTASAEMBARQVTAAGEN.
	 */
	public Boolean getIndPermisoTasaEmbarqueVtaAgencia() {
		return indPermisoTasaEmbarqVtaAgen;
	}
	
	public void setIndPermisoTasaEmbarqueVtaAgencia(Boolean indPermisoTasaEmbarqVtaAgen) {
		this.indPermisoTasaEmbarqVtaAgen = indPermisoTasaEmbarqVtaAgen;
	}
	
	public Boolean getIndVendeSeguroOpcEmbarcada() {
		return indVendeSeguroOpcEmbarcada;
	}
	
	public void setIndVendeSeguroOpcEmbarcada(Boolean indVendeSeguroOpcEmbarcada) {
		this.indVendeSeguroOpcEmbarcada = indVendeSeguroOpcEmbarcada;
	}
	
	public Boolean getIndVendeSeguroTabelaEmbarcada() {
		return indVendeSeguroTabelaEmbarcada;
	}
	
	public void setIndVendeSeguroTabelaEmbarcada(Boolean indVendeSeguroTabelaEmbarcada) {
		this.indVendeSeguroTabelaEmbarcada = indVendeSeguroTabelaEmbarcada;
	}
	
	public Boolean getIndTaxaEmbarqueEmbarcada() {
		return indTaxaEmbarqueEmbarcada;
	}
	
	public void setIndTaxaEmbarqueEmbarcada(Boolean indTaxaEmbarqueEmbarcada) {
		this.indTaxaEmbarqueEmbarcada = indTaxaEmbarqueEmbarcada;
	}

	public Boolean getIndVendeAsistenciaDeViaje() {
		return indVendeAsistenciaDeViaje;
	}

	public void setIndVendeAsistenciaDeViaje(Boolean indVendeAsistenciaDeViaje) {
		this.indVendeAsistenciaDeViaje = indVendeAsistenciaDeViaje;
	}

	public Boolean getIndEstanAsistenciaDeViaje() {
		return indEstanAsistenciaDeViaje;
	}

	public void setIndEstanAsistenciaDeViaje(Boolean indEstanAsistenciaDeViaje) {
		this.indEstanAsistenciaDeViaje = indEstanAsistenciaDeViaje;
	}
	
	// Auditar
	
	public void clonar() throws CloneNotSupportedException {
		ptoVtaSeguroClone = new PtoVtaSeguro();
		// Object.clone, which this class does not override, copies field by field. The snapshot
		// therefore shares the same Empresa and PuntoVenta objects with the live entity, not
		// copies of them.
		ptoVtaSeguroClone = (PtoVtaSeguro) this.clone();
		
		// Forces the shared PuntoVenta reference to be loaded now, so its state is available when
		// the snapshot is compared later.
		Hibernate.initialize(ptoVtaSeguroClone.getPuntoventaId());
	}
	
	@Override
	public PtoVtaSeguro getCloneObject() throws CloneNotSupportedException {
		// Returns null until clonar has run. Each later clonar call replaces the snapshot.
		return ptoVtaSeguroClone;
	}
	
	public String getTextoInclusaoExclusao() {
		// Id 7 gives "ID [7]", and an unsaved entity gives "ID [null]".
		return String.format("ID [%s]", getPtoVtaSeguroId());
	}
	
}
