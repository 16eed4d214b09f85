/*
 * Builds native SQL for a three-part export of one company's tickets over a date range, optionally
 * for one line: per-section line records, a header and a footer. All three queries share the joins
 * from preencheFrom and the filters from preencheWhere. The filters use the named parameters
 * EMPRESA_ID, DATA_INICIAL and DATA_FINAL, which each method binds after building the text. Only
 * active, uncancelled tickets enter the counts. The line query maps every row to QdmpDerLinhaVo,
 * while the header and footer expect a single row and return the string form of their value
 * object.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.IntegracaoDerPrDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.exportacao.QdmpDerCabecaVo;
import com.lanbemex.ventaboletos.vo.exportacao.QdmpDerLinhaVo;
import com.lanbemex.ventaboletos.vo.exportacao.QdmpDerRodapeVo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.DateType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.hibernate.type.TimestampType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("integracaoDerPrDAO")
public class IntegracaoDerPrHibernateDAO extends GenericHibernateDAO<QdmpDerLinhaVo, Integer> implements IntegracaoDerPrDAO  {
	
	@Autowired
	public IntegracaoDerPrHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<QdmpDerLinhaVo> buscarDadosImportacaoLinha(Date inicio, Date fim, Empresa empresa, Integer linhaId) {
		   			
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT * ");
		sb.append(" FROM ");
		sb.append("    ( ");
		sb.append("        SELECT ");
		sb.append("            e.codder as codemp,  ");		
		sb.append("            r.prefixo as linha, ");
		sb.append("            rc.codigoderpr as secao,  ");		
		sb.append("            count( distinct b.boleto_id) AS bilhete, ");		
		// An indsentidoida of 0 gives VOLTA, and any other value, including null, falls to ELSE
		// and gives IDA.
		sb.append("            ( CASE ");
		sb.append("                WHEN r.indsentidoida = 0 THEN ");
		sb.append("            	    'VOLTA' ");		
		sb.append("            	ELSE ");
		sb.append("            	    'IDA' ");		
		sb.append("            	END ) AS sentido, ");
		// ord counts the tickets on services of type 1. For type 2 services, rft counts tickets
		// whose origin and destination both equal the service's, and rfp counts tickets where
		// either one differs. On a type 2 service from A to C, a ticket from A to C counts in rft
		// and a ticket from A to B counts in rfp.
		sb.append("            count( distinct CASE ");
		sb.append("            	WHEN (co.tiposervicio_id = 1 ) THEN ");
		sb.append("            	    b.boleto_id ");		
		sb.append("            	ELSE ");
		sb.append("            	    null ");		
		sb.append("            	END ) AS ord, ");
		sb.append("            count( distinct CASE ");
		sb.append("            	WHEN ((b.origen_id = co.origen_id and b.destino_id = co.destino_id) and co.tiposervicio_id = 2 ) THEN ");
		sb.append("            	    b.boleto_id ");		
		sb.append("            	ELSE ");
		sb.append("            	    null ");		
		sb.append("            	END ) AS rft, ");		
		sb.append("            count( distinct CASE ");
		sb.append("            	WHEN ((b.origen_id <> co.origen_id or b.destino_id <> co.destino_id) and co.tiposervicio_id = 2 ) THEN ");
		sb.append("            	    b.boleto_id ");		
		sb.append("            	ELSE ");
		sb.append("            	    null ");		
		sb.append("            	END ) AS rfp, ");
		// Counts distinct services, not tickets, carrying partial type 2 tickets, summed over both
		// directions of the line and section.
		sb.append("            sum( count( distinct CASE ");
		sb.append("            WHEN ((b.origen_id <> co.origen_id or b.destino_id <> co.destino_id) and co.tiposervicio_id = 2 ) THEN ");
		sb.append("                 b.corrida_id ");		
		sb.append("            ELSE ");
		sb.append("                 null ");		
		sb.append("            END ) ) OVER ( PARTITION BY r.prefixo, e.codder, rc.codigoderpr ) AS viagRfp ");
		preencheFrom(sb);
		preencheWhere(linhaId, sb);
		
		sb.append("        GROUP BY ");
		sb.append("            r.prefixo, ");
		sb.append("            e.codder, ");
		sb.append("            rc.codigoderpr, ");
		sb.append("            r.indsentidoida ");
		// viagRfp is neither aggregated nor listed in FOR, so it acts as an implicit pivot
		// grouping column; it carries the same value for both directions of a line/section, so
		// they still merge into one row.
		sb.append("    ) PIVOT ( ");
		// The pivot produces columns named from the IN value plus the alias, such as 'IDA'_TOT.
		// The scalar names below must match those names exactly.
		sb.append("        sum ( bilhete ) tot, sum( ord) ord, sum( rft ) rft, sum(rfp) rfp ");
		sb.append("        FOR sentido IN ( 'IDA', 'VOLTA' ) ");
		sb.append("    ) ");
		
		sb.append(" ORDER BY ");
		sb.append("    linha, secao ");
									
		// Each row arrives as an Object[] in this scalar order and is handed unchanged to the
		// QdmpDerLinhaVo constructor.
		SQLQuery qry = getSession().createSQLQuery(sb.toString())
				.addScalar("codemp", IntegerType.INSTANCE)
				.addScalar("linha", StringType.INSTANCE)
				.addScalar("secao", StringType.INSTANCE)
				.addScalar("'IDA'_TOT", IntegerType.INSTANCE)
				.addScalar("'VOLTA'_TOT", IntegerType.INSTANCE)
				.addScalar("'IDA'_ORD", IntegerType.INSTANCE)
				.addScalar("'VOLTA'_ORD", IntegerType.INSTANCE)
				.addScalar("'IDA'_RFT", IntegerType.INSTANCE)
				.addScalar("'VOLTA'_RFT", IntegerType.INSTANCE)
				.addScalar("'IDA'_RFP", IntegerType.INSTANCE)
				.addScalar("'VOLTA'_RFP", IntegerType.INSTANCE)
				.addScalar("viagRfp", IntegerType.INSTANCE);		
		
		// A null empresa throws here. Both dates pass through DateUtil.inicioFecha and are bound
		// as DATE, and BETWEEN in preencheWhere includes both ends.
		qry.setParameter("EMPRESA_ID", empresa.getEmpresaId(), IntegerType.INSTANCE);
		qry.setParameter("DATA_INICIAL", DateUtil.inicioFecha(inicio), DateType.INSTANCE);
		qry.setParameter("DATA_FINAL", DateUtil.inicioFecha(fim), DateType.INSTANCE);
		
		// An empty result gives an empty list, not null.
		List<QdmpDerLinhaVo> retorno = new ArrayList<>();
		List<Object[]> dados = qry.list();
		for (Object[] object : dados) {
			QdmpDerLinhaVo vo = new QdmpDerLinhaVo(object);						
			retorno.add(vo);
		}
		
		return retorno;
	}
	
	@Override
	public String buscarDadosImportacaoCabeca(Date inicio, Date fim, Empresa empresa, Integer linhaId) {
	
		StringBuilder sb = new StringBuilder();
		sb.append("  SELECT ");
		sb.append("      e.codder as codemp,  ");		
		sb.append("      r.prefixo as linha, ");
		// Inside one trip group this distinct count is 0 or 1, so the outer sum counts trips. Two
		// qualifying trips give 1 + 1 = 2. Type 1 accepts a ticket sharing either the origin or
		// the destination, while the type 2 columns split on both matching versus either
		// differing.
		sb.append("      count(distinct CASE ");
		sb.append("          WHEN ((b.origen_id = co.origen_id or b.destino_id = co.destino_id) and co.tiposervicio_id = 1 ) THEN ");
		sb.append("              b.corrida_id+ to_char(b.feccorrida, 'ddMMyyyy') ");		
		sb.append("          ELSE ");
		sb.append("              null ");		
		sb.append("          END ) AS viagOrd, ");
		// max takes each trip's seat capacity once per trip; the outer query adds it up over trips.
		sb.append("      max(CASE ");
		sb.append("          WHEN ((b.origen_id = co.origen_id or b.destino_id = co.destino_id) and co.tiposervicio_id = 1 ) THEN ");
		sb.append("              da.cantasientos ");		
		sb.append("          ELSE ");
		sb.append("              null ");		
		sb.append("          END ) AS lugOrd, ");
		sb.append("      count(distinct CASE ");
		sb.append("          WHEN ((b.origen_id = co.origen_id and b.destino_id = co.destino_id) and co.tiposervicio_id = 2 ) THEN ");
		sb.append("              b.corrida_id+ to_char(b.feccorrida, 'ddMMyyyy') ");		
		sb.append("          ELSE ");
		sb.append("              null ");		
		sb.append("          END ) AS viagRft, ");		
		sb.append("      max(CASE ");
		sb.append("          WHEN ((b.origen_id = co.origen_id and b.destino_id = co.destino_id) and co.tiposervicio_id = 2 ) THEN ");
		sb.append("              da.cantasientos ");		
		sb.append("          ELSE ");
		sb.append("              null ");		
		sb.append("          END ) AS lugRft, ");
		sb.append("      count(distinct CASE ");
		sb.append("          WHEN ((b.origen_id <> co.origen_id or b.destino_id <> co.destino_id) and co.tiposervicio_id = 2 ) THEN ");
		sb.append("              b.corrida_id+ to_char(b.feccorrida, 'ddMMyyyy') ");		
		sb.append("          ELSE ");
		sb.append("              null ");		
		sb.append("          END ) AS viagRfp, ");
		sb.append("      max(CASE ");
		sb.append("          WHEN ((b.origen_id <> co.origen_id or b.destino_id <> co.destino_id) and co.tiposervicio_id = 2 ) THEN ");
		sb.append("              da.cantasientos ");		
		sb.append("          ELSE ");
		sb.append("              null ");		
		sb.append("          END ) AS lugRfp ");	
		
		preencheFrom(sb);
		preencheWhere(linhaId, sb);		
		
		sb.append("  GROUP BY ");
		sb.append("      r.prefixo, ");
		sb.append("      e.codder ");
			
				
		// Adding the trip keys to the grouping makes each inner row a single trip. They are not
		// selected, and the outer query groups back by linha and codemp.
		sb.append("      , b.corrida_id, b.feccorrida ");
		sb.append("  ) GROUP BY ");
		sb.append("      linha, codemp ");
		// This text is inserted in front of what was already built, so the inner query becomes a
		// subquery that is closed by the parenthesis appended before the outer GROUP BY. The outer
		// names must match the inner aliases.
		sb.insert(0, "  SELECT codemp, linha, sum(viagOrd) AS viagOrd, sum(lugOrd) AS lugOrd, sum(viagRft) AS viagRft, "
				+ " sum(lugRft) AS lugRft, sum(viagRfp) AS viagRfp, sum(lugRfp) AS lugRfp FROM ( ");
		SQLQuery qry = getSession().createSQLQuery(sb.toString())
				.addScalar("codEmp", IntegerType.INSTANCE)
				.addScalar("linha", StringType.INSTANCE)
				.addScalar("viagOrd", IntegerType.INSTANCE)
				.addScalar("lugOrd", IntegerType.INSTANCE)
				.addScalar("viagRft", IntegerType.INSTANCE)
				.addScalar("lugRft", IntegerType.INSTANCE)
				.addScalar("viagRfp", IntegerType.INSTANCE)
				.addScalar("lugRfp", IntegerType.INSTANCE);
	
				// Unlike the line query, the dates here are bound as timestamps, still after
				// passing through DateUtil.inicioFecha.
				qry.setParameter("EMPRESA_ID", empresa.getEmpresaId(), IntegerType.INSTANCE);
				qry.setParameter("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha(inicio).getTime()), TimestampType.INSTANCE);
				qry.setParameter("DATA_FINAL", new Timestamp(DateUtil.inicioFecha(fim).getTime()), TimestampType.INSTANCE);
	
		// uniqueResult allows at most one row, so there must be a single line and company group.
		// Several groups make it throw, and no rows gives null to QdmpDerCabecaVo.
		Object[] dados = (Object[]) qry.uniqueResult();
		QdmpDerCabecaVo cabeca = new QdmpDerCabecaVo(dados);
		
		return cabeca.toString();
	}

	@Override
	public String buscarDadosImportacaoRodape(Date inicio, Date fim, Empresa empresa, Integer linhaId) {
		
		StringBuilder sb = new StringBuilder();
		sb.append("  SELECT ");
		sb.append("      e.codder as codemp,  ");		
		sb.append("      r.prefixo as linha, ");
		sb.append("      count( distinct b.boleto_id) AS totMov, ");
		sb.append("      sum( b.preciopagado ) AS receita, ");
		// The ICMS base is the price minus the company's reduction percentage for the state, and a
		// null reduction counts as 0. Example: price 100 with a 20 reduction gives a base of 80,
		// and a state rate of 12 gives 80 * 12 / 100 = 9.6.
		sb.append("      sum((b.preciopagado - (b.preciopagado * coalesce(ei.porcredbaseicms / 100,0))) * est.icms) / 100 AS icms, ");
		sb.append("      0 as iasp ");
		
		preencheFrom(sb);
		preencheWhere(linhaId, sb);			
				
		sb.append("  GROUP BY ");
		sb.append("      r.prefixo, ");
		sb.append("      e.codder ");
			
				
		SQLQuery qry = getSession().createSQLQuery(sb.toString())
				.addScalar("codEmp", IntegerType.INSTANCE)
				.addScalar("linha", StringType.INSTANCE)
				.addScalar("totMov", IntegerType.INSTANCE)
				.addScalar("receita", BigDecimalType.INSTANCE)
				.addScalar("icms", BigDecimalType.INSTANCE)
				.addScalar("iasp", BigDecimalType.INSTANCE);
	
		qry.setParameter("EMPRESA_ID", empresa.getEmpresaId(), IntegerType.INSTANCE);
		qry.setParameter("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha(inicio).getTime()), TimestampType.INSTANCE);
		qry.setParameter("DATA_FINAL", new Timestamp(DateUtil.inicioFecha(fim).getTime()), TimestampType.INSTANCE);
	
		// As with the header, more than one line and company group makes uniqueResult throw, and
		// none gives null.
		Object[] dados = (Object[]) qry.uniqueResult();
		QdmpDerRodapeVo rodape = new QdmpDerRodapeVo(dados);
		
		return rodape.toString();
	}
	
	/**
	 * The inner joins keep a ticket only when its service, route, brand, company, origin stop,
	 * city, state and the company's tax record for that state are all active and present. The left
	 * joins to roster, bus diagram, service section and route combination keep tickets without
	 * them, leaving the seats or the section code null. The company is reached through the
	 * ticket's brand, and the section through the ticket's origin.
	 */
	private void preencheFrom(StringBuilder sb) {
		sb.append("        FROM ");
		sb.append("            boleto b ");
		sb.append("            INNER JOIN corrida co ");
		sb.append("               ON b.corrida_id = co.corrida_id ");
		sb.append("               AND b.feccorrida = co.feccorrida ");
		sb.append("               AND co.activo = 1 ");
		sb.append("            INNER JOIN ruta r ");
		sb.append("               ON b.ruta_id = r.ruta_id ");
		sb.append("               AND r.activo = 1 ");
		sb.append("            INNER JOIN marca m ");
		sb.append("               ON m.marca_id = b.marca_id ");
		sb.append("               AND m.activo = 1 ");
		sb.append("            INNER JOIN empresa e ");
		sb.append("               ON m.empresa_id = e.empresa_id ");
		sb.append("               AND e.activo = 1 ");
		sb.append("            LEFT JOIN rol_operativo ro ");
		sb.append("               ON ro.roloperativo_id = co.roloperativo_id ");
		sb.append("            LEFT JOIN diagrama_autobus da ");
		sb.append("               ON ro.diagramaautobus_id = da.diagramaautobus_id ");
		sb.append("            LEFT JOIN corrida_tramo ct ");
		sb.append("               ON b.corrida_id = ct.corrida_id ");
		sb.append("               AND b.feccorrida = ct.feccorrida  ");
		sb.append("               and b.origen_id = ct.origen_id ");
		sb.append("            LEFT JOIN ruta_combinacion rc ");
		sb.append("               on rc.tramo_id = ct.tramo_id  ");
		sb.append("               and rc.ruta_id = b.ruta_id ");
		sb.append("               and rc.activo = 1 ");
		sb.append("            inner join parada po ");
		sb.append("               on po.parada_id = b.origen_id  ");
		sb.append("               and po.activo = 1 ");
		sb.append("            inner join ciudad ciu ");
		sb.append("               on ciu.ciudad_id = po.ciudad_id ");
		sb.append("               and ciu.activo = 1 ");
		sb.append("            inner join estado est ");
		sb.append("               on est.estado_id = ciu.estado_id ");
		sb.append("               and est.activo = 1 ");
		sb.append("            inner join empresa_imposto ei ");
		sb.append("               on ei.empresa_id = e.empresa_id ");
		sb.append("               and ei.estado_id = est.estado_id ");
		sb.append("               and ei.activo = 1 ");
	}

	/**
	 * This text starts with WHERE, so it must come right after preencheFrom and before any GROUP
	 * BY. The line id is concatenated as a number, while the company and dates stay named
	 * parameters that the caller binds.
	 */
	private void preencheWhere(Integer linhaId, StringBuilder sb) {
		sb.append("        WHERE b.activo = 1 ");
		sb.append("          and m.empresa_id  = :EMPRESA_ID ");
		sb.append("          and b.feccorrida BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		if (linhaId!=null){
			sb.append("          and b.ruta_id = " + linhaId);
		}
		sb.append("          and b.MOTIVOCANCELACION_ID is null ");
		sb.append("          and b.INDSTATUSBOLETO = 'V' ");
	}

	

}
