/*
 * Maps rows of MOTIVO_REIMPRESION to a JPA entity that holds a description, an active flag, a
 * modification timestamp and a user id. The persistence provider fills the integer key from
 * MOTIVO_REIMPRESION_SEQ on insert. equals, hashCode and toString all work from that key alone, so
 * hashed collections of these objects stay consistent only once the key is fixed.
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
@Table(name="MOTIVO_REIMPRESION")
@SequenceGenerator(name="MOTIVO_REIMPRESION_SEQ", sequenceName="MOTIVO_REIMPRESION_SEQ", allocationSize = 1)
public class MotivoReimpresion implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator="MOTIVO_REIMPRESION_SEQ")  
    @Column(name = "MOTIVOREIMPRESION_ID")
    private Integer motivoreimpresionId;
    @Column(name = "DESCMOTIVO")
    private String descmotivo;
    @Column(name="ACTIVO")
    private Boolean activo;
    /**
     * This column is marked non-optional, so the timestamp is expected before a persist; the
     * two-argument constructor sets it together with the id.
     */
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    

    public MotivoReimpresion() {
    }

    public MotivoReimpresion(Integer motivoreimpresionId) {
        this.motivoreimpresionId = motivoreimpresionId;
    }

    public MotivoReimpresion(Integer motivoreimpresionId, Date fecmodif) {
        this.motivoreimpresionId = motivoreimpresionId;
        this.fecmodif = fecmodif;
    }

    public Integer getMotivoreimpresionId() {
        return motivoreimpresionId;
    }

    public void setMotivoreimpresionId(Integer motivoreimpresionId) {
        this.motivoreimpresionId = motivoreimpresionId;
    }

    public String getDescmotivo() {
        return descmotivo;
    }

    public void setDescmotivo(String descmotivo) {
        this.descmotivo = descmotivo;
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
        // Adds the key's hash to zero. An Integer hashes to its own value, so id 42 gives 42 and a
        // null id gives 0, which keeps equal objects on equal hashes.
        int hash = 0;
        hash += (motivoreimpresionId != null ? motivoreimpresionId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MotivoReimpresion)) {
            return false;
        }
        // Only the key is compared, so two instances with id 7 are equal even if their
        // descriptions or flags differ; the instanceof test above also returns false for null.
        MotivoReimpresion other = (MotivoReimpresion) object;
        if ((this.motivoreimpresionId == null && other.motivoreimpresionId != null) || (this.motivoreimpresionId != null && !this.motivoreimpresionId.equals(other.motivoreimpresionId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Embeds the fully qualified class name and the key, for example ending in
        // "[motivoreimpresionId=3]".
        return "com.lanbemex.ventaboletos.entidad.MotivoReimpresion[motivoreimpresionId=" + motivoreimpresionId + "]";
    }
    
}
