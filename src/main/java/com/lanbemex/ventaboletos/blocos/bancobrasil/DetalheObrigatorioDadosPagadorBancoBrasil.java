/*
 * Holds the payer data record of a title: inscription type and number, name, street, district,
 * postcode and suffix, city, state, guarantor, and correspondent bank data. It is never added to
 * the title list on its own. It hangs off a DetalheObrigatorioDadosTitulosBancoBrasil, and
 * addTitulo gives it the sequence number right after its title and the current batch number.
 */
package com.lanbemex.ventaboletos.blocos.bancobrasil;

import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;

public class DetalheObrigatorioDadosPagadorBancoBrasil
	implements DetalheObrigatorio, Cloneable {

	/**
	 * Set by addTitulo to the assembler's loteCount, which is 1 after a single header.
	 */
	private Integer loteServico;
	/**
	 * The caller must fill this. The assembler does not set codigoRemessa.
	 */
	private Integer codigoRemessa;
	/**
	 * Set by addTitulo to the title's number plus one. Under title 3 the payer gets 4.
	 */
	private Integer numSeqRegistro;
	private Integer tipoInscricaoSacado;
	/**
	 * The payer's number is a String, while the guarantor's sacadorAvalista below is an Integer
	 * bounded by int range.
	 */
	private String numeroInscricaoSacado;
	private String nomeSacado;
	private String logradouroSacado;
	private String bairroSacado;
	/**
	 * Postcode and suffix are Integers, so leading zeros are not kept. Any fixed-width output has
	 * to pad them again.
	 */
	private Integer cepSacado;
	private Integer sufixoCep;
	private String cidade;
	private String estado;
	private Integer tipoSacadorAvalista;
	private Integer sacadorAvalista;
	private String nomeSacadorAvalista;
	private Integer codBancoCorresp;
	private String nossoNumeroNoBancoCorresp;
	/**
	 * Part of the DetalheObrigatorio contract. The assembler does not read or set it.
	 */
	private Integer idBoletoFechamento;

	@Override
	public void setIdBoletoFechamento(Integer id) {
		this.idBoletoFechamento = id;
	}

	@Override
	public Integer getIdBoletoFechamento() {
		return this.idBoletoFechamento;
	}

	@Override
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numSeqRegistro = numeroSequencialRegistro;
	}

	/**
	 * Read back by whatever writes the record. The value comes from addTitulo, not from the
	 * caller.
	 */
	public Integer getNumeroSequencialRegistro() {
		return numSeqRegistro;
	}

	public Integer getTipoInscricaoSacado() {
		return tipoInscricaoSacado;
	}

	public void setTipoInscricaoSacado(Integer tipoInscricaoSacado) {
		this.tipoInscricaoSacado = tipoInscricaoSacado;
	}

	public String getNumeroInscricaoSacado() {
		return numeroInscricaoSacado;
	}

	public void setNumeroInscricaoSacado(String numeroInscricaoSacado) {
		this.numeroInscricaoSacado = numeroInscricaoSacado;
	}

	public String getNomeSacado() {
		return nomeSacado;
	}

	public void setNomeSacado(String nomeSacado) {
		this.nomeSacado = nomeSacado;
	}

	public String getLogradouroSacado() {
		return logradouroSacado;
	}

	public void setLogradouroSacado(String logradouroSacado) {
		this.logradouroSacado = logradouroSacado;
	}

	public String getBairroSacado() {
		return bairroSacado;
	}

	public void setBairroSacado(String bairroSacado) {
		this.bairroSacado = bairroSacado;
	}

	public Integer getCepSacado() {
		return cepSacado;
	}

	public void setCepSacado(Integer cepSacado) {
		this.cepSacado = cepSacado;
	}

	public Integer getSufixoCep() {
		return sufixoCep;
	}

	public void setSufixoCep(Integer sufixoCep) {
		this.sufixoCep = sufixoCep;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Integer getTipoSacadorAvalista() {
		return tipoSacadorAvalista;
	}

	public void setTipoSacadorAvalista(Integer tipoSacadorAvalista) {
		this.tipoSacadorAvalista = tipoSacadorAvalista;
	}

	public Integer getSacadorAvalista() {
		return sacadorAvalista;
	}

	public void setSacadorAvalista(Integer sacadorAvalista) {
		this.sacadorAvalista = sacadorAvalista;
	}

	public String getNomeSacadorAvalista() {
		return nomeSacadorAvalista;
	}

	public void setNomeSacadorAvalista(String nomeSacadorAvalista) {
		this.nomeSacadorAvalista = nomeSacadorAvalista;
	}

	public Integer getCodBancoCorresp() {
		return codBancoCorresp;
	}

	public void setCodBancoCorresp(Integer codBancoCorresp) {
		this.codBancoCorresp = codBancoCorresp;
	}

	public String getNossoNumeroNoBancoCorresp() {
		return nossoNumeroNoBancoCorresp;
	}

	public void setNossoNumeroNoBancoCorresp(String nossoNumeroNoBancoCorresp) {
		this.nossoNumeroNoBancoCorresp = nossoNumeroNoBancoCorresp;
	}

	public Integer getLoteServico() {
		return loteServico;
	}

	public void setLoteServico(Integer loteServico) {
		this.loteServico = loteServico;
	}

	public Integer getCodigoRemessa() {
		return codigoRemessa;
	}

	public void setCodigoRemessa(Integer codigoRemessa) {
		this.codigoRemessa = codigoRemessa;
	}
}
