/*
 * Keeps an amount field in fixed-point form. Each typed digit is appended to the digits already
 * present, and the whole text is rewritten with the default locale's decimal separator placed
 * before the last two digits. The offset passed in is ignored, so digits always enter at the end.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes.document;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FormatearValorDocument
    extends PlainDocument {

	private static final long serialVersionUID = 1L;
	private int getLen = 0;
    private int getDec = 0;
    private boolean aceptaImporteNegativo;

    public FormatearValorDocument(int getLen, int getDec, boolean aceptaImporteNegativo) {
        // getLen becomes the full text length allowed. For example, getLen 5 with getDec 2 gives
        // 8: room for five whole digits, two decimals and the separator.
        if (getDec == 0) {
            this.getLen = getLen;
        }
        else {
            // se suma el espacio de los decimales y del separador
            this.getLen = getLen + getDec + 1;

        }
        this.getDec = getDec;
        this.aceptaImporteNegativo=aceptaImporteNegativo;
    }
    
    public FormatearValorDocument(int getLen, int getDec) {
    	this(getLen, getDec, true);
	}

    @Override
    public void insertString(int offs, String str, AttributeSet attr) throws
        BadLocationException {
        if (!aceptaImporteNegativo && str.charAt(0) == '-'){
                return;
        }
        // Text not starting with a digit is dropped without a beep, and so is any digit once the
        // text has reached getLen.
        if (Character.isDigit(str.charAt(0))) {
            String texto = getText(0, getLength());
            if (texto.length() < getLen) {
                remove(0, getLength());
                String decimalSeparator = String.valueOf(DecimalFormatSymbols.
                    getInstance(Locale.getDefault()).getDecimalSeparator());

                StringBuffer strBuf = null;
                if (texto.length() == 0) {
                    strBuf = new StringBuffer(texto +
                                              str.replaceAll("\\" +
                        decimalSeparator, ""));
                }
                else {
                    strBuf = new StringBuffer(texto.replaceAll("\\" +
                        decimalSeparator, "") + str);
                }
                // Trace with "." as separator: typing 5, 6, 7 gives ".5", then ".56", then "567"
                // becomes "5.67".
                if (getDec > 0) {
                    if (strBuf.length() < 3) {
                        strBuf.insert(0, decimalSeparator);
                    }
                    else {
                        strBuf.insert(strBuf.length() - 2, decimalSeparator);
                    }
                }
                super.insertString(0, strBuf.toString(), attr);
            }
        }
    }

}
