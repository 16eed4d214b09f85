/*
 * Search-on-Enter combobox for stops. On onOK the typed text is uppercased and, if it has at least
 * minLength characters, sent to buscaLike. The stop with ID_TODOS is removed from the results when
 * sinTodos is true. The results become the model, indiceSelected is recorded and the dropdown
 * opens. On onChanging the model is emptied and the dropdown closed whenever the text drops below
 * minLength. setInitialValue and setComboItemByParada put a single stop in the model without
 * searching, and getValue(true) rejects text that was never picked from a result list.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ParadaService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Combobox;

public class MyComboboxParada extends Combobox {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(MyComboboxParada.class);

	/**
	 * With 2, typing "A" and pressing Enter does nothing, while "AB" runs a search.
	 */
	public final static int minLength = 2; // Tamaño minimo del texto mayor para iniciar búsqueda

	private ParadaService paradaService;
	private List<Parada> lsParadas;
	private Parada initialValue;

	private Integer indiceSelected = null;
	private boolean sinTodos=false;	
	/**
	 * ID of the stop dropped from search results when sinTodos is true.
	 */
	private Integer ID_TODOS=-1;			

	@SuppressWarnings("unchecked")
	public MyComboboxParada() {
		super();

		paradaService = (ParadaService) SpringUtil.getBean("paradaService");
		lsParadas = new ArrayList<Parada>();

		this.setAutodrop(false);
		this.setAutocomplete(false);

		this.addEventListener("onOK", new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {

				// Uppercased before searching, so "ab" is sent as "AB".
				String strParada = getText().toUpperCase();
				
				if(strParada.length() < minLength) return;

				if (!strParada.isEmpty()) {

					lsParadas =  paradaService.buscaLike(strParada); 

					if(sinTodos){
						log.debug("Sin todos");									
						// The removal matches by equals against the stop fetched with ID_TODOS; if
						// no result is equal to it, the list is left unchanged.
						Parada p = paradaService.obtenerID(ID_TODOS);							
						lsParadas.remove(p);					
					}				
					
					BindingListModelList list = new BindingListModelList(lsParadas, true);
					setModel(list);
										
					// Only the field is updated, to 0 when there are results and null otherwise;
					// no item of the combobox is selected here.
					setIndiceSelected(null);
					if (!lsParadas.isEmpty())
						setIndiceSelected(0);					
					
					open();

				} else {

					lsParadas.clear();
					BindingListModelList list = new BindingListModelList(lsParadas, true);
					setModel(list);
					
				}

			}

		});

		this.addEventListener("onChanging", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				InputEvent ev = (InputEvent) event;
				String strParada = ev.getValue();
				
				// The raw event value is measured, so deleting back to one character clears and
				// closes the list and no stale results stay visible.
				if (strParada.length() < minLength) {
					lsParadas.clear();
					BindingListModelList list = new BindingListModelList(lsParadas, true);
					setModel(list);
					close();
				}
				
			}
		});

	}

	public Parada getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(Parada initialValue) {
		if (initialValue == null)
			return;
		List<Parada> ls = new ArrayList<Parada>();
		ls.add(initialValue);
		// The single stop replaces the model and its description becomes the text, with no search
		// involved.
		this.setModel(new BindingListModelList(ls, false));

		setText(initialValue.getDescparada());
	}

	/**
	 * With checaBusqueda true, throws a WrongValueException carrying the localized search-required
	 * message when no item is selected, as when text was typed but never picked; otherwise returns
	 * the text.
	 */
	public String getValue(boolean checaBusqueda) throws WrongValueException {
		if (checaBusqueda)
			if (getSelectedItem() == null)
				throw new WrongValueException(this, Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));

		return super.getValue();
	}

	public Parada getSelectedObject() {
		if (getSelectedItem() != null)
			return (Parada) (getSelectedItem().getValue());
		else
			return null;
	}	

	public boolean isSinTodos() {
		return sinTodos;
	}
	
	public void setSinTodos(boolean sinTodos) {
		this.sinTodos = sinTodos;
	}	

	/**
	 * Works like setInitialValue but has no null check, so parada must not be null.
	 */
	public void setComboItemByParada(Parada parada) {
		List<Parada> ls = new ArrayList<Parada>();
		ls.add(parada);
		setModel(new BindingListModelList(ls, false));
		setText(parada.getDescparada());
	}

	public Integer getIndiceSelected() {
		return indiceSelected;
	}

	public void setIndiceSelected(Integer indiceSelected) {
		this.indiceSelected = indiceSelected;
	}	

}
