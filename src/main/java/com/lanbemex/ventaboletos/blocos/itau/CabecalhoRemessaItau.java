package com.lanbemex.ventaboletos.blocos.itau;

import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;

import java.util.Date;

/**
 * Header da remessa Itaú: agência, conta e DAC da empresa, nome, data de geração e os números de
 * sequência da remessa e do registro.
 */
public class CabecalhoRemessaItau implements CabecalhoRemessa {

	/**
	 * Agency, account and check digit are Integers, so a value given as "0123" is held as 123.
	 * Zero padding is not kept here.
	 */
	private Integer agencia;
	private Integer conta;
	/**
	 * dacConta is stored as given. Nothing here checks it against agencia and conta.
	 */
	private Integer dacConta;
	private String nomeEmpresa;
	private Date dataGeracao;
	private Integer numeroSequencialRemessa;
	private Integer numeroSequencialRegistro;

	/**
	 * @return Agência mantenedora da conta
	 */
	public Integer getAgencia() {
		return agencia;
	}

	/**
	 * @param agencia Agência mantenedora da conta
	 */
	public void setAgencia(Integer agencia) {
		this.agencia = agencia;
	}

	/**
	 * @return Número da conta corrente da empresa
	 */
	public Integer getConta() {
		return conta;
	}

	/**
	 * @param conta Número da conta corrente da empresa
	 */
	public void setConta(Integer conta) {
		this.conta = conta;
	}

	/**
	 * @return Dígito de auto conferência agência/conta
	 */
	public Integer getDacConta() {
		return dacConta;
	}

	/**
	 * @param dacConta Dígito de auto conferência agência/conta
	 */
	public void setDacConta(Integer dacConta) {
		this.dacConta = dacConta;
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
	 * @return Data de geração do arquivo
	 */
	public Date getDataGeracao() {
		return dataGeracao;
	}

	/**
	 * @param dataGeracao Data de geração do arquivo
	 */
	public void setDataGeracao(Date dataGeracao) {
		this.dataGeracao = dataGeracao;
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
