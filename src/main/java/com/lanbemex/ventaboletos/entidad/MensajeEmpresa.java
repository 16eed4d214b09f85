/*
 * Maps one row of MENSAJE_EMPRESA, which ties a Mensaje to an Empresa and carries an active flag,
 * a modification timestamp and a user id. The mapping annotations sit on the getters, so the
 * persistence provider reads and writes state through these getter and setter pairs rather than
 * through the fields directly. Equality, hashing and the text form all rest on the generated id
 * alone.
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

/**
 * The id comes from the database sequence MENSAJE_EMPRESA_SEQ through the generator of the same
 * name; allocationSize 1 means each insert draws exactly one value, with no block of ids reserved
 * in memory.
 */
@Entity
@SequenceGenerator(name = "MENSAJE_EMPRESA_SEQ",sequenceName = "MENSAJE_EMPRESA_SEQ", allocationSize = 1)
@Table(name = "MENSAJE_EMPRESA")
public class MensajeEmpresa implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private Integer mensajeEmpresaId;
    private Mensaje mensaje;
    private Empresa empresa;
    private Boolean activo;
    private Date fecModif;
    private Integer usuarioId;

    @Id
    @Column(name = "MENSAJE_EMPRESA_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "MENSAJE_EMPRESA_SEQ")
    @Basic(optional = false)
    public Integer getMensajeEmpresaId() {
        return mensajeEmpresaId;
    }

    public void setMensajeEmpresaId(Integer mensajeEmpresaId) {
        this.mensajeEmpresaId = mensajeEmpresaId;
    }

    /**
     * Many MENSAJE_EMPRESA rows may point at the same Mensaje; the foreign key lives in this
     * table's MENSAJE_ID column, so this side owns the link.
     */
    @ManyToOne
    @JoinColumn(name = "MENSAJE_ID", referencedColumnName = "MENSAJE_ID")
    public Mensaje getMensaje() {
        return mensaje;
    }

    public void setMensaje(Mensaje mensaje) {
        this.mensaje = mensaje;
    }

    @ManyToOne
    @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Column(name = "ACTIVO")
    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

    /**
     * TIMESTAMP keeps both date and time of day when the value is stored.
     */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getFecModif() {
        return fecModif;
    }

    public void setFecModif(Date fecModif) {
        this.fecModif = fecModif;
    }

    @Column(name = "USUARIO_ID")
    public Integer getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    @Override
    public String toString() {
        // Before the id is assigned this yields the four-letter string "null"; with id 42 it
        // yields "42".
        return mensajeEmpresaId == null ? "null" : mensajeEmpresaId.toString();
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An unsaved instance hashes to 0; otherwise the result is the Integer hash, which is the
        // id value itself, so id 17 hashes to 17.
        hash += (mensajeEmpresaId != null ? mensajeEmpresaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MensajeEmpresa)) {
            return false;
        }
        MensajeEmpresa other = (MensajeEmpresa) object;
        // Returns false when only this id is null or when the ids differ; two instances that both
        // still lack an id therefore compare equal, while a null argument has already failed the
        // instanceof test.
        if ((this.mensajeEmpresaId == null && other.mensajeEmpresaId != null)
                || (this.mensajeEmpresaId != null && !this.mensajeEmpresaId
                        .equals(other.mensajeEmpresaId))) {
            return false;
        }
        return true;
    }
    
}
