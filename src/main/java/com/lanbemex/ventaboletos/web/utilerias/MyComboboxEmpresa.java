/*
 * Search-on-Enter combobox for companies. When Enter is pressed with at least minLength
 * characters, the uppercased text goes to buscaLike, and the company with ID_TODOS is removed when
 * sinTodos is true. The results become the model, indiceSelected records 0 or null, and the
 * dropdown opens. Shortening the text below minLength empties the model and closes the dropdown.
 * setInitialValue and setComboItemByEmpresa show one company by name without a search, and
 * getValue(true) requires a picked item.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.EmpresaService;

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

public class MyComboboxEmpresa extends Combobox {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(MyComboboxEmpresa.class);

	/**
	 * With 2, "B" does nothing on Enter while "BU" searches.
	 */
	public final static int minLength = 2; // Tamaño minimo del texto mayor para iniciar búsqueda

	private EmpresaService empresaService;
	private List<Empresa> lsEmpresa;
	private Empresa initialValue;

	private Integer indiceSelected = null;
	private boolean sinTodos=false;	
	/**
	 * ID of the company removed from results when sinTodos is true.
	 */
	private Integer ID_TODOS=-1;

	@SuppressWarnings("unchecked")
	public MyComboboxEmpresa() {
		super();

		empresaService = (EmpresaService) SpringUtil.getBean("empresaService");
		lsEmpresa = new ArrayList<Empresa>();

		this.setAutodrop(false);
		this.setAutocomplete(false);

		this.addEventListener("onOK", new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {

				// Uppercasing means "bus" is searched as "BUS".
				String strEmpresa = getText().toUpperCase();
				
				if(strEmpresa.length() < minLength) return;

				if (!strEmpresa.isEmpty()) {

					lsEmpresa =  empresaService.buscaLike(strEmpresa); 
					
					if(sinTodos){
						log.debug("Sin todos");									
						// remove uses equals against the company fetched by ID -1; when none of
						// the results is equal, the list stays as returned.
						Empresa e = empresaService.obtenerID(ID_TODOS);							
						lsEmpresa.remove(e);
					}						
					
					BindingListModelList list = new BindingListModelList(lsEmpresa, true);
					setModel(list);
					
					// Records 0 for non-empty results, null otherwise; no combobox item is
					// selected by this.
					setIndiceSelected(null);
					if(!lsEmpresa.isEmpty())
						setIndiceSelected(0);
					
					open();

				} else {

					lsEmpresa.clear();
					BindingListModelList list = new BindingListModelList(lsEmpresa, true);
					setModel(list);
					
				}

			}

		});

		this.addEventListener("onChanging", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				InputEvent ev = (InputEvent) event;
				String strEmpresa = ev.getValue();
				
				// Falling to one character clears the previous results and closes the list.
				if (strEmpresa.length() < minLength) {
					lsEmpresa.clear();
					BindingListModelList list = new BindingListModelList(lsEmpresa, true);
					setModel(list);
					close();
				}
				
			}
		});

	}
	
	public Empresa getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(Empresa initialValue) {
		if (initialValue == null)
			return;
		List<Empresa> ls = new ArrayList<Empresa>();
		ls.add(initialValue);
		this.setModel(new BindingListModelList(ls, false));

		// The name becomes the text, matching the label of the single model entry.
		setText(initialValue.getNombempresa());
	}

	/**
	 * With checaBusqueda true, throws the localized search-required error when nothing is
	 * selected; otherwise returns the text.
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
	 * Unlike setInitialValue there is no null check, so empresa must not be null.
	 */
	public void setComboItemByEmpresa(Empresa empresa){
		List<Empresa> ls = new ArrayList<Empresa>();
		ls.add(empresa);
		setModel(new BindingListModelList(ls, false));
		setText(empresa.getNombempresa());
	}

	/**
	 * The company of the chosen item, or null when no item is chosen.
	 */
	public Empresa getSelectedEmpresa() {
		return getSelectedItem() == null ? null : (Empresa) getSelectedItem().getValue();
	}

	public Integer getIndiceSelected() {
		return indiceSelected;
	}

	/**
	 * Only a stored number: setting it does not change which item the combobox shows as selected.
	 */
	public void setIndiceSelected(Integer indiceSelected) {
		this.indiceSelected = indiceSelected;
	}

}
