/*
 * Dialog controller that keeps a list of boarding fees by kilometre for one granting body
 * (OrgaoConcedente). On open, doAfterCompose reads the "orgao" argument and, if it has an id,
 * loads its fees into lsTaxaEmbarqueKm and locks the body combobox. The add handler appends
 * unsaved entries to that same list. The save handler persists only the entries whose id is still
 * null. Removal deactivates an entry through the service at once, without waiting for save.
 * lsTaxaEmbarqueKm is the model shared by every handler and handed to the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueKm;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.TaxaEmbarqueKmService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTaxaEmbarqueKm;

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
import org.zkoss.zul.Intbox;

/**
 * Prototype scope gives each dialog its own controller instance, so the fee list and the chosen
 * body are not shared between open windows.
 */
@Controller("editarTaxaEmbarqueKmController")
@Scope("prototype")
public class EditarTaxaEmbarqueKmController extends MyGenericForwardComposer {

	// CALADAS
	@Autowired
	private TaxaEmbarqueKmService taxaEmbarqueKmService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	// MODELO
	private OrgaoConcedente orgao;
	private TaxaEmbarqueKm taxaEmbarqueKm;
	/**
	 * Mixes fees loaded from the service (id set) with fees added in this dialog (id null); the
	 * null id is what marks an entry for insertion on save.
	 */
	private List<TaxaEmbarqueKm> lsTaxaEmbarqueKm;
	private List<OrgaoConcedente> lsOrgaoConcedente;

	// GUI
	private MyListbox taxaEmbarqueKmList;
	/**
	 * Disabled once a body is fixed, either on open or after the first add, so every entry in the
	 * list belongs to one body.
	 */
	private MyComboboxEstandar cmbOrgao;

	private Button btnApagar;
	private Button btnAdicionarTaxaEmbarqueKm;
	private Intbox txtKm;
	private MyTextboxDecimal txtValor;

	private static Logger log = Logger.getLogger(EditarTaxaEmbarqueKmController.class);

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public TaxaEmbarqueKm getTaxaEmbarqueKm() {
		return taxaEmbarqueKm;
	}

	public void setTaxaEmbarqueKm(TaxaEmbarqueKm taxaEmbarqueKm) {
		this.taxaEmbarqueKm = taxaEmbarqueKm;
	}

	public Button getBtnAdicionarTaxaEmbarqueKm() {
		return btnAdicionarTaxaEmbarqueKm;
	}

	public void setBtnAdicionarTaxaEmbarqueKm(Button btnAdicionarTaxaEmbarqueKm) {
		this.btnAdicionarTaxaEmbarqueKm = btnAdicionarTaxaEmbarqueKm;
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	public List<TaxaEmbarqueKm> getLsTaxaEmbarqueKm() {
		return lsTaxaEmbarqueKm;
	}

	public void setLsTaxaEmbarqueKm(List<TaxaEmbarqueKm> lsTaxaEmbarqueKm) {
		this.lsTaxaEmbarqueKm = lsTaxaEmbarqueKm;
	}

	public MyListbox getTaxaEmbarqueKmList() {
		return taxaEmbarqueKmList;
	}

	public void setTaxaEmbarqueKmList(MyListbox taxaEmbarqueKmList) {
		this.taxaEmbarqueKmList = taxaEmbarqueKmList;
	}

	public OrgaoConcedente getOrgao() {
		return orgao;
	}

	public void setOrgao(OrgaoConcedente orgao) {
		this.orgao = orgao;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Filled before super.doAfterCompose so the list already exists when the page components
		// are wired and may read it through getLsOrgaoConcedente.
		this.lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();

		super.doAfterCompose(comp);
		// Null, or a body without an id, means a new configuration: the list stays empty and the
		// combobox stays editable.
		orgao = (OrgaoConcedente) Executions.getCurrent().getArg().get("orgao");
		this.taxaEmbarqueKmList.setItemRenderer(new RenderTaxaEmbarqueKm());
		// Starting with an empty list lets the add handler tell that the existing fees of the
		// chosen body still have to be loaded.
		lsTaxaEmbarqueKm = new ArrayList<TaxaEmbarqueKm>();

		if (orgao != null && orgao.getOrgaoConcedenteId() != null) {
			lsTaxaEmbarqueKm = taxaEmbarqueKmService.buscarPorOrgao(orgao);
			this.taxaEmbarqueKmList.setData(lsTaxaEmbarqueKm);
			cmbOrgao.setDisabled(true);
			cmbOrgao.setValue(orgao.getDescOrgao());
		}
	}

	/**
	 * A failure anywhere is logged and shown as a generic error, and the window then stays open.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			if (lsTaxaEmbarqueKm.isEmpty()) {
				Messagebox.show(Labels.getLabel("editarTaxaEmbarqueKmController.MSG.necessaitaInfromar.value"),
						Labels.getLabel("editarTaxaEmbarqueKmController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				return;
			}
			// Entries already in the database are skipped. If a later suscribir call throws, the
			// earlier ones in the loop have already been passed to the service.
			for (TaxaEmbarqueKm km : lsTaxaEmbarqueKm) {
				if (km.getTaxaembarquekmId() == null) {
					taxaEmbarqueKmService.suscribir(km);
				}
			}

			Messagebox.show(Labels.getLabel("editarTaxaEmbarqueKmController.MSG.suscribirOK"),
					Labels.getLabel("editarTaxaEmbarqueKmController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			closeWindow();
		} catch(Exception ex){
			log.error("", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
				Labels.getLabel("editarTaxaEmbarqueKmController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");

		}
	}

	/**
	 * Works on the taxaEmbarqueKm field, deleting it through borrar only after the user answers
	 * YES. It then removes the item from the listbox and closes the window.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		
		try {
			int resp = Messagebox.show(Labels.getLabel("editarTaxaEmbarqueKmController.MSG.borrarPergunta"),
					Labels.getLabel("editarTaxaEmbarqueKmController.window.title"), Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				taxaEmbarqueKmService.borrar(taxaEmbarqueKm);

				Messagebox.show(Labels.getLabel("editarTaxaEmbarqueKmController.MSG.borrarOK"),
						Labels.getLabel("editarTaxaEmbarqueKmController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				taxaEmbarqueKmList.removeItem(taxaEmbarqueKm);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error("", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTaxaEmbarqueKmController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}

	}

	public void onClick$btnAdicionarTaxaEmbarqueKm(Event ev) throws InterruptedException {

		// reading the values runs the input constraints
		cmbOrgao.getValue();
		txtKm.getValue();
		txtValor.getValue();

		// On the first add for a new body, the existing fees of the selected body are loaded so
		// the duplicate check below also sees stored values.
		if (lsTaxaEmbarqueKm.isEmpty()) {
			lsTaxaEmbarqueKm = taxaEmbarqueKmService.buscarPorOrgao((OrgaoConcedente) cmbOrgao.getSelectedItem().getValue());
			taxaEmbarqueKmList.setData(lsTaxaEmbarqueKm);
		}

		// A kilometre value may appear only once per body. For example, with a stored kmate of 50
		// and 50 typed, the message is shown, the inputs are cleared and nothing is added.
		boolean existe = false;
		for (TaxaEmbarqueKm km : lsTaxaEmbarqueKm) {
			if (km.getKmate().equals(txtKm.getValue())) {
				existe = true;
			}
		}

		if (existe) {
			Messagebox.show(Labels.getLabel("editarTaxaEmbarqueKmController.MSG.existe"),
					Labels.getLabel("editarTaxaEmbarqueKmController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			limparInput();
			return;
		}

		// The new entry has no id, so onClick$btnSalvar will insert it; until then it exists only
		// in the list.
		TaxaEmbarqueKm km = new TaxaEmbarqueKm();
		km.setOrgaoconcedenteId((OrgaoConcedente) cmbOrgao.getSelectedItem().getValue());
		km.setKmate(txtKm.getValue());
		km.setValortaxa(txtValor.getValueDecimal());
		km.setActivo(true);
		km.setFecmodif(Calendar.getInstance().getTime());
		km.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

		lsTaxaEmbarqueKm.add(km);
		taxaEmbarqueKmList.setData(lsTaxaEmbarqueKm);

		cmbOrgao.setDisabled(true);
		limparInput();

	}

	/**
	 * The constraint is dropped before the text is blanked, because an empty value would break "no
	 * empty". It is then put back so the next entry is validated again.
	 */
	private void limparInput() {
		txtKm.setConstraint("");
		txtValor.setConstraint("");
		txtKm.setText("");
		txtValor.setText("");
		txtKm.setConstraint("no empty, no zero, no negative");
		txtValor.setConstraint("no empty, no zero, no negative");

	}

	/**
	 * Takes effect immediately: the selected entry is marked inactive, stamped with the current
	 * user and time, and updated through the service. It is then dropped from the list and the
	 * listbox is redrawn.
	 */
	public void onClick$btnRemoverTaxaEmbarqueKm(Event ev) {

		TaxaEmbarqueKm cd = (TaxaEmbarqueKm) taxaEmbarqueKmList.getSelected();
		if (cd != null) {
			cd.setActivo(Boolean.FALSE);
			cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cd.setFecmodif(Calendar.getInstance().getTime());
			taxaEmbarqueKmService.actualizacion(cd);
			lsTaxaEmbarqueKm.remove(cd);
			taxaEmbarqueKmList.setData(lsTaxaEmbarqueKm);
		}

	}

}
