/*
 * Date entry widget built from a JSpinner over ScoDateChooserDateModel, with a dd/MM/yyyy editor,
 * plus a button that opens a JXMonthView in a PopupCalendario placed under the spinner. Choosing a
 * date in the calendar, by its action or F3, writes it to the model and disposes the popup; F5 and
 * Esc close it without a change. Blank text on focus loss makes the model empty. The panel adds
 * itself to the given container either at absolute bounds or with GridBag constraints.
 */
package com.lanbemex.ventaboletos.utilerias.gui;

import com.lanbemex.ventaboletos.utilerias.ActionOfKeyBoard;
import com.lanbemex.ventaboletos.utilerias.UtileriasTextoCalendario;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.swingx.JXMonthView;

public class ScoDatePicker extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Created on the first abrePopupCalendario call and reused afterwards through setVisible.
	 */
	private PopupCalendario popupCalendario;
	private JXMonthView calendarView;
	private JSpinner dateChooser;
	private JFormattedTextField dateChooserJTextField;
	private JButton calendarButton;
	private ScoDateChooserDateModel dateModel;
	/**
	 * Optional component that receives focus after Enter or Tab is released in the text field.
	 */
	private Component componentNextFocus;
	private int posXDateChooser;
	private int posYDateChooser;
	
	//Ação para abrir o Calendário
	Action abrirPopupCalendario = new ActionOfKeyBoard() {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			abrePopupCalendario();
		}
	};
	
	/**
	 * Bound to F3 in the month view: stores the calendar selection and closes the popup.
	 */
	Action comandoF3 = new ActionOfKeyBoard() {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			setData();
		}
	};
	/**
	 * Bound to both F5 and Esc in the month view, so either key closes the popup without touching
	 * the model.
	 */
	Action comandoF5 = new ActionOfKeyBoard() {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			fechaCalendario();
		}
	};
	
	/**
	 * Public twin of the button action, so callers can bind opening the calendar to their own
	 * keys.
	 */
	public Action exibeCalendario = new ActionOfKeyBoard() {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e) {
			abrePopupCalendario();
		}
	};

	/**
	 * Here the panel argument is this picker itself, so initComponent only sets its own bounds and
	 * skips adding it to a container.
	 */
	public ScoDatePicker(int posX, int posY) {
		initComponent(this, posX, posY, true, null);
	}

	public ScoDatePicker(JPanel panel, int posX, int posY) {
		initComponent(panel, posX, posY, true, null);
	}
	
	public ScoDatePicker(JPanel panel, int posX, int posY, Component component) {
		this.componentNextFocus = component;
		initComponent(panel, posX, posY, true, null);
	}
	
	/**
	 * Passing false starts the picker empty instead of on today's date.
	 */
	public ScoDatePicker(JPanel panel, int posX, int posY, Boolean setInitDate) {
		initComponent(panel, posX, posY, setInitDate, null);
	}

	/**
	 * Position is fixed at 0,0 and ignored, because placement comes from the constraints.
	 */
	public ScoDatePicker(JPanel panel, GridBagConstraints gridBagConstraints) {
		initComponent(panel, 0, 0, true, gridBagConstraints);
	}
	
	private void initComponent(JPanel panel, Integer posX, Integer posY, Boolean setInitDate, GridBagConstraints gridBagConstraints) {
		calendarView = getCalendarView();

		Calendar calendar = Calendar.getInstance();
		Date initDate = calendar.getTime();
		
		// Range is centred on now: if today is in year Y, earliest is Y-100 and latest is Y+100.
		calendar.add(Calendar.YEAR, -100);
		Date earliestDate = calendar.getTime();
		
		calendar.add(Calendar.YEAR, 200); //Soma 200 pois parte da data já reduzida em 100 anos
		Date latestDate = calendar.getTime();
		
		// Create the date model
		dateModel = new ScoDateChooserDateModel(setInitDate, initDate, earliestDate, latestDate);
		
		// and add it to a JSpinner
		dateChooser = new JSpinner(dateModel);
		
		// The custom editor commits blank text as null instead of failing to parse it.
		dateChooser
				.setEditor(new ScoDateSpinnerEditor(dateChooser, "dd/MM/yyyy"));
		dateChooserJTextField = ((ScoDateSpinnerEditor) dateChooser.getEditor())
		.getTextField();
		
		dateChooserJTextField.addKeyListener(new KeyListener() {
			
			@Override
			public void keyTyped(KeyEvent evt) {
			}
			
			@Override
			public void keyReleased(KeyEvent evt) {
				if(componentNextFocus!=null && (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB))
					componentNextFocus.requestFocus();
			}
			
			@Override
			public void keyPressed(KeyEvent evt) {
				// On any F1 to F12 press, typed text is committed to the model first. A
				// ParseException leaves the model unchanged and prints the stack trace.
				if (evt.getKeyCode() == KeyEvent.VK_F1 || evt.getKeyCode() == KeyEvent.VK_F2 || 
						evt.getKeyCode() == KeyEvent.VK_F3 || evt.getKeyCode() == KeyEvent.VK_F4 || 
						evt.getKeyCode() == KeyEvent.VK_F5 || evt.getKeyCode() == KeyEvent.VK_F6 ||
						evt.getKeyCode() == KeyEvent.VK_F7 || evt.getKeyCode() == KeyEvent.VK_F8 || 
						evt.getKeyCode() == KeyEvent.VK_F9 || evt.getKeyCode() == KeyEvent.VK_F10 || 
						evt.getKeyCode() == KeyEvent.VK_F11 || evt.getKeyCode() == KeyEvent.VK_F12) {
					try {
						dateChooser.commitEdit();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		dateChooserJTextField.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent event) {
				//clear the date when the field is blank
				if(StringUtils.isBlank(dateChooserJTextField.getText())) {
					// The model reports null from now on, and clearing the field value keeps the
					// empty text from being reformatted.
					dateModel.setValue(null);
					dateChooserJTextField.setValue(null);
				}
			}
			
			@Override
			public void focusGained(final FocusEvent event) {
				// Deferred to the event queue, so the select-all runs after the field's own focus
				// processing.
				SwingUtilities.invokeLater(new Runnable() {
				    public void run() {
				    	dateChooserJTextField.selectAll();    
				    }
				});
			}
		});

		dateChooser.setPreferredSize(new Dimension(90, 20));

		calendarButton = new JButton(abrirPopupCalendario);

		try {
			Image img = ImageIO
					.read(getClass()
							.getResource(
									"/com/lanbemex/ventaboletos/recurso/laf/calendario16.gif"));
			calendarButton.setIcon(new ImageIcon(img));
		} catch (IOException ex) {
			// não mostra a imagem
		}

		// Zero gaps keep the spinner and the button flush against each other.
		this.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.add(dateChooser);
		this.add(calendarButton);

		posXDateChooser = posX == null ? 0 : posX;
		posYDateChooser = posY == null ? 0 : posY;
		
		if (gridBagConstraints != null) {
			panel.add(this, gridBagConstraints);
		} else {
			// Fixed 135x25 size for absolute layout, wide enough for the 90px spinner plus the
			// button.
			int width = 135;
			int height = 25;
			
			this.setPreferredSize(new Dimension(width, height));

			this.setBounds(posXDateChooser, posYDateChooser, width, height);

			// Needed for the constructor that passes this as the panel, since a container cannot
			// be added to itself.
			if (panel != this) {
				panel.add(this);
			}
		}
	}
	
	/**
	 * Must be called by the owner after construction. It passes the text field and spinner, with
	 * null for the other two arguments.
	 */
	public void initController() {
		UtileriasTextoCalendario.agregaManejoCalendario(dateChooserJTextField, dateChooser, null, null);
	}

	public JSpinner getDateChooser() {
		return dateChooser;
	}

	/**
	 * Criando o calendário, agregando o comando para fechar o calendário
	 * Trata a tecla Esc e F5 para sair do calendário
	 * 
	 * @return calendarView
	 */
	private JXMonthView getCalendarView() {
		// Built only once. initComponent calls this before dateModel exists, but setData reads the
		// model only when an event fires.
		if (calendarView == null) {
			calendarView = new JXMonthView();
			calendarView.setFirstDayOfWeek(java.util.Calendar.SUNDAY);
			calendarView.setTraversable(true);

			calendarView.setDaysOfTheWeek(new String[] { "Dom", "Seg", "Ter",
					"Qua", "Qui", "Sex", "Sab" });

			// Insere o evento que fecha o calendário com F5
			calendarView.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
			calendarView.getActionMap().put("F5", comandoF5);

			// Insere o evento que fecha o calendário com ESC
			calendarView.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC");
			calendarView.getActionMap().put("ESC", comandoF5);

			// Insere o evento de setData pelo F3
			calendarView.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
			calendarView.getActionMap().put("F3", comandoF3);

			// The month view fires this when the user commits a day, for example with a click.
			calendarView.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					setData();
				}
			});
		}
		return calendarView;
	}

	private void setData() {
		// If the calendar has no selection, this stores null and the picker becomes empty.
		dateModel.setValue(calendarView.getSelectionDate());
		fechaCalendario();
	}
	
	public void setDate(Date data) {
		dateModel.setValue(data);
	}

	/**
	 * Empty model: getDate returns null, Calendar.setTime(null) throws, and the catch returns
	 * null. Otherwise the time is truncated to the minute, for example 10:42:37.512 becomes
	 * 10:42:00.000.
	 */
	public Date getDate() {
		Date data = null;
		try {
			Calendar clr = Calendar.getInstance();
			clr.setTime(dateModel.getDate());
			clr.set(Calendar.SECOND, 0);
			clr.set(Calendar.MILLISECOND, 0);
			data = clr.getTime();
		} catch (Exception e) {
		}
		return data;
	}

	public Component getComponentNextFocus() {
		return componentNextFocus;
	}

	public void setComponentNextFocus(Component componentNextFocus) {
		this.componentNextFocus = componentNextFocus;
	}
	
	/**
	 * Returns true unless reading the model throws; an empty model returns null without throwing,
	 * so it counts as valid.
	 */
	public boolean validaData() {
		boolean isDataValida = true;

		try {
			dateModel.getDate();
		} catch (Exception w) {
		    isDataValida = false;

		}
		return isDataValida;
	}

	public void fechaCalendario() {
		popupCalendario.dispose();
	}

	/**
	 * Walks up the ancestors to the nearest JDialog, which owns the popup. Returns null when the
	 * picker is not inside a dialog.
	 */
	private JDialog parentEJDialog() {
		Container parent = this.getParent();
		if (parent instanceof JDialog) {
			return (JDialog) parent;
		} else {
			while (parent != null) {
				parent = parent.getParent();

				if (parent instanceof JDialog) {
					return (JDialog) parent;
				}
			}
		}
		return null;
	}
	
	/**
	 * Seeds the calendar with the current date, or none when empty. The spinner must be showing
	 * for getLocationOnScreen to work. Only the first call uses the owner and the position 85px
	 * left of and 25px below the spinner; later calls re-show the same dialog where it was
	 * created.
	 */
	public void abrePopupCalendario() {
		calendarView.setSelectionDate(getDate());
		Point dateChooserLocation = dateChooser.getLocationOnScreen();
		JDialog parent = parentEJDialog();
	    if (popupCalendario == null) {
			popupCalendario = new PopupCalendario(calendarView, ((Double) dateChooserLocation.getX()).intValue() - 85,
					((Double) dateChooserLocation.getY()).intValue() + 25, parent != null ? parent : null);
		} else {
			popupCalendario.setVisible(true);
		}
	}

	/**
	 * Focus goes to the spinner instead of the panel.
	 */
	public void requestFocus() {
		dateChooser.requestFocus();
	}
	
	/**
	 * Only the spinner and the button change state; the panel's own enabled flag is left as it
	 * was.
	 */
	public void setEnabled(boolean enabled) {
		dateChooser.setEnabled(enabled);
		calendarButton.setEnabled(enabled);
	}
	
	public void addChangeListener(ChangeListener listener){
		dateChooser.addChangeListener(listener);
	}
	
	/**
	 * Hides the button, but exibeCalendario can still open the popup if a caller has bound it.
	 */
	public void disableCalendarButton() {
		calendarButton.setEnabled(false);
		calendarButton.setVisible(false);
	}
	
	public JFormattedTextField getDateChooserJTextField() {
		return dateChooserJTextField;
	}
	
	@Override
  public String toString () {
    // Empty string when no date is set, otherwise the same dd/MM/yyyy pattern as the editor.
    Date data = getDate();
    return data == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(data);
  }
	
	
}
