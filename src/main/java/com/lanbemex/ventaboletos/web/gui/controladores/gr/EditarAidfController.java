/*
 * Drives a ZK dialog that creates or edits one AIDF record. The caller passes the record and its
 * list box as execution arguments. doAfterCompose loads the lookup lists and reads configuration
 * flags to decide whether the point-of-sale row appears. It also hides or disables the Save and
 * Delete buttons depending on whether the record is new, on user permissions and on existing
 * supply details. Save reads each widget so its constraint fires, runs a chain of service checks
 * that stop with a message on the first failure, then inserts or updates and refreshes the
 * caller's list. Delete asks for confirmation, stamps the record and hands it with its dependents
 * to the services. The flag isEstoqueSimplificado is set once in doAfterCompose and later steers
 * save.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gr;

import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.AidfEspecie;
import com.lanbemex.ventaboletos.entidad.AidfTipo;
import com.lanbemex.ventaboletos.entidad.Articulo;
import com.lanbemex.ventaboletos.entidad.Clasificacion;
import com.lanbemex.ventaboletos.entidad.DetAbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.service.AbastoBoletoService;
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

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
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
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

/**
 * This controller is responsible to edit or create AIDF.
 */
@Controller("editarAidfController")
@Scope("prototype")
public class EditarAidfController extends MyGenericForwardComposer {
	private static final String TITULO = "editarAidfController.window.title";
	private static final long serialVersionUID = 1L;

	@Autowired
	private AidfService aidfService;

	@Autowired
	private AbastoBoletoService abastoBoletoService;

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
	 * Record being edited, taken from the "aidf" execution argument. Save reads series, range,
	 * state, type and point of sale from this object rather than from the widgets; only the fiscal
	 * document number is read straight from txtDocFiscal.
	 */
	private Aidf aidf;

	/**
	 * The caller's list box, updated in place after save or delete so the caller shows the change
	 * without reloading.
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
	private Textbox txtForminicial;
	private Textbox txtFormfinal;
	private Textbox txtFecAquisicao;
	private Textbox txtFecVencimento;

	private Button btnApagar;
	private Button btnSalvar;
	private Datebox dtbFecadquisicion;
	private Datebox dtbFecvencimiento;
	private Combobox cmbTipoValidaVenta;

	/**
	 * Only made visible when the point-of-sale display flag or the simplified-stock flag is on;
	 * otherwise the row stays hidden.
	 */
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private Row rowPuntoVenta;

	private static Logger log = Logger.getLogger(EditarAidfController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Attached before any value is loaded, so any fiscal document text later read through
		// getValue is checked for digits.
		txtDocFiscal.setConstraint(new OnlyNumber());

		// Both arguments are required: aidf is dereferenced below without a null check, and
		// aidfList is used after every save or delete.
		aidf = (Aidf) Executions.getCurrent().getArg().get("aidf");
		aidfList = (MyListbox) Executions.getCurrent().getArg().get("aidfList");

		lsAidfTipo = aidfService.obtenerTodosAdifTipo();
		lsAidfEspecie = aidfService.obtenerTodosAdifEspecie();
		lsEstado = estadoService.obtenerTodos();
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		// Read here, before the point-of-sale decision, because the row is also shown under
		// simplified stock even when the display flag is off.
		isEstoqueSimplificado = ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.VALIDA_ESTOQUE_SIMPLIFICADO.getDescricao(), Boolean.TRUE);
		lsInscestadual = new ArrayList<>();

		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBIR_PUNTO_VENTA_CADASTRO_AIDF.getDescricao())
				|| isEstoqueSimplificado) {

			if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_PUNTOVENTA_CADASTRO_AIDF_OBRIGATORIO.getDescricao())) {
				// The "no empty" constraint only takes effect when the combo's value is read,
				// which save does only when both the display flag and this flag are on.
				cmbPuntoVenta.setConstraint("no empty");
			}

			rowPuntoVenta.setVisible(true);

			PuntoVenta pv = aidf.getPuntoVenta();


			// For an existing point of sale, a one-element model makes the combo show the current
			// value without loading every point of sale.
			if (pv != null) {

				List<PuntoVenta> ls = new ArrayList<>();
				ls.add(pv);

				cmbPuntoVenta.setModel(new BindingListModelList(ls, false));
				cmbPuntoVenta.setText(pv.getNombpuntoventa());
			}


		}

		// A record without an id has never been saved, so there is nothing to delete.
		if (aidf.getAidfId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			// A user lacking this permission gets Save disabled. Otherwise, if any supply detail
			// already uses this AIDF, the user is told it cannot be changed, and both Save and
			// Delete are hidden.
			if (!temPermissao("ADM.AIDF.EDITARJACRIADA")) {
				btnSalvar.setDisabled(Boolean.TRUE);
			} else if (detAbastoBoletoService.buscabDetAbastoBoletoToVerifyIfAidfCanBeEditable(aidf).size() > 0) {
				Messagebox.show(Labels.getLabel("editarAidfController.MSG.noWrite"),
						Labels.getLabel("editarAidfController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				btnApagar.setVisible(Boolean.FALSE);
				btnSalvar.setVisible(Boolean.FALSE);
			}
		}

		// Under simplified stock, a record with no acquisition date gets the current time. An
		// existing date is kept.
		if(aidf.getFecadquisicion() == null && isEstoqueSimplificado)
			aidf.setFecadquisicion(Calendar.getInstance().getTime());
	}

	/**
	 * Reloads the logged user through the service by id, then walks every profile's function list
	 * and compares each descruta with the key using case-sensitive equals. Returns true on the
	 * first match and false when the user has no profiles or none match.
	 */
	private boolean temPermissao(String permissao) {
		Usuario usuario = usuarioService.obtenerID((UsuarioLogado.getUsuarioLogado()).getUsuarioId());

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
	 * Does nothing when the user answers NO. On YES, the record is stamped with the time and user
	 * and marked inactive. The history and central services get it before aidfService.borrar, and
	 * it is then removed from the caller's list. Any exception is logged and a generic error is
	 * shown, with the window left open.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {

		int opcao;

		try {
			opcao = Messagebox.show(Labels.getLabel("editarAidfController.btnApagar.MSG.Deseja.Borrar"),
					Labels.getLabel("editarAidfController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			if (opcao == Messagebox.YES) {
				aidf.setFecmodif(new Date());
				aidf.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				aidf.setActivo(Boolean.FALSE);
				abastoHistoService.borrarLosQueTienenAIDF(aidf);
				abastoCentralService.borrarLosQueTienenAIDF(aidf);
				aidfService.borrar(aidf);
				aidfList.removeItem(aidf);
				Messagebox.show(Labels.getLabel("editarAidfController.btnApagar.MSG.borrarOK"),
						Labels.getLabel("editarAidfController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error("", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarAidfController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	private boolean isEstoqueSimplificado;

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// Reading the values triggers the fields' constraints
		Object objAidfEspecie = cmbAidfEspecie.getValue();
		Object objAidfTipo = cmbAidfTipo.getValue();
		Object objEmpresas = cmbEmpresa.getValue();
		Object objEstado = cmbEstado.getValue();
		Object objInscestadual = cmbInscestadual.getValue();
		Object objSerie = txtSerie.getValue();
		Object objFolioInicial = txtForminicial.getValue();
		Object objFormFinal = txtFormfinal.getValue();
		Object objDocFiscal = txtDocFiscal.getValue();

		// The point-of-sale value is read only when both the display and the mandatory flags are
		// on, matching the branch below that reads the selected item.
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBIR_PUNTO_VENTA_CADASTRO_AIDF.getDescricao())) {
			if((ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_PUNTOVENTA_CADASTRO_AIDF_OBRIGATORIO.getDescricao())) ) {
				Object objPuntoVenta = cmbPuntoVenta.getValue();
			}
		}
		
		// Read only so its constraint is checked; the value itself is not used.
		Object objtipoValidaVenta = cmbTipoValidaVenta.getValue();

		try {
			// The inscription is copied from the selected item's value via toString; with nothing
			// selected an empty string is stored.
			Comboitem inscEstadualSeleccionada = cmbInscestadual.getSelectedItem();

			aidf.setInscestadual(inscEstadualSeleccionada != null ? inscEstadualSeleccionada.getValue().toString() : "");

			// Under simplified stock only the series and form range are checked for overlap;
			// otherwise the fiscal document is checked as well. Each call opens its own connection
			// from dataSourceRead.
			Long idIdf = isEstoqueSimplificado ?
					aidfService.validarSerieFormInicialFinal(aidf, dataSourceRead.getConnection()) :
						aidfService.validarDocFiscalSerieFormInicialFinal(aidf, dataSourceRead.getConnection());

					// -1 means no conflict; any other value is the id of a clashing AIDF and is
					// inserted into the message, for example 57 gives a message naming AIDF 57.
					if (idIdf != -1L) {
						Messagebox.show(isEstoqueSimplificado ?
								Labels.getLabel("editarAidfController.btnSalvar.MSG.existeDados", new Object[] {idIdf}) :
									Labels.getLabel("editarAidfController.btnSalvar.MSG.conflitoFormIniFin", new Object[] {idIdf}),
									Labels.getLabel("editarAidfController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
						return;
					}

					// Stays null when no species is chosen and is passed that way to the fiscal
					// document checks.
					Integer especieId = null;
					if (aidf.getAidfEspecie() != null) {
						especieId = aidf.getAidfEspecie().getAidfespId();
					}

					// Three cases. With the display flag and the mandatory flag, the selected
					// point of sale is stored and the document is checked per state and agency,
					// including the form range. With the display flag alone, no fiscal document
					// check runs. Without the display flag, the check is per state only.
					if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBIR_PUNTO_VENTA_CADASTRO_AIDF.getDescricao())) {
						if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_PUNTOVENTA_CADASTRO_AIDF_OBRIGATORIO.getDescricao()) ) {
							PuntoVenta puntoVenta = ((PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue());
							aidf.setPuntoVenta(puntoVenta);

							if(!validarDocFiscalPorEstadoAgencia(aidf.getAidfId(), especieId, txtDocFiscal.getValue(), aidf.getForminicial(), aidf.getFormfinal(), aidf.getEstado(), aidf.getPuntoVenta())) {
								Messagebox.show(Labels.getLabel("editarAidfController.btnSalvar.MSG.conflitoDocFiscalEstadoAgencia"),
										Labels.getLabel("editarAidfController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
								return;
							}
						}
					}else if(!validarDocFiscalEstado(aidf.getAidfId(), especieId, txtDocFiscal.getValue(), aidf.getEstado())) {
						Messagebox.show(Labels.getLabel("editarAidfController.btnSalvar.MSG.conflitoDocFiscalEstado"),
								Labels.getLabel("editarAidfController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
						return;
					}

					// Both checks use aidf.getAidfTipo() without a null test, so a type must be
					// chosen before save reaches here.
					if(!validarTipoVenda(aidf.getTipoValidaVenta(), aidf.getSerie(), aidf.getAidfTipo().getAidftipoId())) {
						Messagebox.show(Labels.getLabel("editarAidfController.btnSalvar.MSG.serieUNICTipoFormularioContinuoVendaMotoristaNaoPermitido"),
								Labels.getLabel("editarAidfController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
						return;
					}

					if(!validarVendaManual(aidf.getAidfTipo().getAidftipoId(), aidf.getSerie())) {
						Messagebox.show(Labels.getLabel("editarAidfController.btnSalvar.MSG.serieUNICTipoVendaManualNaoPermitido"),
								Labels.getLabel("editarAidfController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
						return;
					}

					// Active is set to true on update as well as insert, so saving a record also
					// reactivates it.
					aidf.setActivo(true);
					aidf.setFecmodif(new Date());
					aidf.setUsuarioId((UsuarioLogado.getUsuarioLogado()).getUsuarioId());

					// A null id means insert: the record is added to the list and, under
					// simplified stock, a supply header and detail are created for it. Otherwise
					// it is updated and its list row refreshed.
					if(aidf.getAidfId() == null) {
						aidfService.suscribir(aidf);
						aidfList.addItemNovo(aidf);
						if(isEstoqueSimplificado) {
							gravarDetAbastoAutomatico();
						}
					} else {
						aidfService.actualizacion(aidf);
						aidfList.updateItem(aidf);
					}

					Messagebox.show(Labels.getLabel("editarMensajeController.MSG.suscribirOK"),
							Labels.getLabel("editarAidfController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
					closeWindow();
		} catch (SQLException e) {
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarAidfController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			log.error("", e);
		} catch (Exception ex) {
			log.error("", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarAidfController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
		}
	}

	/**
	 * Each of these helpers forwards to AidfService; a false result makes save show a conflict
	 * message and stop.
	 */
	private boolean validarDocFiscalEstado(Long idAidf, Integer especieId, String docFiscal, Estado estado) {
		return aidfService.validarDocFiscalPorEstado(idAidf, especieId, docFiscal, estado);
	}

	private boolean validarDocFiscalPorEstadoAgencia(Long idAidf, Integer especieId, String docFiscal, String formInicial,
			String formFinal, Estado estado, PuntoVenta puntoVenta) {
		return aidfService.validarDocFiscalPorEstadoAgencia(idAidf, especieId, docFiscal, formInicial, formFinal, estado, puntoVenta);
	}

	private boolean validarTipoVenda(String tipoVenda, String serie, Integer tipo) {
		boolean valida = true;
		valida = aidfService.validarTipoVenda(tipoVenda, serie, tipo);
		return valida;
	}

	private boolean validarVendaManual(Integer tipo, String serieJaCadastrada) {
		return aidfService.validarVendaManual(tipo, serieJaCadastrada);
	}

	/**
	 * With no selection the previous inscriptions list and model are kept. Each selection builds a
	 * fresh list. The second argument true is ZK's live flag, so the model wraps this list
	 * instance.
	 */
	public void onChange$cmbEmpresa(Event ev) {
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();

			lsInscestadual = new ArrayList<InscricaoEstadual>();
			lsInscestadual.addAll(empresaService.buscaInscricoesEstaduais(empresa));
			cmbInscestadual.setModel(new BindingListModelList(lsInscestadual, true));

		}
	}

	/**
	 * getValue throws WrongValueException when the series box's constraint fails. In that case the
	 * series is cleared both on the record and in the box, so an invalid series is not carried
	 * into save.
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
	 * Declared as an inner class so validate can write to the enclosing controller's aidf.
	 */
	public class OnlyNumber implements Constraint {

		@Override
		public void validate(Component comp, Object value) throws WrongValueException {
			// Needs one or more ASCII digits: "0042" passes, while "" and "12a" fail. On failure
			// the raw text is still stored as the record's docfiscal before the exception is
			// thrown.
			if (!value.toString().matches("[0-9]+")) {
				aidf.setDocfiscal(value.toString());
				throw new WrongValueException(comp, Labels.getLabel("editarAidfController.btnSalvar.MSG.apenasValoresNumericosPermitidos"));
			}
		}

	}

	/**
	 * Builds and saves the supply header for a new AIDF under simplified stock. The article is
	 * manual-sale type when the species id equals 1 and the other type otherwise. The AIDF's point
	 * of sale serves as both the point and the central point. Generation and signature times share
	 * one timestamp. Requires a species, because getAidfEspecie is dereferenced without a check.
	 */
	private AbastoBoleto gravarAbastoAutomatico() {
		Date now = Calendar.getInstance().getTime();
		Articulo articulo = new Articulo(Articulo.TIPO_OUTRO);

		if (aidf.getAidfEspecie().getAidfespId().equals(1)) {
			articulo = new Articulo(Articulo.TIPO_VENDA_MANUAL);
		}

		AbastoBoleto abastoboleto = new AbastoBoleto();
		abastoboleto.setNumservidor(1);
		abastoboleto.setCantfajilla(1L);
		abastoboleto.setArticulo(articulo);
		abastoboleto.setClasificacion(new Clasificacion(38));
		abastoboleto.setPuntoventa(aidf.getPuntoVenta());
		abastoboleto.setPuntoventacentral(aidf.getPuntoVenta());
		abastoboleto.setEmpresa(aidf.getEmpresa());
		abastoboleto.setStatusfirma(2);
		abastoboleto.setStatusEnvio(1);
		abastoboleto.setUsuarioreqId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		abastoboleto.setFechorfirma(now);
		abastoboleto.setFechorgeneracion(now);
		abastoboleto.setUsuariogeneracionId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

		return abastoBoletoService.suscribir(abastoboleto);
	}

	/**
	 * Runs only after suscribir, so the AIDF has an id the detail can reference. The header is
	 * saved first so the detail points to a stored header. The movement number comes from the
	 * service sequence, and the folio range copies the AIDF's form range, for example forms 1 to
	 * 500 give folios 1 to 500.
	 */
	private DetAbastoBoleto gravarDetAbastoAutomatico() {
		AbastoBoleto abastoBoleto = gravarAbastoAutomatico();
		Long nummovimiento = detAbastoBoletoService.getSecuencia();
		DetAbastoBoleto detAbastoBoleto = new DetAbastoBoleto();
		detAbastoBoleto.setAbastoBoleto(abastoBoleto);
		detAbastoBoleto.setAidf(aidf);
		detAbastoBoleto.setNummovimiento(nummovimiento);
		detAbastoBoleto.setNumseriepreimpresa(aidf.obterSerieSubserieFormatada());
		detAbastoBoleto.setNumfolioinicial(aidf.getForminicial());
		detAbastoBoleto.setNumfoliofinal(aidf.getFormfinal());
		detAbastoBoleto.setStatusfirma(Boolean.TRUE);
		detAbastoBoleto.setStatusoperacion(0);
		detAbastoBoleto.setStatusenvio(Boolean.TRUE);
		return detAbastoBoletoService.suscribir(detAbastoBoleto);
	}

	/**
	 * Plain accessors; the controller's own methods read and write the fields directly rather than
	 * through these.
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
	 * Used only for the two overlap checks in save.
	 */
	@Autowired
	private DataSource dataSourceRead;
	/**
	 * Kept apart from aidf's point of sale; save copies the combo's selection into aidf, not into
	 * this field.
	 */
	private PuntoVenta puntoVenta;

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

}
