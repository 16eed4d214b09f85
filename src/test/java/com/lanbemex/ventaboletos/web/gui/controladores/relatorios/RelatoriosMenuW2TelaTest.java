/*
 * Fills the report database with small sets of companies, stops, lines, runs and tickets through
 * raw SQL, then builds each report class on a fresh connection and checks what it produces. Most
 * tests call executar first, which closes the connection it is handed, and then give the report a
 * second conexao(). gerar renders PDF and XLS, checks their leading bytes and returns the
 * spreadsheet's first sheet, which contem and linhaCom search by cell text. Two tests instead read
 * values the report put back into the parameter map it was given. Each test uses its own block of
 * ids so that no two tests insert the same key.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhasHorario;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhasHorarioSimpData;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhasHorarioSimplificado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhasHorarioSimplificadoConsiderarTaxaPedagio;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhasHorarioSimpDataConsiderarTaxaPedagio;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioMensalDAER;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioMovimentoMensalPassageiroCeturb;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioOrigemDestino;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.beans.PesoOperacional;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;

/**
 * Reports opened from the statistics and management menu items (monthly DAER, origin and
 * destination, lines and schedules, CETURB monthly passengers): each report class is filled on H2
 * with the parameters its screen builds, and the PDF and XLS it produces carry the rows.
 */
public class RelatoriosMenuW2TelaTest extends TelaSegurancaTeste {

	/**
	 * Each call opens a new connection from the dataSourceRead bean of the inherited context.
	 * executar and every report constructor take one, so a caller needs a separate call for each
	 * use rather than sharing one connection.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/**
	 * Renders the report in both formats and returns the XLS's first sheet for the text checks. A
	 * wrong header on either file fails the test before any search is made.
	 */
	private Sheet gerar(Relatorio relatorio) throws Exception {
		byte[] pdf = relatorio.getConteudo(SaidaRelatorio.PDF);
		// Only the first five bytes are decoded, as ISO-8859-1 so that each byte maps to one char,
		// and they must begin with the %PDF header that opens every PDF file. Output shorter than
		// five bytes throws instead of failing the assertion.
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
		byte[] xls = relatorio.getConteudo(SaidaRelatorio.XLS);
		// 0xD0 is the first byte of the OLE2 compound-file signature that binary .xls workbooks
		// begin with. Only that byte is compared here, and jxl then parses the whole file.
		assertEquals((byte) 0xD0, xls[0]);
		// Only sheet 0 is returned, so text a report writes on a later sheet is never searched.
		return Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
	}

	/**
	 * Substring match against every cell of every row, stopping at the first hit; an empty sheet
	 * gives false. Used for header lines where the exact cell layout does not matter.
	 */
	private static boolean contem(Sheet sheet, String texto) {
		for (int r = 0; r < sheet.getRows(); r++) {
			for (Cell cell : sheet.getRow(r)) {
				if (cell.getContents().contains(texto)) {
					return true;
				}
			}
		}
		return false;
	}

	/** True when a row holds both texts (e.g. a section and its count). */
	private static boolean linhaCom(Sheet sheet, String texto, String valor) {
		// texto is matched as a substring, but valor must equal the trimmed cell exactly, so valor
		// "2" matches a cell " 2 " but not "22" or "200". Both flags restart on each row, so the
		// two texts found on different rows never count as a match.
		for (int r = 0; r < sheet.getRows(); r++) {
			boolean achouTexto = false;
			boolean achouValor = false;
			for (Cell cell : sheet.getRow(r)) {
				achouTexto |= cell.getContents().contains(texto);
				achouValor |= cell.getContents().trim().equals(valor);
			}
			if (achouTexto && achouValor) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs the statements in the order given on one Statement, so callers list parent rows
	 * (company, stop, line) before the rows that refer to them. It then closes the statement and
	 * also the connection, so it must be given a connection nothing else will use.
	 */
	private static void executar(Connection c, String... sqls) throws Exception {
		Statement st = c.createStatement();
		for (String sql : sqls) {
			st.execute(sql);
		}
		st.close();
		c.close();
	}

	/**
	 * Ticket insert for the CETURB test: category and run company are fixed to 80951, the sale
	 * date to 01/03/2026, and dia sets FECCORRIDA. A null motivoCancelacion is concatenated as the
	 * text null, which the SQL reads as NULL. So boleto(..., null) is a ticket with no
	 * cancellation reason and boleto(..., 31) one with reason 31.
	 */
	private static String boleto(int id, int rutaId, int origem, int destino, String dia, Integer motivoCancelacion) {
		return "INSERT INTO BOLETO (BOLETO_ID, RUTA_ID, CATEGORIA_ID, FECCORRIDA, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, FECHORVENTA, INDSTATUSBOLETO, MOTIVOCANCELACION_ID, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (" + id + ", " + rutaId + ", 80951, TO_DATE('" + dia + "', 'DD/MM/YYYY'), 80951, " + origem + ", " + destino
				+ ", TO_DATE('01/03/2026', 'DD/MM/YYYY'), 'V', " + motivoCancelacion + ", 1, SYSDATE, 1)";
	}

	/**
	 * CETURB monthly passengers: the outbound line's tickets count as "ida", the return line's as
	 * "volta", folded into one section row; a cancelled ticket and another company are left out.
	 */
	@Test
	public void movimentoMensalPassageiroCeturb() throws Exception {
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80951, 'VIACAO CETURB', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80951, 'NORMAL CETURB', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80951, 'CTA', 'VITORIA CETURB', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80952, 'CTB', 'SERRA CETURB', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, INDSENTIDOIDA, CANTASIENTOS, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80951, 'LINHA CETURB IDA', '8095', 1, 44, 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, INDSENTIDOIDA, CANTASIENTOS, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80952, 'LINHA CETURB VOLTA', '8095', 0, 44, 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80951, 'CTA-CTB', 80951, 80952, 25, 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80952, 'CTB-CTA', 80952, 80951, 25, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_COMBINACION (RUTACOMBINACION_ID, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80951, 80951, 80951, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_COMBINACION (RUTACOMBINACION_ID, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80952, 80952, 80952, 1, SYSDATE, 1)",
				boleto(80951, 80951, 80951, 80952, "05/03/2026", null),
				boleto(80952, 80951, 80951, 80952, "06/03/2026", null),
				boleto(80953, 80952, 80952, 80951, "07/03/2026", null),
				boleto(80954, 80952, 80952, 80951, "07/03/2026", 31));

		// Dates are dd/MM/yyyy strings and EMPRESA_IDS is a comma-separated id list. The whole of
		// March covers all four ticket dates.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_DE", "01/03/2026");
		parametros.put("DATA_ATE", "31/03/2026");
		parametros.put("LINHAS", "8095");
		parametros.put("DESC_LINHAS_SELECIONADAS", "LINHA CETURB IDA");
		parametros.put("CANTASIENTOS", "44");
		parametros.put("CLASE_SERVICIO", "CONVENCIONAL");
		parametros.put("EMPRESA", "VIACAO CETURB");
		parametros.put("EMPRESA_IDS", "80951");
		Sheet sheet = gerar(new RelatorioMovimentoMensalPassageiroCeturb(parametros, conexao()));
		// The header must carry the CANTASIENTOS value 44. The two row checks expect the outbound
		// count 2 and the return count 1 on a row naming the VITORIA CETURB stop.
		assertTrue(contem(sheet, "Assentos: 44"));
		assertTrue(linhaCom(sheet, "VITORIA CETURB", "2"));
		assertTrue(linhaCom(sheet, "VITORIA CETURB", "1"));

		// The same map is reused with only the company list changed. Neither 0 nor 80959 is an
		// inserted company, so the stop must vanish from the output.
		parametros.put("EMPRESA_IDS", "0,80959");
		Sheet outraEmpresa = gerar(new RelatorioMovimentoMensalPassageiroCeturb(parametros, conexao()));
		assertFalse(contem(outraEmpresa, "VITORIA CETURB"));
	}

	/**
	 * Run insert with the date fixed to 10/03/2026, departure at 08:30 and TIPOSERVICIO_ID 1,
	 * which the DAER and lines-and-schedules tests upsert first. The caller picks the line,
	 * company, origin, destination and class. A test that needs another date, or MARCA_ID and
	 * ROLOPERATIVO_ID, writes its own insert or updates the row afterwards.
	 */
	private static String corrida(int id, int rutaId, int empresaId, int origem, int destino, int claseServicio) {
		return "INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, RUTA_ID, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, TIPOSERVICIO_ID, CLASESERVICIO_ID, FECHORSALIDA, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (" + id + ", TO_DATE('10/03/2026', 'DD/MM/YYYY'), " + rutaId + ", " + empresaId + ", " + origem + ", " + destino + ", 1, " + claseServicio
				+ ", TO_DATE('10/03/2026 08:30', 'DD/MM/YYYY HH24:MI'), 1, SYSDATE, 1)";
	}

	/**
	 * Monthly DAER: the DAER line's run of the month leaving from the agency's stop, with two
	 * tickets of 100 in the category chosen: 2 tickets, 200 of tickets, commission 11% (22) and
	 * the inspection fee 3% of it (0.66); another category leaves the run out.
	 */
	@Test
	public void mensalDAER() throws Exception {
		// MERGE ... KEY is H2's upsert, so the service type row with id 1 is created or
		// overwritten, and several tests can each declare it without a duplicate-key error. The
		// run leaves from stop 80961, which is also the agency's PARADA_ID. The two CAJA rows at
		// PRECIOBASE 100 in category 80961 are the tickets the report adds up.
		executar(conexao(),
				"MERGE INTO TIPO_SERVICIO (TIPOSERVICIO_ID, DESCSERVICIO, ACTIVO, FECMODIF, USUARIO_ID) KEY (TIPOSERVICIO_ID) VALUES (1, 'ORDINARIO', 1, SYSDATE, 1)",
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, CODDER, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80961, 'VIACAO DAER', 321, 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80961, 'NORMAL DAER', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80961, 'DAA', 'PORTO ALEGRE DAER', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80962, 'DAB', 'CAXIAS DAER', 1, SYSDATE, 1)",
				"INSERT INTO ORGAO_CONCEDENTE (ORGAOCONCEDENTE_ID, DESCORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80961, 'DAER RS', 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80961, 'CONVENCIONAL', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, INDSENTIDOIDA, ORGAOCONCEDENTE_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80961, 'LINHA DAER', '8096', 1, 80961, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, RUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80961, 80961, 1, SYSDATE, 1)",
				corrida(80961, 80961, 80961, 80961, 80962, 80961),
				"INSERT INTO CORRIDA_TRAMO (CORRIDATRAMO_ID, CORRIDA_ID, FECCORRIDA, NUMSECUENCIA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (80961, 80961, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 1, TO_DATE('10/03/2026 08:30', 'DD/MM/YYYY HH24:MI'), 80961, 80962, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, PARADA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80961, 'AGENCIA DAER', '80961', 80961, 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, CORRIDA_ID, RUTA_ID, CATEGORIA_ID, FECCORRIDA, PRECIOBASE, IMPORTESEGURO, IMPORTETAXAEMBARQUE, ACTIVO, FECMODIF) VALUES (80961, 80961, 80961, 80961, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 100, 0, 5, 1, SYSDATE)",
				"INSERT INTO CAJA (CAJA_ID, CORRIDA_ID, RUTA_ID, CATEGORIA_ID, FECCORRIDA, PRECIOBASE, IMPORTESEGURO, IMPORTETAXAEMBARQUE, ACTIVO, FECMODIF) VALUES (80962, 80961, 80961, 80961, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 100, 0, 5, 1, SYSDATE)");

		// The last argument is the list of categories to include, and 80961 is the one both CAJA
		// rows carry. Each check pairs the line number 8096 with one figure on the same row; 321
		// is the company's CODDER.
		Sheet sheet = gerar(new RelatorioMensalDAER(parametrosDAER(), conexao(), Arrays.asList(80961)));
		// The expected header matches MES 03 and ANO 2026 as set in parametrosDAER.
		assertTrue(contem(sheet, "Competência: 03/2026"));
		assertTrue(linhaCom(sheet, "8096", "200"));
		assertTrue(linhaCom(sheet, "8096", "22"));
		assertTrue(linhaCom(sheet, "8096", "0.66"));
		assertTrue(linhaCom(sheet, "8096", "321"));

		// No CAJA row has category 80969, so the run yields no row and the line number must not
		// appear anywhere on the sheet.
		Sheet outraCategoria = gerar(new RelatorioMensalDAER(parametrosDAER(), conexao(), Arrays.asList(80969)));
		assertFalse(contem(outraCategoria, "8096"));
	}

	/**
	 * A new map on every call, so the second DAER report starts without any entry the first one
	 * may have added. The period is given both as java.sql.Date bounds and as MES and ANO strings,
	 * and the company both as an Empresa object and by name. AGENCIA "80961" is the value the
	 * agency row carries as its id and as its NUMPUNTOVENTA.
	 */
	private static Map<String, Object> parametrosDAER() {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIO", java.sql.Date.valueOf("2026-03-01"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2026-03-31"));
		parametros.put("MES", "03");
		parametros.put("ANO", "2026");
		parametros.put("EMPRESA", new Empresa(80961, "VIACAO DAER"));
		parametros.put("NOMBEMPRESA", "VIACAO DAER");
		parametros.put("AGENCIA", "80961");
		parametros.put("RODOVIARIA", "AGENCIA DAER");
		return parametros;
	}

	/**
	 * Origin and destination: two tickets of 50 on the run chosen give its section with 2
	 * absolutes and 100 of revenue; another company gives no rows.
	 */
	@Test
	public void origemDestino() throws Exception {
		// The line has a single 130 km segment from ODA to ODB, the same NUMKMVIAJE each ticket
		// carries. Run 80971 goes from stop 80971 to 80972, and both of its tickets come from
		// boletoOD.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80971, 'VIACAO OD', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80971, 'NORMAL OD', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80971, 'ODA', 'CURITIBA OD', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80972, 'ODB', 'JOINVILLE OD', 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80971, 'EXECUTIVO OD', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, INDSENTIDOIDA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80971, 'LINHA OD', '8097', 1, 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80971, 'ODA-ODB', 80971, 80972, 130, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_COMBINACION (RUTACOMBINACION_ID, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80971, 80971, 80971, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, RUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80971, 80971, 1, SYSDATE, 1)",
				corrida(80971, 80971, 80971, 80971, 80972, 80971),
				boletoOD(80971), boletoOD(80972));

		// Besides the display strings DATA_DE and DATA_ATE, the filter bounds DATA_DE_WHERE and
		// DATA_ATE_WHERE carry times, so all of 31 March falls inside. CORRIDAS_SELECIONADAS
		// starts with a space, and the header checked below has two spaces after Serviços: to
		// match.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("BILHETES_GRATUITOS", Boolean.FALSE);
		parametros.put("TRECHOS_SEM_MOVIMENTO", Boolean.FALSE);
		parametros.put("DATA_DE", "01/03/2026");
		parametros.put("DATA_ATE", "31/03/2026");
		parametros.put("DATA_DE_WHERE", "01/03/2026 00:00:00");
		parametros.put("DATA_ATE_WHERE", "31/03/2026 23:59:59");
		parametros.put("EMPRESA_IDS", "80971");
		parametros.put("EMPRESAS", "VIACAO OD");
		parametros.put("CORRIDAS_SELECIONADAS", " 80971");
		RutaSecuenciaService rutaSecuenciaService = context.getBean(RutaSecuenciaService.class);
		EsquemaCorridaService esquemaCorridaService = context.getBean(EsquemaCorridaService.class);
		// The constructor takes the two services from the inherited context in addition to the
		// parameters and the connection.
		Sheet sheet = gerar(new RelatorioOrigemDestino(parametros, conexao(), rutaSecuenciaService, esquemaCorridaService));
		assertTrue(contem(sheet, "Serviços:  80971"));
		// 2 is the absolute count of the two tickets and 100 their revenue, 2 × 50. PRECIOBASE and
		// PRECIOPAGADO are both 50, so summing either one gives 100.
		assertTrue(linhaCom(sheet, "JOINVILLE OD", "2"));
		assertTrue(linhaCom(sheet, "JOINVILLE OD", "100"));

		// No company 0 or 80979 is inserted here, so with only those ids the destination stop must
		// not appear.
		parametros.put("EMPRESA_IDS", "0, 80979");
		Sheet outraEmpresa = gerar(new RelatorioOrigemDestino(parametros, conexao(), rutaSecuenciaService, esquemaCorridaService));
		assertFalse(contem(outraEmpresa, "JOINVILLE OD"));
	}

	/**
	 * Origin and destination weights: of two tickets of 50 on the run, only the finalized one
	 * counts, so the origin's revenue out is 50.
	 */
	@Test
	public void origemDestinoPesoSoBilhetesFinalizados() throws Exception {
		// This line's segment is linked through RUTA_SECUENCIA with NUMSECUENCIA 1 instead of
		// RUTA_COMBINACION. Of the two tickets of 50, one has INDSTATUSOPERACION F and the other
		// A.
		executar(conexao(),
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80991, 'VIACAO PESO', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80991, 'NORMAL PESO', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80991, 'PSA', 'ORIGEM PESO', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80992, 'PSB', 'DESTINO PESO', 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80991, 'EXECUTIVO PESO', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, INDSENTIDOIDA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80991, 'LINHA PESO', '8099', 1, 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80991, 'PSA-PSB', 80991, 80992, 130, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_SECUENCIA (RUTASECUENCIA_ID, RUTA_ID, TRAMO_ID, NUMSECUENCIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80991, 80991, 80991, 1, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, RUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80991, 80991, 1, SYSDATE, 1)",
				corrida(80991, 80991, 80991, 80991, 80992, 80991),
				boletoPeso(80991, "F"), boletoPeso(80992, "A"));

		// Only filter entries are set, with no display dates or company names, because this test
		// renders no file.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("BILHETES_GRATUITOS", Boolean.FALSE);
		parametros.put("TRECHOS_SEM_MOVIMENTO", Boolean.FALSE);
		parametros.put("DATA_DE_WHERE", "01/03/2026 00:00:00");
		parametros.put("DATA_ATE_WHERE", "31/03/2026 23:59:59");
		parametros.put("EMPRESA_IDS", "80991");
		parametros.put("CORRIDAS_SELECIONADAS", " 80991");
		// Only the constructor runs, and the result is read from the map afterwards. Building the
		// report must therefore already have put lsPesoOperacionalRelatorio into parametros.
		RelatorioOrigemDestino relatorio = new RelatorioOrigemDestino(parametros, conexao(),
				context.getBean(RutaSecuenciaService.class), context.getBean(EsquemaCorridaService.class));
		// The test closes the report's connection itself once construction is done; nothing else
		// uses it.
		relatorio.getConexao().close();
		BigDecimal receitaSaida = BigDecimal.ZERO;
		// The cast is unchecked, and a missing key would make the loop throw NullPointerException.
		// Revenue out is summed over every entry, so the total holds whether the 50 lands on one
		// entry or is split across several.
		for (PesoOperacional peso : (List<PesoOperacional>) parametros.get("lsPesoOperacionalRelatorio")) {
			receitaSaida = receitaSaida.add(peso.getReceitaSaida());
		}
		// compareTo ignores scale, so 50, 50.0 and 50.00 all pass, where equals would require the
		// same scale. 50 is the F ticket's price alone, with the A ticket left out.
		assertEquals(0, new BigDecimal("50").compareTo(receitaSaida));
	}

	/**
	 * Ticket on run 80991 with a base and paid price of 50 over 130 km, the segment's length. Only
	 * the id and INDSTATUSOPERACION vary, so the test's two tickets differ in that status alone.
	 */
	private static String boletoPeso(int id, String statusOperacion) {
		return "INSERT INTO BOLETO (BOLETO_ID, RUTA_ID, CORRIDA_ID, CATEGORIA_ID, FECCORRIDA, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, PRECIOBASE, PRECIOPAGADO, NUMKMVIAJE, "
				+ "INDSTATUSOPERACION, FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + id
				+ ", 80991, 80991, 80991, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 80991, 80991, 80992, 50, 50, 130, '" + statusOperacion
				+ "', TO_DATE('01/03/2026', 'DD/MM/YYYY'), 'V', 1, SYSDATE, 1)";
	}

	/**
	 * Same shape as boletoPeso, but for run 80971 and with INDSTATUSOPERACION fixed to F for both
	 * tickets of the origin-destination test.
	 */
	private static String boletoOD(int id) {
		return "INSERT INTO BOLETO (BOLETO_ID, RUTA_ID, CORRIDA_ID, CATEGORIA_ID, FECCORRIDA, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, PRECIOBASE, PRECIOPAGADO, NUMKMVIAJE, "
				+ "INDSTATUSOPERACION, FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + id
				+ ", 80971, 80971, 80971, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 80971, 80971, 80972, 50, 50, 130, 'F', TO_DATE('01/03/2026', 'DD/MM/YYYY'), 'V', 1, SYSDATE, 1)";
	}

	private static Map<String, Object> parametrosLinhasHorario(Integer tipoServico) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("TIPOSERVICIO_ID", tipoServico);
		parametros.put("DATA_INICIO", java.sql.Timestamp.valueOf("2033-05-01 00:00:00"));
		parametros.put("DATA_FINAL", java.sql.Timestamp.valueOf("2033-05-31 23:59:59"));
		parametros.put("EMPRESA", null);
		parametros.put("GRUPORUTA", null);
		parametros.put("NOMBEMPRESA", "TODOS");
		parametros.put("DESCGRUPO", "TODOS");
		parametros.put("ISSENTIDOIDA", Boolean.TRUE);
		parametros.put("ISSENTIDOVOLTA", Boolean.TRUE);
		parametros.put("lsNumLinha", new ArrayList<Ruta>());
		parametros.put("lsNumServico", new ArrayList<Corrida>());
		return parametros;
	}

	/**
	 * Lines and schedules, full, simplified and simplified by date, with the screen's filters
	 * ("all" service types, every line and run): in a month with no runs the queries run on H2 and
	 * the file carries the title and the filters; in the month of a run between two states with
	 * its fare of 50 in force and two 100 km tickets of 50 sold, the full report shows the run's
	 * row (time, run, line type, class, IAP 4.76: 200 pax-km of 42 seats * 100 km offered) and the
	 * totals (100 of tickets, 1 trip, 2 passengers).
	 */
	@Test
	public void linhasHorario() throws Exception {
		// These three reports are built before any insert, for May 2033, a month no run in this
		// file falls in. They only check that the queries run and that the title and filter labels
		// are written. The simplified report gets TIPOSERVICIO_ID 1 and the other two get 0.
		Sheet completo = gerar(new RelatorioLinhasHorario(parametrosLinhasHorario(0), conexao()));
		assertTrue(contem(completo, "Relatório de Linhas e Horários"));
		assertTrue(contem(completo, "Linhas: TODOS"));

		Sheet simplificado = gerar(new RelatorioLinhasHorarioSimplificado(parametrosLinhasHorario(1), conexao()));
		assertTrue(contem(simplificado, "Simplificado"));

		Sheet porData = gerar(new RelatorioLinhasHorarioSimpData(parametrosLinhasHorario(0), conexao()));
		assertTrue(contem(porData, "Serviços: TODOS"));

		// Stops LHA and LHB sit in cities of two different states (LA and LB). The fare of 50 is
		// in force for all of 2026, which holds the run's date of 10/03/2026. corrida() has no
		// MARCA_ID or ROLOPERATIVO_ID columns, so the UPDATE after it attaches the brand the fare
		// uses and the operating role, through which the run reaches the 42-seat bus layout.
		executar(conexao(),
				"MERGE INTO TIPO_SERVICIO (TIPOSERVICIO_ID, DESCSERVICIO, ACTIVO, FECMODIF, USUARIO_ID) KEY (TIPOSERVICIO_ID) VALUES (1, 'ORDINARIO', 1, SYSDATE, 1)",
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, 'VIACAO LH', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8098, 'MARCA LH', 80981, 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, 'NORMAL LH', 1, SYSDATE, 1)",
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, 'ESTADO LH A', 'LA', 1, SYSDATE, 1)",
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80982, 'ESTADO LH B', 'LB', 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, 'CIDADE LH A', 80981, 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80982, 'CIDADE LH B', 80982, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, 'LHA', 'PARADA LH A', 80981, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80982, 'LHB', 'PARADA LH B', 80982, 1, SYSDATE, 1)",
				"INSERT INTO ORGAO_CONCEDENTE (ORGAOCONCEDENTE_ID, DESCORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, 'ORGAO LH', 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, 'LEITO LH', 1, SYSDATE, 1)",
				"INSERT INTO DIAGRAMA_AUTOBUS (DIAGRAMAAUTOBUS_ID, DESCDIAGRAMA, CANTASIENTOS, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8098, 'DIAGRAMA LH', 42, 1, 1, SYSDATE, 1)",
				"INSERT INTO ROL_OPERATIVO (ROLOPERATIVO_ID, DESCROLOPERATIVO, DIAGRAMAAUTOBUS_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, 'ROL LH', 8098, 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, INDSENTIDOIDA, ORGAOCONCEDENTE_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, 'LINHA LH', '8098', 1, 80981, 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, 'LHA-LHB', 80981, 80982, 100, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_COMBINACION (RUTACOMBINACION_ID, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, 80981, 80981, 1, SYSDATE, 1)",
				"INSERT INTO VIGENCIA_TARIFA (VIGENCIATARIFA_ID, FECINICIOVIGENCIA, FECFINVIGENCIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, TO_DATE('01/01/2026', 'DD/MM/YYYY'), TO_DATE('31/12/2026', 'DD/MM/YYYY'), 1, SYSDATE, 1)",
				"INSERT INTO TARIFA (TARIFA_ID, PRECIO, TRAMO_ID, MARCA_ID, CLASESERVICIO_ID, VIGENCIATARIFA_ID, ORIGEN_ID, DESTINO_ID, RUTA_ID, ORGAOCONCEDENTE_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (80981, 50, 80981, 8098, 80981, 80981, 80981, 80982, 80981, 80981, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, RUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80981, 80981, 1, SYSDATE, 1)",
				corrida(80981, 80981, 80981, 80981, 80982, 80981),
				"UPDATE CORRIDA SET MARCA_ID = 8098, ROLOPERATIVO_ID = 80981 WHERE CORRIDA_ID = 80981",
				"INSERT INTO CAJA (CAJA_ID, CORRIDA_ID, RUTA_ID, CATEGORIA_ID, FECCORRIDA, PRECIOBASE, ACTIVO, FECMODIF) VALUES (80981, 80981, 80981, 80981, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 50, 1, SYSDATE)",
				boletoLH(80981), boletoLH(80982));

		// Same filters as above, with the bounds moved to March 2026, the month of the run just
		// inserted.
		Map<String, Object> parametros = parametrosLinhasHorario(0);
		parametros.put("DATA_INICIO", java.sql.Timestamp.valueOf("2026-03-01 00:00:00"));
		parametros.put("DATA_FINAL", java.sql.Timestamp.valueOf("2026-03-31 23:59:59"));
		Sheet comCorrida = gerar(new RelatorioLinhasHorario(parametros, conexao()));
		// The run's row is found by its origin and destination keys joined as LHA - LHB. Each
		// check pairs that text with one value: the run id, the departure time from corrida(), the
		// line type and the class name.
		assertTrue(linhaCom(comCorrida, "LHA - LHB", "80981"));
		assertTrue(linhaCom(comCorrida, "LHA - LHB", "08:30"));
		assertTrue(linhaCom(comCorrida, "LHA - LHB", "Interestadual"));
		assertTrue(linhaCom(comCorrida, "LHA - LHB", "LEITO LH"));
		// 4.76 follows from 2 tickets × 100 km = 200 pax-km over 42 seats × 100 km = 4200 offered:
		// 200 / 4200 = 0.0476..., shown as a percentage to two places.
		assertTrue(linhaCom(comCorrida, "LHA - LHB", "4.76"));
		// The whole string must sit inside one cell, spaced exactly as written with three spaces
		// between items; 100 is 2 tickets × 50.
		assertTrue(contem(comCorrida, "Total: 100   Passagens: 100   Viagens: 1   Absolutos: 2"));
	}

	/**
	 * Lines and schedules, simplified, simplified by date and simplified with tolls, for one
	 * company: its run with the original fare of 50 in force and two tickets of 50 sold gives EQ 2
	 * (100 of tickets over the fare).
	 */
	@Test
	public void linhasHorarioSimplificadosDividemPelaTarifa() throws Exception {
		// Unlike the test above, both stops are in the same city and state, the fare's 2031 period
		// holds the run's date of 10/04/2031, and TARIFA also sets PRECIOORIGINAL to 50. The run
		// is inserted directly rather than through corrida(), whose date is fixed to March 2026,
		// and it carries MARCA_ID and ROLOPERATIVO_ID from the start.
		executar(conexao(),
				"MERGE INTO TIPO_SERVICIO (TIPOSERVICIO_ID, DESCSERVICIO, ACTIVO, FECMODIF, USUARIO_ID) KEY (TIPOSERVICIO_ID) VALUES (1, 'ORDINARIO', 1, SYSDATE, 1)",
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, 'VIACAO EQ', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8094, 'MARCA EQ', 80941, 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, 'NORMAL EQ', 1, SYSDATE, 1)",
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, 'ESTADO EQ', 'EQ', 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, 'CIDADE EQ', 80941, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, 'EQA', 'PARADA EQ A', 80941, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, CVEPARADA, DESCPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80942, 'EQB', 'PARADA EQ B', 80941, 1, SYSDATE, 1)",
				"INSERT INTO ORGAO_CONCEDENTE (ORGAOCONCEDENTE_ID, DESCORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, 'ORGAO EQ', 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, 'LEITO EQ', 1, SYSDATE, 1)",
				"INSERT INTO DIAGRAMA_AUTOBUS (DIAGRAMAAUTOBUS_ID, DESCDIAGRAMA, CANTASIENTOS, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8094, 'DIAGRAMA EQ', 42, 1, 1, SYSDATE, 1)",
				"INSERT INTO ROL_OPERATIVO (ROLOPERATIVO_ID, DESCROLOPERATIVO, DIAGRAMAAUTOBUS_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, 'ROL EQ', 8094, 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, INDSENTIDOIDA, ORGAOCONCEDENTE_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, 'LINHA EQ', '8094', 1, 80941, 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, 'EQA-EQB', 80941, 80942, 100, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_COMBINACION (RUTACOMBINACION_ID, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, 80941, 80941, 1, SYSDATE, 1)",
				"INSERT INTO VIGENCIA_TARIFA (VIGENCIATARIFA_ID, FECINICIOVIGENCIA, FECFINVIGENCIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, TO_DATE('01/01/2031', 'DD/MM/YYYY'), TO_DATE('31/12/2031', 'DD/MM/YYYY'), 1, SYSDATE, 1)",
				"INSERT INTO TARIFA (TARIFA_ID, PRECIO, PRECIOORIGINAL, TRAMO_ID, MARCA_ID, CLASESERVICIO_ID, VIGENCIATARIFA_ID, ORIGEN_ID, DESTINO_ID, RUTA_ID, ORGAOCONCEDENTE_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (80941, 50, 50, 80941, 8094, 80941, 80941, 80941, 80942, 80941, 80941, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, RUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (80941, 80941, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, RUTA_ID, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, TIPOSERVICIO_ID, CLASESERVICIO_ID, MARCA_ID, ROLOPERATIVO_ID, FECHORSALIDA, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (80941, TO_DATE('10/04/2031', 'DD/MM/YYYY'), 80941, 80941, 80941, 80942, 1, 80941, 8094, 80941, TO_DATE('10/04/2031 08:30', 'DD/MM/YYYY HH24:MI'), 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, CORRIDA_ID, RUTA_ID, CATEGORIA_ID, FECCORRIDA, PRECIOBASE, ACTIVO, FECMODIF) VALUES (80941, 80941, 80941, 80941, TO_DATE('10/04/2031', 'DD/MM/YYYY'), 50, 1, SYSDATE)",
				boletoEQ(80941), boletoEQ(80942));

		// One map serves all four reports. EMPRESA is set to the company and ISSENTIDOVOLTA is
		// turned off; the line has INDSENTIDOIDA 1, so its run stays in.
		Map<String, Object> parametros = parametrosLinhasHorario(0);
		parametros.put("DATA_INICIO", java.sql.Timestamp.valueOf("2031-04-01 00:00:00"));
		parametros.put("DATA_FINAL", java.sql.Timestamp.valueOf("2031-04-30 23:59:59"));
		parametros.put("EMPRESA", new Empresa(80941, "VIACAO EQ"));
		parametros.put("ISSENTIDOVOLTA", Boolean.FALSE);
		// The rendered sheet is not examined. The check is on TOTAL_EQ, which the report puts into
		// the shared map: 100 of tickets / 50 fare = 2, compared with compareTo so that scale does
		// not matter.
		gerar(new RelatorioLinhasHorarioSimpData(parametros, conexao()));
		assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) parametros.get("TOTAL_EQ")));
		// TOTAL_EQ is removed before each following report so the next assertion reads the value
		// that report wrote. If it were left in place, a report that never set it would still pass
		// on the previous report's 2.
		parametros.remove("TOTAL_EQ");
		gerar(new RelatorioLinhasHorarioSimplificado(parametros, conexao()));
		assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) parametros.get("TOTAL_EQ")));
		parametros.remove("TOTAL_EQ");
		// The two toll variants run on the same data. No toll is inserted in this test, so they
		// must give the same 2 as the plain reports.
		gerar(new RelatorioLinhasHorarioSimplificadoConsiderarTaxaPedagio(parametros, conexao()));
		assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) parametros.get("TOTAL_EQ")));
		parametros.remove("TOTAL_EQ");
		gerar(new RelatorioLinhasHorarioSimpDataConsiderarTaxaPedagio(parametros, conexao()));
		assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) parametros.get("TOTAL_EQ")));
	}

	/**
	 * Ticket on run 80941 dated 10/04/2031 and sold on 01/04/2031, with a base and paid price of
	 * 50 over the segment's 100 km. INDSTATUSOPERACION is left out of this insert.
	 */
	private static String boletoEQ(int id) {
		return "INSERT INTO BOLETO (BOLETO_ID, RUTA_ID, CORRIDA_ID, CATEGORIA_ID, FECCORRIDA, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, PRECIOBASE, PRECIOPAGADO, NUMKMVIAJE, "
				+ "FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + id
				+ ", 80941, 80941, 80941, TO_DATE('10/04/2031', 'DD/MM/YYYY'), 80941, 80941, 80942, 50, 50, 100, TO_DATE('01/04/2031', 'DD/MM/YYYY'), 'V', 1, SYSDATE, 1)";
	}

	/**
	 * Same ticket for run 80981 in March 2026. Two of them give the 200 pax-km and the total of
	 * 100 that the lines-and-schedules test checks.
	 */
	private static String boletoLH(int id) {
		return "INSERT INTO BOLETO (BOLETO_ID, RUTA_ID, CORRIDA_ID, CATEGORIA_ID, FECCORRIDA, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, PRECIOBASE, PRECIOPAGADO, NUMKMVIAJE, "
				+ "FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (" + id
				+ ", 80981, 80981, 80981, TO_DATE('10/03/2026', 'DD/MM/YYYY'), 80981, 80981, 80982, 50, 50, 100, TO_DATE('01/03/2026', 'DD/MM/YYYY'), 'V', 1, SYSDATE, 1)";
	}
}
