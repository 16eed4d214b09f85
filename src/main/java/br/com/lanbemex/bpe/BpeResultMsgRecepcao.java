/*
 * JAXB-mapped reception result under the bpeResultMsg root, which the consulta and status results
 * also use, so the class given to the JAXB context decides which of them a document maps to. It
 * holds the parsed retBPe reply, ticket values such as CBP, qrCode and urlConsulta, the sent and
 * received XML text, two error flags and a timeRequest count. Both flags are stored as nullable
 * Booleans, and their getters turn null into false. criarRetornoErroContingenciaServidorVenda
 * builds an instance that carries only the contingency flag.
 */
package br.com.lanbemex.bpe;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "bpeResultMsg")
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
	
	/**
	 * Null means never set, and getErroTimeoutConnectionReset then reports false.
	 */
	private Boolean erroTimeoutConnectionReset;
	
	private Boolean erroContingenciaServidorVenda;
	
	/**
	 * Primitive, so an unset result reports 0 rather than null.
	 */
	private long timeRequest = 0;

	/**
	 * The element name comes from this annotation, not from the gettRetBPe method name.
	 */
	@XmlElement(name = "retBPe")
	public TRetBPe gettRetBPe() {
		return retBPe;
	}

	public void settRetBPe(TRetBPe retBPe) {
		this.retBPe = retBPe;
	}

	@XmlElement(name = "CBP")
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

	@XmlElement(name = "qrCode")
	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	@XmlElement(name = "urlConsulta")
	public String getUrlConsulta() {
		return urlConsulta;
	}

	public void setUrlConsulta(String urlConsulta) {
		this.urlConsulta = urlConsulta;
	}

	@XmlElement(name = "xmlEnvio")
	public String getXmlEnvio() {
		return xmlEnvio;
	}

	public void setXmlEnvio(String xmlEnvio) {
		this.xmlEnvio = xmlEnvio;
	}

	@XmlElement(name = "xmlResposta")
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

	@Override
	public String toString() {
		// Reads the timeout flag field directly, so an unset flag prints as null here. siteAcesso,
		// the contingency flag and timeRequest are left out.
		return "BpeResultMsgRecepcao [retBPe=" + retBPe + ", CBP=" + CBP + ", outrosTributos=" + outrosTributos
				+ ", desconto=" + desconto + ", dhValidade=" + dhValidade + ", dhEmb=" + dhEmb + ", qrCode=" + qrCode
				+ ", urlConsulta=" + urlConsulta + ", xmlEnvio=" + xmlEnvio + ", xmlResposta=" + xmlResposta
				+ ", erroTimeoutConnectionReset=" + erroTimeoutConnectionReset + "]";
	}

	public String toStringProxy() {
		// Same text as toString but without xmlEnvio and xmlResposta, which keeps the raw XML out
		// of the output.
		return "BpeResultMsgRecepcao [retBPe=" + retBPe + ", CBP=" + CBP + ", outrosTributos=" + outrosTributos
				+ ", desconto=" + desconto + ", dhValidade=" + dhValidade + ", dhEmb=" + dhEmb + ", qrCode=" + qrCode
				+ ", urlConsulta=" + urlConsulta + ", erroTimeoutConnectionReset=" + erroTimeoutConnectionReset + "]";
	}

	public Boolean getErroTimeoutConnectionReset() {
		return erroTimeoutConnectionReset == null ? false : erroTimeoutConnectionReset;
	}

	public void setErroTimeoutConnectionReset(Boolean erroTimeoutConnectionReset) {
		this.erroTimeoutConnectionReset = erroTimeoutConnectionReset;
	}

	@XmlElement(name = "siteAcesso")
	public String getSiteAcesso() {
		return siteAcesso;
	}

	public void setSiteAcesso(String siteAcesso) {
		this.siteAcesso = siteAcesso;
	}

	public Boolean getErroContingenciaServidorVenda() {
		return erroContingenciaServidorVenda == null ? false : erroContingenciaServidorVenda;
	}
	
	/**
	 * Built on the null-safe getter, so an unset flag gives true. After
	 * criarRetornoErroContingenciaServidorVenda it gives false.
	 */
	public Boolean getNotErroContingenciaServidorVenda() {
		return !getErroContingenciaServidorVenda();
	}
	
	public void setErroContingenciaServidorVenda(Boolean erroContingenciaServidorVenda) {
		this.erroContingenciaServidorVenda = erroContingenciaServidorVenda;
	}
	
	/**
	 * The result has only the contingency flag set: retBPe, the XML strings and every other field
	 * are null, and timeRequest is 0.
	 */
	public static BpeResultMsgRecepcao criarRetornoErroContingenciaServidorVenda() {
		BpeResultMsgRecepcao result = new BpeResultMsgRecepcao();
		result.setErroContingenciaServidorVenda(true);
		return result;
	}
}
