/*
 * Produces the rows of a Jasper report that lists tickets whose trip time falls in a date window,
 * with passenger identity, contact details, route, stops, a cancellation flag and the gap between
 * a reference price and what was paid. The constructor only registers a custom DataSource. Its
 * initDados reads the report parameters and picks one of two SQL builders by indTabelaPreco. It
 * then binds the named parameters that builder emitted, maps each result row into a
 * RelatorioGratuidadeARTESPBean and passes the list to the report through setLsDadosRelatorio. The
 * builders and the binding code test the same conditions for the optional empresa_id and
 * codOrgaoConcedente parameters, so a change to one side must be mirrored on the other. Id lists
 * are spliced into the SQL text after somenteIds strips them.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioGratuidadeARTESPBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Report whose parameter handling lives in initDados instead of processaParametros, which is left
 * empty.
 */
public class RelatorioGratuidadeARTESP extends Relatorio
{
	
	/**
	 * Rows built by initDados. It is reassigned on each load and kept alongside the Jasper
	 * collection data source set from it.
	 */
	private List<RelatorioGratuidadeARTESPBean> lsDadosRelatorio;
    private static Logger log = Logger.getLogger(RelatorioGratuidadeARTESP.class);
	
	public RelatorioGratuidadeARTESP( Map<String, Object> parametros, Connection conexao ) throws Exception
	{
		super( parametros, conexao );
		
		// The anonymous DataSource reaches the connection and parameter map through the relatorio
		// it was given (this report), so the query runs when initDados is invoked, not during
		// construction.
		setCustomDataSource( new DataSource( this )
		{
			@Override
			public void initDados()
				throws Exception
			{
				try {	
					Connection conexao = relatorio.getConexao();
					Map<String, Object> parametros = relatorio.getParametros();
					// Dates are extended with a time so they match the 'dd/mm/yyyy hh24:mi' mask
					// in the SQL: the start gets 00:00 and the end gets 23:59, which makes the
					// window cover both whole days. A missing date stays null and is not bound.
					String fecInicioVenda = null;
					if(parametros.get("fecInicioVenda") != null) {
					 fecInicioVenda = parametros.get("fecInicioVenda").toString() + " 00:00";
					}
					String fecFinalVenda = null;
					if(parametros.get("fecFinalVenda") != null) {
					 fecFinalVenda = parametros.get("fecFinalVenda").toString() + " 23:59";
					}
					// tipGratuIds, linhaIds and CodOrgaoConcedente are dereferenced with toString,
					// so they must be present in the map or a NullPointerException is raised and
					// rethrown below.
					String tipGratuIds = parametros.get("tipGratuIds").toString();
					String linhaIds = parametros.get("linhaIds").toString();
					String empresa = parametros.get("empresa") != null ? parametros.get("empresa").toString() : "";
					String codOrgaoConcedente = parametros.get("CodOrgaoConcedente").toString();
					// ESTADOS_ID must be a String or null. A null value adds no state filter to
					// the SQL.
					String estados = (String) parametros.get("ESTADOS_ID");
					Boolean indTabelaPreco = (Boolean) parametros.get("indTabelaPreco");
									
					
					String sql = null;
					// BooleanUtils.toBoolean treats a null indTabelaPreco as false, so a missing
					// flag selects the query that uses the ticket's base price.
					if(BooleanUtils.toBoolean(indTabelaPreco)){
						sql = getSqlTabelaPreco(fecInicioVenda, fecFinalVenda, linhaIds, tipGratuIds, empresa, codOrgaoConcedente, estados);
					}else{
						sql = getSqlNoTabelaPreco(fecInicioVenda, fecFinalVenda, linhaIds, tipGratuIds, empresa, codOrgaoConcedente, estados);
					}

					NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
					if(fecInicioVenda != null) {
						stmt.setString("fecInicioVenda", fecInicioVenda);
					}
					
					if(fecFinalVenda != null) {
						stmt.setString("fecFinalVenda", fecFinalVenda);
					}
					
					// empresa is "" when absent. This check matches the builders' isEmpty test, so
					// :empresa_id is bound only when the SQL contains it. A non-numeric value
					// throws NumberFormatException.
					if(empresa != null && !empresa.equals("")) {
						stmt.setInt("empresa_id", Integer.parseInt(empresa));					
					}
					
					// Same test as in the builders: any value of -1 or below means no
					// granting-body filter, and the parameter is then neither emitted nor bound.
					if (codOrgaoConcedente != null && Integer.valueOf(codOrgaoConcedente) > -1) {
						stmt.setInt("codOrgaoConcedente", Integer.valueOf(codOrgaoConcedente));
					}
					
					ResultSet rset = null;
					rset = stmt.executeQuery();
					
					lsDadosRelatorio = new ArrayList<RelatorioGratuidadeARTESPBean>();
					
					while(rset.next()) {					
						RelatorioGratuidadeARTESPBean bean = new RelatorioGratuidadeARTESPBean();
						
						bean.setEmpresa(rset.getString("empresa"));
						bean.setOrgao(rset.getString("ORGAO"));
												
						Date fechorviaje = rset.getTimestamp("fechorviaje");
						// With a null trip timestamp, the date and time fields stay unset.
						// Otherwise a single timestamp fills both, as dd/MM/yy and HH:mm.
						if (fechorviaje != null) {

							bean.setDataViagem(DateUtil.getStringDate(fechorviaje, "dd/MM/yy"));

							bean.setHoraViagem(DateUtil.getStringDate(fechorviaje, "HH:mm"));

						}
						
						bean.setCodOrigem(rset.getString("codOrigem"));
						bean.setDescOrigem(rset.getString("descOrigem"));
						bean.setCodDestino(rset.getString("codDestino"));
						bean.setDescDestino(rset.getString("descDestino"));
						bean.setPoltrona(rset.getString("poltrona"));
						bean.setLinha(rset.getString("linha"));
						bean.setNumBilhete(rset.getString("numBilhete"));
						bean.setNomeIdoso(rset.getString("NOMBPASAJERO"));
						
						// TIPODOC1 and TIPODOC2 come from the client record and tell which field
						// each of the RG and CPF columns is stored in.
						String tipoDoc1 = rset.getString("TIPODOC1");						
						String tipoDoc2 = rset.getString("TIPODOC2");						
						
						//Regras para verificar o tipo de documento
						if(StringUtils.isNotEmpty(tipoDoc1)) { 
							// Type "2" routes the RG column into the CPF field. Any other value,
							// empty value or null routes it into the RG field.
							if(tipoDoc1.equals("1")) {
								bean.setRG(rset.getString("RG"));
							}
							else if (tipoDoc1.equals("2")) {
								bean.setCPF(rset.getString("RG"));
							}
							else {
								bean.setRG(rset.getString("RG")); 
							}
						}
						else {
							bean.setRG(rset.getString("RG"));
						}						
						
						// This block runs after the first, so its setter wins when both write the
						// same field. For example, TIPODOC1 "2" with an empty TIPODOC2 ends with
						// CPF holding the CPF column. TIPODOC1 "2" with TIPODOC2 "1" swaps the two
						// columns.
						if(StringUtils.isNotEmpty(tipoDoc2)) {
							if(tipoDoc2.equals("1")) {
								bean.setRG(rset.getString("CPF"));
							}
							else if (tipoDoc2.equals("2")) {
								bean.setCPF(rset.getString("CPF"));
							}
							else {							
								bean.setCPF(rset.getString("CPF"));
							}
						}
						else {
							bean.setCPF(rset.getString("CPF"));
						}
						
						bean.setUfOrgaoDoc(rset.getString("uforgaodoc"));
						bean.setTel(rset.getString("tel"));
						bean.setEmail(rset.getString("email"));
						// The address subquery returns one string, which is cut at the first
						// ";;;;" separator.
						bean.setEndereco(retornarPrimeiroEndereco(rset.getString("endereco")));
						bean.setDesistencia(rset.getBoolean("desistencia"));
						bean.setVlrGratuidade(rset.getBigDecimal("vlrGratuidade"));
						bean.setChaveBPE(rset.getString("chaveBPE"));
						
						lsDadosRelatorio.add(bean);
					}
					
					log.info("TAMANHO == null ? " + (lsDadosRelatorio == null));
					// The list is handed to the report only when it has rows. With no rows,
					// setLsDadosRelatorio is not called from here.
					if(lsDadosRelatorio.size() > 0) {
						log.info("TAMANHO DA LISTA: " + lsDadosRelatorio.size());
						setLsDadosRelatorio(lsDadosRelatorio);
					}
					
				} catch (Exception e) {
					// Any failure, including parameter parsing, is logged and printed and then
					// rethrown to the caller of initDados.
					log.error("Erro na gera\u00e7\u00e3o do relatorio ARTESP: \n" + e);
					e.printStackTrace();
					throw e;
				}
			}
		});
	}
	
	/**
	 * Returns the text before the first ";;;;". For example, "Rua A, 1-X/Y;;;;Rua B" gives "Rua A,
	 * 1-X/Y". A string without the separator comes back whole, and null or "" is returned
	 * unchanged.
	 */
	public String retornarPrimeiroEndereco(String endereco){
		if(!StringUtils.isEmpty(endereco)){
			// The regex "\\;;;;" is an escaped semicolon followed by three more, so it matches the
			// literal ";;;;".
			String[] primeiroEndereco = endereco.split("\\;;;;");
			return primeiroEndereco[0];
		}
		
		return endereco;
	}
	
	/**
	 * Wraps the list in a JRBeanCollectionDataSource for the report and also keeps it in the
	 * field.
	 */
	public void setLsDadosRelatorio(List<RelatorioGratuidadeARTESPBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	@Override
	protected void processaParametros() throws Exception { }
	
	// Mantém apenas os caracteres de uma lista de ids numéricos antes de concatená-la no SQL
	private static String somenteIds(String ids) {
		if (ids == null) {
			return null;
		}
		// Keeps digits, commas, hyphens and whitespace. For example, "1, 2); x" becomes "1, 2 ".
		// The result is placed inside IN ( ... ) with no further checks.
		return ids.replaceAll("[^0-9,\\-\\s]", "");
	}
	
	/**
	 * Variant that prices each ticket from the active fare (TARIFA) for its route, stops, service
	 * class, brand, granting body and route section, valid at the trip time.
	 */
	private String getSqlTabelaPreco(String fecInicioVenda, String fecFinalVenda, String linha,
			String tipoGratu, String empresa, String codOrgaoConcedente, String estados) {
		StringBuilder sql = new StringBuilder();

		// DISTINCT collapses identical rows that the route-section joins (RUTA_COMBINACION, TRAMO)
		// can repeat for one ticket.
		sql.append("SELECT distinct OC.DESCORGAO AS ORGAO, ");
		sql.append("O.CODEMPRESAPORORGAO                     AS empresa,");
		sql.append("B.FECHORVIAJE\t\t\t\t\t\t\t AS fechorviaje, ");
		sql.append("ori.cveparada                     \t\t AS codorigem, ");
		sql.append("ori.descparada                    \t\t AS descorigem, ");
		sql.append("des.cveparada                     \t\t AS coddestino, ");
		sql.append("des.descparada                    \t\t AS descdestino, ");
		sql.append("B.NUMASIENTO                      \t\t AS POLTRONA, ");
		sql.append("b.NUMFOLIOSISTEMA                \t\t AS NUMBILHETE, ");
		sql.append("b.NOMBPASAJERO                           AS NOMBPASAJERO, ");

		// The document number typed on the ticket is preferred, with the client record's number as
		// the fallback. The CPF column below follows the same rule.
		sql.append("CASE ");
		sql.append("WHEN b.DESCNUMDOC IS NOT NULL ");
		sql.append("THEN  b.DESCNUMDOC ELSE c.NUMIDENTIFICAUNO ");
		sql.append("END  \t\t\t\t\t\t\t\t\t AS RG, ");

		sql.append("c.TIPOIDENTIFICAUNO_ID as TIPODOC1, ");
		sql.append("b.descorgaodoc uforgaodoc, ");
		sql.append("c.TIPOIDENTIFICADOS_ID as TIPODOC2, ");

		sql.append("CASE ");
		sql.append("WHEN b.DESCNUMDOC2 IS NOT NULL ");
		sql.append("THEN  b.DESCNUMDOC2 ELSE c.NUMIDENTIFICADOS ");
		sql.append("END \t\t\t\t\t\t\t\t\t AS CPF, ");

		sql.append("r.PREFIXO      \t\t\t\t\t\t\t AS LINHA, ");
		// Oracle syntax: rownum = 1 takes a single active client address, built as street, number,
		// city and state.
		sql.append(" (select ed.desccalle || ', ' || ed.numexterior || '-' || ed.desciudad || '/' || ed.desestado ");
		sql.append(" from cliente_direccion ed where ed.cliente_id = b.cliente_id and ed.activo = 1 and rownum = 1 )  ENDERECO, ");		
		// Uses the client's phone, or the phone from the CAJA row joined by ticket id when the
		// client has none.
		sql.append("COALESCE(c.numtelefono, CAJA.DESCTELEFONO) AS tel,");
		sql.append("c.DESCCORREO \t\t\t\t\t\t\t AS email, ");
		// Rows whose cancellation reason is in this list get DESISTENCIA 1 and are read with
		// getBoolean as true. All others, including null, get 0.
		sql.append("CASE ");
		sql.append("WHEN B.MOTIVOCANCELACION_ID IN (31, 32, 90, 23,10, 27) ");
		sql.append("THEN 1 ELSE 0 ");
		sql.append("END  \t\t\t\t\t\t\t\t\tAS DESISTENCIA, ");
		// Fare plus fare toll minus paid price plus paid toll, with nulls counted as 0. For
		// example, (50 + 5) - (0 + 0) = 55.
		sql.append(" (COALESCE(T.PRECIO, 0) + COALESCE(T.IMPORTEPEDAGIO,0)) ");
		sql.append("-(COALESCE(b.PRECIOPAGADO, 0)  + COALESCE(b.IMPORTEPEDAGIO,0))\t\t\tAS vlrGratuidade, ");
		sql.append(" bpe.chbpe as chaveBPE ");
		sql.append("FROM BOLETO b ");
		sql.append(" LEFT JOIN CAJA ON B.BOLETO_ID = CAJA.TRANSACAO_ID ");
		sql.append("JOIN categoria \t\t \t    ca ON b.categoria_id = ca.categoria_id ");
		sql.append("JOIN empresa \t\t  \t     e ON e.empresa_id   = b.EMPRESACORRIDA_ID ");
		sql.append("JOIN marca                   m ON m.EMPRESA_ID = e.EMPRESA_ID ");
		sql.append("JOIN parada   \t\t\t     ori ON ori.parada_id  = b.origen_id ");
		sql.append("JOIN parada  \t     \t     des ON des.parada_id  = b.destino_id ");
		sql.append("JOIN ruta \t\t\t         r ON r.ruta_id      = b.ruta_id ");
		sql.append("LEFT JOIN cliente            c ON c.cliente_id = b.cliente_id ");
		sql.append("JOIN RUTA_COMBINACION \t\t rc ON rc.ruta_id=r.ruta_id and rc.activo=1 ");
		sql.append("JOIN TRAMO \t                 tr\tON tr.tramo_id=rc.tramo_id and tr.activo=1 ");
		sql.append("LEFT JOIN ORGAO_CONCEDENTE \t OC ON r.ORGAOCONCEDENTE_ID = OC.ORGAOCONCEDENTE_ID ");
		sql.append("JOIN ORGAO_EMP_PARAM   \t  \t O ON e.empresa_id = O.EMPRESA_ID AND OC.ORGAOCONCEDENTE_ID = O.ORGAOCONCEDENTE_ID AND O.ACTIVO = 1 ");
		// Inner joins on TARIFA and VIGENCIA_TARIFA drop any ticket with no active fare whose
		// validity period contains the trip time.
		sql.append("JOIN TARIFA \t\t   \t\t T ON r.RUTA_ID = T.RUTA_ID AND b.ORIGEN_ID = T.ORIGEN_ID AND b.DESTINO_ID = T.DESTINO_ID AND b.CLASESERVICIO_ID = T.CLASESERVICIO_ID AND m.MARCA_ID = T.MARCA_ID AND oc.ORGAOCONCEDENTE_ID = T.ORGAOCONCEDENTE_ID AND T.TRAMO_ID=tr.TRAMO_ID  AND T.ACTIVO=1 ");
		sql.append("JOIN VIGENCIA_TARIFA  vt ON vt.VIGENCIATARIFA_ID = t.VIGENCIATARIFA_ID AND b.FECHORVIAJE BETWEEN vt.FECINICIOVIGENCIA AND vt.FECFINVIGENCIA ");
		sql.append(" left JOIN BPE bpe ON bpe.BOLETO_ID = b.BOLETO_ID and bpe.activo = 1 ");
		sql.append(" left JOIN estado e ON e.CODIBGE = bpe.UF  ");

		// The window applies to the trip time (fechorviaje), compared with the bound strings
		// parsed by to_date.
		sql.append("WHERE b.fechorviaje BETWEEN to_date(:fecInicioVenda,'dd/mm/yyyy hh24:mi') AND to_date(:fecFinalVenda,'dd/mm/yyyy hh24:mi') ");
		// Reason 4 is excluded, and tickets without a cancellation reason are kept explicitly,
		// because NOT IN alone would reject nulls.
		sql.append("AND (b.MOTIVOCANCELACION_ID not in (4) or b.MOTIVOCANCELACION_ID is null) ");		

		if (tipoGratu != null) {
			sql.append(" AND b.CATEGORIA_ID in (").append(somenteIds(tipoGratu)).append(") ");
		}

		// The literal "Todas" disables the route filter. Any other non-null value is treated as an
		// id list.
		if(linha != null && !linha.equals("Todas")) {
			sql.append(" AND r.ruta_id in (").append(somenteIds(linha)).append(") ");
		}	

		// empresa must not be null here. initDados passes "" when it is absent.
		if(!empresa.isEmpty()) {
			sql.append("AND b.empresacorrida_id = :empresa_id  ");
		}

		// The value must parse as an integer or Integer.valueOf throws.
		if (codOrgaoConcedente != null && Integer.valueOf(codOrgaoConcedente) > -1) {
			sql.append(" AND OC.ORGAOCONCEDENTE_ID = :codOrgaoConcedente");
		}

		if (estados != null) {
			sql.append(" AND e.ESTADO_ID IN ( " + somenteIds(estados) + " )");
		}

		// Sorted by granting body, company code, trip time and then stop names, which matches the
		// report grouping order.
		sql.append(" ORDER BY OC.DESCORGAO, O.CODEMPRESAPORORGAO,  b.FECHORVIAJE, descorigem, descdestino ");

		return sql.toString();
	}

	/**
	 * Variant that needs no fare table: it has no TARIFA joins, no DISTINCT, and a BPE join
	 * without an activo condition.
	 */
	private String getSqlNoTabelaPreco(String fecInicioVenda, String fecFinalVenda, String linha,
			String tipoGratu, String empresa, String codOrgaoConcedente, String estados) {
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT OC.DESCORGAO AS ORGAO,");
		sql.append("       O.CODEMPRESAPORORGAO AS empresa,");
		sql.append("       B.FECHORVIAJE AS fechorviaje,");
		sql.append("       ori.cveparada AS codorigem,");
		sql.append("       ori.descparada AS descorigem,");
		sql.append("       des.cveparada AS coddestino,");
		sql.append("       des.descparada AS descdestino,");
		sql.append("       B.NUMASIENTO AS POLTRONA,");
		sql.append("       b.NUMFOLIOSISTEMA AS NUMBILHETE,");
		sql.append("       b.NOMBPASAJERO AS NOMBPASAJERO,");
		sql.append("       CASE");
		sql.append("           WHEN b.DESCNUMDOC IS NOT NULL THEN b.DESCNUMDOC");
		sql.append("           ELSE c.NUMIDENTIFICAUNO");
		sql.append("       END AS RG,");
		sql.append("       c.TIPOIDENTIFICAUNO_ID AS TIPODOC1,");
		sql.append("       b.descorgaodoc uforgaodoc,");
		sql.append("       c.TIPOIDENTIFICADOS_ID AS TIPODOC2,");
		sql.append("       CASE");
		sql.append("           WHEN b.DESCNUMDOC2 IS NOT NULL THEN b.DESCNUMDOC2");
		sql.append("           ELSE c.NUMIDENTIFICADOS");
		sql.append("       END AS CPF,");
		sql.append("       r.PREFIXO AS LINHA,");	
		sql.append(" (select ed.desccalle || ', ' || ed.numexterior || '-' || ed.desciudad || '/' || ed.desestado ");
		sql.append(" from cliente_direccion ed where ed.cliente_id = b.cliente_id and ed.activo = 1 and rownum = 1 )  ENDERECO, ");			
		sql.append("      COALESCE(c.numtelefono, CAJA.DESCTELEFONO) AS tel,");
		sql.append("      c.DESCCORREO AS email,");
		sql.append("      CASE");
		sql.append("      WHEN B.MOTIVOCANCELACION_ID IN (31,32, 90, 23,10, 27 ) THEN 1 ELSE 0 END AS DESISTENCIA, ");
		// The COALESCE(NULL, x) terms reduce to x, so the value is preciobase - (paid + toll). For
		// example, 40 - (0 + 0) = 40. A null preciobase yields null.
		sql.append("      (COALESCE(NULL, b.preciobase) + COALESCE(NULL, 0)) -(COALESCE(b.PRECIOPAGADO, 0) + COALESCE(b.IMPORTEPEDAGIO, 0)) AS vlrGratuidade,");
		sql.append("      bpe.chbpe AS chaveBPE ");
		sql.append(" FROM BOLETO b ");		
		sql.append(" LEFT JOIN CAJA ON B.BOLETO_ID = CAJA.TRANSACAO_ID ");
		sql.append(" JOIN categoria ca ON b.categoria_id = ca.categoria_id ");
		sql.append(" JOIN empresa e ON e.empresa_id = b.EMPRESACORRIDA_ID ");
		sql.append(" JOIN marca m ON m.EMPRESA_ID = e.EMPRESA_ID ");
		sql.append(" JOIN parada ori ON ori.parada_id = b.origen_id ");
		sql.append(" JOIN parada des ON des.parada_id = b.destino_id ");
		sql.append(" JOIN ruta r ON r.ruta_id = b.ruta_id ");
		sql.append("LEFT JOIN cliente c ON c.cliente_id = b.cliente_id ");
		sql.append(" LEFT JOIN ORGAO_CONCEDENTE OC ON r.ORGAOCONCEDENTE_ID = OC.ORGAOCONCEDENTE_ID ");
		// The inner join on ORGAO_EMP_PARAM keeps only tickets whose company has an active
		// parameter row for the route's granting body.
		sql.append(" JOIN ORGAO_EMP_PARAM O ON e.empresa_id = O.EMPRESA_ID AND OC.ORGAOCONCEDENTE_ID = O.ORGAOCONCEDENTE_ID AND O.ACTIVO = 1 ");		

		sql.append(" LEFT JOIN BPE bpe ON bpe.BOLETO_ID = b.BOLETO_ID ");
		sql.append(" LEFT JOIN estado e ON e.CODIBGE = bpe.UF AND e.ACTIVO =1 ");
		sql.append(" WHERE b.fechorviaje BETWEEN to_date(:fecInicioVenda,'dd/mm/yyyy hh24:mi') AND to_date(:fecFinalVenda,'dd/mm/yyyy hh24:mi') ");
		sql.append(" AND (b.MOTIVOCANCELACION_ID not in (4) or b.MOTIVOCANCELACION_ID is null) ");

		if (tipoGratu != null) {
			sql.append(" AND b.CATEGORIA_ID in (").append(somenteIds(tipoGratu)).append(") ");
		}

		if(linha != null && !linha.equals("Todas")) {
			sql.append(" AND r.ruta_id in (").append(somenteIds(linha)).append(") ");
		}

		if(!empresa.isEmpty()) {
			sql.append("AND b.empresacorrida_id = :empresa_id  ");
		}

		if (codOrgaoConcedente != null && Integer.valueOf(codOrgaoConcedente) > -1) {
			sql.append(" AND OC.ORGAOCONCEDENTE_ID = :codOrgaoConcedente  ");
		}

		if (estados != null) {
			sql.append(" AND e.ESTADO_ID IN ( " + somenteIds(estados) + " )");
		}

		sql.append("ORDER BY OC.DESCORGAO, ");
		sql.append("         O.CODEMPRESAPORORGAO,");
		sql.append("         b.FECHORVIAJE,");
		sql.append("         descorigem,");
		sql.append("         descdestino ");

		return sql.toString();
	}	
	
}
