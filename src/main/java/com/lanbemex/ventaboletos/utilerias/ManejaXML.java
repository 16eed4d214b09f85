package com.lanbemex.ventaboletos.utilerias;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import solsatec.Serializador;

/**
 * A local table of the point of sale: an XML document whose root ("Tabla") holds one element per
 * row, each row holding one child element per column. The local copy on disk is the XML text
 * written through Serializador, as the server sends it.
 */
public class ManejaXML {

	private final Document miDocumentoXML;

	/**
	 * Reads the local copy of the table.
	 */
	public ManejaXML(String unArchivo) throws Exception {
		// The file must hold a serialized String; anything else fails the cast, and read or parse
		// errors reach the caller.
		String miXML = (String) Serializador.byteArrToObj(Files.readAllBytes(new File(unArchivo).toPath()));
		miDocumentoXML = new SAXBuilder().build(new StringReader(miXML));
	}

	/**
	 * Takes the table the server sent and keeps it as the new local copy.
	 */
	public ManejaXML(String unXML, String unArchivo) throws Exception {
		// Parsing first means malformed XML throws before the file is opened, so the previous
		// local copy stays intact.
		miDocumentoXML = new SAXBuilder().build(new StringReader(unXML));
		// Opening the stream truncates any existing copy, so a failed write leaves it partial.
		FileOutputStream miArchivoXML = new FileOutputStream(new File(unArchivo));
		try {
			miArchivoXML.write(Serializador.ObjToByteArr(unXML));
		} finally {
			miArchivoXML.close();
		}
	}

	public String getRootAttributeValue(String unAtributo) {
		return miDocumentoXML.getRootElement().getAttributeValue(unAtributo);
	}

	/**
	 * Rows named unHijo, each as an array with the text of the columns unosCampos (null where a
	 * column is missing). With unFiltro only the rows whose column unaColumna equals unValor are
	 * returned, so getHijos("MARCA", {"marcaId", "descmarca"}, true, 0, "3") gives the brand 3.
	 */
	public List<Object[]> getHijos(String unHijo, String[] unosCampos, boolean unFiltro, int unaColumna, String unValor) {
		List<Object[]> misHijos = new ArrayList<Object[]>();
		for (Object miObjeto : miDocumentoXML.getRootElement().getChildren(unHijo)) {
			Element miElemento = (Element) miObjeto;
			Object[] misDatos = new Object[unosCampos.length];
			for (int miI = 0; miI < unosCampos.length; miI++) {
				misDatos[miI] = miElemento.getChildText(unosCampos[miI]);
			}
			// unaColumna is only indexed when filtering and must then lie within unosCampos; a
			// null unValor matches no row.
			if (!unFiltro || (unValor != null && unValor.equals(misDatos[unaColumna]))) {
				misHijos.add(misDatos);
			}
		}
		return misHijos;
	}

	public String getXMLToString() {
		return new XMLOutputter(Format.getRawFormat()).outputString(miDocumentoXML);
	}
}
