/*
 * JPA entity for a CUPON_CONVENIO row: an integer folio range tied to one TipoConvenio, plus an
 * active flag and audit fields. equals and hashCode rely only on the generated id. toString shows
 * the linked type's description, so the type must be set before the object is printed or rendered
 * as text.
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

@Entity
@SequenceGenerator(name = "CUPON_CONVENIO_SEQ", sequenceName = "CUPON_CONVENIO_SEQ", allocationSize = 1)
@Table(name = "CUPON_CONVENIO")
public class CuponConvenio implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Integer id taken from CUPON_CONVENIO_SEQ one value at a time because allocationSize is 1;
	 * null before persist.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CUPON_CONVENIO_SEQ")	
	@Column(name = "CUPONCONVENIO_ID")
	private Integer cuponConvenioID;
	
	/**
	 * The start and end folios are stored as given, and the entity does not relate the two values
	 * to each other.
	 */
	@Column(name = "NUMFOLIOINICIO")
	private Integer folioInicio;
	
	@Column(name = "NUMFOLIOFINAL")
	private Integer folioFinal;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * This many-to-one link is the source of the text that toString returns.
	 */
	@JoinColumn(name = "TIPOCONVENIO_ID", referencedColumnName = "TIPOCONVENIO_ID")
	@ManyToOne
	private TipoConvenio tipoConvenio;

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Integer getCuponConvenioID() {
		return cuponConvenioID;
	}

	public void setCuponConvenioID(Integer cuponConvenioID) {
		this.cuponConvenioID = cuponConvenioID;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getFolioFinal() {
		return folioFinal;
	}

	public void setFolioFinal(Integer folioFinal) {
		this.folioFinal = folioFinal;
	}

	public Integer getFolioInicio() {
		return folioInicio;
	}

	public void setFolioInicio(Integer folioInicio) {
		this.folioInicio = folioInicio;
	}

	public TipoConvenio getTipoConvenio() {
		return tipoConvenio;
	}

	public void setTipoConvenio(TipoConvenio tipoConvenio) {
		this.tipoConvenio = tipoConvenio;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	@Override
    public int hashCode() {
        // The hash is the id's hash, or 0 while the id is null, so an instance added to a
        // hash-based set before it is saved must be re-added once persist assigns its id.
        int hash = 0;
        hash += (cuponConvenioID != null ? cuponConvenioID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {        
        if (!(object instanceof CuponConvenio)) {
            return false;
        }
        CuponConvenio other = (CuponConvenio) object;
        // Returns false when exactly one id is null or when the two ids differ. Two unsaved
        // instances, with both ids null, therefore compare equal.
        if ((this.cuponConvenioID == null && other.cuponConvenioID != null) || (this.cuponConvenioID != null && !this.cuponConvenioID.equals(other.cuponConvenioID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
    	// Dereferences tipoConvenio directly, so it must be non-null here; the result is whatever
    	// getDescTipo returns.
    	return this.getTipoConvenio().getDescTipo();
    }
	
}
