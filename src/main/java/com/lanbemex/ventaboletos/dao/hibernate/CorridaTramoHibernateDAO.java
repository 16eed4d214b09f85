/*
 * Reads and writes CorridaTramo rows, the stretches of a run identified by corridaId and
 * feccorrida, using Criteria, HQL and native SQL on the injected session factory. Most lookups
 * keep only rows with activo equal to ActivoUtil.ATIVO. The two buscaCorridaTramoByFecCorrida
 * methods also accept any non-zero activo when a started service is authorized. Failures in the
 * native-SQL and origin lookups are logged and turned into null, while suscribir converts
 * Hibernate errors into Spring data-access exceptions.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CorridaTramoDAO;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.utilerias.ActivoUtil;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("corridaTramoDAO")
public class CorridaTramoHibernateDAO extends
		GenericHibernateDAO<CorridaTramo, Integer> implements CorridaTramoDAO {

	private static final long serialVersionUID = 1L;

	@Autowired
	public CorridaTramoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		super();
		this.setSessionFactory(factory);
	}

	private static final Logger log = Logger
			.getLogger(CorridaTramoHibernateDAO.class);

	@Override
	public List<CorridaTramo> obtenerTramoTarjetaEmitida() {
		// Selects first stretches (numsecuencia 1) that have a trip-card emission timestamp but no
		// indmanttarjeta marker.
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.isNotNull("fechortarjetaviaje"));
		c.add(Restrictions.isNull("indmanttarjeta"));
		c.add(Restrictions.eq("numsecuencia", (short) 1));
		c.add(Restrictions.eq("activo", ActivoUtil.ATIVO));
		return c.list();
	}
	
	@Override
	public List<CorridaTramo> buscarTarjetaMesmaCorrida(CorridaTramo ct) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", ActivoUtil.ATIVO));
		c.add(Restrictions.eq("corrida", ct.getCorrida()));
		return c.list();
	}
	
	@Override
	public List<CorridaTramo> buscarCorridaTramoPorCorrida(Corrida corrida) {
try {
			
			// The native query returns only the sequence and the departure and arrival times. Its
			// aliases name CorridaTramo properties so that the result transformer can fill beans
			// from them.
			String queryStr = "select ct.Numsecuencia as Numsecuencia, ct.Fechorsalida as Fechorsalida, " +
					"ct.FechorsalidaH as FechorsalidaH, ct.FechorSalidaOriginal as FechorSalidaOriginal, " +
					"ct.Fechorllegada as Fechorllegada, ct.FechorllegadaH as FechorllegadaH " +
					"from Corrida_Tramo ct " +
					"where ct.activo = :activo and ct.corrida_id = :corridaId and ct.feccorrida = :feccorrida ";	
			
			// Declares each column's scalar type so that timestamps keep their time part and
			// numsecuencia arrives as a Short for the bean setter.
			Query query = this.getSession().createSQLQuery(queryStr).addScalar("numsecuencia", org.hibernate.type.ShortType.INSTANCE)
					.addScalar("fechorsalida", org.hibernate.type.TimestampType.INSTANCE).addScalar("fechorsalidaH", org.hibernate.type.TimestampType.INSTANCE)
					.addScalar("fechorSalidaOriginal", org.hibernate.type.TimestampType.INSTANCE).addScalar("fechorllegada", org.hibernate.type.TimestampType.INSTANCE)
					.addScalar("fechorllegadaH", org.hibernate.type.TimestampType.INSTANCE);
			
			query.setInteger("activo", ActivoUtil.ATIVO);
			query.setInteger("corridaId", corrida.getId().getCorridaId());
			// setDate binds only the date part, so a stored feccorrida matches only when it
			// carries no time of day.
			query.setDate("feccorrida", corrida.getId().getFeccorrida());
			
			// Each row becomes a new CorridaTramo with only these six properties set, so the beans
			// are not managed entities and have no corrida or tramo.
			query.setResultTransformer(new AliasToBeanResultTransformer(CorridaTramo.class));

			return query.list();
			
		} catch (HibernateException e) {
			log.error(e.getMessage());
		}
	
		// This is reached only after a logged HibernateException, so callers receive null here
		// rather than an empty list.
		return null;
	}
	
	@Override
	public BigDecimal buscarSumTarjetaMesmaCorrida(CorridaTramo ct) {
		
		// Sums kmReal over the tramos of the run's active stretches. Grouping by the run's key
		// yields a single row, and uniqueResult returns null when the run has no active stretch.
		String hql = " select sum(t.kmReal) from CorridaTramo ct, Tramo t  where ct.tramo.tramoId = t.tramoId and ct.activo = 1 "
	 			+ " and ct.corrida.id.corridaId = :id  and ct.corrida.id.feccorrida = :data "
	 			+ " group by ct.corrida.id.corridaId,ct.corrida.id.feccorrida ";
		
		Query sq = this.getSession().createQuery(hql);
		sq.setParameter("id", ct.getCorrida().getId().getCorridaId());
		sq.setDate("data", ct.getCorrida().getId().getFeccorrida());
		
		BigDecimal km = (BigDecimal) sq.uniqueResult();
		
		return km;
	}

	@Override
	public List<Tramo> buscarTramoPorCorridaId(Integer corridaId) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", ActivoUtil.ATIVO));
		c.createAlias("corrida", "corrida");
		c.add(Restrictions.eq("corrida.id.corridaId", corridaId));
		// Projects the distinct tramo association, so the list holds Tramo objects even though the
		// criteria is built on CorridaTramo.
		c.setProjection(Projections.distinct(Projections.property("tramo")));
		return c.list();
	}

	
	@Override
	@Transactional
	public CorridaTramo buscaCorridaTramoByFecCorridaECorridaIdEdOrigemId(
			Date fecCorrida, Integer corridaId, boolean isAutorizaServicoIniciado, Integer paradaId) {
		try {
			
			StringBuilder hql = new StringBuilder();  

			hql.append(" from CorridaTramo as ct  ");
			hql.append(" where ");
			// When a started service is authorized, any non-zero activo counts, otherwise only
			// activo 1.
			hql.append(isAutorizaServicoIniciado ? " ct.activo <> 0 " : " ct.activo = 1 ");
			hql.append("       and ct.corrida.id.corridaId = :corrida_id ");
			hql.append("       and ct.corrida.id.feccorrida = :feccorrida ");
			hql.append("       and ct.origem.paradaId = :paradaId ");
			hql.append(" order by ct.numsecuencia");
			
			Query sq = this.getSession().createQuery(hql.toString());
			sq.setInteger("corrida_id", corridaId);
			sq.setDate("feccorrida", fecCorrida);
			sq.setInteger("corrida_id", corridaId);
			sq.setInteger("paradaId", paradaId);
			
			// Expects at most one stretch of the run departing from the stop. Any exception,
			// including several matches, is logged with the run, date and stop, and null is
			// returned.
			return (CorridaTramo) sq.uniqueResult();
			
			
		} catch (Exception e) {
			
			log.error("Erro ao obter CorridaTramo para corridaId:"+corridaId+" fecCorrida:"+DateUtil.getStringDate24Hour(fecCorrida) +" paradaId:"+paradaId,e);
		}
		return null;
	}
	
	@Override
	public List<CorridaTramo> buscaCorridaTramoByFecCorridaECorridaId(
			Date fecCorrida, Integer corridaId, boolean isAutorizaServicoIniciado) {
		
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		// Uses the same activo rule as the origin lookup: non-zero when a started service is
		// authorized, otherwise only ActivoUtil.ATIVO.
		c.add(isAutorizaServicoIniciado ? Restrictions.ne("activo", 0) : Restrictions.eq("activo", ActivoUtil.ATIVO));
		c.createAlias("corrida", "corrida");
		c.add(Restrictions.eq("corrida.id.corridaId", corridaId));
		c.add(Restrictions.eq("corrida.id.feccorrida", fecCorrida));
		return c.list();
		 
	}
	
	@Override
	@Transactional
	public CorridaTramo suscribir(CorridaTramo entity) 
	{
		try{
			// Flushing right after save sends the insert now, so database errors surface inside
			// this try and are converted before the entity is returned.
			getHibernateTemplate().save(entity);		
			getHibernateTemplate().flush();
			return entity;
		}catch (HibernateException ex) {
			throw convertHibernateAccessException(ex);
		}
	}
}
