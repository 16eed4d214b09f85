/*
 * Builds the BPe data the two service calls read. A `Before` method guarded by the static company
 * runs once per class. It creates the BPE table and the BPe columns of BOLETO by SQL, saves a
 * company, a state and a brand, then inserts five ticket and BPe pairs in different states. One
 * test searches the rejected BPe and marks them for re-sending. The other searches the authorised
 * sales and events and unpacks the zip of their XML.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.BpeService;
import com.lanbemex.ventaboletos.vo.bpe.BPeVO;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Before;
import org.junit.Test;

/**
 * BPe screens against the BPe rows kept in the database: the re-sending screen lists the BPe the
 * tax authority rejected (by company, day, UF and rejection code) and marks the selected ones to
 * be sent again; the extraction screen zips the sent and returned XML of the authorised BPe and
 * events of the period. The BPE table and the BPe columns of BOLETO are made here, as no entity
 * maps them.
 */
public class BpeTelaTest extends TelaSegurancaTeste {

	/**
	 * Shared by both tests; the company's id and the state's id are the filters of every service
	 * call below.
	 */
	private static Empresa empresa;
	private static Estado estado;

	@Before
	public void dadosBpe() {
		// A non-null company means the tables and rows already exist; creating them again would
		// repeat the fixed ids 9801 to 9805.
		if (empresa != null) {
			return;
		}
		// the BPe columns that the screens' SQL reads and no entity maps
		String[] colunas = { "vtabol.boleto num_bpe varchar(20)", "vtabol.boleto numserie_bpe varchar(5)",
				"vtabol.boleto activo number(1)", "bpe codstat varchar(5)", "bpe chbpe varchar(44)", "bpe uf varchar(2)",
				"bpe motivo varchar(255)", "bpe errocontingencia varchar(255)", "bpe tipoevento varchar(6)",
				"bpe xmlcontingencia clob", "bpe indcontingencia number(1)", "bpe xmlregular clob", "bpe xmlresposta clob",
				"bpe tipoamb varchar(1)", "bpe activo number(1)", "bpe fecmodif timestamp", "bpe usuario_id number(7)" };
		// Created with only its key and ticket link, so the loop below can add every other column
		// with the same statement form.
		sessao().createSQLQuery("create table if not exists bpe (bpe_id number(15) primary key, boleto_id number(15))")
				.executeUpdate();
		for (String coluna : colunas) {
			// Splits at the first space only, e.g. `bpe codstat varchar(5)` gives the table `bpe`
			// and the column definition `codstat varchar(5)`.
			String[] partes = coluna.split(" ", 2);
			sessao().createSQLQuery("alter table " + partes[0] + " add column if not exists " + partes[1]).executeUpdate();
		}

		empresa = new Empresa();
		empresa.setNombempresa("EMPRESA DO BPE");
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		gravar(empresa);
		estado = new Estado();
		estado.setNombestado("ESTADO DO BPE");
		estado.setCveestado("EB");
		// The IBGE code 98 equals the `uf` written on each BPe row. That is how the state filter
		// reaches these rows, and why the listed UF comes back as the state's key EB.
		estado.setCodibge(98);
		estado.setActivo(Boolean.TRUE);
		gravar(estado);
		Marca marca = new Marca();
		marca.setDescmarca("MARCA DO BPE");
		// The tickets carry only the brand id, so this brand is their link to the company.
		marca.setEmpresa(empresa);
		marca.setActivo(Boolean.TRUE);
		marca.setFecmodif(new Date());
		gravar(marca);

		// 9801 and 9805 are rejections with code 539, and 9802 a rejection with code 204. 9803 is
		// authorised with a sale XML, and 9804 is an event of type 110111 with its XML.
		bpe(9801, marca, "-10", "539 Rejeicao: duplicidade", null, null);
		bpe(9802, marca, "-20", "204 Rejeicao: em processamento", null, null);
		bpe(9803, marca, "100", null, null, "<BPe>9803</BPe>");
		bpe(9804, marca, "135", null, "110111", "<eventoBPe>9804</eventoBPe>");
		bpe(9805, marca, "-10", "539 Rejeicao: duplicidade", null, null);
		// `bpe` always writes an active ticket, so 9805 is made inactive afterwards; this keeps it
		// out of the rejected search, which finds only 9801 for code 539.
		sessao().createSQLQuery("update boleto set activo = 0 where boleto_id = 9805").executeUpdate();
		// Clears the session so the services read the rows written by SQL rather than cached
		// entities.
		limparSessao();
	}

	/**
	 * Writes a ticket whose BPe number is its id, with series 1 and a sale time of now, so
	 * searches by today's date find it. It then writes a BPe row sharing that id, with a key
	 * ending in the id and a reply XML only when a sent XML is given.
	 */
	private void bpe(int id, Marca marca, String codstat, String erro, String tipoevento, String xml) {
		sessao().createSQLQuery("insert into boleto (boleto_id, num_bpe, numserie_bpe, fechorventa, marca_id, activo) "
				+ "values (:id, :num, '1', :data, :marca, 1)").setInteger("id", id).setString("num", "" + id)
				.setTimestamp("data", new Date()).setShort("marca", marca.getMarcaId()).executeUpdate();
		sessao().createSQLQuery("insert into bpe (bpe_id, boleto_id, codstat, chbpe, uf, errocontingencia, tipoevento, "
				+ "xmlregular, xmlresposta, tipoamb, activo) values (:id, :id, :codstat, :chave, '98', :erro, :tipoevento, "
				+ ":xml, :resposta, '1', 1)").setInteger("id", id).setString("codstat", codstat)
				.setString("chave", "4319000000000000000000000000000000000000" + id).setString("erro", erro)
				.setString("tipoevento", tipoevento).setString("xml", xml)
				.setString("resposta", xml == null ? null : "<retorno>" + id + "</retorno>").executeUpdate();
	}

	@Test
	public void bpeRejeitadoListadoEMarcadoParaReenvio() throws Exception {
		BpeService bpeService = context.getBean(BpeService.class);
		List<Integer> estados = Collections.singletonList(estado.getEstadoId());

		// Filters by company, today as both ends, the seeded state and rejection code 539; the two
		// null arguments are left unfiltered.
		List<BPeVO> rejeitados = bpeService.buscarBPeRejeitadosContingencia(empresa.getEmpresaId(), null, null, new Date(),
				new Date(), estados, Arrays.asList("539"));
		assertEquals(1, rejeitados.size());
		BPeVO bpe = rejeitados.get(0);
		assertEquals(Integer.valueOf(9801), bpe.getBpeId());
		assertEquals("EMPRESA DO BPE", bpe.getNombempresa());
		assertEquals("EB", bpe.getUf());
		// The number and series are joined as number/series.
		assertEquals("9801/1", bpe.getNumBpeSerie());
		// An empty code list applies no code filter, so both active rejections, 9801 and 9802,
		// come back.
		assertEquals(2, bpeService.buscarBPeRejeitadosContingencia(empresa.getEmpresaId(), null, null, new Date(), new Date(),
				estados, new ArrayList<String>()).size());

		// Marking sets the status to -1 and clears the stored sale XML, as the next two assertions
		// read straight from the table.
		bpeService.definirBPeRejeitadoSefazReenvio(rejeitados);
		limparSessao();
		assertEquals("-1", sessao().createSQLQuery("select codstat from bpe where bpe_id = 9801").uniqueResult());
		assertNull(sessao().createSQLQuery("select xmlregular from bpe where bpe_id = 9801").uniqueResult());
		// With every filter null, one active rejected row is still listed.
		assertEquals(1, bpeService.buscarBPeRejeitadosContingencia(empresa.getEmpresaId(), null, null, null, null, null,
				null).size());

		// only a rejected BPe can be sent again
		BPeVO autorizado = new BPeVO();
		// A value object with status 100 is enough for the service to refuse it with a
		// `BusinessException`; `fail` runs only if no exception is thrown.
		autorizado.setBpeId(9803);
		autorizado.setCodstat("100");
		try {
			bpeService.definirBPeRejeitadoSefazReenvio(Collections.singletonList(autorizado));
			fail();
		} catch (BusinessException e) {
		}
	}

	@Test
	public void xmlDosBpeAutorizadosExtraidoEmZip() throws Exception {
		BpeService bpeService = context.getBean(BpeService.class);

		// The authorised sale 9803 and the event 9804 are the two rows with a stored XML, matching
		// the count of two.
		List<BPeVO> autorizados = bpeService.buscarBPeVendaEEventosAutorizados(empresa.getEmpresaId(), new Date(), new Date(),
				estado.getEstadoId());
		assertEquals(2, autorizados.size());

		List<String> nomes = new ArrayList<String>();
		StringBuilder conteudo = new StringBuilder();
		// The service returns the zip as a byte array, which is read here in memory.
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bpeService.extrairXmlsBPe(autorizados)));
		byte[] buffer = new byte[4096];
		for (ZipEntry entrada = zip.getNextEntry(); entrada != null; entrada = zip.getNextEntry()) {
			// Drops the entry name up to its first underscore and sorts the rest, so the check
			// does not depend on that prefix or the entry order.
			nomes.add(entrada.getName().substring(entrada.getName().indexOf('_') + 1));
			for (int lidos = zip.read(buffer); lidos > 0; lidos = zip.read(buffer)) {
				conteudo.append(new String(buffer, 0, lidos, "UTF-8"));
			}
		}
		Collections.sort(nomes);
		// Each BPe gives two entries built from its key, series and number, with the kind of
		// message added; for the event the type 110111 is added too. One entry ends in `_E` and
		// the other in `_R`.
		assertEquals(Arrays.asList("43190000000000000000000000000000000000009803_1_9803_BPeRecepacao_E.xml",
				"43190000000000000000000000000000000000009803_1_9803_BPeRecepacao_R.xml",
				"43190000000000000000000000000000000000009804_1_9804_BPeRecepacaoEvento_110111_E.xml",
				"43190000000000000000000000000000000000009804_1_9804_BPeRecepacaoEvento_110111_R.xml"), nomes);
		assertTrue(conteudo.toString(), conteudo.indexOf("<eventoBPe>9804</eventoBPe>") >= 0);
	}
}
