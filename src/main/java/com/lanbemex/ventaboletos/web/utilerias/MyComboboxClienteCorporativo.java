/*
 * A ZK combobox for picking a corporate client, looked up through the Spring bean
 * "clienteCorpService" only when the user presses Enter. When requiereEmpresa is true, the search
 * is limited to the company selected in the linked cmbEmpresa, which must be set and have a
 * selection first. Typing below minLength characters empties the results and closes the popup.
 * lsClienteCorporativo keeps the last search results, which getItemPorId scans. The setters that
 * preload a client replace the model with a one-item list, so they discard earlier results from
 * the dropdown.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.service.ClienteCorporativoService;

import java.util.ArrayList;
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

public class MyComboboxClienteCorporativo extends Combobox {
	private static final long serialVersionUID = 1L;
	/**
	 * Search threshold: pressing Enter with fewer characters does nothing, and typing below it
	 * clears the list.
	 */
	public static final int minLength = 2;
	private ClienteCorporativoService clienteService;
	private List<ClienteCorporativo> lsClienteCorporativo;
	private ClienteCorporativo initialValue;
	private Integer indiceSelected = null;
	private boolean sinTodos = false;
	private MyComboboxEmpresa cmbEmpresa;
	private boolean requiereEmpresa = true;
	/**
	 * Id of the catch-all client record that is dropped from search results when sinTodos is true.
	 */
	private Long ID_TODOS = -1L;

	public MyComboboxClienteCorporativo() {
		this.clienteService = (ClienteCorporativoService) SpringUtil.getBean("clienteCorpService");
		this.lsClienteCorporativo = new ArrayList<ClienteCorporativo>();
		// With autodrop and autocomplete off, the list is filled only by the Enter handler, not
		// while typing.
		this.setAutodrop(false);
		this.setAutocomplete(false);
		
		this.addEventListener(Events.ON_OK, new EventListener() {
			@SuppressWarnings("rawtypes")
			public void onEvent(Event event) throws Exception {
				// The text is upper-cased before it is passed to buscaLike.
				String strClienteCorporativo = MyComboboxClienteCorporativo.this.getText().toUpperCase();
				if (strClienteCorporativo.length() < minLength)
					return;				
				if (requiereEmpresa) {
					if (cmbEmpresa == null || cmbEmpresa.getSelectedEmpresa() == null) {
						// The exception is raised with no component, so it is not tied to this
						// combobox.
						throw new WrongValueException(null,Labels.getLabel("MSG.empresaObrigatorio"));
					}
				}
				if (!strClienteCorporativo.isEmpty()) {
					if (requiereEmpresa) {
						Integer empresaId = cmbEmpresa.getSelectedEmpresa().getEmpresaId();
							MyComboboxClienteCorporativo.this.lsClienteCorporativo = clienteService
									.buscaLike(strClienteCorporativo, empresaId);
					} else {
						MyComboboxClienteCorporativo.this.lsClienteCorporativo = clienteService
							.buscaLike(strClienteCorporativo, null);
					}
					if (sinTodos) {
						// remove works through ClienteCorporativo.equals, so the fetched record is
						// dropped only if it compares equal to a result entry.
						ClienteCorporativo e = clienteService.obtenerID(ID_TODOS);
						MyComboboxClienteCorporativo.this.lsClienteCorporativo.remove(e);
					}
					
					BindingListModelList list = new BindingListModelList(MyComboboxClienteCorporativo.this.lsClienteCorporativo, true);
					MyComboboxClienteCorporativo.this.setModel(list);
					// Only the stored index changes to 0 when there are results; no item is
					// actually selected here.
					MyComboboxClienteCorporativo.this.setIndiceSelected(null);
					if (!lsClienteCorporativo.isEmpty())
						MyComboboxClienteCorporativo.this.setIndiceSelected(0);
					MyComboboxClienteCorporativo.this.open();
				} else {
					MyComboboxClienteCorporativo.this.lsClienteCorporativo.clear();
					BindingListModelList list = new BindingListModelList(MyComboboxClienteCorporativo.this.lsClienteCorporativo, true);
					MyComboboxClienteCorporativo.this.setModel(list);
				}
			}
		});
		
		this.addEventListener(Events.ON_CHANGING, new EventListener() {
			@SuppressWarnings("rawtypes")
			public void onEvent(Event event) throws Exception {
					// ON_CHANGING fires on each keystroke; text of two or more characters is left
					// alone until Enter runs the search.
					InputEvent ev = (InputEvent) event;
					String strClienteCorporativo = ev.getValue();
					if (strClienteCorporativo.length() < minLength){
						
						MyComboboxClienteCorporativo.this.lsClienteCorporativo.clear();
						BindingListModelList list = new BindingListModelList(MyComboboxClienteCorporativo.this.lsClienteCorporativo, true);
						MyComboboxClienteCorporativo.this.setModel(list);
						MyComboboxClienteCorporativo.this.close();
					}
				
			}
		});		
	}
	public ClienteCorporativo getInitialValue() {
		return this.initialValue;
	}

	public void setInitialValue(ClienteCorporativo initialValue) {
		// A null value leaves the current model and text untouched.
		if (initialValue == null) {
			return;
		}
		List<ClienteCorporativo> ls = new ArrayList<ClienteCorporativo>();
		ls.add(initialValue);
		// Binds a one-element model, so the dropdown offers only this client, shown by
		// getNomeClienteCorp.
		BindingListModelList list = new BindingListModelList(ls, false);
		this.setModel(list);
		this.setText(initialValue.getNomeClienteCorp());
	}
	
	/**
	 * With checaBusqueda true, typed text is rejected unless an item from the list was actually
	 * selected.
	 */
	public String getValue(boolean checaBusqueda) throws WrongValueException {
		if (checaBusqueda && this.getSelectedItem() == null) {
			throw new WrongValueException(this,Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
		}
		return super.getValue();
	}

	/**
	 * @return the sinTodos
	 */
	public boolean isSinTodos() {
		return sinTodos;
	}

	/**
	 * @param sinTodos the sinTodos to set
	 */
	public void setSinTodos(boolean sinTodos) {
		this.sinTodos = sinTodos;
	}
	
	public void setComboItemByClienteCorporativo(ClienteCorporativo cliente) {
		List<ClienteCorporativo> ls = new ArrayList<ClienteCorporativo>();
		ls.add(cliente);
		BindingListModelList list = new BindingListModelList(ls, false);
		this.setModel(list);
		this.setText(cliente.getNomeClienteCorp());
	}
	
	/**
	 * Scans only the last search results, not items loaded by setInitialValue, and returns a new
	 * Comboitem not attached to this combobox, or null when no id matches.
	 */
	public Comboitem getItemPorId(Long id) {
		for (ClienteCorporativo cli: this.lsClienteCorporativo) {
			if (cli.getClienteCorporativoId().equals(id)) {
				Comboitem ciClienteCorporativo = new Comboitem(cli.toString());
				ciClienteCorporativo.setAttribute("value", cli);
				ciClienteCorporativo.setValue(cli);
				return ciClienteCorporativo;
			}
		}
		return null;
	}
	
	public Integer getIndiceSelected() {
		return indiceSelected;
	}

	public void setIndiceSelected(Integer indiceSelected) {
		this.indiceSelected = indiceSelected;	
	}

	public ClienteCorporativo getSelectedCliente() {
		// Returns the selected item's value as a ClienteCorporativo, or null when nothing is
		// selected.
		return super.getSelectedItem() != null ? (ClienteCorporativo) super.getSelectedItem().getValue() : null;
	}
	
	/**
	 * A null id is ignored. Otherwise the client is loaded and the item whose value equals it is
	 * selected. If the combobox has no items, a new item for the client is added and selected. If
	 * items exist but none match, the selection stays as it is.
	 */
	public void setSelectedCliente(Long clienteId) {		
		if (clienteId != null) {
			ClienteCorporativo cliente = clienteService.obtenerID(clienteId);
			for (Object obj : this.getItems()) {
				Comboitem item = (Comboitem) obj;
				if (item.getValue().equals(cliente)) {
					this.setSelectedItem(item);
					return;
				}
			}
			if (this.getItems().isEmpty()) {
				Comboitem ciCliente = new Comboitem(cliente.toString());
				ciCliente.setAttribute("value", cliente);
				ciCliente.setValue(cliente);
				ciCliente.setParent(this);
				this.setSelectedItem(ciCliente);					
			}	
		}
	}
	
	public MyComboboxEmpresa getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEmpresa cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public boolean isRequiereEmpresa() {
		return requiereEmpresa;
	}

	public void setRequiereEmpresa(boolean requiereEmpresa) {
		this.requiereEmpresa = requiereEmpresa;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}
	
}
