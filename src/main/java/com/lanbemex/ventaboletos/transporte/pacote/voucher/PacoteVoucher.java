/*
 * Gathers many values into a single mutable bean: single values, three numbered payment pairs, two
 * groups of text fields, and two lists of PacoteTarifaVoucher and PacoteItemAdicionalVoucher
 * entries. It has no logic of its own; every getter returns the field as stored and every setter
 * replaces it without checks. Callers may fill it in any order, and per-entry details such as the
 * combined document text come from the list elements rather than from this class.
 */
package com.lanbemex.ventaboletos.transporte.pacote.voucher;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class PacoteVoucher {
	
	/**
	 * vendapacoteId is a Long wrapper, so it stays null until set, and a caller can tell an unset
	 * id from any real number.
	 */
	private Long vendapacoteId;
	
	private String nombempresa;
	/**
	 * datavenda and datapacote are Date objects kept by reference; the getters return the same
	 * instance that was set, so changing it later also changes what this voucher holds.
	 */
	private Date datavenda;
	private Date datapacote;
	private String nomePacote;
	private String descPacote;
	/**
	 * subTotal, desconto and total are three separate values: no method here derives total from
	 * the other two, so with subTotal 100 and desconto 10 the total reads whatever was set, or
	 * null, and is 90 only if a caller stores 90.
	 */
	private BigDecimal subTotal;		
	private BigDecimal desconto;
	private BigDecimal total;
	private String nombusuario;
	private String numoperacion;
	/**
	 * The payment data is kept in three numbered pairs, descFormapago1 with valorFormapago1 and so
	 * on; the pairing exists only through the matching digit, and nothing checks that both halves
	 * of a pair are set or that the three values add up to total.
	 */
	private String descFormapago1;
	private String descFormapago2;
	private String descFormapago3;
	private BigDecimal valorFormapago1;
	private BigDecimal valorFormapago2;
	private BigDecimal valorFormapago3;
	/**
	 * situacao is an Integer code with no values defined here; it reads as null until set.
	 */
	private Integer situacao;
	
	// endereço apanhe
	private String descLocalEnderecoApanhe;
	/**
	 * Every field in this group is a String, so whatever text is set, including leading zeros or
	 * spaces, is returned unchanged.
	 */
	private String cepEnderecoApanhe;
	private String enderecoEnderecoApanhe;
	private String cidadeEnderecoApanhe;
	private String numeroEnderecoApanhe;
	private String bairroEnderecoApanhe;
	private String complementoEnderecoApanhe;
	private String referenciaEnderecoApanhe;
	private String desctelefoneEnderecoApanhe;
	
	// cliente pacote
	private String razaoSocialClientePacote;
	/**
	 * cpfCnpjClientePacote is a String with no format validation here.
	 */
	private String cpfCnpjClientePacote;
	private String descTipoPessoaClientePacote;
	private String descemailClientePacote;
	private String desctelefoneClientePacote;
	private String descfaxClientePacote;
	private String cepClientePacote;
	private String enderecoClientePacote;
	private String numeroClientePacote;
	private String complementoClientePacote;
	private String paisClientePacote;
	private String estadoClientePacote;
	private String cidadeClientePacote;
	private String bairroClientePacote;
	
	/**
	 * Both lists start as null, not empty, so code that loops over them has to handle null first;
	 * the setter keeps the caller's list itself, so later adds or removes through either reference
	 * are seen by both.
	 */
	private List<PacoteTarifaVoucher> pacoteTarifasVouchers;
	private List<PacoteItemAdicionalVoucher> itemAdicionalVouchers;
	/**
	 * selecionado is a Boolean with three states, null, true and false; reading it into a boolean
	 * unboxes it and throws NullPointerException while it is still null.
	 */
	private Boolean selecionado;
	
	public String getNombempresa() {
		return nombempresa;
	}
	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}
	public Date getDatavenda() {
		return datavenda;
	}
	public void setDatavenda(Date datavenda) {
		this.datavenda = datavenda;
	}
	public Date getDatapacote() {
		return datapacote;
	}
	public void setDatapacote(Date datapacote) {
		this.datapacote = datapacote;
	}
	public String getNomePacote() {
		return nomePacote;
	}
	public void setNomePacote(String nomePacote) {
		this.nomePacote = nomePacote;
	}
	public String getDescPacote() {
		return descPacote;
	}
	public void setDescPacote(String descPacote) {
		this.descPacote = descPacote;
	}
	public BigDecimal getSubTotal() {
		return subTotal;
	}
	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}
	public BigDecimal getDesconto() {
		return desconto;
	}
	public void setDesconto(BigDecimal desconto) {
		this.desconto = desconto;
	}
	public BigDecimal getTotal() {
		return total;
	}
	public void setTotal(BigDecimal total) {
		this.total = total;
	}
	public String getNombusuario() {
		return nombusuario;
	}
	public void setNombusuario(String nombusuario) {
		this.nombusuario = nombusuario;
	}
	/**
	 * Returns the stored list itself, not a copy, so an element added through this reference
	 * becomes part of the voucher.
	 */
	public List<PacoteTarifaVoucher> getPacoteTarifasVouchers() {
		return pacoteTarifasVouchers;
	}
	/**
	 * Replaces the whole list reference; passing null makes getPacoteTarifasVouchers return null
	 * again.
	 */
	public void setPacoteTarifasVouchers(List<PacoteTarifaVoucher> pacoteTarifasVouchers) {
		this.pacoteTarifasVouchers = pacoteTarifasVouchers;
	}
	public List<PacoteItemAdicionalVoucher> getItemAdicionalVouchers() {
		return itemAdicionalVouchers;
	}
	/**
	 * As with setPacoteTarifasVouchers, the given list is stored as is and may be null.
	 */
	public void setItemAdicionalVouchers(List<PacoteItemAdicionalVoucher> itemAdicionalVouchers) {
		this.itemAdicionalVouchers = itemAdicionalVouchers;
	}
	public String getNumoperacion() {
		return numoperacion;
	}
	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}
	public String getDescLocalEnderecoApanhe() {
		return descLocalEnderecoApanhe;
	}
	public void setDescLocalEnderecoApanhe(String descLocalEnderecoApanhe) {
		this.descLocalEnderecoApanhe = descLocalEnderecoApanhe;
	}
	public String getCepEnderecoApanhe() {
		return cepEnderecoApanhe;
	}
	public void setCepEnderecoApanhe(String cepEnderecoApanhe) {
		this.cepEnderecoApanhe = cepEnderecoApanhe;
	}
	public String getEnderecoEnderecoApanhe() {
		return enderecoEnderecoApanhe;
	}
	public void setEnderecoEnderecoApanhe(String enderecoEnderecoApanhe) {
		this.enderecoEnderecoApanhe = enderecoEnderecoApanhe;
	}
	public String getCidadeEnderecoApanhe() {
		return cidadeEnderecoApanhe;
	}
	public void setCidadeEnderecoApanhe(String cidadeEnderecoApanhe) {
		this.cidadeEnderecoApanhe = cidadeEnderecoApanhe;
	}
	public String getNumeroEnderecoApanhe() {
		return numeroEnderecoApanhe;
	}
	public void setNumeroEnderecoApanhe(String numeroEnderecoApanhe) {
		this.numeroEnderecoApanhe = numeroEnderecoApanhe;
	}
	public String getBairroEnderecoApanhe() {
		return bairroEnderecoApanhe;
	}
	public void setBairroEnderecoApanhe(String bairroEnderecoApanhe) {
		this.bairroEnderecoApanhe = bairroEnderecoApanhe;
	}
	public String getComplementoEnderecoApanhe() {
		return complementoEnderecoApanhe;
	}
	public void setComplementoEnderecoApanhe(String complementoEnderecoApanhe) {
		this.complementoEnderecoApanhe = complementoEnderecoApanhe;
	}
	public String getReferenciaEnderecoApanhe() {
		return referenciaEnderecoApanhe;
	}
	public void setReferenciaEnderecoApanhe(String referenciaEnderecoApanhe) {
		this.referenciaEnderecoApanhe = referenciaEnderecoApanhe;
	}
	public String getRazaoSocialClientePacote() {
		return razaoSocialClientePacote;
	}
	public void setRazaoSocialClientePacote(String razaoSocialClientePacote) {
		this.razaoSocialClientePacote = razaoSocialClientePacote;
	}
	public String getCpfCnpjClientePacote() {
		return cpfCnpjClientePacote;
	}
	public void setCpfCnpjClientePacote(String cpfCnpjClientePacote) {
		this.cpfCnpjClientePacote = cpfCnpjClientePacote;
	}
	public String getDescTipoPessoaClientePacote() {
		return descTipoPessoaClientePacote;
	}
	public void setDescTipoPessoaClientePacote(String descTipoPessoaClientePacote) {
		this.descTipoPessoaClientePacote = descTipoPessoaClientePacote;
	}
	public String getDescemailClientePacote() {
		return descemailClientePacote;
	}
	public void setDescemailClientePacote(String descemailClientePacote) {
		this.descemailClientePacote = descemailClientePacote;
	}
	public String getDesctelefoneClientePacote() {
		return desctelefoneClientePacote;
	}
	public void setDesctelefoneClientePacote(String desctelefoneClientePacote) {
		this.desctelefoneClientePacote = desctelefoneClientePacote;
	}
	public String getDescfaxClientePacote() {
		return descfaxClientePacote;
	}
	public void setDescfaxClientePacote(String descfaxClientePacote) {
		this.descfaxClientePacote = descfaxClientePacote;
	}
	public String getCepClientePacote() {
		return cepClientePacote;
	}
	public void setCepClientePacote(String cepClientePacote) {
		this.cepClientePacote = cepClientePacote;
	}
	public String getEnderecoClientePacote() {
		return enderecoClientePacote;
	}
	public void setEnderecoClientePacote(String enderecoClientePacote) {
		this.enderecoClientePacote = enderecoClientePacote;
	}
	public String getNumeroClientePacote() {
		return numeroClientePacote;
	}
	public void setNumeroClientePacote(String numeroClientePacote) {
		this.numeroClientePacote = numeroClientePacote;
	}
	public String getComplementoClientePacote() {
		return complementoClientePacote;
	}
	public void setComplementoClientePacote(String complementoClientePacote) {
		this.complementoClientePacote = complementoClientePacote;
	}
	public String getPaisClientePacote() {
		return paisClientePacote;
	}
	public void setPaisClientePacote(String paisClientePacote) {
		this.paisClientePacote = paisClientePacote;
	}
	public String getEstadoClientePacote() {
		return estadoClientePacote;
	}
	public void setEstadoClientePacote(String estadoClientePacote) {
		this.estadoClientePacote = estadoClientePacote;
	}
	public String getCidadeClientePacote() {
		return cidadeClientePacote;
	}
	public void setCidadeClientePacote(String cidadeClientePacote) {
		this.cidadeClientePacote = cidadeClientePacote;
	}
	public String getBairroClientePacote() {
		return bairroClientePacote;
	}
	public void setBairroClientePacote(String bairroClientePacote) {
		this.bairroClientePacote = bairroClientePacote;
	}
	public String getDescFormapago1() {
		return descFormapago1;
	}
	public void setDescFormapago1(String descFormapago1) {
		this.descFormapago1 = descFormapago1;
	}
	public String getDescFormapago2() {
		return descFormapago2;
	}
	public void setDescFormapago2(String descFormapago2) {
		this.descFormapago2 = descFormapago2;
	}
	public String getDescFormapago3() {
		return descFormapago3;
	}
	public void setDescFormapago3(String descFormapago3) {
		this.descFormapago3 = descFormapago3;
	}
	/**
	 * Each valorFormapago value is a separate BigDecimal with the scale given by the caller;
	 * nothing rounds or sums them here.
	 */
	public BigDecimal getValorFormapago1() {
		return valorFormapago1;
	}
	public void setValorFormapago1(BigDecimal valorFormapago1) {
		this.valorFormapago1 = valorFormapago1;
	}
	public BigDecimal getValorFormapago2() {
		return valorFormapago2;
	}
	public void setValorFormapago2(BigDecimal valorFormapago2) {
		this.valorFormapago2 = valorFormapago2;
	}
	public BigDecimal getValorFormapago3() {
		return valorFormapago3;
	}
	public void setValorFormapago3(BigDecimal valorFormapago3) {
		this.valorFormapago3 = valorFormapago3;
	}
	public String getDesctelefoneEnderecoApanhe() {
		return desctelefoneEnderecoApanhe;
	}
	public void setDesctelefoneEnderecoApanhe(String desctelefoneEnderecoApanhe) {
		this.desctelefoneEnderecoApanhe = desctelefoneEnderecoApanhe;
	}
	public Long getVendapacoteId() {
		return vendapacoteId;
	}
	
	/**
	 * Replaces the id with no check; passing null clears it.
	 */
	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}
	public Integer getSituacao() {
		return situacao;
	}
	public void setSituacao(Integer situacao) {
		this.situacao = situacao;
	}
	/**
	 * Returns the raw Boolean, which may be null; Boolean.TRUE.equals on the result treats null as
	 * false without an exception.
	 */
	public Boolean getSelecionado() {
		return selecionado;
	}
	public void setSelecionado(Boolean selecionado) {
		this.selecionado = selecionado;
	}

}
