/**
 * Places every element of this package's types in the Integra_Svp_fornecedor namespace, with
 * qualified names.
 */
@XmlSchema(namespace = "Integra_Svp_fornecedor", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lanbemex.ws.totvs.fornecedor;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
