/*
 * Walks the pricing screens through their services. The test covers a pricing made by novoPricing
 * and its brand, sale-point, route, category, day-range and fare-class tabs, plus the copy of a
 * pricing and of a specific pricing, inactivation and delete. pesquisarPricing rebuilds the search
 * window's query so each pricing's state can be checked by name. The tab tests call the services'
 * duplicate and overlap lookups before and after a save, with limparSessao in between, and expect
 * the answer to change once the row exists. novoDia and hora build day ranges on one fixed day, so
 * only the hours differ.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingCategoria;
import com.lanbemex.ventaboletos.entidad.GP_PricingClasseTarifaria;
import com.lanbemex.ventaboletos.entidad.GP_PricingDia;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.entidad.GP_PricingMarca;
import com.lanbemex.ventaboletos.entidad.GP_PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.GP_PricingRuta;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.GP_PricingCategoriaService;
import com.lanbemex.ventaboletos.service.GP_PricingClasseTarifariaService;
import com.lanbemex.ventaboletos.service.GP_PricingDiaService;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoService;
import com.lanbemex.ventaboletos.service.GP_PricingMarcaService;
import com.lanbemex.ventaboletos.service.GP_PricingPuntoVentaService;
import com.lanbemex.ventaboletos.service.GP_PricingRutaService;
import com.lanbemex.ventaboletos.service.GP_PricingService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Gestão de Pricing screens, as their windows use the services: the pricing search
 * (BusquedaGP_PricingController), its edit window's tabs, the copy and the delete.
 */
public class GestaoPricingTelaTest extends TelaSegurancaTeste {

	/** The search of BusquedaGP_PricingController: state and name. */
	private List<GP_Pricing> pesquisarPricing(Integer estado, String nome) {
		HibernateSearchObject<GP_Pricing> busqueda = new HibernateSearchObject<GP_Pricing>(GP_Pricing.class, 20);
		// activo is compared with the Integer state, so callers pass GP_Pricing.ATIVO or
		// GP_Pricing.INATIVO.
		busqueda.addFilterEqual("activo", estado);
		// Case-insensitive contains: "gestao prc" matches both "GESTAO PRC" and "GESTAO PRC
		// COPIA", which is how the inactive count reaches 2.
		busqueda.addFilterILike("nombPricing", "%" + nome + "%");
		busqueda.addSortAsc("nombPricing");
		return pesquisar(busqueda);
	}

	private GP_Pricing novoPricing(String nome) {
		// EditarGP_PricingController saves a new pricing as soon as its window opens
		GP_Pricing pricing = new GP_Pricing();
		pricing.setNombPricing(nome);
		pricing.setCantboleto((short) 10);
		pricing.setCantdiasanticipacion(0);
		// Only name, ticket count and days of advance are set; callers use the saved pricing that
		// suscribir returns.
		return context.getBean(GP_PricingService.class).suscribir(pricing);
	}

	@Test
	public void pricingIncluiMarcaPesquisaCopiaInativaEExclui() {
		GP_PricingService service = context.getBean(GP_PricingService.class);
		GP_Pricing pricing = novoPricing("GESTAO PRC");
		Marca marca = new Marca();
		marca.setDescmarca("MARCA GPR");
		marca.setActivo(Boolean.TRUE);
		gravar(marca);

		// EditarGP_PricingMarcaController refuses a brand the pricing already has
		GP_PricingMarcaService marcas = context.getBean(GP_PricingMarcaService.class);
		// The brand check answers false before the link exists and true after the save.
		assertFalse(marcas.obtenerPricingMarca(pricing, marca));
		GP_PricingMarca pm = new GP_PricingMarca();
		pm.setPricing(pricing);
		pm.setMarca(marca);
		marcas.suscribir(pm);
		limparSessao();
		assertTrue(marcas.obtenerPricingMarca(pricing, marca));
		assertEquals(1, marcas.obtenerTodoPorPricing(pricing).size());
		// Only the original exists at this point, and it is active.
		assertEquals(1, pesquisarPricing(GP_Pricing.ATIVO, "gestao prc").size());

		// CopiarGP_PricingController: the copy is saved inactive, with the brands of the original
		assertTrue(service.clonarPricing(pricing.getPricingId(), "GESTAO PRC COPIA", false));
		limparSessao();
		List<GP_Pricing> copias = pesquisarPricing(GP_Pricing.INATIVO, "gestao prc copia");
		assertEquals(1, copias.size());
		// The copy has one brand link, matching the original's.
		assertEquals(1, marcas.obtenerTodoPorPricing(copias.get(0)).size());

		service.inativar(service.obtenerID(pricing.getPricingId()));
		limparSessao();
		// After inativar, the original joins the inactive copy, giving 2 matches.
		assertEquals(2, pesquisarPricing(GP_Pricing.INATIVO, "gestao prc").size());

		// Deleting the original leaves only the copy in the inactive search. The original's brand
		// link is removed separately, and after that the brand check answers false.
		service.borrar(service.obtenerID(pricing.getPricingId()));
		marcas.borrar(marcas.obtenerTodoPorPricing(pricing).get(0));
		limparSessao();
		assertEquals(1, pesquisarPricing(GP_Pricing.INATIVO, "gestao prc").size());
		assertFalse(marcas.obtenerPricingMarca(pricing, marca));
	}

	@Test
	public void novoPricingRecebeOsTodos() {
		// what EditarGP_PricingController reads and adds as a new pricing's window opens
		GP_Pricing pricing = novoPricing("GESTAO TODOS");
		assertEquals("TODAS", context.getBean(MarcaService.class).obtenerID((short) -1).getDescmarca());
		assertEquals("TODOS", context.getBean(ClaseServicioService.class).obtenerID(-1).getDescclase());
		assertEquals("TODOS", context.getBean(TipoPuntoVentaService.class).obtenerID((short) -1).getDesctipo());
		assertEquals("TODOS", context.getBean(ParadaService.class).obtenerID(-1).getDescparada());
		PuntoVenta puntoVenta = context.getBean(PuntoVentaService.class).obtenerID(-1);
		Ruta ruta = context.getBean(RutaService.class).obtenerID(-1);
		// Category 1 is an existing row.
		Categoria categoria = context.getBean(CategoriaService.class).obtenerID(1);

		GP_PricingPuntoVenta ppv = new GP_PricingPuntoVenta();
		ppv.setPuntoVenta(puntoVenta);
		ppv.setPricing(pricing);
		context.getBean(GP_PricingPuntoVentaService.class).suscribir(ppv);
		GP_PricingRuta pr = new GP_PricingRuta();
		pr.setRuta(ruta);
		pr.setPricing(pricing);
		context.getBean(GP_PricingRutaService.class).suscribir(pr);
		GP_PricingCategoria pc = new GP_PricingCategoria();
		pc.setCategoria(categoria);
		pc.setPricing(pricing);
		context.getBean(GP_PricingCategoriaService.class).suscribir(pc);
		limparSessao();
		assertEquals("TODOS", context.getBean(GP_PricingPuntoVentaService.class).obtenerTodoPorPricing(pricing).get(0).getPuntoVenta().getNombpuntoventa());
		assertEquals("TODOS", context.getBean(GP_PricingRutaService.class).obtenerTodoPorPricing(pricing).get(0).getRuta().getDescruta());
		assertTrue(context.getBean(GP_PricingCategoriaService.class).obtenerPricingCategoria(pricing, categoria));
	}

	@Test
	public void abasRecusamRepetidosETraslapes() {
		GP_Pricing pricing = novoPricing("GESTAO REGRAS");

		// EditarGP_PricingDiaController: a second time range over the first overlaps it
		GP_PricingDiaService dias = context.getBean(GP_PricingDiaService.class);
		// This builds 08:00 to 12:00 on every day of the week; with nothing saved yet, it overlaps
		// nothing.
		GP_PricingDia dia = novoDia(pricing, 8, 12);
		assertTrue(dias.buscarTraslapa(dia).isEmpty());
		dias.suscribir(dia);
		limparSessao();
		// 07:00 to 11:00 shares 08:00 to 11:00 with the saved range on every day, so one overlap
		// is found. The probe is never saved, so the pricing still has 1 range.
		assertEquals(1, dias.buscarTraslapa(novoDia(pricing, 7, 11)).size());
		assertEquals(1, dias.obtenerTodoPorPricing(pricing).size());

		// EditarGP_PricingCategoriaController refuses a category the pricing already has
		Categoria categoria = new Categoria();
		categoria.setDesccategoria("CATEGORIA GPR");
		categoria.setActivo(Boolean.TRUE);
		categoria.setFecmodif(new Date());
		gravar(categoria);
		GP_PricingCategoriaService categorias = context.getBean(GP_PricingCategoriaService.class);
		GP_PricingCategoria pc = new GP_PricingCategoria();
		pc.setPricing(pricing);
		pc.setCategoria(categoria);
		categorias.suscribir(pc);
		limparSessao();
		// Once the link is saved, the category check answers true, which is what the category tab
		// refuses on.
		assertTrue(categorias.obtenerPricingCategoria(pricing, categoria));

		// the fare class's sigla must be unique among the active ones
		GP_PricingClasseTarifariaService classes = context.getBean(GP_PricingClasseTarifariaService.class);
		// "GPX" is free before the save (true) and taken once an active class uses it (false).
		assertTrue(classes.validacionSigla("GPX"));
		GP_PricingClasseTarifaria ct = new GP_PricingClasseTarifaria();
		ct.setDescClasseTarifaria("CLASSE GPX");
		ct.setSigla("GPX");
		classes.suscribir(ct);
		limparSessao();
		assertFalse(classes.validacionSigla("GPX"));
	}

	@Test
	public void pricingEspecificoCopiaComNovoNome() {
		Marca marca = new Marca();
		marca.setDescmarca("MARCA GPE");
		marca.setActivo(Boolean.TRUE);
		gravar(marca);
		Categoria categoria = new Categoria();
		categoria.setDesccategoria("CATEGORIA GPE");
		categoria.setActivo(Boolean.TRUE);
		categoria.setFecmodif(new Date());
		gravar(categoria);
		Moneda moneda = new Moneda();
		moneda.setDescmoneda("MOEDA GPE");
		moneda.setSimbolo("G$");
		moneda.setActivo(Boolean.TRUE);
		gravar(moneda);
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE GPE");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		gravar(clase);
		Parada origem = new Parada();
		origem.setDescparada("ORIGEM GPE");
		origem.setCveparada("OGE");
		origem.setActivo(Boolean.TRUE);
		// The same stop serves as both parada and parada1.
		gravar(origem);

		GP_PricingEspecifico pe = new GP_PricingEspecifico();
		pe.setNombPricing("ESPECIFICO GPE");
		pe.setMarca(marca);
		pe.setMoneda(moneda);
		pe.setClaseServicio(clase);
		pe.setParada(origem);
		pe.setParada1(origem);
		// The validity runs from one day ago to one day ahead, 86,400,000 ms each way, so it
		// covers the moment the test runs.
		pe.setFechorinicio(new Date(System.currentTimeMillis() - 86400000L));
		pe.setFechorfin(new Date(System.currentTimeMillis() + 86400000L));
		pe.setTarifa(new BigDecimal("50.00"));
		pe.setExibeVenda(Boolean.TRUE);
		// The category link is built with pe as its owner and placed in a mutable list.
		pe.setPricingEspecificoCategoriaList(new ArrayList<GP_PricingEspecificoCategoria>(
				Arrays.asList(new GP_PricingEspecificoCategoria(categoria, pe, 1))));
		GP_PricingEspecificoService service = context.getBean(GP_PricingEspecificoService.class);
		// The returned object replaces pe, so the id is read from the saved entity.
		pe = service.suscribir(pe);
		limparSessao();

		// CopiarGP_PricingEspecificoController: a name in use is refused, a new one is copied with
		// the categories handed over by the edit window
		assertEquals(1, service.buscarPorNome("ESPECIFICO GPE").size());
		// The new name is free before the copy is made.
		assertTrue(service.buscarPorNome("ESPECIFICO GPE COPIA").isEmpty());
		GP_PricingEspecifico original = service.obtenerID(pe.getPricingespecificoId());
		// The categories handed over are those of the reloaded original.
		GP_PricingEspecifico copia = service.clonarPricing(original.getPricingespecificoId(), "ESPECIFICO GPE COPIA",
				original.getPricingEspecificoCategoriaList());
		limparSessao();
		List<GP_PricingEspecifico> copias = service.buscarPorNome("ESPECIFICO GPE COPIA");
		assertEquals(1, copias.size());
		// The copy found by name must be the one clonarPricing returned, with the original's brand
		// and one category.
		assertEquals(copia.getPricingespecificoId(), copias.get(0).getPricingespecificoId());
		assertEquals(marca.getMarcaId(), copias.get(0).getMarca().getMarcaId());
		assertEquals(1, copias.get(0).getPricingEspecificoCategoriaList().size());
	}

	/**
	 * Builds an unsaved range from horaInicio:00 to horaFim:00 with all seven weekday flags on.
	 */
	private GP_PricingDia novoDia(GP_Pricing pricing, int horaInicio, int horaFim) {
		GP_PricingDia dia = new GP_PricingDia();
		dia.setPricing(pricing);
		dia.setHorarioinicio(hora(horaInicio));
		dia.setHorariofin(hora(horaFim));
		dia.setIndlunes(Boolean.TRUE);
		dia.setIndmartes(Boolean.TRUE);
		dia.setIndmiercoles(Boolean.TRUE);
		dia.setIndjueves(Boolean.TRUE);
		dia.setIndviernes(Boolean.TRUE);
		dia.setIndsabado(Boolean.TRUE);
		dia.setInddomingo(Boolean.TRUE);
		return dia;
	}

	/**
	 * After clear() and set, every pricing range falls on the same day with zero minutes, seconds
	 * and milliseconds, so two calls with the same hour give equal dates.
	 */
	private Date hora(int hora) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(1970, Calendar.JANUARY, 1, hora, 0);
		return c.getTime();
	}
}
