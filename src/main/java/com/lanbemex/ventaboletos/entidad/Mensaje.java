/*
 * Maps a row of MENSAJE: a text with a start and end date, a type flag, an active flag and the
 * time and user of the last change, plus three one-to-many lists of links to companies, points of
 * sale and users. The link entities hold the foreign key, since each list is mapped by their
 * mensaje field. A link is therefore stored against a message only when that field is set on it,
 * and the cascade then carries every operation from the message to the links in the lists.
 * Equality, hash and text form all come from mensajeId alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Where;

/**
 * A message shown to the users of the companies and points of sale it is linked to, between its
 * start and end dates. The links are saved together with the message.
 */
@Entity
@SequenceGenerator(name = "MENSAJE_SEQ", sequenceName = "MENSAJE_SEQ", allocationSize = 1)
@Table(name = "MENSAJE")
public class Mensaje implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Left null on a new message until persisting fills it from MENSAJE_SEQ. Because
     * allocationSize is 1, each insert takes exactly one sequence value.
     */
    private Integer mensajeId;
    private String descripcion;
    /**
     * fecIni and fecFin are stored as DATE, since their getters carry TemporalType.DATE, so any
     * time of day set here is lost on save. fecModif is TIMESTAMP and keeps the full time.
     */
    private Date fecIni;
    private Date fecFin;
    private Boolean indTipo;
    private Boolean activo;
    private Date fecModif;
    private Integer usuarioId;
    private List<MensajeEmpresa> mensajesEmpresa;
    private List<MensajePuntoVenta> mensajesPuntoVenda;
    private List<MensajeUsuario> mensajesUsuario;

    /**
     * Property access, as in the link entities: the mapping is read from the getters.
     */
    @Id
    @Column(name = "MENSAJE_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "MENSAJE_SEQ")
    @Basic(optional = false)
    public Integer getMensajeId() {
        return mensajeId;
    }

    public void setMensajeId(Integer mensajeId) {
        this.mensajeId = mensajeId;
    }

    @Column(name = "DESCRIPCION")
    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Column(name = "FECINI")
    @Temporal(TemporalType.DATE)
    public Date getFecIni() {
        return fecIni;
    }

    public void setFecIni(Date fecIni) {
        this.fecIni = fecIni;
    }

    @Column(name = "FECFIN")
    @Temporal(TemporalType.DATE)
    public Date getFecFin() {
        return fecFin;
    }

    public void setFecFin(Date fecFin) {
        this.fecFin = fecFin;
    }

    @Column(name = "INDTIPO")
    public Boolean getIndTipo() {
        return indTipo;
    }

    public void setIndTipo(Boolean indTipo) {
        this.indTipo = indTipo;
    }

    @Column(name = "ACTIVO")
    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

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

    /**
     * Only active links are loaded; a link removed on the screen is saved inactive and drops out.
     */
    @OneToMany(mappedBy = "mensaje", cascade = CascadeType.ALL)
    @Where(clause = "activo=1")
    public List<MensajeEmpresa> getMensajesEmpresa() {
        return mensajesEmpresa;
    }

    public void setMensajesEmpresa(List<MensajeEmpresa> mensajesEmpresa) {
        this.mensajesEmpresa = mensajesEmpresa;
    }

    /**
     * Hibernate adds the activo=1 filter as SQL when the list is loaded. It does not act on the
     * list already in memory, so a link set inactive in the current session stays in the list
     * until the message is loaded again.
     */
    @OneToMany(mappedBy = "mensaje", cascade = CascadeType.ALL)
    @Where(clause = "activo=1")
    public List<MensajePuntoVenta> getMensajesPuntoVenda() {
        return mensajesPuntoVenda;
    }

    public void setMensajesPuntoVenda(List<MensajePuntoVenta> mensajesPuntoVenda) {
        this.mensajesPuntoVenda = mensajesPuntoVenda;
    }

    /**
     * User links get the same activo=1 filter and full cascade as the other two lists.
     */
    @OneToMany(mappedBy = "mensaje", cascade = CascadeType.ALL)
    @Where(clause = "activo=1")
    public List<MensajeUsuario> getMensajesUsuario() {
        return mensajesUsuario;
    }

    public void setMensajesUsuario(List<MensajeUsuario> mensajesUsuario) {
        this.mensajesUsuario = mensajesUsuario;
    }

    @Override
    public String toString() {
        // Returns the id as text, so id 42 gives "42". A message not yet saved gives the
        // four-letter string "null", never a null reference.
        return mensajeId == null ? "null" : mensajeId.toString();
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Integer hashes to its own value, so id 42 gives 42 and an unsaved message gives 0. The
        // hash changes once the id is assigned, so a new message should go into a hash set only
        // after it is saved.
        hash += (mensajeId != null ? mensajeId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Mensaje)) {
            return false;
        }
        Mensaje other = (Mensaje) object;
        // Compares ids only: ids 7 and 7 on two separate instances are equal, and 7 and 8 are not.
        // Null and objects of any other type are never equal to a message.
        if ((this.mensajeId == null && other.mensajeId != null)
                || (this.mensajeId != null && !this.mensajeId.equals(other.mensajeId))) {
            return false;
        }
        return true;
    }

}
