/*
 * Maps one row of PRICING_ESPECIFICO. The row holds the amounts TARIFA and TARIFAREDABIERTO in a
 * Moneda for an origin and destination Parada, with an optional Marca, ClaseServicio and bare run
 * id, several date ranges and seven weekday flags. Four child collections hang off it (occupancy,
 * point-of-sale, sales-channel and category rows). Each child is owned by its own
 * PRICINGESPECIFICO_ID join column, so a child must have its pricingEspecifico set for the link to
 * be written. Saving or deleting the parent cascades to all four. The collection getters never
 * return null, and the ...Activos methods return filtered copies built from them.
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
 * Ids come from the database sequence PRICING_ESPECIFICO_SEQ, and allocationSize=1 makes Hibernate
 * draw one sequence value per insert.
 */
@Entity
@SequenceGenerator(name="PRICING_ESPECIFICO_SEQ", sequenceName="PRICING_ESPECIFICO_SEQ", allocationSize=1)
@Table(name = "PRICING_ESPECIFICO")
public class PricingEspecifico implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null on new instances until persist assigns it; equals and hashCode depend on this field
	 * alone.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, generator="PRICING_ESPECIFICO_SEQ")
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
	 * Origin stop, joined through ORIGEN_ID; parada1 below is the destination, joined through
	 * DESTINO_ID, and both reference PARADA_ID.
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
	 * Kept as a plain integer column rather than a mapped association, so loading it makes no
	 * join.
	 */
	@Column(name="CORRIDA_ID")
	private Integer corridaId;
	
	@Column(name="EXIBEVENDA")
	private Boolean exibeVenda;
	
	/**
	 * Occupancy rows load lazily and unfiltered, inactive ones included; read them while the
	 * session is open, or use getPricingEspecificoOcupacionsListActivos for the active ones only.
	 */
	@OneToMany(mappedBy = "pricingEspecifico", cascade=CascadeType.ALL, fetch=FetchType.LAZY)
	private List<PricingEspecificoOcupacion> pricingEspecificoOcupacionsList;

	@OneToMany(mappedBy = "pricingEspecifico", cascade=CascadeType.ALL, fetch=FetchType.EAGER)
	@Where(clause="ACTIVO=1")
	private List<PricingEspecificoAgencia> pricingEspecificoAgenciasList;
	
	/**
	 * LazyCollectionOption.FALSE loads this list, and the category list below, together with the
	 * parent; both also keep only rows with ACTIVO=1.
	 */
	@OneToMany(mappedBy = "pricingEspecifico", cascade=CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.FALSE)
	@Where(clause="ACTIVO=1")
	private List<PricingEspecificoCanalVendas> pricingEspecificoCanalVendasList;
	
	@OneToMany(mappedBy = "pricingEspecifico", cascade=CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.FALSE)
	@Where(clause="ACTIVO=1")
	private List<PricingEspecificoCategoria> pricingEspecificoCategoriaList;
	
	@Column(name = "DATAINICIOVIAGEM")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInicioViagem;
	
	@Column(name = "DATAFIMVIAGEM")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataFimViagem;
	
	@Column(name = "DATAINICIOVENDA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInicioVenda;
	
	@Column(name = "DATAFIMVENDA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataFimVenda;
	
	/**
	 * Weekday flags from Sunday to Saturday; their getters read a null column as true.
	 */
	@Column(name = "DOMINGO")
	private Boolean domingo;
	
	@Column(name = "SEGUNDA")
	private Boolean segunda;
	
	@Column(name = "TERCA")
	private Boolean terca;
	
	@Column(name = "QUARTA")
	private Boolean quarta;
	
	@Column(name = "QUINTA")
	private Boolean quinta;
	
	@Column(name = "SEXTA")
	private Boolean sexta;
	
	@Column(name = "SABADO")
	private Boolean sabado;
	
	public PricingEspecifico() {
	}
	
	/**
	 * Sets only the id, which is enough for equals and hashCode to match a persisted row with the
	 * same id.
	 */
	public PricingEspecifico(Long pricingespecificoId) {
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

	/**
	 * Creating the list on first access lets callers add children to an entity built in memory; on
	 * save, the cascade persists whatever the list holds.
	 */
	public List<PricingEspecificoOcupacion> getPricingEspecificoOcupacionsList() {
		if(pricingEspecificoOcupacionsList == null){
			pricingEspecificoOcupacionsList = new ArrayList<PricingEspecificoOcupacion>();
		}
		return pricingEspecificoOcupacionsList;
	}

	public void setPricingEspecificoOcupacionsList(
			List<PricingEspecificoOcupacion> pricingEspecificoOcupacionsList) {
		this.pricingEspecificoOcupacionsList = pricingEspecificoOcupacionsList;
	}

	public Boolean getExibeVenda() {
		return exibeVenda;
	}

	public void setExibeVenda(Boolean exibeVenda) {
		this.exibeVenda = exibeVenda;
	}
	
	public List<PricingEspecificoAgencia> getPricingEspecificoAgenciasList() {
		if(pricingEspecificoAgenciasList == null){
			pricingEspecificoAgenciasList = new ArrayList<PricingEspecificoAgencia>();
		}
		return pricingEspecificoAgenciasList;
	}

	public void setPricingEspecificoAgenciasList(List<PricingEspecificoAgencia> pricingEspecificoAgenciasList) {
		this.pricingEspecificoAgenciasList = pricingEspecificoAgenciasList;
	}

	public List<PricingEspecificoCanalVendas> getPricingEspecificoCanalVendasList() {
		if(pricingEspecificoCanalVendasList == null){
			pricingEspecificoCanalVendasList = new ArrayList<PricingEspecificoCanalVendas>();
		}
		return pricingEspecificoCanalVendasList;
	}

	public void setPricingEspecificoCanalVendasList(List<PricingEspecificoCanalVendas> pricingEspecificoCanalVendasList) {
		this.pricingEspecificoCanalVendasList = pricingEspecificoCanalVendasList;
	}

	public List<PricingEspecificoCategoria> getPricingEspecificoCategoriaList() {
		if(pricingEspecificoCategoriaList == null){
			pricingEspecificoCategoriaList = new ArrayList<PricingEspecificoCategoria>();
		}
		return pricingEspecificoCategoriaList;
	}

	public void setPricingEspecificoCategoriaList(List<PricingEspecificoCategoria> pricingEspecificoCategoriaList) {
		this.pricingEspecificoCategoriaList = pricingEspecificoCategoriaList;
	}

	/**
	 * Derived from the id alone: id 7 gives Long.hashCode 7, and a null id gives 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (pricingespecificoId != null ? pricingespecificoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingEspecifico)) {
			return false;
		}
		PricingEspecifico other = (PricingEspecifico) object;
		// Fails only when the ids differ. Two instances that both have null ids pass and compare
		// equal. An instance with id 5 matches any other PricingEspecifico with id 5, whatever its
		// other fields hold.
		if ((this.pricingespecificoId == null && other.pricingespecificoId != null) || (this.pricingespecificoId != null && !this.pricingespecificoId.equals(other.pricingespecificoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "entidad.test.PricingEspecifico[pricingespecificoId=" + pricingespecificoId + "]";
	}
	
	@Transient
	public List<PricingEspecificoOcupacion> getPricingEspecificoOcupacionsListActivos(){
		List<PricingEspecificoOcupacion> peoList = new ArrayList<PricingEspecificoOcupacion>();
		if(getPricingEspecificoOcupacionsList() != null){
			for(PricingEspecificoOcupacion peo : getPricingEspecificoOcupacionsList()){
				if(peo.getActivo()){
					peoList.add(peo);
				}
			}
		}
		return peoList;
	}


	@Transient
	public List<PricingEspecificoAgencia> getPricingEspecificoAgenciaListActivos(){
		List<PricingEspecificoAgencia> peoList = new ArrayList<PricingEspecificoAgencia>();
		if(getPricingEspecificoAgenciasList() != null){
			for(PricingEspecificoAgencia peo : getPricingEspecificoAgenciasList()){
				if(peo.getActivo()){
					peoList.add(peo);
				}
			}
		}
		return peoList;
	}
	
	
	/**
	 * Applies the same in-memory filter to the sales-channel rows and returns an empty list when
	 * none are active.
	 */
	@Transient
	public List<PricingEspecificoCanalVendas> getPricingEspecificoCanalListActivos(){
		List<PricingEspecificoCanalVendas> pecList = new ArrayList<PricingEspecificoCanalVendas>();
		if(getPricingEspecificoCanalVendasList() != null){
			for(PricingEspecificoCanalVendas pec : getPricingEspecificoCanalVendasList()){
				if(pec.getActivo()){
					pecList.add(pec);
				}
			}
		}
		return pecList;
	}

	public Date getDataInicioViagem() {
		return dataInicioViagem;
	}

	public void setDataInicioViagem(Date dataInicioViagem) {
		this.dataInicioViagem = dataInicioViagem;
	}

	public Date getDataFimViagem() {
		return dataFimViagem;
	}

	public void setDataFimViagem(Date dataFimViagem) {
		this.dataFimViagem = dataFimViagem;
	}

	public Date getDataInicioVenda() {
		return dataInicioVenda;
	}

	public void setDataInicioVenda(Date dataInicioVenda) {
		this.dataInicioVenda = dataInicioVenda;
	}

	public Date getDataFimVenda() {
		return dataFimVenda;
	}

	public void setDataFimVenda(Date dataFimVenda) {
		this.dataFimVenda = dataFimVenda;
	}

	/**
	 * A null column reads as true, so an unset day counts as selected. setDomingo(null) leaves the
	 * column null while this getter still returns true. The other six weekday getters behave the
	 * same way.
	 */
	public Boolean getDomingo() {
		return domingo == null ? true : domingo;
	}

	public void setDomingo(Boolean domingo) {
		this.domingo = domingo;
	}

	public Boolean getSegunda() {
		return segunda == null ? true : segunda;
	}

	public void setSegunda(Boolean segunda) {
		this.segunda = segunda;
	}

	public Boolean getTerca() {
		return terca == null ? true : terca;
	}

	public void setTerca(Boolean terca) {
		this.terca = terca;
	}

	public Boolean getQuarta() {
		return quarta == null ? true : quarta;
	}

	public void setQuarta(Boolean quarta) {
		this.quarta = quarta;
	}

	public Boolean getQuinta() {
		return quinta == null ? true : quinta;
	}

	public void setQuinta(Boolean quinta) {
		this.quinta = quinta;
	}

	public Boolean getSexta() {
		return sexta == null ? true : sexta;
	}

	public void setSexta(Boolean sexta) {
		this.sexta = sexta;
	}

	public Boolean getSabado() {
		return sabado == null ? true : sabado;
	}

	public void setSabado(Boolean sabado) {
		this.sabado = sabado;
	}
	
}
