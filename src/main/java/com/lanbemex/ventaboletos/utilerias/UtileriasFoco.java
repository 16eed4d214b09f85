package com.lanbemex.ventaboletos.utilerias;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Static helpers that link Swing components into a keyboard focus chain.
 */
public abstract class UtileriasFoco {

	/**
	 * Metodo para dar el listener de tecla a un componente de Swing, y asignar
	 * el metodo requestFocus cuando se presionan las teclas definidas en el
	 * metodo para los eventos
	 */
	public static void agregaKeyListenerFoco(final Component miComponente, final Component sigComponente, final Component antComponente) {


		// sigComponente and antComponente are used without a null check, so both must be non-null
		// whenever the key that uses them is pressed.
		miComponente.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_ENTER:
					// On a button, Enter fires the button instead of moving on, so the action runs
					// without the mouse.
					if (miComponente instanceof JButton)
						((JButton) miComponente).doClick();
					else
						sigComponente.requestFocus();

					break;

				case KeyEvent.VK_RIGHT:
				case KeyEvent.VK_TAB:
					// In a text field, Right and Tab move focus only when the caret is at the end
					// of the text. Otherwise the key keeps its normal editing behaviour.
					if (miComponente instanceof JTextField) {
						// Si esta en otra parte que no sea al final del texto
						if (((JTextField) miComponente).getCaretPosition() < ((JTextField) miComponente).getText().length())
							return;
					}
					sigComponente.requestFocus();
					break;

				case KeyEvent.VK_LEFT:
					// Left leaves a text field only when the caret is at position 0, so the user
					// can still move through the text.
					if (miComponente instanceof JTextField) {
						// Si esta en otra parte que no sea al inicio del texto
						if (((JTextField) miComponente).getCaretPosition() != 0)
							return;
					}
					antComponente.requestFocus();
					break;
				}
			}
		});

		miComponente.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
			}

			@Override
			public void focusGained(FocusEvent e) {
				// If focus lands here while this component is disabled or hidden, it is passed on
				// in the direction it was travelling, so the chain skips the component. Coming
				// from the previous component sends focus forward; coming from the next sends it
				// back.
				if (e.getOppositeComponent() != null && e.getOppositeComponent().equals(antComponente) && 
						(!miComponente.isEnabled() || !miComponente.isVisible())) {
					sigComponente.requestFocus();
				}
				if (e.getOppositeComponent() != null && e.getOppositeComponent().equals(sigComponente) && 
						(!miComponente.isEnabled() || !miComponente.isVisible())) {
					antComponente.requestFocus();
				}
			}
		});

	}

}
