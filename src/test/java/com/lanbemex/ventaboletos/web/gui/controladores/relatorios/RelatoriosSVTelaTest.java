/*
 * Seeds one shared set of rows into the H2 database and then runs each report of this group
 * through its report class, service or DAO, comparing single output rows with the expected values.
 * Setup runs before each test, but a static flag means the rows are inserted only once, so every
 * test reads the same seed. Each report class gets a parameter map shaped as its screen would
 * build it, plus a new connection from dataSourceRead. Rows come from the report output via linhas
 * and linhaCom from RelatoriosFrotaTelaTest. A null from linhaCom means no row holds the searched
 * text, and the negative asserts rely on that.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhaCom;
import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.dao.CajaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioSaldosDeContratos;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioSegundaVia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioSegundaViaBoleto;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioSegundaViaSeguroOpcional;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTabelaPreco;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTaxasLinha;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTaxasLinhaPorDataEmissao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTrechoVendido;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTripulacao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendaBilhetePorEmpresaAutorizadora;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendaBilhetePorEmpresaAutorizadoraAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendaEmbarcada;
import com.lanbemex.ventaboletos.service.SapService;
import com.lanbemex.ventaboletos.service.SegVKMService;
import com.lanbemex.ventaboletos.service.SisdapService;
import com.lanbemex.ventaboletos.vo.cashmonitor.RelatorioVendaCartaoCashMonitorVO;
import com.lanbemex.ventaboletos.vo.integracao.FechamentoCntCorrenteVO;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Reports S to V (contract balances, SAP integration, second copies, SISDAP/SIE, price table, line
 * fees, sold sections, crew, sales by authorizing company, card sales, embarked sales): each report
 * is filled through its class, or its service or DAO, on H2 with the parameters its screen builds.
 */
public class RelatoriosSVTelaTest extends TelaSegurancaTeste {

	/**
	 * Static because JUnit builds a new instance of the class for each test method, so an instance
	 * field would be false every time. Static, it stays true after the first test's setup and
	 * keeps the fixed-id inserts from running twice.
	 */
	private static boolean cadastrado;

	@Before
	public void cadastrar() {
		// Every test after the first returns here, so the rows, and anything a test adds through
		// the dataSource bean, carry over into later tests whatever order JUnit picks.
		if (cadastrado) {
			return;
		}
		// The flag is raised before the batch runs, so if the batch throws, later tests do not
		// retry it and run against whatever rows got in.
		cadastrado = true;
		// Seeds, in one batch, the rows each test reads. They cover the contract with a value of
		// 1000 and entries of 200 and 300, and ticket 86511 with its sale and second-copy cash
		// rows and optional insurance. They include two closings with integration statuses 2 and
		// 0, and the SISDAP company, line and run on a 40-seat diagram. There is a fare on a 120
		// km section, and cash sale 86551 for the fees. The batch also adds the crew, card sale
		// 86571 and embarked sale 86581 with its BP-e. MERGE ... KEY makes payment form 2 exist
		// whether or not the base data already has that id.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86501, 'VIACAO SALDOS', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO CLIENTE_CORPORATIVO (CLIENTECORPORATIVO_ID, NOMECLIENTECORP, NOMCLIENTECORP, IDENTIFICACAO, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86501, 'CLIENTE SALDO', 'CLIENTE SALDO', '11222333000144', 86501, 1, SYSDATE, 1)",
				"INSERT INTO CONTRATO_CORPORATIVO (CONTRATO_ID, CLIENTECORPORATIVO_ID, NUMCONTRATO, DATA_INICIAL, VALOR_CONTRATO, STATUS_CONTRATO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86501, 86501, 'CT-86501', DATE '2035-03-01', 1000, 1, 1, SYSDATE, 1)",
				"INSERT INTO CAIXA_CONTRATO (CAIXACONTRATO_ID, CONTRATO_ID, DATA_LANCAMENTO, VALOR, TIPO_LANCAMENTO_ID, EVENTOEXTRA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86501, 86501, DATE '2035-03-05', 200, 0, 86501, 1, SYSDATE, 1)",
				"INSERT INTO CAIXA_CONTRATO (CAIXACONTRATO_ID, CONTRATO_ID, DATA_LANCAMENTO, VALOR, TIPO_LANCAMENTO_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86502, 86501, DATE '2035-03-10', 300, 1, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86511, 'ORIGEM SV', 'OSV', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86512, 'DESTINO SV', 'DSV', 1, SYSDATE, 1)",
				"INSERT INTO TIPO_PTOVTA (TIPOPTOVTA_ID, DESCTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86, 'AGENCIA SV', 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, TIPOPTOVTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86511, 'AGENCIA SV', '86511', 86, 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86511, 'LINHA SV', '86511', 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, CVECATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86511, 'NORMAL SV', 'NS', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, NUM_BPE, MARCA_ID, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, USUARIO_ID, RUTA_ID, CATEGORIA_ID, CLASESERVICIO_ID, "
						+ "TIPOVENTA_ID, EMPRESACORRIDA_ID, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, NUMASIENTO, FECHORVENTA, FECCREACION, PRECIOPAGADO, PRECIOBASE, "
						+ "IMPORTETAXAEMBARQUE, IMPORTESEGURO, IMPORTEPEDAGIO, SERIEIMPFISCAL, INDSTATUSBOLETO, INDSEGUNDAVIAIMPRESSA, FECSEGUNDAVIA, ACTIVO, FECMODIF) "
						+ "VALUES (86511, 'SV86511', 'BP86511', 65, 86511, 86512, 86511, 1, 86511, 86511, 65, 1, 86501, 8651, DATE '2035-04-09', "
						+ "TIMESTAMP '2035-04-09 08:30:00', '12', TIMESTAMP '2035-04-01 10:00:00', TIMESTAMP '2035-04-01 10:00:00', 80, 80, 3, 2, 5, 'SER01', 'V', 1, "
						+ "TIMESTAMP '2035-04-05 11:00:00', 1, SYSDATE)",
				caja(86511, "NULL", "SER01", "'000123'"),
				caja(86512, "99", "SER2V", "NULL"),
				"INSERT INTO TIPO_EVENTO_EXTRA (TIPOEVENTOEXTRA_ID, DESCTIPOEVENTO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86511, 'SEGURO OPCIONAL SV', 1, SYSDATE, 1)",
				"INSERT INTO EVENTO_EXTRA (EVENTOEXTRA_ID, TIPOEVENTOEXTRA_ID, IMPINGRESO, BOLETO_ID, EMPRESA_ID, PUNTOVENTA_ID, INDSEGUNDAVIAIMPRESSA, FECSEGUNDAVIA, "
						+ "PUNTOVENTASEGUNDAVIAID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86511, 86511, 4.5, 86511, 86501, 86511, 1, TIMESTAMP '2035-04-05 11:00:00', 86511, 1, SYSDATE, 1)",
				"INSERT INTO SEGPOLV (BOLETO_ID, VALOR, NUMSEGURO) VALUES (86511, 4.5, 'AP-86511')",
				"INSERT INTO FECHAMENTO_CNTCORRENTE (FECHAMENTOCNTCORRENTE_ID, EMPRESA_ID, PUNTOVENTA_ID, FECFECHAMENTO, FECINIFECHAMENTO, FECFINFECHAMENTO, TOTAL, "
						+ "ACTIVO, FECMODIF, USUARIO_ID, INTEGRADOSAP) VALUES (86521, 86501, 86511, DATE '2035-05-10', DATE '2035-05-10', DATE '2035-05-10', 150.25, 1, SYSDATE, 1, 2)",
				"INSERT INTO FECHAMENTO_CNTCORRENTE (FECHAMENTOCNTCORRENTE_ID, EMPRESA_ID, PUNTOVENTA_ID, FECFECHAMENTO, FECINIFECHAMENTO, FECFINFECHAMENTO, TOTAL, "
						+ "ACTIVO, FECMODIF, USUARIO_ID, INTEGRADOSAP) VALUES (86522, 86501, 86511, DATE '2035-05-11', DATE '2035-05-11', DATE '2035-05-11', 80, 1, SYSDATE, 1, 0)",
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, CODANTT, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86531, 'VIACAO SISDAP', 'ANTT86', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86, 'MARCA SISDAP', 86531, 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, PREFIXO, ORGAOCONCEDENTE_ID, INDSENTIDOIDA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86531, 'LINHA SISDAP', '86531', 'PX865', 3, 1, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_EMPRESA (RUTAEMPRESA_ID, RUTA_ID, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86531, 86531, 86531, 1, SYSDATE, 1)",
				"INSERT INTO DIAGRAMA_AUTOBUS (DIAGRAMAAUTOBUS_ID, CANTASIENTOS, ACTIVO, FECMODIF, USUARIO_ID) VALUES (865, 40, 1, SYSDATE, 1)",
				"INSERT INTO ROL_OPERATIVO (ROLOPERATIVO_ID, DIAGRAMAAUTOBUS_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86531, 865, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86531, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, EMPRESACORRIDA_ID, RUTA_ID, ROLOPERATIVO_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86531, DATE '2035-04-15', TIMESTAMP '2035-04-15 07:00:00', 86511, 86512, 86531, 86531, 86531, 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86, 'EXECUTIVO TP', 1, SYSDATE, 1)",
				"INSERT INTO VIGENCIA_TARIFA (VIGENCIATARIFA_ID, FECINICIOVIGENCIA, FECFINVIGENCIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86541, DATE '2035-06-01', DATE '2035-12-31', 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86541, 'OSV-DSV', 86511, 86512, 120, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_COMBINACION (RUTACOMBINACION_ID, RUTA_ID, TRAMO_ID, INDVENTA, INDEXIBETABELA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86541, 86531, 86541, 1, 1, 1, SYSDATE, 1)",
				"INSERT INTO TARIFA (TARIFA_ID, PRECIO, PRECIOORIGINAL, IMPORTEPEDAGIO, IMPORTETAXAEMBARQUE, IMPORTESEGURO, IMPORTEOUTROS, ORIGEN_ID, DESTINO_ID, RUTA_ID, TRAMO_ID, MARCA_ID, "
						+ "CLASESERVICIO_ID, VIGENCIATARIFA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86541, 55.5, 50, 2, 3, 1.5, 0, 86511, 86512, 86531, 86541, 86, 86, 86541, 1, SYSDATE, 1)",
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ICMS, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86551, 'ESTADO TAXAS', 'ET', 12, 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86551, 'CIDADE TAXAS', 86551, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86551, 'ORIGEM TX', 'OTX', 86551, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86552, 'DESTINO TX', 'DTX', 86551, 1, SYSDATE, 1)",
				"INSERT INTO EMPLEADO (EMPLEADO_ID, CVEEMPLEADO, NOMBEMPLEADO, NOMBPATERNO, NOMBMATERNO, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86561, 'M86561', 'JOSE', 'MOTORISTA', 'SV', 86531, 1, SYSDATE, 1)",
				"INSERT INTO EMPLEADO (EMPLEADO_ID, CVEEMPLEADO, NOMBEMPLEADO, NOMBPATERNO, NOMBMATERNO, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86562, 'G86562', 'PEDRO', 'GUARDA', 'SV', 86531, 1, SYSDATE, 1)",
				"INSERT INTO CONDUCTOR (CONDUCTOR_ID, NOMBCONDUCTOR, EMPLEADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86561, 'JOSE', 86561, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_TRAMO (CORRIDATRAMO_ID, CORRIDA_ID, FECCORRIDA, NUMSECUENCIA, FECHORSALIDA, TRAMO_ID, ORIGEN_ID, DESTINO_ID, CONDUCTOR1_ID, GUARDIA_ID, "
						+ "ACTIVO, FECMODIF, USUARIO_ID) VALUES (86561, 86531, DATE '2035-04-15', 1, TIMESTAMP '2035-04-15 07:00:00', 86541, 86511, 86512, 86561, 86562, 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, TRANSACAO_ID, NUMFOLIOSISTEMA, MARCA_ID, PUNTOVENTA_ID, USUARIO_ID, TURNO_ID, FECCORTE, EMPRESACORRIDA_ID, RUTA_ID, ORIGEN_ID, "
						+ "DESTINO_ID, FECCORRIDA, FECHORVENTA, FECCREACION, PRECIOPAGADO, IMPORTETAXAEMBARQUE, IMPORTEPEDAGIO, IMPORTESEGURO, INDCANCELACION, "
						+ "INDREIMPRESION, INDSTATUSBOLETO, INDSTATUSOPERACION, TIPOVENTA_ID, CATEGORIA_ID, CLASESERVICIO_ID, ACTIVO) VALUES (86551, 86551, '86551', 65, 86511, 1, 1, "
						+ "DATE '2035-07-10', 86501, 86511, 86551, 86552, DATE '2035-07-12', TIMESTAMP '2035-07-10 10:00:00', TIMESTAMP '2035-07-10 10:00:00', 40, 5, 2, 0, 0, 0, 'V', "
						+ "'F', 1, 86511, 86, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (65, 'MARCA SV', 86501, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_EMPRESA (RUTAEMPRESA_ID, RUTA_ID, EMPRESA_ID, EMPRESA_AUTORIZADORA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86511, 86511, 86501, 86531, 1, SYSDATE, 1)",
				"INSERT INTO FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86, 'DINHEIRO SV', 'DSV', 1, SYSDATE, 1)",
				"INSERT INTO CAJA_FORMAPAGO (CAJAFORMAPAGO_ID, CAJA_ID, FORMAPAGO_ID, IMPORTE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86551, 86551, 86, 47, 1, SYSDATE, 1)",
				"MERGE INTO FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, ACTIVO, FECMODIF, USUARIO_ID) KEY (FORMAPAGO_ID) VALUES (2, 'CARTAO CREDITO', 'CCR', 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, NUMFOLIOSISTEMA, NUMOPERACION, MARCA_ID, PUNTOVENTA_ID, USUARIO_ID, TURNO_ID, FECCORTE, EMPRESACORRIDA_ID, FECHORVENTA, FECCREACION, "
						+ "PRECIOPAGADO, INDREIMPRESION, INDSTATUSBOLETO, INDSTATUSOPERACION, TIPOVENTA_ID, ACTIVO) VALUES (86571, '86571', '86571', 65, 86511, 1, 1, "
						+ "DATE '2035-08-05', 86501, TIMESTAMP '2035-08-05 11:00:00', TIMESTAMP '2035-08-05 11:00:00', 90, 0, 'V', 'F', 1, 1)",
				"INSERT INTO CAJA_FORMAPAGO (CAJAFORMAPAGO_ID, CAJA_ID, FORMAPAGO_ID, IMPORTE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86571, 86571, 2, 90, 1, SYSDATE, 1)",
				"INSERT INTO CAJA_DET_PAGO (CAJADETPAGO_ID, CAJA_ID, CAJAFORMAPAGO_ID, FORMAPAGO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86571, 86571, 86571, 2, 1, SYSDATE, 1)",
				"INSERT INTO CAJA_TARJETA (CAJATARJETA_ID, CAJADETPAGO_ID, NOMBTITULAR, TIPOTARJETA, NUMAUTORIZACION, NSU, FECOPERACION, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86571, 86571, 'CIELO SV', 'VISA', 'AUT86571', 'NSU86571', TIMESTAMP '2035-08-05 11:00:00', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, NUMSERIE_BPE, NUM_BPE, MARCA_ID, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, USUARIO_ID, RUTA_ID, CATEGORIA_ID, "
						+ "CLASESERVICIO_ID, TIPOVENTA_ID, EMPRESACORRIDA_ID, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, NUMASIENTO, FECHORVENTA, FECCREACION, PRECIOPAGADO, PRECIOBASE, "
						+ "IMPORTETAXAEMBARQUE, INDSTATUSBOLETO, ACTIVO, FECMODIF) VALUES (86581, 'EB86581', '9', '86581', 65, 86511, 86512, 86511, 1, 86511, 86511, 65, 99, 86501, "
						+ "8658, DATE '2035-09-10', TIMESTAMP '2035-09-10 09:00:00', '7', TIMESTAMP '2035-09-10 08:50:00', TIMESTAMP '2035-09-10 08:50:00', 30, 30, 2, 'V', 1, SYSDATE)",
				"INSERT INTO CAJA (CAJA_ID, TRANSACAO_ID, NUMFOLIOSISTEMA, MARCA_ID, PUNTOVENTA_ID, USUARIO_ID, TURNO_ID, FECCORTE, EMPRESACORRIDA_ID, FECHORVENTA, FECCREACION, "
						+ "PRECIOPAGADO, INDREIMPRESION, INDSTATUSBOLETO, INDSTATUSOPERACION, TIPOVENTA_ID, ACTIVO) VALUES (86581, 86581, 'EB86581', 65, 86511, 1, 1, "
						+ "DATE '2035-09-10', 86501, TIMESTAMP '2035-09-10 08:50:00', TIMESTAMP '2035-09-10 08:50:00', 30, 0, 'V', 'F', 99, 1)",
				"INSERT INTO BPE (BPE_ID, BOLETO_ID, CODSTAT, CHBPE, NPROT, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86581, 86581, '100', 'CH86581', 'PROT86581', 1, SYSDATE, 1)" });
	}

	/** A cash row of ticket 86511: the sale (no reprint reason) or its second copy (reason 99). */
	private static String caja(int cajaId, String motivo, String serie, String ccf) {
		// The motive and CCF are spliced in as raw SQL, so callers pass NULL or a quoted literal
		// such as '000123'. The series is wrapped in quotes here. The caller passes only the cash
		// id, reprint motive, series and CCF; every other value matches ticket 86511, so both the
		// sale row and its second-copy row carry ticket 86511's values. That lets the second-copy
		// report pair the copy's series SER2V with the sale's series SER01 and CCF.
		return "INSERT INTO CAJA (CAJA_ID, TRANSACAO_ID, MOTIVOREIMPRESION_ID, NUMFOLIOSISTEMA, NUM_BPE, MARCA_ID, PUNTOVENTA_ID, USUARIO_ID, TURNO_ID, FECCORTE, "
				+ "EMPRESACORRIDA_ID, CATEGORIA_ID, RUTA_ID, ORIGEN_ID, DESTINO_ID, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, FECHORVENTA, FECCREACION, NUMASIENTO, "
				+ "SERIEIMPFISCAL, CCF, PRECIOPAGADO, IMPORTESEGURO, IMPORTEPEDAGIO, IMPORTETAXAEMBARQUE, IMPORTETPP, INDREIMPRESION, INDSTATUSBOLETO, "
				+ "INDSTATUSOPERACION, TIPOVENTA_ID, ACTIVO) VALUES (" + cajaId + ", 86511, " + motivo + ", 'SV86511', 'BP86511', 65, 86511, 1, 1, DATE '2035-04-01', "
				+ "86501, 86511, 86511, 86511, 86512, 8651, DATE '2035-04-09', TIMESTAMP '2035-04-09 08:30:00', TIMESTAMP '2035-04-01 10:00:00', "
				+ "TIMESTAMP '2035-04-01 10:00:00', '12', '" + serie + "', " + ccf + ", 80, 2, 5, 3, 1, 0, 'V', 'F', 1, 1)";
	}

	private Connection conexao() throws Exception {
		// The reports read through the dataSourceRead bean while the seed writes through
		// dataSource, so both must reach the same H2 database for the seeded rows to show up. Each
		// call opens a new connection.
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/** Saldos de Contratos: the contract's value, additions, executed amount and balance; the number filters. */
	@Test
	public void saldoDoContratoPeloNumero() throws Exception {
		// These are the keys the contract-balance report reads: the contract number, company,
		// status and the launch-date window that takes in both cash entries.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("NUM_CONTRATO", "CT-86501");
		parametros.put("EMPRESA_ID", 86501);
		parametros.put("STATUS", 1);
		parametros.put("DATA_DE", java.sql.Date.valueOf("2035-03-01"));
		parametros.put("DATA_ATE", java.sql.Date.valueOf("2035-03-31"));
		// The balance column is derived from the seed: contract value 1000 plus the type-0 entry
		// of 200, minus the type-1 executed amount of 300, gives 900. That matches the order
		// value, additions, executed, balance in the row.
		assertEquals("11222333000144|CLIENTE SALDO|CT-86501|01/03/2035|1000|200|300|900|",
				linhaCom(linhas(new RelatorioSaldosDeContratos(parametros, conexao())), "CT-86501"));
		// Only the contract number changes, so losing the row shows the number filter alone
		// excludes the contract, not the company, status or dates.
		parametros.put("NUM_CONTRATO", "CT-OUTRO");
		assertEquals(null, linhaCom(linhas(new RelatorioSaldosDeContratos(parametros, conexao())), "CT-86501"));
	}

	/** Integração SAP: the company's closings of the period with the statuses ticked (pending "2"; integrated and pending "0,2"). */
	@Test
	public void fechamentosParaRemessaPorSituacao() throws Exception {
		SapService sapService = context.getBean(SapService.class);
		// The closings are filtered by the Empresa entity loaded through the test session, not by
		// its id alone.
		Empresa empresa = (Empresa) sessao().get(Empresa.class, 86501);
		Date de = java.sql.Date.valueOf("2035-05-01"), ate = java.sql.Date.valueOf("2035-05-31");
		// The status filter is a comma-separated string of integration statuses. With "2" only
		// closing 86521, seeded with status 2, qualifies; 86522 has status 0.
		List<FechamentoCntCorrenteVO> pendentes = sapService.obtenerTodosParaRemessa(empresa, de, ate, "2", null);
		assertEquals(1, pendentes.size());
		assertEquals(Long.valueOf(86521), pendentes.get(0).getFechamentocntcorrenteId());
		// With "0,2" both closings of the period match, and passing the sales point 86511 that
		// both belong to leaves the count at 2. This shows the sales-point filter keeps matching
		// rows rather than narrowing them further.
		assertEquals(2, sapService.obtenerTodosParaRemessa(empresa, de, ate, "0,2", (PuntoVenta) sessao().get(PuntoVenta.class, 86511)).size());
	}

	/**
	 * SISDAP and SIE: the company's ANTT lines' trips and seats per month and direction (the lines file
	 * the screens write), and the sections file with the categories chosen.
	 */
	@Test
	public void movimentoDasLinhasAnttNoMes() throws Exception {
		SisdapService sisdapService = context.getBean(SisdapService.class);
		Date de = java.sql.Date.valueOf("2035-04-01"), ate = java.sql.Date.valueOf("2035-04-30");
		// The expected output is a header line plus one data line. The data line reads: company
		// code ANTT86, prefix PX865, the run's month 4 and year 2035, one outbound trip (the
		// line's INDSENTIDOIDA is 1) and none return. The 40 outbound seats come from the run's
		// operating role, whose bus diagram has 40 seats.
		assertEquals(Arrays.asList("empresa;prefixo;mes;ano;viagem_ida;viagem_volta;lugar_ida;lugar_volta", "ANTT86;PX865;4;2035;1;0;40;0"),
				sisdapService.getMovimentoLinhas(de, ate, 86531));
		// A mutable list holding the single seeded category, reused for all five category
		// arguments of the sections file.
		List<Object> categorias = new ArrayList<Object>(Arrays.asList(sessao().get(Categoria.class, 86511)));
		List<String> secoes = sisdapService.getMovimentoSecoes(de, ate, 86531, categorias, categorias, categorias, categorias, categorias);
		// no ticket sold on a section of the line: the sections file has its header only
		assertEquals(1, secoes.size());
		assertTrue(secoes.get(0).startsWith("empresa;prefixo;local_origem;local_destino;mes;ano;passageiro_ida;"));
	}

	/** Tabela de Preços: the fares of the validity for the company's lines, with the section's km and the amounts. */
	@Test
	public void tabelaDePrecosDaVigencia() throws Exception {
		// Keys read by the price-table report: the validity and company select the fares, and the
		// names, brand, layout flag and "Todas" lines shape the header and filtering.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("NOME_RELATORIO", "Tabela de Preços");
		parametros.put("VIGENCIA_ID", 86541);
		parametros.put("EMPRESA_ID", 86531);
		parametros.put("EMPRESA", "VIACAO SISDAP");
		// The key is passed as a short to match the type of Marca's id in the session lookup.
		parametros.put("MARCA", sessao().get(Marca.class, (short) 86));
		parametros.put("isLayoutArtesp", false);
		parametros.put("LINHAS", "Todas");
		SegVKMService segVKMService = context.getBean(SegVKMService.class);
		// Each column traces to a seeded row: the line and prefix from RUTA 86531 and the class
		// from CLASE_SERVICIO 86, with the validity bounds from VIGENCIA_TARIFA 86541. The stop
		// codes and names are OSV and DSV, and the km of 120 comes from TRAMO 86541. The amounts
		// come from TARIFA 86541: price 55.5, original 50, toll 2, boarding fee 3, insurance 1.5
		// and other 0.
		assertEquals("VIACAO SISDAP|ANTT|LINHA SISDAP|PX865|EXECUTIVO TP|01/06/2035|31/12/2035|OSV|ORIGEM SV|DSV|DESTINO SV|120|55.5|50|2|3|1.5|0|",
				linhaCom(linhas(new RelatorioTabelaPreco(parametros, conexao(), segVKMService)), "LINHA SISDAP"));
	}

	/** Taxas por Linha (by sale date and by issue date): the company's boarding fees and tolls per sales point and section, with the count sold. */
	@Test
	public void taxasDaLinhaNoPeriodo() throws Exception {
		// With no option ticked, only boarding fees and tolls are switched on, over the month of
		// cash row 86551.
		Map<String, Object> parametros = parametrosTaxas();
		// Cash row 86551 carries a boarding fee of 5 and a toll of 2, so each group reads amount,
		// count 1, total. That gives 5, 1, 5 for the fee and 2, 1, 2 for the toll, with the
		// unselected insurance columns at 0.
		assertEquals("VIACAO SALDOS|AGENCIA SV|ORIGEM TX|DESTINO TX|5|1|5|2|1|2|0|0|0|0|0|0|0|",
				linhaCom(linhas(new RelatorioTaxasLinha(parametros, conexao())), "ORIGEM TX"));
		// The issue-date version adds the cash row's creation day as a column between the sales
		// point and the section; the amounts match the sale-date version.
		assertEquals("VIACAO SALDOS|AGENCIA SV|10/07/2035|ORIGEM TX|DESTINO TX|5|1|5|2|1|2|0|0|0|0|0|0|0|",
				linhaCom(linhas(new RelatorioTaxasLinhaPorDataEmissao(parametros, conexao())), "ORIGEM TX"));
	}

	/** Trechos Vendidos: the tickets sold in the period per company, agency and section, for the chosen agencies ("-1": all). */
	@Test
	public void trechosVendidosPorAgencia() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// The window covers the whole sale day of ticket 86511, from midnight to the last second.
		parametros.put("DATA_INICIO", java.sql.Timestamp.valueOf("2035-04-01 00:00:00"));
		parametros.put("DATA_FINAL", java.sql.Timestamp.valueOf("2035-04-01 23:59:59"));
		// The string "-1" is the screen's value for all agencies.
		parametros.put("PUNTOVENTA_ID", "-1");
		// The company name is passed as a LIKE pattern with surrounding wildcards.
		parametros.put("NOMBEMPRESA_SEARCH", "%VIACAO SALDOS%");
		// One ticket sold for 80 between ORIGEM SV and DESTINO SV at AGENCIA SV.
		assertEquals("VIACAO SALDOS|AGENCIA SV|ORIGEM SV|DESTINO SV|1|80|", linhaCom(linhas(new RelatorioTrechoVendido(parametros, conexao())), "ORIGEM SV"));
		// A comma-separated list in which only 86511 is a seeded agency still finds the row, so
		// the list is matched per id.
		parametros.put("PUNTOVENTA_ID", "7, 86511");
		assertTrue(linhaCom(linhas(new RelatorioTrechoVendido(parametros, conexao())), "ORIGEM SV") != null);
		// The id 865110 begins with 86511 but the row is gone, so agencies are compared as whole
		// ids and not by text prefix.
		parametros.put("PUNTOVENTA_ID", "865110");
		assertEquals(null, linhaCom(linhas(new RelatorioTrechoVendido(parametros, conexao())), "ORIGEM SV"));
	}

	/** Tripulação: the drivers and guards of the company's runs in the period, with the section, departure and km. */
	@Test
	public void tripulacaoDasCorridas() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// The report takes the Empresa entity of the run's company, 86531, under the lower-case
		// keys this screen uses.
		parametros.put("empresa", sessao().get(Empresa.class, 86531));
		parametros.put("fecInicio", java.sql.Date.valueOf("2035-04-15"));
		parametros.put("fecFinal", java.sql.Date.valueOf("2035-04-15"));
		List<String> linhas = linhas(new RelatorioTripulacao(parametros, conexao()));
		// Driver JOSE comes from CONDUCTOR 86561 on the section's CONDUCTOR1_ID, with the run's
		// departure, stop codes and the section's 120 km. The employee fields come from EMPLEADO
		// 86561.
		assertEquals("Motorista|86561|JOSE|MOTORISTA|SV|86531|15/04/2035|07:00|OSV|DSV|120|", linhaCom(linhas, "JOSE"));
		// The guard comes from the section's GUARDIA_ID, linked straight to EMPLEADO 86562, with
		// the same run data as the driver row.
		assertEquals("Guarda|86562|PEDRO|GUARDA|SV|86531|15/04/2035|07:00|OSV|DSV|120|", linhaCom(linhas, "PEDRO"));
	}

	/**
	 * Vendas por Empresa Autorizadora (synthetic and analytic): the operating company's sales on the
	 * lines the authorizing companies hold; "TODAS" passes every authorizing company's id.
	 */
	@Test
	public void vendasPorEmpresaAutorizadora() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// Both company ids in one comma-separated string, standing in for what the screen sends
		// when all authorizing companies are chosen.
		parametros.put("EMPRESAAUTORIZADORA_ID", "86501,86531");
		parametros.put("EMPRESA_ID", 86501);
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-07-01"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-07-31"));
		// "0" keeps later reprints out of the totals.
		parametros.put("NAOCONTERMPLAIMPRESSOESPOSTERIOR", "0");
		// Agency 86511 sold one ticket, and its total of 47 is the cash row's payment amount: fare
		// 40 + boarding fee 5 + toll 2. The trailing zeros are the columns that stay empty with no
		// cancellations or other entries.
		assertEquals("AGENCIA SV|86511|ADMIN|Administrador|1|47|0|0|", linhaCom(linhas(new RelatorioVendaBilhetePorEmpresaAutorizadora(parametros, conexao())), "86511"));
		assertEquals("VIACAO SISDAP|10/07/2035|86511|AGENCIA SV|ADMIN|Administrador|86551|ORIGEM TX|DESTINO TX|NORMAL SV|EXECUTIVO TP|12/07/2035|VENDIDO|40|5|2|47|DSV |47|",
				linhaCom(linhas(new RelatorioVendaBilhetePorEmpresaAutorizadoraAnalitico(parametros, conexao())), "ORIGEM TX"));
	}

	/** Vendas Cartão (Cash Monitor): the company's card payments of the period, with the acquirer, NSU, amount and instalments the CSV lists. */
	@Test
	public void vendasCartaoDoPeriodo() throws Exception {
		CajaDAO cajaDAO = context.getBean(CajaDAO.class);
		Empresa empresa = (Empresa) sessao().get(Empresa.class, 86501);
		// The trailing null leaves the report's last filter unset. August holds card sale 86571,
		// paid through payment form 2 with a CAJA_TARJETA row.
		List<RelatorioVendaCartaoCashMonitorVO> vendas = cajaDAO.buscarVendaCartaoCashMonitor(java.sql.Date.valueOf("2035-08-01"), java.sql.Date.valueOf("2035-08-31"), empresa, null);
		assertEquals(1, vendas.size());
		RelatorioVendaCartaoCashMonitorVO venda = vendas.get(0);
		// The acquirer is the card holder name CIELO SV from CAJA_TARJETA, the gross value 90 is
		// the cash row's payment amount, and the order code is the cash row's operation number. A
		// single instalment shows as "a vista".
		assertEquals("05/08/2035|AGENCIA SV|CIELO SV|NSU86571|AUT86571|90|a vista|VISA|86571|1", venda.getDataTransacao() + "|" + venda.getLoja() + "|" + venda.getAdquirente() + "|" + venda.getNsu() + "|" + venda.getAutorizacao() + "|"
				+ venda.getValorBruto() + "|" + venda.getCondicaoVenda() + "|" + venda.getBandeira() + "|" + venda.getCodigoPedido() + "|" + venda.getParcelas());
		// September's only sale, 86581, has no card payment row, so the month yields nothing.
		assertEquals(0, cajaDAO.buscarVendaCartaoCashMonitor(java.sql.Date.valueOf("2035-09-01"), java.sql.Date.valueOf("2035-09-30"), empresa, null).size());
	}

	/** Vendas Embarcadas: the company's embarked sales (sale type 99) of the period with their BP-e, its series and number and the Sefaz status. */
	@Test
	public void vendasEmbarcadasComBpe() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-09-10"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-09-10"));
		parametros.put("EMPRESA_ID", 86501);
		parametros.put("ENVIOSEFAZ", Constantes.FiltroEnviadosSefaz.TODOS);
		parametros.put("VENDAEMBARCADA", Constantes.FiltroEnviadosSefaz.SIM);
		// Empty strings leave the line, series and BP-e number filters unapplied.
		parametros.put("linhaIds", "");
		parametros.put("SERIE", "");
		parametros.put("NUMBPE", "");
		parametros.put("BLOQUEADO", false);
		parametros.put("ULTIMOBPE", false);
		// with the sequence breaks: without them the given ORDER BY (TO_NUMBER of a column both BOLETO
		// and CAJA have, meant as the select's alias) is ambiguous on H2
		parametros.put("QUEBRASEQ", true);
		parametros.put("QUEBRASEQUENCIA", true);
		// The total of 32 is the fare 30 plus the boarding fee 2. The series 9 and number 86581
		// come from the BOLETO row, and "Enviado" with the key and protocol comes from BPE row
		// 86581, whose status is 100.
		assertEquals("VIACAO SALDOS|AGENCIA SV|ADMIN|10/09/2035|9|86581|86511|LINHA SV|ORIGEM SV|DESTINO SV|8658|10/09/2035|10/09/2035|30|0|2|0|0|32|Enviado|CH86581|PROT86581|",
				linhaCom(linhas(new RelatorioVendaEmbarcada(parametros, conexao())), "86581"));
		// Only the embarked flag flips, so the sale's type 99 alone decides that it drops out
		// under NAO.
		parametros.put("VENDAEMBARCADA", Constantes.FiltroEnviadosSefaz.NAO);
		assertEquals(null, linhaCom(linhas(new RelatorioVendaEmbarcada(parametros, conexao())), "86581"));
	}

	/** The second-copy filters as the screen puts them: period, company, sales point. */
	private static Map<String, Object> segundaVia(String inicio, String fim) {
		// The filters are passed by id and by name, lower-case, as this screen names them. The
		// helper builds a new map each call, so tests may alter the result freely.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("empresaId", 86501);
		parametros.put("empresa", "VIACAO SALDOS");
		parametros.put("puntoVentaId", 86511);
		parametros.put("puntoVenta", "AGENCIA SV");
		parametros.put("dataInicial", java.sql.Date.valueOf(inicio));
		parametros.put("dataFinal", java.sql.Date.valueOf(fim));
		parametros.put("NOME_RELATORIO", "RelatorioSegundaVia");
		return parametros;
	}

	/** Segunda Via, by cash (with the sale's series and CCF), by ticket and of optional insurance: the reprints of the period. */
	@Test
	public void segundasViasDoPeriodo() throws Exception {
		// The row pairs the reprint's data with the sale's. Its fields are the reprint day from
		// the ticket's FECSEGUNDAVIA, the sale and trip days, run 8651 and seat 12. The sale's
		// series SER01, the second copy's series SER2V, folio SV86511, CCF 000123 from the sale
		// row, the category, and amounts 80, 2, 5, 3 and 1 round it out.
		assertEquals("VIACAO SALDOS|AGENCIA SV|Administrador|05/04/2035|01/04/2035|09/04/2035|08:30|8651|LINHA SV|OSV|ORIGEM SV|DSV|DESTINO SV|12|SER01|SER2V|SV86511|000123|NS|NORMAL SV|80|2|5|3|1|BP86511|",
				linhaCom(linhas(new RelatorioSegundaVia(segundaVia("2035-04-05", "2035-04-05"), conexao())), "SV86511"));
		// The ticket-based report reads BOLETO 86511 directly. Its amounts come out as price 80,
		// boarding fee 3, insurance 2 and toll 5, then series SER01 and BP-e BP86511.
		assertEquals("8651|09/04/2035|OSV|DSV|12|01/04/2035|SV86511|Administrador|86511|80|3|2|5|SER01|BP86511|",
				linhaCom(linhas(new RelatorioSegundaViaBoleto(segundaVia("2035-04-05", "2035-04-05"), conexao())), "SV86511"));
		// The insurance row joins EVENTO_EXTRA 86511, whose second copy was printed at agency
		// 86511, to SEGPOLV for the policy AP-86511, with the amount 4.5.
		assertEquals("AGENCIA SV|Administrador|01/04/2035|09/04/2035|LINHA SV|SV86511|4.5|BP86511|AP-86511|",
				linhaCom(linhas(new RelatorioSegundaViaSeguroOpcional(segundaVia("2035-04-05", "2035-04-05"), conexao())), "SV86511"));
		// The period starts the day after the second copy, so no reprint qualifies.
		assertEquals(null, linhaCom(linhas(new RelatorioSegundaVia(segundaVia("2035-04-06", "2035-04-30"), conexao())), "SV86511"));
	}

	/** Segunda Via with no period chosen: the three report types list every reprint. */
	@Test
	public void segundasViasSemPeriodo() throws Exception {
		Map<String, Object> semPeriodo = segundaVia("2035-04-05", "2035-04-05");
		// Both keys stay in the map with null values rather than being removed, which is how an
		// empty period reaches the report.
		semPeriodo.put("dataInicial", null);
		semPeriodo.put("dataFinal", null);
		// Each report gets its own copy of the map, so no report sees entries another has put into
		// it.
		assertTrue(linhaCom(linhas(new RelatorioSegundaVia(new HashMap<String, Object>(semPeriodo), conexao())), "SV86511") != null);
		assertTrue(linhaCom(linhas(new RelatorioSegundaViaBoleto(new HashMap<String, Object>(semPeriodo), conexao())), "SV86511") != null);
		assertTrue(linhaCom(linhas(new RelatorioSegundaViaSeguroOpcional(new HashMap<String, Object>(semPeriodo), conexao())), "SV86511") != null);
	}

	/** Taxas por Linha with the no-show subtraction ticked: a sale with no cancellation reason still counts, by sale date and by issue date. */
	@Test
	public void taxasDaLinhaSubtraindoNoShow() throws Exception {
		// Only the no-show option is ticked. Sale 86551 has cancellation flag 0 and no
		// cancellation reason, so the counts and totals stay 5, 1, 5 and 2, 1, 2 by both dates.
		Map<String, Object> parametros = parametrosTaxas("B_SUBTRAIR_NO_SHOW");
		assertEquals("VIACAO SALDOS|AGENCIA SV|ORIGEM TX|DESTINO TX|5|1|5|2|1|2|0|0|0|0|0|0|0|",
				linhaCom(linhas(new RelatorioTaxasLinha(parametros, conexao())), "ORIGEM TX"));
		assertEquals("VIACAO SALDOS|AGENCIA SV|10/07/2035|ORIGEM TX|DESTINO TX|5|1|5|2|1|2|0|0|0|0|0|0|0|",
				linhaCom(linhas(new RelatorioTaxasLinhaPorDataEmissao(parametros, conexao())), "ORIGEM TX"));
	}

	/** Vendas Embarcadas, last BP-e of each state and series only: the one series of the period is listed. */
	@Test
	public void vendasEmbarcadasUltimoBpe() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-09-10"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-09-10"));
		parametros.put("EMPRESA_ID", 86501);
		parametros.put("ENVIOSEFAZ", Constantes.FiltroEnviadosSefaz.TODOS);
		parametros.put("VENDAEMBARCADA", Constantes.FiltroEnviadosSefaz.SIM);
		parametros.put("linhaIds", "");
		parametros.put("SERIE", "");
		parametros.put("NUMBPE", "");
		parametros.put("BLOQUEADO", false);
		// Same filters as the embarked-sale test except this flag. With one BP-e series in the
		// period, that sale is the last one and is still listed.
		parametros.put("ULTIMOBPE", true);
		parametros.put("QUEBRASEQ", true);
		parametros.put("QUEBRASEQUENCIA", true);
		assertTrue(linhaCom(linhas(new RelatorioVendaEmbarcada(parametros, conexao())), "86581") != null);
	}

	/** Taxas por Linha subtracting ICMS where the company's only tax setting for the state is inactive: no ICMS is taken out. */
	@Test
	public void taxasDaLinhaComImpostoInativo() throws Exception {
		// The tax setting for company 86501 in the taxes state has ICMS 12 but ACTIVO 0. No test
		// deletes it, so the row stays for any test that runs later.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).update("INSERT INTO EMPRESA_IMPOSTO (EMPRESAIMPOSTO_ID, EMPRESA_ID, ESTADO_ID, "
				+ "TRIBUTACAOIMPORTACAO, PORCREDBASEICMS, ICMS, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86551, 86501, 86551, 12, 0, 12, 0, SYSDATE, 1)");
		Map<String, Object> parametros = parametrosTaxas("B_SUBTRAIR_ICMS");
		// Even with ICMS subtraction ticked, the amounts match the unticked run, so the inactive
		// setting takes nothing off the fee of 5 or the toll of 2.
		assertEquals("VIACAO SALDOS|AGENCIA SV|ORIGEM TX|DESTINO TX|5|1|5|2|1|2|0|0|0|0|0|0|0|",
				linhaCom(linhas(new RelatorioTaxasLinha(parametros, conexao())), "ORIGEM TX"));
	}

	/** Taxas por Linha's filters for July 2035 and company 86501, with boarding fees and tolls and the given options ticked. */
	private static Map<String, Object> parametrosTaxas(String... marcados) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-07-01"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-07-31"));
		// Date type 1 selects the sale-date reading of the period for the reports that read this
		// key.
		parametros.put("TIPO_DATA", 1);
		parametros.put("NUMPUNTOVENTA", "Todas");
		parametros.put("EMPRESA_ID", 86501);
		// Every option starts false so the report finds each key it reads, whichever options the
		// caller ticks.
		for (String chave : new String[] { "B_SUBTRAIR_ICMS", "B_SUBTRAIR_NO_SHOW", "IS_SEGURO", "IS_SEGUROOPCIONAL" }) {
			parametros.put(chave, false);
		}
		// This runs after the defaults, so a named option overrides its false. A key outside the
		// default list is simply added as true.
		for (String chave : marcados) {
			parametros.put(chave, true);
		}
		// Set after the caller's options, so boarding fees and tolls are always on for these
		// tests.
		parametros.put("IS_TX_EMBARQUE", true);
		parametros.put("IS_PEDAGIO", true);
		return parametros;
	}
}
