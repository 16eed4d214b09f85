package com.lanbemex.ventaboletos.blocos.safra;

import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;

import java.util.Date;

/**
 * Header da remessa Safra: agência e conta da empresa, nome, data de gravação e os números de
 * sequência da remessa e do registro.
 */
public class CabecalhoRemessaSafra implements CabecalhoRemessa {

	/**
	 * Agency, account and the account digit are Strings, so leading zeros are kept exactly as
	 * given. The digit is held apart from the account number.
	 */
	private String numAgencia;
	private String numContaCorrente;
	private String digContaCorrente;
	private String nomeEmpresa;
	private Date dataGravacao;
	private Integer numeroSequencialRemessa;
	private Integer numeroSequencialRegistro;

	/**
	 * @param numAgencia Agência
	 */
	public void setNumAgencia(String numAgencia) {
		this.numAgencia = numAgencia;
	}

	/**
	 * @param numContaCorrente Conta corrente
	 */
	public void setNumContaCorrente(String numContaCorrente) {
		this.numContaCorrente = numContaCorrente;
	}

	/**
	 * @param digContaCorrente Dígito da conta corrente
	 */
	public void setDigContaCorrente(String digContaCorrente) {
		this.digContaCorrente = digContaCorrente;
	}

	/**
	 * @param nomeEmpresa Nome da empresa
	 */
	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	/**
	 * @param dataGravacao Data de gravação do arquivo
	 */
	public void setDataGravacao(Date dataGravacao) {
		this.dataGravacao = dataGravacao;
	}

	/**
	 * The file's and this record's sequence numbers come from CabecalhoRemessa and stay null until
	 * set.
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
