/*
 * Tests the travel card services: cards generated from sections with an issued card, the card
 * search and its duplicate flag, editing and deletion, and sending cards to the payroll table. The
 * company, brand, class, stops, drivers and buses shared by all tests are inserted once by
 * cadastrar. Each test works in its own year and run numbers so it does not see the others' cards.
 * Cards are built and saved through cartao, and limparSessao runs between writing and reading so
 * that reads go to the database.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pagoconductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Conductor;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.TarjetaViaje;
import com.lanbemex.ventaboletos.service.CorridaTramoService;
import com.lanbemex.ventaboletos.service.TarjetaViajeService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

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
import org.zkoss.zul.Comboitem;

/**
 * Pagamento de Motoristas: the travel cards generated from the sections with an issued card
 * (Atualizar Tabela de Cartões de Viagem), their search, edit and deletion (Manutenção de
 * Movimentos) and their sending to the payroll (Envio para Folha de Pagamento).
 */
public class PagoConductorTelaTest extends TelaSegurancaTeste {

	/**
	 * JUnit creates a new instance for each test method, so the flag is static to keep the shared
	 * rows from being inserted again in the same JVM.
	 */
	private static boolean cadastrado;

	private JdbcTemplate jdbc;

	private TarjetaViajeService tarjetaViajeService;

	@Before
	public void cadastrar() {
		// The template and the service are set on every instance before the flag check, because
		// each test method runs on a fresh instance.
		jdbc = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		tarjetaViajeService = context.getBean(TarjetaViajeService.class);
		if (cadastrado) {
			return;
		}
		cadastrado = true;
		jdbc.update("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (32001, 'EMPRESA PC', 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (32001, 'MARCA PC', 32001, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (32001, 'CLASSE PC', 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (32001, 'ORIGEM PC', 'PCO', 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (32002, 'DESTINO PC', 'PCD', 1, SYSDATE, 1)");
		for (int i = 1; i <= 2; i++) {
			// Employee codes M1 and M2 belong to drivers 32001 and 32002, and they appear in the
			// payroll row checked later.
			jdbc.update("INSERT INTO EMPLEADO (EMPLEADO_ID, CVEEMPLEADO, NOMBEMPLEADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, ?, 1, SYSDATE, 1)",
					32000 + i, "M" + i, "MOTORISTA PC " + i);
			jdbc.update("INSERT INTO CONDUCTOR (CONDUCTOR_ID, NOMBCONDUCTOR, EMPLEADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, ?, 1, SYSDATE, 1)",
					32000 + i, "MOTORISTA PC " + i, 32000 + i);
		}
		// The bus numbers "101" and "205" sit on both sides of the 100–150 range used by the
		// search test.
		jdbc.update("INSERT INTO AUTOBUS (AUTOBUS_ID, NUMAUTOBUS, ACTIVO, FECMODIF, USUARIO_ID) VALUES (32001, '101', 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO AUTOBUS (AUTOBUS_ID, NUMAUTOBUS, ACTIVO, FECMODIF, USUARIO_ID) VALUES (32002, '205', 1, SYSDATE, 1)");
	}

	/**
	 * clear() zeroes every field, milliseconds included. The month is given from 1 to 12 and
	 * shifted to Calendar's 0-based month, so dia(2030, 5, 20, 8) is 20 May 2030 at 08:00:00.000
	 * local time.
	 */
	private static Date dia(int ano, int mes, int dia, int hora) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(ano, mes - 1, dia, hora, 0, 0);
		return c.getTime();
	}

	/** A card as the edit window fills it (bus, departure, run, stops, class, drivers, km). */
	private TarjetaViaje cartao(String status, int autobusId, Date saida, int corrida, String origem, String destino) {
		TarjetaViaje t = new TarjetaViaje();
		t.setIndstatustarjeta(status);
		t.setEmpresa((Empresa) sessao().get(Empresa.class, 32001));
		t.setAutobus((Autobus) sessao().get(Autobus.class, autobusId));
		t.setClaseServicio((ClaseServicio) sessao().get(ClaseServicio.class, 32001));
		// Every card gets driver 32001 as first driver and 32002 as second.
		t.setConductor((Conductor) sessao().get(Conductor.class, 32001));
		t.setConductor1((Conductor) sessao().get(Conductor.class, 32002));
		t.setFecHorSalida(saida);
		t.setFecInicial(saida);
		t.setNumCorrida(corrida);
		t.setOrigen(origem);
		t.setDestino(destino);
		t.setNumsecuencia(1);
		// Both real and paid km are 300. The paid km is the 300 expected in the payroll row.
		t.setKmReal(new BigDecimal(300));
		t.setKmPagoConductor(new BigDecimal(300));
		// The saved card returned by the service carries the generated id that the tests use
		// later.
		return tarjetaViajeService.suscribir(t);
	}

	/**
	 * The company filter is passed as a combo item whose value is the Empresa entity.
	 */
	private Comboitem itemEmpresa() {
		Comboitem item = new Comboitem("EMPRESA PC");
		item.setValue(sessao().get(Empresa.class, 32001));
		return item;
	}

	/**
	 * Atualizar: each active first section with an issued card and not yet carded gives a card
	 * with the run's data and the km of all the run's sections; the section is then marked, so a
	 * second run gives none.
	 */
	@Test
	public void atualizarGeraCartoesDosTrechosComCartaoEmitido() {
		Date feccorrida = dia(2030, 5, 20, 0);
		// The two sections pay 120 and 80 km to the driver and have 130 and 90 real km. The single
		// card expected below adds them up to 200 and 220.
		jdbc.update("INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMPAGOCONDUCTOR, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (32001, 'PCO-PCX', 32001, 32002, 120, 130, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMPAGOCONDUCTOR, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (32002, 'PCX-PCD', 32001, 32002, 80, 90, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (32001, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, CLASESERVICIO_ID, EMPRESACORRIDA_ID, MARCA_ID, "
				+ "ACTIVO, FECMODIF, USUARIO_ID) VALUES (32001, ?, ?, 32001, 32002, 32001, 32001, 32001, 1, SYSDATE, 1)", feccorrida, dia(2030, 5, 20, 8));
		// Only the sequence-1 section has the card fields (issue time, folio 7788, bus 32001 and
		// both drivers), so only it qualifies for a card.
		jdbc.update("INSERT INTO CORRIDA_TRAMO (CORRIDATRAMO_ID, CORRIDA_ID, FECCORRIDA, TRAMO_ID, NUMSECUENCIA, FECHORTARJETAVIAJE, FOLIOTARJETAVIAJE, "
				+ "AUTOBUS_ID, CONDUCTOR1_ID, CONDUCTOR2_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (32001, 32001, ?, 32001, 1, SYSDATE, '7788', 32001, 32001, 32002, 1, SYSDATE, 1)",
				feccorrida);
		jdbc.update("INSERT INTO CORRIDA_TRAMO (CORRIDATRAMO_ID, CORRIDA_ID, FECCORRIDA, TRAMO_ID, NUMSECUENCIA, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (32002, 32001, ?, 32002, 2, 1, SYSDATE, 1)", feccorrida);
		limparSessao();
		CorridaTramoService corridaTramoService = context.getBean(CorridaTramoService.class);

		// The sections that still need a card are listed and turned into cards in one call.
		tarjetaViajeService.grabarTarjetaViaje(corridaTramoService.obtenerTramoTarjetaEmitida());
		limparSessao();

		List<TarjetaViaje> ls = tarjetaViajeService.buscarTarjetaPorFiltros(null, null, feccorrida, feccorrida, null);
		assertEquals(1, ls.size());
		TarjetaViaje t = ls.get(0);
		assertEquals("N", t.getIndstatustarjeta());
		assertEquals("7788", t.getFoliotarjetaviaje());
		assertEquals(Integer.valueOf(32001), t.getNumCorrida());
		// Origin and destination are the codes of the run's stops, PCO and PCD.
		assertEquals("PCO", t.getOrigen());
		assertEquals("PCD", t.getDestino());
		assertEquals(0, new BigDecimal(200).compareTo(t.getKmPagoConductor()));
		assertEquals(0, new BigDecimal(220).compareTo(t.getKmReal()));
		assertEquals("101", t.getAutobus().getNumautobus());
		assertEquals(32001, t.getMarca().getMarcaId().intValue());
		// Once carded, section 32001 is no longer offered, so running the generation again would
		// produce nothing.
		for (CorridaTramo ct : corridaTramoService.obtenerTramoTarjetaEmitida()) {
			assertFalse(Integer.valueOf(32001).equals(ct.getCorridatramoId()));
		}
	}

	/**
	 * Manutenção: the search keeps the cards of the bus range, the days and the company; cards of
	 * one run going the same way are flagged duplicate, unless the run also has its return.
	 */
	@Test
	public void pesquisaFiltraEMarcaServicoDuplicado() {
		Date d = dia(2031, 3, 10, 9);
		// Two cards for run 32101 go the same way on 10/03 with buses 101 and 205, and one card
		// for run 32102 is on 12/03.
		cartao("N", 32001, d, 32101, "PCO", "PCD");
		cartao("N", 32002, d, 32101, "PCO", "PCD");
		cartao("N", 32001, dia(2031, 3, 12, 9), 32102, "PCO", "PCD");
		limparSessao();

		// The bus range 100–150 is applied to the bus number, so "205" drops out and only bus 101
		// is left on that day.
		List<TarjetaViaje> ls = tarjetaViajeService.buscarTarjetaPorFiltros(100, 150, dia(2031, 3, 10, 0), dia(2031, 3, 10, 0), itemEmpresa());
		assertEquals(1, ls.size());
		assertEquals("101", ls.get(0).getAutobus().getNumautobus());
		assertEquals(2, tarjetaViajeService.buscarTarjetaPorFiltros(null, null, dia(2031, 3, 10, 0), dia(2031, 3, 10, 0), null).size());
		// one end of a range alone filters nothing
		assertEquals(3, tarjetaViajeService.buscarTarjetaPorFiltros(100, null, dia(2031, 3, 10, 0), dia(2031, 3, 12, 0), itemEmpresa()).size());

		ls = tarjetaViajeService.buscarTarjetaPorFiltros(null, null, dia(2031, 3, 10, 0), dia(2031, 3, 12, 0), null);
		tarjetaViajeService.verificaCorridaDuplicada(ls, false);
		for (TarjetaViaje t : ls) {
			// Only the two cards of run 32101 are flagged, and the single card of run 32102 is
			// not.
			assertEquals(Integer.valueOf(32101).equals(t.getNumCorrida()), t.geteCorridaDuplicada());
		}

		// A card of the same run going back from PCD to PCO makes it a round trip, so none of the
		// three cards on that day stays flagged.
		cartao("N", 32002, dia(2031, 3, 10, 18), 32101, "PCD", "PCO");
		limparSessao();
		ls = tarjetaViajeService.buscarTarjetaPorFiltros(null, null, dia(2031, 3, 10, 0), dia(2031, 3, 10, 0), null);
		assertEquals(3, ls.size());
		tarjetaViajeService.verificaCorridaDuplicada(ls, false);
		for (TarjetaViaje t : ls) {
			assertFalse(t.geteCorridaDuplicada());
		}
	}

	/**
	 * Manutenção: saving an existing card marks it "S"; deleting removes a manual ("M") card and
	 * only cancels ("B", inactive) any other, which the search still lists.
	 */
	@Test
	public void edicaoAlteraEExclusaoCancelaOuApaga() {
		Date d = dia(2032, 7, 1, 10);
		TarjetaViaje manual = cartao("M", 32001, d, 32201, "PCO", "PCD");
		TarjetaViaje gerado = cartao("N", 32002, d, 32202, "PCO", "PCD");
		limparSessao();

		TarjetaViaje t = tarjetaViajeService.obtenerID(gerado.getTarjetaviajeId());
		t.setAutobus((Autobus) sessao().get(Autobus.class, 32001));
		t.setIndstatustarjeta("S");
		// The edited card is saved with its status set to "S" and bus 32001, and both are read
		// back after the session is cleared.
		tarjetaViajeService.actualizacion(t);
		limparSessao();
		t = tarjetaViajeService.obtenerID(gerado.getTarjetaviajeId());
		assertEquals("S", t.getIndstatustarjeta());
		assertEquals("101", t.getAutobus().getNumautobus());

		// The edited card is no longer manual, so deleting it only cancels it. The manual card is
		// removed, which is why obtenerID then gives null for it.
		tarjetaViajeService.borrar(t);
		tarjetaViajeService.borrar(tarjetaViajeService.obtenerID(manual.getTarjetaviajeId()));
		limparSessao();

		assertNull(tarjetaViajeService.obtenerID(manual.getTarjetaviajeId()));
		// The search still lists the cancelled card, with status "B" and inactive.
		List<TarjetaViaje> ls = tarjetaViajeService.buscarTarjetaPorFiltros(null, null, d, d, null);
		assertEquals(1, ls.size());
		assertEquals("B", ls.get(0).getIndstatustarjeta());
		assertFalse(ls.get(0).getActivo());
	}

	/**
	 * Envio para Folha: the active, unsent cards of the days give one payroll row each, with the
	 * drivers' codes and the paid km; once marked sent they are not sent again.
	 */
	@Test
	public void envioNominaGeraFolhaUmaVez() {
		Date d = dia(2033, 2, 15, 7);
		TarjetaViaje t = cartao("S", 32002, d, 32301, "PCO", "PCD");
		TarjetaViaje cancelado = cartao("N", 32001, d, 32302, "PCO", "PCD");
		// The second card is deleted before sending. Being non-manual, it is only cancelled, and
		// that keeps it out of the payroll.
		tarjetaViajeService.borrar(cancelado);
		limparSessao();

		List<TarjetaViaje> ls = tarjetaViajeService.generarArchivoNomina(dia(2033, 2, 15, 0), dia(2033, 2, 15, 0));
		assertNotNull(ls);
		assertEquals(Arrays.asList(t.getTarjetaviajeId()), ids(ls));
		// The payroll row for run 32301 joins the drivers' codes, the bus number and the paid km:
		// "M1 M2 205 300".
		assertEquals("M1 M2 205 300", jdbc.queryForObject("SELECT CVEOPERADOR1 || ' ' || CVEOPERADOR2 || ' ' || NUMAUTOBUS || ' ' || CANTKMSOPERADOR1 "
				+ "FROM RH_SALIDAS WHERE NUMCORRIDA = 32301", String.class));
		// Marking the cards as sent sets their send date. The second generation for the same day
		// is then empty.
		tarjetaViajeService.actulizarTarjetasEnviadas(ls);
		limparSessao();

		assertNotNull(tarjetaViajeService.obtenerID(t.getTarjetaviajeId()).getFecenvionomina());
		assertTrue(tarjetaViajeService.generarArchivoNomina(dia(2033, 2, 15, 0), dia(2033, 2, 15, 0)).isEmpty());
	}

	/**
	 * Envio para Folha: a card whose bus number is not numeric stops the send with an error, and
	 * the rows of the cards before it are not kept.
	 */
	@Test
	public void envioNominaInterrompidoNaoGuardaParteDaFolha() {
		// Bus 32003 is numbered "X9", which is not numeric, so the send has to stop on the card
		// that uses it.
		jdbc.update("INSERT INTO AUTOBUS (AUTOBUS_ID, NUMAUTOBUS, ACTIVO, FECMODIF, USUARIO_ID) VALUES (32003, 'X9', 1, SYSDATE, 1)");
		cartao("S", 32001, dia(2035, 6, 1, 7), 32401, "PCO", "PCD");
		cartao("S", 32003, dia(2035, 6, 1, 9), 32402, "PCO", "PCD");
		limparSessao();

		try {
			tarjetaViajeService.generarArchivoNomina(dia(2035, 6, 1, 0), dia(2035, 6, 1, 0));
			// fail throws AssertionError, which is not a RuntimeException, so the catch below does
			// not hide it.
			fail();
		} catch (RuntimeException e) {
		}
		// The count covers both runs, so a payroll row left over from the card with bus 101 would
		// make it nonzero.
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM RH_SALIDAS WHERE NUMCORRIDA IN (32401, 32402)", Integer.class).intValue());
	}

	/**
	 * The card's run search (Serviço button): the active sections of the day's runs, by run and
	 * sequence; a run number keeps that run's only.
	 */
	@Test
	public void pesquisaServicoListaTrechosDoDia() {
		Date feccorrida = dia(2034, 4, 9, 0);
		// Runs 32201 and 32202 both leave on 09/04. Another row for run 32201 on 10/04 follows,
		// for the section that must be left out.
		for (int corrida = 32201; corrida <= 32202; corrida++) {
			jdbc.update("INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, 1, SYSDATE, 1)", corrida);
			jdbc.update("INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, CLASESERVICIO_ID, EMPRESACORRIDA_ID, MARCA_ID, "
					+ "ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, ?, 32001, 32002, 32001, 32001, 32001, 1, SYSDATE, 1)", corrida, feccorrida, dia(2034, 4, 9, 8));
		}
		jdbc.update("INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, CLASESERVICIO_ID, EMPRESACORRIDA_ID, MARCA_ID, "
				+ "ACTIVO, FECMODIF, USUARIO_ID) VALUES (32201, ?, ?, 32001, 32002, 32001, 32001, 32001, 1, SYSDATE, 1)", dia(2034, 4, 10, 0), dia(2034, 4, 10, 8));
		// The rows are: run 32202 sequence 1; run 32201 sequences 2 and 1; run 32201 sequence 3
		// inactive; and run 32201 on 10/04. The values are id, run, day, sequence and active flag.
		Object[][] trechos = { { 32211, 32202, feccorrida, 1, 1 }, { 32212, 32201, feccorrida, 2, 1 }, { 32213, 32201, feccorrida, 1, 1 },
				{ 32214, 32201, feccorrida, 3, 0 }, { 32215, 32201, dia(2034, 4, 10, 0), 1, 1 } };
		for (Object[] t : trechos) {
			jdbc.update("INSERT INTO CORRIDA_TRAMO (CORRIDATRAMO_ID, CORRIDA_ID, FECCORRIDA, NUMSECUENCIA, ORIGEN_ID, DESTINO_ID, ACTIVO, FECMODIF, USUARIO_ID) "
					+ "VALUES (?, ?, ?, ?, 32001, 32002, ?, SYSDATE, 1)", t);
		}
		limparSessao();

		List<Integer> ids = new ArrayList<Integer>();
		// The search is given 09/04 at 15:00 and still finds that day's sections. The inactive
		// section and the next-day section are left out.
		for (CorridaTramo ct : pesquisar(BusquedaCorridaTarjetaViajeController.busquedaTrechos(dia(2034, 4, 9, 15), null, 15))) {
			ids.add(ct.getCorridatramoId());
		}
		// Sections are ordered by run and then by sequence: 32201's sequence 1 (32213), then its
		// sequence 2 (32212), then 32202 (32211).
		assertEquals(Arrays.asList(32213, 32212, 32211), ids);
		List<CorridaTramo> daCorrida = pesquisar(BusquedaCorridaTarjetaViajeController.busquedaTrechos(feccorrida, 32202, 15));
		assertEquals(1, daCorrida.size());
		assertEquals("PCO", daCorrida.get(0).getOrigem().getCveparada());
	}

	/**
	 * The card ids are collected in list order, so comparing with a one-element list also checks
	 * that exactly one card was returned.
	 */
	private static List<Integer> ids(List<TarjetaViaje> ls) {
		List<Integer> ids = new ArrayList<Integer>();
		for (TarjetaViaje t : ls) {
			ids.add(t.getTarjetaviajeId());
		}
		return ids;
	}
}
