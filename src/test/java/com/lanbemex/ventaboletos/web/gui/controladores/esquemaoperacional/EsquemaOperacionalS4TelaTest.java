/*
 * Exercises the operational-scheme services, DAO and window controllers against a database seeded
 * once per class by cadastros. The seed uses raw SQL through JdbcTemplate with fixed ids in the
 * 937x range: one company, three stops, two chained sections forming route 9371, a three-seat bus
 * diagram, one run schema and two runs departing tomorrow. Each test then calls a service or DAO,
 * or sets a controller's fields with campo and fires its handler inside naTela, and checks the
 * outcome with SQL or a fresh search. Tests that need more rows insert them under their own ids
 * (938x, 939x), so they don't collide with the shared seed or with each other.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.dao.CorridaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaSecuencia;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.enums.StatusFlexBus;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CasetaPeajeService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.EsquemaAsientoService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TramoRutaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.HoraSistema;
import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.RutaTramoVO;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.SecuenciaRutaTramoCoeficienteVO;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.SecuenciaRutaTramoVO;
import com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional.generaciontramosrutas.EditarTramoRutaController;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Textbox;

/**
 * Operational-scheme screens reached from the menu or from the run and route windows: FlexBus run
 * maintenance, the run's seat map, and the automatic generation of a route's sections (its
 * combinations and the route saved from them).
 */
public class EsquemaOperacionalS4TelaTest extends TelaSegurancaTeste {

	/**
	 * Static because JUnit 4 builds a new instance for every test method; an instance flag would
	 * reset and the seed would insert the same primary keys again before each test. It is set
	 * before any insert, so a failure partway through leaves partial data, and the later tests
	 * still skip the seed.
	 */
	private static boolean cadastrado;

	/**
	 * The service class id is generated by gravar rather than fixed, so it is kept static for the
	 * tests that run after the seeding one. It is bound as a parameter wherever a row refers to
	 * the class.
	 */
	private static Integer claseId;

	/**
	 * Per-instance, so cadastros rebuilds it for every test.
	 */
	private JdbcTemplate jdbc;

	@Before
	public void cadastros() {
		// Built before the early return, so tests that skip the seeding still get a working
		// template.
		jdbc = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		if (cadastrado) {
			return;
		}
		cadastrado = true;
		jdbc.update("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9371, 'EMPRESA S4', 1, SYSDATE, 1)");
		// i runs 1 to 3, giving stops 9371, 9372 and 9373 with codes S4L1 to S4L3; the tests later
		// load these same ids through obter.
		for (int i = 1; i <= 3; i++) {
			jdbc.update("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, ?, 9121, 1, SYSDATE, 1)",
					9370 + i, "LOCAL S4 " + i, "S4L" + i);
		}
		jdbc.update("INSERT INTO VIA (VIA_ID, NOMBVIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9371, 'VIA S4', 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO ORGAO_CONCEDENTE (ORGAOCONCEDENTE_ID, DESCORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9371, 'ORGAO S4', 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO COEFICIENTE_TARIFA (COEFICIENTETARIFA_ID, DESCCOEFICIENTE, COEFICIENTE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9371, 'COEF S4', 0.1, 1, SYSDATE, 1)");
		// The class goes through gravar instead of SQL so its id comes back generated; every later
		// insert that names a class binds that value.
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE S4");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		clase.setUsuarioId(1);
		claseId = gravar(clase).getClaseservicioId();
		// The two sections chain 9371→9372 (10 km) and 9372→9373 (20 km), so route 9371 with
		// sequences 1 and 2 runs the three stops in order over 30 km.
		jdbc.update("INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, VIA_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9371, 'S4L1-S4L2', 9371, 9372, 9371, 10, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, VIA_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9372, 'S4L2-S4L3', 9372, 9373, 9371, 20, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, CLASESERVICIO_ID, ACTIVO, FECMODIF, USUARIO_ID, INDRUTACENLADA) VALUES (9371, 'LINHA S4', '9371', ?, 1, SYSDATE, 1, 0)", claseId);
		jdbc.update("INSERT INTO RUTA_SECUENCIA (RUTASECUENCIA_ID, NUMSECUENCIA, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9371, 1, 9371, 9371, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO RUTA_SECUENCIA (RUTASECUENCIA_ID, NUMSECUENCIA, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9372, 2, 9371, 9372, 1, SYSDATE, 1)");
		// a bus of three seats: 1 and 2 sellable, 3 not
		jdbc.update("INSERT INTO DIAGRAMA_AUTOBUS (DIAGRAMAAUTOBUS_ID, DESCDIAGRAMA, CANTASIENTOS, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9371, 'DIAGRAMA S4', 3, 1, 1, SYSDATE, 1)");
		// Seat i goes to row 1, column i, and VENDIBLE is bound to i < 3. The seat tests depend on
		// seat 3 being refused as unsellable and on seat 9 not existing.
		for (int i = 1; i <= 3; i++) {
			jdbc.update("INSERT INTO DET_DIAGRAMA_AUTOBUS (DETDIAGRAMAAUTOBUS_ID, ASIENTO, NUMEFILA, NUMECOLUMNA, VENDIBLE, DIAGRAMAAUTOBUS_ID, ACTIVO, FECMODIF, USUARIO_ID) "
					+ "VALUES (?, ?, 1, ?, ?, 9371, 1, SYSDATE, 1)", 9370 + i, String.valueOf(i), i, i < 3);
		}
		jdbc.update("INSERT INTO ROL_OPERATIVO (ROLOPERATIVO_ID, DESCROLOPERATIVO, DIAGRAMAAUTOBUS_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9371, 'ROL S4', 9371, 1, SYSDATE, 1)");
		// Validity runs from SYSDATE to SYSDATE + 30; the period test searches from yesterday to
		// today + 40 so that it wholly contains this span.
		jdbc.update("INSERT INTO ESQUEMA_OPERACIONAL (ESQUEMAOPERACIONAL_ID, FECNICIOVIGENCIA, FECFINVIGENCIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9371, SYSDATE, SYSDATE + 30, 1, SYSDATE, 1)");
		// Schema row 9371 ties the route, operating role, scheme and company together under run
		// number 937101. The seat tests load it by id, and the period test expects that number
		// back.
		jdbc.update("INSERT INTO ESQUEMA_CORRIDA (ESQUEMACORRIDA_ID, NUMCORRIDA, RUTA_ID, ROLOPERATIVO_ID, ESQUEMAOPERACIONAL_ID, EMPRESACORRIDA_ID, CLASESERVICIO_ID, "
				+ "STATUSCORRIDA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9371, 937101, 9371, 9371, 9371, 9371, ?, 'A', 1, SYSDATE, 1)", claseId);
		// two runs of tomorrow, only the first one FlexBus (in reserve)
		Date amanha = DateUtil.somarDias(DateUtil.inicioFecha(new Date()), 1);
		// Only the hour is changed, so the minutes and seconds are taken from amanha.
		Calendar saida = Calendar.getInstance();
		saida.setTime(amanha);
		saida.set(Calendar.HOUR_OF_DAY, 10);
		// Each run gets its CORRIDA_CTRL row first, then the CORRIDA row under the same id.
		// ISFLEXBUS is bound to id == 9371, so only run 9371 is FlexBus. Both runs start with
		// minimum occupancy 10 and a confirmation time of 1 h 0 min.
		for (int id = 9371; id <= 9372; id++) {
			jdbc.update("INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, 1, SYSDATE, 1)", id);
			// The run key pairs the id with FECCORRIDA = amanha; the brand test rebuilds the same
			// pair to load run 9372.
			jdbc.update("INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ACTIVO, INDSTATUSCORRIDA, ISFLEXBUS, STATUSFLEXBUS, OCUPACAO_MINIMA, "
					+ "HORAS_CONFIRMACAO, MINUTOS_CONFIRMACAO, EMPRESACORRIDA_ID, CLASESERVICIO_ID, RUTA_ID, FECMODIF, USUARIO_ID) "
					+ "VALUES (?, ?, ?, 1, 'H', ?, 0, 10, 1, 0, 9371, ?, 9371, SYSDATE, 1)",
					id, amanha, saida.getTime(), id == 9371, claseId);
		}
	}

	/** The search BuqueCorridaFlexBusController builds for the company 9371, departures of today and tomorrow. */
	private List<Corrida> pesquisarFlexBus(StatusFlexBus status) {
		// The window's search rebuilt here: active runs that are FlexBus, optionally narrowed by
		// status, for company 9371, departing between the start of today and the start of the day
		// after tomorrow. Tomorrow at 10:00 falls inside that window, so the search returns run
		// 9371 and leaves out 9372, which is not FlexBus.
		HibernateSearchObject<Corrida> busqueda = new HibernateSearchObject<Corrida>(Corrida.class, 15);
		busqueda.addFilterEqual("activo", 1);
		busqueda.addFilterEqual("isFlexBus", true);
		// A null status leaves the status filter off, so runs of every status are listed.
		if (status != null) {
			busqueda.addFilterEqual("statusFlexBus", status.getStatus());
		}
		busqueda.addFilterIn("empresa", Arrays.asList(obter(Empresa.class, 9371)));
		busqueda.addFilterGreaterOrEqual("fechorsalida", DateUtil.inicioFecha(new Date()));
		busqueda.addFilterLessOrEqual("fechorsalida", DateUtil.somarDias(DateUtil.inicioFecha(new Date()), 2));
		busqueda.addSortAsc("fechorsalida");
		return pesquisar(busqueda);
	}

	/**
	 * Manutenção FlexBus: the search lists only the FlexBus runs (by status too); the edit window
	 * saves the confirmation time and minimum occupancy of a run in reserve and confirms it.
	 */
	@Test
	public void flexBusPesquisaAlteraEConfirmaCorrida() throws Exception {
		List<Corrida> corridas = pesquisarFlexBus(null);
		// One result, not two, because run 9372 is filtered out as non-FlexBus.
		assertEquals(1, corridas.size());
		assertEquals(Integer.valueOf(9371), corridas.get(0).getId().getCorridaId());
		assertEquals(1, pesquisarFlexBus(StatusFlexBus.EM_RESERVA).size());
		assertTrue(pesquisarFlexBus(StatusFlexBus.CONFIRMADO_MANUALMENTE).isEmpty());

		CorridaService corridaService = context.getBean(CorridaService.class);
		Corrida corrida = corridas.get(0);
		// The seed wrote STATUSFLEXBUS 0, which must map back to EM_RESERVA for the edit window to
		// treat the run as in reserve.
		assertEquals(StatusFlexBus.EM_RESERVA, StatusFlexBus.buscarPorStatus(corrida.getStatusFlexBus()));
		// No seat has been sold on the run, so the occupancy the window shows is 0.
		assertEquals(Integer.valueOf(0), corridaService.buscarOcupacaoCorrida(corrida));
		// A confirmation time of 2 h 30 min becomes 2 × 60 + 30 = 150 in the SQL check below,
		// which reads the table directly instead of reading the entity back.
		corrida.setHorasParaConfirmacao(2);
		corrida.setMinutosParaConfirmacao(30);
		corrida.setOcupacaoMinima(5);
		corridaService.actualizacion(corrida);
		// Called between each write and the read that checks it, so the assertions look at what
		// was saved.
		limparSessao();
		assertEquals(Integer.valueOf(150), jdbc.queryForObject(
				"SELECT HORAS_CONFIRMACAO * 60 + MINUTOS_CONFIRMACAO FROM CORRIDA WHERE CORRIDA_ID = 9371", Integer.class));

		// The run is loaded again rather than reusing the old object before changing its status,
		// with the user id recorded for the confirmation.
		corrida = pesquisarFlexBus(null).get(0);
		corrida.setStatusFlexBus(StatusFlexBus.CONFIRMADO_MANUALMENTE.getStatus());
		corrida.setUsuarioFlexBusId(1);
		corridaService.actualizacion(corrida);
		limparSessao();
		// The run now matches the CONFIRMADO_MANUALMENTE filter, which was empty at the start of
		// the test.
		assertEquals(1, pesquisarFlexBus(StatusFlexBus.CONFIRMADO_MANUALMENTE).size());
		// The minimum occupancy of 5 from the first save survived the second save, which only
		// changed the status.
		assertEquals(Integer.valueOf(5), pesquisarFlexBus(null).get(0).getOcupacaoMinima());
	}

	/**
	 * Assentos do serviço: blocking seats lists them for the run, releasing one takes it off; a
	 * seat the bus lacks, an unsellable seat and an occupied seat already held on the stretch
	 * are refused.
	 */
	@Test
	public void assentosBloqueiaListaELibera() throws Exception {
		EsquemaAsientoService service = context.getBean(EsquemaAsientoService.class);
		EsquemaCorrida esquema = context.getBean(EsquemaCorridaService.class).obtenerID(9371);
		Parada p1 = obter(Parada.class, 9371);
		Parada p2 = obter(Parada.class, 9372);
		Parada p3 = obter(Parada.class, 9373);

		// Seat lists are comma-terminated strings. Seat 1 is blocked exclusively for the whole
		// route (stop 1 to stop 3), and seat 2 is held for occupancy from stop 1 to stop 2 with a
		// reason.
		service.bloqueoAsientoExclusivo(esquema, "1,", p1, p3, 10);
		service.bloqueoAsientoOcupacion(esquema, "2,", p1, p2, 10, "MOTIVO S4");
		limparSessao();
		// One row per blocked seat, whatever kind of block it is.
		assertEquals(2, service.obtenerPorCorrida(esquema).size());

		// Seat 9 is not in the three-seat diagram.
		recusa(service, esquema, "9,", p1, p2, mensagem("editarConfiguracionCorridaAsientoController.MSG.invalido"));
		// Seat 3 was seeded with VENDIBLE false; the message is built with the seat number as its
		// argument.
		recusa(service, esquema, "3,", p1, p2, mensagem("editarConfiguracionCorridaAsientoController.MSG.poltronaNoVendible", "3"));
		// Seat 2 is already held from stop 1 to stop 2, and the requested stretch from stop 1 to
		// stop 3 overlaps it.
		recusa(service, esquema, "2,", p1, p3, mensagem("editarConfiguracionCorridaAsientoController.MSG.poltronaJahConfigurada", "2"));

		// The exclusive block on seat 1 is looked up by its seat number and deleted.
		EsquemaAsiento asiento = service.obtenerPorCorridaeAsiento(esquema, "1");
		service.borrar(asiento);
		limparSessao();
		List<EsquemaAsiento> restantes = service.obtenerPorCorrida(esquema);
		assertEquals(1, restantes.size());
		assertEquals("2", restantes.get(0).getNumasiento());
		// The remaining row is the occupancy hold on seat 2, stored as not sellable.
		assertFalse(restantes.get(0).getIndvendible());
	}

	/**
	 * Calls bloqueoAsientoOcupacion with the given seats and stretch and requires a
	 * BusinessException whose message is exactly the expected text. If the call returns normally,
	 * the test fails with the seat list as its message.
	 */
	private void recusa(EsquemaAsientoService service, EsquemaCorrida esquema, String asientos, Parada origem, Parada destino, String mensagem) {
		try {
			service.bloqueoAsientoOcupacion(esquema, asientos, origem, destino, 10, "MOTIVO S4");
			fail(asientos);
		} catch (BusinessException e) {
			assertEquals(mensagem, e.getMessage());
		}
	}

	/**
	 * Loads an entity by its id through the inherited session and casts it to the requested type;
	 * used for the fixture rows inserted by SQL.
	 */
	private <T> T obter(Class<T> classe, int id) {
		return classe.cast(sessao().get(classe, id));
	}

	/** The text the window shows for a BusinessException of this key. */
	private static String mensagem(String chave, Object... args) {
		// Builds the expected text the same way the code under test does, by constructing a
		// BusinessException with the key and arguments, so the asserts don't hardcode any wording.
		return new BusinessException(chave, args).getMessage();
	}

	/**
	 * Geração Automática de Trechos das Linhas: the duplicate active section-class rows are
	 * cleared first, the two legs give three combinations (1-2, 1-3, 2-3) and the route is saved
	 * with them, found afterwards by its number; a route without prefix is refused.
	 */
	@Test
	public void geracaoAutomaticaDeTrechosGravaALinha() throws Exception {
		// Two active class rows for the same section 9371 and the same class, each with a one-hour
		// travel time stored as a timestamp on the epoch day.
		jdbc.update("INSERT INTO TRAMO_SERVICIO (TRAMOSERVICIO_ID, TRAMO_ID, CLASESERVICIO_ID, TIEMPORECORRIDO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9371, 9371, ?, TIMESTAMP '1970-01-01 01:00:00', 1, SYSDATE, 1)", claseId);
		jdbc.update("INSERT INTO TRAMO_SERVICIO (TRAMOSERVICIO_ID, TRAMO_ID, CLASESERVICIO_ID, TIEMPORECORRIDO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9372, 9371, ?, TIMESTAMP '1970-01-01 01:00:00', 1, SYSDATE, 1)", claseId);
		TramoRutaService tramoRutaService = context.getBean(TramoRutaService.class);
		tramoRutaService.limparInconsistenciasTramo();
		// After the cleanup only one of the two duplicates stays active.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject(
				"SELECT COUNT(*) FROM TRAMO_SERVICIO WHERE TRAMO_ID = 9371 AND ACTIVO = 1", Integer.class));

		RutaTramoVO vo = new RutaTramoVO();
		vo.setClaseServicio(obter(ClaseServicio.class, claseId));
		vo.setOrgaoConcedente(obter(OrgaoConcedente.class, 9371));
		vo.setSolicitaNombrePasajero(Boolean.FALSE);
		vo.setIndSentidoIda(Boolean.TRUE);
		// The route number S4-937 is what buscarNumRuta is searched with at the end.
		vo.setNumRuta("S4-937");
		vo.setDescRuta("LINHA GERADA S4");
		vo.setLsEmpresa(new ArrayList<Empresa>(Arrays.asList(obter(Empresa.class, 9371))));
		Via via = obter(Via.class, 9371);
		List<SecuenciaRutaTramoVO> trechos = new ArrayList<SecuenciaRutaTramoVO>();
		// Two legs, 9371→9372 at 10 km and 9372→9373 at 20 km, in sequence order 1 and 2,
		// mirroring the seeded sections.
		trechos.add(trecho(9371, 9372, via, 1, 10));
		trechos.add(trecho(9372, 9373, via, 2, 20));
		vo.setLsSecuenciaRutaTramoVO(trechos);

		List<SecuenciaRutaTramoCoeficienteVO> combinacoes = tramoRutaService.generarCombinacion(vo);
		// Three combinations (1-2, 1-3 and 2-3) from the three stops.
		assertEquals(3, combinacoes.size());
		CoeficienteTarifa coeficiente = obter(CoeficienteTarifa.class, 9371);
		// Each combination gets coefficient 9371 with its km for that coefficient equal to its
		// real km, the way the window fills them before saving.
		for (SecuenciaRutaTramoCoeficienteVO c : combinacoes) {
			c.setCoeficienteTarifa1(coeficiente);
			c.setKmCoeficiente1(c.getKmReal());
		}
		vo.setLsCombinacionRutaTramoVO(combinacoes);

		// An empty prefix must be refused before anything is saved; the same VO is then reused
		// with a prefix.
		vo.setPrefixo("");
		try {
			tramoRutaService.generarTramosRutas(vo, false);
			fail();
		} catch (BusinessException e) {
			assertEquals(mensagem("tramoRutaServiceImpl.msg.prefixoObligatorio"), e.getMessage());
		}

		vo.setPrefixo("S4");
		// The returned route's id is compared with the one found by number, proving the saved row
		// is the one returned.
		Ruta ruta = tramoRutaService.generarTramosRutas(vo, false);
		limparSessao();
		List<Ruta> achadas = context.getBean(RutaService.class).buscarNumRuta("S4-937");
		assertEquals(1, achadas.size());
		assertEquals(ruta.getRutaId(), achadas.get(0).getRutaId());
		// One sequence row per leg (2) and one combination row per combination (3).
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM RUTA_SECUENCIA WHERE RUTA_ID = ?", Integer.class, ruta.getRutaId()));
		assertEquals(Integer.valueOf(3), jdbc.queryForObject("SELECT COUNT(*) FROM RUTA_COMBINACION WHERE RUTA_ID = ?", Integer.class, ruta.getRutaId()));
	}

	/**
	 * Builds one leg between two seeded stops with a travel time of 1:00 and the given distance.
	 * Its exit and entry km are set to zero.
	 */
	private SecuenciaRutaTramoVO trecho(int origem, int destino, Via via, int secuencia, int km) {
		HoraSistema tempo = new HoraSistema();
		tempo.setHora(1);
		tempo.setMinuto(0);
		SecuenciaRutaTramoVO s = new SecuenciaRutaTramoVO(obter(Parada.class, origem), obter(Parada.class, destino), via, secuencia,
				BigDecimal.valueOf(km), tempo);
		s.setKmSaidaOrigen(BigDecimal.ZERO);
		s.setKmEntradaDestino(BigDecimal.ZERO);
		return s;
	}

	/** A booth removed from the section leaving stop 2 loses that section's toll links only. */
	@Test
	public void pracaRemovidaDoTrechoApagaSoOsVinculosDesseTrecho() throws Exception {
		CasetaPeajeService casetas = context.getBean(CasetaPeajeService.class);
		CasetaPeaje praca = new CasetaPeaje();
		praca.setDesccaseta("PRACA S4");
		praca.setImporteIda(new BigDecimal("5.00"));
		praca.setImporteVuelta(new BigDecimal("5.00"));
		// The booth is created through the service so its id is generated; that id is then linked
		// by SQL.
		casetas.suscribir(praca);
		// RUTACASETA ids equal the sequence ids, so the booth is linked to both sequences of route
		// 9371: 9371 (sequence 1) and 9372 (sequence 2).
		for (int id = 9371; id <= 9372; id++) {
			jdbc.update("INSERT INTO RUTA_CASETA (RUTACASETA_ID, RUTASECUENCIA_ID, CASETAPEAJE_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, ?, 1, SYSDATE, 1)",
					id, id, praca.getCasetaPeajeId());
		}
		limparSessao();
		// The removed booth is loaded by id after the session step, rather than reusing the object
		// passed to suscribir.
		final CasetaPeaje removida = casetas.obtenerID(praca.getCasetaPeajeId());
		final ParadaSecuencia origem = new ParadaSecuencia();
		// Origin sequence 2 selects the route section numbered 2, which is row 9372.
		origem.setSecuencia((short) 2);

		// The window is taken from the Spring context and its fields are set by name through
		// campo, without building its page. The save is then fired by calling the click handler
		// with a null event.
		final EditarSecuenciaController tela = (EditarSecuenciaController) context.getBean("editarSecuenciaController");
		naTela(() -> {
			campo(tela, "paradaSeqOrigen", origem);
			campo(tela, "lsRutaSecuencia", Arrays.asList(obter(RutaSecuencia.class, 9371), obter(RutaSecuencia.class, 9372)));
			campo(tela, "lsSequenciasIncluidas", new ArrayList<CasetaPeaje>());
			campo(tela, "lsSequenciasRemovidas", new ArrayList<CasetaPeaje>(Arrays.asList(removida)));
			tela.onClick$btnSalvar(null);
		});
		// Sequence 1 keeps its link and sequence 2 loses it: only the section picked by the origin
		// is touched.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM RUTA_CASETA WHERE RUTASECUENCIA_ID = 9371", Integer.class));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM RUTA_CASETA WHERE RUTASECUENCIA_ID = 9372", Integer.class));
	}

	/** Of two booths on a route's section, the one removed in the window loses its link and the other keeps it. */
	@Test
	public void pracaRemovidaDoTrechoNaoLevaAsOutrasPracasDoTrecho() throws Exception {
		// A separate route 9381 with a single section 9381, sequence 1, on section 9371, so the
		// two booths below share one section.
		jdbc.update("INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, CLASESERVICIO_ID, ACTIVO, FECMODIF, USUARIO_ID, INDRUTACENLADA) VALUES (9381, 'LINHA S4 PRACAS', '9381', ?, 1, SYSDATE, 1, 0)", claseId);
		jdbc.update("INSERT INTO RUTA_SECUENCIA (RUTASECUENCIA_ID, NUMSECUENCIA, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9381, 1, 9381, 9371, 1, SYSDATE, 1)");
		CasetaPeajeService casetas = context.getBean(CasetaPeajeService.class);
		List<Integer> pracas = new ArrayList<Integer>();
		for (int id = 9381; id <= 9382; id++) {
			CasetaPeaje praca = new CasetaPeaje();
			praca.setDesccaseta("PRACA S4 " + id);
			praca.setImporteIda(new BigDecimal("5.00"));
			praca.setImporteVuelta(new BigDecimal("5.00"));
			casetas.suscribir(praca);
			// The generated booth ids are kept in insertion order, so pracas.get(0) is the booth
			// to remove and pracas.get(1) the one that must stay.
			pracas.add(praca.getCasetaPeajeId());
			jdbc.update("INSERT INTO RUTA_CASETA (RUTACASETA_ID, RUTASECUENCIA_ID, CASETAPEAJE_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, 9381, ?, 1, SYSDATE, 1)",
					id, praca.getCasetaPeajeId());
		}
		limparSessao();
		final CasetaPeaje removida = casetas.obtenerID(pracas.get(0));
		final ParadaSecuencia origem = new ParadaSecuencia();
		origem.setSecuencia((short) 1);

		final EditarSecuenciaController tela = (EditarSecuenciaController) context.getBean("editarSecuenciaController");
		naTela(() -> {
			campo(tela, "paradaSeqOrigen", origem);
			campo(tela, "lsRutaSecuencia", Arrays.asList(obter(RutaSecuencia.class, 9381)));
			campo(tela, "lsSequenciasIncluidas", new ArrayList<CasetaPeaje>());
			campo(tela, "lsSequenciasRemovidas", new ArrayList<CasetaPeaje>(Arrays.asList(removida)));
			tela.onClick$btnSalvar(null);
		});
		// Comparing whole lists checks that exactly one link is left, and that it belongs to the
		// second booth.
		assertEquals(Arrays.asList(pracas.get(1)), jdbc.queryForList("SELECT CASETAPEAJE_ID FROM RUTA_CASETA WHERE RUTASECUENCIA_ID = 9381", Integer.class));
	}

	/** A booth removed from one route's section keeps its link to the same-numbered section of another route. */
	@Test
	public void pracaRemovidaDeUmaLinhaFicaNoTrechoDeOutraLinha() throws Exception {
		CasetaPeaje praca = new CasetaPeaje();
		praca.setDesccaseta("PRACA S4 DUAS LINHAS");
		praca.setImporteIda(new BigDecimal("5.00"));
		praca.setImporteVuelta(new BigDecimal("5.00"));
		CasetaPeajeService casetas = context.getBean(CasetaPeajeService.class);
		casetas.suscribir(praca);
		// Two routes, 9391 and 9392, each with a section numbered 1 on section 9371 and a link to
		// the same booth, so the only difference between them is the route.
		for (int id = 9391; id <= 9392; id++) {
			jdbc.update("INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, CLASESERVICIO_ID, ACTIVO, FECMODIF, USUARIO_ID, INDRUTACENLADA) VALUES (?, 'LINHA S4', ?, ?, 1, SYSDATE, 1, 0)", id, String.valueOf(id), claseId);
			jdbc.update("INSERT INTO RUTA_SECUENCIA (RUTASECUENCIA_ID, NUMSECUENCIA, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, 1, ?, 9371, 1, SYSDATE, 1)", id, id);
			jdbc.update("INSERT INTO RUTA_CASETA (RUTACASETA_ID, RUTASECUENCIA_ID, CASETAPEAJE_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, ?, 1, SYSDATE, 1)", id, id, praca.getCasetaPeajeId());
		}
		limparSessao();
		final CasetaPeaje removida = casetas.obtenerID(praca.getCasetaPeajeId());
		final ParadaSecuencia origem = new ParadaSecuencia();
		origem.setSecuencia((short) 1);

		final EditarSecuenciaController tela = (EditarSecuenciaController) context.getBean("editarSecuenciaController");
		naTela(() -> {
			campo(tela, "paradaSeqOrigen", origem);
			// The window is given only route 9392's section, even though both routes have a
			// section 1.
			campo(tela, "lsRutaSecuencia", Arrays.asList(obter(RutaSecuencia.class, 9392)));
			campo(tela, "lsSequenciasIncluidas", new ArrayList<CasetaPeaje>());
			campo(tela, "lsSequenciasRemovidas", new ArrayList<CasetaPeaje>(Arrays.asList(removida)));
			tela.onClick$btnSalvar(null);
		});
		// The booth stays linked only to route 9391's section.
		assertEquals(Arrays.asList(9391), jdbc.queryForList("SELECT RUTASECUENCIA_ID FROM RUTA_CASETA WHERE CASETAPEAJE_ID = ?", Integer.class, praca.getCasetaPeajeId()));
	}

	/** Assentos do serviço: a diagram seat past the wired columns is painted on the spare button without failing. */
	@Test
	public void assentoForaDosBotoesDoMapaPintadoNoBotaoDeSobra() throws Exception {
		// A seat at row 1, column 28 that no wired button matches. The diagram exists only in
		// memory and holds this one seat.
		DetDiagramaAutobus fora = new DetDiagramaAutobus();
		fora.setAsiento("99");
		fora.setNumefila((short) 1);
		fora.setNumecolumna((short) 28);
		fora.setActivo(Boolean.TRUE);
		DiagramaAutobus diagrama = new DiagramaAutobus();
		diagrama.setDetDiagramaAutobusList(new ArrayList<DetDiagramaAutobus>(Arrays.asList(fora)));
		final EditarCorridaAsientoController tela = (EditarCorridaAsientoController) context.getBean("editarCorridaAsientoController");
		campo(tela, "esquemaCorrida", context.getBean(EsquemaCorridaService.class).obtenerID(9371));
		campo(tela, "diagramaAutobus", diagrama);
		// The spare button is put in the window's btnDefault field so that the test can read what
		// was painted on it.
		final Button sobra = new Button();
		naTela(() -> {
			campo(tela, "btnDefault", sobra);
			tela.colorirAsientos();
		});
		// The seat number ends up as the spare button's tooltip, and colorirAsientos returned
		// without throwing.
		assertEquals("99", sobra.getTooltiptext());
	}

	/** Geração Automática de Trechos das Linhas: picking a second company keeps the first among the route's companies. */
	@Test
	public void segundaEmpresaEscolhidaNaoDescartaAPrimeira() throws Exception {
		// Two companies, each with one brand tied to the seeded service class through
		// MARCA_CLASESERVICIO.
		for (int id = 9381; id <= 9382; id++) {
			jdbc.update("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, 1, SYSDATE, 1)", id, "EMPRESA S4 " + id);
			jdbc.update("INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, ?, 1, SYSDATE, 1)", id, "MARCA S4 " + id, id);
			jdbc.update("INSERT INTO MARCA_CLASESERVICIO (MARCA_ID, CLASESERVICIO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, 1, SYSDATE, 1)", id, claseId);
		}
		final EditarTramoRutaController tela = (EditarTramoRutaController) context.getBean("editarTramoRutaController");
		final List<Empresa> daLinha = new ArrayList<Empresa>();
		naTela(() -> {
			// Each combo item holds its Empresa as its value, in id order, so selecting index 0
			// and then 1 picks 9381 and then 9382.
			Combobox empresas = new Combobox();
			for (int id = 9381; id <= 9382; id++) {
				Comboitem item = new Comboitem("EMPRESA S4 " + id);
				item.setValue(obter(Empresa.class, id));
				empresas.appendChild(item);
			}
			campo(tela, "cmbEmpresa", empresas);
			campo(tela, "cmbClaseServicio", new Combobox());
			campo(tela, "rutaEmpresaList", new MyListbox());
			// The window's company list is the test's own list, so whatever the handler adds can
			// be read after naTela.
			campo(tela, "lsRutaEmpresa", daLinha);
			for (int i = 0; i < 2; i++) {
				empresas.setSelectedIndex(i);
				tela.onSelect$cmbEmpresa(null);
			}
		});
		// Both companies, in the order picked: the second selection added to the list instead of
		// replacing the first.
		assertEquals(Arrays.asList(obter(Empresa.class, 9381), obter(Empresa.class, 9382)), daLinha);
	}

	/** The run sync's lookup of a run whose company has two active brands gives the run's own brand. */
	@Test
	public void corridaDeEmpresaComDuasMarcasTrazAMarcaDaCorrida() throws Exception {
		// Company 9371 gets two active brands, and run 9372 is given the second one, so the lookup
		// has to use the run's own brand instead of picking one of the company's brands.
		jdbc.update("INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9371, 'MARCA S4 A', 9371, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9372, 'MARCA S4 B', 9371, 1, SYSDATE, 1)");
		jdbc.update("UPDATE CORRIDA SET MARCA_ID = 9372 WHERE CORRIDA_ID = 9372");
		jdbc.update("UPDATE EMPRESA SET INDTABELAPRECOEMBARCADA = 0 WHERE EMPRESA_ID = 9371");
		// Recomputed exactly as in cadastros so the key matches the FECCORRIDA stored for run
		// 9372.
		Date amanha = DateUtil.somarDias(DateUtil.inicioFecha(new Date()), 1);

		CorridaVO corrida = context.getBean(CorridaDAO.class).buscarVOPorId(new Corrida.Id(9372, amanha));
		assertEquals(Integer.valueOf(9372), corrida.getMarcaId());
	}

	/** Run generation over a period that wholly contains the schema's validity finds the schema. */
	@Test
	public void geracaoPorPeriodoQueContemAVigenciaAchaOEsquema() throws Exception {
		// The period goes from yesterday to 40 days ahead and wholly contains the schema's
		// validity of today to today + 30.
		Date hoje = DateUtil.inicioFecha(new Date());
		List<EsquemaCorrida> esquemas = context.getBean(EsquemaCorridaService.class).buscarPorEmpresaCorridaAtiva(
				obter(Empresa.class, 9371), DateUtil.somarDias(hoje, -1), DateUtil.somarDias(hoje, 40));
		assertEquals(1, esquemas.size());
		assertEquals(Integer.valueOf(937101), esquemas.get(0).getNumCorrida());
	}

	/** Assentos do serviço: seat 1 clicked after seat 21 is added, and clicked again leaves 21. */
	@Test
	public void assentoDeUmDigitoNaoSeConfundeComOutroQueOContem() throws Exception {
		final EditarCorridaAsientoController tela = (EditarCorridaAsientoController) context.getBean("editarCorridaAsientoController");
		// Starts empty; each click appends the button's tooltip plus a comma, or removes it if it
		// is already there.
		final Textbox txtAsiento = new Textbox("");
		naTela(() -> {
			Button btn1 = new Button();
			btn1.setTooltiptext("1");
			Button btn21 = new Button();
			btn21.setTooltiptext("21");
			campo(tela, "txtAsiento", txtAsiento);
			// btn_1_1 shows seat 1 and btn_1_2 shows seat 21.
			campo(tela, "btn_1_1", btn1);
			campo(tela, "btn_1_2", btn21);
			tela.onClick$btn_1_2(null);
			tela.onClick$btn_1_1(null);
			// Seats are listed in click order: 21 first, then 1.
			assertEquals("21,1,", txtAsiento.getValue());
			// Clicking seat 1 again must remove only "1,". A plain substring search for "1," would
			// also match inside "21,".
			tela.onClick$btn_1_1(null);
		});
		// Seat 21 is still listed after seat 1 was removed.
		assertEquals("21,", txtAsiento.getValue());
	}
}
