/*
 * Supplies the dialog body and dialog construction used by MensagemHelper, plus the arrow-key
 * focus actions for its yes/no dialog. Messages over 100 characters become a word-wrapped text
 * area in a scroll pane, and shorter ones a JLabel. createDialog binds F5 to close the dialog and
 * binds option buttons to F6 onward. It also adds a focus listener that sends focus back to the
 * buttons. The static pane field is shared state: MensagemHelper sets it before showing a question
 * dialog, and comandoIZQ and comandoDER read it through transferirFoco.
 */
package com.lanbemex.ventaboletos.utilerias.mensaje;

import com.lanbemex.ventaboletos.utilerias.ActionOfKeyBoard;
import com.lanbemex.ventaboletos.utilerias.idioma.IdiomaUtilerias;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * Clase que serve como suporte ao MensagemHelper. Usada para manejar mensages de mais de 100 caracteres.
 */
class MensagemHelperPlus {
	
	/**
	 * Null until a question dialog is built, so transferirFoco before that only prints a stack
	 * trace.
	 */
	static JOptionPane pane = null;
	
	/**
	 * Método que decide e devolve o obje de acordo ao tamanho da mensage.
	 */
	static Object manejaMensage(String mensaje) {
		Object mensajeObj = mensaje;
		
        // A length of 100 still gives a label, while 101 or more gives the 450x100 scrollable
        // area; a null message gives an empty JLabel.
        if (mensaje != null && mensaje.length() > 100) {
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setPreferredSize(new Dimension(450,100));
			JTextArea textArea = new JTextArea(mensaje);
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			// Matching the scroll pane's background makes the read-only text blend into the
			// dialog.
			textArea.setBackground(scrollPane.getBackground());
			textArea.setMargin(new Insets(5,5,5,5));
			scrollPane.getViewport().setView(textArea);
			
			mensajeObj = scrollPane;
        } else {
        	mensajeObj = new JLabel(mensaje);
        }
        
        return mensajeObj;
	}
	
	
	static JDialog createDialog(JOptionPane pane, Component patre, String titulo) {
		return createDialog(pane, patre, titulo, null);
	}
	
	static JDialog createDialog(final JOptionPane pane, Component patre, String titulo, JButton buttons[]) {
		final JDialog dlgPane = pane.createDialog(null, IdiomaUtilerias.getTraduccion("Panel.atencao"));

		// F5 disposes the dialog without setting a value, so the pane's value is not an Integer
		// and the question dialog returns -1.
		KeyStroke closeKey = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
		dlgPane.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				closeKey, "F5");

		Action actionCerrar = new ActionOfKeyBoard() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				dlgPane.dispose();
			}
		};

		dlgPane.getRootPane().getActionMap().put("F5", actionCerrar);
		
		// Each option's wrapper receives the close action, so choosing an option also closes the
		// dialog; every button's action must be this class's MiActionOpcion or the cast fails.
		if (buttons!=null) {
			int fIndex = 0;
			for (JButton button : buttons) {
				((MiActionOpcion)button.getAction()).setActionCerrar(actionCerrar);
				// each option button is bound to F6, F7, ... in order
				KeyStroke KeyOpcion = KeyStroke.getKeyStroke(KeyEvent.VK_F6 + fIndex, 0);
				// Action-map names are "F6" followed by the index, e.g. "F60" and "F61", so each
				// binding stays distinct.
				dlgPane.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
						KeyOpcion, "F6" + fIndex);
				dlgPane.getRootPane().getActionMap().put("F6" + fIndex, button.getAction());
				button.requestFocus();
				fIndex++;
			}
		}
		
		// On focus loss the listener sends focus to the pane's child at index 1, then repeats the
		// tree walk to focus the first button of the second JPanel. On focus gain it passes focus
		// straight to the first component of child 1, which both branches take to be the button
		// row.
		pane.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent arg0) {
				((JPanel) pane.getComponent(1)).requestFocus();
				try {
					boolean focoCorrecto = false;
					for (Component compRoot : pane.getRootPane().getComponents()) {
						if (compRoot.getClass().equals(JLayeredPane.class)) {
							JLayeredPane jlp = (JLayeredPane) compRoot;
							for (Component compLay : jlp.getComponents()) {
								if (compLay.getClass().equals(JPanel.class)) {
									JPanel jp = (JPanel) compLay;
									for (Component compPan : jp.getComponents()) {
										if (compPan.getClass().equals(JOptionPane.class)) {
											JOptionPane optionPane = (JOptionPane) compPan;
											int numpanel = 0;
											for (Component compOOP : optionPane.getComponents()) {
												if (compOOP.getClass().equals(JPanel.class)) {
													numpanel++;
												}
												
												if (numpanel == 2) {
													((JButton)((JPanel) compOOP).getComponent(0)).requestFocus();
													focoCorrecto = true;
												}
												
												if (focoCorrecto) {
													break;
												}
											}
										}
									}
								}
								if (focoCorrecto) {
									break;
								}
							}
						}
						if (focoCorrecto) {
							break;
						}
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void focusGained(FocusEvent arg0) {
				((JPanel) pane.getComponent(1)).getComponent(0).requestFocus();
			}
		});

		return dlgPane;
	}
	
	

	/**
	 * Runs the wrapped action and then the close action; every other Action method delegates to
	 * the wrapped action, so the name, icon and enabled state come from it.
	 */
	static class MiActionOpcion implements Action {
		
		private Action action;

		private Action actionCerrar;

		public MiActionOpcion(Action action, Action actionCerrar) {
			this.action = action;
			this.actionCerrar = actionCerrar;
		}
		
		public Action getActionCerrar() {
			return actionCerrar;
		}

		public void setActionCerrar(Action actionCerrar) {
			this.actionCerrar = actionCerrar;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			action.actionPerformed(e);
			// actionCerrar must already be set, as createDialog does, or this line throws after
			// the wrapped action has run.
			actionCerrar.actionPerformed(e);
		}

		@Override
		public void addPropertyChangeListener(PropertyChangeListener listener) {
			action.addPropertyChangeListener(listener);
		}

		@Override
		public Object getValue(String key) {
			return action.getValue(key);
		}

		@Override
		public boolean isEnabled() {
			return action.isEnabled();
		}

		@Override
		public void putValue(String key, Object value) {
			action.putValue(key, value);
		}

		@Override
		public void removePropertyChangeListener(PropertyChangeListener listener) {
			action.removePropertyChangeListener(listener);
		}

		@Override
		public void setEnabled(boolean b) {
			action.setEnabled(b);
		}	
	}
	
	/**
	 * Esta rotina transfere o foco quando do uso de teclas direcionais.
	 */
	private static void transferirFoco() {
		// Moves focus from btnSi to btnNo, and otherwise back to btnSi, so left and right do the
		// same thing. It takes child 1 of pane as the button row, with btnSi at index 0 and btnNo
		// at index 1; any failure only prints a stack trace.
		try {
			JPanel unPanel = (JPanel) pane.getComponent(1);
			JButton btnSi = ((JButton)unPanel.getComponent(0));
			JButton btnNo = ((JButton)unPanel.getComponent(1));

			if (btnSi.hasFocus()) {
				btnNo.requestFocus();
				btnSi.updateUI();
			} else {
				btnSi.requestFocus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Left-arrow action bound by MensagemHelper; it behaves the same as comandoDER.
	 */
	static Action comandoIZQ = new ActionOfKeyBoard() {
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			transferirFoco();
		}
	};
	
	
	static Action comandoDER = new ActionOfKeyBoard() {
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			transferirFoco();
		}
	};
}
