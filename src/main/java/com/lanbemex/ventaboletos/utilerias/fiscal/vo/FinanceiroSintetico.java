/*
 * A mutable row of summed sale figures for one uf value and agency code, without the sale date
 * that FinanceiroAnalitico carries, plus txConveniencia and devolOCD amounts that
 * FinanceiroAnalitico lacks. Amounts are only stored and read back; no method computes totals such
 * as receitaLiquida or saldo, and each field is null until set. Rows sort by uf, then agency code.
 */
package com.lanbemex.ventaboletos.utilerias.fiscal.vo;

import java.math.BigDecimal;

public class FinanceiroSintetico implements Comparable<FinanceiroSintetico> {

	/**
	 * uf and codigoAgencia are the whole sort key; compareTo calls methods on both without null
	 * checks, so each row that is sorted needs both set.
	 */
	private String uf;
	private String codigoAgencia;

	/**
	 * Every amount starts null; BigDecimal.add on a null operand throws NullPointerException, so
	 * code accumulating into these must set a starting value first.
	 */
	private BigDecimal receitaBPR;
	private BigDecimal gapVenda;
	private BigDecimal gapImpressa;
	private BigDecimal totalVendaPassagens;
	private BigDecimal receitaEb;
	private BigDecimal multaComp;
	private BigDecimal difTrocaOCD;
	private BigDecimal difTarifaMaior;
	private BigDecimal totalOutrasReceitas;
	private BigDecimal txEmb;
	/**
	 * Present only in this class; FinanceiroAnalitico has no field of this name, so a row built
	 * from analytic rows gets no value for it from them.
	 */
	private BigDecimal txConveniencia;
	private BigDecimal pedagio;
	private BigDecimal segFacult;
	private BigDecimal totalTerceiros;
	private BigDecimal receitaBruta;
	private BigDecimal devolBPR;
	private BigDecimal devolGAP;
	/**
	 * Like txConveniencia, this has no counterpart in FinanceiroAnalitico, which carries only
	 * devolBPR and devolGAP.
	 */
	private BigDecimal devolOCD;
	private BigDecimal receitaLiquida;
	private BigDecimal despesas;
	private BigDecimal pgOCD;
	private BigDecimal difTarifaMenor;
	private BigDecimal cartaoCredito;
	private BigDecimal cartaoDebito;
	private BigDecimal boletoBancario;
	private BigDecimal deposito;
	private BigDecimal totalDetalhamento;
	private BigDecimal saldo;	
	
	
	/**
	 * Unlike FinanceiroAnalitico, there is no null guard: a null uf or agency code on either row
	 * throws. String.compareTo is case-sensitive by character code, so "SP" sorts before "sp" and
	 * "Z" before "a". Example: uf "MG" against "SP" is negative, so MG comes first and the agency
	 * code is never read.
	 */
	@Override
	public int compareTo(FinanceiroSintetico o) {
		int retorno = getUf().compareTo(o.getUf());
		// The agency code only breaks a uf tie; with equals not overridden, distinct rows with the
		// same uf and code compare as 0, and a TreeSet or TreeMap keeps one of them.
		if (retorno == 0) {
			retorno = getCodigoAgencia().compareTo(o.getCodigoAgencia());
		}
		return retorno;
	}	
	
	
	public String getUf() {
		return uf;
	}
	public void setUf(String uf) {
		this.uf = uf;
	}
	public String getCodigoAgencia() {
		return codigoAgencia;
	}
	public void setCodigoAgencia(String codigoAgencia) {
		this.codigoAgencia = codigoAgencia;
	}
	public BigDecimal getReceitaBPR() {
		return receitaBPR;
	}
	public void setReceitaBPR(BigDecimal receitaBPR) {
		this.receitaBPR = receitaBPR;
	}
	public BigDecimal getGapVenda() {
		return gapVenda;
	}
	public void setGapVenda(BigDecimal gapVenda) {
		this.gapVenda = gapVenda;
	}
	public BigDecimal getGapImpressa() {
		return gapImpressa;
	}
	public void setGapImpressa(BigDecimal gapImpressa) {
		this.gapImpressa = gapImpressa;
	}
	public BigDecimal getTotalVendaPassagens() {
		return totalVendaPassagens;
	}
	public void setTotalVendaPassagens(BigDecimal totalVendaPassagens) {
		this.totalVendaPassagens = totalVendaPassagens;
	}
	public BigDecimal getMultaComp() {
		return multaComp;
	}
	public void setMultaComp(BigDecimal multaComp) {
		this.multaComp = multaComp;
	}
	public BigDecimal getDifTrocaOCD() {
		return difTrocaOCD;
	}
	public void setDifTrocaOCD(BigDecimal difTrocaOCD) {
		this.difTrocaOCD = difTrocaOCD;
	}
	public BigDecimal getDifTarifaMaior() {
		return difTarifaMaior;
	}
	public void setDifTarifaMaior(BigDecimal difTarifaMaior) {
		this.difTarifaMaior = difTarifaMaior;
	}
	public BigDecimal getTotalOutrasReceitas() {
		return totalOutrasReceitas;
	}
	public void setTotalOutrasReceitas(BigDecimal totalOutrasReceitas) {
		this.totalOutrasReceitas = totalOutrasReceitas;
	}
	public BigDecimal getTxEmb() {
		return txEmb;
	}
	public void setTxEmb(BigDecimal txEmb) {
		this.txEmb = txEmb;
	}
	public BigDecimal getPedagio() {
		return pedagio;
	}
	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}
	public BigDecimal getSegFacult() {
		return segFacult;
	}
	public void setSegFacult(BigDecimal segFacult) {
		this.segFacult = segFacult;
	}
	public BigDecimal getTotalTerceiros() {
		return totalTerceiros;
	}
	public void setTotalTerceiros(BigDecimal totalTerceiros) {
		this.totalTerceiros = totalTerceiros;
	}
	public BigDecimal getReceitaBruta() {
		return receitaBruta;
	}
	public void setReceitaBruta(BigDecimal receitaBruta) {
		this.receitaBruta = receitaBruta;
	}
	public BigDecimal getDevolBPR() {
		return devolBPR;
	}
	public void setDevolBPR(BigDecimal devolBPR) {
		this.devolBPR = devolBPR;
	}

	public BigDecimal getDevolGAP() {
		return devolGAP;
	}
	public void setDevolGAP(BigDecimal devolGAP) {
		this.devolGAP = devolGAP;
	}
	public BigDecimal getReceitaLiquida() {
		return receitaLiquida;
	}
	public void setReceitaLiquida(BigDecimal receitaLiquida) {
		this.receitaLiquida = receitaLiquida;
	}
	public BigDecimal getDespesas() {
		return despesas;
	}
	public void setDespesas(BigDecimal despesas) {
		this.despesas = despesas;
	}
	public BigDecimal getPgOCD() {
		return pgOCD;
	}
	public void setPgOCD(BigDecimal pgOCD) {
		this.pgOCD = pgOCD;
	}
	public BigDecimal getDifTarifaMenor() {
		return difTarifaMenor;
	}
	public void setDifTarifaMenor(BigDecimal difTarifaMenor) {
		this.difTarifaMenor = difTarifaMenor;
	}
	public BigDecimal getCartaoCredito() {
		return cartaoCredito;
	}
	public void setCartaoCredito(BigDecimal cartaoCredito) {
		this.cartaoCredito = cartaoCredito;
	}	
	public BigDecimal getCartaoDebito() {
		return cartaoDebito;
	}
	public void setCartaoDebito(BigDecimal cartaoDebito) {
		this.cartaoDebito = cartaoDebito;
	}
	public BigDecimal getBoletoBancario() {
		return boletoBancario;
	}
	public void setBoletoBancario(BigDecimal boletoBancario) {
		this.boletoBancario = boletoBancario;
	}	
	public BigDecimal getDeposito() {
		return deposito;
	}
	public void setDeposito(BigDecimal deposito) {
		this.deposito = deposito;
	}
	public BigDecimal getTotalDetalhamento() {
		return totalDetalhamento;
	}
	public void setTotalDetalhamento(BigDecimal totalDetalhamento) {
		this.totalDetalhamento = totalDetalhamento;
	}
	public BigDecimal getSaldo() {
		return saldo;
	}
	public void setSaldo(BigDecimal saldo) {
		this.saldo = saldo;
	}


	public BigDecimal getReceitaEb() {
		return receitaEb;
	}


	public void setReceitaEb(BigDecimal receitaEb) {
		this.receitaEb = receitaEb;
	}


	/**
	 * Accessors for the two fields that exist only in this class; they store and return the
	 * reference unchanged, null when never set.
	 */
	public BigDecimal getTxConveniencia() {
		return txConveniencia;
	}


	public void setTxConveniencia(BigDecimal txConveniencia) {
		this.txConveniencia = txConveniencia;
	}


	public BigDecimal getDevolOCD() {
		return devolOCD;
	}


	public void setDevolOCD(BigDecimal devolOCD) {
		this.devolOCD = devolOCD;
	}	
}
