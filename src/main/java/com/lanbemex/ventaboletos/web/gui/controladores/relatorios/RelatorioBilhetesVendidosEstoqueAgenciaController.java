/*
 * Backs the sold-tickets stock-by-agency report screen: after composing it loads companies and
 * AIDF types and sets renderers for the two point-of-sale lists. Points of sale are searched by
 * name into a paged list and are moved into or out of a selection list by double-click. A run
 * collects the dates, company, AIDF type, an optional AIDF number and the selected agencies into a
 * parameter map and a legend string. It then builds the standard or the new-layout report and
 * opens it in a modal viewer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.AidfTipo;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBilhetesVendidosEstoqueAgencia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBilhetesVendidosEstoqueAgenciaNovoLayout;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;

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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;

/**
 * Relatório Bilhetes Vendidos Estoque Agência
 * */
@Controller("relatorioBilhetesVendidosEstoqueAgenciaController")
@Scope("prototype")
public class RelatorioBilhetesVendidosEstoqueAgenciaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	/**
	 * Source of the connection each report run hands to its report object.
	 */
	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private EmpresaService empresaService;
	/**
	 * Widget fields are bound by ZK to page components with matching ids during
	 * super.doAfterCompose.
	 */
	private Datebox datInicial, datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	/**
	 * Runs the paged point-of-sale search into puntoVentaList.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	private MyTextbox txtNombrePuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private MyListbox puntoVentaList;
	/**
	 * Selected points of sale; the report's agency filter is built from this list.
	 */
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta;
	private Combobox cmbAidfTipo;
	private List<AidfTipo> lsAidfTipo;
	@Autowired
	private AidfService aidfService;
	/**
	 * Optional AIDF number typed by the user; leaving it empty means no AIDF_ID filter.
	 */
	private Intbox aidfIdIntBox;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Recupera empresas
		lsEmpresa = empresaService.obtenerTodos();
		// Companies are loaded before the superclass call so the list is ready when the page
		// composes; the renderers must come after it because the listboxes are only wired then.
		super.doAfterCompose(comp);
		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		// The selection list gets its own renderer, different from the one used for the search
		// results.
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
		// AIDF
		lsAidfTipo = aidfService.obtenerTodosAdifTipo();

	}

	public List<AidfTipo> getLsAidfTipo() {
		return lsAidfTipo;
	}

	public void setLsAidfTipo(List<AidfTipo> lsAidfTipo) {
		this.lsAidfTipo = lsAidfTipo;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	private void executarPesquisaAgencia() {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class,
				pagingPuntoVenta.getPageSize());
		// Case-insensitive contains match on the name; an empty box becomes %% and lists every
		// active point.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		// Ativa
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Ordena pelo nome punto de venta
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Chama a Library para realizar a consulta e inicializar a listagem.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

		// An empty result shows an informational message; the InterruptedException declared by
		// Messagebox.show is only printed.
		if (puntoVentaList.getData().length == 0)
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisaAgencia();
	}

	/**
	 * Double-click removes a point from the selection.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
	}

	/**
	 * Double-click adds the clicked result to the selection; the result stays in the search list.
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVenta);
	}

	/**
	 * Clears the results and the search text but keeps the selection.
	 */
	public void onClick$btnLimpar(Event ev) {
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		bbPesquisaPuntoVenta.setText("");
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio(false);
	}

	/**
	 * The detailed-consumption button runs the new-layout report.
	 */
	public void onClick$btnExecutarRelatorioConsumoDetalhado(Event ev) throws Exception {
		executarRelatorio(true);
	}

	private void executarRelatorio(boolean novoLayout) throws Exception {
		// Adiciona parâmetros
		Map<String, Object> parametros = new HashMap<String, Object>();

		// Adiciona filtro para geração da legenda
		StringBuilder filtro = new StringBuilder();

		// Agencias
		filtro.append("Agência: ");
		String puntoVentaIds = "";
		String puntoVentas = "";

		// Snapshot of the selection; when it is empty the legend says Todas and no NUMPUNTOVENTA
		// key is sent.
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());
		if (lsPuntoVentaSelecionados.isEmpty()) {
			puntoVentas = "Todas";
		} else {
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas += puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds += puntoVenta.getPuntoventaId() + ",";
			}

			// Drops the trailing comma, so 3,8, becomes 3,8; the names are trimmed the same way.
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);

			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		}
		filtro.append(puntoVentas).append(";");

		// Datas

		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioBilhetesVendidosEstoqueAgenciaController.window.title"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());
		// Status
		String status = "";
		// STATUS is always sent as an empty string from this screen.
		parametros.put("STATUS", status);

		// Empresa

		filtro.append(" Empresa: ");
		// Without a company the legend says Todas and no EMPRESA keys are set.
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			filtro.append(empresa.getNombempresa() + ";");
		} else
			filtro.append(" Todas;");

		// AIDF Tipo
		Comboitem cmbItem = cmbAidfTipo.getSelectedItem();
		// AIDF type is optional; only a selected type adds AIDFTIPO_ID, otherwise the legend says
		// Todas.
		if (cmbItem != null) {
			AidfTipo aidfTipo = (AidfTipo) cmbItem.getValue();
			parametros.put("AIDFTIPO_ID", aidfTipo.getAidftipoId());
			filtro.append(aidfTipo.getDesctipo() + ";");
		} else
			filtro.append(" Todas;  ");

		// AIDF
		if (this.aidfIdIntBox.getValue() != null) {
			// An empty Intbox returns null, which the check above treats as all AIDFs; typing 1502
			// adds AIDF_ID 1502 and 1502; to the legend.
			Integer aidfId = this.aidfIdIntBox.getValue();
			parametros.put("AIDF_ID", aidfId);
			filtro.append(aidfId + ";");
		} else
			filtro.append(" Todas;  ");

		// Instancia o relatório
		Relatorio relatorio;
		// Builds the standard or the new-layout report, each given a new connection from
		// dataSourceRead.
		if (novoLayout) {
			relatorio = new RelatorioBilhetesVendidosEstoqueAgenciaNovoLayout(parametros, dataSourceRead.getConnection());
		} else {
			relatorio = new RelatorioBilhetesVendidosEstoqueAgencia(parametros, dataSourceRead.getConnection());
		}
		// FILTROS is added last, into the map instance already passed to the report constructor.
		parametros.put("FILTROS", filtro.toString());
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		// Opens the report in a modal window from reportView.zul, which receives it under the
		// relatorio key.
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioBilhetesVendidosEstoqueAgenciaController.window.title"), args, MODAL);
	}

}
