package com.lanbemex.ventaboletos.blocos.sicoob;

import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;

import java.util.Date;

/**
 * File header for this bank. ArquivoRemessaSicoob accepts only this header type. It carries the
 * batch header as a nested object that is set separately and may be null until then.
 */
public class CabecalhoRemessaSicoob implements CabecalhoRemessa {
	
	private String codigoEmpresa;
	private String nomeEmpresa;
	private Date dataGravacao;
	/**
	 * Stored separately from numRemessa; setting one does not change the other.
	 */
	private Integer numeroSequencialRemessa;
	/**
	 * Stored as given. ArquivoRemessaSicoob does not assign it, even though titles are numbered
	 * from 2 on the assumption that this header is record 1.
	 */
	private Integer numeroSequencialRegistro;
	private Integer loteServico;
	/**
	 * Integer, while numCpfCnpj is a String that keeps its leading zeros.
	 */
	private Integer cpfCnpj;
	private String numCpfCnpj;
	private String numConvenio;
	private String numAgencia;
	private String digAgencia;
	private String numContaCorrente;
	private String digContaCorrente;
	private Integer numRemessa;
	
	/**
	 * Batch header nested in this file header. Callers reading it must handle null if it was never
	 * set.
	 */
	private CabecalhoLoteRemessaSicoob cabecalhoLoteRemessaSicoob;
	
	/**
	 * @return the codigoEmpresa
	 */
	public String getCodigoEmpresa() {
		return codigoEmpresa;
	}
	/**
	 * @param codigoEmpresa the codigoEmpresa to set
	 */
	public void setCodigoEmpresa(String codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}
	/**
	 * @return the nomeEmpresa
	 */
	public String getNomeEmpresa() {
		return nomeEmpresa;
	}
	/**
	 * @param nomeEmpresa the nomeEmpresa to set
	 */
	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}
	/**
	 * @return the dataGravacao
	 */
	public Date getDataGravacao() {
		return dataGravacao;
	}
	/**
	 * @param dataGravacao the dataGravacao to set
	 */
	public void setDataGravacao(Date dataGravacao) {
		this.dataGravacao = dataGravacao;
	}
	/*
	 * (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.blocos.CabecalhoRemessa#getNumeroSequencialRemessa()
	 */
	public Integer getNumeroSequencialRemessa() {
		return numeroSequencialRemessa;
	}
	/**
	 * @param numeroSequencialRemessa the numeroSequencialRemessa to set
	 */
	public void setNumeroSequencialRemessa(Integer numeroSequencialRemessa) {
		this.numeroSequencialRemessa = numeroSequencialRemessa;
	}
	/*
	 * (non-Javadoc)
	 * @see com.lanbemex.ventaboletos.blocos.CabecalhoRemessa#getNumeroSequencialRegistro()
	 */
	public Integer getNumeroSequencialRegistro() {
		return numeroSequencialRegistro;
	}
	/**
	 * @param numeroSequencialRegistro the numeroSequencialRegistro to set
	 */
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numeroSequencialRegistro = numeroSequencialRegistro;
	}
	/**
	 * @return the loteServico
	 */
	public Integer getLoteServico() {
		return loteServico;
	}
	/**
	 * @param loteServico the loteServico to set
	 */
	public void setLoteServico(Integer loteServico) {
		this.loteServico = loteServico;
	}
	/**
	 * @return the cpfCnpj
	 */
	public Integer getCpfCnpj() {
		return cpfCnpj;
	}
	/**
	 * @param cpfCnpj the cpfCnpj to set
	 */
	public void setCpfCnpj(Integer cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}
	/**
	 * @return the numCpfCnpj
	 */
	public String getNumCpfCnpj() {
		return numCpfCnpj;
	}
	/**
	 * @param numCpfCnpj the numCpfCnpj to set
	 */
	public void setNumCpfCnpj(String numCpfCnpj) {
		this.numCpfCnpj = numCpfCnpj;
	}
	/**
	 * @return the numConvenio
	 */
	public String getNumConvenio() {
		return numConvenio;
	}
	/**
	 * @param numConvenio the numConvenio to set
	 */
	public void setNumConvenio(String numConvenio) {
		this.numConvenio = numConvenio;
	}
	/**
	 * @return the numAgencia
	 */
	public String getNumAgencia() {
		return numAgencia;
	}
	/**
	 * @param numAgencia the numAgencia to set
	 */
	public void setNumAgencia(String numAgencia) {
		this.numAgencia = numAgencia;
	}
	/**
	 * @return the digAgencia
	 */
	public String getDigAgencia() {
		return digAgencia;
	}
	/**
	 * @param digAgencia the digAgencia to set
	 */
	public void setDigAgencia(String digAgencia) {
		this.digAgencia = digAgencia;
	}
	/**
	 * @return the numContaCorrente
	 */
	public String getNumContaCorrente() {
		return numContaCorrente;
	}
	/**
	 * @param numContaCorrente the numContaCorrente to set
	 */
	public void setNumContaCorrente(String numContaCorrente) {
		this.numContaCorrente = numContaCorrente;
	}
	/**
	 * @return the digContaCorrente
	 */
	public String getDigContaCorrente() {
		return digContaCorrente;
	}
	/**
	 * @param digContaCorrente the digContaCorrente to set
	 */
	public void setDigContaCorrente(String digContaCorrente) {
		this.digContaCorrente = digContaCorrente;
	}
	/**
	 * @return the numRemessa
	 */
	public Integer getNumRemessa() {
		return numRemessa;
	}
	/**
	 * @param numRemessa the numRemessa to set
	 */
	public void setNumRemessa(Integer numRemessa) {
		this.numRemessa = numRemessa;
	}
	/**
	 * @return the cabecalhoLoteRemessaSicoob
	 */
	public CabecalhoLoteRemessaSicoob getCabecalhoLoteRemessaSicoob() {
		return cabecalhoLoteRemessaSicoob;
	}
	/**
	 * @param cabecalhoLoteRemessaSicoob the cabecalhoLoteRemessaSicoob to set
	 */
	public void setCabecalhoLoteRemessaSicoob(CabecalhoLoteRemessaSicoob cabecalhoLoteRemessaSicoob) {
		this.cabecalhoLoteRemessaSicoob = cabecalhoLoteRemessaSicoob;
	}

}
