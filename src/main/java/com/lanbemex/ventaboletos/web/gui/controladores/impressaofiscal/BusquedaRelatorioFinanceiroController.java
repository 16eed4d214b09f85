/*
 * Builds the synthetic or analytic financial report from a company, a sales point type, chosen
 * states, a date range and a hand-picked set of sales points. Lookup lists load at compose time,
 * and a call argument marks the BPe variant. A search fills puntoVentaList one page at a time.
 * Double-clicking moves a point into puntoVentaSelList or removes it from there, and executar
 * reads that selection list. executar gathers everything into one parameter map and opens the
 * report viewer modally.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroSintetico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstadoUf;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPuntoVentaSimple;
import com.trg.search.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaRelatorioFinanceiroController")
@Scope("prototype")		
public class BusquedaRelatorioFinanceiroController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = LogManager.getLogger(BusquedaRelatorioFinanceiroController.class);

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private EstadoService estadoService;

	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;

	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;

	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	private Datebox datInicial; 
	private Datebox datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private List<TipoPuntoVenta> lsTipoPuntoVenta;
	private Combobox cmbTipoPuntoVenta;
	private MyListbox estadoList;

	private MyListbox puntoVentaList;
	private Textbox txtPalavraPesquisa;
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta; 

	/**
	 * Comes from the isRelatorioFinanceiroBpe argument of the current execution and is passed to
	 * the report as isBpe.
	 */
	private boolean isBpe;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();
		lsTipoPuntoVenta = tipoPuntoVentaService.obtenerTodos();
		super.doAfterCompose(comp);		
		// The listboxes are set up only after super.doAfterCompose, once the composition has run.
		estadoList.setItemRenderer(new RenderEstadoUf());
		estadoList.setData(lsEstado);	
		puntoVentaList.setItemRenderer(new RenderPuntoVentaSimple());
		puntoVentaSelList.setItemRenderer(new RenderPuntoVentaSimple()); 
		// A missing argument yields false; a present one must be a Boolean, or the cast fails.
		isBpe = (Executions.getCurrent().getArg().get("isRelatorioFinanceiroBpe")) == null ? Boolean.FALSE : (Boolean)Executions.getCurrent().getArg().get("isRelatorioFinanceiroBpe");
	}

	private void executar(boolean isSintetico, boolean isAnalitico) throws InterruptedException {
		try{
			// The nested conditionals give null when the combo is absent or nothing is selected.
			Empresa empresa = cmbEmpresa == null ? null : cmbEmpresa.getSelectedItem()  == null ?  null : (Empresa)cmbEmpresa.getSelectedItem().getValue();
			TipoPuntoVenta tipoPuntoVenta = cmbTipoPuntoVenta == null ? null : cmbTipoPuntoVenta.getSelectedItem() == null ? null : (TipoPuntoVenta)cmbTipoPuntoVenta.getSelectedItem().getValue();

			// Copied into a mutable list so the selection read here is separate from the listbox's
			// own array. The raw list keeps getData's array an Object[]: typed as PuntoVenta[] it
			// would fail the cast.
			List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList(Arrays.asList(puntoVentaSelList.getData()));
			Map<String, Object> parametros = new HashMap<String,Object>();

			List<Estado> estados = new ArrayList<Estado>();
			// Each selected entry is cast to Estado, so the states list holds whatever
			// getSelectedItemsByIndex yields, in that order.
			for (Object ob : estadoList.getSelectedItemsByIndex()) {
				estados.add((Estado)ob);
			}
			StringBuilder filtro = new StringBuilder();
			filtro.append("Agência: ");
			String puntoVentaIds = "";
			String puntoVentas = "";
			// With no sales point picked, the filter text reads Todas and no agencias parameter is
			// set. Otherwise names and ids are joined with commas and the trailing comma is cut.
			// Points A and B with ids 5 and 9 give agencias "5,9" and FILTROS "Agência: A,B;".
			if(lsPuntoVentaSelecionados.isEmpty()){
				puntoVentas = "Todas";
			}else{
				for(int i=0; i<lsPuntoVentaSelecionados.size();i++){	
					PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
					puntoVentas += puntoVenta.getNombpuntoventa()+",";
					puntoVentaIds += puntoVenta.getPuntoventaId()+",";
				}
				puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length()-1);
				puntoVentas = puntoVentas.substring(0, puntoVentas.length()-1);
				parametros.put("agencias", puntoVentaIds);
			}
			filtro.append(puntoVentas).append(";");

			// usuario is the logged-in user's key, and FILTROS carries the readable filter summary
			// built above.
			parametros.put("isBpe", isBpe);
			parametros.put("empresa", empresa);
			parametros.put("nombempresa", empresa.getNombempresa());
			parametros.put("tipoPuntoVenta", tipoPuntoVenta);
			parametros.put("estados", estados);
			parametros.put("inicio", datInicial.getValue());
			parametros.put("fim", datFinal.getValue());
			parametros.put("usuario", UsuarioLogado.getUsuarioLogado().getClaveUsuario());
			parametros.put("FILTROS", filtro.toString());

			Relatorio relatorio = null;
			// isAnalitico is never tested: any call with isSintetico false builds the analytic
			// report.
			if(isSintetico){
				relatorio = new RelatorioFinanceiroSintetico(parametros, dataSourceRead.getConnection());
			}else{
				relatorio = new RelatorioFinanceiroAnalitico(parametros, dataSourceRead.getConnection());
			}

			Map args = new HashMap();
			args.put("relatorio",relatorio	); 
			openWindow("/component/reportView.zul", Labels.getLabel("indexController.mnRelatoriosFinanceiros.label"), args, MODAL);

		}catch (Exception e) {
			log.error("", e);
			Messagebox.show(e.getMessage(),Labels.getLabel("indexController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
		} 

	}

	/**
	 * Searches active sales points whose name or number contains the typed text, trimmed and
	 * uppercased, sorted by name. For example, " abc " matches %ABC% in either field. The page
	 * size comes from pagingPuntoVenta, and plwPuntoVenta fills puntoVentaList. An empty result
	 * shows a no-records message, and an InterruptedException from that box is ignored.
	 */
	private void executarPesquisa(){
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());            
		puntoVentaBusqueda.addFilterOr(Filter.like("nombpuntoventa", "%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")),
						Filter.like("numPuntoVenta", "%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")));
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		if(puntoVentaList.getData().length == 0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),Labels.getLabel("relatorioReceitaDiariaAgenciaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public void onClick$btnLimparPtv(Event ev) { 
		limparPesquisaAgencia();
	}

	/**
	 * An empty selection makes the next report cover all sales points, and the filter text then
	 * reads Todas.
	 */
	private void limparPesquisaAgencia() {
		puntoVentaSelList.setData(new ArrayList<PuntoVenta>());
	}

	public void onClick$btnPesquisaPtv(Event ev) {
		executarPesquisa();
	}

	/**
	 * addItemNovo and removeItem change the selection listbox's data, which executar later copies.
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVentaSel);
	}

	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVentaSel);
	}


	public void onClick$btnSintetico(Event ev)	throws InterruptedException {
		executar(true, false);
	}

	public void onClick$btnAnalitico(Event ev)	throws InterruptedException {
		executar(false, true);
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public List<TipoPuntoVenta> getLsTipoPuntoVenta() {
		return lsTipoPuntoVenta;
	}

	/**
	 * Exposes the selection listbox whose data executar copies.
	 */
	public MyListbox getPuntoVentaSelList() {
		return puntoVentaSelList;
	}
}
