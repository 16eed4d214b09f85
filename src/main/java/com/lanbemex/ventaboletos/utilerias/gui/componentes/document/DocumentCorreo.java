/*
 * Filters text typed into a Swing field so it stays within a length limit and holds only the
 * characters an e-mail entry needs. When a piece of text is refused, it beeps instead of
 * inserting.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes.document;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento que solo admite letras, digitos, "@", "." y "_" hasta una longitud maxima.
 */
public class DocumentCorreo extends PlainDocument {

	private static final long serialVersionUID = 1L;
	private int maxLength;

    public DocumentCorreo(int maxlen) {
        maxLength = maxlen;
    }


    @Override
    public void insertString(int offset, String str, AttributeSet attr) throws
        BadLocationException {
        // The limit applies to the length after insertion: with maxLength 10 and 9 characters
        // present, a two-character paste is refused.
        if ((getLength() + str.length()) > maxLength) {
            Toolkit.getDefaultToolkit().beep();
        } else {

            boolean isNumericValue;

            try {
                Long.parseLong(str);

                isNumericValue = true;

            } catch (NumberFormatException exp) {
                isNumericValue = false;
            }

            boolean isAlphaValue;

            // Upper-casing first lets lowercase letters pass the same 65–90 (A–Z) code-point test.
            if ((str.toUpperCase().codePointAt(0) >= 65) &&
                (str.toUpperCase().codePointAt(0) <= 90)) {
                isAlphaValue = true;
            } else {
                isAlphaValue = false;
            }

			if (isNumericValue || isAlphaValue || "@".equals(str) || ".".equals(str) || "_".equals(str)) {
				super.insertString(offset, str, attr);
			} else {
				Toolkit.getDefaultToolkit().beep();
			}
        }
    }
}
