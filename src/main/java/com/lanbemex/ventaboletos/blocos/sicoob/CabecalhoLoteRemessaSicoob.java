package com.lanbemex.ventaboletos.blocos.sicoob;

import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;

import java.util.Date;

/**
 * Batch header for the remittance. It implements CabecalhoRemessa, but the generic sequence
 * accessors are mapped onto its own fields, not stored separately.
 */
public class CabecalhoLoteRemessaSicoob implements CabecalhoRemessa {
	
	private Integer codComp;
	private Integer loteServico;
	/**
	 * Numeric field held as Integer, unlike numCpfCnpj, which is a String and keeps any leading
	 * zeros.
	 */
	private Integer cpfCnpj;
	private String numCpfCnpj;
	private String numConvenio;
	private String numCarteira;
	private String numVarCarteira;
	private String remessaTeste;
	private String numAgencia;
	private String digAgencia;
	private String numContaCorrente;
	private String digContaCorrente;
	private String digAgenciaConta;
	private String nomeEmpresa;
	private String mensagem1;
	private String mensagem2;
	private Integer numeroRemessa;
	private Date dataGeracao;
	private Date dataCredito;
	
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
	 * @return the numCarteira
	 */
	public String getNumCarteira() {
		return numCarteira;
	}
	/**
	 * @param numCarteira the numCarteira to set
	 */
	public void setNumCarteira(String numCarteira) {
		this.numCarteira = numCarteira;
	}
	/**
	 * @return the numVarCarteira
	 */
	public String getNumVarCarteira() {
		return numVarCarteira;
	}
	/**
	 * @param numVarCarteira the numVarCarteira to set
	 */
	public void setNumVarCarteira(String numVarCarteira) {
		this.numVarCarteira = numVarCarteira;
	}
	/**
	 * @return the remessaTeste
	 */
	public String getRemessaTesteID() {
		return remessaTeste;
	}
	/**
	 * @param remessaTeste the remessaTeste to set
	 */
	public void setRemessaTesteID(String remessaTeste) {
		this.remessaTeste = remessaTeste;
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
	 * @return the digAgenciaConta
	 */
	public String getDigAgenciaConta() {
		return digAgenciaConta;
	}
	/**
	 * @param digAgenciaConta the digAgenciaConta to set
	 */
	public void setDigAgenciaConta(String digAgenciaConta) {
		this.digAgenciaConta = digAgenciaConta;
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
	 * @return the mensagem1
	 */
	public String getMensagem1() {
		return mensagem1;
	}
	/**
	 * @param mensagem1 the mensagem1 to set
	 */
	public void setMensagem1(String mensagem1) {
		this.mensagem1 = mensagem1;
	}
	/**
	 * @return the mensagem2
	 */
	public String getMensagem2() {
		return mensagem2;
	}
	/**
	 * @param mensagem2 the mensagem2 to set
	 */
	public void setMensagem2(String mensagem2) {
		this.mensagem2 = mensagem2;
	}
	/**
	 * @return the numeroRemessa
	 */
	public Integer getNumeroRemessa() {
		return numeroRemessa;
	}
	/**
	 * @param numeroRemessa the numeroRemessa to set
	 */
	public void setNumeroRemessa(Integer numeroRemessa) {
		this.numeroRemessa = numeroRemessa;
	}
	/**
	 * @return the dataGeracao
	 */
	public Date getDataGeracao() {
		return dataGeracao;
	}
	/**
	 * @param dataGeracao the dataGeracao to set
	 */
	public void setDataGeracao(Date dataGeracao) {
		this.dataGeracao = dataGeracao;
	}
	/**
	 * @return the dataCredito
	 */
	public Date getDataCredito() {
		return dataCredito;
	}
	/**
	 * @param dataCredito the dataCredito to set
	 */
	public void setDataCredito(Date dataCredito) {
		this.dataCredito = dataCredito;
	}
	/**
	 * @return the codComp
	 */
	public Integer getCodComp() {
		return codComp;
	}
	/**
	 * @param codComp the codComp to set
	 */
	public void setCodComp(Integer codComp) {
		this.codComp = codComp;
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
	 * Alias for numeroRemessa. Setting either the alias or setNumeroRemessa overwrites the same
	 * value.
	 */
	public Integer getNumeroSequencialRemessa() {
		return this.numeroRemessa;
	}

	/**
	 * Writes numeroRemessa, so it replaces any value given through setNumeroRemessa.
	 */
	public void setNumeroSequencialRemessa(Integer numeroSequencialRemessa) {
		this.numeroRemessa = numeroSequencialRemessa;
	}

	/**
	 * This header keeps no record sequence number. It always returns null, so callers must handle
	 * null here.
	 */
	public Integer getNumeroSequencialRegistro() {
		return null;
	}

	/**
	 * The value is discarded. A later call to getNumeroSequencialRegistro still returns null.
	 */
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
	}

}
