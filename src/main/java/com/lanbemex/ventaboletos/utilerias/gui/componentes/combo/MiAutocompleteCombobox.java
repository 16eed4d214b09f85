/*
 * Combo box over DisplayItemCombobox items, with SwingX typing completion and a blank placeholder
 * item that stands for nothing selected. actualizar rebuilds the model, normally with the
 * placeholder at index 0. A key listener on the combo and its editor records whether the last key
 * was an arrow, and getSelectedItem uses that flag to report the placeholder either as itself or
 * as null. The completion converter can also match an item by its id.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes.combo;

import com.lanbemex.ventaboletos.gui.combobox.AutoCompleteByIdCombobox;
import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;
import com.lanbemex.ventaboletos.utilerias.configuracion.AplicacionVenta;
import com.lanbemex.ventaboletos.utilerias.configuracion.Cliente;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;
import org.jdesktop.swingx.autocomplete.ObjectToStringConverter;

/**
 * combobox to give the Autocomplete to every combobox that use the DisplayItemCombobox
 * 
 * */
public class MiAutocompleteCombobox extends JComboBox {
	private static final long serialVersionUID = 1L;
	/**
	 * Rewritten on every key press from that key alone: true after Up or Down, false after any
	 * other key.
	 */
	private boolean keyDownUp = false;
	private boolean keyBackSpace = false;
	/**
	 * Placeholder whose display is sixteen spaces; Backspace selects it, and getSelectedItem
	 * normally hides it as null.
	 */
	private DisplayItemCombobox nonSelected = new DisplayItemCombobox() {
		
		@Override
		public String getDisplay() {
			return "                ";
		}
	};;
	
	public MiAutocompleteCombobox(Object[] datos) {
		super(datos);
		setRenderer(new DisplayItemComboBoxRenderer());
		makeAutocomplete();
		setSelectedItem(null);
		initListener();
	}
	
	/**
	 * to every combobox initialize the key listener
	 * */
	private void initListener() {
		KeyListener keyListener = new KeyListener() {

			@Override
			public void keyTyped(KeyEvent arg0) {
			}

			@Override
			public void keyReleased(KeyEvent arg0) {
			}

			@Override
			public void keyPressed(KeyEvent evt) {
				keyDownUp = (evt.getKeyCode() == KeyEvent.VK_DOWN) || (evt.getKeyCode() == KeyEvent.VK_UP);
				keyBackSpace = (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE);
				//se apaga a seleccao default
				if(keyBackSpace){
					// Backspace puts the placeholder in place of the current item, which
					// getSelectedItem then reports as null.
					setSelectedItem(nonSelected);
				}
				//if key ENTER ou ESC
				if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_ESCAPE))
					updateUI();

			}
		};

		addKeyListener(keyListener);
		// The same listener goes on the editor component too, because when the combo is editable,
		// key presses reach the editor rather than the combo itself.
		getEditor().getEditorComponent().addKeyListener(keyListener);
	}
	
	public MiAutocompleteCombobox(List<? extends DisplayItemCombobox> list, boolean seleccionaPrimero) {
		// Always adds the placeholder first, so with seleccionaPrimero the first list item is
		// at index 1.
		actualizar(list, false);
		setRenderer(new DisplayItemComboBoxRenderer());
		makeAutocomplete();
		if (!seleccionaPrimero)
			setSelectedItem(null);
		else {
			// An empty list leaves only the placeholder (count 1), so nothing is selected.
			if (getItemCount() > 1)
				setSelectedIndex(1);
		}
		initListener();
	}
	
	public MiAutocompleteCombobox(boolean sinNoSeleccion, List<? extends DisplayItemCombobox> list){
		actualizar(list, sinNoSeleccion);
		setRenderer(new DisplayItemComboBoxRenderer());
		makeAutocomplete();
		initListener();
	}
	
	public MiAutocompleteCombobox(boolean sinNoSeleccion, List<? extends DisplayItemCombobox> list, boolean noAutoComplete){
		actualizar(list, sinNoSeleccion);
		setRenderer(new DisplayItemComboBoxRenderer());
		// Builds the combo without calling makeAutocomplete, so typing does not complete.
		initListener();
	}
	
	public MiAutocompleteCombobox(List<? extends DisplayItemCombobox> list) {
		this(list, false);
	}
	
	/**
	 * To refresh the information on the combo
	 * */
	public void actualizar(Collection<? extends DisplayItemCombobox> list) {
		actualizar(list, false);
	}
	
	/**
	 * 
	 * To refresh the information on the combo
	 * Create array with the same size of the collection
	 * */
	public void actualizar(Collection<? extends DisplayItemCombobox> list, boolean sinNoSeleccion) {
		removeAllItems();
		if (list == null)
			return;

		// With no placeholder wanted and an empty list, the combo is left with no items.
		if (sinNoSeleccion && list.isEmpty())
			return;
		
		Object[] listObject = null;
		if (sinNoSeleccion) {
			// The array holds exactly list.size() entries and the loop writes from index 0, so the
			// first list item replaces the placeholder and the model holds only list items; for
			// example, three items give three entries.
			listObject = new Object[list.size()];
			listObject[0] = nonSelected;
			int i = 0;
			for (DisplayItemCombobox d : list) {
				listObject[i++] = d;
			}
		} else {
			// One extra slot: the placeholder stays at 0 and the pre-increment stores items at
			// 1..n, so three items give four entries.
			listObject = new Object[list.size() + 1];
			listObject[0] = nonSelected;
			int i = 0;
			for (DisplayItemCombobox d : list) {
				listObject[++i] = d;
			}
		}
		setModel(new DefaultComboBoxModel(listObject));

	}
	
	/**
	 * to return the current item selected, validate if is the string "" to return null
	 * in order of the item is just string and not DisplayItemCombobox
	 * */
	@Override
	public Object getSelectedItem() {
		Object o = super.getSelectedItem();
		if (o != null) {
			if (o instanceof DisplayItemCombobox) {
				if(((DisplayItemCombobox)o).equals(nonSelected)) {
					return keyDownUp ? o : null;
				}
			} else if (o instanceof String) {
				// A plain String selection counts as nothing when empty.
				return (((String) o).equals("") ? null : o);
			}
		}
		return o;
	}
	
	/**
	 * method to initialize the autocomplete
	 * */
	private void makeAutocomplete() {
		AutoCompleteDecorator.decorate(this, new ObjectToStringConverter() {
			@Override
			public String getPreferredStringForItem(Object item) {
				// Items that are null, empty or not a DisplayItemCombobox give no preferred
				// string; the others match on their display text.
				if ((item == null) || (item.equals("")))
					return null;
				else {
					if (item instanceof DisplayItemCombobox)
						return ((DisplayItemCombobox) item).getDisplay();
					return null;
				}
			}

			/*como pesquisa por id e display*/
			public String[] getPossibleStringsForItem(Object item) {
				if ((item == null) || (item.equals(""))) {
					return super.getPossibleStringsForItem(item);
				} else {
					if (item instanceof AutoCompleteByIdCombobox
							&& item instanceof DisplayItemCombobox) {
						DisplayItemCombobox displayItemCombobox = (DisplayItemCombobox) item;
						// Id matching is on unless the client has the NaoPesquisaParadaPorId
						// module or the application flag of that name is set; in that case only
						// the display text is offered.
						if (!Cliente.getInstance().siTienesAcceso(Cliente.Modulo.NaoPesquisaParadaPorId)
								&& !AplicacionVenta.getInstancia().isNaoPesquisaParadaPorId()) {
							AutoCompleteByIdCombobox searchByIdCombobox = (AutoCompleteByIdCombobox) item;
							return new String[] { displayItemCombobox.getDisplay(), searchByIdCombobox.getId() };
						}
						return new String[] {displayItemCombobox.getDisplay()};
					}
					return super.getPossibleStringsForItem(item);
				}
			};
		});
	}
	
	public boolean isKeyDownUp(){
		return keyDownUp;
	}
	
}
