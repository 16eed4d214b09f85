/*
 * Runs the OCD report: it checks the date filters, gathers date ranges, status, operation number,
 * sort order, chosen agencies and company into a parameter map, and opens one of two report types
 * in a modal window. The agency filter has two lists. A search fills puntoVentaList with active
 * points of sale, one page at a time. Double-clicking there copies an entry into
 * puntoVentaSelList, double-clicking in that list removes it, and the clear button empties it.
 * Only the contents of puntoVentaSelList reach the report. The user's companies are loaded in
 * doAfterCompose for the company combobox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioOCDNaoResgatadaEmpresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioOCDReembolsoPix;
import com.lanbemex.ventaboletos.relatorios.utilitarios.IndOrdenacion;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.trg.search.Filter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@Controller("relatorioOCDController")
@Scope("prototype")
public class RelatorioOCDController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;
	
	private Datebox datInicial;
	private Datebox datFinal;
	private Datebox datPagoInicial;
	private Datebox datPagoFinal;
	private Radio radPendente;
	private Radio radPagos;
	private Radio radTodos;
	
	private Paging pagingPuntoVenta;
	private Textbox txtPalavraPesquisa;
	
	private Radio radBoleto;
	private Radio radNumOperacao;
	private Radio radFecInclusao;
	
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresas;
	
	private MyTextbox txtNumOperacao;
	
	private IndOrdenacion ordenacion;
	
	private Checkbox chOcdReembolsoPix;
	
	private Row rowStatusOCD;
	private Row rowOrdenacao;
	
	/**
	 * Called only from onClick$btnExecutarRelatorio, after its date checks have passed.
	 */
	private void executarRelatorio() throws Exception {
		
		Map<String, Object> parametros = new HashMap<String, Object>();

		parametros.put("TITULO", Labels.getLabel("relatorioOCDController.window.title"));
		
		// Each date key is added only when its box has a value, so the report gets exactly the
		// filters the user filled in, formatted as day/month/year.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		if (datInicial.getValue() != null)
			parametros.put("fecInicio", sdf.format(datInicial.getValue()));
		
		if (datFinal.getValue() != null)
			parametros.put("fecFinal", sdf.format(datFinal.getValue()));
		
		if (datPagoInicial.getValue() != null)
			parametros.put("fecPagoInicio", sdf.format(datPagoInicial.getValue()));
		
		if (datPagoFinal.getValue() != null)
			parametros.put("fecPagoFinal", sdf.format(datPagoFinal.getValue()));
		
		// All three status flags are sent, and the report reads whichever of them is true.
		parametros.put("statusPendente", radPendente.isChecked());
		parametros.put("statusPago", radPagos.isChecked());
		parametros.put("statusTodos", radTodos.isChecked());
		
		parametros.put("numOperacao", txtNumOperacao.getValue());

		// The radios are tested in this order, and when none of the three is checked the order
		// falls back to FECHA_PAGAMENTO.
		if (radBoleto.isChecked())
			ordenacion = IndOrdenacion.BOLETO;
		else if (radNumOperacao.isChecked())
			ordenacion = IndOrdenacion.NUM_OPERACION;
		else if (radFecInclusao.isChecked())
			ordenacion = IndOrdenacion.FECHA_CREACION;
		else 
			ordenacion = IndOrdenacion.FECHA_PAGAMENTO;
		
		parametros.put("ordenacion", ordenacion);
		
		StringBuilder filtro = new StringBuilder();
		
		filtro.append("Agência(s): ");
		
		// With a selection, the puntoventas list goes with flag "N". With none, there is no
		// puntoventas key and the flag is "S", meaning every agency.
		if (puntoVentaSelList.getListData().size() > 0) {
			List<PuntoVenta> puntoVentas = new ArrayList<PuntoVenta>();
			for(Object obj : puntoVentaSelList.getListData())
				puntoVentas.add((PuntoVenta)obj);
			parametros.put("puntoventas", puntoVentas);
			parametros.put("isnumpuntoventatodos", "N");
			filtro.append(puntoVentaSelList.getListData().size() + " selecionada(s);");
		} else {
			parametros.put("isnumpuntoventatodos", "S");
			filtro.append("Todas");
		}
		
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		
		filtro.append("; Empresa: ");

		// If no company is selected, the "empresa" key is left out.
		if (itemEmpresa != null){
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("empresa", empresa.getEmpresaId());
			filtro.append(empresa.getNombempresa());
		} else 
			filtro.append("Todos; ");
		
		// This report receives the user's key (getClaveUsuario), not the user's name.
		parametros.put("usuario", UsuarioLogado.getUsuarioLogado().getClaveUsuario());
		parametros.put("filtros", filtro.toString());
		
		Relatorio relatorio = null;
		
		// The checkbox picks the Pix refund report, otherwise the unredeemed-by-company report.
		// Both get the same parameter map and a fresh read connection.
		if (chOcdReembolsoPix.isChecked())
			relatorio = new RelatorioOCDReembolsoPix(parametros, dataSourceRead.getConnection());
		else
			relatorio = new RelatorioOCDNaoResgatadaEmpresa(parametros, dataSourceRead.getConnection());
		
		Map<String, Object> args = new HashMap<String, Object> ();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioOCDController.window.title"), args, MODAL);
	}
		
	/**
	 * Checks run in order: at least one of the four dates must be set, then each pair (creation,
	 * payment) must be filled or empty as a whole. For example, only datInicial filled passes the
	 * first check and fails the second.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		
		if (datInicial.getValue() == null && datFinal.getValue() == null && datPagoInicial.getValue() == null && datPagoFinal.getValue() == null) {
			Messagebox.show(
					Labels.getLabel("relatorioOCDController.msg.nenhumaDataInformada"), 
					Labels.getLabel("relatorioOCDController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		
		if (!validarDatas(datInicial.getValue(), datFinal.getValue())) {
			Messagebox.show(
					Labels.getLabel("relatorioOCDController.msg.dataInicialFinal"), 
					Labels.getLabel("relatorioOCDController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;			
		}
			
		if (!validarDatas(datPagoInicial.getValue(), datPagoFinal.getValue())) {
			Messagebox.show(
					Labels.getLabel("relatorioOCDController.msg.dataInicialFinal"), 
					Labels.getLabel("relatorioOCDController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;			
		}
		
		executarRelatorio();
	}
	
	/**
	 * Returns true when both dates are given or both are missing, and false when exactly one is
	 * given. It does not compare the two dates.
	 */
	private boolean validarDatas(Date dataInicial, Date dataFinal) {
		
		final boolean isDataInicial = (dataInicial != null);
		final boolean isDataFinal = (dataFinal != null);
		
		if (isDataInicial && isDataFinal) {
			return true;
		} else if (!isDataInicial && !isDataFinal) {
			return true;
		}
		
		return false;
	}
	
	public void doAfterCompose(Component comp) throws Exception {
		
		super.doAfterCompose(comp);
		
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa(); 
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public MyTextbox getTxtNumOperacao() {
		return txtNumOperacao;
	}

	public void setTxtNumOperacao(MyTextbox txtNumOperacao) {
		this.txtNumOperacao = txtNumOperacao;
	}

	public void onClick$btnLimpar(Event ev){
		limparPesquisaAgencia();
	}

	public void onClick$btnPesquisa(Event ev){
		executarPesquisa();
	}
	
	private void limparPesquisaAgencia(){
		// Replaces the selected agencies with an empty list, so the next report covers all
		// agencies.
		puntoVentaSelList.setData(new ArrayList<>());
	}

	/**
	 * Copies the highlighted search result into the selection list. The search list itself is not
	 * changed.
	 */
	public void onDoubleClick$puntoVentaList(Event ev){
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVentaSel);
	}

	public void onDoubleClick$puntoVentaSelList(Event ev){
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVentaSel);
	}
	
	/**
	 * Searches active points of sale whose name or number contains the trimmed, upper-cased text,
	 * sorted by name, with the page size taken from the paging component. Empty text gives the
	 * pattern "%%", which matches every non-null value.
	 */
	private void executarPesquisa(){
		
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
		
		puntoVentaBusqueda.addFilterOr(
				Filter.like("nombpuntoventa", "%".concat(txtPalavraPesquisa.getText().trim().toUpperCase().concat("%"))),
				Filter.like("numPuntoVenta", "%".concat(txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")))
		);
		
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		// Loads the first page of results into puntoVentaList and links it to pagingPuntoVenta.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		
		// If the page is empty, an information box says no records were found. An interruption
		// while it is shown is ignored.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
								Labels.getLabel("relatorioDevolucaoBilhetesController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {}
		}
	}
}
