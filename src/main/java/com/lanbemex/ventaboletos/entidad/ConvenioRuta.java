/*
 * Maps CONVENIO_RUTA rows as a serializable JPA entity linking one Convenio to one Ruta, with an
 * active flag, a modification timestamp and a user id. The persistence provider populates the
 * fields via the annotations, and the getters and setters pass values through unchanged. Identity
 * for equals and hashCode rests on the generated id and the Ruta.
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
 * allocationSize=1 makes each insert fetch a single value from CONVENIO_RUTA_SEQ.
 */
@Entity
@SequenceGenerator(name="CONVENIO_RUTA_SEQ",sequenceName="CONVENIO_RUTA_SEQ", allocationSize=1)
@Table(name = "CONVENIO_RUTA")
public class ConvenioRuta implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIO_RUTA_SEQ")
    @Column(name = "CONVENIORUTA_ID")
    private Integer convenioRutaId;
    
    /**
     * A boxed Boolean, so it can be null, distinct from false.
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
     * RUTA_ID joins to Ruta. This link, not the Convenio, takes part in equals and hashCode.
     */
    @JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
    @ManyToOne
    private Ruta ruta;

	public Integer getConvenioRutaId() {
		return convenioRutaId;
	}

	public void setConvenioRutaId(Integer convenioRutaId) {
		this.convenioRutaId = convenioRutaId;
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

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	@Override
	public int hashCode() {
		// Nulls hash as 0, so a new instance's hash changes after the sequence assigns its id.
		return Objects.hash(convenioRutaId, ruta);
	}

	/**
	 * Matches only exactly this class, then compares the id and the Ruta with Objects.equals. For
	 * example, two unsaved rows with null ids and the same Ruta are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConvenioRuta other = (ConvenioRuta) obj;
		return Objects.equals(convenioRutaId, other.convenioRutaId) && Objects.equals(ruta, other.ruta);
	}

	@Override
	public String toString() {
		// Only the id is printed, so the links are not touched.
		return "com.lanbemex.ventaboletos.entidad.ConvenioRuta[convenioRutaId=" + convenioRutaId + "]";
	}
    
    
	
}
