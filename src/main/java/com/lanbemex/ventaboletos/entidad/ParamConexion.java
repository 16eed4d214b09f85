/*
 * JPA entity for one row of PARAM_CONEXION: a parameter name, a description, an integer value, an
 * active flag, the modifying user id and the modification timestamp. Unlike the sibling entities,
 * its id has no generator, so the caller must assign PARAM_CONEXION_ID before the entity is
 * persisted. Equality and hashing rest on that id alone.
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
@Table(name = "PARAM_CONEXION")
public class ParamConexion implements Serializable {

    /**
     * Stored as a timestamp, so both date and time of day survive the round trip.
     */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "PARAM_CONEXION_ID")
    private Integer paramConexionId;
    @Column(name = "DESCPARAMETRO")
    private String descparametro;
    @Column(name = "NOMBPARAMETRO")
    private String nombparametro;
    /**
     * The value column maps to Integer, so only whole numbers fit, and a NULL column reads back as
     * null.
     */
    @Column(name = "VALOR_PARAMETRO")
    private Integer valorParametro;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * Boolean wrapper with three possible states: true, false or null.
     */
    @Column(name = "ACTIVO")
    private Boolean activo;

    public ParamConexion() {
    }

    public ParamConexion(Integer paramConexionId) {
        this.paramConexionId = paramConexionId;
    }

    public Integer getParamConexionId() {
        return paramConexionId;
    }

    public void setParamConexionId(Integer paramConexionId) {
        this.paramConexionId = paramConexionId;
    }

    public String getDescparametro() {
        return descparametro;
    }

    public void setDescparametro(String descparametro) {
        this.descparametro = descparametro;
    }

    public String getNombparametro() {
        return nombparametro;
    }

    public void setNombparametro(String nombparametro) {
        this.nombparametro = nombparametro;
    }

    public Integer getValorParametro() {
        return valorParametro;
    }

    public void setValorParametro(Integer valorParametro) {
        this.valorParametro = valorParametro;
    }

    public Integer getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    public Date getFecmodif() {
        return fecmodif;
    }

    public void setFecmodif(Date fecmodif) {
        this.fecmodif = fecmodif;
    }

    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash is the id's hash alone, so id 4 gives 4 and a null id gives 0.
        hash += (paramConexionId != null ? paramConexionId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ParamConexion)) {
            return false;
        }
        ParamConexion other = (ParamConexion) object;
        // Trace: ids 4 and 4 give true, ids 4 and 9 give false, null against 4 gives false.
        if ((this.paramConexionId == null && other.paramConexionId != null) || (this.paramConexionId != null && !this.paramConexionId.equals(other.paramConexionId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For id 4 this returns "com.lanbemex.entidad.ParamConexion[ paramConexionId=4 ]".
        return "com.lanbemex.entidad.ParamConexion[ paramConexionId=" + paramConexionId + " ]";
    }

}
