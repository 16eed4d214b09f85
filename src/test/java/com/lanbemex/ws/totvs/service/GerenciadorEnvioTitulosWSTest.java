/*
 * Integration tests for sending and generating integration titles, run against an in-memory H2
 * database in Oracle mode and a simulated ERP server that each test starts fresh. setUp creates
 * the titulo_integracion and constante tables and points the endpoint constants at the simulator,
 * and tearDown stops it and drops every object. The sending tests write titles through the DAO
 * singleton, run GerenciadorEnvioTitulosWS and poll fecintegracion until the sent rows are
 * stamped. They then check which titles the simulator received.
 */
package com.lanbemex.ws.totvs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lanbemex.ws.simulador.ServidorErpSimulado;
import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.totvs.titulospagar.jaxws.TINTPAGSVP;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.TINTEGSVP;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The back office's sending of titles (the integration screen runs GerenciadorEnvioTitulosWS):
 * the titles waiting in TITULO_INTEGRACION go through the Axis clients to the ERP stand-in and
 * the ones sent are stamped.
 */
public class GerenciadorEnvioTitulosWSTest {

	/**
	 * Simulated ERP; the code under test reaches it only through the endpoint addresses stored as
	 * constants, and the tests read back the titles it received.
	 */
	private ServidorErpSimulado erp;
	/**
	 * Shared by the test and the code under test; DB_CLOSE_DELAY=-1 keeps the named in-memory
	 * database alive between connections, so tearDown must drop its objects explicitly.
	 */
	private Connection con;

	@Before
	public void setUp() throws Exception {
		erp = ServidorErpSimulado.publicar(0);
		con = DriverManager.getConnection("jdbc:h2:mem:titulos;DB_CLOSE_DELAY=-1;MODE=Oracle");
		Statement st = con.createStatement();
		StringBuilder campos = new StringBuilder();
		// Adds the generic varchar columns campo1 to campo33; the tests later read campo3 and
		// campo10 as formatted text.
		for (int i = 1; i <= 33; i++) {
			campos.append(", campo").append(i).append(" varchar(100)");
		}
		st.execute("create table titulo_integracion (titulointegracion_id number(10) primary key, tipo varchar(1), "
				+ "fecintegracion timestamp, puntoventa_id number(10), feccorte date" + campos + ")");
		// The tests expect ids 1, 2, 3 in write order, so the table and sequence must start empty
		// for each test.
		st.execute("create sequence titulo_integracion_seq");
		st.execute("create table constante (nombconstante varchar(60), valorconstante varchar(200), activo number(1))");
		constante("MAX_THREADS_INTEGRACAO", "2");
		constante("WS_TOTVS_TITULOS_RECEBER_ENDPOINT", erp.endereco("UTLWS104"));
		constante("WS_TOTVS_TITULOS_PAGAR_ENDPOINT", erp.endereco("UTLWS106"));
	}

	/**
	 * Inserts one active constant; the code under test reads its settings and endpoints from this
	 * table.
	 */
	private void constante(String nome, String valor) throws Exception {
		PreparedStatement ps = con.prepareStatement("insert into constante values (?, ?, 1)");
		ps.setString(1, nome);
		ps.setString(2, valor);
		ps.executeUpdate();
	}

	@After
	public void tearDown() throws Exception {
		erp.parar();
		// Without this the next setUp would fail, because the table and sequence would already
		// exist in the kept-alive database.
		con.createStatement().execute("drop all objects");
		con.close();
	}

	@Test
	public void enviaOsTitulosPendentesAoErpEMarcaOsEnviados() throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Date venda = sdf.parse("05/03/2024 10:00");
		// The cutoff is midnight of the sale day, 05/03/2024 00:00.
		Date corte = sdf.parse("05/03/2024 00:00");
		DAO dao = DAO.getInstance();
		dao.setDBConnection(con);
		// The DAO is a singleton, so every test sets this connection and calls initStatements
		// before any grava call.
		dao.initStatements();
		// Cash receivable with a punctuated CNPJ; the ERP must receive it as 11222333000181.
		dao.gravaTituloReceber(7, "11.222.333/0001-81", "", venda, "44555666000100", 0, 0, "", "1", "R$", 100.5f,
				venda, venda, venda, "0007", 0, venda, "", 31, "", 0, 0, "", "", "", corte);
		// Card receivable of type CC, the one left pending when card sending is off.
		dao.gravaTituloReceber(7, "77888999000155", "020001", venda, "44555666000100", 0, 0, "000020001", "1", "CC", 40f,
				venda, venda, venda, "0007", 0, venda, "20001", 31, "4", 0, 0, "", "", "VISA", corte);
		// Payable of 75.25 with number 12, both checked later on the ERP side.
		dao.gravaTituloPagar(7, 0, "", "", "22333444000155", 0, "2150301001001", 0, "", 0, venda, "44555666000100",
				"Despesa", 0, 0, 0, "", 0, 1, 0, "NAT01", "", 0, 0, "NF", 0, 0, 75.25f, venda, venda, venda, 31, "12",
				"SVP", corte);
		dao.executeBatchInserts();

		// enviaCC false: the card title stays pending
		new GerenciadorEnvioTitulosWS(con, true, false, true, true, true, false, corte, venda).execute();

		// the batch writes the payable first: ids 1 payable, 2 cash, 3 card
		for (int i = 0; i < 300 && (fecintegracion(1) == null || fecintegracion(2) == null); i++) {
			// Waits at most 300 × 100 ms, about 30 seconds, for both stamps before asserting.
			Thread.sleep(100);
		}
		assertNotNull(fecintegracion(1));
		assertNotNull(fecintegracion(2));
		assertNull(fecintegracion(3));

		// Only the cash receivable arrives, which matches the unstamped card title.
		assertEquals(1, erp.getTitulosReceber().size());
		TINTEGSVP receber = erp.getTitulosReceber().get(0);
		assertEquals("11222333000181", receber.getCNPJ());
		assertEquals("R$", receber.getTIPO());
		assertEquals(100.5f, receber.getVALOR(), 0f);
		// 5 is the day of 05/03/2024, the sale date passed as issue date.
		assertEquals(5, receber.getEMISSAO().getDay());
		// 31 is the number passed to gravaTituloReceber, sent as XIDNUM.
		assertEquals(31, receber.getXIDNUM().intValue());

		assertEquals(1, erp.getTitulosPagar().size());
		TINTPAGSVP pagar = erp.getTitulosPagar().get(0);
		assertEquals("22333444000155", pagar.getCNPJ());
		assertEquals("12", pagar.getNUMERO());
		assertEquals(75.25f, pagar.getVALOR(), 0f);
		// Every date passed was the sale date, and 3 is its month, March, counted from one.
		assertEquals(3, pagar.getVENCTO().getMonth());
	}

	/**
	 * Returns null while a title is unsent; the id must exist, or reading the column after a
	 * failed next throws.
	 */
	private Date fecintegracion(int id) throws Exception {
		PreparedStatement ps = con.prepareStatement("select fecintegracion from titulo_integracion where titulointegracion_id = ?");
		ps.setInt(1, id);
		ResultSet rs = ps.executeQuery();
		rs.next();
		Date data = rs.getTimestamp(1);
		rs.close();
		ps.close();
		return data;
	}

	/** Writes one receivable and one payable title of the given sale time through the DAO. */
	private Date gravarTitulos(String horario) throws Exception {
		// Both titles use this time as sale date and as cutoff, the last argument.
		Date venda = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(horario);
		DAO dao = DAO.getInstance();
		dao.setDBConnection(con);
		dao.initStatements();
		// Here the CNPJ is written without punctuation.
		dao.gravaTituloReceber(7, "11222333000181", "", venda, "44555666000100", 0, 0, "", "1", "R$", 100.5f,
				venda, venda, venda, "0007", 0, venda, "", 31, "", 0, 0, "", "", "", venda);
		dao.gravaTituloPagar(7, 0, "", "", "22333444000155", 0, "2150301001001", 0, "", 0, venda, "44555666000100",
				"Despesa", 0, 0, 0, "", 0, 1, 0, "NAT01", "", 0, 0, "NF", 0, 0, 75.25f, venda, venda, venda, 31, "12",
				"SVP", venda);
		dao.executeBatchInserts();
		return venda;
	}

	@Test
	public void gravaAsDatasDosTitulosComAHoraDaTarde() throws Exception {
		// 15:30 would print as 03:30 under a 12-hour pattern, so the expected text shows that
		// dates keep the 24-hour time.
		Date venda = gravarTitulos("05/03/2024 15:30");

		Statement st = con.createStatement();
		// Row 1 is the payable and row 2 the receivable, so campo10 is read from the payable and
		// campo3 from the receivable.
		ResultSet rs = st.executeQuery("select campo10, campo3 from titulo_integracion order by titulointegracion_id");
		rs.next();
		assertEquals("05/03/2024 15:30:00", rs.getString(1));
		rs.next();
		assertEquals("05/03/2024 15:30:00", rs.getString(2));
		st.close();
	}

	@Test
	public void marcaOsTitulosAPagarEnviadosQuandoOEnvioAReceberFalha() throws Exception {
		Date venda = gravarTitulos("05/03/2024 10:00");
		// Points the receivable client at an address with no simulator behind it, so only that
		// send fails.
		con.createStatement().execute("update constante set valorconstante = 'http://localhost:1/ws/UTLWS104.apw' "
				+ "where nombconstante = 'WS_TOTVS_TITULOS_RECEBER_ENDPOINT'");

		new GerenciadorEnvioTitulosWS(con, true, true, true, true, true, false,
				new SimpleDateFormat("dd/MM/yyyy").parse("05/03/2024"), venda).execute();

		// id 1 payable, sent; id 2 receivable, whose send failed
		for (int i = 0; i < 300 && fecintegracion(1) == null; i++) {
			Thread.sleep(100);
		}
		assertNotNull(fecintegracion(1));
		assertNull(fecintegracion(2));
		// The payable still reaches the ERP even though the receivable send failed.
		assertEquals(1, erp.getTitulosPagar().size());
	}

	/**
	 * Gerar Títulos (GeradorTitulosIntegracion): when a receivable generator fails after the
	 * company's payables were queued, none of its titles are written, as its period stays unmarked
	 * for the next run. Here the slip has no charged value yet.
	 */
	@Test
	public void naoGravaOsTitulosAPagarQuandoUmGeradorAReceberFalha() throws Exception {
		Statement st = con.createStatement();
		// Creates the source tables the generator queries, each with just the columns these rows
		// need.
		st.execute("create table empresa (empresa_id number(10), cnpj varchar(20))");
		st.execute("create table punto_venta (puntoventa_id number(10), numdocpuntoventa varchar(20), numpuntoventa varchar(20))");
		st.execute("create table ptovta_integra (empresa_id number(10), puntoventa_id number(10), numid number(10))");
		st.execute("create table tipo_evento_extra (tipoeventoextra_id number(10), indtipo number(1), natureza varchar(20), contacontabil varchar(20))");
		st.execute("create table evento_extra (eventoextra_id number(10), empresa_id number(10), tipoeventoextra_id number(10), "
				+ "descinfo varchar(60), numdocumento varchar(20), prefixo varchar(20), eventoextracanc_id number(10))");
		st.execute("create table caja_diversos (cajadiversos_id number(10), eventoextra_id number(10), puntoventa_id number(10), "
				+ "fechorvta date, feccorte date, fecintegracion date, activo number(1))");
		st.execute("create table caja_diversos_pago (cajadiversos_id number(10), importe number(10,2))");
		st.execute("create table marca (marca_id number(10), empresa_id number(10))");
		st.execute("create table caja (caja_id number(10), marca_id number(10), puntoventa_id number(10), fechorventa date, feccorte date, "
				+ "motivocancelacion_id number(10), tipoventa_id number(10), indreimpresion varchar(1), fecintegracion date, activo number(1))");
		st.execute("create table caja_formapago (caja_id number(10), importe number(10,2))");
		st.execute("create table fechamento_cntcorrente (fechamentocntcorrente_id number(10), puntoventa_id number(10), empresa_id number(10))");
		st.execute("create table fechamento_boleto (fechamentoboleto_id number(10), fechamentocntcorrente_id number(10), fecdocumento date, "
				+ "fecvencimento date, mora number(10,2), acrescimos number(10,2), valor_cobrado number(10,2), nossonumero varchar(20), "
				+ "fecintegracion date, activo number(1))");
		// Document number sequence for company 1.
		st.execute("create sequence numdoc_empresa_1");
		st.execute("insert into empresa values (1, '44555666000100')");
		st.execute("insert into punto_venta values (7, '22333444000155', '0007')");
		st.execute("insert into ptovta_integra values (1, 7, 31)");
		st.execute("insert into tipo_evento_extra values (1, 0, 'NAT01', '2150301001001')");
		st.execute("insert into evento_extra values (1, 1, 1, 'Despesa', '12', 'SVP', null)");
		// Unintegrated sundry expense of 05/03/2024 at point of sale 7; it would produce the
		// payable.
		st.execute("insert into caja_diversos values (1, 1, 7, date '2024-03-05', date '2024-03-05', null, 1)");
		st.execute("insert into caja_diversos_pago values (1, 75.25)");
		st.execute("insert into fechamento_cntcorrente values (1, 7, 1)");
		// Slip issued 06/03 and due 05/04, active and not yet integrated.
		st.execute("insert into fechamento_boleto values (1, 1, date '2024-03-06', date '2024-04-05', 0, 0, null, '000123', null, 1)");
		// Enables company 1 for integration.
		constante("EMPRESAS_INTEGRACAO", "1");

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		// Covers the whole day of 05/03/2024; 7 matches the punto_venta row.
		new GeradorTitulosIntegracion(con, 7, sdf.parse("05/03/2024 00:00:00"), sdf.parse("05/03/2024 23:59:59"), false).execute();

		ResultSet rs = st.executeQuery("select count(*) from titulo_integracion");
		rs.next();
		// Zero rows means the queued payable from the expense was discarded along with the failed
		// receivable.
		assertEquals(0, rs.getInt(1));
		st.close();
	}

}
