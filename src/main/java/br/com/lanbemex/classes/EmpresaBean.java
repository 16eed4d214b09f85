/*
 * Carries a company's certificate string, CSRT code and id, and whether the XML should be
 * returned; only retornarXML has a default.
 */
package br.com.lanbemex.classes;

public class EmpresaBean {
	
	//Certificado
	private String certificado;
	//CSRT
	private String codigoCSRT;
	private String idCSRT;
	/**
	 * Starts false, but setRetornarXML(null) stores null, which the getter then returns as is.
	 */
	private Boolean retornarXML = false;
	
	
	public String getCertificado() {
		return certificado;
	}
	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}
	
	
	public String getCodigoCSRT() {
		return codigoCSRT;
	}
	public void setCodigoCSRT(String codigoCSRT) {
		this.codigoCSRT = codigoCSRT;
	}
	public String getIdCSRT() {
		return idCSRT;
	}
	public void setIdCSRT(String idCSRT) {
		this.idCSRT = idCSRT;
	}
	public Boolean getRetornarXML() {
		return retornarXML;
	}
	public void setRetornarXML(Boolean retornarXML) {
		this.retornarXML = retornarXML;
	}
	
	
	

}
