package com.lanbemex.ventaboletos.blocos.caixa;

import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;

import java.util.Date;

/**
 * Header da remessa Caixa: agência e código do beneficiário, nome da empresa, versão do layout,
 * data de gravação e os números de sequência da remessa e do registro.
 */
public class CabecalhoRemessaCaixa implements CabecalhoRemessa {

	/**
	 * Agency and code are Strings, so leading zeros such as "0555" are kept; no length or padding
	 * is checked here.
	 */
	private String agenciaBeneficiario;
	private String codigoEmpresa;
	private String nomeEmpresa;
	/**
	 * The layout version is stored as given and is not checked against any value.
	 */
	private String versaoLayout;
	private Date dataGravacao;
	private Integer numeroSequencialRemessa;
	private Integer numeroSequencialRegistro;

	/**
	 * @return Agência do beneficiário
	 */
	public String getAgenciaBeneficiario() {
		return agenciaBeneficiario;
	}

	/**
	 * @param agenciaBeneficiario Agência do beneficiário
	 */
	public void setAgenciaBeneficiario(String agenciaBeneficiario) {
		this.agenciaBeneficiario = agenciaBeneficiario;
	}

	/**
	 * @return Código do beneficiário (empresa) no banco
	 */
	public String getCodigoEmpresa() {
		return codigoEmpresa;
	}

	/**
	 * @param codigoEmpresa Código do beneficiário (empresa) no banco
	 */
	public void setCodigoEmpresa(String codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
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
	 * @return Versão do layout
	 */
	public String getVersaoLayout() {
		return versaoLayout;
	}

	/**
	 * @param versaoLayout Versão do layout
	 */
	public void setVersaoLayout(String versaoLayout) {
		this.versaoLayout = versaoLayout;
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
		// Keeps the caller's Date object itself, so changing it later also changes this header's
		// date.
		this.dataGravacao = dataGravacao;
	}

	@Override
	public Integer getNumeroSequencialRemessa() {
		return numeroSequencialRemessa;
	}

	@Override
	public void setNumeroSequencialRemessa(Integer numeroSequencialRemessa) {
		this.numeroSequencialRemessa = numeroSequencialRemessa;
	}

	/**
	 * Both sequence numbers are Integer and stay null until set; unboxing one before then throws
	 * NullPointerException.
	 */
	@Override
	public Integer getNumeroSequencialRegistro() {
		return numeroSequencialRegistro;
	}

	@Override
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numeroSequencialRegistro = numeroSequencialRegistro;
	}

}
