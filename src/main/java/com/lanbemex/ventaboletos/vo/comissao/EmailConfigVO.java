/*
 * Carries the settings for sending mail over SMTP: server, port, sender address, user, password,
 * whether to authenticate and an authorization type, all as plain getter and setter pairs with no
 * checks.
 */
package com.lanbemex.ventaboletos.vo.comissao;

public class EmailConfigVO {
	private String smtp;
	private String senha;
	/**
	 * The port is kept as text, so any conversion to a number happens where it is read.
	 */
	private String smtpPorta;
	private String smtpEmail;
	private String smtpUser;
	/**
	 * Primitive, so it is false until set.
	 */
	private boolean autenticacao;
	private String tipoAutorizacao;
	
	public String getSmtp() {
		return smtp;
	}
	public void setSmtp(String smtp) {
		this.smtp = smtp;
	}
	public String getSenha() {
		return senha;
	}
	public void setSenha(String senha) {
		this.senha = senha;
	}
	public String getSmtpPorta() {
		return smtpPorta;
	}
	public void setSmtpPorta(String smtpPorta) {
		this.smtpPorta = smtpPorta;
	}
	public String getSmtpEmail() {
		return smtpEmail;
	}
	public void setSmtpEmail(String smtpEmail) {
		this.smtpEmail = smtpEmail;
	}
	public boolean isAutenticacao() {
		return autenticacao;
	}
	public void setAutenticacao(boolean autenticacao) {
		this.autenticacao = autenticacao;
	}
	public String getSmtpUser() {
		return smtpUser;
	}
	public void setSmtpUser(String smtpUser) {
		this.smtpUser = smtpUser;
	}
	public String getTipoAutorizacao() {
		return tipoAutorizacao;
	}
	public void setTipoAutorizacao(String tipoAutorizacao) {
		this.tipoAutorizacao = tipoAutorizacao;
	}
}
