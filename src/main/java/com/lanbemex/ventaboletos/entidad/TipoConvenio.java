/*
 * Maps a row of the TIPO_CONVENIO table as a JPA entity with a description, an active flag, a
 * modification timestamp and a user id, plus the CuponConvenio rows that point back to it.
 * Identity rests only on the generated TIPOCONVENIO_ID. hashCode and equals both read that field
 * alone, so two instances match whenever their keys match, whatever their other values.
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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "TIPO_CONVENIO_SEQ", sequenceName = "TIPO_CONVENIO_SEQ", allocationSize = 1)
@Table(name = "TIPO_CONVENIO")
public class TipoConvenio implements Serializable {

	
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_CONVENIO_SEQ")
	@Column(name = "TIPOCONVENIO_ID")
	private Integer tipoConvenioID;
	
	@Column(name = "DESCTIPO")
	private String descTipo;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	/**
	 * TIMESTAMP keeps both the date and the time of day in the column, not just the date.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * This is the inverse side of the link. The foreign key belongs to the tipoConvenio field of
	 * CuponConvenio, so editing only this list writes nothing to the database.
	 */
	@OneToMany(mappedBy="tipoConvenio")
    private List<CuponConvenio> cuponConvenioList;

	public List<CuponConvenio> getCuponConvenioList() {
		return cuponConvenioList;
	}

	public void setCuponConvenioList(List<CuponConvenio> cuponConvenioList) {
		this.cuponConvenioList = cuponConvenioList;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public String getDescTipo() {
		return descTipo;
	}

	public void setDescTipo(String descTipo) {
		this.descTipo = descTipo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getTipoConvenioID() {
		return tipoConvenioID;
	}

	public void setTipoConvenioID(Integer tipoConvenioID) {
		this.tipoConvenioID = tipoConvenioID;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	
	@Override
	public int hashCode() {
		int hash = 0;
		// The hash is the key's own hash: an ID of 7 gives 7, and an unsaved instance with a null
		// ID gives 0.
		hash += (tipoConvenioID != null ? tipoConvenioID.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof TipoConvenio)) {
			return false;
		}
		TipoConvenio other = (TipoConvenio) object;
		// Null IDs on both sides count as equal, but a null on only one side does not.
		if ((this.tipoConvenioID == null && other.tipoConvenioID != null)
				|| (this.tipoConvenioID != null && !this.tipoConvenioID.equals(other.tipoConvenioID))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return getDescTipo();
	}
	
	

	
}
