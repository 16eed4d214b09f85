/*
 * Same pattern as the Integer field but reads the text as a Long, with the document limited the
 * same way (2 by default, maxLength otherwise).
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes;

import com.lanbemex.ventaboletos.utilerias.gui.componentes.document.DocumentUtilerias;

import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MiTextfieldLong extends JTextField {

	private static final long serialVersionUID = 1L;
	private static Logger log = LoggerFactory.getLogger(MiTextfieldLong.class);
	
	public MiTextfieldLong() {
		this.setDocument(new DocumentUtilerias(2, false, true));
	}

	public MiTextfieldLong(int maxLength) {
		this.setDocument(new DocumentUtilerias(maxLength, false, true));
	}
	
	public Long getValor() {
		Long valor = null;
		// Trimmed empty text returns null without parsing, and a parse failure is logged and
		// returns null, so callers must treat null as both empty and invalid.
		String strValor = this.getText().trim();
		
		if (!strValor.equals("")) {
			try {
				valor = Long.parseLong(strValor);
			} catch (Exception e) {
				//Nao obstante, ja que o documento validou, nao havera problemas
				log.error("Error parse value textfield",e);
				valor = null;
			}
		}
		
		return valor;
	}
	
}
