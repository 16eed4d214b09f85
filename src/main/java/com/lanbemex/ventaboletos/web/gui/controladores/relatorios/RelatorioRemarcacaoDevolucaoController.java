/*
 * Drives a report form in which the user picks a date range, an optional company and any number of
 * sales points, then opens either the remarcação or the devolução report. Sales points are found
 * through a paged search into puntoVentaList. Double-clicking moves them into puntoVentaSelList,
 * and double-clicking there takes them out. When the report runs, executarRelatorio reads the
 * form, fills a parameter map and a readable filter summary, and builds a
 * RelatorioRemarcacaoDevolucao on a connection from dataSourceRead. It then shows that report in a
 * modal window. The rdbTipoRemarcao radio picks the title and also sets the remarcação flag that
 * goes to the report.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioRemarcacaoDevolucao;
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
import org.zkoss.zul.Radio;

/**
 * Prototype scope makes Spring hand out a new controller on each lookup, so the form state below
 * is never shared between pages.
 */
@Controller("relatorioRemarcacaoDevolucaoController")
@Scope("prototype")
public class RelatorioRemarcacaoDevolucaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxEstandar cmbEmpresa;

	private List<Empresa> lsEmpresa;
	
	private Paging pagingPuntoVenta;
	
	private MyTextbox txtNombrePuntoVenta;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;
	
	private Radio rdbTipoRemarcao;

	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private ConstanteService constanteService;

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;


	@Override
	public void doAfterCompose(final Component comp) throws Exception {
		// The company list is fetched before the superclass call, while the renderers and the
		// radio are set only after it.
		lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
		// With this radio preselected, an untouched form produces the remarcação title and
		// IS_REMARCACAO = true.
		this.rdbTipoRemarcao.setSelected(true);
	}

	/**
	 * The date check compares the full Date values, times included. Every later step assumes both
	 * dates are non-null once it has passed.
	 */
	private void executarRelatorio() throws Exception {

		// A final date earlier than the start date, or an empty Datebox, shows a message and opens
		// no report.
		if (datInicial != null && datFinal != null && (datInicial.getValue() == null || datFinal.getValue() == null || datFinal.getValue().compareTo(datInicial.getValue()) < 0)) {
			try {
				Messagebox.show(
						Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("relatorioCancelamentoVendaCartaoController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		} else {
			Map<String, Object> parametros = new HashMap<String, Object>();

			// The same isSelected value drives the title, the IS_REMARCACAO parameter and the
			// report constructor, so all three always agree.
			String titulo = rdbTipoRemarcao.isSelected() ? Labels.getLabel("relatorioRemarcacaoDevolucao.relatorioRemarcacao.title") : 

				Labels.getLabel("relatorioRemarcacaoDevolucao.relatorioDevolucao.title");


			StringBuilder filtro = new StringBuilder();
			filtro.append("Início período: ");

			Calendar cal = Calendar.getInstance();
			cal.setTime(datInicial.getValue());
			// Calendar.MONTH is zero-based, hence the +1. There is no zero padding, so day 5 with
			// month index 0 prints as "5/1/".
			filtro.append(cal.get(Calendar.DAY_OF_MONTH) + "/");
			filtro.append((cal.get(Calendar.MONTH) + 1) + "/");
			filtro.append(cal.get(Calendar.YEAR) + "; ");

			filtro.append("Fim período: ");

			cal.setTime(datFinal.getValue());
			filtro.append(cal.get(Calendar.DAY_OF_MONTH) + "/");
			filtro.append((cal.get(Calendar.MONTH) + 1) + "/");
			filtro.append(cal.get(Calendar.YEAR) + "; ");

			parametros.put("DATA_INICIAL", datInicial.getValue());
			parametros.put("DATA_FINAL", datFinal.getValue());
			parametros.put("TITULO", titulo);
			// The user id goes in as a String, and the name goes in as returned.
			parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
			parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());

			filtro.append("Empresa: ");
			// With no company chosen, EMPRESA_ID is left out of the map entirely and the summary
			// reads " Todas;".
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			if (itemEmpresa != null) {
				Empresa empresa = (Empresa) itemEmpresa.getValue();
				parametros.put("EMPRESA_ID", empresa.getEmpresaId());
				filtro.append(empresa.getNombempresa() + ";");
			} else {
				filtro.append(" Todas;");
			}
			
			filtro.append("Agência: ");

			String puntoVentas = "";
			
			// The selected sales points are copied into a new list before being read here.
			List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());

			// An empty selection adds no NUMPUNTOVENTA parameter, and the summary shows "Todas".
			if (lsPuntoVentaSelecionados.isEmpty()) {
				puntoVentas = "Todas";
			} else {
				StringBuilder puntoVentaIds = new StringBuilder();
				
				// Names each get a trailing comma, while ids are joined only between entries. For
				// ids 7 and 12 named A and B, NUMPUNTOVENTA is "7,12" and the summary gets
				// "Agência: A,B,;".
				for (int i=0; i<lsPuntoVentaSelecionados.size(); i++) {
					PuntoVenta puntoVenta =  lsPuntoVentaSelecionados.get(i);
					
					puntoVentas = puntoVentas + puntoVenta.getNombpuntoventa() + ",";
					
					if (puntoVentaIds.length() > 0) {
						puntoVentaIds.append(",");
					}
					
					puntoVentaIds.append(puntoVenta.getPuntoventaId());
				}

				parametros.put("NUMPUNTOVENTA", puntoVentaIds.toString());
			}
			
			filtro.append(puntoVentas).append(";");
			
			parametros.put("FILTROS", filtro.toString());

			parametros.put("IS_REMARCACAO", rdbTipoRemarcao.isSelected());

			// The report receives the parameter map, a fresh connection from dataSourceRead,
			// constanteService and the remarcação flag.
			Relatorio relatorio = new RelatorioRemarcacaoDevolucao(parametros, dataSourceRead.getConnection(), constanteService, rdbTipoRemarcao.isSelected());
			
			Map args = new HashMap();
			args.put("relatorio", relatorio);
			
			// The report view receives the built report under the key "relatorio".
			openWindow("/component/reportView.zul", titulo, args, MODAL);
		}
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	/**
	 * The query matches names case-insensitively as a substring, keeps only active sales points
	 * and sorts them by name. The page size comes from pagingPuntoVenta. An empty text box gives
	 * "%%", which matches every active sales point.
	 */
	private void executarPesquisa() {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class,
				pagingPuntoVenta.getPageSize());

		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", true);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		
		puntoVentaBusqueda.addFilterEqual("activo", true);

		// plwPuntoVenta fills puntoVentaList and pagingPuntoVenta with the first page of results.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		
		// The emptiness test looks only at the data now loaded into the listbox.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(
						Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("relatorioVendasBilheteiroController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) {

		executarPesquisa();

	}
	

	/**
	 * Only the search results and the search text are cleared; puntoVentaSelList keeps its
	 * entries.
	 */
	public void onClick$btnLimpar(Event ev) {
		
		puntoVentaList.setData(new ArrayList());
		txtNombrePuntoVenta.setText("");
		
	}

	/**
	 * Double-clicking removes the chosen entry from the selection that executarRelatorio reads.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {

		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);

	}

	/**
	 * Double-clicking a search result adds it to the selected list through addItemNovo.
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

	/**
	 * Returns the company list fetched in doAfterCompose.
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
}
