/*
 * Drives the change report page with a picker for points of sale. The search button loads active
 * points of sale whose name contains the typed text into a paged result list. Double-clicking a
 * result copies it into a selection list, and double-clicking a selected entry removes it. The run
 * button requires both dates, then turns the selection list, the cashier and company comboboxes
 * and the dates into report parameters plus a readable FILTROS summary. Finally it opens the
 * report in a modal viewer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTrocoSimples;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxUsuario;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

/**
 * Relatorio de Troco Simples
 * 
 */
@Controller("relatorioTrocoSimplesController")
@Scope("prototype")
public class RelatorioTrocoSimplesController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private Datebox dtInicial, dtFinal;
	private MyComboboxEstandar cmbEmpresa;

	private List<Empresa> lsEmpresa;
	
	/**
	 * Fills puntoVentaList one page at a time from the search built in executarPesquisa.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	
	private MyTextbox txtNombrePuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private Paging pagingPuntoVenta;
	private MyListbox puntoVentaList;
	/**
	 * Holds the chosen points of sale; its data is the only source of the NUMPUNTOVENTA parameter.
	 */
	private MyListbox puntoVentaSelList;
	private MyComboboxUsuario cmbUsuario;

	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private DataSource dataSourceRead;

	public RelatorioTrocoSimplesController() {
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();

		// Must come before setItemRenderer, because the listbox fields are only wired by this
		// call.
		super.doAfterCompose(comp);

		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
	}

	/**
	 * Executa disparos chamando a classe RelatorioTrocoSimples para gerar 
	 * o relatório de Troco
	 * @throws Exception
	 */
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();

		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

		// When a date is missing, validar has already shown a message and nothing is built.
		if (!validar()) {
			return;
		}

		// validar has passed, so dtFinal is set too and can be formatted without its own check.
		if (dtInicial.getValue() != null) {
			filtro.append("Período: ").append(format.format(dtInicial.getValue())).append(" - ")
									  .append(format.format(dtFinal.getValue())).append(";");
		}
		
		filtro.append("Agência: ");
		
		String puntoVentaIds = "";
		String puntoVentas = "";
		
		// Colocando os codigos das agencias separados por vírgula
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(
				puntoVentaSelList.getListData());
		// Selecting points of sale with ids 10 and 25 named A and B gives "10,25" and "A,B" once
		// the trailing commas are cut. With none selected, NUMPUNTOVENTA is left out and the
		// summary reads "Agência: Todas  ;".
		if (lsPuntoVentaSelecionados.size() > 0) {
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas += puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds += puntoVenta.getPuntoventaId() + ",";
			}
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length()-1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length()-1);
			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		} else {
			filtro.append("Todas  ");
		}
		
		filtro.append(puntoVentas).append(";");
		
		filtro.append("Bilheteiro: ");
		Comboitem itemUsuario = cmbUsuario.getSelectedItem();
		if (itemUsuario != null) {
			Usuario usuario = (Usuario) itemUsuario.getValue();
			if (usuario.getUsuarioId() != -1) {
				parametros.put("BILHETEIRO_ID", usuario.getUsuarioId());
				filtro.append(usuario.getNombusuario() + ";");
			} else {
				filtro.append(" Todos;  ");
			}
		} else {
			filtro.append(" Todos;  ");
		}

		parametros.put("DATA_INICIAL", dtInicial.getValue());
		parametros.put("DATA_FINAL", dtFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioTrocoSimples.window.title"));
		// The logged-in user's id is passed as text, unlike the other id parameters.
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());

		filtro.append("Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			// EMPRESA_ID is only present when a company is chosen; without one the report gets no
			// company filter.
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			filtro.append(empresa.getNombempresa() + ";");
		} else {
			filtro.append(" Todas;  ");
		}

		// A typical summary reads "Período: d1 - d2;Agência: A,B;Bilheteiro: name;Empresa: name;".
		parametros.put("FILTROS", filtro.toString());

		Relatorio relatorio = new RelatorioTrocoSimples(parametros,
				dataSourceRead.getConnection());

		// The viewer gets only the built report, not the parameter map.
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		openWindow(
				"/component/reportView.zul",
				Labels.getLabel("relatorioTrocoSimples.window.title"),
				args, MODAL);
	}

	/**
	 * Returns false after showing a message when either date is empty. An interrupted message box
	 * also counts as failure.
	 */
	private boolean validar() {
		try {
			if (dtInicial.getValue() == null || dtFinal.getValue() == null) {
				Messagebox.show(
						Labels.getLabel("relatorioTrocoSimples.MSG.informarDatas"),
						Labels.getLabel("relatorioTrocoSimples.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				return false;
			}
		} catch (InterruptedException ex) {
			return false;
		}
		return true;
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	private void executarPesquisa() {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(
				PuntoVenta.class, pagingPuntoVenta.getPageSize());
		// The typed text is wrapped in % on both sides, so an empty box matches every name. The -1
		// point of sale is excluded and results are sorted by name.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa",
				"%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addFilterNotEqual("puntoventaId", -1);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);

		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		// The current page of results is empty, so the user is told no record was found.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioVendasBilheteiroController.window.title"),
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
		PuntoVenta puntoVenta = 
				(PuntoVenta) puntoVentaSelList.getSelected();
		// Removes the highlighted entry from the selection list.
		puntoVentaSelList.removeItem(puntoVenta);
	}
	
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = 
				(PuntoVenta) puntoVentaList.getSelected();
		// Adds the double-clicked search result to the selection list; the result list itself is
		// unchanged.
		puntoVentaSelList.addItemNovo(puntoVenta);
	}
	
	public void onClick$btnLimpar(Event ev) {
		// Clears the results and the bandbox text but keeps the selection list, so chosen points
		// of sale survive a reset.
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		bbPesquisaPuntoVenta.setText("");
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

	/**
	 * These accessors carry DtVenda names but read and write dtInicial and dtFinal.
	 */
	public Datebox getDtVendaInicial() {
		return dtInicial;
	}

	public void setDtVendaInicial(Datebox dtVendaInicial) {
		this.dtInicial = dtVendaInicial;
	}

	public Datebox getDtVendaFinal() {
		return dtFinal;
	}

	public void setDtVendaFinal(Datebox dtVendaFinal) {
		this.dtFinal = dtVendaFinal;
	}
}
