package com.lanbemex.ventaboletos.blocos.santander;

import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;

import java.util.Date;

/**
 * Santander header record: company, recording date and transmission code, plus the remittance and
 * record sequence numbers required by the header interface.
 */
public class CabecalhoRemessaSantander implements CabecalhoRemessa {
	private String codigoEmpresa;
	private String nomeEmpresa;
	private Date dataGravacao;
	private String codigoTransmissao;
	
	private Integer numeroSequencialRemessa;
	/**
	 * Set by the caller; this class does not assign it, unlike the detail and trailer numbers set
	 * by the remittance file.
	 */
	private Integer numeroSequencialRegistro;
	private Integer numeroVersao;

	/**
	 * @return Código da empresa
	 */
	public String getCodigoEmpresa() {
		return codigoEmpresa;
	}

	/**
	 * @param codigoEmpresa Código da empresa
	 */
	public void setCodigoEmpresa(String codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	/**
	 * @return Nome da empresa sacadora
	 */
	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	/**
	 * @param nomeEmpresa Nome da empresa sacadora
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
	 * @param dataGravacao
	 *            Data de gravação do arquivo
	 */
	public void setDataGravacao(Date dataGravacao) {
		this.dataGravacao = dataGravacao;
	}

	/**
	 * @return Código de transmissão
	 */
	public String getCodigoTransmissao() {
		return codigoTransmissao;
	}

	/**
	 * @param codigoTransmissao
	 *            Código de transmissão
	 */
	public void setCodigoTransmissao(String codigoTransmissao) {
		this.codigoTransmissao = codigoTransmissao;
	}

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

	/**
	 * Version number of the layout written in the header; it starts as null until set.
	 */
	public Integer getNumeroVersao() {
		return numeroVersao;
	}

	public void setNumeroVersao(Integer numeroVersao) {
		this.numeroVersao = numeroVersao;
	}

}
