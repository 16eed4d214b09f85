/*
 * Runs the ZK screen that launches the card-sale cancellation report. It checks the date range,
 * gathers the company and sales-point filters into a parameter map, and opens the report in a
 * modal viewer. Sales points come from a paged name search into puntoVentaList. A double-click
 * copies one into puntoVentaSelList, and that list's contents become the report's sales-point
 * filter. Company data is loaded before the superclass composes the view, and the list renderers
 * are set after it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCancelamentoVendaCartao;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ConstanteService;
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
import java.util.Calendar;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

@Controller("relatorioCancelamentoVendaCartaoController")
@Scope("prototype")
public class RelatorioCancelamentoVendaCartaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;

	private Paging pagingPuntoVenta;
	private MyTextbox txtNombrePuntoVenta;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;

	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private ConstanteService constanteService;
	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Filled before super.doAfterCompose so the company list is already set when the
		// superclass composes the view; getLsEmpresa exposes it.
		lsEmpresa = empresaService.obtenerTodos();

		super.doAfterCompose(comp);

		// Set after the superclass call because the listbox fields are bound by the composer
		// during that call.
		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
	}

	private void executarRelatorio() throws Exception {

		// An end date earlier than the start date only shows an information message; no parameters
		// are built and no report window opens.
		if ((datInicial != null && datFinal != null && datFinal.getValue().compareTo(datInicial.getValue()) < 0)) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioCancelamentoVendaCartaoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		} else {

			// Named values read by RelatorioCancelamentoVendaCartao; FILTROS carries a readable
			// summary of the chosen filters built up in filtro below.
			Map<String, Object> parametros = new HashMap<>();

			StringBuilder filtro = new StringBuilder();
			filtro.append("In\ufffdcio per\ufffdodo: ");
			Calendar cal = Calendar.getInstance();
			cal.setTime(datInicial.getValue());
			// Dates are written day/month/year. Calendar months start at zero, so a MONTH value of
			// 2 is written as 3.
			filtro.append(cal.get(Calendar.DAY_OF_MONTH) + "/");
			filtro.append((cal.get(Calendar.MONTH) + 1) + "/");
			filtro.append(cal.get(Calendar.YEAR) + "; ");
			filtro.append("Fim per\ufffdodo: ");
			cal.setTime(datFinal.getValue());
			filtro.append(cal.get(Calendar.DAY_OF_MONTH) + "/");
			filtro.append((cal.get(Calendar.MONTH) + 1) + "/");
			filtro.append(cal.get(Calendar.YEAR) + "; ");

			parametros.put("DATA_INICIAL", datInicial.getValue());
			parametros.put("DATA_FINAL", datFinal.getValue());
			parametros.put("NOME_RELATORIO",
					Labels.getLabel("relatorioCancelamentoVendaCartaoController.window.title"));
			parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
			parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());

			filtro.append("Empresa: ");
			// With no company selected, EMPRESA_ID is left out of the map and the summary reads "
			// Todas;".
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			if (itemEmpresa != null) {
				Empresa empresa = (Empresa) itemEmpresa.getValue();
				parametros.put("EMPRESA_ID", empresa.getEmpresaId());
				filtro.append(empresa.getNombempresa() + ";");
			} else {
				filtro.append(" Todas;");
			}

			filtro.append("Ag\ufffdncia: ");
			String puntoVentas = "";
			// Takes a copy of the selected sales points so the loop below works on a fixed list.
			List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList(
					puntoVentaSelList.getListData());
			// An empty selection puts no NUMPUNTOVENTA key in the map, and the summary shows
			// "Todas".
			if (lsPuntoVentaSelecionados.isEmpty()) {
				puntoVentas = "Todas";
			} else {
				// Ids are joined with commas placed only between entries, so ids 5 and 9 give
				// "5,9". Every name in the summary gets a comma after it.
				StringBuilder puntoVentaIds = new StringBuilder();
				for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
					PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
					puntoVentas += puntoVenta.getNombpuntoventa() + ",";
					if (puntoVentaIds.length() > 0) {
						puntoVentaIds.append(",");
					}
					puntoVentaIds.append(puntoVenta.getPuntoventaId());
				}
				parametros.put("NUMPUNTOVENTA", puntoVentaIds.toString());
			}
			filtro.append(puntoVentas).append(";");

			parametros.put("FILTROS", filtro.toString());

			// The report gets a new connection from dataSourceRead and the map. It reaches
			// reportView.zul under the key "relatorio" and opens modally.
			Relatorio relatorio = new RelatorioCancelamentoVendaCartao(parametros, dataSourceRead.getConnection(),
					constanteService);
			Map args = new HashMap();
			args.put("relatorio", relatorio);
			openWindow("/component/reportView.zul",
					Labels.getLabel("relatorioCancelamentoVendaCartaoController.window.title"), args, MyGenericForwardComposer.MODAL);
		}
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	private void executarPesquisa() {
		// Each page holds as many rows as pagingPuntoVenta's page size.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<>(PuntoVenta.class,
				pagingPuntoVenta.getPageSize());

		// The typed name is wrapped in % on both sides and matched without regard to case, so
		// "cent" finds any name containing it. Empty text matches every name.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// plwPuntoVenta runs the search and fills puntoVentaList one page at a time, driven by
		// pagingPuntoVenta.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

		// Checked after init, so the message appears only when the search returned no rows.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}

	/**
	 * Clears the search results and the name box; sales points already selected stay in
	 * puntoVentaSelList.
	 */
	public void onClick$btnLimpar(Event ev) {
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		txtNombrePuntoVenta.setText("");
	}

	/**
	 * Double-clicking a selected sales point removes it from the selection, which drops it from
	 * the report filter.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);

	}

	/**
	 * Double-clicking a search result adds it to the selection through addItemNovo.
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVenta);
	}

	public Datebox getDatInicial() {
		return datInicial;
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

}
