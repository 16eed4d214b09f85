/*
 * Gives JAXB, through @XmlRegistry, one factory method per bound type; each method returns a new,
 * empty instance.
 */
package com.lanbemex.ws.totvs.fornecedor;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public UTLWS108ARESPONSE createUTLWS108ARESPONSE() {
		return new UTLWS108ARESPONSE();
	}

	public UTLWS108A createUTLWS108A() {
		return new UTLWS108A();
	}

	public TSVPFORNECEDOR createTSVPFORNECEDOR() {
		return new TSVPFORNECEDOR();
	}
}
