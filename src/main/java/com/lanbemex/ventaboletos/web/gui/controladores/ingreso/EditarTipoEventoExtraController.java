/*
 * Dialog controller that creates, edits and deletes an extra event type and manages its linked
 * companies, sales points and payment methods. The opening window passes the entity and the
 * caller's list as the "tipoEventoExtra" and "tipoEventoExtraList" arguments, and doAfterCompose
 * copies the entity into the widgets. Event handlers named on<Event>$<component> then act on that
 * shared entity. Company, sales-point and payment-method removals, and company and payment-method
 * additions, call their services at once, while the event's own fields are only written by
 * btnSalvar. Adding companies or payment methods needs a saved event, so a new one must be saved
 * first.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.ingreso;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraEmpresa;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraFormaPago;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraPtoVta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.ValidacionCampoException;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraEmpresaService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraFormaPagoService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraPtovtaService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxImpresionLayoutConfig;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@Controller("editarTipoEventoExtraController")
@Scope("prototype")
public class EditarTipoEventoExtraController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private TipoEventoExtraService tipoEventoExtraService;

	@Autowired
	private TipoEventoExtraEmpresaService tipoEventoExtraEmpresaService;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private TipoEventoExtraPtovtaService tipoEventoExtraPtovtaService;

	@Autowired
	private FormaPagoService formaPagoService;

	@Autowired
	private TipoEventoExtraFormaPagoService tipoEventoExtraFormaPagoService;
	@Autowired
	private ConstanteDAO constanteDAO;

	/* Controles de Componentes */

	private TipoEventoExtra tipoEventoExtra;

	/**
	 * The caller's list, kept in step on save (add or update) and on delete (remove).
	 */
	private MyListbox tipoEventoExtraList;
	private MyListbox empresasList;
	private MyListbox agenciasList;
	private MyTextbox txtNome;
	private Button btnApagar;
	private Button btnSalvar;
	private Textbox impMax;
	private Textbox impFixo;
	private Checkbox cbValidaDocumento;
	private Checkbox cbIndEnviaExcessoDeBagagemSefaz;
	private Checkbox cbReciboExcessooBagagemDetalhado;
	private Radio raTipo11;
	private Radio raTipo22;
	private Radio raFixoSim;
	private Radio raFixoNao;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxPuntoVenta cmbPontoVenda;
	private MyComboboxImpresionLayoutConfig cmbImpresionLayoutConfig;
	private MyComboboxImpresionLayoutConfig cmbImpresionLayoutEmailConfig;
	private List<Empresa> lsEmpresas;
	private List<Empresa> lsEmpresasFormapago;
	private List<FormaPago> lsFormaPago;
	/**
	 * Rows shown in formaPagoList; the add and remove handlers reload it from the service after
	 * each change, so it reflects stored links rather than only local edits.
	 */
	private List<TipoEventoExtraFormaPago> lsTipoEventoExtraFormaPago;
	private List<com.lanbemex.ventaboletos.constantes.TipoEventoExtra> lsEventoExtrasConstantes;
	private MyComboboxEstandar cmbCveTipoEvento;
	private Row rowIndEnviaExcessoDeBagagemSefaz;
	private Row rowIndReciboExcessooBagagemDetalhado;
	private Row rowIndImporteFixo;
	private Row rowImporte;
	private Row rowImporteMax;
	private Combobox cmbFormaPago;
	private Combobox cmbEmpresaFormaPago;
	private MyListbox formaPagoList;
	private Intbox intboxIndQuantViasImp;

	private List<TipoEventoExtraEmpresa> lsTipoEventoExtraEmpresa;

	private static Logger log = Logger.getLogger(EditarTipoEventoExtraController.class);

	public EditarTipoEventoExtraController() {
		super();
	}

	public TipoEventoExtra getTipoEventoExtra() {
		return tipoEventoExtra;
	}

	public void setTipoEventoExtra(TipoEventoExtra tipoEventoExtra) {
		this.tipoEventoExtra = tipoEventoExtra;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
			// Both lists are filled before super.doAfterCompose so they already exist when the
			// composed page reads them through their getters.
			lsEmpresas         = empresaService.obtenerTodosIncluindoEmpresaTodas();
			lsEventoExtrasConstantes = Arrays.asList(com.lanbemex.ventaboletos.constantes.TipoEventoExtra.values());
			super.doAfterCompose(comp);

		// Boolean.valueOf yields true only for the text "true" in any case; any other value or
		// null hides both rows. The fixed-amount branch below can still reshow rowImporte, e.g. a
		// stored constant of "false" with indimpfixo true ends with rowImporte visible.
		rowIndImporteFixo.setVisible(Boolean.valueOf(constanteDAO.buscarPorNomeConstante("EVENTO_EXTRA_VALOR_FIXO").getValorconstante()));
		rowImporte.setVisible(Boolean.valueOf(constanteDAO.buscarPorNomeConstante("EVENTO_EXTRA_VALOR_FIXO").getValorconstante()));
		tipoEventoExtra = (TipoEventoExtra) Executions.getCurrent().getArg().get("tipoEventoExtra");
		tipoEventoExtraList = (MyListbox) Executions.getCurrent().getArg().get("tipoEventoExtraList");
		empresasList.setData(tipoEventoExtra.getEmpresas());
		agenciasList.setData(tipoEventoExtra.getPontosventa());
		// A null id means a new, unsaved event; only saved ones get their checkboxes and layout
		// combos preloaded.
		if (tipoEventoExtra.getTipoeventoextraId() != null){
			cbValidaDocumento.setChecked(tipoEventoExtra.getIndvalidadocumento());
			cbIndEnviaExcessoDeBagagemSefaz.setChecked(tipoEventoExtra.getIndEnviaExcessoDeBagagemSefaz());
			cbReciboExcessooBagagemDetalhado.setChecked(tipoEventoExtra.getIndReciboExcessoBagagemDet());
			// The event key is matched against excess baggage by description, ignoring case, the
			// same test onChange$cmbCveTipoEvento applies to the combo text.
			if(tipoEventoExtra.getCvetipoevento() != null && com.lanbemex.ventaboletos.constantes.TipoEventoExtra.EXCESSO_BAGAGEM.getDescricao().equalsIgnoreCase(tipoEventoExtra.getCvetipoevento().getDescricao())){
				rowIndEnviaExcessoDeBagagemSefaz.setVisible(true);
				rowIndReciboExcessooBagagemDetalhado.setVisible(true);
			}else{
				// Delete stays available for saved events whose key is not excess baggage; it is
				// hidden only for new ones.
				btnApagar.setVisible(true);
				rowIndEnviaExcessoDeBagagemSefaz.setVisible(false);
				rowIndReciboExcessooBagagemDetalhado.setVisible(false);
			}
			cmbImpresionLayoutConfig.setInitialValue(tipoEventoExtra.getImpresionLayoutConfig());
			cmbImpresionLayoutEmailConfig.setInitialValue(tipoEventoExtra.getImpresionLayoutEmailConfig());
		}else{
			rowIndEnviaExcessoDeBagagemSefaz.setVisible(false);
			rowIndReciboExcessooBagagemDetalhado.setVisible(false);
			btnApagar.setVisible(false);
		}
		// Any non-null value other than "1" selects raTipo22; btnSalvar writes back only "1" or
		// "0".
		if (tipoEventoExtra.getIndtipo() != null) {
			if (tipoEventoExtra.getIndtipo().equals("1")) {
				raTipo11.setChecked(true);
				raTipo22.setChecked(false);
			} else {
				raTipo11.setChecked(false);
				raTipo22.setChecked(true);
			}
		}
		// The fixed/variable choice decides which amount box is enabled and which row shows, so
		// only one of impFixo and impMax is editable; a null flag leaves the page defaults.
		if (tipoEventoExtra.getIndimpfixo() != null) {
			if (tipoEventoExtra.getIndimpfixo()) {
				raFixoSim.setChecked(true);
				raFixoNao.setChecked(false);
				impFixo.setDisabled(false);
				impMax.setDisabled(true);
				rowImporte.setVisible(true);
				rowImporteMax.setVisible(false);
			} else {
				raFixoSim.setChecked(false);
				raFixoNao.setChecked(true);
				impFixo.setDisabled(true);
				impMax.setDisabled(false);
				rowImporte.setVisible(false);
				rowImporteMax.setVisible(true);
			}
		}

		// Runs after the branch that may have shown btnApagar, so for ids above 99000 it overrides
		// it and also hides save, leaving the record read-only in this dialog.
		if (tipoEventoExtra.getTipoeventoextraId() != null) {
			if (tipoEventoExtra.getTipoeventoextraId() > 99000) {
				// Eventos extras nao podem ser apagados
				btnApagar.setVisible(false);
				btnSalvar.setVisible(false);
			}
		}
		txtNome.focus();
		lsFormaPago = formaPagoService.obtenerTodos();
			// A new event has no id to look up by, so it starts with an empty payment-method list.
			lsTipoEventoExtraFormaPago = (tipoEventoExtra.getTipoeventoextraId()==null)?new ArrayList<TipoEventoExtraFormaPago>():tipoEventoExtraFormaPagoService.buscarPorTipoEventoExtra(tipoEventoExtra);
			formaPagoList.setData(lsTipoEventoExtraFormaPago);
			// Copies default to 1 when the entity has none, matching the fallback btnSalvar and
			// validateIntbox use.
			intboxIndQuantViasImp.setValue((tipoEventoExtra.getIndQuantViasImp() == null) ? 1 : tipoEventoExtra.getIndQuantViasImp().intValue());
			intboxIndQuantViasImp.setConstraint(Labels.getLabel("editarFormaPagoController.lbvias.semVazio"));
	}

	public void onChange$intboxIndQuantViasImp(Event event) throws InterruptedException {
		validateIntbox();
	}

	/**
	 * Keeps the copy count in 1..5: empty, zero or negative, or above five shows the matching
	 * message and resets to 1, e.g. 7 gives the maxCinco message and the box becomes 1.
	 */
	private void validateIntbox() throws InterruptedException {
		Integer value = intboxIndQuantViasImp.getValue();
		if (value == null) {
			Messagebox.show(Labels.getLabel("editarFormaPagoController.lbvias.semVazio"), "Erro", Messagebox.OK,
					Messagebox.INFORMATION);
			intboxIndQuantViasImp.setValue(1);
		} else if (value <= 0) {
			Messagebox.show(Labels.getLabel("editarFormaPagoController.lbvias.semNegativo"), "Erro", Messagebox.OK,
					Messagebox.INFORMATION);
			intboxIndQuantViasImp.setValue(1);
		} else if (value > 5) {
			Messagebox.show(Labels.getLabel("editarFormaPagoController.lbvias.maxCinco"), "Erro", Messagebox.OK,
					Messagebox.INFORMATION);
			intboxIndQuantViasImp.setValue(1);
		}
	}

	/**
	 * Deletes the link through the service immediately, not on save, then drops it from the entity
	 * and redraws the list.
	 */
	public void onClick$btnRemoverEmpresa(Event ev) throws InterruptedException {
		if (empresasList.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.selecionarEmpresa"),
					Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
		TipoEventoExtraEmpresa t = (TipoEventoExtraEmpresa) empresasList.getSelected();
		tipoEventoExtraEmpresaService.borrar(t);
		tipoEventoExtra.removeEmpresa(t);
		empresasList.setData(tipoEventoExtra.getEmpresas());
	}

	/**
	 * Adds a company only if the event is saved and does not already hold it; the duplicate test
	 * uses Empresa.equals over the current links. The new link returned by addEmpresa is persisted
	 * right away.
	 */
	public void onClick$btnAdicionarEmpresa(Event ev) throws InterruptedException {
		if (cmbEmpresa.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.selecionarEmpresa"),
					Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
		Empresa e = (Empresa) cmbEmpresa.getSelectedItem().getValue();
		Boolean achou = false;
		if (e == null)
			return;
		for (TipoEventoExtraEmpresa empresas : tipoEventoExtra.getEmpresas()) {
			if (empresas.getEmpresa().equals(e)) {
				achou = true;
			}
		}
		if (!achou && (getTipoEventoExtra() != null)) {
			if (tipoEventoExtra.getTipoeventoextraId() == null) {
				Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.salvePrimeiroTipoEvento"),
						Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				return;
			}
			tipoEventoExtraEmpresaService.actualizacion(tipoEventoExtra.addEmpresa(e));
			empresasList.setData(tipoEventoExtra.getEmpresas());
		}
	}

	/**
	 * Only the in-memory entity changes here: this method makes no service call and has no
	 * duplicate check.
	 */
	public void onClick$btnAdicionarAgencia(Event ev) throws InterruptedException {
		if (cmbPontoVenda.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.selecionarPuntoVenta"),
					Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
		PuntoVenta p = (PuntoVenta) cmbPontoVenda.getSelectedItem().getValue();
		tipoEventoExtra.addPuntoVenta(p);
		agenciasList.setData(tipoEventoExtra.getPontosventa());
	}

	/**
	 * Like company removal, the link is deleted through the service at once and then dropped from
	 * the entity.
	 */
	public void onClick$btnRemoverAgencia(Event ev) throws InterruptedException {
		if (agenciasList.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.selecionarPuntoVenta"),
					Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
		TipoEventoExtraPtoVta t = (TipoEventoExtraPtoVta) agenciasList.getSelected();
		tipoEventoExtraPtovtaService.borrar(t);
		tipoEventoExtra.removePuntoVenta(t);
		agenciasList.setData(tipoEventoExtra.getPontosventa());

	}

	/**
	 * The component reads happen before any entity field is touched and outside the try block, so
	 * a failing field stops the save with the entity unchanged.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// leitura dos campos para disparar as validacoes dos componentes
		txtNome.getValue();
		impMax.getValue();
		impFixo.getValue();
		// Operation type, ticket flag and VAT percent are not on this form and are always stored
		// as normal, false and zero.
		tipoEventoExtra.setIndoperacion(TipoEventoExtra.OPERACION_NORMAL);
		tipoEventoExtra.setIndboleto(false);
		tipoEventoExtra.setPorciva(BigDecimal.ZERO);
		tipoEventoExtra.setIndtipo(raTipo11.isChecked() ? "1" : "0");
		tipoEventoExtra.setIndimpfixo(raFixoSim.isChecked());
		tipoEventoExtra.setIndQuantViasImp((intboxIndQuantViasImp.getValue() == null || intboxIndQuantViasImp.getValue() <= 0) ? 1 : intboxIndQuantViasImp.getValue());

		Comboitem cbDescontoMonitrip = cmbCveTipoEvento.getSelectedItem();
			// Clearing first means an empty combo saves a null key rather than keeping the
			// previous one; the two layout combos below follow the same pattern.
			tipoEventoExtra.setCvetipoevento(null);
			if (cbDescontoMonitrip != null){
				tipoEventoExtra.setCvetipoevento((com.lanbemex.ventaboletos.constantes.TipoEventoExtra) cbDescontoMonitrip.getValue());
		}

		Comboitem cbImpresionLayoutConfig = cmbImpresionLayoutConfig.getSelectedItem();
		tipoEventoExtra.setImpresionLayoutConfig(null);
		if (cbImpresionLayoutConfig != null){
			tipoEventoExtra.setImpresionLayoutConfig((ImpresionLayoutConfig) cbImpresionLayoutConfig.getValue());
		}

		Comboitem cbImpresionLayoutEmailConfig = cmbImpresionLayoutEmailConfig.getSelectedItem();
		tipoEventoExtra.setImpresionLayoutEmailConfig(null);
		if (cbImpresionLayoutEmailConfig != null){
			tipoEventoExtra.setImpresionLayoutEmailConfig((ImpresionLayoutConfig) cbImpresionLayoutEmailConfig.getValue());
		}

		try {
			// Active flag, modification time and user are set before the name check, so they stay
			// on the entity even when the save is refused.
			tipoEventoExtra.setActivo(true);
			tipoEventoExtra.setFecmodif(Calendar.getInstance().getTime());
			tipoEventoExtra.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			// Names must be unique: saving is allowed when no record has this description or one
			// of the matches has this event's id. For a new event the id is null, so any match
			// blocks it; editing id 12 with matches [12] passes, with [7] it shows the exists
			// message.
			List<TipoEventoExtra> lsTipoEventoExtra = tipoEventoExtraService.buscar(tipoEventoExtra.getDescTipoEvento());
			boolean podeSalvar = false;
			if (lsTipoEventoExtra.isEmpty()) {
				podeSalvar = true;
			} else {
				for (TipoEventoExtra b : lsTipoEventoExtra) {
					if (b.getTipoeventoextraId().equals(tipoEventoExtra.getTipoeventoextraId())){
						podeSalvar = true;
					}
				}
			}

			if (!podeSalvar){
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}

			// Checkbox flags are copied only after the name check passes.
			tipoEventoExtra.setIndvalidadocumento(cbValidaDocumento.isChecked());
			tipoEventoExtra.setIndEnviaExcessoDeBagagemSefaz(cbIndEnviaExcessoDeBagagemSefaz.isChecked());
			tipoEventoExtra.setIndReciboExcessoBagagemDet(cbReciboExcessooBagagemDetalhado.isChecked());
			
			// A null id decides insert versus update, and the caller's list is told to add or
			// refresh the item accordingly.
			if (tipoEventoExtra.getTipoeventoextraId() == null) {
				tipoEventoExtraService.suscribir(tipoEventoExtra);
				tipoEventoExtraList.addItemNovo(tipoEventoExtra);
			} else {
				tipoEventoExtraService.actualizacion(tipoEventoExtra);
				tipoEventoExtraList.updateItem(tipoEventoExtra);
			}
			Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.suscribirOK"),
					Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
		} catch (ValidacionCampoException ve) {
			log.error("editarTipoEventoExtraController: ", ve);
			Messagebox.show(ve.getMessage(), Labels.getLabel("editarTipoEventoExtraController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			log.error("editarTipoEventoExtraController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Switching to a key other than excess baggage also unchecks both hidden boxes, so a later
	 * save writes false for them instead of stale ticks.
	 */
	public void onChange$cmbCveTipoEvento(Event ev) throws InterruptedException {
		if (cmbCveTipoEvento.getSelectedItem() != null && com.lanbemex.ventaboletos.constantes.TipoEventoExtra.EXCESSO_BAGAGEM.getDescricao().equalsIgnoreCase(cmbCveTipoEvento.getValue())){
			rowIndEnviaExcessoDeBagagemSefaz.setVisible(true);
			rowIndReciboExcessooBagagemDetalhado.setVisible(true);
		}else{
			rowIndEnviaExcessoDeBagagemSefaz.setVisible(false);
			cbIndEnviaExcessoDeBagagemSefaz.setChecked(false);
			rowIndReciboExcessooBagagemDetalhado.setVisible(false);
			cbReciboExcessooBagagemDetalhado.setChecked(false);
		}
	}

	/**
	 * Deletes only on a YES answer; afterwards the item leaves the caller's list and the dialog
	 * closes. A BusinessException shows its message and leaves the window open.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.borrarPergunta"),
					Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				tipoEventoExtraService.borrar(tipoEventoExtra);
				Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.borrarOK"),
						Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				tipoEventoExtraList.removeItem(tipoEventoExtra);
				closeWindow();
			}
		} catch (BusinessException ex) {
			Messagebox.show(ex.getLocalizedMessage(), Labels.getLabel("editarTipoEventoExtraController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
		}
	}

	/**
	 * Reading the combo value runs its constraint before anything else.
	 */
	public void onClick$btnSalvarFormaPago(Event ev) throws InterruptedException {
		cmbFormaPago.getValue();
		try {
			FormaPago formaPago = new FormaPago();
			try{
				// With nothing selected, getSelectedItem returns null and this line throws; the
				// inner catch turns that into the "choose a payment method" message.
				formaPago = ((FormaPago) cmbFormaPago.getSelectedItem().getValue());
				
			
			Boolean achou = false;
			if (formaPago == null)
				return;
			// Duplicate test uses FormaPago.equals against the links currently loaded for this
			// event.
			for (TipoEventoExtraFormaPago fpd : lsTipoEventoExtraFormaPago) {
				if (fpd.getFormapago().equals(formaPago)) {
					achou = true;
				}
			}
			// Payment methods can only be linked to a saved event, since the link row refers to
			// it.
			if ((getTipoEventoExtra() == null)
					|| ((getTipoEventoExtra() != null) && (getTipoEventoExtra().getTipoeventoextraId() == null))) {
				Messagebox.show(Labels.getLabel("editarTipoEventoExtraController.MSG.salvePrimeiroTipoEventoFormaPago"),
						Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}
			if (!achou && (getTipoEventoExtra() != null)) {
				TipoEventoExtraFormaPago fpd = new TipoEventoExtraFormaPago();
				fpd.setTipoEventoExtra(getTipoEventoExtra());
				fpd.setFormaPago(formaPago);
				fpd.setActivo(true);
				fpd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				fpd.setFecmodif(Calendar.getInstance().getTime());
				// After persisting, the list is reloaded from the service, so the local add is
				// replaced by the stored rows; the id is known to be set here, so the reload
				// always runs.
				lsTipoEventoExtraFormaPago.add(fpd);
				tipoEventoExtraFormaPagoService.actualizacion(fpd);
				lsTipoEventoExtraFormaPago = tipoEventoExtra.getTipoeventoextraId()== null?new ArrayList<TipoEventoExtraFormaPago>():tipoEventoExtraFormaPagoService.buscarPorTipoEventoExtra(tipoEventoExtra);
				formaPagoList.setData(lsTipoEventoExtraFormaPago);			
			} else {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.Achou.FormaPago"),
						Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}
			}catch(Exception e){
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.formaDePago"),
						Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.ERROR);
			return;
		}
	}

	/**
	 * Removes the selection from the listbox, the local list and storage, then reloads from the
	 * service. Failures are only logged, with no message to the user, and with no selection
	 * nothing happens.
	 */
	public void onClick$btnApagarFormaPago(Event ev) {
		try {
			TipoEventoExtraFormaPago fpd = (TipoEventoExtraFormaPago) formaPagoList.getSelected();
			if (fpd != null) {
				formaPagoList.removeItem(fpd);
				lsTipoEventoExtraFormaPago.remove(fpd);
				tipoEventoExtraFormaPagoService.borrar(fpd);
				lsTipoEventoExtraFormaPago = tipoEventoExtra.getTipoeventoextraId()== null?new ArrayList<TipoEventoExtraFormaPago>():tipoEventoExtraFormaPagoService.buscarPorTipoEventoExtra(tipoEventoExtra);
				formaPagoList.setData(lsTipoEventoExtraFormaPago);
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public MyComboboxEstandar getCmbCveTipoEvento() {
		return cmbCveTipoEvento;
	}

	public void setCmbCveTipoEvento(MyComboboxEstandar cmbCveTipoEvento) {
		this.cmbCveTipoEvento = cmbCveTipoEvento;
	}

	public List<com.lanbemex.ventaboletos.constantes.TipoEventoExtra> getLsEventoExtrasConstantes() {
		return lsEventoExtrasConstantes;
	}

	public void setLsEventoExtrasConstantes(List<com.lanbemex.ventaboletos.constantes.TipoEventoExtra> lsEventoExtrasConstantes) {
		this.lsEventoExtrasConstantes = lsEventoExtrasConstantes;
	}

	/**
	 * Builds a company list with the record of id -1 first, followed by the logged-in user's
	 * companies.
	 */
	private List<Empresa> obterEmpresasUsuarioLogadoComOpcaoTodas() {
		List<Empresa> listaEmpresas = new ArrayList<>();
		listaEmpresas.add(empresaService.obtenerID(-1));
		listaEmpresas.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());
		return listaEmpresas;
	}

	public List<Empresa> getLsEmpresasFormapago() {
		return lsEmpresasFormapago;
	}

	public void setLsEmpresasFormapago(List<Empresa> lsEmpresasFormapago) {
		this.lsEmpresasFormapago = lsEmpresasFormapago;
	}

	public List<FormaPago> getLsFormaPago() {
		return lsFormaPago;
	}

	public void setLsFormaPago(List<FormaPago> lsFormaPago) {
		this.lsFormaPago = lsFormaPago;
	}

	public Combobox getCmbFormaPago() {
		return cmbFormaPago;
	}

	public void setCmbFormaPago(Combobox cmbFormaPago) {
		this.cmbFormaPago = cmbFormaPago;
	}

	public MyListbox getFormaPagoList() {
		return formaPagoList;
	}

}
