/*
 * Exercises the fare services the way the fare windows call them: each test saves its records,
 * calls the service or builds the window's HibernateSearchObject and runs it with pesquisar, then
 * changes or deletes and searches again. Records come from the private helpers, which persist
 * through gravar or the validity service and return the saved entity for later use as a filter
 * value. limparSessao runs before every read that must reflect the database, so a result cannot
 * come from objects the session still holds. Names ending in TARA and a separate validity year per
 * test (2041 to 2044) keep one test's rows out of another's filters.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicio;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicioPK;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;
import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.entidad.TarifaMinima;
import com.lanbemex.ventaboletos.entidad.TarifaMinimaCategoria;
import com.lanbemex.ventaboletos.entidad.TarifaOficial;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.service.TarifaMinimaService;
import com.lanbemex.ventaboletos.service.TarifaOficialService;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Fare, validity, official fare, minimum fare and fare generation screens, as their windows use
 * the services: what is saved is found by the search's filters, what the edit windows check holds,
 * and a deleted record leaves the search.
 */
public class TarifasOficiaisTelaTest extends TelaSegurancaTeste {

	/**
	 * Parses a day/month/year text. SimpleDateFormat is lenient by default, so a day such as
	 * 32/01/2041 rolls into the next month instead of failing, while text that does not fit the
	 * pattern throws ParseException.
	 */
	private Date data(String ddMMyyyy) throws Exception {
		return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
	}

	/**
	 * Persists a new active stop on every call, with no lookup by name, so two calls always give
	 * two rows; tramo relies on this to get separate origin and destination stops.
	 */
	private Parada parada(String nome) {
		Parada parada = new Parada();
		parada.setDescparada(nome);
		parada.setActivo(Boolean.TRUE);
		parada.setFecmodif(new Date());
		return gravar(parada);
	}

	private ClaseServicio classe(String nome) {
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase(nome);
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		return gravar(clase);
	}

	/**
	 * Each brand is saved under a new company named after it. Later tests reach that company
	 * through marca.getEmpresa() for the route-company link, the company list of the coefficient
	 * generation and obtenerCount.
	 */
	private Marca marca(String nome) {
		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA " + nome);
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		gravar(empresa);
		Marca marca = new Marca();
		marca.setDescmarca(nome);
		marca.setEmpresa(empresa);
		marca.setActivo(Boolean.TRUE);
		marca.setFecmodif(new Date());
		return gravar(marca);
	}

	private Moneda moneda(String nome) {
		Moneda moneda = new Moneda();
		moneda.setDescmoneda(nome);
		moneda.setSimbolo("$");
		moneda.setActivo(Boolean.TRUE);
		return gravar(moneda);
	}

	/**
	 * Builds a section between two new stops on a new via. No other section uses those stops, so
	 * searches filtering on tramo.origem or tramo.destino match only this test's section.
	 */
	private Tramo tramo(String nome) {
		Via via = new Via();
		via.setNombvia("VIA " + nome);
		via.setActivo(Boolean.TRUE);
		via.setFecmodif(new Date());
		gravar(via);
		Tramo tramo = new Tramo();
		tramo.setDesctramo(nome);
		tramo.setOrigem(parada("ORIGEM " + nome));
		tramo.setDestino(parada("DESTINO " + nome));
		tramo.setVia(via);
		tramo.setActivo(Boolean.TRUE);
		return gravar(tramo);
	}

	private OrgaoConcedente orgao(String nome) {
		OrgaoConcedente orgao = new OrgaoConcedente();
		orgao.setDescOrgao(nome);
		orgao.setActivo(Boolean.TRUE);
		orgao.setFecmodif(new Date());
		return gravar(orgao);
	}

	/**
	 * Saves through VigenciaTarifaService.suscribir instead of gravar and returns what the service
	 * returns, whose id the tests compare. Activo is not set here, so the activo filter in
	 * vigenciasEntre counts these periods only if the service marks them active.
	 */
	private VigenciaTarifa vigencia(String inicio, String fim) throws Exception {
		VigenciaTarifa vigencia = new VigenciaTarifa();
		vigencia.setFeciniciovigencia(data(inicio));
		vigencia.setFecfinvigencia(data(fim));
		return context.getBean(VigenciaTarifaService.class).suscribir(vigencia);
	}

	/**
	 * The search of BusquedaVigenciaTarifaController: active periods wholly inside the range, its
	 * end widened to the end of the day.
	 */
	private List<VigenciaTarifa> vigenciasEntre(String inicio, String fim) throws Exception {
		HibernateSearchObject<VigenciaTarifa> busqueda = new HibernateSearchObject<VigenciaTarifa>(VigenciaTarifa.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterGreaterOrEqual("feciniciovigencia", data(inicio));
		// The start must fall on or after the range start and the end on or before the range end,
		// so a period counts only when it lies wholly inside. For 01/07/2041 to 31/12/2041 the
		// period starting 01/01/2041 is left out, which gives the count of 1 below.
		busqueda.addFilterLessOrEqual("fecfinvigencia", DateUtil.fimFecha(data(fim)));
		return pesquisar(busqueda);
	}

	@Test
	public void vigenciaSalvaAchaConflitoNaoExcluiComTarifaEExclui() throws Exception {
		VigenciaTarifaService service = context.getBean(VigenciaTarifaService.class);
		VigenciaTarifa primeira = vigencia("01/01/2041", "30/06/2041");
		VigenciaTarifa segunda = vigencia("01/07/2041", "31/12/2041");
		// Clears the session so the counts below come from the database and not from the two
		// periods just saved.
		limparSessao();
		assertEquals(2, vigenciasEntre("01/01/2041", "31/12/2041").size());
		assertEquals(1, vigenciasEntre("01/07/2041", "31/12/2041").size());

		// EditarVigenciaTarifaController: a new period over the first one is a conflict
		VigenciaTarifa nova = new VigenciaTarifa();
		// 01/03 to 31/05/2041 lies inside the first period (01/01 to 30/06) and does not reach the
		// second, which starts 01/07. Exactly one conflict is therefore expected, and it is the
		// first period.
		nova.setFeciniciovigencia(data("01/03/2041"));
		nova.setFecfinvigencia(data("31/05/2041"));
		List<VigenciaTarifa> conflitos = service.buscarVigenciasIntervalo(nova);
		assertEquals(1, conflitos.size());
		assertEquals(primeira.getVigenciatarifaId(), conflitos.get(0).getVigenciatarifaId());
		// a saved period is no conflict with itself
		assertTrue(service.buscarVigenciasIntervalo(service.obtenerID(segunda.getVigenciatarifaId())).isEmpty());

		// a period a fare uses is not deleted; one without fares is
		Tarifa tarifa = new Tarifa();
		// A fare holding only a price, the period and the active flag is enough for
		// buscarExisteVigencia to report the first period as in use. The second period has no
		// fare, so its result is empty and it may be deleted.
		tarifa.setPrecio(BigDecimal.TEN);
		tarifa.setVigenciaTarifa(primeira);
		tarifa.setActivo(Boolean.TRUE);
		gravar(tarifa);
		TarifaService tarifaService = context.getBean(TarifaService.class);
		assertFalse(tarifaService.buscarExisteVigencia(primeira).isEmpty());
		assertTrue(tarifaService.buscarExisteVigencia(segunda).isEmpty());
		// Only the unused period is deleted, and the count over 2041 falls from 2 to 1. This holds
		// whether borrar removes the row or only clears activo, because the search filters on
		// activo.
		service.borrar(service.obtenerID(segunda.getVigenciatarifaId()));
		limparSessao();
		assertEquals(1, vigenciasEntre("01/01/2041", "31/12/2041").size());
	}

	@Test
	public void tarifaSalvaPesquisadaPelosFiltrosAlteradaEExcluida() throws Exception {
		TarifaService service = context.getBean(TarifaService.class);
		Marca marca = marca("MARCA TARA");
		ClaseServicio classe = classe("CLASSE TARA");
		Tramo tramo = tramo("TRECHO TARA");
		VigenciaTarifa vigencia = vigencia("01/01/2042", "31/12/2042");
		Tarifa tarifa = new Tarifa();
		tarifa.setMarca(marca);
		tarifa.setClaseServicio(classe);
		tarifa.setTramo(tramo);
		tarifa.setVigenciaTarifa(vigencia);
		// The price has three decimals, but the search below compares the stored price with 12.35,
		// so the value read back carries two places. compareTo is used because BigDecimal.equals
		// also compares scale, and there 12.35 differs from 12.350.
		tarifa.setPrecio(new BigDecimal("12.345"));
		tarifa.setLsTarifaCategoria(new ArrayList<com.lanbemex.ventaboletos.entidad.TarifaCategoria>());
		tarifa.setLsTarifaTipoptovta(new ArrayList<com.lanbemex.ventaboletos.entidad.TarifaTipoptovta>());
		service.suscribir(tarifa);
		limparSessao();

		// BusquedaTarifaController: active fares of the user's brands, by the chosen filters
		HibernateSearchObject<Tarifa> busqueda = new HibernateSearchObject<Tarifa>(Tarifa.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		// The brand filter is an IN over a one-element list. The origin filter follows the path
		// tramo.origem, so it matches any fare whose section starts at that stop; here only this
		// fare's section does.
		busqueda.addFilterIn("marca", Collections.singletonList(marca));
		busqueda.addFilterEqual("claseServicio", classe);
		busqueda.addFilterEqual("tramo.origem", tramo.getOrigem());
		List<Tarifa> achadas = pesquisar(busqueda);
		assertEquals(1, achadas.size());
		assertEquals(0, new BigDecimal("12.35").compareTo(achadas.get(0).getPrecio()));

		// EditarTarifaController: the fare is reloaded, changed and saved
		Tarifa editada = service.obtenerID(achadas.get(0).getTarifaId());
		// The fare is reloaded by id after the session was cleared, so actualizacion works on the
		// stored state rather than on the object saved above.
		editada.setPrecio(new BigDecimal("15.00"));
		service.actualizacion(editada);
		limparSessao();
		assertEquals(0, new BigDecimal("15.00").compareTo(service.obtenerID(editada.getTarifaId()).getPrecio()));

		// Deleted through the service; the same search object is then run again and must return
		// nothing.
		service.borrar(service.obtenerID(editada.getTarifaId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());

		// its Excluir todas da pesquisa: the fares the search's filters select leave it
		Tarifa outra = new Tarifa();
		// A second fare is saved with gravar and no period, so the bulk delete is checked on a row
		// the search lists again.
		outra.setMarca(marca);
		outra.setClaseServicio(classe);
		outra.setTramo(tramo);
		outra.setPrecio(BigDecimal.ONE);
		outra.setActivo(Boolean.TRUE);
		gravar(outra);
		limparSessao();
		assertEquals(1, pesquisar(busqueda).size());
		// Only the brand and the class are passed, in the second and third positions, and the
		// other nine arguments are null. The fare saved with these two values must then leave the
		// search.
		service.excluirTodasTarifas(null, marca, classe, null, null, null, null, null, null, null, null);
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void tarifaOficialPesquisadaAlteradaExcluidaESaiNoExcel() throws Exception {
		TarifaOficialService service = context.getBean(TarifaOficialService.class);
		Marca marca = marca("MARCA OFICIAL TARA");
		ClaseServicio classe = classe("CLASSE OFICIAL TARA");
		Moneda moneda = moneda("MOEDA OFICIAL TARA");
		Tramo tramo = tramo("TRECHO OFICIAL TARA");
		Ruta ruta = new Ruta();
		ruta.setDescruta("LINHA OFICIAL TARA");
		ruta.setClaseServicio(classe);
		ruta.setOrgaoConcedente(orgao("ORGAO OFICIAL TARA"));
		ruta.setActivo(Boolean.TRUE);
		gravar(ruta);
		// The combination over the fare's own section, with indventa TRUE, is what lets the fare
		// pass the rutaCombinacionList filters below. Without a matching combination row those
		// filters find nothing.
		RutaCombinacion combinacion = new RutaCombinacion();
		combinacion.setRuta(ruta);
		combinacion.setTramo(tramo);
		combinacion.setIndventa(Boolean.TRUE);
		combinacion.setActivo(Boolean.TRUE);
		gravar(combinacion);
		// The official fare names the same section and route the combination uses, so the fare's
		// section filters and the combination filters both hold on one pair of stops.
		TarifaOficial oficial = new TarifaOficial();
		oficial.setMarca(marca);
		oficial.setClaseServicio(classe);
		oficial.setMoneda(moneda);
		oficial.setTramo(tramo);
		oficial.setRuta(ruta);
		oficial.setPrecio(new BigDecimal("30.00"));
		oficial.setActivo(Boolean.TRUE);
		gravar(oficial);
		limparSessao();

		// BusquedaTarifaOficialController: brand, origin and destination, and the sale flag of the
		// route's combination
		HibernateSearchObject<TarifaOficial> busqueda = new HibernateSearchObject<TarifaOficial>(TarifaOficial.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterIn("marca", Collections.singletonList(marca));
		busqueda.addFilterEqual("tramo.origem", tramo.getOrigem());
		busqueda.addFilterEqual("tramo.destino", tramo.getDestino());
		// Fetches the section with the fare; the tramo.origem and tramo.destino filters compare
		// against the stops of the section built above.
		busqueda.addFetch("tramo");
		// The four conditions all apply to the route's combinations. This route has one
		// combination, and it is active, for sale and on the fare's section, so all four hold on
		// that one row.
		busqueda.addFilterEqual("ruta.rutaCombinacionList.indventa", Boolean.TRUE);
		busqueda.addFilterEqual("ruta.rutaCombinacionList.tramo.origem", tramo.getOrigem());
		busqueda.addFilterEqual("ruta.rutaCombinacionList.tramo.destino", tramo.getDestino());
		busqueda.addFilterEqual("ruta.rutaCombinacionList.activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());

		// TarifaOficialExcelController: the fare's row for the chosen brand and route
		List<Object> linhas = context.getBean(RutaCombinacionService.class).pesquisaTarifaOficialObj(
				new ArrayList<Moneda>(), Arrays.asList(marca), new ArrayList<ClaseServicio>(), new ArrayList<Categoria>(),
				new ArrayList<Empresa>(), Arrays.asList(ruta), new ArrayList<com.lanbemex.ventaboletos.entidad.TipoPuntoVenta>(),
				new ArrayList<VigenciaTarifa>());
		// Only the brand and the route were passed, and every other filter list is empty; exactly
		// one row comes back, as an object array.
		assertEquals(1, linhas.size());
		// Position 4 of the row holds the route description, which ties the row to this fare's
		// route.
		assertEquals("LINHA OFICIAL TARA", ((Object[]) linhas.get(0))[4]);

		// EditarTarifaOficialController: reloaded, changed and saved; then deleted
		TarifaOficial editada = service.obtenerID(oficial.getTarifaOficialId());
		// The reloaded fare is changed and saved. After another clear, the stored price must
		// compare equal to 32.00 before the delete is checked against the search.
		editada.setPrecio(new BigDecimal("32.00"));
		service.actualizacion(editada);
		limparSessao();
		assertEquals(0, new BigDecimal("32.00").compareTo(service.obtenerID(oficial.getTarifaOficialId()).getPrecio()));
		service.borrar(service.obtenerID(oficial.getTarifaOficialId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void tarifaMinimaRecusaRepetidaGuardaCategoriasEExclui() throws Exception {
		TarifaMinimaService service = context.getBean(TarifaMinimaService.class);
		Marca marca = marca("MARCA MINIMA TARA");
		ClaseServicio classe = classe("CLASSE MINIMA TARA");
		Moneda moneda = moneda("MOEDA MINIMA TARA");
		OrgaoConcedente orgao = orgao("ORGAO MINIMA TARA");
		VigenciaTarifa vigencia = vigencia("01/01/2044", "31/12/2044");
		Plaza plaza = new Plaza();
		plaza.setNombplaza("PRACA MINIMA TARA");
		plaza.setActivo(Boolean.TRUE);
		plaza.setFecmodif(new Date());
		gravar(plaza);
		Parada origem = parada("ORIGEM MINIMA TARA");
		Parada destino = parada("DESTINO MINIMA TARA");
		// Takes whichever category the database returns first, reading at most one row. The test
		// needs at least one category to exist for the link below to carry one.
		Categoria categoria = (Categoria) sessao().createCriteria(Categoria.class).setMaxResults(1).uniqueResult();
		TarifaMinima minima = new TarifaMinima();
		minima.setImportetarifa(new BigDecimal("8.00"));
		minima.setMarca(marca);
		minima.setClaseServicio(classe);
		minima.setMoneda(moneda);
		minima.setOrgaoConcedente(orgao);
		minima.setPlaza(plaza);
		minima.setOrigem(origem);
		minima.setDestino(destino);
		minima.setVigenciaTarifa(vigencia);
		minima.setAplicaDescuento(Boolean.TRUE);
		// EditarTarifaMinimaController: a new one is saved only when the search finds no equal one
		assertTrue(service.pesquisar(minima).isEmpty());
		// No minimum fare with these brand, class, currency, body, plaza, stops and period exists
		// yet, which is why the search above was empty before this save.
		service.suscribir(minima);
		// The category link is added through the service after the minimum fare is saved, because
		// it points to that saved fare.
		TarifaMinimaCategoria tmc = new TarifaMinimaCategoria();
		tmc.setCategoria(categoria);
		tmc.setTarifaMinima(minima);
		service.adicionarTarifaMinimaCategoria(tmc);
		limparSessao();
		// This record has the same keys as the saved one but no amount and no discount flag. The
		// search still finds the saved one, so those two fields take no part in the match.
		TarifaMinima repetida = new TarifaMinima();
		repetida.setMarca(marca);
		repetida.setClaseServicio(classe);
		repetida.setMoneda(moneda);
		repetida.setOrgaoConcedente(orgao);
		repetida.setPlaza(plaza);
		repetida.setOrigem(origem);
		repetida.setDestino(destino);
		repetida.setVigenciaTarifa(vigencia);
		assertEquals(1, service.pesquisar(repetida).size());

		// BusquedaTarifasMinimasController: active ones of the brands, by class
		HibernateSearchObject<TarifaMinima> busqueda = new HibernateSearchObject<TarifaMinima>(TarifaMinima.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterIn("marca", Collections.singletonList(marca));
		busqueda.addFilterEqual("claseServicio", classe);
		List<TarifaMinima> achadas = pesquisar(busqueda);
		assertEquals(1, achadas.size());
		// Reloaded by id so the discount flag and the category list are read from the stored
		// record rather than from the search row.
		TarifaMinima salva = service.obtenerID(achadas.get(0).getTarifaminimaId());
		assertTrue(salva.getAplicaDescuento());
		// The single category is the one added through adicionarTarifaMinimaCategoria above.
		assertEquals(1, salva.getTarifaMinimaCategorias().size());

		// borrar receives the reloaded record directly; afterwards the active search by brand and
		// class is empty.
		service.borrar(salva);
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void gerarTarifasCriaUmaPorTrechoDaLinhaNaVigenciaEMarca() throws Exception {
		Marca marca = marca("MARCA GERAR TARA");
		ClaseServicio classe = classe("CLASSE GERAR TARA");
		Tramo tramo = tramo("TRECHO GERAR TARA");
		VigenciaTarifa vigencia = vigencia("01/01/2043", "31/12/2043");
		Ruta ruta = new Ruta();
		ruta.setDescruta("A LINHA GERAR TARA");
		ruta.setClaseServicio(classe);
		ruta.setOrgaoConcedente(orgao("ORGAO GERAR TARA"));
		ruta.setActivo(Boolean.TRUE);
		gravar(ruta);
		RutaCombinacion combinacion = new RutaCombinacion();
		combinacion.setRuta(ruta);
		combinacion.setTramo(tramo);
		// indventa is left unset on this combination, unlike the routes used by the official-fare
		// search and the sale-flag delete.
		combinacion.setActivo(Boolean.TRUE);
		gravar(combinacion);
		limparSessao();

		// GenerarTarifaController: one fare per section of every active route (the routes go by name,
		// this one first); a second run adds none
		TarifaService service = context.getBean(TarifaService.class);
		// Both calls use the same period and brand, so the single fare found for the section below
		// covers both runs.
		service.generarTarifas(vigencia, marca);
		service.generarTarifas(vigencia, marca);
		limparSessao();
		HibernateSearchObject<Tarifa> busqueda = new HibernateSearchObject<Tarifa>(Tarifa.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterEqual("marca", marca);
		busqueda.addFilterEqual("vigenciaTarifa", vigencia);
		busqueda.addFilterEqual("tramo", tramo);
		List<Tarifa> geradas = pesquisar(busqueda);
		assertEquals(1, geradas.size());
		// The generated fare carries this section and, checked below, the route whose combination
		// holds the section.
		assertEquals(tramo.getTramoId(), geradas.get(0).getTramo().getTramoId());
		assertEquals(0, new BigDecimal("6").compareTo(geradas.get(0).getPrecio()));
		assertEquals(ruta.getRutaId(), geradas.get(0).getRuta().getRutaId());
	}

	@Test
	public void gerarTarifaOficialPorCoeficienteDoOrgaoParaALinhaDaEmpresa() throws Exception {
		Marca marca = marca("MARCA ORGAO TARA");
		ClaseServicio classe = classe("CLASSE ORGAO TARA");
		OrgaoConcedente orgao = orgao("ORGAO GERAR OFICIAL TARA");
		Estado estado = new Estado();
		estado.setNombestado("ESTADO TARA");
		estado.setCveestado("ET");
		estado.setActivo(Boolean.TRUE);
		gravar(estado);
		Ciudad cidade = new Ciudad();
		cidade.setNombciudad("CIDADE TARA");
		cidade.setEstado(estado);
		cidade.setActivo(Boolean.TRUE);
		gravar(cidade);
		Tramo tramo = tramo("TRECHO ORGAO TARA");
		// Places the section's origin stop in the city created above, which links the origin to
		// the state.
		tramo.getOrigem().setCiudad(cidade);
		Ruta ruta = new Ruta();
		ruta.setDescruta("LINHA ORGAO TARA");
		ruta.setClaseServicio(classe);
		ruta.setOrgaoConcedente(orgao);
		ruta.setActivo(Boolean.TRUE);
		gravar(ruta);
		RutaCombinacion combinacion = new RutaCombinacion();
		combinacion.setRuta(ruta);
		combinacion.setTramo(tramo);
		combinacion.setActivo(Boolean.TRUE);
		gravar(combinacion);
		// Links the route to the brand's company, and that company's id is the one passed to
		// gerarTarifaPorCoeficiente below.
		RutaEmpresa rutaEmpresa = new RutaEmpresa();
		rutaEmpresa.setRuta(ruta);
		rutaEmpresa.setEmpresa(marca.getEmpresa());
		rutaEmpresa.setActivo(Boolean.TRUE);
		gravar(rutaEmpresa);
		// Pairs the brand with the route's class, so the generation yields a fare for this brand.
		MarcaClaseServicioPK pk = new MarcaClaseServicioPK();
		pk.setMarca(marca);
		pk.setClaseservicio(classe);
		MarcaClaseServicio marcaClasse = new MarcaClaseServicio();
		marcaClasse.setMarcaClaseservicioPK(pk);
		marcaClasse.setActivo(Boolean.TRUE);
		gravar(marcaClasse);
		CoeficienteTarifa coeficiente = new CoeficienteTarifa();
		coeficiente.setDescCoeficiente("COEFICIENTE TARA");
		coeficiente.setCoeficiente(new BigDecimal("0.10"));
		coeficiente.setActivo(Boolean.TRUE);
		gravar(coeficiente);
		// The body's record for this section and class carries coefficient 0.10 over 120 km, the
		// inputs of the price checked below.
		OrgaoTramo orgaoTramo = new OrgaoTramo();
		orgaoTramo.setTramo(tramo);
		orgaoTramo.setOrgaoConcedente(orgao);
		orgaoTramo.setClaseServicio(classe);
		orgaoTramo.setCoeficienteTarifa1(coeficiente);
		orgaoTramo.setKmCoeficiente1(new BigDecimal("120"));
		orgaoTramo.setActivo(Boolean.TRUE);
		gravar(orgaoTramo);
		limparSessao();

		// GenerarTarifaOrgaoController (fare box): the body's coefficient times the km of the section,
		// for the brands of the chosen company
		TarifaOficialService service = context.getBean(TarifaOficialService.class);
		// The call returns the number of fares created: 1 for the one section. The company list
		// holds only this brand's company, and the last argument is null.
		assertEquals(Integer.valueOf(1), service.gerarTarifaPorCoeficiente(ruta.getRutaId(), orgao,
				Arrays.asList(marca.getEmpresa().getEmpresaId()), null));
		limparSessao();
		HibernateSearchObject<TarifaOficial> busqueda = new HibernateSearchObject<TarifaOficial>(TarifaOficial.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterEqual("marca", marca);
		List<TarifaOficial> geradas = pesquisar(busqueda);
		assertEquals(1, geradas.size());
		// 0.10 times 120 km gives 12.00; compareTo ignores the scale of the stored value.
		assertEquals(0, new BigDecimal("12.00").compareTo(geradas.get(0).getPrecio()));
		// obtenerCount for the brand's company also sees exactly the one generated fare.
		assertEquals(1, service.obtenerCount(Arrays.asList(marca.getEmpresa())));
	}

	@Test
	public void atualizarTarifaOficialPorCoeficienteSemIcmsDoOrgaoNaoSomaOIcmsDoEstado() throws Exception {
		Marca marca = marca("MARCA SEM ICMS TARA");
		ClaseServicio classe = classe("CLASSE SEM ICMS TARA");
		OrgaoConcedente orgao = orgao("ORGAO SEM ICMS TARA");
		// Set on the body returned by gravar. It is this flag that keeps the origin state's ICMS
		// out of the recomputed price.
		orgao.setIndUtilizaICMS(Boolean.FALSE);
		Estado estado = new Estado();
		estado.setNombestado("ESTADO ICMS TARA");
		estado.setCveestado("EI");
		// The origin state carries an ICMS value, so the check below can show that the value is
		// left out.
		estado.setIcms(new BigDecimal("12"));
		estado.setActivo(Boolean.TRUE);
		gravar(estado);
		Ciudad cidade = new Ciudad();
		cidade.setNombciudad("CIDADE ICMS TARA");
		cidade.setEstado(estado);
		cidade.setActivo(Boolean.TRUE);
		gravar(cidade);
		Tramo tramo = tramo("TRECHO SEM ICMS TARA");
		tramo.getOrigem().setCiudad(cidade);
		Ruta ruta = new Ruta();
		ruta.setDescruta("LINHA SEM ICMS TARA");
		ruta.setClaseServicio(classe);
		ruta.setOrgaoConcedente(orgao);
		ruta.setActivo(Boolean.TRUE);
		gravar(ruta);
		RutaCombinacion combinacion = new RutaCombinacion();
		combinacion.setRuta(ruta);
		combinacion.setTramo(tramo);
		combinacion.setActivo(Boolean.TRUE);
		gravar(combinacion);
		MarcaClaseServicioPK pk = new MarcaClaseServicioPK();
		pk.setMarca(marca);
		pk.setClaseservicio(classe);
		MarcaClaseServicio marcaClasse = new MarcaClaseServicio();
		marcaClasse.setMarcaClaseservicioPK(pk);
		marcaClasse.setActivo(Boolean.TRUE);
		gravar(marcaClasse);
		CoeficienteTarifa coeficiente = new CoeficienteTarifa();
		coeficiente.setDescCoeficiente("COEFICIENTE SEM ICMS TARA");
		coeficiente.setCoeficiente(new BigDecimal("0.10"));
		coeficiente.setActivo(Boolean.TRUE);
		gravar(coeficiente);
		OrgaoTramo orgaoTramo = new OrgaoTramo();
		orgaoTramo.setTramo(tramo);
		orgaoTramo.setOrgaoConcedente(orgao);
		orgaoTramo.setClaseServicio(classe);
		orgaoTramo.setCoeficienteTarifa1(coeficiente);
		orgaoTramo.setKmCoeficiente1(new BigDecimal("120"));
		orgaoTramo.setActivo(Boolean.TRUE);
		gravar(orgaoTramo);
		// Takes the currency with id 1 from the data already in the database rather than creating
		// one.
		Moneda moneda = (Moneda) sessao().get(Moneda.class, 1);
		TarifaOficial oficial = new TarifaOficial();
		oficial.setMarca(marca);
		oficial.setClaseServicio(classe);
		oficial.setMoneda(moneda);
		oficial.setTramo(tramo);
		oficial.setRuta(ruta);
		oficial.setOrgaoConcedente(orgao);
		// The price starts at 10.00, which differs from the expected 12.00, so the check below
		// shows that the update wrote a new price.
		oficial.setPrecio(new BigDecimal("10.00"));
		oficial.setActivo(Boolean.TRUE);
		gravar(oficial);
		limparSessao();

		// the update recomputes the price as the generation does: 0.10 * 120, with no ICMS for a
		// body that does not use it, even though the origin state has one
		TarifaOficialService service = context.getBean(TarifaOficialService.class);
		// The call returns the number of fares updated: 1, for the one fare on this route.
		assertEquals(Integer.valueOf(1), service.atualizarTarifaPorCoeficiente(ruta.getRutaId(), orgao));
		limparSessao();
		assertEquals(0, new BigDecimal("12.00").compareTo(service.obtenerID(oficial.getTarifaOficialId()).getPrecio()));
	}

	@Test
	public void excluirTodasTarifasPelaVendaDaLinhaDesativaAsTarifas() throws Exception {
		TarifaService service = context.getBean(TarifaService.class);
		Marca marca = marca("MARCA VENDE TARA");
		ClaseServicio classe = classe("CLASSE VENDE TARA");
		Tramo tramo = tramo("TRECHO VENDE TARA");
		Ruta ruta = new Ruta();
		ruta.setDescruta("LINHA VENDE TARA");
		ruta.setClaseServicio(classe);
		ruta.setOrgaoConcedente(orgao("ORGAO VENDE TARA"));
		ruta.setActivo(Boolean.TRUE);
		gravar(ruta);
		RutaCombinacion combinacion = new RutaCombinacion();
		combinacion.setRuta(ruta);
		combinacion.setTramo(tramo);
		// The combination is marked for sale, matching the Boolean.TRUE last argument of the bulk
		// delete below.
		combinacion.setIndventa(Boolean.TRUE);
		combinacion.setActivo(Boolean.TRUE);
		gravar(combinacion);
		Tarifa tarifa = new Tarifa();
		tarifa.setMarca(marca);
		tarifa.setClaseServicio(classe);
		tarifa.setTramo(tramo);
		tarifa.setRuta(ruta);
		tarifa.setPrecio(BigDecimal.ONE);
		tarifa.setActivo(Boolean.TRUE);
		gravar(tarifa);
		limparSessao();

		// BusquedaTarifaController's Excluir todas with the brand and the route's sale flag
		service.excluirTodasTarifas(null, marca, null, null, null, null, null, null, null, null, Boolean.TRUE);
		limparSessao();
		// The fare can still be loaded by id, and its activo is false, so this bulk delete
		// deactivates the row instead of removing it.
		assertFalse(service.obtenerID(tarifa.getTarifaId()).getActivo());
	}

	/**
	 * GenerarTarifaOrgaoController's toll box with no plaza chosen: a failed toll merge reaches the
	 * screen instead of passing for an update (on H2 the given Oracle merge fails, its SELECT * over
	 * a join repeating a column name).
	 */
	@Test
	public void atualizarPedagioQueFalhaChegaATela() {
		// fail() throws AssertionError, which is an Error and not a RuntimeException. A call that
		// returns normally therefore is not swallowed by the catch below.
		try {
			context.getBean(TarifaOficialService.class).atualizarPedagio();
			fail();
		} catch (RuntimeException e) {
			// The exception must wrap an SQLException, so a failure of some other kind inside the
			// service does not pass.
			assertTrue(e.getCause() instanceof SQLException);
		}
	}
}
