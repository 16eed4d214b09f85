package com.lanbemex.ventaboletos.relatorios.utilitarios.pacote;

import com.lanbemex.ventaboletos.enums.SituacaoVendaPacote;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Everything printed on a package sale voucher: the sale, up to three payment methods, the pickup
 * address ("Apanhe" fields), the customer ("ClientePacote" fields), and the fare and extra-item
 * lists.
 */
public class PacoteVoucher {
	
	private String nombempresa;
	private Date datavenda;
	private Date datapacote;
	private String nomePacote;
	private String descPacote;
	private BigDecimal subTotal;
	private BigDecimal desconto;
	private BigDecimal total;
	private String nombusuario;
	private String numoperacion;
	/**
	 * Payment slots 1 to 3 pair by number with valorFormapago1 to 3. Unused slots may stay null.
	 */
	private String descFormapago1;
	private String descFormapago2;
	private String descFormapago3;
	private BigDecimal valorFormapago1;
	private BigDecimal valorFormapago2;
	private BigDecimal valorFormapago3;
	private SituacaoVendaPacote situacaoVendaPacote;

	private String descLocalEnderecoApanhe;
	private String cepEnderecoApanhe;
	private String enderecoEnderecoApanhe;
	private String cidadeEnderecoApanhe;
	private String numeroEnderecoApanhe;
	private String bairroEnderecoApanhe;
	private String complementoEnderecoApanhe;
	private String referenciaEnderecoApanhe;
	private String desctelefoneEnderecoApanhe;

	private String razaoSocialClientePacote;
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
	 * The setter stores the given list and the getter returns that same reference, so changes made
	 * by the caller show through here. The list may be null if it was never set.
	 */
	private List<PacoteTarifaVoucher> pacoteTarifasVouchers;
	
	/**
	 * The same rules as pacoteTarifasVouchers apply: the list is stored by reference and may be
	 * null.
	 */
	private List<PacoteItemAdicionalVoucher> itemAdicionalVouchers;
	
	/**
	 * @return the nombempresa
	 */
	public String getNombempresa() {
		return nombempresa;
	}

	/**
	 * @param nombempresa the nombempresa to set
	 */
	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	/**
	 * @return the datavenda
	 */
	public Date getDatavenda() {
		return datavenda;
	}

	/**
	 * @param datavenda the datavenda to set
	 */
	public void setDatavenda(Date datavenda) {
		this.datavenda = datavenda;
	}

	/**
	 * @return the datapacote
	 */
	public Date getDatapacote() {
		return datapacote;
	}

	/**
	 * @param datapacote the datapacote to set
	 */
	public void setDatapacote(Date datapacote) {
		this.datapacote = datapacote;
	}

	/**
	 * @return the nomePacote
	 */
	public String getNomePacote() {
		return nomePacote;
	}

	/**
	 * @param nomePacote the nomePacote to set
	 */
	public void setNomePacote(String nomePacote) {
		this.nomePacote = nomePacote;
	}

	/**
	 * @return the descPacote
	 */
	public String getDescPacote() {
		return descPacote;
	}

	/**
	 * @param descPacote the descPacote to set
	 */
	public void setDescPacote(String descPacote) {
		this.descPacote = descPacote;
	}

	/**
	 * @return the subTotal
	 */
	public BigDecimal getSubTotal() {
		return subTotal;
	}

	/**
	 * @param subTotal the subTotal to set
	 */
	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	/**
	 * @return the desconto
	 */
	public BigDecimal getDesconto() {
		return desconto;
	}

	/**
	 * @param desconto the desconto to set
	 */
	public void setDesconto(BigDecimal desconto) {
		this.desconto = desconto;
	}

	/**
	 * @return the total
	 */
	public BigDecimal getTotal() {
		return total;
	}

	/**
	 * @param total the total to set
	 */
	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	/**
	 * @return the pacoteTarifasVouchers
	 */
	public List<PacoteTarifaVoucher> getPacoteTarifasVouchers() {
		return pacoteTarifasVouchers;
	}

	/**
	 * @param pacoteTarifasVouchers the pacoteTarifasVouchers to set
	 */
	public void setPacoteTarifasVouchers(
			List<PacoteTarifaVoucher> pacoteTarifasVouchers) {
		this.pacoteTarifasVouchers = pacoteTarifasVouchers;
	}

	public String getNombusuario() {
		return nombusuario;
	}

	public void setNombusuario(String nombusuario) {
		this.nombusuario = nombusuario;
	}

	/**
	 * @return the itemAdicionalVouchers
	 */
	public List<PacoteItemAdicionalVoucher> getItemAdicionalVouchers() {
		return itemAdicionalVouchers;
	}

	/**
	 * @param itemAdicionalVouchers the itemAdicionalVouchers to set
	 */
	public void setItemAdicionalVouchers(
			List<PacoteItemAdicionalVoucher> itemAdicionalVouchers) {
		this.itemAdicionalVouchers = itemAdicionalVouchers;
	}

	/**
	 * @return the numoperacion
	 */
	public String getNumoperacion() {
		return numoperacion;
	}

	/**
	 * @param numoperacion the numoperacion to set
	 */
	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}

	/**
	 * @return the cepEnderecoApanhe
	 */
	public String getCepEnderecoApanhe() {
		return cepEnderecoApanhe;
	}

	/**
	 * @param cepEnderecoApanhe the cepEnderecoApanhe to set
	 */
	public void setCepEnderecoApanhe(String cepEnderecoApanhe) {
		this.cepEnderecoApanhe = cepEnderecoApanhe;
	}

	/**
	 * @return the descLocalEnderecoApanhe
	 */
	public String getDescLocalEnderecoApanhe() {
		return descLocalEnderecoApanhe;
	}

	/**
	 * @param descLocalEnderecoApanhe the descLocalEnderecoApanhe to set
	 */
	public void setDescLocalEnderecoApanhe(String descLocalEnderecoApanhe) {
		this.descLocalEnderecoApanhe = descLocalEnderecoApanhe;
	}

	/**
	 * @return the enderecoEnderecoApanhe
	 */
	public String getEnderecoEnderecoApanhe() {
		return enderecoEnderecoApanhe;
	}

	/**
	 * @param enderecoEnderecoApanhe the enderecoEnderecoApanhe to set
	 */
	public void setEnderecoEnderecoApanhe(String enderecoEnderecoApanhe) {
		this.enderecoEnderecoApanhe = enderecoEnderecoApanhe;
	}

	/**
	 * @return the cidadeEnderecoApanhe
	 */
	public String getCidadeEnderecoApanhe() {
		return cidadeEnderecoApanhe;
	}

	/**
	 * @param cidadeEnderecoApanhe the cidadeEnderecoApanhe to set
	 */
	public void setCidadeEnderecoApanhe(String cidadeEnderecoApanhe) {
		this.cidadeEnderecoApanhe = cidadeEnderecoApanhe;
	}

	/**
	 * @return the numeroEnderecoApanhe
	 */
	public String getNumeroEnderecoApanhe() {
		return numeroEnderecoApanhe;
	}

	/**
	 * @param numeroEnderecoApanhe the numeroEnderecoApanhe to set
	 */
	public void setNumeroEnderecoApanhe(String numeroEnderecoApanhe) {
		this.numeroEnderecoApanhe = numeroEnderecoApanhe;
	}

	/**
	 * @return the bairroEnderecoApanhe
	 */
	public String getBairroEnderecoApanhe() {
		return bairroEnderecoApanhe;
	}

	/**
	 * @param bairroEnderecoApanhe the bairroEnderecoApanhe to set
	 */
	public void setBairroEnderecoApanhe(String bairroEnderecoApanhe) {
		this.bairroEnderecoApanhe = bairroEnderecoApanhe;
	}

	/**
	 * @return the complementoEnderecoApanhe
	 */
	public String getComplementoEnderecoApanhe() {
		return complementoEnderecoApanhe;
	}

	/**
	 * @param complementoEnderecoApanhe the complementoEnderecoApanhe to set
	 */
	public void setComplementoEnderecoApanhe(String complementoEnderecoApanhe) {
		this.complementoEnderecoApanhe = complementoEnderecoApanhe;
	}

	/**
	 * @return the referenciaEnderecoApanhe
	 */
	public String getReferenciaEnderecoApanhe() {
		return referenciaEnderecoApanhe;
	}

	/**
	 * @param referenciaEnderecoApanhe the referenciaEnderecoApanhe to set
	 */
	public void setReferenciaEnderecoApanhe(String referenciaEnderecoApanhe) {
		this.referenciaEnderecoApanhe = referenciaEnderecoApanhe;
	}

	/**
	 * @return the razaoSocialClientePacote
	 */
	public String getRazaoSocialClientePacote() {
		return razaoSocialClientePacote;
	}

	/**
	 * @param razaoSocialClientePacote the razaoSocialClientePacote to set
	 */
	public void setRazaoSocialClientePacote(String razaoSocialClientePacote) {
		this.razaoSocialClientePacote = razaoSocialClientePacote;
	}

	/**
	 * @return the cpfCnpjClientePacote
	 */
	public String getCpfCnpjClientePacote() {
		return cpfCnpjClientePacote;
	}

	/**
	 * @param cpfCnpjClientePacote the cpfCnpjClientePacote to set
	 */
	public void setCpfCnpjClientePacote(String cpfCnpjClientePacote) {
		this.cpfCnpjClientePacote = cpfCnpjClientePacote;
	}

	/**
	 * @return the descTipoPessoaClientePacote
	 */
	public String getDescTipoPessoaClientePacote() {
		return descTipoPessoaClientePacote;
	}

	/**
	 * @param descTipoPessoaClientePacote the descTipoPessoaClientePacote to set
	 */
	public void setDescTipoPessoaClientePacote(String descTipoPessoaClientePacote) {
		this.descTipoPessoaClientePacote = descTipoPessoaClientePacote;
	}

	/**
	 * @return the descemailClientePacote
	 */
	public String getDescemailClientePacote() {
		return descemailClientePacote;
	}

	/**
	 * @param descemailClientePacote the descemailClientePacote to set
	 */
	public void setDescemailClientePacote(String descemailClientePacote) {
		this.descemailClientePacote = descemailClientePacote;
	}

	/**
	 * @return the desctelefoneClientePacote
	 */
	public String getDesctelefoneClientePacote() {
		return desctelefoneClientePacote;
	}

	/**
	 * @param desctelefoneClientePacote the desctelefoneClientePacote to set
	 */
	public void setDesctelefoneClientePacote(String desctelefoneClientePacote) {
		this.desctelefoneClientePacote = desctelefoneClientePacote;
	}

	/**
	 * @return the descfaxClientePacote
	 */
	public String getDescfaxClientePacote() {
		return descfaxClientePacote;
	}

	/**
	 * @param descfaxClientePacote the descfaxClientePacote to set
	 */
	public void setDescfaxClientePacote(String descfaxClientePacote) {
		this.descfaxClientePacote = descfaxClientePacote;
	}

	/**
	 * @return the cepClientePacote
	 */
	public String getCepClientePacote() {
		return cepClientePacote;
	}

	/**
	 * @param cepClientePacote the cepClientePacote to set
	 */
	public void setCepClientePacote(String cepClientePacote) {
		this.cepClientePacote = cepClientePacote;
	}

	/**
	 * @return the enderecoClientePacote
	 */
	public String getEnderecoClientePacote() {
		return enderecoClientePacote;
	}

	/**
	 * @param enderecoClientePacote the enderecoClientePacote to set
	 */
	public void setEnderecoClientePacote(String enderecoClientePacote) {
		this.enderecoClientePacote = enderecoClientePacote;
	}

	/**
	 * @return the numeroClientePacote
	 */
	public String getNumeroClientePacote() {
		return numeroClientePacote;
	}

	/**
	 * @param numeroClientePacote the numeroClientePacote to set
	 */
	public void setNumeroClientePacote(String numeroClientePacote) {
		this.numeroClientePacote = numeroClientePacote;
	}

	/**
	 * @return the complementoClientePacote
	 */
	public String getComplementoClientePacote() {
		return complementoClientePacote;
	}

	/**
	 * @param complementoClientePacote the complementoClientePacote to set
	 */
	public void setComplementoClientePacote(String complementoClientePacote) {
		this.complementoClientePacote = complementoClientePacote;
	}

	/**
	 * @return the paisClientePacote
	 */
	public String getPaisClientePacote() {
		return paisClientePacote;
	}

	/**
	 * @param paisClientePacote the paisClientePacote to set
	 */
	public void setPaisClientePacote(String paisClientePacote) {
		this.paisClientePacote = paisClientePacote;
	}

	/**
	 * @return the estadoClientePacote
	 */
	public String getEstadoClientePacote() {
		return estadoClientePacote;
	}

	/**
	 * @param estadoClientePacote the estadoClientePacote to set
	 */
	public void setEstadoClientePacote(String estadoClientePacote) {
		this.estadoClientePacote = estadoClientePacote;
	}

	/**
	 * @return the cidadeClientePacote
	 */
	public String getCidadeClientePacote() {
		return cidadeClientePacote;
	}

	/**
	 * @param cidadeClientePacote the cidadeClientePacote to set
	 */
	public void setCidadeClientePacote(String cidadeClientePacote) {
		this.cidadeClientePacote = cidadeClientePacote;
	}

	/**
	 * @return the bairroClientePacote
	 */
	public String getBairroClientePacote() {
		return bairroClientePacote;
	}

	/**
	 * @param bairroClientePacote the bairroClientePacote to set
	 */
	public void setBairroClientePacote(String bairroClientePacote) {
		this.bairroClientePacote = bairroClientePacote;
	}

	/**
	 * @return the descFormapago1
	 */
	public String getDescFormapago1() {
		return descFormapago1;
	}

	/**
	 * @param descFormapago1 the descFormapago1 to set
	 */
	public void setDescFormapago1(String descFormapago1) {
		this.descFormapago1 = descFormapago1;
	}

	/**
	 * @return the descFormapago2
	 */
	public String getDescFormapago2() {
		return descFormapago2;
	}

	/**
	 * @param descFormapago2 the descFormapago2 to set
	 */
	public void setDescFormapago2(String descFormapago2) {
		this.descFormapago2 = descFormapago2;
	}

	/**
	 * @return the descFormapago3
	 */
	public String getDescFormapago3() {
		return descFormapago3;
	}

	/**
	 * @param descFormapago3 the descFormapago3 to set
	 */
	public void setDescFormapago3(String descFormapago3) {
		this.descFormapago3 = descFormapago3;
	}

	/**
	 * @return the valorFormapago1
	 */
	public BigDecimal getValorFormapago1() {
		return valorFormapago1;
	}

	/**
	 * @param valorFormapago1 the valorFormapago1 to set
	 */
	public void setValorFormapago1(BigDecimal valorFormapago1) {
		this.valorFormapago1 = valorFormapago1;
	}

	/**
	 * @return the valorFormapago2
	 */
	public BigDecimal getValorFormapago2() {
		return valorFormapago2;
	}

	/**
	 * @param valorFormapago2 the valorFormapago2 to set
	 */
	public void setValorFormapago2(BigDecimal valorFormapago2) {
		this.valorFormapago2 = valorFormapago2;
	}

	/**
	 * @return the valorFormapago3
	 */
	public BigDecimal getValorFormapago3() {
		return valorFormapago3;
	}

	/**
	 * @param valorFormapago3 the valorFormapago3 to set
	 */
	public void setValorFormapago3(BigDecimal valorFormapago3) {
		this.valorFormapago3 = valorFormapago3;
	}

	/**
	 * @return the desctelefoneEnderecoApanhe
	 */
	public String getDesctelefoneEnderecoApanhe() {
		return desctelefoneEnderecoApanhe;
	}

	/**
	 * @param desctelefoneEnderecoApanhe the desctelefoneEnderecoApanhe to set
	 */
	public void setDesctelefoneEnderecoApanhe(String desctelefoneEnderecoApanhe) {
		this.desctelefoneEnderecoApanhe = desctelefoneEnderecoApanhe;
	}

	/**
	 * @return the situacaoVendaPacote
	 */
	public SituacaoVendaPacote getSituacaoVendaPacote() {
		return situacaoVendaPacote;
	}

	/**
	 * @param situacaoVendaPacote the situacaoVendaPacote to set
	 */
	public void setSituacaoVendaPacote(SituacaoVendaPacote situacaoVendaPacote) {
		this.situacaoVendaPacote = situacaoVendaPacote;
	}

}
