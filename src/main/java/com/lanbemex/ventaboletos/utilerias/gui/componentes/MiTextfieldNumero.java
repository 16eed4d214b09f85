/*
 * Text field for decimal amounts. A FormatearValorDocument governs what can be typed, and every
 * constructor selects the whole text when focus arrives, so typing replaces the old amount. Values
 * go in and come out through IdiomaUtilerias formatting and parsing.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes;

import com.lanbemex.ventaboletos.utilerias.gui.componentes.document.FormatearValorDocument;
import com.lanbemex.ventaboletos.utilerias.idioma.IdiomaUtilerias;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.text.ParseException;

import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MiTextfieldNumero extends JTextField {
	private static final long serialVersionUID = 1L;
	private static Logger log = LoggerFactory.getLogger(MiTextfieldNumero.class);
	
	/**
	 * Sets the column width from size but fixes the document at the (5, 2) limits; unlike the
	 * no-argument form, it does not pass the negative-amount flag.
	 */
	public MiTextfieldNumero(int size) {
		super(size);
		this.setDocument(new FormatearValorDocument(5, 2));
		this.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				selectAll();
			}
		});
	} 
	
	public MiTextfieldNumero(){
		// Defaults to accepting negative amounts.
		this(true);
	}
	
	public MiTextfieldNumero(boolean aceptaImporteNegativo){
		this.setDocument(new FormatearValorDocument(5, 2, aceptaImporteNegativo));
		this.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				selectAll();
			}
		});
	} 
	
	public MiTextfieldNumero(int getLen, int getDec){
		this.setDocument(new FormatearValorDocument(getLen, getDec));
		this.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				selectAll();
			}
		});
	}
	
	public void setValor(BigDecimal valor) {
		// Goes through doubleValue, so the BigDecimal's scale is not kept and the formatter
		// decides the printed digits.
		super.setText(IdiomaUtilerias.formatearNumero(valor.doubleValue()));
	}
	
	public void setValor(Double valor) {
		super.setText(IdiomaUtilerias.formatearNumero(valor));
	}
	
	public BigDecimal getValor() {
		BigDecimal valor = null;
		String strValor = this.getText().trim();

		if (!strValor.equals("")) {
			try {
				valor = IdiomaUtilerias.converteStringBigDecimal(strValor);
			} catch (ParseException e) {
				log.error("Error parse value textfield", e);
				valor = null;
			}
		}

		return valor;
	}

}
