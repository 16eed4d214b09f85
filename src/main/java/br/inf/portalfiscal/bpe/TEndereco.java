/*
 * Maps an agency address to the TEndereco XML type. Its layout is the same as TEndeEmi's, plus
 * cPais and xPais between UF and fone. Fields are bound directly, and each element takes its
 * field's name unless an explicit name is given, as for CEP and UF. propOrder lists field names,
 * so a renamed field must be renamed there too.
 */
package br.inf.portalfiscal.bpe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Address of the agency; the state may be EX for an agency abroad.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEndereco", propOrder = { "xLgr", "nro", "xCpl", "xBairro", "cMun", "xMun", "cep", "uf", "cPais", "xPais", "fone", "email" })
public class TEndereco {

	@XmlElement(required = true)
	protected String xLgr;
	@XmlElement(required = true)
	protected String nro;
	protected String xCpl;
	@XmlElement(required = true)
	protected String xBairro;
	@XmlElement(required = true)
	protected String cMun;
	@XmlElement(required = true)
	protected String xMun;
	// CEP is optional here, like xCpl, while the other address lines are required.
	@XmlElement(name = "CEP")
	protected String cep;
	// Uses TUf, which includes EX, so an address abroad can be set here, unlike in TEndeEmi.
	@XmlElement(name = "UF", required = true)
	protected TUf uf;
	// cPais and xPais, like fone and email, are optional: they have no required flag, and a null
	// value produces no element.
	protected String cPais;
	protected String xPais;
	protected String fone;
	protected String email;

	public String getXLgr() {
		return xLgr;
	}

	public void setXLgr(String value) {
		this.xLgr = value;
	}

	public String getNro() {
		return nro;
	}

	public void setNro(String value) {
		this.nro = value;
	}

	public String getXCpl() {
		return xCpl;
	}

	public void setXCpl(String value) {
		this.xCpl = value;
	}

	public String getXBairro() {
		return xBairro;
	}

	public void setXBairro(String value) {
		this.xBairro = value;
	}

	public String getCMun() {
		return cMun;
	}

	public void setCMun(String value) {
		this.cMun = value;
	}

	public String getXMun() {
		return xMun;
	}

	public void setXMun(String value) {
		this.xMun = value;
	}

	public String getCEP() {
		return cep;
	}

	public void setCEP(String value) {
		this.cep = value;
	}

	public TUf getUF() {
		return uf;
	}

	public void setUF(TUf value) {
		this.uf = value;
	}

	public String getCPais() {
		return cPais;
	}

	public void setCPais(String value) {
		this.cPais = value;
	}

	public String getXPais() {
		return xPais;
	}

	public void setXPais(String value) {
		this.xPais = value;
	}

	public String getFone() {
		return fone;
	}

	public void setFone(String value) {
		this.fone = value;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String value) {
		this.email = value;
	}
}
