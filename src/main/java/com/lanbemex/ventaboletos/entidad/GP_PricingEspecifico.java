/*
 * Maps one row of GP_PRICING_ESPECIFICO, which holds a name, two fare amounts (tarifa and
 * tarifaredabierto), a validity window, origin and destination stops, a currency, a brand, a
 * service class and a plain corrida id column. It also owns four child collections; each child
 * points back through its pricingEspecifico field, and every operation on this row cascades to
 * them. Three of those collections load eagerly, and the query filters them to ACTIVO=1, while the
 * occupancy collection is lazy and unfiltered. The list getters replace null with an empty list,
 * the ...Activos methods filter a list again by each child's getActivo(), and clonar builds an
 * in-memory copy whose children are cloned, filtered to the active ones and pointed at the copy.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;

/**
 * Keys come one at a time from GP_PRICING_ESPECIFICO_SEQ, because allocationSize is 1; unlike the
 * corrida and dia entities, the key here is a Long.
 */
@Entity
@SequenceGenerator(name="GP_PRICING_ESPECIFICO_SEQ",
	sequenceName="GP_PRICING_ESPECIFICO_SEQ", allocationSize=1)
@Table(name = "GP_PRICING_ESPECIFICO")
public class GP_PricingEspecifico implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="GP_PRICING_ESPECIFICO_SEQ")
	@Column(name = "PRICINGESPECIFICO_ID")
	private Long pricingespecificoId;
	
	@Column(name = "NOMBPRICING")
	private String nombPricing;

	@Column(name = "FECHORINICIO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechorinicio;
	
	@Column(name = "FECHORFIN")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechorfin;
	
	@Column(name = "TARIFA")
	private BigDecimal tarifa;
	
	@Column(name = "TARIFAREDABIERTO")
	private BigDecimal tarifaredabierto;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * parada holds the stop in ORIGEN_ID and parada1 holds the stop in DESTINO_ID; both join to
	 * PARADA_ID of the same Parada table, so only the join column tells them apart.
	 */
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada parada;
	
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada parada1;
	
	@JoinColumn(name = "MONEDA_ID", referencedColumnName = "MONEDA_ID")
	@ManyToOne
	private Moneda moneda;
	
	@JoinColumn(name = "MARCA_ID", referencedColumnName = "MARCA_ID")
	@ManyToOne
	private Marca marca;
	
	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
	@ManyToOne
	private ClaseServicio claseServicio;
	
	/**
	 * Stored as a bare Integer rather than a relationship, so no CorridaCtrl is joined or loaded
	 * with this row.
	 */
	@Column(name = "CORRIDA_ID")
	private Integer corridaId;
	
	@Column(name = "EXIBEVENDA")
	private Boolean exibeVenda;
	
	@OneToMany(mappedBy = "pricingEspecifico", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	private  List<GP_PricingEspecificoOcupacion> pricingEspecificoOcupacionsList;
	
	@OneToMany(mappedBy = "pricingEspecifico", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@Where(clause = "ACTIVO=1")
	private  List<GP_PricingEspecificoAgencia> pricingEspecificoAgenciasList;
	
	/**
	 * LazyCollectionOption.FALSE makes Hibernate load this list together with the parent, filtered
	 * to ACTIVO=1 like the agency list; the categoria list below is mapped the same way.
	 */
	@OneToMany(mappedBy = "pricingEspecifico", cascade = CascadeType.ALL)
	@LazyCollection(value = LazyCollectionOption.FALSE)
	@Where(clause = "ACTIVO=1")
	private List<GP_PricingEspecificoCanalVendas> pricingEspecificoCanalVendasList;
			
	@OneToMany(mappedBy = "pricingEspecifico", cascade = CascadeType.ALL)
	@LazyCollection(value = LazyCollectionOption.FALSE)
	@Where(clause = "ACTIVO=1")
	private List<GP_PricingEspecificoCategoria> pricingEspecificoCategoriaList;
	
	@Column(name = "COLOR")
	private String color;

	@Column(name = "INDSOBREPOSICAO")
	private Boolean indSobreposicao;
		
	
	
    
	
	public GP_PricingEspecifico() {
	}
	
	public GP_PricingEspecifico(Long pricingespecificoId) {
		this.pricingespecificoId = pricingespecificoId;
	}

	
	public Long getPricingespecificoId() {
		return pricingespecificoId;
	}

	public void setPricingespecificoId(Long pricingespecificoId) {
		this.pricingespecificoId = pricingespecificoId;
	}

	public Date getFechorinicio() {
		return fechorinicio;
	}

	public void setFechorinicio(Date fechorinicio) {
		this.fechorinicio = fechorinicio;
	}

	public Date getFechorfin() {
		return fechorfin;
	}

	public void setFechorfin(Date fechorfin) {
		this.fechorfin = fechorfin;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public BigDecimal getTarifaredabierto() {
		return tarifaredabierto;
	}

	public void setTarifaredabierto(BigDecimal tarifaredabierto) {
		this.tarifaredabierto = tarifaredabierto;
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

	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}

	public Parada getParada1() {
		return parada1;
	}

	public void setParada1(Parada parada1) {
		this.parada1 = parada1;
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


	public String getNombPricing() {
		return nombPricing;
	}

	public void setNombPricing(String nombPricing) {
		this.nombPricing = nombPricing;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public List<GP_PricingEspecificoOcupacion> getPricingEspecificoOcupacionsList() {
		// Creates and stores an empty list when the field is null, so this getter never returns
		// null, and items added to the returned list go into this entity's own collection.
		if(pricingEspecificoOcupacionsList == null) pricingEspecificoOcupacionsList = new ArrayList<GP_PricingEspecificoOcupacion>();
		
		return pricingEspecificoOcupacionsList;
	}

	public void setPricingEspecificoOcupacionsList(List<GP_PricingEspecificoOcupacion> pricingEspecificoOcupacionsList) {
		this.pricingEspecificoOcupacionsList = pricingEspecificoOcupacionsList;
	}

	public Boolean getExibeVenda() {
		return exibeVenda;
	}

	public void setExibeVenda(Boolean exibeVenda) {
		this.exibeVenda = exibeVenda;
	}

	public List<GP_PricingEspecificoAgencia> getPricingEspecificoAgenciasList() {
		if(pricingEspecificoAgenciasList == null) pricingEspecificoAgenciasList = new ArrayList<GP_PricingEspecificoAgencia>();
		return pricingEspecificoAgenciasList;
	}

	public void setPricingEspecificoAgenciasList(List<GP_PricingEspecificoAgencia> pricingEspecificoAgenciasList) {
		this.pricingEspecificoAgenciasList = pricingEspecificoAgenciasList;
	}

	public List<GP_PricingEspecificoCanalVendas> getPricingEspecificoCanalVendasList() {
		if(pricingEspecificoCanalVendasList == null) pricingEspecificoCanalVendasList = new ArrayList<GP_PricingEspecificoCanalVendas>();		
		return pricingEspecificoCanalVendasList;
	}

	public void setPricingEspecificoCanalVendasList(List<GP_PricingEspecificoCanalVendas> pricingEspecificoCanalVendasList) {
		this.pricingEspecificoCanalVendasList = pricingEspecificoCanalVendasList;
	}

	public List<GP_PricingEspecificoCategoria> getPricingEspecificoCategoriaList() {
		if(pricingEspecificoCategoriaList == null) pricingEspecificoCategoriaList = new ArrayList<GP_PricingEspecificoCategoria>();	
		return pricingEspecificoCategoriaList;
	}

	public void setPricingEspecificoCategoriaList(List<GP_PricingEspecificoCategoria> pricingEspecificoCategoriaList) {
		this.pricingEspecificoCategoriaList = pricingEspecificoCategoriaList;
	}
	
	

	public Boolean getIndSobreposicao() {
		return indSobreposicao;
	}

	public void setIndSobreposicao(Boolean indSobreposicao) {
		this.indSobreposicao = indSobreposicao;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}


	/**
	 * Uses only the Long id: the result is 0 before the row is saved and Long.hashCode of the id
	 * afterwards, so it changes when persist assigns the id.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (pricingespecificoId != null ? pricingespecificoId.hashCode() : 0);
		return hash;
	}

	/**
	 * Two unsaved objects, whose ids are both null, are equal; a copy made by clonar keeps the
	 * original's id and so equals the original.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GP_PricingEspecifico)) {
			return false;
		}
		GP_PricingEspecifico other = (GP_PricingEspecifico) object;
		if ((this.pricingespecificoId == null && other.pricingespecificoId != null)
				|| (this.pricingespecificoId != null && !this.pricingespecificoId.equals(other.pricingespecificoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "[ nomePricing=" + nombPricing + "] ";
	}
	
	public @Transient List<GP_PricingEspecificoOcupacion> getPricingEspecificoOcupacionsListActivos() {
		
		List<GP_PricingEspecificoOcupacion> peoList = new ArrayList<>();
		if(getPricingEspecificoOcupacionsList() != null) {
			for(GP_PricingEspecificoOcupacion peo: getPricingEspecificoOcupacionsList()) {
				if(peo.getActivo()) {
					peoList.add(peo);
				}
			}
		}
		
		return peoList;
	}
	
	/**
	 * The agency list is already filtered to ACTIVO=1 when loaded, so this pass drops only
	 * children that were made inactive, or added as inactive, in memory; a new list is returned,
	 * so adding to it leaves the entity unchanged.
	 */
	public @Transient List<GP_PricingEspecificoAgencia> getPricingEspecificoAgenciaListActivos() {
		
		List<GP_PricingEspecificoAgencia> peoList  = new ArrayList<>();
		if(getPricingEspecificoAgenciasList() != null) {
			for(GP_PricingEspecificoAgencia peo: getPricingEspecificoAgenciasList()) {
				if(peo.getActivo()) {
					peoList.add(peo);
				}
			}
		}
		
		return peoList;
	}
	
	/**
	 * Applies the same filter to the CanalVendas children; for example, two loaded children with
	 * one of them set inactive in memory give a list of one.
	 */
	public @Transient List<GP_PricingEspecificoCanalVendas> getPricingEspecificoCanalListActivos() {
		
		List<GP_PricingEspecificoCanalVendas> pecList = new ArrayList<>();
		if(getPricingEspecificoCanalVendasList() != null) {
			for(GP_PricingEspecificoCanalVendas pec: getPricingEspecificoCanalVendasList()) {
				if(pec.getActivo()) {
					pecList.add(pec);
				}
			}
		}
		
		return pecList;
	}
	
	/**
	 * Starts from Object.clone, so every field is copied, including pricingespecificoId, and the
	 * copy equals the original until its id changes; the BigDecimal and Date values are shared
	 * rather than duplicated. Each of the five many-to-one references is replaced by its own
	 * clone(), so all five must be non-null, or a NullPointerException is thrown before any child
	 * list is read.
	 */
	public GP_PricingEspecifico clonar() 
			throws CloneNotSupportedException, IllegalAccessException
				, InstantiationException, InvocationTargetException, NoSuchMethodException{

		GP_PricingEspecifico novo = new GP_PricingEspecifico();
		// The shallow copy starts out holding the same four list objects as this entity; each is
		// swapped for a new ArrayList below before anything is added, so the original lists are
		// not modified.
		novo = (GP_PricingEspecifico)super.clone();
		novo.setClaseServicio((ClaseServicio)claseServicio.clone());
		novo.setMarca((Marca)marca.clone());
		novo.setMoneda((Moneda)moneda.clone());
		novo.setParada((Parada)parada.clone());
		novo.setParada1((Parada)parada1.clone());
		
		// Only active child records are carried over to the copy
		novo.setPricingEspecificoAgenciasList(new ArrayList<>());
		// The fields are read directly rather than through the null-safe getters, so each child
		// list must already be loaded and non-null here. Each child's getActivo() is unboxed, so a
		// null value throws. Each cloned child is pointed at the copy through its own
		// pricingEspecifico field.
		for (GP_PricingEspecificoAgencia aux : pricingEspecificoAgenciasList) {
			// The child is cloned before its active test, so inactive children are cloned too and
			// then discarded; for example, three agency rows with two of them active give the copy
			// two clones, each pointing at novo.
			GP_PricingEspecificoAgencia obj = (GP_PricingEspecificoAgencia) aux.clone();
			if(obj.getActivo()) {
				obj.setPricingEspecifico(novo);
				novo.getPricingEspecificoAgenciasList().add(obj);
			}
		}

		novo.setPricingEspecificoCanalVendasList(new ArrayList<>());
		for (GP_PricingEspecificoCanalVendas aux : pricingEspecificoCanalVendasList) {
			GP_PricingEspecificoCanalVendas obj = (GP_PricingEspecificoCanalVendas) aux.clone();
			if(obj.getActivo()) {
				obj.setPricingEspecifico(novo);
				novo.getPricingEspecificoCanalVendasList().add(obj);
			}
		}
		
		novo.setPricingEspecificoCategoriaList(new ArrayList<>());
		// Categoria children are filtered by getActivo() here even though the list was loaded with
		// ACTIVO=1, which drops rows deactivated in memory before clonar was called.
		for (GP_PricingEspecificoCategoria aux : pricingEspecificoCategoriaList) {
			GP_PricingEspecificoCategoria obj = (GP_PricingEspecificoCategoria) aux.clone();
			if(obj.getActivo()) {
				obj.setPricingEspecifico(novo);
				novo.getPricingEspecificoCategoriaList().add(obj);
			}
		}
		
		// The occupancy list is lazy and unfiltered, so iterating it may trigger its load, and the
		// active test here is the only step that keeps inactive occupancy rows out of the copy.
		novo.setPricingEspecificoOcupacionsList(new ArrayList<>());
		for (GP_PricingEspecificoOcupacion aux : pricingEspecificoOcupacionsList) {
			GP_PricingEspecificoOcupacion obj = (GP_PricingEspecificoOcupacion) aux.clone();
			if(obj.getActivo()) {
				obj.setPricingEspecifico(novo);
				novo.getPricingEspecificoOcupacionsList().add(obj);
			}
		}
		
		// novo exists only in memory, because nothing here calls the persistence layer; if it is
		// saved later, the cascades apply to the cloned children in its lists.
		return novo;
		
	}

}
