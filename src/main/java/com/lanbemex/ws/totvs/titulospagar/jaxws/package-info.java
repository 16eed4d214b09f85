/**
 * Places every element of this package in the Integra_Svp_Pagar namespace, qualified.
 */
@XmlSchema(namespace = "Integra_Svp_Pagar", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lanbemex.ws.totvs.titulospagar.jaxws;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
