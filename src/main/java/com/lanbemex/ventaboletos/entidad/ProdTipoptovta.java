/*
 * Maps one row of PROD_TIPOPTOVTA, which links a TipoPuntoVenta (held in tipoPtovta) to a
 * ProductoServicio, with an active flag, modification timestamp and user id. prodtipoptovtaId is
 * drawn from PROD_TIPOPTOVTA_SEQ when the row is inserted. It is the only field consulted by
 * equals and hashCode, so two instances count as the same exactly when their ids agree.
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
@SequenceGenerator(allocationSize = 1, name = "PROD_TIPOPTOVTA_SEQ", sequenceName = "PROD_TIPOPTOVTA_SEQ")
@Table(name = "PROD_TIPOPTOVTA")
public class ProdTipoptovta implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PROD_TIPOPTOVTA_SEQ")	
	@Column(name = "PRODTIPOPTOVTA_ID")
	private Integer prodtipoptovtaId;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	/**
	 * The join uses TIPOPTOVTA_ID on both sides. As a ManyToOne with no fetch setting, the
	 * point-of-sale type is loaded eagerly under the JPA default.
	 */
	@JoinColumn(name = "TIPOPTOVTA_ID", referencedColumnName = "TIPOPTOVTA_ID")
	@ManyToOne
	private TipoPuntoVenta tipoPtovta;
	@JoinColumn(name = "PRODUCTOSERVICIO_ID", referencedColumnName = "PRODUCTOSERVICIO_ID")
	@ManyToOne
	private ProductoServicio productoServicio;

	public ProdTipoptovta() {
	}

	/**
	 * This constructor only sets the id, leaving the links and flags null, which gives an instance
	 * that compares equal to the persisted row with that id.
	 */
	public ProdTipoptovta(Integer prodtipoptovtaId) {
		this.prodtipoptovtaId = prodtipoptovtaId;
	}

	public Integer getProdtipoptovtaId() {
		return prodtipoptovtaId;
	}

	public void setProdtipoptovtaId(Integer prodtipoptovtaId) {
		this.prodtipoptovtaId = prodtipoptovtaId;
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

	public TipoPuntoVenta getTipoPtovta() {
		return tipoPtovta;
	}

	public void setTipoPtovta(TipoPuntoVenta tipoPtovta) {
		this.tipoPtovta = tipoPtovta;
	}

	public ProductoServicio getProductoServicio() {
		return productoServicio;
	}

	public void setProductoServicio(ProductoServicio productoServicio) {
		this.productoServicio = productoServicio;
	}

	@Override
	public int hashCode() {
		// The result is 0 when the id is null, else the Integer's value (id 15 gives 15). An
		// instance's hash differs before and after the id is generated.
		int hash = 0;
		hash += (prodtipoptovtaId != null ? prodtipoptovtaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not
		// set
		if (!(object instanceof ProdTipoptovta)) {
			return false;
		}
		ProdTipoptovta other = (ProdTipoptovta) object;
		// Returns false only when exactly one id is null or the two values differ. Two null ids
		// are treated as equal.
		if ((this.prodtipoptovtaId == null && other.prodtipoptovtaId != null)
				|| (this.prodtipoptovtaId != null && !this.prodtipoptovtaId.equals(other.prodtipoptovtaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.utilerias.ProdTipoptovta[prodtipoptovtaId=" + prodtipoptovtaId + "]";
	}
}
