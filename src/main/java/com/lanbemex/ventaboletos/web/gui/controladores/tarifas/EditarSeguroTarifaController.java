/*
 * ZK window controller that edits insurance fare rows (SeguroTarifa) for one OrgaoConcedente.
 * doAfterCompose loads the combobox list and, when an existing body is passed in, its stored rows,
 * which are kept in lsSeguroTarifa and shown in seguroTarifaList. Adding a row only changes that
 * in-memory list after a duplicate check on the "valortarifaate" limit. Saving inserts the rows
 * that have no id yet. Removing deletes through the service right away.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SeguroTarifa;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.SeguroTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSeguroTarifa;

import java.util.ArrayList;
import java.util.Calendar;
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

@Controller("editarSeguroTarifaController")
@Scope("prototype")
public class EditarSeguroTarifaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private SeguroTarifaService seguroTarifaService;

	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	private OrgaoConcedente orgao;
	private List<SeguroTarifa> lsSeguroTarifa;

	private List<OrgaoConcedente> lsOrgaoConcedente;

	private MyListbox seguroTarifaList;
	private MyComboboxEstandar cmbOrgao;
	private Button btnApagar;
	private Button btnAdicionarSeguroTarifa;

	private MyTextboxDecimal txtTarifa;
	private MyTextboxDecimal txtValor;

	private static Logger log = Logger.getLogger(EditarSeguroTarifaController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Filled before super.doAfterCompose runs its wiring, so the list of bodies is already set
		// by then.
		this.lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();

		super.doAfterCompose(comp);

		// The "orgao" argument is given when the window is opened; when it is null, nothing is
		// preloaded and the user picks a body in the combobox.
		this.orgao = (OrgaoConcedente) Executions.getCurrent().getArg().get("orgao");

		this.seguroTarifaList.setItemRenderer(new RenderSeguroTarifa());

		// Starts as an empty list, so the isEmpty checks in the click handlers work even when no
		// body was passed in.
		lsSeguroTarifa = new ArrayList<SeguroTarifa>();

		// Rows are loaded only for a body that already has an id.
		if (getOrgao() != null && getOrgao().getOrgaoConcedenteId() != null) {
			lsSeguroTarifa = seguroTarifaService.buscarPorOrgao(orgao);
			seguroTarifaList.setData(lsSeguroTarifa);

			// Locks the combobox so every row added later belongs to the body that was passed in.
			cmbOrgao.setDisabled(Boolean.TRUE);
			cmbOrgao.setValue(getOrgao().getDescOrgao());
		}
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		try {

			// Saving with no rows shows a warning and leaves the window open.
			if (lsSeguroTarifa.isEmpty()) {
				Messagebox.show(Labels.getLabel("editarSeguroTarifaController.MSG.necessaitaInfromar.value"),
						Labels.getLabel("editarSeguroTarifaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
				return;
			}

			// Rows with an id came from buscarPorOrgao and are already stored, so only rows built
			// by the add handler are inserted.
			for (SeguroTarifa seguroTarifa : lsSeguroTarifa) {
				if (seguroTarifa.getSegurotarifaId() == null)
					seguroTarifaService.suscribir(seguroTarifa);
			}

			Messagebox.show(Labels.getLabel("editarSeguroTarifaController.MSG.suscribirOK"),
					Labels.getLabel("editarSeguroTarifaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");

			closeWindow();

		} catch (Exception ex) {
			// Any failure is logged and shown as a generic error, and the window stays open.
			log.error(ex);

			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarSeguroTarifaController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}

	public void onClick$btnAdicionarSeguroTarifa(Event ev) throws InterruptedException {

		// Ler os campos força a validação das constraints antes da inserção.
		cmbOrgao.getValue();
		txtTarifa.getValue();
		txtValor.getValue();

		// On the first add, the stored rows of the selected body are loaded so the duplicate check
		// also covers them.
		if (lsSeguroTarifa.isEmpty()) {
			lsSeguroTarifa = seguroTarifaService.buscarPorOrgao((OrgaoConcedente) cmbOrgao.getSelectedItem().getValue());
			seguroTarifaList.setData(lsSeguroTarifa);
		}

		boolean existe = false;
		for (SeguroTarifa seguroTarifa : lsSeguroTarifa) {
			// For example, if the body already has rows with limits 100 and 200, entering 200 sets
			// existe.
			if (seguroTarifa.getValortarifaate().equals(txtTarifa.getValueDecimal())) {
				existe = true;
			}

		}
		if (existe){
			Messagebox.show(
					Labels.getLabel("editarSeguroTarifaController.MSG.existe"),
					Labels.getLabel("editarSeguroTarifaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");

			// The inputs are cleared on a duplicate as well, so the value must be typed again.
			limparInput();
			return;
		}

		// The new row has no id, so onClick$btnSalvar will insert it.
		SeguroTarifa Tarifa = new SeguroTarifa();
		Tarifa.setOrgaoconcedente((OrgaoConcedente) cmbOrgao.getSelectedItem().getValue());
		Tarifa.setValortarifaate(txtTarifa.getValueDecimal());
		Tarifa.setValortarifa(txtValor.getValueDecimal());
		Tarifa.setActivo(true);
		Tarifa.setFecmodif(Calendar.getInstance().getTime());
		Tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

		lsSeguroTarifa.add(Tarifa);

		seguroTarifaList.setData(lsSeguroTarifa);
		// After the first row the body is fixed, so every pending row shares one OrgaoConcedente.
		cmbOrgao.setDisabled(Boolean.TRUE);

		limparInput();

	}

	/**
	 * The constraints are dropped first so that setting empty text does not trip the "no empty"
	 * rule. They are put back afterwards so the next add is validated again.
	 */
	private void limparInput() {

		// limpar campos texto tarifa e valor.
		txtTarifa.setConstraint("");
		txtValor.setConstraint("");
		txtTarifa.setText("");
		txtValor.setText("");

		//Inserir de novo a constraint no campo input tarifa até valor.
		txtTarifa.setConstraint("no empty, no zero, no negative");
		txtValor.setConstraint("no empty, no zero, no negative");

	}

	public void onClick$btnRemoverSeguroTarifa(Event ev) {
		// The selected listbox value is the SeguroTarifa object itself, and it is matched by
		// remove on lsSeguroTarifa.
		SeguroTarifa tarifa = (SeguroTarifa) seguroTarifaList.getSelected();

		if (tarifa != null) {
			// Deletes through the service at once instead of waiting for save, and this also runs
			// for rows that were never inserted.
			seguroTarifaService.borrar(tarifa);

			lsSeguroTarifa.remove(tarifa);
			seguroTarifaList.setData(lsSeguroTarifa);
		}
	}

	/*----------- GETS && SETS ---------*/
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Button getBtnAdicionarSeguroTarifa() {
		return btnAdicionarSeguroTarifa;
	}

	public void setBtnAdicionarSeguroTarifa(Button btnAdicionarSeguroTarifa) {
		this.btnAdicionarSeguroTarifa = btnAdicionarSeguroTarifa;
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	/**
	 * Returns the same list instance that is bound to seguroTarifaList.
	 */
	public List<SeguroTarifa> getLsSeguroTarifa() {
		return lsSeguroTarifa;
	}

	public void setLsSeguroTarifa(List<SeguroTarifa> lsSeguroTarifa) {
		this.lsSeguroTarifa = lsSeguroTarifa;
	}

	public MyListbox getSeguroTarifaList() {
		return seguroTarifaList;
	}

	public void setSeguroTarifaList(MyListbox seguroTarifaList) {
		this.seguroTarifaList = seguroTarifaList;
	}

	public OrgaoConcedente getOrgao() {
		return orgao;
	}

	public void setOrgao(OrgaoConcedente orgao) {
		this.orgao = orgao;
	}

	public SeguroTarifaService getSeguroTarifaService() {
		return seguroTarifaService;
	}

	public void setSeguroTarifaService(SeguroTarifaService seguroTarifaService) {
		this.seguroTarifaService = seguroTarifaService;
	}
}
