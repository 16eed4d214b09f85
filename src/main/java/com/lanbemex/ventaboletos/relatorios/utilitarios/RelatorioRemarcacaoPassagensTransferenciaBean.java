/*
 * Stores one report row that puts an original ticket sale next to its rebooked ticket, as a
 * mutable JavaBean with a getter and setter per field and no other logic. Most fields come in
 * pairs whose names end in Venda and Remarcado; the pairing exists only in the names, since no
 * code here copies, compares or checks one side against the other. Amounts such as multa,
 * diferenca and the totals are held exactly as set, not calculated, so they agree with the
 * component amounts only when the filling code makes them agree. Every field is null until its
 * setter is called.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One rebooked or transferred ticket: the original sale and the rebooked ticket side by side, with the fine and the difference.
 */
public class RelatorioRemarcacaoPassagensTransferenciaBean {

	/**
	 * Each Venda field has a Remarcado twin, but they are separate properties; nothing copies a
	 * sale value into its rebooked twin, so a row filled on one side only leaves the other side
	 * null.
	 */
	private String siglaTipoPassagemVenda;
	private String siglaTipoPassagemRemarcado;
	/**
	 * tipoVenda has no Remarcado twin, so it holds a single value for the whole row.
	 */
	private String tipoVenda;
	private String tipoDocumentoRemarcado;
	private String tipoDocumentoVenda;
	/**
	 * Kept as text, so any leading zeros or punctuation in these values reach the report unchanged
	 * and no numeric format is applied here.
	 */
	private String ccfRemarcado;
	private String ccfVenda;
	private String empresaRemarcado;
	private String empresaVenda;
	private String assentoVenda;
	private String assentoRemarcado;
	/**
	 * Travel, rebooking and sale dates are kept as the Date references passed in, without copying;
	 * mutating a passed Date afterwards changes what this row returns.
	 */
	private Date dataViagem;
	private Date dataViagemRemarcado;
	private String bilheteVenda;
	/**
	 * The fine is stored as given and is not added to or subtracted from any total here, so
	 * valorTotalRemarcado and diferenca include it only if the caller computed them that way.
	 */
	private BigDecimal multa;
	/**
	 * Each side has a code field and a description field for both origin and destination; all are
	 * set independently, so nothing here keeps a code and its description consistent.
	 */
	private String codOrigemVenda;
	private String codDestinoVenda;
	private String descOrigemVenda;
	private String descDestinoVenda;
	private String codOrigemRemarcado;
	private String codDestinoRemarcado;
	private String descOrigemRemarcado;
	private String descDestinoRemarcado;
	private Date dataRemarcacao;
	private Date dataVenda;
	/**
	 * Fare components per side; no sum of them is computed here, so valorTotalVenda and
	 * valorTotalRemarcado may or may not equal the sum of their parts.
	 */
	private BigDecimal pedagioVenda;
	private BigDecimal seguroVenda;
	private BigDecimal tarifaVenda;
	private BigDecimal taxaEmbarqueVenda;
	private BigDecimal pedagioRemarcado;
	private BigDecimal seguroRemarcado;
	/**
	 * servicoVenda and servicoRemarcado are BigDecimal while linhaVenda and linhaRemarcado are
	 * String, so code that reads service and line values must handle the two types separately.
	 */
	private BigDecimal servicoVenda;
	private BigDecimal tarifaRemarcado;
	private BigDecimal taxaEmbarqueRemarcado;
	/**
	 * Party names for each side as plain strings, with no trimming or case change applied.
	 */
	private String clienteVenda;
	private String clienteRemarcado;
	private String agenciaVenda;
	private String agenciaRemarcado;
	private String bilheteRemarcado;
	/**
	 * Only the sale side records a payment form; there is no formaPagamentoRemarcado field.
	 */
	private String formaPagamentoVenda;
	private String bilheteiroVenda;
	private String bilheteiroRemarcado;
	private String documentoRemarcado;
	private String documentoVenda;
	private String linhaRemarcado;
	private String linhaVenda;
	private BigDecimal servicoRemarcado;
	private String tipoPassagemVenda;
	private String tipoPassagemRemarcado;
	/**
	 * diferenca is stored, not derived: with valorTotalVenda 100.00 and valorTotalRemarcado 120.00
	 * it holds 20.00 only if the caller set that value, and its sign convention is whatever that
	 * caller uses.
	 */
	private BigDecimal diferenca;
	private BigDecimal valorTotalVenda;
	private BigDecimal valorTotalRemarcado;
	/**
	 * Discount percentages have no range check, so values below 0 or above 100 are accepted, and
	 * no scale is imposed.
	 */
	private BigDecimal percentualDescontoVenda;
	private BigDecimal percentualDescontoRemarcado;
	/**
	 * valorPassagem and valorTotal are distinct fields on each side; nothing here relates one to
	 * the other.
	 */
	private BigDecimal valorPassagemVenda;
	private BigDecimal valorPassagemRemarcado;
	private BigDecimal tppVenda;
	private BigDecimal tppRemarcado;

	/**
	 * Accessors follow the JavaBeans get/set pattern, so a name-based reader asking for the
	 * property siglaTipoPassagemVenda resolves to this getter and its setter.
	 */
	public String getSiglaTipoPassagemVenda() {
		return siglaTipoPassagemVenda;
	}

	public void setSiglaTipoPassagemVenda(String siglaTipoPassagemVenda) {
		this.siglaTipoPassagemVenda = siglaTipoPassagemVenda;
	}

	public String getSiglaTipoPassagemRemarcado() {
		return siglaTipoPassagemRemarcado;
	}

	public void setSiglaTipoPassagemRemarcado(String siglaTipoPassagemRemarcado) {
		this.siglaTipoPassagemRemarcado = siglaTipoPassagemRemarcado;
	}

	public String getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(String tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	public String getTipoDocumentoRemarcado() {
		return tipoDocumentoRemarcado;
	}

	public void setTipoDocumentoRemarcado(String tipoDocumentoRemarcado) {
		this.tipoDocumentoRemarcado = tipoDocumentoRemarcado;
	}

	public String getTipoDocumentoVenda() {
		return tipoDocumentoVenda;
	}

	public void setTipoDocumentoVenda(String tipoDocumentoVenda) {
		this.tipoDocumentoVenda = tipoDocumentoVenda;
	}

	public String getCcfRemarcado() {
		return ccfRemarcado;
	}

	public void setCcfRemarcado(String ccfRemarcado) {
		this.ccfRemarcado = ccfRemarcado;
	}

	public String getCcfVenda() {
		return ccfVenda;
	}

	public void setCcfVenda(String ccfVenda) {
		this.ccfVenda = ccfVenda;
	}

	public String getEmpresaRemarcado() {
		return empresaRemarcado;
	}

	public void setEmpresaRemarcado(String empresaRemarcado) {
		this.empresaRemarcado = empresaRemarcado;
	}

	public String getEmpresaVenda() {
		return empresaVenda;
	}

	public void setEmpresaVenda(String empresaVenda) {
		this.empresaVenda = empresaVenda;
	}

	public String getAssentoVenda() {
		return assentoVenda;
	}

	public void setAssentoVenda(String assentoVenda) {
		this.assentoVenda = assentoVenda;
	}

	public String getAssentoRemarcado() {
		return assentoRemarcado;
	}

	public void setAssentoRemarcado(String assentoRemarcado) {
		this.assentoRemarcado = assentoRemarcado;
	}

	public Date getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(Date dataViagem) {
		this.dataViagem = dataViagem;
	}

	public Date getDataViagemRemarcado() {
		return dataViagemRemarcado;
	}

	public void setDataViagemRemarcado(Date dataViagemRemarcado) {
		this.dataViagemRemarcado = dataViagemRemarcado;
	}

	public String getBilheteVenda() {
		return bilheteVenda;
	}

	public void setBilheteVenda(String bilheteVenda) {
		this.bilheteVenda = bilheteVenda;
	}

	public BigDecimal getMulta() {
		return multa;
	}

	public void setMulta(BigDecimal multa) {
		this.multa = multa;
	}

	public String getCodOrigemVenda() {
		return codOrigemVenda;
	}

	public void setCodOrigemVenda(String codOrigemVenda) {
		this.codOrigemVenda = codOrigemVenda;
	}

	public String getCodDestinoVenda() {
		return codDestinoVenda;
	}

	public void setCodDestinoVenda(String codDestinoVenda) {
		this.codDestinoVenda = codDestinoVenda;
	}

	public String getDescOrigemVenda() {
		return descOrigemVenda;
	}

	public void setDescOrigemVenda(String descOrigemVenda) {
		this.descOrigemVenda = descOrigemVenda;
	}

	public String getDescDestinoVenda() {
		return descDestinoVenda;
	}

	public void setDescDestinoVenda(String descDestinoVenda) {
		this.descDestinoVenda = descDestinoVenda;
	}

	public String getCodOrigemRemarcado() {
		return codOrigemRemarcado;
	}

	public void setCodOrigemRemarcado(String codOrigemRemarcado) {
		this.codOrigemRemarcado = codOrigemRemarcado;
	}

	public String getCodDestinoRemarcado() {
		return codDestinoRemarcado;
	}

	public void setCodDestinoRemarcado(String codDestinoRemarcado) {
		this.codDestinoRemarcado = codDestinoRemarcado;
	}

	public String getDescOrigemRemarcado() {
		return descOrigemRemarcado;
	}

	public void setDescOrigemRemarcado(String descOrigemRemarcado) {
		this.descOrigemRemarcado = descOrigemRemarcado;
	}

	public String getDescDestinoRemarcado() {
		return descDestinoRemarcado;
	}

	public void setDescDestinoRemarcado(String descDestinoRemarcado) {
		this.descDestinoRemarcado = descDestinoRemarcado;
	}

	public Date getDataRemarcacao() {
		return dataRemarcacao;
	}

	public void setDataRemarcacao(Date dataRemarcacao) {
		this.dataRemarcacao = dataRemarcacao;
	}

	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public BigDecimal getPedagioVenda() {
		return pedagioVenda;
	}

	public void setPedagioVenda(BigDecimal pedagioVenda) {
		this.pedagioVenda = pedagioVenda;
	}

	public BigDecimal getSeguroVenda() {
		return seguroVenda;
	}

	public void setSeguroVenda(BigDecimal seguroVenda) {
		this.seguroVenda = seguroVenda;
	}

	public BigDecimal getTarifaVenda() {
		return tarifaVenda;
	}

	public void setTarifaVenda(BigDecimal tarifaVenda) {
		this.tarifaVenda = tarifaVenda;
	}

	public BigDecimal getTaxaEmbarqueVenda() {
		return taxaEmbarqueVenda;
	}

	public void setTaxaEmbarqueVenda(BigDecimal taxaEmbarqueVenda) {
		this.taxaEmbarqueVenda = taxaEmbarqueVenda;
	}

	public BigDecimal getPedagioRemarcado() {
		return pedagioRemarcado;
	}

	public void setPedagioRemarcado(BigDecimal pedagioRemarcado) {
		this.pedagioRemarcado = pedagioRemarcado;
	}

	public BigDecimal getSeguroRemarcado() {
		return seguroRemarcado;
	}

	public void setSeguroRemarcado(BigDecimal seguroRemarcado) {
		this.seguroRemarcado = seguroRemarcado;
	}

	public BigDecimal getServicoVenda() {
		return servicoVenda;
	}

	public void setServicoVenda(BigDecimal servicoVenda) {
		this.servicoVenda = servicoVenda;
	}

	public BigDecimal getTarifaRemarcado() {
		return tarifaRemarcado;
	}

	public void setTarifaRemarcado(BigDecimal tarifaRemarcado) {
		this.tarifaRemarcado = tarifaRemarcado;
	}

	public BigDecimal getTaxaEmbarqueRemarcado() {
		return taxaEmbarqueRemarcado;
	}

	public void setTaxaEmbarqueRemarcado(BigDecimal taxaEmbarqueRemarcado) {
		this.taxaEmbarqueRemarcado = taxaEmbarqueRemarcado;
	}

	public String getClienteVenda() {
		return clienteVenda;
	}

	public void setClienteVenda(String clienteVenda) {
		this.clienteVenda = clienteVenda;
	}

	public String getClienteRemarcado() {
		return clienteRemarcado;
	}

	public void setClienteRemarcado(String clienteRemarcado) {
		this.clienteRemarcado = clienteRemarcado;
	}

	public String getAgenciaVenda() {
		return agenciaVenda;
	}

	public void setAgenciaVenda(String agenciaVenda) {
		this.agenciaVenda = agenciaVenda;
	}

	public String getAgenciaRemarcado() {
		return agenciaRemarcado;
	}

	public void setAgenciaRemarcado(String agenciaRemarcado) {
		this.agenciaRemarcado = agenciaRemarcado;
	}

	public String getBilheteRemarcado() {
		return bilheteRemarcado;
	}

	public void setBilheteRemarcado(String bilheteRemarcado) {
		this.bilheteRemarcado = bilheteRemarcado;
	}

	public String getFormaPagamentoVenda() {
		return formaPagamentoVenda;
	}

	public void setFormaPagamentoVenda(String formaPagamentoVenda) {
		this.formaPagamentoVenda = formaPagamentoVenda;
	}

	public String getBilheteiroVenda() {
		return bilheteiroVenda;
	}

	public void setBilheteiroVenda(String bilheteiroVenda) {
		this.bilheteiroVenda = bilheteiroVenda;
	}

	public String getBilheteiroRemarcado() {
		return bilheteiroRemarcado;
	}

	public void setBilheteiroRemarcado(String bilheteiroRemarcado) {
		this.bilheteiroRemarcado = bilheteiroRemarcado;
	}

	public String getDocumentoRemarcado() {
		return documentoRemarcado;
	}

	public void setDocumentoRemarcado(String documentoRemarcado) {
		this.documentoRemarcado = documentoRemarcado;
	}

	public String getDocumentoVenda() {
		return documentoVenda;
	}

	public void setDocumentoVenda(String documentoVenda) {
		this.documentoVenda = documentoVenda;
	}

	public String getLinhaRemarcado() {
		return linhaRemarcado;
	}

	public void setLinhaRemarcado(String linhaRemarcado) {
		this.linhaRemarcado = linhaRemarcado;
	}

	public String getLinhaVenda() {
		return linhaVenda;
	}

	public void setLinhaVenda(String linhaVenda) {
		this.linhaVenda = linhaVenda;
	}

	public BigDecimal getServicoRemarcado() {
		return servicoRemarcado;
	}

	public void setServicoRemarcado(BigDecimal servicoRemarcado) {
		this.servicoRemarcado = servicoRemarcado;
	}

	public String getTipoPassagemVenda() {
		return tipoPassagemVenda;
	}

	public void setTipoPassagemVenda(String tipoPassagemVenda) {
		this.tipoPassagemVenda = tipoPassagemVenda;
	}

	public String getTipoPassagemRemarcado() {
		return tipoPassagemRemarcado;
	}

	public void setTipoPassagemRemarcado(String tipoPassagemRemarcado) {
		this.tipoPassagemRemarcado = tipoPassagemRemarcado;
	}

	/**
	 * Returns the stored difference unchanged; changing valorTotalVenda or valorTotalRemarcado
	 * later does not update it.
	 */
	public BigDecimal getDiferenca() {
		return diferenca;
	}

	public void setDiferenca(BigDecimal diferenca) {
		this.diferenca = diferenca;
	}

	public BigDecimal getValorTotalVenda() {
		return valorTotalVenda;
	}

	public void setValorTotalVenda(BigDecimal valorTotalVenda) {
		this.valorTotalVenda = valorTotalVenda;
	}

	public BigDecimal getValorTotalRemarcado() {
		return valorTotalRemarcado;
	}

	public void setValorTotalRemarcado(BigDecimal valorTotalRemarcado) {
		this.valorTotalRemarcado = valorTotalRemarcado;
	}

	public BigDecimal getPercentualDescontoVenda() {
		return percentualDescontoVenda;
	}

	public void setPercentualDescontoVenda(BigDecimal percentualDescontoVenda) {
		this.percentualDescontoVenda = percentualDescontoVenda;
	}

	public BigDecimal getPercentualDescontoRemarcado() {
		return percentualDescontoRemarcado;
	}

	public void setPercentualDescontoRemarcado(BigDecimal percentualDescontoRemarcado) {
		this.percentualDescontoRemarcado = percentualDescontoRemarcado;
	}

	public BigDecimal getValorPassagemVenda() {
		return valorPassagemVenda;
	}

	public void setValorPassagemVenda(BigDecimal valorPassagemVenda) {
		this.valorPassagemVenda = valorPassagemVenda;
	}

	public BigDecimal getValorPassagemRemarcado() {
		return valorPassagemRemarcado;
	}

	public void setValorPassagemRemarcado(BigDecimal valorPassagemRemarcado) {
		this.valorPassagemRemarcado = valorPassagemRemarcado;
	}

	public BigDecimal getTppVenda() {
		return tppVenda;
	}

	public void setTppVenda(BigDecimal tppVenda) {
		this.tppVenda = tppVenda;
	}

	/**
	 * Returns null for a row where setTppRemarcado was never called, so code that sums the
	 * rebooked amounts must guard each field.
	 */
	public BigDecimal getTppRemarcado() {
		return tppRemarcado;
	}

	public void setTppRemarcado(BigDecimal tppRemarcado) {
		this.tppRemarcado = tppRemarcado;
	}
}
