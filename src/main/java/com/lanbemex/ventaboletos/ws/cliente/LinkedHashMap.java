/*
 * Binds the XML type linkedHashMap, adding nothing to this package's own HashMap, not java.util's.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linkedHashMap")
public class LinkedHashMap
    extends HashMap
{


}
