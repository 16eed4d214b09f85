/*
 * Shows modal dialogs for information, yes/no questions, errors and multiple options. Their text
 * is looked up by key through IdiomaUtilerias, and {0}, {1}, ... placeholders are filled from an
 * extra array. Every dialog body comes from MensagemHelperPlus.manejaMensage. The information and
 * error paths run the dialog on the Swing event thread and wait for it when called from another
 * thread. The question dialog stores its JOptionPane in the shared static MensagemHelperPlus.pane
 * so that the arrow-key actions there can find its buttons, then walks the dialog's component tree
 * to focus and relabel those buttons before it returns the chosen option.
 */
package com.lanbemex.ventaboletos.utilerias.mensaje;

import com.lanbemex.ventaboletos.utilerias.UtileriasFoco;
import com.lanbemex.ventaboletos.utilerias.idioma.IdiomaUtilerias;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MensagemHelper {
	
	private static Logger log = LoggerFactory.getLogger(MensagemHelper.class);

	/**
	 * Error texts that exibirDialogoErroTraduzido drops without showing anything; built on first
	 * use by getMensajesBloqueadas and reused after that.
	 */
	private static List<String> mensajesBloqueadas = null; 
	
	private static List<String> getMensajesBloqueadas()
	{
		if (mensajesBloqueadas == null)
		{
			mensajesBloqueadas = new ArrayList<String>(0);
			// The match is on the exact translated text, so only a message equal to this string is
			// suppressed.
			mensajesBloqueadas.add("Erro do Método.");
		}
		
		return mensajesBloqueadas;
	}
	
	
	public static void exibirDialogoInformacao(String aStrMensagemKey) 
	{
		String strMensaje = IdiomaUtilerias.getTraduccion(aStrMensagemKey);
		exibirDialogoInformacaoTraduzido(strMensaje);
	}
	
	public static void exibirDialogoInformacao(String aStrMensagemKey, String[] aExtra) 
	{
		String strMensaje = IdiomaUtilerias.getTraduccion(aStrMensagemKey);
		
		// Each {idx} token in the translated text is replaced with aExtra[idx], and a blank or
		// null entry becomes empty text; e.g. "Seat {0} of {1}" with {"3","40"} gives "Seat 3 of
		// 40". aExtra itself must not be null, since its length is read.
		for (int idx = 0; idx <= aExtra.length-1; idx++)
		{					
			strMensaje = strMensaje.replace("{" + idx + "}", StringUtils.isBlank(aExtra[idx]) ? "" : aExtra[idx]);
		}

		exibirDialogoInformacaoTraduzido(strMensaje);
	}

	/**
	 * Can be called from any thread: off the event thread it blocks until the dialog closes, and
	 * on the event thread it runs the dialog directly.
	 */
	public static void exibirDialogoInformacaoTraduzido(final String aStrMensagem) 
	{
		Runnable r = new Runnable()
		{
			@Override
			public void run()
			{
				// A null message is shown as empty text.
				JOptionPane pane = new JOptionPane(MensagemHelperPlus.manejaMensage(aStrMensagem == null ? "" : aStrMensagem), JOptionPane.INFORMATION_MESSAGE);
				MensagemHelperPlus.createDialog(pane, null, IdiomaUtilerias.getTraduccion("Panel.atencao")).setVisible(true);
			} 
		};
		
		// invokeAndWait may not be called from the event thread itself, which is why that case
		// runs the Runnable directly.
		if (!SwingUtilities.isEventDispatchThread())
		{
			try 
			{
				SwingUtilities.invokeAndWait(r);
			} 
			catch (InvocationTargetException ex) 
			{
				// A failure inside the dialog or an interrupt while waiting is only logged, and
				// the caller carries on normally.
				log.error("", ex);
			}
			catch (InterruptedException ex) 
			{
				log.error("", ex);
			}
		}
		else
		{
			r.run();
		}
	}

	
	
	public static int exibirDialogoPergunta(String aStrMensagemKey) 
	{
		String strMensaje = IdiomaUtilerias.getTraduccion(aStrMensagemKey);
		return exibirDialogoPerguntaTraduzida(strMensaje);
	}
	
	public static int exibirDialogoPergunta(String aStrMensagemKey, String[] aExtra) 
	{
		String strMensaje = IdiomaUtilerias.getTraduccion(aStrMensagemKey);
		
		for (int idx = 0; idx <= aExtra.length-1; idx++)
		{					
			// Unlike the information variant, entries are used as they are, so a null entry makes
			// replace throw.
			strMensaje = strMensaje.replace("{" + idx + "}", aExtra[idx]);
		}

		return exibirDialogoPerguntaTraduzida(strMensaje);
	}

	
	/**
	 * Blocks until the user answers and returns the pane's option value, e.g.
	 * JOptionPane.YES_OPTION or NO_OPTION. It returns -1 when the value is not an Integer, as when
	 * the dialog is closed without pressing a button.
	 */
	private static int exibirDialogoPerguntaTraduzida(String aStrMensaje) 
	{
		// Makes Enter press whichever button has focus, so arrow-key moves also change the answer
		// Enter gives; this UIManager setting is global and stays for later dialogs.
		UIManager.put("Button.defaultButtonFollowsFocus", Boolean.TRUE);

		
		// Kept in the shared static field because comandoIZQ and comandoDER read it to find the
		// buttons; each new question dialog overwrites it.
		MensagemHelperPlus.pane = new JOptionPane(MensagemHelperPlus.manejaMensage(aStrMensaje), JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
		
		InputMap inputMap = MensagemHelperPlus.pane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Left and right arrows are bound for the whole window, and both actions toggle focus
		// between the two buttons.
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "IZQ");
		MensagemHelperPlus.pane.getActionMap().put("IZQ", MensagemHelperPlus.comandoIZQ);

		InputMap inputMap2 = MensagemHelperPlus.pane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap2.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "DER");
		MensagemHelperPlus.pane.getActionMap().put("DER", MensagemHelperPlus.comandoDER);

		JDialog dialog = MensagemHelperPlus.createDialog(MensagemHelperPlus.pane, null, IdiomaUtilerias.getTraduccion("Panel.atencao"));
		
		try
		{
			// Walks root pane, then layered pane, then content JPanel, then JOptionPane, counting
			// the option pane's direct JPanel children with exact class matches. The panel where
			// the count first reaches 2 gets its first button focused and both buttons given
			// translated Sí/No labels, and the flag then breaks every loop. Any exception, such as
			// a ClassCastException when that panel's children are not buttons, is swallowed and
			// the dialog keeps its default labels and focus.
			boolean focoCorrecto = false;
			for (Component compRoot : dialog.getRootPane().getComponents())
			{
				if (compRoot.getClass().equals(JLayeredPane.class))
				{
					JLayeredPane jlp = (JLayeredPane) compRoot;
					for (Component compLay : jlp.getComponents())
					{
						if (compLay.getClass().equals(JPanel.class))
						{
							JPanel jp = (JPanel) compLay;
							for (Component compPan : jp.getComponents())
							{
								if (compPan.getClass().equals(JOptionPane.class))
								{
									JOptionPane optionPane = (JOptionPane) compPan;
									int numpanel = 0;
									for (Component compOOP : optionPane.getComponents())
									{
										if (compOOP.getClass().equals(JPanel.class))
										{
											numpanel++;
										}
										
										// the second panel of the option pane holds the buttons
										if (numpanel == 2)
										{
											((JButton)((JPanel) compOOP).getComponent(0)).requestFocus();
											((JButton)((JPanel) compOOP).getComponent(0)).setText(IdiomaUtilerias.getTraduccion("JOptionPane.Si"));
											((JButton)((JPanel) compOOP).getComponent(1)).setText(IdiomaUtilerias.getTraduccion("JOptionPane.No"));
											focoCorrecto = true;
										}
										
										if (focoCorrecto)
										{
											break;
										}
									}
								}
							}
						}
						if (focoCorrecto)
						{
							break;
						}
					}
				}
				if (focoCorrecto)
				{
					break;
				}
			}
		} 
		catch (Exception e) 
		{
		}

		for (Component compRoot : dialog.getRootPane().getComponents())
		{
			if (compRoot.isFocusOwner())
			{
				System.out.println("Dueño del foco4: " + compRoot.toString());
			}
			
			if (compRoot.getClass().equals(JLayeredPane.class))
			{
				JLayeredPane jlp = (JLayeredPane) compRoot;
				for (Component compLay : jlp.getComponents())
				{
					boolean confErrada = false;
					if (compLay.isFocusOwner())
					{
						confErrada = true;
					}
					
					if (compLay.getClass().equals(JPanel.class))
					{
						JPanel jp = (JPanel) compLay;
						for (Component compPan : jp.getComponents())
						{
							if (compPan.isFocusOwner())
							{
								confErrada= true;
							}
							
							if (compPan.getClass().equals(JOptionPane.class))
							{
								JOptionPane optionPane = (JOptionPane) compPan;
								for (Component compOOP : optionPane.getComponents())
								{
									if (compOOP.isFocusOwner())
									{
										confErrada= true;
									}
								}
							}
						}
					}
				}
			}
		}

		
		
		dialog.setIconImage(new ImageIcon().getImage());

		// The pane's dialog is modal, so this returns only after it closes, when the pane's value
		// holds the choice.
		dialog.setVisible(true);

		if (MensagemHelperPlus.pane.getValue() instanceof Integer) 
		{
			return (Integer) MensagemHelperPlus.pane.getValue();
		} 
		else 
		{
			return -1;
		}
	}
	
	public static void exibirDialogoError(Throwable th)
	{
		exibirDialogoError(th, "mensagem.erro.generico");
	}
	
	/**
	 * Starts from the translated key text; for network-related exceptions it appends a space and
	 * the translated network-error text before showing the error dialog.
	 */
	public static void exibirDialogoError(Throwable th, String aStrMensagemKey) 
	{
		StringBuilder sb = new StringBuilder("");
		sb.append(IdiomaUtilerias.getTraduccion(aStrMensagemKey));
		
		String msgDetalleException = getMensajeDetalleException(th);
		if (msgDetalleException != null) 
		{
			sb.append(" ").append(IdiomaUtilerias.getTraduccion(msgDetalleException));
		}
		
		exibirDialogoErroTraduzido(sb.toString());
	}
	
	/**
	 * Returns the key patron.error.red when the exception's class is in a java.net package, or its
	 * cause's class is, or the cause's message starts with "java.net"; otherwise it returns null,
	 * including for a null exception. Only one level of cause is checked: e.g. a RuntimeException
	 * wrapping java.net.ConnectException yields the key, but a deeper wrap does not.
	 */
	private static String getMensajeDetalleException(Throwable e) 
	{
		String msg = null;
		
		if (e == null) 
		{
			return msg;
		}
		
		if (e.getClass().getName().startsWith("java.net") || (e.getCause() != null && e.getCause().getClass().getName().startsWith("java.net")) || (e.getCause() != null && e.getCause().getMessage() != null && e.getCause().getMessage().startsWith("java.net"))) 
		{
			msg = "patron.error.red";
		}
		
		return msg;
	}
	
	public static void exibirDialogoErrorGenerico() 
	{
		String strMensaje = IdiomaUtilerias.getTraduccion("mensagem.erro.generico");
		exibirDialogoErroTraduzido(strMensaje);
	}

	public static void exibirDialogoErro(String aStrMensagemKey) 
	{
		String strMensaje = IdiomaUtilerias.getTraduccion(aStrMensagemKey);
		exibirDialogoErroTraduzido(strMensaje);
	}

	public static void exibirDialogoErro(String aStrMensagemKey, String[] aExtra) 
	{
		String strMensaje = IdiomaUtilerias.getTraduccion(aStrMensagemKey);
		
		for (int idx = 0; idx <= aExtra.length-1; idx++)
		{
			strMensaje = strMensaje.replace("{" + idx + "}", aExtra[idx]);
		}
		
		exibirDialogoErroTraduzido(strMensaje);
	}

	
	/**
	 * Messages in the blocked list are dropped before any thread handling; the rest run on the
	 * event thread as in the information variant, with the dialog built by
	 * MensajeUtileria.createDialog.
	 */
	public static void exibirDialogoErroTraduzido(final String strMensaje) 
	{
		 // contains compares with equals, so a null message is not blocked.
		 if (getMensajesBloqueadas().contains(strMensaje))
		 {
			 return;
		 }
		
		 Runnable r = new Runnable()
		 {
			 @Override
			 public void run()
			 {
				JOptionPane pane = new JOptionPane(MensagemHelperPlus.manejaMensage(strMensaje), JOptionPane.ERROR_MESSAGE);
				MensajeUtileria.createDialog(pane, null, IdiomaUtilerias.getTraduccion("Panel.atencao")).setVisible(true);	
			 } 
		 };
		 
		 if (!SwingUtilities.isEventDispatchThread()) 
		 {
			try 
			{
				SwingUtilities.invokeAndWait(r);
			} 
			catch (InvocationTargetException ex) 
			{
				log.error("", ex);
			}
			catch (InterruptedException ex) 
			{
				log.error("", ex);
			}
		 }
		 else 
		 {
			r.run();
		 }
	}
	
	
	/**
	 * Each given Action is wrapped in MensajeUtileria.MiActionOpcion and becomes one button, in
	 * array order; an empty array gives a dialog with no option buttons.
	 */
	public static void exibirDialogoOpcoes(String aStrMensagemKey, Action[] opciones) 
	{
		String strMensaje = IdiomaUtilerias.getTraduccion(aStrMensagemKey);
		
		JButton[] buttons = new JButton[opciones.length];
		int btnIdx = 0;
		for (Action accion : opciones) 
		{
			buttons[btnIdx] = new JButton(new MensajeUtileria.MiActionOpcion(accion, null));
			btnIdx++;
		}
		
		// Hands each button its neighbours by index through UtileriasFoco.agregaKeyListenerFoco.
		// With 3 buttons the calls are (b0, b1, b2), (b1, b2, b0) and (b2, null, b1), so the first
		// wraps to the last but the last gets null. With exactly 2 buttons each points to the
		// other in both places, and a single button points to itself.
		int ultimoBoton = buttons.length - 1;
		for (int index = 0; index < buttons.length; index++) 
		{
			if (index == 0)
			{
				UtileriasFoco.agregaKeyListenerFoco(buttons[index], buttons[Math.min(index + 1, ultimoBoton)], buttons[ultimoBoton]);
			} 
			else if (index == ultimoBoton) 
			{
				if (ultimoBoton == 1)
				{
					UtileriasFoco.agregaKeyListenerFoco(buttons[index], buttons[index - 1], buttons[index - 1]);
				} 
				else 
				{
					UtileriasFoco.agregaKeyListenerFoco(buttons[index], null, buttons[index - 1]);
				}
			} 
			else 
			{
				UtileriasFoco.agregaKeyListenerFoco(buttons[index], buttons[index + 1], buttons[index - 1]);
			}
		}
		
		// The buttons are passed as the pane's options, so they take the place of the buttons
		// YES_NO_CANCEL_OPTION would give.
		JOptionPane pane = new JOptionPane(MensagemHelperPlus.manejaMensage(strMensaje), JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, null, buttons);
		JDialog jdialog = MensajeUtileria.createDialog(pane, null, IdiomaUtilerias.getTraduccion("Panel.atencao"), buttons);
		
		try
		{
			// Same tree walk as the question dialog, but it only gives focus to the first option
			// button and leaves the labels as they are.
			boolean focoCorrecto = false;
			for (Component compRoot : jdialog.getRootPane().getComponents())
			{
				if (compRoot.getClass().equals(JLayeredPane.class))
				{
					JLayeredPane jlp = (JLayeredPane) compRoot;
					for (Component compLay : jlp.getComponents())
					{
						if (compLay.getClass().equals(JPanel.class)) 
						{
							JPanel jp = (JPanel) compLay;
							for (Component compPan : jp.getComponents())
							{
								if (compPan.getClass().equals(JOptionPane.class))
								{
									JOptionPane optionPane = (JOptionPane) compPan;
									int numpanel = 0;
									for (Component compOOP : optionPane.getComponents())
									{
										if (compOOP.getClass().equals(JPanel.class))
										{
											numpanel++;
										}
										
										if (numpanel == 2)
										{
											((JButton)((JPanel) compOOP).getComponent(0)).requestFocus();
											focoCorrecto = true;
										}
										
										if (focoCorrecto)
										{
											break;
										}
									}
								}
							}
						}
						if (focoCorrecto)
						{
							break;
						}
					}
				}
				if (focoCorrecto)
				{
					break;
				}
			}
		} 
		catch (Exception e) 
		{
		}
		
		jdialog.setVisible(true);
	}
	
	public static void showException(Throwable e) 
	{
		MensagemHelper.exibirDialogoError(e);
	}
	
	/**
	 * Wraps the text in HTML so a Swing label shows it bold and red; the text goes in unescaped,
	 * so any markup in it is rendered.
	 */
	public static String formataLblItertivoGranito(String texto)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<html><FONT COLOR=RED><b>");
		sb.append(texto);
		sb.append("</b></FONT></html>");
		return sb.toString();
	}
	
	/**
	 * Produces the same bold red HTML as formataLblItertivoGranito.
	 */
	public static String formataLblItertivoTpi(String texto)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<html><FONT COLOR=RED><b>");
		sb.append(texto);
		sb.append("</b></FONT></html>");
		return sb.toString();
	}
}
