/*
 * Builds the automatic ECF cancellation report screen. The user searches active points of sale by
 * name into a paged list, and double-clicks move a point of sale into a selection list or remove
 * it from there. On execution, the selected ids, the date range, the optional company, the
 * cancellation reason id and a readable filter summary are gathered into a parameter map. A report
 * is then built over a connection from the read data source and shown in a modal report view. The
 * search list and the selection list are independent: only the selection list feeds the report.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCancelamentoAutomaticoECF;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MotivoCancelacionService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioCancelamentoAutomaticoECF;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioCancelamentoAutomaticoECFSelecionados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope gives each composed page its own controller instance, so the lists and
 * selections held in fields belong to one page only.
 */
@Controller("relatorioCancelamentoAutomaticoECFController")
@Scope("prototype")
public class RelatorioCancelamentoAutomaticoECFController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RelatorioCancelamentoAutomaticoECFController.class);
	
	/**
	 * Source of the JDBC connection handed to the report when it is executed.
	 */
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;
	
	@Autowired
	private MotivoCancelacionService motivoCancelacionService;
	
	private Datebox datInicial, datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	private MyComboboxEstandar cmbTipoPuntoVenta;
	private List<TipoPuntoVenta> lsTipoPuntoVenta;
	
	/**
	 * Runs the point-of-sale search and loads puntoVentaList one page at a time, driven by
	 * pagingPuntoVenta.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	private MyTextbox txtNombrePuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private MyListbox puntoVentaList, puntoVentaSelList;
	private Paging pagingPuntoVenta;
	
	private MyTextbox txtBilheteiro;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before the superclass call so that getLsEmpresa and getLsTipoPuntoVenta already
		// hold data while the page is composed.
		this.lsEmpresa = empresaService.obtenerTodos();
		this.lsTipoPuntoVenta = tipoPuntoVentaService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		// The listbox fields are filled by the component wiring in super.doAfterCompose, so
		// renderers can only be set after that call.
		puntoVentaList.setItemRenderer(new RenderRelatorioCancelamentoAutomaticoECF());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioCancelamentoAutomaticoECFSelecionados());
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	private void executarPesquisa() {

		// The page size comes from the paging component, so each query fetches exactly one visible
		// page.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
		
		// The typed text is wrapped in wildcards and matched case-insensitively; an empty box
		// matches every active point of sale.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		// init runs the query and fills puntoVentaList, so the emptiness check right after sees
		// the result of this search.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		if(puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioCancelamentoAutomaticoECFController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}
	
	/**
	 * Double-clicking an entry in the selection list drops it, which removes it from the report
	 * filter.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		this.puntoVentaSelList.removeItem(puntoVenta);
	}
	
	/**
	 * Only entries added to puntoVentaSelList reach executarRelatorio; a highlighted search result
	 * alone does not filter the report.
	 */
	public void onDoubleClick$puntoVentaList(Event ev){
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		this.puntoVentaSelList.addItemNovo(puntoVenta);
	}
	
	/**
	 * Clears the search results and the bandbox text, but leaves the selection list untouched.
	 */
	public void onClick$btnLimpar(Event ev) {
		this.puntoVentaList.setData(new ArrayList<PuntoVenta>());
		this.bbPesquisaPuntoVenta.setText("");
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	private void executarRelatorio() throws Exception {
		
		Map<String,Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		
		filtro.append("Agência: ");
		
		// Names and ids are joined with a trailing comma, and the last comma is cut off after the
		// loop.
		String puntoVentaIds = "";
		String puntoVentas = "";
				
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList(puntoVentaSelList.getListData());

		// With nothing selected, NUMPUNTOVENTA is not put in the map and the summary reads
		// "Todas".
		if(lsPuntoVentaSelecionados.isEmpty()) {
			puntoVentas = "Todas";
		}else{
			for(int i=0; i< lsPuntoVentaSelecionados.size();i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas += puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds += puntoVenta.getPuntoventaId() + ",";
			}
			
			// For example, ids 5 and 7 build "5,7," here, which becomes "5,7", and the summary
			// becomes "Agência: A,B;" for names A and B.
			puntoVentaIds = puntoVentaIds.substring(0,puntoVentaIds.length()-1);
			puntoVentas = puntoVentas.substring(0,puntoVentas.length()-1);
			
			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		}
		
		filtro.append(puntoVentas).append(";");
		
		parametros.put("DATA_INICIAL", this.datInicial.getValue());
		parametros.put("DATA_FINAL", this.datFinal.getValue());
		
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioCancelamentoAutomaticoECFController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		
		// The id of the cancellation reason registered under the system key CANCELAMENTO_ECF is
		// passed to the report as CANCELAMENTOECF.
		parametros.put("CANCELAMENTOECF",motivoCancelacionService.findByCveSistema("CANCELAMENTO_ECF").getMotivocancelacionId());
		
		filtro.append(" Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// With no company chosen, the EMPRESA_ID and EMPRESA keys are absent and the summary reads
		// " Empresa:  Todas;".
		if(itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			filtro.append(empresa.getNombempresa() + ";");
		} else {
			filtro.append(" Todas;");
		}

		parametros.put("FILTROS", filtro.toString());
		
		// The report receives the finished parameter map and a fresh connection from the read data
		// source.
		Relatorio relatorio = new RelatorioCancelamentoAutomaticoECF(parametros,dataSourceRead.getConnection());
		
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		
		// The modal report view finds the report under the key "relatorio".
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioCancelamentoAutomaticoECFController.window.title"), args, MODAL);	
	}

	public MyListbox getPuntoVentaSelList() {
		return puntoVentaSelList;
	}

	public void setPuntoVentaSelList(MyListbox puntoVentaSelList) {
		this.puntoVentaSelList = puntoVentaSelList;
	}

	public List<TipoPuntoVenta> getLsTipoPuntoVenta() {
		return lsTipoPuntoVenta;
	}

	public void setLsTipoPuntoVenta(List<TipoPuntoVenta> lsTipoPuntoVenta) {
		this.lsTipoPuntoVenta = lsTipoPuntoVenta;
	}
}
