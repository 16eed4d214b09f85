/*
 * Maps the CATEGORIA table to a JPA entity that the auditing library can snapshot. Scalar columns
 * hold the description, flags, keys and the last modifier. Four one-to-many lists, all with
 * cascade ALL and three of them marked AuditarLista, plus a many-to-one group link, tie it to
 * related rows. Identity for equals and hashCode rests on categoriaId alone. The discount and
 * reservation getters hand out filtered copies rather than the mapped collections, so edits to
 * those go through the setters. clonar must run before getCloneObject, which returns the snapshot
 * kept in a transient field.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarLista;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.enums.TipoDescontoBPe;

import java.io.Serializable;
import java.util.ArrayList;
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

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

/**
 * Entidade CATEGORIA
 */
@Entity
@SequenceGenerator(name = "CATEGORIA_SEQ", sequenceName = "CATEGORIA_SEQ", allocationSize = 1)
@AuditarClasse(nome = "CATEGORIA", tela = "auditarClasse.Categoria")
@Table(name = "CATEGORIA")
public class Categoria implements Serializable, Auditavel<Categoria> {

	/**
	 * ID da categoria normal.
	 */
	public static Integer CATEGORIA_NORMAL = 1;

	private static final long serialVersionUID = 1L;
	/**
	 * The key comes from the CATEGORIA_SEQ sequence declared on the class; allocationSize 1 means
	 * each insert takes the next single value instead of reserving a block.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_SEQ")
	@Column(name = "CATEGORIA_ID")
	private Integer categoriaId;
	@Column(name = "DESCCATEGORIA")
	private String desccategoria;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	/**
	 * mappedBy makes the child's categoria field own the foreign key, so an entry added here is
	 * only linked once its own categoria is set; cascade ALL carries persist, merge and remove
	 * from this entity to every entry, active or not.
	 */
	@AuditarLista(auditarEntidades = true, nome = "CategoriaDescuento")
	@OneToMany(mappedBy = "categoria", cascade = CascadeType.ALL)
	private List<CategoriaDescuento> categoriaDescuentoList;
	@AuditarLista(auditarEntidades = true, nome = "reservacionCategoriaList")
	@OneToMany(mappedBy = "categoria", cascade = CascadeType.ALL)
	private List<ReservacionCategoria> reservacionCategoriaList;
	/**
	 * Group link through GRUPOCATEGORIA_ID; no cascade is set, so saving a Categoria does not save
	 * its group.
	 */
	@JoinColumn(name = "GRUPOCATEGORIA_ID", referencedColumnName = "GRUPOCATEGORIA_ID")
	@ManyToOne
	private GrupoCategoria grupoCategoria;
	/**
	 * Unlike the two lists above, its getter returns the mapped collection itself, so it is null
	 * when never set and changes to it reach the entity.
	 */
	@OneToMany(mappedBy = "categoria", cascade = CascadeType.ALL)
	@AuditarLista(auditarEntidades = true, nome = "Categoria Orgao")
	private List<OrgaoConcedente> orgaosConcedentes;
	@Column(name = "INDCONFERENCIAFISICACOMISSAO")
	private Boolean indconferenciafisicacomissao;
	@Column(name = "INDEMITETERMORECUSA")
	private Boolean indemitetermorecusa;
	@Column(name = "CVECATEGORIA")
	private String cvecategoria;
	@Column(name = "DESCIMPRESIONGRATUIDADE")
	private String descImpresionGratuidade;
	@Column(name = "INDNAOUSAASSENTO")
	private Boolean indnaousaassento;
	@Column(name = "CVESISTEMA")
	private String cvesistema;

	@Column(name = "desconto_monitrip")
	private String tipoDescontoMonitrip;

	/**
	 * The BPe discount type goes through the custom type named here with sqlType 12, the
	 * java.sql.Types code for VARCHAR, so the enum is written to a character column.
	 */
	@Type(type = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate", parameters = {
			@Parameter(name = "type", value = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate"),
			@Parameter(name = "class", value = "com.lanbemex.ventaboletos.enums.TipoDescontoBPe"),
			@Parameter(name = "sqlType", value = "12"), @Parameter(name = "enumName", value = "true") })
	@Column(name = "DESCONTOBPE")
	private TipoDescontoBPe tipoDescontoBPe;
	@Column(name = "INDVENDEAPI")
	private Boolean indvendeapi;
	@Column(name = "INDEXIGEIDENTIDADE")
	private Boolean indExigeIdentidade;

	/**
	 * Holds the copy made by clonar; it is transient, so never stored, is marked NaoAuditar, and
	 * stays null until clonar runs.
	 */
	@Transient
	@NaoAuditar
	private Categoria categoriaClone;

	@Column(name = "INDINTEGRACAOAGR")
	private Boolean indIntegracaoAGR;

	@Column(name = "INDEMITEFORMAUTORIZACAO")
	private Boolean indEmiteFormularioAutorizacao;

	@Column(name = "INDVENDEEMPEAPI")
	private Boolean indVendaEmPeAPI;

	/**
	 * Starts as an empty list, so getFormsAutorizacao on a new instance gives an empty list where
	 * getOrgaosConcedentes gives null until set.
	 */
	@OneToMany(mappedBy = "categoria", cascade = javax.persistence.CascadeType.ALL)
	private List<CategoriaFormAutorizacao> formsAutorizacao = new ArrayList<CategoriaFormAutorizacao>();

	public Categoria() {
	}

	/**
	 * Sets only the key; because equals and hashCode read nothing else, an instance built this way
	 * equals a loaded Categoria with the same id, e.g. new Categoria(3) equals one read with id 3.
	 */
	public Categoria(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public String getDesccategoria() {
		return desccategoria;
	}

	public void setDesccategoria(String desccategoria) {
		this.desccategoria = desccategoria;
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

	public GrupoCategoria getGrupoCategoria() {
		return grupoCategoria;
	}

	public void setGrupoCategoria(GrupoCategoria grupoCategoria) {
		this.grupoCategoria = grupoCategoria;
	}

	/**
	 * Returns a new list holding only the entries whose activo is TRUE; entries with activo null
	 * or FALSE are left out, and an unset mapped list gives an empty list. Changes to the
	 * returned list do not reach the entity, so callers that
	 * need to add or remove entries must use the setter.
	 */
	public List<CategoriaDescuento> getCategoriaDescuentoList() {
		List<CategoriaDescuento> rcList = new ArrayList<CategoriaDescuento>();
		if (categoriaDescuentoList != null) {
			for (CategoriaDescuento rc : categoriaDescuentoList) {
				if (rc.getActivo() == Boolean.TRUE)
					rcList.add(rc);
			}
		}
		return rcList;
	}

	public void setCategoriaDescuentoList(List<CategoriaDescuento> categoriaDescuentoList) {
		this.categoriaDescuentoList = categoriaDescuentoList;
	}

	/**
	 * Same filter as the discount list: a fresh list of the entries with activo TRUE only.
	 * Inactive rows stay in the persisted collection and remain under cascade ALL. An unset
	 * backing list gives an empty list.
	 */
	public List<ReservacionCategoria> getReservacionCategoriaList() {
		List<ReservacionCategoria> rcList = new ArrayList<ReservacionCategoria>();
		if (reservacionCategoriaList != null) {
			for (ReservacionCategoria rc : reservacionCategoriaList) {
				if (rc.getActivo() == Boolean.TRUE)
					rcList.add(rc);
			}
		}
		return rcList;
	}

	public void setReservacionCategoriaList(List<ReservacionCategoria> reservacionCategoriaList) {
		this.reservacionCategoriaList = reservacionCategoriaList;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// For id 7 this gives 7, since Integer.hashCode is the value itself; a null id gives 0, so
		// every unsaved instance shares one hash.
		hash += (categoriaId != null ? categoriaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof Categoria)) {
			return false;
		}
		Categoria other = (Categoria) object;
		// Both ids null passes both tests and the method returns true, so two unsaved instances
		// compare equal; a null argument fails instanceof and gives false.
		if ((this.categoriaId == null && other.categoriaId != null)
				|| (this.categoriaId != null && !this.categoriaId.equals(other.categoriaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows the description as stored, which is null when it was never set.
		return getDesccategoria();
	}

	public Boolean getIndconferenciafisicacomissao() {
		return indconferenciafisicacomissao;
	}

	public void setIndconferenciafisicacomissao(Boolean indconferenciafisicacomissao) {
		this.indconferenciafisicacomissao = indconferenciafisicacomissao;
	}

	public Boolean getIndemitetermorecusa() {
		return indemitetermorecusa;
	}

	public void setIndemitetermorecusa(Boolean indemitetermorecusa) {
		this.indemitetermorecusa = indemitetermorecusa;
	}

	public String getCvecategoria() {
		return cvecategoria;
	}

	public void setCvecategoria(String cvecategoria) {
		this.cvecategoria = cvecategoria;
	}

	public String getDescImpresionGratuidade() {
		return descImpresionGratuidade;
	}

	public void setDescImpresionGratuidade(String descImpresionGratuidade) {
		this.descImpresionGratuidade = descImpresionGratuidade;
	}

	public Boolean getIndnaousaassento() {
		return indnaousaassento;
	}

	public void setIndnaousaassento(Boolean indnaousaassento) {
		this.indnaousaassento = indnaousaassento;
	}

	public List<OrgaoConcedente> getOrgaosConcedentes() {
		return orgaosConcedentes;
	}

	public void setOrgaosConcedentes(List<OrgaoConcedente> orgaosConcedentes) {
		this.orgaosConcedentes = orgaosConcedentes;
	}

	public String getCvesistema() {
		return cvesistema;
	}

	public void setCvesistema(String cvesistema) {
		this.cvesistema = cvesistema;
	}

	public String getTipoDescontoMonitrip() {
		return tipoDescontoMonitrip;
	}

	public void setTipoDescontoMonitrip(String tipoDescontoMonitrip) {
		this.tipoDescontoMonitrip = tipoDescontoMonitrip;
	}

	public TipoDescontoBPe getTipoDescontoBPe() {
		return tipoDescontoBPe;
	}

	public void setTipoDescontoBPe(TipoDescontoBPe tipoDescontoBPe) {
		this.tipoDescontoBPe = tipoDescontoBPe;
	}

	public Boolean getIndvendeapi() {
		return indvendeapi;
	}

	public void setIndvendeapi(Boolean indvendeapi) {
		this.indvendeapi = indvendeapi;
	}

	public Boolean getIndExigeIdentidade() {
		return indExigeIdentidade;
	}

	public void setIndExigeIdentidade(Boolean indExigeIdentidade) {
		this.indExigeIdentidade = indExigeIdentidade;
	}

	public void clonar() throws CloneNotSupportedException {
		this.categoriaClone = new Categoria();
		// The field ends up holding the result of clone(), which getCloneObject later returns;
		// each call replaces the previous snapshot.
		this.categoriaClone = (Categoria) this.clone();
	}

	@Override
	public Categoria getCloneObject() throws CloneNotSupportedException {
		// Returns null if clonar has not run on this instance.
		return categoriaClone;
	}

	public String getTextoInclusaoExclusao() {
		// Identifies the row in audit text, e.g. id 12 gives "ID [12]" and an unsaved instance
		// gives "ID [null]".
		return String.format("ID [%s]", getCategoriaId());
	}

	public Boolean getIndIntegracaoAGR() {
		// Maps a null column to false, so callers get TRUE or FALSE, never null; the setter still
		// stores null as given.
		return (indIntegracaoAGR == null ? false : indIntegracaoAGR.booleanValue());
	}

	public void setIndIntegracaoAGR(Boolean indIntegracaoAGR) {
		this.indIntegracaoAGR = indIntegracaoAGR;
	}

	public Boolean getIndEmiteFormularioAutorizacao() {
		// Same null-to-false rule as getIndIntegracaoAGR, unlike the other Boolean getters here,
		// which pass null through.
		return (indEmiteFormularioAutorizacao == null ? false : indEmiteFormularioAutorizacao.booleanValue());
	}

	public void setIndEmiteFormularioAutorizacao(Boolean indEmiteFormularioAutorizacao) {
		this.indEmiteFormularioAutorizacao = indEmiteFormularioAutorizacao;
	}

	public List<CategoriaFormAutorizacao> getFormsAutorizacao() {
		return formsAutorizacao;
	}

	public void setFormsAutorizacao(List<CategoriaFormAutorizacao> formsAutorizacao) {
		this.formsAutorizacao = formsAutorizacao;
	}

	public Boolean getIndVendaEmPeAPI() {
		return indVendaEmPeAPI;
	}

	public void setIndVendaEmPeAPI(Boolean indVendaEmPeAPI) {
		this.indVendaEmPeAPI = indVendaEmPeAPI;
	}
}
