/*
 * Exercises the GR ticket screens through their Spring services against the database that
 * TelaSegurancaTeste provides. Each test builds its own AIDF and point of sale with the private
 * helpers, adding stations and stock where it needs them. It then clears the Hibernate session
 * with limparSessao so later reads go back to the database, and calls the services in the order
 * the screens do. Results are checked through the ticket search or the supply-range lookups. The
 * tests cover moving ticket ranges between points of sale and between stations, splitting a supply
 * range and rendering its receipt, migrating supply ranges into the central stock, and comparing
 * folio ranges as numbers.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.dao.TipoMovimentacionDAO;
import com.lanbemex.ventaboletos.dao.DetAbastoBoletoDAO;
import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.AbastoCentral;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.ControleEstoqueMigracao;
import com.lanbemex.ventaboletos.entidad.DetAbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.FolioPreimpreso;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.relatorios.impl.ReciboEntregaMovimentacao;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.service.AbastoBoletoService;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.service.DetAbastoBoletoService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.MigracaoControleEstoqueService;
import com.lanbemex.ventaboletos.service.MovimentacionBilhetesService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.criterion.Restrictions;
import org.junit.Test;

/**
 * The GR ticket screens as they use the services: ticket movement between points of sale (by
 * range, and the simplified stock's split of a supply range with its delivery receipt), the
 * movement between stations of a point of sale, the ticket search, and the migration of a point
 * of sale's supply ranges to the central stock.
 */
public class GrBilhetesTelaTest extends TelaSegurancaTeste {

	/**
	 * Builds and saves an AIDF for the company with id -1 from the first especie, tipo and estado
	 * the services list, so none of those lists may be empty or get(0) throws. The given series is
	 * used as both docfiscal and serie, with subseries "1" and forms 101 to 200, and the tests go
	 * on with the AIDF that suscribir returns.
	 */
	private Aidf novaAidf(String serie) {
		AidfService service = context.getBean(AidfService.class);
		Aidf aidf = new Aidf();
		aidf.setAidfEspecie(service.obtenerTodosAdifEspecie().get(0));
		aidf.setAidfTipo(service.obtenerTodosAdifTipo().get(0));
		aidf.setEmpresa((Empresa) sessao().get(Empresa.class, -1));
		aidf.setEstado(context.getBean(EstadoService.class).obtenerTodos().get(0));
		aidf.setDocfiscal(serie);
		aidf.setSerie(serie);
		aidf.setSubserie("1");
		aidf.setForminicial("101");
		aidf.setFormfinal("200");
		return service.suscribir(aidf);
	}

	/**
	 * Saves an active point of sale with no colonia and returns the entity gravar gives back,
	 * whose id and name the tests read later.
	 */
	private PuntoVenta novoPuntoVenta(String nome) {
		PuntoVenta puntoVenta = new PuntoVenta();
		puntoVenta.setNombpuntoventa(nome);
		puntoVenta.setActivo(Boolean.TRUE);
		puntoVenta.setFecmodif(new Date());
		puntoVenta.setColonia(null);
		return gravar(puntoVenta);
	}

	/**
	 * Saves an active station tied to the given point of sale; the movement and migration tests
	 * compare stations by their saved ids.
	 */
	private Estacion novaEstacion(String descricao, PuntoVenta puntoVenta) {
		Estacion estacion = new Estacion();
		estacion.setDescestacion(descricao);
		estacion.setPuntoVenta(puntoVenta);
		estacion.setActivo(Boolean.TRUE);
		estacion.setFecmodif(new Date());
		return gravar(estacion);
	}

	/** The tickets of the AIDF's acquisition, stocked at a point of sale (and station). */
	private void estocar(Aidf aidf, PuntoVenta puntoVenta, Estacion estacion, int folioInicial, int folioFinal) {
		// Writes one active AbastoCentral row per folio, both ends included, so 101..110 gives ten
		// rows. Folios are stored as plain decimal text, series and subseries are copied from the
		// AIDF, and estacion may be null, as the first test passes it.
		for (int folio = folioInicial; folio <= folioFinal; folio++) {
			AbastoCentral bilhete = new AbastoCentral();
			bilhete.setAidf(aidf);
			bilhete.setNumfoliopreimpreso(String.valueOf(folio));
			bilhete.setNumseriepreimpresa(aidf.getSerie());
			bilhete.setNumsubseriepreimpreso(aidf.getSubserie());
			bilhete.setPuntoventa(puntoVenta);
			bilhete.setEstacion(estacion);
			bilhete.setActivo(Boolean.TRUE);
			bilhete.setFecmodif(new Date());
			gravar(bilhete);
		}
	}

	/** A supply range of the AIDF at a point of sale's station, as the supply screens leave it. */
	private DetAbastoBoleto abastecer(Aidf aidf, PuntoVenta puntoVenta, Estacion estacion, String folioInicial, String folioFinal) throws Exception {
		// The header is saved before the detail so the detail can reference it. The header takes
		// the AIDF's company, and the detail keeps the folio range as the given strings, with the
		// AIDF's series but no subseries.
		AbastoBoleto abasto = new AbastoBoleto();
		abasto.setPuntoventa(puntoVenta);
		abasto.setEstacion(estacion);
		abasto.setEmpresa(aidf.getEmpresa());
		context.getBean(AbastoBoletoService.class).suscribir(abasto);
		DetAbastoBoleto det = new DetAbastoBoleto();
		det.setAbastoBoleto(abasto);
		det.setAidf(aidf);
		det.setNumseriepreimpresa(aidf.getSerie());
		det.setNumfolioinicial(folioInicial);
		det.setNumfoliofinal(folioFinal);
		return context.getBean(DetAbastoBoletoService.class).suscribir(det);
	}

	/**
	 * Loads a movement type by its numeric id; the tests pass 1, 2 and 3 and rely on the rows
	 * those ids already have in the database.
	 */
	private TipoMovimentacion tipo(int id) {
		return context.getBean(TipoMovimentacionDAO.class).buscarTipoMovimentacio(id);
	}

	/** The search of BusquedaBilhetesController with its AIDF, point of sale and folio filters. */
	private List<AbastoCentral> pesquisarBilhetes(Aidf aidf, PuntoVenta puntoVenta, String formInicial, String formFinal) {
		// Filters and sorting follow the screen's search. The folio bounds are strings checked
		// against a string property, so they compare as text, which agrees with numeric order for
		// the equal-length folios these tests stock.
		HibernateSearchObject<AbastoCentral> busqueda = new HibernateSearchObject<AbastoCentral>(AbastoCentral.class, 15);
		busqueda.addFilterEqual("activo", true);
		busqueda.addSortDesc("fecmodif");
		busqueda.addFilterEqual("aidf", aidf);
		busqueda.addFilterEqual("puntoventa", puntoVenta);
		busqueda.addFilterGreaterOrEqual("numfoliopreimpreso", formInicial);
		busqueda.addFilterLessOrEqual("numfoliopreimpreso", formFinal);
		return pesquisar(busqueda);
	}

	@Test
	public void movimentacaoPorFaixaLevaOsBilhetesQueAPesquisaAcha() {
		MovimentacionBilhetesService service = context.getBean(MovimentacionBilhetesService.class);
		Aidf aidf = novaAidf("GRM");
		PuntoVenta origem = novoPuntoVenta("AGENCIA GR ORIGEM");
		PuntoVenta destino = novoPuntoVenta("AGENCIA GR DESTINO");
		estocar(aidf, origem, null, 101, 110);
		// Clearing the session makes the service calls below read the stocked rows from the
		// database rather than from entities the session already holds.
		limparSessao();

		// the screen's check before saving: no sold ticket uses the range
		assertEquals("0", service.validarEstoqueUtilizado(aidf, "103", "105"));
		service.realizaMovimentacionBilhetes(aidf, origem, destino, "103", "105", tipo(2));
		// acquisition is no movement: nothing goes
		service.realizaMovimentacionBilhetes(aidf, origem, destino, "106", "110", tipo(1));
		limparSessao();

		// Three tickets arrived: folios 103, 104 and 105.
		assertEquals(3, pesquisarBilhetes(aidf, destino, "101", "110").size());
		// Seven remain: ten stocked minus three moved, so the call with type 1 over 106..110 moved
		// none of them.
		assertEquals(7, pesquisarBilhetes(aidf, origem, "101", "110").size());
		// Folios 101 and 102, below the moved range, stay at the origin.
		assertEquals(2, pesquisarBilhetes(aidf, origem, "101", "102").size());
		// a ticket of the range already sold (the sales side writes CAJA) stops the save
		sessao().createSQLQuery("insert into CAJA (CAJA_ID, NUMSERIEPREIMPRESA, NUMFOLIOPREIMPRESO, ACTIVO) values (:id, :serie, '108', 1)")
				.setLong("id", 933001L).setString("serie", aidf.obterSerieSubserieFormatada()).executeUpdate();
		// The CAJA row inserted above holds folio 108 under the AIDF's formatted series and
		// subseries, so the check over 106..110 now returns that folio as text instead of "0".
		assertEquals("108", service.validarEstoqueUtilizado(aidf, "106", "110"));
	}

	@Test
	public void estoqueSimplificadoDivideAFaixaDaOrigemEImprimeORecibo() throws Exception {
		AbastoBoletoService abastoService = context.getBean(AbastoBoletoService.class);
		DetAbastoBoletoService detService = context.getBean(DetAbastoBoletoService.class);
		Aidf aidf = novaAidf("GRS");
		PuntoVenta origem = novoPuntoVenta("AGENCIA GR SIMPLES");
		PuntoVenta destino = novoPuntoVenta("AGENCIA GR RECEBE");
		// One supply range 1..100 at the origin, without a station, is the stock the split works
		// on.
		abastecer(aidf, origem, null, "1", "100");
		limparSessao();

		// onChange$cmbEmpresa with an origin: the AIDFs stocked there, for all companies
		assertEquals(aidf.getAidfId(), detService.buscarAidfsPorEmpresaAgencia(new Empresa(-1, "TODAS"), origem).get(0).getAidfId());
		// 90..120 finds nothing because 120 lies past the range's end; the lookups below show a
		// range is returned only when it holds both bounds.
		assertNull(detService.buscarPorAidf(aidf.getAidfId(), origem.getPuntoventaId(), "90", "120"));

		// onClick$btnSalvar, type 4 with simplified stock: 40..60 to the destination
		DetAbastoBoleto detAbasto = detService.buscarPorAidf(aidf.getAidfId(), origem.getPuntoventaId(), "40", "60");
		// A new supply header at the destination is built from the origin's header and saved
		// first, so the moved detail has a header to belong to.
		AbastoBoleto abastoNovo = abastoService.suscribir(abastoService.movimentaAbasto(detAbasto.getAbastoBoleto(), destino));
		// The moved part 40..60 becomes a new detail under the destination header.
		DetAbastoBoleto detAbastoNovo = detService.suscribir(detService.movimentaDetAbasto(detAbasto, abastoNovo, "40", "60"));
		// The tail 61..100 becomes a new detail under the origin header. It reads the old final
		// folio before the next line overwrites it; swapping the two steps would give 61..39.
		detService.suscribir(detService.movimentaDetAbasto(detAbasto, detAbasto.getAbastoBoleto(), "61", detAbasto.getNumfoliofinal()));
		detAbasto.setNumfoliofinal("39");
		// The original detail shrinks to 1..39, leaving 1..39 and 61..100 at the origin and 40..60
		// at the destination.
		detService.actualizacion(detAbasto);
		limparSessao();

		assertEquals(detAbastoNovo.getDetabastoboletoId(), detService.buscarPorAidf(aidf.getAidfId(), destino.getPuntoventaId(), "45", "50").getDetabastoboletoId());
		assertEquals("39", detService.buscarPorAidf(aidf.getAidfId(), origem.getPuntoventaId(), "1", "39").getNumfoliofinal());
		assertEquals("100", detService.buscarPorAidf(aidf.getAidfId(), origem.getPuntoventaId(), "61", "100").getNumfoliofinal());
		// Folio 40 is no longer in any origin range after the split.
		assertNull(detService.buscarPorAidf(aidf.getAidfId(), origem.getPuntoventaId(), "40", "40"));
		try {
			// A null detail, as buscarPorAidf returns when no range matches, must raise
			// BusinessException instead of moving anything.
			detService.movimentaDetAbasto(null, abastoNovo, "40", "60");
			fail();
		} catch (BusinessException e) {
			assertTrue(e.getMessage().startsWith("Estoque não encontrado"));
		}

		// Parameters of the delivery receipt: company name, origin and destination names, the
		// AIDF's text form and the moved folio range.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("nombempresa", "TODAS");
		parametros.put("agenciaDe", origem.getNombpuntoventa());
		parametros.put("agenciaPara", destino.getNombpuntoventa());
		parametros.put("aidf", aidf.toString());
		parametros.put("bilheteinicial", "40");
		parametros.put("bilhetefinal", "60");
		// The report reads through a connection from the dataSourceRead bean; the finally block
		// closes it even when rendering throws.
		Connection conexao = context.getBean("dataSourceRead", DataSource.class).getConnection();
		try {
			byte[] pdf = new ReciboEntregaMovimentacao(parametros, conexao).getConteudo(SaidaRelatorio.PDF);
			// A PDF starts with the bytes "%PDF", so the first five bytes decoded as ISO-8859-1
			// are enough to check the output format.
			assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
		} finally {
			conexao.close();
		}
	}

	@Test
	public void movimentacaoPorPontoDeVendaLevaASerieParaOutraEstacao() {
		MovimentacionBilhetesService service = context.getBean(MovimentacionBilhetesService.class);
		Aidf aidf = novaAidf("GRP");
		PuntoVenta puntoVenta = novoPuntoVenta("AGENCIA GR ESTACOES");
		Estacion caixa1 = novaEstacion("GR CAIXA 1", puntoVenta);
		Estacion caixa2 = novaEstacion("GR CAIXA 2", puntoVenta);
		// Five folios, 101..105, all stocked at the first station.
		estocar(aidf, puntoVenta, caixa1, 101, 105);
		limparSessao();

		// The point-of-sale movement offers exactly three movement types.
		assertEquals(3, service.obtenerTiposMovimetacionPuntoVenta().size());
		assertEquals("GRP", service.buscarSeriesBilhetesPorEstacion(caixa1).get(0));
		// type 3 (return): the tickets go to the destination station, the origin's ranges close
		service.realizaMovimentacionBilhetes(puntoVenta, caixa1, caixa2, "GRP", "102", "104", tipo(3));
		limparSessao();

		// After the move the destination station also lists the series.
		assertTrue(service.buscarSeriesBilhetesPorEstacion(caixa2).contains("GRP"));
		List<AbastoCentral> bilhetes = pesquisarBilhetes(aidf, puntoVenta, "101", "105");
		int naCaixa2 = 0;
		for (AbastoCentral bilhete : bilhetes) {
			// Every ticket here was stocked with a station, so getEstacion() is not null; stations
			// are compared by their ids.
			naCaixa2 += bilhete.getEstacion().getEstacionId().equals(caixa2.getEstacionId()) ? 1 : 0;
		}
		// All five tickets stay at the point of sale. Only 102..104 changed station, while 101 and
		// 105 stay at the first one.
		assertEquals(5, bilhetes.size());
		assertEquals(3, naCaixa2);

		// types 2 and 4 also supply the destination station: the supply's movement number and
		// the pre-printed folio's id come from sequences that only native SQL reads
		DetAbastoBoletoService detService = context.getBean(DetAbastoBoletoService.class);
		// The left call runs first, so this checks that a second read of the sequence returns a
		// larger number than the first.
		assertTrue(detService.getSecuencia() < detService.getSecuencia());
		FolioPreimpreso folio = new FolioPreimpreso();
		folio.setPuntoVenta(puntoVenta);
		folio.setEstacion(caixa2);
		folio.setNumeserie("GRP");
		folio.setFoliopreimpreso("102");
		// Saving the pre-printed folio must assign it an id.
		assertNotNull(gravar(folio).getFoliopreimpresoId());
	}

	@Test
	public void migracaoLevaAsFaixasDoPontoDeVendaAoEstoqueCentralUmaVez() throws Exception {
		MigracaoControleEstoqueService service = context.getBean(MigracaoControleEstoqueService.class);
		Aidf aidf = novaAidf("GRX");
		PuntoVenta puntoVenta = novoPuntoVenta("AGENCIA GR MIGRA");
		Estacion caixa = novaEstacion("GR CAIXA MIGRA", puntoVenta);
		// Supply range 11..15 at the station: five folios for the migration to turn into tickets.
		abastecer(aidf, puntoVenta, caixa, "11", "15");
		limparSessao();

		// unchecked: only the flag is saved
		puntoVenta.setUsaCrtlEstCentral(false);
		// With the flag false the migration creates no tickets, as the empty search below shows.
		service.migraDadosBoletosPuntoVenta(puntoVenta);
		limparSessao();
		assertTrue(pesquisarBilhetes(aidf, puntoVenta, "11", "15").isEmpty());

		puntoVenta.setUsaCrtlEstCentral(true);
		service.migraDadosBoletosPuntoVenta(puntoVenta);
		// The second call with the flag on must not add the tickets again.
		service.migraDadosBoletosPuntoVenta(puntoVenta);
		limparSessao();

		List<AbastoCentral> bilhetes = pesquisarBilhetes(aidf, puntoVenta, "11", "15");
		// Still five, not ten, so the repeated migration did not copy the range a second time.
		assertEquals(5, bilhetes.size());
		// Migrated tickets take the station of their supply range.
		assertEquals(caixa.getEstacionId(), bilhetes.get(0).getEstacion().getEstacionId());
		assertTrue(((PuntoVenta) sessao().get(PuntoVenta.class, puntoVenta.getPuntoventaId())).isUsaCrtlEstCentral());
		// A ControleEstoqueMigracao row is left for the point of sale.
		assertFalse(sessao().createCriteria(ControleEstoqueMigracao.class)
				.add(Restrictions.eq("puntoventa.puntoventaId", puntoVenta.getPuntoventaId())).list().isEmpty());
	}

	@Test
	public void faixaDeFoliosComparadaComoNumero() throws Exception {
		Aidf aidf = novaAidf("GRN");
		PuntoVenta puntoVenta = novoPuntoVenta("AGENCIA GR NUMERO");
		Estacion caixa = novaEstacion("GR CAIXA NUMERO", puntoVenta);
		// The range 100..120 gets a station because the DAO lookup below filters by station and
		// series.
		abastecer(aidf, puntoVenta, caixa, "100", "120");
		limparSessao();

		// 100..120 lies inside 50..150, though "100" sorts before "50" as text
		assertEquals(1, context.getBean(DetAbastoBoletoDAO.class).buscaDetAbastoBoletos(caixa, "50", "150", "GRN").size());
	}
}
