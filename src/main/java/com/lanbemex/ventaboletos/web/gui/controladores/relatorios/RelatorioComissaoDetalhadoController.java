/*
 * Backs the detailed commission report form. Before composition it takes the companies from the
 * logged-in user and asks ComissaoDAO for the points of sale that have commission settings. A
 * search fills a paged list of active points of sale matching the typed name, then removes any
 * that are not in that commission list. Double-clicking moves an entry into the selected list, and
 * double-clicking in the selected list removes it. The execute button turns the selection, dates
 * and company into report parameters plus a readable filter string, and opens the viewer with a
 * RelatorioComissaoDetalhado.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.dao.ComissaoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioComissaoDetalhado;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioTaxasLinhaPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioTaxasLinhaPuntoVentaSelecionados;

import java.sql.Connection;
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
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radiogroup;

@Controller("relatorioComissaoDetalhadoController")
@Scope("prototype")
public class RelatorioComissaoDetalhadoController extends MyGenericForwardComposer {

	/**
	 * Numero para serializacao
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Runs the search object and fills puntoVentaList together with pagingPuntoVenta.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	
	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;
	
	@Autowired 
	private ComissaoDAO comissaoDAO;
	
	/**
	 * Comes from the logged-in user, not from empresaService.
	 */
	private List<Empresa> lsEmpresa;
	/**
	 * Search results are filtered against this list with contains, which depends on how PuntoVenta
	 * compares for equality.
	 */
	private List<PuntoVenta> lsPuntoVenta;

	private MyDatebox datInicial;
	private MyDatebox datFinal;
	private MyTextbox txtNombrePuntoVenta;
	private Radiogroup rdGroupTipoRelatorio;

	private MyComboboxEstandar cmbEmpresa;

	private Bandbox bbPesquisaPuntoVenta;
	private MyListbox puntoVentaList, puntoVentaSelList;
	private Paging pagingPuntoVenta;
	
	@Override
    public void doAfterCompose(Component comp) throws Exception {
    	lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
    	
    	lsPuntoVenta = this.comissaoDAO.buscaPuntoVentasComComissaoParametrizada();
    	
    	super.doAfterCompose(comp);
    	
    	puntoVentaList.setItemRenderer(new RenderRelatorioTaxasLinhaPuntoVenta());
    	puntoVentaSelList.setItemRenderer(new RenderRelatorioTaxasLinhaPuntoVentaSelecionados());
    }


    private void executarPesquisa(){
        // The page size is taken from the paging component, so each query fetches one page.
        HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
        // The typed text is wrapped in % for a case-insensitive contains match; empty text gives
        // "%%", which matches every name.
        puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%"+txtNombrePuntoVenta.getValue()+"%");
        puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
        puntoVentaBusqueda.addSortAsc("nombpuntoventa");
        puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
        
        plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
        
        // Only the items now in puntoVentaList are checked, both for the empty message and for the
        // filter below.
        if (this.puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioComissaoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}				
		} else {
			// Entries whose point of sale is not in lsPuntoVenta are removed from the result list.
			for(Object item : puntoVentaList.getData()) {
				if(!this.lsPuntoVenta.contains((PuntoVenta) item)) {
					puntoVentaList.removeItem(item);
				}
			}
		}
    }

    public void onClick$btnPesquisa(Event ev){
    	executarPesquisa();
    }

    public void onDoubleClick$puntoVentaSelList(Event ev) {
    	PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
    	puntoVentaSelList.removeItem(puntoVenta);
    }
    public void onDoubleClick$puntoVentaList(Event ev){
        PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
        puntoVentaSelList.addItemNovo(puntoVenta);    	
    }

    /**
     * Clears the search results and the bandbox text; points of sale already moved to
     * puntoVentaSelList stay there.
     */
    public void onClick$btnLimpar(Event ev){
    	puntoVentaList.setData(new ArrayList<PuntoVenta>());
    	bbPesquisaPuntoVenta.setText("");
    }

    public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
    	executarRelatorio();
    }

	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();

		//---Agencia; puedo seleccionar varias a la vez
		filtro.append("Agência: ");
		
		String puntoVentaIds = "";
		String puntoVentas = "";
		@SuppressWarnings("unchecked")
    	List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());
		
		// With no selection, the ids become "-1" and the label "Todas", so the report gets a
		// single value instead of a list.
		if(lsPuntoVentaSelecionados.isEmpty()) {
			// Aparece Todas cuando no selecciono ninguna Agencia
			puntoVentas = "Todas";
			puntoVentaIds = "-1";
		} else {
			// For example, points 5 "A" and 8 "B" build "5,8," and "A,B,"; the trailing comma is
			// cut below, giving "5,8" and "A,B".
			for(int i = 0 ; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas += puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds += puntoVenta.getPuntoventaId() + ",";
			}
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas  = puntoVentas.substring(0, puntoVentas.length() - 1);
		}
		
		// With the example above, filtro now reads "Agência: A,B;".
		filtro.append(puntoVentas).append(";");
		
		parametros.put("DATA_INICIAL", this.datInicial.getValue());
		parametros.put("DATA_FINAL", this.datFinal.getValue());
		parametros.put("TITULO", Labels.getLabel("relatorioComissaoController.window.title"));
		// The user id is passed as a String, not as a number.
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());
		// NUMPUNTOVENTA holds the comma-separated ids, or "-1" for all.
		parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		
		filtro.append(" Empresa: ");
	      // Company is optional: without it, EMPRESA_ID and EMPRESA are left out of the map and
	      // the filter shows "Todas;", e.g. "Agência: Todas; Empresa: Todas;".
	      Comboitem itemEmpresa= this.cmbEmpresa.getSelectedItem();
	      if(itemEmpresa!=null) {
	        Empresa empresa = (Empresa) itemEmpresa.getValue();
	        
	        parametros.put("EMPRESA_ID", empresa.getEmpresaId());
	        parametros.put("EMPRESA", empresa.getNombempresa());

	        filtro.append(empresa.getNombempresa()+";");
	      } else {
	          filtro.append("Todas;");
	      } 

	      // The connection is closed in the finally block once openWindow returns, and also if
	      // building the report throws.
	      Connection connection = dataSourceRead.getConnection();
	      try {
	      	// FILTROS is added last, after both the agency part and the company part of the text
	      	// are complete.
	      	parametros.put("FILTROS", filtro.toString());
	      	Relatorio relatorio = new RelatorioComissaoDetalhado(parametros,connection);
	      	Map args = new HashMap();
	      	args.put("relatorio",relatorio);
	      	openWindow("/component/reportView.zul",Labels.getLabel("relatorioComissaoController.window.title"), args, MODAL);
	      } finally {
	      	if (connection!=null && !connection.isClosed()) {
	      		connection.close();
	      	}
		}	      	 
    }

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Radiogroup getRdGroupTipoRelatorio() {
		return rdGroupTipoRelatorio;
	}

	public void setRdGroupTipoRelatorio(Radiogroup rdGroupTipoRelatorio) {
		this.rdGroupTipoRelatorio = rdGroupTipoRelatorio;
	}
  
}
