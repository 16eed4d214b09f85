package com.lanbemex.ventaboletos.blocos.mercantil;

import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;

import java.util.Date;

/**
 * Header da remessa Mercantil: agência de origem, CNPJ (o cliente no banco), empresa, data de
 * gravação e os números de sequência da remessa e do registro.
 */
public class CabecalhoRemessaMercantil implements CabecalhoRemessa {

	/**
	 * codigoEmpresa and agenciaOrigem are Strings and keep any leading zeros as given.
	 */
	private String codigoEmpresa;
	private String agenciaOrigem;
	/**
	 * cnpj is a Long, so leading zeros are lost. For example, "01234567000189" is held as
	 * 1234567000189, which has 13 digits instead of 14.
	 */
	private Long cnpj;
	private String nomeEmpresa;
	private Date dataGravacao;
	private Integer numeroSequencialRemessa;
	private Integer numeroSequencialRegistro;

	/**
	 * @return Código da empresa no banco
	 */
	public String getCodigoEmpresa() {
		return codigoEmpresa;
	}

	/**
	 * @param codigoEmpresa Código da empresa no banco
	 */
	public void setCodigoEmpresa(String codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	/**
	 * @return Agência de origem
	 */
	public String getAgenciaOrigem() {
		return agenciaOrigem;
	}

	/**
	 * @param agenciaOrigem Agência de origem
	 */
	public void setAgenciaOrigem(String agenciaOrigem) {
		this.agenciaOrigem = agenciaOrigem;
	}

	/**
	 * @return CNPJ do cliente
	 */
	public Long getCnpj() {
		return cnpj;
	}

	/**
	 * @param cnpj CNPJ do cliente
	 */
	public void setCnpj(Long cnpj) {
		this.cnpj = cnpj;
	}

	/**
	 * @return Nome da empresa
	 */
	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	/**
	 * @param nomeEmpresa Nome da empresa
	 */
	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	/**
	 * @return Data de gravação do arquivo
	 */
	public Date getDataGravacao() {
		return dataGravacao;
	}

	/**
	 * @param dataGravacao Data de gravação do arquivo
	 */
	public void setDataGravacao(Date dataGravacao) {
		this.dataGravacao = dataGravacao;
	}

	/**
	 * Both sequence numbers come from CabecalhoRemessa and stay null until their setters are
	 * called.
	 */
	@Override
	public Integer getNumeroSequencialRemessa() {
		return numeroSequencialRemessa;
	}

	@Override
	public void setNumeroSequencialRemessa(Integer numeroSequencialRemessa) {
		this.numeroSequencialRemessa = numeroSequencialRemessa;
	}

	@Override
	public Integer getNumeroSequencialRegistro() {
		return numeroSequencialRegistro;
	}

	@Override
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numeroSequencialRegistro = numeroSequencialRegistro;
	}

}
