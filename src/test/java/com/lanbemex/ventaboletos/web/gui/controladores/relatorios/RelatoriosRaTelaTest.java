/*
 * Checks that a group of report classes fill from seeded H2 rows when given the parameters their
 * screens build. It also checks that the run search behind the occupancy screen feeds its report.
 * A once-only seeding step writes one company, agency, chain of stops, line, run, AIDF blocks,
 * tickets and cash rows, all with fixed ids in the 96xxx range. Each test then builds a parameter
 * map or a date range and hands a fresh read connection to one report class. It compares the
 * expected rows, written as pipe-separated fields, and most tests rerun with a shifted period or
 * filter to show the row drops out. One test drives the occupancy controller itself, stubbing the
 * ZK desktop and execution to catch the arguments of the window it opens.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhaCom;
import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAproveitamento;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBaixasVendasInternet;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBaixasVendasInternetSintetico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBilhetesCancelados;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBilhetesVendidos;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioBilhetesVendidosEstoqueAgencia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCadastroClientesConsolidado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCadastroClientesDetalhado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCaixaOrgaoConcedente;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCancelamentoAutomaticoECF;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCancelamentoTransacao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCancelamentoVendaCartao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEstoque;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEstoqueHomologacao;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.MotivoCancelacionService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zk.ui.util.GenericAutowireComposer;
import org.zkoss.zul.Datebox;

/**
 * Reports A to D, second part (detailed AIDF, ...): each report is filled through its class on H2
 * with the parameters its screen builds.
 */
public class RelatoriosRaTelaTest extends TelaSegurancaTeste {

	/**
	 * Set after the first seeding so that later tests skip it. JUnit creates a new instance for
	 * each test method, and a static flag outlives those instances. Inserting the same fixed ids a
	 * second time would collide with the rows already there.
	 */
	private static boolean cadastrado;

	/**
	 * Runs before every test but writes only once, through the writable dataSource bean, so all
	 * tests share one set of rows. Nothing here deletes them, so each expected row must be told
	 * apart by these ids and names rather than by being the only row in a table.
	 */
	@Before
	public void cadastrar() {
		if (cadastrado) {
			return;
		}
		// The flag is set before the batch runs, so later tests do not retry the batch even if one
		// of its inserts fails.
		cadastrado = true;
		// Blocks R1 (folios 100 to 110) and R2 (200 to 209) reach the agency through
		// DET_ABASTO_BOLETO, and the first CAJA row sells folio 103 of R1. Run 96201 goes from
		// stop A to stop C over two sections of 100 and 50 km, with a two-seat diagram and a fare
		// of 100. Each later BOLETO or CAJA row feeds one report below and is found by its folio
		// text, such as RA-C1, RA-V1 or RA-T1.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96101, 'VIACAO RA', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (961, 'MARCA RA', 96101, 1, SYSDATE, 1)",
				"INSERT INTO TIPO_PTOVTA (TIPOPTOVTA_ID, DESCTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (961, 'AGENCIA PROPRIA RA', 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, TIPOPTOVTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96101, 'AGENCIA RA', '96101', 961, 1, SYSDATE, 1)",
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96101, 'ESTADO RA', 'RA', 1, SYSDATE, 1)",
				"INSERT INTO AIDF_TIPO (AIDFTIPO_ID, DESCTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96101, 'TIPO RA', 1, SYSDATE, 1)",
				"INSERT INTO ARTICULO (ARTICULO_ID, DESCARTICULO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96101, 'BILHETE RA', 1, SYSDATE, 1)",
				"INSERT INTO AIDF (AIDF_ID, EMPRESA_ID, ESTADO_ID, AIDFTIPO_ID, SERIE, FORMINICIAL, FORMFINAL, FECADQUISICION, FECVENCIMIENTO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (96101, 96101, 96101, 96101, 'R1', '100', '110', DATE '2035-03-10', DATE '2036-03-10', 1, SYSDATE, 1)",
				"INSERT INTO AIDF (AIDF_ID, EMPRESA_ID, ESTADO_ID, AIDFTIPO_ID, SERIE, FORMINICIAL, FORMFINAL, FECADQUISICION, FECVENCIMIENTO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (96102, 96101, 96101, 96101, 'R2', '200', '209', DATE '2035-03-12', DATE '2036-03-12', 1, SYSDATE, 1)",
				"INSERT INTO ABASTO_BOLETO (ABASTOBOLETO_ID, EMPRESA_ID, PUNTOVENTA_ID, ARTICULO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96101, 96101, 96101, 96101, 1, SYSDATE, 1)",
				"INSERT INTO DET_ABASTO_BOLETO (DETABASTOBOLETO_ID, ABASTOBOLETO_ID, AIDF_ID, NUMSERIEPREIMPRESA, NUMFOLIOINICIAL, NUMFOLIOFINAL, STATUSOPERACION, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (96101, 96101, 96101, 'R1', '100', '110', 0, 1, SYSDATE, 1)",
				"INSERT INTO DET_ABASTO_BOLETO (DETABASTOBOLETO_ID, ABASTOBOLETO_ID, AIDF_ID, NUMSERIEPREIMPRESA, NUMFOLIOINICIAL, NUMFOLIOFINAL, STATUSOPERACION, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (96102, 96101, 96102, 'R2', '200', '209', 0, 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, PUNTOVENTA_ID, MARCA_ID, USUARIO_ID, NUMSERIEPREIMPRESA, NUMFOLIOPREIMPRESO, FECHORVENTA, INDREIMPRESION, INDSTATUSBOLETO, ACTIVO, FECMODIF) "
						+ "VALUES (96101, 96101, 961, 1, 'R1', '103', TIMESTAMP '2035-03-15 10:00:00', 0, 'V', 1, SYSDATE)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96201, 'PARADA RA A', 'RAA', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96202, 'PARADA RA B', 'RAB', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96203, 'PARADA RA C', 'RAC', 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96201, 'RAA-RAB', 96201, 96202, 100, 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96202, 'RAB-RAC', 96202, 96203, 50, 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, NUMRUTA, DESCRUTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96201, 'RA1', 'LINHA RA', 1, SYSDATE, 1)",
				"INSERT INTO RUTA_COMBINACION (RUTACOMBINACION_ID, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96201, 96201, 96201, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_SECUENCIA (RUTASECUENCIA_ID, RUTA_ID, TRAMO_ID, NUMSECUENCIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96201, 96201, 96201, 1, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_SECUENCIA (RUTASECUENCIA_ID, RUTA_ID, TRAMO_ID, NUMSECUENCIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96202, 96201, 96202, 2, 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96, 'CLASSE RA', 1, SYSDATE, 1)",
				"INSERT INTO DIAGRAMA_AUTOBUS (DIAGRAMAAUTOBUS_ID, CANTASIENTOS, CANTASIENTOSVENDIBLES, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9621, 2, 2, 1, SYSDATE, 1)",
				"INSERT INTO DET_DIAGRAMA_AUTOBUS (DETDIAGRAMAAUTOBUS_ID, DIAGRAMAAUTOBUS_ID, ASIENTO, VENDIBLE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9621, 9621, '1', 1, 1, SYSDATE, 1)",
				"INSERT INTO DET_DIAGRAMA_AUTOBUS (DETDIAGRAMAAUTOBUS_ID, DIAGRAMAAUTOBUS_ID, ASIENTO, VENDIBLE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9622, 9621, '2', 1, 1, SYSDATE, 1)",
				"INSERT INTO ROL_OPERATIVO (ROLOPERATIVO_ID, DESCROLOPERATIVO, DIAGRAMAAUTOBUS_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96201, 'ROL RA', 9621, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96201, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, ROLOPERATIVO_ID, EMPRESACORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96201, DATE '2035-05-10', TIMESTAMP '2035-05-10 08:30:00', 96201, 96203, 96201, 96, 961, 96201, 96101, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_TRAMO (CORRIDATRAMO_ID, CORRIDA_ID, FECCORRIDA, NUMSECUENCIA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96201, 96201, DATE '2035-05-10', 1, TIMESTAMP '2035-05-10 08:30:00', 96201, 96202, 96201, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_TRAMO (CORRIDATRAMO_ID, CORRIDA_ID, FECCORRIDA, NUMSECUENCIA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96202, 96201, DATE '2035-05-10', 2, TIMESTAMP '2035-05-10 10:30:00', 96202, 96203, 96202, 1, SYSDATE, 1)",
				"INSERT INTO VIGENCIA_TARIFA (VIGENCIATARIFA_ID, FECINICIOVIGENCIA, FECFINVIGENCIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96201, DATE '2035-01-01', DATE '2035-12-31', 1, SYSDATE, 1)",
				"INSERT INTO TARIFA (TARIFA_ID, PRECIO, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, TRAMO_ID, MONEDA_ID, VIGENCIATARIFA_ID, STATUSTARIFA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96201, 100, 96201, 96203, 96201, 96, 961, 96201, 1, 96201, 'A', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, CORRIDA_ID, FECCORRIDA, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, NUMASIENTO, PRECIOPAGADO, PRECIOBASE, NUMKMVIAJE, CATEGORIA_ID, INDSTATUSOPERACION, FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96201, 96201, DATE '2035-05-10', 96101, 96201, 96203, '1', 80, 80, 150, 1, 'F', TIMESTAMP '2035-05-01 09:00:00', 'V', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, USUARIO_ID, PRECIOPAGADO, IMPORTETAXAEMBARQUE, FECCREACION, INDSTATUSBOLETO, ACTIVO, FECMODIF) "
						+ "VALUES (96202, 'RA-96202', 96201, 96203, 96101, 1, 50, 5, TIMESTAMP '2035-06-05 10:00:00', 'E', 1, SYSDATE)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (96101, 'NORMAL RA', 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, NUMFOLIOSISTEMA, PUNTOVENTA_ID, MARCA_ID, USUARIO_ID, RUTA_ID, ORIGEN_ID, DESTINO_ID, CATEGORIA_ID, CLASESERVICIO_ID, CORRIDA_ID, "
						+ "FECCORRIDA, FECHORVIAJE, FECHORVENTA_H, NUMASIENTO, PRECIOPAGADO, NOMBPASAJERO, INDSTATUSBOLETO, MOTIVOCANCELACION_ID, INDREIMPRESION, ACTIVO, FECMODIF) "
						+ "VALUES (96102, 'RA-C1', 96101, 961, 1, 96201, 96201, 96203, 96101, 96, 96201, DATE '2035-07-05', TIMESTAMP '2035-07-05 08:30:00', "
						+ "TIMESTAMP '2035-07-03 10:00:00', '7', 70, 'PASSAGEIRO RA', 'C', 31, 0, 1, SYSDATE)",
				"INSERT INTO CAJA (CAJA_ID, NUMFOLIOSISTEMA, PUNTOVENTA_ID, MARCA_ID, USUARIO_ID, RUTA_ID, ORIGEN_ID, DESTINO_ID, CATEGORIA_ID, CLASESERVICIO_ID, CORRIDA_ID, "
						+ "FECCORRIDA, FECHORVIAJE, FECHORVENTA_H, FECCORTE, EMPRESACORRIDA_ID, NUMASIENTO, PRECIOPAGADO, NOMBPASAJERO, INDSTATUSBOLETO, INDREIMPRESION, ACTIVO, FECMODIF) "
						+ "VALUES (96103, 'RA-V1', 96101, 961, 1, 96201, 96201, 96203, 96101, 96, 96201, DATE '2035-07-05', TIMESTAMP '2035-07-05 08:30:00', "
						+ "TIMESTAMP '2035-07-04 11:00:00', DATE '2035-07-04', 96101, '8', 90, 'VIAJANTE RA', 'V', 0, 1, SYSDATE)",
				"INSERT INTO USUARIO (USUARIO_ID, CVEUSUARIO, NOMBUSUARIO, ACTIVO, FECMODIF) VALUES (96101, 'RAUSER', 'VENDEDOR RA', 1, SYSDATE)",
				"INSERT INTO USUARIO_UBICACION (USUARIOUBICACION_ID, USUARIO_ID, PUNTOVENTA_ID, PADRAO, ACTIVO, FECMODIF) VALUES (96101, 96101, 96101, 1, 1, SYSDATE)",
				"INSERT INTO CLIENTE (CLIENTE_ID, NOMBCLIENTE, INDSEXO, FECCADASTRO, EMPRESA_ID, USUARIO_ID, ACTIVO, FECMODIF) "
						+ "VALUES (96101, 'CLIENTE RA', 'F', TIMESTAMP '2035-08-10 09:00:00', 96101, 96101, 1, SYSDATE)",
				"INSERT INTO CAJA (CAJA_ID, NUMFOLIOSISTEMA, PUNTOVENTA_ID, MARCA_ID, USUARIO_ID, RUTA_ID, ORIGEN_ID, DESTINO_ID, CATEGORIA_ID, CLASESERVICIO_ID, CORRIDA_ID, "
						+ "FECCORRIDA, FECHORVENTA_H, EMPRESACORRIDA_ID, EMPRESAPUNTOVENTA_ID, TIPOVENTA_ID, NUMASIENTO, PRECIOBASE, PRECIOPAGADO, CCF, INDSTATUSBOLETO, INDREIMPRESION, ACTIVO, FECMODIF) "
						+ "VALUES (96104, 'RA-ECF1', 96101, 961, 1, 96201, 96201, 96203, 96101, 96, 96201, DATE '2035-05-10', TIMESTAMP '2035-05-09 15:20:00', 96101, 96101, 1, '2', 100, 80, '4711', "
						+ "'V', 0, 1, SYSDATE)",
				"INSERT INTO FISCAL_R4 (FISCALR4_ID, CAJA_ID, NUMSERIE20, DATAMOV, INDCANCELAMENTO) VALUES (96101, 96104, 'ECFRA01', '20350509', 'S')",
				"INSERT INTO FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (961, 'DINHEIRO RA', 1, SYSDATE, 1)",
				"INSERT INTO CAJA_FORMAPAGO (CAJAFORMAPAGO_ID, CAJA_ID, FORMAPAGO_ID, IMPORTE, ACTIVO, FECMODIF) VALUES (96101, 96104, 961, 80, 1, SYSDATE)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, NUMOPERACION, MARCA_ID, PUNTOVENTA_ID, NOMBPASAJERO, CORRIDA_ID, FECCORRIDA, NUMASIENTO, PRECIOPAGADO, IMPORTETAXAEMBARQUE, "
						+ "INDCANCELACION, FECHORVENTA, FECHORVIAJE, INDSTATUSBOLETO, ACTIVO, FECMODIF) VALUES (96203, 'RA-T1', 'OP-RA1', 961, 96101, 'CLIENTE ESTORNO', 96201, DATE '2035-09-10', '5', 60, 5, "
						+ "0, TIMESTAMP '2035-09-01 09:00:00', TIMESTAMP '2035-09-10 08:30:00', 'V', 1, SYSDATE)",
				"INSERT INTO OCD (OCD_ID, BOLETO_ID, PUNTOVENTA_ID, FECINC, VALOR_TARJETA, NUMTARJETA, NUMAUTORIZACION, NSU, ACTIVO, FECMODIF) "
						+ "VALUES (96101, 96203, 96101, TIMESTAMP '2035-09-02 10:00:00', 52, '****1234', 'AUT-RA', 'NSU-RA', 1, SYSDATE)",
				"INSERT INTO BOLETO_FORMAPAGO (BOLETO_ID, FORMAPAGO_ID, IMPORTE, ACTIVO) VALUES (96203, 2, 65, 1)",
				"INSERT INTO PTOVTA_EMPRESA (PTOVTAEMPRESA_ID, PUNTOVENTA_ID, EMPRESA_ID, NUMSITEF, ACTIVO, FECMODIF) VALUES (96101, 96101, 96101, 'SITEF-RA', 1, SYSDATE)" });
	}

	/**
	 * Opens a new connection from the read-side data source on each call, so every report
	 * constructor receives its own connection rather than a shared one.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/**
	 * AIDF detalhado: of a block with folio 103 used, the folios after it are in stock (104-110);
	 * a block never used is in stock whole; outside the acquisition period nothing is listed.
	 */
	@Test
	public void estoqueDeFoliosPorBloco() throws Exception {
		// EMPRESA_ID picks the seeded company, and the period is the month holding both blocks'
		// acquisition days.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("EMPRESA_ID", 96101);
		parametros.put("DATA_INICIO", java.sql.Date.valueOf("2035-03-01"));
		parametros.put("DATA_FIM", java.sql.Date.valueOf("2035-03-31"));
		// Block R1 spans 100 to 110 and folio 103 was sold from it, so the report lists 104 to
		// 110, a count of 7. R2 spans 200 to 209 with no sale, so all 10 of its folios appear.
		List<String> linhas = linhas(new RelatorioEstoque(parametros, conexao()));
		assertEquals("VIACAO RA|ESTADO RA|AGENCIA RA|96101|TIPO RA|R1|104|110|7|10/03/2035|10/03/2036|", linhaCom(linhas, "|R1|"));
		assertEquals("VIACAO RA|ESTADO RA|AGENCIA RA|96102|TIPO RA|R2|200|209|10|12/03/2035|12/03/2036|", linhaCom(linhas, "|R2|"));
		// the homologation layout also lists the free folios before the first used one
		List<String> homologacao = linhas(new RelatorioEstoqueHomologacao(parametros, conexao()));
		// Only the homologation layout splits R1 around the sold folio: 100 to 102 gives a count
		// of 3 and 104 to 110 gives 7 again. That makes 10, which is the block's 11 folios minus
		// the one sold.
		assertEquals("VIACAO RA|ESTADO RA|AGENCIA RA|96101|TIPO RA|R1|100|102|3|10/03/2035|10/03/2036|", linhaCom(homologacao, "|100|102|"));
		assertEquals("VIACAO RA|ESTADO RA|AGENCIA RA|96101|TIPO RA|R1|104|110|7|10/03/2035|10/03/2036|", linhaCom(homologacao, "|104|110|"));
		// Moving the period to the following month leaves both acquisition days outside it, so no
		// row for the seeded company is expected at all.
		parametros.put("DATA_INICIO", java.sql.Date.valueOf("2035-04-01"));
		parametros.put("DATA_FIM", java.sql.Date.valueOf("2035-04-30"));
		assertNull(linhaCom(linhas(new RelatorioEstoque(parametros, conexao())), "VIACAO RA"));
	}

	/**
	 * Aproveitamento: the run is found by its id as the screen searches it; the report lists each
	 * sellable seat at each stop of the run, with the run's revenue and occupancy.
	 */
	@Test
	public void aproveitamentoDoServico() throws Exception {
		// With the first three filters null the search goes by run id alone. Exactly one run is
		// expected, and its destination must be the last stop C, not B, where the first section
		// ends.
		List<Corrida> corridas = context.getBean(CorridaService.class).buscarCorridaRelAproveitamento(null, null, null, 96201);
		assertEquals(1, corridas.size());
		assertEquals("PARADA RA C", corridas.get(0).getDestino().getDescparada());

		Map<String, Object> parametros = new HashMap<String, Object>();
		// The screen passes the run id and both dates as day/month/year text. Currency 1 matches
		// the MONEDA_ID of the seeded fare.
		parametros.put("CORRIDA_ID", "96201");
		parametros.put("FECCORRIDA", "10/05/2035");
		parametros.put("DATA", "10/05/2035");
		parametros.put("MONEDA_ID", 1);
		List<String> linhas = linhas(new RelatorioAproveitamento(parametros, conexao()));
		// one row per seat and stop; which ticket holds a seat (OCUPADO) is left out: its given
		// subquery filters with ROWNUM = 1, which H2 applies before the join conditions
		assertEquals("1|2|RAB|", linhaCom(linhas, "1|2|RAB"));
		assertEquals("2|3|RAC|", linhaCom(linhas, "2|3|RAC"));
		// 80 collected, 2 seats x fare 100 nominal; (1 + 150 seat-km) / (2 seats x 150 km)
		assertEquals("Total arrecadado: R$ 80,00|", linhaCom(linhas, "Total arrecadado").replace('\u00a0', ' '));
		assertEquals("Total nominal: R$ 200,00|", linhaCom(linhas, "Total nominal").replace('\u00a0', ' '));
		// Worked through: 151 divided by 300 is 0.5033, shown with a decimal comma as 50,33%.
		assertEquals("Ocupação: 50,33%|", linhaCom(linhas, "Ocupação:"));
	}

	/** Aproveitamento with the trip found by its id and the date box left empty: the report takes the chosen trip's date. */
	@Test
	public void aproveitamentoNaDataDoServicoEscolhido() throws Exception {
		// The controller is built by hand and its wired fields are filled by reflection instead of
		// by ZK composition. The one-slot array lets the proxy lambda hand the window arguments
		// back to the test.
		RelatorioAproveitamentoController controller = new RelatorioAproveitamentoController();
		final Map<?, ?>[] aberta = new Map<?, ?>[1];
		// Called before the ZK components below are created; whatever execution it leaves current
		// is cleared in the finally block.
		execucaoZk();
		try {
			MyListbox corridas = new MyListbox();
			// The run list is filled from the same id search as the previous test, and its only
			// entry is selected, as if the user had picked that run.
			corridas.setData(context.getBean(CorridaService.class).buscarCorridaRelAproveitamento(null, null, null, 96201));
			corridas.setSelectedIndex(0);
			campo(controller, "corridaList", corridas);
			MyTextbox corridaId = new MyTextbox();
			corridaId.setValue("96201");
			campo(controller, "txtCorridaId", corridaId);
			// The date box is left empty on purpose, so the controller has to take the date from
			// the selected run.
			campo(controller, "fecCorrida", new Datebox());
			campo(controller, "cmbMoneda", new MyComboboxEstandar());
			campo(controller, "dataSourceRead", context.getBean("dataSourceRead", DataSource.class));
			// Stands in for the ZK execution. On createComponents it keeps the third argument,
			// which is the map of arguments for the new window, and throws to stop the click
			// handler there. Every other method returns null.
			final Execution execucao = (Execution) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Execution.class },
					(p, m, a) -> {
						if ("createComponents".equals(m.getName())) {
							aberta[0] = (Map<?, ?>) a[2];
							throw new IllegalStateException("janela aberta");
						}
						return null;
					});
			// The composer's arg and desktop fields are normally set during composition. Setting
			// them by reflection gives the handler an empty argument map and lets it reach the
			// stub execution through the desktop proxy.
			Field arg = GenericAutowireComposer.class.getDeclaredField("arg");
			arg.setAccessible(true);
			arg.set(controller, new HashMap<Object, Object>());
			Field desktop = GenericAutowireComposer.class.getDeclaredField("desktop");
			desktop.setAccessible(true);
			desktop.set(controller, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Desktop.class },
					(p, m, a) -> "getExecution".equals(m.getName()) ? execucao : null));
			// Running the report builds its parameters and opens the report window, which reaches
			// the proxy and ends in the IllegalStateException caught below.
			controller.onClick$btnExecutarRelatorio(null);
		} catch (IllegalStateException e) {
			// the report window is opened
		} finally {
			// Clears the current ZK execution whatever the outcome, so later tests do not run
			// inside it.
			ExecutionsCtrl.setCurrent(null);
		}
		// The report object travels in the window arguments under the key relatorio. Its
		// connection is closed here because no window ever uses it.
		Relatorio relatorio = (Relatorio) aberta[0].get("relatorio");
		relatorio.getConexao().close();
		// The selected run's date, as day/month/year text, must have been copied into FECCORRIDA
		// even though the date box was empty.
		assertEquals("10/05/2035", relatorio.getParametros().get("FECCORRIDA"));
	}

	/**
	 * Aproveitamento financeiro: the line search finds the line by its name and the line's
	 * sections (for the per-section layout) come in their order. Both report classes' given SQL
	 * uses Oracle's PIVOT, which H2 lacks, so the reports themselves are not run here.
	 */
	@Test
	public void aproveitamentoFinanceiroLinhaETrechos() throws Exception {
		// buscaRuta is called with lower-case text while the line is stored as LINHA RA, so the
		// match must ignore case. Other lines may also be returned, so the loop only asks whether
		// any result has id 96201.
		RutaService rutaService = context.getBean(RutaService.class);
		boolean achou = false;
		for (Ruta ruta : rutaService.buscaRuta("linha ra")) {
			achou |= ruta.getRutaId().equals(96201);
		}
		assertTrue(achou);
		// The two sections follow the line's sequence rows 1 and 2: the first must start at stop A
		// and the last must end at stop C.
		List<RutaVO> trechos = rutaService.buscaRutaParadas(96201);
		assertEquals(2, trechos.size());
		assertEquals("PARADA RA A", trechos.get(0).getDescOrigem());
		assertEquals("PARADA RA C", trechos.get(1).getDescDestino());
	}

	/**
	 * Baixas de vendas internet: with a point of sale, its written-off tickets of the period (the
	 * value adds the boarding fee); without one, the total per point of sale.
	 */
	@Test
	public void baixasVendasInternet() throws Exception {
		// The period covers the whole month in which the internet ticket was written off. Its
		// value of 55 is the paid 50 plus the boarding fee of 5, and the next column holds the
		// paid 50 alone.
		Date inicio = DateUtil.inicioFecha(java.sql.Date.valueOf("2035-06-01"));
		Date fim = DateUtil.fimFecha(java.sql.Date.valueOf("2035-06-30"));
		// The point of sale is loaded as an entity, in the form this report constructor takes,
		// rather than passed as an id.
		PuntoVenta puntoVenta = (PuntoVenta) sessao().get(PuntoVenta.class, 96101);
		List<String> linhas = linhas(new RelatorioBaixasVendasInternet(conexao(), inicio, fim, puntoVenta));
		assertEquals("05/06/2035|RA-96202|PARADA RA A|PARADA RA C|1|Administrador|55|50|", linhaCom(linhas, "RA-96202"));
		// The summary report takes no point of sale and totals per agency: 1 ticket, with 55 and
		// 50.
		assertEquals("96101|AGENCIA RA|1|55|50|", linhaCom(linhas(new RelatorioBaixasVendasInternetSintetico(conexao(), inicio, fim)), "AGENCIA RA"));
		// An end on the day before the write-off leaves the ticket out.
		assertNull(linhaCom(linhas(new RelatorioBaixasVendasInternet(conexao(), inicio, DateUtil.fimFecha(java.sql.Date.valueOf("2035-06-04")), puntoVenta)), "RA-96202"));
	}

	/**
	 * Bilhetes cancelados: the company's tickets cancelled with a chosen reason, by sale date; a
	 * reason not chosen leaves them out.
	 */
	@Test
	public void bilhetesCancelados() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("EMPRESA_ID", 96101);
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-07-01"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-07-31"));
		parametros.put("TIPO_DATA", "DATA_VENDA");
		// MOTIVOSCANCELACION is a comma-separated list of reason ids. The cancelled cash row
		// carries reason 31, so it is in this list but not in the one used below.
		parametros.put("MOTIVOSCANCELACION", "10,31");
		List<String> linhas = linhas(new RelatorioBilhetesCancelados(parametros, conexao()));
		// The row starts with the sale day, then the travel day and hour, the run and the folio.
		// The paid 70 and the passenger name come from the cancelled cash row.
		assertEquals("03/07/2035|05/07/2035|08:30:00|96201|RA-C1|C|96101|AGENCIA RA|96201|PARADA RA A|96203|PARADA RA C|RA1|LINHA RA|0|7|NORMAL RA|ANULADO|70|ADMIN|"
				+ "Administrador|PASSAGEIRO RA|", linhaCom(linhas, "RA-C1"));
		parametros.put("MOTIVOSCANCELACION", "32");
		assertNull(linhaCom(linhas(new RelatorioBilhetesCancelados(parametros, conexao())), "RA-C1"));
	}

	/**
	 * Bilhetes vendidos: the company's sold tickets of the period by sale date; with only the
	 * cancelled ones asked for, the sale is left out and the cancellation listed.
	 */
	@Test
	public void bilhetesVendidos() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("EMPRESA_ID", 96101);
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-07-01"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-07-31"));
		parametros.put("TIPO_DATA", "DATA_VENDA");
		parametros.put("IDAVOLTA", "0");
		// STATUS carries its own quotes, as SQL literal text. With 'V' the sold row RA-V1 is kept
		// and the cancelled RA-C1 of the same month is dropped.
		parametros.put("STATUS", "'V'");
		List<String> linhas = linhas(new RelatorioBilhetesVendidos(parametros, conexao()));
		assertEquals("04/07/2035|05/07/2035|08:30:00|96201|RA-V1|V|VENDIDO|96101|AGENCIA RA|96201|PARADA RA A|96203|PARADA RA C|RA1|LINHA RA|0|8|NORMAL RA|90|"
				+ "ADMIN|Administrador|VIAJANTE RA|", linhaCom(linhas, "RA-V1"));
		assertNull(linhaCom(linhas, "RA-C1"));
		// Asking for 'C' swaps them: only the cancellation RA-C1 is listed, checked by its leading
		// fields.
		parametros.put("STATUS", "'C'");
		linhas = linhas(new RelatorioBilhetesVendidos(parametros, conexao()));
		assertNull(linhaCom(linhas, "RA-V1"));
		assertTrue(linhaCom(linhas, "RA-C1").startsWith("03/07/2035|05/07/2035|08:30:00|96201|RA-C1|C|"));
	}

	/**
	 * Bilhetes vendidos do estoque da agência: the folio sold from the agency's AIDF block on the
	 * day, as a run of one.
	 */
	@Test
	public void bilhetesVendidosEstoqueAgencia() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("EMPRESA_ID", 96101);
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-03-01"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-03-31"));
		// NUMPUNTOVENTA holds the agency's number as text rather than its id, although both are
		// 96101 here.
		parametros.put("NUMPUNTOVENTA", "96101");
		List<String> linhas = linhas(new RelatorioBilhetesVendidosEstoqueAgencia(parametros, conexao()));
		// The month's one sale from the stock sold folio 103 of series R1, so the run starts and
		// ends at 103 with a count of 1.
		assertEquals("VIACAO RA|AGENCIA RA|96101|TIPO RA|R1|15/03/2035|103|103|1|", linhaCom(linhas, "AGENCIA RA"));
	}

	/**
	 * Cadastro de clientes: the customers registered in the period by the users of the agency,
	 * counted per agency (consolidated) and listed one by one (detailed).
	 */
	@Test
	public void cadastroClientes() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// The customer was registered in this month by user 96101, whose location row ties that
		// user to the agency. The consolidated layout counts 1 for the agency and its type, and
		// the detailed layout lists the customer with the user's key and name.
		parametros.put("DATA_CADASTRO_INICIAL", java.sql.Date.valueOf("2035-08-01"));
		parametros.put("DATA_CADASTRO_FINAL", java.sql.Date.valueOf("2035-08-31"));
		parametros.put("EMPRESA_ID", 96101);
		parametros.put("NUMPUNTOVENTA", "96101");
		assertEquals("VIACAO RA|96101|AGENCIA RA|AGENCIA PROPRIA RA|1|",
				linhaCom(linhas(new RelatorioCadastroClientesConsolidado(parametros, conexao())), "AGENCIA PROPRIA RA"));
		List<String> linhas = linhas(new RelatorioCadastroClientesDetalhado(parametros, conexao()));
		assertEquals("CLIENTE RA|F|10/08/2035|96101|RAUSER|VENDEDOR RA|96101|AGENCIA RA|", linhaCom(linhas, "CLIENTE RA"));
	}

	/**
	 * Caixa por órgão concedente: the company's sales of the cash day, per category and kind,
	 * with the count and the fare; another day has none.
	 */
	@Test
	public void caixaOrgaoConcedente() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// This report takes its dates as day/month/year text under lower-case keys. The value -1
		// is passed for the granting body, the point of sale and the user, and the sale is still
		// listed, so -1 does not narrow the result by them.
		parametros.put("fecInicio", "04/07/2035");
		parametros.put("fecFinal", "04/07/2035");
		parametros.put("empresa", 96101);
		parametros.put("orgao_concedente_id", -1);
		parametros.put("puntoVentaId", -1);
		parametros.put("usuarioId", -1);
		// The day is the cash day of the sold row RA-V1, which paid 90, so its category shows a
		// count of 1 and a fare of 90. The following day, which is the travel day, lists nothing.
		assertEquals("NORMAL RA|VENDA|1|90|0|0|0|0|", linhaCom(linhas(new RelatorioCaixaOrgaoConcedente(parametros, conexao())), "NORMAL RA"));
		parametros.put("fecInicio", "05/07/2035");
		parametros.put("fecFinal", "05/07/2035");
		assertNull(linhaCom(linhas(new RelatorioCaixaOrgaoConcedente(parametros, conexao())), "NORMAL RA"));
	}

	/**
	 * Cancelamento automático ECF: the agency's ticket cancelled on the fiscal printer on the day,
	 * with its discount on the base price, total paid and payment form; another day has none.
	 */
	@Test
	public void cancelamentoAutomaticoECF() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-05-09"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-05-09"));
		parametros.put("EMPRESA_ID", 96101);
		parametros.put("NUMPUNTOVENTA", "96101");
		// The cancellation reason id is looked up by its system key instead of being written in.
		parametros.put("CANCELAMENTOECF", context.getBean(MotivoCancelacionService.class).findByCveSistema("CANCELAMENTO_ECF").getMotivocancelacionId());
		List<String> linhas = linhas(new RelatorioCancelamentoAutomaticoECF(parametros, conexao()));
		// The discount of 20 is the base price of 100 minus the paid 80. The payment form and its
		// 80 come from the cash row's payment line, and 4711 is the row's CCF.
		assertEquals("VIACAO RA|AGENCIA RA|1|Administrador|09/05/2035 15:20|10/05/2035|96201|96201|LINHA RA|08:30|RAA|PARADA RA A|RAC|PARADA RA C|2|RA-ECF1|4711|NORMAL|"
				+ "NORMAL RA|100|20|80|80|DINHEIRO RA|", linhaCom(linhas, "RA-ECF1"));
		// The fiscal movement is dated the day before the run, so the run day alone lists nothing.
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-05-10"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-05-10"));
		assertNull(linhaCom(linhas(new RelatorioCancelamentoAutomaticoECF(parametros, conexao())), "RA-ECF1"));
	}

	/**
	 * Cancelamento de transação: the refund requested for the agency's ticket in the period, with
	 * the purchase total of its operation and the amount to return; another period has none.
	 */
	@Test
	public void cancelamentoTransacao() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-09-01"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-09-30"));
		parametros.put("EMPRESA_ID", 96101);
		// This report takes the agency id under PUNTOVENTA_ID, where the other reports here take
		// NUMPUNTOVENTA.
		parametros.put("PUNTOVENTA_ID", 96101);
		ConstanteService constanteService = context.getBean(ConstanteService.class);
		List<String> linhas = linhas(new RelatorioCancelamentoTransacao(parametros, conexao(), constanteService));
		// The 65 that appears twice matches the ticket's payment line. The 52 matches the card
		// value of its refund record, which is dated one day after the sale.
		assertEquals("VIACAO RA|02/09/2035|CLIENTE ESTORNO|01/09/2035|RA-T1|OP-RA1|10/09/2035|96201|5|65|65|52|", linhaCom(linhas, "RA-T1"));
		// The next month holds neither the sale nor the refund, so the row is gone.
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-10-01"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-10-31"));
		assertNull(linhaCom(linhas(new RelatorioCancelamentoTransacao(parametros, conexao(), constanteService)), "RA-T1"));
	}

	/**
	 * Cancelamento de venda com cartão: the credit-card refund of the agency's ticket in the
	 * period, with the card, the authorization and NSU and the amount to cancel.
	 */
	@Test
	public void cancelamentoVendaCartao() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-09-01"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-09-30"));
		parametros.put("EMPRESA_ID", 96101);
		parametros.put("NUMPUNTOVENTA", "96101");
		List<String> linhas = linhas(new RelatorioCancelamentoVendaCartao(parametros, conexao(), context.getBean(ConstanteService.class)));
		// The card number appears by its last four digits, and SITEF-RA is the agency's number for
		// the company. The amounts are the same as in the transaction report.
		assertEquals("AGENCIA RA|AGENCIA RA|SITEF-RA|RA-T1|1234|AUT-RA|NSU-RA|01/09/2035|02/09/2035|65|65|52|OCD|", linhaCom(linhas, "RA-T1"));
	}

	/**
	 * Baixas de vendas internet: a period ending on the day the ticket was written off (at 10:00)
	 * lists it, as the screen passes the end day.
	 */
	@Test
	public void baixasVendasInternetNoDiaFinal() throws Exception {
		Date inicio = DateUtil.inicioFecha(java.sql.Date.valueOf("2035-06-01"));
		// The end is the write-off day itself. The ticket was created at 10:00 that day, so the
		// end value must reach past that hour for the row to appear.
		Date fim = DateUtil.fimFecha(java.sql.Date.valueOf("2035-06-05"));
		PuntoVenta puntoVenta = (PuntoVenta) sessao().get(PuntoVenta.class, 96101);
		assertEquals("05/06/2035|RA-96202|PARADA RA A|PARADA RA C|1|Administrador|55|50|",
				linhaCom(linhas(new RelatorioBaixasVendasInternet(conexao(), inicio, fim, puntoVenta)), "RA-96202"));
	}

	/** Baixas de vendas internet, summary: the same period ending on the write-off day counts it. */
	@Test
	public void baixasVendasInternetSinteticoNoDiaFinal() throws Exception {
		Date inicio = DateUtil.inicioFecha(java.sql.Date.valueOf("2035-06-01"));
		// Same range as the previous test, now for the per-agency summary: the ticket still counts
		// once, with 55 and 50.
		Date fim = DateUtil.fimFecha(java.sql.Date.valueOf("2035-06-05"));
		assertEquals("96101|AGENCIA RA|1|55|50|", linhaCom(linhas(new RelatorioBaixasVendasInternetSintetico(conexao(), inicio, fim)), "AGENCIA RA"));
	}

	/**
	 * Bilhetes vendidos by issue date: an ordinary sale issued in the period is listed.
	 */
	@Test
	public void bilhetesVendidosPorDataEmissao() throws Exception {
		// Inserted here rather than in the shared seed. Id 96105 and folio RA-V2 are used nowhere
		// else, and the sale column and the sale-hour column are set to the same moment.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).update(
				"INSERT INTO CAJA (CAJA_ID, NUMFOLIOSISTEMA, PUNTOVENTA_ID, MARCA_ID, USUARIO_ID, RUTA_ID, ORIGEN_ID, DESTINO_ID, CATEGORIA_ID, CLASESERVICIO_ID, CORRIDA_ID, "
						+ "FECCORRIDA, FECHORVIAJE, FECHORVENTA, FECHORVENTA_H, NUMASIENTO, PRECIOPAGADO, NOMBPASAJERO, INDSTATUSBOLETO, INDREIMPRESION, ACTIVO, FECMODIF) "
						+ "VALUES (96105, 'RA-V2', 96101, 961, 1, 96201, 96201, 96203, 96101, 96, 96201, DATE '2035-11-05', TIMESTAMP '2035-11-05 08:30:00', "
						+ "TIMESTAMP '2035-11-04 11:00:00', TIMESTAMP '2035-11-04 11:00:00', '9', 90, 'EMITIDO RA', 'V', 0, 1, SYSDATE)");
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("EMPRESA_ID", 96101);
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-11-01"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-11-30"));
		// DATA_EMISSAO selects rows by issue date and adds a leading column. The expected row
		// therefore begins with the issue day twice, followed by the travel day.
		parametros.put("TIPO_DATA", "DATA_EMISSAO");
		parametros.put("IDAVOLTA", "0");
		parametros.put("STATUS", "'V'");
		assertEquals("04/11/2035|04/11/2035|05/11/2035|08:30:00|96201|RA-V2|V|VENDIDO|96101|AGENCIA RA|96201|PARADA RA A|96203|PARADA RA C|RA1|LINHA RA|0|9|NORMAL RA|90|"
				+ "ADMIN|Administrador|EMITIDO RA|", linhaCom(linhas(new RelatorioBilhetesVendidos(parametros, conexao())), "RA-V2"));
	}

	/** Caixa por órgão concedente with no company chosen (all companies): the day's sale is listed. */
	@Test
	public void caixaOrgaoConcedenteDeTodasAsEmpresas() throws Exception {
		// The empresa key is left out entirely, as when no company is chosen, and the same
		// cash-day sale must still be found among all companies.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicio", "04/07/2035");
		parametros.put("fecFinal", "04/07/2035");
		parametros.put("orgao_concedente_id", -1);
		parametros.put("puntoVentaId", -1);
		parametros.put("usuarioId", -1);
		assertEquals("NORMAL RA|VENDA|1|90|0|0|0|0|", linhaCom(linhas(new RelatorioCaixaOrgaoConcedente(parametros, conexao())), "NORMAL RA"));
	}
}
