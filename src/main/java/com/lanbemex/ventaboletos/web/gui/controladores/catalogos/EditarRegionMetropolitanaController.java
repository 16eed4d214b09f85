/*
 * A dialog creates, edits or deletes a metropolitan region together with the set of stops linked
 * to it. The region and the caller's region listbox arrive as window arguments. A region without
 * an id is new, so the delete button is hidden; an existing region has its stops loaded into
 * paradaList. The stop-name combo and the stop-code combo keep each other in step. Adding a stop
 * links it to the region and lists it. Removing a stop unlinks it and keeps it in
 * paradaListDeletada. Saving needs at least one listed stop; it stores the region first, then
 * every listed stop, then every removed stop.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RegionMetropolitanaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParadaRegionMetropolitana;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;

@Controller("editarRegionMetropolitanaController")
@Scope("prototype")
public class EditarRegionMetropolitanaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarRegionMetropolitanaController.class);

	@Autowired
	private ParadaService paradaService;

	@Autowired
	private RegionMetropolitanaService regionMetropolitanaService;

	/**
	 * The region shown in the dialog; its id being null marks it as new in every method below.
	 */
	private RegionMetropolitana regionMetropolitana;

	private MyListbox regionMetropolitanaList;
	private Button btnApagar;

	private MyTextbox txtDesc;

	private MyComboboxParada cmbParada;
	private MyComboboxParadaCve cmbParadaCve;
	private MyListbox paradaList;

	/**
	 * Stops unlinked during this dialog; stays null until the first removal, and each entry is
	 * saved with a null region on save.
	 */
	private List<Parada> paradaListDeletada;


	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		regionMetropolitana = (RegionMetropolitana)Executions.getCurrent().getArg().get("regionMetropolitana");

		regionMetropolitanaList = (MyListbox)Executions.getCurrent().getArg().get("regionMetropolitanaList");

		// New region: there is nothing stored to delete and no stops to load, so paradaList starts
		// empty.
		if (regionMetropolitana.getRegionMetropolitanaId() == null)
			btnApagar.setVisible(Boolean.FALSE);
		else {
			List<Parada> paradas = paradaService.buscaParadaRegionMetropolitana(regionMetropolitana);
			paradaList.setData(paradas);
		}

		// The renderer is set on the stop list whether or not data was loaded.
		paradaList.setItemRenderer(new RenderParadaRegionMetropolitana());

		txtDesc.focus();
		// A null description is shown as an empty box rather than the text "null".
		txtDesc.setValue(regionMetropolitana.getDescRegion() == null ? "" : regionMetropolitana.getDescRegion());

	}

	/**
	 * Choosing a stop by code selects the same stop in the name combo; a cleared selection leaves
	 * the name combo unchanged.
	 */
	public void onSelect$cmbParadaCve(Event ev) {
		if (this.cmbParadaCve.getSelectedItem() != null)
			this.cmbParada.setComboItemByParada(
					(Parada) this.cmbParadaCve.getSelectedItem().getValue());
	}

	/**
	 * The mirror of the handler above: choosing by name selects the same stop in the code combo.
	 */
	public void onSelect$cmbParada(Event ev) {
		if (this.cmbParada.getSelectedItem() != null)
			this.cmbParadaCve.setComboItemByParada(
					(Parada) this.cmbParada.getSelectedItem().getValue());
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		salvarRegionMetropolitana();
	}

	public void salvarRegionMetropolitana() throws InterruptedException {

		// The typed description is copied onto the region before the checks, so the region object
		// holds it even when the save stops early.
		regionMetropolitana.setDescRegion(txtDesc.getValue());

		try {

			// A region must have at least one stop. For example, a new region saved with no stops
			// added shows the empty-list message and stores nothing.
			if (paradaList == null || paradaList.getListModel() == null
					|| paradaList.getListModel().getSize() == 0){
				Messagebox.show(Labels.getLabel("editarRegionMetropolitanaController.MSG.vazio"),
						Labels.getLabel("editarRegionMetropolitanaController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-error");
				return;
			}

			// No id means insert and append a row to the caller's list; otherwise update the
			// region and refresh its existing row.
			if (regionMetropolitana.getRegionMetropolitanaId() == null) {
				regionMetropolitanaService.suscribir(regionMetropolitana);
				regionMetropolitanaList.addItemNovo(regionMetropolitana);
			} else {
				regionMetropolitanaService.actualizacion(regionMetropolitana);
				regionMetropolitanaList.updateItem(regionMetropolitana);
			}

			// Stops are saved after the region, each carrying the link set when it was added to
			// the list.
			if (paradaList.getListData() != null)
				for (Object parada : paradaList.getListData()) {
					paradaService.suscribirActualizar((Parada) parada);
				}

			// Removed stops are saved too, so their cleared region link reaches the store.
			if (paradaListDeletada != null)
				for (Parada parada : paradaListDeletada) {
					paradaService.suscribirActualizar(parada);
				}


			Messagebox.show(Labels.getLabel("editarRegionMetropolitanaController.MSG.suscribirOK"),
					Labels.getLabel("editarRegionMetropolitanaController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-information");
			closeWindow();

		} catch (Exception ex) {
			log.error("editarRegionMetropolitanaController: ",ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarRegionMetropolitanaController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-error");
		}

	}

	/**
	 * Deletes only the region after a YES answer; the links of its stops are not changed by this
	 * handler.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		int resp = Messagebox.show(Labels.getLabel("editarRegionMetropolitanaController.MSG.borrarPergunta"),
				Labels.getLabel("editarRegionMetropolitanaController.window.title"),
				Messagebox.YES|Messagebox.NO, "z-msgbox z-msgbox-question");

		if (resp == Messagebox.YES) {
			regionMetropolitanaService.borrar(regionMetropolitana);
			Messagebox.show(Labels.getLabel("editarRegionMetropolitanaController.MSG.borrarOK"),
					Labels.getLabel("editarRegionMetropolitanaController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-information");
			regionMetropolitanaList.removeItem(regionMetropolitana);
			closeWindow();
		}
	}


	/**
	 * Needs a stop selected in the name combo; with no selection, getSelectedItem returns null and
	 * this line throws.
	 */
	public void onClick$btnNovaParada(Event ev) throws InterruptedException {
		Parada parada = (Parada)cmbParada.getSelectedItem().getValue();
		parada.setRegionMetropolitana(regionMetropolitana);
		// a stop removed before and added back is linked again, so it is no longer saved unlinked
		if (paradaListDeletada != null)
			paradaListDeletada.remove(parada);

		// The link is only set on the object here; it is stored when the region is saved.
		paradaList.addItemNovo(parada);
	}

	/**
	 * Needs a selected row in the stop list; the change is kept in memory until the region is
	 * saved.
	 */
	public void onClick$btnApagarParada(Event ev) throws InterruptedException {

		Parada parada = (Parada)paradaList.getSelected();

		// The stop is unlinked in memory; without the list below, the save would never write this
		// change, because the stop leaves paradaList.
		parada.setRegionMetropolitana(null);
		// kept so the unlinked stop is persisted on save
		if (paradaListDeletada == null)
			paradaListDeletada = new ArrayList<Parada>();
		paradaListDeletada.add(parada);

		paradaList.removeItem(parada);
	}



	public MyTextbox getTxtDesc() {
		return txtDesc;
	}

	public void setTxtDesc(MyTextbox txtDesc) {
		this.txtDesc = txtDesc;
	}
}
