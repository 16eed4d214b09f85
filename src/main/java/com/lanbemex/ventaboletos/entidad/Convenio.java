/*
 * Maps one row of the CONVENIO table through JPA. The row holds descriptive columns, sale and
 * travel date windows, weekday flags and print settings, plus links to a customer and two print
 * layouts. Each child collection is mapped by the child's convenio field and cascades every
 * operation from this entity. The collection getters never hand out the mapped list: each call
 * builds a new list holding only the children whose getActivo() is true, while the setters replace
 * the mapped list outright. Weekday getters report a null flag as true, and identity, hashing and
 * toString rest on convenioId alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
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

@Entity
@SequenceGenerator(name = "CONVENIO_SEQ", sequenceName = "CONVENIO_SEQ", allocationSize = 1)
@Table(name = "CONVENIO")
public class Convenio implements Serializable {

	/**
	 * Short codes of the same type as imprimeprecio; setImprimeprecio accepts any Short, so
	 * nothing in this class limits the stored value to 1, 2 or 3.
	 */
	public static final Short IMPRIME_PRECO_TOTAL = 1;
	public static final Short IMPRIME_PRECO_MENOS_DESCONTO = 2;
	public static final Short IMPRIME_DESCONTO = 3;

	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Filled from the CONVENIO_SEQ sequence declared on the class, one value per insert because
	 * allocationSize is 1. It stays null on a new instance until the provider assigns it, and
	 * hashCode and equals both read it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIO_SEQ")
	@Basic(optional = false)
	@Column(name = "CONVENIO_ID")
	private Integer convenioId;

	@Column(name = "DESCCONVENIO")
	private String descconvenio;

	/**
	 * Nullable Boolean, so an unmapped or empty column reads back as null rather than false.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * Stored with date and time, not date only.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Column(name = "CVECONVENIO")
	private String cveconvenio;

	@Column(name = "VALIDAFOLIO")
	private Boolean validafolio;

	@Column(name = "IMPRIMEPRECIO")
	private Short imprimeprecio;

	/**
	 * The child's convenio field owns the foreign key, so a child joins this record in the
	 * database only when that field points here. Cascade ALL carries persist, merge, remove,
	 * refresh and detach from this instance to every child in the stored list.
	 */
	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioDet> convenioDetList;

	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioTramo> convenioTramoList;

	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioUsuario> convenioUsuarioList;

	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioPuntoVenta> convenioPuntoVentaList;

	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioEmpresa> convenioEmpresaList;

	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioRuta> convenioRutaList;

	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioClase> convenioClaseList;

	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioExcessaoRuta> convenioExcessaoRutaList;

	/**
	 * Start of the sale window, stored with time of day; nothing in this class checks that it
	 * precedes fecVentaFinal.
	 */
	@Column(name = "FECVENTAINI")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date fecVentaInicial;

	@Column(name = "FECVENTAFIN")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date fecVentaFinal;

	/**
	 * Start of the travel window; as with the sale window, its order against fecViajeFinal is not
	 * checked here.
	 */
	@Column(name = "FECVIAJEINI")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date fecViajeInicial;

	@Column(name = "FECVIAJEFIN")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date fecViajeFinal;

	@Column(name = "INDDESCUENTONORMAL")
	private Integer indDescuentoNormal;

	/**
	 * The cascade also reaches the shared Cliente on save, but removing this record leaves its
	 * Cliente in place.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH })
	@JoinColumn(name = "CLIENTE_ID", referencedColumnName = "CLIENTE_ID")
	private Cliente cliente;

	@Column(name = "INDGERAL")
	private Short indGeral;

	/**
	 * The embedded object's columns live in the CONVENIO row itself, so they are read and written
	 * along with this entity.
	 */
	@Embedded()
	private ConvenioCampanha convenioCampanha;

	/**
	 * No cascade is set, so saving this record does not save the layout; it must already exist or
	 * be saved separately.
	 */
	@OneToOne
	@JoinColumn(name = "IMPRESIONLAYOUTCONFIG_ID")
	private ImpresionLayoutConfig impresionLayoutConfig;

	/**
	 * Same target type as impresionLayoutConfig but joined through its own column, so the two may
	 * point at different rows or the same one.
	 */
	@OneToOne
	@JoinColumn(name = "IMPRESIONLAYOUTEMAILCONFIG_ID")
	private ImpresionLayoutConfig impresionLayoutEmailConfig;

	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioTipoPuntoVenta> convenioTipoPuntoVentaList;

	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioOrgaoConcedente> convenioOrgaoConcedenteList;

	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioGrupoRuta> convenioGrupoRutaList;

	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioVigencia> convenioVigenciaList;

	/**
	 * Null here means the flag was never set; the getter reports it as true.
	 */
	@Column(name = "DOMINGO")
	private Boolean domingo;;

	@Column(name = "SEGUNDA")
	private Boolean segunda;;

	@Column(name = "TERCA")
	private Boolean terca;;

	@Column(name = "QUARTA")
	private Boolean quarta;;

	@Column(name = "QUINTA")
	private Boolean quinta;;

	@Column(name = "SEXTA")
	private Boolean sexta;;

	@Column(name = "SABADO")
	private Boolean sabado;

	/**
	 * Every call returns a fresh ArrayList, so adding to or removing from the result leaves the
	 * mapped collection untouched. With a null mapped list the result is an empty list, never
	 * null.
	 */
	public List<ConvenioVigencia> getConvenioVigenciaList() {
		List<ConvenioVigencia> tempList = new ArrayList<>();
		if (this.convenioVigenciaList != null) {
			for (ConvenioVigencia conv : this.convenioVigenciaList) {
				if (conv.getActivo()) {
					tempList.add(conv);
				}
			}
		}
		return tempList;
	}

	/**
	 * Replaces the whole mapped list. Passing back the filtered list from the getter drops the
	 * inactive children from this instance. With no orphan removal, their rows stay in the
	 * database but no longer receive cascades from here.
	 */
	public void setConvenioVigenciaList(
			List<ConvenioVigencia> convenioVigenciaList) {
		this.convenioVigenciaList = convenioVigenciaList;
	}

	public List<ConvenioGrupoRuta> getConvenioGrupoRutaList() {
		List<ConvenioGrupoRuta> tempList = new ArrayList<>();
		if (this.convenioGrupoRutaList != null) {
			for (ConvenioGrupoRuta conv : this.convenioGrupoRutaList) {
				if (conv.getActivo()) {
					tempList.add(conv);
				}
			}
		}
		return tempList;
	}

	public void setConvenioGrupoRutaList(
			List<ConvenioGrupoRuta> convenioGrupoRutaList) {
		this.convenioGrupoRutaList = convenioGrupoRutaList;
	}

	public List<ConvenioOrgaoConcedente> getConvenioOrgaoConcedenteList() {
		List<ConvenioOrgaoConcedente> tempList = new ArrayList<>();
		if (this.convenioOrgaoConcedenteList != null) {
			for (ConvenioOrgaoConcedente conv : this.convenioOrgaoConcedenteList) {
				if (conv.getActivo()) {
					tempList.add(conv);
				}
			}
		}
		return tempList;
	}

	public void setConvenioOrgaoConcedenteList(
			List<ConvenioOrgaoConcedente> convenioOrgaoConcedenteList) {
		this.convenioOrgaoConcedenteList = convenioOrgaoConcedenteList;
	}

	public List<ConvenioTipoPuntoVenta> getConvenioTipoPuntoVentaList() {
		List<ConvenioTipoPuntoVenta> tempList = new ArrayList<>();
		if (this.convenioTipoPuntoVentaList != null) {
			for (ConvenioTipoPuntoVenta conv : this.convenioTipoPuntoVentaList) {
				if (conv.getActivo()) {
					tempList.add(conv);
				}
			}
		}
		return tempList;
	}

	public void setConvenioTipoPuntoVentaList(
			List<ConvenioTipoPuntoVenta> convenioTipoPuntoVentaList) {
		this.convenioTipoPuntoVentaList = convenioTipoPuntoVentaList;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	/**
	 * No-argument constructor that JPA uses to build instances when it loads rows.
	 */
	public Convenio() {
	}

	/**
	 * Sets only the id, leaving every other field null; equals still treats the result as equal to
	 * any Convenio carrying the same id.
	 */
	public Convenio(Integer convenioId) {
		this.convenioId = convenioId;
	}

	public Integer getConvenioId() {
		return convenioId;
	}

	public void setConvenioId(Integer convenioId) {
		this.convenioId = convenioId;
	}

	public String getDescconvenio() {
		return descconvenio;
	}

	public void setDescconvenio(String descconvenio) {
		this.descconvenio = descconvenio;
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

	public String getCveconvenio() {
		return cveconvenio;
	}

	public void setCveconvenio(String cveconvenio) {
		this.cveconvenio = cveconvenio;
	}

	public Boolean getValidafolio() {
		return validafolio;
	}

	public void setValidafolio(Boolean validafolio) {
		this.validafolio = validafolio;
	}

	public Short getImprimeprecio() {
		return imprimeprecio;
	}

	public void setImprimeprecio(Short imprimeprecio) {
		this.imprimeprecio = imprimeprecio;
	}

	/**
	 * Same filtering as the other collection getters: a ConvenioDet whose getActivo() is not true
	 * is left out of the returned copy.
	 */
	public List<ConvenioDet> getConvenioDetList() {
		List<ConvenioDet> tmp = new ArrayList<>();

		if (convenioDetList != null) {
			for (ConvenioDet cd : convenioDetList) {
				if (cd.getActivo()) {
					tmp.add(cd);
				}
			}
		}

		return tmp;
	}

	public void setConvenioDetList(List<ConvenioDet> convenioDetList) {
		this.convenioDetList = convenioDetList;
	}

	/**
	 * No plain setter precedes this getter; setConvenioTramoList further down replaces the mapped
	 * list.
	 */
	public List<ConvenioTramo> getConvenioTramoList() {
		List<ConvenioTramo> tempList = new ArrayList<>();
		if (this.convenioTramoList != null) {
			for (ConvenioTramo convenioTramo : this.convenioTramoList) {
				if (convenioTramo.getActivo()) {
					tempList.add(convenioTramo);
				}
			}
		}
		return tempList;
	}

	public List<ConvenioUsuario> getConvenioUsuarioList() {
		List<ConvenioUsuario> tempList = new ArrayList<>();
		if (this.convenioUsuarioList != null) {
			for (ConvenioUsuario convenioUsuario : this.convenioUsuarioList) {
				if (convenioUsuario.getActivo()) {
					tempList.add(convenioUsuario);
				}
			}
		}
		return tempList;
	}

	public List<ConvenioPuntoVenta> getConvenioPuntoVentaList() {
		List<ConvenioPuntoVenta> tempList = new ArrayList<>();
		if (this.convenioPuntoVentaList != null) {
			for (ConvenioPuntoVenta convenioPuntoVenta : this.convenioPuntoVentaList) {
				if (convenioPuntoVenta.getActivo()) {
					tempList.add(convenioPuntoVenta);
				}
			}
		}
		return tempList;
	}

	public void setConvenioPuntoVentaList(
			List<ConvenioPuntoVenta> convenioPuntoVentaList) {
		this.convenioPuntoVentaList = convenioPuntoVentaList;
	}

	public List<ConvenioEmpresa> getConvenioEmpresaList() {
		List<ConvenioEmpresa> tempList = new ArrayList<>();
		if (this.convenioEmpresaList != null) {
			for (ConvenioEmpresa convenioEmpresa : this.convenioEmpresaList) {
				if (convenioEmpresa.getActivo()) {
					tempList.add(convenioEmpresa);
				}
			}
		}
		return tempList;
	}

	public List<ConvenioRuta> getConvenioRutaList() {
		List<ConvenioRuta> tempList = new ArrayList<>();
		if (this.convenioRutaList != null) {
			for (ConvenioRuta convenioRuta : this.convenioRutaList) {
				if (convenioRuta.getActivo()) {
					tempList.add(convenioRuta);
				}
			}
		}
		return tempList;
	}

	public List<ConvenioClase> getConvenioClaseList() {
		List<ConvenioClase> tempList = new ArrayList<>();
		if (this.convenioClaseList != null) {
			for (ConvenioClase convenioClase : this.convenioClaseList) {
				if (convenioClase.getActivo()) {
					tempList.add(convenioClase);
				}
			}
		}
		return tempList;
	}

	/**
	 * Returns only the active route exceptions, in the mapped list's order, as a new list.
	 */
	public List<ConvenioExcessaoRuta> getConvenioExcessaoRutaList() {
		List<ConvenioExcessaoRuta> tempList = new ArrayList<>();
		if (this.convenioExcessaoRutaList != null) {
			for (ConvenioExcessaoRuta convenioExcessaoRuta : this.convenioExcessaoRutaList) {
				if (convenioExcessaoRuta.getActivo()) {
					tempList.add(convenioExcessaoRuta);
				}
			}
		}
		return tempList;
	}

	public void setConvenioClaseList(List<ConvenioClase> convenioClaseList) {
		this.convenioClaseList = convenioClaseList;
	}

	public void setConvenioRutaList(List<ConvenioRuta> convenioRutaList) {
		this.convenioRutaList = convenioRutaList;
	}

	public void setConvenioEmpresaList(
			List<ConvenioEmpresa> convenioEmpresaList) {
		this.convenioEmpresaList = convenioEmpresaList;
	}

	public void setConvenioUsuarioList(
			List<ConvenioUsuario> convenioUsuarioList) {
		this.convenioUsuarioList = convenioUsuarioList;
	}

	public void setConvenioTramoList(List<ConvenioTramo> convenioTramoList) {
		this.convenioTramoList = convenioTramoList;
	}

	public void setConvenioExcessaoRutaList(
			List<ConvenioExcessaoRuta> convenioExcessaoRutaList) {
		this.convenioExcessaoRutaList = convenioExcessaoRutaList;
	}

	public Date getFecVentaInicial() {
		return fecVentaInicial;
	}

	public void setFecVentaInicial(Date fecVentaInicial) {
		this.fecVentaInicial = fecVentaInicial;
	}

	public Date getFecVentaFinal() {
		return fecVentaFinal;
	}

	public void setFecVentaFinal(Date fecVentaFinal) {
		this.fecVentaFinal = fecVentaFinal;
	}

	public Date getFecViajeInicial() {
		return fecViajeInicial;
	}

	public void setFecViajeInicial(Date fecViajeInicial) {
		this.fecViajeInicial = fecViajeInicial;
	}

	public Date getFecViajeFinal() {
		return fecViajeFinal;
	}

	public void setFecViajeFinal(Date fecViajeFinal) {
		this.fecViajeFinal = fecViajeFinal;
	}

	public Integer getIndDescuentoNormal() {
		return indDescuentoNormal;
	}

	public void setIndDescuentoNormal(Integer indDescuentoNormal) {
		this.indDescuentoNormal = indDescuentoNormal;
	}

	public Short getIndGeral() {
		return indGeral;
	}

	public void setIndGeral(Short indGeral) {
		this.indGeral = indGeral;
	}

	public ConvenioCampanha getConvenioCampanha() {
		return convenioCampanha;
	}

	public void setConvenioCampanha(ConvenioCampanha convenioCampanha) {
		this.convenioCampanha = convenioCampanha;
	}

	public ImpresionLayoutConfig getImpresionLayoutConfig() {
		return impresionLayoutConfig;
	}

	public void setImpresionLayoutConfig(
			ImpresionLayoutConfig impresionLayoutConfig) {
		this.impresionLayoutConfig = impresionLayoutConfig;
	}

	public ImpresionLayoutConfig getImpresionLayoutEmailConfig() {
		return impresionLayoutEmailConfig;
	}

	public void setImpresionLayoutEmailConfig(
			ImpresionLayoutConfig impresionLayoutEmailConfig) {
		this.impresionLayoutEmailConfig = impresionLayoutEmailConfig;
	}

	/**
	 * A null flag reads as true; for example, a null domingo gives true, while false stays false.
	 * The field itself keeps null, so persisting without calling the setter writes null to the
	 * column, not true.
	 */
	public Boolean getDomingo() {
		return domingo == null ? true : domingo;
	}

	public void setDomingo(Boolean domingo) {
		this.domingo = domingo;
	}

	/**
	 * Same null-as-true rule as getDomingo, applied to segunda.
	 */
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

	/**
	 * Same null-as-true rule, applied to sabado, the last of the seven day flags.
	 */
	public Boolean getSabado() {
		return sabado == null ? true : sabado;
	}

	public void setSabado(Boolean sabado) {
		this.sabado = sabado;
	}

	/**
	 * Hashes the id alone. For example, id 42 yields 42, since Integer.hashCode returns the value
	 * itself. A null id yields 0, so an instance's hash changes once the sequence assigns its id.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (convenioId != null ? convenioId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// Also returns false for null, since instanceof is false for null.
		if (!(object instanceof Convenio)) {
			return false;
		}
		Convenio other = (Convenio) object;
		// Two instances with null ids compare equal, and two with the same non-null id compare
		// equal whatever their other fields hold. An instance with a null id is never equal to one
		// that has an id, in either direction.
		if ((this.convenioId == null && other.convenioId != null)
				|| (this.convenioId != null && !this.convenioId
						.equals(other.convenioId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Reads only the id, so it never loads any of the mapped collections; for example, id 7
		// prints com.lanbemex.ventaboletos.entidad.Convenio[convenioId=7].
		return "com.lanbemex.ventaboletos.entidad.Convenio[convenioId="
				+ convenioId + "]";
	}
}
