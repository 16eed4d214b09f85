/*
 * Maps one row of TARIFA_HIST, which holds a price, its original price, a status text, an active
 * flag, a user id and a modification time. It joins to a validity period, a currency, a brand and
 * a service class. Identity rests only on the generated id: hashCode, equals and toString read
 * tarifahistId and ignore every other field. Two instances with the same id therefore count as
 * equal even when their prices differ, which matters in sets and as map keys.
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

/**
 * The sequence generator is declared on the class and referenced by name from the id field. With
 * allocationSize 1, each insert makes its own sequence call.
 */
@Entity
@SequenceGenerator(name = "TARIFA_HIST_SEQ", sequenceName = "TARIFA_HIST_SEQ", allocationSize = 1)
@Table(name = "TARIFA_HIST")
public class TarifaHist implements Serializable {
	private static final long			serialVersionUID	= 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TARIFA_HIST_SEQ")
	@Column(name = "TARIFAHIST_ID")
	private Long						tarifahistId;

	@Column(name = "PRECIO")
	private BigDecimal					precio;

	@Column(name = "PRECIOORIGINAL")
	private BigDecimal					preciooriginal;

	@Column(name = "STATUSTARIFA")
	private String						statustarifa;

	@Column(name = "ACTIVO")
	private Boolean						activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date						fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer						usuarioId;

	/**
	 * None of these four many-to-one links sets a fetch type, so by default the referenced rows
	 * load together with the history row.
	 */
	@JoinColumn(name = "VIGENCIATARIFA_ID", referencedColumnName = "VIGENCIATARIFA_ID")
	@ManyToOne
	private VigenciaTarifa				vigenciaTarifa;

	@JoinColumn(name = "MONEDA_ID", referencedColumnName = "MONEDA_ID")
	@ManyToOne
	private Moneda						moneda;

	@JoinColumn(name = "MARCA_ID", referencedColumnName = "MARCA_ID")
	@ManyToOne
	private Marca						marca;

	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
	@ManyToOne
	private ClaseServicio				claseServicio;

	public TarifaHist() {
	}

	/**
	 * Builds an instance with only the id set, which is all that equals and hashCode need to match
	 * the stored row with that id.
	 */
	public TarifaHist(Long tarifahistId) {
		this.tarifahistId = tarifahistId;
	}

	public Long getTarifahistId() {
		return tarifahistId;
	}

	public void setTarifahistId(Long tarifahistId) {
		this.tarifahistId = tarifahistId;
	}

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

	public BigDecimal getPreciooriginal() {
		return preciooriginal;
	}

	public void setPreciooriginal(BigDecimal preciooriginal) {
		this.preciooriginal = preciooriginal;
	}

	public String getStatustarifa() {
		return statustarifa;
	}

	public void setStatustarifa(String statustarifa) {
		this.statustarifa = statustarifa;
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

	public VigenciaTarifa getVigenciaTarifa() {
		return vigenciaTarifa;
	}

	public void setVigenciaTarifa(VigenciaTarifa vigenciaTarifa) {
		this.vigenciaTarifa = vigenciaTarifa;
	}

	public Moneda getMoneda() {
		return moneda;
	}

	public void setMoneda(Moneda moneda) {
		this.moneda = moneda;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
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
		hash += (tarifahistId != null ? tarifahistId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof TarifaHist)) {
			// Reached for null as well as for other types, because instanceof is false for null.
			return false;
		}
		TarifaHist other = (TarifaHist) object;
		// Returns false when only one side's id is null, or when both ids are set but differ. When
		// both ids are null the check falls through and the method returns true.
		if ((this.tarifahistId == null && other.tarifahistId != null) || (this.tarifahistId != null && !this.tarifahistId.equals(other.tarifahistId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints the class name and the id only, for example TarifaHist[tarifahistId=7], so none
		// of the joined entities are read.
		return "com.lanbemex.ventaboletos.entidad.TarifaHist[tarifahistId=" + tarifahistId + "]";
	}

}
