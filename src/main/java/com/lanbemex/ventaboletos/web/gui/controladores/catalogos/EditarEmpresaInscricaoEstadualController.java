/*
 * Drives a ZK dialog that edits one InscricaoEstadual record, which the opening page passes in
 * together with the list box that shows all records. On compose it loads the state list, fills the
 * checkboxes and the municipal number from the record, and loads the cities of the record's state;
 * picking another state reloads the cities. Saving requires a selected state, runs the
 * descentralizada checks, rejects a clash with another row of the list model, copies the checkbox
 * values and municipal number into the record, persists it through empresaService, refreshes its
 * row and closes. The ckIsento checkbox switches the municipal textbox between a locked "ISENTO"
 * and an empty editable value.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CiudadService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("EditarEmpresaInscricaoEstadualController")
@Scope("prototype")
public class EditarEmpresaInscricaoEstadualController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarEmpresaInscricaoEstadualController.class);

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private CiudadService ciudadService;

	@Autowired
	private EstadoService estadoService;

	/**
	 * Record being edited; it is taken from the execution arguments, and save writes straight into
	 * this same object before persisting it.
	 */
	private InscricaoEstadual inscricaoEstadual;
	/**
	 * Caller's list box; its model is scanned for duplicates on save, and the edited row is
	 * refreshed in it afterwards.
	 */
	private MyListbox inscEstadualList;
	private MyTextbox txtNumInscricaoMunicipal;
	private Combobox cmbEstadoInscEstadual;
	private MyTextbox txtInscEstadual;
	private Combobox cmbInscEstCidade;
	private Textbox txtInscEstCNPJ;
	private Textbox txtInscEstLogradouro;
	private Textbox txtInscEstNumero;
	private Textbox txtInscEstComplemento;
	private Textbox txtInscEstCEP;
	private Textbox txtInscEstBairro;
	private Textbox txtEquivalenciaAG;
	private Checkbox chkBPe;
	private Checkbox chkFormaPagoOutrosSemDadosCartao;
	private Checkbox chkHabilitaIEDescentralizada;
	private Checkbox ckIsento;
	private MyComboboxParada cmbOrigemIEDescentralizada;

	/**
	 * Backs the city combobox; alterarCidade replaces it whenever a state is applied.
	 */
	private List<Ciudad> lsCidades;
	private List<Estado> lsEstados;
	private List<Estado> lsTodosEstados;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Arguments and lists are set before super.doAfterCompose, while the wired checkboxes and
		// textboxes are only touched after it; lsCidades starts empty so its getter does not
		// return null before any state is applied.
		inscricaoEstadual = (InscricaoEstadual) Executions.getCurrent().getArg().get("inscricaoEstadual");
		inscEstadualList = (MyListbox) Executions.getCurrent().getArg().get("inscEstadualList");
		lsTodosEstados = this.estadoService.obtenerTodos();
		lsCidades = new ArrayList<Ciudad>();

		super.doAfterCompose(comp);

		// With no record passed, only the lists are prepared and no control is filled.
		if(inscricaoEstadual != null){
			alterarCidade(inscricaoEstadual.getEstado());

			this.chkFormaPagoOutrosSemDadosCartao.setChecked(BooleanUtils.toBoolean(inscricaoEstadual.getIndFormaPagoOutrosSemCartao()));
			this.chkBPe.setChecked(BooleanUtils.toBoolean(inscricaoEstadual.getIsBPe()));
			this.chkHabilitaIEDescentralizada.setChecked(BooleanUtils.toBoolean(inscricaoEstadual.getIndHabilitaIEDescentralizada()));

			// Any casing of the stored marker counts: "isento" is shown as "ISENTO" with the box
			// locked and ckIsento ticked, while a value such as "12345" is copied unchanged and
			// left editable.
			if(inscricaoEstadual.getNumInscricaoMunicipal().equalsIgnoreCase("ISENTO")){
				this.txtNumInscricaoMunicipal.setValue("ISENTO");
				this.txtNumInscricaoMunicipal.setDisabled(true);
				this.ckIsento.setChecked(true);
			}
			else {
				this.txtNumInscricaoMunicipal.setValue(inscricaoEstadual.getNumInscricaoMunicipal());
			}
		}
	}

	/**
	 * Acts only when an item is really selected, so typed text that matches no item leaves the
	 * current city list in place.
	 */
	public void onChange$cmbEstadoInscEstadual(Event ev){
		Comboitem cbiEstado = this.cmbEstadoInscEstadual.getSelectedItem();
		if(cbiEstado != null){
			Estado estado = (Estado) cbiEstado.getValue();
			alterarCidade(estado);
		}
	}

	/**
	 * Fetches the cities of the state into a fresh list and gives the combobox a new model over
	 * it; a null state keeps the previous cities.
	 */
	private void alterarCidade(Estado estado) {
		if(estado != null){
			this.lsCidades = new ArrayList<Ciudad>();
			this.lsCidades.addAll(this.ciudadService.buscarPorEstado(estado));
			BindingListModelList list = new BindingListModelList(this.lsCidades, true);
			this.cmbInscEstCidade.setModel(list);
		}
	}

	/**
	 * Steps run in a fixed order: state check, descentralizada checks, duplicate scan, then
	 * copying the values and persisting. Any failed check shows a message and returns before the
	 * record is changed.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException, BusinessException{

		// Read before validation; without a selected state the save stops with a message.
		if(this.cmbEstadoInscEstadual.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return;
		}
		// Safe to read here because the null case returned above; validarCamposIEDescentralizada
		// relies on the same check.
		Estado estado = ((Estado) this.cmbEstadoInscEstadual.getSelectedItem().getValue());
		Boolean isHabilitaIEDescentralizada = this.chkHabilitaIEDescentralizada.isChecked();
		// Read even when the checkbox is off; it is only used when descentralizada is enabled, and
		// the validation below has already rejected a null origin in that case.
		Parada origemIEDescentralizada = this.cmbOrigemIEDescentralizada.getSelectedObject();

		// valida resrtições da IE Descentralizada
		if(!validarCamposIEDescentralizada())
			return;
		
		// The equals test against this.inscricaoEstadual skips the record being edited, so
		// re-saving it never clashes with its own row.
		for (int i = 0; i < this.inscEstadualList.getModel().getSize(); i++) {
			InscricaoEstadual inscricaoEstadual = (InscricaoEstadual) this.inscEstadualList.getModel().getElementAt(i);

			// se tiver utilizando a IE descentralizada, busca por um registro da combinação UF + origem da operação
			if(isHabilitaIEDescentralizada) {
				// With descentralizada on, only the same state with the same origin clashes: for
				// example, another row with the same state and origin X blocks origin X, but
				// origin Y is accepted.
				if (!inscricaoEstadual.equals(this.inscricaoEstadual) && inscricaoEstadual.getEstado().equals(estado) && origemIEDescentralizada.equals(inscricaoEstadual.getOrigemIEDescentralizada())) {
					Messagebox.show(Labels.getLabel("editarEmpresaController.MSG.origemIEDescentralizadaJaInformada", new String[] {origemIEDescentralizada.getDescparada(), inscricaoEstadual.getEstado().getNombestado()}), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
					return;
				}
			} 
			else {
				// With descentralizada off, any other row with the same state blocks the save,
				// whatever its origin.
				if (inscricaoEstadual.getEstado().equals(estado) && !inscricaoEstadual.equals(this.inscricaoEstadual)) {
					Messagebox.show(Labels.getLabel("editarEmpresaController.MSG.insEstadualCadastrada"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
					return;
				}
			}

		}

		// Checkbox values are copied only after every check has passed, so a rejected save leaves
		// the record unchanged.
		this.inscricaoEstadual.setIndHabilitaIEDescentralizada(isHabilitaIEDescentralizada);

		// Clearing the origin when the option is off keeps a previously saved origin from staying
		// on the record.
		if(isHabilitaIEDescentralizada)
			this.inscricaoEstadual.setOrigemIEDescentralizada(origemIEDescentralizada);
		else 
			this.inscricaoEstadual.setOrigemIEDescentralizada(null);
		
		this.inscricaoEstadual.setIndFormaPagoOutrosSemCartao(this.chkFormaPagoOutrosSemDadosCartao.isChecked());
		this.inscricaoEstadual.setIsBPe(this.chkBPe.isChecked());

		// salva o numero da inscrição municipal, se nao preenchido salva como isento
		String inscricaoMunicipal = StringUtils.isBlank(txtNumInscricaoMunicipal.getValue()) ? "ISENTO" : txtNumInscricaoMunicipal.getValue();
		this.inscricaoEstadual.setNumInscricaoMunicipal(inscricaoMunicipal);

		// The record is persisted first, then its row in the caller's list is refreshed, and the
		// window is closed only after both.
		empresaService.actualizaInscEstadual(this.inscricaoEstadual);
		this.inscEstadualList.updateItem(this.inscricaoEstadual);

		closeWindow();
	}

	/**
	 * Unticking empties the box and unlocks it; if it is saved still blank, the save above stores
	 * "ISENTO" again.
	 */
	public void onClick$ckIsento(Event ev){
		if(this.ckIsento.isChecked()){
			this.txtNumInscricaoMunicipal.setValue("ISENTO");
			this.txtNumInscricaoMunicipal.setDisabled(true);
		}
		else{
			this.txtNumInscricaoMunicipal.setValue("");
			this.txtNumInscricaoMunicipal.setDisabled(false);
		}
	}

	// validações da INSCRIÇÃO DESCENTRALIZADA
	private boolean validarCamposIEDescentralizada() throws InterruptedException {
		// Returns true at once when the option is off. Otherwise it needs an origin whose city
		// belongs to the selected state, and each failure shows its own message and returns false.
		Boolean isHabilitaIEDescentralizada = this.chkHabilitaIEDescentralizada.isChecked();

		// se não marcou o check da IE Descentralizada nao precisa validar nada
		if(!isHabilitaIEDescentralizada)
			return true;

		Parada origemIEDescentralizada = this.cmbOrigemIEDescentralizada.getSelectedObject();

		// valida se selecionou a origem da IE Descentralizada
		if(origemIEDescentralizada == null) {
			Messagebox.show(Labels.getLabel("editarEmpresaController.MSG.origemIEDescentralizadaNaoInformada"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return false;
		}

		// Called only from onClick$btnSalvar after the selected state was checked, so
		// getSelectedItem is non-null here.
		Estado estado = ((Estado) this.cmbEstadoInscEstadual.getSelectedItem().getValue());

		// valida se o estado da origem eh compativel com o estado da inscrição estadual
		if(origemIEDescentralizada.getCiudad() == null || !origemIEDescentralizada.getCiudad().getEstado().equals(estado)) {
			// Example: with state A selected, an origin whose city lies in state B, or an origin
			// with no city, is rejected.
			Messagebox.show(Labels.getLabel("editarEmpresaController.MSG.origemIEDescentralizadaUFIncompativel"), Labels.getLabel("editarPricingController.windowMarca.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return false;
		}

		return true;
	}

	public List<Ciudad> getLsCidades() {
		return lsCidades;
	}

	public void setLsCidades(List<Ciudad> lsCidades) {
		this.lsCidades = lsCidades;
	}

	public List<Estado> getLsEstados() {
		return lsEstados;
	}

	public void setLsEstados(List<Estado> lsEstados) {
		this.lsEstados = lsEstados;
	}

	public List<Estado> getLsTodosEstados() {
		return lsTodosEstados;
	}

	public void setLsTodosEstados(List<Estado> lsTodosEstados) {
		this.lsTodosEstados = lsTodosEstados;
	}

	public InscricaoEstadual getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(InscricaoEstadual inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}


	public MyListbox getInscEstadualList() {
		return inscEstadualList;
	}

	public void setInscEstadualList(MyListbox inscEstadualList) {
		this.inscEstadualList = inscEstadualList;
	}

	public Combobox getCmbEstadoInscEstadual() {
		return cmbEstadoInscEstadual;
	}

	public void setCmbEstadoInscEstadual(Combobox cmbEstadoInscEstadual) {
		this.cmbEstadoInscEstadual = cmbEstadoInscEstadual;
	}

	public MyTextbox getTxtInscEstadual() {
		return txtInscEstadual;
	}

	public void setTxtInscEstadual(MyTextbox txtInscEstadual) {
		this.txtInscEstadual = txtInscEstadual;
	}

	public Combobox getCmbInscEstCidade() {
		return cmbInscEstCidade;
	}

	public void setCmbInscEstCidade(Combobox cmbInscEstCidade) {
		this.cmbInscEstCidade = cmbInscEstCidade;
	}

	public Textbox getTxtInscEstCNPJ() {
		return txtInscEstCNPJ;
	}

	public void setTxtInscEstCNPJ(Textbox txtInscEstCNPJ) {
		this.txtInscEstCNPJ = txtInscEstCNPJ;
	}

	public Textbox getTxtInscEstLogradouro() {
		return txtInscEstLogradouro;
	}

	public void setTxtInscEstLogradouro(Textbox txtInscEstLogradouro) {
		this.txtInscEstLogradouro = txtInscEstLogradouro;
	}

	public Textbox getTxtInscEstNumero() {
		return txtInscEstNumero;
	}

	public void setTxtInscEstNumero(Textbox txtInscEstNumero) {
		this.txtInscEstNumero = txtInscEstNumero;
	}

	public Textbox getTxtInscEstComplemento() {
		return txtInscEstComplemento;
	}

	public void setTxtInscEstComplemento(Textbox txtInscEstComplemento) {
		this.txtInscEstComplemento = txtInscEstComplemento;
	}

	public Textbox getTxtInscEstCEP() {
		return txtInscEstCEP;
	}

	public void setTxtInscEstCEP(Textbox txtInscEstCEP) {
		this.txtInscEstCEP = txtInscEstCEP;
	}

	public Textbox getTxtInscEstBairro() {
		return txtInscEstBairro;
	}

	public void setTxtInscEstBairro(Textbox txtInscEstBairro) {
		this.txtInscEstBairro = txtInscEstBairro;
	}

	public Textbox getTxtEquivalenciaAG() {
		return txtEquivalenciaAG;
	}

	public void setTxtEquivalenciaAG(Textbox txtEquivalenciaAG) {
		this.txtEquivalenciaAG = txtEquivalenciaAG;
	}

	public Checkbox getChkBPe() {
		return chkBPe;
	}

	public void setChkBPe(Checkbox chkBPe) {
		this.chkBPe = chkBPe;
	}

	/**
	 * Returns the application-wide custom flag, looked up on each call; it does not reflect the
	 * chkHabilitaIEDescentralizada checkbox.
	 */
	public Boolean getHabilitaIEDescentralizada() {
		return ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_HABILITA_IE_DESCENTRALIZADA.getDescricao());
	}

}
