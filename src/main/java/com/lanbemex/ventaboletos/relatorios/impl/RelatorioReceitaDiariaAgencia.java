/*
 * Builds a per-agency daily revenue report from finalized CAJA records in a date range, with one
 * accumulator row per sale point and company. The constructor installs an anonymous
 * ArrayDataSource. Its initDados runs the query from getSql, bound in prepareQuery, and walks the
 * result set once. Each record is folded through getRow into ticket counts, revenue totals, taxes,
 * refunds and commission. Amounts from pre-sale sale types go to parallel _GAP columns.
 * setRowComissao reads the result set's current record, so it only works while initDados has the
 * cursor on that record. Commission and tax settings come from getConfigComissao, which caches
 * them per sale point and company, and from getConfigImposto. Sale points that have no commission
 * setting are collected in pontoVendaConfiguracao.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.EnumTipoVenda;
import com.lanbemex.ventaboletos.relatorios.negocio.CalculoImposto;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ExceptionConfiguracao;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Report whose rows are built in memory by the data source below rather than read straight from
 * the query; processaParametros has nothing to prepare.
 */
public class RelatorioReceitaDiariaAgencia extends Relatorio {

	/**
	 * Commission settings keyed "puntoVentaId_empresaId". Only settings that were found are
	 * stored, so a pair with no active setting is queried again on each lookup.
	 */
	private LinkedHashMap<String, LinkedHashMap<String, Object>> mapCacheConfigComissao;
	/**
	 * Sale types treated as pre-sale by isTipoVentaIdPreVenda; their ticket counts and amounts go
	 * to the _GAP columns instead of the regular ones.
	 */
	private List<Integer> listaTipoVentaIdPreVenda = Arrays.asList(EnumTipoVenda.TPV_CENTRAL_TELEFONICA.getId(),
			EnumTipoVenda.TPV_POR_INTERNET.getId(), EnumTipoVenda.TPV_BOLETO_REMOTO.getId(),
			EnumTipoVenda.TPV_CHECKIN_VIAGEM.getId(), EnumTipoVenda.TPV_BOLETO_ABERTO_PREPAGADO.getId(),
			EnumTipoVenda.TPV_VENDA_BOLETO_ABERTO_MANUAL.getId());
	/**
	 * Filled by getConfigComissao with each sale point for which no active commission setting was
	 * found; initDados replaces it with a new empty set at the start of each load.
	 */
	private Set<PuntoVenta> pontoVendaConfiguracao;

	public RelatorioReceitaDiariaAgencia(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		// Clears the tax-configuration cache held by CalculoImposto before this report makes any
		// tax lookup.
		CalculoImposto.limpaCache();
		mapCacheConfigComissao = new LinkedHashMap<String, LinkedHashMap<String, Object>>();
		setCustomDataSource(new ArrayDataSource(this) {

			// Accumulator rows keyed "PUNTOVENTA_ID-EMPRESA_ID" (hyphen, unlike the underscore
			// used by the commission cache); its insertion order becomes the report row order.
			protected LinkedHashMap<String, LinkedHashMap<String, Object>> mapDados;

			// Computes the derived report fields from the accumulated row. For example, tarifa
			// 100, seguro 5, bagagem 0, embarque 3, pedagio 2, devol 10 and a tarifa GAP of 20
			// give RECEITA_TOTAL 120.
			public Object valueCustomFields(String fieldName) throws Exception {
				if (fieldName.equals("RECEITA_TOTAL")) {
					BigDecimal gap = BigDecimal.ZERO;
					if (getByName("RECEITA_TARIFA_GAP") != null)
						gap = (BigDecimal) getByName("RECEITA_TARIFA_GAP");
					if (getByName("RECEITA_SEGURO_GAP") != null)
						gap = gap.add((BigDecimal) getByName("RECEITA_SEGURO_GAP"));
					if (getByName("RECEITA_EMBARQUE_GAP") != null)
						gap = gap.add((BigDecimal) getByName("RECEITA_EMBARQUE_GAP"));
					if (getByName("RECEITA_PEDAGIO_GAP") != null)
						gap = gap.add((BigDecimal) getByName("RECEITA_PEDAGIO_GAP"));
					if (getByName("TOTAL_DEVOL_GAP") != null)
						gap = gap.subtract((BigDecimal) getByName("TOTAL_DEVOL_GAP"));

					// Every row comes from getRow, which starts all of these totals at zero. So
					// the non-GAP operands here and in RECEITA_LIQUIDA are present even though
					// they are not null-checked.
					return ((BigDecimal) getByName("RECEITA_TARIFA"))
							.add(((BigDecimal) getByName("RECEITA_SEGURO")))
							.add(((BigDecimal) getByName("RECEITA_BAGAGEM")))
							.add(((BigDecimal) getByName("RECEITA_EMBARQUE")))
							.add(((BigDecimal) getByName("RECEITA_PEDAGIO")))
							.subtract(((BigDecimal) getByName("TOTAL_DEVOL")))
							.add(gap);
				} else if (fieldName.equals("RECEITA_LIQUIDA")) {
					// RECEITA_LIQUIDA is RECEITA_TOTAL minus IMPOSTOS. With the example above and
					// taxes of 12, it is 108.
					BigDecimal gap = BigDecimal.ZERO;
					gap = ((BigDecimal) getByName("RECEITA_TARIFA_GAP"))
							.add(((BigDecimal) getByName("RECEITA_SEGURO_GAP")))
							.add(((BigDecimal) getByName("RECEITA_EMBARQUE_GAP")))
							.add(((BigDecimal) getByName("RECEITA_PEDAGIO_GAP")))
							.subtract(((BigDecimal) getByName("TOTAL_DEVOL_GAP")));
					return ((BigDecimal) getByName("RECEITA_TARIFA"))
							.add(((BigDecimal) getByName("RECEITA_SEGURO")))
							.add(((BigDecimal) getByName("RECEITA_BAGAGEM")))
							.add(((BigDecimal) getByName("RECEITA_EMBARQUE")))
							.add(((BigDecimal) getByName("RECEITA_PEDAGIO")))
							.subtract(((BigDecimal) getByName("TOTAL_DEVOL")))
							.subtract(((BigDecimal) getByName("IMPOSTOS")))
							.add(gap);
				} else if (fieldName.equals("DIFERENCA_COMISSAO")) {
					// Commission earned minus the advance already withheld for the sale point,
					// e.g. 50 - 20 = 30.
					return ((BigDecimal) getByName("VALOR_COMISSAO"))
							.subtract(((BigDecimal) getByName("ANTECIPACAO")));
				}
				// Field names other than the three computed ones get null from here.
				return null;
			}

			// Binds every named parameter used by getSql onto a NamedParameterStatement and leaves
			// the open result in resultSet for initDados.
			protected void prepareQuery() throws java.sql.SQLException {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				String sql = getSql();
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

				if (parametros.get("GRUPO_RUTA") != null)
					stmt.setString("GRUPO_RUTA", parametros.get("GRUPO_RUTA").toString());

				if (parametros.get("NUMPUNTOVENTA") != null) {
					// Monta a string de parametros da query
					// recuperando os itens em "NUMPUNTOVENTA"
					StringBuilder strNumPuntoVenta = new StringBuilder();
					// Builds a delimited list such as ",12,,34," for points 12 and 34. The SQL
					// then tests INSTR for ",<number>," so a number only matches whole. Null
					// entries and entries with no number are skipped.
					for (PuntoVenta s : (ArrayList<PuntoVenta>) parametros.get("NUMPUNTOVENTA")) {
						if (s != null && s.getNumPuntoVenta() != null) {
							strNumPuntoVenta.append("," + s.getNumPuntoVenta() + ",");
						}
					}
					stmt.setString("NUMPUNTOVENTA", strNumPuntoVenta.toString());
				} else
					stmt.setString("NUMPUNTOVENTA", null);

				// The ESTADO_ID list uses the same ",id," form. ISESTADOTODOS "N" makes the SQL
				// require membership in it, and "S" with a null list accepts every state.
				if (parametros.get("ESTADO_ID") != null) {
					// Se o campo de regional nao vier vazio, entao devemos
					// montar a string de parametros da query
					// recuperando os itens em "ESTADO_ID"
					StringBuilder strEstadoList = new StringBuilder();
					for (Estado s : (ArrayList<Estado>) parametros.get("ESTADO_ID")) {
						strEstadoList.append("," + s.getEstadoId() + ",");
					}
					stmt.setString("ESTADO_ID", strEstadoList.toString());
					stmt.setString("ISESTADOTODOS", "N");
				} else {
					stmt.setNull("ESTADO_ID", java.sql.Types.INTEGER);
					stmt.setString("ISESTADOTODOS", "S");
				}

				// A null EMPRESA_ID, and likewise TIPOPTOVTA_ID, is bound as SQL NULL. The query's
				// NVL(:X, column) then compares the column with itself, so no filter is applied.
				if (parametros.get("EMPRESA_ID") != null) {
					stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
				} else
					stmt.setNull("EMPRESA_ID", java.sql.Types.INTEGER);

				if (parametros.get("TIPOPTOVTA_ID") != null) {
					stmt.setInt("TIPOPTOVTA_ID", (Integer) parametros.get("TIPOPTOVTA_ID"));
				} else
					stmt.setNull("TIPOPTOVTA_ID", java.sql.Types.INTEGER);

				if (parametros.get("MOEDA_ID") != null) {
					stmt.setInt("MOEDA_ID", (Integer) parametros.get("MOEDA_ID"));
				} else
					stmt.setNull("MOEDA_ID", java.sql.Types.INTEGER);

				// B_DATA_FECHAMENTO must be present, since it is unboxed. When true, plain dates
				// are bound for the FECCORTE range. Otherwise timestamps keep the time of day for
				// the FECHORVENTA range.
				if ((Boolean) parametros.get("B_DATA_FECHAMENTO")) {
					stmt.setDate("DATA_INICIO", new java.sql.Date(((java.util.Date) parametros.get("DATA_INICIO")).getTime()));
					stmt.setDate("DATA_FINAL", new java.sql.Date(((java.util.Date) parametros.get("DATA_FINAL")).getTime()));
				} else {
					stmt.setTimestamp("DATA_INICIO",
							new java.sql.Timestamp(((java.util.Date) parametros.get("DATA_INICIO")).getTime()));
					stmt.setTimestamp("DATA_FINAL",
							new java.sql.Timestamp(((java.util.Date) parametros.get("DATA_FINAL")).getTime()));
				}
				// Expected to be "S" to accept every sale point or "N" to restrict to the
				// NUMPUNTOVENTA list bound above.
				stmt.setString("ISNUMPUNTOVENTATODOS", (String) parametros.get("ISNUMPUNTOVENTATODOS"));
				resultSet = stmt.executeQuery();
			}

			// Adds the commission for the current result-set record to a row. The base is made of
			// the components enabled in the setting. It is reduced by the sale's tax when RECEITA
			// is "RL". A high- or low-season percentage is applied, then the ISS and royalties
			// factors.
			public void setRowComissao(LinkedHashMap<String, Object> rowOrigem) throws Exception {
				// rowOrigem = agencia com a venda
				// rowDestino = agencia com a config de comissao
				LinkedHashMap<String, Object> rowDestino = rowOrigem;
				LinkedHashMap<String, Object> configComissao = getConfigComissao(
						(Integer) rowOrigem.get("PUNTOVENTA_ID"),
						(Integer) rowOrigem.get("EMPRESAPUNTOVENTA_ID"));

				// No active commission setting for this point and company means no commission for
				// this record.
				if (configComissao == null) {
					return;
				}

				// When the setting names another sale point, the commission goes to that point's
				// row for the same company. getRow with no result set creates an empty one if
				// needed.
				if (((Integer) configComissao.get("PUNTOVENTA_ID")).intValue() != 0
						&& !((Integer) configComissao.get("PUNTOVENTA_ID")).equals(resultSet.getInt("PUNTOVENTA_ID"))) {
					rowDestino = getRow((Integer) configComissao.get("PUNTOVENTA_ID"),
							(Integer) rowOrigem.get("EMPRESA_ID"), null);
				}

				Integer puntoVentaId = (Integer) rowDestino.get("PUNTOVENTA_ID");
				// Read with getBigDecimal so a SQL NULL stays null here. initDados only calls this
				// when getInt returned 0, so a stored 0 reaches the devolution branch below.
				BigDecimal motivoCancelacionId = resultSet.getBigDecimal("MOTIVOCANCELACION_ID");
				Integer tipoVentaId = resultSet.getInt("TIPOVENTA_ID");
				Integer estadoId = resultSet.getInt("ORIGEM_ESTADO_ID");

				// A null tax setting means CalculoImposto raised a configuration error, which
				// getConfigImposto has already logged as an info message; the record then earns no
				// commission.
				HashMap<String, Object> configImposto = getConfigImposto((Integer) rowOrigem.get("EMPRESA_ID"),
						estadoId);

				if (configImposto == null) {
					return;
				}

				BigDecimal baseCalculo = BigDecimal.ZERO;

				BigDecimal valorComissao = BigDecimal.ZERO;
				BigDecimal percComissao = BigDecimal.ZERO;

				// Missing ISS or royalties percentages count as zero, which skips the matching
				// reduction further down.
				BigDecimal issComissao = configComissao.get("ISSRETIDO") != null
						? (BigDecimal) configComissao.get("ISSRETIDO")
						: BigDecimal.ZERO;
				BigDecimal royatilesComissao = configComissao.get("ROYALTIES") != null
						? (BigDecimal) configComissao.get("ROYALTIES")
						: BigDecimal.ZERO;

				BigDecimal baseCalculoSeguro = BigDecimal.ZERO;

				BigDecimal percComissaoSeguro = BigDecimal.ZERO;
				BigDecimal valorComissaoSeguro = BigDecimal.ZERO;

				// When either insurance flag is set, insurance joins the main base according to
				// the sale or devolution flag. When neither is set, insurance builds a separate
				// base that earns the insurance percentage.
				boolean isSeguroObrigatorioReceitaBPR = (boolean) configComissao.get("SEGURORECEITA")
						|| (boolean) configComissao.get("SEGURO_DEV");

				// Uncancelled records use the *RECEITA flags and cancelled ones use the *DEV
				// flags. Each enabled component is added only when its amount is not null.
				if (motivoCancelacionId == null) {
					if ((Boolean) configComissao.get("TARIFARECEITA")) {
						if (resultSet.getBigDecimal("PRECIOPAGADO") != null)
							baseCalculo = baseCalculo.add(resultSet.getBigDecimal("PRECIOPAGADO"));
					}

					if ((Boolean) configComissao.get("TAXARECEITA")) {
						if (resultSet.getBigDecimal("IMPORTETAXAEMBARQUE") != null)
							baseCalculo = baseCalculo.add(resultSet.getBigDecimal("IMPORTETAXAEMBARQUE"));
					}

					if ((Boolean) configComissao.get("PEDAGIORECEITA")) {
						if (resultSet.getBigDecimal("IMPORTEPEDAGIO") != null)
							baseCalculo = baseCalculo.add(resultSet.getBigDecimal("IMPORTEPEDAGIO"));
					}

					// Example: with SEGURORECEITA false and SEGURO_DEV false, a 5.00 insurance
					// amount goes to baseCalculoSeguro. With SEGURORECEITA true it is added to
					// baseCalculo.
					if (resultSet.getBigDecimal("IMPORTESEGURO") != null) {
						if (isSeguroObrigatorioReceitaBPR) {
							if ((Boolean) configComissao.get("SEGURORECEITA"))
								baseCalculo = baseCalculo.add(resultSet.getBigDecimal("IMPORTESEGURO"));
						} else
							baseCalculoSeguro = baseCalculoSeguro.add(resultSet.getBigDecimal("IMPORTESEGURO"));
					}

				} else {
					if ((Boolean) configComissao.get("TARIFADEV")) {
						if (resultSet.getBigDecimal("PRECIOPAGADO") != null)
							baseCalculo = baseCalculo.add(resultSet.getBigDecimal("PRECIOPAGADO"));
					}

					if ((Boolean) configComissao.get("TAXADEV")) {
						if (resultSet.getBigDecimal("IMPORTETAXAEMBARQUE") != null)
							baseCalculo = baseCalculo.add(resultSet.getBigDecimal("IMPORTETAXAEMBARQUE"));
					}

					if ((Boolean) configComissao.get("PEDAGIODEV")) {
						if (resultSet.getBigDecimal("IMPORTEPEDAGIO") != null)
							baseCalculo = baseCalculo.add(resultSet.getBigDecimal("IMPORTEPEDAGIO"));
					}

					if (resultSet.getBigDecimal("IMPORTESEGURO") != null) {
						if (isSeguroObrigatorioReceitaBPR) {
							if ((Boolean) configComissao.get("SEGURO_DEV"))
								baseCalculo = baseCalculo.add(resultSet.getBigDecimal("IMPORTESEGURO"));
						} else
							baseCalculoSeguro = baseCalculoSeguro.add(resultSet.getBigDecimal("IMPORTESEGURO"));
					}
				}

				// Deve subtrair do valorTotal, a quantidade devida ao imposto
				// da venda
				BigDecimal imposto = getValorImposto(resultSet.getInt("ORIGEM_ESTADO_ID"), resultSet.getInt("EMPRESA_ID"),
						resultSet.getString("INTERESTADUAL"), resultSet.getBigDecimal("PRECIOPAGADO"),
						resultSet.getBigDecimal("IMPORTESEGURO"), resultSet.getBigDecimal("IMPORTETAXAEMBARQUE"),
						resultSet.getBigDecimal("IMPORTEPEDAGIO"), BigDecimal.ZERO);

				// With RECEITA "RL" (and, for tipo 18, only when B_CONTEMPLAR_GAP), the sale's tax
				// is subtracted from the main base, or from the insurance base when the main base
				// is empty. For example, a base of 100 and tax of 12 gives
				// 88.
				if (configComissao.get("RECEITA") != null && ((String) configComissao.get("RECEITA")).equals("RL")
						&& (!tipoVentaId.equals(18) || (tipoVentaId.equals(18))
								&& (Boolean) relatorio.getParametros().get("B_CONTEMPLAR_GAP"))) {

					// getValorImposto returns zero instead of null on a configuration error, so in
					// that case the bases are left unchanged.
					if (imposto != null) {
						if (MoneyHelper.isMenorIgual(baseCalculo, BigDecimal.ZERO))
							baseCalculoSeguro = baseCalculoSeguro.subtract(imposto);
						else
							baseCalculo = baseCalculo.subtract(imposto);
					}
				}

				// Nothing is credited when neither base is positive. A destination row that getRow
				// has just created is then not registered in mapDados either.
				if (MoneyHelper.isMenorIgual(baseCalculo, BigDecimal.ZERO)
						&& MoneyHelper.isMenorIgual(baseCalculoSeguro, BigDecimal.ZERO))
					return;

				// busca a FecCorrida
				Boolean isAltaTemporada = false;
				// The month of FECCORRIDA selects the season. "M" formats without a leading zero,
				// so March is "3", and INDMARCO true then means high season. A null FECCORRIDA
				// counts as low season.
				Date fecCorrida = resultSet.getDate("FECCORRIDA");
				if(fecCorrida != null) {
					String mes = new SimpleDateFormat("M").format(fecCorrida);
					isAltaTemporada = (mes.equals("1") && (Boolean) configImposto.get("INDJANEIRO")
							|| mes.equals("2") && (Boolean) configImposto.get("INDFEVEREIRO")
							|| mes.equals("3") && (Boolean) configImposto.get("INDMARCO")
							|| mes.equals("4") && (Boolean) configImposto.get("INDABRIL")
							|| mes.equals("5") && (Boolean) configImposto.get("INDMAIO")
							|| mes.equals("6") && (Boolean) configImposto.get("INDJUNHO")
							|| mes.equals("7") && (Boolean) configImposto.get("INDJULHO")
							|| mes.equals("8") && (Boolean) configImposto.get("INDAGOSTO")
							|| mes.equals("9") && (Boolean) configImposto.get("INDSETEMBRO")
							|| mes.equals("10") && (Boolean) configImposto.get("INDOUTUBRO")
							|| mes.equals("11") && (Boolean) configImposto.get("INDNOVEMBRO")
							|| mes.equals("12") && (Boolean) configImposto.get("INDDEZEMBRO"));
				}
				// The percentages come from the commission setting. A missing percentage is
				// treated as zero just below, which makes that part of the commission zero.
				percComissao = isAltaTemporada ? (BigDecimal) configComissao.get("PASSAGEMALTA")
						: (BigDecimal) configComissao.get("PASSAGEMBAIXA");
				percComissaoSeguro = isAltaTemporada
						? (BigDecimal) configComissao.get("SEGUROOBRIGATORIOALTA")
						: (BigDecimal) configComissao.get("SEGUROOBRIGATORIOBAIXA");

				if (percComissao == null)
					percComissao = BigDecimal.ZERO;

				if (percComissaoSeguro == null)
					percComissaoSeguro = BigDecimal.ZERO;

				// The percentage is divided by 100 to four decimals, so 10 becomes 0.1000, and a
				// base of 200 gives 20.
				valorComissao = baseCalculo.multiply(MoneyHelper.dividir(percComissao, MoneyHelper.HUNDRED, 4));
				valorComissaoSeguro = baseCalculoSeguro
						.multiply(MoneyHelper.dividir(percComissaoSeguro, MoneyHelper.HUNDRED, 4));

				// Each deduction multiplies by (1 - pct/100). ISS 5 gives 0.95 and royalties 2
				// gives 0.98, so 20 becomes 20 x 0.95 x 0.98 = 18.62, for both the main and the
				// insurance commission.
				if (issComissao != null && !issComissao.equals(BigDecimal.ZERO)) {
					BigDecimal fator = BigDecimal.ONE
							.subtract(MoneyHelper.dividir(issComissao, MoneyHelper.HUNDRED, 4));
					valorComissao = valorComissao.multiply(fator);
					valorComissaoSeguro = valorComissaoSeguro.multiply(fator);
				}
				if (royatilesComissao != null && !royatilesComissao.equals(BigDecimal.ZERO)) {
					BigDecimal fator = BigDecimal.ONE
							.subtract(MoneyHelper.dividir(royatilesComissao, MoneyHelper.HUNDRED, 4));
					valorComissao = valorComissao.multiply(fator);
					valorComissaoSeguro = valorComissaoSeguro.multiply(fator);
				}

				// Commission accumulates, so several records of the same point add up in
				// VALOR_COMISSAO.
				rowDestino.put("VALOR_COMISSAO",
						((BigDecimal) rowDestino.get("VALOR_COMISSAO")).add(valorComissao).add(valorComissaoSeguro));
				// A destination row not yet in mapDados gets its identity columns from the
				// commission setting and the selling row. It is then stored under the setting's
				// point id and the selling company.
				if (!mapDados.containsKey(puntoVentaId + "-" + rowOrigem.get("EMPRESA_ID"))) {
					rowDestino.put("PUNTOVENTA_ID", configComissao.get("PUNTOVENTA_ID"));
					rowDestino.put("CVEESTADO", configComissao.get("CVEESTADO"));
					rowDestino.put("NUMPUNTOVENTA", configComissao.get("NUMPUNTOVENTA"));
					rowDestino.put("NOMBPUNTOVENTA", configComissao.get("NOMBPUNTOVENTA"));
					rowDestino.put("EMPRESAPUNTOVENTA_ID", rowOrigem.get("EMPRESAPUNTOVENTA_ID"));
					rowDestino.put("EMPRESA", rowOrigem.get("EMPRESA"));
					rowDestino.put("GRUPO_RUTA", rowOrigem.get("GRUPO_RUTA"));
					rowDestino.put("EMPRESA_ID", rowOrigem.get("EMPRESA_ID"));
					rowDestino.put("ESTADO_ID", configComissao.get("ESTADO_ID"));
					rowDestino.put("TIPO_AGENCIA", configComissao.get("TIPO_AGENCIA"));

					mapDados.put(rowDestino.get("PUNTOVENTA_ID") + "-" + rowOrigem.get("EMPRESA_ID"), rowDestino);
				}

			}

			// Returns the existing accumulator for the point and company, or a new one with every
			// total at zero. Identity columns are filled only when a result set is given. Callers
			// must store a new row in mapDados themselves.
			protected LinkedHashMap<String, Object> getRow(Integer puntoVentaId, Integer empresaId, ResultSet rs)
					throws SQLException {
				LinkedHashMap<String, Object> row = null;
				if (mapDados.containsKey(puntoVentaId.toString() + "-" + empresaId.toString())) {
					row = mapDados.get(puntoVentaId.toString() + "-" + empresaId.toString());
				} else {
					row = new LinkedHashMap<String, Object>();
					row.put("TOTAL_BILHETES", BigDecimal.ZERO);
					row.put("TOTAL_BILHETES_CANC", BigDecimal.ZERO);
					row.put("TOTAL_BILHETES_GAP", BigDecimal.ZERO);
					row.put("RECEITA_TARIFA", BigDecimal.ZERO);
					row.put("RECEITA_TARIFA_GAP", BigDecimal.ZERO);
					row.put("RECEITA_SEGURO", BigDecimal.ZERO);
					row.put("RECEITA_SEGURO_GAP", BigDecimal.ZERO);
					row.put("RECEITA_EMBARQUE", BigDecimal.ZERO);
					row.put("RECEITA_EMBARQUE_GAP", BigDecimal.ZERO);
					row.put("RECEITA_OUTROS", BigDecimal.ZERO);
					row.put("RECEITA_OUTROS_GAP", BigDecimal.ZERO);
					row.put("RECEITA_PEDAGIO", BigDecimal.ZERO);
					row.put("RECEITA_PEDAGIO_GAP", BigDecimal.ZERO);
					row.put("IMPOSTOS", BigDecimal.ZERO);
					row.put("TOTAL_DEVOL", BigDecimal.ZERO);
					row.put("TOTAL_DEVOL_GAP", BigDecimal.ZERO);
					row.put("VALOR_COMISSAO", BigDecimal.ZERO);
					row.put("RECEITA_BAGAGEM", BigDecimal.ZERO);

					// The advance is totalled per sale point only, so each company row of the same
					// point gets the same value.
					row.put("ANTECIPACAO", getValorAntecipacaoComissao(puntoVentaId));

					// rs is positioned on the record that created the row, so identity columns
					// come from the first record of each point and company.
					if (rs != null) {
						row.put("PUNTOVENTA_ID", rs.getInt("PUNTOVENTA_ID"));
						row.put("CVEESTADO", rs.getString("CVEESTADO"));
						row.put("NUMPUNTOVENTA", rs.getString("NUMPUNTOVENTA"));

						row.put("EMPRESA", rs.getString("NOMBEMPRESA"));
						row.put("EMPRESA_ID", rs.getInt("EMPRESA_ID"));

						row.put("NOMBPUNTOVENTA", rs.getString("NOMBPUNTOVENTA"));
						row.put("EMPRESAPUNTOVENTA_ID", rs.getInt("EMPRESAPUNTOVENTA_ID"));
						row.put("ESTADO_ID", rs.getBigDecimal("ESTADO_ID"));
						row.put("TIPO_AGENCIA", rs.getString("TIPO_AGENCIA"));

						// The GRUPO_RUTA column exists in the query only when that parameter is
						// set, which is why it is read only in that case; otherwise a placeholder
						// is shown.
						if (relatorio.getParametros().get("GRUPO_RUTA") != null)
							row.put("GRUPO_RUTA", rs.getString("GRUPO_RUTA"));
						else
							row.put("GRUPO_RUTA", " ----- ");

						// B_EXCLUI_BAGAGEM must be present. Baggage revenue and its tax are looked
						// up once, when the row is created, and the tax replaces the zero IMPOSTOS
						// that ticket taxes are later added to.
						if (!(Boolean) relatorio.getParametros().get("B_EXCLUI_BAGAGEM")) {
							BigDecimal receitaBagagem = getValorReceitaBagagem(puntoVentaId, empresaId);
							// Any exception while taxing the baggage is ignored, leaving IMPOSTOS
							// at zero while RECEITA_BAGAGEM is still stored.
							try {
								row.put("IMPOSTOS", getValorImposto(rs.getInt("ORIGEM_ESTADO_ID"), rs.getInt("EMPRESA_ID"),
										rs.getString("INTERESTADUAL"), BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
										BigDecimal.ZERO, receitaBagagem));
							} catch (Exception e) {
							}
							row.put("RECEITA_BAGAGEM", receitaBagagem);
						}
					}
				}
				return row;
			}

			// Order matters here. The set must exist before getConfigComissao can add to it,
			// prepareQuery must set resultSet before its fetch size, and mapDados must exist
			// before getRow reads it.
			public void initDados() throws Exception {
				pontoVendaConfiguracao = new HashSet<PuntoVenta>();
				prepareQuery();
				mapDados = new LinkedHashMap<String, LinkedHashMap<String, Object>>();
				resultSet.setFetchSize(1000);
				while (resultSet.next()) {
					Integer puntoVentaId = resultSet.getInt("PUNTOVENTA_ID");
					Integer empresaId = resultSet.getInt("EMPRESA_ID");
					// getInt returns 0 for SQL NULL, so 0 below stands for an uncancelled record;
					// the other codes are compared as they stand.
					Integer motivoCancelacionId = resultSet.getInt("MOTIVOCANCELACION_ID");
					Integer tipoVentaId = resultSet.getInt("TIPOVENTA_ID");
					Integer idEstado = resultSet.getInt("ORIGEM_ESTADO_ID");

					LinkedHashMap<String, Object> row = this.getRow(puntoVentaId, empresaId, resultSet);
					// Stores the row under its own point id, which registers new rows and re-puts
					// existing ones without changing their order.
					mapDados.put(row.get("PUNTOVENTA_ID") + "-" + empresaId.toString(), row);
					
					boolean preVenda = RelatorioReceitaDiariaAgencia.this.isTipoVentaIdPreVenda(tipoVentaId);

					// With TRANSFERENCIA_PASSAGENS, a motivo 23 record takes one ticket off the
					// count. Example: two uncancelled regular sales and one motivo 23 give 1.
					// Pre-sale records never count here.
					if ((boolean) getParametros().get("TRANSFERENCIA_PASSAGENS")) {
						row.put("TOTAL_BILHETES",
								((BigDecimal) row.get("TOTAL_BILHETES"))
										.add(motivoCancelacionId.intValue() == 23 ? new BigDecimal(-1)
												: ((motivoCancelacionId.intValue() == 0) && !preVenda) ? BigDecimal.ONE
														: BigDecimal.ZERO));
					} else {
						row.put("TOTAL_BILHETES", ((BigDecimal) row.get("TOTAL_BILHETES")).add((motivoCancelacionId.intValue() == 0) && !preVenda
								? BigDecimal.ONE
								: BigDecimal.ZERO));
					}

					// Pre-sale records count as GAP tickets only when uncancelled and not
					// reprinted (INDREIMPRESION 0).
					row.put("TOTAL_BILHETES_GAP", ((BigDecimal) row.get("TOTAL_BILHETES_GAP"))
							.add(((motivoCancelacionId.intValue() == 0) && preVenda && resultSet.getInt("INDREIMPRESION") == 0)
									? BigDecimal.ONE
									: BigDecimal.ZERO));

					// Only motivo 31 counts as a cancelled ticket; other cancellation codes do not
					// change this count.
					row.put("TOTAL_BILHETES_CANC",
							((BigDecimal) row.get("TOTAL_BILHETES_CANC"))
									.add(motivoCancelacionId.intValue() == 31 ? BigDecimal.ONE : BigDecimal.ZERO));

					// Uncancelled amounts are added to the regular or the _GAP column depending on
					// preVenda. Tipo 18 records are skipped here when INDREIMPRESION is 1.
					if (motivoCancelacionId.intValue() == 0) {

						if (!tipoVentaId.equals(18)
								|| (tipoVentaId.equals(18) && resultSet.getInt("INDREIMPRESION") != 1)) {
							row.put("RECEITA_TARIFA",
									((BigDecimal) row.get("RECEITA_TARIFA")).add(!preVenda
											? resultSet.getBigDecimal("PRECIOPAGADO")
											: 
										BigDecimal.ZERO));
							row.put("RECEITA_TARIFA_GAP",
									((BigDecimal) row.get("RECEITA_TARIFA_GAP")).add(preVenda
											? resultSet.getBigDecimal("PRECIOPAGADO")
											: 
										BigDecimal.ZERO));

							row.put("RECEITA_SEGURO",
									((BigDecimal) row.get("RECEITA_SEGURO"))
											.add(!preVenda && (resultSet.getBigDecimal("IMPORTESEGURO") != null)
													? resultSet.getBigDecimal("IMPORTESEGURO")
													: BigDecimal.ZERO));

							row.put("RECEITA_SEGURO_GAP",
									((BigDecimal) row.get("RECEITA_SEGURO_GAP"))
											.add(preVenda && (resultSet.getBigDecimal("IMPORTESEGURO") != null)
													? resultSet.getBigDecimal("IMPORTESEGURO")
													: BigDecimal.ZERO));

							row.put("RECEITA_EMBARQUE",
									((BigDecimal) row.get("RECEITA_EMBARQUE"))
											.add(!preVenda && (resultSet.getBigDecimal("IMPORTETAXAEMBARQUE") != null)
													? resultSet.getBigDecimal("IMPORTETAXAEMBARQUE")
													: BigDecimal.ZERO));

							row.put("RECEITA_EMBARQUE_GAP",
									((BigDecimal) row.get("RECEITA_EMBARQUE_GAP"))
											.add(preVenda && (resultSet.getBigDecimal("IMPORTETAXAEMBARQUE") != null)
													? resultSet.getBigDecimal("IMPORTETAXAEMBARQUE")
													: BigDecimal.ZERO));

							row.put("RECEITA_OUTROS", ((BigDecimal) row.get("RECEITA_OUTROS"))
									.add(!preVenda && (resultSet.getBigDecimal("IMPORTEOUTROS") != null)
											? resultSet.getBigDecimal("IMPORTEOUTROS") : BigDecimal.ZERO));

							row.put("RECEITA_OUTROS_GAP", ((BigDecimal) row.get("RECEITA_OUTROS_GAP"))
									.add(preVenda && (resultSet.getBigDecimal("IMPORTEOUTROS") != null)
											? resultSet.getBigDecimal("IMPORTEOUTROS") : BigDecimal.ZERO));

							row.put("RECEITA_PEDAGIO",
									((BigDecimal) row.get("RECEITA_PEDAGIO"))
											.add(!preVenda && (resultSet.getBigDecimal("IMPORTEPEDAGIO") != null)
													? resultSet.getBigDecimal("IMPORTEPEDAGIO")
													: BigDecimal.ZERO));

							row.put("RECEITA_PEDAGIO_GAP",
									((BigDecimal) row.get("RECEITA_PEDAGIO_GAP"))
											.add(preVenda && (resultSet.getBigDecimal("IMPORTEPEDAGIO") != null)
													? resultSet.getBigDecimal("IMPORTEPEDAGIO")
													: BigDecimal.ZERO));

									// Commission is computed for every such record except tipo 9,
									// and for pre-sale records only when B_CONTEMPLAR_GAP is true.
									if (!tipoVentaId.equals(9)
											&& (!preVenda
													|| (preVenda && (Boolean) relatorio.getParametros().get("B_CONTEMPLAR_GAP"))))
										setRowComissao(row);
						} 
					}

					// Ticket tax is added for uncancelled records other than tipo 18, and for tipo
					// 18 records flagged as reprints.
					if ((motivoCancelacionId.intValue() == 0 && tipoVentaId.intValue() != 18)
							|| (tipoVentaId.intValue() == 18 && resultSet.getInt("INDREIMPRESION") == 1)) {
						row.put("IMPOSTOS",
								((BigDecimal) row.get("IMPOSTOS"))
										.add(getValorImposto(idEstado, empresaId, resultSet.getString("INTERESTADUAL"),
												resultSet.getBigDecimal("PRECIOPAGADO"),
												resultSet.getBigDecimal("IMPORTESEGURO"),
												resultSet.getBigDecimal("IMPORTETAXAEMBARQUE"),
												resultSet.getBigDecimal("IMPORTEPEDAGIO"), BigDecimal.ZERO)));
					}

					// Ticket tax is taken back for cancelled records other than tipo 18, and for
					// tipo 18 reprints whose POSSUI_CANC is 1. getInt turns the subquery's NULL
					// into 0.
					if ((tipoVentaId.intValue() != 18 && motivoCancelacionId.intValue() != 0)
							|| (tipoVentaId.intValue() == 18 && resultSet.getInt("INDREIMPRESION") == 1
									&& resultSet.getInt("POSSUI_CANC") == 1)) {
						row.put("IMPOSTOS",
								((BigDecimal) row.get("IMPOSTOS"))
										.subtract(getValorImposto(idEstado, empresaId, resultSet.getString("INTERESTADUAL"),
												resultSet.getBigDecimal("PRECIOPAGADO"),
												resultSet.getBigDecimal("IMPORTESEGURO"),
												resultSet.getBigDecimal("IMPORTETAXAEMBARQUE"),
												resultSet.getBigDecimal("IMPORTEPEDAGIO"), BigDecimal.ZERO)));
					}

					// Motivos 31 and 10, and 23 when TRANSFERENCIA_PASSAGENS is on, reverse the
					// same amounts from the regular or _GAP columns that the uncancelled branch
					// adds to.
					if (motivoCancelacionId.intValue() == 31
							|| motivoCancelacionId.intValue() == 10 || (motivoCancelacionId.intValue() == 23
									&& (Boolean) getParametros().get("TRANSFERENCIA_PASSAGENS"))) {
						row.put("RECEITA_TARIFA", ((BigDecimal) row.get("RECEITA_TARIFA"))
								.subtract(!preVenda ? resultSet.getBigDecimal("PRECIOPAGADO") : BigDecimal.ZERO));

						row.put("RECEITA_TARIFA_GAP", ((BigDecimal) row.get("RECEITA_TARIFA_GAP"))
								.subtract(preVenda ? resultSet.getBigDecimal("PRECIOPAGADO") : BigDecimal.ZERO));

						row.put("RECEITA_SEGURO", ((BigDecimal) row.get("RECEITA_SEGURO"))
								.subtract(!preVenda && (resultSet.getBigDecimal("IMPORTESEGURO") != null)
										? resultSet.getBigDecimal("IMPORTESEGURO")
										: BigDecimal.ZERO));

						row.put("RECEITA_SEGURO_GAP", ((BigDecimal) row.get("RECEITA_SEGURO_GAP"))
								.subtract(preVenda && (resultSet.getBigDecimal("IMPORTESEGURO") != null)
										? resultSet.getBigDecimal("IMPORTESEGURO")
										: BigDecimal.ZERO));

						row.put("RECEITA_EMBARQUE", ((BigDecimal) row.get("RECEITA_EMBARQUE"))
								.subtract(!preVenda && (resultSet.getBigDecimal("IMPORTETAXAEMBARQUE") != null)
										? resultSet.getBigDecimal("IMPORTETAXAEMBARQUE")
										: BigDecimal.ZERO));
						row.put("RECEITA_EMBARQUE_GAP",
								((BigDecimal) row.get("RECEITA_EMBARQUE_GAP"))
										.subtract(preVenda && (resultSet.getBigDecimal("IMPORTETAXAEMBARQUE") != null)
												? resultSet.getBigDecimal("IMPORTETAXAEMBARQUE")
												: BigDecimal.ZERO));

						row.put("RECEITA_OUTROS", ((BigDecimal) row.get("RECEITA_OUTROS"))
								.subtract(!preVenda && (resultSet.getBigDecimal("IMPORTEOUTROS") != null)
										? resultSet.getBigDecimal("IMPORTEOUTROS")
										: BigDecimal.ZERO));
						row.put("RECEITA_OUTROS_GAP",
								((BigDecimal) row.get("RECEITA_OUTROS_GAP"))
										.subtract(preVenda && (resultSet.getBigDecimal("IMPORTEOUTROS") != null)
												? resultSet.getBigDecimal("IMPORTEOUTROS")
												: BigDecimal.ZERO));

						row.put("RECEITA_PEDAGIO",
								((BigDecimal) row.get("RECEITA_PEDAGIO"))
										.subtract(!preVenda && (resultSet.getBigDecimal("IMPORTEPEDAGIO") != null)
												? resultSet.getBigDecimal("IMPORTEPEDAGIO")
												: BigDecimal.ZERO));

						row.put("RECEITA_PEDAGIO_GAP", ((BigDecimal) row.get("RECEITA_PEDAGIO_GAP"))
								.subtract(preVenda && (resultSet.getBigDecimal("IMPORTEPEDAGIO") != null)
										? resultSet.getBigDecimal("IMPORTEPEDAGIO")
										: BigDecimal.ZERO));
					}

					// Motivo 32 adds the full amount to the refund totals. Example: 100 + 5 seguro
					// + 3 embarque + 2 pedagio + 0 outros = 110 goes to TOTAL_DEVOL, or to
					// TOTAL_DEVOL_GAP for tipos 18 and 5.
					if (motivoCancelacionId.intValue() == 32) {
						row.put("TOTAL_DEVOL",
								((BigDecimal) row.get("TOTAL_DEVOL")).add(
										!tipoVentaId.equals(18) && !tipoVentaId.equals(5)
												? resultSet.getBigDecimal("PRECIOPAGADO")
														.add((resultSet.getBigDecimal("IMPORTESEGURO") != null)
																? resultSet.getBigDecimal("IMPORTESEGURO")
																: BigDecimal.ZERO)
														.add((resultSet.getBigDecimal("IMPORTETAXAEMBARQUE") != null)
																? resultSet.getBigDecimal("IMPORTETAXAEMBARQUE")
																: BigDecimal.ZERO)
														.add((resultSet.getBigDecimal("IMPORTEPEDAGIO") != null)
																? resultSet.getBigDecimal("IMPORTEPEDAGIO")
																: BigDecimal.ZERO)
														.add((resultSet.getBigDecimal("IMPORTEOUTROS") != null)
																? resultSet.getBigDecimal("IMPORTEOUTROS")
																: BigDecimal.ZERO)
												: BigDecimal.ZERO));

						row.put("TOTAL_DEVOL_GAP",
								((BigDecimal) row.get("TOTAL_DEVOL_GAP")).add(
										!tipoVentaId.equals(18) && !tipoVentaId.equals(5) ? BigDecimal.ZERO
												: resultSet.getBigDecimal("PRECIOPAGADO")
														.add((resultSet.getBigDecimal("IMPORTESEGURO") != null)
																? resultSet.getBigDecimal("IMPORTESEGURO")
																: BigDecimal.ZERO)
														.add((resultSet.getBigDecimal("IMPORTETAXAEMBARQUE") != null)
																? resultSet.getBigDecimal("IMPORTETAXAEMBARQUE")
																: BigDecimal.ZERO)
														.add((resultSet.getBigDecimal("IMPORTEPEDAGIO") != null)
																? resultSet.getBigDecimal("IMPORTEPEDAGIO")
																: BigDecimal.ZERO)
														.add((resultSet.getBigDecimal("IMPORTEOUTROS") != null)
																? resultSet.getBigDecimal("IMPORTEOUTROS")
																: BigDecimal.ZERO)));
					}

				}
				// Rows follow the order of their first appearance, which follows the query's ORDER
				// BY.
				dados = new ArrayList<>(mapDados.values());
			}

		});
	}

	/**
	 * All parameters are read directly where they are used, so nothing is prepared in advance.
	 */
	@Override
	public void processaParametros() throws Exception {
	}

	/**
	 * Looks up the active commission setting of a sale point, filtered by company only when
	 * empresaId is positive. Only the first record found is used and cached. When nothing is
	 * found, the point is added to pontoVendaConfiguracao and null is returned.
	 */
	public LinkedHashMap<String, Object> getConfigComissao(Integer puntoVentaId, Integer empresaId) throws Exception {
		LinkedHashMap<String, Object> cacheConfig = null;
		if (!mapCacheConfigComissao.containsKey(puntoVentaId.toString() + "_" + empresaId.toString())) {
			StringBuilder sql = new StringBuilder();

			sql.append(" SELECT PC.ISSRETIDO, PC.ROYALTIES, PC.ENVIARRECIBO, PC.RECEITA, PC.CODAG, PC.PASSAGEMALTA, PC.PASSAGEMBAIXA,  ");
			sql.append("        PC.SEGUROALTA, PC.SEGUROBAIXA, PC.OUTROSBAIXA, PC.OUTROSALTA, PC.EXCESSOALTA, PC.EXCESSOBAIXA, ");
			sql.append("        PC.TARIFARECEITA, PC.SEGURORECEITA, PC.TAXARECEITA, PC.PEDAGIORECEITA, TP.DESCTIPO AS TIPO_AGENCIA,  ");
			sql.append("        PC.TARIFADEV, PC.SEGURO_DEV, PC.TAXADEV, PC.PEDAGIODEV, PV.PUNTOVENTA_ID, PV.NUMPUNTOVENTA, PV.NOMBPUNTOVENTA,  ");
			sql.append("        ES.CVEESTADO, ES.ESTADO_ID, PC.SEGUROOBRIGATORIOALTA, PC.SEGUROOBRIGATORIOBAIXA  ");
			sql.append("   FROM PTOVTA_COMISSAO PC ");
			// The join requires PTOVTADESCOMISSAO_ID to equal the same sale point as
			// PUNTOVENTA_ID, so only settings meeting both conditions are found.
			sql.append("   INNER JOIN PUNTO_VENTA     PV ON PV.PUNTOVENTA_ID = PC.PUNTOVENTA_ID AND PC.PTOVTADESCOMISSAO_ID = PV.PUNTOVENTA_ID ");
			sql.append("   INNER JOIN PARADA          PR ON PR.PARADA_ID = PV.PARADA_ID ");
			sql.append("   INNER JOIN CIUDAD          CD ON CD.CIUDAD_ID = PR.CIUDAD_ID ");
			sql.append("   INNER JOIN ESTADO          ES ON ES.ESTADO_ID = CD.ESTADO_ID ");
			sql.append("   INNER JOIN TIPO_PTOVTA     TP ON TP.TIPOPTOVTA_ID = PV.TIPOPTOVTA_ID");
			sql.append("  WHERE PC.ACTIVO = 1 ");
			sql.append("    AND PC.PUNTOVENTA_ID = :PUNTOVENTA_ID ");
			if (empresaId > 0) {
				sql.append("    AND PC.EMPRESA_ID = :EMPRESA_ID ");
			}
			NamedParameterStatement stmt = new NamedParameterStatement(getConexao(), sql.toString());
			stmt.setInt("PUNTOVENTA_ID", puntoVentaId);
			if (empresaId > 0) {
				stmt.setInt("EMPRESA_ID", empresaId);
			}

			ResultSet rs = stmt.executeQuery();

			// Flags are read with getBoolean, which gives false for SQL NULL, so setRowComissao
			// can unbox them without a null check.
			if (rs.next()) {
				cacheConfig = new LinkedHashMap<String, Object>();
				cacheConfig.put("ISSRETIDO", rs.getBigDecimal("ISSRETIDO"));
				cacheConfig.put("ROYALTIES", rs.getBigDecimal("ROYALTIES"));
				cacheConfig.put("PASSAGEMALTA", rs.getBigDecimal("PASSAGEMALTA"));
				cacheConfig.put("PASSAGEMBAIXA", rs.getBigDecimal("PASSAGEMBAIXA"));
				cacheConfig.put("SEGUROALTA", rs.getBigDecimal("SEGUROALTA"));
				cacheConfig.put("SEGUROBAIXA", rs.getBigDecimal("SEGUROBAIXA"));
				cacheConfig.put("OUTROSALTA", rs.getBigDecimal("OUTROSALTA"));
				cacheConfig.put("OUTROSBAIXA", rs.getBigDecimal("OUTROSBAIXA"));
				cacheConfig.put("EXCESSOALTA", rs.getBigDecimal("EXCESSOALTA"));
				cacheConfig.put("EXCESSOBAIXA", rs.getBigDecimal("EXCESSOBAIXA"));
				cacheConfig.put("SEGUROOBRIGATORIOBAIXA", rs.getBigDecimal("SEGUROOBRIGATORIOBAIXA"));
				cacheConfig.put("SEGUROOBRIGATORIOALTA", rs.getBigDecimal("SEGUROOBRIGATORIOALTA"));
				cacheConfig.put("TARIFARECEITA", rs.getBoolean("TARIFARECEITA"));
				cacheConfig.put("SEGURORECEITA", rs.getBoolean("SEGURORECEITA"));
				cacheConfig.put("TAXARECEITA", rs.getBoolean("TAXARECEITA"));
				cacheConfig.put("PEDAGIORECEITA", rs.getBoolean("PEDAGIORECEITA"));
				cacheConfig.put("TARIFADEV", rs.getBoolean("TARIFADEV"));
				cacheConfig.put("SEGURO_DEV", rs.getBoolean("SEGURO_DEV"));
				cacheConfig.put("TAXADEV", rs.getBoolean("TAXADEV"));
				cacheConfig.put("PEDAGIODEV", rs.getBoolean("PEDAGIODEV"));
				cacheConfig.put("RECEITA", rs.getString("RECEITA"));
				cacheConfig.put("TIPO_AGENCIA", rs.getString("TIPO_AGENCIA"));
				cacheConfig.put("NUMPUNTOVENTA", rs.getString("NUMPUNTOVENTA"));
				cacheConfig.put("NOMBPUNTOVENTA", rs.getString("NOMBPUNTOVENTA"));
				cacheConfig.put("CVEESTADO", rs.getString("CVEESTADO"));
				cacheConfig.put("ESTADO_ID", rs.getInt("ESTADO_ID"));
				cacheConfig.put("PUNTOVENTA_ID", rs.getInt("PUNTOVENTA_ID"));

				mapCacheConfigComissao.put(puntoVentaId.toString() + "_" + empresaId.toString(), cacheConfig);

			} else {

				// Fallback query that looks up the point's name and number to record it as lacking
				// a setting. Without a company filter it pairs the point with every company, and
				// only the first pair is used.
				StringBuilder sqlParam = null;
				NamedParameterStatement stmtParam = null;
				ResultSet rsParam = null;

				sqlParam = new StringBuilder();
				sqlParam.append(" SELECT EM.NOMBEMPRESA, PV.NOMBPUNTOVENTA, PV.PUNTOVENTA_ID, PV.NUMPUNTOVENTA ");
				sqlParam.append("   FROM EMPRESA 	EM, ");
				sqlParam.append("        PUNTO_VENTA PV ");
				sqlParam.append("  WHERE PV.PUNTOVENTA_ID = :PUNTOVENTA_ID ");
				if (empresaId > 0) {
					sqlParam.append("    AND EM.EMPRESA_ID = :EMPRESA_ID ");
				}

				stmtParam = new NamedParameterStatement(getConexao(), sqlParam.toString());
				stmtParam.setInt("PUNTOVENTA_ID", puntoVentaId);
				if (empresaId > 0) {
					stmtParam.setInt("EMPRESA_ID", empresaId);
				}

				rsParam = stmtParam.executeQuery();

				if (rsParam.next()) {
					pontoVendaConfiguracao.add(new PuntoVenta(new Integer(rsParam.getString("PUNTOVENTA_ID")),
							rsParam.getString("NOMBPUNTOVENTA"), rsParam.getString("NUMPUNTOVENTA")));
				}
				rsParam.close();
				stmtParam.close();
			}

			// The main statement is closed in both branches, after the fallback statement has been
			// closed.
			rs.close();
			stmt.close();
		} else {
			cacheConfig = mapCacheConfigComissao.get(puntoVentaId.toString() + "_" + empresaId.toString());
		}
		return cacheConfig;
	}

	/**
	 * Tax settings for a company and origin state. A configuration error becomes an info message
	 * and a null result, which makes setRowComissao skip the record; other exceptions propagate.
	 */
	public HashMap<String, Object> getConfigImposto(Integer empresaId, Integer estadoId) throws Exception {

		HashMap<String, Object> cacheConfig = null;
		try {
			cacheConfig = (HashMap<String, Object>) CalculoImposto.getConfigImpostoByEstadoOrigem(getConexao(), estadoId, empresaId);
		} catch (Exception e) {
			if (e instanceof ExceptionConfiguracao) {
				addInfoMsg(e.getMessage());
			} else {
				throw e;
			}
		}
		return cacheConfig;
	}

	/**
	 * BASE_CALCULO_IMPOSTO picks the components that are taxed: 1 taxes all of them, and 2 to 6
	 * tax only tarifa, seguro, embarque, pedagio or bagagem. For example, 3 taxes only the
	 * insurance amount. The parameter must be present because the comparisons unbox it.
	 */
	public BigDecimal getValorImposto(Integer estadoId, Integer empresaId, String indInterestadual, BigDecimal tarifa,
			BigDecimal seguro, BigDecimal embarque, BigDecimal pedagio, BigDecimal bagagem) throws Exception {
		try
		{
			Integer tipoBaseCalculo = (Integer) getParametros().get("BASE_CALCULO_IMPOSTO");
			Boolean indBaseTarifa = tipoBaseCalculo == 1 || tipoBaseCalculo == 2;
			Boolean indBaseSeguro = tipoBaseCalculo == 1 || tipoBaseCalculo == 3;
			Boolean indBaseEmbarque = tipoBaseCalculo == 1 || tipoBaseCalculo == 4;
			Boolean indBasePedagio = tipoBaseCalculo == 1 || tipoBaseCalculo == 5;
			Boolean indBaseBagagem = tipoBaseCalculo == 1 || tipoBaseCalculo == 6;
			return CalculoImposto.getValorImpostoRelatorioReceitaDiaria(getConexao(), estadoId, empresaId,
					indInterestadual, tarifa, seguro, embarque, pedagio, bagagem,
					indBaseTarifa, indBaseSeguro, indBaseEmbarque, indBasePedagio, indBaseBagagem);
		}
		catch (Exception e){
			// Configuration errors become an info message and a zero tax, so the report keeps
			// going; any other exception is rethrown.
			if (e instanceof ExceptionConfiguracao)
			{
				addInfoMsg(e.getMessage());
				return BigDecimal.ZERO;
			}
			else
			{
				throw e;
			}
		}	
	}

	/**
	 * Sums IMPINGRESO of active extra events of type 1 for the point and company over whole days
	 * of the report range. The dates are bound as plain dates whatever B_DATA_FECHAMENTO says, and
	 * NVL turns an empty sum into 0.
	 */
	public BigDecimal getValorReceitaBagagem(Integer puntoVentaId, Integer empresaId) throws SQLException {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT nvl(SUM(CASE ");
		sql.append("         WHEN EE.TIPOEVENTOEXTRA_ID = 1 AND EE.ACTIVO = 1 THEN ");
		sql.append("         EE.IMPINGRESO ");
		sql.append("       END),0) RECEITA_BAGAGEM ");
		sql.append(" FROM EVENTO_EXTRA EE  ");
		sql.append(" WHERE TRUNC(EE.FECHORINGRESO) BETWEEN :DATA_INICIO AND ");
		sql.append("        :DATA_FINAL ");
		sql.append("   AND EE.PUNTOVENTA_ID = :PUNTOVENTA_ID  ");
		sql.append("   AND EE.EMPRESA_ID = :EMPRESA_ID  ");

		NamedParameterStatement stmt = new NamedParameterStatement(getConexao(), sql.toString());
		stmt.setInt("PUNTOVENTA_ID", puntoVentaId);
		stmt.setInt("EMPRESA_ID", empresaId);
		stmt.setDate("DATA_INICIO", new java.sql.Date(((java.util.Date) getParametros().get("DATA_INICIO")).getTime()));
		stmt.setDate("DATA_FINAL", new java.sql.Date(((java.util.Date) getParametros().get("DATA_FINAL")).getTime()));

		ResultSet rs = stmt.executeQuery();

		if (rs.next()) {
			BigDecimal receitaBagagem = rs.getBigDecimal("RECEITA_BAGAGEM");
			rs.close();
			stmt.close();
			return receitaBagagem;
		} else {
			rs.close();
			stmt.close();
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Totals the active RETEM advances of a sale point within the report range. SUM over no rows
	 * is NULL, which becomes zero here.
	 */
	public BigDecimal getValorAntecipacaoComissao(Integer puntoVentaId) throws SQLException {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT SUM(PA.RETEM) TOTAL_ANTECIPACAO ");
		sql.append("   FROM PTOVTA_ANTECIPACOMISSAO PA ");
		sql.append(" WHERE PA.ACTIVO = 1 ");
		sql.append("   AND PA.DATA BETWEEN  :DATA_INICIO AND ");
		sql.append("        :DATA_FINAL ");
		sql.append("  AND PA.PUNTOVENTA_ID = :PUNTOVENTA_ID  ");

		NamedParameterStatement stmt = new NamedParameterStatement(getConexao(), sql.toString());
		stmt.setInt("PUNTOVENTA_ID", puntoVentaId);
		stmt.setDate("DATA_INICIO", new java.sql.Date(((java.util.Date) getParametros().get("DATA_INICIO")).getTime()));
		stmt.setDate("DATA_FINAL", new java.sql.Date(((java.util.Date) getParametros().get("DATA_FINAL")).getTime()));

		ResultSet rs = stmt.executeQuery();

		if (rs.next()) {
			BigDecimal antecipacaoComissao = rs.getBigDecimal("TOTAL_ANTECIPACAO");
			rs.close();
			stmt.close();
			return antecipacaoComissao == null ? BigDecimal.ZERO : antecipacaoComissao;
		} else {
			rs.close();
			stmt.close();
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Builds the CAJA query that initDados walks. Route-group columns, tables and filters are
	 * added only when GRUPO_RUTA is set, and SOMENTE_CANCELADOS keeps only records with a
	 * cancellation code.
	 */
	private String getSql() {

		StringBuilder sql = new StringBuilder();

		sql.append(" SELECT ES.CVEESTADO, ");
		sql.append("        PV.PUNTOVENTA_ID, ");
		sql.append("        PV.NUMPUNTOVENTA, ");
		sql.append("        PV.NOMBPUNTOVENTA, ");

		// getRow reads GRUPO_RUTA from the result set under the same condition, so both checks
		// must stay in step.
		if (getParametros().get("GRUPO_RUTA") != null) {
			sql.append("        GR.DESCGRUPO as GRUPO_RUTA, ");
		}

		sql.append("        CJ.EMPRESAPUNTOVENTA_ID, ");
		sql.append("        CE.ESTADO_ID, ");

		// INTERESTADUAL is 'S' when origin and destination cities lie in different states; it is
		// passed on to the tax calculation.
		sql.append("        CASE ");
		sql.append("          WHEN CO.ESTADO_ID <> CD.ESTADO_ID THEN ");
		sql.append("           'S' ");
		sql.append("          ELSE ");
		sql.append("           'N' ");
		sql.append("        END INTERESTADUAL, ");
		sql.append("        CO.ESTADO_ID ORIGEM_ESTADO_ID, ");
		sql.append("        CD.ESTADO_ID DESTINO_ESTADO_ID, ");

		sql.append("        CJ.PRECIOPAGADO, ");
		sql.append("        CJ.MOTIVOCANCELACION_ID, ");
		sql.append("        CJ.TIPOVENTA_ID, ");
		sql.append("        CJ.IMPORTESEGURO, ");
		sql.append("        CJ.IMPORTETAXAEMBARQUE, ");
		sql.append("        CJ.IMPORTEOUTROS, ");
		sql.append("        CJ.IMPORTEPEDAGIO, ");
		sql.append("        CJ.INDREIMPRESION, ");
		sql.append("        CJ.FECCORRIDA, ");
		// POSSUI_CANC is 1 when another finalized, non-reprinted CAJA record exists for the same
		// trip date, run, folio, seat and sale point; otherwise the subquery returns NULL.
		sql.append("        (SELECT 1 ");
		sql.append("          FROM CAJA CJD ");
		sql.append("        WHERE CJD.FECCORRIDA = CJ.FECCORRIDA ");
		sql.append("          AND CJD.CORRIDA_ID = CJ.CORRIDA_ID ");
		sql.append("          AND CJD.NUMFOLIOSISTEMA = CJ.NUMFOLIOSISTEMA ");
		sql.append("          AND CJD.NUMASIENTO = CJ.NUMASIENTO ");
		sql.append("          AND CJD.CAJA_ID <> CJ.CAJA_ID ");
		sql.append("          AND CJD.INDSTATUSOPERACION = 'F' ");
		sql.append("          AND CJD.INDREIMPRESION = 0 ");
		sql.append("          AND CJD.PUNTOVENTA_ID = CJ.PUNTOVENTA_ID");
		sql.append("          AND ROWNUM = 1) POSSUI_CANC, ");
		sql.append("          TP.DESCTIPO AS TIPO_AGENCIA, ");
		sql.append("          EC.NOMBEMPRESA, EC.EMPRESA_ID ");
		sql.append("   FROM CAJA        CJ, ");
		sql.append("        PUNTO_VENTA PV, ");
		sql.append("        MARCA       MC, ");
		sql.append("        EMPRESA     EC, ");
		sql.append("        PARADA      PR, ");
		sql.append("        CIUDAD      CX, ");
		sql.append("        CIUDAD      CE, ");
		sql.append("        ESTADO      ES, ");
		sql.append("        PARADA      PO, ");
		sql.append("        PARADA      PD, ");
		sql.append("        CIUDAD      CO, ");
		sql.append("        CIUDAD      CD, ");
		sql.append("       	TIPO_PTOVTA TP ");

		if (getParametros().get("GRUPO_RUTA") != null) {
			// The leading comma continues the comma-separated FROM list after TIPO_PTOVTA.
			sql.append(",        RUTA        RU, ");
			sql.append("        GRUPO_RUTA  GR ");
		}
		sql.append("  WHERE CJ.PUNTOVENTA_ID = PV.PUNTOVENTA_ID ");
		if (getParametros().get("GRUPO_RUTA") != null) {
			sql.append(" AND CJ.RUTA_ID = RU.RUTA_ID ");
			sql.append(" AND RU.GRUPORUTA_ID = GR.GRUPORUTA_ID ");
		}

		if ((boolean) getParametros().get("SOMENTE_CANCELADOS")) {
			sql.append(" AND CJ.MOTIVOCANCELACION_ID is not null ");
		}

		if (getParametros().get("GRUPO_RUTA") != null) {
			sql.append(" AND GR.GRUPORUTA_ID = :GRUPO_RUTA");
		}
		// Closing-date mode filters on FECCORTE; otherwise the sale timestamp FECHORVENTA is
		// compared with the bound timestamps.
		if ((boolean) getParametros().get("B_DATA_FECHAMENTO")) {
			sql.append("    AND CJ.FECCORTE BETWEEN :DATA_INICIO AND :DATA_FINAL ");
		} else {
			sql.append("    AND CJ.FECHORVENTA BETWEEN cast(:DATA_INICIO as DATE) AND cast(:DATA_FINAL AS DATE)  ");
		}
		sql.append("    AND CJ.ACTIVO = 1 ");
		sql.append("    AND PR.PARADA_ID = PV.PARADA_ID ");
		sql.append("    AND CJ.MARCA_ID = MC.MARCA_ID ");
		sql.append("    AND MC.EMPRESA_ID = EC.EMPRESA_ID ");
	    sql.append("    AND EC.CIUDAD_ID = CE.CIUDAD_ID ");
	    sql.append("    AND CX.CIUDAD_ID = PR.CIUDAD_ID ");
	    sql.append("    AND CX.ESTADO_ID = ES.ESTADO_ID ");
		sql.append("    AND CJ.ORIGEN_ID = PO.PARADA_ID ");
		sql.append("    AND CJ.DESTINO_ID = PD.PARADA_ID ");
		sql.append("    AND PO.CIUDAD_ID = CO.CIUDAD_ID ");
		sql.append("    AND PD.CIUDAD_ID = CD.CIUDAD_ID ");
		sql.append("    AND CJ.INDSTATUSOPERACION = 'F' ");
		sql.append("    AND NVL(CJ.MONEDA_ID, 1) = :MOEDA_ID ");
		// Reprinted records are kept only for tipo 18. Other sale types keep only records with
		// INDREIMPRESION 0.
		sql.append("    AND ((CJ.TIPOVENTA_ID <> 18 AND CJ.INDREIMPRESION = 0) OR (CJ.TIPOVENTA_ID = 18)) ");
		sql.append("    AND PV.TIPOPTOVTA_ID = NVL(:TIPOPTOVTA_ID, PV.TIPOPTOVTA_ID) ");
		sql.append("    AND TP.TIPOPTOVTA_ID = PV.TIPOPTOVTA_ID ");
		sql.append("    AND EC.EMPRESA_ID = NVL(:EMPRESA_ID, EC.EMPRESA_ID) ");
		// Matches the trimmed point number wrapped in commas against the list from prepareQuery,
		// unless ISNUMPUNTOVENTATODOS is 'S'.
		sql.append("    AND ((INSTR(:NUMPUNTOVENTA, ',' || TRIM(PV.NUMPUNTOVENTA) || ',') > 0 AND ");
		sql.append("        :ISNUMPUNTOVENTATODOS = 'N') OR (:ISNUMPUNTOVENTATODOS = 'S')) ");

		sql.append("    AND ((INSTR(:ESTADO_ID, ',' || TRIM(ES.ESTADO_ID) || ',') > 0 AND ");
		sql.append("        :ISESTADOTODOS = 'N') OR (:ISESTADOTODOS = 'S')) ");
		// Sorts by the first digit run of NUMPUNTOVENTA padded to six characters, then company and
		// state. This order fixes the first appearance of each row in mapDados.
		sql.append("    ORDER BY lpad(to_number(regexp_substr(PV.NUMPUNTOVENTA, '\\d+')), 6), EC.NOMBEMPRESA, ES.CVEESTADO  ");

		return sql.toString();
	}

	
	/**
	 * Null until initDados runs; after a load it holds the sale points found without a commission
	 * setting.
	 */
	public Set<PuntoVenta> getPontoVendaConfiguracao() {
		return pontoVendaConfiguracao;
	}

	public void setPontoVendaConfiguracao(Set<PuntoVenta> pontoVendaConfiguracao) {
		this.pontoVendaConfiguracao = pontoVendaConfiguracao;
	}

	/**
	 * Retorna {@code true} se o tipoVentaId esta na lista de vendas Gap
	 * pré-vendas.
	 */
	private boolean isTipoVentaIdPreVenda(Integer tipoVentaId) {
		// Called for each CAJA record in initDados; a true result sends that record's counts and
		// amounts to the _GAP columns.
		return listaTipoVentaIdPreVenda.contains(tipoVentaId);
	}
	
}
