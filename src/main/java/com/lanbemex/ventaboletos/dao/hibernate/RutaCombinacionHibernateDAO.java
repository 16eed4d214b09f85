/*
 * Reads and updates RutaCombinacion rows, each linking a Ruta to a Tramo with an activo flag, and
 * builds the fare listings that join those rows to tariff tables. Single-row checks and lookups
 * use Criteria on the mapped entity, and the reactivation and logical-delete methods use HQL.
 * Route-wide analysis and the reports use native SQL. Combinations are never removed here:
 * borrarCombinaciones clears activo for a whole route, while busquedaTramoRutaTramo and activar
 * find or revive inactive rows by origin and destination stop. The report methods append an
 * optional IN filter for each non-empty list of entities. They return positional Object[] rows or
 * beans filled by AliasToBeanResultTransformer. The only state is the injected session factory and
 * the TramoDAO used when listing missing segments.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RutaCombinacionDAO;
import com.lanbemex.ventaboletos.dao.TramoDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.tarifa.TarifaEscalaGroupVO;
import com.lanbemex.ventaboletos.vo.tarifa.TarifaEscalaVO;
import com.lanbemex.ventaboletos.vo.tarifa.TarifaOficialEscalaGroupVO;
import com.lanbemex.ventaboletos.vo.tarifa.TarifaOficialEscalaVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO Class - RutaCombinacion
 */
@Repository("rutaCombinacionDAO")
public class RutaCombinacionHibernateDAO extends
		GenericHibernateDAO<RutaCombinacion, Integer> implements
		RutaCombinacionDAO {

	/**
	 * Used only by tramosFaltantes, at debug level for each stop pair it checks and at info level
	 * for pairs with no combination or no tramo.
	 */
	private static Logger log = Logger
			.getLogger(RutaCombinacionHibernateDAO.class);

	/**
	 * Used only in tramosFaltantes, to fetch a tramo for a stop pair that the route has no active
	 * combination for.
	 */
	@Autowired
	private TramoDAO tramoDAO;

	/**
	 * Constructor
	 * 
	 * @param factory
	 */
	@Autowired
	public RutaCombinacionHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		// Passes the bean qualified as sessionFactory to the inherited setter at construction,
		// before any query method here can call getSession.
		this.setSessionFactory(factory);
	}

	/**
	 * Checks if a Ruta with the same Tramo is already stored
	 */
	public boolean busquedaRutaTramo(Ruta ruta, Tramo tramo, Boolean ativo) {
		// The Boolean is unboxed, so a null ativo throws NullPointerException. Each branch adds
		// exactly one activo equality, so one call counts either active rows or inactive rows,
		// never both.
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		if (ativo)
			c.add(Restrictions.eq("activo", Boolean.TRUE));
		else
			c.add(Restrictions.eq("activo", Boolean.FALSE));
		// The rowCount projection makes the query return a single count instead of entities, so no
		// RutaCombinacion is loaded.
		c.setProjection(Projections.rowCount());
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("tramo", tramo));
		// Only the existence of a match is reported: one or five matching rows both give true.
		return HibernateFix.count(c.list()) > 0 ? true : false;
	}

	/**
	 * Seeks the last inactive Ruta Combinacion of the ruta whose tramo has the
	 * given origem and destino
	 * 
	 * @param ruta
	 * @param trBuscaOrigemDestino
	 * @return
	 */
	public RutaCombinacion busquedaTramoRutaTramo(Ruta ruta,
			Tramo trBuscaOrigemDestino) {
		// Theta-joins RutaCombinacion and Tramo on tramoId and keeps only rows with rc.activo = 0,
		// that is, inactive combinations. The route and stop ids are concatenated into the HQL
		// text, so ruta, its origin and its destination must all be non-null.
		StringBuilder hql = new StringBuilder();
		hql.append(" select rc from RutaCombinacion rc, Tramo t ");
		hql.append(" where rc.tramo.tramoId = t.tramoId and rc.activo = 0 ");
		hql.append(" and rc.ruta.rutaId = ").append(ruta.getRutaId());
		hql.append(" and t.origem.paradaId = ").append(
				trBuscaOrigemDestino.getOrigem().getParadaId());
		hql.append(" and t.destino.paradaId = ").append(
				trBuscaOrigemDestino.getDestino().getParadaId());
		Query sq = this.getSession().createQuery(hql.toString());
		// The default is a freshly constructed entity, so this method never returns null. A caller
		// detects "no match" from that empty object, not from a null check.
		RutaCombinacion rc = new RutaCombinacion();
		// Each list() call runs the query again. With three matches, the element at index size
		// minus one is the third row in the order the database returned them.
		if (sq.list().size() > 0)
			rc = (RutaCombinacion) sq.list().get(sq.list().size() - 1);

		return rc;
	}

	/**
	 * Seeks tramo by ruta, origen and destino
	 */
	public Tramo busqueda(Ruta ruta, Parada origen, Parada destino) {
		// The sub-criteria on tramo joins the association. Both the combination and its tramo must
		// be active, and the tramo must run from origen to destino.
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		Criteria c2 = c.createCriteria("tramo");
		c2.add(Restrictions.eq("origem", origen));
		c2.add(Restrictions.eq("destino", destino));
		c2.add(Restrictions.eq("activo", Boolean.TRUE));
		List<RutaCombinacion> list = c.list();
		// Exactly one match is required: with none, or with several combinations of the route
		// sharing that stop pair, the method returns null instead of choosing one.
		if (list.size() != 1)
			return null;
		return list.get(0).getTramo();
	}

	/**
	 * Seeks Ruta Combinacion by Ruta, Parada de Origem and Parada de Destino
	 * (No activo = true)
	 */
	public RutaCombinacion busquedaTramoRutaOrigemDestino(Ruta ruta,
			Parada origem, Parada destino) {
		// Unlike busqueda, the combination's own activo is not restricted, so an inactive
		// combination can be returned; only the tramo must be active. With several matches, the
		// first in database order wins. With none, the result is null.
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("ruta", ruta));
		Criteria c2 = c.createCriteria("tramo");
		c2.add(Restrictions.eq("origem", origem));
		c2.add(Restrictions.eq("destino", destino));
		c2.add(Restrictions.eq("activo", Boolean.TRUE));
		if (c.list().size() > 0)
			return (RutaCombinacion) c.list().get(0);
		return null;
	}

	/**
	 * Seeks Ruta Combinacion by Ruta ID, Parada de Origem ID and Parada de
	 * Destino ID (No activo = true)
	 */
	public RutaCombinacion busquedaTramoRutaOrigemDestino(Integer rutaId,
			Integer origemId, Integer destinoId) {
		// Same search as the entity overload, but the property paths ruta.rutaId, origem.paradaId
		// and destino.paradaId compare ids directly, so the caller needs only the three Integer
		// ids, not loaded entities.
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("ruta.rutaId", rutaId));
		Criteria c2 = c.createCriteria("tramo");
		c2.add(Restrictions.eq("origem.paradaId", origemId));
		c2.add(Restrictions.eq("destino.paradaId", destinoId));
		c2.add(Restrictions.eq("activo", Boolean.TRUE));
		if (c.list().size() > 0)
			return (RutaCombinacion) c.list().get(0);
		return null;
	}

	/**
	 * Gets List of Ruta Combinacion by Ruta
	 */
	public List<RutaCombinacion> obtenerPorRuta(Ruta ruta) {
		// Only active combinations of the route are returned. The tramo's own activo flag is not
		// checked here.
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Checks if the Ruta Combinacion Tramo is in use
	 */
	public boolean buscarRutaCombinacionExisteTramo(Tramo tramo) {
		// Loads every active combination that uses the tramo and reports whether the list is
		// non-empty. existeTramo(Tramo) tests the same condition with a row count instead.
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("tramo", tramo));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list().isEmpty() ? false : true;
	}

	/**
	 * Gets list of Tramo that is missing at Ruta Combinacion for specific Ruta
	 */
	public List<Tramo> tramosFaltantes(Integer rutaId) {
		// Derives the ordered list of stops on the route from ruta_secuencia. It checks every
		// forward pair of those stops for an active combination. For each uncovered pair, it
		// collects the first tramo TramoDAO finds between the two stops.
		Session session = this.getSession();
		List<Tramo> lsTramoFaltantes = new ArrayList<Tramo>();
		StringBuilder sb = new StringBuilder("");
		// The first branch yields each active sequence row's origin stop with its numsecuencia.
		// The second adds the destination of the highest-numbered row. For the sequences 1 A→B, 2
		// B→C, 3 C→D, this gives A/1, B/2, C/3 and D/3. UNION drops exact duplicate (stop, number)
		// rows.
		sb.append("  select t.origen_id, ");
		sb.append("         rs.numsecuencia  ");
		
		sb.append(" from ruta_secuencia rs ");
		sb.append("   inner join tramo t on t.tramo_id = rs.tramo_id ");
		sb.append(" where rs.activo = 1 and ");
		sb.append("    t.activo = 1 and ");
		sb.append("    rs.ruta_id = :rutaId ");
		sb.append(" union ");
		sb.append(" select t.destino_id, ");
		sb.append("         rs.numsecuencia  ");
		sb.append(" from ruta_secuencia rs ");
		sb.append("   inner join tramo t on t.tramo_id = rs.tramo_id ");
		sb.append(" where rs.activo = 1 and ");
		sb.append("    t.activo = 1 and ");
		sb.append("    rs.ruta_id = :rutaId and ");
		sb.append("    rs.numsecuencia = ");
		sb.append("    (select max(rs.numsecuencia) from ");
		sb.append("     ruta_secuencia rs inner join tramo t on ");
		sb.append("      t.tramo_id = rs.tramo_id where rs.activo = ");
		sb.append("       1 and t.activo = 1 and rs.ruta_id = :rutaId ) ");
		// Ordering by the second column, numsecuencia, lists the stops in route order. The pair
		// loop below depends on that order to pair each stop only with the stops after it.
		sb.append(" order by 2 ");

		SQLQuery sqlQuery = session.createSQLQuery(sb.toString());
		sqlQuery.setInteger("rutaId", rutaId);
		// Each row is an Object[] of {stop id, numsecuencia}; only index 0 is read.
		List<Object[]> lsParadas = sqlQuery.list();
		Integer origenId = null;
		Integer destinoId = null;
		// Pairs every stop with each later stop, so n stops produce n(n-1)/2 checks. Four stops A,
		// B, C, D give A-B, A-C, A-D, B-C, B-D and C-D.
		for (int i = 0; i < lsParadas.size(); i++) {
			// The cast expects the driver to return the numeric stop id as BigDecimal. Any other
			// type raises ClassCastException.
			origenId = ((BigDecimal) lsParadas.get(i)[0]).intValue();
			for (int j = i + 1; j < lsParadas.size(); j++) {
				destinoId = ((BigDecimal) lsParadas.get(j)[0]).intValue();

				log.debug(origenId + " - " + destinoId);
				// A new count query is built and run for every pair, so a route with 20 stops
				// issues 190 queries, plus one tramo lookup for each missing pair.
				sb = new StringBuilder();
				sb.append(" select count(*) ");
				sb.append(" from ruta_combinacion rc ");
				sb.append(" \tinner join tramo t on t.tramo_id = rc.tramo_id ");
				sb.append(" where  ");
				sb.append(" \trc.ruta_id = :rutaId ");
				sb.append(" \tand rc.activo = 1 ");
				sb.append(" \tand t.activo = 1 ");
				sb.append(" \tand t.origen_id = :origenId ");
				sb.append(" \tand t.destino_id = :destinoId ");

				SQLQuery sqlQueryExists = session.createSQLQuery(sb.toString());
				sqlQueryExists.setInteger("rutaId", rutaId);
				sqlQueryExists.setInteger("origenId", origenId);
				sqlQueryExists.setInteger("destinoId", destinoId);

				// A zero count means the route has no active combination whose active tramo runs
				// from this origin to this destination.
				Long count = HibernateFix.count(sqlQueryExists.list());
				if (count == 0) {
					log.info("No existe combinacion " + origenId + " - "
							+ destinoId);

					// These Parada objects carry only their ids and exist only to pass the pair to
					// obtenerListPorOrigemDestino.
					Parada paradaOrigem = new Parada();
					paradaOrigem.setParadaId(origenId);
					Parada paradaDestino = new Parada();
					paradaDestino.setParadaId(destinoId);

					List<Tramo> list = tramoDAO.obtenerListPorOrigemDestino(
							paradaOrigem, paradaDestino);

					// With no tramo between the stops, the pair is only logged and left out of the
					// result. With several tramos, only the first returned is added.
					if (list.size() == 0) {
						log.info("No existe tramo " + origenId + " - "
								+ destinoId);
					} else {
						lsTramoFaltantes.add(list.get(0));
					}
				}
			}
		}

		// Entries follow pair order. The list is empty when every pair is covered or when the
		// route has no active sequence rows.
		return lsTramoFaltantes;
	}

	/**
	 * Deletion logique of Ruta Combinacion
	 */
	public int borrarCombinaciones(Ruta ruta) {
		// Logical delete: every combination of the route, active or not, gets activo false, the
		// current timestamp and the logged-in user's id. No row is physically removed.
		Query query = this
				.getSession()
				.createQuery(
						"UPDATE RutaCombinacion set activo = false, fecmodif =  current_timestamp(), usuarioId= :usuario where ruta = :ruta");
		query.setParameter("ruta", ruta);
		query.setParameter("usuario", UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		// Returns the number of rows the bulk update touched. Being a bulk HQL update, it bypasses
		// RutaCombinacion instances already loaded in this session, which keep their old activo
		// until they are refreshed.
		return query.executeUpdate();
	}

	/**
	 * Reactivates the inactive Ruta Combinacion of the ruta whose tramo has
	 * the given origem and destino
	 * 
	 * @param ruta
	 * @param trBuscaOrigemDestino
	 */
	public void activar(Ruta ruta, Tramo trBuscaOrigemDestino) {
		// update rutaCombinacion
		String sql = " select rc.rutacombinacionId from RutaCombinacion rc, Tramo t "
				+ " where rc.tramo.tramoId = t.tramoId and rc.activo = 0 "
				+ " and rc.ruta.rutaId = "
				+ ruta.getRutaId()
				+ " and t.origem.paradaId = "
				+ trBuscaOrigemDestino.getOrigem().getParadaId()
				+ " and t.destino.paradaId = "
				+ trBuscaOrigemDestino.getDestino().getParadaId();
		// The inner HQL selects the ids of inactive combinations of the route whose tramo has the
		// given origin and destination stop ids. The outer bulk update sets activo true on them.
		// Unlike borrarCombinaciones, it leaves fecmodif and usuarioId unchanged.
		this.getSession()
				.createQuery(
						"update RutaCombinacion set activo = true where rutacombinacionId in ("
								+ sql + " )").executeUpdate();

	}

	/**
	 * {@inheritDoc}
	 */
	public List<Object> pesquisaTarifaObj(List<Moneda> lsMoneda,
			List<Marca> lsMarca, List<ClaseServicio> lsClaseServicio,
			List<Categoria> lsCategoria, List<Empresa> lsEmpresa,
			List<Ruta> lsRuta, List<TipoPuntoVenta> lsTipoPuntoVenta,
			List<VigenciaTarifa> lsVigenciaTarifa,
			List<OrgaoConcedente> lsOrgaoConcedente) {

		// The text built here is native SQL run through createSQLQuery, not HQL. Callers read each
		// result row by position, so adding or moving a select column shifts every later index.
		StringBuilder hql = new StringBuilder(" ");
		hql.append(" SELECT ");
		hql.append(" T.TARIFA_ID,");
		hql.append(" TRA.DESCTRAMO, ");
		hql.append(" ORI.DESCPARADA as origem,");
		hql.append(" DES.DESCPARADA as destino, ");
		hql.append(" R.DESCRUTA,");
		hql.append(" M.DESCMARCA, ");
		hql.append(" CS.DESCCLASE,");
		hql.append(" VT.feciniciovigencia, ");
		hql.append(" VT.fecfinvigencia,");
		hql.append(" MON.descmoneda, ");
		hql.append(" T.preciooriginal, ");
		hql.append(" T.PRECIO,");
		hql.append(" R.RUTA_ID,");
		hql.append(" MON.moneda_id,");
		hql.append(" VT.VIGENCIATARIFA_ID,");
		hql.append(" M.MARCA_ID, ");
		hql.append(" T.IMPORTEPEDAGIO, ");
		hql.append(" OCONC.DESCORGAO,  ");
		hql.append(" T.IMPORTETAXAEMBARQUE, ");
		hql.append(" T.IMPORTESEGURO,  ");
		hql.append(" T.IMPORTETPP,");
		hql.append(" R.NUMRUTA, ");
		hql.append(" R.PREFIXO, ");
		hql.append(" R.INDSENTIDOIDA, ");
		hql.append(" RC.INDVENTA, ");
		// Concatenated key of origin, destination, empresa, route and service class ids. For
		// example, 10, 20, 1, 5 and 2 yield "10-20-1-5-2".
		hql.append(" TRA.ORIGEN_ID ||'-'|| TRA.DESTINO_ID ||'-'|| M.EMPRESA_ID ||'-'|| R.RUTA_ID ||'-'|| CS.CLASESERVICIO_ID,   ");
		hql.append(" EMP.INDPRECOPORDEMANDA ");
		hql.append(" FROM  ");
		hql.append(" RUTA_COMBINACION RC   ");
		hql.append(" inner join  RUTA R on (RC.RUTA_ID = R.RUTA_ID) ");
		hql.append(" inner join  TRAMO TRA  on (RC.TRAMO_ID = TRA.TRAMO_ID) ");
		hql.append(" inner join  ORGAO_CONCEDENTE OCONC on (R.ORGAOCONCEDENTE_ID = OCONC.ORGAOCONCEDENTE_ID) ");
		hql.append(" , TARIFA T  ");
		// RUTA_EMPRESA is joined only when there is an empresa filter. Its join condition is added
		// under the same test, and without that condition the extra table would multiply every row
		// by the number of ruta_empresa rows.
		if (!lsEmpresa.isEmpty()) {
			hql.append(" , RUTA_EMPRESA RE  ");
		}
		hql.append(" , MARCA M, EMPRESA EMP, MONEDA MON, VIGENCIA_TARIFA VT  ");
		hql.append(" , CLASE_SERVICIO CS ,  PARADA ORI,  PARADA DES  ");
		// Tariff, combination and route must all be active. The tariff is matched to the
		// combination by tramo and to the route by both RUTA_ID and service class.
		hql.append(" WHERE T.activo = 1 AND RC.activo = 1 AND R.activo = 1  ");
		if (!lsEmpresa.isEmpty()) {
			hql.append(" AND RE.activo = 1 AND RC.RUTA_ID = RE.RUTA_ID   ");
		}
		hql.append(" AND T.TRAMO_ID = TRA.TRAMO_ID ");
		hql.append(" AND T.MARCA_ID = M.MARCA_ID  ");
		hql.append(" AND T.MONEDA_ID = MON.MONEDA_ID  ");
		hql.append(" AND T.VIGENCIATARIFA_ID = VT.VIGENCIATARIFA_ID  ");
		hql.append(" AND T.CLASESERVICIO_ID = CS.CLASESERVICIO_ID ");
		hql.append(" AND T.CLASESERVICIO_ID = R.CLASESERVICIO_ID ");
		hql.append(" AND TRA.ORIGEN_ID = ORI.PARADA_ID ");
		hql.append(" AND TRA.DESTINO_ID = DES.PARADA_ID ");
		hql.append(" AND T.RUTA_ID = R.RUTA_ID ");
		hql.append(" AND M.EMPRESA_ID = EMP.EMPRESA_ID ");

		// Each filter block joins the ids with trailing commas and then drops the last character.
		// Ids 3 and 7 give "3,7," and then "3,7". The isEmpty guard is needed because substring(0,
		// -1) on an empty builder would throw StringIndexOutOfBoundsException.
		if (!lsVigenciaTarifa.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (VigenciaTarifa vt : lsVigenciaTarifa) {
				sb.append(vt.getVigenciatarifaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append(" AND VT.VIGENCIATARIFA_ID in (").append(listInt)
					.append(")");
		}
		if (!lsEmpresa.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Empresa vt : lsEmpresa) {
				sb.append(vt.getEmpresaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append(" AND RE.EMPRESA_ID  in (").append(listInt)
					.append(") ");
		}
		// The route filter is skipped when the list's toString text contains "TODAS". That test
		// depends on how Ruta renders itself, not on any id.
		if (!lsRuta.isEmpty() && !lsRuta.toString().contains("TODAS")) {
			StringBuilder sb = new StringBuilder("");
			for (Ruta vt : lsRuta) {
				sb.append(vt.getRutaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append("  AND RC.RUTA_ID in (").append(listInt).append(")");
		}
		if (!lsMarca.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Marca vt : lsMarca) {
				sb.append(vt.getMarcaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append("  AND M.MARCA_ID in (").append(listInt).append(") ");
		}

		if (!lsMoneda.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Moneda vt : lsMoneda) {
				sb.append(vt.getMonedaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append(" AND MON.MONEDA_ID in (").append(listInt).append(") ");
		}
		// Same "TODAS" text test as for routes, applied to the ClaseServicio list's toString.
		if (!lsClaseServicio.isEmpty()
				&& !lsClaseServicio.toString().contains("TODAS")) {
			StringBuilder sb = new StringBuilder("");
			for (ClaseServicio cs : lsClaseServicio) {
				sb.append(cs.getClaseservicioId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append(" AND CS.CLASESERVICIO_ID in (").append(listInt)
					.append(") ");
		}
		if (!lsOrgaoConcedente.isEmpty()
				&& !lsOrgaoConcedente.toString().contains("TODOS")) {
			StringBuilder sb = new StringBuilder("");
			for (OrgaoConcedente oc : lsOrgaoConcedente) {
				sb.append(oc.getOrgaoConcedenteId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append(" AND OCONC.ORGAOCONCEDENTE_ID in (").append(listInt)
					.append(") ");
		}

		// Sorts by route number and id, then by validity period, brand and the origin and
		// destination names, so the rows for one route and period come out together.
		hql.append(" order by R.NUMRUTA, R.RUTA_ID, VT.VIGENCIATARIFA_ID, M.DESCMARCA,ORI.DESCPARADA,DES.DESCPARADA ");

		System.out.println(hql.toString());
		// Each element is an Object[] of 27 values in select order. Index 0 is TARIFA_ID, index 25
		// is the composite key and index 26 is INDPRECOPORDEMANDA.
		List<Object> lsObj = this.getSession().createSQLQuery(hql.toString())
				.list();
		return lsObj;
	}

	/**
	 * Returns Tarifa Oficial List (Results for Details)
	 */
	public List<Object> pesquisaTarifaOficialObj(List<Moneda> lsMoneda,
			List<Marca> lsMarca, List<ClaseServicio> lsClaseServicio,
			List<Empresa> lsEmpresa, List<Ruta> lsRuta,
			List<VigenciaTarifa> lsVigenciaTarifa) {

		// Lists TARIFA_OFICIAL rows per active route combination. It has no validity-period,
		// empresa-table or concession-authority joins, and the tariff is tied to the route only
		// through the service class.
		StringBuilder hql = new StringBuilder(" ");
		hql.append(" SELECT ");
		hql.append(" T.TARIFAOFICIAL_ID, ");
		hql.append(" TRA.DESCTRAMO, ");
		hql.append(" ORI.DESCPARADA as origem, ");
		hql.append(" DES.DESCPARADA as destino, ");
		hql.append(" R.DESCRUTA,");
		hql.append(" M.DESCMARCA, ");
		// The constant '' columns sit where pesquisaTarifaObj returns the validity dates and
		// VIGENCIATARIFA_ID, because no VIGENCIA_TARIFA table is joined here.
		hql.append(" CS.DESCCLASE,'' as feciniciovigencia, ");
		hql.append(" '' as fecfinvigencia, ");
		hql.append(" MON.descmoneda, ");
		hql.append(" T.preciooriginal, ");
		hql.append(" T.PRECIO,R.RUTA_ID, ");
		hql.append(" MON.moneda_id,'' AS VIGENCIATARIFA_ID, ");
		hql.append(" M.MARCA_ID, ");
		hql.append(" T.IMPORTETAXAEMBARQUE, ");
		hql.append(" T.IMPORTESEGURO, ");
		// IMPORTETPP is selected only when the EXIBE_TPP custom setting is on. Rows then have 21
		// values instead of 20, and IMPORTEPEDAGIO moves from index 18 to 19.
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBE_TPP.getDescricao())) {
			hql.append(" T.IMPORTETPP, ");
		}
		hql.append(" T.IMPORTEPEDAGIO, ");
		hql.append("T.IMPORTEOUTROS  ");
		hql.append(" FROM  ");
		hql.append(" RUTA_COMBINACION RC   ");
		hql.append(" inner join  RUTA R on (RC.RUTA_ID = R.RUTA_ID) ");
		hql.append(" inner join  TRAMO TRA  on (RC.TRAMO_ID = TRA.TRAMO_ID) ");
		hql.append(" , TARIFA_OFICIAL T  ");
		if (!lsEmpresa.isEmpty()) {
			hql.append(" , RUTA_EMPRESA RE  ");
		}
		hql.append(" , MARCA M, MONEDA MON");
		hql.append(" , CLASE_SERVICIO CS ,  PARADA ORI,  PARADA DES  ");
		hql.append(" WHERE T.activo = 1 AND RC.activo = 1 AND R.activo = 1  ");
		if (!lsEmpresa.isEmpty()) {
			hql.append(" AND RE.activo = 1 AND RC.RUTA_ID = RE.RUTA_ID   ");
		}
		hql.append(" AND T.TRAMO_ID = TRA.TRAMO_ID ");
		hql.append(" AND T.MARCA_ID = M.MARCA_ID  ");
		hql.append(" AND T.MONEDA_ID = MON.MONEDA_ID  ");
		hql.append(" AND T.CLASESERVICIO_ID = CS.CLASESERVICIO_ID ");
		hql.append(" AND T.CLASESERVICIO_ID = R.CLASESERVICIO_ID ");
		hql.append(" AND TRA.ORIGEN_ID = ORI.PARADA_ID ");
		hql.append(" AND TRA.DESTINO_ID = DES.PARADA_ID ");

		if (!lsEmpresa.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Empresa vt : lsEmpresa) {
				sb.append(vt.getEmpresaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append(" AND RE.EMPRESA_ID  in (").append(listInt)
					.append(") ");
		}
		if (!lsRuta.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Ruta vt : lsRuta) {
				sb.append(vt.getRutaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			// The route filter is dropped when the joined id text contains "-1". The list 4,-1
			// therefore matches every route.
			if (!listInt.contains("-1")) {
				hql.append("  AND RC.RUTA_ID in (").append(listInt)
						.append(")");
			}
		}
		if (!lsMarca.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Marca vt : lsMarca) {
				sb.append(vt.getMarcaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append("  AND M.MARCA_ID in (").append(listInt).append(") ");
		}

		if (!lsMoneda.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Moneda vt : lsMoneda) {
				sb.append(vt.getMonedaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append(" AND MON.MONEDA_ID in (").append(listInt).append(") ");
		}
		if (!lsClaseServicio.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (ClaseServicio cs : lsClaseServicio) {
				sb.append(cs.getClaseservicioId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			// The same "-1" text test applies to service classes. Brand and currency filters have
			// no such test here.
			if (!listInt.contains("-1")) {
				hql.append(" AND CS.CLASESERVICIO_ID in (")
						.append(listInt).append(") ");
			}
		}
		// Orders by route name and id, then by combination id and tariff id, so each route's rows
		// stay grouped.
		hql.append(" order by R.DESCRUTA, R.RUTA_ID, RC.RUTACOMBINACION_ID,t.TARIFAOFICIAL_id ");

		List<Object> lsObj = this.getSession().createSQLQuery(hql.toString())
				.list();
		return lsObj;
	}

	public List<TarifaEscalaGroupVO> pesquisaTarifaGroupObj(
			List<Moneda> lsMoneda, List<Marca> lsMarca,
			List<ClaseServicio> lsClaseServicio, List<Categoria> lsCategoria,
			List<Empresa> lsEmpresa, List<Ruta> lsRuta,
			List<TipoPuntoVenta> lsTipoPuntoVenta,
			List<VigenciaTarifa> lsVigenciaTarifa) {

		// Groups active TARIFA_OFICIAL rows into one header per route, currency, validity period,
		// brand and service class. Each AliasToBeanResultTransformer row becomes one
		// TarifaEscalaGroupVO.
		StringBuilder sql = new StringBuilder(" ");
		sql.append(" SELECT R.descruta, ");
		sql.append(" R.RUTA_ID, ");
		sql.append(" MON.moneda_id, ");
		sql.append(" VT.VIGENCIATARIFA_ID, ");
		sql.append(" M.MARCA_ID, ");
		sql.append(" mon.descmoneda, ");
		sql.append(" vt.FECINICIOVIGENCIA, ");
		sql.append(" vt.FECFINVIGENCIA, ");
		sql.append(" M.descmarca, ");
		sql.append(" CS.descclase ");
		sql.append(" FROM  ");
		sql.append(" RUTA_COMBINACION RC   ");
		sql.append(" inner join  RUTA R on (RC.RUTA_ID = R.RUTA_ID) ");
		sql.append(" inner join  TRAMO TRA  on (RC.TRAMO_ID = TRA.TRAMO_ID) ");
		// RUTA_EMPRESA is always joined here, so a route without an active ruta_empresa row never
		// appears, even when lsEmpresa is empty.
		sql.append(" , TARIFA_OFICIAL T , ");
		sql.append(" RUTA_EMPRESA RE  ");
		sql.append(" , MARCA M, ");
		sql.append(" MONEDA MON, VIGENCIA_TARIFA VT");
		sql.append(" , CLASE_SERVICIO CS ,  ");
		sql.append(" PARADA ORI,  ");
		sql.append(" PARADA DES  ");
		sql.append(" WHERE T.activo = 1 AND RC.activo = 1 AND RE.activo = 1 AND R.activo = 1  ");
		sql.append(" AND T.TRAMO_ID = TRA.TRAMO_ID ");
		sql.append(" AND RC.RUTA_ID = RE.RUTA_ID  ");
		sql.append(" AND T.MARCA_ID = M.MARCA_ID  ");
		sql.append(" AND T.MONEDA_ID = MON.MONEDA_ID  ");
		sql.append(" AND T.VIGENCIATARIFA_ID = VT.VIGENCIATARIFA_ID  ");
		sql.append(" AND T.CLASESERVICIO_ID = CS.CLASESERVICIO_ID ");
		sql.append(" AND T.CLASESERVICIO_ID = R.CLASESERVICIO_ID ");
		sql.append(" AND TRA.ORIGEN_ID = ORI.PARADA_ID ");
		sql.append(" AND TRA.DESTINO_ID = DES.PARADA_ID ");

		if (!lsEmpresa.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Empresa vt : lsEmpresa) {
				sb.append(vt.getEmpresaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			sql.append(" AND RE.EMPRESA_ID  in (").append(listInt)
					.append(") ");
		}
		if (!lsRuta.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Ruta vt : lsRuta) {
				sb.append(vt.getRutaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			sql.append("  AND RC.RUTA_ID in (").append(listInt).append(")");
		}
		if (!lsMarca.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Marca vt : lsMarca) {
				sb.append(vt.getMarcaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			sql.append("  AND M.MARCA_ID in (").append(listInt).append(") ");
		}

		if (!lsMoneda.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Moneda vt : lsMoneda) {
				sb.append(vt.getMonedaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			sql.append(" AND MON.MONEDA_ID in (").append(listInt).append(") ");
		}
		if (!lsClaseServicio.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (ClaseServicio cs : lsClaseServicio) {
				sb.append(cs.getClaseservicioId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			sql.append(" AND CS.CLASESERVICIO_ID in (").append(listInt)
					.append(") ");
		}
		// Grouping by every selected column leaves one row per distinct combination of those
		// values, which works like SELECT DISTINCT.
		sql.append(" GROUP by R.descruta,R.RUTA_ID,MON.moneda_id,VT.VIGENCIATARIFA_ID,M.MARCA_ID,mon.descmoneda,vt.FECINICIOVIGENCIA,vt.FECFINVIGENCIA, M.descmarca,CS.descclase ");
		sql.append(" ORDER by R.descruta,R.RUTA_ID,MON.moneda_id,VT.VIGENCIATARIFA_ID,M.MARCA_ID");
		SQLQuery query = this.getSession().createSQLQuery(sql.toString());
		// The transformer sets bean properties named after the result columns, so
		// TarifaEscalaGroupVO needs a property for each column label the driver reports.
		query.setResultTransformer(new AliasToBeanResultTransformer(
				TarifaEscalaGroupVO.class));
		return query.list();
	}

	public List<TarifaEscalaVO> pesquisaTarifaEscalaObj(String rutaId,
			String monedaId, String vigenciaId, String marcaId) {

		// Builds a price grid for one route: one row per active combination with its origin and
		// destination stop codes, their positions along the route and the matching tarifa price.
		// The ids arrive as Strings and are bound as named parameters.
		StringBuilder sql = new StringBuilder(" ");
		sql.append("select distinct po.cveparada as cveOrigem,po.descparada as descOrigem, ");
		sql.append(" pd.cveparada as cveDestino,pd.descparada as descDestino,tmp.numsecuencia as NUMSECORIGEM,tmp2.numsecuencia as NUMSECDESTINO, ");
		sql.append(" ta.PRECIO as precio,ruta.ruta_id as rutaId,ruta.descruta as descruta ");
		sql.append("from     ");
		sql.append("     ruta_combinacion rc ");
		sql.append("    inner join  ruta on (ruta.ruta_id = rc.ruta_id) ");
		sql.append("    inner join  tramo t on t.tramo_id = rc.tramo_id ");
		sql.append("    inner join  parada po on po.parada_id = t.origen_id ");
		sql.append("    inner join  parada pd on pd.parada_id = t.destino_id ");
		// tmp gives each stop its position on the route. Each active sequence row contributes its
		// origin at numsecuencia, and the last row also contributes its destination at
		// numsecuencia + 1. For 1 A→B, 2 B→C, 3 C→D this gives A/1, B/2, C/3 and D/4. The Oracle
		// rownum = 1 keeps only one last-destination row.
		sql.append("    inner join ( ");
		sql.append("        (SELECT ");
		sql.append("            p.parada_id,p.cveparada,rs.numsecuencia+1 as numsecuencia,rs.ruta_id ");
		sql.append("        FROM ");
		sql.append("             ruta_secuencia rs ");
		sql.append("            INNER JOIN  tramo t ON t.tramo_id = rs.tramo_id ");
		sql.append("            INNER JOIN  parada p ON p.parada_id = t.destino_id ");
		sql.append("        WHERE ");
		sql.append("            rs.ruta_id = :rutaId ");
		sql.append("            AND rs.activo = 1 ");
		sql.append("            and rownum =1 ");
		sql.append("            and rs.numsecuencia = (select max(numsecuencia) from  ruta_secuencia where activo = 1 and ruta_id = rs.ruta_id)) ");
		sql.append("             ");
		sql.append("        union ");
		sql.append("        (SELECT ");
		sql.append("            p.parada_id,p.cveparada,rs.numsecuencia,rs.ruta_id ");
		sql.append("        FROM ");
		sql.append("             ruta_secuencia rs ");
		sql.append("            INNER JOIN  tramo t ON t.tramo_id = rs.tramo_id ");
		sql.append("            INNER JOIN  parada p ON p.parada_id = t.origen_id ");
		sql.append("        WHERE ");
		sql.append("            rs.ruta_id = :rutaId ");
		sql.append("            AND rs.activo = 1) ");
		sql.append("        )  tmp on tmp.parada_id = po.parada_id ");
		// tmp2 rebuilds the same stop positions for the destination side, without the rownum
		// limit. Being a left join, it keeps a combination whose destination has no position, with
		// a null NUMSECDESTINO.
		sql.append("left join ( ");
		sql.append("        (SELECT ");
		sql.append("            p.parada_id,p.cveparada,rs.numsecuencia+1 as numsecuencia,rs.ruta_id ");
		sql.append("        FROM ");
		sql.append("             ruta_secuencia rs ");
		sql.append("            INNER JOIN  tramo t ON t.tramo_id = rs.tramo_id ");
		sql.append("            INNER JOIN  parada p ON p.parada_id = t.destino_id ");
		sql.append("        WHERE ");
		sql.append("            rs.ruta_id = :rutaId ");
		sql.append("            AND rs.activo = 1 ");
		sql.append("            and rs.numsecuencia = (select max(numsecuencia) from  ruta_secuencia where activo = 1 and ruta_id = rs.ruta_id)) ");
		sql.append("        union ");
		sql.append("        (SELECT ");
		sql.append("            p.parada_id,p.cveparada,rs.numsecuencia,rs.ruta_id ");
		sql.append("        FROM ");
		sql.append("             ruta_secuencia rs ");
		sql.append("            INNER JOIN  tramo t ON t.tramo_id = rs.tramo_id ");
		sql.append("            INNER JOIN  parada p ON p.parada_id = t.origen_id ");
		sql.append("        WHERE ");
		sql.append("            rs.ruta_id = :rutaId ");
		sql.append("            AND rs.activo = 1) ");
		sql.append("            ) tmp2 on tmp2.parada_id = pd.parada_id ");
		sql.append("     inner join  ruta r on r.ruta_id = rc.ruta_id ");
		// The tarifa is left-joined by tramo, route service class, currency and active flag. The
		// WHERE clause then tests ta.MARCA_ID, ta.VIGENCIATARIFA_ID and ta.moneda_id, so a
		// combination with no matching tarifa drops out instead of showing a null price.
		sql.append("     left join  tarifa ta on ta.TRAMO_ID = rc.tramo_id and ta.claseservicio_id = r.claseservicio_id and ta.MONEDA_ID = :monedaId ")
				.append(" and ta.activo = 1 ");
		sql.append("  where    ");
		sql.append("    rc.ruta_id = :rutaId ");
		sql.append("    and rc.activo = 1  ");
		sql.append("    and ta.MARCA_ID = :marcaId ");
		sql.append("    and ta.VIGENCIATARIFA_ID = :vigenciaId ");
		sql.append("    and ta.moneda_id = :monedaId ");
		// Sorting by tmp and tmp2 positions lists the pairs in route order: every destination from
		// the first stop, then from the second, and so on.
		sql.append("  order by ruta.ruta_id ,tmp.numsecuencia,tmp2.numsecuencia ");

		SQLQuery query = this.getSession().createSQLQuery(sql.toString());
		query.setParameter("rutaId", rutaId);
		query.setParameter("monedaId", monedaId);
		query.setParameter("marcaId", marcaId);
		query.setParameter("vigenciaId", vigenciaId);
		query.setResultTransformer(new AliasToBeanResultTransformer(
				TarifaEscalaVO.class));
		return query.list();
	}

	public List<TarifaOficialEscalaGroupVO> pesquisaTarifaOficialGroupObj(
			List<Moneda> lsMoneda, List<Marca> lsMarca,
			List<ClaseServicio> lsClaseServicio,
			List<Empresa> lsEmpresa, List<Ruta> lsRuta,
			List<VigenciaTarifa> lsVigenciaTarifa) {

		// Same grouping as pesquisaTarifaGroupObj, but without a validity period. It yields one
		// TarifaOficialEscalaGroupVO per route, currency, brand and service class.
		StringBuilder sql = new StringBuilder(" ");
		sql.append(" SELECT R.descruta,R.RUTA_ID,MON.moneda_id,M.MARCA_ID,mon.descmoneda, M.descmarca,CS.descclase ");
		sql.append(" FROM  ");
		sql.append("  RUTA_COMBINACION RC   ");
		sql.append(" inner join  RUTA R on (RC.RUTA_ID = R.RUTA_ID) ");
		sql.append(" inner join  TRAMO TRA  on (RC.TRAMO_ID = TRA.TRAMO_ID) ");
		sql.append(" , TARIFA_OFICIAL T , RUTA_EMPRESA RE  ");
		sql.append(" , MARCA M, MONEDA MON");
		sql.append(" , CLASE_SERVICIO CS ,  PARADA ORI,  PARADA DES  ");
		sql.append(" WHERE T.activo = 1 AND RC.activo = 1 AND RE.activo = 1 AND R.activo = 1  ");
		sql.append(" AND T.TRAMO_ID = TRA.TRAMO_ID ");
		sql.append(" AND RC.RUTA_ID = RE.RUTA_ID  ");
		sql.append(" AND T.MARCA_ID = M.MARCA_ID  ");
		sql.append(" AND T.MONEDA_ID = MON.MONEDA_ID  ");
		sql.append(" AND T.CLASESERVICIO_ID = CS.CLASESERVICIO_ID ");
		sql.append(" AND T.CLASESERVICIO_ID = R.CLASESERVICIO_ID ");
		sql.append(" AND TRA.ORIGEN_ID = ORI.PARADA_ID ");
		sql.append(" AND TRA.DESTINO_ID = DES.PARADA_ID ");

		if (!lsEmpresa.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Empresa vt : lsEmpresa) {
				sb.append(vt.getEmpresaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			// In this method each of the five filters is skipped when its joined id text contains
			// "-1". Passing an entity with id -1 therefore turns that filter off.
			if (!listInt.contains("-1")) {
				sql.append(" AND RE.EMPRESA_ID  in (").append(listInt)
						.append(") ");
			}
		}
		if (!lsRuta.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Ruta vt : lsRuta) {
				sb.append(vt.getRutaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			if (!listInt.contains("-1")) {
				sql.append("  AND RC.RUTA_ID in (").append(listInt)
						.append(")");
			}
		}
		if (!lsMarca.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Marca vt : lsMarca) {
				sb.append(vt.getMarcaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			if (!listInt.contains("-1")) {
				sql.append("  AND M.MARCA_ID in (").append(listInt)
						.append(") ");
			}
		}

		if (!lsMoneda.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Moneda vt : lsMoneda) {
				sb.append(vt.getMonedaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			if (!listInt.contains("-1")) {
				sql.append(" AND MON.MONEDA_ID in (").append(listInt)
						.append(") ");
			}
		}
		if (!lsClaseServicio.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (ClaseServicio cs : lsClaseServicio) {
				sb.append(cs.getClaseservicioId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			if (!listInt.contains("-1")) {
				sql.append(" AND CS.CLASESERVICIO_ID in (")
						.append(listInt).append(") ");
			}
		}
		sql.append(" GROUP by R.descruta,R.RUTA_ID,MON.moneda_id,M.MARCA_ID,mon.descmoneda, M.descmarca,CS.descclase ");
		sql.append(" ORDER by R.descruta,R.RUTA_ID,MON.moneda_id,M.MARCA_ID");
		SQLQuery query = this.getSession().createSQLQuery(sql.toString());
		query.setResultTransformer(new AliasToBeanResultTransformer(
				TarifaOficialEscalaGroupVO.class));
		return query.list();
	}

	public List<TarifaOficialEscalaVO> pesquisaTarifaOficialEscalaObj(
			String rutaId, String monedaId, String vigenciaId, String marcaId) {

		// Same stop-position grid as pesquisaTarifaEscalaObj, but read from tarifa_oficial. It
		// adds boarding tax, toll, other charges and insurance columns under the aliases
		// TarifaOficialEscalaVO expects. Only rutaId, monedaId and marcaId are bound.
		StringBuilder sql = new StringBuilder(" ");
		sql.append("select distinct po.cveparada as cveOrigem,po.descparada as descOrigem, ");
		sql.append(" pd.cveparada as cveDestino,pd.descparada as descDestino,tmp.numsecuencia as NUMSECORIGEM,tmp2.numsecuencia as NUMSECDESTINO, ");
		sql.append(" ta.PRECIO as precio,IMPORTETAXAEMBARQUE as TAXAEMBARQUE, IMPORTEPEDAGIO AS PEDAGIO,IMPORTEOUTROS AS OUTROS,IMPORTESEGURO AS SEGURO,ruta.ruta_id as rutaId,ruta.descruta as descruta ");
		sql.append("from     ");
		sql.append("     ruta_combinacion rc ");
		sql.append("    inner join  ruta on (ruta.ruta_id = rc.ruta_id) ");
		sql.append("    inner join  tramo t on t.tramo_id = rc.tramo_id ");
		sql.append("    inner join  parada po on po.parada_id = t.origen_id ");
		sql.append("    inner join  parada pd on pd.parada_id = t.destino_id ");
		sql.append("    inner join ( ");
		sql.append("        (SELECT ");
		sql.append("            p.parada_id,p.cveparada,rs.numsecuencia+1 as numsecuencia,rs.ruta_id ");
		sql.append("        FROM ");
		sql.append("             ruta_secuencia rs ");
		sql.append("            INNER JOIN  tramo t ON t.tramo_id = rs.tramo_id ");
		sql.append("            INNER JOIN  parada p ON p.parada_id = t.destino_id ");
		sql.append("        WHERE ");
		sql.append("            rs.ruta_id = :rutaId ");
		sql.append("            AND rs.activo = 1 ");
		sql.append("            and rownum =1 ");
		sql.append("            and rs.numsecuencia = (select max(numsecuencia) from  ruta_secuencia where activo = 1 and ruta_id = rs.ruta_id)) ");
		sql.append("             ");
		sql.append("        union ");
		sql.append("        (SELECT ");
		sql.append("            p.parada_id,p.cveparada,rs.numsecuencia,rs.ruta_id ");
		sql.append("        FROM ");
		sql.append("             ruta_secuencia rs ");
		sql.append("            INNER JOIN  tramo t ON t.tramo_id = rs.tramo_id ");
		sql.append("            INNER JOIN  parada p ON p.parada_id = t.origen_id ");
		sql.append("        WHERE ");
		sql.append("            rs.ruta_id = :rutaId ");
		sql.append("            AND rs.activo = 1) ");
		sql.append("        )  tmp on tmp.parada_id = po.parada_id ");
		sql.append("left join ( ");
		sql.append("        (SELECT ");
		sql.append("            p.parada_id,p.cveparada,rs.numsecuencia+1 as numsecuencia,rs.ruta_id ");
		sql.append("        FROM ");
		sql.append("             ruta_secuencia rs ");
		sql.append("            INNER JOIN  tramo t ON t.tramo_id = rs.tramo_id ");
		sql.append("            INNER JOIN  parada p ON p.parada_id = t.destino_id ");
		sql.append("        WHERE ");
		sql.append("            rs.ruta_id = :rutaId ");
		sql.append("            AND rs.activo = 1 ");
		sql.append("            and rs.numsecuencia = (select max(numsecuencia) from  ruta_secuencia where activo = 1 and ruta_id = rs.ruta_id)) ");
		sql.append("        union ");
		sql.append("        (SELECT ");
		sql.append("            p.parada_id,p.cveparada,rs.numsecuencia,rs.ruta_id ");
		sql.append("        FROM ");
		sql.append("             ruta_secuencia rs ");
		sql.append("            INNER JOIN  tramo t ON t.tramo_id = rs.tramo_id ");
		sql.append("            INNER JOIN  parada p ON p.parada_id = t.origen_id ");
		sql.append("        WHERE ");
		sql.append("            rs.ruta_id = :rutaId ");
		sql.append("            AND rs.activo = 1) ");
		sql.append("            ) tmp2 on tmp2.parada_id = pd.parada_id ");
		sql.append("     inner join  ruta r on r.ruta_id = rc.ruta_id ");
		// As in the tarifa grid, the WHERE tests on ta columns exclude combinations with no
		// matching active official tariff for the brand and currency.
		sql.append("     left join  tarifa_oficial ta on ta.TRAMO_ID = rc.tramo_id and ta.claseservicio_id = r.claseservicio_id and ta.MONEDA_ID = :monedaId ")
				.append(" and ta.activo = 1 ");
		sql.append("  where    ");
		sql.append("    rc.ruta_id = :rutaId ");
		sql.append("    and rc.activo = 1  ");
		sql.append("    and ta.MARCA_ID = :marcaId ");
		sql.append("    and ta.moneda_id = :monedaId ");
		sql.append("  order by ruta.ruta_id ,tmp.numsecuencia,tmp2.numsecuencia ");

		SQLQuery query = this.getSession().createSQLQuery(sql.toString());
		query.setParameter("rutaId", rutaId);
		query.setParameter("monedaId", monedaId);
		query.setParameter("marcaId", marcaId);
		query.setResultTransformer(new AliasToBeanResultTransformer(
				TarifaOficialEscalaVO.class));
		return query.list();
	}

	@Override
	public boolean existeTramo(Tramo tramo) {
		// Counts active combinations using the tramo, without loading them. It is true when at
		// least one exists, whatever their route.
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("tramo", tramo));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.setProjection(Projections.rowCount());

		return HibernateFix.count(c.list()) > 0;
	}
	
	public boolean existeTramo(Tramo tramo, ClaseServicio claseServicio) {
		// Narrows the count to combinations whose route is active and has the given service class.
		// The createCriteria on ruta adds the join to RUTA.
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("tramo", tramo));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.setProjection(Projections.rowCount());
		Criteria cRuta = c.createCriteria("ruta");
		cRuta.add(Restrictions.eq("claseServicio", claseServicio));
		cRuta.add(Restrictions.eq("activo", Boolean.TRUE));

		return HibernateFix.count(c.list()) > 0;
	}	

	@Override
	public boolean isRutaCombinacionVenda(Integer rutaId, Integer origenId,
			Integer destinoId) {
		// Any null id answers false at once, without querying.
		if (rutaId == null || origenId == null || destinoId == null)
			return false;

		StringBuilder sQuery = new StringBuilder();
		// A combination is sellable only when it is active, its indventa flag is 1 and its tramo
		// is active with exactly this origin and destination.
		sQuery.append("select rc.rutacombinacion_id ")
				.append("from ruta_combinacion rc ")
				.append("join tramo t on t.tramo_id = rc.tramo_id ")
				.append("where rc.activo = 1 ")
				.append("and rc.indventa = 1 ")
				.append("and t.activo = 1 ")
				.append("and rc.ruta_id = :rutaId ")
				.append("and t.origen_id = :origenId ")
				.append("and t.destino_id = :destinoId ");

		Query qr = getSession().createSQLQuery(sQuery.toString());
		qr.setParameter("rutaId", rutaId);
		qr.setParameter("origenId", origenId);
		qr.setParameter("destinoId", destinoId);
		return qr.list().isEmpty() ? false : true;
	}

	@Override
	public Set<String> rutasCombinacionVenda(List<Ruta> rutas) {
		// An empty or null list returns an empty set without querying, which also avoids binding
		// an empty IN list.
		if (rutas == null || rutas.isEmpty())
			return new HashSet<String>();

		List<Integer> rutasIN = new ArrayList<Integer>();
		for (Ruta r : rutas) {
			rutasIN.add(r.getRutaId());
		}

		StringBuilder sQuery = new StringBuilder();
		// Each key is "route-origin-destination". Route 5 with tramo 10→20 gives "5-10-20", which
		// callers can test with contains instead of querying once per pair.
		sQuery.append(
				"select rc.ruta_id || '-' || t.origen_id || '-' || t.destino_id    ")
				.append("from ruta_combinacion rc ")
				.append("join tramo t on t.tramo_id = rc.tramo_id ")
				.append("where rc.activo = 1 ")
				.append("and rc.indventa = 1 ")
				.append("and t.activo = 1 ")
				.append("and rc.ruta_id in (:rutas) ");

		Query qr = getSession().createSQLQuery(sQuery.toString());
		qr.setParameterList("rutas", rutasIN);
		List<String> lista = qr.list();
		// The HashSet removes duplicate keys, for example two sellable combinations of one route
		// whose tramos share the same stops.
		return new HashSet<String>(lista);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public List<Object> pesquisaTarifaEmbObj(List<Moneda> lsMoneda,
			List<Marca> lsMarca, List<ClaseServicio> lsClaseServicio,
			List<Categoria> lsCategoria, List<Empresa> lsEmpresa,
			List<Ruta> lsRuta, List<TipoPuntoVenta> lsTipoPuntoVenta,
			List<VigenciaTarifa> lsVigenciaTarifa,
			List<OrgaoConcedente> lsOrgaoConcedente) {

		// Same listing, columns, joins and filters as pesquisaTarifaObj, but read from
		// TARIFA_EMBARCADA. Index 0 of each row is TARIFAEMBARCADA_ID instead of TARIFA_ID.
		StringBuilder hql = new StringBuilder(" ");
		hql.append(" SELECT ");
		hql.append(" T.TARIFAEMBARCADA_ID,");
		hql.append(" TRA.DESCTRAMO, ");
		hql.append(" ORI.DESCPARADA as origem,");
		hql.append(" DES.DESCPARADA as destino, ");
		hql.append(" R.DESCRUTA,");
		hql.append(" M.DESCMARCA, ");
		hql.append(" CS.DESCCLASE,");
		hql.append(" VT.feciniciovigencia, ");
		hql.append(" VT.fecfinvigencia,");
		hql.append(" MON.descmoneda, ");
		hql.append(" T.preciooriginal, ");
		hql.append(" T.PRECIO,");
		hql.append(" R.RUTA_ID,");
		hql.append(" MON.moneda_id,");
		hql.append(" VT.VIGENCIATARIFA_ID,");
		hql.append(" M.MARCA_ID, ");
		hql.append(" T.IMPORTEPEDAGIO, ");
		hql.append(" OCONC.DESCORGAO,  ");
		hql.append(" T.IMPORTETAXAEMBARQUE, ");
		hql.append(" T.IMPORTESEGURO,  ");
		hql.append(" T.IMPORTETPP,");
		hql.append(" R.NUMRUTA, ");
		hql.append(" R.PREFIXO, ");
		hql.append(" R.INDSENTIDOIDA, ");
		hql.append(" RC.INDVENTA, ");
		hql.append(" TRA.ORIGEN_ID ||'-'|| TRA.DESTINO_ID ||'-'|| M.EMPRESA_ID ||'-'|| R.RUTA_ID ||'-'|| CS.CLASESERVICIO_ID,   ");
		hql.append(" EMP.INDPRECOPORDEMANDA ");
		hql.append(" FROM  ");
		hql.append(" RUTA_COMBINACION RC   ");
		hql.append(" inner join  RUTA R on (RC.RUTA_ID = R.RUTA_ID) ");
		hql.append(" inner join  TRAMO TRA  on (RC.TRAMO_ID = TRA.TRAMO_ID) ");
		hql.append(" inner join  ORGAO_CONCEDENTE OCONC on (R.ORGAOCONCEDENTE_ID = OCONC.ORGAOCONCEDENTE_ID) ");
		hql.append(" , TARIFA_EMBARCADA T  ");
		// As in pesquisaTarifaObj, RUTA_EMPRESA and its join condition are added together only
		// when there is an empresa filter, so an unfiltered query is not multiplied by
		// ruta_empresa rows.
		if (!lsEmpresa.isEmpty()) {
			hql.append(" , RUTA_EMPRESA RE  ");
		}
		hql.append(" , MARCA M, EMPRESA EMP, MONEDA MON, VIGENCIA_TARIFA VT  ");
		hql.append(" , CLASE_SERVICIO CS ,  PARADA ORI,  PARADA DES  ");
		hql.append(" WHERE T.activo = 1 AND RC.activo = 1 AND R.activo = 1  ");
		if (!lsEmpresa.isEmpty()) {
			hql.append(" AND RE.activo = 1 AND RC.RUTA_ID = RE.RUTA_ID   ");
		}
		hql.append(" AND T.TRAMO_ID = TRA.TRAMO_ID ");
		hql.append(" AND T.MARCA_ID = M.MARCA_ID  ");
		hql.append(" AND T.MONEDA_ID = MON.MONEDA_ID  ");
		hql.append(" AND T.VIGENCIATARIFA_ID = VT.VIGENCIATARIFA_ID  ");
		hql.append(" AND T.CLASESERVICIO_ID = CS.CLASESERVICIO_ID ");
		hql.append(" AND T.CLASESERVICIO_ID = R.CLASESERVICIO_ID ");
		hql.append(" AND TRA.ORIGEN_ID = ORI.PARADA_ID ");
		hql.append(" AND TRA.DESTINO_ID = DES.PARADA_ID ");
		hql.append(" AND T.RUTA_ID = R.RUTA_ID ");
		hql.append(" AND M.EMPRESA_ID = EMP.EMPRESA_ID ");

		if (!lsVigenciaTarifa.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (VigenciaTarifa vt : lsVigenciaTarifa) {
				sb.append(vt.getVigenciatarifaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append(" AND VT.VIGENCIATARIFA_ID in (").append(listInt)
					.append(")");
		}
		if (!lsEmpresa.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Empresa vt : lsEmpresa) {
				sb.append(vt.getEmpresaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append(" AND RE.EMPRESA_ID  in (").append(listInt)
					.append(") ");
		}
		if (!lsRuta.isEmpty() && !lsRuta.toString().contains("TODAS")) {
			StringBuilder sb = new StringBuilder("");
			for (Ruta vt : lsRuta) {
				sb.append(vt.getRutaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append("  AND RC.RUTA_ID in (").append(listInt).append(")");
		}
		if (!lsMarca.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Marca vt : lsMarca) {
				sb.append(vt.getMarcaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append("  AND M.MARCA_ID in (").append(listInt).append(") ");
		}

		if (!lsMoneda.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Moneda vt : lsMoneda) {
				sb.append(vt.getMonedaId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append(" AND MON.MONEDA_ID in (").append(listInt).append(") ");
		}
		if (!lsClaseServicio.isEmpty()
				&& !lsClaseServicio.toString().contains("TODAS")) {
			StringBuilder sb = new StringBuilder("");
			for (ClaseServicio cs : lsClaseServicio) {
				sb.append(cs.getClaseservicioId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append(" AND CS.CLASESERVICIO_ID in (").append(listInt)
					.append(") ");
		}
		if (!lsOrgaoConcedente.isEmpty()
				&& !lsOrgaoConcedente.toString().contains("TODOS")) {
			StringBuilder sb = new StringBuilder("");
			for (OrgaoConcedente oc : lsOrgaoConcedente) {
				sb.append(oc.getOrgaoConcedenteId()).append(",");
			}
			String listInt = sb.toString().substring(0,
					sb.toString().length() - 1);
			hql.append(" AND OCONC.ORGAOCONCEDENTE_ID in (").append(listInt)
					.append(") ");
		}

		hql.append(" order by R.NUMRUTA, R.RUTA_ID, VT.VIGENCIATARIFA_ID, M.DESCMARCA,ORI.DESCPARADA,DES.DESCPARADA ");

		System.out.println(hql.toString());
		// Rows are Object[] of 27 values in select order, so callers built for pesquisaTarifaObj
		// read the same indexes here.
		List<Object> lsObj = this.getSession().createSQLQuery(hql.toString())
				.list();
		return lsObj;
	}	

}
