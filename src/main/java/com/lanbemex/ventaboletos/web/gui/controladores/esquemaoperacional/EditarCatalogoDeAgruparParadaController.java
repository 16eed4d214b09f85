/*
 * Edits a stop group and the set of stops assigned to it. The opener passes the group and the
 * parent listbox. The current stops are loaded into localidadesListbox. Adding and removing stops
 * changes only in-memory lists, and two pending lists record which stops changed so that save
 * writes just those. Saving persists the group and then each changed stop. Deleting removes the
 * group and detaches every stop it still held.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AgruparParadaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParada;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives every opened window its own instance and its own pending stop lists.
 */
@Controller("editarCatalogoDeAgruparParadaController")
@Scope("prototype")
public class EditarCatalogoDeAgruparParadaController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 5631099822197596616L;
	@Autowired 
	private AgruparParadaService agruparParadaService;
	@Autowired 
	private ParadaService paradaService;
	/**
	 * May be null, as checked in doAfterCompose; a null id marks a group not yet saved.
	 */
	private AgrupamentoParada agrupamentoParada;
	private MyListbox agrupamentoParadaList;
	private static Logger log = Logger
			.getLogger(EditarCatalogoDeAgruparParadaController.class);
	private Textbox descAgrupamentoParada;
	private Textbox cveAgrupamentoParada;
	private MyListbox localidadesListbox;
	/**
	 * Stops currently shown for the group. A stop changed in this window sits in at most one of
	 * the two pending lists below, because add and remove move it between them.
	 */
	private List<Parada> lsLocalidades;
	/**
	 * Stops added in this window that were not in the group when loaded.
	 */
	private List<Parada> lsLocalidadesAdicionar;
	/**
	 * Stops removed in this window; their group is already cleared and is written on save.
	 */
	private List<Parada> lsLocalidadesApagar;
	private Combobox cmbLocalidade;

	public AgruparParadaService getAgruparParadaService() {
		return agruparParadaService;
	}

	public void setAgruparParadaService(
			AgruparParadaService agruparParadaService) {
		this.agruparParadaService = agruparParadaService;
	}


	public AgrupamentoParada getAgrupamentoParada() {
		return agrupamentoParada;
	}

	public void setAgrupamentoParada(AgrupamentoParada agrupamentoParada) {
		this.agrupamentoParada = agrupamentoParada;
	}

	public MyListbox getAgrupamentoParadaList() {
		return agrupamentoParadaList;
	}

	public void setAgrupamentoParadaList(MyListbox agrupamentoParadaList) {
		this.agrupamentoParadaList = agrupamentoParadaList;
	}

	public Textbox getDescAgrupamentoParada() {
		return descAgrupamentoParada;
	}

	public void setDescAgrupamentoParada(Textbox descAgrupamentoParada) {
		this.descAgrupamentoParada = descAgrupamentoParada;
	}

	public Textbox getCveAgrupamentoParada() {
		return cveAgrupamentoParada;
	}

	public void setCveAgrupamentoParada(Textbox cveAgrupamentoParada) {
		this.cveAgrupamentoParada = cveAgrupamentoParada;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		agrupamentoParada = (AgrupamentoParada) Executions.getCurrent().getArg().get("agrupamentoParada");
		agrupamentoParadaList = (MyListbox)Executions.getCurrent().getArg().get("agrupamentoParadaList");
		lsLocalidades = new ArrayList<Parada>();
		localidadesListbox.setItemRenderer(new RenderParada());
		// Only a saved group can have stored stops; otherwise the list starts empty.
		if (agrupamentoParada != null && agrupamentoParada.getAgrupamentoParadaId() != null) {
			lsLocalidades = paradaService.buscarPorAgrupamentoParadaId(agrupamentoParada);
		}
		localidadesListbox.setData(lsLocalidades);
		// The pending lists start empty every time the window opens.
		lsLocalidadesApagar = new ArrayList<Parada>();
		lsLocalidadesAdicionar = new ArrayList<Parada>();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			// reading the fields runs their constraint checks
			descAgrupamentoParada.getValue();
			cveAgrupamentoParada.getValue();
			// The group is written first and then every pending stop. Stops left unchanged in
			// lsLocalidades are not re-saved.
			agruparParadaService.suscribirActualizar(agrupamentoParada);
			agrupamentoParadaList.updateItem(agrupamentoParada);
			
			for (Parada parada : lsLocalidadesAdicionar) {
				paradaService.suscribirActualizar(parada);
			}
			
			for (Parada parada : lsLocalidadesApagar) {
				paradaService.suscribirActualizar(parada);
			}
			
			Messagebox.show( Labels.getLabel("editarCatalogoDeAgruparParadaController.MSG.suscribirOK"),
					Labels.getLabel("editarCatalogoDeAgruparParadaController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		} catch (BusinessException ex) {
			// Business rule failures show their own message and leave the window open. Other
			// exceptions are not caught here.
			Messagebox.show( ex.getLocalizedMessage(),
					Labels.getLabel("editarCatalogoDeAgruparParadaController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
		}

	}
	
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show( Labels
					.getLabel("editarCatalogoDeAgruparParadaController.MSG.borrarPergunta"),
					Labels.getLabel("editarCatalogoDeAgruparParadaController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				// Pending additions are already in lsLocalidades, so this loop detaches them along
				// with the stored stops.
				agruparParadaService.borrar(agrupamentoParada);
				for (Parada parada : lsLocalidades) {
					parada.setAgrupamentoParada(null);
					paradaService.suscribirActualizar(parada);
				}
				// Stops removed from the list already have no group and are saved as well.
				for (Parada parada : lsLocalidadesApagar) {
					paradaService.suscribirActualizar(parada);
				}
				Messagebox.show( Labels.getLabel("editarCatalogoDeAgruparParadaController.MSG.borrarOK"),
						Labels.getLabel("editarCatalogoDeAgruparParadaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				agrupamentoParadaList.removeItem(agrupamentoParada);
				closeWindow();
			}
		} catch (Exception ex) {
			// Any failure is logged and a generic alert is shown.
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"), Labels
					.getLabel("editarCatalogoDeAgruparParadaController.window.title"),
					Messagebox.INFORMATION);
		}
	}
	
	public void onClick$btnAdicionarLocalidade(Event ev) {
		Comboitem selectedItem = cmbLocalidade.getSelectedItem();
		
		// Nothing selected means nothing to add.
		if (selectedItem == null) {
			return;
		}
		
		Parada parada = (Parada) selectedItem.getValue();
		if (parada != null) {
			// A stop already in the group is ignored, compared with equals.
			for (Parada paradaAux : lsLocalidades) {
				if (paradaAux.equals(parada)) {
					return;
				}
			}
			
			parada.setAgrupamentoParada(agrupamentoParada);
			lsLocalidades.add(parada);
			// Re-adding a stop that was removed in this window only cancels the removal. Example:
			// remove stop A, then add A; A leaves lsLocalidadesApagar and never enters
			// lsLocalidadesAdicionar.
			if (!lsLocalidadesApagar.remove(parada)) {
				lsLocalidadesAdicionar.add(parada);
			}
			localidadesListbox.setData(lsLocalidades);
		}
	}
	/**
	 * Requires a selected row. A stop added in this window is dropped from the pending additions
	 * and so is never written. A loaded stop is queued in lsLocalidadesApagar to be saved with no
	 * group.
	 */
	public void onClick$btnRemoverLocalidade(Event ev) throws InterruptedException {
		Parada parada = (Parada) localidadesListbox.getSelected();
		if (parada != null) {
			lsLocalidades.remove(parada);
			parada.setAgrupamentoParada(null);
			if (lsLocalidadesAdicionar.contains(parada)) {
				lsLocalidadesAdicionar.remove(parada);
			}else {
				lsLocalidadesApagar.add(parada);
			}
			localidadesListbox.setData(lsLocalidades);
		}
	}
}
