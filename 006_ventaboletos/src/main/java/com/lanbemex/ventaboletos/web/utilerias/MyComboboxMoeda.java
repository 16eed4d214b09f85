/*
 * Read-only list of currencies: the constructor gets the currency service from Spring, loads every
 * currency sorted by ID into the model, and shows the description of the currency with ID 1 as the
 * text when that lookup finds one.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.service.MonedaService;

import java.util.List;

import org.apache.log4j.Logger;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Combobox;

public class MyComboboxMoeda extends Combobox {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(MyComboboxMoeda.class);

	private MonedaService moedaService;
	private List<Moneda> lsMoeda;
	private Moneda monedaDefault;

	public MyComboboxMoeda() {
		super();

		// Must run before getListMoneda, which calls this service.
		moedaService = (MonedaService) SpringUtil.getBean("monedaService");
		lsMoeda = getListMoneda();

		this.setAutodrop(false);
		this.setAutocomplete(false);

		BindingListModelList list = new BindingListModelList(lsMoeda, true);
		setModel(list);
		
		//Obtener default
		if(monedaDefault == null){
			// The model is already set, so the default only supplies the shown text.
			monedaDefault = moedaService.obtenerID(1);
			if(monedaDefault != null){
				setValue(monedaDefault.getDescmoneda());
			}		
		}
		
	}

	public List<Moneda> getListMoneda()
	{
		return moedaService.obtenerTodosSortedByID();
	}

}
