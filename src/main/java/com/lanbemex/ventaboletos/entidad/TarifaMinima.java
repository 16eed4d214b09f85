/*
 * Maps one row of TARIFA_MINIMA, an amount (importetarifa) scoped by a place, service class,
 * granting body, brand, origin and destination stops, currency and validity period. It also links
 * to a route, a metropolitan region and a fare coefficient, and carries a discount flag. Its
 * categories come through an inverse one-to-many that is filtered to active rows. Like the other
 * fare entities here, equals, hashCode and toString depend only on tarifaminimaId.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Where;

/**
 * The class-level generator takes one TARIFA_MINIMA_SEQ value per insert, because allocationSize
 * is 1.
 */
@Entity
@SequenceGenerator(name = "TARIFA_MINIMA_SEQ", sequenceName = "TARIFA_MINIMA_SEQ", allocationSize = 1)
@Table(name = "TARIFA_MINIMA")
public class TarifaMinima implements Serializable {
	private static final long						serialVersionUID	= 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TARIFA_MINIMA_SEQ")
	@Column(name = "TARIFAMINIMA_ID")
	private Integer									tarifaminimaId;
	@Column(name = "IMPORTETARIFA")
	private BigDecimal								importetarifa;
	/**
	 * None of these one-to-one links sets a fetch type, so by JPA default each referenced row
	 * loads together with the minimum fare.
	 */
	@OneToOne
	@JoinColumn(name = "PLAZA_ID")
	private Plaza									plaza;
	@OneToOne
	@JoinColumn(name = "CLASESERVICIO_ID")
	private ClaseServicio							claseServicio;
	@OneToOne
	@JoinColumn(name = "ORGAOCONCEDENTE_ID")
	private OrgaoConcedente							orgaoConcedente;
	@OneToOne
	@JoinColumn(name = "MARCA_ID")
	private Marca									marca;
	/**
	 * Origin and destination both reference PARADA_ID, so the same stop table is joined twice,
	 * through ORIGEN_ID and through DESTINO_ID.
	 */
	@OneToOne
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	private Parada									origem;
	@OneToOne
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	private Parada									destino;
	@OneToOne
	@JoinColumn(name = "MONEDA_ID", referencedColumnName = "MONEDA_ID")
	private Moneda									moneda;
	@Column(name = "ACTIVO")
	private Boolean									activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date									fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer									usuarioId;
	@OneToMany(mappedBy = "tarifaMinima")
	@Where(clause="ACTIVO = 1")
	private List<TarifaMinimaCategoria>	tarifaMinimaCategorias;
	@OneToOne
	@JoinColumn(name = "VIGENCIATARIFA_ID")
	private VigenciaTarifa							vigenciaTarifa;
	/**
	 * The route, region and coefficient are many-to-one, so many minimum fares can share the same
	 * route, region or coefficient row.
	 */
	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
	@ManyToOne
	private Ruta									ruta;
	@JoinColumn(name = "REGIONMETROPOLITANA_ID", referencedColumnName = "REGIONMETROPOLITANA_ID")
	@ManyToOne
	private RegionMetropolitana						regionMetropolitana;
	@JoinColumn(name = "COEFICIENTETARIFA_ID", referencedColumnName = "COEFICIENTETARIFA_ID")
	@ManyToOne
	private CoeficienteTarifa						coeficienteTarifa;
	/**
	 * A boxed Boolean, so a NULL column reads back as null rather than false. Unboxing it in a
	 * plain if statement would throw NullPointerException.
	 */
	@Column(name = "INDAPLICADESCUENTO")
	private Boolean									aplicaDescuento;

	public TarifaMinima() {
	}

	/**
	 * Sets only the id, which is all that equals and hashCode look at.
	 */
	public TarifaMinima(Integer tarifaminimaId) {
		this.tarifaminimaId = tarifaminimaId;
	}

	public Moneda getMoneda() {
		return moneda;
	}

	public void setMoneda(Moneda moneda) {
		this.moneda = moneda;
	}

	public Integer getTarifaminimaId() {
		return tarifaminimaId;
	}

	public void setTarifaminimaId(Integer tarifaminimaId) {
		this.tarifaminimaId = tarifaminimaId;
	}

	public BigDecimal getImportetarifa() {
		return importetarifa;
	}

	public void setImportetarifa(BigDecimal importetarifa) {
		this.importetarifa = importetarifa;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public Plaza getPlaza() {
		return plaza;
	}

	public void setPlaza(Plaza plaza) {
		this.plaza = plaza;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public Parada getOrigem() {
		return origem;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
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

	@Override
	public int hashCode() {
		int hash = 0;
		// 0 for a null id. Otherwise it is the Integer's value, so id 15 hashes to 15.
		hash += (tarifaminimaId != null ? tarifaminimaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof TarifaMinima)) {
			return false;
		}
		TarifaMinima other = (TarifaMinima) object;
		// Both ids null counts as equal. One null and one set counts as unequal from either side.
		// Two set ids are compared by value.
		if ((this.tarifaminimaId == null && other.tarifaminimaId != null) || (this.tarifaminimaId != null && !this.tarifaminimaId.equals(other.tarifaminimaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows only the class name and id, so the lazily loaded category list is never touched.
		return "com.lanbemex.ventaboletos.entidad.TarifaMinima[tarifaminimaId=" + tarifaminimaId + "]";
	}

	public List<TarifaMinimaCategoria> getTarifaMinimaCategorias() {
		// Returns the field itself, not a copy, so a caller that changes the list is changing the
		// entity's collection.
		return tarifaMinimaCategorias;
	}

	public void setTarifaMinimaCategorias(List<TarifaMinimaCategoria> tarifaMinimaCategorias) {
		this.tarifaMinimaCategorias = tarifaMinimaCategorias;
	}

	public VigenciaTarifa getVigenciaTarifa() {
		return vigenciaTarifa;
	}

	public void setVigenciaTarifa(VigenciaTarifa vigenciaTarifa) {
		this.vigenciaTarifa = vigenciaTarifa;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	public RegionMetropolitana getRegionMetropolitana() {
		return regionMetropolitana;
	}

	public void setRegionMetropolitana(RegionMetropolitana regionMetropolitana) {
		this.regionMetropolitana = regionMetropolitana;
	}

	public CoeficienteTarifa getCoeficienteTarifa() {
		return coeficienteTarifa;
	}

	public void setCoeficienteTarifa(CoeficienteTarifa coeficienteTarifa) {
		this.coeficienteTarifa = coeficienteTarifa;
	}

	public Boolean getAplicaDescuento() {
		// Can return null when the column is NULL; see the field note above.
		return aplicaDescuento;
	}

	public void setAplicaDescuento(Boolean aplicaDescuento) {
		this.aplicaDescuento = aplicaDescuento;
	}

}
