/*
 * Drives a ZK window that assigns one or more users to boarding sale, together with the routes and
 * running services each may sell, either creating a new assignment or editing the one passed in.
 * The window works in three steps kept in order by the tab handlers: pick users, then search and
 * pick lines, then search and pick services; each later tab refuses to open until the earlier list
 * has a selection. Selections live in fields that survive each new search, so every refresh
 * reapplies them to the fresh results. Saving builds line and service links for each selected
 * user, persists them through the operator service, then asks for a password to clear that user's
 * API cache.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.dao.EsquemaCorridaDAO;
import com.lanbemex.ventaboletos.dao.RutaDAO;
import com.lanbemex.ventaboletos.dao.RutaEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcadaLinha;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcadaServico;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.OperadorEmbarcadaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.InputMessageBox;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.api.CacheOperadorEmbarcada;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.ItemRenderRutaOperadorEmbarcada;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCorrida;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRutasOperadorEmbarcada;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSelecionarUsuario;
import com.trg.search.Filter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Tabbox;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each opened window its own instance, so the selection lists held in fields
 * belong to one window only.
 */
@Controller("editarOperadorEmbarcadaController")
@Scope("prototype")
public class EditarOperadorEmbarcadaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarOperadorEmbarcadaController.class);

	private Textbox txtLogin;
	private Intbox txtIdLinha;
	private Textbox txtDescLinha;
	private Textbox txtNumeroLinha;
	private MyListbox usuarioList;
	/**
	 * Its page size is raised to 10000 in doAfterCompose, so a user search lands on a single page
	 * and selections are not split across pages.
	 */
	private Paging pagingUsuario = new Paging();

	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresas;
	private Combobox cmbClaseServicio;
	private List<ClaseServicio> lsClaseServicio;

	private Paging pagingRuta;
	private MyListbox linhaList;

	private Combobox cmbSentido;
	private List<String> lsSentido;
	private Intbox txtIdServico;
	private Textbox txtDescServico;
	private Combobox cmbMarcaServicio;
	private Combobox cmbClaseServicioServico;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private Textbox txtNombUsuario;
	private Textbox txtNumeroServicoVirgula;

	/**
	 * Holds one render item per route number, grouping every route that shares that number;
	 * rebuilt on each call to separarRutasRenderer.
	 */
	private List<ItemRenderRutaOperadorEmbarcada> itensRutaList = new ArrayList<ItemRenderRutaOperadorEmbarcada>();

	/**
	 * Services selected in the services listbox, reread from the listbox before each services
	 * search and before saving.
	 */
	private List<EsquemaCorrida> servicosSelecionados = new ArrayList<EsquemaCorrida>();

	/**
	 * Services to be selected again after each services search: seeded with the operator's
	 * existing services when editing, replaced by selectLinhas, and updated one row at a time by
	 * onSelect$esquemaCorridaList.
	 */
	private List<EsquemaCorrida> novosServicosSelecionados = new ArrayList<EsquemaCorrida>();
	private List<Marca> lsMarca;

	@Autowired
	private ClaseServicioService claseServicioServicce;

	@Autowired
	private RutaDAO rutaDAO;

	@Autowired
	private RutaEmpresaDAO rutaEmpresaDAO;

	@Autowired
	private EsquemaCorridaDAO esquemaCorridaDAO;

	@Autowired
	private OperadorEmbarcadaService operadorService;

	private List<Usuario> usuariosSelecionados;
	/**
	 * Line items chosen in the lines listbox; refreshListaServico and the save handler iterate it,
	 * so it must have been set by a line search or by opening the services tab first.
	 */
	private List<ItemRenderRutaOperadorEmbarcada> itemRutaSelecionados;
	/**
	 * Operator received as the "Operador" argument of the window; a null user on it means a new
	 * assignment is being created.
	 */
	private OperadorEmbarcada operadorEdicao;

	private Tabbox tabBox;
	private Paging pagingEsquemaCorrida = new Paging();
	private MyListbox esquemaCorridaList;

	@Autowired
	private MarcaService marcaService;

	@Autowired
	private transient PagedListWrapper<Usuario> plwFormaPago;

	@Autowired
	private transient PagedListWrapper<EsquemaCorrida> plwEsquemaCorrida;

	private Button btnPesquisaUsuario;
	private Button btnApagar;

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		usuariosSelecionados = new ArrayList<Usuario>();
		// The logged user's companies bound every lookup here: service classes and brands now, and
		// the company ids used by the line search when no company is picked.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsClaseServicio = claseServicioServicce.buscarPorEmpresasDoUsuario(lsEmpresas);
		lsSentido = new ArrayList<String>();
		// " - " is the no-filter choice; refreshListaServico adds a direction filter only for
		// "IDA" or "VOLTA".
		lsSentido.add(" - ");
		lsSentido.add("IDA");
		lsSentido.add("VOLTA");
		lsMarca = marcaService.buscarMarcaPorEmpresa(lsEmpresas);
		super.doAfterCompose(comp);

		// A null user marks create mode, so the delete button is hidden there.
		operadorEdicao = (OperadorEmbarcada) Executions.getCurrent().getArg().get("Operador");
		if (operadorEdicao.getUsuario() == null)
			btnApagar.setVisible(false);

		// 10000 rows per page keeps each result set on one page, so selectItems can reach every
		// row.
		pagingUsuario.setPageSize(10000);
		pagingEsquemaCorrida.setPageSize(10000);

		// All three lists allow multiple selection, matching the many-users, many-lines,
		// many-services model saved later.
		usuarioList.setItemRenderer(new RenderSelecionarUsuario());
		usuarioList.setMultiple(true);

		linhaList.setItemRenderer(new RenderRutasOperadorEmbarcada());
		linhaList.setMultiple(true);

		esquemaCorridaList.setItemRenderer(new RenderConfiguracionCorrida());
		esquemaCorridaList.setMultiple(true);

		// Edit mode fixes the user (search disabled), shows the operator's current lines all
		// selected, and shows its current services selected while also seeding
		// novosServicosSelecionados so a later services search keeps them selected.
		if (operadorEdicao != null && operadorEdicao.getUsuario() != null) {
			btnPesquisaUsuario.setDisabled(true);
			usuariosSelecionados.add(operadorEdicao.getUsuario());

			List<Ruta> rutaJaSelecionadas = new ArrayList<Ruta>();
			for (OperadorEmbarcadaLinha opl : operadorEdicao.getLinhas()) {
				rutaJaSelecionadas.add(opl.getRuta());
			}

			// Passing true makes separarRutasRenderer select every item it builds, so all existing
			// lines appear ticked.
			separarRutasRenderer(rutaJaSelecionadas, true);

			List<EsquemaCorrida> corridaJaSelecionadas = new ArrayList<EsquemaCorrida>();
			for (OperadorEmbarcadaServico ops : operadorEdicao.getServicos()) {
				corridaJaSelecionadas.add(ops.getCorrida());
			}

			esquemaCorridaList.setData(corridaJaSelecionadas);
			esquemaCorridaList.selectItems(corridaJaSelecionadas);
			novosServicosSelecionados.addAll(corridaJaSelecionadas);

			operadorEdicao.clonar();
		}

		// With false, an edit shows only the operator's own user, already selected; in create mode
		// the selection list is empty and nothing happens.
		atualizarListaUsuariosSelecionados(false);
	}

	@SuppressWarnings("unchecked")
	private void refreshLista() {

		// Current selection is captured before plwFormaPago.init replaces the list data, so it can
		// be reapplied afterwards.
		usuariosSelecionados = usuarioList.getItensSelecionados(Usuario.class);

		HibernateSearchObject<Usuario> usuarioBusqueda = new HibernateSearchObject<Usuario>(Usuario.class);

		String nombUsuario = txtNombUsuario.getText();
		// Text is checked before trimming; a name " ana " becomes the pattern "%ana%", while
		// whitespace-only input becomes "%%" and matches every name.
		if (!nombUsuario.equals("")) {
			// ILIKE makes the name match case-insensitive, unlike the LIKE used for the login
			// below.
			usuarioBusqueda.addFilterILike("nombusuario", "%" + nombUsuario.trim().concat("%"));
		}

		String cveUsuario = txtLogin.getText();
		if (!cveUsuario.equals("")) {
			usuarioBusqueda.addFilterLike("claveUsuario", "%" + cveUsuario.trim().concat("%"));
		}

		Comboitem puntoVentaSeleccionada = cmbPuntoVenta.getSelectedItem();
		if (puntoVentaSeleccionada != null) {
			PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSeleccionada.getValue();
			// A user matches a sale point only through an active location entry for that exact
			// point.
			usuarioBusqueda.addFilterSome("usuarioUbicacionList",
					Filter.and(Filter.equal("puntoVenta", puntoVenta), Filter.equal("activo", Boolean.TRUE)));
		}

		usuarioBusqueda.addSortAsc("claveUsuario");
		usuarioBusqueda.addFilterEqual("activo", Boolean.TRUE);

		// Runs the search and fills the listbox; an empty result only shows an information message
		// and leaves the old selection list untouched.
		plwFormaPago.init(usuarioBusqueda, usuarioList, pagingUsuario);
		if (usuarioList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaUsuarioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {

			}
		} else {
			// With true, the search results stay as the data and only the earlier selection is
			// reapplied on top of them.
			atualizarListaUsuariosSelecionados(true);
		}
	}

	/**
	 * Does nothing when no user is selected; otherwise clears the listbox and, when consulta is
	 * false, replaces its data with the selected users before selecting them.
	 */
	private void atualizarListaUsuariosSelecionados(boolean consulta) {
		if (usuariosSelecionados != null && !usuariosSelecionados.isEmpty()) {
			usuarioList.clear();
			if (!consulta)
				usuarioList.setData(usuariosSelecionados);
			usuarioList.selectItems(usuariosSelecionados);
		}
	}

	@SuppressWarnings("unchecked")
	private void refreshListaLinha() {
		// Selection is read first so the earlier chosen lines can be merged into the new results.
		itemRutaSelecionados = linhaList.getItensSelecionados(ItemRenderRutaOperadorEmbarcada.class);

		List<Integer> empresasIds = new ArrayList<Integer>();
		Integer rutaId = null;
		String descRuta = txtDescLinha.getText();
		ClaseServicio classe = null;
		String numeroLinha = null;

		// A chosen company narrows the search to that one id; otherwise all the logged user's
		// company ids are used.
		if (cmbEmpresa.getSelectedIndex() >= 0) {
			Empresa e = ((Empresa) cmbEmpresa.getSelectedItem().getValue());
			empresasIds.add(e.getEmpresaId());
		} else {
			empresasIds.addAll(getIdEmpresas(lsEmpresas));
		}

		if (txtIdLinha.getValue() != null) {
			rutaId = txtIdLinha.getValue();
		}

		// Blank line numbers are passed as null rather than as an empty string.
		if (txtNumeroLinha.getValue() != null && !txtNumeroLinha.getValue().isEmpty()) {
			numeroLinha = txtNumeroLinha.getValue();
		}

		Comboitem cbiClaseServicio = cmbClaseServicio.getSelectedItem();
		if (cbiClaseServicio != null) {
			classe = ((ClaseServicio) cbiClaseServicio.getValue());
		}

		List<Ruta> rutasList = rutaDAO.buscarRutasVendaEmbarcada(empresasIds, rutaId, numeroLinha, descRuta, classe);

		if (rutasList.isEmpty()) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaCatalogoDeRutaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		} else {
			// false keeps only the earlier selection ticked instead of selecting every result.
			separarRutasRenderer(rutasList, false);
		}
	}

	@SuppressWarnings("unchecked")
	private void separarRutasRenderer(List<Ruta> rutasList, boolean selecionadas) {
		// The rebuilt list starts from the currently selected items, so chosen lines stay visible
		// after a narrower search.
		itemRutaSelecionados = linhaList.getItensSelecionados(ItemRenderRutaOperadorEmbarcada.class);
		itensRutaList.clear();
		itensRutaList.addAll(itemRutaSelecionados);
		// Routes are grouped by route number. Example: results A (id 1, number 100), B (id 2,
		// number 100), C (id 3, number 200) with nothing selected: A opens an item for 100, B
		// joins that item's route list, C opens an item for 200; a later search returning B again
		// finds id 2 already there and adds nothing.
		for (Ruta r : rutasList) {
			List<RutaEmpresa> listRutaEmpresa = rutaEmpresaDAO.obtenerPorRuta(r);
			if (itensRutaList.isEmpty()) {
				itensRutaList.add(new ItemRenderRutaOperadorEmbarcada(r.getNumRuta(), r.getDescruta(),
						r.getClaseServicio().getDescclase(), listRutaEmpresa, r));
				continue;
			} else {
				boolean adicionou = false;
				// The loop does not stop at the first match, so a route joins every existing item
				// with its number.
				for (int i = 0; i < itensRutaList.size(); i++) {

					if (itensRutaList.get(i).getNumRuta().equals(r.getNumRuta())) {

						boolean idIgual = false;
						for (Ruta rs : itensRutaList.get(i).getListaRutas()) {
							if (rs.getRutaId().equals(r.getRutaId())) {
								idIgual = true;
							}
						}
						if (!idIgual)
							itensRutaList.get(i).getListaRutas().add(r);
						adicionou = true;
					}
				}
				if (!adicionou) {
					itensRutaList.add(new ItemRenderRutaOperadorEmbarcada(r.getNumRuta(), r.getDescruta(),
							r.getClaseServicio().getDescclase(), listRutaEmpresa, r));
				}
			}
		}

		// In edit mode every built item, including merged ones, becomes the selection.
		if (selecionadas) {
			itemRutaSelecionados = itensRutaList;
		}

		linhaList.setData(itensRutaList);
		linhaList.selectItems(itemRutaSelecionados);
	}

	@SuppressWarnings("unchecked")
	public void refreshListaServico() {
		// Current selection is taken before init replaces the data, then merged with
		// novosServicosSelecionados once the new results are in.
		servicosSelecionados = esquemaCorridaList.getItensSelecionados(EsquemaCorrida.class);
		HibernateSearchObject<EsquemaCorrida> busquedaCorrita = new HibernateSearchObject<EsquemaCorrida>(
				EsquemaCorrida.class);
		busquedaCorrita.addFilterEqual("activo", Boolean.TRUE);

		Date dataAtual = new Date();
		// Only services whose operational schedule covers the current moment are returned: start
		// on or before now and end on or after now.
		busquedaCorrita.addFilterLessOrEqual("esquemaOperacional.fecniciovigencia", dataAtual);
		busquedaCorrita.addFilterGreaterOrEqual("esquemaOperacional.fecfinvigencia", dataAtual);

		if (txtIdServico.getValue() != null) {
			busquedaCorrita.addFilterEqual("esquemacorridaId", txtIdServico.getValue());
		}

		if (txtNumeroServicoVirgula.getValue() != null && !txtNumeroServicoVirgula.getValue().equals("")) {
			// Spaces are removed and the text split on commas; "12, 3a,45" gives 12 and 45, and
			// "3a" is silently skipped. If nothing parses, no number filter is added.
			String[] txtSplit = txtNumeroServicoVirgula.getValue().replace(" ", "").split("\\,");
			List<Integer> whereIn = new ArrayList<Integer>();
			for (String txt : txtSplit) {
				try {
					whereIn.add(Integer.valueOf(txt));
				} catch (NumberFormatException e) {
				}
			}

			if(!whereIn.isEmpty())
				busquedaCorrita.addFilterIn("numCorrida", whereIn);
		}

		Comboitem cbiClase = cmbClaseServicioServico.getSelectedItem();
		if (cbiClase != null) {
			ClaseServicio claseServicio = (ClaseServicio) cbiClase.getValue();
			busquedaCorrita.addFilterEqual("claseServicio", claseServicio);
		}

		Comboitem cbiSentido = cmbSentido.getSelectedItem();
		if (cbiSentido != null && !cbiSentido.getValue().toString().equals(" - ")) {
			String sentido = (String) cbiSentido.getValue();
			// "IDA" filters on the outbound flag being true and "VOLTA" on it being false.
			busquedaCorrita.addFilterEqual("ruta.indSentidoIda", sentido.equals("IDA"));
		}

		Comboitem cbiMarca = cmbMarcaServicio.getSelectedItem();
		if (cbiMarca != null) {
			Marca marca = ((Marca) cbiMarca.getValue());
			busquedaCorrita.addFilterEqual("marca", marca);
		}else {
			// With no brand chosen, results are limited to the brands of the logged user's
			// companies.
			busquedaCorrita.addFilterIn("marca", lsMarca);
		}

		List<Ruta> linhasSelecionadas = new ArrayList<Ruta>();
		// Each selected line item can hold several routes with the same number, and all of them
		// restrict the services searched.
		for (ItemRenderRutaOperadorEmbarcada itr : itemRutaSelecionados) {
			linhasSelecionadas.addAll(itr.getListaRutas());
		}

		if (linhasSelecionadas != null && !linhasSelecionadas.isEmpty())
			busquedaCorrita.addFilterIn("ruta", linhasSelecionadas);

		busquedaCorrita.addSortDesc("esquemacorridaId");
		plwEsquemaCorrida.init(busquedaCorrita, esquemaCorridaList, pagingEsquemaCorrida);

		// Services chosen before the search and those collected from line clicks or edit mode are
		// reselected together on the new results.
		servicosSelecionados.addAll(novosServicosSelecionados);
		esquemaCorridaList.selectItems(servicosSelecionados);
		if (esquemaCorridaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("selecionarServicosGerarController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Maps companies to their ids; returns null, not an empty list, when the input is null or
	 * empty.
	 */
	private List<Integer> getIdEmpresas(List<Empresa> lsEmpresa2) {
		if (lsEmpresa2 != null && !lsEmpresa2.isEmpty()) {
			List<Integer> ids = new ArrayList<Integer>();
			for (Empresa empresa : lsEmpresa2) {
				ids.add(empresa.getEmpresaId());
			}
			return ids;
		}
		return null;
	}

	public void onSelect$linhaList(SelectEvent event) {
		// Only events whose reference is exactly a Listitem are handled; propagation is stopped so
		// the event goes no further.
		if (event != null && event.getReference() != null && event.getReference().getClass() == Listitem.class) {
			event.stopPropagation();
			Listitem item = (Listitem) event.getReference();
			// The item's index in the listbox picks the matching render item from the list data.
			ItemRenderRutaOperadorEmbarcada itemRuta = (ItemRenderRutaOperadorEmbarcada) linhaList.getListData().get(item.getIndex());
			selectLinhas(itemRuta);
		}
	}

	/**
	 * Collects every service of every route sharing a line's number and makes that the set to
	 * preselect. A null argument uses all currently selected line items; a given item uses only
	 * its number. Routes come from rutaDAO by number, so routes not shown in the list are included
	 * too.
	 */
	private void selectLinhas(ItemRenderRutaOperadorEmbarcada itemRuta) {
		List<Ruta> rutas = null;
		if (itemRuta == null) {
			rutas = new ArrayList<Ruta>();
			List<ItemRenderRutaOperadorEmbarcada> rutasSelecionadas = linhaList.getItensSelecionados(ItemRenderRutaOperadorEmbarcada.class);
			for (ItemRenderRutaOperadorEmbarcada itemRenderRutaOperadorEmbarcada : rutasSelecionadas) {
				rutas.addAll(rutaDAO.buscarNumRuta(itemRenderRutaOperadorEmbarcada.getNumRuta()));	
			}
		} else {
			rutas = rutaDAO.buscarNumRuta(itemRuta.getNumRuta());
		}

		List<EsquemaCorrida> selecionados = new ArrayList<EsquemaCorrida>();

		for (Ruta ruta : rutas) {
			selecionados.addAll(esquemaCorridaDAO.buscarPorRuta(ruta));
		}

		// Replaces, not adds to, the earlier preselection, so services collected from earlier line
		// clicks or edit mode are dropped from it.
		novosServicosSelecionados = selecionados;
	}

	/**
	 * Opening the lines tab needs at least one user selected; otherwise a message is shown and the
	 * first tab is reselected. With users chosen, they are stored and the line search runs at
	 * once.
	 */
	public void onSelect$tabLinhas(Event event) {
		@SuppressWarnings("unchecked")
		List<Usuario> selected = usuarioList.getItensSelecionados(Usuario.class);
		if (selected != null && selected.isEmpty()) {
			try {
				Messagebox.show(Labels.getLabel("busquedaOperadorEmbarcada.mensage.escolherUsuario"),
						Labels.getLabel("busquedaOperadorEmbarcada.mensage.escolherUsuario.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (Exception e) {
			}
			tabBox.setSelectedIndex(0);
		} else {
			usuariosSelecionados = selected;
			refreshListaLinha();
		}
	}

	/**
	 * Opening the services tab needs at least one line selected; without it the tab returns to the
	 * users tab when no user is stored, or to the lines tab otherwise.
	 */
	public void onSelect$tabServico(Event event) {
		List<ItemRenderRutaOperadorEmbarcada> selected = linhaList
				.getItensSelecionados(ItemRenderRutaOperadorEmbarcada.class);

		if (selected != null && selected.isEmpty()) {
			try {
				Messagebox.show(Labels.getLabel("busquedaOperadorEmbarcada.mensage.escolherLinha"),
						Labels.getLabel("busquedaOperadorEmbarcada.mensage.escolherLinha.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (Exception e) {
			}
			if (usuariosSelecionados.isEmpty()) {
				tabBox.setSelectedIndex(0);
			} else {
				tabBox.setSelectedIndex(1);
			}
		} else {
			itemRutaSelecionados = selected;
			refreshListaServico();
		}
	}

	public void onClick$btnSalvar(Event ev) {
		try {
			// Services are reread from the listbox so the save uses what is ticked now, not the
			// last stored list.
			servicosSelecionados = esquemaCorridaList.getItensSelecionados(EsquemaCorrida.class);
			// Nothing is saved unless users, lines and services each have at least one entry.
			if (usuariosSelecionados.isEmpty() || itemRutaSelecionados.isEmpty() || servicosSelecionados.isEmpty()) {
				Messagebox.show(Labels.getLabel("busquedaOperadorEmbarcada.mensage.naoEpossivelSalvar"),
						Labels.getLabel("busquedaOperadorEmbarcada.mensage.naoEpossivelSalvar.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				return;
			}

			for (Usuario us : usuariosSelecionados) {
				// The existing assignment for the user is looked up first; the operator being
				// edited takes its place when the user matches, and a new active one is built when
				// neither exists.
				OperadorEmbarcada operador = operadorService.buscarOperadorEmbarcadaPorUsuario(us.getUsuarioId());

				if (operadorEdicao != null && operadorEdicao.getUsuario() != null && us.getUsuarioId() == operadorEdicao.getUsuario().getUsuarioId()) {
					operador = operadorEdicao;
				}

				if (operador == null) {
					operador = new OperadorEmbarcada();
					operador.setActivo(Boolean.TRUE);
					operador.setFecmodif(new Date());
					operador.setUsuario(us);
				}

				// A non-empty current line selection overrides the stored one; an empty listbox
				// keeps the earlier itemRutaSelecionados.
				List<ItemRenderRutaOperadorEmbarcada> selected = linhaList
						.getItensSelecionados(ItemRenderRutaOperadorEmbarcada.class);
				if (selected != null && !selected.isEmpty()) {
					itemRutaSelecionados = selected;
				}

				List<Ruta> rutasSelecionadas = new ArrayList<Ruta>();
				for (ItemRenderRutaOperadorEmbarcada r : itemRutaSelecionados) {
					rutasSelecionadas.addAll(r.getListaRutas());
				}

				List<OperadorEmbarcadaLinha> linhas = new ArrayList<OperadorEmbarcadaLinha>();
				// Each route inside each selected line item becomes one active link to this
				// operator, so a number grouping three routes yields three links.
				for (Ruta r : rutasSelecionadas) {
					OperadorEmbarcadaLinha opl = new OperadorEmbarcadaLinha();
					opl.setActivo(Boolean.TRUE);
					opl.setOperadorEmbarcada(operador);
					opl.setRuta(r);

					linhas.add(opl);
				}

				List<OperadorEmbarcadaServico> listaServicos = new ArrayList<OperadorEmbarcadaServico>();
				for (EsquemaCorrida cor : servicosSelecionados) {
					OperadorEmbarcadaServico servicos = new OperadorEmbarcadaServico();
					servicos.setOperadorEmbarcada(operador);
					servicos.setActivo(Boolean.TRUE);
					servicos.setCorrida(cor);

					listaServicos.add(servicos);
				}

				// The service returns the operator it stored, and that result supplies the user
				// whose cache is cleared.
				operador = operadorService.suscribirActualizar(operador, linhas, listaServicos);

				Usuario usuario = operador.getUsuario();
				// The password is asked once per saved user, right after that user's save.
				String senha = InputMessageBox.showQuestion(Labels.getLabel("limparCacheAPI.message.senha"),
						Labels.getLabel("limparCacheAPI.title"), Messagebox.OK);

				CacheOperadorEmbarcada.getInstance().limparCacheOperador(senha, usuario);

			}

			try {
				Messagebox.show(Labels.getLabel("busquedaOperadorEmbarcada.mensage.operadorSalvo"),
						Labels.getLabel("busquedaOperadorEmbarcada.mensage.operadorSalvo.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				// The window closes only after every user has been saved and the success message
				// is shown.
				closeWindow();
			} catch (Exception e) {
			}
		} catch (Exception e) {
			try {
				log.error("Erro: ", e);
				Messagebox.show(Labels.getLabel("busquedaOperadorEmbarcada.mensage.erroAoSalvar"),
						Labels.getLabel("busquedaOperadorEmbarcada.mensage.naoEpossivelSalvar.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e1) {
				log.error("Erro: ", e);
			}
		}
	}

	public void onClick$btnApagar(Event ev) {
		try {
			// Deletion goes ahead only on an explicit YES.
			int resp = Messagebox.show(Labels.getLabel("busquedaOperadorEmbarcada.MSG.borrarPergunta"),
					Labels.getLabel("busquedaOperadorEmbarcada.MSG.borrarPergunta.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				// The password is asked before deleting, and the user is captured before apagar so
				// the cache can still be cleared for it afterwards.
				String senha = InputMessageBox.showQuestion(Labels.getLabel("limparCacheAPI.message.senha"),
						Labels.getLabel("limparCacheAPI.title"), Messagebox.OK);

				Usuario usuario = operadorEdicao.getUsuario();
				operadorService.apagar(operadorEdicao);
				Messagebox.show(Labels.getLabel("busquedaOperadorEmbarcada.MSG..borrarOK"),
						Labels.getLabel("busquedaOperadorEmbarcada.MSG.borrarPergunta.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				CacheOperadorEmbarcada.getInstance().limparCacheOperador(senha, usuario);

				closeWindow();
			}
		} catch (Exception ex) {
			log.error("Erro ao deletar: ", ex);
		}
	}

	public void onClick$btnPesquisaLinha(Event ev) {
		// Preselected services are rebuilt from the lines ticked before the new search replaces
		// the list.
		selectLinhas(null);
		refreshListaLinha();
	}

	public void onClick$btnPesquisaServico(Event ev) {
		refreshListaServico();
	}

	public void onClick$btnPesquisaUsuario(Event ev) {
		refreshLista();
	}

	/**
	 * Keeps novosServicosSelecionados in step with each click: a selected row is added and a
	 * deselected one is removed, so manual choices survive the next services search.
	 */
	public void onSelect$esquemaCorridaList(SelectEvent event) {
		if (event != null && event.getReference() != null && event.getReference().getClass() == Listitem.class) {
			event.stopPropagation();
			Listitem item = (Listitem) event.getReference();
			EsquemaCorrida esquemaCorrida = (EsquemaCorrida) esquemaCorridaList.getListData().get(item.getIndex());

			if (item.isSelected()) {
				novosServicosSelecionados.add(esquemaCorrida);
			} else {
				// List.remove drops only the first equal entry, so a service added twice needs two
				// deselections to vanish.
				novosServicosSelecionados.remove(esquemaCorrida);
			}
		}
	}

	/**
	 * Plain accessors over the fields; none of them has side effects.
	 */
	public Textbox getTxtLogin() {
		return txtLogin;
	}

	public void setTxtLogin(Textbox txtLogin) {
		this.txtLogin = txtLogin;
	}

	public MyListbox getUsuarioList() {
		return usuarioList;
	}

	public void setUsuarioList(MyListbox usuarioList) {
		this.usuarioList = usuarioList;
	}

	public Paging getPagingUsuario() {
		return pagingUsuario;
	}

	public void setPagingUsuario(Paging pagingUsuario) {
		this.pagingUsuario = pagingUsuario;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}

	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	public Intbox getTxtIdLinha() {
		return txtIdLinha;
	}

	public void setTxtIdLinha(Intbox txtIdLinha) {
		this.txtIdLinha = txtIdLinha;
	}

	public Textbox getTxtDescLinha() {
		return txtDescLinha;
	}

	public void setTxtDescLinha(Textbox txtDescLinha) {
		this.txtDescLinha = txtDescLinha;
	}

	public Textbox getTxtNumeroLinha() {
		return txtNumeroLinha;
	}

	public void setTxtNumeroLinha(Textbox txtNumeroLinha) {
		this.txtNumeroLinha = txtNumeroLinha;
	}

	public Paging getPagingRuta() {
		return pagingRuta;
	}

	public void setPagingRuta(Paging pagingRuta) {
		this.pagingRuta = pagingRuta;
	}

	public MyListbox getLinhaList() {
		return linhaList;
	}

	public void setLinhaList(MyListbox linhaList) {
		this.linhaList = linhaList;
	}

	public Tabbox getTabBox() {
		return tabBox;
	}

	public void setTabBox(Tabbox tabBox) {
		this.tabBox = tabBox;
	}

	public Combobox getCmbSentido() {
		return cmbSentido;
	}

	public void setCmbSentido(Combobox cmbSentido) {
		this.cmbSentido = cmbSentido;
	}

	/**
	 * Returns the same list whose " - " entry refreshListaServico treats as no direction filter.
	 */
	public List<String> getLsSentido() {
		return lsSentido;
	}

	public void setLsSentido(List<String> lsSentido) {
		this.lsSentido = lsSentido;
	}

	public Intbox getTxtIdServico() {
		return txtIdServico;
	}

	public void setTxtIdServico(Intbox txtIdServico) {
		this.txtIdServico = txtIdServico;
	}

	public Combobox getCmbMarcaServicio() {
		return cmbMarcaServicio;
	}

	public void setCmbMarcaServicio(Combobox cmbMarcaServicio) {
		this.cmbMarcaServicio = cmbMarcaServicio;
	}

	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}

	public List<Usuario> getUsuariosSelecionados() {
		return usuariosSelecionados;
	}

	public void setUsuariosSelecionados(List<Usuario> usuariosSelecionados) {
		this.usuariosSelecionados = usuariosSelecionados;
	}

	public Textbox getTxtDescServico() {
		return txtDescServico;
	}

	public void setTxtDescServico(Textbox txtDescServico) {
		this.txtDescServico = txtDescServico;
	}

	public Combobox getCmbClaseServicioServico() {
		return cmbClaseServicioServico;
	}

	public void setCmbClaseServicioServico(Combobox cmbClaseServicioServico) {
		this.cmbClaseServicioServico = cmbClaseServicioServico;
	}

	public Paging getPagingEsquemaCorrida() {
		return pagingEsquemaCorrida;
	}

	public void setPagingEsquemaCorrida(Paging pagingEsquemaCorrida) {
		this.pagingEsquemaCorrida = pagingEsquemaCorrida;
	}

	public MyListbox getEsquemaCorridaList() {
		return esquemaCorridaList;
	}

	public void setEsquemaCorridaList(MyListbox esquemaCorridaList) {
		this.esquemaCorridaList = esquemaCorridaList;
	}

	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public Textbox getTxtNombUsuario() {
		return txtNombUsuario;
	}

	public void setTxtNombUsuario(Textbox txtNombUsuario) {
		this.txtNombUsuario = txtNombUsuario;
	}

	public Textbox getTxtNumeroServicoVirgula() {
		return txtNumeroServicoVirgula;
	}

	public void setTxtNumeroServicoVirgula(Textbox txtNumeroServicoVirgula) {
		this.txtNumeroServicoVirgula = txtNumeroServicoVirgula;
	}

}
