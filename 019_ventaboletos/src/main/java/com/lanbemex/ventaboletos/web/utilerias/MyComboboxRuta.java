/*
 * A search-on-enter combobox for Ruta entities. Pressing enter sends the typed text, upper-cased,
 * to RutaService.buscaLikeComboBox and makes the results the dropdown model. Typing fewer than
 * minLength characters empties the list and closes it. setInitialValue and setComboItemByRuta
 * instead load a one-element model and show the route's label, built from number, description and
 * service class joined by SEPARADOR. Callers read the choice through getValue(true), which
 * requires a selected item, or through getSelecteObject, and can read the index recorded after
 * each search.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.RutaService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Combobox;

public class MyComboboxRuta extends Combobox{

	private static final String SEPARADOR=" - ";
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both listeners compare against this length: typing "A" clears and closes the list, while
	 * "ab" plus enter queries "AB".
	 */
	private static final int minLength = 2;
	
	@Autowired
	private RutaService rutaService;
	
	private List<Ruta> rutas = new ArrayList<>();
	
	private Integer indiceSelected;

	private Ruta initialValue;
	
	public MyComboboxRuta(){
		
		setAutodrop(false);
		setAutocomplete(false);
 
		/**
		* The search runs when the user presses enter
		*/
		addEventListener("onOK", new EventListener(){

	    	@Override
	    	public void onEvent(Event event) throws Exception {

	    		// The service is fetched from the Spring context on every enter press, so the
	    		// field holds a bean here whatever injection did.
	    		rutaService = (RutaService) SpringUtil.getBean("rutaService");
			
				String stringConsulta = getText().toUpperCase();
				
				if( stringConsulta.length() < minLength)
					return;
					
				if(!stringConsulta.isEmpty()){
					
					// The search result replaces rutas, so the onChanging listener's clear acts on
					// the newest list.
					rutas =  rutaService.buscaLikeComboBox(stringConsulta);
					
					// The index is reset before the check below, so an empty result leaves it null
					// and a non-empty one records 0; it is only stored for callers through
					// getIndiceSelected.
					setIndiceSelected(null);
					BindingListModelList list = new BindingListModelList(rutas, true);
					
					setModel(list);
					
			        /**
			         *If one or more come out the first is selected
			         */
					if(!rutas.isEmpty()){
						setIndiceSelected(0);
				    }
				
					// The dropdown opens even when the result is empty.
					open();
					
			    }else{
		    		
			    	rutas.clear();
		    		
			    	BindingListModelList list = new BindingListModelList(rutas, true);
		
					setModel(list);
					
		    	}
	
	    	}
		});
		
		/**
		* If the text has less than {minLength} characters remove items of combobox
		*/
		addEventListener("onChanging", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
		    	
				InputEvent ev = (InputEvent) event;
				
				String stringConsulta = ev.getValue();
				
				if(stringConsulta.length() < minLength){

					rutas.clear();
			    	
					BindingListModelList list = new BindingListModelList(rutas, true);

					setModel(list);
					
					close();
				
				}
			}
		});
		
	}

	public Ruta getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(Ruta initialValue) {
		
		// A null argument returns at once, so the current model and text stay as they are.
		if(initialValue==null){
			return;
		}
		
		List<Ruta> ls = new ArrayList<>();
		ls.add(initialValue);
		
		setModel(new BindingListModelList(ls, false));
		setText(retornaDescricaoRuta(initialValue));
	}
	
	/**
	 * Example: number "101", description "MEX", class "PRIMERA" give "101 - MEX - PRIMERA"; a
	 * blank number gives "MEX - PRIMERA"; no class gives "101 - MEX".
	 */
	private String retornaDescricaoRuta(Ruta ruta){
		StringBuilder descricao = new StringBuilder();
		if(StringUtils.isNotBlank(ruta.getNumRuta())){
			descricao.append(ruta.getNumRuta());
		}
		
		// The separator is added only when a number was appended, so the label never starts with "
		// - ".
		if(descricao.length()>0){
			descricao.append(SEPARADOR);
		}
		
		descricao.append(ruta.getDescruta());
		
		if(ruta.getClaseServicio()!=null){
			descricao.append(SEPARADOR).append(ruta.getClaseServicio().getDescclase());
		}
		
		return descricao.toString();
	}

	/**
	 * Unlike setInitialValue, there is no null check, so the ruta is dereferenced while the label
	 * is built.
	 */
	public void setComboItemByRuta(Ruta ruta){
		
		List<Ruta> ls = new ArrayList<>();
		ls.add(ruta);
		setModel(new BindingListModelList(ls, false));
		setText(retornaDescricaoRuta(ruta));
	}
	
	public String getValue(boolean checaBusqueda) throws WrongValueException {
		// With checaBusqueda true, text typed without picking a search result is rejected with the
		// labelled message; with false, the plain text is returned.
		if(checaBusqueda && getSelectedItem() == null){
			throw new WrongValueException(this,Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
		}
		return super.getValue();
	}

	public Integer getIndiceSelected() {
		return indiceSelected;
	}

	public void setIndiceSelected(Integer indiceSelected) {
		this.indiceSelected = indiceSelected;
	}
	
	/**
	 * Returns null when nothing is selected; a selected value that is not a cType makes cast throw
	 * ClassCastException.
	 */
	public <T> T getSelecteObject(Class<T> cType){
		if (getSelectedItem() != null)
			return cType.cast(getSelectedItem().getValue());
		else
			return null;
	}
	
}
