package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.ParamConexion;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.EsquemaTramoService;
import com.lanbemex.ventaboletos.service.ParamConexionService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.job.GeneracionCorridaJob;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.trg.search.Filter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;

/**
 * The routes and runs of the operational scheme: the runs (CORRIDA) generated from the schemes
 * (ESQUEMA_CORRIDA and its sections), by the daily job and by the "Selecionar Serviços a Gerar"
 * screen, and the screens over them.
 */
public class EsquemaOperacionalCorridasTelaTest extends TelaSegurancaTeste {

	private static boolean cadastrado;

	/** The service class, given its id by the program's own generator (ids run up to 99). */
	private static Integer claseId;

	private JdbcTemplate jdbc;

	@Before
	public void cadastros() {
		jdbc = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		if (cadastrado) {
			return;
		}
		cadastrado = true;
		jdbc.update("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9301, 'EMPRESA CORRIDA', 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9301, 'ESTADO CORRIDA', 'EC', 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9301, 'CIDADE CORRIDA', 9301, 1, SYSDATE, 1)");
		for (int i = 1; i <= 3; i++) {
			jdbc.update("INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, CIUDAD_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, ?, ?, 9301, 1, SYSDATE, 1)",
					9300 + i, "LOCAL CORRIDA " + i, "LC" + i);
		}
		jdbc.update("INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9301, 'LC1-LC2', 9301, 9302, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, ORIGEN_ID, DESTINO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9302, 'LC2-LC3', 9302, 9303, 1, SYSDATE, 1)");
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE CORRIDA");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		clase.setUsuarioId(1);
		claseId = gravar(clase).getClaseservicioId();
		jdbc.update("INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9301, 'MARCA CORRIDA', 9301, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO RUTA (RUTA_ID, DESCRUTA, CLASESERVICIO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9301, 'LINHA CORRIDA', ?, 1, SYSDATE, 1)", claseId);
		jdbc.update("INSERT INTO ESQUEMA_OPERACIONAL (ESQUEMAOPERACIONAL_ID, FECNICIOVIGENCIA, FECFINVIGENCIA, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (9301, ?, ?, 1, SYSDATE, 1)", dia(-1), dia(60));
	}

	/**
	 * The job generates, from today up to the final generation date (DIAS_GENERACION_CORRIDA days
	 * ahead), one run a day of a scheme running every day, with its sections timed from the
	 * departure; a second run leaves the runs already there as they are.
	 */
	@Test
	public void jobGeraAsCorridasDoEsquema() throws Exception {
		esquema(9301, 930101, true, null);
		jdbc.update("DELETE FROM CONSTANTE WHERE NOMBCONSTANTE = 'DIAS_GENERACION_CORRIDA'");
		jdbc.update("INSERT INTO CONSTANTE (CONSTANTE_ID, NOMBCONSTANTE, DESCCONSTANTE, INDTIPOCONSTANTE, VALORCONSTANTE, "
				+ "INDMANTENIMIENTOUSUARIO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (CONSTANTE_SEQ.NEXTVAL, 'DIAS_GENERACION_CORRIDA', "
				+ "'DIAS_GENERACION_CORRIDA', '1', '2', 1, 1, SYSDATE, 1)");
		limparSessao();

		new GeneracionCorridaJob().execute(null);
		new GeneracionCorridaJob().execute(null);

		assertEquals(Integer.valueOf(3), jdbc.queryForObject("SELECT COUNT(*) FROM CORRIDA WHERE CORRIDA_ID = 930101", Integer.class));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM CORRIDA WHERE CORRIDA_ID = 930101 AND FECCORRIDA = ? "
				+ "AND ORIGEN_ID = 9301 AND DESTINO_ID = 9303 AND RUTA_ID = 9301 AND ACTIVO = 1", Integer.class, dia(2)));
		assertEquals(Integer.valueOf(6), jdbc.queryForObject("SELECT COUNT(*) FROM CORRIDA_TRAMO WHERE CORRIDA_ID = 930101", Integer.class));
		Date saida = jdbc.queryForObject("SELECT FECHORSALIDA FROM CORRIDA_TRAMO WHERE CORRIDA_ID = 930101 AND FECCORRIDA = ? AND NUMSECUENCIA = 2",
				Date.class, dia(1));
		// second section leaves after the first one's stop time (15 min) from 08:30
		Calendar c = Calendar.getInstance();
		c.setTime(saida);
		assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(45, c.get(Calendar.MINUTE));
	}

	/**
	 * The screen generates the chosen schemes between two dates, only on their weekdays, and
	 * refuses a start date after the end date.
	 */
	@Test
	public void gerarServicosSelecionadosRespeitaOsDiasDaSemana() throws Exception {
		esquema(9302, 930201, false, null);
		limparSessao();
		EsquemaCorrida esquema = context.getBean(EsquemaCorridaService.class).obtenerID(9302);
		CorridaService corridaService = context.getBean(CorridaService.class);

		Long geradas = corridaService.generarCorridasSelecionadas(Arrays.asList(esquema), dia(1), dia(7));

		assertEquals(Long.valueOf(1), geradas);
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM CORRIDA WHERE CORRIDA_ID = 930201", Integer.class));
		Date data = jdbc.queryForObject("SELECT FECCORRIDA FROM CORRIDA WHERE CORRIDA_ID = 930201", Date.class);
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		assertEquals(Calendar.MONDAY, c.get(Calendar.DAY_OF_WEEK));
		assertTrue(corridaService.existeCorrida(930201L));

		try {
			corridaService.generarCorridasSelecionadas(Arrays.asList(esquema), dia(7), dia(1));
			fail();
		} catch (BusinessException e) {
			// refused before any run is written
		}
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM CORRIDA WHERE CORRIDA_ID = 930201", Integer.class));
	}

	/**
	 * Parâmetros de Conexão: the search lists the active parameters whose description holds the
	 * text, and the edit saves the new value.
	 */
	@Test
	public void parametroDeConexaoPesquisaEAltera() {
		jdbc.update("INSERT INTO PARAM_CONEXION (PARAM_CONEXION_ID, NOMBPARAMETRO, DESCPARAMETRO, VALOR_PARAMETRO, ACTIVO, FECMODIF, USUARIO_ID) "
				+ "VALUES (9301, 'TEMPO_CONEXAO_TESTE', 'TEMPO DE CONEXAO TESTE', 30, 1, SYSDATE, 1)");
		HibernateSearchObject<ParamConexion> busqueda = new HibernateSearchObject<ParamConexion>(ParamConexion.class, 15);
		busqueda.addFilterLike("descparametro", "%CONEXAO TES%");
		busqueda.addFilterEqual("activo", true);
		busqueda.addSortAsc("nombparametro");
		List<ParamConexion> achados = pesquisar(busqueda);
		assertEquals(1, achados.size());

		ParamConexion parametro = achados.get(0);
		parametro.setValorParametro(45);
		context.getBean(ParamConexionService.class).actualizacion(parametro);
		limparSessao();

		assertEquals(Integer.valueOf(45), jdbc.queryForObject("SELECT VALOR_PARAMETRO FROM PARAM_CONEXION WHERE PARAM_CONEXION_ID = 9301", Integer.class));
	}

	/**
	 * Configuração de Serviços: the search lists the active schemes of the user's companies by
	 * number and status, leaving out the switched-off ones.
	 */
	@Test
	public void configuracaoDeServicosPesquisaOsEsquemas() {
		esquema(9303, 930301, true, null);
		limparSessao();
		Empresa empresa = (Empresa) sessao().get(Empresa.class, 9301);

		HibernateSearchObject<EsquemaCorrida> busqueda = new HibernateSearchObject<EsquemaCorrida>(EsquemaCorrida.class, 15);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterEqual("numCorrida", 930301);
		busqueda.addFilterIn("empresa", Arrays.asList(empresa));
		busqueda.addFilterOr(Filter.isNull("indCorridaDesativada"), Filter.equal("indCorridaDesativada", Boolean.FALSE));
		busqueda.addFilterEqual("statusCorrida", "A");
		assertEquals(1, pesquisar(busqueda).size());

		jdbc.update("UPDATE ESQUEMA_CORRIDA SET INDCORRIDADESATIVADA = 1 WHERE ESQUEMACORRIDA_ID = 9303");
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	/**
	 * Linhas: the search lists the active, not cancelled routes of the chosen companies whose
	 * description holds the text; a cancelled one only with "Linhas canceladas".
	 */
	@Test
	public void linhasPesquisaPorEmpresaEDescricao() {
		jdbc.update("INSERT INTO RUTA (RUTA_ID, DESCRUTA, NUMRUTA, CLASESERVICIO_ID, ACTIVO, FECMODIF, USUARIO_ID, INDRUTACENLADA) "
				+ "VALUES (9302, 'LINHA PESQUISA TESTE', '9302', ?, 1, SYSDATE, 1, 0)", claseId);
		jdbc.update("INSERT INTO RUTA_EMPRESA (RUTAEMPRESA_ID, EMPRESA_ID, RUTA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9302, 9301, 9302, 1, SYSDATE, 1)");
		limparSessao();

		assertEquals(1, pesquisar(busquedaRuta("PESQUISA TES", false)).size());
		assertTrue(pesquisar(busquedaRuta("PESQUISA TES", true)).isEmpty());
		jdbc.update("UPDATE RUTA SET INDRUTACENLADA = 1 WHERE RUTA_ID = 9302");
		limparSessao();
		assertEquals(1, pesquisar(busquedaRuta("PESQUISA TES", true)).size());
	}

	/**
	 * A section's travel-time exception whose hour window crosses midnight (22:00 to 01:00) gives
	 * the travel time of a run leaving inside it.
	 */
	@Test
	public void excecaoDeTempoQueCruzaAMeiaNoiteValeParaASaidaDentroDela() throws Exception {
		esquema(9307, 930701, false, null);
		jdbc.update("UPDATE ESQUEMA_CORRIDA SET HORASALIDA = ? WHERE ESQUEMACORRIDA_ID = 9307", hora(23, 30));
		jdbc.update("INSERT INTO TRAMO_TIEMPO (TRAMOTIEMPO_ID, TIEMPORECORRIDO, HORAINICIO, HORAFIN, INDAPLICLUN, INDAPLICMAR, INDAPLICMIE, "
				+ "INDAPLICJUE, INDAPLICVIE, INDAPLICSAB, INDAPLICDOM, ACTIVO, FECMODIF, USUARIO_ID, TRAMO_ID, CLASESERVICIO_ID) "
				+ "VALUES (9307, ?, ?, ?, 1, 1, 1, 1, 1, 1, 1, 1, SYSDATE, 1, 9301, ?)", hora(1, 0), hora(22, 0), hora(1, 0), claseId);
		limparSessao();
		EsquemaCorrida esquema = context.getBean(EsquemaCorridaService.class).obtenerID(9307);

		context.getBean(CorridaService.class).generarCorridasSelecionadas(Arrays.asList(esquema), dia(1), dia(7));

		// second section leaves after the exception's hour of travel and the 15 min stop
		Date saida = jdbc.queryForObject("SELECT FECHORSALIDA FROM CORRIDA_TRAMO WHERE CORRIDA_ID = 930701 AND NUMSECUENCIA = 2", Date.class);
		Calendar c = Calendar.getInstance();
		c.setTime(saida);
		assertEquals(0, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(45, c.get(Calendar.MINUTE));
	}

	/**
	 * Editar Serviço opens a scheme paired with its return scheme (each one the other's return):
	 * both are loaded and copied for the audit.
	 */
	@Test
	public void esquemaComRetornoQueApontaDeVoltaAbre() throws Exception {
		esquema(9305, 930501, false, null);
		esquema(9306, 930601, false, null);
		jdbc.update("UPDATE ESQUEMA_CORRIDA SET ESQUEMAREBOTE_ID = 9306 WHERE ESQUEMACORRIDA_ID = 9305");
		jdbc.update("UPDATE ESQUEMA_CORRIDA SET ESQUEMAREBOTE_ID = 9305 WHERE ESQUEMACORRIDA_ID = 9306");
		limparSessao();

		EsquemaCorrida esquema = context.getBean(EsquemaCorridaService.class).obtenerID(9305);

		assertEquals(Integer.valueOf(9306), esquema.getCloneObject().getEsquemaCorridaRebote().getEsquemacorridaId());
	}

	/** The legs of a scheme, active or not, include a switched-off leg. */
	@Test
	public void tramosAtivosEDesativosIncluemODesativado() throws Exception {
		esquema(9309, 930901, false, null);
		jdbc.update("UPDATE ESQUEMA_TRAMO SET ACTIVO = 0 WHERE ESQUEMATRAMO_ID = 93092");
		limparSessao();
		EsquemaCorrida esquema = context.getBean(EsquemaCorridaService.class).obtenerID(9309);

		assertEquals(2, context.getBean(EsquemaTramoService.class).obtenerAtivosDesativosPorEsquemaCorrida(esquema).size());
	}

	/** The search the Linhas screen builds for the company 9301. */
	private static HibernateSearchObject<Ruta> busquedaRuta(String descricao, boolean canceladas) {
		HibernateSearchObject<Ruta> busqueda = new HibernateSearchObject<Ruta>(Ruta.class, 15);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterIn("lsRutaEmpresa.empresa.empresaId", Arrays.asList(9301));
		busqueda.addFilterEqual("lsRutaEmpresa.activo", Boolean.TRUE);
		busqueda.addFilterNotEqual("rutaId", -1);
		busqueda.addFilterLike("descruta", "%" + descricao + "%");
		busqueda.addFilterEqual("indRutaCancelada", canceladas);
		busqueda.addSortAsc("descruta");
		return busqueda;
	}

	/** A scheme of every day (or only of Mondays) with two sections, LC1-LC2 (stop 15 min) and LC2-LC3. */
	private void esquema(int id, int numCorrida, boolean todosOsDias, Integer cantDias) {
		int dias = todosOsDias ? 1 : 0;
		jdbc.update("INSERT INTO ESQUEMA_CORRIDA (ESQUEMACORRIDA_ID, HORASALIDA, INDLUNES, INDMARTES, INDMIERCOLES, INDJUEVES, INDVIERNES, "
				+ "INDSABADO, INDDOMINGO, ACTIVO, FECMODIF, USUARIO_ID, STATUSCORRIDA, RUTA_ID, MARCA_ID, ESQUEMAOPERACIONAL_ID, "
				+ "EMPRESACORRIDA_ID, EMPRESAINGRESO_ID, CLASESERVICIO_ID, NUMCORRIDA, INDGENERAFERIADO, CANTDIASGENERACION, INDPISOEXTRA) "
				+ "VALUES (?, ?, 1, ?, ?, ?, ?, ?, ?, 1, SYSDATE, 1, 'A', 9301, 9301, 9301, 9301, 9301, ?, ?, 'S', ?, 0)",
				id, hora(8, 30), dias, dias, dias, dias, dias, dias, claseId, numCorrida, cantDias);
		jdbc.update("INSERT INTO ESQUEMA_TRAMO (ESQUEMATRAMO_ID, NUMSECUENCIA, ACTIVO, FECMODIF, USUARIO_ID, TIEMPOESTANCIA, TRAMO_ID, ESQUEMACORRIDA_ID) "
				+ "VALUES (?, 1, 1, SYSDATE, 1, NULL, 9301, ?)", id * 10 + 1, id);
		jdbc.update("INSERT INTO ESQUEMA_TRAMO (ESQUEMATRAMO_ID, NUMSECUENCIA, ACTIVO, FECMODIF, USUARIO_ID, TIEMPOESTANCIA, TRAMO_ID, ESQUEMACORRIDA_ID) "
				+ "VALUES (?, 2, 1, SYSDATE, 1, ?, 9302, ?)", id * 10 + 2, hora(0, 15), id);
	}

	private static Date dia(int dias) {
		return DateUtil.somarDias(DateUtil.inicioFecha(new Date()), dias);
	}

	private static Date hora(int hora, int minuto) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(1970, Calendar.JANUARY, 1, hora, minuto, 0);
		return new java.sql.Timestamp(c.getTimeInMillis());
	}

	/** Selecionar Serviços a Gerar with no start generation date marks that box instead of failing. */
	@Test
	public void gerarSemDataDeGeracaoMarcaOCampo() throws Exception {
		SelecionarServicosGerarController tela = (SelecionarServicosGerarController) context.getBean("selecionarServicosGerarController");
		execucaoZk();
		Datebox inicial = new Datebox();
		try {
			campo(tela, "chkGerarPorMarca", new Checkbox());
			campo(tela, "fecGeracaoInicial", inicial);
			campo(tela, "fecGeracaoFinal", new Datebox(dia(7)));
			campo(tela, "selected", new HashSet<EsquemaCorrida>(Arrays.asList(new EsquemaCorrida())));
			tela.onClick$btnGerar(null);
			fail();
		} catch (WrongValueException e) {
			assertEquals(inicial, e.getComponent());
		} finally {
			ExecutionsCtrl.setCurrent(null);
		}
	}

	/** Each generated section keeps its own summer-time departure as its original one, not its arrival. */
	@Test
	public void tramoGeradoGuardaSaidaOriginalHorarioVerao() throws Exception {
		esquema(9308, 930801, false, null);
		jdbc.update("UPDATE ESQUEMA_TRAMO SET EXCEPCIONRECORRIDO = ? WHERE ESQUEMACORRIDA_ID = 9308", hora(1, 0));
		limparSessao();
		EsquemaCorrida esquema = context.getBean(EsquemaCorridaService.class).obtenerID(9308);

		context.getBean(CorridaService.class).generarCorridasSelecionadas(Arrays.asList(esquema), dia(1), dia(7));

		assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM CORRIDA_TRAMO WHERE CORRIDA_ID = 930801 "
				+ "AND FECHORSALIDAORIGINALH = FECHORSALIDAH", Integer.class));
	}
}
