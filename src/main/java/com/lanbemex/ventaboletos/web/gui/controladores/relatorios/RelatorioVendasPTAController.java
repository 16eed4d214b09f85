/*
 * Drives a ZK screen for the PTA sales report, where a company, a ticket situation, a date range,
 * optional sales points and a layout choice become report parameters. The parameters and a
 * connection from dataSourceRead go to RelatorioVendasPTA or RelatorioVendasInternetPTA, which
 * opens in a modal viewer. doAfterCompose loads the companies and fills the situation combobox for
 * the current layout, and the layout radio handlers refill it. Sales points are found through a
 * paged search and double-clicked into puntoVentaSelList, which the report run reads.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasInternetPTA;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasPTA;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasPTA.SituacaoBoleto;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPuntoVentaSimple;
import com.trg.search.Filter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;

@Controller("relatorioVendasPTAController")
@Scope("prototype")
public class RelatorioVendasPTAController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static final String TODOS_VALUE = new Integer(-1).toString();
	private static final String TODOS = "TODAS";
	
	@Autowired
	private EmpresaService empresaService;

	private List<Empresa> lsEmpresa;
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxEstandar cmbSituacao;

	private Datebox datInicial;
	private Datebox datFinal;

	@Autowired
	private DataSource dataSourceRead;

	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;

	private Paging pagingPuntoVenta;

	private Bandbox bbPesquisaPuntoVenta;

	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;

	/**
	 * Rebuilt from puntoVentaSelList on every report run, so its contents between runs only matter
	 * to limparPesquisaAgencia, which clears it.
	 */
	private ArrayList<PuntoVenta> lsNumPuntoVenta = new ArrayList<PuntoVenta>();

	private Radiogroup rgLayout;
	private Textbox txtPalavraPesquisa;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// Loads every company returned by empresaService and exposes them through getLsEmpresa.
		lsEmpresa = empresaService.obtenerTodos();
		
		// rgLayout must already have a selected item at compose time, because cambiarTipoSituacao
		// reads it before any user action.
		cambiarTipoSituacao();

		puntoVentaList.setItemRenderer(new RenderPuntoVentaSimple());
		puntoVentaSelList.setItemRenderer(new RenderPuntoVentaSimple());
	}

	/**
	 * Needs selected items in cmbEmpresa, cmbSituacao and rgLayout and values in both date boxes,
	 * because each is read without a null check.
	 */
	private void executarRelatorio() throws Exception {

		Map<String, Object> parametros = new HashMap<String, Object>();
		// Both dates pass through DateUtil.inicioFecha and DateUtil.fimFecha before being wrapped
		// as java.sql.Timestamp for the report.
		Timestamp dataInicio = new Timestamp(DateUtil.inicioFecha(datInicial.getValue()).getTime());
		Timestamp dataFinal = new Timestamp(DateUtil.fimFecha(datFinal.getValue()).getTime());

		parametros.put("DATA_INICIAL", dataInicio);
		parametros.put("DATA_FINAL", dataFinal);

		Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
		SituacaoBoleto situacaoBoleto = (SituacaoBoleto) cmbSituacao.getSelectedItem().getValue();
		lsNumPuntoVenta = new ArrayList<PuntoVenta>((List) Arrays.asList(puntoVentaSelList.getData()));

		if (lsNumPuntoVenta.size() > 0) {
			String puntoVentaExpression = null;
			// The first element starts the expression and later ones append ", id", so [3, 7]
			// gives "3, 7".
			for (PuntoVenta p : lsNumPuntoVenta) {
				if (puntoVentaExpression == null) {
					puntoVentaExpression = p.getPuntoventaId().toString();
				} else
					puntoVentaExpression = puntoVentaExpression + ", " + p.getPuntoventaId().toString();
			}
			// With a selection both keys carry the same id list; they differ only in the
			// no-selection branch below.
			parametros.put("PUNTOVENTA_ID", puntoVentaExpression);
			parametros.put("PUNTOVENTA", puntoVentaExpression);
		} else {
			parametros.put("PUNTOVENTA_ID", TODOS_VALUE);
			parametros.put("PUNTOVENTA", TODOS);
		}

		parametros.put("EMPRESA", empresa);
		parametros.put("SITUACAO_BOLETO", situacaoBoleto);
		// The report receives the Empresa object itself and, separately, its name.
		parametros.put("NOME_EMPRESA", empresa.getNombempresa());
		parametros.put("TITULO", Labels.getLabel("relatorioVendasPTAController.window.title"));

		Relatorio relatorio;

		// The value "LAYOUT_1" picks RelatorioVendasPTA and any other value picks the internet
		// variant, the same split cambiarTipoSituacao uses for the situation list.
		if (rgLayout.getSelectedItem().getValue().equals("LAYOUT_1")) {
			relatorio = new RelatorioVendasPTA(parametros, dataSourceRead.getConnection());
		} else {
	    	relatorio = new RelatorioVendasInternetPTA(parametros, dataSourceRead.getConnection());
		}
		
		Map args = new HashMap();
		args.put("relatorio", relatorio);

		openWindow("/component/reportView.zul", Labels.getLabel("relatorioVendasPTAController.window.title"), args, MODAL);

	}

	public void onSelect$puntoVentaList(Event ev) {

	}

	public void onClick$btnLimpar(Event ev) {
		limparPesquisaAgencia();
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}

	private void executarPesquisa() {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class,
				pagingPuntoVenta.getPageSize());

		// A sales point matches when its name or number fits the trimmed, uppercased text wrapped
		// in "%", e.g. "centro" becomes "%CENTRO%"; only active points are returned, sorted by
		// name.
		puntoVentaBusqueda.addFilterOr(
				Filter.like("nombpuntoventa", "%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")),
				Filter.like("numPuntoVenta", "%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")));

		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

		// Zero rows show an information box; an interruption while it is shown is ignored.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioReceitaDiariaAgenciaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Clears only the search list selection, the helper list and the bandbox text; the sales
	 * points already in puntoVentaSelList stay.
	 */
	private void limparPesquisaAgencia() {

		puntoVentaList.clearSelection();
		lsNumPuntoVenta.clear();
		bbPesquisaPuntoVenta.setValue("");

	}

	public void onDoubleClick$puntoVentaList(Event ev) {

		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaList.getSelected();
		// Adds the current selection of the search list to the selected list without checking what
		// that list already contains.
		puntoVentaSelList.addItemNovo(puntoVentaSel);

	}
	
	/**
	 * Both layout radio buttons rebuild the situation list so it matches the newly checked layout.
	 */
	public void onCheck$rdExecutarRelatorio(Event ev) {
		cambiarTipoSituacao();
	}
	
	public void onCheck$rdInternetPta(Event ev) {
		cambiarTipoSituacao();
	}
	
	/**
	 * For LAYOUT_1 the situations with codes 2 and 3 are left out; any other layout lists every
	 * SituacaoBoleto value in declaration order.
	 */
	private void cambiarTipoSituacao() {
		if (rgLayout.getSelectedItem().getValue().equals("LAYOUT_1")) {
			List<SituacaoBoleto> lsSituacaoAux = new ArrayList<>();
			for(SituacaoBoleto situacao: SituacaoBoleto.values()) {
				if (!(situacao.getCodigo() == 2 || situacao.getCodigo() == 3)) {
					lsSituacaoAux.add(situacao);
				}
			}
			cmbSituacao.setModel(new ListModelList(lsSituacaoAux));
		} else {			
			cmbSituacao.setModel(new ListModelList(Arrays.asList(SituacaoBoleto.values())));
		}
	}

	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaSelList.getSelected();
		// Double-clicking a selected sales point removes it from the list that executarRelatorio
		// reads.
		puntoVentaSelList.removeItem(puntoVentaSel);
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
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

	public MyListbox getPuntoVentaSelList() {
		return puntoVentaSelList;
	}

	public void setPuntoVentaSelList(MyListbox puntoVentaSelList) {
		this.puntoVentaSelList = puntoVentaSelList;
	}
}
