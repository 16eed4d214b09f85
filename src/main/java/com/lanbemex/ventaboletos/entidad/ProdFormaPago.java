/*
 * Maps one PROD_FORMAPAGO row, which ties a ProductoServicio to a FormaPago through foreign keys
 * and adds an active flag, a modification timestamp and a user id. JPA annotations tell the
 * provider how to fill each field, and the accessors simply swap references. Only the generated id
 * takes part in equals and hashCode, so the two links never affect set or map membership.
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
 * allocationSize=1 means one sequence call for each inserted row, with no block of ids held in
 * memory.
 */
@Entity
@SequenceGenerator(name="PROD_FORMAPAGO_SEQ",sequenceName="PROD_FORMAPAGO_SEQ", allocationSize=1)
@Table(name= "PROD_FORMAPAGO")
public class ProdFormaPago implements Serializable {
	private static final long serialVersionUID = 1L;
	
    /**
     * Filled from the PROD_FORMAPAGO_SEQ generator declared above; a new instance holds null until
     * then.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, 
 	                   generator="PROD_FORMAPAGO_SEQ")
    @Column(name="PRODFORMAPAGO_ID")	
    private Integer prodformapagoId;
    /**
     * Because this is the wrapper type, null is possible as well as true or false.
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
	 * FORMAPAGO_ID holds the key of the linked FormaPago; together with PRODUCTOSERVICIO_ID it
	 * records one pairing of a product with a FormaPago.
	 */
	@JoinColumn(name = "FORMAPAGO_ID", referencedColumnName = "FORMAPAGO_ID")
    @ManyToOne
	private FormaPago formaPago;
	
	public ProdFormaPago() {
	}

	/**
	 * Sets only the id; the links, flag, timestamp and user id stay null.
	 */
	public ProdFormaPago(Integer prodformapagoId) {
		this.prodformapagoId = prodformapagoId;
	}

	public Integer getProdformapagoId() {
		return prodformapagoId;
	}

	public void setProdformapagoId(Integer prodformapagoId) {
		this.prodformapagoId = prodformapagoId;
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

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	 @Override
    public int hashCode() {
        int hash = 0;
        // The result is the id value itself, or 0 when the id is null. Equal ids therefore give
        // equal hashes, as equals requires.
        hash += (prodformapagoId != null ? prodformapagoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ProdFormaPago)) {
            return false;
        }
        ProdFormaPago other = (ProdFormaPago) object;
        // Two instances whose ids are both null pass this test and count as equal.
        if ((this.prodformapagoId == null && other.prodformapagoId != null) || (this.prodformapagoId != null && !this.prodformapagoId.equals(other.prodformapagoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id appears in the text, ending in [prodformapagoId=3] for id 3.
        return "com.lanbemex.ventaboletos.utilerias.ProdFormapago[prodformapagoId=" + prodformapagoId + "]";
    }
}
