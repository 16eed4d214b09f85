/*
 * Backs a ZK window that creates or edits a Transportadora together with its
 * ConvenioTransportadora and the route tariffs of that agreement. doAfterCompose takes the entity
 * and the caller's listbox from the execution arguments. For a stored record it also loads the
 * agreement and its tariffs, then preselects both radio groups. The tariff add and remove handlers
 * keep two lists: lsTarifaConvenio is what the listbox shows, and lsTarifaConvenioBanco holds only
 * pending inserts and deactivations. The save handler validates, persists the transportadora,
 * refreshes the caller's listbox, saves the agreement, hands the pending tariffs to the service
 * and closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ConvenioTransportadora;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConvenioTransportadoraService;
import com.lanbemex.ventaboletos.service.TransportadoraService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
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
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each opened window its own controller, so the entity and the tariff lists
 * kept in fields belong to one window only.
 */
@Controller("editarTransportadoraController")
@Scope("prototype")
public class EditarTransportadoraController extends MyGenericForwardComposer {
	
	/**
	 * Label key used as the title of every message box shown by this window.
	 */
	private static final String TITULO = "editarTransportadoraController.window.title";
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private TransportadoraService transportadoraService;
	@Autowired
	private ConvenioTransportadoraService convenioService;
	

	/**
	 * Entity passed in by the opener; a save replaces it with the instance the service returns.
	 */
	private Transportadora transportadora;
	/**
	 * Listbox of the opening window, updated after a save or delete so the caller shows the
	 * change.
	 */
	private MyListbox transportadoraList;
	private MyListbox tarifaConvenioList;
	/**
	 * For a stored agreement with tariffs this is the very list returned by
	 * convenio.getTarifasConvenio(), so adds and removes change the agreement's collection in
	 * place.
	 */
	private List<TarifaConvenioTransport> lsTarifaConvenio;
	/**
	 * Pending changes only: new tariffs to insert and stored tariffs flagged inactive, sent to the
	 * service on save.
	 */
	private List<TarifaConvenioTransport> lsTarifaConvenioBanco = new ArrayList<TarifaConvenioTransport>();
	/**
	 * Starts as an empty agreement so a new transportadora can be saved with a fresh one;
	 * doAfterCompose replaces it with the stored agreement when there is one.
	 */
	private ConvenioTransportadora convenio = new ConvenioTransportadora();
	
	private Textbox txtNit;
	private Textbox txtNome;
	private Radiogroup rdgClassePagamento;
	
	private Radiogroup rdgTipoConvenio;
	private Combobox cmbOrigem;
	private Combobox cmbDestino;
	private Decimalbox txtTarifa;
	
	private Button btnApagar;
	private Button btnSalvar;

	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The superclass call comes first; the component fields used below, such as
		// tarifaConvenioList and the buttons, are expected to be set by it.
		super.doAfterCompose(comp);
		
		transportadora = (Transportadora) Executions.getCurrent().getArg().get("transportadora");
		transportadoraList = (MyListbox) Executions.getCurrent().getArg().get("transportadoraList");
		
		tarifaConvenioList.setItemRenderer(new RenderTarifaConvenioTransport());
		
		lsTarifaConvenio = new ArrayList<TarifaConvenioTransport>();

		// Only a record that isRegistroNovo does not report as new has a stored agreement to load.
		if ( !isRegistroNovo(transportadora.getTransportadoraId()) ) {
			// An inactive transportadora can be viewed but neither saved nor deleted from this
			// window.
			btnApagar.setVisible( transportadora.isActivo() );
			btnSalvar.setVisible( transportadora.isActivo() );
			
			convenio = convenioService.buscarPelaTransportadoraId(transportadora.getTransportadoraId());
			
			// No agreement stored yet: start a new one so validation and save still have an object
			// to fill.
			if ( convenio == null)
				convenio = new ConvenioTransportadora();
			
			// With no stored tariffs the listbox gets no data and lsTarifaConvenio stays the empty
			// list created above.
			if ( convenio.getTarifasConvenio() != null) {
				lsTarifaConvenio = convenio.getTarifasConvenio();
				tarifaConvenioList.setData(lsTarifaConvenio);
			}
		}

		// Runs after convenio is settled, so tipoConvenio comes from the loaded agreement when one
		// exists.
		preencheRadios();
	}
	
	/**
	 * Radio selections are the only form values copied here by code. The steps run in a fixed
	 * order: validation, transportadora, agreement, tariffs, because the agreement is linked to
	 * the saved transportadora.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {	
		
		try {
			// The radio value is parsed with Integer.valueOf; a non-numeric value raises
			// NumberFormatException, which the generic catch below reports.
			if (rdgClassePagamento.getSelectedItem() != null)
				transportadora.setClassePagamento( Integer.valueOf(rdgClassePagamento.getSelectedItem().getValue()) );
			
			if (rdgTipoConvenio.getSelectedItem() != null)
				convenio.setTipoConvenio( Integer.valueOf(rdgTipoConvenio.getSelectedItem().getValue()) );
	
			// A failed check throws before anything is written; the first catch shows the
			// exception message.
			validaCampos();
			
			if ( isRegistroNovo(transportadora.getTransportadoraId()) ) {
				// A NIT that already exists shows a warning and returns, leaving the window open
				// and nothing saved.
				if ( transportadoraService.existe(transportadora.getNit()) ) {
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), 
							Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
					return;
				}
				
				// The returned instance replaces the field, so it is the one linked to the
				// agreement below.
				transportadora = (Transportadora) transportadoraService.suscribir(transportadora);
				transportadoraList.addItemNovo(transportadora);
			} else {
				transportadora = (Transportadora) transportadoraService.actualizacion(transportadora);
				transportadoraList.updateItem(transportadora);
			}
			
			convenio.setTransportadora(transportadora);
			// The result of suscribirActualizar replaces convenio for the tariff step that
			// follows.
			convenio = convenioService.suscribirActualizar(convenio);
			
			gravarTarifasConvenio();
			
			Messagebox.show(Labels.getLabel("MSG.suscribirOK"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			this.closeWindow();
				
		} catch (BusinessException bex) {
			Messagebox.show(bex.getMessage(), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
		
	}
	
	/**
	 * Checks run in order and the first failure throws, with a label key as message: missing NIT,
	 * a NIT already stored for a new transportadora, any of the four agreement fields missing, and
	 * for a new agreement one that convenioService.existe reports as already present.
	 */
	private void validaCampos() throws BusinessException {
		
		if (transportadora.getNit() == null)
			throw new BusinessException("editarTransportadoraController.MSG.camposObrigatorios");
		
		if ( isRegistroNovo(transportadora.getTransportadoraId()) )
			if ( transportadoraService.existe(transportadora.getNit()) )
				throw new BusinessException("editarTransportadoraController.MSG.transportadoraExiste");
		
		if (convenio.getNumConvenio() == null
				|| convenio.getDataInicial() == null
				|| convenio.getDataFinal() == null
				|| convenio.getNomeConvenio() == null)
			throw new BusinessException("editarTransportadoraController.MSG.camposObrigatoriosConvenio");
		
		if ( isRegistroNovo(convenio.getConvenioTransportadoraId()) )
			if ( convenioService.existe(convenio) )
				throw new BusinessException("editarTransportadoraController.MSG.convenioExiste");
	}
	
	/**
	 * Any answer other than YES returns with nothing changed; after borrar the row is removed from
	 * the caller's listbox and the window closes.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {	
		Integer resp = Messagebox.show(Labels.getLabel("MSG.borrarPergunta"), 
				Labels.getLabel(TITULO), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		
		if (resp != Messagebox.YES) 
			return;
		
		
		transportadoraService.borrar(transportadora);
		
		Messagebox.show(Labels.getLabel("MSG.borrarOK"), 
				Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
		transportadoraList.removeItem(transportadora);
		
		this.closeWindow();
	}

	
	/**
	 * selecionaRadio marks the radio matching each stored value.
	 */
	private void preencheRadios() {
		selecionaRadio(transportadora.getClassePagamento(), rdgClassePagamento);
		selecionaRadio(convenio.getTipoConvenio(), rdgTipoConvenio);
	}
	
	/**
	 * Only the pending list goes to the service, so loaded tariffs that were not touched are not
	 * rewritten.
	 */
	private void gravarTarifasConvenio(){
			convenioService.gravarTarifasConvenio(lsTarifaConvenioBanco);
			convenio.setTarifasConvenio(lsTarifaConvenio);
	}
	

	public void onClick$btnAdicionarTarifa(Event ev) throws InterruptedException {
		// Origin and destination must both be chosen; the tariff value is passed on as read, even
		// when the Decimalbox is empty.
		if (cmbOrigem.getSelectedItem() == null || cmbDestino.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"),
				Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		Parada origem = (Parada) cmbOrigem.getSelectedItem().getValue();
		Parada destino = (Parada) cmbDestino.getSelectedItem().getValue();
		BigDecimal valorTarifa = txtTarifa.getValue();
		
		addTarifaConvenioTransport(origem, destino, valorTarifa);
	}

	/**
	 * Builds an active tariff linked to the current agreement, stamped with the logged user's id
	 * and the current time. A duplicate route is refused with a message; otherwise the tariff is
	 * queued as pending, shown, and the listbox refreshed.
	 */
	private void addTarifaConvenioTransport(Parada origem, Parada destino, BigDecimal valorTarifa) throws InterruptedException{
		TarifaConvenioTransport tarifa = new TarifaConvenioTransport();
		tarifa.setOrigem(origem);
		tarifa.setDestino(destino);
		tarifa.setConvenioTransportadora(convenio);
		tarifa.setTarifa(valorTarifa);
		tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tarifa.setFecModif(Calendar.getInstance().getTime());
		tarifa.setActivo(true);

		// Example: with A→B listed, adding A→B again is refused, while B→A is accepted because
		// origin and destination are compared in order.
		if ( validaExisteTarifa(tarifa) ){
			Messagebox.show(Labels.getLabel("editarConvenioTransportController.MSG.tarifaExiste"),
				Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		
		lsTarifaConvenioBanco.add(tarifa);
		lsTarifaConvenio.add(tarifa);
		tarifaConvenioList.setData(lsTarifaConvenio);
	}

	/**
	 * Does nothing when no row is selected. The row always leaves the display first; what happens
	 * to the pending list depends on whether the tariff was stored.
	 */
	public void onClick$btnRemoverTarifa(Event ev) {
		TarifaConvenioTransport tarifa = (TarifaConvenioTransport) tarifaConvenioList.getSelected();
		
		if ( tarifa != null){
			lsTarifaConvenio.remove(tarifa);
			tarifaConvenioList.setData(lsTarifaConvenio);
			
			// A stored tariff (it has an id) is not deleted: it is flagged inactive, stamped, and
			// queued so the save deactivates it.
			if(tarifa.getTarifaConvenioId() != null ){
				tarifa.setActivo(false);
				tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				tarifa.setFecModif(Calendar.getInstance().getTime());
				lsTarifaConvenioBanco.add(tarifa);
			} else {
				// A tariff added in this session was never stored, so dropping it from the pending
				// list is enough.
				lsTarifaConvenioBanco.remove(lsTarifaConvenioBanco.indexOf(tarifa));
			}
		}
	}
	
	/**
	 * Scans only the displayed list, so tariffs loaded or added in this session count while
	 * removed ones do not; Parada values are compared with equals.
	 */
	private boolean validaExisteTarifa( TarifaConvenioTransport tar) {
		for (TarifaConvenioTransport item : lsTarifaConvenio) {
			if (item.getOrigem().equals(tar.getOrigem()) &&
					item.getDestino().equals(tar.getDestino()))
				return true;
		}
		
		return false;
	}

	/**
	 * Plain accessors for the injected services, the edited entity, the lists and the components;
	 * they hold no logic.
	 */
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
