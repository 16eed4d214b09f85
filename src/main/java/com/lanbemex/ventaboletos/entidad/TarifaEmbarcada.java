/*
 * JPA entity for the TARIFA_EMBARCADA table. It has the same price, charge, status, audit and
 * foreign-key columns as the demand tariff, plus a currency link, and drops the category and
 * sales-point text columns. It also carries two non-persisted fields. Callers invoke clonar() to
 * keep a shallow snapshot of the current field values, then read it back through getCloneObject(),
 * so state before edits stays available beside the edited instance. Equality and hashing depend
 * only on the sequence-generated id.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.NaoAuditar;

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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@SequenceGenerator(name = "TARIFA_EMBARCADA_SEQ", sequenceName = "TARIFA_EMBARCADA_SEQ", allocationSize = 1)
@Table(name = "TARIFA_EMBARCADA")
public class TarifaEmbarcada implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is drawn one value per insert from TARIFA_EMBARCADA_SEQ (allocationSize 1). It stays
	 * null until the entity is persisted.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TARIFA_EMBARCADA_SEQ")
	@Column(name = "TARIFAEMBARCADA_ID")
	private Integer tarifaembarcadaId;

	@Column(name = "PRECIO")
	private BigDecimal precio;

	@Column(name = "IMPORTETAXAEMBARQUE")
	private BigDecimal importetaxaembarque;

	@Column(name = "IMPORTEPEDAGIO")
	private BigDecimal importepedagio;

	@Column(name = "IMPORTEOUTROS")
	private BigDecimal importeoutros;
	
	@Column(name = "IMPORTESEGURO")
	private BigDecimal importeseguro;

	@Column(name = "IMPORTETPP")
	private BigDecimal importeTPP;
	
	@Column(name = "PRECIOORIGINAL")
	private BigDecimal preciooriginal;

	@Column(name = "STATUSTARIFA")
	private String statustarifa;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@OneToOne
	@JoinColumn(name = "TRAMO_ID")
	private Tramo tramo;

	@OneToOne
	@JoinColumn(name = "MARCA_ID")
	private Marca marca;

	@OneToOne
	@JoinColumn(name = "CLASESERVICIO_ID")
	private ClaseServicio claseServicio;

	/**
	 * Currency of the stored amounts, kept as the MONEDA_ID foreign key in this table. No
	 * conversion happens here.
	 */
	@OneToOne
	@JoinColumn(name = "MONEDA_ID")
	private Moneda moneda;

	@OneToOne
	@JoinColumn(name = "VIGENCIATARIFA_ID")
	private VigenciaTarifa vigenciaTarifa;

	@Column(name = "PRECIOREDABIERTO")
	private BigDecimal precioredabierto;

	@OneToOne
	@JoinColumn(name = "ORIGEN_ID")
	private Parada origen;

	@OneToOne
	@JoinColumn(name = "DESTINO_ID")
	private Parada destino;

	@OneToOne
	@JoinColumn(name = "RUTA_ID")
	private Ruta ruta;
	
	@NaoAuditar
	@Transient
	private TarifaEmbarcada tarifaClone;

	/**
	 * A transient text value, not persisted, that this class only stores and returns.
	 */
	@NaoAuditar
	@Transient
	private String telaAlternativa;
	
	@OneToOne
	@JoinColumn(name = "ORGAOCONCEDENTE_ID")
	private OrgaoConcedente orgaoConcedente;
	
	/**
	 * JPA builds instances through this public no-argument constructor.
	 */
	public TarifaEmbarcada() {
	}

	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;		
	}
	
	public BigDecimal getImporteTPP() {
		return importeTPP;
	}

	public void setImporteTPP(BigDecimal importeTPP) {
		this.importeTPP = importeTPP;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	/**
	 * Key-only instance, equal to any TarifaEmbarcada with the same id.
	 */
	public TarifaEmbarcada(Integer tarifaembarcadaId) {
		this.tarifaembarcadaId = tarifaembarcadaId;
	}

	public Integer getTarifaembarcadaId() {
		return tarifaembarcadaId;
	}

	public void setTarifaembarcadaId(Integer tarifaembarcadaId) {
		this.tarifaembarcadaId = tarifaembarcadaId;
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

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public Moneda getMoneda() {
		return moneda;
	}

	public void setMoneda(Moneda moneda) {
		this.moneda = moneda;
	}

	public Tramo getTramo() {
		return tramo;
	}

	public void setTramo(Tramo tramo) {
		this.tramo = tramo;
	}

	public VigenciaTarifa getVigenciaTarifa() {
		return vigenciaTarifa;
	}

	public void setVigenciaTarifa(VigenciaTarifa vigenciaTarifa) {
		this.vigenciaTarifa = vigenciaTarifa;
	}

	public BigDecimal getPrecioredabierto() {
		return precioredabierto;
	}

	public void setPrecioredabierto(BigDecimal precioredabierto) {
		this.precioredabierto = precioredabierto;
	}

	public Parada getOrigen() {
		return origen;
	}

	public void setOrigen(Parada origen) {
		this.origen = origen;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	/**
	 * Object.clone copies every field, so the snapshot shares the same linked entities, BigDecimal
	 * amounts and Date object. BigDecimal values are immutable, but changes made inside a linked
	 * entity show up in both copies. The blank instance created on the first line is replaced at
	 * once, so only the clone remains. Each call overwrites the previous snapshot. Since the class
	 * implements Cloneable, Object.clone does not throw here.
	 */
	public  void clonar() throws CloneNotSupportedException {
		
		tarifaClone = new TarifaEmbarcada(); 
		tarifaClone = (TarifaEmbarcada) this.clone(); 		
	}
	
	/**
	 * Returns the stored snapshot without copying again. It gives null if clonar() has never run
	 * on this instance.
	 */
	public  TarifaEmbarcada getCloneObject() throws CloneNotSupportedException {	
		return tarifaClone; 		
	}

	/**
	 * The hash equals the Integer id's hash, so id 12 gives 12, and a null id gives 0. Assigning
	 * the id after adding the instance to a hash set moves its bucket.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (tarifaembarcadaId != null ? tarifaembarcadaId.hashCode() : 0);
		return hash;
	}

	/**
	 * Null and other types fail the instanceof test. Two instances with null ids compare equal.
	 * The snapshot in tarifaClone, having the same id, is equal to its source.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof TarifaEmbarcada)) {
			return false;
		}
		TarifaEmbarcada other = (TarifaEmbarcada) object;
		if ((this.tarifaembarcadaId == null && other.tarifaembarcadaId != null)
				|| (this.tarifaembarcadaId != null && !this.tarifaembarcadaId.equals(other.tarifaembarcadaId))) {
			return false;
		}
		return true;
	}

	/**
	 * Output holds only the class name and id, so two instances with different prices print the
	 * same if their ids match.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.TarifaEmbarcada[tarifaembarcadaId=" + tarifaembarcadaId + "]";
	}

	public BigDecimal getImportetaxaembarque() {
		return importetaxaembarque;
	}

	public void setImportetaxaembarque(BigDecimal importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}

	public BigDecimal getImportepedagio() {
		return importepedagio;
	}

	public void setImportepedagio(BigDecimal importepedagio) {
		this.importepedagio = importepedagio;
	}

	public BigDecimal getImporteoutros() {
		return importeoutros;
	}

	public void setImporteoutros(BigDecimal importeoutros) {
		this.importeoutros = importeoutros;
	}

	public BigDecimal getImporteseguro() {
		return importeseguro;
	}

	public void setImporteseguro(BigDecimal importeseguro) {
		this.importeseguro = importeseguro;
	}

	public String getTelaAlternativa() {
		return telaAlternativa;
	}

	public void setTelaAlternativa(String telaAlternativa) {
		this.telaAlternativa = telaAlternativa;
	}
	
}
