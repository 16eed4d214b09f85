/*
 * Stand-in for the outside BGM export library (package com.lanbemex.integracaoreceitadespesa,
 * served by no registry), with only what the BGM file screens call: executaExportacao writes the
 * agency's receipts and expenses of the company in the period (and, for the BGM file, its sales)
 * as text files in a zip and returns the zip's path. The real library's record layout is not
 * known here: each line holds the fields separated by ';' (date, agency, company, type C/D or V,
 * description, document, amount). The flags that shape the real layout (tourism payment types,
 * fixed revenue code, Comporte, Ouro e Prata, new layout) are accepted and leave the lines as they are.
 */
package com.lanbemex.integracaoreceitadespesa;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BGMApplication {

	private static final BGMApplication INSTANCE = new BGMApplication();

	private static final String SQL_RECEITAS_DESPESAS = "SELECT ee.FECHORINGRESO, pv.NUMPUNTOVENTA, e.NOMBEMPRESA, tee.INDTIPO, tee.DESCTIPOEVENTO, "
			+ "ee.NUMDOCUMENTO, ee.IMPINGRESO FROM EVENTO_EXTRA ee "
			+ "JOIN TIPO_EVENTO_EXTRA tee ON tee.TIPOEVENTOEXTRA_ID = ee.TIPOEVENTOEXTRA_ID "
			+ "JOIN PUNTO_VENTA pv ON pv.PUNTOVENTA_ID = ee.PUNTOVENTA_ID JOIN EMPRESA e ON e.EMPRESA_ID = ee.EMPRESA_ID "
			+ "WHERE ee.ACTIVO = 1 AND ee.EMPRESA_ID = ? AND ee.PUNTOVENTA_ID = ? AND ee.FECHORINGRESO BETWEEN ? AND ? "
			+ "ORDER BY ee.FECHORINGRESO, ee.EVENTOEXTRA_ID";

	private static final String SQL_VENDAS = "SELECT c.FECHORVENTA, pv.NUMPUNTOVENTA, e.NOMBEMPRESA, 'V', c.NOMBPASAJERO, "
			+ "c.NUMFOLIOSISTEMA, c.PRECIOPAGADO FROM CAJA c JOIN MARCA m ON m.MARCA_ID = c.MARCA_ID "
			+ "JOIN EMPRESA e ON e.EMPRESA_ID = m.EMPRESA_ID JOIN PUNTO_VENTA pv ON pv.PUNTOVENTA_ID = c.PUNTOVENTA_ID "
			+ "WHERE c.ACTIVO = 1 AND c.MOTIVOCANCELACION_ID IS NULL AND m.EMPRESA_ID = ? AND c.PUNTOVENTA_ID = ? "
			+ "AND c.FECHORVENTA BETWEEN ? AND ? ORDER BY c.FECHORVENTA, c.CAJA_ID";

	private BGMApplication() {
	}

	public static BGMApplication getInstance() {
		return INSTANCE;
	}

	/** The BGM file: the agency's sales and its receipts and expenses. */
	public String executaExportacao(Date inicio, Date fim, String diretorio, Integer empresaId, Integer puntoVentaId,
			Connection con, String pathExterno, boolean incluiTipoPagamentoTurismo, boolean receitaDespesaComporte,
			boolean codReceitaFixo, boolean receitaDespesaOuroPrata, boolean layoutNovo) throws IntegracaoReceitaDespesaException {
		return exporta(inicio, fim, diretorio, empresaId, puntoVentaId, con, pathExterno, true);
	}

	/** The receipts and expenses file. */
	public String executaExportacao(Date inicio, Date fim, String diretorio, Integer empresaId, Integer puntoVentaId,
			Connection con, String pathExterno, boolean incluiTipoPagamentoTurismo, boolean receitaDespesaComporte,
			boolean receitaDespesaOuroPrata) throws IntegracaoReceitaDespesaException {
		return exporta(inicio, fim, diretorio, empresaId, puntoVentaId, con, pathExterno, false);
	}

	private String exporta(Date inicio, Date fim, String diretorio, Integer empresaId, Integer puntoVentaId, Connection con,
			String pathExterno, boolean comVendas) throws IntegracaoReceitaDespesaException {
		String periodo = new SimpleDateFormat("ddMMyyyy").format(inicio) + "_" + new SimpleDateFormat("ddMMyyyy").format(fim);
		File pasta = new File(pathExterno != null && !pathExterno.trim().isEmpty() ? pathExterno.trim()
				: diretorio != null ? diretorio : System.getProperty("java.io.tmpdir"));
		File zip = new File(pasta, "BGM_" + empresaId + "_" + puntoVentaId + "_" + periodo + ".zip");
		try {
			pasta.mkdirs();
			ZipOutputStream saida = new ZipOutputStream(new FileOutputStream(zip));
			try {
				Writer escritor = new OutputStreamWriter(saida, StandardCharsets.ISO_8859_1);
				saida.putNextEntry(new ZipEntry("RECEITAS_DESPESAS_" + periodo + ".txt"));
				escreve(escritor, con, SQL_RECEITAS_DESPESAS, inicio, fim, empresaId, puntoVentaId);
				saida.closeEntry();
				if (comVendas) {
					saida.putNextEntry(new ZipEntry("VENDAS_" + periodo + ".txt"));
					escreve(escritor, con, SQL_VENDAS, inicio, fim, empresaId, puntoVentaId);
					saida.closeEntry();
				}
			} finally {
				saida.close();
			}
		} catch (SQLException e) {
			throw new IntegracaoReceitaDespesaException("Erro ao ler as receitas e despesas: " + e.getMessage(), e);
		} catch (IOException e) {
			throw new IntegracaoReceitaDespesaException("Erro ao gravar o arquivo " + zip + ": " + e.getMessage(), e);
		}
		return zip.getAbsolutePath();
	}

	/** One line per row; the period covers the whole first and last days. */
	private void escreve(Writer escritor, Connection con, String sql, Date inicio, Date fim, Integer empresaId, Integer puntoVentaId)
			throws SQLException, IOException {
		SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
		PreparedStatement stmt = con.prepareStatement(sql);
		try {
			stmt.setInt(1, empresaId);
			stmt.setInt(2, puntoVentaId);
			stmt.setTimestamp(3, new Timestamp(limiteDia(inicio, false)));
			stmt.setTimestamp(4, new Timestamp(limiteDia(fim, true)));
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				Timestamp quando = rs.getTimestamp(1);
				String tipo = rs.getString(4);
				escritor.write((quando == null ? "" : data.format(quando)) + ";" + valor(rs.getString(2)) + ";" + valor(rs.getString(3)) + ";"
						+ ("1".equals(tipo) ? "C" : "0".equals(tipo) ? "D" : valor(tipo)) + ";" + valor(rs.getString(5)) + ";"
						+ valor(rs.getString(6)) + ";" + (rs.getBigDecimal(7) == null ? "0.00" : rs.getBigDecimal(7).setScale(2, RoundingMode.HALF_UP).toPlainString()) + "\r\n");
			}
			escritor.flush();
		} finally {
			stmt.close();
		}
	}

	private static String valor(String texto) {
		return texto == null ? "" : texto.replace(';', ' ').trim();
	}

	private static long limiteDia(Date dia, boolean fim) {
		Calendar c = Calendar.getInstance();
		c.setTime(dia);
		c.set(Calendar.HOUR_OF_DAY, fim ? 23 : 0);
		c.set(Calendar.MINUTE, fim ? 59 : 0);
		c.set(Calendar.SECOND, fim ? 59 : 0);
		c.set(Calendar.MILLISECOND, fim ? 999 : 0);
		return c.getTimeInMillis();
	}
}
