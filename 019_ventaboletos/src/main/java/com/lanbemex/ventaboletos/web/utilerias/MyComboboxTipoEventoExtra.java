/*
 * A combobox for TipoEventoExtra entities that queries TipoEventoExtraService.buscarLike with the
 * upper-cased text when enter is pressed on two or more characters. It then makes the result list
 * its model and opens the popup. Unlike the other search boxes, it drops down and completes
 * automatically while typing, over whatever model the last search loaded. Typing below two
 * characters empties the model and closes the popup. getValue(true) rejects a value that was not
 * chosen from the results.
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

public class MyComboboxTipoEventoExtra extends Combobox {
	
	private TipoEventoExtraService tipoEventoExtraService;
	
	private List<TipoEventoExtra> lsTipoEventoExtra ;

	private TipoEventoExtra initialValue;
	
	private Integer indiceSelected = null;

	public MyComboboxTipoEventoExtra() {
		
		// The service comes from the Spring context once, in the constructor, and both listeners
		// use that instance.
		this.tipoEventoExtraService = (TipoEventoExtraService) SpringUtil.getBean("tipoEventoExtraService");
		
		lsTipoEventoExtra = new ArrayList<TipoEventoExtra>();

		// With both flags true, the popup opens and text completes as the user types, drawing on
		// the items of the last search.
		setAutodrop(true);
		setAutocomplete(true);
		
		addEventListener("onOK", new EventListener(){

	    	@Override
	    	public void onEvent(Event event) throws Exception {
	    	
	    		
				String strTipoEventoExtra = getText().toUpperCase();
				
				if( strTipoEventoExtra.length() < 2 )
					return;
					
				if(!strTipoEventoExtra.isEmpty()){
						
					// The result replaces the list field, so the onChanging listener's clear acts
					// on these results.
					lsTipoEventoExtra = tipoEventoExtraService.buscarLike(strTipoEventoExtra);
					
					BindingListModelList list = new BindingListModelList(lsTipoEventoExtra, true);
					
					setModel(list);
										
					// Null first, then 0 only when results exist, so callers can tell an empty
					// search from a non-empty one through getIndiceSelected.
					indiceSelected = null;
									
					if(!lsTipoEventoExtra.isEmpty()){
						indiceSelected = 0;
				    }
				
					open();
					
			    }else{
		    		
		    		lsTipoEventoExtra.clear();
		    		
			    	BindingListModelList list = new BindingListModelList(lsTipoEventoExtra, true);
		
					setModel(list);
					
		    	}
	    	
	    	}
	    });
		
		addEventListener("onChanging", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
		    	
				InputEvent ev = (InputEvent) event;
				
				String strTipoEventoExtra = ev.getValue();
				
				// Example: shortening the text to "E" clears the list and closes the popup, so
				// stale results are not offered for completion.
				if(strTipoEventoExtra.length() < 2){
	
			    	lsTipoEventoExtra.clear();
			    	
					BindingListModelList list = new BindingListModelList(lsTipoEventoExtra, true);

					setModel(list);
					
					close();
				
				}
			}
		});

	}

	public TipoEventoExtra getInitialValue() {
		return initialValue;
	}

	/**
	 * A null argument is ignored. Otherwise the model holds just that entity; the text is left
	 * unchanged.
	 */
	public void setInitialValue(TipoEventoExtra initialValue) {
		if(initialValue==null){
			return;
		}
		
		List<TipoEventoExtra> ls = new ArrayList<>();
		ls.add(initialValue);
		
		setModel(new BindingListModelList(ls, false));
	}
	
	/**
	 * With checaBusqueda true, it throws the labelled error when no item is selected or the item
	 * holds no value. With false, it only runs the superclass getValue and lets its exception
	 * pass. Nothing is returned.
	 */
	public void getValue(boolean checaBusqueda) throws WrongValueException{
		
		if(checaBusqueda){
			TipoEventoExtra tipoEventoExtra = (TipoEventoExtra) (getSelectedItem() == null ? null : getSelectedItem().getValue());
			
			if(tipoEventoExtra == null)
				throw new WrongValueException(this,Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
		}else{
		
			super.getValue();
			
		}
		
	}
	
	/**
	 * Returns null without a selection; a value of another type makes cast throw
	 * ClassCastException.
	 */
	public <T> T getSelecteObject(Class<T> cType){
		if (getSelectedItem() != null)
			return cType.cast(getSelectedItem().getValue());
		else
			return null;
	}

	public Integer getIndiceSelected() {
		return indiceSelected;
	}

	public void setIndiceSelected(Integer indiceSelected) {
		this.indiceSelected = indiceSelected;
	}
	
}
