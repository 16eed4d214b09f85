/*
 * Maps one row of MENSAJE_PUNTO_VENTA, linking a Mensaje to a PuntoVenta with an active flag, a
 * modification timestamp and a user id. Property access applies here too, because the id
 * annotations are on getMensajePuntoVendaId, so every mapped column is declared on a getter.
 * Identity depends only on the generated id, so an instance saved after being placed in a
 * hash-based collection ends up in a different bucket than the one it was stored under.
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
 * Ids are drawn one at a time from the sequence MENSAJE_PUNTO_VENTA_SEQ, since allocationSize is
 * 1.
 */
@Entity
@SequenceGenerator(name = "MENSAJE_PUNTO_VENTA_SEQ",sequenceName = "MENSAJE_PUNTO_VENTA_SEQ", allocationSize = 1)
@Table(name = "MENSAJE_PUNTO_VENTA")
public class MensajePuntoVenta implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private Integer mensajePuntoVendaId;
    private Mensaje mensaje;
    private PuntoVenta puntoVenda;
    private Boolean activo;
    private Date fecModif;
    private Integer usuarioId;

    @Id
    @Column(name = "MENSAJE_PUNTO_VENTA_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "MENSAJE_PUNTO_VENTA_SEQ")
    @Basic(optional = false)
    public Integer getMensajePuntoVendaId() {
        return mensajePuntoVendaId;
    }

    public void setMensajePuntoVendaId(Integer mensajePuntoVendaId) {
        this.mensajePuntoVendaId = mensajePuntoVendaId;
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
     * The foreign key column PUNTOVENTA_ID in this table references PuntoVenta's PUNTOVENTA_ID;
     * the property name puntoVenda is what queries against this entity must use.
     */
    @ManyToOne
    @JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
    public PuntoVenta getPuntoVenda() {
        return puntoVenda;
    }

    public void setPuntoVenda(PuntoVenta puntoVenda) {
        this.puntoVenda = puntoVenda;
    }

    @Column(name = "ACTIVO")
    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

    /**
     * Stored with date and time of day.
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
        // Prints the id, or the literal text "null" while the row has not been persisted.
        return mensajePuntoVendaId == null ? "null" : mensajePuntoVendaId.toString();
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Zero for a null id; otherwise the Integer's own value, so id 8 hashes to 8, which keeps
        // this consistent with equals below.
        hash += (mensajePuntoVendaId != null ? mensajePuntoVendaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MensajePuntoVenta)) {
            return false;
        }
        MensajePuntoVenta other = (MensajePuntoVenta) object;
        // Equal exactly when both ids are null or both hold the same value; for example ids 3 and
        // 3 match, 3 and null do not, and null and null do.
        if ((this.mensajePuntoVendaId == null && other.mensajePuntoVendaId != null)
                || (this.mensajePuntoVendaId != null && !this.mensajePuntoVendaId
                        .equals(other.mensajePuntoVendaId))) {
            return false;
        }
        return true;
    }
    
}
