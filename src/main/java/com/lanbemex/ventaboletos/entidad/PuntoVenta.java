/*
 * Maps one row of the PUNTO_VENTA table to a JPA/Hibernate entity holding the point's address,
 * contact data, flags and limits, plus its child collections and one-to-one settings records.
 * Auditing annotations mark which attributes, entities and lists the auditor records, and clonar
 * with getCloneObject exposes a snapshot copy for that purpose. Many list getters return only
 * entries whose activo flag is true. Some of them also overwrite the backing field with that
 * filtered list, while others return a fresh copy and leave the field alone. The add methods mark
 * new children as active and stamp them with the current time and the logged user's id before
 * appending, and equality and hashing rest on the database id only.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarEntidade;
import br.com.lanbemex.auditador.annotations.AuditarLista;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.enums.TipoSocio;
import com.lanbemex.ventaboletos.interfaces.InterfaceSelecaoGenerica;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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

import org.apache.commons.lang.BooleanUtils;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;

/**
 * Entity keyed by PUNTOVENTA_ID. The sequence generator has allocationSize 1, so each insert draws
 * exactly one value from PUNTO_VENTA_SEQ instead of reserving a block in memory.
 */
@Entity
@SequenceGenerator(name = "PUNTO_VENTA_SEQ", sequenceName = "PUNTO_VENTA_SEQ", allocationSize = 1)
@AuditarClasse(nome = "PuntoVenta", tela = "auditarClasse.PuntoVenta")
@Table(name = "PUNTO_VENTA")
public class PuntoVenta implements Serializable, Auditavel<PuntoVenta>, InterfaceSelecaoGenerica {
	private static final long serialVersionUID = 1L;
	/**
	 * Filled from PUNTO_VENTA_SEQ on insert and null before that; equals, hashCode,
	 * getTextoInclusaoExclusao and getApresentacao all read it.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PUNTO_VENTA_SEQ")
	@Column(name = "PUNTOVENTA_ID")
	private Integer puntoventaId;

	/**
	 * Name returned by toString and used in getApresentacao; the auditor records changes to it
	 * under the label given here.
	 */
	@AuditarAtributo(nome = "NOME PONTO DE VENDA")
	@Column(name = "NOMBPUNTOVENTA")
	private String nombpuntoventa;

	@Column(name = "DIRECCIONCALLE")
	private String direccioncalle;

	@Column(name = "DIRECCIONNUMERO")
	private String direccionnumero;

	@Column(name = "STATUSAPROBACION")
	private String statusaprobacion;

	@Column(name = "COMENTARIOS")
	private String comentarios;

	@Column(name = "NUMTELEFONOUNO")
	private String numtelefonouno;

	@Column(name = "NUMTELEFONODOS")
	private String numtelefonodos;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "DESCCORREO")
	private String descCorreo;

	/**
	 * Read by getEmpresaNome, which yields an empty string while no company is set.
	 */
	@OneToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * Loaded eagerly together with the point. getBairro, getUF and getCidade read from it, and the
	 * no-argument constructor gives it an empty Colonia so those getters have an object to call.
	 */
	@OneToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "COLONIA_ID")
	private Colonia colonia;

	@OneToOne
	@JoinColumn(name = "MONEDA_ID")
	private Moneda moneda;

	@OneToOne
	@JoinColumn(name = "PARADA_ID")
	private Parada parada;

	@JoinColumn(name = "TIPOPTOVTA_ID", referencedColumnName = "TIPOPTOVTA_ID")
	@ManyToOne
	private TipoPuntoVenta tipoPuntoVenta;

	/**
	 * Inverse side of the reservation mapping: ReservacionPuntoVenta.puntoVenta owns the foreign
	 * key. No cascade is declared, so saving the point does not save reservations, and the list is
	 * left out of auditing.
	 */
	@NaoAuditar
	@OneToMany(mappedBy = "puntoVenta")
	private List<ReservacionPuntoVenta> reservacionPuntoventaList;

	@OneToOne
	@JoinColumn(name = "NODO_ID")
	private Nodo nodo;

	@Column(name = "INDCONEXIONBANCARIA")
	private String conexionBancaria;

	@Column(name = "DSCUSUARIOINTERNET")
	private String dscUsuarioInternet;

	@Column(name = "DSCCONTRASENAINTERNET")
	private String dscContrasenaInternet;

	@OneToOne
	@JoinColumn(name = "USUARIOBANCARIO_ID")
	private UsuarioBancario usuarioBancario;

	/**
	 * Unidirectional one-to-many: the PUNTOVENTA_ID join column sits in the child table and is
	 * written from this side, and cascade ALL persists, merges and deletes the children with the
	 * point. getLsFormaPagoDet replaces this field with its active entries.
	 */
	@AuditarLista(auditarEntidades = true, nome = "FormaPagoDet")
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	private List<FormaPagoDet> lsFormaPagoDet;
	
	/**
	 * Same join layout and cascade as lsFormaPagoDet; its getter also rewrites the field to active
	 * entries only.
	 */
	@AuditarLista(auditarEntidades = true, nome = "ParamRecoleccion")
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	private List<ParamRecoleccion> lsParamRecoleccion;
	
	/**
	 * Same join layout as lsFormaPagoDet; getLsPtovtaEmpresa filters it to active entries and
	 * rebuilds each kept entry's bank-account view.
	 */
	@AuditarLista(auditarEntidades = true, nome = "PtovtaEmpresa")
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	private List<PtovtaEmpresa> lsPtovtaEmpresa;
	

	/**
	 * Same join layout as lsFormaPagoDet; its getter rewrites the field to active entries only.
	 */
	@AuditarLista(auditarEntidades = true, nome = "PtoVtaUsuarioBancario")
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	private List<PtoVtaUsuarioBancario> lsPtovtaUsuarioBancario;

	@Column(name = "NUMFAX")
	private String numfax;

	@Column(name = "COMPLE")
	private String compl;

	/**
	 * The PtovtaEstoque.puntoventaId field owns the foreign key under mappedBy. Unlike the
	 * neighbouring lists, its getter returns the field unfiltered.
	 */
	@AuditarLista(auditarEntidades = true, nome = "PtovtaEstoque")
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "puntoventaId")
	private List<PtovtaEstoque> ptovtaEstoqueList;

	/**
	 * Owned by the children's puntoventaId field; getPtovtaHorarioList overwrites this field with
	 * its active entries on every call.
	 */
	@AuditarLista(auditarEntidades = true, nome = "PtovtaHorario")
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "puntoventaId")
	private List<PtovtaHorario> ptovtaHorarioList;

	@AuditarLista(auditarEntidades = true, nome = "PtovtaAntecipacomissao")
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "puntoventaId")
	private List<PtovtaAntecipacomissao> ptovtaAntecipacomissaoList;

	/**
	 * Settings record cascaded with cascade ALL, so it is inserted, updated and deleted along with
	 * the point. The no-argument constructor starts it as an empty instance, and it is marked for
	 * entity-level auditing.
	 */
	@AuditarEntidade
	@JoinColumn(name = "PTOVTACOMISSAO_ID")
	@OneToOne(cascade = CascadeType.ALL)
	private PtovtaComissao comissaoId;

	/**
	 * Cascaded like comissaoId and created empty by the no-argument constructor, but not marked
	 * for auditing.
	 */
	@JoinColumn(name = "PTOVTADIVERSOS_ID")
	@OneToOne(cascade = CascadeType.ALL)
	private PtovtaDiversos diversosId;

	@JoinColumn(name = "PTOVTAAGENCIA_ID")
	@OneToOne(cascade = CascadeType.ALL)
	private PtovtaAgencia agenciaId;

	/**
	 * Cascaded and audited like comissaoId; the no-argument constructor starts it as an empty
	 * instance.
	 */
	@AuditarEntidade
	@JoinColumn(name = "PTOVTATITULAR_ID")
	@OneToOne(cascade = CascadeType.ALL)
	private PtovtaTitular titularId;

	@AuditarAtributo(nome = "NUMERO PONTO DE VENDA")
	@Column(name = "NUMPUNTOVENTA")
	private String numPuntoVenta;

	@Column(name = "INDPERMISOTASAEMBARQUE")
	private Boolean indPermisoTasaEmbarque;

	@Column(name = "TIEMPOCANCELACION")
	private Integer tiempoCancelacion;

	/**
	 * Self-reference to a parent point. The JPA cascade covers persist, merge and refresh, and the
	 * Hibernate SAVE_UPDATE cascade adds saveOrUpdate, so saving a child point also saves its
	 * parent. No remove cascade is declared, so deleting a child leaves the parent row in place.
	 */
	@OneToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH })
	@org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name = "PUNTOVENTAPADRE_ID")
	private PuntoVenta puntoVentaPadre;

	@Column(name = "INDESTOQUEMOTORISTA")
	private Boolean indEstoqueMotorista;

	@JoinColumn(name = "PTOVTATIPOEST_ID")
	@ManyToOne
	private PtovtaTipoEstoque ptovtaTipoEstoque;

	@Column(name = "INDCTRLESTCENTRAL")
	private Boolean usaCrtlEstCentral;

	@Column(name = "NUMDOCPUNTOVENTA")
	private String numDoCPuntoVenta;

	@Column(name = "RAZONSOCIAL")
	private String razonSocial;

	@Column(name = "INCPROGCONCESSAOCREDITO")
	private Boolean incProgConcessaoCredito;

	@Column(name = "NUMIEPUNTOVENTA")
	private String numIEPuntoVenta;

	@Column(name = "INDINTEGRACION")
	private Integer indIntegracion;
	
	@Column(name = "INDINTEGRADOAG")
	private Boolean indIntegradoAG;
	
	@Column(name = "MOTIVONAOINTEGRADOAG")
	private String motivoNaoIntegradoAG; 
	
	/**
	 * Owned by PtovtaEmpresaBloqueada.puntoventaId, which addEmpresaBloqueada sets.
	 * LazyCollectionOption.FALSE loads the list together with the point instead of on first
	 * access.
	 */
	@AuditarLista(auditarEntidades = true, nome = "PtovtaEmpresaBloqueada")
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "puntoventaId")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<PtovtaEmpresaBloqueada> ptovtaEmpresaBloqueadaList;
	
	/**
	 * Loaded with the point; getPtovtaCheckinList returns a new list of the active entries and
	 * leaves this field as is.
	 */
	@AuditarLista(auditarEntidades = true, nome = "PtoVtaCheckin")
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "puntoventaId")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<PtoVtaCheckin> ptovtaCheckinList;

	/**
	 * Loaded with the point; getPtovtaSeguroList returns only active entries as a new list.
	 */
	@AuditarLista(auditarEntidades = true, nome = "PtoVtaSeguro")
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "puntoventaId")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<PtoVtaSeguro> ptovtaSeguroList;

	/**
	 * Owned by PtovtaCatInd.puntoVenta and loaded with the point; clonar copies its active entries
	 * into the snapshot.
	 */
	@AuditarLista(auditarEntidades = true, nome = "ptovtaCatIndList")
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "puntoVenta")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<PtovtaCatInd> ptovtaCatIndList;
	
	@Column(name = "CODPOSTAL")
	private String codpostal;
	
	@Column(name = "INDBLOQCANCIMPPOSTERIOR ")
	private Boolean indBloqueiaCancelamentoImpressaoPosterior;

	@Column(name = "TEMPOMINIMOIMPRESSAO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date tempoMinimoParaImpressao;
	
	@Column(name = "VALIDATEMPOPARAIMPRESSAO")
	private Boolean validaTempoParaImpressao;
	
	@Column(name = "EQUIVALENCIA_ID")
	private String equivalenciaId;
	
	@Column(name = "FECFECHAMENTO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateFechamento;
	
	@Column(name = "FECABERTURA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateAbertura;
	
	/**
	 * History entries loaded with the point and returned by their getter without any activo
	 * filtering.
	 */
	@AuditarLista(auditarEntidades = true, nome = "HistoricoPuntoVenta")
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "puntoVenta")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<HistoricoPuntoVenta> historicoPuntoVentaList;
	
	/**
	 * Loaded with the point like the other history list, but excluded from auditing.
	 */
	@NaoAuditar
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "puntoVenta")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<HistoricoFormaPagoPuntoVenta> historicoFormaPagoPuntoVentaList;
	
	/**
	 * Owned by the lower-case puntoventa field of CategoriaBloqueioImpPosterior;
	 * addCategoriaBloqImpPosterior creates the list if it is still null.
	 */
	@AuditarLista(auditarEntidades = true, nome = "CategoriaBloqueioImpPosterior")
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "puntoventa")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<CategoriaBloqueioImpPosterior> categoriaBloqImpPosteriorList;
	
	@Column(name = "TAXACONVENIENCIAPORC")
	private BigDecimal taxaConvenienciaPorc;
	
	@Column(name = "MAXIMOTAXACONVENIENCIA")
	private Double maximoTaxaConveniencia;

	@Column(name = "INDBLOQUEACANCTROCAPASSNORMAL")
	private Boolean indBloqueaCancTrocaPassNormal;
	
	@Column(name = "INDBLOQUEACANCTROCAPTA")
	private Boolean indBloqueaCancTrocaPTA;

	@Column(name = "INDREPASSAUTR")
	private Boolean indRepassaUTR;

	@AuditarLista(auditarEntidades = true, nome = "PtovtaAntifraude")
	@LazyCollection(LazyCollectionOption.FALSE)
	@Where(clause = "activo = 1")
	@OneToMany(mappedBy = "puntoventa", cascade = CascadeType.ALL)
	private List<PtovtaAntifraude> ptovtaAntifraudes;

	/**
	 * Loaded under the same activo = 1 restriction, so the list only ever holds active exceptions.
	 */
	@AuditarLista(auditarEntidades = true, nome = "PtovtaExcecaoMultaCanc")
	@LazyCollection(LazyCollectionOption.FALSE)
	@Where(clause = "activo = 1")
	@OneToMany(mappedBy = "puntoventa", cascade = CascadeType.ALL)
	private List<PtovtaExcecaoMultaCanc> ptovtaExcecaoMultaCancList;

	@Column(name = "INDBLOQUEIATIPOPASSAGEM")
	private Boolean indBloqueiaTipoPassagem;

	/**
	 * Loaded under the activo = 1 restriction. addCobrancaAddPuntoVenta stamps new charges as
	 * active, which matches that restriction.
	 */
	@AuditarLista(auditarEntidades = true, nome = "CobrancaAdcPuntoVenta")
	@LazyCollection(LazyCollectionOption.FALSE)
	@Where(clause = "activo = 1")
	@OneToMany(mappedBy = "puntoVenta", cascade = CascadeType.ALL)
	private List<CobrancaAdcPuntoVenta> cobrancaAdicionalList;
	
	@Column(name = "TIEMPOMAXBOLETOENVENTA")
	private Integer tiempoMaxBoletoEnVenta;
	
	@Column(name = "TEMPOMAXSERVICOEMVENDA")
	private Integer tempoMaxServicoEmVenda;

	@Column(name = "INDQRCODECATRACARODEAN13")
	private Boolean indQrcodeCatracaRodEAN13;
	
	@Column(name = "INDBLOQDEVOLVEREATIVAOUTROPTO")
	private Boolean indBloqDevolveReativaOutroPto;
	
	@Column(name = "INDRESERVAFLEXBUS")
	private Boolean indReservaFlexBus;
	
	/**
	 * Stored as the enum constant's name (EnumType.STRING). Renaming a TipoSocio constant
	 * therefore breaks the reading of existing rows, while reordering the constants does not.
	 */
	@Column(name = "TIPO_SOCIO")
	@Enumerated(EnumType.STRING)
	private TipoSocio tipoSocio;
	
	@Column(name = "INDQRCODETAXAEMBARQUERODTTL")
	private Boolean indQrcodeTaxaEmbarqueRodTTL;
	
	/**
	 * Not persisted and excluded from auditing. It holds the snapshot built by clonar and stays
	 * null until clonar runs.
	 */
	@Transient
	@NaoAuditar
	private PuntoVenta puntoVentaClone;

	@Column(name = "INDBLOQCANCBILHETEIMPRESSO ")
	private Boolean indBloqueiaCancelamentoBilheteImpresso;
	
	@Column(name = "LATITUDE ")
	private Float latitude;

	@Column(name = "LONGITUDE ")
	private Float longitude;
	
	@Column(name = "INDBLOQUEARDESCONTOAPI")
	private Boolean indBloquearDescontoAPI;

	@Column(name = "INDBLOQUEARDESCONTOWEB")
	private Boolean indBloquearDescontoWEB;
	
	@Column(name = "INDTAXACONVORGAOCONCEDENTE")
	private Boolean indTaxaConvenienciaOrgaoConcedente;
	@Column(name = "INDPONTOVENDANAOPRESENCIAL")
	private Boolean indPontoVendaNaoPresencial;

	@Column(name = "MOTIVO_BLOQUEIO")
	private String motivoBloqueio;
	
	@Column(name = "INDVENDACOMJUROS")
	private Boolean indVendaComJuros;

	@Column(name = "INDNOMBPRICING")
	private Boolean indNombPricing;
	
	@Column(name = "INDRESTDINAMICASOBRECONSWEB")
	private Boolean indPriorizaRestDinamicaSobreConsultaWeb;	
	
	/**
	 * The Java transient keyword keeps it out of JPA persistence and out of serialization.
	 * getEmpresaNome does not read this field; it derives the name from empresa.
	 */
	private transient String empresaNome;
	
	public List<CobrancaAdcPuntoVenta> getCobrancaAdicionalList() {
		return cobrancaAdicionalList;
	}

	/**
	 * Stamps the charge as active with the current time and user before adding it. The list is
	 * created here when it is null.
	 */
	public CobrancaAdcPuntoVenta addCobrancaAddPuntoVenta(CobrancaAdcPuntoVenta cobranca) {
		
		cobranca.setActivo(Boolean.TRUE);
		cobranca.setFecmodif(Calendar.getInstance().getTime());
		cobranca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		if (cobrancaAdicionalList == null) {
			cobrancaAdicionalList = new ArrayList<>();
		}
		cobrancaAdicionalList.add(cobranca);
		
		return cobranca;
	}
	
	/**
	 * Does nothing when the list was never created. Matching uses CobrancaAdcPuntoVenta.equals.
	 */
	public void removeCobrancaAddPuntoVenta(CobrancaAdcPuntoVenta cobranca) {
		
		if(cobrancaAdicionalList != null)
			cobrancaAdicionalList.remove(cobranca);
	}

	public void setCobrancaAdicionalList(List<CobrancaAdcPuntoVenta> cobrancaAdicionalList) {
		this.cobrancaAdicionalList = cobrancaAdicionalList;
	}
	
	/**
	 * Builds the link itself. It sets the company and points the child back to this point, which
	 * is the owning side under mappedBy and so writes the foreign key. It also marks the child
	 * active and stamps time and user. It appends to the raw field, so the instance needs the list
	 * the no-argument constructor or the persistence load provides.
	 */
	public PtovtaEmpresaBloqueada addEmpresaBloqueada(Empresa e) {
		
		PtovtaEmpresaBloqueada eb = new PtovtaEmpresaBloqueada();
		eb.setEmpresa(e);
		eb.setPuntoventaId(this);
		eb.setActivo(Boolean.TRUE);
		eb.setFecmodif(Calendar.getInstance().getTime());
		eb.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		ptovtaEmpresaBloqueadaList.add(eb);
		
		return eb;
	}
	
	/**
	 * Matches through PtovtaEmpresaBloqueada.equals against the raw field, inactive entries
	 * included.
	 */
	public void removeEmpresaBloqueada(PtovtaEmpresaBloqueada e) {
		ptovtaEmpresaBloqueadaList.remove(e);
	}
	
	/**
	 * Scans the raw field, inactive entries included, and removes only the first entry whose
	 * company equals e. The break is needed because continuing a for-each over an ArrayList after
	 * remove throws ConcurrentModificationException on the next step. Example: entries for
	 * companies A, B, A with e = A leave B, A.
	 */
	public void removeEmpresaBloqueada (Empresa e) {		
		for (PtovtaEmpresaBloqueada eb : ptovtaEmpresaBloqueadaList) {
			if(eb.getEmpresa().equals(e)) {
				ptovtaEmpresaBloqueadaList.remove(eb);
				break;
			}
		}
	}

	public PtovtaTipoEstoque getPtovtaTipoEstoque() {
		return ptovtaTipoEstoque;
	}

	public void setPtovtaTipoEstoque(PtovtaTipoEstoque ptovtaTipoEstoque) {
		this.ptovtaTipoEstoque = ptovtaTipoEstoque;
	}

	public PtovtaComissao getComissaoId() {
		return comissaoId;
	}

	public void setComissaoId(PtovtaComissao comissaoId) {
		this.comissaoId = comissaoId;
	}

	public PtovtaDiversos getDiversosId() {
		return diversosId;
	}

	public void setDiversosId(PtovtaDiversos diversosId) {
		this.diversosId = diversosId;
	}

	public PtovtaTitular getTitularId() {
		return titularId;
	}

	public void setTitularId(PtovtaTitular titularId) {
		this.titularId = titularId;
	}

	public PtovtaAgencia getAgenciaId() {
		return agenciaId;
	}

	public void setAgenciaId(PtovtaAgencia agenciaId) {
		this.agenciaId = agenciaId;
	}

	/**
	 * Only this constructor prepares the settings objects and the check-in, insurance, category,
	 * blocked-company and history lists; the id constructors leave them null. The filtering
	 * getters for those lists iterate without a null check, so they need an instance built here or
	 * loaded by Hibernate. The charge, category-block and anti-fraud lists are instead created on
	 * first add.
	 */
	public PuntoVenta() {
		colonia = new Colonia();
		agenciaId = new PtovtaAgencia();
		titularId = new PtovtaTitular();
		comissaoId = new PtovtaComissao();
		diversosId = new PtovtaDiversos();
		ptovtaCheckinList = new ArrayList<>();
		ptovtaSeguroList = new ArrayList<>();
		ptovtaCatIndList = new ArrayList<>();
		ptovtaEmpresaBloqueadaList = new ArrayList<>();
		historicoPuntoVentaList = new ArrayList<>();
		historicoFormaPagoPuntoVentaList = new ArrayList<>();
	}

	/**
	 * Carries only the id, so equals and hashCode work, but every list and settings object stays
	 * null.
	 */
	public PuntoVenta(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	/**
	 * Carries id and name only, enough for toString and getApresentacao; lists and settings
	 * objects stay null.
	 */
	public PuntoVenta(Integer puntoventaId, String nombpuntoventa) {
		this.puntoventaId = puntoventaId;
		this.nombpuntoventa = nombpuntoventa;
	}

	/**
	 * Adds the point number to the id and name; collections and settings objects remain null.
	 */
	public PuntoVenta(Integer puntoventaId, String nombpuntoventa, String numPuntoVenta) {
		this.puntoventaId = puntoventaId;
		this.nombpuntoventa = nombpuntoventa;
		this.numPuntoVenta = numPuntoVenta;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public Nodo getNodo() {
		return nodo;
	}

	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getDireccioncalle() {
		return direccioncalle;
	}

	public void setDireccioncalle(String direccioncalle) {
		this.direccioncalle = direccioncalle;
	}

	public String getDireccionnumero() {
		return direccionnumero;
	}

	public void setDireccionnumero(String direccionnumero) {
		this.direccionnumero = direccionnumero;
	}

	public String getStatusaprobacion() {
		return statusaprobacion;
	}

	public void setStatusaprobacion(String statusaprobacion) {
		this.statusaprobacion = statusaprobacion;
	}

	public String getComentarios() {
		return comentarios;
	}

	public void setComentarios(String comentarios) {
		this.comentarios = comentarios;
	}

	public String getNumtelefonouno() {
		return numtelefonouno;
	}

	public void setNumtelefonouno(String numtelefonouno) {
		this.numtelefonouno = numtelefonouno;
	}

	public String getNumtelefonodos() {
		return numtelefonodos;
	}

	public void setNumtelefonodos(String numtelefonodos) {
		this.numtelefonodos = numtelefonodos;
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

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public TipoPuntoVenta getTipoPuntoVenta() {
		return tipoPuntoVenta;
	}

	public void setTipoPuntoVenta(TipoPuntoVenta tipoPuntoVenta) {
		this.tipoPuntoVenta = tipoPuntoVenta;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public List<ReservacionPuntoVenta> getReservacionPuntoventaList() {

		return reservacionPuntoventaList;
	}

	public void setReservacionPuntoventaList(List<ReservacionPuntoVenta> reservacionPuntoventaList) {
		this.reservacionPuntoventaList = reservacionPuntoventaList;
	}

	public Moneda getMoneda() {
		return moneda;
	}

	public void setMoneda(Moneda moneda) {
		this.moneda = moneda;
	}

	/**
	 * Builds a new list holding only entries whose activo is true, then stores it back into
	 * lsFormaPagoDet, so inactive entries leave the entity itself and not just the result.
	 * Example: entries flagged true, false, true give a two-element list, and the field shrinks to
	 * those two. A null field gives, and becomes, an empty list. Each flag is unboxed, so entries
	 * need a non-null activo.
	 */
	public List<FormaPagoDet> getLsFormaPagoDet() {
		List<FormaPagoDet> tmp = new ArrayList<FormaPagoDet>();
		if (lsFormaPagoDet != null) {
			for (FormaPagoDet ddab : lsFormaPagoDet) {
				if(ddab.getActivo())					
					tmp.add(ddab);
			}
		}
		lsFormaPagoDet = tmp;
		return tmp;
	}
	
	/**
	 * Same filter-and-replace as getLsFormaPagoDet, applied to the collection parameters.
	 */
	public List<ParamRecoleccion> getLsParamRecoleccion() {
		List<ParamRecoleccion> tmp = new ArrayList<ParamRecoleccion>();
		if (lsParamRecoleccion != null) {
			for (ParamRecoleccion ddab : lsParamRecoleccion) {
				if(ddab.getActivo())					
					tmp.add(ddab);
			}
		}
		lsParamRecoleccion = tmp;
		return tmp;
	}	
	
	/**
	 * Filters to active entries and replaces the field like getLsFormaPagoDet. For each kept entry
	 * it empties getContasBancaria and refills it from the EmpresaContaBancaria of every linked
	 * PtovtaEmpresaContaBancaria. Emptying the list first stops repeated calls from adding
	 * duplicates, so two links yield two accounts on every call.
	 */
	public List<PtovtaEmpresa> getLsPtovtaEmpresa() {
		List<PtovtaEmpresa> tmp = new ArrayList<PtovtaEmpresa>();
		if (lsPtovtaEmpresa != null) {
			for (PtovtaEmpresa ddab : lsPtovtaEmpresa) {
				if(ddab.getActivo()) {
					/* Carrega as contas bancarias no objeto */	
					ddab.getContasBancaria().clear();
					// Walks the link entities and copies out only the account each one references,
					// so getContasBancaria ends up in the same order as the links.
					for(PtovtaEmpresaContaBancaria cb : ddab.getLsPtovtaEmpresaContaBancaria()){
						ddab.getContasBancaria().add(cb.getEmpresaContaBancaria());
					}
					tmp.add(ddab);	
				}
			}
		}
		lsPtovtaEmpresa = tmp;
		return tmp;
	}	
	
	
	public void setLsPtovtaEmpresa(List<PtovtaEmpresa> lsPtovtaEmpresa) {
		this.lsPtovtaEmpresa = lsPtovtaEmpresa;
	}

	/**
	 * Same filter-and-replace as getLsFormaPagoDet, applied to the bank-user links.
	 */
	public List<PtoVtaUsuarioBancario> getLsPtovtaUsuarioBancario() {
		List<PtoVtaUsuarioBancario> tmp = new ArrayList<PtoVtaUsuarioBancario>();
		if (lsPtovtaUsuarioBancario != null) {
			for (PtoVtaUsuarioBancario ddab : lsPtovtaUsuarioBancario) {
				if(ddab.getActivo())					
					tmp.add(ddab);
			}
		}
		lsPtovtaUsuarioBancario = tmp;
		return tmp;
	}

	public String getNumfax() {
		return numfax;
	}

	public void setNumfax(String numfax) {
		this.numfax = numfax;
	}

	public String getCompl() {
		return compl;
	}

	public void setCompl(String compl) {
		this.compl = compl;
	}

	/**
	 * Returned as stored, with no activo filtering, unlike the schedule and advance-commission
	 * lists.
	 */
	public List<PtovtaEstoque> getPtovtaEstoqueList() {
		return ptovtaEstoqueList;
	}

	public void setPtovtaEstoqueList(List<PtovtaEstoque> ptovtaEstoqueList) {
		this.ptovtaEstoqueList = ptovtaEstoqueList;
	}

	/**
	 * Same filter-and-replace as getLsFormaPagoDet. After the call, the field holds only active
	 * schedules.
	 */
	public List<PtovtaHorario> getPtovtaHorarioList() {
		List<PtovtaHorario> tmp = new ArrayList<PtovtaHorario>();
		if (ptovtaHorarioList != null) {
			for (PtovtaHorario ddab : ptovtaHorarioList) {
				if (ddab.getActivo())
					tmp.add(ddab);
			}
		}
		ptovtaHorarioList = tmp;
		return tmp;
	}

	public void setPtovtaHorarioList(List<PtovtaHorario> ptovtaHorarioList) {
		this.ptovtaHorarioList = ptovtaHorarioList;
	}

	/**
	 * Same filter-and-replace as getLsFormaPagoDet, applied to the advance-commission entries.
	 */
	public List<PtovtaAntecipacomissao> getPtovtaAntecipacomissaoList() {
		List<PtovtaAntecipacomissao> tmp = new ArrayList<PtovtaAntecipacomissao>();
		if (ptovtaAntecipacomissaoList != null) {
			for (PtovtaAntecipacomissao ddab : ptovtaAntecipacomissaoList) {
				if(ddab.getActivo())
					tmp.add(ddab);
			}
		}
		ptovtaAntecipacomissaoList = tmp;
		return tmp;
	}

	public void setPtovtaAntecipacomissaoList(List<PtovtaAntecipacomissao> ptovtaAntecipacomissaoList) {
		this.ptovtaAntecipacomissaoList = ptovtaAntecipacomissaoList;
	}

	public void setLsPtovtaUsuarioBancario(List<PtoVtaUsuarioBancario> lsPtovtaUsuarioBancario) {
		this.lsPtovtaUsuarioBancario = lsPtovtaUsuarioBancario;
	}

	public void setLsParamRecoleccion(List<ParamRecoleccion> lsParamRecoleccion) {
		this.lsParamRecoleccion = lsParamRecoleccion;
	}

	public String getConexionBancaria() {
		return conexionBancaria;
	}

	public void setConexionBancaria(String conexionBancaria) {
		this.conexionBancaria = conexionBancaria;
	}

	public UsuarioBancario getUsuarioBancario() {
		return usuarioBancario;
	}

	public void setUsuarioBancario(UsuarioBancario usuarioBancario) {
		this.usuarioBancario = usuarioBancario;
	}

	public void setLsFormaPagoDet(List<FormaPagoDet> lsFormaPagoDet) {
		this.lsFormaPagoDet = lsFormaPagoDet;
	}

	/**
	 * The hash is the id's hash, which for an Integer is its value: id 42 hashes to 42, and an
	 * instance without an id hashes to 0. The value changes when the id is assigned on insert, so
	 * an unsaved point placed in a hash-based collection is looked up under a different hash after
	 * saving.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (puntoventaId != null ? puntoventaId.hashCode() : 0);
		return hash;
	}

	/**
	 * Equality uses the id alone: ids 5 and 5 are equal whatever the other fields hold. Two
	 * instances with null ids are also equal, because neither branch returns false. A null id
	 * compared against a set id is unequal.
	 */
	@Override
	public boolean equals(Object object) {
		
		if (!(object instanceof PuntoVenta)) {
			return false;
		}
		
		PuntoVenta other = (PuntoVenta) object;
		
		if ((this.puntoventaId == null && other.puntoventaId != null)
				|| (this.puntoventaId != null && !this.puntoventaId.equals(other.puntoventaId))) {
			return false;
		}
		
		return true;
	}

	/**
	 * Returns the name as stored, so it is null while no name is set.
	 */
	@Override
	public String toString() {
		return getNombpuntoventa();
	}

	public Colonia getColonia() {
		return colonia;
	}

	public void setColonia(Colonia colonia) {
		this.colonia = colonia;
	}

	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}

	public String getDescCorreo() {
		return descCorreo;
	}

	public void setDescCorreo(String descCorreo) {
		this.descCorreo = descCorreo;
	}

	public String getDscContrasenaInternet() {
		return dscContrasenaInternet;
	}

	public void setDscContrasenaInternet(String dscContrasenaInternet) {
		this.dscContrasenaInternet = dscContrasenaInternet;
	}

	public String getDscUsuarioInternet() {
		return dscUsuarioInternet;
	}

	public void setDscUsuarioInternet(String dscUsuarioInternet) {
		this.dscUsuarioInternet = dscUsuarioInternet;
	}

	public String getNumPuntoVenta() {
		return numPuntoVenta;
	}

	public void setNumPuntoVenta(String numPuntoVenta) {
		this.numPuntoVenta = numPuntoVenta;
	}

	public Boolean getIndPermisoTasaEmbarque() {
		return indPermisoTasaEmbarque;
	}

	public void setIndPermisoTasaEmbarque(Boolean indPermisoTasaEmbarque) {
		this.indPermisoTasaEmbarque = indPermisoTasaEmbarque;
	}

	public Integer getTiempoCancelacion() {
		return tiempoCancelacion;
	}

	public void setTiempoCancelacion(Integer tiempoCancelacion) {
		this.tiempoCancelacion = tiempoCancelacion;
	}

	public PuntoVenta getPuntoVentaPadre() {
		return puntoVentaPadre;
	}

	public void setPuntoVentaPadre(PuntoVenta puntoVentaPadre) {
		this.puntoVentaPadre = puntoVentaPadre;
	}
	
	

	public Boolean isUsaCrtlEstCentral() {
		return usaCrtlEstCentral;
	}

	public void setUsaCrtlEstCentral(Boolean usaCrtlEstCentral) {
		this.usaCrtlEstCentral = usaCrtlEstCentral;
	}

	public String getNumDoCPuntoVenta() {
		return numDoCPuntoVenta;
	}

	public void setNumDoCPuntoVenta(String numDoCPuntoVenta) {
		this.numDoCPuntoVenta = numDoCPuntoVenta;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}
	
	/**
	 * Unlike getLsFormaPagoDet, this returns a new list of the active entries and leaves the field
	 * untouched. Adding to or removing from the result does not change the entity;
	 * addEmpresaBloqueada and removeEmpresaBloqueada do.
	 */
	public List<PtovtaEmpresaBloqueada> getPtovtaEmpresaBloqueadaList() {
		List<PtovtaEmpresaBloqueada> lista = new ArrayList<>();
		for (PtovtaEmpresaBloqueada eb : ptovtaEmpresaBloqueadaList) {
			if(eb.getActivo()) lista.add(eb);
		}
		return lista;
	}

	public void setPtovtaEmpresaBloqueadaList(List<PtovtaEmpresaBloqueada> ptovtaEmpresaBloqueadaList) {
		this.ptovtaEmpresaBloqueadaList = ptovtaEmpresaBloqueadaList;
	}

	/**
	 * Copy-only filter like getPtovtaEmpresaBloqueadaList: the result holds active check-ins, and
	 * the field keeps every entry.
	 */
	public List<PtoVtaCheckin> getPtovtaCheckinList() {
		List<PtoVtaCheckin> lista = new ArrayList<>();
		for (PtoVtaCheckin ck : ptovtaCheckinList) {
			if (ck.getActivo())
				lista.add(ck);
		}
		return lista;
	}

	public void setPtovtaCheckinList(List<PtoVtaCheckin> ptovtaCheckinList) {
		this.ptovtaCheckinList = ptovtaCheckinList;
	}

	/**
	 * Does not store the given object. It builds a new PtoVtaCheckin that copies only the
	 * argument's point and stop, marks it active, stamps time and user, then appends and returns
	 * the new instance. Other values on the argument are discarded, and removePtovtaCheckin must
	 * be given the returned instance or one equal to it.
	 */
	public PtoVtaCheckin addPtovtaCheckin(PtoVtaCheckin pto) {

		PtoVtaCheckin pt = new PtoVtaCheckin();
		pt.setPuntoventaId(pto.getPuntoventaId());
		pt.setParadaId(pto.getParadaId());
		pt.setActivo(Boolean.TRUE);
		pt.setFecmodif(Calendar.getInstance().getTime());
		pt.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		ptovtaCheckinList.add(pt);
		return pt;
	}

	/**
	 * Removes from the raw list, inactive entries included, matching through PtoVtaCheckin.equals.
	 */
	public void removePtovtaCheckin(PtoVtaCheckin pto) {
		ptovtaCheckinList.remove(pto);
	}

	/**
	 * Copy-only filter: returns active insurance entries as a new list and leaves the field
	 * unchanged.
	 */
	public List<PtoVtaSeguro> getPtovtaSeguroList() {
		List<PtoVtaSeguro> lista = new ArrayList<>();
		for (PtoVtaSeguro ck : ptovtaSeguroList) {
			if (ck.getActivo())
				lista.add(ck);
		}
		return lista;
	}

	public void setPtovtaSeguroList(List<PtoVtaSeguro> ptovtaSeguroList) {
		this.ptovtaSeguroList = ptovtaSeguroList;
	}

	/**
	 * Unlike addPtovtaCheckin, this stamps and stores the argument itself. The child's
	 * puntoventaId, which holds the foreign key under mappedBy, is left as the caller set it.
	 */
	public PtoVtaSeguro addPtovtaSeguro(PtoVtaSeguro pto) {

		pto.setActivo(Boolean.TRUE);
		pto.setFecmodif(Calendar.getInstance().getTime());
		pto.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		ptovtaSeguroList.add(pto);
		return pto;
	}

	public void removePtovtaSeguro(PtoVtaSeguro pto) {
		ptovtaSeguroList.remove(pto);
	}

	/**
	 * Copy-only filter. clonar calls it, so only active categories reach the snapshot.
	 */
	public List<PtovtaCatInd> getPtovtaCatIndList() {
		List<PtovtaCatInd> lista = new ArrayList<>();
		for (PtovtaCatInd ck : ptovtaCatIndList) {
			if (ck.getActivo())
				lista.add(ck);
		}
		return lista;
	}

	public void setPtovtaCatIndList(List<PtovtaCatInd> ptovtaCatIndList) {
		this.ptovtaCatIndList = ptovtaCatIndList;
	}

	/**
	 * Stamps and stores the argument itself. Its puntoVenta back-reference, which owns the foreign
	 * key, is left as the caller set it.
	 */
	public PtovtaCatInd addPtovtaCatInd(PtovtaCatInd pto) {
		pto.setActivo(Boolean.TRUE);
		pto.setFecmodif(Calendar.getInstance().getTime());
		pto.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		ptovtaCatIndList.add(pto);
		return pto;
	}

	public void removePtovtaCatInd(PtovtaCatInd pto) {
		ptovtaCatIndList.remove(pto);
	}

	public String getNumIEPuntoVenta() {
		return numIEPuntoVenta;
	}

	public void setNumIEPuntoVenta(String numIEPuntoVenta) {
		this.numIEPuntoVenta = numIEPuntoVenta;
	}

	public Boolean getIncProgConcessaoCredito() {
		return incProgConcessaoCredito;
	}

	public void setIncProgConcessaoCredito(Boolean incProgConcessaoCredito) {
		this.incProgConcessaoCredito = incProgConcessaoCredito;
	}

	public Integer getIndIntegracion() {
		return indIntegracion;
	}

	public void setIndIntegracion(Integer indIntegracion) {
		this.indIntegracion = indIntegracion;
	}

	public String getCodpostal() {
		return codpostal;
	}

	public void setCodpostal(String codpostal) {
		this.codpostal = codpostal;
	}
	
	public Boolean getIndEstoqueMotorista() {
		return indEstoqueMotorista;
	}

	public void setIndEstoqueMotorista(Boolean indEstoqueMotorista) {
		this.indEstoqueMotorista = indEstoqueMotorista;
	}

	public Boolean getIndBloqueiaCancelamentoImpressaoPosterior() {
		return indBloqueiaCancelamentoImpressaoPosterior;
	}

	public void setIndBloqueiaCancelamentoImpressaoPosterior(Boolean indBloqueiaCancelamentoImpressaoPosterior) {
		this.indBloqueiaCancelamentoImpressaoPosterior = indBloqueiaCancelamentoImpressaoPosterior;
	}

	public Date getTempoMinimoParaImpressao() {
		return tempoMinimoParaImpressao;
	}

	public void setTempoMinimoParaImpressao(Date tempoMinimoParaImpressao) {
		this.tempoMinimoParaImpressao = tempoMinimoParaImpressao;
	}
	
	public Boolean getValidaTempoParaImpressao() {
		return validaTempoParaImpressao;
	}

	public void setValidaTempoParaImpressao(Boolean validaTempoParaImpressao) {
		this.validaTempoParaImpressao = validaTempoParaImpressao;
	}
	
	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}	
	
	/**
	 * BooleanUtils.isTrue maps both null and false to false, so this getter never returns null
	 * even when the column is null.
	 */
	public Boolean getIndIntegradoAG() {
		return BooleanUtils.isTrue(indIntegradoAG);
	}

	public void setIndIntegradoAG(Boolean indIntegradoAG) {
		this.indIntegradoAG = indIntegradoAG;
	}

	public String getMotivoNaoIntegradoAG() {
		return motivoNaoIntegradoAG;
	}

	public void setMotivoNaoIntegradoAG(String motivoNaoIntegradoAG) {
		this.motivoNaoIntegradoAG = motivoNaoIntegradoAG;
	}
	
	public Date getDateFechamento() {
		return dateFechamento;
	}

	public void setDateFechamento(Date dateFechamento) {
		this.dateFechamento = dateFechamento;
	}

	public Date getDateAbertura() {
		return dateAbertura;
	}

	public void setDateAbertura(Date dateAbertura) {
		this.dateAbertura = dateAbertura;
	}

	/**
	 * Among the address accessors, getCep substitutes "" for a null postal code and the
	 * colonia-based getters substitute "" when colonia is null. getLogradouro, getNumero and
	 * getComplemento return their fields as stored, which may be null.
	 */
	public String getCep() {
		return codpostal != null ? codpostal : "";
	}
	
	public String getLogradouro() {
		return direccioncalle;
	}
	
	public String getBairro() {
		return colonia != null ? colonia.getBairro() : "";
	}
	
	public String getNumero() {
		return direccionnumero;
	}
	
	public String getComplemento() {
		return compl;
	}
	
	public String getUF() {
		return colonia != null ? colonia.getUF() : "";
	}
	
	public String getCidade() {
		return colonia != null ? colonia.getCidade() : "";
	}
	
	public List<HistoricoPuntoVenta> getHistoricoPuntoVentaList() {
		return historicoPuntoVentaList;
	}

	public void setHistoricoPuntoVentaList(List<HistoricoPuntoVenta> historicoPuntoVentaList) {
		this.historicoPuntoVentaList = historicoPuntoVentaList;
	}

	public List<HistoricoFormaPagoPuntoVenta> getHistoricoFormaPagoPuntoVentaList() {
		return historicoFormaPagoPuntoVentaList;
	}
	
	public void setHistoricoFormaPagoPuntoVentaList(
			List<HistoricoFormaPagoPuntoVenta> historicoFormaPagoPuntoVentaList) {
		this.historicoFormaPagoPuntoVentaList = historicoFormaPagoPuntoVentaList;
	}
	
	public List<CategoriaBloqueioImpPosterior> getCategoriaBloqImpPosteriorList() {
		return categoriaBloqImpPosteriorList;
	}

	public void setCategoriaBloqImpPosteriorList(List<CategoriaBloqueioImpPosterior> categoriaBloqImpPosteriorList) {
		this.categoriaBloqImpPosteriorList = categoriaBloqImpPosteriorList;
	}

	/**
	 * Creates the list on first use, so it also works on instances built by the id constructors.
	 * Unlike the stamping add methods, it stores the object without setting activo, time or user.
	 */
	public void addCategoriaBloqImpPosterior (CategoriaBloqueioImpPosterior cat) {
		if (categoriaBloqImpPosteriorList == null) {
			categoriaBloqImpPosteriorList = new ArrayList<>();
		}
		categoriaBloqImpPosteriorList.add(cat);
	}
	
	/**
	 * Does nothing when the list was never created.
	 */
	public void removeCategoriaBloqImpPosterior(CategoriaBloqueioImpPosterior cat) {
		if (categoriaBloqImpPosteriorList != null) {
			categoriaBloqImpPosteriorList.remove(cat);
		}
	}

	public Double getMaximoTaxaConveniencia() {
		return maximoTaxaConveniencia;
	}

	public void setMaximoTaxaConveniencia(Double maximoTaxaConveniencia) {
		this.maximoTaxaConveniencia = maximoTaxaConveniencia;
	}

	public BigDecimal getTaxaConvenienciaPorc() {
		return taxaConvenienciaPorc;
	}

	public void setTaxaConvenienciaPorc(BigDecimal taxaConvenienciaPorc) {
		this.taxaConvenienciaPorc = taxaConvenienciaPorc;
	}

	public Boolean getIndBloqueaCancTrocaPassNormal() {
		return indBloqueaCancTrocaPassNormal;
	}

	public void setIndBloqueaCancTrocaPassNormal(Boolean indBloqueaCancTrocaPassNormal) {
		this.indBloqueaCancTrocaPassNormal = indBloqueaCancTrocaPassNormal;
	}
	
	

	public Boolean getIndBloqueaCancTrocaPTA() {
		return indBloqueaCancTrocaPTA;
	}

	public void setIndBloqueaCancTrocaPTA(Boolean indBloqueaCancTrocaPTA) {
		this.indBloqueaCancTrocaPTA = indBloqueaCancTrocaPTA;
	}

	/**
	 * A null column reads as FALSE, so callers can unbox the result. Getters such as
	 * getIndVendaComJuros return the raw value instead, which may be null.
	 */
	public Boolean getIndRepassaUTR() {
		return indRepassaUTR == null ? Boolean.FALSE : indRepassaUTR;
	}

	public void setIndRepassaUTR(Boolean indRepassaUTR) {
		this.indRepassaUTR = indRepassaUTR;
	}

	public List<PtovtaAntifraude> getPtovtaAntifraudes() {
		return ptovtaAntifraudes;
	}

	public void setPtovtaAntifraudes(List<PtovtaAntifraude> ptovtaAntifraudes) {
		this.ptovtaAntifraudes = ptovtaAntifraudes;
	}
	
	/**
	 * Same lazy list creation as addCategoriaBloqImpPosterior, with no activo, time or user
	 * stamping.
	 */
	public void addChaveAntifurto (PtovtaAntifraude ptovtaAntifraude) {
		if (ptovtaAntifraudes == null) {
			ptovtaAntifraudes = new ArrayList<>();
		}
		ptovtaAntifraudes.add(ptovtaAntifraude);
	}
	
	public void removeChaveAntifurto (PtovtaAntifraude ptovtaAntifraude) {
		if (ptovtaAntifraudes != null) {
			ptovtaAntifraudes.remove(ptovtaAntifraude);
		}
	}
	
	/**
	 * Does nothing when the list is null. The list is loaded under activo = 1, so it holds only
	 * active exceptions.
	 */
	public void removePtovtaExcecaoMultaCanc(PtovtaExcecaoMultaCanc excecaoMulta) {
		if (ptovtaExcecaoMultaCancList != null) {
			ptovtaExcecaoMultaCancList.remove(excecaoMulta);
		}
	}
	
	/**
	 * BooleanUtils.toBoolean returns false for null, so only an explicit TRUE gives true; the
	 * EAN13 and return-reactivation getters below behave the same way.
	 */
	public Boolean getIndBloqueiaTipoPassagem() {
		return BooleanUtils.toBoolean(indBloqueiaTipoPassagem);
	}

	public void setIndBloqueiaTipoPassagem(Boolean indBloqueiaTipoPassagem) {
		this.indBloqueiaTipoPassagem = indBloqueiaTipoPassagem;
	}
	
	public Integer getTiempoMaxBoletoEnVenta() {
		return tiempoMaxBoletoEnVenta;
	}

	public void setTiempoMaxBoletoEnVenta(Integer tiempoMaxBoletoEnVenta) {
		this.tiempoMaxBoletoEnVenta = tiempoMaxBoletoEnVenta;
	}

	public Boolean getIndQrcodeCatracaRodEAN13() {
		return BooleanUtils.toBoolean(indQrcodeCatracaRodEAN13);
	}

	public void setIndQrcodeCatracaRodEAN13(Boolean indQrcodeCatracaRodEAN13) {
		this.indQrcodeCatracaRodEAN13 = indQrcodeCatracaRodEAN13;
	}

	public Boolean getIndBloqDevolveReativaOutroPto() {
		return BooleanUtils.toBoolean(indBloqDevolveReativaOutroPto);
	}

	public void setIndBloqDevolveReativaOutroPto(Boolean indBloqDevolveReativaOutroPto) {
		this.indBloqDevolveReativaOutroPto = indBloqDevolveReativaOutroPto;
	}

	public Boolean getIndReservaFlexBus() {
		return indReservaFlexBus == null ? Boolean.FALSE : indReservaFlexBus;
	}

	public void setIndReservaFlexBus(Boolean indReservaFlexBus) {
		this.indReservaFlexBus = indReservaFlexBus;
	}

	public TipoSocio getTipoSocio() {
		return tipoSocio;
	}

	public void setTipoSocio(TipoSocio tipoSocio) {
		this.tipoSocio = tipoSocio;
	}

	public Boolean getIndQrcodeTaxaEmbarqueRodTTL() {
		return indQrcodeTaxaEmbarqueRodTTL;
	}

	public void setIndQrcodeTaxaEmbarqueRodTTL(Boolean indQrcodeTaxaEmbarqueRodTTL) {
		this.indQrcodeTaxaEmbarqueRodTTL = indQrcodeTaxaEmbarqueRodTTL;
	}

	public Boolean getIndBloqueiaCancelamentoBilheteImpresso() {
		return indBloqueiaCancelamentoBilheteImpresso;
	}

	public void setIndBloqueiaCancelamentoBilheteImpresso(Boolean indBloqueiaCancelamentoBilheteImpresso) {
		this.indBloqueiaCancelamentoBilheteImpresso = indBloqueiaCancelamentoBilheteImpresso;
	}

	public List<PtovtaExcecaoMultaCanc> getPtovtaExcecaoMultaCancList() {
		return ptovtaExcecaoMultaCancList;
	}
	
	public void setPtovtaExcecaoMultaCancList(List<PtovtaExcecaoMultaCanc> ptovtaExcecaoMultaCanc) {
		this.ptovtaExcecaoMultaCancList = ptovtaExcecaoMultaCanc;
	}

	public Float getLatitude() {
		return latitude;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public Float getLongitude() {
		return longitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	/**
	 * Builds the audit snapshot. Object.clone yields a shallow copy that shares every reference
	 * with this instance. The snapshot's category list is then replaced with per-entry clones of
	 * the active categories, so later edits to those entries do not reach the snapshot. Other
	 * lists and related objects stay shared between the two instances.
	 */
	public void clonar() throws CloneNotSupportedException {
		puntoVentaClone = new PuntoVenta();
		puntoVentaClone = (PuntoVenta) this.clone();

		if(getPtovtaCatIndList()!=null) {
			List<PtovtaCatInd> lsClones = new ArrayList<PtovtaCatInd>();
			for (PtovtaCatInd ptovtaCatInd : getPtovtaCatIndList()) {
				if(BooleanUtils.isTrue(ptovtaCatInd.getActivo())) {
					ptovtaCatInd.clonar();
					lsClones.add(ptovtaCatInd.getCloneObject());
				}
			}
			puntoVentaClone.setPtovtaCatIndList(lsClones);
		}

	}

	/**
	 * Returns the snapshot from the most recent clonar call, or null if clonar has not run on this
	 * instance.
	 */
	@Override
	public PuntoVenta getCloneObject() throws CloneNotSupportedException {
		return puntoVentaClone;
	}
	

	/**
	 * Label for inclusion and exclusion audit entries: id 7 gives "ID [7]", and an unsaved point
	 * gives "ID [null]".
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", getPuntoventaId());
	}

	public Boolean getIndBloquearDescontoAPI() {
		return indBloquearDescontoAPI == null ? Boolean.FALSE : indBloquearDescontoAPI;
	}

	public void setIndBloquearDescontoAPI(Boolean indBloquearDescontoAPI) {
		this.indBloquearDescontoAPI = indBloquearDescontoAPI;
	}

	public Boolean getIndBloquearDescontoWEB() {
		return indBloquearDescontoWEB == null ? Boolean.FALSE : indBloquearDescontoWEB;
	}

	public void setIndBloquearDescontoWEB(Boolean indBloquearDescontoWEB) {
		this.indBloquearDescontoWEB = indBloquearDescontoWEB;
	}

	public Integer getTempoMaxServicoEmVenda() {
		return tempoMaxServicoEmVenda;
	}

	public void setTempoMaxServicoEmVenda(Integer tempoMaxServicoEmVenda) {
		this.tempoMaxServicoEmVenda = tempoMaxServicoEmVenda;
	}
	
	public Boolean getIndTaxaConvenienciaOrgaoConcedente() {
		return indTaxaConvenienciaOrgaoConcedente;
	}

	public void setIndTaxaConvenienciaOrgaoConcedente(Boolean indTaxaConvenienciaOrgaoConcedente) {
		this.indTaxaConvenienciaOrgaoConcedente = indTaxaConvenienciaOrgaoConcedente;
	}
	public Boolean getIndPontoVendaNaoPresencial() {
		return indPontoVendaNaoPresencial == null ? Boolean.FALSE : indPontoVendaNaoPresencial;
	}

	public void setIndPontoVendaNaoPresencial(Boolean indPontoVendaNaoPresencial) {
		this.indPontoVendaNaoPresencial = indPontoVendaNaoPresencial;
	}
	
	public String getMotivoBloqueio() {
		return motivoBloqueio;
	}

	public void setMotivoBloqueio(String motivoBloqueio) {
		this.motivoBloqueio = motivoBloqueio;
	}

	public Boolean getIndVendaComJuros() {
		return indVendaComJuros;
	}

	public void setIndVendaComJuros(Boolean indVendaComJuros) {
		this.indVendaComJuros = indVendaComJuros;
	}

	public Boolean getIndNombPricing() {
		return indNombPricing;
	}

	public void setIndNombPricing(Boolean indNombPricing) {
		this.indNombPricing = indNombPricing;
	}
	
	/**
	 * Derived from empresa on every call rather than from the transient field; it gives "" while
	 * no company is set.
	 */
	public String getEmpresaNome() {
		return empresa == null ? "" : empresa.getNombempresa();
	}

	/**
	 * @return ID - NOME
	 */
	@Override
	public String getApresentacao() {
		// Example: id 7 with name "Centro" gives "7 - Centro". String concatenation renders a
		// missing value as null, so an unsaved point gives "null - Centro".
		return getPuntoventaId() + " - " + getNombpuntoventa();
	}

	/**
	 * A null column reads as FALSE, the same as getIndRepassaUTR.
	 */
	public Boolean getIndPriorizaRestDinamicaSobreConsultaWeb() {
		return indPriorizaRestDinamicaSobreConsultaWeb == null ? Boolean.FALSE : indPriorizaRestDinamicaSobreConsultaWeb;
	}

	public void setIndPriorizaRestDinamicaSobreConsultaWeb(Boolean indPriorizaRestDinamicaSobreConsultaWeb) {
		this.indPriorizaRestDinamicaSobreConsultaWeb = indPriorizaRestDinamicaSobreConsultaWeb;
	}
	
	
}
