/*
 * Drives the filter screen of the daily agency revenue report in a ZK page. When the page is
 * composed it loads the Estado, Empresa, GrupoRuta and TipoPuntoVenta lists. The user can search
 * active points of sale and move them by double click into a selection list. On execution, the
 * state of every widget becomes a parameter map plus a readable filter summary, and these, with a
 * connection from the read data source, build a RelatorioReceitaDiariaAgencia. If that report
 * returns a non-empty point-of-sale configuration list, a modal dialog lists those points, and the
 * report then opens in a modal view window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioReceitaDiariaAgencia;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.GrupoRutaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstadoSimple;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPuntoVentaSimple;
import com.trg.search.Filter;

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
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;
import org.zkoss.zul.api.Row;

/**
 * Prototype scope gives each lookup its own instance, so the widget fields and selection state
 * below belong to one page and are not shared between users.
 */
@Controller("relatorioReceitaDiariaAgenciaController")
@Scope("prototype")
@SuppressWarnings({ "unchecked", "rawtypes", "unused"})
public class RelatorioReceitaDiariaAgenciaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private EstadoService estadoService;
	
	@Autowired
	private GrupoRutaService grupoRutaService;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;
	
	// Connections for the report are taken from this source; each run of executarRelatorio
	// requests a new one.
	@Autowired
	private DataSource dataSourceRead;

	private List<Estado> lsEstado;
	private List<GrupoRuta> lsGrupoRuta;
	private List<Empresa> lsEmpresa;
	private List<TipoPuntoVenta> lsTipoPuntoVenta;
	// Filled only by executarRelatorio, as a copy of the selection list at the moment the report
	// runs.
	private List<PuntoVenta> lsNumPuntoVenta;
	private Checkbox somenteCancelados;
	private Checkbox consideraTransferenciaPassagem;
	
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	private MyListbox puntoVentaList;
	private MyListbox estadoList;
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta;
	
	private Bandbox bbPesquisaPuntoVenta;
	private Textbox txtPalavraPesquisa;
	
	private Combobox cmbEstado;
	private Combobox cmbMoeda;
	private Combobox cmbEmpresa;
	private Combobox cmbPuntoVenta;
	private Combobox cmbTipoPuntoVenta;
	private Combobox cmbReceitaImposto;
	private Combobox cmbGrupoRuta;
	
	private Datebox datInicial;
	private Datebox datFinal;
	private Checkbox chkExcessoBagagem;
	private Checkbox chkContemplarGap;
	
	// Checked means returns are counted at the origin agency: ISDEVOLUCAODESTINO becomes 0 and the
	// summary reads Origem; unchecked gives 1 and Destino.
	private Radio rd1;
	
	// Checked selects the closing date as the reference date and unchecked selects the sale date;
	// this drives both B_DATA_FECHAMENTO and the summary text.
	private Radio radDataFechamento;
	
	// These two are reassigned from the dialog's fellows on every exibirDialog call, so they
	// always point at the most recently opened dialog.
	private MyListbox puntoVentaConfiguracaoList;
	private Paging pagingPuntoVentaConfiguracao;
	
	private static final Logger log = Logger.getLogger(RelatorioReceitaDiariaAgenciaController.class);


	public Checkbox getSomenteCancelados() {
		return somenteCancelados;
	}

	public void setSomenteCancelados(Checkbox somenteCancelados) {
		this.somenteCancelados = somenteCancelados;
	}

	public Checkbox getConsideraTransferenciaPassagem() {
		return consideraTransferenciaPassagem;
	}

	public void setConsideraTransferenciaPassagem(Checkbox consideraTransferenciaPassagem) {
		this.consideraTransferenciaPassagem = consideraTransferenciaPassagem;
	}

	public Datebox getDatInicial() {
		return datInicial;
	}


	public List<GrupoRuta> getLsGrupoRuta() {
		return lsGrupoRuta;
	}

	public void setLsGrupoRuta(List<GrupoRuta> lsGrupoRuta) {
		this.lsGrupoRuta = lsGrupoRuta;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}


	public Datebox getDatFinal() {
		return datFinal;
	}


	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}


	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	
	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	public Combobox getCmbEstado() {
		return cmbEstado;
	}

	public void setCmbEstado(Combobox cmbEstado) {
		this.cmbEstado = cmbEstado;
	}

	public Combobox getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(Combobox cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	// Exposes cmbGrupoRuta under the GrupoLinha name; the getter and setter both read and write
	// that same field.
	public Combobox getCmbGrupoLinha() {
		return cmbGrupoRuta;
	}

	public void setCmbGrupoLinha(Combobox cmbGrupoLinha) {
		this.cmbGrupoRuta = cmbGrupoLinha;
	}
	
	public MyListbox getPuntoVentaList() {
		return puntoVentaList;
	}

	public void setPuntoVentaList(MyListbox puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
	}
	
	public Paging getPagingPuntoVenta() {
		return pagingPuntoVenta;
	}

	public void setPagingPuntoVenta(Paging pagingPuntoVenta) {
		this.pagingPuntoVenta = pagingPuntoVenta;
	}

	public Textbox getTxtPalavraPesquisa() {
		return txtPalavraPesquisa;
	}

	public void setTxtPalavraPesquisa(Textbox txtPalavraPesquisa) {
		this.txtPalavraPesquisa = txtPalavraPesquisa;
	}

	public Bandbox getBbPesquisaPuntoVenta() {
		return bbPesquisaPuntoVenta;
	}

	public void setBbPesquisaPuntoVenta(Bandbox bbPesquisaPuntoVenta) {
		this.bbPesquisaPuntoVenta = bbPesquisaPuntoVenta;
	}
	
	public Checkbox getChkExcessoBagagem() {
		return chkExcessoBagagem;
	}

	public void setChkExcessoBagagem(Checkbox chkExcessoBagagem) {
		this.chkExcessoBagagem = chkExcessoBagagem;
	}


	
	public MyListbox getPuntoVentaSelList() {
		return puntoVentaSelList;
	}

	public void setPuntoVentaSelList(MyListbox puntoVentaSelList) {
		this.puntoVentaSelList = puntoVentaSelList;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	
	public List<TipoPuntoVenta> getLsTipoPuntoVenta() {
		return lsTipoPuntoVenta;
	}

	public void setLsTipoPuntoVenta(List<TipoPuntoVenta> lsTipoPuntoVenta) {
		this.lsTipoPuntoVenta = lsTipoPuntoVenta;
	}

	// EVENTOS
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		// Exceptions from building the report propagate out of the event handler, so no report
		// window opens when one is thrown.
		executarRelatorio();
	}
	
	public void onDoubleClick$puntoVentaList(Event ev) {

		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaList.getSelected();
		// Adds the row currently selected in the search results to the list that executarRelatorio
		// later reads.
		puntoVentaSelList.addItemNovo(puntoVentaSel);
	}
	
	public void onDoubleClick$puntoVentaSelList(Event ev) {

		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaSelList.getSelected();
		// Removes the double-clicked entry, so an empty selection list again means all agencies.
		puntoVentaSelList.removeItem(puntoVentaSel);
	}
	
	public void onSelect$puntoVentaList(Event ev) {
		
	}
	
	public void onClick$btnLimpar(Event ev) {
		limparPesquisaAgencia();
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}
	
	// MÉTODOS PRIVADOS ...
	
	private void limparPesquisaAgencia() {
		// Replacing the data with an empty list makes the next report run use ISNUMPUNTOVENTATODOS
		// "S".
		puntoVentaSelList.setData(new ArrayList<PuntoVenta>());
	}
	
	private void executarPesquisa() {

		// Uses the paging component's page size, so each query fetches one page of results.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(
				PuntoVenta.class, pagingPuntoVenta.getPageSize());
		
		// The typed text is trimmed, upper-cased and wrapped in wildcards, then matched against
		// either the name or the number. For example " ab1 " becomes "%AB1%", and an empty box
		// gives "%%", which matches every row.
		puntoVentaBusqueda
				.addFilterOr(
						new Filter[] {
								Filter.like(
										"nombpuntoventa",
										"%"
												+ txtPalavraPesquisa.getText()
														.trim()
														.toUpperCase()
														.concat("%")),
								Filter.like(
										"numPuntoVenta",
										"%"
												+ txtPalavraPesquisa
														.getText().trim()
														.toUpperCase()
														.concat("%")) });

		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		// Only active points of sale are listed, and the entry with id -1 is left out of the
		// results.
		puntoVentaBusqueda.addFilterEqual("activo",
				Boolean.TRUE);
		puntoVentaBusqueda.addFilterNotEqual(
				"puntoventaId", -1);

		// Runs the search and fills puntoVentaList and its paging, so the length check below sees
		// the first page.
		plwPuntoVenta.init(puntoVentaBusqueda,
				puntoVentaList, pagingPuntoVenta);

		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox
						.show(
								Labels.getLabel("MSG.ningunRegistro"),
								Labels.getLabel("relatorioReceitaDiariaAgenciaController.window.title"),
								Messagebox.OK,
								Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				// interrupted while showing the message; nothing to do
			}
		}
		
	}
	
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		// The start and end dates are widened to the beginning and end of their days via DateUtil
		// before being passed on.
		parametros.put("DATA_INICIO", DateUtil.inicioFecha(this.datInicial.getValue()));
		parametros.put("DATA_FINAL", DateUtil.fimFecha(this.datFinal.getValue()));
		parametros.put("B_EXCLUI_BAGAGEM", this.chkExcessoBagagem.isChecked());
		parametros.put("B_CONTEMPLAR_GAP", this.chkContemplarGap.isChecked());
		parametros.put("B_DATA_FECHAMENTO", this.radDataFechamento.isChecked());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioReceitaDiariaAgenciaController.window.title"));
		parametros.put("ISDEVOLUCAODESTINO", rd1.isChecked() ? 0 : 1);
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("SOMENTE_CANCELADOS",this.somenteCancelados.isChecked());
		parametros.put("TRANSFERENCIA_PASSAGENS", this.consideraTransferenciaPassagem.isChecked());
		// Requires a selected item whose value text is an integer; for example a value of "1"
		// becomes Integer 1, and with no selection or non-numeric text the call throws before any
		// report is built.
		parametros.put("BASE_CALCULO_IMPOSTO", Integer.valueOf(this.cmbReceitaImposto.getSelectedItem().getValue().toString()));
		
		
		
		// The selected index is used to look up lsGrupoRuta, which assumes the combobox items
		// follow the order of that list. An entry whose id is null adds no GRUPO_RUTA key.
		if ((cmbGrupoRuta.getSelectedItem() != null) && (lsGrupoRuta.get(cmbGrupoRuta.getSelectedIndex()).getGrupoRutaId() != null)) {
			parametros.put("GRUPO_RUTA", lsGrupoRuta.get(cmbGrupoRuta.getSelectedIndex()).getGrupoRutaId());
		}
		
		// With three agencies selected, this adds NUMPUNTOVENTA with ISNUMPUNTOVENTATODOS "N", and
		// the summary reads "Agência(s): 3 selecionada(s);". With none selected, only "S" is sent
		// and the summary reads "Todas ;".
		lsNumPuntoVenta = new ArrayList(this.puntoVentaSelList.getListData());
		filtro.append("Ag\u00eancia(s): ");
		if (!lsNumPuntoVenta.isEmpty()) {
			parametros.put("NUMPUNTOVENTA", lsNumPuntoVenta);				
			parametros.put("ISNUMPUNTOVENTATODOS", "N");
			filtro.append(lsNumPuntoVenta.size() + " selecionada(s);");
		} else {
			parametros.put("ISNUMPUNTOVENTATODOS", "S");
			filtro.append("Todas ;");
		}
		
			filtro.append("Estados(s): ");
			if (!estadoList.getSelectedsItens().isEmpty()) {
				parametros.put("ESTADO_ID", estadoList.getSelectedsItens());
				filtro.append(estadoList.getSelectedsItens().size() + " selecionado(s);");
			} else {
					filtro.append("Todos ;");
			}
	
			// Without a selected company, neither EMPRESA_ID nor EMPRESA_NOME is set; unlike the
			// other filters, nothing is added to the summary for it.
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			if (itemEmpresa != null) {
				Empresa empresa = (Empresa) itemEmpresa.getValue();
				parametros.put("EMPRESA_ID", empresa.getEmpresaId());
				parametros.put("EMPRESA_NOME", empresa.getNombempresa());
			}	
	
			filtro.append(" Tipo Ag\u00eancia: ");
			Comboitem itemTipoPunto = cmbTipoPuntoVenta.getSelectedItem();
			if (itemTipoPunto != null) {
				// A type whose id is -1 counts as all types, so no TIPOPTOVTA_ID is sent, which is
				// the same result as having no selection.
				if (((TipoPuntoVenta)cmbTipoPuntoVenta.getSelectedItem().getValue()).getTipoptovtaId().shortValue() != -1) {
					TipoPuntoVenta tipoPuntoVenta = (TipoPuntoVenta) itemTipoPunto.getValue();
					parametros.put("TIPOPTOVTA_ID", tipoPuntoVenta.getTipoptovtaId().intValue());
							filtro.append(tipoPuntoVenta.getDesctipo() + ";");
				} else {
					filtro.append("Todos;");
				}
			} else {
				filtro.append("Todos;");
			}
		
			if (chkContemplarGap.isChecked()) {
				filtro.append(" Contemplar GAP;");
			} else {
				filtro.append(" Desconsiderar GAP;");
			}
			
			if (chkExcessoBagagem.isChecked()) {
				filtro.append(" Exclui Excesso de Bagagem;");
			} else {
				filtro.append(" Inclui Excesso de Bagagem;");
			}
			
			filtro.append(" devolu\u00e7\u00e3o na Ag\u00eancia: ");
			if (rd1.isChecked()) {
				filtro.append("Origem;");
			} else {
				filtro.append("Destino;");
			}
			
			
			if (radDataFechamento.isChecked()) {
				filtro.append("Data de Fechamento;");
			} else {
				filtro.append("Data da Venda;");
			}
			
			filtro.append(" Moeda: ");
			// Without a selected currency, the summary ends with " Moeda: " and no MOEDA_ID or
			// MOEDA_SIMBOLO key is set.
			Comboitem itemMoeda = cmbMoeda.getSelectedItem();
			if (itemMoeda != null) {
				Moneda moeda = (Moneda) itemMoeda.getValue();
				parametros.put("MOEDA_ID", moeda.getMonedaId());
				parametros.put("MOEDA_SIMBOLO", moeda.getSimbolo());
				filtro.append(moeda.getDescmoneda()+ ";");
			}

			parametros.put("FILTROS", filtro.toString());
			// The report is built from the finished map, so every parameter must be in place
			// before this line runs.
			RelatorioReceitaDiariaAgencia relatorio = new RelatorioReceitaDiariaAgencia(parametros, dataSourceRead.getConnection());
			
			// The configuration dialog is created and shown before the report window opens.
			if (relatorio.getPontoVendaConfiguracao() != null && !relatorio.getPontoVendaConfiguracao().isEmpty()) {
				
				Window dialog = (Window) Executions.createComponents("/gui/utilerias/visualizarPontoVenda.zul", null, null);
				exibirDialog(dialog, new ArrayList<PuntoVenta>(relatorio.getPontoVendaConfiguracao()));
			}

			Map args = new HashMap();
			args.put("relatorio", relatorio);
			openWindow("/component/reportView.zul",Labels.getLabel("relatorioReceitaDiariaAgenciaController.window.title") , args , MODAL);
	}
	
	// Binds the given points of sale to the dialog's listbox five per page and wires a button that
	// shows or hides that list together with its row. Any failure during this setup is logged and
	// swallowed, so the report window still opens afterwards.
	private void exibirDialog(final Window dialog, List<PuntoVenta> puntoVentaList) {
		
		try {
			final Button visualizarAgencias = (Button)dialog.getFellow("visualizarAgencias");
			this.puntoVentaConfiguracaoList = (MyListbox)dialog.getFellow("puntoVentaConfiguracaoList");
			this.puntoVentaConfiguracaoList.setItemRenderer(new RenderPuntoVentaSimple());
			this.puntoVentaConfiguracaoList.setData(puntoVentaList);
			this.pagingPuntoVentaConfiguracao = (Paging)dialog.getFellow("pagingPuntoVentaConfiguracao");
			this.pagingPuntoVentaConfiguracao.setPageSize(5);
			
			visualizarAgencias.addEventListener("onClick", new EventListener() {
	
			    public void onEvent(Event event) throws Exception {
			    	try {
			    		// Hides the row and list when they are visible and shows them otherwise,
			    		// so repeated clicks alternate between the two states.
			    		Row puntoVentaConfiguracaoRow = (Row)dialog.getFellow("puntoVentaConfiguracaoRow");
			    		if (puntoVentaConfiguracaoRow.isVisible()) {
			    			puntoVentaConfiguracaoList.setVisible(false);
			    			puntoVentaConfiguracaoRow.setVisible(false);
			    			
			    		} else {
			    			puntoVentaConfiguracaoList.setVisible(true);
			    			puntoVentaConfiguracaoRow.setVisible(true);
			    		}
			    		
			    	} catch (Throwable t) {
			    		// A WrongValueException is rethrown for ZK to handle, while any other
			    		// error becomes a message box.
			    		if (t instanceof WrongValueException) {		    			
			    			throw (WrongValueException) t;
						}
						Messagebox.show(Labels.getLabel("MSG.CONSTRAINT.DECIMALBOXISNOTANUMBER"),
								Labels.getLabel("editarCatalogoDeRutaController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
			    	}
			    	
			    }
			});
			dialog.doModal();
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {		
		
		// These lists are loaded before the superclass composition so they are filled before its
		// wiring runs. The listbox fields are used only after it, since nothing in this class
		// assigns them.
		lsEstado = estadoService.obtenerTodos();
		lsEmpresa = empresaService.obtenerTodos();
		lsGrupoRuta = grupoRutaService.obtenerTodos();
		this.setLsTipoPuntoVenta(tipoPuntoVentaService.obtenerTodos());

		super.doAfterCompose(comp);
				
		estadoList.setItemRenderer(new RenderEstadoSimple());
		this.puntoVentaList.setItemRenderer(new RenderPuntoVentaSimple());
		this.puntoVentaSelList.setItemRenderer(new RenderPuntoVentaSimple());

		// Only estadoList receives its data here; the search results are filled later by
		// executarPesquisa and the selection list by double clicks.
		estadoList.setData(lsEstado);		
	}

	public Combobox getCmbMoeda() {
		return cmbMoeda;
	}



	public void setCmbMoeda(Combobox cmbMoeda) {
		this.cmbMoeda = cmbMoeda;
	}
}
