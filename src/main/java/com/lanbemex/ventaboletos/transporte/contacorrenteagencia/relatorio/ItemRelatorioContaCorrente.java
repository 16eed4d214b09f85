/*
 * Holds the data for one agency current-account report: lists of detail items plus a few amount
 * totals, all filled through setters and read back through getters. The lists are annotated for
 * XStream as implicit collections, so when the object is written to XML each list entry appears
 * directly under this object's element with the given item name, with no wrapping element for the
 * list. Nothing here computes or checks values, and any field that is never set stays null.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ItemRelatorioContaCorrente {

	
	/**
	 * Implicit collection: each entry is written as its own principalContaCorrentes element, and
	 * on reading those elements are gathered back into this list.
	 */
	@XStreamImplicit(itemFieldName = "principalContaCorrentes")
	private List<ItemRelatorioPrincipalContaCorrente> principalContaCorrentes;
	
	@XStreamImplicit(itemFieldName = "formaPagoContaCorrentes")
	private List<ItemRelatorioFormaPagoContaCorrente> formaPagoContaCorrentes;
	
	/**
	 * Same element type as tipoReceitaContaCorrente below; in the XML only the item names tell the
	 * two lists apart.
	 */
	@XStreamImplicit(itemFieldName = "tipoPasContaCorrentes")
	private List<ItemRelatorioTipoPasContaCorrente> tipoPasContaCorrentes;
	
	@XStreamImplicit(itemFieldName = "tipoReceitaContaCorrente")
	private List<ItemRelatorioTipoPasContaCorrente> tipoReceitaContaCorrente;

	/**
	 * These amounts have no XStream annotation, so they are written as ordinary child elements
	 * named after the field.
	 */
	private BigDecimal depositosPagos;
	private BigDecimal saldoAnterior;
	private BigDecimal saidasFormaPago;

	/**
	 * Each of these lists is written entry by entry under its item name; an empty list writes no
	 * element of that name.
	 */
	@XStreamImplicit(itemFieldName = "boletosCancelados")
	private List<ItemRelatorioBoletosCanceladosInvalidos> boletosCancelados;
	
	@XStreamImplicit(itemFieldName = "boletosDevolvidos")
	private List<ItemRelatorioBoletosDevolvidosTrocados> boletosDevolvidos;
	
	/**
	 * Uses the same item type as boletosDevolvidos; the two are kept in separate fields and under
	 * separate element names.
	 */
	@XStreamImplicit(itemFieldName = "boletosDevolvidosOutraAgencia")
	private List<ItemRelatorioBoletosDevolvidosTrocados> boletosDevolvidosOutraAgencia;
	
	@XStreamImplicit(itemFieldName = "tiposOperacions")
	private List<ItemRelatorioTipoOperacion> tiposOperacions;

	@XStreamImplicit(itemFieldName = "impressoesPosteriores")
	private List<ItemRelatorioImpressaoPosterior> impressoesPosteriores;
	
	/**
	 * Four plain totals, set independently of the boleto lists above; nothing in this class
	 * derives them from those lists.
	 */
	private BigDecimal totalAgenciaVendaCancelados;
	private BigDecimal totalOutrasAgenciasCancelados;
	private BigDecimal totalAgenciaVendaDevolvidos;
	private BigDecimal totalOutrasAgenciasDevolvidos;
	
	@XStreamImplicit(itemFieldName = "itemRelatorioConexaoDetalhados")
	private List<ItemRelatorioConexaoDetalhado> itemRelatorioConexaoDetalhados;

	/**
	 * No-argument constructor; every field starts null until its setter is called.
	 */
	public ItemRelatorioContaCorrente() {
		super();
	}

	/**
	 * Of its arguments, only the four lists are stored; principalContaCorrentes,
	 * tipoReceitaContaCorrente, the other lists and all amounts remain null until their setters
	 * are called.
	 */
	public ItemRelatorioContaCorrente(String descripcionEmpresa, Date fechaCorrida, Integer motivoCancelId,
			Integer indCancelacion, Long usuarioId, String nombreUsuario, BigDecimal valorFormaPago1, Integer empresaId,
			BigDecimal importepedagio, BigDecimal importeoutros, BigDecimal importeseguro,
			BigDecimal importetaxaembarque, String indStatusCorrida,
			List<ItemRelatorioFormaPagoContaCorrente> formaPagoContaCorrentes,
			List<ItemRelatorioTipoPasContaCorrente> tipoPasContaCorrentes,
			List<ItemRelatorioBoletosCanceladosInvalidos> boletosCancelados,
			List<ItemRelatorioBoletosDevolvidosTrocados> boletosDevolvidos) {
		super();
		// The lists are kept by reference, so later changes the caller makes to them show in this
		// object and in its XML output.
		this.formaPagoContaCorrentes = formaPagoContaCorrentes;
		this.tipoPasContaCorrentes = tipoPasContaCorrentes;
		this.boletosCancelados = boletosCancelados;
		this.boletosDevolvidos = boletosDevolvidos;
	}

	public List<ItemRelatorioFormaPagoContaCorrente> getFormaPagoContaCorrentes() {
		return formaPagoContaCorrentes;
	}

	public void setFormaPagoContaCorrentes(List<ItemRelatorioFormaPagoContaCorrente> formaPagoContaCorrentes) {
		this.formaPagoContaCorrentes = formaPagoContaCorrentes;
	}

	public List<ItemRelatorioTipoPasContaCorrente> getTipoPasContaCorrentes() {
		return tipoPasContaCorrentes;
	}

	public void setTipoPasContaCorrentes(List<ItemRelatorioTipoPasContaCorrente> tipoPasContaCorrentes) {
		this.tipoPasContaCorrentes = tipoPasContaCorrentes;
	}
	
	/**
	 * Entries share the ItemRelatorioTipoPasContaCorrente class with getTipoPasContaCorrentes, so
	 * callers cannot tell the two lists apart by type.
	 */
	public List<ItemRelatorioTipoPasContaCorrente> getTipoReceitaContaCorrente() {
		return tipoReceitaContaCorrente;
	}

	public void setTipoReceitaContaCorrente(
			List<ItemRelatorioTipoPasContaCorrente> tipoReceitaContaCorrente) {
		this.tipoReceitaContaCorrente = tipoReceitaContaCorrente;
	}

	public List<ItemRelatorioBoletosCanceladosInvalidos> getBoletosCancelados() {
		return boletosCancelados;
	}

	public void setBoletosCancelados(List<ItemRelatorioBoletosCanceladosInvalidos> boletosCancelados) {
		this.boletosCancelados = boletosCancelados;
	}

	public List<ItemRelatorioBoletosDevolvidosTrocados> getBoletosDevolvidos() {
		return boletosDevolvidos;
	}

	public void setBoletosDevolvidos(List<ItemRelatorioBoletosDevolvidosTrocados> boletosDevolvidos) {
		this.boletosDevolvidos = boletosDevolvidos;
	}

	public List<ItemRelatorioPrincipalContaCorrente> getPrincipalContaCorrentes() {
		return principalContaCorrentes;
	}

	/**
	 * Like every setter here, stores the given reference with no null check or copy; passing null
	 * clears the list.
	 */
	public void setPrincipalContaCorrentes(List<ItemRelatorioPrincipalContaCorrente> principalContaCorrentes) {
		this.principalContaCorrentes = principalContaCorrentes;
	}

	public BigDecimal getDepositosPagos() {
		return depositosPagos;
	}

	/**
	 * Amount fields accept null and any scale; the BigDecimal is kept as given, with no rounding.
	 */
	public void setDepositosPagos(BigDecimal depositosPagos) {
		this.depositosPagos = depositosPagos;
	}

	public BigDecimal getSaldoAnterior() {
		return saldoAnterior;
	}

	public void setSaldoAnterior(BigDecimal saldoAnterior) {
		this.saldoAnterior = saldoAnterior;
	}

	public BigDecimal getSaidasFormaPago() {
		return saidasFormaPago;
	}

	public void setSaidasFormaPago(BigDecimal saidasFormaPago) {
		this.saidasFormaPago = saidasFormaPago;
	}

	public List<ItemRelatorioTipoOperacion> getTiposOperacions() {
		return tiposOperacions;
	}

	public void setTiposOperacions(List<ItemRelatorioTipoOperacion> tiposOperacions) {
		this.tiposOperacions = tiposOperacions;
	}

	public List<ItemRelatorioImpressaoPosterior> getImpressoesPosteriores() {
		return impressoesPosteriores;
	}

	public void setImpressoesPosteriores(List<ItemRelatorioImpressaoPosterior> impressoesPosteriores) {
		this.impressoesPosteriores = impressoesPosteriores;
	}

	public List<ItemRelatorioBoletosDevolvidosTrocados> getBoletosDevolvidosOutraAgencia() {
		return boletosDevolvidosOutraAgencia;
	}

	/**
	 * Accepts the same item type as setBoletosDevolvidos; passing the same list to both would make
	 * its entries appear under both element names.
	 */
	public void setBoletosDevolvidosOutraAgencia(
			List<ItemRelatorioBoletosDevolvidosTrocados> boletosDevolvidosOutraAgencia) {
		this.boletosDevolvidosOutraAgencia = boletosDevolvidosOutraAgencia;
	}

	/**
	 * Returns whatever was last set, or null; no sum over boletosCancelados is taken here.
	 */
	public BigDecimal getTotalAgenciaVendaCancelados() {
		return totalAgenciaVendaCancelados;
	}

	public void setTotalAgenciaVendaCancelados(BigDecimal totalAgenciaVendaCancelados) {
		this.totalAgenciaVendaCancelados = totalAgenciaVendaCancelados;
	}

	public BigDecimal getTotalOutrasAgenciasCancelados() {
		return totalOutrasAgenciasCancelados;
	}

	public void setTotalOutrasAgenciasCancelados(BigDecimal totalOutrasAgenciasCancelados) {
		this.totalOutrasAgenciasCancelados = totalOutrasAgenciasCancelados;
	}

	public BigDecimal getTotalAgenciaVendaDevolvidos() {
		return totalAgenciaVendaDevolvidos;
	}

	public void setTotalAgenciaVendaDevolvidos(BigDecimal totalAgenciaVendaDevolvidos) {
		this.totalAgenciaVendaDevolvidos = totalAgenciaVendaDevolvidos;
	}

	public BigDecimal getTotalOutrasAgenciasDevolvidos() {
		return totalOutrasAgenciasDevolvidos;
	}

	public void setTotalOutrasAgenciasDevolvidos(BigDecimal totalOutrasAgenciasDevolvidos) {
		this.totalOutrasAgenciasDevolvidos = totalOutrasAgenciasDevolvidos;
	}

	public List<ItemRelatorioConexaoDetalhado> getItemRelatorioConexaoDetalhados() {
		return itemRelatorioConexaoDetalhados;
	}

	/**
	 * Like the other lists, this one is serialized as repeated itemRelatorioConexaoDetalhados
	 * elements.
	 */
	public void setItemRelatorioConexaoDetalhados(List<ItemRelatorioConexaoDetalhado> itemRelatorioConexaoDetalhados) {
		this.itemRelatorioConexaoDetalhados = itemRelatorioConexaoDetalhados;
	}
	
}
