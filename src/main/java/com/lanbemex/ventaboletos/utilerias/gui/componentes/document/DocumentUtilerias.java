/*
 * Restricts and optionally upper-cases what a Swing text field accepts, driven by flags set in the
 * constructors: maximum length, digits only, no digits, no leading zero, and whether symbols are
 * allowed. insertString applies the checks in a fixed order and beeps on the first one that fails,
 * so earlier rules win.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes.document;

import javax.swing.text.PlainDocument;

public class DocumentUtilerias
    extends PlainDocument {

	private static final long serialVersionUID = 1L;
	private int maxLength;
    protected boolean numericOnly;
    private boolean upper;
    /**
     * Constructors that omit these flags keep these defaults: symbols allowed, digits allowed,
     * leading zero allowed.
     */
    private boolean especiales = true,noNumeric = false,leftZero = true;


    public DocumentUtilerias(int maxlen, boolean upper, boolean numericOnly,boolean especiales,boolean noNumeric) {
        this.maxLength = maxlen;
        this.numericOnly = numericOnly;
        this.upper = upper;
        this.especiales = especiales;
        this.noNumeric = noNumeric;
    }
    public DocumentUtilerias(int maxlen, boolean upper, boolean numericOnly,boolean especiales,boolean noNumeric,boolean leftZero) {
        this.maxLength = maxlen;
        this.numericOnly = numericOnly;
        this.upper = upper;
        this.especiales = especiales;
        this.noNumeric = noNumeric;
        this.leftZero = leftZero;
    }
    
    public DocumentUtilerias(int maxlen, boolean upper, boolean numericOnly) {
        this.maxLength = maxlen;
        this.numericOnly = numericOnly;
        this.upper = upper;
    }

    public DocumentUtilerias(int maxlen, boolean upper, boolean numericOnly,boolean especiales) {
        this.maxLength = maxlen;
        this.numericOnly = numericOnly;
        this.upper = upper;
        this.especiales = especiales;
    }
    @Override
	public void insertString(int offset, String str,
                             javax.swing.text.AttributeSet attr) throws
        javax.swing.text.BadLocationException {
        // Length is checked before any character rule, so an over-long paste beeps even if its
        // characters would pass.
        if ( (getLength() + str.length()) > maxLength) {
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
        else {
            boolean isNumericValue;
            try {
                // Any string Long.parseLong accepts counts as numeric, so a multi-digit paste such
                // as "123" passes numericOnly as a whole.
                Long.parseLong(str);
                isNumericValue = true;
            }
            catch (NumberFormatException exp) {
                isNumericValue = false;
            }

            if (numericOnly && !isNumericValue) {
                java.awt.Toolkit.getDefaultToolkit().beep();

                return;
            }
            else {
                if (isNumericValue && noNumeric){
                    java.awt.Toolkit.getDefaultToolkit().beep();

                    return;
                }
                else {
                    // Only an exact "0" inserted at offset 0 is refused, and only when numericOnly
                    // is on and leftZero is off.
                    if (numericOnly && !leftZero && offset == 0 && str.equals("0")){
                        java.awt.Toolkit.getDefaultToolkit().beep();

                        return;
                    }
                }
            }

            // Letras A-Z y espacio
            boolean isAlphaValue;
            if ( (str.toUpperCase().codePointAt(0) >= 65 &&
                  str.toUpperCase().codePointAt(0) <= 90) || str.toUpperCase().codePointAt(0)==32 ) {
                isAlphaValue = true;
            }
            else {
                isAlphaValue = false;
            }
            // With especiales on, the character tests are skipped and anything within the length
            // limit is inserted. Otherwise only numbers, letters A–Z and space get through.
            if (especiales)
                 super.insertString(offset, upper ? str.toUpperCase() : str, attr);
             else if (!isNumericValue && !isAlphaValue)
                     java.awt.Toolkit.getDefaultToolkit().beep();
                 else
                     super.insertString(offset, upper ? str.toUpperCase() : str, attr);
        }
    }
}
