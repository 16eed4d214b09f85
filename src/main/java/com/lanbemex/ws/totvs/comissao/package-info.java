/**
 * Makes this package's bound elements namespace-qualified in the service namespace.
 */
@XmlSchema(namespace = "http://203.0.113.10:7090/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lanbemex.ws.totvs.comissao;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
