/*
 * Hibernate repository for Ruta, registered with Spring as "rutaDAO" and bound to the
 * "sessionFactory" bean. Most lookups build a Criteria or HQL query on the inherited session, keep
 * only rows with activo true, and sort by descruta. A few run native SQL whose aliased columns are
 * copied into RutaVO beans or passed to RutaClaseServicioTransformer. Several methods treat an
 * empresa, orgao or clase id of -1 as "no filter" and leave out the route whose id is -1.
 * updateAsientosVendibles is the only writer: it flushes the session, then moves a route's
 * references from one tramo to another across several tables with native updates.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RutaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.transformer.RutaClaseServicioTransformer;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.type.BooleanType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("rutaDAO")
public class RutaHibernateDAO extends GenericHibernateDAO<Ruta, Integer> implements
		RutaDAO {

	/**
	 * The factory is handed to GenericHibernateDAO here, before any query method can call
	 * getSession.
	 */
	@Autowired
	public RutaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory){
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<Ruta> obtenerTodos() {
		// All active routes, in alphabetical order of descruta.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descruta"));
		
		return c.list();
	}

	@Override
	public List<Ruta> buscarPorTramo(Tramo tramo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		// The sub-criteria joins rutaCombinacionList, so a route matches when any of its
		// combinations uses the given tramo.
		Criteria cTipoPuntoVenta = c.createCriteria("rutaCombinacionList");
		cTipoPuntoVenta.add(Restrictions.eq("tramo", tramo));
		
		return c.list();
	}
	
	@Override
	public List<Ruta> buscarPorRutaPorEmpresas (List<Empresa> lsEmpresas){
		// An empty company list returns an empty list at once, because Restrictions.in with no
		// values would render an empty in () clause.
		if (lsEmpresas.isEmpty()) {
			return new ArrayList<Ruta>();
		}
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Cancelled routes are dropped even when they are still active.
		c.add(Restrictions.eq("indRutaCancelada", false));
		
		Criteria cEmpresa = c.createCriteria("lsRutaEmpresa");
		cEmpresa.add(Restrictions.in("empresa", lsEmpresas));
		// This activo test applies to the route-company link, so a route tied to a company only
		// through an inactive link is left out.
		cEmpresa.add(Restrictions.eq("activo", Boolean.TRUE));
		
		c.addOrder(Order.asc("descruta"));
		// The join yields one row per matching company link; DISTINCT_ROOT_ENTITY collapses these
		// so each route appears once, still in descruta order.
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		
		List<Ruta> l = c.list();
		
		for(Ruta r: l){
			r.getLsRutaEmpresa();
		}
		
		return l;
	}

	@Override
	public List<Ruta> buscarPorClaseServicio(ClaseServicio claseServicio) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		c.add(Restrictions.eq("claseServicio", claseServicio));
		
		c.addOrder(Order.asc("descruta"));
		
		return c.list();
	}
	
	@Override
	public List<Ruta> buscarPorClaseServicioEmpresa(ClaseServicio claseServicio, Empresa empresa) {
		StringBuilder hql = new StringBuilder();
		// DISTINCT is needed because the inner join to lsRutaEmpresa returns one row per link.
		// Both arguments are read for their ids, so neither may be null.
		hql.append("SELECT DISTINCT r ");
		hql.append("FROM  Ruta r INNER JOIN r.lsRutaEmpresa re ");
		hql.append("WHERE  r.claseServicio.claseservicioId = :idClaseServicio ");
		hql.append("AND re.empresa.empresaId = :idEmpresa ");
		hql.append("AND r.activo = 1 ");
		hql.append("ORDER BY r.descruta");
		Query sq = getSession().createQuery(hql.toString());
		sq.setParameter("idClaseServicio", claseServicio.getClaseservicioId());
		sq.setParameter("idEmpresa", empresa.getEmpresaId());
		
		List<Ruta> lsRuta = sq.list();
		
		return lsRuta;
	}

	
	@Override
	public List<Ruta> buscar(String nomeRuta, ClaseServicio claseServicio, Boolean nomeObrigatorio) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		// All four conditions are exact equality, so the name must match descruta character for
		// character.
		c.add(Restrictions.eq("descruta", nomeRuta));
		c.add(Restrictions.eq("claseServicio", claseServicio));
		c.add(Restrictions.eq("indNombreObligatorio", nomeObrigatorio));
		
		return c.list();
	}

	@Override
	public List<Ruta> obtenerPorEmpresa(Empresa empresa) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The route with id -1 never appears in this result.
		c.add(Restrictions.ne("rutaId", -1));
		// Routes flagged as cancelled are excluded.
		c.add(Restrictions.not(Restrictions.eq("indRutaCancelada", Boolean.TRUE)));
		// A company id of -1 skips the company join, so every active, non-cancelled route is
		// returned; any other id keeps only routes with an active link to that company.
		if (empresa.getEmpresaId()!=-1){
			c.createCriteria("lsRutaEmpresa").add(Restrictions.eq("empresa", empresa)).add(Restrictions.eq("activo", Boolean.TRUE));
		}
		c.addOrder(Order.asc("descruta"));
		return c.list();
	}

	@Override
	public Parada buscarOrigen(Ruta ruta) {
		//primera secuencia línea
		Criteria c = getSession().createCriteria(RutaSecuencia.class);
		// Sorting active sequences by ascending numsecuencia and keeping one row gives the first
		// leg, and the projection returns that leg's origin stop. setMaxResults(1) keeps
		// uniqueResult from failing on routes with several sequences, and a route with no active
		// sequence yields null.
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("ruta", ruta));
		c.addOrder(Order.asc("numsecuencia"));
		c.createAlias("tramo", "tramo").setProjection(Projections.property("tramo.origem"));
		c.setMaxResults(1);
		
		return (Parada) c.uniqueResult();
	}
	
	@Override
	public Parada buscarDestino(Ruta ruta) {
		//última secuencia línea
		Criteria c = getSession().createCriteria(RutaSecuencia.class);
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("ruta", ruta));
		// Descending order puts the last leg first, so the projected destino is the route's final
		// stop; null when no active sequence exists.
		c.addOrder(Order.desc("numsecuencia"));
		c.createAlias("tramo", "tramo").setProjection(Projections.property("tramo.destino"));
		c.setMaxResults(1);
		
		return (Parada) c.uniqueResult();
	}

	@Override
	public List<Ruta> buscarTodosExceto(Integer ... idRuta) {
		Criteria c = makeCriteria();
		// Each id adds its own not-equal condition: buscarTodosExceto(3, 7) gives rutaId <> 3 and
		// rutaId <> 7. Called with no ids, it returns every active route.
		for(Integer id : idRuta){
			c.add(Restrictions.ne("rutaId", id));
		}
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descruta"));
		return c.list();
	}
	
	@Override
	public List<Ruta> buscarTodosEstos(Integer[] idRutas) {
		Criteria c = makeCriteria();
		// Only routes whose id is in the array and that are active, sorted by descruta.
		c.add(Restrictions.in("rutaId", idRutas));
	
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descruta"));
		return c.list();
	}

	@Override
	public List<Ruta> buscarNumRuta(String numRuta) {
		Criteria c = getSession().createCriteria(
				getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Exact match on numRuta with no ordering; a number shared by several active routes
		// returns all of them.
		c.add(Restrictions.eq("numRuta", numRuta));

		return c.list();
	}

	@Override
	public List<Ruta> buscaRuta(String palavraPesquisaRuta) {
		// A null orgao means the organ clause and its parameter are both left out of the query.
		return buscaRuta(palavraPesquisaRuta,null);
	}

	@Override
	public List<Ruta> buscaRuta(String palavraPesquisaRuta, OrgaoConcedente orgao) {

		StringBuilder hql = new StringBuilder();
		hql.append(" FROM  Ruta r");
		// The same parameter is tested against three columns, and str() lets numRuta be compared
		// with like.
		hql.append("      WHERE  (lower(descruta) like :palavraPesquisaRuta  ");
		hql.append("  OR  lower(prefixo) like :palavraPesquisaRuta  ");
		hql.append("  OR  lower(str(numRuta)) like :palavraPesquisaRuta)  and r.activo = 1 ");

		// This clause and the parameter bound below depend on the same null check, so they must
		// stay paired; Hibernate rejects a named parameter that is missing or not in the query.
		if(orgao != null) {
			hql.append("  AND r.orgaoConcedente.orgaoConcedenteId = :orgaoId  ");
		}
		
		Query sq = getSession().createQuery(hql.toString());

		// The term is lowercased and given a trailing '%', which makes it a case-insensitive
		// prefix match: "cam" becomes "cam%" and matches "Campinas - Santos".
		sq.setParameter("palavraPesquisaRuta", palavraPesquisaRuta.toLowerCase() + '%');
		if(orgao != null) {
			sq.setParameter("orgaoId", orgao.getOrgaoConcedenteId());
		}
		
		return sq.list();
	}

	@Override
	public List<RutaVO> buscaRutaPorNumeroSemDadoRepetido(String palavraPesquisaRuta) {

		StringBuilder sql = new StringBuilder();
		// Grouping by NUMRUTA returns one row per route number, and each other column takes its
		// own MAX. With two rows numbered "12", ids 4 and 9, rutaId is 9, while prefixo and
		// descruta may come from either row. Inactive routes are included, and routes without an
		// organ are dropped by the inner join.
		sql.append(" SELECT MAX(R.RUTA_ID) rutaId, ");
		sql.append(" R.NUMRUTA numRuta, MAX(R.PREFIXO) prefixo, ");
		sql.append(" MAX(R.DESCRUTA) descruta, ");
		sql.append(" MAX(ORGAO.DESCORGAO) orgaoConcedente ");
		sql.append(" FROM  RUTA R ");
		sql.append(" INNER JOIN ORGAO_CONCEDENTE ORGAO ON R.ORGAOCONCEDENTE_ID = ORGAO.ORGAOCONCEDENTE_ID ");
		sql.append(" WHERE  (LOWER(R.DESCRUTA) LIKE :palavraPesquisaRuta  ");
		sql.append("  OR  LOWER(R.PREFIXO) LIKE :palavraPesquisaRuta  ");
		sql.append("  OR  LOWER(R.NUMRUTA) LIKE :palavraPesquisaRuta)  ");
		sql.append(" GROUP BY R.NUMRUTA ");
		
		// Each scalar name must match a SQL alias and a RutaVO property, because
		// AliasToBeanResultTransformer assigns values by alias; rutaId is read as Long.
		SQLQuery qry = getSession().createSQLQuery(sql.toString())
				.addScalar("rutaId", LongType.INSTANCE)
				.addScalar("numRuta", StringType.INSTANCE)
				.addScalar("prefixo", StringType.INSTANCE)
				.addScalar("descruta", StringType.INSTANCE)
				.addScalar("orgaoConcedente", StringType.INSTANCE);

		// Same prefix rule as buscaRuta: lowercased term plus '%'.
		qry.setParameter("palavraPesquisaRuta", palavraPesquisaRuta.toLowerCase() + '%');
		qry.setResultTransformer(new AliasToBeanResultTransformer(RutaVO.class));

		return qry.list();
	}

	@Override
	public List<RutaVO> buscaRutaParadas(Integer rotaId) {

		StringBuilder sql = new StringBuilder();
		// One row per active sequence of the route, in numsecuencia order. The later left joins
		// keep a row when its tramo or stops are inactive, leaving those descriptions null.
		// Because the WHERE clause tests rc.ruta_id, a route with no active sequence returns no
		// rows.
		sql.append(" SELECT  r.ruta_id rutaId, R.NUMRUTA numRuta, R.PREFIXO prefixo,   ");
		sql.append(" r.descruta descruta, po.descparada descOrigem, pd.descparada descDestino, rc.numsecuencia numSecuencia, tr.origen_id origenId, tr.destino_id destinoId ");
		sql.append(" FROM ruta r ");
		sql.append(" LEFT JOIN ruta_secuencia  rc ON ( rc.ruta_id = r.ruta_id AND rc.activo = 1 ) \t\t");
		sql.append(" LEFT JOIN tramo           tr ON ( tr.tramo_id = rc.tramo_id AND tr.activo = 1 ) \t");
		sql.append(" LEFT JOIN parada          po ON ( po.parada_id = tr.origen_id AND po.activo = 1 ) \t");
		sql.append(" LEFT JOIN parada          pd ON ( pd.parada_id = tr.destino_id AND pd.activo = 1 ) \t");
		sql.append(" WHERE  rc.ruta_id = :rotaId  ");
		sql.append(" ORDER BY rc.numsecuencia ");
		
		SQLQuery qry = getSession().createSQLQuery(sql.toString())
				.addScalar("rutaId", LongType.INSTANCE)
				.addScalar("numRuta", StringType.INSTANCE)
				.addScalar("prefixo", StringType.INSTANCE)
				.addScalar("descruta", StringType.INSTANCE)
				.addScalar("descOrigem", StringType.INSTANCE)
				.addScalar("descDestino", StringType.INSTANCE)
				.addScalar("numSecuencia", IntegerType.INSTANCE)
				.addScalar("origenId", IntegerType.INSTANCE)
				.addScalar("destinoId", IntegerType.INSTANCE);

		qry.setParameter("rotaId", rotaId);
		qry.setResultTransformer(new AliasToBeanResultTransformer(RutaVO.class));

		return qry.list();
	}

	
	@Override
	public List<Ruta> buscaRutasFromOrgao(OrgaoConcedente orgao) {

		StringBuffer hql = new StringBuffer();
		// The left joins to sequences and their casetas add no conditions but multiply rows per
		// sequence and caseta; distinct returns each route once. buscaSomenteRutasFromOrgao
		// applies the same filters without these joins.
		hql.append("select distinct r FROM  Ruta  r left join  r.rutaSecuenciaList rSeqList  ");
		hql.append(" left join  rSeqList.lsRutaCase casRutaList  ");
		hql.append("      WHERE  r.orgaoConcedente.orgaoConcedenteId = :orgaoId and r.activo = 1 and r.indRutaCancelada = 0 ");
		hql.append(" order by r.descruta    ");
		
		Query sq = getSession().createQuery(hql.toString());
		sq.setParameter("orgaoId", orgao.getOrgaoConcedenteId());
		
		List<Ruta> lsRuta = sq.list();
		
		return lsRuta;
	}

	@Override
	public List<Ruta> buscaSomenteRutasFromOrgao(OrgaoConcedente orgao) {

		StringBuffer hql = new StringBuffer();
		hql.append("select distinct r FROM  Ruta  r  ");
		hql.append(" WHERE  r.orgaoConcedente.orgaoConcedenteId = :orgaoId and r.activo = 1 and r.indRutaCancelada = 0 ");
		hql.append(" order by r.descruta    ");
		
		Query sq = getSession().createQuery(hql.toString());
		sq.setParameter("orgaoId", orgao.getOrgaoConcedenteId());
		
		List<Ruta> lsRuta = sq.list();
		
		return lsRuta;
	}
	
	@Override
	public List<Ruta> buscarRutasPorEmpresaOrgaoConcedente(Empresa empresa, OrgaoConcedente orgao){
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.ne("rutaId", -1));
		// A null company or id -1 skips the company join. The same rule applies to the organ
		// below.
		if (empresa != null && empresa.getEmpresaId() != -1) {
			c.createCriteria("lsRutaEmpresa").add(Restrictions.eq("empresa", empresa));
		}
		
		if(orgao != null && orgao.getOrgaoConcedenteId() != -1){
			c.add(Restrictions.eq("orgaoConcedente", orgao));
		}
		
		c.addOrder(Order.asc("descruta"));
		// The company join can repeat a route, so DISTINCT_ROOT_ENTITY is applied after loading.
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		
		
		return c.list();
		
	}
	
	@Override
	public List<Ruta> buscarRutasPorEmpresaOrgaoConcedenteParadaIds(Empresa empresa, OrgaoConcedente orgao, Integer[] lsParadaIds) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.ne("rutaId", -1));
		if (empresa != null && empresa.getEmpresaId() != -1) {
			c.createCriteria("lsRutaEmpresa").add(Restrictions.eq("empresa", empresa));
		}
		
		if(orgao != null && orgao.getOrgaoConcedenteId() != -1){
			c.add(Restrictions.eq("orgaoConcedente", orgao));
		}
		
		// The chain goes route → active combination → active tramo → that tramo's origin stop. A
		// route matches when any active combination starts at one of the listed stops: with ids
		// {5, 8}, a combination whose tramo leaves stop 8 is enough.
		Criteria rutaCombinacionList = c.createCriteria("rutaCombinacionList");
		rutaCombinacionList.add(Restrictions.eq("activo", Boolean.TRUE));
		
		Criteria tramo = rutaCombinacionList.createCriteria("tramo");
		tramo.add(Restrictions.eq("activo", Boolean.TRUE));
		
		Criteria parada = tramo.createCriteria("origem");
		parada.add(Restrictions.in("paradaId", lsParadaIds));
		
		c.addOrder(Order.asc("descruta"));
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		
		return c.list();
	}

	/**
	 * Moves one route from viejoTramo to nuevoTramo across combinations, sequences, fares, trip
	 * legs and trips. Each update is stamped with nuevoTramo's usuarioId and the database SYSDATE,
	 * and only active rows are changed except in CORRIDA.
	 */
	@Override
	public void updateAsientosVendibles(Ruta ruta, Tramo viejoTramo, Tramo nuevoTramo) {

		try {
			
			// The flush writes pending entity changes before the native updates, which run outside
			// the session's entity tracking.
			getSession().flush();
			List<String> qryList = new ArrayList<String>();
			// The combination and sequence updates share their parameters, so they are built as a
			// list and run in a single loop.
			StringBuilder qry = new StringBuilder(" update RUTA_COMBINACION set TRAMO_ID = :nuevoTramo, ");
			qry.append(" FECMODIF = SYSDATE, USUARIO_ID = :usuario where TRAMO_ID = :viejoTramo and RUTA_ID = :ruta ");
			qry.append(" AND ACTIVO = 1 ");
			qryList.add(qry.toString());

			qry = new StringBuilder(" update RUTA_SECUENCIA set TRAMO_ID = :nuevoTramo, ");
			qry.append(" FECMODIF = SYSDATE, USUARIO_ID = :usuario where TRAMO_ID = :viejoTramo and RUTA_ID = :ruta ");
			qry.append(" AND ACTIVO = 1 ");
			qryList.add(qry.toString());
			
			for (String strQuery : qryList) {
				Query query = getSession().createSQLQuery(strQuery);
				query.setInteger("viejoTramo", viejoTramo.getTramoId());
				query.setInteger("nuevoTramo", nuevoTramo.getTramoId());
				query.setInteger("usuario", nuevoTramo.getUsuarioId());
				query.setInteger("ruta", ruta.getRutaId());
				query.executeUpdate();
			}
			
			// Any exception from the TARIFA and TARIFA_OFICIAL updates is caught and ignored, so
			// the trip updates below still run.
			try {
				qryList = new ArrayList<String>();
				qry = new StringBuilder(" update TARIFA set TRAMO_ID = :nuevoTramo, ");
				// Fares also take their origin and destination from the new tramo's stops.
				qry.append(" FECMODIF = SYSDATE, USUARIO_ID = :usuario, ORIGEN_ID =:origen, DESTINO_ID = :destino ");
				qry.append(" where TRAMO_ID = :viejoTramo and RUTA_ID = :ruta ");
				qry.append(" AND ACTIVO = 1 ");
				qryList.add(qry.toString());

				qry = new StringBuilder(" update TARIFA_OFICIAL set TRAMO_ID = :nuevoTramo, ");
				qry.append(" FECMODIF = SYSDATE, USUARIO_ID = :usuario, ORIGEN_ID =:origen, DESTINO_ID = :destino ");
				qry.append(" where TRAMO_ID = :viejoTramo and RUTA_ID = :ruta ");
				qry.append(" AND ACTIVO = 1 ");
				qryList.add(qry.toString());
				
				for (String strQuery : qryList) {
					Query query = getSession().createSQLQuery(strQuery);
					query.setInteger("viejoTramo", viejoTramo.getTramoId());
					query.setInteger("nuevoTramo", nuevoTramo.getTramoId());
					query.setInteger("origen", nuevoTramo.getOrigem().getParadaId());
					query.setInteger("destino", nuevoTramo.getDestino().getParadaId());
					query.setInteger("usuario", nuevoTramo.getUsuarioId());
					query.setInteger("ruta", ruta.getRutaId());
					query.executeUpdate();
				}
			} catch (Exception e) {
			}
			
			qry = new StringBuilder(" update CORRIDA_TRAMO set TRAMO_ID = :nuevoTramo, ");
			qry.append(" FECMODIF = SYSDATE, USUARIO_ID = :usuario, ORIGEN_ID =:origen, DESTINO_ID = :destino ");
			qry.append(" where TRAMO_ID = :viejoTramo and ");
			// Trip legs are found through CORRIDA_CTRL rows of the route, because CORRIDA_TRAMO is
			// filtered here by CORRIDA_ID, not RUTA_ID.
			qry.append(" CORRIDA_ID in (select CORRIDA_ID from CORRIDA_CTRL where RUTA_ID = :ruta ) ");
			qry.append(" AND ACTIVO = 1 ");

			Query query = getSession().createSQLQuery(qry.toString());
			query.setInteger("viejoTramo", viejoTramo.getTramoId());
			query.setInteger("nuevoTramo", nuevoTramo.getTramoId());
			query.setInteger("origen", nuevoTramo.getOrigem().getParadaId());
			query.setInteger("destino", nuevoTramo.getDestino().getParadaId());
			query.setInteger("usuario", nuevoTramo.getUsuarioId());
			query.setInteger("ruta", ruta.getRutaId());
			query.executeUpdate();

			
			qry = new StringBuilder(" update CORRIDA set FECMODIF = SYSDATE, USUARIO_ID = :usuario, ");
			// A trip endpoint changes only when it equals the old tramo's endpoint. With old 10→20
			// and new 10→30, ORIGEN_ID 10 stays 10, DESTINO_ID 20 becomes 30, and other values are
			// left as they are.
			qry.append(" ORIGEN_ID = (case when ORIGEN_ID = :viejaOrigen then :nuevaOrigen else ORIGEN_ID end ), ");
			qry.append(" DESTINO_ID = (case when DESTINO_ID = :viejoDestino then :nuevoDestino else DESTINO_ID end ) ");
			qry.append(" where RUTA_ID = :ruta ");
			
			query = getSession().createSQLQuery(qry.toString());
			query.setInteger("viejaOrigen", viejoTramo.getOrigem().getParadaId());
			query.setInteger("nuevaOrigen", nuevoTramo.getOrigem().getParadaId());
			query.setInteger("viejoDestino", viejoTramo.getDestino().getParadaId());
			query.setInteger("nuevoDestino", nuevoTramo.getDestino().getParadaId());
			query.setInteger("usuario", nuevoTramo.getUsuarioId());
			query.setInteger("ruta", ruta.getRutaId());
			query.executeUpdate();
			
		} catch (Exception ex) {
			// Any exception is rethrown unchecked with an empty message, keeping the original as
			// its cause.
			throw new RuntimeException("", ex);
		}
	}

	@Override
	public List<Ruta> buscarRutasVendaEmbarcada(List<Integer> empresasIds, Integer rutaId, String numeroLinha, String descRuta, ClaseServicio classe) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.ne("rutaId", -1));
		// The company filter uses the path empresa.empresaId, so it takes plain ids instead of
		// entities; a null or empty list skips it.
		if (empresasIds != null && !empresasIds.isEmpty()) {
			c.createCriteria("lsRutaEmpresa").add(Restrictions.in("empresa.empresaId", empresasIds));
		}
		
		if(rutaId != null){
			c.add(Restrictions.eq("rutaId", rutaId));
		}
		
		if(numeroLinha != null){
			// The line numbers are split on commas without trimming: "12, 15" gives "12" and "
			// 15".
			List<String> numRutas = Arrays.asList(numeroLinha.split(","));
			c.add(Restrictions.in("numRuta", numRutas));
		}
		
		if(descRuta != null && !descRuta.isEmpty()){
			// The description is trimmed and wrapped in '%' for a case-insensitive substring
			// match: " Norte " becomes "%Norte%".
			c.add(Restrictions.ilike("descruta", "%".concat(descRuta.trim().concat("%"))));
		}
		
		if(classe != null && classe.getClaseservicioId() != -1) {
			c.add(Restrictions.eq("claseServicio", classe));
		}
		
		c.add(Restrictions.eq("indRutaCancelada", Boolean.FALSE));
		// Only non-cancelled routes flagged for indVendaEmbarcada are returned.
		c.add(Restrictions.eq("indVendaEmbarcada", Boolean.TRUE));
		c.addOrder(Order.asc("descruta"));

		return c.list();
	}

	@Override
	public List<Ruta> buscaLikeComboBox(String stringConsulta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		// validando número linha ou descrição  			
		SimpleExpression validaNumRuta = Restrictions.like("numRuta", stringConsulta, MatchMode.START);
		// The number must start with the text, while the description may contain it anywhere. This
		// uses like rather than ilike, so case handling follows the database. Results are sorted
		// by numRuta.
		SimpleExpression validaDescruta = Restrictions.like("descruta", stringConsulta, MatchMode.ANYWHERE);
		
		c.add(Restrictions.or(validaNumRuta, validaDescruta));
		
		c.addOrder(Order.asc("numRuta"));
		
		return c.list();
		
	}

	@Override
	public List<Ruta> buscarPorIds(Integer[] rutaIds) {
		Criteria c = makeCriteria();
		// No activo filter or ordering, so inactive routes with these ids are returned as well.
		c.add(Restrictions.in("rutaId", rutaIds));
		
		return c.list();
	}

	@Override
	public List<Ruta> buscarPorOrgaoEcasetaPeaje(OrgaoConcedente orgao, Integer [] listCasetaPeaje, Empresa empresa) {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("indRutaCancelada", Boolean.FALSE));
		
		// The chain goes route → active sequence → active caseta link → caseta whose id is in the
		// list. A route matches when any of its active sequences has an active link to a listed
		// caseta.
		Criteria criteriaRutaSecuencia = c.createCriteria("rutaSecuenciaList", "secuencia");
		criteriaRutaSecuencia.add(Restrictions.eq("secuencia.activo", Boolean.TRUE));
		
		
		Criteria criteriaRutaCaseta = criteriaRutaSecuencia.createCriteria("lsRutaCase");
		criteriaRutaCaseta.add(Restrictions.eq("activo", Boolean.TRUE));
		
		Criteria criteriaCasetaPeaje = criteriaRutaCaseta.createCriteria("casetaPeaje");
		criteriaCasetaPeaje.add(Restrictions.in("casetaPeajeId", listCasetaPeaje));

		// When an organ is given, it must also be active, and it is matched by id.
		if(orgao != null){
			Criteria crietriaOrgaoConcendente = c.createCriteria("orgaoConcedente");
			crietriaOrgaoConcendente.add(Restrictions.eq("activo", Boolean.TRUE));
			crietriaOrgaoConcendente.add(Restrictions.eq("orgaoConcedenteId", orgao.getOrgaoConcedenteId()));
		}
		
		if (empresa != null && empresa.getEmpresaId() != -1) {
			c.createCriteria("lsRutaEmpresa").add(Restrictions.eq("empresa", empresa));
		}
		
		// The joins repeat a route per matching sequence and caseta, so DISTINCT_ROOT_ENTITY keeps
		// one instance of each.
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

		return c.list();
	}

	@Override
	public List<Ruta> buscarRutasPorEmpresaOrgaoConcedenteClaseServicio(Empresa empresa, OrgaoConcedente orgao,	ClaseServicio claseServicio) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.ne("rutaId", -1));
		// Each of the three filters is skipped when its argument is null or has id -1, so passing
		// all three as null lists every active route except id -1.
		if (empresa != null && empresa.getEmpresaId() != -1) {
			c.createCriteria("lsRutaEmpresa").add(Restrictions.eq("empresa", empresa));
		}
		
		if(orgao != null && orgao.getOrgaoConcedenteId() != -1){
			c.add(Restrictions.eq("orgaoConcedente", orgao));
		}
		
		if(claseServicio != null && claseServicio.getClaseservicioId() != -1){
			c.add(Restrictions.eq("claseServicio", claseServicio));
		}
		
		
		c.addOrder(Order.asc("descruta"));
		
		return c.list();
	}

	
	@Override
	public List<Ruta> obterTodasRutasRetornandoRutaIdIdAndNome() {
		
		StringBuilder sQuery = new StringBuilder();
				
		// The left join keeps routes without a service class, whose class description is null.
		// There is no ordering, and each row's five scalars are handed to
		// RutaClaseServicioTransformer.
		sQuery.append("SELECT R.RUTA_ID rutaId, R.INDSENTIDOIDA indSentidoIda, R.NUMRUTA numRuta, R.DESCRUTA  descruta, CS.DESCCLASE  ");
		sQuery.append("FROM RUTA  R ");
		sQuery.append("LEFT JOIN CLASE_SERVICIO CS ON R.CLASESERVICIO_ID=CS.CLASESERVICIO_ID ");
		sQuery.append("WHERE R.ACTIVO=1  ");
		
		Query qr = getSession().createSQLQuery(sQuery.toString())
				.addScalar("rutaId", IntegerType.INSTANCE)
				.addScalar("indSentidoIda", BooleanType.INSTANCE)
				.addScalar("numRuta", StringType.INSTANCE)
				.addScalar("descruta", StringType.INSTANCE)
				.addScalar("descClase", StringType.INSTANCE)
				.setResultTransformer(new RutaClaseServicioTransformer());

		return qr.list();
	}

}
