/*
 * Checks the BGM receipts-and-expenses export in two ways. The first test calls the exporter
 * directly on H2, reads back the zip it writes and then saves a log row through its service. The
 * second test drives the screen's controller, calling its private run method by reflection over a
 * period that has no data. The first test opens the connection it hands to the exporter and closes
 * it itself. The second counts the H2 pool's active connections before and after the run, so a
 * connection taken and kept during the run shows up as a difference.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.integracaoreceitadespesa.BGMApplication;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.LogDespesaReceitaDiversa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.LogDespesasReceitasDivService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcConnectionPool;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;

/**
 * Arquivo de Receitas e Despesas Diversas: the file the screen exports for a company's agency and
 * period, and the log row it then records.
 */
public class RelatoriosArquivoBGMTelaTest extends TelaSegurancaTeste {

	/**
	 * Two events of the same company and agency sit on either side of the July period: DOC1 on
	 * 15/07 for 12.3 and DOC2 on 01/08 for 99. Only DOC1 may reach the file.
	 */
	@Test
	public void arquivoDaAgenciaNoPeriodoERegistroDoLog() throws Exception {
		new JdbcTemplate(context.getBean("dataSource", DataSource.class)).batchUpdate(new String[] {
				"INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85531, 'VIACAO BGM', 0, 1, 1, SYSDATE, 1)",
				"INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, NUMPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85531, 'AGENCIA BGM', '85531', 1, SYSDATE, 1)",
				"INSERT INTO TIPO_EVENTO_EXTRA (TIPOEVENTOEXTRA_ID, DESCTIPOEVENTO, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (85531, 'TAXA DIVERSA', '1', 1, SYSDATE, 1)",
				"INSERT INTO EVENTO_EXTRA (EVENTOEXTRA_ID, TIPOEVENTOEXTRA_ID, FECHORINGRESO, IMPINGRESO, NUMDOCUMENTO, EMPRESA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (85531, 85531, TIMESTAMP '2035-07-15 10:00:00', 12.3, 'DOC1', 85531, 85531, 1, SYSDATE, 1)",
				"INSERT INTO EVENTO_EXTRA (EVENTOEXTRA_ID, TIPOEVENTOEXTRA_ID, FECHORINGRESO, IMPINGRESO, NUMDOCUMENTO, EMPRESA_ID, PUNTOVENTA_ID, ACTIVO, FECMODIF, USUARIO_ID) "
						+ "VALUES (85532, 85531, TIMESTAMP '2035-08-01 10:00:00', 99, 'DOC2', 85531, 85531, 1, SYSDATE, 1)" });
		Date inicio = java.sql.Date.valueOf("2035-07-01");
		Date fim = java.sql.Date.valueOf("2035-07-31");
		Connection con = context.getBean("dataSource", DataSource.class).getConnection();
		String zip;
		// The export writes into the JVM temp directory and returns the path of the zip it made;
		// the finally block closes the connection whether or not the export throws.
		try {
			zip = BGMApplication.getInstance().executaExportacao(inicio, fim, System.getProperty("java.io.tmpdir"), 85531, 85531, con, null,
					false, false, false);
		} finally {
			con.close();
		}
		ZipFile compactado = new ZipFile(new File(zip));
		List<String> conteudo = new ArrayList<String>();
		// Every entry is read byte by byte to the end, decoded as ISO-8859-1 and kept as
		// name=content, so the whole zip becomes one list that can be compared as a string.
		for (Enumeration<? extends ZipEntry> entries = compactado.entries(); entries.hasMoreElements();) {
			ZipEntry entry = entries.nextElement();
			InputStream in = compactado.getInputStream(entry);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			for (int b = in.read(); b >= 0; b = in.read()) {
				bytes.write(b);
			}
			conteudo.add(entry.getName() + "=" + bytes.toString("ISO-8859-1"));
		}
		compactado.close();
		// The zip is deleted only after the ZipFile is closed, so the temp directory keeps none of
		// the test's output.
		new File(zip).delete();
		// The expected list has a single entry. Its name carries the period as ddMMyyyy
		// (01072035_31072035), its one line is DOC1 with 12.3 printed as 12.30 and a CRLF ending,
		// and the August DOC2 is absent.
		assertEquals("[RECEITAS_DESPESAS_01072035_31072035.txt=15/07/2035;85531;VIACAO BGM;C;TAXA DIVERSA;DOC1;12.30\r\n]", conteudo.toString());

		LogDespesasReceitasDivService service = context.getBean(LogDespesasReceitasDivService.class);
		// The log records the same period and company as the export; the read-back below uses the
		// id the log object holds after suscribir.
		LogDespesaReceitaDiversa log = new LogDespesaReceitaDiversa();
		log.setDataExecucao(new Date());
		log.setDataInicio(inicio);
		log.setDataFim(fim);
		log.setEmpresa((Empresa) sessao().get(Empresa.class, 85531));
		log.setIndProcessado(true);
		log.setUsuario(UsuarioLogado.getUsuarioLogado());
		service.suscribir(log);
		// The session is cleared first, so the read below loads the row by its id instead of
		// handing back the object just saved.
		limparSessao();
		LogDespesaReceitaDiversa gravado = (LogDespesaReceitaDiversa) sessao().get(LogDespesaReceitaDiversa.class, log.getDespesaReceitaDivId());
		assertEquals("VIACAO BGM", gravado.getEmpresa().getNombempresa());
		assertTrue(gravado.getIndProcessado());
	}

	/** An export with nothing in the period ends at its message and gives its connection back to the pool. */
	@Test
	public void exportacaoVaziaDevolveAConexao() throws Exception {
		// Each combo box holds one item whose value is whatever the session returns for id -1, and
		// no event inserted in this class falls in September 2035. The form is filled inside a ZK
		// execution that is cleared in finally.
		final RelatorioArquivoReceitasDespesasDivController tela = (RelatorioArquivoReceitasDespesasDivController) context
				.getBean("relatorioReceitasDespesasDivController");
		execucaoZk();
		try {
			MyComboboxEmpresa empresa = new MyComboboxEmpresa();
			Comboitem itemEmpresa = new Comboitem("TODAS");
			itemEmpresa.setValue(sessao().get(Empresa.class, -1));
			empresa.appendChild(itemEmpresa);
			empresa.setSelectedItem(itemEmpresa);
			tela.setCmbEmpresa(empresa);
			MyComboboxPuntoVenta puntoVenta = new MyComboboxPuntoVenta();
			Comboitem itemPuntoVenta = new Comboitem("TODOS");
			itemPuntoVenta.setValue(sessao().get(PuntoVenta.class, -1));
			puntoVenta.appendChild(itemPuntoVenta);
			puntoVenta.setSelectedItem(itemPuntoVenta);
			tela.setCmbPuntoVenta(puntoVenta);
			tela.setDatInicial(new Datebox(java.sql.Date.valueOf("2035-09-01")));
			tela.setDatFinal(new Datebox(java.sql.Date.valueOf("2035-09-30")));
		} finally {
			ExecutionsCtrl.setCurrent(null);
		}
		// the constant the screen reads, so the session holds its connection before the count
		context.getBean(ConstanteService.class).buscarPorNomeConstante("LOCALIZACAO_ARQUIVO_BGM");
		// Taking the count after the constant lookup puts a connection the session already holds
		// into both counts, so only one taken and kept by executarRelatorio changes the number.
		JdbcConnectionPool pool = context.getBean("poolH2", JdbcConnectionPool.class);
		int ativas = pool.getActiveConnections();
		final Method executar = RelatorioArquivoReceitasDespesasDivController.class.getDeclaredMethod("executarRelatorio");
		executar.setAccessible(true);
		// The reflective call unwraps InvocationTargetException so naTela gets the exception the
		// screen threw; the result must be exactly one message, the company error label.
		assertEquals(Arrays.asList(Labels.getLabel("relatorioReceitasDespesasDivController.msg.erro.empresa")), naTela(() -> {
			try {
				executar.invoke(tela);
			} catch (InvocationTargetException e) {
				throw (Exception) e.getCause();
			}
		}));
		assertEquals(ativas, pool.getActiveConnections());
	}
}
