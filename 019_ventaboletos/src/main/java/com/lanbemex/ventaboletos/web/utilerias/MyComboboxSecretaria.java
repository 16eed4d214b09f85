/*
 * A search-on-enter combobox for Secretaria entities. On enter, text of at least two characters is
 * upper-cased and passed to SecretariaService.buscaLike. The result becomes the dropdown model and
 * the popup opens. Typing below two characters clears the list and closes the popup.
 * setInitialValue preloads a one-element model, and getValue(true) insists that an item was
 * actually chosen.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Secretaria;
import com.lanbemex.ventaboletos.service.SecretariaService;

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

public class MyComboboxSecretaria extends Combobox {
	
	private SecretariaService secretariaService;

	private List<Secretaria> lsSecretaria ;

	private Secretaria initialValue;
	
	private Integer indiceSelected = null;

	private boolean sinTodos = false;

	public MyComboboxSecretaria() {
		
		// The service is taken from the Spring context once, at construction, and both listeners
		// reuse it.
		this.secretariaService = (SecretariaService) SpringUtil.getBean("secretariaService");
		
		lsSecretaria = new ArrayList<Secretaria>();

		setAutodrop(false);
		setAutocomplete(false);
		
		addEventListener("onOK", new EventListener(){

	    	@Override
	    	public void onEvent(Event event) throws Exception {

				String strSecretaria = getText().toUpperCase();
				
				if( strSecretaria.length() < 2 )
					return;
					
				if(!strSecretaria.isEmpty()){
	
					// The search result replaces the list, so the onChanging listener's clear acts
					// on the newest results.
					lsSecretaria = secretariaService.buscaLike(strSecretaria);
					
					BindingListModelList list = new BindingListModelList(lsSecretaria, true);
					
					setModel(list);
										
					// Reset before the check, so an empty result leaves null and a non-empty one
					// records 0; the index is only stored.
					indiceSelected = null;
									
					if(!lsSecretaria.isEmpty()){
						indiceSelected = 0;
				    }
				
					open();
					
			    }else{
		    		
		    		lsSecretaria.clear();
		    		
			    	BindingListModelList list = new BindingListModelList(lsSecretaria, true);
		
					setModel(list);
					
		    	}
	
	    	}
		});
		
		addEventListener("onChanging", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
		    	
				InputEvent ev = (InputEvent) event;
				
				String strSecretaria = ev.getValue();
				
				// Example: deleting down to "S" gives length 1, which empties the model and closes
				// the popup.
				if(strSecretaria.length() < 2){

			    	lsSecretaria.clear();
			    	
					BindingListModelList list = new BindingListModelList(lsSecretaria, true);

					setModel(list);
					
					close();
				
				}
			}
		});
		
	}

	public Secretaria getInitialValue() {
		return initialValue;
	}

	/**
	 * A null argument returns at once. Otherwise only the model is replaced; the displayed text is
	 * not changed here.
	 */
	public void setInitialValue(Secretaria initialValue) {
		if(initialValue==null){
			return;
		}
		
		List<Secretaria> ls = new ArrayList<>();
		ls.add(initialValue);
		
		setModel(new BindingListModelList(ls, false));
	}
	
	/**
	 * With checaBusqueda true, it throws when there is no selected item or the item's value is
	 * null. With false, the superclass getValue runs and any WrongValueException it raises
	 * propagates. Nothing is returned in either case.
	 */
	public void getValue(boolean checaBusqueda) throws WrongValueException{
		
		if(checaBusqueda){
			Secretaria secretaria = (Secretaria) (getSelectedItem() == null ? null : getSelectedItem().getValue());
			
			if(secretaria == null)
				throw new WrongValueException(this,Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
		}else{
		
			super.getValue();
			
		}
		
	}

	public boolean isSinTodos() {
		return sinTodos;
	}

	public void setSinTodos(boolean sinTodos) {
		this.sinTodos = sinTodos;
	}
	
	/**
	 * Returns null when nothing is selected; a value of another type makes cast throw
	 * ClassCastException.
	 */
	public <T> T getSelecteObject(Class<T> cType){
		if (getSelectedItem() != null)
			return cType.cast(getSelectedItem().getValue());
		else
			return null;
	}
	
}
