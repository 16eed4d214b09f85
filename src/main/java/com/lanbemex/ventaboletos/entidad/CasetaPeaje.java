/*
 * Maps the CASETA_PEAJE table to a JPA entity that holds a description, an outbound and a return
 * amount, an active flag and audit fields for modification time and user id. The entity is linked
 * eagerly to three collections: its active exception rows, route sequences through the RUTA_CASETA
 * join table, and active fixed-price rows. Saving or deleting it cascades to the exception and
 * fixed-price lists but not to the route sequences. Equality and hashing rest on the generated id
 * alone, while natural ordering uses the description.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;

/**
 * With allocationSize 1, each insert draws exactly one value from CASETA_PEAJE_SEQ instead of
 * reserving a block of ids in memory.
 */
@Entity
@SequenceGenerator(name = "CASETA_PEAJE_SEQ", sequenceName = "CASETA_PEAJE_SEQ", allocationSize = 1)
@Table(name = "CASETA_PEAJE")
public class CasetaPeaje implements Serializable, Comparable<CasetaPeaje>, Cloneable {
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="CASETA_PEAJE_SEQ")
	@Column(name = "CASETAPEAJE_ID")
	private Integer casetaPeajeId;
	
	@Column(name = "DESCCASETA")
	private String desccaseta;
	
	@Column(name = "IMPORTEIDA")
	private BigDecimal importeIda;
	
	@Column(name = "IMPORTEVUELTA")
	private BigDecimal importeVuelta;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * Only exception rows with ACTIVO=1 are loaded, by a separate select issued when the entity
	 * loads. The foreign key is written from CasetaPeajeExcepcion.casetaPeaje, so an exception
	 * added here must also have that field set to be linked.
	 */
	@OneToMany(mappedBy = "casetaPeaje", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@Where(clause = "ACTIVO=1")
	@Fetch(FetchMode.SELECT)
	private List<CasetaPeajeExcepcion> lsCasetaPeajeExcepcion = new ArrayList<>();
	
	

	/**
	 * Uses the id alone so that the hash matches equals; an unsaved entity with a null id hashes
	 * to 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (casetaPeajeId != null ? casetaPeajeId.hashCode() : 0);
		return hash;
	}

	/**
	 * Only the ids take part in the comparison, so two rows with different descriptions but the
	 * same id are equal; a null argument fails the instanceof test and gives false.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof CasetaPeaje)) {
			return false;
		}
		CasetaPeaje other = (CasetaPeaje) object;
		if ((this.casetaPeajeId == null && other.casetaPeajeId != null) || (this.casetaPeajeId != null && !this.casetaPeajeId.equals(other.casetaPeajeId))) {
			return false;
		}
		return true;
	}


	/**
	 * This side owns the RUTA_CASETA join table, so changing this list rewrites the join rows on
	 * flush, while the RutaSecuencia rows themselves are not cascaded.
	 */
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "RUTA_CASETA", 
	            joinColumns = @JoinColumn(name = "CASETAPEAJE_ID"), 
	            inverseJoinColumns = @JoinColumn(name = "RUTASECUENCIA_ID"))
	private List<RutaSecuencia> lsRutaSecuencia = new ArrayList<>();
	
	
	/**
	 * Loaded immediately like the other lists and filtered to ACTIVO=1. Unlike them, it starts
	 * null on a new instance until a setter or the provider fills it.
	 */
	@OneToMany(mappedBy = "pracaPedagioId", cascade = CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.FALSE)
	@Where(clause = "ACTIVO=1")
	private List<PrecioFixoPedagio> lsPrecoFixoPedagio;
	
	public Integer getCasetaPeajeId() {
		return casetaPeajeId;
	}

	public void setCasetaPeajeId(Integer casetaPeajeId) {
		this.casetaPeajeId = casetaPeajeId;
	}

	public String getDesccaseta() {
		return desccaseta;
	}

	public void setDesccaseta(String desccaseta) {
		this.desccaseta = desccaseta;
	}
	
	public BigDecimal getImporteIda() {
		return importeIda;
	}

	public void setImporteIda(BigDecimal importeIda) {
		this.importeIda = importeIda;
	}

	public BigDecimal getImporteVuelta() {
		return importeVuelta;
	}

	public void setImporteVuelta(BigDecimal importeVuelta) {
		this.importeVuelta = importeVuelta;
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

	/**
	 * For example, id 12 with description "Norte" gives "12 - Norte"; an unsaved entity shows
	 * "null - Norte".
	 */
	@Override
	public String toString() {
		return getCasetaPeajeId() + " - " + getDesccaseta();
	}

	/**
	 * Orders by description using case-sensitive String comparison, so "Alfa" sorts before "alfa",
	 * and equal descriptions give 0 even when the ids differ.
	 */
	@Override
	public int compareTo(CasetaPeaje caseta) {
		return getDesccaseta().compareTo(caseta.getDesccaseta());
	}

	public List<RutaSecuencia> getLsRutaSecuencia() {
		return lsRutaSecuencia;
	}

	public void setLsRutaSecuencia(List<RutaSecuencia> lsRutaSecuencia) {
		this.lsRutaSecuencia = lsRutaSecuencia;
	}


	public List<CasetaPeajeExcepcion> getLsCasetaPeajeExcepcion() {
		return lsCasetaPeajeExcepcion;
	}

	public void setLsCasetaPeajeExcepcion(List<CasetaPeajeExcepcion> lsCasetaPeajeExcepcion) {
		this.lsCasetaPeajeExcepcion = lsCasetaPeajeExcepcion;
	}

	public List<PrecioFixoPedagio> getLsPrecoFixoPedagio() {
		return lsPrecoFixoPedagio;
	}

	public void setLsPrecoFixoPedagio(List<PrecioFixoPedagio> lsPrecoFixoPedagio) {
		this.lsPrecoFixoPedagio = lsPrecoFixoPedagio;
	}
	
}
