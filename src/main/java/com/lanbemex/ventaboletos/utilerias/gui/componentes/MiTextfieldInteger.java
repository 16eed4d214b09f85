/*
 * Text field whose input is restricted by a DocumentUtilerias and read back as an Integer; the
 * default constructor passes 2 where the other constructor passes maxLength.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes;

import com.lanbemex.ventaboletos.utilerias.gui.componentes.document.DocumentUtilerias;

import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MiTextfieldInteger extends JTextField {

	private static final long serialVersionUID = 1L;
	private static Logger log = LoggerFactory.getLogger(MiTextfieldInteger.class);
	
	public MiTextfieldInteger() {
		this.setDocument(new DocumentUtilerias(2, false, true));
	}

	public MiTextfieldInteger(int maxLength) {
		this.setDocument(new DocumentUtilerias(maxLength, false, true));
	}
	
	public Integer getValor() {
		Integer valor = null;
		// Blank or whitespace-only text yields null. Text that Integer.parseInt rejects, such as a
		// value above 2147483647, is logged and also yields null.
		String strValor = this.getText().trim();
		
		if (!strValor.equals("")) {
			try {
				valor = Integer.parseInt(strValor);
			} catch (Exception e) {
				//Nao obstante, ja que o documento validou, nao havera problemas
				log.error("Error parse value textfield",e);
				valor = null;
			}
		}
		
		return valor;
	}
	
	
}
