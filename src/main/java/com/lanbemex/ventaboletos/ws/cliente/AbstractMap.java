/*
 * Empty abstract JAXB type for the schema type abstractMap; @XmlSeeAlso pulls HashMap into any
 * JAXB context built from it.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractMap")
@XmlSeeAlso({
    HashMap.class
})
public abstract class AbstractMap {


}
