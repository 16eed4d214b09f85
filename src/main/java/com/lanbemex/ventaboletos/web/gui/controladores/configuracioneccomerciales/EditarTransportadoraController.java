/*
 * Edits a carrier together with its single agreement and that agreement's route fares. On compose,
 * the carrier and its listbox come from the window arguments. For an existing carrier the
 * agreement is loaded, or an empty one is used, together with its fares, and the company combo and
 * radio groups are preselected. Fares changed in the window are tracked in two lists: one is shown
 * in the grid, the other holds only pending database writes. Saving copies the radio and combo
 * choices into the entities and validates them. It then inserts or updates the carrier, saves the
 * agreement linked to it, and only then flushes the pending fares.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ConvenioTransportadora;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConvenioTransportadoraService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.TransportadoraService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarifaConvenioTransport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

/**
 * Opera&ccedil;&atilde;o de Alteracao de Transportadoras.
 */

@Controller("editarTransportadoraController")
@Scope("prototype")
public class EditarTransportadoraController extends MyGenericForwardComposer {

	/**
	 * Label key used as the title of every message box in this window.
	 */
	private static final String TITULO = "editarTransportadoraController.window.title";

	private static final long serialVersionUID = 1L;

	@Autowired
	private TransportadoraService transportadoraService;
	@Autowired
	private ConvenioTransportadoraService convenioService;
	@Autowired
	private EmpresaService empresaService;

	// ESTADOS
	private Transportadora transportadora;

	// CAMPOS
	private MyListbox transportadoraList;
	
	
	private MyListbox tarifaConvenioList;
	
	/**
	 * Fares currently shown in the grid: loaded ones plus additions, minus removals.
	 */
	private List<TarifaConvenioTransport> lsTarifaConvenio;
	/**
	 * Pending fare writes sent to the service on save: new fares to insert and loaded fares marked
	 * inactive. Fares that are loaded and left untouched are never in it.
	 */
	private List<TarifaConvenioTransport> lsTarifaConvenioBanco = new ArrayList<TarifaConvenioTransport>();
	
	/**
	 * Starts as an empty agreement so a new carrier still has an object to fill and validate;
	 * doAfterCompose replaces it for an existing carrier.
	 */
	private ConvenioTransportadora convenio = new ConvenioTransportadora();
	
	// 1-DADOS TRANSPORTADORA
	private Textbox txtNit;
	private Textbox txtNome;
	private Radiogroup rdgClassePagamento;
	private Radiogroup rdgTipoConvenio;
	
	private Combobox cmbOrigem;
	private Combobox cmbDestino;
	private MyComboboxEmpresa cmbEmpresa;
	private Decimalbox txtTarifa;
	
	private Button btnApagar;
	private Button btnSalvar;
	
	

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		transportadora = (Transportadora) Executions.getCurrent().getArg().get("transportadora");
		transportadoraList = (MyListbox) Executions.getCurrent().getArg().get("transportadoraList");
		
		//TARIFTAS CONVENIO
		tarifaConvenioList.setItemRenderer(new RenderTarifaConvenioTransport());
		lsTarifaConvenio = new ArrayList<TarifaConvenioTransport>();
		
		
		// For an existing carrier, Delete and Save are shown only while it is active, so an
		// inactive carrier opens effectively read-only.
		if (!isRegistroNovo(transportadora.getTransportadoraId())) {
			btnApagar.setVisible(transportadora.isActivo());
			btnSalvar.setVisible(transportadora.isActivo());			
			convenio = convenioService.buscarPelaTransportadoraId(transportadora.getTransportadoraId());
			if(convenio == null)
				convenio = new ConvenioTransportadora(); //INSTANCIAR OBJETO VAZIO PARA MONTAR A JANELA CORRETAMENTE!
			//SE O CONVENIO JA TIVER TARIFAS, CARREGAR.
			if(convenio.getTarifasConvenio() != null){
				// The grid reuses the agreement's own list, so later additions and removals change
				// that same list object.
				lsTarifaConvenio = convenio.getTarifasConvenio();
				tarifaConvenioList.setData(lsTarifaConvenio);
			}
		}
		
		// The combo is selected from the stored company id; if no item matches and the combo is
		// empty, selecionaCombo adds one.
		if(transportadora.getEmpresaId() != null){
			Empresa empresa = empresaService.obtenerID(transportadora.getEmpresaId());
			selecionaCombo(empresa, cmbEmpresa);
		}
		
		preencheRadios();
		
	}
	
	/**
	 * Selects the item whose value equals campo. If nothing matches and the combo has no items, it
	 * creates one labelled with campo.toString() and selects it. If nothing matches but the combo
	 * has items, the selection is left unchanged.
	 */
	@Override
	public void selecionaCombo(Object campo, Combobox combo) {
		//LOOPING DA COMBO
		for (Object obj : combo.getItems()) {
			Comboitem item = (Comboitem) obj;
			//VALIDAR SE ITEM É IGUAL AO CAMPO
			if (item.getValue().equals(campo)) {
				//SIM: ENTÃO SELECIONAR ITEM
				combo.setSelectedItem(item);
				return;
			}
		}
		//NÃO: ENTÃO SE COMBO ESTÁ VAZIO
		if(combo.getItems().isEmpty()){
			//SIM: ENTÃO INTEGRAR COMBO COM O CAMPO
			Comboitem item = new Comboitem(campo.toString());
			item.setAttribute("value", campo);
			item.setValue(campo);
			item.setParent(combo);
			combo.setSelectedItem(item);			
		}
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			// VALIDAR SE CAMPOS OBRIGATORIOS ESTAO PREENCHIDOS

			if (rdgClassePagamento.getSelectedItem() != null)
				transportadora.setClassePagamento(Integer.valueOf(rdgClassePagamento.getSelectedItem().getValue()));
			// Each choice is copied only when one is selected, so an unselected group keeps the
			// value the entity already had.
			if (rdgTipoConvenio.getSelectedItem() != null)
				convenio.setTipoConvenio(Integer.valueOf(rdgTipoConvenio.getSelectedItem().getValue()));
			if (cmbEmpresa.getSelectedItem() != null)
				transportadora.setEmpresaId(cmbEmpresa.getSelectedEmpresa().getEmpresaId());
			
			// Runs after the UI values are copied, so the checks see the current choices; a
			// failure surfaces as the BusinessException error box.
			validaCampos();
			
			// SE TRANSPORTADORA NOVA, VALIDAR SE SEU NIT JA EXISTE. 
			if (isRegistroNovo(transportadora.getTransportadoraId())) {
				if (transportadoraService.existe(transportadora.getNit())) {
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
					return;
				}
				// The service result replaces the local carrier, so the listbox and the agreement
				// below refer to the saved instance.
				transportadora = transportadoraService.suscribir(transportadora);
				transportadoraList.addItemNovo(transportadora);
			} else {
				transportadora = transportadoraService.actualizacion(transportadora);
				transportadoraList.updateItem(transportadora);
			}			
			
			// The agreement is linked and saved only after the carrier is saved, and the fares are
			// written after the agreement, so each write can refer to a persisted parent.
			convenio.setTransportadora(transportadora);
			convenio = convenioService.suscribirActualizar(convenio);
			gravarTarifasConvenio();
			
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
			
		} catch (BusinessException bex) {
			Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			// Any other failure shows a generic error without details; the window stays open.
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}

	}

	//VALIDAR SE CAMPOS OBRIGATORIOS FORAM PREENCHIDOS
	private void validaCampos() throws BusinessException {
		// Rules checked in order: a carrier NIT is required, a new carrier's NIT must not already
		// exist, the agreement number, dates and name are required, and a new agreement must not
		// already exist. The first rule that fails throws.
		if (transportadora.getNit() == null)
			throw new BusinessException("editarTransportadoraController.MSG.camposObrigatorios");
		//SE TRANSPORTADORA NOVA, VALIDAR SE SEU NIT JA EXISTE.
		if (isRegistroNovo(transportadora.getTransportadoraId()) && transportadoraService.existe(transportadora.getNit())) 
			throw new BusinessException("editarTransportadoraController.MSG.transportadoraExiste");
		if (convenio.getNumConvenio() == null || convenio.getDataInicial() == null || convenio.getDataFinal() == null || convenio.getNomeConvenio() == null)
			throw new BusinessException("editarTransportadoraController.MSG.camposObrigatoriosConvenio");
		if (isRegistroNovo(convenio.getConvenioTransportadoraId()) && convenioService.existe(convenio)) 
			throw new BusinessException("editarTransportadoraController.MSG.convenioExiste");
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {

		// Deletion happens only on an explicit Yes; any other answer leaves everything as it was.
		Integer resp = Messagebox.show(Labels.getLabel("MSG.borrarPergunta"), Labels.getLabel(TITULO), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

		if (resp == Messagebox.YES) {
			transportadoraService.borrar(transportadora);			
			Messagebox.show(Labels.getLabel("MSG.borrarOK"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			transportadoraList.removeItem(transportadora);
			closeWindow();
		}

	}
	
	/**
	 * Applies the stored payment class and agreement type to their radio groups; for a new carrier
	 * these come from the empty agreement.
	 */
	private void preencheRadios(){		
		selecionaRadio(transportadora.getClassePagamento(), rdgClassePagamento);
		selecionaRadio(convenio.getTipoConvenio(), rdgTipoConvenio);
	}

	
	
	//TARIFAS DO CONVENIO
	
	private void gravarTarifasConvenio(){
		// Flushes the pending writes, then sets the agreement's fares to the grid list so the
		// in-memory agreement matches what was saved.
		convenioService.gravarTarifasConvenio(lsTarifaConvenioBanco);
		convenio.setTarifasConvenio(lsTarifaConvenio);
	}
	
	
	 
	public void onClick$btnAdicionarTarifa(Event ev) throws InterruptedException {
				
		// Both an origin and a destination must be selected, otherwise a message is shown.
		if (cmbOrigem.getSelectedItem() == null || cmbDestino.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		Parada origem = (Parada) cmbOrigem.getSelectedItem().getValue();
		Parada destino = (Parada) cmbDestino.getSelectedItem().getValue();
		// The amount is passed on as read, with no check here.
		BigDecimal valorTarifa = txtTarifa.getValue();
		
		addTarifaConvenioTransport(origem, destino, valorTarifa);		
	}
	

	/**
	 * Builds an active fare stamped with the logged-in user and the current time, and linked to
	 * the current agreement object. It rejects a pair already in the grid; otherwise it queues the
	 * fare for insertion and refreshes the grid.
	 */
	private void addTarifaConvenioTransport(Parada origem, Parada destino, BigDecimal valorTarifa)throws InterruptedException{
		
		TarifaConvenioTransport tarifa = new TarifaConvenioTransport();
		
		tarifa.setOrigem(origem);
		tarifa.setDestino(destino);
		tarifa.setConvenioTransportadora(convenio);
		tarifa.setTarifa(valorTarifa);
		tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tarifa.setFecModif(Calendar.getInstance().getTime());
		tarifa.setActivo(true);
		
		
		//VALIDA SE EXISTE A TARIFA
		if (validaExisteTarifa(tarifa)){
			Messagebox.show(Labels.getLabel("editarConvenioTransportController.MSG.tarifaExiste"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);	
			return;
		}
			
		//ADICIONA TARIFA
		lsTarifaConvenioBanco.add(tarifa);
		
		lsTarifaConvenio.add(tarifa);
		tarifaConvenioList.setData(lsTarifaConvenio);
		
	}

	/**
	 * Handles removal in two cases. A fare with an id already exists in the database, so it is
	 * marked inactive, restamped and queued, and saving deactivates it. A fare without an id was
	 * added in this window, so it is dropped from the queue and never inserted. Example: add A to
	 * B, then remove it before saving, and neither list keeps it.
	 */
	public void onClick$btnRemoverTarifa(Event ev) {

		/** Botao que remove uma tarifa selecionada da tabela DOM
		 * 
		 * @param ev
		 */
		
		//SELECIONA NA TABELA UMA LINHA
		TarifaConvenioTransport tarifa = (TarifaConvenioTransport) tarifaConvenioList.getSelected();
		
		if (tarifa != null){
			//REMOVENDO DA ANTIGA LISTA
			lsTarifaConvenio.remove(tarifa);
			tarifaConvenioList.setData(lsTarifaConvenio);
			//SE TARIFA JÁ TEM ID, ENTÃO NÃO QUER DIZER QUE É UNA REGISTRO NOVO E QUE ESTA SENDO INATIVADO.
			if(tarifa.getTarifaConvenioId() != null){
				tarifa.setActivo(false);
				tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				tarifa.setFecModif(Calendar.getInstance().getTime()); 
				//ATUALIZANDO LISTAS DE ACESOS A BANCO -> INATIVANDO
				lsTarifaConvenioBanco.add(tarifa);
			}else{
				lsTarifaConvenioBanco.remove(lsTarifaConvenioBanco.indexOf(tarifa));
			}			
		}
		
	}
	
	//VALIDAR SE JÁ EXISTE
	private boolean validaExisteTarifa(TarifaConvenioTransport tarifa) {
		
		// Duplicates are judged only by origin and destination equality against the grid list, so
		// a fare removed from the grid can be added again.
		for (TarifaConvenioTransport item : lsTarifaConvenio) {
			if (item.getOrigem().equals(tarifa.getOrigem()) && item.getDestino().equals(tarifa.getDestino())) 
				return true;	
		}	
		
		return false;
		
	}

	//GETTERS - SETTERS
	public TransportadoraService getTransportadoraService() {
		return transportadoraService;
	}
	
	

	public ConvenioTransportadoraService getConvenioService() {
		return convenioService;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public Transportadora getTransportadora() {
		return transportadora;
	}
	

	public MyListbox getTransportadoraList() {
		return transportadoraList;
	}
	

	public MyListbox getTarifaConvenioList() {
		return tarifaConvenioList;
	}

	/**
	 * Returns the live grid list; changing it changes what the grid shows and what the agreement
	 * gets on save.
	 */
	public List<TarifaConvenioTransport> getLsTarifaConvenio() {
		return lsTarifaConvenio;
	}
	

	public List<TarifaConvenioTransport> getLsTarifaConvenioBanco() {
		return lsTarifaConvenioBanco;
	}
	
	
	
	public ConvenioTransportadora getConvenio() {
		return convenio;
	}

	public Textbox getTxtNit() {
		return txtNit;
	}
	
	

	public Textbox getTxtNome() {
		return txtNome;
	}

	public Radiogroup getRdgClassePagamento() {
		return rdgClassePagamento;
	}

	public Radiogroup getRdgTipoConvenio() {
		return rdgTipoConvenio;
	}

	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}

	public Combobox getCmbDestino() {
		return cmbDestino;
	}

	public MyComboboxEmpresa getCmbEmpresa() {
		return cmbEmpresa;
	}

	public Decimalbox getTxtTarifa() {
		return txtTarifa;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public Button getBtnSalvar() {
		return btnSalvar;
	}

	public void setTransportadoraService(TransportadoraService transportadoraService) {
		this.transportadoraService = transportadoraService;
	}

	public void setConvenioService(ConvenioTransportadoraService convenioService) {
		this.convenioService = convenioService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public void setTransportadora(Transportadora transportadora) {
		this.transportadora = transportadora;
	}

	public void setTransportadoraList(MyListbox transportadoraList) {
		this.transportadoraList = transportadoraList;
	}

	public void setTarifaConvenioList(MyListbox tarifaConvenioList) {
		this.tarifaConvenioList = tarifaConvenioList;
	}

	public void setLsTarifaConvenio(List<TarifaConvenioTransport> lsTarifaConvenio) {
		this.lsTarifaConvenio = lsTarifaConvenio;
	}
	

	/**
	 * Replacing this list discards any fare writes queued so far.
	 */
	public void setLsTarifaConvenioBanco(List<TarifaConvenioTransport> lsTarifaConvenioBanco) {
		this.lsTarifaConvenioBanco = lsTarifaConvenioBanco;
	}

	public void setConvenio(ConvenioTransportadora convenio) {
		this.convenio = convenio;
	}

	public void setTxtNit(Textbox txtNit) {
		this.txtNit = txtNit;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public void setRdgClassePagamento(Radiogroup rdgClassePagamento) {
		this.rdgClassePagamento = rdgClassePagamento;
	}

	public void setRdgTipoConvenio(Radiogroup rdgTipoConvenio) {
		this.rdgTipoConvenio = rdgTipoConvenio;
	}

	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public void setCmbEmpresa(MyComboboxEmpresa cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public void setTxtTarifa(Decimalbox txtTarifa) {
		this.txtTarifa = txtTarifa;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

}
