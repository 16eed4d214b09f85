/*
 * Holds the campaign settings of a Convenio as an embeddable value. Its plain columns (coupon
 * text, counts, flags and a validity window) are stored in the table of the entity that embeds it.
 * Two cascaded one-to-many lists hold the company and sales-point links. Both lists are mapped by
 * the children's convenio field, so each child writes CONVENIO_ID itself, and a child added here
 * must also get setConvenio to be linked. Nearly every method is a plain accessor;
 * getConvenioCampanhaEmpresaListAtivo alone derives a value, by filtering the company links on
 * their activo flag.
 */
package com.lanbemex.ventaboletos.entidad;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;

@Embeddable
public class ConvenioCampanha {
	
	@Column(name = "TERMOECONDICAO")
	private String termoECondicao;
	
	@Column(name = "MENSAGEMGANHADOR")
	private String mensagemGanhador;
	
	@Column(name = "VLREMITIRCUPOM")
	private Integer vlrEmitirCupom;
	
	@Column(name = "ISCUPOMALEATORIO")
	private Boolean isCupomAleatorio;
	
	@Column(name = "QTDDIGITOSCUPOM")
	private Integer qtdDigitosCupom;
	
	@Column(name = "CODIGOCUPOM")
	private String codigoCupom;
	
	@Column(name = "QTDSILLAS")
	private Integer qtdSillas;
	
	@Column(name = "INDREDONDEO")
    private Boolean indRedondeo;

	
	@Column(name="TIEMPOCOMPRA")
	private Integer tiempoCompra;
	
	/**
	 * TIMESTAMP keeps both date and time of day, so the validity start and end are stored and
	 * compared at time precision, not only by day.
	 */
	@Column(name = "FECVIGENCIAINI")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date fecVigenciaInicial;
	@Column(name = "FECVIGENCIAFIN")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date fecVigenciaFinal;
	
	@Column(name = "MAXCUPONS")
	private Integer maxCupons;
	@Column(name = "INDSOMENTEUMCUPOM")
	private Boolean indSomenteUmCupom;
	
	@Column(name = "QTDDIASEXPIRACAO")
	private Integer qtdDiasExpiracao;
	
	@Column(name="QTDSILLASMAX")
	private Integer qtdSillasMax;
	
	/**
	 * CascadeType.ALL carries persist, merge, remove and refresh from the embedding entity to each
	 * ConvenioCampanhaEmpresa in this list. The child side owns the relation, so only its convenio
	 * field decides CONVENIO_ID.
	 */
	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioCampanhaEmpresa> convenioCampanhaEmpresaList;
	
	/**
	 * Same cascade and ownership as the company list: each ConvenioCampanhaPuntoVenta must point
	 * back through its own convenio field.
	 */
	@OneToMany(mappedBy = "convenio", cascade = CascadeType.ALL)
	private List<ConvenioCampanhaPuntoVenta> convenioCampanhaPuntoVentaList;	

	public String getTermoECondicao() {
		return termoECondicao;
	}

	public void setTermoECondicao(String termoECondicao) {
		this.termoECondicao = termoECondicao;
	}

	public String getMensagemGanhador() {
		return mensagemGanhador;
	}

	public void setMensagemGanhador(String mensagemGanhador) {
		this.mensagemGanhador = mensagemGanhador;
	}

	public Integer getVlrEmitirCupom() {
		return vlrEmitirCupom;
	}

	public void setVlrEmitirCupom(Integer vlrEmitirCupom) {
		this.vlrEmitirCupom = vlrEmitirCupom;
	}

	/**
	 * Maps a null column to false, so callers can unbox the result directly. The other Boolean
	 * getters here, such as getIndRedondeo and getIndSomenteUmCupom, return the stored value, null
	 * included.
	 */
	public Boolean getIsCupomAleatorio() {
		return isCupomAleatorio == null ? false : isCupomAleatorio;
	}

	public void setIsCupomAleatorio(Boolean isCupomAleatorio) {
		this.isCupomAleatorio = isCupomAleatorio;
	}

	public Integer getQtdDigitosCupom() {
		return qtdDigitosCupom;
	}

	public void setQtdDigitosCupom(Integer qtdDigitosCupom) {
		this.qtdDigitosCupom = qtdDigitosCupom;
	}	

	public String getCodigoCupom() {
		return codigoCupom;
	}

	public void setCodigoCupom(String codigoCupom) {
		this.codigoCupom = codigoCupom;
	}
	
	/**
	 * Returns the mapped collection itself, which may be null before it is set or loaded. Changes
	 * made to it are the ones cascaded on save.
	 */
	public List<ConvenioCampanhaEmpresa> getConvenioCampanhaEmpresaList() {
		return convenioCampanhaEmpresaList;
	}
	
	/**
	 * Builds a new list of the company links whose activo is true, in their original order. A null
	 * or empty mapped list gives an empty list, never null. Each entry's activo must be non-null,
	 * since the Boolean is unboxed in the test. Example: links with activo true, false, true yield
	 * a two-element list. Adding to or removing from the result leaves the mapped collection
	 * unchanged.
	 */
	public List<ConvenioCampanhaEmpresa> getConvenioCampanhaEmpresaListAtivo() {
		List<ConvenioCampanhaEmpresa> lsAux = new ArrayList<ConvenioCampanhaEmpresa>();
		if(convenioCampanhaEmpresaList != null && !convenioCampanhaEmpresaList.isEmpty()) {
			for (ConvenioCampanhaEmpresa convenioCampanhaEmpresa : convenioCampanhaEmpresaList) {
				if(convenioCampanhaEmpresa.getActivo()) {
					lsAux.add(convenioCampanhaEmpresa);
				}
			}
		}
		return lsAux;
	}

	public void setConvenioCampanhaEmpresaList(List<ConvenioCampanhaEmpresa> convenioCampanhaEmpresaList) {
		this.convenioCampanhaEmpresaList = convenioCampanhaEmpresaList;
	}

	public List<ConvenioCampanhaPuntoVenta> getConvenioCampanhaPuntoVentaList() {
		return convenioCampanhaPuntoVentaList;
	}

	public void setConvenioCampanhaPuntoVentaList(List<ConvenioCampanhaPuntoVenta> convenioCampanhaPuntoVentaList) {
		this.convenioCampanhaPuntoVentaList = convenioCampanhaPuntoVentaList;
	}

	public Integer getQtdSillas() {
		return qtdSillas;
	}

	public void setQtdSillas(Integer qtdSillas) {
		this.qtdSillas = qtdSillas;
	}

	public Boolean getIndRedondeo() {
		return indRedondeo;
	}

	public void setIndRedondeo(Boolean indRedondeo) {
		this.indRedondeo = indRedondeo;
	}
	
	public Integer getTiempoCompra() {
		return tiempoCompra;
	}

	public void setTiempoCompra(Integer tiempoCompra) {
		this.tiempoCompra = tiempoCompra;
	}

	public Date getFecVigenciaInicial() {
		return fecVigenciaInicial;
	}

	public void setFecVigenciaInicial(Date fecVigenciaInicial) {
		this.fecVigenciaInicial = fecVigenciaInicial;
	}

	public Date getFecVigenciaFinal() {
		return fecVigenciaFinal;
	}

	public void setFecVigenciaFinal(Date fecVigenciaFinal) {
		this.fecVigenciaFinal = fecVigenciaFinal;
	}

	public Integer getMaxCupons() {
		return maxCupons;
	}

	public void setMaxCupons(Integer maxCupons) {
		this.maxCupons = maxCupons;
	}

	public Boolean getIndSomenteUmCupom() {
		return indSomenteUmCupom;
	}

	public void setIndSomenteUmCupom(Boolean indSomenteUmCupom) {
		this.indSomenteUmCupom = indSomenteUmCupom;
	}
	
	public Integer getQtdDiasExpiracao() {
		return qtdDiasExpiracao;
	}

	public void setQtdDiasExpiracao(Integer qtdDiasExpiracao) {
		this.qtdDiasExpiracao = qtdDiasExpiracao;
	}

	public Integer getQtdSillasMax() {
		return qtdSillasMax;
	}

	public void setQtdSillasMax(Integer qtdSillasMax) {
		this.qtdSillasMax = qtdSillasMax;
	}
	
	
	
	
}
