/*
 * Runs the frequent-passenger screens' service calls and controller methods against the
 * application context. The screens covered are occupation, address and movement types, point
 * purchase, redemption and accumulation parameters, mass accumulation, card cost, loyalty cards,
 * clients, the client and point-of-sale imports, and client discounts. Most tests store a record,
 * call limparSessao, and check that the window's search, or the lookup its edit window runs before
 * saving, finds the record; they then delete it and check that the search no longer finds it. The
 * helpers data, empresa, parada and acumuloEmMassa build fixtures, while pesquisar and
 * pesquisarClientes rebuild the Busqueda windows' searches. Private controller methods are reached
 * through chamar after campo fills their fields, and naTela returns the messages shown while its
 * block runs.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteDescuento;
import com.lanbemex.ventaboletos.entidad.ClienteDireccion;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaMasivo;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaPunto;
import com.lanbemex.ventaboletos.entidad.ParamCanjePunto;
import com.lanbemex.ventaboletos.entidad.ParamCompraPunto;
import com.lanbemex.ventaboletos.entidad.ParamCostoTarjeta;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidadCuenta;
import com.lanbemex.ventaboletos.entidad.TipoDomicilio;
import com.lanbemex.ventaboletos.entidad.TipoMovimiento;
import com.lanbemex.ventaboletos.entidad.TipoOcupacion;
import com.lanbemex.ventaboletos.passageirofrequente.vo.ClienteExcelVo;
import com.lanbemex.ventaboletos.service.ClienteService;
import com.lanbemex.ventaboletos.service.ImportacaoClientesService;
import com.lanbemex.ventaboletos.service.ParamAcumulaMasivoService;
import com.lanbemex.ventaboletos.service.ParamAcumulaPuntoService;
import com.lanbemex.ventaboletos.service.ParamCanjePuntoService;
import com.lanbemex.ventaboletos.service.ParamCompraPuntoService;
import com.lanbemex.ventaboletos.service.ParamCostoTarjetaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.TarjetaFidelidadService;
import com.lanbemex.ventaboletos.service.TipoDomicilioService;
import com.lanbemex.ventaboletos.service.TipoMovimientoService;
import com.lanbemex.ventaboletos.service.TipoOcupacionService;
import com.lanbemex.ventaboletos.service.impl.ImportacaoClientesServiceImpl;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import com.trg.search.Filter;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.zkoss.util.media.AMedia;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Spinner;

/**
 * The frequent-passenger screens (Passageiro Frequente menu) as their search and edit windows use
 * the services: what is saved is found by the search's filters, the lookups the edit windows run
 * before saving refuse what they must, and a deleted record leaves the search.
 */
public class PassageiroFrequenteTelaTest extends TelaSegurancaTeste {

	/**
	 * Parses day/month/year at midnight in the default time zone; SimpleDateFormat is lenient by
	 * default, so a day past the month's end rolls over instead of failing.
	 */
	private static Date data(String ddMMyyyy) throws Exception {
		return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
	}

	/** The search of a Busqueda window: a contains filter on the field, active rows only. */
	private <T> List<T> pesquisar(Class<T> classe, String campo, String texto) {
		// Page size 20; texto must not be null, since it is trimmed.
		HibernateSearchObject<T> busqueda = new HibernateSearchObject<T>(classe, 20);
		// For example, "OCUPACAO S" becomes "%OCUPACAO S%", which matches OCUPACAO SA.
		busqueda.addFilterLike(campo, "%" + texto.trim().concat("%"));
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		return pesquisar(busqueda);
	}

	/**
	 * Stores an active company through gravar and returns the stored object.
	 */
	private Empresa empresa(String nome) {
		Empresa empresa = new Empresa();
		empresa.setNombempresa(nome);
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		return gravar(empresa);
	}

	/** A mass accumulation of the company, from 1 to 10 points, saved by its service. */
	private ParamAcumulaMasivo acumuloEmMassa(Empresa empresa, String inicio, String fim) throws Exception {
		ParamAcumulaMasivo massa = new ParamAcumulaMasivo();
		massa.setEmpresa(empresa);
		massa.setFeciniciovigencia(data(inicio));
		massa.setFecfinvigencia(data(fim));
		massa.setMinpuntootorga(1);
		massa.setMaxpuntootorga(10);
		// The returned object is the one the later edit test changes and hands to the edit window.
		return context.getBean(ParamAcumulaMasivoService.class).suscribir(massa);
	}

	/**
	 * An active stop with the given description and key, stored through gravar and used as an
	 * origin or a destination.
	 */
	private Parada parada(String nome, String cve) {
		Parada parada = new Parada();
		parada.setDescparada(nome);
		parada.setCveparada(cve);
		parada.setActivo(Boolean.TRUE);
		parada.setFecmodif(new Date());
		parada.setUsuarioId(1);
		return gravar(parada);
	}

	@Test
	public void tipoOcupacaoIncluiPesquisaRecusaChaveRepetidaEExclui() throws Exception {
		TipoOcupacionService service = context.getBean(TipoOcupacionService.class);
		TipoOcupacion tipo = new TipoOcupacion();
		tipo.setDesctipo("OCUPACAO SA");
		tipo.setCvetipoocupacion("OSA");
		tipo.setActivo(Boolean.TRUE);
		tipo.setFecmodif(new Date());
		tipo.setUsuarioId(1);
		service.suscribir(tipo);
		limparSessao();

		// The search matches the description by contains.
		assertEquals(1, pesquisar(TipoOcupacion.class, "desctipo", "OCUPACAO S").size());
		// EditarTipoOcupacionController refuses a new record whose key is already in use
		assertEquals(1, service.buscarClave("OSA").size());
		// A key that is not in use finds nothing.
		assertTrue(service.buscarClave("OUTRA").isEmpty());

		// Reloaded by id after limparSessao, then deleted.
		service.borrar(service.obtenerID(tipo.getTipoocupacionId()));
		limparSessao();
		assertTrue(pesquisar(TipoOcupacion.class, "desctipo", "OCUPACAO S").isEmpty());
	}

	@Test
	public void tipoDomicilioETipoMovimentoIncluemPesquisamEExcluem() throws Exception {
		TipoDomicilioService domicilios = context.getBean(TipoDomicilioService.class);
		TipoDomicilio domicilio = new TipoDomicilio();
		domicilio.setDesctipo("DOMICILIO SA");
		domicilio.setCvetipodomicilio("DSA");
		domicilios.suscribir(domicilio);
		TipoMovimientoService movimentos = context.getBean(TipoMovimientoService.class);
		TipoMovimiento movimento = new TipoMovimiento();
		movimento.setDescmovimiento("MOVIMENTO SA");
		movimentos.suscribir(movimento);
		limparSessao();

		assertEquals(1, pesquisar(TipoDomicilio.class, "desctipo", "DOMICILIO").size());
		// This buscar takes the description and the key together.
		assertEquals(1, domicilios.buscar("DOMICILIO SA", "DSA").size());
		assertEquals(1, pesquisar(TipoMovimiento.class, "descmovimiento", "MOVIMENTO").size());

		// Both are deleted through the objects saved before limparSessao.
		domicilios.borrar(domicilio);
		movimentos.borrar(movimento);
		limparSessao();
		assertTrue(pesquisar(TipoDomicilio.class, "desctipo", "DOMICILIO").isEmpty());
		assertTrue(pesquisar(TipoMovimiento.class, "descmovimiento", "MOVIMENTO").isEmpty());
	}

	@Test
	public void compraDePontosRecusaMesmaVigenciaEPesquisaPeloPeriodo() throws Exception {
		ParamCompraPuntoService service = context.getBean(ParamCompraPuntoService.class);
		ParamCompraPunto param = new ParamCompraPunto();
		param.setFeciniciovigencia(data("10/01/2030"));
		param.setFecfinvigencia(data("31/01/2030"));
		service.suscribir(param);
		limparSessao();

		// the search window: validity inside the period asked
		assertEquals(1, service.buscar(data("01/01/2030"), data("28/02/2030")).size());
		assertTrue(service.buscar(data("15/01/2030"), data("28/02/2030")).isEmpty());
		// EditarParamCompraPuntoController refuses another record with the same validity
		assertEquals(1, service.buscar(data("10/01/2030"), data("31/01/2030"), null, null).size());

		service.borrar(service.obtenerID(param.getParamcomprapuntoId()));
		limparSessao();
		assertTrue(service.buscar(data("01/01/2030"), data("28/02/2030")).isEmpty());
	}

	@Test
	public void resgateEAcumuloPorVendaPesquisamPorOrigemDestinoEVigencia() throws Exception {
		Parada origem = parada("ORIGEM SA", "OSA");
		Parada destino = parada("DESTINO SA", "DSA");
		ParamCanjePuntoService resgates = context.getBean(ParamCanjePuntoService.class);
		ParamCanjePunto resgate = new ParamCanjePunto();
		resgate.setOrigem(origem);
		resgate.setDestino(destino);
		resgate.setFeciniciovigencia(data("01/03/2030"));
		resgate.setFecfinvigencia(data("31/03/2030"));
		resgate.setPorcentaje(new BigDecimal("10.00"));
		resgates.suscribir(resgate);
		ParamAcumulaPuntoService acumulos = context.getBean(ParamAcumulaPuntoService.class);
		ParamAcumulaPunto acumulo = new ParamAcumulaPunto();
		acumulo.setOrigem(origem);
		acumulo.setDestino(destino);
		acumulo.setCantboletooperacion(2);
		acumulo.setCantoperaciondia((short) 3);
		acumulos.suscribir(acumulo);
		limparSessao();

		// Searched by origin, destination and start, with the end left null.
		assertEquals(1, resgates.buscar(origem, destino, data("01/03/2030"), null).size());
		// With origin and destination swapped nothing is found, so the direction of the pair
		// counts.
		assertTrue(resgates.buscar(destino, origem, null, null).isEmpty());
		// The accumulation is searched by origin alone, with the other criteria null.
		assertEquals(1, acumulos.buscar(origem, null, null, null).size());

		// Each is reloaded by id before borrar, and both searches must then come back empty.
		resgates.borrar(resgates.obtenerID(resgate.getParamcanjepuntoId()));
		acumulos.borrar(acumulos.obtenerID(acumulo.getParamacumulapuntoId()));
		limparSessao();
		assertTrue(resgates.buscar(origem, destino, null, null).isEmpty());
		assertTrue(acumulos.buscar(origem, null, null, null).isEmpty());
	}

	@Test
	public void acumuloEmMassaECustoDoCartaoRecusamConflitoDaEmpresa() throws Exception {
		Empresa empresa = empresa("EMPRESA SA");
		ParamAcumulaMasivoService massas = context.getBean(ParamAcumulaMasivoService.class);
		ParamAcumulaMasivo massa = acumuloEmMassa(empresa, "01/05/2030", "31/05/2030");
		ParamCostoTarjetaService custos = context.getBean(ParamCostoTarjetaService.class);
		ParamCostoTarjeta custo = new ParamCostoTarjeta();
		custo.setEmpresa(empresa);
		custo.setValcostoinicial(new BigDecimal("5.00"));
		custo.setActivo(Boolean.TRUE);
		custo.setFecmodif(new Date());
		custo.setUsuarioId(1);
		custos.suscribir(custo);
		limparSessao();

		// EditarParamAcumulaMasivoController: an overlapping validity of the same company conflicts
		ParamAcumulaMasivo outra = new ParamAcumulaMasivo();
		outra.setEmpresa(empresa);
		outra.setFeciniciovigencia(data("20/05/2030"));
		outra.setFecfinvigencia(data("10/06/2030"));
		// The stored period runs from the 1st to the 31st of a month; one from the 20th to the
		// 10th of the next month overlaps it, so buscar returns the stored record.
		assertEquals(1, massas.buscar(outra).size());
		// Starting on the 1st of the next month, the day after the stored end, there is no overlap
		// and nothing is found.
		outra.setFeciniciovigencia(data("01/06/2030"));
		assertTrue(massas.buscar(outra).isEmpty());
		// EditarParamCostoTarjetaController: the same company and value already exist
		ParamCostoTarjeta igual = new ParamCostoTarjeta();
		igual.setEmpresa(empresa);
		igual.setValcostoinicial(new BigDecimal("5.00"));
		// The same company and initial value find the stored cost.
		assertEquals(1, custos.buscar(igual).size());

		// The card-cost search's filters: active rows of the chosen company.
		HibernateSearchObject<ParamCostoTarjeta> busqueda = new HibernateSearchObject<ParamCostoTarjeta>(ParamCostoTarjeta.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterEqual("empresa", empresa);
		assertEquals(1, pesquisar(busqueda).size());
	}

	@Test
	public void geracaoDeCartoesContaPorGeracaoEExclui() throws Exception {
		TarjetaFidelidadService service = context.getBean(TarjetaFidelidadService.class);
		TarjetaFidelidad primeiro = null;
		// Two cards share one generation description and are saved one by one; primeiro keeps the
		// first so that it can be deleted later.
		for (String numero : new String[] { "700000001", "700000002" }) {
			TarjetaFidelidad cartao = new TarjetaFidelidad();
			cartao.setDescGeneracion("LOTE SA");
			cartao.setNumTarjeta(numero);
			cartao.setActivo(Boolean.TRUE);
			cartao.setFecmodif(new Date());
			cartao.setUsuarioId(0);
			service.suscribir(cartao);
			primeiro = primeiro == null ? cartao : primeiro;
		}
		limparSessao();

		assertEquals(2, pesquisar(TarjetaFidelidad.class, "descGeneracion", "LOTE S").size());
		boolean achou = false;
		// obtenerCantDesc returns one count per generation description; the entry for LOTE SA must
		// say 2, and achou fails the test if that entry is missing.
		for (TarjetaFidelidadCuenta cuenta : service.obtenerCantDesc()) {
			if ("LOTE SA".equals(cuenta.getDescGeneracion())) {
				assertEquals(Integer.valueOf(2), cuenta.getCantidad());
				achou = true;
			}
		}
		assertTrue(achou);

		// Deleting one card leaves the other, so the batch's search then finds 1.
		service.borrar(service.obtenerID(primeiro.getTarjetaFidelidadId()));
		limparSessao();
		assertEquals(1, pesquisar(TarjetaFidelidad.class, "descGeneracion", "LOTE S").size());
	}

	/**
	 * A client with the given name and identification and an empty address list, saved through
	 * ClienteService, which returns the object handed back.
	 */
	private Cliente cliente(String nome, String documento) {
		Cliente cliente = new Cliente();
		cliente.setNombcliente(nome);
		cliente.setNumIdentificaUno(documento);
		cliente.setLsClienteDireccion(new ArrayList<ClienteDireccion>());
		return context.getBean(ClienteService.class).suscribir(cliente);
	}

	/** The search of BusquedaClienteController by name: active clients, never the one with id -1. */
	private List<Cliente> pesquisarClientes(String nome) {
		HibernateSearchObject<Cliente> busqueda = new HibernateSearchObject<Cliente>(Cliente.class, 20);
		// ilike ignores case, so "cliente tela" matches CLIENTE TELA SA; clients with no name pass
		// this filter as well.
		busqueda.addFilterOr(Filter.ilike("nombcliente", "%" + nome + "%"), Filter.isNull("nombcliente"));
		busqueda.addFilterEqual("activo", true);
		// The record with id -1 is left out of every result.
		busqueda.addFilterNotEqual("clienteId", -1);
		return pesquisar(busqueda);
	}

	@Test
	public void clienteIncluiPesquisaRecusaDocumentoRepetidoEExclui() throws Exception {
		ClienteService service = context.getBean(ClienteService.class);
		Cliente cliente = cliente("CLIENTE TELA SA", "52998224725");
		limparSessao();

		assertEquals(1, pesquisarClientes("cliente tela").size());
		// EditarClienteController refuses another client with this CPF
		assertEquals(1, service.buscarPorDocumento("52998224725").size());

		service.borrar(service.obtenerID(cliente.getClienteId()));
		limparSessao();
		assertTrue(pesquisarClientes("cliente tela").isEmpty());
	}

	@Test
	public void importacaoPorCpfAtualizaOsContatosDoCliente() throws Exception {
		Cliente cliente = cliente("CLIENTE CPF SA", "11144477735");
		limparSessao();

		// Each text line holds an index, a CPF, three phone numbers and an email; only the first
		// line's CPF belongs to a stored client.
		String[] resultado = context.getBean(ImportacaoClientesService.class).lerArquivoTxtAtulizaPorCpf(
				new StringReader("1,11144477735,1133334444,11999998888,1133335555,cliente@exemplo.com\n"
						+ "2,99999999999,1,2,3,nenhum@exemplo.com\n"));
		// One client is updated and the error text in resultado[1] stays empty, so a CPF with no
		// client is not reported as an error; the summary is the failure message, so it shows if
		// the check fails.
		assertTrue(resultado[0], resultado[0].contains("Atualizados 1 clientes."));
		assertEquals("", resultado[1]);
		limparSessao();
		Cliente lido = context.getBean(ClienteService.class).obtenerID(cliente.getClienteId());
		// The email is stored in upper case, and the line's first phone number becomes
		// numtelefono.
		assertEquals("CLIENTE@EXEMPLO.COM", lido.getDesccorreo());
		assertEquals("1133334444", lido.getNumtelefono());
	}

	@Test
	public void importacaoValidaCpfENomeDaLinhaDaPlanilha() throws Exception {
		// the check each spreadsheet row passes before lerArquivoExcel saves it
		ImportacaoClientesServiceImpl service = new ImportacaoClientesServiceImpl();
		ClienteExcelVo linha = new ClienteExcelVo();
		StringBuilder erros = new StringBuilder();
		// An empty row fails on the CPF first, and each failing call writes its message into
		// erros.
		assertFalse(service.validaDadosPlanilha(linha, erros));
		assertEquals("O CPF e obrigatório.", erros.toString());

		linha.setCpf("12345678900");
		// Cleared between checks so each assertion sees only the latest message.
		erros.setLength(0);
		// This CPF is refused as invalid; the next one passes, and the name becomes the missing
		// field.
		assertFalse(service.validaDadosPlanilha(linha, erros));
		assertEquals("CPF inválido.", erros.toString());

		linha.setCpf("52998224725");
		erros.setLength(0);
		assertFalse(service.validaDadosPlanilha(linha, erros));
		assertEquals("O NOME e obrigatório.", erros.toString());

		linha.setNome("CLIENTE SA");
		// A sex code of x fails; with F the row passes, checked against a fresh, empty builder.
		linha.setSexo("x");
		erros.setLength(0);
		assertFalse(service.validaDadosPlanilha(linha, erros));
		linha.setSexo("F");
		assertTrue(service.validaDadosPlanilha(linha, new StringBuilder()));
	}

	/** A spreadsheet with a blank row between two clients imports the client after the blank row too. */
	@Test
	public void importacaoDaPlanilhaComLinhaEmBrancoLeAteAUltima() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet planilha = wb.createSheet();
		HSSFRow cabecalho = planilha.createRow(0);
		// The headers use the import screen's labels, CPF in column 0 and name in column 2, the
		// columns the data rows fill.
		cabecalho.createCell(0).setCellValue(Labels.getLabel("importarClientesController.HEADERCOLUMN.cpf"));
		cabecalho.createCell(2).setCellValue(Labels.getLabel("importarClientesController.HEADERCOLUMN.nome"));
		HSSFRow primeiro = planilha.createRow(1);
		primeiro.createCell(0).setCellValue("73421890579");
		primeiro.createCell(2).setCellValue("CLIENTE PLANILHA UM");
		// Row 2 is never created, so a blank row lies between the two clients and the import must
		// read on to row 3.
		HSSFRow ultimo = planilha.createRow(3);
		ultimo.createCell(0).setCellValue("86153027407");
		ultimo.createCell(2).setCellValue("CLIENTE PLANILHA DOIS");
		ByteArrayOutputStream arquivo = new ByteArrayOutputStream();
		wb.write(arquivo);

		// An empty company list is passed; the summary must count both clients as inserted.
		String[] resultado = context.getBean(ImportacaoClientesService.class).lerArquivoExcel(
				new AMedia("clientes.xls", "xls", "application/vnd.ms-excel", arquivo.toByteArray()), new ArrayList<Empresa>());
		assertTrue(resultado[0], resultado[0].contains("Inseridos 2 novos clientes."));
	}

	/** A points-of-sale sheet row whose address has no "Nº" updates its point of sale with the address as the street. */
	@Test
	public void importacaoDePontoDeVendaComEnderecoSemNumero() throws Exception {
		// The point of sale is found by its number, PL-901, which the sheet's first cell repeats.
		PuntoVenta puntoVenta = new PuntoVenta();
		puntoVenta.setNombpuntoventa("AGENCIA PLANILHA");
		puntoVenta.setNumPuntoVenta("PL-901");
		puntoVenta.setStatusaprobacion("L");
		puntoVenta.setColonia(null);
		context.getBean(PuntoVentaService.class).suscribir(puntoVenta);
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFRow linha = wb.createSheet().createRow(0);
		linha.createCell(0).setCellValue("PL-901");
		// Column 3 holds the address, with no Nº in it.
		linha.createCell(3).setCellValue("RUA SEM NUMERO");
		ByteArrayOutputStream arquivo = new ByteArrayOutputStream();
		wb.write(arquivo);

		ImportarPlanilhaController tela = (ImportarPlanilhaController) context.getBean("importarPlanilhaController");
		Label progresso = new Label();
		// The header checkbox is left unchecked, so row 0, the sheet's only row, is read as data.
		campo(tela, "chkCabecalho", new Checkbox());
		campo(tela, "chkTotvs", new Checkbox());
		campo(tela, "progressLabel", progresso);
		// The upload event targets the progress label, where the handler writes its result text.
		tela.onUpload(new UploadEvent("onUpload", progresso, new Media[] {
				new AMedia("pontos.xlsx", "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", arquivo.toByteArray()) }));
		limparSessao();
		assertEquals("Planilha pontos.xlsx processada com sucesso.", progresso.getValue());
		// The whole address becomes the point of sale's street.
		assertEquals("RUA SEM NUMERO", context.getBean(PuntoVentaService.class).obtenerID(puntoVenta.getPuntoventaId()).getDireccioncalle());
	}

	/**
	 * Calls a one-argument private method declared on the object's own runtime class and returns
	 * its result.
	 */
	private static Object chamar(Object alvo, String metodo, Class<?> tipo, Object arg) throws Exception {
		java.lang.reflect.Method m = alvo.getClass().getDeclaredMethod(metodo, tipo);
		m.setAccessible(true);
		try {
			return m.invoke(alvo, arg);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// what the method threw, as a direct call would see it
			throw (Exception) e.getCause();
		}
	}

	/** The loyalty number of a client edited with a CPF is the CPF as typed, leading zero kept. */
	@Test
	public void numeroFidelidadeDoCpfMantemZeroAEsquerda() throws Exception {
		EditarClienteController tela = (EditarClienteController) context.getBean("editarClienteController");
		MyTextbox numFidelidade = new MyTextbox();
		campo(tela, "txtNumFidelidade", numFidelidade);

		// The CPF starts with 0, and the text must keep that digit, which a conversion to a number
		// would drop.
		chamar(tela, "validaNumFidelidadeCPF", String.class, "01234567890");
		assertEquals("01234567890", numFidelidade.getText());
	}

	/** A discount whose period contains an existing one of the same trip conflicts with it. */
	@Test
	public void descontoQueContemPeriodoExistenteConflita() throws Exception {
		// The route and stops carry only ids and are never stored.
		Ruta ruta = new Ruta();
		ruta.setRutaId(Integer.valueOf(5));
		Parada origem = new Parada();
		origem.setParadaId(Integer.valueOf(1));
		Parada destino = new Parada();
		destino.setParadaId(Integer.valueOf(2));
		ClienteDescuento existente = new ClienteDescuento();
		existente.setRuta(ruta);
		existente.setOrigem(origem);
		existente.setDestino(destino);
		// The existing discount runs from the 10th to the 20th; the new one, from the 1st to the
		// 31st of the same month, contains it.
		existente.setFecIni(data("10/05/2030"));
		existente.setFecFin(data("20/05/2030"));
		final ClienteDescuento novo = new ClienteDescuento();
		novo.setRuta(ruta);
		novo.setOrigem(origem);
		novo.setDestino(destino);
		novo.setFecIni(data("01/05/2030"));
		novo.setFecFin(data("31/05/2030"));
		final EditarClienteController tela = (EditarClienteController) context.getBean("editarClienteController");
		// The client's discount list holds the existing discount, in a mutable list.
		campo(tela, "lsClienteDescuento", new ArrayList<ClienteDescuento>(Arrays.asList(existente)));

		// Exactly one message, the conflict label, is expected while the check runs.
		List<String> mensagens = naTela(() -> chamar(tela, "isVigenciaConflitante", ClienteDescuento.class, novo));
		assertEquals(Arrays.asList(Labels.getLabel("editarClienteController.msg.conflitoVigenciaNaoSalvo")), mensagens);
	}

	/** Editing a mass accumulation so that it overlaps another one of the company is refused. */
	@Test
	public void acumuloEmMassaEditadoSobreOutroDaEmpresaERecusado() throws Exception {
		Empresa empresa = empresa("EMPRESA MASSA");
		// Two accumulations of the company in consecutive months, with the later month saved
		// first.
		acumuloEmMassa(empresa, "01/07/2030", "31/07/2030");
		ParamAcumulaMasivo massa = acumuloEmMassa(empresa, "01/06/2030", "30/06/2030");
		limparSessao();

		// the edit window, the end moved into the other one's period
		massa.setFecfinvigencia(data("15/07/2030"));
		final EditarParamAcumulaMasivoController tela = (EditarParamAcumulaMasivoController) context.getBean("editarParamAcumulaMasivoController");
		// The screen's components are filled to agree with the edited record: its company chosen,
		// its dates, and min and max of 1 and 10 as saved.
		campo(tela, "paramAcumulaMasivo", massa);
		Combobox cmbEmpresa = new Combobox();
		Comboitem item = new Comboitem(empresa.getNombempresa());
		item.setValue(empresa);
		cmbEmpresa.appendChild(item);
		cmbEmpresa.setSelectedItem(item);
		campo(tela, "cmbEmpresa", cmbEmpresa);
		Datebox inicio = new Datebox();
		inicio.setValue(massa.getFeciniciovigencia());
		campo(tela, "fecInicio", inicio);
		Datebox fim = new Datebox();
		fim.setValue(massa.getFecfinvigencia());
		campo(tela, "fecFinal", fim);
		campo(tela, "min", new Spinner(1));
		campo(tela, "max", new Spinner(10));

		List<String> mensagens = naTela(() -> {
			// The listbox is injected inside naTela, then the save handler runs with a null event.
			campo(tela, "paramAcumulaMasivoList", new MyListbox());
			tela.onClick$btnSalvar(null);
		});
		// The save must show exactly one message, the overlap label.
		assertEquals(Arrays.asList(Labels.getLabel("editarParamAcumulaMasivoController.MSG.conflitoVigencias")), mensagens);
	}
}
