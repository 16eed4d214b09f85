/*
 * Offers a ZK combobox that looks up ImpresionLayoutConfig records on the server only when the
 * user presses Enter, not on every keystroke. The onOK listener uppercases the typed text, ignores
 * anything shorter than two characters, replaces the model with the results of buscarLike and
 * opens the dropdown. The onChanging listener empties the model and closes the dropdown as soon as
 * the typed text falls below two characters. Both listeners share the result list and
 * indiceSelected, so after a search callers can read indiceSelected to learn whether a first match
 * exists.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;
import com.lanbemex.ventaboletos.service.ImpresionLayoutConfigService;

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

public class MyComboboxImpresionLayoutConfig extends Combobox {
	
	private ImpresionLayoutConfigService impresionLayoutConfigService;
	private List<ImpresionLayoutConfig> lsImpresionLayoutConfig;
	private ImpresionLayoutConfig initialValue;
	/**
	 * Null after a search that found nothing and 0 when at least one match came back; callers may
	 * also set it directly.
	 */
	private Integer indiceSelected = null;
	
	public MyComboboxImpresionLayoutConfig(){
		super();		
		// Looked up by bean name from the Spring context each time the component is constructed.
		impresionLayoutConfigService = (ImpresionLayoutConfigService) SpringUtil.getBean("impresionLayoutConfigService");		
		lsImpresionLayoutConfig = new ArrayList<ImpresionLayoutConfig>();
		this.setAutodrop(true);
		this.setAutocomplete(true);
		 
		this.addEventListener("onOK", new EventListener(){
			@SuppressWarnings({"unchecked" })
			public void onEvent(Event event) throws Exception {				
				String strImpresionLayoutConfig = getText().toUpperCase();
				// Two characters is the minimum search length; a one-letter entry followed by
				// Enter does nothing and leaves the previous model and indiceSelected in place.
				if(strImpresionLayoutConfig.length() < 2){
					return;
				}				
				if(!strImpresionLayoutConfig.isEmpty()){
					lsImpresionLayoutConfig = impresionLayoutConfigService.buscarLike(strImpresionLayoutConfig);
					BindingListModelList list = new BindingListModelList(lsImpresionLayoutConfig, true);
					setModel(list);
					indiceSelected = null;
					if(!lsImpresionLayoutConfig.isEmpty())
						indiceSelected = 0;
					open();
				}else{
					lsImpresionLayoutConfig.clear();
					BindingListModelList list = new BindingListModelList(lsImpresionLayoutConfig, true);
					setModel(list);
				}
			}
		});
		 
		this.addEventListener("onChanging", new EventListener(){
			@SuppressWarnings("unchecked")
			public void onEvent(Event event) throws Exception {				
				InputEvent ev = (InputEvent)event;
				String strImpresionLayoutConfig = ev.getValue();
				if(strImpresionLayoutConfig.length() < 2){
					lsImpresionLayoutConfig.clear();
					BindingListModelList list = new BindingListModelList(lsImpresionLayoutConfig, true);
					setModel(list);
					close();
				}
			}
		});
	}
	
    public ImpresionLayoutConfig getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(ImpresionLayoutConfig initialValue) {
		if(initialValue == null)
			return;
		List<ImpresionLayoutConfig> ls = new ArrayList<ImpresionLayoutConfig>();
		ls.add(initialValue);
		// Seeds the dropdown with just the given item so it can be selected without a search; a
		// null argument leaves the current model untouched.
		setModel(new BindingListModelList(ls,false));
	}

	/**
	 * With checaBusqueda true, fails with the localized hacerBusqueda message when nothing was
	 * picked from the results, including when the picked item carries no value; otherwise it falls
	 * through to the standard Combobox getValue.
	 */
	public void getValue(boolean checaBusqueda) throws WrongValueException {		
		if(checaBusqueda){
			ImpresionLayoutConfig p = (getSelectedItem() == null ? null : (ImpresionLayoutConfig)getSelectedItem().getValue());
			if(p == null)
				throw new WrongValueException(this, Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
		}else
			super.getValue();
	}
	
	//Casting correcto
    public <T> T getSelecteObject( Class<T> cType){
		// Casts the selected item's value to the requested type, throwing ClassCastException on a
		// mismatch and returning null when nothing is selected.
		if(getSelectedItem() != null)
			return cType.cast(getSelectedItem().getValue());
		return null;
	}

	public Integer getIndiceSelected() {
		return indiceSelected;
	}

	public void setIndiceSelected(Integer indiceSelected) {
		this.indiceSelected = indiceSelected;
	}
}
