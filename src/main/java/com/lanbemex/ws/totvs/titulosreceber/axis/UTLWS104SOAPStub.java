/*
 * Builds and sends the UTLWS104A SOAP request for receivable titles through Axis 1.x. The
 * operation description is built once in the static block. The constructor sets the service and
 * the endpoint. Each UTLWS104A call prepares a fresh Call through createCall, applies that
 * description and the literal settings, and invokes it with TITREC. The result comes back as a
 * String. Settings held on the stub, such as timeout, port name, properties, headers and
 * attachments, are copied onto each new Call, so they only take effect if they are set before the
 * call.
 */
package com.lanbemex.ws.totvs.titulosreceber.axis;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.soap.SOAPConstants;

/**
 * Axis stub of the UTLWS104 service: UTLWS104A sends the TITREC document (document/literal, wrapped
 * in the UTLWS104A element) to the port address and returns the text of UTLWS104ARESULT.
 */
public class UTLWS104SOAPStub extends Stub implements UTLWS104SOAP {

	/**
	 * Namespace of every QName in this stub, and the prefix of the SOAPAction URI.
	 */
	private static final String NS = "Integra_Svp_Receber";

	/**
	 * Shared by every call and every instance, and never changed after the static block.
	 */
	private static final OperationDesc OPERACAO;

	static {
		OperationDesc oper = new OperationDesc();
		oper.setName("UTLWS104A");
		// TITREC is an input parameter of type TTITS. The two false flags keep it in the body
		// rather than in a SOAP header.
		oper.addParameter(new ParameterDesc(new QName(NS, "TITREC"), ParameterDesc.IN,
				new QName(NS, "TTITS"), TTITS.class, false, false));
		oper.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		oper.setReturnClass(String.class);
		oper.setReturnQName(new QName(NS, "UTLWS104ARESULT"));
		oper.setStyle(Style.WRAPPED);
		oper.setUse(Use.LITERAL);
		OPERACAO = oper;
	}

	public UTLWS104SOAPStub(URL endpointURL, Service service) throws AxisFault {
		// If no service is given, a new Axis client Service is created. A service that is supplied
		// must be an Axis client Service, or the cast on the next line fails.
		super.service = service != null ? service : new org.apache.axis.client.Service();
		((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
		// A null endpoint is accepted here but rejected by UTLWS104A with NoEndPointException.
		super.cachedEndpoint = endpointURL;
	}

	/**
	 * A new call per request, carrying the address, timeout and properties set on the stub and
	 * the mappings of the request types.
	 */
	private Call createCall() throws RemoteException {
		try {
			Call call = super._createCall();
			call.setTargetEndpointAddress(super.cachedEndpoint);
			// The timeout is applied only when one was set on the stub, and otherwise the Call
			// keeps its default.
			if (super.cachedTimeout != null) {
				call.setTimeout(super.cachedTimeout);
			}
			if (super.cachedPortName != null) {
				call.setPortName(super.cachedPortName);
			}
			Enumeration keys = super.cachedProperties.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				call.setProperty(key, super.cachedProperties.get(key));
			}
			// Null turns off SOAP encoding, which the literal use in OPERACAO needs.
			call.setEncodingStyle(null);
			call.registerTypeMapping(TTITS.class, new QName(NS, "TTITS"),
					BeanSerializerFactory.class, BeanDeserializerFactory.class, false);
			call.registerTypeMapping(TINTEGSVP.class, new QName(NS, "TINTEGSVP"),
					BeanSerializerFactory.class, BeanDeserializerFactory.class, false);
			// The array factory names each item TINTEGSVP, so the titles are written as repeated
			// TINTEGSVP elements inside TTITULOS.
			call.registerTypeMapping(TINTEGSVP[].class, new QName(NS, "ARRAYOFTINTEGSVP"),
					new ArraySerializerFactory(new QName(NS, "TINTEGSVP"), new QName(NS, "TINTEGSVP")),
					new ArrayDeserializerFactory(), false);
			return call;
		} catch (Throwable t) {
			// Any failure here, runtime errors included, is wrapped in an AxisFault, which is a
			// RemoteException, with the original as its cause.
			throw new AxisFault("Failure trying to get the Call object", t);
		}
	}

	public String UTLWS104A(TTITS TITREC) throws RemoteException {
		if (super.cachedEndpoint == null) {
			throw new NoEndPointException();
		}
		Call call = createCall();
		call.setOperation(OPERACAO);
		call.setUseSOAPAction(true);
		// This gives Integra_Svp_Receber/UTLWS104A, the same action that the JAX-WS UTLWS104SOAP
		// interface declares.
		call.setSOAPActionURI(NS + "/UTLWS104A");
		// No xsi:type attributes and no multi-ref hrefs, so every object is written inline, as the
		// literal schema expects.
		call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
		call.setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
		call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
		call.setOperationName(new QName(NS, "UTLWS104A"));
		// Headers and attachments set on the stub are added to this call before it is sent.
		setRequestHeaders(call);
		setAttachments(call);
		Object resp = call.invoke(new Object[] { TITREC });
		// invoke can hand back a RemoteException as its result, and here it is thrown instead of
		// being cast.
		if (resp instanceof RemoteException) {
			throw (RemoteException) resp;
		}
		// Attachments in the response are kept on the stub for the caller.
		extractAttachments(call);
		return (String) resp;
	}

}
