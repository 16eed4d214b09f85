/**
 * Default, qualified XML namespace for elements of all classes in this package.
 */
@XmlSchema(namespace = "urn:OECD:StandardAuditFile-Tax:AO_1.01_01", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
