/*
 * Maps a row of TIPO_DOMICILIO as a JPA entity: a code, a description and an equivalence value,
 * together with an active flag, a timestamp and a user id. Its Short key comes from
 * TIPO_DOMICILIO_SEQ. equals and hashCode consider only that key. toString returns the
 * description.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name="TIPO_DOMICILIO_SEQ", sequenceName="TIPO_DOMICILIO_SEQ", allocationSize=1)
@Table(name = "TIPO_DOMICILIO")

public class TipoDomicilio implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_DOMICILIO_SEQ")
    @Column(name = "TIPODOMICILIO_ID")
    private Short tipodomicilioId;
	
    /**
     * This code sits in its own column apart from the key. Nothing in this class enforces
     * uniqueness on it.
     */
    @Column(name = "CVETIPODOMICILIO")
    private String cvetipodomicilio;
 
    @Column(name = "DESCTIPO")
    private String desctipo;
    
    /**
     * Despite its name, this is mapped as a plain String column, not as an association. No other
     * entity is loaded through it.
     */
    @Column(name = "EQUIVALENCIA_ID")
    private String equivalenciaId;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
 	/**
 	 * TIMESTAMP stores the full date and time of day.
 	 */
 	@Column(name = "FECMODIF")
 	@Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;


    public TipoDomicilio() {
    }

    /**
     * Sets only the key. Other fields stay null, yet equality and hashing work because they read
     * the key alone.
     */
    public TipoDomicilio(Short tipodomicilioId) {
        this.tipodomicilioId = tipodomicilioId;
    }

	public Short getTipodomicilioId() {
		return tipodomicilioId;
	}

	public void setTipodomicilioId(Short tipodomicilioId) {
		this.tipodomicilioId = tipodomicilioId;
	}

	public String getCvetipodomicilio() {
		return cvetipodomicilio;
	}

	public void setCvetipodomicilio(String cvetipodomicilio) {
		this.cvetipodomicilio = cvetipodomicilio;
	}

	public String getDesctipo() {
		return desctipo;
	}

	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
	}

	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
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
    public int hashCode() {
        int hash = 0;
        // Key 5 hashes to 5, since Short.hashCode returns the value. A null key hashes to 0.
        hash += (tipodomicilioId != null ? tipodomicilioId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TipoDomicilio)) {
            return false;
        }
        TipoDomicilio other = (TipoDomicilio) object;
        // Two null keys are equal; a null key and a set key are not, whichever side holds the
        // null.
        if ((this.tipodomicilioId == null && other.tipodomicilioId != null) || (this.tipodomicilioId != null && !this.tipodomicilioId.equals(other.tipodomicilioId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the raw description, which is null if none was set.
        return desctipo;
    }
}
