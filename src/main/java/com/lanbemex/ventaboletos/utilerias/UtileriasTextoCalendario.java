/*
 * Turns a JFormattedTextField into a keyboard-driven dd/MM/yyyy date editor that stays in step
 * with an optional JSpinner. Key presses build a typed prefix in fecNueva. filtraFecha overlays
 * that prefix on the full date held in fecOriginal and checks each finished field through
 * formatoFechaValido. Key releases then redraw the field from fecOriginal and place the caret. All
 * editing state is held in static fields, so every field wired by agregaManejoCalendario shares
 * it, and focusGained resets it for the field being edited.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class UtileriasTextoCalendario {
	
	private static final Logger LOG = LoggerFactory.getLogger(UtileriasTextoCalendario.class);
	private static final SimpleDateFormat formatDateDefault = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Digits accepted so far for the current field, with slashes added, growing from empty up to
	 * the full ten characters of dd/MM/yyyy.
	 */
	static String fecNueva="";
	/**
	 * Full date text shown in the field: the fecNueva prefix followed by the rest of the date that
	 * was there before typing.
	 */
	static String fecOriginal="";
	/**
	 * Field text captured when agregaManejoCalendario runs; focusLost compares against it.
	 */
	private static String fecInicial="";
	/**
	 * Counts Space/Backspace releases: 0 cuts fecNueva to the day (3 chars), 1 cuts it to day and
	 * month (6), and 2 clears it and wraps back to 0.
	 */
	static int contBackSpace = 0;
	/**
	 * Caret position forced after a rejected field, or null when the caret follows fecNueva; a
	 * released key uses it once and clears it.
	 */
	static Integer pos = null;
	/**
	 * Start index of the field formatoFechaValido rejected: 0 day, 3 month, 6 year.
	 */
	private static int posError  =0;

	/**
	 * When true, focusLost restores fecInicial whatever was typed.
	 */
	private static boolean succesAccesoDirecto = false;
	
	/**
	 * Wires key, focus and spinner listeners onto miTxtFecha; sigComponente and antComponente
	 * receive focus when Enter/Right or Left run past the ends of the date, and either may be
	 * null.
	 */
	public final static void agregaManejoCalendario(final JFormattedTextField miTxtFecha, final JSpinner aDateChooser, 
			final Component sigComponente, final Component antComponente){

		//Limpiando los keylistener por si fueran más de dos veces con el mismo txtfecha
		if (miTxtFecha.getKeyListeners()!=null){
			// Every key listener on the field is removed, including ones added by other code, not
			// only earlier calls of this method.
			for (KeyListener listener : miTxtFecha.getKeyListeners()) {
				miTxtFecha.removeKeyListener(listener);
			}
		}
		
		// Captured once here, not on each focus gain, so focusLost compares against the text
		// present at wiring time.
		fecInicial = miTxtFecha.getText();
		
		miTxtFecha.addKeyListener(new KeyAdapter() {
			@Override
			public final void keyReleased(KeyEvent e) {
				
				// Runs after keyPressed has updated the state; most keys end by redrawing
				// fecOriginal, which overwrites whatever the field's default editing did.
				switch(e.getKeyCode()){
				case KeyEvent.VK_BACK_SPACE:
				case KeyEvent.VK_SPACE:
					switch(contBackSpace){
					case 0 :
						fecNueva = fecOriginal.substring(0, 3);
						contBackSpace++;
						break;
					case 1:
						fecNueva = fecOriginal.substring(0, 6);
						contBackSpace++;
						break;
					case 2:
						fecNueva = "";
						contBackSpace = 0;
						break;
					default:
						fecNueva = "";
						contBackSpace = 0;
					}
					break;
				case KeyEvent.VK_ESCAPE:
				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_F10:
					break;

				case KeyEvent.VK_RIGHT:
				case KeyEvent.VK_LEFT :
					if (pos!=null){
						miTxtFecha.setCaretPosition(pos);
					}
					
					break;
				case KeyEvent.VK_DOWN:
				case KeyEvent.VK_UP:
					// The spinner may have changed the date, so the displayed text becomes the new
					// base.
					fecOriginal = miTxtFecha.getText();
					break;
				default:
					// Digit keys land here too: the text is redrawn from fecOriginal, and a
					// pending pos is used once and then cleared.
					miTxtFecha.setText(fecOriginal);
					
					if (pos!=null){
						Integer resp = pos.intValue();
						miTxtFecha.setCaretPosition(resp);
						pos=null;
					} else {
						miTxtFecha.setCaretPosition(fecNueva.length());
					}
					break;
				}

				// A ParseException from an incomplete or invalid text is ignored, and the spinner
				// keeps its previous value.
				try {
					if (aDateChooser!=null){
						aDateChooser.commitEdit();
					}
				} catch (ParseException e1) {
				}

			}
			
			// Bound to Backspace and Space in keyPressed so the field's default action for those
			// keys does nothing; keyReleased does the trimming instead.
			Action doNothing = new AbstractAction() { 
				private static final long serialVersionUID = 1L;
				public final void actionPerformed(ActionEvent e) { 
				} 
			};
			@Override
			public final void keyPressed(KeyEvent e) {
				String texto = miTxtFecha.getText();
				switch(e.getKeyCode()){

				case KeyEvent.VK_ENTER:
					if(sigComponente==null){
						return;
					}
					sigComponente.requestFocus();
					break;
					
				case KeyEvent.VK_ESCAPE:
				case KeyEvent.VK_F10:
					break;
				case KeyEvent.VK_BACK_SPACE:
					miTxtFecha.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), doNothing);
					break;
				case KeyEvent.VK_SPACE:
					miTxtFecha.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), doNothing);
					break;
				
				case KeyEvent.VK_LEFT :
					// With nothing typed, Left leaves for the previous component; otherwise it
					// steps fecNueva back one character and drops a trailing slash with it, e.g.
					// "12/" becomes "1".
					if (fecNueva.length()==0 && antComponente != null ){
						antComponente.requestFocus();
					}
					if (fecNueva.length()> 1) {
	
						if (fecNueva.endsWith("/")){
							fecNueva = fecNueva.substring(0, fecNueva.length()-1);
							miTxtFecha.setCaretPosition(fecNueva.length());
						}
						fecNueva = fecNueva.substring(0, fecNueva.length()-1);
					}else if(fecNueva.length()==1){
						fecNueva="";
					}
					break;
				
				case KeyEvent.VK_RIGHT: {
					// Right copies the next character of fecOriginal into fecNueva; at the end of
					// the date (10 chars, or nothing more to copy) it moves to sigComponente.
					if(fecNueva.length()<10 && (fecOriginal.length() > fecNueva.length()) ){
						//Copia el último carácter y se queda con la posición del caracter al copiar
						//Si es el componente de año querrá pasar de componente
						fecNueva = fecOriginal.substring(0, fecNueva.length()+1);
						// On reaching the month's second digit, e.g. "12/03", filtraFecha gets the
						// arrow's non-digit key char, so it only appends the slash and validates
						// "12/03/" as if the month were typed.
						if (fecNueva.length()==5){
							//evalua que el último carater es válido
							filtraFecha(e.getKeyChar());
							if (pos!=null){
								miTxtFecha.setText(fecOriginal);
							}else{
								miTxtFecha.setCaretPosition(fecNueva.length()-1);
							}
						}
												
					} else {
						if(sigComponente==null){
							return;
						}
						sigComponente.requestFocus();
					}
					break;}
					
				case KeyEvent.VK_NUMPAD0:
				case KeyEvent.VK_0:
				case KeyEvent.VK_NUMPAD1:
				case KeyEvent.VK_1:
				case KeyEvent.VK_NUMPAD2:
				case KeyEvent.VK_2:
				case KeyEvent.VK_NUMPAD3:
				case KeyEvent.VK_3:
				case KeyEvent.VK_NUMPAD4:
				case KeyEvent.VK_4:
				case KeyEvent.VK_NUMPAD5:
				case KeyEvent.VK_5:
				case KeyEvent.VK_NUMPAD6:
				case KeyEvent.VK_6:
				case KeyEvent.VK_NUMPAD7:
				case KeyEvent.VK_7:
				case KeyEvent.VK_NUMPAD8:
				case KeyEvent.VK_8:
				case KeyEvent.VK_NUMPAD9:
				case KeyEvent.VK_9:
					// The key char, not the key code, decides the digit, so numpad and top-row
					// keys append the same character.
					filtraFecha(e.getKeyChar());
					miTxtFecha.setText(fecOriginal);
					
					if(pos!=null){
						Integer resp = pos.intValue();
						miTxtFecha.setCaretPosition(resp);
					} else {
						miTxtFecha.setCaretPosition(fecNueva.length());
					}
					break;
					
				case KeyEvent.VK_DOWN:
					try {
						aDateChooser.commitEdit();
					} catch (Exception e1) {
					}
					break;
				case KeyEvent.VK_UP:
					try {
						aDateChooser.commitEdit();
					} catch (Exception e1) {
					}
					break;
				default:
					// Any other key's character is removed from the text with replaceAll; regex
					// metacharacters in this list are escaped first, e.g. '+' becomes the pattern
					// \+.
					if (e.getKeyChar()=='+'
							|| e.getKeyChar()=='-'
							|| e.getKeyChar()=='*'
							|| e.getKeyChar()=='?'
							|| e.getKeyChar()=='{'
							|| e.getKeyChar()=='['
							|| e.getKeyChar()=='}'
							|| e.getKeyChar()==']'
							|| e.getKeyChar()=='('
							|| e.getKeyChar()==')'
							|| e.getKeyChar()=='\\'  ){
						
						texto = texto.replaceAll("\\"+String.valueOf(e.getKeyChar()), "");
					} else {
						texto = texto.replaceAll(String.valueOf(e.getKeyChar()), "");
					}
					miTxtFecha.setText(texto);
					break;
				}
				try {
					if (aDateChooser!=null){
						aDateChooser.commitEdit();
					}
				} catch (ParseException e1) {
				}

			}

		});
		
		// Each focus gain restarts editing at the day: the caret goes to 0, nothing counts as
		// typed, and fecOriginal is taken from the current text.
		miTxtFecha.addFocusListener(new FocusAdapter() {
			
			@Override
			public final void focusGained(FocusEvent e) {
				miTxtFecha.setCaretPosition(0);
				fecOriginal = miTxtFecha.getText();
				fecNueva = "";
			}
			
			@Override
			public final void focusLost(FocusEvent e) {
				if (succesAccesoDirecto){
					//Para que no se crea que cambió la fecha por sus propios medios
					miTxtFecha.setText(fecInicial);
				} else {
					// Without direct access, text that differs from fecInicial is replaced with
					// fecOriginal, the last date kept by the handlers.
					if (!fecInicial.equals(miTxtFecha.getText())){
						miTxtFecha.setText(fecOriginal);
					}
				}
				try {
					if (aDateChooser!=null){
						aDateChooser.commitEdit();
					}
				} catch (ParseException e1) {
				}

			}

		});
		ChangeListener listener = new ChangeListener() {
		
			@Override
			public void stateChanged(ChangeEvent e) {
				if (aDateChooser!=null){
				// The spinner value is formatted as dd/MM/yyyy and becomes both the displayed text
				// and the base fecOriginal.
				fecOriginal = formatDateDefault.format(((Date)aDateChooser.getValue()));
				miTxtFecha.setText(fecOriginal);
				miTxtFecha.setCaretPosition(0);
				}
			}
		};
		// The listener is only registered when a date chooser is given, as the listeners allow
		// for null.
		if (aDateChooser!=null){
			aDateChooser.addChangeListener(listener);
		}
		
	}

	/**
	 * Appends a digit to fecNueva, adds the slash after the day (2) and month (5), and overlays
	 * the prefix on fecOriginal. At lengths 3, 6 and 10 it validates; on failure it restores the
	 * previous date, resets the rejected field to a default and sets pos there. Example: from
	 * "15/08/2023", typing 3 then 1 gives "31/08/2023", which is valid. Typing 0 then 9 gives
	 * "31/09/2023", rejected with posError 3, so fecOriginal becomes "31/01/2023", fecNueva
	 * becomes "31/" and pos is 3.
	 */
	static void filtraFecha(char caracterNuevo) {
		// A complete date accepts no more digits.
		if(fecNueva.length()>9){
			fecNueva = fecOriginal;
			return;
		}
		int tamFecNueva;
		// A non-digit character adds nothing, but the slash and validation steps below still run.
		switch(caracterNuevo){
		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			fecNueva +=caracterNuevo;
			break;
			
		}
		tamFecNueva = fecNueva.length();
		if (tamFecNueva==2){
			fecNueva +="/";
		}
		if (tamFecNueva==5){
			fecNueva +="/";
		}
		tamFecNueva = fecNueva.length();
		String fecOriBK = fecOriginal;
		// For example, fecNueva "3" over "15/08/2023" gives "35/08/2023".
		fecOriginal = fecNueva+fecOriginal.substring(tamFecNueva);
		if (tamFecNueva==3 || tamFecNueva== 6 || tamFecNueva==10 ){
			if (formatoFechaValido()){
				pos = null;
			} else {
				//cancela input
				fecOriginal = fecOriBK;
				switch (posError){
				case 0:
					fecNueva = "";
					fecOriginal= "01"+ fecOriginal.substring(2, fecOriginal.length());
					pos = posError;
					break;
				case 3:
					fecOriginal = fecOriginal.substring(0, 3)+"01"+fecOriginal.substring(5, fecOriginal.length());
					fecNueva = fecOriginal.substring(0, posError);
					pos = posError;
					break;
				case 6:
					fecOriginal = fecOriginal.substring(0, 6)+"1900";
					fecNueva = fecOriginal.substring(0,posError );
					pos = posError;
					break;
				}
			}
		} else {
			pos = null;
		}
	}

	/**
	 * Checks the whole of fecOriginal, so at length 3 the month and year are still the old ones.
	 * Parse failures are logged and return false with posError 0. A day outside 1..31 gives
	 * posError 0, a bad month or a day past the month's end gives 3, and a year below 1900 gives
	 * 6.
	 */
	private static boolean formatoFechaValido() {
		boolean fechaValida=true;
		posError = 0;
		try{
		String[] fechaValidar = fecOriginal.split("/");
		Integer dia = Integer.valueOf(fechaValidar[0]);
		Integer mes = Integer.valueOf(fechaValidar[1]);
		Integer anio = Integer.valueOf(fechaValidar[2]);
		
		if (dia <= 31 && dia >=1){
			if(mes<=12 && mes >=1){
				if (anio<1900){
					fechaValida=false;
					posError=6;
					return fechaValida;
				}
				switch (mes){
				case 4:
				case 6:
				case 9:
				case 11:
					if(dia>30){
						fechaValida=false;
					}
					break;
				case 2:
					if(dia>validaBisiesto(anio)){
						fechaValida=false;
					}
					break;
				}
				if (!fechaValida){
					posError = 3;
					return fechaValida;
				}
			} else {
				fechaValida=false;
				posError = 3;
				return fechaValida;
				
			}
		}else {
			fechaValida=false;
		}
        
		return fechaValida;
		}catch(Exception e){
			LOG.error(e.getMessage(),e);
			return false;
		}
	}


	/**
	 * Days in February: 29 when the year is divisible by 400, or by 4 but not by 100, otherwise
	 * 28; e.g. 2000 and 2024 give 29, and 1900 gives 28.
	 */
	private static int validaBisiesto(Integer anio) {
		int cantDias = 28;
		final int FATOR_100 = 100;
		final int FATOR_400 = 400;
		
		if(anio % FATOR_400 == 0) {
		    //es bisiesto
			cantDias = 29;
		}
		else if(anio % FATOR_100 == 0){
		    //No es bisiesto
			LOG.info("NO es bisiesto");
		}
		else if(anio % 4 == 0) {
		    // es bisiesto
			LOG.info("es bisiesto");
			cantDias = 29;
		}
		else {
		    // No es bisiesto
		    LOG.info("NO es bisiesto");
		}
		
		return cantDias;
	}

	
	/**
	 * Sets the flag that makes focusLost restore fecInicial.
	 */
	public final static void setAccesoDirecto(boolean aSuccesAcessoDirecto) {
		succesAccesoDirecto = aSuccesAcessoDirecto;
	}

}
