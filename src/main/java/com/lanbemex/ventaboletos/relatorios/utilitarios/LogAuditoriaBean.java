/*
 * Holds one audit record as plain data in eleven fields, each set and read only through a paired
 * getter and setter with no validation or conversion. Every value stays null until its setter is
 * called, and the class defines no equals or hashCode, so two beans are equal only when they are
 * the same instance.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.util.Date;

public class LogAuditoriaBean {
	
	private String idAuditado;
	
	private String empresa;
	
	/**
	 * valorAnterior and valorAtual are both Strings, so a value of any other type has to be turned
	 * into text before it is stored here.
	 */
	private String valorAnterior;
	
	private String valorAtual;
	
	private String campoAlterado;
	
	private String classeAlterada;
	
	private String classePrincipal;
	
	private String tela;
	
	private String tipoAlteracao;
	
	/**
	 * dataAlteracao keeps the Date reference passed to its setter, so later changes the caller
	 * makes to that Date object show through the getter.
	 */
	private Date dataAlteracao;
	
	private String usuario;

	public String getIdAuditado() {
		return idAuditado;
	}

	public void setIdAuditado(String idAuditado) {
		this.idAuditado = idAuditado;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getValorAnterior() {
		return valorAnterior;
	}

	public void setValorAnterior(String valorAnterior) {
		this.valorAnterior = valorAnterior;
	}

	public String getValorAtual() {
		return valorAtual;
	}

	public void setValorAtual(String valorAtual) {
		this.valorAtual = valorAtual;
	}

	public String getCampoAlterado() {
		return campoAlterado;
	}

	public void setCampoAlterado(String campoAlterado) {
		this.campoAlterado = campoAlterado;
	}

	public String getClasseAlterada() {
		return classeAlterada;
	}

	public void setClasseAlterada(String classeAlterada) {
		this.classeAlterada = classeAlterada;
	}

	public String getClassePrincipal() {
		return classePrincipal;
	}

	public void setClassePrincipal(String classePrincipal) {
		this.classePrincipal = classePrincipal;
	}

	public String getTela() {
		return tela;
	}

	public void setTela(String tela) {
		this.tela = tela;
	}

	public String getTipoAlteracao() {
		return tipoAlteracao;
	}

	public void setTipoAlteracao(String tipoAlteracao) {
		this.tipoAlteracao = tipoAlteracao;
	}

	public Date getDataAlteracao() {
		return dataAlteracao;
	}

	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

}
