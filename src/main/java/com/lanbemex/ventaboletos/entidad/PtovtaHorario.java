/*
 * Maps one PTOVTA_HORARIO row as a JPA entity for a PuntoVenta, holding inicio and fim timestamps
 * and seven weekday flags, plus an active flag, a modification time and a user id. Like the other
 * audited entities it implements Auditavel. clonar saves a shallow copy in a transient field and
 * forces its point-of-sale association to load, and getCloneObject hands that copy back. Here the
 * point-of-sale association itself is marked @NaoAuditar. Equality and hashing depend only on the
 * generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@AuditarClasse(nome="PtovtaHorario", tela="auditarClasse.PtovtaHorario")
@Entity
@SequenceGenerator(name = "PTOVTA_HORARIO_SEQ", sequenceName = "PTOVTA_HORARIO_SEQ", allocationSize = 1)
@Table(name = "PTOVTA_HORARIO")
public class PtovtaHorario implements Serializable, Auditavel<PtovtaHorario>{
	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PTOVTA_HORARIO_SEQ")
	@Column(name = "PTOVTAHORARIO_ID")
	private Integer ptovtaHorarioId;
	/**
	 * TIMESTAMP keeps both the date and the time of day. This class applies no rule linking inicio
	 * to fim.
	 */
	@Column(name = "INICIO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date inicio;
	@Column(name = "FIM")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fim;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private int usuarioId;
	@NaoAuditar
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoventaId;
	
	@Transient
	@NaoAuditar
	private PtovtaHorario ptovtaHorarioClone;
	
	/**
	 * Each weekday flag is a nullable Boolean, so a day can be true, false or null. Unboxing one
	 * of these without a null check throws NullPointerException.
	 */
	@Column(name = "INDLUNES")
	private Boolean indlunes;
	@Column(name = "INDMARTES")
	private Boolean indmartes;
	@Column(name = "INDMIERCOLES")
	private Boolean indmiercoles;
	@Column(name = "INDJUEVES")
	private Boolean indjueves;
	@Column(name = "INDVIERNES")
	private Boolean indviernes;
	@Column(name = "INDSABADO")
	private Boolean indsabado;
	@Column(name = "INDDOMINGO")
	private Boolean inddomingo;

	public PtovtaHorario() {
	}

	public PtovtaHorario(Integer ptovtaHorarioId) {
		this.ptovtaHorarioId = ptovtaHorarioId;
	}

	/**
	 * This constructor sets neither the weekday flags nor puntoventaId, so they stay null until
	 * their setters run.
	 */
	public PtovtaHorario(Integer ptovtaHorarioId, Date inicio, Date fim,
			Boolean activo, Date fecmodif, int usuarioId) {
		this.ptovtaHorarioId = ptovtaHorarioId;
		this.inicio = inicio;
		this.fim = fim;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}

	public Integer getPtovtaHorarioId() {
		return ptovtaHorarioId;
	}

	public void setPtovtaHorarioId(Integer ptovtaHorarioId) {
		this.ptovtaHorarioId = ptovtaHorarioId;
	}

	public Date getInicio() {
		return inicio;
	}

	public void setInicio(Date inicio) {
		this.inicio = inicio;
	}

	public Date getFim() {
		return fim;
	}

	public void setFim(Date fim) {
		this.fim = fim;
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

	public int getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(int usuarioId) {
		this.usuarioId = usuarioId;
	}

	public PuntoVenta getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(PuntoVenta puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public Boolean getIndlunes() {
		return indlunes;
	}

	public void setIndlunes(Boolean indlunes) {
		this.indlunes = indlunes;
	}

	public Boolean getIndmartes() {
		return indmartes;
	}

	public void setIndmartes(Boolean indmartes) {
		this.indmartes = indmartes;
	}

	public Boolean getIndmiercoles() {
		return indmiercoles;
	}

	public void setIndmiercoles(Boolean indmiercoles) {
		this.indmiercoles = indmiercoles;
	}

	public Boolean getIndjueves() {
		return indjueves;
	}

	public void setIndjueves(Boolean indjueves) {
		this.indjueves = indjueves;
	}

	public Boolean getIndviernes() {
		return indviernes;
	}

	public void setIndviernes(Boolean indviernes) {
		this.indviernes = indviernes;
	}

	public Boolean getIndsabado() {
		return indsabado;
	}

	public void setIndsabado(Boolean indsabado) {
		this.indsabado = indsabado;
	}

	public Boolean getInddomingo() {
		return inddomingo;
	}

	public void setInddomingo(Boolean inddomingo) {
		this.inddomingo = inddomingo;
	}

	public void clonar() throws CloneNotSupportedException {
		ptovtaHorarioClone = new PtovtaHorario();
		// Object.clone copies field by field, so the snapshot shares the inicio, fim and fecmodif
		// Date objects. Replacing a date through a setter leaves the snapshot with the old one,
		// but changing a shared Date in place alters both.
		ptovtaHorarioClone = (PtovtaHorario)this.clone();
		// Loads the point-of-sale association now, so reading it from the snapshot later needs no
		// lazy load.
		Hibernate.initialize(ptovtaHorarioClone.getPuntoventaId());
	}

	@Override
	public PtovtaHorario getCloneObject() throws CloneNotSupportedException{
		return ptovtaHorarioClone;
	}
	
	public String getTextoInclusaoExclusao() {
		// Produces ID [8] for id 8, and ID [null] before the id is assigned.
		return String.format("ID [%s]", this.getPtovtaHorarioId() );
	}
	
	@Override
	public int hashCode() {
		int hash = 0;
		// Integer.hashCode is the value itself, so id 8 hashes to 8 and a null id hashes to 0.
		hash += (ptovtaHorarioId != null ? ptovtaHorarioId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof PtovtaHorario)) {
			return false;
		}
		PtovtaHorario other = (PtovtaHorario) object;
		// Returns false only when the ids differ, and two null ids count as equal. The instanceof
		// test above already returns false for null or foreign objects.
		if ((this.ptovtaHorarioId == null && other.ptovtaHorarioId != null)
				|| (this.ptovtaHorarioId != null && !this.ptovtaHorarioId
						.equals(other.ptovtaHorarioId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.PtovtaHorario[ ptovtaHorarioId="
				+ ptovtaHorarioId + " ]";
	}

}
