/*
 * Maps one row of MENSAJE_USUARIO, recording the delivery of a Mensaje to a Usuario together with
 * when it was read, an active flag, a modification timestamp and the id of the user who last
 * changed the row. The recipient is a full Usuario association through USUARIO_ID, whereas the
 * modifying user is kept only as a plain integer in a separate column. As in the sibling entities,
 * the annotations are on the getters, and equality rests on the generated id.
 */
package com.lanbemex.ventaboletos.entidad;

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
 * Each new row takes one value from MENSAJE_USUARIO_SEQ; allocationSize 1 prevents the provider
 * from handing out ids from a cached range.
 */
@Entity
@SequenceGenerator(name = "MENSAJE_USUARIO_SEQ",sequenceName = "MENSAJE_USUARIO_SEQ", allocationSize = 1)
@Table(name = "MENSAJE_USUARIO")
public class MensajeUsuario {

    private Integer mensajeUsuarioId;
    private Mensaje mensaje;
    private Usuario usuario;
    private Date fecLeido;
    private Date fecModif;
    private Boolean activo;
    private Integer usuarioModifId;

    @Id
    @Column(name = "MENSAJE_USUARIO_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "MENSAJE_USUARIO_SEQ")
    @Basic(optional = false)
    public Integer getMensajeUsuarioId() {
        return mensajeUsuarioId;
    }

    public void setMensajeUsuarioId(Integer mensajeUsuarioId) {
        this.mensajeUsuarioId = mensajeUsuarioId;
    }

    @ManyToOne
    @JoinColumn(name = "MENSAJE_ID", referencedColumnName = "MENSAJE_ID")
    public Mensaje getMensaje() {
        return mensaje;
    }

    public void setMensaje(Mensaje mensaje) {
        this.mensaje = mensaje;
    }

    /**
     * The USUARIO_ID column here is the recipient foreign key, not the id of whoever modified the
     * row; that one is usuarioModifId.
     */
    @ManyToOne
    @JoinColumn(name = "USUARIO_ID", referencedColumnName = "USUARIO_ID")
    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Read time, kept with date and time of day; this class sets no value of its own, so it stays
     * null until a caller supplies one.
     */
    @Column(name = "FECLEIDO")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getFecLeido() {
        return fecLeido;
    }

    public void setFecLeido(Date fecLeido) {
        this.fecLeido = fecLeido;
    }

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getFecModif() {
        return fecModif;
    }

    public void setFecModif(Date fecModif) {
        this.fecModif = fecModif;
    }

    @Column(name = "ACTIVO")
    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

    /**
     * Plain integer column with no association, so no Usuario is loaded or checked through this
     * mapping.
     */
    @Column(name = "USUARIOMODIF_ID ")
    public Integer getUsuarioModifId() {
        return usuarioModifId;
    }

    public void setUsuarioModifId(Integer usuarioModifId) {
        this.usuarioModifId = usuarioModifId;
    }

    @Override
    public String toString() {
        // Shows the id, or the text "null" for an instance not yet stored.
        return mensajeUsuarioId == null ? "null" : mensajeUsuarioId.toString();
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash is 0 until an id exists, then equals the id value, e.g. 12 for id 12.
        hash += (mensajeUsuarioId != null ? mensajeUsuarioId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MensajeUsuario)) {
            return false;
        }
        MensajeUsuario other = (MensajeUsuario) object;
        // The mismatch test fails only if this id is null while the other is not, or if this id is
        // set and differs; two id-less instances are therefore treated as the same.
        if ((this.mensajeUsuarioId == null && other.mensajeUsuarioId != null)
                || (this.mensajeUsuarioId != null && !this.mensajeUsuarioId
                        .equals(other.mensajeUsuarioId))) {
            return false;
        }
        return true;
    }
    
}
