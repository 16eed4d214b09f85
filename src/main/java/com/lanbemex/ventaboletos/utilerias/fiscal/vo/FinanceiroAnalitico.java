/*
 * A mutable row of sale figures tied to a sale date, a uf value and an agency code, with
 * BigDecimal amounts that are only stored and read back. No method computes or checks any amount,
 * so totals such as receitaBruta, receitaLiquida or saldo hold whatever the caller sets. Every
 * field is null until set. compareTo gives the row order: sale date first, then uf, then agency
 * code, with null uf or agency values skipped.
 */
package com.lanbemex.ventaboletos.utilerias.fiscal.vo;

import java.math.BigDecimal;
import java.util.Date;

public class FinanceiroAnalitico implements Comparable<FinanceiroAnalitico>{

	private String uf;
	private String codigoAgencia;
	/**
	 * Primary sort key: compareTo dereferences it without a null check, so both rows being
	 * compared must have it set or a NullPointerException is thrown. Date comparison uses the full
	 * millisecond time, so two sales on the same day at 10:00 and 11:00 do not tie.
	 */
	private Date fechorVenta;

	/**
	 * Amount fields start null and no default is set here; BigDecimal.add with a null operand
	 * throws NullPointerException, so code accumulating into these needs a starting value first.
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
	private BigDecimal pedagio;
	private BigDecimal segFacult;
	private BigDecimal totalTerceiros;
	private BigDecimal receitaBruta;
	private BigDecimal devolBPR;
	private BigDecimal devolGAP;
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
	 * equals is not overridden, so two distinct rows can compare as 0; a TreeSet or TreeMap built
	 * on this order keeps only one of the rows whose date, uf and agency code all match.
	 */
	@Override
	public int compareTo(FinanceiroAnalitico o) {
		int retorno = getFechorVenta().compareTo(o.getFechorVenta());
		// A tie on date moves to uf only when both sides have one; if either uf is null this step
		// is skipped and the rows stay tied. Example: same date, uf "SP" against null gives 0
		// here, so the agency code decides.
		if (retorno == 0 && getUf() != null && o.getUf() != null) {
			retorno = getUf().compareTo(o.getUf());
		}
		// Same rule for the agency code: a null on either side leaves the result at 0, so rows
		// with equal date and uf and a missing code sort as equal.
		if (retorno == 0 && getCodigoAgencia() != null && o.getCodigoAgencia() != null) {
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
	public Date getFechorVenta() {
		return fechorVenta;
	}
	/**
	 * Stores the caller's Date reference itself; changing that Date afterwards moves this row's
	 * sort position, which can corrupt a sorted collection already holding it.
	 */
	public void setFechorVenta(Date fechorVenta) {
		this.fechorVenta = fechorVenta;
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

	/**
	 * receitaEb is declared next to totalVendaPassagens, but like every amount here it is
	 * independent: setting it does not change any total.
	 */
	public BigDecimal getReceitaEb() {
		return receitaEb;
	}

	public void setReceitaEb(BigDecimal receitaEb) {
		this.receitaEb = receitaEb;
	}
	
}
