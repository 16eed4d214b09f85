/*
 * Search-on-Enter combobox for stations. Enter with at least two characters sends the uppercased
 * text to buscar as the description, with the other three criteria null. A TODAS entry with ID -1
 * is appended, the model is replaced and the dropdown opens. Shortening the text below two
 * characters empties and closes it. getValue(true) requires an item to have been picked.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.EstacionService;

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

public class MyComboboxEstacion extends Combobox {

	private static final long serialVersionUID = 1L;

	private EstacionService estacionService;
	private List<Estacion> lsEstacion;
	private Usuario initialValue;

	private Integer indiceSelected = null;

	public MyComboboxEstacion() {
		super();

		estacionService = (EstacionService) SpringUtil.getBean("estacionService");
		lsEstacion = new ArrayList<Estacion>();

		this.setAutodrop(false);
		this.setAutocomplete(false);

		this.addEventListener("onOK", new EventListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onEvent(Event event) throws Exception {

				String dscEstacion = getText().toUpperCase();
				
				// "A" is ignored; "AB" triggers the search.
				if(dscEstacion.length() < 2) return;

				if (!dscEstacion.isEmpty()) {

					lsEstacion =  estacionService.buscar(dscEstacion, null, null, null); 
					// Appended after the results, so TODAS is listed last and the list is
					// non-empty afterwards; indiceSelected therefore ends at 0 even when buscar
					// found nothing.
					lsEstacion.add(new Estacion(-1, "TODAS"));
					
					BindingListModelList list = new BindingListModelList(lsEstacion, true);
					setModel(list);
					
					indiceSelected = null;
					if(!lsEstacion.isEmpty())
						indiceSelected = 0;
					
					open();

				} else {

					lsEstacion.clear();
					BindingListModelList list = new BindingListModelList(lsEstacion, true);
					setModel(list);
					
				}

			}

		});

		this.addEventListener("onChanging", new EventListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onEvent(Event event) throws Exception {
				InputEvent ev = (InputEvent) event;
				String dscEstacion = ev.getValue();
				
				// Going back to one character discards the previous results, TODAS included, and
				// closes the dropdown.
				if (dscEstacion.length() < 2) {
					lsEstacion.clear();
					BindingListModelList list = new BindingListModelList(lsEstacion, true);
					setModel(list);
					close();
				}
				
			}
		});

	}

	public Usuario getInitialValue() {
		return initialValue;
	}

	/**
	 * Replaces the model with the station alone and shows its label, so its item is selected.
	 */
	public void setInitialValue(Estacion initialValue) {
		if (initialValue == null)
			return;
		List<Estacion> ls = new ArrayList<Estacion>();
		ls.add(initialValue);
		this.setModel(new BindingListModelList(ls, false));
		// The text comes from Estacion.toString rather than a named field.
		setText(initialValue.toString());
	}

	/**
	 * Throws when checaBusqueda is true and no item is selected; otherwise returns the text.
	 */
	public String getValue(boolean checaBusqueda) throws WrongValueException {
		if (checaBusqueda)
			if (getSelectedItem() == null)
				throw new WrongValueException(this, Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));

		return super.getValue();
	}

}
