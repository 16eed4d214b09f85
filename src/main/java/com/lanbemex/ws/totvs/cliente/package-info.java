/**
 * Puts every bound element, child elements included, in the Integra_Svp_cliente namespace.
 */
@XmlSchema(namespace = "Integra_Svp_cliente", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lanbemex.ws.totvs.cliente;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
