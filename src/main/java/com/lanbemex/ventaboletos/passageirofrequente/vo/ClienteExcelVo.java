/*
 * Holds one imported client row as plain strings, with no parsing, trimming or validation. A field
 * whose setter is never called stays null, and any conversion (dates, numbers, document types) is
 * left to the code that reads the values.
 */
package com.lanbemex.ventaboletos.passageirofrequente.vo;

/**
 * One row of a client spreadsheet being imported, every cell as read (text); nascimento as dd/MM/yyyy.
 */
public class ClienteExcelVo {

	/**
	 * A string, so leading zeros and punctuation in the CPF cell pass through unchanged. No check
	 * digit is verified here.
	 */
	private String cpf;
	private String rg;
	private String nome;
	private String email;
	private String telefone;
	private String celular;
	private String fax;
	/**
	 * Stays text. Turning it into a date is left to the reader, and a value not in the expected
	 * form is not rejected here.
	 */
	private String nascimento;
	private String sexo;
	private String endereco;
	private String bairro;
	private String cidade;
	private String estado;
	private String cep;
	/**
	 * Stored as text rather than a number, so its length and leading zeros are kept as read.
	 */
	private String numfidelidade;
	private String tipodoc;
	private String numerodoc;
	private String nacionalidade;
	private String paisresidencia;
	private String ocupacao;
	private String estadocivil;
	private String observacao;
	/**
	 * Also text, with no decimal format enforced. Parsing it into an amount is up to whoever reads
	 * the row.
	 */
	private String desconto;

	public String getCpf() {
		return cpf;
	}

	/**
	 * Each setter stores the value exactly as given and replaces any earlier one. None of them
	 * trims, checks or converts.
	 */
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getCelular() {
		return celular;
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getNascimento() {
		return nascimento;
	}

	public void setNascimento(String nascimento) {
		this.nascimento = nascimento;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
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

	/**
	 * The postal code is kept as given, with or without a separator, since nothing here normalises
	 * it.
	 */
	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getNumfidelidade() {
		return numfidelidade;
	}

	public void setNumfidelidade(String numfidelidade) {
		this.numfidelidade = numfidelidade;
	}

	public void setTipodoc(String tipodoc) {
		this.tipodoc = tipodoc;
	}

	public void setNumerodoc(String numerodoc) {
		this.numerodoc = numerodoc;
	}

	public void setNacionalidade(String nacionalidade) {
		this.nacionalidade = nacionalidade;
	}

	public void setPaisresidencia(String paisresidencia) {
		this.paisresidencia = paisresidencia;
	}

	public void setOcupacao(String ocupacao) {
		this.ocupacao = ocupacao;
	}

	public void setEstadocivil(String estadocivil) {
		this.estadocivil = estadocivil;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}
}
