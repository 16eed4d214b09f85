/*
 * Maps table ROL_OPERATIVO to a JPA entity with a description, a time value, an active flag and
 * audit fields, plus a one-to-many view of EsquemaCorrida and a many-to-one link to
 * DiagramaAutobus. For the Auditavel interface, clonar stores a snapshot of the current state in a
 * transient field and getCloneObject returns that snapshot, so clonar must run first. Equality
 * uses only the id, and toString returns the description.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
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

@Entity
@SequenceGenerator(name = "ROL_OPERATIVO_SEQ", sequenceName = "ROL_OPERATIVO_SEQ", allocationSize = 1)
@Table(name = "ROL_OPERATIVO")
public class RolOperativo implements Serializable, Auditavel<RolOperativo>{
    
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ROL_OPERATIVO_SEQ")
	@Column(name = "ROLOPERATIVO_ID")
	private Integer roloperativoId;
	@Column(name = "DESCROLOPERATIVO")
	private String descroloperativo;
	/**
	 * Mapped as TIMESTAMP, so both the date and the time parts are persisted and read back.
	 */
	@Column(name = "TIEMPOPREVIO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date tiempoprevio;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	/**
	 * Inverse side owned by EsquemaCorrida's rolOperativo field; edits to this list alone do not
	 * change the database link.
	 */
	@OneToMany(mappedBy = "rolOperativo")
	private List<EsquemaCorrida> esquemaCorridaList;
	@JoinColumn(name = "DIAGRAMAAUTOBUS_ID", referencedColumnName = "DIAGRAMAAUTOBUS_ID")
	@ManyToOne
	private DiagramaAutobus diagramaAutobus;
	
	/**
	 * Transient, so the snapshot is never persisted; it also carries the auditing library's
	 * NaoAuditar marker.
	 */
	@Transient
	@NaoAuditar
	private RolOperativo rolOperativoClone;

	public RolOperativo() {
	}

	/**
	 * Id-only constructor. Because equals compares ids alone, the result equals a loaded entity
	 * with the same id.
	 */
	public RolOperativo(Integer roloperativoId) {
		this.roloperativoId = roloperativoId;
	}

	public Integer getRoloperativoId() {
		return roloperativoId;
	}

	public void setRoloperativoId(Integer roloperativoId) {
		this.roloperativoId = roloperativoId;
	}

	public String getDescroloperativo() {
		return descroloperativo;
	}

	public void setDescroloperativo(String descroloperativo) {
		this.descroloperativo = descroloperativo;
	}

	public Date getTiempoprevio() {
		return tiempoprevio;
	}

	public void setTiempoprevio(Date tiempoprevio) {
		this.tiempoprevio = tiempoprevio;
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

	public List<EsquemaCorrida> getEsquemaCorridaList() {
		return esquemaCorridaList;
	}

	public void setEsquemaCorridaList(List<EsquemaCorrida> esquemaCorridaList) {
		this.esquemaCorridaList = esquemaCorridaList;
	}
	
	public DiagramaAutobus getDiagramaAutobus() {
		return diagramaAutobus;
	}

	public void setDiagramaAutobus(DiagramaAutobus diagramaAutobus) {
		this.diagramaAutobus = diagramaAutobus;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		hash += (roloperativoId != null ? roloperativoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not
		// set
		if (!(object instanceof RolOperativo)) {
			return false;
		}
		RolOperativo other = (RolOperativo) object;
		// Compares ids through the getters: it fails when exactly one id is null or the two
		// differ, so two id-less instances compare equal.
		if ((this.getRoloperativoId() == null && other.getRoloperativoId() != null)
				|| (this.getRoloperativoId() != null
						&& !this.getRoloperativoId().equals(other.getRoloperativoId()))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return this.getDescroloperativo();
	}
	
	/**
	 * Replaces any earlier snapshot and throws CloneNotSupportedException if the clone call is
	 * refused. Object.clone copies fields one level deep, so the snapshot shares the
	 * esquemaCorridaList and diagramaAutobus references with this entity, and later changes inside
	 * them show in both.
	 */
	public void clonar() throws CloneNotSupportedException {
		rolOperativoClone = new RolOperativo();
		rolOperativoClone = (RolOperativo) this.clone();
	}

	@Override
	public RolOperativo getCloneObject() throws CloneNotSupportedException {
		// Returns null until clonar has been called.
		return rolOperativoClone;
	}

	public String getTextoInclusaoExclusao() {
		// For id 15 the text is ID [15], and an unsaved entity gives ID [null].
		return String.format("ID [%s]", this.getRoloperativoId());
	}
}
