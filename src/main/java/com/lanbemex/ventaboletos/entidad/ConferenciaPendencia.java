/*
 * Maps one row of CONFERENCIA_PENDENCIA to a JPA entity with a description, an active flag, a
 * modification timestamp and a lazily loaded user. The id comes from a database sequence on
 * insert. Equality and hashing use only the id, and display uses only the description.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
 * allocationSize=1 makes the provider take one value from CONFERENCIA_PENDENCIA_SEQ for each
 * insert rather than reserving a block of values.
 */
@Entity
@Table(name = "CONFERENCIA_PENDENCIA")
@SequenceGenerator(name="CONFERENCIA_PENDENCIA_SEQ", sequenceName="CONFERENCIA_PENDENCIA_SEQ", allocationSize=1) 
public class ConferenciaPendencia implements Serializable {

	private static final long serialVersionUID = 1L;
	
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator="CONFERENCIA_PENDENCIA_SEQ")
    @Column(name = "CONFERENCIAPENDENCIA_ID")
    private Integer conferenciapendenciaId;
    @Column(name = "DESCPENDENCIA")
    private String descpendencia;
    @Column(name = "ACTIVO")
    private boolean activo;
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "FECMODIF")
    private Date fecmodif;
    
    /**
     * The user is fetched lazily: its row is read only when the association is first accessed,
     * which needs the persistence context to still be open.
     */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name ="USUARIO_ID")
    private Usuario usuario;

	public ConferenciaPendencia() {
		
	}
	
	/**
	 * Sets only the id and the description; activo stays false and every other field stays null.
	 */
	public ConferenciaPendencia(
			Integer conferenciapendenciaId, 
			String descpendencia)  {
		this();
		this.conferenciapendenciaId = conferenciapendenciaId;
		this.descpendencia = descpendencia;
	}
	
	public Integer getConferenciapendenciaId() {
		return conferenciapendenciaId;
	}
	public void setConferenciapendenciaId(Integer conferenciapendenciaId) {
		this.conferenciapendenciaId = conferenciapendenciaId;
	}
	public String getDescpendencia() {
		return descpendencia;
	}
	public void setDescpendencia(String descpendencia) {
		this.descpendencia = descpendencia;
	}
	public boolean isActivo() {
		return activo;
	}
	public void setActivo(boolean activo) {
		this.activo = activo;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	
	
	
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((conferenciapendenciaId == null) ? 0 : conferenciapendenciaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof also accepts subclasses, and the ids are read through the getters rather than
		// the fields.
		if (!(obj instanceof ConferenciaPendencia))
			return false;
		ConferenciaPendencia other = (ConferenciaPendencia) obj;
		// Two instances that both lack an id compare equal; otherwise their ids must be equal.
		if (getConferenciapendenciaId() == null) {
			if (other.getConferenciapendenciaId() != null)
				return false;
		} else if (!getConferenciapendenciaId().equals(other.getConferenciapendenciaId()))
			return false;
		return true;
	}

	/**
	 * Returns the description alone, so a null description makes toString return null rather than
	 * a string.
	 */
	@Override
	public String toString() {
		return getDescpendencia();
	}
	

}
