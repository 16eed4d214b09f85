/*
 * Maps one row of the ESQUEMA_CORRIDA table: departure times, seven weekday flags, a holiday
 * generation code, several numeric and Boolean settings, and links to route, companies, bus, role,
 * class and other entities, all exposed to JPA and to the audit annotations. Some child lists are
 * read through getters that build fresh copies holding only items whose activo flag is true, while
 * setters and clearEsquemaAsiento work on the stored list itself. clonar makes a shallow copy,
 * replaces each linked entity and each active list item with that object's own clone, and stores
 * the result for getCloneObject, so clonar must run first. Equality and hashing rest only on
 * esquemacorridaId.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarEntidade;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.AuditarLista;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.dao.RutaDAO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Ids come from ESQUEMA_CORRIDA_SEQ with allocationSize 1, so each insert draws exactly one
 * sequence value and the provider reserves no block of ids in memory.
 */
@Entity
@SequenceGenerator(name = "ESQUEMA_CORRIDA_SEQ", sequenceName = "ESQUEMA_CORRIDA_SEQ", allocationSize = 1)
@Table(name = "ESQUEMA_CORRIDA")
@AuditarClasse(nome = "ESQUEMA_CORRIDA", tela = "auditarClasse.EsquemaCorrida")
public class EsquemaCorrida implements Serializable, Auditavel<EsquemaCorrida> {

	private static final long serialVersionUID = 1L;
	/**
	 * Primary key and the only input to hashCode and equals, so two instances loaded separately
	 * for the same row compare equal, and a new instance gets its identity only once this is set
	 * or generated.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "ESQUEMACORRIDA_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ESQUEMA_CORRIDA_SEQ")
	@AuditarID
	private Integer esquemacorridaId;

	/**
	 * Only the time of day is mapped, so the date part of the Date is not kept in the column; the
	 * audit pattern records it as hours and minutes, for example 14:30.
	 */
	@Column(name = "HORASALIDA")
	@Temporal(TemporalType.TIME)
	@AuditarAtributo(pattern = "HH:mm")
	private Date horasalida;

	/**
	 * Start of a time window whose end is horaFimNaoImpBPE; this class stores both values as given
	 * and does not relate them to each other.
	 */
	@Column(name = "HORAINI_NAO_IMP_BPE")
	@Temporal(TemporalType.TIME)
	@AuditarAtributo(pattern = "HH:mm")
	private Date horaIniNaoImpBPE;

	@Column(name = "HORAFIM_NAO_IMP_BPE")
	@Temporal(TemporalType.TIME)
	@AuditarAtributo(pattern = "HH:mm")
	private Date horaFimNaoImpBPE;

	@Column(name = "INDPISOEXTRA")
	private Boolean pisoExtra;

	/**
	 * One of seven weekday flags, each a nullable Boolean whose getter returns the stored value,
	 * so an unset day reads as null rather than false, unlike the defaulted getters near the end
	 * of the class.
	 */
	@Column(name = "INDLUNES")
	private Boolean indlunes;

	@Column(name = "INDMARTES")
	private Boolean indmartes;

	@Column(name = "INDMIERCOLES")
	private Boolean indmiercoles;

	@Column(name = "INDJUEVES")
	private Boolean indjueves;

	@Column(name = "INDVIERNES")
	private Boolean indviernes;

	@Column(name = "INDSABADO")
	private Boolean indsabado;

	@Column(name = "INDDOMINGO")
	private Boolean inddomingo;

	@Column(name = "CANTPARADOS")
	private Integer cantparados;

	@Column(name = "ACTIVO")
	@NaoAuditar
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	@NaoAuditar
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	@NaoAuditar
	private Integer usuarioId;

	@Column(name = "DIAGRAMAAUTOBUS_ID")
	private Integer diagramaAutobusId;

	@Column(name = "STATUSCORRIDA")
	private String statusCorrida;

	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
	@ManyToOne
	private Ruta ruta;

	/**
	 * Cascade ALL carries persist, merge and remove of this schema to the linked role; ruta,
	 * marca, empresa and empresa1 have no cascade and must already exist.
	 */
	@JoinColumn(name = "ROLOPERATIVO_ID", referencedColumnName = "ROLOPERATIVO_ID")
	@ManyToOne(cascade = CascadeType.ALL)
	private RolOperativo rolOperativo;

	@JoinColumn(name = "MARCA_ID", referencedColumnName = "MARCA_ID")
	@ManyToOne
	private Marca marca;

	@JoinColumn(name = "ESQUEMAOPERACIONAL_ID", referencedColumnName = "ESQUEMAOPERACIONAL_ID")
	@ManyToOne(cascade = CascadeType.ALL)
	@AuditarEntidade
	private EsquemaOperacional esquemaOperacional;

	/**
	 * Both company links join to EMPRESA_ID, but through different columns: EMPRESACORRIDA_ID here
	 * and EMPRESAINGRESO_ID for empresa1.
	 */
	@JoinColumn(name = "EMPRESACORRIDA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;

	@JoinColumn(name = "EMPRESAINGRESO_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa1;

	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
	@ManyToOne(cascade = CascadeType.ALL)
	private ClaseServicio claseServicio;

	/**
	 * Unidirectional one-to-many written through the ESQUEMACORRIDA_ID column of the child table;
	 * cascade ALL carries saves and removals of this schema to each tramo.
	 */
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "ESQUEMACORRIDA_ID", referencedColumnName = "ESQUEMACORRIDA_ID")
	@AuditarLista(auditarEntidades = true, nome = "Localidade")
	private List<EsquemaTramo> esquemaTramoList;

	/**
	 * Only persist cascades to these items, so a merge or remove of this schema does not reach
	 * them, unlike the tramo list, which cascades everything.
	 */
	@OneToMany(cascade = CascadeType.PERSIST)
	@JoinColumn(name = "ESQUEMACORRIDA_ID", referencedColumnName = "ESQUEMACORRIDA_ID")
	@AuditarLista(auditarEntidades = true, nome = "Cotas")
	private List<EsquemaAsiento> esquemaAsientoList;

	@Column(name = "tipocorrida")
	private String tipocorrida;

	/**
	 * Self-reference to another row of this same table through ESQUEMAREBOTE_ID; two schemas may
	 * point at each other, which is why clonar guards its recursion with clonandoRebote.
	 */
	@JoinColumn(name = "ESQUEMAREBOTE_ID", referencedColumnName = "ESQUEMACORRIDA_ID")
	@ManyToOne(cascade = CascadeType.ALL)
	private EsquemaCorrida esquemaCorridaRebote;

	@JoinColumn(name = "DIVISION_ID", referencedColumnName = "DIVISION_ID")
	@ManyToOne(cascade = CascadeType.ALL)
	private Division division;

	@Column(name = "NUMCORRIDA")
	private Integer numCorrida;

	@Column(name = "NUMCORRIDAPISOEXTRA")
	private Integer numCorridaPisoExtra;

	/**
	 * Segundo numero de corrida do piso extra.
	 */
	@Column(name = "NUMCORRIDAPISOEXTRA2")
	private Integer numCorridaPisoExtra2;

	/**
	 * Indicativo de quando o Esquema vai ser executado em feriados
	 * 
	 * S - GERAR SEMPRE, F - GERAR SÓ QUANDO FOR FERIADO, N - GERAR QUANDO NÃO FOR FERIADO
	 */
	@Column(name = "INDGENERAFERIADO")
	private String indGeneraFeriado;

	/**
	 * Quantidade de dias para geracao.
	 */
	@Column(name = "CANTDIASGENERACION")
	private Integer cantDiasGeneracion;

	/**
	 * ID do Esquema de Agrupacion
	 */

	@Column(name = "ESQUEMAAGRUPACION_ID")
	private Integer esquemaAgrupacionId;

	@Column(name = "INFOCORRIDA")
	private String infoCorrida;

	/*
	 * Marca a corrida como extra.
	 */
	@Column(name = "INDCORRIDAEXTRA")
	private Boolean indCorridaExtra;

	/*
	 * Indica que o esquema funciona em um dia e não no outro dia
	 */
	@Column(name = "INDDIASIMDIANAO")
	private Boolean indDiaSimDiaNao;

	@JoinColumn(name = "AUTOBUS_ID", referencedColumnName = "AUTOBUS_ID")
	@ManyToOne(cascade = CascadeType.ALL)
	private Autobus autoBus;

	/**
	 * The child's esquemaCorrida field owns the foreign key, so an item added to this list must
	 * also point back at this schema for the link to be stored.
	 */
	@OneToMany(mappedBy = "esquemaCorrida", cascade = CascadeType.ALL)
	@AuditarLista(auditarEntidades = true, nome = "Embarque/Desembarque")
	private List<EsquemaCorridaEmbarqueDesembarque> lsEsquemaCorridaEmbarqueDesembarque;

	@OneToMany(mappedBy = "esquemaCorrida", cascade = CascadeType.ALL)
	@AuditarLista(auditarEntidades = true, nome = "Info Tramo>")
	private List<EsquemaCorridaInfo> lsEsquemaCorridaInfo;

	/**
	 * Result of the last clonar call and the value getCloneObject returns; transient, so never
	 * stored, and null until clonar has run.
	 */
	@Transient
	@NaoAuditar
	private EsquemaCorrida esquemaCorridaClone;

	/**
	 * Set to true only while this instance's clonar is cloning its rebote; the rebote reads it to
	 * avoid calling clonar back on this instance.
	 */
	@Transient
	@NaoAuditar
	private boolean clonandoRebote;

	@Column(name = "ISFLEXBUS")
	private Boolean isFlexBus;

	@Column(name = "OCUPACAO_MINIMA")
	private Integer ocupacaoMinima;

	@Column(name = "HORAS_CONFIRMACAO")
	private Integer horasParaConfirmacao;

	@Column(name = "MINUTOS_CONFIRMACAO")
	private Integer minutosParaConfirmacao;

	@Column(name = "ISAUTOMACAOHORARIOEXTRA")
	private Boolean isAutomacaoHorarioExtra;

	@Column(name = "TAXA_OCUPACAO")
	private Integer taxaOcupacao;

	@Column(name = "HORAS_AUTOMACAO_HE_DE")
	private Integer horasAutomacaoHEDe;

	@Column(name = "MINUTOS_AUTOMACAO_HE_DE")
	private Integer minutosAutomacaoHEDe;

	@Column(name = "HORAS_AUTOMACAO_HE_ATE")
	private Integer horasAutomacaoHEAte;

	@Column(name = "MINUTOS_AUTOMACAO_HE_ATE")
	private Integer minutosAutomacaoHEAte;

	@JoinColumn(name = "ROLOPERATIVO_SERVICOEXTRA_ID", referencedColumnName = "ROLOPERATIVO_ID")
	@ManyToOne(cascade = CascadeType.ALL)
	private RolOperativo rolOperativoServicoExtra;

	@Column(name = "NUMCORRIDA_SERVICOEXTRA")
	private Integer numCorridaServicoExtra;

	@Column(name = "BLOQUEIAINTERNET_HE")
	private Boolean blolqueiaInternetHE;

	@Column(name = "PLATAFORMASERVICOEXTRA")
	private String plataformaServicoExtra;

	@Column(name = "HORASALIDA_EXTRA")
	@Temporal(TemporalType.TIME)
	@AuditarAtributo(pattern = "HH:mm")
	private Date horasalidaExtra;

	@Column(name = "INDBLOQUEIAWEBAPOSSAIDA")
	private Boolean indBloqueiaWebAposSaida;

	@Column(name = "INDNAOIMPRIMEBPE")
	private String indNaoImprimeBpe;

	@Column(name = "INDCORRIDADESATIVADA")
	private Boolean indCorridaDesativada;

	/**
	 * Optional and not persisted; when set, clonar reloads the route by id instead of cloning the
	 * Ruta held in the ruta field.
	 */
	@Transient
	@NaoAuditar
	private RutaDAO rutaDAO;

	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "ESQUEMACORRIDA_ID", referencedColumnName = "ESQUEMACORRIDA_ID")
	@AuditarLista(auditarEntidades = true, nome = "CategoriaServicoDD")
	private List<CategoriaServicoDD> lsCategoriaServicoDD;

	/**
	 * Returns a new list holding only active items, so adding or removing on the result does not
	 * change the mapped collection; returns null, not an empty list, when the field is null. The
	 * condition unboxes getActivo, so each item needs a non-null activo.
	 */
	public List<CategoriaServicoDD> getLsCategoriaServicoDD() {
		if (lsCategoriaServicoDD != null) {
			List<CategoriaServicoDD> categoriaList = new ArrayList<>();
			for (CategoriaServicoDD ec : lsCategoriaServicoDD) {
				if (ec.getActivo()) {
					categoriaList.add(ec);
				}
			}
			return categoriaList;
		}
		return null;
	}

	public void setLsCategoriaServicoDD(List<CategoriaServicoDD> lsCategoriaServicoDD) {
		this.lsCategoriaServicoDD = lsCategoriaServicoDD;
	}

	/**
	 * Codes for indGeneraFeriado: valor is the one-letter code matching the field's comment and
	 * descricao is the label. The constructor takes the label first, so GERARSEMPRE("GERAR
	 * SEMPRE", "S") yields valor "S".
	 */
	public enum GerarFeriado {
		GERARSEMPRE("GERAR SEMPRE", "S"), GERARQUANDOFERIADO("GERAR SÓ QUANDO FOR FERIADO", "F"), GERARQUANDONAOFERIADO("GERAR QUANDO NÂO FOR FERIADO", "N");
		public final String valor;
		public final String descricao;

		public String valor() {
			return valor;
		}

		public String descricao() {
			return descricao;
		}

		private GerarFeriado(String descricao, String valor) {
			this.descricao = descricao;
			this.valor = valor;
		}
	}

	public String getTipocorrida() {
		return tipocorrida;
	}

	public void setTipocorrida(String tipocorrida) {
		this.tipocorrida = tipocorrida;
	}

	/**
	 * Leaves every field null; JPA uses it to load rows, and clonar calls it before replacing the
	 * result with a copy.
	 */
	public EsquemaCorrida() {
	}

	public EsquemaCorrida(Integer esquemacorridaId) {
		this.esquemacorridaId = esquemacorridaId;
	}

	public Integer getEsquemacorridaId() {
		return esquemacorridaId;
	}

	public void setEsquemacorridaId(Integer esquemacorridaId) {
		this.esquemacorridaId = esquemacorridaId;
	}

	public Date getHorasalida() {
		return horasalida;
	}

	public void setHorasalida(Date horasalida) {
		this.horasalida = horasalida;
	}

	public Integer getCantparados() {
		return cantparados;
	}

	public void setCantparados(Integer cantparados) {
		this.cantparados = cantparados;
	}

	public Boolean getInddomingo() {
		return inddomingo;
	}

	public void setInddomingo(Boolean inddomingo) {
		this.inddomingo = inddomingo;
	}

	public Boolean getIndjueves() {
		return indjueves;
	}

	public void setIndjueves(Boolean indjueves) {
		this.indjueves = indjueves;
	}

	public Boolean getIndlunes() {
		return indlunes;
	}

	public void setIndlunes(Boolean indlunes) {
		this.indlunes = indlunes;
	}

	public Boolean getIndmartes() {
		return indmartes;
	}

	public void setIndmartes(Boolean indmartes) {
		this.indmartes = indmartes;
	}

	public Boolean getIndmiercoles() {
		return indmiercoles;
	}

	public void setIndmiercoles(Boolean indmiercoles) {
		this.indmiercoles = indmiercoles;
	}

	public Boolean getIndsabado() {
		return indsabado;
	}

	public void setIndsabado(Boolean indsabado) {
		this.indsabado = indsabado;
	}

	public Boolean getIndviernes() {
		return indviernes;
	}

	public void setIndviernes(Boolean indviernes) {
		this.indviernes = indviernes;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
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

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	public RolOperativo getRolOperativo() {
		return rolOperativo;
	}

	public void setRolOperativo(RolOperativo rolOperativo) {
		this.rolOperativo = rolOperativo;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public EsquemaOperacional getEsquemaOperacional() {
		return esquemaOperacional;
	}

	public void setEsquemaOperacional(EsquemaOperacional esquemaOperacional) {
		this.esquemaOperacional = esquemaOperacional;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Empresa getEmpresa1() {
		return empresa1;
	}

	public void setEmpresa1(Empresa empresa1) {
		this.empresa1 = empresa1;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public String getStatusCorrida() {
		return statusCorrida;
	}

	public void setStatusCorrida(String statusCorrida) {
		this.statusCorrida = statusCorrida;
	}

	public Integer getDiagramaAutobusId() {
		return diagramaAutobusId;
	}

	public void setDiagramaAutobusId(Integer diagramaAutobusId) {
		this.diagramaAutobusId = diagramaAutobusId;
	}

	public Division getDivision() {
		return division;
	}

	public void setDivision(Division division) {
		this.division = division;
	}

	public Boolean getPisoExtra() {
		return pisoExtra;
	}

	public void setPisoExtra(Boolean pisoExtra) {
		this.pisoExtra = pisoExtra;
	}

	/**
	 * Same filtering as getLsCategoriaServicoDD: a fresh list of items whose activo is true, or
	 * null when the field is null. clonar reads tramos through this getter.
	 */
	public List<EsquemaTramo> getEsquemaTramoList() {
		if (esquemaTramoList != null) {
			List<EsquemaTramo> esquemaList = new ArrayList<EsquemaTramo>();
			for (EsquemaTramo ec : esquemaTramoList) {
				if (ec.getActivo()) {
					esquemaList.add(ec);
				}
			}
			return esquemaList;
		}
		return null;
	}

	public void setEsquemaTramoList(List<EsquemaTramo> esquemaTramoList) {
		this.esquemaTramoList = esquemaTramoList;
	}

	/**
	 * Empties the stored list in place, inactive items included, so the mapped collection instance
	 * stays the same; a null list is left null.
	 */
	public void clearEsquemaAsiento() {
		if (esquemaAsientoList != null) {
			while (!esquemaAsientoList.isEmpty()) {
				esquemaAsientoList.remove(0);
			}
		}
	}

	/**
	 * Unlike the tramo getter, a null field gives an empty list, so callers and clonar never see
	 * null here. Only items with activo true are copied, and the condition unboxes activo.
	 */
	public List<EsquemaAsiento> getEsquemaAsientoList() {
		if (esquemaAsientoList == null) {
			return Collections.emptyList();
		}
		List<EsquemaAsiento> esquemaList = new ArrayList<EsquemaAsiento>();
		for (EsquemaAsiento ec : esquemaAsientoList) {
			if (ec.getActivo()) {
				esquemaList.add(ec);
			}
		}
		return esquemaList;
	}

	public void setEsquemaAsientoList(List<EsquemaAsiento> esquemaAsientoList) {
		this.esquemaAsientoList = esquemaAsientoList;
	}

	public EsquemaCorrida getEsquemaCorridaRebote() {
		return esquemaCorridaRebote;
	}

	public void setEsquemaCorridaRebote(EsquemaCorrida esquema) {
		this.esquemaCorridaRebote = esquema;
	}

	public Integer getNumCorrida() {
		return numCorrida;
	}

	public void setNumCorrida(Integer numcorrida) {
		this.numCorrida = numcorrida;
	}

	public Integer getNumCorridaPisoExtra() {
		return numCorridaPisoExtra;
	}

	public void setNumCorridaPisoExtra(Integer numcorridaPisoExtra) {
		this.numCorridaPisoExtra = numcorridaPisoExtra;
	}

	public String getIndGeneraFeriado() {
		return indGeneraFeriado;
	}

	public void setIndGeneraFeriado(String indGeneraFeriado) {
		this.indGeneraFeriado = indGeneraFeriado;
	}

	public Integer getCantDiasGeneracion() {
		return cantDiasGeneracion;
	}

	public void setCantDiasGeneracion(Integer cantDiasGeneracion) {
		this.cantDiasGeneracion = cantDiasGeneracion;
	}

	public Integer getEsquemaAgrupacionId() {
		return esquemaAgrupacionId;
	}

	public void setEsquemaAgrupacionId(Integer esquemaAgrupacionId) {
		this.esquemaAgrupacionId = esquemaAgrupacionId;
	}

	public String getInfoCorrida() {
		return infoCorrida;
	}

	public void setInfoCorrida(String infoCorrida) {
		this.infoCorrida = infoCorrida;
	}

	public Boolean getIndCorridaExtra() {
		return indCorridaExtra;
	}

	public void setIndCorridaExtra(Boolean indCorridaExtra) {
		this.indCorridaExtra = indCorridaExtra;
	}

	public Boolean getIndDiaSimDiaNao() {
		return indDiaSimDiaNao;
	}

	public void setIndDiaSimDiaNao(Boolean indDiaSimDiaNao) {
		this.indDiaSimDiaNao = indDiaSimDiaNao;
	}

	/**
	 * Hash of the id, or 0 when it is unset; id 42 gives 42. The hash changes once a generated id
	 * is assigned, which matters for an instance put into a hash-based set before it is saved.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (getEsquemacorridaId() != null ? getEsquemacorridaId()
				.hashCode() : 0);
		return hash;
	}

	/**
	 * Any EsquemaCorrida with the same id is equal. When both ids are null the checks fall through
	 * and the method returns true, so two unsaved instances compare equal; a null or foreign-type
	 * argument fails the instanceof test.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof EsquemaCorrida)) {
			return false;
		}
		EsquemaCorrida other = (EsquemaCorrida) object;
		if ((this.getEsquemacorridaId() == null && other.getEsquemacorridaId() != null)
				|| (this.getEsquemacorridaId() != null && !this
						.getEsquemacorridaId().equals(
								other.getEsquemacorridaId())))
			return false;
		return true;
	}

	/**
	 * The info part appears only when non-empty: number 105, info "Noturno", id 7 gives "105 -
	 * Noturno - 7", and empty info gives "105 - 7". A null number prints as "null".
	 */
	@Override
	public String toString() {
		return getNumCorrida()
				+ (StringUtils.isNotEmpty(getInfoCorrida()) ? (" - " + getInfoCorrida())
						: "") + " - " + esquemacorridaId;
	}

	public Autobus getAutoBus() {
		return autoBus;
	}

	public void setAutoBus(Autobus autoBus) {
		this.autoBus = autoBus;
	}

	/**
	 * Returns the stored list unfiltered, so inactive items are included; clonar filters them
	 * itself.
	 */
	public List<EsquemaCorridaEmbarqueDesembarque> getLsEsquemaCorridaEmbarqueDesembarque() {
		return lsEsquemaCorridaEmbarqueDesembarque;
	}

	public void setLsEsquemaCorridaEmbarqueDesembarque(List<EsquemaCorridaEmbarqueDesembarque> lsEsquemaCorridaEmbarqueDesembarque) {
		this.lsEsquemaCorridaEmbarqueDesembarque = lsEsquemaCorridaEmbarqueDesembarque;
	}

	// Clona o esquema junto com as entidades associadas e os itens ativos das listas
	public void clonar() throws CloneNotSupportedException {
		// The shallow copy by clone() copies every field reference, including rutaDAO and the
		// lists. It must be in esquemaCorridaClone before the rebote is cloned, because a rebote
		// that points back here reads it through getCloneObject.
		esquemaCorridaClone = new EsquemaCorrida();
		esquemaCorridaClone = (EsquemaCorrida) this.clone();

		// Each linked entity clones itself and its clone replaces the shared reference that the
		// shallow copy inherited; a null link stays null in the copy.
		if (this.getAutoBus() != null) {
			this.getAutoBus().clonar();
			esquemaCorridaClone.setAutoBus(this.getAutoBus().getCloneObject());
		}
		if (this.getClaseServicio() != null) {
			this.getClaseServicio().clonar();
			esquemaCorridaClone.setClaseServicio(this.getClaseServicio().getCloneObject());
		}
		if (this.getDivision() != null) {
			this.getDivision().clonar();
			esquemaCorridaClone.setDivision(this.getDivision().getCloneObject());
		}
		if (this.getEmpresa() != null) {
			this.getEmpresa().clonar();
			esquemaCorridaClone.setEmpresa(this.getEmpresa().getCloneObject());
		}
		if (this.getEmpresa1() != null) {
			this.getEmpresa1().clonar();
			esquemaCorridaClone.setEmpresa1(this.getEmpresa1().getCloneObject());
		}
		if (this.getMarca() != null) {
			this.getMarca().clonar();
			esquemaCorridaClone.setMarca(this.getMarca().getCloneObject());
		}
		// For A and B that point at each other: A sets its flag and calls B.clonar; B sees A's
		// flag, skips A, and links its clone to A's clone, which is already stored. A then links
		// its clone to B's clone. The finally block resets the flag even if cloning fails.
		if (this.getEsquemaCorridaRebote() != null) {
			if (!this.getEsquemaCorridaRebote().clonandoRebote) {
				clonandoRebote = true;
				try {
					this.getEsquemaCorridaRebote().clonar();
				} finally {
					clonandoRebote = false;
				}
			}
			esquemaCorridaClone.setEsquemaCorridaRebote(this.getEsquemaCorridaRebote().getCloneObject());
		}
		if (this.getEsquemaOperacional() != null) {
			this.getEsquemaOperacional().clonar();
			esquemaCorridaClone.setEsquemaOperacional(this.getEsquemaOperacional().getCloneObject());
		}
		if (this.getRolOperativo() != null) {
			this.getRolOperativo().clonar();
			esquemaCorridaClone.setRolOperativo(this.getRolOperativo().getCloneObject());
		}
		if (this.getRuta() != null) {
			// Com o DAO disponivel, a rota e recarregada antes de ser clonada
			if (rutaDAO != null) {
				Ruta ruta = rutaDAO.obtenerID(this.getRuta().getRutaId());
				if (ruta != null) {
					ruta.clonar();
					esquemaCorridaClone.setRuta(ruta.getCloneObject());
				}
			} else {
				this.getRuta().clonar();
				esquemaCorridaClone.setRuta(this.getRuta().getCloneObject());
			}
		}
		// The getter never returns null and already holds only active items, so this branch always
		// runs, and the copy always gets a new list, empty if there are no active items.
		if (this.getEsquemaAsientoList() != null) {
			List<EsquemaAsiento> lsClones = new ArrayList<EsquemaAsiento>();
			for (EsquemaAsiento esquemaAsiento : this.getEsquemaAsientoList()) {
				if (BooleanUtils.isTrue(esquemaAsiento.getActivo())) {
					esquemaAsiento.clonar();
					lsClones.add(esquemaAsiento.getCloneObject());
				}
			}
			esquemaCorridaClone.setEsquemaAsientoList(lsClones);
		}
		// A null tramo field makes the getter return null and skips this branch, so the copy keeps
		// the null it inherited.
		if (this.getEsquemaTramoList() != null) {
			List<EsquemaTramo> lsClones = new ArrayList<EsquemaTramo>();
			for (EsquemaTramo esquemaTramo : this.getEsquemaTramoList()) {
				if (BooleanUtils.isTrue(esquemaTramo.getActivo())) {
					esquemaTramo.clonar();
					lsClones.add(esquemaTramo.getCloneObject());
				}
			}
			esquemaCorridaClone.setEsquemaTramoList(lsClones);
		}
		// This getter and the info getter return the raw list, so the isTrue check is the only
		// filter here; an item whose activo is null counts as inactive and is left out.
		if (this.getLsEsquemaCorridaEmbarqueDesembarque() != null) {
			List<EsquemaCorridaEmbarqueDesembarque> lsClones = new ArrayList<EsquemaCorridaEmbarqueDesembarque>();
			for (EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarque : this.getLsEsquemaCorridaEmbarqueDesembarque()) {
				if (BooleanUtils.isTrue(esquemaCorridaEmbarqueDesembarque.getActivo())) {
					esquemaCorridaEmbarqueDesembarque.clonar();
					lsClones.add(esquemaCorridaEmbarqueDesembarque.getCloneObject());
				}
			}
			esquemaCorridaClone.setLsEsquemaCorridaEmbarqueDesembarque(lsClones);
		}
		if (this.getLsEsquemaCorridaInfo() != null) {
			List<EsquemaCorridaInfo> lsClones = new ArrayList<EsquemaCorridaInfo>();
			for (EsquemaCorridaInfo esquemaCorridaInfo : this.getLsEsquemaCorridaInfo()) {
				if (BooleanUtils.isTrue(esquemaCorridaInfo.getActivo())) {
					esquemaCorridaInfo.clonar();
					lsClones.add(esquemaCorridaInfo.getCloneObject());
				}
			}
			esquemaCorridaClone.setLsEsquemaCorridaInfo(lsClones);
		}

	}

	/**
	 * Returns whatever the last clonar call stored, or null if clonar has never run on this
	 * instance; it does no cloning itself.
	 */
	@Override
	public EsquemaCorrida getCloneObject() throws CloneNotSupportedException {
		return esquemaCorridaClone;
	}

	/**
	 * Label que sera utilizada para identificacao da entidade para inclusao e remocao da mesma.
	 */
	public String getTextoInclusaoExclusao() {
		// With id 7 and number 105 this gives "ID [7] - Número serviço [105]"; a null value is
		// printed as "null".
		return String.format("ID [%s] - Número serviço [%s]", this.getEsquemacorridaId(), this.getNumCorrida());
	}

	public Integer getNumCorridaPisoExtra2() {
		return numCorridaPisoExtra2;
	}

	public void setNumCorridaPisoExtra2(Integer numCorridaPisoExtra2) {
		this.numCorridaPisoExtra2 = numCorridaPisoExtra2;
	}

	/**
	 * A null column reads as false, but the setter stores null as given, so the stored field and
	 * the getter can differ. The other defaulted Boolean getters below follow the same rule.
	 */
	public Boolean getIsFlexBus() {
		return isFlexBus == null ? false : isFlexBus;
	}

	public void setIsFlexBus(Boolean isFlexBus) {
		this.isFlexBus = isFlexBus;
	}

	public Integer getHorasParaConfirmacao() {
		// A null column reads as 0; the minutes getter and ocupacaoMinima use the same default.
		return horasParaConfirmacao == null ? 0 : horasParaConfirmacao;
	}

	public void setHorasParaConfirmacao(Integer horasParaConfirmacao) {
		this.horasParaConfirmacao = horasParaConfirmacao;
	}

	public Integer getMinutosParaConfirmacao() {
		return minutosParaConfirmacao == null ? 0 : minutosParaConfirmacao;
	}

	public void setMinutosParaConfirmacao(Integer minutosParaConfirmacao) {
		this.minutosParaConfirmacao = minutosParaConfirmacao;
	}

	public Integer getOcupacaoMinima() {
		return ocupacaoMinima == null ? 0 : ocupacaoMinima;
	}

	public void setOcupacaoMinima(Integer ocupacaoMinima) {
		this.ocupacaoMinima = ocupacaoMinima;
	}

	public Boolean getIsAutomacaoHorarioExtra() {
		return isAutomacaoHorarioExtra == null ? false : isAutomacaoHorarioExtra;
	}

	public void setIsAutomacaoHorarioExtra(Boolean isAutomacaoHorarioExtra) {
		this.isAutomacaoHorarioExtra = isAutomacaoHorarioExtra;
	}

	/**
	 * Unlike ocupacaoMinima, this and the HE window hour and minute getters return null when
	 * unset, so callers must handle null.
	 */
	public Integer getTaxaOcupacao() {
		return taxaOcupacao;
	}

	public void setTaxaOcupacao(Integer taxaOcupacao) {
		this.taxaOcupacao = taxaOcupacao;
	}

	public Integer getHorasAutomacaoHEDe() {
		return horasAutomacaoHEDe;
	}

	public void setHorasAutomacaoHEDe(Integer horasAutomacaoHEDe) {
		this.horasAutomacaoHEDe = horasAutomacaoHEDe;
	}

	public Integer getMinutosAutomacaoHEDe() {
		return minutosAutomacaoHEDe;
	}

	public void setMinutosAutomacaoHEDe(Integer minutosAutomacaoHEDe) {
		this.minutosAutomacaoHEDe = minutosAutomacaoHEDe;
	}

	public Integer getHorasAutomacaoHEAte() {
		return horasAutomacaoHEAte;
	}

	public void setHorasAutomacaoHEAte(Integer horasAutomacaoHEAte) {
		this.horasAutomacaoHEAte = horasAutomacaoHEAte;
	}

	public Integer getMinutosAutomacaoHEAte() {
		return minutosAutomacaoHEAte;
	}

	public void setMinutosAutomacaoHEAte(Integer minutosAutomacaoHEAte) {
		this.minutosAutomacaoHEAte = minutosAutomacaoHEAte;
	}

	public RolOperativo getRolOperativoServicoExtra() {
		return rolOperativoServicoExtra;
	}

	public void setRolOperativoServicoExtra(RolOperativo rolOperativoServicoExtra) {
		this.rolOperativoServicoExtra = rolOperativoServicoExtra;
	}

	public Integer getNumCorridaServicoExtra() {
		return numCorridaServicoExtra;
	}

	public void setNumCorridaServicoExtra(Integer numCorridaServicoExtra) {
		this.numCorridaServicoExtra = numCorridaServicoExtra;
	}

	public Boolean getBlolqueiaInternetHE() {
		return blolqueiaInternetHE;
	}

	public void setBlolqueiaInternetHE(Boolean blolqueiaInternetHE) {
		this.blolqueiaInternetHE = blolqueiaInternetHE;
	}

	public String getPlataformaServicoExtra() {
		return plataformaServicoExtra;
	}

	public void setPlataformaServicoExtra(String plataformaServicoExtra) {
		this.plataformaServicoExtra = plataformaServicoExtra;
	}

	public Date getHorasalidaExtra() {
		return horasalidaExtra;
	}

	public void setHorasalidaExtra(Date horasalidaExtra) {
		this.horasalidaExtra = horasalidaExtra;
	}

	public Boolean getIndBloqueiaWebAposSaida() {
		return indBloqueiaWebAposSaida == null ? false : indBloqueiaWebAposSaida;
	}

	public void setIndBloqueiaWebAposSaida(Boolean indBloqueiaWebAposSaida) {
		this.indBloqueiaWebAposSaida = indBloqueiaWebAposSaida;
	}

	public Date getHoraIniNaoImpBPE() {
		return horaIniNaoImpBPE;
	}

	public void setHoraIniNaoImpBPE(Date horaIniNaoImpBPE) {
		this.horaIniNaoImpBPE = horaIniNaoImpBPE;
	}

	public Date getHoraFimNaoImpBPE() {
		return horaFimNaoImpBPE;
	}

	public void setHoraFimNaoImpBPE(Date horaFimNaoImpBPE) {
		this.horaFimNaoImpBPE = horaFimNaoImpBPE;
	}

	public String getIndNaoImprimeBpe() {
		return indNaoImprimeBpe;
	}

	public void setIndNaoImprimeBpe(String indNaoImprimeBpe) {
		this.indNaoImprimeBpe = indNaoImprimeBpe;
	}

	/**
	 * Unfiltered raw list; clonar skips inactive items from it.
	 */
	public List<EsquemaCorridaInfo> getLsEsquemaCorridaInfo() {
		return lsEsquemaCorridaInfo;
	}

	public void setLsEsquemaCorridaInfo(List<EsquemaCorridaInfo> lsEsquemaCorridaInfo) {
		this.lsEsquemaCorridaInfo = lsEsquemaCorridaInfo;
	}

	public Boolean getIndCorridaDesativada() {
		return indCorridaDesativada == null ? false : indCorridaDesativada;
	}

	public void setIndCorridaDesativada(Boolean indCorridaDesativada) {
		this.indCorridaDesativada = indCorridaDesativada;
	}

	public RutaDAO getRutaDAO() {
		return rutaDAO;
	}

	/**
	 * Must be set before clonar for the route to be reloaded by id; without it, clonar clones the
	 * Ruta already held.
	 */
	public void setRutaDAO(RutaDAO rutaDAO) {
		this.rutaDAO = rutaDAO;
	}
}
