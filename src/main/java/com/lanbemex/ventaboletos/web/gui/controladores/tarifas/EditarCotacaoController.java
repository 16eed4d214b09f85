/*
 * Backs a popup window for entering a Cotacao record and saving it through CotacaoService.
 * doAfterCompose loads the currency list and reads the record, target list and search controller
 * from the window arguments. A record with a null id is treated as new and can be saved. An
 * existing one is shown read-only, with its stored modification date and its value and currency
 * locked. btnSalvar writes only new records; it first inactivates older records of the same
 * currency, then adds the new one to the caller's list and refreshes the search screen.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Cotacao;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.service.CotacaoService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;

@Controller("editarCotacaoController")
@Scope("prototype")
public class EditarCotacaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log=Logger.getLogger(EditarCotacaoController.class);
	
	@Autowired
	private MonedaService monedaService;

	@Autowired
	private CotacaoService cotacaoService;
	
	/**
	 * Currency choices for cmbMoneda, filled from MonedaService.obterTodosExcetoReais in
	 * doAfterCompose and exposed through getLsMoneda.
	 */
	private List<Moneda> lsMoneda;
	private MyComboboxEstandar cmbMoneda;
	private MyTextboxDecimal txtValor;
	private Cotacao cotacao;
	private MyListbox cotacaoList;
	private
	MyDatebox txtFecmodif;
	/**
	 * Search screen that opened this window; after a new record is saved it is refreshed so its
	 * results include that record.
	 */
	private BusquedaCotacaoController busquedaCotacaoController;	
	
	public void doAfterCompose(Component comp) throws Exception {
		
		// Loaded before super.doAfterCompose, so the list is already set while the base class
		// composes the window and wires its components.
		lsMoneda  = monedaService.obterTodosExcetoReais();
		super.doAfterCompose(comp);
		
		// The opener must pass all three arguments; cotacao is dereferenced right away to decide
		// between the new and existing modes.
		cotacao = (Cotacao) Executions.getCurrent().getArg().get("cotacao");
		cotacaoList = (MyListbox) Executions.getCurrent().getArg().get("cotacaoList");
		busquedaCotacaoController = (BusquedaCotacaoController) Executions.getCurrent().getArg().get("busquedaCotacaoController");
		// The modification date is display-only: it shows now for a new record, or the stored
		// fecmodif for an existing one.
		txtFecmodif.setDisabled(true);
		
		if (cotacao.getCotacaoId()==null) { 
			txtFecmodif.setValue(new Date());
		}	
		else 
		{
			txtFecmodif.setValue(cotacao.getFecmodif());
			// With value and currency locked, an existing record cannot be edited here, and
			// btnSalvar only closes the window.
			txtValor.setDisabled(true);
			cmbMoneda.setDisabled(true);
		}
	}

	public void onClick$btnSalvar(Event ev){
			
		// Only a new record (null id) is written; for an existing one the handler goes straight to
		// closeWindow.
		if (cotacao.getCotacaoId()==null){
			//Sin valor o sin moneda no hay nada que grabar; la ventana queda abierta
			if((txtValor.getValueDecimal()==null)||(cmbMoneda.getSelectedItem()==null))
			{
				return;
			}
			cotacao.setActivo(true);
			cotacao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cotacao.setFecmodif(new Date());
			cotacao.setValor(txtValor.getValueDecimal());					
			// Older records of the same currency are inactivated before the new active one is
			// saved. The currency comes from the cotacao object itself and is not read from
			// cmbMoneda here.
			cotacaoService.inativarCotacoesAntigas(cotacao.getMoneda());
			cotacaoService.suscribir(cotacao);
			// The new record is appended to the caller's list, and then the search view is
			// refreshed with false.
			cotacaoList.addItemNovo(cotacao);		
			busquedaCotacaoController.refreshListaPesquisa(false);
		}

		closeWindow();		 
	}

	public MyComboboxEstandar getCmbMoneda() {
		return cmbMoneda;
	}

	public void setCmbMoneda(MyComboboxEstandar cmbMoneda) {
		this.cmbMoneda = cmbMoneda;
	}

	public MonedaService getMonedaService() {
		return monedaService;
	}
	public void setMonedaService(MonedaService monedaService) {
		this.monedaService = monedaService;
	}
	public CotacaoService getCotacaoService() {
		return cotacaoService;
	}
	public void setCotacaoService(CotacaoService cotacaoService) {
		this.cotacaoService = cotacaoService;
	}
	public List<Moneda> getLsMoneda() {
		return lsMoneda;
	}
	public void setLsMoneda(List<Moneda> lsMoneda) {
		this.lsMoneda = lsMoneda;
	}
	public MyTextboxDecimal getTxtValor() {
		return txtValor;
	}
	public void setTxtValor(MyTextboxDecimal txtValor) {
		this.txtValor = txtValor;
	}

	public Cotacao getCotacao() {
		return cotacao;
	}

	public void setCotacao(Cotacao cotacao) {
		this.cotacao = cotacao;
	}

	public MyListbox getCotacaoList() {
		return cotacaoList;
	}

	public void setCotacaoList(MyListbox cotacaoList) {
		this.cotacaoList = cotacaoList;
	}

	public MyDatebox getTxtFecmodif() {
		return txtFecmodif;
	}

	public void setTxtFecmodif(MyDatebox txtFecmodif) {
		this.txtFecmodif = txtFecmodif;
	}
}
