/*
 * Plain mutable holder for a KeyStore and the string and date values that go with it, such as
 * arquivo, senha, alias, cacert and subject, plus a validity flag and a remaining-days count. It
 * has no logic, so every value stays exactly as callers set it.
 */
package br.com.lanbemex.certificado;

import java.security.KeyStore;
import java.util.Date;

public class Certificado {

	private String arquivo;
	private String senha;
	private String alias;
	/**
	 * Primitive, so it starts false, while diasRestantes stays null until it is set.
	 */
	private boolean valido;
	private Long diasRestantes;
	private Date vencimento;
	/**
	 * Stored and returned as the same reference, so changes made to the KeyStore through either
	 * side are shared.
	 */
	private KeyStore keyStore;
	/**
	 * Defaults to TLSv1.2 unless setProtocol replaces it, including with null.
	 */
	private String protocol = "TLSv1.2";
	private String cacert;
	private String subject;

	public String getArquivo() {
		return arquivo;
	}

	public void setArquivo(String arquivo) {
		this.arquivo = arquivo;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public boolean isValido() {
		return valido;
	}

	public void setValido(boolean valido) {
		this.valido = valido;
	}

	public Long getDiasRestantes() {
		return diasRestantes;
	}

	public void setDiasRestantes(Long diasRestantes) {
		this.diasRestantes = diasRestantes;
	}

	public Date getVencimento() {
		return vencimento;
	}

	public void setVencimento(Date vencimento) {
		this.vencimento = vencimento;
	}

	public KeyStore getKeyStore() {
		return keyStore;
	}

	public void setKeyStore(KeyStore keyStore) {
		this.keyStore = keyStore;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getCacert() {
		return cacert;
	}

	public void setCacert(String cacert) {
		this.cacert = cacert;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	
}
