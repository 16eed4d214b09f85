/*
 * Result bean for an event submission, marshalled as a bpeResultMsg root: the parsed TRetEvento
 * reply under retEventoBPe, alongside three free-text strings, xmlEnvio, xmlResposta and jsonBean,
 * each written as its own child element. Nothing here fills the strings; they stay null until a
 * caller sets them, and JAXB leaves null elements out of the output.
 */
package br.com.lanbemex.status;

import br.inf.portalfiscal.bpe.evento.TRetEvento;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "bpeResultMsg")
public class BpeResultMsgRecepcaoEvento {

	private TRetEvento retEventoBPe;

	private String xmlEnvio;

	private String xmlResposta;

	private String jsonBean;
	

	@XmlElement(name = "retEventoBPe")
	public TRetEvento getRetEventoBPe() {
		return retEventoBPe;
	}

	public void setRetEventoBPe(TRetEvento retEventoBPe) {
		this.retEventoBPe = retEventoBPe;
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

	@XmlElement(name = "jsonBean")
	public String getJsonBean() {
		return jsonBean;
	}

	public void setJsonBean(String jsonBean) {
		this.jsonBean = jsonBean;
	}
	
	
	
	
	

}
