/*
 * Maps one PROD_PRECIO row. The row holds an amount range from IMPORTEINICIAL to IMPORTEFINAL, a
 * PRECIO value, an active flag, a modification timestamp, a user id and many-to-one links to a
 * ProductoServicio and a Marca. The provider fills the fields through the JPA annotations, and the
 * accessors only pass references. Unlike the other link entities, equals and hashCode ignore the
 * generated id and the amounts; they compare the active flag and both links, so rows that differ
 * only in price count as equal.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
@SequenceGenerator(name="PROD_PRECIO_SEQ",sequenceName="PROD_PRECIO_SEQ", allocationSize=1)
@Table(name = "PROD_PRECIO")

public class ProdPrecio implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * Filled from PROD_PRECIO_SEQ, one value per insert; the id column is named PRODPRECIO.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, 
 	                   generator="PROD_PRECIO_SEQ")
    @Column(name="PRODPRECIO")
    private Integer prodprecio;
    
    /**
     * BigDecimal holds the initial and final amounts and the price without binary rounding.
     */
    @Column(name = "IMPORTEINICIAL")
	private BigDecimal importeinicial;
    
    @Column(name = "IMPORTEFINAL")
	private BigDecimal importefinal;
  
    @Column(name = "PRECIO")
	private BigDecimal precio;
    
    @Column(name = "ACTIVO")
	private Boolean	activo;
    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
	private Date	fecmodif;
    
    @Column(name = "USUARIO_ID")
	private Integer	usuarioId;
    
    /**
     * Links to the ProductoServicio and the Marca through their key columns; these two links, not
     * the id, take part in equals and hashCode.
     */
    @JoinColumn(name = "PRODUCTOSERVICIO_ID", referencedColumnName = "PRODUCTOSERVICIO_ID")
    @ManyToOne
    private ProductoServicio	productoservicio;
    
    @JoinColumn(name = "MARCA_ID", referencedColumnName = "MARCA_ID")
    @ManyToOne
    private Marca marca;

    
    public ProdPrecio() {
    }

    /**
     * Sets only the id; all other fields stay null.
     */
    public ProdPrecio(Integer prodprecio) {
        this.prodprecio = prodprecio;
    }

    public Integer getProdprecio() {
        return prodprecio;
    }

    public void setProdprecio(Integer prodprecio) {
        this.prodprecio = prodprecio;
    }

    public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

    public BigDecimal getImporteinicial() {
		return importeinicial;
	}

	public void setImporteinicial(BigDecimal importeinicial) {
		this.importeinicial = importeinicial;
	}

	public BigDecimal getImportefinal() {
		return importefinal;
	}

	public void setImportefinal(BigDecimal importefinal) {
		this.importefinal = importefinal;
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

	public Marca getMarca() {
		return marca;
	}
	
	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public ProductoServicio getProductoservicio() {
		return productoservicio;
	}

	public void setProductoservicio(ProductoServicio productoservicio) {
		this.productoservicio = productoservicio;
	}

	@Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // getClass() demands the exact same runtime class, so an instance of a subclass never
        // equals a ProdPrecio.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ProdPrecio other = (ProdPrecio) obj;
        // The != test first treats identical references, including both null, as a match. Equals
        // is called only when the references differ, and null on this side alone means a mismatch.
        if (this.activo != other.activo && (this.activo == null || !this.activo.equals(other.activo))) {
            return false;
        }
        // Delegates to ProductoServicio.equals, so what counts as the same product is decided by
        // that class.
        if (this.productoservicio != other.productoservicio && 
        		(this.productoservicio == null || !this.productoservicio.equals(other.productoservicio))) {
            return false;
        }
        if (this.marca != other.marca && 
        		(this.marca == null || !this.marca.equals(other.marca))) {
            return false;
        }
        return true;
    }

	@Override
    public int hashCode() {
        int hash = 5;
        // Each step multiplies by 53 and adds a field hash. With all three fields null, the result
        // is 5*53*53*53 = 744385. With activo true (hash 1231) and both links null, the result is
        // (53*5+1231)*53*53 = 4202264.
        hash = 53 * hash + (this.activo != null ? this.activo.hashCode() : 0);
        hash = 53 * hash + (this.productoservicio != null ? this.productoservicio.hashCode() : 0);
        hash = 53 * hash + (this.marca != null ? this.marca.hashCode() : 0);
        return hash;
    }
    
	@Override
	public String toString() {
        // Prints only the id, even though equality ignores it.
        return "com.lanbemex.entidad.ProdPrecio[ prodprecio=" + prodprecio + " ]";
    }
}
