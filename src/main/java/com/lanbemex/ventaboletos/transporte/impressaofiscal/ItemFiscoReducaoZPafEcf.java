/*
 * Five text values identifying the program and its accredited developer, each marshalled under the
 * element name given on its getter; with no root annotation it needs an enclosing bound type or a
 * JAXBElement wrapper to be marshalled.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlElement;

/**
 * Certified point-of-sale program (PAF-ECF) that produced the fiscal files.
 */
public class ItemFiscoReducaoZPafEcf {

	private String numeroCredenciamento;
	private String nomeComercial;
	/**
	 * Version is a free string; no format is imposed here.
	 */
	private String versao;
	/**
	 * The accredited developer's CNPJ and name are separate from the program's own name, so all
	 * three must be set for a complete element; unset ones are omitted when marshalled.
	 */
	private String cnpjCredenciado;
	private String nomeEmpresarialCredenciado;

	@XmlElement(name = "NumeroCredenciamento")
	public String getNumeroCredenciamento() {
		return numeroCredenciamento;
	}

	public void setNumeroCredenciamento(String numeroCredenciamento) {
		this.numeroCredenciamento = numeroCredenciamento;
	}

	@XmlElement(name = "NomeComercial")
	public String getNomeComercial() {
		return nomeComercial;
	}

	public void setNomeComercial(String nomeComercial) {
		this.nomeComercial = nomeComercial;
	}

	@XmlElement(name = "Versao")
	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	@XmlElement(name = "CnpjCredenciado")
	public String getCnpjCredenciado() {
		return cnpjCredenciado;
	}

	public void setCnpjCredenciado(String cnpjCredenciado) {
		this.cnpjCredenciado = cnpjCredenciado;
	}

	@XmlElement(name = "NomeEmpresarialCredenciado")
	public String getNomeEmpresarialCredenciado() {
		return nomeEmpresarialCredenciado;
	}

	public void setNomeEmpresarialCredenciado(String nomeEmpresarialCredenciado) {
		this.nomeEmpresarialCredenciado = nomeEmpresarialCredenciado;
	}
}
