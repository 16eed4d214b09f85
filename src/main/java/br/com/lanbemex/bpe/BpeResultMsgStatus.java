/*
 * JAXB-mapped status result under the bpeResultMsg root that wraps the parsed retConsStatServBPe
 * reply and can marshal itself to UTF-8 bytes.
 */
package br.com.lanbemex.bpe;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "bpeResultMsg")
public class BpeResultMsgStatus {

	private TRetConsStatServ retConsStatServBPe;

	@XmlElement(name = "retConsStatServBPe")
	public TRetConsStatServ getRetConsStatServBPe() {
		return retConsStatServBPe;
	}

	public void setRetConsStatServBPe(TRetConsStatServ retConsStatServBPe) {
		this.retConsStatServBPe = retConsStatServBPe;
	}

	/**
	 * Marked transient so the bytes are not mapped as a property. Each call builds a fresh
	 * JAXBContext, writes indented XML to a string and then encodes that string as UTF-8.
	 */
	@XmlTransient
	public byte[] getBytes() throws JAXBException, UnsupportedEncodingException {
		StringWriter sw = new StringWriter();
		JAXBContext jaxbContext = JAXBContext.newInstance(BpeResultMsgStatus.class);
		Marshaller marsh = jaxbContext.createMarshaller();
		marsh.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

		marsh.marshal(this, sw);

		return sw.toString().getBytes("UTF-8");
	}
}
