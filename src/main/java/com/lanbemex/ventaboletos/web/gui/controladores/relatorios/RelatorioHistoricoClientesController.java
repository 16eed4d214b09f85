/*
 * Drives a screen for a client-history report in a ZK web interface. The user picks sales and/or
 * boarding date ranges, an optional company, and optional sales points and routes, which are
 * searched for and then double-clicked into "selected" listboxes. On run, the inputs are checked,
 * turned into a parameter map and a readable filter summary, and handed to a report object. The
 * report runs on a connection from the read data source and opens in a modal viewer. The selected
 * listboxes hold state across events until the report runs, so their contents decide which IDs are
 * sent.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioHistoricoClientes;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioLinhaHorario;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;

import java.text.SimpleDateFormat;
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
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring build a fresh controller each time the bean is requested, so the
 * per-screen fields below are never shared between screens.
 */
@Controller("relatorioHistoricoClientesController")
@Scope("prototype")
public class RelatorioHistoricoClientesController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	/**
	 * Date range pickers; validar requires at least one complete pair, and each pair must be both
	 * set or both empty.
	 */
	private Datebox dtVendaInicial;
	private Datebox dtVendaFinal;
	private Datebox dtEmbarqueInicial;
	private Datebox dtEmbarqueFinal;
	/**
	 * Optional company filter; with nothing selected, no EMPRESA_ID is passed and the summary
	 * reads "Todas".
	 */
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	
	/**
	 * Fills puntoVentaList page by page from a search object and keeps pagingPuntoVenta in step
	 * with it.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	private MyTextbox txtNombrePuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private Paging pagingPuntoVenta;
	private MyListbox puntoVentaList;
	/**
	 * Holds the sales points chosen by double-click; its contents become NUMPUNTOVENTA.
	 */
	private MyListbox puntoVentaSelList;

	/**
	 * Reassigned on every run to a copy of the selected routes and passed to the report as
	 * "lsNumLinha".
	 */
	private ArrayList<Ruta> lsNumLinha = new ArrayList<Ruta>();
	private MyListbox linhaList;
	private MyListbox linhaListSelList;
	private Textbox txtPalavraPesquisaLinha;
	
	/**
	 * Passed to the report as booleans AGRUPAR and VIAJERO_EXPRESO.
	 */
	private Checkbox chcAgrupar;
	private Checkbox chcViajeroExpreso;
	
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private RutaService rutaService;
	

	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before the superclass call, and the listboxes are touched only after it, since in
		// ZK's forward-composer pattern that call wires the component fields from the page.
		lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
		this.puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		this.puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
		this.linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		this.linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());

	}

	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		
		// Stops before anything is built if a message was shown; the date checks also mean that
		// below, a set initial date always has its final date, so format never receives a null end
		// date.
		if (!validar())
			return;
		
		/*
		 * Filtro
		 */
		
		if (this.dtVendaInicial.getValue() != null)
			filtro.append("Data Venda: ").append(format.format(this.dtVendaInicial.getValue()) + " - ").append(format.format(this.dtVendaFinal.getValue()) + ";");
		if (this.dtEmbarqueInicial.getValue() != null)
			filtro.append("Data Embarque: ").append(format.format(this.dtEmbarqueInicial.getValue()) + " - ").append(format.format(this.dtEmbarqueFinal.getValue()) + ";");
		
		filtro.append("Ag\u00eancia: ");
		// IDs and names are joined with a trailing comma that is then cut off; for sales points
		// with IDs 3 and 7 the loop yields "3,7," and substring leaves "3,7".
		String puntoVentaIds = "";
		String puntoVentas = "";
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(this.puntoVentaSelList.getListData());
		if (lsPuntoVentaSelecionados.size() > 0) {
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++)		{
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas = puntoVentas + puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds = puntoVentaIds + puntoVenta.getPuntoventaId() + ",";
			}
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1) ;
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);
			// Added only when something is selected; with an empty list, no key is put and the
			// summary says "Todas" instead.
			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		}
		else filtro.append("Todas ").append(" ");

		filtro.append(puntoVentas + ";");
		
		filtro.append("Linhas: ");
		String linhaIds = "";
		String linhas = "";
		List<Ruta> lsLinhasSelecionadas = new ArrayList<Ruta>(this.linhaListSelList.getListData());
		if (lsLinhasSelecionadas.size() > 0) {
			for (int i = 0; i < lsLinhasSelecionadas.size(); i++)		{
				Ruta linha = lsLinhasSelecionadas.get(i);
				linhas = linhas + linha.getDescruta() + ",";
				linhaIds = linhaIds + linha.getRutaId() + ",";
			}
			linhaIds = linhaIds.substring(0, linhaIds.length() - 1) ;
			linhas = linhas.substring(0, linhas.length() - 1);
			// Same as for sales points: comma-joined route IDs, set only when at least one route
			// is selected.
			parametros.put("NUMRUTA", linhaIds);
		}
		else filtro.append("Todas ").append(" ");
		filtro.append(linhas + ";");
		
		/*
		* Parâmetros
		*/
		
		parametros.put("DATA_VENDA_INICIAL", this.dtVendaInicial.getValue());
		parametros.put("DATA_VENDA_FINAL", this.dtVendaFinal.getValue());
		parametros.put("DATA_EMBARQUE_INICIAL", this.dtEmbarqueInicial.getValue());
		parametros.put("DATA_EMBARQUE_FINAL", this.dtEmbarqueFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioHistoricoClientesController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());
		parametros.put("AGRUPAR", this.chcAgrupar.isChecked());
		parametros.put("VIAJERO_EXPRESO", this.chcViajeroExpreso.isChecked());

		lsNumLinha = new ArrayList<Ruta>(this.linhaListSelList.getListData());
		parametros.put("lsNumLinha", lsNumLinha);
		
		filtro.append("Empresa: ");
		Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa= (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			filtro.append(empresa.getNombempresa() + ";");
		}
		else filtro.append(" Todas;  ");
		
		// The summary reads like "Data Venda: 01/02/2023 - 28/02/2023;Agência: Todas ;Linhas:
		// Todas ;Empresa:  Todas;  ", sections separated by semicolons.
		parametros.put("FILTROS", filtro.toString());

		/*
		* Gerar relatório
		*/
		
		Relatorio relatorio = new RelatorioHistoricoClientes(parametros, this.dataSourceRead.getConnection());
		// The viewer page picks the report up from the "relatorio" argument.
		java.util.Map args = new HashMap();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioHistoricoClientesController.window.title"), args, MODAL);
	}

	
	/**
	 * Returns false after showing a message when no date is given or when either range has only
	 * one end set. An InterruptedException from Messagebox.show also yields false, so the report
	 * does not run.
	 */
	private boolean validar() {
		try {
			/*
			* Pelo menos um filtro de data tem que ser informado
			*/
			
			if (this.dtVendaInicial.getValue() == null && this.dtVendaFinal.getValue() == null && this.dtEmbarqueInicial.getValue() == null && this.dtEmbarqueFinal.getValue() == null) {
				Messagebox.show(Labels.getLabel("relatorioHistoricoClientesController.MSG.informarDatas"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				return false;
			}
			
			/*
			* Data de venda deve ser informada completa, data inicial + data final.
			*/
			
			if (this.dtVendaInicial.getValue() != null && this.dtVendaFinal.getValue() == null || this.dtVendaFinal.getValue() != null && this.dtVendaInicial.getValue() == null) {
				Messagebox.show(Labels.getLabel("relatorioHistoricoClientesController.MSG.informarDataVenda"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				return false;
			}
			
			/*
			* Mesma coisa para data de embarque
			*/
			
			if (this.dtEmbarqueInicial.getValue() != null && this.dtEmbarqueFinal.getValue() == null || this.dtEmbarqueFinal.getValue() != null && this.dtEmbarqueInicial.getValue() == null) {
				Messagebox.show(Labels.getLabel("relatorioHistoricoClientesController.MSG.informarDataEmbarque"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				return false;
			}
		}
		catch (InterruptedException ex) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Wired by name to the button btnExecutarRelatorio through the onClick$ convention.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	/**
	 * Builds a case-insensitive "contains" search on the typed name, keeping active sales points
	 * other than ID -1, sorted by name. The paged wrapper then loads the first page into
	 * puntoVentaList.
	 */
	private void executarPesquisa() {

		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, this.pagingPuntoVenta.getPageSize());
		// Wrapping in % makes the match a substring; an empty box yields "%%" and lists every
		// active sales point.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + this.txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", true);
		puntoVentaBusqueda.addFilterNotEqual("puntoventaId", -1);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo",true);
		this.plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, this.pagingPuntoVenta);

		// Only the loaded page is checked, so this message appears when the search matched nothing
		// at all.
		if (this.puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
			catch (InterruptedException ex) {ex.printStackTrace();}
		}
	}
	
	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}
	
	/**
	 * Double-clicking a selected sales point removes it from the selection.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta)puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
	}
	
	/**
	 * Double-clicking a search result copies it into the selected list, which is what the report
	 * run reads.
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta)puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVenta);
	}

	/**
	 * Routes are chosen the same way; there is no handler here for removing a selected route.
	 */
	public void onDoubleClick$linhaList(Event ev) {
		Ruta rutaAux = (Ruta)linhaList.getSelected();
		linhaListSelList.addItemNovo(rutaAux);
	}
	
	/**
	 * Clears only the search results and search text; sales points already selected stay selected.
	 */
	public void onClick$btnLimpar(Event ev) {
		this.puntoVentaList.setData(new ArrayList<PuntoVenta>());
		this.bbPesquisaPuntoVenta.setText("");
	}
	
	public void onClick$btnLimparLinha(Event ev) {
		this.linhaList.setData(new ArrayList<PuntoVenta>());
		this.txtPalavraPesquisaLinha.setText("");
	}
	
	public void onClick$btnPesquisaLinha(Event ev) {
		this.executarPesquisaLinha();
	}
	
	/**
	 * Route search takes the raw text box content and delegates matching entirely to
	 * rutaService.buscaRuta.
	 */
	private void executarPesquisaLinha() {

		String palavraPesquisaRuta = this.txtPalavraPesquisaLinha.getText();

		this.linhaList.setData(this.rutaService.buscaRuta(palavraPesquisaRuta));

		if (this.linhaList.getData().length == 0) {
			try {
				// The InterruptedException is swallowed, so an interrupted message leaves the
				// empty list shown.
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioLinhasHorarioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
			catch (InterruptedException e) {}
		}
	}

	
	/**
	 * Plain accessors for the company list, wired components and paged-list helper, holding no
	 * logic beyond get and set.
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public PagedListWrapper<PuntoVenta> getPlwPuntoVenta() {
		return plwPuntoVenta;
	}

	public void setPlwPuntoVenta(PagedListWrapper<PuntoVenta> plwPuntoVenta) {
		this.plwPuntoVenta = plwPuntoVenta;
	}

	public MyTextbox getTxtNombrePuntoVenta() {
		return txtNombrePuntoVenta;
	}

	public void setTxtNombrePuntoVenta(MyTextbox txtNombrePuntoVenta) {
		this.txtNombrePuntoVenta = txtNombrePuntoVenta;
	}

	public MyListbox getPuntoVentaList() {
		return puntoVentaList;
	}

	public void setPuntoVentaList(MyListbox puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
	}

	public MyListbox getPuntoVentaSelList() {
		return puntoVentaSelList;
	}

	public void setPuntoVentaSelList(MyListbox puntoVentaSelList) {
		this.puntoVentaSelList = puntoVentaSelList;
	}

	public Datebox getDtVendaInicial() {
		return dtVendaInicial;
	}

	public void setDtVendaInicial(Datebox dtVendaInicial) {
		this.dtVendaInicial = dtVendaInicial;
	}

	public Datebox getDtVendaFinal() {
		return dtVendaFinal;
	}

	public void setDtVendaFinal(Datebox dtVendaFinal) {
		this.dtVendaFinal = dtVendaFinal;
	}

	public Datebox getDtEmbarqueInicial() {
		return dtEmbarqueInicial;
	}

	public void setDtEmbarqueInicial(Datebox dtEmbarqueInicial) {
		this.dtEmbarqueInicial = dtEmbarqueInicial;
	}

	public Datebox getDtEmbarqueFinal() {
		return dtEmbarqueFinal;
	}

	public void setDtEmbarqueFinal(Datebox dtEmbarqueFinal) {
		this.dtEmbarqueFinal = dtEmbarqueFinal;
	}
	
}
