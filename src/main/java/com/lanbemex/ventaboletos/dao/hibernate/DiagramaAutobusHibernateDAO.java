/*
 * Persists and reads DiagramaAutobus rows and keeps each diagram's CANTASIENTOSVENDIBLES column in
 * step with its detail rows. Reads return active diagrams, filtered by description and seat counts
 * or ordered by description. Saving or merging a diagram flushes it, then recounts with a native
 * update the active, sellable rows in det_diagrama_autobus for that diagram.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.DiagramaAutobusDAO;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("diagramaAutobusDAO")
public class DiagramaAutobusHibernateDAO extends GenericHibernateDAO<DiagramaAutobus, Short>
		implements DiagramaAutobusDAO {
	private static final Logger log = Logger
			.getLogger(DiagramaAutobusHibernateDAO.class);

	@Autowired
	public DiagramaAutobusHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		this.setSessionFactory(sessionFactory);
	}

	/**
	 * Método encargado de regresar todos los diagramas activos, ordenados
	 * por descripción.
	 */
	@Override
	public List<DiagramaAutobus> obtenerTodos() {

		Criteria c = getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("descDiagrama"));

		return c.list();
	}

	/**
	 * Método encargado de regresar los diagramas activos de acuerdo a los
	 * filtros de busqueda.
	 */
	@Override
	public List<DiagramaAutobus> buscar(String descDiagrama,
			Short maxparados, Short cantasientos) {

		Criteria c = getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("cantasientos", cantasientos));
		c.add(Restrictions.eq("maxparados", maxparados));
		c.add(Restrictions.eq("descDiagrama", descDiagrama));

		return c.list();
	}

	@Override
	public List<DiagramaAutobus> buscar(String descDiagrama) {

		Criteria c = getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("descDiagrama", descDiagrama));

		return c.list();
	}

	@Override
	public DiagramaAutobus suscribir(DiagramaAutobus entity) {

		try {
			this.getHibernateTemplate().save(entity);
			// The flush must come before the recount: the native update reads the tables directly,
			// so rows still pending in the session would not be counted.
			this.getHibernateTemplate().flush();
			this.updateAsientosVendibles(entity);
			
			return entity;
		} catch (HibernateException ex) {
			// Hibernate errors are turned into Spring's DataAccessException types by the base
			// template support.
			throw convertHibernateAccessException(ex);
		}		
	}

	@Override
	public DiagramaAutobus actualizacion(DiagramaAutobus entity) {
		// merge returns the managed copy, which replaces the argument and is what callers get
		// back; the recount then runs on its id after the flush.
		entity = getHibernateTemplate().merge(entity);
		getHibernateTemplate().flush();
		this.updateAsientosVendibles(entity);
		return entity;
	}

	/**
	 * Sets the diagram's sellable count to the number of its detail rows with vendible 1 and
	 * activo 1; for example, 44 active rows of which 2 are not sellable give 42. Any failure,
	 * including a null id that cannot be unboxed for setShort, is rethrown as a RuntimeException
	 * wrapping the cause.
	 */
	private void updateAsientosVendibles(DiagramaAutobus entity) {
		try {
			StringBuilder qry = new StringBuilder();
			qry.append("UPDATE diagrama_autobus  ");
			qry.append("SET    CANTASIENTOSVENDIBLES = (SELECT Count(DD.detdiagramaautobus_id) ");
			qry.append("                                  FROM   det_diagrama_autobus DD ");
			qry.append("                                  WHERE ");
			qry.append("       DD.diagramaautobus_id = :diagramaautobus_id ");
			qry.append("       AND DD.vendible = 1 ");
			qry.append("       AND DD.activo = 1) ");
			qry.append("       WHERE diagramaautobus_id = :diagramaautobus_id ");
			
	      Query query = getSession().createSQLQuery(qry.toString());
	      query.setShort("diagramaautobus_id", entity.getDiagramaautobusId());
	      query.executeUpdate();
		}catch(Exception ex) {
			throw new RuntimeException("Erro ao atualizar qtd de assentos disponíveis", ex);
		}
	}

}
