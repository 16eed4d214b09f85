/*
 * Fills reports through their report classes on H2, with the parameter maps their screens build,
 * and checks chosen output rows. cadastrar seeds one shared company, route, run, tickets and
 * agreement the first time it runs, and the static flag keeps later tests from inserting the same
 * fixed keys again. Several tests add rows of their own with fixed ids through JdbcTemplate on the
 * "dataSource" bean, while the reports read through connections from the "dataSourceRead" bean, so
 * both must reach the same database. Report output is compared as pipe-joined row strings obtained
 * through linhas and linhaCom; linhaCom returns null when no row holds the text, which the
 * negative cases assert.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhaCom;
import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.DataGeracaoLegalizacaoEnum;
import com.lanbemex.ventaboletos.enums.EstadoBilheteConsultarEnum;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDepositos;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDepositosDetalhado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDescontoCupom;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDescontos;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDescontosTipo2;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDesempenhoPorLinha;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDetalheContrato;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDiferencasTransferencias;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDocumentosFiscais;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDocumentosFiscaisAgrupadoPorLocalidade;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroReceitasDespesas;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroReceitasDespesasAgencia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioHistoricoClientes;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioHistoricoCompras;
import com.lanbemex.ventaboletos.relatorios.utilitarios.PagedListPuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioDepositoBean;
import com.lanbemex.ventaboletos.service.CaixaContratoService;
import com.lanbemex.ventaboletos.service.ReceitaDespesaService;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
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
import org.zkoss.zul.Paging;

/**
 * Reports D to H (deposits in detail, discounts by coupon and by agreement, performance by line,
 * contract detail, transfer differences, boarding by locality), filled through their classes on
 * H2 with the parameters their screens build. Line DH-01 of VIACAO DH runs from ORIGEM DH to
 * DESTINO DH (100 km) on 10/09/2035 at 08:00; ticket 79631, sold on 05/09/2035 at AGENCIA DH under
 * agreement CDH for 80, draws coupon CUP-DH, redeemed on ticket 79632 (60, 15 of discount) sold on
 * 20/09/2035 at AGENCIA RESGATE.
 */
public class RelatoriosDHTelaTest extends TelaSegurancaTeste {

	/**
	 * Static because JUnit builds a new instance for each test; an instance field would be false
	 * every time and the fixed keys would be inserted twice.
	 */
	private static boolean cadastrado;

	@Before
	public void cadastrar() {
		// Rows from the first run are left in place and reused by every later test of the class.
		if (cadastrado) {
			return;
		}
		cadastrado = true;
		// All rows are sent in one batch in the listed order, so referenced rows come before the
		// rows that point to them: company before brand, stops before section, run before ticket,
		// both tickets before the coupon.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 'VIACAO DH', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7963, 'MARCA DH', 79631, 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (115, 'CLASSE DH', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 'ORIGEM DH', 'ODH', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79632, 'DESTINO DH', 'DDH', 1, SYSDATE, 1)",
				"INSERT INTO TIPO_PTOVTA (TIPOPTOVTA_ID, DESCTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (796, 'CANAL DH', 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, TIPOPTOVTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 'AGENCIA DH', '79631', 796, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, TIPOPTOVTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79632, 'AGENCIA RESGATE', '79632', 796, 1, SYSDATE, 1)",
				"INSERT INTO CONVENIO (CONVENIO_ID, CVECONVENIO, DESCCONVENIO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 'CDH', 'CONVENIO DH', 1, SYSDATE, 1)",
				"INSERT INTO CONVENIO_DET (CONVENIODET_ID, CONVENIO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 79631, 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, PREFIXO, NUMRUTA, CLASESERVICIO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 'LINHA DH', 'DH-01', '7963', 115, 1, SYSDATE, 1)",
				"INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 'ODH-DDH', 79631, 79632, 100, 1, SYSDATE, 1)",
				"INSERT INTO RUTA_COMBINACION (RUTACOMBINACION_ID, RUTA_ID, TRAMO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 79631, 79631, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, EMPRESACORRIDA_ID, MARCA_ID, TIPOSERVICIO_ID, "
						+ "ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, DATE '2035-09-10', TIMESTAMP '2035-09-10 08:00:00', 79631, 79632, 79631, 115, 79631, 7963, 1, 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, NUMASIENTO, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, FECHORVENTA, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, "
						+ "EMPRESACORRIDA_ID, PUNTOVENTA_ID, CONVENIODET_ID, NOMBPASAJERO, DESCNUMDOC, DESCCORREO, DESCTELEFONO, TIPOVENTA_ID, USUARIO_ID, PRECIOPAGADO, "
						+ "IMPORTETAXAEMBARQUE, IMPORTEPEDAGIO, DESCUENTOAMPARADO, INDCANCELACION, INDREIMPRESION, INDSTATUSOPERACION, INDSTATUSBOLETO, ACTIVO, FECMODIF) "
						+ "VALUES (79631, '079631', '07', 79631, DATE '2035-09-10', TIMESTAMP '2035-09-10 08:00:00', TIMESTAMP '2035-09-05 10:00:00', 79631, 79632, 79631, 115, 7963, "
						+ "79631, 79631, 79631, 'PASSAGEIRO DH', '111222', 'dh@viacao.dh', '5555', 1, 1, 80, 5, 2, 20, 0, 0, 'F', 'V', 1, SYSDATE)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, NUMASIENTO, FECHORVIAJE, FECHORVENTA, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, "
						+ "EMPRESACORRIDA_ID, PUNTOVENTA_ID, NOMBPASAJERO, TIPOVENTA_ID, USUARIO_ID, PRECIOPAGADO, DESCUENTOAMPARADO, INDSTATUSOPERACION, INDSTATUSBOLETO, ACTIVO, FECMODIF) "
						+ "VALUES (79632, '079632', '08', TIMESTAMP '2035-09-25 08:00:00', TIMESTAMP '2035-09-20 10:00:00', 79631, 79632, 79631, 115, 7963, "
						+ "79631, 79632, 'PASSAGEIRO DH', 1, 1, 60, 15, 'F', 'V', 1, SYSDATE)",
				"INSERT INTO CAMPANHACUPOMSORTEADO (CONVENIOCUPOMSORTEADO_ID, CONVENIO_ID, EMPRESA_ID, PUNTOVENTA_ID, BOLETOSORTEADO_ID, BOLETOCUPOM_ID, CODIGOCUPOM, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79631, 79631, 79631, 79631, 79631, 79632, 'CUP-DH', 1, SYSDATE, 1)" });
	}

	/**
	 * Each call opens a new connection and hands it to the caller; most tests pass it straight
	 * into a report constructor.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/**
	 * Parses day/month/year text to midnight local time; text in any other layout throws
	 * ParseException and fails the test.
	 */
	private static Date data(String ddMMyyyy) throws Exception {
		return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
	}

	/** Deposits in detail: H2 takes the given SQL's alias IF for a keyword and rejects the query; the error reaches the caller, not an empty file. */
	@Test
	public void depositosDetalhadosGeraArquivo() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicio", "01/09/2035");
		parametros.put("fecFinal", "30/09/2035");
		// The period is given both as text and as timestamps, under the keys the report reads.
		parametros.put("dataFiltroInicial", new Timestamp(data("01/09/2035").getTime()));
		parametros.put("dataFiltroFinal", new Timestamp(data("30/09/2035").getTime()));
		parametros.put("MARCA_ID", 79631);
		parametros.put("empresa", "VIACAO DH");
		parametros.put("banco", "Todos;");
		parametros.put("nombPuntoVenta", "Todos;");
		try {
			new RelatorioDepositosDetalhado(parametros, conexao());
			// Reached only if the constructor returns normally, which would mean the query failure
			// was swallowed.
			fail("the query error was hidden");
		} catch (RuntimeException e) {
			// The report wraps the database error in a RuntimeException, and the test checks the
			// SQLException is kept as its cause.
			assertTrue(e.getCause() instanceof SQLException);
		}
	}

	/** Deposits: a closing of 100 with two boletos (60 and 40) and two deposits of 30 lists each deposit once. */
	@Test
	public void depositosListaCadaDepositoUmaVez() throws Exception {
		// One closing of 100 holds two documents of 60 and 40 and is paid by two deposits of 30
		// each.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO FECHAMENTO_CNTCORRENTE (FECHAMENTOCNTCORRENTE_ID, EMPRESA_ID, PUNTOVENTA_ID, FECFECHAMENTO, TOTAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 79631, 79631, DATE '2035-09-12', 100, 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_BOLETO (FECHAMENTOBOLETO_ID, FECHAMENTOCNTCORRENTE_ID, VALORDOCUMENTO, TIPO_PAGAMENTO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 79631, 60, 'D', 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_BOLETO (FECHAMENTOBOLETO_ID, FECHAMENTOCNTCORRENTE_ID, VALORDOCUMENTO, TIPO_PAGAMENTO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79632, 79631, 40, 'D', 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_DEPOSITO (FECHAMENTODEPOSITO_ID, NUMDEPOSITO, FECHA_DEPOSITO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 'DEP-DH-1', DATE '2035-09-13', 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_DEPOSITO (FECHAMENTODEPOSITO_ID, NUMDEPOSITO, FECHA_DEPOSITO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79632, 'DEP-DH-2', DATE '2035-09-14', 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_CCT_DEPOSITO (FECHAMENTOCCTDEPOSITO_ID, FECHAMENTOCNTCORRENTE_ID, FECHAMENTODEPOSITO_ID, VALOR_PAGO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 79631, 79631, 30, 1, SYSDATE, 1)",
				"INSERT INTO FECHAMENTO_CCT_DEPOSITO (FECHAMENTOCCTDEPOSITO_ID, FECHAMENTOCNTCORRENTE_ID, FECHAMENTODEPOSITO_ID, VALOR_PAGO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79632, 79631, 79632, 30, 1, SYSDATE, 1)" });
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicio", "12/09/2035");
		parametros.put("fecFinal", "12/09/2035");
		parametros.put("empresaId", 79631);
		parametros.put("puntoventaId", 79631);
		// The last argument names the subreport whose data the report collects.
		RelatorioDepositos relatorio = new RelatorioDepositos(parametros, conexao(), "RelatorioDepositos_subreport");
		// The rows are already loaded when the constructor returns, so the connection can be
		// closed before the data source is read.
		relatorio.getConexao().close();
		List<?> depositos = new ArrayList<Object>(relatorio.getCollectionDataSource().getData());
		// Two rows mean each deposit is listed once; repeating them for each of the two documents
		// would give 2 × 2 = 4.
		assertEquals(2, depositos.size());
		// The second row carries the amount still pending after both deposits: 100 - 30 - 30 = 40.
		assertEquals(0, new BigDecimal("40").compareTo(((RelatorioDepositoBean) depositos.get(1)).getVrpendente()));
	}

	/** Discount by coupon: the drawn ticket's delivery and the redeeming ticket's sale, value and discount. */
	@Test
	public void descontoPorCupomLigaBilheteSorteadoAoResgate() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", data("01/09/2035"));
		parametros.put("DATA_FINAL", data("30/09/2035"));
		parametros.put("DATA_RESGATEINICIAL", data("01/09/2035"));
		parametros.put("DATA_RESGATEFINAL", data("30/09/2035"));
		parametros.put("EMPRESA_ID", 79631);
		// The row is picked by the coupon code, which only the seeded coupon carries.
		String linha = linhaCom(linhas(new RelatorioDescontoCupom(parametros, conexao())), "CUP-DH");
		assertTrue(linha, linha.startsWith("CONVENIO DH|CUP-DH|PASSAGEIRO DH|"));
		// The drawn ticket was sold at AGENCIA DH; the redeeming ticket's agency, its 60 paid and
		// its 15 discount appear together further along the row.
		assertTrue(linha, linha.contains("|AGENCIA DH|") && linha.contains("|AGENCIA RESGATE|79631|60|15|"));
	}

	/** Discounts by agreement: the finished ticket of the agreement, in both layouts (the second adds channel and contact). */
	@Test
	public void descontosListaBilheteDoConvenio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecVentaInicial", data("05/09/2035"));
		parametros.put("fecVentaFinal", data("05/09/2035"));
		parametros.put("codconvenio", "CDH");
		parametros.put("EMPRESAIDS", "79631");
		// The point-of-sale type 796 is the one both seeded agencies belong to.
		parametros.put("tipoPuntoVenta", 796);
		parametros.put("incluirOperacoesNaoGeramCaixa", "NAO");
		String linha = linhaCom(linhas(new RelatorioDescontos(parametros, conexao())), "CDH - CONVENIO DH");
		// 80, 5 and 2 are the paid price, boarding fee and toll of the seeded ticket, shown
		// between the stop codes and the passenger's name and document.
		assertTrue(linha, linha.contains("|AGENCIA DH|") && linha.contains("|ODH|DDH|80|5|2|PASSAGEIRO DH|111222|ADMIN|79631|VIACAO DH|"));
		linha = linhaCom(linhas(new RelatorioDescontosTipo2(parametros, conexao())), "CDH - CONVENIO DH");
		assertTrue(linha, linha.endsWith("|CANAL DH|dh@viacao.dh|5555|"));
		parametros.put("codconvenio", "OUTRO");
		// An agreement code with no rows makes linhaCom return null.
		assertNull(linhaCom(linhas(new RelatorioDescontos(parametros, conexao())), "CDH - CONVENIO DH"));
	}

	/** Performance by line: the run's takings, tickets and km of the line chosen. */
	@Test
	public void desempenhoPorLinhaSomaArrecadacaoDoServico() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", data("10/09/2035"));
		parametros.put("DATA_FINAL", data("10/09/2035"));
		parametros.put("EMPRESA_ID", 79631);
		// The line is passed as the route id in text form.
		parametros.put("LINHAS", "79631");
		String linha = linhaCom(linhas(new RelatorioDesempenhoPorLinha(parametros, conexao())), "LINHA DH");
		// 80 is the ticket's paid price and 100 the kilometres of the route's only section.
		assertTrue(linha, linha.startsWith("10/09/2035|DH-01|LINHA DH|08:00|80|1|1|100|100|"));
	}

	/** Contract detail: the contract's voucher with its passenger, route and the executed amount from the service. */
	@Test
	public void detalheContratoListaVoucherDoContrato() throws Exception {
		// The voucher and its cash entry of 150 belong to contract CT-DH of value 1000.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO CLIENTE_CORPORATIVO (CLIENTECORPORATIVO_ID, NOMECLIENTECORP, NOMCLIENTECORP, IDENTIFICACAO, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79631, 'CLIENTE DH', 'CLIENTE DH', '12345678000199', 79631, 1, SYSDATE, 1)",
				"INSERT INTO CONTRATO_CORPORATIVO (CONTRATO_ID, CLIENTECORPORATIVO_ID, NUMCONTRATO, EMPRESA_ID, DATA_INICIAL, VALOR_CONTRATO, STATUS_CONTRATO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79631, 79631, 'CT-DH', 79631, DATE '2035-01-01', 1000, 1, 1, SYSDATE, 1)",
				"INSERT INTO VOUCHER (VOUCHER_ID, CONTRATO_ID, NUMERO_BONO, NOME_PASSAGEIRO, SOBRENOME_PASSAGEIRO, DOC_PASSAGEIRO, NUM_DOC_PASSAGEIRO, DATA_INCLUSAO, "
						+ "VALOR_LICITADO, STATUS, ORIGEN_ID, DESTINO_ID, USUARIO_ID, ACTIVO, FECMODIF) "
						+ "VALUES (79631, 79631, 5501, 'MARIA', 'SILVA', 'RG', '998877', DATE '2035-09-05', 150, 0, 79631, 79632, 1, 1, SYSDATE)",
				"INSERT INTO CAIXA_CONTRATO (CAIXACONTRATO_ID, CONTRATO_ID, VOUCHER_ID, DATA_LANCAMENTO, VALOR, TIPO_LANCAMENTO_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79631, 79631, 79631, DATE '2035-09-05', 150, 7, 1, SYSDATE, 1)" });
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("NUM_CONTRATO", "CT-DH");
		parametros.put("GERACAO", DataGeracaoLegalizacaoEnum.GERACAO);
		parametros.put("ESTADO_BILHETES", EstadoBilheteConsultarEnum.TODOS);
		String linha = linhaCom(linhas(new RelatorioDetalheContrato(parametros, conexao(), context.getBean(CaixaContratoService.class))), "CT-DH");
		assertTrue(linha, linha.startsWith("79631|CT-DH|1000|150|79631|VIACAO DH|Voucher|79631|12345678000199|CLIENTE DH|79631|5501|RG|998877|MARIA|SILVA|"));
		assertTrue(linha, linha.endsWith("|Emitido|N|ORIGEM DH|DESTINO DH|Administrador|"));
		// Under FATURADO the same voucher is left out, so the ticket state filter applies.
		parametros.put("ESTADO_BILHETES", EstadoBilheteConsultarEnum.FATURADO);
		assertNull(linhaCom(linhas(new RelatorioDetalheContrato(parametros, conexao(), context.getBean(CaixaContratoService.class))), "CT-DH"));
	}

	/** Transfer differences: a transferred ticket against its original, with the difference of their totals. */
	@Test
	public void diferencasTransferenciasComparaComOriginal() throws Exception {
		// The new ticket names the seeded ticket as its original and was sold at AGENCIA RESGATE,
		// which is why the point-of-sale filter below is 79632.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).update(
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, BOLETOORIGINAL_ID, FECHORVENTA, ORIGEN_ID, DESTINO_ID, CLASESERVICIO_ID, MARCA_ID, PUNTOVENTA_ID, "
						+ "TIPOVENTA_ID, USUARIO_ID, PRECIOPAGADO, IMPORTETAXAEMBARQUE, INDSTATUSBOLETO, ACTIVO, FECMODIF) "
						+ "VALUES (79633, '079633', 79631, TIMESTAMP '2035-09-06 11:00:00', 79631, 79632, 115, 7963, 79632, 81, 1, 95, 5, 'V', 1, SYSDATE)");
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", data("06/09/2035"));
		parametros.put("DATA_FINAL", data("06/09/2035"));
		parametros.put("EMPRESA_ID", "79631");
		parametros.put("PUNTOVENTA_ID", "79632");
		String linha = linhaCom(linhas(new RelatorioDiferencasTransferencias(parametros, conexao())), "079633");
		// The original's total is 80 + 5 + 2 = 87, the transfer's is 95 + 5 = 100, and the last
		// field is their difference, 100 - 87 = 13.
		assertEquals("VIACAO DH|AGENCIA RESGATE|079633|ORIGEM DH|DESTINO DH|CLASSE DH|87|CLASSE DH|100|13|", linha);
	}

	/** Boarding by locality: the line's boardings at the origin in the hour band of the departure. */
	@Test
	public void embarqueLocalidadeContaEmbarquesPorFaixaHoraria() throws Exception {
		RelatorioEmbarqueLocalidadeController controller = new RelatorioEmbarqueLocalidadeController();
		Connection conexao = conexao();
		try {
			// The built SQL has the named parameters fecInicio, fecFinal, ruta and origem, which
			// are filled by name below.
			NamedParameterStatement stmt = new NamedParameterStatement(conexao, controller.getSql(null, "79631", null, "79631", "", ""));
			// The day is covered from its first to its last second, given as text.
			stmt.setString("fecInicio", "10/09/2035 00:00:00");
			stmt.setString("fecFinal", "10/09/2035 23:59:59");
			stmt.setInt("ruta", 79631);
			stmt.setInt("origem", 79631);
			ResultSet rset = stmt.executeQuery();
			assertTrue(rset.next());
			// The 08:00 departure falls in the 08:00 a 08:59 band, with one boarding at the
			// origin; a second row must not exist.
			assertEquals("08:00 a 08:59|LINHA DH|CLASSE DH|1|DH-01",
					rset.getString(1) + "|" + rset.getString(2) + "|" + rset.getString(3) + "|" + rset.getLong(4) + "|" + rset.getString(5));
			assertFalse(rset.next());
		} finally {
			// This test closes the connection itself, since no report class takes it over.
			conexao.close();
		}
	}

	/** Revenue and expenses: the extra event paid at the agency, in detail (with its payment form) and by agency. */
	@Test
	public void financeiroReceitasDespesasListaEventoDaAgencia() throws Exception {
		// Payment form, extra event type, an event of 30 and a sale of 30 paid in full with that
		// form.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7963, 'DINHEIRO DH', 'DH', 1, SYSDATE, 1)",
				"INSERT INTO TIPO_EVENTO_EXTRA (TIPOEVENTOEXTRA_ID, DESCTIPOEVENTO, CVETIPOEVENTO, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 'TAXA DH', 'TXDH', 1, 1, SYSDATE, 1)",
				"INSERT INTO EVENTO_EXTRA (EVENTOEXTRA_ID, TIPOEVENTOEXTRA_ID, EMPRESA_ID, PUNTOVENTA_ID, NUMDOCUMENTO, DESCINFO, IMPINGRESO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79631, 79631, 79631, 79631, 'DOC-DH', 'INFO DH', 30, 1, SYSDATE, 1)",
				"INSERT INTO CAJA_DIVERSOS (CAJADIVERSOS_ID, EVENTOEXTRA_ID, PUNTOVENTA_ID, FECHORVTA, PRECIO, NUMSERIEPREIMPRESA, NUMFOLIOPREIMPRESO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79631, 79631, 79631, TIMESTAMP '2035-09-07 09:00:00', 30, 'S1', '123', 1, SYSDATE, 1)",
				"INSERT INTO CAJA_DIVERSOS_PAGO (CAJADIVERSOSPAGO_ID, CAJADIVERSOS_ID, FORMAPAGO_ID, IMPORTE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 79631, 7963, 30, 1, SYSDATE, 1)" });
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("isDataFechamentoCaixa", false);
		parametros.put("fecInicio", "07/09/2035 00:00:00");
		parametros.put("fecFinal", "07/09/2035 23:59:59");
		parametros.put("empresaId", 79631);
		ReceitaDespesaService service = context.getBean(ReceitaDespesaService.class);
		// This report receives the service's result rows instead of a connection; the same map
		// drives both the query and the report.
		String linha = linhaCom(linhas(new RelatorioFinanceiroReceitasDespesas(parametros, service.getRelatorioDetalhado(parametros))), "DOC-DH");
		assertTrue(linha, linha.contains("|AGENCIA DH|79631|TAXA DH|S1|123|DOC-DH|INFO DH|Administrador|") && linha.endsWith("|30|0|0|30|"));
		linha = linhaCom(linhas(new RelatorioFinanceiroReceitasDespesasAgencia(parametros, service.getRelatorioAgencia(parametros))), "TAXA DH");
		// The agency view sums the event by agency and type, so it holds the one 30.
		assertEquals("AGENCIA DH|79631|TAXA DH|30|", linha);
	}

	/** Purchase and customer history: the customer's ticket of the sale period, with its line, seat and amounts. */
	@Test
	public void historicoComprasEClientesListaBilheteDoCliente() throws Exception {
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO CLIENTE (CLIENTE_ID, NOMBCLIENTE, NUMIDENTIFICAUNO, NUMTELEFONO, DESCCORREO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79631, 'CLIENTE COMPRA DH', '12345678909', '33334444', 'cli@dh', 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, NUMFOLIOSISTEMA, CORRIDA_ID, FECCORRIDA, FECHORVENTA, FECHORVENTA_H, FECHORVIAJE, ORIGEN_ID, DESTINO_ID, RUTA_ID, CLASESERVICIO_ID, MARCA_ID, "
						+ "EMPRESACORRIDA_ID, PUNTOVENTA_ID, CLIENTE_ID, CLIENTECOMPRADOR_ID, NUMASIENTO, TIPOVENTA_ID, USUARIO_ID, PRECIOPAGADO, IMPORTEOUTROS, IMPORTEPEDAGIO, "
						+ "IMPORTESEGURO, IMPORTETAXAEMBARQUE, INDSTATUSBOLETO, INDREIMPRESION, TRANSACAO_ID, ACTIVO, FECMODIF) "
						+ "VALUES (79631, '079641', 79631, DATE '2035-09-10', TIMESTAMP '2035-09-05 10:00:00', TIMESTAMP '2035-09-05 10:00:00', TIMESTAMP '2035-09-10 08:00:00', "
						+ "79631, 79632, 79631, 115, 7963, 79631, 79631, 79631, 79631, '07', 1, 1, 80, 0, 2, 0, 5, 'V', 0, 79631, 1, SYSDATE)" });
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("dtVendaInicial", data("05/09/2035"));
		parametros.put("dtVendaFinal", data("05/09/2035"));
		// numRuta matches the route's NUMRUTA "7963", not its id.
		parametros.put("numRuta", "7963");
		String linha = linhaCom(linhas(new RelatorioHistoricoCompras(parametros, conexao())), "079641");
		// 87 is the paid 80 plus 0 others, 2 toll, 0 insurance and 5 boarding fee.
		assertEquals("05/09/2035 10:00|079641|79631|ORIGEM DH|DESTINO DH|ADMIN|87|10/09/2035 08:00|07|79631-AGENCIA DH|33334444|CLIENTE COMPRA DH|", linha);
		// A new map is built because the customer history reads other keys.
		parametros = new HashMap<String, Object>();
		parametros.put("DATA_VENDA_INICIAL", data("05/09/2035"));
		parametros.put("DATA_VENDA_FINAL", data("05/09/2035"));
		parametros.put("EMPRESA_ID", 79631);
		parametros.put("AGRUPAR", true);
		parametros.put("VIAJERO_EXPRESO", false);
		linha = linhaCom(linhas(new RelatorioHistoricoClientes(parametros, conexao())), "079641");
		assertTrue(linha, linha.startsWith("CLIENTE COMPRA DH|12345678909|cli@dh|33334444|NO|079641|79631|AGENCIA DH|LINHA DH|ORIGEM DH|DESTINO DH|79631|CLASSE DH|07|"));
	}

	/**
	 * Fiscal documents: the excess-baggage receipts of the company's AIDF in the period, with their
	 * ICMS (12% here), and the BPR tickets by locality.
	 */
	@Test
	public void documentosFiscaisSomaExcessoBagagemDaAidf() throws Exception {
		// A state with a 12 rate for the company, a bus station in it, and two AIDF ranges: 500 to
		// 600 for excess baggage and 700 to 800 for tickets.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 'ESTADO DH', 'DH', 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79631, 'CIDADE DH', 79631, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79633, 'RODOVIARIA DH', 'RDH', 79631, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, PARADA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79633, 'AGENCIA FISCAL DH', '79633', 79633, 1, SYSDATE, 1)",
				"INSERT INTO AIDF (AIDF_ID, DOCFISCAL, ACFISCAL, SERIE, SUBSERIE, FORMINICIAL, FORMFINAL, ESTADO_ID, EMPRESA_ID, AIDFESP_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79631, 'AIDF-DH', 'AC-DH', 'EB', '1', '500', '600', 79631, 79631, 2, 1, SYSDATE, 1)",
				"INSERT INTO EMPRESA_IMPOSTO (EMPRESAIMPOSTO_ID, EMPRESA_ID, ESTADO_ID, TRIBUTACAOIMPORTACAO, PORCREDBASEICMS, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79631, 79631, 79631, 12, 0, 1, SYSDATE, 1)",
				"MERGE INTO TIPO_EVENTO_EXTRA (TIPOEVENTOEXTRA_ID, DESCTIPOEVENTO, CVETIPOEVENTO, ACTIVO, FECMODIF, USUARIO_ID) KEY (TIPOEVENTOEXTRA_ID) "
						+ "VALUES (82, 'EXCESSO DE BAGAGEM', 'EB', 1, SYSDATE, 1)",
				"INSERT INTO EVENTO_EXTRA (EVENTOEXTRA_ID, TIPOEVENTOEXTRA_ID, EMPRESA_ID, PUNTOVENTA_ID, FECHORINGRESO, IMPINGRESO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79632, 82, 79631, 79633, TIMESTAMP '2035-09-08 09:00:00', 50, 1, SYSDATE, 1)",
				"INSERT INTO CAJA_DIVERSOS (CAJADIVERSOS_ID, EVENTOEXTRA_ID, PUNTOVENTA_ID, FECHORVTA, PRECIO, NUMSERIEPREIMPRESA, NUMFOLIOPREIMPRESO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79632, 79632, 79633, TIMESTAMP '2035-09-08 09:00:00', 50, 'EB', '501', 1, SYSDATE, 1)",
				"INSERT INTO AIDF (AIDF_ID, DOCFISCAL, ACFISCAL, SERIE, SUBSERIE, FORMINICIAL, FORMFINAL, ESTADO_ID, EMPRESA_ID, AIDFESP_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79632, 'AIDF-BPR-DH', 'AC-BPR', 'BP', '1', '700', '800', 79631, 79631, 1, 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, NUMFOLIOSISTEMA, NUMFOLIOPREIMPRESO, AIDF_ID, FECCREACION, ORIGEN_ID, DESTINO_ID, MARCA_ID, PRECIOBASE, PRECIOPAGADO, "
						+ "IMPORTETAXAEMBARQUE, IMPORTEPEDAGIO, IMPORTESEGURO, INDCANCELACION, TIPOVENTA_ID, USUARIO_ID, INDSTATUSBOLETO, ACTIVO, FECMODIF) "
						+ "VALUES (79632, '079652', '701', 79632, TIMESTAMP '2035-09-08 09:00:00', 79633, 79633, 7963, 100, 100, 5, 2, 0, 0, 1, 1, 'V', 1, SYSDATE)" });
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", new Timestamp(data("01/09/2035").getTime()));
		parametros.put("DATA_FINAL", new Timestamp(data("30/09/2035").getTime()));
		parametros.put("EMPRESA_ID", 79631);
		parametros.put("ESTADO_ID", -1);
		parametros.put("TIPO_LINHA", "TODOS");
		parametros.put("SOMENTE_CANCELADO", false);
		// The species text chooses which documents are read; it is set to the baggage species
		// first and to the ticket species later.
		parametros.put("ESPECIE", "Excesso de Bagagem(EB)");
		String linha = linhaCom(linhas(new RelatorioDocumentosFiscais(parametros, conexao())), "AIDF-DH");
		// Folio 501 lies in the 500 to 600 range of AIDF-DH, and 50 is the receipt's amount.
		assertTrue(linha, linha.startsWith("AIDF-DH|500|600|EB|1|ESTADO DH|50"));
		linha = linhaCom(linhas(new RelatorioDocumentosFiscaisAgrupadoPorLocalidade(parametros, conexao())), "AIDF-DH");
		assertTrue(linha, linha.startsWith("AIDF-DH|500|600|EB|1|ESTADO DH|50"));
		parametros.put("ESPECIE", "Bilhetes BPR");
		linha = linhaCom(linhas(new RelatorioDocumentosFiscaisAgrupadoPorLocalidade(parametros, conexao())), "AIDF-BPR-DH");
		// In the grouped layout the locality comes first; folio 701 is both first and last of the
		// range listed, inside 700 to 800.
		assertTrue(linha, linha.startsWith("RODOVIARIA DH|RODOVIARIA DH|AIDF-BPR-DH|701|701|BP|1|ESTADO DH|100"));
	}

	/**
	 * Fiscal documents, BPR tickets by AIDF: the intrastate ticket of the period is listed under the
	 * intermunicipal line type, its exempt amount being fee plus toll with no insurance; the
	 * interstate line type leaves it out.
	 */
	@Test
	public void documentosFiscaisBilhetesBprPorAidf() throws Exception {
		// Origin and destination are both RODOVIARIA DF in the same state, so the ticket is
		// intrastate.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79641, 'ESTADO DF', 'DF', 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79641, 'CIDADE DF', 79641, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (79641, 'RODOVIARIA DF', 'RDF', 79641, 1, SYSDATE, 1)",
				"INSERT INTO AIDF (AIDF_ID, DOCFISCAL, ACFISCAL, SERIE, SUBSERIE, FORMINICIAL, FORMFINAL, ESTADO_ID, EMPRESA_ID, AIDFESP_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79641, 'AIDF-DF-BPR', 'AC-DF', 'BF', '1', '900', '999', 79641, 79631, 1, 1, SYSDATE, 1)",
				"INSERT INTO EMPRESA_IMPOSTO (EMPRESAIMPOSTO_ID, EMPRESA_ID, ESTADO_ID, TRIBUTACAOIMPORTACAO, PORCREDBASEICMS, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (79641, 79631, 79641, 12, 0, 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, NUMFOLIOSISTEMA, NUMFOLIOPREIMPRESO, AIDF_ID, FECCREACION, ORIGEN_ID, DESTINO_ID, MARCA_ID, PRECIOBASE, PRECIOPAGADO, "
						+ "IMPORTETAXAEMBARQUE, IMPORTEPEDAGIO, INDCANCELACION, TIPOVENTA_ID, USUARIO_ID, INDSTATUSBOLETO, ACTIVO, FECMODIF) "
						+ "VALUES (79641, '079661', '901', 79641, TIMESTAMP '2035-09-08 09:00:00', 79641, 79641, 7963, 100, 100, 5, 2, 0, 1, 1, 'V', 1, SYSDATE)" });
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", new Timestamp(data("01/09/2035").getTime()));
		parametros.put("DATA_FINAL", new Timestamp(data("30/09/2035").getTime()));
		parametros.put("EMPRESA_ID", 79631);
		parametros.put("ESTADO_ID", 79641);
		parametros.put("TIPO_LINHA", "INTERMUNICIPAL");
		parametros.put("SOMENTE_CANCELADO", false);
		parametros.put("ESPECIE", "Bilhetes BPR");
		// 12% of 100 is 12; the 7 is 5 of boarding fee plus 2 of toll, with no insurance inserted.
		assertEquals("AIDF-DF-BPR|901|901|BF|1|ESTADO DF|100|100|12|12|7|0|0|",
				linhaCom(linhas(new RelatorioDocumentosFiscais(parametros, conexao())), "AIDF-DF-BPR"));
		parametros.put("TIPO_LINHA", "INTERESTADUAL");
		// The interstate type leaves out the intrastate ticket, so no row holds the AIDF.
		assertNull(linhaCom(linhas(new RelatorioDocumentosFiscais(parametros, conexao())), "AIDF-DF-BPR"));
	}

	/** Performance by section with no line chosen: the run is listed once, not once per line key. */
	@Test
	public void desempenhoPorTrechoSemLinhaListaServicoUmaVez() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", data("10/09/2035"));
		parametros.put("DATA_FINAL", data("10/09/2035"));
		parametros.put("EMPRESA_ID", 79631);
		List<RutaVO> trechos = new ArrayList<RutaVO>();
		// Two sections of route 79631, one starting at each stop of the route.
		for (int parada : new int[] { 79631, 79632 }) {
			RutaVO trecho = new RutaVO(79631);
			trecho.setOrigenId(parada);
			trechos.add(trecho);
		}
		Map<Integer, List<RutaVO>> porLinha = new HashMap<Integer, List<RutaVO>>();
		porLinha.put(79631, trechos);
		// Both line keys point to the same section list, which would repeat the run if rows were
		// produced once per key.
		porLinha.put(79632, trechos);
		parametros.put("TRECHOS", trechos);
		parametros.put("MAPRUTATRECHO", porLinha);
		int servicos = 0;
		for (String linha : linhas(new RelatorioDesempenhoPorLinha(parametros, conexao()))) {
			// Each row starting with the run's day, prefix and line counts once.
			servicos += linha.startsWith("10/09/2035|DH-01|LINHA DH|") ? 1 : 0;
		}
		assertEquals(1, servicos);
	}

	/** Purchase history: the point-of-sale search run again with other text finds the point of sale of that text. */
	@Test
	@SuppressWarnings("unchecked")
	public void pesquisaDePontoDeVendaRepetidaComOutroTexto() throws Exception {
		// Final so the block run by naTela can add to it; it collects the row count after each
		// search.
		final List<Integer> achados = new ArrayList<Integer>();
		naTela(() -> {
			MyListbox lista = new MyListbox();
			MyTextbox texto = new MyTextbox();
			// One search object is built and reused, so the second search must pick up the new
			// text rather than repeat the first.
			PagedListPuntoVenta busca = new PagedListPuntoVenta(lista, texto, new Paging());
			PagedListWrapper<PuntoVenta> paginas = context.getBean(PagedListWrapper.class);
			texto.setValue("AGENCIA DH");
			busca.buscarDadosPagedList(paginas);
			achados.add(lista.getData().length);
			texto.setValue("AGENCIA RESGATE");
			busca.buscarDadosPagedList(paginas);
			achados.add(lista.getData().length);
		});
		// Each text matches exactly one seeded point of sale, so both searches must find one row.
		assertEquals(Arrays.asList(1, 1), achados);
	}
}
