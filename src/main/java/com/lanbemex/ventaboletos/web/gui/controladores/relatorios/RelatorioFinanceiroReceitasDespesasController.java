/*
 * Builds a revenue and expense report from a form and shows it in a modal window. Search buttons
 * fill paged lists of active sale points and extra event types. Double clicks copy items into the
 * selected lists or remove them, and those lists become id lists at report time. The report button
 * gathers dates, company, document, selections and entry type into one parameter map, builds a
 * readable filter summary alongside it, and passes both maps to the service and report class
 * picked by the layout radio.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroReceitasDespesas;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroReceitasDespesasAgencia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroReceitasDespesasEvento;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroReceitasDespesasSintetico;
import com.lanbemex.ventaboletos.relatorios.receitaDespesa.RelatorioFinanceiroReceitasDespesasBean;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ReceitaDespesaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.trg.search.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each page its own instance, so the selected lists and form fields held
 * here are not shared between users.
 */
@Controller("relatorioFinanceiroReceitasDespesasController")
@Scope("prototype")
public class RelatorioFinanceiroReceitasDespesasController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	ReceitaDespesaService receitaDespesaService;
	
	/**
	 * Filled from the logged user in doAfterCompose and exposed through getLsEmpresa; cmbEmpresa
	 * items carry Empresa values that are read when the report runs.
	 */
	private List<Empresa> lsEmpresa;
	private Datebox dataInicial;
	private Datebox dataFinal;
	private Combobox cmbIndTipo;
	private Combobox cmbEmpresa;
	private MyTextbox txtNumDocumento;
	
	/**
	 * Bound to puntoVentaList and pagingPuntoVenta only when onClick$btnPesquisa calls init;
	 * before that the list shows nothing from a search.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	@Autowired
	private transient PagedListWrapper<TipoEventoExtra> plwEventoExtra;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelectedList;    
	private MyListbox eventoExtraList;
	private MyListbox eventoExtraSelectedList;    
	private Textbox txtPalavraPesquisa;
	private Textbox txtPalavraPesquisaEventoExtra;
	private Paging pagingPuntoVenta;
	private Paging pagingEventoExtra;
	/**
	 * The first four radios choose the report layout, each paired with its own service method and
	 * report class; the last two choose which date the range applies to.
	 */
	private Radio rDetalhado;
	private Radio rSintetico;
    private Radio rAgencia;
    private Radio rEvento;
    private Radio rDataVenda;
    private Radio rDataFechamentoCaixa;
    
    @Override
    public void doAfterCompose(Component comp)
    	    throws Exception {
    	// The parent runs first; the component fields used below are only touched after it.
    	super.doAfterCompose(comp);
    	lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
    	// Index 0 is the default entry type; its string value is parsed to an Integer when the
    	// report runs.
    	cmbIndTipo.setSelectedIndex(0);
    	rDataVenda.setChecked(true);
    }
    
    /**
     * Each value is added to the map only when the form supplies it, so absent filters show up as
     * missing keys rather than null entries.
     */
    public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		Map<String,Object> parametros = new HashMap<String,Object>();
		StringBuilder sbFiltros = new StringBuilder();
		
		// Sent on every run, true or false, so the service and report always know which date
		// column the range refers to.
		parametros.put("isDataFechamentoCaixa", rDataFechamentoCaixa.isChecked());
		
		sbFiltros.append(Labels.getLabel("relatorioFinanceiroReceitasDespesasController.lb.filtrarData"));
		if (rDataFechamentoCaixa.isChecked()){
			sbFiltros.append(": ").append(Labels.getLabel("relatorioFinanceiroReceitasDespesasController.lb.dataFechamentoCaixa"));
		} else {
			sbFiltros.append(": ").append(Labels.getLabel("relatorioFinanceiroReceitasDespesasController.lb.filtrarData"));
		}
		sbFiltros.append("; ");
		
		if ( dataInicial.getValue() != null){
			// The start day is widened to its first instant by DateUtil.inicioFecha and formatted
			// with the time of day; fecInicioFiltro keeps the plain day for display.
			parametros.put("fecInicio", DateUtil.getStringDate( DateUtil.inicioFecha(dataInicial.getValue()) , DateUtil.ddMMaaHH24mmss));
			parametros.put("fecInicioFiltro", DateUtil.getStringDate( dataInicial.getValue() , DateUtil.ddMMaaaa));
		}
		if ( dataFinal.getValue() != null){
			// The end day is pushed to its last instant, so records from the whole final day fall
			// inside the range.
			parametros.put("fecFinal", DateUtil.getStringDate( DateUtil.fimFecha(dataFinal.getValue()) , DateUtil.ddMMaaHH24mmss));
			parametros.put("fecFinalFiltro", DateUtil.getStringDate( dataFinal.getValue() , DateUtil.ddMMaaaa));
		}
		if ( cmbEmpresa.getSelectedItem() != null){
			Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
			parametros.put("empresaId", empresa.getEmpresaId());
			parametros.put("nombEmpresa", empresa.getNombempresa());
		}
		// A null or empty document number adds no key and no summary text.
		if ( txtNumDocumento.getValue() != null && !txtNumDocumento.getValue().isEmpty()){
			parametros.put("numDocumento", txtNumDocumento.getValue());
			sbFiltros.append("Documento: ").append(txtNumDocumento.getValue()).append("; ");
		}
		
		sbFiltros.append("Agências: ");
		// Selected sale points become integer ids in lsPuntoVenta, and their names go into the
		// summary; with none selected there is no key and the summary says Todas.
		if ( puntoVentaSelectedList.getData() != null && puntoVentaSelectedList.getData().length > 0){
			@SuppressWarnings("rawtypes")
			List puntosVenta = Arrays.asList(puntoVentaSelectedList.getData());
			List<Integer> lsPuntoVenta = new ArrayList<Integer>();
			
			for (Object obj : puntosVenta){
				PuntoVenta puntoVenta = (PuntoVenta) obj;
				lsPuntoVenta.add(puntoVenta.getPuntoventaId());
				sbFiltros.append(puntoVenta.getNombpuntoventa()).append("; ");
			}
			parametros.put("lsPuntoVenta", lsPuntoVenta);				
		} else {
			sbFiltros.append("Todas; ");
		}

		sbFiltros.append("Eventos: ");
		if ( eventoExtraSelectedList.getData() != null && eventoExtraSelectedList.getData().length > 0){
			@SuppressWarnings("rawtypes")
			List eventosExtra = Arrays.asList(eventoExtraSelectedList.getData());
			List<Integer> lsEventosExtra = new ArrayList<Integer>();
			
			for (Object obj : eventosExtra){
				TipoEventoExtra eventoExtra = (TipoEventoExtra) obj;
				lsEventosExtra.add(eventoExtra.getTipoeventoextraId());
				sbFiltros.append(eventoExtra.getDescTipoEvento()).append("; ");
			}
			parametros.put("lsEventosExtra", lsEventosExtra);				
		} else {
			sbFiltros.append("Todos; ");
		}
		
		sbFiltros.append("Tipo: ");
		if ( cmbIndTipo.getSelectedItem() != null){
			Integer indTipo = Integer.valueOf((String) cmbIndTipo.getSelectedItem().getValue());
			if ( indTipo > -1){
				parametros.put("indTipo", Integer.valueOf((String) cmbIndTipo.getSelectedItem().getValue()));
			}
			// The Integer constants are compared with equals, so matching is by value and not by
			// reference.
			if ( RelatorioFinanceiroReceitasDespesasBean.TIPO_CREDITO.equals(indTipo)){
				sbFiltros.append("Receita; ");
			} else if ( RelatorioFinanceiroReceitasDespesasBean.TIPO_DEBITO.equals(indTipo)){
				sbFiltros.append("Despesa; ");
			} else {
				sbFiltros.append("Todos; ");
			}
		} else {
			sbFiltros.append("Todos; ");
		}
		
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getClaveUsuario());
		parametros.put("filtros", sbFiltros.toString());
		
		List<RelatorioFinanceiroReceitasDespesasBean> lsDados = null;
		Relatorio relatorio = null;
		
		// The same map serves as query input for the service and as report parameters. If no
		// layout radio is checked, relatorio stays null and is still passed to the window.
		if ( rDetalhado.isChecked() ){
			lsDados = receitaDespesaService.getRelatorioDetalhado(parametros);
			relatorio = new RelatorioFinanceiroReceitasDespesas(parametros, lsDados);
		} else if ( rSintetico.isChecked() ){
			lsDados = receitaDespesaService.getRelatorioSintetico(parametros);
			relatorio = new RelatorioFinanceiroReceitasDespesasSintetico(parametros, lsDados);
		} else if (rAgencia.isChecked()){
			lsDados = receitaDespesaService.getRelatorioAgencia(parametros);
			relatorio = new RelatorioFinanceiroReceitasDespesasAgencia(parametros, lsDados);
		} else if (rEvento.isChecked()){
			lsDados = receitaDespesaService.getRelatorioEvento(parametros);
			relatorio = new RelatorioFinanceiroReceitasDespesasEvento(parametros, lsDados);
		}
		
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("relatorio",relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioVendasComissao.label"), args, MODAL);
	}
    
	/**
	 * Adds the item selected in the search results to the selected list via addItemNovo.
	 */
	public void onDoubleClick$puntoVentaList(Event ev){
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelectedList.addItemNovo(puntoVentaSel);
	}
	
	public void onDoubleClick$puntoVentaSelectedList(Event ev){
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaSelectedList.getSelected();
		puntoVentaSelectedList.removeItem(puntoVentaSel);
	}
	
	/**
	 * Emptying the selected list makes the next report fall back to all sale points.
	 */
	public void onClick$btnLimpar(Event ev){
		puntoVentaSelectedList.setData(new ArrayList());
	}
	
	public void onDoubleClick$eventoExtraList(Event ev){
		TipoEventoExtra eventoExtraSel = (TipoEventoExtra) eventoExtraList.getSelected();
		eventoExtraSelectedList.addItemNovo(eventoExtraSel);
	}
	
	public void onDoubleClick$eventoExtraSelectedList(Event ev){
		TipoEventoExtra eventoExtraSel = (TipoEventoExtra) eventoExtraSelectedList.getSelected();
		eventoExtraSelectedList.removeItem(eventoExtraSel);
	}
	
	public void onClick$btnLimparEventoExtra(Event ev){
		eventoExtraSelectedList.setData(new ArrayList());
	}
	
	public void onClick$btnPesquisa(Event ev){
		// The page size is taken from the paging component, so each search fetches one page at a
		// time.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
		
		// The typed text is trimmed, uppercased and wrapped in % wildcards to match inside either
		// the name or the number; " centro " becomes "%CENTRO%", and empty text becomes "%%",
		// which matches every row.
		puntoVentaBusqueda.addFilterOr(Filter.like( "nombpuntoventa", "%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")),
									   Filter.like( "numPuntoVenta", "%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")));
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		
		// Only active sale points are listed, and the row with id -1 is left out.
		puntoVentaBusqueda.addFilterEqual("activo", true);
		puntoVentaBusqueda.addFilterNotEqual("puntoventaId", -1);
		// init runs the search and fills the list and paging; an empty first page then shows an
		// information message.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		if ( puntoVentaList.getData().length == 0  ){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioReceitaDiariaAgenciaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	public void onClick$btnPesquisaEventoExtra(Event ev){
		HibernateSearchObject<TipoEventoExtra> eventoExtraBusqueda = new HibernateSearchObject<TipoEventoExtra>(TipoEventoExtra.class, pagingEventoExtra.getPageSize());
		
		// A single like filter on the description, with the same trim, uppercase and wildcard
		// treatment as the sale point search; results are sorted by description and limited to
		// active types.
		eventoExtraBusqueda.addFilterOr(Filter.like( "descTipoEvento", "%" + txtPalavraPesquisaEventoExtra.getText().trim().toUpperCase().concat("%")));
		eventoExtraBusqueda.addSortAsc("descTipoEvento");
		
		eventoExtraBusqueda.addFilterEqual("activo", true);
		plwEventoExtra.init(eventoExtraBusqueda, eventoExtraList, pagingEventoExtra);
		if ( eventoExtraList.getData().length == 0  ){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioReceitaDiariaAgenciaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * Accessor for the company list loaded in doAfterCompose.
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	
}
