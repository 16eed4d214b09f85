/*
 * Queries segments (Tramo) defined by an origin stop, a destination stop and a via. Most methods
 * build Criteria on Tramo with activo = true plus equality on origem, destino and via. They differ
 * in returning a list, the first match, a unique result, a via projection or a row count. The
 * two-argument buscarListaPorIds instead runs native SQL for one trip, joining route combinations,
 * trip segments, the company's brands and current fares, and maps each row into a TramoVO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TramoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.vo.tramo.TramoVO;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tramoDAO")
public class TramoHibernateDAO extends GenericHibernateDAO<Tramo, Integer> implements TramoDAO {

	@Autowired
	public TramoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		this.setSessionFactory(sessionFactory);
	}

	public List<Tramo> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.addOrder(Order.asc("desctramo"));
		return c.list();
	}
	
	@SuppressWarnings("unchecked")
	public List<TramoServicio> obtenerTramosServiciosPorTramo(Tramo t) {
		// Reloads the segment through the inherited obtenerID using only t's tramoId and returns
		// its tramoServicioList; any other state on t is ignored.
		return this.obtenerID(t.getTramoId()).getTramoServicioList();
	}
	
	@SuppressWarnings("unchecked")
	public Tramo obtenerPorOrigemDestino(Parada origem, Parada destino) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("activo", true));
		
		// When nothing matches, the caller gets a fresh empty Tramo rather than null, so callers
		// must test its id. With several matches, the first row of the unordered list wins.
		Tramo t = new Tramo();
		
		if (c.list().size() > 0) {
			t = (Tramo) c.list().get(0);
		}

		return t;
	}	
	
	
	@SuppressWarnings("unchecked")
	public Tramo obtenerTramotPorOrigemDestinoVia(Parada origem, Parada destino, Via via) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("via", via));
		c.add(Restrictions.eq("activo", true));
		
		// uniqueResult returns null when no active segment matches, and throws
		// NonUniqueResultException if origin, destination and via match more than one active row.
		return (Tramo) c.uniqueResult();
	}	
	
	
	@SuppressWarnings("unchecked")
	public List<Tramo> obtenerListPorOrigemDestino(Parada origem, Parada destino) {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("activo", true));
		c.addOrder(Order.asc("desctramo"));
		
		return c.list();
	}	
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Tramo> obtenerPorOrigemDestinoFetchLazy(Parada origem, Parada destino) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("activo", true));
		c.addOrder(Order.asc("desctramo"));

		// FetchMode.SELECT loads each listed association with its own select instead of joining it
		// into the main query. The collections then do not multiply result rows, giving one row
		// per segment.
		c.setFetchMode("origem", FetchMode.SELECT);
		c.setFetchMode("destino", FetchMode.SELECT);
		c.setFetchMode("lsTramoTiempo", FetchMode.SELECT);
		c.setFetchMode("rutaSecuenciaList", FetchMode.SELECT);
		c.setFetchMode("rutaCombinacionList", FetchMode.SELECT);
		c.setFetchMode("tramoServicioList", FetchMode.SELECT);
		c.setFetchMode("tramoKms", FetchMode.SELECT);
		
		return c.list();

	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Via> obtenerViasOrigemDestino(Parada origem, Parada destino) {
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("activo", true));
		c.addOrder(Order.asc("desctramo"));
		// Projects the via property, so the list holds Via objects in desctramo order, one per
		// matching active segment; no distinct is applied.
		c.setProjection(Projections.property("via"));
		return c.list();
	}
	
	@SuppressWarnings("unchecked")
	public Tramo busca(Parada origem, Parada destino, Via via) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("via", via));

		return (Tramo) c.uniqueResult();
	}
	
	
	@Override
	public List<Tramo> buscarCveParada (String origen, String destino, String via) {
		
		  Criteria c = getSession().createCriteria(getPersistentClass()); 

		  // Each id string goes through Integer.parseInt, so a null or non-numeric value throws
		  // NumberFormatException before any query runs. Each createCriteria joins the association
		  // and filters on its key; for example, origen "15" keeps segments whose origem has
		  // paradaId 15.
		  c.createCriteria("origem").add(Restrictions.eq("paradaId", Integer.parseInt(origen))); 
		  c.createCriteria("destino").add(Restrictions.eq("paradaId", Integer.parseInt(destino)));
		  c.createCriteria("via").add(Restrictions.eq("viaId", Integer.parseInt(via)));
		  c.add(Restrictions.eq("activo", true));
		  
		return c.list();
		
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public Tramo obtenerTramoUnicoRuta(Parada origem, Parada destino, Via via, ClaseServicio claseServicio) {
		Criteria c = getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("via", via));
		c.add(Restrictions.eq("activo", true));

		c.setFetchMode("origem", FetchMode.SELECT);
		c.setFetchMode("destino", FetchMode.SELECT);
		c.setFetchMode("lsTramoTiempo", FetchMode.SELECT);
		c.setFetchMode("rutaSecuenciaList", FetchMode.SELECT);
		c.setFetchMode("rutaCombinacionList", FetchMode.SELECT);
		c.setFetchMode("tramoServicioList", FetchMode.SELECT);
		c.setFetchMode("tramoKms", FetchMode.SELECT);

		// This sub-criteria is an inner join on the services collection, so a segment is kept only
		// if it has an active service row for the given claseServicio.
		Criteria c2 = c.createCriteria("tramoServicioList");
		c2.add(Restrictions.eq("claseServicio", claseServicio));
		c2.add(Restrictions.eq("activo", true));

		// The collection join can give one row per matching service. Limiting to one row yields a
		// single segment, or null when none qualifies, unlike the empty Tramo from
		// obtenerPorOrigemDestino.
		c.setMaxResults(1);

		List<Tramo> result = c.list();
		if (result.isEmpty()) {
			return null;
		}
		return result.get(0);
	}

	@Override
	public Long count(Via via) {
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("via", via));
		c.add(Restrictions.eq("activo", true));
		// Row-count projection over active segments using this via; the one-element result list is
		// handed to HibernateFix.count for the Long returned.
		c.setProjection(Projections.rowCount());
		return HibernateFix.count(c.list());
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<OrgaoTramo> getLsOrgaoTramo (Tramo tramo) {
		Tramo t = this.obtenerID(tramo.getTramoId());
		return t.getLsOrgaoTramo();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Tramo> buscarListaPorIds(List<Integer> tramoIds) {
		Criteria c = this.makeCriteria();
		// Only active segments among the given ids come back; missing or inactive ids are dropped
		// without error.
		c.add(Restrictions.in("tramoId", tramoIds));
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TramoVO> buscarListaPorIds(List<Integer> tramoIds, String chaveCorrida, boolean tarifaEmbarcada)
	        throws Exception {
	    // Prices each requested segment for one trip. Route combinations open for sale (indventa =
	    // 1) supply the segments. Each is joined to the trip segment row ending at the same
	    // destination, to the trip by date and route, and then to the operating company's active
	    // brands and their active fares for that segment and route.
	    StringBuilder sql = new StringBuilder();
	    sql.append(" SELECT ");
	    sql.append("     trm.tramo_id                          AS tramoid, ");
	    sql.append("     trm.desctramo                         AS desctramo, ");
	    sql.append("     trm.origen_id                         AS origemId, ");
	    sql.append("     trm.destino_id                        AS destinoId, ");
	    sql.append("     ta.moneda_id\t\t\t               AS monedaId, ");
	    // coalesce turns a missing fare component into 0, so a null column never reaches the
	    // BigDecimal fields; tarifaMinima is always the constant 0.
	    sql.append("     coalesce(ta.importetaxaembarque, 0)   AS valorTaxa, ");
	    sql.append("     coalesce(ta.importepedagio, 0)        AS valorPedagio, ");
	    sql.append("     coalesce(ta.importeoutros, 0)         AS valorOutros, ");
	    sql.append("     coalesce(ta.importeseguro, 0)         AS valorSeguro, ");
	    sql.append("     coalesce(ta.precio, 0)                AS valorTarifa, ");
	    sql.append("     0                                     AS tarifaMinima, ");
	    sql.append("     emp.empresa_id                        AS empresaId ");
	    sql.append(" FROM ");
	    sql.append("     ruta_combinacion   rc ");
	    sql.append("     JOIN tramo trm ON trm.tramo_id = rc.tramo_id AND trm.activo = 1  ");
	    sql.append("     JOIN corrida_tramo crt ON crt.destino_id = trm.destino_id ");
	    sql.append("                               AND crt.corrida_id = :corridaId ");
	    sql.append("                               AND crt.feccorrida = to_date(:fecCorrida,'ddMMyyyy') ");
	    sql.append("                               AND crt.activo = 1 ");
	    sql.append("     JOIN corrida  co ON co.corrida_id = crt.corrida_id ");
	    sql.append("                               AND crt.feccorrida = co.feccorrida ");
	    sql.append("                               and rc.ruta_id = co.ruta_id ");
	    sql.append("     JOIN empresa emp ON emp.empresa_id = co.empresacorrida_id ");
	    sql.append("     JOIN marca mar ON mar.empresa_id = emp.empresa_id AND mar.activo = 1 ");
	    // tarifaEmbarcada selects the TARIFA_EMBARCADA table instead of tarifa. Both are joined on
	    // the same marca, tramo and ruta columns and must offer the price columns selected above.
	    if (tarifaEmbarcada) {
	    	sql.append("    JOIN TARIFA_EMBARCADA ta ON ta.marca_id = mar.marca_id ");
	    	sql.append("                       AND ta.tramo_id = trm.tramo_id ");
	    	sql.append("                       AND ta.ruta_id = rc.ruta_id ");
		    sql.append("                       AND ta.activo = 1 ");
	    } else {
	    	sql.append("     JOIN tarifa ta ON ta.marca_id = mar.marca_id ");
		    sql.append("                       AND ta.tramo_id = trm.tramo_id ");
		    sql.append("                       AND ta.ruta_id = rc.ruta_id ");
		    sql.append("                       AND ta.activo = 1 ");
	    }
	    // Only fares whose validity period contains the database's sysdate are kept, so results
	    // can change over time with the same inputs.
	    sql.append("     JOIN vigencia_tarifa  vt ON vt.vigenciatarifa_id = ta.vigenciatarifa_id AND vt.activo = 1 ");
	    sql.append("                                AND sysdate BETWEEN vt.feciniciovigencia AND vt.fecfinvigencia ");
	    sql.append(" WHERE ");
	    sql.append("     rc.activo = 1 ");
	    sql.append("     AND coalesce(rc.indventa, 0) = 1 ");
	    // Both subqueries require the segment's origin and destination to be stops of this same
	    // trip on the same date, which excludes segments off the trip's path.
	    sql.append("     AND trm.origen_id IN ( ");
	    sql.append("         SELECT  x.origen_id ");
	    sql.append("         FROM  corrida_tramo x ");
	    sql.append("         WHERE  x.corrida_id = co.corrida_id ");
	    sql.append("             AND x.feccorrida = co.feccorrida ");
	    sql.append("     ) ");
	    sql.append("     AND trm.destino_id IN ( ");
	    sql.append("         SELECT  x.destino_id ");
	    sql.append("         FROM  corrida_tramo x ");
	    sql.append("         WHERE  x.corrida_id = co.corrida_id ");
	    sql.append("             AND x.feccorrida = co.feccorrida ");
	    sql.append("     ) ");
	    
	    sql.append("           and trm.tramo_id in (  :tramoIds )  ");
	    // Rows are ordered by the sequence number of the trip segment that ends at each segment's
	    // destination.
	    sql.append("  ORDER BY crt.numsecuencia ");
	    
	    // Each addScalar fixes the Java type of one column alias, and aliasToBean fills the
	    // TramoVO property with that name, so aliases and TramoVO properties must stay in step.
	    Query query = getSession().createSQLQuery(sql.toString())
	            .addScalar("tramoId", IntegerType.INSTANCE)
	            .addScalar("desctramo", StringType.INSTANCE)
	            .addScalar("origemId", IntegerType.INSTANCE)
	            .addScalar("destinoId", IntegerType.INSTANCE)
	            .addScalar("monedaId", IntegerType.INSTANCE)
	            .addScalar("valorTaxa", BigDecimalType.INSTANCE)
	            .addScalar("valorPedagio", BigDecimalType.INSTANCE)
	            .addScalar("valorOutros", BigDecimalType.INSTANCE)
	            .addScalar("valorSeguro", BigDecimalType.INSTANCE)
	            .addScalar("valorTarifa", BigDecimalType.INSTANCE)
	            .addScalar("tarifaMinima", BigDecimalType.INSTANCE)
	            .addScalar("empresaId", IntegerType.INSTANCE)
	            .setResultTransformer(Transformers.aliasToBean(TramoVO.class));
	    
	    // chaveCorrida must be "id;date". For example, " 1234 ;" followed by the date gives
	    // corridaId 1234 after trim. The date part must match the ddMMyyyy mask used by to_date. A
	    // key without ";" makes split[1] throw ArrayIndexOutOfBoundsException, and a non-numeric
	    // id throws NumberFormatException.
	    String[] split = chaveCorrida.split(";");
	    String corridaId = split[0].trim();
	    String fecha = split[1].trim();
	    
	    query.setParameter("corridaId", Integer.parseInt(corridaId));
	    query.setString("fecCorrida", fecha);
	    // setParameterList expands :tramoIds into one bind value per id inside the IN clause.
	    query.setParameterList("tramoIds", tramoIds);
	    
	    return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Tramo> obtenerTramosPorOrigemDestino(Parada origem, Parada destino) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("activo", true));
		
		return c.list();
	}
}
