/*
 * Dialog controller that keeps boarding fees for one stop (Parada), each tied to a granting body
 * and a company. A fee is either per kilometre (type 'K', radio rdSi, km required) or fixed (type
 * 'F', radio rdNo, no km). On open, doAfterCompose reads the "parada" argument, loads that stop's
 * fees into lsTaxaEmbarqueParada, and switches to kilometre mode. The add handler checks for
 * clashes against that list and appends unsaved entries to it. Save inserts only the entries with
 * a null id, while removal deactivates an entry through the service at once.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueParada;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.TaxaEmbarqueParadaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTaxaEmbarqueParada;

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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Radio;

/**
 * Prototype scope gives each dialog its own instance, so the fee list and the chosen stop are per
 * window.
 */
@Controller("editarTaxaEmbarqueParadaController")
@Scope("prototype")
public class EditarTaxaEmbarqueParadaController extends MyGenericForwardComposer {

	// CALADAS
	@Autowired
	private TaxaEmbarqueParadaService taxaEmbarqueParadaService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	@Autowired
	private ParadaService paradaService;
	@Autowired
	private EmpresaService empresaService;

	// MODELO
	private Parada parada;
	/**
	 * Shared by every handler and given to the listbox. Entries with a null id were added here and
	 * are inserted on save.
	 */
	private List<TaxaEmbarqueParada> lsTaxaEmbarqueParada;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private List<Empresa> lsEmpresas;

	// GUI
	private MyListbox taxaEmbarqueParadaList;
	private MyComboboxEstandar cmbOrgao;
	private MyComboboxEstandar cmbEmpresa;
	/**
	 * A plain Combobox: when a stop is passed in, only its text is set and it is disabled, so it
	 * has no selected item in that case.
	 */
	private Combobox cmbParada;

	private Button btnApagar;
	private Button btnAdicionarTaxaEmbarqueParada;
	private Intbox txtKm;
	/**
	 * The checked radio decides both the kilometre field state and the type stored on a new fee.
	 */
	private Radio rdSi;
	private Radio rdNo;
	private MyTextboxDecimal txtValor;

	private static Logger log = Logger.getLogger(EditarTaxaEmbarqueParadaController.class);

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Button getBtnAdicionarTaxaEmbarqueParada() {
		return btnAdicionarTaxaEmbarqueParada;
	}

	public void setBtnAdicionarTaxaEmbarqueParada(Button btnAdicionarTaxaEmbarqueParada) {
		this.btnAdicionarTaxaEmbarqueParada = btnAdicionarTaxaEmbarqueParada;
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	public List<TaxaEmbarqueParada> getLsTaxaEmbarqueParada() {
		return lsTaxaEmbarqueParada;
	}

	public void setLsTaxaEmbarqueParada(List<TaxaEmbarqueParada> lsTaxaEmbarqueParada) {
		this.lsTaxaEmbarqueParada = lsTaxaEmbarqueParada;
	}

	public MyListbox getTaxaEmbarqueParadaList() {
		return taxaEmbarqueParadaList;
	}

	public void setTaxaEmbarqueParadaList(MyListbox taxaEmbarqueParadaList) {
		this.taxaEmbarqueParadaList = taxaEmbarqueParadaList;
	}

	public MyTextboxDecimal getTxtValor() {
		return txtValor;
	}

	public void setTxtValor(MyTextboxDecimal txtValor) {
		this.txtValor = txtValor;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are filled before super.doAfterCompose so they exist when the page components
		// are wired.
		this.lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
		this.lsEmpresas = empresaService.obtenerTodosIncluindoEmpresaTodas();

		super.doAfterCompose(comp);
		// A missing stop, or one without an id, means a new configuration: the list starts empty
		// and the stop combobox stays editable.
		parada = (Parada) Executions.getCurrent().getArg().get("parada");
		this.taxaEmbarqueParadaList.setItemRenderer(new RenderTaxaEmbarqueParada());
		lsTaxaEmbarqueParada = new ArrayList<TaxaEmbarqueParada>();

		if (parada != null && parada.getParadaId() != null) {
			lsTaxaEmbarqueParada = taxaEmbarqueParadaService.buscarPorLocalidade(parada);
			this.taxaEmbarqueParadaList.setData(lsTaxaEmbarqueParada);
			cmbParada.setText(parada.getDescparada());
			cmbParada.setDisabled(true);
		}
		// Called with a null event, which the handler does not use, to start in kilometre mode
		// with the km constraint active.
		onClick$rdSi(null);
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			if (lsTaxaEmbarqueParada.isEmpty()) {
				Messagebox.show(Labels.getLabel("editarTaxaEmbarqueParadaController.MSG.necessaitaInfromar.value"),
						Labels.getLabel("editarTaxaEmbarqueParadaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				return;
			}

			// Already stored fees are skipped. An exception from any suscribir call is logged and
			// shown as a generic error, and the window stays open.
			for (TaxaEmbarqueParada kmParada : lsTaxaEmbarqueParada) {
				if (kmParada.getTaxaembarqueparadaId() == null) {
					taxaEmbarqueParadaService.suscribir(kmParada);
				}
			}

			Messagebox.show(Labels.getLabel("editarTaxaEmbarqueParadaController.MSG.suscribirOK"),
					Labels.getLabel("editarTaxaEmbarqueParadaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			closeWindow();
		} catch(Exception ex){
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTaxaEmbarqueParadaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}

	/**
	 * The constraint is removed before the text is cleared so the empty value passes. With the
	 * field disabled, txtKm.getValue() yields null, and a fixed fee is stored without a kmate.
	 */
	public void onClick$rdNo(Event ev) {
		this.txtKm.setConstraint("");
		this.txtKm.setText("");
		this.txtKm.setDisabled(true);
	}

	public void onClick$rdSi(Event ev) {
		this.txtKm.setConstraint("no empty, no zero, no negative");
		this.txtKm.setDisabled(false);
	}

	public void onClick$btnAdicionarTaxaEmbarqueParada(Event ev) throws InterruptedException {

		// reading the values runs the input constraints
		cmbParada.getValue();
		cmbOrgao.getValue();
		cmbEmpresa.getValue();
		txtKm.getValue();
		txtValor.getValue();

		// On the first add, the stop comes from the dialog argument if it had an id, otherwise
		// from the combobox. Its stored fees are loaded so they take part in the clash check.
		if (lsTaxaEmbarqueParada.isEmpty()) {
			if(parada == null || parada.getParadaId() == null){
				parada = (Parada) cmbParada.getSelectedItem().getValue();
			}
			lsTaxaEmbarqueParada = taxaEmbarqueParadaService.buscarPorLocalidade(parada);
			taxaEmbarqueParadaList.setData(lsTaxaEmbarqueParada);
		}

		// The loop stops at the first matching entry and skips entries that do not match. In
		// kilometre mode, a type 'F' fee with the same body and company sets existeFixo.
		// Otherwise, a fee with the same kmate, body and company sets existeKmOrgao. In fixed
		// mode, any fee with the same body and company sets existeFixo. Example: with a 'K' fee at
		// km 100 for body A and company E, a fixed fee for A/E is rejected, while a 'K' fee at km
		// 200 for A/E is accepted.
		boolean existeKmOrgao = false;
		boolean existeFixo = false;
		for (TaxaEmbarqueParada kmParada : lsTaxaEmbarqueParada) {
			if (rdSi.isChecked()) {
				if (kmParada.getOrgaoconcedenteId().equals((OrgaoConcedente) cmbOrgao.getSelectedItem().getValue())
						&& kmParada.getIndtipo() == 'F'
						&& kmParada.getEmpresa().equals((Empresa) cmbEmpresa.getSelectedItem().getValue())) {
					existeFixo = true;
				} else {
					if (txtKm.getValue() != null && kmParada.getKmate() != null && kmParada.getKmate().equals(txtKm.getValue())
							&& kmParada.getOrgaoconcedenteId().equals((OrgaoConcedente) cmbOrgao.getSelectedItem().getValue())
							&& kmParada.getEmpresa().equals((Empresa) cmbEmpresa.getSelectedItem().getValue())) {

						existeKmOrgao = true;

					} else {
						continue;
					}
				}
			} else {
				if (kmParada.getOrgaoconcedenteId().equals((OrgaoConcedente) cmbOrgao.getSelectedItem().getValue())
						&& kmParada.getEmpresa().equals((Empresa) cmbEmpresa.getSelectedItem().getValue())) {
					existeFixo = true;
				} else {
					continue;
				}
			}
			break;
		}

		if (existeKmOrgao) {
			Messagebox.show(Labels.getLabel("editarTaxaEmbarqueParadaController.MSG.existeKm"),
					Labels.getLabel("editarTaxaEmbarqueParadaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			// limparInput puts the km constraint back, so in fixed mode onClick$rdNo runs again to
			// clear and disable the field.
			limparInput();
			if (rdNo.isChecked()) {
				onClick$rdNo(null);
			}
			return;
		}
		if (existeFixo) {
			Messagebox.show(Labels.getLabel("editarTaxaEmbarqueParadaController.MSG.existeFixo"),
					Labels.getLabel("editarTaxaEmbarqueParadaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			limparInput();
			if (rdNo.isChecked()) {
				onClick$rdNo(null);
			}
			return;
		}

		TaxaEmbarqueParada txParada = new TaxaEmbarqueParada();

		// With the combobox locked on a passed-in stop, there is no selected item, so the stored
		// parada is used instead.
		Parada pr = new Parada();
		if (cmbParada.getSelectedItem() == null) {
			pr = parada;
		} else {
			pr = (Parada) cmbParada.getSelectedItem().getValue();
		}

		txParada.setParadaId(pr);
		txParada.setOrgaoconcedenteId((OrgaoConcedente) cmbOrgao.getSelectedItem().getValue());
		txParada.setEmpresa( (Empresa) cmbEmpresa.getSelectedItem().getValue());
		txParada.setKmate(txtKm.getValue());
		txParada.setValortaxa(txtValor.getValueDecimal());
		txParada.setActivo(true);
		txParada.setFecmodif(Calendar.getInstance().getTime());
		txParada.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// rdSi checked gives 'K'; otherwise 'F', whose kmate is null because the field was
		// disabled.
		txParada.setIndtipo(rdSi.isChecked() ? 'K' : 'F');

		lsTaxaEmbarqueParada.add(txParada);
		taxaEmbarqueParadaList.setData(lsTaxaEmbarqueParada);

		// Locked after the first add so every fee in the list belongs to the same stop.
		cmbParada.setDisabled(true);
		limparInput();

		// Re-applies the current radio mode, because limparInput always restores the km
		// constraint.
		if (rdSi.isChecked()) {
			onClick$rdSi(null);
		} else {
			onClick$rdNo(null);
		}

	}

	/**
	 * Constraints are dropped while the text is blanked so the empty values do not break "no
	 * empty", then restored for the next entry.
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
	 * Takes effect without save: the selected fee is deactivated, stamped with the current user
	 * and time, and updated through the service. It is then dropped from the list and the listbox
	 * is redrawn.
	 */
	public void onClick$btnRemoverTaxaEmbarqueParada(Event ev) {

		TaxaEmbarqueParada txParada = (TaxaEmbarqueParada) taxaEmbarqueParadaList.getSelected();
		if (txParada != null) {
			txParada.setActivo(Boolean.FALSE);
			txParada.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			txParada.setFecmodif(Calendar.getInstance().getTime());
			taxaEmbarqueParadaService.actualizacion(txParada);
			lsTaxaEmbarqueParada.remove(txParada);
			taxaEmbarqueParadaList.setData(lsTaxaEmbarqueParada);
		}

	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

}
