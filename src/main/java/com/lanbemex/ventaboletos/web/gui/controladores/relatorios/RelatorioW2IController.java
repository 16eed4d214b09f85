/*
 * Backs a ZK screen for the W2I report, with a point-of-sale picker and origin and destination
 * filters. Before composition it loads every company from EmpresaService, and afterwards it
 * installs renderers for the stop-code comboboxes and both point-of-sale lists. A search fills a
 * paged list of active points of sale. Double-clicks copy entries into a selection list or remove
 * them from it, and the name and code comboboxes for each stop mirror each other. Running the
 * report turns these selections into parameters and a readable filter line. It opens the analytic
 * or synthetic report in a modal viewer and closes the connection in finally.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioW2IAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioW2ISintetico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioTaxasLinhaPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioTaxasLinhaPuntoVentaSelecionados;

import java.sql.Connection;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radiogroup;

@Controller("relatorioW2IController")
@Scope("prototype")
public class RelatorioW2IController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Fills puntoVentaList one page at a time, driven by pagingPuntoVenta, from the search built
	 * in executarPesquisa.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;

	private List<Empresa> lsEmpresa;

	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParadaCve cmbParadaOrigemCve;

	private MyComboboxParada cmbParadaDestino;
	private MyComboboxParadaCve cmbParadaDestinoCve;
	
	private MyDatebox datInicial;
	private MyDatebox datFinal;

	private MyTextbox txtNombrePuntoVenta;

	private Radiogroup rdGroupTipoRelatorio; // 1 = Analitico; 2 = Sintetico

	private MyComboboxEstandar cmbEmpresa;
	
	private Bandbox bbPesquisaPuntoVenta;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Filled before the superclass composition step, taking every company the service returns
		// rather than only the user's.
		this.lsEmpresa = empresaService.obtenerTodos();

		super.doAfterCompose(comp);

		// Code comboboxes show the stop code as label but keep the whole Parada as value, which
		// the onSelect handlers copy to the matching name combobox.
		cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer() {
			@Override
			public void render(final Comboitem cmbtm, final Object o) throws Exception {
				Parada parada = (Parada) o;

				cmbtm.setLabel(parada.getCveparada());

				cmbtm.setValue(parada);
			}
		});

		cmbParadaDestinoCve.setItemRenderer(new ComboitemRenderer() {
			@Override
			public void render(final Comboitem cmbtm, final Object o) throws Exception {
				Parada parada = (Parada) o;

				cmbtm.setLabel(parada.getCveparada());

				cmbtm.setValue(parada);
			}
		});
		
		puntoVentaList.setItemRenderer(new RenderRelatorioTaxasLinhaPuntoVenta());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioTaxasLinhaPuntoVentaSelecionados());
	}
	
	/**
	 * Case-insensitive contains search on the name, limited to active points of sale, sorted by
	 * name, with the page size taken from the paging component. An empty result shows an
	 * information box, and an InterruptedException from it is ignored.
	 */
	private void executarPesquisa() {
		
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(
				PuntoVenta.class, pagingPuntoVenta.getPageSize());
		// Wildcards on both sides mean an empty text becomes "%%" and matches every active name.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioW2IController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
		}
	}
	
	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}
	
	/**
	 * Double-clicking a chosen entry removes it; double-clicking a search result adds it through
	 * addItemNovo.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
	}

	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVenta);
	}
	
	/**
	 * Clears only the search results and bandbox text; the selection list is kept.
	 */
	public void onClick$btnLimpar(Event ev) {
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		bbPesquisaPuntoVenta.setText("");
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();

		StringBuilder filtro = new StringBuilder();

		filtro.append("Agência: ");

		String puntoVentaIds = "";
		String puntoVentas = "";
		// Selected entries become comma-separated lists with the trailing comma cut off, e.g. ids
		// 12 and 40 give "12,40". An empty selection sends "-1" and shows "Todas".
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList(Arrays.asList(puntoVentaSelList.getData()));
		if (lsPuntoVentaSelecionados.isEmpty()) {
			puntoVentas = "Todas";
			puntoVentaIds = "-1";
		} else {
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas += puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds += puntoVenta.getPuntoventaId() + ",";
			}
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);
		}
		filtro.append(puntoVentas).append(";");
		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioW2IController.window.title"));
		// The logged-in user's id is passed as text.
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		
		filtro.append(" Empresa: ");
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// EMPRESA_ID and EMPRESA are set only when a company is selected; otherwise only the
		// filter text changes.
		if (itemEmpresa != null) {
			Empresa comboEmpresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", comboEmpresa.getEmpresaId());
			parametros.put("EMPRESA", comboEmpresa.getNombempresa());
			filtro.append(comboEmpresa.getNombempresa() + ";");
		} else
			filtro.append("Todas;");
		
		filtro.append(" Origem: ");
		Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
		// The query gets the stop id while the filter text shows the stop code; with no origin,
		// ORIGEN_ID is absent.
		if (cbiOrigem != null) {
			Parada origem = (Parada) cbiOrigem.getValue();
			parametros.put("ORIGEN_ID", origem.getParadaId());
			filtro.append(origem.getCveparada() + ";");
		} else
			filtro.append("Todas;");

		filtro.append(" Destino: ");
		Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
		if (cbiDestino != null) {
			Parada destino = (Parada) cbiDestino.getValue();
			parametros.put("DESTINO_ID", destino.getParadaId());
			filtro.append(destino.getCveparada() + ";");
		} else
			filtro.append("Todos;");
		
		// The connection is taken before the try, so the finally block closes it after openWindow
		// returns, unless it is already closed.
		final Connection connection = dataSourceRead.getConnection();
		try {
			parametros.put("FILTROS", filtro.toString());
			Relatorio relatorio;
			// A radio must be selected, since its value is parsed as an int: 1 picks the analytic
			// report and any other number the synthetic one.
			if(Integer.parseInt(rdGroupTipoRelatorio.getSelectedItem().getValue()) == 1) {
				relatorio = new RelatorioW2IAnalitico(parametros, connection);
			} else {
				relatorio = new RelatorioW2ISintetico(parametros, connection);
			}
			Map args = new HashMap();
			args.put("relatorio", relatorio);
			this.openWindow("/component/reportView.zul", Labels.getLabel("relatorioW2IController.window.title"), args,
					MODAL);
		
		} finally {
			if (connection != null && !connection.isClosed()) {
				connection.close();
			}
		}
	}

	/**
	 * Each pair of handlers keeps the name and code comboboxes on the same Parada; clearing one
	 * side leaves the other untouched.
	 */
	public void onSelect$cmbParadaOrigemCve(Event ev) {
		if (cmbParadaOrigemCve.getSelectedItem() != null) {
			cmbParadaOrigem.setComboItemByParada((Parada) cmbParadaOrigemCve.getSelectedItem().getValue());
		}
	}

	public void onSelect$cmbParadaOrigem(Event ev) {
		if (cmbParadaOrigem.getSelectedItem() != null) {
			cmbParadaOrigemCve.setComboItemByParada((Parada) cmbParadaOrigem.getSelectedItem().getValue());
		}
	}

	public void onSelect$cmbParadaDestinoCve(Event ev) {
		if (cmbParadaDestinoCve.getSelectedItem() != null) {
			cmbParadaDestino.setComboItemByParada((Parada) cmbParadaDestinoCve.getSelectedItem().getValue());
		}
	}

	public void onSelect$cmbParadaDestino(Event ev) {
		if (cmbParadaDestino.getSelectedItem() != null) {
			cmbParadaDestinoCve.setComboItemByParada((Parada) cmbParadaDestino.getSelectedItem().getValue());
		}
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Radiogroup getRdGroupTipoRelatorio() {
		return rdGroupTipoRelatorio;
	}

	public void setRdGroupTipoRelatorio(Radiogroup rdGroupTipoRelatorio) {
		this.rdGroupTipoRelatorio = rdGroupTipoRelatorio;
	}
}
