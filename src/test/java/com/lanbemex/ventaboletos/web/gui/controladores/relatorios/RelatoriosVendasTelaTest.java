/*
 * Seeds one company's March 2036 sales once and checks each sales report against them: a card sale
 * of 88 on the 10th closed on the 11th, a package sold on the 10th for the 25th with an 80 ticket
 * in it, and a ticket returned on the 12th. Most tests build the parameter map the way its screen
 * does, fill the report class over a fresh read connection and look for the pipe-joined line
 * holding a known key; a later period or narrower filter then expects null. Two tests drive ZK
 * objects under the current execution set by execucaoZk and reset it in finally. Only the
 * two-returns test adds rows after the seeding.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhaCom;
import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhas;
import static org.junit.Assert.assertEquals;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasBilheteiroSintetico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasCartoes;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasCartoesAlternativo;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasComissao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasComissaoEstavel;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasConexao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasConexaoRuta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasPacotesBoletos;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasPacotesDetalhado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasPacotesResumido;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasParcelamento;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasPTA;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasPercurso;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstacion;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zk.ui.util.GenericAutowireComposer;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;

/**
 * The sales reports (Vendas*): each report is filled through its class on H2 with the parameters
 * its screen builds, over one company's sales of March 2036.
 */
public class RelatoriosVendasTelaTest extends TelaSegurancaTeste {

	/**
	 * Static so the seeding in cadastrar runs once for the class, not once per test instance.
	 */
	private static boolean cadastrado;

	@Before
	public void cadastrar() {
		// After the first test the rows are already in the database and would clash on their ids
		// if inserted again.
		if (cadastrado) {
			return;
		}
		cadastrado = true;
		// Every row hangs off company 81860 and agency 81860. In the card sale, fare 80, tolls 2,
		// boarding fee 5, insurance 1 and others 0 add up to the 88 paid with form 2 in three
		// instalments. The sale is dated the 10th with closing date the 11th, on service 8186 of
		// the 20th, and CONEXIONCTRL_ID 8186 ties it to the connection rows at the end of the
		// batch.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (81860, 'VIACAO VENDAS', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (1860, 'MARCA VENDAS', 81860, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (81860, 'ORIGEM VENDAS', 'OVD', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (81861, 'DESTINO VENDAS', 'DVD', 1, SYSDATE, 1)",
				"INSERT INTO TIPO_PTOVTA (TIPOPTOVTA_ID, DESCTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8186, 'GUICHE VENDAS', 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, TIPOPTOVTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (81860, 'AGENCIA VENDAS', '81860', 8186, 1, SYSDATE, 1)",
				"INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (81860, 'NORMAL VENDAS', 1, SYSDATE, 1)",
				"INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (123, 'EXECUTIVO VENDAS', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, PREFIXO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (81860, 'LINHA VENDAS', '8186', 'PX8186', 1, SYSDATE, 1)",
				// the card reports read the card payment forms 2 and 3
				"MERGE INTO FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, ACTIVO, FECMODIF, USUARIO_ID) KEY (FORMAPAGO_ID) VALUES (2, 'CARTAO CREDITO', 'CCR', 1, SYSDATE, 1)",
				"INSERT INTO ESTACION (ESTACION_ID, NUMCAJA, DESCESTACION, DESCMAC, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8186, 81, 'ESTACAO VENDAS', 'MAC8186', 81860, 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, TRANSACAO_ID, CONEXIONCTRL_ID, USUARIOREMOTO_ID, INDREMOTOINVERSO, ESTACION_ID, NUMOPERACION, INDCONEXION, TIPOVENTA_ID, NUMFOLIOSISTEMA, MARCA_ID, RUTA_ID, CLASESERVICIO_ID, CATEGORIA_ID, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, USUARIO_ID, "
						+ "CORRIDA_ID, FECCORRIDA, NUMASIENTO, FECHORVENTA, FECCORTE, FECCREACION, PRECIOPAGADO, IMPORTEPEDAGIO, IMPORTETAXAEMBARQUE, IMPORTESEGURO, IMPORTEOUTROS, "
						+ "INDSTATUSBOLETO, INDREIMPRESION, ACTIVO, FECMODIF) VALUES (81860, 81860, 8186, 1, 1, 8186, 'OP8186', 1, 1, '818601', 1860, 81860, 123, 81860, 81860, 81861, 81860, 1, "
						+ "8186, DATE '2036-03-20', '07', TIMESTAMP '2036-03-10 09:00:00', DATE '2036-03-11', DATE '2036-03-10', 80, 2, 5, 1, 0, 'V', 0, 1, SYSDATE)",
				"INSERT INTO CAJA_FORMAPAGO (CAJAFORMAPAGO_ID, CAJA_ID, FORMAPAGO_ID, IMPORTE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (81860, 81860, 2, 88, 1, SYSDATE, 1)",
				"INSERT INTO CAJA_DET_PAGO (CAJADETPAGO_ID, CAJAFORMAPAGO_ID, CAJA_ID, FORMAPAGO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (81860, 81860, 81860, 2, 1, SYSDATE, 1)",
				"INSERT INTO CAJA_TARJETA (CAJATARJETA_ID, CAJADETPAGO_ID, TIPOTARJETA, NUMTARJETA, NUMAUTORIZACION, FECOPERACION, NSU, IMPORTE, CANTPARCELAS, DESCOPERADORACARTAO, "
						+ "ACTIVO, FECMODIF, USUARIO_ID) VALUES (81860, 81860, 'VISA', '4111XXXX1111', 'AUT8186', DATE '2036-03-10', 'NSU8186', 88, 3, 'REDE', 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8186, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, EMPRESACORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (8186, DATE '2036-03-20', TIMESTAMP '2036-03-20 08:30:00', 81860, 81861, 81860, 1, SYSDATE, 1)",
				// a package sold on the 10th for the 25th, with one ticket of 80 in it
				"INSERT INTO PACOTE (PACOTE_ID, NOMPACOTE, DESCPACOTE, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (81860, 'PACOTE VENDAS', 'PACOTE VENDAS', 81860, 1, SYSDATE, 1)",
				"INSERT INTO VENDA_PACOTE (VENDAPACOTE_ID, PACOTE_ID, NUMOPERACION, DATAVENDA, DATAPACOTE, SUBTOTAL, DESCONTO, TOTAL, SITUACAO, USUARIO_ID, FECMODIF) "
						+ "VALUES (81860, 81860, 'VP8186', TIMESTAMP '2036-03-10 10:00:00', DATE '2036-03-25', 100, 0, 100, 0, 1, SYSDATE)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, MARCA_ID, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, USUARIO_ID, RUTA_ID, CATEGORIA_ID, CLASESERVICIO_ID, "
						+ "TIPOVENTA_ID, EMPRESACORRIDA_ID, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, NUMASIENTO, FECHORVENTA, FECCREACION, PRECIOPAGADO, PRECIOBASE, "
						+ "INDSTATUSBOLETO, ACTIVO, FECMODIF) VALUES (81860, '818602', 1860, 81860, 81861, 81860, 1, 81860, 81860, 123, 1, 81860, 8186, DATE '2036-03-20', "
						+ "TIMESTAMP '2036-03-25 08:30:00', '09', TIMESTAMP '2036-03-10 10:00:00', DATE '2036-03-10', 80, 80, 'V', 1, SYSDATE)",
				"INSERT INTO TARIFA_VENDA_PACOTE (TARIFAVENDAPACOTE_ID, VENDAPACOTE_ID, BOLETO_ID, VALOR) VALUES (81860, 81860, 81860, 80)",
				// a ticket returned (reason 32) on the 12th
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, MARCA_ID, ORIGEN_ID, DESTINO_ID, PUNTOVENTA_ID, USUARIO_ID, RUTA_ID, CATEGORIA_ID, CLASESERVICIO_ID, "
						+ "TIPOVENTA_ID, EMPRESACORRIDA_ID, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, NUMASIENTO, FECHORVENTA, FECCREACION, PRECIOPAGADO, PRECIOBASE, "
						+ "MOTIVOCANCELACION_ID, INDSTATUSBOLETO, ACTIVO, FECMODIF) VALUES (81861, '818603', 1860, 81860, 81861, 81860, 1, 81860, 81860, 123, 1, 81860, 8186, "
						+ "DATE '2036-03-20', TIMESTAMP '2036-03-20 08:30:00', '11', TIMESTAMP '2036-03-12 15:00:00', DATE '2036-03-12', 70, 70, 32, 'C', 1, SYSDATE)",
				// the connection the sale belongs to, and a fare validity over the sale date
				"INSERT INTO VIGENCIA_TARIFA (VIGENCIATARIFA_ID, FECINICIOVIGENCIA, FECFINVIGENCIA, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (81860, DATE '2036-03-01', DATE '2036-03-31', 1, SYSDATE, 1)",
				"INSERT INTO CONEXION_RUTA_CONF (CONEXIONRUTACONF_ID, DESCRICAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8186, 'CONEXAO VENDAS', 1, SYSDATE, 1)",
				"INSERT INTO CONEXION_RUTA_CTRL (CONEXIONRUTACTRL_ID, CONEXIONRUTACONF_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8186, 8186, 1, SYSDATE, 1)",
				"INSERT INTO CONEXION_RUTA_TRAMO_CTRL (CONEXIONRUTATRAMOCTRL_ID, CONEXIONRUTACTRL_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8186, 8186, 1, SYSDATE, 1)",
				"INSERT INTO CONEXION (CONEXION_ID, CONEXIONCTRL_ID, CONEXIONRUTATRAMOCTRL_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8186, 8186, 8186, 1, SYSDATE, 1)" });
	}

	/**
	 * A fresh connection on each call; each report receives its own.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/**
	 * Base parameters for the date-typed screens: java.sql.Date bounds in yyyy-MM-dd and the
	 * company id as an Integer, which some tests replace.
	 */
	private static Map<String, Object> periodo(String inicio, String fim) {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf(inicio));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf(fim));
		parametros.put("EMPRESA_ID", 81860);
		return parametros;
	}

	/** Vendas por Bilheteiro: the company's tickets sold in the period, per clerk, with amounts and payment. */
	@Test
	public void vendasPorBilheteiro() throws Exception {
		// A single-day period on the 10th matches the card sale; the clerk, agency number and
		// check-in flag narrow it as the screen does.
		Map<String, Object> parametros = periodo("2036-03-10", "2036-03-10");
		parametros.put("NUMPUNTOVENTA", "81860");
		parametros.put("BILHETEIRO", "Admin");
		parametros.put("CONTERMPLACHECKIN", "0");
		// The expected line lists the sale's parts 80, 2, 5, 1 and 0 and the 88 paid with CARTAO
		// CREDITO, under user 1 shown as ADMIN / Administrador.
		assertEquals("ADMIN|Administrador|AGENCIA VENDAS|818601|ORIGEM VENDAS|DESTINO VENDAS|NORMAL VENDAS|VENDIDO|20/03/2036|8186|EXECUTIVO VENDAS|81860|"
				+ "LINHA VENDAS|80|2|5|1|0|88|CARTAO CREDITO|", linhaCom(linhas(new RelatorioVendasBilheteiro(parametros, conexao())), "818601"));
		// A period from the 11th on leaves the sale of the 10th out.
		parametros = periodo("2036-03-11", "2036-03-31");
		parametros.put("CONTERMPLACHECKIN", "0");
		assertEquals(null, linhaCom(linhas(new RelatorioVendasBilheteiro(parametros, conexao())), "818601"));
	}

	/**
	 * Vendas por Bilheteiro Sintético: sales counted and summed per agency and clerk with the price
	 * parts ticked, by sale date or by closing date.
	 */
	@Test
	public void vendasPorBilheteiroSintetico() throws Exception {
		Map<String, Object> parametros = periodo("2036-03-10", "2036-03-10");
		// With only fare and tolls ticked, the amount column is 80 + 2 = 82.
		parametros.put("TARIFA", "true");
		parametros.put("PEDAGIO", "true");
		parametros.put("USUARIOIDS", "1");
		parametros.put("TIPOPUNTOVENTA_ID", 8186);
		parametros.put("ORGANIZADODIGITACAO", false);
		parametros.put("ORGANIZADOFECHAMENTO", false);
		parametros.put("CONTERMPLACHECKIN", "0");
		parametros.put("NAOCONTERMPLAIMPRESSOESPOSTERIOR", "0");
		// The third constructor argument true selects sale-date grouping, so the sale of the 10th
		// is counted once with 82.
		assertEquals("81860|GUICHE VENDAS|ADMIN|Administrador|1|82|0|0|",
				linhaCom(linhas(new RelatorioVendasBilheteiroSintetico(parametros, conexao(), true)), "GUICHE VENDAS"));
		// by closing date the sale falls on the 11th
		assertEquals(null, linhaCom(linhas(new RelatorioVendasBilheteiroSintetico(parametros, conexao(), false)), "GUICHE VENDAS"));
	}

	/**
	 * Vendas com Cartões: the card payments of the period (dates as the screen writes them), in the
	 * detailed and the summary layout; the ticked agency types are left out.
	 */
	@Test
	public void vendasComCartoes() throws Exception {
		// This screen passes its dates as dd/MM/yyyy texts and the company as the loaded entity.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", "10/03/2036");
		parametros.put("DATA_FINAL", "10/03/2036");
		parametros.put("EMPRESA", sessao().get(Empresa.class, 81860));
		// TODAS excludes no agency type.
		parametros.put("TIPOPUNTOVENTA", "TODAS");
		String linha = linhaCom(linhas(new RelatorioVendasCartoes(parametros, conexao(), true)), "NSU8186");
		// The detailed line carries agency, dates, card operator, brand, masked number,
		// authorization, NSU, the 3 instalments, the station's cash number 81 and the amount 88
		// twice.
		assertEquals("AGENCIA VENDAS|81860|10/03/2036|10/03/2036|CARTAO CREDITO|REDE|VISA|4111XXXX1111|AUT8186|NSU8186|3|81|88|88|", linha);
		// the summary layout groups by payment, operation date, authorization and instalments only
		assertEquals("10/03/2036|10/03/2036|CARTAO CREDITO|AUT8186|3|88|88|",
				linhaCom(linhas(new RelatorioVendasCartoesAlternativo(parametros, conexao(), true)), "AUT8186"));
		// Excluding type 8186, the seeded agency's own type, removes its card payment.
		parametros.put("TIPOPUNTOVENTA", "8186");
		assertEquals(null, linhaCom(linhas(new RelatorioVendasCartoes(parametros, conexao(), true)), "NSU8186"));
	}

	/** The period as the commission and connection screens hand it: texts for the header, timestamps for the query. */
	private static Map<String, Object> periodoFiltro(String inicio, String fim) {
		// fecInicio and fecFinal stay texts for the header; the query bounds are timestamps
		// spanning the whole days.
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicio", inicio);
		parametros.put("fecFinal", fim);
		parametros.put("dataFiltroInicial", Timestamp.valueOf(inicio + " 00:00:00"));
		parametros.put("dataFiltroFinal", Timestamp.valueOf(fim + " 23:59:59"));
		parametros.put("EMPRESA_ID", 81860);
		parametros.put("empresa", "VIACAO VENDAS");
		return parametros;
	}

	/** Vendas para Comissão (and its stable version): the agency's sales total and its fees. */
	@Test
	public void vendasParaComissao() throws Exception {
		// An empty agency list is passed as the screen does when none is picked.
		Map<String, Object> parametros = periodoFiltro("2036-03-10", "2036-03-10");
		parametros.put("apenasCancelados", false);
		parametros.put("lsPuntoVenta", new ArrayList<Object>());
		String linha = linhaCom(linhas(new RelatorioVendasComissao(parametros, conexao())), "AGENCIA VENDAS");
		// The agency's sales total on the 10th is the 88 paid.
		assertEquals("81860|AGENCIA VENDAS|88|8|0|0|0|0|", linha);
		// The stable version must produce the very same line from the same parameters.
		assertEquals(linha, linhaCom(linhas(new RelatorioVendasComissaoEstavel(parametros, conexao())), "AGENCIA VENDAS"));
	}

	/** Vendas para Comissão, only the cancelled: the tickets cancelled with reasons 10, 32 and 99, one per row, in their own layout. */
	@Test
	public void vendasParaComissaoApenasCancelados() throws Exception {
		// The 12th holds only the returned ticket 81861, priced 70.
		Map<String, Object> parametros = periodoFiltro("2036-03-12", "2036-03-12");
		parametros.put("apenasCancelados", true);
		parametros.put("lsPuntoVenta", new ArrayList<Object>());
		// The cancelled-only layout lists folio 818603, service 8186, trip date 20/03/2036, seat
		// 11, cancellation date 12/03/2036 and 70.
		assertEquals("AGENCIA VENDAS|818603|8186|20/03/2036|11|12/03/2036|70|",
				linhaCom(linhas(new RelatorioVendasComissao(parametros, conexao())), "818603"));
	}

	/** Vendas de Conexão: the payments of the company's connection sales, by agency and card. */
	@Test
	public void vendasDeConexao() throws Exception {
		// PUNTOVENTA_ID narrows to the seeded agency; the connection sale's card and its 88
		// appear.
		Map<String, Object> parametros = periodoFiltro("2036-03-10", "2036-03-10");
		parametros.put("PUNTOVENTA_ID", 81860);
		assertEquals("AGENCIA VENDAS|VIACAO VENDAS|81860|4111XXXX1111|88|false|",
				linhaCom(linhas(new RelatorioVendasConexao(parametros, conexao())), "AGENCIA VENDAS"));
		// On the 11th there is no connection sale, so no line.
		parametros = periodoFiltro("2036-03-11", "2036-03-11");
		assertEquals(null, linhaCom(linhas(new RelatorioVendasConexao(parametros, conexao())), "AGENCIA VENDAS"));
	}

	/** Vendas de Conexão por Linha: each ticket of the company's connection sales, with its connection and amounts. */
	@Test
	public void vendasDeConexaoPorLinha() throws Exception {
		Map<String, Object> parametros = periodo("2036-03-10", "2036-03-10");
		// This screen passes the company id as text, so the Integer placed by periodo is replaced.
		parametros.put("EMPRESA_ID", "81860");
		// The line traces the sale through operation OP8186, connection CONEXAO VENDAS, route 8186
		// and stop codes OVD/DVD, with amounts 80, 5, 1 and 2.
		assertEquals("OP8186|CONEXAO VENDAS|8186|818601|0|8186|LINHA VENDAS|8186|EXECUTIVO VENDAS|OVD|DVD|10/03/2036|07|80|5|1|2|81860|ADMIN|",
				linhaCom(linhas(new RelatorioVendasConexaoRuta(parametros, conexao())), "OP8186"));
	}

	/** A compiled subreport template, as the package screens load it. */
	private static Object subreporte(String nome) throws Exception {
		// Loaded from the classpath on each call, as the package screens do before passing the
		// object as a parameter.
		return net.sf.jasperreports.engine.util.JRLoader.loadObject(RelatoriosVendasTelaTest.class
				.getResourceAsStream("/com/lanbemex/ventaboletos/relatorios/templates/" + nome + ".jasper"));
	}

	/** Vendas de Pacotes - Bilhetes: the package's tickets by leg and fare, with the totals per leg. */
	@Test
	public void vendasPacotesBilhetes() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// This report filters by the package date, the 25th, not by the sale date, as dd/MM/yyyy
		// texts.
		parametros.put("fecPacoteInicio", "25/03/2036");
		parametros.put("fecPacoteFinal", "25/03/2036");
		parametros.put("empresaId", "81860");
		parametros.put("subreporte", subreporte("RelatorioVendasPacotesBoletosItem"));
		parametros.put("subreporteTotais", subreporte("RelatorioVendasPacotesBoletosItemTotais"));
		// The subreport names go to the constructor in addition to the loaded objects in the
		// parameters.
		java.util.List<String> linhas = linhas(new RelatorioVendasPacotesBoletos(parametros, conexao(), "RelatorioVendasPacotesBoletosItem",
				"RelatorioVendasPacotesBoletosItemTotais"));
		// The leg heading joins each stop's code and name.
		assertEquals("OVD - ORIGEM VENDAS / DVD - DESTINO VENDAS|", linhaCom(linhas, "ORIGEM VENDAS"));
		// The package's ticket line shows route 8186, status Pago, one ticket and the fare 80.
		assertEquals("8186 - LINHA VENDAS|PACOTE|Pago|1|0|80|0|0|0|80|80|", linhaCom(linhas, "PACOTE|"));
		assertEquals("OVD-DVD|1|", linhaCom(linhas, "OVD-DVD"));
	}

	/** Vendas de Pacotes - Detalhado: each sale of the package with its operation, dates, clerk and amounts. */
	@Test
	public void vendasPacotesDetalhado() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// The detailed package report filters by sale date, the 10th, as java.sql.Date.
		parametros.put("fecVendaInicio", java.sql.Date.valueOf("2036-03-10"));
		parametros.put("fecVendaFinal", java.sql.Date.valueOf("2036-03-10"));
		parametros.put("empresaId", "81860");
		parametros.put("subreporte", subreporte("RelatorioVendasPacotesDetalhadoItem"));
		java.util.List<String> linhas = linhas(new RelatorioVendasPacotesDetalhado(parametros, conexao(), "RelatorioVendasPacotesDetalhadoItem"));
		assertEquals("81860 - PACOTE VENDAS|", linhaCom(linhas, "PACOTE VENDAS"));
		// Operation VP8186 sold 10/03 for 25/03 by Administrador, one unit, subtotal 100, discount
		// 0, total 100.
		assertEquals("VP8186|10/03/2036|25/03/2036|Pago|Administrador|1|100|0|100|", linhaCom(linhas, "VP8186"));
	}

	/** Vendas de Pacotes - Resumido: per package the sales count, the package part of the total and the tickets' part. */
	@Test
	public void vendasPacotesResumido() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// Filtered by package date as texts, like the tickets layout.
		parametros.put("fecInicio", "25/03/2036");
		parametros.put("fecFinal", "25/03/2036");
		parametros.put("empresaId", "81860");
		// Of the package total 100, the included ticket's 80 goes to the tickets' part and 100 −
		// 80 = 20 to the package part.
		assertEquals("81860|PACOTE VENDAS|1|20|80|", linhaCom(linhas(new RelatorioVendasPacotesResumido(parametros, conexao())), "PACOTE VENDAS"));
	}

	/** Vendas com Parcelamento: card sales paid in a number of instalments within the range, with the card's share of the total. */
	@Test
	public void vendasComParcelamento() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecInicio", "10/03/2036");
		parametros.put("fecFinal", "10/03/2036");
		// The sale's 3 instalments fall inside the range 2–6.
		parametros.put("parInicial", 2);
		parametros.put("parFinal", 6);
		parametros.put("empresa", 81860);
		parametros.put("empresaNome", "VIACAO VENDAS");
		parametros.put("NUMPUNTOVENTA", "81860");
		// The card paid 88 of the 88 total, so its share shows 100.
		assertEquals("MARCA VENDAS|81860|ADMIN|10/03/2036|20/03/2036|8186|8186|ORIGEM VENDAS|DESTINO VENDAS|818601|07|VISA|AUT8186|NSU8186|3|80|5|2|1|0|88|0|88|100|",
				linhaCom(linhas(new RelatorioVendasParcelamento(parametros, conexao())), "NSU8186"));
		// Raising the lower bound to 4 puts 3 instalments outside the range.
		parametros.put("parInicial", 4);
		assertEquals(null, linhaCom(linhas(new RelatorioVendasParcelamento(parametros, conexao())), "NSU8186"));
	}

	/** Vendas por Percurso: the remote sales of the agencies' station in the period, with the total paid. */
	@Test
	public void vendasPorPercurso() throws Exception {
		// The agency list holds the persisted entity loaded through the test session.
		java.util.List<PuntoVenta> agencias = Arrays.asList((PuntoVenta) sessao().get(PuntoVenta.class, 81860));
		Estacion estacion = (Estacion) sessao().get(Estacion.class, 8186);
		// A null service means no service filter; the station's sale of folio 818601 appears with
		// 88 paid.
		assertEquals("8186|818601|ORIGEM VENDAS|DESTINO VENDAS|88|", linhaCom(linhas(new RelatorioVendasPercurso(conexao(), agencias,
				java.sql.Date.valueOf("2036-03-10"), java.sql.Date.valueOf("2036-03-11"), estacion, null)), "818601"));
	}

	/** Vendas por Bilheteiro Sintético with no price part ticked: the sales are still counted, with no amount. */
	@Test
	public void vendasPorBilheteiroSinteticoSemParcelasDePreco() throws Exception {
		// TARIFA, PEDAGIO and the other price flags are absent from the map.
		Map<String, Object> parametros = periodo("2036-03-10", "2036-03-10");
		parametros.put("USUARIOIDS", "1");
		parametros.put("TIPOPUNTOVENTA_ID", 8186);
		parametros.put("CONTERMPLACHECKIN", "0");
		parametros.put("NAOCONTERMPLAIMPRESSOESPOSTERIOR", "0");
		// Count 1 with amount 0: nothing ticked adds nothing to the sum.
		assertEquals("81860|GUICHE VENDAS|ADMIN|Administrador|1|0|0|0|",
				linhaCom(linhas(new RelatorioVendasBilheteiroSintetico(parametros, conexao(), true)), "GUICHE VENDAS"));
	}

	/** Vendas com Cartões, summary layout, with another agency type left out: the agency's card payment stays. */
	@Test
	public void vendasComCartoesAlternativoSemOutroTipoDeAgencia() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", "10/03/2036");
		parametros.put("DATA_FINAL", "10/03/2036");
		parametros.put("EMPRESA", sessao().get(Empresa.class, 81860));
		// Type "1" is not the agency's type 8186, so its payment stays.
		parametros.put("TIPOPUNTOVENTA", "1");
		assertEquals("10/03/2036|10/03/2036|CARTAO CREDITO|AUT8186|3|88|88|",
				linhaCom(linhas(new RelatorioVendasCartoesAlternativo(parametros, conexao(), true)), "AUT8186"));
	}

	/** Vendas para Comissão: two tickets returned alike on the same day count twice in the refunds. */
	@Test
	public void vendasParaComissaoDuasDevolucoesIguais() throws Exception {
		// Adds two returns on the 14th, away from the seeded days. i = 2 gives ticket 81862, folio
		// "818604", seat "12"; i = 3 gives 81863, "818605", seat "13"; both priced 70 with reason
		// 32.
		for (int i = 2; i <= 3; i++) {
			new JdbcTemplate(context.getBean("dataSource", DataSource.class)).update("INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, MARCA_ID, ORIGEN_ID, DESTINO_ID, "
					+ "PUNTOVENTA_ID, USUARIO_ID, RUTA_ID, CATEGORIA_ID, CLASESERVICIO_ID, TIPOVENTA_ID, EMPRESACORRIDA_ID, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, NUMASIENTO, "
					+ "FECHORVENTA, FECCREACION, PRECIOPAGADO, PRECIOBASE, MOTIVOCANCELACION_ID, INDSTATUSBOLETO, ACTIVO, FECMODIF) VALUES (8186" + i + ", '81860" + (i + 2)
					+ "', 1860, 81860, 81861, 81860, 1, 81860, 81860, 123, 1, 81860, 8186, DATE '2036-03-20', TIMESTAMP '2036-03-20 08:30:00', '1" + i + "', "
					+ "TIMESTAMP '2036-03-14 15:00:00', DATE '2036-03-14', 70, 70, 32, 'C', 1, SYSDATE)");
		}
		Map<String, Object> parametros = periodoFiltro("2036-03-14", "2036-03-14");
		parametros.put("apenasCancelados", false);
		parametros.put("lsPuntoVenta", new ArrayList<Object>());
		// The 14th has no sales, so every column but one is 0.
		String linha = linhaCom(linhas(new RelatorioVendasComissao(parametros, conexao())), "AGENCIA VENDAS");
		// The two identical returns add up to 70 + 70 = 140; they must not merge into a single 70.
		assertEquals("81860|AGENCIA VENDAS|0|0|0|0|140|0|", linha);
		assertEquals(linha, linhaCom(linhas(new RelatorioVendasComissaoEstavel(parametros, conexao())), "AGENCIA VENDAS"));
	}

	/** Vendas por Percurso with two agencies picked and a service given: only that service's sales of the agencies. */
	@Test
	public void vendasPorPercursoDeDuasAgenciasPorServico() throws Exception {
		// An agency that exists only in memory; only its id reaches the query.
		PuntoVenta outra = new PuntoVenta();
		outra.setPuntoventaId(81869);
		outra.setNombpuntoventa("OUTRA AGENCIA");
		java.util.List<PuntoVenta> agencias = Arrays.asList((PuntoVenta) sessao().get(PuntoVenta.class, 81860), outra);
		Estacion estacion = (Estacion) sessao().get(Estacion.class, 8186);
		// Service 8186 is the seeded sale's service, so the sale of the 10th is kept.
		assertEquals("8186|818601|ORIGEM VENDAS|DESTINO VENDAS|88|", linhaCom(linhas(new RelatorioVendasPercurso(conexao(), agencias,
				java.sql.Date.valueOf("2036-03-10"), java.sql.Date.valueOf("2036-03-11"), estacion, 8186)), "818601"));
		// service 18 is another service, though its digits are in 8186
		assertEquals(null, linhaCom(linhas(new RelatorioVendasPercurso(conexao(), agencias,
				java.sql.Date.valueOf("2036-03-10"), java.sql.Date.valueOf("2036-03-11"), estacion, 18)), "818601"));
	}

	/** Vendas PTA with an agency picked again after another one: the report filters on every agency picked. */
	@Test
	public void vendasPtaComAgenciaRepetida() throws Exception {
		// Agency 81860 is put in the list twice, around 81869.
		PuntoVenta agencia = new PuntoVenta();
		agencia.setPuntoventaId(81860);
		PuntoVenta outra = new PuntoVenta();
		outra.setPuntoventaId(81869);
		// The controller is filled by setting its fields directly instead of through a rendered
		// page.
		RelatorioVendasPTAController controller = new RelatorioVendasPTAController();
		// A one-slot array so the lambda below can hand back the arguments of the window creation.
		final Map<?, ?>[] aberta = new Map<?, ?>[1];
		// The ZK components built below need a current execution.
		execucaoZk();
		try {
			campo(controller, "datInicial", new Datebox(java.sql.Date.valueOf("2036-03-01")));
			campo(controller, "datFinal", new Datebox(java.sql.Date.valueOf("2036-03-31")));
			MyComboboxEstandar empresa = new MyComboboxEstandar();
			Comboitem item = new Comboitem("VIACAO VENDAS");
			item.setValue(sessao().get(Empresa.class, 81860));
			empresa.appendChild(item);
			empresa.setSelectedItem(item);
			campo(controller, "cmbEmpresa", empresa);
			MyComboboxEstandar situacao = new MyComboboxEstandar();
			item = new Comboitem("TODOS");
			item.setValue(RelatorioVendasPTA.SituacaoBoleto.values()[0]);
			situacao.appendChild(item);
			situacao.setSelectedItem(item);
			campo(controller, "cmbSituacao", situacao);
			MyListbox agencias = new MyListbox();
			// The picked agencies in order, including the repeat.
			agencias.setData(Arrays.asList(agencia, outra, agencia));
			campo(controller, "puntoVentaSelList", agencias);
			Radiogroup layout = new Radiogroup();
			Radio radio = new Radio();
			radio.setValue("LAYOUT_1");
			layout.appendChild(radio);
			layout.setSelectedItem(radio);
			campo(controller, "rgLayout", layout);
			// The controller takes its connection from this data source.
			campo(controller, "dataSourceRead", context.getBean("dataSourceRead", DataSource.class));
			Field desktop = GenericAutowireComposer.class.getDeclaredField("desktop");
			desktop.setAccessible(true);
			// Execution proxy: the window creation call is the only one it acts on; every other
			// method returns null.
			final Execution execucao = (Execution) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Execution.class },
					(p, m, a) -> {
						if ("createComponents".equals(m.getName())) {
							// The third argument is the map the report window receives; it holds
							// the report under "relatorio".
							aberta[0] = (Map<?, ?>) a[2];
							// Throwing stops the click handler once the window is requested, with
							// no page to render it.
							throw new IllegalStateException("janela aberta");
						}
						return null;
					});
			// The controller reads arg while opening the window, so it is set to an empty map
			// first.
			Field arg = GenericAutowireComposer.class.getDeclaredField("arg");
			arg.setAccessible(true);
			arg.set(controller, new HashMap<Object, Object>());
			// The desktop proxy returns the execution above for getExecution and null for
			// everything else.
			desktop.set(controller, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Desktop.class },
					(p, m, a) -> "getExecution".equals(m.getName()) ? execucao : null));
			controller.onClick$btnExecutarRelatorio(null);
		} catch (IllegalStateException e) {
			// the report window is opened
		} finally {
			// Clears the execution so later tests start without one.
			ExecutionsCtrl.setCurrent(null);
		}
		// If the handler failed before requesting the window, aberta[0] is still null and this
		// line throws.
		Relatorio relatorio = (Relatorio) aberta[0].get("relatorio");
		// The window never opens, so the connection the report holds is closed here.
		relatorio.getConexao().close();
		// The ids are joined with ", " in pick order and the repeat is kept.
		assertEquals("81860, 81869, 81860", relatorio.getParametros().get("PUNTOVENTA_ID"));
	}

	/** Vendas de Pacotes - Detalhado with the origin and destination of the package's ticket chosen: the sale is listed. */
	@Test
	public void vendasPacotesDetalhadoPorOrigemEDestino() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("fecVendaInicio", java.sql.Date.valueOf("2036-03-10"));
		parametros.put("fecVendaFinal", java.sql.Date.valueOf("2036-03-10"));
		parametros.put("empresaId", "81860");
		// The package's ticket 81860 runs from stop 81860 to 81861, so both filters match it.
		parametros.put("origenId", 81860);
		parametros.put("destinoId", 81861);
		parametros.put("subreporte", subreporte("RelatorioVendasPacotesDetalhadoItem"));
		java.util.List<String> linhas = linhas(new RelatorioVendasPacotesDetalhado(parametros, conexao(), "RelatorioVendasPacotesDetalhadoItem"));
		// Same line as without the filters, since the only ticket matches them.
		assertEquals("VP8186|10/03/2036|25/03/2036|Pago|Administrador|1|100|0|100|", linhaCom(linhas, "VP8186"));
	}

	/** The station search box preset with a saved station shows it, and it counts as searched. */
	@Test
	public void estacaoInicialMostradaNoCombo() throws Exception {
		// The combobox needs a current execution to render.
		execucaoZk();
		try {
			MyComboboxEstacion combo = new MyComboboxEstacion();
			// The station is built in memory with id 8186 and the seeded description.
			combo.setInitialValue(new Estacion(8186, "ESTACAO VENDAS"));
			// The init-render event is what shows the preset value.
			combo.onInitRender(new org.zkoss.zk.ui.event.Event("onInitRender", combo));
			// getValue(true) must return the station's description.
			assertEquals("ESTACAO VENDAS", combo.getValue(true));
		} finally {
			// Resets the execution even if the assertion fails.
			ExecutionsCtrl.setCurrent(null);
		}
	}
}
