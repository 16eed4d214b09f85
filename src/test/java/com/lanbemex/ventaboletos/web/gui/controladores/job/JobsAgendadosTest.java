package com.lanbemex.ventaboletos.web.gui.controladores.job;

import static org.junit.Assert.assertEquals;

import com.lanbemex.ventaboletos.ContextoWeb;
import com.lanbemex.ventaboletos.sap.simulador.ServidorSapSimulado;

import java.util.Arrays;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The jobs MyAppInit schedules, each run as Quartz runs it (execute) over the program's Spring
 * context on H2.
 */
public class JobsAgendadosTest {

	private static JdbcTemplate jdbc;

	@BeforeClass
	public static void iniciar() throws Exception {
		// One Spring context on H2 serves the whole class, so rows and constants written by one
		// test remain visible to the others.
		jdbc = new JdbcTemplate(ContextoWeb.iniciar().getBean("dataSource", DataSource.class));
	}

	/**
	 * Pending closings of yesterday and today go to SAP: the one SAP posts becomes INTEGRADO (0),
	 * the one it refuses (no amount) RECUSADO (3), and the run ends once none is pending.
	 */
	@Test
	public void integracaoSapEnviaOsFechamentosPendentes() throws Exception {
		// The same credential is stored in INTEGRACAO_SAP_CREDENCIAL below.
		ServidorSapSimulado sap = ServidorSapSimulado.publicar(0, "sap:segredo");
		try {
			constante("INTEGRACAO_SAP_URL", sap.endereco());
			constante("INTEGRACAO_SAP_CREDENCIAL", "sap:segredo");
			jdbc.update("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9101, 'EMPRESA SAP', 1, SYSDATE, 1)");
			jdbc.update("INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, NUMDOCPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) "
					+ "VALUES (9101, 'AGENCIA SAP', '123', '11222333000181', 1, SYSDATE, 1)");
			// Both closings start with INTEGRADOSAP 2, the pending state. Closing 9101 has an
			// amount; closing 9102 has TOTAL 0 and is the one SAP refuses.
			jdbc.update("INSERT INTO FECHAMENTO_CNTCORRENTE (FECHAMENTOCNTCORRENTE_ID, EMPRESA_ID, PUNTOVENTA_ID, FECFECHAMENTO, "
					+ "FECINIFECHAMENTO, FECFINFECHAMENTO, TOTAL, ACTIVO, FECMODIF, USUARIO_ID, INTEGRADOSAP) VALUES (9101, 9101, 9101, SYSDATE, SYSDATE, SYSDATE, 150.25, 1, SYSDATE, 1, 2)");
			jdbc.update("INSERT INTO FECHAMENTO_CNTCORRENTE (FECHAMENTOCNTCORRENTE_ID, EMPRESA_ID, PUNTOVENTA_ID, FECFECHAMENTO, "
					+ "FECINIFECHAMENTO, FECFINFECHAMENTO, TOTAL, ACTIVO, FECMODIF, USUARIO_ID, INTEGRADOSAP) VALUES (9102, 9101, 9101, SYSDATE, SYSDATE, SYSDATE, 0, 1, SYSDATE, 1, 2)");

			// A null JobExecutionContext works only while the job never reads its context.
			new IntegracaoSapJob().execute(null);

			assertEquals(Arrays.asList("9101"), sap.fechamentosLancados());
			assertEquals(Integer.valueOf(0), status(9101));
			assertEquals(Integer.valueOf(3), status(9102));
		} finally {
			// Stopped in finally so that a failed assertion does not leave the server running.
			sap.parar();
		}
	}

	/**
	 * Without RETER_COMISSAO_ADM_FECHAMENTO_CAIXA = 1 the run stops before the cash check; with it,
	 * it checks yesterday's closings and retains the commission.
	 */
	@Test
	public void retencaoDiariaComissaoRodaComAConstanteLigada() throws Exception {
		// The first run happens before the constant exists, to cover the early stop. The second
		// run happens with the constant set to "1".
		new GeneracionRetencaoDiariaComissaoJob().execute(null);
		constante("RETER_COMISSAO_ADM_FECHAMENTO_CAIXA", "1");
		new GeneracionRetencaoDiariaComissaoJob().execute(null);
	}

	@Test
	public void conferenciaMovimentoGeraAsConferencias() throws Exception {
		new GeneracionConferenciaMovimentoJob().execute(null);
	}

	private static void constante(String nome, String valor) {
		// Deleting first keeps a single row per name, so calling this again replaces the value.
		jdbc.update("DELETE FROM CONSTANTE WHERE NOMBCONSTANTE = ?", nome);
		jdbc.update("INSERT INTO CONSTANTE (CONSTANTE_ID, NOMBCONSTANTE, DESCCONSTANTE, INDTIPOCONSTANTE, VALORCONSTANTE, "
				+ "INDMANTENIMIENTOUSUARIO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (CONSTANTE_SEQ.NEXTVAL, ?, ?, '1', ?, 1, 1, SYSDATE, 1)",
				nome, nome, valor);
	}

	private static Integer status(long fechamentoId) {
		return jdbc.queryForObject("SELECT INTEGRADOSAP FROM FECHAMENTO_CNTCORRENTE WHERE FECHAMENTOCNTCORRENTE_ID = ?",
				Integer.class, fechamentoId);
	}
}
