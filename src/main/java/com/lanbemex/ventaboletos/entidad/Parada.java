/*
 * Maps one row of the PARADA table to a JPA entity, with ids taken one value at a time from
 * PARADA_SEQ. Most associations are inverse one-to-many lists whose foreign keys live in the other
 * entities. Only the ParadaCodOrgaoConcedente list is eager and cascades every operation from the
 * stop. equals and hashCode rest on paradaId alone. For auditing, clonar stores a shallow copy in
 * a transient field that getCloneObject hands back, so the snapshot must be taken before the
 * fields it should keep are changed.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@SequenceGenerator(name = "PARADA_SEQ", sequenceName = "PARADA_SEQ", allocationSize = 1)
@Table(name = "PARADA")
public class Parada implements Serializable, Auditavel<Parada> {
	/**
	 * Static fields are never mapped by JPA, so this value is not stored. It is also not final, so
	 * any assignment changes it for all code that reads it.
	 */
	public static Integer ID_PARADA_TODOS = -1;
	
	private static final long	serialVersionUID	= 1L;
	
	/**
	 * Filled from PARADA_SEQ on persist. allocationSize 1 means each insert asks the sequence for
	 * its next value, with no block held in memory.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PARADA_SEQ")
	@Column(name = "PARADA_ID")
	private Integer	paradaId;
	
	/**
	 * optional = false marks the description as required. toString returns it as is.
	 */
	@Basic(optional = false)
	@Column(name = "DESCPARADA")
	private String	descparada;
	
	@Column(name = "CVEPARADA")
	private String	cveparada;
	
	@Column(name = "ACTIVO")
	private Boolean	activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date	fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer	usuarioId;
	
	@OneToOne
	@JoinColumn(name = "CIUDAD_ID")
	private Ciudad	ciudad;
	
	@OneToOne
	@JoinColumn(name = "TIPOPARADA_ID")
	private TipoParada	tipoParada;
	
	// bi-directional many-to-one Corrida non-owning side
	@OneToMany(mappedBy = "origem")
	private List<Corrida>	corridaList;
	
	// bi-directional many-to-one Corrida non-owning side
	@OneToMany(mappedBy = "destino")
	private List<Corrida>	corridaList1;
	
	// bi-directional many-to-one ReservacionMercado no-owning side
	@OneToMany(mappedBy = "paradaOrigem")
	private List<ReservacionMercado>	reservacionMercadoList;
	
	// bi-directional many-to-one ReservacionMercado no-owning side
	@OneToMany(mappedBy = "paradaDestino")
	private List<ReservacionMercado>	reservacionMercadoList1;
	
	// bi-directional many-to-one CategoriaMercado non-owning side
	@OneToMany(mappedBy = "destino")
	private List<CategoriaMercado>		categoriaMercadoDestinoList;
	
	// bi-directional many-to-one CategoriaMercado non-owning side
	@OneToMany(mappedBy = "origem")
	private List<CategoriaMercado>		categoriaMercadoOrigemList;
	
	/**
	 * Like ciudad and tipoParada, this is a single reference stored in a join column of PARADA,
	 * not an inverse list.
	 */
	@OneToOne
	@JoinColumn(name = "NODO_ID")
	private Nodo	nodo;
	
	// bi-directional many-to-one Tramo non-owning side
	@OneToMany(mappedBy = "origem")
	private List<Tramo>	tramoOrigemList;
	
	// bi-directional many-to-one Tramo non-owning side
	@OneToMany(mappedBy = "destino")
	private List<Tramo>	tramoDestinoList;
	
	@Column(name = "CODANTT")
	private Integer	codantt;
	
	@Column(name = "CODANTTAUX")
	private Integer	codanttaux;
	
	@Column(name = "DESCPROCON")
	private String	descProcon;
	
	@Column(name = "INDVENDETOTEM")
	private Boolean	indVendeTotem;
	
	@Column(name = "INDVISIBLEINTERNET")
	private Boolean	indVisibleInternet;
	
	@OneToOne
	@JoinColumn(name = "AGRUPAMENTOPARADA_ID")
	private AgrupamentoParada	agrupamentoParada;
	
	/**
	 * Many stops can share one region. The join column points at the same-named key column of
	 * RegionMetropolitana.
	 */
	@ManyToOne
	@JoinColumn(name = "REGIONMETROPOLITANA_ID", referencedColumnName = "REGIONMETROPOLITANA_ID")
	private RegionMetropolitana	regionMetropolitana;
	
	/**
	 * Loaded eagerly with the stop. SUBSELECT fetches the codes for all stops read by one query in
	 * a single second query, rather than one query per stop. CascadeType.ALL persists, merges and
	 * removes these codes together with the stop. The list starts empty so addCodOrgaoConcedente
	 * works on a new instance.
	 */
	@OneToMany(mappedBy = "parada" , fetch = FetchType.EAGER , cascade = CascadeType.ALL)
	@Fetch(FetchMode.SUBSELECT)
	private List<ParadaCodOrgaoConcedente> codigosOrgaosConcedentes = new ArrayList<>();
	
	// bi-directional many-to-one ParadaEmpresa non-owning side
	@OneToMany(mappedBy = "parada")
	private List<ParadaEmpresa>	paradaEmpresas;
	
	@Column(name = "INDINTEGRACAOW2I")
	private Boolean	indIntegracaoW2i;

	@Column(name = "INDDISPONIBLETOTALBUS")
	private Boolean	indDisponibleTotalBus;
	
	@Column(name = "CODSIGMA")
	private String	codSigma;
	
	@Transient
	@NaoAuditar
	private Parada paradaClone;
	
	/**
	 * Not persisted and package-private. A null value reads as false through its getter.
	 */
	@Transient
	@NaoAuditar
	Boolean isParadaConexaoRutaExcluida;
	
	@Column(name = "latitude")
	private BigDecimal latitude; 
	
	@Column(name = "longitude")
	private BigDecimal longitude;
	
	@OneToOne
	@JoinColumn(name = "IMPRESIONLAYOUTCONFIG_ID")
	private ImpresionLayoutConfig impresionLayoutConfig;
	
	/**
	 * Both layout fields point at ImpresionLayoutConfig, but through separate columns, so a stop
	 * can reference two different layouts or the same one twice.
	 */
	@OneToOne
	@JoinColumn(name = "IMPRESIONLAYOUTEMAILCONFIG_ID")
	private ImpresionLayoutConfig impresionLayoutEmailConfig;
	
	@Column(name = "ASISTVIAJECIDADE_ID")
	private String asistViajeCidadeId;
	
	@Column(name = "ASISTVIAJENOMCIUDAD")
	private String asistViajeNomCiudad;
	
	/**
	 * Gives false rather than null when the flag was never set, so callers can unbox the result
	 * directly.
	 */
	public Boolean getIsParadaConexaoRutaExcluida() {
	    return isParadaConexaoRutaExcluida == null ? false :  isParadaConexaoRutaExcluida;
	}

	public void setIsParadaConexaoRutaExcluida(Boolean isParadaConexaoRutaExcluida) {
	    this.isParadaConexaoRutaExcluida = isParadaConexaoRutaExcluida;
	}

	public Parada() {
	}
	
	/**
	 * Only the id is set. Every inverse list other than codigosOrgaosConcedentes stays null,
	 * because they have no initializer.
	 */
	public Parada(Integer paradaId) {
		this();
		this.paradaId = paradaId;
	}
	
	/**
	 * Fills the id and the two texts that toStringCve and toString read.
	 */
	public Parada(Integer paradaId, String cveparada, String descparada) {
		this(paradaId);
		
		this.cveparada = cveparada;
		this.descparada = descparada;
	}
	
	public List<CategoriaMercado> getCategoriaMercadoDestinoList( ) {
		return categoriaMercadoDestinoList;
	}
	
	public void setCategoriaMercadoDestinoList(List<CategoriaMercado> categoriaMercadoDestinoList) {
		this.categoriaMercadoDestinoList = categoriaMercadoDestinoList;
	}
	
	public List<CategoriaMercado> getCategoriaMercadoOrigemList( ) {
		return categoriaMercadoOrigemList;
	}
	
	public void setCategoriaMercadoOrigemList(List<CategoriaMercado> categoriaMercadoOrigemList) {
		this.categoriaMercadoOrigemList = categoriaMercadoOrigemList;
	}
	
	public String getDescparada( ) {
		return descparada;
	}
	
	public void setDescparada(String descparada) {
		this.descparada = descparada;
	}
	
	public Integer getParadaId( ) {
		return paradaId;
	}
	
	public void setParadaId(Integer paradaId) {
		this.paradaId = paradaId;
	}
	
	public List<ReservacionMercado> getReservacionMercadoList( ) {
		return reservacionMercadoList;
	}
	
	public void setReservacionMercadoList(List<ReservacionMercado> reservacionMercadoList) {
		this.reservacionMercadoList = reservacionMercadoList;
	}
	
	public List<ReservacionMercado> getReservacionMercadoList1( ) {
		return reservacionMercadoList1;
	}
	
	public Integer getCodantt() {
		return codantt;
	}

	public void setCodantt(Integer codantt) {
		this.codantt = codantt;
	}

	public void setReservacionMercadoList1(List<ReservacionMercado> reservacionMercadoList1) {
		this.reservacionMercadoList1 = reservacionMercadoList1;
	}
	
	public String getCveparada( ) {
		return cveparada;
	}
	
	public void setCveparada(String cveparada) {
		this.cveparada = cveparada;
	}
	
	public Boolean getActivo( ) {
		return activo;
	}
	
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	
	public Date getFecmodif( ) {
		return fecmodif;
	}
	
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	
	public Integer getUsuarioId( ) {
		return usuarioId;
	}
	
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	
	public List<Corrida> getCorridaList( ) {
		return corridaList;
	}
	
	public void setCorridaList(List<Corrida> corridaList) {
		this.corridaList = corridaList;
	}
	
	public List<Corrida> getCorridaList1( ) {
		return corridaList1;
	}
	
	public void setCorridaList1(List<Corrida> corridaList1) {
		this.corridaList1 = corridaList1;
	}
	
	public List<Tramo> getTramoDestinoList( ) {
		return tramoDestinoList;
	}
	
	public void setTramoDestinoList(List<Tramo> tramoDestinoList) {
		this.tramoDestinoList = tramoDestinoList;
	}
	
	public List<Tramo> getTramoOrigemList( ) {
		return tramoOrigemList;
	}
	
	public void setTramoOrigemList(List<Tramo> tramoOrigemList) {
		this.tramoOrigemList = tramoOrigemList;
	}
	
	public Ciudad getCiudad( ) {
		return ciudad;
	}
	
	public void setCiudad(Ciudad ciudad) {
		this.ciudad = ciudad;
	}
	
	public TipoParada getTipoParada( ) {
		return tipoParada;
	}
	
	public void setTipoParada(TipoParada tipoParada) {
		this.tipoParada = tipoParada;
	}
	
	public Nodo getNodo( ) {
		return nodo;
	}
	
	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}
	
	@Override
	public int hashCode( ) {
		int hash = 0;
		// An unset id hashes to 0 and a set one to its int value; for example, id 42 gives 42. The
		// hash changes when persist assigns the id, so a new stop should not sit in a hash-based
		// collection while it is saved.
		hash += (getParadaId() != null ? getParadaId().hashCode() : 0);
		return hash;
	}
	
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!( object instanceof Parada )) {
			return false;
		}
		Parada other = (Parada) object;
		// Two stops are equal when both ids are null or both hold the same int value; a null id
		// against a set one is unequal. So Parada(5) equals Parada(5, "A", "B") even though the
		// texts differ, and any two unsaved stops count as equal. The id is read through the
		// getter, so a lazy proxy answers with its id.
		if (getParadaId() == null && other.getParadaId() != null ||
				getParadaId() != null && (other.getParadaId() == null || getParadaId().intValue() != other.getParadaId().intValue())) {
			return false;
		}
		return true;
	}
	
	@Override
	public String toString( ) {
		// Returns the description, which is null for a stop built with Parada(Integer).
		return getDescparada();
	}
	
	public String toStringCve( ) {
		return getCveparada();
	}
	
	public RegionMetropolitana getRegionMetropolitana() {
		return regionMetropolitana;
	}
	
	public void setRegionMetropolitana(RegionMetropolitana regionMetropolitana) {
		this.regionMetropolitana = regionMetropolitana;
	}
	
	public List<ParadaCodOrgaoConcedente> getCodigosOrgaosConcedentes() {
		return codigosOrgaosConcedentes;
	}
	
	public void setCodigosOrgaosConcedentes(List<ParadaCodOrgaoConcedente> codigosOrgaosConcedentes) {
		this.codigosOrgaosConcedentes = codigosOrgaosConcedentes;
	}
	
	public void addCodOrgaoConcedente(ParadaCodOrgaoConcedente codigo) {
		// The cascade persists the code with the stop. The stored link still comes from the code's
		// own parada field, which this method does not set.
		this.codigosOrgaosConcedentes.add(codigo);
	}
	
	public void removeCodOrgaoConcedente(ParadaCodOrgaoConcedente codigo) {
		// List.remove matches through ParadaCodOrgaoConcedente.equals, which compares ids. It
		// removes the first entry with the same id, or the first unsaved entry when the argument's
		// id is null. With no orphanRemoval set, dropping an entry from the list does not delete
		// its row.
		this.codigosOrgaosConcedentes.remove(codigo);
	}

	public String getDescProcon( ) {
		return descProcon;
	}
	
	public void setDescProcon(String descProcon) {
		this.descProcon = descProcon;
	}

	public Boolean getIndVendeTotem() {
		return indVendeTotem;
	}

	public void setIndVendeTotem(Boolean indVendeTotem) {
		this.indVendeTotem = indVendeTotem;
	}
	
	public Integer getCodanttaux( ) {
		return codanttaux;
	}
	
	public void setCodanttaux(Integer codanttaux) {
		this.codanttaux = codanttaux;
	}

	public Boolean getIndVisibleInternet() {
		return indVisibleInternet;
	}

	public void setIndVisibleInternet(Boolean indVisibleInternet) {
		this.indVisibleInternet = indVisibleInternet;
	}

	public Boolean getIndIntegracaoW2i() {
		// Unlike the other indicator getters, this one reads a null column as false.
		return indIntegracaoW2i == null ? false :  indIntegracaoW2i.booleanValue();
	}

	public void setIndIntegracaoW2i(Boolean indIntegracaoW2i) {
		this.indIntegracaoW2i = indIntegracaoW2i;
	}

	public Boolean getIndDisponibleTotalBus() {
		return indDisponibleTotalBus;
	}

	public void setIndDisponibleTotalBus(Boolean indDisponibleTotalBus) {
		this.indDisponibleTotalBus = indDisponibleTotalBus;
	}

	public AgrupamentoParada getAgrupamentoParada( ) {
		return this.agrupamentoParada;
	}
	
	public void setAgrupamentoParada(AgrupamentoParada agrupamentoParada) {
		this.agrupamentoParada = agrupamentoParada;
	}

	/**
	 * paradaEmpresas has no initializer, so it must be loaded or set through setParadaEmpresas
	 * before this call. The list is the non-owning side, and nothing here sets the ParadaEmpresa's
	 * parada field, which is what stores the link.
	 */
	public void addParadaEmpresas(ParadaEmpresa paradaEmpresa) {
		this.paradaEmpresas.add(paradaEmpresa);
	}
	
	/**
	 * ParadaEmpresa keeps the equals it inherits from Object, so only the very same instance is
	 * removed, not another object for the same row.
	 */
	public void removeParadaEmpresas(ParadaEmpresa paradaEmpresa) {
		this.paradaEmpresas.remove(paradaEmpresa);
	}

	/**
	 * Stores a copy from clone() that has the current scalar values but shares the same lists and
	 * associated entities. Later changes made inside those shared objects also show through the
	 * copy. Until this runs, getCloneObject returns null.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.paradaClone = new Parada();
		this.paradaClone = (Parada) this.clone();
	}
	
	@Override
	public Parada getCloneObject() throws CloneNotSupportedException {
		return this.paradaClone;
	}
	
	public String getTextoInclusaoExclusao() {
		// For id 15 the text is "EsquemaAsientoID [15]"; an unsaved stop gives "EsquemaAsientoID
		// [null]".
		return String.format("EsquemaAsientoID [%s]",
				this.getParadaId());
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies each field reference as is. It throws CloneNotSupportedException
		// unless the class implements Cloneable.
		return super.clone();
	}

	public List<ParadaEmpresa> getParadaEmpresas() {
		return paradaEmpresas;
	}

	public String getCodSigma() {
		return codSigma;
	}

	public Parada getParadaClone() {
		return paradaClone;
	}

	public BigDecimal getLatitude() {
		return latitude;
	}

	public BigDecimal getLongitude() {
		return longitude;
	}

	public ImpresionLayoutConfig getImpresionLayoutConfig() {
		return impresionLayoutConfig;
	}

	public ImpresionLayoutConfig getImpresionLayoutEmailConfig() {
		return impresionLayoutEmailConfig;
	}

	public String getAsistViajeCidadeId() {
		return asistViajeCidadeId;
	}

	public String getAsistViajeNomCiudad() {
		return asistViajeNomCiudad;
	}

	public void setParadaEmpresas(List<ParadaEmpresa> paradaEmpresas) {
		this.paradaEmpresas = paradaEmpresas;
	}

	public void setCodSigma(String codSigma) {
		this.codSigma = codSigma;
	}

	public void setParadaClone(Parada paradaClone) {
		this.paradaClone = paradaClone;
	}

	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}

	public void setImpresionLayoutConfig(ImpresionLayoutConfig impresionLayoutConfig) {
		this.impresionLayoutConfig = impresionLayoutConfig;
	}

	public void setImpresionLayoutEmailConfig(ImpresionLayoutConfig impresionLayoutEmailConfig) {
		this.impresionLayoutEmailConfig = impresionLayoutEmailConfig;
	}

	public void setAsistViajeCidadeId(String asistViajeCidadeId) {
		this.asistViajeCidadeId = asistViajeCidadeId;
	}

	public void setAsistViajeNomCiudad(String asistViajeNomCiudad) {
		this.asistViajeNomCiudad = asistViajeNomCiudad;
	}
}
