/*
 * Exercises the GR menu's AIDF services, the package pickup-address service and the package sales
 * lookup DAO against the database through the inherited helpers. novaAidf builds unsaved AIDFs,
 * and pesquisarAidf and pesquisarEnderecos repeat the screens' searches. After each write, the
 * session is cleared so the next search reads stored rows. The two sales-lookup tests insert their
 * rows with JdbcTemplate under fixed ids, then query a single day to get just those sales back.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.dao.BusquedaDatosTicketDAO;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.AidfEspecie;
import com.lanbemex.ventaboletos.entidad.AidfTipo;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EnderecoApanhe;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.VendaPacote;
import com.lanbemex.ventaboletos.enums.LocalEnderecoApanhe;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.service.EnderecoApanheService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.vo.busquedapacotes.PacoteVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.PagamentoVO;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The GR menu's AIDF screens as their search and edit windows use the services: what is saved is
 * found by the search's filters, changed and deleted (deactivated), and the checks the edit window
 * runs before saving refuse a form range or fiscal document that clashes with another AIDF; and
 * the package maintenance screen's pickup addresses, found by the sale's operation number,
 * replaced on save and deleted.
 */
public class GrPagoConductorPacoteTelaTest extends TelaSegurancaTeste {

	/**
	 * Builds an unsaved AIDF from the first species, type and state the services return and the
	 * company with id -1, so all of these must already exist.
	 */
	private Aidf novaAidf(String docFiscal, String serie, String formInicial, String formFinal) {
		AidfService service = context.getBean(AidfService.class);
		Aidf aidf = new Aidf();
		aidf.setAidfEspecie(service.obtenerTodosAdifEspecie().get(0));
		aidf.setAidfTipo(service.obtenerTodosAdifTipo().get(0));
		aidf.setEmpresa((Empresa) sessao().get(Empresa.class, -1));
		aidf.setEstado(context.getBean(EstadoService.class).obtenerTodos().get(0));
		aidf.setDocfiscal(docFiscal);
		aidf.setSerie(serie);
		aidf.setForminicial(formInicial);
		aidf.setFormfinal(formFinal);
		return aidf;
	}

	/** The search of BusquedaAidfController with the company, species and series filters. */
	private List<Aidf> pesquisarAidf(Aidf modelo, String serie) {
		// Only active AIDFs of the model's species and company are searched. The series pattern
		// has no wildcards, so it matches the series exactly. Results are sorted by expiry, then
		// id, both descending.
		HibernateSearchObject<Aidf> busqueda = new HibernateSearchObject<Aidf>(Aidf.class, 15);
		busqueda.addFilterEqual("activo", true);
		busqueda.addFilterEqual("aidfEspecie", modelo.getAidfEspecie());
		busqueda.addFilterIn("empresa", Collections.singletonList(modelo.getEmpresa()));
		busqueda.addFilterLike("serie", serie);
		busqueda.addSortDesc("fecvencimiento");
		busqueda.addSortDesc("aidfId");
		return pesquisar(busqueda);
	}

	@Test
	public void aidfIncluiPesquisaAlteraEExclui() {
		AidfService service = context.getBean(AidfService.class);
		Aidf aidf = novaAidf("1001", "GRA", "1", "100");
		// suscribir assigns the id that the search result is compared with.
		service.suscribir(aidf);
		limparSessao();
		assertEquals(aidf.getAidfId(), pesquisarAidf(aidf, "GRA").get(0).getAidfId());

		Aidf salva = service.obtenerID(aidf.getAidfId());
		salva.setSerie("GRB");
		service.actualizacion(salva);
		limparSessao();
		// After the series changes to GRB, the old series no longer finds the record and the new
		// one finds exactly one.
		assertTrue(pesquisarAidf(aidf, "GRA").isEmpty());
		assertEquals(1, pesquisarAidf(aidf, "GRB").size());

		// borrar deactivates rather than removes: the active-only search misses the record, but
		// obtenerID still loads it with activo false.
		service.borrar(service.obtenerID(aidf.getAidfId()));
		limparSessao();
		assertTrue(pesquisarAidf(aidf, "GRB").isEmpty());
		assertFalse(service.obtenerID(aidf.getAidfId()).getActivo());
	}

	@Test
	public void salvarRecusaFaixaOuDocumentoFiscalDeOutraAidf() throws Exception {
		AidfService service = context.getBean(AidfService.class);
		// The existing AIDF covers forms 101 to 200 of series GRC.
		Aidf existente = novaAidf("2002", "GRC", "101", "200");
		service.suscribir(existente);
		limparSessao();

		// the range check of onClick$btnSalvar: a form inside the other's range clashes, the
		// record itself and a range outside it do not; each check closes the connection it is given
		DataSource dataSource = context.getBean("dataSourceRead", DataSource.class);
		// Forms 150 to 300 overlap 101 to 200, so the existing id is returned even though the
		// document number is written with a hyphen. -1 means no clash.
		assertEquals(existente.getAidfId(), service.validarDocFiscalSerieFormInicialFinal(novaAidf("20-02", "GRC", "150", "300"), dataSource.getConnection()));
		// Forms 201 to 300 start just past 200, so there is no clash.
		assertEquals(Long.valueOf(-1L), service.validarDocFiscalSerieFormInicialFinal(novaAidf("2002", "GRC", "201", "300"), dataSource.getConnection()));
		// Checked against itself, the record does not count as a clash.
		assertEquals(Long.valueOf(-1L), service.validarDocFiscalSerieFormInicialFinal(existente, dataSource.getConnection()));

		Estado estado = existente.getEstado();
		Integer especie = existente.getAidfEspecie().getAidfespId();
		// A null id stands for a new AIDF, which is refused (false) for document 2002 in the same
		// state and species. The record's own id is accepted.
		assertFalse(service.validarDocFiscalPorEstado(null, especie, "2002", estado));
		assertTrue(service.validarDocFiscalPorEstado(existente.getAidfId(), especie, "2002", estado));
	}

	@Test
	public void salvarRecusaFaixaQueEnvolveADeOutraAidf() throws Exception {
		AidfService service = context.getBean(AidfService.class);
		Aidf existente = novaAidf("2003", "GRD", "101", "200");
		existente.setSubserie("1");
		service.suscribir(existente);
		limparSessao();

		// Forms 50 to 300 enclose 101 to 200 entirely. Both the document-number check and the
		// series-only check must still report the existing AIDF.
		Aidf nova = novaAidf("2003", "GRD", "50", "300");
		nova.setSubserie("1");
		// each check closes the connection it is given, as the edit window hands each a new one
		DataSource dataSource = context.getBean("dataSourceRead", DataSource.class);
		assertEquals(existente.getAidfId(), service.validarDocFiscalSerieFormInicialFinal(nova, dataSource.getConnection()));
		assertEquals(existente.getAidfId(), service.validarSerieFormInicialFinal(nova, dataSource.getConnection()));
	}

	@Test
	public void serieUnicRecusadaParaVendaDoMotoristaEVendaManual() {
		AidfService service = context.getBean(AidfService.class);
		// With "M", series UNIC is refused with 2, and A1 is refused with 1 but accepted with 2.
		assertFalse(service.validarTipoVenda("M", "UNIC", 2));
		assertFalse(service.validarTipoVenda("M", "A1", 1));
		assertTrue(service.validarTipoVenda("M", "A1", 2));
		// For manual sale, UNIC is refused with 2 and accepted with 1.
		assertFalse(service.validarVendaManual(2, "UNIC"));
		assertTrue(service.validarVendaManual(1, "UNIC"));
	}

	/** The search of BusquedaManutencaoPacoteController by operation number. */
	private List<EnderecoApanhe> pesquisarEnderecos(String numoperacion) {
		// Only active addresses are searched, and only those whose sale has no cancellation
		// reason.
		HibernateSearchObject<EnderecoApanhe> busqueda = new HibernateSearchObject<EnderecoApanhe>(EnderecoApanhe.class, 15);
		busqueda.addFilterEqual("vendaPacote.numoperacion", numoperacion);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterNull("vendaPacote.motivoCancelVendaPacoteId");
		return pesquisar(busqueda);
	}

	@Test
	public void enderecoDeApanheSubstituidoAoSalvarEExcluido() throws Exception {
		VendaPacote venda = new VendaPacote();
		venda.setNumoperacion("GRPAC1");
		venda.setDatavenda(new Date());
		venda.setDatapacote(new Date());
		// The sale is saved first so the address can refer to it and be found by its operation
		// number.
		gravar(venda);
		EnderecoApanheService service = context.getBean(EnderecoApanheService.class);
		EnderecoApanhe endereco = new EnderecoApanhe();
		endereco.setVendaPacote(venda);
		endereco.setLocalEnderecoApanhe(LocalEnderecoApanhe.HOTEL);
		endereco.setDeschotel("HOTEL GR");
		service.suscribir(endereco);
		limparSessao();
		Long idOriginal = endereco.getEnderecoapanheId();
		assertEquals(idOriginal, pesquisarEnderecos("GRPAC1").get(0).getEnderecoapanheId());

		// onClick$btnSalvarEnderecoApanhe: the edited address is saved as a new row and the
		// original (its clone taken on opening) is deleted
		EnderecoApanhe editado = pesquisarEnderecos("GRPAC1").get(0);
		// The clone is taken while the row is loaded, so it keeps the original id that borrar
		// needs after the edit.
		EnderecoApanhe original = editado.clone();
		limparSessao();
		// Clearing the id makes suscribir insert a new row instead of updating the original.
		editado.setEnderecoapanheId(null);
		editado.setLocalEnderecoApanhe(LocalEnderecoApanhe.APANHE_EM_CASA);
		service.suscribir(editado);
		service.borrar(original);
		limparSessao();
		List<EnderecoApanhe> achados = pesquisarEnderecos("GRPAC1");
		assertEquals(1, achados.size());
		// Exactly one active address remains, and it has a new id and the edited pickup place.
		assertFalse(idOriginal.equals(achados.get(0).getEnderecoapanheId()));
		assertEquals(LocalEnderecoApanhe.APANHE_EM_CASA, achados.get(0).getLocalEnderecoApanhe());

		service.borrar(achados.get(0));
		limparSessao();
		// Deleting the replacement leaves the operation number with no active address.
		assertTrue(pesquisarEnderecos("GRPAC1").isEmpty());
	}

	/**
	 * The package sales web service (busquedadatostickets): a sale paid by card under two caja
	 * diversos records lists the card of each, also when another sale's record lies between them.
	 */
	@Test
	public void vendaDePacoteListaOsPagamentosDeCadaCajaDiversos() throws Exception {
		// One company, package and card payment form, plus two sales an hour apart on the same
		// day. The first sale has caja diversos records 8181 and 8183, and the second sale's 8182
		// falls between them by id. Each record's payment row points to its own card: VISA, ELO
		// and MASTER.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8181, 'VIACAO PACOTES', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PACOTE (PACOTE_ID, NOMPACOTE, DESCPACOTE, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8181, 'PACOTE WS', 'PACOTE WS', 8181, 1, SYSDATE, 1)",
				"INSERT INTO FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, TIPO_PAGO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8181, 'CARTAO PACOTE', 'CPC', 2, 1, SYSDATE, 1)",
				"INSERT INTO VENDA_PACOTE (VENDAPACOTE_ID, PACOTE_ID, NUMOPERACION, DATAVENDA, DATAPACOTE, SUBTOTAL, DESCONTO, TOTAL, SITUACAO, USUARIO_ID, FECMODIF) "
						+ "VALUES (8181, 8181, 'WS8181', TIMESTAMP '2037-05-10 10:00:00', DATE '2037-05-25', 100, 0, 100, 0, 1, SYSDATE)",
				"INSERT INTO VENDA_PACOTE (VENDAPACOTE_ID, PACOTE_ID, NUMOPERACION, DATAVENDA, DATAPACOTE, SUBTOTAL, DESCONTO, TOTAL, SITUACAO, USUARIO_ID, FECMODIF) "
						+ "VALUES (8182, 8181, 'WS8182', TIMESTAMP '2037-05-10 11:00:00', DATE '2037-05-25', 100, 0, 100, 0, 1, SYSDATE)",
				"INSERT INTO PACOTE_FORMAPAGO (PACOTEFORMAPAGO_ID, VENDAPACOTE_ID, FORMAPAGO_ID, VALOR) VALUES (8181, 8181, 8181, 100)",
				"INSERT INTO PACOTE_FORMAPAGO (PACOTEFORMAPAGO_ID, VENDAPACOTE_ID, FORMAPAGO_ID, VALOR) VALUES (8182, 8182, 8181, 100)",
				// the first sale's records 8181 and 8183, the second's 8182
				"INSERT INTO CAJA_DIVERSOS (CAJADIVERSOS_ID, VENDAPACOTE_ID, PRECIO) VALUES (8181, 8181, 50)",
				"INSERT INTO CAJA_DIVERSOS (CAJADIVERSOS_ID, VENDAPACOTE_ID, PRECIO) VALUES (8182, 8182, 100)",
				"INSERT INTO CAJA_DIVERSOS (CAJADIVERSOS_ID, VENDAPACOTE_ID, PRECIO) VALUES (8183, 8181, 50)",
				"INSERT INTO CAJA_TARJETA (CAJATARJETA_ID, TIPOTARJETA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8181, 'VISA', 1, SYSDATE, 1)",
				"INSERT INTO CAJA_TARJETA (CAJATARJETA_ID, TIPOTARJETA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8182, 'ELO', 1, SYSDATE, 1)",
				"INSERT INTO CAJA_TARJETA (CAJATARJETA_ID, TIPOTARJETA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8183, 'MASTER', 1, SYSDATE, 1)",
				"INSERT INTO CAJA_DIVERSOS_PAGO (CAJADIVERSOSPAGO_ID, CAJADIVERSOS_ID, FORMAPAGO_ID, CAJATARJETA_ID) VALUES (8181, 8181, 8181, 8181)",
				"INSERT INTO CAJA_DIVERSOS_PAGO (CAJADIVERSOSPAGO_ID, CAJADIVERSOS_ID, FORMAPAGO_ID, CAJATARJETA_ID) VALUES (8182, 8182, 8181, 8182)",
				"INSERT INTO CAJA_DIVERSOS_PAGO (CAJADIVERSOSPAGO_ID, CAJADIVERSOS_ID, FORMAPAGO_ID, CAJATARJETA_ID) VALUES (8183, 8183, 8181, 8183)" });

		// The search is limited to the day of both sales; the other filters are null.
		List<PacoteVO> pacotes = context.getBean(BusquedaDatosTicketDAO.class).buscaDatosTickets(null, null,
				Timestamp.valueOf("2037-05-10 00:00:00"), Timestamp.valueOf("2037-05-10 23:59:59"), null, null);
		assertEquals(2, pacotes.size());
		List<String> bandeiras = new ArrayList<String>();
		// Sale 8181's payments are taken wherever the DAO places that sale in the list.
		for (PagamentoVO pagamento : pacotes.get(0).getVendapacoteId().equals(8181L) ? pacotes.get(0).getFormaspagamento() : pacotes.get(1).getFormaspagamento()) {
			bandeiras.add(pagamento.getCartao().getBandeira());
		}
		// Sorted so the check does not depend on the order in which payments are returned.
		Collections.sort(bandeiras);
		// Only the first sale's own cards are expected: VISA from 8181 and MASTER from 8183, not
		// the ELO of the sale in between.
		assertEquals(Arrays.asList("MASTER", "VISA"), bandeiras);
	}

	/**
	 * The package sales web service: a caja diversos paid with a reservation and a card gives the
	 * sale's card payment the card of its own form, not the reservation's record before it.
	 */
	@Test
	public void vendaDePacoteComReservaDaAoCartaoOsDadosDoCartao() throws Exception {
		// One sale is paid 20 by a reservation form and 80 by a card form. Its single caja
		// diversos has two payment rows: first the reservation without a card, then the card with
		// VISA.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8191, 'VIACAO RESERVA', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PACOTE (PACOTE_ID, NOMPACOTE, DESCPACOTE, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8191, 'PACOTE RESERVA', 'PACOTE RESERVA', 8191, 1, SYSDATE, 1)",
				"INSERT INTO FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, TIPO_PAGO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8191, 'CARTAO RESERVA', 'CRV', 2, 1, SYSDATE, 1)",
				"INSERT INTO FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, CVESISTEMA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8192, 'RESERVA', 'RSV', 'FORMA_PAGO_RESERVA', 1, SYSDATE, 1)",
				"INSERT INTO VENDA_PACOTE (VENDAPACOTE_ID, PACOTE_ID, NUMOPERACION, DATAVENDA, DATAPACOTE, SUBTOTAL, DESCONTO, TOTAL, SITUACAO, USUARIO_ID, FECMODIF) "
						+ "VALUES (8191, 8191, 'WS8191', TIMESTAMP '2037-06-10 10:00:00', DATE '2037-06-25', 100, 0, 100, 0, 1, SYSDATE)",
				"INSERT INTO PACOTE_FORMAPAGO (PACOTEFORMAPAGO_ID, VENDAPACOTE_ID, FORMAPAGO_ID, VALOR) VALUES (8191, 8191, 8192, 20)",
				"INSERT INTO PACOTE_FORMAPAGO (PACOTEFORMAPAGO_ID, VENDAPACOTE_ID, FORMAPAGO_ID, VALOR) VALUES (8192, 8191, 8191, 80)",
				"INSERT INTO CAJA_DIVERSOS (CAJADIVERSOS_ID, VENDAPACOTE_ID, PRECIO) VALUES (8191, 8191, 100)",
				"INSERT INTO CAJA_TARJETA (CAJATARJETA_ID, TIPOTARJETA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8191, 'VISA', 1, SYSDATE, 1)",
				"INSERT INTO CAJA_DIVERSOS_PAGO (CAJADIVERSOSPAGO_ID, CAJADIVERSOS_ID, FORMAPAGO_ID) VALUES (8191, 8191, 8192)",
				"INSERT INTO CAJA_DIVERSOS_PAGO (CAJADIVERSOSPAGO_ID, CAJADIVERSOS_ID, FORMAPAGO_ID, CAJATARJETA_ID) VALUES (8192, 8191, 8191, 8191)" });

		List<PacoteVO> pacotes = context.getBean(BusquedaDatosTicketDAO.class).buscaDatosTickets(null, null,
				Timestamp.valueOf("2037-06-10 00:00:00"), Timestamp.valueOf("2037-06-10 23:59:59"), null, null);
		// One sale, with only the card payment listed among its forms.
		assertEquals(1, pacotes.size());
		assertEquals(1, pacotes.get(0).getFormaspagamento().size());
		// The card payment takes VISA from its own payment row, not the reservation row before it.
		assertEquals("VISA", pacotes.get(0).getFormaspagamento().get(0).getCartao().getBandeira());
	}
}
