/*
 * Backs a window for creating, editing and deleting one Aidf record. doAfterCompose takes the
 * record and the caller's listbox from the window's creation arguments, loads the choice lists and
 * decides whether delete and save are shown or enabled. Save forces each input's constraint to
 * run, then runs a chain of service checks, any of which can stop the save with a message box,
 * before inserting or updating the record and mirroring the change in the caller's listbox. Delete
 * marks the record inactive, deletes related abasto records and then the Aidf itself. The aidf
 * field is the shared state: both click handlers and the OnlyNumber constraint write to it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gr;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.AidfEspecie;
import com.lanbemex.ventaboletos.entidad.AidfTipo;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.service.AbastoCentralService;
import com.lanbemex.ventaboletos.service.AbastoHistoService;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.service.DetAbastoBoletoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Constraint;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@SuppressWarnings("serial")
@Controller("editarAidfController")
@Scope("prototype")
public class EditarAidfController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;

	@Autowired
	private AidfService aidfService;
	
	@Autowired
	private AbastoHistoService abastoHistoService;
	
	@Autowired
	private AbastoCentralService abastoCentralService;
	
	@Autowired
	private DetAbastoBoletoService detAbastoBoletoService;
	
	@Autowired
	private EstadoService estadoService;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private UsuarioService usuarioService;

	/**
	 * Record being edited; a null aidfId marks a new record and switches delete visibility and the
	 * insert-or-update branch of save.
	 */
	private Aidf aidf;	
	
	/**
	 * Listbox of the window that opened this one; save and delete add, update or remove the item
	 * in it, so that list changes without a reload.
	 */
	private MyListbox aidfList;
	
	private List<AidfEspecie> lsAidfEspecie;
	private Combobox cmbAidfEspecie;

	private List<Estado> lsEstado;
	private Combobox cmbEstado;
	
	private List<AidfTipo> lsAidfTipo;
	private Combobox cmbAidfTipo;
	
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresas;

	private Combobox cmbInscestadual;
	/**
	 * Starts empty and is replaced each time a company is chosen in cmbEmpresa.
	 */
	private List<InscricaoEstadual> lsInscestadual;
	
	private Textbox txtDocFiscal;
	private Textbox txtAcFiscal;
	private Textbox txtSerie;
	private Textbox txtSubSerie;
	private Textbox txtFormInicial;
	private Textbox txtFormFinal;
	private Textbox txtFecAquisicao;
	private Textbox txtFecVencimento;
	private Textbox txtForminicial;
	private Textbox txtFormfinal;

	private Button btnApagar;
	private Button btnSalvar;
		
	private Datebox dtbFecadquisicion;
	private Datebox dtbFecvencimiento;
	
	private Combobox cmbTipoValidaVenta;
	
	private MyComboboxPuntoVenta cmbPuntoVenta;
	/**
	 * Hidden unless the EXIBIR_PUNTO_VENTA_CADASTRO_AIDF custom flag is on; doAfterCompose makes
	 * it visible.
	 */
	private Row rowPuntoVenta;
	
	private static Logger log = Logger.getLogger(EditarAidfController.class);
	
	/**
	 * Used only in save, to borrow a connection for the document/series/form-range conflict check.
	 */
	@Autowired
	private DataSource dataSourceRead;
	
	/**
	 * Only the accessors at the end touch this field; doAfterCompose and save use a local variable
	 * and aidf.getPuntoVenta instead.
	 */
	private PuntoVenta puntoVenta;
	
	public void doAfterCompose(Component comp) throws Exception {

		// The superclass call has to come first because the component fields are null until it
		// runs, and the next line needs txtDocFiscal.
		super.doAfterCompose(comp);

		txtDocFiscal.setConstraint(new OnlyNumber());
		
		// The opener must pass a non-null "aidf" argument; the getAidfId calls below would throw
		// on null.
		aidf = (Aidf) Executions.getCurrent().getArg().get("aidf");
		aidfList = (MyListbox) Executions.getCurrent().getArg().get("aidfList");
		
		lsAidfTipo = aidfService.obtenerTodosAdifTipo();
		lsAidfEspecie = aidfService.obtenerTodosAdifEspecie();
		lsEstado = estadoService.obtenerTodos();
		// Companies offered are those attached to the logged-in user, not every company.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsInscestadual = new ArrayList<InscricaoEstadual>();
		
		// A record that was never saved has nothing to delete, so the delete button is hidden.
		if (aidf.getAidfId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}
		
		if (aidf.getAidfId() != null) {
			
			// The read-only rule comes first: a user whose profile lacks this function gets a
			// disabled save button and skips the usage check below. Everyone else gets both
			// buttons hidden, but only when linked boleto records exist.
			if (!temPermissao("ADM.AIDF.EDITARJACRIADA")){
				btnSalvar.setDisabled(Boolean.TRUE);
			}else if(detAbastoBoletoService.buscabDetAbastoBoletoToVerifyIfAidfCanBeEditable(aidf).size() > 0){
				Messagebox.show(Labels.getLabel("editarAidfController.MSG.noWrite"),
						Labels.getLabel("editarAidfController.window.title"), Messagebox.OK, 
						Messagebox.INFORMATION);			
				btnApagar.setVisible(Boolean.FALSE);
				btnSalvar.setVisible(Boolean.FALSE);
			}			
		}
		
		// Two custom flags work together: EXIBIR shows the point-of-sale row, and OBRIGATORIO adds
		// a "no empty" constraint only when EXIBIR is also on.
		if ((ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBIR_PUNTO_VENTA_CADASTRO_AIDF
				.getDescricao()))) {
			if ((ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_PUNTOVENTA_CADASTRO_AIDF_OBRIGATORIO
					.getDescricao()))) {
				cmbPuntoVenta.setConstraint("no empty");
			}
			rowPuntoVenta.setVisible(true);
			// This local shadows the field. The model is seeded with just the stored point of
			// sale, so the combobox can show it without loading every point.
			PuntoVenta puntoVenta = aidf.getPuntoVenta();
			if (puntoVenta != null) {
				List<PuntoVenta> ls = new ArrayList<PuntoVenta>();
				ls.add(puntoVenta);
				cmbPuntoVenta.setModel(new BindingListModelList(ls, false));
				cmbPuntoVenta.setText(puntoVenta.getNombpuntoventa());
			}
		}
	}
		
	/**
	 * Fetches the user again by id, then walks every profile and each of its functions, returning
	 * true on the first exact, case-sensitive descruta match. A user with two profiles where only
	 * the second holds the function still gets true. A user with no profiles gets false.
	 */
	private boolean temPermissao(String permissao) {
		Usuario usuario = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		for (UsuarioPerfil up : usuario.getUsuarioPerfilList()) {
			List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			for (PerfilFuncion pf : listPerfilFuncion) {
				if (pf.getFuncionSistema().getDescruta().equals(permissao)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Everything after the confirmation is in one try block. If any step throws, the error is
	 * logged, a generic message is shown and the window stays open; steps already done are not
	 * undone here.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		try {
			int opcao = Messagebox.show(
					Labels.getLabel("editarAidfController.btnApagar.MSG.Deseja.Borrar"),
					Labels.getLabel("editarAidfController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

			if (opcao == Messagebox.YES) {
				
				// Audit fields and the inactive flag are set before the service calls, so the
				// entity handed to them carries the current time, the current user and activo
				// false.
				aidf.setFecmodif(Calendar.getInstance().getTime());
				aidf.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				aidf.setActivo(Boolean.FALSE);				
				
				// Related abasto history and central records are removed before the Aidf itself.
				abastoHistoService.borrarLosQueTienenAIDF(aidf);
				abastoCentralService.borrarLosQueTienenAIDF(aidf);
				aidfService.borrar(aidf);
				
				aidfList.removeItem(aidf);
				
				Messagebox.show(
						Labels.getLabel("editarAidfController.btnApagar.MSG.borrarOK"),
						Labels.getLabel("editarAidfController.window.title"), Messagebox.OK, 
						Messagebox.INFORMATION);

				closeWindow();
			}
		} catch (Exception ex) {
			log.error("", ex);//$NON-NLS-1$
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarAidfController.window.title"), Messagebox.OK, 
					Messagebox.EXCLAMATION);
		}
	}
	

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		// Calling getValue runs each field's constraint and throws WrongValueException on an
		// invalid value. These calls sit outside the try, so the first failing field stops the
		// save and the exception goes back to ZK.
		cmbAidfEspecie.getValue();
		cmbAidfTipo.getValue();
		cmbEmpresa.getValue();
		cmbEstado.getValue();
		cmbInscestadual.getValue();
		txtSerie.getValue();
		txtForminicial.getValue();
		txtFormfinal.getValue();
		txtDocFiscal.getValue();
		
		if (ApplicationProperties.getInstance().isCustomHabilitado(
				CustomEnum.EXIBIR_PUNTO_VENTA_CADASTRO_AIDF.getDescricao()) &&
				ApplicationProperties.getInstance().isCustomHabilitado(
						CustomEnum.IS_PUNTOVENTA_CADASTRO_AIDF_OBRIGATORIO.getDescricao())) {
			// Point of sale is validated only when it is both shown and mandatory, matching the
			// constraint set in doAfterCompose.
			cmbPuntoVenta.getValue();
		}
		
		cmbTipoValidaVenta.getValue();

		try {
			Comboitem inscEstadualSeleccionada = 
				cmbInscestadual.getSelectedItem();

			// With no registration selected, an empty string is stored.
			aidf.setInscestadual(inscEstadualSeleccionada != null 
					? inscEstadualSeleccionada.getValue().toString() : "");
						
			// The connection is closed in the finally block even when the conflict check throws.
			Connection conn = dataSourceRead.getConnection();
			Long idIdf;
			try {
				idIdf = aidfService.validarDocFiscalSerieFormInicialFinal(aidf,
						conn);
			} finally {
				conn.close();
			}
			// -1 means no overlapping record was found. Any other value is the id of the
			// conflicting Aidf and is inserted into the message; a return of 42 shows 42 to the
			// user.
			if (idIdf != -1) {
				Messagebox.show(
						Labels.getLabel(
								"editarAidfController.btnSalvar.MSG.conflitoFormIniFin",new Object[] { idIdf }),
								Labels.getLabel("editarAidfController.window.title"), Messagebox.OK, 
								Messagebox.EXCLAMATION);
				return;
			}

			// Especie is optional, so a null id is passed on to the fiscal-document checks.
			Integer especieId = null;
			if (this.aidf.getAidfEspecie() != null) {
				especieId = this.aidf.getAidfEspecie().getAidfespId();
			}

			// Three outcomes: if both flags are on, the check covers state plus point of sale. If
			// EXIBIR is on and OBRIGATORIO is off, no fiscal-document check runs. If EXIBIR is
			// off, the check covers state only.
			if ((ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBIR_PUNTO_VENTA_CADASTRO_AIDF
					.getDescricao()))) {
				if ((ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_PUNTOVENTA_CADASTRO_AIDF_OBRIGATORIO
						.getDescricao()))) {
					PuntoVenta puntoVenta = (PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue();
					this.aidf.setPuntoVenta(puntoVenta);
					// The document number comes from the textbox value, not from
					// aidf.getDocfiscal.
					if (!validarDocFiscalPorEstadoAgencia(this.aidf.getAidfId(),
							especieId, txtDocFiscal.getValue(),
							this.aidf.getForminicial(), this.aidf.getFormfinal(), this.aidf.getEstado(),
							this.aidf.getPuntoVenta())) {
						Messagebox
								.show(
										Labels
												.getLabel("editarAidfController.btnSalvar.MSG.conflitoDocFiscalEstadoAgencia"),
										Labels.getLabel("editarAidfController.window.title"), Messagebox.OK,
										Messagebox.EXCLAMATION);
						return;
					}
				}
			} else if (!validarDocFiscalEstado(this.aidf.getAidfId(),
					especieId, txtDocFiscal.getValue(),
					this.aidf.getEstado())) {
				Messagebox
				.show(
						Labels
								.getLabel("editarAidfController.btnSalvar.MSG.conflitoDocFiscalEstado"),
						Labels.getLabel("editarAidfController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}

			// aidfTipo must be set at this point; a null tipo throws here, and the generic handler
			// shows MSG.Error.
			if (!validarTipoVenda(this.aidf.getTipoValidaVenta(),
					this.aidf.getSerie(), (this.aidf.getAidfTipo()
							.getAidftipoId()))) {
				Messagebox
						.show(
								Labels
										.getLabel("editarAidfController.btnSalvar.MSG.serieUNICTipoFormularioContinuoVendaMotoristaNaoPermitido"),
								Labels.getLabel("editarAidfController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
				return;
			}

			if (!validarVendaManual(
					(this.aidf.getAidfTipo().getAidftipoId()), this.aidf
							.getSerie())) {
				Messagebox
						.show(
								Labels
										.getLabel("editarAidfController.btnSalvar.MSG.serieUNICTipoVendaManualNaoPermitido"),
								Labels.getLabel("editarAidfController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
				return;
			}

			// Save always stores the record as active, including when editing one that was
			// previously deleted in this window.
			aidf.setActivo(true);
			aidf.setFecmodif(Calendar.getInstance().getTime()); 				
			aidf.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				
			// A null id means insert and append to the caller's list; otherwise update and refresh
			// the existing item.
			if (aidf.getAidfId() == null) {
				aidfService.suscribir(aidf);
				aidfList.addItemNovo(aidf);
			} else {
				aidfService.actualizacion(aidf);
				aidfList.updateItem(aidf);
			}

			Messagebox.show(
					Labels.getLabel("editarMensajeController.MSG.suscribirOK"),
					Labels.getLabel("editarAidfController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);

			closeWindow();

		} catch (SQLException e) {
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarAidfController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			log.error("", e);//$NON-NLS-1$
		} catch (Exception ex) {
			log.error("", ex);//$NON-NLS-1$
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarAidfController.window.title"), Messagebox.OK, 
					Messagebox.EXCLAMATION);
		}
	}
	
	/**
	 * This wrapper and the next three pass their arguments straight to AidfService and return its
	 * Boolean unchanged.
	 */
	private Boolean validarDocFiscalEstado(Long idAidf, Integer especieId,
			String docFiscal, Estado estado) {
		
		return aidfService.validarDocFiscalPorEstado(idAidf, especieId,
				docFiscal, estado);
	}
	
	private Boolean validarDocFiscalPorEstadoAgencia(Long idAidf, Integer especieId,
			String docFiscal, String formInicial, String formFinal, Estado estado,
			PuntoVenta puntoVenta) {
		
		return aidfService.validarDocFiscalPorEstadoAgencia(idAidf, especieId, docFiscal, formInicial, 
				formFinal, estado, puntoVenta);
	}
	
	private Boolean validarTipoVenda(final String tipoVenda, final String serie, final Integer tipo) {

		return aidfService.validarTipoVenda(tipoVenda, serie, tipo);
	}
	
	private Boolean validarVendaManual(final Integer tipo, final String serie) {

		return aidfService.validarVendaManual(tipo, serie);
	}
	
	
	/**
	 * Rebuilds the registration choices from the selected company. With no selection, the previous
	 * list and model stay as they were.
	 */
	public void onChange$cmbEmpresa(Event ev){	
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			lsInscestadual = new ArrayList<InscricaoEstadual>();
			lsInscestadual.addAll(empresaService.buscaInscricoesEstaduais(empresa));
			cmbInscestadual.setModel(new BindingListModelList(lsInscestadual, true));
		}		
	}
	
	/**
	 * If the series fails its constraint when the field loses focus, both the entity and the
	 * textbox are cleared, so the invalid series is not kept.
	 */
	public void onBlur$txtSerie(Event ev) {
		try {
			txtSerie.getValue();
		} catch (WrongValueException e) {
			aidf.setSerie("");
			txtSerie.setValue("");
		}
	}

	/**
	 * Inner, non-static class, so it can write to the enclosing controller's aidf. It accepts one
	 * or more ASCII digits: "123" passes, while "12a" and "" fail. The rejected text is stored in
	 * aidf's docfiscal before the exception is thrown.
	 */
	public class OnlyNumber implements Constraint {

		public void validate(Component comp, Object value)
				throws WrongValueException {

			if (!value.toString().matches("[0-9]+")) {
				aidf.setDocfiscal(value.toString()); 										
				throw new WrongValueException(
						comp,
						Labels
								.getLabel("editarAidfController.btnSalvar.MSG.apenasValoresNumericosPermitidos"));
			}
		}		
	}

	/**
	 * The accessors from here to the end only read or replace fields; none of them reloads data or
	 * runs validation.
	 */
	public Aidf getAidf() {
		return aidf;
	}

	public void setAidf(Aidf aidf) {
		this.aidf = aidf;
	}
	
	public MyListbox getAidfList() {
		return aidfList;
	}

	public void setAidfList(MyListbox aidfList) {
		this.aidfList = aidfList;
	}

	public List<AidfEspecie> getLsAidfEspecie() {
		return lsAidfEspecie;
	}

	public void setLsAidfEspecie(List<AidfEspecie> lsAidfEspecie) {
		this.lsAidfEspecie = lsAidfEspecie;
	}

	public Combobox getCmbAidfEspecie() {
		return cmbAidfEspecie;
	}

	public void setCmbAidfEspecie(Combobox cmbAidfEspecie) {
		this.cmbAidfEspecie = cmbAidfEspecie;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	public Combobox getCmbEstado() {
		return cmbEstado;
	}

	public void setCmbEstado(Combobox cmbEstado) {
		this.cmbEstado = cmbEstado;
	}

	public List<AidfTipo> getLsAidfTipo() {
		return lsAidfTipo;
	}

	public void setLsAidfTipo(List<AidfTipo> lsAidfTipo) {
		this.lsAidfTipo = lsAidfTipo;
	}

	public Combobox getCmbAidfTipo() {
		return cmbAidfTipo;
	}

	public void setCmbAidfTipo(Combobox cmbAidfTipo) {
		this.cmbAidfTipo = cmbAidfTipo;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public Combobox getCmbInscestadual() {
		return cmbInscestadual;
	}

	public void setCmbInscestadual(Combobox cmbInscestadual) {
		this.cmbInscestadual = cmbInscestadual;
	}

	public List<InscricaoEstadual> getLsInscestadual() {
		return lsInscestadual;
	}

	public void setLsInscestadual(List<InscricaoEstadual> lsInscestadual) {
		this.lsInscestadual = lsInscestadual;
	}

	public Textbox getTxtDocFiscal() {
		return txtDocFiscal;
	}

	public void setTxtDocFiscal(Textbox txtDocFiscal) {
		this.txtDocFiscal = txtDocFiscal;
	}

	public Textbox getTxtAcFiscal() {
		return txtAcFiscal;
	}

	public void setTxtAcFiscal(Textbox txtAcFiscal) {
		this.txtAcFiscal = txtAcFiscal;
	}

	public Textbox getTxtSerie() {
		return txtSerie;
	}

	public void setTxtSerie(Textbox txtSerie) {
		this.txtSerie = txtSerie;
	}

	public Textbox getTxtSubSerie() {
		return txtSubSerie;
	}

	public void setTxtSubSerie(Textbox txtSubSerie) {
		this.txtSubSerie = txtSubSerie;
	}

	public Textbox getTxtFormInicial() {
		return txtFormInicial;
	}

	public void setTxtFormInicial(Textbox txtFormInicial) {
		this.txtFormInicial = txtFormInicial;
	}

	public Textbox getTxtFormFinal() {
		return txtFormFinal;
	}

	public void setTxtFormFinal(Textbox txtFormFinal) {
		this.txtFormFinal = txtFormFinal;
	}

	public Textbox getTxtFecAquisicao() {
		return txtFecAquisicao;
	}

	public void setTxtFecAquisicao(Textbox txtFecAquisicao) {
		this.txtFecAquisicao = txtFecAquisicao;
	}

	public Textbox getTxtFecVencimento() {
		return txtFecVencimento;
	}

	public void setTxtFecVencimento(Textbox txtFecVencimento) {
		this.txtFecVencimento = txtFecVencimento;
	}

	public Textbox getTxtForminicial() {
		return txtForminicial;
	}

	public void setTxtForminicial(Textbox txtForminicial) {
		this.txtForminicial = txtForminicial;
	}

	public Textbox getTxtFormfinal() {
		return txtFormfinal;
	}

	public void setTxtFormfinal(Textbox txtFormfinal) {
		this.txtFormfinal = txtFormfinal;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Button getBtnSalvar() {
		return btnSalvar;
	}

	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

	public Datebox getDtbFecadquisicion() {
		return dtbFecadquisicion;
	}

	public void setDtbFecadquisicion(Datebox dtbFecadquisicion) {
		this.dtbFecadquisicion = dtbFecadquisicion;
	}

	public Datebox getDtbFecvencimiento() {
		return dtbFecvencimiento;
	}

	public void setDtbFecvencimiento(Datebox dtbFecvencimiento) {
		this.dtbFecvencimiento = dtbFecvencimiento;
	}

	public Combobox getCmbTipoValidaVenta() {
		return cmbTipoValidaVenta;
	}

	public void setCmbTipoValidaVenta(Combobox cmbTipoValidaVenta) {
		this.cmbTipoValidaVenta = cmbTipoValidaVenta;
	}

	/**
	 * Reads the field that doAfterCompose and save never assign, so it is null unless
	 * setPuntoVenta was called.
	 */
	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	
	
}
