/*
 * Summary row per package for a sales report. Equality and hashing use pacoteId alone, so rows for
 * one package match whatever their totals. Counters start at 0L and BigDecimal.ZERO so callers can
 * read and accumulate before any setter runs. Setters replace values rather than adding to them.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

public class RelatorioVendasPacotesResumidoBean {

	private Long pacoteId;
	private String nompacote;
	/**
	 * Start at zero rather than null; passing null to a setter brings back the null case.
	 */
	private Long qtdePacotes = 0L;
	private BigDecimal totalBoletos = BigDecimal.ZERO;
	private BigDecimal totalPacotes = BigDecimal.ZERO;

	public Long getPacoteId() {
		return pacoteId;
	}

	public void setPacoteId(Long pacoteId) {
		this.pacoteId = pacoteId;
	}

	public String getNompacote() {
		return nompacote;
	}

	public void setNompacote(String nompacote) {
		this.nompacote = nompacote;
	}

	public BigDecimal getTotalBoletos() {
		return totalBoletos;
	}

	public void setTotalBoletos(BigDecimal totalBoletos) {
		this.totalBoletos = totalBoletos;
	}

	public BigDecimal getTotalPacotes() {
		return totalPacotes;
	}

	public void setTotalPacotes(BigDecimal totalPacotes) {
		this.totalPacotes = totalPacotes;
	}

	/**
	 * nompacote, qtdePacotes and the totals are left out of the hash, so accumulating into a row
	 * already used as a key keeps it findable.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((pacoteId == null) ? 0 : pacoteId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RelatorioVendasPacotesResumidoBean other = (RelatorioVendasPacotesResumidoBean) obj;
		if (pacoteId == null) {
			if (other.pacoteId != null)
				return false;
		} else if (!pacoteId.equals(other.pacoteId))
			return false;
		return true;
	}

	public Long getQtdePacotes() {
		return qtdePacotes;
	}

	public void setQtdePacotes(Long qtdePacotes) {
		this.qtdePacotes = qtdePacotes;
	}

}
