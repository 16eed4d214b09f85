/*
 * Spring repository that looks up AbastoBoleto records through Hibernate, using the session
 * factory named sessionFactory given to its constructor and the lookup helpers inherited from
 * GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AbastoBoletoDAO;
import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "abastoBoletoDAO")
public class AbastoBoletoHibernateDAO extends
		GenericHibernateDAO<AbastoBoleto, Integer> implements AbastoBoletoDAO{

	
	@Autowired
	public AbastoBoletoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}
	
	@Override
	public List<AbastoBoleto> buscaAbastoBoletoPorPuntoVenta(PuntoVenta puntoVenta) {
		// Two equality restrictions are passed: the puntoventa association must equal the given
		// sale point and activo must be true, so deactivated records are left out.
		List<AbastoBoleto> abastos = this.findByCriteria(Restrictions.eq("puntoventa", puntoVenta), Restrictions.eq("activo", true));
		return abastos;
	}
	

}
