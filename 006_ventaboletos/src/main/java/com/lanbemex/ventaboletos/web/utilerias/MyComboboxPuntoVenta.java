/*
 * Search-on-Enter combobox for points of sale. Enter with at least two characters uppercases the
 * text and asks buscaLike for matches, passing sinTodos along. It installs the results and opens
 * the dropdown. Typing below two characters empties and closes it. getValue(true) enforces a
 * picked item and getSelecteObject returns that item's value as a requested type.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.PuntoVentaService;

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

public class MyComboboxPuntoVenta extends Combobox {

	private PuntoVentaService puntoVentaService;
	private List<PuntoVenta> lsPuntoVenta;
	private PuntoVenta initialValue;

	private Integer indiceSelected = null;
	private boolean sinTodos = false;

	public MyComboboxPuntoVenta() {
		super();

		puntoVentaService = (PuntoVentaService) SpringUtil.getBean("puntoVentaService");
		lsPuntoVenta = new ArrayList<PuntoVenta>();

		this.setAutodrop(false);
		this.setAutocomplete(false);

		this.addEventListener("onOK", new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {

				String strPuntoVenta = getText().toUpperCase();

				// Fixed threshold of 2 characters: "A" is ignored, "AB" searches.
				if (strPuntoVenta.length() < 2)
					return;

				if (!strPuntoVenta.isEmpty()) {

					// sinTodos is handed to the service as a parameter instead of filtering the
					// results here.
					lsPuntoVenta = puntoVentaService.buscaLike(strPuntoVenta, sinTodos);

					BindingListModelList list = new BindingListModelList(lsPuntoVenta, true);
					setModel(list);

					// Only the field is set, to 0 for non-empty results and null otherwise.
					indiceSelected = null;
					if (!lsPuntoVenta.isEmpty())
						indiceSelected = 0;
							
					open();

				} else {

					lsPuntoVenta.clear();
					BindingListModelList list = new BindingListModelList(lsPuntoVenta, true);
					setModel(list);

				}

			}

		});

		this.addEventListener("onChanging", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				InputEvent ev = (InputEvent) event;
				String strPuntoVenta = ev.getValue();

				// Deleting back below two characters drops the old results and closes the list.
				if (strPuntoVenta.length() < 2) {
					lsPuntoVenta.clear();
					BindingListModelList list = new BindingListModelList(lsPuntoVenta, true);
					setModel(list);
					close();
				}

			}
		});

	}

	public PuntoVenta getInitialValue() {
		return initialValue;
	}

	/**
	 * Only the model is replaced; no text is set, so the box keeps what it showed before.
	 */
	public void setInitialValue(PuntoVenta initialValue) {
		if (initialValue == null)
			return;
		List<PuntoVenta> ls = new ArrayList<PuntoVenta>();
		ls.add(initialValue);
		this.setModel(new BindingListModelList(ls, false));
	}

	/**
	 * Returns nothing: with checaBusqueda true it throws when no item is selected or the item's
	 * value is null, and with false it calls super.getValue and discards the result.
	 */
	public void getValue(boolean checaBusqueda) throws WrongValueException {

		if (checaBusqueda) {
			PuntoVenta p = (PuntoVenta) (getSelectedItem() == null ? null : getSelectedItem().getValue());
			if (p == null)
				throw new WrongValueException(this, Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
		} else
			super.getValue();
	}

	public boolean isSinTodos() {
		return sinTodos;
	}

	public void setSinTodos(boolean sinTodos) {
		this.sinTodos = sinTodos;
	}

	/**
	 * Devuelve el objeto seleccionado en el combo
	 * 
	 * @param cType Clase del objeto
	 * @return El objeto previamente configurado. (class return value<T>).
	 */
	@SuppressWarnings("unchecked")
	public <T> T getSelecteObject(Class<T> cType) {
		// Class.cast throws ClassCastException when the value is non-null and not a cType, for
		// example asking for Empresa on a point-of-sale item.
		if (this.getSelectedItem() != null) {
			return (T) cType.cast(this.getSelectedItem().getValue());
		} else
			return null;
	}

}
