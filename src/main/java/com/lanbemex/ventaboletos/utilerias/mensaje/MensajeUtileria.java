/*
 * Shows modal Swing message boxes: informational notices, errors, yes/no questions, and a notice
 * that closes itself after a delay. Most public methods build a JOptionPane, turn it into a modal
 * dialog through createDialog or createDialogTimer, and show it on the event dispatch thread,
 * using invokeAndWait when called from another thread. Both dialog factories bind F5 to close the
 * dialog, can bind F6 upward to option buttons wrapped in MiActionOpcion, and add a focus listener
 * that pushes focus back onto the first option button. The static pane and resp fields are shared
 * across calls: showPerguntaKiosko sets pane for the arrow-key handlers, and showInformacionTimer
 * resets resp and reports it back.
 */
package com.lanbemex.ventaboletos.utilerias.mensaje;

import com.lanbemex.ventaboletos.utilerias.ActionOfKeyBoard;
import com.lanbemex.ventaboletos.utilerias.idioma.IdiomaUtilerias;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @deprecated usar MensagemHelper
 */
@SuppressWarnings("all")
@Deprecated
public class MensajeUtileria {
	/**
	 * Set only by showPerguntaKiosko and read by transferirFoco through the arrow-key actions, so
	 * those keys always act on the most recent kiosk question pane.
	 */
	private static JOptionPane pane = null;
	private static Logger log = LoggerFactory.getLogger(MensajeUtileria.class);

	/**
	 * Bound to the left arrow key. It does the same as comandoDER: with two buttons, either arrow
	 * key toggles focus between them.
	 */
	private static Action comandoIZQ = new ActionOfKeyBoard() {
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent e) {
			transferirFoco();
		}
	};

	private static Action comandoDER = new ActionOfKeyBoard() {
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent e) {
			transferirFoco();
		}
	};

	/**
	 * Treats the pane's second child as the button panel and its first two children as the yes and
	 * no buttons. If the first button has focus, focus moves to the second; otherwise it goes to
	 * the first. Any cast or index failure, such as a pane with fewer buttons, is only printed.
	 */
	private static void transferirFoco() {
		try {
			JPanel unPanel = (JPanel) pane.getComponent(1);
			JButton btnSi = ((JButton) unPanel.getComponent(0));
			JButton btnNo = ((JButton) unPanel.getComponent(1));
			if (btnSi.hasFocus()) {
				btnNo.requestFocus();
				// Repaints the button that is losing focus so its focused look is cleared.
				btnSi.updateUI();
			} else {
				btnSi.requestFocus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static; reset to false at the start of each showInformacionTimer call and set to true when
	 * that call's dialog is confirmed with OK.
	 */
	static boolean resp = false;

	@Deprecated
	public static boolean showInformacionTimer(final String strMensaje, final int miliSegundos) {
		// Reset before the dialog opens, so a result left over from an earlier call cannot leak
		// into this one.
		resp = false;
		Runnable r = new Runnable() {
			public void run() {
                String jpFontName = "Helvetica";
                // The message is placed inside HTML without escaping, so any markup in strMensaje
                // is rendered; a null message shows as the text "null".
                String htmlString = "<HTML><FONT  size=\"5\" face=\"" + jpFontName + "\">" + strMensaje + "</FONT></HTML>";
                JOptionPane pane = new JOptionPane(htmlString, JOptionPane.INFORMATION_MESSAGE);

                // miliSegundos becomes the Swing Timer delay, which is in milliseconds. For
                // example, 3000 closes the dialog about three seconds after it is built.
                final JDialog dialog = createDialogTimer(pane, null, "Atenção", miliSegundos);

                ActionListener actionListener = new ActionListener() {
                    public void actionPerformed(ActionEvent actionEvent) {
                        // Disposing the dialog ends the modal setVisible call below, so resp is
                        // already true by the time the outer method reads it.
                        dialog.dispose();
                        resp = true;
                    }
                };

                JButton jButton = new JButton("OK");
                jButton.setPreferredSize(new Dimension(110, 30));
                jButton.addActionListener(actionListener);

                // Replaces the pane's default option with this single OK button, which controls
                // both closing the dialog and setting resp.
                pane.setOptions(new Object[]{jButton});
                dialog.setVisible(true);

			}
		};

		// invokeAndWait blocks the caller until the modal dialog has closed, so the return value
		// reflects the user's action in either branch.
		if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
			try {
				javax.swing.SwingUtilities.invokeAndWait(r);
			} catch (InvocationTargetException ex) {
				ex.printStackTrace();
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		} else {
			r.run();

		}

		// Returns true only if OK was pressed in this call; a dialog closed by the timer or F5
		// returns false.
		return resp;

	}

	/**
	 * Passes no buttons, so only F5, the timer and the pane's own options can close the dialog.
	 */
	@Deprecated
	static JDialog createDialogTimer(JOptionPane pane, Component patre, String titulo, final int seconds) {
		return createDialogTimer(pane, patre, titulo, null, seconds);

	}

	@Deprecated
	private static JDialog createDialogTimer(JOptionPane pane, Component patre, String titulo,
			final JButton[] buttons, final int seconds) {
		// The dialog has no parent and the fixed title "Atenção". The JOptionPane dialog is modal.
		final JDialog dlgPane = pane.createDialog(null, "Atenção");
		dlgPane.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
		Action actionCerrar = new ActionOfKeyBoard() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				dlgPane.dispose();
			}
		};

		// closes the dialog automatically once the given time has elapsed
		final Timer t = new Timer(seconds, actionCerrar);
		// A one-shot timer closes the dialog once. The countdown begins at t.start below, before
		// the caller shows the dialog, so time spent before setVisible counts toward the delay.
		t.setRepeats(false);

		// F5 and the timer share one close action, and that action disposes without setting a pane
		// value.
		dlgPane.getRootPane().getActionMap().put("F5", actionCerrar);
		// Each button's action must already be a MiActionOpcion, or the cast throws
		// ClassCastException. Button i (counting from 0) is bound to key code VK_F6 + i under the
		// action key "F6" + i, so three buttons get F6, F7 and F8 as "F60", "F61" and "F62".
		if (buttons != null) {
			int i = 0;
			for (JButton button : buttons) {
				((MiActionOpcion) button.getAction()).setActionCerrar(actionCerrar);
				dlgPane.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
						.put(KeyStroke.getKeyStroke((KeyEvent.VK_F6 + i), 0), "F6" + i);
				dlgPane.getRootPane().getActionMap().put("F6" + i, button.getAction());
				button.requestFocus();
				i++;
			}
		}
		// The focus listener keeps keyboard focus on the option buttons so Enter and the arrow
		// keys act on them and not on the message area.
		pane.addFocusListener(new FocusListener() {

			public void focusLost(FocusEvent arg0) {
				((JPanel) pane.getComponent(1)).requestFocus();
				try {
					// Walks root pane, then JLayeredPane, then a JPanel, then the JOptionPane,
					// matching exact classes only. When the second direct JPanel child of the
					// option pane is found, its first component gets focus as a JButton.
					// focoCorrecto breaks out of every level after the first hit, and failures are
					// silently ignored.
					boolean focoCorrecto = false;
					for (Component compRoot : pane.getRootPane().getComponents()) {

						if (compRoot.getClass().equals(JLayeredPane.class)) {
							for (Component compLay : ((JLayeredPane) compRoot).getComponents()) {
								if (compLay.getClass().equals(JPanel.class)) {
									for (Component compPan : ((JPanel) compLay).getComponents()) {
										if (compPan.getClass().equals(JOptionPane.class)) {
											int numpanel = 0;
											for (Component compOOP : ((JOptionPane) compPan).getComponents()) {
												if (compOOP.getClass().equals(JPanel.class)) {
													numpanel++;
												}

												if (numpanel == 2) {
													((JButton) ((JPanel) compOOP).getComponent(0)).requestFocus();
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

			public void focusGained(FocusEvent arg0) {
				((JPanel) pane.getComponent(1)).getComponent(0).requestFocus();
			}
		});

		// Started before the dialog is returned and shown, and never stopped when the dialog is
		// closed another way, so it may later dispose an already disposed dialog.
		t.start();
		return dlgPane;
	}


	/**
	 * @deprecated usar MensagemHelper.exibirDialogoError
	 */
	@Deprecated
	public static void showException(String strMensaje, Exception e) {
		// The error dialog is shown first and the log entry is written after that dialog returns
		// control.
		MensagemHelper.exibirDialogoError(e);
		log.error("Erro enviado para exibição ao usuario e redirecionado para log", e);
	}

	/**
	 * @deprecated usar MensagemHelper.exibirDialogoError
	 */
	@Deprecated
	public static void showException(Throwable e) {
		MensagemHelper.exibirDialogoError(e);
		log.error("Erro enviado para exibição ao usuario e redirecionado para log", e);
	}

	@Deprecated
	public static void showInformacion(final String strMensaje) {
		Runnable r = new Runnable() {
			public void run() {
				// A null message becomes an empty string here, before manejaMensage decides
				// between plain text and a scroll pane.
				JOptionPane pane = new JOptionPane(manejaMensage(strMensaje == null ? "" : strMensaje),
						JOptionPane.INFORMATION_MESSAGE);
				JDialog dialog = createDialog(pane, null, IdiomaUtilerias.getTraduccion("Panel.atencao"));
				dialog.setVisible(true);
			}
		};

		// Same threading pattern as the other show methods: invokeAndWait off the event dispatch
		// thread, a direct run on it.
		if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
			try {
				javax.swing.SwingUtilities.invokeAndWait(r);
			} catch (InvocationTargetException ex) {
				ex.printStackTrace();
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		} else {
			r.run();
		}
	}

	@Deprecated
	public static void showInformacionKiosko(final String strMensaje) {
		Runnable r = new Runnable() {
			public void run() {
				String jpFontName = "Helvetica";
				// Uses a larger font size (6) than showInformacionTimer (5), has no timer, and its
				// OK button only disposes the dialog.
				String htmlString = "<HTML><FONT  size=\"6\" face=\"" + jpFontName + "\">" + strMensaje + "</FONT></HTML>";
				JOptionPane pane = new JOptionPane(htmlString, JOptionPane.INFORMATION_MESSAGE);
				final JDialog dialog = createDialog(pane, null, "Atenção");
				ActionListener actionListener = new ActionListener() {
					public void actionPerformed(ActionEvent actionEvent) {
						dialog.dispose();
					}
				};
				JButton jButton = new JButton("Ok");
				jButton.setPreferredSize(new Dimension(110, 30));
				jButton.addActionListener(actionListener);
				pane.setOptions(new Object[] { jButton });
				dialog.setVisible(true);
			}
		};

		if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
			try {
				javax.swing.SwingUtilities.invokeAndWait(r);
			} catch (InvocationTargetException ex) {
				ex.printStackTrace();
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		} else {
			r.run();

		}
	}

	@Deprecated
	public static int showPerguntaKiosko(final String strMensaje) {

		// UIManager defaults are global, so every button created after this call makes the default
		// button follow focus, not just the buttons in this dialog.
		UIManager.put("Button.defaultButtonFollowsFocus", Boolean.TRUE);
		String jpFontName = "Helvetica";
		String htmlString = "<HTML><FONT  size=\"6\" face=\"" + jpFontName + "\">" + strMensaje + "</FONT></HTML>";
		// Replaces the shared static pane before the arrow keys are bound, and unlike the other
		// methods this method does not switch to the event dispatch thread.
		pane = new JOptionPane(htmlString, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
		pane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "IZQ");
		pane.getActionMap().put("IZQ", comandoIZQ);
		pane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "DER");
		pane.getActionMap().put("DER", comandoDER);
		JDialog dialog = createDialog(pane, null, "Atenção");
		// Tries to focus the pane's current first option button before the dialog is shown. The
		// same search runs in the focus listener.
		try {
			boolean focoCorrecto = false;
			for (Component compRoot : dialog.getRootPane().getComponents()) {

				if (compRoot.getClass().equals(JLayeredPane.class)) {
					for (Component compLay : ((JLayeredPane) compRoot).getComponents()) {
						if (compLay.getClass().equals(JPanel.class)) {
							for (Component compPan : ((JPanel) compLay).getComponents()) {
								if (compPan.getClass().equals(JOptionPane.class)) {
									int numpanel = 0;
									for (Component compOOP : ((JOptionPane) compPan).getComponents()) {
										if (compOOP.getClass().equals(JPanel.class)) {
											numpanel++;
										}

										if (numpanel == 2) {
											((JButton) ((JPanel) compOOP).getComponent(0)).requestFocus();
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
		} catch (Exception e1) {
		}
		// Debug pass only: it logs which component in the same hierarchy owns focus and changes no
		// state.
		for (Component compRoot : dialog.getRootPane().getComponents()) {

			if (compRoot.isFocusOwner()) {
				log.debug("Dueño del foco4: " + compRoot.toString());
			}
			if (compRoot.getClass().equals(JLayeredPane.class)) {
				for (Component compLay : ((JLayeredPane) compRoot).getComponents()) {
					if (compLay.isFocusOwner()) {
						log.debug("Dueño del foco3: " + compLay.toString());
					}
					if (compLay.getClass().equals(JPanel.class)) {
						for (Component compPan : ((JPanel) compLay).getComponents()) {
							if (compPan.isFocusOwner()) {
								log.debug("Dueño del foco2: " + compPan.toString());
							}
							if (compPan.getClass().equals(JOptionPane.class)) {
								for (Component compOOP : ((JOptionPane) compPan).getComponents()) {
									if (compOOP.isFocusOwner()) {
										log.debug("Dueño del foco1: " + compOOP.toString());
									}
								}

							}
						}
					}
				}
			}
		}


		JButton jButtonSi = new JButton("Sim");
		JButton jButtonNo = new JButton("Não");
		jButtonSi.setPreferredSize(new Dimension(110, 30));
		jButtonNo.setPreferredSize(new Dimension(110, 30));
		ActionListener actionListenerSi = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				// Setting the pane value closes the modal dialog created by
				// JOptionPane.createDialog and becomes the return value: YES_OPTION is 0 and
				// NO_OPTION is 1.
				pane.setValue(JOptionPane.YES_OPTION);
			}
		};

		ActionListener actionListenerNo = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				pane.setValue(JOptionPane.NO_OPTION);
			}
		};

		jButtonSi.addActionListener(actionListenerSi);
		jButtonNo.addActionListener(actionListenerNo);
		// The custom Sim and Não buttons replace the pane's default yes and no options, so the
		// earlier focus search targeted buttons that are discarded here.
		pane.setOptions(new Object[] { jButtonSi, jButtonNo });
		dialog.setIconImage(new ImageIcon().getImage());
		dialog.setVisible(true);
		// Closing the window or pressing F5 leaves the value as null or as the pane's non-Integer
		// uninitialized value, and both cases return -1.
		if (pane.getValue() instanceof java.lang.Integer) {
			return (Integer) pane.getValue();
		} else {
			return -1;
		}
	}

	public static void showError(final String strMensaje) {
		Runnable r = new Runnable() {
			public void run() {
				// Unlike showInformacion, a null message is not replaced, so manejaMensage returns
				// null as the message.
				JOptionPane pane = new JOptionPane(manejaMensage(strMensaje), JOptionPane.ERROR_MESSAGE);
				JDialog dialog = createDialog(pane, null, IdiomaUtilerias.getTraduccion("Panel.atencao"));
				dialog.setVisible(true);
			}
		};

		if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
			try {
				javax.swing.SwingUtilities.invokeAndWait(r);
			} catch (InvocationTargetException ex) {
				ex.printStackTrace();
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		} else {
			r.run();
		}
	}

	@Deprecated
	public static int showPerguntaOri(String strMensaje) {
		// Both the message and the title are looked up as translation keys. The result is the
		// standard confirm code: 0 for yes, 1 for no, -1 if the window is closed.
		return JOptionPane.showConfirmDialog(null, IdiomaUtilerias.getTraduccion(strMensaje),
				IdiomaUtilerias.getTraduccion("Panel.atencao"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	}

	@Deprecated
	private static Object manejaMensage(String mensaje) {
		Object mensajeObj = mensaje;
		if (mensaje != null && mensaje.length() > 100) {
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setPreferredSize(new Dimension(450, 100));
			JTextArea textArea = new JTextArea(mensaje);
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			// Giving the text area the scroll pane's background makes it look like a label rather
			// than an editable field.
			textArea.setBackground(scrollPane.getBackground());
			textArea.setMargin(new Insets(5, 5, 5, 5));
			scrollPane.getViewport().setView(textArea);
			mensajeObj = scrollPane;
		}
		return mensajeObj;
	}

	static JDialog createDialog(JOptionPane pane, Component patre, String titulo) {
		return createDialog(pane, patre, titulo, null);
	}

	@Deprecated
	static JDialog createDialog(JOptionPane pane, Component patre, String titulo, final JButton[] buttons) {
		// The title always comes from the "Panel.atencao" translation and the dialog has no
		// parent. Unlike createDialogTimer, nothing closes it automatically.
		final JDialog dlgPane = pane.createDialog(null, IdiomaUtilerias.getTraduccion("Panel.atencao"));
		dlgPane.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
		Action actionCerrar = new ActionOfKeyBoard() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				dlgPane.dispose();
			}
		};
		dlgPane.getRootPane().getActionMap().put("F5", actionCerrar);
		if (buttons != null) {
			int i = 0;
			for (JButton button : buttons) {
				((MiActionOpcion) button.getAction()).setActionCerrar(actionCerrar);
				dlgPane.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
						.put(KeyStroke.getKeyStroke((KeyEvent.VK_F6 + i), 0), "F6" + i);
				dlgPane.getRootPane().getActionMap().put("F6" + i, button.getAction());
				button.requestFocus();
				i++;
			}
		}

		pane.addFocusListener(new FocusListener() {

			public void focusLost(FocusEvent arg0) {
				((JPanel) pane.getComponent(1)).requestFocus();
				try {
					boolean focoCorrecto = false;
					for (Component compRoot : pane.getRootPane().getComponents()) {

						if (compRoot.getClass().equals(JLayeredPane.class)) {
							for (Component compLay : ((JLayeredPane) compRoot).getComponents()) {
								if (compLay.getClass().equals(JPanel.class)) {
									for (Component compPan : ((JPanel) compLay).getComponents()) {
										if (compPan.getClass().equals(JOptionPane.class)) {
											int numpanel = 0;
											for (Component compOOP : ((JOptionPane) compPan).getComponents()) {
												if (compOOP.getClass().equals(JPanel.class)) {
													numpanel++;
												}

												if (numpanel == 2) {
													((JButton) ((JPanel) compOOP).getComponent(0)).requestFocus();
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

			public void focusGained(FocusEvent arg0) {
				// Writes the focus owner to standard output each time the pane gains focus, then
				// moves focus to the first option button.
				System.out.println("Gane el foco:::::::::::::::::::::::::::>");
				System.out.println(dlgPane.getMostRecentFocusOwner());
				((JPanel) pane.getComponent(1)).getComponent(0).requestFocus();

			}
		});

		return dlgPane;
	}

	/**
	 * Wraps a button action so that running it also runs a close action afterwards. All property,
	 * enabled-state and listener calls are passed to the wrapped action.
	 */
	@Deprecated
	static class MiActionOpcion implements Action {
		private Action action;
		private Action actionCerrar;

		/**
		 * actionCerrar may be given as null at first, because the dialog factories replace it
		 * through setActionCerrar. It must be set before the button fires, or actionPerformed
		 * throws NullPointerException.
		 */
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

		public void actionPerformed(ActionEvent e) {
			// The wrapped action runs first so its work finishes while the dialog is still open.
			// The close action then disposes the dialog.
			action.actionPerformed(e);
			actionCerrar.actionPerformed(e);

		}

		public void addPropertyChangeListener(PropertyChangeListener listener) {
			action.addPropertyChangeListener(listener);

		}

		public Object getValue(String key) {
			return action.getValue(key);
		}

		public boolean isEnabled() {
			return action.isEnabled();
		}

		public void putValue(String key, Object value) {
			action.putValue(key, value);
		}

		public void removePropertyChangeListener(PropertyChangeListener listener) {
			action.removePropertyChangeListener(listener);
		}

		public void setEnabled(boolean b) {
			action.setEnabled(b);
		}

	}

}
