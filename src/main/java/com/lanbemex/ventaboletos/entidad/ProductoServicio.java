/*
 * Maps a PRODUCTO_SERVICIO row to an object whose id comes from a database sequence, and links it
 * to an Empresa and to nine collections of Prod* child rows. Each collection's foreign key is held
 * by the child's back-reference. Every collection getter builds a fresh list holding only children
 * whose getActivo() is Boolean.TRUE, so inactive rows stay mapped but are hidden from callers.
 * Each setter replaces the mapped list itself, unfiltered. Hashing and equality depend only on the
 * id, so they change once the sequence assigns it at persist time.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * With allocationSize 1, every new row takes exactly one value from PRODUCTO_SERVICIO_SEQ, so ids
 * follow the sequence with no block pre-allocation.
 */
@Entity
@SequenceGenerator(name = "PRODUCTO_SERVICIO_SEQ", sequenceName = "PRODUCTO_SERVICIO_SEQ", allocationSize = 1)
@Table(name = "PRODUCTO_SERVICIO")
public class ProductoServicio implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null on instances made by the no-arg constructor until the entity is persisted and the
	 * sequence fills it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRODUCTO_SERVICIO_SEQ")
	@Basic(optional = false)
	@Column(name = "PRODUCTOSERVICIO_ID")
	private Integer productoservicioId;
	@Column(name = "DESCPRODUCTOSERVICIO")
	private String descproductoservicio;
	@Column(name = "INDTIPO")
	private String indtipo;
	@Column(name = "DESCIMPRESIONBOLETO")
	private String descImpresionBoleto;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	/**
	 * Joined through the EMPRESA_ID column of this table.
	 */
	@OneToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;
	/**
	 * Holds only the numeric user id, not a mapped entity.
	 */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	/**
	 * The ProdRuta side owns the foreign key through its productoServicio field, and
	 * CascadeType.ALL passes persist, merge, remove, refresh and detach from the product to every
	 * child in this list.
	 */
	@OneToMany(mappedBy = "productoServicio", cascade = CascadeType.ALL)
	private List<ProdRuta> prodRutaList;
	@OneToMany(mappedBy = "productoServicio", cascade = CascadeType.ALL)
	private List<ProdMarca> prodMarcaList;
	@OneToMany(mappedBy = "productoServicio", cascade = CascadeType.ALL)
	private List<ProdTipoptovta> prodTipoptovtaList;
	@OneToMany(mappedBy = "productoServicio", cascade = CascadeType.ALL)
	private List<ProdPuntoVenta> prodPuntoVentaList;

	@OneToMany(mappedBy = "productoServicio", cascade = CascadeType.ALL)
	private List<ProdFormaPago> prodFormaPagoList;
	@OneToMany(mappedBy = "productoServicio", cascade = CascadeType.ALL)
	private List<ProdMercado> prodMercadoList;
	@OneToMany(mappedBy = "productoServicio", cascade = CascadeType.ALL)
	private List<ProdVigencia> prodVigenciaList;

	@OneToMany(mappedBy = "productoServicio", cascade = CascadeType.ALL)
	private List<ProdClaseServicio> prodClaseServicioList;

	/**
	 * Unlike the other collections, this one is mapped by ProdPrecio's field spelled
	 * productoservicio.
	 */
	@OneToMany(mappedBy = "productoservicio", cascade = CascadeType.ALL)
	private List <ProdPrecio> prodPrecioList;
	
	public ProductoServicio() {
	}

	public ProductoServicio(Integer productoservicioId) {
		this.productoservicioId = productoservicioId;
	}

	public Integer getProductoservicioId() {
		return productoservicioId;
	}

	public void setProductoservicioId(Integer productoservicioId) {
		this.productoservicioId = productoservicioId;
	}

	public String getDescproductoservicio() {
		return descproductoservicio;
	}

	public void setDescproductoservicio(String descproductoservicio) {
		this.descproductoservicio = descproductoservicio;
	}

	public String getIndtipo() {
		return indtipo;
	}

	public void setIndtipo(String indtipo) {
		this.indtipo = indtipo;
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

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Reads the mapped list and copies only children whose getActivo() is the Boolean.TRUE
	 * instance; children with FALSE or null are skipped. For example, children flagged TRUE, FALSE
	 * and null give a one-element list. The backing list must be non-null, or the loop throws
	 * NullPointerException. Because the result is a new ArrayList, adding to or removing from it
	 * does not change the mapped association; the same holds for every filtered getter below.
	 */
	public List<ProdClaseServicio> getProdClaseServicioList() {
		List<ProdClaseServicio> poList = new ArrayList<ProdClaseServicio>();
		for (ProdClaseServicio po : prodClaseServicioList) {
			if (po.getActivo() == Boolean.TRUE) {
				poList.add(po);
			}
		}
		return poList;
	}

	/**
	 * Stores the list as given, inactive children included, and this is the collection the
	 * persistence mapping and cascades see.
	 */
	public void setProdClaseServicioList(List<ProdClaseServicio> prodClaseServicioList) {
		this.prodClaseServicioList = prodClaseServicioList;
	}

	public List<ProdFormaPago> getProdFormaPagoList() {
		List<ProdFormaPago> poList = new ArrayList<ProdFormaPago>();
		for (ProdFormaPago po : prodFormaPagoList) {
			if (po.getActivo() == Boolean.TRUE) {
				poList.add(po);
			}
		}
		return poList;
	}

	public void setProdFormaPagoList(List<ProdFormaPago> prodFormaPagoList) {
		this.prodFormaPagoList = prodFormaPagoList;
	}

	public List<ProdMarca> getProdMarcaList() {
		List<ProdMarca> poList = new ArrayList<ProdMarca>();
		for (ProdMarca po : prodMarcaList) {
			if (po.getActivo() == Boolean.TRUE) {
				poList.add(po);
			}
		}
		return poList;
	}

	public void setProdMarcaList(List<ProdMarca> prodMarcaList) {
		this.prodMarcaList = prodMarcaList;
	}

	public List<ProdMercado> getProdMercadoList() {
		List<ProdMercado> poList = new ArrayList<ProdMercado>();
		for (ProdMercado po : prodMercadoList) {
			if (po.getActivo() == Boolean.TRUE) {
				poList.add(po);
			}
		}
		return poList;
	}

	public void setProdMercadoList(List<ProdMercado> prodMercadoList) {
		this.prodMercadoList = prodMercadoList;
	}

	public List<ProdPuntoVenta> getProdPuntoVentaList() {
		List<ProdPuntoVenta> poList = new ArrayList<ProdPuntoVenta>();
		for (ProdPuntoVenta po : prodPuntoVentaList) {
			if (po.getActivo() == Boolean.TRUE) {
				poList.add(po);
			}
		}
		return poList;
	}

	public void setProdPuntoVentaList(List<ProdPuntoVenta> prodPuntoVentaList) {
		this.prodPuntoVentaList = prodPuntoVentaList;
	}

	public List<ProdRuta> getProdRutaList() {
		List<ProdRuta> poList = new ArrayList<ProdRuta>();
		for (ProdRuta po : prodRutaList) {
			if (po.getActivo() == Boolean.TRUE) {
				poList.add(po);
			}
		}
		return poList;
	}

	public void setProdRutaList(List<ProdRuta> prodRutaList) {
		this.prodRutaList = prodRutaList;
	}

	public List<ProdTipoptovta> getProdTipoptovtaList() {
		List<ProdTipoptovta> poList = new ArrayList<ProdTipoptovta>();
		for (ProdTipoptovta po : prodTipoptovtaList) {
			if (po.getActivo() == Boolean.TRUE) {
				poList.add(po);
			}
		}
		return poList;
	}

	public void setProdTipoptovtaList(List<ProdTipoptovta> prodTipoptovtaList) {
		this.prodTipoptovtaList = prodTipoptovtaList;
	}

	public List<ProdVigencia> getProdVigenciaList() {
		List<ProdVigencia> poList = new ArrayList<ProdVigencia>();
		for (ProdVigencia po : prodVigenciaList) {
			if (po.getActivo() == Boolean.TRUE) {
				poList.add(po);
			}
		}
		return poList;
	}

	public void setProdVigenciaList(List<ProdVigencia> prodVigenciaList) {
		this.prodVigenciaList = prodVigenciaList;
	}

	/**
	 * Same active-only filtering as the other collection getters, applied to prices.
	 */
	public List<ProdPrecio> getProdPrecioList() {
		List<ProdPrecio> ppList = new ArrayList<ProdPrecio>();
		for (ProdPrecio pp : prodPrecioList) {
			if (pp.getActivo() == Boolean.TRUE) {
				ppList.add(pp);
			}
		}
		return ppList;
	}

	public void setProdPrecioList(List<ProdPrecio> prodPrecioList) {
		this.prodPrecioList = prodPrecioList;
	}

	public String getDescImpresionBoleto() {
		return descImpresionBoleto;
	}

	public void setDescImpresionBoleto(String descImpresionBoleto) {
		this.descImpresionBoleto = descImpresionBoleto;
	}

	/**
	 * Depends on the id alone: id 42 gives 42, and an unsaved instance with a null id gives 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (productoservicioId != null ? productoservicioId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ProductoServicio)) {
			return false;
		}
		ProductoServicio other = (ProductoServicio) object;
		// Two instances with null ids fall through to true, and an id of 5 against a null id gives
		// false through Integer.equals.
		if ((this.productoservicioId == null && other.productoservicioId != null)
				|| (this.productoservicioId != null && !this.productoservicioId.equals(other.productoservicioId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints only the id, for example the id 7 appears as productoservicioId=7 inside the
		// brackets.
		return "com.lanbemex.ventaboletos.utilerias.ProductoServicio[productoservicioId=" + productoservicioId
				+ "]";
	}

}
