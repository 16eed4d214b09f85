/*
 * Checks catalog screens and the main menu search by calling the services, search objects and
 * controllers their windows use. Several tests save records through a service, call limparSessao
 * between writing and reading, and then assert what two lookups return: the Busqueda filters and
 * each edit window's duplicate lookup. Some then delete the record and assert again. Tests that
 * build ZK components need a current execution. Each one sets it before building them and clears
 * it in a finally block so it doesn't reach later tests on the same thread.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.ConferenciaPendencia;
import com.lanbemex.ventaboletos.entidad.Modulo;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;
import com.lanbemex.ventaboletos.entidad.TipoCorte;
import com.lanbemex.ventaboletos.entidad.TipoServicio;
import com.lanbemex.ventaboletos.entidad.Turno;
import com.lanbemex.ventaboletos.service.ConferenciaPendenciaService;
import com.lanbemex.ventaboletos.service.ModuloService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RegionMetropolitanaService;
import com.lanbemex.ventaboletos.service.TipoCorteService;
import com.lanbemex.ventaboletos.service.TurnoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.menu.ItemMenuSistema;
import com.lanbemex.ventaboletos.web.utilerias.menu.MenuFactoryPropertiesImpl;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.sys.DesktopCtrl;
import org.zkoss.zk.ui.sys.ExecutionCtrl;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Menubar;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Catalog screens I to Z and the main window's menu search, as their windows use the services:
 * what is saved is found by the search's filters and by the duplicate lookup the edit window runs,
 * and a deleted record leaves the search.
 */
public class Cat3CatalogosTelaTest extends TelaSegurancaTeste {

	/** The search of a Busqueda window: the name filter, active rows only. */
	private <T> List<T> pesquisar(Class<T> classe, String campo, String texto) {
		// Mirrors the Busqueda windows: pages of 20 rows, a case-sensitive LIKE on the given
		// field, only rows with activo true, sorted by that field.
		HibernateSearchObject<T> busqueda = new HibernateSearchObject<T>(classe, 20);
		// The text is trimmed and wrapped in percent signs, giving a contains match: " MOEDA CA "
		// becomes "%MOEDA CA%" and matches MOEDA CAT3.
		busqueda.addFilterLike(campo, "%" + texto.trim().concat("%"));
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc(campo);
		// Delegates to the inherited pesquisar, which runs the search object.
		return pesquisar(busqueda);
	}

	@Test
	public void buscaDoMenuAchaItemSemAcentoNemCaixa() throws Exception {
		// Builds the menu for the logged user's profiles; the search below reads the items it
		// collects.
		MenuFactoryPropertiesImpl menuFactory = new MenuFactoryPropertiesImpl(null, UsuarioLogado.getUsuarioLogado().getUsuarioPerfilList());
		menuFactory.construirMenu(new Menubar());
		SearchMenuController busca = new SearchMenuController();
		// the listbox queues its rendering on the current execution of an ajax desktop; here nothing
		// renders it
		final Object desktop = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Desktop.class, DesktopCtrl.class },
				new InvocationHandler() {
					// Counter behind getNextUuid, so each component gets a distinct uuid: u0, u1,
					// u2 and so on.
					private int uuid;

					public Object invoke(Object proxy, Method method, Object[] args) {
						if ("getNextUuid".equals(method.getName())) {
							return "u" + uuid++;
						}
						// Only getNextUuid and getDeviceType get an answer; any other method of
						// either interface returns null.
						return "getDeviceType".equals(method.getName()) ? "ajax" : null;
					}
				});
		// Installs a fake current execution whose desktop is the proxy above; it must be in place
		// before new MyListbox() runs.
		ExecutionsCtrl.setCurrent((Execution) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Execution.class, ExecutionCtrl.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getDesktop".equals(method.getName()) ? desktop : null;
					}
				}));
		MyListbox resultado;
		try {
			resultado = new MyListbox();
			// Hands the controller the menu items and the result listbox in place of what the
			// window would wire.
			campo(busca, "menuItems", menuFactory.getMenuItems());
			campo(busca, "searchResultList", resultado);

			// The text is typed in upper case and without accents; the assertions below need
			// exactly one hit, the item with the conference commission type label.
			busca.onChanging$bd(new InputEvent("onChanging", null, "CONFERENCIA DE COMISSAO"));
		} finally {
			// Clears the execution even if the search throws, so later tests on this thread don't
			// see the fake one.
			ExecutionsCtrl.setCurrent(null);
		}

		List<String> achados = new ArrayList<String>();
		for (Object item : resultado.getListData()) {
			achados.add(((ItemMenuSistema) item).getDescItemMenu());
		}
		// The found descriptions are the failure message, so a wrong count shows what matched.
		assertEquals(achados.toString(), 1, achados.size());
		assertEquals(Labels.getLabel("indexController.tipoConfComissao.label"), achados.get(0));
	}

	@Test
	public void monedaIncluiPesquisaRecusaRepetidoEExclui() throws Exception {
		MonedaService monedaService = context.getBean(MonedaService.class);
		Moneda moneda = new Moneda();
		moneda.setDescmoneda("MOEDA CAT3");
		moneda.setSimbolo("M3");
		monedaService.suscribir(moneda);
		limparSessao();

		// The filter "%MOEDA CA%" should find only the saved currency, provided no other active
		// currency holds that text.
		assertEquals(1, pesquisar(Moneda.class, "descmoneda", "MOEDA CA").size());
		// what EditarMonedaController looks up to refuse a second currency of that name
		assertEquals(1, monedaService.buscar("MOEDA CAT3").size());

		// Deletes the copy read by id, not the object saved before the session was cleared;
		// afterwards neither lookup may return it.
		monedaService.borrar(monedaService.obtenerID(moneda.getMonedaId()));
		limparSessao();
		assertTrue(pesquisar(Moneda.class, "descmoneda", "MOEDA CA").isEmpty());
		assertTrue(monedaService.buscar("MOEDA CAT3").isEmpty());
	}

	@Test
	public void cotacaoListaMoedasSemOReal() throws Exception {
		MonedaService monedaService = context.getBean(MonedaService.class);
		for (String nome : new String[] { "REAL CAT3", "DOLAR CAT3" }) {
			Moneda moneda = new Moneda();
			moneda.setDescmoneda(nome);
			moneda.setSimbolo("$");
			monedaService.suscribir(moneda);
		}
		limparSessao();

		List<Integer> ids = new ArrayList<Integer>();
		// Ids must come strictly ascending: each one greater than the last collected.
		for (Moneda moneda : monedaService.obtenerTodosSortedByID()) {
			assertTrue(ids.isEmpty() || ids.get(ids.size() - 1) < moneda.getMonedaId());
			ids.add(moneda.getMonedaId());
		}
		// The real is recognised by MONEDA_REAL_ID, not by the name REAL CAT3 given above, so it
		// must already be in the table.
		assertTrue(ids.contains(Moneda.MONEDA_REAL_ID));
		for (Moneda moneda : monedaService.obterTodosExcetoReais()) {
			assertFalse(Moneda.MONEDA_REAL_ID.equals(moneda.getMonedaId()));
		}
		// With the real present exactly once, the list without it is one shorter: 5 currencies in
		// all give 4.
		assertEquals(ids.size() - 1, monedaService.obterTodosExcetoReais().size());
	}

	@Test
	public void catalogosDeUmaDescricaoAchamRepetidoSoEntreAtivos() throws Exception {
		ModuloService moduloService = context.getBean(ModuloService.class);
		Modulo modulo = new Modulo();
		modulo.setDescricao("MODULO CAT3");
		moduloService.suscribir(modulo);
		TurnoService turnoService = context.getBean(TurnoService.class);
		Turno turno = new Turno();
		turno.setDescturno("TURNO CAT3");
		turnoService.suscribir(turno);
		TipoCorteService tipoCorteService = context.getBean(TipoCorteService.class);
		TipoCorte tipoCorte = new TipoCorte();
		tipoCorte.setDesctipo("CORTE CAT3");
		tipoCorteService.suscribir(tipoCorte);
		limparSessao();

		// Each service's buscar is the duplicate lookup of its edit window; one hit per saved
		// description.
		assertEquals(1, moduloService.buscar("MODULO CAT3").size());
		assertEquals(1, turnoService.buscar("TURNO CAT3").size());
		assertEquals(1, tipoCorteService.buscar("CORTE CAT3").size());

		// Deletes the objects saved before limparSessao; after the next clear the lookups must
		// miss them, and obtenerTodos must drop the module and the shift.
		moduloService.borrar(modulo);
		turnoService.borrar(turno);
		tipoCorteService.borrar(tipoCorte);
		limparSessao();
		assertTrue(moduloService.buscar("MODULO CAT3").isEmpty());
		assertFalse(moduloService.obtenerTodos().contains(modulo));
		assertTrue(turnoService.buscar("TURNO CAT3").isEmpty());
		assertFalse(turnoService.obtenerTodos().contains(turno));
		assertTrue(tipoCorteService.buscar("CORTE CAT3").isEmpty());
	}

	@Test
	public void regiaoMetropolitanaGuardaSuasLocalidades() throws Exception {
		RegionMetropolitanaService regionService = context.getBean(RegionMetropolitanaService.class);
		ParadaService paradaService = context.getBean(ParadaService.class);
		RegionMetropolitana region = new RegionMetropolitana();
		region.setDescRegion("REGIAO CAT3");
		regionService.suscribir(region);
		// Takes the first seed stop matching SAO PAULO and moves it into the new region.
		Parada parada = paradaService.buscaLike("SAO PAULO").get(0);
		parada.setRegionMetropolitana(region);
		paradaService.suscribirActualizar(parada);
		limparSessao();

		assertEquals(1, pesquisar(RegionMetropolitana.class, "descRegion", "REGIAO CAT").size());
		// Stops are read by region, so only the one stop moved in should come back.
		List<Parada> paradas = paradaService.buscaParadaRegionMetropolitana(region);
		assertEquals(1, paradas.size());
		assertEquals("SAO PAULO", paradas.get(0).getDescparada());

		// a stop taken out in the window is saved without its region
		Parada retirada = paradas.get(0);
		// The stop is saved without its region before the region is deleted, so it no longer
		// points at the region being removed.
		retirada.setRegionMetropolitana(null);
		paradaService.suscribirActualizar(retirada);
		regionService.borrar(regionService.obtenerID(region.getRegionMetropolitanaId()));
		limparSessao();
		assertTrue(paradaService.buscaParadaRegionMetropolitana(region).isEmpty());
		assertTrue(pesquisar(RegionMetropolitana.class, "descRegion", "REGIAO CAT").isEmpty());
	}

	/** A stop taken out of the region in the window and added back from the combo is saved in the region. */
	@Test
	public void localidadeRetiradaEIncluidaDeNovoFicaNaRegiao() throws Exception {
		RegionMetropolitanaService regionService = context.getBean(RegionMetropolitanaService.class);
		ParadaService paradaService = context.getBean(ParadaService.class);
		RegionMetropolitana region = new RegionMetropolitana();
		region.setDescRegion("REGIAO CAT3 VOLTA");
		regionService.suscribir(region);
		Parada parada = new Parada();
		parada.setDescparada("PARADA CAT3 VOLTA");
		parada.setCveparada("CAT3V");
		parada.setActivo(Boolean.TRUE);
		parada.setFecmodif(new Date());
		parada.setRegionMetropolitana(region);
		// Saved directly with gravar, already inside the region.
		gravar(parada);
		limparSessao();

		// Gets the edit controller from the Spring context; its fields are filled by hand below in
		// place of the window.
		final EditarRegionMetropolitanaController tela = (EditarRegionMetropolitanaController) context.getBean("editarRegionMetropolitanaController");
		campo(tela, "regionMetropolitana", regionService.obtenerID(region.getRegionMetropolitanaId()));
		// The ZK components built below need a current execution; it is cleared in the finally
		// block.
		execucaoZk();
		try {
			MyListbox paradas = new MyListbox();
			paradas.setData(paradaService.buscaParadaRegionMetropolitana(region));
			// Index 0 is the region's only stop, the one btnApagarParada will take out.
			paradas.setSelectedIndex(0);
			campo(tela, "paradaList", paradas);
			campo(tela, "regionMetropolitanaList", new MyListbox());
			MyTextbox desc = new MyTextbox();
			desc.setValue("REGIAO CAT3 VOLTA");
			campo(tela, "txtDesc", desc);
			// Clears the session before reading the stop for the combo, so the combo holds a
			// separate instance from the one in the list.
			limparSessao();
			MyComboboxParada combo = new MyComboboxParada();
			Comboitem item = new Comboitem("PARADA CAT3 VOLTA");
			item.setValue(paradaService.obtenerID(parada.getParadaId()));
			combo.appendChild(item);
			combo.setSelectedItem(item);
			campo(tela, "cmbParada", combo);
		} finally {
			ExecutionsCtrl.setCurrent(null);
		}
		// Remove, add back and save run in this order inside naTela; the region must end with
		// exactly one stop, neither losing it nor holding it twice.
		naTela(() -> {
			tela.onClick$btnApagarParada(null);
			tela.onClick$btnNovaParada(null);
			tela.onClick$btnSalvar(null);
		});
		limparSessao();
		assertEquals(1, paradaService.buscaParadaRegionMetropolitana(region).size());
	}

	@Test
	public void tipoPendenciaComissaoIncluiAlteraEDesativa() throws Exception {
		ConferenciaPendenciaService service = context.getBean(ConferenciaPendenciaService.class);
		ConferenciaPendencia pendencia = new ConferenciaPendencia();
		pendencia.setActivo(true);
		pendencia.setDescpendencia("PENDENCIA CAT3");
		service.suscribir(pendencia);
		limparSessao();

		// the search window's filter: a case-insensitive prefix, active rows only
		HibernateSearchObject<ConferenciaPendencia> busqueda = new HibernateSearchObject<ConferenciaPendencia>(ConferenciaPendencia.class, 20);
		// Case-insensitive and without a leading percent, so lowercase "pendencia c" matches
		// PENDENCIA CAT3 only as a prefix.
		busqueda.addFilterILike("descpendencia", "pendencia c".concat("%"));
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		List<ConferenciaPendencia> achados = pesquisar(busqueda);
		assertEquals(1, achados.size());

		// saving again with an id updates the same row; deleting saves it inactive
		ConferenciaPendencia alterada = achados.get(0);
		alterada.setDescpendencia("PENDENCIA CAT3 ALTERADA");
		// The row read back carries its id, so each suscribir updates it rather than inserting a
		// copy.
		service.suscribir(alterada);
		alterada.setActivo(false);
		service.suscribir(alterada);
		limparSessao();
		// Now inactive, the row drops out of the active-only filter, while obtenerID still returns
		// it with the new description.
		assertTrue(pesquisar(busqueda).isEmpty());
		assertEquals("PENDENCIA CAT3 ALTERADA", service.obtenerID(pendencia.getConferenciapendenciaId()).getDescpendencia());
	}

	/** The service type search lists only the active types whose name holds the typed text. */
	@Test
	public void tipoDeServicoPesquisadoPeloNome() throws Exception {
		// past the ids other tests give their types, which the sequence does not know
		for (String nome : new String[] { "SERVICO CAT3", "OUTRO TIPO CAT3" }) {
			// Each insert takes the current maximum id plus one, or 1 on an empty table through
			// NVL; the second insert sees the first, so the two ids follow on.
			sessao().createSQLQuery("INSERT INTO TIPO_SERVICIO (TIPOSERVICIO_ID, DESCSERVICIO, ACTIVO, FECMODIF, USUARIO_ID) "
					+ "SELECT NVL(MAX(TIPOSERVICIO_ID), 0) + 1, ?, 1, SYSDATE, 1 FROM TIPO_SERVICIO").setString(0, nome).executeUpdate();
		}
		final BusquedaTipoServicioController tela = (BusquedaTipoServicioController) context.getBean("busquedaTipoServicioController");
		final List<Object> achados = new ArrayList<Object>();
		// naTela runs the block as the window's click would; the listbox data is copied inside it.
		naTela(() -> {
			MyListbox lista = new MyListbox();
			Textbox nome = new Textbox();
			// SERVICO CAT appears in SERVICO CAT3 but not in OUTRO TIPO CAT3, so one row is
			// expected.
			nome.setValue("SERVICO CAT");
			campo(tela, "txtNombre", nome);
			campo(tela, "pagingTipoServicio", new Paging());
			campo(tela, "tipoServicioList", lista);
			tela.onClick$btnPesquisa(null);
			achados.addAll(Arrays.asList(lista.getData()));
		});
		assertEquals(1, achados.size());
		assertEquals("SERVICO CAT3", ((TipoServicio) achados.get(0)).getDescservicio());
	}
}
