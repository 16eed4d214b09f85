/*
 * Groups seven BigDecimal values and eleven typed lists of item rows into one mutable holder, with
 * a getter and setter for each of those eighteen fields. Nothing is computed here: setters assign,
 * and getters hand back the same value or list reference. No field is checked or copied, and none
 * has a default. Code that builds the object decides what goes into each field and keeps the
 * totals consistent with the lists.
 */
package com.lanbemex.ventaboletos.relatorios.contacorrente.utilitarios;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ItemRelatorioContaCorrente {

	//TOTAIS
	private BigDecimal totalAgenciaVendaCancelados;
	private BigDecimal totalOutrasAgenciasCancelados;
	private BigDecimal totalAgenciaVendaDevolvidos;
	private BigDecimal totalOutrasAgenciasDevolvidos;
	private BigDecimal depositosPagos;
	private BigDecimal saldoAnterior;
	private BigDecimal saidasFormaPago;
	
			/**
			 * Each list field holds the caller's own reference rather than a copy. Adding to or
			 * clearing that list after passing it in changes what this object's getter returns.
			 */
			private List<ItemRelatorioPrincipalContaCorrente> principalContaCorrentes;
			private List<ItemRelatorioFormaPagoContaCorrente> formaPagoContaCorrentes;
			private List<ItemRelatorioTipoPasContaCorrente> tipoPasContaCorrentes;
			/**
			 * Uses the same element type as tipoPasContaCorrentes, so either list can hold the
			 * same kind of row. Only the field a caller chooses keeps the two sets apart.
			 */
			private List<ItemRelatorioTipoPasContaCorrente> tipoReceitaContaCorrente;
			private List<ItemRelatorioBoletosCanceladosInvalidos> boletosCancelados;
			private List<ItemRelatorioBoletosDevolvidosTrocados> boletosDevolvidos;
			

    private List<ItemRelatorioTipoOperacion> tiposOperacions;
	

	private List<ItemRelatorioImpressaoPosterior> impressoesPosteriores;
	/**
	 * Shares its element type with boletosDevolvidos, so the two lists cannot be told apart by
	 * type. Which list a row lands in is decided entirely by whoever fills this object.
	 */
	private List<ItemRelatorioBoletosDevolvidosTrocados> boletosDevolvidosOutraAgencia;

	private List<ItemRelatorioConexaoDetalhado> itemRelatorioConexaoDetalhados;
	/**
	 * Holds ItemRelatorioBoletosCanceladosInvalidos rows, the same element type as
	 * boletosCancelados.
	 */
	private List<ItemRelatorioBoletosCanceladosInvalidos> boletosVendidosTaxaSVI;

	/**
	 * Leaves every field null. Callers are expected to populate the object through the setters.
	 */
	public ItemRelatorioContaCorrente() {
		
	}
	
	/**
	 * Assigns formaPagoContaCorrentes, tipoPasContaCorrentes, boletosCancelados and
	 * boletosDevolvidos by reference. All seven totals and the other seven lists start null,
	 * exactly as with the no-argument constructor, and must be set afterwards.
	 */
	public ItemRelatorioContaCorrente(String descripcionEmpresa, Date fechaCorrida, Integer motivoCancelId,
			Integer indCancelacion, Long usuarioId, String nombreUsuario, BigDecimal valorFormaPago1, Integer empresaId,
			BigDecimal importepedagio, BigDecimal importeoutros, BigDecimal importeseguro,
			BigDecimal importetaxaembarque, String indStatusCorrida, List<ItemRelatorioFormaPagoContaCorrente> formaPagoContaCorrentes,
			List<ItemRelatorioTipoPasContaCorrente> tipoPasContaCorrentes,
			List<ItemRelatorioBoletosCanceladosInvalidos> boletosCancelados,
			List<ItemRelatorioBoletosDevolvidosTrocados> boletosDevolvidos) {

		this.formaPagoContaCorrentes =formaPagoContaCorrentes;
		this.tipoPasContaCorrentes =tipoPasContaCorrentes;
		this.boletosCancelados =boletosCancelados;
		this.boletosDevolvidos =boletosDevolvidos;
	}

	/**
	 * Returns the stored list itself, possibly null, so a caller can both read and modify the list
	 * held here.
	 */
	public List<ItemRelatorioFormaPagoContaCorrente> getFormaPagoContaCorrentes() {
		return formaPagoContaCorrentes;
	}

	public void setFormaPagoContaCorrentes(
			List<ItemRelatorioFormaPagoContaCorrente> formaPagoContaCorrentes) {
		this.formaPagoContaCorrentes = formaPagoContaCorrentes;
	}

	public List<ItemRelatorioTipoPasContaCorrente> getTipoPasContaCorrentes() {
		return tipoPasContaCorrentes;
	}

	public void setTipoPasContaCorrentes(
			List<ItemRelatorioTipoPasContaCorrente> tipoPasContaCorrentes) {
		this.tipoPasContaCorrentes = tipoPasContaCorrentes;
	}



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

	public void setBoletosCancelados(
			List<ItemRelatorioBoletosCanceladosInvalidos> boletosCancelados) {
		this.boletosCancelados = boletosCancelados;
	}

	public List<ItemRelatorioBoletosDevolvidosTrocados> getBoletosDevolvidos() {
		return boletosDevolvidos;
	}

	public void setBoletosDevolvidos(
			List<ItemRelatorioBoletosDevolvidosTrocados> boletosDevolvidos) {
		this.boletosDevolvidos = boletosDevolvidos;
	}


	public List<ItemRelatorioPrincipalContaCorrente> getPrincipalContaCorrentes() {
		return principalContaCorrentes;
	}

	public void setPrincipalContaCorrentes(
			List<ItemRelatorioPrincipalContaCorrente> principalContaCorrentes) {
		this.principalContaCorrentes = principalContaCorrentes;
	}


	/**
	 * Like every BigDecimal getter in this class, returns null rather than zero until the matching
	 * setter has been called.
	 */
	public BigDecimal getDepositosPagos() {
		return depositosPagos;
	}

	/**
	 * Overwrites the previous value without checking null, sign or scale. A later call simply
	 * replaces the earlier one.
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

	public void setImpressoesPosteriores(
			List<ItemRelatorioImpressaoPosterior> impressoesPosteriores) {
		this.impressoesPosteriores = impressoesPosteriores;
	}

	public List<ItemRelatorioBoletosDevolvidosTrocados> getBoletosDevolvidosOutraAgencia() {
		return boletosDevolvidosOutraAgencia;
	}

	public void setBoletosDevolvidosOutraAgencia(
			List<ItemRelatorioBoletosDevolvidosTrocados> boletosDevolvidosOutraAgencia) {
		this.boletosDevolvidosOutraAgencia = boletosDevolvidosOutraAgencia;
	}

	/**
	 * The four cancelled and returned totals are separate fields with no link to
	 * boletosCancelados, boletosDevolvidos or boletosDevolvidosOutraAgencia. Changing a list
	 * leaves these values untouched.
	 */
	public BigDecimal getTotalAgenciaVendaCancelados() {
		return totalAgenciaVendaCancelados;
	}

	public void setTotalAgenciaVendaCancelados(
			BigDecimal totalAgenciaVendaCancelados) {
		this.totalAgenciaVendaCancelados = totalAgenciaVendaCancelados;
	}

	public BigDecimal getTotalOutrasAgenciasCancelados() {
		return totalOutrasAgenciasCancelados;
	}

	public void setTotalOutrasAgenciasCancelados(
			BigDecimal totalOutrasAgenciasCancelados) {
		this.totalOutrasAgenciasCancelados = totalOutrasAgenciasCancelados;
	}

	public BigDecimal getTotalAgenciaVendaDevolvidos() {
		return totalAgenciaVendaDevolvidos;
	}

	public void setTotalAgenciaVendaDevolvidos(
			BigDecimal totalAgenciaVendaDevolvidos) {
		this.totalAgenciaVendaDevolvidos = totalAgenciaVendaDevolvidos;
	}

	public BigDecimal getTotalOutrasAgenciasDevolvidos() {
		return totalOutrasAgenciasDevolvidos;
	}

	public void setTotalOutrasAgenciasDevolvidos(
			BigDecimal totalOutrasAgenciasDevolvidos) {
		this.totalOutrasAgenciasDevolvidos = totalOutrasAgenciasDevolvidos;
	}

	/**
	 * Returns the stored list reference unchanged, or null if the setter was never called.
	 */
	public List<ItemRelatorioConexaoDetalhado> getItemRelatorioConexaoDetalhados() {
		return itemRelatorioConexaoDetalhados;
	}

	public void setItemRelatorioConexaoDetalhados(
			List<ItemRelatorioConexaoDetalhado> itemRelatorioConexaoDetalhados) {
		this.itemRelatorioConexaoDetalhados = itemRelatorioConexaoDetalhados;
	}

	/**
	 * Returns the list exactly as last set. Its rows share their type with the boletosCancelados
	 * rows.
	 */
	public List<ItemRelatorioBoletosCanceladosInvalidos> getBoletosVendidosTaxaSVI() {
		return boletosVendidosTaxaSVI;
	}

	public void setBoletosVendidosTaxaSVI(
			List<ItemRelatorioBoletosCanceladosInvalidos> boletosVendidosTaxaSVI) {
		this.boletosVendidosTaxaSVI = boletosVendidosTaxaSVI;
	}
}
