/*
 * Backs a ZK screen that launches a discount report. doAfterCompose sets renderers on both company
 * lists and loads the point-of-sale types once. The user searches active companies by name into
 * empresaList, double-clicks a company to copy it into empresaSelList, and double-clicks there to
 * remove it. The execute button checks both sale dates, then gathers every filter into one
 * parameter map. A radio group picks which of two report classes gets that map and a fresh
 * connection, and the report opens in a modal window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDescontos;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDescontosTipo2;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioGenericoEmpresasSel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each retrieval of this bean its own instance, so the component fields and
 * the chosen companies belong to one screen.
 */
@Controller("relatorioDescontosController")
@Scope("prototype")
public class RelatorioDescontosController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;		
	
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private transient PagedListWrapper<Empresa> plwEmpresa;
	
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;
	
	private MyComboboxPuntoVenta cmbAgencia;
	private Datebox fecVentaInicial;
	private Datebox fecVentaFinal;
	private Textbox txtCodConvenio;
	private Textbox txtNombreEmpresa;
	
	private Paging pagingEmpresa;		
	private Paging pagingEmpresaSel;		
	private MyListbox empresaList;
	private MyListbox empresaSelList;
	
	private Combobox cmbTipoPontoVenta;
	/**
	 * Filled once in doAfterCompose and exposed only through its getter; no method here reads it.
	 */
	private List<TipoPuntoVenta> lsTipoPuntoVenta;	
	
	/**
	 * Value "1" builds RelatorioDescontos; any other value builds RelatorioDescontosTipo2.
	 */
	private Radiogroup rdbGroup;
	/**
	 * Value "1" sends "SIM" under incluirOperacoesNaoGeramCaixa; any other value sends "NAO".
	 */
	private Radiogroup rdbGroupVendasGeramCaixa;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Both lists use the same renderer type, so a company looks the same in the search results
		// and in the selection.
		empresaList.setItemRenderer(new RenderRelatorioGenericoEmpresasSel());
		empresaSelList.setItemRenderer(new RenderRelatorioGenericoEmpresasSel());
		
		// Loaded once per composed screen; later changes to the types are not seen until the
		// screen is opened again.
		lsTipoPuntoVenta=tipoPuntoVentaService.obtenerTodos();
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		validarAntesImpressao();
	}
	
	/**
	 * Checks the start date, then the end date, and shows only the first missing one; nothing is
	 * run unless both are set.
	 */
	private void validarAntesImpressao() throws Exception{
		if(fecVentaInicial.getValue() == null) {
	    	Messagebox.show(Labels.getLabel("relatorioDescontosController.info.fecVentaInicial"),
		    		Labels.getLabel("relatorioDescontosController.window.title"),
		    		Messagebox.OK,  Messagebox.EXCLAMATION);
	    	return;
	    }
		if(fecVentaFinal.getValue() == null) {
	    	Messagebox.show(Labels.getLabel("relatorioDescontosController.info.fecVentaFinal"),
		    		Labels.getLabel("relatorioDescontosController.window.title"),
		    		Messagebox.OK,  Messagebox.EXCLAMATION);
	    	return;
	    }
		executarRelatorio();
	}
	
	private void executarRelatorio() throws Exception{
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		// The dates go in as the Datebox values themselves, not as formatted text.
		parametros.put("fecVentaInicial", fecVentaInicial.getValue());		
		parametros.put("fecVentaFinal", fecVentaFinal.getValue());		
		parametros.put("codconvenio", txtCodConvenio.getValue());		
		// Shown to the report as "id - name", for example "42 - ADMIN".
		parametros.put("usuario", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString()+" - "+UsuarioLogado.getUsuarioLogado().getNombusuario());
		parametros.put("nomeRelatorio", Labels.getLabel("relatorioDescontosController.window.title"));		
		
		// Index -1 means no agency is chosen; then idPuntoVenta and puntoVenta are left out of the
		// map entirely rather than set to null.
		if(cmbAgencia.getSelectedIndex() != -1){
			PuntoVenta puntoVenta = (PuntoVenta) cmbAgencia.getSelectedItem().getValue();
			parametros.put("idPuntoVenta", puntoVenta.getPuntoventaId()); 
			parametros.put("puntoVenta", puntoVenta.getPuntoventaId()+" - "+puntoVenta.getNombpuntoventa());
		}
		
		StringBuilder empresaIds = new StringBuilder();
		// Iterates over a copy of the list data instead of the list data itself.
		List<Empresa> lsEmpresasSelecionadas = new ArrayList<Empresa>(empresaSelList.getListData());
		for (int i = 0; i < lsEmpresasSelecionadas.size(); i++) {		
			Empresa empresa = lsEmpresasSelecionadas.get(i);
			// A comma goes only before the second and later ids, so ids 3, 7 and 12 give "3,7,12";
			// an empty selection gives an empty string.
			if(empresaIds.length() > 0) empresaIds.append(",");
			empresaIds.append(empresa.getEmpresaId());
		}
		
		parametros.put("EMPRESAIDS", empresaIds.toString());
		
		Comboitem itemTipoPontoVenta = cmbTipoPontoVenta.getSelectedItem();
		// With no item chosen the key is absent; with an item whose value is null the key is
		// present but null.
		if (itemTipoPontoVenta != null) {
			TipoPuntoVenta tipoPontoVenta=(TipoPuntoVenta)itemTipoPontoVenta.getValue();
			// The type id is converted through intValue, so the report receives an Integer
			// whatever numeric type the entity holds.
			parametros.put("tipoPuntoVenta",tipoPontoVenta==null?null:Integer.valueOf(tipoPontoVenta.getTipoptovtaId().intValue()));
		}
		
		if(rdbGroupVendasGeramCaixa.getSelectedItem().getValue().equals("1")) {
			parametros.put("incluirOperacoesNaoGeramCaixa", "SIM");
		}else {
			parametros.put("incluirOperacoesNaoGeramCaixa", "NAO");
		}
		
		Relatorio relatorio;
		
		if(rdbGroup.getSelectedItem().getValue().equals("1")) {
			// Each run opens a new connection from dataSourceRead and passes it into the report
			// object.
			relatorio=new RelatorioDescontos(parametros, dataSourceRead.getConnection());
		}else {
			relatorio=new RelatorioDescontosTipo2(parametros, dataSourceRead.getConnection());
		}			
		Map<String, Object> args=new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		// The report travels to the view under the "relatorio" key of the window arguments.
		openWindow("/component/reportView.zul",Labels.getLabel("relatorioDescontosController.window.title"), args, MODAL);			
	}
	
	private void executarPesquisa() {
		// The query's page size follows the paging component, so each page fetches only that many
		// companies.
		HibernateSearchObject<Empresa> empresaBusqueda = new HibernateSearchObject<Empresa>(Empresa.class, pagingEmpresa.getPageSize());
    	
		// Wildcards on both sides make this a case-insensitive substring match; an empty box
		// therefore matches every active company.
		empresaBusqueda.addFilterILike("nombempresa", "%" + txtNombreEmpresa.getValue() + "%");		
		empresaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		empresaBusqueda.addSortAsc("nombempresa");
    	
        // Binds the query to empresaList and pagingEmpresa, so later page changes reuse this same
        // filter and sort.
        plwEmpresa.init(empresaBusqueda, empresaList, pagingEmpresa);
        
        // Checks only the rows now loaded into the list; when there are none, an information box
        // replaces the empty result.
        if(empresaList.getData().length == 0){
        	try {
    			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
    					Labels.getLabel("relatorioDescontosController.window.title"), 
    					Messagebox.OK, Messagebox.INFORMATION);		
    		} catch (InterruptedException ex) {
    			// The catch is needed because Messagebox.show declares InterruptedException; this
    			// handler only prints the trace.
    			ex.printStackTrace();
    		}
        }         
	}
	
	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}
	
	public void onClick$btnLimpar(Event ev) {
		// Clears the search results and the name filter only; the companies already chosen in
		// empresaSelList stay.
		empresaList.setData(new ArrayList<Object>());
		txtNombreEmpresa.setText("");
	}
	
	public void onDoubleClick$empresaList(Event ev){
		Empresa empresa=(Empresa)empresaList.getSelected();
		// Copies the double-clicked company into the selection without removing it from the search
		// results.
		empresaSelList.addItemNovo(empresa);
	}
	
	public void onDoubleClick$empresaSelList(Event ev){
		Empresa empresa=(Empresa)empresaSelList.getSelected();
		// Takes the double-clicked company out of the selection, so it no longer goes into
		// EMPRESAIDS.
		empresaSelList.removeItem(empresa);
	}	
	
	public MyComboboxPuntoVenta getCmbAgencia() {
		return cmbAgencia;
	}

	public void setCmbAgencia(MyComboboxPuntoVenta cmbAgencia) {
		this.cmbAgencia = cmbAgencia;
	}

	public Datebox getFecVentaInicial() {
		return fecVentaInicial;
	}

	public void setFecVentaInicial(Datebox fecVentaInicial) {
		this.fecVentaInicial = fecVentaInicial;
	}

	public Datebox getFecVentaFinal() {
		return fecVentaFinal;
	}

	public void setFecVentaFinal(Datebox fecVentaFinal) {
		this.fecVentaFinal = fecVentaFinal;
	}

	public Textbox getTxtCodConvenio() {
		return txtCodConvenio;
	}

	public void setTxtCodConvenio(Textbox txtCodConvenio) {
		this.txtCodConvenio = txtCodConvenio;
	}

	public Textbox getTxtNombreEmpresa() {
		return txtNombreEmpresa;
	}

	public void setTxtNombreEmpresa(Textbox txtNombreEmpresa) {
		this.txtNombreEmpresa = txtNombreEmpresa;
	}

	public PagedListWrapper<Empresa> getPlwEmpresa() {
		return plwEmpresa;
	}

	public void setPlwEmpresa(PagedListWrapper<Empresa> plwEmpresa) {
		this.plwEmpresa = plwEmpresa;
	}

	public Paging getPagingEmpresa() {
		return pagingEmpresa;
	}

	public void setPagingEmpresa(Paging pagingEmpresa) {
		this.pagingEmpresa = pagingEmpresa;
	}

	/**
	 * This getter and setter pair reads and writes the empresaList field, the same field as
	 * getEmpresaList and setEmpresaList.
	 */
	public MyListbox getPuntoVentaList() {
		return empresaList;
	}

	public void setPuntoVentaList(MyListbox empresaList) {
		this.empresaList = empresaList;
	}

	public MyListbox getEmpresaSelList() {
		return empresaSelList;
	}

	public void setEmpresaSelList(MyListbox empresaSelList) {
		this.empresaSelList = empresaSelList;
	}

	public Paging getPagingEmpresaSel() {
		return pagingEmpresaSel;
	}

	public void setPagingEmpresaSel(Paging pagingEmpresaSel) {
		this.pagingEmpresaSel = pagingEmpresaSel;
	}

	public MyListbox getEmpresaList() {
		return empresaList;
	}

	public void setEmpresaList(MyListbox empresaList) {
		this.empresaList = empresaList;
	}

	public Combobox getCmbTipoPontoVenta() {
		return cmbTipoPontoVenta;
	}

	public void setCmbTipoPontoVenta(Combobox cmbTipoPontoVenta) {
		this.cmbTipoPontoVenta = cmbTipoPontoVenta;
	}

	public List<TipoPuntoVenta> getLsTipoPuntoVenta() {
		return lsTipoPuntoVenta;
	}

	public void setLsTipoPuntoVenta(List<TipoPuntoVenta> lsTipoPuntoVenta) {
		this.lsTipoPuntoVenta = lsTipoPuntoVenta;
	}
}
