/*
 * Autocomplete combo for DisplayItemComboboxCategoria items, drawn by
 * DisplayItemComboBoxCategoriaRenderer. It has a blank placeholder and a key listener shared by
 * combo and editor that sets the arrow flag and selects the placeholder on Backspace.
 * getSelectedItem turns the placeholder or an empty String into null, and a converter can match by
 * display or id. When no placeholder is wanted, actualizar builds the model from the list alone
 * and does not stop early on an empty list.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes.combo;

import com.lanbemex.ventaboletos.gui.combobox.AutoCompleteByIdCombobox;
import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;
import com.lanbemex.ventaboletos.gui.combobox.DisplayItemComboboxCategoria;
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

public class MiAutocompleteComboboxCategoria extends JComboBox {
	private static final long serialVersionUID = 1L;
	private boolean keyDownUp = false;
	private boolean keyBackSpace = false;
	/**
	 * Placeholder with sixteen spaces as display and getCorPoltrona returning null; actualizar
	 * puts it at model index 0 when it adds it.
	 */
	private DisplayItemComboboxCategoria nonSelected = new DisplayItemComboboxCategoria() {
		
		@Override
		public String getDisplay() {
			return "                ";
		}

		@Override
		public String getCorPoltrona() {
			return null;
		}
	};;
	
	public MiAutocompleteComboboxCategoria(Object[] datos) {
		super(datos);
		setRenderer(new DisplayItemComboBoxCategoriaRenderer());
		makeAutocomplete();
		// Starts with nothing selected; the given array is used without a placeholder.
		setSelectedItem(null);
		initListener();
	}
	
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
				// Rewritten on every key press, so only the latest key counts when getSelectedItem
				// checks for an arrow key.
				keyDownUp = (evt.getKeyCode() == KeyEvent.VK_DOWN) || (evt.getKeyCode() == KeyEvent.VK_UP);
				keyBackSpace = (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE);
				//se apaga a seleccao default
				if(keyBackSpace){
					setSelectedItem(nonSelected);
				}
				//if key enter ou esc
				if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_ESCAPE))
					updateUI();

			}
		};

		addKeyListener(keyListener);
		// Also registered on the editor component because, while editing, key presses go to the
		// editor.
		getEditor().getEditorComponent().addKeyListener(keyListener);
	}
	
	public MiAutocompleteComboboxCategoria(List<? extends DisplayItemComboboxCategoria> list, boolean seleccionaPrimero) {
		// The placeholder goes in at index 0, so the first item is at index 1.
		actualizar(list, false);
		setRenderer(new DisplayItemComboBoxCategoriaRenderer());
		makeAutocomplete();
		if (!seleccionaPrimero)
			setSelectedItem(null);
		else {
			// Only the placeholder is present for an empty list, so index 1 is selected only when
			// a real item exists.
			if (getItemCount() > 1)
				setSelectedIndex(1);
		}
		initListener();
	}
	
	public MiAutocompleteComboboxCategoria(boolean sinNoSeleccion, List<? extends DisplayItemComboboxCategoria> list){
		actualizar(list, sinNoSeleccion);
		setRenderer(new DisplayItemComboBoxCategoriaRenderer());
		makeAutocomplete();
		initListener();
	}
	
	public MiAutocompleteComboboxCategoria(boolean sinNoSeleccion, List<? extends DisplayItemComboboxCategoria> list, boolean noAutoComplete){
		actualizar(list, sinNoSeleccion);
		setRenderer(new DisplayItemComboBoxCategoriaRenderer());
		// Skips makeAutocomplete, so this combo offers no typing completion.
		initListener();
	}
	
	public MiAutocompleteComboboxCategoria(List<? extends DisplayItemComboboxCategoria> list) {
		this(list, false);
	}
	
	public void actualizar(Collection<? extends DisplayItemComboboxCategoria> list){
		actualizar(list, false);
	}
	
	public void actualizar(Collection<? extends DisplayItemComboboxCategoria> list, boolean sinNoSeleccion) {
		// A null list leaves the combo emptied by removeAllItems.
		removeAllItems();
		if (list == null)
			return;
		
		Object[] listObject = null;
		if (sinNoSeleccion) {
			// No placeholder: items fill indexes 0..n-1, and an empty list gives an empty model.
			listObject = new Object[list.size()];
			int i = 0;
			for (DisplayItemComboboxCategoria d : list) {
				listObject[i++] = d;
			}
		} else {
			// Placeholder at 0 and items from 1, so two categories give three entries, with index
			// 1 being the first category.
			listObject = new Object[list.size() + 1];
			listObject[0] = nonSelected;
			int i = 0;
			for (DisplayItemComboboxCategoria d : list) {
				listObject[++i] = d;
			}
		}
		setModel(new DefaultComboBoxModel(listObject));
		
	}
	
	@Override
	public Object getSelectedItem() {
		Object o = super.getSelectedItem();
		if (o != null) {
			if (o instanceof DisplayItemComboboxCategoria) {
				if(((DisplayItemComboboxCategoria)o).equals(nonSelected)) {
					// Reported as itself only right after Up or Down, so arrow navigation can rest
					// on the blank entry.
					return keyDownUp ? o : null;
				}
			} else if (o instanceof String) {
				return (((String) o).equals("") ? null : o);
			}
		}
		return o;
	}
	
	private void makeAutocomplete() {
		AutoCompleteDecorator.decorate(this, new ObjectToStringConverter() {
			@Override
			public String getPreferredStringForItem(Object item) {
				// Only DisplayItemComboboxCategoria items have a preferred string, which is their
				// display text.
				if ((item == null) || (item.equals("")))
					return null;

				else {
					if (item instanceof DisplayItemComboboxCategoria)
						return ((DisplayItemComboboxCategoria) item).getDisplay();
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
						DisplayItemComboboxCategoria displayItemCombobox = (DisplayItemComboboxCategoria) item;
						// Unless the NaoPesquisaParadaPorId module access or application flag is
						// on, both display text and id are offered, so typing an id also finds the
						// item.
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
