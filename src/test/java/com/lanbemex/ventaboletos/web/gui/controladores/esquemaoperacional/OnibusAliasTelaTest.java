/*
 * Drives the bus, class-alias and service-alias services and two operational-scheme controllers
 * through the inherited test context. Records come from the services, from gravar, or from raw SQL
 * through a JdbcTemplate on the dataSource bean, using fixed ids that the tests then read back by
 * key. Each save is followed by limparSessao and a search built like the matching window's. The
 * alias tests also expect a BusinessException carrying the window's label when a field is missing
 * and when a record is repeated. The time-zone and EMTU tests check computed results: section
 * times read back by SQL, and the exact text returned by private controller methods reached
 * through metodo.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.AliasClasse;
import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.AutobusDoc;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.MarcaAutobus;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoDocAutobus;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AliasClasseService;
import com.lanbemex.ventaboletos.service.AliasServicoService;
import com.lanbemex.ventaboletos.service.AutobusDocService;
import com.lanbemex.ventaboletos.service.AutobusService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Radio;

/**
 * The bus window and the class and service alias windows of the operational scheme: what is saved
 * is found by the search's filters, the checks run before saving refuse what they must, and a
 * deleted record leaves the search.
 */
public class OnibusAliasTelaTest extends TelaSegurancaTeste {

	/**
	 * Writes an active service class with the given description through gravar. The class-alias
	 * test uses two of these, one as class and one as alias, and the service-alias test uses one
	 * as its route's class.
	 */
	private ClaseServicio classe(String descricao) {
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase(descricao);
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		clase.setUsuarioId(1);
		return gravar(clase);
	}

	/** The search of BusquedaAutobusController: active buses, number contains, the diagram. */
	private List<Autobus> pesquisarOnibus(String numero, DiagramaAutobus diagrama) {
		HibernateSearchObject<Autobus> busqueda = new HibernateSearchObject<Autobus>(Autobus.class, 15);
		busqueda.addFilterEqual("activo", true);
		// The number is trimmed and wrapped in % on both sides, so "1001" becomes "%1001%" and
		// matches "W4-1001". A null number throws here.
		busqueda.addFilterLike("numautobus", "%" + numero.trim().concat("%"));
		// The diagram is part of the search, so a bus is found only under the diagram it was saved
		// with.
		busqueda.addFilterEqual("diagramaAutobus", diagrama);
		busqueda.addSortAsc("numautobus");
		return pesquisar(busqueda);
	}

	@Test
	public void onibusComDocumentoIncluiPesquisaRecusaRepetidoEExclui() throws Exception {
		AutobusService autobusService = context.getBean(AutobusService.class);
		// The diagram, brand and document type are existing rows read by key; this test does not
		// create them.
		DiagramaAutobus diagrama = (DiagramaAutobus) sessao().get(DiagramaAutobus.class, (short) 61);
		Autobus autobus = new Autobus();
		autobus.setNumautobus("W4-1001");
		autobus.setDiagramaAutobus(diagrama);
		autobus.setMarcaAutobus((MarcaAutobus) sessao().get(MarcaAutobus.class, 61));
		AutobusDoc doc = new AutobusDoc();
		// The document points back at the bus and sits in its list before the single suscribir.
		doc.setAutobus(autobus);
		doc.setTipoDocAutobus((TipoDocAutobus) sessao().get(TipoDocAutobus.class, 61));
		doc.setFechaCaducidad(new Date());
		doc.setActivo(Boolean.TRUE);
		doc.setFecmodif(new Date());
		doc.setUsuarioId(1);
		List<AutobusDoc> docs = new ArrayList<AutobusDoc>();
		docs.add(doc);
		autobus.setAutobusDocList(docs);
		autobusService.suscribir(autobus);
		limparSessao();

		List<Autobus> achados = pesquisarOnibus("1001", diagrama);
		assertEquals(1, achados.size());
		// The documents are counted through their own service, looked up by the bus that the
		// search returned.
		assertEquals(1, context.getBean(AutobusDocService.class).obtenerPorAutobus(achados.get(0)).size());
		// EditarAutobusController refuses a new bus with the same number and diagram
		assertEquals(1, autobusService.buscar("W4-1001", diagrama).size());

		// the delete runs when the diagram has no future runs
		CorridaService corridaService = context.getBean(CorridaService.class);
		assertTrue(corridaService.buscarPorAutobusCorridasFuturas(diagrama).isEmpty());
		assertTrue(corridaService.buscarPorRolOperativoCorridasFuturas(diagrama).isEmpty());
		// The bus is reloaded by id before borrar instead of passing the search result, which was
		// read before limparSessao.
		autobusService.borrar(autobusService.obtenerID(achados.get(0).getAutobusId()));
		limparSessao();
		// The search filters on activo, so it comes back empty whether borrar removes the bus or
		// only marks it inactive.
		assertTrue(pesquisarOnibus("1001", diagrama).isEmpty());
	}

	@Test
	public void aliasDeClasseExigeCamposRecusaRepetidoEExclui() throws Exception {
		AliasClasseService service = context.getBean(AliasClasseService.class);
		ClaseServicio classe = classe("CLASSE W4");
		ClaseServicio alias = classe("ALIAS W4");
		// The granting body is an existing row read by key.
		OrgaoConcedente orgao = (OrgaoConcedente) sessao().get(OrgaoConcedente.class, 3);
		AliasClasse aliasClasse = new AliasClasse();
		aliasClasse.setClasse(classe);
		aliasClasse.setOrgaoConcedente(orgao);
		try {
			// The alias is not set yet, so the save must be refused with the required-fields
			// label; fail() is reached only if the save goes through.
			service.suscribirActualizar(aliasClasse);
			fail();
		} catch (BusinessException e) {
			assertEquals(Labels.getLabel("MSG.camposObrigatorios"), e.getMessage());
		}
		// With the alias set, the same object now saves.
		aliasClasse.setAlias(alias);
		service.suscribirActualizar(aliasClasse);
		limparSessao();

		HibernateSearchObject<AliasClasse> busqueda = new HibernateSearchObject<AliasClasse>(AliasClasse.class, 15);
		busqueda.addFilterEqual("activo", true);
		// Class and granting body together select the saved alias. The same search object is
		// reused for the check after the delete.
		busqueda.addFilterEqual("classe", classe);
		busqueda.addFilterEqual("orgaoConcedente", orgao);
		List<AliasClasse> achados = pesquisar(busqueda);
		assertEquals(1, achados.size());

		AliasClasse repetido = new AliasClasse();
		repetido.setClasse(classe);
		repetido.setAlias(alias);
		repetido.setOrgaoConcedente(orgao);
		try {
			// This is a new object with the same class, alias and body as the saved one, so it
			// must be refused with the already-exists label.
			service.suscribirActualizar(repetido);
			fail();
		} catch (BusinessException e) {
			assertEquals(Labels.getLabel("MSG.registroYaExiste"), e.getMessage());
		}
		// saving the same alias again (an edit) is not a repeat
		AliasClasse editado = service.obtenerID(achados.get(0).getAliasClasseId());
		editado.setMensagem("MENSAGEM W4");
		// editado keeps the saved id, so the repeat check lets it through; only its message
		// changes.
		service.suscribirActualizar(editado);

		service.borrar(service.obtenerID(editado.getAliasClasseId()));
		limparSessao();
		// The search keeps only active aliases, so the deleted one no longer appears.
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void aliasDeServicoExigeCamposRecusaRepetidoEExclui() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		// Inserts four stops with ids 9461 to 9464, descriptions "LOCAL W4 1" to "LOCAL W4 4" and
		// codes "W41" to "W44", all in the same existing city.
		for (int i = 1; i <= 4; i++) {
			jdbc.update("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, ?, 9121, 1, SYSDATE, 1)",
					9460 + i, "LOCAL W4 " + i, "W4" + i);
		}
		// The route's class is a new one made by classe; its id goes into the insert.
		jdbc.update("INSERT INTO RUTA (RUTA_ID, DESCRUTA, CLASESERVICIO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9461, 'LINHA W4', ?, 1, SYSDATE, 1)",
				classe("CLASSE LINHA W4").getClaseservicioId());
		AliasServicoService service = context.getBean(AliasServicoService.class);
		// The route and stops are read back by key through the session after the raw inserts.
		Ruta ruta = (Ruta) sessao().get(Ruta.class, 9461);
		AliasServico aliasServico = new AliasServico();
		aliasServico.setOrigen((Parada) sessao().get(Parada.class, 9461));
		aliasServico.setDestino((Parada) sessao().get(Parada.class, 9462));
		aliasServico.setRuta(ruta);
		// Origin, destination, route and alias origin are set but not the alias destination, so
		// the first save must fail with the controller's required-fields label.
		aliasServico.setAliasOrigen((Parada) sessao().get(Parada.class, 9463));
		try {
			service.suscribirActualizar(aliasServico);
			fail();
		} catch (BusinessException e) {
			assertEquals(Labels.getLabel("editarAliasServicoController.MSG.camposObrigatorios"), e.getMessage());
		}
		aliasServico.setAliasDestino((Parada) sessao().get(Parada.class, 9464));
		service.suscribirActualizar(aliasServico);
		limparSessao();

		HibernateSearchObject<AliasServico> busqueda = new HibernateSearchObject<AliasServico>(AliasServico.class, 15);
		busqueda.addFilterEqual("activo", true);
		busqueda.addFilterEqual("ruta", ruta);
		List<AliasServico> achados = pesquisar(busqueda);
		assertEquals(1, achados.size());

		AliasServico repetido = new AliasServico();
		// The repeat copies all five fields from the found record, so it matches the saved alias
		// in every field.
		repetido.setOrigen(achados.get(0).getOrigen());
		repetido.setDestino(achados.get(0).getDestino());
		repetido.setRuta(ruta);
		repetido.setAliasOrigen(achados.get(0).getAliasOrigen());
		repetido.setAliasDestino(achados.get(0).getAliasDestino());
		try {
			service.suscribirActualizar(repetido);
			fail();
		} catch (BusinessException e) {
			assertEquals(Labels.getLabel("editarAliasServicoController.MSG.registroYaExiste"), e.getMessage());
		}

		// Reloaded by id, then deleted; the active-only search must then come back empty.
		service.borrar(service.obtenerID(achados.get(0).getAliasServicoId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	/**
	 * The time-zone update of AtualizarCorridaFecHusoFecVeranoController: the runs touching the
	 * chosen state from the date get each section re-timed by the zone difference of its ends,
	 * and the next section leaves at the shifted arrival.
	 */
	@Test
	public void fusoHorarioReajustaOsTrechosDaCorridaDoEstado() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		for (int i = 1; i <= 2; i++) {
			// Creates two states, 9461 at zone 0 and 9462 at zone -1, each with a city of the same
			// id.
			jdbc.update("INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, TIEMPOHORHUSO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, ?, ?, 1, SYSDATE, 1)",
					9460 + i, "ESTADO W4 " + i, "W" + i, i == 1 ? 0 : -1);
			jdbc.update("INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, ?, 1, SYSDATE, 1)",
					9460 + i, "CIDADE W4 " + i, 9460 + i);
		}
		// Stop 9471 lies in the zone-0 state, while 9472 and 9473 lie in the zone -1 state. The
		// first section therefore crosses zones and the second does not.
		jdbc.update("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9471, 'FUSO W4 A', 'FW1', 9461, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9472, 'FUSO W4 B', 'FW2', 9462, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9473, 'FUSO W4 C', 'FW3', 9462, 1, SYSDATE, 1)");
		// The run is five days ahead, so it falls after the from-date, new Date(), given below.
		Date dia = DateUtil.inicioFecha(DateUtil.somarDias(new Date(), 5));
		jdbc.update("INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (94601, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (94601, ?, ?, 1, SYSDATE, 1)",
				dia, hora(dia, 10));
		// 10:00 to 13:00 from the state at zone 0 into the one at -1, then 13:00 to 14:00 inside it
		jdbc.update("INSERT INTO CORRIDA_TRAMO (CORRIDATRAMO_ID, CORRIDA_ID, FECCORRIDA, NUMSECUENCIA, ORIGEN_ID, DESTINO_ID, FECHORSALIDA, FECHORLLEGADA, "
				+ "FECHORSALIDAORIGINAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (94601, 94601, ?, 1, 9471, 9472, ?, ?, ?, 1, SYSDATE, 1)",
				dia, hora(dia, 10), hora(dia, 13), hora(dia, 10));
		jdbc.update("INSERT INTO CORRIDA_TRAMO (CORRIDATRAMO_ID, CORRIDA_ID, FECCORRIDA, NUMSECUENCIA, ORIGEN_ID, DESTINO_ID, FECHORSALIDA, FECHORLLEGADA, "
				+ "FECHORSALIDAORIGINAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (94602, 94601, ?, 2, 9472, 9473, ?, ?, ?, 1, SYSDATE, 1)",
				dia, hora(dia, 13), hora(dia, 14), hora(dia, 13));
		limparSessao();

		Estado estado = (Estado) sessao().get(Estado.class, 9461);
		// The call gets the zone-0 state, the current moment as from-date, and run 94601, and it
		// must report true.
		assertTrue(context.getBean(CorridaService.class).atualizarCorridaFecHusoFecVerano(estado, new Date(), 94601));

		// Section 1 arrives at 13:00 in a zone one hour behind its origin, so its adjusted arrival
		// is 12:00.
		assertEquals(hora(dia, 12), jdbc.queryForObject("SELECT FECHORLLEGADAH FROM CORRIDA_TRAMO WHERE CORRIDATRAMO_ID = 94601", Date.class));
		// Section 2 now leaves at section 1's adjusted arrival, 12:00, rather than its stored
		// 13:00.
		assertEquals(hora(dia, 12), jdbc.queryForObject("SELECT FECHORSALIDAH FROM CORRIDA_TRAMO WHERE CORRIDATRAMO_ID = 94602", Date.class));
		// Section 2's ends share a zone, so it keeps its one-hour length: it leaves at 12:00 and
		// arrives at 13:00 instead of 14:00.
		assertEquals(hora(dia, 13), jdbc.queryForObject("SELECT FECHORLLEGADAH FROM CORRIDA_TRAMO WHERE CORRIDATRAMO_ID = 94602", Date.class));
	}

	/**
	 * The EMTU file of GeracaoArquivoEMTUController, revenue kind: the day's finished tickets are
	 * summed per line, and the file holds the header (record 1, kind 03, the company's EMTU code)
	 * and one R record per line.
	 */
	@Test
	public void arquivoEmtuDeReceitasSomaAsPassagensDoDiaPorLinha() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		// The company carries EMTU code 123 and sequence 7; the sequence typed into
		// txtNumSequencia below is also 7.
		jdbc.update("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, CODIGO_EMTU, SEQUENCIA_EMTU, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9461, 'EMPRESA EMTU W4', 123, 7, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9481, 'EMTU W4 A', 'EW1', 9121, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9482, 'EMTU W4 B', 'EW2', 9121, 1, SYSDATE, 1)");
		// The route number "W4L" is what the expected R record shows.
		jdbc.update("INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, INDSENTIDOIDA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9462, 'LINHA EMTU W4', 'W4L', 1, 1, SYSDATE, 1)");
		for (int i = 1; i <= 2; i++) {
			// Inserts two tickets, ids 94601 and 94602, with the same stops, route, day, price of
			// 25, status and flags. Both fall on one line, so the file gets a single R record.
			jdbc.update("INSERT INTO BOLETO (BOLETO_ID, FECHORVENTA, ORIGEN_ID, DESTINO_ID, RUTA_ID, PRECIOPAGADO, INDCANCELACION, INDREIMPRESION, "
					+ "INDSTATUSOPERACION, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, TIMESTAMP '2036-03-10 09:00:00', 9481, 9482, 9462, 25, 0, 0, 'F', 1, SYSDATE, 1)", 94600 + i);
		}

		// The controller is taken from the context by bean name, and each field the window would
		// fill is set through campo.
		GeracaoArquivoEMTUController controller = (GeracaoArquivoEMTUController) context.getBean("geracaoArquivoEMTUController");
		Calendar dia = Calendar.getInstance();
		// clear() drops every field, so after set the reference date is midnight of the chosen
		// day.
		dia.clear();
		dia.set(2036, Calendar.MARCH, 10);
		campo(controller, "datReferencia", new Datebox(dia.getTime()));
		Radio rdViagem = new Radio();
		// The trip radio is left unchecked, matching the revenue kind this test covers.
		rdViagem.setChecked(false);
		campo(controller, "rdViagem", rdViagem);
		Combobox cmbEmpresa = new Combobox();
		Comboitem item = new Comboitem("EMPRESA EMTU W4");
		// The combo item carries the company entity itself as its value and is selected, so the
		// controller sees company 9461.
		item.setValue(sessao().get(Empresa.class, 9461));
		cmbEmpresa.appendChild(item);
		cmbEmpresa.setSelectedItem(item);
		campo(controller, "cmbEmpresa", cmbEmpresa);
		campo(controller, "txtNumSequencia", new Intbox(7));

		// The items are built first, then passed as a List to the method that writes the text;
		// both methods are private and reached through metodo.
		Object itens = metodo(controller, "getItensReceita").invoke(controller);
		// split drops trailing empty strings, so a final newline would not add an element to
		// linhas.
		String[] linhas = ((String) metodo(controller, "getDadosArquivoReceita", List.class).invoke(controller, itens)).split("\n");

		assertEquals(2, linhas.length);
		// The header must match character for character, spacing included.
		assertEquals("000001H100703EMPRESA EMTU W4     1003203600123         0000256", linhas[0]);
		// Only the start of the R record is checked.
		assertTrue(linhas[1].startsWith("000002R000W4L10070000002"));
	}

	/**
	 * getDeclaredMethod finds methods declared on the object's own class, private ones included,
	 * but not inherited ones. setAccessible(true) lets invoke call them.
	 */
	private static Method metodo(Object alvo, String nome, Class<?>... tipos) throws Exception {
		Method method = alvo.getClass().getDeclaredMethod(nome, tipos);
		method.setAccessible(true);
		return method;
	}

	/**
	 * Sets only the hour of day on a copy of dia's time and keeps every other field from dia.
	 * Inserts and assertions built from the same dia therefore compare equal.
	 */
	private static Date hora(Date dia, int hora) {
		Calendar c = Calendar.getInstance();
		c.setTime(dia);
		c.set(Calendar.HOUR_OF_DAY, hora);
		return c.getTime();
	}
}
