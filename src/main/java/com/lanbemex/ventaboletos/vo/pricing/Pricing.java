/*
 * Turns a persisted pricing rule (the entity class of the same simple name) into a flat value
 * object for transport. The constructor copies scalar fields and maps the entity's yes/no flags to
 * 1 or 0. It then walks each child collection of the entity and wraps every element in the
 * matching value class of this package, such as PricingAsiento or PricingMercado. The result is a
 * tree of plain getters and setters with no link back to the entity. The valor and pricingoperacao
 * fields are never filled from the entity and stay null until a caller sets them.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import com.lanbemex.ventaboletos.entidad.PricingClase;
import com.lanbemex.ventaboletos.entidad.PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.PricingTipoServicio;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Pricing implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer pricingId;
	private String nomePricing;
	private String aplicaFeriadoDtViagem;
	private String aplicaFeriadoDtVenda;
	private Integer empresaId;
	private Integer qtdePoltronas;
	/**
	 * Set to 1 when the entity has a one-way discount percentage and to 0 when it has none. It is
	 * derived only once, in the constructor, so a later setPorcentagemIda call does not change it.
	 */
	private Integer tipoPricingPorcentagem;
	private BigDecimal porcentagemIda;
	private BigDecimal porcentagemIdaVolta;
	/**
	 * The three pode* fields and exibirVenda hold 1 for true and 0 for false, not Boolean.
	 */
	private Integer podeTransferir;
	private Integer podeCancelar;
	private Integer podeReservar;
	private Integer diasAtencipacao;
	private Integer exibirVenda;
	/**
	 * The entity constructor does not touch this field; it is only written through setValor.
	 */
	private BigDecimal valor;
	private String pricingoperacao;
	/**
	 * The constructor fills each list in the same order as the entity's matching collection, one
	 * value object per entity element.
	 */
	private List<PricingAsiento> poltronas;
	private List<PricingCanalVenta> canalvendas;
	private List<PricingCategoria> categorias;
	private List<PricingClasse> classes;
	private List<PricingCorrida> servicos;
	private List<PricingDia> dias;
	private List<PricingOcupaAntecipa> ocupacoes;
	private List<PricingPuntoVenta> puntoventas;
	private List<PricingRuta> linhas;
	private List<PricingTipoCorrida> tiposervicos;
	private List<PricingMercado> mercados;
	private List<PricingVigencia> vigencias;
	private List<PricingMarca> marcas;
	
	/**
	 * Leaves every field null, the lists included, so code that builds an object this way must set
	 * each list before it iterates a getter's result.
	 */
	public Pricing() {}
	
	/**
	 * The scalar copies run first, then one loop per child collection; each loop starts a new
	 * list, so an empty entity collection gives an empty list here, not null.
	 */
	public Pricing(com.lanbemex.ventaboletos.entidad.Pricing pricing) {
		this();
		this.pricingId = pricing.getPricingId();
		this.nomePricing = pricing.getNombPricing();
		this.aplicaFeriadoDtViagem = pricing.getIndGeneraFeriadoViaje();
		this.aplicaFeriadoDtVenda = pricing.getIndGeneraFeriadoVenta();
		// The company id is read through the entity's company reference, not stored on the pricing
		// row itself.
		this.empresaId = pricing.getEmpresa().getEmpresaId();
		// A null ticket count stays null; any other value is narrowed with intValue, so a count of
		// 12 is stored as the Integer 12.
		this.qtdePoltronas = pricing.getCantboleto() != null ? pricing.getCantboleto().intValue() : null;
		// Traced: a one-way discount of 10 gives tipoPricingPorcentagem 1 and porcentagemIda 10,
		// while no discount gives 0 and null. The round-trip value on the next line is copied
		// whatever this flag is.
		this.tipoPricingPorcentagem = pricing.getDescuentoporcentaje() != null ? 1 : 0;
		this.porcentagemIda = pricing.getDescuentoporcentaje();
		this.porcentagemIdaVolta = pricing.getDescuentoporcredondo();
		// Each boolean getter is unboxed and turned into 1 or 0, so true becomes 1 and false
		// becomes 0.
		this.podeTransferir = pricing.getIndtransferible() ? 1 : 0;
		this.podeCancelar = pricing.getIndcancelable() ? 1 : 0;
		this.podeReservar = pricing.getIndreservable() ? 1 : 0;
		this.diasAtencipacao = pricing.getCantdiasanticipacion();
		this.exibirVenda = pricing.getExibeVenda() ? 1 : 0;
		// The list is built with capacity 0 and grows as elements are added.
		this.poltronas = new ArrayList<>(0);
		for(com.lanbemex.ventaboletos.entidad.PricingAsiento pricingAsiento : pricing.getPricingAsientoList()) {
			PricingAsiento pricingasientoVO = new PricingAsiento(pricingAsiento);
			poltronas.add(pricingasientoVO);
		}
		this.canalvendas = new ArrayList<>(0);
		// Point-of-sale type links on the entity become sales-channel objects here; the channel id
		// and text come from the linked point-of-sale type.
		for(PricingTipoPtoVta pricingTipoPtoVta : pricing.getPricingTipoptovtaList()) {
			PricingCanalVenta pricingCanalVenta = new PricingCanalVenta(pricingTipoPtoVta);
			canalvendas.add(pricingCanalVenta);
		}
		this.categorias = new ArrayList<>(0);
		for(com.lanbemex.ventaboletos.entidad.PricingCategoria pricingCategoria : pricing.getPricingCategoriaList()) {
			PricingCategoria pricingCategoriaVO = new PricingCategoria(pricingCategoria);
			categorias.add(pricingCategoriaVO);
		}
		this.classes = new ArrayList<>(0);
		// The entity's class links become PricingClasse objects, each carrying the service class
		// id and description.
		for(PricingClase pricingClase : pricing.getPricingClaseList()) {
			PricingClasse pricingClasse = new PricingClasse(pricingClase);
			classes.add(pricingClasse);
		}
		this.servicos = new ArrayList<>(0);
		// Run links become PricingCorrida objects that keep only the run id from the linked
		// control record.
		for(com.lanbemex.ventaboletos.entidad.PricingCorrida pricingCorrida : pricing.getPricingCorridaList()) {
			PricingCorrida pricingCorridaVO = new PricingCorrida(pricingCorrida);
			servicos.add(pricingCorridaVO);
		}
		this.dias = new ArrayList<>(0);
		for(com.lanbemex.ventaboletos.entidad.PricingDia pricingDia : pricing.getPricingDiaList()) {
			PricingDia pricingDiaVO = new PricingDia(pricingDia);
			dias.add(pricingDiaVO);
		}
		this.ocupacoes = new ArrayList<>(0);
		// Occupancy and advance rules are wrapped one for one.
		for(com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa pricingOcupaAntecipa : pricing.getPricingOcupaAntecipaList()) {
			PricingOcupaAntecipa pricingOcupaAntecipaVO = new PricingOcupaAntecipa(pricingOcupaAntecipa);
			ocupacoes.add(pricingOcupaAntecipaVO);
		}
		this.puntoventas = new ArrayList<>(0);
		for(com.lanbemex.ventaboletos.entidad.PricingPuntoVenta pricingPuntoVenta : pricing.getPricingPuntoventaList()) {
			PricingPuntoVenta pricingPuntoVentaVO = new PricingPuntoVenta(pricingPuntoVenta);
			puntoventas.add(pricingPuntoVentaVO);
		}
		this.linhas = new ArrayList<>(0);
		for(com.lanbemex.ventaboletos.entidad.PricingRuta pricingRuta : pricing.getPricingRutaList()) {
			PricingRuta pricingRutaVO = new PricingRuta(pricingRuta);
			linhas.add(pricingRutaVO);
		}
		this.tiposervicos = new ArrayList<>(0);
		// Service type links on the entity are stored under tiposervicos as PricingTipoCorrida
		// objects.
		for(PricingTipoServicio pricingTipoServicio : pricing.getPricingTipoServicioList()) {
			PricingTipoCorrida pricingTipoCorrida = new PricingTipoCorrida(pricingTipoServicio);
			tiposervicos.add(pricingTipoCorrida);
		}
		this.mercados = new ArrayList<>(0);
		// Market rows are wrapped one for one; an origin or destination missing on a row is kept
		// as null fields, not skipped.
		for(com.lanbemex.ventaboletos.entidad.PricingMercado pricingMercado : pricing.getPricingMercadoList()) {
			PricingMercado pricingMercadoVO = new PricingMercado(pricingMercado);
			mercados.add(pricingMercadoVO);
		}
		this.vigencias = new ArrayList<>(0);
		for(com.lanbemex.ventaboletos.entidad.PricingVigencia pricingVigencia : pricing.getPricingVigenciaList()) {
			PricingVigencia pricingVigenciaVO = new PricingVigencia(pricingVigencia);
			vigencias.add(pricingVigenciaVO);
		}
		// Unlike the other lists this one uses the default capacity; the contents are built the
		// same way.
		this.marcas = new ArrayList<>();
		for(com.lanbemex.ventaboletos.entidad.PricingMarca pricingMarca : pricing.getPricingMarcaList()) {
			PricingMarca pricingMarcaVO = new PricingMarca(pricingMarca);
			marcas.add(pricingMarcaVO);
		}
	}

	public Integer getPricingId() {
		return pricingId;
	}

	public void setPricingId(Integer pricingId) {
		this.pricingId = pricingId;
	}

	public String getNomePricing() {
		return nomePricing;
	}

	public void setNomePricing(String nomePricing) {
		this.nomePricing = nomePricing;
	}

	public String getAplicaFeriadoDtViagem() {
		return aplicaFeriadoDtViagem;
	}

	public void setAplicaFeriadoDtViagem(String aplicaFeriadoDtViagem) {
		this.aplicaFeriadoDtViagem = aplicaFeriadoDtViagem;
	}

	public String getAplicaFeriadoDtVenda() {
		return aplicaFeriadoDtVenda;
	}

	public void setAplicaFeriadoDtVenda(String aplicaFeriadoDtVenda) {
		this.aplicaFeriadoDtVenda = aplicaFeriadoDtVenda;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getQtdePoltronas() {
		return qtdePoltronas;
	}

	public void setQtdePoltronas(Integer qtdePoltronas) {
		this.qtdePoltronas = qtdePoltronas;
	}

	public Integer getTipoPricingPorcentagem() {
		return tipoPricingPorcentagem;
	}

	public void setTipoPricingPorcentagem(Integer tipoPricingPorcentagem) {
		this.tipoPricingPorcentagem = tipoPricingPorcentagem;
	}

	public BigDecimal getPorcentagemIda() {
		return porcentagemIda;
	}

	public void setPorcentagemIda(BigDecimal porcentagemIda) {
		this.porcentagemIda = porcentagemIda;
	}

	public BigDecimal getPorcentagemIdaVolta() {
		return porcentagemIdaVolta;
	}

	public void setPorcentagemIdaVolta(BigDecimal porcentagemIdaVolta) {
		this.porcentagemIdaVolta = porcentagemIdaVolta;
	}

	public Integer getPodeTransferir() {
		return podeTransferir;
	}

	public void setPodeTransferir(Integer podeTransferir) {
		this.podeTransferir = podeTransferir;
	}

	public Integer getPodeCancelar() {
		return podeCancelar;
	}

	public void setPodeCancelar(Integer podeCancelar) {
		this.podeCancelar = podeCancelar;
	}

	public Integer getPodeReservar() {
		return podeReservar;
	}

	public void setPodeReservar(Integer podeReservar) {
		this.podeReservar = podeReservar;
	}

	public Integer getDiasAtencipacao() {
		return diasAtencipacao;
	}

	public void setDiasAtencipacao(Integer diasAtencipacao) {
		this.diasAtencipacao = diasAtencipacao;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public String getPricingoperacao() {
		return pricingoperacao;
	}

	public void setPricingoperacao(String pricingoperacao) {
		this.pricingoperacao = pricingoperacao;
	}

	/**
	 * Returns the stored list itself, so adding or removing elements through it changes this
	 * object's state.
	 */
	public List<PricingAsiento> getPoltronas() {
		return poltronas;
	}

	/**
	 * Stores the given reference as is; later changes the caller makes to that list show up here.
	 */
	public void setPoltronas(List<PricingAsiento> poltronas) {
		this.poltronas = poltronas;
	}

	public List<PricingCanalVenta> getCanalvendas() {
		return canalvendas;
	}

	public void setCanalvendas(List<PricingCanalVenta> canalvendas) {
		this.canalvendas = canalvendas;
	}

	public List<PricingCategoria> getCategorias() {
		return categorias;
	}

	public void setCategorias(List<PricingCategoria> categorias) {
		this.categorias = categorias;
	}

	public List<PricingClasse> getClasses() {
		return classes;
	}

	public void setClasses(List<PricingClasse> classes) {
		this.classes = classes;
	}

	public List<PricingCorrida> getServicos() {
		return servicos;
	}

	public void setServicos(List<PricingCorrida> servicos) {
		this.servicos = servicos;
	}

	public List<PricingDia> getDias() {
		return dias;
	}

	public void setDias(List<PricingDia> dias) {
		this.dias = dias;
	}

	public List<PricingOcupaAntecipa> getOcupacoes() {
		return ocupacoes;
	}

	public void setOcupacoes(List<PricingOcupaAntecipa> ocupacoes) {
		this.ocupacoes = ocupacoes;
	}

	public List<PricingPuntoVenta> getPuntoventas() {
		return puntoventas;
	}

	public void setPuntoventas(List<PricingPuntoVenta> puntoventas) {
		this.puntoventas = puntoventas;
	}

	public List<PricingRuta> getLinhas() {
		return linhas;
	}

	public void setLinhas(List<PricingRuta> linhas) {
		this.linhas = linhas;
	}

	public List<PricingTipoCorrida> getTiposervicos() {
		return tiposervicos;
	}

	public void setTiposervicos(List<PricingTipoCorrida> tiposervicos) {
		this.tiposervicos = tiposervicos;
	}

	public Integer getExibirVenda() {
		return exibirVenda;
	}

	public void setExibirVenda(Integer exibirVenda) {
		this.exibirVenda = exibirVenda;
	}

	public List<PricingMercado> getMercados() {
		return mercados;
	}

	public void setMercados(List<PricingMercado> mercados) {
		this.mercados = mercados;
	}

	public List<PricingVigencia> getVigencias() {
		return vigencias;
	}

	public void setVigencias(List<PricingVigencia> vigencias) {
		this.vigencias = vigencias;
	}

	public List<PricingMarca> getMarcas() {
		return marcas;
	}

	public void setMarcas(List<PricingMarca> marcas) {
		this.marcas = marcas;
	}
	
}
