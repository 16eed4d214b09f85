/*
 * Checks the pricing screens by calling the services and search objects their controllers use,
 * then reading back what was saved. Each test builds its own rows and calls limparSessao between a
 * write and the read that checks it, so the assertions see stored state rather than objects held
 * from the write. Specific pricings are created through novoPricingEspecifico and found through
 * pesquisar, which rebuilds the screen's search. Plain pricings go through PricingService, with
 * novaVigencia and novoDia building their periods and time ranges. The controller tests put fields
 * in place with campo inside a ZK execution from execucaoZk and clear the current execution
 * afterwards.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingCtrl;
import com.lanbemex.ventaboletos.entidad.PricingCorrida;
import com.lanbemex.ventaboletos.entidad.PricingDia;
import com.lanbemex.ventaboletos.entidad.PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.entidad.PricingMercado;
import com.lanbemex.ventaboletos.entidad.PricingVigencia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPricingEspecifico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.IDataSource;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoService;
import com.lanbemex.ventaboletos.service.PricingCtrlService;
import com.lanbemex.ventaboletos.service.PricingDiaService;
import com.lanbemex.ventaboletos.service.PricingEspecificoService;
import com.lanbemex.ventaboletos.service.PricingMercadoService;
import com.lanbemex.ventaboletos.service.PricingService;
import com.lanbemex.ventaboletos.service.PricingVigenciaService;
import com.lanbemex.ventaboletos.utilerias.PricingConverterVOToEntidad;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingCorrida;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;

import com.trg.search.Filter;

/**
 * Pricing screens, as their windows use the services: the pricing switch, and the specific pricing
 * search, edit (with its passenger categories), copy and delete.
 */
public class PricingTelaTest extends TelaSegurancaTeste {

	@Test
	public void configuracaoAtivaEDesativaOPricing() {
		// The switch is on exactly when a PricingCtrl record exists, so a fresh database must
		// return null here.
		PricingCtrlService service = context.getBean(PricingCtrlService.class);
		assertNull(service.obtenerPricingCtrl());

		// EditarPricingCtrlController: Ativar saves a new record, Desativar deletes it
		PricingCtrl ctrl = service.suscribirOrActualizacion(new PricingCtrl());
		// Clearing between the save and the lookup makes the id comparison check the stored
		// record, not the instance that was just returned.
		limparSessao();
		assertEquals(ctrl.getPricingctrlId(), service.obtenerPricingCtrl().getPricingctrlId());

		// The record is read again before deletion because the session was cleared and the earlier
		// instance is detached.
		service.borrar(service.obtenerPricingCtrl());
		limparSessao();
		assertNull(service.obtenerPricingCtrl());
	}

	/**
	 * Saves the currency, service class and stop the pricing points to, but returns the pricing
	 * itself unsaved; the caller either saves it or, as in the GP test, only copies its
	 * references. Origin and destination are the same stop, all seven weekdays are on, and the
	 * single category entry links back to pe so both sides of the relation agree.
	 */
	private PricingEspecifico novoPricingEspecifico(String nome, Marca marca, Categoria categoria) {
		Moneda moneda = new Moneda();
		moneda.setDescmoneda("MOEDA PRC");
		moneda.setSimbolo("P$");
		moneda.setActivo(Boolean.TRUE);
		gravar(moneda);
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE PRC");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		gravar(clase);
		Parada origem = new Parada();
		origem.setDescparada("ORIGEM PRC");
		origem.setCveparada("OPR");
		origem.setActivo(Boolean.TRUE);
		gravar(origem);

		PricingEspecifico pe = new PricingEspecifico();
		pe.setNombPricing(nome);
		pe.setMarca(marca);
		pe.setMoneda(moneda);
		pe.setClaseServicio(clase);
		pe.setParada(origem);
		pe.setParada1(origem);
		// 86400000 ms is one day, so the validity runs from a day before now to a day after and
		// the current moment always lies inside it.
		pe.setFechorinicio(new Date(System.currentTimeMillis() - 86400000L));
		pe.setFechorfin(new Date(System.currentTimeMillis() + 86400000L));
		pe.setTarifa(new BigDecimal("80.00"));
		pe.setExibeVenda(Boolean.TRUE);
		pe.setDomingo(true);
		pe.setSegunda(true);
		pe.setTerca(true);
		pe.setQuarta(true);
		pe.setQuinta(true);
		pe.setSexta(true);
		pe.setSabado(true);
		pe.setPricingEspecificoCategoriaList(new ArrayList<PricingEspecificoCategoria>(
				Arrays.asList(new PricingEspecificoCategoria(categoria, pe, 1))));
		return pe;
	}

	/** The search of BusquedaPricingEspecificoController: active rows, brand, category and name. */
	private List<PricingEspecifico> pesquisar(Marca marca, Categoria categoria, String nome) {
		// Builds a new search object on each call, so the filters added here never pile up across
		// calls.
		HibernateSearchObject<PricingEspecifico> busqueda = new HibernateSearchObject<PricingEspecifico>(PricingEspecifico.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		// The screen filters by a set of brands; here the set holds only the brand of the test.
		busqueda.addFilterIn("marca", Arrays.asList(marca));
		if (categoria != null) {
			// The filter walks the category list of the pricing, so a pricing matches when any of
			// its category entries has this category; a null category leaves the filter off.
			busqueda.addFilterEqual("pricingEspecificoCategoriaList.categoria", categoria);
		}
		// Wrapping the text in % with a case-insensitive like makes "promo" match the stored name
		// "PROMO PRC".
		busqueda.addFilterILike("nombPricing", "%" + nome + "%");
		busqueda.addSortAsc("nombPricing");
		return pesquisar(busqueda);
	}

	@Test
	public void pricingEspecificoIncluiPesquisaCopiaEExclui() throws Exception {
		Marca marca = new Marca();
		marca.setDescmarca("MARCA PRC");
		marca.setActivo(Boolean.TRUE);
		gravar(marca);
		Categoria categoria = new Categoria();
		categoria.setDesccategoria("CATEGORIA PRC");
		categoria.setActivo(Boolean.TRUE);
		categoria.setFecmodif(new Date());
		gravar(categoria);
		Categoria outra = new Categoria();
		outra.setDesccategoria("OUTRA PRC");
		outra.setActivo(Boolean.TRUE);
		outra.setFecmodif(new Date());
		gravar(outra);

		PricingEspecificoService service = context.getBean(PricingEspecificoService.class);
		PricingEspecifico pe = service.suscribir(novoPricingEspecifico("PROMO PRC", marca, categoria));
		limparSessao();

		// The same brand and name give one hit with the saved category and none with the other
		// one, which shows the category filter is applied.
		assertEquals(1, pesquisar(marca, categoria, "promo").size());
		assertTrue(pesquisar(marca, outra, "promo").isEmpty());
		// ModificacionMasivaPricingEspecificoController: the spreadsheet lists the pricings of the
		// chosen service classes (no company, stop or date chosen)
		PricingEspecifico doBanco = service.obtenerID(pe.getPricingespecificoId());
		// Only the service class is given; the empty lists and the two nulls leave company, stops
		// and dates unfiltered, so the one pricing of this class is found.
		assertEquals(1, service.buscar(Collections.<com.lanbemex.ventaboletos.entidad.Empresa>emptyList(), Arrays.asList(doBanco.getClaseServicio()),
				Collections.<Parada>emptyList(), Collections.<Parada>emptyList(), null, null).size());
		// the edit window refuses a second pricing with the same name
		assertEquals(pe.getPricingespecificoId(), service.buscarPorNome("PROMO PRC").get(0).getPricingespecificoId());

		// CopiarPricingEspecificoController: a copy under a new name with the same categories
		PricingEspecifico salvo = service.obtenerID(pe.getPricingespecificoId());
		// The copy takes the category list of the saved pricing, so the search by that category
		// must find the copy under its new name.
		PricingEspecifico copia = service.clonarPricing(salvo.getPricingespecificoId(), "COPIA PRC", salvo.getPricingEspecificoCategoriaList());
		limparSessao();
		List<PricingEspecifico> copias = pesquisar(marca, categoria, "copia");
		assertEquals(1, copias.size());
		assertEquals(copia.getPricingespecificoId(), copias.get(0).getPricingespecificoId());

		// RelatorioPricingEspecificoController: the report of the brand lists both pricings
		Map<String, Object> parametros = new HashMap<String, Object>();
		// The report parameter is passed as an Integer, so the brand id is converted with
		// intValue.
		parametros.put("MARCA_ID", marca.getMarcaId().intValue());
		parametros.put("TIPO_PASSAGEIRO", categoria.getCategoriaId());
		IDataSource linhas = new RelatorioPricingEspecifico(parametros,
				context.getBean("dataSourceRead", DataSource.class).getConnection()).getCustomDataSource();
		// Exactly two rows, the original and its copy, both of the test brand and category; a
		// third call to next must return false.
		assertTrue(linhas.next());
		assertTrue(linhas.next());
		assertFalse(linhas.next());

		// Deleting marks the row inactive instead of removing it: obtenerID still loads it, with
		// activo false, and the search, which asks for active rows, no longer finds it.
		service.borrar(service.obtenerID(pe.getPricingespecificoId()));
		limparSessao();
		assertTrue(pesquisar(marca, categoria, "promo").isEmpty());
		assertFalse(service.obtenerID(pe.getPricingespecificoId()).getActivo());
	}

	/** The search of BusquedaPricingController: state, a company or none, and the name. */
	private List<Pricing> pesquisarPricing(Integer estado, String nome) {
		HibernateSearchObject<Pricing> busqueda = new HibernateSearchObject<Pricing>(Pricing.class, 20);
		// estado is compared with the Pricing constants ATIVO, INATIVO and EXCLUIDO, so one search
		// method serves all three lifecycle states.
		busqueda.addFilterEqual("activo", estado);
		// With no company chosen the in-list is empty, so only pricings with no company match; the
		// test pricing never gets a company.
		busqueda.addFilterOr(Filter.in("empresa", Collections.emptyList()), Filter.isNull("empresa"));
		busqueda.addFilterILike("nombPricing", "%" + nome + "%");
		return pesquisar(busqueda);
	}

	@Test
	public void pricingIncluiVigenciaPesquisaInativaEExclui() {
		PricingService service = context.getBean(PricingService.class);
		// EditarPricingController saves a new pricing as soon as its window opens
		Pricing pricing = new Pricing();
		pricing.setNombPricing("PRICING PRC");
		pricing.setCantboleto((short) 10);
		pricing.setCantdiasanticipacion(0);
		// The saved instance is kept because its generated id is needed for the period and for the
		// later lookups.
		pricing = service.suscribir(pricing);

		PricingVigenciaService vigencias = context.getBean(PricingVigenciaService.class);
		// The period runs from one day ahead to thirty days ahead, 30 × 86400000 ms after now.
		Date inicio = new Date(System.currentTimeMillis() + 86400000L);
		Date fim = new Date(System.currentTimeMillis() + 30 * 86400000L);
		PricingVigencia vigencia = novaVigencia(pricing, inicio, fim);
		// With no period saved yet nothing overlaps, so the check must pass before the first save.
		assertTrue(vigencias.podeSalvar(pricing, vigencia, inicio, fim));
		vigencias.suscribir(vigencia);
		limparSessao();

		// EditarPricingVigenciaController refuses a second period over the first one
		assertFalse(vigencias.podeSalvar(pricing, novaVigencia(pricing, inicio, fim), inicio, fim));
		assertEquals(1, pesquisarPricing(Pricing.ATIVO, "pricing prc").size());
		assertEquals(1, service.buscarPorNombre("PRICING PRC").size());

		// inativar moves the pricing from the ATIVO search to the INATIVO one without removing the
		// row.
		service.inativar(service.obtenerID(pricing.getPricingId()));
		limparSessao();
		assertTrue(pesquisarPricing(Pricing.ATIVO, "pricing prc").isEmpty());
		assertEquals(1, pesquisarPricing(Pricing.INATIVO, "pricing prc").size());

		// borrar sets the state to EXCLUIDO; the row can still be loaded by id but neither search
		// lists it.
		service.borrar(service.obtenerID(pricing.getPricingId()));
		limparSessao();
		assertTrue(pesquisarPricing(Pricing.INATIVO, "pricing prc").isEmpty());
		assertEquals(Pricing.EXCLUIDO, service.obtenerID(pricing.getPricingId()).getActivo());
	}

	/** EditarPricingDiaController: a time range that starts inside a saved one overlaps it. */
	@Test
	public void pricingDiaTraslapaHorarioQueComecaDentroDoSalvo() {
		PricingService service = context.getBean(PricingService.class);
		Pricing pricing = new Pricing();
		pricing.setNombPricing("PRICING DIA");
		pricing.setCantboleto((short) 10);
		pricing.setCantdiasanticipacion(0);
		pricing = service.suscribir(pricing);
		PricingDiaService dias = context.getBean(PricingDiaService.class);
		// Saves a range from 09:00 to 11:00; a range from 10:00 to 12:00 starts inside it, so
		// buscarTraslapa returns that one saved row.
		dias.suscribir(novoDia(pricing, 9, 11));
		limparSessao();
		assertEquals(1, dias.buscarTraslapa(novoDia(pricing, 10, 12)).size());
	}

	private PricingDia novoDia(Pricing pricing, int horaInicio, int horaFim) {
		PricingDia dia = new PricingDia();
		dia.setPricing(pricing);
		// Hours become milliseconds from the epoch, so 9 gives 32400000 ms; only the time of day
		// is meant and the day part is the epoch day in UTC.
		dia.setHorarioinicio(new Date(horaInicio * 3600000L));
		dia.setHorariofin(new Date(horaFim * 3600000L));
		return dia;
	}

	/** The pricing search of AlteraPricingService: by the travel start date and the origin of its market. */
	@Test
	public void pricingPesquisadoPelaViagemEOrigem() {
		PricingService service = context.getBean(PricingService.class);
		Pricing pricing = new Pricing();
		pricing.setNombPricing("PRICING MERCADO");
		pricing.setCantboleto((short) 10);
		pricing.setCantdiasanticipacion(0);
		pricing = service.suscribir(pricing);
		Date inicio = new Date(System.currentTimeMillis() + 86400000L);
		context.getBean(PricingVigenciaService.class).suscribir(novaVigencia(pricing, inicio, new Date(System.currentTimeMillis() + 30 * 86400000L)));
		PricingMercado mercado = new PricingMercado();
		mercado.setPricing(pricing);
		// The stop with id -1 is loaded from the session, so it must already exist in the
		// database; it serves as both origin and destination.
		mercado.setOrigen((Parada) sessao().get(Parada.class, -1));
		mercado.setDestino((Parada) sessao().get(Parada.class, -1));
		context.getBean(PricingMercadoService.class).suscribir(mercado);
		limparSessao();
		// The travel date given is one day before the period starts, and the origin is the -1 stop
		// of the market, which together find the one pricing of this name.
		assertEquals(1, service.buscar(null, "PRICING MERCADO", null, new Date(inicio.getTime() - 86400000L), null, -1, null).size());
	}

	/**
	 * Travel and sale windows are both set to the same range, and the period is created active.
	 */
	private PricingVigencia novaVigencia(Pricing pricing, Date inicio, Date fim) {
		PricingVigencia vigencia = new PricingVigencia();
		vigencia.setPricing(pricing);
		vigencia.setFecinicioviaje(inicio);
		vigencia.setFecfinviaje(fim);
		vigencia.setFecinicioventa(inicio);
		vigencia.setFecfinventa(fim);
		vigencia.setActivo(Pricing.ATIVO);
		vigencia.setFecmodif(new Date());
		vigencia.setUsuarioId(1);
		return vigencia;
	}

	@Test
	public void gestaoPricingEspecificoIncluiComCorPesquisaEExclui() {
		Marca marca = new Marca();
		marca.setDescmarca("MARCA GP");
		marca.setActivo(Boolean.TRUE);
		gravar(marca);
		Categoria categoria = new Categoria();
		categoria.setDesccategoria("CATEGORIA GP");
		categoria.setActivo(Boolean.TRUE);
		categoria.setFecmodif(new Date());
		gravar(categoria);
		// The specific pricing is only a source of saved currency, class, stops and dates; it is
		// never saved itself.
		PricingEspecifico modelo = novoPricingEspecifico("GP", marca, categoria);

		// EditarGP_PricingEspecificoController: the same fields plus the colour and the overlap flag
		GP_PricingEspecifico gp = new GP_PricingEspecifico();
		gp.setNombPricing("GESTAO GP");
		gp.setMarca(marca);
		gp.setMoneda(modelo.getMoneda());
		gp.setClaseServicio(modelo.getClaseServicio());
		gp.setParada(modelo.getParada());
		gp.setParada1(modelo.getParada1());
		gp.setFechorinicio(modelo.getFechorinicio());
		gp.setFechorfin(modelo.getFechorfin());
		gp.setExibeVenda(Boolean.TRUE);
		gp.setColor("#FF0000");
		// The overlap flag is set explicitly to false rather than left null.
		gp.setIndSobreposicao(Boolean.FALSE);
		gp.setPricingEspecificoCategoriaList(new ArrayList<GP_PricingEspecificoCategoria>(
				Arrays.asList(new GP_PricingEspecificoCategoria(categoria, gp, 1))));
		GP_PricingEspecificoService service = context.getBean(GP_PricingEspecificoService.class);
		gp = service.suscribir(gp);
		limparSessao();

		// the search of BusquedaGP_PricingEspecificoController
		HibernateSearchObject<GP_PricingEspecifico> busqueda = new HibernateSearchObject<GP_PricingEspecifico>(GP_PricingEspecifico.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterIn("marca", Arrays.asList(marca));
		// Same filters as the specific pricing search: active rows, brand, category through the
		// category list, and a case-insensitive name part.
		busqueda.addFilterEqual("pricingEspecificoCategoriaList.categoria", categoria);
		busqueda.addFilterILike("nombPricing", "%gestao%");
		List<GP_PricingEspecifico> achados = pesquisar(busqueda);
		assertEquals(1, achados.size());
		assertEquals("#FF0000", achados.get(0).getColor());

		// After the delete the same search object, run again, finds nothing because it asks for
		// active rows.
		service.borrar(service.obtenerID(gp.getPricingespecificoId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	/** A category added and removed before the save can be added again, with no duplicate warning. */
	@Test
	public void pricingEspecificoReincluiCategoriaRemovidaAntesDeSalvar() throws Exception {
		final EditarPricingEspecificoController tela = (EditarPricingEspecificoController) context.getBean("editarPricingEspecificoController");
		PricingEspecifico pe = new PricingEspecifico();
		pe.setPricingEspecificoCategoriaList(new ArrayList<PricingEspecificoCategoria>());
		// The controller works on the pricing in this field, so the categories added through the
		// screen end up in pe's list.
		campo(tela, "pricingEspecifico", pe);
		// The button handler needs a current ZK execution; it is cleared again before naTela runs
		// the second click.
		execucaoZk();
		Combobox combo = new Combobox();
		Comboitem item = new Comboitem("ADULTO");
		item.setValue(sessao().get(Categoria.class, 1));
		combo.appendChild(item);
		combo.setSelectedItem(item);
		campo(tela, "cmbCategoria", combo);
		MyListbox lista = new MyListbox();
		campo(tela, "pricingListEspCategoria", lista);
		// The first click adds the selected category as an unsaved row to pe's list.
		tela.onClick$btnNovoPricingCategoria(null);
		// the delete of onClick$btnApagarPricingEspCategoria, answered Yes, for the unsaved row
		PricingEspecificoCategoria nova = pe.getPricingEspecificoCategoriaList().get(0);
		// Mimics the Yes answer of the delete button: the row leaves the listbox and the private
		// removerPricingCategoria is called by reflection on the same entry.
		lista.removeItem(nova);
		Method remover = EditarPricingEspecificoController.class.getDeclaredMethod("removerPricingCategoria", PricingEspecificoCategoria.class);
		remover.setAccessible(true);
		remover.invoke(tela, nova);
		// Clearing and reselecting the item is the user picking the same category again before the
		// second click.
		combo.setSelectedItem(null);
		combo.setSelectedItem(item);
		ExecutionsCtrl.setCurrent(null);

		// The second click must show no warning and must leave exactly one entry, so the removed
		// row is not counted as a duplicate.
		assertTrue(naTela(() -> tela.onClick$btnNovoPricingCategoria(null)).isEmpty());
		assertEquals(1, pe.getPricingEspecificoCategoriaList().size());
	}

	/** Pricing changed through REST (AlteraPricingService): a day rule marked for Sunday keeps Sunday. */
	@Test
	public void diaDoPricingPorRestIncluiDomingo() throws Exception {
		com.lanbemex.ventaboletos.vo.pricing.PricingDia dia = new com.lanbemex.ventaboletos.vo.pricing.PricingDia();
		// The value object marks the day as an integer flag, and the converter turns 1 into
		// Boolean.TRUE on the entity's day rule.
		dia.setDomingo(1);
		com.lanbemex.ventaboletos.vo.pricing.Pricing vo = new com.lanbemex.ventaboletos.vo.pricing.Pricing();
		vo.setDias(Arrays.asList(dia));
		Pricing pricing = new Pricing();
		PricingConverterVOToEntidad.getInstance().convertVOToEntidadDias(pricing, vo);
		assertEquals(Boolean.TRUE, pricing.getPricingDiaList().get(0).getInddomingo());
	}

	/** A pricing's run row with no run control renders its four cells, with no route ends. */
	@Test
	public void corridaDoPricingSemControleMostrada() throws Exception {
		execucaoZk();
		try {
			Listitem linha = new Listitem();
			// An empty PricingCorrida has no run control, yet the renderer still adds four cells,
			// the first showing "-".
			new RenderPricingCorrida().render(linha, new PricingCorrida());
			assertEquals(4, linha.getChildren().size());
			assertEquals("-", ((Listcell) linha.getFirstChild()).getLabel());
		} finally {
			// The current execution is cleared even when an assertion fails, so later tests do not
			// run inside this one.
			ExecutionsCtrl.setCurrent(null);
		}
	}
}
