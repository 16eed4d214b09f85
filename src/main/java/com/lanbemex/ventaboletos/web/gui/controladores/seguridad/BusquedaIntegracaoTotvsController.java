/*
 * Backs a ZK screen that lists Caja records and lets the user ask IntegracaoTotvsService to
 * re-integrate tickets, services or runs. Spring makes the controller in prototype scope.
 * doAfterCompose loads the logged-in user's companies, sets up the list renderer and the
 * double-click editor, and runs the first search. refreshLista builds a paged Hibernate search
 * from the company, sales point and date filters, and the search and refresh buttons run it again.
 * Each of the three request buttons reads its own inputs, checks them, calls the service and
 * reports the returned count in a message box.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Caja;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.IntegracaoTotvsService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCajaTotvs;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope gives each lookup its own instance, so the dates and numbers kept in fields
 * belong to one screen only.
 */
@Controller("integracaoTotvsController")
@Scope("prototype")
public class BusquedaIntegracaoTotvsController extends MyGenericForwardComposer {

	/**
	 * Label key used as the title of every message box this controller shows.
	 */
	private static final String TITULO = "integracaoTotvsController.window.title";
	private static final long serialVersionUID = -1747250797101869271L;
	private static Logger log = Logger.getLogger(BusquedaIntegracaoTotvsController.class);

	/**********************************************************
	 * Fields de tela
	 **********************************************************/

	private List<Empresa> lsEmpresas;
	/**
	 * cmbEmpresa and cmbPuntoVenta filter both the list and the ticket request, while
	 * cmbEmpresaServico is read by both the service and run requests.
	 */
	private Combobox cmbEmpresa, cmbEmpresaServico, cmbPuntoVenta; 
	private Datebox fecInicioIntervalo, fecFinIntervalo, fecInicioCorrida, fecFinCorrida; 
	/**
	 * dataDe and dataAte are overwritten by each ticket request, and the run dates by each run
	 * request, so they hold the last values that were submitted.
	 */
	private Date dataDe, dataAte, dataInicioCorrida, dataFimCorrida, dataFimServico;	
	/**
	 * Copied from the intboxes on each click, where null means the box was left empty and the
	 * request stops.
	 */
	private Integer numCorrida, numServico;
	private Intbox txtNumCorrida, txtNumServico; 
	/**
	 * Filled and paged by plwCaja inside refreshLista, and drawn row by row with RenderCajaTotvs.
	 */
	private MyListbox cajaList;       
	private Paging pagingCaja;        
	
	/**********************************************************/
	
	@Autowired
	private transient PagedListWrapper<Caja> plwCaja;      
    /**
     * Every request button passes its filters here and uses the returned Integer as a count of
     * affected rows.
     */
    @Autowired
    private IntegracaoTotvsService integracaoTotvsService;
	
	/**********************************************************
	 * Metodos de control de tela
	 **********************************************************/
	
	public void doAfterCompose(Component comp) throws Exception {

		// The parent compose step runs before the lines below use cajaList and the combos.
		super.doAfterCompose(comp);
		
        // Start values only, because the ticket request replaces both before it reads them.
        dataDe = new Date();
        dataAte = new Date(); 
        
        // Companies the ticket request loops over when cmbEmpresa has no selection.
        lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();

        cajaList.setItemRenderer(new RenderCajaTotvs());
        // A double click opens the modal editor and passes the selected Caja under the key "caja".
        cajaList.addEventListener("onDoubleClick", new EventListener(){
		    public void onEvent(Event event) throws Exception {
				cajaList.getSelected();
				Caja caja= (Caja)cajaList.getSelected();
				Map args = new HashMap();
				args.put("caja", caja);
				openWindow("/gui/catalogos/editarIntegracaoTotvsBilhete.zul", 
						Labels.getLabel("editarIntegracaoTotvsController.window.title"), args, MODAL);						
			}            	
        });
		
		// The first search runs on open; with both date boxes empty, the range covers only today.
		refreshLista();
	}
	
	private void refreshLista(){
		
		// The page size comes from pagingCaja, so the query returns one page at a time.
		HibernateSearchObject<Caja> cajaBusqueda = new HibernateSearchObject<Caja>(Caja.class, pagingCaja.getPageSize());
		
		// Adiciona filtro de integrados para buscar
		cajaBusqueda.addFilterIn("integradoTotvs", new Object[]{2, 3});

	    // No selection, or an item whose value is null, adds no company filter, so all companies
	    // match.
	    Comboitem cbEmpresa = this.cmbEmpresa.getSelectedItem();
		if(cbEmpresa != null){
			Empresa empresa = (Empresa)cbEmpresa.getValue();
			if (empresa != null) {
				cajaBusqueda.addFilterEqual("empresacorridaId", empresa.getEmpresaId());
			}
		}
		
        // The sales point filter works the same way: it is applied only when an item with a
        // non-null value is selected.
        Comboitem cbPuntoVenta = this.cmbPuntoVenta.getSelectedItem();
		if(cbPuntoVenta != null){
			PuntoVenta puntoVenta = (PuntoVenta)cbPuntoVenta.getValue();
			if (puntoVenta != null) {
				cajaBusqueda.addFilterEqual("puntoventaId", puntoVenta.getPuntoventaId());
			}
		}

		Date valueFecInicio = fecInicioIntervalo.getValue();
		Date valueFecFin    = fecFinIntervalo.getValue();
		
		// An empty box falls back to the current date, so leaving both empty searches from the
		// start of today to the end of today.
		valueFecInicio = (valueFecInicio == null)? new Date() : valueFecInicio;
		valueFecFin    = (valueFecFin == null)? new Date() : valueFecFin;
		
		valueFecInicio = DateUtil.inicioFecha(valueFecInicio);
		valueFecFin    = DateUtil.fimFecha(valueFecFin);
		
	    // Both bounds are inclusive on fechorventa.
	    cajaBusqueda.addFilterGreaterOrEqual("fechorventa", valueFecInicio);
	    cajaBusqueda.addFilterLessOrEqual("fechorventa", valueFecFin);
		
	    /**********************************************************
		 * Pagina o filtro e, caso o resultado seja vazio, 
		 * exibe uma mensagem de alerta.
		 **********************************************************/
		plwCaja.init(cajaBusqueda, cajaList, pagingCaja);     
	    // This check runs on every refresh, including the first one on open, so an empty result
	    // always shows the information box.
	    if (cajaList.getData().length == 0) {
	        try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel(TITULO), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				// An interrupted message box is only logged, and the list stays as it was loaded.
				log.error(ex);
			}
	    }
	}

	/**********************************************************
	 * Eventos dos botões
	 **********************************************************/
	
	public void onClick$btnSolicitarIntegracao(Event ev) throws Exception {
	
		// An empty box gives null here, and the outer check then rejects the request with the
		// filtrovazio message.
		dataDe  = (this.fecInicioIntervalo.getValue() != null ? DateUtil.inicioFecha(this.fecInicioIntervalo.getValue()) : null);
		dataAte = (this.fecFinIntervalo.getValue() != null ? DateUtil.fimFecha(this.fecFinIntervalo.getValue()) : null);
		
		//Verifica se esta nulo, ou seja, se vem vazio da tela
		
		if(dataDe != null && dataAte != null){

			Date dataAtual = new Date();
			// Both dates must come before today. Example: on the 10th, the range 1st to 9th
			// passes, but 1st to 10th shows the filtrodataatual message.
			if( DateUtil.compareOnlyDate(dataDe, dataAtual) < 0
				&& DateUtil.compareOnlyDate(dataAte, dataAtual) < 0){
				// Cria variaveis para filtros
				Empresa empresa = (cmbEmpresa.getSelectedItem() != null ? (Empresa) cmbEmpresa.getSelectedItem().getValue() : null);
				PuntoVenta puntoVenta = (cmbPuntoVenta.getSelectedItem() != null ? (PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue() : null);
				
				// With no sales point selected the request covers every sales point, so the user
				// confirms first, and NO returns before any service call.
				if(puntoVenta == null){
					Integer opcao = Messagebox.show(Labels.getLabel("integracaoTotvsController.MSG.filtropuntoventavazio.value"), 
							Labels.getLabel(TITULO), Messagebox.YES | Messagebox.NO,  Messagebox.QUESTION);
					if (opcao.equals(Messagebox.NO)) {
						return;
					}
				}

				// retornoUpdate keeps the count from the most recent call, while isIntegrado
				// records whether any call so far returned a count above zero.
				Integer retornoUpdate = null;
				Boolean isIntegrado = Boolean.FALSE;
				// Passa filtros para solicitar reintegração - Empresa Selecionada
				
				if(empresa == null){
					// Fan-out over companies. Example: two companies with three sales points each,
					// and no sales point chosen, make six service calls, one per company and sales
					// point pair.
					for (Empresa empresaAux: lsEmpresas) {
						
						if(puntoVenta == null){
							//Busca Pontos de Venda
							 List<PuntoVenta> lsPuntoVentaAux = integracaoTotvsService.buscaPuntoVentaEmpresa(empresaAux);
							 for(PuntoVenta puntoVentaAux : lsPuntoVentaAux) {
								 retornoUpdate = integracaoTotvsService.solicitaReIntegracaoBilhete(empresaAux, dataDe, dataAte,
										 puntoVentaAux, UsuarioLogado.getUsuarioLogado());
								 if(retornoUpdate != null && retornoUpdate > 0){
									 isIntegrado = true;
								 }
								 
							 }
							
						} else {
							retornoUpdate = integracaoTotvsService.solicitaReIntegracaoBilhete(empresaAux, dataDe, dataAte,
									puntoVenta, UsuarioLogado.getUsuarioLogado());						
						}
						
						// Only the last call's count for this company reaches this check; the
						// inner loop tests each sales point's count itself.
						if(retornoUpdate != null && retornoUpdate > 0){
							isIntegrado = true;
						}
					}
					
				} else {
					
					// A company is selected, so the fan-out covers only its sales points, or only
					// the chosen sales point.
					if(puntoVenta == null){
						List<PuntoVenta> lsPuntoVentaAux = integracaoTotvsService.buscaPuntoVentaEmpresa(empresa);
						for(PuntoVenta puntoVentaAux : lsPuntoVentaAux) {
							retornoUpdate = integracaoTotvsService.solicitaReIntegracaoBilhete(empresa, dataDe, dataAte,
									puntoVentaAux, UsuarioLogado.getUsuarioLogado());
							if(retornoUpdate > 0){
								isIntegrado = true;
							}
						}
						
					} else {
						retornoUpdate = integracaoTotvsService.solicitaReIntegracaoBilhete(empresa, dataDe, dataAte,
								puntoVenta, UsuarioLogado.getUsuarioLogado());
								if(retornoUpdate > 0){
									isIntegrado = true;
							}
					}
				}
				
				// Success is shown if any call updated rows. Otherwise the empty message appears
				// when the last count is null or 0, so a negative last count shows no message.
				if(isIntegrado){
					Messagebox.show(Labels.getLabel("integracaoTotvsController.MSG.retornosucesso.value"), 
						Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);	
				} else if(retornoUpdate == null || retornoUpdate == 0) {
					Messagebox.show(Labels.getLabel("integracaoTotvsController.MSG.retornovazio.value"), 
							Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);	
				}
					
				
			} else {
				// Reached when either date is today or later.
				Messagebox.show(Labels.getLabel("integracaoTotvsController.MSG.filtrodataatual.value"), 
						Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
			}
	
		} else { 
			// Reached when either date box is empty.
			Messagebox.show(Labels.getLabel("integracaoTotvsController.MSG.filtrovazio.value"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);	
		}
		
	}
	
	/**
	 * Requests re-integration of one service number, optionally limited to the company in
	 * cmbEmpresaServico.
	 */
	public void onClick$btnSolicitarIntegracaoServico(Event ev) throws Exception {
		
		//Por Serviço
		
		this.numServico = this.txtNumServico.getValue();

			// An empty number box stops the request before the service is called.
			if (this.numServico == null) {
				Messagebox.show(Labels.getLabel("integracaoTotvsController.MSG.filtrovazioNumServico.value"), 
						Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
				return; 
			}

		// With no company selected, null is passed and the service decides the scope.
		Empresa empresa = (cmbEmpresaServico.getSelectedItem() != null ? (Empresa) cmbEmpresaServico.getSelectedItem().getValue() : null);			

		Integer retornoUpdate = integracaoTotvsService.atualizaStstausServicosIntegrar(empresa, numServico);
	
		// A count of 1 or more shows success and 0 shows the empty message; any other value shows
		// nothing.
		if(retornoUpdate >= 1){
			Messagebox.show(Labels.getLabel("integracaoTotvsController.MSG.retornosucessoServico.value"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);	
		} else if(retornoUpdate == 0) {
			Messagebox.show(Labels.getLabel("integracaoTotvsController.MSG.retornovazioServico.value"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);	
		}

	}

	/**
	 * Requests re-integration of one run number between two dates, both of which are required.
	 */
	public void onClick$btnSolicitarIntegracaoCorrida(Event ev) throws Exception {

		this.numCorrida = this.txtNumCorrida.getValue();
		
		//Verifica se está nulo, ou seja, se vem vazio da tela
		if(this.numCorrida == null){
			Messagebox.show(Labels.getLabel("integracaoTotvsController.MSG.filtrovazioNumCorrida.value"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
			return; 
		} 
			
		// Unlike the ticket request, there is no check against today, so ranges that include today
		// or future days reach the service.
		dataInicioCorrida = (this.fecInicioCorrida.getValue() != null ? DateUtil.inicioFecha(this.fecInicioCorrida.getValue()) : null);
		dataFimCorrida = (this.fecFinCorrida.getValue() != null ? DateUtil.fimFecha(this.fecFinCorrida.getValue()) : null);

		//As duas datas são obrigatórias
			if(dataInicioCorrida == null || dataFimCorrida == null){
				Messagebox.show(Labels.getLabel("integracaoTotvsController.MSG.retornovazioCorrida.value"), 
						Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
				return; 
			}
			
		// Reads the same company combo as the service request, not cmbEmpresa.
		Empresa empresa = (cmbEmpresaServico.getSelectedItem() != null ? (Empresa) cmbEmpresaServico.getSelectedItem().getValue() : null);			

		Integer retornoUpdate = integracaoTotvsService.atualizaStstausCorridasIntegrar(empresa, numCorrida,
				dataInicioCorrida, dataFimCorrida);
		
		// The same count rule as the service request applies: 1 or more means success, 0 means
		// empty, anything else shows nothing.
		if(retornoUpdate >= 1){
			Messagebox.show(Labels.getLabel("integracaoTotvsController.MSG.retornosucessoCorrida.value"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);	
		} else if(retornoUpdate == 0) {
			Messagebox.show(Labels.getLabel("integracaoTotvsController.MSG.retornovazioCorrida.value"), 
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);	
		}
		
	}
	
	/**
	 * Runs the search again with the current filter values.
	 */
	public void onClick$btnPesquisa(Event event) throws InterruptedException {
		
		refreshLista();

	}

	public void onClick$btnRefresh(Event event) {

		// Does the same as the search button, so the list is rebuilt from whatever filters are set
		// now.
		refreshLista();
		
	}

	////////////////////// GETS E SETS ///////////////////////////

	public List<Empresa> getLsEmpresas() {
		// The getters and setters below only read or replace field references, and no other logic
		// runs in them.
		return lsEmpresas;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public Combobox getCmbEmpresaServico() {
		return cmbEmpresaServico;
	}

	public Combobox getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public Datebox getFecInicioIntervalo() {
		return fecInicioIntervalo;
	}

	public Datebox getFecFinIntervalo() {
		return fecFinIntervalo;
	}

	public Datebox getFecInicioCorrida() {
		return fecInicioCorrida;
	}

	public Datebox getFecFinCorrida() {
		return fecFinCorrida;
	}

	public Date getDataDe() {
		return dataDe;
	}

	public Date getDataAte() {
		return dataAte;
	}

	public Date getDataInicioCorrida() {
		return dataInicioCorrida;
	}

	public Date getDataFimCorrida() {
		return dataFimCorrida;
	}

	public Date getDataFimServico() {
		return dataFimServico;
	}

	public Integer getNumCorrida() {
		return numCorrida;
	}

	public Integer getNumServico() {
		return numServico;
	}

	public Intbox getTxtNumCorrida() {
		return txtNumCorrida;
	}

	public Intbox getTxtNumServico() {
		return txtNumServico;
	}

	public MyListbox getCajaList() {
		return cajaList;
	}

	public Paging getPagingCaja() {
		return pagingCaja;
	}

	public PagedListWrapper<Caja> getPlwCaja() {
		return plwCaja;
	}

	public IntegracaoTotvsService getIntegracaoTotvsService() {
		return integracaoTotvsService;
	}

	/**
	 * Replacing this list changes which companies the next ticket request loops over when no
	 * company is selected.
	 */
	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	/**
	 * Setting a new combo does not refresh the list, so its selection applies from the next search
	 * onward.
	 */
	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public void setCmbEmpresaServico(Combobox cmbEmpresaServico) {
		this.cmbEmpresaServico = cmbEmpresaServico;
	}

	public void setCmbPuntoVenta(Combobox cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public void setFecInicioIntervalo(Datebox fecInicioIntervalo) {
		this.fecInicioIntervalo = fecInicioIntervalo;
	}

	public void setFecFinIntervalo(Datebox fecFinIntervalo) {
		this.fecFinIntervalo = fecFinIntervalo;
	}

	public void setFecInicioCorrida(Datebox fecInicioCorrida) {
		this.fecInicioCorrida = fecInicioCorrida;
	}

	public void setFecFinCorrida(Datebox fecFinCorrida) {
		this.fecFinCorrida = fecFinCorrida;
	}

	public void setDataDe(Date dataDe) {
		this.dataDe = dataDe;
	}

	public void setDataAte(Date dataAte) {
		this.dataAte = dataAte;
	}

	public void setDataInicioCorrida(Date dataInicioCorrida) {
		this.dataInicioCorrida = dataInicioCorrida;
	}

	public void setDataFimCorrida(Date dataFimCorrida) {
		this.dataFimCorrida = dataFimCorrida;
	}

	public void setDataFimServico(Date dataFimServico) {
		this.dataFimServico = dataFimServico;
	}

	public void setNumCorrida(Integer numCorrida) {
		this.numCorrida = numCorrida;
	}

	public void setNumServico(Integer numServico) {
		this.numServico = numServico;
	}

	public void setTxtNumCorrida(Intbox txtNumCorrida) {
		this.txtNumCorrida = txtNumCorrida;
	}

	public void setTxtNumServico(Intbox txtNumServico) {
		this.txtNumServico = txtNumServico;
	}

	public void setCajaList(MyListbox cajaList) {
		this.cajaList = cajaList;
	}         

	public void setPagingCaja(Paging pagingCaja) {
		this.pagingCaja = pagingCaja;
	}

	 /**
	  * The new wrapper is used by the next refreshLista call; rows already loaded stay until then.
	  */
	 public void setPlwCaja(PagedListWrapper<Caja> plwCaja) {
		this.plwCaja = plwCaja;
	 }

	/**
	 * Replacing the service affects only the button clicks that follow.
	 */
	public void setIntegracaoTotvsService(IntegracaoTotvsService integracaoTotvsService) {
		this.integracaoTotvsService = integracaoTotvsService;
	}

}
