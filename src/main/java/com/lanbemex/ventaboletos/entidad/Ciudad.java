/*
 * Maps one row of the CIUDAD table to a JPA entity whose key is drawn from CIUDAD_SEQ, with a
 * many-to-one link to its Estado and a one-to-one link to a Plaza. Plain fields carry the name,
 * active flag, modification timestamp, user id, equivalence id, time-zone indicator and two
 * numeric codes. Identity for equals and hashCode rests only on ciudadId. toString and getUF both
 * read through the Estado link.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CIUDAD_SEQ", sequenceName = "CIUDAD_SEQ", allocationSize = 1)
@Table(name = "CIUDAD")
public class Ciudad implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1 on CIUDAD_SEQ, each new row takes exactly one sequence value, so
	 * generated ids follow the sequence one by one.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CIUDAD_SEQ")
	@Column(name = "CIUDAD_ID")
	private Integer ciudadId;
	
	@Column(name = "NOMBCIUDAD")
	private String nombciudad;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@JoinColumn(name = "ESTADO_ID", referencedColumnName = "ESTADO_ID")
	@ManyToOne
	private Estado estado;
	
	@OneToOne
	@JoinColumn(name = "PLAZA_ID")
	private Plaza plaza;
	
	@Column(name = "EQUIVALENCIA_ID")
	private String equivalenciaId;
	
	@Column(name = "INDZONAHORARIA")
	private Integer zonaHoraria;
	
	/**
	 * Inverse side: mappedBy names the Colonia property that owns the join, so editing this list
	 * alone writes nothing to the database.
	 */
	@OneToMany(mappedBy = "coloniaId")
	private List<Colonia> lsColonia;

	@Column(name = "CODMUNICIPIO")
	private Integer codmunicipio;
	
	@Column(name = "CODIBGE")
	private Integer codibge;
	
	public Ciudad() {
	}

	public Ciudad(Integer ciudadId) {
		this.ciudadId = ciudadId;
	}

	public Integer getCiudadId() {
		return ciudadId;
	}

	public void setCiudadId(Integer ciudadId) {
		this.ciudadId = ciudadId;
	}

	public String getNombciudad() {
		return nombciudad;
	}

	public void setNombciudad(String nombciudad) {
		this.nombciudad = nombciudad;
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

	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}

	public Plaza getPlaza() {
		return plaza;
	}

	public void setPlaza(Plaza plaza) {
		this.plaza = plaza;
	}

	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}	
	
	public Integer getZonaHoraria() {
		return zonaHoraria;
	}

	public void setZonaHoraria(Integer zonaHoraria) {
		this.zonaHoraria = zonaHoraria;
	}

	public Integer getCodmunicipio() {
		return codmunicipio;
	}

	public void setCodmunicipio(Integer codmunicipio) {
		this.codmunicipio = codmunicipio;
	}

	/**
	 * The hash is the id's own hash, which for an Integer is its value: id 15 gives 15 and a null
	 * id gives 0, so it agrees with equals on the id.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (ciudadId != null ? ciudadId.hashCode() : 0);
		return hash;
	}

	/**
	 * Compares ids only: ids 3 and 3 match, 3 against null fails through Integer.equals, null
	 * against 3 fails the first test, and two null ids fall through to true.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof Ciudad)) {
			return false;
		}
		Ciudad other = (Ciudad) object;
		if ((this.getCiudadId() == null && other.getCiudadId() != null)
				|| (this.getCiudadId() != null && !this.getCiudadId().equals(other.getCiudadId()))) {
			return false;
		}
		return true;
	}

	/**
	 * Builds "name, state name" and dereferences estado without a check, so the Estado link must
	 * be set before calling.
	 */
	@Override
	public String toString() {
		return getNombciudad() + ", " + getEstado().getNombestado();
	}

	public List<Colonia> getLsColonia() {
		return lsColonia;
	}

	public void setLsColonia(List<Colonia> lsColonia) {
		this.lsColonia = lsColonia;
	}

	public Integer getCodibge() {
		return codibge;
	}

	public void setCodibge(Integer codibge) {
		this.codibge = codibge;
	}
	
	/**
	 * Returns the linked state's cveestado, or an empty string when no Estado is linked, so a
	 * missing state never yields null here.
	 */
	public String getUF() {
		return estado != null ? estado.getCveestado() : "";
	}
}
