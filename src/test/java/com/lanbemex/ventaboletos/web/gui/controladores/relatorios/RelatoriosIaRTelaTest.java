/*
 * Fills many report classes (later printing, IRK, AGER tickets, cash position, passenger movement,
 * revenue, rebooking, body summary, daily agency revenue) against one data set seeded once through
 * the "dataSource" bean. Each test builds the parameter map its screen would send and constructs
 * the report with a connection from "dataSourceRead". It then picks the row holding a marker such
 * as a passenger name, folio, stop or agency, and compares its pipe-joined text. Most tests then
 * change one parameter and expect linhaCom to return null, which shows that parameter filters the
 * row out.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhaCom;
import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioImpressaoPosterior;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioIndiceIRK;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPassagensAGER;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioPosicaoCaixaAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioQuadroDemonstrativoMovimentoPassageiros;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioReceitaDiariaAgencia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioReceitaEmbarcadaServico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioReceitaServico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioRemarcacaoDevolucao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioResumoVendaOrgaoConcedente;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Reports I to R (later printing, IRK, AGER tickets, cash position, passenger movement, revenue,
 * rebooking and refund, route summary, sales by granting body): each report is filled through its
 * class on H2 with the parameters its screen builds.
 */
public class RelatoriosIaRTelaTest extends TelaSegurancaTeste {

	/**
	 * Static, so the seed batch runs once per class even though JUnit creates a new instance for
	 * each test.
	 */
	private static boolean cadastrado;

	@Before
	public void cadastrar() {
		if (cadastrado) {
			return;
		}
		cadastrado = true;
		// Order within the batch matters, because later statements refer to rows inserted earlier.
		// The INDICEIRK update follows the company insert, the stop and sale-point updates follow
		// CIUDAD and TIPO_PTOVTA, and sale point 87401 exists before its updates. TIPO_PTOVTA 74
		// goes in through H2's MERGE ... KEY, which inserts the row or updates an existing row
		// with that key instead of failing on a duplicate. Runs are dated 2020 and sales 2035 to
		// match the date handling each report's test needs.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 'VIACAO IMPRESSAO', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 'ORIGEM IR', 'OIR', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87402, 'DESTINO IR', 'DIR', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, TIPOVENTA_ID, DESCNUMDOC, NUMOPERACION, NOMBPASAJERO, NUMFOLIOSISTEMA, DESCTELEFONO, "
						+ "FECHORVENTA, FECHORVIAJE, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 87401, 87401, 87402, 18, 'DOC874', '000087401', 'PASSAGEIRO POSTERIOR', "
						+ "'F87401', '2799990000', TIMESTAMP '2035-09-10 09:30:00', TIMESTAMP '2035-09-20 22:00:00', 'V', 1, SYSDATE, 1)",
				"UPDATE EMPRESA SET INDICEIRK = 0.5 WHERE EMPRESA_ID = 87401",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (874, 'MARCA IR', 87401, 1, SYSDATE, 1)",
				"INSERT INTO GRUPO_RUTA (GRUPORUTA_ID, DESCGRUPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 'GRUPO IRK', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, PREFIXO, INDSENTIDOIDA, GRUPORUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 'LINHA IRK', '8740', 'IRK-01', 1, 87401, 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 'OIR-DIR', 87401, 87402, 100, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_COMBINACION (RUTACOMBINACION_ID, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 87401, 87401, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, RUTA_ID, EMPRESACORRIDA_ID, MARCA_ID, TIPOSERVICIO_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (87401, DATE '2020-09-20', TIMESTAMP '2020-09-20 08:00:00', 87401, 87402, 87401, 87401, 874, 1, 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, TRANSACAO_ID, CORRIDA_ID, FECCORRIDA, RUTA_ID, MARCA_ID, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, INDSTATUSBOLETO, PRECIOPAGADO, IMPORTEPEDAGIO, "
						+ "IMPORTETAXAEMBARQUE, IMPORTESEGURO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 87401, 87401, DATE '2020-09-20', 87401, 874, 87401, 87401, 87402, 'V', 44, 3, 2, 1, 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (117, 'CLASSE IR', 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8741, 'NORMAL IR', 1, SYSDATE, 1)",
				"INSERT INTO ORGAO_CONCEDENTE (ORGAOCONCEDENTE_ID, DESCORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 'ORGAO IR', 1, SYSDATE, 1)",
				"INSERT INTO ORGAO_EMP_PARAM (ORGAOEMPPARAM_ID, EMPRESA_ID, ORGAOCONCEDENTE_ID, CODEMPRESAPORORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 87401, 87401, '874', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, PREFIXO, ORGAOCONCEDENTE_ID, INDSENTIDOIDA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87402, 'LINHA AGER IR', '8741', 'AG-874', 87401, 1, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_COMBINACION (RUTACOMBINACION_ID, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87402, 87402, 87401, 1, SYSDATE, 1)",
				"INSERT INTO VIGENCIA_TARIFA (VIGENCIATARIFA_ID, FECINICIOVIGENCIA, FECFINVIGENCIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, DATE '2035-01-01', DATE '2035-12-31', 1, SYSDATE, 1)",
				"INSERT INTO TARIFA (TARIFA_ID, PRECIO, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, TRAMO_ID, ORGAOCONCEDENTE_ID, VIGENCIATARIFA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (87401, 120, 87401, 87402, 87402, 117, 874, 87401, 87401, 87401, 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, NUMASIENTO, EMPRESACORRIDA_ID, FECCORRIDA, FECHORVIAJE, FECHORVENTA, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, "
						+ "CATEGORIA_ID, NOMBPASAJERO, DESCNUMDOC, TIPOVENTA_ID, USUARIO_ID, PRECIOPAGADO, INDSTATUSBOLETO, ACTIVO, FECMODIF) "
						+ "VALUES (87402, '087402', '07', 87401, DATE '2035-07-05', TIMESTAMP '2035-07-05 09:30:00', TIMESTAMP '2035-07-01 10:00:00', 87401, 87402, 87402, 117, 874, "
						+ "8741, 'PASSAGEIRO AGER', '554433', 1, 1, 100, 'V', 1, SYSDATE)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 'AGENCIA IR', '87401', 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, MARCA_ID, RUTA_ID, TIPOVENTA_ID, PUNTOVENTA_ID, NUMSERIEPREIMPRESA, NUMFOLIOPREIMPRESO, NUMFOLIOSISTEMA, FECHORVENTA, FECCORTE, PRECIOPAGADO, "
						+ "IMPORTETAXAEMBARQUE, IMPORTEPEDAGIO, IMPORTESEGURO, INDREIMPRESION, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87402, 874, 87401, 1, 87401, 'S1', '000874', 'F87402', "
						+ "TIMESTAMP '2035-10-03 11:00:00', TIMESTAMP '2035-10-03 18:00:00', 80, 4, 2, 1, 0, 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, EMPRESACORRIDA_ID, CORRIDA_ID, FECCORRIDA, FECHORVENTA, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, "
						+ "CATEGORIA_ID, PUNTOVENTA_ID, NOMBPASAJERO, DESCTELEFONO, PRECIOBASE, PRECIOPAGADO, IMPORTETAXAEMBARQUE, IMPORTEPEDAGIO, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (87403, 'F87403', 87401, 87401, DATE '2020-09-20', TIMESTAMP '2020-09-19 15:00:00', 87401, 87402, 87401, 117, 874, 8741, 87401, 'PASSAGEIRO SERVICO', "
						+ "'2733334444', 50, 45, 5, 2, 'V', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, FECHORVENTA, ORIGEN_ID, DESTINO_ID, RUTA_ID, MARCA_ID, PUNTOVENTA_ID, NOMBPASAJERO, "
						+ "DESCNUMDOC, PRECIOPAGADO, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87404, 'F87404', 87401, DATE '2020-09-20', TIMESTAMP '2020-09-20 08:00:00', "
						+ "TIMESTAMP '2020-09-01 09:00:00', 87401, 87402, 87401, 874, 87401, 'PASSAGEIRO REMARCADO', 'RG874', 45, 'V', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, BOLETOORIGINAL_ID, NUMFOLIOSISTEMA, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, FECHORVENTA, ORIGEN_ID, DESTINO_ID, RUTA_ID, MARCA_ID, PUNTOVENTA_ID, "
						+ "NOMBPASAJERO, DESCNUMDOC, PRECIOPAGADO, MOTIVOCANCELACION_ID, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87405, 87404, 'F87405', 87401, DATE '2020-09-20', "
						+ "TIMESTAMP '2020-09-20 08:00:00', TIMESTAMP '2020-09-18 10:00:00', 87401, 87402, 87401, 874, 87401, 'PASSAGEIRO REMARCADO', 'RG874', 45, 23, 'C', 1, SYSDATE, 1)",
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 'ESTADO IR', 'IR', 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87401, 'CIDADE IR', 87401, 1, SYSDATE, 1)",
				"UPDATE PARADA SET CIUDAD_ID = 87401 WHERE PARADA_ID = 87401",
				"UPDATE PUNTO_VENTA SET PARADA_ID = 87401 WHERE PUNTOVENTA_ID = 87401",
				"INSERT INTO EMPRESA_IMPOSTO (EMPRESAIMPOSTO_ID, EMPRESA_ID, ESTADO_ID, TRIBUTACAOIMPORTACAO, PORCREDBASEICMS, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (87401, 87401, 87401, 12, 0, 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, ORGAOCONCEDENTE_ID, INDSENTIDOIDA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87403, 'LINHA ANTT IR', '8743', 3, 1, 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, MARCA_ID, RUTA_ID, TIPOVENTA_ID, PUNTOVENTA_ID, ORIGEN_ID, DESTINO_ID, EMPRESACORRIDA_ID, CLASESERVICIO_ID, FECHORVENTA, PRECIOPAGADO, "
						+ "INDREIMPRESION, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87403, 874, 87403, 1, 87401, 87401, 87402, 87401, 117, TIMESTAMP '2035-11-05 10:00:00', 60, 0, 1, SYSDATE, 1)",
				"UPDATE EMPRESA SET CIUDAD_ID = 87401 WHERE EMPRESA_ID = 87401",
				"UPDATE PARADA SET CIUDAD_ID = 87401 WHERE PARADA_ID = 87402",
				"MERGE INTO TIPO_PTOVTA (TIPOPTOVTA_ID, DESCTIPO, ACTIVO, FECMODIF, USUARIO_ID) KEY (TIPOPTOVTA_ID) VALUES (74, 'AGENCIA PROPRIA IR', 1, SYSDATE, 1)",
				"UPDATE PUNTO_VENTA SET TIPOPTOVTA_ID = 74 WHERE PUNTOVENTA_ID = 87401",
				"INSERT INTO CAJA (CAJA_ID, MARCA_ID, TIPOVENTA_ID, PUNTOVENTA_ID, EMPRESAPUNTOVENTA_ID, ORIGEN_ID, DESTINO_ID, FECHORVENTA, PRECIOPAGADO, IMPORTESEGURO, "
						+ "IMPORTETAXAEMBARQUE, IMPORTEPEDAGIO, IMPORTEOUTROS, INDSTATUSOPERACION, INDREIMPRESION, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (87404, 874, 1, 87401, 87401, 87401, 87402, TIMESTAMP '2035-12-02 10:00:00', 70, 1, 4, 3, 0, 'F', 0, 1, SYSDATE, 1)" });
	}

	private Connection conexao() throws Exception {
		// Each report gets its own new connection from the read data source bean.
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/** Impressão Posterior: the company's later-printing tickets sold in the period, with the passenger and the stops. */
	@Test
	public void impressaoPosteriorDoPeriodo() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// Both bounds are the same day, 10/09/2035, the day ticket 87401 (sale type 18) was sold
		// at 09:30.
		parametros.put("datVendaInicial", "10/09/2035");
		parametros.put("datVendaFinal", "10/09/2035");
		parametros.put("empresa", 87401);
		// The origin number goes in as a String, while the company goes in as an Integer.
		parametros.put("NUMORIGEM", "87401");
		String linha = linhaCom(linhas(new RelatorioImpressaoPosterior(parametros, conexao())), "PASSAGEIRO POSTERIOR");
		assertTrue(linha, linha.startsWith("VIACAO IMPRESSAO|DOC874|"));
		assertTrue(linha, linha.endsWith("|PASSAGEIRO POSTERIOR|F87401|ORIGEM IR|DESTINO IR|2799990000|10/09/2035|20/09/2035|"));
		// A start hour of 10:00:00 on the same one-day window falls after the 09:30 sale, so the
		// row drops out.
		parametros.put("horVendaInicial", "10:00:00");
		assertEquals(null, linhaCom(linhas(new RelatorioImpressaoPosterior(parametros, conexao())), "PASSAGEIRO POSTERIOR"));
	}

	/** Índice IRK: the company's service per hour with its km run, revenue parts, IRK and the minimum revenue from the company index. */
	@Test
	public void indiceIRKPorServicoEHora() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// the given SQL reads the bound dates with a two-digit-year mask (DD/MM/YY), which Oracle
		// stretches to the four digits sent; H2 takes only "20" as the year and shifts the time, so the
		// run is dated in 2020 at midnight, where both readings agree
		parametros.put("DATA_INICIO", Timestamp.valueOf("2020-09-20 00:00:00"));
		parametros.put("DATA_FINAL", Timestamp.valueOf("2020-09-20 23:59:59"));
		// The IRK report takes the Empresa entity loaded through the Hibernate session, not an id.
		// Its INDICEIRK was set to 0.5 in the seed batch.
		parametros.put("EMPRESA", sessao().get(Empresa.class, 87401));
		parametros.put("GRUPORUTA_ID", "87401");
		parametros.put("LINHA_FILTRO", "TODOS");
		parametros.put("SERVICO_FILTRO", "TODOS");
		String linha = linhaCom(linhas(new RelatorioIndiceIRK(parametros, conexao())), "LINHA IRK");
		// 08:00 is the run's departure time, 100 is the section's km, and 44|3|2|1 are the CAJA
		// row's paid, toll, boarding fee and insurance. These sum to 44+3+2+1 = 50, and 50 / 100
		// km gives the IRK 0.5. The company index 0.5 times 100 km gives the minimum revenue of
		// 50.
		assertEquals("LINHA IRK|IRK-01|GRUPO IRK|Ida|87401|08:00|O|100|1|44|3|2|1|50|0.5|0.5|50|0|", linha);
	}

	/** Passagens AGER: the tickets of the granting body's lines sold in the period, with the fare's difference to the amount paid. */
	@Test
	public void passagensAGERDoOrgaoNoPeriodo() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// A one-day sale window on 01/07/2035 holds ticket 87402, sold at 10:00 that day.
		parametros.put("fecInicioVenda", "01/07/2035");
		parametros.put("fecFinalVenda", "01/07/2035");
		parametros.put("linhaIds", "Todas");
		parametros.put("empresa", 87401);
		parametros.put("CodOrgaoConcedente", 87401);
		String linha = linhaCom(linhas(new RelatorioPassagensAGER(parametros, conexao())), "PASSAGEIRO AGER");
		// The row opens with the body code 874 from ORGAO_EMP_PARAM. The last field is the fare
		// 120 less the 100 paid, which gives 20.
		assertEquals("874|LINHA AGER IR|AG-874|05/07/35|09:30|OIR|DIR|07|087402|PASSAGEIRO AGER|554433|NORMAL IR|Rejeitado|20|", linha);
		// Starting the window a day later excludes the 01/07 sale, so the ticket is no longer
		// listed.
		parametros.put("fecInicioVenda", "02/07/2035");
		parametros.put("fecFinalVenda", "31/07/2035");
		assertEquals(null, linhaCom(linhas(new RelatorioPassagensAGER(parametros, conexao())), "PASSAGEIRO AGER"));
	}

	/** Posição de Caixa Analítico: the company's sales of the agency cut in the period, with the direction, the sale type and the amounts. */
	@Test
	public void posicaoCaixaDoCorteNoPeriodo() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// This report takes java.sql.Date bounds, unlike the text dates of the AGER reports. The
		// single day matches CAJA row 87402, sold and cut on 2035-10-03.
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-10-03"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-10-03"));
		// The value 87401 is the company id; the CAJA row itself carries MARCA_ID 874.
		parametros.put("MARCA_ID", 87401);
		parametros.put("NUMPUNTOVENTA", "87401");
		String linha = linhaCom(linhas(new RelatorioPosicaoCaixaAnalitico(parametros, conexao())), "F87402");
		// The row shows the CAJA row's preprinted series and folio, its system folio, then the
		// amounts it holds: paid 80, boarding fee 4, toll 2 and insurance 1.
		assertEquals("S1|000874|F87402|IDA|NORMAL|03/10/2035|80|4|2|1|", linha);
		// The sale-point number alone is changed, to one that no seeded sale point has, so the row
		// disappears.
		parametros.put("NUMPUNTOVENTA", "87402");
		assertEquals(null, linhaCom(linhas(new RelatorioPosicaoCaixaAnalitico(parametros, conexao())), "F87402"));
	}

	/**
	 * Quadro Demonstrativo: the line's passengers per section and direction in the period (the new
	 * layout's given SQL, "IN :empresa_id" without parentheses, does not parse on H2).
	 */
	@Test
	public void quadroDemonstrativoDaLinha() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_DE", "05/07/2035");
		parametros.put("DATA_ATE", "05/07/2035");
		parametros.put("LINHAS", "8741");
		parametros.put("EMPRESA_IDS", "87401");
		// One section, ORIGEM IR to DESTINO IR, at the section's 100 km, with the one ticket 87402
		// travelling on 05/07/2035.
		assertEquals("ORIGEM IR|DESTINO IR|100|1|0|", linhaCom(linhas(new RelatorioQuadroDemonstrativoMovimentoPassageiros(parametros, conexao())), "ORIGEM IR"));
		// A window after the trip date leaves that section with no passengers, so its row is gone.
		parametros.put("DATA_DE", "06/07/2035");
		parametros.put("DATA_ATE", "31/07/2035");
		assertEquals(null, linhaCom(linhas(new RelatorioQuadroDemonstrativoMovimentoPassageiros(parametros, conexao())), "ORIGEM IR"));
	}

	/** Receita por Serviço and Receita Embarcada por Serviço: the company's tickets of the run in the period, with the fare parts and the total. */
	@Test
	public void receitaDoServicoNoPeriodo() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2020-09-20"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2020-09-20"));
		// The run id is passed as a String and the company as an Integer. An empty class id
		// applies no class filter.
		parametros.put("CORRIDA_ID", "87401");
		parametros.put("EMPRESA_ID", 87401);
		parametros.put("CLASESERVICIO_ID", "");
		// The row comes from ticket 87403 on run 87401 of 2020-09-20: base 50, paid 45, boarding
		// fee 5, toll 2, total 45+5+2 = 52. It is found by folio F87403.
		assertEquals("20/09/2020|87401|IRK-01|O|MARCA IR|OIR|DIR|CLASSE IR|50|45|5|2|52|NORMAL IR|AGENCIA IR|PASSAGEIRO SERVICO|2733334444|F87403|",
				linhaCom(linhas(new RelatorioReceitaServico(parametros, conexao())), "F87403"));
		// The boarded-revenue report uses the same parameters. Its row drops the line prefix, adds
		// a leading 0 before the base price and ends with a false flag.
		assertEquals("20/09/2020|87401|MARCA IR|OIR|DIR|CLASSE IR|0|50|45|5|2|52|NORMAL IR|AGENCIA IR|PASSAGEIRO SERVICO|F87403|false|",
				linhaCom(linhas(new RelatorioReceitaEmbarcadaServico(parametros, conexao())), "F87403"));
		// The seeded ticket is class 117, so filtering on 118 removes it.
		parametros.put("CLASESERVICIO_ID", 118);
		assertEquals(null, linhaCom(linhas(new RelatorioReceitaServico(parametros, conexao())), "F87403"));
	}

	/** Remarcação/Devolução: the rebooked ticket of the period with its original sale and trip; the refund variant (reason 32) leaves it out. */
	@Test
	public void remarcacaoDoPeriodoEDevolucao() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// The one-day window is 2020-09-18, the sale date of ticket 87405. That ticket is
		// cancelled with reason 23 and points to the original ticket 87404, sold 2020-09-01.
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2020-09-18"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2020-09-18"));
		parametros.put("EMPRESA_ID", 87401);
		parametros.put("NUMPUNTOVENTA", "87401");
		// The report also takes the ConstanteService bean from the Spring context, plus a boolean
		// that picks the variant.
		ConstanteService constanteService = context.getBean(ConstanteService.class);
		// The row pairs the original sale date 01/09 with the rebooking date 18/09, then the run
		// and trip dates 20/09/2020 and the paid 45.
		assertEquals("01/09/2020|18/09/2020|F87405|ORIGEM IR|DESTINO IR|AGENCIA IR|LINHA IRK|87401|20/09/2020|20/09/2020|PASSAGEIRO REMARCADO|RG874|45|0|",
				linhaCom(linhas(new RelatorioRemarcacaoDevolucao(parametros, conexao(), constanteService, true)), "F87405"));
		// With the variant flag false, the same reason-23 ticket is not listed.
		assertEquals(null, linhaCom(linhas(new RelatorioRemarcacaoDevolucao(parametros, conexao(), constanteService, false)), "F87405"));
	}

	/** Resumo de Vendas por Órgão Concedente: the agency's sales of the period per granting body (ANTT here), paid in cash or by card, by state. */
	@Test
	public void resumoVendaPorOrgaoDaAgencia() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-11-05"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-11-05"));
		parametros.put("NUMPUNTOVENTA", "87401");
		parametros.put("EMPRESA_ID", 87401);
		// The state comes from sale point 87401's stop, whose city lies in ESTADO IR. The paid 60
		// appears as the first amount and again in both totals.
		assertEquals("ESTADO IR|AGENCIA IR|60|0|0|60|60|", linhaCom(linhas(new RelatorioResumoVendaOrgaoConcedente(parametros, conexao())), "AGENCIA IR"));
		// No state 87402 is seeded, so filtering on it leaves the agency with no row.
		parametros.put("ESTADOS_ID", "87402");
		assertEquals(null, linhaCom(linhas(new RelatorioResumoVendaOrgaoConcedente(parametros, conexao())), "AGENCIA IR"));
	}

	/** Receita Diária por Agência: the agency's sales of the period summed per agency and company (tickets, fare, insurance, boarding fee, toll). */
	@Test
	public void receitaDiariaDaAgencia() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIO", Timestamp.valueOf("2035-12-02 00:00:00"));
		parametros.put("DATA_FINAL", Timestamp.valueOf("2035-12-02 23:59:59"));
		// These flags and numbers are what the screen sends. None of them is varied here; only the
		// dates change below.
		parametros.put("B_EXCLUI_BAGAGEM", true);
		parametros.put("B_CONTEMPLAR_GAP", false);
		parametros.put("B_DATA_FECHAMENTO", false);
		parametros.put("ISDEVOLUCAODESTINO", 0);
		parametros.put("SOMENTE_CANCELADOS", false);
		parametros.put("TRANSFERENCIA_PASSAGENS", false);
		parametros.put("BASE_CALCULO_IMPOSTO", 1);
		// "S" selects every sale point, so no sale-point number is passed.
		parametros.put("ISNUMPUNTOVENTATODOS", "S");
		parametros.put("EMPRESA_ID", 87401);
		parametros.put("MOEDA_ID", 1);
		// The row comes from CAJA row 87404. 'IR' is the state key, and 'AGENCIA PROPRIA IR' is
		// sale-point type 74 from the MERGE. The amounts 70|1|4|3 are that row's paid, insurance,
		// boarding fee and toll.
		assertEquals("VIACAO IMPRESSAO|IR|87401|AGENCIA IR|AGENCIA PROPRIA IR| ----- |1|0|70|1|4|3|0|0|0|0|0|",
				linhaCom(linhas(new RelatorioReceitaDiariaAgencia(parametros, conexao())), "AGENCIA IR"));
		// Moving the day to 2035-12-03 leaves no sale in the window for the agency.
		parametros.put("DATA_INICIO", Timestamp.valueOf("2035-12-03 00:00:00"));
		parametros.put("DATA_FINAL", Timestamp.valueOf("2035-12-03 23:59:59"));
		assertEquals(null, linhaCom(linhas(new RelatorioReceitaDiariaAgencia(parametros, conexao())), "AGENCIA IR"));
	}

	/** Receita por Serviço with no company chosen (the screen sends an empty id): the report opens with no rows. */
	@Test
	public void receitaDoServicoSemEmpresa() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2020-09-20"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2020-09-20"));
		parametros.put("CORRIDA_ID", "87401");
		// An empty String in place of the company id makes the report produce no row for F87403,
		// even though the run and dates match the revenue test above.
		parametros.put("EMPRESA_ID", "");
		parametros.put("CLASESERVICIO_ID", "");
		assertEquals(null, linhaCom(linhas(new RelatorioReceitaServico(parametros, conexao())), "F87403"));
	}
}
