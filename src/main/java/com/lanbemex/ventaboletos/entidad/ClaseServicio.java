/*
 * Maps a row of CLASE_SERVICIO to a JPA entity that also takes part in auditing through Auditavel
 * and in generic selection lists through InterfaceSelecaoGenerica. Besides its own columns, it is
 * the inverse side of several one-to-many links. Two of those getters return a filtered copy
 * holding only active entries rather than the mapped collection. For auditing, clonar stores a
 * copy of the entity in a transient field that getCloneObject returns, so clonar must run first or
 * getCloneObject yields null. Identity for equals and hashCode rests only on claseservicioId.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.enums.TipoClasseServicoBPe;
import com.lanbemex.ventaboletos.interfaces.InterfaceSelecaoGenerica;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

@Entity
@AuditarClasse(nome = "CategoriaDescuento", tela = "auditarClasse.ClaseServicio")
@SequenceGenerator(name = "CLASE_SERVICIO_SEQ", sequenceName = "CLASE_SERVICIO_SEQ", allocationSize = 1)
@Table(name = "CLASE_SERVICIO")
public class ClaseServicio implements Serializable, Auditavel<ClaseServicio>, InterfaceSelecaoGenerica {

	public static final Integer TODOS = -1;
	private static final long serialVersionUID = 1L;

	/**
	 * Ids come from the generator class named in GenericGenerator, not from CLASE_SERVICIO_SEQ
	 * declared on the class, which this field does not reference.
	 */
	@Id
	@GenericGenerator(name = "claseservicioIdgen", strategy = "com.lanbemex.ventaboletos.dao.util.ClaseServicioGenerator")
	@GeneratedValue(generator = "claseservicioIdgen")
	@Column(name = "CLASESERVICIO_ID")
	private Integer claseservicioId;

	@Column(name = "DESCCLASE")
	private String descclase;

	@Column(name = "TIPOSERVICOBPE")
	private Integer tipoServicoBPe;

	@Column(name = "ACTIVO")
	private Boolean activo;
	
	/**
	 * optional = false marks the timestamp as required by the mapping; the two-argument
	 * constructor is the one that sets it together with the id.
	 */
	@Basic(optional = false)
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * mappedBy leaves ownership of the join with the claseServicio property of CategoriaClase, so
	 * changing this list alone does not update foreign keys.
	 */
	@OneToMany(mappedBy = "claseServicio")
	private List<CategoriaClase> categoriaClaseList;

	@OneToMany(mappedBy = "claseServicio")
	private List<ReservacionClase> reservacionClaseList;
	
	@OneToMany(mappedBy = "claseServicio")
	private List<TramoTiempo> tramoTiempoList;
	
	@Column(name = "EQUIVALENCIA_ID")
	private String equivalenciaId;
	
	@Column(name = "EQUIVALENCIAELEKTRA_ID")
	private String equivalenciaElektraId;
	
	@OneToMany(mappedBy = "claseServicio")
	private List<TarifaHist> tarifaHistList;

	@OneToMany(mappedBy = "claseServicio")
	private List<Corrida> corridaList;
	
	@Column(name = "COEFICIENTETARIFA")
	private BigDecimal coeficiente;
	
	@Column(name = "PORCPRICINGSEMELHANTE")
	private BigDecimal porcPricingSemelhante;	
	
	@Column(name = "INDNAOVENDESEGUROOPCIONAL")
	private Boolean indNaoVendeSeguroOpcional;
	
	/**
	 * Custom Hibernate type mapping the TipoClasseServicoBPe enum; sqlType 12 is
	 * java.sql.Types.VARCHAR, so the column holds text.
	 */
	@Type(type = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate", parameters = {
			@Parameter(name = "type", value = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate"),
			@Parameter(name = "class", value = "com.lanbemex.ventaboletos.enums.TipoClasseServicoBPe"),
			@Parameter(name = "sqlType", value = "12"),
			@Parameter(name = "enumName", value = "true")
	})
	@Column(name = "desconto_monitrip")
	private TipoClasseServicoBPe tipoDescontoMonitrip;

	@OneToOne
	@JoinColumn(name = "INFOIMPRESIONLAYOUTCONFIG_ID")
	private ImpresionLayoutConfig infoImpresionLayoutConfig;
	
	/**
	 * Transient keeps the audit snapshot out of persistence; it stays null until clonar runs.
	 */
	@Transient
	@NaoAuditar
	private ClaseServicio claseServicioClone;

	public ClaseServicio() {
	}

	public ClaseServicio(Integer claseservicioId) {
		this.claseservicioId = claseservicioId;
	}

	public ClaseServicio(Integer claseservicioId, Date fecmodif) {
		this.claseservicioId = claseservicioId;
		this.fecmodif = fecmodif;
	}

	public Integer getClaseservicioId() {
		return claseservicioId;
	}

	public void setClaseservicioId(Integer claseservicioId) {
		this.claseservicioId = claseservicioId;
	}

	public String getDescclase() {
		return descclase;
	}

	public void setDescclase(String descclase) {
		this.descclase = descclase;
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
	 * Returns a new list holding only entries whose activo is true, in their original order; for
	 * entries flagged true, false, true it returns the first and third. A null collection gives an
	 * empty list. Because activo is unboxed, every entry must have it set. Adding to or removing
	 * from the result leaves the mapped collection untouched; use setCategoriaClaseList to replace
	 * it.
	 */
	public List<CategoriaClase> getCategoriaClaseList() {
		
		//Filtra somente categorias-clases ativas
		List<CategoriaClase> tmp = new ArrayList<>();
		if(categoriaClaseList != null) {
			for(CategoriaClase cc : categoriaClaseList) {
				if(cc.getActivo()) {
					tmp.add(cc);
				}
			}
		}
		
		return tmp;
	}

	public void setCategoriaClaseList(List<CategoriaClase> categoriaClaseList) {
		this.categoriaClaseList = categoriaClaseList;
	}

	/**
	 * Same filtering as getCategoriaClaseList: a fresh list of active ReservacionClase entries,
	 * empty when the collection is null.
	 */
	public List<ReservacionClase> getReservacionClaseList() {
		//Filtra somente reservacao ativas
		List<ReservacionClase> tmp = new ArrayList<>();
		if(reservacionClaseList != null) {
			for(ReservacionClase rc : reservacionClaseList) {
				if(rc.getActivo()) {
					tmp.add(rc);
				}
			}
		}
		
		return tmp;
	}
	
	public List<Corrida> getCorridaList() {
		return corridaList;
	}

	public void setCorridaList(List<Corrida> corridaList) {
		this.corridaList = corridaList;
	}

	public void setReservacionClaseList(List<ReservacionClase> reservacionClaseList) {
		this.reservacionClaseList = reservacionClaseList;
	}

	/**
	 * Uses the getter rather than the field; the result is the id's value, or 0 when no id is set,
	 * matching equals.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (getClaseservicioId() != null ? getClaseservicioId().hashCode() : 0);
		return hash;
	}

	/**
	 * Equal exactly when both ids are null or both are equal Integers; every other field,
	 * including descclase, is ignored.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not
		// set
		if (!(object instanceof ClaseServicio)) {
			return false;
		}
		ClaseServicio other = (ClaseServicio) object;
		if ((this.getClaseservicioId() == null && other.getClaseservicioId() != null)
				|| (this.getClaseservicioId() != null && !this.getClaseservicioId().equals(other.getClaseservicioId()))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return getDescclase();
	}

	public List<TramoTiempo> getTramoTiempoList() {
		return tramoTiempoList;
	}

	public void setTramoTiempoList(List<TramoTiempo> tramoTiempoList) {
		this.tramoTiempoList = tramoTiempoList;
	}
	
	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}

	public List<TarifaHist> getTarifaHistList() {
		return tarifaHistList;
	}

	public void setTarifaHistList(List<TarifaHist> tarifaHistList) {
		this.tarifaHistList = tarifaHistList;
	}

	public String getEquivalenciaElektraId() {
		return equivalenciaElektraId;
	}

	public void setEquivalenciaElektraId(String equivalenciaElektraId) {
		this.equivalenciaElektraId = equivalenciaElektraId;
	}

	public Integer getTipoServicoBPe() {
		return tipoServicoBPe;
	}

	public void setTipoServicoBPe(Integer tipoServicoBPe) {
		this.tipoServicoBPe = tipoServicoBPe;
	}

	public BigDecimal getCoeficiente() {
		return coeficiente;
	}

	public void setCoeficiente(BigDecimal coeficiente) {
		this.coeficiente = coeficiente;
	}

	/**
	 * Stores the result of clone() in the transient claseServicioClone, which getCloneObject
	 * returns; any CloneNotSupportedException reaches the caller.
	 */
	public void clonar() throws CloneNotSupportedException {
		claseServicioClone = new ClaseServicio();
		claseServicioClone = (ClaseServicio) this.clone();

	}

	@Override
	public ClaseServicio getCloneObject() throws CloneNotSupportedException {
		return claseServicioClone;
	}

	/**
	 * Text identifying the row by id: id 7 gives "ClaseServicioID [7]" and a null id gives
	 * "ClaseServicioID [null]".
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ClaseServicioID [%s]", this.getClaseservicioId());
	}

	/**
	 * A null column value reads as false, so callers never unbox a null from this getter.
	 */
	public Boolean getIndNaoVendeSeguroOpcional() {
		return indNaoVendeSeguroOpcional != null ? indNaoVendeSeguroOpcional.booleanValue() : false;
	}

	public void setIndNaoVendeSeguroOpcional(Boolean indNaoVendeSeguroOpcional) {
		this.indNaoVendeSeguroOpcional = indNaoVendeSeguroOpcional;
	}

	public TipoClasseServicoBPe getTipoDescontoMonitrip() {
		return tipoDescontoMonitrip;
	}

	public void setTipoDescontoMonitrip(TipoClasseServicoBPe tipoDescontoMonitrip) {
		this.tipoDescontoMonitrip = tipoDescontoMonitrip;
	}

	

	/**
	 * Delegates to Object.clone, so any copy it yields shares the same list and association
	 * references rather than copying them.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public BigDecimal getPorcPricingSemelhante() {
		return porcPricingSemelhante;
	}

	public void setPorcPricingSemelhante(BigDecimal porcPricingSemelhante) {
		this.porcPricingSemelhante = porcPricingSemelhante;
	}

	/**
	 * Selection label of id, dash and description: id 4 with description X gives "4 - X".
	 */
	@Override
	public String getApresentacao() {
		return getClaseservicioId() + " - " + getDescclase();
	}

	public ImpresionLayoutConfig getInfoImpresionLayoutConfig() {
		return infoImpresionLayoutConfig;
	}

	public void setInfoImpresionLayoutConfig(ImpresionLayoutConfig infoImpresionLayoutConfig) {
		this.infoImpresionLayoutConfig = infoImpresionLayoutConfig;
	}
		
}
