/*
 * Maps one PROD_MARCA row, which joins a ProductoServicio to a Marca through foreign keys and adds
 * an active flag, a modification timestamp and a user id. The provider fills the fields from the
 * JPA annotations, and the accessors only pass references. Equals and hashCode look at the
 * generated id alone and ignore both links.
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
 * With allocationSize=1, each insert takes the next PROD_MARCA_SEQ value, one per row.
 */
@Entity
@SequenceGenerator(name="PROD_MARCA_SEQ",sequenceName="PROD_MARCA_SEQ", allocationSize=1)
@Table(name= "PROD_MARCA")
public class ProdMarca implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null on a new instance until persist fills it from the sequence generator named here.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, 
 	                   generator="PROD_MARCA_SEQ")
    @Column(name="PRODMARCA_ID")
    private Integer prodmarcaId;
    /**
     * Wrapper type, so an empty column reads back as null rather than false.
     */
    @Column(name = "ACTIVO")
    private Boolean	activo;
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
	private Date	fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer	usuarioId;
	@JoinColumn(name = "PRODUCTOSERVICIO_ID", referencedColumnName = "PRODUCTOSERVICIO_ID")
    @ManyToOne
	private ProductoServicio productoServicio;
	/**
	 * MARCA_ID holds the key of the linked Marca, matched against the MARCA_ID column of its
	 * table.
	 */
	@JoinColumn(name = "MARCA_ID", referencedColumnName = "MARCA_ID")
    @ManyToOne
	private Marca marca;

	public ProdMarca() {
	}

	/**
	 * Sets only the id; all other fields stay null.
	 */
	public ProdMarca(Integer prodmarcaId) {
		this.prodmarcaId = prodmarcaId;
	}

	public Integer getProdmarcaId() {
		return prodmarcaId;
	}

	public void setProdmarcaId(Integer prodmarcaId) {
		this.prodmarcaId = prodmarcaId;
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

	public ProductoServicio getProductoServicio() {
		return productoServicio;
	}

	public void setProductoServicio(ProductoServicio productoServicio) {
		this.productoServicio = productoServicio;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	 @Override
    public int hashCode() {
        int hash = 0;
        // Gives the id's own int value, for example 8 for id 8, or 0 when the id is null.
        hash += (prodmarcaId != null ? prodmarcaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ProdMarca)) {
            return false;
        }
        ProdMarca other = (ProdMarca) object;
        // Compares ids only; when both are null the method falls through to true.
        if ((this.prodmarcaId == null && other.prodmarcaId != null) || (this.prodmarcaId != null && !this.prodmarcaId.equals(other.prodmarcaId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The text shows only the id, ending in [prodmarcaId=8] for id 8.
        return "com.lanbemex.ventaboletos.utilerias.ProdMarca[prodmarcaId=" + prodmarcaId + "]";
    }
}
