/*
 * Supplies a ZK combobox that searches PuntoVenta records with buscaLike when the user presses
 * Enter and shows the matches in its dropdown. Unlike the Parada comboboxes, it does not apply
 * sinTodos itself but passes it to the service with each search. The onChanging listener empties
 * the list and closes the dropdown once the text is shorter than two characters. After a search,
 * indiceSelected is 0 if there are matches and null otherwise.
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

public class MyComboboxPuntoVenta extends Combobox{
	
	private PuntoVentaService puntoVentaService;
	private List<PuntoVenta> lsPuntoVenta;
	private PuntoVenta initialValue;
	private Integer indiceSelected = null;
	private boolean sinTodos = false;
	
	public MyComboboxPuntoVenta(){
		super();		
		puntoVentaService = (PuntoVentaService) SpringUtil.getBean("puntoVentaService");
		lsPuntoVenta = new ArrayList<PuntoVenta>();
		this.setAutodrop(false);
		this.setAutocomplete(false);

		this.addEventListener("onOK", new EventListener() {			
			@SuppressWarnings({"unchecked", "unlikely-arg-type" })
			public void onEvent(Event event) throws Exception {				
				String strPuntoVenta = getText().toUpperCase();				
				// Two characters is the minimum; shorter text followed by Enter leaves the current
				// model and indiceSelected unchanged.
				if (strPuntoVenta.length() < 2) {
					return;
				}				
				if (!strPuntoVenta.isEmpty()) {
					// sinTodos is read at search time, so changing it affects only later searches.
					lsPuntoVenta = puntoVentaService.buscaLike(strPuntoVenta, sinTodos);
					BindingListModelList list = new BindingListModelList(lsPuntoVenta, true);
					setModel(list);
					indiceSelected = null;
					if(!lsPuntoVenta.isEmpty())
						indiceSelected = 0;
					open();
				} else {
					lsPuntoVenta.clear();
					BindingListModelList list = new BindingListModelList(lsPuntoVenta,true);
					setModel(list);
				}
			}
		});
		 
		this.addEventListener("onChanging", new EventListener() {
			@SuppressWarnings("unchecked")
			public void onEvent(Event event) throws Exception {				
				InputEvent ev = (InputEvent) event;
				String strPuntoVenta = ev.getValue();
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

	public void setInitialValue(PuntoVenta initialValue) {
		if (initialValue == null)
			return;
		List<PuntoVenta> ls = new ArrayList<PuntoVenta>();
		ls.add(initialValue);
		// Installs a one-item model so the given point of sale can be selected without a search; a
		// null argument leaves the model as it is.
		setModel(new BindingListModelList(ls, false));
	}
	
	/**
	 * With checaBusqueda true, throws the localized hacerBusqueda error if no item is selected or
	 * the selected item holds no value.
	 */
	public void getValue(boolean checaBusqueda) throws WrongValueException {
		if (checaBusqueda) {
			PuntoVenta p = (getSelectedItem() == null ? null : (PuntoVenta) getSelectedItem().getValue());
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
	
	//Casting correcto
	public <T> T getSelecteObject(Class<T> cType) {
		// Returns null when nothing is selected; otherwise casts the item's value, throwing
		// ClassCastException if it is not a cType.
		if (getSelectedItem() != null)
			return cType.cast(getSelectedItem().getValue());
		return null;
	}
}
