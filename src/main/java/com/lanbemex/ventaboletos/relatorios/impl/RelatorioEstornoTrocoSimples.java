/*
 * Runs the card-refund (estorno troco simples) report query and turns each row into a map for the
 * report engine. The constructor installs an ArrayDataSource whose initDados runs when the report
 * asks for data. initDados reads the connection and the parameter map from the Relatorio base,
 * gets SQL from getSql and binds the named parameters. getSql adds its optional clauses under the
 * same parameter checks that initDados uses for binding, so each placeholder in the SQL has a
 * bound value. The parameter map comes from RelatorioEstornoCartaoTrocoSimplesController.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class RelatorioEstornoTrocoSimples extends Relatorio {

	/**
	 * Construtor
	 */
	protected RelatorioEstornoTrocoSimples(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		// Forma de recuperar os dados para serem chamados durante a geração do
		// relatório
		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {

				// relatorio is the outer report passed to ArrayDataSource, so the connection and
				// parameters are the ones given to the constructor.
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// Built here, when data is requested, so the clauses follow the parameter map as
				// it is at that moment.
				String sql = RelatorioEstornoTrocoSimples.this.getSql();
				SimpleDateFormat sdfDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
				SimpleDateFormat sdfDiaMesAnoHora = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				// The date is formatted to day/month/year and parsed again with a fixed time
				// string, which drops the time part of the date chosen on the screen; the final
				// bound uses 23:59:59 of its day.
				stmt.setTimestamp("data_inicial", new Timestamp(sdfDiaMesAnoHora.parse(sdfDiaMesAno.format(parametros.get("DATA_INICIAL")) + " 00:00:00").getTime()));
				stmt.setTimestamp("data_final",new Timestamp(sdfDiaMesAnoHora.parse(sdfDiaMesAno.format(parametros.get("DATA_FINAL")) + " 23:59:59").getTime()));
				if (parametros.get("EMPRESA_ID") != null) {
					// Bound only when EMPRESA_ID is present, the same check getSql uses to add the
					// :empresaId clause.
					stmt.setInt("empresaId", Integer.valueOf(parametros.get("EMPRESA_ID") + ""));
				}
				if (parametros.get("DOCUMENTO_CPF") != null && parametros.get("DOCUMENTO_CPF") != "") {
					stmt.setString("documentoCPF", parametros.get("DOCUMENTO_CPF").toString());
				}
				if (parametros.get("CARTAO") != null && parametros.get("CARTAO") != "") {
					stmt.setString("cartao", parametros.get("CARTAO").toString());
				}
				ResultSet rset = stmt.executeQuery();
				while (rset.next()) {
					// Keys are the field names the report layout reads; each row becomes one map
					// in dados.
					Map<String, Object> dataResult = new HashMap();
					dataResult.put("agencia", rset.getString("agencia"));
					dataResult.put("bilheteiro", rset.getString("bilheteiro"));
					dataResult.put("data", rset.getDate("data"));
					dataResult.put("cpf", rset.getString("cpf"));
					dataResult.put("transacao", rset.getString("transacao"));
					dataResult.put("dataTransacao", rset.getDate("dataTransacao"));
					dataResult.put("valorEstorno", rset.getBigDecimal("valorEstorno"));
					dataResult.put("origem", rset.getString("origem"));
					dataResult.put("destino", rset.getString("destino"));
					dataResult.put("servico", rset.getInt("servico"));
					dataResult.put("dataServico", rset.getDate("dataServico"));
					dataResult.put("bilhete", rset.getString("bilhete"));
					dataResult.put("valorTransacao", rset.getBigDecimal("valorTransacao"));
					dados.add(dataResult);
				}
				// Handed to the data source, which is then left holding the result set.
				this.resultSet = rset;
			}
		});
	}

	/**
	 * Selects active refund records joined to agency, user, origin and destination stops and
	 * company, with optional filters appended from the parameters.
	 */
	private String getSql() {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT                                                    ");
		sql.append("   pv.NUMPUNTOVENTA agencia,                               ");
		sql.append("   u.cveusuario           bilheteiro,                      ");
		sql.append("   dec.fecmodif        data,                               ");
		sql.append("   DEC.CPF cpf,               \t\t                       ");
		sql.append("   DEC.id_transacao transacao,                             ");
		sql.append("   DEC.datatransacao dataTransacao,                         ");
		sql.append("   DEC.valorestornado valorEstorno,                        ");
		sql.append("   pOrigen.CVEPARADA origem,                               ");
		sql.append("   pDestino.CVEPARADA destino,                             ");
		sql.append("   dec.CORRIDA_ID servico,                                 ");
		sql.append("   dec.FECCORRIDA dataServico,                             ");
		sql.append("   DEC.NUMFOLIOSISTEMA bilhete,                            ");
		sql.append("   DEC.valortotal valorTransacao                           ");

		sql.append(" FROM                                                      ");
		sql.append("   dados_estorno_trocosimples DEC                          ");
		sql.append(" JOIN punto_venta pv                                       ");
		sql.append(" ON                                                        ");
		sql.append("   pv.PUNTOVENTA_ID = dec.PUNTOVENTA_ID                    ");
		sql.append(" JOIN usuario u                                            ");
		sql.append(" ON                                                        ");
		sql.append("   u.USUARIO_ID = DEC.USUARIO_ID                           ");
		sql.append(" JOIN parada pOrigen                                       ");
		sql.append(" ON                                                        ");
		sql.append("   pOrigen.PARADA_ID = DEC.ORIGEN_ID                       ");
		sql.append(" JOIN parada pDestino                                      ");
		sql.append(" ON                                                        ");
		sql.append("   pDestino.PARADA_ID = DEC.DESTINO_ID                     ");
		sql.append(" JOIN EMPRESA e                                            ");
		sql.append(" ON                                                        ");
		sql.append("   e.EMPRESA_ID = DEC.EMPRESA_ID                             ");
		sql.append(" WHERE                                                     ");
		sql.append("   dec.activo           = 1                                ");

		// NUMPUNTOVENTA is a comma-separated id list such as "3,7"; it is written straight into
		// IN(...), and the value "-1" means no agency filter.
		if (parametros.get("NUMPUNTOVENTA") != null) {
			if (!parametros.get("NUMPUNTOVENTA").equals("-1")) {
				sql.append(" AND dec.PUNTOVENTA_ID IN(" + parametros.get("NUMPUNTOVENTA") + ") ");
			}
		}

		if (parametros.get("EMPRESA_ID") != null) {
			sql.append(" AND e.EMPRESA_ID       = :empresaId                       ");
		}
		if (parametros.get("DOCUMENTO_CPF") != null && parametros.get("DOCUMENTO_CPF") != "") {
			// Case-insensitive prefix match: a CPF filter of "123" matches any CPF that starts
			// with 123.
			sql.append(" AND LOWER(DEC.CPF)    like LOWER(:documentoCPF) ||'%'  ");
		}
		// Always added, so both date parameters must be bound on every run.
		sql.append(" AND DEC.datatransacao BETWEEN :data_inicial AND :data_final ");

		return sql.toString();
	}

	/**
	 * Empty: parameters are used as given, in getSql and initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}
}
