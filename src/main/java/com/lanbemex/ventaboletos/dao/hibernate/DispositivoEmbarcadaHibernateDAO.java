/*
 * Manages DispositivoEmbarcada records and reads the per-sale-point data those devices use.
 * Devices are looked up by IMEI, last-synced version, id, or company and sale point, mostly over
 * active rows only. Saving through suscribirActualizar inserts or merges depending on whether an
 * active row with the same id exists. Three further queries return the FormaPagoDet, PtoVtaSeguro
 * and PtovtaCatInd rows of a sale point.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.DispositivoEmbarcadaDAO;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;
import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("dispositivoEmbarcadaDAO")
public class DispositivoEmbarcadaHibernateDAO extends GenericHibernateDAO<DispositivoEmbarcada, Long> implements DispositivoEmbarcadaDAO {

	@Autowired
	public DispositivoEmbarcadaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<DispositivoEmbarcada> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descricao"));
		return c.list();
	}
	
	@Override
	public DispositivoEmbarcada buscarVersaoUltimaSinc(String versaoUltimaSinc) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("versaoUltimaSinc", versaoUltimaSinc));
		return (DispositivoEmbarcada) c.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> buscarAllVersaoUltimaSinc() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// The projection yields plain strings: each distinct non-null version among active devices
		// appears once, in ascending text order, so '10' sorts before '9'.
		c.setProjection(Projections.distinct(Property.forName("versaoUltimaSinc")));
		c.add(Restrictions.isNotNull("versaoUltimaSinc"));
		c.add(Restrictions.eq("activo", Boolean.TRUE));		
		c.addOrder(Order.asc("versaoUltimaSinc"));		
		return c.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public DispositivoEmbarcada buscarImeiDuplicado(String imei) {
		final StringBuilder sb = new StringBuilder();
		sb.append("select dp ");
		sb.append("from DispositivoEmbarcada dp ");
		// There is no activo filter, so an inactive device with the same IMEI is found too. The
		// first row of an unordered list is returned, or null if there is none.
		sb.append("where dp.imei = :imei ");

		final Query query = getSession().createQuery(sb.toString());
		query.setString("imei", imei);
		
		List<DispositivoEmbarcada> list = query.list();
		if(list.isEmpty()) {
			return null;
		}
		return list.get(0);
	}
	
	@Override
	public DispositivoEmbarcada buscarImei(String imei) {
		final StringBuilder sb = new StringBuilder();
		sb.append("select dp ");
		sb.append("from DispositivoEmbarcada dp ");
		// Because of the inner fetch join, a device is returned only if it has at least one series
		// with activo 1 and indBaixado 0, and its series collection holds just those series. The
		// repeated device rows from the join are the same instance, which uniqueResult accepts.
		sb.append(" inner join fetch dp.series as se ");
		sb.append("where se.activo = 1 ");
		sb.append(" and se.indBaixado = 0 "); 		
		sb.append("and dp.imei = :imei ");
		sb.append("and dp.activo = 1 ");

		final Query query = getSession().createQuery(sb.toString());
		query.setString("imei", imei);
		
		return (DispositivoEmbarcada) query.uniqueResult();
	}

  @Override
  @Transactional
  public DispositivoEmbarcada suscribir(DispositivoEmbarcada entity) {
      try {
          this.getHibernateTemplate().save(entity);
          // Flushing here sends the insert at once, so database errors surface inside this call
          // and are translated by convertHibernateAccessException.
          this.getHibernateTemplate().flush();                    
          return entity;
      } catch (HibernateException ex) {
          throw convertHibernateAccessException(ex);
      }
  }

  @Override
  @Transactional
  public DispositivoEmbarcada actualizacion(DispositivoEmbarcada entity) {
      // The merged, managed copy is returned, and the caller's object stays unmanaged.
      entity = getHibernateTemplate().merge(entity);
      getHibernateTemplate().flush();
      return entity;
  }
    
    @Override
    @Transactional
    public DispositivoEmbarcada suscribirActualizar(DispositivoEmbarcada dispositivoEmbarcada) {
      // Only an active row with the same id counts as existing; an inactive or unknown id goes to
      // suscribir and save. The argument itself is returned rather than the merged copy, so after
      // an update it is still unmanaged.
      if (buscarDispositivoPorId(dispositivoEmbarcada) != null) {
        actualizacion(dispositivoEmbarcada);
      } else {
        suscribir(dispositivoEmbarcada);
      }      
      return dispositivoEmbarcada;
    }    
    
    @Override
  public DispositivoEmbarcada buscarDispositivoPorId(DispositivoEmbarcada dispositivoEmbarcada) {
      Criteria c = getSession().createCriteria(getPersistentClass());
      c.add(Restrictions.eq("activo", Boolean.TRUE));
      // In Criteria, 'id' is Hibernate's name for the mapped identifier, whatever the property is
      // called.
      c.add(Restrictions.eq("id", dispositivoEmbarcada.getDispositivoEmbarcadaId()));
      return (DispositivoEmbarcada) c.uniqueResult();
  }
    
	@SuppressWarnings("unchecked")
    @Override
	public List<DispositivoEmbarcada> buscarPorEmpresaPuntoVenta(Empresa empresa,PuntoVenta puntoventa) {
	      StringBuilder sb = new StringBuilder();
	      sb.append("from DispositivoEmbarcada de ");
	      sb.append("where activo = 1 ");
	      sb.append("and de.empresaId = :empresaId ");
	      sb.append("and de.puntoVentaId = :puntoVentaId ");
	      Query qry = getSession().createQuery(sb.toString());
	      // Both ids are bound as long values, and matching active devices come back in no set
	      // order.
	      qry.setLong("empresaId", empresa.getEmpresaId());
	      qry.setLong("puntoVentaId", puntoventa.getPuntoventaId());
	      return qry.list();
	}
	
	@SuppressWarnings("unchecked")
  @Override
  public List<DispositivoEmbarcada> buscarTodos() {
        StringBuilder sb = new StringBuilder();
        sb.append("from DispositivoEmbarcada de ");
        sb.append("where activo = 1 ");
        Query qry = getSession().createQuery(sb.toString());
        return qry.list();
  }
	
	@SuppressWarnings("unchecked")
	@Override
	public List<FormaPagoDet> getListaFormaPago(Integer puntoventaId) {
		// Returns only FormaPagoDet rows that are active and have indEmbarcada true for the sale
		// point, in no set order.
		final String queryStr = "from FormaPagoDet fp where fp.activo = true and fp.indEmbarcada = true and fp.puntoVenta.puntoventaId = :puntoventaId";
	    final Query query = getSession().createQuery(queryStr);
		query.setInteger("puntoventaId", puntoventaId);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PtoVtaSeguro> getListaSeguroTaxaEmbarque(Integer puntoventaId) {
		// Here the sale point is reached through the path x.puntoventaId, whose own puntoventaId
		// is compared. Unlike the two neighbouring queries, there is no indEmbarcada filter.
		final String queryStr = "from PtoVtaSeguro x where x.activo = true and x.puntoventaId.puntoventaId = :puntoventaId";
	    final Query query = getSession().createQuery(queryStr);
		query.setInteger("puntoventaId", puntoventaId);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PtovtaCatInd> getListaTiposPassagensBloqueadas(Integer puntoventaId) {
		// Lists only active PtovtaCatInd rows flagged indEmbarcada for the sale point.
		final String queryStr = "from PtovtaCatInd x where x.activo = true and x.indEmbarcada = true and x.puntoVenta.puntoventaId = :puntoventaId";
	    final Query query = getSession().createQuery(queryStr);
		query.setInteger("puntoventaId", puntoventaId);
		return query.list();
	}   
}
