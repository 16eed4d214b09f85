/*
 * Maps one row of CONF_RESTRICAO_CANALVENTA as a JPA entity with scalar settings, several lazily
 * loaded, cascaded child collections, and hooks for the auditing framework through Auditavel. The
 * collection getters hand out only entries whose activo flag is true. Four of them also overwrite
 * the backing field with that filtered list, so a mere read changes what the instance holds.
 * Equality and hashing rest solely on the generated id. getNewConfRestricaoCanalVenta builds an
 * unsaved copy of another instance, while clonar builds a snapshot with per-child clones that
 * getCloneObject returns afterwards, so clonar has to run first.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.AuditarLista;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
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

import org.apache.commons.lang.BooleanUtils;
import org.hibernate.annotations.Where;

/**
 * The persistent class for the CONF_RESTRICAO_CANALVENTA database table.
 * 
 */
@Entity
@AuditarClasse(nome = "ConfRestricaoCanalVenta", tela = "auditarClasse.ConfRestricaoCanalVenta")
@SequenceGenerator(name = "CONF_RESTRICAO_CANALVENTA_SEQ", sequenceName = "CONF_RESTRICAO_CANALVENTA_SEQ", allocationSize = 1)
@Table(name = "CONF_RESTRICAO_CANALVENTA")
public class ConfRestricaoCanalVenta implements Serializable, Cloneable, Auditavel<ConfRestricaoCanalVenta> {
	private static final long serialVersionUID = 1L;

	/**
	 * Filled from CONF_RESTRICAO_CANALVENTA_SEQ on insert; allocationSize 1 means each new row
	 * takes one sequence value, and the id stays null until then, which affects equals, hashCode
	 * and getTextoInclusaoExclusao.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONF_RESTRICAO_CANALVENTA_SEQ")
	@Column(name = "CONFRESTRICAOCANALVENTA_ID")
	@AuditarID
	private Long confRestricaoCanalVentaId;

	@Column(name = "DESCCONFRESTRICAOCANALVENTA")
	private String descConfRestricaoCanalVenta;

	/**
	 * Still mapped and still copied by getNewConfRestricaoCanalVenta despite the deprecation, like
	 * the other deprecated fields below.
	 */
	@OneToOne
	@JoinColumn(name = "TIPOPTOVTA_ID")
	@Deprecated
	private TipoPuntoVenta tipoPuntoVenta;

	@OneToOne
	@JoinColumn(name = "ORIGEN_ID")
	@Deprecated
	private Parada origem;

	@OneToOne
	@JoinColumn(name = "DESTINO_ID")
	@Deprecated
	private Parada destino;

	@Column(name = "TEMPOPERMITIR")
	@Deprecated
	private Date tempoPermitir;

	@Column(name = "CORRIDA_ID")
	private Integer corridaId;

	@Column(name = "FECCORRIDA")
	private Date fecCorrida;

	@Column(name = "SEGUNDA")
	@Deprecated
	private Boolean segunda;

	@Column(name = "TERCA")
	@Deprecated
	private Boolean terca;

	@Column(name = "QUARTA")
	@Deprecated
	private Boolean quarta;

	@Column(name = "QUINTA")
	@Deprecated
	private Boolean quinta;

	@Column(name = "SEXTA")
	@Deprecated
	private Boolean sexta;

	@Column(name = "SABADO")
	@Deprecated
	private Boolean sabado;

	@Column(name = "DOMINGO")
	@Deprecated
	private Boolean domingo;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * Stored with date and time; getNewConfRestricaoCanalVenta stamps the current moment here
	 * instead of copying the source value.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@OneToOne
	@JoinColumn(name = "RUTA_ID")
	private Ruta ruta;

	/**
	 * Lazy and cascaded for every operation; the getter filters out inactive entries but leaves
	 * this field exactly as loaded or set.
	 */
	@AuditarLista(auditarEntidades = true, nome = "Exceções de Data Serviço")
	@OneToMany(mappedBy = "confRestricaoCanalVenta", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	private List<ConfRestricaoExcecao> lsConfRestricaoExcecao;

	@AuditarLista(auditarEntidades = true, nome = "Exceções de Pontos de Vendas")
	@OneToMany(mappedBy = "confRestricaoCanalVenta", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	private List<ConfRestricaoPtovta> lsConfRestricaoPtovta;

	/**
	 * Initialised to false so a fresh instance holds a non-null flag, though
	 * getNewConfRestricaoCanalVenta overwrites it with the source value, which may be null.
	 */
	@Column(name = "INDEXIBECONSULTAVENDAWEB")
	private Boolean indexibeconsultavendaweb = false;

	@Column(name = "INDEXIBECORRIDABLOQ")
	private Boolean indexibecorridabloq = false;

	/**
	 * Many restrictions can point at one Empresa; it is loaded lazily, and copies made by
	 * getNewConfRestricaoCanalVenta share the same reference.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@Column(name = "FECINICIOVIGENCIA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date feciniciovigencia;

	@Column(name = "FECFINVIGENCIA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecfinvigencia;

	@Column(name = "INDRESTRICAODINAMICA")
	private Boolean indRestricaoDinamica;

	/**
	 * The Where clause limits loading to rows with activo=1, and the getter filters again in
	 * memory, which also drops entries marked inactive after loading.
	 */
	@AuditarLista(auditarEntidades = true, nome = "Exceções de Trechos")
	@OneToMany(mappedBy = "confRestricaoCanalVenta", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@Where(clause = "activo=1")
	private List<ConfRestricaoTramo> lsConfRestricaoTramo;

	@AuditarLista(auditarEntidades = true, nome = "lsConfRestricaoOrgaoConcedente")
	@OneToMany(mappedBy = "confRestricaoCanalVenta", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	private List<ConfRestricaoOrgaoConcedente> lsConfRestricaoOrgaoConcedente;

	@AuditarLista(auditarEntidades = true, nome = "lsConfRestricaoRutas")
	@OneToMany(mappedBy = "confRestricaoCanalVenta", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	private List<ConfRestricaoRutas> lsConfRestricaoRutas;

	@AuditarLista(auditarEntidades = true, nome = "lsConfRestricaoTramoOC")
	@OneToMany(mappedBy = "confRestricaoCanalVenta", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	private List<ConfRestricaoTramoOC> lsConfRestricaoTramoOC;

	/**
	 * Neither persisted nor audited; holds the snapshot built by clonar and stays null until
	 * clonar runs.
	 */
	@Transient
	@NaoAuditar
	private ConfRestricaoCanalVenta confRestricaoCanalVentaClone;

	public ConfRestricaoCanalVenta() {
		super();
	}

	public Long getConfRestricaoCanalVentaId() {
		return confRestricaoCanalVentaId;
	}

	public void setConfRestricaoCanalVentaId(Long confRestricaoCanalVentaId) {
		this.confRestricaoCanalVentaId = confRestricaoCanalVentaId;
	}

	public String getDescConfRestricaoCanalVenta() {
		return descConfRestricaoCanalVenta;
	}

	public void setDescConfRestricaoCanalVenta(String descConfRestricaoCanalVenta) {
		this.descConfRestricaoCanalVenta = descConfRestricaoCanalVenta;
	}

	@Deprecated
	public TipoPuntoVenta getTipoPuntoVenta() {
		return tipoPuntoVenta;
	}

	@Deprecated
	public void setTipoPuntoVenta(TipoPuntoVenta tipoPuntoVenta) {
		this.tipoPuntoVenta = tipoPuntoVenta;
	}

	@Deprecated
	public Parada getOrigem() {
		return origem;
	}

	@Deprecated
	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	@Deprecated
	public Parada getDestino() {
		return destino;
	}

	@Deprecated
	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	@Deprecated
	public Date getTempoPermitir() {
		return tempoPermitir;
	}

	@Deprecated
	public void setTempoPermitir(Date tempoPermitir) {
		this.tempoPermitir = tempoPermitir;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Date getFecCorrida() {
		return fecCorrida;
	}

	public void setFecCorrida(Date fecCorrida) {
		this.fecCorrida = fecCorrida;
	}

	@Deprecated
	public Boolean getSegunda() {
		return segunda;
	}

	@Deprecated
	public void setSegunda(Boolean segunda) {
		this.segunda = segunda;
	}

	@Deprecated
	public Boolean getTerca() {
		return terca;
	}

	@Deprecated
	public void setTerca(Boolean terca) {
		this.terca = terca;
	}

	@Deprecated
	public Boolean getQuarta() {
		return quarta;
	}

	@Deprecated
	public void setQuarta(Boolean quarta) {
		this.quarta = quarta;
	}

	@Deprecated
	public Boolean getQuinta() {
		return quinta;
	}

	@Deprecated
	public void setQuinta(Boolean quinta) {
		this.quinta = quinta;
	}

	@Deprecated
	public Boolean getSexta() {
		return sexta;
	}

	@Deprecated
	public void setSexta(Boolean sexta) {
		this.sexta = sexta;
	}

	@Deprecated
	public Boolean getSabado() {
		return sabado;
	}

	@Deprecated
	public void setSabado(Boolean sabado) {
		this.sabado = sabado;
	}

	@Deprecated
	public Boolean getDomingo() {
		return domingo;
	}

	@Deprecated
	public void setDomingo(Boolean domingo) {
		this.domingo = domingo;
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

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	public Boolean getIndexibeconsultavendaweb() {
		return indexibeconsultavendaweb;
	}

	public void setIndexibeconsultavendaweb(Boolean indexibeconsultavendaweb) {
		this.indexibeconsultavendaweb = indexibeconsultavendaweb;
	}

	public Boolean getIndexibecorridabloq() {
		return indexibecorridabloq;
	}

	public void setIndexibecorridabloq(Boolean indexibecorridabloq) {
		this.indexibecorridabloq = indexibecorridabloq;
	}

	/**
	 * Always returns a new list, empty when the field is null, so callers never get null here, and
	 * changes to the returned list do not reach the field; an entry is kept when getActivo() is
	 * true.
	 */
	public List<ConfRestricaoExcecao> getLsConfRestricaoExcecao() {
		List<ConfRestricaoExcecao> tmp = new ArrayList<>();
		if (lsConfRestricaoExcecao != null) {
			for (ConfRestricaoExcecao cm : lsConfRestricaoExcecao) {
				if (cm.getActivo()) {
					tmp.add(cm);
				}
			}
		}
		return tmp;
	}

	public void setLsConfRestricaoExcecao(List<ConfRestricaoExcecao> lsConfRestricaoExcecao) {
		this.lsConfRestricaoExcecao = lsConfRestricaoExcecao;
	}

	/**
	 * Returns null when the field is null, otherwise a fresh list of entries whose flag is
	 * Boolean.TRUE, leaving out false and null flags; the field itself keeps its original
	 * contents.
	 */
	public List<ConfRestricaoOrgaoConcedente> getLsConfRestricaoOrgaoConcedente() {
		List<ConfRestricaoOrgaoConcedente> lsTemp = new ArrayList<ConfRestricaoOrgaoConcedente>();
		if (lsConfRestricaoOrgaoConcedente != null) {
			for (ConfRestricaoOrgaoConcedente cre : lsConfRestricaoOrgaoConcedente) {
				if (cre.getActivo() == Boolean.TRUE) {
					lsTemp.add(cre);
				}
			}
			return lsTemp;
		}
		return null;
	}

	public void setLsConfRestricaoOrgaoConcedente(List<ConfRestricaoOrgaoConcedente> lsConfRestricaoOrgaoConcedente) {
		this.lsConfRestricaoOrgaoConcedente = lsConfRestricaoOrgaoConcedente;
	}

	/**
	 * Unlike the two getters above, this replaces the field with the filtered list, so inactive
	 * entries vanish from this instance after any call, including the calls made inside clonar and
	 * getNewConfRestricaoCanalVenta; a null field yields null.
	 */
	public List<ConfRestricaoRutas> getLsConfRestricaoRutas() {
		if (lsConfRestricaoRutas != null) {
			List<ConfRestricaoRutas> lsTemp = new ArrayList<ConfRestricaoRutas>();
			for (ConfRestricaoRutas cre : lsConfRestricaoRutas) {
				if (cre.getActivo() == Boolean.TRUE) {
					lsTemp.add(cre);
				}
			}
			// Because the field is reassigned, the returned list is the field itself, so additions
			// or removals by a caller change the entity directly.
			this.lsConfRestricaoRutas = lsTemp;
			return this.lsConfRestricaoRutas;
		}
		return null;
	}

	public void setLsConfRestricaoRutas(List<ConfRestricaoRutas> lsConfRestricaoRutas) {
		this.lsConfRestricaoRutas = lsConfRestricaoRutas;
	}

	/**
	 * Same filter-and-replace pattern as getLsConfRestricaoRutas: a null field yields null,
	 * otherwise only Boolean.TRUE entries remain in the field and the returned list is that field.
	 */
	public List<ConfRestricaoTramoOC> getLsConfRestricaoTramoOC() {
		if (lsConfRestricaoTramoOC != null) {
			List<ConfRestricaoTramoOC> lsTemp = new ArrayList<ConfRestricaoTramoOC>();
			for (ConfRestricaoTramoOC cre : lsConfRestricaoTramoOC) {
				if (cre.getActivo() == Boolean.TRUE) {
					lsTemp.add(cre);
				}
			}
			this.lsConfRestricaoTramoOC = lsTemp;
			return this.lsConfRestricaoTramoOC;
		}
		return null;
	}

	public void setLsConfRestricaoTramoOC(List<ConfRestricaoTramoOC> lsConfRestricaoTramoOC) {
		this.lsConfRestricaoTramoOC = lsConfRestricaoTramoOC;
	}

	/**
	 * Same filter-and-replace pattern as getLsConfRestricaoRutas, so after a call the field holds
	 * only active sales-point entries and callers share that list.
	 */
	public List<ConfRestricaoPtovta> getLsConfRestricaoPtovta() {
		if (lsConfRestricaoPtovta != null) {
			List<ConfRestricaoPtovta> lsTemp = new ArrayList<ConfRestricaoPtovta>();
			for (ConfRestricaoPtovta cre : lsConfRestricaoPtovta) {
				if (cre.getActivo() == Boolean.TRUE) {
					lsTemp.add(cre);
				}
			}
			this.lsConfRestricaoPtovta = lsTemp;
			return this.lsConfRestricaoPtovta;
		}
		return null;
	}

	public void setLsConfRestricaoPtovta(List<ConfRestricaoPtovta> lsConfRestricaoPtovta) {
		this.lsConfRestricaoPtovta = lsConfRestricaoPtovta;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Date getFeciniciovigencia() {
		return feciniciovigencia;
	}

	public void setFeciniciovigencia(Date feciniciovigencia) {
		this.feciniciovigencia = feciniciovigencia;
	}

	public Date getFecfinvigencia() {
		return fecfinvigencia;
	}

	public void setFecfinvigencia(Date fecfinvigencia) {
		this.fecfinvigencia = fecfinvigencia;
	}

	/**
	 * Same filter-and-replace pattern; combined with the Where clause, entries switched to
	 * inactive in memory are removed from the field on the next read.
	 */
	public List<ConfRestricaoTramo> getLsConfRestricaoTramo() {
		if (lsConfRestricaoTramo != null) {
			List<ConfRestricaoTramo> lsTemp = new ArrayList<ConfRestricaoTramo>();
			for (ConfRestricaoTramo cre : lsConfRestricaoTramo) {
				if (cre.getActivo() == Boolean.TRUE) {
					lsTemp.add(cre);
				}
			}
			this.lsConfRestricaoTramo = lsTemp;
			return this.lsConfRestricaoTramo;
		}
		return null;
	}

	public void setLsConfRestricaoTramo(List<ConfRestricaoTramo> lsConfRestricaoTramo) {
		this.lsConfRestricaoTramo = lsConfRestricaoTramo;
	}

	public Boolean getIndRestricaoDinamica() {
		return indRestricaoDinamica;
	}

	public void setIndRestricaoDinamica(Boolean indRestricaoDinamica) {
		this.indRestricaoDinamica = indRestricaoDinamica;
	}

	@Override
	public int hashCode() {
		// Uses only the id: for id 5 the result is 31 * 1 + 5 = 36, and an unsaved instance with
		// null id gives 31, so the hash changes once the sequence assigns an id.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((confRestricaoCanalVentaId == null) ? 0 : confRestricaoCanalVentaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConfRestricaoCanalVenta other = (ConfRestricaoCanalVenta) obj;
		if (confRestricaoCanalVentaId == null) {
			if (other.confRestricaoCanalVentaId != null)
				return false;
		} else if (!confRestricaoCanalVentaId.equals(other.confRestricaoCanalVentaId))
			return false;
		return true;
	}

	/**
	 * Reads every value from the argument rather than from this, into a new instance whose id
	 * stays null so saving it creates a new row. Collections pass through the filtering getters,
	 * so the copy gets new lists holding the same active child objects, and the Rutas, TramoOC,
	 * Ptovta and Tramo getters also trim the argument's own fields. indRestricaoDinamica is not
	 * set and stays null.
	 */
	public ConfRestricaoCanalVenta getNewConfRestricaoCanalVenta(ConfRestricaoCanalVenta oldConfRestricaoCanalVenta) {
		ConfRestricaoCanalVenta newConfRestricaoCanalVenda = new ConfRestricaoCanalVenta();
		newConfRestricaoCanalVenda.setActivo(oldConfRestricaoCanalVenta.getActivo());
		newConfRestricaoCanalVenda.setCorridaId(oldConfRestricaoCanalVenta.getCorridaId());
		newConfRestricaoCanalVenda.setDescConfRestricaoCanalVenta(oldConfRestricaoCanalVenta.getDescConfRestricaoCanalVenta());
		newConfRestricaoCanalVenda.setDestino(oldConfRestricaoCanalVenta.getDestino());
		newConfRestricaoCanalVenda.setDomingo(oldConfRestricaoCanalVenta.getDomingo());
		newConfRestricaoCanalVenda.setEmpresa(oldConfRestricaoCanalVenta.getEmpresa());
		newConfRestricaoCanalVenda.setFecCorrida(oldConfRestricaoCanalVenta.getFecCorrida());
		newConfRestricaoCanalVenda.setFecfinvigencia(oldConfRestricaoCanalVenta.getFecfinvigencia());
		newConfRestricaoCanalVenda.setFeciniciovigencia(oldConfRestricaoCanalVenta.getFeciniciovigencia());
		// The copy records the time it was made, not the source's modification date.
		newConfRestricaoCanalVenda.setFecmodif(new Date());
		newConfRestricaoCanalVenda.setIndexibeconsultavendaweb(oldConfRestricaoCanalVenta.getIndexibeconsultavendaweb());
		newConfRestricaoCanalVenda.setIndexibecorridabloq(oldConfRestricaoCanalVenta.getIndexibecorridabloq());
		newConfRestricaoCanalVenda.setLsConfRestricaoExcecao(oldConfRestricaoCanalVenta.getLsConfRestricaoExcecao());
		newConfRestricaoCanalVenda.setLsConfRestricaoPtovta(oldConfRestricaoCanalVenta.getLsConfRestricaoPtovta());
		newConfRestricaoCanalVenda.setLsConfRestricaoTramo(oldConfRestricaoCanalVenta.getLsConfRestricaoTramo());
		newConfRestricaoCanalVenda.setOrigem(oldConfRestricaoCanalVenta.getOrigem());
		newConfRestricaoCanalVenda.setQuarta(oldConfRestricaoCanalVenta.getQuarta());
		newConfRestricaoCanalVenda.setQuinta(oldConfRestricaoCanalVenta.getQuinta());
		newConfRestricaoCanalVenda.setRuta(oldConfRestricaoCanalVenta.getRuta());
		newConfRestricaoCanalVenda.setSabado(oldConfRestricaoCanalVenta.getSabado());
		newConfRestricaoCanalVenda.setSegunda(oldConfRestricaoCanalVenta.getSegunda());
		newConfRestricaoCanalVenda.setSexta(oldConfRestricaoCanalVenta.getSexta());
		newConfRestricaoCanalVenda.setTempoPermitir(oldConfRestricaoCanalVenta.getTempoPermitir());
		newConfRestricaoCanalVenda.setTerca(oldConfRestricaoCanalVenta.getTerca());
		newConfRestricaoCanalVenda.setTipoPuntoVenta(oldConfRestricaoCanalVenta.getTipoPuntoVenta());
		newConfRestricaoCanalVenda.setUsuarioId(oldConfRestricaoCanalVenta.getUsuarioId());
		newConfRestricaoCanalVenda.setLsConfRestricaoOrgaoConcedente(oldConfRestricaoCanalVenta.getLsConfRestricaoOrgaoConcedente());
		newConfRestricaoCanalVenda.setLsConfRestricaoRutas(oldConfRestricaoCanalVenta.getLsConfRestricaoRutas());
		newConfRestricaoCanalVenda.setLsConfRestricaoTramoOC(oldConfRestricaoCanalVenta.getLsConfRestricaoTramoOC());
		return newConfRestricaoCanalVenda;
	}

	@Override
	public void clonar() throws CloneNotSupportedException {
		confRestricaoCanalVentaClone = new ConfRestricaoCanalVenta();
		// Object.clone copies field by field because the class is Cloneable, so the snapshot first
		// shares every reference, child lists included, with this until the blocks below replace
		// those lists.
		confRestricaoCanalVentaClone = (ConfRestricaoCanalVenta) this.clone();

		// Each block calls the getter twice, once for the null test and once to iterate; with the
		// filter-and-replace getters, both calls leave this instance's field holding only active
		// entries. BooleanUtils.isTrue treats null as false, so an entry with a null flag is
		// skipped here.
		if (getLsConfRestricaoTramo() != null) {
			List<ConfRestricaoTramo> lsClones = new ArrayList<ConfRestricaoTramo>();
			for (ConfRestricaoTramo confRestricaoTramo : getLsConfRestricaoTramo()) {
				if (BooleanUtils.isTrue(confRestricaoTramo.getActivo())) {
					// The child must build its own snapshot before getCloneObject is read,
					// otherwise the clone list would receive that child's earlier snapshot or
					// null.
					confRestricaoTramo.clonar();
					lsClones.add(confRestricaoTramo.getCloneObject());
				}
			}
			confRestricaoCanalVentaClone.setLsConfRestricaoTramo(lsClones);
		}

		// getLsConfRestricaoExcecao never returns null, so this block always runs and the snapshot
		// gets an empty list when the field was null, whereas a null field in the other
		// collections stays null in the snapshot.
		if (getLsConfRestricaoExcecao() != null) {
			List<ConfRestricaoExcecao> lsClones = new ArrayList<ConfRestricaoExcecao>();
			for (ConfRestricaoExcecao confRestricaoExcecao : getLsConfRestricaoExcecao()) {
				if (BooleanUtils.isTrue(confRestricaoExcecao.getActivo())) {
					confRestricaoExcecao.clonar();
					lsClones.add(confRestricaoExcecao.getCloneObject());
				}
			}
			confRestricaoCanalVentaClone.setLsConfRestricaoExcecao(lsClones);
		}

		if (getLsConfRestricaoOrgaoConcedente() != null) {
			List<ConfRestricaoOrgaoConcedente> lsClones = new ArrayList<ConfRestricaoOrgaoConcedente>();
			for (ConfRestricaoOrgaoConcedente confRestricaoOrgaoConcedente : getLsConfRestricaoOrgaoConcedente()) {
				if (BooleanUtils.isTrue(confRestricaoOrgaoConcedente.getActivo())) {
					confRestricaoOrgaoConcedente.clonar();
					lsClones.add(confRestricaoOrgaoConcedente.getCloneObject());
				}
			}
			confRestricaoCanalVentaClone.setLsConfRestricaoOrgaoConcedente(lsClones);
		}

		if (getLsConfRestricaoPtovta() != null) {
			List<ConfRestricaoPtovta> lsClones = new ArrayList<ConfRestricaoPtovta>();
			for (ConfRestricaoPtovta confRestricaoPtovta : getLsConfRestricaoPtovta()) {
				if (BooleanUtils.isTrue(confRestricaoPtovta.getActivo())) {
					confRestricaoPtovta.clonar();
					lsClones.add(confRestricaoPtovta.getCloneObject());
				}
			}
			confRestricaoCanalVentaClone.setLsConfRestricaoPtovta(lsClones);
		}

		if (getLsConfRestricaoRutas() != null) {
			List<ConfRestricaoRutas> lsClones = new ArrayList<ConfRestricaoRutas>();
			for (ConfRestricaoRutas confRestricaoRutas : getLsConfRestricaoRutas()) {
				if (BooleanUtils.isTrue(confRestricaoRutas.getActivo())) {
					confRestricaoRutas.clonar();
					lsClones.add(confRestricaoRutas.getCloneObject());
				}
			}
			confRestricaoCanalVentaClone.setLsConfRestricaoRutas(lsClones);
		}

		if (getLsConfRestricaoTramoOC() != null) {
			List<ConfRestricaoTramoOC> lsClones = new ArrayList<ConfRestricaoTramoOC>();
			for (ConfRestricaoTramoOC confRestricaoTramoOC : getLsConfRestricaoTramoOC()) {
				if (BooleanUtils.isTrue(confRestricaoTramoOC.getActivo())) {
					confRestricaoTramoOC.clonar();
					lsClones.add(confRestricaoTramoOC.getCloneObject());
				}
			}
			confRestricaoCanalVentaClone.setLsConfRestricaoTramoOC(lsClones);
		}
	}

	@Override
	public ConfRestricaoCanalVenta getCloneObject() throws CloneNotSupportedException {
		return confRestricaoCanalVentaClone;
	}

	@Override
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", getConfRestricaoCanalVentaId());
	}
}
