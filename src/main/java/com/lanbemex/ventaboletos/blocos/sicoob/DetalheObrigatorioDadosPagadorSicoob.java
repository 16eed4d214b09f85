package com.lanbemex.ventaboletos.blocos.sicoob;

import com.lanbemex.ventaboletos.blocos.DetalheObrigatorio;

/**
 * Payer data tied to a title, kept as its own record type. It declares Cloneable but does not
 * override clone, so Object.clone would give a shallow copy.
 */
public class DetalheObrigatorioDadosPagadorSicoob  implements DetalheObrigatorio, Cloneable {
	
	private Integer loteServico;
	private Integer codigoRemessa;
	/**
	 * Backs the interface's sequence number accessors. Unlike DetalheObrigatorioSicoob, this class
	 * stores the value it is given.
	 */
	private Integer numSeqRegistro;
	private Integer tipoInscricaoSacado;
	private String numeroInscricaoSacado;
	private String nomeSacado;
	private String logradouroSacado;
	private String bairroSacado;
	/**
	 * The postal code is split into a base and a suffix, both Integers. Leading zeros are not
	 * kept, so any padding must happen when the record is written.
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
	 * Identifies the closing boleto this record belongs to. It is passed through as given and may
	 * be null.
	 */
	private Integer idBoletoFechamento;
	private String cveEstado;
	
	/*
	 * (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.blocos.DetalheObrigatorio#setIdBoletoFechamento(java.lang.Integer)
	 */
	public void setIdBoletoFechamento(Integer idBoletoFechamento) {
		this.idBoletoFechamento = idBoletoFechamento;
	}
	/*
	 * (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.blocos.DetalheObrigatorio#getIdBoletoFechamento()
	 */
	public Integer getIdBoletoFechamento() {
		return idBoletoFechamento;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.blocos.DetalheObrigatorio#setNumeroSequencialRegistro(java.lang.Integer)
	 */
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numSeqRegistro = numeroSequencialRegistro;
	}
	
	/**
	 * @return the numSeqRegistro
	 */
	public Integer getNumeroSequencialRegistro() {
		return numSeqRegistro;
	}
	/**
	 * @return the tipoInscricaoSacado
	 */
	public Integer getTipoInscricaoSacado() {
		return tipoInscricaoSacado;
	}
	/**
	 * @param tipoInscricaoSacado the tipoInscricaoSacado to set
	 */
	public void setTipoInscricaoSacado(Integer tipoInscricaoSacado) {
		this.tipoInscricaoSacado = tipoInscricaoSacado;
	}
	/**
	 * @return the numeroInscricaoSacado
	 */
	public String getNumeroInscricaoSacado() {
		return numeroInscricaoSacado;
	}
	/**
	 * @param numeroInscricaoSacado the numeroInscricaoSacado to set
	 */
	public void setNumeroInscricaoSacado(String numeroInscricaoSacado) {
		this.numeroInscricaoSacado = numeroInscricaoSacado;
	}
	/**
	 * @return the nomeSacado
	 */
	public String getNomeSacado() {
		return nomeSacado;
	}
	/**
	 * @param nomeSacado the nomeSacado to set
	 */
	public void setNomeSacado(String nomeSacado) {
		this.nomeSacado = nomeSacado;
	}
	/**
	 * @return the logradouroSacado
	 */
	public String getLogradouroSacado() {
		return logradouroSacado;
	}
	/**
	 * @param logradouroSacado the logradouroSacado to set
	 */
	public void setLogradouroSacado(String logradouroSacado) {
		this.logradouroSacado = logradouroSacado;
	}
	/**
	 * @return the bairroSacado
	 */
	public String getBairroSacado() {
		return bairroSacado;
	}
	/**
	 * @param bairroSacado the bairroSacado to set
	 */
	public void setBairroSacado(String bairroSacado) {
		this.bairroSacado = bairroSacado;
	}
	/**
	 * @return the cepSacado
	 */
	public Integer getCepSacado() {
		return cepSacado;
	}
	/**
	 * @param cepSacado the cepSacado to set
	 */
	public void setCepSacado(Integer cepSacado) {
		this.cepSacado = cepSacado;
	}
	/**
	 * @return the sufixoCep
	 */
	public Integer getSufixoCep() {
		return sufixoCep;
	}
	/**
	 * @param sufixoCep the sufixoCep to set
	 */
	public void setSufixoCep(Integer sufixoCep) {
		this.sufixoCep = sufixoCep;
	}
	/**
	 * @return the cidade
	 */
	public String getCidade() {
		return cidade;
	}
	/**
	 * @param cidade the cidade to set
	 */
	public void setCidade(String cidade) {
		this.cidade = cidade;
	}
	/**
	 * @return the estado
	 */
	public String getEstado() {
		return estado;
	}
	/**
	 * @param estado the estado to set
	 */
	public void setEstado(String estado) {
		this.estado = estado;
	}
	/**
	 * @return the tipoSacadorAvalista
	 */
	public Integer getTipoSacadorAvalista() {
		return tipoSacadorAvalista;
	}
	/**
	 * @param tipoSacadorAvalista the tipoSacadorAvalista to set
	 */
	public void setTipoSacadorAvalista(Integer tipoSacadorAvalista) {
		this.tipoSacadorAvalista = tipoSacadorAvalista;
	}
	/**
	 * @return the sacadorAvalista
	 */
	public Integer getSacadorAvalista() {
		return sacadorAvalista;
	}
	/**
	 * @param sacadorAvalista the sacadorAvalista to set
	 */
	public void setSacadorAvalista(Integer sacadorAvalista) {
		this.sacadorAvalista = sacadorAvalista;
	}
	/**
	 * @return the nomeSacadorAvalista
	 */
	public String getNomeSacadorAvalista() {
		return nomeSacadorAvalista;
	}
	/**
	 * @param nomeSacadorAvalista the nomeSacadorAvalista to set
	 */
	public void setNomeSacadorAvalista(String nomeSacadorAvalista) {
		this.nomeSacadorAvalista = nomeSacadorAvalista;
	}
	/**
	 * @return the codBancoCorresp
	 */
	public Integer getCodBancoCorresp() {
		return codBancoCorresp;
	}
	/**
	 * @param codBancoCorresp the codBancoCorresp to set
	 */
	public void setCodBancoCorresp(Integer codBancoCorresp) {
		this.codBancoCorresp = codBancoCorresp;
	}
	/**
	 * @return the nossoNumeroNoBancoCorresp
	 */
	public String getNossoNumeroNoBancoCorresp() {
		return nossoNumeroNoBancoCorresp;
	}
	/**
	 * @param nossoNumeroNoBancoCorresp the nossoNumeroNoBancoCorresp to set
	 */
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
	/**
	 * @return the cveEstado
	 */
	public String getCveEstado() {
		return cveEstado;
	}
	/**
	 * @param cveEstado the cveEstado to set
	 */
	public void setCveEstado(String cveEstado) {
		this.cveEstado = cveEstado;
	}
	
}
