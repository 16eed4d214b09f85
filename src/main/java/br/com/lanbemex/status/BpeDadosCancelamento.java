/*
 * JAXB root bean for a bpeDadosMsg element that carries one TEvento under the child element
 * eventoBPe, plus an xmlns attribute whose value the caller sets through setXlms before
 * marshalling.
 */
package br.com.lanbemex.status;

import br.inf.portalfiscal.bpe.evento.TEvento;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "bpeDadosMsg")
public class BpeDadosCancelamento {
	
	private TEvento tEvento;
	protected String xlms;

	@XmlElement(name = "eventoBPe")
	public TEvento getTEvento() {
		return tEvento;
	}

	public void setTEvento(TEvento tEvento) {
		this.tEvento = tEvento;
	}

	@XmlAttribute(name = "xmlns", required = true)
	public String getXlms() {
		return xlms;
	}

	public void setXlms(String value) {
		this.xlms = value;
	}
	 
}
