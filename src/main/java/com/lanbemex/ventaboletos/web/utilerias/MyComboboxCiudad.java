/*
 * Combobox for picking a city that queries CiudadService on demand instead of listing every city.
 * Pressing Enter with at least two characters searches on the upper-cased text cut at the first
 * comma, replaces the model with the results and opens the list; typing below two characters
 * empties the list and closes it. lsCiudad holds the latest search results and backs getItemPorId,
 * while setInitialValue shows one preset city without touching lsCiudad.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.service.CiudadService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;

public class MyComboboxCiudad  extends Combobox
{
	private static final long serialVersionUID = -1332458046058719821L;
	private CiudadService ciudadService;
	private List<Ciudad> lsCiudad;
	private Ciudad initialValue;
	private Integer indiceSelected = null;

	public MyComboboxCiudad() {
		ciudadService = (CiudadService)SpringUtil.getBean("ciudadService");
		lsCiudad = new ArrayList<Ciudad>();
		setAutodrop(false);
		setAutocomplete(false);
		addEventListener(Events.ON_OK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				String strCiudad = getText().toUpperCase();
				
				// Se não tem pelo menos 2 letras, nao faz nada
				if (strCiudad.length() < 2) {
					return;
				}

				// Se tem a possibilidade do autocomplete ser escolhido como padrão
				// ele não serve como filtro
				int indiceSeparacaoEstado = strCiudad.indexOf(",");
				// Text such as "CAMPINAS, SP" is cut to "CAMPINAS"; when the comma comes first, as
				// in ",SP", nothing is left and the else branch below clears the list.
				if (indiceSeparacaoEstado != -1) {
					strCiudad = strCiudad.substring(0, indiceSeparacaoEstado);
				}
				
				if(!strCiudad.isEmpty()){
					lsCiudad = ciudadService.buscaLike(strCiudad);
					BindingListModelList list1 = new BindingListModelList(lsCiudad,true);
					setModel(list1);
					// indiceSelected becomes 0 when the search found at least one city and stays
					// null otherwise; nothing is selected here.
					indiceSelected = null;
					
					if(!lsCiudad.isEmpty()){
						indiceSelected = 0;
					}
					
					open();
				}else{
					lsCiudad.clear();
					BindingListModelList list = new BindingListModelList(lsCiudad,true);
					setModel(list);
				}
			}
		});
		
		addEventListener(Events.ON_CHANGING, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				InputEvent ev = (InputEvent) event;
				String strCiudad = ev.getValue();
				
				// Only text shorter than two characters acts here; longer input does not search,
				// since searching waits for Enter.
				if(strCiudad.length() < 2){
					lsCiudad.clear();
					BindingListModelList list = new BindingListModelList(lsCiudad,true);
					setModel(list);
					close();
				}
			}
		});
	}

	public Ciudad getInitialValue() {
		return initialValue;
	}

	/**
	 * A null argument is stored but leaves the current model as it was.
	 */
	public void setInitialValue(Ciudad initialValue) {
		this.initialValue = initialValue;
		if (initialValue == null)
			return;
		
		List<Ciudad> ls = new ArrayList<Ciudad>();
		ls.add(initialValue);
		setModel(new BindingListModelList(ls, false));
	}

	
	/**
	 * With checaBusqueda true, text typed without choosing an item from the results is rejected
	 * with the MSG.Error.combobox.hacerBusqueda message; with false it returns the text as
	 * getValue() does.
	 */
	public String getValue(boolean checaBusqueda) throws WrongValueException {
		if (checaBusqueda && getSelectedItem() == null) {
			throw new WrongValueException(this, Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));	
		}
		return super.getValue();
    }
	
	/**
	 * Searches only the latest results in lsCiudad, not the model set by setInitialValue, and
	 * builds a new Comboitem carrying the city as both its value and its "value" attribute,
	 * without adding it to this combobox. Returns null when nothing matches or no search has run;
	 * each stored city needs a non-null id for the equals call.
	 */
	public Comboitem getItemPorId(Integer id) {
		Iterator<Ciudad> itCid = lsCiudad.iterator();
		while (itCid.hasNext()) {
			Ciudad cid = itCid.next();
			if (cid.getCiudadId().equals(id)) {
				Comboitem ciCidade = new Comboitem(cid.toString());
				ciCidade.setAttribute("value", cid);
				ciCidade.setValue(cid);
				return ciCidade;
			}
		}
		return null;
	}

	public Integer getIndiceSelected() 
	{
		return indiceSelected;
	}

	
}
