/*
 * JAXB-bound result of a BPe reception call. It is marshalled under the root element bpeResultMsg
 * and carries the TRetBPe return object, text fields for the issued document, the raw request and
 * response XML, a timeout/reset flag and a request time. Some getters carry @XmlElement names. The
 * remaining getter/setter pairs still bind under JAXB's default public-member access, using their
 * bean property names. Two string forms exist: toString includes the XML bodies, and toStringProxy
 * leaves them out.
 */
package br.com.lanbemex.bpe;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name = "bpeResultMsg")
public class BpeResultMsgRecepcao {

	private TRetBPe retBPe;
	
	private String CBP;
	
	private String outrosTributos;
	
	private String desconto;
	
	private String dhValidade;
	
	private String dhEmb;
	
	private String qrCode;
	
	private String urlConsulta;
	
	private String siteAcesso;
	
	private String xmlEnvio;

	private String xmlResposta;
	
	// Stays null until a caller sets it; getErroTimeoutConnectionReset reports that unset state as
	// false.
	private Boolean erroTimeoutConnectionReset;
	
	// Starts at zero, so a result whose request time was never recorded reads as 0.
	private long timeRequest = 0L;

	// The accessors are spelled gettRetBPe/settRetBPe, so the bean property would be tRetBPe; the
	// annotation fixes the element name to retBPe.
	@XmlElement (name = "retBPe")
	public TRetBPe gettRetBPe()
	{
		return retBPe;
	}
	
	public void settRetBPe(TRetBPe retBPe)
	{
		this.retBPe = retBPe;
	}


	@XmlElement (name = "CBP")
	public String getCBP() {
		return CBP;
	}

	public void setCBP(String cBP) {
		CBP = cBP;
	}

	public String getOutrosTributos() {
		return outrosTributos;
	}

	public void setOutrosTributos(String outrosTributos) {
		this.outrosTributos = outrosTributos;
	}

	public String getDesconto() {
		return desconto;
	}

	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}

	public String getDhValidade() {
		return dhValidade;
	}

	public void setDhValidade(String dhValidade) {
		this.dhValidade = dhValidade;
	}

	public String getDhEmb() {
		return dhEmb;
	}

	public void setDhEmb(String dhEmb) {
		this.dhEmb = dhEmb;
	}

	@XmlElement (name = "qrCode")
	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	@XmlElement (name = "urlConsulta")
	public String getUrlConsulta() {
		return urlConsulta;
	}

	public void setUrlConsulta(String urlConsulta) {
		this.urlConsulta = urlConsulta;
	}

	@XmlElement (name = "xmlEnvio")
	public String getXmlEnvio() {
		return xmlEnvio;
	}

	public void setXmlEnvio(String xmlEnvio) {
		this.xmlEnvio = xmlEnvio;
	}
	
	@XmlElement (name = "xmlResposta")
	public String getXmlResposta() {
		return xmlResposta;
	}

	public void setXmlResposta(String xmlResposta) {
		this.xmlResposta = xmlResposta;
	}

	public long getTimeRequest() {
		return timeRequest;
	}

	public void setTimeRequest(long timeRequest) {
		this.timeRequest = timeRequest;
	}
	
	

	// Includes xmlEnvio and xmlResposta but not siteAcesso or timeRequest.
	@Override
	public String toString() {
		return "BpeResultMsgRecepcao ["
				+ "retBPe=" + retBPe + ", CBP=" + CBP + ", outrosTributos="
				+ outrosTributos + ", desconto=" + desconto + ", dhValidade="
				+ dhValidade + ", dhEmb=" + dhEmb + ", qrCode=" + qrCode
				+ ", urlConsulta=" + urlConsulta + ", xmlEnvio=" + xmlEnvio
				+ ", xmlResposta=" + xmlResposta 
				+ ", erroTimeoutConnectionReset=" + erroTimeoutConnectionReset + "]";
	}
	
	// Same as toString without xmlEnvio and xmlResposta, so the output stays short when the XML
	// bodies are large.
	public String toStringProxy() {
		return "BpeResultMsgRecepcao ["
				+ "retBPe=" + retBPe + ", CBP=" + CBP + ", outrosTributos=" + outrosTributos
				+ ", desconto=" + desconto + ", dhValidade=" + dhValidade
				+ ", dhEmb=" + dhEmb + ", qrCode=" + qrCode
				+ ", urlConsulta=" + urlConsulta 
				+ ", erroTimeoutConnectionReset=" + erroTimeoutConnectionReset + "]";
	}

	// Turns null into false, so callers can unbox the result without a null check; a never-set
	// flag returns false.
	public Boolean getErroTimeoutConnectionReset() {
		return erroTimeoutConnectionReset == null ? false : erroTimeoutConnectionReset;
	}

	public void setErroTimeoutConnectionReset(Boolean erroTimeoutConnectionReset) {
		this.erroTimeoutConnectionReset = erroTimeoutConnectionReset;
	}

	@XmlElement (name = "siteAcesso")
	public String getSiteAcesso() {
		return siteAcesso;
	}

	public void setSiteAcesso(String siteAcesso) {
		this.siteAcesso = siteAcesso;
	}
	
}
