/*
 * Binds the XML type buscarTerminal, which has no child elements, so an instance marshals as an
 * empty element.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarTerminal")
public class BuscarTerminal {


}
