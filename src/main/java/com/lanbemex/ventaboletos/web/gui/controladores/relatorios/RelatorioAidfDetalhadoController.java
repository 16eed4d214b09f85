/*
 * Collects filters for RelatorioEstoque or RelatorioEstoqueHomologacao, validates the
 * initial/final number range and opens the chosen report in a modal viewer. Points of sale are
 * picked in two lists: executarPesquisa fills puntoVentaList with a paged name search, a double
 * click copies an entry into puntoVentaSelList, and a double click there removes it.
 * executarRelatorio reads that selected list with the dates, company, AIDF type, AIDF id and
 * number fields, then builds the parameter map and a FILTROS summary. The two execute buttons
 * differ only in the boolean that picks the report class.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.AidfTipo;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEstoque;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEstoqueHomologacao;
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
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each page its own controller instance and therefore its own selection
 * state.
 */
@Controller("relatorioAidfDetalhadoController")
@Scope("prototype")
public class RelatorioAidfDetalhadoController extends MyGenericForwardComposer {

	/**
	 * Label key used as the report name, the viewer window title and the message box titles.
	 */
	private static final String TITULO = "relatorioAidfDetalhadoController.window.title";
	/**
	 * Label key appended to FILTROS in place of a filter the user left empty.
	 */
	private static final String FILTRO_TODAS = "filtro.todas";
	private static final long serialVersionUID = 1L;

	private Datebox datInicial;

	private Datebox datFinal;

	private MyComboboxEstandar cmbEmpresa;

	private List<Empresa> lsEmpresa;

	private Textbox txtSerie;

	private Textbox txtAIDF;

	private Textbox txtNumInicial;

	private Textbox txtNumFinal;

	/**
	 * Loaded in doAfterCompose after composition; exposed through getLsAidfTipo.
	 */
	private List<AidfTipo> lsAidfTipo;

	private Combobox cmbAidfTipo;

	/**
	 * An empty box (null value) means AIDF_ID is not passed to the report.
	 */
	private Intbox aidfIdIntBox;

	/**
	 * Marked transient so it is left out when the composer is serialized; it runs the paged
	 * point-of-sale search.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;

	private MyTextbox txtNombrePuntoVenta;

	private Bandbox bbPesquisaPuntoVenta;

	private Paging pagingPuntoVenta;

	/**
	 * Holds search results; entries move to puntoVentaSelList on double click.
	 */
	private MyListbox puntoVentaList;

	/**
	 * The points of sale chosen by the user; this list alone feeds NUMPUNTOVENTA.
	 */
	private MyListbox puntoVentaSelList;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private AidfService aidfService;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Companies are loaded before composition so the list is already set when the page is
		// composed.
		lsEmpresa = empresaService.obtenerTodos();
		// The composer wires components by id here, so puntoVentaList and puntoVentaSelList are
		// still null before this call; the renderers must be set after it.
		super.doAfterCompose(comp);

		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());

		lsAidfTipo = aidfService.obtenerTodosAdifTipo();

	}

	/**
	 * Validation failures show an error box and return before any report is built. The map and
	 * filter text built up to that point are then discarded.
	 */
	private void executarRelatorio(boolean tipoRelatorio) throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();

		filtro.append("Agência: ");

		String puntoVentaIds = "";
		String puntoVentas = "";

		// Works on a copy of the selected list's data, so the loop reads a fixed snapshot.
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());

		if (!lsPuntoVentaSelecionados.isEmpty()) {
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas = puntoVentas + puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds = puntoVentaIds + puntoVenta.getPuntoventaId() + ",";
			}

			// Drops the trailing comma. Example: ids 3 and 7 build "3,7," and become "3,7"; names
			// are trimmed the same way.
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);
			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		} else
			filtro.append(Labels.getLabel(FILTRO_TODAS));

		// With no selection, puntoVentas is still "", so only "; " follows the label.
		filtro.append(puntoVentas).append("; ");
		parametros.put("NOME_RELATORIO", Labels.getLabel(TITULO));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());
		// The dates go to the report straight from the dateboxes; nothing here checks them.
		parametros.put("DATA_INICIO", datInicial.getValue());
		parametros.put("DATA_FIM", datFinal.getValue());

		filtro.append("Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			filtro.append(empresa.getNombempresa() + "; ");
		} else
			filtro.append(Labels.getLabel(FILTRO_TODAS));

		// A selected AIDF type adds AIDFTIPO_ID and its description to the filter text.
		Comboitem cmbItem = cmbAidfTipo.getSelectedItem();
		if (cmbItem != null) {
			AidfTipo aidfTipo = (AidfTipo) cmbItem.getValue();
			parametros.put("AIDFTIPO_ID", aidfTipo.getAidftipoId());
			filtro.append(aidfTipo.getDesctipo() + "; ");
		} else
			filtro.append(Labels.getLabel(FILTRO_TODAS));

		// The typed AIDF id is passed as an Integer and echoed into FILTROS.
		if (aidfIdIntBox.getValue() != null) {
			Integer aidfId = aidfIdIntBox.getValue();

			parametros.put("AIDF_ID", aidfId);
			filtro.append(aidfId + "; ");
		} else
			filtro.append(Labels.getLabel(FILTRO_TODAS));

		// Valida campos adicionais
		if ((txtNumInicial.getValue() != null) && !txtNumInicial.getValue().isEmpty()) {
			// The range needs both ends: an initial number without a final one stops here with the
			// rangeObrigatorio message.
			if ((txtNumFinal.getValue() == null) || txtNumFinal.getValue().isEmpty()) {
				Messagebox.show(Labels.getLabel("relatorioAidfDetalhadoController.MSG.rangeObrigatorio"), Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-error");
				return;
			}

			// The number is passed to the report as the typed String, not parsed.
			String numInicial = txtNumInicial.getValue();
			parametros.put("NUM_INICIAL", numInicial);
			filtro.append(Labels.getLabel("label.numInicial"));
			filtro.append(numInicial + "; ");
		}

		// Mirror of the previous block. A final number without an initial one is rejected, and
		// when both are present their order is checked.
		if ((txtNumFinal.getValue() != null) && !txtNumFinal.getValue().isEmpty()) {
			if ((txtNumInicial.getValue() == null) || txtNumInicial.getValue().isEmpty()) {
				Messagebox.show(Labels.getLabel("relatorioAidfDetalhadoController.MSG.rangeObrigatorio"), Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-error");
				return;
			}

			if ((txtNumFinal.getValue() != null) && !txtNumFinal.getValue().isEmpty() && (txtNumInicial.getValue() != null) && !txtNumInicial.getValue().isEmpty()) {
				// Parsed as integers so the check is numeric. "9" to "10" passes because 9 < 10,
				// though a text comparison would reject it. A non-numeric entry makes
				// Integer.valueOf throw NumberFormatException out of the handler.
				int inicio = Integer.valueOf(txtNumInicial.getValue());
				int fim = Integer.valueOf(txtNumFinal.getValue());
				// Example: initial 50 and final 20 are rejected with the
				// folioinicialDeveSerMenorFolioMaior message.
				if (inicio > fim) {
					Messagebox.show(Labels.getLabel("relatorioAidfDetalhadoController.MSG.folioinicialDeveSerMenorFolioMaior"), Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-error");
					return;
				}
			}

			String numFinal = txtNumFinal.getValue();
			parametros.put("NUM_FINAL", numFinal);
			filtro.append(Labels.getLabel("label.numFinal"));
			filtro.append(numFinal + "; ");
		}

		parametros.put("FILTROS", filtro.toString());

		// true selects RelatorioEstoque and false selects RelatorioEstoqueHomologacao. Both get
		// the same parameters and a connection from dataSourceRead, which this method does not
		// close.
		Relatorio relatorio = null;
		if (tipoRelatorio) {
			relatorio = new RelatorioEstoque(parametros, dataSourceRead.getConnection());
		} else {
			relatorio = new RelatorioEstoqueHomologacao(parametros, dataSourceRead.getConnection());
		}

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);

		openWindow("/component/reportView.zul", Labels.getLabel(TITULO), args, MODAL);

	}

	/**
	 * Main execute button; it runs the RelatorioEstoque variant.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio(true);
	}

	private void executarPesquisa() {
		// The page size comes from the paging component, so the query returns one page at a time.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());

		// The typed text is wrapped in % for a case-insensitive contains match. Example: "cen"
		// matches any name containing "cen", and an empty box gives "%%", which matches every
		// name.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Excludes the point of sale with id -1 from the results.
		puntoVentaBusqueda.addFilterNotEqual("puntoventaId", -1);

		puntoVentaBusqueda.addSortAsc("nombpuntoventa");

		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);

		// Runs the query and fills puntoVentaList and the paging control together.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

		// An empty first page shows an information box. Messagebox.show declares
		// InterruptedException, which is caught and printed.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}

	/**
	 * Second execute button; it runs the RelatorioEstoqueHomologacao variant with the same
	 * filters.
	 */
	public void onClick$btnExecutarRelatorioHomologacao(Event ev) throws Exception {
		executarRelatorio(false);
	}

	public void onDoubleClick$puntoVentaSelList(Event ev) {
		// Removes the row the user double-clicked from the selected list, so it is no longer sent
		// in NUMPUNTOVENTA.
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
	}

	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		// Adds the double-clicked search result to the selected list.
		puntoVentaSelList.addItemNovo(puntoVenta);
	}

	public void onClick$btnLimpar(Event ev) {
		// Clears the search results and the bandbox text but leaves puntoVentaSelList untouched,
		// so chosen points of sale stay selected.
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		bbPesquisaPuntoVenta.setText("");
	}

	public Datebox getDatInicial() {
		return datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public Textbox getTxtSerie() {
		return txtSerie;
	}

	public Textbox getTxtAIDF() {
		return txtAIDF;
	}

	public Textbox getTxtNumInicial() {
		return txtNumInicial;
	}

	public Textbox getTxtNumFinal() {
		return txtNumFinal;
	}

	public List<AidfTipo> getLsAidfTipo() {
		return lsAidfTipo;
	}

	public Combobox getCmbAidfTipo() {
		return cmbAidfTipo;
	}

	public Intbox getAidfIdIntBox() {
		return aidfIdIntBox;
	}

	public PagedListWrapper<PuntoVenta> getPlwPuntoVenta() {
		return plwPuntoVenta;
	}

	public MyTextbox getTxtNombrePuntoVenta() {
		return txtNombrePuntoVenta;
	}

	public Bandbox getBbPesquisaPuntoVenta() {
		return bbPesquisaPuntoVenta;
	}

	public Paging getPagingPuntoVenta() {
		return pagingPuntoVenta;
	}

	public MyListbox getPuntoVentaList() {
		return puntoVentaList;
	}

	public MyListbox getPuntoVentaSelList() {
		return puntoVentaSelList;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public DataSource getDataSourceRead() {
		return dataSourceRead;
	}

	public AidfService getAidfService() {
		return aidfService;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public void setTxtSerie(Textbox txtSerie) {
		this.txtSerie = txtSerie;
	}

	public void setTxtAIDF(Textbox txtAIDF) {
		this.txtAIDF = txtAIDF;
	}

	public void setTxtNumInicial(Textbox txtNumInicial) {
		this.txtNumInicial = txtNumInicial;
	}

	public void setTxtNumFinal(Textbox txtNumFinal) {
		this.txtNumFinal = txtNumFinal;
	}

	public void setLsAidfTipo(List<AidfTipo> lsAidfTipo) {
		this.lsAidfTipo = lsAidfTipo;
	}

	public void setCmbAidfTipo(Combobox cmbAidfTipo) {
		this.cmbAidfTipo = cmbAidfTipo;
	}

	public void setAidfIdIntBox(Intbox aidfIdIntBox) {
		this.aidfIdIntBox = aidfIdIntBox;
	}

	public void setPlwPuntoVenta(PagedListWrapper<PuntoVenta> plwPuntoVenta) {
		this.plwPuntoVenta = plwPuntoVenta;
	}

	public void setTxtNombrePuntoVenta(MyTextbox txtNombrePuntoVenta) {
		this.txtNombrePuntoVenta = txtNombrePuntoVenta;
	}

	public void setBbPesquisaPuntoVenta(Bandbox bbPesquisaPuntoVenta) {
		this.bbPesquisaPuntoVenta = bbPesquisaPuntoVenta;
	}

	public void setPagingPuntoVenta(Paging pagingPuntoVenta) {
		this.pagingPuntoVenta = pagingPuntoVenta;
	}

	public void setPuntoVentaList(MyListbox puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
	}

	public void setPuntoVentaSelList(MyListbox puntoVentaSelList) {
		this.puntoVentaSelList = puntoVentaSelList;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public void setDataSourceRead(DataSource dataSourceRead) {
		this.dataSourceRead = dataSourceRead;
	}

	public void setAidfService(AidfService aidfService) {
		this.aidfService = aidfService;
	}

}
