/*
 * Holds one row of a CPF-keyed contact update as plain strings. The CPF identifies the client, and
 * the other four values are the contacts to write, all unchecked and null when unset.
 */
package com.lanbemex.ventaboletos.passageirofrequente.vo;

/**
 * One row of the spreadsheet that updates the contacts of the client with that CPF.
 */
public class ClienteExcelVoPorCpf {

	/**
	 * Kept as text, so leading zeros survive. It is the only value here that can identify the
	 * client.
	 */
	private String cpf;
	private String telefoneUm;
	private String telefoneDois;
	private String numFax;
	private String email;

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getTelefoneUm() {
		return telefoneUm;
	}

	public void setTelefoneUm(String telefoneUm) {
		this.telefoneUm = telefoneUm;
	}

	public String getTelefoneDois() {
		return telefoneDois;
	}

	public void setTelefoneDois(String telefoneDois) {
		this.telefoneDois = telefoneDois;
	}

	public String getNumFax() {
		return numFax;
	}

	public void setNumFax(String numFax) {
		this.numFax = numFax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
