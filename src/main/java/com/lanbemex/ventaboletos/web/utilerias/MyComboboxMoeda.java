/*
 * Shows every currency the service returns, ordered by ID, in a combobox with autodrop and
 * autocomplete turned off, and preselects the description of the currency with ID 1 when the
 * service returns that record.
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
	private MonedaService moedaService = (MonedaService) SpringUtil.getBean("monedaService");
	/**
	 * Initialized after moedaService because field initializers run in declaration order; placing
	 * this line first would call the service through a null field.
	 */
	private List<Moneda> lsMoeda = getListMoneda();
	private Moneda monedaDefault;

	public MyComboboxMoeda() {
		super();
		
		setAutodrop(false);
		setAutocomplete(false);

		setModel(new BindingListModelList(lsMoeda, true));
		
		if (monedaDefault == null){
			monedaDefault = moedaService.obtenerID(1);
			if (monedaDefault != null)
				setValue(monedaDefault.getDescmoneda());
		}
	}
	
	public List<Moneda> getListMoneda() {
		return moedaService.obtenerTodosSortedByID();
	}
}
