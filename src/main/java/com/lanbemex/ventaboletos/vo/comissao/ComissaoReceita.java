/*
 * Accumulates one day's commission figures for a sales point. It holds revenue buckets (BPR, GAP,
 * internet, luggage excess, insurance), cancellation and refund deductions, the daily commission
 * per category and a list of commission log entries. getTotal nets the revenue against
 * cancellations and refunds, getTotalComissao adds up the daily commission categories, and
 * getDescricaoPuntoVenta builds a display label from the sales-point name. Every amount starts at
 * BigDecimal.ZERO, and both totals read a later-set null as zero, so they work on a fresh or
 * partly filled object.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ComissaoReceita {

	private Date data;

	/**
	 * Amounts start at zero rather than null so callers can add to them directly. The setters
	 * still accept null, which is why the total methods guard each value.
	 */
	private BigDecimal receitaComissao = BigDecimal.ZERO;
	private BigDecimal receitaBPR = BigDecimal.ZERO;
	private BigDecimal receitaGAP = BigDecimal.ZERO;
	private BigDecimal gapImpressa = BigDecimal.ZERO;
	private BigDecimal internet = BigDecimal.ZERO;

	private BigDecimal cancelados = BigDecimal.ZERO;

	private BigDecimal canceladosGAP = BigDecimal.ZERO;
	private BigDecimal devolvidos = BigDecimal.ZERO;

	private BigDecimal devolvidosGAP = BigDecimal.ZERO;

	private BigDecimal devolucoesOrigem = BigDecimal.ZERO;

	private BigDecimal devolucoesOrigemGAP = BigDecimal.ZERO;

	private BigDecimal receitaExcessoBagagem = BigDecimal.ZERO;

	private BigDecimal receitaSeguro = BigDecimal.ZERO;

	private BigDecimal receitaSeguroOpcional = BigDecimal.ZERO;
	
	private BigDecimal receitaSeguroOutros = BigDecimal.ZERO;

	/**
	 * A count rather than an amount, starting at 0. It feeds neither total.
	 */
	private Integer contImpressa = 0;

	private BigDecimal comissaoBPRDiaria = BigDecimal.ZERO;
	private BigDecimal comissaoExcessoBagagemDiaria = BigDecimal.ZERO;
	private BigDecimal comissaoSegOpcionalDiaria = BigDecimal.ZERO;
	private BigDecimal comissaoEntregaPassagemDiaria = BigDecimal.ZERO;
	
	private BigDecimal comissaoOutrosDiaria = BigDecimal.ZERO;

	private BigDecimal comissaoSeguroObrigatorioDiaria = BigDecimal.ZERO;

	private String nombpuntoventa;

	private String numPuntoVenta;

	/**
	 * Starts as an empty, mutable list owned by this object. setLsComissaoLog replaces the
	 * reference, so setting null there makes getLsComissaoLog return null.
	 */
	private List<ComissaoLogVO> lsComissaoLog = new ArrayList<ComissaoLogVO>();

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public BigDecimal getReceitaComissao() {
		return receitaComissao;
	}

	public void setReceitaComissao(BigDecimal receitaComissao) {
		this.receitaComissao = receitaComissao;
	}

	public BigDecimal getReceitaBPR() {
		return receitaBPR;
	}

	public void setReceitaBPR(BigDecimal receitaBPR) {
		this.receitaBPR = receitaBPR;
	}

	public BigDecimal getReceitaGAP() {
		return receitaGAP;
	}

	public void setReceitaGAP(BigDecimal receitaGAP) {
		this.receitaGAP = receitaGAP;
	}

	public BigDecimal getGapImpressa() {
		return gapImpressa;
	}

	public void setGapImpressa(BigDecimal gapImpressa) {
		this.gapImpressa = gapImpressa;
	}

	public BigDecimal getInternet() {
		return internet;
	}

	public void setInternet(BigDecimal internet) {
		this.internet = internet;
	}

	public BigDecimal getCancelados() {
		return cancelados;
	}

	public void setCancelados(BigDecimal cancelados) {
		this.cancelados = cancelados;
	}

	public BigDecimal getCanceladosGAP() {
		return canceladosGAP;
	}

	public void setCanceladosGAP(BigDecimal canceladosGAP) {
		this.canceladosGAP = canceladosGAP;
	}

	public BigDecimal getDevolvidos() {
		return devolvidos;
	}

	public void setDevolvidos(BigDecimal devolvidos) {
		this.devolvidos = devolvidos;
	}

	/**
	 * A report-facing alias that returns the same value as getDevolvidos rather than a separately
	 * computed figure. getDevolvidosGAPRelatorio does the same for getDevolvidosGAP.
	 */
	public BigDecimal getDevolvidosRelatorio() {
		return getDevolvidos();
	}

	public BigDecimal getDevolvidosGAPRelatorio() {
		return getDevolvidosGAP();
	}

	public BigDecimal getDevolvidosGAP() {
		return devolvidosGAP;
	}

	public void setDevolvidosGAP(BigDecimal devolvidosGAP) {
		this.devolvidosGAP = devolvidosGAP;
	}

	public BigDecimal getDevolucoesOrigem() {
		return devolucoesOrigem;
	}

	public void setDevolucoesOrigem(BigDecimal devolucoesOrigem) {
		this.devolucoesOrigem = devolucoesOrigem;
	}

	public BigDecimal getDevolucoesOrigemGAP() {
		return devolucoesOrigemGAP;
	}

	public void setDevolucoesOrigemGAP(BigDecimal devolucoesOrigemGAP) {
		this.devolucoesOrigemGAP = devolucoesOrigemGAP;
	}

	public BigDecimal getReceitaExcessoBagagem() {
		return receitaExcessoBagagem;
	}

	public void setReceitaExcessoBagagem(BigDecimal receitaExcessoBagagem) {
		this.receitaExcessoBagagem = receitaExcessoBagagem;
	}

	public BigDecimal getReceitaSeguroOpcional() {
		return receitaSeguroOpcional;
	}

	public void setReceitaSeguroOpcional(BigDecimal receitaSeguroOpcional) {
		this.receitaSeguroOpcional = receitaSeguroOpcional;
	}

	public Integer getContImpressa() {
		return contImpressa;
	}

	public void setContImpressa(Integer contImpressa) {
		this.contImpressa = contImpressa;
	}

	public BigDecimal getComissaoBPRDiaria() {
		return comissaoBPRDiaria;
	}

	public void setComissaoBPRDiaria(BigDecimal comissaoBPRDiaria) {
		this.comissaoBPRDiaria = comissaoBPRDiaria;
	}

	public BigDecimal getComissaoExcessoBagagemDiaria() {
		return comissaoExcessoBagagemDiaria;
	}

	public void setComissaoExcessoBagagemDiaria(BigDecimal comissaoExcessoBagagemDiaria) {
		this.comissaoExcessoBagagemDiaria = comissaoExcessoBagagemDiaria;
	}

	public BigDecimal getComissaoSegOpcionalDiaria() {
		return comissaoSegOpcionalDiaria;
	}

	public void setComissaoSegOpcionalDiaria(BigDecimal comissaoSegOpcionalDiaria) {
		this.comissaoSegOpcionalDiaria = comissaoSegOpcionalDiaria;
	}

	public BigDecimal getComissaoEntregaPassagemDiaria() {
		return comissaoEntregaPassagemDiaria;
	}

	public void setComissaoEntregaPassagemDiaria(BigDecimal comissaoEntregaPassagemDiaria) {
		this.comissaoEntregaPassagemDiaria = comissaoEntregaPassagemDiaria;
	}

	public BigDecimal getReceitaSeguroOutros() {
		return receitaSeguroOutros;
	}

	public void setReceitaSeguroOutros(BigDecimal receitaSeguroOutros) {
		this.receitaSeguroOutros = receitaSeguroOutros;
	}

	public BigDecimal getComissaoOutrosDiaria() {
		return comissaoOutrosDiaria;
	}

	public void setComissaoOutrosDiaria(BigDecimal comissaoOutrosDiaria) {
		this.comissaoOutrosDiaria = comissaoOutrosDiaria;
	}

	/**
	 * Lists most fields but not all of them. It leaves out receitaSeguro, receitaSeguroOutros,
	 * comissaoOutrosDiaria, comissaoSeguroObrigatorioDiaria, the sales-point name and number, and
	 * the log list.
	 */
	@Override
	public String toString() {
		return "ComissaoReceita [data=" + data + ", receitaComissao=" + receitaComissao + ", receitaBPR=" + receitaBPR
				+ ", receitaGAP=" + receitaGAP + ", gapImpressa=" + gapImpressa + ", internet=" + internet
				+ ", cancelados=" + cancelados + ", canceladosGAP=" + canceladosGAP + ", devolvidos=" + devolvidos
				+ ", devolvidosGAP=" + devolvidosGAP + ", devolucoesOrigem=" + devolucoesOrigem
				+ ", devolucoesOrigemGAP=" + devolucoesOrigemGAP + ", receitaExcessoBagagem=" + receitaExcessoBagagem
				+ ", receitaSeguroOpcional=" + receitaSeguroOpcional + ", contImpressa=" + contImpressa
				+ ", comissaoBPRDiaria=" + comissaoBPRDiaria + ", comissaoExcessoBagagemDiaria="
				+ comissaoExcessoBagagemDiaria + ", comissaoSegOpcionalDiaria=" + comissaoSegOpcionalDiaria
				+ ", comissaoEntregaPassagemDiaria=" + comissaoEntregaPassagemDiaria + "]";
	}

	/**
	 * Computes BPR + GAP + internet − devolvidos − devolvidosGAP − cancelados − canceladosGAP,
	 * reading each null as zero. gapImpressa, receitaComissao, devolucoesOrigem,
	 * devolucoesOrigemGAP, luggage excess and the insurance fields are not part of it. BigDecimal
	 * is immutable, so each add or subtract returns a new value and the whole chain must be
	 * assigned back to total. Example: 100 + 50 + 20 − 10 − 5 − 3 − 2 = 150. The result goes
	 * negative when the deductions exceed the revenue.
	 */
	public BigDecimal getTotal() {
		BigDecimal total = BigDecimal.ZERO;

		total = total.add(getReceitaBPR() != null ? getReceitaBPR() : BigDecimal.ZERO)
				.add(getReceitaGAP() != null ? getReceitaGAP() : BigDecimal.ZERO)
				.add(getInternet() != null ? getInternet() : BigDecimal.ZERO)
				.subtract(getDevolvidos() != null ? getDevolvidos() : BigDecimal.ZERO)
				.subtract(getDevolvidosGAP() != null ? getDevolvidosGAP() : BigDecimal.ZERO)
				.subtract(getCancelados() != null ? getCancelados() : BigDecimal.ZERO)
				.subtract(getCanceladosGAP() != null ? getCanceladosGAP() : BigDecimal.ZERO);

		return total;
	}

	/**
	 * Adds all six daily commission fields, reading null as zero. Unlike getTotal, nothing is
	 * subtracted. Example: BPR 10, entrega 2, excess 1.5, outros 0, obrigatório 3 and opcional 0.5
	 * give 17.0. BigDecimal addition keeps the largest scale among the operands, so the sum
	 * carries the widest scale that was set.
	 */
	public BigDecimal getTotalComissao() {
		BigDecimal totalComissao = BigDecimal.ZERO;

		totalComissao = totalComissao.add(getComissaoBPRDiaria() != null ? getComissaoBPRDiaria() : BigDecimal.ZERO)
				.add(getComissaoEntregaPassagemDiaria() != null ? getComissaoEntregaPassagemDiaria()
						: BigDecimal.ZERO)
				.add(getComissaoExcessoBagagemDiaria() != null ? getComissaoExcessoBagagemDiaria() : BigDecimal.ZERO)
				.add(getComissaoOutrosDiaria() != null ? getComissaoOutrosDiaria() : BigDecimal.ZERO)
				.add(getComissaoSeguroObrigatorioDiaria() != null ? getComissaoSeguroObrigatorioDiaria()
						: BigDecimal.ZERO)
				.add(getComissaoSegOpcionalDiaria() != null ? getComissaoSegOpcionalDiaria() : BigDecimal.ZERO);
		return totalComissao;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getNumPuntoVenta() {
		return numPuntoVenta;
	}

	public void setNumPuntoVenta(String numPuntoVenta) {
		this.numPuntoVenta = numPuntoVenta;
	}

	/**
	 * The builder is still empty when its length is checked, so the separator is never added and
	 * the result is just the name. A null, empty or whitespace-only nombpuntoventa gives an empty
	 * string, and numPuntoVenta is not included.
	 */
	public String getDescricaoPuntoVenta() {

		StringBuilder str = new StringBuilder();

		if (StringUtils.isNotBlank(nombpuntoventa)) {
			if (str.length() > 0) {
				str.append(" - ");
			}

			str.append(nombpuntoventa);
		}

		return str.toString();
	}

	public BigDecimal getComissaoSeguroObrigatorioDiaria() {
		return comissaoSeguroObrigatorioDiaria;
	}

	public void setComissaoSeguroObrigatorioDiaria(BigDecimal comissaoSeguroObrigatorioDiaria) {
		this.comissaoSeguroObrigatorioDiaria = comissaoSeguroObrigatorioDiaria;
	}

	public BigDecimal getReceitaSeguro() {
		return receitaSeguro;
	}

	public void setReceitaSeguro(BigDecimal receitaSeguro) {
		this.receitaSeguro = receitaSeguro;
	}

	/**
	 * Returns the live list, so entries added through it stay in this object.
	 */
	public List<ComissaoLogVO> getLsComissaoLog() {
		return lsComissaoLog;
	}

	public void setLsComissaoLog(List<ComissaoLogVO> lsComissaoLog) {
		this.lsComissaoLog = lsComissaoLog;
	}

}
