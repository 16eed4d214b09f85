/**
 * Sets the default XML namespace for the JAXB-bound types in this package.
 */
@XmlSchema(namespace = "http://ws.lanbemex.com/")
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlSchema;
