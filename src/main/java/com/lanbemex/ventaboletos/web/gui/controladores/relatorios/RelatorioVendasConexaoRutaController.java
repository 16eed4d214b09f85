/*
 * Drives a ZK screen that collects a date range, companies and sales points, then opens the
 * RelatorioVendasConexaoRuta report in a modal viewer. Search buttons load active Empresa or
 * PuntoVenta records into result lists through the injected PagedListWrapper beans.
 * Double-clicking a result copies it into the matching selected list, and double-clicking an entry
 * there removes it. On execute, the selected lists become comma-separated id strings and a
 * readable filter text. These go into a parameter map with the dates and the logged-in user, which
 * the report receives together with a connection from dataSourceRead.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasConexaoRuta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPuntoVentaSimple;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioGenericoEmpresasSel;
import com.trg.search.Filter;

import java.sql.SQLException;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring create a new instance on each lookup, so the wired components and
 * selections of one instance are not shared with another.
 */
@Controller("relatorioVendasConexaoRutaController")
@Scope("prototype")
public class RelatorioVendasConexaoRutaController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	private MyComboboxEstandar cmbEmpresa;

	private List<Empresa> lsEmpresa;

	private Datebox dataInicial;
	private Datebox dataFinal;

	private Textbox txtNombreEmpresa;

	private Paging pagingEmpresa;

	private Paging pagingEmpresaSel;

	private MyListbox empresaList;

	private MyListbox empresaSelList;

	private MyListbox puntoVentaList;

	private MyListbox puntoVentaSelectedList;

	private Textbox txtNomeAgencia;

	private Paging pagingPuntoVenta;

	/**
	 * Wildcard that obtemFiltroLike puts on both sides of the typed search text.
	 */
	private final static String LIKE = "%";

	@Autowired
	private transient PagedListWrapper<Empresa> plwEmpresa;

	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Both company lists share one renderer type and both sales-point lists share another, so
		// an item moved between lists is drawn the same way.
		empresaList.setItemRenderer(new RenderRelatorioGenericoEmpresasSel());
		empresaSelList.setItemRenderer(new RenderRelatorioGenericoEmpresasSel());
		puntoVentaList.setItemRenderer(new RenderPuntoVentaSimple());
		puntoVentaSelectedList.setItemRenderer(new RenderPuntoVentaSimple());
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		excutarRelatorios();
	}

	/**
	 * EMPRESA_ID and PUNTOVENTA_ID are put only when the matching selected list is non-empty, so
	 * when nothing is chosen the report receives no key at all for that filter.
	 */
	public void excutarRelatorios() throws SQLException, Exception {
		// Both date boxes must hold a value here, because isPeriodoValido compares them without a
		// null check; an end date before the start shows the information box and builds no report.
		if (!isPeriodoValido()) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioVendaConexaoRuta.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		} else {
			Map<String, Object> parametros = new HashMap<String, Object>();
			StringBuilder filtro = new StringBuilder();
			parametros.put("DATA_INICIAL", dataInicial.getValue());
			parametros.put("DATA_FINAL", dataFinal.getValue());
			// getData returns the selected items as an array; Arrays.asList wraps it and the raw
			// cast types it as a list of Empresa.
			List<Empresa> listaEmpresa = (List) Arrays
					.asList(empresaSelList.getData());

			if (!listaEmpresa.isEmpty()) {
				parametros.put("EMPRESA_ID", getIdsEmpresa(listaEmpresa));
			}

			List<PuntoVenta> listaPontosVenda = (List) Arrays
					.asList(puntoVentaSelectedList.getData());

			if (!listaPontosVenda.isEmpty()) {
				parametros
						.put("PUNTOVENTA_ID", getIdsPontoVenda(listaPontosVenda));
				// Exactly one of this call or the else branch writes to filtro, so FILTROS always
				// carries a single " Agências: ..." segment.
				configuraFiltroAgencia(filtro, listaPontosVenda);
			} else {
				filtro.append(" Agências: TODAS");
			}

			parametros.put("FILTROS", filtro.toString());
			parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioVendaConexaoRuta.window.title"));
			parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());

			Map<String, Object> args = new HashMap<String, Object>();
			// The connection comes from the read data source and is handed to the report; this
			// method does not close it.
			Relatorio relatorio = new RelatorioVendasConexaoRuta(parametros, dataSourceRead.getConnection());

			// The viewer page receives the report object through the "relatorio" entry of args.
			args.put("relatorio", relatorio);
			openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioVendasConexao.label"), args, MODAL);
		}
	}

	public void onClick$btnPesquisaEmpresa(Event ev) {
		HibernateSearchObject<Empresa> empresaBusqueda = new HibernateSearchObject<Empresa>(
				Empresa.class, pagingEmpresa.getPageSize());

		// The typed text is trimmed, uppercased and wrapped in wildcards, e.g. " sul " becomes
		// "%SUL%", for a case-insensitive match that is limited to active companies sorted by
		// name.
		empresaBusqueda.addFilterILike("nombempresa",
				obtemFiltroLike(txtNombreEmpresa));
		empresaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		empresaBusqueda.addSortAsc("nombempresa");

		// After init the wrapper has filled empresaList, which the following check inspects for an
		// empty result.
		plwEmpresa.init(empresaBusqueda, empresaList, pagingEmpresa);
		validaPesquisaSemRegistro(empresaList);
	}

	public void onClick$btnLimparEmpresa(Event ev) {
		empresaList.setData(new ArrayList<Empresa>());
		txtNombreEmpresa.setText("");
	}

	public void onDoubleClick$empresaList(Event ev) {
		Empresa empresa = (Empresa) empresaList.getSelected();

		// contains relies on Empresa equality, so double-clicking a company that is already
		// selected adds nothing.
		if (empresa != null
				&& !Arrays.asList(empresaSelList.getData())
						.contains(empresa)) {
			empresaSelList.addItemNovo(empresa);
		}
	}

	public void onDoubleClick$empresaSelList(Event ev) {
		Empresa empresa = (Empresa) empresaSelList.getSelected();
		empresaSelList.removeItem(empresa);
	}

	public void onClick$btnPesquisaAgencia(Event ev) {
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(
				PuntoVenta.class, pagingPuntoVenta.getPageSize());

		// A sales point matches when either its name or its number fits the same wildcard pattern
		// built from txtNomeAgencia.
		puntoVentaBusqueda.addFilterOr(Filter.like("nombpuntoventa",
				obtemFiltroLike(txtNomeAgencia)), Filter.like("numPuntoVenta",
				obtemFiltroLike(txtNomeAgencia)));
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		validaPesquisaSemRegistro(puntoVentaList);
	}

	public void onClick$btnLimparAgencia(Event ev) {
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		txtNomeAgencia.setText("");
	}

	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();

		if (puntoVenta != null && !Arrays.asList(puntoVentaSelectedList.getData()).contains(puntoVenta)) {
			puntoVentaSelectedList.addItemNovo(puntoVenta);
		}
	}

	public void onDoubleClick$puntoVentaSelectedList(Event ev) {
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaSelectedList.getSelected();
		puntoVentaSelectedList.removeItem(puntoVentaSel);
	}

	/**
	 * For selected points named A and B this yields " Agências: A, B", because the final delete
	 * strips the trailing ", ". It is only called with a non-empty list.
	 */
	private void configuraFiltroAgencia(final StringBuilder filtro, List<PuntoVenta> lista) {
		filtro.append(" Agências: ");

		for (PuntoVenta pontoVenda : lista) {
			filtro.append(pontoVenda.getNombpuntoventa());
			filtro.append(", ");
		}

		filtro.delete(filtro.length() - 2, filtro.length());
	}

	/**
	 * Ids 3 and 7 build "3, 7, ", and cutting the last two characters gives "3, 7". The caller
	 * passes a non-empty list only, because an empty one would make substring receive -2.
	 */
	private String getIdsEmpresa(List<Empresa> lista) {
		String ids = "";

		for (Empresa empresa : lista) {
			ids += empresa.getEmpresaId() + ", ";
		}

		return ids.substring(0, (ids.length() - 2));
	}

	/**
	 * Produces the same "3, 7" format as getIdsEmpresa, using a StringBuilder.
	 */
	private String getIdsPontoVenda(List<PuntoVenta> lista) {
		StringBuilder ids = new StringBuilder();

		for (PuntoVenta pontoVenda : lista) {
			ids.append(pontoVenda.getPuntoventaId());
			ids.append(", ");
		}

		return ids.substring(0, (ids.length() - 2));
	}

	/**
	 * Because the test is >= 0, equal start and end dates count as a valid one-day period.
	 */
	private boolean isPeriodoValido() {
		return dataFinal.getValue().compareTo(dataInicial.getValue()) >= 0;
	}

	/**
	 * Used after both searches: an empty result list shows an information box, and an interruption
	 * while it is shown is only printed.
	 */
	private void validaPesquisaSemRegistro(MyListbox listBox) {
		if (listBox.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioVendaConexaoRuta.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Trims and uppercases the text before adding the wildcards, so the pattern always has "%" at
	 * both ends.
	 */
	private String obtemFiltroLike(Textbox filtro) {
		return LIKE.concat(filtro.getText().trim().toUpperCase()
				.concat(LIKE));
	}

	public Paging getPagingEmpresaSel() {
		return pagingEmpresaSel;
	}

	public void setPagingEmpresaSel(Paging pagingEmpresaSel) {
		this.pagingEmpresaSel = pagingEmpresaSel;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

}
