/*
 * Reads bus stops (Parada) from the database, nearly always limited to rows whose activo flag is
 * true. Most lookups build a Hibernate Criteria on the persistent class, add equality, prefix or
 * IN restrictions and return the list. Route-based lookups join stops through stretches, route
 * combinations and routes, then collapse duplicate stops in memory. One lookup uses HQL over
 * stretches, and three use native SQL; two of those fill Parada beans with only a few columns set.
 * Every query runs on the session from the inherited getSession.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ParadaDAO;
import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoParada;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.transform.Transformers;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "paradaDAO")
public class ParadaHibernateDAO extends GenericHibernateDAO<Parada, Integer>
		implements ParadaDAO {

	/**
	 * Spring passes in the bean qualified as sessionFactory, and the inherited setter stores it
	 * before any query method can run.
	 */
	@Autowired
	public ParadaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		super();
		setSessionFactory(factory);
	}

	@Override
	public List<Parada> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Sorted by description so callers get stops alphabetically.
		c.addOrder(Order.asc("descparada"));
		return c.list();
	}

	@Override
	public List<Parada> buscar(String descparada, String cveparada,
			Ciudad ciudad, TipoParada tipoParada, Nodo nodo) {

		// Each of the five arguments becomes an equality restriction, so a stop matches only when
		// all five agree with it; no argument is skipped when null.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("descparada", descparada));
		c.add(Restrictions.eq("cveparada", cveparada));
		c.add(Restrictions.eq("ciudad", ciudad));
		c.add(Restrictions.eq("tipoParada", tipoParada));
		c.add(Restrictions.eq("nodo", nodo));

		return c.list();
	}

	@Override
	public List<Parada> buscar(String descparada) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("descparada", descparada));
		return c.list();
	}

	@Override
	public List<Parada> buscarCVE(String cveparada) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("cveparada", cveparada));
		return c.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Parada> buscaLike(String descparada) {

		// MatchMode.START turns the text into a prefix pattern, so "Mon" matches a description
		// such as "Monterrey" but not "Del Monte".
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.like("descparada", descparada, MatchMode.START));
		c.addOrder(Order.asc("descparada"));
		return c.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Parada> buscaCveDisponivelTotalBus(String cveparada,
			boolean disponivel) {

		// Combines the activo flag, the exact indDisponibleTotalBus value and a prefix match on
		// the key, sorted by key rather than description.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("indDisponibleTotalBus", disponivel));
		c.add(Restrictions.like("cveparada", cveparada, MatchMode.START));
		c.addOrder(Order.asc("cveparada"));
		return c.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Parada> buscaDisponivelTotalBus(String descparada,
			boolean disponivel) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("indDisponibleTotalBus", disponivel));
		c.add(Restrictions.like("descparada", descparada, MatchMode.START));
		c.addOrder(Order.asc("descparada"));
		return c.list();
	}

	@Override
	public Long count(TipoParada tipoParada) {

		// Counts active stops of the given type with a row-count projection, and
		// HibernateFix.count turns the resulting list into the Long.
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("tipoParada", tipoParada));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.setProjection(Projections.rowCount());
		return HibernateFix.count(c.list());
	}

	@Override
	public List<Parada> buscar(Integer codAntt) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("codantt", codAntt));
		return c.list();
	}

	@Override
	public List<Parada> obtenerOrigenPorRuta(Ruta ruta) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		// Each createAlias is an inner join, so a stop with no outgoing stretch in any route
		// combination never appears.
		c.createAlias("tramoOrigemList", "tramo");
		c.createAlias("tramo.rutaCombinacionList", "rutaCombinacion");
		c.createAlias("rutaCombinacion.ruta", "ruta");
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Reads the id straight from ruta, so a null route throws NullPointerException before any
		// query runs.
		c.add(Restrictions.eq("ruta.rutaId", ruta.getRutaId()));
		// A stop that starts several stretches or combinations of one route comes back once per
		// joined row, and DISTINCT_ROOT_ENTITY removes those repeats in memory.
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		return c.list();
	}

	@Override
	public List<Parada> obtenerOrigenPorListRutaIds(Integer orgaoConcedenteId,
			Integer empresaId, List<Integer> listRuta) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		// Each createCriteria walks one more association with an inner join and applies its activo
		// restriction to that joined entity, not to the stop.
		Criteria criteriaTramo = c.createCriteria("tramoOrigemList");

		criteriaTramo.add(Restrictions.eq("activo", Boolean.TRUE));
		Criteria criteriaRutaCombinacionList = criteriaTramo
				.createCriteria("rutaCombinacionList");
		criteriaRutaCombinacionList.add(Restrictions.eq("activo",
				Boolean.TRUE));

		// ruta
		Criteria criteriaRuta = criteriaRutaCombinacionList
				.createCriteria("ruta");
		criteriaRuta.add(Restrictions.eq("activo", Boolean.TRUE));

		// orgaoConcedenteId
		if (null != orgaoConcedenteId) {
			Criteria criteriaOrgaoConcendente = criteriaRuta
					.createCriteria("orgaoConcedente");
			criteriaOrgaoConcendente.add(Restrictions.eq("orgaoConcendenteID",
					orgaoConcedenteId));
			criteriaOrgaoConcendente.add(Restrictions.eq("activo",
					Boolean.TRUE));
		}

		// empresaId
		if (null != empresaId) {
			Criteria criteriaRutaEmpresa = criteriaRuta
					.createCriteria("lsRutaEmpresa");
			criteriaRutaEmpresa.add(Restrictions.eq("empresaId", empresaId));
			criteriaRutaEmpresa.add(Restrictions.eq("activo", Boolean.TRUE));
		}

		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// A null list leaves the query open to every active route; otherwise only routes whose id
		// is in the list count.
		if (null != listRuta) {
			criteriaRuta.add(Restrictions.in("rutaId", listRuta));
		}

		// The joins repeat a stop once per matching stretch, combination and route, so duplicates
		// are removed here.
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

		return c.list();
	}

	/**
	 * Returns the distinct destinations of the stretches (tramos) that start
	 * at the given origin, ordered by description.
	 */
	@Override
	public List<Parada> obterPossiveisDestinos(Parada origem) {
		// A null origin gives an empty list without running the query.
		if (origem == null) {
			return Collections.emptyList();
		}

		// Destinations are reached through the stretch's destino association, and DISTINCT keeps a
		// destination shared by several stretches to one row.
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT DISTINCT ").append("d ")
				.append("FROM Tramo t ").append("JOIN t.destino d ")
				.append("WHERE t.origem = :origem ")
				.append("ORDER BY d.descparada ");
		return this.getSession().createQuery(sql.toString())
				.setEntity("origem", origem).list();
	}

	@Override
	public List<Parada> buscarDestinosPorOrigem(Integer pOrigenId) {
		// Union of two sources of destinations from one origin: stretches of active route
		// combinations whose route has an active run, and active connections whose origin starts
		// an active run. Both halves require the run date to lie in the window bound below, and
		// UNION also drops rows present in both.
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT *");
		sb.append("FROM");
		sb.append("  (SELECT DISTINCT pd.parada_id AS paradaId,");
		sb.append("                   pd.cveparada AS cveparada,");
		sb.append("                   pd.tipoparada_id AS potipoparada_id, ");
		sb.append("                   pd.descparada AS descparada ");
		sb.append("   FROM ruta_combinacion rc");
		sb.append("   INNER JOIN tramo t ON t.tramo_id = rc.tramo_id");
		sb.append("   INNER JOIN parada po ON po.parada_id = t.origen_id");
		sb.append("   INNER JOIN parada pd ON pd.parada_id = t.destino_id");
		sb.append("   INNER JOIN ruta r ON r.ruta_id = rc.ruta_id");
		sb.append("   INNER JOIN corrida c ON c.ruta_id = r.ruta_id");
		sb.append("   WHERE rc.activo = 1");
		sb.append("     AND r.activo = 1");
		sb.append("     AND c.activo = 1");
		sb.append("     AND po.activo = 1");
		sb.append("     AND pd.activo = 1");
		// The same three parameters are bound by name in both halves, so each is set only once.
		sb.append("     AND c.feccorrida BETWEEN :dataInicioHoje and :dataFim and  po.parada_id =:origenId ");
		sb.append("   UNION SELECT DISTINCT pd.parada_id AS paradaId,");
		sb.append("                         pd.cveparada AS cveparada,");
		sb.append("                         pd.tipoparada_id AS potipoparada_id,");
		sb.append("                         pd.descparada AS descparada ");
		sb.append("   FROM conexion c");
		sb.append("   INNER JOIN parada po ON po.parada_id = c.origen_id");
		sb.append("   INNER JOIN parada pd ON pd.parada_id = c.destino_id");
		sb.append("   INNER JOIN corrida co ON co.origen_id = c.origen_id");
		sb.append("   INNER JOIN corrida_tramo ct ON co.corrida_id = ct.corrida_id");
		sb.append("   WHERE 1 = 1");
		sb.append("     AND c.activo = 1");
		sb.append("     AND co.activo = 1");
		sb.append("     AND co.activo = 1");
		sb.append("     AND po.activo = 1");
		sb.append("     AND pd.activo = 1");
		sb.append("     AND co.feccorrida BETWEEN :dataInicioHoje and :dataFim and  po.parada_id =:origenId ) a ");
		sb.append(" ORDER BY a.descparada");

		// Only paradaId, cveparada and descparada are registered as scalars, so the returned beans
		// carry just those three fields, set through Parada setters matching the aliases.
		Query qry = getSession().createSQLQuery(sb.toString())
				.addScalar("paradaId", IntegerType.INSTANCE)
				 .addScalar("cveparada", StringType.INSTANCE)
				.addScalar("descparada", StringType.INSTANCE)
				.setResultTransformer(
						new AliasToBeanResultTransformer(Parada.class));
		qry.setInteger("origenId", pOrigenId);
		// setDate binds a date-only value, so the window runs from today's date to the date
		// DateUtil.somarDias gives for now plus 7.
		qry.setDate("dataInicioHoje", new Date());
		qry.setDate("dataFim", DateUtil.somarDias(new Date(),7));
		List<Parada> list = qry.list();
		// An empty result gives null, not an empty list, so callers must check for null.
		if (list.size() > 0) {
			return list;
		}
		return null;
	}

	@Override
	public List<Parada> buscaParadaRegionMetropolitana(
			RegionMetropolitana pRegionMetropolitana) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Matches on the region's id, so pRegionMetropolitana must be non-null.
		c.add(Restrictions.eq("regionMetropolitana.regionMetropolitanaId",
				pRegionMetropolitana.getRegionMetropolitanaId()));

		return c.list();
	}

	@Override
	public List<Parada> buscarListaPorIds(List<Integer> paradaIds) {
		// Loads only active stops whose id appears in paradaIds.
		Criteria c = makeCriteria();
		c.add(Restrictions.in("paradaId", paradaIds));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public Parada buscarPorId(Integer paradaId) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("paradaId", paradaId));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// uniqueResult gives null when no active stop has the id, and Hibernate throws if more
		// than one row matches.
		return (Parada) c.uniqueResult();
	}

	@Override
	public List<Parada> buscarPorAgrupamentoParadaId(
			AgrupamentoParada agrupamentoParada) {
		// A null group, or a group whose id is still null, yields null without querying.
		if (agrupamentoParada != null
				&& agrupamentoParada.getAgrupamentoParadaId() != null) {
			Criteria c = makeCriteria();
			c.add(Restrictions.eq("agrupamentoParada", agrupamentoParada));
			c.add(Restrictions.eq("activo", Boolean.TRUE));
			return c.list();
		}

		return null;
	}

	@Override
	public List<String> buscarDescOrigemDestino(Integer origemId,
			Integer destinoId) {
		// The result has the column name of the first SELECT, and UNION removes duplicates: with
		// origemId equal to destinoId, or two stops sharing a description, only one string comes
		// back. With no ORDER BY, the list position does not tell origin from destination.
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT descparada AS descOrigem ");
		sb.append("   FROM parada po ");
		sb.append("   WHERE po.activo = 1 ");
		sb.append("   and  po.parada_id =:origemId ");
		sb.append(" UNION ");
		sb.append(" SELECT descparada AS descDestino ");
		sb.append("   FROM parada pd ");
		sb.append("   WHERE pd.activo = 1 ");
		sb.append("   and  pd.parada_id =:destinoId ");

		Query qry = getSession().createSQLQuery(sb.toString());
		qry.setInteger("origemId", origemId);
		qry.setInteger("destinoId", destinoId);
		return qry.list();
	}

	@Override
	public List<Parada> buscaDisponivelTotalBus(boolean disponivel) {
		// Same flag filter as the prefix searches, but with no text restriction, so every active
		// stop with that indDisponibleTotalBus value is returned by description.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("indDisponibleTotalBus", disponivel));
		c.addOrder(Order.asc("descparada"));
		return c.list();
	}
	
	@Override
	public List<Parada> obterTodasParadaIdEDescParada() {
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("SELECT parada_id as paradaId, descparada descparada ");
		sQuery.append("FROM parada ");
		sQuery.append("where activo=1 ");
		
		// Builds light Parada beans with only paradaId and descparada filled, in whatever order
		// the database returns them.
		Query qr = getSession()
				.createSQLQuery(sQuery.toString())
				.addScalar("paradaId", new IntegerType())
				.addScalar("descparada", new StringType())
				.setResultTransformer(Transformers.aliasToBean(Parada.class));
		return qr.list();
	}
	
}
