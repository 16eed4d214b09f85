package com.lanbemex.ventaboletos.utilerias.gui.componentes.document;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Documento para folios del sistema: digitos separados por ";",
 * con un maximo de 12 digitos por folio.
 */
public class DocumentNumFolioSistema extends PlainDocument {

	private static final long serialVersionUID = 1L;

    private static final Logger log = LoggerFactory.getLogger(DocumentNumFolioSistema.class);
    
    private static final String SEPARADOR = ";";
    
    private static final int TAM_FOLIO_SISTEMA = 12;

    @Override
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
        
    	// Input is accepted only as a single ";" or a string Long.parseLong accepts, so a leading
    	// sign such as "-5" also passes.
    	boolean esSeparador = str.equals(SEPARADOR);
    	
    	if (!esSeparador && !isNumeric(str)) {
			Toolkit.getDefaultToolkit().beep();
			return;
        } 
    	
    	if (getLength() == 0 && esSeparador) {
    		//El folio no puede empezar con ;
    		Toolkit.getDefaultToolkit().beep();
			return;
    	}
    	
    	// Checks the document's last character, not the character before the offset, so these
    	// rules assume typing at the end.
    	String anterior = getUltimoCaracter();
    	
    	if ( anterior.equals(SEPARADOR) && esSeparador) {
    		//No puede haber dos separadores consecutivos
    		Toolkit.getDefaultToolkit().beep();
    		return;
    	}
    	
    	// The 12-digit limit applies to the folio after the last separator. For example,
    	// "123;4567" plus "89" gives 6 digits.
    	if (!esSeparador && getTamFolioActual() + str.length() > TAM_FOLIO_SISTEMA) {
			Toolkit.getDefaultToolkit().beep();
			return;
		} 

		super.insertString(offset, str, attr);
    }

    /**
     * Obtiene la cantidad de caracteres desde el ultimo separador hasta el final
     * del input
     */
    private int getTamFolioActual() {
    	try {
    		String anterior = getUltimoCaracter();
    		
    		// After a trailing ";" a new folio is starting. This also matters because String.split
    		// drops trailing empty strings and would return the previous folio's length.
    		if (anterior.equals(SEPARADOR))
    			return 0;
    		
    		String join = getText(0, getLength());
    		
    		if (StringUtils.isEmpty(join))
    			return 0;
    		
    		String[] split = join.split(SEPARADOR);
			return split[split.length - 1].length();
		} catch (BadLocationException e) {
			log.error("DocumentFolio", e);
			return 0;
		}
    }
    
    /**
     * Obtiene el ultimo caracter del input, o "" si esta vacio
     */
    private String getUltimoCaracter() {
    	try {
    		String join = getText(0, getLength());
    		
    		if (StringUtils.isEmpty(join))
    			return "";
			
    		return join.substring(join.length() - 1, join.length());
		} catch (BadLocationException e) {
			log.error("DocumentFolio", e);
			return "";
		}
    }
    
    private boolean isNumeric(String strValue) {
    	try {
			Long.parseLong(strValue);

			return true;
		} catch (NumberFormatException exp) {
			return false;
		}
    }
}
