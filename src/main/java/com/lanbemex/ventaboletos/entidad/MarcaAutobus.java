package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Make (MARCA_AUTOBUS) of a bus, chosen on the bus screen.
 */
@Entity
@SequenceGenerator(name = "MARCA_AUTOBUS_SEQ", sequenceName = "MARCA_AUTOBUS_SEQ", allocationSize = 1)
@Table(name = "MARCA_AUTOBUS")
public class MarcaAutobus implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike Marca, the id is an Integer. With allocationSize 1, every insert reads the next value
	 * from MARCA_AUTOBUS_SEQ.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "MARCA_AUTOBUS_SEQ")
	@Column(name = "MARCAAUTOBUS_ID")
	private Integer marcaautobusId;

	@Column(name = "DESCMARCA")
	private String descmarca;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public MarcaAutobus() {
	}

	public Integer getMarcaautobusId() {
		return marcaautobusId;
	}

	public void setMarcaautobusId(Integer marcaautobusId) {
		this.marcaautobusId = marcaautobusId;
	}

	public String getDescmarca() {
		return descmarca;
	}

	public void setDescmarca(String descmarca) {
		this.descmarca = descmarca;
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

	/**
	 * Equality and hash use only marcaautobusId. Before saving, all unsaved makes equal one
	 * another and hash to 0. The hash changes once the id is assigned, so a hash set filled before
	 * saving no longer finds them.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (marcaautobusId != null ? marcaautobusId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof MarcaAutobus)) {
			return false;
		}
		MarcaAutobus other = (MarcaAutobus) object;
		if ((this.marcaautobusId == null && other.marcaautobusId != null) || (this.marcaautobusId != null && !this.marcaautobusId.equals(other.marcaautobusId))) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the description, null when descmarca is unset.
	 */
	@Override
	public String toString() {
		return getDescmarca();
	}
}

