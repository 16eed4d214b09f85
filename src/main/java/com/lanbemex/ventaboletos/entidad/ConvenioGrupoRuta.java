/*
 * Maps CONVENIO_GRUPORUTA rows as a serializable JPA entity, each row linking one Convenio to one
 * GrupoRuta with an active flag, a modification timestamp and a user id. The persistence provider
 * fills the fields from the annotations, and the accessors pass values through unchanged. Equality
 * and hashing use the generated id and the GrupoRuta, never the Convenio.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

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
 * allocationSize=1 means one sequence call per inserted row, with no block of ids cached in
 * memory.
 */
@Entity
@SequenceGenerator(name="CONVENIO_GRUPORUTA_SEQ",sequenceName="CONVENIO_GRUPORUTA_SEQ", allocationSize=1)
@Table(name = "CONVENIO_GRUPORUTA")
public class ConvenioGrupoRuta implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIO_GRUPORUTA_SEQ")
    @Column(name = "CONVENIOGRUPORUTA_ID")
    private Integer convenioGrupoRutaId;
    
    /**
     * Being a boxed Boolean, this flag may be null as well as true or false.
     */
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID")
    @ManyToOne
    private Convenio	convenio;
    
    /**
     * GRUPORUTA_ID references the GRUPORUTA_ID column of the GrupoRuta mapping. The GrupoRuta,
     * unlike the Convenio, is part of identity.
     */
    @JoinColumn(name = "GRUPORUTA_ID", referencedColumnName = "GRUPORUTA_ID")
    @ManyToOne
    private GrupoRuta grupoRuta;

	public Integer getConvenioGrupoRutaId() {
		return convenioGrupoRutaId;
	}

	public void setConvenioGrupoRutaId(Integer convenioGrupoRutaId) {
		this.convenioGrupoRutaId = convenioGrupoRutaId;
	}



	public GrupoRuta getGrupoRuta() {
		return grupoRuta;
	}

	public void setGrupoRuta(GrupoRuta grupoRuta) {
		this.grupoRuta = grupoRuta;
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

	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}

	@Override
	public int hashCode() {
		// Null id or null GrupoRuta each count as 0 in Objects.hash, so a new instance hashes
		// differently before and after its id is generated.
		return Objects.hash(convenioGrupoRutaId, grupoRuta);
	}

	/**
	 * Only an object of exactly this class can match. Ids and GrupoRuta objects are then compared
	 * with Objects.equals, so two unsaved instances sharing the same GrupoRuta are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConvenioGrupoRuta other = (ConvenioGrupoRuta) obj;
		return Objects.equals(convenioGrupoRutaId, other.convenioGrupoRutaId)
				&& Objects.equals(grupoRuta, other.grupoRuta);
	}

	@Override
	public String toString() {
		// Only the id appears in the text, so printing does not load the linked entities.
		return "com.lanbemex.ventaboletos.entidad.ConvenioRuta[convenioRutaId=" + convenioGrupoRutaId + "]";
	}
    
    
	
}
