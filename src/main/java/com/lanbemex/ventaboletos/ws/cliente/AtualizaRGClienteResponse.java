/*
 * Empty JAXB type for atualizaRGClienteResponse; it has no fields, so it marshals to an empty
 * element.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atualizaRGClienteResponse")
public class AtualizaRGClienteResponse {


}
