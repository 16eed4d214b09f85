package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.integracaoreceitadespesa.BGMApplication;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.LogDespesaReceitaDiversa;
import com.lanbemex.ventaboletos.service.LogDespesasReceitasDivService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Arquivo de Receitas e Despesas Diversas: the file the screen exports for a company's agency and
 * period, and the log row it then records.
 */
public class RelatoriosArquivoBGMTelaTest extends TelaSegurancaTeste {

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
		try {
			zip = BGMApplication.getInstance().executaExportacao(inicio, fim, System.getProperty("java.io.tmpdir"), 85531, 85531, con, null,
					false, false, false);
		} finally {
			con.close();
		}
		ZipFile compactado = new ZipFile(new File(zip));
		List<String> conteudo = new ArrayList<String>();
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
		new File(zip).delete();
		assertEquals("[RECEITAS_DESPESAS_01072035_31072035.txt=15/07/2035;85531;VIACAO BGM;C;TAXA DIVERSA;DOC1;12.30\r\n]", conteudo.toString());

		LogDespesasReceitasDivService service = context.getBean(LogDespesasReceitasDivService.class);
		LogDespesaReceitaDiversa log = new LogDespesaReceitaDiversa();
		log.setDataExecucao(new Date());
		log.setDataInicio(inicio);
		log.setDataFim(fim);
		log.setEmpresa((Empresa) sessao().get(Empresa.class, 85531));
		log.setIndProcessado(true);
		log.setUsuario(UsuarioLogado.getUsuarioLogado());
		service.suscribir(log);
		limparSessao();
		LogDespesaReceitaDiversa gravado = (LogDespesaReceitaDiversa) sessao().get(LogDespesaReceitaDiversa.class, log.getDespesaReceitaDivId());
		assertEquals("VIACAO BGM", gravado.getEmpresa().getNombempresa());
		assertTrue(gravado.getIndProcessado());
	}
}
