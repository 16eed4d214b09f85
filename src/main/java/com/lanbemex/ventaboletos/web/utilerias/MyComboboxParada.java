/*
 * Provides a ZK combobox for picking a Parada by searching stored records when the user presses
 * Enter. The onOK listener uppercases the text and requires minLength characters. It calls
 * buscaDisponivelTotalBus when disponivelTotalBus has been set and buscaLike otherwise, optionally
 * strips the record with ID_TODOS, installs the results as the model, points indiceSelected at the
 * first match and opens the list. The onChanging listener empties the shared list and closes the
 * dropdown once the text drops below minLength. setInitialValue and setComboItemByParada skip the
 * search by installing a one-item model and showing its description.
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

public class MyComboboxParada extends Combobox{
	
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(MyComboboxParada.class);
	public static final int minLength = 2;
	private ParadaService paradaService;
	private List<Parada> lsParadas;
	private Parada initialValue;
	private Integer indiceSelected = null; 
	private boolean sinTodos = false;
	/**
	 * Null means no availability filter; once set, every later search passes its value to
	 * buscaDisponivelTotalBus.
	 */
	private Boolean disponivelTotalBus = null;
	/**
	 * ID of the record that searches remove from their results when sinTodos is true.
	 */
	private Integer ID_TODOS = -1;
	
	public MyComboboxParada(){
		super();		
		paradaService = (ParadaService) SpringUtil.getBean("paradaService");
		lsParadas = new ArrayList<Parada>();
		this.setAutodrop(false);
		this.setAutocomplete(false);

		this.addEventListener("onOK", new EventListener() {			
			@SuppressWarnings({"unlikely-arg-type" })
			public void onEvent(Event event) throws Exception {
				String strParada = getText().toUpperCase();
				if (strParada.length() < minLength) {
					return;
				}				
				if (!strParada.isEmpty()) {
					if (disponivelTotalBus != null) {
						lsParadas = paradaService.buscaDisponivelTotalBus(strParada, disponivelTotalBus.booleanValue());
					}else{
						lsParadas = paradaService.buscaLike(strParada);
					}
					if (sinTodos){
						log.debug("Sin todos");
						Parada p = paradaService.obtenerID(ID_TODOS);
						// Removal relies on Parada equality with the record fetched by ID, and it
						// edits the list returned by the service in place.
						lsParadas.remove(p);
					}
					BindingListModelList list = new BindingListModelList(lsParadas, true);
					setModel(list);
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
			public void onEvent(Event event) throws Exception {				
				InputEvent ev = (InputEvent) event;
				String strParada = ev.getValue();
				if (strParada.length() < minLength) {
					// Clears whichever list is currently held, which may be one the service
					// returned or one handed in through setLsParadas.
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
		setModel(new BindingListModelList(ls, false));
		setText(initialValue.getDescparada());
	}
	
	/**
	 * Returns the typed text; with checaBusqueda true it first throws the localized hacerBusqueda
	 * error unless an item was chosen from the list.
	 */
	public String getValue(boolean checaBusqueda) throws WrongValueException {
		if (checaBusqueda && getSelectedItem() == null) {
			throw new WrongValueException(this, Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
		}
		return super.getValue();
	}

	public Parada getSelectedObject() {
		if (getSelectedItem() != null)
			return (Parada) getSelectedItem().getValue();
		return null;
	}

	/**
	 * Same effect as setInitialValue but without its null check, so a null parada throws
	 * NullPointerException when its description is read.
	 */
	public void setComboItemByParada(Parada parada) {
		List<Parada> ls = new ArrayList<Parada>();
		ls.add(parada);
		setModel(new BindingListModelList(ls, false));
		setText(parada.getDescparada());
	}
	
	public ParadaService getParadaService() {
		return paradaService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}

	public List<Parada> getLsParadas() {
		return lsParadas;
	}

	public void setLsParadas(List<Parada> lsParadas) {
		this.lsParadas = lsParadas;
	}

	public Integer getIndiceSelected() {
		return indiceSelected;
	}

	public void setIndiceSelected(Integer indiceSelected) {
		this.indiceSelected = indiceSelected;
	}

	public boolean isSinTodos() {
		return sinTodos;
	}

	public void setSinTodos(boolean sinTodos) {
		this.sinTodos = sinTodos;
	}

	/**
	 * Unboxes the field, so calling this before setDisponivelTotalBus throws NullPointerException.
	 */
	public boolean isDisponivelTotalBus() {
		return disponivelTotalBus;		
	}
	
	public void setDisponivelTotalBus(boolean disponivelTotalBus) {
		this.disponivelTotalBus = disponivelTotalBus;
	}

	public static int getMinlength() {
		return minLength;
	}
}
