/*
 * Builds the passenger-ticket report for the AGER report. The constructor installs a DataSource
 * whose initDados reads the filter values from the report parameter map. It passes them to getSql
 * to build an Oracle-style query with named placeholders, binds the same filters to a
 * NamedParameterStatement and maps each row into a RelatorioPassagensAGERBean. The resulting list
 * is handed to the report as a JRBeanCollectionDataSource. getSql and the binding code must apply
 * matching conditions, because a placeholder is bound only when the clause that contains it was
 * appended.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioPassagensAGERBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RelatorioPassagensAGER extends Relatorio {

	/**
	 * Rows of the last run; set inside initDados and again through setLsDadosRelatorio when at
	 * least one row was read.
	 */
	private List<RelatorioPassagensAGERBean> lsDadosRelatorio;
	private static Logger log = Logger.getLogger(RelatorioPassagensAGER.class);

	/**
	 * Data loading is deferred: the anonymous DataSource runs its query only when the report
	 * framework calls initDados, using the connection and parameters stored by the superclass.
	 */
	public RelatorioPassagensAGER(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				try {
					Connection conexao = relatorio.getConexao();
					Map<String, Object> parametros = relatorio.getParametros();

					// The sale-date parameters must render as dd/MM/yyyy so that, with the time
					// suffix appended, they match the parse pattern below; the start is widened to
					// the first second of the day.
					String fecInicioVenda = null;
					if (parametros.get("fecInicioVenda") != null) {
						fecInicioVenda = parametros.get("fecInicioVenda").toString() + " 00:00:00";
					}

					// The end date is widened to the last second of the day, so a single-day range
					// such as 01/03/2024 to 01/03/2024 covers the whole day.
					String fecFinalVenda = null;
					if (parametros.get("fecFinalVenda") != null) {
						fecFinalVenda = parametros.get("fecFinalVenda").toString() + " 23:59:59";
					}
					
					// Integer -1 in "ruta" means no route filter and becomes an empty string;
					// otherwise the value may hold a comma-separated list such as "5,7" or the
					// word "Todas".
					String linhaIds = (parametros.get("ruta") != null && !parametros.get("ruta").equals(-1)) ? parametros.get("ruta").toString() : "";
					String empresa = (parametros.get("empresa") != null) ? parametros.get("empresa").toString() : "";
					// The organ parameter must already be an Integer, because it is cast rather
					// than parsed.
					Integer orgaoConcedenteId = (parametros.get("orgao_concedente_id") != null) ? (Integer) parametros.get("orgao_concedente_id") : null;
					String origem = (parametros.get("origem") != null) ? parametros.get("origem").toString() : "";
					String destino = (parametros.get("destino") != null) ? parametros.get("destino").toString() : "";
					String agencia = (parametros.get("agencia") != null) ? parametros.get("agencia").toString() : "";
					String categoria = (parametros.get("categoria") != null) ? parametros.get("categoria").toString() : "";

					
					// The SQL text depends on which filters are present, so it is built before any
					// value is bound.
					String sql = getSql(fecInicioVenda, fecFinalVenda, linhaIds, empresa, orgaoConcedenteId, origem, destino, agencia, categoria);

					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");

					// Parameter names in the statement, such as :empresa_id, must match the
					// placeholders appended by getSql.
					NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

					// Timestamps are rebuilt from the padded strings, so the bound range runs from
					// 00:00:00 to 23:59:59 of the chosen days.
					if (fecInicioVenda != null) {
						stmt.setTimestamp("fecInicioVenda", new java.sql.Timestamp(sdf.parse(fecInicioVenda).getTime()));
					}

					if (fecFinalVenda != null) {
						stmt.setTimestamp("fecFinalVenda", new java.sql.Timestamp(sdf.parse(fecFinalVenda).getTime()));
					}

					if (empresa != null && !empresa.equals("")) {
						stmt.setInt("empresa_id", Integer.parseInt(empresa));
					}
					
					if (orgaoConcedenteId != null) {
						stmt.setInt("codOrgaoConcedente", orgaoConcedenteId);
					}
					
					// "-1" is the select-all marker for origin, destination and agency, and no
					// placeholder exists for it in the SQL.
					if (StringUtils.isNotBlank(origem) && !origem.equals("-1")) {
						stmt.setInt("origem_id", Integer.parseInt(origem));
					}

					if (StringUtils.isNotBlank(destino) && !destino.equals("-1")) {
						stmt.setInt("destino_id", Integer.parseInt(destino));
					}

					if (agencia != null && !agencia.equals("") && !agencia.equals("-1")) {
						stmt.setInt("puntoventa_id", Integer.parseInt(agencia));
					}

					// Placeholders are numbered by position: "5,7" binds ruta_id0=5 and
					// ruta_id1=7, matching the ":ruta_id0, :ruta_id1" list that getSql produced
					// from the same string.
					if (StringUtils.isNotBlank(linhaIds) && !linhaIds.equals("Todas")) {
						List<String> rutaIds = separaIds(linhaIds);
						for (int i = 0; i < rutaIds.size(); i++) {
							stmt.setInt("ruta_id" + i, Integer.parseInt(rutaIds.get(i)));
						}
					}

					// Categories use the same positional naming as routes, with the prefix
					// categoria_id.
					if (!categoria.isEmpty()) {
						List<String> categoriaIds = separaIds(categoria);
						for (int i = 0; i < categoriaIds.size(); i++) {
							stmt.setInt("categoria_id" + i, Integer.parseInt(categoriaIds.get(i)));
						}
					}

					ResultSet rset = null;
					rset = stmt.executeQuery();

					// A fresh list each run, so rows from an earlier run are not kept.
					lsDadosRelatorio = new ArrayList<RelatorioPassagensAGERBean>();

					while (rset.next()) {
						RelatorioPassagensAGERBean bean = new RelatorioPassagensAGERBean();
						bean.setEmpresa(rset.getString("empresa"));
						bean.setCnpj(rset.getString("cnpj"));
						bean.setDescLinha(rset.getString("descruta"));
						bean.setDataVenda(rset.getString("datavenda"));
						bean.setCategoria(rset.getString("categoria"));
						bean.setStatus(rset.getString("status"));
						bean.setChbpe(rset.getString("chbpe"));
						bean.setNomePassageiro(rset.getString("NOMBPASAJERO"));
						bean.setDataViagem(rset.getString("dataViagem"));
						bean.setHoraViagem(rset.getString("horaViagem"));
						bean.setCodOrigem(rset.getString("codOrigem"));
						bean.setDescOrigem(rset.getString("descOrigem"));
						bean.setCodDestino(rset.getString("codDestino"));
						bean.setDescDestino(rset.getString("descDestino"));
						bean.setPoltrona(rset.getString("poltrona"));
						bean.setLinha(rset.getString("linha"));
						bean.setNumBilhete(rset.getString("numBilhete"));
						bean.setRG(rset.getString("RG"));
						bean.setUfOrgaoDoc(rset.getString("uforgaodoc"));
						bean.setCPF(rset.getString("CPF"));
						bean.setTel(rset.getString("tel"));
						bean.setEmail(rset.getString("email"));
						bean.setEndereco(rset.getString("endereco"));
						// Becomes true only for rows whose computed DESISTENCIA column is 1.
						bean.setDesistencia(rset.getBoolean("desistencia"));
						bean.setOcupacao(rset.getString("ocupacao"));
						// vlrTotal is the tariff-versus-paid difference computed in SQL, not a sum
						// of the fields that follow.
						bean.setVlrTotal(rset.getBigDecimal("vlrTotal"));
						bean.setValorDesconto(rset.getBigDecimal("vlrDesconto"));
						bean.setValorPagar(rset.getBigDecimal("valorPagar"));
						bean.setValorTarifa(rset.getBigDecimal("tarifa"));
						bean.setValorOutros(rset.getBigDecimal("valorOutros"));
						
						
						lsDadosRelatorio.add(bean);
					}

					log.info("TAMANHO == null ? " + (lsDadosRelatorio == null));

					// With no rows the collection data source is left unset and only the local
					// field holds the empty list.
					if (lsDadosRelatorio.size() > 0) {
						log.info("TAMANHO DA LISTA: " + lsDadosRelatorio.size());
						setLsDadosRelatorio(lsDadosRelatorio);
					}

				} catch (Exception e) {
					// The error is logged and then rethrown, so the report caller still sees the
					// failure.
					log.error("Erro na geração do relatorio AGER: \n" + e);
					e.printStackTrace();
					throw e;
				}
			}
		});
	}

	/**
	 * Wraps the list for the report engine before keeping it in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioPassagensAGERBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Nothing to prepare: all parameter handling happens inside initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * Splits on commas, trims each piece and drops blank ones; "5, ,7" gives ["5","7"], and the
	 * order kept here defines the placeholder numbering.
	 */
	private static List<String> separaIds(String ids) {
		List<String> lista = new ArrayList<String>();
		for (String id : ids.split(",")) {
			if (StringUtils.isNotBlank(id)) {
				lista.add(id.trim());
			}
		}
		return lista;
	}

	/**
	 * Produces a comma-joined list of numbered placeholders; prefix "ruta_id" with two ids gives
	 * ":ruta_id0, :ruta_id1", and an empty list gives an empty string.
	 */
	private static String montaParametros(String prefixo, List<String> ids) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ids.size(); i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(':').append(prefixo).append(i);
		}
		return sb.toString();
	}

	/**
	 * Returns the query text only; the values are bound by the caller.
	 */
	private String getSql(String fecInicioVenda, String fecFinalVenda, String linha, String empresa, Integer codOrgaoConcedente, String origem, String destino, String agencia, String categoria) {

		StringBuilder sql = new StringBuilder();

		sql.append("SELECT OC.DESCORGAO \t\t\t\t     AS ORGAO, ");
		sql.append("e.cnpj                     AS cnpj,");
		sql.append("TO_CHAR(bpe.dt_venda, 'DD/MM/YY')       AS datavenda, ");
		sql.append("r.descruta       AS descruta, ");
		sql.append("ca.desccategoria  AS categoria, ");
		sql.append("bpe.chbpe  AS chbpe, ");
		sql.append("b.preciopagado          AS tarifa, ");
		// For status 100 the label depends on the substitution type, on whether another active BPe
		// replaces this one, and on the contingency flag. For 135 it depends on the event type.
		// Codes not listed fall to 'Rejeitado'.
		sql.append("  case bpe.codstat ");
		sql.append("  when '100' then ( ");
		sql.append("                  case ");
		sql.append("                    when bpe.tiposubstituicao is null and bpeSub.bpe_id is null and bpe.indcontingencia = 0 then 'Autorizado' ");
		sql.append("                    when bpe.tiposubstituicao is null and bpeSub.bpe_id is null and bpe.indcontingencia = 1 then 'Aut.Conting.' ");
		sql.append("                    when bpe.tiposubstituicao is not null then 'Autorizado/Substituição' ");
		sql.append("                    when bpeSub.bpe_id is not null then 'Autorizado/Substituído' ");
		sql.append("                    else 'Autorizado' ");
		sql.append("                  end ");
		sql.append("                  ) ");
		sql.append("  when '102' then ( ");
		sql.append("                case ");
		sql.append("                    when bpe.tiposubstituicao is not null then 'Substituição' ");
		sql.append("                    when bpeSub.bpe_id is not null then 'Substituído' ");
		sql.append("                end ");
		sql.append("                ) ");
		sql.append("  when '135' then ( ");
		sql.append("                case bpe.tipoevento ");
		sql.append("                    when '110111' then 'Cancelado' ");
		sql.append("                    when '110115' then 'Não embarcado' ");
		sql.append("                    else '' ");
		sql.append("                end ");
		sql.append("                ) ");
		sql.append("  when '150' then 'Aut.Conting.' ");
		sql.append("  when '-1' then 'Pendente Envio' ");
		sql.append("  when '-2' then 'Pendente Envio' ");
		sql.append("  when '-10' then 'Rejeitado Envio Contingência' ");
		sql.append("  when '-20' then 'Rejeitado Envio Contingência' ");
		sql.append("  else 'Rejeitado' ");
		sql.append("  end as status, ");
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
		// The document number on the ticket wins, and the client's stored identification is used
		// only when the ticket has none; the CPF column follows the same rule.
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
		// Cancellation reasons 31, 32 and 90 give 1, read in Java as a boolean.
		sql.append("CASE ");
		sql.append("WHEN B.MOTIVOCANCELACION_ID IN (31, 32, 90) ");
		sql.append("THEN 1 ELSE 0 ");
		sql.append("END  \t\t\t\t\t\t\t\t\tAS DESISTENCIA, ");
		// Tariff price plus toll minus paid price plus toll, with nulls as zero; tariff 100 + toll
		// 5 against paid 80 + toll 5 yields 20.
		sql.append(" (COALESCE(T.PRECIO, 0)  \t   + COALESCE(T.IMPORTEPEDAGIO,0)) ");
		sql.append("-(COALESCE(b.PRECIOPAGADO, 0)  + COALESCE(b.IMPORTEPEDAGIO,0))\t\t\tAS vlrTotal, ");
		sql.append("COALESCE(b.DESCUENTOAMPARADO, 0) \t\t\tAS vlrDesconto ,");
		// Paid price plus boarding tax, insurance, toll and other charges; 80+3+2+5+0 gives 90,
		// and valorOutros below is the same sum without the price, 10.
		sql.append("  COALESCE(b.PRECIOPAGADO,0) + coalesce(b.IMPORTETAXAEMBARQUE,0) + coalesce(b.IMPORTESEGURO,0) + coalesce(b.IMPORTEPEDAGIO,0) + coalesce(b.IMPORTEOUTROS,0)  as valorPagar, ");
		sql.append("  coalesce(b.IMPORTETAXAEMBARQUE,0) + coalesce(b.IMPORTESEGURO,0) + coalesce(b.IMPORTEPEDAGIO,0) + coalesce(b.IMPORTEOUTROS,0)  as valorOutros ");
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
		// The tariff must match the ticket's route, origin, destination, service class, the
		// company's brand and the route's granting organ.
		sql.append("LEFT JOIN TARIFA \t\t   \t T ON r.RUTA_ID = T.RUTA_ID AND b.ORIGEN_ID = T.ORIGEN_ID AND b.DESTINO_ID = T.DESTINO_ID AND b.CLASESERVICIO_ID = T.CLASESERVICIO_ID AND m.MARCA_ID = T.MARCA_ID AND oc.ORGAOCONCEDENTE_ID = T.ORGAOCONCEDENTE_ID ");
		// Being an inner join, this drops every ticket with no tariff whose validity period
		// contains the trip date and time.
		sql.append("INNER JOIN VIGENCIA_TARIFA   vt ON vt.VIGENCIATARIFA_ID = t.VIGENCIATARIFA_ID AND b.FECHORVIAJE BETWEEN vt.FECINICIOVIGENCIA AND vt.FECFINVIGENCIA ");
		sql.append("LEFT JOIN bpe               bpe ON b.boleto_id = bpe.boleto_id ");
		// An active BPe pointing at this one as its substitute marks it as replaced in the status
		// column.
		sql.append("LEFT JOIN bpe               bpesub ON ( bpesub.bpesubstituicao_id = bpe.bpe_id    AND bpesub.activo = 1 ) ");
		sql.append("WHERE b.MOTIVOCANCELACION_ID IS NULL ");
		// Both date placeholders are always present, so both dates must be supplied or the
		// statement lacks bindings.
		sql.append("AND b.fechorventa BETWEEN :fecInicioVenda AND :fecFinalVenda  ");
		sql.append("AND (b.MOTIVOCANCELACION_ID not in (4) or b.MOTIVOCANCELACION_ID is null) ");

		// Built from the same separaIds call as the binding loop, so the placeholder count equals
		// the number of ids bound.
		if (StringUtils.isNotBlank(linha) && !linha.equals("Todas")) {
			sql.append(" AND r.ruta_id in (").append(montaParametros("ruta_id", separaIds(linha))).append(") ");
		}

		if (!empresa.isEmpty()) {
			sql.append("AND b.empresacorrida_id = :empresa_id  ");
		}

		if (codOrgaoConcedente != null) {
			sql.append(" AND OC.ORGAOCONCEDENTE_ID = :codOrgaoConcedente");
		}

		if (!origem.isEmpty() && !origem.equals("-1")) {
			sql.append("       AND b.origen_id = :origem_id   ");
		}

		if (!destino.isEmpty() && !destino.equals("-1")) {
			sql.append("       AND b.destino_id = :destino_id   ");
		}

		if (!agencia.isEmpty() && !agencia.equals("-1")) {
			sql.append("       AND b.puntoventa_id = :puntoventa_id  ");
		}
		
		// Any non-empty category string adds the IN list; there is no "-1" exception here.
		if (!categoria.isEmpty()) {
			sql.append("       AND b.categoria_id in ("+ montaParametros("categoria_id", separaIds(categoria)) +") ");
		}

		// Grouping covers every selected expression, including the repeated CASE and address
		// concatenations, so that the aggregate-free select remains valid.
		sql.append(" group by OC.DESCORGAO, O.CODEMPRESAPORORGAO,  B.FECHORVIAJE, ca.desccategoria, ");
		sql.append(" ori.cveparada, ori.descparada, des.cveparada, B.NUMASIENTO, des.descparada,  ");
		sql.append(" b.FECCORRIDA, C.NUMTELEFONO,toc.DESCTIPO, c.DESCCORREO, CASE WHEN b.DESCNUMDOC  IS NOT NULL THEN  b.DESCNUMDOC ELSE c.NUMIDENTIFICAUNO END,  ");
		sql.append(" b.NUMFOLIOSISTEMA, CASE WHEN b.DESCNUMDOC2 IS NOT NULL THEN  b.DESCNUMDOC2 ELSE c.NUMIDENTIFICADOS END, b.NOMBPASAJERO, b.NUMIDENTIFICACION,  T.PRECIO, b.PRECIOPAGADO, b.descorgaodoc, r.PREFIXO, cd.DESCCALLE || ', ' || cd.NUMEXTERIOR || '-' || cd.DESCIUDAD || '/' || cd.DESESTADO, B.MOTIVOCANCELACION_ID, ");
		sql.append(" T.IMPORTEOUTROS, T.IMPORTEPEDAGIO, T.IMPORTESEGURO, T.IMPORTETAXAEMBARQUE, T.IMPORTETPP, b.descorgaodoc, ");
		sql.append(" b.IMPORTECATEGORIA, b.IMPORTEOUTROS, b.IMPORTEPEDAGIO, b.IMPORTESEGURO, b.IMPORTETAXAEMBARQUE, b.IMPORTETPP, e.nombempresa, e.cnpj, bpe.dt_venda, r.descruta, bpe.codstat, bpe.tiposubstituicao, bpesub.bpe_id,   bpe.indcontingencia, bpe.tipoevento,  bpe.chbpe,  b.descuentoamparado ");
		// Ordering uses the organ, the company code, the trip time and then the origin and
		// destination names.
		sql.append(" ORDER BY OC.DESCORGAO, O.CODEMPRESAPORORGAO,  b.FECHORVIAJE, descorigem, descdestino ");

		return sql.toString();

	}
}
