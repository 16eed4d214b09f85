/*
 * Maps one row of CATEGORIA_TIPOPTOVTA, which links a Categoria to a TipoPuntoVenta and holds an
 * active flag and the user and time of the last change. A database sequence supplies the id on
 * insert. activo, fecmodif and usuarioId are mapped as non-optional columns. equals and hashCode
 * use the active flag and the two links, and ignore the id, timestamp and user.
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

@Entity
@SequenceGenerator(name = "CATEGORIA_TIPOPTOVTA_SEQ", sequenceName = "CATEGORIA_TIPOPTOVTA_SEQ", allocationSize = 1)
@Table(name = "CATEGORIA_TIPOPTOVTA")
public class CategoriaTipoPtoVta implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Basic(optional = false)
    @Column(name = "CATEGORIATIPOPTOVTA_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_TIPOPTOVTA_SEQ")
    private Integer categoriatipoptovtaId;

    /**
     * Marked non-optional, yet the field is a Boolean and nothing in this class stops it from
     * being null.
     */
    @Basic(optional = false)
    @Column(name = "ACTIVO")
    private Boolean activo;

    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    /**
     * A primitive int, so it is never null. It reads 0 when never set, and 0 is then the value
     * written to the column.
     */
    @Basic(optional = false)
    @Column(name = "USUARIO_ID")
    private int usuarioId;

    @JoinColumn(name = "CATEGORIA_ID", referencedColumnName = "CATEGORIA_ID")
    @ManyToOne
    private Categoria categoria;

    @JoinColumn(name = "TIPOPTOVTA_ID", referencedColumnName = "TIPOPTOVTA_ID")
    @ManyToOne
    private TipoPuntoVenta tipoPuntoVenta;

    public CategoriaTipoPtoVta() {
    }

    public CategoriaTipoPtoVta(Integer categoriatipoptovtaId) {
        this.categoriatipoptovtaId = categoriatipoptovtaId;
    }

    /**
     * Fills the id and scalar columns only. categoria and tipoPuntoVenta stay null until set
     * through their setters.
     */
    public CategoriaTipoPtoVta(Integer categoriatipoptovtaId, Boolean activo, Date fecmodif, int usuarioId) {
        this.categoriatipoptovtaId = categoriatipoptovtaId;
        this.activo = activo;
        this.fecmodif = fecmodif;
        this.usuarioId = usuarioId;
    }

    public Integer getCategoriatipoptovtaId() {
        return this.categoriatipoptovtaId;
    }

    public void setCategoriatipoptovtaId(Integer categoriatipoptovtaId) {
        this.categoriatipoptovtaId = categoriatipoptovtaId;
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

    public int getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public Categoria getCategoria() {
        return categoria;
    }

    public void setCategoria(Categoria categoria) {
        this.categoria = categoria;
    }

    public TipoPuntoVenta getTipoPuntoVenta() {
        return tipoPuntoVenta;
    }

    public void setTipoPuntoVenta(TipoPuntoVenta tipoPuntoVenta) {
        this.tipoPuntoVenta = tipoPuntoVenta;
    }

    /**
     * Rows are equal when activo, categoria and tipoPuntoVenta all match, so an active and an
     * inactive row for the same pair are different. The id, fecmodif and usuarioId play no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CategoriaTipoPtoVta other = (CategoriaTipoPtoVta) obj;

        // The reference check first lets two nulls, or the same cached Boolean, match without
        // calling equals. If only this side is null, the values count as different.
        if (this.activo != other.activo && (this.activo == null || !this.activo.equals(other.activo))) {
            return false;
        }
        if (this.categoria != other.categoria && (this.categoria == null || !this.categoria.equals(other.categoria))) {
            return false;
        }
        if (this.tipoPuntoVenta != other.tipoPuntoVenta && (this.tipoPuntoVenta == null || !this.tipoPuntoVenta.equals(other.tipoPuntoVenta))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals. With all three null the hash is 61 * (61 * (61
        // * 3)) = 680943.
        int hash = 3;
        hash = 61 * hash + (this.activo != null ? this.activo.hashCode() : 0);
        hash = 61 * hash + (this.categoria != null ? this.categoria.hashCode() : 0);
        hash = 61 * hash + (this.tipoPuntoVenta != null ? this.tipoPuntoVenta.hashCode() : 0);
        return hash;
    }

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.CategoriaTipoptovta[categoriatipoptovtaId=" + categoriatipoptovtaId + "]";
	}

}
