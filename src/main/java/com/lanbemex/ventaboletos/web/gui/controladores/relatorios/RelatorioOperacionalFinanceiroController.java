/*
 * Drives a ZK screen for an operational-financial report. Users search routes by text and
 * stretches by origin and destination stop, double-click results into selection lists, and pick a
 * company, a currency, sale dates and the chkContemplarOpImpPosterior option. doAfterCompose loads
 * the companies and sets item renderers on the four list boxes, and the clear buttons reset them.
 * executarRelatorio turns the selections into a parameter map, builds a
 * RelatorioOperacionalFinanceiro over a read connection and opens it in a modal
 * /component/reportView.zul window. Unlike the search helpers, it lets its exceptions propagate to
 * the click handler.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioOperacionalFinanceiro;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxMoeda;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioLinhaHorario;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTramoDesc;

import java.text.SimpleDateFormat;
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
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Textbox;

@Controller("relatorioOperacionalFinanceiroController")
@Scope("prototype")
public class RelatorioOperacionalFinanceiroController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private RutaService rutaService;

	@Autowired
	private TramoService tramoService;

	private Datebox datInicialVenda;
	private Datebox datFinalVenda;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxMoeda cmbMoeda;
	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParada cmbParadaDestino;
	/**
	 * Filled from empresaService.obtenerTodos() in doAfterCompose and exposed through
	 * getLsEmpresas.
	 */
	private List<Empresa> lsEmpresas;
	private Textbox txtPalavraPesquisaLinha;
	/**
	 * linhaList holds search results, while linhaListSelList holds the routes chosen by
	 * double-click, and the report reads only the latter.
	 */
	private MyListbox linhaList;
	private MyListbox linhaListSelList;

	/**
	 * Same split as the route lists: search results in tramoList, chosen stretches in
	 * tramoListSelList.
	 */
	private MyListbox tramoList;
	private MyListbox tramoListSelList;
	private Checkbox chkContemplarOpImpPosterior;

	private static Logger log = Logger.getLogger(RelatorioOperacionalFinanceiroController.class);

	public RelatorioOperacionalFinanceiroController() {
		super();
	}

	public void onClick$btnPesquisaLinha(Event ev) {
		executarPesquisaLinha();
	}

	/**
	 * Empties the chosen routes and clears the result selection but keeps the search results; the
	 * renderers are set again on both lists.
	 */
	public void onClick$btnLimparLinha(Event ev) {
		linhaList.clearSelection();
		linhaListSelList.setData(new ArrayList<Ruta>());
		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
	}

	/**
	 * Adds the currently selected search result to the chosen routes through addItemNovo.
	 */
	public void onDoubleClick$linhaList(Event ev) {
		linhaListSelList.addItemNovo(linhaList.getSelected());
	}

	public void onDoubleClick$tramoList(Event ev) {
		tramoListSelList.addItemNovo(tramoList.getSelected());
	}

	public void onClick$btnPesquisaTramo(Event ev) {
		executarPesquisaTramo();
	}

	/**
	 * Mirrors the route clear button for stretches, keeping the tramoList results.
	 */
	public void onClick$btnLimparTramo(Event ev) {
		tramoList.clearSelection();
		tramoListSelList.setData(new ArrayList<Tramo>());
		tramoList.setItemRenderer(new RenderTramoDesc());
		tramoListSelList.setItemRenderer(new RenderTramoDesc());
	}

	/**
	 * Replaces the results with rutaService.buscaRuta for the typed text and shows an information
	 * box when nothing comes back; an interrupted box is ignored.
	 */
	private void executarPesquisaLinha() {

		String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();

		linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));

		if (linhaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioLinhasHorarioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {

			}
		}
	}

	/**
	 * The search runs only when both origin and destination stops are chosen. Otherwise, and also
	 * when the search returns nothing, the same no-records box is shown.
	 */
	private void executarPesquisaTramo() {
		if (cmbParadaOrigem.getSelectedItem() != null && cmbParadaDestino.getSelectedItem() != null) {
			Parada origem = (Parada) cmbParadaOrigem.getSelectedItem().getValue();
			Parada destino = (Parada) cmbParadaDestino.getSelectedItem().getValue();

			tramoList.setData(tramoService.obtenerListPorOrigemDestino(origem, destino));

			if (tramoList.getData().length == 0) {
				try {
					Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
							Labels.getLabel("relatorioOperacionalFinaceiroController.window.title"), Messagebox.OK,
							Messagebox.INFORMATION);
				} catch (InterruptedException e) {

				}
			}
		} else {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioOperacionalFinaceiroController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {

			}
		}
	}

	/**
	 * Returns early with a message when neither sale date is set. One date alone is enough, and
	 * only the dates that are present get a key.
	 */
	private void executarRelatorio() throws Exception {
		log.info("EXECUTANDO RELATORIO OPERACION");
		Map<String, Object> parametros = new HashMap<String, Object>();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		if (datInicialVenda.getValue() != null) {
			parametros.put("fecInicioVenda", sdf.format(datInicialVenda.getValue()));
		}

		if (datFinalVenda.getValue() != null) {
			parametros.put("fecFinalVenda", sdf.format(datFinalVenda.getValue()));
		}

		if (parametros.get("fecInicioVenda") == null && parametros.get("fecFinalVenda") == null) {
			Messagebox.show(Labels.getLabel("relatorioOperacionalFinanceiroController.data.obrigatoria"),
					Labels.getLabel("relatorioGratuidadeController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}

		// Chosen stretches become two comma lists with the last comma cut off. With Tramo ids 7
		// and 9 and descriptions A and B, tramoIds is "7,9" and tramos is "A,B;". With none chosen
		// both read "Todas", and tramos gets the trailing semicolon in either case.
		StringBuilder tramo = new StringBuilder();
		StringBuilder tramoIds = new StringBuilder();
		if (tramoListSelList.getListData().isEmpty()) {
			tramo.append("Todas");
			tramoIds.append("Todas");
		} else {
			for (Object obj : tramoListSelList.getListData()) {
				Tramo tramos = (Tramo) obj;
				tramo.append(tramos.getDesctramo()).append(",");
				tramoIds.append(tramos.getTramoId()).append(",");
			}

			tramoIds = tramoIds.delete(tramoIds.length() - 1, tramoIds.length());
			tramo = tramo.delete(tramo.length() - 1, tramo.length());
		}
		parametros.put("tramos", tramo.append(";").toString());
		parametros.put("tramoIds", tramoIds.toString());

		// Routes follow the same rules, giving linhas with a trailing semicolon and linhaIds
		// without one.
		StringBuilder linhas = new StringBuilder();
		StringBuilder linhaIds = new StringBuilder();
		if (linhaListSelList.getListData().isEmpty()) {
			linhas.append("Todas");
			linhaIds.append("Todas");
		} else {
			for (Object obj : linhaListSelList.getListData()) {
				Ruta ruta = (Ruta) obj;
				linhas.append(ruta.getDescruta()).append(",");
				linhaIds.append(ruta.getRutaId()).append(",");
			}

			linhaIds = linhaIds.delete(linhaIds.length() - 1, linhaIds.length());
			linhas = linhas.delete(linhas.length() - 1, linhas.length());
		}
		parametros.put("linhas", linhas.append(";").toString());
		parametros.put("linhaIds", linhaIds.toString());

		// With no company selected, the empresa key is absent and only nomb_empresa carries
		// "Todas".
		if (cmbEmpresa.getSelectedIndex() != -1) {
			parametros.put("empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
			parametros.put("nomb_empresa", ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
		} else {
			parametros.put("nomb_empresa", "Todas");
		}

		// Currency is optional; with none selected, the three currency keys are left out.
		Comboitem itemMoeda = cmbMoeda.getSelectedItem();
		if (itemMoeda != null) {
			Moneda moeda = (Moneda) itemMoeda.getValue();
			parametros.put("MOEDA_ID", moeda.getMonedaId());
			parametros.put("MOEDA_SIMBOLO", moeda.getSimbolo());
			parametros.put("descMoeda", moeda.getDescmoneda());
		}
		
		// The checkbox is sent as the string "1" or "0", so this key is always present.
		if(chkContemplarOpImpPosterior.isChecked()){
			parametros.put("CONTERMPLAIMPPOSTERIOR", "1");
		}else{
			parametros.put("CONTERMPLAIMPPOSTERIOR", "0");
		}
		
		parametros.put("TITULO", Labels.getLabel("relatorioOperacionalFinanceiroController.window.title"));
		
		// A new read connection is taken on every run and handed to the report.
		Relatorio relatorio = new RelatorioOperacionalFinanceiro(parametros, dataSourceRead.getConnection());
		log.info("RELATORIO == NULL ? = " + (relatorio == null));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		log.info("ANTES DE ABRIR A TELA DO RELATORIO");
		openWindow("/component/reportView.zul",
				Labels.getLabel("relatorioOperacionalFinanceiroController.window.title"), args, MODAL);
	}

	/**
	 * Exceptions from executarRelatorio are declared here, not caught.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	/**
	 * lsEmpresas is loaded after super.doAfterCompose, and each list gets the renderer for its
	 * element type: routes or stretches.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		lsEmpresas = empresaService.obtenerTodos();

		linhaList.setItemRenderer(new RenderRelatorioLinhaHorario());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorario());
		tramoList.setItemRenderer(new RenderTramoDesc());
		tramoListSelList.setItemRenderer(new RenderTramoDesc());
	}

	public Datebox getDatInicialVenda() {
		return datInicialVenda;
	}

	public void setDatInicialVenda(Datebox datInicialVenda) {
		this.datInicialVenda = datInicialVenda;
	}

	public Datebox getDatFinalVenda() {
		return datFinalVenda;
	}

	public void setDatFinalVenda(Datebox datFinalVenda) {
		this.datFinalVenda = datFinalVenda;
	}

	public MyListbox getLinhaListSelList() {
		return linhaListSelList;
	}

	public void setLinhaListSelList(MyListbox linhaListSelList) {
		this.linhaListSelList = linhaListSelList;
	}

	public Textbox getTxtPalavraPesquisaLinha() {
		return txtPalavraPesquisaLinha;
	}

	public void setTxtPalavraPesquisaLinha(Textbox txtPalavraPesquisaLinha) {
		this.txtPalavraPesquisaLinha = txtPalavraPesquisaLinha;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public MyComboboxParada getCmbParadaOrigem() {
		return cmbParadaOrigem;
	}

	public void setCmbParadaOrigem(MyComboboxParada cmbParadaOrigem) {
		this.cmbParadaOrigem = cmbParadaOrigem;
	}

	public MyComboboxParada getCmbParadaDestino() {
		return cmbParadaDestino;
	}

	public void setCmbParadaDestino(MyComboboxParada cmbParadaDestino) {
		this.cmbParadaDestino = cmbParadaDestino;
	}
}
