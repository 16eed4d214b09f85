/*
 * Builds the data for a Jasper report that counts tickets per passenger category and
 * origin/destination stop pair, split into outbound and return columns. The constructor installs
 * an anonymous DataSource whose initDados reads the report parameters, asks getSql for the query
 * text, binds the sale-date range and the optional company, and maps each result row to a
 * RelatorioGratuidadeANTTBean. The filled list goes to setLsDadosRelatorio, which wraps it in a
 * JRBeanCollectionDataSource. formatarIds turns comma-separated id lists into numeric literals
 * before getSql concatenates them into IN clauses.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioGratuidadeANTTBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioGratuidadeANTT extends Relatorio {

	/**
	 * Holds the beans from the latest initDados run; initDados assigns a new list before reading
	 * rows, and setLsDadosRelatorio assigns it again when it registers that list.
	 */
	private List<RelatorioGratuidadeANTTBean> lsDadosRelatorio;

	/**
	 * Construtor que repassa parametros e conexao ao relatorio generico.
	 * 
	 * @param parametros
	 * @param conexao
	 * @throws Exception
	 */
	public RelatorioGratuidadeANTT(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		// The anonymous data source reads the connection and parameters back through relatorio,
		// not through the constructor arguments, so it sees whatever the report holds when
		// initDados runs.
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
			    Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				// Appending 00:00:00 to the start date and 23:59:59 to the end date makes the
				// range cover both whole days, e.g. "dd/MM/yyyy" becomes "dd/MM/yyyy 00:00:00";
				// the dates must be in the form the parse pattern below expects.
				String fecInicioVenda = null;
				if(parametros.get("fecInicioVenda") != null)
					fecInicioVenda = parametros.get("fecInicioVenda").toString() + " 00:00:00";
				String fecFinalVenda = null;
				if(parametros.get("fecFinalVenda") != null)
					fecFinalVenda = parametros.get("fecFinalVenda").toString() +" 23:59:59";
				// tipGratuIds and linhaIds are required, because toString on a missing key throws
				// NullPointerException here.
				String tipGratuIds = parametros.get("tipGratuIds").toString();
				String linhaIds = parametros.get("linhaIds").toString();
				// A missing company becomes "" rather than null, so getSql's isEmpty check and the
				// binding below agree on whether :empresa_id exists in the SQL.
				String empresa = parametros.get("empresa")!=null ?parametros.get("empresa").toString():"";				
				String sql = getSql(fecInicioVenda, fecFinalVenda, linhaIds, tipGratuIds, empresa);
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				try {
				if(fecInicioVenda != null)
					stmt.setTimestamp("fecInicioVenda", new Timestamp( sdf.parse(fecInicioVenda).getTime()));
				if(fecFinalVenda != null)
					stmt.setTimestamp("fecFinalVenda", new Timestamp(sdf.parse(fecFinalVenda).getTime()));
				// The company is bound only under the same condition that makes getSql append the
				// :empresa_id filter, so the named parameter is set only when it is present.
				if(empresa!=null && !empresa.equals("")){
				    stmt.setInt("empresa_id", Integer.parseInt(empresa));
				}  
				rset = stmt.executeQuery();
				
				// A fresh list is made on each call, so a repeated initDados does not add rows to
				// an earlier result.
				lsDadosRelatorio = new ArrayList<RelatorioGratuidadeANTTBean>();
				
				RelatorioGratuidadeANTTBean gratuidadeBean;
				
				// Each row is one category and stop pair; totalIda and totalVolta come from the
				// outer SUM(CASE) counts in getSql.
				while (rset.next()) {
				    
					gratuidadeBean = new RelatorioGratuidadeANTTBean();
					gratuidadeBean.setCategoria(rset.getString("categoria"));
					
					gratuidadeBean.setDescOrigem(rset.getString("descOrigem"));
					gratuidadeBean.setDescDestino(rset.getString("descDestino"));
					
					gratuidadeBean.setCodOrigem(rset.getString("codOrigem"));
					gratuidadeBean.setCodDestino(rset.getString("codDestino"));
					gratuidadeBean.setTotIda(rset.getInt("totalIda"));
					gratuidadeBean.setTotVolta(rset.getInt("totalVolta"));
						
					
					lsDadosRelatorio.add(gratuidadeBean);
					
            }
				} finally {
					try {
						if (rset != null)
							rset.close();
					} finally {
						stmt.close();
					}
				}
				
            // With zero rows no collection data source is set here, so the report keeps whatever
            // data source it had before.
            if (lsDadosRelatorio.size() > 0)
                setLsDadosRelatorio(lsDadosRelatorio);   
			}

		});
	}
	
	/**
	 * Registers the list with Jasper and keeps the same list in the field, so both refer to one
	 * collection.
	 */
	public void setLsDadosRelatorio(List<RelatorioGratuidadeANTTBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Nothing is prepared ahead of time; every parameter is read when initDados runs.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}


	/**
	 * The inner query yields one row per ticket with its category, stops and direction flag
	 * (R.INDSENTIDOIDA). The outer query groups by category and stop pair and counts directions.
	 * For example, three inner rows for one pair with sentido 1, 1 and 0 give totalIda 2 and
	 * totalVolta 1.
	 */
	private String getSql(String fecInicioVenda, String fecFinalVenda, String linha, String tipoGratu, String empresa) {
		StringBuilder sb = new StringBuilder();
		
		
				
		sb.append("	 ");
		sb.append("	select  tabela.categoria, tabela.codOrigem, tabela.descorigem, tabela.codDestino, tabela.descDestino, ");
		sb.append("    sum(CASE");
		sb.append("               WHEN (tabela.sentido = 1) THEN 1 ");
		sb.append("               ELSE 0");
		sb.append("           END) AS totalIda,");
		sb.append("       sum(CASE");
		sb.append("               WHEN (tabela.sentido = 0) THEN 1 ");
		sb.append("               ELSE 0");
		sb.append("           END) AS totalVolta");
		sb.append(" from ( ");
		sb.append("	");
		sb.append("SELECT   ca.desccategoria as categoria, R.INDSENTIDOIDA as sentido, B.MOTIVOCANCELACION_ID, OC.DESCORGAO AS ORGAO, ");
		sb.append("       TO_DATE(B.FECHORVIAJE, 'DD/MM/YY hh24:mi:ss') || '' AS dataViagem,");
		sb.append("       TO_CHAR(b.FECHORVIAJE, 'HH24:MI') AS horaViagem,");
		sb.append("       ori.cveparada AS codorigem,");
		sb.append("       ori.descparada AS descorigem,");
		sb.append("       des.cveparada AS coddestino,");
		sb.append("       des.descparada AS descdestino,");
		sb.append("       B.NUMASIENTO AS POLTRONA,");
		sb.append("       b.NUMFOLIOSISTEMA AS NUMBILHETE,");
		sb.append("       b.NOMBPASAJERO AS NOMBPASAJERO,");
		sb.append("       CASE");
		sb.append("           WHEN b.DESCNUMDOC IS NOT NULL THEN b.DESCNUMDOC");
		sb.append("           ELSE c.NUMIDENTIFICAUNO");
		sb.append("       END AS RG,");
		sb.append("       c.TIPOIDENTIFICAUNO_ID AS TIPODOC1,");
		sb.append("       b.descorgaodoc uforgaodoc,");
		sb.append("       c.TIPOIDENTIFICADOS_ID AS TIPODOC2,");
		sb.append("       CASE");
		sb.append("           WHEN b.DESCNUMDOC2 IS NOT NULL THEN b.DESCNUMDOC2");
		sb.append("           ELSE c.NUMIDENTIFICADOS");
		sb.append("       END AS CPF,");
		sb.append("       r.PREFIXO AS LINHA,");
		sb.append("       cd.DESCCALLE || ', ' || cd.NUMEXTERIOR || '-' || cd.DESCIUDAD || '/' || cd.DESESTADO AS ENDERECO,");
		sb.append("       c.NUMTELEFONO AS tel,");
		sb.append("       c.DESCCORREO AS email,");
		sb.append("       CASE");
		sb.append("           WHEN B.MOTIVOCANCELACION_ID IN (31,");
		sb.append("                                           32,");
		sb.append("                                           90) THEN 1");
		sb.append("           ELSE 0");
		sb.append("       END AS DESISTENCIA,");
		sb.append("       (COALESCE(T.PRECIO, 0) + COALESCE(T.IMPORTEPEDAGIO, 0)) -(COALESCE(b.PRECIOPAGADO, 0) + COALESCE(b.IMPORTEPEDAGIO, 0)) AS vlrGratuidade ");
		sb.append("FROM BOLETO b ");
		sb.append("JOIN categoria ca ON b.categoria_id = ca.categoria_id ");
		sb.append("JOIN empresa e ON e.empresa_id = b.EMPRESACORRIDA_ID ");
		sb.append("JOIN marca m ON m.EMPRESA_ID = e.EMPRESA_ID ");
		sb.append("JOIN parada ori ON ori.parada_id = b.origen_id ");
		sb.append("JOIN parada des ON des.parada_id = b.destino_id ");
		sb.append("JOIN ruta r ON r.ruta_id = b.ruta_id ");
		sb.append("JOIN ruta_combinacion rc ON rc.ruta_id = r.ruta_id ");
		// Only tickets whose route has an active segment running exactly from the ticket's origin
		// to its destination are kept, and that segment picks the tariff.
		sb.append("JOIN tramo tr on (tr.tramo_id=rc.tramo_id and ori.parada_id=tr.origen_id and des.parada_id=tr.destino_id) ");
		sb.append("LEFT JOIN cliente c ON c.cliente_id = b.cliente_id ");
		sb.append("LEFT JOIN CLIENTE_DIRECCION cd ON cd.cliente_id = c.cliente_id ");
		sb.append("AND cd.ACTIVO = 1 ");
		sb.append("JOIN ORGAO_CONCEDENTE OC ON r.ORGAOCONCEDENTE_ID = OC.ORGAOCONCEDENTE_ID ");
		sb.append("JOIN TARIFA T ON r.RUTA_ID = T.RUTA_ID ");
		sb.append("AND b.ORIGEN_ID = T.ORIGEN_ID ");
		sb.append("AND b.DESTINO_ID = T.DESTINO_ID ");
		sb.append("AND b.CLASESERVICIO_ID = T.CLASESERVICIO_ID ");
		sb.append("AND m.MARCA_ID = T.MARCA_ID ");
		sb.append("AND tr.tramo_id = T.TRAMO_ID ");
		sb.append("AND oc.ORGAOCONCEDENTE_ID = T.ORGAOCONCEDENTE_ID ");
		sb.append("JOIN VIGENCIA_TARIFA vt ON vt.VIGENCIATARIFA_ID = t.VIGENCIATARIFA_ID ");
		// The tariff must be valid at the ticket's travel time, so a ticket matches only fares
		// whose validity period contains it.
		sb.append("AND b.FECHORVIAJE BETWEEN vt.FECINICIOVIGENCIA AND vt.FECFINVIGENCIA ");
		sb.append("WHERE m.activo=1 and rc.activo=1 and tr.activo=1 and b.fechorventa  BETWEEN :fecInicioVenda AND :fecFinalVenda ");
		// The IS NULL branch keeps tickets with no cancellation reason, which NOT IN alone would
		// drop because a comparison with null is never true.
		sb.append("AND (b.MOTIVOCANCELACION_ID not in (4) or b.MOTIVOCANCELACION_ID is null) ");
		// Category ids pass through formatarIds, so only numeric literals reach the IN list.
		if(tipoGratu != null)
			sb.append(" AND b.CATEGORIA_ID in (").append(formatarIds(tipoGratu)).append(") ");
		// The value "Todas" disables the route filter; any other value is taken as a list of route
		// ids.
		if(linha != null && !linha.equals("Todas"))
			sb.append(" AND r.ruta_id in (").append(formatarIds(linha)).append(") ");
		// empresa must not be null here, and initDados passes "" when no company was given.
		if(!empresa.isEmpty()){
		    sb.append("AND b.empresacorrida_id =:empresa_id");
		    sb.append("  ");
		}
		// Inner rows that match on every listed column are merged into one, and the outer sums
		// then count each merged row once.
		sb.append("GROUP BY  OC.DESCORGAO,");
		sb.append("         B.FECHORVIAJE,");
		sb.append("         ca.desccategoria,");
		sb.append("         ori.cveparada,");
		sb.append("         ori.descparada,");
		sb.append("         des.cveparada,");
		sb.append("         B.NUMASIENTO,");
		sb.append("         des.descparada,");
		sb.append("         c.TIPOIDENTIFICAUNO_ID,");
		sb.append("         c.TIPOIDENTIFICADOS_ID,");
		sb.append("         b.FECCORRIDA,");
		sb.append("         C.NUMTELEFONO,");
		sb.append("         c.DESCCORREO,");
		sb.append("         CASE");
		sb.append("             WHEN b.DESCNUMDOC IS NOT NULL THEN b.DESCNUMDOC");
		sb.append("             ELSE c.NUMIDENTIFICAUNO");
		sb.append("         END,");
		sb.append("         b.NUMFOLIOSISTEMA,");
		sb.append("         CASE");
		sb.append("             WHEN b.DESCNUMDOC2 IS NOT NULL THEN b.DESCNUMDOC2");
		sb.append("             ELSE c.NUMIDENTIFICADOS");
		sb.append("         END,");
		sb.append("         b.NOMBPASAJERO,");
		sb.append("         b.NUMIDENTIFICACION,");
		sb.append("         T.PRECIO,");
		sb.append("         b.PRECIOPAGADO,");
		sb.append("         b.descorgaodoc,");
		sb.append("         r.PREFIXO,");
		sb.append("         cd.DESCCALLE || ', ' || cd.NUMEXTERIOR || '-' || cd.DESCIUDAD || '/' || cd.DESESTADO,");
		sb.append("         B.MOTIVOCANCELACION_ID,");
		sb.append("         T.IMPORTEOUTROS,");
		sb.append("         T.IMPORTEPEDAGIO,");
		sb.append("         T.IMPORTESEGURO,");
		sb.append("         T.IMPORTETAXAEMBARQUE,");
		sb.append("         T.IMPORTETPP,");
		sb.append("         b.descorgaodoc,");
		sb.append("         b.IMPORTECATEGORIA,");
		sb.append("         b.IMPORTEOUTROS,");
		sb.append("         b.IMPORTEPEDAGIO,");
		sb.append("         b.IMPORTESEGURO,");
		sb.append("         b.IMPORTETAXAEMBARQUE,");
		sb.append("         b.IMPORTETPP,R.INDSENTIDOIDA");
		// This ordering is inside the derived table; the final row order comes from the outer
		// ORDER BY.
		sb.append("         ORDER BY ");
		sb.append("     descorigem,");
		sb.append("         descdestino,OC.DESCORGAO,");
		sb.append("         b.FECHORVIAJE");
		sb.append("       ");
		sb.append("		 ) tabela");
		sb.append("         group by ");
		sb.append("         tabela.categoria, tabela.codOrigem,tabela.descOrigem, tabela.codDestino, tabela.descDestino ");
		sb.append(" ORDER BY tabela.descOrigem, tabela.descDestino, tabela.categoria ");
		return sb.toString();
	}

	/**
	 * Splits on commas, trims each part, skips empty parts and re-emits each as a long, so " 1,
	 * 2,,3" yields "1,2,3". A non-numeric part throws NumberFormatException, and input with no ids
	 * yields "".
	 */
	private String formatarIds(String ids) {
		StringBuilder lista = new StringBuilder();
		for (String id : ids.split(",")) {
			String valor = id.trim();
			if (valor.isEmpty())
				continue;
			if (lista.length() > 0)
				lista.append(",");
			lista.append(Long.parseLong(valor));
		}
		return lista.toString();
	}
	
}
