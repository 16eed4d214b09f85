/*
 * Wraps one Mensagem element under an Estoque root and turns the whole tree into UTF-8 XML bytes
 * through JAXB.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name="Estoque")
public class ItemFiscoEstoque {
	
	private ItemFiscoEstoqueMensagem mensagem;

	@XmlElement(name="Mensagem")
	public ItemFiscoEstoqueMensagem getMensagem() {
		return mensagem;
	}

	public void setMensagem(ItemFiscoEstoqueMensagem mensagem) {
		this.mensagem = mensagem;
	}
	
	/**
	 * Keeps this method out of the XML mapping, so JAXB does not treat it as a bytes property of
	 * the document.
	 */
	@XmlTransient
	public byte[] getBytes() throws JAXBException, UnsupportedEncodingException {
		StringWriter sw = new StringWriter();
		JAXBContext jaxbContext = JAXBContext.newInstance(ItemFiscoEstoque.class);
		Marshaller marsh = jaxbContext.createMarshaller();
		marsh.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		marsh.marshal(this, sw);
		// The marshaller's default encoding is UTF-8, so these bytes match the encoding the XML
		// declaration names.
		return sw.toString().getBytes("UTF-8");
	}
	
}
