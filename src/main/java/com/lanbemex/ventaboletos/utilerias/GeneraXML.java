/*
 * Builds one JDOM document step by step: callers create elements, attach them to parents and set
 * the root, then serialize the whole tree as indented text declared ISO-8859-1.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.util.Collection;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class GeneraXML {

	Document miDocumentoXML = new Document();
	
	public void generaRoot(Element unoElementoRoot)
	 {
		miDocumentoXML.setRootElement(unoElementoRoot);
	 }
	
	public void generaNuevoElemento(Element unoElementoPadre, Element unoElemento)
	 {
		unoElementoPadre.addContent(unoElemento);
	 }
	
	/**
	 * Appends each item of the collection to the parent in the collection's iteration order.
	 */
	public void generaNuevosElementos(Element unoElementoPadre, Collection unosElementos)
	 {
		unoElementoPadre.addContent(unosElementos);
	 }	
	
	public Element getNuevoElemento(String unoElemento)
	 {
		Element miElemento = new Element(unoElemento);
		
		return miElemento;
	 }	
	
	public String getXMLToString()
	 {
		Format miFormatXML = Format.getPrettyFormat();
		// The encoding is the one named in the XML declaration of the returned string.
		miFormatXML.setEncoding("ISO-8859-1");
		XMLOutputter miXMLOutputter = new XMLOutputter(miFormatXML);
		String miResponse = miXMLOutputter.outputString(miDocumentoXML);
		
		return miResponse;
	 }
	 	
}
