/*
 * A ZK combobox that looks up secretarias by partial text on Enter and shows the matches in its
 * dropdown. On Enter, text of at least two characters is uppercased and sent to buscaLike, and the
 * results replace the model before the list is opened. While typing, text shorter than two
 * characters empties the list and closes the dropdown. setInitialValue preloads one entry,
 * getValue(true) demands a picked item, and getSelecteObject returns the picked entity for
 * binding.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Secretaria;
import com.lanbemex.ventaboletos.service.SecretariaService;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Combobox;

public class MyComboboxSecretaria extends Combobox {

	// Propiedades
	private SecretariaService secretariaService;
	private List<Secretaria> lsSecretaria;
	private Secretaria initialValue;
	private Integer indiceSelected = null;
	private boolean sinTodos = false;

	public MyComboboxSecretaria() {

		// Fetched from the Spring context while the component is built, so construction needs a
		// Spring-backed ZK application.
		secretariaService = (SecretariaService) SpringUtil
				.getBean("secretariaService");
		lsSecretaria = new ArrayList<Secretaria>();

		setAutodrop(false);
		setAutocomplete(false);

		// Eventos
		addEventListener("onOK", new EventListener() {
			public void onEvent(Event event) throws Exception {

				String strSecretaria = getText().toUpperCase();

				// Enter with fewer than two characters does nothing and leaves the previous
				// results in place.
				if (strSecretaria.length() < 2) {
					return;
				}

				if (!strSecretaria.isEmpty()) {
					lsSecretaria = secretariaService.buscaLike(strSecretaria);

					BindingListModelList list = new BindingListModelList(
							lsSecretaria, true);
					setModel(list);
					// Null until a search returns at least one row, then 0.
					indiceSelected = null;

					if (!lsSecretaria.isEmpty()) {
						indiceSelected = 0;
					}

					// Needed because autodrop is off, so the list would otherwise stay closed.
					open();

				} else {
					lsSecretaria.clear();

					BindingListModelList list = new BindingListModelList(
							lsSecretaria, true);
					setModel(list);
				}

			}
		});

		addEventListener("onChanging", new EventListener() {
			public void onEvent(Event event) throws Exception {

				InputEvent ev = (InputEvent) event;
				String strSecretaria = ev.getValue();

				// Each keystroke arrives here; only a drop below two characters clears the model,
				// and longer text waits for Enter.
				if (strSecretaria.length() < 2) {

					lsSecretaria.clear();
					BindingListModelList list = new BindingListModelList(
							lsSecretaria, true);
					setModel(list);

					close();
				}
			}
		});

	}

	/**
	 * Mantiene o valor inicial do combo ()
	 * 
	 * @return Secretaria
	 */
	public Secretaria getInitialValue() {
		return initialValue;
	}

	/**
	 * Define o item na DropDownList de Secretaria
	 * 
	 * @param initialValue
	 */
	public void setInitialValue(Secretaria initialValue) {
		if (initialValue == null)
			return;

		List<Secretaria> ls = new ArrayList<Secretaria>();
		ls.add(initialValue);
		// Shows the given value as the only entry; null leaves the model untouched.
		setModel(new BindingListModelList(ls, false));
	}

	/**
	 * Valida se foi selecionada uma Secretaria da busca
	 * 
	 * @param checaBusqueda
	 * @throws WrongValueException
	 */
	public void getValue(boolean checaBusqueda) throws WrongValueException {
		// With checking on, throws when no item is selected or the selected item holds no value;
		// with checking off, the superclass value is read but not returned.
		if (checaBusqueda) {
			Secretaria p = (Secretaria) (getSelectedItem() == null ? null
					: getSelectedItem().getValue());

			if (p == null) {
				throw new WrongValueException(this,
						Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
			}
		} else {
			super.getValue();
		}
	}

	/**
	 * Getters e Setters
	 * 
	 * @return
	 */

	public boolean isSinTodos() {
		return sinTodos;
	}

	public void setSinTodos(boolean sinTodos) {
		this.sinTodos = sinTodos;
	}

	/**
	 * Metodo que permite command binding.
	 * 
	 * @param cType
	 * @return
	 */
	public <T> T getSelecteObject(Class<T> cType) {
		if (getSelectedItem() != null) {
			// Casts the selected item's value to cType; no selection yields null.
			return cType.cast(getSelectedItem().getValue());

		} else {
			return null;
		}
	}

}
