/*
 * A ZK combobox for choosing an extra event type, filled by a server-side like search when the
 * user presses Enter. Text of two or more characters is uppercased and passed to buscarLike, and
 * the results become the model, set the selected index and open the list. Typing below two
 * characters clears the results and closes the dropdown. setInitialValue preloads a single entry,
 * getValue(true) rejects a missing selection, and getSelecteObject hands the chosen entity to
 * binding code.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.service.TipoEventoExtraService;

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

/**
 * Combobox TipoEventoExtra
 * 
 * 
 */
public class MyComboboxTipoEventoExtra extends Combobox {

	// Propiedades
	private TipoEventoExtraService tipoEventoExtraService;
	private List<TipoEventoExtra> lsTipoEventoExtra;
	private TipoEventoExtra initialValue;
	private Integer indiceSelected = null;

	public MyComboboxTipoEventoExtra() {

		tipoEventoExtraService = (TipoEventoExtraService) SpringUtil
				.getBean("tipoEventoExtraService");
		lsTipoEventoExtra = new ArrayList<TipoEventoExtra>();

		// Unlike the sibling comboboxes, autodrop and autocomplete are on, so the list opens and
		// completes against its current items while typing; the server search still runs only on
		// Enter.
		setAutodrop(true);
		setAutocomplete(true);

		// Eventos
		addEventListener("onOK", new EventListener() {
			public void onEvent(Event event) throws Exception {

				String strTipoEventoExtra = getText().toUpperCase();

				// One character or an empty field ends the handler without touching the current
				// list.
				if (strTipoEventoExtra.length() < 2) {
					return;
				}

				if (!strTipoEventoExtra.isEmpty()) {
					// The service result replaces the field, and the new model is built on that
					// list.
					lsTipoEventoExtra = tipoEventoExtraService.buscarLike(strTipoEventoExtra);

					BindingListModelList list = new BindingListModelList(
							lsTipoEventoExtra, true);
					setModel(list);
					// Cleared before checking the results, so a search without matches leaves the
					// index null instead of keeping an older 0.
					indiceSelected = null;

					if (!lsTipoEventoExtra.isEmpty()) {
						indiceSelected = 0;
					}

					open();

				} else {
					lsTipoEventoExtra.clear();

					BindingListModelList list = new BindingListModelList(
							lsTipoEventoExtra, true);
					setModel(list);
				}

			}
		});

		addEventListener("onChanging", new EventListener() {
			public void onEvent(Event event) throws Exception {

				InputEvent ev = (InputEvent) event;
				String strTipoEventoExtra = ev.getValue();

				// Runs on every keystroke, but it only acts when the text becomes shorter than two
				// characters.
				if (strTipoEventoExtra.length() < 2) {

					lsTipoEventoExtra.clear();
					BindingListModelList list = new BindingListModelList(
							lsTipoEventoExtra, true);
					setModel(list);

					close();
				}
			}
		});

	}

	/**
	 * Mantiene o valor inicial do combo ()
	 * 
	 * @return TipoEventoExtra
	 */
	public TipoEventoExtra getInitialValue() {
		return initialValue;
	}

	/**
	 * Define o item na DropDownList de TipoEventoExtra
	 * 
	 * @param initialValue
	 */
	public void setInitialValue(TipoEventoExtra initialValue) {
		if (initialValue == null)
			return;

		List<TipoEventoExtra> ls = new ArrayList<TipoEventoExtra>();
		ls.add(initialValue);
		// Only the model is replaced; the initialValue field keeps whatever it held before.
		setModel(new BindingListModelList(ls, false));
	}

	/**
	 * Valida se foi selecionado um TipoEventoExtra da busca
	 * 
	 * @param checaBusqueda
	 * @throws WrongValueException
	 */
	public void getValue(boolean checaBusqueda) throws WrongValueException {
		if (checaBusqueda) {
			// A missing selection and a selected item without a value are treated alike and raise
			// the same localized error.
			TipoEventoExtra tipoEventoExtra = (TipoEventoExtra) (getSelectedItem() == null ? null
					: getSelectedItem().getValue());

			if (tipoEventoExtra == null) {
				throw new WrongValueException(this,
						Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
			}
		} else {
			super.getValue();
		}
	}

	/**
	 * Metodo que permite command binding.
	 * 
	 * @param cType
	 * @return
	 */
	public <T> T getSelecteObject(Class<T> cType) {
		if (getSelectedItem() != null) {
			// Returns null without a selection; a value of another type throws ClassCastException.
			return cType.cast(getSelectedItem().getValue());

		} else {
			return null;
		}
	}

	/**
	 * Getters e Setters
	 * 
	 * @return
	 */
	public Integer getIndiceSelected() {
		return indiceSelected;
	}

	public void setIndiceSelected(Integer indiceSelected) {
		this.indiceSelected = indiceSelected;
	}

}
