/*
 * Drives a ZK screen that collects a date range, an optional company, an optional CPF prefix and a
 * chosen set of agencies (puntos de venta), then opens the card-refund (estorno troco simples)
 * report in a modal viewer. ZK wires the Datebox, combobox, textbox and listbox fields from the
 * page, and the onClick$ and onDoubleClick$ methods handle its events. A name search fills
 * puntoVentaList, and double-clicks move agencies into or out of puntoVentaSelList.
 * executarRelatorio reads that selection together with the other inputs and packs it into the
 * parameter map that RelatorioEstornoTrocoSimples reads when it builds its SQL.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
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

@Controller("relatorioEstornoTrocoSimplesController")
@Scope("prototype")
public class RelatorioEstornoCartaoTrocoSimplesController extends MyGenericForwardComposer {
	/**
	 * Declared because the ZK composer superclass is serializable.
	 */
	private static final long serialVersionUID = 1L;

	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxEstandar cmbEmpresa;
	/**
	 * Exposed through getLsEmpresa, and filled in doAfterCompose before the page is composed.
	 */
	private List<Empresa> lsEmpresa;

	private Paging pagingPuntoVenta;
	private MyTextbox txtCpf;
	private MyTextbox txtNombrePuntoVenta;
	/**
	 * Holds the results of the agency name search, one page at a time, as filled by plwPuntoVenta.
	 */
	private MyListbox puntoVentaList;
	/**
	 * Holds the agencies picked for the report; an empty list means no agency filter is sent.
	 */
	private MyListbox puntoVentaSelList;

	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private DataSource dataSourceRead;
	
	/**
	 * Runs the paged agency query and pushes each page into puntoVentaList under control of
	 * pagingPuntoVenta.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Loaded before super.doAfterCompose, which composes the page, so the company list is
		// already set when components bound to it are created.
		lsEmpresa = empresaService.obtenerTodos();

		super.doAfterCompose(comp);

		// The renderers are set after super.doAfterCompose because the listbox fields are only
		// wired by then.
		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());

	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	/**
	 * Validates the date range, builds the report parameters plus a readable FILTROS summary, and
	 * opens the report window.
	 */
	@SuppressWarnings("unchecked")
	private void executarRelatorio() throws Exception {
		// An end date before the start date, or an empty box, shows the no-records message
		// instead of running the report.
		if (datInicial != null && datFinal != null && (datInicial.getValue() == null || datFinal.getValue() == null || datFinal.getValue().compareTo(datInicial.getValue()) < 0)) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioEstornoCartaoController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		} else {

			// Keys put here (DATA_INICIAL, DATA_FINAL, EMPRESA_ID, DOCUMENTO_CPF, NUMPUNTOVENTA)
			// are the ones RelatorioEstornoTrocoSimples reads to bind values and add optional
			// WHERE clauses.
			Map<String, Object> parametros = new HashMap<String, Object>();
			StringBuilder filtro = new StringBuilder();
			filtro.append("Início período: ");
			Calendar cal = Calendar.getInstance();
			cal.setTime(datInicial.getValue());
			filtro.append(cal.get(Calendar.DAY_OF_MONTH) + "/");
			// Calendar.MONTH counts from zero, so 1 is added; a month index of 2 prints as 3,
			// giving for example "5/3/" for day 5 of that month.
			filtro.append(cal.get(Calendar.MONTH) + 1 + "/");
			filtro.append(cal.get(Calendar.YEAR) + "; ");
			filtro.append("Fim período: ");
			cal.setTime(datFinal.getValue());
			filtro.append(cal.get(Calendar.DAY_OF_MONTH) + "/");
			filtro.append(cal.get(Calendar.MONTH) + 1 + "/");
			filtro.append(cal.get(Calendar.YEAR) + "; ");

			parametros.put("DATA_INICIAL", datInicial.getValue());
			parametros.put("DATA_FINAL", datFinal.getValue());
			parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioEstornoCartaoController.window.title"));
			// The logged-in user id is stored as a String, while the user name goes under
			// USUARIO_NOME.
			parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
			parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());
			// Passed as typed; an empty value is treated by the report as no CPF filter.
			parametros.put("DOCUMENTO_CPF", txtCpf.getValue());

			// Obtencion de la información de la Empresa utilizada como
			// parâmetro para execuçao del relatorio.
			filtro.append("Empresa: ");
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			// With no company chosen, EMPRESA_ID is left out of the map, so the report adds no
			// company clause and the summary reads "Todas".
			if (itemEmpresa != null) {
				Empresa empresa = (Empresa) itemEmpresa.getValue();
				parametros.put("EMPRESA_ID", empresa.getEmpresaId());
				filtro.append(empresa.getNombempresa() + ";");
			} else {
				filtro.append(" Todas;");
			}
			filtro.append("Agência: ");

			// Acrecentar información de las agencias seleccionadas
			// para execuçao de del relatorio.
			String puntoVentas = "";
			// Copied into a new list so the loop works on a snapshot of the selected listbox data.
			List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());
			StringBuilder puntoVentaIds;
			// With no agency selected, NUMPUNTOVENTA is left out of the map, so the report does
			// not filter by agency.
			if (lsPuntoVentaSelecionados.isEmpty()) {
				puntoVentas = "Todas";
			} else {
				puntoVentaIds = new StringBuilder();
				for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
					PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
					puntoVentas += puntoVenta.getNombpuntoventa() + ",";
					// Commas go only between ids, so ids 3 and 7 become "3,7", which the report
					// places inside an SQL IN list.
					if (puntoVentaIds.length() > 0) {
						puntoVentaIds.append(",");
					}
					puntoVentaIds.append(puntoVenta.getPuntoventaId());
				}
				parametros.put("NUMPUNTOVENTA", puntoVentaIds.toString());
			}

			// The name list keeps a trailing comma, so names A and B show as "A,B,;" in the
			// summary.
			filtro.append(puntoVentas + ";");
			parametros.put("FILTROS", filtro.toString());

			// Invocar al relatorio de Relatòrio Estorno Cartão Troco
			Relatorio relatorio = new RelatorioEstornoTrocoSimples(parametros, dataSourceRead.getConnection());
			Map args = new HashMap();
			args.put("relatorio", relatorio);
			openWindow("/component/reportView.zul", Labels.getLabel("relatorioEstornoTrocoSimplesController.window.title"), args, MODAL);
		}
	}

	/**
	 * Searches active agencies whose name contains the typed text, sorted by name, one page of
	 * pagingPuntoVenta's size at a time.
	 */
	@SuppressWarnings("unchecked")
	private void executarPesquisa() {
		// Execuçao de la pesquisa de agencias por nombre
		// para el relatorio.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class,
				pagingPuntoVenta.getPageSize());
		// The % on both sides together with the case-insensitive like match the text anywhere in
		// the name; empty text matches every name.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);

		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		// Checks the page just loaded, so an empty first page shows the no-records message.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Executar pesquisa de agencias por nombre
	 * 
	 * @param ev .
	 */
	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}

	/**
	 * Limpar tudo
	 * 
	 * @param ev .
	 */
	public void onClick$btnLimpar(Event ev) {
		// Clears only the search results and the name box; selected agencies, dates, company and
		// CPF stay as they are.
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		txtNombrePuntoVenta.setText("");
	}

	/**
	 * Remover agencias
	 * 
	 * @param ev .
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {

		// Removes whatever row is selected in the chosen-agencies list.
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);

	}

	/**
	 * Adicionar agencias
	 * 
	 * @param ev .
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		// The agency is copied into the selected list and also stays in the search results.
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

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Paging getPagingPuntoVenta() {
		return pagingPuntoVenta;
	}

	public void setPagingPuntoVenta(Paging pagingPuntoVenta) {
		this.pagingPuntoVenta = pagingPuntoVenta;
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
	/**
	 * Bound to the CPF text box, whose value becomes DOCUMENTO_CPF.
	 */
	public MyTextbox getTxtCpf() {
		return txtCpf;
	}

	public void setTxtCpf(MyTextbox txtCpf) {
		this.txtCpf = txtCpf;
	}
}
