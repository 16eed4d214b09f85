/*
 * Integration tests for the commercial settings screens, run on the Spring context, session and
 * helpers inherited from TelaSegurancaTeste. Many tests follow one order: build entities, save
 * them through a service or gravar, call limparSessao, then query with a HibernateSearchObject
 * built the way the search window builds it, call the duplicate lookups the edit window runs
 * before saving, delete, clear again and check that the search no longer lists the row. Several
 * tests depend on rows already in the database: the company with id -1 and at least one Parada and
 * one PuntoVenta. Two tests reach private controller members by reflection.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.AlertaCtrl;
import com.lanbemex.ventaboletos.entidad.CancelacionCtrl;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.ConfContratoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.ConfiguracionProducto;
import com.lanbemex.ventaboletos.entidad.ConfiguracionProductoParada;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.ConfLayoutContratoVO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.ExcepcionPeaje;
import com.lanbemex.ventaboletos.entidad.ExcepcionPeajeVigencia;
import com.lanbemex.ventaboletos.entidad.FechamentoParamgeral;
import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;
import com.lanbemex.ventaboletos.entidad.Feriado;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.LogAuditoria;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.ParamArticulo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.ReservacionCtrl;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AlertaCtrlService;
import com.lanbemex.ventaboletos.service.CancelacionCtrlService;
import com.lanbemex.ventaboletos.service.ClienteCorporativoService;
import com.lanbemex.ventaboletos.service.ComisionistaExternoService;
import com.lanbemex.ventaboletos.service.ConfContratoPuntoVentaService;
import com.lanbemex.ventaboletos.service.ConfiguracionProductoParadaService;
import com.lanbemex.ventaboletos.service.ConfiguracionProductoService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraService;
import com.lanbemex.ventaboletos.service.ExcepcionPeajeService;
import com.lanbemex.ventaboletos.service.FechamentoParamgeralService;
import com.lanbemex.ventaboletos.service.FechamentoParamptovtaService;
import com.lanbemex.ventaboletos.service.FeriadoService;
import com.lanbemex.ventaboletos.service.FormaPagoDetService;
import com.lanbemex.ventaboletos.service.ParamArticuloService;
import com.lanbemex.ventaboletos.service.ReservacionCtrlService;
import com.lanbemex.ventaboletos.utilerias.FeriadoCache;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.junit.Test;
import org.zkoss.util.resource.Labels;

/**
 * Commercial settings screens A to F, as their search and edit windows use the services: what
 * is saved is found by the search's filters, the lookups the edit windows run before saving
 * refuse what they must, and a deleted record leaves the search.
 */
public class ConfigComerciaisATelaTest extends TelaSegurancaTeste {

	/** The search of a Busqueda window: a contains filter on the field, active rows only. */
	private <T> List<T> pesquisar(Class<T> classe, String campo, String texto) {
		// The result is handed to the inherited pesquisar(HibernateSearchObject) overload, so
		// every text search in this class goes through the same path as the explicit searches
		// further down.
		HibernateSearchObject<T> busqueda = new HibernateSearchObject<T>(classe, 20);
		// The typed text is trimmed and wrapped in percent signs, so it matches anywhere in the
		// field. For example, "AGENTE CF " becomes "%AGENTE CF%", which matches the saved "AGENTE
		// CFGA".
		busqueda.addFilterLike(campo, "%" + texto.trim().concat("%"));
		// Rows whose activo flag is false are filtered out, so a record that deletion only
		// deactivates still disappears from these searches.
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		return pesquisar(busqueda);
	}

	/**
	 * Builds a local date at midnight from a 1-based month. Tests compare these dates for equality
	 * against stored values and lookup arguments.
	 */
	private static Date data(int ano, int mes, int dia) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes the hour, minute, second and millisecond fields that getInstance filled
		// from the current time. Without it, two calls with the same arguments would give
		// different instants.
		c.clear();
		// Calendar months start at 0, so data(2026, 12, 25) sets month 11, which is December.
		c.set(ano, mes - 1, dia);
		return c.getTime();
	}

	/**
	 * Covers an external commission agent: it is found by a partial-name search and by the
	 * exact-name lookup the edit window uses to refuse repeats, and both lose it after deletion.
	 */
	@Test
	public void comissionistaIncluiPesquisaRecusaRepetidoEExclui() throws Exception {
		ComisionistaExternoService service = context.getBean(ComisionistaExternoService.class);
		ComisionistaExterno comisionista = new ComisionistaExterno();
		comisionista.setDesccomisionista("AGENTE CFGA");
		comisionista.setActivo(Boolean.TRUE);
		comisionista.setFecmodif(new Date());
		service.suscribir(comisionista);
		// The write and the reads are kept apart, so the reads below do not rely on the instance
		// built here.
		limparSessao();

		// Expects exactly one active row whose description contains "AGENTE CF", so the database
		// must hold no other matching agent.
		assertEquals(1, pesquisar(ComisionistaExterno.class, "desccomisionista", "AGENTE CF").size());
		// EditarComisionistaExternoController refuses to save when this finds anything
		assertEquals(1, service.buscar("AGENTE CFGA").size());

		// the edit window deletes the row the search listed
		service.borrar(pesquisar(ComisionistaExterno.class, "desccomisionista", "AGENTE CF").get(0));
		// The row passed to borrar is the one the search returned, not the local instance.
		limparSessao();
		// Because this search keeps only active rows, the check passes whether borrar removes the
		// row or only deactivates it.
		assertTrue(pesquisar(ComisionistaExterno.class, "desccomisionista", "AGENTE CF").isEmpty());
		assertTrue(service.buscar("AGENTE CFGA").isEmpty());
	}

	/**
	 * Saving an alert whose origin is not on its route must fail with the labelled message.
	 * Without the route the alert saves, is found by class and threshold, and leaves the search
	 * once deleted.
	 */
	@Test
	public void alertaRecusaLocalidadeForaDaLinhaEGravaPorTrechoEClasse() throws Exception {
		Ruta ruta = new Ruta();
		ruta.setDescruta("LINHA ALERTA CFGA");
		ruta.setActivo(Boolean.TRUE);
		gravar(ruta);
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE ALERTA CFGA");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		gravar(clase);
		// setMaxResults(1) with uniqueResult returns any one stop, and null if the table is empty.
		// The same stop is used as both origin and destination.
		Parada parada = (Parada) sessao().createCriteria(Parada.class).setMaxResults(1).uniqueResult();
		AlertaCtrlService service = context.getBean(AlertaCtrlService.class);
		AlertaCtrl alerta = new AlertaCtrl();
		alerta.setOrigem(parada);
		alerta.setDestino(parada);
		alerta.setRuta(ruta);
		alerta.setClaseServicio(clase);
		// Only the high threshold is set, and porcbaja stays null. The search below depends on
		// that pairing through its NotNull and Null filters.
		alerta.setPorcalta(new BigDecimal("80"));
		alerta.setTiempoalta(30);
		// the route has no stops, so the origin is not on it
		try {
			service.suscribirActualizar(alerta);
			// Reached only if suscribirActualizar returns normally, which would mean the route
			// check did not run.
			fail();
		} catch (BusinessException e) {
			// The message is compared with the resolved label text, so the label key must exist in
			// the loaded resources.
			assertEquals(Labels.getLabel("editarAlertaCtrlController.MSG.origenNoExisteRuta"), e.getMessage());
		}

		// With no route the stop-on-route check has nothing to test against, so the same alert is
		// saved this time.
		alerta.setRuta(null);
		service.suscribirActualizar(alerta);
		limparSessao();
		HibernateSearchObject<AlertaCtrl> busqueda = new HibernateSearchObject<AlertaCtrl>(AlertaCtrl.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterEqual("claseServicio", clase);
		busqueda.addFilterNotNull("porcalta");
		busqueda.addFilterNull("porcbaja");
		// Filtering on the class just created limits the count to this test's alert.
		assertEquals(1, pesquisar(busqueda).size());

		// The alert is reloaded by the id that suscribirActualizar assigned, then deleted.
		service.borrar(service.obtenerID(alerta.getAlertactrlId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	/**
	 * Covers a cancellation rule keyed by brand, point of sale, origin, destination and time
	 * before departure. The duplicate lookup must match only when all five are equal, including
	 * the hour.
	 */
	@Test
	public void cancelamentoRecusaMesmaMarcaAgenciaETrecho() throws Exception {
		Marca marca = new Marca();
		marca.setDescmarca("MARCA CFGA");
		marca.setActivo(Boolean.TRUE);
		gravar(marca);
		// Uses any existing point of sale, so at least one must be in the database.
		PuntoVenta puntoVenta = (PuntoVenta) sessao().createCriteria(PuntoVenta.class).setMaxResults(1).uniqueResult();
		Parada parada = (Parada) sessao().createCriteria(Parada.class).setMaxResults(1).uniqueResult();
		CancelacionCtrlService service = context.getBean(CancelacionCtrlService.class);
		CancelacionCtrl cancelacion = new CancelacionCtrl();
		cancelacion.setMarca(marca);
		cancelacion.setPuntoVenta(puntoVenta);
		cancelacion.setParadaOrigem(parada);
		cancelacion.setParadaDestino(parada);
		// Only the time of day matters here. data(1970, 1, 1) is local midnight on that day, which
		// is a time of 00:00.
		cancelacion.setTiempoprevsalida(data(1970, 1, 1));
		service.suscribir(cancelacion);
		limparSessao();

		HibernateSearchObject<CancelacionCtrl> busqueda = new HibernateSearchObject<CancelacionCtrl>(CancelacionCtrl.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterEqual("marca", marca);
		busqueda.addFilterEqual("puntoVenta", puntoVenta);
		// The new brand makes this filter match only the rule saved above.
		assertEquals(1, pesquisar(busqueda).size());
		// EditarConfiguracionCancelacionController refuses another rule with all these equal
		assertEquals(1, service.buscar(data(1970, 1, 1), puntoVenta, parada, parada, marca).size());
		// the time before departure is a time of day: another hour is another rule
		assertTrue(service.buscar(new Date(data(1970, 1, 1).getTime() + 3600000L), puntoVenta, parada, parada, marca).isEmpty());

		// The rule is reloaded by its generated id before deletion, as the other tests here do.
		service.borrar(service.obtenerID(cancelacion.getCancelacionctrlId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	/**
	 * Covers a corporate client of company -1. The search filters on the name, the identification
	 * and the company id, and the existence check refuses the same identification for another
	 * client but not for the client itself.
	 */
	@Test
	public void clienteCorporativoPesquisadoPelaEmpresaRecusaMesmaIdentificacao() throws Exception {
		ClienteCorporativoService service = context.getBean(ClienteCorporativoService.class);
		// Session get by id, so company -1 must exist beforehand. The same id is reused as the
		// empresaId filter and as the lookup argument.
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		ClienteCorporativo cliente = new ClienteCorporativo();
		cliente.setEmpresa(empresa);
		cliente.setNomeClienteCorp("CLIENTE CFGA");
		// Stored as a long, so the 14 digits keep any leading zeros only if the value has none.
		cliente.setIdentificacao(12345678000190L);
		cliente.setDataCriacao(data(2026, 1, 2));
		cliente.setLogradouro("RUA CFGA");
		service.suscribirActualizar(cliente);
		limparSessao();

		// the search window filters on the name, the identification and the company id
		HibernateSearchObject<ClienteCorporativo> busqueda = new HibernateSearchObject<ClienteCorporativo>(ClienteCorporativo.class, 20);
		busqueda.addFilterLike("nomeClienteCorp", "%CLIENTE CF%");
		busqueda.addFilterEqual("identificacao", 12345678000190L);
		busqueda.addFilterEqual("empresaId", -1);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());
		// buscaLike receives the text "CLIENTE" and the company id, and the saved name begins with
		// that text.
		assertEquals(1, service.buscaLike("CLIENTE", -1).size());

		// EditarClienteCorporativoController refuses another client of the company with this
		// identification, but not the client itself
		assertTrue(service.existe(-1, 12345678000190L, null));
		// Passing the client's own id leaves it out of the check, so saving an edit of this client
		// is not refused by its own row.
		assertFalse(service.existe(-1, 12345678000190L, cliente.getClienteCorporativoId()));

		service.borrar(service.obtenerID(cliente.getClienteCorporativoId()));
		limparSessao();
		// The session is cleared after the delete, so this search reads again from the database.
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	/**
	 * Covers a holiday keyed by date, company and state. The lookup finds it on its date and not
	 * on the day before, and the search loses it after deletion.
	 */
	@Test
	public void feriadoRecusaMesmaDataEmpresaEstadoEExclui() throws Exception {
		FeriadoService service = context.getBean(FeriadoService.class);
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		Estado estado = new Estado();
		estado.setNombestado("ESTADO CFGA");
		estado.setCveestado("CF");
		// A new state is created so that the search's estado filter isolates this test's holiday.
		estado.setActivo(Boolean.TRUE);
		estado.setFecmodif(new Date());
		gravar(estado);
		Feriado feriado = new Feriado();
		feriado.setDescferiado("NATAL CFGA");
		feriado.setFecferiado(data(2026, 12, 25));
		feriado.setEmpresa(empresa);
		feriado.setEstado(estado);
		feriado.setActivo(Boolean.TRUE);
		feriado.setFecmodif(new Date());
		service.suscribir(feriado);
		limparSessao();

		HibernateSearchObject<Feriado> busqueda = new HibernateSearchObject<Feriado>(Feriado.class, 20);
		busqueda.addFilterLike("descferiado", "%NATAL CF%");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterEqual("estado", estado);
		assertEquals(1, pesquisar(busqueda).size());
		// EditarConfigFeriadoController refuses a new holiday on the same date, company and state
		assertEquals(1, service.buscarDataEmpresaEstado(new java.sql.Date(data(2026, 12, 25).getTime()), empresa, estado).size());
		// The day before returns nothing, so the lookup compares the exact date. Both arguments
		// are midnight values from data() converted to java.sql.Date.
		assertTrue(service.buscarDataEmpresaEstado(new java.sql.Date(data(2026, 12, 24).getTime()), empresa, estado).isEmpty());

		service.borrar(service.obtenerID(feriado.getFeriadoId()));
		limparSessao();
		// The same search object from before the delete is reused, with all its filters unchanged.
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	/**
	 * Moving a holiday to another date must be reflected by FeriadoCache, which is asked about the
	 * old date before the change and about both dates after it.
	 */
	@Test
	public void feriadoMudadoDeDataDeixaDeSerFeriadoNaDataAntiga() throws Exception {
		FeriadoService service = context.getBean(FeriadoService.class);
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		Estado estado = new Estado();
		estado.setNombestado("ESTADO CFGB");
		estado.setCveestado("CG");
		estado.setActivo(Boolean.TRUE);
		estado.setFecmodif(new Date());
		gravar(estado);
		Feriado feriado = new Feriado();
		feriado.setDescferiado("FERIADO CFGB");
		feriado.setFecferiado(data(2027, 5, 10));
		feriado.setEmpresa(empresa);
		feriado.setEstado(estado);
		service.suscribir(feriado);
		limparSessao();

		// the holiday lookup of the run generation (CorridaServiceImpl) caches the answer
		FeriadoCache cache = context.getBean(FeriadoCache.class);
		// This first call is made before the update. A stale cached answer for 10 May would make
		// the assertFalse below fail.
		assertTrue(cache.ehFeriado(data(2027, 5, 10), empresa, estado));

		// EditarConfigFeriadoController moves the holiday to the next day
		Feriado salvo = service.obtenerID(feriado.getFeriadoId());
		salvo.setFecferiado(data(2027, 5, 11));
		// The date is changed by updating the reloaded record, not by deleting it and inserting a
		// new one.
		service.actualizacion(salvo);
		limparSessao();
		// Expects the cached answer for 10 May to change once the stored holiday has moved to 11
		// May.
		assertFalse(cache.ehFeriado(data(2027, 5, 10), empresa, estado));
		assertTrue(cache.ehFeriado(data(2027, 5, 11), empresa, estado));
	}

	/**
	 * After an article parameter is deleted, looking it up by its id gives null.
	 */
	@Test
	public void parametroDeArtigoExcluido() throws Exception {
		ParamArticuloService service = context.getBean(ParamArticuloService.class);
		ParamArticulo param = new ParamArticulo();
		param.setConcepto("CONCEITO CFGA");
		param.setArticulo("ART CFGA");
		service.suscribir(param);
		limparSessao();

		service.borrar(service.obtenerID(param.getParamArticuloID()));
		limparSessao();
		// obtenerID is expected to return null for an id with no row, rather than throw.
		assertNull(service.obtenerID(param.getParamArticuloID()));
	}

	/**
	 * A general constant is inserted, found by the name-and-description search and by the name
	 * lookup that refuses repeats, updated, read back by name, and deleted.
	 */
	@Test
	public void configuracaoGeralIncluiAlteraEExclui() throws Exception {
		ConstanteService service = context.getBean(ConstanteService.class);
		Constante constante = new Constante();
		constante.setNombconstante("CFGA_TESTE");
		constante.setDescconstante("Teste do cfga");
		constante.setValorconstante("ABC");
		constante.setIndmantenimientousuario(Boolean.TRUE);
		service.suscribir(constante);
		limparSessao();

		// the search filters on name and description at once
		HibernateSearchObject<Constante> busqueda = new HibernateSearchObject<Constante>(Constante.class, 20);
		busqueda.addFilterLike("nombconstante", "%CFGA%");
		// An empty description field becomes "%%". Under SQL LIKE this matches any non-null
		// description, so only the name filter narrows the result.
		busqueda.addFilterLike("descconstante", "%%");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());
		// EditarConfiguracionGeneralController refuses a new constant with a name in use
		assertEquals(1, service.buscar("CFGA_TESTE").size());

		// The constant is reloaded before the change, so the update applies to a record loaded
		// from the database.
		Constante alterada = service.obtenerID(constante.getConstanteId());
		alterada.setValorconstante("XYZ");
		service.actualizacion(alterada);
		limparSessao();
		// Reads the value back through the lookup by name, after the session was cleared, to
		// confirm that the update was written.
		assertEquals("XYZ", service.buscarPorNomeConstante("CFGA_TESTE").getValorconstante());

		service.borrar(service.obtenerID(constante.getConstanteId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	/**
	 * Covers a product of the ESTAMPILLA event type with one stop. It is found by a validity
	 * window that contains its own, and deleted stops first.
	 */
	@Test
	public void produtoDoTipoEstampilhaComLocalidadesPesquisadoPelaVigencia() throws Exception {
		TipoEventoExtra estampilla = new TipoEventoExtra();
		estampilla.setDescTipoEvento("ESTAMPILLA");
		estampilla.setActivo(Boolean.TRUE);
		gravar(estampilla);
		// the search and edit windows offer only this type
		assertEquals(1, context.getBean(TipoEventoExtraService.class).buscar("ESTAMPILLA").size());

		ConfiguracionProductoService service = context.getBean(ConfiguracionProductoService.class);
		ConfiguracionProducto produto = new ConfiguracionProducto();
		produto.setTipoeventoextra(estampilla);
		produto.setPrecio(new BigDecimal("3.50"));
		produto.setFecVigenciaInicial(data(2026, 3, 1));
		produto.setFecVigenciaFinal(data(2026, 3, 31));
		// The product is saved before its stop, so the stop refers to a product that already has
		// an id.
		service.suscribir(produto);
		ConfiguracionProductoParadaService paradas = context.getBean(ConfiguracionProductoParadaService.class);
		ConfiguracionProductoParada parada = new ConfiguracionProductoParada();
		parada.setConfiguracionProducto(produto);
		parada.setParadaId((Parada) sessao().createCriteria(Parada.class).setMaxResults(1).uniqueResult());
		parada.setActivo(Boolean.TRUE);
		paradas.suscribir(parada);
		limparSessao();

		HibernateSearchObject<ConfiguracionProducto> busqueda = new HibernateSearchObject<ConfiguracionProducto>(ConfiguracionProducto.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterEqual("tipoeventoextra", estampilla);
		// The filters are Feb 1 to Apr 30. The saved validity is Mar 1 to Mar 31, so the start
		// date of Mar 1 is on or after Feb 1 and the end date of Mar 31 is on or before Apr 30.
		busqueda.addFilterGreaterOrEqual("fecVigenciaInicial", data(2026, 2, 1));
		busqueda.addFilterLessOrEqual("fecVigenciaFinal", data(2026, 4, 30));
		assertEquals(1, pesquisar(busqueda).size());
		ConfiguracionProducto lido = service.obtenerID(produto.getConfiguracionProductoId());
		// Stops are looked up by the reloaded product.
		List<ConfiguracionProductoParada> lidas = paradas.buscarPorId(lido);
		assertEquals(1, lidas.size());

		// the edit window deletes the stops before the product
		for (ConfiguracionProductoParada p : lidas) {
			paradas.borrar(p);
		}
		// The reloaded product is deleted only after every stop in lidas has been deleted.
		service.borrar(lido);
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void layoutDoContratoGravadoUmaVezEPreenchidoComOsDadosDaAgencia() throws Exception {
		ConfContratoPuntoVentaService service = context.getBean(ConfContratoPuntoVentaService.class);
		ConfContratoPuntoVenta layout = new ConfContratoPuntoVenta();
		layout.setTextoContratoPrazo("<p>Contrato de {razaoSocial}</p>");
		// The cash text starts empty and is filled only by the update below.
		layout.setTextoContratoAVista("");
		service.suscribir(layout);
		limparSessao();

		// the window edits the first stored layout, so a second save updates it
		ConfContratoPuntoVenta lido = service.obtenerTodos().get(0);
		// The row is read with obtenerTodos().get(0), so the test assumes this layout is the only
		// row in the table.
		lido.setTextoContratoAVista("<p>A vista {razaoSocial}</p>");
		service.actualizacion(lido);
		limparSessao();
		// Still one row after actualizacion, which shows that the change updated the layout rather
		// than inserting a second one.
		assertEquals(1, service.obtenerTodos().size());
		assertEquals("<p>A vista {razaoSocial}</p>", service.obtenerTodos().get(0).getTextoContratoAVista());

		// Every agency field is set, but the template uses only razaoSocial.
		ConfLayoutContratoVO agencia = new ConfLayoutContratoVO();
		agencia.setNomeLocalidade("SAO PAULO");
		agencia.setCNPJ("12345678000190");
		agencia.setRazaoSocial("AGENCIA CFGA LTDA");
		agencia.setNomeCidade("SAO PAULO");
		agencia.setEmail("cfga@agencia");
		agencia.setCodigoPostal("01000-000");
		agencia.setNomeTitular("TITULAR");
		agencia.setNomeBanco("BANCO");
		agencia.setNumeroAgencia("0001");
		agencia.setNumeroConta("12345");
		// The term-contract text "<p>Contrato de {razaoSocial}</p>" must come out containing
		// "Contrato de AGENCIA CFGA LTDA".
		assertTrue(service.formatarLayout(agencia, lido.getTextoContratoPrazo()).contains("Contrato de AGENCIA CFGA LTDA"));
	}

	@Test
	public void formaPagoDetPesquisadaPelaFormaEExcluidaSoDesativa() throws Exception {
		// The payment method is inserted with native SQL and the fixed key 871, and is then read
		// back by that key.
		sessao().createSQLQuery("insert into FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, ACTIVO, FECMODIF) values (871, 'PIX CFGA', 'PC', 1, SYSDATE)").executeUpdate();
		// The cast to short matches the type of the FormaPago id that the session get expects.
		FormaPago formaPago = (FormaPago) sessao().get(FormaPago.class, (short) 871);
		FormaPagoDetService service = context.getBean(FormaPagoDetService.class);
		FormaPagoDet det = new FormaPagoDet();
		det.setFormaPago(formaPago);
		det.setPuntoVenta((PuntoVenta) sessao().createCriteria(PuntoVenta.class).setMaxResults(1).uniqueResult());
		det.setActivo(Boolean.TRUE);
		det.setFecmodif(new Date());
		service.suscribir(det);
		limparSessao();

		// The filter goes through the association path formaPago.descpago, so a detail row is
		// found by its payment method's name.
		assertEquals(1, pesquisar(FormaPagoDet.class, "formaPago.descpago", "PIX CF").size());

		service.borrar(service.obtenerID(det.getFormapagodetId()));
		limparSessao();
		assertTrue(pesquisar(FormaPagoDet.class, "formaPago.descpago", "PIX CF").isEmpty());
		// The row still exists after borrar, with activo set to false, so deleting a detail only
		// deactivates it.
		assertFalse(((FormaPagoDet) sessao().get(FormaPagoDet.class, det.getFormapagodetId())).getActivo());
	}

	/**
	 * Covers closing parameters per company and per point of sale, each found by its lookups, and
	 * both hidden from those lookups once deleted.
	 */
	@Test
	public void parametrosDeFechamentoPorEmpresaEAgencia() throws Exception {
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		FechamentoParamgeralService geral = context.getBean(FechamentoParamgeralService.class);
		FechamentoParamgeral paramgeral = new FechamentoParamgeral();
		paramgeral.setEmpresa(empresa);
		paramgeral.setBoletoBancoCod("341");
		paramgeral.setBoletoDiasVenc(5);
		paramgeral.setActivo(Boolean.TRUE);
		paramgeral.setFecmodif(new Date());
		// suscribirOrActualizacion is given a new record, so this call inserts it.
		geral.suscribirOrActualizacion(paramgeral);
		limparSessao();

		assertEquals(1, geral.buscaParametrosPorEmpresa(-1).size());
		assertEquals(1, geral.buscaParametrosPorEmpresas(Collections.singletonList(-1)).size());
		// The lookup by company and bank code "341" returns a single record, and its id must be
		// the one just saved.
		assertEquals(paramgeral.getFechamentoparamgeralId(), geral.buscaParametrosPorEmpresasBanco(-1, "341").getFechamentoparamgeralId());

		FechamentoParamptovtaService ptovta = context.getBean(FechamentoParamptovtaService.class);
		PuntoVenta puntoVenta = (PuntoVenta) sessao().createCriteria(PuntoVenta.class).setMaxResults(1).uniqueResult();
		FechamentoParamptovta paramptovta = new FechamentoParamptovta();
		paramptovta.setEmpresa(empresa);
		paramptovta.setPuntoventa(puntoVenta);
		paramptovta.setIntervalofechamento(7);
		paramptovta.setActivo(Boolean.TRUE);
		paramptovta.setFecmodif(new Date());
		ptovta.suscribirOrActualizacion(paramptovta);
		limparSessao();
		assertEquals(1, ptovta.buscaParametrosPorPuntoventa(puntoVenta).size());
		// Integer.valueOf is used so that assertEquals compares two Integer objects with the value
		// returned by getIntervalofechamento.
		assertEquals(Integer.valueOf(7), ptovta.buscaParametrosPorPuntoventaEmpresa(puntoVenta, empresa).getIntervalofechamento());

		// deleting only deactivates, so the lookups stop finding them
		geral.borrar(geral.obtenerID(paramgeral.getFechamentoparamgeralId()));
		// The point-of-sale parameter is deleted in the same way before the single clear that
		// follows.
		ptovta.borrar(ptovta.obtenerID(paramptovta.getFechamentoparamptovtaId()));
		limparSessao();
		assertTrue(geral.buscaParametrosPorEmpresa(-1).isEmpty());
		// Both lookups are expected to leave out inactive rows, since only deactivation happened.
		assertTrue(ptovta.buscaParametrosPorPuntoventa(puntoVenta).isEmpty());
	}

	/** A point-of-sale closing parameter changed in its edit window is audited with its old value. */
	@Test
	public void alteracaoDoParametroDeFechamentoDaAgenciaAuditaOValorAnterior() throws Exception {
		FechamentoParamptovtaService service = context.getBean(FechamentoParamptovtaService.class);
		PuntoVenta puntoVenta = new PuntoVenta();
		puntoVenta.setNombpuntoventa("AGENCIA FECHAMENTO AUDITADO");
		puntoVenta.setActivo(Boolean.TRUE);
		puntoVenta.setFecmodif(new Date());
		// The colony is left null on this point of sale.
		puntoVenta.setColonia(null);
		gravar(puntoVenta);
		FechamentoParamptovta param = new FechamentoParamptovta(puntoVenta, (Empresa) sessao().get(Empresa.class, -1), 1);
		param.setIntervalofechamento(7);
		service.suscribir(param);
		limparSessao();

		// as EditarFechamentoParamptovtaController loads the record and saves the change
		FechamentoParamptovta lido = service.obtenerID(param.getFechamentoparamptovtaId());
		// clonar is called before the change, as the edit window does. The audit's previous value
		// of 7 reflects the state at that point.
		lido.clonar();
		lido.setIntervalofechamento(15);
		// This saves the already stored record, so the call updates it; the update is what
		// produces the audit row checked below.
		service.suscribirOrActualizacion(lido);
		limparSessao();

		// Audit rows are selected by the changed column name. The test expects exactly one, so no
		// earlier INTERVALOFECHAMENTO entry may exist.
		List<?> logs = sessao().createCriteria(LogAuditoria.class).add(Restrictions.eq("campoAlterado", "INTERVALOFECHAMENTO")).list();
		assertEquals(1, logs.size());
		// Both the old and new values are stored as text, so the integers 7 and 15 are compared as
		// "7" and "15".
		assertEquals("7", ((LogAuditoria) logs.get(0)).getValorAnterior());
		assertEquals("15", ((LogAuditoria) logs.get(0)).getValorNovo());
	}

	/**
	 * A toll exception is saved together with one validity period. Removing the period deactivates
	 * it without deleting it, and after deletion the exception no longer appears among all
	 * exceptions.
	 */
	@Test
	public void excecaoDePedagioGravaVigenciasEDesativaAsRemovidas() throws Exception {
		Ruta ruta = new Ruta();
		ruta.setDescruta("LINHA CFGA");
		ruta.setActivo(Boolean.TRUE);
		gravar(ruta);
		Parada origem = new Parada();
		origem.setDescparada("ORIGEM CFGA");
		origem.setCveparada("OCF");
		origem.setActivo(Boolean.TRUE);
		gravar(origem);
		Parada destino = new Parada();
		destino.setDescparada("DESTINO CFGA");
		destino.setCveparada("DCF");
		destino.setActivo(Boolean.TRUE);
		gravar(destino);

		ExcepcionPeajeService service = context.getBean(ExcepcionPeajeService.class);
		ExcepcionPeaje excepcion = new ExcepcionPeaje();
		excepcion.setRuta(ruta);
		excepcion.setOrigem(origem);
		excepcion.setDestino(destino);
		ExcepcionPeajeVigencia vigencia = new ExcepcionPeajeVigencia();
		vigencia.setExcepcionPeaje(excepcion);
		vigencia.setFecVentaIni(data(2026, 1, 1));
		vigencia.setFecVentaFin(data(2026, 12, 31));
		vigencia.setPrecio(new BigDecimal("12.50"));
		vigencia.setActivo(Boolean.TRUE);
		vigencia.setFecmodif(new Date());
		vigencia.setUsuarioId(1);
		// The period is added to the exception's own list before suscribir, so it is saved through
		// the exception rather than by a separate call.
		excepcion.getLsExcepcionPeajeVigencia().add(vigencia);
		service.suscribir(excepcion);
		limparSessao();

		// the search window lists every active exception with its validity periods
		ExcepcionPeaje lida = null;
		// The exception is picked out of all exceptions by id. If it is missing, lida stays null
		// and the next line throws.
		for (ExcepcionPeaje e : service.obtenerTodos()) {
			if (e.getExcepcionPeajeId().equals(excepcion.getExcepcionPeajeId())) {
				lida = e;
			}
		}
		// Exactly one period is loaded through the collection, which shows that it was saved
		// together with its exception.
		assertEquals(1, lida.getLsExcepcionPeajeVigencia().size());

		// a period removed in the edit window is deactivated on save, not deleted
		service.deletarVigencias(lida.getLsExcepcionPeajeVigencia());
		limparSessao();
		// The period row is read directly by id and must exist with activo false.
		assertFalse(((ExcepcionPeajeVigencia) sessao().get(ExcepcionPeajeVigencia.class, vigencia.getExcepcionPeajeVigenciaId())).getActivo());

		service.borrar(service.obtenerID(excepcion.getExcepcionPeajeId()));
		limparSessao();
		// No exception returned after the deletion may carry the deleted id.
		for (ExcepcionPeaje e : service.obtenerTodos()) {
			assertFalse(e.getExcepcionPeajeId().equals(excepcion.getExcepcionPeajeId()));
		}
	}

	/**
	 * Two reservation configurations are compared. Same description and overlapping dates are
	 * found by both lookups; with another description and no shared days, neither finds anything.
	 */
	@Test
	public void reservacaoAchaMesmaDescricaoEVigenciasQueSeCruzam() throws Exception {
		ReservacionCtrlService service = context.getBean(ReservacionCtrlService.class);
		ReservacionCtrl reservacion = new ReservacionCtrl();
		reservacion.setDescConfig("RESERVA CFGA");
		reservacion.setFecinicio(data(2026, 1, 1));
		reservacion.setFecfinal(data(2026, 1, 31));
		reservacion.setActivo(Boolean.TRUE);
		reservacion.setFecmodif(new Date());
		// Saved with gravar rather than through the service, so only the lookups are under test.
		gravar(reservacion);
		limparSessao();

		ReservacionCtrl nova = new ReservacionCtrl();
		nova.setDescConfig("RESERVA CFGA");
		nova.setFecinicio(data(2026, 1, 20));
		nova.setFecfinal(data(2026, 2, 10));
		// EditarConfiguracionReservacionController refuses the same configuration
		assertEquals(1, service.buscar(nova).size());
		// Jan 20 to Feb 10 shares Jan 20 to 31 with the stored Jan 1 to 31, so the overlap lookup
		// finds it.
		assertEquals(1, service.buscarFechaTraslapa(nova).size());

		nova.setDescConfig("OUTRA RESERVA CFGA");
		// Starting on Feb 1, the range Feb 1 to Feb 10 shares no day with January.
		nova.setFecinicio(data(2026, 2, 1));
		assertTrue(service.buscar(nova).isEmpty());
		// With both the description and the dates changed, neither lookup returns the stored
		// configuration.
		assertTrue(service.buscarFechaTraslapa(nova).isEmpty());
	}

	@Test
	public void reservacaoAlteradaRecusaOutraVigenciaNoMesmoDiaDaSemana() throws Exception {
		// Two identical configurations, except for their descriptions, both on indapliclun for May
		// 2041. No other test in this class writes dates in that month.
		ReservacionCtrl[] reservas = new ReservacionCtrl[2];
		for (int i = 0; i < 2; i++) {
			reservas[i] = new ReservacionCtrl();
			reservas[i].setDescConfig("RESERVA CFGA SEGUNDA " + i);
			reservas[i].setFecinicio(data(2041, 5, 1));
			reservas[i].setFecfinal(data(2041, 5, 31));
			reservas[i].setIndapliclun(Boolean.TRUE);
			reservas[i].setActivo(Boolean.TRUE);
			reservas[i].setFecmodif(new Date());
			gravar(reservas[i]);
		}
		limparSessao();

		// EditarConfiguracionReservacionController.onClick$btnSalvar on the first one: both overlap
		ReservacionCtrlService service = context.getBean(ReservacionCtrlService.class);
		ReservacionCtrl editada = service.obtenerID(reservas[0].getReservacionctrlId());
		List<ReservacionCtrl> traslapa = service.buscarFechaTraslapa(editada);
		// The overlap lookup returns both rows, including the record being edited.
		assertEquals(2, traslapa.size());
		// The controller is taken from the Spring context by bean name.
		Object controller = context.getBean("editarConfiguracionReservacionController");
		// validaDias is private, so it is found with getDeclaredMethod and made callable by
		// setAccessible below.
		java.lang.reflect.Method validaDias = controller.getClass().getDeclaredMethod("validaDias", List.class, ReservacionCtrl.class);
		validaDias.setAccessible(true);
		// the other one is also on Mondays, so the save is refused
		assertFalse((Boolean) validaDias.invoke(controller, traslapa, editada));
	}

	@Test
	public void excecaoDePedagioRecusaVigenciaQueCobreOutra() throws Exception {
		ExcepcionPeajeVigencia existente = new ExcepcionPeajeVigencia();
		existente.setFecVentaIni(data(2026, 3, 10));
		existente.setFecVentaFin(data(2026, 3, 20));
		ExcepcionPeajeVigencia nova = new ExcepcionPeajeVigencia();
		nova.setFecVentaIni(data(2026, 3, 1));
		nova.setFecVentaFin(data(2026, 3, 31));
		// Both periods get the same flags: active, with only INDLUNES true.
		for (ExcepcionPeajeVigencia v : java.util.Arrays.asList(existente, nova)) {
			v.setActivo(Boolean.TRUE);
			v.setINDLUNES(Boolean.TRUE);
			v.setINDMARTES(Boolean.FALSE);
			v.setINDMIERCOLES(Boolean.FALSE);
			v.setINDJUEVES(Boolean.FALSE);
			v.setINDVIERNES(Boolean.FALSE);
			v.setINDSABADO(Boolean.FALSE);
			v.setINDDOMINGO(Boolean.FALSE);
		}
		// The stored period runs from 08:00 to 12:00 and the new one from 07:00 to 13:00. The new
		// period starts earlier and ends later, and its dates of Mar 1 to 31 also contain Mar 10
		// to 20.
		existente.setHoraIni(hora(8));
		existente.setHoraFin(hora(12));
		nova.setHoraIni(hora(7));
		nova.setHoraFin(hora(13));

		// EditarExcepcionPeajeController.onClick$btnAdicionarExcepcionPeajeVigencia with the stored period in its list
		Object controller = context.getBean("editarExcepcionPeajeController");
		// The private list field is read by reflection and set to hold only the stored period.
		java.lang.reflect.Field lista = controller.getClass().getDeclaredField("lsExcepcionPeajeVigencia");
		lista.setAccessible(true);
		// The list is a copy in a mutable ArrayList, so the controller can change it without
		// touching the list built here.
		lista.set(controller, new java.util.ArrayList<ExcepcionPeajeVigencia>(java.util.Arrays.asList(existente)));
		// isExcepcionPeajeVigenciaValida is private and takes the candidate period as its only
		// argument.
		java.lang.reflect.Method valida = controller.getClass().getDeclaredMethod("isExcepcionPeajeVigenciaValida", ExcepcionPeajeVigencia.class);
		valida.setAccessible(true);
		// the new period covers the stored one in days and hours
		assertFalse((Boolean) valida.invoke(controller, nova));
	}

	/**
	 * A saved period and an unsaved one are sorted with the entity's own ordering, and the saved
	 * one must come first.
	 */
	@Test
	public void excecaoDePedagioOrdenaVigenciaNovaDepoisDaGravada() throws Exception {
		ExcepcionPeajeVigencia gravada = new ExcepcionPeajeVigencia();
		// Only the saved period has an id. The new one leaves it unset.
		gravada.setExcepcionPeajeVigenciaId(7);
		ExcepcionPeajeVigencia nova = new ExcepcionPeajeVigencia();
		// EditarExcepcionPeajeController.onClick$btnAdicionarExcepcionPeajeVigencia adds the new period to the stored ones and sorts them
		List<ExcepcionPeajeVigencia> lista = new java.util.ArrayList<ExcepcionPeajeVigencia>(java.util.Arrays.asList(gravada));
		lista.add(nova);
		// Collections.sort uses ExcepcionPeajeVigencia's natural ordering. A list with two
		// elements is enough to show where a period without an id is placed.
		Collections.sort(lista);
		assertEquals(java.util.Arrays.asList(gravada, nova), lista);
	}

	/**
	 * Builds a time of day as a Date on 1 January 1970, local time, with minutes and smaller
	 * fields at zero. For example, hora(8) gives 08:00 on that day.
	 */
	private static Date hora(int hora) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Month 0 is January. The date part is fixed, so only the hour differs between values.
		c.set(1970, 0, 1, hora, 0);
		return c.getTime();
	}
}
