/*
 * Maps one PROD_MERCADO row, which links a ProductoServicio to two Parada rows, one through
 * DESTINO_ID and one through ORIGEN_ID, and adds an active flag, a modification timestamp and a
 * user id. The provider fills the fields through the JPA annotations, and the accessors only pass
 * references. Equals and hashCode use the generated id alone, so the links play no part in
 * identity.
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
 * allocationSize=1 makes each insert draw one value from PROD_MERCADO_SEQ.
 */
@Entity
@SequenceGenerator(name="PROD_MERCADO_SEQ",sequenceName="PROD_MERCADO_SEQ", allocationSize=1)
@Table(name= "PROD_MERCADO")
public class ProdMercado implements Serializable {
	private static final long serialVersionUID = 1L;
	
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, 
 	                   generator="PROD_MERCADO_SEQ")
    @Column(name="PRODMERCADO_ID")
    private Integer prodmercadoId;
    /**
     * The wrapper type allows null alongside true and false.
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
	 * Despite its plain name, parada is the Parada joined through DESTINO_ID. Both links reference
	 * PARADA_ID, so nothing here stops them from pointing at the same Parada row.
	 */
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
	private Parada parada;
	/**
	 * parada1 is the Parada joined through ORIGEN_ID; swapping the two setters swaps origin and
	 * destination in the stored row.
	 */
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
	private Parada parada1;
	
	public ProdMercado() {
	}

	/**
	 * Sets only the id; both Parada links and the other fields stay null.
	 */
	public ProdMercado(Integer prodmercadoId) {
		this.prodmercadoId = prodmercadoId;
	}

	public Integer getProdmercadoId() {
		return prodmercadoId;
	}

	public void setProdmercadoId(Integer prodmercadoId) {
		this.prodmercadoId = prodmercadoId;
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

	/**
	 * Returns the link stored in DESTINO_ID.
	 */
	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}

	/**
	 * Returns the link stored in ORIGEN_ID.
	 */
	public Parada getParada1() {
		return parada1;
	}

	public void setParada1(Parada parada1) {
		this.parada1 = parada1;
	}

	 @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0; otherwise the hash is the id value itself, for example 21 for id
        // 21.
        hash += (prodmercadoId != null ? prodmercadoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ProdMercado)) {
            return false;
        }
        ProdMercado other = (ProdMercado) object;
        // Only ids are compared, and two null ids count as equal.
        if ((this.prodmercadoId == null && other.prodmercadoId != null) || (this.prodmercadoId != null && !this.prodmercadoId.equals(other.prodmercadoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, ending in [prodmercadoId=21] for id 21.
        return "com.lanbemex.ventaboletos.utilerias.ProdMercado[prodmercadoId=" + prodmercadoId + "]";
    }
}
