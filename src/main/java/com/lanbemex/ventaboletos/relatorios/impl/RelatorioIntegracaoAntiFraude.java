/*
 * Builds the anti-fraud transaction report. Each row joins a transaction with its payment,
 * passenger, ticket, company, point of sale, customer and stops, filtered by sale date and by
 * optional comma-separated value lists. processaParametros installs the inner data source. That
 * data source writes the SQL in getSql, binds the named parameters in
 * configuraParametrosConsultaSql, and copies each result row into a map in
 * populaValoresDataResult, turning status codes into descriptions. getSql and the binding step
 * both split the same parameter keys with getValores, so the placeholders written by
 * montaParametrosIn are exactly the ones setParametrosIn binds.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayCustomDataSourceRelatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.integracaoantifraude.EStatusKonduto;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.integracaoantifraude.EStatusKondutoEnvio;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.integracaoantifraude.EStatusKondutoTotalBus;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The report itself only installs its data source; the query text, the bindings and the row
 * mapping all live in the inner class.
 */
public class RelatorioIntegracaoAntiFraude extends Relatorio {

	/**
	 * These are keys into the parameter map. They also serve as prefixes of the generated IN
	 * placeholders, e.g. empresaId0, empresaId1.
	 */
	public static final String STATUSKONDUTOTOTALBUS_ID = "statusKondutoTotalBusId";
	public static final String EMPRESA_ID = "empresaId";
	public static final String PUNTOVENTA_ID = "puntoventaId";
	public static final String STATUSKONDUTO_ID = "statusKondutoId";
	public static final String STATUSKONDUTOENVIO_ID = "statusKondutoEnvioId";
	
	public RelatorioIntegracaoAntiFraude(final Map<String, Object> parametros, final Connection conexao) {
		super(parametros, conexao);
	}

	@Override
	protected void processaParametros() throws Exception {
		
		// Hands this report to the data source, which produces every row the report shows.
		this.setCustomDataSource(new ArrayCustomDataSource(this));
	}

	/**
	 * Classe utilizada para obter dados do relatorio. Veja documentacao JasperReports.
	 */
	private final class ArrayCustomDataSource extends ArrayCustomDataSourceRelatorio {

		public ArrayCustomDataSource(final Relatorio relatorio) throws Exception {
			super(relatorio);
		}

		/**
		 * Appends to the given builder. The WHERE clause starts with the date range and grows by
		 * one clause for each filter list that is not empty.
		 */
		@Override
		protected void getSql(StringBuilder instrucaoSql, Map<String, Object> parametros) {
			
			instrucaoSql.append("SELECT TK.KONDUTO_ID ID_KONDUTO, ");
			// The buyer's CPF comes from whichever identification slot has type 2, checking the
			// first slot before the second. LPAD pads it to 11 characters with leading zeros, e.g.
			// 1234567890 becomes 01234567890. If neither slot has type 2, the value is NULL.
			instrucaoSql.append("LPAD(CASE WHEN CLI.TIPOIDENTIFICAUNO_ID = 2 THEN ");
			instrucaoSql.append("    NUMIDENTIFICAUNO ");
			instrucaoSql.append("WHEN CLI.TIPOIDENTIFICADOS_ID = 2 THEN ");
			instrucaoSql.append("    NUMIDENTIFICADOS  ");
			instrucaoSql.append("END, 11, '0') CPF_COMPRADOR, CLI.NOMBCLIENTE NOME_COMPRADOR, ");
			instrucaoSql.append("TO_CHAR(TK.DATA_VENDA,'DD/MM/YYYY') DATA_COMPRA, ");
			instrucaoSql.append("TO_CHAR(TK.DATA_VENDA,'HH24:MI') HORA_COMPRA, ");
			instrucaoSql.append("TKFP.NSU, TKFP.NUMAUTORIZACION AUTORIZACAO, ");
			// Each ticket amount counts as 0 when NULL, e.g. 100 + 5.5 + 0 + 3 + 0 = 108.5. A
			// transaction without a matching ticket gets 0.
			instrucaoSql.append("COALESCE(B.PRECIOPAGADO,0) + COALESCE(B.IMPORTETAXAEMBARQUE,0) +  ");
			instrucaoSql.append("COALESCE(B.IMPORTESEGURO,0) + COALESCE(B.IMPORTEPEDAGIO,0) + COALESCE(B.IMPORTEOUTROS,0) AS VALOR_TOTAL, ");
			instrucaoSql.append("TK.NUMSERVICO SERVICO, ");
			instrucaoSql.append("TO_CHAR(TK.DATASERVICO, 'DD/MM/YYYY') DATA_VIAGEM,  ");
			instrucaoSql.append("TO_CHAR(TK.DATASERVICO, 'HH24:MI') HORA_VIAGEM,  ");
			instrucaoSql.append("ORI.DESCPARADA ORIGEM, DES.DESCPARADA DESTINO, ");
			instrucaoSql.append("B.NUMFOLIOSISTEMA BILHETE, ");
			instrucaoSql.append("B.NUMASIENTO POLTRONA, ");
			instrucaoSql.append("TKP.NOMBPASAJERO PASSAGEIRO, ");
			instrucaoSql.append("TK.STATUSTRANSACAOKONDUTO STATUSTRANSACAOKONDUTO, ");
			instrucaoSql.append("TK.STATUSTRANSACAO STATUSTRANSACAO, ");
			instrucaoSql.append("TK.TENTATIVAENVIO TENTATIVAENVIO, ");
			instrucaoSql.append("TK.STATUSENVIO STATUSENVIO, ");
			instrucaoSql.append("E.NOMBEMPRESA NOMBEMPRESA, ");
			instrucaoSql.append("PV.NOMBPUNTOVENTA NOMBPUNTOVENTA, ");
			instrucaoSql.append("TO_CHAR(TK.DATA_ENVIO, 'DD/MM/YYYY') DATA_ENVIO,  ");
			instrucaoSql.append("TO_CHAR(TK.DATA_ENVIO, 'HH24:MI') HORA_ENVIO,  ");
			instrucaoSql.append("TKFP.VALOR VALOR, ");
			instrucaoSql.append("TK.CODIGO_HTTP CODIGO_HTTP, ");
			instrucaoSql.append("TKFP.TIPO ");
			instrucaoSql.append("FROM TRANSACAO_KONDUTO TK ");
			// These are inner joins, so a transaction lacking a payment or passenger row is
			// dropped. A transaction with two payments and two passengers yields four rows.
			instrucaoSql.append("JOIN TK_FORMAPAGO TKFP ON TKFP.TRANSACAOKONDUTO_ID = TK.TRANSACAOKONDUTO_ID ");
			instrucaoSql.append("JOIN TK_PASSAGEIRO TKP ON TKP.TRANSACAOKONDUTO_ID = TK.TRANSACAOKONDUTO_ID ");
			instrucaoSql.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = TKP.BOLETO_ID ");
			instrucaoSql.append("LEFT JOIN EMPRESA E ON E.EMPRESA_ID = TK.EMPRESA_ID ");
			instrucaoSql.append("LEFT JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = TK.PUNTOVENTA_ID ");
			instrucaoSql.append("LEFT JOIN CLIENTE CLI ON TK.CLIENTE_ID = CLI.CLIENTE_ID ");
			instrucaoSql.append("LEFT JOIN PARADA ORI ON ORI.PARADA_ID = TK.PARADA_ID ");
			instrucaoSql.append("LEFT JOIN PARADA DES ON DES.PARADA_ID = TK.PARADA_ID_DESTINO ");
			instrucaoSql.append("LEFT JOIN PARADA ORIV ON ORIV.PARADA_ID = TK.PARADA_ID_VOLTA ");
			instrucaoSql.append("LEFT JOIN PARADA DESV ON DESV.PARADA_ID = TK.PARADA_ID_DESTINO_VOLTA ");
			// The two bounds are bound in configuraParametrosConsultaSql from the Date parameters
			// of the same names.
			instrucaoSql.append("WHERE TK.DATA_VENDA BETWEEN :dtInicial AND :dtFinal ");
			
			List<String> statusTotalBus = getValores(parametros, STATUSKONDUTOTOTALBUS_ID);
			if (!statusTotalBus.isEmpty()) {
				// A filter applies only when its list has values; otherwise every value passes.
				// For example, "1,2" adds "IN(:statusKondutoTotalBusId0,
				// :statusKondutoTotalBusId1)".
				instrucaoSql.append("AND TK.STATUSTRANSACAO IN(" + montaParametrosIn(STATUSKONDUTOTOTALBUS_ID, statusTotalBus) + ") ");
			}

			List<String> empresas = getValores(parametros, EMPRESA_ID);
			if (!empresas.isEmpty()) {
				instrucaoSql.append("AND TK.EMPRESA_ID  IN (" + montaParametrosIn(EMPRESA_ID, empresas) + ") ");
			}
			
			List<String> puntosVenta = getValores(parametros, PUNTOVENTA_ID);
			if (!puntosVenta.isEmpty()) {
				instrucaoSql.append("AND TK.PUNTOVENTA_ID IN (" + montaParametrosIn(PUNTOVENTA_ID, puntosVenta) + ")");
			}
			
			List<String> statusKonduto = getValores(parametros, STATUSKONDUTO_ID);
			if (!statusKonduto.isEmpty()) {
				// When this filter is used, transactions that have no Konduto status yet are still
				// kept.
				instrucaoSql.append("AND (TK.STATUSTRANSACAOKONDUTO IN(" + montaParametrosIn(STATUSKONDUTO_ID, statusKonduto) + ") OR TK.STATUSTRANSACAOKONDUTO IS NULL)");
			}
			
			List<String> statusEnvio = getValores(parametros, STATUSKONDUTOENVIO_ID);
			if (!statusEnvio.isEmpty()) {
				instrucaoSql.append("AND TK.STATUSENVIO IN(" + montaParametrosIn(STATUSKONDUTOENVIO_ID, statusEnvio) + ") ");
			}

			// Rows are sorted by sale time, and transactions sold at the same moment are sorted by
			// their Konduto id.
			instrucaoSql.append(" ORDER BY TK.DATA_VENDA, TK.KONDUTO_ID ");
		}

		@Override
		protected void populaValoresDataResult(Map<String, Object> dataResult, ResultSet resultSet) throws SQLException {
			
			// Each key repeats a column alias from getSql, so renaming an alias there means
			// changing the key here as well.
			dataResult.put("ID_KONDUTO", resultSet.getString("ID_KONDUTO"));
			dataResult.put("CPF_COMPRADOR", resultSet.getString("CPF_COMPRADOR"));
			dataResult.put("NOME_COMPRADOR", resultSet.getString("NOME_COMPRADOR"));
			dataResult.put("DATA_COMPRA", resultSet.getString("DATA_COMPRA"));
			dataResult.put("HORA_COMPRA", resultSet.getString("HORA_COMPRA"));
			dataResult.put("NSU", resultSet.getString("NSU"));
			dataResult.put("AUTORIZACAO", resultSet.getString("AUTORIZACAO"));
			// getBigDecimal gives null for a NULL column, so VALOR_TOTAL and VALOR can be null
			// even though the SQL sum itself never is.
			dataResult.put("VALOR_TOTAL", resultSet.getBigDecimal("VALOR_TOTAL"));
			dataResult.put("VALOR", resultSet.getBigDecimal("VALOR"));
			dataResult.put("SERVICO", resultSet.getString("SERVICO"));
			dataResult.put("DATA_VIAGEM", resultSet.getString("DATA_VIAGEM"));
			dataResult.put("HORA_VIAGEM", resultSet.getString("HORA_VIAGEM"));
			dataResult.put("ORIGEM", resultSet.getString("ORIGEM"));
			dataResult.put("DESTINO", resultSet.getString("DESTINO"));
			dataResult.put("BILHETE", resultSet.getString("BILHETE"));
			dataResult.put("POLTRONA", resultSet.getString("POLTRONA"));
			dataResult.put("PASSAGEIRO", resultSet.getString("PASSAGEIRO"));
			// By JDBC rules, getInt returns 0 for a NULL column, so an unset attempt count shows
			// as 0.
			dataResult.put("TENTATIVAENVIO", resultSet.getInt("TENTATIVAENVIO"));
			dataResult.put("NOMBEMPRESA", resultSet.getString("NOMBEMPRESA"));
			dataResult.put("NOMBPUNTOVENTA", resultSet.getString("NOMBPUNTOVENTA"));
			dataResult.put("DATA_ENVIO", resultSet.getString("DATA_ENVIO"));
			dataResult.put("HORA_ENVIO", resultSet.getString("HORA_ENVIO"));
			dataResult.put("CODIGO_HTTP", resultSet.getString("CODIGO_HTTP"));
			dataResult.put("TIPO", resultSet.getString("TIPO"));

			// The three status codes are stored as the description of the matching enum constant.
			// When a code is null or blank, its key is left out of the row map.
			String statustransacao = resultSet.getString("STATUSTRANSACAO");
			if (StringUtils.isNotBlank(statustransacao)) {
				dataResult.put("STATUSTRANSACAO", EStatusKondutoTotalBus.getStatusKondutoPorId(statustransacao).getDescricao());
			}
			String statustransacaoKonduto = resultSet.getString("STATUSTRANSACAOKONDUTO");
			if (StringUtils.isNotBlank(statustransacaoKonduto)) {
				dataResult.put("STATUSTRANSACAOKONDUTO", EStatusKonduto.getStatusKondutoPorId(statustransacaoKonduto).getDescricao());
			}
			String statusEnvio = resultSet.getString("STATUSENVIO");
			if (StringUtils.isNotBlank(statusEnvio)) {
				dataResult.put("STATUSENVIO", EStatusKondutoEnvio.getStatusKondutoPorId(statusEnvio).getDescricao());
			}
		}

		@Override
		protected void configuraParametrosConsultaSql(final Map<String, Object> parametros, final NamedParameterStatement stmt) throws SQLException {
			// Both Date parameters are read by casting; the BETWEEN bounds are those dates passed
			// through DateUtil.inicioFecha and DateUtil.fimFecha.
			stmt.setTimestamp("dtInicial", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("dtInicial")).getTime()));
			stmt.setTimestamp("dtFinal", new Timestamp(DateUtil.fimFecha((Date) parametros.get("dtFinal")).getTime()));
			// Each list is split by the same getValores call that getSql used, so the bound
			// indexes match the written placeholders. An empty list binds nothing, matching the
			// clause that was left out.
			setParametrosIn(stmt, STATUSKONDUTOTOTALBUS_ID, getValores(parametros, STATUSKONDUTOTOTALBUS_ID));
			setParametrosIn(stmt, EMPRESA_ID, getValores(parametros, EMPRESA_ID));
			setParametrosIn(stmt, PUNTOVENTA_ID, getValores(parametros, PUNTOVENTA_ID));
			setParametrosIn(stmt, STATUSKONDUTO_ID, getValores(parametros, STATUSKONDUTO_ID));
			setParametrosIn(stmt, STATUSKONDUTOENVIO_ID, getValores(parametros, STATUSKONDUTOENVIO_ID));
		}

		/**
		 * Turns a comma-separated parameter into trimmed, non-blank items, e.g. " 3, ,5" gives [3,
		 * 5]. A null or blank parameter gives an empty list. Any object type works, since the
		 * value is read through toString.
		 */
		private List<String> getValores(Map<String, Object> parametros, String chave) {
			List<String> valores = new ArrayList<String>();
			Object valor = parametros.get(chave);
			if (valor == null || StringUtils.isBlank(valor.toString())) {
				return valores;
			}
			for (String item : StringUtils.split(valor.toString(), ",")) {
				if (StringUtils.isNotBlank(item)) {
					valores.add(item.trim());
				}
			}
			return valores;
		}

		/**
		 * Writes one numbered placeholder per value, e.g. ("empresaId", [a, b, c]) gives
		 * ":empresaId0, :empresaId1, :empresaId2". An empty list gives "".
		 */
		private String montaParametrosIn(String nome, List<String> valores) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < valores.size(); i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(":").append(nome).append(i);
			}
			return sb.toString();
		}

		/**
		 * Each item is bound as text: the ids as they are, the status codes without the quotes
		 * the screen puts around them ('P' is bound as P).
		 */
		private void setParametrosIn(NamedParameterStatement stmt, String nome, List<String> valores) throws SQLException {
			// The name built from nome and i must match the placeholder that montaParametrosIn
			// wrote for the same position.
			for (int i = 0; i < valores.size(); i++) {
				stmt.setString(nome + i, StringUtils.remove(valores.get(i), "'"));
			}
		}
	}
	
}
