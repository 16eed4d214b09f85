package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for hashMap complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hashMap")
@XmlSeeAlso({ LinkedHashMap.class })
public class HashMap extends AbstractMap {

}
