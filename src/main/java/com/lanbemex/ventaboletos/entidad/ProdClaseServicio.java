/*
 * Maps one PROD_CLASESERVICIO row, which links a ProductoServicio to a ClaseServicio through two
 * foreign keys and adds an active flag, a modification timestamp and a user id. The provider fills
 * the fields through the JPA annotations, and the accessors only pass references in and out.
 * Identity rests on the generated id alone: equals and hashCode ignore both links, so two rows
 * joining the same pair stay distinct once their ids differ.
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
 * Each insert draws exactly one value from the database sequence, since allocationSize is 1.
 */
@Entity
@SequenceGenerator(name="PROD_CLASESERVICIO_SEQ",sequenceName="PROD_CLASESERVICIO_SEQ", allocationSize=1)
@Table(name= "PROD_CLASESERVICIO")
public class ProdClaseServicio implements Serializable {
	private static final long serialVersionUID = 1L;
	
    /**
     * Left null by the no-argument constructor until persist assigns a sequence value.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, 
 	                   generator="PROD_CLASESERVICIO_SEQ")
    @Column(name="PRODCLASESERVICIO_ID")
    private Integer prodclaseservicioId;
    /**
     * A Boolean wrapper, so it can hold null when the column is empty as well as true or false.
     */
    @Column(name = "ACTIVO")
    private Boolean	activo;
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
	private Date	fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer	usuarioId;
	/**
	 * Each join column points at the key column of the same name in the target table, which makes
	 * this entity a link row between the two.
	 */
	@JoinColumn(name = "PRODUCTOSERVICIO_ID", referencedColumnName = "PRODUCTOSERVICIO_ID")
    @ManyToOne
	private ProductoServicio productoServicio;
	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
    @ManyToOne
	private ClaseServicio claseServicio;
	
	public ProdClaseServicio() {
	}

	/**
	 * Sets only the id, leaving both links and the other fields null.
	 */
	public ProdClaseServicio(Integer prodclaseservicioId) {
		this.prodclaseservicioId = prodclaseservicioId;
	}

	public Integer getProdclaseservicioId() {
		return prodclaseservicioId;
	}

	public void setProdclaseservicioId(Integer prodclaseservicioId) {
		this.prodclaseservicioId = prodclaseservicioId;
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

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	 @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0; otherwise the hash is the id's own int value, for example 15 for
        // id 15.
        hash += (prodclaseservicioId != null ? prodclaseservicioId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ProdClaseServicio)) {
            return false;
        }
        ProdClaseServicio other = (ProdClaseServicio) object;
        // The mismatch test looks at ids only, so a null id on both sides counts as equal.
        if ((this.prodclaseservicioId == null && other.prodclaseservicioId != null) || (this.prodclaseservicioId != null && !this.prodclaseservicioId.equals(other.prodclaseservicioId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id appears in the text. The two links are not touched, so printing never
        // reaches the related entities.
        return "com.lanbemex.ventaboletos.utilerias.ProdClaseservicio[prodclaseservicioId=" + prodclaseservicioId + "]";
    }
}
