/*
 * Loads ticket rows for a Jasper report: each ticket is joined to its category, origin and
 * destination stops, route, optional client, and the tariff in force at travel time, then filtered
 * by optional sale and travel date ranges, category, route and client id lists, and company. The
 * constructor hands parameters and connection to the superclass and registers an anonymous
 * DataSource. Its initDados reads the parameters, asks getSql for query text, binds the named
 * placeholders that text contains, and maps each row to a bean. The beans go through
 * setLsDadosRelatorio into a JRBeanCollectionDataSource.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioGratuidadeAGRBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioGratuidadeAGR extends Relatorio
{
	/**
	 * Holds the list last passed to setLsDadosRelatorio; initDados also assigns it directly before
	 * filling it.
	 */
	@SuppressWarnings("unused")
	private	List<RelatorioGratuidadeAGRBean>		lsDadosRelatorio;

	@SuppressWarnings("unchecked")
	public RelatorioGratuidadeAGR( Map< String, Object > parametros, Connection conexao ) throws Exception
	{
		super( parametros, conexao );

		// The DataSource is built with this report, so initDados reads the connection and
		// parameters back through relatorio.
		setCustomDataSource( new DataSource( this )
		{

			@SuppressWarnings("deprecation")
			@Override
			public void initDados() throws Exception
			{
				ResultSet												rset;
				Connection												conexao	= relatorio.getConexao();
				Map< String, Object >									parametros			= relatorio.getParametros();
				String													fecInicioVenda	= null,
				fecFinalVenda	= null,
				fecInicioViagem	= null,
				fecFinalViagem		= null,
				tipGratuIds			= null,
				clienteIds			= null,
				linhaIds			= null, 
				empresa = null,sql;
				NamedParameterStatement									stmt;
				RelatorioGratuidadeAGRBean								gratuBean;

				// A start day d becomes "d 00:00:00" and an end day becomes "d 23:59:59", so a
				// BETWEEN on these bounds covers both whole days.
				if ( parametros.get( "fecInicioVenda" ) != null )
					fecInicioVenda = ( parametros.get( "fecInicioVenda" ) + " 00:00:00" );
				
				if ( parametros.get( "fecFinalVenda" ) != null )
					fecFinalVenda = ( parametros.get( "fecFinalVenda" ) + " 23:59:59" );
				
				if ( parametros.get( "fecInicioViagem" ) != null )
					fecInicioViagem = ( parametros.get( "fecInicioViagem" ) + " 00:00:00" );
				
				if ( parametros.get( "fecFinalViagem" ) != null )
					fecFinalViagem = ( parametros.get( "fecFinalViagem" ) + " 23:59:59" );
				
				// The three id lists are passed as text into getSql, where the value "Todas" means
				// no filter on that column.
				tipGratuIds = parametros.get( "tipGratuIds" ).toString();
				clienteIds	= parametros.get( "clienteIds" ).toString();
				linhaIds		= parametros.get( "linhaIds" ).toString();
				// A missing company becomes "", which both getSql and the binding step below read
				// as no company filter.
				empresa		= parametros.get( "empresa" ) != null ? parametros.get( "empresa" ).toString()  : "" ;

				sql = getSql( fecInicioVenda, fecFinalVenda, linhaIds, tipGratuIds, clienteIds, empresa, fecInicioViagem, fecFinalViagem );
				// The pattern matches the strings built above, a dd/MM/yyyy day followed by a time
				// of day.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
				stmt	= new NamedParameterStatement( conexao, sql );

				// Each timestamp is bound only when both ends of its range are present, the same
				// test getSql uses to add the matching placeholders; the two tests must stay in
				// step or binding would target names the SQL does not contain.
				if ( fecInicioVenda != null && fecFinalVenda != null )
					stmt.setTimestamp( "fecInicioVenda", new Timestamp( sdf.parse( fecInicioVenda ).getTime() ) );
				
				if ( fecInicioVenda != null && fecFinalVenda != null )
					stmt.setTimestamp( "fecFinalVenda", new Timestamp( sdf.parse( fecFinalVenda ).getTime() ) );
				
				if ( fecInicioViagem != null && fecFinalViagem != null )
					stmt.setTimestamp( "fecInicioViagem", new Timestamp( sdf.parse( fecInicioViagem ).getTime() ) );
				
				if ( fecInicioViagem != null && fecFinalViagem != null )
					stmt.setTimestamp( "fecFinalViagem", new Timestamp( sdf.parse( fecFinalViagem ).getTime() ) );
				
				// The company value is parsed as an int here, so a non-numeric value throws
				// NumberFormatException before the query runs.
				if( (empresa != null && !empresa.equals("")))
					stmt.setInt( "empresa_id", Integer.parseInt(empresa) );
				rset = null;
				rset			= stmt.executeQuery();

				lsDadosRelatorio = new ArrayList< RelatorioGratuidadeAGRBean >();

				// One bean per row; the column labels read below are the aliases in getSql's
				// SELECT.
				while ( rset.next() )
				{
					gratuBean	= new RelatorioGratuidadeAGRBean();

					gratuBean.setCategoria( rset.getString( "categoria" ) );
					gratuBean.setDescOrigem( rset.getString( "descorigem" ) );
					gratuBean.setDescDestino( rset.getString( "descdestino" ) );
					gratuBean.setCodOrigem( rset.getString( "codorigem" ) );
					gratuBean.setCodDestino( rset.getString( "coddestino" ) );
					gratuBean.setDataViagem( rset.getString( "dataviagem" ) );
					gratuBean.setHoraViagem( rset.getString( "horaviagem" ) );
					gratuBean.setPoltrona( rset.getString( "poltrona" ) );
					gratuBean.setPassageiro( rset.getString( "nombpasajero" ) );
					gratuBean.setDoc1( rset.getString( "doc1" ) );
					gratuBean.setTipoDoc1( rset.getString( "tipodoc1" ) );
					gratuBean.setTipoDoc2( rset.getString( "tipodoc2" ) );
					gratuBean.setDoc2( rset.getString( "doc2" ) );
					gratuBean.setLinha( rset.getString( "linha" ) );
					gratuBean.setDescLinha( rset.getString( "desclinha" ) );
					// Price plus toll from the matched tariff, with a null in either column
					// counted as zero.
					gratuBean.setValor( rset.getBigDecimal( "valor" ) );

					lsDadosRelatorio.add( gratuBean );
					
				}
				
				// When the query returns no rows, setLsDadosRelatorio is not called, so no
				// collection data source is set by this method.
				if (lsDadosRelatorio.size() > 0)
					setLsDadosRelatorio(lsDadosRelatorio);
			}
		} );
	}
	
	/**
	 * Wraps the list in a JRBeanCollectionDataSource, which the report fills from, and keeps the
	 * reference in the field.
	 */
	public void setLsDadosRelatorio( List< RelatorioGratuidadeAGRBean > lsDadosRelatorio)
	{
		setCollectionDataSource( new JRBeanCollectionDataSource( lsDadosRelatorio ) );
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Empty because initDados reads the parameters itself when the data source is filled.
	 */
	@Override
	protected void processaParametros() throws Exception
	{
	}		

	// Id lists are inlined into the IN clauses, so only digits, commas and blanks are accepted
	private static String validaIds( String ids )
	{
		// For example "3, 7,12" passes unchanged, while any other character, such as a quote or
		// semicolon, throws IllegalArgumentException before the text reaches the query.
		if ( !ids.matches( "[\\d,\\s]*" ) )
			throw new IllegalArgumentException( "Lista de ids invalida: " + ids );
		return ids;
	}
	
	/**
	 * Which placeholders and IN clauses the text contains depends on the arguments, so the caller
	 * must bind exactly the placeholders added here.
	 */
	private String getSql( String fecInicioVenda, String fecFinalVenda, String linha, String tipoGratu, String cliente, String empresa, String fecInicioViagem, String fecFinalViagem )
	{
		StringBuilder	sql	= new StringBuilder( 3400 );

		sql.append( " SELECT " );
		sql.append( "     ca.desccategoria                                      AS categoria, " );
		// Travel date is returned as text, and the time is selected separately as HH24:MI.
		sql.append( "     to_date(b.fechorviaje, 'DD/MM/YY hh24:mi:ss') || ''   AS dataviagem, " );
		sql.append( "     to_char(b.fechorviaje, 'HH24:MI')                     AS horaviagem, " );
		sql.append( "     ori.cveparada                                         AS codorigem, " );
		sql.append( "     ori.descparada                                        AS descorigem, " );
		sql.append( "     des.cveparada                                         AS coddestino, " );
		sql.append( "     des.descparada                                        AS descdestino, " );
		sql.append( "     b.numasiento                                          AS poltrona, " );
		sql.append( "     b.nombpasajero                                        AS nombpasajero, " );
		sql.append( "     NVL(b.descnumdoc, c.numidentificauno)                 AS doc1,  " );
		sql.append( "     c.tipoidentificauno_id                                AS tipodoc1, " );
		sql.append( "     c.tipoidentificados_id                                AS tipodoc2,  " );
		sql.append( "     NVL(b.descnumdoc2, c.numidentificados)                AS doc2, " );
		sql.append( "     r.prefixo                                             AS linha, " );
		sql.append( "     r.descruta                                            AS desclinha, " );
		sql.append( "     NVL(t.precio, 0) + NVL(t.importepedagio, 0)           AS valor " );
		sql.append( " FROM boleto b " );
		sql.append( " JOIN categoria          ca ON b.categoria_id = ca.categoria_id " );
		sql.append( " JOIN empresa            e ON e.empresa_id = b.empresacorrida_id " );
		sql.append( " JOIN marca              m ON m.empresa_id = e.empresa_id " );
		sql.append( " JOIN parada             ori ON ori.parada_id = b.origen_id " );
		sql.append( " JOIN parada             des ON des.parada_id = b.destino_id " );
		sql.append( " JOIN ruta               r ON r.ruta_id = b.ruta_id " );
		// The segment must run between the ticket's own origin and destination on its route; the
		// tariff is then matched on that segment plus route, service class, brand and granting
		// body.
		sql.append( " JOIN ruta_combinacion   rc ON rc.ruta_id = r.ruta_id " );
		sql.append( " JOIN tramo              tr ON ( tr.tramo_id = rc.tramo_id " );
		sql.append( " \t         \t   AND ori.parada_id = tr.origen_id " );
		sql.append( " \t\t\t   AND des.parada_id = tr.destino_id ) " );
		sql.append( " LEFT JOIN cliente            c  ON c.cliente_id = b.cliente_id " );
		sql.append( " LEFT JOIN cliente_direccion  cd ON cd.cliente_id = c.cliente_id " );
		sql.append( " \t\t\t        AND cd.activo = 1 " );
		sql.append( " JOIN orgao_concedente   oc ON r.orgaoconcedente_id = oc.orgaoconcedente_id " );
		sql.append( " JOIN tarifa             t ON r.ruta_id = t.ruta_id " );
		sql.append( " \t\t          AND b.origen_id = t.origen_id " );
		sql.append( " \t\t          AND b.destino_id = t.destino_id " );
		sql.append( " \t\t          AND b.claseservicio_id = t.claseservicio_id " );
		sql.append( " \t\t          AND m.marca_id = t.marca_id " );
		sql.append( " \t\t          AND tr.tramo_id = t.tramo_id " );
		sql.append( " \t\t          AND oc.orgaoconcedente_id = t.orgaoconcedente_id " );
		sql.append( " JOIN vigencia_tarifa    vt ON vt.vigenciatarifa_id = t.vigenciatarifa_id " );
		// Only the tariff whose validity period contains the travel date and time is joined.
		sql.append( " \t\t           AND b.fechorviaje BETWEEN vt.feciniciovigencia AND vt.fecfinvigencia " );
		sql.append( " WHERE " );
		sql.append( "     m.activo = 1 " );
		sql.append( "     AND rc.activo = 1 " );
		sql.append( "     AND tr.activo = 1 " );
		
		// Each date filter is added only when both of its bounds were supplied.
		if (fecInicioVenda != null && fecFinalVenda != null)
		{
		sql.append( "     AND b.fechorventa BETWEEN :fecInicioVenda AND :fecFinalVenda " );
		}
		
		if (fecInicioViagem != null && fecFinalViagem != null)
		{
		sql.append( "     AND b.fechorviaje BETWEEN :fecInicioViagem AND :fecFinalViagem " );
		}
		
		// The OR IS NULL keeps tickets with no cancellation reason, since NOT IN on a NULL is
		// unknown and would drop them; only reason 4 is excluded.
		sql.append( "     AND ( b.motivocancelacion_id NOT IN ( 4 ) " );
		sql.append( "           OR b.motivocancelacion_id IS NULL ) " );
		
		// "Todas" skips the filter; any other value is checked by validaIds and inlined as an IN
		// list.
		if( !(tipoGratu == null) && !tipoGratu.equals( "Todas" ))
		{
			sql.append( " AND b.CATEGORIA_ID in (" ).append( validaIds( tipoGratu ) ).append( ") " );
		}

		if( !(linha == null) && !linha.equals( "Todas" ))
		{
			sql.append( " AND r.ruta_id in (" ).append( validaIds( linha ) ).append( ") " );
		}

		if( !(cliente == null) && !cliente.equals( "Todas" ))
		{			
			sql.append( " AND b.cliente_id in ("  ).append( validaIds( cliente ) ).append( ") " );
		} 
		
		// The company argument must not be null here, because isEmpty is called on it directly.
		if (!empresa.isEmpty())
		{
			sql.append("AND b.empresacorrida_id =:empresa_id  ");
		}
		
		// Groups by every selected expression plus the cancellation reason, which collapses rows
		// repeated by the joins, such as several active client addresses.
		sql.append( " GROUP BY " );
		sql.append( "     ca.desccategoria, " );
		sql.append( "     b.motivocancelacion_id, " );
		sql.append( "     b.fechorviaje, " );
		sql.append( "     ori.cveparada, " );
		sql.append( "     ori.descparada, " );
		sql.append( "     des.cveparada, " );
		sql.append( "     des.descparada, " );
		sql.append( "     b.numasiento, " );
		sql.append( "     b.nombpasajero, " );
		sql.append( "     NVL(b.descnumdoc, c.numidentificauno), " );
		sql.append( "     c.tipoidentificauno_id, " );
		sql.append( "     c.tipoidentificados_id, " );
		sql.append( "     NVL(b.descnumdoc2, c.numidentificados), " );
		sql.append( "     r.prefixo, " );
		sql.append( "     r.descruta, " );
		sql.append( "     NVL(t.precio, 0) + NVL(t.importepedagio, 0) " );
		// Ordered by second document, first document, passenger name, travel time, then origin and
		// destination names.
		sql.append( " ORDER BY " );
		sql.append( "     NVL(b.descnumdoc2, c.numidentificados), " );
		sql.append( "     NVL(b.descnumdoc, c.numidentificauno), " );
		sql.append( "     b.nombpasajero, " );
		sql.append( "     b.fechorviaje, " );
		sql.append( "     descorigem, " );
		sql.append( "     descdestino " );

		return sql.toString();
	}

}
