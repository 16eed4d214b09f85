/*
 * Maps one PRICING row, the company it belongs to, and a set of child rule rows, each of which
 * points back through its own pricing field. The @Id sits on a field, so JPA reads and writes the
 * fields directly and sees every child row. The public list getters instead give callers fresh
 * lists that leave out rows whose activo equals EXCLUIDO. Most Boolean flags are read through
 * BooleanUtils, so a NULL column reads as false. Identity, hashing and equality rest only on
 * pricingId.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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

import org.apache.commons.lang.BooleanUtils;

/**
 * With allocationSize 1, each new row takes the next PRICING_SEQ value directly, with no block of
 * ids reserved in memory ahead of time.
 */
@Entity
@SequenceGenerator(name = "PRICING_SEQ", sequenceName = "PRICING_SEQ", allocationSize = 1)
@Table(name = "PRICING")
public class Pricing implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * These are status codes for the activo column, and only EXCLUIDO is tested in this class. The
	 * child list getters drop rows equal to 0 and keep both 1 and 2, so a child marked INATIVO (2)
	 * is still returned.
	 */
	public static final Integer ATIVO = 1;
	public static final Integer INATIVO = 2;
	public static final Integer EXCLUIDO = 0;

	/**
	 * Each constant pairs display text with a one-letter code, held in public final fields that
	 * are also exposed through the valor() and descricao() accessors.
	 */
	public static enum GerarFeriado {

		GERARSEMPRE("GERAR SEMPRE", "S"), GERARQUANDOFERIADO("GERAR SÓ QUANDO FOR FERIADO",
				"F"), GERARQUANDONAOFERIADO("GERAR QUANDO NÃO FOR FERIADO", "N");

		public final String valor;
		public final String descricao;

		public String valor() {
			return valor;
		}

		public String descricao() {
			return descricao;
		}

		/**
		 * The parameter order is (descricao, valor), so GERARSEMPRE("GERAR SEMPRE", "S") sets
		 * descricao to the text and valor to "S". Swapping the arguments when adding a constant
		 * would swap the two fields.
		 */
		private GerarFeriado(String descricao, String valor) {
			this.descricao = descricao;
			this.valor = valor;
		}

	}

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRICING_SEQ")
	@Column(name = "PRICING_ID")
	private Integer pricingId;
	@Column(name = "NOMBPRICING")
	private String nombPricing;
	@Column(name = "CANTBOLETO")
	private Short cantboleto;
	@Column(name = "DESCUENTOPORCENTAJE")
	private java.math.BigDecimal descuentoporcentaje;
	@Column(name = "DESCUENTOPORCREDONDO")
	private java.math.BigDecimal descuentoporcredondo;
	@Column(name = "INDTRANSFERIBLE")
	private Boolean indtransferible;
	@Column(name = "INDRESERVABLE")
	private Boolean indreservable;
	@Column(name = "EXIBEVENDA")
	private Boolean exibeVenda;
	@Column(name = "INDCANCELABLE")
	private Boolean indcancelable;
	@Column(name = "ACTIVO")
	private Integer activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@Column(name = "CANTDIASANTICIPACION")
	private Integer cantdiasanticipacion;
	/**
	 * Each child collection is the inverse side (mappedBy "pricing"), so the foreign key is
	 * written from the child's own pricing field. A child placed in this list without its pricing
	 * set is not linked when stored. CascadeType.ALL carries persist, merge, remove, refresh and
	 * detach from the Pricing to every child held in the field, including EXCLUIDO rows.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingAsiento> pricingAsientoList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingMercado> pricingMercadoList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingMarca> pricingMarcaList;
	/**
	 * This side owns the EMPRESA_ID foreign key and declares no cascade, so the Empresa is never
	 * persisted or merged through the Pricing.
	 */
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingRuta> pricingRutaList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingDia> pricingDiaList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingImporte> pricingImporteList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingTipoPtoVta> pricingTipoptovtaList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingCategoria> pricingCategoriaList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingVigencia> pricingVigenciaList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingClase> pricingClaseList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingCorrida> pricingCorridaList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingPuntoVenta> pricingPuntoventaList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingTipoServicio> pricingTipoServicioList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingOcupaAntecipa> pricingOcupaAntecipaList;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingFormapago> pricingFormapagoList;

	/**
	 * Kept as raw text. Nothing in this class checks the value against the GerarFeriado codes or
	 * converts it.
	 */
	@Column(name = "INDGENERAFERIADOVIAJE")
	private String indGeneraFeriadoViaje;

	@Column(name = "INDGENERAFERIADOVENTA")
	private String indGeneraFeriadoVenta;

	@Column(name = "INDOCUPACAOPORTRECHO")
	private Boolean indOcupacaoPorTrecho;

	@Column(name = "INDSOMENTEASSENTOSUGERIDO")
	private Boolean indSomenteAssentoSugerido;

	@Column(name = "INDPRICINGDIVIDIRIDAEVOLTA")
	private Boolean indPricingDividirIdaEVolta;

	@Column(name = "INDSAFER")
	private Boolean indSafer;

	@Column(name = "INDEXIBEPOPUPPRICINGPOL")
	private Boolean indExibePopupPricingPol;

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "pricing")
	private List<PricingConexao> pricingConexaoList;

	/**
	 * JPA needs this no-argument constructor to build instances when loading rows.
	 */
	public Pricing() {
	}

	public Pricing(Integer pricingId) {
		this.pricingId = pricingId;
	}

	public Integer getPricingId() {
		return pricingId;
	}

	public void setPricingId(Integer pricingId) {
		this.pricingId = pricingId;
	}

	public Short getCantboleto() {
		return cantboleto;
	}

	public Integer getCantdiasanticipacion() {
		return cantdiasanticipacion;
	}

	public void setCantdiasanticipacion(Integer cantdiasanticipacion) {
		this.cantdiasanticipacion = cantdiasanticipacion;
	}

	public void setCantboleto(Short cantboleto) {
		this.cantboleto = cantboleto;
	}

	public BigDecimal getDescuentoporcentaje() {
		return descuentoporcentaje;
	}

	public void setDescuentoporcentaje(BigDecimal descuentoporcentaje) {
		this.descuentoporcentaje = descuentoporcentaje;
	}

	public BigDecimal getDescuentoporcredondo() {
		return descuentoporcredondo;
	}

	public void setDescuentoporcredondo(BigDecimal descuentoporcredondo) {
		this.descuentoporcredondo = descuentoporcredondo;
	}

	public Boolean getIndtransferible() {
		// BooleanUtils.toBoolean maps null to false, so a flag that was never set, or is NULL in
		// the column, reads as false. The setter still stores the null as given, and the same
		// pattern is used by the other flag getters.
		return BooleanUtils.toBoolean(indtransferible);
	}

	public void setIndtransferible(Boolean indtransferible) {
		this.indtransferible = indtransferible;
	}

	public Boolean getIndreservable() {
		return BooleanUtils.toBoolean(indreservable);
	}

	public void setIndreservable(Boolean indreservable) {
		this.indreservable = indreservable;
	}

	public Boolean getIndcancelable() {
		return BooleanUtils.toBoolean(indcancelable);
	}

	public void setIndcancelable(Boolean indcancelable) {
		this.indcancelable = indcancelable;
	}

	public Integer getActivo() {
		return activo;
	}

	public void setActivo(Integer activo) {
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
	 * Builds a new list, in the original order, of the children whose activo is not EXCLUIDO (0).
	 * For children with activo 1, 2 and 0 it returns the first two. The result is a copy, so
	 * adding to or removing from it changes nothing that gets stored. The field must be non-null
	 * here, and the same holds for the other list getters that do not test for null.
	 */
	public List<PricingOcupaAntecipa> getPricingOcupaAntecipaList() {
		List<PricingOcupaAntecipa> poaList = new ArrayList<PricingOcupaAntecipa>();
		for (PricingOcupaAntecipa poa : pricingOcupaAntecipaList) {
			if (poa.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				poaList.add(poa);
			}
		}
		return poaList;
	}

	/**
	 * Stores the given list reference unfiltered, so EXCLUIDO rows passed in stay in the field and
	 * are cascaded with the Pricing.
	 */
	public void setPricingOcupaAntecipaList(List<PricingOcupaAntecipa> pricingOcupaAntecipaList) {
		this.pricingOcupaAntecipaList = pricingOcupaAntecipaList;
	}

	public List<PricingAsiento> getPricingAsientoList() {
		List<PricingAsiento> paList = new ArrayList<PricingAsiento>();
		for (PricingAsiento pa : pricingAsientoList) {
			if (pa.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				paList.add(pa);
			}
		}
		return paList;
	}

	public void setPricingAsientoList(List<PricingAsiento> pricingAsientoList) {
		this.pricingAsientoList = pricingAsientoList;
	}

	public List<PricingMercado> getPricingMercadoList() {
		List<PricingMercado> pmList = new ArrayList<PricingMercado>();
		for (PricingMercado pm : pricingMercadoList) {
			if (pm.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				pmList.add(pm);
			}
		}
		return pmList;
	}

	public void setPricingMercadoList(List<PricingMercado> pricingMercadoList) {
		this.pricingMercadoList = pricingMercadoList;
	}

	public List<PricingMarca> getPricingMarcaList() {
		List<PricingMarca> pmList = new ArrayList<PricingMarca>();
		for (PricingMarca pm : pricingMarcaList) {
			if (pm.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				pmList.add(pm);
			}
		}
		return pmList;
	}

	public void setPricingMarcaList(List<PricingMarca> pricingMarcaList) {
		this.pricingMarcaList = pricingMarcaList;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public List<PricingRuta> getPricingRutaList() {
		List<PricingRuta> prList = new ArrayList<PricingRuta>();
		for (PricingRuta pr : pricingRutaList) {
			if (pr.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				prList.add(pr);
			}
		}
		return prList;
	}

	public void setPricingRutaList(List<PricingRuta> pricingRutaList) {
		this.pricingRutaList = pricingRutaList;
	}

	public List<PricingDia> getPricingDiaList() {
		List<PricingDia> pdList = new ArrayList<PricingDia>();
		for (PricingDia pd : pricingDiaList) {
			if (pd.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				pdList.add(pd);
			}
		}
		return pdList;
	}

	public void setPricingDiaList(List<PricingDia> pricingDiaList) {
		this.pricingDiaList = pricingDiaList;
	}

	public List<PricingImporte> getPricingImporteList() {
		List<PricingImporte> piList = new ArrayList<PricingImporte>();
		for (PricingImporte pi : pricingImporteList) {
			if (pi.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				piList.add(pi);
			}
		}
		return piList;
	}

	public void setPricingImporteList(List<PricingImporte> pricingImporteList) {
		this.pricingImporteList = pricingImporteList;
	}

	public List<PricingTipoPtoVta> getPricingTipoptovtaList() {
		List<PricingTipoPtoVta> ptList = new ArrayList<PricingTipoPtoVta>();
		for (PricingTipoPtoVta pt : pricingTipoptovtaList) {
			if (pt.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				ptList.add(pt);
			}
		}
		return ptList;
	}

	public void setPricingTipoptovtaList(List<PricingTipoPtoVta> pricingTipoptovtaList) {
		this.pricingTipoptovtaList = pricingTipoptovtaList;
	}

	public List<PricingCategoria> getPricingCategoriaList() {
		List<PricingCategoria> pcList = new ArrayList<PricingCategoria>();
		for (PricingCategoria pc : pricingCategoriaList) {
			if (pc.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				pcList.add(pc);
			}
		}
		return pcList;
	}

	public void setPricingCategoriaList(List<PricingCategoria> pricingCategoriaList) {
		this.pricingCategoriaList = pricingCategoriaList;
	}

	public List<PricingVigencia> getPricingVigenciaList() {
		List<PricingVigencia> pvList = new ArrayList<PricingVigencia>();
		// Unlike most list getters, a null field yields an empty list here.
		if (pricingVigenciaList != null) {
			for (PricingVigencia pv : pricingVigenciaList) {
				if (pv.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
					pvList.add(pv);
				}
			}
		}
		return pvList;
	}

	public void setPricingVigenciaList(List<PricingVigencia> pricingVigenciaList) {
		this.pricingVigenciaList = pricingVigenciaList;
	}

	public List<PricingClase> getPricingClaseList() {
		List<PricingClase> pcList = new ArrayList<PricingClase>();
		for (PricingClase pc : pricingClaseList) {
			if (pc.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				pcList.add(pc);
			}
		}
		return pcList;
	}

	public void setPricingClaseList(List<PricingClase> pricingClaseList) {
		this.pricingClaseList = pricingClaseList;
	}

	public List<PricingCorrida> getPricingCorridaList() {
		List<PricingCorrida> pcList = new ArrayList<PricingCorrida>();
		// A null field returns null rather than an empty list, so callers must tell "no
		// collection" apart from "no active rows".
		if (pricingCorridaList == null) {
			return null;
		}
		for (PricingCorrida pc : pricingCorridaList) {
			if (pc.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				pcList.add(pc);
			}
		}
		return pcList;
	}

	public void setPricingCorridaList(List<PricingCorrida> pricingCorridaList) {
		this.pricingCorridaList = pricingCorridaList;
	}

	public List<PricingPuntoVenta> getPricingPuntoventaList() {
		List<PricingPuntoVenta> ppList = new ArrayList<PricingPuntoVenta>();
		for (PricingPuntoVenta pp : pricingPuntoventaList) {
			if (pp.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				ppList.add(pp);
			}
		}
		return ppList;
	}

	public void setPricingPuntoventaList(List<PricingPuntoVenta> pricingPuntoventaList) {
		this.pricingPuntoventaList = pricingPuntoventaList;
	}

	public List<PricingTipoServicio> getPricingTipoServicioList() {
		List<PricingTipoServicio> ppList = new ArrayList<PricingTipoServicio>();
		for (PricingTipoServicio pp : pricingTipoServicioList) {
			if (pp.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				ppList.add(pp);
			}
		}
		return ppList;
	}

	public void setPricingTipoServicioList(List<PricingTipoServicio> pricingTipoServicioList) {
		this.pricingTipoServicioList = pricingTipoServicioList;
	}

	public List<PricingFormapago> getPricingFormapagoList() {
		List<PricingFormapago> pfpList = new ArrayList<PricingFormapago>();
		for (PricingFormapago pfp : pricingFormapagoList) {
			if (pfp.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				pfpList.add(pfp);
			}
		}
		return pfpList;
	}

	public void setPricingFormapagoList(List<PricingFormapago> pricingFormapagoList) {
		this.pricingFormapagoList = pricingFormapagoList;
	}

	public String getIndGeneraFeriadoViaje() {
		return indGeneraFeriadoViaje;
	}

	public void setIndGeneraFeriadoViaje(String indGeneraFeriadoViaje) {
		this.indGeneraFeriadoViaje = indGeneraFeriadoViaje;
	}

	public String getIndGeneraFeriadoVenta() {
		return indGeneraFeriadoVenta;
	}

	public void setIndGeneraFeriadoVenta(String indGeneraFeriadoVenta) {
		this.indGeneraFeriadoVenta = indGeneraFeriadoVenta;
	}

	public String getNombPricing() {
		return nombPricing;
	}

	public void setNombPricing(String nombPricing) {
		this.nombPricing = nombPricing;
	}

	public Boolean getExibeVenda() {
		return BooleanUtils.toBoolean(exibeVenda);
	}

	public void setExibeVenda(Boolean exibeVenda) {
		this.exibeVenda = exibeVenda;
	}

	@Override
	public int hashCode() {
		// The hash comes only from pricingId, and a null id gives 0. An instance hashed before its
		// id is generated lands under a different hash once the id is set, so a HashSet filled
		// before persist can no longer find it.
		int hash = 0;
		hash += (pricingId != null ? pricingId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not
		// set
		if (!(object instanceof Pricing)) {
			return false;
		}
		// Checked case by case: both ids null gives true, this null and other set gives false, and
		// ids 5 and 5 give true. A null argument fails the instanceof test and returns false.
		Pricing other = (Pricing) object;
		if ((this.pricingId == null && other.pricingId != null)
				|| (this.pricingId != null && !this.pricingId.equals(other.pricingId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Only the id goes into the text, behind a fixed prefix.
		return "entidad.test.Pricing[pricingId=" + pricingId + "]";
	}

	public Boolean getIndOcupacaoPorTrecho() {
		return BooleanUtils.toBoolean(indOcupacaoPorTrecho);
	}

	public void setIndOcupacaoPorTrecho(Boolean indOcupacaoPorTrecho) {
		this.indOcupacaoPorTrecho = indOcupacaoPorTrecho;
	}

	public Boolean getIndSomenteAssentoSugerido() {
		return BooleanUtils.toBoolean(indSomenteAssentoSugerido);
	}

	public void setIndSomenteAssentoSugerido(Boolean indSomenteAssentoSugerido) {
		this.indSomenteAssentoSugerido = indSomenteAssentoSugerido;
	}

	public Boolean getIndPricingDividirIdaEVolta() {
		return BooleanUtils.toBoolean(indPricingDividirIdaEVolta);
	}

	public void setIndPricingDividirIdaEVolta(Boolean indPricingDividirIdaEVolta) {
		this.indPricingDividirIdaEVolta = indPricingDividirIdaEVolta;
	}

	public Boolean getIndSafer() {
		// Returns the raw field, so unlike the neighbouring flags this getter can return null.
		return indSafer;
	}

	public void setIndSafer(Boolean indSafer) {
		this.indSafer = indSafer;
	}

	public List<PricingConexao> getPricingConexaoList() {
		// A null field is replaced by an empty ArrayList kept in the entity, so later calls and
		// the setter see that same list. The value returned is still a filtered copy.
		if (pricingConexaoList == null) {
			pricingConexaoList = new ArrayList<PricingConexao>();
		}
		List<PricingConexao> pConexaoList = new ArrayList<PricingConexao>();
		for (PricingConexao pCp : pricingConexaoList) {
			if (pCp.getActivo().intValue() != Pricing.EXCLUIDO.intValue()) {
				pConexaoList.add(pCp);
			}
		}
		return pConexaoList;
	}

	public void setPricingConexaoList(List<PricingConexao> pricingConexaoList) {
		this.pricingConexaoList = pricingConexaoList;
	}

	public Boolean getIndExibePopupPricingPol() {
		// Gives the same null-to-false result as BooleanUtils, written out directly.
		return indExibePopupPricingPol != null ? indExibePopupPricingPol : Boolean.FALSE;
	}

	public void setIndExibePopupPricingPol(Boolean indExibePopupPricingPol) {
		this.indExibePopupPricingPol = indExibePopupPricingPol;
	}

}
