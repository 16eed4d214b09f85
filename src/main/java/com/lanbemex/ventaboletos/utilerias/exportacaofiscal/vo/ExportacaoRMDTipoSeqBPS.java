/*
 * Summarizes a numbered range bounded by numeroInicial and numeroFinal, together with counts, a
 * total value, RMD references and a list of ExportacaoRMDTipoSeqDBP detail entries. The
 * constructor sets quantidadeTotal and quantidadeCancelados to zero. getValorTotal and
 * getResumoMovimentoDiario both compare these two counts and return null whenever they are equal,
 * which covers the case where every counted item is cancelled. Set both counts before reading
 * those getters. If either count is set to null, both getters throw NullPointerException when they
 * unbox it, and so does toString.
 */
package com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ExportacaoRMDTipoSeqBPS {
	private Integer codigoEstabelecimento;
	private String especie;
	private String numeroAIDF;
	private String serieAIDF;
	private String subSerieAIDF;
	private Long numeroInicial;
	private Long numeroFinal;
	private Integer quantidadeCancelados;
	private String dataEmissao;
	private BigDecimal valorTotal;
	private String numeroAIDFRMD;
	private String serieAIDFRMD;
	private String subSerieAIDFRMD;
	private Integer numeroRMD;
	private Integer quantidadeTotal;
	private String infoPadraoBilhetePassagem;
	/**
	 * Starts as an empty list rather than null, so a fresh instance can be iterated at once.
	 * setListaDBP stores whatever reference it receives, including null, and replaces this list.
	 */
	private List<ExportacaoRMDTipoSeqDBP> listaDBP = new ArrayList<>(0);
	
	/**
	 * Starting both counts at zero keeps the intValue comparisons from unboxing null on a new
	 * instance. Because zero equals zero, getValorTotal and getResumoMovimentoDiario return null
	 * until the counts differ.
	 */
	public ExportacaoRMDTipoSeqBPS() {
		quantidadeTotal = 0;
		quantidadeCancelados = 0;
	}
	
	public Integer getCodigoEstabelecimento() {
		return codigoEstabelecimento;
	}
	public void setCodigoEstabelecimento(Integer codigoEstabelecimento) {
		this.codigoEstabelecimento = codigoEstabelecimento;
	}
	public String getEspecie() {
		return especie;
	}
	public void setEspecie(String especie) {
		this.especie = especie;
	}
	public String getNumeroAIDF() {
		return numeroAIDF;
	}
	public void setNumeroAIDF(String numeroAIDF) {
		this.numeroAIDF = numeroAIDF;
	}
	public String getSerieAIDF() {
		return serieAIDF;
	}
	public void setSerieAIDF(String serieAIDF) {
		this.serieAIDF = serieAIDF;
	}
	public String getSubSerieAIDF() {
		return subSerieAIDF;
	}
	public void setSubSerieAIDF(String subSerieAIDF) {
		this.subSerieAIDF = subSerieAIDF;
	}
	public Long getNumeroInicial() {
		return numeroInicial;
	}
	public void setNumeroInicial(Long numeroInicial) {
		this.numeroInicial = numeroInicial;
	}
	public Long getNumeroFinal() {
		return numeroFinal;
	}
	public void setNumeroFinal(Long numeroFinal) {
		this.numeroFinal = numeroFinal;
	}
	public Integer getQuantidadeCancelados() {
		return quantidadeCancelados;
	}
	public void setQuantidadeCancelados(Integer quantidadeCancelados) {
		this.quantidadeCancelados = quantidadeCancelados;
	}
	public String getDataEmissao() {
		return dataEmissao;
	}
	public void setDataEmissao(String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}
	public BigDecimal getValorTotal() {
		// Compares int values rather than Integer references, because == on two Integer objects
		// can be false for equal numbers outside the small cached range. Example: with a total of
		// 5 and 5 cancelled the method returns null, while with a total of 5 and 2 cancelled it
		// returns the stored valorTotal.
		if (quantidadeTotal.intValue() == quantidadeCancelados.intValue())
			return null;
		return valorTotal;
	}
	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}
	/**
	 * No field backs this value; it is derived from the two counts. It returns either true or null
	 * and never false, so callers should test for null rather than for false.
	 */
	public Boolean getResumoMovimentoDiario() {
		if (quantidadeTotal.intValue() == quantidadeCancelados.intValue())
			return null;
		return true;
	}
	public String getNumeroAIDFRMD() {
		return numeroAIDFRMD;
	}
	public void setNumeroAIDFRMD(String numeroAIDFRMD) {
		this.numeroAIDFRMD = numeroAIDFRMD;
	}
	public String getSerieAIDFRMD() {
		return serieAIDFRMD;
	}
	public void setSerieAIDFRMD(String serieAIDFRMD) {
		this.serieAIDFRMD = serieAIDFRMD;
	}
	public String getSubSerieAIDFRMD() {
		return subSerieAIDFRMD;
	}
	public void setSubSerieAIDFRMD(String subSerieAIDFRMD) {
		this.subSerieAIDFRMD = subSerieAIDFRMD;
	}
	public Integer getNumeroRMD() {
		return numeroRMD;
	}
	public void setNumeroRMD(Integer numeroRMD) {
		this.numeroRMD = numeroRMD;
	}
	public Integer getQuantidadeTotal() {
		return quantidadeTotal;
	}
	public void setQuantidadeTotal(Integer quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
	}
	public String getInfoPadraoBilhetePassagem() {
		return infoPadraoBilhetePassagem;
	}
	public void setInfoPadraoBilhetePassagem(String infoPadraoBilhetePassagem) {
		this.infoPadraoBilhetePassagem = infoPadraoBilhetePassagem;
	}
	public List<ExportacaoRMDTipoSeqDBP> getListaDBP() {
		return listaDBP;
	}
	public void setListaDBP(List<ExportacaoRMDTipoSeqDBP> list) {
		this.listaDBP = list;
	}
	@Override
	public String toString() {
		// Prints the raw valorTotal field instead of calling getValorTotal, so the stored amount
		// appears even when the getter would return null. It calls getResumoMovimentoDiario, so it
		// throws if either count is null. listaDBP and infoPadraoBilhetePassagem are not printed.
		return "ExportacaoRMDTipoSeqBPS [codigoEstabelecimento=" + codigoEstabelecimento + ", especie=" + especie
				+ ", numeroAIDF=" + numeroAIDF + ", serieAIDF=" + serieAIDF + ", subSerieAIDF=" + subSerieAIDF
				+ ", numeroInicial=" + numeroInicial + ", numeroFinal=" + numeroFinal + ", quantidadeCancelados="
				+ quantidadeCancelados + ", dataEmissao=" + dataEmissao + ", valorTotal=" + valorTotal
				+ ", resumoMovimentoDiario=" + getResumoMovimentoDiario() + ", numeroAIDFRMD=" + numeroAIDFRMD
				+ ", serieAIDFRMD=" + serieAIDFRMD + ", subSerieAIDFRMD=" + subSerieAIDFRMD + ", numeroRMD=" + numeroRMD
				+ ", quantidadeTotal=" + quantidadeTotal + "]";
	}
}
