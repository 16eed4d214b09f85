/*
 * JPA entity for the TARIFA_DEMANDA table. One row holds a base price, an original price and a
 * second price column, several separate charge amounts, a status string, an active flag, and the
 * time and user of the last change. It also links by foreign key to a tramo, marca, service class,
 * vigencia, origin and destination stops, ruta and orgao concedente. The class only stores these
 * values through getters and setters and computes nothing from them. Identity rests entirely on
 * the sequence-generated id, which equals and hashCode compare.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "TARIFA_DEMANDA_SEQ", sequenceName = "TARIFA_DEMANDA_SEQ", allocationSize = 1)
@Table(name = "TARIFA_DEMANDA")
public class TarifaDemanda implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key comes from the database sequence TARIFA_DEMANDA_SEQ. With allocationSize 1 each
	 * insert takes exactly one sequence value, so ids stay in step with the sequence as other
	 * clients see it. The field stays null until the row is persisted.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TARIFA_DEMANDA_SEQ")
	@Column(name = "TARIFADEMANDA_ID")
	private Integer tarifaDemandaId;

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

	/**
	 * TIMESTAMP keeps both date and time of day. A DATE mapping would drop the time.
	 */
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

	@OneToOne
	@JoinColumn(name = "VIGENCIATARIFA_ID")
	private VigenciaTarifa vigenciaTarifa;

	@Column(name = "PRECIOREDABIERTO")
	private BigDecimal precioredabierto;

	/**
	 * Categorias and puntoVentas are stored verbatim as text. Any list format inside them is
	 * neither parsed nor validated by this class.
	 */
	@Column(name = "CATEGORIAS")
	private String categorias;

	@Column(name = "PUNTOVENTAS")
	private String puntoVentas;

	@OneToOne
	@JoinColumn(name = "ORIGEN_ID")
	private Parada origen;

	@OneToOne
	@JoinColumn(name = "DESTINO_ID")
	private Parada destino;

	@OneToOne
	@JoinColumn(name = "RUTA_ID")
	private Ruta ruta;

	@OneToOne
	@JoinColumn(name = "ORGAOCONCEDENTE_ID")
	private OrgaoConcedente orgaoConcedente;

	/**
	 * JPA needs the public no-argument constructor to build instances when it reads rows.
	 */
	public TarifaDemanda() {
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
	 * Builds an instance carrying only a key. It equals any other TarifaDemanda with the same id,
	 * which makes it usable as a reference without loading the row.
	 */
	public TarifaDemanda(Integer tarifaDemandaId) {
		this.tarifaDemandaId = tarifaDemandaId;
	}

	public Integer getTarifaDemandaId() {
		return tarifaDemandaId;
	}

	/**
	 * This is the only setter for tarifaDemandaId, despite its shorter name. Changing the id also
	 * changes equals and hashCode.
	 */
	public void setTarifaId(Integer tarifaDemandaId) {
		this.tarifaDemandaId = tarifaDemandaId;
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

	public String getCategorias() {
		return categorias;
	}

	public void setCategorias(String categorias) {
		this.categorias = categorias;
	}

	public String getPuntoVentas() {
		return puntoVentas;
	}

	public void setPuntoVentas(String puntoVentas) {
		this.puntoVentas = puntoVentas;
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
	 * The hash is the Integer id's own hash, so id 57 gives 57, and a null id gives 0. An instance
	 * added to a hash-based collection before its id is assigned ends up in the wrong bucket once
	 * persistence sets the id.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (tarifaDemandaId != null ? tarifaDemandaId.hashCode() : 0);
		return hash;
	}

	/**
	 * The instanceof test also returns false for null. Two unsaved instances whose ids are both
	 * null compare equal, because neither branch of the second test fires.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof TarifaDemanda)) {
			return false;
		}
		TarifaDemanda other = (TarifaDemanda) object;
		if ((this.tarifaDemandaId == null && other.tarifaDemandaId != null)
				|| (this.tarifaDemandaId != null && !this.tarifaDemandaId.equals(other.tarifaDemandaId))) {
			return false;
		}
		return true;
	}

	/**
	 * The text reads Tarifa and tarifaId but shows the value of tarifaDemandaId. Searches of
	 * logged output must use that label.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.Tarifa[tarifaId=" + tarifaDemandaId + "]";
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

}
