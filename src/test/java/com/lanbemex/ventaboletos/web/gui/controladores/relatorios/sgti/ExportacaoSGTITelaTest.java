/*
 * Seeds one route of concession body 6 with its company code there, a sold ticket worth 61 and one
 * extra-service run on the same day. It sets the export controller's screen fields by hand inside
 * a ZK execution. It then runs the SQL step and the XML step of the export and checks the written
 * file's text.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.sgti;

import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;

/**
 * Exportação SGTI (DER/MG): the XML file the export writes for the chosen routes of a month, from
 * the screen's company, period and routes.
 */
public class ExportacaoSGTITelaTest extends TelaSegurancaTeste {

	/**
	 * The file carries the company's code at DER/MG, the year and month, and per route its prefix,
	 * the period's days and revenue, and its extra trips (day, time, direction).
	 */
	@Test
	public void xmlDaLinhaNoMes() throws Exception {
		// Body 6 and service type 2 are merged because those fixed ids may already be seeded; the
		// rest use the unused id 85521. The single test method means this batch runs once per
		// class.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"MERGE INTO ORGAO_CONCEDENTE (ORGAOCONCEDENTE_ID, DESCORGAO, ACTIVO, FECMODIF, USUARIO_ID) KEY (ORGAOCONCEDENTE_ID) VALUES (6, 'DER/MG', 1, SYSDATE, 1)",
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85521, 'VIACAO SGTI', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO ORGAO_EMP_PARAM (ORGAOEMPPARAM_ID, ORGAOCONCEDENTE_ID, EMPRESA_ID, CODEMPRESAPORORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85521, 6, 85521, 'DLG77', 1, SYSDATE, 1)",
				"INSERT INTO RUTA (RUTA_ID, DESCRUTA, PREFIXO, NUMRUTA, ORGAOCONCEDENTE_ID, INDSENTIDOIDA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85521, 'BH - OURO PRETO', 'MG-855', '855', 6, 1, 1, SYSDATE, 1)",
				"INSERT INTO BOLETO (BOLETO_ID, RUTA_ID, FECCORRIDA, PRECIOPAGADO, INDSTATUSBOLETO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85521, 85521, DATE '2035-07-05', 61, 'V', 1, SYSDATE, 1)",
				"MERGE INTO TIPO_SERVICIO (TIPOSERVICIO_ID, DESCSERVICIO, ACTIVO, FECMODIF, USUARIO_ID) KEY (TIPOSERVICIO_ID) VALUES (2, 'EXTRA', 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA_CTRL (CORRIDA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85521, 1, SYSDATE, 1)",
				"INSERT INTO CORRIDA (CORRIDA_ID, FECCORRIDA, FECHORSALIDA, RUTA_ID, TIPOSERVICIO_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (85521, DATE '2035-07-05', TIMESTAMP '2035-07-05 22:40:00', 85521, 2, 1, SYSDATE, 1)" });
		// The controller is built directly, not through a ZK page, so every field its export reads
		// is set below with `campo`.
		RelatorioExportacaoSGTIController controller = new RelatorioExportacaoSGTIController();
		File xml;
		// The components below are built while this execution is current; the finally block clears
		// it so it does not reach later tests.
		execucaoZk();
		try {
			// The company combobox carries the `Empresa` entity as the selected item's value,
			// which is what the controller gets from `cbEmpresa`.
			MyComboboxEmpresa empresa = new MyComboboxEmpresa();
			Comboitem item = new Comboitem("VIACAO SGTI");
			item.setValue(sessao().get(Empresa.class, 85521));
			empresa.appendChild(item);
			empresa.setSelectedItem(item);
			campo(controller, "cbEmpresa", empresa);
			campo(controller, "dataInicial", new Datebox(java.sql.Date.valueOf("2035-07-01")));
			campo(controller, "dataFinal", new Datebox(java.sql.Date.valueOf("2035-07-31")));
			MyListbox linhas = new MyListbox();
			// Only the routes placed in `linhaSelList` are exported, here the one seeded route.
			linhas.setData(Arrays.asList(sessao().get(Ruta.class, 85521)));
			campo(controller, "linhaSelList", linhas);
			// An empty observation field, set only so the controller finds one.
			campo(controller, "txtObservacao", new MyTextbox());
			// `ExecutarExportacaoSGTI` queries through the read connection, and `gerar` writes the
			// XML and returns the file.
			xml = new GerarXMLExportacaoSGTI(controller, new ExecutarExportacaoSGTI(controller,
					context.getBean("dataSourceRead", DataSource.class).getConnection())).gerar();
		} finally {
			ExecutionsCtrl.setCurrent(null);
		}
		String texto = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
		assertTrue(texto, texto.replaceAll("\\s+", " ").matches(".*<Entrega ano=\"2035\" codigoDelegatario=\"DLG77\" mes=\"7\"> *<Qdmp linha=\"MG-855\"> *"
				+ "<Periodo diaFim=\"31\" diaInicio=\"1\" receita=\"61\"> *<ViagemExtra dia=\"5\" horario=\"22:40\" trajeto=\"I\"/>.*"));
	}
}
