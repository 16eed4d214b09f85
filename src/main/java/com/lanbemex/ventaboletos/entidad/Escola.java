/*
 * Maps one row of ESCOLA: a generated key, the school name in NOMESCOLA, a many-to-one Ciudad, an
 * active flag and audit fields. It overrides neither equals nor hashCode, so two instances are
 * equal only when they are the same object, and toString shows just the name.
 */
package com.lanbemex.ventaboletos.entidad;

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

/**
 * allocationSize 1 makes every insert take a single fresh value from ESCOLA_SEQ.
 */
@Entity
@SequenceGenerator(name = "ESCOLA_SEQ", sequenceName="ESCOLA_SEQ", allocationSize = 1)
@Table(name = "ESCOLA")
public class Escola implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ESCOLA_SEQ")
	@Basic(optional = false)
	@Column(name = "ESCOLA_ID")
	private Integer escolaId;

	@Column(name = "NOMESCOLA")
	private String nombescola;

	/**
	 * Many schools can point to one city; the CIUDAD_ID foreign key is held here and joins to
	 * Ciudad's CIUDAD_ID column.
	 */
	@JoinColumn(name = "CIUDAD_ID", referencedColumnName = "CIUDAD_ID")
	@ManyToOne
	private Ciudad ciudad;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getEscolaId() {
		return escolaId;
	}

	public void setEscolaId(Integer escolaId) {
		this.escolaId = escolaId;
	}

	public String getNombescola() {
		return nombescola;
	}

	public void setNombescola(String nombescola) {
		this.nombescola = nombescola;
	}

	public Ciudad getCiudad() {
		return ciudad;
	}

	public void setCiudad(Ciudad ciudad) {
		this.ciudad = ciudad;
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
	
	@Override
	public String toString() {
		// Returns the raw name, so an instance with no name yields null rather than a placeholder
		// string.
		return nombescola;
	}


	
	
}
