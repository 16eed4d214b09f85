/*
 * Runs BPe emission end to end against the ServidorBPeSimulado published on a free port. iniciar
 * creates the BPe sequences, points the BPE_URL, BPE_VERSAO and BPE_AMBIENTE constants at the
 * server, and saves one state, two stops, a route and a sale type. Each test then saves a company,
 * its tax setting and a ticket, runs the sale or the contingency thread, and reads the BPE row
 * back. parar turns the test's constants off, turns the replaced ones back on and stops the
 * server. The helpers share the thread's session and open and commit their own transactions.
 */
package com.lanbemex.ventaboletos.bpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.ContextoWeb;
import com.lanbemex.ventaboletos.bpe.bs.BPeBS;
import com.lanbemex.ventaboletos.bpe.exception.BPeException;
import com.lanbemex.ventaboletos.bpe.impl.BPeImpl.RequisicaoBPe;
import com.lanbemex.ventaboletos.bpe.simulador.ServidorBPeSimulado;
import com.lanbemex.ventaboletos.bpe.thread.BPeThread;
import com.lanbemex.ventaboletos.configuracion.hibernate.DB;
import com.lanbemex.ventaboletos.entidad.BPe;
import com.lanbemex.ventaboletos.entidad.BPeControleDisponibilidade;
import com.lanbemex.ventaboletos.entidad.Boleto;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoVenta;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * A sold ticket goes through the BPe module as the program runs it: the sale (BPeBS.callRecepcao)
 * and the contingency thread (BPeThread) build the BPe from the ticket, send it to the stand-in of
 * the tax authority (BPE_URL) and record its answer in BPE. The test thread keeps the program's
 * session bound (DB.session()), as a request has it from OpenSessionInViewFilter.
 */
public class BPeEmissaoTest {

	/**
	 * Always set as the company's CNPJ here; the tests vary only the state registration's CNPJ.
	 */
	private static final String CNPJ_VALIDO = "11222333000181";

	private static ServidorBPeSimulado servidor;
	/**
	 * Constants this class created, which parar switches off.
	 */
	private static List<Constante> constantes = new ArrayList<Constante>();
	/**
	 * Constants that were active under the same names before, which parar switches back on.
	 */
	private static List<Constante> substituidas = new ArrayList<Constante>();
	private static Estado sp;
	private static Parada origem;
	private static Parada destino;
	private static Ruta ruta;
	private static TipoVenta tipoVenta;
	/**
	 * Tickets get ids above this value, one more for each ticket, so each test's ticket has its
	 * own id.
	 */
	private static long boletoId = 980000000L;

	@BeforeClass
	public static void iniciar() throws Exception {
		ApplicationContext context = ContextoWeb.iniciar();
		// The BPe ids come from sequences the Oracle database has; the caller assigns them, so the
		// schema made from the mappings lacks them.
		try (Connection connection = context.getBean("dataSource", DataSource.class).getConnection(); Statement sql = connection.createStatement()) {
			// IF NOT EXISTS lets this run again in the same JVM, where the context and its
			// database are kept, without failing.
			sql.execute("CREATE SEQUENCE IF NOT EXISTS BPE_SEQ");
			sql.execute("CREATE SEQUENCE IF NOT EXISTS BPE_CTRL_DISPONIBILIDADE_SEQ");
		}

		// Port 0 takes a free port, and getUrl gives the address stored in BPE_URL.
		servidor = ServidorBPeSimulado.publicar(0);

		// All setup runs in one transaction; the commit keeps the thread's session open for the
		// tests.
		DB.beginTransaction();
		constante("BPE_URL", servidor.getUrl());
		constante("BPE_VERSAO", "1.00");
		constante("BPE_AMBIENTE", "2");
		sp = new Estado();
		sp.setNombestado("SAO PAULO");
		sp.setCveestado("SP");
		// This codibge is the 35 the tests find at the start of each access key.
		sp.setCodibge(35);
		sp.setActivo(Boolean.TRUE);
		gravar(sp);
		origem = parada("SAO PAULO", 3550308);
		destino = parada("CAMPINAS", 3509502);
		ruta = new Ruta();
		ruta.setDescruta("SAO PAULO - CAMPINAS");
		ruta.setPrefixo("SP-0101");
		ruta.setActivo(Boolean.TRUE);
		gravar(ruta);
		tipoVenta = new TipoVenta();
		tipoVenta.setDesctipoventa("NORMAL");
		tipoVenta.setActivo(Boolean.TRUE);
		gravar(tipoVenta);
		DB.commitTransactionWithoutCloseSession();
	}

	@AfterClass
	public static void parar() {
		// Reloads each recorded constant by id in the current session and flips its flag; the
		// commit writes the changes.
		DB.beginTransaction();
		for (Constante constante : constantes) {
			((Constante) DB.session().get(Constante.class, constante.getConstanteId())).setActivo(Boolean.FALSE);
		}
		for (Constante constante : substituidas) {
			((Constante) DB.session().get(Constante.class, constante.getConstanteId())).setActivo(Boolean.TRUE);
		}
		// closes the thread's session
		DB.commitTransaction();
		servidor.parar();
	}

	@Test
	public void vendaViraBPeAutorizadoEGravado() throws Exception {
		// The registration carries the same CNPJ as CNPJ_VALIDO, and the company does not reuse
		// rejected numbers.
		Empresa empresa = empresa(CNPJ_VALIDO, false);
		Boleto boleto = boleto(empresa, "101");

		// Sends ticket number 101 of series 1. The false after the date is the flag that the
		// contingency test sets to true.
		new BPeBS().callRecepcao(1, boleto, imposto(empresa), true, true, true, "2", RequisicaoBPe.Envio, null, BigDecimal.ZERO, new BigDecimal("98.00"), false,
				null, "1", "101", null, null, null, new Date(), false, null, new Object[] { "SP", empresa.getEmpresaId() }, null, 1);

		// bpeDoBoleto clears the session first, so the row is read as the sale stored it.
		BPe bpe = bpeDoBoleto(boleto);
		// Status 100 with a protocol number marks the BPe authorized by the server.
		assertEquals("100", bpe.getCodStat());
		assertNotNull(bpe.getnProt());
		assertEquals(44, bpe.getChBPe().length());
		// As checked here, characters 0 to 1 of the key hold the state's codibge, 6 to 19 the
		// issuer's CNPJ, and 25 to 33 the ticket number 101 padded to nine digits.
		assertEquals("35", bpe.getChBPe().substring(0, 2));
		assertEquals(CNPJ_VALIDO, bpe.getChBPe().substring(6, 20));
		assertEquals("000000101", bpe.getChBPe().substring(25, 34));
		// the ticket's values went out: base fare 100 + fees 8, paid 90 + fees 8, discount 10
		assertEquals("108.00", bpe.getVbp());
		assertEquals("98.00", bpe.getVpgto());
		// 10.00 is the base 100.00 minus the paid 90.00; vComp01 keeps the base fare without fees.
		assertEquals("10.00", bpe.getVdesconto());
		assertEquals("100.00", bpe.getVcomp01());
		assertTrue(bpe.getXmlRegular().contains("<xNome>MARIA DA SILVA</xNome>"));
		// The stored XML carries the same paid total as the row.
		assertTrue(bpe.getXmlRegular().contains("<vPgto>98.00</vPgto>"));
	}

	@Test
	public void rejeicaoGravaRetornoEDevolveNumero() throws Exception {
		// The registration's CNPJ differs from CNPJ_VALIDO, which the server answers with status
		// 207; this company reuses rejected numbers.
		Empresa empresa = empresa("11222333000100", true);
		Boleto boleto = boleto(empresa, "202");

		try {
			new BPeBS().callRecepcao(1, boleto, imposto(empresa), true, true, true, "2", RequisicaoBPe.Envio, null, BigDecimal.ZERO, new BigDecimal("98.00"), false,
					null, "1", "202", null, null, null, new Date(), false, null, new Object[] { "SP", empresa.getEmpresaId() }, null, 1);
			// Reached only if callRecepcao returns normally instead of throwing BPeException.
			fail("BPe com CNPJ do emitente invalido foi aceito");
		} catch (BPeException e) {
			assertEquals("207", e.getStatus());
		}

		// The rejection is still recorded in BPE with its status, and a BPeControleDisponibilidade
		// row linked to it keeps number 202 of series 1 active.
		BPe bpe = bpeDoBoleto(boleto);
		assertEquals("207", bpe.getCodStat());
		BPeControleDisponibilidade disponivel = (BPeControleDisponibilidade) DB.session()
				.createQuery("from BPeControleDisponibilidade d where d.bpeRejeitadoId = :bpeId")
				.setLong("bpeId", bpe.getBpeId())
				.uniqueResult();
		assertEquals("202", disponivel.getNumero());
		assertEquals("1", disponivel.getSerie());
		assertEquals(Boolean.TRUE, disponivel.getActivo());
	}

	@Test
	public void threadEnviaVendaDaContingencia() throws Exception {
		Empresa empresa = empresa(CNPJ_VALIDO, false);
		Boleto boleto = boleto(empresa, "303");
		// The true after the date records the BPe offline with status -1 instead of sending it.
		new BPeBS().callRecepcao(1, boleto, imposto(empresa), true, true, true, "2", RequisicaoBPe.Envio, null, BigDecimal.ZERO, new BigDecimal("98.00"), false,
				null, "1", "303", null, null, null, new Date(), true, null, new Object[] { "SP", empresa.getEmpresaId() }, null, 1);
		BPe offline = bpeDoBoleto(boleto);
		assertEquals("-1", offline.getCodStat());

		// Runs one pass of the contingency check directly on the test thread.
		BPeThread.getInstance().verificarContingenciaBPe();

		BPe enviado = bpeDoBoleto(boleto);
		assertEquals("100", enviado.getCodStat());
		// The key made offline is the one sent, and its character at index 34 is 2.
		assertEquals(offline.getChBPe(), enviado.getChBPe());
		assertEquals("2", enviado.getChBPe().substring(34, 35));
		assertNotNull(enviado.getnProt());
	}

	/**
	 * Clears the session so the query reads the row the module wrote, not a cached BPe;
	 * uniqueResult expects at most one BPE per ticket.
	 */
	private static BPe bpeDoBoleto(Boleto boleto) {
		DB.session().clear();
		return (BPe) DB.session().createQuery("from BPe b where b.boleto.boletoId = :boletoId").setLong("boletoId", boleto.getBoletoId()).uniqueResult();
	}

	/**
	 * Deactivates and remembers any active constant with this name, then saves a new active one,
	 * so only the new value is active under that name.
	 */
	private static void constante(String nome, String valor) {
		for (Object ativa : DB.session().createQuery("from Constante c where c.nombconstante = :nome and c.activo = :activo").setString("nome", nome)
				.setBoolean("activo", true).list()) {
			((Constante) ativa).setActivo(Boolean.FALSE);
			substituidas.add((Constante) ativa);
		}
		Constante constante = new Constante();
		constante.setNombconstante(nome);
		constante.setValorconstante(valor);
		constante.setActivo(Boolean.TRUE);
		constante.setFecmodif(new Date());
		gravar(constante);
		constantes.add(constante);
	}

	/**
	 * A city in SP with the given IBGE code, and a stop whose key is the first three letters of
	 * the name, so names need at least three characters.
	 */
	private static Parada parada(String nome, int codibge) {
		Ciudad ciudad = new Ciudad();
		ciudad.setNombciudad(nome);
		ciudad.setCodibge(codibge);
		ciudad.setEstado(sp);
		ciudad.setActivo(Boolean.TRUE);
		gravar(ciudad);
		Parada parada = new Parada();
		parada.setDescparada(nome);
		parada.setCveparada(nome.substring(0, 3));
		parada.setCiudad(ciudad);
		parada.setActivo(Boolean.TRUE);
		gravar(parada);
		return parada;
	}

	/**
	 * A company with its brand and its state registration in SP under the CNPJ given.
	 */
	private static Empresa empresa(String cnpj, boolean reaproveitaNumero) {
		// Each of these helpers opens and commits its own transaction, leaving the session open.
		DB.beginTransaction();
		Empresa empresa = new Empresa();
		empresa.setNombempresa("VIACAO PAULISTA");
		empresa.setCnpj(CNPJ_VALIDO);
		empresa.setCnae("4922101");
		empresa.setCrtBPe(3);
		empresa.setTarBPe("123456");
		empresa.setIndReaproveitarNumBPeRejeitado(reaproveitaNumero);
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		gravar(empresa);
		Marca marca = new Marca();
		marca.setDescmarca("PAULISTA");
		marca.setEmpresa(empresa);
		marca.setActivo(Boolean.TRUE);
		gravar(marca);
		InscricaoEstadual inscricao = new InscricaoEstadual();
		inscricao.setEmpresa(empresa);
		inscricao.setEstado(sp);
		inscricao.setCnpj(cnpj);
		inscricao.setNumInscricaoEstadual("110042490114");
		inscricao.setNumInscricaoMunicipal("12345");
		inscricao.setLogradouro("RUA DA ESTACAO");
		inscricao.setNumero("100");
		inscricao.setBairro("CENTRO");
		// The registration's address city is the origin stop's city.
		inscricao.setCidade(origem.getCiudad());
		inscricao.setCep("01001000");
		inscricao.setActivo(Boolean.TRUE);
		gravar(inscricao);
		DB.commitTransactionWithoutCloseSession();
		return empresa;
	}

	private static EmpresaImposto imposto(Empresa empresa) {
		DB.beginTransaction();
		EmpresaImposto imposto = new EmpresaImposto();
		imposto.setEmpresa(empresa);
		imposto.setEstado(sp);
		imposto.setIcms(new BigDecimal("12.00"));
		imposto.setIndTarifaMunicipal(Boolean.TRUE);
		imposto.setIsBPe(Boolean.TRUE);
		imposto.setActivo(Boolean.TRUE);
		imposto.setFecmodif(new Date());
		gravar(imposto);
		DB.commitTransactionWithoutCloseSession();
		return imposto;
	}

	/**
	 * A ticket sold today for the day after tomorrow: base fare 100.00, paid 90.00, boarding fee
	 * 5.00 and toll 3.00, with the BPe number given.
	 */
	private static Boleto boleto(Empresa empresa, String numBpe) {
		DB.beginTransaction();
		// uniqueResult relies on the company having only the one brand that empresa created.
		Marca marca = (Marca) DB.session().createQuery("from Marca m where m.empresa = :empresa").setEntity("empresa", empresa).uniqueResult();
		Boleto boleto = new Boleto();
		// Pre-increment gives the first ticket 980000001.
		boleto.setBoletoId(++boletoId);
		boleto.setNumasiento("12");
		boleto.setMarcaId(marca.getMarcaId());
		boleto.setOrigenId(origem.getParadaId());
		boleto.setDestinoId(destino.getParadaId());
		boleto.setRutaId(ruta.getRutaId());
		boleto.setTipoventaId(tipoVenta.getTipoventaId().byteValue());
		boleto.setFechorventa(new Date());
		// Two days ahead: 2 × 24 × 3600 × 1000 = 172,800,000 milliseconds.
		boleto.setFechorviaje(new Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L));
		boleto.setNombpasajero("MARIA DA SILVA");
		boleto.setDesctipodoc("RG");
		boleto.setDescnumdoc("123456789");
		boleto.setPreciobase(new BigDecimal("100.00"));
		boleto.setPreciopagado(new BigDecimal("90.00"));
		boleto.setImportetaxaembarque(new BigDecimal("5.00"));
		boleto.setImportepedagio(new BigDecimal("3.00"));
		boleto.setNumBpe(numBpe);
		boleto.setNumserieBpe("1");
		boleto.setActivo(Boolean.TRUE);
		gravar(boleto);
		DB.commitTransactionWithoutCloseSession();
		// the module reads the ticket anew, with its stops, brand and sale type
		DB.session().clear();
		return boleto;
	}

	private static void gravar(Object entidade) {
		// Saves in the thread's session; the caller's transaction commits it.
		DB.session().save(entidade);
	}
}
