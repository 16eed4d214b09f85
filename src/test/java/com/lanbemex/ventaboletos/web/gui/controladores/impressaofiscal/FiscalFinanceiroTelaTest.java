/*
 * Runs the fiscal and financial reports, the ECF against Z reduction check, the RMD folio services
 * and the package voucher against the test database through the Spring context and session the
 * tests inherit from TelaSegurancaTeste. Rows the tests don't build as entities are inserted by
 * plain SQL on a connection from the dataSourceRead bean, which is closed before the entities are
 * read back through the session. Each report gets its own new connection from conexao. gerar
 * renders every report to PDF and XLS, and the assertions look for text in the first XLS sheet
 * with contem.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.dao.util.IdAidfStore;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.AidfEspecie;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EnderecoApanhe;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.VendaPacote;
import com.lanbemex.ventaboletos.enums.LocalEnderecoApanhe;
import com.lanbemex.ventaboletos.enums.SituacaoVendaPacote;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioECFReducaoZ;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioFinanceiroSintetico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendaPacoteVoucher;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.service.AidfService;
import com.lanbemex.ventaboletos.service.FiscalService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.utilerias.archivointegracion.ArchivoIntegracionECFReducaoZ;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.ImpressaoRMD;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalReducaoZVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ItemFiscalVO;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.junit.Test;

/**
 * Fiscal and package leftovers: Relatorios Financeiros Fiscais (busquedaRelatorioFinanceiro, also
 * opened by the BP-e Financeiro item), the ECF x Reducao Z report of the fiscal import screen, the
 * RMD printing jobs over FOLIO_CONSUMO_RMD, and the package sale voucher of the package
 * maintenance screen; each through the services and report classes as its controller calls them.
 */
public class FiscalFinanceiroTelaTest extends TelaSegurancaTeste {

	/**
	 * Each call opens a new connection, and the caller owns it. The SQL fixtures close theirs once
	 * their inserts are done.
	 */
	private Connection conexao() throws Exception {
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/** Renders PDF and XLS and returns the XLS sheet, checking both files' signatures. */
	private Sheet gerar(Relatorio relatorio) throws Exception {
		// Only the first five bytes are decoded. ISO-8859-1 maps each byte to exactly one
		// character, so the PDF header reads back as written. An array shorter than five bytes
		// makes the String constructor throw.
		byte[] pdf = relatorio.getConteudo(SaidaRelatorio.PDF);
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
		byte[] xls = relatorio.getConteudo(SaidaRelatorio.XLS);
		// Only the leading byte of the XLS signature is compared. Output in another format fails
		// here, before jxl tries to parse it.
		assertEquals((byte) 0xD0, xls[0]);
		// Only sheet 0 is returned, so text that the report puts on later sheets is never searched
		// by contem.
		return Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
	}

	/**
	 * Cells are tested for a substring, not for equality, so a match can sit inside a longer
	 * value: "-10" is also found in a cell holding "-100". An empty sheet has no rows and gives
	 * false.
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

	/**
	 * Relatorios Financeiros Fiscais: the Sintetico and Analitico buttons build their report from the
	 * screen's filters (company, period, states, agencies); the Analitico lists the day's cash sales
	 * of the chosen agency.
	 */
	@Test
	public void relatorioFinanceiroSinteticoEAnalitico() throws Exception {
		Connection c = conexao();
		Statement st = c.createStatement();
		// The fixture rows form a chain through fixed ids in the 77441 range: state, city, stop
		// and agency on one side, company and brand on the other. They are inserted in that order
		// because each row names the id of the row before it.
		st.execute("INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO) VALUES (77441, 'ESTADO FINANCEIRO', 'FN', 1)");
		st.execute("INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO) VALUES (77441, 'CIDADE FINANCEIRO', 77441, 1)");
		st.execute("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO) VALUES (77441, 'PARADA FINANCEIRO', 'PFN', 77441, 1)");
		st.execute("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77441, 'VIACAO FINANCEIRO', 0, 1, 1, SYSDATE, 1)");
		st.execute("INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7441, 'MARCA FIN', 77441, 1, SYSDATE, 1)");
		st.execute("INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, PARADA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77441, 'AGENCIA FINANCEIRO', '77441', 77441, 1, SYSDATE, 1)");
		st.execute("INSERT INTO TURNO (TURNO_ID, DESCTURNO, ACTIVO) VALUES (117, 'TURNO FIN', 1)");
		// The agency's current account uses the same agency, company, turn and cut date
		// (10/03/2024) as the cash sale inserted next.
		st.execute("INSERT INTO CONTA_CORRENTE_PTOVTA (CONTACORRENTEPTOVTA_ID, PUNTOVENTA_ID, EMPRESA_ID, TURNO_ID, FECCORTE, USUARIO_ID, ACTIVO) "
				+ "VALUES (77441, 77441, 77441, 117, DATE '2024-03-10', 1, 1)");
		// This is one sale row of agency 77441 and brand 7441 on 10/03/2024. Its price is 80, its
		// toll (IMPORTEPEDAGIO) is 7 and its boarding fee (IMPORTETAXAEMBARQUE) is 3, and the
		// expected -10 comes from the last two.
		st.execute("INSERT INTO CAJA (CAJA_ID, NUMFOLIOSISTEMA, MARCA_ID, PUNTOVENTA_ID, USUARIO_ID, TURNO_ID, FECCORTE, EMPRESACORRIDA_ID, FECCREACION, "
				+ "PRECIOPAGADO, IMPORTEPEDAGIO, IMPORTETAXAEMBARQUE, INDREIMPRESION, INDSTATUSBOLETO, INDSTATUSOPERACION, TIPOVENTA_ID, ACTIVO) "
				+ "VALUES (77441, '000441', 7441, 77441, 1, 117, DATE '2024-03-10', 77441, TIMESTAMP '2024-03-10 10:00:00', 80, 7, 3, 0, 'V', 'F', 1, 1)");
		st.close();
		c.close();

		// The company and state were inserted by SQL, and the session reads them back here as
		// entities because the reports take the entity and a list of states.
		Empresa empresa = (Empresa) sessao().get(Empresa.class, 77441);
		Estado estado = (Estado) sessao().get(Estado.class, 77441);
		// Each pass builds a fresh filter map, so the two reports get identical filters without
		// sharing one map.
		for (boolean sintetico : new boolean[] { true, false }) {
			Map<String, Object> parametros = new HashMap<String, Object>();
			// The agencies filter is a string of agency ids, here only the one agency inserted
			// above.
			parametros.put("agencias", "77441");
			parametros.put("isBpe", Boolean.FALSE);
			parametros.put("empresa", empresa);
			parametros.put("nombempresa", empresa.getNombempresa());
			parametros.put("tipoPuntoVenta", null);
			parametros.put("estados", Arrays.asList(estado));
			// The period runs from 01/03/2024 to 31/03/2024, so it includes the sale day of
			// 10/03/2024.
			parametros.put("inicio", new java.text.SimpleDateFormat("dd/MM/yyyy").parse("01/03/2024"));
			parametros.put("fim", new java.text.SimpleDateFormat("dd/MM/yyyy").parse("31/03/2024"));
			parametros.put("usuario", "ADMIN");
			// FILTROS is printed on the report as given, which is why the assertion below can look
			// for the same text.
			parametros.put("FILTROS", "Agência: AGENCIA FINANCEIRO;");
			if (sintetico) {
				// the Sintetico's query has FULL JOINs, which H2 does not run: the report passes the
				// query's error on to the screen instead of showing an empty report
				try {
					new RelatorioFinanceiroSintetico(parametros, conexao());
					// fail throws AssertionError, which is not an SQLException, so the catch below
					// does not swallow it.
					org.junit.Assert.fail("the query's error must reach the caller");
				} catch (java.sql.SQLException e) {
					// Once the expected SQLException arrives, continue moves on to the Analitico
					// pass.
					continue;
				}
			}
			Relatorio relatorio = sintetico ? new RelatorioFinanceiroSintetico(parametros, conexao())
					: new RelatorioFinanceiroAnalitico(parametros, conexao());
			Sheet sheet = gerar(relatorio);
			assertTrue(contem(sheet, sintetico ? "Relatório Financeiro Sintético" : "Relatório Financeiro Analítico"));
			assertTrue(contem(sheet, "Agência: AGENCIA FINANCEIRO;"));
			// the Sintetico's rows are not checked: its query's FULL JOINs do not run on H2
			if (!sintetico) {
				// the day's sale: boarding fee 3 and toll 7 make 10 of third-party revenue, and
				// with no payments recorded the balance is -10
				assertTrue(contem(sheet, "10/03/2024"));
				assertTrue(contem(sheet, "-10"));
			}
		}
	}

	/**
	 * ECF x Reducao Z: the fiscal import's validation runs for the period, and its invalid Z
	 * reductions and ECF coupons (values in hundredths, dates yyyyMMdd) print sorted, with the
	 * coupon's items under it.
	 */
	@Test
	public void relatorioEcfReducaoZ() throws Exception {
		// The company is loaded by id -1, so the test depends on that row being in the database.
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		// setMaxResults(1) limits the query to one row, so uniqueResult does not throw when there
		// are several states.
		Estado estado = (Estado) sessao().createCriteria(Estado.class).setMaxResults(1).uniqueResult();
		// The validation runs over everything from the epoch up to now. The result map is read by
		// the keys arquivos and ecfInvalidos.
		HashMap<String, Object> retorno = context.getBean(FiscalService.class)
				.importacionFiscalECFValidaReducaoZ(new Date(0), new Date(), empresa, estado, false);
		// The test pins four files and no invalid coupon for this database. The invalid Z
		// reduction and coupon below are therefore built by hand rather than taken from the
		// result.
		assertEquals(4, ((List<?>) retorno.get("arquivos")).size());
		assertTrue(((List<?>) retorno.get("ecfInvalidos")).isEmpty());

		ImportacionFiscalReducaoZVO reducaoZ = new ImportacionFiscalReducaoZVO();
		reducaoZ.setDatamov("20240131");
		reducaoZ.setNumserie20("SERIE-Z");
		// The daily gross sale is given in hundredths, so 12345 is expected to print as 123.45.
		// The movement day 20240131 is expected as 31/01/2024.
		reducaoZ.setVendabrutadiaria(new BigDecimal("12345"));
		ImportacionFiscalVO ecf = new ImportacionFiscalVO();
		ecf.setDataEmissao("20240130");
		ecf.setNumImpressora("SERIE-E");
		ecf.setCoo("000777");
		ecf.setValorTarifa(new BigDecimal("10.50"));
		ItemFiscalVO item = new ItemFiscalVO();
		item.setNumItem("001");
		item.setCodProduto("TARIFA");
		// The item value 1050 is in hundredths, that is 10.50. Because contem checks substrings,
		// "10.5" is found in a cell holding either 10.5 or 10.50, so that assertion does not show
		// which of the two values produced it.
		item.setValorItem(new BigDecimal("1050"));
		ecf.setItensFiscais(Arrays.asList(item));

		Map<String, Object> parametros = new HashMap<String, Object>();
		// The report reads its rows from these two lists. ecfInvalidos is the same key the
		// service's result map uses.
		parametros.put("ecfInvalidos", Arrays.asList(ecf));
		parametros.put("redZInvalido", Arrays.asList(reducaoZ));
		parametros.put("inicio", new Date(0));
		parametros.put("fim", new Date());
		// Here empresa is the company's name as a string, while the financial reports take the
		// Empresa entity under the same key.
		parametros.put("empresa", empresa.getNombempresa());
		Sheet sheet = gerar(new RelatorioECFReducaoZ(parametros, conexao()));
		assertTrue(contem(sheet, "123.45"));
		assertTrue(contem(sheet, "31/01/2024"));
		assertTrue(contem(sheet, "10.5"));
		assertTrue(contem(sheet, "TARIFA"));
	}

	/** ECF x Reducao Z: a coupon whose printer and day have no Z reduction is listed as invalid. */
	@Test
	public void ecfSemReducaoZFicaInvalido() throws Exception {
		ImportacionFiscalVO ecf = new ImportacionFiscalVO();
		ecf.setDataEmissao("20240130");
		ecf.setNumImpressora("SERIE-E");
		ecf.setCoo("000778");
		// The Z reduction list is empty, so no printer and day can match, and the coupon must end
		// up in the invalid list.
		ArchivoIntegracionECFReducaoZ ecfRedZ = new ArchivoIntegracionECFReducaoZ();
		ecfRedZ.importacionFiscalECFValidaReducaoZ(Arrays.asList(ecf), new ArrayList<ImportacionFiscalReducaoZVO>());
		// List.equals compares element by element, so this checks that the invalid list holds
		// exactly this one coupon.
		assertEquals(Arrays.asList(ecf), ecfRedZ.getListEcfInvalidos());
		assertTrue(ecfRedZ.getListEcfValidos().isEmpty());
	}

	/**
	 * Impressao RMD: executing records the RMD folio (FOLIO_CONSUMO_RMD), after which the next folio
	 * is suggested and the used one is refused; a cancelled folio stays used, an inactivated one is
	 * free again.
	 */
	@Test
	public void impressaoRmdExecutaCancelaEInativa() throws Exception {
		AidfService aidfService = context.getBean(AidfService.class);
		FiscalService fiscalService = context.getBean(FiscalService.class);
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		// A new state is saved so that this company and state start with no AIDF and no RMD folio
		// from other tests.
		Estado estado = new Estado();
		estado.setNombestado("ESTADO RMD");
		estado.setCveestado("RM");
		estado.setActivo(Boolean.TRUE);
		estado = gravar(estado);
		Aidf aidf = new Aidf();
		// The AIDF gets species id 3 and the first type the service lists. Its forms run from 40
		// to 90, so folio 41 is inside the range.
		aidf.setAidfEspecie((AidfEspecie) sessao().get(AidfEspecie.class, 3));
		aidf.setAidfTipo(aidfService.obtenerTodosAdifTipo().get(0));
		aidf.setEmpresa(empresa);
		aidf.setEstado(estado);
		aidf.setDocfiscal("RMD-1");
		aidf.setSerie("R");
		aidf.setForminicial("40");
		aidf.setFormfinal("90");
		aidfService.suscribir(aidf);
		// Clearing the session makes the lookups below read from the database instead of returning
		// the objects just saved.
		limparSessao();
		assertEquals(aidf.getAidfId(), aidfService.buscaAidfEstadoEmpresa(empresa.getEmpresaId(), estado.getEstadoId(), true).get(0).getAidfId());
		// No RMD has been recorded yet, so the last-used lookup gives null. vaidaRMDUtilizado
		// returns true for a folio that is still free.
		assertNull(aidfService.buscaUltimoAidfRMDUtilizado(aidf.getAidfId(), empresa.getEmpresaId(), estado.getEstadoId()));
		assertTrue(aidfService.vaidaRMDUtilizado(aidf.getAidfId(), empresa.getEmpresaId(), estado.getEstadoId(), "41"));
		assertTrue(fiscalService.getRegistroImpressaoRMDTipoBPR(new Date(0), new Date(), empresa, estado, "RMD-1", "41").isEmpty());

		// gravarRMDBoleto runs with the inherited logged-in user, so the test first checks that
		// one is set.
		assertNotNull(UsuarioLogado.getUsuarioLogado());
		// The last argument is the folio "41", the same folio passed to gravarRMDBoleto below.
		ImpressaoRMD rmd = new ImpressaoRMD(empresa.getNombempresa(), "RUA 1", "12345678000199", "123", new Date(), "RMD-1", "SERVIÇO DE TRANSPORTE", "DVB", null, null, "41");
		rmd.setValorContabil(new BigDecimal("100.00"));
		rmd.setBaseCalculo(new BigDecimal("100.00"));
		// A rate of 12 on a base of 100.00 gives the ICMS of 12.00 set two lines below.
		rmd.setAliquota(new BigDecimal("12.00"));
		rmd.setIsentos(BigDecimal.ZERO);
		rmd.setOutros(BigDecimal.ZERO);
		rmd.setIcms(new BigDecimal("12.00"));
		fiscalService.gravarRMDBoleto(Arrays.asList(rmd), aidf, "41", empresa, estado, false, true);
		// After folio 41 is recorded, the lookup suggests the next folio as "42", and 41 is now
		// refused (false).
		assertEquals("42", aidfService.buscaUltimoAidfRMDUtilizado(aidf.getAidfId(), empresa.getEmpresaId(), estado.getEstadoId()));
		assertFalse(aidfService.vaidaRMDUtilizado(aidf.getAidfId(), empresa.getEmpresaId(), estado.getEstadoId(), "41"));

		// With the boolean pair (true, false) the folio is cancelled. The assertions show that 42
		// is still suggested and 41 is still refused.
		fiscalService.cancelarRMDBoleto(new Date(), new Date(), empresa, estado, aidf, "41", "41", true, false, false, true);
		assertEquals("42", aidfService.buscaUltimoAidfRMDUtilizado(aidf.getAidfId(), empresa.getEmpresaId(), estado.getEstadoId()));
		assertFalse(aidfService.vaidaRMDUtilizado(aidf.getAidfId(), empresa.getEmpresaId(), estado.getEstadoId(), "41"));

		// With the pair reversed to (false, true) the folio is inactivated. The record is gone, so
		// the lookup is null again and 41 is accepted once more.
		fiscalService.cancelarRMDBoleto(new Date(), new Date(), empresa, estado, aidf, "41", "41", false, true, false, true);
		assertNull(aidfService.buscaUltimoAidfRMDUtilizado(aidf.getAidfId(), empresa.getEmpresaId(), estado.getEstadoId()));
		assertTrue(aidfService.vaidaRMDUtilizado(aidf.getAidfId(), empresa.getEmpresaId(), estado.getEstadoId(), "41"));
	}

	/**
	 * A new AIDF's id (AidfGenerator): the count query run for each candidate id is closed once
	 * the id is found, so no cursor stays open on the connection.
	 */
	@Test
	public void idAidfFechaAConsultaDosIdsProvados() throws Exception {
		// Every Statement created through the proxy connection is collected here, so the test can
		// check afterwards that each one was closed.
		final List<Statement> consultas = new ArrayList<Statement>();
		final Connection conexao = conexao();
		try {
			// A dynamic proxy on the Connection interface passes every call on to the real
			// connection. Any result that is a Statement, including a PreparedStatement, is
			// recorded on the way back.
			Connection vigiada = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
					new InvocationHandler() {
						public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
							Object resultado = method.invoke(conexao, args);
							if (resultado instanceof Statement) {
								consultas.add((Statement) resultado);
							}
							return resultado;
						}
					});
			assertNotNull(IdAidfStore.getInstance().getNextId(vigiada));
			// On this database the id lookup creates two statements, and both must be closed by
			// the time getNextId returns.
			assertEquals(2, consultas.size());
			for (Statement consulta : consultas) {
				assertTrue(consulta.isClosed());
			}
		} finally {
			// The proxy holds nothing of its own, so closing the real connection is all that is
			// needed.
			conexao.close();
		}
	}

	/**
	 * Package voucher (Emitir Voucher of the package maintenance screen): the sale, its package, its
	 * pick-up address, and in the two compiled subreports its passengers' fares and extra items.
	 */
	@Test
	public void voucherVendaPacote() throws Exception {
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		Pacote pacote = new Pacote();
		pacote.setNompacote("PACOTE PRAIA");
		pacote.setDescpacote("<b>Três dias</b> na praia");
		pacote.setEmpresa(empresa);
		pacote.setActivo(Boolean.TRUE);
		pacote.setFecmodif(new Date());
		pacote.setUsuarioId(1);
		// The package is saved first, so it has a generated id for the sale to reference and for
		// the SQL inserts below.
		gravar(pacote);
		VendaPacote venda = new VendaPacote();
		venda.setPacote(pacote);
		venda.setUsuario(UsuarioLogado.getUsuarioLogado());
		venda.setDatavenda(new Date());
		venda.setDatapacote(new Date());
		venda.setNumoperacion("OP-777");
		venda.setSubtotal(new BigDecimal("300.00"));
		venda.setDesconto(BigDecimal.ZERO);
		venda.setTotal(new BigDecimal("300.00"));
		venda.setSituacao(SituacaoVendaPacote.PAGO);
		venda.setFecmodif(new Date());
		gravar(venda);
		EnderecoApanhe endereco = new EnderecoApanhe();
		endereco.setVendaPacote(venda);
		endereco.setLocalEnderecoApanhe(LocalEnderecoApanhe.APANHE_EM_CASA);
		endereco.setEndereco("RUA DAS FLORES");
		endereco.setNumero("10");
		endereco.setCidade("SANTOS");
		endereco.setActivo(Boolean.TRUE);
		endereco.setFecmodif(new Date());
		endereco.setUsuarioId(1);
		gravar(endereco);
		// The session is cleared before the plain SQL inserts, so later reads come from the
		// database and not from cached entities.
		limparSessao();
		// a passenger's fare and an extra item, which the two subreports list
		Connection c = conexao();
		Statement st = c.createStatement();
		st.execute("INSERT INTO TIPO_TARIFA_PACOTE (TIPOTARIFAPACOTE_ID, DESCTIPOTARIFA, ACTIVO) VALUES (77431, 'ADULTO', 1)");
		// The fare row links the package's generated id to fare type 77431. The passenger row then
		// points at this fare, which is how "ADULTO" reaches the voucher.
		st.execute("INSERT INTO PACOTE_TARIFA (PACOTETARIFA_ID, TARIFA, ACTIVO, PACOTE_ID, TIPOTARIFAPACOTE_ID) VALUES (77431, 150, 1, " + pacote.getPacoteId() + ", 77431)");
		st.execute("INSERT INTO TARIFA_VENDA_PACOTE (TARIFAVENDAPACOTE_ID, VENDAPACOTE_ID, NOMEPASSAGEIRO, DOCUMENTO, PACOTETARIFA_ID) VALUES (77431, " + venda.getVendapacoteId() + ", 'MARIA SILVA', '123456', 77431)");
		st.execute("INSERT INTO ITEM_ADICIONAL (ITEMADICIONAL_ID, DESCITEMADICIONAL, ACTIVO) VALUES (77431, 'CAFE DA MANHA', 1)");
		st.execute("INSERT INTO PACOTE_ITEM (PACOTEITEM_ID, PACOTE_ID, ITEMADICIONAL_ID, ACTIVO) VALUES (77431, " + pacote.getPacoteId() + ", 77431, 1)");
		st.close();
		c.close();

		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("vendapacoteId", venda.getVendapacoteId());
		// Both subreports are loaded as compiled .jasper resources from the classpath.
		// JRLoader.loadObject returns Object, hence the cast, and the reports are passed in as
		// parameters.
		parametros.put("subReportePacoteTarifasVouchers", (JasperReport) JRLoader.loadObject(getClass().getResourceAsStream("/com/lanbemex/ventaboletos/relatorios/templates/SubReportePacoteTarifasVouchers.jasper")));
		parametros.put("subReporteItemAdicionalVouchers", (JasperReport) JRLoader.loadObject(getClass().getResourceAsStream("/com/lanbemex/ventaboletos/relatorios/templates/SubReporteItemAdicionalVouchers.jasper")));
		Sheet sheet = gerar(new RelatorioVendaPacoteVoucher(parametros, conexao(), "SubReportePacoteTarifasVouchers", "SubReporteItemAdicionalVouchers"));
		assertTrue(contem(sheet, "PACOTE PRAIA"));
		assertTrue(contem(sheet, "OP-777"));
		assertTrue(contem(sheet, "RUA DAS FLORES"));
		// "Apanhe em Casa" is the printed label expected for LocalEnderecoApanhe.APANHE_EM_CASA.
		assertTrue(contem(sheet, "Apanhe em Casa"));
		assertTrue(contem(sheet, "MARIA SILVA"));
		assertTrue(contem(sheet, "ADULTO"));
		assertTrue(contem(sheet, "CAFE DA MANHA"));
	}

	/**
	 * Relatorio Financeiro Analitico: an outgoing extra event of the agency (an expense of 30) paid
	 * by credit card counts as an expense only, not also as a card receipt: the day's balance goes
	 * from -10 to 20.
	 */
	@Test
	public void relatorioFinanceiroAnaliticoDespesaNoCartao() throws Exception {
		Connection c = conexao();
		Statement st = c.createStatement();
		st.execute("INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO) VALUES (77451, 'ESTADO DESPESA', 'FD', 1)");
		st.execute("INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO) VALUES (77451, 'CIDADE DESPESA', 77451, 1)");
		st.execute("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO) VALUES (77451, 'PARADA DESPESA', 'PFD', 77451, 1)");
		st.execute("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77451, 'VIACAO DESPESA', 0, 1, 1, SYSDATE, 1)");
		st.execute("INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (7451, 'MARCA DESP', 77451, 1, SYSDATE, 1)");
		st.execute("INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, PARADA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77451, 'AGENCIA DESPESA', '77451', 77451, 1, SYSDATE, 1)");
		st.execute("INSERT INTO TURNO (TURNO_ID, DESCTURNO, ACTIVO) VALUES (118, 'TURNO DESP', 1)");
		st.execute("INSERT INTO CONTA_CORRENTE_PTOVTA (CONTACORRENTEPTOVTA_ID, PUNTOVENTA_ID, EMPRESA_ID, TURNO_ID, FECCORTE, USUARIO_ID, ACTIVO) "
				+ "VALUES (77451, 77451, 77451, 118, DATE '2024-04-10', 1, 1)");
		st.execute("INSERT INTO CAJA (CAJA_ID, NUMFOLIOSISTEMA, MARCA_ID, PUNTOVENTA_ID, USUARIO_ID, TURNO_ID, FECCORTE, EMPRESACORRIDA_ID, FECCREACION, "
				+ "PRECIOPAGADO, IMPORTEPEDAGIO, IMPORTETAXAEMBARQUE, INDREIMPRESION, INDSTATUSBOLETO, INDSTATUSOPERACION, TIPOVENTA_ID, ACTIVO) "
				+ "VALUES (77451, '000451', 7451, 77451, 1, 118, DATE '2024-04-10', 77451, TIMESTAMP '2024-04-10 10:00:00', 80, 7, 3, 0, 'V', 'F', 1, 1)");
		// MERGE ... KEY is H2's insert-or-update, so payment form 2 (CREDITO) exists whether or
		// not the database already had it.
		st.execute("MERGE INTO FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, ACTIVO, FECMODIF, USUARIO_ID) KEY (FORMAPAGO_ID) VALUES (2, 'CREDITO', 'CR', 1, SYSDATE, 1)");
		st.execute("INSERT INTO TIPO_EVENTO_EXTRA (TIPOEVENTOEXTRA_ID, DESCTIPOEVENTO, CVETIPOEVENTO, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77451, 'DESPESA DESP', 'DSP', 0, 1, SYSDATE, 1)");
		// The extra event is for the same company and agency, at 11:00 on the sale day, with an
		// amount of 30.
		st.execute("INSERT INTO EVENTO_EXTRA (EVENTOEXTRA_ID, TIPOEVENTOEXTRA_ID, EMPRESA_ID, PUNTOVENTA_ID, FECHORINGRESO, IMPINGRESO, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (77451, 77451, 77451, 77451, TIMESTAMP '2024-04-10 11:00:00', 30, 1, SYSDATE, 1)");
		st.execute("INSERT INTO CAJA_DIVERSOS (CAJADIVERSOS_ID, EVENTOEXTRA_ID, PUNTOVENTA_ID, TURNO_ID, FECCORTE, INDREIMPRESION, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (77451, 77451, 77451, 118, DATE '2024-04-10', 0, 1, SYSDATE, 1)");
		// The event's 30 is paid entirely with form 2, the credit card that the report must not
		// also count as a card receipt.
		st.execute("INSERT INTO CAJA_DIVERSOS_PAGO (CAJADIVERSOSPAGO_ID, CAJADIVERSOS_ID, FORMAPAGO_ID, IMPORTE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (77451, 77451, 2, 30, 1, SYSDATE, 1)");
		st.close();
		c.close();

		Empresa empresa = (Empresa) sessao().get(Empresa.class, 77451);
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("agencias", "77451");
		parametros.put("isBpe", Boolean.FALSE);
		parametros.put("empresa", empresa);
		parametros.put("nombempresa", empresa.getNombempresa());
		parametros.put("tipoPuntoVenta", null);
		parametros.put("estados", Arrays.asList((Estado) sessao().get(Estado.class, 77451)));
		parametros.put("inicio", new java.text.SimpleDateFormat("dd/MM/yyyy").parse("01/04/2024"));
		parametros.put("fim", new java.text.SimpleDateFormat("dd/MM/yyyy").parse("30/04/2024"));
		parametros.put("usuario", "ADMIN");
		parametros.put("FILTROS", "Agência: AGENCIA DESPESA;");
		Sheet sheet = gerar(new RelatorioFinanceiroAnalitico(parametros, conexao()));
		// dia keeps the last sheet row containing 10/04/2024. If no row matches, it stays null,
		// and dia.endsWith below throws NullPointerException instead of failing the assertion.
		String dia = null;
		for (int r = 0; r < sheet.getRows(); r++) {
			StringBuilder linha = new StringBuilder();
			for (Cell cell : sheet.getRow(r)) {
				// Each cell is followed by "|", so an empty cell shows up as "||" in the joined
				// line that the assertion checks.
				linha.append(cell.getContents()).append("|");
			}
			if (linha.indexOf("10/04/2024") >= 0) {
				dia = linha.toString();
			}
		}
		// expenses 30, credit card 0, debit card 0, bank slip 0, detail total 30, balance 20
		assertTrue(dia, dia.endsWith("|30|0|0|0|0|0||30|20||"));
	}
}
