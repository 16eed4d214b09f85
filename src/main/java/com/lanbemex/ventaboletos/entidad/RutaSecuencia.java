/*
 * Maps one row of RUTA_SECUENCIA, which places a Tramo at position numsecuencia within a Ruta and
 * owns the RutaCaseta rows that point back to it through RUTASECUENCIA_ID. The static clone builds
 * a detached copy that shares the same Ruta and Tramo but gets newly built, active RutaCaseta
 * rows. The instance method clonar instead keeps a shallow Object.clone snapshot, which
 * getCloneObject hands back. tieneOrigen and tieneDestino test the Tramo's end stops by id, and
 * equality and hash code rest only on rutasecuenciaId.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@AuditarClasse(nome = "RutaSecuencia", tela = "auditarClasse.RutaSecuencia")
@Entity
@SequenceGenerator(name="RUTA_SECUENCIA_SEQ", sequenceName="RUTA_SECUENCIA_SEQ", allocationSize=1)
@Table(name = "RUTA_SECUENCIA")
public class RutaSecuencia implements Serializable, Cloneable,
		Auditavel<RutaSecuencia> {

	private static final long serialVersionUID = 1L;
	/**
	 * Filled from sequence RUTA_SECUENCIA_SEQ; allocationSize 1 means one sequence value is drawn
	 * for each inserted row.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="RUTA_SECUENCIA_SEQ")
	@Column(name = "RUTASECUENCIA_ID")
	private Integer rutasecuenciaId;
	@Column(name = "NUMSECUENCIA")
	private Short numsecuencia;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@JoinColumn(name = "TRAMO_ID", referencedColumnName = "TRAMO_ID")
	@ManyToOne
	private Tramo tramo;
	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
	@ManyToOne
	private Ruta ruta;
	@Column(name = "KMORIGINAL")
	private BigDecimal kmOriginal;

	/**
	 * Cascade ALL with the join column on the RutaCaseta table, so saving or deleting this
	 * sequence carries over to every case in the list. The field has no initializer, so the list
	 * stays null until it is set or loaded.
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "RUTASECUENCIA_ID")
	private List<RutaCaseta> lsRutaCase;
	@Column(name = "CANTKMENTRADASAIDA")
	private BigDecimal cantKmEntradaSaida;
	/**
	 * Transient, so it is never written to the table; it holds the snapshot taken by clonar.
	 */
	@Transient
	@NaoAuditar
	private RutaSecuencia rutaSecuenciaClone;

	/**
	 * Only this constructor starts kmOriginal at zero; the id constructor leaves it null.
	 */
	public RutaSecuencia() {
		this.kmOriginal = BigDecimal.ZERO;
	}

	/**
	 * Copies every column value, including the id, and shares the same Ruta and Tramo objects, so
	 * the copy is equal to other. The case list of other must not be null, or the loop throws
	 * NullPointerException.
	 */
	public static RutaSecuencia clone(RutaSecuencia other) {

		List<RutaCaseta> rutasCaseta = new ArrayList<RutaCaseta>();
		RutaSecuencia rsnew = new RutaSecuencia();
		rsnew.setActivo(other.activo);
		rsnew.setFecmodif(other.fecmodif);
		rsnew.setNumsecuencia(other.numsecuencia);
		rsnew.setRuta(other.ruta);
		rsnew.setRutasecuenciaId(other.rutasecuenciaId);
		rsnew.setTramo(other.tramo);
		rsnew.setUsuarioId(other.usuarioId);
		rsnew.setCantKmEntradaSaida(other.cantKmEntradaSaida);
		rsnew.setKmOriginal(other.kmOriginal);

		// Each case, active or not, becomes a new RutaCaseta linked to the copy, with the same
		// CasetaPeaje, marked active, stamped with the current time and owned by other's user. No
		// id is set on it here. For example, two source cases, one of them inactive, give two
		// active copies.
		for (RutaCaseta rc : other.getLsRutaCase()) {
			RutaCaseta rutaCaseta = new RutaCaseta();
			rutaCaseta.setRutaSecuencia(rsnew);
			rutaCaseta.setCasetaPeaje(rc.getCasetaPeaje());
			rutaCaseta.setActivo(Boolean.TRUE);
			rutaCaseta.setFecmodif(new Date());
			rutaCaseta.setUsuarioId(other.usuarioId);
			rutasCaseta.add(rutaCaseta);
		}

		rsnew.setLsRutaCase(rutasCaseta);

		return rsnew;

	}

	/**
	 * Needs tramo, its origin stop and that stop's id to be non-null, or the chained calls throw
	 * NullPointerException.
	 */
	public boolean tieneOrigen(Integer origenId) {
		return tramo.getOrigem().getParadaId().equals(origenId);
	}

	/**
	 * Same rule as tieneOrigen, applied to the Tramo's destination stop.
	 */
	public boolean tieneDestino(Integer destinoId) {
		return tramo.getDestino().getParadaId().equals(destinoId);
	}

	public RutaSecuencia(Integer rutasecuenciaId) {
		this.rutasecuenciaId = rutasecuenciaId;
	}

	public Integer getRutasecuenciaId() {
		return rutasecuenciaId;
	}

	public void setRutasecuenciaId(Integer rutasecuenciaId) {
		this.rutasecuenciaId = rutasecuenciaId;
	}

	public Short getNumsecuencia() {
		return numsecuencia;
	}

	public void setNumsecuencia(Short numsecuencia) {
		this.numsecuencia = numsecuencia;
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

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Tramo getTramo() {
		return tramo;
	}

	public void setTramo(Tramo tramo) {
		this.tramo = tramo;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	public List<RutaCaseta> getLsRutaCase() {
		return lsRutaCase;
	}

	public void setLsRutaCase(List<RutaCaseta> lsRutaCase) {
		this.lsRutaCase = lsRutaCase;
	}

	public BigDecimal getCantKmEntradaSaida() {
		return cantKmEntradaSaida;
	}

	public void setCantKmEntradaSaida(BigDecimal cantKmEntradaSaida) {
		this.cantKmEntradaSaida = cantKmEntradaSaida;
	}
	
	public BigDecimal getKmOriginal() {
		return kmOriginal;
	}

	public void setKmOriginal(BigDecimal kmOriginal) {
		this.kmOriginal = kmOriginal;
	}

	/**
	 * The hash is the id's hash, or 0 when the id is unset, which keeps it consistent with equals.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (rutasecuenciaId != null ? rutasecuenciaId.hashCode() : 0);
		return hash;
	}

	/**
	 * Compares only rutasecuenciaId, so a copy made by clone(other) is equal to other even though
	 * its case list holds different objects.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof RutaSecuencia)) {
			return false;
		}
		RutaSecuencia other = (RutaSecuencia) object;
		if ((this.rutasecuenciaId == null && other.rutasecuenciaId != null)
				|| (this.rutasecuenciaId != null && !this.rutasecuenciaId
						.equals(other.rutasecuenciaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.RutaSecuencia[rutasecuenciaId="
				+ rutasecuenciaId + "]";
	}

	/**
	 * Object.clone gives a shallow field copy, so the snapshot shares the case list and related
	 * entities with this instance. Call it before changing fields so that getCloneObject returns
	 * the earlier values.
	 */
	public void clonar() throws CloneNotSupportedException {
		rutaSecuenciaClone = new RutaSecuencia();
		rutaSecuenciaClone = (RutaSecuencia) clone();
		Hibernate.initialize(rutaSecuenciaClone.getRutasecuenciaId());
	}

	/**
	 * Returns null until clonar has run.
	 */
	@Override
	public RutaSecuencia getCloneObject() throws CloneNotSupportedException {
		return rutaSecuenciaClone;
	}

	/**
	 * Uses numsecuencia, not the id: numsecuencia 3 gives "ID [3]", and a null value gives "ID
	 * [null]".
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", this.getNumsecuencia());
	}

}
