/**
 * With QUALIFIED form, every element in this package is written in the Integra_Svp_Receber
 * namespace.
 */
@XmlSchema(namespace = "Integra_Svp_Receber", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lanbemex.ws.totvs.titulosreceber.jaxws;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
