/*
 * Spring repository for TarifaConvenioTransport, keyed by Long ids. It lists active rates and
 * saves a batch, sending each item to suscribir or actualizacion depending on whether it has an
 * id. It also uses an HQL query to find one active rate for a transportadora between two paradas.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarifaConvenioTransportDAO;
import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tarifaConvenioTransportDAO")
public class TarifaConvenioTransportHibernateDAO extends
		GenericHibernateDAO<TarifaConvenioTransport,Long> implements
		TarifaConvenioTransportDAO {
 
	@Autowired
	public TarifaConvenioTransportHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TarifaConvenioTransport> obtenerTodos() {
		
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
			
		return c.list();
	}

	@Override
	public boolean gravarTarifasConvenio(List<TarifaConvenioTransport> tarifas) {
		for(TarifaConvenioTransport taConvenio : tarifas) {
			if(taConvenio.getTarifaConvenioId() == null)
				suscribir(taConvenio);
			else 
				actualizacion(taConvenio);
		}
		// The result is true whenever the loop finishes, so any failure can only show up as an
		// exception.
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public TarifaConvenioTransport buscarTarifaTransportadora(Long transportadoraId, Integer origemId, Integer destinoId) {
		StringBuilder hql = new StringBuilder();

		// DISTINCT removes the duplicates that the two inner joins could produce for a single tct.
		hql.append(" SELECT DISTINCT tct ");
		hql.append(" FROM  TarifaConvenioTransport tct ");
		hql.append(" INNER JOIN tct.convenioTransportadora ct ");
		hql.append(" INNER JOIN ct.transportadora t ");
		hql.append(" WHERE  tct.convenioTransportadora.transportadora.transportadoraId = :transportadoraId ");
		hql.append(" AND tct.origem.paradaId = :origemId ");
		hql.append(" AND tct.destino.paradaId = :destinoId ");
		hql.append(" AND tct.activo = 1 ");
		// Ordering by id makes the pick below deterministic: if active matches have ids 7 and 12,
		// id 7 is returned.
		hql.append(" ORDER BY tct.tarifaConvenioId");

		Query sq = getSession().createQuery(hql.toString());
		sq.setParameter("transportadoraId", transportadoraId);
		sq.setParameter("origemId", origemId);
		sq.setParameter("destinoId", destinoId);

		List<TarifaConvenioTransport> lsTarifa = sq.list();
		
		// No match yields null rather than an exception.
		return (lsTarifa.isEmpty()? null : lsTarifa.get(0) );
	}

}
