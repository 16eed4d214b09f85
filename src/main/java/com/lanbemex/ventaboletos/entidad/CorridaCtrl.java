/*
 * JPA entity for a CORRIDA_CTRL row keyed by a caller-assigned corridaId. It holds a time of day,
 * an active flag, the last-change data, a flag for the INDPISOEXTRA column, and foreign keys to
 * Ruta, Marca, ClaseServicio and Nodo rows. Besides the two constructors, all methods are plain
 * accessors except equals, hashCode and toString; equals and hashCode look at corridaId alone, so
 * the id must be set before instances are compared or kept in hash-based collections.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CORRIDA_CTRL")
public class CorridaCtrl implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@Column(name = "CORRIDA_ID")
	private Integer corridaId;

	/**
	 * TemporalType.TIME keeps only the time of day, so any date part of the Date given is not
	 * stored.
	 */
	@Column(name = "HORARIO")
	@Temporal(TemporalType.TIME)
	private Date horario;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
	@ManyToOne
	private Ruta ruta;

	@JoinColumn(name = "MARCA_ID", referencedColumnName = "MARCA_ID")
	@ManyToOne
	private Marca marca;

	/**
	 * Mapped one-to-one through the CLASESERVICIO_ID column, while ruta and marca are many-to-one.
	 */
	@OneToOne
	@JoinColumn(name = "CLASESERVICIO_ID")
	private ClaseServicio claseServicio;

	@OneToOne
	@JoinColumn(name = "NODO_ID")
	private Nodo nodo;

	@Column(name = "INDPISOEXTRA")
	private Boolean pisoExtra;

	public CorridaCtrl() {
	}

	public Boolean getPisoExtra() {
		return pisoExtra;
	}

	public void setPisoExtra(Boolean pisoExtra) {
		this.pisoExtra = pisoExtra;
	}

	public CorridaCtrl(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Date getHorario() {
		return horario;
	}

	public void setHorario(Date horario) {
		this.horario = horario;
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

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public Nodo getNodo() {
		return nodo;
	}

	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}

	/**
	 * Uses only corridaId, matching equals. Integer.hashCode is the value itself, so id 42 hashes
	 * to 42, and a null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (corridaId != null ? corridaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof CorridaCtrl)) {
			return false;
		}
		CorridaCtrl other = (CorridaCtrl) object;
		// Returns false when only this id is null or when the ids differ. Ids 5 and 5 are equal, 5
		// and null are not, and two null ids fall through to true.
		if ((this.corridaId == null && other.corridaId != null)
				|| (this.corridaId != null && !this.corridaId.equals(other.corridaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.test.CorridaCtrl[corridaId=" + corridaId + "]";
	}

}
