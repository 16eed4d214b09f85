/*
 * Maps TIPO_MOVIMENTACION rows holding an id, a description, an active flag and the last modifying
 * user and time. The mapping annotations sit on the getters, so the persistence provider reads and
 * writes state through the getter and setter pairs rather than through the fields. The id has no
 * generator, so the caller must set it before saving, through a constructor or the setter. Public
 * int constants give named codes alongside the entity.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="TIPO_MOVIMENTACION")
public class TipoMovimentacion implements Serializable {
	
	/**
	 * Named int codes. Because they are int, they autobox to Integer and can be passed straight to
	 * the id constructor or setter.
	 */
	public static final int TIPO_ADQUISICION = 1;
	public static final int TIPO_ENVIO = 2;
	public static final int TIPO_VOLVER = 3;
	public static final int TIPO_TRANSFERENCIA = 4;
	public static final int TIPO_PERDIDO = 5;
	public static final int TIPO_AJUSTE = 6;
	public static final int TIPO_MIGRACAO = 99;
	
    /**
     * Plain fields with no annotations. Under property access their mapping comes from the
     * annotated getters below.
     */
    private Integer tipomovimentacionId;
    private String desctipomovimentacion;
    private Boolean activo;
    private Date fecmodif;
    private Integer usuarioId;
    
    public TipoMovimentacion() {
    }

    /**
     * Sets only the key and leaves the description, the flag and the audit fields null.
     */
    public TipoMovimentacion(Integer tipomovimentacionId) {
        this.tipomovimentacionId = tipomovimentacionId;
    }
    
    
    public TipoMovimentacion(Integer tipomovimentacionId, String desctipomovimentacion){
    	this.tipomovimentacionId = tipomovimentacionId;
    	this.desctipomovimentacion = desctipomovimentacion;
    }

    /**
     * Fills every persistent field at once. None of the values are checked.
     */
    public TipoMovimentacion(Integer tipomovimentacionId, String desctipomovimentacion, Boolean activo,
                             Date fecmodif, Integer usuarioId) {
        this.tipomovimentacionId = tipomovimentacionId;
        this.desctipomovimentacion = desctipomovimentacion;
        this.activo = activo;
        this.fecmodif = fecmodif;
        this.usuarioId = usuarioId;
    }
    
	public String toString() {
		return desctipomovimentacion;
	}

	/**
	 * Returns the Integer id's value, so an id of 2 hashes to 2 and a null id hashes to 0.
	 */
	public int hashCode() {
		int hash = 0;
		hash += (tipomovimentacionId != null ? tipomovimentacionId.hashCode()
				: 0);
		return hash;
	}

	/**
	 * Two instances are equal when both ids are null or both hold equal values. instanceof rejects
	 * null and accepts subclasses.
	 */
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof TipoMovimentacion)) {
			return false;
		}
		TipoMovimentacion other = (TipoMovimentacion) object;
		if ((this.tipomovimentacionId == null && other.tipomovimentacionId != null)
				|| (this.tipomovimentacionId != null && !this.tipomovimentacionId
						.equals(other.tipomovimentacionId))) {
			return false;
		}
		return true;
	}

    @Id
    @Column(name = "TIPOMOVIMENTACION_ID", unique = true, nullable = false, precision = 4, scale = 0)
    public Integer getTipomovimentacionId() {
        return this.tipomovimentacionId;
    }
    
    public void setTipomovimentacionId(Integer tipomovimentacionId) {
        this.tipomovimentacionId = tipomovimentacionId;
    }
    
    @Column(name = "DESCTIPOMOVIMENTACION", length = 20)
    public String getDesctipomovimentacion() {
        return this.desctipomovimentacion;
    }
    
    public void setDesctipomovimentacion(String desctipomovimentacion) {
        this.desctipomovimentacion = desctipomovimentacion;
    }
    
    @Column(name = "ACTIVO", precision = 1, scale = 0)
    public Boolean getActivo() {
        return this.activo;
    }
    
    public void setActivo(Boolean activo) {
        this.activo = activo;
    }
    
    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "FECMODIF", length = 7)
    public Date getFecmodif() {
        return this.fecmodif;
    }
    
    public void setFecmodif(Date fecmodif) {
        this.fecmodif = fecmodif;
    }
    
    @Column(name = "USUARIO_ID", precision = 7, scale = 0)
    public Integer getUsuarioId() {
        return this.usuarioId;
    }
    
    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

}
