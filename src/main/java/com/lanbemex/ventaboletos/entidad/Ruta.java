/*
 * Maps the RUTA table as a JPA entity for a bus route, holding its description, flags, links to
 * service class, group and module, and its child collections. The getters for the sequence,
 * combination and company lists never hand out the mapped collection: each call builds a new list
 * of the entries whose activo is Boolean.TRUE, and numSecuenciaOrigen and numSecuenciaDestino
 * search those filtered sequences. There are two copy paths. The static clone(Ruta) returns a new
 * Ruta whose company and sequence children have null ids and point to the copy. The instance
 * method clonar stores a copy in the transient rutaClone, so it must run before getCloneObject
 * returns anything but null. Equality, hashing and ordering all use rutaId alone.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarLista;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.interfaces.InterfaceSelecaoGenerica;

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
 * The auditing annotations name the class RUTA for audit records. The Hibernate dynamicUpdate
 * setting makes updates write only the columns that changed, not every mapped column.
 */
@AuditarClasse(nome = "RUTA", tela = "auditarClasse.Ruta")
@Entity
@SequenceGenerator(name = "RUTA_SEQ", sequenceName = "RUTA_SEQ", allocationSize = 1)
@Table(name = "RUTA")
@org.hibernate.annotations.Entity(dynamicUpdate = true)
public class Ruta implements Serializable, Comparable<Ruta>, Auditavel<Ruta>, InterfaceSelecaoGenerica {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "RUTA_SEQ")
	@Column(name = "RUTA_ID")
	private Integer rutaId;

	@Column(name = "DESCRUTA")
	private String descruta;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
	@ManyToOne
	private ClaseServicio claseServicio;

	@JoinColumn(name = "GRUPORUTA_ID", referencedColumnName = "GRUPORUTA_ID")
	@ManyToOne
	private GrupoRuta grupoRuta;

	/**
	 * Cascade ALL means saving or deleting a route also saves or deletes these sequence rows. The
	 * getter hides inactive rows, but the mapped field keeps them all.
	 */
	@AuditarLista(auditarEntidades = true, nome = "rutaSecuenciaList")
	@OneToMany(mappedBy = "ruta", cascade = CascadeType.ALL)
	private List<RutaSecuencia> rutaSecuenciaList;

	/**
	 * Unlike the sequence and company lists, this relation has no cascade, so each combination row
	 * must be saved on its own.
	 */
	@AuditarLista(auditarEntidades = true, nome = "rutaCombinacionList")
	@OneToMany(mappedBy = "ruta")
	private List<RutaCombinacion> rutaCombinacionList;

	@Column(name = "indnombreobligatorio")
	private Boolean indNombreObligatorio;

	@Column(name = "INDTELEFONEOBRIGATORIO")
	private Boolean indTelefoneObrigatorio;

	@AuditarLista(auditarEntidades = true, nome = "lsRutaEmpresa")
	@OneToMany(mappedBy = "ruta", cascade = CascadeType.ALL)
	private List<RutaEmpresa> lsRutaEmpresa;

	@Column(name = "INDVENTAOFFLINE")
	private Boolean ventaOffLine;

	@Column(name = "PREFIXO")
	private String prefixo;

	@Column(name = "PREFIXOAUXILIAR")
	private String prefixoAuxiliar;

	@OneToOne
	@JoinColumn(name = "ORGAOCONCEDENTE_ID")
	private OrgaoConcedente orgaoConcedente;

	@Column(name = "INDSENTIDOIDA")
	private Boolean indSentidoIda;

	@Column(name = "NUMRUTA")
	private String numRuta;

	@Column(name = "INDTRIBTARIFA")
	private Boolean indTribTarifa;

	@Column(name = "INDTRIBPEDAGIO")
	private Boolean indTribPedagio;

	@Column(name = "INDTRIBTAXAEMBARQUE")
	private Boolean indTribTaxaEmbarque;

	@Column(name = "CANTEIXOS")
	private Integer cantEixos;

	@Column(name = "CANTASIENTOS")
	private Integer cantAsientos;

	@Column(name = "INDVENTARIOCARD")
	private Boolean indVentaRioCard;

	@Column(name = "NUMRIOCARD")
	private String numRioCard;

	@Column(name = "INDBLOQVTAABIERTA")
	private Boolean indBloqueoVtaAbierta;

	/**
	 * Starts as false in Java, so a route built in code reads as not cancelled even before a value
	 * is loaded.
	 */
	@Column(name = "INDRUTACENLADA")
	private Boolean indRutaCancelada = false;

	@Column(name = "INDRUTAINTERNACIONAL")
	private Boolean indRutaInternacional;

	@Column(name = "INDVENDAEMBARCADA")
	private Boolean indVendaEmbarcada;

	@AuditarLista(auditarEntidades = true, nome = "lsRutaEmbarqueDesembarque")
	@OneToMany(mappedBy = "ruta", cascade = CascadeType.ALL)
	private List<RutaEmbarqueDesembarque> lsRutaEmbarqueDesembarque;

	/**
	 * The Where clause makes Hibernate load only the rows with activo = 1, so inactive exceptions
	 * never reach this list.
	 */
	@AuditarLista(auditarEntidades = true, nome = "lsRutaIcmsExcepcions")
	@OneToMany(mappedBy = "ruta", cascade = CascadeType.ALL)
	@Where(clause = "activo = 1")
	private List<RutaIcmsExcepcion> lsRutaIcmsExcepcions;

	/**
	 * Not persisted; the static clone sets it to TRUE, and getIsClone reads null as false.
	 */
	@Transient
	private Boolean isClone;

	@Transient
	@NaoAuditar
	private Boolean isCadastro;

	@Column(name = "indnumfidelidadobligatorio")
	private Boolean indNumFidelidadObligatorio;

	/**
	 * Held only in memory and excluded from auditing, unlike rutaCombinacionList, which is mapped
	 * and audited.
	 */
	@Transient
	@NaoAuditar
	private List<RutaCombinacion> rutaCombinacionTemporariaList;

	/**
	 * Filled by clonar and returned by getCloneObject; it stays null until clonar has run.
	 */
	@Transient
	@NaoAuditar
	private Ruta rutaClone;

	@Column(name = "STATUS_AUTORIZADORA")
	private Integer statusAutorizadora;

	/**
	 * Not persisted, but the static clone copies it, so it survives that copy path.
	 */
	@Transient
	@NaoAuditar
	private ClaseServicio claseServicioRutaOrigem;

	@Column(name = "INDFREQMINIMA")
	private Boolean indFreqMinima;

	@OneToOne
	@JoinColumn(name = "IMPRESIONLAYOUTCONFIG_ID")
	private ImpresionLayoutConfig impresionLayoutConfig;

	@OneToOne
	@JoinColumn(name = "IMPRESIONLAYOUTEMAILCONFIG_ID")
	private ImpresionLayoutConfig impresionLayoutEmailConfig;

	/**
	 * The image loads lazily and follows the route through every cascade, including delete.
	 */
	@OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "QRCODEARDUANA_IMAGEM_ID")
	private Imagem qrCodeArduanaImagem;

	@Column(name = "INDEMITEQRCODEADUANA")
	private Boolean indEmiteQrCodeAduana;

	@JoinColumn(name = "MODULO_ID", referencedColumnName = "MODULO_ID")
	@ManyToOne
	private Modulo modulo;

	/**
	 * These defaults are not persistence defaults: a row loaded from the database overwrites them
	 * with its column values, which may be null.
	 */
	public Ruta() {
		indBloqueoVtaAbierta = false;
		indSentidoIda = true;
		indRutaInternacional = false;
	}

	public Ruta(Integer rutaId, String descruta) {
		this();
		this.rutaId = rutaId;
		this.descruta = descruta;

		// this() has already set this flag to false, so this line makes no difference.
		indRutaInternacional = false;
	}

	/**
	 * Copies rutaId as well (see below), so the copy is equal to the original under equals and has
	 * the same hashCode. Fields it skips keep their constructor values, for example
	 * indBloqueoVtaAbierta false and indRutaCancelada false: among them combinations, boarding
	 * points, tax exceptions, status, module, layouts and the QR image.
	 */
	public static Ruta clone(final Ruta other) {
		final Ruta ruta = new Ruta();
		ruta.setIsClone(Boolean.TRUE);
		ruta.activo = other.activo;
		ruta.cantAsientos = other.cantAsientos;
		ruta.cantEixos = other.cantEixos;
		ruta.claseServicio = other.claseServicio;
		ruta.descruta = other.descruta;
		ruta.fecmodif = other.fecmodif;
		ruta.grupoRuta = other.grupoRuta;
		ruta.indNombreObligatorio = other.indNombreObligatorio;
		ruta.indTelefoneObrigatorio = other.indTelefoneObrigatorio;
		ruta.indSentidoIda = other.indSentidoIda;
		ruta.indTribPedagio = other.indTribPedagio;
		ruta.indTribTarifa = other.indTribTarifa;
		ruta.indTribTaxaEmbarque = other.indTribTaxaEmbarque;
		ruta.indVentaRioCard = other.indVentaRioCard;
		ruta.indRutaInternacional = other.indRutaInternacional;

		// A fresh Ruta has no company list, so this always creates an empty one before the loop
		// fills it.
		if (ruta.lsRutaEmpresa == null) {
			ruta.lsRutaEmpresa = new ArrayList<>();
		}

		// Reads other's raw field, not the filtered getter, so inactive company links are copied
		// too. A null list in other throws a NullPointerException here.
		for (final RutaEmpresa re : other.lsRutaEmpresa) {
			final RutaEmpresa r = new RutaEmpresa();
			r.setActivo(re.getActivo());
			r.setEmpresa(re.getEmpresa());
			r.setFecmodif(re.getFecmodif());
			r.setRuta(ruta);
			// A null id makes each copied link a new row when the copy is saved, instead of an
			// update to the original row.
			r.setRutaEmpresaId(null);
			r.setUsuarioId(re.getUsuarioId());
			ruta.lsRutaEmpresa.add(r);
		}

		ruta.numRioCard = other.numRioCard;
		ruta.numRuta = other.numRuta;
		ruta.orgaoConcedente = other.orgaoConcedente;
		ruta.prefixo = other.prefixo;
		ruta.prefixoAuxiliar = other.prefixoAuxiliar;
		ruta.rutaId = other.rutaId;
		if (ruta.rutaSecuenciaList == null) {
			ruta.rutaSecuenciaList = new ArrayList<>();
		}

		// Like the company loop, this walks the raw field, inactive entries included, and needs
		// other.rutaSecuenciaList to be non-null. Each child comes from RutaSecuencia.clone, then
		// its ruta and id are reset.
		for (final RutaSecuencia rs : other.rutaSecuenciaList) {
			final RutaSecuencia rsnew = RutaSecuencia.clone(rs);
			rsnew.setRuta(ruta);
			rsnew.setRutasecuenciaId(null);
			ruta.rutaSecuenciaList.add(rsnew);
		}

		ruta.usuarioId = other.usuarioId;
		ruta.ventaOffLine = other.ventaOffLine;

		ruta.claseServicioRutaOrigem = other.claseServicioRutaOrigem;

		return ruta;
	}

	/**
	 * Scans the active sequences in list order, and the last match wins. Example: with active
	 * sequences numbered 1, 2 and 3, where 1 and 3 have origin 10, the result for 10 is 3. It
	 * returns -1 when none matches or the list is empty.
	 */
	public Integer numSecuenciaOrigen(final Integer origenId) {
		Integer numSecuencia = -1;
		for (final RutaSecuencia rs : getRutaSecuenciaList()) {
			if (rs.tieneOrigen(origenId)) {
				numSecuencia = rs.getNumsecuencia().intValue();
			}
		}
		return numSecuencia;
	}

	/**
	 * Same scan as numSecuenciaOrigen, but it tests tieneDestino, so the last active sequence
	 * reaching that destination sets the result, or -1 if none does.
	 */
	public Integer numSecuenciaDestino(final Integer destinoId) {
		Integer numSecuencia = -1;
		for (final RutaSecuencia rs : getRutaSecuenciaList()) {
			if (rs.tieneDestino(destinoId)) {
				numSecuencia = rs.getNumsecuencia().intValue();
			}
		}
		return numSecuencia;
	}

	public Ruta(final Integer rutaId) {
		this();
		this.rutaId = rutaId;
		indRutaInternacional = false;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(final Integer rutaId) {
		this.rutaId = rutaId;
	}

	public String getDescruta() {
		return descruta;
	}

	public void setDescruta(final String descruta) {
		this.descruta = descruta;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(final Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(final Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(final Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNumRuta() {
		return numRuta;
	}

	public void setNumRuta(final String numRuta) {
		this.numRuta = numRuta;
	}

	/**
	 * Returns a new list on each call, so adding to or removing from the result does not change
	 * the entity. The == test with Boolean.TRUE keeps an entry only when getActivo returns that
	 * cached instance, as autoboxing and Boolean.valueOf do; null or false drops it.
	 */
	public List<RutaSecuencia> getRutaSecuenciaList() {
		final List<RutaSecuencia> rsList = new ArrayList<>();
		if (rutaSecuenciaList != null) {
			for (final RutaSecuencia rs : rutaSecuenciaList) {
				if (rs.getActivo() == Boolean.TRUE) {
					rsList.add(rs);
				}
			}
		}
		return rsList;
	}

	/**
	 * Replaces the mapped collection wholesale. Because of cascade ALL, the new list's entries are
	 * what a later save cascades to.
	 */
	public void setRutaSecuenciaList(final List<RutaSecuencia> rutaSecuenciaList) {
		this.rutaSecuenciaList = rutaSecuenciaList;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(final ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	/**
	 * Filters like getRutaSecuenciaList, but with an early return: a null field gives an empty new
	 * list, never null.
	 */
	public List<RutaCombinacion> getRutaCombinacionList() {
		final List<RutaCombinacion> rcList = new ArrayList<>();
		if (rutaCombinacionList == null) {
			return rcList;
		}
		for (final RutaCombinacion rc : rutaCombinacionList) {
			if (rc.getActivo() == Boolean.TRUE) {
				rcList.add(rc);
			}
		}

		return rcList;
	}

	public void setRutaCombinacionList(final List<RutaCombinacion> rutaCombinacionList) {
		this.rutaCombinacionList = rutaCombinacionList;
	}

	/**
	 * Builds a filtered copy too; callers that must change the persisted company links have to use
	 * the setter.
	 */
	public List<RutaEmpresa> getLsRutaEmpresa() {
		final List<RutaEmpresa> rsList = new ArrayList<>();
		if (lsRutaEmpresa != null) {
			for (final RutaEmpresa rs : lsRutaEmpresa) {
				if (rs.getActivo() == Boolean.TRUE) {
					rsList.add(rs);
				}
			}
		}
		return rsList;
	}

	public void setLsRutaEmpresa(final List<RutaEmpresa> lsRutaEmpresa) {
		this.lsRutaEmpresa = lsRutaEmpresa;
	}

	public Boolean getVentaOffLine() {
		return ventaOffLine;
	}

	public void setVentaOffLine(final Boolean ventaOffLine) {
		this.ventaOffLine = ventaOffLine;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(final String prefixo) {
		this.prefixo = prefixo;
	}

	public String getPrefixoAuxiliar() {
		return prefixoAuxiliar;
	}

	public void setPrefixoAuxiliar(final String prefixoAuxiliar) {
		this.prefixoAuxiliar = prefixoAuxiliar;
	}

	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(final OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public Boolean getIndSentidoIda() {
		return indSentidoIda;
	}

	public void setIndSentidoIda(final Boolean indSentidoIda) {
		this.indSentidoIda = indSentidoIda;
	}

	public GrupoRuta getGrupoRuta() {
		return grupoRuta;
	}

	public void setGrupoRuta(final GrupoRuta grupoRuta) {
		this.grupoRuta = grupoRuta;
	}

	public Boolean getIndTribTarifa() {
		return indTribTarifa;
	}

	public void setIndTribTarifa(final Boolean indTribTarifa) {
		this.indTribTarifa = indTribTarifa;
	}

	public Boolean getIndTribPedagio() {
		return indTribPedagio;
	}

	public void setIndTribPedagio(final Boolean indTribPedagio) {
		this.indTribPedagio = indTribPedagio;
	}

	public Boolean getIndTribTaxaEmbarque() {
		return indTribTaxaEmbarque;
	}

	public void setIndTribTaxaEmbarque(final Boolean indTribTaxaEmbarque) {
		this.indTribTaxaEmbarque = indTribTaxaEmbarque;
	}

	public Boolean getIndNombreObligatorio() {
		return indNombreObligatorio;
	}

	public void setIndNombreObligatorio(final Boolean indNombreObligatorio) {
		this.indNombreObligatorio = indNombreObligatorio;
	}

	public Boolean getIndTelefoneObrigatorio() {
		return indTelefoneObrigatorio;
	}

	public void setIndTelefoneObrigatorio(final Boolean indTelefoneObrigatorio) {
		this.indTelefoneObrigatorio = indTelefoneObrigatorio;
	}

	public Integer getCantEixos() {
		return cantEixos;
	}

	public void setCantEixos(final Integer cantEixos) {
		this.cantEixos = cantEixos;
	}

	public Integer getCantAsientos() {
		return cantAsientos;
	}

	public void setCantAsientos(final Integer cantAsientos) {
		this.cantAsientos = cantAsientos;
	}

	public Boolean getIndVentaRioCard() {
		return indVentaRioCard;
	}

	public void setIndVentaRioCard(final Boolean indVentaRioCard) {
		this.indVentaRioCard = indVentaRioCard;
	}

	public String getNumRioCard() {
		return numRioCard;
	}

	public void setNumRioCard(final String numRioCard) {
		this.numRioCard = numRioCard;
	}

	public Boolean getIndBloqueoVtaAbierta() {
		return indBloqueoVtaAbierta;
	}

	public void setIndBloqueoVtaAbierta(final Boolean indBloqueoVtaAbierta) {
		this.indBloqueoVtaAbierta = indBloqueoVtaAbierta;
	}

	public Boolean getIndRutaCancelada() {
		return indRutaCancelada;
	}

	public void setIndRutaCancelada(final Boolean isRutaCancelada) {
		this.indRutaCancelada = isRutaCancelada;
	}

	/**
	 * Only rutaId counts, and a null id hashes to 0. This matches equals, which treats two routes
	 * with null ids as equal.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += getRutaId() != null ? getRutaId().hashCode() : 0;
		return hash;
	}

	/**
	 * Traced cases: this null and other 5 gives false; this 5 and other null gives false, since 5
	 * does not equal null; both null gives true; any non-Ruta, null included, gives false.
	 */
	@Override
	public boolean equals(final Object object) {
		if (!(object instanceof Ruta)) {
			return false;
		}
		final Ruta other = (Ruta) object;
		if (((getRutaId() == null && other.getRutaId() != null)
				|| (getRutaId() != null && !getRutaId().equals(other.getRutaId())))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// A route with neither description nor id prints a single space, not the word null.
		if (getDescruta() == null && getRutaId() == null) {
			return " ";
		}
		// An id of -1 or a missing id gives the short form "-1 - desc" or "null - desc". Any other id gives the full
		// form, for example "123 - CENTRO - EXECUTIVO - 5 - IDA", where a missing number or service
		// class is printed as the word null.
		if (getRutaId() != null && getRutaId() != -1) {
			final String sentido = getDescSentido();
			final String numRuta = getNumRuta() != null ? getNumRuta() : "null";
			final String descClaseServicio = getClaseServicio() != null ? getClaseServicio().getDescclase() : "null";
			final String descLinha = numRuta + " - " + getDescruta() + " - " + descClaseServicio + " - "
					+ getRutaId().toString() + " - " + sentido;

			return descLinha;
		} else {
			return getRutaId() + " - " + getDescruta();
		}
	}

	/**
	 * Orders by id through subtraction, so 7 against 3 gives 4, which places 3 first. Both ids
	 * must be non-null, or unboxing throws a NullPointerException.
	 */
	@Override
	public int compareTo(final Ruta ruta) {
		return getRutaId() - ruta.getRutaId();
	}

	public Boolean getIsClone() {
		return isClone == null ? false : isClone;
	}

	public void setIsClone(final Boolean isClone) {
		this.isClone = isClone;
	}

	/**
	 * This returns a primitive, so a null field reads as false. All constructors set it to
	 * false.
	 */
	public boolean getIndRutaInternacional() {
		// Returning a primitive turns a null database value into false, not null.
		return indRutaInternacional == null ? false : indRutaInternacional;
	}

	public void setIndRutaInternacional(final Boolean indRutaInternacional) {
		this.indRutaInternacional = indRutaInternacional;
	}

	public List<RutaEmbarqueDesembarque> getLsRutaEmbarqueDesembarque() {
		return lsRutaEmbarqueDesembarque;
	}

	public void setLsRutaEmbarqueDesembarque(final List<RutaEmbarqueDesembarque> lsRutaEmbarqueDesembarque) {
		this.lsRutaEmbarqueDesembarque = lsRutaEmbarqueDesembarque;
	}

	/**
	 * A null flag reads as false, so callers never need a null check.
	 */
	public boolean getIndNumFidelidadObligatorio() {
		return indNumFidelidadObligatorio == null ? false : indNumFidelidadObligatorio;
	}

	public void setIndNumFidelidadObligatorio(final Boolean indNumFidelidadObligatorio) {
		this.indNumFidelidadObligatorio = indNumFidelidadObligatorio;
	}

	public boolean getIndVendaEmbarcada() {
		return indVendaEmbarcada == null ? false : indVendaEmbarcada;
	}

	public void setIndVendaEmbarcada(final Boolean indVendaEmbarcada) {
		this.indVendaEmbarcada = indVendaEmbarcada;
	}

	public List<RutaIcmsExcepcion> getLsRutaIcmsExcepcions() {
		return lsRutaIcmsExcepcions;
	}

	public void setLsRutaIcmsExcepcions(final List<RutaIcmsExcepcion> lsRutaIcmsExcepcions) {
		this.lsRutaIcmsExcepcions = lsRutaIcmsExcepcions;
	}

	/**
	 * Unlike the static clone, this leaves the current route untouched and keeps the copy in
	 * rutaClone. It then replaces the copy's three lists with copies of the active children.
	 */
	public void clonar() throws CloneNotSupportedException {

		rutaClone = new Ruta();
		// The instance made on the line above is discarded at once, and the copy comes from the
		// inherited no-argument clone().
		rutaClone = (Ruta) clone();

		// getRutaSecuenciaList never returns null and already keeps only entries whose activo is
		// TRUE, so this check and the isTrue test below always pass for what it returns.
		if (getRutaSecuenciaList() != null) {

			final List<RutaSecuencia> lsClones = new ArrayList<>();

			for (final RutaSecuencia rutaSecuencia : getRutaSecuenciaList()) {
				if (BooleanUtils.isTrue(rutaSecuencia.getActivo())) {
					// Each child's clonar must run before its getCloneObject, which reads the copy
					// that clonar just stored on that child.
					rutaSecuencia.clonar();
					lsClones.add(rutaSecuencia.getCloneObject());
				}
			}
			rutaClone.setRutaSecuenciaList(lsClones);
		}

		// This getter returns the raw field, which may be null or hold inactive entries, so here
		// both the null check and the isTrue filter do real work.
		if (getLsRutaEmbarqueDesembarque() != null) {

			final List<RutaEmbarqueDesembarque> lsClones = new ArrayList<>();
			for (final RutaEmbarqueDesembarque rutaEmbarqueDesembarque : getLsRutaEmbarqueDesembarque()) {
				if (BooleanUtils.isTrue(rutaEmbarqueDesembarque.getActivo())) {
					rutaEmbarqueDesembarque.clonar();
					lsClones.add(rutaEmbarqueDesembarque.getCloneObject());
				}
			}

			rutaClone.setLsRutaEmbarqueDesembarque(lsClones);
		}

		// As with sequences, the getter already filters and never returns null, so the copy holds
		// exactly the active company links.
		if (getLsRutaEmpresa() != null) {

			final List<RutaEmpresa> lsClones = new ArrayList<>();
			for (final RutaEmpresa rutaEmpresa : getLsRutaEmpresa()) {
				if (BooleanUtils.isTrue(rutaEmpresa.getActivo())) {
					rutaEmpresa.clonar();
					lsClones.add(rutaEmpresa.getCloneObject());
				}
			}

			rutaClone.setLsRutaEmpresa(lsClones);
		}
	}

	@Override
	public Ruta getCloneObject() throws CloneNotSupportedException {
		return rutaClone;
	}

	public String getTextoInclusaoExclusao() {
		// For id 12 and number 045 this gives ID, NUM RUTA [12] [045]; a null value prints as
		// null.
		final String msg = String.format("ID, NUM RUTA [%s] [%s]", this.getRutaId(), this.getNumRuta());
		return msg;
	}

	public String getDescSentido() {
		// Only an explicit false gives VOLTA; both null and true give IDA.
		return getIndSentidoIda() != null && !Boolean.TRUE.equals(getIndSentidoIda()) ? "VOLTA" : "IDA";
	}

	public Integer getStatusAutorizadora() {
		return statusAutorizadora;
	}

	public void setStatusAutorizadora(final Integer statusAutorizadora) {
		this.statusAutorizadora = statusAutorizadora;
	}

	public List<RutaCombinacion> getRutaCombinacionTemporariaList() {
		return rutaCombinacionTemporariaList;
	}

	public void setRutaCombinacionTemporariaList(final List<RutaCombinacion> rutaCombinacionTemporariaList) {
		this.rutaCombinacionTemporariaList = rutaCombinacionTemporariaList;
	}

	public Boolean getIsCadastro() {
		return isCadastro == null ? false : isCadastro;
	}

	public void setIsCadastro(final Boolean isCadastro) {
		this.isCadastro = isCadastro;
	}

	public ClaseServicio getClaseServicioRutaOrigem() {
		return claseServicioRutaOrigem;
	}

	public void setClaseServicioRutaOrigem(final ClaseServicio claseServicioRutaOrigem) {
		this.claseServicioRutaOrigem = claseServicioRutaOrigem;
	}

	public Boolean getIndFreqMinima() {
		return indFreqMinima;
	}

	public void setIndFreqMinima(final Boolean indFreqMinima) {
		this.indFreqMinima = indFreqMinima;
	}

	public ImpresionLayoutConfig getImpresionLayoutConfig() {
		return impresionLayoutConfig;
	}

	public void setImpresionLayoutConfig(final ImpresionLayoutConfig impresionLayoutConfig) {
		this.impresionLayoutConfig = impresionLayoutConfig;
	}

	public Imagem getQrCodeArduanaImagem() {
		return qrCodeArduanaImagem;
	}

	public void setQrCodeArduanaImagem(final Imagem qrCodeArduanaImagem) {
		this.qrCodeArduanaImagem = qrCodeArduanaImagem;
	}

	public Boolean getIndEmiteQrCodeAduana() {
		// Unlike the other primitive-style getters, this returns Boolean, but it still never
		// returns null.
		return indEmiteQrCodeAduana == null ? false : indEmiteQrCodeAduana;
	}

	public void setIndEmiteQrCodeAduana(final Boolean indEmiteQrCodeAduana) {
		this.indEmiteQrCodeAduana = indEmiteQrCodeAduana;
	}

	public Modulo getModulo() {
		return modulo;
	}

	public void setModulo(final Modulo modulo) {
		this.modulo = modulo;
	}

	public ImpresionLayoutConfig getImpresionLayoutEmailConfig() {
		return impresionLayoutEmailConfig;
	}

	public void setImpresionLayoutEmailConfig(final ImpresionLayoutConfig impresionLayoutEmailConfig) {
		this.impresionLayoutEmailConfig = impresionLayoutEmailConfig;
	}

	@Override
	public String getApresentacao() {
		// Uses the toString format, so a route with id -1 or no id shows only the id and
		// description.
		return this.toString();
	}
}
