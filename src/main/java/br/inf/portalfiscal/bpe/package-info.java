/**
 * Every element of the BPe layout is qualified with the portalfiscal namespace, as in the signed
 * documents the fiscal authority returns.
 */
@XmlSchema(namespace = "http://www.portalfiscal.inf.br/bpe", elementFormDefault = XmlNsForm.QUALIFIED)
package br.inf.portalfiscal.bpe;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
