package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.enums.TypeEventListener;

import org.zkoss.zul.Combobox;

/**
 * Read-only dropdown with autocomplete. The ctrl key "#del" is forwarded to
 * EventListenerOnCtrlKeyMyComboBoxEstandar.
 */
public class MyComboboxEstandar extends Combobox {

private static final long serialVersionUID = 1L;

	
	public MyComboboxEstandar() {
		super();

			
		this.setAutodrop(true);
		this.setAutocomplete(true);
		this.setReadonly(true);
		this.setCtrlKeys("#del");
		addEventListener(TypeEventListener.ON_CTRL_KEY.getEvent(),	new EventListenerOnCtrlKeyMyComboBoxEstandar(this));
		
	}
	
	
	/** 
	 * Devuelve el objeto seleccionado en el combo 
	 * @param cType Clase del objeto
	 * @return El objeto previamente configurado. (class return value<T>).
	 */
	@SuppressWarnings("unchecked")
	public <T> T getSelecteObject(Class<T> cType){
		// Returns null when nothing is selected. cType.cast throws ClassCastException if the item
		// value is of another type.
		if(this.getSelectedItem() != null){			
			return cType.cast(this.getSelectedItem().getValue());
		}else
			return null;
	}	
	

}
