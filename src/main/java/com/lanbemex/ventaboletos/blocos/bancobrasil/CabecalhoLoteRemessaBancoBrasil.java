/*
 * Holds the batch header of the remittance: company identification, agreement and wallet numbers,
 * branch and account with check digits, two messages, the remittance number and the generation and
 * credit dates. It is attached to a CabecalhoRemessaBancoBrasil, and ArquivoRemessaBancoBrasil
 * rejects a header that lacks it. The CabecalhoRemessa sequence methods read and write
 * numeroRemessa, and the record sequence number is not stored.
 */
package com.lanbemex.ventaboletos.blocos.bancobrasil;

import com.lanbemex.ventaboletos.blocos.CabecalhoRemessa;

import java.util.Date;

public class CabecalhoLoteRemessaBancoBrasil
	implements CabecalhoRemessa {

	private Integer codComp;
	/**
	 * The caller must fill this. The assembler sets loteServico on detail and footer records, but
	 * never on this batch header.
	 */
	private Integer loteServico;
	private Integer cpfCnpj;
	/**
	 * The number is kept as a String, unlike the Integer cpfCnpj, so it is not limited to int
	 * range and keeps any leading zeros.
	 */
	private String numCpfCnpj;
	private String numConvenio;
	private String numCarteira;
	private String numVarCarteira;
	/**
	 * Reached through getRemessaTesteID and setRemessaTesteID, not through a getRemessaTeste pair.
	 */
	private String remessaTeste;
	private String numAgencia;
	private String digAgencia;
	private String numContaCorrente;
	private String digContaCorrente;
	private String digAgenciaConta;
	private String nomeEmpresa;
	private String mensagem1;
	private String mensagem2;
	/**
	 * getNumeroRemessa and getNumeroSequencialRemessa share this field, so setting either one
	 * changes both.
	 */
	private Integer numeroRemessa;
	/**
	 * Both Date values are stored and returned without copying. A change made by a caller to the
	 * instance shows up here.
	 */
	private Date dataGeracao;
	private Date dataCredito;
	
	public Integer getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(Integer cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public String getNumCpfCnpj() {
		return numCpfCnpj;
	}

	public void setNumCpfCnpj(String numCpfCnpj) {
		this.numCpfCnpj = numCpfCnpj;
	}

	public String getNumConvenio() {
		return numConvenio;
	}

	public void setNumConvenio(String numConvenio) {
		this.numConvenio = numConvenio;
	}

	public String getNumCarteira() {
		return numCarteira;
	}

	public void setNumCarteira(String numCarteira) {
		this.numCarteira = numCarteira;
	}

	public String getNumVarCarteira() {
		return numVarCarteira;
	}

	public void setNumVarCarteira(String numVarCarteira) {
		this.numVarCarteira = numVarCarteira;
	}

	public String getRemessaTesteID() {
		return remessaTeste;
	}

	public void setRemessaTesteID(String remessaTeste) {
		this.remessaTeste = remessaTeste;
	}

	public String getNumAgencia() {
		return numAgencia;
	}

	public void setNumAgencia(String numAgencia) {
		this.numAgencia = numAgencia;
	}

	public String getDigAgencia() {
		return digAgencia;
	}

	public void setDigAgencia(String digAgencia) {
		this.digAgencia = digAgencia;
	}

	public String getNumContaCorrente() {
		return numContaCorrente;
	}

	public void setNumContaCorrente(String numContaCorrente) {
		this.numContaCorrente = numContaCorrente;
	}

	public String getDigContaCorrente() {
		return digContaCorrente;
	}

	public void setDigContaCorrente(String digContaCorrente) {
		this.digContaCorrente = digContaCorrente;
	}

	public String getDigAgenciaConta() {
		return digAgenciaConta;
	}

	public void setDigAgenciaConta(String digAgenciaConta) {
		this.digAgenciaConta = digAgenciaConta;
	}

	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	public String getMensagem1() {
		return mensagem1;
	}

	public void setMensagem1(String mensagem1) {
		this.mensagem1 = mensagem1;
	}

	public String getMensagem2() {
		return mensagem2;
	}

	public void setMensagem2(String mensagem2) {
		this.mensagem2 = mensagem2;
	}

	public Integer getNumeroRemessa() {
		return numeroRemessa;
	}

	public void setNumeroRemessa(Integer numeroRemessa) {
		this.numeroRemessa = numeroRemessa;
	}

	public Date getDataGeracao() {
		return dataGeracao;
	}

	public void setDataGeracao(Date dataGeracao) {
		this.dataGeracao = dataGeracao;
	}

	public Date getDataCredito() {
		return dataCredito;
	}

	public void setDataCredito(Date dataCredito) {
		this.dataCredito = dataCredito;
	}

	public Integer getCodComp() {
		return codComp;
	}

	public void setCodComp(Integer codComp) {
		this.codComp = codComp;
	}

	public Integer getLoteServico() {
		return loteServico;
	}

	public void setLoteServico(Integer loteServico) {
		this.loteServico = loteServico;
	}

	/**
	 * Alias for numeroRemessa, required by CabecalhoRemessa.
	 */
	@Override
	public Integer getNumeroSequencialRemessa() {
		return this.numeroRemessa;
	}

	@Override
	public void setNumeroSequencialRemessa(Integer numeroSequencialRemessa) {
		this.numeroRemessa = numeroSequencialRemessa;
	}
	
	/**
	 * Returns null. The batch header keeps no record sequence number, and the setter below
	 * discards its argument, so a value set through the interface is lost.
	 */
	@Override
	public Integer getNumeroSequencialRegistro() {
		return null;
	}

	@Override
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
	}

}
