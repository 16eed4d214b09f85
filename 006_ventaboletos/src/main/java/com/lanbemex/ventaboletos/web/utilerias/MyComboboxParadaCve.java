/*
 * Search-on-Enter combobox that looks up stops by their code rather than by description. Enter
 * with at least minLength characters uppercases the text and calls buscarCVE, optionally drops the
 * ID_TODOS stop, installs the results and opens the list. onChanging empties and closes it when
 * the text gets shorter than that. Preset stops go into a one-item model.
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

public class MyComboboxParadaCve extends Combobox {

	private static Logger log = Logger.getLogger(MyComboboxParadaCve.class);

	/**
	 * With 2, one typed character never triggers buscarCVE.
	 */
	public final static int minLength = 2; // Tamaño minimo del texto mayor para iniciar búsqueda

	private ParadaService paradaService;
	private List<Parada> lsParadas;
	private Parada initialValue;

	private Integer indiceSelected = null;
	private boolean sinTodos=false;	
	private Integer ID_TODOS=-1;			

	@SuppressWarnings("unchecked")
	public MyComboboxParadaCve() {
		super();

		paradaService = (ParadaService) SpringUtil.getBean("paradaService");
		lsParadas = new ArrayList<Parada>();

		this.setAutodrop(false);
		this.setAutocomplete(false);

		this.addEventListener("onOK", new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {

				String strParada = getText().toUpperCase();
				
				if(strParada.length() < minLength) return;

				if (!strParada.isEmpty()) {

					// The results replace lsParadas, so the list cleared later by onChanging is
					// this one.
					lsParadas =  paradaService.buscarCVE(strParada); 

					if(sinTodos){
						log.debug("Sin todos");									
						// Removal relies on equals against the stop fetched by ID -1; a list
						// without an equal entry is left unchanged.
						Parada p = paradaService.obtenerID(ID_TODOS);							
						lsParadas.remove(p);					
					}				
					
					BindingListModelList list = new BindingListModelList(lsParadas, true);
					setModel(list);
										
					// Set directly on the field: 0 when results exist, otherwise null; the
					// combobox selection itself is untouched.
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
			@Override
			public void onEvent(Event event) throws Exception {
				InputEvent ev = (InputEvent) event;
				String strParada = ev.getValue();
				
				// Falling to one character discards the previous results and closes the dropdown.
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
		this.setModel(new BindingListModelList(ls, false));

		// Shows the description here, while setComboItemByParada shows the code.
		setText(initialValue.getDescparada());
	}

	/**
	 * Throws when checaBusqueda is true and no item has been picked; otherwise returns the text.
	 */
	public String getValue(boolean checaBusqueda) throws WrongValueException {
		if (checaBusqueda)
			if (getSelectedItem() == null)
				throw new WrongValueException(this, Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));

		return super.getValue();
	}

	public boolean isSinTodos() {
		return sinTodos;
	}
	
	public void setSinTodos(boolean sinTodos) {
		this.sinTodos = sinTodos;
	}	

	/**
	 * parada must not be null, because its code is read for the text.
	 */
	public void setComboItemByParada(Parada parada) {
		List<Parada> ls = new ArrayList<Parada>();
		ls.add(parada);
		setModel(new BindingListModelList(ls, false));
		setText(parada.getCveparada());
	}

}
