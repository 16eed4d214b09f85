/*
 * Runs a ZK edit window for one carrier record and the agreement stored with it. On opening,
 * doAfterCompose takes the carrier and the opener's listbox from the window arguments. For an
 * existing carrier it loads the agreement, or starts a new one tied to the carrier's id. It then
 * marks the radio groups from the stored values. Saving copies the radio choices into the carrier
 * and agreement, validates them, and inserts or updates the carrier. It then mirrors the change in
 * the opener's listbox and saves the agreement. Deleting asks for confirmation, removes the
 * carrier and updates the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ConvenioTransportadora;
import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConvenioTransportadoraService;
import com.lanbemex.ventaboletos.service.TransportadoraService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each lookup its own instance, so carrier and agreement state is not shared
 * between open windows.
 */
@Controller("editarTransportadoraController")
@Scope("prototype")
@SuppressWarnings({"deprecation","unchecked"})
public class EditarTransportadoraController extends MyGenericForwardComposer{
    
	// Label key used as the title of every message box in this window.
	private static final String TITULO = "editarTransportadoraController.window.title";
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private TransportadoraService transportadoraService;
	@Autowired
	private ConvenioTransportadoraService convenioService;
	
	// Carrier received from the opener; save writes the radio choices into this same object before
	// persisting it.
	private Transportadora transportadora;
	// Opener's listbox, kept in step after save and delete so the list shows the change.
	private MyListbox transportadoraList;
	private MyListbox tarifaConvenioList;
	private List<TarifaConvenioTransport> lsTarifaGrupo;
	private List<TarifaConvenioTransport> lsTarifaGrupoBanco = new ArrayList<TarifaConvenioTransport>();
	// A fresh agreement is used for new carriers; for existing carriers doAfterCompose replaces
	// it.
	private ConvenioTransportadora convenio = new ConvenioTransportadora();
	
	private Textbox txtNit;
    private Textbox txtNome;
    private Radiogroup rdgClassePagamento;
    private Radiogroup rdgTipoConvenio;
    private Button btnApagar;
	private Button btnSalvar;
		
	@SuppressWarnings("rawtypes")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
                            
            // Both values come from the argument map of the window's creation; the carrier must be
            // non-null because the next check dereferences it.
            transportadora = (Transportadora) Executions.getCurrent().getArg().get("transportadora");
            transportadoraList = (MyListbox) Executions.getCurrent().getArg().get("transportadoraList");
	    	
    	// For a stored carrier, both buttons show only when it is active, so an inactive carrier
    	// cannot be saved or deleted from here.
    	if (!isRegistroNovo(transportadora.getTransportadoraId())){
    		btnApagar.setVisible(transportadora.isActivo()); 
    		btnSalvar.setVisible(transportadora.isActivo()); 
    		convenio = convenioService.buscarPelaTransportadoraId(transportadora.getTransportadoraId());
    		// If no agreement is stored, a new one is bound to this carrier's id, so saving
    		// creates it rather than updating.
    		if (convenio == null){
    			convenio = new ConvenioTransportadora(transportadora.getTransportadoraId());
    		}	    			    		
    	}
    	    	
    	// Runs after the agreement is resolved, because the agreement-type radio group reads from
    	// it.
    	preencheCombo();
    	preencheRadios();
		
	}
		
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		try{
			
			// The chosen radio value is parsed as an Integer. With no selection, the carrier keeps
			// its previous value, and a non-numeric value ends in the generic error branch.
			if (rdgClassePagamento.getSelectedItem() != null){
				transportadora.setClassePagamento(Integer.valueOf(rdgClassePagamento.getSelectedItem().getValue()));
			}
			if (rdgTipoConvenio.getSelectedItem() != null){
				convenio.setTipoConvenio(Integer.valueOf(rdgTipoConvenio.getSelectedItem().getValue()));
			}
			
			// Validation throws BusinessException, which the first catch shows as the message;
			// nothing has been persisted at this point.
			validaCampos();
			
			if (isRegistroNovo(transportadora.getTransportadoraId())){
					
				if (transportadoraService.existe(transportadora.getNit())){
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
					return;
				}else{
					transportadoraService.suscribir(transportadora);
					// The carrier's id, read after suscribir, is copied so the agreement saved
					// below refers to the new carrier.
					convenio.setTransportadoraId(transportadora.getTransportadoraId());
					transportadoraList.addItemNovo(transportadora);
				}
			}else{
				transportadoraService.actualizacion(transportadora);
				transportadoraList.updateItem(transportadora);
			}

			// The agreement is saved for new and existing carriers alike, after the carrier. If
			// this step fails, the carrier stays saved and listed, the error is shown and the
			// window stays open.
			convenioService.suscribirActualizar(convenio);
			
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels.getLabel(TITULO), 
					Messagebox.OK, Messagebox.INFORMATION);
			
			this.closeWindow();
			
		}catch(BusinessException bex){
			Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}catch(Exception ex){
			// Any other failure shows one generic message and leaves the window open.
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
		
	}

	// Checks run in order and the first failure throws. For example, a null NIT reports missing
	// fields before any duplicate lookup is made.
	private void validaCampos() throws BusinessException {
		
		if (transportadora.getNit() == null){
			throw new BusinessException("editarTransportadoraController.MSG.camposObrigatorios");
		}
		
		// The duplicate-NIT check applies only to carriers not yet stored.
		if (isRegistroNovo(transportadora.getTransportadoraId() ) ){
			if (transportadoraService.existe(transportadora.getNit())){
				throw new BusinessException("editarTransportadoraController.MSG.transportadoraExiste");
			}
		}
		
		// The agreement number, start date, end date and name are all required.
		if (convenio.getNumConvenio() == null || convenio.getDataInicial() == null || convenio.getDataFinal() == null || convenio.getNomeConvenio() == null){
	        throw new BusinessException("editarTransportadoraController.MSG.camposObrigatoriosConvenio");
	    }
		
		// The duplicate-agreement check runs only for an agreement without a stored id.
		if (isRegistroNovo(convenio.getConvenioTransportadoraId())){			
			if (convenioService.existe(convenio)){
			    throw new BusinessException("editarTransportadoraController.MSG.convenioExiste");
			}
		}
	
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {
		Integer resp = Messagebox.show(Labels.getLabel("MSG.borrarPergunta"), Labels.getLabel(TITULO), 
				Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		// Any answer other than YES leaves the carrier, the list and the window unchanged.
		if (resp == Messagebox.YES){
			transportadoraService.borrar(transportadora);
			Messagebox.show(Labels.getLabel("MSG.borrarOK"), Labels.getLabel(TITULO), 
					Messagebox.OK, Messagebox.INFORMATION);	
								
			// The row is removed only after borrar returns; if borrar throws, the list keeps the
			// row and the window stays open.
			transportadoraList.removeItem(transportadora);			
			this.closeWindow();
		}
		
	}

	private void preencheCombo() {
	}
	
	// Passes the stored payment class and agreement type to selecionaRadio for their radio groups.
	private void preencheRadios() {
		selecionaRadio(transportadora.getClassePagamento(), rdgClassePagamento);
		selecionaRadio(convenio.getTipoConvenio(), rdgTipoConvenio);		
	}

	// The accessors from here to the end only read or replace fields, with no checks or side
	// effects.
	public TransportadoraService getTransportadoraService() {
		return transportadoraService;
	}
	public ConvenioTransportadoraService getConvenioService() {
		return convenioService;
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
	public List<TarifaConvenioTransport> getLsTarifaGrupo() {
		return lsTarifaGrupo;
	}
	public List<TarifaConvenioTransport> getLsTarifaGrupoBanco() {
		return lsTarifaGrupoBanco;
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
	public void setTransportadora(Transportadora transportadora) {
		this.transportadora = transportadora;
	}
	public void setTransportadoraList(MyListbox transportadoraList) {
		this.transportadoraList = transportadoraList;
	}
	public void setTarifaConvenioList(MyListbox tarifaConvenioList) {
		this.tarifaConvenioList = tarifaConvenioList;
	}
	public void setLsTarifaGrupo(List<TarifaConvenioTransport> lsTarifaGrupo) {
		this.lsTarifaGrupo = lsTarifaGrupo;
	}
	public void setLsTarifaGrupoBanco(List<TarifaConvenioTransport> lsTarifaGrupoBanco) {
		this.lsTarifaGrupoBanco = lsTarifaGrupoBanco;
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
	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}
	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}
		
}
