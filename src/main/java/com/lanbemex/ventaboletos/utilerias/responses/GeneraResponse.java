/*
 * Helpers for building XML responses: generaElementoXML makes a text element through the GeneraXML
 * passed in, while getDocumentXMLToString serializes the protected document field.
 */
package com.lanbemex.ventaboletos.utilerias.responses;

import com.lanbemex.ventaboletos.utilerias.GeneraXML;

import org.jdom.Element;

public class GeneraResponse {

	/**
	 * Starts null, so it must be assigned before getDocumentXMLToString is called.
	 */
	protected GeneraXML miDocumentoXML = null;
	
    public Element generaElementoXML(GeneraXML unoDocumentoXML, String unoElemento, String unoValor)
     {
    	Element miElementoXML = unoDocumentoXML.getNuevoElemento(unoElemento);
    	miElementoXML.setText(unoValor);
    	
    	return miElementoXML;
	 }

    public String getDocumentXMLToString()
     {
    	String miResponse = miDocumentoXML.getXMLToString();
    	
    	return miResponse;
	 }
    
}
