/*
 * Data access for Estacion records and their printer links, as a Spring repository bound to the
 * shared Hibernate session factory. Most lookups build a Criteria that always keeps only rows
 * whose activo flag is true, then add optional or required filters and, where rows could repeat,
 * reduce the results to distinct root entities. The duplicate checks run HQL and add the "other
 * than this id" clause only when an id is given. One native SQL union answers whether a station at
 * a point of sale has any supply rows, and another query returns the active EstacionImpresora for
 * a station and company.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EstacionDAO;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.EstacionImpresora;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("estacionDAO")
public class EstacionHibernateDAO extends GenericHibernateDAO<Estacion, Integer> implements EstacionDAO {

	/**
	 * Hands the injected factory to the inherited setter; every query method below gets its
	 * session through the inherited getSession().
	 */
	@Autowired
	public EstacionHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	/**
	 * Returns only active stations, sorted by description in ascending order.
	 */
	public List<Estacion> obtenerTodos(){
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descestacion"));
		return c.list();
	}

	/**
	 * Each filter is optional: blank strings and null values add no restriction, so calling with
	 * all four empty returns every active station. The description is a prefix match, so "Caj"
	 * becomes like 'Caj%' and matches "Caja 1". MAC, cash desk number and point of sale must match
	 * exactly.
	 */
	public List<Estacion> buscar(String descEstacion, String descMac, Long numCaja, PuntoVenta pv) {
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));		
		if(StringUtils.isNotBlank(descEstacion)){
			c.add(Restrictions.like("descestacion", descEstacion, MatchMode.START));
		}
		if(StringUtils.isNotBlank(descMac)){
			c.add(Restrictions.eq("descmac", descMac));
		}
		if(numCaja != null) {
			c.add(Restrictions.eq("numcaja", numCaja));
		}
		if(pv != null){
			c.add(Restrictions.eq("puntoVenta", pv));
		}
		// Removes repeated Estacion instances from the list in memory, so a station that a join
		// returns more than once appears only once.
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		return c.list();
	}

	/**
	 * Unlike the four-argument overload, the MAC is not checked for blanks and is always applied
	 * as an exact match.
	 */
	public List<Estacion> buscar(String descMac) {
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));		
		c.add(Restrictions.eq("descmac", descMac));
		return c.list();
	}

	
	/**
	 * uniqueResult returns null when no active station has this IMEI and throws Hibernate's
	 * NonUniqueResultException when more than one has it.
	 */
	public Estacion buscarPorIMEI(String imei) {
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("imei", imei));
		return (Estacion) c.uniqueResult();
	}
	
	
	
	/**
	 * Both the cash desk number and the point of sale are required exact matches. No sort order is
	 * set.
	 */
	public List<Estacion> buscar(Long numCaja, PuntoVenta puntoVenta) {
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("numcaja", numCaja));
		c.add(Restrictions.eq("puntoVenta", puntoVenta));
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		return c.list();
	}

	/**
	 * Active stations of one point of sale, sorted by cash desk number and then by description
	 * within the same number.
	 */
	public List<Estacion> buscarEstaciones(PuntoVenta puntoVenta) {
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("puntoVenta", puntoVenta));
		c.addOrder(Order.asc("numcaja"));
		c.addOrder(Order.asc("descestacion"));
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		return c.list();
	}

	/**
	 * The distinct projection on the puntoVenta property makes the list hold PuntoVenta objects,
	 * each once, instead of Estacion rows. usuario must not be null, because its id is read to
	 * build the filter.
	 */
	@SuppressWarnings("unchecked")
	public List<PuntoVenta> buscarPuntosVentaEstacionPorUsuario(Usuario usuario) {
		Criteria buscaPuntoVentasUsuario = super.getSession().createCriteria(super.getPersistentClass())
						.setProjection(Projections.distinct(Property.forName("puntoVenta")))
						.add(Restrictions.eq("activo", Boolean.TRUE))
						.add(Restrictions.eq("usuarioId", usuario.getUsuarioId()));
		return buscaPuntoVentasUsuario.list();
	}
	@SuppressWarnings("unchecked")
	public Boolean temEstoque(PuntoVenta puntoVenta, Estacion estacion){
		
		// Builds a two-branch native UNION over supply detail rows for one point of sale and
		// station. The first branch takes rows with statusoperacion 1 and needs a matching active
		// pre-printed folio. The second takes rows with statusoperacion 0, joins no folio table
		// and reports the initial folio as the current one.
		StringBuilder sb = new StringBuilder();
		
		sb.append("select dab.numseriepreimpresa as serie, ");
		sb.append("       dab.numfolioinicial    as folioinicial, ");
		sb.append("       dab.numfoliofinal      as foliofinal, ");
		sb.append("       pv.nombpuntoventa      as descpuntoventa, ");
		sb.append("       e.numcaja              as numcaja, ");
		sb.append("       e.descestacion         as descestacion, ");
		sb.append("       fp.foliopreimpreso     as folioatual, ");
		sb.append("       e.estacion_id          as estacionid, ");
		sb.append("       ab.articulo_id         as articuloid, ");
		sb.append("       a.descarticulo         as tipo, ");
		sb.append("       em.nombempresa         as nombempresa, ");
		sb.append("       em.empresa_id          as empresaid ");
		sb.append("from   det_abasto_boleto dab ");
		sb.append("       inner join abasto_boleto ab ");
		sb.append("               on dab.abastoboleto_id = ab.abastoboleto_id ");
		sb.append("       inner join punto_venta pv ");
		sb.append("               on ab.puntoventa_id = pv.puntoventa_id ");
		sb.append("       inner join estacion e ");
		sb.append("               on ab.estacion_id = e.estacion_id ");
		// This inner join drops a status-1 detail row unless a folio row exists for the same
		// station and company with the same series. The null branch of the OR counts two null
		// series as equal, because in SQL null = null is not true.
		sb.append("       inner join folio_preimpreso fp ");
		sb.append("               on fp.estacion_id = ab.estacion_id ");
		sb.append("                  and fp.empresa_id = ab.empresa_id ");
		sb.append("                  and ( fp.numeserie = dab.numseriepreimpresa ");
		sb.append("                         or ( fp.numeserie is null ");
		sb.append("                              and dab.numseriepreimpresa is null ) ) ");
		// The left joins keep a row even when it has no article or company, and then leave tipo or
		// nombempresa null.
		sb.append("       left join articulo a ");
		sb.append("              on a.articulo_id = ab.articulo_id ");
		sb.append("       left join empresa em ");
		sb.append("              on em.empresa_id = ab.empresa_id ");
		sb.append("where  dab.statusoperacion = 1 ");
		sb.append("       and fp.activo = 1 ");
		sb.append("       and dab.activo = 1 ");
		sb.append("       and ab.puntoventa_id = :puntoventaId ");
		sb.append("       and e.estacion_id = :estacionId ");
		// UNION removes rows that are duplicated across the two branches. Here only whether any
		// row exists is used.
		sb.append("union ");
		sb.append("select dab.numseriepreimpresa as serie, ");
		sb.append("       dab.numfolioinicial    as folioinicial, ");
		sb.append("       dab.numfoliofinal      as foliofinal, ");
		sb.append("       pv.nombpuntoventa      as descpuntoventa, ");
		sb.append("       e.numcaja              as numcaja, ");
		sb.append("       e.descestacion         as descestacion, ");
		sb.append("       dab.numfolioinicial    as folioatual, ");
		sb.append("       e.estacion_id          as estacionid, ");
		sb.append("       ab.articulo_id         as articuloid, ");
		sb.append("       a.descarticulo         as tipo, ");
		sb.append("       em.nombempresa         as nombempresa, ");
		sb.append("       em.empresa_id          as empresaid ");
		sb.append("from   det_abasto_boleto dab ");
		sb.append("       inner join abasto_boleto ab ");
		sb.append("               on dab.abastoboleto_id = ab.abastoboleto_id ");
		sb.append("       inner join punto_venta pv ");
		sb.append("               on ab.puntoventa_id = pv.puntoventa_id ");
		sb.append("       inner join estacion e ");
		sb.append("               on ab.estacion_id = e.estacion_id ");
		sb.append("       left join articulo a ");
		sb.append("              on a.articulo_id = ab.articulo_id ");
		sb.append("       left join empresa em ");
		sb.append("              on em.empresa_id = ab.empresa_id ");
		sb.append("where  dab.statusoperacion = 0 ");
		sb.append("       and dab.activo = 1 ");
		sb.append("       and ab.puntoventa_id = :puntoventaId ");
		sb.append("       and e.estacion_id = :estacionId ");
		
		
		SQLQuery query = super.getSession().createSQLQuery(sb.toString());
		
		// Both branches use the same named parameters, so one binding of each covers the whole
		// union.
		query.setParameter("puntoventaId", puntoVenta.getPuntoventaId());
		query.setParameter("estacionId", estacion.getEstacionId());
		
		List<Object[]> list = query.list();
		
		// Only emptiness is tested and the selected columns are never read, so any single matching
		// row makes the result true.
		if(list.size() > 0){
			return true;
		}
		
		return false;
	}

	/**
	 * Same ordering and de-duplication as the single point-of-sale version, but a station matches
	 * when its point of sale is any element of the given list.
	 */
	@Override
	public List<Estacion> buscarEstaciones(List<PuntoVenta> lsPuntoVenta) {
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.in("puntoVenta", lsPuntoVenta));
		c.addOrder(Order.asc("numcaja"));
		c.addOrder(Order.asc("descestacion"));
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		return c.list();
	}

	/**
	 * Adds the indStockCentral flag to the active and point-of-sale filters, so only stations
	 * marked as central stock are returned, sorted by description.
	 */
	@Override
	public List<Estacion> buscarEstacionesStockCentral(PuntoVenta puntoVenta) {
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("indStockCentral", Boolean.TRUE));
		c.add(Restrictions.eq("puntoVenta", puntoVenta));
		c.addOrder(Order.asc("descestacion"));
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		return c.list();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Estacion buscarEstacionDuplicadaPorMAC(String descMac, Integer estacionId) {
		StringBuilder sQuery = new StringBuilder();
		
		sQuery.append("SELECT e ");
		sQuery.append(	"FROM Estacion e ");
		sQuery.append(	"WHERE e.activo = 1");
		sQuery.append(	"AND e.descmac = :descmac ");
		// The exclusion clause and the binding of its parameter at the next null check must stay
		// under the same condition, because Hibernate rejects a parameter that the query does not
		// contain.
		if(estacionId!=null){
			sQuery.append("AND e.estacionId <> :estacionId ");
		}

		Query qr = super.getSession().createQuery(sQuery.toString());
		
		/* Inserta los parametros */
		qr.setParameter("descmac", descMac);
		if(estacionId!=null){
			qr.setParameter("estacionId", estacionId);
		}
		
		// The limit of one row is enough because the caller only needs to know whether some
		// duplicate exists and receives the first match.
		qr.setMaxResults(1);
		
		List<Estacion> lsEstacions = (List<Estacion>) qr.list();
		
		if (lsEstacions != null && !lsEstacions.isEmpty()) {
			return lsEstacions.iterator().next();
		}
		
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Estacion buscarEstacionDuplicadaPorIMEI(String imei, Integer estacionId) {
        StringBuilder sQuery = new StringBuilder();
		
		sQuery.append("SELECT e ");
		sQuery.append(	"FROM Estacion e ");
		sQuery.append(	"WHERE e.activo = 1");
		sQuery.append(	"AND e.imei = :imei ");
		if(estacionId!=null){
			sQuery.append("AND e.estacionId <> :estacionId ");
		}

		Query qr = super.getSession().createQuery(sQuery.toString());
		
		/* Inserta los parametros */
		qr.setParameter("imei", imei);
		if(estacionId!=null){
			qr.setParameter("estacionId", estacionId);
		}
		
		qr.setMaxResults(1);
		
		List<Estacion> lsEstacions = (List<Estacion>) qr.list();
		
		if (lsEstacions != null && !lsEstacions.isEmpty()) {
			return lsEstacions.iterator().next();
		}
		
		return null;
	}
	
	@Override
	public EstacionImpresora findByEstacionEmpresa(Integer estacionId, Integer empresaId) {
		Criteria c = getSession().createCriteria(EstacionImpresora.class);
		c.add(Restrictions.eq("estacion.estacionId", estacionId));
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.setMaxResults(1);
		return (EstacionImpresora) c.uniqueResult();
	}
}
