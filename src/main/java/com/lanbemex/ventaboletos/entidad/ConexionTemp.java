/*
 * Maps a row of CONEXION_TEMP as a JPA entity holding a group number, a sequence number, an active
 * flag, modification time and user id. The origin, destination and control record are kept as raw
 * id columns rather than mapped associations. The id comes from the CONEXION_SEQ generator, and
 * equals, hashCode and toString all depend on it alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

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
@Table(name = "CONEXION_TEMP")
@SequenceGenerator(name = "CONEXION_SEQ", sequenceName = "CONEXION_SEQ", allocationSize = 1)
public class ConexionTemp implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONEXION_SEQ")
    @Column(name = "CONEXION_ID")
    private Long 			conexionId;
    @Column(name = "NUMGRUPO")
    private Integer 		numgrupo;
    @Column(name = "NUMSECUENCIA")
    private Short 			numsecuencia;
    @Column(name = "ACTIVO")
    private Boolean 		activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date 			fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer 		usuarioId;
    /**
     * Origin and destination are plain numbers, so loading this row fetches no Parada, and nothing
     * here checks that the ids point to existing rows.
     */
    @Column(name = "ORIGEN_ID")
    private Integer 		origenId;
    @Column(name = "DESTINO_ID")
    private Integer 		destinoId;
    /**
     * Stored as a Long, while the origin and destination ids are Integer.
     */
    @Column(name = "CONEXIONCTRL_ID")
    private Long 			conexionctrlId;

    public ConexionTemp() {
    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public ConexionTemp(Long conexionId) {
        this.conexionId = conexionId;
    }

    public Long getConexionId() {
        return conexionId;
    }

    public void setConexionId(Long conexionId) {
        this.conexionId = conexionId;
    }

    public Integer getNumgrupo() {
        return numgrupo;
    }

    public void setNumgrupo(Integer numgrupo) {
        this.numgrupo = numgrupo;
    }

    public Short getNumsecuencia() {
        return numsecuencia;
    }

    public void setNumsecuencia(Short numsecuencia) {
        this.numsecuencia = numsecuencia;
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
        // Equals the id's hash, or 0 for a null id; for id 5L the result is 5.
        int hash = 0;
        hash += (conexionId != null ? conexionId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConexionTemp)) {
            return false;
        }
        ConexionTemp other = (ConexionTemp) object;
        // Equal when both ids are null or both hold the same Long value: 3L against 3L is true,
        // null against 3L is false.
        if ((this.conexionId == null && other.conexionId != null) || (this.conexionId != null && !this.conexionId.equals(other.conexionId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, for example conexionId=12, and no other field.
        return "com.lanbemex.entidad.ConexionTemp[ conexionId=" + conexionId + " ]";
    }

	public Long getConexionctrlId() {
		return conexionctrlId;
	}

	public void setConexionctrlId(Long conexionctrlId) {
		this.conexionctrlId = conexionctrlId;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

    
}
