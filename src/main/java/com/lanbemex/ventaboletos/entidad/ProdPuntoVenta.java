/*
 * Maps one row of PROD_PUNTOVENTA, which ties a PuntoVenta to a ProductoServicio and carries an
 * active flag, a last-modified timestamp and a user id. On insert the persistence provider fills
 * prodpuntoventaId from the PROD_PUNTOVENTA_SEQ sequence. equals and hashCode look only at that
 * id, so an instance's identity settles once the row is persisted or the id is set by hand.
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
@SequenceGenerator(allocationSize = 1, name = "PROD_PUNTOVENTA_SEQ", sequenceName = "PROD_PUNTOVENTA_SEQ")
@Table(name = "PROD_PUNTOVENTA")
public class ProdPuntoVenta implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PROD_PUNTOVENTA_SEQ")	
	@Column(name = "PRODPUNTOVENTA_ID")
	private Integer prodpuntoventaId;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	/**
	 * Neither ManyToOne link sets a fetch type, so under the JPA default the referenced point of
	 * sale and product are loaded eagerly with this row. Many rows may point to the same one.
	 */
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoVenta;
	@JoinColumn(name = "PRODUCTOSERVICIO_ID", referencedColumnName = "PRODUCTOSERVICIO_ID")
	@ManyToOne
	private ProductoServicio productoServicio;

	public ProdPuntoVenta() {
	}

	public ProdPuntoVenta(Integer prodpuntoventaId) {
		this.prodpuntoventaId = prodpuntoventaId;
	}

	public Integer getProdpuntoventaId() {
		return prodpuntoventaId;
	}

	public void setProdpuntoventaId(Integer prodpuntoventaId) {
		this.prodpuntoventaId = prodpuntoventaId;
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

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public ProductoServicio getProductoServicio() {
		return productoServicio;
	}

	public void setProductoServicio(ProductoServicio productoServicio) {
		this.productoServicio = productoServicio;
	}

	@Override
	public int hashCode() {
		// The hash uses only the id. It is 0 while the id is null and the Integer's value
		// afterwards (id 42 gives 42), so it changes when the id is generated on insert.
		int hash = 0;
		hash += (prodpuntoventaId != null ? prodpuntoventaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not
		// set
		if (!(object instanceof ProdPuntoVenta)) {
			return false;
		}
		ProdPuntoVenta other = (ProdPuntoVenta) object;
		// The ids match when both are null or both are equal. Two unsaved instances with null ids
		// therefore compare equal, while a null id never equals a set one.
		if ((this.prodpuntoventaId == null && other.prodpuntoventaId != null)
				|| (this.prodpuntoventaId != null && !this.prodpuntoventaId.equals(other.prodpuntoventaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.utilerias.ProdPuntoventa[prodpuntoventaId=" + prodpuntoventaId + "]";
	}
}
