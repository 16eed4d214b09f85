/*
 * Gives a ZK combobox that finds Parada records by key code through buscarCVE when the user
 * presses Enter, following the same flow as the description-search combobox. The onOK listener
 * uppercases the text and needs minLength characters. It optionally drops the record with
 * ID_TODOS, installs the results and sets indiceSelected to 0 when any exist. The onChanging
 * listener empties the list and closes the dropdown when the text is shorter than minLength.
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

public class MyComboboxParadaCve extends Combobox{
	
	private static Logger log = Logger.getLogger(MyComboboxParadaCve.class);
	public static final int minLength = 2; 
	private ParadaService paradaService;
	private List<Parada> lsParadas;
	private Parada initialValue;
	private Integer indiceSelected = null;
	/**
	 * When true, each search removes the record whose ID is ID_TODOS before the results are shown.
	 */
	private boolean sinTodos = false;
	private Integer ID_TODOS = -1;
	
	public MyComboboxParadaCve(){
		super();		
		paradaService = (ParadaService) SpringUtil.getBean("paradaService");
		lsParadas = new ArrayList<Parada>();
		this.setAutodrop(false);
		this.setAutocomplete(false);

		this.addEventListener("onOK", new EventListener() {			
			public void onEvent(Event event) throws Exception {				
				String strParada = getText().toUpperCase();				
				if (strParada.length() < minLength) {
					return;
				}				
				if (!strParada.isEmpty()) {
					lsParadas = paradaService.buscarCVE(strParada);
					if (sinTodos){
						log.debug("Sin todos");
						Parada p = paradaService.obtenerID(ID_TODOS);
						// Depends on Parada equality with the record fetched by ID_TODOS, and it
						// mutates the list returned by buscarCVE in place.
						lsParadas.remove(p);
					}
					BindingListModelList list = new BindingListModelList(lsParadas, true);
					setModel(list);
					indiceSelected = null;
					if (!lsParadas.isEmpty())
						indiceSelected = 0;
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
		// Displays the description, whereas setComboItemByParada displays the key code, so the
		// visible text depends on which of the two a caller uses.
		setText(initialValue.getDescparada());
	}
	
	/**
	 * Throws the localized hacerBusqueda error when checaBusqueda is true and no list item is
	 * selected; otherwise returns the typed text.
	 */
	public String getValue(boolean checaBusqueda) throws WrongValueException {
		if (checaBusqueda && getSelectedItem() == null) {
			throw new WrongValueException(this, Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
		}
		return super.getValue();
	}
	
	public boolean isSinTodos() {
		return sinTodos;
	}

	public void setSinTodos(boolean sinTodos) {
		this.sinTodos = sinTodos;
	}
	
	/**
	 * No null check here: a null parada throws NullPointerException at getCveparada.
	 */
	public void setComboItemByParada(Parada parada) {
		List<Parada> ls = new ArrayList<Parada>();
		ls.add(parada);
		setModel(new BindingListModelList(ls, false));
		setText(parada.getCveparada());
	}
}
