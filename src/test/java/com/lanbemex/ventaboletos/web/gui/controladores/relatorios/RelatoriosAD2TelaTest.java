/*
 * Fills each report of this group from a shared H2 fixture and compares the pipe-joined lines from
 * linhas with fixed expected text. Most tests then run the report a second time with one parameter
 * changed and expect the row to be gone. cadastrar writes the fixture through the "dataSource"
 * bean, while every report reads through a separate connection from the "dataSourceRead" bean
 * opened by conexao. Fixture rows are never deleted, so every test in the class sees every group
 * of rows. Two screen tests drive controllers and compare the messages they show, and the
 * current-account test answers the report's HTTP calls from a local server.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhaCom;
import static com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatoriosFrotaTelaTest.linhas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.dao.ClienteDescuentoDAO;
import com.lanbemex.ventaboletos.dao.ClienteDireccionDAO;
import com.lanbemex.ventaboletos.dao.IntegracaoDerPrDAO;
import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCarteirinha;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCheckin;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCheckinAberto;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioComissaoDetalhado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioContaCorrente;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCorridas;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCteos;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDemandasDetalhado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEncerramentoCheckin;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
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
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;

/**
 * Reports A to D (card, check-in, commission, form conference, agency current account, ICMS,
 * runs, CT-e OS, DER-PR, demands): each report is filled through its class on H2 with the
 * parameters its screen builds.
 */
public class RelatoriosAD2TelaTest extends TelaSegurancaTeste {

	/**
	 * Static, because JUnit builds a new instance for each test method. With the flag, the fixture
	 * is inserted before the first test only and all later tests share it; a second batch would
	 * repeat the same ids.
	 */
	private static boolean cadastrado;

	@Before
	public void cadastrar() {
		if (cadastrado) {
			return;
		}
		// The flag is set before the batch runs, so if an insert fails, later tests do not repeat
		// the batch.
		cadastrado = true;
		// One batch, grouped by the tests that read it: card, check-in, commission, CT-e OS, then
		// DER-PR and demands. Client 86201's discount is still valid and client 86202's has
		// expired, which is what separates the two card layouts. The TIPO_SERVICIO insert goes
		// through NOT EXISTS so that it adds nothing when service type 1 is already present.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86201, 'ESTADO CARTEIRA', 'EC', 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86201, 'CIDADE CARTEIRA', 86201, 1, SYSDATE, 1)",
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID, CIUDAD_ID, LOGRADOURO, NUMERO, BAIRRO, CEP, NUMTELEFONO, CNPJ) "
						+ "VALUES (86201, 'VIACAO CARTEIRA', 0, 1, 1, SYSDATE, 1, 86201, 'RUA UM', '10', 'CENTRO', '29000000', '2733334444', '12345678000199')",
				"INSERT INTO INSCRICAO_ESTADUAL (INSCRICAOESTADUAL_ID, EMPRESA_ID, ESTADO_ID, NUMINSCRICAOESTADUAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86201, 86201, 86201, '778899', 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, LOGOTIPOMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (26201, 'MARCA CARTEIRA', "
						+ "X'89504E470D0A1A0A0000000D4948445200000001000000010802000000907753DE0000000C49444154789C63F8CFC0000003010100C9FE92EF0000000049454E44AE426082', 86201, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86201, 'ORIGEM CARTEIRA', 'OCA', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86202, 'DESTINO CARTEIRA', 'DCA', 1, SYSDATE, 1)",
				"INSERT INTO CLIENTE (CLIENTE_ID, NOMBCLIENTE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86201, 'ALUNO VALIDO', 1, SYSDATE, 1)",
				"INSERT INTO CLIENTE (CLIENTE_ID, NOMBCLIENTE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86202, 'ALUNO VENCIDO', 1, SYSDATE, 1)",
				"INSERT INTO TARJETA_FIDELIDAD (TARJETAFIDELIDAD_ID, NUMTARJETA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86201, 5550001, 1, SYSDATE, 1)",
				"INSERT INTO CLIENTE_FIDELIDAD (CLIENTEFIDELIDAD_ID, CLIENTE_ID, TARJETAFIDELIDAD_ID, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86201, 86201, 86201, 86201, 1, SYSDATE, 1)",
				"INSERT INTO CLIENTE_DESCUENTO (CLIENTEDESCUENTO_ID, CLIENTE_ID, ORIGEN_ID, DESTINO_ID, FECINI, FECFIN, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86201, 86201, 86201, 86202, DATE '2020-01-01', DATE '2099-12-31', 1, SYSDATE, 1)",
				"INSERT INTO CLIENTE_DESCUENTO (CLIENTEDESCUENTO_ID, CLIENTE_ID, ORIGEN_ID, DESTINO_ID, FECINI, FECFIN, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86202, 86202, 86201, 86202, DATE '2020-01-01', DATE '2020-12-31', 1, SYSDATE, 1)",
				// check-in: run 86211 closed, run 86212 still open, both with a ticket from ORIGEM CHECKIN
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86211, 'ORIGEM CHECKIN', 'OCK', 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86212, 'DESTINO CHECKIN', 'DCK', 1, SYSDATE, 1)",
				"INSERT INTO ORGAO_CONCEDENTE (ORGAOCONCEDENTE_ID, DESCORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86211, 'ORGAO CHECKIN', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, ORGAOCONCEDENTE_ID, ACTIVO, FECMODIF, USUARIO_ID, INDRUTACENLADA) VALUES (86211, 'LINHA CHECKIN', '86211', 86211, 1, SYSDATE, 1, 0)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (26211, 'MARCA CHECKIN', 86201, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86211, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86212, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, MARCA_ID, EMPRESACORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86211, DATE '2035-09-10', TIMESTAMP '2035-09-10 10:00:00', 86211, 86212, 26211, 86201, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, MARCA_ID, EMPRESACORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86212, DATE '2035-09-11', TIMESTAMP '2035-09-11 10:00:00', 86211, 86212, 26211, 86201, 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, CORRIDA_ID, FECCORRIDA, ORIGEN_ID, DESTINO_ID, RUTA_ID, MARCA_ID, PRECIOPAGADO, FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86211, 'F86211', 86211, DATE '2035-09-10', 86211, 86212, 86211, 26211, 55, TIMESTAMP '2035-09-01 12:00:00', 'V', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUMFOLIOSISTEMA, CORRIDA_ID, FECCORRIDA, ORIGEN_ID, DESTINO_ID, RUTA_ID, MARCA_ID, PRECIOPAGADO, FECHORVENTA, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86212, 'F86212', 86212, DATE '2035-09-11', 86211, 86212, 86211, 26211, 60, TIMESTAMP '2035-09-01 12:00:00', 'V', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO_CHECKIN (BOLETOCHECKIN_ID, BOLETOORIGINAL_ID, USUARIO_ID, DATAVENDA, FECMODIF) VALUES (86211, 86211, 1, TIMESTAMP '2035-09-01 12:00:00', TIMESTAMP '2035-09-10 08:00:00')",
				"INSERT INTO CHECKIN_CERRADO (CHECKINCERRADO_ID, CORRIDA_ID, FECCORRIDA, ORIGEN_ID, USUARIO_ID, FECHORCERRADO, IMEI_EMBARCADA, ACTIVO) "
						+ "VALUES (86211, 86211, DATE '2035-09-10', 86211, 1, TIMESTAMP '2035-09-10 09:30:00', '356000000086211', 1)",
				// detailed commission: a normal sale of the agency, 10% on 100
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86221, 'AGENCIA COMISSAO', '86221', 1, SYSDATE, 1)",
				"INSERT INTO CAJA (CAJA_ID, NUMFOLIOSISTEMA, TIPOVENTA_ID, PRECIOPAGADO, IMPORTETAXAEMBARQUE, PUNTOVENTA_ID, FECCORTE, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86231, 'C86231', 1, 100, 5, 86221, DATE '2035-10-07', 1, SYSDATE, 1)",
				"INSERT INTO COMISSAO_LOG (COMISSAOLOG_ID, PUNTOVENTA_ID, EMPRESA_ID, CAJA_ID, FECCORTE, VALOR_BASE, PORC_COMISSAO, VALOR_COMISSAO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86231, 86221, 86201, 86231, DATE '2035-10-07', 100, 10, 10, 1, SYSDATE, 1)",
				// CT-e OS: an excess-baggage event (110117) registered (135) on a ticket of the company
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, CODIBGE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86231, 'ESTADO BPE', 'EB', 91, 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86231, 'CIDADE BPE', 86231, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86231, 'ORIGEM BPE', 'OBP', 86231, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86232, 'DESTINO BPE', 'DBP', 86231, 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, NUM_BPE, NUMSERIE_BPE, ORIGEN_ID, DESTINO_ID, MARCA_ID, PRECIOPAGADO, FECHORVENTA, FECHORVIAJE, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86231, '777', '3', 86231, 86232, 26211, 40, TIMESTAMP '2035-11-03 10:00:00', TIMESTAMP '2035-11-04 08:30:00', 'V', 1, SYSDATE, 1)",
				"INSERT INTO BPE (BPE_ID, BOLETO_ID, UF, CODSTAT, TIPOEVENTO, CHBPE, NPROT, VALORPAGO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86231, 86231, '91', '135', '110117', 'CH86231', 'P86231', 40, 1, SYSDATE, 1)",
				// DER-PR: two tickets of an ordinary run of line PR-0001 of company 5 at the DER, ICMS 12%
				"INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ICMS, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86241, 'ESTADO DER', 'ED', 12, 1, SYSDATE, 1)",
				"INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86241, 'CIDADE DER', 86241, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86241, 'ORIGEM DER', 'ODR', 86241, 1, SYSDATE, 1)",
				"INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86242, 'DESTINO DER', 'DDR', 86241, 1, SYSDATE, 1)",
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, CODDER, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86241, 'VIACAO DER', 5, 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO EMPRESA_IMPOSTO (EMPRESAIMPOSTO_ID, EMPRESA_ID, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86241, 86241, 86241, 1, SYSDATE, 1)",
				"INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (26241, 'MARCA DER', 86241, 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, PREFIXO, INDSENTIDOIDA, ACTIVO, FECMODIF, USUARIO_ID, INDRUTACENLADA) VALUES (86241, 'LINHA DER', '86241', 'PR-0001', 1, 1, SYSDATE, 1, 0)",
				"INSERT INTO TIPO_SERVICIO (TIPOSERVICIO_ID, DESCSERVICIO, ACTIVO, FECMODIF, USUARIO_ID) SELECT 1, 'NORMAL', 1, SYSDATE, 1 FROM DUAL "
						+ "WHERE NOT EXISTS (SELECT 1 FROM TIPO_SERVICIO WHERE TIPOSERVICIO_ID = 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (86241, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ORIGEN_ID, DESTINO_ID, RUTA_ID, MARCA_ID, EMPRESACORRIDA_ID, TIPOSERVICIO_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86241, DATE '2035-12-01', TIMESTAMP '2035-12-01 07:00:00', 86241, 86242, 86241, 26241, 86241, 1, 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, RUTA_ID, MARCA_ID, PRECIOPAGADO, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86241, 86241, DATE '2035-12-01', TIMESTAMP '2035-12-01 07:00:00', 86241, 86241, 86242, 86241, 26241, 50, 'V', 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, CORRIDA_ID, FECCORRIDA, FECHORVIAJE, EMPRESACORRIDA_ID, ORIGEN_ID, DESTINO_ID, RUTA_ID, MARCA_ID, PRECIOPAGADO, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (86242, 86241, DATE '2035-12-01', TIMESTAMP '2035-12-01 07:00:00', 86241, 86241, 86242, 86241, 26241, 50, 'V', 1, SYSDATE, 1)" });
	}

	/**
	 * Each call opens a fresh connection from the read data source, which is the connection every
	 * report constructor in this class receives.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/** Carteirinha, search: the active clients whose name starts with the text and who hold a card of the company. */
	@Test
	public void carteirinhaPesquisaClientesComCartaoDaEmpresa() {
		// This rebuilds the search the card screen runs: a case-insensitive name match with a
		// trailing wildcard, active clients only, sorted by name.
		HibernateSearchObject<Cliente> busqueda = new HibernateSearchObject<Cliente>(Cliente.class, 10);
		busqueda.addFilterILike("nombcliente", "aluno%");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc("nombcliente");
		// Both fixture clients match the name, but only 86201 has a CLIENTE_FIDELIDAD row for
		// company 86201, so this IN filter leaves exactly one.
		busqueda.addFilterIn("listClienteFidelidad.empresa.empresaId", Arrays.asList(86201));
		List<Cliente> clientes = pesquisar(busqueda);
		assertEquals(1, clientes.size());
		assertEquals("ALUNO VALIDO", clientes.get(0).getNombcliente());
	}

	/** Carteirinha: one card per chosen client with a valid discount; the client layout prints every client. */
	@Test
	public void carteirinhaDosClientesComDescontoValido() throws Exception {
		List<Cliente> clientes = new ArrayList<Cliente>();
		for (Integer id : Arrays.asList(86201, 86202)) {
			// as the screen's double click: the client carries its addresses and discounts
			Cliente cliente = (Cliente) sessao().get(Cliente.class, id);
			// The report receives the clients exactly as they are given, so the addresses and
			// discounts are attached here first.
			cliente.setLsClienteDireccion(context.getBean(ClienteDireccionDAO.class).buscar(cliente));
			cliente.setLsClienteDescuento(context.getBean(ClienteDescuentoDAO.class).buscar(cliente));
			clientes.add(cliente);
		}
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("EMPRESA_ID", 86201);
		// With LAYOUT_1, the line for 86201 is expected to start with the card number, the name,
		// the discount end date and the route. It continues with the brand, then the company's
		// address, phone, CNPJ and state registration, all taken from the fixture.
		List<String> linhas = linhas(new RelatorioCarteirinha(parametros, clientes, RelatorioCarteirinha.TipoLayout.LAYOUT_1, conexao()));
		String linha = linhaCom(linhas, "ALUNO VALIDO");
		assertTrue(linha, linha.startsWith("5550001|ALUNO VALIDO|31/12/2099|ORIGEM CARTEIRA >> DESTINO CARTEIRA|MARCA CARTEIRA|"
				+ "RUA UM, 10 - CENTRO - CIDADE CARTEIRA - ESTADO CARTEIRA|CEP 29000000 - Fone 2733334444|CNPJ 12345678000199 - Inscr. Estadual 778899|CIDADE CARTEIRA,|"));
		// The discount period of 86202 has ended, so LAYOUT_1 gives it no card line.
		assertEquals(null, linhaCom(linhas, "ALUNO VENCIDO"));
		// LAYOUT_CLIENTE lists both clients, and the expired one is shown with its own discount
		// end date.
		linhas = linhas(new RelatorioCarteirinha(parametros, clientes, RelatorioCarteirinha.TipoLayout.LAYOUT_CLIENTE, conexao()));
		assertNotNull(linhaCom(linhas, "ALUNO VALIDO"));
		assertTrue(linhaCom(linhas, "ALUNO VENCIDO"), linhaCom(linhas, "ALUNO VENCIDO").startsWith("ALUNO VENCIDO|31/12/2020|"));
	}

	/** Check-in: the tickets checked in within the period, by run, origin and clerk. */
	@Test
	public void checkinDoPeriodoPorServicoOrigemEBilheteiro() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// The one-day period covers run 86211's day. IDS_BILHETEIROS is passed as text holding
		// user id 1, the user who recorded the check-in row.
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-09-10"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-09-10"));
		parametros.put("CORRIDA_ID", 86211);
		parametros.put("ORIGEN_ID", 86211);
		parametros.put("IDS_BILHETEIROS", " 1");
		String linha = linhaCom(linhas(new RelatorioCheckin(parametros, conexao())), "F86211");
		// The fields, in order: check-in id, folio, run, run day, origin, route, granting body,
		// sale day, user 1's name and login, and the price of 55.
		assertEquals("86211|F86211|86211|10/09/2035|ORIGEM CHECKIN|ORIGEM CHECKIN-DESTINO CHECKIN|ORGAO CHECKIN|01/09/2035|Administrador|ADMIN|55|", linha);
		// The next day also contains no sale of this ticket, and the row disappears. The period
		// therefore does not filter on the sale day, which lies outside both periods.
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-09-11"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-09-11"));
		assertEquals(null, linhaCom(linhas(new RelatorioCheckin(parametros, conexao())), "F86211"));
	}

	/** Encerramento de check-in: the company's runs whose check-in was closed, with who closed it and when. */
	@Test
	public void encerramentoCheckinDoPeriodoDoServico() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// This report takes its dates as text in day/month/year form under its own constants, and
		// its company key is written in lower case.
		parametros.put(RelatorioEncerramentoCheckin.DATA_INICIO_SERVICO, "10/09/2035");
		parametros.put(RelatorioEncerramentoCheckin.DATA_FIM_SERVICO, "11/09/2035");
		parametros.put("empresa_id", 86201);
		parametros.put("EMPRESA", "VIACAO CARTEIRA");
		List<String> linhas = linhas(new RelatorioEncerramentoCheckin(parametros, conexao()));
		// Only run 86211 has a CHECKIN_CERRADO row. Its line carries the close timestamp, user 1's
		// name and the IMEI stored in the fixture.
		assertEquals("86211|10/09/2035|OCK - ORIGEM CHECKIN|10/09/2035 09:30:00|Administrador|356000000086211|", linhaCom(linhas, "OCK - "));
	}

	/** Check-in em aberto: the runs of the period with tickets and no closed check-in. */
	@Test
	public void checkinEmAbertoSoDosServicosNaoEncerrados() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put(RelatorioCheckinAberto.DATA_INICIO_SERVICO, "10/09/2035");
		parametros.put(RelatorioCheckinAberto.DATA_FIM_SERVICO, "11/09/2035");
		// Both check-in runs leave from stop 86211, so this filter keeps both in view.
		parametros.put("localidade_id", 86211);
		List<String> linhas = linhas(new RelatorioCheckinAberto(parametros, conexao()));
		// Run 86212 has a ticket but no closed check-in, so it is listed. Run 86211 was closed and
		// must not appear.
		assertEquals("86212|11/09/2035|OCK - ORIGEM CHECKIN|", linhaCom(linhas, "OCK - "));
		assertEquals(null, linhaCom(linhas, "86211|"));
	}

	/** Comissão detalhado: the agency's commissioned sales of the period, with the base, the percentage and the commission. */
	@Test
	public void comissaoDetalhadaDaAgenciaNoPeriodo() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-10-07"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-10-07"));
		parametros.put("EMPRESA_ID", 86201);
		// The agency is selected by its number, passed as text, not by its id.
		parametros.put("NUMPUNTOVENTA", "86221");
		String linha = linhaCom(linhas(new RelatorioComissaoDetalhado(parametros, conexao())), "C86231");
		// From the CAJA row come price 100 and boarding fee 5. From the COMISSAO_LOG row come base
		// 100, percentage 10 and commission 10, since 100 × 10 / 100 = 10.
		assertEquals("86221-AGENCIA COMISSAO|VENDA DE PASSAGENS|NORMAL|C86231|07/10/2035|100|5|0|0|100|10|10|1|", linha);
		// An agency number with no sales must produce no row for this sale.
		parametros.put("NUMPUNTOVENTA", "86222");
		assertEquals(null, linhaCom(linhas(new RelatorioComissaoDetalhado(parametros, conexao())), "C86231"));
	}

	/** Corridas: the tickets of the company's run in the period; a stop left unpicked does not filter, a picked one does. */
	@Test
	public void corridasPassagensDoServicoNoPeriodo() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// Here the company id is passed as text, while most other reports in this class take an
		// Integer.
		parametros.put("EMPRESA_ID", "86201");
		parametros.put("CORRIDA_ID", 86211);
		parametros.put("DATA_DE", java.sql.Date.valueOf("2035-09-10"));
		parametros.put("DATA_ATE", java.sql.Date.valueOf("2035-09-10"));
		// Ticket F86211 was sold on run 86211 for 55. VENDIDO is the text expected for its status
		// V.
		assertEquals("86211|ORIGEM CHECKIN|DESTINO CHECKIN|F86211|Administrador|01/09/2035|VENDIDO|55|0|55|",
				linhaCom(linhas(new RelatorioCorridas(parametros, conexao())), "F86211"));
		// Both tickets leave from stop 86211, so choosing 86212 as the origin must remove the row.
		parametros.put("ORIGEN_ID", 86212);
		assertEquals(null, linhaCom(linhas(new RelatorioCorridas(parametros, conexao())), "F86211"));
	}

	/** CT-e OS: the excess-baggage events of the company's tickets sold in the period, by state. */
	@Test
	public void cteosExcessoBagagemDoPeriodo() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIO", java.sql.Date.valueOf("2035-11-03"));
		parametros.put("DATA_FIM", java.sql.Date.valueOf("2035-11-03"));
		parametros.put("EMPRESA_ID", "86201");
		// ESTADOS_ID is text holding the state ids. The origin and destination stops both lie in a
		// city of state 86231.
		parametros.put("ESTADOS_ID", "86231");
		// Event type 110117 is expected to appear as EXCESSO BAGAGEM, and both stops show the
		// state abbreviation EB. The trailing fields are 1 and the paid value of 40.
		assertEquals("86201|VIACAO CARTEIRA|03/11/2035|777|3|CH86231|P86231|ORIGEM BPE|EB|DESTINO BPE|EB|04/11/2035 08:30|EXCESSO BAGAGEM|1|40|",
				linhaCom(linhas(new RelatorioCteos(parametros, conexao())), "CH86231"));
		// The ticket travels on this day but was sold the day before, and the row disappears. The
		// period therefore filters on the sale time, not the trip time.
		parametros.put("DATA_INICIO", java.sql.Date.valueOf("2035-11-04"));
		parametros.put("DATA_FIM", java.sql.Date.valueOf("2035-11-04"));
		assertEquals(null, linhaCom(linhas(new RelatorioCteos(parametros, conexao())), "CH86231"));
	}

	/**
	 * DER-PR (QDMP file): the line's header record counts its ordinary trips, the footer its tickets, revenue and ICMS.
	 * The section records (the file's middle) come from a PIVOT query, which H2 does not run.
	 */
	@Test
	public void derprCabecalhoERodapeDaLinha() throws Exception {
		// The Empresa is loaded through the session so that the DAO sees the DER code 5 stored in
		// the fixture.
		IntegracaoDerPrDAO dao = context.getBean(IntegracaoDerPrDAO.class);
		Empresa empresa = (Empresa) sessao().get(Empresa.class, 86241);
		Date dia = java.sql.Date.valueOf("2035-12-01");
		// The header for route 86241 starts with the company's DER code 5 and the route prefix,
		// padded to the DAO's fixed widths.
		assertTrue(dao.buscarDadosImportacaoCabeca(dia, dia, empresa, 86241).startsWith("J5   PR-00010000000001"));
		// The footer is compared in full. It is built from the two tickets at 50 each on the
		// single ordinary run, with ICMS taken from state 86241 at 12 percent through
		// EMPRESA_IMPOSTO.
		assertEquals("P5   PR-000199999                    0000002000000000000000000001000000000001200" + "00000000000I",
				dao.buscarDadosImportacaoRodape(dia, dia, empresa, 86241));
	}

	/** Demandas, the three layouts the screen offers: per line (consolidated), per run and day (daily), per run and stretch (detailed). */
	@Test
	public void demandasDaLinhaNoPeriodo() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		// Both tickets at 50 ride run 86241 on this single day.
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-12-01"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-12-01"));
		parametros.put("EMPRESA_ID", 86241);
		// Consolidated layout: one line per route, where the 2 matches the route's two tickets.
		assertEquals("VIACAO DER|86241|LINHA DER|2|0|", linhaCom(linhas(new RelatorioDemandasConsolidado(parametros, conexao())), "LINHA DER"));
		// Daily layout: one line per run and day, showing the run's departure at 07:00.
		assertEquals("VIACAO DER|01/12/2035|86241|LINHA DER|86241|07:00|V|0|2|", linhaCom(linhas(new RelatorioDemandasDiario(parametros, conexao())), "LINHA DER"));
		String ocupacao = "VIACAO DER|01/12/2035|86241|LINHA DER|86241|07:00|ORIGEM DER|DESTINO DER|1|0|2|";
		// Detailed layout: one line per stretch, with both tickets on the trip from ORIGEM DER to
		// DESTINO DER.
		assertEquals(ocupacao, linhaCom(linhas(new RelatorioDemandasDetalhado(parametros, conexao())), ocupacao));
		// Run 86241 uses service type 1, so filtering on type 2 must drop the route.
		parametros.put("TIPO_SERVICO", 2);
		assertEquals(null, linhaCom(linhas(new RelatorioDemandasConsolidado(parametros, conexao())), "LINHA DER"));
	}

	/**
	 * Conta corrente agência: the movements, the balance and the detailed rows come from the sales server (the constant
	 * URL_TOTALBUS_SERVIDOR); a local server answers here as it would. Debits are the non-credit movements, credits the rest.
	 */
	@Test
	public void contaCorrenteAgenciaDoServidorDeVendas() throws Exception {
		// Collects the query string of each request the handlers receive, in the order they
		// arrive.
		final List<String> consultas = new ArrayList<String>();
		// Port 0 lets the system choose a free port. It is read back below to build the URL stored
		// in the constant.
		HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Two movements: LQ with credito false counts as a debit of 100, and DP with credito true
		// counts as a credit of 30.
		responder(servidor, consultas, "ConsultarPeriodo.do", "[{\"puntoVentaId\":\"86221\",\"puntoVenta\":\"AGENCIA COMISSAO\",\"empresaId\":\"86201\","
				+ "\"empresa\":\"VIACAO CARTEIRA\",\"fecHorOperacion\":\"07/10/2035\",\"tipoOperacionCC\":\"LQ\",\"credito\":false,\"importe\":\"100\","
				+ "\"importeTotalDevolucion\":\"0\"},{\"puntoVentaId\":\"86221\",\"puntoVenta\":\"AGENCIA COMISSAO\",\"empresaId\":\"86201\","
				+ "\"empresa\":\"VIACAO CARTEIRA\",\"fecHorOperacion\":\"07/10/2035\",\"tipoOperacionCC\":\"DP\",\"credito\":true,\"importe\":\"30\","
				+ "\"importeTotalDevolucion\":\"0\"}]");
		// The balance is answered as plain text; the assertion below looks for R$250 in the
		// rendered lines.
		responder(servidor, consultas, "SaldoPuntoVentaContaCorrente.do", "250.5");
		responder(servidor, consultas, "ConsultaContaCorrenteDetallado.do", "[{\"saldoAnterior\":10,\"depositosPagos\":30}]");
		// The handlers must be registered before start, which is why the three responder calls
		// come first.
		servidor.start();
		JdbcTemplate jdbc = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		// The URL_TOTALBUS_SERVIDOR constant points the report at this local port, so every call
		// it makes to the sales server lands here.
		jdbc.update("INSERT INTO CONSTANTE (CONSTANTE_ID, NOMBCONSTANTE, DESCCONSTANTE, INDTIPOCONSTANTE, VALORCONSTANTE, INDMANTENIMIENTOUSUARIO, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (86251, 'URL_TOTALBUS_SERVIDOR', 'Servidor de vendas', '1', ?, 1, 1, SYSDATE, 1)", "http://localhost:" + servidor.getAddress().getPort());
		try {
			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-10-07"));
			parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-10-07"));
			// This report takes the Empresa and PuntoVenta entities themselves, not their ids.
			parametros.put("EMPRESA", sessao().get(Empresa.class, 86201));
			parametros.put("PUNTOVENTA", sessao().get(PuntoVenta.class, 86221));
			parametros.put("isconsolidadoPorAgencia", false);
			parametros.put("isLancamentosPendencias", true);
			parametros.put("iskLancamentosCaixa", true);
			List<String> linhas = linhas(new RelatorioContaCorrente(parametros, conexao()));
			assertNotNull(linhaCom(linhas, "VIACAO CARTEIRA | AGENCIA COMISSAO | 07/10/2035 - 07/10/2035 | R$100"));
			assertNotNull(linhaCom(linhas, "R$30"));
			assertNotNull(linhaCom(linhas, "R$250"));
			// The detailed row is matched as a whole line: prior balance 10 and deposits 30, taken
			// from the third response.
			assertTrue(linhas.contains("10|30|"));
			// The first request received must carry the company and agency ids taken from the
			// entity parameters.
			assertTrue(consultas.get(0), consultas.get(0).contains("empresaId=86201&puntoVentaId=86221"));
		} finally {
			// Runs even when an assertion fails, so no later test finds the constant pointing at a
			// stopped server.
			jdbc.update("DELETE FROM CONSTANTE WHERE CONSTANTE_ID = 86251");
			servidor.stop(0);
		}
	}

	/**
	 * Registers a handler under the current-account path of the sales server. For every request it
	 * records the query string and answers status 200 with the fixed JSON in UTF-8.
	 */
	private static void responder(HttpServer servidor, final List<String> consultas, String servico, final String json) {
		servidor.createContext("/VentaBoletosServidor/ContaCorrente/" + servico, new HttpHandler() {
			@Override
			public void handle(HttpExchange troca) throws IOException {
				consultas.add(troca.getRequestURI().getQuery());
				byte[] corpo = json.getBytes("UTF-8");
				// The length comes from the encoded bytes, not from the string, so text with
				// non-ASCII characters is sized correctly.
				troca.sendResponseHeaders(200, corpo.length);
				troca.getResponseBody().write(corpo);
				// Closing the exchange ends the response; until it is closed, the client keeps
				// waiting for the body.
				troca.close();
			}
		});
	}

	/**
	 * Demandas detalhado with an hour window over two days: each day's window is searched, so the
	 * run of the last day is listed, once, with its two tickets.
	 */
	@Test
	public void demandasDetalhadoComJanelaDeHorasAteOUltimoDia() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("DATA_INICIAL", java.sql.Date.valueOf("2035-11-30"));
		parametros.put("DATA_FINAL", java.sql.Date.valueOf("2035-12-01"));
		parametros.put("EMPRESA_ID", 86241);
		// In these two timestamps only the time of day matters, which gives a window from 06:00 to
		// 08:00.
		parametros.put("HORA_INICIAL", java.sql.Timestamp.valueOf("1970-01-01 06:00:00"));
		parametros.put("HORA_FINAL", java.sql.Timestamp.valueOf("1970-01-01 08:00:00"));
		List<String> servicos = new ArrayList<String>();
		// Keeps only the rows of the fixture's route, because the shared database also holds other
		// routes.
		for (String linha : linhas(new RelatorioDemandasDetalhado(parametros, conexao()))) {
			if (linha.contains("|LINHA DER|")) {
				servicos.add(linha);
			}
		}
		// The 07:00 run lies inside the window on the second day. It must appear once, with both
		// tickets, and not once for each day searched.
		assertEquals(Arrays.asList("VIACAO DER|01/12/2035|86241|LINHA DER|86241|07:00|ORIGEM DER|DESTINO DER|1|0|2|"), servicos);
	}

	/** Carteirinha with no company chosen: the report is refused with a message. */
	@Test
	public void carteirinhaSemEmpresaPedeAEmpresa() throws Exception {
		final RelatorioCarteirinhaController tela = (RelatorioCarteirinhaController) context.getBean("relatorioCarterinhaController");
		final Cliente cliente = (Cliente) sessao().get(Cliente.class, 86201);
		// naTela runs the click and returns the messages the screen shows meanwhile. An empty
		// MyComboboxEstandar means no company is chosen.
		List<String> mensagens = naTela(() -> {
			MyListbox selecionados = new MyListbox();
			selecionados.setData(Arrays.asList(cliente));
			campo(tela, "clienteSelList", selecionados);
			campo(tela, "cmbEmpresa", new MyComboboxEstandar());
			tela.onClick$btnExecutarRelatorio(null);
		});
		// Exactly one message is expected, the company-required label, which also shows the report
		// did not go on to run.
		assertEquals(Arrays.asList(Labels.getLabel("relatorioCarterinhaController.MSG.empresa")), mensagens);
	}

	/** Agency current account: run with a date but no company or agency chosen, the screen asks for them. */
	@Test
	public void contaCorrenteAgenciaSemEmpresaPedeSelecao() throws Exception {
		final RelatorioContaCorrenteAgenciaController tela = (RelatorioContaCorrenteAgenciaController) context
				.getBean("relatorioContaCorrenteAgenciaController");
		// The ZK components are created while the execution set up by execucaoZk is current. The
		// finally clears it so that no execution is left over for the code that follows.
		execucaoZk();
		try {
			// Only the start date is filled in; the end date, company, agency and checkboxes stay
			// empty.
			campo(tela, "datInicialVenda", new Datebox(java.sql.Date.valueOf("2035-09-01")));
			campo(tela, "datFinalVenda", new Datebox());
			campo(tela, "cmbEmpresa", new MyComboboxEstandar());
			campo(tela, "cmbPuntoVenta", new MyComboboxPuntoVenta());
			campo(tela, "chkConsolidadoPorAgencia", new Checkbox());
			campo(tela, "chkLancamentosPendencias", new Checkbox());
			campo(tela, "chkLancamentosCaixa", new Checkbox());
		} finally {
			ExecutionsCtrl.setCurrent(null);
		}
		// The message expected is the one saying company and agency are required, so the check is
		// reached even though the end date is also empty.
		assertEquals(Arrays.asList(Labels.getLabel("relatorioContaCorrenteAgenciaController.empresaPuntoVenta.obrigatorio")),
				naTela(() -> tela.onClick$btnExecutarRelatorio(null)));
	}
}
