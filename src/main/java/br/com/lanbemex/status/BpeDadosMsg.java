/*
 * Wraps a TConsStatServ request as the bpeDadosMsg root element in the BPeStatusServico namespace
 * and turns the whole tree into UTF-8 XML bytes. Callers fill the request through settConsStatServ
 * first and then call getBytes, which reads that field during marshalling.
 */
package br.com.lanbemex.status;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "bpeDadosMsg", namespace = "http://www.portalfiscal.inf.br/bpe/wsdl/BPeStatusServico")
public class BpeDadosMsg {
	
	private TConsStatServ tConsStatServ;

	@XmlElement(name = "consStatServBPe")
	public TConsStatServ gettConsStatServ() {
		return tConsStatServ;
	}

	public void settConsStatServ(TConsStatServ tConsStatServ) {
		this.tConsStatServ = tConsStatServ;
	}

	/**
	 * XmlTransient keeps this method out of the XML mapping. Each call builds a new JAXBContext
	 * and marshaller, writes indented XML into a StringWriter and encodes the text as UTF-8. A
	 * marshalling failure surfaces as JAXBException.
	 */
	@XmlTransient
	public byte[] getBytes() throws JAXBException, UnsupportedEncodingException {
		StringWriter sw = new StringWriter();
		// context
		JAXBContext jaxbContext = JAXBContext.newInstance(BpeDadosMsg.class);
		// marshaller
		Marshaller marsh = jaxbContext.createMarshaller();
		//formatar
		marsh.setProperty("jaxb.formatted.output", true);
		// marshall
		marsh.marshal(this, sw);
		// string to array de bytes
		return sw.toString().getBytes("UTF-8");
	}

}
