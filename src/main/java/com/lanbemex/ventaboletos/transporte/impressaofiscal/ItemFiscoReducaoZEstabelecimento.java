/*
 * Holds ie, CNPJ and company name as explicitly named XML elements; with no @XmlRootElement it
 * cannot be marshalled as a document root on its own without a JAXBElement wrapper.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlElement;

/**
 * Establishment (taxpayer) that sends the fiscal files.
 */
public class ItemFiscoReducaoZEstabelecimento {

	private String ie;
	private String cnpj;
	private String nomeEmpresarial;

	@XmlElement(name = "Ie")
	public String getIe() {
		return ie;
	}

	public void setIe(String ie) {
		this.ie = ie;
	}

	@XmlElement(name = "Cnpj")
	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	@XmlElement(name = "NomeEmpresarial")
	public String getNomeEmpresarial() {
		return nomeEmpresarial;
	}

	public void setNomeEmpresarial(String nomeEmpresarial) {
		this.nomeEmpresarial = nomeEmpresarial;
	}
}
