/*
 * JAXB-mapped result under the bpeResultMsg root, pairing the parsed retConsSitBPe reply with a
 * separate xml string that starts null and, unlike the reply, has no @XmlElement name.
 */
package br.com.lanbemex.bpe;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "bpeResultMsg")
public class BpeResultMsgConsulta {

	private TRetConsSitServ retConsSitBPe;
	private String xml = null;

	@XmlElement(name = "retConsSitBPe")
	public TRetConsSitServ getRetConsSitBPe() {
		return retConsSitBPe;
	}

	public void setRetConsSitBPe(TRetConsSitServ retConsSitBPe) {
		this.retConsSitBPe = retConsSitBPe;
	}

	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

}
