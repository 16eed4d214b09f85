/*
 * Loads ticket rows from the database for a gratuity report and hands them to the report as a bean
 * collection. The constructor installs an anonymous DataSource whose initDados reads the report
 * parameters and asks getSql for a query whose IN lists are sized to the comma-separated id
 * parameters. It then binds each named placeholder and maps every result row into a
 * RelatorioGratuidadeAGERBean. splitIds and placeholders are used both when building and when
 * binding, so the tipGratuId0.. and linhaId0.. names in the SQL match the ones bound. The finished
 * list reaches the collection data source through setLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioGratuidadeAGERBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioGratuidadeAGER extends Relatorio {

	/**
	 * Rows built by the last initDados run; it stays null until a query has run, and an empty
	 * result is never passed on to setLsDadosRelatorio.
	 */
	private List<RelatorioGratuidadeAGERBean> lsDadosRelatorio;

	private static Logger log = Logger
			.getLogger(RelatorioGratuidadeAGER.class);

	public RelatorioGratuidadeAGER(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		
		super(parametros, conexao);
		// The anonymous DataSource gets the connection and parameters through relatorio, the
		// report passed to its constructor, so initDados works on this report's state.
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				try{
					Connection conexao = relatorio.getConexao();
					Map<String, Object> parametros = relatorio.getParametros();
					String fecInicioVenda = null;
					// The date parameters arrive without a time, so the start is widened to
					// midnight and the end to 23:59:59 to cover both whole days.
					if (parametros.get("fecInicioVenda") != null)
						fecInicioVenda = parametros.get("fecInicioVenda").toString() + " 00:00:00";
					String fecFinalVenda = null;
					if (parametros.get("fecFinalVenda") != null)
						fecFinalVenda = parametros.get("fecFinalVenda").toString()+ " 23:59:59";
					String tipGratuIds = parametros.get("tipGratuIds").toString();
					String linhaIds = parametros.get("linhaIds").toString();
					// A missing empresa becomes an empty string, which getSql and the binding
					// below both read as no company filter.
					String empresa = parametros.get("empresa") != null ? parametros
							.get("empresa").toString() : "";
					String codOrgaoConcedente = parametros.get(
							"CodOrgaoConcedente").toString();

					// The SQL text depends on the parameter values, because each IN list gets one
					// placeholder per id, so it must be built before the statement is prepared.
					String sql = getSql(fecInicioVenda, fecFinalVenda, linhaIds,
							tipGratuIds, empresa, codOrgaoConcedente);

					SimpleDateFormat sdf = new SimpleDateFormat(
							"dd/MM/yyyy hh:mm:ss");
					NamedParameterStatement stmt = new NamedParameterStatement(
							conexao, sql);
					ResultSet rset = null;
					try {

					// The strings parsed here are the same ones extended above, and the pattern's
					// field order matches that form.
					if (fecInicioVenda != null) {
						stmt.setTimestamp(
								"fecInicioVenda",
								new Timestamp(sdf.parse(fecInicioVenda)
										.getTime()));
					}
					if (fecFinalVenda != null) {
						stmt.setTimestamp(
								"fecFinalVenda",
								new Timestamp(sdf.parse(fecFinalVenda).getTime()));
					}
					// Bound only when getSql added the :empresa_id condition, which happens for
					// the same non-empty value.
					if (empresa != null && !empresa.equals(""))
						stmt.setInt("empresa_id", Integer.parseInt(empresa));

					// For "3, 5,7" splitIds gives three trimmed ids, bound as tipGratuId0=3,
					// tipGratuId1=5 and tipGratuId2=7, the same names placeholders wrote into the
					// SQL.
					if (tipGratuIds != null) {
						String[] tipGratuIdList = splitIds(tipGratuIds);
						for (int i = 0; i < tipGratuIdList.length; i++) {
							stmt.setInt("tipGratuId" + i, Integer.parseInt(tipGratuIdList[i]));
						}
					}

					// The value "Todas" means all lines, so no linhaId placeholders exist and none
					// are bound, mirroring the check in getSql.
					if (linhaIds != null && !linhaIds.equals("Todas")) {
						String[] linhaIdList = splitIds(linhaIds);
						for (int i = 0; i < linhaIdList.length; i++) {
							stmt.setInt("linhaId" + i, Integer.parseInt(linhaIdList[i]));
						}
					}

					if (codOrgaoConcedente != null)
						stmt.setString("codOrgaoConcedente",
								codOrgaoConcedente);

					rset = stmt.executeQuery();

					lsDadosRelatorio = new ArrayList<RelatorioGratuidadeAGERBean>();
					// Columns are read by their SQL alias; JDBC matches column labels without
					// regard to case, so the upper-case aliases the query returns still match
					// these names.
					while (rset.next()) {
						RelatorioGratuidadeAGERBean bean = new RelatorioGratuidadeAGERBean();

						bean.setEmpresa(rset.getString("empresa"));
						bean.setOrgao(rset.getString("ORGAO"));
						bean.setDataViagem(rset.getString("dataViagem"));
						bean.setHoraViagem(rset.getString("horaViagem"));
						bean.setCodOrigem(rset.getString("codOrigem"));
						bean.setDescOrigem(rset.getString("descOrigem"));
						bean.setCodDestino(rset.getString("codDestino"));
						bean.setDescDestino(rset.getString("descDestino"));
						bean.setPoltrona(rset.getString("poltrona"));
						bean.setLinha(rset.getString("linha"));
						bean.setNumBilhete(rset.getString("numBilhete"));
						bean.setNomeIdoso(rset.getString("NOMBPASAJERO"));
						bean.setRG(rset.getString("RG"));
						bean.setUfOrgaoDoc(rset.getString("uforgaodoc"));
						bean.setCPF(rset.getString("CPF"));
						bean.setTel(rset.getString("tel"));
						bean.setEmail(rset.getString("email"));
						bean.setEndereco(rset.getString("endereco"));
						// DESISTENCIA is the 1/0 CASE value from the query, read here as a
						// boolean.
						bean.setDesistencia(rset.getBoolean("desistencia"));
						bean.setOcupacao(rset.getString("ocupacao"));
						bean.setVlrGratuidade(rset.getBigDecimal("vlrGratuidade"));

						lsDadosRelatorio.add(bean);

					}
					} finally {
						// Closing in finally frees the result set and statement even when binding,
						// parsing or reading fails.
						if (rset != null)
							rset.close();
						stmt.close();
					}

					log.info("TAMANHO == null ? " + (lsDadosRelatorio == null));

					// Only a non-empty list is handed to the collection data source; with no rows,
					// setLsDadosRelatorio is not called.
					if (lsDadosRelatorio.size() > 0) {
						log.info("TAMANHO DA LISTA: " + lsDadosRelatorio.size());

						setLsDadosRelatorio(lsDadosRelatorio);
					}
				}catch (Exception e) {
					log.error("Erro na geração do relatorio AGER: \n" + e);
					e.printStackTrace();
					throw e;
				}

			}

		});
	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource for the report engine and keeps the same list
	 * in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioGratuidadeAGERBean> lsDadosRelatorio) {
		log.info("Setando dados do relatorio AGER");
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
		log.info("depois de Setar dados do relatorio AGER");
	}

	/**
	 * No parameter preparation is done here; initDados reads the parameters itself.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}


	/**
	 * Assembles the report query; each optional filter is appended only under the same condition
	 * initDados uses to bind its parameters, so every placeholder in the text gets a value.
	 */
	private String getSql(String fecInicioVenda, String fecFinalVenda,
						  String linha, String tipoGratu, String empresa,
						  String codOrgaoConcedente) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT OC.DESCORGAO \t\t\t\t     AS ORGAO, ");
		sql.append("O.CODEMPRESAPORORGAO                     AS empresa,");
		sql.append("TO_CHAR(B.FECHORVIAJE, 'DD/MM/YY')       AS dataViagem, ");
		sql.append("TO_CHAR(b.FECHORVIAJE, 'HH24:MI') \t\t AS horaViagem, ");
		sql.append("ori.cveparada                     \t\t AS codorigem, ");
		sql.append("ori.descparada                    \t\t AS descorigem, ");
		sql.append("des.cveparada                     \t\t AS coddestino, ");
		sql.append("des.descparada                    \t\t AS descdestino, ");
		sql.append("B.NUMASIENTO                      \t\t AS POLTRONA, ");
		sql.append("b.NUMFOLIOSISTEMA                \t\t AS NUMBILHETE, ");
		sql.append("b.NOMBPASAJERO                           AS NOMBPASAJERO, ");
		// RG prefers the document number stored on the ticket and falls back to the client's first
		// identification; CPF below does the same with the second number.
		sql.append("CASE ");
		sql.append("WHEN b.DESCNUMDOC IS NOT NULL ");
		sql.append("THEN  b.DESCNUMDOC ELSE c.NUMIDENTIFICAUNO ");
		sql.append("END  \t\t\t\t\t\t\t\t\t AS RG, ");
		sql.append("b.descorgaodoc uforgaodoc, ");
		sql.append("CASE ");
		sql.append("WHEN b.DESCNUMDOC2 IS NOT NULL ");
		sql.append("THEN  b.DESCNUMDOC2 ELSE c.NUMIDENTIFICADOS ");
		sql.append("END \t\t\t\t\t\t\t\t\t AS CPF, ");
		sql.append("r.PREFIXO      \t\t\t\t\t\t\t AS LINHA, ");
		sql.append("cd.DESCCALLE || ', ' || cd.NUMEXTERIOR || '-' || ");
		sql.append("cd.DESCIUDAD || '/' || cd.DESESTADO\t\t AS ENDERECO, ");
		sql.append("c.NUMTELEFONO \t\t\t\t\t\t\t AS tel,");
		sql.append("c.DESCCORREO \t\t\t\t\t\t\t AS email, ");
		sql.append("toc.DESCTIPO                             AS ocupacao, ");
		sql.append("CASE ");
		// Tickets whose cancellation reason is 31, 32 or 90 are flagged with 1 and all others with
		// 0.
		sql.append("WHEN B.MOTIVOCANCELACION_ID IN (31, 32, 90) ");
		sql.append("THEN 1 ELSE 0 ");
		sql.append("END  \t\t\t\t\t\t\t\t\tAS DESISTENCIA, ");
		// The gratuity value is the tariff price plus toll minus the paid price plus toll, with
		// nulls counted as zero; a tariff of 50 with toll 5 against a payment of 0 with toll 5
		// gives 50.
		sql.append(" (COALESCE(T.PRECIO, 0)  \t   + COALESCE(T.IMPORTEPEDAGIO,0)) ");
		sql.append("-(COALESCE(b.PRECIOPAGADO, 0)  + COALESCE(b.IMPORTEPEDAGIO,0))\t\t\tAS vlrGratuidade ");
		sql.append("FROM BOLETO b ");
		sql.append("LEFT JOIN categoria \t\t ca ON b.categoria_id = ca.categoria_id ");
		sql.append("LEFT JOIN empresa \t\t  \t e ON e.empresa_id   = b.EMPRESACORRIDA_ID ");
		sql.append("LEFT JOIN marca              m ON m.EMPRESA_ID = e.EMPRESA_ID ");
		sql.append("LEFT JOIN parada   \t\t\t ori ON ori.parada_id  = b.origen_id ");
		sql.append("LEFT JOIN parada  \t     \t des ON des.parada_id  = b.destino_id ");
		sql.append("LEFT JOIN ruta \t\t\t     r ON r.ruta_id      = b.ruta_id ");
		sql.append("LEFT JOIN cliente            c ON c.cliente_id   = b.cliente_id ");
		sql.append("LEFT JOIN CLIENTE_DIRECCION  cd ON cd.cliente_id  = c.cliente_id AND cd.ACTIVO = 1 ");
		sql.append("LEFT JOIN TIPO_OCUPACION     toc ON toc.TIPOOCUPACION_ID = b.TIPOOCUPACION_ID ");
		sql.append("LEFT JOIN ORGAO_CONCEDENTE \t OC ON r.ORGAOCONCEDENTE_ID = OC.ORGAOCONCEDENTE_ID ");
		sql.append("LEFT JOIN ORGAO_EMP_PARAM    O ON e.empresa_id = O.EMPRESA_ID AND OC.ORGAOCONCEDENTE_ID = O.ORGAOCONCEDENTE_ID AND O.ACTIVO = 1 ");
		sql.append("LEFT JOIN TARIFA \t\t   \t T ON r.RUTA_ID = T.RUTA_ID AND b.ORIGEN_ID = T.ORIGEN_ID AND b.DESTINO_ID = T.DESTINO_ID AND b.CLASESERVICIO_ID = T.CLASESERVICIO_ID AND m.MARCA_ID = T.MARCA_ID AND oc.ORGAOCONCEDENTE_ID = T.ORGAOCONCEDENTE_ID ");
		// This inner join on the tariff validity drops tickets that have no tariff row, or whose
		// trip time falls outside every validity period, even though TARIFA itself is left joined.
		sql.append("INNER JOIN VIGENCIA_TARIFA   vt ON vt.VIGENCIATARIFA_ID = t.VIGENCIATARIFA_ID AND b.FECHORVIAJE BETWEEN vt.FECINICIOVIGENCIA AND vt.FECFINVIGENCIA ");
		sql.append("WHERE 1=1 ");
		sql.append("AND b.fechorventa BETWEEN :fecInicioVenda AND :fecFinalVenda  ");
		// Reason 4 is excluded, while tickets with no cancellation reason are kept.
		sql.append("AND (b.MOTIVOCANCELACION_ID not in (4) or b.MOTIVOCANCELACION_ID is null) ");

		if (tipoGratu != null) {
			// placeholders produces one named parameter per id, so the IN list grows with the
			// number of ids passed.
			sql.append(" AND b.CATEGORIA_ID in (").append(placeholders("tipGratuId", splitIds(tipoGratu).length)).append(") ");
		}

		if (linha != null && !linha.equals("Todas")) {
			sql.append(" AND r.ruta_id in (").append(placeholders("linhaId", splitIds(linha).length)).append(") ");
		}

		// empresa is never null here, because initDados turns a missing value into an empty
		// string.
		if (!empresa.isEmpty())
			sql.append("AND b.empresacorrida_id = :empresa_id  ");

		if (codOrgaoConcedente != null)
			sql.append(" AND OC.ORGAOCONCEDENTE_ID = :codOrgaoConcedente");

		// Grouping on every selected expression collapses rows that the joins repeat with
		// identical values.
		sql.append(" group by OC.DESCORGAO, O.CODEMPRESAPORORGAO,  B.FECHORVIAJE, ca.desccategoria, ");
		sql.append(" ori.cveparada, ori.descparada, des.cveparada, B.NUMASIENTO, des.descparada,  ");
		sql.append(" b.FECCORRIDA, C.NUMTELEFONO,toc.DESCTIPO, c.DESCCORREO, CASE WHEN b.DESCNUMDOC  IS NOT NULL THEN  b.DESCNUMDOC ELSE c.NUMIDENTIFICAUNO END,  ");
		sql.append(" b.NUMFOLIOSISTEMA, CASE WHEN b.DESCNUMDOC2 IS NOT NULL THEN  b.DESCNUMDOC2 ELSE c.NUMIDENTIFICADOS END, b.NOMBPASAJERO, b.NUMIDENTIFICACION,  T.PRECIO, b.PRECIOPAGADO, b.descorgaodoc, r.PREFIXO, cd.DESCCALLE || ', ' || cd.NUMEXTERIOR || '-' || cd.DESCIUDAD || '/' || cd.DESESTADO, B.MOTIVOCANCELACION_ID, ");
		sql.append(" T.IMPORTEOUTROS, T.IMPORTEPEDAGIO, T.IMPORTESEGURO, T.IMPORTETAXAEMBARQUE, T.IMPORTETPP, b.descorgaodoc, ");
		sql.append(" b.IMPORTECATEGORIA, b.IMPORTEOUTROS, b.IMPORTEPEDAGIO, b.IMPORTESEGURO, b.IMPORTETAXAEMBARQUE, b.IMPORTETPP ");
		sql.append(" ORDER BY OC.DESCORGAO, O.CODEMPRESAPORORGAO,  b.FECHORVIAJE, descorigem, descdestino ");

		return sql.toString();
	}

	/**
	 * Splits on commas and trims each piece, so "1, 2" yields "1" and "2"; an empty string yields
	 * a single empty element.
	 */
	private String[] splitIds(String ids) {
		String[] valores = ids.split(",");
		for (int i = 0; i < valores.length; i++) {
			valores[i] = valores[i].trim();
		}
		return valores;
	}

	/**
	 * For prefix "linhaId" and 3 this returns ":linhaId0, :linhaId1, :linhaId2"; a count of zero
	 * gives an empty string.
	 */
	private String placeholders(String prefixo, int quantidade) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < quantidade; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(":").append(prefixo).append(i);
		}
		return sb.toString();
	}

}
