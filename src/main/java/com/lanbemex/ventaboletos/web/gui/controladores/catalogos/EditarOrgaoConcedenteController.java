/*
 * Backs an edit window for one OrgaoConcedente. It reloads the record using the id passed in the
 * window arguments, fills the form and the child lists, and writes everything back when the save
 * button is clicked. OrgaoCancelacion rows are saved or deleted through their service as soon as
 * they are added or removed. ClasseIndicePeaje and OrgaoEmpParam rows stay in the lists taken from
 * the entity, and only the save handler hands those lists back before calling actualizacion;
 * persisted rows of these two kinds are removed by flagging them inactive. Custom receipt texts of
 * five types load into paired rich editors and plain textboxes, and on save each type is either
 * updated or created.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.constantes.ContanteTipoComprovante;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ClasseIndicePeaje;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoCancelacion;
import com.lanbemex.ventaboletos.entidad.OrgaoComprovanteCustomizado;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.OrgaoEmpParam;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.OrgaoCancelacionService;
import com.lanbemex.ventaboletos.service.OrgaoComprovanteCustomizadoService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintPorcentagemAllowNull;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderClasseIndicePeaj;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderOrgaoCancelacion;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderOrgaoEmpParam;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkforge.ckez.CKeditor;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Doublebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Spinner;
import org.zkoss.zul.Tabbox;
import org.zkoss.zul.Textbox;

/**
 * Because of the prototype scope, Spring gives each lookup of this bean its own instance, so the
 * component and list fields below hold the state of a single edit window.
 */
@Controller("editarOrgaoConcedenteController")
@Scope("prototype")
public class EditarOrgaoConcedenteController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	
	/**
	 * The entity being edited. It is reloaded from the service in doAfterCompose rather than taken
	 * from the window argument, and every handler reads and mutates this same instance until save.
	 */
	private OrgaoConcedente orgaoConcedente;
	
	@Autowired
	private OrgaoCancelacionService orgaoCancelacionService;
	
	@Autowired
	private ClaseServicioService claseServicioService;
	
	@Autowired
	private CategoriaService categoriaService;
	
	@Autowired
	private OrgaoComprovanteCustomizadoService orgaoComprovanteCustomizadoService;
	
	/**
	 * The caller's listbox, received through the window arguments. After a successful save the
	 * edited entity is refreshed in it via updateItem.
	 */
	private MyListbox orgaoConcedenteList;
	
	/**
	 * Shows the ClasseIndicePeaje rows of lsClasseIndicePeajes. classeExistente checks duplicates
	 * against this box's data, not against the list field.
	 */
	private MyListbox listBoxIndicePeaj;
	/**
	 * Shows lsOrgaoEmpParam. isOrgaoEmpParamJaAdicionado checks duplicates against this box's
	 * data.
	 */
	private MyListbox listOrgaoEmpParam;
	
	/**
	 * Shows lsOrgaoCancelacion. Each add or remove persists at once and then reloads the whole
	 * list into this box.
	 */
	private MyListbox orgaoCancelacionList;
	
	private MyTextbox txtNome;
	
	private MyTextbox txtCodEmpresa;
	
	/**
	 * Input percentages copied onto each new OrgaoCancelacion. txtPorcCambioEmbarcado is stored
	 * only when a change time greater than zero is entered.
	 */
	private MyTextboxDecimal txtPorcMulta;
	private MyTextboxDecimal txtPorcCambio;
	private MyTextboxDecimal txtPorcCambioEmbarcado;
	
	/**
	 * Hour and minute spinners for the cancellation time limits. An empty spinner is stored as 0
	 * by the add handler.
	 */
	private Spinner txtTiempoLimite;
	
	private Spinner txtTiempoLimiteMin;
	/**
	 * Change time limit, hours and minutes. If both are empty or zero, the add handler leaves the
	 * change fields of the new row unset.
	 */
	private Spinner txtTiempoLimiteCambio;
	private Spinner txtTiempoLimiteCambioMin;
	
	/**
	 * Flags copied directly from isChecked onto each new OrgaoCancelacion.
	 */
	private Checkbox chkIndnaopermitetransferencia;
	private Checkbox chkIndnaopermiRemarcado;
	private Checkbox chkIndPermiteDevolucaoTotalRioCard;
	private Checkbox chkIndsolicitadatostarjeta;
	private Checkbox chkIndOrgaoconcedentetransf;
	
	/**
	 * cmbEmpresa picks the company for cancellation rows. cmbEmpresaParam picks the company for
	 * OrgaoEmpParam rows.
	 */
	private MyComboboxEmpresa cmbEmpresa;
	private MyComboboxEmpresa cmbEmpresaParam;
	
	private Checkbox chkIndmultatodasremarcacoes;
	private Checkbox chkIndNaoImprimirPoliticasConsumidor;
	private Checkbox chkIndPermitePagMultaPreEstornoCartao;
	
	/**
	 * Shown with a comma as the decimal separator. On save, a value equal to zero is rejected.
	 */
	private MyTextboxDecimal txtIndicePeaje;
	
	/**
	 * Index used for a new ClasseIndicePeaje row; it is cleared after each successful add.
	 */
	private MyTextboxDecimal txtIndicePeajClasse;
	
	/**
	 * One of three baggage-excess inputs that must be filled all together or left all empty before
	 * an OrgaoEmpParam row can be added.
	 */
	private MyTextboxDecimal textboxIndiceExcessoDeBagagem;
	
	private MyTextboxDecimal txtTaxaConveniencia;
	
	private MyComboboxEstandar cmbClasseServicio;
	
	/**
	 * Selecting a receipt type here decides which single receipt tab is visible; see
	 * onChange$cmbLsTipoComprovante.
	 */
	private Combobox cmbLsTipoComprovante;
	
	/**
	 * Each receipt type pairs a Tabbox with a CKeditor. The editor content is what gets saved for
	 * that type.
	 */
	private CKeditor ckMessageComprovanteCancelamento;
	private Tabbox tabCancelamento;
	
	private Tabbox tabDevolucao;
	private CKeditor ckMessageComprovanteDevolucao;
	
	private Tabbox tabSolicitacaoEstorno;
	private CKeditor ckMessageComprovanteSolicitacaoEstorno;
	
	private Tabbox tabOcdEstorno;
	private CKeditor ckMessageComprovanteOcdEstorno;
	
	private Tabbox tabOcdPuntoVentaEstorno;
	private CKeditor ckMessageComprovanteOcdPuntoVentaEstorno;
	
	private Tabbox tabOcdEstornoCredito;
	private CKeditor ckMessageComprovanteOcdEstornoCredito;
	
	private Tabbox tabOcdReembolso;
	private CKeditor ckMessageComprovanteOcdReembolso;
	
	/**
	 * Plain-text copies of the loaded receipt texts. The btnCarregar handlers copy a non-blank one
	 * back into its editor.
	 */
	private Textbox textboxMessageComprovanteOcdEstorno;
	private Textbox textboxMessageComprovanteOcdPuntoVentaEstorno;
	private Textbox textboxMessageComprovanteOcdEstornoCredito;
	private Textbox textboxMessageComprovanteDevolucao;

	private CKeditor ckCustomizacaoRodapeCupomDeEmbarque;
	
	private CKeditor ckMessageComprovanteRemarcacao;
	
	private CKeditor ckCustomizacaoVoucherImpressaoPosterior;
		
	private Textbox textboxMessageComprovanteRemarcacao;
	
	private Tabbox tabRemarcacao;
	
	/**
	 * Time for non-present cancellation. It is stored on a new cancellation row only when the
	 * hours or minutes are greater than zero.
	 */
	private Spinner txtTempoNaoPresencialH;
	private Spinner txtTempoNaoPresencialMin;
	
	/**
	 * All service classes, loaded once at open and exposed only through a getter.
	 */
	private List<ClaseServicio> lsClasseServico;
	
	/**
	 * Cancellation rows of this orgão. The list is kept in step with orgaoCancelacionList, and
	 * every change is persisted immediately.
	 */
	private List<OrgaoCancelacion> lsOrgaoCancelacion;
	
	/**
	 * ClasseIndicePeaje rows taken from the entity. New rows are appended here and persisted rows
	 * are flagged inactive; the list is set back on the entity by the save handler.
	 */
	private List<ClasseIndicePeaje> lsClasseIndicePeajes;
	
	private Combobox cmbCategoria;
	
	private List<Categoria> lsCategorias;
	

	/**
	 * For each Sim/Nao radio pair, only the Sim radio's checked state is read when a cancellation
	 * row is built.
	 */
	private Radio radMultaTransferenciaSim;
	private Radio radMultaTransferenciaNao;
	
	private Radio radDevolucaoTransferenciaSim;
	private Radio radDevolucaoTransferenciaNao;
	
	private Radio radCobrancaTransferenciaSim;
	private Radio radCobrancaTransferenciaNao;
	
	private Radio radDevolucaoTrocaSim;
	private Radio radDevolucaoTrocaNao;
	
	private Radio radCobrancaTrocaSim;
	private Radio radCobrancaTrocaNao;
	
	private Radio radMultaDevolucaoAbertoSim;
	private Radio radMultaDevolucaoAbertoNao;
	
	private Checkbox chkindUtilizaICMS;
	 
	
	/**
	 * Companies of the logged-in user, exposed to the page through getLsEmpresas.
	 */
	private List<Empresa> lsEmpresas;
	
	/**
	 * Every ContanteTipoComprovante value in declaration order, used to fill the receipt type
	 * combobox.
	 */
	private List<ContanteTipoComprovante> lsTipoComprovante;
	
	/**
	 * OrgaoEmpParam rows taken from the entity. They follow the same add/inactivate rules as
	 * lsClasseIndicePeajes and are written back on save.
	 */
	private List<OrgaoEmpParam> lsOrgaoEmpParam;
	
	private Checkbox chkIndNomDocObligatorio;
	private Checkbox chkIndValDocObligatorioMonitrip;
	private Checkbox chkIndemitesegundavia;
	private Checkbox chkInddoiscupomembarque;
	private Checkbox chkIndNaoRestringe2ViaBPe;
	private Checkbox chkIndImprimeComprovantetransferencia;
	private Checkbox chkIndEmite2ViaAposSaida;
	/**
	 * Row holding the document-validation checkbox. It is visible only when the custom flag
	 * checked in configuraChkIndValDocObligatorioMonitrip is enabled.
	 */
	private Row rowIndValDocObligatorioMonitrip;
	
	/**
	 * Row for the coefficient and the extra fine percentage. It is visible only for the orgão
	 * matched in doAfterCompose, and it gates whether txtMultaResolAgerba is read.
	 */
	private Row linhaAgerba;
	private MyTextboxDecimal txtCoeficiente;
	private MyTextboxDecimal txtMultaResolAgerba;
	
	/**
	 * Stored as-is, including null, on each new cancellation row.
	 */
	private Intbox txtQtdeLimiteTransfReat;
	private Intbox intboxPesoExtraExcessoDeBagagem;
	private Intbox intboxPesoExtraExcessoDeBagagemFranquia;
	
	/**
	 * Hour and minute spinner pairs for the after-departure limit, the same-day change windows and
	 * the seat change limit. A null value is stored as 0.
	 */
	private Spinner txtTempoLimiteOperacaoHoras;
	private Spinner txtTempoLimiteOperacaoMin;
	private Spinner txtTrocaMesmoDiaAntesHoras;
	private Spinner txtTrocaMesmoDiaAntesMin;
	private Spinner txtTrocaMesmoDiaAposHoras;
	private Spinner txtTrocaMesmoDiaAposMin;
	private Spinner txtTempoLimiteTrocaPoltronaHoras;
	private Spinner txtTempoLimiteTrocaPoltronaMin;
	
	private Decimalbox txtTaxaConvenienciaPorc;
	
	private Doublebox txtMaximoTaxaConvenienciaPorTarifa;
	/**
	 * Constraint attached to txtTaxaConvenienciaPorc at open. It is supplied through setCt, so it
	 * must be set before doAfterCompose uses it.
	 */
	private ConstraintPorcentagemAllowNull ct;
	
	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		lsEmpresas = UsuarioLogado
				.getUsuarioLogado().getEmpresa();

		// Only the id is taken from the passed object. The record is then fetched again, so
		// unsaved changes in the caller's copy are not used.
		Integer orgaoConcedenteId = ((OrgaoConcedente)Executions.getCurrent().getArg().get("orgaoConcedente")).getOrgaoConcedenteId();
		
		orgaoConcedente = orgaoConcedenteService.obtenerID(orgaoConcedenteId);
		
		ckCustomizacaoRodapeCupomDeEmbarque.setValue(orgaoConcedente.getCustomizacaoRodapeCupomDeEmbarque());
		
		ckCustomizacaoVoucherImpressaoPosterior.setValue(orgaoConcedente.getCampoCustomVoucher());
		
		// The row starts hidden and is shown when either the description equals the fixed literal
		// or the id equals the constant, so one match is enough.
		linhaAgerba.setVisible(Boolean.FALSE);
		if("AGERBA".equals(orgaoConcedente.getDescOrgao()) || Constantes.ORGAO_CONCEDENTE_ID_AGERBA.equals(orgaoConcedenteId)) {
			linhaAgerba.setVisible(Boolean.TRUE);
		}
		
		// Kept so the save handler can refresh the edited row in the caller's listbox.
		orgaoConcedenteList = (MyListbox)Executions.getCurrent().getArg().get("orgaoConcedenteList");
		
		// The renderer is set before setData so that the rows are drawn with it.
		orgaoCancelacionList.setItemRenderer(new RenderOrgaoCancelacion());

		
		lsOrgaoCancelacion = orgaoCancelacionService.buscarPorOrgao(orgaoConcedente);
		
		orgaoCancelacionList.setData(lsOrgaoCancelacion);
		
		lsClasseServico = claseServicioService.obtenerTodos();
		
		listBoxIndicePeaj.setItemRenderer(new RenderClasseIndicePeaj());
		
		// The entity's own collection is bound to the listbox, and later adds and inactivations
		// act on that list.
		lsClasseIndicePeajes = orgaoConcedente.getClassesIndicePeaje();
		
		listBoxIndicePeaj.setData(lsClasseIndicePeajes);

		listOrgaoEmpParam.setItemRenderer(new RenderOrgaoEmpParam());
		
		lsOrgaoEmpParam = orgaoConcedente.getOrgaoEmpParams();
		
		listOrgaoEmpParam.setData(lsOrgaoEmpParam);
		
		// A decimal such as 1.25 is shown as "1,25". A null index shows an empty field.
		txtIndicePeaje.setValue((orgaoConcedente.getIndicePeaje() != null ? orgaoConcedente.getIndicePeaje().toString().replace(".", ",") : ""));
		
		txtTaxaConveniencia.setValue((orgaoConcedente.getTaxaConvenienciaSVI() != null ? orgaoConcedente.getTaxaConvenienciaSVI().toString().replace(".", ",") : ""));
		
		// The percentage constraint is attached here. It is checked whenever the save handler
		// reads the field's value.
		getTxtTaxaConvenienciaPorc().setConstraint(getCt());
		
		txtNome.focus();
		
		// A null flag on the entity is shown as unchecked; the same applies to the next checkbox.
		chkIndmultatodasremarcacoes.setChecked((orgaoConcedente.getIndmultatodasremarcacoes() != null ? orgaoConcedente.getIndmultatodasremarcacoes() : Boolean.FALSE));
		
		chkIndNaoImprimirPoliticasConsumidor.setChecked((orgaoConcedente.getIndNaoImprimirPoliticasConsumidor() != null ? orgaoConcedente.getIndNaoImprimirPoliticasConsumidor() : Boolean.FALSE));
		
		lsCategorias = categoriaService.obtenerTodasCategoriasVisibles();
		lsTipoComprovante = Arrays.asList(ContanteTipoComprovante.values());

		// Keeps a rule between the two checkboxes: checking the two-boarding-coupons box also
		// checks the emit-second-copy box, because the first implies the second.
		chkInddoiscupomembarque.addEventListener(Events.ON_CHECK, new EventListener(){
			
			@Override
			public void onEvent(Event event) throws Exception {
				CheckEvent checkEvent = (CheckEvent) event;
				if (checkEvent.isChecked()) {
					if (!chkIndemitesegundavia.isChecked()) {
						chkIndemitesegundavia.setChecked(true);
					}
				} 
			}
			
		});
		
		// The reverse side of the same rule: unchecking emit-second-copy also clears
		// two-boarding-coupons, so the second box is never left checked alone.
		chkIndemitesegundavia.addEventListener(Events.ON_CHECK, new EventListener(){

	@Override
	public void onEvent(Event event) throws Exception {
		CheckEvent checkEvent = (CheckEvent) event;
			if (!checkEvent.isChecked()) {
				if (chkInddoiscupomembarque.isChecked()) {
					chkInddoiscupomembarque.setChecked(false);
				}
			}
			}
			
				});
		
		this.configuraChkIndValDocObligatorioMonitrip();
		
		// A null coefficient shows an empty field; otherwise its toString form is shown.
		txtCoeficiente.setValue((null!=orgaoConcedente.getCoeficiente() && !"".equals(orgaoConcedente.getCoeficiente()) ? orgaoConcedente.getCoeficiente().toString() : ""));
		
		
		// Runs last so the receipt editors are filled only after the record has been reloaded.
		carregarOsValoresIniciaisDoCkComprovante();
	}
	
	
	/**
	 * Attaches the click listener for the name/document checkbox and sets the starting state of
	 * the validation checkbox. The validation checkbox starts disabled when it is visible and the
	 * entity does not require name and document.
	 */
	private void configuraChkIndValDocObligatorioMonitrip() {
		
		chkIndNomDocObligatorio.addEventListener(Events.ON_CLICK, new OnClickNomDocObligatorio());
		rowIndValDocObligatorioMonitrip.setVisible(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_VALIDA_DOCUMENTACAO_MONITRIP.getDescricao()));
		chkIndValDocObligatorioMonitrip.setDisabled(chkIndValDocObligatorioMonitrip.isVisible() && !orgaoConcedente.getIndNomDocObligatorio());
	}
	
	/**
	 * Validates and copies the header fields onto the entity, persists it and the receipt texts,
	 * refreshes the caller's list, confirms, and closes. Any early return or validation error
	 * stops the handler before anything is persisted.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		
		if(txtIndicePeaje != null && txtIndicePeaje.getValueDecimal() != null){
			// Converting through double sets the scale to 0, so "0,00" becomes 0 and equals new
			// BigDecimal(0); the save is then refused with a message.
			BigDecimal bg = new BigDecimal(txtIndicePeaje.getValueDecimal().doubleValue());
			if(bg.equals(new BigDecimal(0))){
				Messagebox.show(Labels.getLabel("editarOrgaoConcedenteController.MSG.indicePeajeZeroInvalido"), Labels.getLabel("editarOrgaoConcedenteController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				return;
			}
			
			orgaoConcedente.setIndicePeaje(txtIndicePeaje.getValueDecimal());
			
		}else{
			// An empty field reaches this branch and clears the index on the entity.
			orgaoConcedente.setIndicePeaje(txtIndicePeaje.getValueDecimal());
		}
		
		if(txtTaxaConveniencia != null && txtTaxaConveniencia.getValueDecimal() != null){
			orgaoConcedente.setTaxaConvenienciaSVI(txtTaxaConveniencia.getValueDecimal());
			
		}else{
			orgaoConcedente.setTaxaConvenienciaSVI(null);
		}
		
		// reading the value runs the field's constraint
		getTxtTaxaConvenienciaPorc().getValue();
		// Only a percentage above zero makes the per-tariff maximum mandatory. Example: 2,5 makes
		// it required, while 0 or empty leaves it optional.
		if(getTxtTaxaConvenienciaPorc().getValue() != null){
			 if(getTxtTaxaConvenienciaPorc().getValue().compareTo(BigDecimal.ZERO) == 1){
				 txtMaximoTaxaConvenienciaPorTarifa.setConstraint("no empty");
					// Reading the value applies the "no empty" constraint just set, so an empty
					// maximum raises ZK's validation error and stops the save here.
					txtMaximoTaxaConvenienciaPorTarifa.getValue();
			 }
		
		}
				
				
				
		// The child lists, with new rows and rows flagged inactive, are handed back to the entity
		// before actualizacion.
		orgaoConcedente.setClassesIndicePeaje(lsClasseIndicePeajes);
		orgaoConcedente.setOrgaoEmpParams(lsOrgaoEmpParam);
		// Empty text clears the coefficient; otherwise the text is parsed as typed into a
		// BigDecimal.
		orgaoConcedente.setCoeficiente((null!=txtCoeficiente.getText() && !"".equals(txtCoeficiente.getText()) ? new BigDecimal(txtCoeficiente.getText()) : null));
		orgaoConcedente.setCustomizacaoRodapeCupomDeEmbarque(ckCustomizacaoRodapeCupomDeEmbarque.getValue());
		orgaoConcedente.setCampoCustomVoucher(ckCustomizacaoVoucherImpressaoPosterior.getValue());
		// The entity is updated first and the receipt texts after it; both finish before the
		// caller's list is refreshed.
		orgaoConcedenteService.actualizacion(orgaoConcedente);
		salvarOrgaoComprovanteCustomizado();
		
		orgaoConcedenteList.updateItem(orgaoConcedente);
		
		Messagebox.show(Labels.getLabel("editarOrgaoConcedenteController.MSG.suscribirOK"), Labels.getLabel("editarOrgaoConcedenteController.window.title"), Messagebox.OK,
				"z-msgbox z-msgbox-information");
		
		closeWindow();
	}
	
	/**
	 * Returns true when a cancellation row for this company already exists in lsOrgaoCancelacion,
	 * which includes rows added earlier in this window. Companies are compared with equals.
	 */
	private Boolean parametroRepetido(Empresa empresa){
		
		for (OrgaoCancelacion o : lsOrgaoCancelacion) {
			if(o.getEmpresa().equals(empresa))
				return true;
		}
		return false;
	
	}
	
	
	/**
	 * Builds a cancellation row from the form for the selected company and persists it at once. A
	 * second row for the same company is refused with a message.
	 */
	public void onClick$btnAdicionarParametros(Event ev) throws InterruptedException{
		
		
		if(parametroRepetido((Empresa)cmbEmpresa.getSelectedItem().getValue())){
			Messagebox.show(Labels.getLabel("editarOrgaoConcedenteController.MSG.parametroRepetido"), Labels.getLabel("editarOrgaoConcedenteController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");
			
			return;
		}
		
		OrgaoCancelacion oc = new OrgaoCancelacion();
		
		oc.setEmpresa((Empresa)cmbEmpresa.getSelectedItem().getValue());
		oc.setOrgao(orgaoConcedente);
		oc.setPorccambio(txtPorcCambio.getValueDecimal());
		oc.setPorcmulta(txtPorcMulta.getValueDecimal());
		
		// The extra fine is read only while its row is visible; otherwise that field of the new
		// row stays unset.
		if(linhaAgerba.isVisible()) {
			oc.setPorcMultaResolAgerba(txtMultaResolAgerba.getValueDecimal());
		}
		
		oc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		oc.setFecmodif(Calendar.getInstance().getTime());
		// Each empty spinner becomes 0. For example, hours empty and minutes 30 gives 0 and 30.
		oc.setTiempolimite(txtTiempoLimite.getValue() == null ? 0 : txtTiempoLimite.getValue().intValue());
		oc.setTiempolimiteMin(txtTiempoLimiteMin.getValue() == null ? 0 : txtTiempoLimiteMin.getValue().intValue());
		
		oc.setTempolimiteAposSaidaH(txtTempoLimiteOperacaoHoras.getValue() == null ? 0 : txtTempoLimiteOperacaoHoras.getValue().intValue());
		oc.setTempolimiteAposSaidaMin(txtTempoLimiteOperacaoMin.getValue() == null ? 0 : txtTempoLimiteOperacaoMin.getValue().intValue());
		oc.setTrocaMesmoDiaAntesHora(txtTrocaMesmoDiaAntesHoras.getValue() == null ? 0 : txtTrocaMesmoDiaAntesHoras.getValue().intValue());
		oc.setTrocaMesmoDiaAntesMin(txtTrocaMesmoDiaAntesMin.getValue() == null ? 0 : txtTrocaMesmoDiaAntesMin.getValue().intValue());
		oc.setTrocaMesmoDiaAposHora(txtTrocaMesmoDiaAposHoras.getValue() == null ? 0 : txtTrocaMesmoDiaAposHoras.getValue().intValue());
		oc.setTrocaMesmoDiaAposMin(txtTrocaMesmoDiaAposMin.getValue() == null ? 0 : txtTrocaMesmoDiaAposMin.getValue().intValue());
		oc.setTempoTrocaPoltronaH(txtTempoLimiteTrocaPoltronaHoras.getValue() == null ? 0 : txtTempoLimiteTrocaPoltronaHoras.getValue().intValue());
		oc.setTempoTrocaPoltronaMin(txtTempoLimiteTrocaPoltronaMin.getValue() == null ? 0 : txtTempoLimiteTrocaPoltronaMin.getValue().intValue());
		
		oc.setIndnaopermitetransferencia(chkIndnaopermitetransferencia.isChecked());
		oc.setIndBloqueioRemarcado(chkIndnaopermiRemarcado.isChecked());
		oc.setIndMultaTransferencia(radMultaTransferenciaSim.isChecked());
		oc.setIndDevolucaoTransferencia(radDevolucaoTransferenciaSim.isChecked());
		oc.setIndCobrancaTransferencia(radCobrancaTransferenciaSim.isChecked());		
		oc.setIndDevolucaoTroca(radDevolucaoTrocaSim.isChecked());
		oc.setIndCobrancaTroca(radCobrancaTrocaSim.isChecked());
		oc.setIndSolicitaDatosTarjeta(chkIndsolicitadatostarjeta.isChecked());
		oc.setIndPermiteDevolucaoTotalRioCard(chkIndPermiteDevolucaoTotalRioCard.isChecked());
		oc.setIndOrgaoconcedentetransf(chkIndOrgaoconcedentetransf.isChecked());
		oc.setIndMultaDevolucaoAberto(radMultaDevolucaoAbertoSim.isChecked());
		 
		oc.setIndImprimeComprovanteTransferencia(chkIndImprimeComprovantetransferencia.isChecked());

		oc.setIndPermPagMultaPreEstorno(chkIndPermitePagMultaPreEstornoCartao.isChecked());
		
		
		// The change fields are set only if the hours or minutes are greater than zero. Example: 0
		// h and 15 min sets 0, 15 and the embarked percentage, while 0 and 0 leaves all three
		// unset.
		if((txtTiempoLimiteCambio.getValue() != null && txtTiempoLimiteCambio.getValue().intValue() > 0) ||
				(txtTiempoLimiteCambioMin.getValue() != null && txtTiempoLimiteCambioMin.getValue().intValue() > 0)){
			
			oc.setTiempolimiteCambio(txtTiempoLimiteCambio.getValue() == null ? 0 : txtTiempoLimiteCambio.getValue().intValue());
			oc.setTiempolimiteCambioMin(txtTiempoLimiteCambioMin.getValue() == null ? 0 : txtTiempoLimiteCambioMin.getValue().intValue());
			oc.setPorcCambioEmbarcado(txtPorcCambioEmbarcado.getValueDecimal());	
		}
		
		// Same rule for non-present cancellation: both fields are written only when at least one
		// of them is greater than zero.
		if((txtTempoNaoPresencialH.getValue() != null && txtTempoNaoPresencialH.getValue().intValue() > 0) ||
				(txtTempoNaoPresencialMin.getValue() != null && txtTempoNaoPresencialMin.getValue().intValue() > 0)){
			
			oc.setTempoCancelNaoPresencialHora(txtTempoNaoPresencialH.getValue() == null ? 0 : txtTempoNaoPresencialH.getValue().intValue());
			oc.setTempoCancelNaoPresencialMin(txtTempoNaoPresencialMin.getValue() == null ? 0 : txtTempoNaoPresencialMin.getValue().intValue());
			
		}
		oc.setActivo(Boolean.TRUE);
		oc.setQtdeLimiteTransfReat(txtQtdeLimiteTransfReat.getValue());
		// The row returned by the service replaces the local one, so the list holds the persisted
		// instance.
		oc = orgaoCancelacionService.suscribirActualizacion(oc);
		lsOrgaoCancelacion.add(oc);
		orgaoCancelacionList.setData(lsOrgaoCancelacion);
	}
	
	
	/**
	 * Deletes the selected cancellation row through the service at once and then reloads the
	 * listbox from the updated list.
	 */
	public void onClick$btnRemoverParametros(Event ev) throws InterruptedException{
		
		OrgaoCancelacion oc = (OrgaoCancelacion)orgaoCancelacionList.getSelected();
		
		orgaoCancelacionService.borrar(oc);
		
		lsOrgaoCancelacion.remove(oc);
		
		orgaoCancelacionList.setData(lsOrgaoCancelacion);
		
	}
	
/**
 * Adds a ClasseIndicePeaje row in memory for the selected service class; it is persisted only by
 * the save handler. A class already present, or an index that is empty or equal to
 * BigDecimal.ZERO, is refused.
 */
public void onClick$btnAdicionarClassePeaje(Event ev) throws InterruptedException{
		
		// Makes the class selection required while this add is running; the constraint is cleared
		// again after a successful add.
		cmbClasseServicio.setConstraint("no empty");
		
		if(!classeExistente((ClaseServicio)cmbClasseServicio.getSelectedItem().getValue())){
			if(txtIndicePeajClasse.getValueDecimal() != null && !txtIndicePeajClasse.getValueDecimal().equals(BigDecimal.ZERO)){
				
				ClasseIndicePeaje classeIndicePeaje = new ClasseIndicePeaje();
				
				classeIndicePeaje.setActivo(true);
				classeIndicePeaje.setClasseServicio((ClaseServicio)cmbClasseServicio.getSelectedItem().getValue());
				classeIndicePeaje.setOrgaoConcedente(orgaoConcedente);
				classeIndicePeaje.setIndicePeaje(txtIndicePeajClasse.getValueDecimal());
				
				// The constraint and inputs are reset so that the next add starts from an empty
				// form.
				cmbClasseServicio.setConstraint("");
				txtIndicePeajClasse.setText("");
				
				lsClasseIndicePeajes.add(classeIndicePeaje);
				listBoxIndicePeaj.addItemNovo(classeIndicePeaje);
				cmbClasseServicio.setSelectedItem(null);
				
				
			}else{
				Messagebox.show(Labels.getLabel("editarOrgaoConcedenteController.MSG.indicePeajeZeroInvalido"), Labels.getLabel("editarOrgaoConcedenteController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				return;
			}
		}
	}
	
	
	/**
	 * Scans the rows currently in the listbox. On a match it shows the duplicate message itself
	 * and returns true, so callers only need to stop.
	 */
	private boolean classeExistente(ClaseServicio claseServicio) throws InterruptedException{
		
		List classesIndicePeajes = listBoxIndicePeaj.getListData();
		
		for (Object o : classesIndicePeajes) {
			
			ClasseIndicePeaje classeIndice = (ClasseIndicePeaje)o;
			
			if(classeIndice.getClasseServicio().equals(claseServicio)){
				
				Messagebox.show(Labels.getLabel("editarOrgaoConcedenteController.MSG.classeExistente"), Labels.getLabel("editarOrgaoConcedenteController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Removes the selected row from the listbox. A row never saved (null id) is dropped from the
	 * list, while a saved row stays in the list flagged inactive so the save handler can update
	 * it.
	 */
	public void onClick$btnRemoverClassePeaje(Event ev) throws InterruptedException{
		
		if(listBoxIndicePeaj.getSelectedItem() != null){
			
			ClasseIndicePeaje classeIndicePeaje = (ClasseIndicePeaje)listBoxIndicePeaj.getSelected();
			
			listBoxIndicePeaj.removeItem(classeIndicePeaje);
			
			if(classeIndicePeaje.getId() == null){
				lsClasseIndicePeajes.remove(classeIndicePeaje);
			}else{
				classeIndicePeaje.setActivo(false);
			}
		}
		
	}
	
	/**
	 * Adds an OrgaoEmpParam row in memory for the selected company, as long as the baggage fields
	 * are all filled or all empty. An active row for the same company is refused.
	 */
	public void onClick$btnAdicionarOrgaoEmpParam(Event ev) throws InterruptedException{
		
		if(!validaSeOsCamposForamPreenchidosCorretamentesParaOCalculoDePesoDoExcessoDeBagagem()) {
			Messagebox.show(Labels.getLabel("editarOrgaoConcedenteController.MSG.parametrosexcessodebagagem"), Labels.getLabel("editarOrgaoConcedenteController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");
		} else {
			chkIndemitesegundavia.getValue();
			chkInddoiscupomembarque.getValue();
			chkIndNaoRestringe2ViaBPe.getValue();
			chkIndEmite2ViaAposSaida.getValue();

			OrgaoEmpParam orgaoEmpParam = new OrgaoEmpParam();
			orgaoEmpParam.setEmpresa((Empresa)cmbEmpresaParam.getSelectedItem().getValue());
			orgaoEmpParam.setIndemitesegundavia(chkIndemitesegundavia.isChecked());
			orgaoEmpParam.setInddoiscupomembarque(chkInddoiscupomembarque.isChecked());
			orgaoEmpParam.setIndNaoRestringe2ViaBPe(chkIndNaoRestringe2ViaBPe.isChecked());
			orgaoEmpParam.setOrgaoConcedente(getOrgaoConcedente());
			orgaoEmpParam.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			orgaoEmpParam.setFecmodif(Calendar.getInstance().getTime());
			orgaoEmpParam.setIndiceExcessoDeBagagem(textboxIndiceExcessoDeBagagem.getValueDecimal());
			orgaoEmpParam.setPesoExtraExcessoDeBagagem(intboxPesoExtraExcessoDeBagagem.getValue());
			orgaoEmpParam.setPesoExcessoDeBagagemFranquia(intboxPesoExtraExcessoDeBagagemFranquia.getValue());
			orgaoEmpParam.setChkIndEmite2ViaAposSaida(chkIndEmite2ViaAposSaida.isChecked());
			orgaoEmpParam.setActivo(true);
			// The company code is copied and then its field is cleared, even when the duplicate
			// check below refuses the row.
			orgaoEmpParam.setCodEmpresaPorOrgao(txtCodEmpresa.getValue());
			txtCodEmpresa.setText("");

			if(!isOrgaoEmpParamJaAdicionado(orgaoEmpParam)) {
				lsOrgaoEmpParam.add(orgaoEmpParam);
				listOrgaoEmpParam.addItemNovo(orgaoEmpParam);
			}
		}
	}
	
	/**
	 * Loads the saved receipt texts into each type's editor and plain textbox. It stops at the
	 * first record whose type id is null or not found among the enum values.
	 */
	public void carregarOsValoresIniciaisDoCkComprovante() {
		List<OrgaoComprovanteCustomizado> lsOrgaoComprovanteCustomizado = orgaoComprovanteCustomizadoService.buscarPorOrgao(orgaoConcedente);
		
		for (OrgaoComprovanteCustomizado o : lsOrgaoComprovanteCustomizado) {
			if (o.getTipoComprovanteId() == null) {
				return;
			}
			
			ContanteTipoComprovante contanteTipoComprovante = ContanteTipoComprovante.buscarContanteTipoComprovantePorId(o.getTipoComprovanteId());
			if (contanteTipoComprovante == null) {
				return;
			}
			
			switch (contanteTipoComprovante) {
			case OCD_ESTORNO:
				ckMessageComprovanteOcdEstorno.setValue(o.getTxtComprovanteCustomizado());
				textboxMessageComprovanteOcdEstorno.setValue(o.getTxtComprovanteCustomizado());
				break;
				
			case OCD_PUNTO_VENTA_ESTONO:
				ckMessageComprovanteOcdPuntoVentaEstorno.setValue(o.getTxtComprovanteCustomizado());
				textboxMessageComprovanteOcdPuntoVentaEstorno.setValue(o.getTxtComprovanteCustomizado());
				break;
				
			case OCD_ESTORNO_CREDITO:
				ckMessageComprovanteOcdEstornoCredito.setValue(o.getTxtComprovanteCustomizado());
				textboxMessageComprovanteOcdEstornoCredito.setValue(o.getTxtComprovanteCustomizado());
				break;
				
			case DEVOLUCAO:
				ckMessageComprovanteDevolucao.setValue(o.getTxtComprovanteCustomizado());
				textboxMessageComprovanteDevolucao.setValue(o.getTxtComprovanteCustomizado());
				break;
				
			case REMARCACAO:
				ckMessageComprovanteRemarcacao.setValue(o.getTxtComprovanteCustomizado());
				textboxMessageComprovanteRemarcacao.setValue(o.getTxtComprovanteCustomizado());
				break;

			default:
				break;
			}
		}
	}
	
	 /**
	  * Shows only the tab of the selected receipt type and hides the others. The default case
	  * hides every tab, and a cleared selection leaves the tabs unchanged.
	  */
	 public void onChange$cmbLsTipoComprovante(Event ev)  {
	    	Comboitem cbiTipoComprovante = cmbLsTipoComprovante.getSelectedItem();
	    
	    	if(cbiTipoComprovante != null) {
	    		ContanteTipoComprovante tipoComprovante = (ContanteTipoComprovante)cbiTipoComprovante.getValue();
	    		
	    		switch (tipoComprovante) {
				
	    		case OCD_ESTORNO:
	    			tabCancelamento.setVisible(false);
	    			tabDevolucao.setVisible(false);
	    			tabOcdEstorno.setVisible(true);
	    			tabOcdReembolso.setVisible(false);
	    			tabSolicitacaoEstorno.setVisible(false);
	    			tabOcdPuntoVentaEstorno.setVisible(false);
	    			tabOcdEstornoCredito.setVisible(false);
	    			tabRemarcacao.setVisible(false);
					break;
	    			
	    		case OCD_ESTORNO_CREDITO:
	    			tabCancelamento.setVisible(false);
	    			tabDevolucao.setVisible(false);
	    			tabOcdEstorno.setVisible(false);
	    			tabOcdReembolso.setVisible(false);
	    			tabSolicitacaoEstorno.setVisible(false);
	    			tabOcdPuntoVentaEstorno.setVisible(false);
	    			tabOcdEstornoCredito.setVisible(true);
	    			tabRemarcacao.setVisible(false);
	    			break;
	    			
	    		case OCD_PUNTO_VENTA_ESTONO:
	    			tabCancelamento.setVisible(false);
	    			tabDevolucao.setVisible(false);
	    			tabOcdEstorno.setVisible(false);
	    			tabOcdReembolso.setVisible(false);
	    			tabSolicitacaoEstorno.setVisible(false);
	    			tabOcdPuntoVentaEstorno.setVisible(true);
	    			tabOcdEstornoCredito.setVisible(false);
	    			tabRemarcacao.setVisible(false);
	    			break;
					
	    		case DEVOLUCAO:
	    			tabCancelamento.setVisible(false);
	    			tabDevolucao.setVisible(true);
	    			tabOcdEstorno.setVisible(false);
	    			tabOcdReembolso.setVisible(false);
	    			tabSolicitacaoEstorno.setVisible(false);
	    			tabOcdPuntoVentaEstorno.setVisible(false);
	    			tabOcdEstornoCredito.setVisible(false);
	    			tabRemarcacao.setVisible(false);
					break;
					
	    		case REMARCACAO:
	    			tabCancelamento.setVisible(false);
	    			tabDevolucao.setVisible(false);
	    			tabOcdEstorno.setVisible(false);
	    			tabOcdReembolso.setVisible(false);
	    			tabSolicitacaoEstorno.setVisible(false);
	    			tabOcdPuntoVentaEstorno.setVisible(false);
	    			tabOcdEstornoCredito.setVisible(false);
	    			tabRemarcacao.setVisible(true);
	    			break;
					
				default:
					tabCancelamento.setVisible(false);
	    			tabDevolucao.setVisible(false);
	    			tabOcdEstorno.setVisible(false);
	    			tabOcdReembolso.setVisible(false);
	    			tabSolicitacaoEstorno.setVisible(false);
	    			tabOcdPuntoVentaEstorno.setVisible(false);
	    			tabOcdEstornoCredito.setVisible(false);
	    			tabRemarcacao.setVisible(false);
					break;
				}
	    	}
	    }
	
	/**
	 * Saves the five editor-backed receipt types one after another, each through its own
	 * lookup-then-update-or-create method.
	 */
	private void salvarOrgaoComprovanteCustomizado() {
		salvarOuAtualizarTipoComprovanteOcdEstorno();
		salvarOuAtualizarTipoComprovanteOcdPuntoVentaEstorno();
		salvarOuAtualizarTipoComprovanteOcdEstornoCredito();
		salvarOuAtualizarTipoComprovanteDevolucao();
		salvarOuAtualizarTipoComprovanteRemarcacao();
	}
	
	/**
	 * If a record exists, it is updated with the editor text, and it stays active only while that
	 * text is non-empty. For example, clearing the editor saves an empty text with activo FALSE.
	 * If no record exists, one is created only when the text is non-empty.
	 */
	private void salvarOuAtualizarTipoComprovanteOcdEstorno() {
		OrgaoComprovanteCustomizado orgaoComprovanteCustomizado = orgaoComprovanteCustomizadoService.buscarPorOrgaoPorTipoComprovanteId(orgaoConcedente, ContanteTipoComprovante.OCD_ESTORNO.getId());
		
		if (orgaoComprovanteCustomizado != null) {
			if (StringUtils.isNotEmpty(ckMessageComprovanteOcdEstorno.getValue())) {
				orgaoComprovanteCustomizado.setActivo(Boolean.TRUE);
			} else {
				orgaoComprovanteCustomizado.setActivo(Boolean.FALSE);
			}
			orgaoComprovanteCustomizado.setTxtComprovanteCustomizado(ckMessageComprovanteOcdEstorno.getValue());
			orgaoComprovanteCustomizadoService.actualizacion(orgaoComprovanteCustomizado);
		} else {
			if (StringUtils.isNotEmpty(ckMessageComprovanteOcdEstorno.getValue())) {
				orgaoComprovanteCustomizado = setTipoComprovante(ContanteTipoComprovante.OCD_ESTORNO, ckMessageComprovanteOcdEstorno.getValue());
				orgaoComprovanteCustomizadoService.suscribir(orgaoComprovanteCustomizado);
			}
		}
	}
	
	/**
	 * Same update-or-create rule as the OCD_ESTORNO method, applied to OCD_PUNTO_VENTA_ESTONO.
	 */
	private void salvarOuAtualizarTipoComprovanteOcdPuntoVentaEstorno() {
		OrgaoComprovanteCustomizado orgaoComprovanteCustomizado = orgaoComprovanteCustomizadoService.buscarPorOrgaoPorTipoComprovanteId(orgaoConcedente, ContanteTipoComprovante.OCD_PUNTO_VENTA_ESTONO.getId());
		
		if (orgaoComprovanteCustomizado != null) {
			if (StringUtils.isNotEmpty(ckMessageComprovanteOcdPuntoVentaEstorno.getValue())) {
				orgaoComprovanteCustomizado.setActivo(Boolean.TRUE);
			} else {
				orgaoComprovanteCustomizado.setActivo(Boolean.FALSE);
			}
			orgaoComprovanteCustomizado.setTxtComprovanteCustomizado(ckMessageComprovanteOcdPuntoVentaEstorno.getValue());
			orgaoComprovanteCustomizadoService.actualizacion(orgaoComprovanteCustomizado);
		} else {
			if (StringUtils.isNotEmpty(ckMessageComprovanteOcdPuntoVentaEstorno.getValue())) {
				orgaoComprovanteCustomizado = setTipoComprovante(ContanteTipoComprovante.OCD_PUNTO_VENTA_ESTONO, ckMessageComprovanteOcdPuntoVentaEstorno.getValue());
				orgaoComprovanteCustomizadoService.suscribir(orgaoComprovanteCustomizado);
			}
		}
	}
	
	/**
	 * Same update-or-create rule, applied to OCD_ESTORNO_CREDITO.
	 */
	private void salvarOuAtualizarTipoComprovanteOcdEstornoCredito() {
		OrgaoComprovanteCustomizado orgaoComprovanteCustomizado = orgaoComprovanteCustomizadoService.buscarPorOrgaoPorTipoComprovanteId(orgaoConcedente, ContanteTipoComprovante.OCD_ESTORNO_CREDITO.getId());
		
		if (orgaoComprovanteCustomizado != null) {
			if (StringUtils.isNotEmpty(ckMessageComprovanteOcdEstornoCredito.getValue())) {
				orgaoComprovanteCustomizado.setActivo(Boolean.TRUE);
			} else {
				orgaoComprovanteCustomizado.setActivo(Boolean.FALSE);
			}
			orgaoComprovanteCustomizado.setTxtComprovanteCustomizado(ckMessageComprovanteOcdEstornoCredito.getValue());
			orgaoComprovanteCustomizadoService.actualizacion(orgaoComprovanteCustomizado);
		} else {
			if (StringUtils.isNotEmpty(ckMessageComprovanteOcdEstornoCredito.getValue())) {
				orgaoComprovanteCustomizado = setTipoComprovante(ContanteTipoComprovante.OCD_ESTORNO_CREDITO, ckMessageComprovanteOcdEstornoCredito.getValue());
				orgaoComprovanteCustomizadoService.suscribir(orgaoComprovanteCustomizado);
			}
		}
	}
	
	/**
	 * Same update-or-create rule, applied to DEVOLUCAO.
	 */
	private void salvarOuAtualizarTipoComprovanteDevolucao() {
		OrgaoComprovanteCustomizado orgaoComprovanteCustomizado = orgaoComprovanteCustomizadoService.buscarPorOrgaoPorTipoComprovanteId(orgaoConcedente, ContanteTipoComprovante.DEVOLUCAO.getId());
		
		if (orgaoComprovanteCustomizado != null) {
			if (StringUtils.isNotEmpty(ckMessageComprovanteDevolucao.getValue())) {
				orgaoComprovanteCustomizado.setActivo(Boolean.TRUE);
			} else {
				orgaoComprovanteCustomizado.setActivo(Boolean.FALSE);
			}
			orgaoComprovanteCustomizado.setTxtComprovanteCustomizado(ckMessageComprovanteDevolucao.getValue());
			orgaoComprovanteCustomizadoService.actualizacion(orgaoComprovanteCustomizado);
		} else {
			if (StringUtils.isNotEmpty(ckMessageComprovanteDevolucao.getValue())) {
				orgaoComprovanteCustomizado = setTipoComprovante(ContanteTipoComprovante.DEVOLUCAO, ckMessageComprovanteDevolucao.getValue());
				orgaoComprovanteCustomizadoService.suscribir(orgaoComprovanteCustomizado);
			}
		}
	}
	
	/**
	 * Same update-or-create rule, applied to REMARCACAO.
	 */
	private void salvarOuAtualizarTipoComprovanteRemarcacao() {
		OrgaoComprovanteCustomizado orgaoComprovanteCustomizado = orgaoComprovanteCustomizadoService.buscarPorOrgaoPorTipoComprovanteId(orgaoConcedente, ContanteTipoComprovante.REMARCACAO.getId());
		
		if (orgaoComprovanteCustomizado != null) {
			if (StringUtils.isNotEmpty(ckMessageComprovanteRemarcacao.getValue())) {
				orgaoComprovanteCustomizado.setActivo(Boolean.TRUE);
			} else {
				orgaoComprovanteCustomizado.setActivo(Boolean.FALSE);
			}
			orgaoComprovanteCustomizado.setTxtComprovanteCustomizado(ckMessageComprovanteRemarcacao.getValue());
			orgaoComprovanteCustomizadoService.actualizacion(orgaoComprovanteCustomizado);
		} else {
			if (StringUtils.isNotEmpty(ckMessageComprovanteRemarcacao.getValue())) {
				orgaoComprovanteCustomizado = setTipoComprovante(ContanteTipoComprovante.REMARCACAO, ckMessageComprovanteRemarcacao.getValue());
				orgaoComprovanteCustomizadoService.suscribir(orgaoComprovanteCustomizado);
			}
		}
	}
	
	/**
	 * Builds an unsaved record linked to the edited orgão, carrying the type's id, its description
	 * and the message. The activo flag is left as the entity's default.
	 */
	private OrgaoComprovanteCustomizado setTipoComprovante(ContanteTipoComprovante tipoComprovante, String messageComprovante) {
		OrgaoComprovanteCustomizado orgaoComprovanteCustomizado = new OrgaoComprovanteCustomizado();
		
		orgaoComprovanteCustomizado = new OrgaoComprovanteCustomizado();
		orgaoComprovanteCustomizado.setOrgaoConcedente(orgaoConcedente);
		orgaoComprovanteCustomizado.setTipoComprovanteId(tipoComprovante.getId());
		orgaoComprovanteCustomizado.setCveTipoComprovante(tipoComprovante.getDescricao());
		orgaoComprovanteCustomizado.setTxtComprovanteCustomizado(messageComprovante);
		
		return orgaoComprovanteCustomizado;
	}
	
	/**
	 * Returns true, after showing a message, when an active row for the same company is already in
	 * the listbox. Inactive rows are ignored, so a company whose row was removed can be added
	 * again.
	 */
	private boolean isOrgaoEmpParamJaAdicionado(OrgaoEmpParam orgaoEmpParam) throws InterruptedException {
		if(listOrgaoEmpParam!=null){

			for (Object o : listOrgaoEmpParam.getListData()) {
				
				OrgaoEmpParam orgaoEmpParamAdicionado = (OrgaoEmpParam)o;
				
				if(orgaoEmpParamAdicionado.getActivo()!=null && orgaoEmpParamAdicionado.getActivo() && orgaoEmpParam.getEmpresa().equals(orgaoEmpParamAdicionado.getEmpresa())){

					Messagebox.show(Labels.getLabel("editarOrgaoConcedenteController.MSG.orgaoempparamExistente"), 
							Labels.getLabel("editarOrgaoConcedenteController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");

					return true;
				}
			}
		}
		return false;
	}
	
/**
 * Same removal rule as for index classes: an unsaved row (null id) is dropped from the list, and a
 * saved row is flagged inactive so the save handler can update it.
 */
public void onClick$btnRemoverOrgaoEmpParam(Event ev) throws InterruptedException{
		
		if(listOrgaoEmpParam.getSelectedItem() != null){

			OrgaoEmpParam orgaoEmpParam = (OrgaoEmpParam)listOrgaoEmpParam.getSelected();

			listOrgaoEmpParam.removeItem(orgaoEmpParam);

			if(orgaoEmpParam.getOrgaoempparamId() == null){

				lsOrgaoEmpParam.remove(orgaoEmpParam);
			}else{

				orgaoEmpParam.setActivo(false);

			}
		}
	
	}
	
	/**
	 * Copies the plain textbox into the editor. A blank textbox leaves the editor as it is; the
	 * four handlers below follow the same rule for their types.
	 */
	public void onClick$btnCarregarCkMessageComprovanteOcdEstorno(Event ev) throws InterruptedException {
		if (StringUtils.isNotBlank(textboxMessageComprovanteOcdEstorno.getValue())) {
			ckMessageComprovanteOcdEstorno.setValue(textboxMessageComprovanteOcdEstorno.getValue());
		}
	}
	
	public void onClick$btnCarregarMessageComprovanteOcdPuntoVentaEstorno(Event ev) throws InterruptedException {
		if (StringUtils.isNotBlank(textboxMessageComprovanteOcdPuntoVentaEstorno.getValue())) {
			ckMessageComprovanteOcdPuntoVentaEstorno.setValue(textboxMessageComprovanteOcdPuntoVentaEstorno.getValue());
		}
	}
	
	public void onClick$btnCarregarMessageComprovanteOcdEstornoCredito(Event ev) throws InterruptedException {
		if (StringUtils.isNotBlank(textboxMessageComprovanteOcdEstornoCredito.getValue())) {
			ckMessageComprovanteOcdEstornoCredito.setValue(textboxMessageComprovanteOcdEstornoCredito.getValue());
		}
	}
	
	public void onClick$btnCarregarMessageComprovanteDevolucao (Event ev) throws InterruptedException {
		if (StringUtils.isNotBlank(textboxMessageComprovanteDevolucao.getValue())) {
			ckMessageComprovanteDevolucao.setValue(textboxMessageComprovanteDevolucao.getValue());
		}
	}
	
	public void onClick$btnCarregarMessageComprovanteRemarcacao (Event ev) throws InterruptedException {
		if (StringUtils.isNotBlank(textboxMessageComprovanteRemarcacao.getValue())) {
			ckMessageComprovanteRemarcacao.setValue(textboxMessageComprovanteRemarcacao.getValue());
		}
	}
	

	public MyTextboxDecimal getTxtIndicePeaje() {
		return txtIndicePeaje;
	}

	public void setTxtIndicePeaje(MyTextboxDecimal txtIndicePeaje) {
		this.txtIndicePeaje = txtIndicePeaje;
	}

	public MyTextboxDecimal getTxtTaxaConveniencia() {
		return txtTaxaConveniencia;
	}

	public void setTxtTaxaConveniencia(MyTextboxDecimal txtTaxaConveniencia) {
		this.txtTaxaConveniencia = txtTaxaConveniencia;
	}

	public List<ClaseServicio> getLsClasseServico() {
		return lsClasseServico;
	}

	public Combobox getCmbCategoria() {
		return cmbCategoria;
	}

	public void setCmbCategoria(Combobox cmbCategoria) {
		this.cmbCategoria = cmbCategoria;
	}

	public List<Categoria> getLsCategorias() {
		return lsCategorias;
	}

	public void setLsCategorias(List<Categoria> lsCategorias) {
		this.lsCategorias = lsCategorias;
	}

	public Radio getRadMultaTransferenciaSim() {
		return radMultaTransferenciaSim;
	}

	public void setRadMultaTransferenciaSim(Radio radMultaTransferenciaSim) {
		this.radMultaTransferenciaSim = radMultaTransferenciaSim;
	}

	public Radio getRadMultaTransferenciaNao() {
		return radMultaTransferenciaNao;
	}

	public void setRadMultaTransferenciaNao(Radio radMultaTransferenciaNao) {
		this.radMultaTransferenciaNao = radMultaTransferenciaNao;
	}

	public Radio getRadDevolucaoTransferenciaSim() {
		return radDevolucaoTransferenciaSim;
	}

	public void setRadDevolucaoTransferenciaSim(Radio radDevolucaoTransferenciaSim) {
		this.radDevolucaoTransferenciaSim = radDevolucaoTransferenciaSim;
	}

	public Radio getRadDevolucaoTransferenciaNao() {
		return radDevolucaoTransferenciaNao;
	}

	public void setRadDevolucaoTransferenciaNao(Radio radDevolucaoTransferenciaNao) {
		this.radDevolucaoTransferenciaNao = radDevolucaoTransferenciaNao;
	}

	public Radio getRadDevolucaoTrocaSim() {
		return radDevolucaoTrocaSim;
	}

	public void setRadDevolucaoTrocaSim(Radio radDevolucaoTrocaSim) {
		this.radDevolucaoTrocaSim = radDevolucaoTrocaSim;
	}

	public Radio getRadDevolucaoTrocaNao() {
		return radDevolucaoTrocaNao;
	}

	public void setRadDevolucaoTrocaNao(Radio radDevolucaoTrocaNao) {
		this.radDevolucaoTrocaNao = radDevolucaoTrocaNao;
	}

	public Radio getRadCobrancaTrocaSim() {
		return radCobrancaTrocaSim;
	}

	public void setRadCobrancaTrocaSim(Radio radCobrancaTrocaSim) {
		this.radCobrancaTrocaSim = radCobrancaTrocaSim;
	}

	public Radio getRadCobrancaTrocaNao() {
		return radCobrancaTrocaNao;
	}

	public void setRadCobrancaTrocaNao(Radio radCobrancaTrocaNao) {
		this.radCobrancaTrocaNao = radCobrancaTrocaNao;
	}

	public Radio getRadCobrancaTransferenciaSim() {
		return radCobrancaTransferenciaSim;
	}

	public void setRadCobrancaTransferenciaSim(Radio radCobrancaTransferenciaSim) {
		this.radCobrancaTransferenciaSim = radCobrancaTransferenciaSim;
	}

	public Radio getRadCobrancaTransferenciaNao() {
		return radCobrancaTransferenciaNao;
	}

	public void setRadCobrancaTransferenciaNao(Radio radCobrancaTransferenciaNao) {
		this.radCobrancaTransferenciaNao = radCobrancaTransferenciaNao;
	}

	public Checkbox getChkIndOrgaoconcedentetransf() {
		return chkIndOrgaoconcedentetransf;
	}

	public void setChkIndOrgaoconcedentetransf(Checkbox chkIndOrgaoconcedentetransf) {
		this.chkIndOrgaoconcedentetransf = chkIndOrgaoconcedentetransf;
	}

	public Checkbox getChkindUtilizaICMS() {
		return chkindUtilizaICMS;
	}

	public void setChkindUtilizaICMS(Checkbox chkindUtilizaICMS) {
		this.chkindUtilizaICMS = chkindUtilizaICMS;
	}

	public Radio getRadMultaDevolucaoAbertoNao() {
		return radMultaDevolucaoAbertoNao;
	}

	public void setRadMultaDevolucaoAbertoNao(Radio radMultaDevolucaoAbertoNao) {
		this.radMultaDevolucaoAbertoNao = radMultaDevolucaoAbertoNao;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public MyTextbox getTxtCodEmpresa() {
		return txtCodEmpresa;
	}

	public void setTxtCodEmpresa(MyTextbox txtCodEmpresa) {
		this.txtCodEmpresa = txtCodEmpresa;
	}

	public MyTextboxDecimal getTxtCoeficiente() {
		return txtCoeficiente;
	}

	public void setTxtCoeficiente(MyTextboxDecimal txtCoeficiente) {
		this.txtCoeficiente = txtCoeficiente;
	}

	public Decimalbox getTxtTaxaConvenienciaPorc() {
		return txtTaxaConvenienciaPorc;
	}

	public void setTxtTaxaConvenienciaPorc(Decimalbox txtTaxaConvenienciaPorc) {
		this.txtTaxaConvenienciaPorc = txtTaxaConvenienciaPorc;
	}

	public Doublebox getTxtMaximoTaxaConvenienciaPorTarifa() {
		return txtMaximoTaxaConvenienciaPorTarifa;
	}

	public Combobox getCmbLsTipoComprovante() {
		return cmbLsTipoComprovante;
	}

	public void setCmbLsTipoComprovante(Combobox cmbLsTipoComprovante) {
		this.cmbLsTipoComprovante = cmbLsTipoComprovante;
	}

	public void setTxtMaximoTaxaConvenienciaPorTarifa(Doublebox txtMaximoTaxaConvenienciaPorTarifa) {
		this.txtMaximoTaxaConvenienciaPorTarifa = txtMaximoTaxaConvenienciaPorTarifa;
	}

	public ConstraintPorcentagemAllowNull getCt() {
		return ct;
	}

	public void setCt(ConstraintPorcentagemAllowNull ct) {
		this.ct = ct;
	}

	public List<ContanteTipoComprovante> getLsTipoComprovante() {
		return lsTipoComprovante;
	}

	public void setLsTipoComprovante(List<ContanteTipoComprovante> lsTipoComprovante) {
		this.lsTipoComprovante = lsTipoComprovante;
	}
	
	/**
	 * Returns true when none of the three baggage fields is filled or all three are. Example: an
	 * index of 1,5 with both weights empty returns false.
	 */
	private Boolean validaSeOsCamposForamPreenchidosCorretamentesParaOCalculoDePesoDoExcessoDeBagagem() {
		if (validaSePeloMenosUmCampoFoiPreenchido()) {
			if (validaSeTodosOsCamposForamPreenchidos()) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * True as soon as any of the three baggage fields holds a value.
	 */
	private Boolean validaSePeloMenosUmCampoFoiPreenchido() {
		if (textboxIndiceExcessoDeBagagem.getValueDecimal() == null && 
				intboxPesoExtraExcessoDeBagagem.getValue() == null &&
				intboxPesoExtraExcessoDeBagagemFranquia.getValue() == null) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * True only when all three baggage fields hold values.
	 */
	private Boolean validaSeTodosOsCamposForamPreenchidos() {
		if (textboxIndiceExcessoDeBagagem.getValueDecimal() != null && 
				intboxPesoExtraExcessoDeBagagem.getValue() != null &&
				intboxPesoExtraExcessoDeBagagemFranquia.getValue() != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Re-evaluates the validation checkbox on each click of the name/document checkbox. When the
	 * validation box is hidden, it is always disabled. When it is visible, it is enabled only
	 * while name/document is checked.
	 */
	private final class OnClickNomDocObligatorio implements EventListener {
		@Override
		public void onEvent(Event event) throws Exception {
			
				chkIndValDocObligatorioMonitrip.setDisabled(chkIndValDocObligatorioMonitrip.isVisible() ? !chkIndNomDocObligatorio.isChecked() : true);
			
			// Unchecking name/document also unchecks the validation box and clears the flag on the
			// entity immediately, so the two flags cannot disagree at save.
			if (chkIndValDocObligatorioMonitrip.isVisible() && !chkIndNomDocObligatorio.isChecked()) {
				chkIndValDocObligatorioMonitrip.setChecked(false);
				orgaoConcedente.setIndValDocObligatorioMonitrip(false);
			}
	}

	}
	
}
