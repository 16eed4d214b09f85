/*
 * Seeds one company's requisition sale, two tickets with their optional insurance policies and
 * boarding fees, and one antifraud transaction, then fills each report class straight from a
 * parameter map over a fresh read connection and checks the pipe-joined line holding a known key.
 * The seeding happens in the first @Before call only, behind a static flag, so every test reads
 * the same rows and no test here adds or changes any. Two builders shape the maps as the screens
 * do: periodoW2I as timestamps covering whole days, periodoRequisicao as day-and-minute texts.
 * Most tests then narrow the period or a status and expect the line to disappear.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhaCom;
import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.relatorios.impl.RelatorioIntegracaoAntiFraude;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasRequisicao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasRequisicaoDetalhado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioW2IAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioW2ISintetico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioW2ITaxaEmbarqueAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioW2ITaxaEmbarqueSintetico;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.integracaoantifraude.EStatusKonduto;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.integracaoantifraude.EStatusKondutoEnvio;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.integracaoantifraude.EStatusKondutoTotalBus;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Sales by requisition, W2i insurance and boarding fee reports: each report is filled through its
 * class on H2 with the parameters its screen builds.
 */
public class RelatoriosRequisicaoW2ITelaTest extends TelaSegurancaTeste {

	/**
	 * Static so it survives the new instance JUnit creates for each test; without it the same ids
	 * would be inserted again before every test.
	 */
	private static boolean cadastrado;

	@Before
	public void cadastrar() {
		// Later tests skip straight to their assertions and read the rows the first call left in
		// the database.
		if (cadastrado) {
			return;
		}
		cadastrado = true;
		// One batch on the writable data source. It holds one company, agency and secretariat
		// 85501, a requisition sale on 10/07/2035 paid 48 with document REQ-7788, tickets 85501
		// (sold 10/07) and 85502 (sold 01/06) both travelling 20/07 in seat 12, their policies
		// (3.5 sold, 2 cancelled) and fees (4.75 each, the second cancelled), and an antifraud
		// transaction with its payment, passenger and BP-e number 4455.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85501, 'VIACAO REQUISICAO', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8551, 'MARCA REQUISICAO', 85501, 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85501, 'CIDADE REQ', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85501, 'ORIGEM REQ', 'ORQ', 85501, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85502, 'DESTINO REQ', 'DRQ', 85501, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85501, 'AGENCIA REQUISICAO', '85501', 1, SYSDATE, 1)",
				"INSERT INTO SECRETARIA (SECRETARIA_ID, DESCSECRETARIA, CVESECRETARIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85501, 'SECRETARIA SAUDE', '77', 1, SYSDATE, 1)",
				"INSERT INTO FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, TIPO_PAGO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8551, 'REQUISICAO', 'REQ', 6, 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, TRANSACAO_ID, MARCA_ID, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, NOMBPASAJERO, FECHORVENTA, INDREIMPRESION, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (85501, 85501, 8551, 85501, 85502, 85501, 'PASSAGEIRO REQ', TIMESTAMP '2035-07-10 09:30:00', 0, 1, SYSDATE, 1)",
				"INSERT INTO CAJA_FORMAPAGO (CAJAFORMAPAGO_ID, CAJA_ID, FORMAPAGO_ID, IMPORTE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85501, 85501, 8551, 48, 1, SYSDATE, 1)",
				"INSERT INTO CAJA_DET_PAGO (CAJADETPAGO_ID, CAJAFORMAPAGO_ID, CAJA_ID, FORMAPAGO_ID, NUMDOCUMENTO, OPCIONAL1, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (85501, 85501, 85501, 8551, 'REQ-7788', '85501', 1, SYSDATE, 1)",
				boleto(85501, "2035-07-10 09:30:00"),
				boleto(85502, "2035-06-01 08:00:00"),
				"INSERT INTO SEGPOLV (BOLETO_ID, VALOR, EMPRESA, ORIGEN_ID, DESTINO_ID, DATAVENDA) VALUES (85501, 3.5, 85501, 85501, 85502, '350710')",
				"INSERT INTO SEGPOLV (BOLETO_ID, VALOR, EMPRESA, ORIGEN_ID, DESTINO_ID, DATAVENDA, DATACANCELAMENTO) VALUES (85502, 2, 85501, 85501, 85502, '350601', '350711')",
				"INSERT INTO TAXPOLV (BOLETO_ID, EMPRESA_ID, PUNTOVENTA_ID, ORIGEN_ID, DESTINO_ID, VALORTAXA, INDCANCELADO, ACTIVO) VALUES (85501, 85501, 85501, 85501, 85502, 4.75, 0, 1)",
				"INSERT INTO TAXPOLV (BOLETO_ID, EMPRESA_ID, PUNTOVENTA_ID, ORIGEN_ID, DESTINO_ID, VALORTAXA, DATACANCELAMENTO, INDCANCELADO, ACTIVO) VALUES (85502, 85501, 85501, 85501, 85502, 4.75, '110735', 1, 1)",
				"MERGE INTO TIPO_IDENTIFICACION (TIPOIDENTIFICACION_ID, DESCTIPO, ACTIVO, FECMODIF, USUARIO_ID) KEY (TIPOIDENTIFICACION_ID) VALUES (2, 'CPF', 1, SYSDATE, 1)",
				"INSERT INTO CLIENTE (CLIENTE_ID, NOMBCLIENTE, TIPOIDENTIFICAUNO_ID, NUMIDENTIFICAUNO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85501, 'COMPRADOR KONDUTO', 2, '123456789', 1, SYSDATE, 1)",
				"INSERT INTO TRANSACAO_KONDUTO (TRANSACAOKONDUTO_ID, KONDUTO_ID, DATA_VENDA, NUMSERVICO, DATASERVICO, STATUSTRANSACAOKONDUTO, STATUSTRANSACAO, TENTATIVAENVIO, "
						+ "STATUSENVIO, EMPRESA_ID, PUNTOVENTA_ID, CLIENTE_ID, PARADA_ID, PARADA_ID_DESTINO, DATA_ENVIO, CODIGO_HTTP) VALUES (85501, 'KD-85501', "
						+ "TIMESTAMP '2035-07-10 09:30:00', '8801', TIMESTAMP '2035-07-20 07:00:00', 'APPROVED', 'A', 1, 'ENVIADO', 85501, 85501, 85501, 85501, 85502, "
						+ "TIMESTAMP '2035-07-10 09:31:00', '200')",
				"INSERT INTO TK_FORMAPAGO (TRANSACAOKONDUTO_ID, NSU, NUMAUTORIZACION, VALOR, TIPO) VALUES (85501, 'NSU1', 'AUT1', 50, 'CREDITO')",
				"INSERT INTO TK_PASSAGEIRO (TRANSACAOKONDUTO_ID, BOLETO_ID, NOMBPASAJERO) VALUES (85501, 85501, 'PASSAGEIRO KONDUTO')",
				"INSERT INTO BPE (BPE_ID, BOLETO_ID, NBP, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85501, 85501, 4455, 1, SYSDATE, 1)" });
	}

	/**
	 * Builds the ticket insert for one id, used both as BOLETO_ID and as the system folio text.
	 * The sale date must be written as 'yyyy-MM-dd HH:mm:ss' because it is spliced into TIMESTAMP
	 * literals for both sale columns. Origin, destination, agency, seat and the trip at 2035-07-20
	 * 07:00 are fixed.
	 */
	private static String boleto(int id, String venda) {
		return "INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, MARCA_ID, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, EMPRESACORRIDA_ID, NUMASIENTO, FECHORVIAJE, "
				+ "FECHORVENTA, FECHORVENTA_H, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + id + ", '" + id + "', 8551, 85501, 85502, 85501, 85501, '12', "
				+ "TIMESTAMP '2035-07-20 07:00:00', TIMESTAMP '" + venda + "', TIMESTAMP '" + venda + "', 'V', 1, SYSDATE, 1)";
	}

	/**
	 * Parameters of the W2I screens: a period, the agency number as text and the company id.
	 */
	private static Map<String, Object> periodoW2I(String inicio, String fim) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// Timestamp.valueOf needs the yyyy-MM-dd form. For "2035-07-10" and "2035-07-11" the range
		// runs from 2035-07-10 00:00:00 to 2035-07-11 23:59:59, so the whole last day is included.
		parametros.put("DATA_INICIAL", java.sql.Timestamp.valueOf(inicio + " 00:00:00"));
		parametros.put("DATA_FINAL", java.sql.Timestamp.valueOf(fim + " 23:59:59"));
		parametros.put("NUMPUNTOVENTA", "85501");
		parametros.put("EMPRESA_ID", 85501);
		return parametros;
	}

	/**
	 * A new connection on each call, so each report gets its own and the error test can close one
	 * without affecting the rest.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/**
	 * The requisition screens hand the period as dd/MM/yyyy texts with minutes, not as timestamps,
	 * plus the company and secretariat ids.
	 */
	private static Map<String, Object> periodoRequisicao(String inicio, String fim) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("dataFiltroInicial", inicio + " 00:00");
		parametros.put("dataFiltroFinal", fim + " 23:59");
		parametros.put("EMPRESA_ID", 85501);
		parametros.put("SECRETARIA_ID", 85501);
		return parametros;
	}

	/**
	 * Vendas por Requisição: the requisition sales of the period by client (secretariat), summary
	 * and detailed (with the BP-e number, passenger and sale date).
	 */
	@Test
	public void vendasPorRequisicaoDoPeriodo() throws Exception {
		// The summary layout's header joins the secretariat code and name ("77- SECRETARIA
		// SAUDE"), then the line carries the count 1 and the total 48 of the single requisition
		// payment.
		List<String> linhas = linhas(new RelatorioVendasRequisicao(periodoRequisicao("10/07/2035", "10/07/2035"), conexao(), true));
		assertEquals("77- SECRETARIA SAUDE|REQ-7788|VIACAO REQUISICAO|AGENCIA REQUISICAO|SECRETARIA SAUDE|ORQ|ORIGEM REQ|DRQ|DESTINO REQ|1|48|",
				linhaCom(linhas, "REQ-7788"));
		// The detailed layout adds BP-e number 4455, the passenger name and the sale date
		// 10/07/2035 taken from the seeded sale.
		linhas = linhas(new RelatorioVendasRequisicaoDetalhado(periodoRequisicao("10/07/2035", "10/07/2035"), conexao(), false));
		assertEquals("AGENCIA REQUISICAO|REQ-7788|4455|PASSAGEIRO REQ|10/07/2035|VIACAO REQUISICAO|AGENCIA REQUISICAO|SECRETARIA SAUDE|ORQ|ORIGEM REQ|DRQ|DESTINO REQ|48|",
				linhaCom(linhas, "REQ-7788"));
		// A period starting the day after the sale must yield no line with the document number.
		assertNull(linhaCom(linhas(new RelatorioVendasRequisicao(periodoRequisicao("11/07/2035", "31/07/2035"), conexao(), true)), "REQ-7788"));
	}

	/** Vendas por Requisição: a query that fails on the database reaches the caller instead of an empty report. */
	@Test
	public void vendasPorRequisicaoComErroNoBanco() throws Exception {
		// A closed connection makes the report's query fail inside the constructor, before any
		// fill.
		Connection fechada = conexao();
		fechada.close();
		try {
			new RelatorioVendasRequisicao(periodoRequisicao("10/07/2035", "10/07/2035"), fechada, true);
			fail("the query error was hidden");
		} catch (RuntimeException e) {
			// The failure is expected wrapped in an unchecked exception whose cause is the
			// SQLException itself.
			assertTrue(e.getCause() instanceof SQLException);
		}
	}

	/**
	 * W2I (optional insurance): the policies sold in the period by sale date and those cancelled in
	 * it by cancellation date (value negated), one line each; the summary counts and sums them per
	 * agency.
	 */
	@Test
	public void seguroOpcionalVendidoECanceladoNoPeriodo() throws Exception {
		// Period 10–11 July: ticket 85501 appears as sold (V, 3.5), and ticket 85502, though sold
		// on 01/06/2035, appears because of its cancellation (C, -2).
		List<String> linhas = linhas(new RelatorioW2IAnalitico(periodoW2I("2035-07-10", "2035-07-11"), conexao()));
		assertEquals("VIACAO REQUISICAO|AGENCIA REQUISICAO|85501|ORIGEM REQ|DESTINO REQ|10/07/2035|20/07/2035|12|V|3.5|", linhaCom(linhas, "|85501|"));
		assertEquals("VIACAO REQUISICAO|AGENCIA REQUISICAO|85502|ORIGEM REQ|DESTINO REQ|01/06/2035|20/07/2035|12|C|-2|", linhaCom(linhas, "|85502|"));
		linhas = linhas(new RelatorioW2ISintetico(periodoW2I("2035-07-10", "2035-07-11"), conexao()));
		// The summary line counts one sale worth 3.5 and one cancellation worth -2 for the agency.
		assertEquals("VIACAO REQUISICAO|AGENCIA REQUISICAO|1|3.5|1|-2|", linhaCom(linhas, "AGENCIA REQUISICAO"));
		// From the 12th onward neither policy falls in the period, so the agency has no line.
		assertNull(linhaCom(linhas(new RelatorioW2IAnalitico(periodoW2I("2035-07-12", "2035-07-31"), conexao())), "AGENCIA REQUISICAO"));
	}

	/**
	 * W2I boarding fee: the fees of the tickets sold in the period and those cancelled in it
	 * (ddMMyy cancellation date, value negated); the summary counts and sums them per agency.
	 */
	@Test
	public void taxaEmbarqueVendidaECanceladaNoPeriodo() throws Exception {
		// Same shape as the insurance case: 85501 sold with fee 4.75, 85502 cancelled with -4.75.
		List<String> linhas = linhas(new RelatorioW2ITaxaEmbarqueAnalitico(periodoW2I("2035-07-10", "2035-07-11"), conexao()));
		assertEquals("VIACAO REQUISICAO|AGENCIA REQUISICAO|85501|ORIGEM REQ|DESTINO REQ|10/07/2035|20/07/2035|12|V|4.75|", linhaCom(linhas, "|85501|"));
		assertEquals("VIACAO REQUISICAO|AGENCIA REQUISICAO|85502|ORIGEM REQ|DESTINO REQ|01/06/2035|20/07/2035|12|C|-4.75|", linhaCom(linhas, "|85502|"));
		linhas = linhas(new RelatorioW2ITaxaEmbarqueSintetico(periodoW2I("2035-07-10", "2035-07-11"), conexao()));
		// In the summary the cancelled column is expected as 4.75, while the analytic line above
		// carries -4.75.
		assertEquals("VIACAO REQUISICAO|AGENCIA REQUISICAO|1|4.75|1|4.75|", linhaCom(linhas, "AGENCIA REQUISICAO"));
		assertNull(linhaCom(linhas(new RelatorioW2ITaxaEmbarqueAnalitico(periodoW2I("2035-07-12", "2035-07-31"), conexao())), "AGENCIA REQUISICAO"));
	}

	/**
	 * Integração Antifraude: the transactions of the period of the chosen companies, with the
	 * statuses the screen sends (every status of the three lists), their descriptions shown.
	 */
	@Test
	public void transacoesAntifraudeDoPeriodo() throws Exception {
		// The antifraud screen passes the dates as java.sql.Date and the company id as text.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("dtInicial", java.sql.Date.valueOf("2035-07-10"));
		parametros.put("dtFinal", java.sql.Date.valueOf("2035-07-10"));
		parametros.put("empresaId", "85501");
		// Each status filter is built from every constant of its enum, which is how the screen
		// sends all statuses.
		parametros.put("statusKondutoTotalBusId", EStatusKondutoTotalBus.getIdTodos(Arrays.asList(EStatusKondutoTotalBus.values())));
		parametros.put("statusKondutoEnvioId", EStatusKondutoEnvio.getIdTodos(Arrays.asList(EStatusKondutoEnvio.values())));
		parametros.put("statusKondutoId", EStatusKonduto.getIdTodos(Arrays.asList(EStatusKonduto.values())));
		// Traced from the seeded rows: the id number '123456789' is shown padded to eleven digits,
		// APPROVED and 'A' both read Aprovado, ENVIADO reads Enviado, 50 is the card payment, 12
		// the seat of ticket 85501 and 200 the HTTP code.
		assertEquals("KD-85501|00123456789|COMPRADOR KONDUTO|10/07/2035|09:30|NSU1|AUT1|0|50|8801|20/07/2035|07:00|ORIGEM REQ|DESTINO REQ|85501|12|"
				+ "PASSAGEIRO KONDUTO|Aprovado|Aprovado|1|Enviado|VIACAO REQUISICAO|AGENCIA REQUISICAO|10/07/2035|09:31|200|CREDITO|",
				linhaCom(linhas(new RelatorioIntegracaoAntiFraude(parametros, conexao())), "KD-85501"));
		// Narrowing the send status to PENDENTE alone drops the transaction, whose send status is
		// ENVIADO.
		parametros.put("statusKondutoEnvioId", EStatusKondutoEnvio.getIdTodos(Arrays.asList(EStatusKondutoEnvio.PENDENTE)));
		assertNull(linhaCom(linhas(new RelatorioIntegracaoAntiFraude(parametros, conexao())), "KD-85501"));
	}
}
