/*
 * A ZK screen controller that builds an analytic cash-position report for a date range, an
 * optional set of points of sale and an optional company. A paged, name-based search fills
 * puntoVentaList. Double-clicks move entries into puntoVentaSelList or take them out again.
 * executarRelatorio turns those choices into report parameters, builds a
 * RelatorioPosicaoCaixaAnalitico on a connection from dataSourceRead, and shows it in a modal
 * report window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPosicaoCaixaAnalitico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioPosicaoCaixaAnalitico;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;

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
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

@Controller("relatorioPosicaoCaixaAnaliticoController")
@Scope("prototype")
public class RelatorioPosicaoCaixaAnaliticoController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;

	private Datebox datInicial;

	private Datebox datFinal;

	//combobox
	private MyComboboxEstandar cmbEmpresa;
	/**
	 * Companies for the combobox, filled in doAfterCompose.
	 */
	private List<Empresa> lsEmpresa;

	//punto venta
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	private MyTextbox txtNombrePuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The company list is set before super.doAfterCompose, so it is already filled when the
		// composer wiring runs. The renderers are set after it, once the listboxes are wired.
		setLsEmpresa(empresaService.obtenerTodos());

		super.doAfterCompose(comp);

		puntoVentaList.setItemRenderer(new RenderRelatorioPosicaoCaixaAnalitico());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		executarRelatorio();
	}

	//pesquisa punto venta
	private void executarPesquisa() {
		// Matches the typed text anywhere in the point-of-sale name, case-insensitive, among
		// active entries, sorted by name. Example: "ro" becomes "%ro%". Empty text gives "%%",
		// which matches every active point of sale.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());

		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", true);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");

		puntoVentaBusqueda.addFilterEqual("activo", true);

		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

		// A search with no results only shows an informational message.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("relatorioPosicaoCaixaAnaliticoController.window.title"),
																Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}

	public void onDoubleClick$puntoVentaSelList(Event ev) {
		// Double-clicking an entry in the selected list removes it from that list.
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
	}

	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVenta);
	}

	public void onClick$btnLimpar(Event ev) {
		// Clears the search results and the bandbox text. Points of sale already selected are
		// kept.
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		bbPesquisaPuntoVenta.setText("");
	}

	private void executarRelatorio() throws Exception{
		Map<String,Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		// Both dates are passed twice: as Date objects under DATA_INICIAL and DATA_FINAL, and as
		// dd/MM/yyyy strings under fecInicio and fecFinal.
		Date dataDe = datInicial.getValue();
		Date dataAte = datFinal.getValue();

		String puntoVentaIds = "";
		String puntoVentas = "";

		// Copies the selected list before reading it. Names and ids are comma-joined, then the
		// trailing comma is cut off. Example: ids 4 and 9 give NUMPUNTOVENTA "4,9". With no
		// selection the names become "Todas" and NUMPUNTOVENTA is not set.
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());
		if(lsPuntoVentaSelecionados.isEmpty()){
			puntoVentas = "Todas";
		}else{
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas += puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds += puntoVenta.getPuntoventaId() + ",";
			}

			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);

			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		}

		// puntoVenta takes the names plus ";" before the " Empresa: " label is appended. FILTROS,
		// set further down, takes the full text.
		filtro.append(puntoVentas).append(";");
		parametros.put("puntoVenta", filtro.toString());

		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("fecInicio", sdf.format(dataDe));
		parametros.put("fecFinal", sdf.format(dataAte));
		parametros.put("DATA_FINAL", datFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioPosicaoCaixaAnaliticoController.window.title"));
		// Records the id of the logged-in user as a string.
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		filtro.append(" Empresa: ");

		// MARCA_ID is set only when a company is chosen. Without one, empresa is the display text
		// "Todas;".
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null){
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("MARCA_ID", empresa.getEmpresaId());
			parametros.put("empresa", empresa.getNombempresa());
		}else{
			parametros.put("empresa", "Todas;");
		}

		parametros.put("FILTROS", filtro.toString());

		// The report is built from the parameter map and a connection from dataSourceRead, then
		// opened modally under the "relatorio" argument.
		Relatorio relatorio = new RelatorioPosicaoCaixaAnalitico(parametros, dataSourceRead.getConnection());
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioPosicaoCaixaAnaliticoController.window.title"), args, MODAL);
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	
}
