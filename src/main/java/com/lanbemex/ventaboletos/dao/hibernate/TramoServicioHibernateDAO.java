/*
 * Hibernate data access for TramoServicio. Every Criteria lookup keeps only active rows, filtered
 * by tramo, by service class or, in buscar, by the joined tramo's origin, destination and via.
 * existenTiemposTramosEsquema compares an HQL count with a native SQL join count.
 * limparInconsistenciasTramo deactivates duplicate active rows in tramo_servicio and orgao_tramo
 * using Oracle rowid and row_number.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TramoServicioDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.Via;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementación Hibernate para entidade <code>TramoServicio</code>.
 * 
 * @see com.lanbemex.ventaboletos.entidad.TramoServicio
 *
 */
@Repository("tramoServicioDAO")
public class TramoServicioHibernateDAO extends GenericHibernateDAO<TramoServicio,Integer> implements TramoServicioDAO {

	private static Logger log = Logger.getLogger(TramoServicioHibernateDAO.class);

	/**
	 * Spring injects the bean named sessionFactory; it must be set here because every method works
	 * through getSession().
	 */
	@Autowired
	public TramoServicioHibernateDAO(@Qualifier("sessionFactory")SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	/**
	 * Logs the entity's full description before delegating the save to the generic DAO; a null
	 * entity fails on toStringComplete first.
	 */
	@Override
	public TramoServicio suscribir(TramoServicio entity) {
		log.info(String.format("suscribir TramoServicio: %s ", entity.toStringComplete()));
		return super.suscribir(entity);
	}
	
	@Override
	public List<TramoServicio> buscarPorTramo(final Tramo tramo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("tramo", tramo));
		return c.list();
	}

	@Override
	public List<TramoServicio> buscarPorTramo(final Tramo tramo, final ClaseServicio clase) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("tramo", tramo));
		c.add(Restrictions.eq("claseServicio", clase));
		return c.list();
	}

	@Override
	public TramoServicio buscar(final Parada origen, final Parada destino, final Via via, final ClaseServicio clase) {
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// This sub-criteria joins the tramo association, so origin, destination, via and the
		// tramo's own active flag are tested on Tramo rather than on TramoServicio.
		final Criteria cTramo = c.createCriteria("tramo");
		cTramo.add(Restrictions.eq("origem", origen));
		cTramo.add(Restrictions.eq("destino", destino));
		cTramo.add(Restrictions.eq("via", via));
		cTramo.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("claseServicio", clase));
		List<TramoServicio> list = c.list();
		// More than one match means duplicate active rows. Each one is logged, but the first is
		// still returned, and which row that is isn't fixed because no ordering is set. No match
		// returns null.
		if (list.size() > 1) {
			for (TramoServicio ts : list) {
				log.error(String.format("Erro tramoServicio duplicado:%s", ts.toStringComplete()));
			}
		}
		return list.isEmpty() ? null : list.get(0);
	}
	
	@Override
	public boolean existenTiemposTramosEsquema(final Integer esquemaCorridaId) {
		// Total of active EsquemaTramo rows belonging to the schema.
		final Query query = getSession().createQuery("select count(*) from EsquemaTramo ct where ct.activo = 1 and ct.esquemaCorrida.esquemacorridaId = :esquemaCorrida");
		query.setParameter("esquemaCorrida", esquemaCorridaId);
		Long cantTramos = HibernateFix.count(query.uniqueResult());
		
		final StringBuilder sb = new StringBuilder("");
		sb.append("select count(*) ");
		sb.append("from ");
		sb.append("esquema_corrida ec ");
		sb.append("inner join esquema_tramo et on et.esquemacorrida_id = ec.esquemacorrida_id ");
		// The join needs a TramoServicio for the same tramo and the schema's own service class. A
		// tramo with two such active rows is counted twice.
		sb.append("inner join tramo_servicio ts on ts.tramo_id = et.tramo_id and ts.CLASESERVICIO_ID = ec.CLASESERVICIO_ID ");
		sb.append("where ");
		sb.append("et.activo = 1 ");
		sb.append("and ts.activo = 1 ");
		sb.append("and ec.esquemacorrida_id  = :esquemaCorrida");
		final Query query2 = getSession().createSQLQuery(sb.toString());
		query2.setParameter("esquemaCorrida", esquemaCorridaId);
		Long cantTramosTiempos = HibernateFix.count(query2.uniqueResult());
		
		// Example: 5 active tramos, 4 of them with an active TramoServicio, compares 5 with 4 and
		// gives false; 5 with 5 gives true.
		return cantTramos.equals(cantTramosTiempos);
	}
	
	@Override
	@Transactional
	public void limparInconsistenciasTramo() {
		StringBuilder sql = new StringBuilder(500);
		sql.append("update  ");
		sql.append("   tramo_servicio set activo = 0  ");
		sql.append("WHERE  ");
		// row_number ranks active rows sharing service class and tramo by rowid. Every row except
		// the first (rn 1) is set inactive, so three active rows for one pair leave one active and
		// report 2 updated.
		sql.append("   rowid in ( select rid from (  ");
		sql.append("       select rowid rid,row_number()  ");
		sql.append("       over (partition by CLASESERVICIO_ID,TRAMO_ID order by rowid) rn  ");
		sql.append("       from tramo_servicio ");
		sql.append("       where activo = 1) ");
		sql.append("   where rn <> 1 ) ");
		sql.append("   and activo =1 ");
		Query query = getSession().createSQLQuery(sql.toString());
		int tramoServicoAtualizado = query.executeUpdate();
		
		log.info(" Rotina limparInconsistenciasTramo: " + tramoServicoAtualizado + " TramoServicio atualizados");
		
		
		// The same deduplication runs on orgao_tramo, grouped also by ORGAOCONCEDENTE_ID. Both
		// updates run in the single transaction opened by @Transactional.
		sql =  new StringBuilder(500);
		sql.append("update ");
		sql.append("   orgao_tramo set activo = 0  ");
		sql.append("WHERE  ");
		sql.append("   rowid in ( select rid from (  ");
		sql.append("       select rowid rid,row_number()  ");
		sql.append("       over (partition by  CLASESERVICIO_ID,ORGAOCONCEDENTE_ID,TRAMO_ID order by rowid) rn  ");
		sql.append("       from orgao_tramo ");
		sql.append("       where activo = 1) ");
		sql.append("   where rn <> 1 ) ");
		sql.append("   and activo =1 ");
		Query query2 = getSession().createSQLQuery(sql.toString());
		int orgaoTramoAtualizado = query2.executeUpdate();
		
		log.info(" Rotina limparInconsistenciasTramo: " + orgaoTramoAtualizado + " OrgaoTramo atualizados");
	}
	
}
